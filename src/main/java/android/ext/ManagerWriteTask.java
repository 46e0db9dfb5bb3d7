package android.ext;

import L.Mx.DispatchHelpers;

import android.app.Casts;

import lasm.ArgPacker;

/**
 * A {@link Runnable} to be executed to write a header, a count and a timeout
 * to the manager's {@link InOut}, then call shutdown on the manager.
 * 
 */
class ManagerWriteTask implements Runnable {

	final DaemonManager manager;
	private final long timeout;
	private final byte mode;
	private final int count;

	ManagerWriteTask(final DaemonManager manager, final byte mode, final int count, final long timeout) {
		this.manager = manager;
		this.mode = (byte)mode;
		this.count = count;
		this.timeout = timeout;
	}
	private static void shutdown(final DaemonManager manager) {
		manager.shutdown();
	}
	
	@Override
	public void run(){
		final InOut out = getOut (getManager ( ));
		// Write order is fixed: a header with the mode and the constant 32, then the count, then
		// the timeout. Shutdown comes only after all three writes.
		ArgPacker.writeHeader(out, getMode (  ), (byte) 32, 0);
		DispatchHelpers.writeInt(out, getCount (  ));
		Casts.writeTimeout(out, getTimeout (  ));
		shutdown(getManager (  ));
	}
	public   DaemonManager getManager ( ) {
		return manager;
	}
	
	/**
	 * Gets the count written after the header.
	 * 
	 * @return the count
	 */
	public   int getCount ( ) {
		return count;
	}
	
	/**
	 * Gets the mode written in the header.
	 * 
	 * @return the mode
	 */
	public   byte getMode (  ) {
		return mode;
	}
	
	/**
	 * Gets the timeout written after the count.
	 * 
	 * @return the timeout
	 */
	public   long getTimeout ( ) {
		return timeout;
	}
	
	/**
	 * Gets the input/output of the given manager.
	 * 
	 * @return the manager's input/output
	 */
	public static InOut getOut ( final Object manager) {
		// The cast is unchecked, as in StreamReaderThread.getInOut. An argument that is not a
		// DaemonManager throws ClassCastException.
		return ((DaemonManager) manager).inOut;
	}

}
