/*
 * Limits a plain text document to numeric input, and each insert is either accepted whole or
 * silently dropped, never trimmed. Constructor options allow a decimal point and a minus sign, and
 * set limits on the digits before and after the point, where zero means no limit. insertString
 * first rejects any character that is not a digit or an allowed sign. It then builds the text the
 * document would hold after the insert and checks that text against the limits before handing the
 * insert to PlainDocument.
 */
package com.cydevia.data.dataviewer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericDocument extends PlainDocument {
	static final long serialVersionUID = -7530279627302769484L;

	private boolean allowDot = false;

	private boolean m_bIsAllowMinus = false;

	private int m_iDigitBeforeDot = 0;

	private int m_iDigitAfterDot = 0;

	public NumericDocument() {
		this(false);
	}

	public NumericDocument(boolean allowDot) {
		this(allowDot, 0);
	}

	public NumericDocument(boolean allowDot, int iDigitBeforeDot) {
		this(allowDot, iDigitBeforeDot, 0);
	}

	public NumericDocument(boolean allowDot, int iDigitBeforeDot, int iDigitAfterDot) {
		this(allowDot, false, iDigitBeforeDot, iDigitAfterDot);
	}

	public NumericDocument(boolean allowDot, boolean isAllowMinus, int iDigitBeforeDot, int iDigitAfterDot) {
		this.allowDot = allowDot;
		this.m_bIsAllowMinus = isAllowMinus;
		this.m_iDigitBeforeDot = iDigitBeforeDot;
		this.m_iDigitAfterDot = iDigitAfterDot;

		// Without a decimal point there can be no fraction digits, so the after-dot limit is
		// cleared.
		if (allowDot == false) {
			m_iDigitAfterDot = 0;
		}
	}

	public void insertString(int offs, String strToAdd, AttributeSet a) throws BadLocationException {
		if (strToAdd == null)
			return;

		char[] ca = strToAdd.toCharArray();
		for (int i = 0; i < ca.length; i++) {
			// One disallowed character anywhere in the inserted text, such as the letter in "12a",
			// rejects the whole insert.
			if (((ca[i] < '0') || (ca[i] > '9')) && !(allowDot && ca[i] == '.') && !(m_bIsAllowMinus && ca[i] == '-'))
				return;
		}

		try {
			String content = this.getText(0, this.getLength());

			String sTemp = null;

			int iDigitBeforeDot = this.m_iDigitBeforeDot;
			int iDigitAfterDot = this.m_iDigitAfterDot;

			if (content != null) {
				// A point is refused when the document already has one; two points inside the
				// inserted text itself are caught later, on the combined text.
				if ((content.indexOf('.') != -1) && (strToAdd.indexOf('.') != -1))
					return;

				// A minus is accepted only at the start of text inserted at the start of the
				// document, and only if the document has none yet.
				if ((strToAdd.indexOf('-') > 0) || ((strToAdd.indexOf('-') == 0) && (offs != 0)))
					return;

				if ((content.indexOf('-') != -1) && (strToAdd.indexOf('-') != -1))
					return;

				// Only inserts of two or more characters are padded, and only on a side with no
				// adjacent digit: ".5" becomes "0.5" and "5." becomes "5.0". A single "." typed
				// alone stays as it is.
				if (strToAdd.length() > 1) {
					if (strToAdd.startsWith(".") && ((offs == 0) || !Character.isDigit(content.charAt(offs - 1))))
						strToAdd = "0" + strToAdd;

					if (strToAdd.endsWith(".")
							&& ((offs >= content.length()) || !Character.isDigit(content.charAt(offs))))
						strToAdd = strToAdd + "0";
				}

				if (offs == 0) {
					sTemp = strToAdd + content;
				} else if (offs == content.length()) {
					sTemp = content + strToAdd;
				} else {
					sTemp = content.substring(0, offs) + strToAdd + content.substring(offs, content.length());
				}

				// A leading minus uses up one character of the before-dot count, so the limit is
				// raised by one: with a limit of 3, "-123" has length 4, which is not greater than
				// 4, so it passes.
				if ((iDigitBeforeDot > 0) && sTemp.startsWith("-"))
					iDigitBeforeDot++;

				if (allowDot) { // with fractional part
					int iPosDot = sTemp.indexOf('.');

					if ((iPosDot != -1) && (sTemp.indexOf('.', iPosDot + 1) != -1))
						return;

					if ((iDigitBeforeDot > 0) || (iDigitAfterDot > 0)) {
						if (iPosDot != -1) {
							// iPosDot equals the number of characters before the point: with a
							// limit of 2, "123.4" has iPosDot 3 and is refused.
							if ((iDigitBeforeDot > 0) && (iPosDot > iDigitBeforeDot))
								return;

							// Fraction digits are the characters after the point: "1.234" gives 5
							// - 1 - 1 = 3, which exceeds a limit of 2.
							if ((iDigitAfterDot > 0)
									&& ((sTemp.length() - iPosDot - 1) > iDigitAfterDot))
								return;
						} else {
							if ((iDigitBeforeDot > 0) && (sTemp.length() > iDigitBeforeDot))
								return;
						}
					}
				} else {
					if ((iDigitBeforeDot > 0) && (sTemp.length() > iDigitBeforeDot))
						return;
				}
			}
		} catch (Exception ex) {
		}

		// Reached only when every check passes, and strToAdd may now include a padding zero.
		super.insertString(offs, strToAdd, a);
	}
}
