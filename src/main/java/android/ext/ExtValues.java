package android.ext;

public class ExtValues {

    public static int drawableId() { return android.R.drawable.ic_menu_report_image; }
    public static int mask() { return 0; }
    public static int offsetValue() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedValue() { return 0; }
}
