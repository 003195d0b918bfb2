/*
 * An IOException subtype that only passes the given message to its parent.
 */
package com.cydevia.net.message;

import java.io.IOException;

public class CEFormatException extends IOException
{
    public CEFormatException ( String message )
    {
        super ( message );
    }
}
