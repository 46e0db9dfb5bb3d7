package JaldeRel.canvas;

import java.util.Objects;

import luaj.Globals;

public class PathCheck {

    public static void checkPath(Globals globals, String path) { Objects.requireNonNull(path); }
    public static int seed() { return 0; }
}
