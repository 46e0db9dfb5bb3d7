/*
 * Gathers the errors that WidgetCalls.errorOf finds on three sources: StateSource's instance,
 * SocketViews' instance and AppState's Context. It writes them into one text with an errorLevel
 * code and shows that text through SocketText.show. If any error was found, the text also becomes
 * a RuntimeException sent to CanvasReports.report. On API 19 and up the errors are attached to it
 * as suppressed exceptions; on older versions their stack traces are appended to the message.
 */
package android.ext;

import L.Mx.MxCodec;

import JaldeRel.AppState;
import JaldeRel.Builders;
import JaldeRel.canvas.CanvasCodec;
import JaldeRel.canvas.CanvasReports;
import JaldeRel.socket.SocketErrors;
import JaldeRel.socket.SocketIterators;
import JaldeRel.socket.SocketText;
import JaldeRel.socket.SocketViews;

import android.annotation.TargetApi;
import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.internal.InternalSeeds;
import android.lang.Ints;
import android.lang.LangCodec;
import android.menu.Appender;

import java.util.ArrayList;
import java.util.Iterator;

import lasm.Conversions;

import luaj.Suppressions;
import luaj.compiler.CompilerSeeds;
import luaj.compiler.Services;
import luaj.lib.LibCodec;
import luaj.lib.LibLog;

import app.crypto.EditTexts;
import app.crypto.NpKeys;
import app.crypto.NpStrings;
import app.crypto.Reporting;
import app.crypto.StateSource;

class ErrorReportTask implements Runnable {

    @TargetApi(19)
    @Override
    public void run() {
        ArrayList<Throwable> errors = new ArrayList<Throwable>();
        StringBuilder stringBuilder_ = new StringBuilder();
        byte[] bs = {119,11,92,70,84,27,64,68,91,92,87,12,26,68,83,81,69,67,25,68};
        short[] ss = dataOf();
        int i1 = 0x1aba82^Ints.toInt(EditTexts.seed());
        // Four decrypted labels alternate with the string forms of the three sources, and the last
        // label comes right before the errorLevel number.
        Appender.append(stringBuilder_,SocketText.decrypt(bs,Conversions.toKey(CanvasCodec.decode(ss,0x1ab2c5^Ints.toInt(CanvasReports.seed()),0x1ac1ab^Ints.toInt(ExitCalls.seed()),i1)),false,true));
        Appender.append(stringBuilder_,Conversions.valueOf(StateSource.instance()));
        byte[] bs1 = {95,21,88,69,22,22,73,21};
        short[] ss1 = dataOf();
        int i2 = 0x1ac880^Ints.toInt(CompilerSeeds.salt());
        Appender.append(stringBuilder_,SocketText.decrypt(bs1,Conversions.toKey(MxCodec.decode(ss1,0x1aaf96^Ints.toInt(NpKeys.seed()),0x1aba8d^Ints.toInt(InternalSeeds.seed()),i2)),false,false));
        Appender.append(stringBuilder_,Conversions.valueOf(SocketViews.instance()));
        byte[] bs2 = {95,22,0,80,85,66,73,22};
        short[] ss2 = dataOf();
        int i3 = 0x1aab4f^Ints.toInt(OverlayDialogCalls.seed());
        Appender.append(stringBuilder_,DialogTools.decrypt(bs2,Conversions.toKey(LogWarnCalls.slice(ss2,0x1aa77b^Ints.toInt(EditTexts.salt()),0x1ac8c5^Ints.toInt(SeedTools.seed()),i3)),-1.988164E9f));
        Appender.append(stringBuilder_,Conversions.valueOf(AppState.getContext()));
        byte[] bs3 = {89,19,85,5,81,18,79,19};
        short[] ss3 = dataOf();
        int i4 = 0x1ab43a^Ints.toInt(Reporting.salt());
        Appender.append(stringBuilder_,SocketText.decrypt(bs3,Conversions.toKey(TextTools.decode(ss3,0x1aaae1^Ints.toInt(LibCodec.seed()),0x1ac20c^Ints.toInt(Services.salt()),i4)),false,false));
        // errorLevel is a decimal code: units for StateSource, tens for SocketViews, hundreds for
        // the Context. It starts at 1 and falls to 0 only if StateSource has no error. Example:
        // errors from StateSource and the Context give 1 + 100 = 101, and an error from
        // SocketViews alone gives 0 + 10 = 10.
        int errorLevel=1;
        Throwable t1 = WidgetCalls.errorOf(StateSource.instance());
        if (t1 != null) {
            CollectionTools.add(errors,t1);
        } else {
            errorLevel=0;
        }
        t1 = WidgetCalls.errorOf(SocketViews.instance());
        if (t1 != null) {
            errorLevel=errorLevel+10;
            CollectionTools.add(errors,t1);
        }
        // A null Context is skipped before errorOf is called and adds nothing to errorLevel.
        if (AppState.getContext() != null) {
            t1=WidgetCalls.errorOf(AppState.getContext());
            if (t1 != null) {
                errorLevel=errorLevel+100;
                CollectionTools.add(errors,t1);
            }
        }
        CanvasReports.appendInt(stringBuilder_,errorLevel);
        String s=Builders.build(stringBuilder_);
        if (errorLevel > 0) {
            RuntimeException e;
            // Throwable.addSuppressed exists from API 19, which matches the @TargetApi(19) on run;
            // older devices get the traces folded into the message instead.
            if (SdkInfo.sdkInt() >= 19) {
                e = new RuntimeException(s);
                for (Iterator it=OverlayDialogCalls.iterator(errors);CollectionTools.hasNext(it);) {
                    Suppressions.addSuppressed(e,(Throwable) SocketIterators.next(it));
                }
            } else {
                // Each pass rebuilds s as the old text plus a decrypted separator and one error's
                // stack trace, so two errors give report, separator, trace, separator, trace.
                for (Iterator it=OverlayDialogCalls.iterator(errors);CollectionTools.hasNext(it);) {
                    t1=(Throwable) SocketIterators.next(it);
                    StringBuilder builder = new StringBuilder(NpStrings.valueOf(s));
                    byte[] bs4 = {110,98,71,72,65,4,23,66,87,92,9,65};
                    short[] ss4 = dataOf();
                    int i5 = 0xdaab^Ints.toInt(LangCodec.seed());
                    s=Builders.build(Appender.append(Appender.append(builder,DialogTools.decrypt(bs4,Conversions.toKey(KeyTools.decode(ss4,0x1aafad^Ints.toInt(LibLog.salt()),0x1abead^Ints.toInt(DialogTools.salt()),i5)),2.7279898E8f)),SocketErrors.stackTrace(t1)));
                }
                e = new RuntimeException(s);
            }
            CanvasReports.report(Reporting.target(),e,false);
        }
        // The text is shown whether or not anything was reported. On older devices it includes the
        // appended traces; on API 19 and up it does not.
        SocketText.show(s);
    }

    private static final short[] data = new short[]{3221,3216,3216,3218,3221,3300,3221,3300,3221,3222,3216,3300,2704,2704,2709,2707,2709,2708,2709,2785,2704,2705,2709,2787,3201,3201,3204,3201,3201,3319,3204,3213,3204,3206,3201,3318,1901,1899,1896,1896,1896,1822,1901,1819,1896,1903,1896,1818,1789,1789,1784,1786,1784,1673,1784,1784,1784,1785,1789,1776};

    /**
     * Gives the shared table while SocketText.flag() is non-negative, otherwise null; all five
     * label decryptions draw on it.
     */
    public static short[] dataOf() {
        return SocketText.flag() >= 0 ? data  :  null;
    }

}
