package luaj.lib;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The file that a {@link LuaTableDumper} writes a value to. */
class TableOutputStream extends FileOutputStream {
	TableOutputStream(LuaTableDumper dumper, String filename) throws FileNotFoundException {
		super(filename);
	}
}
