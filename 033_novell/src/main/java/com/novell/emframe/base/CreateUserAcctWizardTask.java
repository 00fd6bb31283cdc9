/*
 * Runs a wizard step that creates a directory User entry from a posted form, then applies
 * follow-up settings to the new entry. init picks the object class and icon, and onShow renders
 * the first page. onNext and onFinish cache the request parameters, then createOE builds targetOE
 * and its initial attribute list, optionally cloned from a template user. performOperation creates
 * the entry. postProcessing then runs doPostCreate for cloning, passwords, home directory, rights
 * and confirmation text, and setConfirmationMsg prepares the result page. The methods share state
 * through instance fields: a null targetOE stops creation, and a null m_nsObj stops every step
 * after it.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CreateObjectUtils;
import com.novell.emframe.partDev.CreatorPrimaryBaseUIParticipant;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

public class CreateUserAcctWizardTask extends CreatorPrimaryBaseUIParticipant
{
    private static final long serialVersionUID = 8278188438190460756L;
    /**
     * Request parameter names that cache() and init() read; the form posted to this task has to
     * use the same names.
     */
    public static final String HTMLPARAM_FORMNAME = "CreateUserForm";
    public static final String HTMLPARAM_USERCONTEXT = "CreateUserContext";
    public static final String HTMLPARAM_USERNAME = "CreateUserName";
    public static final String HTMLPARAM_USERSURNAME = "CreateUserSurName";
    public static final String HTMLPARAM_SELECTEDCLASS = "SelectedClass";
    public static final String HTMLPARAM_PASSWORD = "edirpassword";
    public static final String HTMLPARAM_BLANKPASSWORD = "blankPassword";
    public static final String HTMLPARAM_SIMPLE_PASSWORD = "simplepassword";
    public static final String HTMLPARAM_COPYFROMUSER = "copyfromusername";
    public static final String HTMLPARAM_ENABLEEMAILUSER = "enableemailuser";
    public static final String HTMLPARAM_ENABLECREATEANOTHER = "enablecreateanother";
    public static final String HTMLPARAM_VOLUMENAME = "volumename";
    public static final String HTMLPARAM_PATHNAME = "pathname";
    public static final String HTMLPARAM_FIRSTNAME = "firstname";
    public static final String HTMLPARAM_FULLNAME = "fullname";

    /**
     * These parameters carry packed multi-value lists, which cache() splits with
     * eMFrameUtils.unpack into the String[] fields below.
     */
    public static final String HTMLPARAM_TITLE = "p_title";
    public static final String HTMLPARAM_LOCATION = "p_location";
    public static final String HTMLPARAM_DEPARTMENT = "p_department";
    public static final String HTMLPARAM_TELEPHONE = "p_telephone";
    public static final String HTMLPARAM_FAXNUMBER = "p_faxnumber";
    public static final String HTMLPARAM_EMAILADDRESS = "p_emailaddress";
    public static final String HTMLPARAM_DESCRIPTION = "p_description";

    /**
     * Both are assigned in onNext, so m_context is null until then; every error report that goes
     * through m_context depends on onNext having run first.
     */
    HttpServletRequest m_req;
    MContext m_context;

    protected boolean isMooEnabled()
    {
        return false;
    }

    /**
     * Used for the search filter, the icon, the containment check and post-creation registration,
     * while createOE always creates the entry with class "User".
     */
    private String m_objectclass = null;            // "User"
    /**
     * Filled by cache() straight from the request, so each may be null when its parameter is
     * absent; only m_blankPassword is replaced by an empty string.
     */
    private String m_usercontext;
    private String m_id;
    private String m_surname;
    private String m_password;
    private String m_blankPassword;
    private String m_simplepassword;
    private String m_copyfromuser;
    private String m_volumename;
    private String m_pathname;

    private String m_firstname;
    private String m_fullname;

    /**
     * Each array becomes one multi-valued attribute in addAttributesFromForm, with one value per
     * element, and is added only when it is non-empty.
     */
    private String[] m_title;
    private String[] m_location ;
    private String[] m_department ;
    private String[] m_telephone ;
    private String[] m_faxnumber ;
    private String[] m_emailaddress ;
    private String[] m_description ;

    /**
     * The entry being created; onNext and createOE set it to null on failure, which makes
     * performOperation return without creating anything.
     */
    private ObjectEntry targetOE;
    /**
     * Assigned only after ns.create returns, so it is non-null exactly when creation succeeded;
     * postProcessing and setConfirmationMsg both test it.
     */
    private NSObject m_nsObj;
    /**
     * Built fresh by each createOE call and handed to createNSObject as the attributes of the new
     * entry.
     */
    private Vector initalAttributes;
    /**
     * Confirmation title and body, either taken from a -216 PluginException in doPostCreate or
     * filled with localized success strings.
     */
    private String sConfTitle;
    private String sConfMsg;
    /**
     * Container resolved from m_usercontext; its full name is appended to the new entry's name to
     * form the user name shown in messages.
     */
    private ObjectEntry m_parentOE;

    public void init(MContext context, Document doc)
    {
        super.init(context, doc);

        // First get the selected objectClass
        m_objectclass = (getRequest().getParameter(HTMLPARAM_SELECTEDCLASS));
        if ((m_objectclass == null) || (m_objectclass.length() == 0))
            m_objectclass = "User";
        
        DirUtils dirUtils = context.getDirUtils();
        // The display name comes from getType(context), while the icon below is chosen from the
        // selected m_objectclass.
        displayName = dirUtils.getObjectTypeDisplayName(getType(context),context);
        iconUrl = "/dir/images/" + dirUtils.getObjectTypeImageName(m_objectclass);

    }
    
    public void performOperation()
    {
        // Cleared first so that an object from an earlier run cannot trigger postProcessing when
        // this run fails or has no target.
        m_nsObj = null;
        if (targetOE == null)
            return;
        try
        {
            // produce the NSObject
            createNSObject();
        }
        catch (SPIException e)
        {
           e.printStackTrace();
           // Each of the three exception types is reported the same way and leaves m_nsObj null,
           // so no post-creation work follows.
           eMFrameUtils.setErrorMessage(e, m_context);
        }
        catch (NamespaceException e)
        {
           e.printStackTrace();
           eMFrameUtils.setErrorMessage(e, m_context);
        }
        catch (SnapinVetoException e)
        {
           e.printStackTrace();
           eMFrameUtils.setErrorMessage(e, m_context);
        }
    }
    
    
    public void showFirstPage()
    {
        // The page reads this filter from the request attribute "CreateSearchFilter", built for
        // the selected object class.
        String filterattr = CreateObjectUtils.buildSearchFilter(m_objectclass, getContext());
        getRequest().setAttribute("CreateSearchFilter", filterattr);

        String[] ovSelectedObject = null;
        String ovTargets = getRequest().getParameter("targetNames");
        // For example, if targetNames packs two names, only the first unpacked name is passed to
        // the page as the "targetNames" attribute.
        if (null != ovTargets && ovTargets.length() > 0)
        {
            // could be MULTIPLE targetNames
            ovSelectedObject = eMFrameUtils.unpack(ovTargets, getContext());
            // default: take the first if there are many
            getRequest().setAttribute("targetNames", ovSelectedObject[0]);
        }

        setUIPage("base/CrtUserAcctInitialPage.jsp");
    }
    
    
    /**
     * Builds the NSObject from targetOE and initalAttributes and creates it; because m_nsObj is
     * assigned last, an exception from create leaves it null.
     */
    private void createNSObject() throws  NamespaceException, SPIException, SnapinVetoException
    {
        AdminNamespace ns = DirUtils.getAdminNamespace(getContext());
        NSObject nsObj = ns.createNSObject(targetOE, initalAttributes);
        ns.create(nsObj);
        m_nsObj = nsObj;
    }
    
    /**
     * Runs the steps in a fixed order: history and view refresh, cloning from the template,
     * password, home directory, rights, space limits, simple password, then password expiry. When
     * no copy-from user is given, sourceNSObj stays null and is passed as null to the rights
     * helpers.
     */
    private void doPostCreate()
    {
        try
        {
            AdminNamespace ns = DirUtils.getAdminNamespace(getContext());
            m_context.addToHistory(targetOE);
            getRequest().setAttribute("dev.refreshOV", "true");
            NSObject sourceNSObj = null;

            //------- CLONE ATTRIBUTES FROM ANOTHER OBJECT -------
            if (m_copyfromuser != null && m_copyfromuser.length() > 0)
            {
                // Resolves the template user by name and reads its details, which later feed the
                // home directory rights, file system rights and space restriction helpers.
                ObjectEntry sourceOE = ns.getObjectEntry(m_copyfromuser);
                sourceNSObj = ns.getDetails(sourceOE);
                CreateObjectUtils.doPostCreateClone(m_usercontext, targetOE.getName(), sourceNSObj, ns, m_context);
            }

            //------- SET PASSWORD -------
            if (null != m_blankPassword)
            {
                // cache() turns a missing blankPassword into an empty string, so the outcome rests
                // on this test: for example, blankPassword "" with password "abc" sets the
                // password, while blankPassword "" with an empty password skips it.
                if (m_blankPassword.equalsIgnoreCase("true") || m_password.length() > 0)
                    CreateObjectUtils.setPassword(targetOE,m_password, m_context);
            }

            //------- CREATE HOME DIRECTORY -------
            if (m_volumename != null && m_volumename.length() > 0)
            {
                // Uses the same fixPath result that addAttributesFromForm stored in the Home
                // Directory attribute, so the directory created here matches that attribute.
                String path = CreateObjectUtils.fixPath(m_pathname);
                NSFileRights homeDirectoryRights = CreateObjectUtils.getHomeDirectoryRightsAttribute(ns, sourceNSObj);
                CreateObjectUtils.createHomeDirectoryAndSetRights(m_volumename, path, targetOE, homeDirectoryRights, m_context);
                m_context.addToHistory("Volume", m_volumename);
            }
            // Both calls run whether or not a volume was given.
            CreateObjectUtils.setNewObjectFSRights(targetOE, sourceNSObj);
            CreateObjectUtils.setVolumeSpaceRestrictions(targetOE, sourceNSObj);

            //------- SET SIMPLE PASSWORD -------
            CreateObjectUtils.setSimplePassword(targetOE, m_simplepassword, m_context);
            
            //------- UPDATE PASSWORD EXPIRATION TIME -------
            NSObject nsTarget = ns.getDetails(targetOE);
            // Re-reads the created entry's details so the expiry update works on its current
            // stored state rather than on the attributes sent at creation.
            CreateObjectUtils.updatePwdExpirationTime(ns, nsTarget, m_context);
            
        }
        catch (Exception e)
        {
            D.log(e);
            
            // A PluginException with error code -216 carries the header and body
            // to show as the confirmation message; anything else is an error.
            if ( (e instanceof PluginException) && ((PluginException) e).getErrorCode() == -216 ) 
            {
                sConfTitle = ((PluginException) e).getHeader();
                sConfMsg = ((PluginException) e).getBody();
            }else {
                // Any error other than code -216 is reported, and the return skips registration
                // and the success texts below.
                eMFrameUtils.setErrorMessage(e, m_context);
                return;
            }
        }
        
        // Reached after a clean run or after a -216 PluginException, whose header and body are
        // then already in sConfTitle and sConfMsg.
        CreateObjectUtils.runSilentPostCreationRegistration(targetOE, m_objectclass,m_context);
        // Default success texts are used only when neither text was set by a -216 exception.
        if (sConfTitle==null && sConfMsg==null ){
            sConfTitle = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.Success", m_context);
            sConfMsg = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.SuccessForUser", m_context);
        }        
    }

    
    /**
     * Builds the schema names that doPreCreateClone must not copy from the template: eight fixed
     * names, plus name attributes the form filled in. For example, with firstname "Ann", an empty
     * fullname and surname "Lee", Given Name and Surname are added, giving 10 entries.
     */
    private Vector getNonCloneableAttrNames()
    {
       // N.B. THESE MUST BE ATTRIBUTE SCHEMA NAMES
       Vector attr = new Vector();
      attr.addElement( "CN" );
      attr.addElement( "Common Name" );
      attr.addElement( "commonName" );
      attr.addElement( "ACL" );
      attr.addElement( "Home Directory" );
      attr.addElement( "uniqueID" );
      attr.addElement( "Object Class" );
      attr.addElement( "DirXML-Associations" );

      // Given name, full name and surname are cloneable, but values entered in the form take precedence
      if (m_firstname != null && m_firstname.length() > 0)
	  attr.addElement("Given Name");
      if (m_fullname != null && m_fullname.length() > 0)
	  attr.addElement("Full Name");
      if (m_surname.length() > 0)
	  attr.addElement("Surname");

      // Language is set from the locale when no template user is given
      if (null == m_copyfromuser)
	  attr.addElement( "Language" );

      return attr;
    }


 
    /**
     * Appends attributes to targetAttrs after any cloned ones and the CN; it always returns true,
     * and failures surface only as the declared exceptions.
     */
    private boolean addAttributesFromForm(ObjectEntry targetOE, Vector targetAttrs)  throws SPIException, NamespaceException, ComponentCreationException
    {
        NDSNamespace ns = ((NDSNamespace) targetOE.getNamespace());
        // Set a value for the UniqueID attribute
        // Escape all dots and equals:  It comes in as the unescaped string in the ObjectEntry
        String strUniqueID = targetOE.getName();
        // Replace all . with \.  
        strUniqueID = eMFrameUtils.replaceWith(strUniqueID,"\\.",".");
        // Replace all = with \=
        strUniqueID = eMFrameUtils.replaceWith(strUniqueID,"\\=","=");
        // uniqueID is stored with case-ignore string syntax, using the escaped form of the entry
        // name.
        targetAttrs.addElement(new NDSObjectAttribute(ns.getAttributeDefinition(targetOE, "uniqueID"), new ValueComponent[] { NDSSyntax.SYN_CI_STRING.createValueComponent(strUniqueID)}));
        
        // Only a null copyfromusername reaches this block, so an empty but present parameter skips
        // both this block and the cloning in createOE.
        if (null == m_copyfromuser)
        {
            // Set Password Allow Change
            targetAttrs.addElement(new NDSObjectAttribute(ns.getAttributeDefinition(targetOE, "Password Allow Change"),
                    new ValueComponent[] { NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(true)) }));
            NDSObjectAttribute languageAttrib = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(
                                                targetOE, "Language"));
            languageAttrib.addComponent(CaseIgnoreListFacade.createValueList(new String[] {CreateObjectUtils.getNWLanguage(m_context.getLocale())}));
            targetAttrs.addElement(languageAttrib);
        }

        // Add the home directory only if a volume name is given
        if (null != m_volumename && m_volumename.length() > 0)
        {
            // This path string must match the one doPostCreate passes to
            // createHomeDirectoryAndSetRights.
            String tmp = CreateObjectUtils.fixPath(m_pathname);
            // Use (long) 0 for the restricted space
            NDSObjectAttribute pathAttrib = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(
                                            targetOE, "Home Directory"));
            pathAttrib.addComponent(PathFacade.createValueList((long) 0, m_volumename, tmp));
            targetAttrs.addElement(pathAttrib);
        }
        // Given Name, Full Name and Surname are added only when non-empty, which matches their
        // exclusion in getNonCloneableAttrNames, so form values replace the template's.
        if (m_firstname.length() > 0)
        {
            ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(m_firstname);
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Given Name");
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, new ValueComponent[] { vc }));
        }
        if (m_fullname.length() > 0)
        {
            ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(m_fullname);
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Full Name");
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, new ValueComponent[] { vc }));
        }
        if (m_surname.length() > 0)
        {
            ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(m_surname);
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Surname");
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, new ValueComponent[] { vc }));
        }
        // For example, two unpacked titles give one Title attribute holding two case-ignore string
        // values; location maps to "L" and department to "OU".
        if (m_title.length > 0)
        {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Title");
            ValueComponent valueComponents[] = new ValueComponent[m_title.length];
            for (int x = 0; x < m_title.length; x++)
            {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_title[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if (m_location.length > 0)
        {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "L");
            ValueComponent valueComponents[] = new ValueComponent[m_location.length];
            for (int x = 0; x < m_location.length; x++)
            {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_location[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if (m_department.length > 0)
        {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "OU");
            ValueComponent valueComponents[] = new ValueComponent[m_department.length];
            for (int x = 0; x < m_department.length; x++)
            {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_department[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        // Telephone and fax values use their own telephone and fax syntaxes instead of the
        // case-ignore string used elsewhere.
        if (m_telephone.length > 0)
        {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Telephone Number");
            ValueComponent valueComponents[] = new ValueComponent[m_telephone.length];
            for (int x = 0; x < m_telephone.length; x++)
            {
                valueComponents[x] = NDSSyntax.SYN_TEL_NUMBER.createValueComponent(m_telephone[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if (m_faxnumber.length > 0)
        {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Facsimile Telephone Number");
            ValueComponent valueComponents[] = new ValueComponent[m_faxnumber.length];
            for (int x = 0; x < m_faxnumber.length; x++)
            {
                valueComponents[x] = NDSSyntax.SYN_FAX_NUMBER.createValueComponent(m_faxnumber[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if (m_emailaddress.length > 0)
        {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Internet EMail Address");
            ValueComponent valueComponents[] = new ValueComponent[m_emailaddress.length];
            for (int x = 0; x < m_emailaddress.length; x++)
            {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_emailaddress[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if (m_description.length > 0)
        {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Description");
            ValueComponent valueComponents[] = new ValueComponent[m_description.length];
            for (int x = 0; x < m_description.length; x++)
            {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_description[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }

        return true;
    }
    

    /**
     * canCommit, mustShow and shouldShow return true unconditionally, and getConfirmationMsg
     * returns a fixed string; the text actually shown is built in setConfirmationMsg.
     */
    public boolean canCommit(MContext context)
    {
        return true;
    }
    
    public String getConfirmationMsg(MContext context)
    {
        return "This worked";
    }
    
    public boolean mustShow(MContext context)
    {
        return true;
    }
    
    /**
     * Going back keeps all cached fields and targetOE unchanged.
     */
    public void onBack(MContext context)
    {
    }
    
    /**
     * Finish runs the same caching and entry preparation as Next.
     */
    public void onFinish(MContext context)
    {
        onNext(context);
    }
    
    /**
     * Stores the context first because cache() and createOE() report errors through m_context.
     * Exceptions from createOE are reported and clear targetOE, so performOperation creates nothing.
     */
    public void onNext(MContext context)
    {
        // copy necessary fields from context
        m_context = context;
        // Must come before createOE, which reads every field cache() fills.
        cache(context);
        
        try
        {
            createOE();
        }
        catch (SPIException e) {
            e.printStackTrace();
            eMFrameUtils.setErrorMessage(e, m_context);
            targetOE = null;
        }
        catch (NamespaceException e)
        {
            e.printStackTrace();
            eMFrameUtils.setErrorMessage(e, m_context);
            targetOE = null;
        }
        catch (ComponentCreationException e)
        {
            e.printStackTrace();
            eMFrameUtils.setErrorMessage(e, m_context);
            targetOE = null;
        }
        catch (PluginException e)
        {
            e.printStackTrace();
            eMFrameUtils.setErrorMessage(e, m_context);
            targetOE = null;
        }
    }
    
    
    /**
     * Checks that the class may be placed in the chosen container, resolves the container, and
     * builds a "User" entry named m_id. The attribute list is then built in order: cloned template
     * attributes, the template password-length check, CN, then form values. Containment and lookup
     * failures propagate to onNext.
     */
    private void createOE() throws SPIException, NamespaceException,
                                   ComponentCreationException, PluginException
    {
        AdminNamespace ns = DirUtils.getAdminNamespace(getContext());
        m_parentOE = null;
        String strSuccess = null;
        String strSuccessForUser = null;
        CreateObjectUtils.validateContainment(m_objectclass, m_usercontext, m_context);

        m_parentOE = ns.getObjectEntry(m_usercontext);
        targetOE = ns.createObjectEntry(m_parentOE, m_id, "User");
        
        // A fresh list on every call keeps repeated Next or Finish clicks from piling up
        // attributes from earlier attempts.
        initalAttributes = new Vector();
        // If the user selects the copy from do all this otherwise not
        if (m_copyfromuser != null && m_copyfromuser.length() > 0)
        {
            // get the list of non-cloneable attribute names
            Vector nonCloneAttrs = getNonCloneableAttrNames();
            // Fills initalAttributes with the template user's attributes, skipping the
            // non-cloneable names, before CN and form attributes are appended.
            CreateObjectUtils.doPreCreateClone(m_copyfromuser, targetOE, nonCloneAttrs, initalAttributes, m_context);

            // Check password length against template's requirements
            long len = CreateObjectUtils.getTemplatePwdMinimumLength(m_context);
            // The template minimum length is compared only when a copy-from user is given; without
            // one no minimum is checked here. On failure the method clears targetOE and returns
            // before CN and form attributes are added, so no object is created.
            if (m_password.length() < len) 
            {
                // For example, with a template minimum of 8 and a 5-character password, 5 < 8, so
                // a localized failure with error code -216 is reported and targetOE is cleared.
                String format = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.MinPasswordRequired", m_context);
                String title = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.Failure", m_context);
                String body = eMFrameUtils.formatMessage(format, new String[]{""});
                eMFrameUtils.setErrorMessage(
                    new PluginException(title, body, -216), m_context);
                
                D.log("ERROR: Template's Password Minimum Length is:" + len + ", so the new user's password length should match that." );
                targetOE = null;
                return;
            }
        }
        // CN holds the entry's own name as a single case-ignore string value.
        ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(targetOE.getName());
        AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "CN");
        initalAttributes.addElement( new NDSObjectAttribute(attributeDefinition, new ValueComponent[] { vc }));
        
        //Add the rest of the attributes set in the form
        addAttributesFromForm(targetOE, initalAttributes);
    }
    
    
    /**
     * Reads every form field from the request into the instance fields. If any step throws, the
     * error is reported through m_context and the fields not yet reached keep their earlier
     * values.
     */
    private void cache(MContext context)
    {
        m_req = context.getRequest();
        try
        {
            m_usercontext = m_req.getParameter(HTMLPARAM_USERCONTEXT);
            m_id = m_req.getParameter(HTMLPARAM_USERNAME);
            m_surname = m_req.getParameter(HTMLPARAM_USERSURNAME);
            m_password = m_req.getParameter(HTMLPARAM_PASSWORD);

            m_blankPassword = m_req.getParameter(HTMLPARAM_BLANKPASSWORD);
            if (null == m_blankPassword)
            {
                // Be sure we're not holding null
                m_blankPassword = "";
            }
            m_simplepassword = m_req.getParameter(HTMLPARAM_SIMPLE_PASSWORD);

            m_copyfromuser = m_req.getParameter(HTMLPARAM_COPYFROMUSER);
            m_volumename = m_req.getParameter(HTMLPARAM_VOLUMENAME);
            m_pathname = m_req.getParameter(HTMLPARAM_PATHNAME);

            m_firstname = m_req.getParameter(HTMLPARAM_FIRSTNAME);
            m_fullname = m_req.getParameter(HTMLPARAM_FULLNAME);

            m_title          = eMFrameUtils.unpack(m_req.getParameter(HTMLPARAM_TITLE), context);
            m_location       = eMFrameUtils.unpack(m_req.getParameter(HTMLPARAM_LOCATION), context);
            m_department     = eMFrameUtils.unpack(m_req.getParameter(HTMLPARAM_DEPARTMENT), context);
            m_telephone      = eMFrameUtils.unpack(m_req.getParameter(HTMLPARAM_TELEPHONE), context);
            m_faxnumber      = eMFrameUtils.unpack(m_req.getParameter(HTMLPARAM_FAXNUMBER), context);
            m_emailaddress   = eMFrameUtils.unpack(m_req.getParameter(HTMLPARAM_EMAILADDRESS), context);
            m_description    = eMFrameUtils.unpack(m_req.getParameter(HTMLPARAM_DESCRIPTION), context);
        }
        catch (Exception e)
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, m_context);
        }
        
    }

    /**
     * Post-creation steps run only after createNSObject succeeded in performOperation.
     */
    public void postProcessing(MContext context)
    {
        if (m_nsObj != null)
            doPostCreate();
    }
    
    public boolean shouldShow(MContext context)
    {
        return true;
    }
    
    public void onShow(MContext context)
    {
        showFirstPage();
        setUIPage("base/CrtUserAcctInitialPage.jsp");
    }
    
    
    /**
     * Builds the confirmation text and appends each post-creation message on its own line. When no
     * title or body is set yet, the default body is formatted with the full user name; otherwise
     * sConfMsg is used as it stands.
     */
    protected void setConfirmationMsg(String[] ConfMsgs)
    {
        if (m_nsObj == null)
            return;
        String message = null;
      if (sConfTitle==null && sConfMsg==null )
      {   
        sConfTitle = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.Success", m_context);
        sConfMsg = eMFrameUtils.getLocalizedString("BaseResources","CreateUser.SuccessForUser", m_context);
        // For example, entry "jsmith" under container "sales.acme" gives "jsmith.sales.acme".
        String username = targetOE.getName() + "." + m_parentOE.getFullName();
        message = eMFrameUtils.formatMessage(sConfMsg, new String[] {username});

        eMFrameUtils.setMessage("success",sConfTitle, message, m_context);
      }
      else
      { //we will salvage the success message text
        message = sConfMsg;
      }
      
      // append the messages from the post creation task(s)
      message= message + "\n";
      // For example, messages {"A","B"} turn text T into "T\n\nA\nB": one extra line break after
      // T, then one before each message.
      for (int i=0; i < ConfMsgs.length; i++)
      {
        message = message + "\n";
        message += ConfMsgs[i];
      }
      eMFrameUtils.setMessage("success",sConfTitle, message, m_context);
      // shown on the message page (the wizard's frames keep the page of their last state otherwise)
      setUIPage("dev/GenConf.jsp");
      //Invoke the page and show the created user in the details view.
      getRequest().setAttribute("GeneralMsg.ShowModifyObject","true");
      getRequest().setAttribute("GeneralMsg.ModifyObjectName",
      eMFrameUtils.pack(new String[] {targetOE.getName() + "." + m_parentOE.getFullName()}, m_context));

    }
    
}
