package com.novell.ecb.secretstore;

/**
* Wrapper class for Java Simple Secret Types.<p>
* Secrets defined by user applications of the Secret Store can be type
* <b>SS_App</b> or <b>SS_CredSet</b>.
*/
public interface SecretType {  
	
	/**
	* Using this type for an Application secret.
	*/
	public static final String APPLICATION = "SS_App";	
	
	/**
	* Using this type for a credential set. Used in .NET, it is to synchronize four types
	* of passwords: Windows Logon, WNet, WNet Resource, and Directory Server Agent. Other
	* types of secrets can use this type.
	*/
	public static final String CREDENTIAL = "SS_CredSet";
   
}
