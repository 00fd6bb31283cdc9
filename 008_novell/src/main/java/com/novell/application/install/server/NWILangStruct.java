/*
 * Plain holder whose public fields are set once by its constructor; NWILanguagePage copies
 * usesvgadisp to the install node.
 */
package com.novell.application.install.server;

/**
 * One language of the profile's language list: its id and whether the server needs the VGA
 * display module for it.
 */
public class NWILangStruct {
	public int langid;
	public boolean usesvgadisp;

	public NWILangStruct(int id, boolean vgadisp) {
		langid = id;
		usesvgadisp = vgadisp;
	}
}
