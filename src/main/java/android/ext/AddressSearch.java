package android.ext;

import JaldeRel.XorHexDecoder;

import android.app.StringDecryptor;
import android.fix.StringDecoder;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaError;
import luaj.LuaValue;
import luaj.ShortDecoder;
import luaj.Varargs;
import luaj.compiler.StringDecoder2;

import app.crypto.AddressItemList;
import app.crypto.SliceDecoder;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * 遍历地址列表中类型相符的项目，按给定文本逐个填入数据，返回处理的项目数。
 */
final class AddressSearch extends AbstractDumpFunction {

    private static final short[] encoded = {359, 356, 359, 352, 354, 278, 359, 358, 359, 277, 359, 367, 645, 640, 645,
            646, 645, 755, 640, 757, 640, 644, 645, 753, 2418, 2420, 2423, 2310, 2423, 2422, 2423, 2307, 2423, 2419,
            2418, 2305, 734, 726, 734, 731, 731, 685, 731, 685, 734, 732, 734, 684, 748, 748, 745, 749, 748, 741, 745,
            670, 748, 748, 748, 741};
    final Script script;

    AddressSearch(Script owner) {
        script = owner;
    }

    @Override
    protected int getNumArgs() {
        return 2;
    }

    @Override
    public Varargs invoke(Varargs v) {
        // This fails before any argument is read if the script is not ready.
        if (!script.scriptReady) {
            byte[] bytes = {107, 91, 23, 25, 84, 68, 65, 64, 66, 90, 88, 93, 94, 20, 5, 94, 23, 86, 87, 64, 48, 92, 74,
                    68, 94, 64, 17, 25, 91, 84, 84, 91, 16, 92, 25, 82, 83, 88, 14, 80, 87, 86, 18, 83, 5, 23, 92, 85,
                    91, 64, 35, 85, 85, 31};
            int seed = 0x1aa688 ^ StringDecoder.decodeKey("\u06df\u06e6\u06e6");
            final String msg = XorDecoder.decodeLong(bytes,
                    StringTable.build(StringDecryptor.decrypt(encoded,
                    0x1abe09 ^ StringDecoder.decodeKey("\u06e5\u06e3\u06e7"),
                    0x1ac209 ^ StringDecoder.decodeKey("\u06e6\u06e5\u06e4"), seed)), 1607848300L);
            throw new LuaError(msg);
        }
        try {
            String text = Script.decodeString(v.checkjstring(1));
            // Argument 2 is converted to the kind that each list item's kind must equal exactly.
            int itemType = Script.decodeMode(v.checkint(2));
            // parse may return null; then the start offset is 0 and the text is used unchanged.
            ParsedRange indexPair = SearchButtonListener.parseRange(text, false);
            int start = (null == indexPair ? 0 : indexPair.number);
            if (null != indexPair)
                text = indexPair.text;
            int count = 0;
            final MainService service = MainService.instance;
            final AddressItemList list = service.mAddressList;
            final int size = list.size();
            final byte[] shorts;
            final char[] letters;
            String[] texts;
            // Mode order: numeric text for kind 1 fills bytes; text starting with ';' for kinds
            // with bit 2 or 4 fills UTF-16 chars; text containing a ';' is split into parts;
            // anything else is written whole.
            if (itemType == 1 && ParserNumbers.isNumeric(text)) {
                shorts = ParserNumbers.parseBytes(text);
                letters = null;
                texts = null;
            } else if ((itemType & 6) != 0
                    && ParserNumbers.isNumeric(text)
                    && text.charAt(0) == ';') {
                shorts = null;
                letters = text.substring(1).toCharArray();
                texts = null;
            } else if (text.indexOf(59) != -1) {
                shorts = null;
                letters = null;
                byte[] bytes = {90};
                int seed = 0x1abf3b ^ StringDecoder.decodeKey("\u06e5\u06df\u06e5");
                final String msg = XorDecoder.decodeSeparator(bytes,
                        StringTable.build(ShortDecoder.decode(encoded,
                        0x1ab669 ^ StringDecoder.decodeKey("\u06e3\u06e2\u06e4"),
                        0x1ac26d ^ StringDecoder.decodeKey("\u06e6\u06e8\u06e3"), seed)), -1.05889626E09F);
                texts = text.split(msg);
                // A text made only of separators splits to an empty array and falls back to the
                // whole text.
                if (texts.length == 0) {
                    texts = null;
                }
            } else {
                shorts = null;
                letters = null;
                texts = null;
            }
            int prefixLength = 0;
            AddressItem item = new AddressItem();
            // One search state is cached per split part and created lazily on first use.
            final StateSnapshot[] stateArray = null == texts ? null : new StateSnapshot[texts.length];
            StateSnapshot state = null;
            long nextAddress = 0L;
            // Skipped items still advance i, so parts are chosen by list position, not by match
            // count.
            for (int i = 0; i < size; ++i) {
                try {
                    list.get(i, item);
                } catch (final IndexOutOfBoundsException e) {
                    byte[] bytes = {46, 80, 74, 65, 22, 5, 10, 88, 87, 82, 83, 2};
                    int seed = 0x1abb0e ^ StringDecoder.decodeKey("\u06e2\u06df\u06e6");
                    final String msg = XorDecoder.decodeText(bytes,
                            StringTable.build(SliceDecoder.decode(encoded,
                            0x1ac5be ^ StringDecoder.decodeKey("\u06e7\u06e4\u06e3"),
                            0x1ab2ab ^ StringDecoder.decodeKey("\u06e2\u06e2\u06e7"), seed)), true, false);
                    Log.e(msg, e);
                    break;
                }
                if (item.mode != itemType) {
                    continue;
                }
                if (shorts == null) {
                    if (letters != null) {
                        // 类型 2 每项占 2 字节、一个字符，其余每项占 4 字节、两个字符
                        final int count1;
                        if (item.mode == 2) {
                            count1 = 2;
                        } else {
                            count1 = 4;
                        }
                        // A gap between matched items restarts the text. For kind 4 items at
                        // 0x100, 0x104 and 0x10C, the first two take chars 0-1 and 2-3, and the
                        // third starts again at char 0.
                        if (nextAddress + count1 != item.value) {
                            prefixLength = 0;
                        }
                        nextAddress = item.value;
                        if (prefixLength < letters.length) {
                            // The first char fills bits 0-15, and for 4-byte kinds the next char
                            // fills bits 16-31. For example, "AB" gives 0x00420041.
                            item.extra = 0xffffL & letters[prefixLength++];
                        } else {
                            // Items beyond the end of the text are written as 0.
                            item.extra = 0;
                        }
                        if (count1 != 2) {
                            if (prefixLength < letters.length) {
                                item.extra |= (0xffffL & letters[prefixLength++]) << 16;
                            }
                        }
                        item.notifyDaemon(start);
                        count++;
                        item = new AddressItem();
                    } else {
                        final String textPart;
                        if (texts == null) {
                            // Without parts, one state is built from the first matching item's
                            // address and reused for all later items.
                            if (state == null) {
                                state = AddressItem.parseStrict(null, text, itemType, 2131165391, item.value);
                            }
                            textPart = text;
                        } else {
                            final int index = i % texts.length;
                            textPart = texts[index];
                            state = stateArray[index];
                            if (state == null) {
                                state = AddressItem.parseStrict(null, textPart, itemType, 2131165391, item.value);
                                stateArray[index] = state;
                            }
                        }
                        long address = item.value;
                        byte[] bytes = {9};
                        int seed = 0x1abf49 ^ StringDecoder.decodeKey("\u06e5\u06e0\u06e2");
                        final String msg = XorDecoder.decodeSeparator(bytes,
                                StringTable.build(XorHexDecoder.decode(encoded,
                                0x1aae8c ^ StringDecoder.decodeKey("\u06e1\u06e0\u06e7"),
                                0x1aa78c ^ StringDecoder.decodeKey("\u06df\u06e3\u06e4"), seed)), -1.3703308E09F);
                        item.resolve(null, state, textPart, address, msg, 0);
                        item.notifyDaemon(start);
                        count++;
                        item = new AddressItem();
                    }
                } else {
                    // Byte mode continues only across adjacent addresses, and each value is masked
                    // to 0-255.
                    if ((nextAddress + 1) != item.value) {
                        prefixLength = 0;
                    }
                    nextAddress = item.value;
                    if (prefixLength < shorts.length) {
                        item.extra = 0xff & shorts[prefixLength++];
                    } else {
                        item.extra = 0;
                    }
                    item.notifyDaemon(start);
                    count++;
                    item = new AddressItem();
                }
            }
            // The lock is held while posting, so the runnable's synchronized block cannot enter
            // until this thread waits on or leaves the lock.
            service.mDaemonManager.prepare(script.getId());
            // 交给 ThreadManager 通知内存变更，并等待其完成
            final Object lock = new Object();
            synchronized (lock) {
                ThreadManager.post(new NotifyRunnable(AddressSearch.this, lock));
                Script.waitOn(lock);
            }
            return LuaValue.valueOf(count);
        } catch (NumberFormatException ex) {
            return LuaValue.valueOf(Script.toString(ex));
        }
    }

    @Override
    protected boolean dumpValue(Writer out, int i, LuaValue value) throws IOException {
        switch (i) {
            case 2:
                if (value.isint()) {
                    // Int values for argument 2 are written using script.commands.offset.
                    return dumpInt(out, script.commands.offset, value);
                }
                break;
        }
        return super.dumpValue(out, i, value);
    }

    @Override
    String getName() {
        byte[] bytes = {86, 5, 31, 6, 86, 89, 69, 35, 93, 15, 26, 67, 69, 16, 88, 13, 85, 16, 71, 3, 93, 22, 87, 28, 17,
                11, 95, 23, 18, 68, 72, 18, 84, 74, 18, 29, 15, 66, 82, 12, 71, 94, 69, 66, 94, 5, 18, 83, 89, 3, 95, 4,
                87, 84, 17, 30, 77, 67, 65, 68, 67, 11, 95, 4, 18, 71, 88, 22, 89, 67, 87, 66, 67, 13, 67};
        int seed = 0x1aa83a ^ StringDecoder.decodeKey("\u06e0\u06e0\u06e6");
        return XorDecoder.decodeInt(bytes,
                StringTable.build(StringDecoder2.decode(encoded,
                0x1ab2af ^ StringDecoder.decodeKey("\u06e2\u06e2\u06df"),
                0x1ac1e9 ^ StringDecoder.decodeKey("\u06e6\u06e4\u06e3"), seed)), -7347);
    }
}
