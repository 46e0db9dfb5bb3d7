/*
 * Reads the first four bytes of a file and decides whether they mark a recognised format. The
 * header bytes become text, a hash of that text picks at most one of three prefix checks, and each
 * check decodes its expected prefix from a byte blob using a slice of TABLE obtained through
 * selectTable. A header that passes no prefix check falls back to two substring checks, so a file
 * is accepted either by a leading signature or by one of two markers anywhere in its header.
 */
package JaldeRel;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.CanvasBridge;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.AppHelpers;

import android.ext.CodecHelpers;
import android.ext.GuardedCalls;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.fix.ByteArrayWriter;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;

import java.io.FileInputStream;
import java.io.IOException;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;
import luaj.compiler.CompilerState;
import luaj.compiler.LuaSupport;
import luaj.lib.LuaHelpers;

import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.StringSearch;
import app.crypto.ScriptHelper;
import app.crypto.CoreHelpers;
import app.crypto.RuntimeHelper;

public class FileTypeDetector {

    /**
     * Source for every decode in matchesMagic; each call takes a slice of it whose bounds and seed
     * come from XOR-ed key hashes.
     */
    private static final short[] TABLE = new short[]{429, 429, 424, 429, 424, 478, 424, 473, 424, 424, 424, 417, 1013, 1013, 1008, 1014, 1008, 1017, 1008, 899, 1008, 1009, 1013, 897, 1191, 1186, 1186, 1189, 1186, 1238, 1186, 1198, 1186, 1190, 1191, 1237, 2503, 2502, 2498, 2480, 2498, 2499, 2498, 2484, 2503, 2497, 2498, 2498, 2365, 2360, 2365, 2361, 2365, 2365, 2365, 2356, 2365, 2365, 2365, 2357};

	/**
	 * Returns false when the file yields no data or when no check matches; an IOException is
	 * printed, not thrown, and checking goes on.
	 */
	public static boolean matchesMagic(String file)
	{
		byte[] b=new byte[0];
		try
		{
			//读取文件头4字节
			b=new byte[4];
			int size=LuaSupport.read(new FileInputStream(file),b);
			// Only -1 stops the method here; any other count, even a short one, goes on to the
			// checks.
			if(size==-1)return false;
		}
		catch (IOException e)
		{

			LuaHelpers.printStackTrace(e);
		}
		int type=-1;
		String bBytes=CompatHelpers.bytesToString(b);
		// The hash acts as a filter: only a header whose hash equals a case label gets that case's
		// startsWith check.
		switch(ExtHelper.hashOf(bBytes))
		{
			case 1022836569:
			{
				byte[] blob=new byte[]{0, 88, 86, 88, 81, 115, 4, 81};
				short[] s=selectTable();
				int seed=0x1ab214^IntXorHelper.hashOf(SocketUtils.getKey());
				String val=CoreHelpers.decode(blob,ArgPacker.pack(CallHelpers.slice(s,0x1ac25f^IntXorHelper.hashOf(ByteArrayWriter.getKey()),0x1ac988^IntXorHelper.hashOf(CanvasBridge.getKey()),seed)),-1.292622483E09);
				if(RuntimeHelper.startsWith(bBytes,val))
				{
					type=2;
				}
				break;
			}
			case -575475664:
			{
				byte[] blob=new byte[]{93, 1, 12, 7, 85, 124, 81, 15};
				short[] s=selectTable();
				int seed=0x1aa268^IntXorHelper.hashOf(LuaHelpers.getSeed());
				String mects=ObfuscatedHelpers.decode(blob,ArgPacker.pack(AppHelpers.slice(s,0x1ab33f^IntXorHelper.hashOf(CompatUtils.getKey()),0x1ab328^IntXorHelper.hashOf(CompatBridge.getKey()),seed)),false,true);
				if(RuntimeHelper.startsWith(bBytes,mects))
				{
					type=0;
				}
				break;
			}
			case -752121681:
			{
				byte[] blob=new byte[]{0, 0, 12, 8, 6, 7, 7, 15};
				short[] s=selectTable();
				int seed=0x1ab4ee^IntXorHelper.hashOf(CompatUtils.getSeed());
				String mects=CoreHelpers.decode(blob,ArgPacker.pack(DispatchHelpers.slice(s,0x1aabf0^IntXorHelper.hashOf(CompilerUtils.getKey()),0x1abe33^IntXorHelper.hashOf(HandlerTools.getKey()),seed)),4.66256203E08);
				if(RuntimeHelper.startsWith(bBytes,mects))
				{
					type=1;
				}
				break;
			}
		}
		// Types 0 to 2 only record which prefix matched; all three give true.
		switch(type)
		{
			case 0:
			case 1:
			case 2:
			{
				return true;
			}
			default:
			{
				byte[] blob=new byte[]{34, 112, 115, 10, 116, 118};
				short[] s=selectTable();
				int seed=0x1ac4bf^IntXorHelper.hashOf(CompilerState.getKey());
				// Reached only when no prefix matched: the header is accepted if it contains the
				// first decoded marker or, failing that, the second.
				if(StringSearch.indexOf(bBytes,CompatBridge.decode(blob,ArgPacker.pack(ScriptHelper.slice(s,0x1ac50e^IntXorHelper.hashOf(AppHelpers.getKey()),0x1ab64a^IntXorHelper.hashOf(GuardedCalls.getKey()),seed)),1.1848364E09F))==-1)
				{
					byte[] blob2=new byte[]{80, 7, 5, 112};
					short[] s2=selectTable();
					int seed2=0x1ac183^IntXorHelper.hashOf(CastHelper.getKey());
					if(StringSearch.indexOf(bBytes,MenuCompatUtils.decode(blob2,ArgPacker.pack(CastHelper.slice(s2,0x1aabac^IntXorHelper.hashOf(CodecHelpers.getKey()),0x1aa7ae^IntXorHelper.hashOf(HandlerTools.getSeed()),seed2)),false))==-1)
					{
						return false;
					}
				}
				return true;
			}
		}
	}
	/**
	 * TABLE is handed out only while AppHelpers.mode() is zero or negative; otherwise callers get
	 * null.
	 */
	public static short[] selectTable(){return AppHelpers.mode()>0?null:TABLE;}
}
