/*
 * Models one installer choice group as an InstallObject: a set of FilterItem selections plus a
 * message, tab name, icon, help file and display flags. Generic attribute access appends this
 * class's eight descriptors after the parent's, and setAttribute/getAttribute dispatch by name
 * before falling back to the parent. The display flags live in a transient BitSet. preWrite packs
 * it into longFlags before default serialization, and readObject calls postRead to unpack it, so
 * the flags survive a round trip only through that pair. For evaluation, startEvaluate clears a
 * bit mask, each evaluateNFL call ORs bits in for NFLs whose item is selected, and
 * getEvaluatedBits reads the result. The response-file methods load and save the prompt flag and
 * the item selections under this object's ID name.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;

public class Filter extends InstallObject implements Serializable{
	// serialVersionUID needs to be hard coded to ensure 2 JVMs
	// serialize in the same manner
	static final long serialVersionUID = 543765980679129912L;

	/**
	 * Masks that evaluateNFL ORs into evaluatedBits. Because they are distinct powers of two they
	 * combine without overlap, e.g. SELECTED | DISPLAYABLE = 6.
	 */
	public static final int CHANGEABLE = 1;
	public static final int SELECTED = 2;
	public static final int DISPLAYABLE = 4;

	private String iconFileName = null;
	private TranslatableString filterMessage;
	private TranslatableString tabName;
	private LinkArray filterItems;
	private boolean multiValued = false;
	private boolean choiceRequired = true;
	private String helpFile;
	/**
	 * Built lazily on the first registerPanels call and reused afterwards; transient, so a
	 * deserialized Filter builds a new one.
	 */
	private transient FilterUI filterUI= null;

	/**
	 * Bit 0 means display always, bit 1 display in main and bit 2 display in custom, per the
	 * set/unSet/display methods below. Only longFlags is serialized, so this field is rebuilt in
	 * postRead.
	 */
	private transient BitSet flags = new BitSet();
	private long longFlags;
	/**
	 * Evaluation state is transient and is reset by startEvaluate rather than persisted.
	 */
	private transient int evaluatedBits;
	private transient boolean readEvaluation;
	private static ClassInfo[] attributeList = null;

	/**
	 * Makes initResponseFile load at most once per instance, so later calls cannot overwrite
	 * selections the user has changed since.
	 */
	private transient boolean initializedResponseFile = false;

	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		// add this level's custom Attribute list to the super classes
		// store the attribute list in a static so it is shared by all objects
		// and build it only once
		if(attributeList == null) {
			// Describes the element type of the filterItems list; it is passed as the extra
			// argument of the filterItems descriptor.
			ClassInfo filterItemLC = new ClassInfo( null, Class.forName("com.novell.application.install.FilterItem"
			), null, null );
			attributeList = new ClassInfo[8];
			attributeList[0] = new ClassInfo("iconFileName", Class.forName("java.lang.String"), null, null );
			attributeList[1] = new ClassInfo("filterMessage", Class.forName("com.novell.application.install.TranslatableString"), null, null );
			attributeList[2] = new ClassInfo("tabName", Class.forName("com.novell.application.install.TranslatableString"), null, null );
			attributeList[3] = new ClassInfo("filterItems", Class.forName("com.novell.application.install.LinkArray"), null, null, filterItemLC );
			attributeList[4] = new ClassInfo("multiValued", Class.forName("java.lang.Boolean"), null, null );
			attributeList[5] = new ClassInfo("choiceRequired", Class.forName("java.lang.Boolean"), null, null );
			attributeList[6] = new ClassInfo("helpFile", Class.forName("java.lang.String"), null, null );
			// The bit names are listed in the same order as bit indices 0, 1 and 2 used by the
			// display methods.
			attributeList[7] = new ClassInfo("flags", Class.forName("java.util.BitSet"), "DISPLAY_ALWAYS,DISPLAY_IN_MAIN,DISPLAY_IN_CUSTOM", null );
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

		// Parent attributes come first. For example, if the parent reports 5 attributes, indices 5
		// to 12 map to attributeList[0..7] and index 13 or above returns null.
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

		// This level is searched before the parent, so a name defined here shadows a parent
		// attribute of the same name.
		for(int i=0; i < attributeList.length; i++) {
			ClassInfo attrib = attributeList[i];
			if(attrib.getName().equals( name )) {
				return attrib;
			}
		}
		return super.getAttrItem(name);
	}

	public void setAttribute( String attrName, Object attrValue )
	{
		if(attrName.equals("filterMessage")) {
			filterMessage = (TranslatableString) attrValue;
		} else if(attrName.equals("iconFileName")) {
			iconFileName = (String) attrValue;
		} else if(attrName.equals("tabName")) {
			tabName = (TranslatableString) attrValue;
		} else if(attrName.equals("filterItems")) {
			filterItems = (LinkArray) attrValue;
		} else if(attrName.equals("multiValued")) {
			// The value must be a Boolean; null or another type throws here.
			multiValued = ((Boolean) attrValue).booleanValue();
		} else if(attrName.equals("choiceRequired")) {
			choiceRequired = ((Boolean) attrValue).booleanValue();
		} else if(attrName.equals("helpFile")) {
			helpFile = (String) attrValue;
		} else if(attrName.equals("flags")) {
			// Stores the caller's BitSet object itself, so later changes made through either
			// reference are shared.
			flags = (BitSet) attrValue;
		} else {
			super.setAttribute( attrName, attrValue );
		}
	}

	public Object getAttribute( String attrName)
	{
		if(attrName.equals("filterMessage")) {
			return (Object) filterMessage;
		} else if(attrName.equals("iconFileName")) {
			return (Object) iconFileName;
		} else if(attrName.equals("tabName")) {
			return (Object) tabName;
		} else if(attrName.equals("filterItems")) {
			return (Object) filterItems;
		} else if(attrName.equals("multiValued")) {
			return (Object) new Boolean( multiValued );
		} else if(attrName.equals("choiceRequired")) {
			return (Object) new Boolean( choiceRequired );
		} else if(attrName.equals("helpFile")) {
			return (Object) helpFile;
		} else if(attrName.equals("flags")) {
			return (Object) flags;
		}

		return super.getAttribute( attrName );
	}

	/**
	 * The Filter class holds the state of the flags in a transient BitSet.
	 * Only longFlags is persisted, so postRead() is overridden to rebuild
	 * the BitSet from it.
	 */
	public void postRead()
	{
		//unpack the longFlags into bitSet. So that users of the Filter
		//can work with the BitSet attribute
		super.postRead();
		// Runs after the parent's postRead, replacing whatever BitSet was present with one
		// unpacked from the persisted long.
		flags = ClassInfo.convertLongToBitSet(longFlags);
	}

	public void preWrite()
	{
		super.preWrite();
		// Must run before defaultWriteObject, because the transient BitSet itself is not written.
		longFlags = ClassInfo.convertBitSetToLong(flags);
	}

	public String getHelpFile()
	{
		return helpFile;
	}

	public void setHelpFile(String helpFile)
	{
		this.helpFile=helpFile;
	}

	public String getFilterMessage()
	{
		String msg = null;
		if(filterMessage != null) {
			msg = filterMessage.getMessage();
		}
		return msg;
	}

	public void setFilterMessage( String x )
	{
		filterMessage = new TranslatableString( x );
	}

	public String getIconFileName()
	{
		// A null or empty name is replaced by the default and stored in the field, so later calls
		// and later serialization see the default too.
		if (iconFileName == null || iconFileName.equals(""))
		{
			iconFileName= new String("fltr.gif");
		}
		else
		if (iconFileName.length()>0)
		{
			return iconFileName;
		}
		return iconFileName;
	}

	public String getTabName()
	{
		String msg = null;
		if(tabName != null) {
			msg = tabName.getMessage();
		}
		return msg;
	}

	public void setTabName( String x )
	{
		tabName = new TranslatableString( x );
	}

	public void setDisplayAlways()
	{
		flags.set(0);
	}

	public void unSetDisplayAlways()
	{
		flags.clear(0);
	}

	public boolean displayAlways()
	{
		return flags.get(0);
	}

	public void setDisplayInMain()
	{
		flags.set(1);
	}

	public void unSetDisplayInMain()
	{
		flags.clear(1);
	}

	public boolean displayInMain()
	{
		return flags.get(1);
	}

	public void setDisplayInCustom()
	{
		flags.set(2);
	}

	public void unSetDisplayInCustom()
	{
		flags.clear(2);
	}

	public boolean displayInCustom()
	{
		return flags.get(2);
	}

	public void setMultiValued(boolean multi)
	{
		multiValued = multi;
	}

	public boolean getMultiValued() {
		return multiValued;
	}

	public void setChoiceRequired(boolean cr) {
		choiceRequired = cr;
	}

	public boolean getChoiceRequired() {
		return choiceRequired;
	}

	public int getFilterItemsCount() {
		if(filterItems != null) {
			return filterItems.size();
		}
		return 0;
	}

	public FilterItem getFilterItems(int index) {
		FilterItem item = null;
		if(filterItems == null) { return null; };  // avoid null pointer exception
		try {
			item = (FilterItem) filterItems.get(index);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			throw aioobe;
		}
		return item;
	}

	public void addFilterItem( FilterItem value ) {
		if(filterItems == null) { filterItems = new LinkArray(); }
		filterItems.add( value );
	}

	public void removeFilterItem( FilterItem value ) {
		if (filterItems == null) {return;}
		filterItems.remove(value);
	}

	public void removeFilterItem( int index ) {
		if (filterItems == null) {return;}
		if (index > getFilterItemsCount()) {return;}
		filterItems.remove(index);
	}

	public boolean isValueSet(FilterItem fli) {
		return fli.getIsSelected();
	}

	public void registerPanels( PanelManager pm, int index, String parentName )
	{
		if (filterUI == null)
		{
			// tabName must be set before the first call. The panel name comes from the index, e.g.
			// index 3 gives "filter3".
			filterUI = new FilterUI( this, tabName.getMessage(), "filter.html", "filter" + index);
		}
		// Clears the UI's display flags 2 and 1 when this filter is not shown in custom or main.
		// The UI object is still built in silent mode; only adding the panel is skipped.
		if (!displayInCustom())
		{
			filterUI.unSetDisplayFlags(2);
		}
		if (!displayInMain())
		{
			filterUI.unSetDisplayFlags(1);
		}
		if (!new ToolKit().getSilentMode())
		{
			pm.addPanel( parentName, filterUI);
		}
	}

	public void startEvaluate()
	{
		// Call before each round of evaluateNFL, because those calls only OR bits in and never
		// clear them.
		evaluatedBits = 0;
		readEvaluation = false;
	}

	public void evaluateNFL( NFL nfl )
	{
		FilterItem item = nfl.getFilterItem();

		// Only NFLs whose item is selected contribute. For example, a selected item whose NFL
		// affects changeable and displayable yields 1 | 4 = 5.
		if(isValueSet( item )) {
			if(nfl.affectsChangeable()) {evaluatedBits |= CHANGEABLE;}
			if(nfl.affectsSelected()) {evaluatedBits |= SELECTED;}
			if(nfl.affectsDisplayable()) {evaluatedBits |= DISPLAYABLE;}
		}
	}

	public int getEvaluatedBits()
	{
		// Records that the result has been consumed; haveReadEvaluation reports this until the
		// next startEvaluate.
		readEvaluation = true;
		return evaluatedBits;
	}

	public boolean haveReadEvaluation()
	{
		return readEvaluation;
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
	
	public boolean dbValidate(InstallLog lf)
	{
		boolean status = true;

		/* check for required attributes */
		status = super.dbValidate(lf);
		// Stops at the first parent failure. Otherwise each missing field below is logged before
		// returning false, not only the first.
		if (!status) {
			return(status);
		}
		String msg = getFilterMessage();
		if (msg == null || msg.equals("")) {
			doLog(lf,"Filter.NoFilterMessage","Object ID %0 of class Filter has no filter message.");
			status = false;
		}
		msg = getTabName();
		if (msg == null || msg.equals("")) {
			doLog(lf,"Filter.NoTabName","Object ID %0 of class Filter has no tab name.");
			status = false;
		}
		if (getFilterItemsCount() < 1) {
			doLog(lf,"Filter.NoFilterItems","Object ID %0 of class Filter has no filter items.");
			status = false;
		}
		return(status);
	}

	private void removeNFLRelationships(InstallLog lf)
	{
		NFL nfl;
		Enumeration E;
		try{
			// Finds every NFL whose "filter" attribute is this object, then removes and unbinds
			// each one. A ProfileException is printed and ends the loop early.
			E = getMyProfile().findObjects("com.novell.application.install.NFL", "filter", this);
			while(E.hasMoreElements()) {
				nfl = (NFL) E.nextElement();
				nfl.dbRemove(lf);
				getMyProfile().unbindObject(nfl);
			}
		}
		catch(ProfileException e){
			e.printStackTrace();
		}
	}

	public boolean dbRemove(InstallLog lf)
	{
		removeNFLRelationships(lf);
		// The NFL links are cleared first, then the item list is emptied and dropped before the
		// parent removal runs.
		if(filterItems != null) {
			filterItems.removeAll();
		}
		filterItems = null;
		return super.dbRemove(lf);
	}

	/**
	 * Initializes the prompt flag and the filter item selections from the response file.
	 */
	public void initResponseFile() {

		if(initializedResponseFile) {
			return;
		}
		initializedResponseFile = true;

		String key = getIDName();
		int numFilterItems = getFilterItemsCount();

		String value;
		FilterItem lc;
		ToolKit toolKit = new ToolKit();
		ResponseFile responseFile = toolKit.getResponseFile();

		// load filter
		try{
			// If the prompt entry is missing and getString returns null, equals throws, the catch
			// swallows it, and the display-always bit keeps its current value.
			value = responseFile.getString( key, "prompt");
			if ( value.equals("true")){
				this.setDisplayAlways();
			} else {
				this.unSetDisplayAlways();
			}
		} catch (Exception e){
			// a missing prompt setting is ignored
		}

		// get filter items
		for ( int ii=0; ii < numFilterItems; ii++ ) {
			lc = getFilterItems(ii);
			value = toolKit.getResponseFile().getString( key
				,(String) lc.getAttribute("name") );
			
			// Items with no entry keep their current selection; any value other than "true"
			// deselects the item.
			if ( value == null ) {
				continue;
			}
			
			if ( value.equals("true") ) {
				lc.setIsSelected( true );
			} else {
				lc.setIsSelected( false );
			}
		}
	}

	/**
	 * Saves the prompt flag and the filter item selections to the response file.
	 */
	public void saveSettingsToResponseFile() {

		String key = getIDName();
		long numFilterItems = getFilterItemsCount();

		String value;
		FilterItem lc;
		ToolKit toolKit = new ToolKit();

		// save prompt
		value = toolKit.getResponseFile().getString(key, "prompt");
		// The three prompt states map to evaluatePrompt codes: 2 when the entry is missing, 0 for
		// "true", and 1 for any other value.
		if (value == null) {
			InstallObject.evaluatePrompt(flags, 2);
		} else if (value.equals("true")){
			InstallObject.evaluatePrompt(flags, 0);
		} else {
			InstallObject.evaluatePrompt(flags, 1);
		}
		// The prompt entry is written only when display-always is set; otherwise the existing
		// entry is left untouched.
		if (this.displayAlways()){
			toolKit.getResponseFile().putString(key, "prompt", "true");
		}

		// get and save filter item values
		for ( long ii=0; ii < numFilterItems; ii++ ) {
			// Each item is written as "true" or "false" under its "name" attribute; the long
			// counter is cast back to int for the lookup.
			lc = getFilterItems((int) ii);
			toolKit.getResponseFile().putString(key, (String) lc.getAttribute("name")
				,lc.getIsSelected()? "true":"false" );
		}
	}

	private void readObject( ObjectInputStream in ) throws IOException
														,ClassNotFoundException
														,ProfileException
	{
		in.defaultReadObject();
		// gethashstate runs before postRead, so the parent's restored state is in place when the
		// flags are unpacked.
		gethashstate();
		postRead();
	}

	private void writeObject( ObjectOutputStream out ) throws IOException
	{
		preWrite();
		out.defaultWriteObject();
	}
}
