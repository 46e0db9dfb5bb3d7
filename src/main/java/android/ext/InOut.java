package android.ext;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The two pipes to the memory daemon. Every packet, both ways, is a header (first byte, code byte,
 * int length of what follows) and then its fields, big-endian. A failed write is remembered and
 * turns later writes into no-ops; the reading side then ends the link.
 */
public class InOut {
    /** Bytes of a header: first byte, code byte and the int length. */
    public static final int HEADER_SIZE = 6;
    /** The largest packet the daemon may send. */
    static final int MAX_PACKET = 64 * 1024 * 1024;

    private final DataInputStream in;
    private final DataOutputStream out;
    private volatile IOException failure;
    /** True while the target process is held stopped. */
    private volatile boolean blocking;

    public InOut(InputStream in, OutputStream out) {
        this.in = new DataInputStream(in);
        this.out = new DataOutputStream(new BufferedOutputStream(out, 65536));
    }

    public void writeHeader(byte first, byte code, int length) {
        try {
            if (failure == null) {
                out.writeByte(first);
                out.writeByte(code);
                out.writeInt(length);
            }
        } catch (IOException e) {
            failed(e);
        }
    }

    public void writeByte(byte value) {
        try {
            if (failure == null) {
                out.writeByte(value);
            }
        } catch (IOException e) {
            failed(e);
        }
    }

    public void writeInt(int value) {
        try {
            if (failure == null) {
                out.writeInt(value);
            }
        } catch (IOException e) {
            failed(e);
        }
    }

    public void writeLong(long value) {
        try {
            if (failure == null) {
                out.writeLong(value);
            }
        } catch (IOException e) {
            failed(e);
        }
    }

    public void write(byte[] bytes, int offset, int length) {
        try {
            if (failure == null) {
                out.write(bytes, offset, length);
            }
        } catch (IOException e) {
            failed(e);
        }
    }

    public void flush() {
        try {
            if (failure == null) {
                out.flush();
            }
        } catch (IOException e) {
            failed(e);
        }
    }

    /**
     * Reads one whole packet, header included. Throws at the end of the stream or on a write that
     * failed before.
     */
    public byte[] readPacket() throws IOException {
        if (failure != null) {
            throw failure;
        }
        byte first = in.readByte();
        byte code = in.readByte();
        int length = in.readInt();
        if (length < 0 || length > MAX_PACKET) {
            throw new IOException("Bad packet length " + length + " after " + dump(new byte[]{first, code}, 0, 2));
        }
        byte[] packet = new byte[HEADER_SIZE + length];
        packet[0] = first;
        packet[1] = code;
        packet[2] = (byte) (length >>> 24);
        packet[3] = (byte) (length >>> 16);
        packet[4] = (byte) (length >>> 8);
        packet[5] = (byte) length;
        in.readFully(packet, HEADER_SIZE, length);
        return packet;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            Log.w("InOut", e);
        }
        try {
            in.close();
        } catch (IOException e) {
            Log.w("InOut", e);
        }
    }

    private void failed(IOException e) {
        if (failure == null) {
            failure = e;
            Log.e("InOut", e);
        }
    }

    /** The bytes as hex pairs, for the log. */
    public static String dump(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 3);
        for (int i = offset; i < offset + length && i < bytes.length; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return sb.toString();
    }
}
