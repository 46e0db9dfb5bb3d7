/*
 * Wraps another Lua function. It rewrites the text of the first argument by replacing one literal
 * substring with another. It then calls the wrapped function with the rewritten string, followed
 * by the remaining arguments unchanged. Both the search string and the replacement are produced at
 * runtime from the shared encoded array, each through its own decoder chain and key.
 */
package android.ext;

import android.fix.StringDecoder;
import android.menu.StringDecryptor;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

import app.crypto.StringDecoder2;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class ReplaceStringFunction extends VarargsFunction {
    final LuaValue delegate;

    private final static short[] encoded = {462, 462, 462, 460, 462, 446, 462, 446, 459, 456, 459, 459,
            549, 548, 544, 548, 549, 556, 549, 549, 549, 546, 544, 599};

    public ReplaceStringFunction(final LuaValue delegate) {
        this.delegate = delegate;
    }

    @Override
    public Varargs invoke(final Varargs args) {
        // checkjstring raises a Lua error when argument 1 is not a string, so the replacement
        // below always receives a Java string after resolveString.
        final String input = ResourceHelper.resolveString(args.checkjstring(1));
        final byte[] encodedA = {65, 72, 2};
        final int key0 = 0x1ac39e ^ StringDecoder.toKey("\u06e6\u06e8\u06e7");
        final String find = XorDecoder.decodeFlag(encodedA, StringTable.lookup(StringDecoder2.decode(encoded, 0x1ab24b ^ StringDecoder.toKey("\u06e2\u06df\u06e8"), 0x1ab6cf ^ StringDecoder.toKey("\u06e3\u06e5\u06e5"), key0)), true);
        final byte[] encodedB = {21, 6};
        final int key1 = 0x1ab810 ^ StringDecoder.toKey("\u06e4\u06e1\u06e2");
        final String replace = XorDecoder.decodeDouble(encodedB, StringTable.lookup(StringDecryptor.decode(encoded, 0x1ab708 ^ StringDecoder.toKey("\u06e3\u06e7\u06e8"), 0x1ac248 ^ StringDecoder.toKey("\u06e6\u06e7\u06e5"), key1)), 1.267531422E9);
        // String.replace swaps every non-overlapping occurrence from left to right and returns the
        // input unchanged when find does not occur.
        final String output = input.replace(find, replace);
        // subargs(2) keeps arguments 2 onward in order, so the wrapped function gets the same call
        // shape with only the first value rewritten.
        return delegate.invoke(LuaValue.varargsOf(LuaValue.valueOf(output), args.subargs(2)));
    }
}
