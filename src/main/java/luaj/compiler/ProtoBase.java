package luaj.compiler;

/** A compiler record holding one int that the compiler's helpers set. */
public class ProtoBase {
	public int value;
}
