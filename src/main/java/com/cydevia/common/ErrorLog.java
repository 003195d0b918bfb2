package com.cydevia.common;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Date;

/**
 * This class is to log errors.
 * Each error is written to a character stream, System.err by default.<p>
 * To access application errors, one can use either a correspondent print* method with an
 * exception as the first parameter, or print* method with a string representing
 * the general error description as the first parameter. The latter provides more flexibility.
 * <pre>
 * try{
 *   doSomething(); // may throw an exception
 * } catch (Exception e){
 *   //ErrorLog.printApplicationError(e, e.getMessage()); // long way
 *   ErrorLog.printError(e); // short way
 * }
 * </pre>
 * To access database errors, one must use the first method with SqlException as the first
 * parameter, if SqlCode and SqlState values are of interest.
 * <pre>
 * try{
 *   doSomething(); // may throw an exception
 * } catch (Exception e){
 *   try{
 *     ErrorLog.printError(e); // As a general exception
 *     ErrorLog.printDatabaseError(e, e.getMessage(), SqlCode, SqlState); // As a database exception
 *   } catch (Exception e) {}
 * }
 * </pre>
 */
public class ErrorLog
{
    /** Operation Error type. */
    public static final int OPERATION_ERROR = 0;
    /** Application Error type. */
    public static final int APPLICATION_ERROR = 1;
    /** Database Error type. */
    public static final int DATABASE_ERROR = 2;

    // Constants
    private static final String ERROR_TYPE_OPERATION = ResourceManager.getString(ResourceManager.COMMON, "ERROR_TYPE_OPERATION");
    /**
     * The type labels and line formats are loaded once, at class initialisation, from resource
     * group COMMON.
     */
    private static final String ERROR_TYPE_APPLICATION = ResourceManager.getString(ResourceManager.COMMON, "ERROR_TYPE_APPLICATION");
    private static final String ERROR_TYPE_DATABASE = ResourceManager.getString(ResourceManager.COMMON, "ERROR_TYPE_DATABASE");
    private static final String ERROR_FORMAT_GENERAL = ResourceManager.getString(ResourceManager.COMMON, "ERROR_FORMAT_GENERAL");
    private static final String ERROR_FORMAT_DATABASE = ResourceManager.getString(ResourceManager.COMMON, "ERROR_FORMAT_DATABASE");
    private static final String MESSAGE_FORMAT_GENERAL = ResourceManager.getString(ResourceManager.COMMON, "MESSAGE_FORMAT_GENERAL");
    /**
     * The host written into every record is always this fixed text, not a looked-up host name.
     */
    private static final String HOST_NAME = "localhost";

    /**
     * A null stream means output falls back to System.err.
     */
    private static PrintStream errorStream = null;

    static
    {
        try
        {
            // Set error stream to log file.
            String logFileName = ResourceManager.getString(ResourceManager.COMMON, "ERROR_LOG_FILE");
            // Opened in append mode, so earlier records in the file are kept. If anything here
            // fails, errorStream stays null and logging goes to System.err.
            errorStream = new PrintStream(new FileOutputStream(logFileName, true));
            // Mask errors if the log file was not properly set up.
        } catch (Exception e) {}
    }

    /**
     * Sets error stream to which log messages will be written.
     * @param stream Error stream to which log messages will be written.
     */
    public static void setErrorStream(PrintStream stream)
    {
	    // Passing null restores the System.err fallback. The previous stream is not closed here.
	    errorStream = stream;
    }

    /**
     * Returns error stream to which log messages will be written.
     * @return Error stream to which log messages will be written.
     */
    public static PrintStream getErrorStream()
    {
        return errorStream;
    }

    /**
     * Prints operation error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     */
    public static void printOperationError(Throwable e)
    {
        // The -1 code and null state are only printed for DATABASE_ERROR, so they are placeholders
        // for the other types.
        printError(e, OPERATION_ERROR, null, -1, null);
    }

    /**
     * Prints operation error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param message General error description.
     */
    public static void printOperationError(Throwable e, String message)
    {
        printError(e, OPERATION_ERROR, message, -1, null);
    }

    /**
     * Prints application error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     */
    public static void printApplicationError(Throwable e)
    {
        printError(e, APPLICATION_ERROR, null, -1, null);
    }

    /**
     * Prints application error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param message General error description.
     */
    public static void printApplicationError(Throwable e, String message)
    {
        printError(e, APPLICATION_ERROR, message, -1, null);
    }

    /**
     * Prints database error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param sqlCode SQL return code.
     * @param sqlState SQL return state.
     */
    public static void printDatabaseError(Throwable e, int sqlCode, String sqlState)
    {
        printError(e, DATABASE_ERROR, null, sqlCode, sqlState);
    }

    /**
     * Prints database error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param message General error description.
     * @param sqlCode SQL return code.
     * @param sqlState SQL return state.
     */
    public static void printDatabaseError(Throwable e, String message, int sqlCode, String sqlState)
    {
        printError(e, DATABASE_ERROR, message, sqlCode, sqlState);
    }

    /**
     * Prints error information, guessing the error type from the supplied info.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     */
    public static void printError(Throwable e)
    {
        // A null message makes the final printError use e.getMessage().
        printError(e, null);
    }

    /**
     * Prints error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param type Error type constant.
     */
    public static void printError(Throwable e, int type)
    {
        printError(e, type, null, -1, null);
    }

    /**
     * Prints error information, guessing the error type from the supplied info.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param message General error description.
     */
    public static void printError(Throwable e, String message)
    {
        // A RemoteException is unwrapped one level only, and only when it carries a detail, so the
        // type is judged from the wrapped cause. Without a detail it is logged as itself.
        if ((e instanceof RemoteException)
            && (((RemoteException)e).detail != null))
        {
            e = ((RemoteException)e).detail;
        }
        int type = APPLICATION_ERROR;
        // Only SQLException maps to DATABASE_ERROR. Its code is then logged as -1 and its state as
        // empty, since neither is extracted here.
        if (e instanceof SQLException) type = DATABASE_ERROR;
        printError(e, type, message, -1, null);
    }

    /**
     * Prints error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param type Error type constant.
     * @param message General error description.
     */
    public static void printError(Throwable e, int type, String message)
    {
        printError(e, type, message, -1, null);
    }

    /**
     * Prints error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param type Error type constant.
     * @param sqlCode SQL return code.
     * @param sqlState SQL return state.
     */
    public static void printError(Throwable e, int type, int sqlCode, String sqlState)
    {
        printError(e, type, null, sqlCode, sqlState);
    }

    /**
     * Prints error information.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @param type Error type constant.
     * @param message General error description.
     * @param sqlCode SQL return code.
     * @param sqlState SQL return state.
     */
    public static void printError(Throwable e, int type, String message,
        int sqlCode, String sqlState)
    {
        // The stream is read on every call, so setErrorStream takes effect for the next record.
        PrintStream out = (errorStream==null)?System.err:errorStream;
        // 1) Log record type.
        String strErrorType = "";
        // An unknown type leaves the type text empty and prints no SQL line.
        switch (type)
        {
        case OPERATION_ERROR:
            strErrorType = ERROR_TYPE_OPERATION;
            break;
        case APPLICATION_ERROR:
            strErrorType = ERROR_TYPE_APPLICATION;
            break;
        case DATABASE_ERROR:
            strErrorType = ERROR_TYPE_DATABASE;
            break;
        }
        // 2) Host name and Time.
        String strHost = HOST_NAME;
        String strTime = (new Date()).toString();
        // 3) Error message.
        String strMessage = (message == null)?e.getMessage():message;

        // e must not be null: it supplies the message fallback and the stack trace. The message is
        // substituted last, so placeholder text inside it is not altered by the earlier
        // replacements.
        String strLine = Common.replace(ERROR_FORMAT_GENERAL, "$TYPE$", strErrorType);
        strLine = Common.replace(strLine, "$HOST$", strHost);
        strLine = Common.replace(strLine, "$TIME$", strTime);
        strLine = Common.replace(strLine, "$MESSAGE$", strMessage);

        // Print the information.
        out.println(strLine);
        // The SQL line always follows the general line and comes before the stack trace.
        if (type == DATABASE_ERROR)
        {
            String strSqlCode = String.valueOf(sqlCode);
            // A null state is printed as an empty string.
            String strSqlState = (sqlState == null)?"":sqlState;
            strLine = Common.replace(ERROR_FORMAT_DATABASE, "$SQLCODE$", strSqlCode);
            strLine = Common.replace(strLine, "$SQLMESSAGE$", strSqlState);
            out.println(strLine);
        }
        e.printStackTrace(out);
        // Flushed per record, so each entry reaches the stream before the call returns.
        out.flush();
    }

    /**
     * Prints message information.
     * @param obj Message object.
     */
    public static void printMessage(Object obj)
    {
        // Concatenation turns a null object into the text "null".
        printMessage(obj + "");
    }

    /**
     * Prints message information.
     * @param message Message.
     */
    public static void printMessage(String message)
    {
        // Same System.err fallback as printError.
        PrintStream out = (errorStream==null)?System.err:errorStream;
        // 1) Host name and Time.
        String strHost = HOST_NAME;
        String strTime = (new Date()).toString();
        // 2) Record.
        String strMessage = (message == null)?"":message;

        String strLine = Common.replace(MESSAGE_FORMAT_GENERAL, "$HOST$", strHost);
        strLine = Common.replace(strLine, "$TIME$", strTime);
        strLine = Common.replace(strLine, "$MESSAGE$", strMessage);

        out.println(strLine);
        out.flush();
    }

    /**
     * Retrieves a message associated with a throwable and escapes it.
     * If that throwable is RemoteException, then the message of its
     * detail exception is retrieved.
     * @param e Throwable object which was thrown from methods during
     * operation execution.
     * @return Error description.
     */
    public static String getMessage(Throwable e)
    {
        // Unroll remote exceptions to get to the bottom.
        String strMessage = null;
        // Unlike printError, this unwraps every nested RemoteException level until one has no
        // detail.
        while ((e instanceof RemoteException)
            && (((RemoteException)e).detail != null))
        {
            e = ((RemoteException)e).detail;
            strMessage = e.getMessage();
        }
        strMessage = e.getMessage();
        if (strMessage != null)
        {
            // Order matters. Backslashes are doubled before the newline and quote escapes add
            // their own, so those are not doubled again. For example a\b'c becomes a\\b\'c, ';'
            // becomes ':' and tab becomes a space. A null message is returned as null.
            strMessage = Common.replace(strMessage, ";", ":");
            strMessage = Common.replace(strMessage, "\\", "\\\\");
            strMessage = Common.replace(strMessage, "\n", "\\n");
            strMessage = Common.replace(strMessage, "\t", " ");
            strMessage = Common.replace(strMessage, "'", "\\'");
        }
        return strMessage;
    }
}
