/*
 * Holds only a private constructor and an empty main, so it has no behavior.
 */
package luaj.lib;

public class GgLib {

    private GgLib() {
    }

    public static void main(String[] args) throws Throwable {

    }

}
