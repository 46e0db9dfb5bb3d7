package luaj.lib;

/** {@link LibFunction} under another name. */
public abstract class _u6dfu6e0u6e1 extends LibFunction {
}
