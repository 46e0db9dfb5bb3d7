package app.crypto;

public class ScriptMarkers {

    public static int stamp() { return 0; }
}
