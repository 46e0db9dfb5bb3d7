package android.ext;

import JaldeRel.socket.CompatHelper;

import android.lang.HandlerTools;

public class DaemonThread extends Thread{
/**
 * Both constructors mark the thread in the same way. A new constructor must repeat both calls.
 */
public DaemonThread(Runnable runnable,String name) {
	super(runnable, name);
	//给线程打上标记
	HandlerTools.configure (this, true);	
	//标记后台线程
CompatHelper.track ( this);
	
}
public DaemonThread(String name) {
	super(name);
	//给线程打上标记

	HandlerTools.configure (this, true);
	//标记后台线程
CompatHelper.track ( this);
}

}
