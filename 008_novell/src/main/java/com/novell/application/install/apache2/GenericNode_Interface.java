/*
 * Package-private interface declaring six methods that take or return a boolean, a String or a
 * FileLocation; two of them may throw InstallException.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

/**
 * The interface for generic nodes
 */
interface GenericNode_Interface 
{
	void KeepConfigSettings(boolean keepConfig);
	boolean GetKeepSettings();
	String myGetLocationString() throws InstallException;
	String GetTheDestLoc();
	FileLocation GetFileLoc() throws InstallException;
	boolean IsCobra();

}//GenericNode_Interface
