/*
 * Dialog listener for the export choice: it records the index of the clicked item in memoryFlags
 * on the owning export object, then asks that object to gather its items, with each access passing
 * through a guard.
 */
package android.ext;

import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;

class ExportSelectedClickListener implements DialogInterface.OnClickListener {
    final MainService$ExportSelected exportSelected;
    ExportSelectedClickListener(MainService$ExportSelected _exportSelected){
        this.exportSelected = _exportSelected;
    }
    @Override
    public void onClick(DialogInterface self, int which) {
        // The choice has to be stored before getItems runs, so that the export reads the newly
        // chosen value and not an older one.
        getExportSelected(this).memoryFlags = which;
        callGetItems(getExportSelected(this));
    }

    public static void callGetItems(Object c) {
        if (ByteArrayWriter.guard() < 0) {
            ((MainService$ExportSelected) c).getItems();
        }
    }

    public static MainService$ExportSelected getExportSelected(Object c) {
        return AppHelperUtils.guard() >= 0 ? ((ExportSelectedClickListener) c).exportSelected : null;
    }
}
