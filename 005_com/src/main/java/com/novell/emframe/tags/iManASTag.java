package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;

/**
 * This tag is used to include all javascript and html needed to allow Users to select objects through Attribute Selection.
 * Prior to this tag being run the control and auxillary controlis and types must be registered (through the
 * setupAttributeSelection() method of iManUtil Bean).
 * <p>
 * An example of a usage:
 * <p>
 * <tt>
 * <pre>
 *   &lt;%@ taglib uri="/iMan" prefix="iMan" %>
 *
 *   &lt;iMan:AS help_file="/hlp/help.htm#helpres" icon="icon_image.gif" alt_text="This is the alt text" control="CONTROL_NAME" aux_types="objType1|objType2" types="types|types2" text="Text to display beside icon".
 * </pre>
 * </tt>
 * <p>
 * <em>This tag is dependant upon a global variable having been set by the TargetChooser.  This involves the calling of setupTargetChooser in iManUtil Bean.</em>
 * <p>
 */

public class iManASTag
	extends iManIncludeWrapper
{
	private static final long serialVersionUID = 1L;

	String types = "";
	String typesCallBack = "";
	String control = "";
	String controlCallBack = "";
	String auxTypes = "";
	String auxTypesCallBack = "";
	String initialCriterion = "";
	String initialCriterionCallBack = "";
	String isASAllowed = "";
	String typeInfoCallBack = "";
	String helpFile = "";
	String altText = "";
	String iconName = "";
	String text = "";

	public String getTypes(){ return types; }
	public void setTypes(String s){ types = s; }
	public String getTypesCallBack(){ return typesCallBack; }
	public void setTypesCallBack(String s){ typesCallBack = s; }

	public String getControl(){ return control; }
	public void setControl(String s){ control = s; }

	public String getControlCallBack(){ return controlCallBack; }
	public void setControlCallBack(String s){ controlCallBack = s; }

	public String getAuxTypes(){ return auxTypes; }
	public void setAuxTypes(String s){ auxTypes = s; }

	public String getAuxTypesCallBack(){ return auxTypesCallBack; }
	public void setAuxTypesCallBack(String s){ auxTypesCallBack = s; }

	public String getInitialCriterion(){ return initialCriterion; }
	public void setInitialCriterion(String s){ initialCriterion = s; }

	public String getInitialCriterionCallBack(){ return initialCriterionCallBack; }
	public void setInitialCriterionCallBack(String s){ initialCriterionCallBack = s; }

	public String getASAllowed(){ return isASAllowed; }
	public void setASAllowed(String s){ isASAllowed = s; }

	public String getTypeInfoCallBack(){ return typeInfoCallBack; }
	public void setTypeInfoCallBack(String s){ typeInfoCallBack = s; }

	public String getHelpFile(){ return helpFile; }
	public void setHelpFile(String s){ helpFile = s; }

	public String getAltText(){ return altText; }
	public void setAltText(String s){ altText = s; }

	public String getIconName(){ return iconName; }
	public void setIconName(String s){ iconName = s; }

	public String getText(){ return text; }
	public void setText(String s){ text = s; }


	/**
	 Default Constructor
	 */
	public iManASTag(){ super(); }


	/**
	 * Copies each attribute into the request under an "AS." key before AS_inc.jsp is included; the
	 * include reads them, so this order must not change. The "controCallBack" name is passed
	 * exactly as written, so it must match what stuffEvaluatedValueInRequest expects.
	 */
	public int doStartTag()
		throws JspException
	{
		stuffEvaluatedValueInRequest( "control"                    , "AS.Control"                    , control                 );
		stuffEvaluatedValueInRequest( "types"                      , "AS.Types"                      , types                   );
		stuffEvaluatedValueInRequest( "typesCallBack"              , "AS.TypesCallBack"              , typesCallBack           );
		stuffEvaluatedValueInRequest( "initialCriterion"           , "AS.InitialCriterion"           , initialCriterion        );
		stuffEvaluatedValueInRequest( "initialCriterionCallBack"   , "AS.InitialCriterionCallBack"   , initialCriterionCallBack);
		stuffEvaluatedValueInRequest( "altText"                    , "AS.AltText"                    , altText                 );
		stuffEvaluatedValueInRequest( "auxTypes"                   , "AS.AuxTypes"                   , auxTypes                );
		stuffEvaluatedValueInRequest( "auxTypesCallBack"           , "AS.AuxTypesCallBack"           , auxTypesCallBack        );
		stuffEvaluatedValueInRequest( "controCallBack"             , "AS.ControlCallBack"            , controlCallBack         );
		stuffEvaluatedValueInRequest( "helpFile"                   , "AS.HelpFile"                   , helpFile                );
		stuffEvaluatedValueInRequest( "iconName"                   , "AS.IconName"                   , iconName                );
		stuffEvaluatedValueInRequest( "isASAllowed"                , "AS.IsASAllowed"                , isASAllowed             );
		stuffEvaluatedValueInRequest( "text"                       , "AS.Text"                       , text                    );
		stuffEvaluatedValueInRequest( "typeInfoCallBack"           , "AS.TypeInfoCallBack"           , typeInfoCallBack        );

		// Must run after all values are stored, or the included page sees stale or missing
		// entries.
		doInclude("dev/AS_inc.jsp");

		return SKIP_BODY;
	}


	public int doEndTag() { return EVAL_PAGE; }

} // END of class iManASTag
