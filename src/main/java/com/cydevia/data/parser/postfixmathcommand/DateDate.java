package com.cydevia.data.parser.postfixmathcommand;

import com.cydevia.data.parser.exceptions.ArgumentRequiredException;
import com.cydevia.data.parser.exceptions.CommandFailedException;
import com.cydevia.data.parser.exceptions.InvalidArgumentException;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Stack;

/**
 * date(x): the date of x, without its time.
 */
public class DateDate extends PostfixMathCommand {
	public DateDate() {
		super(1, Date.class, new Class[] {Object.class});
	}

	/**
	 * SQL columns give Dates; text, as from a text file, is read as "yyyy-mm-dd hh:mm:ss",
	 * "yyyy-mm-dd" or "hh:mm:ss". Null when the value is no date (time false) or no time of day
	 * (time true): a date with a time is both.
	 */
	static java.util.Date toDate(Object value, boolean time) {
		if (value instanceof java.util.Date)
			return (time ? value instanceof Date : value instanceof Time) ? null : (java.util.Date) value;
		String text = String.valueOf(value).trim();
		try {
			return Timestamp.valueOf(text);
		} catch (IllegalArgumentException e) {
		}
		try {
			return time ? Time.valueOf(text) : Date.valueOf(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The date and time of a date, a time (on 1970-01-01) or both; anything else is rejected as
	 * checkStack rejects a mismatched argument.
	 */
	static LocalDateTime toDateTime(Object value) throws InvalidArgumentException {
		java.util.Date date = toDate(value, false);
		if (date == null && (date = toDate(value, true)) == null)
			throw new InvalidArgumentException("Argument type mismatch");
		return new Timestamp(date.getTime()).toLocalDateTime();
	}

	public void run(Stack stack) throws CommandFailedException,
			ArgumentRequiredException, InvalidArgumentException {
		checkStack(stack);
		stack.push(Date.valueOf(toDateTime(stack.pop()).toLocalDate()));
	}
}
