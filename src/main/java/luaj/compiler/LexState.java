package luaj.compiler;

import static luaj.Lua.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import luaj.LuaError;
import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Prototype;

/**
 * The lexer and the recursive-descent parser of Lua 5.3 source (Lua's llex.c and lparser.c);
 * the code of each function is generated through its {@link FuncState}.
 */
public class LexState {
	static final int EOZ = -1;
	static final int MAXUPVAL = 255;
	static final int MAXVARS = 200;
	static final int LUAI_MAXCCALLS = 200;
	static final int UNARY_PRIORITY = 12;

	/* tokens: single characters stand for themselves, the others follow */
	static final int FIRST_RESERVED = 257;
	static final int TK_AND = 257, TK_BREAK = 258, TK_DO = 259, TK_ELSE = 260, TK_ELSEIF = 261, TK_END = 262,
			TK_FALSE = 263, TK_FOR = 264, TK_FUNCTION = 265, TK_GOTO = 266, TK_IF = 267, TK_IN = 268,
			TK_LOCAL = 269, TK_NIL = 270, TK_NOT = 271, TK_OR = 272, TK_REPEAT = 273, TK_RETURN = 274,
			TK_THEN = 275, TK_TRUE = 276, TK_UNTIL = 277, TK_WHILE = 278,
			TK_IDIV = 279, TK_CONCAT = 280, TK_DOTS = 281, TK_EQ = 282, TK_GE = 283, TK_LE = 284, TK_NE = 285,
			TK_SHL = 286, TK_SHR = 287, TK_DBCOLON = 288, TK_EOS = 289,
			TK_FLT = 290, TK_INT = 291, TK_NAME = 292, TK_STRING = 293;

	private static final String[] TOKENS = { "and", "break", "do", "else", "elseif", "end", "false", "for",
			"function", "goto", "if", "in", "local", "nil", "not", "or", "repeat", "return", "then", "true",
			"until", "while", "//", "..", "...", "==", ">=", "<=", "~=", "<<", ">>", "::", "<eof>", "<number>",
			"<integer>", "<name>", "<string>" };

	private static final HashMap<String, Integer> RESERVED = new HashMap<String, Integer>();
	static {
		for (int i = 0; i <= TK_WHILE - FIRST_RESERVED; i++)
			RESERVED.put(TOKENS[i], FIRST_RESERVED + i);
	}

	/* kinds of expressions, in the order of Lua 5.3's expkind */
	static final int VVOID = 0, VNIL = 1, VTRUE = 2, VFALSE = 3, VK = 4, VKFLT = 5, VKINT = 6, VNONRELOC = 7,
			VLOCAL = 8, VUPVAL = 9, VINDEXED = 10, VJMP = 11, VRELOCABLE = 12, VCALL = 13, VVARARG = 14;

	/** left and right priority of each binary operator, in the order of FuncState's OPR_ constants */
	private static final BytePair[] PRIORITY = { new BytePair(10, 10), new BytePair(10, 10), // + -
			new BytePair(11, 11), new BytePair(11, 11), // * %
			new BytePair(14, 13), // ^ (right associative)
			new BytePair(11, 11), new BytePair(11, 11), // / //
			new BytePair(6, 6), new BytePair(4, 4), new BytePair(5, 5), // & | ~
			new BytePair(7, 7), new BytePair(7, 7), // << >>
			new BytePair(9, 8), // .. (right associative)
			new BytePair(3, 3), new BytePair(3, 3), new BytePair(3, 3), // == < <=
			new BytePair(3, 3), new BytePair(3, 3), new BytePair(3, 3), // ~= > >=
			new BytePair(2, 2), new BytePair(1, 1) // and or
	};

	/**
	 * An expression being compiled (Lua's expdesc). u.number is its info (a register, constant
	 * index, pc or upvalue index); an indexed variable has its key's RK in u.first, its table in
	 * u.second and the table's kind (VLOCAL or VUPVAL) in u.third; a numeral has its value in u.value.
	 */
	static class ExpDesc {
		int k;
		final ValueRecord u = new ValueRecord();
		/** patch list of the jumps taken when the expression is true */
		final FuncState.IntPtr t = new FuncState.IntPtr(FuncState.NO_JUMP);
		/** patch list of the jumps taken when the expression is false */
		final FuncState.IntPtr f = new FuncState.IntPtr(FuncState.NO_JUMP);

		void init(int k, int info) {
			this.k = k;
			this.u.number = info;
			this.t.i = FuncState.NO_JUMP;
			this.f.i = FuncState.NO_JUMP;
		}

		boolean hasjumps() {
			return t.i != f.i;
		}

		/** The value of a numeral without jumps, else null. */
		LuaValue tonumeral() {
			return !hasjumps() && (k == VKINT || k == VKFLT) ? u.resolve() : null;
		}

		void setvalue(ExpDesc other) {
			k = other.k;
			u.number = other.u.number;
			u.first = other.u.first;
			u.second = other.u.second;
			u.third = other.u.third;
			u.setValue(other.u.value);
			t.i = other.t.i;
			f.i = other.f.i;
		}
	}

	/** The state of a table constructor. */
	private static class ConsControl {
		final ExpDesc v = new ExpDesc();
		ExpDesc t;
		int nh;
		int na;
		int tostore;
	}

	/** A variable on the left side of an assignment. */
	private static class LhsAssign {
		LhsAssign prev;
		final ExpDesc v = new ExpDesc();
	}

	private int current;
	int linenumber;
	/** line of the last token read */
	int lastline;
	private final SlotHolder t = new SlotHolder();
	private final SlotHolder lookahead = new SlotHolder();
	FuncState funcState;
	private ChunkCompiler compiler;
	private InputStream z;
	private byte[] buff = new byte[32];
	private int nbuff;
	LexContext context = new LexContext();
	/** index in k of each constant, shared by the functions of the chunk (Lua's ls->h) */
	final Hashtable<LuaValue, Integer> constants = new Hashtable<LuaValue, Integer>();
	private LuaString source;
	private LuaString envn;

	LexState(ChunkCompiler compiler, InputStream stream) {
		this.compiler = compiler;
		this.z = stream;
	}

	/** Starts reading source: firstByte is its first byte, already taken from z. */
	void parse(ChunkCompiler compiler, int firstByte, InputStream z, LuaString source) {
		this.compiler = compiler;
		this.lookahead.index = TK_EOS;
		this.z = z;
		this.funcState = null;
		this.linenumber = 1;
		this.lastline = 1;
		this.source = source;
		this.envn = compiler.internText("_ENV");
		this.nbuff = 0;
		this.current = firstByte;
		if (current == '#')
			while (!currIsNewline() && current != EOZ)
				nextChar();
	}

	// ---- lexer ----

	private void nextChar() {
		try {
			current = z.read();
		} catch (IOException e) {
			throw new LuaError(e);
		}
	}

	private boolean currIsNewline() {
		return current == '\n' || current == '\r';
	}

	private void save(int c) {
		if (nbuff == buff.length)
			buff = Arrays.copyOf(buff, nbuff * 2);
		buff[nbuff++] = (byte) c;
	}

	private void saveAndNext() {
		save(current);
		nextChar();
	}

	private static boolean isalpha(int c) {
		return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == '_';
	}

	private static boolean isdigit(int c) {
		return c >= '0' && c <= '9';
	}

	private static boolean isalnum(int c) {
		return isalpha(c) || isdigit(c);
	}

	private static boolean isxdigit(int c) {
		return isdigit(c) || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F';
	}

	private static boolean isspace(int c) {
		return c == ' ' || c >= '\t' && c <= '\r';
	}

	private static int hexavalue(int c) {
		return isdigit(c) ? c - '0' : (c | 0x20) - 'a' + 10;
	}

	String token2str(int token) {
		if (token < FIRST_RESERVED)
			return token >= 32 && token < 127 ? "'" + (char) token + "'" : "'<\\" + token + ">'";
		String s = TOKENS[token - FIRST_RESERVED];
		return token < TK_EOS ? "'" + s + "'" : s;
	}

	private String txtToken(int token) {
		switch (token) {
		case TK_NAME:
		case TK_STRING:
		case TK_FLT:
		case TK_INT:
			return "'" + LuaString.valueOf(buff, 0, nbuff).tojstring() + "'";
		default:
			return token2str(token);
		}
	}

	private void lexerror(String msg, int token) {
		String m = Prototype.chunkid(source.tojstring()) + ":" + linenumber + ": " + msg;
		if (token != 0)
			m += " near " + txtToken(token);
		throw new LuaError(m, 0);
	}

	void syntaxerror(String msg) {
		lexerror(msg, t.index);
	}

	/** An error without "near token". */
	private void semerror(String msg) {
		t.index = 0;
		syntaxerror(msg);
	}

	private void inclinenumber() {
		int old = current;
		nextChar();
		if (currIsNewline() && current != old)
			nextChar();
		if (++linenumber >= Integer.MAX_VALUE)
			lexerror("chunk has too many lines", 0);
	}

	private boolean checkNext1(int c) {
		if (current != c)
			return false;
		nextChar();
		return true;
	}

	private boolean checkNext2(String set) {
		if (current != set.charAt(0) && current != set.charAt(1))
			return false;
		saveAndNext();
		return true;
	}

	private int readNumeral(ValueSlot seminfo) {
		String expo = "Ee";
		int first = current;
		saveAndNext();
		if (first == '0' && checkNext2("xX"))
			expo = "Pp";
		for (;;) {
			if (checkNext2(expo))
				checkNext2("-+");
			if (isxdigit(current) || current == '.')
				saveAndNext();
			else
				break;
		}
		LuaValue n = LuaString.str2number(buff, 0, nbuff);
		if (n.isnil())
			lexerror("malformed number", TK_FLT);
		seminfo.value = n;
		return n instanceof LuaLong ? TK_INT : TK_FLT;
	}

	/** After the first bracket: the count of '=' when a second bracket follows, else -count-1. */
	private int skipSep() {
		int count = 0;
		int s = current;
		saveAndNext();
		while (current == '=') {
			saveAndNext();
			count++;
		}
		return current == s ? count : -count - 1;
	}

	private void readLongString(ValueSlot seminfo, int sep) {
		int line = linenumber;
		saveAndNext();
		if (currIsNewline())
			inclinenumber();
		for (;;) {
			switch (current) {
			case EOZ:
				lexerror("unfinished long " + (seminfo != null ? "string" : "comment") + " (starting at line " + line
						+ ")", TK_EOS);
				break;
			case ']':
				if (skipSep() == sep) {
					saveAndNext();
					if (seminfo != null)
						seminfo.text = newstring(2 + sep, nbuff - 2 * (2 + sep));
					return;
				}
				break;
			case '\n':
			case '\r':
				save('\n');
				inclinenumber();
				if (seminfo == null)
					nbuff = 0;
				break;
			default:
				if (seminfo != null)
					saveAndNext();
				else
					nextChar();
			}
		}
	}

	private void escCheck(boolean c, String msg) {
		if (!c) {
			if (current != EOZ)
				saveAndNext();
			lexerror(msg, TK_STRING);
		}
	}

	private int gethexa() {
		saveAndNext();
		escCheck(isxdigit(current), "hexadecimal digit expected");
		return hexavalue(current);
	}

	private int readHexaEsc() {
		int r = gethexa();
		r = (r << 4) + gethexa();
		nbuff -= 2;
		return r;
	}

	private long readUtf8Esc() {
		int i = 4;
		saveAndNext();
		escCheck(current == '{', "missing '{'");
		long r = gethexa();
		for (;;) {
			saveAndNext();
			if (!isxdigit(current))
				break;
			i++;
			r = (r << 4) + hexavalue(current);
			escCheck(r <= 0x10FFFF, "UTF-8 value too large");
		}
		escCheck(current == '}', "missing '}'");
		nextChar();
		nbuff -= i;
		return r;
	}

	private void utf8esc() {
		long x = readUtf8Esc();
		if (x < 0x80) {
			save((int) x);
			return;
		}
		byte[] b = new byte[6];
		int n = 1;
		int mfb = 0x3f;
		do {
			b[6 - n++] = (byte) (0x80 | (x & 0x3f));
			x >>= 6;
			mfb >>= 1;
		} while (x > mfb);
		b[6 - n] = (byte) ((~mfb << 1) | x);
		for (int i = 6 - n; i < 6; i++)
			save(b[i]);
	}

	private int readDecEsc() {
		int r = 0, i;
		for (i = 0; i < 3 && isdigit(current); i++) {
			r = 10 * r + current - '0';
			saveAndNext();
		}
		escCheck(r <= 255, "decimal escape too large");
		nbuff -= i;
		return r;
	}

	private void readString(int del, ValueSlot seminfo) {
		saveAndNext();
		while (current != del) {
			switch (current) {
			case EOZ:
				lexerror("unfinished string", TK_EOS);
				break;
			case '\n':
			case '\r':
				lexerror("unfinished string", TK_STRING);
				break;
			case '\\': {
				int c;
				saveAndNext();
				switch (current) {
				case 'a': c = 7; break;
				case 'b': c = '\b'; break;
				case 'f': c = '\f'; break;
				case 'n': c = '\n'; break;
				case 'r': c = '\r'; break;
				case 't': c = '\t'; break;
				case 'v': c = 11; break;
				case 'x': c = readHexaEsc(); break;
				case 'u':
					utf8esc();
					continue;
				case '\n':
				case '\r':
					inclinenumber();
					nbuff--;
					save('\n');
					continue;
				case '\\':
				case '"':
				case '\'':
					c = current;
					break;
				case EOZ:
					continue; // raises an error next loop
				case 'z':
					nbuff--;
					nextChar();
					while (isspace(current)) {
						if (currIsNewline())
							inclinenumber();
						else
							nextChar();
					}
					continue;
				default:
					escCheck(isdigit(current), "invalid escape sequence");
					c = readDecEsc();
					nbuff--;
					save(c);
					continue;
				}
				nextChar();
				nbuff--;
				save(c);
				break;
			}
			default:
				saveAndNext();
			}
		}
		saveAndNext();
		seminfo.text = newstring(1, nbuff - 2);
	}

	private LuaString newstring(int offset, int len) {
		return compiler.internText(LuaString.valueOf(buff, offset, len));
	}

	private int llex(ValueSlot seminfo) {
		nbuff = 0;
		for (;;) {
			switch (current) {
			case '\n':
			case '\r':
				inclinenumber();
				break;
			case ' ':
			case '\f':
			case '\t':
			case 11:
				nextChar();
				break;
			case '-':
				nextChar();
				if (current != '-')
					return '-';
				nextChar();
				if (current == '[') {
					int sep = skipSep();
					nbuff = 0;
					if (sep >= 0) {
						readLongString(null, sep);
						nbuff = 0;
						break;
					}
				}
				while (!currIsNewline() && current != EOZ)
					nextChar();
				break;
			case '[': {
				int sep = skipSep();
				if (sep >= 0) {
					readLongString(seminfo, sep);
					return TK_STRING;
				} else if (sep != -1) {
					lexerror("invalid long string delimiter", TK_STRING);
				}
				return '[';
			}
			case '=':
				nextChar();
				return checkNext1('=') ? TK_EQ : '=';
			case '<':
				nextChar();
				return checkNext1('=') ? TK_LE : checkNext1('<') ? TK_SHL : '<';
			case '>':
				nextChar();
				return checkNext1('=') ? TK_GE : checkNext1('>') ? TK_SHR : '>';
			case '/':
				nextChar();
				return checkNext1('/') ? TK_IDIV : '/';
			case '~':
				nextChar();
				return checkNext1('=') ? TK_NE : '~';
			case ':':
				nextChar();
				return checkNext1(':') ? TK_DBCOLON : ':';
			case '"':
			case '\'':
				readString(current, seminfo);
				return TK_STRING;
			case '.':
				saveAndNext();
				if (checkNext1('.'))
					return checkNext1('.') ? TK_DOTS : TK_CONCAT;
				if (!isdigit(current))
					return '.';
				return readNumeral(seminfo);
			case '0': case '1': case '2': case '3': case '4':
			case '5': case '6': case '7': case '8': case '9':
				return readNumeral(seminfo);
			case EOZ:
				return TK_EOS;
			default:
				if (isalpha(current)) {
					do {
						saveAndNext();
					} while (isalnum(current));
					Integer reserved = RESERVED.get(new String(buff, 0, nbuff, StandardCharsets.ISO_8859_1));
					if (reserved != null)
						return reserved;
					seminfo.text = newstring(0, nbuff);
					return TK_NAME;
				}
				int c = current;
				nextChar();
				return c;
			}
		}
	}

	void next() {
		lastline = linenumber;
		if (lookahead.index != TK_EOS) {
			t.copyFrom(lookahead);
			lookahead.index = TK_EOS;
		} else {
			t.index = llex(t.slot);
		}
	}

	private int lookahead() {
		lookahead.index = llex(lookahead.slot);
		return lookahead.index;
	}

	// ---- parser helpers ----

	private void errorExpected(int token) {
		syntaxerror(token2str(token) + " expected");
	}

	private boolean testnext(int c) {
		if (t.index != c)
			return false;
		next();
		return true;
	}

	private void check(int c) {
		if (t.index != c)
			errorExpected(c);
	}

	private void checknext(int c) {
		check(c);
		next();
	}

	private void checkCondition(boolean c, String msg) {
		if (!c)
			syntaxerror(msg);
	}

	private void checkMatch(int what, int who, int where) {
		if (!testnext(what)) {
			if (where == linenumber)
				errorExpected(what);
			else
				syntaxerror(token2str(what) + " expected (to close " + token2str(who) + " at line " + where + ")");
		}
	}

	private LuaString strCheckname() {
		check(TK_NAME);
		LuaString ts = t.slot.text;
		next();
		return ts;
	}

	private void codestring(ExpDesc e, LuaString s) {
		e.init(VK, funcState.addk(s));
	}

	private void checkname(ExpDesc e) {
		codestring(e, strCheckname());
	}

	private void newLocalvar(LuaString name) {
		FuncState fs = funcState;
		LexContext dyd = context;
		int reg = fs.registerlocalvar(name);
		fs.checklimit(dyd.depth + 1 - fs.firstlocal, MAXVARS, "local variables");
		if (dyd.depth >= dyd.actvar.length)
			dyd.actvar = Arrays.copyOf(dyd.actvar, dyd.depth * 2);
		dyd.actvar[dyd.depth++] = new ShortKey(reg);
	}

	private void newLocalvarliteral(String name) {
		newLocalvar(compiler.internText(name));
	}

	private void adjustlocalvars(int nvars) {
		FuncState fs = funcState;
		fs.nactvar += nvars;
		for (; nvars > 0; nvars--)
			fs.getlocvar(fs.nactvar - nvars).startpc = fs.pc;
	}

	private void singlevar(ExpDesc var) {
		LuaString varname = strCheckname();
		FuncState fs = funcState;
		FuncState.singlevaraux(fs, varname, var, true);
		if (var.k == VVOID) {
			ExpDesc key = new ExpDesc();
			FuncState.singlevaraux(fs, envn, var, true);
			codestring(key, varname);
			fs.indexed(var, key);
		}
	}

	private static boolean hasmultret(int k) {
		return k == VCALL || k == VVARARG;
	}

	private void adjustAssign(int nvars, int nexps, ExpDesc e) {
		FuncState fs = funcState;
		int extra = nvars - nexps;
		if (hasmultret(e.k)) {
			extra++;
			if (extra < 0)
				extra = 0;
			fs.setreturns(e, extra);
			if (extra > 1)
				fs.reserveregs(extra - 1);
		} else {
			if (e.k != VVOID)
				fs.exp2nextreg(e);
			if (extra > 0) {
				int reg = fs.freereg;
				fs.reserveregs(extra);
				fs.nil(reg, extra);
			}
		}
		if (nexps > nvars)
			fs.freereg -= nexps - nvars;
	}

	private void enterlevel() {
		funcState.checklimit(++compiler.level, LUAI_MAXCCALLS, "C levels");
	}

	private void leavelevel() {
		compiler.level--;
	}

	// ---- gotos and labels ----

	private int newlabelentry(boolean isGoto, LuaString name, int line, int pc) {
		LexContext d = context;
		NameToken l = new NameToken(name, line, pc, (short) funcState.nactvar);
		if (isGoto) {
			if (d.count >= d.gt.length)
				d.gt = Arrays.copyOf(d.gt, d.count * 2);
			d.gt[d.count] = l;
			return d.count++;
		}
		if (d.flag >= d.label.length)
			d.label = Arrays.copyOf(d.label, d.flag * 2);
		d.label[d.flag] = l;
		return d.flag++;
	}

	private void closegoto(int g, NameToken label) {
		LexContext d = context;
		NameToken gt = d.gt[g];
		if (gt.kind < label.kind) {
			LuaString vname = funcState.getlocvar(gt.kind).varname;
			semerror("<goto " + gt.text + "> at line " + gt.line + " jumps into the scope of local '" + vname + "'");
		}
		funcState.patchlist(gt.index, label.index);
		System.arraycopy(d.gt, g + 1, d.gt, g, d.count - g - 1);
		d.gt[--d.count] = null;
	}

	/** Closes the goto g with a visible label of the current block, if there is one. */
	boolean findlabel(int g) {
		FuncState.BlockCnt bl = funcState.bl;
		LexContext d = context;
		NameToken gt = d.gt[g];
		for (int i = bl.firstlabel; i < d.flag; i++) {
			NameToken lb = d.label[i];
			if (lb.text.raweq(gt.text)) {
				if (gt.kind > lb.kind && (bl.upval || d.flag > bl.firstlabel))
					funcState.patchclose(gt.index, lb.kind);
				closegoto(g, lb);
				return true;
			}
		}
		return false;
	}

	/** Closes the pending gotos of the current block that go to lb. */
	private void findgotos(NameToken lb) {
		int i = funcState.bl.firstgoto;
		while (i < context.count) {
			if (context.gt[i].text.raweq(lb.text))
				closegoto(i, lb);
			else
				i++;
		}
	}

	/** The label "break" at the end of a loop. */
	void breaklabel() {
		int l = newlabelentry(false, compiler.internText("break"), 0, funcState.pc);
		findgotos(context.label[l]);
	}

	void undefgoto(NameToken gt) {
		semerror(RESERVED.containsKey(gt.text.tojstring())
				? "<" + gt.text + "> at line " + gt.line + " not inside a loop"
				: "no visible label '" + gt.text + "' for <goto> at line " + gt.line);
	}

	// ---- functions ----

	private Prototype addprototype() {
		FuncState fs = funcState;
		Prototype f = fs.proto;
		if (fs.np >= f.p.length)
			f.p = Arrays.copyOf(f.p, fs.np * 2 + 1);
		Prototype clp = new Prototype();
		f.p[fs.np++] = clp;
		return clp;
	}

	private void codeclosure(ExpDesc v) {
		FuncState fs = funcState.parent;
		v.init(VRELOCABLE, fs.codeABx(OP_CLOSURE, 0, fs.np - 1));
		fs.exp2nextreg(v);
	}

	private void openFunc(FuncState fs, FuncState.BlockCnt bl) {
		fs.parent = funcState;
		fs.ls = this;
		funcState = fs;
		fs.pc = 0;
		fs.lasttarget = 0;
		fs.jpc.i = FuncState.NO_JUMP;
		fs.freereg = 0;
		fs.nk = 0;
		fs.np = 0;
		fs.nups = 0;
		fs.nlocvars = 0;
		fs.nactvar = 0;
		fs.firstlocal = context.depth;
		fs.bl = null;
		fs.proto.source = source;
		fs.proto.maxstacksize = 2;
		fs.enterblock(bl, false);
	}

	private void closeFunc() {
		FuncState fs = funcState;
		Prototype f = fs.proto;
		fs.ret(0, 0);
		fs.leaveblock();
		f.code = Arrays.copyOf(f.code, fs.pc);
		f.lineinfo = Arrays.copyOf(f.lineinfo, fs.pc);
		f.k = Arrays.copyOf(f.k, fs.nk);
		f.p = Arrays.copyOf(f.p, fs.np);
		f.locvars = Arrays.copyOf(f.locvars, fs.nlocvars);
		f.upvalues = Arrays.copyOf(f.upvalues, fs.nups);
		funcState = fs.parent;
	}

	/** Compiles the main function of the chunk into fs.proto: a vararg function with the upvalue _ENV. */
	public void mainfunc(FuncState fs) {
		FuncState.BlockCnt bl = new FuncState.BlockCnt();
		openFunc(fs, bl);
		fs.proto.is_vararg = 1;
		ExpDesc v = new ExpDesc();
		v.init(VLOCAL, 0);
		fs.newupvalue(envn, v);
		next();
		statlist();
		check(TK_EOS);
		closeFunc();
	}

	// ---- grammar ----

	private boolean blockFollow(boolean withuntil) {
		switch (t.index) {
		case TK_ELSE:
		case TK_ELSEIF:
		case TK_END:
		case TK_EOS:
			return true;
		case TK_UNTIL:
			return withuntil;
		default:
			return false;
		}
	}

	private void statlist() {
		while (!blockFollow(true)) {
			if (t.index == TK_RETURN) {
				statement();
				return;
			}
			statement();
		}
	}

	private void fieldsel(ExpDesc v) {
		FuncState fs = funcState;
		ExpDesc key = new ExpDesc();
		fs.exp2anyregup(v);
		next();
		checkname(key);
		fs.indexed(v, key);
	}

	private void yindex(ExpDesc v) {
		next();
		expr(v);
		funcState.exp2val(v);
		checknext(']');
	}

	private void recfield(ConsControl cc) {
		FuncState fs = funcState;
		int reg = fs.freereg;
		ExpDesc key = new ExpDesc(), val = new ExpDesc();
		if (t.index == TK_NAME) {
			fs.checklimit(cc.nh, Integer.MAX_VALUE - 2, "items in a constructor");
			checkname(key);
		} else {
			yindex(key);
		}
		cc.nh++;
		checknext('=');
		int rkkey = fs.exp2RK(key);
		expr(val);
		fs.codeABC(OP_SETTABLE, cc.t.u.number, rkkey, fs.exp2RK(val));
		fs.freereg = reg;
	}

	private void closelistfield(ConsControl cc) {
		if (cc.v.k == VVOID)
			return;
		FuncState fs = funcState;
		fs.exp2nextreg(cc.v);
		cc.v.k = VVOID;
		if (cc.tostore == LFIELDS_PER_FLUSH) {
			fs.setlist(cc.t.u.number, cc.na, cc.tostore);
			cc.tostore = 0;
		}
	}

	private void lastlistfield(ConsControl cc) {
		if (cc.tostore == 0)
			return;
		FuncState fs = funcState;
		if (hasmultret(cc.v.k)) {
			fs.setmultret(cc.v);
			fs.setlist(cc.t.u.number, cc.na, LUA_MULTRET);
			cc.na--;
		} else {
			if (cc.v.k != VVOID)
				fs.exp2nextreg(cc.v);
			fs.setlist(cc.t.u.number, cc.na, cc.tostore);
		}
	}

	private void listfield(ConsControl cc) {
		expr(cc.v);
		funcState.checklimit(cc.na, Integer.MAX_VALUE - 2, "items in a constructor");
		cc.na++;
		cc.tostore++;
	}

	private void field(ConsControl cc) {
		switch (t.index) {
		case TK_NAME:
			if (lookahead() != '=')
				listfield(cc);
			else
				recfield(cc);
			break;
		case '[':
			recfield(cc);
			break;
		default:
			listfield(cc);
			break;
		}
	}

	private void constructor(ExpDesc tab) {
		FuncState fs = funcState;
		int line = linenumber;
		int pc = fs.codeABC(OP_NEWTABLE, 0, 0, 0);
		ConsControl cc = new ConsControl();
		cc.t = tab;
		tab.init(VRELOCABLE, pc);
		cc.v.init(VVOID, 0);
		fs.exp2nextreg(tab);
		checknext('{');
		do {
			if (t.index == '}')
				break;
			closelistfield(cc);
			field(cc);
		} while (testnext(',') || testnext(';'));
		checkMatch('}', '{', line);
		lastlistfield(cc);
		fs.proto.code[pc] = SETARG_C(SETARG_B(fs.proto.code[pc], int2fb(cc.na)), int2fb(cc.nh));
	}

	/** The "floating point byte" eeeeexxx that stands for a size of at least x. */
	static int int2fb(int x) {
		int e = 0;
		if (x < 8)
			return x;
		while (x >= 8 << 4) {
			x = (x + 0xf) >>> 4;
			e += 4;
		}
		while (x >= 8 << 1) {
			x = (x + 1) >>> 1;
			e++;
		}
		return ((e + 1) << 3) | (x - 8);
	}

	private void parlist() {
		FuncState fs = funcState;
		Prototype f = fs.proto;
		int nparams = 0;
		f.is_vararg = 0;
		if (t.index != ')') {
			do {
				switch (t.index) {
				case TK_NAME:
					newLocalvar(strCheckname());
					nparams++;
					break;
				case TK_DOTS:
					next();
					f.is_vararg = 1;
					break;
				default:
					syntaxerror("<name> or '...' expected");
				}
			} while (f.is_vararg == 0 && testnext(','));
		}
		adjustlocalvars(nparams);
		f.numparams = fs.nactvar;
		fs.reserveregs(fs.nactvar);
	}

	private void body(ExpDesc e, boolean ismethod, int line) {
		FuncState newFs = new FuncState();
		FuncState.BlockCnt bl = new FuncState.BlockCnt();
		newFs.proto = addprototype();
		newFs.proto.linedefined = line;
		openFunc(newFs, bl);
		checknext('(');
		if (ismethod) {
			newLocalvarliteral("self");
			adjustlocalvars(1);
		}
		parlist();
		checknext(')');
		statlist();
		newFs.proto.lastlinedefined = linenumber;
		checkMatch(TK_END, TK_FUNCTION, line);
		codeclosure(e);
		closeFunc();
	}

	private int explist(ExpDesc v) {
		int n = 1;
		expr(v);
		while (testnext(',')) {
			funcState.exp2nextreg(v);
			expr(v);
			n++;
		}
		return n;
	}

	private void funcargs(ExpDesc f, int line) {
		FuncState fs = funcState;
		ExpDesc args = new ExpDesc();
		switch (t.index) {
		case '(':
			next();
			if (t.index == ')') {
				args.k = VVOID;
			} else {
				explist(args);
				fs.setmultret(args);
			}
			checkMatch(')', '(', line);
			break;
		case '{':
			constructor(args);
			break;
		case TK_STRING:
			codestring(args, t.slot.text);
			next();
			break;
		default:
			syntaxerror("function arguments expected");
		}
		int base = f.u.number;
		int nparams;
		if (hasmultret(args.k)) {
			nparams = LUA_MULTRET;
		} else {
			if (args.k != VVOID)
				fs.exp2nextreg(args);
			nparams = fs.freereg - (base + 1);
		}
		f.init(VCALL, fs.codeABC(OP_CALL, base, nparams + 1, 2));
		fs.fixline(line);
		fs.freereg = base + 1;
	}

	private void primaryexp(ExpDesc v) {
		switch (t.index) {
		case '(': {
			int line = linenumber;
			next();
			expr(v);
			checkMatch(')', '(', line);
			funcState.dischargevars(v);
			return;
		}
		case TK_NAME:
			singlevar(v);
			return;
		default:
			syntaxerror("unexpected symbol");
		}
	}

	private void suffixedexp(ExpDesc v) {
		FuncState fs = funcState;
		int line = linenumber;
		primaryexp(v);
		for (;;) {
			switch (t.index) {
			case '.':
				fieldsel(v);
				break;
			case '[': {
				ExpDesc key = new ExpDesc();
				fs.exp2anyregup(v);
				yindex(key);
				fs.indexed(v, key);
				break;
			}
			case ':': {
				ExpDesc key = new ExpDesc();
				next();
				checkname(key);
				fs.self(v, key);
				funcargs(v, line);
				break;
			}
			case '(':
			case TK_STRING:
			case '{':
				fs.exp2nextreg(v);
				funcargs(v, line);
				break;
			default:
				return;
			}
		}
	}

	private void simpleexp(ExpDesc v) {
		switch (t.index) {
		case TK_FLT:
			v.init(VKFLT, 0);
			v.u.setValue(t.slot.value);
			break;
		case TK_INT:
			v.init(VKINT, 0);
			v.u.setValue(t.slot.value);
			break;
		case TK_STRING:
			codestring(v, t.slot.text);
			break;
		case TK_NIL:
			v.init(VNIL, 0);
			break;
		case TK_TRUE:
			v.init(VTRUE, 0);
			break;
		case TK_FALSE:
			v.init(VFALSE, 0);
			break;
		case TK_DOTS: {
			FuncState fs = funcState;
			checkCondition(fs.proto.is_vararg != 0, "cannot use '...' outside a vararg function");
			v.init(VVARARG, fs.codeABC(OP_VARARG, 0, 1, 0));
			break;
		}
		case '{':
			constructor(v);
			return;
		case TK_FUNCTION:
			next();
			body(v, false, linenumber);
			return;
		default:
			suffixedexp(v);
			return;
		}
		next();
	}

	private static int getunopr(int op) {
		switch (op) {
		case TK_NOT: return FuncState.OPR_NOT;
		case '-': return FuncState.OPR_MINUS;
		case '~': return FuncState.OPR_BNOT;
		case '#': return FuncState.OPR_LEN;
		default: return FuncState.OPR_NOUNOPR;
		}
	}

	private static int getbinopr(int op) {
		switch (op) {
		case '+': return FuncState.OPR_ADD;
		case '-': return FuncState.OPR_SUB;
		case '*': return FuncState.OPR_MUL;
		case '%': return FuncState.OPR_MOD;
		case '^': return FuncState.OPR_POW;
		case '/': return FuncState.OPR_DIV;
		case TK_IDIV: return FuncState.OPR_IDIV;
		case '&': return FuncState.OPR_BAND;
		case '|': return FuncState.OPR_BOR;
		case '~': return FuncState.OPR_BXOR;
		case TK_SHL: return FuncState.OPR_SHL;
		case TK_SHR: return FuncState.OPR_SHR;
		case TK_CONCAT: return FuncState.OPR_CONCAT;
		case TK_NE: return FuncState.OPR_NE;
		case TK_EQ: return FuncState.OPR_EQ;
		case '<': return FuncState.OPR_LT;
		case TK_LE: return FuncState.OPR_LE;
		case '>': return FuncState.OPR_GT;
		case TK_GE: return FuncState.OPR_GE;
		case TK_AND: return FuncState.OPR_AND;
		case TK_OR: return FuncState.OPR_OR;
		default: return FuncState.OPR_NOBINOPR;
		}
	}

	/** subexpr -> (simpleexp | unop subexpr) { binop subexpr }, over operators above limit. */
	private int subexpr(ExpDesc v, int limit) {
		enterlevel();
		int uop = getunopr(t.index);
		if (uop != FuncState.OPR_NOUNOPR) {
			int line = linenumber;
			next();
			subexpr(v, UNARY_PRIORITY);
			funcState.prefix(uop, v, line);
		} else {
			simpleexp(v);
		}
		int op = getbinopr(t.index);
		while (op != FuncState.OPR_NOBINOPR && PRIORITY[op].dat1 > limit) {
			ExpDesc v2 = new ExpDesc();
			int line = linenumber;
			next();
			funcState.infix(op, v);
			int nextop = subexpr(v2, PRIORITY[op].dat2);
			funcState.posfix(op, v, v2, line);
			op = nextop;
		}
		leavelevel();
		return op;
	}

	private void expr(ExpDesc v) {
		subexpr(v, 0);
	}

	// ---- statements ----

	private void block() {
		FuncState fs = funcState;
		FuncState.BlockCnt bl = new FuncState.BlockCnt();
		fs.enterblock(bl, false);
		statlist();
		fs.leaveblock();
	}

	/** Copies a local or upvalue that an earlier table or key of the assignment uses, before it is assigned. */
	private void checkConflict(LhsAssign lh, ExpDesc v) {
		FuncState fs = funcState;
		int extra = fs.freereg;
		boolean conflict = false;
		for (; lh != null; lh = lh.prev) {
			if (lh.v.k == VINDEXED) {
				if (lh.v.u.third == v.k && lh.v.u.second == v.u.number) {
					conflict = true;
					lh.v.u.third = VLOCAL;
					lh.v.u.second = (short) extra;
				}
				if (v.k == VLOCAL && lh.v.u.first == v.u.number) {
					conflict = true;
					lh.v.u.first = (short) extra;
				}
			}
		}
		if (conflict) {
			fs.codeABC(v.k == VLOCAL ? OP_MOVE : OP_GETUPVAL, extra, v.u.number, 0);
			fs.reserveregs(1);
		}
	}

	private void assignment(LhsAssign lh, int nvars) {
		ExpDesc e = new ExpDesc();
		checkCondition(VLOCAL <= lh.v.k && lh.v.k <= VINDEXED, "syntax error");
		if (testnext(',')) {
			LhsAssign nv = new LhsAssign();
			nv.prev = lh;
			suffixedexp(nv.v);
			if (nv.v.k != VINDEXED)
				checkConflict(lh, nv.v);
			funcState.checklimit(nvars + compiler.level, LUAI_MAXCCALLS, "C levels");
			assignment(nv, nvars + 1);
		} else {
			checknext('=');
			int nexps = explist(e);
			if (nexps != nvars) {
				adjustAssign(nvars, nexps, e);
			} else {
				funcState.setoneret(e);
				funcState.storevar(lh.v, e);
				return;
			}
		}
		e.init(VNONRELOC, funcState.freereg - 1);
		funcState.storevar(lh.v, e);
	}

	private int cond() {
		ExpDesc v = new ExpDesc();
		expr(v);
		if (v.k == VNIL)
			v.k = VFALSE;
		funcState.goiftrue(v);
		return v.f.i;
	}

	private void gotostat(int pc) {
		int line = linenumber;
		LuaString label;
		if (testnext(TK_GOTO)) {
			label = strCheckname();
		} else {
			next();
			label = compiler.internText("break");
		}
		int g = newlabelentry(true, label, line, pc);
		findlabel(g);
	}

	private void checkrepeated(FuncState fs, LuaString label) {
		for (int i = fs.bl.firstlabel; i < context.flag; i++)
			if (label.raweq(context.label[i].text))
				semerror("label '" + label + "' already defined on line " + context.label[i].line);
	}

	private void skipnoopstat() {
		while (t.index == ';' || t.index == TK_DBCOLON)
			statement();
	}

	private void labelstat(LuaString label, int line) {
		FuncState fs = funcState;
		checkrepeated(fs, label);
		checknext(TK_DBCOLON);
		int l = newlabelentry(false, label, line, fs.getlabel());
		skipnoopstat();
		if (blockFollow(false))
			context.label[l].kind = (short) fs.bl.nactvar;
		findgotos(context.label[l]);
	}

	private void whilestat(int line) {
		FuncState fs = funcState;
		FuncState.BlockCnt bl = new FuncState.BlockCnt();
		next();
		int whileinit = fs.getlabel();
		int condexit = cond();
		fs.enterblock(bl, true);
		checknext(TK_DO);
		block();
		fs.patchlist(fs.jump(), whileinit);
		checkMatch(TK_END, TK_WHILE, line);
		fs.leaveblock();
		fs.patchtohere(condexit);
	}

	private void repeatstat(int line) {
		FuncState fs = funcState;
		int repeatInit = fs.getlabel();
		FuncState.BlockCnt bl1 = new FuncState.BlockCnt(), bl2 = new FuncState.BlockCnt();
		fs.enterblock(bl1, true);
		fs.enterblock(bl2, false);
		next();
		statlist();
		checkMatch(TK_UNTIL, TK_REPEAT, line);
		int condexit = cond();
		if (bl2.upval)
			fs.patchclose(condexit, bl2.nactvar);
		fs.leaveblock();
		fs.patchlist(condexit, repeatInit);
		fs.leaveblock();
	}

	private void exp1() {
		ExpDesc e = new ExpDesc();
		expr(e);
		funcState.exp2nextreg(e);
	}

	private void forbody(int base, int line, int nvars, boolean isnum) {
		FuncState.BlockCnt bl = new FuncState.BlockCnt();
		FuncState fs = funcState;
		adjustlocalvars(3);
		checknext(TK_DO);
		int prep = isnum ? fs.codeAsBx(OP_FORPREP, base, FuncState.NO_JUMP) : fs.jump();
		fs.enterblock(bl, false);
		adjustlocalvars(nvars);
		fs.reserveregs(nvars);
		block();
		fs.leaveblock();
		fs.patchtohere(prep);
		int endfor;
		if (isnum) {
			endfor = fs.codeAsBx(OP_FORLOOP, base, FuncState.NO_JUMP);
		} else {
			fs.codeABC(OP_TFORCALL, base, 0, nvars);
			fs.fixline(line);
			endfor = fs.codeAsBx(OP_TFORLOOP, base + 2, FuncState.NO_JUMP);
		}
		fs.patchlist(endfor, prep + 1);
		fs.fixline(line);
	}

	private void fornum(LuaString varname, int line) {
		FuncState fs = funcState;
		int base = fs.freereg;
		newLocalvarliteral("(for index)");
		newLocalvarliteral("(for limit)");
		newLocalvarliteral("(for step)");
		newLocalvar(varname);
		checknext('=');
		exp1();
		checknext(',');
		exp1();
		if (testnext(',')) {
			exp1();
		} else {
			fs.codek(fs.freereg, fs.addk(LuaValue.valueOf(1)));
			fs.reserveregs(1);
		}
		forbody(base, line, 1, true);
	}

	private void forlist(LuaString indexname) {
		FuncState fs = funcState;
		ExpDesc e = new ExpDesc();
		int nvars = 4;
		int base = fs.freereg;
		newLocalvarliteral("(for generator)");
		newLocalvarliteral("(for state)");
		newLocalvarliteral("(for control)");
		newLocalvar(indexname);
		while (testnext(',')) {
			newLocalvar(strCheckname());
			nvars++;
		}
		checknext(TK_IN);
		int line = linenumber;
		adjustAssign(3, explist(e), e);
		fs.checkstack(3);
		forbody(base, line, nvars - 3, false);
	}

	private void forstat(int line) {
		FuncState fs = funcState;
		FuncState.BlockCnt bl = new FuncState.BlockCnt();
		fs.enterblock(bl, true);
		next();
		LuaString varname = strCheckname();
		switch (t.index) {
		case '=':
			fornum(varname, line);
			break;
		case ',':
		case TK_IN:
			forlist(varname);
			break;
		default:
			syntaxerror("'=' or 'in' expected");
		}
		checkMatch(TK_END, TK_FOR, line);
		fs.leaveblock();
	}

	private void testThenBlock(FuncState.IntPtr escapelist) {
		FuncState.BlockCnt bl = new FuncState.BlockCnt();
		FuncState fs = funcState;
		ExpDesc v = new ExpDesc();
		int jf;
		next();
		expr(v);
		checknext(TK_THEN);
		if (t.index == TK_GOTO || t.index == TK_BREAK) {
			fs.goiffalse(v);
			fs.enterblock(bl, false);
			gotostat(v.t.i);
			while (testnext(';')) {
			}
			if (blockFollow(false)) {
				fs.leaveblock();
				return;
			}
			jf = fs.jump();
		} else {
			fs.goiftrue(v);
			fs.enterblock(bl, false);
			jf = v.f.i;
		}
		statlist();
		fs.leaveblock();
		if (t.index == TK_ELSE || t.index == TK_ELSEIF)
			fs.concat(escapelist, fs.jump());
		fs.patchtohere(jf);
	}

	private void ifstat(int line) {
		FuncState fs = funcState;
		FuncState.IntPtr escapelist = new FuncState.IntPtr(FuncState.NO_JUMP);
		testThenBlock(escapelist);
		while (t.index == TK_ELSEIF)
			testThenBlock(escapelist);
		if (testnext(TK_ELSE))
			block();
		checkMatch(TK_END, TK_IF, line);
		fs.patchtohere(escapelist.i);
	}

	private void localfunc() {
		ExpDesc b = new ExpDesc();
		FuncState fs = funcState;
		newLocalvar(strCheckname());
		adjustlocalvars(1);
		body(b, false, linenumber);
		fs.getlocvar(b.u.number).startpc = fs.pc;
	}

	private void localstat() {
		int nvars = 0;
		int nexps;
		ExpDesc e = new ExpDesc();
		do {
			newLocalvar(strCheckname());
			nvars++;
		} while (testnext(','));
		if (testnext('=')) {
			nexps = explist(e);
		} else {
			e.k = VVOID;
			nexps = 0;
		}
		adjustAssign(nvars, nexps, e);
		adjustlocalvars(nvars);
	}

	private boolean funcname(ExpDesc v) {
		boolean ismethod = false;
		singlevar(v);
		while (t.index == '.')
			fieldsel(v);
		if (t.index == ':') {
			ismethod = true;
			fieldsel(v);
		}
		return ismethod;
	}

	private void funcstat(int line) {
		ExpDesc v = new ExpDesc(), b = new ExpDesc();
		next();
		boolean ismethod = funcname(v);
		body(b, ismethod, line);
		funcState.storevar(v, b);
		funcState.fixline(line);
	}

	private void exprstat() {
		FuncState fs = funcState;
		LhsAssign v = new LhsAssign();
		suffixedexp(v.v);
		if (t.index == '=' || t.index == ',') {
			v.prev = null;
			assignment(v, 1);
		} else {
			checkCondition(v.v.k == VCALL, "syntax error");
			fs.proto.code[v.v.u.number] = SETARG_C(fs.proto.code[v.v.u.number], 1);
		}
	}

	private void retstat() {
		FuncState fs = funcState;
		ExpDesc e = new ExpDesc();
		int first, nret;
		if (blockFollow(true) || t.index == ';') {
			first = nret = 0;
		} else {
			nret = explist(e);
			if (hasmultret(e.k)) {
				fs.setmultret(e);
				if (e.k == VCALL && nret == 1)
					fs.proto.code[e.u.number] = SET_OPCODE(fs.proto.code[e.u.number], OP_TAILCALL);
				first = fs.nactvar;
				nret = LUA_MULTRET;
			} else if (nret == 1) {
				first = fs.exp2anyreg(e);
			} else {
				fs.exp2nextreg(e);
				first = fs.nactvar;
			}
		}
		fs.ret(first, nret);
		testnext(';');
	}

	private void statement() {
		int line = linenumber;
		enterlevel();
		switch (t.index) {
		case ';':
			next();
			break;
		case TK_IF:
			ifstat(line);
			break;
		case TK_WHILE:
			whilestat(line);
			break;
		case TK_DO:
			next();
			block();
			checkMatch(TK_END, TK_DO, line);
			break;
		case TK_FOR:
			forstat(line);
			break;
		case TK_REPEAT:
			repeatstat(line);
			break;
		case TK_FUNCTION:
			funcstat(line);
			break;
		case TK_LOCAL:
			next();
			if (testnext(TK_FUNCTION))
				localfunc();
			else
				localstat();
			break;
		case TK_DBCOLON:
			next();
			labelstat(strCheckname(), line);
			break;
		case TK_RETURN:
			next();
			retstat();
			break;
		case TK_BREAK:
		case TK_GOTO:
			gotostat(funcState.jump());
			break;
		default:
			exprstat();
			break;
		}
		funcState.freereg = funcState.nactvar;
		leavelevel();
	}
}
