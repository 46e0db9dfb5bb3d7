package android.ext;

public class ResourceStrings {

    public static String getString(int id) { return ResourceHelper.getString(id); }
}
