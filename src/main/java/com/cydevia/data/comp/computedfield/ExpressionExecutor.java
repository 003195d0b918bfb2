/*
 * Evaluates text expressions against named values by wrapping one scanner, parser, symbol table
 * and function table. The constructor fills the symbol table with constants and the function table
 * with built-in functions, then builds the scanner and parser over those tables. A caller sets
 * column values with setColumns, then executeExp(String) loads the text into the scanner, parses
 * it through verifyExp and reads the result from the parser. Failures are printed to standard
 * output and come back as false or null rather than being thrown.
 */
package com.cydevia.data.comp.computedfield;

import com.cydevia.data.parser.FunctionTable;
import com.cydevia.data.parser.Parser;
import com.cydevia.data.parser.Scanner;
import com.cydevia.data.parser.SymbolTable;
import com.cydevia.data.parser.postfixmathcommand.Abs;
import com.cydevia.data.parser.postfixmathcommand.Asc;
import com.cydevia.data.parser.postfixmathcommand.Avg;
import com.cydevia.data.parser.postfixmathcommand.BooleanValue;
import com.cydevia.data.parser.postfixmathcommand.ByteValue;
import com.cydevia.data.parser.postfixmathcommand.Ceil;
import com.cydevia.data.parser.postfixmathcommand.Char;
import com.cydevia.data.parser.postfixmathcommand.Cos;
import com.cydevia.data.parser.postfixmathcommand.Count;
import com.cydevia.data.parser.postfixmathcommand.CumulativePercent;
import com.cydevia.data.parser.postfixmathcommand.CumulativeSum;
import com.cydevia.data.parser.postfixmathcommand.DateDate;
import com.cydevia.data.parser.postfixmathcommand.DateTime;
import com.cydevia.data.parser.postfixmathcommand.Day;
import com.cydevia.data.parser.postfixmathcommand.DayName;
import com.cydevia.data.parser.postfixmathcommand.DayNumber;
import com.cydevia.data.parser.postfixmathcommand.DaysAfter;
import com.cydevia.data.parser.postfixmathcommand.DoubleValue;
import com.cydevia.data.parser.postfixmathcommand.Exp;
import com.cydevia.data.parser.postfixmathcommand.Fact;
import com.cydevia.data.parser.postfixmathcommand.Fill;
import com.cydevia.data.parser.postfixmathcommand.First;
import com.cydevia.data.parser.postfixmathcommand.FloatValue;
import com.cydevia.data.parser.postfixmathcommand.Floor;
import com.cydevia.data.parser.postfixmathcommand.Hour;
import com.cydevia.data.parser.postfixmathcommand.If;
import com.cydevia.data.parser.postfixmathcommand.IndexOfChar;
import com.cydevia.data.parser.postfixmathcommand.IndexOfString;
import com.cydevia.data.parser.postfixmathcommand.IntValue;
import com.cydevia.data.parser.postfixmathcommand.IsDate;
import com.cydevia.data.parser.postfixmathcommand.IsNull;
import com.cydevia.data.parser.postfixmathcommand.IsNumber;
import com.cydevia.data.parser.postfixmathcommand.IsTime;
import com.cydevia.data.parser.postfixmathcommand.Large;
import com.cydevia.data.parser.postfixmathcommand.Last;
import com.cydevia.data.parser.postfixmathcommand.Left;
import com.cydevia.data.parser.postfixmathcommand.LeftTrim;
import com.cydevia.data.parser.postfixmathcommand.Length;
import com.cydevia.data.parser.postfixmathcommand.Log;
import com.cydevia.data.parser.postfixmathcommand.LogTen;
import com.cydevia.data.parser.postfixmathcommand.LongValue;
import com.cydevia.data.parser.postfixmathcommand.LowerCase;
import com.cydevia.data.parser.postfixmathcommand.Match;
import com.cydevia.data.parser.postfixmathcommand.Max;
import com.cydevia.data.parser.postfixmathcommand.Maximum;
import com.cydevia.data.parser.postfixmathcommand.Median;
import com.cydevia.data.parser.postfixmathcommand.Min;
import com.cydevia.data.parser.postfixmathcommand.Minimum;
import com.cydevia.data.parser.postfixmathcommand.Minute;
import com.cydevia.data.parser.postfixmathcommand.Mod;
import com.cydevia.data.parser.postfixmathcommand.Mode;
import com.cydevia.data.parser.postfixmathcommand.Month;
import com.cydevia.data.parser.postfixmathcommand.Now;
import com.cydevia.data.parser.postfixmathcommand.Percent;
import com.cydevia.data.parser.postfixmathcommand.Pi;
import com.cydevia.data.parser.postfixmathcommand.RandomNumber;
import com.cydevia.data.parser.postfixmathcommand.RelativeDate;
import com.cydevia.data.parser.postfixmathcommand.RelativeTime;
import com.cydevia.data.parser.postfixmathcommand.Replace;
import com.cydevia.data.parser.postfixmathcommand.Reverse;
import com.cydevia.data.parser.postfixmathcommand.Right;
import com.cydevia.data.parser.postfixmathcommand.RightTrim;
import com.cydevia.data.parser.postfixmathcommand.Round;
import com.cydevia.data.parser.postfixmathcommand.Second;
import com.cydevia.data.parser.postfixmathcommand.ShortValue;
import com.cydevia.data.parser.postfixmathcommand.Sign;
import com.cydevia.data.parser.postfixmathcommand.Sin;
import com.cydevia.data.parser.postfixmathcommand.Small;
import com.cydevia.data.parser.postfixmathcommand.Space;
import com.cydevia.data.parser.postfixmathcommand.Sqrt;
import com.cydevia.data.parser.postfixmathcommand.Substring;
import com.cydevia.data.parser.postfixmathcommand.Sum;
import com.cydevia.data.parser.postfixmathcommand.Tan;
import com.cydevia.data.parser.postfixmathcommand.TimeTime;
import com.cydevia.data.parser.postfixmathcommand.ToString;
import com.cydevia.data.parser.postfixmathcommand.Today;
import com.cydevia.data.parser.postfixmathcommand.Trim;
import com.cydevia.data.parser.postfixmathcommand.Truncate;
import com.cydevia.data.parser.postfixmathcommand.UpperCase;
import com.cydevia.data.parser.postfixmathcommand.WhenThen;
import com.cydevia.data.parser.postfixmathcommand.Year;

import java.util.Vector;

public class ExpressionExecutor {
    
    /**
     * Filled once in the constructor; the same instance is passed to the parser and returned by
     * getFunctionTable.
     */
    private FunctionTable funTab;
    /**
     * Created empty at the end of the constructor; setExpression replaces its buffer before each
     * parse.
     */
    private Scanner myScanner;
    /**
     * Built over this scanner instance and the two tables, so it works on whatever text
     * setExpression last put into the scanner.
     */
    private Parser myParser;
    /**
     * Holds the text exactly as passed, even null or blank, while the scanner is given "false" in
     * those cases, so the two can differ.
     */
    private String expression;
    /**
     * Created with the field rather than in the constructor, so it already exists when the
     * constructor body adds the constants and when the parser is built.
     */
    private SymbolTable symTab = new SymbolTable();
    
    /**
     * Returns null in three cases that callers cannot tell apart: the text fails to parse,
     * evaluation throws, or the expression really evaluates to null. A null or blank argument
     * evaluates the text "false" instead.
     */
    public Object executeExp(String exp) {
        setExpression(exp);
        // Parsing must succeed before the result is read; otherwise getResult would work on a
        // failed parse.
        if(!verifyExp()) {
            System.out.println("Expression is not valid");
            return null;
        }
        return executeExp();
    }
    /**
     * Resets the parser, then parses whatever is in the scanner buffer. It returns true only when
     * no exception is thrown and the status string equals "Ok". Any exception is printed and
     * becomes false.
     */
    public boolean verifyExp() {
        try {
            // Reset comes before every parse so that one parser instance can be reused for each
            // new expression.
            myParser.reset();
            myParser.parse();
            // If getStatus returned null, calling equals on it would throw a NullPointerException;
            // the catch below turns that into false.
            if(!myParser.getStatus().equals("Ok")) {
                return(false);
            }
        }
        catch(Exception e) {
            System.out.println(e);
            return(false);
        }
        return(true);
    }
    
    /**
     * Returns the live scanner, so changing its buffer here also changes what the next parse
     * reads.
     */
    public Scanner getScanner() {
        return myScanner;
    }
    
    /**
     * Does not parse again; it only reads the result of the last parse. It should therefore follow
     * a successful verifyExp, as executeExp(String) arranges. Any exception is printed and null is
     * returned.
     */
    public Object executeExp() {
        try {
            return myParser.getResult();
        } catch(Exception e) {
            System.out.println(e);
            return(null);
        }
    }
    public String getExpression() {
        return(expression);
    }
    /**
     * Forwards both vectors unchanged to the symbol table the parser was built with.
     */
    public void setColumns(Vector columns, Vector values) {
        symTab.setColumnSymbols(columns, values);
    }
    public FunctionTable getFunctionTable() {
        return(funTab);
    }
    /**
     * Returns the live parser shared by verifyExp and executeExp.
     */
    public Parser getParser() {
        return myParser;
    }
    /**Sets the expression to scan. If an empty string or null is set
     * the buffer will be changed to the default expression of "false".
     */
    public void setExpression(String str) {
        expression = str;
        // A blank check uses trim, so whitespace-only text also falls back. For example, "  "
        // trims to length 0, so the buffer becomes "false".
        if(str != null && str.trim().length() > 0) {
            myScanner.setBuffer(str);
        }
        else {
            myScanner.setBuffer("false");
        }
    }
    /**Returns the tokens this scanner has available. 
     */
    public String[] getPredefinedTokens() {
        // Joins operators first and characters after them. For example, with 3 operators and 2
        // characters the result has length 5: indexes 0 to 2 copy operators, and indexes 3 and 4
        // copy characters[0] and characters[1] through i minus operators.length.
        String[] operators = myScanner.sharedOperators;
        String[] characters = myScanner.sharedCharacters;
        String[] tokens = new String[operators.length + characters.length];
        for(int i=0;i<tokens.length; i++) {
            if(i < operators.length) {
                tokens[i] = operators[i];
            }
            else {
                tokens[i] = characters[i-operators.length];
            }
        }
        return(tokens);
    }
    /**
     * Passes null, so none of the aggregate functions in the guarded block of the other
     * constructor are registered.
     */
    public ExpressionExecutor() {
        this(null);
    }
    /**
     * The order matters: constants and functions go in first, and the scanner and parser are
     * created last, over the finished tables.
     */
    public ExpressionExecutor(MethodsClass aggr) {
        // These names are symbols, not functions. "pi" is also registered later as a function name
        // in the separate function table.
        symTab.addSymbol("pi",new Double(Math.PI));
        symTab.addSymbol("e",new Double(Math.E));
        symTab.addSymbol("true", new Boolean(true));
        symTab.addSymbol("false", new Boolean(false));
        // The name "null" is bound to a Java null value.
        symTab.addSymbol("null", null);
        // add the standard functions
        funTab = new FunctionTable();
        // Each name maps to a new command object owned by this executor's table, so two executors
        // never share command instances here.
        funTab.addFunction("sin",new Sin());
        funTab.addFunction("cos",new Cos());
        funTab.addFunction("tan",new Tan());
        funTab.addFunction("sqrt",new Sqrt());
        funTab.addFunction("toString", new ToString());
        funTab.addFunction("length", new Length());
        funTab.addFunction("min", new Min());
        funTab.addFunction("toUpperCase", new UpperCase());
        funTab.addFunction("toLowerCase", new LowerCase());
        funTab.addFunction("substring", new Substring());
        funTab.addFunction("replace", new Replace());
        funTab.addFunction("trim", new Trim());
        funTab.addFunction("booleanValue", new BooleanValue());
        funTab.addFunction("max", new Max());
        funTab.addFunction("charValue", new Char());
        funTab.addFunction("floatValue", new FloatValue());
        funTab.addFunction("byteValue", new ByteValue());
        funTab.addFunction("shortValue", new ShortValue());
        funTab.addFunction("intValue", new IntValue());
        funTab.addFunction("longValue", new LongValue());
        funTab.addFunction("doubleValue", new DoubleValue());
        funTab.addFunction("exp", new Exp());
        funTab.addFunction("log", new Log());
        funTab.addFunction("ceil", new Ceil());
        funTab.addFunction("floor", new Floor());
        funTab.addFunction("round", new Round());
        funTab.addFunction("random", new RandomNumber());
        funTab.addFunction("abs", new Abs());
        funTab.addFunction("reverse", new Reverse());
        funTab.addFunction("fill", new Fill());
        funTab.addFunction("date", new DateDate());
        funTab.addFunction("fact", new Fact());
        funTab.addFunction("logTen", new LogTen());
        funTab.addFunction("mod", new Mod());
        // Same name as the "pi" symbol added above; the symbol and function tables are kept
        // separately, so the name is registered once in each.
        funTab.addFunction("pi", new Pi());
        funTab.addFunction("sign", new Sign());
        funTab.addFunction("truncate", new Truncate());
        
        funTab.addFunction("left", new Left());
        funTab.addFunction("leftTrim", new LeftTrim());
        
        funTab.addFunction("match", new Match());
        funTab.addFunction("indexOfChar", new IndexOfChar());
        funTab.addFunction("indexOfString", new IndexOfString());
        funTab.addFunction("right", new Right());
        funTab.addFunction("rightTrim", new RightTrim());
        funTab.addFunction("space", new Space());
        funTab.addFunction("asc", new Asc());
        
        // date and time functions
        funTab.addFunction("dateTime", new DateTime());
        funTab.addFunction("isDate", new IsDate());
        funTab.addFunction("isNull", new IsNull());
        funTab.addFunction("isNumber", new IsNumber());
        funTab.addFunction("isTime", new IsTime());
        funTab.addFunction("time", new TimeTime());
        funTab.addFunction("day", new Day());
        funTab.addFunction("dayName", new DayName());
        funTab.addFunction("dayNumber", new DayNumber());
        funTab.addFunction("daysAfter", new DaysAfter());
        funTab.addFunction("hour", new Hour());
        funTab.addFunction("minute", new Minute());
        funTab.addFunction("month", new Month());
        funTab.addFunction("now", new Now());
        funTab.addFunction("relativeDate", new RelativeDate());
        funTab.addFunction("relativeTime", new RelativeTime());
        funTab.addFunction("second", new Second());
        funTab.addFunction("today", new Today());
        funTab.addFunction("year", new Year());
        
        //comparative statistics
        if(aggr != null) {
            funTab.addFunction("count", new Count(aggr));
            funTab.addFunction("whenThen", new WhenThen(aggr));
            funTab.addFunction("ifCase", new If(aggr));
            funTab.addFunction("avg", new Avg(aggr));
            funTab.addFunction("cumulativePercent", new CumulativePercent(aggr));
            funTab.addFunction("cumulativeSum", new CumulativeSum(aggr));
            funTab.addFunction("first", new First(aggr));
            funTab.addFunction("large", new Large(aggr));
            funTab.addFunction("last", new Last(aggr));
            funTab.addFunction("maximum", new Maximum(aggr));
            funTab.addFunction("median", new Median(aggr));
            funTab.addFunction("minimum", new Minimum(aggr));
            funTab.addFunction("mode", new Mode(aggr));
            funTab.addFunction("percent", new Percent(aggr));
            funTab.addFunction("small", new Small(aggr));
            funTab.addFunction("sum", new Sum(aggr));
        }
        
        // Starts with an empty buffer; setExpression must supply real text before verifyExp is
        // useful.
        myScanner = new Scanner("");
        myParser = new Parser(myScanner, symTab, funTab);
        
    }// end ExpressionExecutor()
    
    /**
     * Returns the same instance the parser was built with, which also receives the values from
     * setColumns.
     */
    public SymbolTable getSymbolTable() {
        return symTab;
    }
}
