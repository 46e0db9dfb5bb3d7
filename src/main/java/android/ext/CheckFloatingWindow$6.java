/*
 * Runnable that builds an AlertDialog from its stored builder, shows it through both
 * DialogCalls.show and WidgetCalls.show, and logs any throwable from those steps as a warning with
 * a decoded message.
 */
package android.ext;

import L.Mx.DialogCalls;

import JaldeRel.socket.DialogFactory;

import android.app.AlertDialog;
import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;

import lasm.ArgPacker;

import luaj.compiler.WindowCalls;

import app.crypto.GuardedCalls;

class CheckFloatingWindow$6
  implements Runnable
{
  // Lookup table passed to the string decoder below.
  private static final short[] KEY_TABLE = {510, 511, 510, 510, 507, 397, 510, 397, 510, 504, 510, 510};
  final CheckFloatingWindow owner;
  private final AlertDialog.Builder builder;

  CheckFloatingWindow$6(CheckFloatingWindow window, AlertDialog.Builder builder)
  {
    owner = window;
    this.builder = builder;
  }

  public static short[] keyTable()
  {
    // Hands out KEY_TABLE only while LengthGate.state() is zero or below.
    return LengthGate.state() <= 0 ? KEY_TABLE : null;
  }

  public static AlertDialog.Builder builderOf(Object o)
  {
    // The builder is returned only while WindowCalls.level() is zero or below; otherwise null goes
    // to DialogFactory.create.
    return WindowCalls.level() <= 0 ? ((CheckFloatingWindow$6) o).builder : null;
  }

  @Override
  public void run()
  {
    try
    {
      AlertDialog dialog = DialogFactory.create(builderOf(this));
      DialogCalls.show(dialog);
      WidgetCalls.show(dialog);
    }
    catch (Throwable e)
    {
      byte[] bs = {118, 82, 13, 88, 81, 93, 16, 64, 12, 91, 67, 25, 86, 95, 11, 85, 64, 25, 84, 90, 5, 88, 91, 94};
      short[] ss = keyTable();
      int i = 0x1aaa8c ^ IntXorHelper.toInt(GuardedCalls.state());
      // The message comes from one byte array decoded with a KeyReader slice whose bounds are
      // constants XORed with state values; the throwable is logged with it.
      LogWarnCalls.logWarning(ByteArrayDecoder.decode(bs,
          ArgPacker.pack(KeyReader.slice(ss, 0x1ab644 ^ IntXorHelper.toInt(IntXorHelper.mode()),
          0xdc0a ^ IntXorHelper.toInt(WidgetCalls.seed()), i)), -25509), e);
    }
  }
}
