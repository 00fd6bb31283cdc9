/*
 * Edits single settings inside the structured text records stored in one directory object's
 * octet-string attribute values. The constructor opens a directory context for the object. Each
 * modify call reads the attribute and decodes every value through ObjectConfigRecord. It then
 * finds the setting by scanning the record bytes for its CDATA name tag, splices in the new text,
 * re-encodes the record and writes the whole attribute back with a replace. The context stays open
 * across calls until close() releases it, and the private find, compare and replace helpers do all
 * byte searching and splicing by hand.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.service.nds.NdsOctetString;

import java.util.LinkedList;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class PortalObjectAttr
{
    /**
     * Opened once in the constructor and shared by every modify call until close() closes it.
     */
    private DirContext dirContext = null;
    private String     object = null;
    
    /**
     * Start of a setting's value text; its 16 characters are skipped, so the returned offset
     * points at the first byte of the value itself.
     */
    private static final String VALUE_TAG = "<value><![CDATA[";
    /**
     * Callers append the setting name and "]]", so searching for "Port" cannot match a setting
     * named "PortRange".
     */
    private static final String SETTING_TAG = "<name><![CDATA[";
    
    /**
     * The context name is the object name, a dot, then a context from ApplianceIdentification; a
     * null context becomes a NamingException, so an instance never exists without a context.
     */
    public PortalObjectAttr (String object) throws NamingException
    {
        this.object = object;
        String context = this.object + "." + ApplianceIdentification.getContext(-3);
        dirContext = AppClientSessionManager.adminSession.getUserManager().CreateDirContext(context);
        if (null == dirContext)
        {
            throw new NamingException("Failed to create context: " + context);
        }
    }
    
    public void close()
    {
        closeDirContext();
    }
    
    /**
     * Targets the bhConfig attribute.
     */
    public boolean modify(String setting, String value)
    {
        return modify("bhConfig", setting, value);
    }
    
    /**
     * Same default attribute, but changes a child element of the setting.
     */
    public boolean modifyChild(String setting, String child, String value)
    {
        return modifyChild("bhConfig", setting, child, value);
    }
    
    /**
     * Rewrites the value of the named setting in every octet-string value of the attribute that
     * contains it, then writes the whole attribute back. Returns true if at least one value was
     * changed and stored; errors are printed and yield false.
     */
    public boolean modify(String attrName, String setting, String value)
    {
        DEBUG.snoop("Modifying: " + object + "\r\n\tAttr = " + attrName + "\r\n\tSetting = " + setting + "\r\n\tNew Value = " + value);
        
        LinkedList currentValues = new LinkedList();
        LinkedList replacementValues = new LinkedList();
        int index = 0;
        boolean fResult = false;
        
        if (null == dirContext)
        {
            DEBUG.snoop("Unable to create a directory context\r\nDirContext == null");
            return false;
        }
        
        try
        {
            String[]        getAttributes = {attrName};
            // Only the named attribute is requested, and this same set is written back later, so
            // the replace affects only that attribute.
            BasicAttributes attributes = (BasicAttributes)dirContext.getAttributes("", getAttributes);
            Attribute       attribute = attributes.get(attrName);
            
            if (null != attribute)
            {
                NamingEnumeration attrEnum = attribute.getAll();
                Object            obj = null;
                
                index = 0;
                
                while (attrEnum.hasMore())
                {
                    obj = attrEnum.next();
                    // Values that are not octet strings are kept as they are.
                    if (obj instanceof NdsOctetString)
                    {
                        byte[]             valueAttr = ((NdsOctetString)obj).getOctetString();
                        ObjectConfigRecord ocRecord = new ObjectConfigRecord();
                        byte[]             recordData;
                        
                        ocRecord.read(valueAttr);
                        recordData = ocRecord.getRecordData();
                        
                        // -1 means the record lacks either the setting name or a value tag after
                        // it.
                        int valueIndex = findSettingValue(recordData, setting);
                        if (valueIndex > 0)
                        {
                            // replaceValue returns null when no "]]" follows the value start; that
                            // value is then left unchanged and the loop moves on.
                            recordData = replaceValue(recordData, value, valueIndex);
                            if (null != recordData)
                            {
                                ocRecord.setRecordData(recordData);
                                recordData = ocRecord.write();
                                
                                // Old and new values are collected here and swapped only after the
                                // enumeration ends, so the attribute is not altered while it is
                                // being enumerated.
                                currentValues.add(obj);
                                replacementValues.add(new NdsOctetString(recordData));
                                
                                fResult = true;
                            }
                            else
                                continue;
                        }
                    }
                }
            }
            
            // If the attribute was absent, both lists are empty and this loop does nothing.
            for (index = 0; index < currentValues.size(); index++)
            {
                attribute.remove(currentValues.get(index));
                attribute.add(replacementValues.get(index));
            }
            
            // Runs even when nothing matched. Because it is the last step, an exception thrown
            // earlier leaves the directory untouched and the method returns false.
            dirContext.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attributes);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fResult = false;
        }
        
        DEBUG.snoop(fResult ? "Success." : "Failed!");
        
        return fResult;
    }
    
    /**
     * Works like modify, but rewrites the text between <child> and </child> that follows the
     * setting name, instead of the CDATA value.
     */
    public boolean modifyChild(String attribute, String setting, String child, String value)
    {
        DEBUG.snoop("Modifying: " + object + "\r\n\tAttr = " + attribute + "\r\n\tSetting = " + setting + "\r\n\tElement = " + child + "\r\n\tNew Value = " + value);
        
        LinkedList currentValues = new LinkedList();
        LinkedList replacementValues = new LinkedList();
        int index = 0;
        boolean fResult = false;
        
        if (null == dirContext)
        {
            DEBUG.snoop("Unable to create a directory context\r\nDirContext == null");
            return false;
        }
        
        try
        {
            String[]        getAttributes = {attribute};
            BasicAttributes attributes = (BasicAttributes)dirContext.getAttributes("", getAttributes);
            Attribute       attr = attributes.get(attribute);
            
            if (null != attr)
            {
                NamingEnumeration attrEnum = attr.getAll();
                Object            obj = null;
                
                index = 0;
                
                while (attrEnum.hasMore())
                {   
                    obj = attrEnum.next();
                    if (obj instanceof NdsOctetString)
                    {
                        byte[]             valueAttr = ((NdsOctetString)obj).getOctetString();
                        ObjectConfigRecord ocRecord = new ObjectConfigRecord();
                        byte[]             recordData;
                        
                        ocRecord.read(valueAttr);
                        recordData = ocRecord.getRecordData();
                        
                        // The child found is the first <child> tag after the setting name, even if
                        // it lies beyond that setting's own block.
                        int valueIndex = findSettingChild(recordData, setting, child);
                        if (valueIndex > 0)
                        {
                            recordData = replaceChild(recordData, child, value, valueIndex);
                            if (null != recordData)
                            {
                                ocRecord.setRecordData(recordData);
                                recordData = ocRecord.write();
                                
                                currentValues.add(obj);
                                replacementValues.add(new NdsOctetString(recordData));
                                
                                fResult = true;
                            }
                            else
                                continue;
                        }
                    }
                }
            }
            
            for (index = 0; index < currentValues.size(); index++)
            {
                attr.remove(currentValues.get(index));
                attr.add(replacementValues.get(index));
            }
            
            dirContext.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, attributes);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fResult = false;
        }
        
        DEBUG.snoop(fResult ? "Success." : "Failed!");
        
        return fResult;
    }
    
    /**
     * A failure while closing is only printed; the field keeps its reference.
     */
    private void closeDirContext ()
    {
        try
        {
            if (null != dirContext)
            {
                 dirContext.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Example: for setting Port in a record holding the name CDATA for Port followed by
     * <value><![CDATA[80]]>, the value tag is searched from the name's offset onward, and the
     * result is the index of the "8".
     */
    private int findSettingValue(byte[] record, String setting)
    {
        int offset = 0;
        
        // Find the setting
        offset = find(record, SETTING_TAG + setting + "]]");
        if (-1 == offset)
        {
            return -1;
        }
        
        // Find the value
        offset = find(record, VALUE_TAG, offset);
        if (-1 == offset)
        {
            return -1;
        }
        
        // Return the offset
        return offset + VALUE_TAG.length();
    }

    /**
     * Returns the index just past the opening tag, e.g. for element "host" the first byte after
     * "<host>", or -1 if the name or the tag is missing.
     */
    private int findSettingChild(byte[] record, String setting, String element)
    {
        int offset = 0;
        
        // Find the setting
        offset = find(record, SETTING_TAG + setting + "]]");
        if (-1 == offset)
        {
            return -1;
        }
        
        // Find the child
        String child = "<" + element + ">";
        offset = find(record, child, offset);
        if (-1 == offset)
        {
            return -1;
        }
        
        // Return the offset
        return offset + child.length();
    }
    
    private int find(byte[] data, String str)
    {
        return find(data, str, 0);
    }
    
    /**
     * Linear scan from offset that returns the first position where compare succeeds, or -1.
     */
    private int find(byte[] data, String str, int offset)
    {
        for (int x = offset; x < data.length - str.length(); x++)
        {
            if (compare(data, str, x))
                return x;
        }
        
        return -1;
    }
    
    private byte[] replaceValue(byte[] data, String replacement, int offset)
    {
        return replace(data, replacement, "]]", offset);
    }
    
    private byte[] replaceChild(byte[] data, String child, String replacement, int offset)
    {
        return replace(data, replacement, "</" + child + ">", offset);
    }
    
    /**
     * The third argument is the end marker, not a prefix. Text from offset up to the first marker
     * at or after offset is replaced, and the marker and everything after it are kept. Example:
     * value at 40, "]]" at 42, length 60, replacement "8080": new length is 40 + 18 + 4 = 62.
     * Returns null if no marker is found.
     */
    private byte[] replace(byte[] data, String replacement, String prefix, int offset)
    {
        for (int x = offset; x < data.length; x++)
        {
            if (compare(data, prefix, x))
            {
                // String.getBytes uses the platform default charset, so the inserted byte count
                // can differ from replacement.length().
                byte[] replacementBytes = replacement.getBytes();
                byte[] newData = new byte[offset + (data.length - x) + replacementBytes.length];
                System.arraycopy(data, 0, newData, 0, offset);
                // Copies every encoded byte of the replacement.
                System.arraycopy(replacementBytes, 0, newData, offset, replacementBytes.length);
                System.arraycopy(data, x, newData, offset + replacementBytes.length, (data.length - x));
                
                return newData;
            }
        }
        
        return null;
    }
    
    /**
     * Each byte is compared with the char's numeric value; the result is false when str would run
     * past the end of data.
     */
    private boolean compare(byte[] data, String str, int offset)
    {
        if (offset > data.length - str.length())
            return false;
        
        for (int y = 0; y < str.length(); y++)
        {
            if (data[offset + y] != str.charAt(y))
            {
                return false;
            }
        }
        
        return true;
    }
}
