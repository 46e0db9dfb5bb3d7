package android.ext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Lists a folder for the path fields: the entries whose names start with what was typed, sorted.
 */
public final class PathSelector {

    private PathSelector() {
    }

    /** The names in the folder, or null when it cannot be read. */
    public static String[] list(File dir) {
        return dir.list();
    }

    /**
     * The entries of dir among names that start with prefix (case ignored), folders first when
     * foldersFirst is set, then by name; mode EditTextPath.FOLDERS keeps the folders only.
     */
    public static ArrayList<FileEntry> sort(int mode, File dir, String[] names, String prefix, boolean foldersFirst) {
        ArrayList<FileEntry> entries = new ArrayList<>();
        String start = prefix == null ? "" : prefix.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (!name.toLowerCase(Locale.ROOT).startsWith(start)) {
                continue;
            }
            File file = new File(dir, name);
            boolean directory = file.isDirectory();
            if (mode == EditTextPath.FOLDERS && !directory) {
                continue;
            }
            entries.add(new FileEntry(file, name, directory));
        }
        Collections.sort(entries, (a, b) -> foldersFirst && a.directory != b.directory ? (a.directory ? -1 : 1)
                : a.name.compareToIgnoreCase(b.name));
        return entries;
    }
}
