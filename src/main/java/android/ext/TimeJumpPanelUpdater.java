/*
 * Runnable that finishes setting up a TimeJumpPanel. It finds the jump-last and jump-ask buttons
 * by decoded id, makes the panel their click listener and updates the layout. It then copies alpha
 * and visibility from the service's HotPoint onto the panel. Each static accessor returns a field
 * only when its guard() check passes, and null or 0.0F otherwise.
 */
package android.ext;

import L.Mx.CompatHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.socket.SocketUtils;

import android.app.ResourceDecoder;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.widget.Button;

import lasm.LasmCalls;

import app.crypto.CompatGuards;
import app.crypto.CompatUtils;

class TimeJumpPanelUpdater implements Runnable {
    final TimeJumpPanel panel;

    TimeJumpPanelUpdater(TimeJumpPanel panel) {
        this.panel = panel;
    }

    /*        static methods:        */

    public static float getAlpha(Object hotPoint) {
        // Returns 0.0F instead of the HotPoint's alpha when the guard check fails.
        return ApiBridge.guard() <= 0 ? ((HotPoint) hotPoint)
                .getLayoutAlpha() : 0.0F;
    }

    public static Button getJumpLast(Object panel) {
        return AppHelper.guard() <= 0 ? ((TimeJumpPanel) panel).jumpLast : null;
    }

    public static TimeJumpPanel getPanel(Object updater) {
        return SocketUtils.guard() > 0 ? ((TimeJumpPanelUpdater) updater).panel : null;
    }

    public static void setAlpha(Object panel, float alpha) {
        if (LasmCalls.guard() < 0)
            ((TimeJumpPanel) panel)
                    .setLayoutAlpha(alpha);
    }

    public static Button getJumpAsk(Object panel) {
        return ResourceDecoder.guard() < 0 ? ((TimeJumpPanel) panel).jumpAsk : null;
    }

    public static HotPoint getHotPoint(Object service) {
        return CompatGuards.guard() > 0 ? ((MainService) service)
                .hotPoint : null;
    }

    /*        Runnable impl:        */

    @Override
    public void run() {
        // Both buttons must be stored on the panel before the listener calls, which read them back
        // through getJumpLast and getJumpAsk.
        getPanel(this).jumpLast = (Button) CompatHelper.findViewById(getPanel(this),
                DispatchHelpers.decodeId(2138165827));

        getPanel(this).jumpAsk = (Button) CompatHelper.findViewById(getPanel(this),
                DispatchHelpers.decodeId(2138165824));

        CompatHelpers.setOnClickListener(getJumpLast(getPanel(this)), getPanel(this));
        CompatHelpers.setOnClickListener(getJumpAsk(getPanel(this)), getPanel(this));

        // The layout is updated before alpha and visibility are copied from the HotPoint.
        CompatUtils.updateLayout(getPanel(this));

        // The panel takes its alpha and visibility from the service's HotPoint, so both floating
        // views match.
        HotPoint point = getHotPoint(LengthGate.getService());

        setAlpha(getPanel(this), getAlpha(point));

        LasmCalls.setVisibility(getPanel(this), ResourceDecoder.getVisibility(point));
    }
}
