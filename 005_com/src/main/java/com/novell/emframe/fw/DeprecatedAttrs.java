package com.novell.emframe.fw;

import com.novell.emframe.dev.D;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** *****************************************************************************
 *
 * This class provides backwards compatibility for attributes that have been removed from their
 * old location.
 *
 * The Mapping from old attributes to new Attributes is stored in the DeprecatedAttr datastructure
 *
 ****************************************************************************** */
public class DeprecatedAttrs {
   /**
    * Old-location tags passed to get(). They are compared by reference, so callers must pass these
    * constants themselves.
    */
   final public static String REQUEST = "Request";
   final public static String SESSION = "Session";
   final public static String AUTH_CONTEXT = "AuthContext";

   /**
    * Maps keyed by old attribute name, one per old location; filled once in the static block and
    * only read afterwards.
    */
   private static Map<String, DeprecatedAttr> reqAddrs = new HashMap<String, DeprecatedAttr>();
   private static Map<String, DeprecatedAttr> sessAddrs = new HashMap<String, DeprecatedAttr>();
   private static Map<String, DeprecatedAttr> authAddrs = new HashMap<String, DeprecatedAttr>();

   /**
    * Our set of Deprecated Attributes. Add to these lists to add more deprecated objects.
    */
   static {
      reqAddrs.put("User.name", new DeprecatedAttr("User.name", "User.CN", DeprecatedAttr.AUTH_HOLDER, true,
                                           "2.6", "This should now be access from the iMgrAuthenticator.getUserId() method.", null));
      reqAddrs.put("User.tree", new DeprecatedAttr("User.tree", "User.tree", DeprecatedAttr.AUTH_HOLDER, true,
                                           "2.6", "This should now be access from the DirUtils or AdminNamespace methods.", null));
      sessAddrs.put("USERCN", new DeprecatedAttr("USERCN", "User.CN", DeprecatedAttr.AUTH_HOLDER, true,
                                           "2.6", "This should now be access from the DirUtils or AdminNamespace methods.", null));
      sessAddrs.put("USERDN", new DeprecatedAttr("USERDN", "User.LdapFDN", DeprecatedAttr.AUTH_HOLDER, true,
                                           "2.6", "This should now be access from the AuthenticationBrokerr.getAuthLdapName() method.", null));
   }


   /**
    * Returns the value of a deprecated attribute from its new location, or null when the key is
    * not deprecated for that old location.
    */
   public static Object get(String key, String oldLocation, HttpServletRequest req) {
      Object value = null;

      DeprecatedAttr depAttr;
      // == compares references, so an equal string that is not this constant falls through to the
      // session map.
      if (REQUEST == oldLocation) {
         depAttr = reqAddrs.get(key);
      } else if (AUTH_CONTEXT == oldLocation) {
         // AUTH_CONTEXT keys are looked up in the request map; authAddrs is never read.
         depAttr = reqAddrs.get(key);
      } else { // Anything else is looked up as SESSION
         depAttr = sessAddrs.get(key);
      }

      if (null != depAttr) { // was found in the list!
         // The warning text is built only when debug level 3 and developer warnings are both on;
         // it is not logged anywhere here.
         if (D.isDebugEnabled(3) && FwUtils.showDeveloperWarnings()) { // show debug messages only when shown
            String msg = "The attribute: " + key + " has been removed from " + oldLocation + ".  ";
            if (depAttr.isHidden() || (depAttr.getNewLocation() == null)) { // its hidden, or not listed
               msg += "It should no longer be used. See documentation for more info.";
            } else { // its public
               msg += "Use " + depAttr.getNewName() + " from " + depAttr.getNewLocation() + " instead";
            }
         }
         value = depAttr.getValue(req); // return the new object
      }

      return value;
   }

}
