/*
 * IOException subtype that TarInputStream throws when a 512-byte header is incomplete.
 */
package com.novell.emframe.fw.util;

import java.io.IOException;

public class TarException extends IOException
{
    public TarException()
    {
    }

    public TarException(String message)
    {
        super(message);
    }
}
