package com.novell.admin.ns;

import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

/**
 * This class is used to support the filtering of child objects of a
 * given container.  The ResultModifier is passed into getChildren
 * (via namespace).
 */

public class AdvancedResultModifier extends ResultModifier
{
   /**
    * The filter string is an advanced feature.  It can
    * be any valid SPI supported filter.
    *
    * This always must be of the format
    *
    * (filter list) then logical operand (filter list)
    *  then logical operand (filter list) ...
    *
    * for example: (CN=myname) and (ST=sc) and (C=uk)
    *
    * The operands can be AND, OR, NOT.
    *
    * You may NOT have mixed operands.
    *
    * this is correct
    * ((CN=myname) and (ST=sc) and (C=uk)) or ((CN=me) and (ST=xx) and (C=xx))
    *
    * This is not correct
    * (C=me) and (ST=xx) or (C=xx)
    */
   String filterString;
   /**
    * If a string has arguments, they are stored in this object.
    *
    * if you are looking for objects who begin with the name myname the filterString
    * will by "(CN=~)" and the first two arguments will be
    *
    * filterArguments[0] = new Integer (0)
    * filterArguments[1] = new String ("myname")
    *
    * The integer tells this filter to look for objects who begin with the given String.
    */
   Object[] filterArguments;

	//**************************************************************************
	// Constructors...
	//**************************************************************************

	/**
	 * Instantiate an object that can be used to sort the results
	 * of a pattern operation.
    *
    * @param name
    *       the name passed to the attribute viewer (not used)
    * @param subContainer
    *       do we allow searches to continue on subcontainers?
	 */
	public AdvancedResultModifier (String name, boolean subContainer)
	{
		// Uses the name-only super constructor, then sets sub-container searching separately.
		super (name);
      setSubContainerSearch (subContainer);
	}

	/**
	 * Construct an object that can be used to sort the results of a
    * pattern operation.
	 *
    * @param name
    *       the name passed to the attribute viewer (not used)
    * @param sortKey
    *       The attribute used as a key for sorting
    * @param sc
    *       do we allow searches to continue on subcontainers?
	 */
	public AdvancedResultModifier ( String name, int sortKey, boolean sc )
   {
		// Passes a sort key, 0 and an empty filter entry to the parent; the advanced filter is set
		// through setFilterString instead.
		super (name, sortKey, 0, new ResultModifierFilterEntry ("", null), sc);
	}

	//**************************************************************************
	// Public Methods
	//**************************************************************************
   /**
    * Set the filter string.  This is a way of describing what attributes/values
    * a result object must contain in order for that object to be returned.
    *
    * examples:
    *
    * (CN=ostia) "ostia"
    * (objectclass=Users) "Users"
    */
   public void setFilterString (String fs)
   {
      // The string is stored as given and is not checked against the format described above.
      filterString = fs;
   }

   /**
    * The filter arguments contain information that restricts the filter
    * string to a subset of possible matches.
    */
   public void setArguments (Object[] args)
   {
      // The array is stored by reference, so later changes by the caller are seen here.
      filterArguments = args;
   }

   public String getFilterString ()
   {
      return filterString;
   }

   public Object[] getArguments ()
   {
      return filterArguments;
   }
}
