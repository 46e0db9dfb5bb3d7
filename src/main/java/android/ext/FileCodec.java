package android.ext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileCodec {

    public static void create(File file) throws IOException { file.createNewFile(); }
    public static String decodeString(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
