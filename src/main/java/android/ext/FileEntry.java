/*
 * Holds one listed file with its display name and the directory flag used for sorting.
 */
package android.ext;

import java.io.File;

class FileEntry {
    final File file;
    final String name;
    final boolean directory;


    FileEntry(File file, String name, boolean directory) {
        this.file = file;
        this.name = name;
        this.directory = directory;
    }
}
