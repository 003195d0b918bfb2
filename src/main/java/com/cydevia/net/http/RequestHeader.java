/*
 * A request header whose getHeader returns the inherited GenericHTTPHeader text unchanged.
 */
package com.cydevia.net.http;

public class RequestHeader extends GenericHTTPHeader
{
    String getHeader( )
    {
        return ( super.getHeader() );
    }
}
