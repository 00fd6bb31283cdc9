/*
 * Wraps NDS directory access behind string-based calls. Each public method either resolves a DN
 * through the namespace to an NSObject, or works on an NSObject already fetched, and converts
 * attribute values between directory syntaxes and plain strings. Readers (getAttribute,
 * getMultiValuedAttribute) pick a branch by the attribute definition's syntax ID, and writers
 * (setAttribute, setMultiValuedAttribute) branch the same way to build value components. Writers
 * on an NSObject change it in memory only; changes reach the directory when update is called,
 * which the namespace overload of setMultiValuedAttribute does itself. Most failures are printed
 * and returned as null or false rather than thrown.
 */
package com.novell.webaccess.common;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
This class helps you run NDSNamespace and NSObject functions in a more generic,
simple way. There is no UI in this class.
*/
public class NDSNegotiator
{
/**
 * The class keeps no instance state, so one instance can be shared across namespaces and calls.
 */
public NDSNegotiator()
{

}

/**
Get an NSObject given an object DN
* @param dn the distinguished name of the object
* @return the object
*/
public NSObject getNSObject(NDSNamespace ns, String dn)
{
        NSObject nsobj;

        //Check for null params
        if (ns == null || dn == null) {
                return null;
        }

        //get object details
        try {
                // Resolves the DN to an entry, then loads the full object. The DN is passed
                // unchanged, so a leading tree prefix is not stripped here as it is in
                // doesObjectExist and getLastModificationTime.
                nsobj = ((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(dn));
        }
        catch (Exception e) {
                // Any lookup failure, such as an unknown DN, is printed and returned as null, so
                // callers cannot tell a missing object from a namespace error.
                e.printStackTrace();
                return null;
        }

        return nsobj;
}

/**
Check whether the object named by a DN exists. Anything up to and including a '/'
is removed; the first name component is then looked up in the context given by
the rest of the DN.
@return true if the object exists
@return false if the object does not exist, the DN has no context, or the lookup fails.
*/
public boolean doesObjectExist(NDSNamespace ns, String rootedDN)
{
        //Check for null params
        if (ns == null || rootedDN == null) {
                return false;
        }

        ObjectEntry oe;
        String name = null;

        try {
                // Worked example: "TREE/user1.dept.org" becomes "user1.dept.org". Only the first
                // '/' counts, so "A/B/x.y" keeps "B/x.y".
                int nIndex = rootedDN.indexOf('/');
                String unrootedDN;

                if (nIndex != -1) {
                        /*
                        * Cut off everything up to and including the '/'
                        */
                        unrootedDN = rootedDN.substring(nIndex+1, rootedDN.length());
                }
                else {
                        //Nothing to cut off, get the full string
                        unrootedDN = rootedDN;
                }

                //The first component is the object name, the rest is its context
                int nDot = unrootedDN.indexOf('.');
                // A DN with no dot, such as "org", has no context to search in, so it is reported
                // as not existing without a lookup.
                if (nDot == -1) {
                        return false;
                }
                name = unrootedDN.substring(0, nDot);
                String context = unrootedDN.substring(nDot+1, unrootedDN.length());
                // For "user1.dept.org" the name is "user1" and the context is "dept.org". The
                // context must itself resolve; otherwise getObjectEntry throws and the catch below
                // returns false.
                oe = ((AdminNamespace)ns).getObjectEntry(context);
                return (((AdminNamespace)ns).doesExist(oe, name));
        }
        catch (Exception e)
        {
                return false; //something wrong in namespace, resolution error, etc.
        }
}

/**
Get a date object representing the most recent modification time of this object.
* @param rootedDN the distinguished name of the object
* @return the last modification time of this object
*/
public Date getLastModificationTime(NDSNamespace ns, String rootedDN)
{
        //Check for null params
        if (ns == null || rootedDN == null) {
                return null;
        }

        Date createdDate;

        try {
                String unrootedDN;

                //Cut everything found before the tree name, if any.
                int nIndex = rootedDN.indexOf('/');
                // Same prefix stripping as doesObjectExist, but the whole remaining DN is
                // resolved, so no dot is required here.
                if (nIndex != -1) {
                        unrootedDN = rootedDN.substring(nIndex+1, rootedDN.length());
                }
                else {
                        unrootedDN = rootedDN;
                }

                //Get last modification date
                ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(unrootedDN);
                createdDate = ns.getLastModificationTime(oe);
                // A null time and any exception both yield null, so null alone does not say which
                // happened.
                if (createdDate == null) {
                        return null;
                }
                return createdDate;
        }
        catch (Exception e) {
                e.printStackTrace();
                return null;
        }
}

/**
Retrieve the Vector of strings found in a given DN in a given attribute in an NDS object.
* @param dn the distinguished name of the object
* @param attrDNString the name of the attribute
* @return the Vector of values in that attribute
*/
public Vector getMultiValuedAttribute(NDSNamespace ns, String dn, String attrDNString)
{
        //Check for null params
        if (ns == null || dn == null || attrDNString == null) {
                return null;
        }

        try {
                // Loads the object and delegates to the NSObject overload. A failed lookup returns
                // null, the same result as an absent attribute.
                return getMultiValuedAttribute(((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(dn)), attrDNString);
        }
        catch (Exception e) {
                e.printStackTrace();
                return null;
        }
}

/**
 * Returns one string per value. The result is null when the attribute is absent, when its syntax
 * has no branch below, or when any step throws (a null obj included). An attribute that exists
 * with no values gives an empty Vector.
 */
public Vector getMultiValuedAttribute(NSObject obj, String attrib)
{
        try {
                ObjectAttribute oa = obj.getAttribute(attrib);
                if (oa == null) {
                        return null;
                }
                AttributeDefinition ad = oa.getAttributeDefinition();
                Enumeration e = oa.getValueComponents();
                // The branch is chosen by numeric syntax ID, and each branch casts the components
                // to the type that syntax produces. A mismatch throws ClassCastException, which
                // the catch below turns into null.
                int nSyntaxID = ((NDSSyntax)ad.getSyntax()).getId();
                Vector vec = new Vector();

                if ((nSyntaxID == NDSSyntax.SYN_CI_STRING.getId()) || (nSyntaxID == NDSSyntax.SYN_DIST_NAME.getId()))
                {
                        while (e.hasMoreElements()) {
                                StringValue sv = (StringValue)e.nextElement();
                                vec.addElement(sv.getValue());
                        }
                        return vec;
                }
                else if (nSyntaxID == NDSSyntax.SYN_BOOLEAN.getId())
                {
                        while (e.hasMoreElements()) {
                                BooleanValue bv = (BooleanValue)e.nextElement();
                                // Boolean and integer values come back in their toString forms,
                                // "true"/"false" and decimal digits, which are the forms the
                                // setters parse.
                                vec.addElement(new Boolean(bv.getValue()).toString());
                        }
                        return vec;
                }
                else if (nSyntaxID == NDSSyntax.SYN_INTEGER.getId())
                {
                        while (e.hasMoreElements()) {
                                LongValue nv = (LongValue)e.nextElement();
                                vec.addElement(new Long(nv.getValue()).toString());
                        }
                        return vec;
                }
                else if (nSyntaxID == NDSSyntax.SYN_TYPED_NAME.getId())
                {
                        //Sort the typed names by level
                        Vector vTN = new Vector();
                        // Insertion sort by ascending level. A new entry goes before the first
                        // entry with a strictly higher level, so equal levels keep arrival order.
                        // Levels arriving as 3, 1, 3, 2 end as 1, 2, 3, 3. Because
                        // setMultiValuedAttribute writes levels 1..n in Vector order, a written
                        // Vector reads back in the same order.
                        while (e.hasMoreElements()) {
                                TypedNameFacade tn = new TypedNameFacade((ValueList)e.nextElement());
                                boolean inserted = false;
                                for (int i=0; i < vTN.size(); i++) {
                                        TypedNameFacade t = (TypedNameFacade)vTN.elementAt(i);
                                        if (tn.getLevel() >= t.getLevel()) {
                                                continue;
                                        }
                                        vTN.insertElementAt(tn, i);
                                        inserted = true;
                                        break;
                                }
                                if (inserted == false) {
                                        // No higher level was found, so the entry goes at the end.
                                        // This also covers the first entry into the empty list.
                                        vTN.insertElementAt(tn,vTN.size());
                                }
                        }
                        for (int i=0; i < vTN.size(); i++) {
                                TypedNameFacade t = (TypedNameFacade)vTN.elementAt(i);
                                // Only the object name of each typed name is returned; levels and
                                // intervals are dropped.
                                vec.addElement(t.getObject());
                        }
                        return vec;
                }
                else if (nSyntaxID == NDSSyntax.SYN_PATH.getId())
                {
                        while (e.hasMoreElements()) {
                                PathFacade tn = new PathFacade((ValueList)e.nextElement());
                                // Only the path part of each value is kept; the volume and numeric
                                // type written by the setters are dropped.
                                vec.addElement(tn.getPath());
                        }
                        return vec;
                }
                else if (nSyntaxID == NDSSyntax.SYN_NET_ADDRESS.getId()) {
                        while (e.hasMoreElements()) {
                                NetAddressFacade tn = new NetAddressFacade((ValueList)e.nextElement());
                                // Values whose address type is not 1 are skipped, so the Vector
                                // can be shorter than the value count. Type 1 is what the setters
                                // write, so their values read back. The bytes are decoded with the
                                // platform default charset.
                                if (tn.getAddressType() == 1L) {
                                        vec.addElement(new String(tn.getAddress()));
                                }
                        }
                        return vec;
                }
        }
        catch (Exception e) {
                e.printStackTrace();
        }
        return null;
}

/**
Retrieve the value of a given attribute in a given DN in an NDS object as a string.
* @param dn the distinguished name of the object
* @param attrDNString the name of the attribute
* @return the value of that attribute
*/
public String getAttribute(NDSNamespace ns, String dn, String attrDNString)
{
        if(ns == null || dn == null || attrDNString == null)
        {
                return null;
        }

        try
        {
                return getAttribute(((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(dn)), attrDNString);
        }
        catch (Exception e)
        {
                e.printStackTrace();
                return null;
        }
}

/**
 * Single-value read: for syntaxes with several values only the first is converted. Unlike the
 * namespace overload there is no null check or outer catch, so obj must not be null.
 */
public String getAttribute(NSObject obj, String attrib)
{
        ObjectAttribute oa = obj.getAttribute(attrib);
        StringBuffer sb = null;

        if (oa == null)
        {
                return null;
        }

        AttributeDefinition ad = oa.getAttributeDefinition();
        int nSyntaxID = ((NDSSyntax)ad.getSyntax()).getId();

        if ((nSyntaxID == NDSSyntax.SYN_CI_STRING.getId()) || (nSyntaxID == NDSSyntax.SYN_DIST_NAME.getId()))
        {
                // String and DN syntaxes return the attribute's own toString form rather than one
                // component.
                return oa.toString();
        }
        else if (nSyntaxID == NDSSyntax.SYN_BOOLEAN.getId())
        {
                Enumeration e = oa.getValueComponents();

                if (e.hasMoreElements())
                {
                        BooleanValue bv = (BooleanValue)e.nextElement();
                        return new Boolean(bv.getValue()).toString();
                }
                // An existing boolean or integer attribute with no values reads as "false" or "0"
                // rather than null.
                return "false";
        }
        else if (nSyntaxID == NDSSyntax.SYN_INTEGER.getId())
        {
                Enumeration e = oa.getValueComponents();
                if (e.hasMoreElements())
                {
                        LongValue lv = (LongValue)e.nextElement();
                        return new Long(lv.getValue()).toString();
                }
                return "0";
        }
        else if (nSyntaxID == NDSSyntax.SYN_TYPED_NAME.getId())
        {
                Enumeration e = oa.getValueComponents();
                try
                {
                        // On an attribute with no values, nextElement throws
                        // NoSuchElementException. It is caught and the method falls through to
                        // return null, as the path and net address branches below also do.
                        TypedNameFacade tn = new TypedNameFacade((ValueList)e.nextElement());
                        return tn.getObject();
                }
                catch (Exception ee)
                {
                ee.printStackTrace();
                }
        }
        else if (nSyntaxID == NDSSyntax.SYN_PATH.getId())
        {
                Enumeration e = oa.getValueComponents();
                try
                {
                        PathFacade tn = new PathFacade((ValueList)e.nextElement());
                        return tn.getPath();
                }
                catch (Exception ee)
                {
                        ee.printStackTrace();
                }
        }
        else if (nSyntaxID == NDSSyntax.SYN_NET_ADDRESS.getId())
        {
                Enumeration e = oa.getValueComponents();
                try
                {
                        NetAddressFacade tn = new NetAddressFacade((ValueList)e.nextElement());
                        // Unlike getMultiValuedAttribute, this branch does not check the address
                        // type, so the first value is returned whatever its type.
                        return new String(tn.getAddress());
                }
                catch (Exception ee)
                {
                        ee.printStackTrace();
                }
        }
        else if (nSyntaxID == NDSSyntax.SYN_STREAM.getId())
        {
                // A stream attribute with no values yields a null stream and falls through to
                // return null.
                InputStream is = getAttributeStream(obj, attrib);
                if (is != null)
                {
                        byte[] buffer = new byte[256];
                        int count;
                        sb = new StringBuffer(256);
                       try
                       {
                                // Reads 256-byte chunks and decodes each with the platform default
                                // charset. A read error is swallowed, so whatever was read before
                                // it is returned.
                                while ((count = is.read(buffer,0,buffer.length)) != -1)
                                {
                                        sb.append(new String(buffer,0,count));
                                }
                        }
                        catch (Exception e)
                        {
                        }
                        finally
                        {
                                // The stream is closed whether reading succeeds or not, because
                                // getAttributeStream leaves closing to its caller.
                                try { is.close(); } catch (Exception e){}
                        }
                        return sb.toString();
                }
        }
        else
        {
                // Any other syntax prints a message and returns null.
                System.out.println("UNKNOWN SYNTAX");
        }
        return null;
}

/**
 * Returns the first value's stream, or null when the attribute is absent, has no values, or its
 * first value is not a StreamValue (the cast fails and is caught). The caller must close the
 * stream, as getAttribute does.
 */
public InputStream getAttributeStream(NSObject obj, String attrib)
{
        ObjectAttribute oa = obj.getAttribute(attrib);
        InputStream is = null;

        if (oa == null)
        {
                return null;
        }

        Enumeration e = oa.getValueComponents();
        if (e.hasMoreElements())
        {
                try {
                        StreamValue sv = ((StreamValue)e.nextElement());
                        is = sv.getValue();
                }
                catch (Exception exc)
                {
                        exc.printStackTrace();
                        return null;
                }
        }
        return is;
}

/**
Set a Vector worth of strings to a given attribute in a given DN in the given
* tree for an NDS object.
* @param dn the distinguished name of the object
* @param attrDNString the name of the attribute to set
* @param vec Vector of objects
* @return the success of the operation
*/
public boolean setMultiValuedAttribute(NDSNamespace ns, String dn, String attrDNString, Vector vec)
{
        //Check for null params
        if (ns == null || dn == null || attrDNString == null) {
                return false;
        }

        try {
                NSObject obj = ((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(dn));
                // The object is changed in memory and then written back with the namespace's
                // update. The update runs even when the inner call returned false, and an
                // exception from it makes the result false.
                boolean b = setMultiValuedAttribute(obj, attrDNString, vec);
                ((AdminNamespace)ns).update(obj);
                return b;
        }
        catch (Exception e) {
                e.printStackTrace();
                return false;
        }
}

/**
 * Elements of vals go to createValueComponent as they are for string and DN syntaxes; other
 * syntaxes cast them to String. A null or empty vals deletes an existing attribute and does
 * nothing when the attribute is absent. Returns false on any exception, including a non-numeric
 * integer string.
 */
public boolean setMultiValuedAttribute(NSObject obj, String attrib, Vector vals)
{
        try {
                ObjectEntry oe = obj.getObjectEntry();
                NDSNamespace namespace = (NDSNamespace)oe.getObjectType().getNamespace();
                ObjectAttribute oa = obj.getAttribute(attrib);
                AttributeDefinition ad = null;
                int nSyntaxID = 0;
                NDSSyntax ndssyn = null;
                ValueComponent value[] = null;

                //If obj didn't get attribute, create and place it later.
                if (oa != null) {
                        ad = oa.getAttributeDefinition();
                        ndssyn = (NDSSyntax)ad.getSyntax();
                        nSyntaxID = ndssyn.getId();
                }
                else {
                        // When the object has no such attribute yet, the definition comes from the
                        // namespace schema for this entry, so a syntax can still be chosen.
                        ad = ((AdminNamespace)namespace).getAttributeDefinition(oe, attrib);
                        ndssyn = (NDSSyntax)ad.getSyntax();
                        nSyntaxID = ndssyn.getId();
                }

                //Create our value components
                if (vals != null) {
                        value = new ValueComponent[vals.size()];

                        if ((nSyntaxID == NDSSyntax.SYN_CI_STRING.getId()) || (nSyntaxID == NDSSyntax.SYN_DIST_NAME.getId()))
                        {
                                for (int i=0; i<vals.size(); i++)
                                {
                                        value[i] = ndssyn.createValueComponent(vals.elementAt(i));
                                }
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_INTEGER.getId())
                        {
                                for (int i=0; i<vals.size(); i++)
                                {
                                        value[i] = ndssyn.createValueComponent(new Long((String)vals.elementAt(i)));
                                }
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_TYPED_NAME.getId())
                        {
                                long level = 0;
                                long interval = 0;
                                for (int i=0; i<vals.size(); i++) {
                                        // Levels are assigned 1, 2, 3 and so on in Vector order,
                                        // with interval 0, so the level sort in
                                        // getMultiValuedAttribute returns the same order.
                                        value[i] = TypedNameFacade.createValueList((String)vals.elementAt(i),(long)(i+1),interval);
                                }
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_PATH.getId()) {
                                // Every path value gets the unrooted name of this object itself as
                                // its volume, and the numeric type 4.
                                String volume = namespace.getUnrootedName(oe);
                                for (int i=0; i<vals.size(); i++) {
                                        value[i] = PathFacade.createValueList(4L, volume, (String)vals.elementAt(i));
                                }
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_NET_ADDRESS.getId()) {
                                for (int i=0; i<vals.size(); i++) {
                                        // Strings are encoded with the platform default charset
                                        // and written with address type 1, the only type
                                        // getMultiValuedAttribute reads back.
                                        value[i] = NetAddressFacade.createValueList(1L, ((String)vals.elementAt(i)).getBytes());
                                }
                        }
                        else {
                                // Any syntax not matched above, including boolean and stream,
                                // fails the call when there are values. With no values the method
                                // continues, so the attribute can still be deleted.
                                System.out.println("setMultiValuedAttribute: Unknown attribute type - " + attrib);
                                if (vals.size() > 0) {
                                        return false;
                                }
                        }
                }

                // Existing values are all replaced. An absent attribute is created from the
                // definition found above and then attached to the object.
                if ((oa != null) && (vals != null) && (vals.size() > 0)) {
                        oa.removeAllComponents();
                        oa.addComponents(value);
                }
                else if ((oa == null) && (vals != null) && (vals.size() > 0)) {
                        oa = new ObjectAttribute(ad);
                        oa.addComponents(value);
                        obj.addAttribute(oa);
                }
                else if ((oa != null) && ((vals == null) || (vals.size() == 0))) {
                        //delete it
                        obj.deleteAttribute(attrib);
                }
        }
        catch (Exception e) {
                e.printStackTrace();
                return false;
        }
        return true;
}


/**
 * Writes one value, replacing all existing ones. A null val deletes an existing attribute and does
 * nothing when it is absent. Like the multi-valued setter, it changes obj in memory only and
 * returns false on any exception, such as a non-numeric integer string.
 */
public boolean setAttribute(NSObject obj, String attrib, String val)
{
        try {
                ObjectEntry oe = obj.getObjectEntry();
                NDSNamespace namespace = (NDSNamespace)oe.getObjectType().getNamespace();
                ObjectAttribute oa = obj.getAttribute(attrib);
                AttributeDefinition ad = null;
                int nSyntaxID = 0;
                NDSSyntax ndssyn = null;
                ValueComponent value = null;
                if (oa != null)
                {
                        ad = oa.getAttributeDefinition();
                        ndssyn = (NDSSyntax)ad.getSyntax();
                        nSyntaxID = ndssyn.getId();
                }
                else
                {
                        ad = ((AdminNamespace)namespace).getAttributeDefinition(oe, attrib);
                        ndssyn = (NDSSyntax)ad.getSyntax();
                        nSyntaxID = ndssyn.getId();
                }
                value = null;

                if (val != null) {
                        if ((nSyntaxID == NDSSyntax.SYN_CI_STRING.getId()) || (nSyntaxID == NDSSyntax.SYN_DIST_NAME.getId()))
                        {
                                value = ndssyn.createValueComponent(val);
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_BOOLEAN.getId())
                        {
                                // new Boolean(String) is true only for "true" in any letter case;
                                // every other string, such as "yes" or "1", stores false.
                                value = ndssyn.createValueComponent(new Boolean(val));
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_INTEGER.getId())
                        {
                                value = ndssyn.createValueComponent(new Long(val));
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_TYPED_NAME.getId())
                        {
                                // A single typed name is written with level 0 and interval 0,
                                // unlike the 1..n levels of the multi-valued setter.
                                value = TypedNameFacade.createValueList(val,0L,0L);
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_PATH.getId())
                        {
                                String volume = namespace.getUnrootedName(oe);
                                value = PathFacade.createValueList(4L, volume, val);
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_NET_ADDRESS.getId())
                        {
                                value = NetAddressFacade.createValueList(1L, val.getBytes());
                        }
                        else if (nSyntaxID == NDSSyntax.SYN_STREAM.getId())
                        {
                                // Stream values are built from the string by setAttributeStream.
                                value = setAttributeStream(obj, attrib, val);
                        }
                        else
                        {
                                System.out.println("setAttribute: Unknown attribute type - " + attrib);
                        }
                }
                if ((oa != null) && (val != null))
                {
                        oa.removeAllComponents();
                        oa.addComponent(value);
                }
                else if ((oa == null) && (val != null))
                {
                        oa = new ObjectAttribute(ad);
                        oa.addComponent(value);
                        obj.addAttribute(oa);
                }
                else if ((oa != null) && (val == null))
                {
                        //delete it
                        obj.deleteAttribute(attrib);
                }
        }
        catch (Exception e) {
                e.printStackTrace();
                return false;
        }
        return true;
}


/**
 * Turns a string into a stream value component. DataOutputStream.writeBytes keeps only the low
 * eight bits of each char, so the stored bytes match the string only for characters up to U+00FF.
 * Returns null if any step throws.
 */
protected ValueComponent setAttributeStream(NSObject obj, String attrib, String val)
{
        StreamFactory sf = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        ValueComponent value = null;

        try {
                baos = new ByteArrayOutputStream();
                dos = new DataOutputStream(baos);
                dos.writeBytes(val);
                // The factory hands out a fresh stream over the same bytes on each request, so the
                // value can be read more than once.
                sf = new StreamFactory(baos.toByteArray());
                value = ((Syntax)NDSSyntax.SYN_STREAM).createValueComponent(sf);
        }
        catch (Exception e) {
                value = null;
        }
        return value;
}

/**
 * Writes obj's in-memory changes to the directory through the namespace of the object's own entry
 * type, so no namespace argument is needed. A failure is printed and returned as false.
 */
public boolean update(NSObject obj)
{
        boolean b = true;
        try {
                ((NDSNamespace)obj.getObjectEntry().getObjectType().getNamespace()).update(obj);
        }
        catch (Exception e) {
                e.printStackTrace();
                b = false;
        }
        return b;
}

/**
 * Supplies the content of a stream value. It keeps a reference to the array it was given, so later
 * changes to that array would show in new streams.
 */
private class StreamFactory implements InputStreamFactory
{
        private byte[] m_byteArray = null;

        public StreamFactory(byte[] byteArray)
        {
                m_byteArray = byteArray;
        }

        public InputStream getInputStream()
        {
                // Each call starts a new stream at the beginning of the array, so readers never
                // share a read position.
                return new ByteArrayInputStream(m_byteArray);
        }
}

}
