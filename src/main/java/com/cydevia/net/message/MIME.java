/*
 * Maps file-name extensions to MIME content types and builds or decodes single MIME body parts.
 * Each constructor calls makeTable, which fills a lookup table from two parallel arrays, and
 * getContentType reads that table. setFileAsPart and setByteArrayAsPart choose the disposition and
 * transfer encoding from the primary type: "text" gives inline and 7bit, and any other type gives
 * attachment and base64. They base64-encode non-text content and put Content-* headers before the
 * body, separated by a blank CRLF line. The decode methods undo the base64 step through
 * BASE64Decoder and return other encodings as they are. The static base64 helpers use no instance
 * state.
 */
package com.cydevia.net.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class MIME
{
    //////////////////////////////////////////////////////////////////////
    //
    //                           Attributes
    //
    //////////////////////////////////////////////////////////////////////

    static final String                         CRLF = "\r\n";
    private String                              mimeVersion;
    /**
     * Maps an extension, taken from the last dot onward, to its content type; makeTable fills it
     * once per instance. Because put overwrites, an extension listed in two rows would map to the
     * later row's type.
     */
    private Hashtable                           hashtable = new Hashtable ( );

    /**
     * Entry i pairs with row i of fileExtensions. makeTable loops over this array's length, so a
     * shorter fileExtensions throws ArrayIndexOutOfBoundsException, and extra rows there are
     * ignored.
     */
    private static final String[]               contentTypes =
    {
        "application/octet-stream",             // 0
        "application/postscript",               // 1
        "application/rtf",                      // 2
        "application/x-compress",               // 3
        "application/x-gtar",                   // 4
        "application/x-gzip",                   // 5
        "application/x-httpd-cgi",              // 6
        "application/zip",                      // 7
        "audio/basic",                          // 8
        "audio/mpeg",                           // 9
        "audio/x-aiff",                         // 10
        "audio/x-pn-realaudio",                 // 11
        "audio/x-pn-realaudio-plugin",          // 12
        "audio/x-realaudio",                    // 13
        "audio/x-wav",                          // 14
        "image/gif",                            // 15
        "image/ief",                            // 16
        "image/jpeg",                           // 17
        "image/png",                            // 18
        "image/tiff",                           // 19
        "image/x-cmu-raster",                   // 20
        "image/x-portable-anymap",              // 21
        "image/x-portable-bitmap",              // 22
        "image/x-portable-graymap",             // 23
        "image/x-portable-pixmap",              // 24
        "image/x-rgb",                          // 25
        "image/x-xbitmap",                      // 26
        "image/x-xpixmap",                      // 27
        "image/x-xwindowdump",                  // 28
        "multipart/mixed",                      // 29
        "text/html",                            // 30
        "text/plain",                           // 31
        "text/richtext",                        // 32
        "text/tab-separated-values",            // 33
        "text/x-sgml",                          // 34
        "video/mpeg",                           // 35
        "video/quicktime",                      // 36
        "video/x-msvideo",                      // 37
        "video/x-sgi-movie"                     // 38
    };

    /**
     * getContentType looks up the lowercased suffix starting at the last dot, so an entry is found
     * only if it is lowercase and begins with a dot.
     */
    private static final String[][]              fileExtensions =
    {
        // 0
        { 
            ".bin",
            ".bms",
            ".lha",
            "lzh",
            ".exe",
            ".class"
        },

        // 1
        {
            ".ai",
            ".eps",
            ".ps"
        },

        // 2
        {
            ".rtf"
        },
    
        // 3
        {
            ".z"
        },
    
        // 4
        {
            ".gtar"
        },

        // 5
        {
            ".gz"
        },

        // 6
        {
            ".cgi"
        },

        // 7
        {
            ".zip"
        },
    
        // 8
        {
            ".au",
            ".snd"
        },
    
        // 9
        {
            ".mpga",
            ".mp2"
        },
    
        // 10
        {
            ".aif",
            ".aiff",
            ".aifc"
        },
    
        // 11
        {
            ".ram"
        },
    
        // 12
        {
            ".rpm"
        },
    
        // 13
        {
            ".ra"
        },
    
        // 14
        {
            ".wav"
        },
    
        // 15
        {
            ".gif"
        },
    
        // 16
        {
            ".ief"
        },
    
        // 17
        {
            ".jpeg",
            ".jpg",
            ".jpe"
        },
    
        // 18
        {
            ".png"
        },
    
        // 19
        {
            ".tiff",
            ".tif"
        },
    
        // 20
        {
            ".ras"
        },
    
        // 21
        {
            ".pnm"
        },
    
        // 22
        {
            ".pbm"
        },
    
        // 23
        {
            ".pgm"
        },
    
        // 24
        {
            ".ppm"
        },
    
        // 25
        {
            ".rgb"
        },
    
        // 26
        {
            ".xbm"
        },
    
        // 27
        {
            ".xpm"
        },
    
        // 28
        {
            ".xwd"
        },
    
        // 29
        {
            ""
        },
    
        // 30
        {
            ".html",
            ".htm"
        },
    
        // 31
        {
            ".txt"
        },
    
        // 32
        {
            ".rtx"
        },
    
        // 33
        {
            ".tsv"
        },
    
        // 34
        {
            ".sgml",
            ".sgm"
        },
    
        // 35
        {        
           ".mpeg",
           ".mpg",
           ".mpe"
        },
    
        // 36
        {
            ".qt",
            ".mov"
        },
    
        // 37
        {
            ".avi"
        },
    
        // 38
        {
            ".movie"
        }   
    };

    //////////////////////////////////////////////////////////////////////
    //
    //                           Operations
    //
    //////////////////////////////////////////////////////////////////////

    public byte[] decodeMessage ( byte[] byteArray )
    {
        // Should probably change this to a more general one which determines
        // if this is a base64 encoding, uuencoding, etc.
        return ( this.doBASE64Decoding ( byteArray ) );
    }
    
    /**
     * Example "Photo.JPG " gives ".jpg" and so "image/jpeg". "a.tar.gz" uses only ".gz". A name
     * without a dot has the empty extension, which the table maps to multipart/mixed.
     */
    public String getContentType ( String fileName )
    {
        String type;
        // fileName must not be null, since it is lowercased before any check.
        String fileExtension;

        // Convert to lowercase
        fileName = fileName.toLowerCase().trim();

        // Get the file extension
        int dot = fileName.lastIndexOf ( "." );
        // The substring keeps the dot, so "photo.jpg" yields ".jpg", matching the table keys. A
        // trailing dot, as in "notes.", yields ".", which is not in the table.
        fileExtension = ( dot < 0 ) ? "" : fileName.substring ( dot );

        // Get the content type value
        if ( hashtable.containsKey ( fileExtension ) )
        {
            type = (String)hashtable.get ( fileExtension );
        }
        else
        {
            // Any extension missing from the table falls back to the same type as row 0.
            type = "application/octet-stream";
        }

        return ( type );
    }
    
    public String getPrimaryType ( String contentType )
    {
        // Returns the text before the first slash, so "image/png" gives "image". A type with no
        // slash makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException. getContentDisposition and getContentTransferEncoding
        // therefore throw on such input too.
        return ( contentType.substring ( 0,                   // start
                                         contentType.indexOf ( "/" ) ) );  // end
    }

    public MIME ( )
    {
        // The table must be filled before getContentType or printTable can find anything.
        makeTable   ();

        mimeVersion = "1.0";
    }
    
    /**
     * Any decoding exception is rethrown as an IllegalArgumentException.
     */
    public static byte[] doBASE64Decoding ( byte[] encodedData )
    {
        CharacterDecoder characterDecoder;
        ByteArrayInputStream byteArrayInputStream;
        ByteArrayOutputStream byteArrayOutputStream;

        characterDecoder = new BASE64Decoder();

        // A null array makes the ByteArrayInputStream constructor throw NullPointerException,
        // before the try block.
        byteArrayInputStream = new ByteArrayInputStream ( encodedData );
        byteArrayOutputStream = new ByteArrayOutputStream ( );

        try
        {
            characterDecoder.decodeBuffer ( byteArrayInputStream,
                                            byteArrayOutputStream );
        }
        catch ( Exception e )
        {
            throw new IllegalArgumentException ( "Malformed base64 data", e );
        }

        return ( byteArrayOutputStream.toByteArray() );
    }
    
    public byte[] setFileAsPart ( String fileName ) 
                    throws FileNotFoundException,
                           IOException
    {
        String                  contentType;
        String                  contentTransferEncoding;
        String                  contentDisposition; 
        File                    file;
        byte[]                  byteArray;
        FileInputStream         fileInputStream;
        String                  fileContent;
        String                  part;

        // Trim whitespace from the fileName
        fileName = fileName.trim();

        // Get the file
        file           = new File ( fileName );

        // Construct an array of byte of the same size as the file
        byteArray      = new byte[(int)file.length()];

        // Read the file into a byte array
        fileInputStream = new FileInputStream ( fileName );

        // Do the actual read
        try
        {
            fileInputStream.read ( byteArray );
        }
        finally
        {
            // Closing in finally releases the file even when read throws.
            fileInputStream.close ();
        }

        // Get the content type using the fileName
        contentType      = this.getContentType      ( fileName    );

        // Get the content disposition using the content type
        contentDisposition       = this.getContentDisposition          ( contentType );

        // Get the content transfer encoding using the content type
        contentTransferEncoding  = this.getContentTransferEncoding     ( contentType );

        // Do the actual BASE64 encoding
        if ( contentTransferEncoding.equals ( "base64" )  )
        {
            // Non-text bytes become base64 text. Text bytes are decoded with the platform default
            // charset and left unencoded.
            fileContent = new String ( doBASE64Encoding ( byteArray ) );
        }
        else
        {
            fileContent = new String ( byteArray );
        }

        // Construct the part headers followed by the content
        part = "Content-Type: "                 
               + contentType                           + ";"
               + " charset=us-ascii"                   + ";"
               + "name=\""  + file.getName () + "\""
               + CRLF;

        // For "photo.jpg" the headers read: Content-Type: image/jpeg;
        // charset=us-ascii;name="photo.jpg", then Content-Transfer-Encoding: base64, then
        // Content-Disposition: attachment; filename="photo.jpg".
        part = part + "Content-Transfer-Encoding: "  
                    + contentTransferEncoding  
                    + CRLF;

        part = part + "Content-Disposition: " 
                    + contentDisposition                  + ";" 
                    + " filename=" + "\"" 
                    + file.getName () + "\""              + CRLF;
        
        // This is the character length of fileContent after encoding, so for a base64 part it
        // counts encoded characters, not file bytes.
        part = part + "Content-Length: " 
                    + fileContent.length () 
                    + CRLF;

        // The empty CRLF line ends the headers; the content follows directly.
        part = part + CRLF;
        part = part + fileContent;

        return ( part.getBytes() );
    }
    
    public String getContentTransferEncoding ( String contentType )
    {
        // The initial value is always replaced by one of the two branches. The comparison is
        // case-sensitive, so "text/html" gives 7bit, while "Text/html" and "multipart/mixed" give
        // base64.
        String returnValue = "7bit";

        if ( getPrimaryType ( contentType ).trim().equals ( "text" ) )
        {
            returnValue = "7bit";
        }
        else
        {
            returnValue = "base64";
        }

        return ( returnValue );
    }
    
    /**
     * The streams are neither opened nor closed here, so the caller owns them. Decoding exceptions
     * are rethrown as a RuntimeException.
     */
    public static void doBASE64Decoding ( FileInputStream fileInputStream,
                                          FileOutputStream fileOutputStream )
    {
        CharacterDecoder characterDecoder;

        characterDecoder = new BASE64Decoder();

        try
        {
            // Decoded output goes straight into the caller's stream as the decoder writes it.
            characterDecoder.decodeBuffer ( fileInputStream,
                                            fileOutputStream );
        }
        catch ( Exception e )
        {
            throw new RuntimeException ( "Base64 stream decoding failed", e );
        }
    }
    
    /**
     * Builds a part like setFileAsPart but without name or filename parameters. For example,
     * "text/plain" gives an unencoded body, 7bit and inline, while "application/zip" gives a
     * base64 body, base64 and attachment.
     */
    public byte[] setByteArrayAsPart ( byte[] byteArrayData,
                                       String contentType )
    {
        String header;
        String contentTransferEncoding;
        String body;
        String result;
        String contentDisposition; 

        // Get the content disposition using the content type
        contentDisposition = getContentDisposition ( contentType );

        // Get the content transfer encoding using the content type
        contentTransferEncoding = getContentTransferEncoding ( contentType );

        // Do the actual BASE64 encoding
        if ( contentTransferEncoding.equals ( "base64" )  )
        {
            body = new String ( doBASE64Encoding ( byteArrayData ) );
        }
        else
        {
            body = new String ( byteArrayData );
        }

        // Construct the header
        header = "Content-Type: " + contentType + ";" + " charset=us-ascii" + CRLF;
        header = header + "Content-Transfer-Encoding: " + contentTransferEncoding + CRLF;
        header = header + "Content-Disposition: " + contentDisposition + CRLF;
        // As in setFileAsPart, the length is that of the encoded body string.
        header = header + "Content-Length: " + body.length () + CRLF;

        // The CRLF after the header lines' own CRLFs forms the blank separator line.
        result = header + CRLF + body;

        return ( result.getBytes() );
    }
    
    /**
     * Only the exact lowercase string "base64" triggers decoding; "BASE64" or "7bit" returns the
     * body unchanged. Both the input and the result go through the platform default charset, so
     * binary data may not survive this path; decodeMessageData keeps bytes instead.
     */
    public String decodeMessage ( String body,
                                  String contentTransferEncoding )
    {
        byte[] byteArray;
        String result = new String ( "" );

        // Construct the data from the body
        byteArray = body.getBytes();

        // Do the actual BASE64 decoding
        if ( contentTransferEncoding.equals ( "base64" ) )
        {
            result = new String ( doBASE64Decoding ( byteArray ) );
        }
        else
        {
            result = new String ( byteArray );
        }

        return ( result );
    }
    
    public static String doBASE64Encoding ( String stringData )
    {
        byte         [] byteArrayData        = null;
        CharacterEncoder characterEncoder     = null;
        String           base64EncodedString;

        // Convert to byte
        byteArrayData = stringData.getBytes();

        // Encode it using BASE64
        characterEncoder = new BASE64Encoder();
        // The string is encoded from its default-charset bytes, and the encoder's output bytes are
        // turned back into text.
        base64EncodedString = new String ( characterEncoder.encodeBuffer ( byteArrayData ) );

        return ( base64EncodedString );
    }
    
    /**
     * This mirrors getContentTransferEncoding: a part is inline exactly when it is 7bit, as long
     * as both methods test the primary type the same way.
     */
    public String getContentDisposition ( String contentType )
    {
        String returnValue = "attachment";

        if ( getPrimaryType ( contentType ).trim().equals ( "text" ) )
        {
            returnValue = "inline";
        }
        else
        {
            returnValue = "attachment";
        }

        return ( returnValue );
    }
    
    public void printTable ( )
    {
        String contentType;

        for ( int i = 0;
                i < contentTypes.length;
                i++ )
        {
            for ( int j = 0;
                    j < fileExtensions[i].length;
                    j++ )
            {
                // The printed type is read from the hashtable, not from contentTypes. If an
                // extension were listed twice, both of its rows would print the later type.
                contentType = (String)hashtable.get ( fileExtensions[i][j] );
                System.out.println ( fileExtensions[i][j] + "-->" + contentType );
            }
        }
    }
    
    public static String doBASE64Decoding ( String encodedString )
    {
        CharacterDecoder        characterDecoder = null;
        ByteArrayInputStream    byteArrayInputStream = null;
        ByteArrayOutputStream   byteArrayOutputStream = null;

        characterDecoder = new BASE64Decoder();

        // Like the byte[] overload, but the input string is turned into bytes with the default
        // charset.
        byteArrayInputStream = new ByteArrayInputStream ( encodedString.getBytes() );
        byteArrayOutputStream = new ByteArrayOutputStream ( );

        try
        {
            characterDecoder.decodeBuffer ( byteArrayInputStream,
                                            byteArrayOutputStream );
        }
        catch ( Exception e )
        {
            throw new IllegalArgumentException ( "Malformed base64 data", e );
        }

        // toString decodes the output with the default charset, so this returns text rather than
        // raw bytes.
        return ( byteArrayOutputStream.toString() );
    }

    public MIME ( String mimeVersion )
    {
        // The version is stored as given, with no check, and the table is then filled as in the
        // default constructor.
        this.mimeVersion = mimeVersion;
        makeTable ();
    }
    
    public static byte[] doBASE64Encoding ( byte[] byteArrayData )
    {
        CharacterEncoder characterEncoder     = null;
        String           base64EncodedString;

        // Encode it using BASE64
        characterEncoder = new BASE64Encoder();
        // The encoder output is turned into a String and back into bytes, both times with the
        // default charset.
        base64EncodedString = new String ( characterEncoder.encodeBuffer ( byteArrayData ) );

        return ( base64EncodedString.getBytes() );
    }
    
    // Maps every file extension to its content type
    private void makeTable ( )
    {
        for ( int i = 0;
                i < contentTypes.length;
                i++ )
        {
            for ( int j = 0;
                  j < fileExtensions[i].length;
                  j++ )
            {
                // Each extension in row i points to contentTypes[i]. For example, row 17's
                // ".jpeg", ".jpg" and ".jpe" all map to "image/jpeg".
                hashtable.put ( fileExtensions[i][j], contentTypes[i] );
            }
        }
    }
    
    /**
     * Same selection rule as decodeMessage, but the result stays as bytes, so decoded binary
     * content such as image data is returned exactly as the decoder wrote it.
     */
    public byte[] decodeMessageData ( String messageData,
                                      String contentTransferEncoding )
    {
        byte byteArray[];

        // Construct the data from the message
        byteArray = messageData.getBytes();

        // Do the actual BASE64 decoding
        if ( contentTransferEncoding.equals ( "base64" ) )
        {
            byteArray = doBASE64Decoding ( byteArray );
        }

        // For any encoding other than "base64", this is simply messageData's default-charset
        // bytes.
        return ( byteArray );
    }
}
