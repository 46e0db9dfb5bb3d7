/*
 * Signs data by hashing it with a MessageDigest and passing a DigestInfo encoding of the hash,
 * together with a private key, through a Cipher. The constructor creates both objects from
 * algorithm names it decodes at run time. init sets the cipher to encrypt with the key, the update
 * overloads feed the digest, and doFinal returns the cipher output. Each field is read through a
 * static getter that returns either the field or null, depending on an outside guard value.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.BufferReverser;

import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.MenuCompatUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import lasm.ArgPacker;

import luaj.compiler.CipherUpdateCalls;
import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;

import app.crypto.CallHelpers;
import app.crypto.GuardedCalls;
import app.crypto.ScriptHelper;

public class DigestSigner {
    /**
     * Salt table for both decodeShorts calls in the constructor; both key strings derive from it,
     * so changing any entry changes both decoded algorithm names.
     */
    private static final short[] KEY_SHORTS = {
            0xb14, 0xb13, 0xb11,
            0xb15, 0xb11, 0xb67,
            0xb11, 0xb10, 0xb11,
            0xb12, 0xb11, 0xb11,
            0xa6c, 0xa6b, 0xa6c,
            0xa69, 0xa69, 0xa18,
            0xa69, 0xa1d, 0xa69,
            0xa6f, 0xa69, 0xa1d
    };

    /**
     * Returns the table only when LogWarnCalls.flag() is zero or negative; otherwise null is what
     * reaches decodeShorts.
     */
    public static short[] getKeyShorts(){
        return LogWarnCalls.flag() <= 0 ? KEY_SHORTS : null;
    }
    MessageDigest digest;
    Cipher cipher;
    // headerBytes, tagBytes and sepBytes form the DER DigestInfo prefix for a SHA-1 digest
    byte[] headerBytes = {0x30, 0x21};
    /**
     * The 0x21 in headerBytes is 33, which equals these 11 bytes plus the 2 of sepBytes plus the
     * 20 digest bytes that 0x14 announces, so a digest of another length would not match the
     * header.
     */
    byte[] tagBytes = new byte[]{0x30, 0x9, 0x6, 0x5, (byte)0x2b, 0xe, 0x3, 0x2, 0x1a, 0x05, 0x00};
    byte[] sepBytes = new byte[]{0x4, 0x14};
    public DigestSigner() throws IOException, NoSuchAlgorithmException, NoSuchPaddingException {
        byte[] decodeBytes1 = new byte[] {0x30, 0x7f, 0x76, 0x08};
        short[] salts1 = getKeyShorts();
        int seed1 = 0xd7a2 ^ IntXorHelper.toInt(SpanCalls.seed());
        // The key string is built from the salt table and three seeds, each a constant XORed with
        // an outside seed value; the name decoded with it selects the MessageDigest algorithm.
        String keyStr1 = ArgPacker.newString(
                HandlerTools.decodeShorts(salts1,
                        0x1aa7b9 ^ IntXorHelper.toInt(ApiBridge.seedValue()),
                        0x1ab2b3 ^ IntXorHelper.toInt(DispatchHelpers.seedValue()),
                        seed1));
        this.digest = ArgPacker.getDigestInstance(CodecHelpers.decode(decodeBytes1, keyStr1, -2095706115L));

        byte[] decodeBytes2 = new byte[] {0x31, 0x30, 0x73, 0x1a, 0x71, 0x77, 0x21, 0x4c, 0x62, 0x7e, 0x77, 0x67, 0x52, 0x33, 0x53, 0x51, 0x50, 0x5d, 0x0d, 0x04};
        short[] salts2 = getKeyShorts();
        int seed2 = 0x1ab45f ^ IntXorHelper.toInt(IntToString.seedValue());
        // Same scheme as above but through CastHelper and GuardedCalls; the resulting name selects
        // the Cipher transformation.
        String keyStr2 = ArgPacker.newString(
                CastHelper.decodeShorts(salts2,
                        0xdcd2 ^ IntXorHelper.toInt(BufferReverser.seedValue()),
                        0x1ab9c5 ^ IntXorHelper.toInt(IntXorHelper.seedValue()),
                        seed2));
        this.cipher = HandlerTools.getCipherInstance(GuardedCalls.decode(decodeBytes2, keyStr2, -1.519655718E09));
    }

    /**
     * Must be called before doFinal, because the constructor only creates the cipher and never
     * initialises it.
     */
    public void init(PrivateKey privateKey) throws InvalidKeyException {
        WidgetCalls.init(getCipher(this), Cipher.ENCRYPT_MODE, privateKey);
    }

    /**
     * Returns this instance's cipher only when ScriptHelper.guardValue() is positive, otherwise
     * null; the other field getters follow the same pattern, each with its own guard and
     * comparison.
     */
    public static Cipher getCipher(Object ds){
        return ScriptHelper.guardValue()>0?((DigestSigner) ds).cipher:null;
    }
    // Feeds the DigestInfo prefix and the digest to the cipher.
    public byte[] doFinal() throws BadPaddingException, IllegalBlockSizeException {
        // The header, tag and separator must go in before the digest bytes, so that the cipher
        // receives the DigestInfo fields in DER order.
        CipherUpdateCalls.update(getCipher(this),getHeaderBytes(this));
        CipherUpdateCalls.update(getCipher(this), getTagBytes(this));
        CipherUpdateCalls.update(getCipher(this), getSepBytes(this));
        CipherUpdateCalls.update(getCipher(this), ScriptHelper.digest(getDigest(this)));
        return WindowCalls.doFinal(getCipher(this));
    }
    /**
     * Can be called any number of times before doFinal; only the digest sees the data, and the
     * cipher receives the hash in doFinal.
     */
    public void update(byte[] data) {
        ArgPacker.updateDigest(getDigest(this), data);
    }

    public static byte[] getHeaderBytes(Object ds){
        return OverlayDialogCalls.flag()>0?null:((DigestSigner) ds).headerBytes;
    }

    public static byte[] getSepBytes(Object ds) {
        return CallHelpers.guardValue()>=0?((DigestSigner) ds).sepBytes:null;
    }

    public static byte[] getTagBytes(Object ds){
        return CastHelper.guardValue()<0?((DigestSigner) ds).tagBytes:null;
    }
    public static MessageDigest getDigest(Object ds){
        return AppUtils.guardValue()<0?((DigestSigner) ds).digest:null;
    }
    /**
     * Hashes only the len bytes of input that start at offset.
     */
    public void update(byte[] input, int offset, int len) {
        MenuCompatUtils.updateDigest(getDigest(this), input, offset, len);
    }
}
