package android.ext;

/**
 * Stand-in for the Thumb and ARM disassembler of the memory view, which cannot be had here. It
 * decodes no instructions: each word is written in data form, ".word 0x" and its hex digits.
 */
public class ThumbDisassembler {

    /** Appends count words of code, the first at address, one per line. */
    public static StringBuilder disassemble(int[] code, long address, int count, StringBuilder out) {
        for (int i = 0; i < count && i < code.length; i++) {
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(".word 0x").append(String.format("%08x", code[i]));
        }
        return out;
    }
}
