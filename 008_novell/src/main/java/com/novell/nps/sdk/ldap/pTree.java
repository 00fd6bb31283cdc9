/*
 * Holds a directory tree in memory, rooted at a root DSE entry, and carries out bind, add, delete,
 * modify, search and attribute-matching requests against it, each returning a numeric LDAP result
 * code. Every request starts in getParent, which splits a DN on commas into the entry's own RDN
 * plus its parent RDNs and walks down from the root to find the parent entry. The schema supplies
 * attribute syntaxes, subtypes, superior classes, matching-rule names and content checks, which
 * run only while checkSchema is set. The translate flag decides whether values are stored
 * converted by syntax or as raw bytes. Successful changes set the dirty flag, and searches are
 * driven by a handle from startSearch plus a caller-supplied index passed to getNextSearchResult.
 */
package com.novell.nps.sdk.ldap;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class pTree implements liTree, Serializable
  {
    /**
     * Root of the tree, created with the empty DN. Every lookup in getParent starts its descent
     * here, so replacing it through setRoot changes what every DN resolves to.
     */
    private pTreeObject rootDSE;
    private pTreeSchema schema;
    /**
     * While true, adds and value changes are checked against the schema's may-contain and
     * must-contain rules. The violations reported are result code 65.
     */
    private boolean checkSchema = true;
    /**
     * When true, incoming values are converted with setTranslatedValue using the attribute's
     * syntax. When false, the raw bytes of the ldapString are stored as they are.
     */
    private boolean translate = false;

    /**
     * Set to true by every successful add, delete or modify. It is only ever cleared through
     * toggleDirty.
     */
    private boolean dirty = false;

    public static final int EQUALITY_MATCH = 0;
    public static final int SUBSTRING_MATCH = 1;
    public static final int ORDERING_MATCH = 2;

    /**
     * EQUAL and GREATER_EQUAL share the value 1, so matchOrdering treats an EQUAL assertion
     * exactly as greater-or-equal.
     */
    public static final int EQUAL = 1;
    public static final int LESS_EQUAL = -1;
    public static final int GREATER_EQUAL = 1;

    public
    pTree()
      {
        // The root gets the empty DN, which is what startSearch and isAttributePresent test for
        // when a request names the root.
        rootDSE = new pTreeObject();
        rootDSE.setDN("");
        schema = new pTreeSchema();
      }

    public void
    setCheckSchema(boolean cs)
      {
        checkSchema = cs;
      }

    public boolean
    getCheckSchema()
      {
        return checkSchema;
      }

    public void
    setTranslate(boolean t)
      {
        translate = t;
      }

    public boolean
    getTranslate()
      {
        return translate;
      }

    public void
    setSchema(pTreeSchema s)
      {
        schema = s;
      }

    public pTreeSchema
    getSchema()
      {
        return schema;
      }

    public void
    setRoot(pTreeObject r)
      {
        rootDSE = r;
      }

    public pTreeObject
    getRoot()
      {
        return rootDSE;
      }

    public boolean
    isDirty()
      {
        return dirty;
      }

    /**
     * This flips the flag rather than clearing it, so calling it while the flag is already false
     * marks the tree dirty.
     */
    public void
    toggleDirty()
      {
        dirty = !dirty;
      }

    /**
     * Resolves the parent entry of dn and fills object with the parsed RDNs: the first
     * comma-separated component becomes object's DN, and the rest are added as parents. It returns
     * null as soon as any parent RDN has no matching child. The leaf itself is not looked up;
     * callers do that with parent.getChild(object.getDN()).
     */
    private pTreeObject
    getParent(String dn,
              pTreeObject object)
      {
        if(object == null)
            object = new pTreeObject();

        Vector relativeDNs = new Vector();

        String cdn;
        pTreeObject parent = rootDSE;

        // Splits on every comma. A component ending in a backslash is joined to the next one, so
        // that an escaped comma does not start a new RDN.
        StringTokenizer st = new StringTokenizer(dn,",");
        while(st.hasMoreTokens())
          {
            String token = st.nextToken();
            /* rejoin components whose comma was escaped with a backslash */
            while(token.endsWith("\\") && st.hasMoreTokens())
                token = token + st.nextToken();

            token = token.trim();

            // This only works if a fresh pTreeObject starts with a null DN. The first token then
            // fills the DN slot, and every later token is recorded as a parent.
            if(object.getDN() == null)
                object.setDN(token);
            else
                object.addParent(token);
          }

        // Descends one level per recorded parent RDN, in the order getParents returns them. A
        // missing level aborts the walk with null, which callers report as result code 32.
        for(int i=0;i<object.getParents().size();i++)
          {
            cdn = (String)object.getParents().elementAt(i);
            parent = parent.getChild(cdn);
            if(parent == null)
                return null;
          }

        // An empty dn yields no tokens, so the object is given the empty DN and the root itself is
        // returned as the parent.
        if(object.getDN() == null)
            object.setDN(dn);

        return parent;
      }

    /**
     * Reports whether the entry at dn has the attribute, or any schema subtype of it. An unknown
     * DN or a missing entry gives false rather than an error code.
     */
    public boolean
    isAttributePresent(String dn,
                       String attribute)
      {
        pTreeObject object = new pTreeObject();

        pTreeObject parent = getParent(dn,object);

        if(parent == null)
          {
            return false;
          }

        /* the root DSE is looked at directly */
        if(dn.equals(""))
          {
            object = parent;
          }
        else
          {
            object = parent.getChild(object.getDN());
          }

        if(object == null)
          {
            return false;
          }

        pTreeAttribute at = object.getAttribute(attribute);

        if(at != null)
          {
            return true;
          }

        // The named attribute is checked first, and its subtypes only when it is absent. A DN
        // lookup for a parent name therefore also finds values stored under a more specific
        // subtype.
        Vector subtypes = schema.getSubtypes(attribute);
        for(int i=0;i<subtypes.size();i++)
          {
            at = object.getAttribute((String)subtypes.elementAt(i));

            if(at != null)
              {
                return true;
              }
          }

        return false;
      }

    /**
     * Checks a password against the entry's userPassword attribute. An empty DN returns 0 at once,
     * without looking anything up.
     */
    public int
    bind(String dn,
         String authentication)
      {
        pTreeObject object = new pTreeObject();
        pTreeObject parent;
        pTreeAttribute pass;
        pTreeValue[] values;
        int result;

        if(dn.length() == 0)
            return 0;

        parent = getParent(dn,object);

        if(parent == null)
          {
            return 32;
          }

        object = parent.getChild(object.getDN());

        if(object == null)
          {
            return 32;
          }

        /* invalid credentials unless the password matches */
        result = 49;
        pass = object.getAttribute("userPassword");

        /* no password attribute means the credentials cannot match */
        if(pass == null)
            return result;

        values = pass.getValues();

        if(values.length > 0)
          {
            // Only the first stored value is compared, after converting it by its syntax, with a
            // case-sensitive String.equals. Any further userPassword values never authenticate.
            if(values[0].getTranslatedValue(pass.getType(),pass.getName()).equals(authentication))
                result = 0;
          }
        else   /* userPassword attribute has no values */
          {
            result = 49;
          }

        return result;
      }

    /**
     * adds an object to the ldap tree
     * @param dn distinguished name of the new object to be added
     * @param atl Vector containing new attributes and values for the new object
     * @param creatorsName name recorded as creator and modifier of the new object
     * @return int containing the ldap result code
     */
    public int
    addObject(String dn,
              Vector atl,
              String creatorsName)
      {
        // Builds the new entry fully before it is attached to the tree. Nothing is linked in until
        // every check has passed, so a failing add leaves the tree untouched.
        int i,rcode;
        pTreeObject newObject = new pTreeObject();

        pTreeObject parent = getParent(dn,newObject);

        if(parent == null)
          {
            return 32;
          }

        pTreeObject existingObject = parent.getChild(newObject.getDN());

        // An entry with the same RDN already under this parent gives 68.
        if(existingObject != null)
          {
            return 68;
          }

        rcode = 0;
        // Both loops stop at the first nonzero code from pTreeAttribute.addValue. The partly
        // filled attribute is still added to newObject, but newObject is dropped when that code is
        // returned.
        for(i=0;i<atl.size() && rcode == 0;i++)
          {
            Attribute at = (Attribute)atl.elementAt(i);

            pTreeAttribute newAttribute = new pTreeAttribute();
            newAttribute.setName(at.type.toString());
            // The syntax is looked up by attribute name and stored on the attribute. It drives the
            // translated conversion below as well as later matching.
            newAttribute.setType(schema.getAttributeSyntax(at.type.toString()));

            for(int j=0;j<at.vals.size() && rcode == 0;j++)
              {
                ldapString v = (ldapString)at.vals.elementAt(j);

                pTreeValue value = new pTreeValue();

                if(translate)
                    value.setTranslatedValue(newAttribute.getType(),v.toString(),newAttribute.getName());
                else
                    value.setValue(v.getBytes());

                rcode = newAttribute.addValue(value);
              }
            newObject.addAttribute(newAttribute);
          }

        if(rcode != 0)
            return rcode;

        // Without an objectClass attribute, or with one that has no values, the add fails with 65.
        pTreeAttribute ocat = newObject.getAttribute("objectClass");

        if(ocat == null)
            return 65;

        pTreeValue[] values = ocat.getValues();

        if(values.length == 0)
            return 65;

        // The first objectClass value, in the order given by the client, becomes the structural
        // class. For example, with values [person, top] the structural class is "person", whatever
        // order the schema would rank them in.
        newObject.setStructuralObjectClass(values[0].getTranslatedValue(ocat.getType(),ocat.getName()));

        /* do this prior to modifying objectClass */
        pTreeAttribute soc = new pTreeAttribute();

        soc.setName("structuralObjectClass");
        soc.setType("1.3.6.1.4.1.1466.115.121.1.3");

        pTreeValue socv = new pTreeValue(soc.getType(),
            newObject.getStructuralObjectClass(),soc.getName());

        soc.addValue(socv);

        newObject.addAttribute(soc);

        // Every superior class the schema reports for the structural class is appended to
        // objectClass as raw bytes, whatever the translate setting. The return code of these
        // addValue calls is not checked.
        Vector sups = new Vector();
        schema.getSuptypes(newObject.getStructuralObjectClass(),sups);

        for(i=0;i<sups.size();i++)
            ocat.addValue(new pTreeValue(((String)sups.elementAt(i)).getBytes()));

        // With checkSchema off, rcode is still 0 from the value loop here, so the add goes on.
        if(checkSchema)
            rcode = schema.checkAddedObject(newObject);

        if(rcode != 0)
            return rcode;

        // Timestamps and creator/modifier names are set only after all checks pass. They are set
        // just before the entry is linked under its parent.
        newObject.setCreationTime();
        newObject.setModifyTime();
        newObject.setCreator(creatorsName);
        newObject.setModifier(creatorsName);

        parent.addChild(newObject);
        dirty = true;

        return 0;
      }

    /**
     * deletes an object in the ldap tree
     * @param dn distinguished name of the object to be deleted
     * @return int containing the ldap result code
     */
    public int
    delObject(String dn)
      {
        // Unlinks the entry, then walks every remaining entry in the tree and strips dn from
        // DN-syntax attributes and from ACL. It returns 0 even if no entry with that RDN existed,
        // as long as the parent chain resolved.
        Object o;
        pTreeObject object = new pTreeObject();
        pTreeObject parent = getParent(dn,object);

        if(parent == null)
            return 32;

        parent.deleteChild(object.getDN());

        /* delete this dn value from all attributes using DN syntax and from the ACLs */
        Vector values = new Vector();
        values.addElement(new ldapString(dn));

        // Collects the attributes to clean: every schema attribute with the DN syntax named by the
        // constant, plus "ACL". ACL values are removed with partial=true, while the others use
        // exact value removal.
        Vector attributes = schema.getAttributesWithSyntax("1.3.6.1.4.1.1466.115.121.1.12");
        attributes.addElement("ACL");

        // os and osCounts form a depth-first stack with the top at index 0. osCounts holds, for
        // each handle, the index of the next child to fetch.
        Vector os = new Vector();
        Vector osCounts = new Vector();

        // A subtree startSearch on the root returns the root pTreeObject itself, so the root's
        // children are visited but the root entry is not cleaned.
        o = startSearch("",true,new int[1]);
        if(o != null)
          {
            os.addElement(o);
            osCounts.addElement(new Integer(0));
          }

        while(os.size() > 0)
          {
            Object no = os.elementAt(0);
            Integer nsoI = (Integer)osCounts.elementAt(0);
            int nso = nsoI.intValue();

            // Each step re-enumerates the children and skips nso of them. This relies on the child
            // order not changing during the walk, and it costs about n²/2 steps for n children.
            pTreeObject to = getNextSearchObject(no,nso);

            // The counter is advanced before the null check. A handle is popped once its index
            // runs past its last child.
            nsoI = new Integer(++nso);
            osCounts.remove(0);
            osCounts.add(0,nsoI);

            if(to == null)
              {
                os.remove(0);
                osCounts.remove(0);
                continue;
              }

            // The child's own handle is pushed on top, so its subtree is finished before its next
            // sibling. Example: root{A{C},B} visits A, C, then B.
            o = startSearch(to.getFullDN(),true,new int[1]);
            if(o != null)
              {
                os.add(0,o);
                osCounts.add(0,new Integer(0));
              }

            for(int i=0;i<attributes.size();i++)
              {
                String attribute = (String)attributes.elementAt(i);
                if(attribute.equalsIgnoreCase("ACL"))
                    delValue(to,attribute,values,true);
                else
                    delValue(to,attribute,values);
              }
          }

        dirty = true;

        return 0;
      }

    /**
     * modifies an object in the ldap tree
     * @param dn distinguished name of the object to be modified
     * @param mods a Vector containing the modifications
     * @param modifiersName name recorded as modifier of the object
     * @return int containing the ldap result code
     */
    public int
    modObject(String dn,
              Vector mods,
              String modifiersName)
      {
        // Applies the modifications in two passes. The first runs all of them on a copy and stops
        // at the first nonzero code, returning it with the real entry unchanged. Only if every
        // step succeeds is the same list replayed on the real entry.
        int rcode = 0;
        pTreeObject object = new pTreeObject();
        pTreeObject parent = getParent(dn,object);

        if(parent == null)
          {
            return 32;
          }

        // A missing entry gives 32, just as a missing parent does.
        pTreeObject existingObject = parent.getChild(object.getDN());

        if(existingObject == null)
          {
            return 32;
          }

        if(object.getDN() != null)
          {
            object = parent.getChild(object.getDN());
          }
        else     /* modifying baseObject */
          {
            object = parent;
          }

        /* try the modifications on a copy first */
        pTreeObject tempObject = new pTreeObject(object);

        // Operation 0 adds, 1 deletes and 2 replaces values. Any other operation code is skipped
        // without error.
        for(int i=0;i<mods.size() && rcode == 0;i++)
          {
            Modification mod = (Modification)mods.elementAt(i);
            String attribute = mod.modification.getType().toString();
            Vector values = mod.modification.getValues();

            if(mod.operation == 0)          /* add */
              {
                rcode = addValue(tempObject,attribute,values);
              }
            else if(mod.operation == 1)     /* delete */
              {
                rcode = delValue(tempObject,attribute,values);
              }
            else if(mod.operation == 2)     /* replace */
              {
                rcode = repValue(tempObject,attribute,values);
              }
          }

        if(rcode != 0)
            return rcode;

        // The return codes are ignored on replay. This assumes the real entry behaves like the
        // copy that already passed every step.
        for(int i=0;i<mods.size();i++)
          {
            Modification mod = (Modification)mods.elementAt(i);
            String attribute = mod.modification.getType().toString();
            Vector values = mod.modification.getValues();

            if(mod.operation == 0)
              {
                addValue(object,attribute,values);
              }
            else if(mod.operation == 1)
              {
                delValue(object,attribute,values);
              }
            else if(mod.operation == 2)
              {
                repValue(object,attribute,values);
              }
          }

        object.setModifyTime();
        object.setModifier(modifiersName);

        // Modifying the entry whose full DN equals the schema's DN, compared case-insensitively,
        // clears the live schema and rebuilds it from the updated entry. Later checks use the new
        // definitions.
        if(object.getFullDN().equalsIgnoreCase(schema.getDN()))
          {
            schema.clearSchema();
            schema.init(object);
          }

        dirty = true;

        return rcode;
      }

    /**
     * Adds each value in vs to attribute at, creating the attribute the first time a value
     * arrives. An empty vs creates nothing and returns 0. It returns at the first nonzero code
     * from pTreeAttribute.addValue.
     */
    private int
    addValue(pTreeObject object,
             String at,
             Vector vs)
      {
        int i,rcode = 0;
        pTreeAttribute ta = object.getAttribute(at);

        for(i=0;i<vs.size() && rcode == 0;i++)
          {
            ldapString v = (ldapString)vs.elementAt(i);

            if(ta == null)
              {
                ta = new pTreeAttribute();
                ta.setName(at);
                ta.setType(schema.getAttributeSyntax(at));
                // The may-contain check happens before the new attribute is attached. A refused
                // attribute (65) is therefore never added to the object.
                if(checkSchema)
                  {
                    if(!schema.mayObjectContainAttribute(object.getStructuralObjectClass(),at))
                        return 65;
                  }
                object.addAttribute(ta);
              }

            pTreeValue value = new pTreeValue();

            if(translate)
                value.setTranslatedValue(ta.getType(),v.toString(),ta.getName());
            else
                value.setValue(v.getBytes());

            rcode = ta.addValue(value);
          }
        return rcode;
      }

    /**
     * Shorthand for exact removal, with partial=false.
     */
    private int
    delValue(pTreeObject object,
             String at,
             Vector vs)
      {
        return delValue(object,at,vs,false);
      }

    /**
     * Removes values from attribute at. An absent attribute is not an error and returns 0. The
     * partial flag is passed straight to pTreeAttribute.delValue.
     */
    private int
    delValue(pTreeObject object,
             String at,
             Vector vs,
             boolean partial)
      {
        pTreeAttribute ta = object.getAttribute(at);

        if(ta == null)
            return 0;

        // An empty value list means the whole attribute is removed. It is removed first and only
        // then tested as required. A 65 therefore reports a change already made, and modObject
        // relies on its trial copy to keep the real entry intact.
        if(vs.size() == 0)
          {
            object.deleteAttribute(at);
            if(checkSchema)
              {
                if(schema.mustObjectContainAttribute(object.getStructuralObjectClass(),at))
                    return 65;
              }
            return 0;
          }

        int rcode = 0;
        for(int i=0;i<vs.size() && rcode == 0;i++)
          {
            ldapString v = (ldapString)vs.elementAt(i);
            pTreeValue value = new pTreeValue();

            if(translate)
                value.setTranslatedValue(ta.getType(),v.toString(),ta.getName());
            else
                value.setValue(v.getBytes());

            rcode = ta.delValue(value,partial);

            // Once the last value is gone, the attribute itself is dropped, and the loop stops
            // even if more values were listed.
            if(ta.getValues().length == 0)
              {
                object.deleteAttribute(at);
                if(checkSchema)
                  {
                    if(schema.mustObjectContainAttribute(object.getStructuralObjectClass(),at))
                        return 65;
                  }
                break;
              }
          }
        return rcode;
      }

    /**
     * Replaces every value of attribute at with vs. An empty vs removes the attribute entirely
     * through delValue.
     */
    private int
    repValue(pTreeObject object,
             String at,
             Vector vs)
      {
        pTreeAttribute ta = object.getAttribute(at);

        if(vs.size() == 0)
            return delValue(object,at,vs);

        // Values are cleared before the add, so a failing add on the trial copy in modObject still
        // leaves the real entry as it was.
        if(ta != null)
            ta.resetValues();

        return addValue(object,at,vs);
      }

    /**
     * starts an ldap tree search
     * @param dn distinguished name of the base search object
     * @param subTree indicates a subtree search
     * @param rcode an int array that will contain the ldap result code
     * @return Object representing the first (and maybe next) search result object for use
     * in getNextSearchResult
     */
    public Object
    startSearch(String dn,
                boolean subTree,
                int [] rcode)
      {
        // A null dn returns null without setting rcode[0]. Success never writes rcode[0] either,
        // so the caller must set its starting value.
        if(dn == null)
            return null;

        pTreeObject object = new pTreeObject();
        pTreeObject parent = getParent(dn,object);

        if(parent == null)
          {
            rcode[0] = 32;
            return null;
          }

        // A base search returns a one-shot pTreeSearchResult. A subtree search returns the base
        // pTreeObject itself as the handle. getNextSearchResult tells the two apart by their type.
        if(!subTree)
          {
            // The root is returned only when its DN is not null. It normally holds the empty DN
            // set by the constructor.
            if(dn.equals(""))
              {
                if(parent.getDN() == null)
                    return null;
                return new pTreeSearchResult(parent);
              }

            pTreeObject child = parent.getChild(object.getDN());

            if(child == null)
              {
                rcode[0] = 32;
                return null;
              }
            return new pTreeSearchResult(parent.getChild(object.getDN()));
          }

        if(dn.equals(""))
            object = parent;
        else
            object = parent.getChild(object.getDN());

        /* base object not found */
        if(object == null)
          {
            rcode[0] = 32;
            return null;
          }

        /* no objects below base object */
        if(object.getChildren().entrySet() == null)
          {
            return null;
          }

        return (Object)object;
      }

    /** continues an ldap tree search
     * @param o Object containing the base object for the search results
     * @param i counter used to determine on which branch for a subtree search
     * @return returns the next pTreeSearchResult for this search or null if there are no more
     * @see pTreeSearchResult
     */
    public pTreeSearchResult
    getNextSearchResult(Object o,
                        int i)
      {
        // Handles the two kinds of handle from startSearch. A pTreeSearchResult is returned once
        // and then marked used. A pTreeObject handle yields its i-th direct child, counting from
        // 0, or null once i runs past the end.
        pTreeSearchResult tsr = new pTreeSearchResult();

        if(o.getClass().isInstance(tsr))
          {
            tsr = (pTreeSearchResult)o;

            if(tsr.name == null)
                return null;

            pTreeSearchResult sr = new pTreeSearchResult(tsr);
            // Clearing name on the shared handle makes the next call return null. That ends a base
            // search after one result.
            tsr.name = null;

            return sr;
          }

        pTreeObject object = (pTreeObject)o;

        // Only direct children are listed. A caller wanting deeper levels calls startSearch again
        // on each result's DN, as delObject does.
        Enumeration enumeration = object.getChildren().elements();
        while(enumeration.hasMoreElements() && i >= 0)
          {
            pTreeObject to = (pTreeObject)enumeration.nextElement();

            if(i == 0)
                return new pTreeSearchResult(to);

            i--;
          }
        return null;
      }

    /**
     * The internal counterpart of getNextSearchResult, used by delObject. It returns the i-th
     * direct child entry itself, not a result wrapper.
     */
    private pTreeObject
    getNextSearchObject(Object o,
                        int i)
      {
        pTreeObject to = new pTreeObject();

        if(!(o instanceof pTreeObject))
          {
            to = (pTreeObject)o;

            if(to.getDN() == null)
                return null;

            to.setDN(null);

            return to;
          }

        pTreeObject object = (pTreeObject)o;

        Enumeration enumeration = object.getChildren().elements();
        while(enumeration.hasMoreElements() && i >= 0)
          {
            to = (pTreeObject)enumeration.nextElement();

            if(i == 0)
                return to;

            i--;
          }
        return null;
      }

    /**
     * match - based on match type, this matches a DN base object with an ldapString and returns
     * the result of the match test.
     * this method will use the default syntax for the attribute or its subtypes to figure out
     * the values to test against
     * this method get the specific matching rule for the specific attribute from the schema
     * @param type The type of match to be performed
     * @param dn The distinguished name of the base object to be used for comparing
     * @param at The attribute to compare
     * @param value The assertion value to compare against
     * @param assertion to determine equality, less than or greater than
     * @return boolean The result of the comparison
     */
    public boolean
    match(int type,
          String dn,
          String at,
          ldapString value,
          int assertion)
      {
        // The entry's own attribute is used if present. Otherwise every subtype the entry holds is
        // used. The first attribute that matches gives true, and an unknown type value never sets
        // result, so it gives false.
        pTreeAttribute ta;
        pTreeObject object = new pTreeObject();

        boolean result = false;

        pTreeObject parent = getParent(dn,object);

        if(parent == null)
            return false;

        object = parent.getChild(object.getDN());

        if(object == null)
            return false;

        Vector attributes = new Vector();

        ta = object.getAttribute(at);

        if(ta == null)   /* doesn't exist in object so look at subtypes */
          {
            Vector subtypes = schema.getSubtypes(at);
            for(int i=0;i<subtypes.size();i++)
              {
                ta = object.getAttribute((String)subtypes.elementAt(i));
                if(ta != null)
                    attributes.addElement(ta);
              }
          }
        else
          {
            attributes.addElement(ta);
          }

        for(int i=0;i<attributes.size();i++)
          {
            ta = (pTreeAttribute)attributes.elementAt(i);

            switch(type)
              {
                case EQUALITY_MATCH:
                  result = matchEquality(ta,value);
                  break;

                case SUBSTRING_MATCH:
                  result = matchSubstring(ta,value);
                  break;

                case ORDERING_MATCH:
                  result = matchOrdering(ta,value,assertion);
                  break;
              }

            if(result)
                return result;
          }

        return result;
      }

    /**
     * match - based on match type, this matches a DN base object with an ldapString and returns
     * the result of the match test
     * this method will use the default syntax for the attribute or its subtypes to figure out
     * the values to test against
     * @param type The type of match to be performed
     * @param dn The distinguished name of the base object to be used for comparing
     * @param at The attribute to compare
     * @param value The assertion value to compare against
     * @param matchRule the matchingRule specified (e.g. cn:2.5.13.6:=)
     * @return boolean The result of the comparison
     */
    public boolean
    match(int type,
          String dn,
          String at,
          ldapString value,
          String matchRule)
      {
        // Each stored value is compared under the caller's rule name as given. A name outside the
        // dispatcher's list, such as a numeric OID, yields 99 and so never matches.
        pTreeAttribute ta;
        pTreeObject object = new pTreeObject();

        pTreeObject parent = getParent(dn,object);

        if(parent == null)
            return false;

        object = parent.getChild(object.getDN());

        if(object == null)
            return false;

        Vector attributes = new Vector();
        ta = object.getAttribute(at);

        if(ta == null)
          {
            Vector subtypes = schema.getSubtypes(at);
            for(int i=0;i<subtypes.size();i++)
              {
                ta = object.getAttribute((String)subtypes.elementAt(i));
                if(ta != null)
                    attributes.addElement(ta);
              }
          }
        else
          {
            attributes.addElement(ta);
          }

        for(int i=0;i<attributes.size();i++)
          {
            ta = (pTreeAttribute)attributes.elementAt(i);
            pTreeValue[] values = ta.getValues();
            for(int j=0;j<values.length;j++)
              {
                // Stored values are compared as raw bytes, with no syntax conversion, whatever the
                // translate setting.
                ldapString atValue = new ldapString(values[j].getValue());

                if(match(atValue,value,matchRule) == 1)
                    return true;
              }
          }

        return false;
      }

    /**
     * Uses the schema's equality rule for the attribute, falling back to caseIgnoreMatch. It
     * returns true as soon as any value gives 1.
     */
    private boolean
    matchEquality(pTreeAttribute ta,
                  ldapString value)
      {
        String rule = schema.getAttributeEqualityRule(ta.getName());

        if(rule == null)
            rule = "caseIgnoreMatch";

        pTreeValue[] values = ta.getValues();

        for(int i=0;i<values.length;i++)
          {
            ldapString atValue = new ldapString(values[i].getValue());

            if(match(atValue,value,rule) == 1)
                return true;
          }
        return false;
      }

    /**
     * The assertion value is the wildcard pattern, and each stored value is tested against it. The
     * default rule is caseIgnoreSubstringsMatch.
     */
    private boolean
    matchSubstring(pTreeAttribute ta,
                   ldapString value)
      {
        String rule = schema.getAttributeSubstringRule(ta.getName());

        if(rule == null)
            rule = "caseIgnoreSubstringsMatch";

        pTreeValue[] values = ta.getValues();

        for(int i=0;i<values.length;i++)
          {
            ldapString atValue = new ldapString(values[i].getValue());

            if(match(atValue,value,rule) == 1)
                return true;
          }
        return false;
      }

    /**
     * Returns as soon as the first stored value has been compared, so later values are never
     * examined. An assertion other than GREATER_EQUAL or LESS_EQUAL, or an attribute with no
     * values, gives false.
     */
    private boolean
    matchOrdering(pTreeAttribute ta,
                  ldapString value,
                  int assertion)
      {
        String rule = schema.getAttributeOrderingRule(ta.getName());

        if(rule == null)
            rule = "caseIgnoreOrderingMatch";

        pTreeValue[] values = ta.getValues();

        for(int i=0;i<values.length;i++)
          {
            ldapString atValue = new ldapString(values[i].getValue());

            // The result is the sign of stored value versus assertion. For example, stored "b"
            // against "a" gives 1, so GREATER_EQUAL is true and LESS_EQUAL is false. An unknown
            // rule gives 99, which passes neither test.
            int result = match(atValue,value,rule);

            /* the first value decides a known assertion */
            switch(assertion)
              {
                case GREATER_EQUAL:
                  return result == 0 || result == 1;

                case LESS_EQUAL:
                  return result == 0 || result == -1;
              }
          }
        return false;
      }

    /**
     * Maps a rule name, compared exactly and case-sensitively, to its implementation. Equality and
     * substring rules return 1 for a match and 0 for none. Ordering rules return -1, 0 or 1, and
     * an unrecognised name returns 99.
     */
    private int
    match(ldapString b1,
          ldapString b2,
          String rule)
      {
        if(rule.equals("objectIdentifierMatch"))
          {
            return objectIdentifierMatch(b1,b2);
          }

        if(rule.equals("distinguishedNameMatch"))
          {
            return distinguishedNameMatch(b1,b2);
          }

        if(rule.equals("caseIgnoreMatch"))
          {
            return caseIgnoreMatch(b1,b2);
          }

        if(rule.equals("caseIgnoreOrderingMatch"))
          {
            return caseIgnoreOrderingMatch(b1,b2);
          }

        if(rule.equals("caseIgnoreSubstringsMatch"))
          {
            return caseIgnoreSubstringsMatch(b1,b2);
          }

        if(rule.equals("numericStringMatch"))
          {
            return numericStringMatch(b1,b2);
          }

        if(rule.equals("numericStringSubstringsMatch"))
          {
            return numericStringSubstringsMatch(b1,b2);
          }

        if(rule.equals("caseIgnoreListMatch"))
          {
            return caseIgnoreListMatch(b1,b2);
          }

        if(rule.equals("integerMatch"))
          {
            return integerMatch(b1,b2);
          }

        if(rule.equals("bitStringMatch"))
          {
            return bitStringMatch(b1,b2);
          }

        if(rule.equals("octetStringMatch"))
          {
            return octetStringMatch(b1,b2);
          }

        if(rule.equals("telephoneNumberMatch"))
          {
            return telephoneNumberMatch(b1,b2);
          }

        if(rule.equals("telephoneNumberSubstringsMatch"))
          {
            return telephoneNumberSubstringsMatch(b1,b2);
          }

        if(rule.equals("presentationAddressMatch"))
          {
            return presentationAddressMatch(b1,b2);
          }

        if(rule.equals("uniqueMemberMatch"))
          {
            return uniqueMemberMatch(b1,b2);
          }

        if(rule.equals("protocolInformationMatch"))
          {
            return protocolInformationMatch(b1,b2);
          }

        if(rule.equals("generalizedTimeMatch"))
          {
            return generalizedTimeMatch(b1,b2);
          }

        if(rule.equals("generalizedTimeOrderingMatch"))
          {
            return generalizedTimeOrderingMatch(b1,b2);
          }

        if(rule.equals("integerFirstComponentMatch"))
          {
            return integerFirstComponentMatch(b1,b2);
          }

        if(rule.equals("objectIdentifierFirstComponentMatch"))
          {
            return objectIdentifierFirstComponentMatch(b1,b2);
          }

        if(rule.equals("caseExactIA5Match"))
          {
            return caseExactIA5Match(b1,b2);
          }

        if(rule.equals("caseIgnoreIA5Match"))
          {
            return caseIgnoreIA5Match(b1,b2);
          }

        /* unknown matching rule */
        return 99;
      }

    /**
     * This and the other equals-based rules below return 1 when ldapString.equals holds and 0
     * otherwise. None of them changes case or spacing before comparing.
     */
    private int
    objectIdentifierMatch(ldapString b1,
                          ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    distinguishedNameMatch(ldapString b1,
                           ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    /**
     * Both sides are turned into Strings and compared with equalsIgnoreCase.
     */
    private int
    caseIgnoreMatch(ldapString b1,
                    ldapString b2)
      {
        String t1 = b1.toString();
        String t2 = b2.toString();

        if(t1.equalsIgnoreCase(t2))
            return 1;
        return 0;
      }

    private int
    caseIgnoreOrderingMatch(ldapString b1,
                            ldapString b2)
      {
        String t1 = b1.toString();
        String t2 = b2.toString();

        // signum squeezes the result into -1, 0 or 1. matchOrdering tests for exactly 1 and -1, so
        // a raw difference such as 3 would never satisfy either assertion.
        return Integer.signum(t1.compareToIgnoreCase(t2));
      }

    /**
     * Tests t1 against the pattern t2, in which '*' separates the pieces. Example: "Johnson"
     * against "jo*son" checks the start "Jo" (index 2), finds "son" at 4, then checks the last 3
     * characters, giving 1. A pattern of just "*" has no tokens and matches anything.
     */
    private int
    caseIgnoreSubstringsMatch(ldapString b1,
                              ldapString b2)
      {
        String t1 = b1.toString();
        String t2 = b2.toString();

        StringTokenizer st = new StringTokenizer(t2,"*");
        String token;
        int fLen;
        int index = 0;

        // The first piece is anchored to the start only when the pattern does not begin with '*'.
        // It is compared from position 0 over its own length, and a value shorter than it fails.
        if(!t2.startsWith("*"))
          {
            if(st.hasMoreTokens())
              {
                token = st.nextToken();
                if(t1.length() - index >= token.length())
                  {
                    if(!t1.substring(index,token.length()).equalsIgnoreCase(token))
                        return 0;
                    index = token.length();
                  }
                else
                    return 0;
              }
          }

        token = "";
        while(st.hasMoreTokens())
          {
            token = st.nextToken();
            // Each remaining piece is searched case-insensitively from where the previous piece
            // was found. index becomes the start of the match.
            index = t1.toLowerCase().indexOf(token.toLowerCase(),index);
            if(index == -1)
                return 0;
          }

        // When the pattern does not end in '*', the last piece must also end the value. It is
        // checked against t1's final token.length() characters.
        if(!t2.endsWith("*"))
          {
            fLen = t1.length() - token.length();

            if(fLen >= 0)
              {
                String finalString = t1.substring(fLen);
                if(!finalString.equalsIgnoreCase(token))
                    return 0;
              }
          }

        return 1;
      }

    private int
    numericStringMatch(ldapString b1,
                       ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    /**
     * Digits have no case, so the case-insensitive substring test is reused as it is.
     */
    private int
    numericStringSubstringsMatch(ldapString b1,
                                 ldapString b2)
      {
        return caseIgnoreSubstringsMatch(b1,b2);
      }

    /**
     * t2 is read as a whitespace-separated "( a $ b )" list or a single word. The result is 1 if
     * t1 equals any item, ignoring case. Example: "Bar" against "( foo $ bar )" gives 1.
     */
    private int
    caseIgnoreListMatch(ldapString b1,
                        ldapString b2)
      {
        String t1 = b1.toString();
        String t2 = b2.toString();

        // The tokenizer splits on whitespace only, so parentheses and '$' must stand apart from
        // the words to be recognised.
        StringTokenizer st = new StringTokenizer(t2);
        Vector strings = new Vector();

        parseSequence(st,strings);

        for(int i=0;i<strings.size();i++)
          {
            String t3 = (String)strings.elementAt(i);

            if(t1.equalsIgnoreCase(t3))
                return 1;
          }
        return 0;
      }

    private int
    integerMatch(ldapString b1,
                 ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    bitStringMatch(ldapString b1,
                   ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    octetStringMatch(ldapString b1,
                     ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    telephoneNumberMatch(ldapString b1,
                         ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    telephoneNumberSubstringsMatch(ldapString b1,
                                   ldapString b2)
      {
        return caseIgnoreSubstringsMatch(b1,b2);
      }

    private int
    presentationAddressMatch(ldapString b1,
                             ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    uniqueMemberMatch(ldapString b1,
                      ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    protocolInformationMatch(ldapString b1,
                             ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    generalizedTimeMatch(ldapString b1,
                         ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    /**
     * The two times are compared as case-insensitive text, not as parsed times.
     */
    private int
    generalizedTimeOrderingMatch(ldapString b1,
                                 ldapString b2)
      {
        return caseIgnoreOrderingMatch(b1,b2);
      }

    /**
     * The whole values are compared, not just a first component.
     */
    private int
    integerFirstComponentMatch(ldapString b1,
                               ldapString b2)
      {
        return integerMatch(b1,b2);
      }

    private int
    objectIdentifierFirstComponentMatch(ldapString b1,
                                        ldapString b2)
      {
        return objectIdentifierMatch(b1,b2);
      }

    private int
    caseExactIA5Match(ldapString b1,
                      ldapString b2)
      {
        if(b1.equals(b2))
            return 1;
        return 0;
      }

    private int
    caseIgnoreIA5Match(ldapString b1,
                       ldapString b2)
      {
        return caseIgnoreMatch(b1,b2);
      }

    /**
     * Reads one item list from st into cont. A leading "(" collects every token up to ")" and
     * skips the "$" separators. Any other first token is added alone. An empty input, or a "("
     * with no closing ")", makes nextToken throw NoSuchElementException.
     */
    private void
    parseSequence(StringTokenizer st,
                  Vector cont)
      {
        String token = st.nextToken();

        if(token.equals("("))
          {
            token = st.nextToken();
            while(!token.equals(")"))
              {
                if(!token.equals("$"))
                    cont.addElement(token);

                token = st.nextToken();
              }
            return;
          }
        cont.addElement(token);
      }
  }
