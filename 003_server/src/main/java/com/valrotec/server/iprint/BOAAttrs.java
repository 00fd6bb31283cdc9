/*
 * Keeps BOAAttr items in insertion order and walks them with one cursor shared by all callers:
 * getFirst resets it, and getNext and isMore read and advance from there. Adding items leaves the
 * cursor alone, so items appended during a walk are still reached.
 */
package com.valrotec.server.iprint;

import java.util.Vector;

//==============================================================
public class BOAAttrs
//==============================================================
{
	// Members:	
	Vector items=new Vector();
	/**
	 * Starts at -1, so a walk must begin with getFirst. After that, the cursor is the index of the
	 * next item to return.
	 */
	int cursor=-1;

	//**********************************************************************
	// Methods
	//**********************************************************************
    //-----------------------------------------------------
   	public void add(BOAAttr item)
	//-----------------------------------------------------
	{
		items.addElement(item);
	}

	//**********************************************************************
    //-----------------------------------------------------
    public BOAAttr getFirst()
	//-----------------------------------------------------
	{
		BOAAttr item=null;

		// With two items, getFirst returns item 0 and leaves the cursor at 1. getNext then returns
		// item 1 and moves it to 2, and a further getNext returns null.
		cursor=0;
		if (cursor < items.size())
			{
			item=(BOAAttr)items.elementAt(cursor);cursor++;
			}

		return item;
	}

	//**********************************************************************
    //-----------------------------------------------------
    public BOAAttr getNext()
	//-----------------------------------------------------
	{
		BOAAttr item=null;

		if (cursor < items.size())
			{
			item=(BOAAttr)items.elementAt(cursor);cursor++;
			}
		return item;
	}

	//**********************************************************************
    //-----------------------------------------------------
    public boolean isMore()
	//-----------------------------------------------------
	{
		boolean ret;

		if (cursor < items.size())
			ret=true;
		else
			ret=false;

		return ret;
	}

	//**********************************************************************
    //-----------------------------------------------------
	public void display()
	//-----------------------------------------------------
	{
		int i,size;
		size=items.size();
		// Prints every item, independent of the cursor.
		for (i=0;i < size;i++)
			{
			((BOAAttr)items.elementAt(i)).display();
			}
	}
}

//=============================================================================
// End of BOAAttrs.java file.
//=============================================================================
