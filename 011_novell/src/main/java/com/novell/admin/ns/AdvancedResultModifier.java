package com.novell.admin.ns;

import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

/**
 * Version of <CODE>ResultModifier</CODE> that carries an arbitrary
 * filter string and filter arguments for use with <CODE>getChildren</CODE> calls.
 */
public class AdvancedResultModifier extends ResultModifier
{
    /**
     * Subclass of a Serializable ResultModifier; keep this value stable so serialized forms stay
     * readable.
     */
    private static final long serialVersionUID = 1L;

    String filterString;    
    Object[] filterArguments;
        
    /** 
     * Constructs an advanced filter
     * 
     * @param descriptiveName the descriptive name of this filter
     * @param subContainer indicates whether to search the sub containers instead
     * of just the given container node
     */
    public AdvancedResultModifier( String descriptiveName, boolean subContainer )
    {
        super( descriptiveName );
        // Sort state and filter entry stay at the superclass defaults in this form.
        setSubContainerSearch( subContainer );
    }

    /**
     * Constructs an advanced filter
     * 
     * @param descriptiveName the descriptive name of this filter
     * @param sortState the desired sort state
     * @param subContainer indicates whether to search the sub containers instead
     * of just the given container node
     */
    public AdvancedResultModifier( String descriptiveName, int sortState, boolean subContainer )
    {
        // Starts with an empty filter entry and 0 as the third argument; the real filter is set
        // with setFilterString.
        super( descriptiveName, sortState, 0, new ResultModifierFilterEntry( "", null ), subContainer );
    }
    
    /**
     * Note: this must be a 'complex' filter string.
     */
    public void setFilterString(String complexFilterString)
    {
        this.filterString = complexFilterString;
    }
    
    /**
     * Sets the arguments substituted into the filter string.
     */
    public void setArguments( Object[] filterArguments)
    {
        this.filterArguments = filterArguments;
    }
    
    /**
     * Returns the filter string to perform the search with.
     *       
     * @param ns - the active namespace for the query
     *                    
     * @return the filter string set with setFilterString
     */
    public String getComplexFilterString( AdminNamespace ns )
    {
        // ns is not used; the stored string is returned as it is, or null if none was set.
        return this.filterString;
    }

    /**
     * Returns the arguments substituted into the filter string.
     */
    public Object[] getArguments()
    {
        // Returned by reference, so changes to the array by the caller are seen here.
        return this.filterArguments;
    }
}
