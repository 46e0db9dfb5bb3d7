package JaldeRel.socket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class StreamHelper {

    public static InputStream openStream(ZipFile zip, ZipEntry entry) throws IOException { return zip.getInputStream(entry); }
    public static Object next(Iterator iterator) { return iterator.next(); }
}
