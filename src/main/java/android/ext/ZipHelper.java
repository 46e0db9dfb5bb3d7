/*
 * Packs a file or directory tree into a zip archive and unpacks an archive into a target
 * directory. zip opens the output and starts the recursion with MenuHelper.addToZip; addToZip
 * writes one entry per file and one per empty directory, and calls MenuHelper.addToZip for each
 * child. Each child's entry path is built from the parent's path, a decoded one-byte string and
 * the child's name. unzip rejects a missing archive, then walks the entries, skipping directories
 * and refusing any path that lands outside the target. Those decoders take their keys from
 * getTable, which returns data only while its guard check passes.
 */
package android.ext;

import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.lib.LuaHelpers;

import app.crypto.CompatUtils;
import app.crypto.GuardedCalls;
import app.crypto.RuntimeHelper;

public class ZipHelper
{
    
    public static void zip(String sourceDir, String toZipFile) throws Exception
    {

        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(toZipFile));

        BufferedOutputStream bos = new BufferedOutputStream(zos);

        File file = new File(sourceDir);

        // A null parent path makes the root entry take the source's own name, so zipping a folder
        // named a gives entries under a.
        String basePath = null;

        MenuHelper.addToZip(zos,bos,file,basePath);

        // The buffered wrapper is closed before the zip stream, so bytes still held in its buffer
        // are pushed into the archive first.
        StringDecoder3.close(bos);

        ApiBridge.close(zos);

    }

    public static void unzip(String zipFile, String targetDir) throws Exception
    {

        File file = new File(zipFile);

        if (!ProxyHelper.exists(file))
        {
            StringBuilder builder = MenuHelper.append(new StringBuilder(), AppUtils.getPath(file));

            // The error text is the archive path followed by a string decoded from these bytes,
            // using a key sliced from the shared table at guard-derived offsets.
            byte[] message = {-42, -80, -28, -124, -66, -27, -42, -81, -29, -122, -119, -44, -44, -127, -23, -121, -97, -6,
                    -43, -91, -52};

            short[] table = getTable();

            int mask = 0x1aae71 ^ IntXorHelper.hash(FileGate.seed());

            String text = CompatHelper.asString(MenuHelper.append(builder,
                    ObfuscatedHelpers.decode(message,
                    ArgPacker.toKey(BufferReverser.sliceTable(table,
                    0x1ac188 ^ IntXorHelper.hash(ResourceDecoder.seed()),
                    0x1ac5ed ^ IntXorHelper.hash(ByteArrayWriter.seed()), mask)), false, false)));

            throw new Exception(text);
        }

        FileInputStream fis = new FileInputStream(file);

        ZipInputStream zis = new ZipInputStream(fis);

        // Appending "." gives a base whose canonical path is the target directory itself, the
        // prefix every extracted file must share.
        File base = new File(targetDir, ".");

        while (true)
        {
            ZipEntry entry = SocketHelper.getNextEntry(zis);

            // Reaching the last entry closes the zip stream, and with it the file stream it wraps.
            if (entry == null)
            {
                zis.close();
                return;
            }

            //目录条目跳过
            if (!GuardedCalls.isDirectory(entry))
            {
                String name = MenuHelper.getName(entry);

                File target = new File(targetDir, name);

                // An entry named ../x under /data/out resolves to /data/x, so it fails this test
                // and nothing is written for it.
                if (!isInside(base, target))
                {
                    throw new IOException("Entry is outside of the target dir: " + name);
                }

                // Only missing files get their parent folders created; an existing file is opened
                // again and overwritten.
                if (!ProxyHelper.exists(target))
                {
                    String parent = ExtHelper.getParent(target);

                    StringDecoder.mkdirs(new File(parent));
                }

                FileOutputStream fos = new FileOutputStream(target);

                BufferedOutputStream bos = new BufferedOutputStream(fos);

                byte[] buf = new byte[1024];

                while (true)
                {
                    int length = LuaBridge.read(zis, buf);

                    if (length == -1)
                    {
                        break;
                    }

                    ArgPacker.write(bos, buf, 0, length);
                    // Flushing after each 1024-byte chunk pushes the data to the file before the
                    // next read.
                    HandlerTools.flush(bos);
                }

                StringDecoder3.close(bos);

                RuntimeHelper.close(fos);
            }
        }

    }

    /**
     * A separator is added to the base so that, for base /data/out, a path in /data/out2 is not
     * accepted as inside it.
     */
    private static boolean isInside(File base, File target) throws IOException
    {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
        {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * parentPath, when given, is already the full entry path for this file; only the root call
     * derives it from the file name.
     */
    public static void addToZip(ZipOutputStream zos, BufferedOutputStream bos, File file, String parentPath) throws IOException{

        String entryPath;

        if (parentPath == null)
        {
            entryPath =  ArgPacker.getName(file);

        }
        else
        {
            entryPath = parentPath;

        }

        if (ObjectWrappers.isDirectory(file))
        {
            File[] paths = ByteArrayWriter.listFiles(file);
            // A null listing is treated as an empty folder, so the folder still gets its own
            // entry.
            if (paths == null)
            {
                paths = new File[0];
            }

            // An empty folder has no file entries to carry its path, so an entry named after the
            // folder plus a decoded suffix is written to keep it in the archive.
            if (paths.length == 0)
            {
                //空文件夹的处理
                CompatUtils.putNextEntry(zos,
                        new ZipEntry(CompatHelper.asString(MenuHelper.append(MenuHelper.append(new StringBuilder(),entryPath),
                        ByteArrayDecoder.decode(
                            new byte[]{22},      ArgPacker.toKey(CompatBridge.sliceTable(getTable(),
                                        IntXorHelper.hash(ArgPacker.seed()) ^ 0x1ab9e6,
                                        IntXorHelper.hash(CompatHelpers.seed()) ^ 0x1aa7ec,IntXorHelper.hash(LuaHelpers.seed()) ^ 0x1aac21)),25090)
                        ))));

            }

            //非空文件夹的处理
            else
            {
                // Each child recurses with its own full entry path, so nested folders build paths
                // such as a, then the separator string, then b.
                for (int i = 0; i < paths.length; i++)
                {
                    File f = paths[i];

                    MenuHelper.addToZip(zos,bos,f,CompatHelper.asString(MenuHelper.append(MenuHelper.append(MenuHelper.append(new StringBuilder(),entryPath),
                    CompatBridge.decode(
                            new byte[]{73},    ArgPacker.toKey(BufferReverser.sliceTable(getTable(),
                                                                        IntXorHelper.hash(FileGate.altSeed()) ^ 0x1ac57e,
                                                                        IntXorHelper.hash(LuaSupport.seed()) ^ 0xdc13,
                                                                        IntXorHelper.hash(CastHelper.seed()) ^ 0x1acbd4))
                            ,1.7489815E9f
                            )
                            ),ArgPacker.getName(paths[i]))));
                }
            }
        }
        else
        {
            // The file's bytes go through the shared buffered stream into this entry; the entry
            // stays open until the next putNextEntry call or the close of the zip stream.
            CompatUtils.putNextEntry(zos,new ZipEntry(entryPath));

            FileInputStream fis = new FileInputStream(file);

            BufferedInputStream bis = new BufferedInputStream(fis);

            int length;

            byte[] buf = new byte[1024];

            while ((length = AppHelpers.read(bis,buf)) != -1)
            {
                ArgPacker.write(bos,buf,0,length);
                HandlerTools.flush(bos);
            }

            AppHelpers.close(bis);

            CompatHelpers.close(fis);

        }

    }

    // Encoded data for the string decoders, handed out only while the guard passes
    public static short[] getTable()
    {
        // Returns the table only while CastHelper.guardValue() is negative; otherwise callers
        // receive null.
        return CastHelper.guardValue() < 0 ? TABLE : null;
    }

    /**
     * Read only through getTable; the decoders take slices of its 36 values at offsets they
     * compute themselves.
     */
    private final static short TABLE[] = new short[]{
        (short) (0x5D8 | 0),
(short) (0x5D9 | 0),
(short) (0x5D8 | 0),
(short) (0x5A9 | 0),
(short) (0x5DD | 0),
(short) (0x5AB | 0),
(short) (0x5DD | 0),
(short) (0x5A9 | 0),
(short) (0x5D8 | 0),
(short) (0x5D8 | 0),
(short) (0x5DD | 0),
(short) (0x5AA | 0),
(short) (0x74F | 0),
(short) (0x747 | 0),
(short) (0x74F | 0),
(short) (0x74C | 0),
(short) (0x74F | 0),
(short) (0x73B | 0),
(short) (0x74F | 0),
(short) (0x73D | 0),
(short) (0x74A | 0),
(short) (0x74E | 0),
(short) (0x74F | 0),
(short) (0x73E | 0),
(short) (0x9A2 | 0),
(short) (0x9A0 | 0),
(short) (0x9A7 | 0),
(short) (0x9A0 | 0),
(short) (0x9A2 | 0),
(short) (0x9D5 | 0),
(short) (0x9A7 | 0),
(short) (0x9A7 | 0),
(short) (0x9A2 | 0),
(short) (0x9A1 | 0),
(short) (0x9A7 | 0),
(short) (0x9D2 | 0)
	};
}
