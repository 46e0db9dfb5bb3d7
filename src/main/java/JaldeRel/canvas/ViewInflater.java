package JaldeRel.canvas;

import android.ext.Tools;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {

    public static View inflate(int id, ViewGroup root) { return LayoutInflater.from(Tools.getContext()).inflate(id, root); }
}
