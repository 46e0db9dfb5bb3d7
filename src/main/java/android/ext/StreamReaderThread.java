package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.ResourceDecoder;
import android.fix.FileGate;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.io.IOException;
import java.util.concurrent.Exchanger;

import app.crypto.RuntimeHelper;
import app.crypto.StringUtils;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

/**
 * Reads packages from the manager's {@link InOut} and dispatches them.
 * 
 */
class StreamReaderThread extends DaemonThread {

	final DaemonManager manager;
	private static final short[] TABLE = new short[]{539,539,539,538,542,623,539,617,542,543,539,618,603,594,606,603,603,557,603,558,603,605,606,595};
	StreamReaderThread(final DaemonManager manager, final String name) {
		super(name);
		this.manager = manager;
	}
	/**
	 * Dispatches the received data.
	 * 
	 * @param bytes the bytes to dispatch
	 * @throws IOException
	 */
	private void dispatch(final byte[] bytes) throws IOException {
		// Needs at least two bytes, or this throws. A package starting 20, 0 goes to the exchanger
		// on this thread. Any other package is written later on the handler's thread.
		if (bytes[0] == 20 && bytes[1] == 0) {
			offer(bytes);
		} else {
			DispatchHelpers.post(DispatchHelpers.getHandler(), new ByteWriterTask(this,bytes));
		}
	}

	/**
	 * Offers the specified package.
	 * 
	 * @param bytes the package data
	 */
	private void offer(final byte[] bytes) {
		// Any failure other than an interrupt is reported, and the package is dropped.
		try{
			final Exchanger exchanger = getExchanger (  getManager ( this));
			// Loops only while isStopped reports no interrupt. Each check clears the interrupt
			// flag.
			while (!isStopped()) {
				try {
					MenuCompatUtils.exchange(exchanger, bytes, 500L, MenuHelper.getTimeUnit());
					return;
				} catch (final InterruptedException e) {
				}
			}
		}catch(Throwable e){
			final byte[] encoded =  new byte[]{89,83,11,87,10,86,124,87,8,92,20,74,120,70,0,94,70,85,80,91,9,86,2};
		ResourceDecoder.report (  ObfuscatedHelpers.decodeString(encoded, ArgPacker.pack(RuntimeHelper.decodeShorts (  TABLE,0x1AAF7E ^ IntXorHelper.decodeInt(CompatCalls.getSeed ( )),0x1ABA53 ^ IntXorHelper.decodeInt(CompilerUtils.getSeed ( )),0X1AC341 ^ IntXorHelper.decodeInt(FileGate.getKey ( )))), true, true), e);
		
		}
		
	}

	
	@Override
	public void run() {

		final InOut in = getInOut (getManager ( this));
		try{
			while (!isStopped()) {
				
				final byte[] bytes = ( StringUtils.readBytes(in));
				// Cleared after each read that returns, so lastError holds only the failure that
				// ended the loop.
				DaemonManager.lastError = null;

				// A null read is skipped, and the loop keeps reading.
				if (bytes != null) {
					dispatch(bytes);
				}
			}
		}catch(final Throwable e){
			
			ResourceDecoder.report ( CompatBridge.encodeMessage (new byte[]{106,6,86,82,20,4,74,17,88,68}, ArgPacker.pack(MenuHelper.decodeShorts (  TABLE,0xdc13 ^ IntXorHelper.decodeInt (LuaSupport.getSeedA ()),0x1ac20d ^ IntXorHelper.decodeInt (CharSeqGate.getSeedB ()),0x1ab0a8 ^ IntXorHelper.decodeInt (ByteArrayDecoder.getSeed ( ))) ), 4.5960464E8F), e);
			// Kept for later inspection. It is only cleared by the next read that returns.
			DaemonManager.lastError = IntXorHelper.wrapError(e);

			
		// After any failure, reading ends, and the manager is stopped on the handler's thread.
		DispatchHelpers.post(DispatchHelpers.getHandler(), new ManagerStopTask(this));
		}
			
	}

	/**
	 * The cast is unchecked. An argument that is not a StreamReaderThread throws
	 * ClassCastException.
	 */
	public static DaemonManager getManager ( final Object reader) {
		return ((StreamReaderThread) reader).manager;
	}

	public static Exchanger getExchanger ( final Object manager) {
		return ((DaemonManager) manager).exchanger;
	}

	public static InOut getInOut ( final Object manager) {
		return ((DaemonManager) manager).inOut;
	}

	/**
	 * Checks and clears the interrupted state of the current thread.
	 */
	public static boolean isStopped ( ) {
		// Thread.interrupted tests the calling thread, not necessarily this reader, and clears the
		// flag. A second call in a row returns false.
		return interrupted();
	}

}
