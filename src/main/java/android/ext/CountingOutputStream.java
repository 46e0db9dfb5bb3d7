/*
 * OutputStream wrapper that forwards close, flush and all three write forms to the wrapped stream
 * through helper calls, adding the bytes written to count after each write. Every constructor call
 * also stores the new object in the static instance, so it holds the most recently built wrapper.
 * Equality, hash and text forms act on the wrapped stream and are offered as separate methods, not
 * as overrides of Object's.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.CallBridge;

import JaldeRel.AppHelper;
import JaldeRel.CompatHelper;
import JaldeRel.socket.SocketUtils;

import android.app.ResourceDecoder;
import android.fix.ByteArrayWriter;

import java.io.IOException;
import java.io.OutputStream;

import app.crypto.CompatUtils;
import app.crypto.RuntimeHelper;

class CountingOutputStream extends OutputStream {

    static CountingOutputStream instance = null;

    private OutputStream stream;

    int count = 0;

    public CountingOutputStream(OutputStream os) {
        stream = os;
        instance = this;
    }

    public static int getCount(Object o) {
        return ResourceDecoder.state() <= 0 ? ((CountingOutputStream) o).count : 0;
    }

    public static OutputStream getStream(Object o) {
        return ResourceDecoder.state() < 0 ? ((CountingOutputStream) o).stream : null;
    }

    @Override
    public void close() throws IOException {
        RuntimeHelper.close(getStream(this));
    }

    @Override
    public void flush() throws IOException {
        SocketUtils.flush(getStream(this));
    }

    @Override
    public void write(byte[] b) throws IOException {
        AppUtils.write(getStream(this), b);
        // Count is updated only after the forward returns, so a write that throws leaves it
        // unchanged. Example: writing 10 bytes and then 3 raises count from 0 to 13.
        count = getCount(this) + b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        CompatUtils.write(getStream(this), b, off, len);
        count = getCount(this) + len;
    }

    @Override
    public void write(int b) throws IOException {
        ByteArrayWriter.write(getStream(this), b);
        count = getCount(this) + 1;
    }

    public boolean streamEquals(Object obj) {
        return CompatHelper.sameAs(getStream(this), obj);
    }

    public int streamHashCode() {
        return AppHelper.hashOf(getStream(this));
    }

    public String streamToString() {
        return CallBridge.describe(getStream(this));
    }
}
