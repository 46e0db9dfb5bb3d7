package android.fix;

public class ViewHelper {

    public static final int[] FOCUSED_STATE_SET_ = {android.R.attr.state_focused};
}
