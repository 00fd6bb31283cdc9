package com.novell.emframe.base;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AdvSelTypeInfo;
import com.novell.emframe.dev.AdvSelTypeInfoCallback;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.FwConsts;
import com.novell.emframe.fw.util.D;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Supplies the advanced selector with the NDS attributes a member query can filter on, and the
 * operators each one allows.
 */
public class DGMemberQueryCallback extends AdvSelTypeInfoCallback
{
	// map: key=attribName, value=Syntax
	private Hashtable m_attribSyntaxPairs = new Hashtable();
	
	// map: key=Syntax, value=FwConsts.AS_NDS_xxxOps  (String[])
	private Hashtable m_syntaxOps = new Hashtable();

	private static final String[] m_defaultOps = FwConsts.AS_NDS_defaultOps;
	private static final String[] m_integerOps = FwConsts.AS_NDS_integerOps;
	private static final String[] m_booleanOps = FwConsts.AS_NDS_booleanOps;
	/**
	 * Empty marker meaning "no operators of its own"; getInfo turns it into null so the default
	 * operators apply.
	 */
	private static final String[] m_useDefaultOps = new String[0];
	private static final String[] m_booleanValues = { "true", "false" };

	// populate the syntax/operator value pairs
	public DGMemberQueryCallback()
	{
		// Only syntaxes listed here are offered; attributes of any other syntax are dropped in
		// getNameSyntaxPairs.
		m_syntaxOps.put(NDSSyntax.SYN_CE_STRING, m_useDefaultOps);
		m_syntaxOps.put(NDSSyntax.SYN_CI_STRING, m_useDefaultOps);
		m_syntaxOps.put(NDSSyntax.SYN_CLASS_NAME, m_useDefaultOps);
		m_syntaxOps.put(NDSSyntax.SYN_DIST_NAME, m_useDefaultOps);
		m_syntaxOps.put(NDSSyntax.SYN_EMAIL_ADDRESS, m_useDefaultOps);
		m_syntaxOps.put(NDSSyntax.SYN_NU_STRING, m_useDefaultOps);
		m_syntaxOps.put(NDSSyntax.SYN_PR_STRING, m_useDefaultOps);
		m_syntaxOps.put(NDSSyntax.SYN_TEL_NUMBER, m_useDefaultOps);

		m_syntaxOps.put(NDSSyntax.SYN_COUNTER, m_integerOps);
		m_syntaxOps.put(NDSSyntax.SYN_INTEGER, m_integerOps);
		m_syntaxOps.put(NDSSyntax.SYN_INTERVAL, m_integerOps);

		m_syntaxOps.put(NDSSyntax.SYN_BOOLEAN, m_booleanOps);

	}	
	
	/**
	 * Returns an AdvSelTypeInfo with type information for NDS attributes.
	 */
	public AdvSelTypeInfo getInfo(TaskContext context, String type)
	{
		// Built with the default operators, which any attribute added with null ops falls back to.
		AdvSelTypeInfo typeInfo = new AdvSelTypeInfo(m_defaultOps);

		AttributeDefinition[] allAttrDefs = null;

		try
		{
			// Get the schema attribute definitions
			ObjectEntry oeRoot = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) oeRoot.getNamespace();
			SchemaDefinition sd = ns.getSchemaDefinition(oeRoot);
			AttributeDefinition[] ads = sd.getAttributeDefinitions();

			Vector v = new Vector();
			for (int i=0; i < ads.length; i++)
			{
				// Skip hidden attributes
				if (ads[i].isHidden())
					continue;

				// The "[Nothing]" and "[Anything]" entries are skipped so they never appear as
				// selectable attributes.
				if (ads[i].getName().equals("[Nothing]"))
					continue;

				if (ads[i].getName().equals("[Anything]"))
					continue;

				v.add(ads[i]);
			}

			// Turn the Vector into an array
			allAttrDefs = new AttributeDefinition[v.size()];
			for (int i=0; i < v.size(); i++)
			{
				allAttrDefs[i] = (AttributeDefinition) v.elementAt(i);
			}
			
		}
		catch (Exception e)
		{
			D.out("DGMemberQueryCallback.getInfo: exception getting schema class definitions. e = " + e.toString());
			// Callers get null, not an empty type info, when the schema cannot be read.
			return (null);
		}
		
		// Create the syntax data
		getNameSyntaxPairs(allAttrDefs, m_attribSyntaxPairs);
		
		// Both tables are created with the object, so this branch is not reached from the shown
		// code.
		if ((m_attribSyntaxPairs == null) || (m_syntaxOps == null))
		{
			return (typeInfo);	
		}
		
		// now loop the pairs to create arrays of attr names and ops
		String attrib = null;
		Syntax syntax1 = null;
		String[] ops = null;
		NDSSyntax syntax = NDSSyntax.SYN_UNKNOWN;

		// m_attribSyntaxPairs is an instance field never cleared, so attributes from earlier calls
		// stay in it and are offered again.
		for (Enumeration enumeration=m_attribSyntaxPairs.keys(); enumeration.hasMoreElements();) 
		{
			attrib = (String) enumeration.nextElement();
			
			if (attrib == null) 
			{
				continue;
			}
			else 
			{
				if ((attrib != null) && (attrib.length()>0))
				{

					// get the current syntax for this attrib
					syntax1 = (Syntax)(m_attribSyntaxPairs.get(attrib));
					if (syntax1 != null) {
						// use our predefined operations for each syntax
						ops = (String[])m_syntaxOps.get(syntax1);

						if (ops != null && ops.length == 0)
							ops=null;

						// Boolean attributes also get a fixed value list of "true" and "false" to
						// pick from.
						if (syntax1 == NDSSyntax.SYN_BOOLEAN)
						{
							typeInfo.addAttribute(attrib, ops, m_booleanValues);
						}
						else						
							typeInfo.addAttribute(attrib, ops);
					}
					else
					{
						D.out("getInfo:  skipping attrib=" + attrib + ". syntax is null...");
					}
				}
			}
		}
		
		return (typeInfo);
	} 
	
	/**
	 * Loops an array of AttributeDefinitions and 
	 * populates the name, syntax value pair in a Hashtable
	 * 
	 * @param ad collection of attribute definitions
	 * @param asp hashtable to store results
	 */

	private void getNameSyntaxPairs(AttributeDefinition[] ad, Hashtable asp)
	{
		String attrib = null;
		Syntax syntax1 = null;
		NDSSyntax syntax = NDSSyntax.SYN_UNKNOWN;
		
		if (ad==null || asp==null)
		{
			return;
		}

		for (int i =0 ; i < ad.length; ++i)
		{
			try
			{
				attrib = ad[i].getName();
				syntax1 = ad[i].getSyntax();
				// make sure this syntax is in our map
				// before making it a keyword
				if ((syntax1 == null) || (m_syntaxOps.get(syntax1) == null))
				{
					continue;
				}

				asp.put(attrib, syntax1);
			}
			catch (Exception e)
			{
				D.out("NDSTypeInfoCallback.getNameSyntaxPairs: exception getting attribute name/syntax. e = " + e.toString());
			}
		}  // end for i
	}
}
