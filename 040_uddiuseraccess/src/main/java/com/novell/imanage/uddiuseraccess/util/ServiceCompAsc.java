/*
 * Orders UDDIServiceInfo objects by default name ascending, ignoring case; other types throw
 * ClassCastException and null names throw NullPointerException.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIServiceInfo;

import java.util.Comparator;

public class ServiceCompAsc implements Comparator {
		
    public int compare (Object r1, Object r2) {
		
	String servInfo1 = ((UDDIServiceInfo)r1).getDefaultNameText();
	String servInfo2 = ((UDDIServiceInfo)r2).getDefaultNameText();
		
	return servInfo1.compareToIgnoreCase(servInfo2);             	
    }
}
