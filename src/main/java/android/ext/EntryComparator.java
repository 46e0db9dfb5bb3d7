/*
 * Orders file-browser entries with directories ahead of files and, for each comparison, writes a
 * text record of both entries and the outcome into a shared StringBuilder. The untyped compare
 * goes through compareEntries to the typed compare. Every field read there goes through a static
 * accessor whose result depends on a state value held by another class.
 */
package android.ext;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketHelper;

import android.internal.AppUtils;
import android.lang.ByteArrayDecoder;
import android.menu.MenuHelper;

import java.util.Comparator;

/** Sorts files and directories. */
class EntryComparator implements Comparator {
    /**
     * Supplied by the caller and never reset here, so the record keeps growing by one block for
     * every comparison a sort makes.
     */
    private final StringBuilder builder;


    EntryComparator(StringBuilder builder) {
        
        this.builder = builder;
    }

    /**
     * Yields the builder only when ByteArrayDecoder's state is positive, and null otherwise.
     */
    public static StringBuilder getBuilder(Object comparator) {
        return ByteArrayDecoder.getState() > 0 ? ((EntryComparator) comparator).builder : null;
    }

    public static boolean isDirectory(Object entry) {
        // The flag is read only when AppHelper's state is zero or negative; otherwise every entry
        // counts as a file and ordering falls back to names alone.
        return AppHelper.getState() <= 0 ? ((FileEntry) entry).directory : false;
    }

    public static int compareEntries(Object comparator, Object first, Object second) {
        // When AppUtils's state is not positive this returns 0, so every pair compares as equal.
        return AppUtils.getState() > 0 ? ((EntryComparator) comparator).compare((FileEntry) first, (FileEntry) second) : 0;
    }

    public static String getName(Object entry) {
        // The name is returned only for a positive CompatCalls state, and null otherwise.
        return CompatCalls.getState() > 0 ? ((FileEntry) entry).name : null;
    }

    /**
     * Example: a directory against a file gives -1, a file against a directory gives 1, and two
     * files or two directories are ordered by SocketHelper.compareStrings on their names.
     */
    public int compare(FileEntry f1, FileEntry f2) {
        boolean firstIsDirectory = isDirectory(f1);
        boolean secondIsDirectory = isDirectory(f2);
        int result = firstIsDirectory != secondIsDirectory ? (firstIsDirectory ? -1 : 1) : SocketHelper.compareStrings(getName(f1),
                getName(f2));
        // Records both entries and the result of each comparison in the builder.
        SocketHelper.appendChar(getBuilder(this), firstIsDirectory ? 'D' : 'F');
        SocketHelper.appendChar(getBuilder(this), ':');
        ByteArrayDecoder.appendObject(getBuilder(this), f1);
        SocketHelper.appendChar(getBuilder(this), ':');
        MenuHelper.append(getBuilder(this), getName(f1));
        SocketHelper.appendChar(getBuilder(this), '\n');
        // This picks the same D or F letter as for the first entry, with the condition written
        // inverted.
        SocketHelper.appendChar(getBuilder(this), !secondIsDirectory ? 'F' : 'D');
        SocketHelper.appendChar(getBuilder(this), ':');
        ByteArrayDecoder.appendObject(getBuilder(this), f2);
        SocketHelper.appendChar(getBuilder(this), ':');
        MenuHelper.append(getBuilder(this), getName(f2));
        SocketHelper.appendChar(getBuilder(this), '\n');
        // The result is written as a decimal line, so each block holds three lines: first entry,
        // second entry, outcome.
        IntToString.appendInt(getBuilder(this), result);
        SocketHelper.appendChar(getBuilder(this), '\n');
        return result;
    }

    @Override
    public int compare(Object first, Object second) {
        // This is the entry point sorting code calls; both arguments must be FileEntry objects or
        // the casts fail.
        return compareEntries(this, (FileEntry) first, (FileEntry) second);
    }
}
