package android.ext;

public class Installer$State {

    public int waitResult;
}
