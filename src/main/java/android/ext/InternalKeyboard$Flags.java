package android.ext;

public class InternalKeyboard$Flags {

    public final int flags;

    public InternalKeyboard$Flags(int flags) { this.flags = flags; }
}
