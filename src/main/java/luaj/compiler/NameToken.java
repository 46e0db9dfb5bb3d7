/*
 * Stores a name with two integer positions and a short kind code, and renders them as text.
 * describe starts with a decoded label and the name. It then adds three more decoded labels, each
 * followed by the line, the index and the kind, and closes with ']'. Each label is decoded from
 * its own byte array with a slice of the shared keys table. The getters read a field only when
 * their helper check passes, and otherwise return null or 0.
 */
package luaj.compiler;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.AppHelpers;

import android.app.Casts;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.ExtHelper;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaString;
import luaj.lib.LuaHelpers;

import app.crypto.SeedSource;
import app.crypto.SeedProvider;

/** Holds a name together with two positions and a kind code. */
class NameToken {
   /** The name. */
   LuaString text;

   /** The first position. */
   int line;

   /** The second position. */
   int index;

   /** The kind code. */
   short kind;


   /**
    * The caller's type argument becomes the kind field unchanged.
    */
   public NameToken(LuaString text, int line, int index, short type) {
      this.text = text;
      this.line = line;
      this.index = index;
      this.kind = (short)type;
   }

   /** Builds a bracketed description from decoded labels and the field values. */
   public String describe() {
      // The label bytes are decoded with a slice of the keys table whose start, length and mask
      // come from constants xored with masked helper keys.
      byte[] _b={0x74,0x04,0x5B,0x5C,0x5F,0x05,0x5D,0x16,0x5A,0x19,0x68,0x0F,0x59,0x08,0x5C,0x04};
      short[] _k=NameToken.getKeys();
      int _x=0x1aa7f8^IntXorHelper.mask(HandlerTools.key());
      String _o=CodecHelpers.decode(_b,ArgPacker.pack(MenuCompatUtils.slice(_k,0x1aaf41^IntXorHelper.mask(ByteArrayWriter.key()),0x1aba93^IntXorHelper.mask(SeedSource.key()),_x)),1395636063L);
      // The name follows the first label directly, with no separator added here.
      StringBuilder _r=ByteArrayDecoder.append(new StringBuilder(_o),NameToken.getText(this));
      byte[] _b1={0x1E,0x15,0x14,0x55,0x0C};
      short[] _k1=NameToken.getKeys();
      _x=0x1aa951^IntXorHelper.mask(Casts.key());
      _o=CodecHelpers.decode(_b1,ArgPacker.pack(ExtHelper.slice(_k1,0x1aaecd^IntXorHelper.mask(SocketHelper.key()),0xdc6f^IntXorHelper.mask(ByteArrayDecoder.key()),_x)),1800103694L);
      // The second label goes before the line number, which is appended as decimal text.
      _r=IntToString.appendInt(MenuHelper.append(_r,_o),NameToken.getLine(this));
      byte[] _b2={0x1D,0x19,0x08,0x5D,0x0D,0x04,0x0C};
      short[] _k2=NameToken.getKeys();
      _x=0xdfa8^IntXorHelper.mask(IntXorHelper.key());
      // This label goes through a different decode helper, with a false flag and no long seed.
      _o=MenuCompatUtils.decodeText(_b2,ArgPacker.pack(AppHelpers.slice(_k2,0x1ac912^IntXorHelper.mask(SocketUtils.key()),0x1ab2cf^IntXorHelper.mask(ByteArrayDecoder.salt()),_x)),false);
      // The index follows its own label in the same way.
      _r=IntToString.appendInt(MenuHelper.append(_r,_o),NameToken.getIndex(this));
      byte[] _b3={0x1E,0x45,0x58,0x05,0x5A,0x47,0x44,0x04,0x44,0x59};
      short[] _k3=NameToken.getKeys();
      _x=0x1aaeaa^IntXorHelper.mask(LuaHelpers.key());
      _o=ObfuscatedHelpers.decodeText(_b3,ArgPacker.pack(ResourceDecoder.slice(_k3,0x1ac58d^IntXorHelper.mask(SeedProvider.key()),0x1ab68f^IntXorHelper.mask(SocketUtils.salt()),_x)),false,false);
      // The kind is widened to int and appended as decimal text.
      _r=IntToString.appendInt(MenuHelper.append(_r,_o),NameToken.getKind(this));
      // The closing bracket ends the text, whatever labels were decoded before it.
      return CompatHelper.finish(JaldeRel.socket.CompatHelper.appendChar(_r,']'));
   }
   /**
    * Returns the name only when LuaHelpers.guard() is at most zero, and null otherwise.
    */
   public static LuaString getText(Object r){return(LuaHelpers.guard()<=0)?((NameToken)r).text:null;}
   public static int getLine(Object r){return(StringDecoder.check()<=0)?((NameToken)r).line:0;}
   public static int getIndex(Object r){return(BufferReverser.check()<=0)?((NameToken)r).index:0;}
   /**
    * This getter is the only one here that requires a non-negative check; a failing check gives
    * kind 0.
    */
   public static short getKind(Object r){return(AppHelperUtils.check()>=0)?((NameToken)r).kind:(short)0;}
   public static short[] getKeys(){return(IntToString.check()<=0)?keys:null;}
   /**
    * All four label decodes in describe slice this one table; only the slice bounds and masks
    * differ.
    */
   private static final short[] keys={2120,2113,2125,2126,2120,2121,2120,2121,2120,2121,2125,2112,377,378,377,383,380,266,377,268,377,378,377,376,998,998,998,919,995,917,998,917,995,999,995,1006,1349,1350,1344,1347,1349,1328,1344,1334,1349,1335,1349,1332};
}
