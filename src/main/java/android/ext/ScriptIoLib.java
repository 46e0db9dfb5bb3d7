/*
 * Lua io library whose file opening lets the Script decide, from the file name and whether the
 * mode is read, to open the file normally or redirect it. When redirected, a file with an encoded
 * name is created in the work directory, opened through the normal IoLib path, and removed from
 * the directory right away. The script then holds a handle to a file that no longer has a path.
 */
package android.ext;

import JaldeRel.canvas.StringDecoder;

import android.fix.FingerprintValidator;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

import java.io.File;
import java.io.IOException;

import luaj.lib.IoLib;
import luaj.lib.LuaFile;

final class ScriptIoLib extends IoLib
{
    private static final short[] ENCODED = {2020, 2023, 2020, 2021, 2017, 1943, 2020, 1937, 2020, 2019, 2017, 2028};
    final Script script;


    ScriptIoLib(Script script)
    {
        this.script = script;
    }


    @Override
    protected LuaFile openFile(String name, char mode) throws IOException
    {
        // The read flag lets the same name be handled differently for reading and for writing.
        if(!script.needsTempFile(name, mode == 'r'))
            return super.openFile(name, mode);

        // Open a freshly created file in the work dir instead, then remove it from disk
        File workDir = Tools.getWorkDir();
        byte[] bytes = {87, 95, 20, 66, 76, 79, 70, 74, 16};
        short[] ref = ScriptIoLib.ENCODED;
        int keyHash = FingerprintValidator.hash("\u06e2\u06e0\u06e0") ^ 0x1ab5b6;
        String key = StringTable.fromChars(StringDecoder.decode(ref, FingerprintValidator.hash("\u06e3\u06e5\u06e2") ^ 0x1ab6c0, FingerprintValidator.hash("\u06e2\u06e3\u06e7") ^ 0x1ab2ca, keyHash));
        String name1 = TextDecoder.decodeLong(bytes, key, -1541788016L);
        File tmpFile = new File(workDir, name1);
        // createNewFile leaves an existing file alone, so a leftover file of that name is opened
        // with its old content.
        tmpFile.createNewFile();
        LuaFile lf = super.openFile(tmpFile.getAbsolutePath(), mode);
        // Deleting after opening removes only the directory entry; on Android's Linux filesystem
        // the open handle keeps working until closed.
        tmpFile.delete();

        return lf;
    }
}
