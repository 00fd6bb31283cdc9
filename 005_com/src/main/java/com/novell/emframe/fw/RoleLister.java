package com.novell.emframe.fw;

import java.util.Enumeration;

/*
 * RoleListers are classes that just gather roles from somewhere (like auths or imposters)
 * they are not full authenticators.
 */
public abstract class RoleLister {

	

	/**
	 * 
	 * @return an enumeration of RoleInfo objects. 
	 */
	public abstract Enumeration getRoles();


	
}
