package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.ASNOne;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Wizard task that collects a new schema attribute over several request rounds (name and ID,
 * syntax, flags, optional bounds, summary) and creates it on the final round. The per-attribute
 * state lives in the session cache under "baseNewAttrInfo", so every step after the name step
 * depends on that entry already being there.
 */
public class CreateAttributeTask extends Task
{
	// attributes
	private HttpServletRequest m_req=null;
	private TaskContext m_context=null;
	private Properties m_resultStrings=null;
	private ObjectEntry m_treeOE=null;
	private Hashtable m_developerObjects=null;
	private NDSNamespace m_ns=null;
	private DirUtils m_dirUtils=null;
	private String[] m_sortedAttrs=null;
	private Hashtable m_oidHash=new Hashtable();
	/**
	 * Starts true and is cleared after the first execute, so the OID table and the attribute-name
	 * list are built once per task instance. Later rounds on the same instance reuse m_oidHash and
	 * do not put AttrCount or AttrNames into results again.
	 */
	private boolean getAttrs=true;

	// METHODS
	// execute() - task entry point
	public boolean execute(TaskContext context, Properties results)
	{
		m_context=context;
		m_resultStrings = results;

		// get the servlet request object
		m_req = m_context.getHttpServletRequest();

		// get the developerObjects hashtable
		m_developerObjects = context.getSessionCache();

		// get the treeOE reference
		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		m_treeOE = (ObjectEntry)broker.getAPIObject( "NDSNamespace" );

		// get the namespace object
		m_ns = (NDSNamespace)(m_treeOE.getNamespace());

		// get a DirUtils object
		m_dirUtils=m_context.getDirUtils();
		// Reinitialize before reading the sorted names so the list reflects the current schema;
		// the finish step calls reinitialize again after a successful create.
		m_dirUtils.reinitialize();
		m_sortedAttrs=m_dirUtils.getSortedAttrs();

		// The return value is always true, so this log line cannot be reached as the code stands.
		if ( !getSch_AttrSyntax() )
		    D.log("There was an error getting the syntax");

		if ( getAttrs )
		{
			// first we want to go through and make a list of all
            // OIDs already in the schema
            try
            {
				// Builds m_oidHash, which maps each existing attribute's OID to its name;
				// getASN1ID uses it to reject an ID that is already taken.
				NDSSchemaDefinition schemaDef = (NDSSchemaDefinition)m_ns.getSchemaDefinition(m_treeOE);

				for (int x=0; x<m_sortedAttrs.length; x++)
				{
					NDSAttributeDefinition attrObj;
					attrObj = (NDSAttributeDefinition)schemaDef.getAttributeDefinition(m_sortedAttrs[x]);

					// Names with no definition, or whose ASN.1 data yields an empty OID, are
					// skipped, so they never block a duplicate check.
					if (attrObj != null)
					{
						ASNOne asn1 = new ASNOne(attrObj.getASN1Data());
						String strID = asn1.getOid();

						// add this attribute definition to the table
						if ((strID != null) && (strID.length()>0))
						{
							m_oidHash.put(strID, attrObj.getName());
						}
					}
				} // stop going through all the attributes

			}
			catch(NamespaceException nex)
			{
				// On a schema read failure the error page is selected, but execution still
				// continues to the attribute list and the state dispatch below.
				D.log(nex);
                eMFrameUtils.setErrorMessage(nex, m_context);
                m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");			
			}
			catch(SPIException spie)
			{
				D.log(spie);
                eMFrameUtils.setErrorMessage(spie, m_context);
                m_context.getHttpServletRequest().setParameter("merge", "dev.GenErr");			
			}

			// send the attribute names to the docstage
			String strAttrs = m_sortedAttrs[0] + ",";

			for (int i=1; i<m_sortedAttrs.length; i++)
			{
				strAttrs = strAttrs + m_sortedAttrs[i] + ",";
			}

			results.put("AttrCount", Integer.toString(m_sortedAttrs.length));
			results.put("AttrNames", strAttrs);
	
			getAttrs=false;
		}

		// get the nextState paramter
		String nextState = m_req.getParameter("nextState");

		// determine the button the user pressed
		String selectedButton = m_req.getParameter("Task.SelectedButton");

		// nextState must be present: a missing parameter throws NullPointerException. Any value
		// that is not recognised falls back to the initial form.
		if (nextState.equalsIgnoreCase("initialState")) {
			return showInitialForm();
		} else if (nextState.equalsIgnoreCase("getNewAttrName")) {
			return getNewAttrName(selectedButton);
		} else if (nextState.equalsIgnoreCase("getNewAttrFlags")) {
			return getNewAttrFlags(selectedButton);
		} else if (nextState.equalsIgnoreCase("getNewAttrSyntax")) {
			return getNewAttrSyntax(selectedButton);
		} else if (nextState.equalsIgnoreCase("getNewAttrBounds")) {
			return getNewAttrBounds(selectedButton);
		} else if (nextState.equalsIgnoreCase("getNewAttrSummary")) {
			return getNewAttrSummary(selectedButton);
		} else {
			return  showInitialForm();
		}
	}

	/**
	 * Publishes every syntax name both as indexed entries "Sch_AttrSyntaxEnum.Name.i" and as one
	 * comma-joined "SyntaxNames" string. The array is sized from getSyntaxCount, so the
	 * enumeration must not yield more elements than that count.
	 */
	private boolean getSch_AttrSyntax() {
	
	    Enumeration syntaxEnum = NDSSyntax.getSyntaxes();
	    int syntaxCount = NDSSyntax.getSyntaxCount();
	    String[] syntaxNames = new String[syntaxCount];

        m_resultStrings.put("Sch_AttrSyntax.Count", Integer.toString(NDSSyntax.getSyntaxCount()));
	        
	    String allSyntaxNames = "";

		for (int i=0; syntaxEnum.hasMoreElements(); i++) {
	        NDSSyntax syntax = (NDSSyntax)syntaxEnum.nextElement();
	        syntaxNames[i] = syntax.getName();
			allSyntaxNames += syntaxNames[i] + ",";
	        m_resultStrings.put("Sch_AttrSyntaxEnum.Name"+"."+i, syntaxNames[i]);
	        // The joined list is written again on every pass, so only the value from the last
	        // iteration is what remains.
	        m_resultStrings.put("SyntaxNames", allSyntaxNames);
	    }
	        
		return true;
	}

	// showInitialForm
	private boolean showInitialForm() {
		return true;
	}

	// To keep the code for getNewAttrName simple we got the following code -- this method checks to see if the ASN1ID entered 
	// already exists in the schema, and then either sets the ASN1ID properly or alerts the user that it exists
	private void getASN1ID(String strAsn1ID) {
		// Validates the entered ASN.1 ID and stores its encoded bytes on the session attribute. An
		// empty string stores the null encoding and leaves the ID unchanged. A null string throws
		// at the length check.
		CreateAttributeTaskInfo newAttr = (CreateAttributeTaskInfo)m_developerObjects.get("baseNewAttrInfo");

		ASNOne asn1ID = new ASNOne( strAsn1ID );
		byte[] asn1Array;

		if (0 < strAsn1ID.length()) {
			// If the ASN1ID is already in the schema, alert the user.
			if (m_oidHash.containsKey(strAsn1ID)){
				m_resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources", "CreateClass.Asn1IdError", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources", "CreateClass.OidAlreadyChosen", m_context));
				m_context.getHttpServletRequest().setParameter( "merge", "dev.GenErr");
			}

			// set when the entered ASN.1 ID is not valid, so an error message is shown
			boolean showMsg = false;

			asn1Array = asn1ID.getAsn1();

			// When the text cannot be encoded, the ID is not touched and a null byte array is
			// stored.
			if ( null == asn1Array ) {
				showMsg = true;
			} 
			else {
				ASNOne asnOne = new ASNOne( asn1Array );
				String oid = asnOne.getOid();

			    // If the encoding decodes back to an empty OID, the ID is cleared to null and the
			    // error page is selected.
			    if( oid.length() == 0 ) {
					showMsg = true;
					oid = null;
					newAttr.setID(oid);
			    }
				else {
					newAttr.setID(oid);
				}
			}
		    
			if( showMsg ) {
				// display error dialog...
				m_resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources", "CreateClass.Asn1IdError", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources", "CreateClass.InvalidAsn1Id", m_context));
				m_context.getHttpServletRequest().setParameter( "merge", "dev.GenErr");
			}
		}
		else {
			// An empty entry is allowed and means no ID was given; the null ASN.1 value is stored
			// in its place.
			asn1Array = asn1ID.getNullAsn1();	
		}

		newAttr.setASN1ID(asn1Array);
	}

	// getNewAttrName
	private boolean getNewAttrName(String selectedButton) {

		// Every call starts a fresh attribute record, replacing whatever the session held, so
		// going back to this step discards any earlier flags, syntax and bounds.
		CreateAttributeTaskInfo newAttrInfo = new CreateAttributeTaskInfo(m_treeOE);
		m_developerObjects.put("baseNewAttrInfo", newAttrInfo);

		CreateAttributeTaskInfo newAttr = (CreateAttributeTaskInfo)m_developerObjects.get("baseNewAttrInfo");
		String AttrName = newAttr.getName();
		String AttrID = newAttr.getID();

		m_resultStrings.put("EnteredAttrName", AttrName);
		m_resultStrings.put("EnteredAttrID", AttrID);

		if (selectedButton.equalsIgnoreCase("nextSelected")) {
			// get the new attribute name information from the servlet
			String strNewAttrName = m_req.getParameter("EnteredAttrName");
			String strASN1ID = m_req.getParameter("EnteredAttrID");

			// set the new attribute name properties
			getASN1ID(strASN1ID);
			newAttr.setName(strNewAttrName);

			String newName = newAttr.getName();
			String newID = newAttr.getID();
			m_resultStrings.put("EnteredAttrName", newName);	
			if (newID != null)
				m_resultStrings.put("EnteredAttrID", newID);	
		}

		return true;
	}

	// getNewAttrSyntax
	private boolean getNewAttrSyntax(String selectedButton) {

		CreateAttributeTaskInfo newAttr = (CreateAttributeTaskInfo)m_developerObjects.get("baseNewAttrInfo");

		// The "next" check ignores case but the "previous" check below is case-sensitive.
		if (selectedButton.equalsIgnoreCase("nextSelected")) {
			// get the new attribute syntax information from the servlet
			String attrSyntax = m_req.getParameter("EnteredAttrSyntax");

			// set the new attribute syntax
			newAttr.setSyntax(attrSyntax);
			// send the attribute syntax to the docStage
			m_resultStrings.put("EnteredAttrSyntax", attrSyntax);
			m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrFlags");
		}

		if( selectedButton.equals ("previousSelected")) {
			// get existing name values...
			String newName = newAttr.getName();
			String newID = newAttr.getID();

			if ((newID!=null)&&(newID.length()>0))
			{
				// set the properties on the servlet form
				m_resultStrings.put("EnteredAttrID", newID);
			}

			m_resultStrings.put("EnteredAttrName", newName);
			m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrName");
		
		}

		return true;
	}

	// getNewAttrFlags
	private boolean getNewAttrFlags(String selectedButton) {

		CreateAttributeTaskInfo newAttr = (CreateAttributeTaskInfo)m_developerObjects.get("baseNewAttrInfo");

		if (selectedButton.equalsIgnoreCase("nextSelected")) {
			// get the new attribute flags information from the servlet
			String strSingleValued = m_req.getParameter("SingleValued");
			String strSyncImmediately = m_req.getParameter("SyncImmediately");
			String strPublicRead = m_req.getParameter("PublicRead");
			String strWriteManaged = m_req.getParameter("WriteManaged");
			String strPerReplica = m_req.getParameter("PerReplica");
			String strString = m_req.getParameter("String");

			// the bounds are read here but not used
			String lowerBound = m_req.getParameter("EnteredLowerBound");
			String upperBound = m_req.getParameter("EnteredUpperBound");

			String strSized = m_req.getParameter("Sized");
			// the flags that the user selected
			String strWhichFlags = m_req.getParameter("whichFlags");

			// make an array from the strWhichFlags String
			String FlagsArray[] = spliceJavaScriptString(strWhichFlags, ",");
	
			// set the new attribute flags properties
			if ((strSingleValued != null) && (strSingleValued.length() > 0)) {
				// Each flag is stored as the posted value or as the empty string, never null. The
				// later length checks on getSizedFlag rely on this.
				newAttr.setSingleFlag(strSingleValued);	
			}
			else {
				newAttr.setSingleFlag("");	//the flag should not be set, so force to empty-string
			}
			
			if ((strSyncImmediately != null) && (strSyncImmediately.length() > 0)) {
				newAttr.setSyncFlag(strSyncImmediately);	
			}
			else {
				newAttr.setSyncFlag("");	//the flag should not be set, so force to empty-string
			}

			if ((strWriteManaged != null) && (strWriteManaged.length() > 0)){
				newAttr.setWriteFlag(strWriteManaged);	
			}
			else {
				newAttr.setWriteFlag("");	//the flag should not be set, so force to empty-string
			}

			if ((strPublicRead != null) && (strPublicRead.length() > 0)){
				newAttr.setPublicFlag(strPublicRead);	
			}
			else {
				newAttr.setPublicFlag("");	//the flag should not be set, so force to empty-string
			}

			if ((strPerReplica != null) && (strPerReplica.length() > 0)){
				newAttr.setReplicaFlag(strPerReplica);	
			}
			else {
				newAttr.setReplicaFlag("");	//the flag should not be set, so force to empty-string 
			}

			if ((strString != null) && (strString.length() > 0)){
				newAttr.setStringFlag(strString);		
			}
			else {
				newAttr.setStringFlag("");	//the flag should not be set, so force to empty-string
			}

			if ((strSized != null) && (strSized.length() > 0)){
				newAttr.setSizedFlag(strSized);		
			}
			else {
				newAttr.setSizedFlag("");	//the flag should not be set, so force to empty-string
			}

			// if it is a sized attribute, we need to present them with a dialog
			// to enter the lower and upper bounds
			//
			// if it is not a sized attribute, proceed to the summary dialog
			String strSizedFlag = newAttr.getSizedFlag();

			// The length is read before the null test, so the null test never guards anything; a
			// non-null value comes from the else branch above.
			if (((strSizedFlag.length() > 0) && strSizedFlag != null)) {
				// start with empty bounds
				m_resultStrings.put("EnteredLowerBound", "");
				m_resultStrings.put("EnteredUpperBound", "");

				// forward to doc page that displays size bounds values
				m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrBounds");
			}
			else {
				// we need to go to the summary screen instead
				String strName = newAttr.getName();
				String strID = newAttr.getID();
				String strSyntax = newAttr.getSyntax();

				// fill the output dialog here
				if ((strWhichFlags!=null) && (strWhichFlags.length()>0))
				{
					// The summary flag list comes from the client-side "whichFlags" string, not
					// from the individual flag parameters stored above, so the two can disagree.
					m_resultStrings.put("SummaryFlags.Count", Integer.toString(FlagsArray.length));
				
					for (int x=0; x<FlagsArray.length; x++)
					{
						m_resultStrings.put("SummaryFlags.Element."+x, FlagsArray[x]);
					}
				}

				m_resultStrings.put("AttrName", strName);

				if ((strID!=null) && (strID.length()>0))
					m_resultStrings.put("AttrID", strID);

				m_resultStrings.put("AttrSyntax", strSyntax);

				m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrSummary");
			}
		}

		if( selectedButton.equalsIgnoreCase("previousSelected")) {
			String newSyntax = newAttr.getSyntax();
			m_resultStrings.put("AttrSyntax", newSyntax);

			m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrSyntax");
		}

		return true;
	}

	// getNewAttrBounds
	private boolean getNewAttrBounds(String selectedButton) {
		CreateAttributeTaskInfo newAttr = (CreateAttributeTaskInfo)m_developerObjects.get("baseNewAttrInfo");

		if (selectedButton.equalsIgnoreCase("nextSelected")) {
			// get the new attribute bounds information from the servlet
			String strException="";
			String strLowerBound = m_req.getParameter("EnteredLowerBound");
			String strUpperBound = m_req.getParameter("EnteredUpperBound");

			// set the new attribute bounds properties
			try {
				if ((strLowerBound != null) && (strLowerBound.length() > 0)) {
						// A non-numeric value ends the step with the error page and returns false.
						// A bound that was already parsed before the failure stays stored. A blank
						// field keeps the earlier stored value.
						int lowerBound = new Integer(strLowerBound).intValue();
						newAttr.setLowerBound(lowerBound);
				}

				if ((strUpperBound != null) && (strUpperBound.length() > 0)) {
					int upperBound = new Integer(strUpperBound).intValue();
					newAttr.setUpperBound(upperBound);
				}
			} 
			catch(NumberFormatException e) {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, m_context);
                m_context.getHttpServletRequest().setParameter( "merge", "dev.GenErr");
				return false;
			}

			String strName, strID, strSyntax;
			strName = newAttr.getName();
			strID = newAttr.getID();
			strSyntax = newAttr.getSyntax();

			String strFlags=null;
			int lBound = newAttr.getLowerBound();
			int uBound = newAttr.getUpperBound();
			String strWhichFlags = m_req.getParameter("whichFlags");

			// make an array from the strWhichFlags String
			if ((strWhichFlags!=null) && (strWhichFlags.length()>0))
			{
				String FlagsArray[] = spliceJavaScriptString(strWhichFlags, ",");
				m_resultStrings.put("SummaryFlags.Count", Integer.toString(FlagsArray.length));
				
				for (int x=0; x<FlagsArray.length; x++)
				{
					// The Sized entry shows its range, e.g. lower 1 and upper 64 gives "Sized(1
					// ... 64)".
					if (FlagsArray[x].equals("Sized")) {
						m_resultStrings.put("SummaryFlags.Element."+x, FlagsArray[x]+"("+Integer.toString(lBound)+" ... "+Integer.toString(uBound)+")");
					} else {
						m_resultStrings.put("SummaryFlags.Element."+x, FlagsArray[x]);
					}
				}
			}

			m_resultStrings.put("AttrName", strName);

			if ((strID!=null) && (strID.length()>0))
				m_resultStrings.put("AttrID", strID);

			m_resultStrings.put("AttrSyntax", strSyntax);

			m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrSummary");
		}

		if (selectedButton.equalsIgnoreCase("previousSelected")) {
			String strSingleValued = newAttr.getSingleFlag();
			String strSyncImmediately = newAttr.getSyncFlag();
			String strPublicRead = newAttr.getPublicFlag();
			String strWriteManaged = newAttr.getWriteFlag();
			String strPerReplica = newAttr.getReplicaFlag();
			String strSized = newAttr.getSizedFlag();

			// The key "SingledValued" does not match the "SingleValued" request parameter; the
			// flags page must read it under this exact spelling.
			m_resultStrings.put("SingledValued", strSingleValued);	
			m_resultStrings.put("SyncImmediately", strSyncImmediately);	
			m_resultStrings.put("PublicRead", strPublicRead);	
			m_resultStrings.put("WriteManaged", strWriteManaged);	
			m_resultStrings.put("PerReplica", strPerReplica);	
			m_resultStrings.put("Sized", strSized);	
			m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrFlags");
		}

		return true;
	}

	// getNewAttrSummary
	private boolean getNewAttrSummary(String selectedButton) {

		CreateAttributeTaskInfo newAttr = (CreateAttributeTaskInfo)m_developerObjects.get("baseNewAttrInfo");

		if (selectedButton.equalsIgnoreCase("finishSelected")) {
			// localized messages
			String strSuccess = eMFrameUtils.getLocalizedString("BaseResources", "CreateAttr.Success", m_context);
			String strSuccessLong = eMFrameUtils.getLocalizedString("BaseResources", "CreateAttr.SuccessLong", m_context);
			String strFailure = eMFrameUtils.getLocalizedString("BaseResources", "CreateAttr.Failure", m_context);
			String strException=null;

			// convert the new Attr properties so that we can send to the DS
			newAttr.convertSyntax();
			newAttr.convertFlags();

			// Any failure selects the error page and returns false. The session record is kept, so
			// Finish can be tried again.
			try
			{
				// create the attribute
				newAttr.sendToDS();

				// if we did not get an exception, then the attribute creation was OK
				// update the m_DirUtils
				m_dirUtils.reinitialize();
			}
			catch(SPIException spie)
			{
				D.log(spie);
                eMFrameUtils.setErrorMessage(spie, m_context);
                m_context.getHttpServletRequest().setParameter( "merge", "dev.GenErr");
				return false;
			}
			catch(NamespaceException nex)
			{
				D.log(nex);
                eMFrameUtils.setErrorMessage(nex, m_context);
                m_context.getHttpServletRequest().setParameter( "merge", "dev.GenErr");
				return false;
			}
			catch(Exception e)
			{
				D.log(e);
                eMFrameUtils.setErrorMessage(e, m_context);
                m_context.getHttpServletRequest().setParameter( "merge", "dev.GenErr");
				return false;
			}

			// we were successful in adding the extension
			m_resultStrings.put("GeneralMsg.MsgTitle", strSuccess);
			m_resultStrings.put("GeneralMsg.MsgBody", strSuccessLong);
			m_context.getHttpServletRequest().setParameter( "merge", "dev.GenConf");
		}

		if( selectedButton.equalsIgnoreCase("previousSelected")) {
			int lowerBound = newAttr.getLowerBound();
			int upperBound = newAttr.getUpperBound();
			String strSingleValued = newAttr.getSingleFlag();
			String strSyncImmediately = newAttr.getSyncFlag();
			String strPublicRead = newAttr.getPublicFlag();
			String strWriteManaged = newAttr.getWriteFlag();
			String strPerReplica = newAttr.getReplicaFlag();
			String strSized = newAttr.getSizedFlag();

			// Going back from the summary returns to the bounds page only for sized attributes;
			// otherwise it returns to the flags page, mirroring the forward path.
			if (((strSized.length() > 0) && strSized != null)) {
				// show the stored bounds again
				m_resultStrings.put("EnteredLowerBound", Integer.toString(lowerBound));
				m_resultStrings.put("EnteredUpperBound", Integer.toString(upperBound));

				// forward to doc page that displays size bounds values
				m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrBounds");
			}
			else {
				m_resultStrings.put("SingledValued", strSingleValued);	
				m_resultStrings.put("SyncImmediately", strSyncImmediately);	
				m_resultStrings.put("PublicRead", strPublicRead);	
				m_resultStrings.put("WriteManaged", strWriteManaged);	
				m_resultStrings.put("PerReplica", strPerReplica);	
				m_resultStrings.put("Sized", strSized);	
				m_context.getHttpServletRequest().setParameter( "merge", "base.CreateAttrFlags");
			}
		}

		return true;
	}

	// spliceJavaScriptString
	private String[] spliceJavaScriptString(String joinedString, String delimiter) {
		// Empty tokens are dropped, e.g. "A,,B," gives {"A","B"}. A null input throws
		// NullPointerException, which the caller in getNewAttrFlags does not guard against.
		StringTokenizer izer = new StringTokenizer(joinedString, delimiter, false);
		String[] stringArray = new String[izer.countTokens()];
		int tokenCount = 0;

		while(izer.hasMoreTokens())
		{
			stringArray[tokenCount++] = izer.nextToken();
		}

		return stringArray;
	}
}
