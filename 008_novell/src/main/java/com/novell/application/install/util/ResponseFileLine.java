package com.novell.application.install.util;

/**
 * Holds one line of a response file and marks whether it is a section label.
 */
class ResponseFileLine {

	String line;

	// If true, then the line is a section label, e.g. [MyVariables]

	boolean sectionFlag;

	ResponseFileLine(String line, boolean sectionFlag) {
		this.line = new String(line);
		this.sectionFlag = sectionFlag;
	}
}
