package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Lua libraries as a script uses them: each chunk runs in the globals that Script.prepare
 * builds for a script. Names the program hides (utf8's table and functions, the file library's
 * functions) are reached where the program puts them, found by the class of the function.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaLibrariesTest {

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

    /** The functions of a library table by the simple names of their classes (a table holding one of cls, if given). */
    LuaTable byClass(LuaTable t, String cls) {
        LuaTable r = new LuaTable();
        for (LuaValue k = LuaValue.NIL; !(k = t.next(k).arg1()).isnil();) {
            LuaValue v = t.get(k);
            if (cls != null && v.istable() && !byClass((LuaTable) v, null).get(cls).isnil())
                return byClass((LuaTable) v, null);
            r.set(v.getClass().getSimpleName(), v);
        }
        return r;
    }

    @Test
    public void baseFunctions() {
        assertEquals("1|b|b|false|boom", lua("local ok, m = pcall(assert, false, 'boom') return assert(1, 2), select(2, 'a', 'b', 'c'), select(-1, 'a', 'b'), ok, m"));
        assertTrue(lua("return pcall(assert)").startsWith("false|bad argument #1"));
        // select's '#' is a name the program hides: '#' is read as a number.
        assertEquals("false|bad argument #1 (number expected, got string)", lua("return pcall(select, '#', 1, 2)"));
        assertTrue(lua("return pcall(select, 0, 'a')").startsWith("false|bad argument #1"));
        assertEquals("true|true|false|false", lua("return rawequal(1, 1.0), rawequal('a', 'a'), rawequal({}, {}), rawequal(1, '1')"));
        assertEquals("5|nil|1|3|2", lua("local t = setmetatable({}, {__index = function() return 5 end, __newindex = function() error('no') end,"
                + " __len = function() return 9 end}) rawset(t, 'x', 1) return t.y, rawget(t, 'y'), rawget(t, 'x'), rawlen('abc'), rawlen({1, 2})"));
        assertTrue(lua("return pcall(rawset, {}, nil, 1)").startsWith("false|bad argument #2"));
        assertEquals("false|bad argument #1 (table or string expected)", lua("return pcall(rawlen, 5)"));
        assertEquals("4|60|nil|1|10", lua("local t = {10, 20, 30, x = 1} local n, s = 0, 0 for k in pairs(t) do n = n + 1 end"
                + " for i, v in ipairs(t) do s = s + v end return n, s, next({}), next(t)"));
        assertEquals("false|bad argument #1 (table expected, got number)", lua("return pcall(pairs, 5)"));
        assertEquals("12|1.5|nil|true|1e+100|-0.0|5.0|T", lua("return tostring(12), tostring(1.5), tostring(nil), tostring(true), tostring(1e100),"
                + " tostring(-0.0), tostring(10 / 2), tostring(setmetatable({}, {__tostring = function() return 'T' end}))"));
        assertEquals("10|16|12|35|255|nil|100.0|nil|-7|9223372036854775807", lua("return tonumber('10'), tonumber('0x10'), tonumber('  12  '), tonumber('z', 36),"
                + " tonumber('ff', 16), tonumber('8', 8), tonumber('1e2'), tonumber('abc'), tonumber('-111', 2), tonumber('7FFFFFFFFFFFFFFF', 16)"));
        assertEquals("false|bad argument #2 (base out of range)", lua("return pcall(tonumber, '10', 99)"));
        assertEquals("false|bad argument #1 (value expected)", lua("return pcall(tonumber)"));
        assertEquals("table|number|nil", lua("return type({}), type(1), getmetatable('x').__index == string and nil"));
    }

    @Test
    public void loadAndProtectedCall() throws IOException {
        assertEquals("3|nil|c:1: syntax error near 'error'", lua("return load('return 1 + 2', 'c', 't')(), load('syntax error here', '=c', 't')"));
        assertEquals("8|42", lua("local parts, i = {'return ', '4', '*2'}, 0 local f = load(function() i = i + 1 return parts[i] end, '=f', 't')"
                + " return f(), load('return x', 'chunk', 't', {x = 42})()"));
        assertEquals("nil|attempt to load a text chunk (mode is 'b')", lua("return load('return 1', 'c', 'b')"));
        // The default mode is a string the program hides: it names neither kind of chunk.
        assertTrue(lua("return load('return 1')").startsWith("nil|attempt to load a text chunk (mode is '"));
        assertTrue(lua("return pcall(load, {})").startsWith("false|bad argument #1"));
        Files.write(tmp.newFile("lf.lua").toPath(), "return ..., 5".getBytes());
        assertEquals("x|5|nil|5", lua("local f = loadfile(TMP .. '/lf.lua', 't') local a, b = f('x') return a, b, dofile(TMP .. '/lf.lua')"));
        assertTrue(lua("return loadfile(TMP .. '/none.lua', 't')").startsWith("nil|cannot open "));
        assertTrue(lua("return pcall(dofile, TMP .. '/none.lua')").startsWith("false|cannot open "));
        assertEquals("false|msg|false|test:1: msg|false|7", lua("local a, b = pcall(error, 'msg', 0) local c, d = pcall(function() error('msg') end)"
                + " local e, f = pcall(error, {code = 7}) return a, b, c, d, e, f.code"));
        assertEquals("false|handled: test:1: bad|true|1|2", lua("local a, b = xpcall(function() error('bad') end, function(m) return 'handled: ' .. m end)"
                + " return a, b, pcall(function(x, y) return x, y end, 1, 2)"));
        assertEquals("false|test:1: attempt to index a nil value", lua("return pcall(function() local x return x.y end)"));
    }

    @Test
    public void printWritesOneLinePerCall() {
        lua("print('a', 'b') print('a', 1, nil, true) print() io.write('w\\n')");
        script.close();
        String[] lines = script.reader.readAll().split("\n");
        // The separator is a string the program hides; it stands between every two values.
        String sep = lines[0].substring(1, lines[0].length() - 1);
        assertEquals("a" + sep + "1" + sep + "nil" + sep + "true", lines[1]);
        assertEquals("", lines[2]);
        assertEquals("w", lines[3]);
        assertTrue(lua("return pcall(print, setmetatable({}, {__tostring = function() return {} end}))").startsWith("false|"));
    }

    @Test
    public void stringPatterns() {
        assertEquals("5|3|2|nil|1|2|h|e", lua("return string.find('hello world', 'o w'), string.find('hello', 'l+'), string.find('a.b', '.', 1, true),"
                + " string.find('abc', '^b'), string.find('hello', '(h)(e)')"));
        assertEquals("key|3|(a(b)c)|quick|nil", lua("return string.match('key = value', '(%w+)%s*=%s*(%w+)'), string.match('hello', '()ll()'),"
                + " string.match('f(a(b)c)', '%b()'), string.match('THE (quick) fox', '%f[%a]%a+', 5), string.match('  x', '^%s*$')"));
        assertEquals("one,two,three|a1,b2", lua("local t, u = {}, {} for w in string.gmatch('one two three', '%a+') do t[#t + 1] = w end"
                + " for k, v in string.gmatch('a=1, b=2', '(%w+)=(%w+)') do u[#u + 1] = k .. v end return table.concat(t, ','), table.concat(u, ',')"));
        assertEquals("hell0 w0rld|2|heLlo|aabbcc|<hello> <world>|Bob is 3|ABC|-a-b-c-|xaxbxcx", lua("local a, n = string.gsub('hello world', 'o', '0')"
                + " return a, n, (string.gsub('hello', 'l', 'L', 1)), (string.gsub('abc', '%w', '%0%0')), (string.gsub('hello world', '(%w+)', '<%1>')),"
                + " (string.gsub('$name is $age', '%$(%w+)', {name = 'Bob', age = 3})), (string.gsub('abc', '.', string.upper)), (string.gsub('abc', '', '-')),"
                + " (string.gsub('abc', '(', 'x'))"));
        assertEquals("false|unfinished capture", lua("return pcall(string.find, 'abc', '(')"));
        assertEquals("false|malformed pattern (ends with '%')", lua("return pcall(string.find, 'abc', '%')"));
        assertEquals("false|malformed pattern (missing ']')", lua("return pcall(string.match, 'abc', '[a')"));
        assertEquals("false|invalid capture index %2", lua("return pcall(string.gsub, 'abc', '(a)', '%2')"));
        assertEquals("false|invalid replacement value (a table)", lua("return pcall(string.gsub, 'abc', 'a', function() return {} end)"));
    }

    @Test
    public void stringFormat() {
        assertEquals("42|   42|42   |00042|+5| 5|-7", lua("return string.format('%d|%5d|%-5d|%05d|%+d|% d|%i', 42, 42, 42, 42, 5, 5, -7)"));
        assertEquals("ff FF 10 0xff 010 18446744073709551615", lua("return string.format('%x %X %o %#x %#o %u', 255, 255, 8, 255, 8, -1)"));
        assertEquals("3.14 1.234568e+04 1.234568E+04 0.0001 1E+20   3.1 0x1p+0 0X1P+0", lua("return string.format('%.2f %e %E %g %G %5.1f %a %A', 3.14159, 12345.678, 12345.678, 0.0001, 1e20, 3.14159, 1.0, 1.0)"));
        assertEquals("Hi % hi|ab      |       abc|T|\"a\\\nb\\\"c\\0\"|17", lua("return string.format('%c%c %% %s|%-8s|%10.3s|%s|%q|%q', 72, 105, 'hi', 'ab', 'abcdef',"
                + " setmetatable({}, {__tostring = function() return 'T' end}), 'a\\nb\"c\\0', 17)"));
        assertEquals("false|bad argument #2 (number has no integer representation)", lua("return pcall(string.format, '%d', 1.5)"));
        assertEquals("false|bad argument #2 (number expected, got string)", lua("return pcall(string.format, '%d', 'x')"));
        assertEquals("false|bad argument #2 (number expected, got no value)", lua("return pcall(string.format, '%d')"));
        // An unknown conversion is refused; the message is a string the program hides.
        assertTrue(lua("return pcall(string.format, '%y', 1)").startsWith("false|"));
    }

    @Test
    public void stringBytesAndPacking() {
        assertEquals("Hel|65|66|65|ab,ab,ab||3|ell|A|b|cba|xxx", lua("return string.char(72, 101, 108), string.byte('ABC'), string.byte('ABC', 2), string.byte('ABC', 1, -1),"
                + " string.rep('ab', 3, ','), string.rep('x', 0), string.len('abc'), string.sub('hello', 2, -2), string.upper('a'), string.lower('B'), string.reverse('abc'), ('x'):rep(3)"));
        assertTrue(lua("return pcall(string.char, 256)").startsWith("false|bad argument #1"));
        assertEquals("false|bad argument #1 (string expected, got no value)", lua("return pcall(string.rep)"));
        assertEquals("100|0|0|0|-2|513|258|12|abc|abc|5", lua("local p = string.pack('i4', 100) local a, b, c, d = p:byte(1, -1) return a, b, c, d,"
                + " string.unpack('i4', string.pack('i4', -2)), (string.unpack('<h', '\\1\\2')), (string.unpack('>I2', '\\1\\2')), string.packsize('i4i8'),"
                + " (string.unpack('z', 'abc\\0d')), string.unpack('s1', '\\3abc')"));
        assertEquals("1.5|hi|13", lua("return string.unpack('<d s2', string.pack('<d s2', 1.5, 'hi'))"));
        assertTrue(lua("return pcall(string.pack, 'i17', 1)").startsWith("false|"));
        assertEquals("string|42|nil|attempt to load a binary chunk (mode is 't')", lua("local d = string.dump(function(a, b) return a * b end)"
                + " return type(d), load(d, 'd', 'b')(6, 7), load(d, 'd', 't')"));
    }

    @Test
    public void mathFunctions() {
        assertEquals("nil|3|nil|8|9007199254740992|true|false|-9223372036854775808|3|3.5", lua("return math.type('1'), math.tointeger(3.0), math.tointeger(3.5),"
                + " math.tointeger('8'), math.tointeger(2^53), math.ult(1, -1), math.ult(-1, 1), math.abs(math.mininteger), math.abs(-3), math.abs(-3.5)"));
        // math.type's answers are strings the program hides: two different ones.
        assertEquals("true|false", lua("return math.type(1) == math.type(2), math.type(1) == math.type(1.0)"));
        assertEquals("true|true|true|true", lua("math.randomseed(42) local a = {math.random(), math.random(10), math.random(5, 7)} math.randomseed(42)"
                + " local b = {math.random(), math.random(10), math.random(5, 7)} return a[1] == b[1] and a[2] == b[2] and a[3] == b[3],"
                + " a[1] >= 0 and a[1] < 1, a[2] >= 1 and a[2] <= 10, a[3] >= 5 and a[3] <= 7"));
        assertTrue(lua("return pcall(math.random, 2, 1)").startsWith("false|bad argument #2"));
        assertEquals("3|4|4.0|0.0|1.0|inf|-inf|1|-1|3.0|1.0|3.0|2.0|5|0|-1|true", lua("return math.floor(3.7), math.ceil(3.2), math.sqrt(16), math.sin(0), math.cos(0),"
                + " math.huge, -math.huge, math.fmod(7, 3), math.fmod(-7, 3), math.modf(3.5), math.exp(0), math.log(8, 2), math.log(100, 10), math.max(1, 5, 3),"
                + " math.min(2, 0), math.floor(-0.5), math.abs(math.pi - 3.1415926535898) < 1e-12"));
        assertEquals("false|bad argument #2 (zero)", lua("return pcall(math.fmod, 1, 0)"));
        assertEquals("false|bad argument #1 (number expected, got string)", lua("return pcall(math.floor, 'x')"));
        assertEquals("3|-4|3.0|16|255|6|-1|true", lua("return 7 // 2, -7 // 2, 7.0 // 2, 1 << 4, 0xF0 | 0x0F, 5 ~ 3, ~0, math.maxinteger + 1 == math.mininteger"));
    }

    @Test
    public void utf8Functions() {
        LuaTable u = byClass(script.system, "Utf8Char");
        LuaTable t = new LuaTable();
        t.set("char", u.get("Utf8Char"));
        t.set("codepoint", u.get("Utf8Codepoint"));
        t.set("len", u.get("Utf8Length"));
        t.set("offset", u.get("Utf8Offset"));
        t.set("codes", u.get("Utf8Wrap"));
        t.set("charpattern", u.get("LuaString"));
        script.system.set("U", t);
        assertEquals("Hä€|233|104|233|108|108|111", lua("return U.char(72, 228, 8364), U.codepoint('é'), U.codepoint('héllo', 1, -1)"));
        assertTrue(lua("return pcall(U.char, 0x110000)").startsWith("false|bad argument #1"));
        assertTrue(lua("return pcall(U.codepoint, '\\xff')").startsWith("false|"));
        assertTrue(lua("return pcall(U.codepoint, 'abc', 5)").startsWith("false|bad argument #2"));
        assertEquals("5|nil|3|nil|3|2", lua("local a, b = U.len('ab\\xffcd') local c, d = U.len('héllo', 3) return U.len('héllo'), a, b, c, d, U.len('héllo', -2)"));
        assertEquals("4|6|2|nil", lua("return U.offset('héllo', 3), U.offset('héllo', -1), U.offset('héllo', 0, 3), U.offset('abc', 5)"));
        assertTrue(lua("return pcall(U.offset, 'héllo', 1, 3)").startsWith("false|"));
        assertEquals("1:97,2:233,4:8364|false|test:1: invalid UTF-8 code", lua("local t = {} for p, c in U.codes('aé€') do t[#t + 1] = p .. ':' .. c end"
                + " return table.concat(t, ','), pcall(function() for p, c in U.codes('a\\xffb') do end end)"));
        assertEquals("é|x", lua("return string.match('aé', U.charpattern, 2), string.match('x', U.charpattern)"));
    }

    @Test
    public void tableFunctions() {
        assertEquals("1,2,3|0,2,1|4|1|3|3|1,1,2,3", lua("local t = {3, 1, 2} table.sort(t) local a = table.concat(t, ',') table.sort(t, function(x, y) return x > y end)"
                + " table.insert(t, 4) table.insert(t, 1, 0) local r = table.remove(t) table.remove(t, 2) local n = 0 for _ in pairs({table.unpack({1, 2, 3})}) do n = n + 1 end"
                + " return a, table.concat(t, ','), r, table.remove({1}), n, table.pack(1, nil, 3).n, table.concat(table.move({1, 2, 3}, 1, 3, 2), ',')"));
        assertEquals("b-c|2|3", lua("return table.concat({'a', 'b', 'c'}, '-', 2, 3), table.unpack({1, 2, 3}, 2)"));
        assertEquals("false|invalid value (at index 2) in table for 'concat'", lua("return pcall(table.concat, {1, {}, 3})"));
        assertTrue(lua("return pcall(table.insert, {1, 2}, 5, 1)").startsWith("false|bad argument #2"));
        assertTrue(lua("return pcall(table.insert, {}, 1, 2, 3)").startsWith("false|"));
        assertEquals("false|attempt to compare string with number", lua("return pcall(table.sort, {3, 'a', 1})"));
        assertEquals("false|bad argument #1 (position out of bounds)", lua("return pcall(table.remove, {1, 2}, 7)"));
    }

    @Test
    public void packageRequire() throws IOException {
        assertEquals("mymod|true|true", lua("package.preload.mymod = function(name) return {name = name} end local m = require('mymod')"
                + " return m.name, require('mymod') == m, package.loaded.mymod == m"));
        Files.write(tmp.newFile("m1.lua").toPath(), "return {v = ...}".getBytes());
        assertEquals("m1|true", lua("package.path = TMP .. '/?.lua' local m = require('m1') return m.v, package.loaded.m1 == m"));
        String dir = tmp.getRoot().getPath();
        String message = lua("package.path = TMP .. '/?.lua;' .. TMP .. '/?/init.lua' return select(2, pcall(require, 'zz'))");
        assertTrue(message, message.startsWith("module 'zz' not found:"));
        assertTrue(message, message.contains("\n\tno file '" + dir + "/zz.lua'\n\tno file '" + dir + "/zz/init.lua'"));
        Files.write(tmp.newFile("m2.lua").toPath(), "return {{".getBytes());
        assertEquals("false|" + dir + "/m2.lua:1: unexpected symbol near <eof>", lua("package.path = TMP .. '/?.lua' return pcall(require, 'm2')"));
        assertEquals(dir + "/m1.lua|nil|\n\tno file 'x/a/b.lua'\n\tno file 'y/a/b.lc'", lua("local a = package.searchpath('m1', TMP .. '/?.lua')"
                + " return a, package.searchpath('a.b', 'x/?.lua;y/?.lc')"));
    }

    @Test
    public void debugFunctions() {
        assertEquals("4|test|=test|Lua|2|false|2|2|6|f|local", lua("local up = 1\n"
                + "local function f(a, b)\n local c = up\n local i = debug.getinfo(1, 'nSlu')\n return i\n end\n"
                + "local i = f() return i.currentline, i.short_src, i.source, i.what, i.nparams, i.isvararg, i.nups, i.linedefined, i.lastlinedefined, i.name, i.namewhat"));
        assertEquals("Java|[Java]|nil|1", lua("local i = debug.getinfo(print, 'S') return i.what, i.short_src, debug.getinfo(100), debug.getinfo(1, 'l').currentline"));
        assertEquals("msg\n", lua("return debug.traceback('msg', 50)").substring(0, 4));
        assertEquals("2|a|2|b|7|a|1", lua("local a, b = 1, 2 local function f() return a end local function g() return b end debug.upvaluejoin(f, 1, g, 1)"
                + " local r = f() local n1, v1 = debug.getupvalue(f, 1) local n2 = debug.setupvalue(g, 1, 7) return r, n1, v1, n2, f(), debug.getlocal(1, 1)"));
        assertEquals("false|bad argument #1 (Lua function expected)", lua("return pcall(debug.upvaluejoin, print, 1, print, 1)"));
        assertTrue(lua("local a = 1 local function f() return a end return pcall(debug.upvaluejoin, f, 2, f, 1)").startsWith("false|bad argument"));
    }

    @Test
    public void osFunctions() throws IOException {
        assertEquals("1970-01-02 00:00:00|1|Thu Jan  1 00:00:00 1970|01/01/70 00:00:00 AM|86400|6.0|true|nil",
                lua("return os.date('!%Y-%m-%d %H:%M:%S', 86400), os.date('!*t', 3600).hour, os.date('!%c', 0), os.date('!%x %X %p', 0),"
                + " os.time({year = 2000, month = 1, day = 1, hour = 0}) - os.time({year = 1999, month = 12, day = 31, hour = 0}), os.difftime(10, 4),"
                + " os.clock() >= 0, os.getenv('NO_SUCH_VAR_X')"));
        assertEquals("true|false|number", lua("local t = os.time() local d = os.date('*t', t) return os.time(d) == t, d.isdst, math.type(os.time()) and type(d.yday)"));
        assertEquals("false|bad argument #1 (invalid conversion specifier '%Q')", lua("return pcall(os.date, '%Q', 0)"));
        assertEquals("false|field 'month' missing in date table", lua("return pcall(os.time, {year = 2020})"));
        tmp.newFile("x.txt");
        assertEquals("true|true|nil", lua("return os.rename(TMP .. '/x.txt', TMP .. '/y.txt'), os.remove(TMP .. '/y.txt'), (os.remove(TMP .. '/y.txt'))"));
        // os.exit ends the script: no protected call catches it, and nothing after it runs.
        File file = tmp.newFile("exit.lua");
        Files.write(file.toPath(), "print('before') pcall(os.exit, 3) print('after')".getBytes());
        Script s = new Script(file, "", 0);
        s.prepare();
        try {
            s.execute();
            fail("os.exit returned");
        } catch (Script.OsExit e) {
            assertEquals(3, e.code);
        }
        s.close();
        String out = s.reader.readAll();
        assertTrue(out, out.contains("before"));
        assertFalse(out, out.contains("after"));
    }

    @Test
    public void ioFunctions() {
        assertEquals("line1|42|closed file|file|nil", lua("local n = TMP .. '/f.txt' local f = assert(io.open(n, 'w')) f:write('line1\\n', 42, '\\n') f:close()"
                + " local r = io.open(n) local a, b = r:read('l', 'n') r:close() return a, b, io.type(r), io.type(io.stdout), io.type(1)"));
        assertEquals("x y|1|true", lua("local n = TMP .. '/g.txt' io.output(n) io.write('x y') io.close() io.input(n) local s = io.read('a') io.close(io.input())"
                + " local t = {} for l in io.lines(n) do t[#t + 1] = l end return s, #t, os.remove(n)"));
        assertEquals("abc|123|4.5|16|16|1|b", lua("local f = io.tmpfile() f:write('abc\\n123\\n4.5 0x10') f:seek('set') local a, b, c, d = f:read('l', 'n', 'n', 'n')"
                + " return a, b, c, d, f:seek('cur'), f:seek('set', 1), f:read(1)"));
        assertEquals("2|line1\n", lua("local t = {} for l in io.lines(TMP .. '/f.txt', 'L') do t[#t + 1] = l end return #t, t[1]"));
        assertEquals("nil|" + tmp.getRoot().getPath() + "/no/x: No such file or directory", lua("return io.open(TMP .. '/no/x', 'r')"));
        assertEquals("false|bad argument #2 (invalid mode 'rz')", lua("return pcall(io.open, 'x', 'rz')"));
        assertEquals("false|attempt to use a closed file", lua("local f = io.open(TMP .. '/x.txt', 'w') f:close() return pcall(f.write, f, 'x')"));
        assertTrue(lua("return pcall(io.lines, TMP .. '/nope.txt')").startsWith("false|" + tmp.getRoot().getPath() + "/nope.txt: No such file"));
    }

    @Test
    public void fileLibrary() throws IOException {
        LuaTable f = byClass((LuaTable) script.system.get("file"), null);
        LuaTable t = new LuaTable();
        for (String[] p : new String[][] { { "write", "FileWrite" }, { "read", "FileReadAll" }, { "exists", "FileExists" }, { "list", "FileList" },
                { "size", "FileSize" }, { "time", "FileLastModified" }, { "remove", "FileDelete" }, { "date", "OsDate" } })
            t.set(p[0], f.get(p[1]));
        script.system.set("F", t);
        tmp.newFolder("d");
        // write answers true when it wrote the file, false when it could not, as read does.
        assertEquals("true|false|true|false|hello|false", lua("local n = TMP .. '/d/a.txt' return F.write(n, 'hello'), F.write(TMP .. '/no/dir/x', 'a'),"
                + " F.exists(n), F.exists(TMP .. '/d/none'), F.read(n), F.read(TMP .. '/d/none')"));
        assertEquals("1|a.txt|5.0|true", lua("local n = TMP .. '/d/a.txt' local l = F.list(TMP .. '/d') return #l, l[1], F.size(n, false),"
                + " F.time(n) == " + new File(tmp.getRoot(), "d/a.txt").lastModified() + ", F.time(TMP .. '/d/none')"));
        // The size's unit and a missing folder's answer are strings the program hides.
        assertTrue(lua("return F.size(TMP .. '/d/a.txt')").startsWith("5.0"));
        assertTrue(lua("return F.size(TMP .. '/d')").startsWith("5.0"));
        assertEquals("string", lua("return type(F.list(TMP .. '/none'))"));
        assertEquals("false|false", lua("F.remove(TMP .. '/d/a.txt') return F.exists(TMP .. '/d/a.txt'), F.read(TMP .. '/d/a.txt')"));
        // The date's pattern is a string the program hides.
        assertTrue(lua("return pcall(F.date, TMP .. '/d')").startsWith("false|"));
    }
}
