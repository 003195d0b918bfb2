/*
 * An IOException subtype with no message, state or behaviour of its own.
 */
package com.cydevia.net.message;

import java.io.IOException;

public class CEStreamExhausted extends IOException
{
}
