/*
 * Orders UDDITModelInfo objects by name text ascending, ignoring case; any other argument type
 * throws ClassCastException.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDITModelInfo;

import java.util.Comparator;

public class TModelCompAsc implements Comparator {

    public int compare (Object r1, Object r2) {
		
	String tModelInfo1 = ((UDDITModelInfo )r1).getNameText();
	String tModelInfo2 = ((UDDITModelInfo )r2).getNameText();
		
	return tModelInfo1.compareToIgnoreCase(tModelInfo2);
    }
}
