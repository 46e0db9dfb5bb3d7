package luaj.lib;

/** {@link VarargsFunction} under another name. */
public abstract class _u6dfu6e0u6e2 extends VarargsFunction {
}
