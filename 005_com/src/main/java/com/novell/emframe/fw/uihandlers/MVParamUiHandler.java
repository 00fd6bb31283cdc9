/*
 * Abstract base for handlers that offer a fixed list of choices. It keeps parallel arrays of
 * values and display text, filled either by setAvailableValues or from a "values" parameter
 * element. Subclasses index both arrays with the same position, so the two arrays must stay the
 * same length.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/** 
 ** These ui handlers must have a parameter
 ** that specifies the values
 ** to display
 **/
public abstract class MVParamUiHandler extends UiHandler
{
    /**
     * Both arrays stay null until one of the setters runs, so a value list must be supplied before
     * any subclass renders its controls.
     */
    String[]  m_availableValues = null;
    String[]  m_availableValuesText = null;

    /*
     * UiHandler implementation
     */
    public void setAvailableValues(String[] availableValues, String [] availableValuesText)
    {
         m_availableValues = availableValues;
         m_availableValuesText = availableValuesText;
    }

    public void processParam(Element element)
    {
        // we have a list of values
        if (element.getAttributeValue("name").equals("values")) {
             // Each child "value" element becomes one entry, and its trimmed text fills both
             // arrays; <value> Yes </value> gives "Yes" as both value and label.
             List             list = element.getChildren("value");
             Iterator         iter = list.iterator();
             Element value;
             int i=0;

             // The arrays are replaced, not appended to, so a later "values" param discards any
             // earlier list.
             m_availableValues = new String[list.size()];
             m_availableValuesText = new String[list.size()];

             while (iter.hasNext()) {
                   value = (Element)iter.next();
                   m_availableValues[i] = value.getTextTrim();
                   m_availableValuesText[i] = value.getTextTrim();
                   i++;
             }
        }

        // Every param, "values" included, is also passed on to the superclass handling.
        super.processParam(element);
    } /* processParam */

} /* class MVParamUiHandler */
