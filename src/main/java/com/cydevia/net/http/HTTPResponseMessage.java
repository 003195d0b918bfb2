/*
 * Holds one HTTP response in parsed form. parseStatusLine splits the status line into version,
 * code and reason phrase, parseResponseHeaderLine stores each "name: value" line in a
 * ResponseHeader, and setEntityBody keeps the raw body bytes. getResponse then rebuilds the text
 * form from these fields plus the general and entity headers inherited from HTTPMessage. The
 * string fields start empty, so getResponse still works before any parsing: the status line is
 * then just two spaces and CRLF.
 */
package com.cydevia.net.http;

import java.util.StringTokenizer;

public class HTTPResponseMessage extends HTTPMessage
{
    // httpVersion
    private String                  httpVersion = new String ( "" );

    // statusCode
    private String                  statusCode = new String ( "" );

    // responseHeader
    private ResponseHeader          responseHeader;

    // reasonPhrase
    private String                  reasonPhrase = new String ( "" );

    // byteEntityBody
    private byte []                 byteEntityBody = null;

    //////////////////////////////////////////////////////////////////
    void parseResponseHeaderLine ( String headerLine )
    {
        // Null, empty and all-whitespace lines are ignored, so a blank separator line can be
        // passed in without effect.
        if ( headerLine != null && !headerLine.trim().equals ( "" ) )
        {
            try
            {
                int index = headerLine.indexOf ( ':' );
                // The line is split at the first colon, and a line with no colon or a leading
                // colon is dropped. For example, "Content-Type: text/html" is stored under
                // "content-type" with the value " text/html": the name is lowercased and trimmed,
                // but the value keeps its leading space.
                if ( index > 0 )
                {
                    String name  = headerLine.substring ( 0, index );
                    String value = headerLine.substring ( index + 1 );
                    responseHeader.put ( name.toLowerCase().trim(), value );
                }
            }
            catch ( Exception exception )
            {
                // Parse failures are printed and swallowed, so one bad line does not stop the
                // remaining headers from being read.
                System.out.println ( "Exception while parsing response header line: "
                    + exception );
            }
        }
    }

    //////////////////////////////////////////////////////////////////
    String getHTTPVersion( )
    {
        return ( httpVersion );
    }

    //////////////////////////////////////////////////////////////////
    String getReasonPhrase ( )
    {
        return ( reasonPhrase );
    }

    //////////////////////////////////////////////////////////////////
    String getStatusCode( )
    {
        return ( statusCode );
    }

    //////////////////////////////////////////////////////////////////
    void setEntityBody( byte[] byteEntityBody )
    {
        this.byteEntityBody = byteEntityBody;
    }

    //////////////////////////////////////////////////////////////////
    String getResponseHeader( )
    {
        return ( responseHeader.getHeader() );
    }

    //////////////////////////////////////////////////////////////////
    public HTTPResponseMessage ( )
    {
        responseHeader = new ResponseHeader ( );
    }

    //////////////////////////////////////////////////////////////////
    String getResponseHeaderProperty ( String name )
    {
        return ( responseHeader.get ( name ) );
    }

    //////////////////////////////////////////////////////////////////
    void parseStatusLine ( String statusLine )
    {
        if ( statusLine != null && !statusLine.trim().equals ( "" ) )
        {
            // For "HTTP/1.1 404 Not Found", the tokens give "HTTP/1.1" and "404". Cutting after
            // the first space leaves "404 Not Found", and the text after its first space, "Not
            // Found", becomes the reason phrase, spaces included. For "HTTP/1.1 200" no second
            // space exists, so the reason phrase is "".
            StringTokenizer stringTokenizer = new StringTokenizer ( statusLine, " " );
            httpVersion = stringTokenizer.nextToken ();
            statusCode  = stringTokenizer.hasMoreTokens () ? stringTokenizer.nextToken () : "";
            statusLine = statusLine.substring ( statusLine.indexOf ( ' ' ) + 1,
                statusLine.length () );
            reasonPhrase = statusLine.indexOf ( ' ' ) < 0 ? "" :
                statusLine.substring ( statusLine.indexOf ( ' ' ) + 1, statusLine.length () );
        }
    }

    //////////////////////////////////////////////////////////////////
    byte[] getEntityBody( )
    {
        return ( byteEntityBody );
    }

    //////////////////////////////////////////////////////////////////
    String getResponse( )
    {
        String response = new String ( "" );

        // Construct the status line and entire response except for the
        // entity body.
        response = response + httpVersion + " " + statusCode + " " +
            reasonPhrase + "\r\n";
        // The parts are joined in this order, and the lone CRLF after them ends the header block,
        // so the body must come last.
        response = response + getGeneralHeader ();
        response = response + getResponseHeader ();
        response = response + getEntityHeader ();
        response = response + "\r\n";

        // Now add the byte[] converted into Strings, if any
        if ( byteEntityBody != null )
        {
            // The body bytes are turned into text with the platform default charset.
            response = response + new String ( getEntityBody() );
        }

        return ( response );
    }
}
