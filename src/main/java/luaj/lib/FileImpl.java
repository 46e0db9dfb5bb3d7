package luaj.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import luaj.LuaString;

/**
 * A {@link LuaFile} over a file on disk (random access), or over a stream: the standard streams
 * and the output of io.popen.
 */
public class FileImpl extends LuaFile {
	private final RandomAccessFile file;
	private final InputStream is;
	private final OutputStream os;
	private boolean closed;
	private boolean nobuffer;
	private final boolean append;

	/** A file on disk; in append mode every write goes to its end. */
	FileImpl(RandomAccessFile file, boolean append) {
		this.file = file;
		this.append = append;
		this.is = null;
		this.os = null;
	}

	/** A stream to read (is) or to write (os). */
	FileImpl(InputStream is, OutputStream os) {
		this.file = null;
		this.append = false;
		this.is = is != null && !is.markSupported() ? new java.io.BufferedInputStream(is) : is;
		this.os = os;
	}

	public boolean isstdfile() {
		return file == null;
	}

	public void close() throws IOException {
		closed = true;
		if (file != null)
			file.close();
		else if (is != null && is != System.in)
			is.close();
	}

	public boolean isclosed() {
		return closed;
	}

	public void flush() throws IOException {
		if (os != null)
			os.flush();
	}

	public void write(LuaString s) throws IOException {
		if (os != null)
			os.write(s.m_bytes, s.m_offset, s.m_length);
		else if (file != null) {
			if (append)
				file.seek(file.length());
			file.write(s.m_bytes, s.m_offset, s.m_length);
		} else
			throw new IOException("file not opened for writing");
		if (nobuffer)
			flush();
	}

	public int seek(String option, int offset) throws IOException {
		if (file == null)
			throw new IOException("Illegal seek");
		long base = "set".equals(option) ? 0 : "end".equals(option) ? file.length() : file.getFilePointer();
		file.seek(base + offset);
		return (int) file.getFilePointer();
	}

	public void setvbuf(String mode, int size) {
		nobuffer = "no".equals(mode);
	}

	public int remaining() throws IOException {
		return file != null ? (int) (file.length() - file.getFilePointer()) : -1;
	}

	public int peek() throws IOException {
		if (is != null) {
			is.mark(1);
			int c = is.read();
			is.reset();
			return c;
		}
		if (file != null) {
			long fp = file.getFilePointer();
			int c = file.read();
			file.seek(fp);
			return c;
		}
		throw new IOException("file not opened for reading");
	}

	public int read() throws IOException {
		if (is != null)
			return is.read();
		if (file != null)
			return file.read();
		throw new IOException("file not opened for reading");
	}

	public int read(byte[] bytes, int offset, int length) throws IOException {
		if (file != null)
			return file.read(bytes, offset, length);
		if (is != null)
			return is.read(bytes, offset, length);
		throw new IOException("file not opened for reading");
	}
}
