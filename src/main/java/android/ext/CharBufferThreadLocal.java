/*
 * Gives each thread its own char buffer, created on first get as a new 16-char array when
 * InitChecks.check() is positive and null otherwise.
 */
package android.ext;

import app.crypto.InitChecks;

class CharBufferThreadLocal extends ThreadLocal<char[]> {

    public static char[] bufferOf(Object object) {
        return InitChecks.check() > 0 ? ((CharBufferThreadLocal) object).initialBuffer() : null;
    }

    @Override
    protected char[] initialValue() {
        return bufferOf(this);
    }

    protected char[] initialBuffer() {
        return new char[16];
    }

}
