/*
 * Wraps an input stream in a buffered stream that tallies the bytes consumed by read and skip,
 * saves the tally when mark is called, and restores it on reset so that the count follows the
 * stream position. The static accessors read the count, the mark position and the wrapped stream
 * behind a guard check. The instance methods read their own state through these accessors, so each
 * update is the accessor's value plus the bytes just consumed.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.socket.BufferReverser;

import android.app.Casts;
import android.ext.CodecHelpers;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import lasm.ArgPacker;

import luaj.compiler.GuardedCalls;
import luaj.compiler.LuaSupport;

import app.crypto.ScriptHelper;

/**
 * Simple extension to {@link BufferedInputStream} to keep track of the number of bytes read
 */
public class CountingInputStream extends BufferedInputStream {
    
    private static final short[] ENCODED = {2204, 2201, 2201, 2280, 2201, 2282, 2201, 2284, 2204, 2202, 2201, 2193, 2746,
            2745, 2746, 2748, 2746, 2764, 2751, 2761, 2746, 2763, 2746, 2761};
    /**
     * Bytes consumed so far; read and skip increase it, and reset sets it back to markPos.
     */
    private long     count;    
    /**
     * Holds -1 until mark is first called; reset throws while it still holds -1.
     */
    private long     markPos = -1L;
    
    public CountingInputStream(InputStream in) {
        super(in);
    }
    
    public CountingInputStream(InputStream in, int size) {
    	super(in, size);
    }

    /**
     * Returns the count of the given object, cast to this class, when LibState.probe() is
     * negative, and 0 otherwise; an argument of another type fails the cast.
     */
    public static long countOf(Object o) {
        return LibState.probe() < 0 ? ((CountingInputStream) o).count : 0L;
    }

    public static short[] encodedData() {
        return CompatHelper.probe() <= 0 ? ENCODED : null;
    }

    public static long markPosOf(Object o) {
        return ScriptHelper.probe() >= 0 ? ((CountingInputStream) o).markPos : 0L;
    }

    public static InputStream inOf(Object o) {
        return StringDecoder3.probe() <= 0 ? ((CountingInputStream) o).in : null;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.BufferedInputStream#mark(int)
     */
    @Override
    public synchronized void mark(int readAhead) {
        super.mark(readAhead);
        // Saves the count at the moment of marking so that reset can restore it after the buffer
        // rewinds.
        markPos = countOf(this);
    }
    
    /**
     * {@inheritDoc}
     *
     * @throws IOException
     */
    @Override
    public int read() throws IOException {
        int c = super.read();
        // A result of -1 means end of stream and adds nothing; any other value is one consumed
        // byte.
        if ( c != -1 ) count = countOf(this) + 1L;
        return c;
    }
    
    /**
     * {@inheritDoc}
     *
     * @throws IOException
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        // Reading 5 bytes from a count of 10 leaves 15; end of stream (-1) leaves the count
        // unchanged.
        if ( n != -1 ) count = countOf(this) + n;
        return n;
    }
    
    @Override
    public synchronized void reset() throws IOException {
    	
        // When the buffered stream reports no mark support, this throws an IOException whose
        // message is decoded from the arrays below.
        if ( !super.markSupported() ) {
            byte[] bs = {44, 88, 70, 93, 65, 95, 14, 77, 20, 69, 20, 65, 17, 86, 70, 66, 4, 85};
            short[] ss = encodedData();
            int key = 0x1abe8c ^ IntXorHelper.mix(GuardedCalls.seed());
            String s = MenuCompatUtils.decode(bs,
                    ArgPacker.pack(CompatHelper.slice(ss,
                    0x1aa7de ^ IntXorHelper.mix(CompatHelper.seed()),
                    0xdcb5 ^ IntXorHelper.mix(AppUtils.seed()), key)), false);
            throw new IOException(s);
        }
        
        // A reset without an earlier mark throws here, so the count is never set to -1.
        if ( markPosOf(this) == -1L ) {
            byte[] bs = {127, 84, 69, 15, 24, 91, 93, 65, 23, 23, 93, 65};
            short[] ss = encodedData();
            int key = 0x1acf09 ^ IntXorHelper.mix(LuaSupport.seed());
            String s = CodecHelpers.decode(bs,
                    ArgPacker.pack(AppUtils.slice(ss,
                    0xdcd2 ^ IntXorHelper.mix(BufferReverser.seed()),
                    0x1aaf95 ^ IntXorHelper.mix(Casts.seed()), key)), 1375299166L);
            throw new IOException(s);
        }
        
        super.reset();
        
        // Rolls the count back to the mark: marked at 10 and read to 25, it returns to 10, which
        // matches the rewound buffer position.
        count = markPosOf(this);
    }
    
    /**
     * {@inheritDoc}
     *
     * @throws IOException
     */
    @Override
    public long skip(long len) throws IOException {
        // skip may skip fewer bytes than len, so the returned n is added, not len.
        long n = super.skip(len);
        count = countOf(this) + n;
        return n;
    }
    
    /**
     * Gets the total number of bytes read
     */
    public long getCount() {
        return countOf(this);
    }
    
    /**
     * Gets the underlying {@link InputStream}.
     */
    public InputStream getStream() {
        
        return inOf(this);
    }
}
