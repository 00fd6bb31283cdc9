/*
 * IOException subtype that TarInputStream throws when a 512-byte header cannot be read in full.
 */
package com.novell.emframe.fw.util;

import java.io.IOException;

public class TarException extends IOException {

    private static final long serialVersionUID = 1L;

    public TarException() {
    }

    public TarException(String s) {
        super(s);
    }
}
