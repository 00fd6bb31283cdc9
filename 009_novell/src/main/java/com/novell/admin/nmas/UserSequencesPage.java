package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.security.japi.nmas.LoginSequence;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides operating logic for the NMAS user sequence mapping
 * dialog. It either reads an object's available authentication sequences
 * and those marked for authorization or a write operation, it writes back
 * the default authentication and authorized sequences to the object's
 * authentication database structure.
 *
 */
 
public class UserSequencesPage extends DirPropertyBookPage
{
	/**
	 * Created empty in show and never filled, so lookups on it return null.
	 */
	Properties m_errProps = null;
	/**
	 * NMAS TaskContext 
	 */
	TaskContext m_context = null; 
	/**
	 * The NDS object whose login sequences are read and written
	 */
	private NSObject m_nsObj=null;

	// The collection of login sequences for the entire NDS tree
	private Vector m_vLoginSequences = null;

	// The namespace for the object or container
	private NDSNamespace m_ndsNamespace = null;

	// The original default login sequence
	private String m_origDefaultSequence = null;
	

	/**
	 * This is the 'read' entry point from eMFrame
	 */
	public void show(TaskContext context, Properties resultStrings)
						throws PageException 
	{
		boolean bRetVal = true;	// Set to pass
		m_errProps = new Properties();
		m_context = context;
		try 
		{
			// Get the selected object(s) off of the framework
			m_nsObj=getDirPropertyBook().getPrimaryTarget();

			// Get the object's namespace to access NMAS attributes
			AuthenticationBroker broker = m_context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject(
								"NDSNamespace");
			m_ndsNamespace =
				(NDSNamespace)treeOE.getObjectType().getNamespace();

			// A false return has already set an error message on the context, but m_errProps is
			// empty at this point, so the thrown title and body are null.
			if (!readData(m_context, resultStrings))
			{
				throw new PageException(
							m_errProps.getProperty("GeneralMsg.MsgTitle"),
							m_errProps.getProperty("GeneralMsg.MsgBody"));
			}
		}
		catch (Exception e)
		{
			bRetVal = false;	// Set to fail
			eMFrameUtils.setErrorMessage(e, context);
		}
		// Any failure, including the PageException thrown above, is reported through the context
		// and then rethrown with empty text.
		if (bRetVal == false) {
			throw new PageException("", "");
		}
	} //End show()


	/**
	 * This is the 'write' entry point from eMFrame
	 */
	public void save(TaskContext context, Properties resultStrings)
								throws PageException 
	{
		// Get the selected object off of the framework
		m_context = context; 
		m_nsObj=getDirPropertyBook().getPrimaryTarget();

		// m_errProps is null here unless show ran first.
		if( ! saveData(context, resultStrings))
		{
			throw new PageException(
				m_errProps.getProperty("GeneralMsg.MsgTitle"),
				m_errProps.getProperty("GeneralMsg.MsgBody"));
		}
	} //End save()


	// Used to read the NMAS attributes and pass the data back
	// to the stylesheet
	public boolean readData(TaskContext context, Properties properties)
	{
		Boolean restrictSequences = new Boolean(true);
		String defaultSequence = "<no default>";
 
		try {
			Vector loginSequenceObjs =
				NMASUtil.getLoginSequences(context, m_nsObj.getObjectEntry(),
											m_ndsNamespace);

			// Get the default login sequence
			NDSObjectAttribute defaultSequenceAttrib = (NDSObjectAttribute)
						m_nsObj.getAttribute("sasDefaultLoginSequence");
			if (null != defaultSequenceAttrib &&
				defaultSequenceAttrib.getComponentCount() > 0)
			{
				Enumeration ce = defaultSequenceAttrib.getValueComponents();
				// Only the first value of the default-sequence attribute is used.
				if (ce.hasMoreElements())
				{
					ValueComponent vc =
						(ValueComponent)ce.nextElement();
					defaultSequence = vc.toString();
				}
			}

			// Get the authorized sequences
			Vector authorizedSequences = new Vector();
	
			// Get the available sequences
			Vector availableSequences = new Vector();

			// Load all login sequences as available
			for (int i = 0; i < loginSequenceObjs.size(); i++)
			{
				availableSequences.addElement(
						((LoginSequence)loginSequenceObjs.elementAt(i)).
														getName());
			}
			// This clone keeps the full list while authorized names are later removed from
			// availableSequences.
			m_vLoginSequences = 
				(Vector) availableSequences.clone();

			// Now shift the authorized sequences to the right box
			NDSObjectAttribute authorizedSequenceAttrib =
				(NDSObjectAttribute) m_nsObj.
							getAttribute("sasAuthorizedLoginSequences");
			if (null != authorizedSequenceAttrib)
			{
				Enumeration ce = authorizedSequenceAttrib.getValueComponents();
				while (ce.hasMoreElements())
				{
					LoginSequence loginSequence = new LoginSequence(
						ce.nextElement().toString());
					String s = loginSequence.getName();
					if (s.equals("") || s.equals("<none>"))
					{
						authorizedSequences.removeAllElements();
						break;
					}
					// Names not among the tree's login sequences are skipped, so stale entries
					// never reach the page.
					if (m_vLoginSequences.contains(s))
					{
						// must use add(s) instead of set(s,s) else s is overwritten
						authorizedSequences.add(s);
						availableSequences.remove(s);
					}
				}
			}
			else
			{
				// Assume that all login sequences are authorized
				restrictSequences = new Boolean(false);
				// With no authorized-sequences attribute, every sequence counts as authorized and
				// Restrict is reported as false.
				authorizedSequences =
					(Vector) m_vLoginSequences.clone();
				availableSequences.removeAllElements();
			}
			
	
			// Place all the data in the hash so it can be passed back
			// to the stylesheet.
			if (m_vLoginSequences.size() > 0)
			{
				for (int i = 0; i < m_vLoginSequences.size(); i++)
				{
					// Each list goes to the stylesheet as indexed keys plus a ".count" key, for
					// example LoginSequences.0 and LoginSequences.1 with LoginSequences.count =
					// "2"; the count is written even when it is 0.
					properties.put("LoginSequences." + i,
							m_vLoginSequences.elementAt(i));
				}
			}
			properties.put("LoginSequences.count",
						(new Integer(m_vLoginSequences.size())).toString());

			// Default sequence
			properties.put("DefaultLoginSequence", defaultSequence);
			m_origDefaultSequence = defaultSequence;
	
			// Authorized sequences
			if (authorizedSequences.size() > 0)
			{
				for (int i = 0; i < authorizedSequences.size(); i++)
				{
					properties.put("AuthorizedSequences." + i,
						authorizedSequences.elementAt(i));
				}
			}
			properties.put("AuthorizedSequences.count",
						(new Integer(authorizedSequences.size())).toString());

			// Available sequences
			if (availableSequences.size() > 0)
			{
				for (int i = 0; i < availableSequences.size(); i++)
				{
					properties.put("AvailableSequences." + i,
						availableSequences.elementAt(i));
				}
			}
			properties.put("AvailableSequences.count",
						(new Integer(availableSequences.size())).toString());
	
			properties.put("Restrict", restrictSequences.toString());

			return true;
		} catch ( SPIException e ) {
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
	} // End readData()


	// Used to write the assigned authorization sequences
	// to the authentication object

	public boolean saveData(TaskContext context, Properties properties)
	{
		boolean newDefaultSequenceAttribute = false;

		HttpServletRequest httpServReq = context.getHttpServletRequest();

		// Numbered vector of authorized sequences
		Vector authorizedSequenceStrings = new Vector();

		// Get the default sequence
		String newDefaultSequence = httpServReq.getParameter("DefaultLoginSequence");
		String newRestrict = httpServReq.getParameter("RestrictSequences");

		// A missing or empty default sequence aborts the save before anything is written.
		if (!NMASUtil.hasString(newDefaultSequence))
		{
			eMFrameUtils.setMessage("error",
				eMFrameUtils.getLocalizedString("NMASResources", "NMAS.ErrTitle.CantSave", context),
				eMFrameUtils.getLocalizedString("NMASResources", "NMAS.ErrMsg.MissingParam", context),
				context);
			return false;
		}

		// The numbered AuthorizedSequences parameters are read only when restricting; otherwise
		// the list stays empty and is never used.
		if (NMASUtil.hasString(newRestrict))
		{
			try
			{
				authorizedSequenceStrings =
					NMASUtil.getNumberedHttpParam("AuthorizedSequences",
												httpServReq);
			}
			catch (Exception e)
			{
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			}
		}

		// m_origDefaultSequence is set only by readData, so show must run before save or this
		// throws NullPointerException. When nothing was stored it holds "<no default>", and
		// submitting that unchanged text writes nothing.
		if (!m_origDefaultSequence.equals(newDefaultSequence))
		{
			// Write the default login sequence
			try
			{
				NDSObjectAttribute defaultSequenceAttrib = (NDSObjectAttribute)
					m_nsObj.getAttribute("sasDefaultLoginSequence");
				if (defaultSequenceAttrib != null)
				{
					defaultSequenceAttrib.removeAllComponents();
				}
				else
				{
					NDSAttributeDefinition loginSequenceDef =
						(NDSAttributeDefinition) (Object)
						m_ndsNamespace.getAttributeDefinition(
							m_nsObj.getObjectEntry(),
							"sasDefaultLoginSequence");
					defaultSequenceAttrib =
						new NDSObjectAttribute(loginSequenceDef);
					newDefaultSequenceAttribute = true;
				}
	
				// Assign the default sequence.
				ValueComponent vc =
					NDSSyntax.SYN_CI_STRING.createValueComponent(newDefaultSequence);
				if (null != vc && null != defaultSequenceAttrib)
					defaultSequenceAttrib.addComponent(vc);
	
				// Only an attribute built in this call is added; an existing one was cleared and
				// refilled in place.
				if (newDefaultSequenceAttribute)
				{
					m_nsObj.addAttribute(defaultSequenceAttrib);
				}
			}
			catch (Exception e)
			{
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			}
		}

		boolean newAuthorizedSequenceAttribute = false;

		// Get the authorized sequences and write them back
		try {
			NDSObjectAttribute authorizedSequenceAttrib =
				(NDSObjectAttribute) m_nsObj.
							getAttribute("sasAuthorizedLoginSequences");
			if (NMASUtil.hasString(newRestrict))
			{
				if (authorizedSequenceAttrib != null)
				{
					authorizedSequenceAttrib.removeAllComponents();
				}
				else
				{
					NDSAttributeDefinition authorizedSequenceDef = 
						(NDSAttributeDefinition) (Object)
						m_ndsNamespace.getAttributeDefinition(
								m_nsObj.getObjectEntry(),
								"sasAuthorizedLoginSequences" );
					authorizedSequenceAttrib =
						new NDSObjectAttribute(authorizedSequenceDef);
					newAuthorizedSequenceAttribute = true;
				}
				if (authorizedSequenceStrings.size() != 0)
				{
					for (int i = 0; i < authorizedSequenceStrings.size(); i++)
					{
						ValueComponent vc = NDSSyntax.SYN_CI_STRING.
								createValueComponent(authorizedSequenceStrings.elementAt(i));
						authorizedSequenceAttrib.addComponent(vc);
					}
				}
				else
				{
					ValueComponent vc = NDSSyntax.SYN_CI_STRING.
								createValueComponent("<none>");
					authorizedSequenceAttrib.addComponent(vc);
				}
			}
			else
			{
				// An unchecked restrict box removes the attribute, which readData treats as all
				// sequences authorized.
				m_nsObj.deleteAttribute("sasAuthorizedLoginSequences");
			}

			// An attribute built here must be attached to the object; an existing one was edited
			// in place and needs no add.
			if (newAuthorizedSequenceAttribute)
			{
				m_nsObj.addAttribute(authorizedSequenceAttrib);
			}

			return true;
		} catch ( Exception e ) {
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
	} // End saveData

	


}
