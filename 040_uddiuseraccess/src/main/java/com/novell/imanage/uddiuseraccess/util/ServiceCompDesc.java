/*
 * Orders UDDIServiceInfo objects by default name descending, ignoring case, by swapping the
 * operands of the ascending comparison.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIServiceInfo;

import java.util.Comparator;

public class ServiceCompDesc implements  Comparator {

    public int compare (Object r1, Object r2) {
		
	String servInfo1 = ((UDDIServiceInfo)r1).getDefaultNameText();
	String servInfo2 = ((UDDIServiceInfo)r2).getDefaultNameText();
		
	return servInfo2.compareToIgnoreCase(servInfo1); 
    }
}
