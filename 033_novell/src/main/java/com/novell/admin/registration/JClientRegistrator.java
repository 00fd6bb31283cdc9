/*
 * Supplies the console's registration list for this package. getRegistration builds the scopes,
 * then returns an array in which each item pairs a scope with the fully qualified name of the
 * class registered for it. The registrations cover namespace, toolbar, menu, icon and display-name
 * scopes.
 */
package com.novell.admin.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

public class JClientRegistrator implements Registration {

  public RegistrationItem[] getRegistration() {
    // Both namespace implementations are registered under this one namespace-type scope for
    // PlaceholderNamespace. The name passed as the fourth RegistrationItem argument tells them
    // apart.
    NamespaceTypeScope theNetworkScope =
      new NamespaceTypeScope(Shell.SNAPIN_NAMESPACE, "PlaceholderNamespace",
      "NovellTheNetwork");

    // Toolbar and menu scopes exist for both the placeholder namespace and NDS. The authentication
    // snap-in is registered against all four, while the unauthentication snap-in is registered
    // only for the two NDS scopes.
    NamespaceScope placeholderToolBarScope = new NamespaceScope(Shell.SNAPIN_TOOLBARITEM, "PlaceholderNamespace");
    NamespaceScope placeholderMenuScope = new NamespaceScope(Shell.SNAPIN_MENU, "PlaceholderNamespace");

    NamespaceScope ndsToolBarScope = new NamespaceScope(Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name);
    NamespaceScope ndsMenuScope = new NamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name);
    // NetWare namespace entries get their icon and their display name from a single snap-in class
    // registered for both scopes.
    NamespaceScope nwDisplayImageScope = new NamespaceScope(Shell.SNAPIN_DISPLAYICON, NetWareNamespace.name);
    NamespaceScope nwDisplayNameScope = new NamespaceScope(Shell.SNAPIN_DISPLAYNAME, NetWareNamespace.name);
    new NamespaceTypeScope(Shell.SNAPIN_MAP_OBJECTENTRY, NetWareNamespace.name, "Tree");

    RegistrationItem[] item = { 
        new RegistrationItem(theNetworkScope, "com.novell.admin.ns.nds.jclient.NDSNamespaceImpl", null, NDSNamespace.name),
        new RegistrationItem(theNetworkScope, "com.novell.admin.ns.nw.jclient.NetWareNamespaceImpl", null, NetWareNamespace.name),
       	new RegistrationItem(placeholderToolBarScope, "com.novell.admin.ndscommon.snapins.NDSAuthenticationToolbarMenuSnapin"),
        new RegistrationItem(placeholderMenuScope, "com.novell.admin.ndscommon.snapins.NDSAuthenticationToolbarMenuSnapin"),
        new RegistrationItem(ndsToolBarScope, "com.novell.admin.ndscommon.snapins.NDSAuthenticationToolbarMenuSnapin"),
        new RegistrationItem(ndsMenuScope, "com.novell.admin.ndscommon.snapins.NDSAuthenticationToolbarMenuSnapin"),
        new RegistrationItem(ndsToolBarScope, "com.novell.admin.ndscommon.snapins.NDSUnAuthenticationToolbarMenuSnapin"),
        new RegistrationItem(ndsMenuScope, "com.novell.admin.ndscommon.snapins.NDSUnAuthenticationToolbarMenuSnapin"),
        new RegistrationItem(nwDisplayImageScope, "com.novell.admin.nwcommon.snapins.NWNamespaceSnapins"),
        new RegistrationItem(nwDisplayNameScope, "com.novell.admin.nwcommon.snapins.NWNamespaceSnapins")
    };
    return item;
  }

}
