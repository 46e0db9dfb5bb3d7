package luaj.lib;

import java.io.File;

import luaj.Globals;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * Lua 5.3's package library: the table "package" (config, cpath, loaded, loadlib, path, preload,
 * searchers, searchpath) and the global require. The searchers are {@link PreloadSearcher}, the
 * Lua file searcher {@link Require} and the Java class searcher {@link PackageLoadLib};
 * loadlib is {@link ExtraSearcher}, as a build without dynamic libraries has it.
 */
public class PackageLib extends TwoArgFunction {

	/** The key of package.path, the templates that Lua modules are searched by. */
	static final LuaString PATH_KEY = valueOf("path");
	/** The key of package.searchpath, which the Lua file searcher calls to find a module's file. */
	static final LuaString CPATH_KEY = valueOf("searchpath");
	/** The key of package.preload. */
	static final LuaString PRELOAD_KEY = valueOf("preload");

	private static final LuaString LOADED_KEY = valueOf("loaded");
	private static final LuaString SEARCHERS_KEY = valueOf("searchers");

	/** The globals the library was put into. */
	Globals globals;

	/** The table "package". */
	LuaTable loaded;

	public LuaValue call(LuaValue modname, LuaValue env) {
		if (!(env instanceof Globals))
			return error("the package library needs the globals");
		globals = (Globals) env;
		loaded = new LuaTable();
		LuaTable modules = new LuaTable();
		modules.set("_G", env);
		modules.set("package", loaded);
		loaded.set(LOADED_KEY, modules);
		loaded.set(PRELOAD_KEY, new LuaTable());
		loaded.set(PATH_KEY, valueOf("?.lua"));
		loaded.set("cpath", EMPTYSTRING);
		loaded.set("config", valueOf("/\n;\n?\n!\n-\n"));
		loaded.set("loadlib", new ExtraSearcher());
		loaded.set(CPATH_KEY, new Function(1));
		loaded.set(SEARCHERS_KEY, listOf(new LuaValue[] { new PreloadSearcher(this), new Require(this), new PackageLoadLib(this) }));
		env.set("package", loaded);
		env.set("require", new Function(0));
		return env;
	}

	/** require, and package.searchpath. */
	final class Function extends VarargsFunction {
		Function(int index) {
			this.index = index;
		}

		public Varargs invoke(Varargs args) {
			return index == 0 ? require(args.checkstring(1))
					: searchpath(args.checkjstring(1), args.checkjstring(2), args.optjstring(3, "."), args.optjstring(4, "/"));
		}
	}

	/** require(name): package.loaded[name], loading the module with the first searcher that finds it. */
	LuaValue require(LuaString name) {
		LuaValue modules = loaded.get(LOADED_KEY);
		LuaValue value = modules.get(name);
		if (value.toboolean())
			return value;
		LuaValue searchers = loaded.get(SEARCHERS_KEY);
		if (!searchers.istable())
			error("'package.searchers' must be a table");
		StringBuilder msg = new StringBuilder();
		Varargs loader;
		for (int i = 1;; i++) {
			LuaValue searcher = searchers.rawget(i);
			if (searcher.isnil())
				return error("module '" + name + "' not found:" + msg);
			loader = searcher.invoke(name);
			if (loader.arg1().isfunction())
				break;
			if (loader.arg1().isstring())
				msg.append(loader.arg1().tojstring());
		}
		value = loader.arg1().invoke(varargsOf(name, loader.arg(2))).arg1();
		if (!value.isnil())
			modules.set(name, value);
		value = modules.get(name);
		if (value.isnil())
			modules.set(name, value = TRUE);
		return value;
	}

	/** package.searchpath(name, path, sep, rep): the first readable file, or nil and the files tried. */
	static Varargs searchpath(String name, String path, String sep, String rep) {
		if (!sep.isEmpty())
			name = name.replace(sep, rep);
		StringBuilder msg = new StringBuilder();
		for (String template : path.split(";")) {
			if (template.isEmpty())
				continue;
			String filename = template.replace("?", name);
			if (new File(filename).canRead())
				return valueOf(filename);
			msg.append("\n\tno file '").append(filename).append('\'');
		}
		return varargsOf(NIL, valueOf(msg.toString()));
	}
}
