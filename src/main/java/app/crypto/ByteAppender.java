package app.crypto;

import luaj.Buffer;
import luaj.LuaString;

public class ByteAppender {

    public static void appendBytes(Buffer buffer, byte[] bytes, int off, int len) { buffer.append(LuaString.valueUsing(bytes, off, len)); }
}
