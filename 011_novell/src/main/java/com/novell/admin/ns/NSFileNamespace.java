package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

//======================================================================
// 	NSFileNamespace Interface
//======================================================================
public interface NSFileNamespace
{
	/**
	 * Creation methods build local objects; server calls are made by the methods that take an
	 * ObjectEntry.
	 */
	public NSFileObject 	newNSFileObject( String nameFC )
						throws SPIException;

	public NSFileObject 	newNSFileObject( String nameFC, int type )
						throws SPIException;

	public NSFileRights 	newNSFileRights( int rights )
						throws SPIException;

	public NSFileRights 	newNSFileRights( ObjectAttribute ocntrlAttributes )
						throws SPIException;

	/**
	 * Pairs a trustee name with a rights set; the add call applies it using a separate mask.
	 */
	public NSFileTrustee	newNSFileTrustee( String trusteeNameFC, NSFileRights rights )
						throws SPIException;

	public NSFileObject[] 	getTrusteeNSFileList(
						ObjectEntry objEntry, 
						String trusteeNameFC, 
						boolean fetchChildrenFlag,
						boolean includeDirectories )
						throws SPIException;

 /**
  * Fills in the type of the given object in place, with no return value.
  */
 public void 		getNSFileObjectType(
						ObjectEntry objEntry,
						NSFileObject nsFileObject )
						throws SPIException;

 /**
  * The batch form of getNSFileObjectType, filling each array element.
  */
 public void 		getNSFileObjectTypes(
						ObjectEntry objEntry,
						NSFileObject[] nsFileObjectA )
						throws SPIException;

 /**
  * The mask limits which rights bits are applied.
  */
 public void 		addNSFileTrustee(
						ObjectEntry objEntry,
						NSFileObject nsFileObject,
						NSFileTrustee nsFileTrustee,
						int nsFileRightsMask )
						throws SPIException;

 public void 		deleteNSFileTrustee(
						ObjectEntry objEntry,
						NSFileObject nsFileObject,
						String trusteeNameFC )
						throws SPIException;
	
/**
 * Creates a NSFileObject on the NetWare server.
 * 
 * @param objEntry
 * NamespaceContainer of the parent NCPServer
 *
 * @param nsFileObject
 * NSFileObject to create on the NetWare server
 *
 * @return void
 *
 * @throws SPIException will be thrown if created failed.
 *
 * @see NSFileObject		
 */
public void	createNSFileObject(		ObjectEntry objEntry,
								NSFileObject nsFileObject)
								throws SPIException;

/**
 * Delete the NSFileObject from the NetWare server.
 * 
 * @param objEntry
 * NamespaceContainer of the parent NCPServer
 *
 * @param nsFileObject
 * NSFileObject to delete on the NetWare server.
 * 
 * @return void
 *
 * @throws SPIException will be thrown if the delete failed.
 *
 * @see NSFileObject		
 */
public void	deleteNSFileObject(		ObjectEntry objEntry,
									NSFileObject nsFileObject)
									throws SPIException;

/**
 * Return list of a NSFileObject on the NetWare server.
 * 
 * @param objEntry
 * NamespaceContainer of the parent NCPServer
 *
 * @param nsFileObject
 * NSFileObject does like readfileinfo to get the server
 * 
 * @return the child NSFileObjects
 *
 * @throws SPIException will be thrown if the request failed.
 *
 */
public NSFileObject[] getNSFileChildren(ObjectEntry objEntry,
									NSFileObject nsFileObject)
									throws SPIException;

/**
 * Return list of a NSFileObject on the NetWare server.
 * 
 * @param objEntry
 * NamespaceContainer of the parent NCPServer
 *
 * @param nsFileObject
 * NSFileObject does like readfileinfo to get the server
 *
 * @param pattern
 * Contain pattern string
 *
 * @return the child NSFileObjects
 *
 * @throws SPIException will be thrown if the request failed.
 */
public NSFileObject[] getNSFileChildren(ObjectEntry objEntry,
									NSFileObject nsFileObject,
									String pattern)
									throws SPIException;

/**
 * Return the effective rights of a trustee on a NSFileObject on the NetWare server.
 * 
 * @param objEntry
 * NamespaceContainer of the parent NCPServer
 *
 * @param nsFileObject
 * NSFileObject does like readfileinfo to get the server
 *
 * @param trusteeNameFC
 * Contain the trustee name
 *
 * @return the effective NSFileRights
 *
 * @throws SPIException will be thrown if the request failed.
 */
public NSFileRights getTrusteeNSFileEffectiveRights(ObjectEntry objEntry,
									String trusteeNameFC, NSFileObject nsFileObject)
									throws SPIException;


/**
 * Loads the trustees into the given object rather than returning them.
 */
public void getNSFileTrustees(	ObjectEntry objEntry, NSFileObject parentNSFileObject )
															throws SPIException;


/**
 * Single-trustee form of getNSFileTrustees, filled in place.
 */
public void getNSFileTrustee (	ObjectEntry objEntry, NSFileObject NSFileObject, String trusteeNameFC )
															throws SPIException;

/**
 * Applies a restriction mask for one trustee on the given entry.
 */
public void setTrusteeRestriction ( ObjectEntry objEntry, ObjectEntry trusteeObjEntry, int mask )
															throws SPIException;
}
