/*
 * Drives a property page that edits which directory containers a login method searches for
 * certificates, and whether its CRL validation flag is set. readData loads the
 * sasCertificateSearchContainers values and the sasNMASMethodConfigData value into the fields, and
 * showPage publishes them, with the viewer's rights, as request attributes. cachePage changes the
 * in-memory container list on add or delete actions. commitPage calls saveData, which rewrites
 * both attributes and pushes the object to the directory with one update. The fields act as a
 * cache shared across requests: m_hasData stops readData from reloading until a successful commit
 * clears it.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIException;
import com.novell.plugin.imanutil.UIPage;
import com.novell.security.japi.nmas.NMASConfigData;

import java.util.Enumeration;

public class PropertyPage_LoginMethod_CertSearch extends UIPage
{
   public static final String PAGE_ID = "NMAS.PropertyPage_LoginMethod_CertSearch";

   /**
    * Wraps the login method's directory object; every read and write on this page goes through its
    * getNSObject().
    */
   private MethodModel m_loginMethod;
   /**
    * Bit 0 of the stored cert validation flags, as last read by readData. saveData compares it
    * with the request to decide whether the config attribute must be rewritten.
    */
   private boolean crlValidationEnabled;

   /**
    * Parsed config data from the last sasNMASMethodConfigData value, or null when the method has
    * none. saveData edits its flags and re-encodes it.
    */
   private NMASConfigData m_lmc;
   private NMASConfigData getLMC()
   {
      return m_lmc;
   }
   private void setLMC(NMASConfigData lmc) 
   {
      m_lmc = lmc;
   }
  
   //names of the containers searched for certificates
   private StringList m_searchContainers;

   /**
    * True once readData has filled the fields. While it is set, later showPage calls reuse the
    * cached list, so unsaved adds and deletes survive redisplays of the page.
    */
   private boolean m_hasData;

   //Set by saveData when the directory update fails.
   private boolean m_updateFailed;

   /**
    * Only stores the model and resets the cache; nothing is read from the directory until showPage
    * calls readData.
    */
   public PropertyPage_LoginMethod_CertSearch(UIContext context, MethodModel loginMethod)
   {
      super(PAGE_ID, context, "NMAS.MethodCertSearchTabTitle");
      m_loginMethod = loginMethod;
      crlValidationEnabled = false;
      setLMC(null);
      m_searchContainers = new StringList();
      m_hasData = false;
   } 
	
   public void showPage(UIContext context) throws UIException
   {
      HttpRequest request = context.getRequest();
      boolean hasAdminRights = false;
      boolean hasWriteRights = false;
      
      // Loads directory values only on the first call after construction or after a successful
      // commit.
      readData(context);
      request.setAttribute("searchContainersParam", m_searchContainers);
      request.setAttribute("crlValidationEnabled", Boolean.toString(crlValidationEnabled));
      
      try
      {
         // The authenticated identity's effective rights on the entry returned under NDSNamespace
         // decide which controls the page enables.
         ObjectEntry ent = (ObjectEntry)context.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace");
         NDSNamespace ns = (NDSNamespace)ent.getNamespace();
         NDSObjectRights rights = (NDSObjectRights)ns.getObjectEffectiveRights(ent, ns.getAuthenticatedIdentity(ent));
         hasAdminRights = rights.hasSupervisorRights();

         // Write rights are queried only when supervisor rights are absent, so a supervisor gets
         // HasWriteRights false and HasAdminRights true.
         if(!hasAdminRights)
         {
            hasWriteRights = rights.hasWriteRights();
         } 
      }
      catch(SPIException spie)
      {
         // If the rights lookup fails, both flags stay false and the page is still shown.
         D.log(spie);
      }
      request.setAttribute("HasWriteRights", Boolean.toString(hasWriteRights));
      request.setAttribute("HasAdminRights", Boolean.toString(hasAdminRights));
   }

   /*
    * This should read the method config data and content of sasCertificateSearchContainers.
    */
   protected void readData(UIContext context)
   {
      if(!m_hasData)
      {      
         // A missing attribute yields null, which leaves the container list empty.
         ObjectAttribute certSearchContainers = m_loginMethod.getNSObject().getAttribute("sasCertificateSearchContainers"); 
         // Clearing first keeps values from an earlier load from being added twice.
         m_searchContainers.clear();
         if(null != certSearchContainers)
         {
            Enumeration containerComponents = certSearchContainers.getValueComponents();
            while(containerComponents.hasMoreElements())
            {
               String containerName = containerComponents.nextElement().toString();
               m_searchContainers.add(containerName);
            }
         }
   
         ObjectAttribute configData = m_loginMethod.getNSObject().getAttribute("sasNMASMethodConfigData");
         if(null != configData)
         {
            Enumeration configComponents = configData.getValueComponents();
            // If several values exist, each one replaces m_lmc and the flag in turn, so the last
            // value decides.
            while(configComponents.hasMoreElements())
            {
               //Find the general configuration settings for this login method.
               byte[] thisData = ((HexValue)configComponents.nextElement()).getValue();
               setLMC(new NMASConfigData(thisData));
               // The flag tests bit 0: flags 0x03 give true, flags 0x02 give false.
               crlValidationEnabled = 1 == (getLMC().getCertValidationFlags() & 1);
            }
         }
         else
         {
            // Without config data the flag is off, and m_lmc keeps whatever it held before.
            crlValidationEnabled = false;
         }     
         m_hasData = true;
      }
   }
	
   public boolean cachePage(UIContext context)
   {
      HttpRequest request = context.getRequest();
      boolean rtncode = true;
      
      if("addSearchContainer".equals(context.getTaskAction()))
      {
         // The add path returns the validation result, so a rejected container makes cachePage
         // return false.
         rtncode = addSearchContainer(request);
         //We must respect the validation result.
         return rtncode;
      }
      else if("delSearchContainer".equals(context.getTaskAction()))
      {
         // Each selected DN is removed if it is in the list; names not in the list are ignored.
         // Any other action leaves the list untouched and returns true.
         StringList selectedDNs = request.getDNList();
         for(int i=0; i<selectedDNs.size(); i++)
         {
            String delDN = selectedDNs.getString(i);
            if(m_searchContainers.contains(delDN))
            {
               m_searchContainers.remove(delDN);
            }
         }
      } 
      return rtncode;
   }

   /**
    * Adds a container to the list of searched containers.
    *
    * @return boolean false if the validation fails.
    * @param request HttpRequest.
    */
   private boolean addSearchContainer(HttpRequest request)
   {
      String searchContainer = request.getParameter("searchContainer");

      boolean rtncode = true;

      AdminNamespace ns = m_loginMethod.getNSObject().getObjectEntry().getAdminNamespace();
      try
      {
         // The raw parameter is resolved to a directory entry. An unknown name throws SPIException
         // and ends in the not-found message.
         ObjectEntry container = ns.getObjectEntry(searchContainer);
         if(validateContainerType(container))
         {
            //Use the unrooted name
            //and then strip off any attribute names
            //this will give us a search container that is path based
            searchContainer = ns.getUnrootedName(container);
            // The duplicate check compares the converted typeless name, so the same container
            // entered with or without type prefixes is still caught.
            searchContainer = getTypelessName(searchContainer);
            if(m_searchContainers.contains(searchContainer))
            {
               rtncode = false;
               Object[] params = {searchContainer};
               String errorString = StringUtil.getFormattedString("NMAS.MethodCertSearch.ContainerAlreadyAdded.Error", params, getUIContext());
               PageException warning = new PageException("", errorString);
               eMFrameUtils.setErrorMessage(warning, this.getUIContext().getTaskContext());
            }
            else
            {
               m_searchContainers.add(searchContainer);
            }
         }
         else
         {
            // A rejected type reports the raw parameter, because only accepted containers are
            // converted.
            rtncode = false;
            Object[] params = {searchContainer};
            String errorString = StringUtil.getFormattedString("NMAS.MethodCertSearch.ContainerWrongType.Error", params, getUIContext());
            PageException warning = new PageException("", errorString);
            eMFrameUtils.setErrorMessage(warning, this.getUIContext().getTaskContext());
         }
      }
      catch(SPIException spie)
      {
         rtncode = false;
        
         Object[] params = {searchContainer};
         String errorString = StringUtil.getFormattedString("NMAS.MethodCertSearch.ContainerNotFound.Error", params, getUIContext());            
         PageException warning = new PageException("", errorString);
         eMFrameUtils.setErrorMessage(warning, this.getUIContext().getTaskContext());
      }

      return rtncode;
   }

   private boolean validateContainerType(ObjectEntry container)
   {
      // Returns true when the entry's type matches any of the five accepted classes. The checks do
      // not stop early, so a later match only sets true again.
      boolean rtncode = false;
      ObjectType type = container.getObjectType();
      if(DirUtils.isOfType(type,"Organization",true))
      {
         rtncode = true;
      }
      if(DirUtils.isOfType(type,"Organizational Unit",true))
      {
         rtncode = true;
      }
      if(DirUtils.isOfType(type,"domain",true))
      {
         rtncode = true;
      }
      if(DirUtils.isOfType(type,"ndspkiContainer",true))
      {
         rtncode = true;
      }
      if(DirUtils.isOfType(type,"NDSPKI:Trusted Root",true))
      {
         rtncode = true;
      }
      return rtncode;
   }
   
   /*
    * Write out the search containers held in the list and make sure
    * that the configuration data is properly set. 
    */
   public void saveData(HttpRequest request, UIContext context)
   {	
      // save login method-specific attributes
      byte[] configData;
      // Rewrites both attributes on the in-memory object, then always calls ns.update and records
      // a failure in m_updateFailed for commitPage.
      ObjectAttribute attr;
      boolean newAttr = false;

      AdminNamespace ns = m_loginMethod.getNSObject().getObjectEntry().getAdminNamespace();
      
      attr = m_loginMethod.getNSObject().getAttribute("sasCertificateSearchContainers");
      // An empty list strips all values from an existing attribute instead of removing the
      // attribute; if the attribute never existed, nothing is created.
      if(0 == m_searchContainers.size())
      {
         if(null != attr)
         {
            attr.removeAllComponents();
         }
      }
      else
      {
         // A missing attribute is built from its schema definition. If that lookup throws, attr
         // stays null and the values below are not added.
         if(null == attr)
         {
            try
            {
               NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(m_loginMethod.getNSObject().getObjectEntry(), "sasCertificateSearchContainers");
               attr = new NDSObjectAttribute(def);
               newAttr = true;
            }
            catch (NamespaceException ne)
            {
               D.log(ne.getLocalizedMessage());
            }
            catch (SPIException spie)
            {
               D.log(spie.getLocalizedMessage());
            }
         }
         else
         {
            // Old values are removed so the list replaces them instead of adding to them.
            attr.removeAllComponents();
         }

         try
         {
            for (int k=0; k<m_searchContainers.size(); k++)
            {
               // Each container name is stored with distinguished-name syntax.
               ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(m_searchContainers.getString(k));
               if(null != attr)
               {
                  attr.addComponent(vc);
               }
            }
            // A newly built attribute is attached to the object only after it holds every value.
            if( newAttr == true )
            {
               m_loginMethod.getNSObject().addAttribute(attr); 
            }
         }
         catch (ComponentCreationException cce)
         {
         }
         catch (NamespaceException ne)
         {
         }
      }

      // Reset so that the config-data section tracks only its own new attribute.
      newAttr = false;
      attr = m_loginMethod.getNSObject().getAttribute("sasNMASMethodConfigData");
      // The config attribute is written only when the request differs from what was read: a
      // crlValidationEnabled parameter means on, and its absence means off.
      if(crlValidationEnabled)
      {
         if(!request.hasParameter("crlValidationEnabled"))
         {
            byte validationFlags = getLMC().getCertValidationFlags();
            // Masking with 0xfe clears only bit 0, e.g. 0x03 becomes 0x02, and leaves the other
            // flags as they were.
            validationFlags = (byte) (validationFlags & 0xfe);
            getLMC().setCertValidationFlags(validationFlags);
            configData = m_lmc.getEncodedData();
            try
            {
               ValueComponent attrValue = NDSSyntax.SYN_OCTET_STRING.createValueComponent(configData);
               // The single encoded value replaces whatever the attribute held.
               attr.removeAllComponents();
               attr.addComponent(attrValue);
            }
            catch (NamespaceException ne)
            {
            }
            catch (ComponentCreationException cce)
            {
            }
         }
      }
      else
      {
         if(request.hasParameter("crlValidationEnabled"))
         {
            try
            {
               if(null == attr)
               {
                  NDSAttributeDefinition def = (NDSAttributeDefinition)ns.getAttributeDefinition(m_loginMethod.getNSObject().getObjectEntry(), "sasNMASMethodConfigData");
                  attr = new NDSObjectAttribute(def);
                  newAttr = true;
               }
               // With no stored config data, a new NMASConfigData is built from fixed arguments
               // before the flag is set.
               if(null == getLMC())
               {
                  setLMC(new NMASConfigData(0x00000000, new Integer(1).byteValue()));
               }
               byte validationFlags = getLMC().getCertValidationFlags();
               //This possibly has other bits set. We should specifically set only this one.
               validationFlags = (byte) (validationFlags | 1);
               getLMC().setCertValidationFlags(validationFlags);
               configData = getLMC().getEncodedData();
               ValueComponent attrValue = NDSSyntax.SYN_OCTET_STRING.createValueComponent(configData);
               attr.removeAllComponents();
               attr.addComponent(attrValue);
               // As with the container list, a new attribute joins the object only after its value
               // is in place.
               if( newAttr == true )
               {
                  m_loginMethod.getNSObject().addAttribute(attr);
               }
            }
            catch (NamespaceException ne)
            {
            }
            catch (ComponentCreationException cce)
            {
            }
            catch (SPIException spie)
            {
            }
         }
      }
      
      // Cleared before each attempt, so a failure from an earlier commit does not linger.
      m_updateFailed = false;
      try
      {
         // Runs even when nothing changed; failures are logged and reported to the user.
         ns.update(m_loginMethod.getNSObject());
      }
      catch (SPIException spie)
      {
         D.log(spie);
         m_updateFailed = true;
         // The exception's own localized text becomes the page error message.
         eMFrameUtils.setErrorMessage(new PageException("", spie.getLocalizedMessage()), context.getTaskContext());
      }
      catch(SnapinVetoException sve)
      {
         D.log(sve);
         m_updateFailed = true;
         eMFrameUtils.setErrorMessage(new PageException("", sve.getLocalizedMessage()), context.getTaskContext());
      }
   }
	
   /**
    * Returns false when the directory update failed; m_hasData then stays true, so the edited list
    * is kept for redisplay. On success the cache is dropped and the next showPage reloads from the
    * directory.
    */
   public boolean commitPage(UIContext context)
   {
      //Record new data here.  There is no validation to do on this page.
      //Validation happens in cachePage() by directly invoking it when
      //the context action is "addSearchContainer".
      saveData(context.getRequest(), context);
      if(m_updateFailed)
      {
         return false;
      }
      m_hasData = false;
      return true;
   }
	
   public String getUIPage()
   {
      return PAGE_ID;
   }

   public String getIconURL()
   {
      return "";
   }

   /**
    * Shows the page only for login methods whose ID is 22, 23 or 15, and hides it for every other
    * method.
    */
   protected boolean shouldShow()
   {
      if( (22L == m_loginMethod.getmethodID()) ||
          (23L == m_loginMethod.getmethodID()) ||
          (15L == m_loginMethod.getmethodID()) )
      {
         return true;
      }
      return false;
   }

   //Strips the attribute type names, e.g. "OU=a.O=b" becomes "a.b".
   private static String getTypelessName(String attrDName)
   {
      // A name without '=' comes back unchanged. Otherwise each pass takes the text after the last
      // '=', which still carries the trailing dot of the component to its left, puts it in front
      // of the result, and cuts Path back to just after the preceding dot. For "O=b", one pass
      // gives "b" and leaves Path empty, which ends the loop.
      String Path = attrDName;
      StringBuffer abbreviationName = new StringBuffer(256);
      StringBuffer remainingDN = abbreviationName;  

      if( 0 > Path.indexOf('=') )
      {
         abbreviationName.append(attrDName);
      }
      else
      {
         int idx = Path.lastIndexOf('=');
         while (0 <= idx)
         {
            String path = Path.substring(0,idx);
            String attr = Path.substring(idx + 1);

            int pathidx = path.lastIndexOf('.');
            if (0 <= pathidx)
            {
               Path = path.substring(0, pathidx+1);
            }
            else
            {
               Path = "";
            }
            // A fresh buffer each pass puts the new component in front of what was collected so
            // far.
            remainingDN = new StringBuffer(256);
            remainingDN.append(attr);
            remainingDN.append(abbreviationName);
            abbreviationName = remainingDN;
            idx = Path.lastIndexOf('=');
         }
      }
      return abbreviationName.toString();
   }
   
   /**
    * Returns an empty string; no help file is resolved here, unlike on the description page.
    */
   public String getHelpURL()
   {
      return "";
   }
}
