/*
 * Bundles a node, a state and register counter, an image and a clone of the given WalkTreeStack
 * into one record; the no-argument constructor leaves every field at its default.
 */
package com.novell.application.install;

import java.awt.Image;

public class StackItem {

	InstallNodeProxy node;
	int state, registerCounter;
	WalkTreeStack walkStack;
	Image image;
	
	public StackItem(InstallNodeProxy node, int state, int registerCounter, WalkTreeStack stack, Image image) {
	
		this.node = node;
		walkStack = (WalkTreeStack)stack.clone();
		this.state = state;
		this.registerCounter = registerCounter;
		this.image = image;
	}
	
	public StackItem(){
	}
	
}
