/*
 * Plain holder that callers fill field by field from parsed settings and read back later; it
 * enforces no ranges and no relations between the fields.
 */
package com.novell.eguide.rbsext;

// Display and edit settings of a single eGuide attribute:
// editable flag, orderValue, searchOrderValue, columnOrderValue and orgChartOrderValue
public class RBSAttribute {
 
    private boolean editable = false;
    /**
     * Each of the four order values starts at 100. That default stays when the source gives no
     * value or, in RBSExtAssociatedObject.getAttributes, a non-numeric one.
     */
    private int orderValue = 100;
    private int searchOrderValue = 100;
    private int columnOrderValue = 100;
    private int orgChartOrderValue = 100;
    /**
     * keyName is what getAttributes uses to merge duplicate entries, so two attributes with the
     * same key collapse into one.
     */
    private String keyName;
    private String attrName;
    private String UIHandler;

    
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setColumnOrderValue(int columnOrderValue) {
        this.columnOrderValue = columnOrderValue;
    }
    
    public void setOrgChartOrderValue(int orgChartOrderValue) {
        this.orgChartOrderValue = orgChartOrderValue;
    }    
    
    public void setSearchOrderValue(int searchOrderValue) {
        this.searchOrderValue = searchOrderValue;    
    }
    
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }
    

    public void setUIHandler(String UIHandler) {
        this.UIHandler = UIHandler;
    }
    
    
    /**
     * Defaults to false. getEditableAttributes keeps only attributes where this is true, and in
     * getAttributes an editable duplicate replaces an earlier entry with the same key.
     */
    public boolean isEditable() {
        return editable;
    }
    
    
    public int getOrderValue() {
        return orderValue;
    }
    
    
    public int getColumnOrderValue() {
        return columnOrderValue;    
    }
    
    public int getOrgChartOrderValue() {
        return orgChartOrderValue;        
    }
    
    public int getSearchOrderValue() {
        return searchOrderValue;    
    }
    
    
    public String getKeyName() {
        return keyName;
    }
    
    
    public String getAttrName() {
        return attrName;
    }
    
    
    public String getUIHandler() {
        return UIHandler;
    }

    
    /**
     * Builds one labelled line per field, each ending in a newline; null strings print as "null".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("attrName..........: ").append(attrName).append("\n");
        buf.append("keyName...........: ").append(keyName).append("\n");
        buf.append("UIHandler.........: ").append(UIHandler).append("\n");
        buf.append("editable..........: ").append(editable).append("\n");
        buf.append("orderValue........: ").append(orderValue).append("\n");
        buf.append("searchOrderValue..: ").append(searchOrderValue).append("\n");
        buf.append("columnOrderValue..: ").append(columnOrderValue).append("\n");
        buf.append("orgChartOrderValue: ").append(orgChartOrderValue).append("\n");
        
        return buf.toString();     
    }
    
    
}
