package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class DeleteObjectTask extends Task
{
    //Properties to store messages (error, success etc.)
    private static Properties m_errProps = new Properties();
	/**
	 * These are the LAN area names shown on the page. doDeleteObjects and updateProperties assume
	 * findWanObjects has filled this on an earlier request to the same instance; if it is still
	 * null they fail.
	 */
	private Vector m_vLANAreaDNs = null;

    public boolean execute(TaskContext context, Properties p)
    {
        boolean bRet = true;   // return value
        
        HttpServletRequest servletRequest = context.getHttpServletRequest();

        // Old messages are cleared first so nothing from an earlier request is left on the page.
        WanmanUtil.clearLocalErrorMsg(p);
        WanmanUtil.clearLocalSuccessMsg(p);

        String sAction = servletRequest.getParameter("action");

		if (sAction != null && sAction.equalsIgnoreCase("doDelete"))
		{
			bRet = doDeleteObjects(context, p);
			if (bRet == true)
			{
				WanmanUtil.setLocalSuccessMsg(p, "WanmanSnapin.Success.ObjectDeleted");
			}
		}
		else
			bRet = findWanObjects(context, p);
			
        if (!bRet)
        {
            WanmanUtil.setLocalErrorMsg(m_errProps.getProperty("GeneralMsg.MsgTitle"), 
                m_errProps.getProperty("GeneralMsg.MsgBody"),
                p);
        }

        // This always returns true, even on failure; errors reach the page only through the local
        // error message set above.
        return true;
    }
    
	/*
		find the LAN area objects that can be deleted
		and put their names into the properties.
	*/
	private boolean findWanObjects(TaskContext context, Properties p)
	{	
		boolean bRet = true;
		String sMsgID = null;
		Object s[] = { null, null, null, null };

		try
		{
			ObjectEntry oe = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) (oe.getNamespace());

			FilterResultModifier.FilterItemGroup outerFilterItemGroup = new FilterResultModifier.FilterItemGroup();	

			//Create a filter item for Object Class = C_LAN_AREA
			outerFilterItemGroup.addFilterItem("Object Class", 
													"=", 
													eMFrameUtils.getLocalizedString("templates.WanmanResources", 
													"WanmanSnapinConstants.C_LAN_AREA", 
													context), 
													null);

			// Creates a simple filter       
			FilterResultModifier.Filter filter = new FilterResultModifier.Filter ();
			filter.addFilterItemGroupPair(outerFilterItemGroup, null);
			// The filter matches objects whose Object Class equals the localized LAN area class
			// name, among the children of the namespace root entry.
			NDSFilterResultModifier fmod = new NDSFilterResultModifier("", filter, true);
			ObjectEntryEnumeration oee = ns.getChildren(oe, fmod);
			ObjectEntry objectEntry = null;

			int nIndex = 0;
			String sKey = "WanmanObjects";
			String sName = null;
			String s1, s2;

			m_vLANAreaDNs = new Vector();

			while(oee.hasMoreElements())
			{
				s1 = sKey + "." + nIndex;
				
				objectEntry = oee.next();

				sName = ns.getUnrootedName(objectEntry);
		
				// The index comes from the vector size, so keys run 0..count-1 with no gaps, and
				// the count key written below matches.
				s2 = sKey + ".lanArea." + (new Integer(m_vLANAreaDNs.size())).toString();
				p.put(s2, sName);
				m_vLANAreaDNs.addElement(sName);

				nIndex++;
			}
			p.put(sKey + ".lanArea.count", (new Integer(m_vLANAreaDNs.size())).toString());
		}
		catch (SPIException e)
		{
			bRet = false; 
			sMsgID = "WanmanSnapin.Err.Exception";

			s[0] = e.getLocalizedMessage();
		}
		catch (Exception e)
		{
			bRet = false; 
			sMsgID = "WanmanSnapin.Err.Exception";

			s[0] = e.toString();
		}

		if (bRet == false && sMsgID != null)
			WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.CantReadObjects", 
									sMsgID, s, context);

		return bRet;
	}


	private boolean doDeleteObjects(TaskContext context, Properties p)
	{
		boolean bRet = true;
		String sDeleteCount;
		int nCount=0;
		Object s[]  = { null, null, null, null };
		int deletedCount = 0;

		try
		{
			ObjectEntry oe = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) (oe.getNamespace());

			HttpServletRequest servletRequest = context.getHttpServletRequest();
			
			sDeleteCount = servletRequest.getParameter("deleteObjects.count");
			// With a missing or empty count, the error is set and a Throwable jumps straight to
			// the catch, which keeps that error, so nothing is deleted and the count is reported as 0.
			if (sDeleteCount == null || sDeleteCount.length() < 1)
			{
				bRet = false;
				WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.DeleteFailed", 
										"WanmanSnapin.Err.NoDN", s, context);

				throw new Throwable("No objects to delete.");
			}

			
			// A count that is not a number throws NumberFormatException, which the outer catch
			// reports as an error.
			nCount = (new Integer(sDeleteCount)).intValue();

			String sDeleteObjectKey = "deleteObjects.";
			String sDeleteObjectVal = null;
			String s1 = null;
			ObjectEntry toDelete = null;

			// stop at the first failure
			for (int i=0; i < nCount ; i++) 
			{
				s1 = sDeleteObjectKey + (new Integer(i)).toString();


				sDeleteObjectVal = servletRequest.getParameter(s1);
			
				if (sDeleteObjectVal == null || sDeleteObjectVal.length() < 1)
				{
					bRet = false;
					WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.DeleteFailed", 
											"WanmanSnapin.Err.NoDN", s, context);

					break;
				}

				try
				{				
					//  get the actual entry to be deleted
					toDelete = ns.getObjectEntry(oe, sDeleteObjectVal);
				}
				catch (SPIException e)
				{
					bRet = false;
					WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.DeleteFailed", 
											"WanmanSnapin.Err.ObjectNotFound", s, context);

					break;
				}

				//  delete the actual entry
				try
				{				
					ns.delete(toDelete);			

					//the object deleted might be in our vector,
					//- remove it from our vector so the page
					//is correctly displayed later.
					if (m_vLANAreaDNs.contains(sDeleteObjectVal))
						m_vLANAreaDNs.removeElement(sDeleteObjectVal);

					// This key uses the request index i, but the loop stops at the first failure,
					// so wasDeleted keys always run 0..deletedCount-1.
					p.put("wasDeleted." + i, sDeleteObjectVal);
					deletedCount += 1;
				}
				catch(SPIException e3) 
				{
					bRet = false;
					WanmanUtil.setErrorMsg(m_errProps, 
						"WanmanSnapin.ErrTitle.DeleteFailed", 
						eMFrameUtils.getExceptionMessage(e3, context), s, context);

					break;
				}
				catch(SnapinVetoException e4)
				{
					bRet = false;
					WanmanUtil.setErrorMsg(m_errProps, 
						"WanmanSnapin.ErrTitle.DeleteFailed", 
						eMFrameUtils.getExceptionMessage(e4, context), s, context);

					break;
				}
			}
		}
		catch (Throwable e1)
		{
			if (bRet)
			{
				bRet = false;
				s[0] = e1.toString();
				WanmanUtil.setErrorMsg(m_errProps, "WanmanSnapin.ErrTitle.DeleteFailed", 
										"WanmanSnapin.Err.Exception", s, context);
			}
		}

		//add the count of the deleted objects (so the taskpage can determine 
		//if any objects were deleted)
		p.put("wasDeleted.count", (new Integer(deletedCount)).toString());

		// The property list is rewritten even after a failure, so the names of objects already
		// deleted drop off the page.
		updateProperties(context, p);
		
		return bRet;
	}

	private void updateProperties(TaskContext context, Properties p)
	{
		String sKey = "WanmanObjects";
		String s2;

		// Only existing indices are rewritten; when the vector shrinks, the keys left above the
		// new count remain in p, but the count key bounds what is shown.
		for (int i = 0; i < m_vLANAreaDNs.size(); i++)
		{
			s2 = sKey + ".lanArea." + i;
			p.put(s2, (String)m_vLANAreaDNs.elementAt(i));
		}
		p.put(sKey + ".lanArea.count", (new Integer(m_vLANAreaDNs.size())).toString());
	}

}
