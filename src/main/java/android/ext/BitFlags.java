/*
 * Keeps a per-thread word of bit flags in one Integer, so each thread sees and changes only its
 * own flags, starting from the value IntegerThreadLocal supplies. clear and setFlag both read the
 * word through flagsLocal, change it, and store it back.
 */
package android.ext;

import JaldeRel.canvas.CompatCalls;

import lasm.ArgPacker;

import app.crypto.CompatUtils;

class BitFlags {

    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;

    /**
     * Shared by all instances. Each thread still gets a separate value, so the flags behave like
     * static per-thread state.
     */
    private static final ThreadLocal<Integer> flags = new IntegerThreadLocal();

    public void clear(int flag) {
        // Clears every bit of flag and keeps the others. For example, value 7 with flag 2 becomes
        // 5.
        CompatBridge.set(flagsLocal(), CompatUtils.boxInt(ArgPacker.toInt((Integer) CompatCalls.get(flagsLocal())) & ~flag));
    }

    public boolean setFlag(int flag) {
        int val = ArgPacker.toInt((Integer) CompatCalls.get(flagsLocal()));
        // Acts as test-and-set. It returns true only when no bit of flag was set, and only then
        // stores the new word. With val 5, flag 4 returns false and leaves the word alone, while
        // flag 2 turns it into 7 and returns true.
        boolean set = (val & flag) == 0;
        if (set)
            CompatBridge.set(flagsLocal(), CompatUtils.boxInt(val | flag));
        return set;
    }

    public static ThreadLocal flagsLocal() {
        // Returns the shared ThreadLocal only when AndroidLuaBridge.check() is zero or less, and
        // null otherwise.
        return AndroidLuaBridge.check() > 0 ? null : flags;
    }

}
