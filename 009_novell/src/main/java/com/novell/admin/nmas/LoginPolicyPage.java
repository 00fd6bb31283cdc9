/*
 * Reads NMAS login methods, post-login methods and login sequences from the directory and
 * publishes them as request attributes for a page template. It also writes edited sequences back
 * to the object. readData resolves the NDS namespace and the Security container, and sets the
 * enterprise-edition flag from the policy flags. It then collects method objects from the two
 * method containers and parses the object's existing "SAS:Login Sequence" values. updateProperties
 * exposes those lists, splitting each sequence's methods into selected and available lists. cache
 * records the object and calls saveData. saveData parses the posted form in SE or EE layout,
 * replaces the attribute values, bumps the policy update counter and commits with a namespace
 * update.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.security.japi.nmas.LoginMethod;
import com.novell.security.japi.nmas.LoginSequence;
import com.novell.security.japi.nmas.NMASDSUtil;
import com.novell.security.japi.nmas.NMASPO;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class LoginPolicyPage extends DirPropertyBookPage implements RuntimePlugin
{
	/**
	 * Sequences parsed by readData from the object's stored attribute values; updateProperties
	 * renders these, not the newly posted ones.
	 */
	private List  m_vLoginSequenceObjs = new ArrayList(0);
	/**
	 * Login methods from the login method container, built with kind 1;
	 * establishSourceAndTargetLists matches sequence entries against these by name.
	 */
	private List  m_vLoginMethodObjs  = new ArrayList (0);
	/**
	 * Post-login methods from the post-login container, built with kind 2.
	 */
	private List  m_vPostLoginMethodObjs  = new ArrayList(0);
	/**
	 * Sequences rebuilt from the posted form by readHttpParamsSE or readHttpParamsEE; cleared at
	 * the start of each parse and written out by saveData.
	 */
	private List m_vNewLoginSequenceObjs = new ArrayList(0);
	/**
	 * readHttpParamsEE sets type 1 when the posted operator equals this text, otherwise 2;
	 * establishStateForSequence maps type 1 back to this text.
	 */
	static private final String  SEQUENCE_TYPE_AND = "AND"; // Any sequence can be either AND or OR

	private NSObject m_nsObj;
	private ObjectEntry m_oeSecurity;
	private AdminNamespace m_NDSns;
	/**
	 * Derived in readData from the low two bits of the first policy flag word; selects both the
	 * template and the form parser.
	 */
	private boolean m_enterpriseEdition;
	/**
	 * Changed only when a non-empty "isDirty" parameter is posted, so an earlier true value
	 * persists on this instance if a later request omits it.
	 */
	private boolean m_isDirty;
	/**
	 * Holds the posted "LoginSequences" parameter from cache, which is null when the request lacks
	 * that parameter.
	 */
	private String m_lastSequence = "";
	private static final String[] EMPTY_STRING_ARRAY = new String[0];

	/**
	 * Starts with no object, namespace or Security entry, standard edition and a clean dirty flag;
	 * readData and cache fill these in later.
	 */
	public LoginPolicyPage()
	{
		super();
		setNsObj(null);
		setNameSpace(null);
		setSecurityOE( null );
		setEnterpriseEdition(false);
		setIsDirty( false );
		setLastSequence( "" );
	}

	/**
	 * Reports the page as not shown for any object and context.
	 */
	public boolean shouldShow(NSObject nsObj, TaskContext context) {
		return false;
	}

	/**
	 * The edition flag stays false until readData reads a policy with either low flag bit set, so
	 * the standard template is the default.
	 */
	public String getTemplate() 
	{
		String template = "NMAS.LoginPolicySequences";
		if (isEnterpriseEdition())
		{
			template = "NMAS.LoginPolicySequencesEE";
		}
		return template;
	}

	public void show(PropertyPageContext context) throws PageException
	{
		// Publishes the full directory name of the property book's object as "target".
		context.getRequest().setAttribute(
				"target",
				getDirPropertyBook().getNSObject().getObjectEntry().getFullName());
	}

	public void cache(PropertyPageContext context) throws PageException
	{
		// The object must be stored before saveData, which reads it through getNsObj.
		setNsObj(getDirPropertyBook().getNSObject());

		setLastSequence(context.getRequest().getParameter("LoginSequences"));

		boolean result = saveData(context);

		if (! result)
		{
			// The exception's title and body come from request attributes, so whatever message the
			// failing step placed on the request is surfaced.
			PageException exception = new PageException(
					(String)context.getRequest().getAttribute("GeneralMsg.MsgTitle"),
					(String)context.getRequest().getAttribute("GeneralMsg.MsgBody"));
			throw exception;
		}
		return;
	}

	/**
	 * Needs the NS object already set, because it reads the policy and sequence attribute from
	 * getNsObj. Returns false only when namespace or Security lookup fails; later lookup failures
	 * are swallowed and leave lists as they were.
	 */
	public boolean readData(PropertyPageContext context)
	{
		boolean fResult = true;
		ObjectEntry oeDotNMASCont = null;
		ObjectEntryEnumeration enumOE = null;
		NMASPO nmasPO = null;

		try
		{
			// The broker's NDSNamespace API object supplies both the namespace and the parent
			// container under which "Security" is looked up.
			ObjectEntry Container = (ObjectEntry) context.getAuthenticationBroker().getAPIObject( "NDSNamespace" );
			setNameSpace( (NDSNamespace) Container.getNamespace() );

			setSecurityOE( getNameSpace().getObjectEntry(Container, "Security") );
		}
		catch( SPIException e )
		{
			eMFrameUtils.setErrorMessage( e, context );
			fResult = false;
		}

		if ( fResult)
		{
			nmasPO = new NMASPO();
			// If readPO fails, the enterprise flag keeps its current value.
			if ( nmasPO.readPO( (NDSNamespace)getNameSpace(), getNsObj().getObjectEntry() ) )
			{
				// Example: a flag word of 2 gives 2 & 3 = 2, so enterprise edition; a flag word of
				// 4 gives 4 & 3 = 0, so standard edition.
				setEnterpriseEdition( (((nmasPO.getFlags()[0] & 0x00000003 ) != 0) ? true : false));
			}

			try
			{
				// A lookup failure leaves the container null, which skips the method and sequence
				// reading below entirely, including the list clearing.
				oeDotNMASCont = NMASDSUtil.getLoginMethodContainerObject( (NDSNamespace)getNameSpace(), getSecurityOE() );
			}
			catch( SPIException e ) {}

			if ( null != oeDotNMASCont)
			{
				try
				{
					// If getChildren fails, enumOE stays null and the loop below does nothing, but
					// the lists are still cleared.
					enumOE = getNameSpace().getChildren( oeDotNMASCont );
				}
				catch( SPIException e ) {}
	
				// Clearing before refilling keeps repeated readData calls from duplicating
				// entries.
				m_vLoginMethodObjs.clear();
				m_vPostLoginMethodObjs.clear();
				m_vLoginSequenceObjs.clear();
	
				while ( ( null != enumOE ) && ( enumOE.hasMoreElements() ) )
				{
					ObjectEntry oeNext = enumOE.next();
					if ( DirUtils.isOfType( oeNext.getObjectType(), "SAS:NMAS Login Method", true ) )
					{
						LoginMethod loMe = processLMO( oeNext , 1 );
						m_vLoginMethodObjs.add( loMe );
					}
				}
	
				// Read in Post Login methods (if any)
				oeDotNMASCont = null;
				try
				{
					// The container was reset to null just above, so a failed post-login lookup
					// cannot fall back to the login method container.
					oeDotNMASCont = NMASDSUtil.getPostLoginMethodContainerObject( (NDSNamespace)getNameSpace(), getSecurityOE() );
				}
				catch( SPIException e ) {}

				if ( null != oeDotNMASCont)
				{
					try
					{
						// If this call fails, enumOE still holds the exhausted login method
						// enumeration, so the loop adds nothing.
						enumOE = getNameSpace().getChildren( oeDotNMASCont );
					}
					catch( SPIException e ) {}
		
					while ( ( null != enumOE ) && ( enumOE.hasMoreElements() ) )
					{
						ObjectEntry oeNext = enumOE.next();
						boolean bIs = DirUtils.isOfType( oeNext.getObjectType(), "sasPostLoginMethod", true );
						if ( bIs == true )
						{
							LoginMethod loMe = processLMO( oeNext , 2 );
							m_vPostLoginMethodObjs.add( loMe );
						}
					}
				}
	
				// Each stored value string is parsed by the LoginSequence constructor; a missing
				// attribute leaves the sequence list empty.
				NDSObjectAttribute nsLoginSequenceAttr = (NDSObjectAttribute) getNsObj().getAttribute( "SAS:Login Sequence" );
				if ( null != nsLoginSequenceAttr)
				{
					Enumeration enumAttrValues = nsLoginSequenceAttr.getValueComponents();
					String sSequence = "";
	
					while ( enumAttrValues.hasMoreElements() )
					{
						ValueComponent nsValComp = (ValueComponent)enumAttrValues.nextElement();
						sSequence = nsValComp.toString();
						LoginSequence newLo = new LoginSequence( sSequence );
	
						m_vLoginSequenceObjs.add( newLo );
					}
				}
			}
		}
		return fResult;
	}

	/**
	 * Called to set the data from the page to the object.
	 * @param context the web context
	 */
	public boolean saveData(PropertyPageContext context)
	{
		boolean bSuccess = true;
		boolean bCreateNewLPA = false;

		NSObject nsChangedObj = getNsObj();
		ObjectEntry oeCurrentObj = nsChangedObj.getObjectEntry();

		// The edition decides which posted layout is parsed; both parsers fill
		// m_vNewLoginSequenceObjs and set the dirty flag.
		if (isEnterpriseEdition())
		{
			bSuccess = readHttpParamsEE( context );
		}
		else
		{
			bSuccess = readHttpParamsSE( context );
		}

		// A clean page returns true without touching the directory; a parse failure returns false
		// with the parser's message already set.
		if ((bSuccess) && (isDirty()))
		{
			ValueComponent nsValComp;

			NDSObjectAttribute nsLoginSequenceAttr = (NDSObjectAttribute) getNsObj().getAttribute("SAS:Login Sequence");

			// If it is null we create it and set the flag indicating a new one was created.
			if ( null != nsLoginSequenceAttr)
			{
				// All old values are removed so the posted list fully replaces the stored
				// sequences.
				nsLoginSequenceAttr.removeAllComponents();
			}
			else
			{
				// A fresh attribute is built from the schema definition and attached to the object
				// only after its values are filled.
				bCreateNewLPA = true;
				try
				{
					NDSAttributeDefinition nsDef = (NDSAttributeDefinition) getNameSpace().getAttributeDefinition(oeCurrentObj, "SAS:Login Sequence");
					nsLoginSequenceAttr = new NDSObjectAttribute( nsDef );
				}
				catch( Exception e )
				{
					eMFrameUtils.setErrorMessage( e, context );
					bSuccess = false;
				}
			}

			// The update counter is bumped before any values are written; if that fails, no values
			// are added and no update is sent.
			if ( bSuccess )
			{
				// Bump the login policy update counter
				bSuccess = updateLoginPolicyCounter(context, getNsObj(), getNameSpace());

				if ( bSuccess )
				{
					String sSequence;
					// Each sequence is stored as a case-ignore string in its formatted form. A
					// failing value does not stop the loop, but the false result blocks the
					// commit.
					for( int i = 0; i < m_vNewLoginSequenceObjs.size(); i++ )
					{
						LoginSequence newLo = (LoginSequence) m_vNewLoginSequenceObjs.get( i );
						sSequence = newLo.formatSequence();
						try
						{
							nsValComp = NDSSyntax.SYN_CI_STRING.createValueComponent( sSequence );
							nsLoginSequenceAttr.addComponent( nsValComp );
						}
						catch( Exception e )
						{
							eMFrameUtils.setErrorMessage( e, context );
							bSuccess = false;
						}
					}

					if (bSuccess && bCreateNewLPA)
					{
						try
						{
							// Attaching only after all values succeed avoids adding a partly
							// filled new attribute.
							getNsObj().addAttribute( nsLoginSequenceAttr );
						}
						catch( Exception e )
						{
							eMFrameUtils.setErrorMessage( e, context );
							bSuccess = false;
						}
					}
				}
			}

			if (bSuccess)
			{
				try
				{
					// Commits the cleared or new sequence values together with the counter change;
					// both failure types are logged, reported and turned into false.
					getNameSpace().update( getNsObj() );
				}
				catch( SPIException e )
				{
					D.log( e );
					eMFrameUtils.setErrorMessage( e, context );
					bSuccess = false;
				}
				catch( SnapinVetoException e )
				{
					D.log( e );
					eMFrameUtils.setErrorMessage( e, context );
					bSuccess = false;
				}
			}
		}
		return bSuccess;
	}

	/**
	 * Fetches the method object's details and takes the first value of its advisory grade
	 * attribute. The grade is "Unknown" when the attribute is absent, empty or the details lookup
	 * fails. The name always comes from the entry, and iKind is 1 for login methods and 2 for
	 * post-login methods.
	 */
	private LoginMethod processLMO( ObjectEntry oeNext, int iKind )
	{
		String sAdvGrade = "Unknown";
		String sName = oeNext.getName();
		LoginMethod loMe;
		try
		{
			NSObject nsLPObj = getNameSpace().getDetails( oeNext );
			NDSObjectAttribute nsLPAdvMethod = (NDSObjectAttribute) nsLPObj.getAttribute("SAS:Advisory Method Grade");

			if ( null != nsLPAdvMethod )
			{
				Enumeration enumLPMethods = nsLPAdvMethod.getValueComponents();
				if (enumLPMethods.hasMoreElements())
				{
					sAdvGrade = enumLPMethods.nextElement().toString();
				}
				else
				{
					sAdvGrade = "Unknown";
				}
			}
			else
			{
				sAdvGrade = "Unknown";
			}
		}
		catch( SPIException e ) {}

		loMe  = new LoginMethod( sName, sAdvGrade, iKind );
		return loMe;
	}

	/**
	 * Writes grade and type under the sequence's index and then its method lists. Example: index 0
	 * with type 1 sets "LoginSequences.0.type" to "AND", and any other type sets "OR". A null
	 * sequence writes nothing.
	 */
	private void establishStateForSequence(PropertyPageContext context, LoginSequence loSeq, int nIndex)
	{
		if ( null != loSeq )
		{
			String S = "LoginSequences." + new Integer(nIndex).toString() + ".grade";
			context.getRequest().setAttribute(S, loSeq.getGrade());

			String [] saMethods = loSeq.getMethods();

			if (loSeq.getType() == 1)
			{
				S = "LoginSequences." + new Integer(nIndex).toString() + ".type";
				context.getRequest().setAttribute(S, SEQUENCE_TYPE_AND);
			}
			else
			{
				S = "LoginSequences." + new Integer(nIndex).toString() + ".type";
				context.getRequest().setAttribute(S, "OR");
			}
			establishSourceAndTargetLists(context, saMethods, nIndex);
		}
		return;
	}

	///
	/// Splits the known login and post login methods into selected and available
	/// lists for a sequence, matching by method name, and stores them on the request.
	///
	private void establishSourceAndTargetLists(PropertyPageContext context, String[] methodList, int index)
	{
		List  vAvailableMethod = null;
		List  vSelectedMethod = null;
		List  vAvailablePostMethod = null;
		List  vSelectedPostMethod = null;
		LoginMethod loMe;
		String sPostMethod;
		String sMethod;
		int jj;
		int nNumLoginMeths = 0;

		String[] saMethods = methodList;
		{
			vAvailableMethod = new ArrayList(0);
			vSelectedMethod = new ArrayList(0);
			vAvailablePostMethod = new ArrayList(0);
			vSelectedPostMethod = new ArrayList(0);

			if ( null == saMethods )
			{
				nNumLoginMeths = 0;
				saMethods = EMPTY_STRING_ARRAY;
			}
			else
			{
				nNumLoginMeths = saMethods.length;
			}

			// Working on clones lets matched methods be removed without changing the page's shared
			// lists.
			List  vAllLoginMethods = (List) ((ArrayList) m_vLoginMethodObjs).clone();
			List  vAllPostLoginMethods = (List) ((ArrayList) m_vPostLoginMethodObjs).clone();

			int jSize;
			// Each sequence entry is removed at its first name match in each list. Example:
			// entries {"A","P"}, login [A,B], post [P] give selected [A], available [B], selected
			// post [P] and no available post. A name found in neither list is dropped; a name in
			// both lists lands in both selected lists.
			for (int j = 0; j < nNumLoginMeths; j++)
			{
				jSize = vAllLoginMethods.size();
				// The size is captured before the loop, which is safe only because the loop breaks
				// immediately after the single removal.
				for (jj = 0; jj < jSize; jj++)
				{
					sMethod = saMethods[j];
					loMe = (LoginMethod) vAllLoginMethods.get(jj);
					if (sMethod.equals(loMe.getName()))
					{
						vAllLoginMethods.remove(jj);
						vSelectedMethod.add(saMethods[j]);
						break;
					}
				}

				jSize = vAllPostLoginMethods.size();
				for (jj = 0; jj < jSize; jj++)
				{
					sPostMethod = saMethods[j];
					loMe = (LoginMethod) vAllPostLoginMethods.get(jj);
					if (sPostMethod.equals(loMe.getName()))
					{
						vAllPostLoginMethods.remove(jj);
						vSelectedPostMethod.add(saMethods[j]);
						break;
					}
				}
			}

			// Whatever was not matched becomes the available list, keeping the container order.
			jSize = vAllLoginMethods.size();
			for (int k = 0; k < jSize; k++)
			{
				loMe = (LoginMethod) vAllLoginMethods.get(k);
				sMethod = loMe.getName();
				vAvailableMethod.add(sMethod);
			}

			jSize = vAllPostLoginMethods.size();
			for (int k = 0; k < jSize; k++)
			{
				loMe = (LoginMethod) vAllPostLoginMethods.get(k);
				sMethod = loMe.getName();
				vAvailablePostMethod.add(sMethod);
			}

			// Counts are stored as decimal strings ahead of the indexed entries, e.g.
			// "LoginSequences.2.selectedMethods.0".
			String S = "LoginSequences." + new Integer(index).toString() +
			".selectedMethods.count";
			context.getRequest().setAttribute(S, new Integer(vSelectedMethod.size()).toString());

			S = "LoginSequences." + new Integer(index).toString() + ".availableMethods.count";
			context.getRequest().setAttribute(S, new Integer(vAvailableMethod.size()).toString());

			for (int j = 0; j < vSelectedMethod.size(); j++)
			{
				S = "LoginSequences." + new Integer(index).toString() + ".selectedMethods." + new Integer(j).toString();
				context.getRequest().setAttribute(S, vSelectedMethod.get(j));
			}
			for (int j = 0; j < vAvailableMethod.size(); j++)
			{
				S = "LoginSequences." + new Integer(index).toString() + ".availableMethods." + new Integer(j).toString();
				context.getRequest().setAttribute(S, vAvailableMethod.get(j));
			}

			S = "LoginSequences." + new Integer(index).toString() +
			".selectedPostMethods.count";
			context.getRequest().setAttribute(S, new Integer(vSelectedPostMethod.size()).toString());

			S = "LoginSequences." + new Integer(index).toString() +
			".availablePostMethods.count";
			context.getRequest().setAttribute(S, new Integer(vAvailablePostMethod.size()).toString());

			for (int j = 0; j < vSelectedPostMethod.size(); j++)
			{
				S = "LoginSequences." + new Integer(index).toString() +
				".selectedPostMethods." + new Integer(j).toString();
				context.getRequest().setAttribute(S, vSelectedPostMethod.get(j));
			}
			for (int j = 0; j < vAvailablePostMethod.size(); j++)
			{
				S = "LoginSequences." + new Integer(index).toString() +
				".availablePostMethods." + new Integer(j).toString();
				context.getRequest().setAttribute(S, vAvailablePostMethod.get(j));
			}
		}
		return;
	}

	/**
	 * Each packed sequence unpacks to at least three entries: name, one login method and one
	 * post-login method. The localized "nothing" text marks an empty slot. Example:
	 * ["Seq","NDS",nothing] gives the method list ["NDS"]. A sequence with both slots empty is
	 * skipped, so it is not saved.
	 */
	public boolean readHttpParamsSE(PropertyPageContext context)
	{
		boolean bSuccess = true;
		HttpServletRequest request = context.getRequest();

		m_vNewLoginSequenceObjs.clear();

		String sDirty = request.getParameter( "isDirty" );

		// An absent or empty parameter leaves the dirty flag as it was.
		if ((null != sDirty) && (0 < sDirty.length()))
		{
			setIsDirty( (Boolean.valueOf( sDirty )).booleanValue() );
		}

		if (isDirty())
		{
			String sTotalResultString = request.getParameter("LoginSequencesResults");

			// When the page is dirty but results are missing, an error message is set and false is
			// returned, so saveData writes nothing.
			if (( null != sTotalResultString) && (0 != sTotalResultString.length()))
			{
				String[] saSequences = eMFrameUtils.unpack( sTotalResultString, context);

				for (int i = 0; i < saSequences.length; i++)
				{
					String[] saSequence = eMFrameUtils.unpack( saSequences[i], context );
					String sNothing = eMFrameUtils.getLocalizedString("NMASResources", "NMAS.Nothing", context);

					// Entries 1 and 2 hold a login method and a post login method, or the "nothing" text
					int nNumMethods = 2;
					if (sNothing.equalsIgnoreCase( saSequence[1] ))
					{
						nNumMethods--;
					}
					if (sNothing.equalsIgnoreCase( saSequence[2] ))
					{
						nNumMethods--;
					}

					int q = 0;
					if (0 < nNumMethods)
					{
						String[] sSequenceFullSeq = new String[ nNumMethods ];
						// q advances only after a filled first slot, so a lone post-login method
						// lands at index 0.
						if (!sNothing.equalsIgnoreCase( saSequence[1] ))
						{
							sSequenceFullSeq[q++] = saSequence[1];
						}
						if (!sNothing.equalsIgnoreCase( saSequence[2] ))
						{
							sSequenceFullSeq[q] = saSequence[2];
						}

						LoginSequence newLo = new LoginSequence( saSequence[0], sSequenceFullSeq );

						m_vNewLoginSequenceObjs.add( newLo );
					}
				}
			}
			else
			{
				eMFrameUtils.setMessage(
						"error", 
						eMFrameUtils.getLocalizedString("NMASResources", "NMAS.ErrTitle.LoginSequenceSave", context),
						eMFrameUtils.getLocalizedString("NMASResources", "NMAS.ErrMsg.MissingParam", context),
						context);
				bSuccess = false;
			}
		}
		return bSuccess;
	}

	/**
	 * Each packed sequence unpacks to at least five entries: name, packed login methods, packed
	 * post-login methods, operator and grade. Login methods come first in the combined list, e.g.
	 * ["A","B"] and ["P"] give ["A","B","P"].
	 */
	public boolean readHttpParamsEE(PropertyPageContext context)
	{
		boolean bSuccess = true;
		HttpServletRequest request = context.getRequest();
		String sTotalResultString;

		m_vNewLoginSequenceObjs.clear();

		String sDirty = request.getParameter("isDirty");
		if ((null != sDirty) && (0 < sDirty.length()))
		{
			setIsDirty( (Boolean.valueOf( sDirty )).booleanValue() );
		}

		if ( isDirty() )
		{
			sTotalResultString = request.getParameter( "LoginSequencesResults" );

			if ((null != sTotalResultString) && (0 != sTotalResultString.length()))
			{
				String[] saSequences = eMFrameUtils.unpack( sTotalResultString, context );

				for (int i = 0; i < saSequences.length; i++)
				{
					String[] saSequence = eMFrameUtils.unpack( saSequences[i], context );

					String sSequenceName			= saSequence[0];
					String sSequenceLogicalOp		= saSequence[3];
					String sSequenceGrade			= saSequence[4];

					String sSequenceMethodsList				= saSequence[1];
					String[] sSequenceMethods				= eMFrameUtils.unpack( sSequenceMethodsList, context );

					String sSequencePostLoginMethodsList	= saSequence[2];
					String[] sSequencePostMethods			= eMFrameUtils.unpack( sSequencePostLoginMethodsList, context );

					String[] allMethods = new String[sSequenceMethods.length + sSequencePostMethods.length];
					int q = 0;
					for( int k =0; k < sSequenceMethods.length; k++ )
					{
						allMethods[q++] = sSequenceMethods[k];
					}
					// Here q advances in the loop header, continuing from where the login methods
					// stopped.
					for( int k =0; k < sSequencePostMethods.length; k++, q++ )
					{
						allMethods[q] = sSequencePostMethods[k];
					}

					LoginSequence newLo = new LoginSequence( sSequenceName, allMethods );
					// Only the exact text "AND" gives type 1; any other operator, including "and",
					// gives type 2.
					newLo.setType(SEQUENCE_TYPE_AND.equals(sSequenceLogicalOp) ? 1 : 2);
					newLo.setGrade(sSequenceGrade);

					m_vNewLoginSequenceObjs.add(newLo);
				}
			}
			else
			{
				eMFrameUtils.setMessage(
						"error", 
						eMFrameUtils.getLocalizedString(
								"NMASResources", 
								"NMAS.ErrTitle.LoginSequenceSave", 
								context),
								eMFrameUtils.getLocalizedString(
										"NMASResources", 
										"NMAS.ErrMsg.MissingParam", 
										context),
										context);
				bSuccess = false;
			}
		}
		return bSuccess;
	}

	/**
	 * Publishes the edition flag, the template name as "merge", each stored sequence's name and
	 * state, then names and grades of both method lists, each followed by a count. It relies on
	 * lists filled by readData.
	 */
	public void updateProperties(PropertyPageContext context)
	{
		int i = 0;

		context.getRequest().setAttribute("EnterpriseEdition", Boolean.toString(isEnterpriseEdition()));
		context.getRequest().setAttribute( "merge", getTemplate() );
		for (int nIndex = 0; nIndex < m_vLoginSequenceObjs.size(); nIndex++)
		{
			context.getRequest().setAttribute(new StringBuffer("LoginSequences.").append(nIndex).toString(), ((LoginSequence) m_vLoginSequenceObjs.get(nIndex)).getName());
			establishStateForSequence(context, (LoginSequence) (m_vLoginSequenceObjs.get(nIndex)), nIndex);
		}

		context.getRequest().setAttribute("LoginSequences.count", new Integer(m_vLoginSequenceObjs.size()).toString());
		for (int j = 0; j < m_vLoginMethodObjs.size(); j++)
		{
			context.getRequest().setAttribute(new StringBuffer("LoginMethods.").append(j).toString(), ((LoginMethod) m_vLoginMethodObjs.get(j)).getName());
			context.getRequest().setAttribute(new StringBuffer("LoginMethods.").append(j).append(".grade").toString(), ((LoginMethod) m_vLoginMethodObjs.get(j)).getGrade());
		}

		context.getRequest().setAttribute("LoginMethods.count", new Integer(m_vLoginMethodObjs.size()).toString());
		for (i = 0; i < m_vPostLoginMethodObjs.size(); i++)
		{
			context.getRequest().setAttribute(new StringBuffer("PostLoginMethods.").append(i).toString(), ((LoginMethod) m_vPostLoginMethodObjs.get(i)).getName());
			context.getRequest().setAttribute(new StringBuffer("PostLoginMethods.").append(i).append(".grade").toString(), ((LoginMethod) m_vPostLoginMethodObjs.get(i)).getGrade());
		}

		context.getRequest().setAttribute("PostLoginMethods.count", new Integer(m_vPostLoginMethodObjs.size()).toString());
	}

	public NSObject getNsObj()
	{
		return m_nsObj;
	}

	/**
	 * These setters are final, so the constructor's calls cannot reach a subclass override.
	 */
	public final void setNsObj(NSObject p_nsObj)
	{
		m_nsObj = p_nsObj;
	}

	public ObjectEntry getSecurityOE()
	{
		return m_oeSecurity;
	}

	public final void setSecurityOE(ObjectEntry p_oeSecurity)
	{
		m_oeSecurity = p_oeSecurity;
	}

	public AdminNamespace getNameSpace()
	{
		return m_NDSns;
	}

	public final void setNameSpace(AdminNamespace p_NDSns)
	{
		m_NDSns = p_NDSns;
	}

	public boolean isEnterpriseEdition()
	{
		return m_enterpriseEdition;
	}

	public final void setEnterpriseEdition(boolean p_enterpriseEdition) 
	{
		this.m_enterpriseEdition = p_enterpriseEdition;
	}

	public boolean isDirty()
	{
		return m_isDirty;
	}

	public final void setIsDirty(boolean p_isDirty)
	{
		this.m_isDirty = p_isDirty;
	}

	public String getLastSequence()
	{
		return this.m_lastSequence;
	}

	public final void setLastSequence(String p_lastSequence)
	{
		this.m_lastSequence = p_lastSequence;
	}

	/**
	 * Acts only on objects of the login policy type; any other object returns true unchanged. A
	 * missing counter is created with value 1. An existing first value is parsed and replaced by
	 * one more, e.g. "7" becomes 8. The object is only changed in memory; the caller's namespace
	 * update commits it.
	 */
	public static boolean updateLoginPolicyCounter( 
			TaskContext context,
			NSObject nsLoginPolicyObj,
			AdminNamespace NDSns)
	{
		boolean bSuccess = true;

		if (DirUtils.isOfType(nsLoginPolicyObj.getObjectEntry().getObjectType(), "SAS:Login Policy", true) == true) 
		{
			ValueComponent nsLPValComp = null;
			ValueComponent nsLPNewValComp = null;
			NDSObjectAttribute nsLPAttrToUpdate = null;
			boolean bCreateAttr = false;

			nsLPAttrToUpdate = (NDSObjectAttribute) nsLoginPolicyObj.getAttribute("SAS:Login Policy Update");

			if( null == nsLPAttrToUpdate )
			{
				bCreateAttr = true;
				try
				{
					NDSAttributeDefinition nsDef = (NDSAttributeDefinition) 
					NDSns.getAttributeDefinition( nsLoginPolicyObj.getObjectEntry(), 
					"SAS:Login Policy Update" );

					nsLPAttrToUpdate = new NDSObjectAttribute( nsDef );
				}
				catch(Exception e)
				{
					eMFrameUtils.setErrorMessage( e, context );
					bSuccess = false;
				}

			}
			else
			{
				try
				{
					bCreateAttr = false;
					Enumeration allLPUVals = nsLPAttrToUpdate.getValueComponents();
					// A non-numeric value or an empty attribute throws here, which reports the
					// error and returns false.
					nsLPValComp = (ValueComponent)allLPUVals.nextElement();
					Integer nsLPC = new Integer(nsLPValComp.toString());
					Integer nsLPCNew = new Integer(nsLPC.intValue()+1);
					nsLPNewValComp = NDSSyntax.SYN_INTEGER.createValueComponent(nsLPCNew);
				}
				catch (Exception e)
				{
					eMFrameUtils.setErrorMessage( e, context );
					bSuccess = false;
				}

			}

			// The new-attribute path adds the value 1; the other path replaces the old value only
			// when both old and new components were built.
			if( bSuccess && bCreateAttr )
			{
				try
				{
					ValueComponent nsLPUpdateValComp = null;
					nsLPUpdateValComp =
						NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(1));

					nsLPAttrToUpdate.addComponent( nsLPUpdateValComp );
					nsLoginPolicyObj.addAttribute( nsLPAttrToUpdate );
				}
				catch( Exception e )
				{
					eMFrameUtils.setErrorMessage( e, context );
					bSuccess = false;
				}
			}
			else
			{
				if ((null != nsLPValComp) && (null != nsLPNewValComp))
				{
					try
					{
						nsLPAttrToUpdate.replaceComponent( nsLPValComp, nsLPNewValComp );
					}
					catch(Exception e)
					{
						eMFrameUtils.setErrorMessage( e, context );
						bSuccess = false;
					}
				}
			}
		}
		return bSuccess;
	}
}
