package luaj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A shell command that a script runs: its process, with standard error joined to standard
 * output; an {@link ExeCommandTask} reads that output line by line into a buffer, and when
 * maxTime (ms) is above 0 an ExeCommand$1 ends the process once that time has passed.
 */
public class ExeCommand {
	/** Taken (shared) by the reader for each line it adds to the output. */
	final ReadWriteLock lock = new ReentrantReadWriteLock();
	private final Process process;
	private final BufferedReader input;
	private final StringBuffer output = new StringBuffer();
	private final Thread reader;

	public ExeCommand(String command, int maxTime) throws IOException {
		process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
		process.getOutputStream().close();
		input = new BufferedReader(new InputStreamReader(process.getInputStream()));
		reader = new Thread(new ExeCommandTask(this));
		reader.start();
		if (maxTime > 0)
			new Thread(new ExeCommand$1(this, maxTime)).start();
	}

	static Process getProcess(ExeCommand command) {
		return command.process;
	}

	static BufferedReader inputReader(ExeCommand command) {
		return command.input;
	}

	static StringBuffer outputBuffer(ExeCommand command) {
		return command.output;
	}

	/** Waits until the command has ended and its output is read; returns its exit code. */
	public int waitFor() throws InterruptedException {
		int code = process.waitFor();
		reader.join();
		return code;
	}

	/** The output read so far. */
	public String output() {
		Lock l = lock.writeLock();
		l.lock();
		try {
			return output.toString();
		} finally {
			l.unlock();
		}
	}
}
