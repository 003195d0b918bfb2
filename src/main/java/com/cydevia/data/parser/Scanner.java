/*
 * Turns a text buffer into a stream of tokens for an expression parser: each call to accept skips
 * whitespace, reads one token starting at iLook and stores its kind in token. Numbers, characters,
 * strings and identifiers also leave their value in intNumber, doubleNumber, ch, string or the
 * iSymbol/lenSymbol span, to be read through the getters before the next accept overwrites them.
 * setBuffer must be called, directly or through a constructor, before scanning, since it trims the
 * text and resets all positions.
 */
package com.cydevia.data.parser;

public class Scanner implements SharedConstants {
	private String buf;
	private int iLook;
	private int token;
	private int intNumber;
	private double doubleNumber;
	private String string;
	private char ch;
	private int iSymbol;
	private int lenSymbol;
	static public final int maxSymLen=256;

	/**
	 * Reads an integer, a decimal or an exponent form; for example "1.05" gives intPart 1 and
	 * fracPart 5 over 10^2, so 1.05, and "2e3" gives the integer 2 scaled to the double 2000.
	 */
	private void eatNumber() {
		token = tInteger;
		int start = iLook;
		int periodLoc = 0;
		boolean periodFound = false;
		// A lone period not followed by a digit is an error, not a number.
		if (buf.charAt(iLook) == '.' && !(iLook + 1 < buf.length() && Character.isDigit(buf.charAt(iLook + 1)))) {
			token = tError;
			return;
		}

		while (iLook < buf.length() && (Character.isDigit(buf.charAt(iLook)) || buf.charAt(iLook) == '.')) {
			if (buf.charAt(iLook) == '.') {
				// A second period ends the number there, so "1.2.3" reads 1.2 and leaves iLook on
				// the second period.
				if (periodFound)
					break;
				periodFound = true;
				periodLoc = iLook;
				token = tDouble;
			}
			iLook++;
		}
		int intPart;
		if (periodFound) {
			int intLen = periodLoc - start;
			if (intLen > 0) {
				char[] intPartString = new char[intLen];
				buf.getChars(start, periodLoc, intPartString, 0);
				intPart = Integer.parseInt(new String(intPartString));
			} else
				intPart = 0;
			int fracPart;
			int fracLen = iLook - (periodLoc + 1);
			if (fracLen > 0) {
				char dfracPart[] = new char[iLook - (periodLoc + 1)];
				buf.getChars(periodLoc + 1, iLook, dfracPart, 0);
				fracPart = Integer.parseInt(new String(dfracPart));
			} else
				fracPart = 0;
			doubleNumber = (intPart) + (fracPart / Math.pow(10, iLook - (periodLoc + 1)));
		} else {
			char[] numStr = new char[iLook - start];
			buf.getChars(start, iLook, numStr, 0);
			intNumber = Integer.parseInt(new String(numStr));
		}
		// An exponent needs a digit, or a minus and then a digit, right after the e; "1.5e-2"
		// yields 0.015, while "3e" or "3e+1" yields tError.
		if (iLook < buf.length() && (buf.charAt(iLook) == 'e' || buf.charAt(iLook) == 'E')) {
			if (iLook + 1 < buf.length()
					&& (Character.isDigit(buf.charAt(iLook + 1)) || (iLook + 2 < buf.length() && buf.charAt(iLook + 1) == '-' && Character.isDigit(buf.charAt(iLook + 2))))) {
				boolean minus = false;
				if (buf.charAt(iLook + 1) == '-') {
					iLook = iLook + 2;
					minus = true;
				} else
					iLook = iLook + 1;
				int tempstart = iLook;
				while (iLook < buf.length() && Character.isDigit(buf.charAt(iLook))) {
					iLook++;
				}
				char[] exponentString = new char[iLook - tempstart];
				buf.getChars(tempstart, iLook, exponentString, 0);
				int exponent = Integer.parseInt(new String(exponentString));
				if (minus)
					exponent = -exponent;
				token = tDouble;
				doubleNumber = (periodFound ? doubleNumber : intNumber) * Math.pow(10, exponent);
			} else
				token = tError;
		}
	}

	/**
	 * Identifiers start with a letter or underscore and may go on with letters, digits,
	 * underscores and periods; any other character yields tError without moving iLook.
	 */
	private void eatSymbol() {
		{
			if (Character.isLetter(buf.charAt(iLook)) || buf.charAt(iLook) == '_') {
				token = tIdent;
				iSymbol = iLook;

				while (iLook < buf.length() && (Character.isLetterOrDigit(buf.charAt(iLook)) || buf.charAt(iLook) == '_' || buf.charAt(iLook) == '.'))
					iLook++;
				lenSymbol = iLook - iSymbol;
				// The cap only shortens what getSymbolName returns; iLook still moves past the
				// whole run.
				if (lenSymbol > maxSymLen)
					lenSymbol = maxSymLen;
			} else
				token = tError;
		}
	}

	/**
	 * Rebuilds the last identifier from the recorded span; after reset it returns an empty string.
	 */
	public String getSymbolName() {
		char[] nameChars = new char[lenSymbol];
		buf.getChars(iSymbol, iSymbol + lenSymbol, nameChars, 0);
		return new String(nameChars);
	}

	public String getString() {
		return string;
	}

	public char getCharacter() {
		return ch;
	}

	public int getPosition() {
		return iLook;

	}

	/**
	 * Reads a quoted character; ch is set only when exactly one character sits between the quotes,
	 * and longer contents keep tCharacter but leave ch unchanged.
	 */
	public void eatCharacter() {
		token = tCharacter;
		iLook++;
		int start = iLook;
		int chars = 1;
		boolean b = false;

		while (iLook < buf.length() && buf.charAt(iLook) != '\'' && chars != 0) {
			iLook++;
		}
		// With no closing quote iLook is at the end and charAt throws, which accept reports as
		// tError; empty quotes likewise throw at numStr[0].
		char quote = buf.charAt(iLook);
		if (quote == '\'') {
			iLook++;
			int endpos = iLook - 1;
			int len = endpos - start;
			char[] numStr;
			if (!b) {
				numStr = new char[len];
				buf.getChars(start, endpos, numStr, 0);
				if (numStr.length > 1)
					return;
				ch = numStr[0];
			}
		}
	}

	/**
	 * Reads a double-quoted string, where a quote preceded by a backslash does not end it; for
	 * example a\"b yields a"b, and other backslash sequences are kept as written.
	 */
	private void eatString() {
		token = tString;
		iLook++;
		int start = iLook;
		boolean quote = true;
		while (iLook < buf.length() && (!(buf.charAt(iLook) == '"') || (buf.charAt(iLook - 1) == '\\'))) {
			iLook++;
		}
		if (buf.charAt(iLook) == '"') {
			iLook++;
			int endpos = iLook - 1;
			int len = endpos - start;
			char[] numStr;
			if (quote) {
				numStr = new char[len];
				buf.getChars(start, endpos, numStr, 0);
				string = new String(numStr);
				// unescape embedded \" sequences
				int i = string.indexOf("\\\"");
				while (i != -1) {
					string = string.substring(0, i) + "\"" + string.substring(i + 2);
					// The search resumes at the inserted quote, so each escaped pair is replaced
					// once.
					i = string.indexOf("\\\"", i);
				}
			}
		}
	}

	public void reset() {
		iLook = 0;
		iSymbol = lenSymbol = 0;
		token = tStart;
		intNumber = 0;
		doubleNumber = 0;
		string = "";
	}

	public Scanner() {
		this("");
	}

	public Scanner(String s) {
		setBuffer(s);
	}

	/**
	 * Because setBuffer trims the text, ordinary trailing spaces cannot leave iLook at the end
	 * after this loop.
	 */
	private void eatWhite() {
		while (iLook < buf.length() && Character.isWhitespace(buf.charAt(iLook)))
			iLook++;
		return;
	}

	/**
	 * Chooses the token from its first character; two-character operators look one character
	 * ahead, so a lone '!', '&' or '|' is tError and a lone '=' is tAssign.
	 */
	private int internalAccept() {
		if (iLook >= buf.length()) {
			token = tEnd;
		} else {
			eatWhite();

			switch (buf.charAt(iLook)) {
			case '+':
				token = tPlus;
				iLook++;
				break;
			case '-':
				token = tMinus;
				iLook++;
				break;
			case '*':
				token = tMult;
				iLook++;
				break;
			case '/':
				token = tDivide;
				iLook++;
				break;
			case '^':
				token = tPow;
				iLook++;
				break;

			case '>':
				token = tGreater;
				iLook++;
				if (buf.charAt(iLook) == '=') {
					token = tGreaterEqual;
					iLook++;
				}
				break;
			case '<':
				token = tLess;
				iLook++;
				if (buf.charAt(iLook) == '=') {
					token = tLessEqual;
					iLook++;
				}
				break;
			case '!':
				token = tError;
				iLook++;
				if (iLook < buf.length() && buf.charAt(iLook) == '=') {
					token = tNotEqual;
					iLook++;
				}
				break;
			case '=':
				token = tAssign;
				iLook++;
				if (iLook < buf.length() && buf.charAt(iLook) == '=') {
					token = tEqual;
					iLook++;
				}
				break;
			case '&':
				token = tError;
				iLook++;
				if (buf.charAt(iLook) == '&') {
					token = tAnd;
					iLook++;
				}
				break;
			case '|':
				token = tError;
				iLook++;
				if (buf.charAt(iLook) == '|') {
					token = tOr;
					iLook++;
				}
				break;
			case ',':
				token = tCom;
				iLook++;
				break;
			case '(':
				token = tLParen;
				iLook++;
				break;
			case ')':
				token = tRParen;
				iLook++;
				break;
			case '\'':
				eatCharacter();
				break;
			case '"':
				eatString();
				break;

			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case '0':
			case '.':
				eatNumber();
				break;
			default:
				eatSymbol();
			}
		}

		return token;

	}

	/**
	 * Any exception raised while scanning, including a null buffer or reading past the end,
	 * becomes tError instead of escaping.
	 */
	public int accept() {
		try {
			return internalAccept();
		} catch (Exception e) {
			return tError;
		}
	}

	
	public int getToken() {
		return token;
	}

	public int getInteger() {
		return intNumber;
	}

	public double getDouble() {
		return doubleNumber;
	}

	/**
	 * A null buffer is stored as is, and the next accept then returns tError.
	 */
	public void setBuffer(String newBuffer) {
		if (newBuffer != null)
			newBuffer = newBuffer.trim();
		buf = newBuffer;
		reset();
	}

	/**
	 * Reads one token and drops the result, leaving it for getToken.
	 */
	public void scanBuffer() {
		accept();
	}

	/**
	 * The spellings of every operator internalAccept recognises; a single '=' is not among them.
	 */
	static public final String sharedOperators[] = { "+", "-", "*", "/", "^", "<", ">", "<=", ">=", "==", "!=", "&&", "||" };

	static public final String sharedCharacters[] = { "(", ")", "'", "\"", "," };

}
