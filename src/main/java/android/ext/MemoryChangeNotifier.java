/*
 * Runnable that reports the memory change for the loader's script, then wakes the thread waiting
 * on the shared lock.
 */
package android.ext;

class MemoryChangeNotifier implements Runnable {

	final DaemonLoader loader;

	private final Object lock;

	MemoryChangeNotifier(DaemonLoader loader, Object lock) {
		this.loader = loader;
		this.lock = lock;
	}

	@Override
	public void run() {
		final MainService service = MainService.instance;
		service.onMemoryChanged(loader.script.getId());
		synchronized (lock) {
			lock.notifyAll();
		}
	}

}
