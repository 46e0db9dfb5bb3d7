package luaj.lib;

/** {@link VarargsFunction} under another name. */
public abstract class VarArgFunction extends VarargsFunction {
}
