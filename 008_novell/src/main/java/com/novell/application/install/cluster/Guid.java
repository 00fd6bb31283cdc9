/*
 * Holds a four-word identifier; toString joins the words as unpadded hex, and compare returns 0
 * only when all four match and none of the argument's words is zero, else -1.
 */
package com.novell.application.install.cluster;

class Guid {
	int guid0;
	int guid1;
	int guid2;
	int guid3;
	
	public String toString() {
		return( new String("" + 
		Integer.toHexString(guid0) +
		Integer.toHexString(guid1) +
		Integer.toHexString(guid2) +
		Integer.toHexString(guid3)) );
	}
	
	int compare(Guid g1) {
		if (guid0 == g1.guid0 && g1.guid0 != 0 && guid1 == g1.guid1 && g1.guid1 != 0 && guid2 == g1.guid2 && g1.guid2 != 0 && guid3 == g1.guid3 && g1.guid3 != 0) {
			return(0);
		}
		return(-1);
	}
}
