package com.novell.application.configadmin;

import java.util.Enumeration;
import java.util.Vector;

//The ConfigTable is developed mainly to handle access to
//xml style blocks.  It is simply a vector of ConfigElements,
//but the interface has methods specific to processing block elements,
//like getting and setting an element in a block, removing a block,
//getting block values, and removing an element inside of a block,
//as well as adding new block elements and handling nested blocks.

public class ConfigTable
{
	/**
	 * Order is significant: blocks are a head element, their contents and a matching close element
	 * in sequence. Duplicate keys are allowed.
	 */
	private Vector table=new Vector();

	public ConfigTable(){}
	//Adds an element to the end of the list.  For non-unique
	//keys, it will add multiple instances of the element.
	public void addElement(String key, String value, String sourceObject)
	{
		ConfigElement element=new ConfigElement(key,value,sourceObject);
		table.add(element);
	}
	public void addElement(String key, String value, String sourceObject, int override)
	{
		ConfigElement element=new ConfigElement(key,value,override,sourceObject);
		table.add(element);
	}
	
	//addElement using a ConfigElement
	public void addElement(ConfigElement element)
	{
		table.add(element);
	}

	public void insertElementAt(ConfigElement element, int index)
	{
		table.insertElementAt(element,index);
	}

	//blockHead is the ConfigElement defining the head of the block.  key is the key of
	//the ConfigElement to add into the block and value is the spec parameter of the
	//element passed into the block with it.
	public void addBlockElement(ConfigElement blockHead, String key, String value, String sourceObject)
	{
		//update is made directly to the table
		int blockIndex=table.indexOf(blockHead);
		ConfigElement configElement=new ConfigElement(key,value,sourceObject);
		String baseKey=blockHead.getKey();

		// The close tag is derived from the head key, e.g. "<Directory" gives "</Directory>".
		String close="</"+(baseKey.trim().substring(1))+">";
		ConfigElement element;
		int cntOpenBlocks=0;
		// The head itself raises the depth to 1, and nested heads of the same name raise it
		// further. The new element goes just before the close that brings the depth back to 0.
		for(int i=blockIndex; i < table.size();)
		{
			element=(ConfigElement)table.get(i++);
			if(baseKey.equalsIgnoreCase(element.getKey()))
				cntOpenBlocks++;
			if(close.equalsIgnoreCase(element.getKey()))
				cntOpenBlocks--;
			if(cntOpenBlocks <=0)
			{
				table.insertElementAt(configElement,i-1);
				break;
			}
		}
	}
	
	public int size()
	{
		return table.size();
	}

	//containsKey-check value
	public boolean containsKey(String key)
	{
		ConfigElement element=getElement(key);
		return (element!=null);
	}

	//containsKey+value
	public boolean containsKey(String key, String value)
	{
		ConfigElement element=getElement(key,value);
		return (element!=null);
	}

	//getElement-by index
	public ConfigElement getElement(int index)
	{
		return (ConfigElement)table.get(index);
	}

	//getElement-by key
	public ConfigElement getElement(String key)
	{
		ConfigElement element=null;
		for(Enumeration elements=table.elements();elements.hasMoreElements();)
		{
			ConfigElement testElement=(ConfigElement)elements.nextElement();
			// Case-insensitive; returns the first match or null.
			if(key.equalsIgnoreCase(testElement.getKey())==true)
			{
				element=testElement;
				break;
			}
		}
		return element;
	}

	public ConfigElement getLastElement(String key)
	{
		ConfigElement element=null;
		for(Enumeration elements=table.elements();elements.hasMoreElements();)
		{
			ConfigElement testElement=(ConfigElement)elements.nextElement();
			// Keeps scanning, so the last matching element wins.
			if(key.equalsIgnoreCase(testElement.getKey())==true)
			{
				element=testElement;
			}
		}
		return element;
	}
 
	//getAllElements looks for all elements that have a matching a value with
	//the supplied key and returns a vector. If multiple values are present, then
	//the last +value, -value, or value encountered is used.
	public Vector getAllElements(String key)
	{
		Vector v=new Vector();
		ConfigTable valTable=new ConfigTable();
		ConfigElement element;
		for(Enumeration elements=table.elements();elements.hasMoreElements();)
		{
			element=(ConfigElement)elements.nextElement();
			if(key.equalsIgnoreCase(element.getKey()))
			{
				// Override -1 removes the last earlier kept entry with that value. Override 1
				// overwrites the first kept entry of the key, or adds it if none exists. Override
				// 0 appends. Example: "Listen 80", "Listen 443", "-Listen 80" leaves only "Listen
				// 443".
				int ov=element.getOverride();
				if (ov==-1)
				{
					valTable.removeElement(element.getKey(), element.getValue());
				}
				else if (ov==1)
				{
					ConfigElement kept=valTable.getElement(element.getKey());
					if (kept!=null)
						valTable.table.set(valTable.table.indexOf(kept), new ConfigElement(element.getKey(),
							element.getValue(), 1, element.getSourceObject()));
					else
						valTable.addElement(element.getKey(), element.getValue(), element.getSourceObject(), 1);
				}
				else
				{
					valTable.addElement(element);
				}
			}
		}
		return valTable.table;
	}

	public ConfigElement getElement(String key, String value)
	{
		//not to be used on +-.
		ConfigElement element=null;
		for(Enumeration elements=table.elements();elements.hasMoreElements();)
		{
			ConfigElement testElement=(ConfigElement)elements.nextElement();
			if(key.equalsIgnoreCase(testElement.getKey())==true)
			{
				if(value.equalsIgnoreCase(testElement.getValue())==true)
				{
					element=testElement;
					break;
				}
			}
		}
		return element;
	}

	//This differs from just getElement(key, value)
	//because it returns the last match when
	//multiple values are represented.
	public ConfigElement getLastElement(String key, String value)
	{
		ConfigElement element=null;
		// A null value falls back to matching on the key alone.
		if(value==null)
			return getLastElement(key);
		for(Enumeration elements=table.elements();
			elements.hasMoreElements();)
		{
			ConfigElement testElement=(ConfigElement)elements.nextElement();
			if(key.equalsIgnoreCase(testElement.getKey())==true)
			{
				if(value.equalsIgnoreCase(testElement.getValue())==true)
				{
					element=testElement;
				}
			}
		}
		return element;
	}

	public ConfigElement getElementInBlock(ConfigElement blockHead, String key, String value)
	{
		int blockIndex=table.indexOf(blockHead);
		ConfigElement element=null;
		String baseKey=blockHead.getKey();

		String close="</"+(baseKey.trim().substring(1))+">";
		int i=blockIndex;
		int cntOpenBlocks=0;
		while(i<table.size())
		{
			element=(ConfigElement)table.get(i++);
			String valueKey=element.getKey();
			// Unlike the other block methods, any tag changes the depth here. The search stops at
			// the end of the head's block and returns null there; value must not be null.
			if(valueKey.startsWith("</"))
			{
				cntOpenBlocks--; 
			}
			else if(valueKey.startsWith("<"))
			{
				cntOpenBlocks++;
			}
			if(cntOpenBlocks <= 0)
			{
				element=null;
				break;
			}
			if(key.equalsIgnoreCase(valueKey) &&
				value.equalsIgnoreCase(element.getValue()))
				return element;
		}
		return null;
	}

	public ConfigTable getBlockValues(ConfigElement blockHead)
	{
		ConfigTable consTable=new ConfigTable();
		int blockIndex=this.table.indexOf(blockHead);
		ConfigElement element=null;
		String baseKey=blockHead.getKey();

		String close="</"+(baseKey.trim().substring(1))+">";
		int i=blockIndex;
		int cntOpenBlocks=0;
		while(i<this.table.size())
		{
			element=(ConfigElement)this.table.get(i++);
			// The returned table includes both the head and its close element.
			if(baseKey.equalsIgnoreCase(element.getKey()))
				cntOpenBlocks++;
			if(close.equalsIgnoreCase(element.getKey()))
			{
				cntOpenBlocks--; 
			}
			consTable.addElement(element);
			if(cntOpenBlocks <= 0)
			{
				break;
			}
		}
		return consTable;
	}

	public void setElement(String key, String value, String sourceObject)
	{
		ConfigElement element=getElement(key);
		// Changes only the first element with the key; does nothing if the key is absent.
		if(element!=null)
		{
			element.setValue(value);
			element.setSourceObject(sourceObject);
		}
	}

	//setElement when you want to change the last element with the given key and old value.
	public void setElement(String key, String oldValue, String newValue, String sourceObject)
	{
		ConfigElement element=getLastElement(key,oldValue);
		if(element!=null)
		{
			element.setValue(newValue);
			element.setSourceObject(sourceObject);
		}
	}

	public void setElement(String key, String value, String sourceObject, int override)
	{
		// Unlike the three-argument form, this adds a new element when the key is absent.
		ConfigElement element=getElement(key);
		if(element!=null)
		{
			element.setValue(value);
			element.setSourceObject(sourceObject);
			element.setOverride(override);
		}
		else
			addElement(key, value, sourceObject, override);
	}

	//setElement when you want to change the first element with the given key and old value,
	//including its override.
	public void setElement(String key, String oldValue, String newValue, String sourceObject, int override)
	{
		ConfigElement element=getElement(key,oldValue);
		if(element!=null)
		{
			element.setValue(newValue);
			element.setSourceObject(sourceObject);
			element.setOverride(override);
		}
	}

	public void setBlockElement(ConfigElement blockHead, String key, String oldValue, 
		String value, String sourceObject)
	{
		int blockIndex=table.indexOf(blockHead);
		String baseKey=blockHead.getKey();

		String close="</"+(baseKey.trim().substring(1))+">";
		ConfigElement element=null;
 		int cntOpenBlocks=0;
		boolean found=false;
		// Starts after the head and matches only at depth 0, so elements inside nested blocks with
		// the same tag name are skipped. Blocks with a different tag name do not change the depth.
		int i=blockIndex+1;
		// Only oldValue is trimmed; stored values are compared as they are.
		String oldValueCop=oldValue.trim();  
		while(i < table.size())
		{
			element=(ConfigElement)table.get(i);
			if(baseKey.equalsIgnoreCase(element.getKey()))
				cntOpenBlocks++;
			else if((cntOpenBlocks==0) &&
				(key.equalsIgnoreCase(element.getKey())) &&
				(oldValueCop.equalsIgnoreCase(element.getValue())))
			{
				found=true;
				break;
			}
			if(close.equalsIgnoreCase(element.getKey()))
			{
				cntOpenBlocks--; 
				// A negative depth means the head's own close was passed, so the search ends
				// without a change.
				if(cntOpenBlocks < 0) break;
			}
			i++;
		}
		if(found==true)
		{
			//if we did the set.  
			element.setValue(value);
			element.setSourceObject(sourceObject);
		}
	}

	public void setBlockValue(ConfigElement blockHead, String blockValue)
	{
		//we reconstruct the value, since in the conf files we actually have 
		//<***>>value
		String newBlockValue = blockValue + ">";
		blockHead.setValue(newBlockValue); 
	}

	public void removeElement(String key)
	{
		// Removes the last match, mirroring the last-wins lookup.
		ConfigElement element=getLastElement(key);
		if(element!=null)
			table.remove(element);
	}

	public void removeElement(String key, String value)
	{
		ConfigElement element=getLastElement(key,value);
		if(element!=null)
			table.remove(element);
	}

	public void removeElement(int idx)
	{
		table.remove(idx);
	}

	public void removeBlock(ConfigElement blockHead)
	{
		ConfigElement element;
		int blockIndex=table.indexOf(blockHead);
		String baseKey=blockHead.getKey();
 
		String close="</"+(baseKey.trim().substring(1))+">";

		for(int b=blockIndex;b<table.size();b++)
		{
			element=(ConfigElement)table.get(b);
		}

		int i=blockIndex;
		int cntOpenBlocks=0;
		// i is not advanced because removeElementAt shifts the next element into index i. The head
		// and its close are both removed.
		while(i<table.size())
		{
			element=(ConfigElement)table.get(i);

			if(baseKey.equalsIgnoreCase(element.getKey()))
				cntOpenBlocks++;
			if(close.equalsIgnoreCase(element.getKey()))
				cntOpenBlocks--;

			table.removeElementAt(i);
			
			if(cntOpenBlocks <= 0)
			{
				//Table size changes as we remove elements.
				//I.e. the next element is the one at the index
				//i after removal
				break;
			}
		}
	}

	public void removeBlockElement(ConfigElement blockHead, String key, String value)
	{
		int blockIndex=table.indexOf(blockHead);

		String baseKey=blockHead.getKey();
		String close="</"+(baseKey.trim().substring(1))+">";
		ConfigElement element;
		int cntOpenBlocks=0;
		for(int i=blockIndex+1;i<table.size();)
		{
			element=(ConfigElement)table.get(i);
			if(baseKey.equalsIgnoreCase(element.getKey()))
				cntOpenBlocks++; 
			else
			{
				// Removes only the first match at the block's own depth.
				if((cntOpenBlocks==0) &&
					(key.equalsIgnoreCase(element.getKey())) &&
					(value.equalsIgnoreCase(element.getValue())))
				{
					//this is an overwrite removal
					table.remove(i);
					break;
				}
			}
			if(close.equalsIgnoreCase(element.getKey()))
			{
				cntOpenBlocks--; 
				if(cntOpenBlocks < 0)
					break;
			}
			i++;
		}
	}

	public Enumeration elements()
	{
		return table.elements();
	}

	public int indexOf(ConfigElement o)
	{
		return table.indexOf((Object)o);
	}
	
	public ConfigElement lastElement()
	{
		return (ConfigElement)table.lastElement();
	}

	//addTable appends all elements of the source table to this table;
	//overlayTable replaces elements with the same key and appends the rest
	public void addTable(ConfigTable source)
	{
		String key=null;
		String value=null;
		ConfigElement element;
		for(Enumeration elements=source.elements();elements.hasMoreElements();)
		{
			element=(ConfigElement)elements.nextElement();
			// Copies key, value and source object only; override flags fall back to the
			// constructor default.
			this.addElement(element.getKey(), element.getValue(), element.getSourceObject());
		}
	}

	public void overlayTable(ConfigTable source)
	{
		String key=null;
		String value=null;
		ConfigElement element;
		for(Enumeration elements=source.elements();elements.hasMoreElements();)
		{
			element=(ConfigElement)elements.nextElement();
			// Each source element overwrites the first element with the same key. The override is
			// not copied.
			ConfigElement el=this.getElement(element.getKey());
			if (el!=null)
			{
				el.setValue(element.getValue());
				el.setSourceObject((element.getSourceObject()));
			}
			else
			{
				this.addElement(element.getKey(), element.getValue(), 
					element.getSourceObject());
			}
		}
	}
	//this method takes sourceObjectSpec and iterates through the table
	//creating a string of all the configuration elements that share that
	//source object spec.  the line separator is "\n".
	public String getSourceObjectString(String sourceObjSpec)
	{
		String key, value;
		int ov=0;
		String newline="\n";
		ConfigElement element;
		String serviceStr="";
		for(Enumeration elements=this.elements();elements.hasMoreElements();)
		{
			element=(ConfigElement)elements.nextElement();
			// Case-sensitive match; every element must have a non-null source object.
			if (element.getSourceObject().equals(sourceObjSpec))
			{
				key=element.getKey();
				value=element.getValue();
				ov=element.getOverride();
				if (key!=null)
					key=key.trim();
				if (value!=null)
					value=value.trim();
				//get rid of any comment lines, blocks, and the ServerName value
				if (key.trim().startsWith("#") || key.indexOf("<")==0 ||
					key.equalsIgnoreCase("ServerName"))
					continue;
				// Override -1 and 1 are written with a leading "-" or "+", e.g. "-Listen 80\n".
				if (ov == -1) //it's a negation
					serviceStr += "-" + key + " " + value + newline;
				else
					if (ov == 1) //it's an add
						serviceStr += "+" + key + " " + value + newline;
				else
					serviceStr += key + " " + value + newline;
			}	
		}
		return serviceStr;
	} 
}
