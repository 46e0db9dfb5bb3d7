package android.ext;

import java.util.zip.ZipEntry;

/**
 * Names of the entries written into an archive.
 */
public class AlignedZipOutputStream {

    public static String entryName(ZipEntry entry) {
        return entry.getName();
    }
}
