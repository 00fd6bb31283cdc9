/*
 * Contract for a table widget addressed by row and column: columns are declared with a width,
 * title, type and alignment, rows are then added, inserted or deleted, and each cell holds a
 * current and an original TAPValue, a string form and a list of configuration strings. Columns
 * carry their own configuration strings too. The constants give the column type codes, their text
 * names, and the parameter keys, alignment words and separators used to describe column and cell
 * layout.
 */
package com.valrotec.client;

/**
 * <p>Title: Client Device Configuration</p>
 * <p>Description: This interface defines a widget for displaying a two-dimensional array of items (table) </p>
 */
public interface WidgetTable {
	
	public static final int COLUMN_TYPE_CHECKBOX = 0;
	/**
	 * Each type code is built from the one before, giving CHECKBOX 0 up to BUTTON 9; inserting a
	 * type in the middle renumbers every later one, and since these are compile-time constants,
	 * classes compiled against the old values keep them until rebuilt.
	 */
	public static final int COLUMN_TYPE_CHOICE = COLUMN_TYPE_CHECKBOX+1;
	public static final int COLUMN_TYPE_EDITTEXT = COLUMN_TYPE_CHOICE+1;
	public static final int COLUMN_TYPE_IPADDRESS = COLUMN_TYPE_EDITTEXT+1;
	public static final int COLUMN_TYPE_IPPORT = COLUMN_TYPE_IPADDRESS+1;
	public static final int COLUMN_TYPE_NUMERIC = COLUMN_TYPE_IPPORT+1;
	public static final int COLUMN_TYPE_TEXT = COLUMN_TYPE_NUMERIC+1;
	public static final int COLUMN_TYPE_IPMASK = COLUMN_TYPE_TEXT+1;
	public static final int COLUMN_TYPE_IMAGE = COLUMN_TYPE_IPMASK+1;
	public static final int COLUMN_TYPE_BUTTON = COLUMN_TYPE_IMAGE+1;
	
	/**
	 * Text names paired by suffix with the integer codes above; add or remove a type in both lists
	 * together.
	 */
	public static final String COLUMN_HTML_TYPE_CHECKBOX = "checkbox";
	public static final String COLUMN_HTML_TYPE_CHOICE = "choice";
	public static final String COLUMN_HTML_TYPE_EDITTEXT = "edittext";
	public static final String COLUMN_HTML_TYPE_IPADDRESS = "ipaddress";
	public static final String COLUMN_HTML_TYPE_IPPORT = "ipport";
	public static final String COLUMN_HTML_TYPE_NUMERIC = "numeric";
	public static final String COLUMN_HTML_TYPE_TEXT = "text";
	public static final String COLUMN_HTML_TYPE_IPMASK = "ipmask";
	public static final String COLUMN_HTML_TYPE_IMAGE = "image";
	public static final String COLUMN_HTML_TYPE_BUTTON = "button";

	/**
	 * Key names for column and cell parameters.
	 */
	public static final String COLUMN_PARAM_NAME = "Column";
	public static final String ROW_PARAM_NAME = "Row";
	public static final String CHOICE_PARAM_NAME = "Choice";
	public static final String MAX_PARAM_NAME = "Max";
	public static final String MIN_PARAM_NAME = "Min";
	public static final String VALIDATE_PARAM_NAME = "Validate";
	public static final String ALIGN_TITLE_PARAM_NAME = "AlignTitle";
	public static final String BUTTON_TITLE_PARAM_NAME = "ButtonTitle";
	public static final String ALIGN_HORZ_PARAM_NAME = "AlignHorizontal";
	public static final String ALIGN_VERT_PARAM_NAME = "AlignVertical";
	
	public static final String ALIGN_LEFT = "left";
	public static final String ALIGN_RIGHT = "right";
	public static final String ALIGN_CENTER = "center";
	public static final String ALIGN_TOP = "top";
	public static final String ALIGN_BOTTOM = "bottom";

	public static final String SPACING_LEFT = "spacingleft";
	public static final String SPACING_RIGHT = "spacingright";
	public static final String SPACING_TOP = "spacingtop";
	public static final String SPACING_BOTTOM = "spacingbottom";
	
	public static final String UNDERLINE = "underline";
	
	public static final String HEIGHT_PARAM_NAME = "cellheight";
	public static final String WIDTH_PARAM_NAME = "cellwidth";
	
	public static final String FILLFOREGROUND_PARAM_NAME = "fillforeground";
	public static final String COLOR_TITLE_BACKGROUND_PARAM_NAME = "titlebackgroundcolor";
	public static final String COLOR_BACKGROUND_PARAM_NAME = "buttonbackgroundcolor";
	public static final String COLOR_TEXT_PARAM_NAME = "buttontextcolor";
	public static final String COLOR_TEXT_MOUSE_OVER_PARAM_NAME = "buttonmouseovertextcolor";
	public static final String BUTTON_MESSAGE_PARAM_NAME = "buttonmessage";
	
	/**
	 * A space separates column parameters while a comma separates the size values within one, and
	 * a comma also separates row parameters.
	 */
	public static final String COLUMN_PARAM_SEPARATOR = " ";
	public static final String COLUMN_PARAM_SIZE_SEPARATOR = ",";
	
	public static final int COLUMN_HEIGHT = 16;
	
	public static final String ROW_PARAM_SEPARATOR = ",";
	
	// Add columns before any data is added
	void addColumn(int width, String title, int type, int align);
	/**
	 * The longer overload adds three float limits; with the short one those limits are left to the
	 * implementation.
	 */
	void addColumn(int width, String title, int type, int align, float maxfillratio, float maxtextWidth, float maxheight);
	
	void addColumnConfigData(int column, String data);
	
	int getColumnCount();
	
	// Add a row
	void addRow();
	void addRowOnEmpty();
	void addRowJS();
	
	void insertRow(int index);
	
	// Column data-types
	// Checkboxes can have more data (normally hidden)
	// Unique ID data is always hidden
	void setItemData(int row, int column, TAPValue data);
	/**
	 * Like every cell method here, row comes before column.
	 */
	void setItemStringData(int row, int column, String data);
	/**
	 * Original data is stored apart from current data, so a cell keeps both values.
	 */
	void setOriginalItemData(int row, int column, TAPValue data);
	
	
	// Data Getters
	TAPValue getItemData(int row, int column);
	TAPValue getOriginalItemData(int row, int column);
	
	String getItemStringData(int row, int column);
	
	/**
	 * Column configuration strings are read by index, with getColumnConfigDataCount giving how
	 * many there are; cells use the same scheme through the getItemConfigData methods.
	 */
	int getColumnConfigDataCount(int column);
	String getColumnConfigData(int column, int index);
	
	void setColumnConfigData(int column, int index, String data);
	
	void setActiveItem(int row, int column);

	// Get current configuration info for this value, for other types (serial-ports, network setups, etc)
	int getItemConfigDataCount(int row, int column);
	String getItemConfigData(int row, int column, int index);
	
	void setItemConfigData(int row, int column, int index, String data);
	
	// Use these to disable some columns while enabling other columns
	void setColumnEnabled(int index, boolean YesNo);
	
	void clearData();
	
	void deleteRow(int row);
	
	int getRowCount();
	
	int getSelectedRow();
	void setSelectedRow(int row);
	
	/**
	 * Modification is reported per cell and for the whole table.
	 */
	boolean isItemDataModified(int row, int column);
	
	boolean isDataModified();
	
	void paste(String data);
	
	String getRawItemData(int row, int col);
}
