package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.plugin.imanutil.UIContext;

import java.util.Properties;

/**
 * Task that opens the Security Policy book for the "Security Policy.Security" container.
 */
public class SecurityPolicyBook
  extends Task
{
  /**
   * Initialization
   */
  public SecurityPolicyBook()
  { 
    super();
    setUIContext(null);
  }

  /**
   * The execute method that kicks off the task run.
   */
  public boolean execute(TaskContext tc, Properties props)
  {
    boolean rval = false;

    // Do some initial state preparation work.
    if (initializeIfNeeded(tc))
    {
      // Execute away!
      rval = getUIContext().execute(tc);
    }

    return rval;
  }

  /**
   * Creates the UI context and pushes the security policy book
   * if that has not been done yet.
   */
  private boolean initializeIfNeeded(TaskContext tc)
  {
    // The UI context is built only once and reused on later runs; if it could not be built, the
    // next execute tries again.
    if (null == getUIContext())
    {
      // Get the namespace from the objectentry
      NDSNamespace ns = (NDSNamespace)((ObjectEntry)tc.
        getAuthenticationBroker().getAPIObject("NDSNamespace")).getNamespace();

      // Get the security policy container object.
      try
      {
        // If the container cannot be read, no context is set and execute returns false.
        ObjectEntry oe = ns.getObjectEntry("Security Policy.Security");
        NSObject nso = ns.getDetails(oe);
        
        if (null != nso)
        {
          // Create the UIContext and push the books.
          setUIContext(new UIContext("NMASResources", this, tc));
          
          // Push the book.
          getUIContext().pushNewUIObject(new Book_SecurityPolicy(
            getUIContext(), null, nso));
        }
      }
      catch (SPIException spie)
      {
        D.log((Throwable)spie);
      }
    }

    // True only when a UI context exists, whether made now or on an earlier call.
    return null != getUIContext();
  }

  private void setUIContext(UIContext uicontext)
  {
    m_uiContext = uicontext;
  }

  private UIContext getUIContext()
  {
    return m_uiContext;
  }

  //////////////
  // Data Members
  //////////////

  private UIContext m_uiContext;
}
