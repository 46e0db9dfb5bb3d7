/*
 * Compiles a chunk from an input stream into a Prototype and interns the strings met along the
 * way. compile joins a LexState and a new FuncState, parses the stream through load, gives the
 * FuncState a Prototype that records the chunk name as its source, links the two states, and
 * reports two end-state checks through setFlag. The internText overloads all reach intern through
 * internFor. intern shares one Hashtable per compiler instance. Each static accessor reads its
 * field only when its own helper check passes, and otherwise returns null or 0.
 */
package luaj.compiler;

import L.Mx.CompatHelper;

import JaldeRel.canvas.ApiBridge;

import android.app.Casts;
import android.ext.CodecHelpers;
import android.ext.CastHelper;
import android.fix.ByteArrayWriter;
import android.lang.HandlerTools;
import android.menu.MenuCompatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import luaj.LuaString;
import luaj.Prototype;
import luaj.lib.LibHelpers;

import app.crypto.CompatUtils;
import app.crypto.StringUtils;
import app.crypto.CountGuard;
import app.crypto.RuntimeHelper;

/** Compiles a chunk into a Prototype and interns strings. */
class ChunkCompiler {
   int level;

   /** Passes a condition on to LuaC. */
   public static void setFlag(boolean value) {
      // LuaC is updated only when CompilerUtils.check() is non-negative, so a negative result
      // drops the value.
      if (CompilerUtils.check() >= 0) {
         LuaC.update(value);
      }

   }

   /** Intern table used by {@link #intern}. */
   private Hashtable table = new Hashtable();

   protected ChunkCompiler() {
   }

   public LuaString internText(String text) {
      return ChunkCompiler.internFor(this, CastHelper.toLuaString(text));
   }

   public LuaString internText(LuaString value) {
      return ChunkCompiler.internFor(this, value);
   }

   /**
    * Keeps the first instance seen for each string: a match is returned, and a new string is
    * stored mapped to itself. Two separate but equal LuaStrings for "x" therefore both come back
    * as the first one.
    */
   public LuaString intern(LuaString modid) {
      LuaString original = modid;
      LuaString found = (LuaString)CompatHelper.lookup(ChunkCompiler.tableOf(this), modid);
      if(found == null) {
         LibHelpers.put(ChunkCompiler.tableOf(this), modid, modid);
         found = original;
      }

      return found;
   }

   /**
    * The FuncState must be attached to the LexState before load, because parsing reads it from
    * there; the Prototype and its source are filled in only after parsing returns.
    */
   Prototype compile(InputStream stream, String chunkname) throws IOException {
      LexState lexState = new LexState(this, stream);
      FuncState funcState = new FuncState();
      lexState.funcState = funcState;
      ChunkCompiler.load(lexState, this, LuaSupport.chunkId(stream), stream, Casts.toLuaString(chunkname));
      funcState.proto = new Prototype();
      ChunkCompiler.protoOf(funcState).source = Casts.toLuaString(chunkname);
      CodecHelpers.link(lexState, funcState);
      // Passes true when the function state has no parent, that is, when it is the outermost
      // function.
      ChunkCompiler.setFlag(ChunkCompiler.funcStateOf(funcState) == null);
      // Passes true when there is no lexer context, or when its depth, count and flag are all
      // zero.
      ChunkCompiler.setFlag(ChunkCompiler.lexContextOf(lexState) == null || ChunkCompiler.depthOf(ChunkCompiler.lexContextOf(lexState)) == 0 && ChunkCompiler.countOf(ChunkCompiler.lexContextOf(lexState)) == 0 && ChunkCompiler.flagOf(ChunkCompiler.lexContextOf(lexState)) == 0);
      return ChunkCompiler.protoOf(funcState);
   }
   public String passThrough(String r){return r;}
   public static Hashtable tableOf(Object r){return(CountGuard.count()>0)?((ChunkCompiler)r).table:null;}
   public static Prototype protoOf(Object r){return(HandlerTools.check()<0)?((FuncState)r).proto:null;}
   public static int depthOf(Object r){return(MenuCompatUtils.check()<0)?((LexContext)r).depth:0;}
   /**
    * Parsing runs only when CompatUtils.guard() is at most zero; otherwise load does nothing, and
    * compile still goes on with an empty FuncState.
    */
   public static void load(Object r,Object r1,int r2,Object r3,Object r4){if(CompatUtils.guard()<=0)((LexState)r).parse((ChunkCompiler)r1,r2,(InputStream)r3,(LuaString)r4);}
   public static int flagOf(Object r){return(StringUtils.check()>0)?((LexContext)r).flag:0;}
   public static FuncState funcStateOf(Object r){return(CompatUtils.guard()<0)?((FuncState)r).parent:null;}
   public static LexContext lexContextOf(Object r){return(RuntimeHelper.check()<=0)?((LexState)r).context:null;}
   /**
    * When the check fails, this returns null and intern is not called at all.
    */
   public static LuaString internFor(Object r,Object r1){return(ByteArrayWriter.check()<=0)?((ChunkCompiler)r).intern((LuaString)r1):null;}
   public static int countOf(Object r){return(ApiBridge.check()<0)?((LexContext)r).count:0;}
}
