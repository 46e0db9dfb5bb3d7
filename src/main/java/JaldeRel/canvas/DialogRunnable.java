package JaldeRel.canvas;

import JaldeRel.socket.AppHelpers;

import android.ext.OverlayViewCalls;

public final class DialogRunnable implements Runnable {
    public final CanvasFunction owner;

    public final boolean[] flags;

    public DialogRunnable(CanvasFunction owner, boolean[] flags) {
        this.owner = owner;
        this.flags = flags;
    }

    public static void showIfAllowed(Object owner, Object flags) {
        if (AppHelpers.gateValue() < 0) {
            ((CanvasFunction) owner).showDialog((boolean[]) flags);
        }
    }

    @Override
    public final void run() {
        showIfAllowed(CompatCalls.ownerOf(this), OverlayViewCalls.flagsOf(this));
    }
}
