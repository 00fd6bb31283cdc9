/*
 * Reads the effective privileges that the context's principal holds on one object. It sends a
 * BER-encoded request control with an ordinary read of the effectivePrivileges attribute, then
 * decodes each returned value through the schema's acl syntax. The request carries either a single
 * boolean or a list of attribute and class names, and the form that was sent decides how the
 * returned values are filtered. The control goes on a fresh context instance, so the namespace's
 * own context keeps its request controls.
 */
package com.novell.admin.ns.ldap.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ldap.LDAPControl;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.sun.jndi.ldap.BerEncoder;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

public class NVDSPrivs
{
   /**
    * A null attrs or classes counts as empty. Every failure, from encoding through the read, is
    * turned into an SPIException by the namespace.
    */
   static ValueList[] getNVDSEffectivePrivileges(LDAPNamespaceImpl ns,
                                                 ObjectEntry obj,
                                                 boolean allLegalAttrs,
                                                 String[] attrs,
                                                 String[] classes)
      throws SPIException
   {
      ValueList[] vc = new ValueList[0];
      boolean boolMode = false;
      if (attrs == null)
      {
         attrs = new String[0];
      }
      if (classes == null)
      {
         classes = new String[0];
      }

      try
      {
         BerEncoder ber = new BerEncoder();
         ber.beginSeq(48);
         // With no attribute or class names, the request holds only allLegalAttrs under tag 128,
         // and boolMode selects the boolean branches below.
         if ((attrs.length == 0) && (classes.length == 0))
         {
            ber.encodeBoolean(allLegalAttrs,128);
            boolMode = true;
         }
         else
         {
            // Otherwise a nested sequence under tag 129 lists every attribute name with tag 128
            // and then every class name with tag 129.
            ber.beginSeq(129);
            for (int i = 0; i < attrs.length; i++)
            {
               // The name [All Attributes Rights] is sent as any; every other name is sent as
               // given.
               if (attrs[i].equalsIgnoreCase("[All Attributes Rights]"))
               {
                  //if([All Attributes Rights])
                  //then convert it to "any" attribute
                  //does not seem to be defined in a constant
                  String stringTag = "any";
                  ber.encodeString(stringTag,128,true);
               }
               else
               {
                  String sTValue = attrs[i];
                  int type = 128;
                  ber.encodeString(sTValue, type, true);
               }
            }
            if (classes != null)
            {
               for (int i = 0; i < classes.length; i++)
               {
                  ber.encodeString(classes[i], 129, true);
               }
            }
            ber.endSeq();
         }
         ber.endSeq();
         byte[] getPrv = ber.getTrimmedBuf();

         // Copies the context's existing request controls and appends the new critical control, so
         // the earlier controls are still sent with this read.
         LdapContext ctx = (LdapContext)ns.getContext();
         Control[] ctrl = ctx.getRequestControls();
         if (ctrl == null)
         {
            ctrl = new Control[0];
         }
         Control[] newctrl = new Control[ctrl.length+1];
         for(int i=0;i<ctrl.length;++i)
            newctrl[i] = ctrl[i];
         newctrl[ctrl.length] = new LDAPControl(
            "2.16.840.1.113719.1.27.101.33",true, getPrv);
         // The separate context serves only this read and is closed before the values are decoded.
         LdapContext newctx = ctx.newInstance(newctrl);
         String[] args = {"effectivePrivileges"};
         Attributes effAttrs = newctx.getAttributes(obj.getFullName(),
                                                    args);
         newctx.close();
         Hashtable ht = ctx.getEnvironment();
         // The principal is used only for the fallback entry built below.
         String trustee = (String)ht.get("java.naming.security.principal");
         Attribute effprivs = effAttrs.get("effectivePrivileges");
         SchemaDefinition schemaDef =
            ns.getSchemaDefinition(obj);
         Syntax syn = schemaDef.getAttributeDefinition("acl").getSyntax();
         // Boolean mode with allLegalAttrs false returns exactly one entry: the first value whose
         // NVDS modifier is 1, otherwise a built baseObject entry for the principal. Decoding
         // errors are swallowed and also lead to that built entry.
         if (boolMode && !allLegalAttrs)
         {
            vc = new ValueList[1];
            try
            {
               if (effprivs != null)
               {
                  for (int i=0; i<effprivs.size(); i++)
                  {
                     String rawval = (String) effprivs.get(i);
                     ValueList vtmp = (ValueList) syn.createValueComponent(rawval);
                     ObjectACLFacade fac = (ObjectACLFacade)vtmp.createFacade();
                     if (fac.getNVDSModifier() == 1)
                     {
                        vc[0] = vtmp;
                        return vc;
                     }
                  }
               }
            }
            catch (Exception e)
            { }
            vc[0] = ObjectACLFacade.createValueList(0, 1, trustee, null,
                                                    "baseObject", null,
                                                    null, syn);
            return vc;
         }
         else if (boolMode)
         {
            // With allLegalAttrs true, every value whose NVDS modifier is 0 is kept in server
            // order, and no values give an empty array.
            if (effprivs == null)
            {
               return new ValueList[0];
            }
            int num = effprivs.size();
            ArrayList alist = new ArrayList(num);
            for (int i=0; i<num; i++)
            {
               ValueList vtmp = (ValueList) syn.createValueComponent(effprivs.get(i));
               ObjectACLFacade fac = (ObjectACLFacade)vtmp.createFacade();
               if (fac.getNVDSModifier() == 0)
               {
                  alist.add(vtmp);
               }
            }
            return (ValueList[]) alist.toArray(new ValueList[0]);
         }
         else
         {
            // Named mode keeps values with modifier 0 whose attribute name, or else class name,
            // matches a requested one, ignoring case. With attrs {cn} and classes {User}, a value
            // for attribute cn is kept, one for class user is kept, and one for attribute sn is
            // dropped unless its class matches.
            if (effprivs == null)
            {
               return new ValueList[0];
            }
            int num = effprivs.size();
            ArrayList alist = new ArrayList(num);
            for (int i=0; i<num; i++)
            {
               boolean found = false;
               ValueList vtmp = (ValueList) syn.createValueComponent(effprivs.get(i));
               ObjectACLFacade fac = (ObjectACLFacade)vtmp.createFacade();
               if (fac.getNVDSModifier() != 0)
               {
                  continue;
               }
               String attrName = fac.getNVDSAttributeName();
               if (attrName != null)
               {
                  // The found flag skips the class check after an attribute match, so each value
                  // is added at most once.
                  for (int j=0; j<attrs.length; j++)
                  {
                     if (attrName.equalsIgnoreCase(attrs[j]))
                     {
                        alist.add(vtmp);
                        found = true;
                        break;
                     }
                  }
               }
               if (!found)
               {
                  String className = fac.getNVDSClassName();
                  if (className != null)
                  {
                     for (int j=0; j<classes.length; j++)
                     {
                        if (className.equalsIgnoreCase(classes[j]))
                        {
                           alist.add(vtmp);
                           break;
                        }
                     }
                  }
               }
            }
            return (ValueList[]) alist.toArray(new ValueList[0]);
         }
      }
      catch (Exception e)
      {
         throw ns.resolveSPIException(e, "getNVDSEffectivePrivileges");
      }
   }
}
