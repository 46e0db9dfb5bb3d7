package luaj.lib;

import luaj.Buffer;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * Matches a Lua pattern against a string, as Lua 5.3's string.find, match, gmatch and gsub do:
 * character classes, sets, the repetitions * + - ?, anchors, captures (position captures
 * included), back references, %b and %f.
 */
class MatchState {
	static final int MAX_CAPTURES = 32;
	private static final int MAXCCALLS = 200;
	private static final int CAP_UNFINISHED = -1;
	private static final int CAP_POSITION = -2;
	private static final int L_ESC = '%';

	final Varargs args;
	final LuaString s;
	final LuaString p;
	int level;
	int matchdepth;
	final int[] cinit = new int[MAX_CAPTURES];
	final int[] clen = new int[MAX_CAPTURES];

	MatchState(Varargs args, LuaString s, LuaString pattern) {
		this.args = args;
		this.s = s;
		this.p = pattern;
		reset();
	}

	/** Forgets the captures of an earlier try. */
	void reset() {
		level = 0;
		matchdepth = MAXCCALLS;
	}

	/** Appends the replacement of the match s[soff..end) to lbuf: a string with %0-%9, a table or a function. */
	void addValue(Buffer lbuf, int soff, int end, LuaValue repl) {
		switch (repl.type()) {
		case LuaValue.TSTRING:
		case LuaValue.TNUMBER:
			addString(lbuf, repl.strvalue(), soff, end);
			return;
		case LuaValue.TFUNCTION:
			repl = repl.invoke(pushCaptures(true, soff, end)).arg1();
			break;
		case LuaValue.TTABLE:
			repl = repl.get(pushOneCapture(0, soff, end));
			break;
		default:
			LuaValue.argerror(3, "string/function/table expected");
		}
		if (!repl.toboolean())
			repl = s.substring(soff, end);
		else if (!repl.isstring())
			LuaValue.error("invalid replacement value (a " + repl.typename() + ")");
		lbuf.append(repl.strvalue());
	}

	private void addString(Buffer lbuf, LuaString news, int soff, int end) {
		int l = news.length();
		for (int i = 0; i < l; ++i) {
			int b = news.luaByte(i);
			if (b != L_ESC) {
				lbuf.append((byte) b);
				continue;
			}
			b = ++i < l ? news.luaByte(i) : -1;
			if (b == L_ESC)
				lbuf.append((byte) b);
			else if (b == '0')
				lbuf.append(s.substring(soff, end));
			else if (b >= '1' && b <= '9')
				lbuf.append(pushOneCapture(b - '1', soff, end).strvalue());
			else
				LuaValue.error("invalid use of '%' in replacement string");
		}
	}

	/** The captures of the match s[soff..end), or the whole match when there are none and whole is set. */
	Varargs pushCaptures(boolean whole, int soff, int end) {
		int n = level == 0 && whole ? 1 : level;
		switch (n) {
		case 0:
			return LuaValue.NONE;
		case 1:
			return pushOneCapture(0, soff, end);
		}
		LuaValue[] v = new LuaValue[n];
		for (int i = 0; i < n; ++i)
			v[i] = pushOneCapture(i, soff, end);
		return LuaValue.varargsOf(v);
	}

	private LuaValue pushOneCapture(int i, int soff, int end) {
		if (i >= level) {
			if (i == 0)
				return s.substring(soff, end);
			return LuaValue.error("invalid capture index %" + (i + 1));
		}
		int l = clen[i];
		if (l == CAP_UNFINISHED)
			return LuaValue.error("unfinished capture");
		if (l == CAP_POSITION)
			return LuaValue.valueOf(cinit[i] + 1);
		return s.substring(cinit[i], cinit[i] + l);
	}

	private int checkCapture(int l) {
		l -= '1';
		if (l < 0 || l >= level || clen[l] == CAP_UNFINISHED)
			LuaValue.error("invalid capture index %" + (l + 1));
		return l;
	}

	private int captureToClose() {
		for (int l = level - 1; l >= 0; l--)
			if (clen[l] == CAP_UNFINISHED)
				return l;
		LuaValue.error("invalid pattern capture");
		return 0;
	}

	private int classEnd(int poff) {
		int plen = p.length();
		switch (p.luaByte(poff++)) {
		case L_ESC:
			if (poff == plen)
				LuaValue.error("malformed pattern (ends with '%')");
			return poff + 1;
		case '[':
			if (poff < plen && p.luaByte(poff) == '^')
				poff++;
			do {
				if (poff == plen)
					LuaValue.error("malformed pattern (missing ']')");
				if (p.luaByte(poff++) == L_ESC && poff < plen)
					poff++;
			} while (poff == plen || p.luaByte(poff) != ']');
			return poff + 1;
		default:
			return poff;
		}
	}

	static boolean matchClass(int c, int cl) {
		boolean res;
		switch (Character.toLowerCase(cl)) {
		case 'a':
			res = c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
			break;
		case 'c':
			res = c < 32 || c == 127;
			break;
		case 'd':
			res = c >= '0' && c <= '9';
			break;
		case 'g':
			res = c > 32 && c < 127;
			break;
		case 'l':
			res = c >= 'a' && c <= 'z';
			break;
		case 'p':
			res = c > 32 && c < 127 && !(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9');
			break;
		case 's':
			res = c == ' ' || c >= '\t' && c <= '\r';
			break;
		case 'u':
			res = c >= 'A' && c <= 'Z';
			break;
		case 'w':
			res = c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
			break;
		case 'x':
			res = c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F';
			break;
		default:
			return cl == c;
		}
		return Character.isLowerCase(cl) ? res : !res;
	}

	private boolean matchBracketClass(int c, int poff, int ec) {
		boolean sig = true;
		if (p.luaByte(poff + 1) == '^') {
			sig = false;
			poff++;
		}
		while (++poff < ec) {
			if (p.luaByte(poff) == L_ESC) {
				poff++;
				if (matchClass(c, p.luaByte(poff)))
					return sig;
			} else if (p.luaByte(poff + 1) == '-' && poff + 2 < ec) {
				poff += 2;
				if (p.luaByte(poff - 2) <= c && c <= p.luaByte(poff))
					return sig;
			} else if (p.luaByte(poff) == c) {
				return sig;
			}
		}
		return !sig;
	}

	private boolean singleMatch(int soff, int poff, int ep) {
		if (soff >= s.length())
			return false;
		int c = s.luaByte(soff);
		switch (p.luaByte(poff)) {
		case '.':
			return true;
		case L_ESC:
			return matchClass(c, p.luaByte(poff + 1));
		case '[':
			return matchBracketClass(c, poff, ep - 1);
		default:
			return p.luaByte(poff) == c;
		}
	}

	/** Matches the pattern from poff against the string from soff: the end of the match, or -1. */
	int match(int soff, int poff) {
		if (matchdepth-- == 0)
			LuaValue.error("pattern too complex");
		try {
			int plen = p.length();
			while (true) {
				if (poff == plen)
					return soff;
				switch (p.luaByte(poff)) {
				case '(':
					if (poff + 1 < plen && p.luaByte(poff + 1) == ')')
						return startCapture(soff, poff + 2, CAP_POSITION);
					return startCapture(soff, poff + 1, CAP_UNFINISHED);
				case ')':
					return endCapture(soff, poff + 1);
				case '$':
					if (poff + 1 == plen)
						return soff == s.length() ? soff : -1;
					break;
				case L_ESC:
					if (poff + 1 == plen)
						LuaValue.error("malformed pattern (ends with '%')");
					int c = p.luaByte(poff + 1);
					if (c == 'b') {
						soff = matchBalance(soff, poff + 2);
						if (soff == -1)
							return -1;
						poff += 4;
						continue;
					}
					if (c == 'f') {
						poff += 2;
						if (poff == plen || p.luaByte(poff) != '[')
							LuaValue.error("missing '[' after '%f' in pattern");
						int ep = classEnd(poff);
						int previous = soff == 0 ? 0 : s.luaByte(soff - 1);
						int current = soff == s.length() ? 0 : s.luaByte(soff);
						if (matchBracketClass(previous, poff, ep - 1) || !matchBracketClass(current, poff, ep - 1))
							return -1;
						poff = ep;
						continue;
					}
					if (c >= '0' && c <= '9') {
						soff = matchCapture(soff, c);
						if (soff == -1)
							return -1;
						poff += 2;
						continue;
					}
					break;
				}
				int ep = classEnd(poff);
				int epc = ep < plen ? p.luaByte(ep) : 0;
				if (!singleMatch(soff, poff, ep)) {
					if (epc == '*' || epc == '?' || epc == '-') {
						poff = ep + 1;
						continue;
					}
					return -1;
				}
				switch (epc) {
				case '?': {
					int res = match(soff + 1, ep + 1);
					if (res != -1)
						return res;
					poff = ep + 1;
					continue;
				}
				case '+':
					return maxExpand(soff + 1, poff, ep);
				case '*':
					return maxExpand(soff, poff, ep);
				case '-':
					return minExpand(soff, poff, ep);
				default:
					soff++;
					poff = ep;
					continue;
				}
			}
		} finally {
			matchdepth++;
		}
	}

	private int maxExpand(int soff, int poff, int ep) {
		int i = 0;
		while (singleMatch(soff + i, poff, ep))
			i++;
		while (i >= 0) {
			int res = match(soff + i, ep + 1);
			if (res != -1)
				return res;
			i--;
		}
		return -1;
	}

	private int minExpand(int soff, int poff, int ep) {
		for (;;) {
			int res = match(soff, ep + 1);
			if (res != -1)
				return res;
			if (singleMatch(soff, poff, ep))
				soff++;
			else
				return -1;
		}
	}

	private int startCapture(int soff, int poff, int what) {
		if (level >= MAX_CAPTURES)
			LuaValue.error("too many captures");
		cinit[level] = soff;
		clen[level] = what;
		level++;
		int res = match(soff, poff);
		if (res == -1)
			level--;
		return res;
	}

	private int endCapture(int soff, int poff) {
		int l = captureToClose();
		clen[l] = soff - cinit[l];
		int res = match(soff, poff);
		if (res == -1)
			clen[l] = CAP_UNFINISHED;
		return res;
	}

	private int matchCapture(int soff, int l) {
		l = checkCapture(l);
		int len = clen[l];
		if (s.length() - soff < len)
			return -1;
		for (int i = 0; i < len; i++)
			if (s.luaByte(cinit[l] + i) != s.luaByte(soff + i))
				return -1;
		return soff + len;
	}

	private int matchBalance(int soff, int poff) {
		int plen = p.length();
		if (poff >= plen - 1)
			LuaValue.error("malformed pattern (missing arguments to '%b')");
		int slen = s.length();
		if (soff >= slen || s.luaByte(soff) != p.luaByte(poff))
			return -1;
		int b = p.luaByte(poff), e = p.luaByte(poff + 1);
		int cont = 1;
		while (++soff < slen) {
			int c = s.luaByte(soff);
			if (c == e) {
				if (--cont == 0)
					return soff + 1;
			} else if (c == b) {
				cont++;
			}
		}
		return -1;
	}
}
