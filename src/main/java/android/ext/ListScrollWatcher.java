/*
 * Turns a list's fast scroll on while it scrolls and off again one second after it settles. The
 * constructor switches it off and registers the watcher as the scroll listener. A non-idle state
 * turns it on; an idle state, or scrolling reported while idle, posts run() on the shared handler
 * after one second. run() turns it off. Every switch goes through applyToView, which acts only
 * while BindCheck.guardValue() is positive.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.ApiBridge;
import JaldeRel.socket.SocketUtils;

import android.internal.ApiGateway;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import luaj.lib.LibHelpers;

import app.crypto.ObjectBridge;
import app.crypto.GuardedCalls;

public class ListScrollWatcher implements
        OnScrollListener,
        Runnable
{

    /**
     * Starts idle, so onScroll calls that arrive before any state change already arm the
     * one-second reset.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    
    /**
     * Null lists are ignored; otherwise the scroll bar style is set before fast scroll is switched
     * on or off.
     */
    public static void applyFlag(ListView lv,boolean hasOverlay)
    {
        if(lv!=null)
        {
            CodecHelpers.setScrollBarStyle(lv,16777216);
            applyToView(lv,hasOverlay);
        }
    }
    
    public static void applyToView(Object view, boolean on)
    {
        if(BindCheck.guardValue() > 0)
        {
            applyState((ListView) view, on);
        }
    }
    
    private static void applyState(ListView lv,boolean on)
    {
        if(lv!=null)
        {
            try{
            	SocketUtils.setFastScrollEnabled(lv,on);
            }catch(Throwable e) {LibHelpers.printStackTrace(e);}
            
            // Always-visible mode exists only from API 11 on
            if(ExtHelper.getSdkInt() >= VERSION_CODES.HONEYCOMB)
            {
                try{
                	ApiGateway.setFastScrollAlwaysVisible(lv,on);
                }catch(Throwable e) {LibHelpers.printStackTrace(e);}
            }
        }
    }
    
    /**
     * Returns the stored list only when ApiBridge.guardValue() is negative; any other guard value
     * gives null.
     */
    public static ListView getListView(Object watcher)
    {
        if(ApiBridge.guardValue() >= 0)
        {
        	return null;
        }
        return ((ListScrollWatcher)watcher).listView;
    }
    
    /**
     * Returns 0, the value of SCROLL_STATE_IDLE, whenever DispatchHelpers.guardValue() is
     * positive.
     */
    public static int getScrollState(Object watcher)
    {
        if(DispatchHelpers.guardValue() > 0)
        {
        	return 0;
        }
        return ((ListScrollWatcher)watcher).scrollState;
    }
    
    private ListView listView;
    
    public ListScrollWatcher(ListView lv)
    {
    	listView = lv;
        // Passing false makes the list start with fast scroll off before the listener is attached.
        applyToView(lv,false);
        try{
        	ObjectBridge.setOnScrollListener(lv,this);
    	}catch(Throwable e) {LibHelpers.printStackTrace(e);}
    }

    @Override
    public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount)
    {
        if(getScrollState(this) == SCROLL_STATE_IDLE)
        {
            Handler mH = DispatchHelpers.getHandler();
            
            // Restart the delayed reset
            AndroidLuaBridge.removeCallbacks(mH,this);
            GuardedCalls.postDelayed(mH,this,1000L);
        }
    }

    
    
    @Override
    public void onScrollStateChanged(AbsListView listView,int scrollState)
    {
        this.scrollState = scrollState;
        
        Handler mH = DispatchHelpers.getHandler();
        // Cancelling first keeps at most one reset pending, so a reset queued in an earlier idle
        // spell cannot turn fast scroll off while the list is moving.
        AndroidLuaBridge.removeCallbacks(mH,this);
        if(scrollState != SCROLL_STATE_IDLE)
        {
            applyToView(getListView(this),true);
        }
        else
        {
            GuardedCalls.postDelayed(mH,this,1000L);
        }

    }

    @Override
    public void run()
    {
        applyToView(getListView(this),false);
    }
}
