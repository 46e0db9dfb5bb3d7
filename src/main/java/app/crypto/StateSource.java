package app.crypto;

import android.ext.MainService;

public class StateSource {

    public static MainService instance() { return MainService.instance; }
}
