package android.ext;

import android.fix.StringDecoder;

import luaj.AESUtil;
import luaj.LuaShortDecoder;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.SegmentDecoder;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * 使用AES加密文本，返回Base64结果；失败时返回nil。
 */
public final class AesEncryptFunction extends AbstractDumpFunction {

    private static final short[] encoded = {2815, 2809, 2815, 2815, 2810, 2702, 2815, 2696, 2815, 2813, 2810, 2802,
            2667, 2671, 2670, 2668, 2670, 2658, 2667, 2591, 2670, 2664, 2670, 2584};
    final Script script;

    AesEncryptFunction(Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 2;
    }

    @Override
    public Varargs invoke(Varargs v) {
        // Both arguments must be strings; otherwise checkjstring raises a Lua error.
        final String text = v.checkjstring(1);
        final String key = v.checkjstring(2);
        byte[] bytes = {27, 12};
        int seed = 0x1aa00f ^ StringDecoder.decodeKey("\u06e0\u06df\u06e4");
        // The Lua key is not used as given: a fixed suffix decoded at runtime is appended. Any
        // matching decryption needs the same combined key.
        final String fullKey = key + XorDecoder.decodeText(bytes,
                StringTable.build(SegmentDecoder.decode(encoded,
                0x1aab9b ^ StringDecoder.decodeKey("\u06e0\u06e6\u06e1"),
                0x1ab609 ^ StringDecoder.decodeKey("\u06e3\u06df\u06e1"), seed)), true, true);
        final String encrypt = AESUtil.encryptString2Base64(text, fullKey, null);
        // A null result becomes nil, so encryption failures reach Lua as nil rather than as an
        // error.
        return null == encrypt ? LuaValue.NIL : LuaValue.valueOf(encrypt);
    }

    @Override
    String getName() {
        byte[] bytes = {82, 3, 79, 80, 15, 6, 71, 29, 17, 65, 73, 22, 65, 22, 8, 91, 6, 69, 65, 1, 25, 65, 77, 22, 65,
                22, 8, 91, 6, 69, 69, 19, 5, 28, 65, 72, 11, 68, 18, 65, 19, 12, 91, 3, 65, 73, 29, 69, 91, 13, 13};
        int seed = 0x1abcfe ^ StringDecoder.decodeKey("\u06e3\u06e4\u06e6");
        final String msg = XorDecoder.decodeLong(bytes,
                StringTable.build(LuaShortDecoder.decode(encoded,
                0xdc88 ^ StringDecoder.decodeKey("\u06e4\u06e8"),
                0x1abe8f ^ StringDecoder.decodeKey("\u06e5\u06e7\u06e5"), seed)), -1622890804L);
        return msg;
    }
}
