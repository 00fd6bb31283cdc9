/*
 * Orders UDDITModelInfo objects by name text descending, ignoring case, by comparing the second
 * argument's name with the first's.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDITModelInfo;

import java.util.Comparator;

public class TModelCompDesc implements Comparator {

    public int compare (Object r1, Object r2) {
		
	String tModelInfo1 = ((UDDITModelInfo )r1).getNameText();
	String tModelInfo2 = ((UDDITModelInfo)r2).getNameText();
		
	return tModelInfo2.compareToIgnoreCase(tModelInfo1); 
    }
}
