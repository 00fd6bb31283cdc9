/*
 * Edits the memberQueryURL values of a directory object as a property-book page. The user keeps
 * several LDAP query URLs and edits one at a time through base DN, scope, x-chain and filter
 * fields. The framework calls show to fill the JSP data object, cache to fold each form post into
 * the property book's cache, and commit to write every cached URL back over LDAP. The first show
 * must come first: init stores the LDAP context and name mapper in the cache, and readFromDS seeds
 * the VALUES table (keys VALUE1 to VALUEn) and the selected key SVALUE. Later posts also keep the
 * shown fields BASEDN, SCOPE, XCHAIN and FILTER there. extractMemberQueryURL splits URLs into
 * fields and constructMemberQueryURL rebuilds them, while get2254String turns XML search criteria
 * into a filter string.
 */
package com.novell.emframe.base;

import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * One instance serves one property book, so firstTimeShown and the book's cache together carry the
 * page's state between requests.
 */
public final class DGFilterPage extends DirPropertyBookPage {

    /**
     * Tag passed with every Debug.log call in this page.
     */
    private static final String DT = "DGFilterPage";
    
    /**
     * These constants are used to store and reference form data.
     */
    public static final String JSP_BASEDN = "basednControl";
    public static final String JSP_SCOPE = "scopeControl";
    public static final String JSP_XCHAIN = "xchainControl";
    public static final String JSP_FILTER = "filterControl";
    /**
     * Carries the key (VALUEn) picked in the list of queries; the remove, refresh and default
     * branches of writeToCache read it.
     */
    public static final String JSP_VALUES = "allValuesControl";
    public static final String JSP_ASRET_HIDDEN = "asRetHiddenField";
    /**
     * Holds the XML criteria that a modify post hands to get2254String.
     */
    public static final String JSP_AS_HIDDEN = "asHiddenField";
    /**
     * Selects the branch in writeToCache: modify, add, remove, refresh, or any other value to
     * store the form into the picked entry.
     */
    public static final String JSP_VALUES_HIDDEN = "valueOpHiddenField";

    /**
     * Indicates whether this is the first time the page is being shown.
     * If page is being shown for the first time then all info needs to be read
     * from the eDirectory and filled in the cache thus reinitializing data.
     *
     */
    boolean firstTimeShown = true;

// Constants as defined in Advance Search Task
    public static final String OP_EQ = "AS.Op.isEqual";
    /**
     * translateOp folds pairs of these keys onto one operator, e.g. OP_NEQ and OP_IN both give
     * NOT_EQUAL.
     */
    public static final String OP_NEQ = "AS.Op.isNotEqual";
    public static final String OP_IA = "AS.Op.isAfter";
    public static final String OP_IB = "AS.Op.isBefore";
    public static final String OP_NEAR = "AS.Op.isNear";
    public static final String OP_IL = "AS.Op.isLessEqual";
    public static final String OP_IG = "AS.Op.isGreaterEqual";
    public static final String OP_I = "AS.Op.is";
    public static final String OP_IN = "AS.Op.isNot";
    /**
     * Presence tests become the operator texts =* and !* rather than FilterResultModifier
     * constants.
     */
    public static final String OP_IP = "AS.Op.isPresent";
    public static final String OP_INP = "AS.Op.isNotPresent";

    /**
     * Lower-case connector words as read from the group-op and row-op elements.
     */
    public static final String OP_AND = "and";
    public static final String OP_OR = "or";

    public static final String AS_OP_IP = "AS.Op.isPresent";
    public static final String AS_OP_INP = "AS.Op.isNotPresent";

    // INTERFACE DirPropertyBookPage
    /**
     * This method is called when the page is activated.
     * On the first call the data is read from the eDirectory, afterwards from
     * the cache, and the values are set in the JSP data object.
     *
     * @param pCx Object holding context information
     * @exception PageException Thrown for errors in the page
     */
    public void show(PropertyPageContext pCx) throws PageException {

        // A fresh Properties on every show, so no field from an earlier rendering carries over.
        m_JSPDataObject = new Properties();
        // Only the first show reads the directory; later ones render from what cache() stored, so
        // edits survive page switches until commit.
        if (firstTimeShown) {
            init(pCx);
            readFromDS(pCx);
            firstTimeShown = false;
        } else
            readFromCache(pCx);
    }

    public void cache(PropertyPageContext pCx) throws PageException {
        // Each form post is folded into the cache only; nothing reaches the directory until
        // commit.
        writeToCache(pCx);
    }

    /**
     * Commit changes from JSP.
     * This method is called to write the data available from JSP into eDirectory..
     *
     * @param pCx Object holding context information
     * @exception PageException Thrown for errors in the page.
     * @see PropertyPageContext
     */
    public void commit(PropertyPageContext pCx) throws PageException {
        // Writes all cached query URLs at once, replacing the attribute's whole value set.
        writeToDS(pCx);
    }

    private void init(PropertyPageContext pCx) {
        // The context and mapper are fetched once here and read back from the cache by ldapRead,
        // ldapWrite and both URL helpers.
        AuthenticationBroker authBroker = pCx.getAuthenticationBroker();
        try {
            DirContext ctx = (DirContext)authBroker.getAPIObject("JndiLdap", (Properties) null);
            MappingObject mappingObj = pCx.getDirUtils().getMappingObject();

            // Both are cached even when null; ldapRead then finds no context and returns no values
            // instead of failing.
            this.getDirPropertyBook().getCache().put("LDAPCTX", ctx);
            this.getDirPropertyBook().getCache().put("MAPPER", mappingObj);

            if (ctx != null)
                return;

            // A null context is shown to the user as an error but does not stop the page, which
            // then starts with one default query.
            ResourceBundle m_res = ResourceBundle.getBundle("BaseResources", pCx.getLocale());
            String sTitle = m_res.getString("DynamicGroup.LdapIsNullTitle");
            String sMsg = m_res.getString("DynamicGroup.LdapIsNullMsg");

            eMFrameUtils.setMessage("error", sTitle, sMsg, pCx);
            return;
        }
        catch (Exception ex) {
            Debug.log(DT, 2, ex);

            // Only broker failures reach the user, with the broker's own message after a blank
            // line; other exceptions are only logged.
            if (ex instanceof AuthBrokerException) {
                ResourceBundle m_res = ResourceBundle.getBundle("BaseResources", pCx.getLocale());
                String sTitle = m_res.getString("DynamicGroup.LdapIsNullTitle");
		        String sMsg = new StringBuffer().append(m_res.getString("DynamicGroup.LdapIsNullMsg"))
                    .append("\n\n").append(ex.getLocalizedMessage()).toString();

                eMFrameUtils.setMessage("error", sTitle, sMsg, pCx);
            }
        }
    }

    /**
     * Reads from cache and fills the JSPObject.
     */
    private void readFromCache(PropertyPageContext pCx) {

        // Without a selected key only the four fields are filled and no list of queries is
        // offered.
        String svalue = (String)this.getDirPropertyBook().getCache().get("SVALUE");
        if (svalue != null) {
            // fill the values.
            m_JSPDataObject.put("basednParam", this.getDirPropertyBook().getCache().get("BASEDN"));
            m_JSPDataObject.put("scopeParam", this.getDirPropertyBook().getCache().get("SCOPE"));
            m_JSPDataObject.put("xchainParam", this.getDirPropertyBook().getCache().get("XCHAIN"));
            m_JSPDataObject.put("filterParam", this.getDirPropertyBook().getCache().get("FILTER"));

            Hashtable values = (Hashtable)this.getDirPropertyBook().getCache().get("VALUES");

            Enumeration enu = values.keys();
            ArrayList toReturn = new ArrayList();
            while (enu.hasMoreElements())
                toReturn.add(enu.nextElement().toString());
            // Keys sort as strings, so VALUE10 comes before VALUE2; keys VALUE1, VALUE2, VALUE10
            // with VALUE2 selected end as VALUE2, VALUE1, VALUE10.
            Collections.sort(toReturn);

            // make sure selected item on top
            int i = toReturn.indexOf(svalue);
            // indexOf gives -1 when the selected key is not in the table, and the plain sorted
            // order is kept.
            if (i!=-1) {
                toReturn.remove(i);
                toReturn.add(0, svalue);
            }
            m_JSPDataObject.put("valuesParam", toReturn);
        } else {
            m_JSPDataObject.put("basednParam", this.getDirPropertyBook().getCache().get("BASEDN"));
            m_JSPDataObject.put("scopeParam", this.getDirPropertyBook().getCache().get("SCOPE"));
            m_JSPDataObject.put("xchainParam", this.getDirPropertyBook().getCache().get("XCHAIN"));
            m_JSPDataObject.put("filterParam", this.getDirPropertyBook().getCache().get("FILTER"));

        }
    }

    /**
     * Reads from eDirectory and fills the JSPObject.
     */
    private void readFromDS(PropertyPageContext pCx) {
        // An empty enumeration stands alike for a missing context, a missing attribute and a
        // failed read.
        Enumeration queriesEnum = ldapRead();

        String firstValue = "";
        String svalue;

        ArrayList values = new ArrayList();
        Hashtable valuesHash = new Hashtable();

        if (queriesEnum.hasMoreElements()) {
            // Keys are numbered from 1 in the order the directory returns values; the first
            // becomes the selected key and its fields are shown.
            int i=1;
            while (queriesEnum.hasMoreElements()) {
                if (i==1) {
                    svalue = "VALUE";
                    svalue = svalue.concat(String.valueOf(i));
                    firstValue = queriesEnum.nextElement().toString();
                    valuesHash.put(svalue, firstValue);
                    values.add(svalue);

                    this.getDirPropertyBook().getCache().put("SVALUE", svalue);

                    i++;
                } else {
                    svalue = "VALUE";
                    svalue = svalue.concat(String.valueOf(i));
                    valuesHash.put(svalue, queriesEnum.nextElement().toString());
                    values.add(svalue);

                    i++;
                }
            }
        } else {
            int i=1;

            svalue = "VALUE";
            svalue = svalue.concat(String.valueOf(i));

            values.add(svalue);

            firstValue = constructMemberQueryURL(pCx, "", "base", "", "");
            valuesHash.put(svalue, firstValue);

            this.getDirPropertyBook().getCache().put("SVALUE", svalue);
        }

        this.getDirPropertyBook().getCache().put("VALUES", valuesHash);

        // The list is in numbering order here, not the sorted order readFromCache uses on later
        // shows.
        m_JSPDataObject.put("valuesParam", values);

        // firstValue is either the first directory value or the default URL, so extraction always
        // has a string.
        Hashtable props = extractMemberQueryURL(firstValue, pCx);

        m_JSPDataObject.put("basednParam", props.get("basedn"));
        m_JSPDataObject.put("scopeParam", props.get("scope"));
        m_JSPDataObject.put("xchainParam", props.get("xchain"));
        m_JSPDataObject.put("filterParam", props.get("filter"));
    }

    /**
     * Reads data from eDirectory.
     */
    private Enumeration ldapRead() {

        Vector enumError = null;

        try {
            DirContext ctx = (DirContext)this.getDirPropertyBook().getCache().get("LDAPCTX");
            MappingObject mappingObj = (MappingObject)this.getDirPropertyBook().getCache().get("MAPPER");

            // No read is tried without both a context and a mapper.
            if ((ctx==null) || (mappingObj==null)) {
                enumError = new Vector();
                return enumError.elements();
            }

            // The object's NDS entry is mapped to an LDAP DN before its attributes are read.
            Attributes attrs = ctx.getAttributes(mappingObj.NDSNameToLDAPName(this.getDirPropertyBook().getNSObject().getObjectEntry()));

            Attribute memberQueryAttr = attrs.get("memberQueryURL");
            if (memberQueryAttr != null)
                return memberQueryAttr.getAll();
            else {
                enumError = new Vector();
                return enumError.elements();
            }
        }
        catch (Exception ex) {
            // Any failure is logged and treated as no stored queries, so the page falls back to
            // one default entry.
            Debug.log(DT, 2, ex);
            enumError = new Vector();
            return enumError.elements();
        }
    }

    /**
     * Writes data into the cache.
     */
    private void writeToCache(PropertyPageContext pCx) {
        
        // The hidden action field is read with equals and no null check, so every post handled
        // here must carry it.
        HttpServletRequest request = pCx.getHttpServletRequest();

        // modify updates only the four cached fields and leaves the VALUES table as it is.
        if (request.getParameter(DGFilterPage.JSP_VALUES_HIDDEN).equals("modify")){

            //get the filter or the criteria
            String filterParam = request.getParameter(DGFilterPage.JSP_AS_HIDDEN);
            //convert the XML criteria into a filter string
            String filter = get2254String(filterParam);
            // criteria that cannot be converted leave the filter shown in the form in place
            if (filter == null)
                filter = request.getParameter(DGFilterPage.JSP_FILTER);

           
            this.getDirPropertyBook().getCache().put("FILTER", filter);
            
            this.getDirPropertyBook().getCache().put("BASEDN", request.getParameter(DGFilterPage.JSP_BASEDN));
            // Scope and x-chain arrive as form labels and are stored as URL words, e.g. One Level
            // Search becomes one.
            this.getDirPropertyBook().getCache().put("SCOPE", convertScope(request.getParameter(DGFilterPage.JSP_SCOPE)));
            this.getDirPropertyBook().getCache().put("XCHAIN", convertXChain(request.getParameter(DGFilterPage.JSP_XCHAIN)));
        }
            
        else if (request.getParameter(DGFilterPage.JSP_VALUES_HIDDEN).equals("add")){
            // The form is first saved into the selected entry so adding does not drop unsaved
            // edits.
            Hashtable values = (Hashtable)this.getDirPropertyBook().getCache().get("VALUES");
            // save state of current object
            if (this.getDirPropertyBook().getCache().get("SVALUE")!=null)
                values.put((String)this.getDirPropertyBook().getCache().get("SVALUE"), constructMemberQueryURL(pCx, request.getParameter(DGFilterPage.JSP_BASEDN), convertScope(request.getParameter(DGFilterPage.JSP_SCOPE)), convertXChain(request.getParameter(DGFilterPage.JSP_XCHAIN)), request.getParameter(DGFilterPage.JSP_FILTER)));

            int i=1;
            // The new key is VALUE plus size+1, e.g. three entries give VALUE4; this stays unique
            // because readFromDS and remove number keys without gaps.
            i=i+values.size();

            String svalue = "VALUE";
            svalue = svalue.concat(String.valueOf(i));

            String firstValue = constructMemberQueryURL(pCx, "", "base", "", "");

            values.put(svalue, firstValue);

            this.getDirPropertyBook().getCache().put("VALUES", values);
            this.getDirPropertyBook().getCache().put("SVALUE", svalue);

            // The new entry's fields are read back from its default URL, so the form shows base
            // scope and (objectClass=*).
            Hashtable props = extractMemberQueryURL((String)values.get(svalue), pCx);

            this.getDirPropertyBook().getCache().put("BASEDN", props.get("basedn"));
            this.getDirPropertyBook().getCache().put("SCOPE", props.get("scope"));
            this.getDirPropertyBook().getCache().put("XCHAIN", props.get("xchain"));
            this.getDirPropertyBook().getCache().put("FILTER", props.get("filter"));

        } else if (request.getParameter(DGFilterPage.JSP_VALUES_HIDDEN).equals("remove")){
            String svalue = null;

            // Removing a key absent from the table changes nothing in it, but the entries are
            // still renumbered below.
            Hashtable values = (Hashtable)this.getDirPropertyBook().getCache().get("VALUES");

            svalue = request.getParameter(DGFilterPage.JSP_VALUES);

            // remove the selected value
            values.remove(svalue);

            // Renumbering follows the Hashtable's own element order, so surviving queries can
            // change keys: removing VALUE2 of three leaves VALUE1 and VALUE2 in whatever order
            // elements() yields.
            Enumeration queriesEnum = values.elements();
            int i=1;
            Hashtable values2 = new Hashtable();

            while (queriesEnum.hasMoreElements()) {
                    svalue = "VALUE";
                    svalue = svalue.concat(String.valueOf(i));
                    values2.put(svalue, queriesEnum.nextElement().toString());

                    i++;
            }

            // the page always keeps one query to edit, as when the group has none
            if (values2.isEmpty())
                values2.put("VALUE1", constructMemberQueryURL(pCx, "", "base", "", ""));

            this.getDirPropertyBook().getCache().put("VALUES", values2);
            // After a remove the first key is always selected and its fields shown.
            this.getDirPropertyBook().getCache().put("SVALUE", "VALUE1");

            Hashtable props = extractMemberQueryURL((String)values2.get("VALUE1"), pCx);

            this.getDirPropertyBook().getCache().put("BASEDN", props.get("basedn"));
            this.getDirPropertyBook().getCache().put("SCOPE", props.get("scope"));
            this.getDirPropertyBook().getCache().put("XCHAIN", props.get("xchain"));
            this.getDirPropertyBook().getCache().put("FILTER", props.get("filter"));

        } else if (request.getParameter(DGFilterPage.JSP_VALUES_HIDDEN).equals("refresh")) {
            // The form belongs to the previously selected entry, so it is stored there before the
            // selection switches.
            Hashtable values = (Hashtable)this.getDirPropertyBook().getCache().get("VALUES");
            // need to save current state
            values.put((String)this.getDirPropertyBook().getCache().get("SVALUE"), constructMemberQueryURL(pCx, request.getParameter(DGFilterPage.JSP_BASEDN), convertScope(request.getParameter(DGFilterPage.JSP_SCOPE)), convertXChain(request.getParameter(DGFilterPage.JSP_XCHAIN)), request.getParameter(DGFilterPage.JSP_FILTER)));

            // get selected value
            String svalue = request.getParameter(DGFilterPage.JSP_VALUES);

            // The posted key must exist in the table; its URL supplies the fields shown next.
            Hashtable props = extractMemberQueryURL((String)values.get(svalue), pCx);

            this.getDirPropertyBook().getCache().put("BASEDN", props.get("basedn"));
            this.getDirPropertyBook().getCache().put("SCOPE", props.get("scope"));
            this.getDirPropertyBook().getCache().put("XCHAIN", props.get("xchain"));
            this.getDirPropertyBook().getCache().put("FILTER", props.get("filter"));

            this.getDirPropertyBook().getCache().put("VALUES", values);
            this.getDirPropertyBook().getCache().put("SVALUE", svalue);

        } else {
            // Any other action stores the form into the entry picked in the list, or into VALUE1
            // when none was posted, and reloads the fields from the rebuilt URL.
            Hashtable values = (Hashtable)this.getDirPropertyBook().getCache().get("VALUES");

            String svalue = null;

            svalue = request.getParameter(DGFilterPage.JSP_VALUES);

            if (svalue != null) {
                values.put(svalue, constructMemberQueryURL(pCx, request.getParameter(DGFilterPage.JSP_BASEDN), convertScope(request.getParameter(DGFilterPage.JSP_SCOPE)), convertXChain(request.getParameter(DGFilterPage.JSP_XCHAIN)), request.getParameter(DGFilterPage.JSP_FILTER)));

                // Reading back from the rebuilt URL normalizes the fields, e.g. the base DN goes
                // through the NDS-to-LDAP mapping and back, and an empty filter becomes
                // (objectClass=*).
                Hashtable props = extractMemberQueryURL((String)values.get(svalue), pCx);

                this.getDirPropertyBook().getCache().put("BASEDN", props.get("basedn"));
                this.getDirPropertyBook().getCache().put("SCOPE", props.get("scope"));
                this.getDirPropertyBook().getCache().put("XCHAIN", props.get("xchain"));
                this.getDirPropertyBook().getCache().put("FILTER", props.get("filter"));

                this.getDirPropertyBook().getCache().put("VALUES", values);
            } else {
                // With no list selection VALUE1 is overwritten, not added.
                svalue = "VALUE1";

                values.put(svalue, constructMemberQueryURL(pCx, request.getParameter(DGFilterPage.JSP_BASEDN), convertScope(request.getParameter(DGFilterPage.JSP_SCOPE)), convertXChain(request.getParameter(DGFilterPage.JSP_XCHAIN)), request.getParameter(DGFilterPage.JSP_FILTER)));

                Hashtable props = extractMemberQueryURL((String)values.get(svalue), pCx);

                this.getDirPropertyBook().getCache().put("BASEDN", props.get("basedn"));
                this.getDirPropertyBook().getCache().put("SCOPE", props.get("scope"));
                this.getDirPropertyBook().getCache().put("XCHAIN", props.get("xchain"));
                this.getDirPropertyBook().getCache().put("FILTER", props.get("filter"));

                this.getDirPropertyBook().getCache().put("VALUES", values);
                this.getDirPropertyBook().getCache().put("SVALUE", svalue);
            }
        }
    }

    /**
     * Writes the cached values to the eDirectory.
     */
    private void writeToDS(PropertyPageContext pCx) throws PageException {
        Hashtable values = (Hashtable)this.getDirPropertyBook().getCache().get("VALUES");
        // Filled in the table's enumeration order, so the written order can differ from the key
        // numbers.
        String unencoded[] = new String[values.size()];

        Enumeration queriesEnum = values.elements();
        int i=0;
        while (queriesEnum.hasMoreElements()) {
            Hashtable props = extractMemberQueryURL(queriesEnum.nextElement().toString(), pCx);
            unencoded[i] = constructMemberQueryURL(pCx, (String)props.get("basedn"), (String)props.get("scope"), (String)props.get("xchain"), (String)props.get("filter"));
            i++;
        }

        ldapWrite(unencoded);
    }

    /**
     * Writes data into the eDirectory.
     */
    private void ldapWrite(String[] memberQueryURLValues) throws PageException {
        // REPLACE_ATTRIBUTE swaps the full set of memberQueryURL values for this array, so queries
        // removed in the page disappear from the directory.
        MappingObject mappingObj = (MappingObject)this.getDirPropertyBook().getCache().get("MAPPER");
        DirContext ctx = (DirContext)this.getDirPropertyBook().getCache().get("LDAPCTX");
        BasicAttributes bas = new BasicAttributes();

        try{
            BasicAttribute ba = new BasicAttribute("memberQueryURL");
            for(int i=0;i<memberQueryURLValues.length;i++) {
                ba.add(memberQueryURLValues[i]);
            }
            bas.put(ba);
            ctx.modifyAttributes(mappingObj.NDSNameToLDAPName(this.getDirPropertyBook().getNSObject().getObjectEntry()), DirContext.REPLACE_ATTRIBUTE, bas);
        }
        catch (Exception e) {
            Debug.log(DT, 2, e);
            // Any failure, including a missing context or mapper, reaches the caller of commit as
            // a PageException.
            throw new PageException(e);
        }
    }

    private String[] createUnencodedArray(String concatString, String delimiter) {
        String unencoded[];
        // StringTokenizer skips empty tokens, so runs of the delimiter collapse:
        // ?sub?(cn=a*)?x-chain gives sub, (cn=a*), x-chain, and a field sits at its position only
        // when every field before it is non-empty.
        StringTokenizer tokenIzer = new StringTokenizer(concatString, delimiter, false);
        unencoded = new String[tokenIzer .countTokens()];
        int i = 0;

        while(tokenIzer .hasMoreTokens()) {
            String unencodedBit = tokenIzer.nextToken();
            unencoded[i] = unencodedBit;
            i++;
        }
        return unencoded;
    }

    private String constructMemberQueryURL(PropertyPageContext pCx, String basedn, String scope, String xchain, String filter) {
        AuthenticationBroker authBroker = pCx.getAuthenticationBroker();
        MappingObject mappingObj = (MappingObject)this.getDirPropertyBook().getCache().get("MAPPER");

        ObjectEntry treeOE = (ObjectEntry)authBroker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

        String memberQueryURL = "ldap:///";
        String basedn_ldap = "";
        try {
            // An empty base or the tree's own name gives an empty DN, the tree root; other names
            // are looked up as NDS objects and mapped to LDAP, and a failed lookup is logged and
            // also leaves the DN empty.
            if (!(basedn.equals("") || basedn.equals(treeOE.getName())))
                basedn_ldap = mappingObj.NDSNameToLDAPName(ns.getObjectEntry(treeOE, basedn));
        }
        catch (Exception ex) {
            Debug.log(DT, 2, ex);
        }

        memberQueryURL = new StringBuffer().append(memberQueryURL).append(basedn_ldap).append("??").toString();
        memberQueryURL = new StringBuffer().append(memberQueryURL).append(scope).append("?").toString();
        memberQueryURL = new StringBuffer().append(memberQueryURL).append(filter).toString();

        // Only the exact word x-chain is appended, as convertXChain produces it from the form
        // label.
        if (xchain.equals("x-chain"))
            memberQueryURL = new StringBuffer().append(memberQueryURL).append("?").append(xchain).toString();

        if (memberQueryURL.endsWith("?"))
            memberQueryURL = memberQueryURL.substring(0, memberQueryURL.length()-1);

        return memberQueryURL;
    }

    private Hashtable extractMemberQueryURL(String ldapString, PropertyPageContext pCx) {

        String baseDN = "";
        String scope = "";
        String filter = "";
        String xchain = "";

        Hashtable ht = new Hashtable();

        // Both markers are needed; otherwise scope and x-chain stay empty, the filter takes the
        // default and the base DN the tree name.
        if ((ldapString.indexOf("///") != -1)&&(ldapString.indexOf("??")!=-1)){
            baseDN = ldapString.substring((ldapString.indexOf("///")+3), ldapString.indexOf("??"));
            String remains = ldapString.substring((ldapString.indexOf("??")+1), ldapString.length());

            //split the question mark delimited substring into an array.
            String[] memQueryUnenc = createUnencodedArray(remains, "?");

            if ((memQueryUnenc.length >= 1))
                scope = memQueryUnenc[0];

            if (memQueryUnenc.length >= 2)
                filter = memQueryUnenc[1];

            if (memQueryUnenc.length > 2)
                xchain = memQueryUnenc[2];
        }

        if (baseDN.length()>0) {
            MappingObject mappingObj = (MappingObject)this.getDirPropertyBook().getCache().get("MAPPER");
            // The LDAP DN is mapped back to NDS form and one leading dot is dropped for display.
            baseDN = mappingObj.LDAPNameToNDSName(baseDN, false, false);
            if (baseDN.startsWith("."))
                baseDN = baseDN.substring(1, baseDN.length());
        } else {
            // An empty DN means the tree root and is shown as the tree's own name, which
            // constructMemberQueryURL turns back into an empty DN.
            AuthenticationBroker authBroker = pCx.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)authBroker.getAPIObject("NDSNamespace");
            baseDN = treeOE.getName();
        }

        ht.put("basedn", baseDN);
        ht.put("scope", scope);
        ht.put("xchain", xchain);

        // A missing filter becomes (objectClass=*), which matches every entry.
        if (filter.equals(""))
            filter = "(objectClass=*)";

        ht.put("filter", filter);
        return ht;
    }

   //Gets the criteria information out of the the selection xml definition.
    private String get2254String(String filterXML) {
        // Expects a root element holding group elements, each with a group-op text and row
        // elements carrying attribute, operation, value and row-op texts; the first pass collects
        // them in document order, the second builds the filter.
        SelectionCriterion sc = new SelectionCriterion();
        MappingObject mappingObj = (MappingObject)this.getDirPropertyBook().getCache().get("MAPPER");

        try {
            SAXBuilder saxBuilder = new SAXBuilder(false);
            // the XML comes from the request, so external entities are not resolved
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Reader r = new StringReader(filterXML);
            Document document = saxBuilder.build(r);
            FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
            Element rootElement = document.getRootElement();

            List childElements = rootElement.getChildren("group");
            Iterator elt = childElements.iterator();
            Element elementGroup;
            Element elementRow;
            Group groupCriteria;
            Row rowCriteria;
            // the loop places the elements in the selectionCriterion data structure for later 
            while(elt.hasNext()) {//loop through Group Element 
                elementGroup = (Element)elt.next();
                groupCriteria = new Group(elementGroup.getChildTextTrim("group-op"));
                List nestedChildAttrs = elementGroup.getChildren("row");
                Iterator nestedChildAttrsElt = nestedChildAttrs.iterator();
                while(nestedChildAttrsElt.hasNext()) { //this loop processes the elements child elements.
                    elementRow = (Element)nestedChildAttrsElt.next();
                    rowCriteria = new Row(elementRow.getChildTextTrim("attribute"), elementRow.getChildTextTrim("operation"), elementRow.getChildTextTrim("value"),elementRow.getChildTextTrim("row-op"));
                    groupCriteria.addRow(rowCriteria);
                }//loop that processes records to build selection criterion
                sc.addGroup(groupCriteria);
            }// while loop that processes groups and rows
            //place the contents of the selectionCriterion data structure into one that is needed by the filter.
            for (int i =0; i <sc.getGroups().size(); i++)
            {
                Group grp = (Group) sc.getGroups().elementAt(i);
                FilterResultModifier.FilterItemGroup filterItem = new FilterResultModifier.FilterItemGroup();
                for (int k=0; k<grp.getRows().size(); k++)
                {
                    Row theRow = (Row)grp.getRows().elementAt(k);
                    // Only the first LDAP name the mapper returns for an NDS attribute is used.
                    String[] theLDAPAttr = mappingObj.NDSAttributeToLDAP(theRow.getAttribute());
                    filterItem.addFilterItem (theLDAPAttr[0], translateOp(theRow.getOperation()) , theRow.getCriteria(), translateOp(theRow.getRowOp()));
                }
                // Every group but the last is paired with its own group-op as the connector to the
                // next group; the last gets null because nothing follows.
                if ((i+1) !=sc.getGroups().size() )
                    filter.addFilterItemGroupPair(filterItem, translateOp(grp.getOperator()));
                else
                    filter.addFilterItemGroupPair(filterItem, null);
            }

            // Any parse, mapping or build failure in this method is logged and returns null, so a
            // modify post keeps the filter typed in the form.
            NDSFilterResultModifier fltr = new NDSFilterResultModifier("", filter, false);
            return fltr.getFilterString();

        }

        catch (Exception exception) {
            Debug.log(DT, 2, exception);
            return null;
        }
    }

    private String translateOp (String name) {
        // Both spellings of equality and of inequality share one result, and after and before map
        // to the inclusive greater-or-equal and less-or-equal; unknown names give an empty string,
        // and a null name throws, which get2254String catches.
        if (name.equals(OP_EQ) || name.equals(OP_I))
            return FilterResultModifier.EQUAL;
        else if (name.equals(OP_NEQ) || name.equals(OP_IN))
            return FilterResultModifier.NOT_EQUAL;
        else if (name.equals(OP_IA) || name.equals(OP_IG))
            return FilterResultModifier.GREATER_OR_EQUAL;
        else if (name.equals(OP_IB) || name.equals(OP_IL))
            return FilterResultModifier.LESS_OR_EQUAL;
        else if (name.equals(OP_NEAR))
            return "~=";
        else if (name.equals(OP_IP))
            return "=*";
        else if (name.equals(OP_INP))
            return "!*";
        else if (name.equals(OP_AND))
            return FilterResultModifier.AND;
        else if (name.equals(OP_OR))
            return FilterResultModifier.OR;
        else return "";
    }
    /**
     * Holds the parsed groups in document order for the second pass of get2254String.
     */
    private class SelectionCriterion {
        private Vector groups;

        SelectionCriterion() {
            groups = new Vector();
        }

        void addGroup(Group r) {
            groups.addElement(r);
        }

        Vector getGroups() {
            return groups;
        }
    }

    /**
     * One group of rows plus the connector text that joins it to the following group.
     */
    private class Group {
        private Vector rows;
        private String group_op;

        Group(String op) {
            group_op = op;
            rows = new Vector();
        }

        void addRow(Row r) {
            rows.addElement(r);
        }

        Vector getRows() {
            return rows;
        }

        String getOperator() {
            return group_op;
        }
    }

    /**
     * One condition as raw element text: NDS attribute name, operator key, compared value and the
     * connector to the next row.
     */
    private class Row {
        private String attribute;
        private String operation;
        private String criteria;
        private String row_op;

        Row(String a, String o, String c, String ro) {
            attribute = a;
            operation = o;
            criteria = c;
            row_op = ro;
        }

        String getAttribute() {
            return attribute;
        }

        String getOperation() {
            return operation;
        }

        String getCriteria() {
            return criteria;
        }

        String getRowOp() {
            return row_op;
        }
    }

    private String convertScope(String humanReadableName) {

        String wireName = "";
        // Any label other than the two below becomes base.
        if (humanReadableName.equals("Sub Container Search"))
            wireName = "sub";
        else if (humanReadableName.equals("One Level Search"))
            wireName = "one";
        else wireName = "base";

        return wireName;
    }

    private String convertXChain(String humanReadableName) {

        String wireName = "";
        // Only the exact label x-chain is set enables chaining; anything else gives an empty
        // string, which constructMemberQueryURL leaves out.
        if (humanReadableName.equals("x-chain is set"))
            wireName = "x-chain";
        else wireName = "";

        return wireName;
    }
}
