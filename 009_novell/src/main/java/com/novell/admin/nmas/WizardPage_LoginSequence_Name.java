/*
 * Drives a console page that edits one NMAS login sequence: its name, its AND or OR type, its
 * chosen login and post-login methods, and a grade derived from them. The constructor keeps the
 * original sequence and a working copy parsed from its formatted string. showPage reads the tree's
 * login and post-login method objects into caches, then publishes the selected and available
 * method lists as request attributes. cachePage copies the posted form back into the working copy,
 * using those caches to compute the grade. commitPage writes the result to the login policy object
 * by removing the original sequence string and adding the new one through createSequence.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.KVPairList;
import com.novell.plugin.imanutil.KeyValuePair;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIException;
import com.novell.plugin.imanutil.UIResultList;
import com.novell.plugin.imanutil.UIWizard;
import com.novell.plugin.imanutil.UIWizardPage;
import com.novell.security.japi.nmas.LoginMethod;
import com.novell.security.japi.nmas.NMASDSUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

//=================================================================
// public WizardPage_LoginSequence_Name
//=================================================================
public class WizardPage_LoginSequence_Name extends UIWizardPage
{
	/**
	 * Passed to the superclass as the page id and also returned by getUIPage as the page name.
	 */
	static public final String PAGE_ID = "NMAS.WizardPage_LoginSequence_Name";

	private ObjectEntry m_securityOE;
	private ObjectEntry m_loginPolicyOE;
	private ObjectEntry m_treeOE;
	private NDSNamespace m_nameSpace;
	/**
	 * Original sequence as supplied by the caller; commitPage compares its formatted string with
	 * the working copy's to decide whether anything must be written.
	 */
	private NMASLoginSequence m_loginSequenceO;
	/**
	 * Working copy that showPage displays and cachePage edits; setLoginSequenceO always builds it,
	 * so it is never null after construction.
	 */
	private NMASLoginSequence m_loginSequenceM;
	/**
	 * Sequences parsed from the values of the login sequence attribute that MethodModel returns;
	 * refilled by readData.
	 */
	private List m_vLoginSequenceObjs = new ArrayList(0);
	/**
	 * LoginMethod entries of type 1 for each child of the login method container whose object type
	 * matches the NMAS login method class; getGrade and the list builder both read it.
	 */
	private List m_vLoginMethodObjs = new ArrayList(0);
	/**
	 * LoginMethod entries of type 2 for each post-login method child; used the same way as the
	 * login method cache.
	 */
	private List m_vPostLoginMethodObjs = new ArrayList(0);
	/**
	 * The source lists hold methods still available and the target lists hold the selected ones,
	 * each as a name-to-name KeyValuePair; they are rebuilt on every showPage.
	 */
	private KVPairList m_sourceLMList = new KVPairList();
	private KVPairList m_targetLMList = new KVPairList();
	private KVPairList m_sourcePLMList = new KVPairList();
	private KVPairList m_targetPLMList = new KVPairList();
	
	//------------------------------------------------------------------------------
	// Public  Methods
	//------------------------------------------------------------------------------
	
	//=================================================================
	// Constructor
	// a SecurityOE must be passed in
	//=================================================================
	public WizardPage_LoginSequence_Name(UIContext context, ObjectEntry securityOE,
										 NMASLoginSequence loginSequenceO)
	{
		// Resolves the tree entry through the authentication broker, then takes the NDS namespace
		// from it; every later directory call goes through that namespace.
		super(PAGE_ID, context);

		setTreeOE((ObjectEntry)(context.getTaskContext().
							getAuthenticationBroker().getAPIObject("NDSNamespace")));
		setNameSpace((NDSNamespace)getTreeOE().getNamespace());

		// loginSequenceO is dereferenced at the end of the constructor, so a null original is not
		// accepted here even though the setter handles null.
		setLoginSequenceO(loginSequenceO);
		//Set the Security Container for the tree
		setSecurityOE(securityOE);

		ObjectEntry loginPolicyOE = null;

		// Sets the policy entry to null first, so a failed lookup below leaves it null and
		// createSequence then returns false.
		setLoginPolicyOE(loginPolicyOE);
		try 
		{
			// The login policy object is found relative to the security container passed in; an
			// SPIException is only logged.
			setLoginPolicyOE(NMASDSUtil.getLoginPolicyObject(getNameSpace(),
													getSecurityOE()));
		}
		catch (SPIException spie)
		{
			D.log(spie);
		}

		setObjectName(loginSequenceO.getName());
	}
	
	//=================================================================
	// WizardPage_LoginSequence_Name.getUIPage
	//=================================================================
	public String getUIPage()
	{
		return(PAGE_ID);
	}
	
	//=================================================================
	// WizardPage_LoginSequence_Name.showPage
	//=================================================================
	public void showPage(UIContext context) throws UIException
	{
		// Read the data, and establish the sequence state for the page
		readData();

		// readData must run first, because the selected and available lists are built from the
		// method caches it fills.
		establishStateForSequence(context, m_loginSequenceM);

		HttpRequest httpRequest = context.getRequest();
		httpRequest.setAttribute("sequenceName", m_loginSequenceM.getName());
		// Type 1 is shown as AND and any other value as OR, matching the values cachePage stores.
		if (1 == 
			m_loginSequenceM.getType())
			httpRequest.setAttribute("sequenceType", "AND");
		else 
			httpRequest.setAttribute("sequenceType", "OR");

		httpRequest.setAttribute("sequenceGrade", m_loginSequenceM.getGrade());
	}
	
	//=================================================================
	// WizardPage_LoginSequence_Name.cachePage
	//=================================================================
	public boolean cachePage(UIContext context)
	{
		HttpRequest httpRequest = context.getRequest();

		//Grab the name from the text field if we are in create, should be already set
		if (getParent() instanceof UIWizard)
		{
			// Only in wizard (create) mode is a fresh sequence built from the posted name; as a
			// property page the working copy keeps the name taken from the original.
			m_loginSequenceM = new NMASLoginSequence(
				httpRequest.getParameter("sequenceName"));
		}

		String sequenceTypeStr = httpRequest.getParameter("sequenceType");
		// Any posted type other than "AND" is stored as type 2, the OR case.
		if (sequenceTypeStr.equals("AND"))
		{
			m_loginSequenceM.setType(1);
		}
		else
		{
			m_loginSequenceM.setType(2);
		}

		//
		//Reset the Methods, so that we can set again
		//
		m_loginSequenceM.removeAllMethdos();
		// Both fields arrive as packed strings that eMFrameUtils.unpack splits into method names;
		// login methods are added before post-login methods, so the formatted sequence keeps that
		// order.
		String[] loginMethodStrings = processSelectedMethods(httpRequest, context,
			"selectedLoginMethods");
		String[] postLoginMethodStrings = processSelectedMethods(httpRequest,
			context, "selectedPostLoginMethods");

		m_loginSequenceM.addMethods(loginMethodStrings);
		m_loginSequenceM.addMethods(postLoginMethodStrings);
		// The grade is recomputed from the same two name arrays; it relies on the method caches
		// that readData filled during showPage.
		m_loginSequenceM.setGrade(getGrade(loginMethodStrings,postLoginMethodStrings,
			sequenceTypeStr));

		return true;
	}

	//=================================================================
	// WizardPage_LoginSequence_Name.createSequence
	//
	// Adds the modified sequence to the login policy object.
	//=================================================================
	public boolean createSequence()
	{
		boolean wizardResult = true;

		// Holds the directory details of the login policy object, read fresh on each call so the
		// new value is added to the current attribute contents.
		NSObject policyObject = null;	//The object to receive the created sequence

		NDSObjectAttribute loginSequencePolicyAttr;
		boolean createAttr = false;

		// With no login policy object there is nowhere to store the sequence, so nothing is
		// written.
		if (null == getLoginPolicyOE())
		{
			return false;
		}

		// Retrieve the object itself
		try
		{
			// On an SPIException the error is reported to the task context and policyObject stays
			// null, which the next check turns into a false result.
			policyObject = getNameSpace().getDetails(getLoginPolicyOE());
		}
		catch (SPIException spiEx)
		{
			PageException modernPageException = new PageException(
				StringUtil.getString(
				"NMAS.OBJECT_CREATE_SPI_EXCEPTION_MSG", getUIContext()), 
				spiEx.getLocalizedMessage());

			eMFrameUtils.setErrorMessage(modernPageException, 
										 getUIContext().getTaskContext());
		}
		if (null == policyObject)
		{
			return false;
		}

		String fullSequence = m_loginSequenceM.formatSequence();

		// Sequences are stored as separate values of this one multi-valued attribute on the policy
		// object.
		loginSequencePolicyAttr = (NDSObjectAttribute)policyObject.getAttribute(
			"SAS:Login Sequence");

		// createAttr records that the attribute is new, so it is added to the object only in that
		// case; an existing attribute is already part of policyObject.
		if ( null == loginSequencePolicyAttr)
		{
			createAttr = true;

			//If the attr is null, I have to create it
			try
			{
				// The attribute definition comes from the schema for the policy entry; if that
				// fails, wizardResult becomes false and the value is never added, so a null
				// attribute is not used below.
				NDSAttributeDefinition AttrDef = (NDSAttributeDefinition)getNameSpace()
							.getAttributeDefinition(getLoginPolicyOE(),
							"SAS:Login Sequence");

					loginSequencePolicyAttr = new NDSObjectAttribute(AttrDef);
			}
			catch (NamespaceException nsEx)
			{
				wizardResult = false;
				eMFrameUtils.setErrorMessage(nsEx, getUIContext().getTaskContext());
			}
			catch (SPIException spiEx)
			{
				PageException modernPageException = new PageException(
					StringUtil.getString(
					"NMAS.OBJECT_CREATE_SPI_EXCEPTION_MSG", getUIContext()), 
					spiEx.getLocalizedMessage());

				wizardResult = false;
				eMFrameUtils.setErrorMessage(modernPageException, 
					getUIContext().getTaskContext());
			}
		}

		// Update the login policy counters
		wizardResult = LoginPolicyPage.updateLoginPolicyCounter(
			getUIContext().getTaskContext(), policyObject, getNameSpace()) && wizardResult;

		// If everything else succeded thus far, try to apply the sequence
		if(wizardResult)
		{
			try
			{
				// The formatted sequence is stored as a case-insensitive string value.
				loginSequencePolicyAttr.addComponent(
					NDSSyntax.SYN_CI_STRING.
				               createValueComponent(fullSequence));
			}
			catch (ComponentCreationException cce)
			{
				wizardResult = false;
				eMFrameUtils.setErrorMessage(cce, getUIContext().getTaskContext());
			}
			catch (NamespaceException nsEx)
			{
				wizardResult = false;
				eMFrameUtils.setErrorMessage(nsEx, getUIContext().getTaskContext());
			}

			if(createAttr)
			{
				try
				{
					policyObject.addAttribute(loginSequencePolicyAttr);
				}
				catch (NamespaceException nsEx)
				{
					wizardResult = false;
					eMFrameUtils.setErrorMessage(nsEx, 
						getUIContext().getTaskContext());    				
				}
			}
			// Attempt to update
			try
			{
			
				// A single update writes the new value, the new attribute if any, and the counter
				// changes; a failure or a snap-in veto is reported with a localized message.
				getNameSpace().update(policyObject);
			}
			catch (SPIException spiEx)
			{
				wizardResult = false;
				PageException modernPageException = new PageException(
					StringUtil.getString("NMAS.OBJECT_CREATE_SPI_EXCEPTION_MSG",
					getUIContext()), spiEx.getLocalizedMessage());

				eMFrameUtils.setErrorMessage(modernPageException, 
					getUIContext().getTaskContext());
			}
			catch (SnapinVetoException spiEx)
			{
				wizardResult = false;
				PageException modernPageException = new PageException(
					StringUtil.getString(
					"NMAS.OBJECT_CREATE_VETOED_EXCEPTION_MSG", getUIContext()), 
					spiEx.getLocalizedMessage());

				eMFrameUtils.setErrorMessage(modernPageException, 
					getUIContext().getTaskContext());
			}
		}

		return wizardResult;
	}

	/**
	 * Builds the grade text from the advisory grades of the selected methods. AND starts with all
	 * three kinds off and turns one on if any selected method's grade contains it (a union); OR
	 * starts with all on and turns one off if any selected method's grade lacks it (an
	 * intersection).
	 */
	private String getGrade(String[] loginMethodStrings, String[] postLoginMethodStrings, 
		String sequenceType)
	{
		boolean biometric;
		boolean token;
		boolean password;
		String grade = "";

		// For example, with methods graded "Password" and "Token & Password", AND gives "Token &
		// Password" while OR gives "Password".
		if (sequenceType.equals("AND"))
		{
			// this is an AND case
			biometric = false;
			token = false;
			password = false;			
		}
		else
		{
			biometric = true;
			token = true;
			password = true;
		}

		if (sequenceType.equals("AND"))
		{
			// this is an AND case
			for (int i = 0; i < loginMethodStrings.length; i++)
			{
				for (int j = 0; j < m_vLoginMethodObjs.size(); j++)
				{
					LoginMethod loginObj = (LoginMethod)m_vLoginMethodObjs.get(j);
					// Names are matched against the cached methods, so a name with no cached
					// LoginMethod adds nothing to the grade.
					if (loginMethodStrings[i].equals(loginObj.getName()))
					{
						String temp = loginObj.getGrade();
						if (-1 != temp.indexOf("Biometric")) // it is there
						{
							biometric = true;
						}
						if (-1 != temp.indexOf("Token")) // it is there
						{
							token = true;
						}
						if (-1 != temp.indexOf("Password")) // it is there
						{
							password = true;
						}
					}
				}
			}
			for (int i = 0; i < postLoginMethodStrings.length; i++)
			{
				for (int j = 0; j < m_vPostLoginMethodObjs.size(); j++)
				{
					LoginMethod loginObj = (LoginMethod)
					m_vPostLoginMethodObjs.get(j);
					if (postLoginMethodStrings[i].equals(loginObj.getName()))
					{
						String temp = loginObj.getGrade();
						if (-1 != temp.indexOf("Biometric")) // it is there
						{
							biometric = true;
						}
						if (-1 != temp.indexOf("Token")) // it is there
						{
							token = true;
						}
						if (-1 != temp.indexOf("Password")) // it is there
						{
							password = true;
						}
					}
				}
			}
			// Compose the string
			if (biometric)
			{
				grade = "Biometric";
			}
			if (token)
			{
				if (hasString(grade))
				{
					grade += " & Token";
				}
				else
				{
					grade = "Token";
				}
			}
			if (password)
			{
				if (hasString(grade))
				{
					grade += " & Password";
				}
				else
				{
					grade = "Password";
				}
			}
		}
		else
		{
			// This is an OR case
			for (int i = 0; i < loginMethodStrings.length; i++)
			{
				for (int j = 0; j < m_vLoginMethodObjs.size(); j++)
				{
					LoginMethod loginObj = (LoginMethod)
						m_vLoginMethodObjs.get(j);
					if (loginMethodStrings[i].equals(loginObj.getName()))
					{
						String temp = loginObj.getGrade();
						// In the OR case one method whose grade lacks a kind is enough to drop
						// that kind for the whole sequence.
						if (-1 == temp.indexOf("Biometric")) // it is not there
						{
							biometric = false;
						}
						if (-1 == temp.indexOf("Token")) // it is not there
						{
							token = false;
						}
						if (-1 == temp.indexOf("Password")) // it is not there
						{
							password = false;
						}
					}
				}
			}
			for (int i = 0; i < postLoginMethodStrings.length; i++)
			{
				for (int j = 0; j < m_vPostLoginMethodObjs.size(); j++)
				{
					LoginMethod loginObj = (LoginMethod)
						m_vPostLoginMethodObjs.get(j);
					if (postLoginMethodStrings[i].equals(loginObj.getName()))
					{
						String temp = loginObj.getGrade();
						if (-1 == temp.indexOf("Biometric")) // it is not there
						{
							biometric = false;
						}
						if (-1 == temp.indexOf("Token")) // it is not there
						{
							token = false;
						}
						if (-1 == temp.indexOf("Password")) // it is not there
						{
							password = false;
						}
					}
				}
			}
			// Compose the string
			if (biometric)
			{
				grade = "Biometric";
			}
			if (token)
			{
				if (hasString(grade))
				{
					grade += " & Token";
				}
				else
				{
					grade = "Token";
				}
			}
			if (password)
			{
				if (hasString(grade))
				{
					grade += " & Password";
				}
				else
				{
					grade = "Password";
				}
			}
		}
		// No methods at all gives an empty grade; methods that share no kind give "Logged in".
		if (0 == loginMethodStrings.length &&
			0 == postLoginMethodStrings.length)
		{
			grade = "";
		}
		else
		{
			if (!hasString(grade))
			{
				grade = "Logged in";
			}
		}
		return grade;
	}

	//=================================================================
	// WizardPage_LoginSequence_Name.commitPage
	//=================================================================
	public boolean commitPage(UIContext context)
	{
		// Sequences are compared by their formatted strings; if these are equal nothing is written
		// and the page reports success.
		String originalSequence = m_loginSequenceO.formatSequence();
		String modifiedSequence = m_loginSequenceM.formatSequence();
		boolean success = true;

		if (!originalSequence.equals(modifiedSequence))
		{
			// We have to delete the original sequence, and add Modified

			// get a reference to the object attribute that stores this info
			NSObject objDetails = null;

			// retrieve the object details
			try
			{
				// If this read fails, success and removed both become false, so the new sequence
				// is not added.
				objDetails = getNameSpace().
					getDetails(getLoginPolicyOE());
			}
			catch (SPIException spiEx)
			{
				success = false;

				PageException modernPageException = new PageException(
					StringUtil.getString("NMAS.OBJECT_CREATE_SPI_EXCEPTION_MSG",
					getUIContext()), spiEx.getLocalizedMessage());

				eMFrameUtils.setErrorMessage(modernPageException, 
					getUIContext().getTaskContext());
			}

			// Tracks whether the original sequence could be removed
			boolean removed = success;

			// Every value whose text equals the original sequence is removed, and the object is
			// updated after each removal.
			if (success && null != objDetails)
			{
				//  get a reference to the object attribute that stores this info
				NDSObjectAttribute loginSequenceAttribute = (NDSObjectAttribute)
					objDetails.getAttribute("SAS:Login Sequence");
				//
				// Currently the value is a String, so take care of that
				// Remove the old one
				//
				if (null != loginSequenceAttribute)
				{
					Enumeration valueComponents = loginSequenceAttribute.getValueComponents();
					while (valueComponents.hasMoreElements())
					{
						ValueComponent curAttr = (ValueComponent)
							valueComponents.nextElement();
						if (curAttr.toString().equals(originalSequence))
						{
							loginSequenceAttribute.removeComponent(curAttr);
							try
							{
								getNameSpace().update(objDetails);
							}
							catch (SPIException spiEx)
							{
								D.log(spiEx);
								// If a removal cannot be written, the new sequence is not added,
								// which avoids writing both the old and new versions.
								removed = false;
							}
							catch (SnapinVetoException spiEx)
							{
								D.log(spiEx);
								removed = false;
							}
						}
					}
				}
			}
			// With no attribute or no matching value, removed stays true and the new sequence is
			// still added; createSequence reads the object again so that it sees the removal.
			if (removed)
			{
				success = createSequence();
			}
		}

		return success;
	}

	/**------------------------------------------------------------------------------
	 * UIWizardPage virtual methods
	 *------------------------------------------------------------------------------ */

	public void summarize(UIResultList userEntryList)
	{
		// Nothing to summarize
	}



	protected boolean shouldShow()
	{
		// This page is always displayed
		return(true);
	}


	/**
	 * Reads the named request parameter and unpacks it into an array of method names.
	 */
	private String[] processSelectedMethods(HttpRequest httpRequest,
		UIContext context, String selectedMethodRequestString)
	{
		String selectedMethodsPackedString = httpRequest.getParameter(
			selectedMethodRequestString);

		return eMFrameUtils.unpack(selectedMethodsPackedString, context.getTaskContext());
	}



	public String getHelpURL()
	{
		// The wizard uses the create help page and the property page uses the properties help
		// page; the result is resolved with the localized NMAS language id.
		String helpPage = "cs_nmas_login_sequence_create.html";

		// Returns the URL for this page's help
		if (null != getWizard())
		{
			// wizard page
			helpPage = "cs_nmas_login_sequence_create.html";
		}
		else
		{
			// props page
			helpPage = "cs_nmas_login_sequence_properties.html";
		}

		return(resolveHelpURL(helpPage, "NMAS", StringUtil.getString("NMAS.LangID",
			getUIContext())));
	}

	public String getSubHeaderText()
	{
		// get the localized string for the subheader
		return StringUtil.getString("NMAS.LoginSequence_Wizard.Name.Banner",
			getUIContext());
	}

	/**
	 * Reads the login methods, post login methods and login 
	 * sequences of the tree into the local caches.
	 */
	private void readData()
	{
		// Any directory failure in this method is ignored, leaving the affected cache empty or as
		// before.
		ObjectEntryEnumeration loginMethodChildren = null;
		ObjectEntryEnumeration postLoginMethodChildren = null;

		ObjectEntry loginMethodContainer = null;
		ObjectEntry postLoginMethodContainer = null;

		NDSNamespace nameSpace = getNameSpace();
		ObjectEntry treeOE = getTreeOE();

		try
		{
			//Capture Login Methods
			loginMethodContainer = NMASDSUtil.getLoginMethodContainerObject(
				nameSpace,
				Util.getSecurityObject(nameSpace, treeOE));
		}
		catch (SPIException se)
		{
			// do nothing in this case 
		}
		// The three caches are cleared only inside this branch, that is, only when the login
		// method container was found.
		if(null != loginMethodContainer)
		{
			try
			{
				loginMethodChildren = 
				nameSpace.getChildren(loginMethodContainer);
			} 
			catch(SPIException se)
			{
				// do nothing in this case
			}

			//Clear the local vector caches
			m_vLoginMethodObjs.clear();
			m_vPostLoginMethodObjs.clear();
			m_vLoginSequenceObjs.clear();

			ObjectEntry childOE;

			//For each of the children process and cache for usage by JSP in showPage
			while((null != loginMethodChildren) && ((loginMethodChildren.hasMoreElements())))
			{
				childOE = loginMethodChildren.next();

				// record this method name type
				if (DirUtils.isOfType(childOE.getObjectType(), 
					"SAS:NMAS Login Method", true))
				{
					m_vLoginMethodObjs.add(processLMO(childOE, 1));
				}  
			}
		} //if lgn method cnt not null

		try
		{
			//Capture Post Login Methods
			postLoginMethodContainer = 
			NMASDSUtil.getPostLoginMethodContainerObject(nameSpace,
			Util.getSecurityObject(nameSpace, treeOE));
		}
		catch (SPIException se)
		{
			// do nothing in this case the object does not exist
		}

		// Post-login method children are appended with type 2; this branch does not clear the
		// cache again.
		if(null != postLoginMethodContainer)
		{
			try
			{
				postLoginMethodChildren = 
				nameSpace.getChildren(postLoginMethodContainer);
			} 
			catch(SPIException se)
			{
				// do nothing in this case
			}

			ObjectEntry childOE;

			while   ((null != postLoginMethodChildren) && 
				   (postLoginMethodChildren.hasMoreElements()))
			{
				childOE = postLoginMethodChildren.next();

				// record this method name type
				if (DirUtils.isOfType(childOE.getObjectType(),
					"sasPostLoginMethod", true))
				{
					m_vPostLoginMethodObjs.add(
						processLMO(childOE, 2));
				}
			}
		} //if plm cnt not null

		//Login Sequences Exist Locally
		NDSObjectAttribute loginSequenceAttribute = MethodModel.
			getLoginSequenceAttribute(nameSpace);

		if (null != loginSequenceAttribute)
		{
			Enumeration valueComponents = loginSequenceAttribute.getValueComponents();

			while (valueComponents.hasMoreElements())
			{
				ValueComponent attr = (ValueComponent) valueComponents.nextElement();
				m_vLoginSequenceObjs.add(new NMASLoginSequence(attr.toString()));
			}
		}
	}

	/**
	 * processLMO creates a LoginMethod carrying the advisory 
	 * grade of the given method object 
	 */
	private LoginMethod processLMO(ObjectEntry objEmtry, int methodType)
	{
		// The grade defaults to "Unknown" and stays so when the details cannot be read or the
		// advisory grade attribute has no value; only its first value is used.
		String methodName = objEmtry.getName();
		String methodGrade = "Unknown";

		try
		{
			NDSObjectAttribute advisoryGradeAttribute =
				(NDSObjectAttribute)getNameSpace().getDetails(objEmtry).
				getAttribute("SAS:Advisory Method Grade");

			if (null != advisoryGradeAttribute)
			{
				Enumeration valueComponents = advisoryGradeAttribute.getValueComponents();
				if (valueComponents.hasMoreElements())
				{
					ValueComponent methodDN = (ValueComponent) valueComponents.nextElement();
					methodGrade = methodDN.toString();
				}
			}
		}
		catch (SPIException se)
		{
			// do nothing in this case
		}

		// methodType is 1 for login methods and 2 for post-login methods, as readData passes it.
		return new LoginMethod(methodName, methodGrade, methodType);
	}

	private void establishStateForSequence(UIContext context, NMASLoginSequence sequence)
	{
		StringList methodNames;

		// A null sequence gives an empty selection, so every cached method is listed as available.
		if (null != sequence)
		{
			// Set the grade and type of the sequence
			HttpRequest request = context.getRequest();

			// Sets the grade and type attributes from the sequence itself; showPage then sets the
			// same attributes again from the working copy.
			request.setAttribute("sequenceGrade", sequence.getGrade());

			String[] methods = sequence.getMethods();

			methodNames = new StringList(methods.length);

			for (int i=0; i < methods.length; ++i)
			{
				methodNames.add(methods[i]);
			}
			if (1 == sequence.getType())
				request.setAttribute("sequenceType", "AND");
			else
				request.setAttribute("sequenceType", "OR");
		}
		else
		{
			methodNames = new StringList(0);
		}

		establishSourceAndTargetLists(context, methodNames);
	}

	/**
	 * establishSourceAndTargetLists given the selected methods, 
	 * splits the login and post login methods into selected 
	 * and available lists
	 */
	private void establishSourceAndTargetLists(UIContext context, StringList selectedMethods)
 	{
		// All four lists are cleared first because they are fields and would otherwise keep
		// entries from an earlier showPage.
		m_sourceLMList.clear();
		m_targetLMList.clear();
		m_sourcePLMList.clear();
		m_targetPLMList.clear();

		// Each cached method becomes a pair whose key and value are both the method name, at the
		// same index as in the cache.
		KVPairList avaliableLMList = new KVPairList(m_vLoginMethodObjs.size());
		KVPairList avaliablePLMList = new KVPairList(m_vPostLoginMethodObjs.size());

		//
		// Get all the Login Methods
		//
		for (int x = 0; x < m_vLoginMethodObjs.size(); x++)
		{
			LoginMethod method = (LoginMethod) m_vLoginMethodObjs.get(x);
			avaliableLMList.add(x, (new KeyValuePair(method.getName(),
				method.getName())));
		}
		//
		// Get all the Post Login Methods
		//
		for (int x = 0; x < m_vPostLoginMethodObjs.size(); x++)
		{
			LoginMethod method = (LoginMethod) m_vPostLoginMethodObjs.get(x);
			avaliablePLMList.add(x, (new KeyValuePair(method.getName(),
				method.getName())));
		}
 		{
			int avaliableLMListSize;
			int avaliablePLMListSize ;
			
			// Selected names are taken in their stored order, so the target lists keep the
			// sequence's order. For example, login methods A, B and C with selection C, A give
			// targets [C, A] and source [B].
			for (int j = 0; (j < selectedMethods.size()); j++)
			{
				avaliableLMListSize = avaliableLMList.size();
				for (int k = 0; k < avaliableLMListSize; k++)
				{
					if (selectedMethods.getString(j).
					equals(((KeyValuePair) avaliableLMList.get(k)).getValue()))
					{
						m_targetLMList.add(avaliableLMList.get(k));
						// The break is needed because the entry was just removed and the loop
						// bound was taken before the removal, so indices would shift.
						avaliableLMList.remove(k);
						break;
					}
				}
				// Put it on post login methods target list
				avaliablePLMListSize = avaliablePLMList.size();
				// The same name is then looked up among post-login methods, so a name in both
				// caches lands in both target lists.
				for (int k = 0; k < avaliablePLMListSize; k++)
				{
					if (selectedMethods.getString(j).
					equals(((KeyValuePair) avaliablePLMList.get(k)).getValue()))
					{
						m_targetPLMList.add(avaliablePLMList.get(k));
						avaliablePLMList.remove(k);
						break;
					}
				}

			}
			
			// Set the source lists
			for (int x=0; x < avaliableLMList.size(); ++x)
			{
				m_sourceLMList.add(avaliableLMList.get(x));
			}

			for (int x=0; x < avaliablePLMList.size(); ++x)
			{
				m_sourcePLMList.add(avaliablePLMList.get(x));
			}
		}

		HttpRequest httpRequest = context.getRequest();
		// These four request attributes carry the lists to the page, to be shown as selected and
		// available methods.
		httpRequest.setAttribute("loginMethods_selected", m_targetLMList);
		httpRequest.setAttribute("loginMethods_available", m_sourceLMList);
		httpRequest.setAttribute("postLoginMethods_selected", m_targetPLMList);
		httpRequest.setAttribute("postLoginMethods_available", m_sourcePLMList);
	}
	
	/**------------------------------------------------------------------------------
	* Public  Properties
	*------------------------------------------------------------------------------ */
	
	public final NMASLoginSequence getLoginSequenceO()
	{
		return(m_loginSequenceO);
	}

	/**------------------------------------------------------------------------------
	* Private  Properties
	*------------------------------------------------------------------------------ */
	
	private void setLoginSequenceO(NMASLoginSequence pLoginSequenceO)
	{
		// The working copy is rebuilt from the formatted original, so edits to it never change the
		// original used for comparison in commitPage.
		m_loginSequenceO = pLoginSequenceO;

		if (null != getLoginSequenceO())
		{
			m_loginSequenceM = new NMASLoginSequence(
				getLoginSequenceO().formatSequence());
		}
		else
		{
			// A null original gives an empty working sequence built from an empty string.
			m_loginSequenceM = new NMASLoginSequence("");
		}
	}

	public final NMASLoginSequence getLoginSequenceM()
	{
		return(m_loginSequenceM);
	}

	/**
	 * Replaces the working copy directly, without the copy step that setLoginSequenceO does.
	 */
	private void setLoginSequenceM(NMASLoginSequence pLoginSequenceM)
	{
		m_loginSequenceM = pLoginSequenceM;
	}

	private ObjectEntry getSecurityOE()
	{
		return(m_securityOE);
	}

	private void setSecurityOE(ObjectEntry pSecurityOE)
	{
		m_securityOE = pSecurityOE;
	}

	private NDSNamespace getNameSpace()
	{
		return(m_nameSpace);
	}

	private void setNameSpace(NDSNamespace nameSpace)
	{
		m_nameSpace = nameSpace;
	}

	private ObjectEntry getTreeOE()
	{
		return(m_treeOE);
	}

	private void setTreeOE(ObjectEntry treeOE)
	{
		m_treeOE = treeOE;
	}

	private ObjectEntry getLoginPolicyOE()
	{
		return(m_loginPolicyOE);
	}

	private void setLoginPolicyOE(ObjectEntry loginPolicyOE)
	{
		m_loginPolicyOE = loginPolicyOE;
	}

	public String getIconURL()
	{
		// An empty string is returned for the icon URL.
		return "";
	}


}
//=================================================================
// end public WizardPage_LoginSequence_Name
//=================================================================
