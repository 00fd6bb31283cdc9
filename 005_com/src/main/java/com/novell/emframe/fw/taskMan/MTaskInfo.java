/*
 * Holds a class name and optional chain names given to its constructors; after the one-argument
 * constructor, getChains returns null.
 */
package com.novell.emframe.fw.taskMan;

public class MTaskInfo {

	String className;

	String[] chains;

	public MTaskInfo(String _className) {
		className = _className;
	}

	public MTaskInfo(String _className, String[] _chains) {
		className = _className;
		chains = _chains;
	}

	public String getClassName() {
		return className;
	}

	public String[] getChains() {
		return chains;
	}
}
