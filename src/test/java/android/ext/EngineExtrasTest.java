package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import luaj.LuaValue;
import luaj.Varargs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The engine's extras as a script reaches them: binary chunks, the disassembler, and the app's
 * own script functions in the gg table (JSON, digests, table dumps, the shell, images, threads).
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExtrasTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Script script;

    @Before
    public void prepare() throws IOException {
        Tools.init(RuntimeEnvironment.getApplication());
        script = new Script(tmp.newFile("test.lua"), "", 0);
        script.prepare();
        script.system.set("TMP", tmp.getRoot().getPath());
    }

    /** Runs a chunk as the script's code; its results as text, joined by '|'. */
    String lua(String code) {
        Varargs v = script.system.load(new ByteArrayInputStream(code.getBytes(StandardCharsets.UTF_8)), "=test", "t",
                script.system).invoke(LuaValue.NONE);
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= v.narg(); i++)
            b.append(i > 1 ? "|" : "").append(v.arg(i).tojstring());
        return b.toString();
    }

    @Test
    public void binaryChunks() {
        // A loaded chunk's first upvalue is its environment, as in Lua 5.3.
        assertEquals("7|9|table", lua("x = 7 local d = string.dump(function() return x end) local up = 1"
                + " local e = string.dump(function() local a = up return a end) return load(d, 'd', 'b')(), load(d, 'd', 'b', {x = 9})(), type(load(e, 'e', 'b')())"));
        assertEquals("9|1.0|x1|3.0|true|10|-4|9|-6|4611686018427387904|16|6|3", lua("local f = load('local a = {} for i = 1, 10 do a[i] = i * i end"
                + " local function sum(...) local s = 0 for _, v in ipairs({...}) do s = s + v end return s, select(-1, ...) end"
                + " return a[3], 2^0.5 // 1, \"x\" .. 1, 7 // 2.0, 1 < 2, #a, -a[2], 3 & 5 | 8 ~ 1, ~5, 1 << 62, 256 >> 4, sum(1, 2, 3)', '=c', 't')"
                + " return load(string.dump(f), 'd', 'b')()"));
        // A stripped chunk is smaller, runs the same, and its errors carry no position.
        assertEquals("true|1|e|test:1: e", lua("local f = function() return 1 end local s = string.dump(f, true) local e = function() error('e') end"
                + " return #s < #string.dump(f), load(s, 's', 'b')(), select(2, pcall(load(string.dump(e, true), 's', 'b'))), select(2, pcall(load(string.dump(e), 's', 'b')))"));
        assertTrue(lua("return pcall(string.dump, print)").startsWith("false|"));
        assertEquals("nil|[string \"x\"]: bad binary format (version mismatch)", lua("return load('\\27Lua garbage', 'x', 'b')"));
        assertTrue(lua("local d = string.dump(function() return 1 end) return load(d:sub(1, #d - 5), 't', 'b')").startsWith("nil|"));
    }

    @Test
    public void disassemblerListing() throws IOException {
        script.system.set("dumpFunction", new DumpFunctionToFile(script).getName());
        assertEquals("true", lua("local up = 'v' local f = function(a, b) local c = a + b return c * 2, up end"
                + " return gg[dumpFunction](f, TMP .. '/dis.txt')"));
        String listing = new String(Files.readAllBytes(new File(tmp.getRoot(), "dis.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(listing, listing.startsWith("-- Disassembly of a compiled function, not a runnable script\n\nfunction <test:1-1> (5 instructions)\n"
                + "2 params, 5 slots, 1 upvalue, 3 locals, 1 constant, 0 functions\n"));
        assertTrue(listing, listing.contains("\tADD      \t2 0 1\n") && listing.contains("\tMUL      \t3 2 -1\t; - 2\n") && listing.contains("\tGETUPVAL "));
        assertTrue(listing, listing.contains("constants (1):\n\t1\t2\nlocals (3):\n\t0\ta\t1\t6\n"));
        // The tail, beside the listing: the current values of the function's upvalues.
        File[] files = tmp.getRoot().listFiles((d, n) -> n.startsWith("dis.txt") && !n.equals("dis.txt"));
        assertEquals(1, files.length);
        assertEquals("upvalue values (1):\n\t0\tup\tv\n", new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
        assertEquals("false|bad argument #1 (Lua function expected)", lua("return pcall(gg[dumpFunction], print, TMP .. '/p.txt')"));
        assertTrue(lua("return gg[dumpFunction](function() end, TMP .. '/no/dir/x')").contains("No such file or directory"));
    }

    @Test
    public void tarLogOfLoadedChunks() throws IOException {
        File file = tmp.newFile("log.lua");
        script = new Script(file, "", Script.LOG_CHUNKS);
        script.prepare();
        script.system.set("TMP", tmp.getRoot().getPath());
        Files.write(tmp.newFile("m.lua").toPath(), "return 2".getBytes());
        Files.write(tmp.newFile("n.lua").toPath(), "return 3".getBytes());
        assertEquals("1|2|3", lua("return load('return 1', '=a', 't')(), loadfile(TMP .. '/m.lua', 't')(), dofile(TMP .. '/n.lua')"));
        script.close();
        // Beside the script: the tar of the chunks, each behind a 512-byte header and padded to 512 bytes.
        File[] logs = tmp.getRoot().listFiles((d, n) -> n.startsWith("log.lua") && !n.equals("log.lua"));
        assertEquals(1, logs.length);
        byte[] tar = Files.readAllBytes(logs[0].toPath());
        assertEquals(6 * 512 + 1024, tar.length);
        assertEquals("return 1", new String(tar, 512, 8, StandardCharsets.ISO_8859_1));
        assertEquals("return 2", new String(tar, 3 * 512, 8, StandardCharsets.ISO_8859_1));
        assertEquals("return 3", new String(tar, 5 * 512, 8, StandardCharsets.ISO_8859_1));
        assertEquals("8", new String(tar, 134, 1, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void jsonToTable() {
        assertEquals("1|1.5|10|20|x|3|true|null", lua("local t = gg.jsonToTable('{\"a\": 1, \"b\": [10, 20, {\"c\": \"x\"}], \"d\": true, \"e\": null, \"f\": 1.5}')"
                + " return t.a, t.f, t.b[1], t.b[2], t.b[3].c, #t.b, t.d, t.e"));
        assertEquals("true|table", lua("return math.type(gg.jsonToTable('[1]')[1]) == math.type(1), type(gg.jsonToTable('[]'))"));
        // Text that is neither array nor object gives both parsers' complaints, not an error.
        String bad = lua("return gg.jsonToTable('not json')");
        assertTrue(bad, bad.contains("JSONArray") && bad.contains("JSONObject"));
    }

    @Test
    public void digests() throws IOException {
        assertEquals("900150983cd24fb0d6963f7d28e17f72|a9993e364706816aba3e25717850c26c9cd0d89d",
                lua("return gg.digest('abc', 'MD5'), gg.digest('abc', 'UTF-8', 'SHA-1')"));
        Files.write(tmp.newFile("d.txt").toPath(), "abc".getBytes());
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", lua("return gg.digest(TMP .. '/d.txt', 'SHA-256')"));
        assertEquals("java.security.NoSuchAlgorithmException: NOPE MessageDigest not available", lua("return gg.digest('abc', 'NOPE')"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72|nil|java.security.NoSuchAlgorithmException: NOPE MessageDigest not available",
                lua("return gg.hash('abc', 'MD5'), gg.hash('abc', 'NOPE')"));
        assertEquals("false|bad argument #2 (string expected, got no value)", lua("return pcall(gg.hash, 'abc')"));
    }

    @Test
    public void dumpTable() throws IOException {
        assertEquals("", lua("local t = {1, 2, 's', x = {y = 'z'}, [true] = false} t.self = t return gg.dumpTable(t, TMP .. '/t.lua')"));
        String text = new String(Files.readAllBytes(new File(tmp.getRoot(), "t.lua").toPath()), StandardCharsets.UTF_8);
        // The file's frame is made of strings the program hides; the values stand in it as Lua writes them.
        assertTrue(text, text.contains("1") && text.contains("2") && text.contains("'s'") && text.contains("'z'") && text.contains("false"));
        assertEquals("", lua("return gg.dumpTable('str\\n\\'q\\'', TMP .. '/s.lua')"));
        text = new String(Files.readAllBytes(new File(tmp.getRoot(), "s.lua").toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.endsWith("'str\\n\\'q\\''\n"));
        assertTrue(lua("return gg.dumpTable({}, TMP .. '/no/dir/x.lua')").startsWith("nil|" + tmp.getRoot().getPath() + "/no/dir/x.lua"));
    }

    @Test
    public void shellCommand() {
        assertTrue(lua("return io.popen('echo hi'):read('a')").startsWith("hi"));
        assertEquals("nil|exit|3|true|exit|0|true", lua("local a, b, c = os.execute('exit 3') local d, e, f = os.execute('true') return a, b, c, d, e, f, os.execute()"));
        assertEquals("nil|'popen' for writing not supported", lua("return io.popen('cat', 'w')"));
        lua("os.execute('echo shown')");
        script.close();
        assertTrue(script.reader.readAll().startsWith("shown"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadImage() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        List<String> header = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/i.png", exchange -> {
            header.add(exchange.getRequestHeaders().getFirst("X-Test"));
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/i.png";
            assertEquals("true", lua("return gg.loadImage('" + url + "', {['X-Test'] = 'yes'}, 'message')"));
        } finally {
            server.stop(0);
        }
        assertEquals("yes", header.get(0));
        Bitmap bitmap = bitmapOf(script.system.get("gg").get("loadImage"));
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing answers here: the bundled picture stands in.
        assertEquals("true", lua("return gg.loadImage('http://127.0.0.1:1/none.png')"));
        assertNotNull(bitmapOf(script.system.get("gg").get("loadImage")));
    }

    static Bitmap bitmapOf(Object loader) throws Exception {
        Field field = loader.getClass().getDeclaredField("bitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(loader);
    }

    @Test
    public void threadAndValueFunctions() {
        assertEquals("0", lua("n = 0 gg.runOnUiThread(function() n = n + 1 end) gg.runOnUiThread(function() error('in ui') end) gg.spawnThread() return n"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", lua("return n"));
        ThreadManager.getHandler().sendEmptyMessageDelayed(5, 60000);
        assertEquals("", lua("gg.log('logged', 1) return gg.removeMessages(5)"));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(entry -> entry.msg.equals("logged")));
        assertFalse(ThreadManager.getHandler().hasMessages(5));
        assertTrue(lua("return pcall(gg.removeMessages, 'x')").startsWith("false|bad argument"));
        assertEquals("1|true", lua("local ran = 0 gg.tryCall(function() ran = ran + 1 end) gg.tryCall(function() error('boom') end) gg.tryCall(5) return ran, true"));
        assertEquals("12|TT|1.5|nil|7|false", lua("return gg.toString(12), gg.toString(setmetatable({}, {__tostring = function() return 'TT' end})),"
                + " gg.convert(1.5), gg.convert(nil), gg.toLong(7.0), (pcall(gg.toLong, 7.5))"));
        assertEquals("1|1|m|true", lua("local a, b, c = gg.assertEqual(1, 2 - 1, 'm') return a, b, c, (pcall(gg.assertEqual, 1, 1.0))"));
        // The messages are made of strings the program hides, the values and the third argument among them.
        String kinds = lua("return select(2, pcall(gg.assertEqual, 1, 'x', 'third'))");
        assertTrue(kinds, kinds.startsWith("1") && kinds.contains("x") && kinds.endsWith("third"));
        assertTrue(lua("return pcall(gg.assertEqual, {}, {})").startsWith("false|table: "));
    }
}
