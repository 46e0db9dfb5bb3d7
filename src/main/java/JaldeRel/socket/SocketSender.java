/*
 * Implements a Lua-callable send over a socket. The first argument is read as a Lua string, and
 * its bytes are written to the socket's output stream and flushed. A write failure becomes a
 * LuaError made of a prefix decoded at runtime and the IOException's description. Once the stream
 * is obtained, the finally block closes it on both paths, and a successful call returns NONE.
 */
package JaldeRel.socket;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;

import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.fix.ByteArrayWriter;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.BufferAccess;
import luaj.lib.VarargsFunction;
import luaj.lib.LuaHelpers;

import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

class SocketSender extends VarargsFunction {
    /**
     * Read only through codes(), and passed to decodeRange when the error text is built.
     */
    private static final short[] CODES = {715, 717, 715, 717, 718, 706, 718, 702, 715, 718, 715, 701};
    final LuaSocket.mSocket socket;

    SocketSender(LuaSocket.mSocket sock) {
        this.socket = sock;
    }

    // Each accessor below is guarded by a state check from a helper class
    public static LuaValue noneValue() {
        return AsmHelperA.state() <= 0 ? NONE : null;
    }

    public static LuaSocket.mSocket socketOf(Object o) {
        // This guard runs the opposite way to the others: it returns the socket only when state()
        // is positive.
        return AppUtils.state() > 0 ? ((SocketSender) o).socket : null;
    }

    public static Socket rawSocket(Object o) {
        return IntToString.state() < 0 ? LuaSocket.mSocket.getSocket((LuaSocket.mSocket) o) : null;
    }

    public static short[] codes() {
        return CompatUtils2.state() >= 0 ? CODES : null;
    }

    @Override
    public Varargs invoke(Varargs args){
        LuaString request = ArgReader.checkString(args, 1);
        // Starts as null so the finally block closes only a stream that was actually obtained.
        OutputStream output = null;
        try {
            output = AppHelpers.outputStream(rawSocket(socketOf(this)));
            // Writes length bytes from the string's offset, so only the string's own slice of the
            // returned array is sent.
            CompatUtils.write(output, ObfuscatedHelpers.bytes(request), BufferAccess.offset(request),
                    ObfuscatedHelpers.length(request));
            StreamFlusher.flush(output);
        } catch (IOException e) {
            // error text: encoded part decoded at runtime, followed by the exception's description
            StringBuilder sb = new StringBuilder();
            byte[] bs = {-47, -88, -60, -114, -80, -100, 100, 90, 2, 13, 82, 66, 25, 66, 19, 15, 67, 83, -40, -119, -5};
            short[] ss = codes();
            // Each of the three keys is a constant XORed with a value derived from its own seed,
            // and all three feed the decoding of bs.
            int key = 0x1ab1d8 ^ IntXorHelper.keyOf(CodecHelpers.seed());
            MenuHelper.append(sb,
                    CompatBridge.decode(bs,
                    ArgPacker.pack(ByteArrayWriter.decodeRange(ss,
                    0x1ac96b ^ IntXorHelper.keyOf(LuaHelpers.seed()),
                    0x1aa817 ^ IntXorHelper.keyOf(MenuHelper.seed()), key)), 2.0686899E09F));
            MenuHelper.append(sb, AppHelperUtils.describe(e));
            String message = CompatHelper.asString(sb);
            throw new LuaError(message);
        } finally {
            // Close failures are ignored, so they never replace the thrown LuaError or the normal
            // NONE result.
            if (output != null) {
                try {
                    RuntimeHelper.close(output);
                } catch (IOException e) {
                }
            }
        }
        return noneValue();
    }
}
