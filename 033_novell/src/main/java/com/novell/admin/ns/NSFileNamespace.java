/*
 * Declares what a namespace must provide for file-system objects, their rights and their trustees.
 * The newNSFile methods build NSFileObject, NSFileRights and NSFileTrustee instances. The other
 * methods take the tree ObjectEntry plus such objects to look up types, children, trustees and
 * effective rights, or to create and delete objects and trustees. Every method can signal failure
 * with SPIException.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

/**
	A NSFileNamespace is used with NetWare namespaces to include support for 
	NetWare specific code.
 */
public interface NSFileNamespace {

    public NSFileObject newNSFileObject(String filePath)
	    throws SPIException;

    public NSFileObject newNSFileObject(String filePath, int type)
	    throws SPIException;

    /**
     * rights is a bit mask of the NSFileRights TRUSTEE_ constants, e.g. read 0x1 with search 0x40
     * gives 0x41.
     */
    public NSFileRights newNSFileRights(int rights)
	    throws SPIException;

    public NSFileRights newNSFileRights(ObjectAttribute objAttr)
	    throws SPIException;

    public NSFileTrustee newNSFileTrustee(String trusteeName, NSFileRights rights)
	    throws SPIException;

    /**
     * The two flags control how widely the named trustee's file objects are searched.
     */
    public NSFileObject[] getTrusteeNSFileList(
	    ObjectEntry treeOE, String trusteeName,
	    boolean recurse, boolean includeAllVol)
	    throws SPIException;

    public void getNSFileObjectType(ObjectEntry treeOE,
	    NSFileObject nsFileObj)
	    throws SPIException;

    public void getNSFileObjectTypes(ObjectEntry treeOE,
	    NSFileObject[] nsFileObjs)
	    throws SPIException;

    /**
     * inheritanceMask is passed separately from the trustee's own NSFileRights.
     */
    public void addNSFileTrustee(ObjectEntry treeOE,
	    NSFileObject nsFileObj, NSFileTrustee nsFileTrustee, int inheritanceMask)
	    throws SPIException;

    public void deleteNSFileTrustee(ObjectEntry treeOE,
	    NSFileObject nsFileObj, String trusteeName)
	    throws SPIException;

    public void createNSFileObject(ObjectEntry treeOE,
	    NSFileObject nsFileObj)
	    throws SPIException;

    public void deleteNSFileObject(ObjectEntry treeOE,
	    NSFileObject nsFileObj)
	    throws SPIException;

    public NSFileObject[] getNSFileChildren(ObjectEntry treeOE,
	    NSFileObject nsFileObj)
	    throws SPIException;

    public NSFileObject[] getNSFileChildren(ObjectEntry treeOE,
	    NSFileObject nsFileObj, String searchName)
	    throws SPIException;

    public NSFileRights getTrusteeNSFileEffectiveRights(ObjectEntry treeOE,
	    String trusteeName, NSFileObject nsFileObj)
	    throws SPIException;

    public void getNSFileTrustees(ObjectEntry treeOE,
	    NSFileObject nsFileObj)
	    throws SPIException;

    public void getNSFileTrustee(ObjectEntry treeOE,
	    NSFileObject nsFileObj, String trusteeName)
	    throws SPIException;


}
