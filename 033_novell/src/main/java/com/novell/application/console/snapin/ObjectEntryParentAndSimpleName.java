package com.novell.application.console.snapin;

/**
 * An <code>ObjectEntry</code> parent, simple name tuple.
 *
 */
public class ObjectEntryParentAndSimpleName
{
    /**
     * Protected, so subclasses can read or replace these values without going through the
     * constructor.
     */
    protected ObjectEntry parentOE;
    protected String simpleName;


    /**
     * The constructor
     * @param parentOE The parent <code>ObjectEntry</code> of the relative distinguished name
     * @param simpleName The simple relative distinguished name portion of the object
     */
    public ObjectEntryParentAndSimpleName(ObjectEntry parentOE, String simpleName)
        {
        // Both values are kept as given with no check, so either may be null.
        this.parentOE = parentOE;
        this.simpleName = simpleName;
        }


    /**
	 * Get the parent ObjectEntry.
	 *
	 * @return the parent ObjectEntry.
	 */
    public ObjectEntry getParentOE()
        {
        return this.parentOE;
        }


    /**
	 * Get the simple relative distinguished name portion.
	 *
	 * @return the simple RDN.
	 */
    public String getSimpleName()
        {
        return this.simpleName;
        }

}
