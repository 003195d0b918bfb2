/*
 * Integer codes shared by the scanner and its users: token kinds run from tStart at 0 to tString
 * at 24, each distinct. Status codes reuse token values, so stOk equals tEnd, stQuit equals tError
 * and stError equals tPlus, and a status cannot be told apart from these tokens by value.
 */
package com.cydevia.data.parser;

interface SharedConstants {

	static final public int tStart = 0;

	static final public int tEnd = tStart + 1;

	static final public int tError = tStart + 2;

	static final public int stOk = tEnd;

	static final public int stQuit = tError;

	static final public int stError = tError + 1;

	static final public int tPlus = tError + 1;
	static final public int tMinus = tPlus + 3;
	static final public int tMult = tPlus + 1;
	static final public int tDivide = tPlus + 2;
	static final public int tPow = tPlus + 7;
	static final public int tAssign = tPlus + 6;
	static final public int tAnd = tPlus + 10;
	static final public int tOr = tPlus + 11;
	static final public int tCom = tPlus + 9;
	static final public int tLParen = tPlus + 4;
	static final public int tRParen = tPlus + 5;

	static final public int tLess = tPlus + 12;
	static final public int tGreater = tPlus + 13;

	static final public int tEqual = tPlus + 17;
	static final public int tNotEqual = tPlus + 16;
	static final public int tLessEqual = tPlus + 14;
	static final public int tGreaterEqual = tPlus + 15;
	static final public int tIdent = tPlus + 8;
	static final public int tInteger = tPlus + 18;
	static final public int tDouble = tPlus + 19;
	static final public int tCharacter = tPlus + 20;
	static final public int tString = tPlus + 21;
}
