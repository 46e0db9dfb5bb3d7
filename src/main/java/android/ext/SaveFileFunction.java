package android.ext;

import JaldeRel.canvas.HexDecryptorC;
import JaldeRel.socket.HexStringDecoder2;

import android.app.ScriptSlicer;
import android.fix.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.SourceSlicer;
import luaj.SaveFileSlicer;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * Lua function that writes the saved list to the file at argument 1. It returns true on success,
 * or a message string when the path is a directory or the save throws.
 */
final class SaveFileFunction extends AbstractDumpFunction {
    private static final short[] encoded = {
            0x0B27, 0x0B21, 0x0B27, 0x0B26, 0x0B22, 0x0B55, 0x0B27, 0x0B26, 0x0B22,
            0x0B24, 0x0B27, 0x0B2F, 0x0340, 0x0345, 0x0340, 0x0342, 0x0340, 0x0340,
            0x0340, 0x0333, 0x0340, 0x0341, 0x0340, 0x0331, 0x05DA, 0x05DC, 0x05DA,
            0x05DE, 0x05DF, 0x05AC, 0x05DF, 0x05DF, 0x05DF, 0x05AD, 0x05DA, 0x05D7,
            0x0A23, 0x0A22, 0x0A23, 0x0A20, 0x0A26, 0x0A53, 0x0A23, 0x0A57, 0x0A23,
            0x0A25, 0x0A23, 0x0A54, 0x037A, 0x0379, 0x037F, 0x037A, 0x037A, 0x0373,
            0x037A, 0x030E, 0x037A, 0x037E, 0x037A, 0x030C
    };

    final Script script;

    SaveFileFunction(Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 2;
    }

    @Override
    public Varargs call(Varargs args) {
        String name = args.checkjstring(1);
        File file = new File(name);
        LuaValue result;
        String message;
        // A directory cannot be the target file. Nothing is written, and a message containing its
        // absolute path is returned instead.
        if (file.isDirectory()) {
            int key1 = StringDecoder.hash(new String(new char[] {
                    0x06E7, 0x06E6, 0x06E6
            })) ^ 0x001ACEF0;
            int start1 = StringDecoder.hash(new String(new char[] {
                    0x06E5, 0x06E6, 0x06DF
            })) ^ 0x001ABE5E;
            int end1 = StringDecoder.hash(new String(new char[] {
                    0x06E6, 0x06E3, 0x06E7
            })) ^ 0x001AC1C6;
            message = XorDecoder.decodeWithFlags(new byte[] {
                    0x67, 0x53, 0x17, 0x51, 0x41, 0x16
            }, StringTable.unpack(SourceSlicer.slice(
                    encoded,
                    start1,
                    end1,
                    key1)), true, false);
            message += file.getAbsolutePath();
            int key2 = StringDecoder.hash(new String(new char[] {
                    0x06E3, 0x06E3, 0x06E0
            })) ^ 0x001AB5F0;
            int start2 = StringDecoder.hash(new String(new char[] {
                    0x06E8, 0x06E0, 0x06E4
            })) ^ 0x001AC8E0;
            int end2 = StringDecoder.hash(new String(new char[] {
                    0x06E6, 0x06E3, 0x06E3
            })) ^ 0x001AC1CA;
            message += XorDecoder.decodeScaled(new byte[] {
                    0x13, 0x11, 0x51, 0x47, 0x13, 0x52, 0x14, 0x55, 0x51, 0x46, 0x56, 0x50,
                    0x40, 0x5E, 0x4A, 0x4D
            }, StringTable.unpack(HexDecryptorC.decodeChars(
                    encoded,
                    start2,
                    end2,
                    key2)), -1.7011685E9f);
            result = LuaValue.valueOf(message);
        } else {
            // Argument 2 defaults to 0. It is passed to saveRecords and appended to the error log
            // text if saving fails.
            int type = args.optint(2, 0);
            MainService instance = MainService.instance;
            try {
                SavedListAdapter adapter = instance.savedList;
                int count = adapter.getCount();
                // The array is sized from getCount at this moment and filled in adapter order. An
                // empty list gives a zero-length array, which is still passed on to saveRecords.
                CoordinateAddressItem[] records = new CoordinateAddressItem[count];

                for (int i = 0; i < count; i++) {
                    CoordinateAddressItem item = adapter.getItem(i);
                    records[i] = item;
                }

                // Records are saved against the current process id and the file's absolute path,
                // not the raw argument string.
                RecordEditDialog2.saveRecords(instance.processInfo.pid, records, file.getAbsolutePath(), type);
                result = LuaValue.TRUE;
            } catch (Throwable t) {
                int key1 = StringDecoder.hash(new String(new char[] {
                        0x06E8, 0x06DF, 0x06DF
                })) ^ 0x001ACD27;
                int start1 = StringDecoder.hash(new String(new char[] {
                        0x06E0, 0x06E5, 0x06DF
                })) ^ 0x001AAB62;
                int end1 = StringDecoder.hash(new String(new char[] {
                        0x06DF, 0x06E1, 0x06E5
                })) ^ 0x001AA74F;
                String text1 = XorDecoder.decodeWithOffset(new byte[] {
                        0x24, 0x03, 0x5D, 0x54, 0x5C, 0x05, 0x42, 0x11, 0x55, 0x4E, 0x5C, 0x05,
                        0x42, 0x0E, 0x5D, 0x4B, 0x4D, 0x5B, 0x42
                }, StringTable.unpack(HexStringDecoder2.decodeChars(
                        encoded,
                        start1,
                        end1,
                        key1)), 19274);
                text1 += file.getAbsolutePath();
                int key2 = StringDecoder.hash(new String(new char[] {
                        0x06E1, 0x06E2, 0x06E0
                })) ^ 0x001AA4C9;
                int start2 = StringDecoder.hash(new String(new char[] {
                        0x06E5, 0x06E6, 0x06E7
                })) ^ 0x001ABE42;
                int end2 = StringDecoder.hash(new String(new char[] {
                        0x06E1, 0x06E2, 0x06E4
                })) ^ 0x001AAEEF;
                text1 += XorDecoder.decodeScaled(new byte[] {
                        0x5E, 0x45
                }, StringTable.unpack(SaveFileSlicer.slice(
                        encoded,
                        start2,
                        end2,
                        key2)), 1.8479785E9f) + type;
                Log.e(text1, t);
                result = LuaValue.valueOf(Script.toString(t));
            }
            // Both branches end by returning result. The directory branch reaches the return after
            // the if.
            return result;
        }

        return result;
    }

    @Override
    protected boolean dumpValue(Writer writer, int type, LuaValue value) throws IOException {
        switch (type) {
            case 2:
                // Type 2 integers are written by dumpInt using the numberSlot. Non-integer values
                // and all other types use the inherited handling.
                return value.isint() ? dumpInt(writer, script.types.numberSlot, value) : super.dumpValue(writer, type, value);
            default:
                return super.dumpValue(writer, type, value);
        }
    }

    @Override
    String getName() {
        int key = StringDecoder.hash(new String(new char[] {
                0x06E7, 0x06E3, 0x06E6
        })) ^ 0x001AC6C0;
        int start = StringDecoder.hash(new String(new char[] {
                0x06E2, 0x06E1, 0x06E4
        })) ^ 0x001AB2B5;
        int end = StringDecoder.hash(new String(new char[] {
                0x06E8, 0x06E4, 0x06E2
        })) ^ 0x001AC96A;
        return XorDecoder.decodeRatio(new byte[] {
                0x55, 0x04, 0x1F, 0x46, 0x57, 0x40, 0x57, 0x2F, 0x58, 0x46, 0x42, 0x1E, 0x41, 0x17, 0x43, 0x5C,
                0x58, 0x51, 0x12, 0x05, 0x58, 0x59, 0x53, 0x16, 0x69, 0x4F, 0x11, 0x5C, 0x58, 0x42, 0x12, 0x05,
                0x5D, 0x54, 0x51, 0x45, 0x12, 0x5E, 0x11, 0x05, 0x6B, 0x1F, 0x12, 0x4E, 0x0F, 0x15, 0x42, 0x44,
                0x47, 0x06, 0x11, 0x49, 0x4A, 0x16, 0x41, 0x17, 0x43, 0x5C, 0x58, 0x51, 0x12, 0x14, 0x58, 0x41,
                0x5E, 0x16, 0x57, 0x11, 0x43, 0x5A, 0x44
        }, StringTable.unpack(ScriptSlicer.slice(
                encoded,
                start,
                end,
                key)), 1.01180063E8);
    }
}
