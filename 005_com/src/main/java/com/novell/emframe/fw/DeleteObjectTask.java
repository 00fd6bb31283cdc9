/*
 * Runs a directory delete as a sequence of requests to one task instance. The first request,
 * carrying targetNames, shows a confirmation message whose button returns with
 * nextState=doDeleteObject. That state starts a background DeleteThread and redirects to a
 * progress page, which polls with nextState=refresh. Once the thread sets threadDone, refresh
 * redirects to nextState=error, which renders the success message or the per-object failure list.
 * Everything carried between these requests lives in instance fields: target names, the
 * allowed-type vector, counters, the error list and the stop and done flags.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Deletor;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/**
 * This task processes requests to delete one or more objects from the directory.
 * It asks for confirmation, then deletes the selected objects in a background thread
 * while a progress page is shown, and finally reports the result.
 *
 * Objects whose type has a registered deletor are handed to that deletor;
 * all others are deleted through the admin namespace.
 *
 * @see         AuthenticationBroker
 */
public class DeleteObjectTask extends Task
{

	private static final long serialVersionUID = 8926408510366901738L;
	/**
	 * String constant for the parameter containing the name of the object(s) to delete
	 */
	public static final String HTMLPARAM_OBJECTNAME = "DeleteObjectName";
	/**
	 * String constant for the parameter Target Objects
	 */
	public static final String STR_TARGETOBJECT = "objectTypeName";
	/**
	 * String constant for parameter Gif name
	 */
	public static final String HTMLPARAM_GIFNAME = "GifName";
	/**
	 * String constant for the parameter containing the translated class name
	 */
	public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";
	/**
	 * String constant for the parameter containing the object type used for the display name
	 */
	public static final String STR_TARGETOBJECTDISPNAME = "objectTypeNameForDisplay";
	/**
	 * String constant for the parameter containing the object type used for the image name
	 */
	public static final String STR_TARGETOBJECTGIFNAME = "objectTypeNameForGif";

	/**
	 * Allowed object types, filled by getTargetObjects. A first element of "*" allows any type. It
	 * is set before the thread starts and then read by the thread.
	 */
	Vector m_objectVector = null;
	/**
	 * One String[4] per object that was not deleted: name, localized failure title, message and
	 * help URL ("" when there is none). It is cleared at the start of each run and handed to
	 * setMooErrorMessage.
	 */
	ArrayList m_errors = new ArrayList();
	/**
	 * Names posted with the confirmation request. While this is non-null, the confirmation branch
	 * of execute is skipped. The doDeleteObject state moves the value into m_objectName and then
	 * clears it.
	 */
	String m_targetNames = null;
	/**
	 * Type names from the request that give the label and image when the filter is not one
	 * specific type.
	 */
	String m_targetObjectDispName = null;
	String m_targetObjectGifName = null;
	/**
	 * The name string that TargetObjects parses into entries for the background run.
	 */
	private String	m_objectName = null;
	/**
	 * Count of objects deleted by the current run. The thread increments it while refresh reads it
	 * for the progress page.
	 */
	private int		m_totalObjects = 0;
	/**
	 * Overall run outcome. It is set by startDeleting, or by DeleteThread.run when a Throwable
	 * escapes; error and refresh read it to pick failure or success output.
	 */
	private boolean m_err = false;
	private String m_translatedClass = "";
	private String m_gifName = "";

	private DeleteThread thread;
	/**
	 * Polled by the delete loop before each object. Set only by cancel and reset by setupProgress.
	 */
	private boolean stopThread;
	/**
	 * Set as the last step of DeleteThread.run, so refresh redirects to the result only after the
	 * run has ended.
	 */
	private boolean threadDone;
	/**
	 * Localized progress texts, computed once in setupProgress and returned again on every
	 * refresh.
	 */
	private String mainProgressMessage = "";
	private String alreadyMessage = "";
	private String abortMessage = "";


	/**
	 * entry-point for the request.
	 */
	public boolean execute (TaskContext context, Properties resultStrings)
	{
		HttpServletRequest req = context.getRequest();

		String nextState = req.getParameter("nextState");

		// The confirmation branch runs only when no confirmation is pending. A missing or empty
		// targetNames parameter falls through to the state handling below.
		if (m_targetNames == null) {
			m_targetNames = req.getParameter("targetNames");
			if (m_targetNames != null && m_targetNames.length() > 0) {

			   ((I18NServletRequest)req).setParameter("merge", "dev.GenMsg");

			   String title = eMFrameUtils.getLocalizedString("FwResources", "DeleteObject.DeleteObjectTitle", context);
               String body = eMFrameUtils.getLocalizedString("FwResources", "DeleteObject.DeleteWarning", context);

               // The confirm button comes back to this same task with nextState=doDeleteObject, so
               // the next request takes the delete branch.
               resultStrings.put("GeneralMsg.Url", new StringBuffer("webacc?taskId=").append(getGadgetInstanceID()).append("&merge=dev.GenConf&error=dev.MooGenErr&nextState=doDeleteObject").toString());

               // Drops the first two characters and the last one. For a 10-character value,
               // indexes 2 through 8 remain.
               String names = m_targetNames.substring(2, m_targetNames.length()-1);
               // The decoded names are appended to the warning only when the trimmed text has no
               // colon; otherwise the body is the bare warning.
               if (names.indexOf(":") == -1) {
                   body = body + "\n" + eMFrameUtils.urlDecode(names, context);
               }

               eMFrameUtils.setMessage("success", title, body, context);

               resultStrings.put("GeneralMsg.Icon", "dev/notice32.gif");
               resultStrings.put("GeneralMsg.ShowCancelButton", "true");

			   //create the vector of valid object types
			   m_objectVector = getTargetObjects(req);
			   // Returns with m_objectVector already built, so the later delete run has its type
			   // filter without the form.
			   return true;
			}
	   }

		/* if this is the first time through the task, show the initial state, otherwise show nextState and fall through */
		if ((nextState != null) && !nextState.equalsIgnoreCase("initialState"))
		{
			if ( nextState.equalsIgnoreCase( "doDeleteObject" ) )
			{
				// Names from the confirmation step take priority. Clearing m_targetNames stops the
				// next request from showing the confirmation again; without confirmation names,
				// the form's DeleteObjectName is used.
				m_objectName = m_targetNames;
				if(m_objectName == null || m_objectName.length() == 0)
				    m_objectName = req.getParameter("DeleteObjectName");
				else
				   m_targetNames = null;

				// Starts the thread and returns a redirect at once; this request does not wait for
				// deletion to finish.
				setupProgress(context, resultStrings);
				return true;
			}

			if(nextState.equalsIgnoreCase("refresh"))
			{
				return refresh(context, resultStrings);
			}

			if(nextState.equalsIgnoreCase("cancel"))
			{
				return cancel(context, resultStrings);
			}

			if(nextState.equalsIgnoreCase("error"))
			{
				return error(context, resultStrings);
			}

			// An unrecognized state just returns true without producing output.
			return showInitialForm();
		}

		// Initial state.  Get the names of our selected objects

		m_targetNames = null; //the form supplies the names to delete
		// Initial form: the filter and label fields are rebuilt from this request's parameters,
		// replacing any values from an earlier run.
		m_objectVector = getTargetObjects(req);

		String[] targetObjArray = new String[m_objectVector.size()];
		targetObjArray = (String[])m_objectVector.toArray(targetObjArray);
		setUpUI(targetObjArray, context, resultStrings);

		// The target chooser on the form is limited to the same types used as the delete filter.
		eMFrameUtils.setupTargetChooser(targetObjArray, context);

		return showInitialForm();
	}



	/**
	 * Show the form the user will interact with request.
	 */
	private boolean showInitialForm()
	{
		return true;
	}


	/**
	 * this method is called to set up the GUI with the class
	 * name of the object.
	 */
	private void setUpUI(String[] targetObjArray, TaskContext context, Properties resultStrings)
	{
		// A single specific type supplies its own label and image. Several types, or "*", use the
		// ForDisplay and ForGif request values, falling back to object16.gif and the generic
		// localized Objects label.
		if (targetObjArray.length==1 && !targetObjArray[0].equals("*")) {
			m_translatedClass = context.getDirUtils().getObjectTypeDisplayName(targetObjArray[0], context);
			m_gifName = context.getDirUtils().getObjectTypeImageName(targetObjArray[0]);
		} else {
			if(m_targetObjectGifName != null) {
				m_gifName = context.getDirUtils().getObjectTypeImageName(m_targetObjectGifName);
			} else {
				m_gifName = "object16.gif";
			}
			if( m_targetObjectDispName != null) {
				m_translatedClass = context.getDirUtils().getObjectTypeDisplayName(m_targetObjectDispName, context);
			} else {
			   m_translatedClass = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Objects", context);
			}
		}
		// Kept in fields as well, because cancel sends them back to the form.
		resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, m_translatedClass);
		resultStrings.put(HTMLPARAM_GIFNAME, m_gifName);

	}


	/**
	 * Delete the object(s) in the tree browser.
	 * parameter objectName is set as the value of distinguished name of the object or objects that are
	 * selected in the tree browser. It could the string value as 'ou=eng:o=example' if it is a single entry of
	 * or the string value as 'cn=admin,ou=eng:o=example;cn=user1,ou=eng:o=example;...' if it is multiple entries.
	 * parameter validObjects is set to a vector that would contain the object types that
	 * may be deleted.
	*/
	private boolean doDeleteObject( String objectName, Vector validObjects, TaskContext context)
	{
		String strError = null;
		ObjectEntry srcObjectOE = null;
		boolean err = false;
		// Counters are reset per run, so a task instance reused for another delete does not add to
		// old totals.
		m_totalObjects = 0;
		m_errors.clear();
	    AuthenticationBroker broker = context.getAuthenticationBroker();
	    ObjectEntry treeOE = null;
 	    try {
			// If the namespace entry cannot be obtained, the method returns false with no error
			// entries and a zero count. The result page then shows the no-objects-found message.
			treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
		}
 	    catch (AuthBrokerException e)
 	    {
 	    	D.log(e);
 	    	return false;
 	    }
		AdminNamespace namespace = treeOE.getAdminNamespace();
		ObjectEntryEnumeration objEnum = null;
		ObjectEntry oeTrustee = null;
    try {
    	// Identity of the logged-in user, compared by full name before each delete.
    	oeTrustee = ((AuthenticationNamespace) namespace).getAuthenticatedIdentity(treeOE);
    	TargetObjects objTargets = new TargetObjects(objectName,context);
    	Exception errors[] = objTargets.getErrors();
    	// Unresolved names come back as two arrays indexed together: badObject[i] failed with
    	// errors[i].
    	String badObject[] = objTargets.getBadObjectNames();
		if (badObject != null && errors != null) {
    		for( int badcount = 0; badcount < badObject.length; badcount++ ) {
    			if (errors != null && errors.length > 0) {
	   				D.log( (Throwable)errors[badcount] );
	   				err = true;
            		String errUrl = "";
            		strError = eMFrameUtils.getExceptionMessage( errors[badcount], context );

            		// Unique SPI errors add a help page name with ".htm" to the entry; other
            		// errors leave the URL empty.
            		if( errors[badcount] instanceof UniqueSPIException ) {
            			errUrl = FwUtils.getUniqueSPIMessage( (UniqueSPIException) errors[badcount] ) + ".htm";
            		}
            		m_errors.add( new String[] { badObject[badcount], eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
            					eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.NotFound", context), new String[] { badObject[badcount] } ), errUrl });
    			}
    		}
    	}
		// When no name resolves, err is set with no loop iterations, so only the unresolved-name
		// entries (if any) are reported.
		if(objTargets.getCount()>0)
		{
			// For several entries, the first comes from the enumeration and the rest from
			// getNextEntry. For one entry, objEnum stays null, so getNextEntry returns null and
			// the loop runs once.
			if(objTargets.isMultiple())
			{
				objEnum = objTargets.getObjectEntryEnumeration();
				if(objEnum.hasMoreElements())
				{
					srcObjectOE = (ObjectEntry) objEnum.nextElement();
				}
			}
			else
			{
				srcObjectOE = objTargets.getObjectEntry();
			}
		}
		else
		{
			err = true;
		}

		} //try
		catch (Exception e)
		{
			D.log(e);
			return false;
		}
		// stopThread is checked only here, so a cancel lets the current object finish. Objects
		// already deleted stay deleted.
		while(srcObjectOE!=null && !stopThread)
        {
            // The next entry is fetched before this one is handled, so every skip path can advance
            // with a single assignment.
            ObjectEntry nextObjectOE = getNextEntry(objEnum); // retrieve nextOE

			ObjectType objType = srcObjectOE.getObjectType();
			// check that we are not deleting the logged in user
	        if(oeTrustee.getFullName().equalsIgnoreCase(srcObjectOE.getFullName()))
	        {
			   // The logged-in user's own object is reported as a failure and never deleted.
			   err = true; // did not delete
			   D.log("Cannot delete the logged in user object: "+srcObjectOE.getFullName());
			   m_errors.add(new String[] { srcObjectOE.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
	    			   					   eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.ErrorAunthenticatedUser", context),
	    			   					   new String[] { srcObjectOE.getFullName() }), "" });
			   srcObjectOE=nextObjectOE;
			   continue;
	        }
			// With filter ["*"] every object passes. With an empty filter (no objectTypeName
			// parameter), foundObj stays false and every object is rejected as an invalid target.
			boolean foundObj = false; // assume we aren't interested in certain object types

		    // check if the object to be deleted is of a valid type
			// if validObjects is *, anything can be deleted.
			// if a specific object type or a specfic auxclass is passed in, that type and only that type can be deleted.
			if (validObjects != null && !validObjects.isEmpty() && !((String)validObjects.elementAt(0)).equalsIgnoreCase("*"))
			{
				// Without a break, all filter entries are checked. For ["User","Group"], an object
				// matches when it is of either type or carries either as an aux class.
				for(int cnt=0;cnt<validObjects.size();cnt++)
				{
					if(DirUtils.isOfType(objType,(String)validObjects.elementAt(cnt),false) ||
					    isOfAuxType(srcObjectOE, (String)validObjects.elementAt(cnt), context))
					    foundObj = true;
				}
			}
			else if(validObjects != null && !validObjects.isEmpty() && ((String)validObjects.elementAt(0)).equalsIgnoreCase("*"))
			{
				foundObj = true;
			}

			if(!foundObj)	// if this is this is not a valid object, don't delete it.
			{
				err = true;
				D.log("Cannot delete this type of object: "+objType);
				m_errors.add(new String[] { srcObjectOE.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
	                            eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.InvalidTargetObject", context), "" } );
				srcObjectOE=nextObjectOE;
				continue;
			}
        	try
			{
        		// See if this object has a registered deletor
        		if ( ! deleteIfRegistered( srcObjectOE, context ))
        		{
            		namespace.delete( srcObjectOE );
            		context.removeFromHistory(namespace.getUnrootedName(srcObjectOE));

            		// Job data may be absent for this task, so the name is only recorded when it
            		// exists.
            		JobData data = JobData.getJobData(this);
            		if(null != data) {data.setObjectNames(new String[] {namespace.getUnrootedName(srcObjectOE)});}
        		}
			}
        	catch (SPIException spie)
			{
        		// Each failure below records an entry and moves to the next object without
        		// incrementing m_totalObjects, so the count holds only real deletions.
        		err = true;
        		D.log(spie);
        		strError = eMFrameUtils.getExceptionMessage( spie, context );
        		String errUrl = "";
        		if ((Object) spie instanceof UniqueSPIException) {
        			errUrl = FwUtils.getUniqueSPIMessage((UniqueSPIException) (Object) spie);
        		}
        		m_errors.add(new String[] { srcObjectOE.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
    	                            	  strError, errUrl });
    			srcObjectOE=nextObjectOE;
    			continue;
			}
        	catch (SnapinVetoException sve)
			{
        		err = true;
        		D.log(sve);
        		strError = eMFrameUtils.getExceptionMessage( sve, context );
        		m_errors.add(new String[] { srcObjectOE.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
    	                            	  strError, "" });
    			srcObjectOE=nextObjectOE;
    			continue;
			}
        	catch (ClassNotFoundException cx)
			{
        		// Add a special error for wrong package error
        		err = true; // did not delete
        		D.log(cx);
        		// Raised when deleteIfRegistered cannot load the registered deletor class, so the
        		// entry gets the localized wrong-package text instead of the exception message.
        		strError = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.WrongPackage", context);
        		m_errors.add(new String[] { srcObjectOE.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
    	                            	  strError, "" });
    			srcObjectOE=nextObjectOE;
    			continue;
			}
        	catch (PluginException pe)
			{
        		err = true;
        		D.log(pe);
        		// Plugin failures are reported as the exception's header and body joined by a
        		// colon.
        		strError = pe.getHeader() + ":" + pe.getBody();
        		m_errors.add(new String[] { srcObjectOE.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
    	                            	  strError, "" });
    			srcObjectOE=nextObjectOE;
    			continue;
			}
			srcObjectOE=nextObjectOE;
			// Counted only after the delete call returned without an exception.
			m_totalObjects++;
        }
		// A single failure makes the whole run false even if other objects were deleted. refresh
		// then picks the error list page because entries exist.
		if ( err )
		{
			return false;
		}

       	return true;
   	}// doDeleteObject


	/**
	 * Advances a possibly null enumeration, returning null at the end or on any error, which ends
	 * the delete loop.
	 */
	private ObjectEntry getNextEntry(ObjectEntryEnumeration objEnum)
	{
		ObjectEntry oeNext = null;
		// need to catch enum problems here
		if (objEnum != null)
		{
			try
			{
				// Any Throwable, including an exhausted enumeration, is treated as the end of the
				// entries rather than as a failure.
				oeNext = (ObjectEntry) objEnum.nextElement();
			}
			catch (Throwable e)
			{
				// this is not a true error here
				oeNext = null;
			}
		}
		return oeNext;
	}


	/**
	 * Checks for a deletion object for this object, and invokes it if found.
	 * <br>
	 * @param oe ObjectEntry to check for extensions
	 */
	public boolean deleteIfRegistered( ObjectEntry oe, TaskContext context )
	throws ClassNotFoundException, PluginException
	{
		String objectClass = oe.getObjectType().getName();
		String oeFullName = oe.getFullName();
		try
		{
			// The registry is keyed by the object's class name; null means no deletor, so the
			// caller deletes through the namespace.
			Document deletorDoc = GlobalRegistry.getDeletorDoc( objectClass );
			if ( deletorDoc == null )
			{
				// No plugin for this object class
				D.log("No registration found for the selected object type: " + oe.getObjectType().getName());
				return false;
			}
			String deletorClass = eMFrameUtils.getClassName( deletorDoc );
			Deletor newDeletor = new Deletor();

            // The class named in the registry document is loaded and created through its
            // no-argument constructor. A load failure propagates as ClassNotFoundException to the
            // delete loop.
            final Class<?> c = Class.forName(deletorClass);
            newDeletor = (Deletor) c.newInstance();
            // A PluginException from the deletor propagates to the caller, which records it as
            // that object's failure.
            newDeletor.doDelete( oe, context );
			D.log( "This object type is registered: " + oeFullName + "(" + oe.getObjectType().getName() + ")");
			return true;
		}
		catch ( InstantiationException e )
		{
			// Creation or access failures return false, so the caller falls back to deleting
			// through the namespace.
			D.log(e);
			return false;
		}
		catch ( IllegalAccessException e )
		{
			D.log(e);
			return false;
		}

	}


	public Vector getTargetObjects(HttpServletRequest req)
	{
	    	// Splits objectTypeName on commas. "User,Group" gives [User, Group], "*" gives ["*"],
	    	// and a missing parameter gives an empty vector. StringTokenizer drops empty tokens,
	    	// so "User,,Group" still gives two entries.
	    	Vector validObjects = new Vector(5);

	    	// get the object(s) to be deleted
	    	String targetObjects = req.getParameter(STR_TARGETOBJECT);
	    	// Side effect: refreshes the label and image overrides that setUpUI reads.
	    	m_targetObjectDispName = req.getParameter(STR_TARGETOBJECTDISPNAME);
	    	m_targetObjectGifName = req.getParameter(STR_TARGETOBJECTGIFNAME);

	    	D.log("Deleting-------------"+targetObjects);
	    	if ( targetObjects != null )
			{
				/* get the valid objects passed by the calling page, the
				*  first object in the validObjects represents a token or a single/multiple object types
				*/

				StringTokenizer st = new StringTokenizer(targetObjects, ",");
				String strObject = null;

				//get the objects passed in from the object chooser page one by one
				while (st.hasMoreTokens())
				{
					strObject = st.nextToken();
					validObjects.addElement(strObject);
				}

			} //if targetObjects != null

	    return validObjects;
	}

	/**
	 * checks if objOE is the targetType auxclass
	 * @param objOE ObjectEntry to be checked
	 * @return true if valid
	 */
	public boolean isOfAuxType( ObjectEntry objOE, String targetType, TaskContext context)
		  {

		   // if this an auxclass, check if the object carries that auxclass.
			 if (context.getDirUtils().isAuxClass(targetType))
			 {
				 // True only when targetType is an aux class and the object carries it; base types
				 // are matched by DirUtils.isOfType instead.
				 if (context.getDirUtils().isOfAuxClass(objOE, targetType))
				 {
					 return true;
				 }
			 }
			 return false;

		  }// isOfAuxType

    public void setupProgress(TaskContext context, Properties resultStrings)
    {

    	HttpServletRequest req = context.getRequest();

        mainProgressMessage = eMFrameUtils.getLocalizedString(
            "BaseResources",
            "DeleteObject.DeletingObjects", context);

        abortMessage = eMFrameUtils.getLocalizedString(
                "BaseResources",
                "DeleteObject.ToStop", context);

        alreadyMessage = eMFrameUtils.getLocalizedString(
                "BaseResources",
                "DeleteObject.ObjectsDeleted", context);


    	// The progress page is told to call back with nextState=refresh. Task id and user context
    	// are URL-encoded.
    	String url = new String(new StringBuffer().append("webacc?taskId=")
    	                                          .append(eMFrameUtils.urlEncode(req.getParameter("taskId"), context))
    	                                          .append("&merge=fw.GenericProgress")
    	                                          .append("&User.context=")
    	                                          .append(eMFrameUtils.urlEncode(req.getParameter("User.context"), context))
    	                                          .append("&nextState=refresh")
    	                                          .append("&progressCount=").append(m_totalObjects)
    	                                          .append("&mainProgressMessage=").append(mainProgressMessage)
    	                                          .append("&alreadyMessage=").append(alreadyMessage)
    	                                          .append("&abortMessage=").append(abortMessage)
                                                  .toString());
    	resultStrings.put("UrlTask.url", url);
    	((I18NServletRequest) req).setParameter("merge", "fw.UrlTask");

    	// Both flags are reset before the thread starts, so a cancel from an earlier run does not
    	// stop this one, and refresh cannot see a stale done flag.
    	stopThread = false;
		threadDone = false;
		thread = new DeleteThread(context);
		thread.start();
    }

    class DeleteThread extends Thread
	{
	    TaskContext m_context;

		public DeleteThread(TaskContext context)
		{
		    m_context = context;
		    // Runs one step below normal priority and as a daemon, so it never keeps the JVM
		    // alive.
		    setPriority(Thread.NORM_PRIORITY-1);
			setDaemon(true);
		}//constructor

		public void run()
		{
		    try{
			    // A Throwable escaping the delete run is logged and marks the run as failed.
			    // threadDone is still set afterwards, so polling always ends.
			    startDeleting(m_context);
		    }
		    catch (Throwable t){
			    D.log(t);
			    m_err = true;
		    }
		    threadDone = true;
		}//run
	}//class DeleteThread


	private boolean refresh(TaskContext context, Properties resultStrings)
	{
	    HttpServletRequest req = context.getRequest();
	    String taskId = req.getParameter("taskId");
	    String userContext = req.getParameter("User.context");

		D.log("refresh state");

		// While the thread runs, only the current count and messages are returned for the progress
		// page to redisplay.
		if(!threadDone)
		{
			resultStrings.put("progressCount", new Long(m_totalObjects).toString() );
			resultStrings.put("mainProgressMessage", mainProgressMessage);
			resultStrings.put("alreadyMessage", alreadyMessage);
			resultStrings.put("abortMessage", abortMessage);
		}
		else
		{
		    // When done, the redirect always uses nextState=error; the merge chosen below decides
		    // how error renders the result.
		    String url = new String(new StringBuffer().append("webacc?taskId=")
		                                              .append(eMFrameUtils.urlEncode(taskId, context))
		                                              .append("&User.context=")
		                                              .append(eMFrameUtils.urlEncode(userContext, context))
		                                              .append("&nextState=error").toString());

		    if (m_err){
			    // A failed run with no deletions and no entries gets the plain error page;
			    // otherwise the page with the per-object list is used.
			    if (m_totalObjects == 0 && m_errors.isEmpty()) {
				    url += "&merge=dev.GenErr&GeneralMsg.Mode=error";
			    } else {
				    url += "&merge=dev.MooGenErr&GeneralMsg.Mode=error";
			    }
		    } else {
			    url += "&merge=dev.GenMsg&GeneralMsg.Mode=success&dev.refreshOV=true";
		    }

		    // Warns on the combined total. For example, 6990 deleted plus 10 failed reaches the
		    // 7000 threshold.
		    if (m_totalObjects + m_errors.size() >= 7000) { // warn when 7000 or more objects were processed
			    url+="&GeneralMsg.countWarning=true";
		    }

			resultStrings.put("UrlTask.url", url);
			((I18NServletRequest) req).setParameter("merge", "fw.UrlTask");

		}

		return true;
	}

	private boolean cancel(TaskContext context, Properties resultStrings)
	{
	    HttpServletRequest req = context.getRequest();

		D.log("cancel state");

		// Returns to the initial form, passing back the class label and image chosen by setUpUI.
		String url = new String(new StringBuffer().append("webacc?taskId=")
		                                          .append(eMFrameUtils.urlEncode(req.getParameter("taskId"), context))
		                                          .append("&merge=fw.DelObject")
		                                          .append("&User.context=")
		                                          .append(eMFrameUtils.urlEncode(req.getParameter("User.context"), context))
	                                              .append("&nextState=")
		                                          .append("initialState").append("&TranslatedClass=")
		                                          .append(m_translatedClass)
		                                          .append("&GifName=")
		                                          .append(m_gifName).toString());
		resultStrings.put("UrlTask.url", url);
		((I18NServletRequest) req).setParameter("merge", "fw.UrlTask");

		// The thread is not interrupted. The flag is seen only at the loop head or before the run
		// starts.
		stopThread = true;

		return true;
	}

	private boolean error(TaskContext context, Properties resultStrings)
	{
		D.log("error state");

		// The same m_err and counters that refresh used to pick the merge page decide the message
		// here.
		if (m_err)
		{
			String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context);
			String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.ErrorForObject", context);

            if (m_totalObjects == 0 && m_errors.isEmpty())
            {
                eMFrameUtils.setMessage("error", strTitle,
                        eMFrameUtils.getLocalizedString(
                            "BaseResources",
                            "DeleteObject.ErrorNoObjectsFound", context), context);
            }
            else
            {
                // The body is formatted with the number of objects deleted, and the entries list
                // each failure.
                eMFrameUtils.setMooErrorMessage(resultStrings, strTitle, eMFrameUtils.formatMessage(strBody, new String[] { Integer.toString(m_totalObjects) }), m_errors);
            }
		}
		else
		{
			//display success message if no errors occurred
			String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Success", context);
			String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.SuccessForObject", context);

			// Reports how many objects were deleted, taken from m_totalObjects.
			eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, new String[] { Integer.toString(m_totalObjects) }), context);
		}

		return true;
	}

	private void startDeleting(TaskContext context)
	{
		// If cancel arrived before the thread ran, nothing is deleted and m_err keeps its previous
		// value.
		if (!stopThread) {
            if(doDeleteObject(m_objectName, m_objectVector, context)) {
                m_err = false;
            } else {
                m_err = true;
            }
        }
	}

}
