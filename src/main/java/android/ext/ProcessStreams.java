package android.ext;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * stdin is an OutputStream because the process reads what is written to it.
 */
final class ProcessStreams
{
	Process process;

	InputStream stderr;
	OutputStream stdin;
	InputStream stdout;
}
