/*
 * Wraps a number narrowed to a short and renders it as text. describe decodes a label from a byte
 * array and a slice of the shared keys table, appends the value, and closes with ']'. getValue
 * returns the value only when its helper check passes, and 0 otherwise.
 */
package luaj.compiler;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ObfuscatedHelpers;

import android.internal.AppUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.LengthGate;

import lasm.ArgPacker;

import app.crypto.StringUtils;

class ShortKey {
   final short value;

   ShortKey(int value) {
      // Only the low sixteen bits are kept, so 70000 becomes 4464.
      this.value = (short)((short)value);
   }

   /** Builds a bracketed description from a decoded label and the value. */
   public String describe() {
      byte[] _b={0x60,0x58,0x16,0x56,0x5D,0x11,0x55,0x19,0x3F,0x5B,0x5C,0x1A,0x0B};
      short[] _k=ShortKey.getKeys();
      int _x=0x1acf67^IntXorHelper.mask(AppUtils.key());
      // The slice bounds and mask come from constants xored with masked helper keys.
      String _o=ObfuscatedHelpers.decodeText(_b,ArgPacker.pack(ApiGateway.slice(_k,0x1aa762^IntXorHelper.mask(ObfuscatedHelpers.key()),0x1ab6ef^IntXorHelper.mask(LengthGate.key()),_x)),true,false);
      StringBuilder _r=new StringBuilder(_o);
      _r=IntToString.appendInt(_r,ShortKey.getValue(this));
      return CompatHelper.finish(JaldeRel.socket.CompatHelper.appendChar(_r,']'));
   }
   /**
    * When DispatchHelpers.check() is positive, 0 is printed in place of the real value.
    */
   public static short getValue(Object r){return(DispatchHelpers.check()<=0)?((ShortKey)r).value:(short)0;}
   public static short[] getKeys(){return(StringUtils.check()>=0)?keys:null;}
   private static final short[] keys={1658,1661,1658,1547,1663,1545,1658,1547,1658,1547,1663,1544};
}
