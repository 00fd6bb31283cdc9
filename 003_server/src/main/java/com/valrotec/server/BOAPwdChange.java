package com.valrotec.server;

/**
 * Change the password of a target user, using a BOA interface, by
 * providing the user name and the old and new passwords.
 *
 */
public class BOAPwdChange
{
	// the password change is answered by the host stand-in HostBoaPassword
	
	/**
	 * Change the password of the specified user name by using the
	 * BOA interface.
	 *
	 * @param szUserName the user name whose password needs to be changed.
	 *
	 * @param szOldPwd old password
	 *
	 * @param szNewPwd new password
	 *
	 * @return numeric return value
	 */
	public static int BOAChangeUserPassword(String szUserName, String szOldPwd, String szNewPwd) { return HostBoaPassword.BOAChangeUserPassword(szUserName, szOldPwd, szNewPwd); }
	

	public static void main (String[] argv)
	{
		System.out.println ("Enter main.");
		
		try
		{
			// Runs only with exactly user name, old and new password; any other argument count
			// does nothing, and the native result is discarded.
			if (3 == argv.length)
			{
				System.out.println ("Three arguments are present.");
				BOAChangeUserPassword (argv[0], argv[1], argv[2]);
			}
		}
		
		catch (Exception e)
		{
			e.printStackTrace ();
		}
	}
}
