package com.novell.nps.gadgets.NFS;

/**
 * Holds one trustee's access flags for a target. Setting deny clears the root, ro, rw and anon
 * flags, but setting any of those later does not clear deny.
 */
class Trustee
{
	//indicates the name of the trustee
	private String name;	
	//TRUE if the user will have ROOT access to the target
	private boolean  root    = false; //default
	//TRUE if the user will have RO access to the target
	private boolean  ro  = false; //default
	// TRUE if the user will have rw access to the target
	private boolean rw = false; //default	
	
	// TRUE if the user will have anon access to the target
	private boolean anon = false; //default	
	
	//false if the user will be able to access the server.
    //true if the user will not be able to access the server.  
	private boolean deny = false; //default
	
	// trustee type
	private int type = 1; //default
	
		
	public Trustee(String name)
	{
		this.name = name;
	}
	
	public Trustee()
	{
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Set the name.
	 * @param name The name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the root access of the trustee for this object.
	 * @return boolean
	 */
	public boolean getRootAccess()
	{
		return root;
	}

	/**
	 * Set the root access for this trustee for this object.
	 * @param rootAccess root access of this trustee for this object.
	 */
	public void setRootAccess(boolean rootAccess)
	{
		this.root = rootAccess;
	}
	
	/**
	 * Returns the write access of the trustee for this object.
	 * @return boolean
	 */
	public boolean getRWAccess()
	{
		return rw;
	}

	/**
	 * Set the write access for this trustee for this object.
	 * @param writeAccess write access of this trustee for this object.
	 */
	public void setRWAccess(boolean writeAccess)
	{
		this.rw = writeAccess;
	}

	/**
	 * Returns the RO access of the trustee for this object.
	 * @return boolean
	 */
	public boolean getROAccess()
	{
		return ro;
	}

	/**
	 * Set the RO access for this trustee for this object.
	 * @param readOnlyAccess RO access of this trustee for this object.
	 */
	public void setROAccess(boolean readOnlyAccess)
	{
		this.ro = readOnlyAccess;
	}
	
	public boolean getAnonAccess()
	{
		return anon;
	}
	
	public void setAnonAccess(boolean access) {
		anon = access;
	}
	
	/**
	 * Set the DenyAllAccesses for this trustee for this object if
	 * the passed boolean is true.  If the passed boolean is false,
	 * the trustees will be allowed to access to this object.
	 * This object will be set to denyAll and the rights will be
	 * turned off if the passed in boolean is true.
	 */
	public void setDenyAllAccesses(boolean denial)
	{
		this.deny = denial;
		
		// Clearing deny leaves the other flags false; they must be set again to restore access.
		if(deny){
			this.ro = false;
			this.root = false;
			this.rw = false;
			this.anon = false;
		}
	}
	
	/**
	 * Returns true if this Trustee for the object is denied all accesses
	 * @return boolean
	 */
	public boolean isDeniedAllAccesses()
	{
		return deny;
	}
}
