package android.ext;

/**
 * Stand-in for the ARM disassembler and assembler of the memory view, which cannot be had here.
 * It knows no instructions: it reads back only the data form that ThumbDisassembler writes
 * (".word" and a hexadecimal number) or a bare number.
 */
public class ArmDis {

    /** The instruction word for text at address; throws NumberFormatException for anything else. */
    public static int resolve(ArmDis disassembler, long address, String text) {
        String s = text.trim();
        if (s.startsWith(".word")) {
            s = s.substring(5).trim();
        }
        if (s.startsWith("0x") || s.startsWith("0X")) {
            return (int) Long.parseLong(s.substring(2), 16);
        }
        return (int) Long.parseLong(s);
    }
}
