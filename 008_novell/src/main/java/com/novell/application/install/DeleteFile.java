/*
 * Install-file entry that deletes a destination file or its node, and adds one Boolean attribute,
 * unConditionalDelete, to the attributes inherited from InstallFile. The attribute methods expose
 * one combined list, with the inherited attributes first and this class's own after them. They
 * route get and set calls by name either to the local field or to the superclass. nodeAdd does the
 * work: with no destination node it unlinks the file from the file location, and with a node it
 * removes that node only when unConditionalDelete is true.
 */
package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class DeleteFile extends InstallFile implements Serializable
{
   /**
    * Must match the value recorded in a serialized stream, or deserialization fails with
    * InvalidClassException.
    */
   static final long serialVersionUID = 6728832899030520735L;

   private boolean unConditionalDelete = false;
   /**
    * Shared by all instances and built on first use by checkAndInitAttributeList; it holds only
    * this class's own attribute descriptors, not the inherited ones.
    */
   private static ClassInfo [] attributeList = null;

   private static void checkAndInitAttributeList() throws ClassNotFoundException
   {
      if(attributeList == null)
      {
	  attributeList = new ClassInfo[1];
	  // Class.forName is the reason the attribute methods declare ClassNotFoundException.
	  attributeList[0] = new ClassInfo("unConditionalDelete",
			 java.lang.Class.forName("java.lang.Boolean"),
			 null, null);
      }
   }

   public int getAttrCount() throws ClassNotFoundException
   {
      checkAndInitAttributeList();
      return attributeList.length + super.getAttrCount();
   }

   public ClassInfoProxy getAttrItem(int index) throws ClassNotFoundException
   {
      checkAndInitAttributeList();

      // Own attributes are numbered after the inherited ones: with 5 inherited attributes, index 5
      // returns attributeList[0] and index 6 or higher returns null.
      int parentCnt = super.getAttrCount();
      if (index < parentCnt)
         return super.getAttrItem(index);
      else if (index < parentCnt + attributeList.length)
         return attributeList[index - parentCnt];
      else
	 return null;
   }

   public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
   {
      checkAndInitAttributeList();

      // Own attributes are searched before the superclass's, so a local name shadows an inherited
      // attribute with the same name.
      for (int counter=0; counter < attributeList.length; counter++)
      {
         ClassInfo item = attributeList[counter];
         if (item.getName().equals(name))
            return item;
      }
      return super.getAttrItem(name);
   }

   public void setAttribute(String name, Object value)
   {
      // The value must be a Boolean: any other type throws ClassCastException, and a null value
      // throws NullPointerException when it is unboxed.
      if (name.equals("unConditionalDelete"))
         unConditionalDelete = ((Boolean)value).booleanValue();
      else
         super.setAttribute(name, value);
   }

   public Object getAttribute(String name)
   {
      if (name.equals("unConditionalDelete"))
         return new Boolean(unConditionalDelete);
      else
         return super.getAttribute(name);
   }

   public int nodeAdd(byte flowCode, InstallLocationProxy locationProxy,
      InstallNodeProxy parentNodeProxy, InstallNodeProxy destNodeProxy,
      InstallNodeProxy [] destNodeProxyList)
	  throws InstallException, ProfileException
   {
      int rc = 0;
      // One-slot out-parameter handed to getDestinationNode; its first slot is later passed to
      // nodeRemove.
      InstallLocationProxy [] childLocationProxy = new InstallLocationProxy [1];

      InstallNodeProxy installNodeProxy =
         getDestinationNode(locationProxy, childLocationProxy);
      if (installNodeProxy == null)
      {
         FileLocation location = locationProxy.getFileLocation();
         if (location == null)
         {
            // If there is still no location after one validate and retry, the method logs a
            // message and returns 0 without deleting anything.
            locationProxy.validate();
            location = locationProxy.getFileLocation();
            if (location == null)
            {
               doLogInfo("DeleteFile.NoDirectory");
               return rc;
            }
         }
         location.unlink(getDestinationFileName());
      }
      else
      {
         // Without unConditionalDelete an existing node is left in place, a message is logged and
         // 0 is returned.
         if (unConditionalDelete == true)
         {
            // Disconnect from other parents.
            long parentCnt = installNodeProxy.getParentCnt();
            // Each parent drops this node as a child before nodeRemove runs.
            for (int i=0; i < parentCnt; i++)
            {
               InstallNodeProxy parent = installNodeProxy.getParent(i);
               parent.removeChild(installNodeProxy);
            }

            // A nonzero rc is returned to the caller without a log message.
            rc = installNodeProxy.nodeRemove(flowCode, childLocationProxy[0]);
            if(rc == 0)
                doLogInfo("DeleteFile.Delete");
         }
         else
            doLogInfo("DeleteFile.IPObject");
      }
      return rc;
   }

    // This method validates all the attribute of this class
     public boolean dbValidate(InstallLog log)
    {
        return super.dbValidate(log);
    }


   /**
    *This method is invoked after the object has been deserialized.
    */
   private void readObject(ObjectInputStream in)
   throws IOException, ClassNotFoundException, ProfileException {
	in.defaultReadObject();
	// getMyProfile is called only when gethashstate() returns false after the default fields are
	// read.
	if( (gethashstate() != true))
	      getMyProfile();
   }
}
