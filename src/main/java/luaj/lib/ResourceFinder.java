package luaj.lib;

import java.io.InputStream;

/**
 * Interface for looking up resources by file name.
 */
public interface ResourceFinder {
	
	/**
	 * Returns a stream for the resource with the given file name.
	 */
	public InputStream openStream( String filename );

}
