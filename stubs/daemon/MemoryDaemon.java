package daemon;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the memory daemon: the native program that reads and writes other processes'
 * memory as root, which cannot run here. This is a plain Java program that DaemonManager starts
 * the same way, through the daemon_command setting
 * ({@code java -cp target/classes daemon.MemoryDaemon} from the project root), and that speaks the
 * app's protocol on its stdin and stdout: packets of a first byte, a code byte, an int length and
 * the fields, big-endian, as the app's packet writers frame them.
 *
 * It works on a small memory of its own, one pretend process (package com.example.target) that
 * stands for whatever process the app attaches: three regions of 0x400 bytes, little-endian,
 * filled at start with known values (see fill), and a clock that runs while the process is not
 * paused. Searches, refines, reads, writes, freezing and dumps are done on that memory. Speed,
 * time jumps and pausing act on the clock (a qword in milliseconds and a dword in seconds); the
 * unrandomizer fixes the dword the process otherwise rolls anew at every step. The process list
 * and the memory map are not asked of the daemon: the app reads them from Android and /proc.
 */
public class MemoryDaemon {
    static final int BYTE = 1, WORD = 2, DWORD = 4, XOR = 8, FLOAT = 16, QWORD = 32, DOUBLE = 64;
    /** The type a search takes at an address: the first of these that matches. */
    static final int[] TYPES = {DWORD, FLOAT, DOUBLE, QWORD, WORD, BYTE, XOR};
    static final int INTEGER_TYPES = BYTE | WORD | DWORD | XOR | QWORD;
    static final int EQUAL = 0x20000000, NOT_EQUAL = 0x10000000, LARGER = 0x04000000, SMALLER = 0x08000000;
    static final int SIGNS = 0x3c000000;
    /** A number search that carries "X count": the value is xor-ed with the one count bytes on. */
    static final int XOR_COUNT = 0x200000;
    /** A group search in the order given. */
    static final int ORDERED = 0x400000;
    /** A search of the refine dialog over the range low..high; without it the dialog gives a value. */
    static final int RANGE = 0x800000;

    static final String PACKAGE = "com.example.target";
    static final long RODATA = 0x10000000L, DATA = 0x10400000L, HEAP = 0x7f000000L;
    static final long CLOCK = DATA + 0x100;

    static final class Region {
        final long start;
        final byte[] bytes = new byte[0x400];
        final String perms, name;

        Region(long start, String perms, String name) {
            this.start = start;
            this.perms = perms;
            this.name = name;
        }
    }

    /** A result: address, type and its raw bits as the last search saw them. */
    static final class Item {
        final long address;
        final int type;
        final long value;

        Item(long address, int type, long value) {
            this.address = address;
            this.type = type;
            this.value = value;
        }
    }

    interface Test {
        boolean test(long address, int type, Item old);
    }

    final Region[] regions = {
            new Region(RODATA, "r--p", "/data/app/" + PACKAGE + "/lib/arm64/libgame.so"),
            new Region(DATA, "rw-p", "/data/app/" + PACKAGE + "/lib/arm64/libgame.so"),
            new Region(HEAP, "rw-p", "[anon:libc_malloc]")};
    final DataInputStream in;
    final DataOutputStream out;
    List<Item> results = new ArrayList<>();
    /** The saved lists to keep frozen, by first byte: {type, address, value, freeze type, from, to}. */
    final HashMap<Byte, List<long[]>> frozen = new HashMap<>();
    int page = 10000;
    double clock = 1000000;
    double speed = 1;
    long lastTick = System.nanoTime();
    boolean paused;
    /** The results come from a fuzzy search: every value at first, then refined by how they change. */
    boolean fuzzy;
    Long unrandomSeed;
    final Random random = new Random();

    MemoryDaemon(DataInputStream in, DataOutputStream out) {
        this.in = in;
        this.out = out;
        fill();
    }

    public static void main(String[] args) throws IOException {
        MemoryDaemon daemon = new MemoryDaemon(new DataInputStream(new BufferedInputStream(System.in)),
                new DataOutputStream(new BufferedOutputStream(System.out)));
        System.err.println("memory daemon stand-in: pretend process " + ProcessHandle.current().pid() + " " + PACKAGE);
        daemon.run();
    }

    /** The known values. */
    void fill() {
        put(RODATA + 0x10, "Hello, memory".getBytes(StandardCharsets.UTF_8));
        put(RODATA + 0x40, "Hi".getBytes(StandardCharsets.UTF_16LE));
        write(DATA, 4, 100);
        write(DATA + 0x04, 4, 200);
        write(DATA + 0x08, 4, 300);
        write(DATA + 0x0c, 4, Float.floatToRawIntBits(3.5f));
        write(DATA + 0x10, 8, Double.doubleToRawLongBits(12.25));
        write(DATA + 0x18, 8, 123456789012L);
        write(DATA + 0x20, 2, 513);
        write(DATA + 0x22, 1, 7);
        write(DATA + 0x24, 4, 1000 ^ (DATA + 0x24));
        write(HEAP + 0x10, 4, 100);
        write(HEAP + 0x20, 8, DATA);
    }

    void run() throws IOException {
        while (true) {
            byte first;
            try {
                first = in.readByte();
            } catch (EOFException e) {
                return;
            }
            byte code = in.readByte();
            int length = in.readInt();
            tick();
            if (!handle(first, code, length)) {
                out.flush();
                return;
            }
            out.flush();
        }
    }

    /** One request, read field by field as the app writes it; false ends the daemon. */
    boolean handle(byte first, byte code, int length) throws IOException {
        switch (code) {
            case 50: { // HandshakeTask: connect, or a time jump
                long stamp = in.readLong();
                int count = in.readInt();
                in.readByte();
                if (first == 0) {
                    page = count;
                } else {
                    clock += stamp / 1e6;
                }
                break;
            }
            case 37: { // LabeledPacketTask: attach to a process
                int pid = in.readInt();
                String name = readShortString();
                String pkg = readShortString();
                System.err.println("attached to " + pid + " " + name + " " + pkg);
                break;
            }
            case 2: // reset the results
                results = new ArrayList<>();
                fuzzy = false;
                break;
            case 3: // pause the process
                paused = true;
                break;
            case 1: // stop what runs: nothing runs on here
            case 5: // poll
                break;
            case 45: // start again: the process runs on
                paused = false;
                count(first);
                break;
            case 32: // ManagerWriteTask: exit
                in.readInt();
                in.readLong();
                return false;
            case 34: { // DataSender: text search, or a fuzzy start with no bytes
                int types = in.readInt();
                long start = in.readLong();
                long end = in.readLong();
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                if (bytes.length == 0) {
                    search(types, start, end, (a, t, old) -> true);
                    fuzzy = true;
                } else {
                    searchText((types & WORD) != 0 && (types & BYTE) == 0 ? WORD : BYTE, bytes, start, end);
                }
                pushResults(first);
                answer();
                break;
            }
            case 38: { // FlagStatusReporter: number and range searches
                long low = in.readLong();
                long bound = in.readLong();
                int flags = in.readInt();
                int count = in.readInt();
                long high = count != 0 && (flags & (XOR_COUNT | RANGE)) == 0 ? low : bound;
                long start = in.readLong();
                long end = in.readLong();
                int offset = (flags & XOR_COUNT) != 0 ? count : 0;
                // The refine buttons of a fuzzy search send a count without the X mark: they
                // compare how much each value changed since the last search.
                boolean changes = fuzzy && !results.isEmpty() && count != 0 && (flags & XOR_COUNT) == 0;
                boolean bits = (flags & INTEGER_TYPES) == 0;
                int sign = flags & SIGNS;
                search(flags & 0x7f, start, end, (a, t, old) -> matches(a, t, sign, low, high, bits, offset, changes ? old : null));
                pushResults(first);
                answer();
                break;
            }
            case 64: { // StatusReporter: pointers to the results, at most the offset below them
                int offset = in.readInt() & 0xffff;
                int types = in.readInt();
                long start = in.readLong();
                long end = in.readLong();
                searchPointers(types, offset, start, end);
                pushResults(first);
                answer();
                break;
            }
            case 48: { // PayloadPacketTask: group search (0) or dump (1)
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                DataInputStream p = new DataInputStream(new java.io.ByteArrayInputStream(payload));
                if (first == 0) {
                    searchGroup(p);
                    pushResults(first);
                    count(first);
                } else {
                    dump(p);
                }
                break;
            }
            case 36: { // ArrayWriteTask: read values
                in.readInt();
                ArrayList<Item> items = new ArrayList<>();
                for (int flags = in.readInt(); flags != 0; flags = in.readInt()) {
                    items.add(current(in.readLong(), flags & 0x7f));
                }
                items(first, 36, items);
                break;
            }
            case 43: { // AddressBatchWriter: write values (0) or make them the results (1)
                in.readInt();
                ArrayList<Item> items = new ArrayList<>();
                for (int flags = in.readInt(); flags != 0; flags = in.readInt()) {
                    long address = in.readLong();
                    long value = in.readLong();
                    int index = in.readInt();
                    int type = flags & 0x7f;
                    if (first == 0) {
                        Long other = index != 0 ? read(address + index, size(type)) : null;
                        write(address, size(type), other != null ? value ^ other : value);
                    } else {
                        items.add(current(address, type));
                    }
                }
                if (first != 0) {
                    results = items;
                    pushResults(first);
                }
                answer();
                break;
            }
            case 40: { // EntryBatchWriter: the saved list, its frozen items kept
                ArrayList<long[]> list = new ArrayList<>();
                for (int flags = in.readInt(); flags != 0; flags = in.readInt()) {
                    long address = in.readLong();
                    long value = in.readLong();
                    byte freeze = in.readByte();
                    long from = in.readLong();
                    long to = in.readLong();
                    if (freeze != 0) {
                        list.add(new long[]{flags & 0x7f, address, value, freeze, from, to});
                    }
                }
                frozen.put(first, list);
                keepFrozen();
                answer();
                break;
            }
            case 39: { // StatusReportTask: address search (0), speed (1), unrandomizer (2)
                int mode = in.readInt();
                int flags = in.readInt();
                in.readInt();
                long value = in.readLong();
                long mask = in.readLong();
                long from = in.readLong();
                in.readInt();
                long to = in.readLong();
                in.readInt();
                in.readInt();
                in.readInt();
                double ratio = Double.longBitsToDouble(in.readLong());
                in.readInt();
                if (mode == 0) {
                    int sign = flags & SIGNS;
                    search(flags & 0x7f, from, to, (a, t, old) -> test(sign, Long.compareUnsigned(a & mask, value & mask), Long.compareUnsigned(a & mask, value & mask), false));
                    pushResults(first);
                } else if (mode == 1) {
                    speed = ratio;
                } else if (mode == 2) {
                    unrandomSeed = flags == 0 ? null : (long) flags;
                }
                count(first);
                break;
            }
            default:
                System.err.println("unknown request " + code + ", " + length + " bytes skipped");
                in.skipBytes(length);
        }
        return true;
    }

    // ----- the pretend process

    /** The process runs from the last request to this one; then the frozen values are put back. */
    void tick() {
        long now = System.nanoTime();
        if (!paused) {
            clock += (now - lastTick) / 1e6 * speed;
            write(CLOCK, 8, (long) clock);
            write(CLOCK + 8, 4, (long) clock / 1000);
            write(CLOCK + 12, 4, unrandomSeed != null ? new Random(unrandomSeed).nextInt() : random.nextInt());
        }
        lastTick = now;
        keepFrozen();
    }

    void keepFrozen() {
        for (List<long[]> list : frozen.values()) {
            for (long[] f : list) {
                int t = (int) f[0];
                long a = f[1];
                Long cur = number(a, t, 0);
                if (cur == null) {
                    continue;
                }
                long value = decode(f[2], a, t);
                long keep = value;
                if (f[3] == 2) { // may increase
                    keep = compare(cur, value, t) < 0 ? value : cur;
                } else if (f[3] == 3) { // may decrease
                    keep = compare(cur, value, t) > 0 ? value : cur;
                } else if (f[3] == 4) { // in range
                    keep = compare(cur, f[4], t) < 0 ? f[4] : compare(cur, f[5], t) > 0 ? f[5] : cur;
                }
                if (keep != cur) {
                    write(a, size(t), t == XOR ? keep ^ a : keep);
                }
            }
        }
    }

    // ----- memory

    Region regionOf(long address, int size) {
        for (Region r : regions) {
            if (address >= r.start && address + size <= r.start + r.bytes.length) {
                return r;
            }
        }
        return null;
    }

    /** The raw little-endian bits, or null where no region holds them. */
    Long read(long address, int size) {
        Region r = regionOf(address, size);
        if (r == null) {
            return null;
        }
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = value << 8 | (r.bytes[(int) (address - r.start) + i] & 0xff);
        }
        return value;
    }

    void write(long address, int size, long value) {
        Region r = regionOf(address, size);
        for (int i = 0; r != null && i < size; i++) {
            r.bytes[(int) (address - r.start) + i] = (byte) (value >>> 8 * i);
        }
    }

    void put(long address, byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            write(address + i, 1, bytes[i]);
        }
    }

    static int size(int type) {
        return type == BYTE ? 1 : type == WORD ? 2 : type == QWORD || type == DOUBLE ? 8 : 4;
    }

    /** The bits sign-extended from the width of the type (a float's as an int). */
    static long extend(long value, int type) {
        switch (type) {
            case BYTE: return (byte) value;
            case WORD: return (short) value;
            case DWORD: case XOR: case FLOAT: return (int) value;
            default: return value;
        }
    }

    static long decode(long raw, long address, int type) {
        return extend(type == XOR ? raw ^ address : raw, type);
    }

    /** The number at the address (xor-ed with the one offset bytes on, for integers), or null. */
    Long number(long address, int type, int offset) {
        Long raw = read(address, size(type));
        if (raw == null) {
            return null;
        }
        long n = decode(raw, address, type);
        if (offset != 0 && (type & INTEGER_TYPES) != 0) {
            Long other = number(address + offset, type, 0);
            return other == null ? null : extend(n ^ other, type);
        }
        return n;
    }

    static double real(long bits, int type) {
        return type == FLOAT ? Float.intBitsToFloat((int) bits) : Double.longBitsToDouble(bits);
    }

    static int compare(long x, long y, int type) {
        return type == FLOAT || type == DOUBLE ? Double.compare(real(x, type), real(y, type)) : Long.compare(x, y);
    }

    /** An item with the value the address holds now; 0 where no region holds it. */
    Item current(long address, int type) {
        Long raw = read(address, size(type));
        return new Item(address, type, raw == null ? 0 : extend(raw, type));
    }

    // ----- searches

    static boolean inRange(long address, long start, long end) {
        return Long.compareUnsigned(address, start) >= 0 && Long.compareUnsigned(address, end) <= 0;
    }

    /** A new search over all memory, or a refine of the results when there are any. */
    void search(int types, long start, long end, Test test) {
        ArrayList<Item> found = new ArrayList<>();
        if (results.isEmpty()) {
            for (Region r : regions) {
                for (long a = r.start; a < r.start + r.bytes.length; a++) {
                    int t = inRange(a, start, end) ? typeAt(a, types, test) : 0;
                    if (t != 0) {
                        found.add(current(a, t));
                    }
                }
            }
        } else {
            for (Item old : results) {
                if ((types & old.type) != 0 && inRange(old.address, start, end) && test.test(old.address, old.type, old)) {
                    found.add(current(old.address, old.type));
                }
            }
        }
        results = found;
    }

    /** The first of the types, aligned at the address, that passes the test, or 0. */
    int typeAt(long address, int types, Test test) {
        for (int t : TYPES) {
            if ((types & t) != 0 && address % size(t) == 0 && test.test(address, t, null)) {
                return t;
            }
        }
        return 0;
    }

    /**
     * Whether the value at the address (or its change since old) lies as the sign says from low
     * and high: equal is within them, not equal outside them, larger and smaller against low and
     * high. The bounds are integers, or the bits of doubles when the search has no integer type.
     */
    boolean matches(long address, int type, int sign, long low, long high, boolean bits, int offset, Item old) {
        Long n = number(address, type, offset);
        if (n == null) {
            return false;
        }
        if (type == FLOAT || type == DOUBLE) {
            double x = real(n, type) - (old == null ? 0 : real(old.value, type));
            double lo = bits ? Double.longBitsToDouble(low) : low;
            double hi = bits ? Double.longBitsToDouble(high) : high;
            if (type == FLOAT) {
                lo = (float) lo;
                hi = (float) hi;
            }
            return !Double.isNaN(x) && test(sign, x < lo ? -1 : x > lo ? 1 : 0, x < hi ? -1 : x > hi ? 1 : 0, old != null);
        }
        long x = n - (old == null ? 0 : decode(old.value, address, type));
        return test(sign, Long.compare(x, extend(low, type)), Long.compare(x, extend(high, type)), old != null);
    }

    /** The sign's test, from how the value compares with the low and the high bound. */
    static boolean test(int sign, int low, int high, boolean strict) {
        switch (sign) {
            case NOT_EQUAL: return low < 0 || high > 0;
            case LARGER: return strict ? low > 0 : low >= 0;
            case SMALLER: return strict ? high < 0 : high <= 0;
            default: return low >= 0 && high <= 0;
        }
    }

    /** Every byte (or UTF-16 unit) of each place that holds the bytes. */
    void searchText(int type, byte[] bytes, long start, long end) {
        HashSet<Long> refine = new HashSet<>();
        for (Item item : results) {
            refine.add(item.address);
        }
        ArrayList<Item> found = new ArrayList<>();
        int step = size(type);
        for (Region r : regions) {
            for (int i = 0; i + bytes.length <= r.bytes.length; i += step) {
                if (inRange(r.start + i, start, end) && Arrays.equals(r.bytes, i, i + bytes.length, bytes, 0, bytes.length)) {
                    for (int k = 0; k + step <= bytes.length; k += step) {
                        long a = r.start + i + k;
                        if (results.isEmpty() || refine.contains(a)) {
                            found.add(current(a, type));
                        }
                    }
                }
            }
        }
        results = found;
    }

    /** Addresses of the types holding a value at most offset below a result's address. */
    void searchPointers(int types, int offset, long start, long end) {
        long[] targets = new long[results.size()];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = results.get(i).address;
        }
        Arrays.sort(targets);
        results = new ArrayList<>();
        search(types, start, end, (a, t, old) -> {
            Long p = read(a, size(t));
            if (p == null || t == FLOAT || t == DOUBLE || targets.length == 0) {
                return false;
            }
            int i = Arrays.binarySearch(targets, p);
            i = i >= 0 ? i : -i - 1;
            return i < targets.length && targets[i] - p <= offset;
        });
    }

    /**
     * Values that lie together within span bytes: the first entry at an address, the others after
     * it in order (ordered) or anywhere in the span. An entry is a value, or a range with its sign.
     */
    void searchGroup(DataInputStream p) throws IOException {
        int extra = p.readInt();
        int span = p.readInt();
        int n = p.readInt();
        int[] flags = new int[n];
        long[] lows = new long[n];
        long[] highs = new long[n];
        for (int i = 0; i < n; i++) {
            flags[i] = p.readInt();
            lows[i] = p.readLong();
            highs[i] = p.readLong();
        }
        long start = p.readLong();
        long end = p.readLong();
        boolean ordered = (extra & ORDERED) != 0;
        HashSet<Long> refine = new HashSet<>();
        for (Item item : results) {
            refine.add(item.address);
        }
        ArrayList<Item> found = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        for (Region r : regions) {
            for (long a = r.start; a < r.start + r.bytes.length; a++) {
                if (!inRange(a, start, end)) {
                    continue;
                }
                long[] at = new long[n];
                int[] type = new int[n];
                boolean[] done = new boolean[n];
                int head = -1;
                for (int i = 0; i < n && head < 0; i++) {
                    type[i] = entryType(a, flags[i], lows[i], highs[i]);
                    if (type[i] != 0) {
                        head = i;
                    }
                    if (ordered) {
                        break;
                    }
                }
                if (head < 0) {
                    continue;
                }
                at[head] = a;
                done[head] = true;
                long from = a + 1;
                boolean all = true;
                for (int i = 0; i < n && all; i++) {
                    if (done[i]) {
                        continue;
                    }
                    all = false;
                    for (long b = ordered ? from : a + 1; b < a + span && !all; b++) {
                        if (!contains(at, done, b) && (type[i] = entryType(b, flags[i], lows[i], highs[i])) != 0) {
                            at[i] = b;
                            done[i] = all = true;
                            from = b + 1;
                        }
                    }
                }
                for (int i = 0; all && i < n; i++) {
                    if ((results.isEmpty() || refine.contains(at[i])) && seen.add(at[i])) {
                        found.add(current(at[i], type[i]));
                    }
                }
            }
        }
        found.sort((x, y) -> Long.compareUnsigned(x.address, y.address));
        results = found;
    }

    static boolean contains(long[] at, boolean[] done, long address) {
        for (int i = 0; i < at.length; i++) {
            if (done[i] && at[i] == address) {
                return true;
            }
        }
        return false;
    }

    int entryType(long address, int flags, long low, long high) {
        int sign = flags & SIGNS;
        boolean bits = (flags & INTEGER_TYPES) == 0;
        return typeAt(address, flags & 0x7f, (a, t, old) -> matches(a, t, sign, low, sign == 0 ? low : high, bits, 0, null));
    }

    // ----- dump

    /** Writes the memory from..to into the directory, a file for each region it touches. */
    void dump(DataInputStream p) throws IOException {
        p.readInt();
        long from = p.readLong();
        long to = p.readLong();
        p.readInt();
        String dir = p.readUTF();
        String pkg = p.readUTF();
        try {
            new File(dir).mkdirs();
            for (Region r : regions) {
                long rEnd = r.start + r.bytes.length;
                long start = Long.compareUnsigned(from, r.start) > 0 ? from : r.start;
                long end = Long.compareUnsigned(to, rEnd) < 0 ? to : rEnd;
                if (Long.compareUnsigned(start, end) < 0) {
                    try (OutputStream file = new FileOutputStream(new File(dir, pkg + "-" + Long.toHexString(start) + "-" + Long.toHexString(end) + ".bin"))) {
                        file.write(r.bytes, (int) (start - r.start), (int) (end - start));
                    }
                }
            }
        } catch (IOException e) {
            message(e.toString());
        }
    }

    // ----- replies

    String readShortString() throws IOException {
        byte[] bytes = new byte[in.readUnsignedByte()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    void header(byte first, int code, int length) throws IOException {
        out.writeByte(first);
        out.writeByte(code);
        out.writeInt(length);
    }

    /** The answer a waiting request gets: the number of results. */
    void answer() throws IOException {
        header((byte) 20, 0, 8);
        out.writeLong(results.size());
    }

    void count(byte first) throws IOException {
        header(first, 2, 8);
        out.writeLong(results.size());
    }

    /** The first page of the results, as the handshake asked. */
    void pushResults(byte first) throws IOException {
        items(first, 3, results.subList(0, Math.min(page, results.size())));
    }

    void items(byte first, int code, List<Item> items) throws IOException {
        header(first, code, 4 + 20 * items.size());
        out.writeInt(items.size());
        for (Item item : items) {
            out.writeInt(item.type);
            out.writeLong(item.address);
            out.writeLong(item.value);
        }
    }

    void message(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        header((byte) 0, 4, bytes.length);
        out.write(bytes);
    }
}
