package com.novell.application.install;

import com.novell.application.install.util.InstallLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;

/**
 * Node link from a parent InstallNode to a child, with bit flags for contains, optional and skip
 * processing.
 */
public class NNL extends InstallObject implements Cloneable, Serializable, NNLProxy {
    static final long serialVersionUID = -6280031756954778940L;

    /** Auto-incrementing counter */
    private static int cnt = 0;

    /**
     * Bit positions and masks for the flags attribute.
     */
    protected static final int CONTAINS = 0;

    /**
     * Each mask is 1 shifted by its bit position: CONTAINS 1, OPTIONAL 2, FE_SKIP_PROCESSING 4.
     */
    protected static final int CONTAINS_MASK = (1 << CONTAINS);

    protected static final int OPTIONAL = 1;

    protected static final int OPTIONAL_MASK = (1 << OPTIONAL);

    protected static final int FE_SKIP_PROCESSING = 2;

    protected static final int FE_SKIP_PROCESSING_MASK = (1 << FE_SKIP_PROCESSING);

    private InstallNodeProxy parent = null;

    private InstallNodeProxy child = null;

    private int flags;

    private static ClassInfo[] attributeList = null;

    private static void checkAndInitAttributeList() throws ClassNotFoundException {
        if (attributeList == null)
        {
            // The flag names given for "flags" are listed in bit order and must stay aligned with
            // the bit positions above.
            attributeList = new ClassInfo[3];
            attributeList[0] = new ClassInfo("parent", Class
                .forName("com.novell.application.install.InstallNodeProxy"), null, null);
            attributeList[1] = new ClassInfo("child", Class
                .forName("com.novell.application.install.InstallNodeProxy"), null, null);
            attributeList[2] = new ClassInfo("flags", Class.forName("java.util.BitSet"),
                "CONTAINS,OPTIONAL,FE_SKIP_PROCESSING", null);
        }
    }

    /**
     * <code>getAttrCount</code> method for the NNL class.
     * 
     * @return Number of valid attributes for the NNL class.
     */
    public int getAttrCount() throws ClassNotFoundException {
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    /**
     * <code>getAttrItem</code> method for the NNL class.
     * 
     * @param attr Attribute index to return in the range [0,<i>n</i>-1] where <i>n</i> is the
     *        value returned by <code>getAttrCount()</code>
     * @return ClassInfo object for indexed attribute.
     */
    public ClassInfoProxy getAttrItem(int attr) throws ClassNotFoundException {
        checkAndInitAttributeList();
        int i = super.getAttrCount();
        if (attr < i) {
            return super.getAttrItem(attr);
        }
        if (attr < (i + attributeList.length)) {
            return attributeList[attr - i];
        }
        return null;
    }

    /**
     * <code>getAttrItem</code> method for the NNL class.
     * 
     * @param attr The name of the attribute to return.
     * @return ClassInfo object for the indicated attribute.
     */
    public ClassInfoProxy getAttrItem(String attr) throws ClassNotFoundException {
        checkAndInitAttributeList();
        for (int i = 0; i < attributeList.length; i++) {
            ClassInfo classInfo = attributeList[i];
            if (classInfo.getName().equals(attr)) {
                return classInfo;
            }
        }
        return super.getAttrItem(attr);
    }

    /**
     * <code>setAttribute</code> method for the NNL class.
     * 
     * @param attr The name of the attribute being set.
     * @param value The instance of the object to set the attribute to.
     */
    public void setAttribute(String attr, Object value) {
        if (attr.equals("parent")) {
            parent = (InstallNodeProxy) value;
        } else if (attr.equals("child")) {
            child = (InstallNodeProxy) value;
        } else if (attr.equals("flags")) {
            // The BitSet is narrowed to an int, so only bits 0..31 are kept.
            flags = (int) ClassInfo.convertBitSetToLong((BitSet) value);
        } else {
            super.setAttribute(attr, value);
        }
    }

    /**
     * <code>getAttribute</code> method for the NNL class.
     * 
     * @param attr The name of the attribute being requested.
     * @return The instance of the object representing the indicated attribute.
     */
    public Object getAttribute(String attr) {
        if (attr.equals("parent")) {
            return parent;
        }
        if (attr.equals("child")) {
            return child;
        }
        if ((attr.equals("flags"))) {
            // The int flags widen with sign extension before the mask, so a set bit 31 also sets
            // bits 32..63 in the BitSet.
            return (ClassInfo.convertLongToBitSet(flags & 0xFFFFFFFFFFFFFFFFL));
        }
        return super.getAttribute(attr);
    }

    /*********************************************************************************
     **
     ** Default Constructor
     ** The default constructor will set NNL.CONTAINS
     **
     ********************************************************************************/

    public NNL() {
        // Names come from a shared static counter that is not synchronized, for example NNL0, NNL1
        // and so on; the counter restarts at 0 in each JVM.
        String s = "NNL" + cnt;
        setName(s);
        cnt++;
        setContains();
        unSetSkipProcessing();
    }

    /*********************************************************************************
     **
     ** Method dbValidate
     ** An NNL has no object references to validate, so this always succeeds.
     **
     ***************************************************************************************/

    public boolean dbValidate(InstallLog Log) {
        boolean retVal = true;
        return retVal;
    }

    /*********************************************************************************
     **
     ** Method getParent -- setParent
     ** These methods are used to Get and Set the parent of the NNL.
     **
     ********************************************************************************/

    public InstallNodeProxy getParent() {
        return parent;
    }

    public void setParent(InstallNodeProxy v) {
        parent = v;
    }

    /*********************************************************************************
     **
     ** Method getChild -- setChild
     ** These methods are used to Get and Set the Child of the NNL.
     **
     ********************************************************************************/

    public InstallNodeProxy getChild() {
        return child;
    }

    public void setChild(InstallNodeProxy v) {
        child = v;
    }

    /*********************************************************************************
     **
     ** .{Un}Set(Contains/Optional/SkipProcessing) bit manipulation
     ** These methods are used to bit wise manipulate the NNLs feature mask.
     **
     ********************************************************************************/

    public void setContains() {
        flags |= CONTAINS_MASK;
    }

    public void unSetContains() {
        flags &= (~CONTAINS_MASK);
    }

    public boolean contains() {
        boolean retVal = false;
        int tmp = flags & CONTAINS_MASK;
        if (tmp != 0) {
            retVal = true;
        }
        return retVal;
    }

    public void setOptional(boolean v) {
        if (v == true) {
            flags |= OPTIONAL_MASK;
        } else {
            flags &= (~OPTIONAL_MASK);
        }
    }

    public void setOptional() {
        flags |= OPTIONAL_MASK;
    }

    public void unSetOptional() {
        flags &= (~OPTIONAL_MASK);
    }

    public boolean optional() {
        boolean retVal = false;
        int tmp = flags & OPTIONAL_MASK;
        if (tmp != 0) {
            retVal = true;
        }
        return retVal;
    }

    public void setSkipProcessing() {
        flags |= FE_SKIP_PROCESSING_MASK;
    }

    public void unSetSkipProcessing() {
        flags &= (~FE_SKIP_PROCESSING_MASK);
    }

    public boolean skipProcessing() {
        boolean retVal = false;
        int tmp = flags & FE_SKIP_PROCESSING_MASK;
        if (tmp != 0) {
            retVal = true;
        }
        return retVal;
    }

    //
    // clone()
    // Copies the flags onto the clone as well.
    //
    public Object clone() throws CloneNotSupportedException {
        NNLProxy temp = null;
        temp = (NNLProxy) super.clone();
        // Flags are copied again after super.clone().
        temp.setFlags(flags);
        return temp;
    }

    public InstallObjectProxy serialClone() {
        // in case this has already been cloned during serialization
        if (serialIpObject != null) {
            return serialIpObject;
        }
        IpNNL ipobj = new IpNNL();
        fillAttributes(ipobj);
        serializeCustom(ipobj);
        // The proxy is cached only after it is filled.
        serialIpObject = ipobj;
        return ipobj;
    }

    public void fillAttributes(NNLProxy ipobj) {
        super.fillAttributes(ipobj);
        ipobj.setFlags(flags);
    }

    private void readObject(ObjectInputStream inStream) throws IOException,
        ClassNotFoundException, ProfileException {
        inStream.defaultReadObject();
    }

    public String toString() {
        StringBuffer nnlbuff = new StringBuffer();
        nnlbuff.append("NNL: (");
        InstallNodeProxy parent = getParent();
        if (parent != null) {
            nnlbuff.append(getParent().getName());
        } else {
            nnlbuff.append("Parent is null!");
        }
        nnlbuff.append(",");
        InstallNodeProxy child = getChild();
        if (child != null) {
            nnlbuff.append(getChild().getName());
        } else {
            nnlbuff.append("Child is null!");
        }
        nnlbuff.append(")");
        return nnlbuff.toString();
    }

    public void setFlags(int v) {
        flags = v;
    }

    public void dump() {
        super.dump();
        System.out.println("  flags          = " + flags);
        System.out.println("  NNL            = " + this);
    }
}
