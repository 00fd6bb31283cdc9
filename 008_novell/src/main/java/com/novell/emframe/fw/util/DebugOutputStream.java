package com.novell.emframe.fw.util;

import java.io.OutputStream;

/**
 *  DebugOutputStream writes its bytes through D.outNR, without a following "\n".
 */

class DebugOutputStream extends OutputStream
{

  public void write (int b)
  {
    byte c = (byte)b;
    byte[] cs = new byte[1];
    cs[0] = c;
    // The byte becomes a one-character string in the platform charset, so a multi-byte character
    // written byte by byte may come out garbled.
    D.outNR(new String(cs));
  }
  public void write(byte b[]) { D.outNR(new String(b)); }
}
