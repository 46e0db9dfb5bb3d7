/*
 * Runnable that hands its stored File to FileHelpers.remove; fileOf gives null unless
 * ExtGuard.guard() is at most zero.
 */
package android.ext;

import java.io.File;

import app.crypto.FileHelpers;

class FileTask implements Runnable {
    private final File file;

    FileTask(File file) {
        this.file = file;
    }

    public static File fileOf(Object o) {
        return ExtGuard.guard() <= 0 ? ((FileTask) o).file : null;
    }

    @Override
    public void run() {
        FileHelpers.remove(fileOf(this));
    }
}
