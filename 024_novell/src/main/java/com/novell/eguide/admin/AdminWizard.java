package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.BaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * The AdminWizard class steps the administrator through the setup wizard pages.
 * Depending on the Next or Prev key and the current page name, it runs the
 * matching wizard command.<P>
 * <pre><code>  Usage Example:
 *
 *	AdminWizard servertest = new AdminWizard();
 *  servertest.execute(dir, cmdData, servletReq);
 * </code></pre>
 *
 * @see	AdminWizWelcome
 * @see	AdminWizDirSettings
 * @see AdminWizAuthUser
 * @see AdminWizBrowse
 */

public class AdminWizard extends AdminBaseCommand implements AdminConstants, DirectoryConstants
{

	/**
	 * Rebuilt for every wizard step by execute(String, ...), so getXMLData returns only the output
	 * of the last command run.
	 */
	private StringBuffer m_stringbuffer = null;
	/**
	 * The directory group session object associated with this request.
     */

	private DirectoryGroup m_directoryGroup = null;

	/** Main command handler.
	 * It handles the incomming request.
	 *
	 * @param dir      A directory group class that is associated with this session.
	 * @param cmdData  A hashtable that holds the command parameters sent by thie client.
	 * @param servletReq	HTTP servlet request object to handle
	 *
  	 * @exception java.lang.Exception    when an error occurs.
	 */

	public void execute(DirectoryGroup dir, Hashtable cmdData, HttpServletRequest servletReq) throws Exception
	{
		super.execute(dir, cmdData, servletReq);
		// Kept so the named wizard commands run against the same directory group as this request.
		m_directoryGroup = dir;

 		// Next is checked first, so a request that carries both Next and Prev moves forward.
 		if (cmdData.containsKey ("Next"))
		{
			onNext(cmdData, servletReq);
		}
 		else
		{
			if (cmdData.containsKey ("Prev"))
			{
				onPrev(cmdData, servletReq);
			}
			else
			{
				debug("");
				debug("Next key or Prev key was not specified.");
				debug("");
				throw(new Exception("The Next or Prev key was not found."));
			}

		}
  	}

	/**
	 * The onNext method is called when the next button is presses.  It is used to
	 * call the appropriate command for the next button.
	 *
	 * @param  cmdData		the command data
	 * @param  servletReq	HTTP servlet request object.
     *	@exception java.lang.Exception When an error occures.
	 */

	public void onNext(Hashtable cmdData, HttpServletRequest servletReq) throws Exception
	{
		String val = null;

		val = m_servletUtil.getRequiredCommandValue(cmdData, "PageName");

		if (val == null)
		{
			throw(new Exception("PageName key was not found."));
		}

		// PageName is the page the user is leaving. On Next, a page that needs checking is run
		// again with validation, and the following page is shown only if that run reports success;
		// otherwise the output of the failed run is what gets shown.
		if (val.equals("AdminNav"))
		{
			execute("AdminWizWelcome", cmdData, servletReq, false);
		}
		else
		{
			if (val.equals("AdminWizWelcome"))
			{
				execute("AdminWizDirSettings", cmdData, servletReq, false);
			}
			else
			{
				if (val.equals("AdminWizDirSettings"))
				{
					if (execute("AdminWizDirSettings", cmdData, servletReq, true))
					{
						debug("AdminWizDirSettings returned true. ");
						execute("AdminWizAuthUser", cmdData, servletReq, false);
					}
					else
					{
						debug("AdminWizDirSettings returned false. ");
					}

				}
				else
				{
					if (val.equals("AdminWizAuthUser"))
					{
						if (execute("AdminWizAuthUser", cmdData, servletReq, true))
						{
							execute("AdminWizBrowse", cmdData, servletReq, false);
						}
					}
					else
					{
						if (val.equals("AdminWizBrowse"))
						{
							if (execute("AdminWizBrowse", cmdData, servletReq, true))
							{
								// Wizard and startup flags are cleared only after the last page
								// has been validated, so an earlier failure leaves the wizard
								// active on the next login.
								m_admin.turnOffAdminStartUp();
								m_admin.turnOffWizard();
								execute("AdminWizFinish", cmdData, servletReq, false);
							}

						}
						else
						{
							// AdminWizFinish and unknown page names run nothing, so m_stringbuffer
							// keeps its last value (null before any step).
							if (val.equals("AdminWizFinish"))
							{
							}

						} // if-else4

					} // if-else3

				} // if-else2

			} // if-else1

		} // if-else0

  	}


	/**
	 * The onPrev method is called when the PRev button is pressed.  It is used to
	 * call the appropriate command for the previous button.
	 *
	 * @param  cmdData		the command data
	 * @param  servletReq	HTTP servlet request object.
     *	@exception java.lang.Exception When an error occures.
	 */

	public void onPrev(Hashtable cmdData, HttpServletRequest servletReq) throws Exception
	{
		String val = null;

		val = m_servletUtil.getRequiredCommandValue(cmdData, "PageName");

		if (val == null)
		{
			throw(new Exception("PageName key was not found."));
		}

		// Prev never validates; it only shows the earlier page, and from AdminWizWelcome or an
		// unknown name nothing runs.
		if (val.equals("AdminWizFinish"))
		{
			execute("AdminWizBrowse", cmdData, servletReq, false);
		}
		else
		{
			if (val.equals("AdminWizBrowse"))
			{
				execute("AdminWizAuthUser", cmdData, servletReq, false);
			}
			else
			{
				if (val.equals("AdminWizAuthUser"))
				{
					execute("AdminWizDirSettings", cmdData, servletReq, false);
				}
				else
				{
					if (val.equals("AdminWizDirSettings"))
					{
						execute("AdminWizWelcome", cmdData, servletReq, false);
					}

				} // if-else2

			} // if-else1

		} // if-else0

  	}



	/** This method excutes the named wizard command.
	 *
	 * @param request_name	The name of the command class to be excuted
	 *
	 * @param  cmdData		the command data
	 * @param  servletReq	HTTP servlet request object.
	 * @param  validate		if true, the command's status is returned
	 *
     * 	@return	true or false.  Used for special processing where the client may be asked to
	 * 			display the information to the user again if the data was in error.
	 */

	public boolean execute(String request_name, Hashtable cmdData, HttpServletRequest servletReq, boolean validate)
	{
		// Without validate the result is true unless an exception occurs, so callers that don't
		// validate cannot tell a failed check apart from success.
		boolean status = true;
		BaseCommand lBaseCommand;

		m_stringbuffer = new StringBuffer();

		debug("Inside AdminWizard execute() method");

		debug("**************  Executing Action **************");
		debug("**************  Action = "+request_name +" **********");

		// Builds the class name from the page name. getInstance returns null when the class cannot
		// be loaded, and the execute call below then throws a NullPointerException, which is
		// caught and reported as an error page.
		lBaseCommand = (BaseCommand) getInstance("com.novell.eguide.admin." + request_name);

		try
		{
			lBaseCommand.execute (m_directoryGroup, cmdData, servletReq);

			debug("Base.execute before validate flag.");

			if (validate)
			{
				debug("Validate is true.");
				status = lBaseCommand.getStatus();
			}

		}
		catch (Exception ex)
		{
			debug("ServletClient: Caught an exception from BaseCommand.execute()");

			status = false;

			// On failure the error command replaces the page, and its XML is what gets appended
			// below. The original message reaches it through ERROR_KEY, and Action is set to
			// BaseCommandError.
			lBaseCommand = (BaseCommand) getInstance( "com.novell.eguide.BaseCommandError");

			cmdData.put ("ERROR_KEY", (ex.getMessage() != null) ? ex.getMessage() : m_servletUtil.getLocString(cmdData, "UnknownErrorLabel"));

			m_servletUtil.addParamValue(cmdData, "Action", "BaseCommandError");

			// Failures inside the error page are dropped so that the original failure stays the
			// one reported.
			try
			{
				lBaseCommand.execute (m_directoryGroup, cmdData, servletReq);
			}

			catch (Exception ignore)
			{ }

			if (validate)
				status = lBaseCommand.getStatus();

			debug("ServletClient: Caught exception from BaseCommand object: " + ex.getMessage());

		}

		m_stringbuffer.append(lBaseCommand.getXMLData());

		return (status);

   }


   	/**
	 * This method is used to retrieve the XML data after the
	 * object is done executing.
	 *
	 * @return     	the command data
     */

   public String getXMLData()
   {
        // Throws NullPointerException if called before any wizard step has run.
        return m_stringbuffer.toString();
   }

	/**
	 * This method returns the command file name
	 * associated with this object.
	 *
	 * @return 	the file name
     */

	public String getFileName()
    {
    	return ("adminconfigdetail");
    }


	/**
	 * This method gets an instance from a class name that is
	 * passed in.
	 *
	 * @param className		The class name i.e. com.novell.Ldap.utility.MyTest;
	 */

	private Object getInstance( String className )
	{
    	// Requires a public no-argument constructor; any failure is logged and gives null.
    	try
		{
        	return( Class.forName( className).newInstance() );
       	}
		catch( ClassNotFoundException e )
		{
       		debug("ClassNotFoundException:" + className);
       	}
		catch( InstantiationException i )
		{
       		debug("InstantiationException:" + className);
       	}
		catch( IllegalAccessException p )
		{
           	debug("IllegalAccessException:" + className);
		}

       	return(null);

   }


} // End AdminWizard Class.
