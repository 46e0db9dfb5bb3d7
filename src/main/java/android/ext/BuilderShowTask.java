/*
 * Runnable that holds one AlertDialog.Builder and, when run, passes it to IntToString.showDialog
 * with null as the second argument.
 */
package android.ext;

import JaldeRel.canvas.IntToString;

import android.app.AlertDialog;

class BuilderShowTask implements Runnable {

    private final AlertDialog.Builder builder;

    BuilderShowTask(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public static AlertDialog.Builder getBuilder(Object o) {
        // Yields the builder only while BuilderGate.state() is zero or above; otherwise showDialog
        // receives null.
        return BuilderGate.state() >= 0 ? ((BuilderShowTask) o).builder : null;
    }

    @Override
    public void run() {
        IntToString.showDialog(getBuilder(this), null);
    }
}
