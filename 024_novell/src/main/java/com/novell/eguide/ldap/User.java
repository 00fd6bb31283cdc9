package com.novell.eguide.ldap;

import com.novell.eguide.BaseCommand;

/**
* an abstract object that represents a user (an object that has authenticated).
*/
public abstract class User
{
	public abstract String getUserName();
	public abstract void setUserName(String username);

	public abstract String getPassword();
	public abstract void setPassword(String password);

	public abstract Directory getDirectory();
	public abstract void setDirectory(Directory directory);

	/**
	 * compare this object with another object. If the other object is a User object, return
	 * true when the user name and the directory are the same.
	 * @param obj the object to compare to. If an invalid object (not a User object), return false;
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof com.novell.eguide.ldap.User))
			return(false);

		User user = (User)obj;
		
		// A user whose name is null is never equal to anything. Directories are compared by
		// identity, not by equals.
		if (user.getUserName() == null)
			return(false);

		if (user.getUserName().equals(this.getUserName()) && 
            user.getDirectory() == this.getDirectory())
			return(true);

		return(false);
	}
    
	public String toXML()
	{
		StringBuffer userString = new StringBuffer();

		userString.append("<user>").append(Util.nl);
		// The user name is escaped so that markup characters stay text.
		userString.append("<username>").append(BaseCommand.escapeXMLText(getUserName())).append("</username>");
		userString.append("</user>").append(Util.nl);

		return(userString.toString());
	}
  
}
