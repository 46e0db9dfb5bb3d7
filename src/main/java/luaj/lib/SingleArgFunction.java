package luaj.lib;

/** {@link OneArgFunction} under another name. */
public abstract class SingleArgFunction extends OneArgFunction {
}
