/*
 * Immutable holder pairing an output writer with a Lua globals table, so both can be passed as one
 * value.
 */
package android.ext;

import java.io.Writer;

import luaj.Globals;

final class WriterGlobalsContext
{
    final Writer writer;
    final Globals globals;


    WriterGlobalsContext(Writer writer, Globals globals)
    {
        this.writer = writer;
        this.globals = globals;
    }
}
