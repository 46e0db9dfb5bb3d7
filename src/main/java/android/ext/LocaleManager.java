/*
 * Manages the app's language choice. It reads and stores a locale tag in shared preferences, turns
 * tags into Locale objects, applies a chosen locale to the default locale and to several contexts,
 * and builds the list of selectable tags. A static initializer sets up the shared state by
 * decoding three preference keys and a regular expression from byte arrays combined with one
 * shared short table. applyLocale drives the main flow: it parses the tag, updates each available
 * context, logs the tag, calls every class added through registerClass, and resets ArgPacker when
 * the tag changes. Static fields are read through accessors that return the field only when an
 * outside state check passes, and null otherwise.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.RegexHelper;

import JaldeRel.TextHelper;
import JaldeRel.MathHelper;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.StreamHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BuilderHelper;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.CollectionHelper;
import android.app.ResourceDecoder;
import android.content.Context;
import android.content.SharedPreferences;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import lasm.AsmHelper;
import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.compiler.CharsetLookup;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.ShortDecoder;
import app.crypto.StringValues;
import app.crypto.GuardedCalls;
import app.crypto.CloseHelper;
import app.crypto.RuntimeHelper;

/**
 * Every member is static, so the locale state here is shared by all callers in the process.
 */
public class LocaleManager {
	/**
	 * Shared table handed to every decoding call through shortData(). Each call site pairs it with
	 * its own byte array and three derived ints.
	 */
	private static final short[] SHORT_DATA = {
			2628, 2636, 2628, 2627, 2628, 2629, 2628, 2609, 2628, 2626, 2625, 2636,
			2528, 2534, 2528, 2533, 2528, 2452, 2533, 2455, 2528, 2533, 2528, 2454,
			2096, 2098, 2096, 2114, 2096, 2116, 2096, 2104, 2096, 2114, 2101, 2113,
			2034, 2034, 2039, 1926, 2039, 1926, 2039, 2046, 2034, 2033, 2039, 1925,
			952, 945, 952, 955, 952, 944, 957, 969, 952, 955, 957, 970,
			2962, 2962, 2967, 2961, 2962, 3043, 2967, 2966, 2967, 2966, 2967, 2967,
			2261, 2261, 2261, 2256, 2256, 2264, 2256, 2256, 2256, 2259, 2261, 2210,
			2010, 2009, 2010, 2013, 2015, 1961, 2015, 2003, 2015, 2010, 2010, 1967,
			2739, 2741, 2742, 2737, 2742, 2754, 2739, 2754, 2739, 2742, 2739, 2750,
			1066, 1064, 1066, 1066, 1071, 1059, 1071, 1113, 1066, 1115, 1071, 1116,
			3003, 3000, 3003, 3001, 3006, 3022, 3006, 3016, 3003, 3018, 3003, 3002,
			1924, 1922, 1924, 2037, 1924, 2032, 1921, 2032, 1921, 1924, 1924, 2037,
			2828, 2828, 2828, 2831, 2825, 2825, 2825, 2936, 2825, 2939, 2825, 2817};
	/**
	 * Preference key under which readLocaleTag reads the chosen tag and setLocaleTag writes it.
	 */
	private static String prefKeyA;
	/**
	 * Tag from the previous applyLocale call, compared with the new tag to decide whether
	 * ArgPacker.reset runs.
	 */
	private static volatile String lastSelected;
	/**
	 * Guard key for the asset listing in loadLocaleTags. It is set to true before that step and
	 * removed after it. If the step does not finish, the key stays true and later calls skip the
	 * step.
	 */
	private static String prefKeyB;
	/**
	 * Guard key for reading system locales, used the same way as prefKeyB. When it is left set,
	 * system locales are not read at all.
	 */
	private static String prefKeyC;
	/**
	 * Filled lazily by getOrLoadLocale or directly by setCachedLocale.
	 */
	private static volatile Locale cachedLocale;
	/**
	 * Classes added by registerClass. Each one gets a reflective call from registerAllClasses.
	 */
	private static List<Class> registeredClasses;
	/**
	 * Stays null when compiling fails, and loadLocaleTags then skips the package scan.
	 */
	private static final Pattern localePattern;

	// Preference keys and the locale pattern are decoded when the class loads.
	static {
		// Starts as null so that a failed compile leaves localePattern null instead of stopping
		// class initialization.
		Pattern pattern = null;
		byte[] bs = {85, 91, 90, 87, 88, 4};
		short[] ss = shortData();
		// Each decoding call derives its ints by XORing a constant with a hash of some marker
		// value, then packs them with the shared table as the decoder arguments.
		int i = 0xd195 ^ IntXorHelper.hashOf(ExtState.marker());
		prefKeyA = BytesDecoder.decode(bs,
				ArgPacker.pack(ExtHelper.decodeShorts(ss, 0x1ac50e ^ IntXorHelper.hashOf(AppHelpers.marker()),
				0x1aba8e ^ IntXorHelper.hashOf(ByteArrayWriter.marker()), i)), 1.0836261E09F);
		lastSelected = null;
		byte[] bs1 = {1, 17, 3, 64, 10, 0, 6, 78, 20, 94};
		short[] ss1 = shortData();
		int i1 = 0x1ab315 ^ IntXorHelper.hashOf(ExtDecoder.marker());
		prefKeyB = ByteArrayDecoder.decodeBytes(bs1,
				ArgPacker.pack(RegexHelper.decodeShorts(ss1,
				0x1ab716 ^ IntXorHelper.hashOf(LuaBridge.marker()),
				0x1aabd1 ^ IntXorHelper.hashOf(MenuHelper.marker()), i1)), 29808);
		byte[] bs2 = {80, 74, 84, 67, 81, 6, 87, 21, 67, 93, 11};
		short[] ss2 = shortData();
		int i2 = 0x1aba65 ^ IntXorHelper.hashOf(MenuCompatUtils.marker());
		prefKeyC = ByteArrayDecoder.decodeBytes(bs2,
				ArgPacker.pack(CompatUtils.decodeShorts(ss2,
				0x1ac9b0 ^ IntXorHelper.hashOf(StringValues.marker()),
				0x1ac1a5 ^ IntXorHelper.hashOf(CloseHelper.marker()), i2)), 8820);
		cachedLocale = null;
		// A plain ArrayList, appended to by registerClass and iterated by registerAllClasses.
		registeredClasses = new ArrayList<>();
		// The compile sits inside try, so a decoding or syntax failure is only logged.
		try {
			byte[] bs3 = {26, 71, 76, 25, 63, 31, 59, 120, 31, 107, 5, 31, 30, 9, 31, 8, 57, 73, 85, 21, 3, 1, 25, 27,
					26, 71, 76};
			short[] ss3 = shortData();
			int i3 = 0x1acf0c ^ IntXorHelper.hashOf(ProxyHelper.marker());
			pattern = RegexHelper.compile(ByteArrayDecoder.decodeBytes(bs3,
					ArgPacker.pack(ExtState.decodeShorts(ss3,
					0x1abd83 ^ IntXorHelper.hashOf(CompatCalls.marker()),
					0x1abde4 ^ IntXorHelper.hashOf(CharSeqGate.marker()), i3)), 16141));
		} catch (Throwable e) {
			LibHelpers.logThrowable(e);
		}
		// Assigned once, after the try, so the final field always gets a value, which may be null.
		localePattern = pattern;
	}

	/**
	 * Applies a tag in a fixed order: parse it, set it as the default, push it through
	 * CompatUtils, then update up to three contexts.
	 */
	public static void applyLocale(String tag) {
		Locale locale = ObjectWrappers.parseLocale(tag);
		LuaHelpers.setDefault(locale);
		CompatUtils.applyLocale(null, locale);
		// Each context goes through applyIfNeeded, which skips null contexts.
		applyIfNeeded(ObjectBridge.mainContext());
		applyIfNeeded(BufferReverser.contextObject());
		applyIfNeeded(AppHelper.appContext());
		byte[] bs = {116, 95, 81, 6, 84, 6, 24, 92, 95, 1, 80, 14, 93, 10, 16};
		short[] ss = shortData();
		int i = 0x1aa80b ^ IntXorHelper.hashOf(IntToString.marker());
		String prefix = ByteArrayDecoder.decodeBytes(bs,
				ArgPacker.pack(ApiCallHelper.decodeShorts(ss,
				0x1ac5f1 ^ IntXorHelper.hashOf(DispatchHelpers.marker()),
				0x1aba2a ^ IntXorHelper.hashOf(LengthGate.marker()), i)), -8843);
		// Logs a line made of a decoded prefix followed by the raw tag.
		ObfuscatedHelpers.printLine(TextHelper.buildString(MenuHelper.appendText(new StringBuilder(prefix), tag)));
		// Registered classes run after the contexts are updated and before lastSelected changes.
		registerIfNeeded();
		// Only a change of tag resets ArgPacker; applying the same tag again keeps its state.
		// lastSelected is written after the comparison, so the next call compares against this
		// tag.
		if (!RuntimeHelper.equalsText(tag, lastSelected())) {
			lastSelected = tag;
			ArgPacker.reset();
		}
	}

	/**
	 * The packed empty value is the result if the preference read throws. A missing key yields the
	 * default supplied to getString.
	 */
	public static String readLocaleTag() {
		String tag = ArgPacker.pack(ProxyHelper.emptyChars());
		try {
			tag = GuardedCalls.getString(ObjectBridge.prefs(), prefKeyA(), CodecHelpers.stringOf(HandlerTools.marker()));
		} catch (Throwable e) {
			byte[] bs = {34, 84, 12, 85, 86, 93, 68, 82, 0, 77, 19, 85, 11, 86, 4, 85, 86};
			short[] ss = shortData();
			int i = 0x1aca0b ^ IntXorHelper.hashOf(CollectionHelper.marker());
			// On failure this logs a decoded message together with the throwable and still returns
			// the fallback.
			ResourceDecoder.logError(GuardedCalls.textOf(bs,
					ArgPacker.pack(CastHelper.decodeShorts(ss,
					0x1aab9e ^ IntXorHelper.hashOf(IntXorHelper.marker()),
					0x1aaf4c ^ IntXorHelper.hashOf(LuaBridge.secondMarker()), i)), -3.75811476E08), e);
		}
		return tag;
	}

	public static Locale defaultLocale() {
		// Parses whatever tag LengthGate currently reports.
		return ObjectWrappers.parseLocale(LengthGate.currentTag());
	}

	/**
	 * Splits the tag on a decoded separator. Two or more parts become language and country, and
	 * any extra parts are dropped. A tag without the separator becomes a language-only Locale, for
	 * example new Locale(tag).
	 */
	public static Locale localeFromTag(String tag) {
		byte[] bs = {63, 78, 111, 101};
		short[] ss = shortData();
		int i = 0x1abe9f ^ IntXorHelper.hashOf(StringDecoder.marker());
		String[] parts = SocketUtils.splitBy(tag,
				CodecHelpers.decodeText(bs,
				ArgPacker.pack(MenuHelper.decodeShorts(ss, 0x1ac5cc ^ IntXorHelper.hashOf(AsmHelper.marker()),
				0x1ac62c ^ IntXorHelper.hashOf(LuaHelpers.marker()), i)), 1728283883L));
		return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(tag);
	}

	/**
	 * Builds a list of unique tags in a fixed order: the packed empty value first, then asset
	 * tags, then system locales, then tags found in the package file. Each source is checked
	 * against the entries already added, so earlier sources win.
	 */
	public static String[] loadLocaleTags() {
		String[] assets = ObjectBridge.localeTags();
		SharedPreferences prefs = ObjectBridge.prefs();
		if (!GuardedCalls.getBoolean(prefs, prefKeyB(), false)) {
			CodecHelpers.applyEdit(SocketHelper.putBoolean(ArgPacker.openEditor(prefs), prefKeyB(), true));
			// The asset listing replaces the value taken from ObjectBridge.localeTags. If the
			// guard is already set, that earlier value is kept.
			assets = SocketUtils.listOf(FileGate.assetsOf(ApiGateway.context()));
			CodecHelpers.applyEdit(CompatCalls.removeEdit(ArgPacker.openEditor(prefs), prefKeyB()));
		}
		ArrayList tags = new ArrayList<>();
		// The first entry is the packed empty value, ahead of any real tag.
		CastHelper.addItem(tags, ArgPacker.pack(ProxyHelper.emptyChars()));
		int length = assets.length;
		for (int i = 0; i < length; i++) {
			String tag = assets[i];
			// Null and duplicate tags are skipped.
			if (tag != null && !ApiGateway.containsItem(tags, tag)) {
				CastHelper.addItem(tags, tag);
			}
		}
		Locale[] systemLocales;
		if (!GuardedCalls.getBoolean(prefs, prefKeyC(), false)) {
			CodecHelpers.applyEdit(SocketHelper.putBoolean(ArgPacker.openEditor(prefs), prefKeyC(), true));
			systemLocales = LuaSupport.availableLocales();
			CodecHelpers.applyEdit(CompatCalls.removeEdit(ArgPacker.openEditor(prefs), prefKeyC()));
		} else {
			systemLocales = null;
		}
		if (systemLocales != null) {
			int count = systemLocales.length;
			for (int i = 0; i < count; i++) {
				Locale l = systemLocales[i];
				if (l != null) {
					String country = ByteArrayWriter.countryOf(l);
					String tagNew = CodecHelpers.languageOf(l);
					String tagName;
					// tagName uses an underscore and tagNew a hyphen. If the language is "en" and
					// the country is "US", they become "en_US" and "en-US". With an empty or null
					// country, both are just "en".
					if (country != null && LengthGate.lengthOf(country) != 0) {
						String base = StringValues.valueOf(tagNew);
						tagName = TextHelper.buildString(MenuHelper.appendText(BuilderHelper.appendChar(new StringBuilder(base),
								'_'), country));
					} else {
						tagName = tagNew;
					}
					if (country != null && LengthGate.lengthOf(country) != 0) {
						String base = StringValues.valueOf(tagNew);
						tagNew = TextHelper.buildString(MenuHelper.appendText(BuilderHelper.appendChar(new StringBuilder(base),
								'-'), country));
					}
					// A locale is added only when neither spelling is already present. Only one
					// spelling is stored, chosen by API level.
					if (!ApiGateway.containsItem(tags, tagName) && !ApiGateway.containsItem(tags, tagNew)) {
						// Before API 21 the underscore form is used.
						if (ExtHelper.sdkInt() < 21) {
							tagNew = tagName;
						}
						CastHelper.addItem(tags, tagNew);
					}
				}
			}
		}
		// The scan runs only when the pattern compiled and its accessor returns it.
		if (localePattern() != null) {
			try {
				String path = LuaHelpers.pathOf(ApiGateway.context());
				// Opens the file at the path from LuaHelpers.pathOf as a zip archive and streams
				// one entry with a decoded name.
				ZipFile zip = new ZipFile(path);
				byte[] bs1 = {64, 81, 23, 14, 23, 69, 81, 81, 23, 79, 3, 69, 65, 87};
				short[] ss1 = shortData();
				int i = 0x1aa071 ^ IntXorHelper.hashOf(TextHelper.marker());
				InputStream is = StreamHelper.openStream(zip,
						AsmHelper.getEntry(zip,
						GuardedCalls.textOf(bs1,
						ArgPacker.pack(SocketHelper.decodeShorts(ss1,
						0x1ac19d ^ IntXorHelper.hashOf(RuntimeHelper.marker()),
						0x6ec ^ IntXorHelper.hashOf(BufferAccess.marker()), i)), -6.93942401E08)));
				// Reads in chunks of up to 1024 bytes, and each chunk is decoded to a String on
				// its own.
				byte[] buffer = new byte[1024];
				// End of the previous chunk, prepended to the next one before matching.
				String p = ArgPacker.pack(ProxyHelper.emptyChars());
				int read;
				while ((read = RuntimeHelper.readInto(is, buffer)) != -1) {
					byte[] bs2 = {55, 103, 24, 36, 49, 34, 43, 125};
					short[] ss2 = shortData();
					int i1 = 0x1ac3e2 ^ IntXorHelper.hashOf(AppHelper.marker());
					// The charset is looked up again for every chunk.
					Charset cs = CharsetLookup.forName(BytesDecoder.decode(bs2,
							ArgPacker.pack(LibHelpers.decodeShorts(ss2,
							0x1ac583 ^ IntXorHelper.hashOf(CanvasTable.marker()),
							0x1abe28 ^ IntXorHelper.hashOf(CanvasTable.secondMarker()), i1)), 1.9301061E09F));
					String s = new String(buffer, 0, read, cs);
					// Chunks without character code 126 are not matched, but they still feed the
					// carried tail below.
					if (CompatUtils.indexOf(s, 126) != -1) {
						Pattern pattern = localePattern();
						String prev = StringValues.valueOf(p);
						// Matching runs on the carried tail plus the chunk, so a match split
						// across two reads is still found. A match found twice is dropped by the
						// containsItem check.
						Matcher matcher = IntToString.newMatcher(pattern,
								TextHelper.buildString(MenuHelper.appendText(new StringBuilder(prev), s)));
						while (SocketUtils.find(matcher)) {
							String found = CompatHelpers.group(matcher, 1);
							// Group 1 is checked in both its raw form and with underscores
							// replaced by hyphens. On API 21 or later the hyphen form is stored,
							// below that the raw form.
							String hyphenated = ApiBridge.replaceChar(found, '_', '-');
							if (!ApiGateway.containsItem(tags, found) && !ApiGateway.containsItem(tags, hyphenated)) {
								if (ExtHelper.sdkInt() >= 21) {
									found = hyphenated;
								}
								CastHelper.addItem(tags, found);
							}
						}
					}
					// Only the last 40 characters of this chunk are kept for the next pass, fewer
					// if the chunk is shorter. A 1024-character chunk carries 40 forward, and a
					// 12-character final chunk carries all 12.
					p = MenuHelper.substringOf(s, LengthGate.lengthOf(s) - MathHelper.min(40, LengthGate.lengthOf(s)),
							LengthGate.lengthOf(s));
				}
				ObjectBridge.closeStream(is);
				CloseHelper.closeZip(zip);
			} catch (Throwable e) {
				byte[] bs = {117, 82, 8, 8, 93, 2, 19, 95, 14, 5, 92, 70, 95, 92, 2, 5, 84, 3, 64, 19, 7, 22, 87, 11,
						19, 82, 17, 15};
				short[] ss1 = shortData();
				int i = 0x1aaf99 ^ IntXorHelper.hashOf(IntToString.marker());
				ResourceDecoder.logError(GuardedCalls.textOf(bs,
						ArgPacker.pack(CompatHelpers.decodeShorts(ss1,
						0x1ab289 ^ IntXorHelper.hashOf(ProxyHelper.secondMarker()),
						0xdbec ^ IntXorHelper.hashOf(AppHelper.secondMarker()), i)), 2.8944186E07), e);
			}
		}
		// Copies the list into an array sized to its current length.
		return (String[]) AppHelper.toArray(tags, new String[AppHelperUtils.sizeOf(tags)]);
	}

	/**
	 * If cachedLocale() yields null, the system locale is loaded and stored, and later calls
	 * return the stored value.
	 */
	public static Locale getOrLoadLocale() {
		Locale result = cachedLocale();
		if (result == null) {
			result = CompatUtils.systemLocale();
			cachedLocale = result;
		}
		return result;
	}

	/**
	 * Applies the current tag and logs any failure instead of throwing it.
	 */
	public static void initLocaleSupport() {
		try {
			IntToString.applyTag(LengthGate.currentTag());
		} catch (Throwable e) {
			byte[] bs = {116, 80, 15, 8, 93, 92, 18, 93, 9, 5, 92, 24, 94, 94, 5, 5, 84, 93};
			short[] ss = shortData();
			int i = 0x1abd56 ^ IntXorHelper.hashOf(ByteArrayWriter.secondMarker());
			ResourceDecoder.logError(BytesDecoder.decode(bs,
					ArgPacker.pack(ShortDecoder.decode(ss,
					0x1ac9fd ^ IntXorHelper.hashOf(CallHelpers.marker()),
					0x1aaeec ^ IntXorHelper.hashOf(ObjectWrappers.marker()), i)), 9.814868E08F), e);
		}
	}

	public static void registerClass(Class clazz) {
		// There is no duplicate check, so a class added twice is called twice.
		CastHelper.addItem(registeredClasses(), clazz);
	}

	/**
	 * Writes the tag through a new editor wrapper first, then applies it.
	 */
	public static void setLocaleTag(String tag) {
		AppUtils.registerValue(BufferReverser.putValue(new SharedPreferencesEditorWrapper(), prefKeyA(), tag));
		IntToString.applyTag(tag);
	}

	public static void setCachedLocale(Locale locale) {
		// Passing null makes the next getOrLoadLocale reload the system locale.
		cachedLocale = locale;
	}

	private static void applyContext(Context context) {
		// Null contexts are ignored, so a missing context never reaches MenuHelper.
		if (context != null) {
			MenuHelper.initContext(context);
		}
	}

	/**
	 * A failure in one class is logged with its class name, and the loop moves on to the next
	 * class.
	 */
	private static void registerAllClasses() {
		Iterator it = CollectionHelper.iteratorOf(registeredClasses());
		while (CastHelper.hasNextItem(it)) {
			Class clazz = (Class) StreamHelper.next(it);
			try {
				byte[] bs = {66, 73, 81, 4, 22, 86, 123, 86, 86, 4, 14, 86};
				short[] ss = shortData();
				int i = 0x1ac276 ^ IntXorHelper.hashOf(ExtObjects.marker());
				// Looks up a method with a decoded name and null parameter types, then invokes it
				// with a null target and null arguments.
				CompilerUtils.invoke(Casts.findMethod(clazz,
						CodecHelpers.decodeText(bs,
						ArgPacker.pack(ExtDecoder.decodeShorts(ss,
						0x1aab3e ^ IntXorHelper.hashOf(HandlerTools.secondMarker()),
						0x1aba2b ^ IntXorHelper.hashOf(CompilerUtils.marker()), i)), -1599819304L), null), null, null);
			} catch (Throwable e) {
				byte[] bs = {34, 4, 81, 94, 92, 85, 68, 6, 89, 94, 85, 17, 17, 21, 92, 83, 77, 84, 40, 10, 91, 83, 85,
						84, 68, 3, 87, 64, 25};
				short[] ss = shortData();
				int i = 0xddf ^ IntXorHelper.hashOf(TextHelper.secondMarker());
				String prefix = GuardedCalls.textOf(bs,
						ArgPacker.pack(CastHelper.unpackShorts(ss,
						0x1ac841 ^ IntXorHelper.hashOf(ObjectBridge.marker()),
						0x1ac9c8 ^ IntXorHelper.hashOf(RegexHelper.marker()), i)), -6.85332564E08);
				LibHelpers.logError(TextHelper.buildString(MenuHelper.appendText(new StringBuilder(prefix),
						ObjectWrappers.className(clazz))), e);
			}
		}
	}

	/**
	 * Accessors like this one return the field only when their outside check passes. Otherwise
	 * callers get null, here a null preference key.
	 */
	public static String prefKeyB() {
		return CompatCalls.prefState() > 0 ? prefKeyB : null;
	}

	public static List registeredClasses() {
		return DispatchHelpers.stateCode() < 0 ? registeredClasses : null;
	}

	public static Pattern localePattern() {
		// A null return here also skips the package scan in loadLocaleTags.
		return BufferReverser.state() <= 0 ? localePattern : null;
	}

	public static short[] shortData() {
		// Every decoding call site gets its table through this check.
		return AsmHelper.state() < 0 ? SHORT_DATA : null;
	}

	public static String prefKeyC() {
		return CompilerUtils.state() <= 0 ? prefKeyC : null;
	}

	public static String lastSelected() {
		return CompatHelper.versionFlag() >= 0 ? lastSelected : null;
	}

	public static String prefKeyA() {
		return ExtState.state() < 0 ? prefKeyA : null;
	}

	public static Locale cachedLocale() {
		// When this returns null, getOrLoadLocale reloads the system locale even if one is cached.
		return BindCheck.bindState() > 0 ? cachedLocale : null;
	}

	/**
	 * The cast comes before the null check in applyContext, and a null value passes the cast
	 * unchanged.
	 */
	public static void applyIfNeeded(Object context) {
		if (AppHelpers.versionCheck() < 0) {
			applyContext((Context) context);
		}
	}

	public static void registerIfNeeded() {
		// Registered classes run only when this check passes.
		if (CallHelpers.state() >= 0) {
			registerAllClasses();
		}
	}
}
