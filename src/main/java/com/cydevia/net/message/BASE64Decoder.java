package com.cydevia.net.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Reads BASE64 text in MIME form to its end; characters outside the alphabet, such as line
 * breaks, are skipped.
 */
public class BASE64Decoder extends CharacterDecoder
{
    public void decodeBuffer ( InputStream in, OutputStream out ) throws IOException
    {
        try
        {
            out.write ( Base64.getMimeDecoder().decode ( in.readAllBytes() ) );
        }
        catch ( IllegalArgumentException e )
        {
            throw new CEFormatException ( e.getMessage() );
        }
    }
}
