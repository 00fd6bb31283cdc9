/*
 * Root install node type that can also register vendor strings.
 */
package com.novell.application.install;

public interface RootNodeProxy extends InstallNodeProxy
{
	VendorStringProxy registerVendorName(VendorStringProxy vendorString);
}
