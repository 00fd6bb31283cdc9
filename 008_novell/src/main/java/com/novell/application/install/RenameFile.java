package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.StreamMetaData;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;

/**
 * RenameFile holds exactly one InstallFile child and copies it to the target location under
 * destinationFileName. dbValidate rejects any other child shape.
 */
public class RenameFile extends InstallContainer implements Serializable
{
	static final long serialVersionUID = 2241466686161552049L;

	/**
	 * Bit indexes into fileFlags. preWrite packs the set into a long, so indexes must stay below
	 * 64.
	 */
	private static final int USER_CONFIGURABLE = 0;
	private static final int DELETEABLE = 1;
	private static final int MODIFIED = 2;
	private static final int READABLE = 3;
	private static final int WRITEABLE = 4;
	private static final int SHAREABLE = 5;

	/**
	 * Values of InstallFile.getAttributeLocation that choose where nodeAddCustom takes the copied
	 * file's attributes from. Any other value is treated as SAME_AS_SOURCE.
	 */
	private static final int ABSOLUTE = 0;
	private static final int SAME_AS_SOURCE = 1;
	private static final int LOCATION_DEPENDENT = 2;
	private static final int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;
	
	private String destinationFileName;
	/**
	 * A transient field's initializer does not run on deserialization, so fileFlags is null until
	 * postRead rebuilds it from longFileFlags.
	 */
	private transient BitSet fileFlags = new BitSet();	// Do not serialize
	private long longFileFlags;							// For serialization
	
	private static ClassInfo[] attributeList = null;
	/**
	 * Builds the shared attribute table on first use. These entries are indexed after all
	 * superclass attributes.
	 */
	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if ( attributeList == null )
		{		
			// Initialize attributeList with this classes data
			BitSet fileFlagsConstraint = new BitSet();
			fileFlagsConstraint.set(3);

			attributeList = new ClassInfo[2];
			attributeList[0] = new ClassInfo("destinationFileName", Class.forName("java.lang.String"), null, null);
			attributeList[1] = new ClassInfo("fileFlags", Class.forName("java.util.BitSet"), "USER_CONFIGURABLE,DELETEABLE,MODIFIED", null);
		}
	}
	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}
	/**
	 * The first superAttributeCount indexes go to the superclass and the next attributeList.length
	 * map here. With 5 superclass attributes, index 6 returns attributeList[1]. Any higher index
	 * returns null.
	 */
	public ClassInfoProxy getAttrItem( int index) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int superAttributeCount = super.getAttrCount();
		if ( index < superAttributeCount )			
			return super.getAttrItem(index);	
		else if ( index < ( superAttributeCount + attributeList.length ) )
			return attributeList[index - superAttributeCount];	
		else
			return null;
	}
	/**
	 * Own attributes are searched first, so a name listed here hides a superclass attribute of the
	 * same name.
	 */
	public ClassInfoProxy getAttrItem( String attributeName) throws ClassNotFoundException
	{
		ClassInfoProxy ret = null;
		checkAndInitAttributeList();
		
		for ( int i = 0; i < attributeList.length; i++ )
			if ( attributeList[i].getName().equals(attributeName) )
			{
				ret = attributeList[i];
				break;
			}
			
		if ( ret == null )
			ret = super.getAttrItem(attributeName);

		return ret;
	}
	/**
	 * value must be a String or BitSet to match the name, or the cast throws ClassCastException.
	 * The BitSet is stored by reference, so later changes by the caller show up in this object's
	 * flags.
	 */
	public void setAttribute( String attributeName, Object value)
	{
		if ( attributeName.equals("destinationFileName") )
			destinationFileName = (String)value;
		else if ( attributeName.equals("fileFlags") )
			fileFlags = (BitSet)value;
		else
			super.setAttribute(attributeName, value);
	}
	public Object getAttribute( String attributeName)
	{
		Object attributeValue = null;
		
		if ( attributeName.equals("destinationFileName") )
			attributeValue = destinationFileName;
		else if ( attributeName.equals("fileFlags") )
			attributeValue = fileFlags;
		else
			attributeValue = super.getAttribute(attributeName);
		
		return attributeValue;
	}
	/**
	 * Must run after deserialization and before any flag accessor. Until then fileFlags is null
	 * and every flag call would throw.
	 */
	public void postRead()
	{
		super.postRead();
		fileFlags = ClassInfo.convertLongToBitSet(longFileFlags);
	}
	/**
	 * Flag changes made after this call are not in the serialized form.
	 */
	public void preWrite()
	{
		super.preWrite();
		longFileFlags = ClassInfo.convertBitSetToLong(fileFlags);
	}
	
	/**
	 * Default constructor.  
	 */
	public RenameFile()
	{
	}
	/**
	 * Gets the filename this file is to be renamed to at the final destination.  Example: newname.dat
	 * @return Destination filename
	 */
	public String getDestinationFileName()
	{
		return destinationFileName;
	}
	/**
	 * Sets the filename this file is to be renamed to at the final destination.  Example: newname.dat
	 * @param destinationFileName Destination filename
	 */
	public void setDestinationFileName(String destinationFileName)
	{
		this.destinationFileName = destinationFileName;
	}
	/**
	 * Sets the flag indicating if the user can change this files destinatation name.  
	 */
	public void setUserConfigurable()
	{
		fileFlags.set(USER_CONFIGURABLE);
	}
	/**
	 * Clears the flag indicating if the user can change this files destinatation name.  
	 */
	public void unSetUserConfigurable()
	{
		fileFlags.clear(USER_CONFIGURABLE);
	}
	/**
	 * Tests the flag indicating if the user can change this files destinatation name.
	 * @return true if the file is user configurable
	 */
	public boolean userConfigurable()
	{
		return fileFlags.get(USER_CONFIGURABLE);
	}
	/**
	 * Sets the flag indicating if this file can be deleted.
	 */
	public void setDeleteable()
	{
		fileFlags.set(DELETEABLE);
	}
	/**
	 * Clears the flag indicating if this file can be deleted.
	 */
	public void unSetDeleteable()
	{
		fileFlags.clear(DELETEABLE);
	}
	/**
	 * Tests the flag indicating if this file can be deleted.
	 * @return true if the file is deleteable
	 */
	public boolean deleteable()
	{
		return fileFlags.get(DELETEABLE);
	}
	/**
	 * Sets the flag indicating if this file has been modified.
	 */
	public void setModified()
	{
		fileFlags.set(MODIFIED);
	}
	/**
	 * Clears the flag indicating if this file has been modified.
	 */
	public void unSetModified()
	{
		fileFlags.clear(MODIFIED);
	}
	/**
	 * Tests the flag indicating if this file has been modified.
	 * @return true if the file has been modified
	 */
	public boolean modified()
	{
		return fileFlags.get(MODIFIED);
	}
	/**
	 * Sets the flag indicating if this file is readable.
	 */
	public void setReadable()
	{
		fileFlags.set(READABLE);
	}
	/**
	 * Clears the flag indicating if this file is readable.
	 */
	public void unSetReadable()
	{
		fileFlags.clear(READABLE);
	}
	/**
	 * Tests the flag indicating if this file is readable.
	 * @return true if the file is readable
	 */
	public boolean readable()
	{
		return fileFlags.get(READABLE);
	}
	/**
	 * Sets the flag indicating if this file is writeable.
	 */
	public void setWriteable()
	{
		fileFlags.set(WRITEABLE);
	}
	/**
	 * Clears the flag indicating if this file is writeable.
	 */
	public void unSetWriteable()
	{
		fileFlags.clear(WRITEABLE);
	}
	/**
	 * Tests the flag indicating if this file is writeable.
	 * @return true if the file is writeable
	 */
	public boolean writeable()
	{
		return fileFlags.get(WRITEABLE);
	}
	/**
	 * Sets the flag indicating if this file can be shared.
	 */
	public void setShareable()
	{
		fileFlags.set(SHAREABLE);
	}
	/**
	 * Clears the flag indicating if this file can be shared.
	 */
	public void unSetShareable()
	{
		fileFlags.clear(SHAREABLE);
	}
	/**
	 * Tests the flag indicating if this file can be shared.
	 * @return true if the file is shareable
	 */
	public boolean shareable()
	{
		return fileFlags.get(SHAREABLE);
	}
	/**
	 * Renames a file during the actual installation.
	 *<p>
	 * <i>Overrides:</i>
	 * <br>nodeAdd in class InstallContainer
	 * <p> 
	 * @param userType user type used for deciding what files to be installed
	 * @param beProxy fixup object proxy
	 * @param targetNode parent node of this node in the temporary tree
	 * @param targetLocation target location used for deciding where to install
	 * @return integer return code sent directly to the profile layer; 2 if the file is not
	 * to be installed or is already installed
	 * @throws ProfileException if the child file object cannot be cloned
	 */
	public int nodeAdd( byte userType, InstallLocationProxy targetLocation, InstallNodeProxy targetNode,
						InstallNodeProxy beProxy, InstallNodeProxy[] clonedChildren)
						throws ProfileException, InstallException
	{
		// Child 0 must be an InstallFile, or the cast throws ClassCastException.
		InstallFile sourceFileObject = (InstallFile) getChild(0);
		InstallNodeLocationPair pair = null;
		InstallNodeProxy clone;
		// One-slot out parameter. getDestinationNode stores the location of an existing file in
		// slot 0, or leaves it null.
		InstallLocationProxy[] outDestinationLocation = new InstallLocationProxy[1];
		
		try
		{
			// When the node is not flagged for this location or is already installed there, only
			// the fixup is written. Nothing is cloned or copied, and 2 goes back to the profile
			// layer.
			if ( !installFlag(targetLocation) || installed(targetLocation) )
			{
				beFixup( beProxy, targetLocation);
				return 2;
			}

			// Validate the source location
			InstallLocationProxy sourceLocation = sourceFileObject.getSourceLocation(false);
			if (sourceLocation != null)
				sourceLocation.validate();

			// Temp tree objects
			clone = (InstallNodeProxy) sourceFileObject.clone();		
			// Reparent to make temp tree
			clonedChildren[0] = clone;
			addRelationship( beProxy, clone, null);
					
			// Determine existence of existing file
			InstallNodeProxy oldFileObject = getDestinationNode( targetLocation, outDestinationLocation);

			// An existing file's location wins. Otherwise the first configured destination is
			// cloned, so the clone does not share that location object with this node.
			if ( getDestinationLocationCnt(false) > 0 ) 
			{
				InstallLocationProxy destLocation;
				if ( outDestinationLocation[0] != null ) 
				{
					destLocation = outDestinationLocation[0];
				} else 
				{
					destLocation = 
						(InstallLocationProxy) getDestinationLocation(0).clone();
				}
				clone.setDestinationLocation( destLocation );
			}				
	
			// Update temp object tree
			clone.setName(getDisplayName());
			// This runs before nodeAddCustom copies the file. An InstallException from the copy
			// therefore leaves this location already marked installed.
			setInstalled(targetLocation);

			if ( oldFileObject != null)
			{
				// Construct fixup object
				pair = 
					new InstallNodeLocationPair( oldFileObject, targetLocation);
			} 

			// Every parent of the old installed object except beProxy is moved onto the clone.
			// beProxy already got the clone above, so its link to the old object is only removed.
			if ( pair != null)
			{
				// Softlink reparenting
				for ( int i = (int) pair.node.getParentCnt() - 1; i >= 0; --i)
				{
					InstallNodeProxy parentNode = pair.node.getParent(i);
					if ( parentNode != beProxy)	// s/b beNode from prev node tree
					{
						removeRelationship( parentNode, pair.node);
						addRelationship( parentNode, clone, null);
					} else
						removeRelationship( parentNode, pair.node);
				}
		
				// Remove old object
				if ( pair.node.nodeRemove( userType, outDestinationLocation[0]) == 1)
				{
				}
				
				// Write fixup object for old object (following merge)
				Driver.getInstance().getInstalledProfile().storeObjects();
			}
	
		} catch (CloneNotSupportedException e)
		{
			throw new ProfileException();
		}

		// The copy runs first. The clone is attached to the installed profile only if the copy
		// does not throw.
		int retCode = nodeAddCustom(targetLocation);
		clone.setProfile(Driver.getInstance().getInstalledProfile());
		return retCode;
	}
	/**
	 * Renames a file during the <i>actual</i> installation. 
	 *<p>
	 * <i>Overrides:</i>
	 * <br>nodeAddCustom in class InstallNodeProxy
	 * <p> 
	 * @param targetLocation target location
	 * @return integer return code sent directly to the profile layer.
	 * @throws InstallException
	 */
	public int nodeAddCustom(InstallLocationProxy targetLocation)
		throws InstallException
	{
		InstallFile sourceObject = (InstallFile) getChild(0);
		
		CopyEngine copyEngine = new CopyEngine();
		
		String sourceFileName = sourceObject.getSourceFileName();
		FileLocation sourceFLoc = sourceObject.getSourceLocation(true).getFileLocation();
		String destinationFileName = getDestinationFileName();
		FileLocation destFLoc = targetLocation.getFileLocation();
		long finalByteCount = sourceObject.getFinalSize();
		InstallStatus installStatus = Driver.getInstance().getStatus(); 
		sourceObject.getFileAttributes(targetLocation);
		Date fileDate = sourceObject.getDate();
		BitSet streamFlags;		
		
		// fileDate from getDate above stays in use unless the SAME_AS_SOURCE branch reads a stream
		// date.
		int attributeLocation = sourceObject.getAttributeLocation();
		switch (attributeLocation)
		{
			// Attributes come from the target location, not from the file.
			case LOCATION_DEPENDENT:
				streamFlags = targetLocation.getFileAttributes();
				break;
			// This node's own fileFlags are used as given.
			case ABSOLUTE:
				streamFlags = fileFlags;
				break;
			// The stream is opened only so its metadata can be read, then closed. On IOException
			// the flags fall back to fileFlags, and the date already read from the InstallFile is
			// kept.
			case SAME_AS_SOURCE:
			default:
				try
				{
					InputStream expandedStream = sourceFLoc.getInputStream(sourceFileName);
					StreamMetaData metaData = sourceFLoc.getStreamMetaData(sourceFileName);
					
					streamFlags = metaData.getStreamAttributes();
					fileDate = metaData.getStreamDateAndTime();
							
					expandedStream.close();
				} catch (IOException e)
				{
					streamFlags = fileFlags;
				}
				break;
		}

		// The copy's return code becomes the return code of nodeAdd.
		return (copyEngine.copy( 
			sourceFLoc,	destFLoc, sourceFileName, destinationFileName, finalByteCount, 
			installStatus, fileDate, streamFlags, this ) );
			
	}
	private void doLog(InstallLog log, String messageId, String messageString)
	{
		PropertiesMsgFile mf = new PropertiesMsgFile();
		Object[] messageArgs = new Object[1];
		// getIDName fills placeholder %0 of the message.
		messageArgs[0] = getIDName();
		String s = mf.getMessage(messageId, messageString, messageArgs);
		log.writeLogFile(this, 1, 4, 3, s); 
	}
	/**
	 * Checks that the object was properly initialized.
	 *<p>
	 * <i>Overrides:</i>
	 * <br>dbValidate in class InstallContainer
	 * <p>
	 * @param log log file
	 * @return true if the object was properly initialized
	 */
	public boolean dbValidate(InstallLog log)
	{
		// The superclass result is kept, so the checks below still run and log even when the
		// superclass fails.
		boolean tmp = super.dbValidate(log);
		boolean ret = true;

		if(!checkForLocations(log))
			ret = false;
		
		// Begin validation for the RenameFile object
		if (getDestinationFileName() == null || getDestinationFileName().equals("")) 
		{
			ret = false;
			doLog(log, "RenameFile.NoDestinationFileName", "Object ID %0 of class RenameFile has no destination file name.");
		}	
		// Exactly one child is allowed. It must be an InstallFile with no children of its own.
		if (getChildCnt() != 1)
			ret = false;
		else
		{
			InstallNodeProxy node = getChild(0);
			if ( ! (node instanceof InstallFile) )
				ret = false;	

			if ( node.getChildCnt() !=0)
				ret = false;
		}
		// End validation for the RenameFile object

		if(tmp != true || ret != true)
			ret = false;

		return ret;
	}
	private void readObject(ObjectInputStream read) throws IOException, ClassNotFoundException, ProfileException
	{
		read.defaultReadObject();
	}
	
}
