package com.valrotec.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class defines the different debug modules required by the debugger
 * interface.
 *
 */
public class DebugModule
    implements BaseConstants, Serializable, interfaceXMLSerialize
{
    /**
     * A list of methods for this <code>DebugModule</code>
     */
    private Hashtable htMethods;

    /**
     * What is the current level of debugging
     */
    private int iLevel;

    /**
     * What is the current style
     */
    private int iStyle;

    /**
     * The module name
     */
    private String sModule;

    /**
     * Constructor which uses all the default values.
     */
    public DebugModule()
    {
        // Defaults are level 6 and style 4, the same values the setters fall back to when given an
        // out-of-range level or style.
        init(null, 6, 4);
    }

    /**
     * Constructor which takes in the module name and assumes the
     * default levels and style.
     *
     * @param sModuleName the name of the debug module
     */
    public DebugModule(String sModuleName)
    {
        init(sModuleName, 6, 4);
    }

    /**
     * Constructor which takes in the module name and initial
     * debug level.  The default style is assumed.
     *
     * @param sModuleName the name of the debug module
     * @param iLevel the initial debug level
     */
    public DebugModule(String sModuleName, int iLevel)
    {
        init(sModuleName, iLevel, 4);
    }

    /**
     * Constructor which takes in the module name, the initial
     * debug level and style.
     *
     * @param sModuleName the name of the debug module
     * @param iLevel the initial debug level
     * @param iStyle the initial style
     */
    public DebugModule(String sModuleName, int iLevel, int iStyle)
    {
        init(sModuleName, iLevel, iStyle);
    }

    /**
     * Constructor which takes in the module name, the initial
     * debug level and the name of the style.
     *
     * @param sModuleName the name of the debug module
     * @param iLevel the initial debug level
     * @param sStyle the name of the initial style
     */
    public DebugModule(String sModuleName, int iLevel, String sStyle)
    {
        // The style name is mapped to its number first, and setStyle then clamps whatever that
        // mapping returns into 0 to 4.
        init(sModuleName, iLevel, DEBUG.mapStyleToInt(sStyle));
    }

    /**
     * Shared method for doing all initialization
     *
     * @param sModuleName the name of the debug module
     * @param iLevel the initial debug level
     * @param iStyle the initial style
     */
    private void init(String sModuleName, int iLevel, int iStyle)
    {
        this.sModule = sModuleName;
        // The level and style go through the setters so that out-of-range values are clamped even
        // at construction time.
        setDebugLevel(iLevel);
        setStyle(iStyle);
        // The method table is created last, which is safe only because neither setter touches it.
        htMethods = new Hashtable();
    }

    //
    // ************************************************************************
    // interfaceXMLSerialize
    // ************************************************************************
    //
    /**
     * Provides the XML representation of this object as a <code>String</code>
     *
     * @return Returns the <code>String</code> representation of this object.
     */
    public String serializeToXML()
    {
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append(XMLApplianceSOAPParser.buildTag(
                                "name", sModule, "xsd:string"));
        sbBuffer.append(XMLApplianceSOAPParser.buildTag(
                                "loglevel", Integer.toString(iLevel), "xsd:int"));
        sbBuffer.append(XMLApplianceSOAPParser.buildTag(
                                "logformat", Integer.toString(iStyle), "xsd:int"));
        // The method wrapper is written only when at least one method exists, so a module without
        // methods serializes to just its name, level and format.
        if (!htMethods.isEmpty())
        {
            sbBuffer.append(XMLApplianceSOAPParser.buildTag(
                                    "method", null, "DebugModule[]"));
            // Methods are written in hashtable order, which is not insertion order, so two
            // serializations of equal modules may list their items differently.
            Enumeration enumMethods = htMethods.elements();
            while (enumMethods.hasMoreElements())
            {
                sbBuffer.append(XMLApplianceSOAPParser.buildTag("item"));
                DebugModule dmDebugModule =
                    (DebugModule)enumMethods.nextElement();
                // Each method is itself a DebugModule, so its name, level and format nest inside
                // its own item element.
                sbBuffer.append(dmDebugModule.serializeToXML());
                sbBuffer.append(XMLApplianceSOAPParser.buildCloseTag("item"));
            }
            sbBuffer.append(XMLApplianceSOAPParser.buildCloseTag("method"));
        }
        return sbBuffer.toString();
    }

    /**
     * Accepts a <code>Hashtable</code> of
     * <code>TAPNamedValue</code> values and sets the members of this
     * <code>DebugModule</code> object for each element in the hashtable
     * containing registered fields in this class.
     *
     * @param htStructute The hashtable containing the values for each member
     * variable in this class.
     * @throws NullPointerException if the pointer passed in for the hashtable
     * object is null.
     */
    public void deserializeFromXML(Hashtable htStructute,
                                   XMLPositionState xmlPositionState)
    {
        // Each missing key leaves the current value untouched, so a partial structure updates only
        // the fields it carries.
        TAPNamedValue tapnvElement =
            (TAPNamedValue)htStructute.get("name");
        if (null != tapnvElement)
            setModuleName(tapnvElement.getStringValue());

        tapnvElement =
            (TAPNamedValue)htStructute.get("loglevel");
        if (null != tapnvElement)
            setDebugLevel(tapnvElement.getintValue(6));

        tapnvElement =
            (TAPNamedValue)htStructute.get("logformat");
        // The fallback passed here is 1, while the constructor default style is 4.
        if (null != tapnvElement)
            setStyle(tapnvElement.getintValue(1));

        tapnvElement =
            (TAPNamedValue)htStructute.get("method");

        if (null != tapnvElement)
        {
            // The method value is expected to be a Vector of TAPNamedValue entries, each wrapping
            // a DebugModule; anything else fails with a ClassCastException.
            Vector vElements = (Vector)tapnvElement.getValue();
            int iCountElements = vElements.size();
            for (int i = 0; i < iCountElements; i ++)
            {
                // setMethod keys each entry by its lower-cased name, so a later entry replaces an
                // earlier one whose name differs only in case.
                setMethod((DebugModule)
                          ((TAPNamedValue)vElements.elementAt(i)).getValue());
            }
        }
    }

    //
    // ************************************************************************
    // Interface to 'constants'
    // ************************************************************************
    //

    /**
     * Returns the name of this Debug module.
     *
     * @return the name of this debug module
     */
    public String getModuleName()
    {
        return sModule;
    }

    /**
     * Sets the name of this Debug module.  This method returns the sModule
     * object passed in.
     *
     * @param sModule the name of this debug module
     * @return Returns the sModule parameter
     */
    private String setModuleName(String sModule)
    {
        this.sModule = sModule;
        return sModule;
    }

    /**
     * Returns the current debug level for this module.
     *
     * @return the current debug level
     */
    public int getDebugLevel()
    {
        return iLevel;
    }

    /**
     * Sets the debug level for this module.  Levels outside 1 to 8 fall back
     * to the default level.
     *
     * @param iLevel the debug level
     */
    public void setDebugLevel(int iLevel)
    {
        // For example, 0 or 9 is stored as 6, while 1 and 8 are kept as given.
        if (iLevel < 1 || iLevel > 8)
            iLevel = 6;

        this.iLevel = iLevel;
    }

    /**
     * Returns the style for this debug module
     *
     * @return the debug style
     */
    public int getStyle()
    {
        return iStyle;
    }

    /**
     * Sets the style for this module.  Styles outside 0 to 4 fall back to
     * the default style.
     *
     * @param iStyle the debug style
     */
    public void setStyle(int iStyle)
    {
        // For example, -1 or 5 is stored as 4, while 0 is kept as given.
        if (iStyle < 0 || iStyle > 4)
            iStyle = 4;

        this.iStyle = iStyle;
    }

    /**
     * Returns the number of methods in this module
     *
     * @return the total number of methods in this module
     */
    public int getMethodCount()
    {
        return htMethods.size();
    }

    /**
     * Returns an enumeration of all methods in this debug module
     *
     * @return the enumeration of methods
     */
    public Enumeration getMethods()
    {
        return htMethods.elements();
    }

    /**
     * Gets method specificed by <code>sMethod</code>
     *
     * @param sMethod the name of the method to retrieve
     * @return the named method
     */
    public DebugModule getMethod(String sMethod)
    {
        // Lookups are case-insensitive because keys are always stored in lower case; a null name
        // throws NullPointerException.
        return (DebugModule)htMethods.get(sMethod.toLowerCase());
    }

    /**
     * Sets method to the level and style of this module
     *
     * @param sMethod the name of the method to set
     */
    public void setMethod(String sMethod)
    {
        // The new method copies this module's current level and style; later changes to this
        // module do not reach it.
        setMethod(new DebugModule(sMethod, this.iLevel, this.iStyle));
    }

    /**
     * Sets method to a particular debug level using the style of this module
     *
     * @param sMethod the name of the method to set
     */
    public void setMethod(String sMethod, int iLevel)
    {
        setMethod(new DebugModule(sMethod, iLevel, this.iStyle));
    }

    /**
     * Sets method to a particular debug level and style
     *
     * @param sMethod the name of the method to set
     */
    public void setMethod(String sMethod, int iLevel, int iStyle)
    {
        setMethod(new DebugModule(sMethod, iLevel, iStyle));
    }

    /**
     * Sets method according to the debug module specified by "moduleMethod"
     *
     * @param moduleMethod the method to set
     */
    public void setMethod(DebugModule moduleMethod)
    {
        // The name must not be null, since it is lower-cased to form the key.
        htMethods.put(moduleMethod.getModuleName().toLowerCase(), moduleMethod);
    }

    /**
     * Removes the method specified by "sMethod"
     *
     * @param sMethod the name of the method to remove
     */
    public void removeMethod(String sMethod)
    {
        DebugModule moduleMethod = getMethod(sMethod);
        if (null != moduleMethod)
        {
            // The stored module's own name is lower-cased to form the key, which matches the key
            // setMethod used to store it.
            htMethods.remove(moduleMethod.getModuleName().toLowerCase());
        }
    }

    /**
     * Removes all methods in this debug module
     */
    public void clearMethods()
    {
        htMethods.clear();
    }

    //
    // *************************************************************************
    // java.lang.Object overrides
    // *************************************************************************
    //

    /**
     * Overridden from java.lang.Object
     */
    public boolean equals(Object object)
    {
        boolean bResult = false;

        if (object instanceof DebugModule)
        {
            DebugModule dmModule = (DebugModule)object;
            // This dereferences the other module's name and throws NullPointerException when that
            // name is null.
            if (dmModule.getDebugLevel() == getDebugLevel() &&
                dmModule.getStyle() == getStyle() &&
                dmModule.getModuleName().equals(getModuleName()) &&
                dmModule.getMethodCount() == getMethodCount())
            {
                Enumeration enumMethods = getMethods();
                if (null != enumMethods)
                {
                    bResult = true;
                    while (enumMethods.hasMoreElements())
                    {
                        DebugModule dmTemp =
                            (DebugModule)enumMethods.nextElement();
                        // The lookup is case-insensitive, so methods are matched by lower-cased
                        // name; together with the equal counts, every method must have an equal
                        // counterpart.
                        DebugModule dmTemp2 =
                            dmModule.getMethod(dmTemp.getModuleName());
                        // The comparison recurses through the nested methods; a missing
                        // counterpart is null, which makes the modules unequal.
                        if (!dmTemp.equals(dmTemp2))
                        {
                            bResult = false;
                            break;
                        }
                    }
                }
            }
        }

        return bResult;
    }

    /**
     * Overridden from java.lang.Object.  Does a calculation on all the data.
     */
    public int hashCode()
    {
        // Summing the parts keeps the result independent of hashtable order, so equal modules give
        // equal hash codes; a null module name throws here.
        int iHashCode =
            iLevel +
            iStyle +
            sModule.hashCode();

        Enumeration enumMethods = htMethods.elements();
        if (null != enumMethods)
        {
            while (enumMethods.hasMoreElements())
                iHashCode +=
                    enumMethods.nextElement().hashCode();
        }

        return iHashCode;
    }

    /**
     * Overridden from java.lang.Object.  Produces a simple (single line)
     * string representation of the debug module.
     */
    public String toString()
    {
        return new StringBuffer().
            append(sModule).append(",").
            append(" ").
            append("level").append("=").
                append(iLevel).
            append(",").
            append(" ").
            append("style").append("=").
                append(DEBUG.mapStyleToString(iStyle)).
            toString();
    }
}
