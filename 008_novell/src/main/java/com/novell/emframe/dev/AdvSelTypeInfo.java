package com.novell.emframe.dev;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 
 * This class tells the UI that user data needs to be premade on the server an
 * passed to the client tree.
 * <p>
 * The idea behind this feature is that objects like files or users are commonly 
 * referenced when using many different plugins.  Having the data for these things
 * in the cache would save the client the extra round-trips.
 * <p>
 * As such, even if the common object data makes up only half of the overhead, it
 * is still worth bringing them back in advance because the process of getting
 * the server rounds will happen anyway.
 * 
 */
public class AdvSelTypeInfo {
	/**
	 * Fixed name reported for the default operator set. It is the same for every instance.
	 */
	private static final String DEFAULT_OPS_NAME = "<default>";
	private String m_resBundleName = "FwResources";
	private Attribute m_defaults = null;
	private ArrayList m_attributes = new ArrayList();
	/**
	 * These sets hold each operator once, after the "U::" prefix has been removed. Duplicates
	 * across attributes collapse into a single entry.
	 */
	private HashSet m_allOps = new HashSet(100);
	private HashSet m_uniOps = new HashSet(100);
	
	/**
	 * make the advsel user data tree creation info known
	 * @param defaultOps e.g., User attribs (or ops)
	 * @param opResBundle 
	 */
	public AdvSelTypeInfo(String[] defaultOps, String opResBundle) {
		// A null or empty bundle name keeps "FwResources".
		if(opResBundle!=null && opResBundle.length() > 0) {
			m_resBundleName = opResBundle;
		}
		
		// The default operators are stripped of "U::" and added to the shared sets. With null
		// input the defaults hold null ops.
		String[] theOps = updateOpSets(defaultOps);		
		m_defaults = new Attribute(DEFAULT_OPS_NAME,theOps, null);
	}
	
	public AdvSelTypeInfo(String[] userOps) {
		this(userOps, null);
	}
	public AdvSelTypeInfo() {
		this(null, null);
	}
	

	/**
	 * if subtree attribute exists, present it
	 * @param name
	 * @param ops
	 * @param values supply if you have an enumarated set
	 */
	public void addAttribute( String name, String[] ops, String[] values ) {
		
		// A null or empty name is ignored silently, and its ops are not added to the sets.
		if(name != null && name.length() > 0) {
			String[] theOps = updateOpSets(ops);
			
			m_attributes.add(new Attribute(name, theOps, values));
		}
	}
	
	public void addAttribute( String name, String[] ops ) {
		addAttribute( name, ops, null );		
	}
	
	/**
	 * 
	 * @return the number attributes, which is the same as the # of subtrees.
	 */
	public int length() {
		// This list is created when the field is declared, so this guard never returns 0 in
		// practice.
		if(m_attributes==null) {
			return 0;
		}
		
		return m_attributes.size();
	}
	
	public String getAttributeName(int index) {
		if(m_attributes==null ||
				index < 0 ||
				index >= m_attributes.size() ) {
			// An index out of range returns null rather than throwing.
			return null;
		}
		
		return ((Attribute)m_attributes.get(index)).getName();
	}
	
	public String[] getAttributeOps(int index) {
		if(m_attributes==null ||
				index < 0 ||
				index >= m_attributes.size() ) {
			return null;
		}
		
		return ((Attribute)m_attributes.get(index)).getOps();		
	}
    	    
    public String[] getAttributeValues(int index) {
    	if(m_attributes==null ||
    			index < 0 ||
    			index >= m_attributes.size() ) {
    		return null;
    	}
    	
    	return ((Attribute)m_attributes.get(index)).getValues();    	
    }
    
    public String getDefaultName() {
    	return DEFAULT_OPS_NAME;
    }
    
    public String[] getDefaultOps() {
    	if(m_defaults==null)
    		return null;
    	
    	return m_defaults.getOps();
    }
    
    public int getDefaultOpsLength() {
    	if(m_defaults==null)
    		return 0;
    	
    	return m_defaults.getOpsLength();
    }
    
    public String[] getAllOps() {
    	// The set has no order, so the order of this array is not guaranteed.
    	String[] ops = (String[])m_allOps.toArray(new String[0]);
    	return ops;
    }
    
    public int getAllOpsLength() {
    	return m_allOps.size();
    }
    
    public String[] getUniOps() {
    	String[] ops = (String[])m_uniOps.toArray(new String[0]);
    	return ops;
    }
    
    public int getUniOpsLength() {
    	return m_uniOps.size();
    }
    
	public String getOpResourceBundle() {
		return m_resBundleName;
	}
	

    /**
     * diverse set of attributes are added to the provider
     * (They are an implicit left datatype in the RHS of operators...
     * which is similar to the LHS table names in sql.)
     * <p>
     * These attribs for an LDAP provider happen to be attributes
     * in an LDAP schema, but that is merely an instantiation of 
     * the data model and does not get used in a generic way by the 
     * customer.  (Follow me?)
     * 
     */
    private String[] updateOpSets(String[] ops) {
    	// update the operators caches
		String[] theOps = null;
		// A null ops array returns null and leaves both sets unchanged.
		if(ops!=null) {
			
			theOps = new String[ops.length];
			
			// The array is copied so that removing prefixes never changes the caller's array.
			System.arraycopy( ops, 0, theOps, 0, ops.length );
			
	    	for(int i=0;i < theOps.length; i++) {	            		
	            
	    		//if it's a special operators add it to the unique Ops list
				if(theOps[i].startsWith("U::")) {
					// For example, "U::eq" becomes "eq" and goes into both the unique and all
					// sets. A plain "ne" goes only into the all set.
					theOps[i]= theOps[i].substring("U::".length());
	            	m_uniOps.add(theOps[i]);
				}
				
				//always add all Ops to the all Ops list
				m_allOps.add(theOps[i]);
			}
		}
		
		return theOps;
    }
}
