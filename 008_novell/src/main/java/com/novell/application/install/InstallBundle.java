package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
* InstallBundle is a displayable, changeable container
* marked as product and bundle; all of its child links
* have to be optional.
*/
public class InstallBundle extends InstallContainer implements Serializable
{
	static final long serialVersionUID = -2514404630796374112L;

	/**
	* Creates a new InstallBundle object.
	*/
	public InstallBundle()
	{
		// A bundle is always displayable, changeable, a product and a bundle, with overwrite
		// option 0.
		setDisplayable(true);
		setChangeable(true);
		
		setProduct();
		setBundle();
		setOverwriteOption(0);
	}

	/**
	* Validates the object for consistency, in situ.
	*
	* @return true if the validation is successful, false otherwise
	*/
	public boolean dbValidate(InstallLog log)
	{
		boolean ret = super.dbValidate(log);

		// Stops at the first child whose link is missing or not optional; it logs one message and
		// the result is false.
		for (long i = 0, count = getChildCnt(); i < count; i++)
		{
			NNLProxy nnl = getChildNNL(i);
			if (nnl != null && nnl.optional() == true)
			{
				continue;
			}
			else
			{
				PropertiesMsgFile mf = new PropertiesMsgFile();
				Object[] args = new Object[1];
				args[0] = getIDName();
				log.writeLogFile(
					this,
					1,
					4,
					3,
					mf.getMessage("InstallBundle.ChildLinksNotOptional", args));
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	* The relationship is only valid if the child is an
	* InstallProduct and the parent is a bundle.
	*/
	public boolean dbValidRelationship(InstallNodeProxy child, InstallNodeProxy parent)
	{

		// Accepts only an InstallProduct child under an InstallBundle parent; all other pairs are
		// refused before the superclass check.
		if (child instanceof InstallProduct && parent instanceof InstallBundle)
			return super.dbValidRelationship(child, parent);
		else
			return false;
	}

	
	void dumpThis()
	{
		System.out.println("BUNDLE " + getClass() + " " + getIDName());
	}
	
	private void readObject(ObjectInputStream ois)
      throws IOException, ClassNotFoundException, ProfileException
    {
    	ois.defaultReadObject();
    	if (gethashstate() == false)
    	{
    	}
    }
	
	/**
	* Fills in the attributes of the given node
	* and marks it as a bundle.
	*/
	public void fillAttributes(InstallNodeProxy node)
	{
		super.fillAttributes(node);
		node.setBundle();
	}
	
} // End of InstallBundle class
