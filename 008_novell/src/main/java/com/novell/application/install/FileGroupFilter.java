package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

/*
 * This class contains the information necesary to filter out a group of files
 * using a filter, a list of patterns and predefined character that separates
 * the filter items.
 */

public class FileGroupFilter extends InstallObject implements Serializable {
	// serialVersionUID needs to be hard coded to ensure 2 JVMs
	// serialize in the same manner
	static final long serialVersionUID = 2500931551665385573L;
	private Filter filter = null;  // filter to use.
	private LinkArray filterItems = null;  // filter items to use in the filter.
	private String exclude = null;  // load time list of patterns to be excluded.
	private String alwaysExclude = null;  // list of patterns to be always excluded.
	private static ClassInfo[] attributeList = null;
	
    /**
     * Static, so setting it on any instance changes the separator used by every FileGroupFilter in
     * the JVM. getExcludeList reads it to rewrite backslashes in patterns.
     */
    public static char sepChar = '\\';

	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		// add this level's custom Attribute list to the super classes
		// store the attribute list in a static so it is shared by all objects
		// and build it only once
		if(attributeList == null) {
			// Element type for the filterItems LinkArray, passed as the extra argument of the
			// filterItems entry so the attribute is described as a list of FilterItem.
			ClassInfo filterItemLC = new ClassInfo( null, Class.forName("com.novell.application.install.FilterItem"
			), null, null );
			// Entries are indexed after the parent's attributes, so getAttrItem(i) for i >=
			// super.getAttrCount() maps to attributeList[i - parentLen]. The order here fixes
			// those indexes.
			attributeList = new ClassInfo[4];
			attributeList[0] = new ClassInfo("filter", Class.forName("com.novell.application.install.Filter"), null, null );
			attributeList[1] = new ClassInfo("filterItems", Class.forName("com.novell.application.install.LinkArray"), null, null, filterItemLC );
			attributeList[2] = new ClassInfo("exclude", Class.forName("java.lang.String"), null, null );
			attributeList[3] = new ClassInfo("alwaysExclude", Class.forName("java.lang.String"), null, null );
		}
	}

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();  // guarantees attributeList is not null

		int total = attributeList.length + super.getAttrCount();
		return total;
	}

	public ClassInfoProxy getAttrItem(int i) throws ClassNotFoundException
	{
		checkAndInitAttributeList();

		// Indexes run parent attributes first, then this class's four. For example, with 5 parent
		// attributes, index 6 gives attributeList[1] (filterItems) and index 9 or higher gives
		// null.
		int parentLen = super.getAttrCount();
		if (i < parentLen) {
			return super.getAttrItem(i);
		} else {
			if(i < ( parentLen + attributeList.length )) {
				return attributeList[i - parentLen];
			} else {
				return null;
			}
		}
	}

	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
	{
		checkAndInitAttributeList();

		// This level's names are checked before the parent's, so a name defined here shadows one
		// of the same name higher up.
		for(int i=0; i < attributeList.length; i++) {
			ClassInfo attrib = attributeList[i];
			if(attrib.getName().equals( name )) {
				return attrib;
			}
		}
		return super.getAttrItem(name);
	}

	/**
	 * Unknown names fall through to the superclass. A value of the wrong type for a known name
	 * throws ClassCastException.
	 */
	public void setAttribute( String attrName, Object attrValue )
	{
		if(attrName.equals("filter")) {
			filter = (Filter) attrValue;
		} else if(attrName.equals("filterItems")) {
			filterItems = (LinkArray) attrValue;
		} else if(attrName.equals("exclude")) {
			exclude = (String) attrValue;
		} else if(attrName.equals("alwaysExclude")) {
			alwaysExclude = (String) attrValue;
		} else {
			super.setAttribute( attrName, attrValue );
		}
	}

	public Object getAttribute( String attrName)
	{
		if(attrName.equals("filter")) {
			return (Object) filter;
		} else if(attrName.equals("filterItems")) {
			return (Object) filterItems;
		} else if(attrName.equals("exclude")) {
			return (Object) exclude;
		} else if(attrName.equals("alwaysExclude")) {
			return (Object) alwaysExclude;
		}

		return super.getAttribute( attrName );
	}

	public void postRead()
	{
		super.postRead();
	}
	public void preWrite()
	{
		super.preWrite();
	}

    /**
     * Sets the path separation character to use.
     */
    public void setSeparatorChar( char fileSepChar ) {
        sepChar = fileSepChar;
    }

	/**
	 * Returns an array of strings with all the patterns to exclude.
	 */
	public String[] getExcludeList() {

        // The joined string uses ';' between patterns. Empty tokens are dropped by
        // StringTokenizer, so ";;" or a leading ';' adds no entry.
        String tmp = createExcludeString();
		StringTokenizer st = new StringTokenizer( tmp, ";" );
		int    num = st.countTokens();
        String[] list = new String[ num ];
		for ( int ii=0; ii < num; ii++ )  {
			list[ ii ] = st.nextToken().trim();
            // The replacement runs only when the pattern does not already contain sepChar. With
            // sepChar '/', "a\b" becomes "a/b", but "x/y\z" is left unchanged.
            if ( list[ ii ].indexOf( sepChar ) < 0 ) {
                list[ ii ] = list[ ii ].replace( '\\', sepChar );
            }
		}
		return( list );
	}
	
	/**
	 * Parses the list of file exclude patterns from the comma separated list of patterns.
	 */
	private String[] parseExclude() {
		// Throws NullPointerException when exclude is null. createExcludeString only calls this
		// when filter is set, and it then indexes the result by filter item position, so exclude
		// must hold at least one comma-separated pattern per filter item.
		StringTokenizer st = new StringTokenizer( exclude, "," );
		int    num = st.countTokens();
		String[] list = new String[ num ];
		for ( int i=0; i < num; i++ )  {
			list[ i ] = st.nextToken().trim();
		}
		return( list );
	}
	
	/**
	 * Joins all the patterns to exclude in a formated String filter list.
	 */
	private String createExcludeString() {
		StringBuffer str = new StringBuffer();
		String[]     toParse;
		int          num;
		
		if ( filter != null ) {
			num = getFilterItemsCount();
			toParse = parseExclude();
			// An unselected item i contributes the i-th exclude pattern, so item order and exclude
			// order must match. For example, with exclude "a,b,c" and only item 1 selected, the
			// result is "a;c".
			for ( int i = 0; i < num; i++ ) {
				if ( !getFilterItems( i ).getIsSelected() ) {
					str.append( toParse[ i ] );
					// No separator is added after the last item, or when the pattern already ends
					// in ';'.
					if ( !str.toString().endsWith( ";" ) && (i != num - 1) ) {
						str.append( ";" );
					}
				}
			}
		}
		
		if ( alwaysExclude != null ) {
			// A ';' is appended before alwaysExclude even when str is empty, so the result can
			// start with ';'. The tokenizer in getExcludeList ignores it.
			if ( !str.toString().endsWith( ";" ) ) {
				str.append( ";" );
			}
			str.append( alwaysExclude );
		}
		return( str.toString() );
	}
	
	/**
	 * Returns the filter for this filter group.
	 */
	public Filter getFilter() {
		return( filter );
	}

	/**
	 * Sets the filter for this filter group.
	 */
	public void setFilter( Filter fltr ) {
		filter = fltr;
	}

	/**
	 * Returns the list of patterns to exclude.
	 */
	public String getExclude() {
		return( exclude );
	}

	/**
	 * Sets the exclude patterns.
	 */
	public void setExclude( String excld ) {
		exclude = excld;
	}

	/**
	 * Returns the always exclude patterns.
	 */
	public String getAlwaysExclude() {
		return( alwaysExclude );
	}

	/**
	 * Sets the always exclude patterns.
	 */
	public void setAlwaysExclude( String excld ) {
		alwaysExclude = excld;
	}

	/**
	 * Returns the number of filter items in this filter group.
	 */
	public int getFilterItemsCount() {
		if(filterItems != null ) {
			return filterItems.size();
		}
		return 0;
	}

	/**
	 * Returns the filter items.
	 */
  	public FilterItem getFilterItems( int index ) {
		FilterItem item=null;
		// A null list yields null for every index rather than an exception. An out-of-range index
		// on an existing list is rethrown unchanged.
		if(filterItems == null) { return null; };  // avoid null pointer exception
		try {
			item=(FilterItem) filterItems.get( index );
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			throw aioobe;
		}
		return( item );
	}

	/**
	 * Adds a new filter item to this filter group.
	 */
	public void addFilterItem( FilterItem value ) {
		if(filterItems == null) { filterItems=new LinkArray(); }
		filterItems.add( value );
	}

	/**
	* Write a message to install log file
	*/
	private void doLog( InstallLog lf, String msgId, String baseMsg ) {
		PropertiesMsgFile msgs = new PropertiesMsgFile();
		Object[] msgParams = {getIDName()};
		String msgString = msgs.getMessage(msgId,baseMsg,msgParams);
		lf.writeLogFile(this,1,4,
				3,msgString );
	}
	
	/**
	 * Returns true if the object is in a valid state, false otherwise.
	 */
	public boolean dbValidate(InstallLog lf) {
		boolean status = true;
		status = super.dbValidate(lf);
		if (!status) {
			return(status);
		}
		// Validation fails only when a filter is set but there are no items. With no filter, an
		// empty item list is accepted.
		if ( !((filter == null) || (getFilterItemsCount() > 0)) ) {
			doLog( lf, "FileGroupFilter.NoFilterItems"
				,"Object ID %0 of class FileGroupFilter has no filter items.");
			status = false;
		}
		return( status );
	}
	
	public void initResponseFile() {
		if ( filter != null ) {
		
			int numFilterItems = getFilterItemsCount();
			String key = filter.getIDName();
			
			for ( int ii=0; ii < numFilterItems; ii++ ) {
				FilterItem lc = getFilterItems(ii);
				String value = new ToolKit().getResponseFile().getString( key
					,(String) lc.getAttribute("name") );
				
				// Stops at the first item missing from the response file, so later items keep
				// their current selection.
				if ( value == null ) {
					return;
				}
				
				// Only the exact string "true" selects an item. Any other value deselects it.
				if ( value.equals("true") ) {
					lc.setIsSelected( true );
				} else {
					lc.setIsSelected( false );
				}
			}
		}
	}
	
	private void readObject( ObjectInputStream in ) throws IOException
															,ClassNotFoundException
															,ProfileException
	{
		// gethashstate must run after the default fields are restored and before postRead sees
		// them.
		in.defaultReadObject();
		gethashstate();
		postRead();
	}

	private void writeObject( ObjectOutputStream out ) throws IOException {
		preWrite();
		out.defaultWriteObject();
	}
}
