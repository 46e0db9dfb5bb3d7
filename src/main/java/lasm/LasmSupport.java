package lasm;

import luaj.compiler.InstructionPtr;

public class LasmSupport {

    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static void setJumpOffset(InstructionPtr instruction, int offset) { instruction.setsBx(offset); }
    public static int state() { return 1; }
    public static String toKey(String s) { return s; }
    public static int unbox(Integer i) { return i.intValue(); }
}
