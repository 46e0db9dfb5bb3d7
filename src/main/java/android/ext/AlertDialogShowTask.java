/*
 * Binds one AlertDialog when it is built and hands it on when run. The only shared state is the
 * static short table, which dataOf exposes to the error path to derive the key for the warning
 * text.
 */
package android.ext;

import JaldeRel.AppState;
import JaldeRel.canvas.CanvasCodec;
import JaldeRel.socket.SocketFlags;

import android.app.AlertDialog;
import android.app.LogWarnCalls;
import android.fix.DialogFix;
import android.lang.Ints;

import lasm.Conversions;

import luaj.lib.LibCodec;

import app.crypto.Reporting;

/**
 * Runnable that wraps its dialog with CanvasCodec and passes it to DialogFix.apply. Any Throwable
 * is handed to LogWarnCalls.logWarning with a decrypted message and is not rethrown.
 */
class AlertDialogShowTask implements Runnable {

    @Override
    public void run() {
        try{
            DialogFix.apply(CanvasCodec.wrapDialog(dialogOf(this)));
        } catch (Throwable e) {
            byte[] bs = {81,81,83,3,102,14,95,76,126,8,69,20,77,126,69,9,88,54,80,86,83,9,66};
            short[] ss = dataOf();
            // The key mixes three fixed constants with seeds from DialogTools, AppState and
            // Reporting, plus the table from dataOf.
            int i = 0x1ab540^Ints.toInt(DialogTools.seed());
            LogWarnCalls.logWarning(DialogTools.decrypt(bs,Conversions.toKey(LibCodec.decode(ss,0x1aae82^Ints.toInt(AppState.seed()),0x1ac24d^Ints.toInt(Reporting.seed()),i)),-1.5182205E7f),e);
        }
    }

    private static final short[] data = new short[]{1940,1948,1940,2022,1940,2018,1937,2017,1940,1939,1937,1948};

    /**
     * Returns the shared table when LibCodec.flag() is negative and null otherwise; the catch
     * block passes it straight to LibCodec.decode.
     */
    public static short[] dataOf() {
        return LibCodec.flag() < 0 ? data  :  null;
    }

    private final AlertDialog dialog;

    AlertDialogShowTask(AlertDialog d) {
        dialog = d;
    }

    public static AlertDialog dialogOf(Object o) {
        return SocketFlags.flag() <= 0 ? ((AlertDialogShowTask) o).dialog : null;
    }

}
