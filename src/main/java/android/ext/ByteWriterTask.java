package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;

import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.internal.ApiGateway;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;

import app.crypto.CompatUtils2;

import java.io.IOException;

import lasm.ArgPacker;

/**
 * A {@link Runnable} to be executed to write package data.
 * 
 */
class ByteWriterTask implements Runnable {

	final StreamReaderThread reader;
	private final byte[] bytes;
	private static final short[] TABLE = new short[]{2715,2715,2718,2717,2718,2799,2718,2794,2718,2718,2718,2795};

	ByteWriterTask(final StreamReaderThread reader, final byte[] bytes) {
		this.reader = reader;
		this.bytes = bytes;
	}
	private static void write(final DaemonManager manager,final byte[] bytes) throws IOException {
		manager.write(bytes);
	}
	
	@Override
	public void run() {
		// Posted by the reader, so this write runs on the handler's thread instead of the reading
		// loop. Only IOException is caught here. Other exceptions propagate to the handler.
		try {
			
			write(getManager (getReader (  )),getBytes (  ));
		} catch (final IOException e) {
			final String ret = ByteArrayDecoder.decode(new byte[]{34,81,91,89,87,83,68,64,64,90,81,82,23,67,18,88,87,68,23,81,85,80,8,23}, ArgPacker.pack(CompatUtils2.decodeShorts (  TABLE,0x1AB2C7 ^ IntXorHelper.decodeInt (AppHelperC.getSeedB ()),0x1AC62B ^ IntXorHelper.decodeInt (ApiGateway.getSeedC ()),0x1AC264 ^ IntXorHelper.decodeInt (AppHelperC.getSeedA ()))), 9910);
           // The report adds the package's first byte and its length. An empty array would throw
           // here, inside the catch.
           ResourceDecoder.report (  CompatHelper.toText(IntToString.append(JaldeRel.socket.CompatHelper.appendChar(IntToString.append(new StringBuilder(ret), getBytes (  )[0]), ' '), getBytes (  ).length)), e);
			
		}
	}
	
	/**
	 * Gets the package data to write
	 * 
	 * @return the data
	 */
	public   byte[] getBytes ( ) {
		return bytes;
	}
	
	
	public   StreamReaderThread getReader ( ) {
		return reader;
	}

	public static DaemonManager getManager ( final Object reader) {
		// Delegates, so the reader's manager field is read in one place.
		return StreamReaderThread.getManager(reader);
	}

}
