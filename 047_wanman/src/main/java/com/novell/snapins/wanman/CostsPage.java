package com.novell.snapins.wanman;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

//Class for Costs page
/** 
* Represents the "Costs" page of the  Edit -> Properties page for WAN objects in the ConsoleOne snapin.
*<pre>
* Methods	:shouldShow
*			:show
*			:save
*
* Interface	:RuntimePlugin
* Parent	:WanmanPropertyPage, connector for the costs pane
* Variables
*	variables inherited from the parent (WanmanPropertyPage)
*</pre>
 */
public class CostsPage extends WanmanPropertyPage implements 
																com.novell.emframe.dev.RuntimePlugin
{
    /**
    *<pre>
    * Method		:shouldShow
    * Description	:called to determine if this page should be displayed
    * @param theObject - the current object
    * @param context - context of the servlet
    * @returns true show the page
	*</pre>
	*/
	public boolean shouldShow( NSObject theObject, TaskContext context )
	{
		boolean show = WanmanUtil.isSchemaExtended(context);
		return show;
    }

	/**
	 * method called by framework which displays the page
	 */
	public void show( TaskContext context,  Properties p ) throws PageException
	{
		// Initialisation runs once per page instance; a failed taskInit leaves m_bInited
		// unchanged, so the next show call tries again.
		if( m_bInited == false )
		{
			if ( taskInit(context, p) == false )
			{
				throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"), 
										m_errProps.getProperty("GeneralMsg.MsgBody"));
			}
		}

		try
		{
			// The read fills p before super.show renders the page, so the parent always sees the
			// current cost values.
			if (readData(context, p) == false)
			{
				throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),
										m_errProps.getProperty("GeneralMsg.MsgBody"));
			}
			else
			{
				super.show(context, p);
			}
		}
		catch (Exception e)
		{
			// Any exception from readData or the parent show ends up here, including the
			// PageException thrown just above, which gets logged and rethrown as a new
			// PageException.
			m_debug.out(++m_int, "CostsPage.execute().EXCEPTION", e.toString());
			Object s[] = { e.toString() };
			// The exception text becomes message parameter 0, so the user sees the underlying
			// cause and not just the generic title and body.
			WanmanUtil.setErrorMsg(m_errProps, 
					"WanmanSnapin.ErrTitle.CantExeServlet", 
					"WanmanSnapin.Err.Exception", 
					s, 
					context);

			throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),
				m_errProps.getProperty("GeneralMsg.MsgBody"));
		}
	}


    /**
	*<pre>
	* Method		:save
	* Description	:This plugin method saves the data.
	* 
	* Parameters	: context - NPS framework information. 
	*				  p		  - properties file
	*		
	* Throws		: PageException if saving failed,   
	*				  with error message set.
	*</pre>
	*/
	public void save( com.novell.emframe.dev.TaskContext context, 
						Properties p ) throws PageException 
	{
		// The parent save runs only after the cost data was stored; on failure the error message
		// is already set by saveData.
		if (saveData(context, p) == false)
		{
			throw new PageException(m_errProps.getProperty("GeneralMsg.MsgTitle"),
									m_errProps.getProperty("GeneralMsg.MsgBody"));
		}

		super.save(context, p);
	}
    
	/**
	 *<pre>
	 * Method		:readData
	 * Description	:Read data from the ConsoleOne-WanmanCostTask object.
	 * 
	 * Parameters	:context - NPS framework information. 
	 *				:p		- properties file
	 *		
	 * Returns		:boolean - success or not
	 *</pre>
      */
	private boolean readData( com.novell.emframe.dev.TaskContext context, Properties p )
	{
		boolean bRet  = true;  //True if success, false otherwise
		String sMsgID = null;  //Error messages
		// Four message parameter slots; only the first ever gets filled here, with the exception
		// text.
		Object s[]   = { null, null, null, null };

		NSObject nsObj = getDirPropertyBook().getNSObject();

		// Without a directory object there is nothing to read, so the NoDN message is reported in
		// place of an exception text.
		if (nsObj != null)
		{
			try
			{
				WanmanCostTask task = new WanmanCostTask(nsObj, context);

				task.readData();
				//put whatever was read from LDAP into the properties
				task.updateProperties(p);

			}
			catch (IncompatibleComponentException e)
			{
				// This branch sets the same message as the general catch; both fill parameter 0
				// with the exception text.
				bRet = false; 
				sMsgID = "WanmanSnapin.Err.Exception";

				s[0] = e.toString();
			}
			catch (Exception e)
			{
				bRet = false;
				sMsgID = "WanmanSnapin.Err.Exception";

				s[0] = e.toString();
			}
		}
		else
		{
			bRet = false;
			sMsgID = "WanmanSnapin.Err.NoDN";
		}

		if (bRet == false)
			WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantReadAttrs", 
									sMsgID, s, context);

		return bRet;

    }
    
    /**
	 *<pre>
	 * Method		:saveData
	 * Description	:Save the data to the ConsoleOne-WanmanCostTask object. 
	 * 
	 * Parameters	:context - NPS framework information. 
	 *				:p		- properties file
	 * Returns		:boolean - success or not
	 *</pre>
	 */
	private boolean saveData(com.novell.emframe.dev.TaskContext context, Properties p)
	{		
		boolean bRet = true;   // return value
		Object s[]= { null, null, null, null };   // message parmameters
		String sMsgID= null;   // message id of error message

		/*
			obtain data from NPS and populate wct with 
			this data
		*/
		I18NServletRequest servletRequest = context.getHttpServletRequest();

		// This stays null when there is no directory object, which makes the refresh step below
		// skip itself.
		WanmanCostTask wct = null;

		NSObject nsObj = getDirPropertyBook().getNSObject();
		
		try
		{
			if (nsObj != null)
			{
				wct = new WanmanCostTask(nsObj, context);
				// A NetworkAddressException here gets the BadAddress message; every other
				// exception gets the generic one.
				wct.saveData(servletRequest);
			}
			else
			{
				bRet = false;
				sMsgID = "WanmanSnapin.Err.NoDN";
			}
		}
		catch (NetworkAddressException e)
		{
			bRet = false;
			sMsgID = "WanmanSnapin.Err.BadAddress";
			s[0] = e.toString();
		}
		catch (Exception e)
		{
			bRet = false;
			sMsgID = "WanmanSnapin.Err.Exception";
			s[0] = e.toString();
		}

		/*
		put whatever was read from LDAP into p,
		otherwise the user cannot re-save unless the
		page is totally exited.
		*/
		try
		{
			// This refresh also runs after a failed save, as long as the task was created, so the
			// page shows the stored values.
			if (wct != null)
				wct.updateProperties(p);
		}
		catch (Exception e)
		{
			bRet = false;
			// A refresh failure overwrites any earlier save error, so only this last message is
			// reported.
			sMsgID = "WanmanSnapin.Err.BadAddress";
			s[0] = e.toString();
		}

		if (bRet == false)
		{
			WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantSaveAttrs", 
									sMsgID, s, context);
		}
		
		return bRet;
    }
}
