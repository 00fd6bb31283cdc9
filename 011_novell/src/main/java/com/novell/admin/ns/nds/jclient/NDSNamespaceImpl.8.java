package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCStreamValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace
{
  private String currentTree = null;
  private static final String SEP_STRING;
  private boolean specialModeExists = false;
  private int accessConfidenceUseCount = 0;
  private boolean disableDereferenceMode = false;

    //this class allows multiple values to be returned from the help function below.
    static class ServerAndIpInfo
    {
      String ipAddress = null;
      int ipPort = 0;
      SPIException ipSPIExcept = null;
      String serverDN = null;
      SPIException dnSPIExcept = null;

      public ServerAndIpInfo() {}
    }

    //setAuxAttribute is based on setAttribute.  Unlike setAttribute, there is no need
    //to special case streams since they cannot be used as aux class attributes.
    private synchronized void setAuxAttribute(NSObject obj,
                                          Vector mandAttribVec)
                                          throws SPIException
    {
      String treeName = obj.getObjectEntry().getRoot().getName();  //needed for processing DN attribute type
      Vector modItems = new Vector();  
      ObjectAttribute objAttr = obj.getAttribute("Object Class");
      ObjectAttribute attrValToDelete =
              new ObjectAttribute(objAttr.getAttributeDefinition());
      ObjectAttribute attrValToAdd =
              new ObjectAttribute(objAttr.getAttributeDefinition());
      getModifiedAttributeValues(objAttr, attrValToAdd, attrValToDelete,false);
  
      // Without new object classes nothing is written, and the mandatory attributes in
      // mandAttribVec are not sent or reset either.
      if (attrValToAdd.getComponentCount() == 0) return;
      // Only added classes are sent with mode 2; removed object class values collected in
      // attrValToDelete are ignored.
      modItems = convertToJCValue(attrValToAdd,2,treeName);
      // The local change tracking is reset before the directory write, so a failing write still
      // leaves the attribute marked as unmodified.
      objAttr.clearAddedAttributeValues();
      objAttr.clearDeletedAttributeValues();
      objAttr.resetBeginningAttributeValues();
      obj.clearModifiedAttribute(objAttr.getName());
      // Mandatory attributes of the new classes go in the same modifyEntries call as the class
      // addition, so the entry never holds the class without them.
      for (int i = 0; i < mandAttribVec.size(); i++)
      {
        objAttr = obj.getAttribute((String)mandAttribVec.elementAt(i));
        Vector mandAttr = null;
        mandAttr = convertToJCValue(objAttr,2,treeName);
        for (int j = 0; mandAttr != null && j < mandAttr.size(); j++) 
        {
            modItems.addElement(mandAttr.elementAt(j));
        }
        objAttr.clearAddedAttributeValues();
        objAttr.clearDeletedAttributeValues();
        objAttr.resetBeginningAttributeValues();
        obj.clearModifiedAttribute(objAttr.getName());
      }
  
      if (null != modItems) 
      {
          JCContext ctx = null;
          try 
          {
            ctx = getContext(obj.getObjectEntry(), 68);
            modifyEntries(ctx, modItems);
          } 
          catch (Exception x) 
          {
            // Every failure, including from getting the context, is turned into an SPIException;
            // the context is freed either way.
            throw resolveSPIException(x, "");
          } 
          finally 
          {
            if (ctx != null) 
            {
                ctx.free();
            }
          }
      }
    }
    
    private void setAttribute(ObjectEntry obj,
                              ObjectAttribute objAttr,
                              int modifyMode)
                              throws SPIException
    {
      setAttributeImpl(obj, objAttr, modifyMode, null);
    }
    
    private synchronized void setAttributeImpl(ObjectEntry obj,
                              ObjectAttribute objAttr,
                              int modifyMode,
                              ObjectEntry serverOE)
                              throws SPIException
    {
      Vector attr = null;
      String treeName = obj.getRoot().getName();  //needed for processing DN attribute type
  
      if (modifyMode == 5)
      {
        ObjectAttribute attrValToDelete =
                new ObjectAttribute(objAttr.getAttributeDefinition());
        ObjectAttribute attrValToAdd =
                new ObjectAttribute(objAttr.getAttributeDefinition());
        getModifiedAttributeValues(objAttr, attrValToAdd, attrValToDelete, false);

        // Nothing was added, deleted or modified, so no directory call is made.
        if (attrValToDelete.getComponentCount() == 0 && 
            attrValToAdd.getComponentCount() == 0) return;

        if (attrValToDelete.getComponentCount() > 0)
        {
          //the case in which we're deleting a stream (and then possibly adding one for that same value)
          if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
          {
            // A stream delete with no matching add is done at once here; with an add, the replace
            // in addStreamValue clears the old value, so no separate delete is issued.
            if (attrValToAdd.getComponentCount() == 0)
              deleteStreamValue(obj, objAttr, serverOE);
            //else fall through to stream addition code below...
          }
          else
          {
            // Old values, including the old side of modified values, are converted with mode 7.
            attr = convertToJCValue(attrValToDelete,7,treeName);
          }
        }
        // Stream syntax values go through addStreamValue and leave addAttr null, so for streams
        // attr stays null and no modifyEntries call follows.
        if (attrValToAdd.getComponentCount() > 0)
        {
          Vector addAttr = null;
          if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
          {
            if (attrValToDelete.getComponentCount() == 0)
              addStreamValue(obj, objAttr, 0, serverOE);
            else  //we're deleting and adding a stream...
              addStreamValue(obj, objAttr, 5, serverOE);
          }
          else if (objAttr.getAttributeDefinition().isSingleValued())
            addAttr = convertToJCValue(attrValToAdd,5,treeName);
          else 
            addAttr = convertToJCValue(attrValToAdd,2,treeName);
          
          // Delete items come first in the vector, so on the same value the removal runs before
          // the addition.
          if (null == attr) attr = addAttr;
          else if (null != addAttr)
          {
            for (int i = 0; i < addAttr.size(); i++)
            {
              attr.addElement(addAttr.elementAt(i));  //redundancies should be okay...
            }
          }
        }
      }
      else //any other modify mode
      {
        if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
        {
          addStreamValue(obj, objAttr, 0, serverOE);
        }
        else
          attr = convertToJCValue(objAttr,modifyMode,treeName);
      }

      if (null != attr) 
      {
          JCContext ctx = null;
          try 
          {
            if (serverOE == null)
              ctx = getContext(obj, 68);
            else
              ctx = getContext(obj, 68, serverOE);
            modifyEntries(ctx, attr);
          } 
          catch (Exception x) 
          {
            throw resolveSPIException(x, "");
          } 
          finally 
          {
            if (ctx != null) 
            {
                ctx.free();
            }
          }
      }
    }

    private synchronized void deleteAttributeImpl(ObjectEntry obj,
                                    String attrName,
                                    ObjectEntry serverOE)
                                    throws SPIException
    {
      JCContext ctx = null;
      try 
      {
        if (serverOE == null)
          ctx = getContext(obj, 68);
        else
          ctx = getContext(obj, 68, serverOE);
        try
        {
          // On a JCException the removal is retried once through secureRetryRemoveAttribute on the
          // same context.
          JClient.removeAttribute(ctx,attrName);
        }
        catch (JCException jce)
        {
          secureRetryRemoveAttribute(ctx,jce,attrName);
        }
      }
      catch (Exception x) 
      {
        throw resolveSPIException(x, "");
      } 
      finally 
      {
        if (ctx != null) 
        {
            ctx.free();
        }
      }
    }
    /*
        Determines which attribute values should be added and deleted from the
        directory back-end for an instance of ObjectAttribute in support
        of the setAuxAttribute and setAttribute operations.
        A modified value counts as both an added (new value) and a deleted (old value) one.

        @param objAttr object attribute to process to match the directory back-end

        @param attrAddValues object attribute that receives the attribute values to add.

        @param attrRemoveValues object attribute that receives the attribute values to delete.

        @param isNaming if true, modifications of the first beginning value are skipped.
    */
    private void getModifiedAttributeValues(ObjectAttribute objAttr,
                                            ObjectAttribute attrAddValues,
                                            ObjectAttribute attrRemoveValues,
                                            boolean isNaming)
    {
      // process modified values
      ObjectAttribute.ModifyValue[] modifiedValues = objAttr.getModifiedComponents();

      if (isNaming)
      {
        // in the naming case, only modify value which is really intended to modify
        Vector aVec = new Vector();
        for (int i =0; i < modifiedValues.length; i++)
        {
          // With isNaming, any change whose old value equals the first beginning value is dropped;
          // getBeginningComponents() must not be empty here.
          if (!modifiedValues[i].getOldValue().equals(objAttr.getBeginningComponents()[0]))
          {
            aVec.addElement(modifiedValues[i]);
          }
        }
        modifiedValues = new ObjectAttribute.ModifyValue[aVec.size()];
        aVec.copyInto(modifiedValues);
      }

      // process the added values
      ValueComponent[] addValues = objAttr.getAddedComponents();
      Vector bVec = new Vector();
      for (int i = 0; i < addValues.length; i++)
      {
        bVec.addElement(addValues[i]);
      }
      for (int i = 0; i < modifiedValues.length; i++)
      {
        bVec.addElement(modifiedValues[i].getNewValue());
      }
      if (!bVec.isEmpty())
      {
        addValues = new ValueComponent[bVec.size()];
        bVec.copyInto(addValues);
        try
        {
          attrAddValues.addComponents(addValues);
        }
        catch (NamespaceException x) {}
      }

      // process the removed values
      ValueComponent[] removeValues = objAttr.getDeletedComponents();
      Vector cVec = new Vector();
      for (int i = 0; i < removeValues.length; i++)
      {
        cVec.addElement(removeValues[i]);
      }
      for (int i = 0; i < modifiedValues.length; i++)
      {
        cVec.addElement(modifiedValues[i].getOldValue());
      }
      if (!cVec.isEmpty())
      {
        removeValues = new ValueComponent[cVec.size()];
        cVec.copyInto(removeValues);
        try
        {
          attrRemoveValues.addComponents(removeValues);
        }
        catch (NamespaceException x) {}
      }
    }

    // get the naming attribute for a passed object entry
    private String[] getNamingAttributesForObject(ObjectEntry entry)
        throws SPIException, NamespaceException
    {
      Vector namingAttrVec = new Vector();

      ClassDefinition classDef =
               getClassDefinition(entry, entry.getObjectType().getName());
      AttributeDefinition[] namingAtributes = classDef.getNamingAttributes();

      for (int i = 0; i < namingAtributes.length; i++)
      {
        // only mandatory attribute is qualified to be a naming attribute
        if (classDef.isAttributeMandatory(namingAtributes[i].getName()) &&
            !namingAttrVec.contains(namingAtributes[i].getName()) )
        {
          namingAttrVec.addElement(namingAtributes[i].getName());
        }
      }
      // no mandatory naming attribute: use the ones whose first value equals the entry name
      if (namingAttrVec.isEmpty())
      {
        NSObject nsobject = getDetails(entry);
        for (int i = 0; i < namingAtributes.length; i++)
        {
          if (!namingAttrVec.contains(namingAtributes[i].getName()) )
          {
            ObjectAttribute namingAttr =
               nsobject.getAttribute(namingAtributes[i].getName());
            if (namingAttr != null &&
                (namingAttr.getValueComponents()).nextElement().
                toString().equals(entry.getName()))
            {
              namingAttrVec.addElement(namingAtributes[i].getName());
            }
          }
        }
      }
      String[] namingAttrs = new String[namingAttrVec.size()];
      namingAttrVec.copyInto(namingAttrs);
      return namingAttrs;
    }

    private void addStreamValue(ObjectEntry oe,
                                ObjectAttribute objAttr,
                                int modifyMode,
                                ObjectEntry serverOE)
                                throws SPIException
    {
      //Call JClient.modifyEntry passing it an array with the stream value(s).
      //Then call openstream, write stream, and closestream.
      JCContext ctx = null;
      try 
      {
        String attributeName = objAttr.getAttributeDefinition().getName();
        Enumeration valueSet = objAttr.getValueComponents();

        while (valueSet.hasMoreElements())
        {
          InputStream inStream = ((StreamValue)valueSet.nextElement()).getValue();
          // The buffer is sized from available() and filled with a single read, so the stream is
          // taken to be fully buffered; a short read leaves trailing zero bytes.
          byte buffer[] = new byte[inStream.available()];

          inStream.read(buffer);

          // A new context is obtained for every value but only the last one is freed in the
          // finally block.
          if (serverOE == null)
            ctx = getContext(oe, 68);
          else
            ctx = getContext(oe, 68, serverOE);

          // A replace first clears every stream value (mode 1) and then adds an empty stream value
          // (mode 0) in one modifyEntry call; the content is written afterwards by
          // writeActualStreamBuffer.
          if (modifyMode == 5)  //streamReplaceCode
          {
            //Create a clear-values stream value (mode 1).
            JCValue clearValue = new JCStreamValue(attributeName,
                                               1,
                                               0,
                                               new JCTimestamp());

            //Create a JCStreamValue with mode 0 and length 0:
            JCValue streamValue = new JCStreamValue(attributeName,
                                                  0,
                                                  0,
                                                  new JCTimestamp());

            //Call JClient.modifyEntry with both these JCValues in an array.
            JCValue[] modItemArray = {clearValue, streamValue};
            try
            {
              JClient.modifyEntry(ctx,modItemArray);
            }
            catch (JCException jce)
            {
              secureRetryModify(ctx,jce,modItemArray);
            }
          }
          else //any other mode is passed on as is
          {
            JCValue streamValue = new JCStreamValue(attributeName,
                                              modifyMode,
                                              0,
                                              new JCTimestamp());
            JCValue[] modItemArray = {streamValue};
            try
            {
              JClient.modifyEntry(ctx,modItemArray);
            }
            catch (JCException jce)
            {
              secureRetryModify(ctx,jce,modItemArray);
            }
          }
          // The stream content can only be written after modifyEntry has created the stream value,
          // so this call must stay after it.
          writeActualStreamBuffer(ctx,attributeName,buffer);
        }
      }
      catch (Exception x) 
      {
        throw resolveSPIException(x, "");
      } 
      finally 
      {
        if (ctx != null) 
        {
            ctx.free();
        }
      }
    }
    
    private void writeActualStreamBuffer(JCContext ctx,
                                         String attributeName,
                                         byte[] buffer)
                                         throws JCException,
                                                SPIException
    {
      boolean updated = false;
      int lcount = 0;

      // The whole open/write/close sequence is repeated on a retryable error, so the buffer is
      // written again from offset 0 each time.
      while (!updated)
      {
        try
        {
          try
          {
            JClient.openStream(ctx,attributeName,2);
          }
          catch (JCException jce)
          {
            secureRetryOpenStream(ctx,jce,attributeName,2);
          }

          //write stream:
          try
          {
            JClient.writeStream(ctx,0,buffer.length,buffer);
          }
          catch (JCException jce)
          {
            secureRetryWriteStream(ctx,jce,0,buffer.length,buffer);
          }

          // Set before closeStream so that a JCException from closing does not restart the
          // open/write cycle; a failure there is still rethrown by the outer catch unless it is
          // -128 or -255.
          updated = true; //do this here so it isn't done upon failure of the "closeStream" part.

          //Close stream
          try
          {
            JClient.closeStream(ctx);
          }
          catch (JCException jce)
          {
            secureRetryCloseStream(ctx,jce);
          }
        }
        catch (JCException jce)
        {
          int errorCode = jce.getErrorCode();
          //retry a limited number of times on these two errors
          if (((errorCode == -128) || (errorCode == -255)) && lcount++ <= 7)
          {
            try
            {
              Thread.sleep(300); //wait before the next try
            }
            catch (Exception ex) {}
          }
          else
          {
            //take on the throw and set updated = true just so the while loop is exited:
            updated = true;
            throw jce;
          }
        }
      } 
    }

    private void deleteStreamValue(ObjectEntry oe,
                                   ObjectAttribute objAttr,
                                   ObjectEntry serverOE)
                                   throws SPIException
    {
      //Creates a clear-values stream item and does modify entry
      JCContext ctx = null;
      try 
      {
        String attributeName = objAttr.getAttributeDefinition().getName();
        if (serverOE == null)
          ctx = getContext(oe, 68);
        else
          ctx = getContext(oe, 68, serverOE);
        //Create a clear-values stream value (mode 1), then execute JClient.modifyEntry.
        JCValue streamValue = new JCStreamValue(attributeName,
                                                1,
                                                0,
                                                new JCTimestamp());
        JCValue[] modItemArray = {streamValue};
        try
        {
          JClient.modifyEntry(ctx,modItemArray);
        }
        catch (JCException jce)
        {
          secureRetryModify(ctx,jce,modItemArray);
        }
      }
      catch (Exception x) 
      {
        throw resolveSPIException(x, "");
      } 
      finally 
      {
        if (ctx != null) 
        {
            ctx.free();
        }
      }
    }

  //checks whether the tree string looks like an address (contains a dot) and resolves it.
  //the resolved address and the port (524 if none is given) are stored in retSaiInfo.
  static private boolean isIPAddress(String tree, ServerAndIpInfo retSaiInfo)
  {
    // Only names with a dot are treated as addresses; a tree name with no dot never resolves here.
    if (tree.indexOf('.') >= 0)
    {
      try
      {
        int colonOff = tree.indexOf(':');
        String treeAddress;
        if (colonOff >= 0)
        {
          try
          {
            treeAddress = tree.substring(0, colonOff);
            String portStr = tree.substring(colonOff+1);
            // "host:" with nothing after the colon gets the default port 524; a port that is not a
            // number throws NumberFormatException, which is not caught here.
            if (portStr == null || portStr.length() < 1)
              retSaiInfo.ipPort = 524; //this is the default ip-ncp port.
            else
              retSaiInfo.ipPort = Integer.parseInt(portStr);
          }
          catch (IndexOutOfBoundsException iobe)
          {
            treeAddress = tree;
            retSaiInfo.ipPort = 524; //this is the default ip-ncp port.
          }
        }
        else
        {
          treeAddress = tree;
          retSaiInfo.ipPort = 524; //this is the default ip-ncp port.
        }
        // Resolution is done even for host names, so this call can block on name lookup; an
        // unknown host yields false.
        InetAddress na = InetAddress.getByName(treeAddress);
        retSaiInfo.ipAddress = na.getHostAddress();
        return true;
      }
      catch (UnknownHostException uhe)
      {
        return false;
      }
    }
    return false;
  }
    
    /**
   * determines whether or not a component, class or attribute is supported.
   * "NVDS" is not supported, "eDir" and "eDirectory" are; with "Class", "Attribute" or "Attr"
   * the class or attribute named by param is looked up in the schema.
   *
   * @param key specifies the component name or the kind of the param
   * @param param specifies the class or attribute to be tested
   * @param oe the object whose schema is used; if null, the schema of the current tree
   * @return whether or not it is supported
   */
    public boolean isSupported(String key, Object param, ObjectEntry oe)
                          throws NamespaceException, SPIException
    {
      if ((key == null) || (key.length() == 0))
      {
        throw NamespaceException.INVALID_NAME;
      }
      
      //determine a SchemaDefinition based on the "oe" or currentTree.
      SchemaDefinition schdef = null;
      if (oe == null)
      {
        if (currentTree != null)
          schdef = getSchema(currentTree).getSchemaDefinition();
      }
      else
        schdef = getSchemaDefinition(oe);
      // Without an entry and without a current tree there is no schema to check, and even the
      // fixed keys below throw.
      if (schdef == null)
        throw NamespaceException.INVALID_NAME;
      
      if (key.equalsIgnoreCase("NVDS"))
      {
        return false;
      }
      if (key.equalsIgnoreCase("eDir") || key.equalsIgnoreCase("eDirectory"))
      {
        return true;
      }
  
      // Class and attribute checks need a non-empty String param; any other param gives false.
      if (param instanceof String && ((String)param).length() != 0)
      {
        String sparam = (String)param;
  
        try
        {
          if(key.equalsIgnoreCase("Class"))
          {
            return(schdef.getClassDefinition(sparam) != null);
          }		
        }  
        catch (Exception e)
        {
          return false;      
        }
        
        try
        {
          if(key.equalsIgnoreCase("Attribute") || key.equalsIgnoreCase("Attr"))
          {
            return(schdef.getAttributeDefinition(sparam) != null);
          }		
        }  
        catch (Exception e)
        {
          return false;      
        }
      }
   
      //key and/or param are invalid.	
      return false;

    }//end isSupported(String,Object,ObjectEntry)

    public boolean isSupported(String key, Object param)
                     throws NamespaceException, SPIException
    {
      return isSupported(key,param,null);
    }

    public boolean isSupported(String key)
                     throws NamespaceException, SPIException
    {
      return isSupported(key, null, null);
    }
    
    /**
   * returns the current access confidence value:
   * 2 while at least one high confidence request is active, otherwise 1.
   *
   * @return current value of access confidence
   */
    public int getAccessConfidence()
                           throws NamespaceException
    {
      return (this.accessConfidenceUseCount > 0 ? 2 : 1);
    }

    /**
   * Set the new value for access confidence.
   * High confidence requests (2) are counted, so each one has to be
   * undone by a normal confidence request (1).
   *
   * @param newConfidence a new access confidence value
   */
    public void setAccessConfidence(int newConfidence)
                           throws NamespaceException, SPIException
  {
      // A normal confidence request only undoes a prior high one; with a count of zero it does
      // nothing.
      if (newConfidence == 1)
      {
        if (this.accessConfidenceUseCount >= 1)
        {
          --this.accessConfidenceUseCount;
          // specialModeExists stays true while dereferencing is disabled, because it covers both
          // modes.
          if (this.accessConfidenceUseCount <= 0 && this.disableDereferenceMode == false)
                this.specialModeExists = false;
        }
    }
    else if (newConfidence == 2)
      {
        // Each high confidence request is counted, so two requests need two normal requests before
        // the value reads 1 again.
        this.accessConfidenceUseCount++;
        this.specialModeExists = true;
      }
      else
        throw NamespaceException.UNSUPPORTED_OPERATION;
  } 

    /**
   * Gets a value indicating whether or not aliases are automatically dereferenced.
   *
   * @return dereferencing mode: 2 if dereferencing is disabled, otherwise 1
   */
    public int getAliasDereference()
                          throws NamespaceException
    {
      return (this.disableDereferenceMode ? 2 : 1);
    }
    
    /**
   * Sets the new value for alias dereferencing mode.
   * Alias dereferencing is set at the namespace level.
   *
   * @param newDereference a new value for alias dereferencing mode
   */
    public void setAliasDereference(int newDereference)
                          throws NamespaceException
    {
      if (newDereference == 1)
      {
        this.disableDereferenceMode = false;
        // Turning dereferencing back on clears specialModeExists only when no high confidence
        // request is still counted.
        if (this.accessConfidenceUseCount <= 0)
          this.specialModeExists = false;
      }
      else if (newDereference == 2)
      {
        this.disableDereferenceMode = true;
        this.specialModeExists = true;
      }
      else
      {
        throw NamespaceException.UNSUPPORTED_OPERATION;
      }
    }

    /**
   * closes the passed enumeration if it is one of the known implementations.
   */
    public void freeObjectEntryEnumeration(ObjectEntryEnumeration oeEnum)
                            throws SPIException
    {
      if (oeEnum instanceof BrowserObjectEntryEnumerationImpl)
        ((BrowserObjectEntryEnumerationImpl)oeEnum).close();  //(this will release/close it's collection.)
      else if (oeEnum instanceof VirtualObjectEntryEnumerationImpl)
        ((VirtualObjectEntryEnumerationImpl)oeEnum).close();
      // Only the local parameter is cleared; the caller's reference is untouched.
      oeEnum = null; //help gc
    }
    
    /**
   * determine whether or not the object is a Filesystem obejct
   * @param nameToCheck is a string that could be a Filesystem name or regular nds name
   * @return true if it is a FilesystemObject.
   * @see NSFileNamespace#isFileSystemObject(String nameToCheck)
   */
    public boolean isFileSystemObject(String nameToCheck)
      throws SPIException
    {
      boolean isFSObject = false;
      // An empty name throws StringIndexOutOfBoundsException here.
      if (nameToCheck.charAt(0) == '<')
      {
        // to check whether or not it start with <fs>
        if (nameToCheck.startsWith("<fs>"))
        {
          // A name counts only if it starts with "<fs>" and contains "</fs>" somewhere.
          if (nameToCheck.indexOf("</fs>") != -1)
          {
            isFSObject = true;
          }
        }
      }
      return isFSObject;
    }
    
    /**
   * parse the FileSystem and directory portions of a filesystem object and return the
   * two parts as an array of strings.
   * @param nameToParse the object name to parse
   * @return an Array of String representing the Filesystem and Directory portions of the file object.
   * @see NSFileNamespace#getFileSystemAndDirectoryElements(String nameToParse)
   */

    public String[] getFileSystemAndDirectoryElements(String nameToParse)
      throws SPIException
    {
      return parseFSFederatedParts(nameToParse);
    }
    
    /**
   * builds the federated name "<fs>FileSystemStr</fs>" + separator + DirectoryStr
   * and returns its objectEntry.
   * @param DirectoryStr   the directory part of the name
   * @param FileSystemStr  the file system part of the name
   * @return ObjectEntry of the federated name.
   */
    public ObjectEntry getFileSystemObjectEntry(String DirectoryStr,
                                          String FileSystemStr)
      throws SPIException
    {
      StringBuffer fsObjName = new StringBuffer(60);
      fsObjName.append("<fs>");
      fsObjName.append(FileSystemStr);
      fsObjName.append("</fs>");
      fsObjName.append(SEP_STRING);
      fsObjName.append(DirectoryStr);
      return getObjectEntry(fsObjName.toString());
    }

    /**
   * given a file system parent entry and a name relative to it, returns the objectEntry.
   * @param parentEntry the file system parent entry
   * @param objEntryStr the name relative to the parent
   * @return ObjectEntry of the file system object
   */
    private ObjectEntry getFSObjectEntryWithFSOE(ObjectEntry parentEntry, String objEntryStr)
      throws SPIException
    {
      Object[] dfna = getDirOEAndFileName(parentEntry);
      String parentFileName = (String)dfna[1];
      String fullFileStr;
      if (parentFileName == null)
        fullFileStr = objEntryStr;
      else
      {
        // A path part ending in ':' is a volume root and is joined without a backslash, e.g.
        // "VOL:" + "dir" gives "VOL:dir" and "VOL:dir" + "x" gives "VOL:dir\x".
        if (parentFileName.charAt(parentFileName.length() -1) == ':')
          fullFileStr = new StringBuffer().append(parentFileName).
                              append(objEntryStr).toString();
        else
          fullFileStr = new StringBuffer().append(parentFileName).
                              append("\\").append(objEntryStr).toString();
      }
      ObjectEntry retFSOE = getFSObjectEntryWithDirOE((ObjectEntry)dfna[0], fullFileStr);
      return retFSOE;
    }
    
    /**
   * returns the first non-file-system ancestor and the file path below it.
   * @param fobj a file system object entry
   * @return array of that ancestor entry and the file path (null if empty)
   */
    private Object[] getDirOEAndFileName(ObjectEntry fobj)
      throws SPIException
    {
      StringBuffer fsObjBuf = new StringBuffer(30);
      // Walks upward through file-system entries and builds the path from the top down, e.g.
      // "VOL:", "a", "b" give "VOL:a\b"; the first part taken, the leaf, gets no trailing
      // backslash.
      while (fobj.getObjectType().isFileSystem())
      {
        String asIsName = fobj.getAsIsName();
        if (asIsName.charAt(asIsName.length() -1) == ':' ||
            fsObjBuf.length() <= 0)
            fsObjBuf.insert(0, asIsName);
        else fsObjBuf.insert(0,  new StringBuffer().append(asIsName).append("\\").toString());

        // Relies on as-is parents; if the as-is chain is not set, the walk reaches the wrong
        // ancestor.
        fobj = fobj.getAsIsParent();   //the oe's must have as-is as correct
      }
      Object[] robja = new Object[2];
      robja[0] = fobj; //first non-file-system ancestor
      // Null means the entry passed in was not a file-system object, so the caller uses the
      // relative name alone.
      if (fsObjBuf.length() <= 0)
        robja[1] = null;
      else
        robja[1] = fsObjBuf.toString();
      return robja;
    }
}//end class NDSNamespaceImpl
