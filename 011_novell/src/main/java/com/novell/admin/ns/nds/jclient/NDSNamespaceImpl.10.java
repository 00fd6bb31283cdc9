package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.FSComparator;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSFileObject;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSFileTrustee;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReferral;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;
import novell.jclient.NWFile;
import novell.jclient.NWFileRestriction;
import novell.jclient.NWFileScanTrusteePathsCB;
import novell.jclient.NWFileSearchCB;
import novell.jclient.NWFileSearchInfo;
import novell.jclient.NWFileTrusteeCB;
import novell.jclient.NWFileVolumesOnServerCB;

//=======================================================================================
 // Implementation class for the NDSNamespace interface definition
 //--------------------------------------------------------------------------------------

 public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace
 {
     private HashMap fileSystemContextHashMap = new HashMap();
     private SimpleSPIException nsSpiException =
         new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

     //---------------------------------------------------------------------------
     // deleteNSFileObject
     //---------------------------------------------------------------------------
     public void deleteNSFileObject(ObjectEntry volumeOE, NSFileObject fileObject)
                 throws SPIException {
         String fsVolumeName = null;

         // The same attribute value, 0x8000, is passed as the search attribute to searchToCB in
         // getNSFileChildrenWithFSContext.
         short searchAttr = (short)0x8000;

         try {
             JCContext fs_ctx = null;
             String fileNameBackslashed  = fileObject.getNameBackslashed();
             String[] sarr = getServerDNAndVolId(volumeOE);
             String serverNameDN = sarr[0];
             fsVolumeName = sarr[1];
             String fsVolumeNameWColon = fsVolumeName + ":";
             fs_ctx = getFileSystemContext(serverNameDN);
             // The full path is the volume name, a colon, then the backslashed name. For example,
             // volume "VOL1" and name "a\b.txt" give "VOL1:a\b.txt".
             NWFile.delete(fs_ctx , fsVolumeNameWColon + fileNameBackslashed, searchAttr);
             return;
         }
         catch (JCException jce) {
             throw resolveSPIException(jce, "deleteNSFileObject");
         }
     }

     //----------------------------------------------------------------------------------
     // getNSFileChildren
     //----------------------------------------------------------------------------------
     public NSFileObject[] getNSFileChildren(ObjectEntry volumeOE, NSFileObject dirObject) throws SPIException {
         return getNSFileChildren(volumeOE, dirObject, null);
     }

     //----------------------------------------------------------------------------------
     // getNSFileChildren
     //----------------------------------------------------------------------------------
     public NSFileObject[] getNSFileChildren(ObjectEntry volumeOE,
                                             NSFileObject dirObject,
                                             String namePattern)
                     throws SPIException {
         // namePattern can be null
         String fsVolumeName = null;
         String[] sarr = getServerDNAndVolId(volumeOE);
         String serverNameDN = sarr[0];
         JCContext fs_ctx = getFileSystemContext(serverNameDN);
         fsVolumeName = sarr[1];
         String fsVolumeNameWColon = fsVolumeName + ":";
         return getNSFileChildrenWithFSContext(fs_ctx, fsVolumeNameWColon, dirObject, namePattern);
     }

     //----------------------------------------------------------------------------------
     // getNSFileChildrenWithFSContext
     //----------------------------------------------------------------------------------
     private NSFileObject[] getNSFileChildrenWithFSContext(JCContext fs_ctx, String fsVolumeNameWColon,
                                                           NSFileObject dirObject,
                                                           String namePattern)
     		throws SPIException {

     	// Only NSFileObjectImpl instances are accepted here, matching the check in
     	// getNSFileTrustee.
     	if (! (dirObject instanceof NSFileObjectImpl)) {
         	throw nsSpiException.newException("spi22");
     	}

     	String dirNameBackslashed  = dirObject.getNameBackslashed();
         if (namePattern == null) {
     	    // A null pattern matches every entry in the directory.
     	    namePattern = "*";
         }

         FileSearchCallback fileSearchCB = null;
         String fullSearchName = null;
         try {
     		// Create callback
     		fileSearchCB = new FileSearchCallback(dirObject);
     		// Perform the search
     		if (dirNameBackslashed.length() == 0) {
     			fullSearchName =  fsVolumeNameWColon + namePattern;
     		} else {
     			fullSearchName =  fsVolumeNameWColon + dirNameBackslashed + "\\" + namePattern;
     		}
     		NWFile.searchToCB(fs_ctx, fullSearchName,
                                    (short) 0x8000, fileSearchCB);
     	} catch (JCException jce) {
     		throw resolveSPIException(jce, "getNSFileChildrenWithFSContext");
         }

     	// Copy NSFileObjects to NSFileObjectArray
     	ArrayList fsarrlist = fileSearchCB.getNSFileObjects();
     	FSComparator fsComp = new FSComparator();
     	// Results are sorted with FSComparator, so callers get a stable order regardless of the
     	// order the server reported entries in.
     	Collections.sort(fsarrlist, fsComp);
     	int nsfize = fsarrlist.size();
     	NSFileObject[] nsfoa = new NSFileObject[nsfize];
     	// An empty search returns a zero-length array, never null.
     	if (nsfize>0) {
             nsfoa = (NSFileObject[])fsarrlist.toArray(nsfoa);
         }
     	return nsfoa;
     }


     //----------------------------------------------------------------------------------
     // getTrusteeNSFileEffectiveRights
     //----------------------------------------------------------------------------------
     public NSFileRights getTrusteeNSFileEffectiveRights(ObjectEntry volumeOE,
                                                         String trusteeName,
                                                         NSFileObject fileObject)
                     throws SPIException {

         // the server and volume come from the HOST SERVER and HOST RESOURCE NAME attributes
         String fsVolumeName = null;


         try {
     		String[] sarr = getServerDNAndVolId(volumeOE);
     		String serverNameDN = sarr[0];
     		fsVolumeName = sarr[1];
     		String fsVolumeNameWColon = fsVolumeName + ":";
     		JCContext fs_ctx = getFileSystemContext(serverNameDN);

         	// Element 0 is the directory part and element 1 is the base name. The volume prefix is
         	// joined only to the directory part.
         	String[] dirFileArr = fileObject.getDirNameBaseNameBackslashed();
         	int rawEffectiveRights = NWFile.getObjectEffectiveRights(fs_ctx, trusteeName,
                                                                      fsVolumeNameWColon + dirFileArr[0], dirFileArr[1]);
         	NSFileRightsImpl nsferi = new NSFileRightsImpl();
         	// The effective rights are narrowed to a short before being stored; any bits above the
         	// low 16 are dropped.
         	nsferi.setRawFileRights((short)rawEffectiveRights);
         	return nsferi;
         }
         catch (JCException jce) {
             throw resolveSPIException(jce, "getTrusteeNSFileEffectiveRights");
         }
     }

     //----------------------------------------------------------------------------------
     // getNSFileTrustees
     //----------------------------------------------------------------------------------
     public void getNSFileTrustees(ObjectEntry volumeOE, NSFileObject fileObject) throws SPIException {
         getNSFileTrustee(volumeOE, fileObject, null);
     }

     //----------------------------------------------------------------------------------
     // getNSFileTrustee
     //----------------------------------------------------------------------------------
     public void getNSFileTrustee(ObjectEntry volumeOE, NSFileObject fileObject,
                                  String trusteeName)
             throws SPIException {
         if (! (fileObject instanceof NSFileObjectImpl)) {
             throw nsSpiException.newException("spi22");
         }
         try {
     		String[] sarr = getServerDNAndVolId(volumeOE);
     		String serverNameDN = sarr[0];
     		String fsVolumeNameWColon = sarr[1] + ":";  // add the colon on it
         	TrusteeCallback  trusteeCB = new TrusteeCallback();
          	JCContext fs_ctx = getFileSystemContext(serverNameDN);
         	// The attribute argument is 0 here, unlike the 0x8000 used by delete and search.
         	NWFile.getTrusteesToCB(fs_ctx, fsVolumeNameWColon + fileObject.getNameBackslashed(), (short)0, trusteeCB);
         	// Build up the fileobject's trustees
     		ArrayList tarrlist = trusteeCB.getNSFileTrustees();
     		int nstsize = tarrlist.size();
     		NSFileTrustee[] nsftrusteearr = new NSFileTrustee[nstsize];
     		if (nstsize>0) {
     			nsftrusteearr = (NSFileTrustee[])tarrlist.toArray(nsftrusteearr);
     		}
             // With a trustee name, the result is always exactly one entry. It is either the
             // matching trustee from the server's list (compared case-insensitively, first match
             // wins) or a new entry with null rights if no match is found.
             if (trusteeName != null) {
                 // return only the caller-specified trustee even if the trustee has no rights
                 // or is not in the trustee list
                 NSFileTrustee foundTrustee = null;
                 // see if we have one for the requested trustee
                 for (int ii=0; ii < nstsize; ii++) {
                     if (nsftrusteearr[ii].getTrusteeName().equalsIgnoreCase(trusteeName)) {
                         foundTrustee = nsftrusteearr[ii];
                         break;
                     }
                 }
                 if (foundTrustee == null) {
                     // A trustee that is not on the list is still returned, with null rights, so
                     // callers can show it as having no assignment.
                     NSFileTrusteeImpl nsfti = new NSFileTrusteeImpl(trusteeName, null);
                     nsftrusteearr = new NSFileTrustee[1];
                     nsftrusteearr[0] = nsfti;
                 }
                 else {
                     nsftrusteearr = new NSFileTrustee[1];
                     nsftrusteearr[0] = foundTrustee;
                 }
             }
     		((NSFileObjectImpl)fileObject).setTrustees(nsftrusteearr);
         }
         catch (JCException jce) {
             throw resolveSPIException(jce, "getNSFileTrustee");
         }
     }

     //----------------------------------------------------------------------------------
     // getServerDNAndVolId -- private
     //----------------------------------------------------------------------------------
     private String[] getServerDNAndVolId(ObjectEntry volumeOE) throws SPIException {
         try {
     		// search for the HOST SERVER and HOST RESOURCE NAME attributes
         	String attrHostServer = "Host Server";
         	String attrHostResource = "Host Resource Name";
         	String[] attrs = new String[]{attrHostServer,attrHostResource};

     		ObjectAttribute[] volObjectAttrs = null;
     		volObjectAttrs = getAttributesImpl(volumeOE, attrs, 0, null, null);
     		String serverNameDN = null;
     		String volumeLocalId = null;
     		// Examine the returned attributes
     		for (int ii=0; ii<volObjectAttrs.length; ii++) {
     			ObjectAttribute oa = volObjectAttrs[ii];
     			if (attrHostServer.equals(
                             oa.getAttributeDefinition().getName())) {
     				// Only the first value of each attribute is used; any further values are
     				// ignored.
     				serverNameDN =
                             ((StringValue)oa.getValueComponents().nextElement()).getValue();
     			}
     			else if (attrHostResource.equals(
                                  oa.getAttributeDefinition().getName())) {
     				volumeLocalId =
                             ((StringValue)oa.getValueComponents().nextElement()).getValue();
     			}
     		}
     		// Both Host Server and Host Resource Name must be present. If either is missing, the
     		// operation is reported as unsupported for this volume object.
     		if ((serverNameDN == null) || (volumeLocalId == null)) {
     			throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
     		}
     		String[] sarr = new String[2];
     		sarr[0] = serverNameDN;
     		sarr[1] = volumeLocalId;
     		return sarr;
         }
         catch (NamespaceException nse) {
             // The UNSUPPORTED_OPERATION exception thrown above is caught here as well, so it is
             // also passed through resolveSPIException.
             throw resolveSPIException(nse, "getServerDNAndVolId");
         }
     }

     //----------------------------------------------------------------------------------
     // getFileSystemContext -- private
     //----------------------------------------------------------------------------------
     private JCContext getFileSystemContext(String serverNameDN) throws SPIException {
         // Contexts are cached per server DN, so the connect, authenticate and license sequence
         // below runs only once per server until freeFileSystemLicenseCache clears the map. The
         // key is the DN string exactly as read from Host Server, so two spellings of the same DN
         // get separate contexts.
         JCContext fs_ctx = (JCContext)fileSystemContextHashMap.get(serverNameDN);
         if (fs_ctx == null) {
     		// connect, authenticate and license a context to the host server, then cache it
             ObjectEntry serverOE = getObjectEntry(serverNameDN);
     		JCReferral serverAddress = getServerAddress(serverOE);
     		fs_ctx = getContext(serverOE, 0);
     		try {
     			fs_ctx.setFlags(2, 0);
     			// The order matters here: flags are set before connecting, and the connection must
     			// exist before it can be authenticated and then licensed.
     			fs_ctx.connect(0, serverAddress);
     			fs_ctx.authenticate();
     			fs_ctx.licenseConnection();
     			// The context is cached only after connect, authenticate and licenseConnection
     			// have all succeeded, so a failure partway through never leaves a half-set-up
     			// context in the map. The context obtained before the failure is not freed on this
     			// path.
     			fileSystemContextHashMap.put(serverNameDN, fs_ctx);
     		}
     		catch (JCException e) {
                 throw resolveSPIException(e, "getFileSystemContext");
             }
     	}
     	return fs_ctx;
     }

     //----------------------------------------------------------------------------------
     // freeFileSystemLicenseCache -- private
     //----------------------------------------------------------------------------------
     private void freeFileSystemLicenseCache()  {
         if (fileSystemContextHashMap.size()>0) {
             Collection licensedServerCollection =
                 fileSystemContextHashMap.values();
             Iterator lsIterator = licensedServerCollection.iterator();
             while (lsIterator.hasNext()) {
                 JCContext lsctx = (JCContext)lsIterator.next();
                 // Every cached context is freed before the map is cleared. Clearing first would
                 // lose the only references to the licensed connections.
                 lsctx.free();
             }
             fileSystemContextHashMap.clear();
         }
     }

     //----------------------------------------------------------------------------------
     // setTrusteeRestriction
     //----------------------------------------------------------------------------------
     public void setTrusteeRestriction(ObjectEntry volumeOE, ObjectEntry trusteeOE, int limit)
         throws SPIException {

         // the server and volume come from the HOST SERVER and HOST RESOURCE NAME attributes
         String fsVolumeName = null;


         try {
     		String[] sarr = getServerDNAndVolId(volumeOE);
     		String serverNameDN = sarr[0];
     		fsVolumeName = sarr[1];
     		JCContext context = getFileSystemContext(serverNameDN);

             NWFileRestriction[] restrictionList = new NWFileRestriction[1];
             // The limit is divided by 4 with integer division, so remainders are dropped. For
             // example, a limit of 1026 becomes 256.
             restrictionList[0] = new NWFileRestriction( getUnrootedName(trusteeOE), limit/4, 0 );
             // The volume name is passed without the trailing colon, unlike the file path calls
             // above.
             NWFile.addDiskSpaceRestrictions( context, fsVolumeName, restrictionList );
         }
         catch (JCException e) {
             Debug.out("Error in setTrusteeRestriction for volume: " +
                               getUnrootedName(volumeOE));
             Debug.out("FSVolumeName: " + fsVolumeName);
             Debug.out("TrusteeOE was: " + getUnrootedName(trusteeOE));
             Debug.out("Disk space limit was: " + limit + " 1K blocks");
             throw resolveSPIException(e, "setTrusteeRestriction");
         }
     }

     //----------------------------------------------------------------------------------
     // setAttributeImpl
     //----------------------------------------------------------------------------------
     private synchronized Vector setAttributeImpl(
                            ObjectEntry obj,
                            ObjectAttribute[] objAttr,
                            int modifyMode, ObjectEntry serverOE, Vector attVec)
             throws SPIException {
         Vector attr = null;
         String treeName = obj.getRoot().getName();
         for (int counter = 0; counter <= objAttr.length - 1; counter++) {
             // In mode 5 each attribute is split into values to add and values to delete. An
             // attribute with neither kind of value is skipped without contributing anything.
             if (modifyMode == 5) {
                 ObjectAttribute attrValToDelete = new ObjectAttribute(objAttr[counter].getAttributeDefinition());
                 ObjectAttribute attrValToAdd = new ObjectAttribute(objAttr[counter].getAttributeDefinition());
                 getModifiedAttributeValues(objAttr[counter],attrValToAdd, attrValToDelete, false);

                 if ((attrValToDelete.getComponentCount() == 0)&&(attrValToAdd.getComponentCount() == 0)) {
                     continue;
                 }

                 if (attrValToDelete.getComponentCount() > 0) {
                     // delete an attribute
                     if(objAttr[counter].getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
                         // A stream attribute with only deletions is removed immediately. If it
                         // also has additions, it is replaced in a single addStreamValue call with
                         // mode 5 below.
                         if (attrValToAdd.getComponentCount() == 0) {
                             // means we're deleting the whole thing, do it now
                             deleteStreamValue(obj,objAttr[counter],serverOE);
                         }
                         // else, we'll do the delete (and add) below and at same time
                     } else {
                         // Non-stream deletions are collected as mode 7 values. Any additions for
                         // the same attribute are appended after them, so the delete precedes the
                         // add within the batch.
                         attr = convertToJCValue(attrValToDelete, 7, treeName);
                     }
                 }

                 // add the unique values
                 if (attrValToAdd.getComponentCount() > 0)
                 {
                     Vector addAttr = null;
                     if (objAttr[counter].getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
                         if (attrValToDelete.getComponentCount() == 0) {
                             // just add it
                             addStreamValue(obj, objAttr[counter], 0,
                                            serverOE);
                         }
                         else {
                             // really modify it
                             addStreamValue(obj, objAttr[counter], 5,
                                            serverOE);
                         }
                     } else if (objAttr[counter].getAttributeDefinition().isSingleValued())   {
                         // A single-valued attribute uses mode 5 for its additions, while a
                         // multi-valued attribute uses mode 2.
                         addAttr = convertToJCValue(attrValToAdd, 5, treeName);
                     } else {
                         addAttr = convertToJCValue(attrValToAdd, 2, treeName);
                     }

                     if (null == attr) {
                         // there was not a delete attribute, just do the modify
                         attr = addAttr;
                     }
                     else if (null != addAttr) {
                         // we have a delete and an add in the one attribute
                         for (int i = 0; i < addAttr.size(); i++) {
                             attr.addElement(addAttr.elementAt(i));
                         }
                     }
                 }
             }
             else if (objAttr[counter] != null) {
                 if (objAttr[counter].getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
                     addStreamValue(obj, objAttr[counter], 0,serverOE);
                 } else {
                     attr = convertToJCValue(objAttr[counter],modifyMode, treeName);
                 }
             }
             //add attributes to the vector which will be modified later
             if (attr != null) {
                 for (int i = 0; i < attr.size(); i++) {
                     attVec.addElement(attr.elementAt(i));
                 }
                 // attr is cleared after copying, so a vector converted for one attribute is
                 // emptied before the next iteration. When attr and addAttr are the same vector,
                 // that vector is cleared too.
                 attr.clear();
             }
         }
         return attVec;
     }

     //----------------------------------------------------------------------------------
     // getAttributesPresent
     //----------------------------------------------------------------------------------
     public String[] getAttributesPresent(ObjectEntry useOE, String[] attributeNames)
             throws SPIException {

         JCContext ctx = null;
         int resolveFlags = 66;
         String[] attrNames = null;

         String[] attrbNames = null;
         attrbNames = attributeNames;

         JCReadFilter filter = new JCReadFilter( false, new JCTimestamp(), attributeNames );
         ctx = getContext( useOE, resolveFlags, null );
         try {
             JCValue [] values = null;

             try {
                 values = JClient.readEntry(ctx, 0, filter);
             } catch (JCException jce) {
                 // A failed read gets one retry through secureRetryReadEntry. Only a failure of
                 // that retry reaches the outer handler.
                 values = secureRetryReadEntry(ctx, jce, 0, filter, null, null);
             }

             if (values != null) {
             	// The returned names follow the order of the returned values. Requested attributes
             	// that are absent are simply not listed.
             	attrNames = new String[values.length];
                 for (int i=0; i<values.length; i++) {
                     attrNames[i] = values[i].attributeName;
                 }
             }
         } catch (JCException jce) {
             switch (jce.getErrorCode()) {
             // Error -603 is swallowed, and the method returns null in that case. Every other
             // error is converted and rethrown.
             case -603:
                 break;
             default:
                 SPIException spie = resolveSPIException( jce, "getAttributesPresent" );
                 throw spie;
             }
         }

         return attrNames;

     }

     //----------------------------------------------------------------------------------
     // modifyAll
     //----------------------------------------------------------------------------------
     private void modifyAll(Vector attr, ObjectEntry obj,
                            ObjectEntry serverOE) throws SPIException {
         if (null != attr)    {
             //put all attributes in one list and send it off
             JCContext ctx = null;
             try {
                 if (serverOE == null) {
                     ctx = getContext(obj, 68);
                 } else {
                     ctx = getContext(obj, 68,
                                      serverOE);
                 }
                 modifyEntries(ctx,attr);
             } catch (Exception x) {
                 // Any exception, not only JCException, is converted here with an empty operation
                 // name.
                 throw resolveSPIException(x,"");
             } finally {
                 // The context is obtained fresh for each call and always freed, even when
                 // modifyEntries throws. This is unlike the cached file-system contexts.
                 if (ctx != null) ctx.free();
             }
         }
     }

     //---------------------------------------------------------------------------
     // getDefinedMethod
     //---------------------------------------------------------------------------
     private static Method JClientMethod;
     private static Class AJClientClass;
     public boolean getDefinedMethod(String methodName, Class[] parameters) {
         boolean isMethodDefined = false;

         // The lookup uses getDeclaredMethod, so it finds only methods declared directly on
         // JClient with exactly these parameter types. Inherited methods are not found.
         AJClientClass = JClient.class;

          try {
             // The result is kept in static fields shared by all instances, so concurrent calls
             // can overwrite each other's result.
             JClientMethod = AJClientClass.getDeclaredMethod(methodName, parameters);
             if (JClientMethod != null && JClientMethod.getName().equals(methodName)) {
                 isMethodDefined = true;
             } else {
                 isMethodDefined = false;
             }

          } catch(java.lang.SecurityException e) {
             isMethodDefined = false;
          } catch(java.lang.NoSuchMethodException e) {
             isMethodDefined = false;
          }
         return(isMethodDefined);
     }


     //---------------------------------------------------------------------------
     // TrusteeCallback class
     //---------------------------------------------------------------------------
     class TrusteeCallback implements NWFileTrusteeCB
     {
         private ArrayList m_trusteeList = new ArrayList();

         public TrusteeCallback() {
         	}

 	    public int trusteeCallback(JCContext  context, int entryID, String trusteeDN,
 	                               short trusteeRights) {
 	    	try {
                 NSFileRightsImpl nsfri = new NSFileRightsImpl();
                 nsfri.setRawFileRights(trusteeRights);
         		NSFileTrusteeImpl nsftrustee = new NSFileTrusteeImpl(trusteeDN, nsfri);
         		m_trusteeList.add(nsftrustee);
             	// Returning 0 lets the enumeration continue. A nonzero error code is returned to
             	// the caller of the callback when building the entry fails.
             	return 0;
         	}
         	catch (JCException jce) {
                 Debug.out("Error in trusteeCallback for: " + trusteeDN);
                 Debug.out("    " + jce.toString());
                 return jce.getErrorCode();
         	}
 	    }
 	    public ArrayList getNSFileTrustees() {
 	    	return m_trusteeList;
 	    }
     }

     //---------------------------------------------------------------------------
     // FileSearchCallback class
     //---------------------------------------------------------------------------
     class FileSearchCallback implements NWFileSearchCB
     {
     	private ArrayList m_fileList = new ArrayList();
     	private String parentDirWithSep;

     	public FileSearchCallback(NSFileObject dirObject) {
     		try {
     			String dirName = dirObject.getNameBackslashed();
     			if (dirName.length() == 0) {
     				parentDirWithSep = "";
     			} else {
     				parentDirWithSep = dirName + '\\';
     			}
     		}
     		catch (SPIException e) {
     			// If the directory name cannot be read, entries get the prefix "?\" instead of the
     			// search failing.
     			parentDirWithSep = "?\\";
     		}
     	}

 	    public int searchCallback(JCContext context, NWFileSearchInfo searchInfo) {
             int fileType = 1;
             // flag 4 marks a directory
             if ((searchInfo.flags & 4) == 4) {
                 fileType = 2;
             }
             NSFileObjectImpl nsfoi = new NSFileObjectImpl(parentDirWithSep+searchInfo.name, fileType);
             // Attribute bit 0x200000 marks the entry as a junction.
             if ((searchInfo.attributes & 0x200000) == 0x200000) {
                 nsfoi.setJunctionFile(true);
             }
             m_fileList.add(nsfoi);
     		return 0;
 	    }
 	    public ArrayList getNSFileObjects() {
 	    	return m_fileList;
 	    }
     }

     //---------------------------------------------------------------------------
     // ScanTrusteePathsCallback class
     //---------------------------------------------------------------------------
      class ScanTrusteePathsCallback implements NWFileScanTrusteePathsCB
     {
     	private ArrayList m_trusteeFileList = new ArrayList();

     	public ScanTrusteePathsCallback() {
     	}

 	    public int scanTrusteePathsCallback(JCContext context, String trusteeDN,
                                             String path, short trusteeRights) {
     		int colonOff = path.indexOf(':');
     		// Everything through the first colon, which is the volume prefix, is removed. If there
     		// is no colon, indexOf returns -1 and the whole path is kept.
     		String fileName = path.substring(colonOff+1);
     		NSFileObjectImpl nsfo = new NSFileObjectImpl(fileName, 0);
     		m_trusteeFileList.add(nsfo);
     		return 0;
 	    }
 	    public ArrayList getTrusteesPaths() {
 	    	return m_trusteeFileList;
 	    }
     }

     //---------------------------------------------------------------------------
     // NetAddrComparator
     //---------------------------------------------------------------------------
     class NetAddrComparator implements Comparator {
         private byte[] prefAddr = null;
         NetAddrComparator(JCNetworkAddress pref) {
             if (pref != null) {
                 prefAddr = pref.getAddress();
             }
         }
         public int compare(Object a, Object b) {

             int atype = ((JCNetworkAddress)a).getType();
             int btype = ((JCNetworkAddress)b).getType();
             // Addresses of the same type are ordered by the preferred address: an exact byte
             // match sorts first. Otherwise addresses of type 9 sort before type 11, which sorts
             // before all other types.
             if (atype == btype) {
                 if ((prefAddr != null)) {
                     if (addrComp(((JCNetworkAddress)a).getAddress(), prefAddr)) {
                         return -1;
                     } else if (addrComp(((JCNetworkAddress)b).getAddress(), prefAddr)) {
                         return 1;
                     } else if (((JCNetworkAddress)b).getAddress().equals(prefAddr)) {
                         return 1;
                     }
                 }
                 return 0;
             } else if (atype == 9) {
                 return -1;
             } else if (btype == 9) {
                 return 1;
             } else if (atype == 11) {
                 return -1;
             } else if (btype == 11) {
                 return 1;
             }
             return 0;
         }

         /**
          * This compares arrays byte by byte. Arrays of different lengths are never equal.
          */
         private boolean addrComp(byte[] a, byte[] b) {
             if (a.length != b.length) {
                 return false;
             }

             for (int i = 0; i < a.length; i++) {
                 if (a[i] != b[i]) {
                     return false;
                 }
             }
             return true;
         }

         /**
          * Only the same comparator instance is considered equal.
          */
         public boolean equals(Object a) {
             return (a == this);
         }
     }


     //---------------------------------------------------------------------------
     // VolumesOnServerCallback class
     //---------------------------------------------------------------------------
     class VolumesOnServerCallback implements NWFileVolumesOnServerCB
     {
     	private ArrayList m_volumeNameList = new ArrayList();
         public VolumesOnServerCallback() {
         	}

 	    public int volumesOnServerCallback(JCContext context, String volumeName) {
     		m_volumeNameList.add(volumeName);
     		return 0;
 	    }
 	    public ArrayList getVolumeNames() {
 	    	return m_volumeNameList;
 	    }
     }


     //---------------------------------------------------------------------------
     // ContextAddressInfo class
     //---------------------------------------------------------------------------
     static class ContextAddressInfo {
         boolean isIpAddress = false;
         /**
          * The address id starts empty and the port starts at 0 until they are filled in.
          */
         String  addressId = "";
         int     ipPort    = 0;
         public ContextAddressInfo() {}
     }

     //---------------------------------------------------------------------------
     // ServerAndIpInfo class
     //---------------------------------------------------------------------------
     static class ServerAndIpInfo {
     	String ipAddress = null;
     	int ipPort = 0;
     	/**
     	 * Each lookup keeps its own exception, so a failed IP lookup and a failed DN lookup are
     	 * recorded separately.
     	 */
     	SPIException ipSPIExcept = null;
     	String serverDN = null;
     	SPIException dnSPIExcept = null;
     	public ServerAndIpInfo() {}
     }

 } // NDSNamespaceImpl
