/*
 * Collects shared string constants for the rights code: directory names and labels, image file
 * names and help page names. The class has only static final Strings, with no state or methods, so
 * it serves purely as fixed text.
 */
package com.novell.emframe.dev.rights;

public class eDirRightsGlobalID {

    /**
     * The value is the plain word File, with no key or mnemonic marker.
     */
    public static final String FILE_MENU = "File";
    
    // Actual eDirectory strings.
    public static final String NDS_STRING = "NDS";
    /**
     * The bracketed names keep the square brackets as part of the value, so anything compared
     * against them must include the brackets.
     */
    public static final String NDS_ROOT_STRING = "[Root]";
    public static final String NDS_PUBLIC_STRING = "[Public]";
    public static final String NDS_TOP_STRING = "Top";
    public static final String NDS_INHERITANCE_MASK_STRING = "[Inheritance Mask]";
    public static final String NDS_ENTRY_RIGHTS_STRING = "[Entry Rights]";
    public static final String NDS_ALL_ATTRIBUTES_RIGHTS_STRING = "[All Attributes Rights]";
    public static final String NDS_ACL_STRING = "ACL";
    
    /**
     * Apostrophes and spaces are part of these values, so any match against them must use the
     * exact text.
     */
    public static final String NEW_OBJECTS_DS_RIGHTS = "New Object's DS Rights";
    public static final String NEW_OBJECTS_SELF_RIGHTS = "New Object's Self Rights";
    public static final String TRUSTEES_OF_NEW_OBJECT = "Trustees Of New Object";
    
    // Icons.
    public static final String BROWSER_GIF_STRING = "Browser.gif";
    /**
     * Bare file names with the .gif extension and no directory part, so whatever loads them must
     * supply the location.
     */
    public static final String UNKNOWNTYPE_GIF_STRING = "UnknownType.gif";
    public static final String TOP_GIF_STRING = "Top.gif";
    public static final String ATTRIBUTE_ARROW_GIF_STRING = "arrow.gif";
    public static final String ATTRIBUTE_ARROW_INHERIT_GIF_STRING = "arrowInherited.gif";
    public static final String ATTRIBUTE_INHERIT_GIF_STRING = "inherited.gif";
    public static final String DOWN_ARROW_GIF_STRING = "downArrow.gif";
    public static final String DOWN_ARROW_LINE_GIF_STRING = "downArrowLine.gif";
    public static final String ATTRIBUTE_CHECK_GIF_STRING = "check.gif";
    public static final String ATTRIBUTE_ARROW_CHECK_GIF_STRING = "arrowCheck.gif";
    public static final String NO_ACL_GIF_STRING = "blank.gif";
    /**
     * Five images for check-box states: checked, unchecked, grayed, and disabled checked or
     * unchecked.
     */
    public static final String RIGHTS_CHECKED_CB_GIF_STRING = "RightsChecked.gif";
    public static final String RIGHTS_UNCHECKED_CB_GIF_STRING = "RightsUnchecked.gif";
    public static final String RIGHTS_GRAYED_CB_GIF_STRING = "RightsGrayed.gif";
    public static final String RIGHTS_DISABLED_CHECKED_CB_GIF_STRING = "RightsDisabledChecked.gif";
    public static final String RIGHTS_DISABLED_UNCHECKED_CB_GIF_STRING = "RightsDisabledUnchecked.gif";
    
    // Help ID strings.
    public static final String NOVELL_ADMIN_HELP_STRING = "Novell_Mach1";
    /**
     * Help page names, each ending in .html and carrying no path.
     */
    public static final String EFFECTIVE_RIGHTS_PAGE_SNAPIN_HELP_STRING = "EffectiveRightsPageSnapin.html";
    public static final String EFFECTIVE_RIGHTS_DLG_HELP_STRING = "EffectiveRightsDlg.html";
    
    public static final String INHERITED_RIGHTS_PAGE_SNAPIN_HELP_STRING = "InheritedRightsPageSnapin.html";
    
    public static final String TRUSTEES_PAGE_SNAPIN_HELP_STRING = "TrusteesPageSnapin.html";
    
    /**
     * Points to RightsAssignedDlg.html, whose name differs from the constant's own name.
     */
    public static final String RIGHTS_TO_PAGE_SNAPIN_HELP_STRING = "RightsAssignedDlg.html";

    
}
