package android.ext;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Exchanger;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The link to the memory daemon: the native process that reads and writes other processes'
 * memory as root. The daemon is started with the command in the preference {@link
 * #COMMAND_SETTING} (by default the one NativeLoader gives), and talks over its stdin and stdout
 * through an {@link InOut}. Requests are written in order on the manager's own thread by the packet
 * writers (DataSender, FlagStatusReporter, ...); replies are read by a StreamReaderThread.
 */
public class DaemonManager {
    /** The preference holding the shell command that starts the daemon. */
    public static final String COMMAND_SETTING = "daemon_command";

    /**
     * Request codes with no fields of their own (beside 1, stop, and 45, start again, which
     * InOutWriteTask sends).
     */
    static final byte CODE_RESET = 2;
    static final byte CODE_PAUSE = 3;
    static final byte CODE_POLL = 5;
    /** First bytes of the items packet (code 43): write the values, or make the items the results. */
    static final byte ITEMS_WRITE = 0;
    static final byte ITEMS_AS_RESULTS = 1;
    /** First bytes of the payload packet (code 48). */
    static final byte PAYLOAD_GROUP_SEARCH = 0;
    static final byte PAYLOAD_DUMP = 1;
    /** Codes of the packets the daemon sends on its own (an answer starts 20, 0 instead). */
    static final byte REPLY_COUNT = 2;
    static final byte REPLY_ITEMS = 3;
    static final byte REPLY_MESSAGE = 4;
    static final byte REPLY_VALUES = 36;
    /** How many results the daemon sends back after a search. */
    static final int RESULTS_PAGE = 10000;
    static final int PROTOCOL_VERSION = 1;

    /** True while a long operation (a search, a speed or time change) runs in the daemon. */
    static volatile boolean running;
    /** What ended the last link, or null. */
    static volatile Throwable lastError;

    volatile InOut inOut;
    final Exchanger<byte[]> exchanger = new Exchanger<>();
    private volatile ProcessStreams daemon;
    private volatile StreamReaderThread reader;
    private volatile ManagerThread starter;
    private final Handler writer;
    private final ArrayList<AddressEntry> registered = new ArrayList<>();
    /** Counted down once the values a script asked for are its items. */
    private volatile CountDownLatch valuesRead = new CountDownLatch(0);

    public DaemonManager() {
        // A WorkerThread starts itself.
        writer = new Handler(new WorkerThread("DaemonWriter").getLooper());
    }

    /** The command that starts the daemon: the setting, or the native binary run as root. */
    static String command() {
        String command = Tools.getPreferences().getString(COMMAND_SETTING, null);
        return command == null || command.trim().isEmpty() ? NativeLoader.defaultCommand() : command;
    }

    /** The command, checked: without the setting the daemon's binary must be there. */
    static String checkedCommand() throws IOException {
        String command = command();
        if (command.equals(NativeLoader.defaultCommand()) && !NativeLoader.check()) {
            throw new FileNotFoundException(NativeLoader.binary().getPath());
        }
        return command;
    }

    /** True once the daemon answers; starts it when it is not running yet. */
    public boolean checkReady() {
        if (inOut != null) {
            return true;
        }
        synchronized (this) {
            if (inOut == null && (starter == null || !starter.isAlive())) {
                starter = new ManagerThread(this);
                starter.start();
            }
        }
        return false;
    }

    /**
     * Runs the daemon and connects to it: the handshake carries the protocol version and the
     * number of results to send back after each search. Called on the ManagerThread.
     */
    void connect() throws IOException {
        ProcessStreams streams = new ProcessStreams();
        streams.process = new ProcessBuilder("sh", "-c", checkedCommand()).start();
        streams.stdin = streams.process.getOutputStream();
        streams.stdout = streams.process.getInputStream();
        streams.stderr = streams.process.getErrorStream();
        daemon = streams;
        Log.startWriter(streams.process, streams.stderr);
        InOut io = new InOut(streams.stdout, streams.stdin);
        inOut = io;
        lastError = null;
        reader = new StreamReaderThread(this, "DaemonReader");
        reader.start();
        send(new HandshakeTask(this, (byte) 0, PROTOCOL_VERSION, RESULTS_PAGE));
        ThreadManager.post(new ConfigListRefreshTask(this));
        MainService service = MainService.instance;
        if (service != null && service.processInfo != null) {
            attach(service.processInfo);
        }
    }

    public boolean isRunning() {
        return running && inOut != null;
    }

    private void send(Runnable task) {
        writer.post(SafeRunnable.wrap(task));
    }

    // ----- ends of the packets, called by the writers on the manager's thread

    public void flush() {
        InOut io = inOut;
        if (io != null) {
            io.flush();
        }
    }

    /** Ends a request that runs on in the daemon: its replies come later through write. */
    public void start() {
        flush();
        running = true;
        ThreadManager.post(new HandlerRepeatTask(this));
        writer.postDelayed(new DaemonPollTask(this), 1000);
    }

    /** Ends a request and waits for the daemon's answer, the new number of results. */
    public void finish() {
        InOut io = inOut;
        if (io == null) {
            return;
        }
        io.flush();
        try {
            byte[] answer = exchanger.exchange(null, 10, TimeUnit.MINUTES);
            if (answer != null && answer.length >= InOut.HEADER_SIZE + 8) {
                long count = ByteBuffer.wrap(answer, InOut.HEADER_SIZE, 8).getLong();
                ThreadManager.post(() -> {
                    MainService service = MainService.instance;
                    if (service != null) {
                        service.onResultCount(count);
                    }
                });
            }
        } catch (InterruptedException | TimeoutException e) {
            Log.w("DaemonManager", e);
        }
    }

    /**
     * A header-only request that the daemon does at once; stopWith(ch, 1) stops the running
     * operation. Runs on the manager's thread.
     */
    public void stopWith(byte first, byte code) {
        InOut io = inOut;
        if (io != null) {
            io.writeHeader(first, code, 0);
            io.flush();
        }
        running = false;
    }

    /** A header-only request that starts an operation; startWith(ch, 45) resumes. */
    public void startWith(byte first, byte code) {
        send(new DaemonStartTask(this, first, code));
    }

    /**
     * Asks the daemon how the running operation stands, once a second while it runs. Runs on the
     * manager's thread.
     */
    public void poll() {
        InOut io = inOut;
        if (running && io != null) {
            io.writeHeader((byte) 0, CODE_POLL, 0);
            io.flush();
            writer.postDelayed(new DaemonPollTask(this), 1000);
        }
    }

    // ----- replies

    /**
     * A packet the daemon sent on its own, handled on the UI thread: a new result count, items
     * (results or read values) or a message.
     */
    public void write(byte[] packet) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(packet);
        byte first = in.get();
        byte code = in.get();
        in.getInt();
        MainService service = MainService.instance;
        switch (code) {
            case REPLY_COUNT:
                running = false;
                if (service != null) {
                    service.onResultCount(in.getLong());
                }
                break;
            case REPLY_VALUES:
                running = false;
                // fall through: the same items layout
            case REPLY_ITEMS:
                int n = in.getInt();
                ArrayList<AddressItem> items = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    int flags = in.getInt();
                    long address = in.getLong();
                    long value = in.getLong();
                    items.add(new AddressItem(address, value, flags));
                }
                if (service != null) {
                    if (code == REPLY_ITEMS) {
                        service.onResults(first, items);
                    } else {
                        service.onValues(first, items);
                    }
                }
                if (code == REPLY_VALUES && first > 0) {
                    valuesRead.countDown();
                }
                break;
            case REPLY_MESSAGE:
                running = false;
                String text = new String(packet, in.position(), packet.length - in.position(), StandardCharsets.UTF_8);
                Log.i(text);
                if (service != null) {
                    Tools.showToast(text, android.widget.Toast.LENGTH_LONG);
                }
                break;
            default:
                throw new IOException("Unknown packet " + InOut.dump(packet, 0, Math.min(packet.length, 16)));
        }
    }

    // ----- the link's end

    /** Reading ended: drops the link; the next checkReady starts the daemon again. */
    public void stop() {
        InOut io = inOut;
        inOut = null;
        running = false;
        if (io != null) {
            io.close();
        }
        ProcessStreams streams = daemon;
        daemon = null;
        if (streams != null) {
            streams.process.destroy();
        }
        StreamReaderThread r = reader;
        reader = null;
        if (r != null) {
            r.interrupt();
        }
        MainService service = MainService.instance;
        if (service != null && lastError != null) {
            ThreadManager.post(service::onDaemonLost);
        }
    }

    /** Asks the daemon to exit within timeout ms, then drops the link. */
    public void exit(long timeout) {
        send(new ManagerWriteTask(this, (byte) 0, 0, timeout));
    }

    /** Called after the exit request: sends it, waits a second for the daemon to end, then drops the link. */
    public void shutdown() {
        flush();
        ProcessStreams streams = daemon;
        if (streams != null) {
            FutureTask<Object> exited = new FutureTask<Object>(new ProcessWaitTask(streams.process));
            ThreadManager.execute(exited);
            try {
                exited.get(1, TimeUnit.SECONDS);
            } catch (Exception e) {
                Log.w("DaemonManager", e);
            }
        }
        lastError = null;
        stop();
    }

    // ----- requests

    /** The process whose memory the daemon works on. */
    void attach(AppEntry2 app) {
        send(new LabeledPacketTask(this, app.processName, app.packageName, (byte) 0, app.pid));
    }

    /** Drops the daemon's results of the type: the next search starts anew. */
    public void reset(byte type) {
        send(() -> stopWith(type, CODE_RESET));
    }

    /**
     * Stops the process the daemon works on (pause) or lets it run again: resuming stops what
     * runs and starts it again (codes 1 and 45).
     */
    void pause(byte type, boolean pause) {
        if (pause) {
            send(() -> {
                stopWith(type, CODE_PAUSE);
                InOut io = inOut;
                if (io != null) {
                    io.setBlocking(true);
                }
            });
        } else {
            send(new InOutWriteTask(this, type));
        }
    }

    /** Searches the bytes of a text; types are FLAG_BYTE or FLAG_2. */
    public void runSearch(byte type, int types, byte[] value, long start, long end) {
        send(new DataSender(this, type, types, start, end, value));
    }

    /** A fuzzy search starts from every value of the types: a byte search with no bytes. */
    public void searchFuzzy(byte type, int types, long start, long end) {
        send(new DataSender(this, type, types, start, end, new byte[0]));
    }

    public void runTypedSearch(byte type, long value, int count, int flags, long start, long end) {
        send(new FlagStatusReporter(this, type, value, value, flags, count, start, end));
    }

    public void runRangeSearch(byte type, long low, long high, int count, int flags, long start, long end) {
        send(new FlagStatusReporter(this, type, low, high, flags, count, start, end));
    }

    public void runShortSearch(byte type, short value, int flags, long start, long end) {
        send(new StatusReporter(this, type, value, flags, start, end));
    }

    /**
     * A group search, payload command 0: the payload holds the extra flags, the span, the entry
     * count, each entry's types, low and high, and the address range. The type byte is not sent.
     */
    public void runArraySearch(byte type, int extra, int span, int[] flags, long[] lows, long[] highs, long start, long end) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(extra);
            out.writeInt(span);
            out.writeInt(flags.length);
            for (int i = 0; i < flags.length; i++) {
                out.writeInt(flags[i]);
                out.writeLong(lows[i]);
                out.writeLong(highs[i]);
            }
            out.writeLong(start);
            out.writeLong(end);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        send(new PayloadPacketTask(this, bytes.toByteArray(), PAYLOAD_GROUP_SEARCH));
    }

    /** Searches values near others: from..to, stepping by step up to maxOffsetStep; mode 0. */
    public void search(byte type, long from, long to, int flags, long step, long maxOffsetStep) {
        send(new StatusReportTask(this, type, 0, flags, 0, from, to, step, 0, maxOffsetStep, 0, 0, 0, 0.0, 0));
    }

    /**
     * Reads the values at the addresses, for the results (state 0), the memory editor or a script
     * (its state in the first byte); the daemon answers with a values packet. A script waits until
     * the values are its items (Script.addressItems).
     */
    public void updateItems(int state, int[] flags, long[] addresses) {
        if (flags != null && addresses != null) {
            CountDownLatch read = state > 0 ? new CountDownLatch(1) : null;
            if (read != null) {
                valuesRead = read;
            }
            send(new ArrayWriteTask(this, flags, (byte) state, addresses));
            await(read);
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            if (latch != null) {
                latch.await(1, TimeUnit.MINUTES);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Writes one item's value; overwriteVal goes with it as the item's index. */
    public void handleItem(AddressItem item, int overwriteVal) {
        send(new AddressBatchWriter(this, new Object[]{new AddressEntry(new AddressItem(item), overwriteVal)}, ITEMS_WRITE));
    }

    /** Keeps an item (with its index) for the next setScriptId, which writes them all. */
    public void register(AddressItem item, int index) {
        synchronized (registered) {
            registered.add(new AddressEntry(new AddressItem(item), index));
        }
    }

    /** Writes the kept items for the script and waits until the daemon did it. */
    public void setScriptId(int id) {
        Object[] items;
        synchronized (registered) {
            items = registered.toArray();
            registered.clear();
        }
        send(new AddressBatchWriter(this, items, ITEMS_WRITE));
        prepare(id);
    }

    /**
     * Waits (on a script's thread) until the daemon has done the script's requests so far, so
     * that what is read next sees their changes.
     */
    public void prepare(int id) {
        CountDownLatch done = new CountDownLatch(1);
        writer.post(done::countDown);
        await(done);
    }

    /** Makes the items the new results: items packet with first byte 1. */
    public void loadResults(byte type, List items) {
        send(new AddressBatchWriter(this, items.toArray(), ITEMS_AS_RESULTS));
    }

    /** Makes a script's items the new results, as loadResults does. */
    public void syncAddresses(int sessionId, List<AddressItem> items) {
        loadResults((byte) sessionId, items);
    }

    /**
     * Sets the saved list the daemon keeps frozen. An empty list goes as one entry of no type,
     * which the writer skips, so that the daemon still gets the list and lets go of the last items.
     */
    public void syncSavedList(int sessionId, List<AddressItem> items) {
        if (items.isEmpty()) {
            items = Collections.singletonList(new AddressItem(0, 0, 0));
        }
        CoordinateAddressItem[] entries = new CoordinateAddressItem[items.size()];
        for (int i = 0; i < entries.length; i++) {
            AddressItem item = items.get(i);
            entries[i] = item instanceof CoordinateAddressItem ? (CoordinateAddressItem) item : new CoordinateAddressItem(item);
        }
        send(new EntryBatchWriter(this, entries, (byte) sessionId));
    }

    /**
     * Dumps memory from..to with the flags into a directory, the files named after the package:
     * payload command 1.
     */
    public void sendCommand(int id, long from, long to, int flags, String dir, String pkg) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(id);
            out.writeLong(from);
            out.writeLong(to);
            out.writeInt(flags);
            out.writeUTF(dir);
            out.writeUTF(pkg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        send(new PayloadPacketTask(this, bytes.toByteArray(), PAYLOAD_DUMP));
    }

    /** Moves the process's clocks by nanos: handshake packet with first byte 1. */
    public void timeJump(long nanos) {
        send(new HandshakeTask(this, (byte) 1, nanos, 0));
    }

    /** The speed of the process's clocks, set by a script: mode 1. */
    public void setSpeed(int id, double speed) {
        send(new StatusReportTask(this, (byte) id, 1, Config.speedsParams, 0, 0, 0, 0, 0, 0, 0, 0, 0, speed, 0));
    }

    /** Makes the process's random numbers predictable: mode 2. */
    public void unrandomize(int seedBase, long timeOffset, long stableTime, double sqrtOffset, double curvePower) {
        send(new StatusReportTask(this, (byte) 0, 2, seedBase, 0, timeOffset, stableTime,
                Double.doubleToRawLongBits(curvePower), 0, 0, 0, 0, 0, sqrtOffset, 0));
    }

}
