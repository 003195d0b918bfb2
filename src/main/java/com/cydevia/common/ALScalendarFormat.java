/*
 * Formats a Calendar or Date as text from a letter pattern such as "yyyy/mm/dd HH:MM". The
 * constructor runs formAnalize, which walks the pattern one character at a time and groups each
 * run of the same letter; setForm then turns each run into a token code. Tokens are stored in
 * pairs in form, and formNum counts the filled slots. format walks those pairs and appends the
 * matching calendar field. toPattern rebuilds a pattern from the same pairs. A 'g' era letter
 * anywhere in the pattern switches every year run to the Japanese era year, which is why the
 * constructor rewrites year codes after parsing.
 */
package com.cydevia.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class ALScalendarFormat
  implements Serializable
{

	/**
	 * The serialized form also carries the version double, which writeObject writes ahead of the
	 * default fields.
	 */
	private static final long serialVersionUID = 4913224586068115217L;
    private static final double version = 1.0;

	/**
	 * Pairs of slots: the even slot holds a token code, and the odd slot holds the literal
	 * character for an OTHER token or '\0' otherwise.
	 */
	protected char form[];
	protected boolean useWareki;
	/**
	 * Index of the next free even slot while parsing. After a full parse it is 2 * tokens + 1,
	 * because formAnalize adds one at the end, so loops stop at formNum - 1.
	 */
	protected int formNum;
    /**
     * Kept only so that clone can parse the same pattern again.
     */
    protected String originalFormat;


	public static final int FULLSIZE_MATH = 1;

	/**
	 * Pattern letters that formAnalize recognises. Any other character, including 'X' itself,
	 * becomes a literal OTHER token.
	 */
	private static final char cYEAR = 'y';
	private static final char cMONTH = 'm';
	private static final char cDATE = 'd';
	private static final char cHOUR = 'H';
	private static final char cHALFHOUR = 'h';
	private static final char cMINUTE = 'M';
	private static final char cSECOND = 'S';
	private static final char cWAREKI = 'g';
	private static final char cYEARJAPAN = 'e';
	private static final char cAMPMS = 'a';
	private static final char cAMPMB = 'p';
	private static final char cAMPMJ = 'A';
	private static final char cYOUBIA = 'w';
	private static final char cYOUBIJ = 'W';
	private static final char cOTHER = 'X';

	/**
	 * Token codes stored in the even slots of form. Each code is also the index of its spelling in
	 * dateSpell, so this order must stay in step with that array.
	 */
	private static final char YEAR1 = 0;
	private static final char MONTH1 = 1;
	private static final char DATE1 = 2;
	private static final char HOUR1 = 3;
	private static final char HALFHOUR1 = 4;
	private static final char MINUTE1 = 5;
	private static final char SECOND1 = 6;
	private static final char WAREKI1 = 7; //7
	private static final char YEARJAPAN1 = 8; //8
	private static final char AMPMB1 = 9;
	private static final char AMPMS1 = 10;
	private static final char AMPMJ = 11;
	private static final char MONTHA1 = 12; //12
	private static final char YOUBIA1 = 13;
	private static final char YOUBIJ1 = 14; //14
	private static final char WAREKI3 = 15; //15
	private static final char YEAR2 = 16; //16
	private static final char MONTH2 = 17;	//17
	private static final char DATE2 = 18;
	private static final char HOUR2 = 19; //19
	private static final char HALFHOUR2 = 20;
	private static final char MINUTE2 = 21;
	private static final char SECOND2 = 22; //22
	private static final char WAREKI2 = 23; //23
	private static final char YEARJAPAN2 = 24; //24
	private static final char AMPMB2 = 25;
    private static final char AMPMS2 = 26;
    private static final char YEAR4 = 27;
	private static final char MONTHA2 = 28;
	private static final char YOUBIA2 = 29; //29
	private static final char YOUBIJ2 = 30; //30
	private static final char OTHER = 31; //31

	/**
	 * Spelling for each token code, indexed by code. OTHER (31) maps to "", and toPattern then
	 * appends the literal character.
	 */
	private static final String dateSpell[] =
	{
		cYEAR+"", cMONTH+"",cDATE+"",cHOUR+"",cHALFHOUR+"", cMINUTE+"",
		cSECOND+"",cWAREKI+"",cYEARJAPAN+"",cAMPMB+"",cAMPMS+"",cAMPMJ+"",
		cMONTH+""+cMONTH+""+cMONTH+"",cYOUBIA+"",cYOUBIJ+"",cWAREKI+""+cWAREKI+""+cWAREKI+"",
		cYEAR+""+cYEAR+"",cMONTH+""+cMONTH+"", cDATE+""+cDATE+"", cHOUR+""+cHOUR+"",cHALFHOUR+""+cHALFHOUR+"", cMINUTE+""+cMINUTE+"",
		cSECOND+""+cSECOND+"",cWAREKI+""+cWAREKI+"",cYEARJAPAN+""+cYEARJAPAN+"",cAMPMB+""+cAMPMB+"",cAMPMS+""+cAMPMS+"",cYEAR+""+cYEAR+""+cYEAR+""+cYEAR+"",
		cMONTH+""+cMONTH+""+cMONTH+""+cMONTH+"",cYOUBIA+""+cYOUBIA+"",cYOUBIJ+""+cYOUBIJ+"",""
	};

	private static final String strWeekAmericanShort[] ={"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
	private static final String strWeekAmericanLong[] ={"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	/**
	 * Resolved once, when the class is first initialised, so the short day names come from
	 * ResourceManager at that moment. Entries run from Sunday to Saturday, matching DAY_OF_WEEK -
	 * 1.
	 */
	private static final String strWeekJapaneseShort[] ={
		ResourceManager.getString(ResourceManager.COMMON, "SUNDAY_SHORT"),
		ResourceManager.getString(ResourceManager.COMMON, "MONDAY_SHORT"),
		ResourceManager.getString(ResourceManager.COMMON, "TUESDAY_SHORT"),
		ResourceManager.getString(ResourceManager.COMMON, "WEDNESDAY_SHORT"),
		ResourceManager.getString(ResourceManager.COMMON, "THURSDAY_SHORT"),
		ResourceManager.getString(ResourceManager.COMMON, "FRIDAY_SHORT"),
		ResourceManager.getString(ResourceManager.COMMON, "SATERDAY_SHORT")
     };
     private static final String strMonthAmericanShort[] ={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
     private static final String strMonthAmericanLong[] ={"January","February","March","April","May","June","July","August","September","October","November","December"};

    public ALScalendarFormat(String format) {

      // Two slots per pattern character is enough, because each character can start at most one
      // token. An empty pattern gets a zero-length array and formats to "".
      form = new char[format.length()*2];
      useWareki = false; //This code has to be came before formAnalize.
      originalFormat = new String(format);

      // (char)0xFFFF marks that no run is open yet, so the first character flushes nothing. On a
      // rejected run such as "yyy", parsing stops and the era rewrite below is skipped, but any
      // tokens already stored stay in form and are still formatted.
      if(formAnalize(format, 0, 0, (char)0xFFFF, '\0')){
        if (useWareki) {
          // Year fields parsed before the era field switch to the Japanese era year.
          for (int i = 0; i < formNum-1; i++) {
            // Year runs flushed before the first 'g' was seen still carry plain year codes: a
            // one-letter run becomes YEARJAPAN1, and two- or four-letter runs become YEARJAPAN2.
            switch (form[i]) {
              case YEAR1:
                form[i] = YEARJAPAN1;
              break;
              case YEAR2:
              // fall through to YEAR4
              case YEAR4:
                form[i] = YEARJAPAN2;
              break;

              default:
            }
          }
        }
      }
    }

	public String format(Date date)
	{
		Calendar cal = Calendar.getInstance();	//Calendar stores the time information.
		cal.setTime(date);	//Sets the value to Calendar

		return format(cal);
	}

	/**
	 * Builds the result by walking the token pairs in order. Codes that no case handles add
	 * nothing.
	 */
	public String format(Calendar cal)
	{
		String str="";
		int i = 1;

		final int year = cal.get(Calendar.YEAR);	//Divides to each time information.
		// Calendar months count from 0, so 1 is added; a January date gives 1.
		final int month  = cal.get(Calendar.MONTH)+1;

		final int date = cal.get(Calendar.DATE);
		// Hour of the day from 0 to 23. Dividing by 12 gives 0 before noon and 1 from noon onward;
		// for example, 13 gives 1.
		final int ampm = cal.get(Calendar.HOUR_OF_DAY);
		final int minute = cal.get(Calendar.MINUTE);
		final int second = cal.get(Calendar.SECOND);
		final int week_of_month = cal.get(Calendar.WEEK_OF_MONTH);
		final int day_of_week = cal.get(Calendar.DAY_OF_WEEK);

		String strTmp;

		// Steps over even slots only; OTHER reads its literal from the odd slot that follows.
		for(int cnt = 0; cnt < (formNum-1); cnt+=2)
		{
			switch(form[cnt])
			{
				case WAREKI1:
				  if(isHeisei(year, month, date))
					str += "H";
				  else
					str += "S";
				break;

				case YEARJAPAN1:
				  // Era year: 1989 - 1988 = 1, and for the other era 1926 - 1925 = 1.
				  if(isHeisei(year, month, date))
					str += Integer.toString(year - 1988);
				  else
					str += Integer.toString(year - 1925);
				break;

				case MONTH1:
				  str += Integer.toString(month);
				break;

				case YEAR1:
					str += Integer.toString(year % 100);
				break;

				case YEAR2:
				  // Two-digit year padded to two characters: 2005 % 100 = 5, which becomes "05".
				  strTmp = Integer.toString(year % 100);
				  if(strTmp.length() != 2)
					strTmp = "0"+strTmp;
				  str+=strTmp;
				break;

				case YEAR4:
					str += Integer.toString(year);
				break;

				case DATE1:
				  str += Integer.toString(date);
				break;
				case SECOND1:
				  str += Integer.toString(second);
				break;
				case AMPMB1:
				  if((ampm / 12) == 0)	//In case of 0 ,it is morning.
					str += "A";
				 else str += "P";	//In case of 1, it is afternoon.
				break;
				case AMPMS1:
				  if((ampm / 12) == 0)
					str += "a";
				 else str += "p";
				break;
				case AMPMJ:
				  if((ampm / 12) == 0)
					str += ResourceManager.getString(ResourceManager.COMMON, "AM");
				 else str += ResourceManager.getString(ResourceManager.COMMON, "PM");
				break;

				case HOUR1:
				  str += Integer.toString(ampm);
				break;

				case HALFHOUR1:
				  // Twelve-hour value without an offset, so 12:00 and 0:00 both print 0, and 13:00
				  // prints 1.
				  str += Integer.toString(ampm % 12);
				break;
				case HALFHOUR2:
				  if((ampm % 12) < 10)
					str += ("0"+Integer.toString(ampm % 12));
				  else
					str += Integer.toString(ampm % 12);
				break;
				case MINUTE1:
				  str += Integer.toString(minute);
				break;

				case MONTH2:
				 if( month < 10 )
					str += "0"+month;
				 else
					str += Integer.toString(month);
				break;

				case DATE2:
				  if( date < 10 )
					str += "0"+date;
				  else
					str += Integer.toString(date);
				break;
				case HOUR2:
				  if( ampm < 10 )
					str += "0"+ampm;
				  else
					str += Integer.toString(ampm);
				break;
				case MINUTE2:
				  if( minute < 10 )
					str += "0"+minute;
				  else
					str += Integer.toString(minute);
				break;
				case SECOND2:
				  if( second < 10 )
					str += "0"+second;
				  else
					str += Integer.toString(second);
				break;
				case WAREKI2:
				  if(isHeisei(year, month, date))
					str+=ResourceManager.getString(ResourceManager.COMMON, "HEISEI_SHORT");
				  else
					str+=ResourceManager.getString(ResourceManager.COMMON, "SHOWA_SHORT");
				break;
				case WAREKI3:
				  if(isHeisei(year, month, date))
					str+=ResourceManager.getString(ResourceManager.COMMON, "HEISEI_LONG");
				  else
					str+=ResourceManager.getString(ResourceManager.COMMON, "SHOWA_LONG");
				break;
				case YEARJAPAN2:
				  // Padded like YEAR2: 1990 gives 2, which becomes "02". A three-digit era year
				  // would be left unpadded.
				  if(isHeisei(year, month, date))
					strTmp = Integer.toString(year - 1988);
				  else
					strTmp = Integer.toString(year - 1925);
				  if(strTmp.length() != 2)
					strTmp = "0"+strTmp;
				  str+=strTmp;

				break;
				case AMPMB2:
				  if((ampm / 12) == 0)	//In case of 0 ,it is morning.
					str += "AM";
				 else str += "PM";	//In case of 1, it is afternoon.
				break;

				case AMPMS2:
				  if((ampm / 12) == 0)
					str += "am";
				 else str += "pm";
				break;
				case MONTHA2:
				  // The month is already 1 to 12, so subtracting 1 indexes the name arrays;
				  // DAY_OF_WEEK runs from 1 (Sunday) to 7.
				  str += strMonthAmericanLong[month - 1];
				break;
				case YOUBIA2:
				  str += strWeekAmericanLong[day_of_week - 1];
				break;

				case MONTHA1:
				  str += strMonthAmericanShort[month - 1];
				break;
				case YOUBIA1:
				  str += strWeekAmericanShort[day_of_week - 1];
				break;

				case YOUBIJ1:
				  str += strWeekJapaneseShort[day_of_week - 1];

				break;
				case YOUBIJ2:
				  // Appends the short Japanese day name followed by the DAY_OF_WEEK resource
				  // suffix.
				  str += strWeekJapaneseShort[day_of_week - 1];
				  str += ResourceManager.getString(ResourceManager.COMMON, "DAY_OF_WEEK");
				break;

				// The literal character stored in the odd slot by setForm.
				case OTHER:
					str += form[cnt+1];
				break;
			}
		}
		return str;
	}

	/**
	 * Recursive scan: each call looks at one character. A character that repeats the open run's
	 * letter only raises count; any other character first flushes the open run through setForm.
	 * old is the previous character, which is what a flushed OTHER run stores as its literal. The
	 * recursion depth equals the pattern length.
	 */
	public boolean formAnalize(String format, int index, int count, char pre, char old){

		/*----------------------------------*/
		/* pre : The latest string is stored here.*/
		/* chr : The current string is stored here.	*/
		/*----------------------------------*/
		// The function is executed recursively.

		char chr;
		boolean accepted = true;

		// End of the pattern: flush the last run. The extra formNum++ makes the formatting loops'
		// bound of formNum - 1 include that last pair.
		if(format.length() <= index)
		{
			accepted = setForm(count, pre,old);
			formNum++;
			return accepted;
		}

		//Checks the current strings one by one.

		chr = format.charAt(index);

		/*--------------------------------------*/
		/* count		: The number of spelling of character.*/
		/* pre		: The latest character.	*/
		/* index	: The location of the character. */
		/*--------------------------------------*/

		switch(chr)
		{
			// For example, "yyyy" calls setForm once with 0xFFFF, which stores nothing, then
			// counts 1 to 4. The run is flushed when the next character arrives or the pattern
			// ends.
			case cYEAR:
				if(pre == cYEAR)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cYEAR;
				}
			break;

			case cMONTH:
				if(pre==cMONTH)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  pre = cMONTH;
				  count = 1;
				}
			break;

			case cDATE:
				if(pre==cDATE)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cDATE;
				}
			break;


			case cHOUR:
				if(pre==cHOUR)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre=cHOUR;
				}
			break;


			case cHALFHOUR:
				if(pre==cHALFHOUR)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre=cHALFHOUR;
				}
			break;

			case cMINUTE:
				if(pre==cMINUTE)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre=cMINUTE;
				}
			break;


			case cSECOND:
				if(pre==cSECOND)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cSECOND;
				}
			break;

			case cWAREKI:
				if(pre==cWAREKI)
				  count++;
				else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cWAREKI;
				  // Set as soon as the 'g' run starts, so year runs flushed after this point
				  // already get era codes in setForm.
				  useWareki = true; // Remember if wareki is used or not.
				}
			break;



			case cYEARJAPAN:
				if(pre == cYEARJAPAN)
				  count++;
				else
				{
				  accepted = setForm(count,pre, old);
				  count = 1;
				  pre = cYEARJAPAN;
				}
			break;

			case cAMPMS:
				if(pre==cAMPMS)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cAMPMS;
				}
			break;


			case cAMPMB:
				if(pre==cAMPMB)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cAMPMB;
				}
			break;

			case cAMPMJ:
				if(pre==cAMPMJ)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre=cAMPMJ;
				}
			break;


			case cYOUBIA:
				if(pre==cYOUBIA)
				  count++;
				 else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cYOUBIA;
				}
			break;

			case cYOUBIJ:
				if(pre==cYOUBIJ)
				  count++;
				else
				{
				  accepted = setForm(count,pre,old);
				  count = 1;
				  pre = cYOUBIJ;
				}
			break;

			// Literals never merge: each one flushes the open run and opens a one-character OTHER
			// run, so "--" yields two OTHER tokens.
			default:
				accepted = setForm(count,pre,old);
				count = 1;
				pre = cOTHER;
			break;
		}
		// Stops the recursion at the first run that setForm rejects.
		if(accepted == true)
		{
		  accepted = formAnalize(format, index + 1, count,pre,chr);
		}
		return accepted;
	}

	//Recognize the spelling and sets each attributes

	public boolean setForm(int count, char pre, char old){

		/*----------------------------------*/
		/* pre : It denotes the character up to now. */
		/*----------------------------------*/
		boolean accepted = true;
		// The marker for "no run open yet"; nothing is stored and formNum is not advanced.
		if(pre==(char)0xFFFF)
			return true;

		switch(pre){

			case cYEAR:
				// Only counts 1, 2 and 4 are valid for a plain year; "yyy" is rejected.
				if(useWareki == false){
					if(count == 1) form[formNum] = YEAR1;
					else if(count == 2) form[formNum] = YEAR2;
					else if(count==4) form[formNum] = YEAR4;
					else accepted=false;
				}else{//When there was the explanation of the year of Japanese chronology.
					// With the era letter already seen, any count other than 1 gives the two-digit
					// era year, so "yyyy" is accepted here.
					if(count == 1) form[formNum] = YEARJAPAN1;
					else form[formNum] = YEARJAPAN2;
				}

				// The odd slot is cleared so that toPattern and format read nothing from it.
				form[formNum+1] = '\0';
			break;

			case cMONTH:
				if(count == 1) form[formNum] = MONTH1;
				else if(count == 2) form[formNum] = MONTH2;
				else if(count == 3) form[formNum] = MONTHA1;
				else if(count == 4) form[formNum] = MONTHA2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cDATE:
				if(count == 1) form[formNum] = DATE1;
				else if(count == 2) form[formNum] = DATE2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cHOUR:
				if(count == 1) form[formNum] = HOUR1;
				else if(count == 2) form[formNum] = HOUR2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cHALFHOUR:
				if(count == 1) form[formNum] = HALFHOUR1;
				else if(count == 2) form[formNum] = HALFHOUR2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cMINUTE:
				if(count == 1) form[formNum] = MINUTE1;
				else if(count == 2) form[formNum] = MINUTE2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cSECOND:
				if(count == 1) form[formNum] = SECOND1;
				else if(count == 2) form[formNum] = SECOND2;
				else accepted = false;
				form[formNum+1] = '\0';
			break;

			case cWAREKI:
				if(count == 1) form[formNum] = WAREKI1;
				else if(count == 2) form[formNum] = WAREKI2;
				else if(count == 3) form[formNum] = WAREKI3;
				else accepted = false;
				form[formNum+1] = '\0';
			break;

			case cYEARJAPAN:
				if(count == 1) form[formNum] = YEARJAPAN1;
				else if(count == 2) form[formNum] = YEARJAPAN2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cAMPMS:
				if(count == 1) form[formNum] = AMPMS1;
				else if(count == 2) form[formNum] = AMPMS2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cAMPMB:
				if(count == 1) form[formNum] = AMPMB1;
				else if(count == 2) form[formNum] = AMPMB2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cAMPMJ:
				// 'A' runs of any length produce one AMPMJ token and are never rejected.
				form[formNum] = AMPMJ;
				form[formNum+1] = '\0';
			break;

			case cYOUBIA:
				if(count == 1) form[formNum] = YOUBIA1;
				else if (count==2) form[formNum] = YOUBIA2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;

			case cYOUBIJ:
				if(count == 1) form[formNum] = YOUBIJ1;
				else if(count == 2) form[formNum] = YOUBIJ2;
				else accepted = false;

				form[formNum+1] = '\0';
			break;
			case cOTHER:
			default:
				form[formNum] = OTHER;
				// old is the character just before the one that triggered the flush, which is the
				// literal itself.
				form[formNum+1] = old;
			break;
		}
		// A rejected run leaves formNum unchanged, so its half-written slots are overwritten or
		// ignored.
		if(accepted == true)
			formNum+=2;

		return accepted;
	}

	// Influence on the boundary years of Japanese year.

	public boolean isHeisei(int nYear, int nMonth, int nDay)
	{
	  boolean bHeisei = true;
	  // Returns false before 1989 and for 1 to 7 January 1989, and true from 8 January 1989
	  // onward.
	  if(nYear < 1989){
		bHeisei = false;
	  }else{
		if(nYear == 1989){
		  if(nMonth==1){
			if(nDay <= 7)
			  bHeisei = false;
		  }
		}
	  }
	  return bHeisei;
	}
// 変換パターンを取得
  public String toPattern()
  {
    String pattern = "";
    int dateSpellLength = dateSpell.length;
    // Rebuilds the pattern from tokens rather than returning originalFormat, so era-converted
    // years appear as "e" or "ee"; for example, "gyy" comes back as "gee".
    for(int i = 0; i < formNum - 1;i+=2)
    {
      if(form[i] < dateSpellLength)
      {
        pattern += dateSpell[(int)form[i]];
        if(form[i] == OTHER)
        {
          pattern += form[i+1];
        }
      }
    }
    return pattern;
  }

  /*
  * A comment for Future Serialization,
  *       every invocation of this method must call defaultWriteObject().
  */
  private void writeObject(ObjectOutputStream s) throws IOException {
    // Must stay before defaultWriteObject, because readObject consumes this double first.
    s.writeDouble(version);
    s.defaultWriteObject();
  }

  /*
  * You must make the invocation here like the writeObject() did.
  */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    // The version is read only to keep the stream aligned and is then discarded.
    s.readDouble();
    s.defaultReadObject();
  }
  public Object clone(){
  	// Parses the pattern again instead of copying fields, so the copy shares no form array with
  	// this instance.
  	return new ALScalendarFormat( new String(this.originalFormat));
  }
}
