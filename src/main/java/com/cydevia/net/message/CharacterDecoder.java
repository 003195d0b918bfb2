package com.cydevia.net.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns printable text back into bytes; MIME decodes a part's data through it.
 */
public abstract class CharacterDecoder
{
    public abstract void decodeBuffer ( InputStream in, OutputStream out ) throws IOException;
}
