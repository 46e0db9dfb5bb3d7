package android.ext;

/**
 * Stops the {@link DaemonManager}
 * 
 */
class ManagerStopTask implements Runnable {

	final StreamReaderThread reader;
	
	ManagerStopTask(final StreamReaderThread reader) {
		this.reader = reader;
	}

	private static void stop(final DaemonManager manager) {
		manager.stop();
	}
	
	@Override
	public void run() {
		// Posted by the reader after a read failure, so the stop runs on the handler's thread.
		stop(getManager (getReader (  )));
	}

	public static DaemonManager getManager ( final Object reader) {
	
		return StreamReaderThread.getManager(reader);
	}
	
	public   StreamReaderThread getReader ( ) {
		return reader;
	}
}
