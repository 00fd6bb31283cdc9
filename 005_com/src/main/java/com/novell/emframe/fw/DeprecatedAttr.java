/*
 * Describes one deprecated attribute: its old name, the new name and holder it moved to, and notes
 * for developers, with getValue reading the live value from that new holder through FwAttr.
 */
package com.novell.emframe.fw;

import javax.servlet.http.HttpServletRequest;

/** *****************************************************************************
 *  The datastructure class which stores info about deprecated attributes.
 ****************************************************************************** */
public class DeprecatedAttr {
   /**
    * Values expected in newLocation; getValue compares against these, and any other value,
    * including null, leads to a session lookup.
    */
   final public static String SESSION_HOLDER = "SessionHolder";
   final public static String REQUEST_HOLDER = "RequestHolder";
   final public static String AUTH_HOLDER = "AuthHolder";

   String name;
   String newName;
   String newLocation;
   boolean hidden;
   String sinceVersion;
   String comment;
   String explaination;

   /* Create a new DeprecatedAttr */
   public DeprecatedAttr(String name, String newName, String newLocation, boolean hidden, String sinceVersion, String comment, String explaination) {
      this.name = name;
      this.newName = newName;
      this.newLocation = newLocation;
      this.hidden = hidden;
      this.sinceVersion = sinceVersion;
      this.comment = comment;
      this.explaination = explaination;
   }

   public String getName() {
      return name;
   }

   public String getNewLocation() {
      return newLocation;
   }

   public String getNewName() {
      return newName;
   }

   public String getComment() {
      return comment;
   }

   public String getExplaination() {
      return explaination;
   }

   public boolean isHidden() {
      return hidden;
   }

   public String getSinceVersion() {
      return sinceVersion;
   }

   /**
    * Looks up newName, not the old name; for example, newLocation AUTH_HOLDER with newName
    * "User.CN" calls getFwAuthAttr("User.CN", req).
    */
   public Object getValue(HttpServletRequest req) {
      Object value = null;
      // The constant is the receiver of equals, so a null newLocation does not throw and falls
      // through to the session branch.
      if (AUTH_HOLDER.equals(newLocation)) {
         value = FwAttr.getFwAuthAttr(newName, req);
      } else if (REQUEST_HOLDER.equals(newLocation)) {
         value = FwAttr.getFwRequestAttribute(newName, req);
      } else { // Anything else is looked up in the session
         // HttpServletRequest.getSession() creates a session if none exists yet.
         value = FwAttr.getFwSessionAttribute(newName, req.getSession());
      }

      return value;
   }
}
