/*
 * Declares the accessors of a node proxy: its parent and child nodes, three flags (contains,
 * optional, skip processing) each with set, unset and query methods, plus cloning and setting raw
 * flags.
 */
package com.novell.application.install;

public interface NNLProxy extends InstallObjectProxy {

	public InstallNodeProxy getParent();
	public void setParent( InstallNodeProxy node);
	public InstallNodeProxy getChild();
	public void setChild( InstallNodeProxy node);
	public void setContains();
	public void unSetContains();
	public boolean contains();
	public void setOptional( boolean optional);
	public void setOptional();
	public void unSetOptional();
	public boolean optional();
	public void setSkipProcessing();
	public void unSetSkipProcessing();
	public boolean skipProcessing();
	public Object clone() throws CloneNotSupportedException;
	public String toString();
 	public void setFlags(int aFlag);


}
