/*
 * Runs a server loop on its own thread for a Lua-callable server function. Each pass accepts one
 * client on the owner's server socket, reads that client's input to end of stream, and posts the
 * bytes as a Lua string in a message with what 1 to the owner's handler. The owner, a
 * ServerSocketFunction, holds the shared server socket, current client socket and handler. The
 * static accessors read or write those fields, each gated on another class's level or flag check,
 * and otherwise return null or store nothing.
 */
package JaldeRel.socket;

import JaldeRel.CompatHelper;
import JaldeRel.MessageIo;
import JaldeRel.ShortArrayDecoder;
import JaldeRel.canvas.CanvasTableC;

import android.ext.BindCheck;
import android.fix.FileGate;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import luaj.Varargs;
import luaj.compiler.CompilerUtils;

import app.crypto.ObjectBridge;
import app.crypto.CallHelpers;
import app.crypto.SocketGate;
import app.crypto.ScriptHelper;
import app.crypto.RuntimeHelper;

/**
 * Keeps the owning server function, where the shared sockets and handler live, and the Lua call
 * arguments, from which the port is read.
 */
class AcceptThread extends Thread {
    final ServerSocketFunction owner;
    final Varargs varargs;

    AcceptThread(ServerSocketFunction owner, Varargs varargs) {
        this.owner = owner;
        this.varargs = varargs;
    }

    /**
     * Returns the owner only when ObjectBridge.level() is zero or more, otherwise null.
     */
    public static ServerSocketFunction getOwner(Object obj) {
        if (ObjectBridge.level() >= 0) {
            return ((AcceptThread) obj).owner;
        }
        return null;
    }

    public static Varargs getVarargs(Object obj) {
        if (BindCheck.flag() > 0) {
            return ((AcceptThread) obj).varargs;
        }
        return null;
    }

    /**
     * A null result here makes run() create and bind a new server socket on that pass.
     */
    public static ServerSocket getServerSocket(Object obj) {
        if (CanvasTableC.level() > 0) {
            return ServerSocketFunction.getServerSocket((ServerSocketFunction) obj);
        }
        return null;
    }

    public static Handler getHandler(Object obj) {
        if (CallHelpers.level() > 0) {
            return ServerSocketFunction.getHandler((ServerSocketFunction) obj);
        }
        return null;
    }

    /**
     * The client socket is returned only when SocketGate.level() is zero or less; a positive level
     * yields null.
     */
    public static Socket getSocket(Object obj) {
        if (SocketGate.level() > 0) {
            return null;
        }
        return ServerSocketFunction.getSocket((ServerSocketFunction) obj);
    }

    /**
     * Replaces the owner's client socket with the newly accepted one and returns it; nothing is
     * stored when CompilerUtils.level() is zero or less.
     */
    public static Socket setSocket(Object obj, Object value) {
        if (CompilerUtils.level() <= 0) {
            return null;
        }
        ((ServerSocketFunction) obj).socket = (Socket) value;
        return ((ServerSocketFunction) obj).socket;
    }

    /**
     * The server socket is stored only when ShortArrayDecoder.level() is negative; otherwise null
     * is returned and the field is left as it was.
     */
    public static ServerSocket setServerSocket(Object obj, Object value) {
        if (ShortArrayDecoder.level() >= 0) {
            return null;
        }
        ((ServerSocketFunction) obj).serverSocket = (ServerSocket) value;
        return ((ServerSocketFunction) obj).serverSocket;
    }

    @Override
    public void run() {
        ByteArrayOutputStream bos = null;
        InputStream is = null;
        // the server socket is bound once, on the first pass; every pass accepts the next client
        while (true) {
            try {
                // The port comes from argument 1 of the Lua call's varargs.
                if (getServerSocket(getOwner(this)) == null) setServerSocket(getOwner(this), new ServerSocket(LengthGate.port(getVarargs(this), 1)));
                ServerSocketFunction serverSocketFunction = getOwner(this);
                // accept blocks until a client connects.
                setSocket(serverSocketFunction, CompatHelper.accept(getServerSocket(serverSocketFunction)));
                is = ScriptHelper.input(getSocket(getOwner(this)));
                bos = new ByteArrayOutputStream();
                // Data is copied in chunks of up to 1024 bytes. A read returns -1 only once the
                // client shuts its output or closes, so a client that stays open keeps this pass
                // here and no other client is accepted.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = RuntimeHelper.read(is, buffer);
                    if (read == -1) {
                        break;
                    }
                    MessageIo.write(bos, buffer, 0, read);
                }
                // what 1 is the only value ReplyHandler acts on.
                Message m = new Message();
                m.what = 1;
                m.obj = CompatHelper.toLuaString(ByteArrayDecoder.bytes(bos));
                FileGate.sendMessage(getHandler(getOwner(this)), m);
            } catch (IOException e) {
                // a server socket that can't be bound, or that is closed, stops the thread; a client's
                // error is skipped. The streams are closed below
                if (getServerSocket(getOwner(this)) == null || getServerSocket(getOwner(this)).isClosed()) {
                    e.printStackTrace();
                    return;
                }
            } finally {
                // Close failures are ignored so the outer loop keeps serving.
                try {
                    if (is != null) {
                        ObjectBridge.close(is);
                    }
                    if (bos != null) {
                        CanvasTableC.close(bos);
                    }
                } catch (IOException e) {
                }
            }
        }
    }
}
