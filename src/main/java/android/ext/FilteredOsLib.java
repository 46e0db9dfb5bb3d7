/*
 * Wraps the Lua os library so that file removal and renaming reach the base implementation only
 * when the issuing script does not handle the given names.
 */
package android.ext;

import java.io.IOException;

import luaj.lib.OsLib;

final class FilteredOsLib extends OsLib {

	/** Issuing script */
	final Script script;
	
	/** 
	 * Constructor 
	 * @param script issuing script.
	 */
	FilteredOsLib(Script script) {
		this.script = script;
	}

    @Override
    protected void remove(String filename) throws IOException {
		if (!script.handles(filename, false)) super.remove(filename);
	}

	@Override
    protected void rename(String oldname, String newname) throws IOException {
		// Both names must be unhandled; if either one is handled, the rename is silently skipped.
		if (!script.handles(oldname, false) && !script.handles(newname, false)) super.rename(oldname, newname);
	}
}
