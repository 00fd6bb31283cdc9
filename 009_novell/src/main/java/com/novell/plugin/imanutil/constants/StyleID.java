package com.novell.plugin.imanutil.constants;

/**
 * Style class id constants for the web module; private to this module
 */
public final class StyleID {

    /**
     * Data table specific style ids
     */
    public static final String TABLE_CELL_STYLE_NORMAL  = "myDataCell";
    /**
     * Only the first cell of a row is expected to use this style, and every other cell uses the
     * normal style.
     */
    public static final String TABLE_CELL_STYLE_FIRST   = "myDataCellFirst";


    /*
     * HTML toolbar styles
     */
    public static final String MENU_ITEM                = "mytoolbutton";
    public static final String MENU_BAR                 = "myToolBar";
             
    /**
     * A private constructor, so this class only holds constants.
     */
    private StyleID( ) {
    }

}
