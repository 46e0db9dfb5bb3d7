package android.ext;

import android.fix.StringDecoder;

import java.util.ArrayList;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerSlicer;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * Lua function that sends the parsed addresses to the daemon for this session, then blocks until
 * the result list is refreshed. It always returns true.
 */
final class DaemonSyncFunction extends AbstractDumpFunction {
    private static final short[] encoded = {
            0x071D, 0x071A, 0x071D, 0x071A, 0x0718, 0x0768, 0x0718, 0x076E, 0x0718,
            0x071E, 0x071D, 0x0769
    };

    final Script script;

    DaemonSyncFunction(Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 1;
    }

    @Override
    public Varargs invoke(Varargs args) {
        script.running = false;

        ArrayList<AddressItem> list = Script.parseAddresses(args);

        MainService.instance.mDaemonManager.syncAddresses(script.getState(), list);

        Object lock = new Object();

        // Block until the worker thread has refreshed the result list and notified the lock.
        synchronized (lock) {
            // The task is submitted while this thread holds the lock. Its notifyAll cannot run
            // until this thread releases the monitor, which lets Script.waitOn start waiting
            // before any notification is sent.
            ThreadManager.execute(new RefreshAndNotifyTask(this, lock));

            Script.waitOn(lock);
        }

        return LuaValue.TRUE;
    }

    @Override
    String getName() {
        int key = StringDecoder.hash(new String(new char[] {
                0x06E0, 0x06E8, 0x06DF
        })) ^ 0x001AACFA;
        int start = StringDecoder.hash(new String(new char[] {
                0x06E0, 0x06E8, 0x06E6
        })) ^ 0x001AABDE;
        int end = StringDecoder.hash(new String(new char[] {
                0x06E4, 0x06E8, 0x06E7
        })) ^ 0x001ABAEF;
        return XorDecoder.decodeScaled(new byte[] {
                0x51, 0x53, 0x48, 0x16, 0x04, 0x59, 0x59, 0x42, 0x03, 0x36, 0x04, 0x47,
                0x43, 0x58, 0x12, 0x17, 0x49, 0x40, 0x57, 0x56, 0x0A, 0x01, 0x41, 0x46,
                0x53, 0x47, 0x13, 0x08, 0x15, 0x47, 0x1F, 0x14, 0x4B, 0x5A, 0x41, 0x40,
                0x44, 0x41, 0x03, 0x44, 0x1D, 0x48, 0x16, 0x47, 0x12, 0x16, 0x08, 0x5A,
                0x51, 0x14, 0x11, 0x0D, 0x15, 0x5C, 0x16, 0x51, 0x14, 0x16, 0x0E, 0x46
        }, StringTable.unpack(CompilerSlicer.slice(
                encoded,
                start,
                end,
                key)), 1.6045345E9f);
    }
}
