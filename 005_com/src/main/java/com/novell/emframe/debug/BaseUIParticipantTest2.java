/*
 * Adds no behaviour; every participant callback comes from BaseUIParticipant.
 */
package com.novell.emframe.debug;

import com.novell.emframe.partDev.BaseUIParticipant;

public class BaseUIParticipantTest2 extends BaseUIParticipant
  {
  public BaseUIParticipantTest2()
    {
    super();
    }
  }
