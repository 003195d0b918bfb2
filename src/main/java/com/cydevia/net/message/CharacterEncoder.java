package com.cydevia.net.message;

/**
 * Turns bytes into printable text; MIME encodes a part's data through it.
 */
public abstract class CharacterEncoder
{
    public abstract String encodeBuffer ( byte[] data );
}
