package android.ext;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The floating icon of the program: a tap opens the main dialog. It shows the speed a script or
 * the speed hack has set beneath the icon.
 */
public class HotPoint extends HotFrame implements View.OnClickListener {
    final MainService service;
    private final ImageView icon;
    private final TextView speed;

    public HotPoint(MainService service) {
        super(service);
        this.service = service;
        icon = Config.setIconSize(new ImageView(service));
        icon.setImageDrawable(service.getApplicationInfo().loadIcon(service.getPackageManager()));
        addView(icon);
        speed = new TextView(service);
        speed.setTextColor(Color.WHITE);
        speed.setBackgroundColor(0x99000000);
        speed.setVisibility(View.GONE);
        addView(speed, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View view) {
        service.eye(false);
        service.onHotKeyDetected();
    }

    public void updateIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /** Shows the speed under the icon; an empty text hides it. */
    public void updateSpeed(String text) {
        speed.setText(text);
        speed.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
