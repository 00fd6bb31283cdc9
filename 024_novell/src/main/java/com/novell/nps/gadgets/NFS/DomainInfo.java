/*
 * Records the outcome of an NIS password update for one domain, either parsed from a server reply
 * such as "3 corp" (code 3, domain "corp") or given directly, with a description from NISUtils
 * unless the password was cleared.
 */
package com.novell.nps.gadgets.NFS;

/**************************************************************
 * This class holds the NIS Password update status information
 * 
 *
 **************************************************************/
class DomainInfo
{
	int errorCode;
	String domainName;
	boolean clearPasswd;
	String description="";
	boolean isPasswdUpdateSuccessfull;
	
	DomainInfo(String responseFromServer, boolean isClearPasswd){
		String temp = responseFromServer;
		String temp_code;
		
		// A reply with no space gives -1 here, and substring(0, -1) then throws.
		int indexSp = temp.indexOf(" ");
		
		temp_code=temp.substring(0, indexSp);
		domainName = temp.substring(indexSp+1);
		clearPasswd=isClearPasswd;
		
		try{
			// A non-numeric code is printed and errorCode stays 0.
			errorCode=Integer.parseInt(temp_code);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		
		if(isClearPasswd)
			description="";
		else
			description=NISUtils.getPasswdUpdateDesc(errorCode);
	}
	
	DomainInfo(String domain, int code){
		domainName=domain;
		errorCode=code;
		description=NISUtils.getPasswdUpdateDesc(errorCode);
	}
}
