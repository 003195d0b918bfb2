package com.cydevia.net.message;

import java.util.Base64;

/**
 * BASE64 in MIME form: lines of 76 characters ending in CRLF.
 */
public class BASE64Encoder extends CharacterEncoder
{
    public String encodeBuffer ( byte[] data )
    {
        return ( Base64.getMimeEncoder().encodeToString ( data ) );
    }
}
