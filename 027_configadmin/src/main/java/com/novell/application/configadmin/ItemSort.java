/*
 * Orders items by nesting level and type. Items go into beginVector in document order through
 * addItemInfo, sortItems fills finalVector, and getItemOutStr reads the result back. Within one
 * block of siblings, types 1 to 5 are emitted in that order. Each item is followed at once by the
 * deeper items that come right after it.
 */
package com.novell.application.configadmin;

import java.util.Enumeration;
import java.util.Vector;

/**
* Sorts items by level and type.
* Internally, the Vector finalVector keeps the resulting order of each string.
*/ 


public class ItemSort
{
 public static final int  _APACHESERVER     = 1;
 public static final int  _VIRTUALSERVER    = 2;
 public static final int  _MODULE           = 3;
 public static final int  _BLOCK            = 4;
 public static final int  _INCLUDE          = 5;
 public static final int  _MAX_LEVELS        = 24;


 public Vector beginVector  = new Vector();
 public Vector finalVector = new Vector();

 public ItemSort()
 {
}

 public void sortItems()
 {
  // The scan starts at the shallowest level found; if beginVector is empty, recursion starts at
  // _MAX_LEVELS and adds nothing.
  int  minLevel = _MAX_LEVELS;

     for (Enumeration enumer = beginVector.elements() ; enumer.hasMoreElements() ;)
      {
       itemInfo aItemInfo = (itemInfo) enumer.nextElement();
        int curlevel = aItemInfo.itemLevel;

        if ( curlevel < minLevel )
          minLevel = curlevel;
      }

    recursiveSort(minLevel, 0); // call recursive method starting with minimum level found.
}

 void recursiveSort(int startlevel, int startindex)
 {  
  // Items at level 24 or deeper are never copied to finalVector.
  if ( startlevel >= _MAX_LEVELS  )
    {
        return;
    }

    for (int type=_APACHESERVER; type<=_INCLUDE; type++)
    {
     for (int ix=startindex; ix<beginVector.size(); ix++)
      {
       itemInfo aItemInfo = (itemInfo) beginVector.elementAt(ix);
       int curlevel = aItemInfo.itemLevel;
       int itemType = aItemInfo.itemType;
       // An item shallower than startlevel ends the current block of siblings.
       if ( curlevel < startlevel )
         break;
          if ( (curlevel == startlevel) && (itemType == type)  )
            {
      		// existing add to final list
      		finalVector.addElement(aItemInfo);
      		 //  go over the next level with the following vector
      		try
              	{
        	        // Reading past the last item throws ArrayIndexOutOfBoundsException, which ends
        	        // this type's scan. For levels [0,1,1] the last level-1 item is added, then
        	        // the lookup at index 3 throws and stops the loop.
        	        itemInfo nextItemInfo = (itemInfo) beginVector.elementAt(ix+1);
        			if ( nextItemInfo.itemLevel > curlevel  )
        			  recursiveSort(curlevel+1, ix+1); //call recursive again
        		}
        		catch(ArrayIndexOutOfBoundsException e ) 
               	{ 
                 break;
        	     }	 

         }
      }
   } 
 }//recursiveSort

 public void addItemInfo(int level, int type, String outStr)
  {
  itemInfo addItemInfo = new itemInfo (level, type, outStr);
  beginVector.addElement(addItemInfo);
  }

 public String getItemOutStr(int ix)
  {
  itemInfo info = (itemInfo) finalVector.elementAt(ix);
  return info.itemOutStr;
  }
}//class
