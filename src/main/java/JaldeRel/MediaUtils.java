/*
 * Android helpers for images, shell commands and the display. Drawables are painted into new
 * bitmaps, images are fetched over HTTP, and shell commands run with standard and error output
 * gathered into one string, using reader charsets decoded from TABLE via selectTable. load hands a
 * path to LoadTask, and closeStream routes stream closing through closeQuietly.
 */
package JaldeRel;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.StreamHelpers;

import android.app.DrawableSizes;
import android.content.Context;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.CompatBridge;
import android.fix.FileGate;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.FutureTask;

import lasm.ThreadPolicies;
import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.ProcessLauncher;
import app.crypto.CallHelpers;
import app.crypto.ScriptHelper;
import app.crypto.CoreHelpers;

public class MediaUtils {

    /**
     * Source for the two charset names decoded in runCommand; selectTable returns it only when
     * StringDecoder.mode() is negative.
     */
    private static final short[] TABLE = new short[]{2075, 2074, 2078, 2073, 2075, 2074, 2075, 2153, 2078, 2074, 2078, 2152, 2821, 2819, 2816, 2823, 2821, 2928, 2816, 2929, 2816, 2818, 2816, 2829};
	/**
	 * Null is skipped and any close failure is swallowed, so cleanup in a finally block can't
	 * replace the exception already being thrown.
	 */
	private static void closeQuietly(Closeable c) {if (c != null)try {IntToString.close(c);} catch (Exception e) {}}

    public static Bitmap drawableToBitmap(Drawable drawable) {  
        //取drawable的长宽  
        int w = SocketHelper.getIntrinsicWidth(drawable);
        int h = DrawableSizes.getIntrinsicHeight(drawable);
        //取drawable的颜色格式  
        Bitmap.Config config =  
			AddressGate.getOpacity(drawable) != PixelFormat.OPAQUE ? CompatHelper.getBestConfig() : ApiCallHelper.getDefaultConfig();
        //建立对应bitmap  
        Bitmap bitmap = ObfuscatedHelpers.createBitmap(w, h, config);  
        //建立对应bitmap的画布  
        Canvas canvas = new Canvas(bitmap);  
        // Bounds must match the bitmap's size, or draw would paint at whatever bounds the drawable
        // had before, leaving part of the bitmap empty or clipped.
        BufferAccess.setBounds(drawable, 0, 0, SocketHelper.getIntrinsicWidth(drawable), DrawableSizes.getIntrinsicHeight(drawable));  
        //把drawable内容画到画布中  
        CanvasTable.draw(drawable,canvas);  
        return bitmap;  
    } 
	
	/**
	 * Runs command through the shell with file as working directory and returns standard output
	 * followed by error output; any failure is thrown after the readers are closed and the process
	 * destroyed.
	 */
	public static String runCommand(String command,File file) throws Exception {
		Process process=null;
		BufferedReader reader1=null,reader2=null;
		StringBuilder sb=new StringBuilder();
		try {
			//取shell
			String shell=SocketHelper.getShell();
			//创建Process
			process=ProcessLauncher.exec(shell,command,null,file);
			//把command交给shell执行然后关闭流
			CodecHelpers.closeOutput(process);
			// Closing the process input first gives the shell end of input, so it runs the command
			// and exits rather than waiting for more.
			InputStream p1=CallHelpers.getInputStream(process);
			byte[] p1bytes={101, 53, 127, 30, 91};
			short[] p1table=selectTable();
			int p1key=0x1aaf34^IntXorHelper.hashOf(IntToString.getKey());
			String p1decoded=ObfuscatedHelpers.decode(p1bytes,ArgPacker.pack(LuaHelpers.slice(p1table,0x1aba86^IntXorHelper.hashOf(LengthGate.getKey()),0x1aa72b^IntXorHelper.hashOf(LuaHelpers.getKey()),p1key)),false,false);
			// The decoded text is the charset name used to turn the standard output bytes into
			// lines.
			reader1=new BufferedReader(new InputStreamReader(p1,p1decoded));
			InputStream p2=StreamHelpers.getErrorStream(process);
			byte[] p2bytes={98, 53, 112, 72, 93};
			short[] p2table=selectTable();
			int p2key=0x1aa1d6^IntXorHelper.hashOf(ObfuscatedHelpers.getKey());
			String p2decoded=ObfuscatedHelpers.decode(p2bytes,ArgPacker.pack(CompatHelpers.slice(p2table,0x1aaf32^IntXorHelper.hashOf(IntToString.getSeed()),0x1ab689^IntXorHelper.hashOf(KeyHolder.getKey()),p2key)),false,false);
			reader2=new BufferedReader(new InputStreamReader(p2,p2decoded));
			//读取command输出结果
			String line;
			// Error output is read on a thread of its own while standard output is read, so a
			// command that fills either pipe can't block; it is added after standard output, so
			// lines from the two streams never interleave in the result.
			final BufferedReader errors=reader2;
			FutureTask<StringBuilder> errorOutput=new FutureTask<>(() -> {
				StringBuilder err=new StringBuilder();
				String errLine;
				while ((errLine = ApiBridge.readLine(errors)) != null) {
					MenuHelper.append(err,errLine);
					StreamHelpers.appendChar(err,'\n');
				}
				return err;
			});
			new Thread(errorOutput).start();
			while ((line = ApiBridge.readLine(reader1)) != null) {
				MenuHelper.append(sb,line);
				StreamHelpers.appendChar(sb,'\n');
			}
			// get waits for the error thread to finish; an exception inside that thread surfaces
			// here as an ExecutionException.
			sb.append(errorOutput.get());
		} 
		finally
		{
			//关闭流和Process
			closeStream(reader1);
			closeStream(reader2);
			if(process!=null)
				ProcessHelper.destroy(process);
		}
		//去掉末尾的\n
		String s=ProcessHelper.toText(sb);
		// Drops the last character, the newline appended after the final line; no output stays empty.
		return MenuHelper.substring(s,0,Math.max(ObjectWrappers.getLength(sb)-1,0));
	}

	public static Context getContext()
	{
	    return ApiGateway.appContext();
	}
	
/**
     * 获取网络图片
     *
     * @param imageUri 图片的网址
     * @return 网络图片的Bitmap形式
     */
    public static Bitmap loadBitmap(String imageUri) {
		// On the main thread StrictMode is relaxed to permitAll so the blocking network read below
		// is allowed there; the relaxed policy stays in place after the call.
		if(CoreHelpers.isMainThread())
		{
			//允许所有线程策略
			HandlerTools.setThreadPolicy(ThreadPolicies.build(LibHelpers.permitAll(new StrictMode.ThreadPolicy.Builder())));
		}
        Bitmap bitmap = null;
        try {
            // 打开
            HttpURLConnection conn = (HttpURLConnection) LuaSupport.openConnection(new URL(imageUri));
            // Timeout in milliseconds: a connect that takes longer than six seconds fails into the
            // catch block and yields null.
            IntXorHelper.setConnectTimeout(conn,6000);
            FileGate.setUseCaches(conn,true);
            IntXorHelper.setFlag(conn,false);
            CompatBridge.connect(conn);
            //得到输入流
            InputStream inputStream = GuardedCalls.getStream(conn);
            //获取资源图片
            bitmap = MenuCompatUtils.decodeStream(inputStream);
            ObjectBridge.closeQuietly(inputStream);
			
        } catch (Exception e) {
            // Any failure, including a malformed URL or an unreachable host, is logged and the
            // method returns the bitmap still null.
            StringDecoder.logError(e);
        }
        return bitmap;
    }
	
	 /**
     * 获取设备屏幕的宽高
     *
     * @return height = [1] width = [0]
     */
    public static int[] getDisplaySize(Context context) {
        DisplayMetrics displayMetrics = CompatUtils.getDisplayMetrics(MenuHelper.getResources(context));
        return new int[]{CompatHelper.getWidthPixels(displayMetrics), SocketUtils.getHeightPixels(displayMetrics)};
    }

	/**
	 * True when the int form of the resolved default equals the int form of the current value.
	 */
	public static boolean checkEqualFlags(){
		int t1 = CompatHelpers.toInt(CoreHelpers.resolve(GuardedCalls.getDefault()));
		int t2 = CompatHelpers.toInt(ScriptHelper.getCurrent());
		return t1 == t2;
	}
	
	public static short[] selectTable(){return StringDecoder.mode()<0?TABLE:null;}
	/**
	 * Streams are closed only while DispatchHelpers.checkState() is zero or less; otherwise they
	 * stay open.
	 */
	public static void closeStream(Object p0){if(DispatchHelpers.checkState()<=0)closeQuietly((Closeable)p0);}
	/**
	 * The path travels in a LoadTask, which is posted through AppHelper and later handed on to the
	 * handler.
	 */
	public void load(String p1){AppHelper.post(new LoadTask(this,p1));}
}
