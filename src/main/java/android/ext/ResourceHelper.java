/*
 * Resolves Android string resources by id through a lazily loaded Resources object and an
 * int-keyed string cache, and expands resource references found inside text. getResources calls
 * loadResources, which reloads Resources whenever the weak reference is empty, schedules the
 * watchdog and publishes a fresh cache seeded with a few fixed entries. lookupString serves ids
 * from that cache, loads misses from Resources, expands them through resolveText, stores them and
 * stamps lastRefresh, while refreshCache trims the cache back to the ids in idTable. The field
 * getters, findString and resolveText each return their value only when a level() check on another
 * class passes, and null otherwise.
 */
package android.ext;

import L.Mx.Formats;
import L.Mx.Patterns;
import L.Mx.R;
import L.Mx.TextReplace;

import JaldeRel.CacheStore;
import JaldeRel.Scheduler;
import JaldeRel.Texts;
import JaldeRel.canvas.CanvasFlags;
import JaldeRel.canvas.CanvasSeed;
import JaldeRel.canvas.CanvasState;
import JaldeRel.canvas.CanvasText;
import JaldeRel.socket.SocketCodec;
import JaldeRel.socket.SocketKeys;
import JaldeRel.socket.SocketLists;
import JaldeRel.socket.SocketSeeds;
import JaldeRel.socket.SocketSlices;
import JaldeRel.socket.SocketState;
import JaldeRel.socket.SocketTables;
import JaldeRel.socket.SocketText;

import android.app.LogWarnCalls;
import android.content.res.Resources;
import android.fix.FieldAccess;
import android.fix.FixSeed;
import android.fix.IntMap;
import android.internal.InternalSeed;
import android.internal.Refs;
import android.internal.Strings;
import android.lang.Clock;
import android.lang.IntArrays;
import android.lang.IntMaps;
import android.lang.KeyMask;
import android.lang.LangKeys;
import android.menu.Builders;
import android.menu.Lookups;
import android.menu.MapReads;
import android.menu.MapSizes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lasm.KeyPacker;

import luaj.PostDelayedCalls;
import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;
import luaj.compiler.DrawViewCalls;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.AppInfo;
import app.crypto.Boxing;
import app.crypto.Codec;
import app.crypto.NpKeys;
import app.crypto.NpSeed;
import app.crypto.ResourceIds;

public class ResourceHelper
{
	/**
	 * Shared by every decode in this class: each call takes a slice of it whose bounds come from a
	 * constant XORed with an unmasked seed. The static block at the end reads it too, which works
	 * because field initializers and static blocks run in textual order, so this array is assigned
	 * first.
	 */
	private static final short[] shortTable = {2147, 2149, 2150, 2149, 2150, 2151, 2147, 2067, 2150, 2151, 2150, 2064, 615,
			622, 610, 609, 615, 623, 610, 532, 615, 611, 615, 532, 613, 608, 613, 613, 613, 530, 613, 529, 613, 609,
			613, 532, 2125, 2125, 2125, 2120, 2125, 2111, 2125, 2110, 2120, 2126, 2120, 2111, 1404, 1406, 1401, 1288,
			1401, 1295, 1401, 1401, 1401, 1288, 1401, 1292, 2348, 2349, 2348, 2350, 2348, 2399, 2348, 2398, 2348, 2397,
			2348, 2394, 1784, 1777, 1784, 1791, 1789, 1677, 1784, 1785, 1789, 1791, 1789, 1673, 1387, 1386, 1387, 1385,
			1387, 1383, 1390, 1308, 1387, 1389, 1390, 1382, 1242, 1243, 1242, 1240, 1242, 1234, 1242, 1195, 1247, 1242,
			1242, 1234, 1493, 1494, 1493, 1447, 1488, 1447, 1493, 1440, 1493, 1493, 1493, 1493, 3327, 3325, 3322, 3211,
			3327, 3315, 3322, 3208, 3327, 3326, 3322, 3315, 3067, 3066, 3070, 3068, 3070, 2958, 3067, 3066, 3070, 3066,
			3067, 3059, 1032, 1032, 1032, 1032, 1032, 1033, 1037, 1147, 1037, 1036, 1037, 1148, 588, 581, 588, 588, 588,
			589, 585, 573, 585, 588, 585, 574, 655, 649, 650, 649, 650, 766, 650, 651, 655, 653, 650, 642, 1340, 1340,
			1337, 1336, 1337, 1352, 1337, 1356, 1340, 1342, 1337, 1337, 672, 675, 677, 678, 672, 721, 672, 673, 672,
			676, 672, 723};
	/**
	 * Held weakly so the Resources object can be collected; once get() yields null, loadResources
	 * loads it again and also rebuilds the whole cache.
	 */
	private static volatile WeakReference<Resources> cachedResources = new WeakReference<>(null);
	/**
	 * Replaced as a whole map rather than cleared, and volatile, so another thread reads either
	 * the old map or the new one.
	 */
	static volatile IntMap<String> stringCache = new IntMap<>();
	/**
	 * Ids that refreshCache keeps; when it is empty at the first load, loadResources replaces it
	 * with the ids it seeds.
	 */
	static int[] idTable = Texts.loadIdTable();
	/**
	 * Set to Clock.now() after each cache miss in lookupString and reset to 0 when refreshCache
	 * rebuilds the cache.
	 */
	static volatile long lastRefresh = 0L;
	private static final Runnable watchdogTask = new WatchdogTask();
	private static Pattern pattern;

	// Keeps only the cached entries whose ids are listed in the id table.
	public static void refreshCache()
	{
		IntMap oldCache = getCache();
		// Trims only when the cache holds more entries than the table lists ids: a table of 4 ids
		// and a cache of 6 entries gives a new map of at most 4, while a cache of 4 or fewer is
		// left unchanged.
		if (MapSizes.size(oldCache) > getIdTable().length)
		{
			IntMap<String> newCache = new IntMap<>();
			for (int id : getIdTable())
			{
				String value = (String) MapReads.getValue(oldCache, id);
				if (value != null)
				{
					IntMaps.put(newCache, id, value);
				}
			}
			// The new map is published with a single write after it is fully built.
			stringCache = newCache;
			lastRefresh = 0;
		}
	}

	/**
	 * Any Throwable from the lookup is caught: a message made of a decoded prefix, Codec.hex(8,
	 * id) and a decoded suffix is logged and returned in place of the string, so callers never see
	 * the exception.
	 */
	public static String getString(int id)
	{
		String result;
		try
		{
			result = Lookups.getString(getResources(), id);
		}
		catch (Throwable e)
		{
			byte[] prefix = {106, 0, 67, 11, 67, 71, 91, 0, 16, 10, 87, 88, 93, 69, 86, 11, 68, 21, 81, 1, 16, 84, 78};
			short[] table = getShortTable();
			int mask = 0x1aadf7 ^ KeyMask.unmask(Texts.seed());
			String head = ExtStrings.decode(prefix,
					KeyPacker.pack(ExtTables.slice(table,
					0x1abe2c ^ KeyMask.unmask(SpanCalls.seed()),
					0xdc31 ^ KeyMask.unmask(Refs.seed()), mask)), 1036738051L);
			StringBuilder builder = Builders.append(new StringBuilder(head), Codec.hex(8, id));
			byte[] suffix = {65, 8, 12, 22, 67, 2, 14, 19, 13, 6};
			short[] table1 = getShortTable();
			int mask1 = 0x1ac450 ^ KeyMask.unmask(ExtTables.seed());
			result = Texts.toText(Builders.append(builder,
					ExtStrings.decode(suffix,
					KeyPacker.pack(ExtCodec.slice(table1,
					0x1aa778 ^ KeyMask.unmask(NpKeys.seed()),
					0x1ab607 ^ KeyMask.unmask(SocketSeeds.seed()), mask1)), -244887859L)));
			LogWarnCalls.logWarning(result, e);
		}
		return result;
	}

	// Replaces every resource reference found by the pattern with the referenced string.
	private static String resolveReference(String text)
	{
		// A null argument is replaced by a decoded default, so the rest of the method never works
		// on null.
		if (text == null)
		{
			byte[] fallback = {8, 76, 13, 95};
			short[] table = getShortTable();
			int mask = 0x1aba35 ^ KeyMask.unmask(NpKeys.stamp());
			text = MapReads.decode(fallback,
					KeyPacker.pack(SocketKeys.slice(table,
					0x1aaff9 ^ KeyMask.unmask(SocketLists.seed()),
					0x1aaf91 ^ KeyMask.unmask(ToastLogCalls.seed()), mask)), true);
		}

		// The pattern scan runs only when Boxing.indexOf finds 95 in the text; otherwise the text
		// is returned as it came.
		if (Boxing.indexOf(text, 95) >= 0)
		{
			String result = text;
			try
			{
				Matcher matcher = CanvasText.matcher(getPattern(), text);
				// Group 1 of each match is turned into an R.string id; an id of 0 leaves that
				// match as it is. Because findString goes through lookupString and resolveText,
				// referenced strings are expanded before they are inserted.
				while (SocketState.find(matcher))
				{
					try
					{
						String key = Lookups.group(matcher, 1);
						int strId = ResourceIds.toInt(key, R.string.class);
						if (strId != 0)
						{
							result = TextReplace.replace(result, Lookups.group(matcher, 0), findString(strId));
						}
					}
					catch (Throwable e)
					{
						byte[] prefix = {117, 28, 5, 92, 19, 69, 89, 11, 8, 25, 5, 94, 66, 94, 70};
						short[] table = getShortTable();
						int mask = 0xd78a ^ KeyMask.unmask(PostDelayedCalls.seed());
						String head = IntArrays.decode(prefix,
								KeyPacker.pack(MapSizes.slice(table,
								0x1aab25 ^ KeyMask.unmask(IntMaps.seed()),
								0x1ab9e8 ^ KeyMask.unmask(AppInfo.seed()), mask)), 30036);
						LogWarnCalls.logWarning(Texts.toText(Builders.append(new StringBuilder(head), text)), e);
					}
				}
				return result;
			}
			catch (Throwable e)
			{
				byte[] prefix = {116, 75, 90, 1, 22, 16, 88, 92, 87, 68, 9, 10, 11, 19};
				short[] table = getShortTable();
				int mask = 0xdfda ^ KeyMask.unmask(Refs.mark());
				String head = MapReads.decode(prefix,
						KeyPacker.pack(LangKeys.slice(table,
						0x1abece ^ KeyMask.unmask(ExtSeed.seed()),
						0x1abe05 ^ KeyMask.unmask(AppInfo.stamp()), mask)), false);
				LogWarnCalls.logWarning(Texts.toText(Builders.append(new StringBuilder(head), text)), e);
				return result;
			}
		}
		else
		{
			return text;
		}
	}

	private static String lookupString(int id)
	{
		String result;
		// Ids 0 and -1 are rejected: the else branch returns a message built from the id and
		// caches nothing.
		if (id != 0 && id != -1)
		{
			IntMap<String> cache = getCache();
			Object cached = MapReads.getValue(cache, id);
			if (cached == null)
			{
				result = null;
			}
			else
			{
				result = Formats.asString(cached);
			}

			// A cache miss, or a cached value that converts to null, leads to a load from
			// Resources.
			if (result == null)
			{
				String loaded;
				try
				{
					loaded = SocketText.loadText(getResources(), id);
				}
				catch (Throwable e)
				{
					byte[] prefix = {54, 87, 65, 89, 16, 75, 7, 87, 18, 80, 10, 75, 68, 91, 86, 22, 85, 65};
					short[] table = getShortTable();
					int mask = 0x1aa24d ^ KeyMask.unmask(NpKeys.mark());
					String head = ExtCodec.decode(prefix,
							KeyPacker.pack(AppInfo.slice(table,
							0x1aa715 ^ KeyMask.unmask(Codec.stamp()),
							0x1aab70 ^ KeyMask.unmask(CanvasState.seed()), mask)), -2.0027732E09F);
					StringBuilder builder = Builders.append(new StringBuilder(head), Codec.hex(8, id));
					byte[] suffix = {18, 11, 93, 77, 22, 83, 93, 16, 92, 93};
					short[] table1 = getShortTable();
					int mask1 = 0xde32 ^ KeyMask.unmask(MapReads.seed());
					loaded = Texts.toText(Builders.append(builder,
							ExtStrings.decode(suffix,
							KeyPacker.pack(Patterns.slice(table1,
							0x1ab6e7 ^ KeyMask.unmask(Boxing.stamp()),
							0x1ac164 ^ KeyMask.unmask(Refs.stamp()), mask1)), -1590780680L)));
					LogWarnCalls.logWarning(loaded, e);
				}

				// Resolved before it is stored, so the cache holds expanded text and a cache hit
				// needs no further work.
				result = resolveText(loaded);
				try
				{
					// A failure while storing is logged; the resolved text is still returned.
					CacheStore.putValue(cache, id, result);
				}
				catch (Throwable e)
				{
					ToastLogCalls.logError(e);
				}

				lastRefresh = Clock.now();
			}
		}
		else
		{
			byte[] prefix = {16, 122, 87, 20, 3, 14, 81, 87, 25, 16, 7, 17, 87, 70, 75, 1, 7, 66, 81, 87, 25};
			short[] table = getShortTable();
			int mask = 0x1ac795 ^ KeyMask.unmask(ExtSlices.seed());
			String head = SocketCodec.decode(prefix,
					KeyPacker.pack(Patterns.slice(table,
					0x1aa71e ^ KeyMask.unmask(KeyMask.seed()),
					0x1ac628 ^ KeyMask.unmask(InternalSeed.seed()), mask)), false, true);
			StringBuilder builder = CanvasText.appendInt(new StringBuilder(head), id);
			byte[] suffix = {75};
			short[] table1 = getShortTable();
			int mask1 = 0x1ac0ba ^ KeyMask.unmask(WindowCalls.seed());
			result = Texts.toText(Builders.append(builder,
					Codec.decode(suffix,
					KeyPacker.pack(ExtTables.slice(table1,
					0x1ac9a6 ^ KeyMask.unmask(IntArrays.seed()),
					0xdcb3 ^ KeyMask.unmask(DrawViewCalls.seed()), mask1)), 7.0639274E07)));
		}
		return result;
	}

	public static String getStringById(int id)
	{
		return findString(id);
	}

	public static String resolveString(String text)
	{
		return resolveText(text);
	}

	/**
	 * Reads the static field called name from clazz through reflection. It returns its value only
	 * when that value is an Integer. Any other type gives 0, and so does any exception, which is
	 * logged with the name.
	 */
	public static int getResourceId(String name, Class<?> clazz)
	{
		try
		{
			Object value = FieldAccess.get(Lookups.getField(clazz, name), null);
			if (value instanceof Integer)
			{
				return KeyPacker.intValue((Integer) value);
			}
		}
		catch (Throwable e)
		{
			byte[] prefix = {98, 84, 67, 93, 23, 67, 83, 84, 16, 91, 6, 17, 86, 94, 66, 18, 12, 80, 93, 84, 16, 21};
			short[] table = getShortTable();
			int mask = 0x1abaad ^ KeyMask.unmask(SocketState.seed());
			String head = Codec.decode(prefix,
					KeyPacker.pack(ExtSlices.slice(table,
					0xdb85 ^ KeyMask.unmask(ExtTables.mark()),
					0x1ac946 ^ KeyMask.unmask(SocketSeeds.stamp()), mask)), 9.37436042E08);
			StringBuilder builder = Builders.append(new StringBuilder(head), name);
			byte[] suffix = {21, 24, 13, 89, 70, 25, 84, 87, 22, 88, 86};
			short[] table1 = getShortTable();
			int mask1 = 0x1ab75a ^ KeyMask.unmask(TextReplace.seed());
			ToastLogCalls.logError(Texts.toText(Builders.append(builder,
					Codec.decode(suffix,
					KeyPacker.pack(ToastLogCalls.slice(table1,
					0x1ac64c ^ KeyMask.unmask(ScrollViewCalls.seed()),
					0x1ac9a6 ^ KeyMask.unmask(SocketSlices.seed()), mask1)), -2.4864967E07))), e);
		}
		return 0;
	}

	public static String findString(int id)
	{
		return CanvasState.level() > 0 ? null : lookupString(id);
	}

	public static String resolveText(Object text)
	{
		return CanvasFlags.level() > 0 ? null : resolveReference((String) text);
	}

	public static Runnable getWatchdog()
	{
		return SocketState.level() >= 0 ? watchdogTask : null;
	}

	// Loads the resources once and fills the string cache with the built-in entries.
	private static Resources loadResources()
	{
		// Non-null here means the resources are still alive, and the cache is left as it is.
		Resources res = (Resources) Refs.get(getResourcesRef());
		if (res == null)
		{
			res = Builders.getResources(Refs.context());
			// Assigned before the findString call below, so the nested getResources inside
			// lookupString finds this object instead of loading again.
			cachedResources = new WeakReference<>(res);
			// Scheduled once per load, so every clear of the weak reference schedules the watchdog
			// again.
			Scheduler.schedule(getWatchdog());
			IntMap<String> cache = new IntMap<>();
			// Non-null only when the id table is empty; each id seeded below is added to it, so
			// the table becomes exactly the seeded ids and refreshCache keeps them.
			ArrayList<Integer> usedIds = getIdTable().length == 0 ? new ArrayList<>() : null;

			byte[] nameKey = {34, 101, 48, 47, 6, 80, 60, 9};
			short[] table = getShortTable();
			int mask = 0x1abadb ^ KeyMask.unmask(SocketKeys.seed());
			// The id is found by name against R.string, in the same way as references in
			// resolveReference.
			int appNameId = ResourceIds.toInt(Strings.normalize(ExtCodec.decode(nameKey,
					KeyPacker.pack(Codec.slice(table, 0x1aab25 ^ KeyMask.unmask(NpSeed.seed()),
					0x6eb ^ KeyMask.unmask(ExtStrings.seed()), mask)), 1.9982143E09F)), R.string.class);

			byte[] nameValue = {44, 93, 71, 80, 114, 79, 2, 76, 80, 84, 92, 70};
			short[] table1 = getShortTable();
			int mask1 = 0x1aab97 ^ KeyMask.unmask(Codec.seed());
			String appName = CanvasText.clean(Strings.normalize(SocketCodec.decode(nameValue,
					KeyPacker.pack(SocketSlices.slice(table1,
					0x1aaf12 ^ KeyMask.unmask(Boxing.seed()),
					0x1abe48 ^ KeyMask.unmask(ExtTables.stamp()), mask1)), false, false)));
			if (usedIds != null)
			{
				SocketLists.add(usedIds, Boxing.toId(appNameId));
			}

			IntMaps.put(cache, appNameId, appName);

			// Checks that the format string accepts a number; otherwise a fallback is cached.
			try
			{
				// This lookup still goes through the previous stringCache, because the new map is
				// only published at the end; anything it caches there is dropped when the new map
				// replaces it.
				LogWarnCalls.format(Formats.locale(), findString(2131165190),
						new Object[]{Boxing.toId(1000)});
			}
			catch (Exception e)
			{
				byte[] message = {123, 92, 3, 90, 14, 67, 94, 91, 20, 84, 4, 23};
				short[] table2 = getShortTable();
				int mask2 = 0x1ac362 ^ KeyMask.unmask(FieldAccess.seed());
				LogWarnCalls.logWarning(ExtStrings.decode(message,
						KeyPacker.pack(SocketTables.slice(table2,
						0xdc0a ^ KeyMask.unmask(MapSizes.seed()),
						0x1aae8e ^ KeyMask.unmask(CacheStore.seed()), mask2)), -1700820780L), e);
				// The id is recorded only on this path, where the fallback entry is actually
				// stored.
				if (usedIds != null)
				{
					SocketLists.add(usedIds, Boxing.toId(2131165190));
				}

				byte[] fallback = {64, 0};
				short[] table3 = getShortTable();
				int mask3 = 0x1accdd ^ KeyMask.unmask(ExtStrings.stamp());
				IntMaps.put(cache, 2131165190,
						ExtStrings.decode(fallback,
						KeyPacker.pack(Lookups.slice(table3,
						0x1aabf5 ^ KeyMask.unmask(IntMaps.seed()),
						0x1ab665 ^ KeyMask.unmask(Strings.seed()), mask3)), 935729874L));
			}

			byte[] labelValue = {91, 70, 67, 64, 5, 4, 2, 91, 80, 67, 80, 92, 72, 85, 65, 84, 84, 82, 65, 0, 69, 91, 79, 4, 89,
					67, 65, 75, 72};
			short[] table4 = getShortTable();
			int mask4 = 0x1aa67c ^ KeyMask.unmask(CacheStore.stamp());
			String label = Strings.normalize(SocketCodec.decode(labelValue,
					KeyPacker.pack(SocketTables.sliceTable(table4,
					0x1ac175 ^ KeyMask.unmask(CanvasSeed.seed()),
					0x1aaf09 ^ KeyMask.unmask(WindowCalls.seed()), mask4)), true, false));
			if (usedIds != null)
			{
				SocketLists.add(usedIds, Boxing.toId(2131165244));
			}

			IntMaps.put(cache, 2131165244, label);
			if (usedIds != null)
			{
				SocketLists.add(usedIds, Boxing.toId(2131165262));
			}

			// Fixed ids receive values computed at load time, from Refs.current() and
			// AppInfo.label(), rather than read from Resources.
			IntMaps.put(cache, 2131165262, ExtCodec.nameOf(Refs.current()));
			if (usedIds != null)
			{
				SocketLists.add(usedIds, Boxing.toId(2131165263));
			}

			IntMaps.put(cache, 2131165263, AppInfo.label());
			if (usedIds != null)
			{
				// The list keeps insertion order, so the new table lists the ids in the order they
				// were seeded.
				idTable = IntArrays.toArray(usedIds);
			}

			// The cache is published last, after every seeded entry is in place.
			stringCache = cache;
		}

		return res;
	}

	public static WeakReference getResourcesRef()
	{
		return ExtState.level() >= 0 ? cachedResources : null;
	}

	public static IntMap getCache()
	{
		return KeyPacker.level() > 0 ? stringCache : null;
	}

	public static Pattern getPattern()
	{
		return SocketState.level() > 0 ? pattern : null;
	}

	public static Resources getResources()
	{
		// Unlike the other getters, this one does work: while its check passes, each call goes
		// through loadResources, which reloads only when the weak reference is empty.
		return SocketTables.level() <= 0 ? loadResources() : null;
	}

	public static short[] getShortTable()
	{
		return ExtSlices.level() <= 0 ? shortTable : null;
	}

	public static int[] getIdTable()
	{
		return AppInfo.level() <= 0 ? idTable : null;
	}

	/**
	 * Runs once when the class is initialized and compiles the pattern that resolveReference uses,
	 * from bytes decoded with a slice of the shared table.
	 */
	static
	{
		byte[] patternData = {61, 111, 17, 61, 82, 27, 24, 0, 20, 95, 108, 107, 73, 15, 16, 57, 108};
		short[] table = getShortTable();
		int mask = 0x1aa381 ^ KeyMask.unmask(FixSeed.seed());
		pattern = Patterns.compilePattern(MapReads.decode(patternData,
				KeyPacker.pack(SocketTables.slice(table,
				0x1aab23 ^ KeyMask.unmask(LangKeys.seed()),
				0x1ac58b ^ KeyMask.unmask(ExtCodec.seed()), mask)), true));
	}
}
