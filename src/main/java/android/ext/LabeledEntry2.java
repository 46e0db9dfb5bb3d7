package android.ext;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * An installed app as the process list shows it: its label and what its ApplicationInfo says.
 */
public class LabeledEntry2 {
    public final String title;
    public final String packageName;
    public final String sourceDir;
    public final boolean system;
    public final int uid;
    public final boolean enabled;
    public final boolean persistent;

    public LabeledEntry2(ApplicationInfo info, PackageManager pm) {
        CharSequence label = pm == null ? null : info.loadLabel(pm);
        title = label == null ? info.packageName : label.toString();
        packageName = info.packageName;
        sourceDir = info.sourceDir;
        system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        uid = info.uid;
        enabled = info.enabled;
        persistent = (info.flags & ApplicationInfo.FLAG_PERSISTENT) != 0;
    }
}
