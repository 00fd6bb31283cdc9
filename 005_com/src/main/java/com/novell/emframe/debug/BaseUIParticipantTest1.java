/*
 * Traces the participant lifecycle in the log. Most callbacks log their own name and then defer to
 * BaseUIParticipant. The exceptions are init, which only logs, and getConfirmationMsg and
 * shouldShow, which return fixed values without consulting the base class.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.partDev.BaseUIParticipant;

import org.jdom.Document;

public class BaseUIParticipantTest1 extends BaseUIParticipant
  {
  public BaseUIParticipantTest1()
    {
    super();
    }

  public void init( MContext context,Document uiFragment )
    {
    // super.init is not called, so uiFragment is ignored here.
    D.log( "Called init" );
    }

  public boolean canCommit( MContext context )
    {
    D.log( "Called canCommint" );
    return super.canCommit( context );
    }

  public boolean mustShow( MContext context )
    {
    D.log( "Called mustShow" );
    return super.mustShow( context );
    }

  public String getConfirmationMsg( MContext context )
    {
    D.log( "Called getConfirmationMsg" );
    // Fixed text, returned for every context.
    return "Test1 Succeded";
    }

  public boolean shouldShow( MContext context )
    {
    D.log( "Called shouldShow" );
    // Returns true for every context instead of asking the base class.
    return true;
    }

  public void onBack( MContext context )
    {
    D.log( "Called onBack" );
    super.onBack( context );
    }

  public void onFinish( MContext context )
    {
    D.log( "Called onFinish" );
    super.onFinish( context );
    }

  public void onNext( MContext context )
    {
    D.log( "Called onNext" );
    super.onNext( context );
    }

  public void onShow( MContext context )
    {
    D.log( "Called onShow" );
    super.onShow( context );
    }

  public void postProcessing( MContext context )
    {
    D.log( "Called postProcessing" );
    super.postProcessing( context );
    }
  }
