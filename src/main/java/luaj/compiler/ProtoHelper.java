package luaj.compiler;

public class ProtoHelper {

    public static void setValue(ProtoBase target, int value) { target.value = value; }
}
