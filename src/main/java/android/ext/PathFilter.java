/*
 * Filter for a path-completion adapter. Given typed text, it lists the directory the text points
 * to, passes the entries and a name derived from the path to PathSelector.sort, and publishes the
 * resulting files to the adapter. As with any android.widget.Filter, performFiltering runs on a
 * worker thread and builds FilterResults; publishResults then runs on the UI thread, stores the
 * File array on the adapter and asks it to redraw. Empty input is replaced by a text decoded from
 * the codes table, and one branch compares the path against another decoded text. Field reads and
 * helper calls go through static methods that act only when an external mark() or check() test
 * passes.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.PathConstants;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.AppChecks;
import android.app.ListCalls;
import android.app.ProxyHelper;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.widget.Filter;

import java.io.File;
import java.util.ArrayList;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.GuardedCalls;

import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.TextCalls;
import app.crypto.TextCompare;

class PathFilter extends Filter
{
    /**
     * Read only through codeTable; decodeText and performFiltering each unpack a slice of it, with
     * bounds derived from key sources.
     */
    private static final short[] codes = new short[]
    {
        3053, 3053, 3053,
        3055, 3053, 3053,
        3053, 2971, 3053,
        2972, 3048, 2974,
        2296, 2303, 2301,
        2297, 2296, 2188,
        2301, 2187, 2301,
        2301, 2296, 2188,
    };

    final EditTextPath.PathAdapter adapter;

    PathFilter(EditTextPath.PathAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Returns the text itself when it is non-null and non-empty. Null or empty input yields a
     * decoded default instead, so an empty field still produces a path to list.
     */
    private String decodeText(CharSequence cs)
    {
        String s;

        if (cs != null && MenuCompatUtils.lengthOf(cs) != 0)
        {
            s = TextCalls.textOf(cs);
        }
        else
        {
            short[] table = codeTable();
            // The end index and both start bounds are hashes of key sources XORed with constants,
            // so the slice that is decoded depends on those sources at run time.
            int end = 0x1aa0a7 ^ IntXorHelper.hashOf(KeyTable.keySource());

            s = ApiBridgeHelper.decode(new byte[]
                {
                    30,
                }, ArgPacker.stringOf(CompatHelper.unpack(table,
                    0x1ab6c0 ^ IntXorHelper.hashOf(FileGate.keySource()),
                    0x1ab2ae ^ IntXorHelper.hashOf(IntToString.keySource()), end)), -6.059295E08F);
        }

        return s;
    }

    @Override
    protected FilterResults performFiltering(CharSequence cs)
    {
        FilterResults fresult = new FilterResults();

        // Null text leaves the results empty with count 0, which publishResults turns into a null
        // file array on the adapter.
        if (cs != null)
        {
            String name = dirOf(this, cs);
            File path = new File(name);
            short[] table = codeTable();
            int end = 0xd44f ^ IntXorHelper.hashOf(ObjectWrappers.keySource());

            // When the name matches the decoded pattern, ok is true. The listed directory is then
            // the path itself and the name source is ProxyHelper.root. Otherwise they are
            // RuntimeHelper.resolve(path) and ArgPacker.packFile(path).
            boolean ok = BufferAccess.matches(name, MenuCompatUtils.bytesOf(new byte[]
                {
                    76,
                }, ArgPacker.stringOf(MenuHelper.unpack(table,
                    0x1ac56a ^ IntXorHelper.hashOf(FileGate.otherKeySource()),
                    0x1ac26e ^ IntXorHelper.hashOf(AppHelperUtils.keySource()), end)), false));

            File root = ok ? path : RuntimeHelper.resolve(path);
            String value = ok ? ArgPacker.stringOf(ProxyHelper.root()) : ArgPacker.packFile(path);

            String pathname = HandlerTools.nameOf(value, PathConstants.separator());

            // A root that is not a directory gives no suggestions, leaving the results empty.
            if (ProxyHelper.isDirectory(root))
            {
                String[] names = listNames(root);

                // Null and empty listings both skip the sort and leave the results empty.
                if (names != null && names.length > 0)
                {
                    // The sort mode comes from the EditTextPath that owns the adapter; the
                    // trailing true is passed straight to PathSelector.sort.
                    ArrayList tmpList = sortFiles(pathCount(adapterOf(adapterFrom(this))), root, names, pathname, true);
                    int count = ListCalls.countOf(tmpList);

                    // A single entry whose name TextCompare.equalsName matches with pathname is
                    // dropped. For example, typing the full name of the only match offers nothing
                    // further to complete.
                    if (count == 1 && TextCompare.equalsName(entryName(GuardedCalls.get(tmpList, 0)), pathname))
                    {
                        count = 0;
                    }

                    if (count > 0)
                    {
                        File[] files = new File[count];
                        int i = 0;

                        // Copies each sorted entry's File in list order, so the adapter shows
                        // entries in the sort order.
                        while (i < count)
                        {
                            files[i] = fileOf(GuardedCalls.get(tmpList, i));
                            i += 1;
                        }

                        fresult.values = files;
                        fresult.count = count;
                    }
                }
            }
        }

        return fresult;
    }

    @Override
    protected void publishResults(CharSequence cs, FilterResults fresult)
    {
        File[] files = null;

        if (fresult != null && resultValues(fresult) instanceof File[])
        {
            files = (File[])resultValues(fresult);
        }

        // The array is stored before the notification, so the adapter redraws from the new files.
        setFiles(adapterFrom(this), files);
        notifyChanged(adapterFrom(this));
    }

    public static EditTextPath.PathAdapter adapterFrom(Object obj)
    {
        EditTextPath.PathAdapter result = null;

        if (ObjectBridge.mark() > 0)
        {
            result = ((PathFilter)obj).adapter;
        }

        return result;
    }

    public static EditTextPath adapterOf(Object obj)
    {
        EditTextPath result = null;

        if (TextCalls.mark() <= 0)
        {
            result = EditTextPath.PathAdapter.outerOf((EditTextPath.PathAdapter)obj);
        }

        return result;
    }

    public static String dirOf(Object obj, Object cs)
    {
        String result = null;

        if (ArgPacker.mark() > 0)
        {
            result = ((PathFilter)obj).decodeText((CharSequence)cs);
        }

        return result;
    }

    public static String entryName(Object entry)
    {
        String result = null;

        if (CompatHelpers.mark() >= 0)
        {
            result = ((FileEntry)entry).name;
        }

        return result;
    }

    public static File fileOf(Object entry)
    {
        File result = null;

        if (RuntimeHelper.mark() >= 0)
        {
            result = ((FileEntry)entry).file;
        }

        return result;
    }

    /**
     * Hands out the shared table itself, not a copy; returns null when ApiGate.check() is not
     * positive.
     */
    public static short[] codeTable()
    {
        short[] result = null;

        if (ApiGate.check() > 0)
        {
            result = codes;
        }

        return result;
    }

    /**
     * Returns EditTextPath.sortMode for the given owner, used as the first argument to sortFiles;
     * returns 0 when IntToString.mark() is not negative.
     */
    public static int pathCount(Object path)
    {
        int result = 0;

        if (IntToString.mark() < 0)
        {
            result = EditTextPath.sortMode((EditTextPath)path);
        }

        return result;
    }

    /**
     * Assigns the array even when it is null, which empties the adapter; the assignment is skipped
     * when BufferReverser.check() is positive.
     */
    public static void setFiles(Object obj, Object files)
    {
        if (BufferReverser.check() <= 0)
        {
            ((EditTextPath.PathAdapter)obj).files = (File[])files;
        }
    }

    public static String[] listNames(Object path)
    {
        String[] result = null;

        if (BufferAccess.mark() < 0)
        {
            result = PathSelector.list((File)path);
        }

        return result;
    }

    /**
     * Forwards all five arguments to PathSelector.sort, returning null when AppChecks.nullMark()
     * is not negative. performFiltering then takes its count from ListCalls.countOf on this
     * result.
     */
    public static ArrayList sortFiles(int mode, Object dir, Object names, Object name, boolean flag)
    {
        ArrayList result = null;

        if (AppChecks.nullMark() < 0)
        {
            result = PathSelector.sort(mode, (File)dir, (String[])names, (String)name, flag);
        }

        return result;
    }

    public static void notifyChanged(Object adapter)
    {
        if (AppUtils.mark() <= 0)
        {
            ((EditTextPath.PathAdapter)adapter).notifyDataSetChanged();
        }
    }

    /**
     * Reads FilterResults.values, or returns null when this helper's gate is negative.
     */
    public static Object resultValues(Object fresult)
    {
        Object result = null;

        if (ObfuscatedHelpers.mark() >= 0)
        {
            result = ((FilterResults)fresult).values;
        }

        return result;
    }
}
