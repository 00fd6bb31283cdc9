package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSFileObject;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSFileTrustee;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import java.util.ArrayList;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.NWFile;
import novell.jclient.NWFileEntryInfo;
import novell.jclient.NWFileScanTrusteePathsCB;
import novell.jclient.NWFileTrustee;
import novell.jclient.NWFileVolumesOnServerCB;

public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace
{
	private Shell shell;
	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

   class ScanTrusteePathsCallback implements NWFileScanTrusteePathsCB
   {
      private ArrayList m_trusteeFileList = new ArrayList();
      
      public ScanTrusteePathsCallback()
      {
         super();
      }
         
      /**
       * Called once per trustee path found; returning 0 lets the scan continue.
       */
      public int scanTrusteePathsCallback(JCContext context,
                             	String trusteeDN,
                             	String path,
                             	short  trusteeRights)
      {
      		// Remove volume name. (ie VOL1:users)
		int colonOff = path.indexOf(':');
		String fileName = path.substring(colonOff+1);
           
         
         // Type 0 is unset here; callers that need it pass determineFileType.
         NSFileObjectImpl nsfo = new NSFileObjectImpl(fileName, 0);
         m_trusteeFileList.add(nsfo);

         return 0;
      }
      
      public ArrayList getTrusteesPaths()
      {
         return m_trusteeFileList;
      }
   }
   
   class VolumesOnServerCallback implements NWFileVolumesOnServerCB
   {
      private ArrayList m_volumeNameList = new ArrayList();
      
      public VolumesOnServerCallback()
      {
         super();
      }
      
	   /**
	    * Called once per volume; names are kept in the order the server reports them.
	    */
	   public int volumesOnServerCallback(JCContext context,
		                                    String  volname)
	   {
		   m_volumeNameList.add(volname);
		   return 0;
	   }
     
      public ArrayList getVolumeNames()
      {
         return m_volumeNameList;
      }
   }

   private ObjectEntry getFSObjectEntryWithDirOE(ObjectEntry dirOE, String fileObjEntryStr) throws SPIException
   {
		String objTypeName = dirOE.getObjectType().getName();
		String serverNameDN;
		String fsVolumeNameWColon;
		
      ObjectEntry retFSOE = null;
		
		if (objTypeName.equalsIgnoreCase("Volume"))
		{
			String[] sarr = this.getServerDNAndVolId(dirOE);
			serverNameDN = sarr[0];
			fsVolumeNameWColon = sarr[1]+":";
		}
		else if (objTypeName.equalsIgnoreCase("NCP Server"))
		{	
			serverNameDN = this.getUnrootedName(dirOE);
			
			fsVolumeNameWColon = getVolumeNameWColon(fileObjEntryStr); // "XYZ:"
		}
		else
		{
			throw this.resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
		}

      String simpleServerNameDN = getSimpleServerNameFromServerDN(serverNameDN);
		String expectedfsSerVolName = "\\\\"+simpleServerNameDN+"\\"+fsVolumeNameWColon;

		// The entry must start with "\\server\VOL:" built from the directory entry; any other
		// prefix, or a volume that differs from the one the server or volume entry implies, ends
		// in spi14.
		if (fileObjEntryStr.startsWith(expectedfsSerVolName))
		{
      	int begidx = expectedfsSerVolName.length();
      	
			String tmpDirFileName = fileObjEntryStr.substring(begidx);
			// Nothing after the server and volume prefix means the entry names the volume itself,
			// so no file system lookup is made.
			if (tmpDirFileName.length()<=0)	// is a volume
			{
		      ObjectType fsVolObjType = this.getFSObjectType(1);
				
	         int newObjectFlags = 4;
	         retFSOE = new ObjectEntry(fileObjEntryStr, fsVolObjType, dirOE, newObjectFlags, false);
			}			
			else
			{
				// get the NSFileObject for the file/dir by searching for the file/dir.
				NSFileObject nsfo = this.newNSFileObject(tmpDirFileName);

				JCContext fs_ctx = this.getFileSystemContext(serverNameDN);
	        	this.getNSFileObjectTypesWithFSContext(fs_ctx, fsVolumeNameWColon, new NSFileObject[] {nsfo});

				long newObjectFlags = 0;
				// file object types: 1 = file, 2 = directory
				switch(nsfo.getType())
				{
					case 2:
						ObjectType fsTypeDir = this.getFSObjectType(2);
					   // Directories get flag 4, as volumes do, and files do not.
					   newObjectFlags = 4L;

					   retFSOE = new ObjectEntry(fileObjEntryStr, fsTypeDir, dirOE, newObjectFlags, true);
						
						break;
					case 1:
						ObjectType fsTypeFile = this.getFSObjectType(3);

						if (nsfo.isJunctionFile())
						{
							// Flag 64 marks a junction file; plain files keep flags 0.
							newObjectFlags = 64L;
						}
				        	
					   retFSOE = new ObjectEntry(fileObjEntryStr, fsTypeFile, dirOE, newObjectFlags, true);

						break;
					default:
						throw this.nsSpiException.newException("spi14");
				}
			}
	
			return retFSOE;
		}

		throw this.nsSpiException.newException("spi14");
   } 

	private String getVolumeNameWColon(String fsDirName) throws SPIException // returns vol name with colon "XYZ:", throws SPI exception if error
	{
		int endidx = fsDirName.indexOf(':');
		int begidx = endidx;
		while (begidx >=0 && fsDirName.charAt(begidx) != '\\')
		{
			begidx--;
		}
		
		// The scan walks back from the colon to the nearest backslash; if there is no colon, or no
		// backslash before it, the name cannot be split and spi14 is thrown.
		if (begidx <= -1)
		{
			throw this.nsSpiException.newException("spi14");
		}

		// Keeps the colon. For "\\SRV\VOL1:dir\f" the backslash before "VOL1" bounds the start,
		// giving "VOL1:".
		return fsDirName.substring(begidx+1, endidx+1);
	}
   
   private ObjectEntryEnumeration getFSChildrenFederatedFromServer(ObjectEntry serverOE) throws SPIException
   {
      // One volume entry per name reported by the server; the names come without the colon, so it
      // is appended below.
      String[] volNames = this.getVolumesOnServer(serverOE);
      
      ObjectType fsVolObjType = this.getFSObjectType(1);

      int newObjectFlags = 4;
      DefaultIndexedObjectEntryEnumeration diOEEnum = new DefaultIndexedObjectEntryEnumeration(null, shell);
      
      // Uses the server entry's own name as given, while other paths shorten a server DN with
      // getSimpleServerNameFromServerDN; the prefixes only match when the entry name is already
      // the short form.
      String fsVolOEPrefix = "\\\\"+serverOE.getName()+"\\";
      for(int vi=0; vi<volNames.length; vi++)
      {
         // ObjectEntry(String name, ObjectType ot, ObjectEntry oe, int objectFlags, boolean isLoaded)
         String fsVolOEName = fsVolOEPrefix+volNames[vi]+":";
         ObjectEntry fsVolOE = new ObjectEntry(fsVolOEName, fsVolObjType, serverOE, newObjectFlags, false);
         diOEEnum.append(fsVolOE);
      }

      return diOEEnum;
   }

   private ObjectEntryEnumeration getFSChildrenFederatedFromVolume(ObjectEntry volumeOE) throws SPIException
   {
      ObjectType fsVolObjType = this.getFSObjectType(1);
      int newObjectFlags = 4;
      DefaultIndexedObjectEntryEnumeration diOEEnum = new DefaultIndexedObjectEntryEnumeration(null, shell);
      String[] sarr = this.getServerDNAndVolId(volumeOE);
      String fsVolOEName = "\\\\"+this.getSimpleServerNameFromServerDN(sarr[0])+"\\"+sarr[1]+":";
      ObjectEntry fsVolOE = new ObjectEntry(fsVolOEName, fsVolObjType, volumeOE, newObjectFlags, false);
      diOEEnum.append(fsVolOE);

      return diOEEnum;
   }

   private ObjectEntryEnumeration getFSChildrenFromFSObjectEntry(ObjectEntry fsOE, String namePattern) throws SPIException
   {
      Object[] dfna = getDirOEAndFileName(fsOE);
      ObjectEntry federatedOE = (ObjectEntry) dfna[0];
      String parentFileName = (String) dfna[1];

   	String simpleServerNameDN;
   	JCContext fs_ctx;
   	String fsVolumeNameWColon;
   	
      if (federatedOE.getObjectType().getName().equalsIgnoreCase("Volume"))
      {
	      String[] sarr = this.getServerDNAndVolId(federatedOE);
	   	simpleServerNameDN = this.getSimpleServerNameFromServerDN(sarr[0]);
	   	fs_ctx = this.getFileSystemContext(sarr[0]);
	   	fsVolumeNameWColon = sarr[1]+":";
      }
      else	// the federated entry is the server
      {
	   	// For a server entry the volume is not known from the entry and is read out of the parent
	   	// file name instead.
	   	simpleServerNameDN = federatedOE.getName();
      	fs_ctx = this.getFileSystemContext(getUnrootedName(federatedOE));
	   	fsVolumeNameWColon = getVolumeNameWColon(parentFileName);
      }

		String actualfsSerVolName = "\\\\"+simpleServerNameDN+"\\"+fsVolumeNameWColon;

		// Assumes parentFileName begins with actualfsSerVolName; the prefix length is cut off
		// without checking, so a shorter name throws StringIndexOutOfBoundsException.
		String dirFileName = parentFileName.substring(actualfsSerVolName.length());
		NSFileObject parentnsfo = newNSFileObject(dirFileName);
   
      NSFileObject[] children_nsfoarr = getNSFileChildrenWithFSContext(fs_ctx, fsVolumeNameWColon, parentnsfo, namePattern );

      DefaultIndexedObjectEntryEnumeration diOEEnum = new DefaultIndexedObjectEntryEnumeration(null, shell);

      for(int ii=0; ii< children_nsfoarr.length; ii++)
      {
         NSFileObject tnsfo = children_nsfoarr[ii];
         String fullFileName = actualfsSerVolName+tnsfo.getName();
         int fileType = tnsfo.getType();
         
         long newObjectFlags = 0;
         ObjectType fileOT;
         // Any type other than 2, including 3 for not found, is listed as a file.
         if (fileType == 2 )
         {
            fileOT = this.getFSObjectType(2);
   		   newObjectFlags = 4L;
         }
         else
         {
            fileOT = this.getFSObjectType(3);
			if (tnsfo.isJunctionFile())
			{
			   newObjectFlags = 64L;
			}
         }
         
         ObjectEntry foe = new ObjectEntry(fullFileName, fileOT, federatedOE, newObjectFlags, true);

         diOEEnum.append(foe);
      }

      return diOEEnum;
   }

   private ObjectType fsVolumeObjectType = null;
   private ObjectType fsDirectoryObjectType = null;
   private ObjectType fsFileObjectType = null;
   
   // fsObjTypeId: 1 = volume, 2 = directory, 3 = file
   private ObjectType getFSObjectType(int fsObjTypeId)
   {
      ObjectType retObjType = null;
      
      switch (fsObjTypeId)
      {
         case 1:
            if (this.fsVolumeObjectType == null)
            {
               this.fsVolumeObjectType = new ObjectType("Netware Volume", this, true, null);
               this.fsVolumeObjectType.setIsFileSystem(true);
            }
            retObjType = this.fsVolumeObjectType;
            break;
         case 2:
            if (this.fsDirectoryObjectType == null)
            {
               this.fsDirectoryObjectType = new ObjectType("Directory", this, true, null);
               this.fsDirectoryObjectType.setIsFileSystem(true);
            }
            retObjType = this.fsDirectoryObjectType;
            break;
         case 3:
            if (this.fsFileObjectType == null)
            {
               // Files are the only file system type built with the third argument false.
               this.fsFileObjectType = new ObjectType("File", this, false, null);
               this.fsFileObjectType.setIsFileSystem(true);
            }
            retObjType = this.fsFileObjectType;
            break;
         default:
             retObjType = new ObjectType("Unknown", this, false, null);
      }
      
      return retObjType;
   }
   
   // if <fs> is in the name, return the name without it.
   private String[] parseFSFederatedParts(String nameToParse)
   {
		   /*
   		 return an array length 2 with string elements:
		      the rest of the string after the </fs> part (null if nothing follows),
		      or the original string if there was no well formed <fs> part
      		the string of the <fs> part, or null if there was none
		 */

      String[] rStrArr = new String[2];
   
		if (nameToParse.startsWith("<fs>"))
   	{
   		int fs_len = "<fs>".length();
   		int fnameStartIdx = fs_len;
   		int fnameEndIdx = nameToParse.indexOf("</fs>", fnameStartIdx);
   		
			// The extra 1 skips a separator after "</fs>" without checking what that character is.
			// For "<fs>x</fs>/a" the rest is "a"; for "<fs>x</fs>" the rest is null.
			int parsePoint = fnameEndIdx + "</fs>".length() + 1; // add 1 for / if there

   		// indexOf returns -1 when "</fs>" is absent, so parsePoint is meaningless unless this
   		// holds.
   		if (fnameEndIdx >= 0)
   		{
   			// well formed
   			if (parsePoint >= nameToParse.length())
   			{
   				rStrArr[0] = null;
   			}
   			else
   			{
				rStrArr[0] = nameToParse.substring(parsePoint);
   			}
			rStrArr[1] = nameToParse.substring(fnameStartIdx, fnameEndIdx);
   		}
   		else
   		{
   			rStrArr[0] = nameToParse; /* malformed name, does not end with </fs> */
   			rStrArr[1] = null;     
   		}
   	}
   	else
   	{
		rStrArr[0] = nameToParse;
		rStrArr[1] = null;			/* no <fs> part */
   	}
   	return rStrArr;
   }

   private String getSimpleServerNameFromServerDN(String fullServerName)
   {
	   int dotidx = 0;
	   int slen = fullServerName.length();
	   // Stops at the first unescaped dot; a backslash skips the next character so an escaped dot
	   // stays in the name. For "SRV1.ou.org" this yields "SRV1", and for "A\.B.org" it yields
	   // "A\.B".
	   while (dotidx < slen && fullServerName.charAt(dotidx) != '.')
	   {
		   if(fullServerName.charAt(dotidx) == '\\' ) dotidx++;
		   dotidx++;
	   }

	   return fullServerName.substring(0, dotidx);
   }
   
   
   public String[] getVolumesOnServer(ObjectEntry serverOE) throws SPIException
   {
      VolumesOnServerCallback volumesOnServerCB;
      
      try
      {

      	JCContext fs_ctx = getFileSystemContext(this.getUnrootedName(serverOE));
         volumesOnServerCB = new VolumesOnServerCallback();

      	NWFile.getVolumesOnServerToCB(fs_ctx, serverOE.getName(),	volumesOnServerCB);
      }
      catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "getVolumesOnServer");
		}
		
		
		ArrayList volarrlist = volumesOnServerCB.getVolumeNames();
		// An empty result still returns a zero-length array, never null.
		int vsfize = volarrlist.size();
		String[] vsfoa = new String[vsfize];
		if (vsfize > 0)
			vsfoa = (String[]) (String[]) volarrlist.toArray(vsfoa);

		return vsfoa;
   }

   public NSFileObject newNSFileObject(String name) throws SPIException
   {
      // name must be a backslashed path.
      NSFileObjectImpl nsfoi = new NSFileObjectImpl(name, 0);
      
      return nsfoi;
   }

   public NSFileObject newNSFileObject(String name, int type) throws SPIException
   {
      // name must be a backslashed path.
      NSFileObjectImpl nsfoi = new NSFileObjectImpl(name, type);
      
      return nsfoi;
   }   

	public NSFileRights newNSFileRights(int fileRights) throws SPIException
	{
		NSFileRightsImpl nsfri = new NSFileRightsImpl();
		
		nsfri.setRights(fileRights);
		
		return nsfri;
	}

	public NSFileRights newNSFileRights(ObjectAttribute rightsAttr) throws SPIException
	{
		if (rightsAttr == null || (rightsAttr.getAttributeDefinition().getSyntax() != NDSSyntax.SYN_INTEGER))
			throw this.nsSpiException.newException("spi20");
		// Only the first value of the attribute is read.
		LongValue lv = (LongValue) rightsAttr.getValueComponents().nextElement();
		Long rightsLongVal = lv.getLongValue(); // above checked for bad type
		// The rights are narrowed to a short; bits above the low 16 are dropped.
		short rawRights = rightsLongVal.shortValue();
		NSFileRightsImpl nsfri = new NSFileRightsImpl();
		try
		{
			nsfri.setRawFileRights(rawRights);									}
		catch (JCException jce)
		{
			throw this.resolveSPIException(jce, "newNSFileRights");
		}
		return nsfri;
	}	

	public NSFileTrustee newNSFileTrustee(String trusteeName, NSFileRights fileRights) throws SPIException        
	{

		NSFileTrusteeImpl nsfti = new NSFileTrusteeImpl(trusteeName, fileRights);
		
		return nsfti;
	}
	
	public NSFileObject[] getTrusteeNSFileList(ObjectEntry volumeOE, String trusteeName, boolean determineTrusteeRights, boolean determineFileType) throws SPIException
	{
		ScanTrusteePathsCallback scanTrusteeCB;

		try
		{
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeName = sarr[1];
			
			scanTrusteeCB = new ScanTrusteePathsCallback();

			JCContext fs_ctx = this.getFileSystemContext(serverNameDN);

			NWFile.scanTrusteePathsCB(fs_ctx,
				fsVolumeName,
				trusteeName,
				scanTrusteeCB);
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "getTrusteeNSFileList");
		}
		
		
		ArrayList fsarrlist = scanTrusteeCB.getTrusteesPaths();
		int nsfize = fsarrlist.size();
		NSFileObject[] nsfoa = new NSFileObject[nsfize];
		if (nsfize > 0)
		{
			nsfoa = (NSFileObject[]) (NSFileObject[]) fsarrlist.toArray(nsfoa);		
		}
		
		
		// Rights and types are resolved afterwards, one server call per path for rights, so large
		// trustee lists cost extra round trips.
		if (determineTrusteeRights)
		{
			for(int ii=0; ii<nsfize; ii++)
			{
				this.getNSFileTrustee(volumeOE, nsfoa[ii], trusteeName);
			}
		}
		
		if (determineFileType)
		{
			this.getNSFileObjectTypes(volumeOE, nsfoa);
		}
		
		return nsfoa;
	}

	public void getNSFileObjectType(ObjectEntry volumeOE, NSFileObject fileObject) throws SPIException
	{
		// resolves through the array version
		this.getNSFileObjectTypes(volumeOE, new NSFileObject[] {fileObject});
	}

	public void getNSFileObjectTypes(ObjectEntry volumeOE, NSFileObject[] nsfileobjectearr) throws SPIException
	{
		String[] sarr = this.getServerDNAndVolId(volumeOE);
		JCContext fs_ctx = this.getFileSystemContext(sarr[0]);
		
		String fsVolumeNameWColon = sarr[1]+":";
		this.getNSFileObjectTypesWithFSContext(fs_ctx, fsVolumeNameWColon, nsfileobjectearr);
	}

   
	private void getNSFileObjectTypesWithFSContext(JCContext fs_ctx, String fsVolumeNameWColon, NSFileObject[] nsfileobjectearr) throws SPIException
	{
		/*
			must pass the fs_ctx related to this general volume
			
			fsVolumeNameWColon = volume name + : ie SYS:
	         
         the dirname in the nsfileobjectearr should be the dir the file is in and the basename should be just the files name
	    */

		if (nsfileobjectearr == null)
		{
			throw this.nsSpiException.newException("spi22");
		}
		
		for (int ii=0; ii<nsfileobjectearr.length; ii++)
		{
			// Only NSFileObjectImpl carries the directory and base name split this needs; any
			// other implementation, like a null array, throws spi22.
			if (! (nsfileobjectearr[ii] instanceof NSFileObjectImpl))
			{
				throw this.nsSpiException.newException("spi22");
			}
			
			NSFileObjectImpl nsfoi = (NSFileObjectImpl) nsfileobjectearr[ii];
			String[] dirFileArr = nsfoi.getDirNameBaseNameBackslashed();
			try
			{
				// The volume prefix is joined straight onto the directory part, so the directory
				// must not start with a separator the server rejects.
				NWFileEntryInfo fileei = NWFile.searchForEntry(fs_ctx, fsVolumeNameWColon+dirFileArr[0], dirFileArr[1], 4);
				// Flag bit 4 in the search result marks a directory.
				if ((fileei.flags & 4) == 4)
				{
					nsfoi.setType(2);
				}
				else
				{
					// an empty name is the volume root
					if (nsfoi.getName().length()==0)
					{
						nsfoi.setType(2);
					}
					else
					{
						nsfoi.setType(1);
						
						// check file for junction attribute
						if ((fileei.attributes & 0x200000L) == 2097152L)
						{
							nsfoi.setJunctionFile(true);
						}
					}
				}
			}
			catch(JCException jce)
			{
				// Error -255 is taken as not found and sets type 3 instead of failing; other
				// errors abort the whole array, leaving earlier entries already typed.
				if (jce.getErrorCode() == -255)
				{
					// it was not found
					nsfoi.setType(3);
				}
				else
				{
					throw this.resolveSPIException(jce, "getNSFileObjectTypes");
				}
			}
	    }
	}

	public void addNSFileTrustee(ObjectEntry volumeOE, NSFileObject fileObject, NSFileTrustee trusteeObject, int retryCount) throws SPIException
	{
		JCContext fs_ctx = null;
		
      String fileNameBackslashed = fileObject.getNameBackslashed();

      // A negative count acts as zero: one attempt, no retries.
      if (retryCount < 0)
         retryCount = 0;
         
      try
		{
			String trusteeName = trusteeObject.getTrusteeName();
			NSFileRights fileRights = trusteeObject.getFileRights();

			if (! (fileRights instanceof NSFileRightsImpl) )
			{
				throw this.nsSpiException.newException("spi21");
			}
			
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeNameWColon = sarr[1]+":";
			
			fs_ctx = this.getFileSystemContext(serverNameDN);

			NWFileTrustee[] trusteeArray = new NWFileTrustee[1];
			short rawRights = ((NSFileRightsImpl)fileRights).getRawFileRights();
			trusteeArray[0] = new NWFileTrustee(trusteeName, rawRights);

         boolean completedTrustee = false;
         while (! completedTrustee)
         {
            try
   			{
   				// Attempts total retryCount plus one.
   				NWFile.addTrustees(fs_ctx, 
                   fsVolumeNameWColon+fileNameBackslashed,	(short) 0, trusteeArray);
                   
               completedTrustee = true;
            }
            catch(JCException jce)
            {
               // -601: retry after a pause while retries remain
               if (jce.getErrorCode() == -601)
               {
                  if (retryCount > 0)
                  {
                     retryCount--;
                     
                     try
                     {
                        Thread.sleep(2000);
                     }
                     catch (Exception ex)
                     {
                     }
                  }
                  else
                  {
                     throw jce;
                  }
               }
               else
               {
                  throw jce;
               }
            }
         }
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "addNSFileTrustee");
		}
	}

	public void deleteNSFileTrustee(ObjectEntry volumeOE, NSFileObject fileObject, String trusteeName) throws SPIException
	{
		JCContext fs_ctx = null;
		
      String fileNameBackslashed = fileObject.getNameBackslashed();
      try
		{
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeNameWColon = sarr[1]+":";
			
			fs_ctx = this.getFileSystemContext(serverNameDN);

			NWFileTrustee[] trusteeArray = new NWFileTrustee[1];
			// Rights are irrelevant when deleting, so 0 is passed.
			trusteeArray[0] = new NWFileTrustee(trusteeName, (short) 0);

			NWFile.deleteTrustees(fs_ctx, 
               fsVolumeNameWColon+fileNameBackslashed,	trusteeArray);
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "deleteNSFileTrustee");
		}
	}

   public void createNSFileObject(ObjectEntry volumeOE, NSFileObject fileObject) throws SPIException
   {
		JCContext fs_ctx = null;
		
      String fileNameBackslashed = fileObject.getNameBackslashed();
      
      // paths and NSFileObject are full path backslashed...  with no trailing slash.
      
          
      int fileType = fileObject.getType();
      int createAttr;
      short accessRights;
      // Type 1 creates a file and type 2 a directory, with attribute 16 and the wider rights mask;
      // any other type, including the unset 0, throws spi23 before any server call.
      if (fileType == 1)
      {
         createAttr = 0;
         accessRights = 3;
      }
      else if (fileType == 2)
      {
         createAttr = 16;
         accessRights = 251;
      }
      else
      {
	      throw this.nsSpiException.newException("spi23");
      }
 
      try
		{
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeNameWColon = sarr[1]+":";
			
			fs_ctx = this.getFileSystemContext(serverNameDN);
         // The name must be a full backslashed path with no trailing separator, joined directly
         // after "VOL:".
         int fileHandle = NWFile.open(fs_ctx, fsVolumeNameWColon+fileNameBackslashed, (byte) 8, (short) 0, createAttr, accessRights);

         // Only a file's handle is closed here; the handle opened for a directory is not closed.
         if (fileType == 1)
         {
            NWFile.close(fs_ctx, fileHandle);
         }
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "createNSFileObject");
		}
   }

}
