package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CreateObjectUtils;

import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This task creates a directory user from the Create User form. It can clone attributes and file
 * rights from a template user, set the password and create a home directory. It then publishes
 * result strings for the next page.
 */
public class CreateUserAcctTask extends Task {
    public static final String HTMLPARAM_FORMNAME = "CreateUserForm";
    public static final String HTMLPARAM_USERCONTEXT = "CreateUserContext";
    public static final String HTMLPARAM_USERNAME = "CreateUserName";
    public static final String HTMLPARAM_USERSURNAME = "CreateUserSurName";

    public static final String HTMLPARAM_SELECTEDCLASS = "SelectedClass";
    public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";

    public static final String HTMLPARAM_GIFNAME = "GifName";
    public static final String HTMLPARAM_PASSWORD = "edirpassword";
    public static final String HTMLPARAM_BLANKPASSWORD = "blankPassword";
    public static final String HTMLPARAM_SIMPLE_PASSWORD = "simplepassword"; // for the simple pwd policy

    public static final String HTMLPARAM_COPYFROMUSER = "copyfromusername";
    public static final String HTMLPARAM_ENABLEEMAILUSER = "enableemailuser";
    public static final String HTMLPARAM_ENABLECREATEANOTHER = "enablecreateanother";

    public static final String HTMLPARAM_VOLUMENAME = "volumename";
    public static final String HTMLPARAM_PATHNAME = "pathname";
    public static final String HTMLPARAM_FIRSTNAME = "firstname";
    public static final String HTMLPARAM_FULLNAME = "fullname";
    public static final String HTMLPARAM_TITLE = "p_title";
    public static final String HTMLPARAM_LOCATION = "p_location";
    public static final String HTMLPARAM_DEPARTMENT = "p_department";
    public static final String HTMLPARAM_TELEPHONE = "p_telephone";
    public static final String HTMLPARAM_FAXNUMBER = "p_faxnumber";
    public static final String HTMLPARAM_EMAILADDRESS = "p_emailaddress";
    public static final String HTMLPARAM_DESCRIPTION = "p_description";

    HttpServletRequest m_req;
    TaskContext m_context;
    Properties m_resultStrings;
    private String m_objectclass = null;	// the value of the HtmlParam SelectedClass, the class of object being created

    private String m_usercontext ;
    private String m_id ;
    private String m_surname ;
    private String m_password ;
    private String m_blankPassword ;
    private String m_simplepassword ;
    private String m_copyfromuser ;
    private String m_volumename ;
    private String m_pathname ;
    private String m_firstname ;
    private String m_fullname ;
    private String[] m_title ;
    private String[] m_location ;
    private String[] m_department ;
    private String[] m_telephone ;
    private String[] m_faxnumber ;
    private String[] m_emailaddress ;
    private String[] m_description ;
    private String[] m_successMsg ;    // title, text and object name of the last create, for the page's getSuccessMsg

    /**
     * Executes the Create User Task
     * @param context the TaskContext which serves as a bridge to objects required for task execution
     * @param resultStrings a collection of Strings used to drive the next HTML page shown after execution
     * @return true if execution successful
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        m_context = context;
        m_resultStrings = resultStrings;
        m_req = context.getHttpServletRequest(); // cache this for convenience

        // Read the NextState parameter from the HttpServletRequest
        String nextState = m_req.getParameter("nextState");

        // Perform the correct processing, based on the current state
        if(nextState.equalsIgnoreCase("initialState")) {
            return stateShowInitialForm();
        }
        else if(nextState.equalsIgnoreCase("doCreateUser")) {
            try {
                // read info from the Create User Form
                m_usercontext = m_req.getParameter(HTMLPARAM_USERCONTEXT);
                m_objectclass = m_req.getParameter(HTMLPARAM_SELECTEDCLASS);
                m_id = m_req.getParameter(HTMLPARAM_USERNAME);
                m_surname = m_req.getParameter(HTMLPARAM_USERSURNAME);
                m_password = m_req.getParameter(HTMLPARAM_PASSWORD);
                m_blankPassword = m_req.getParameter(HTMLPARAM_BLANKPASSWORD);
                m_simplepassword = m_req.getParameter(HTMLPARAM_SIMPLE_PASSWORD);
                m_copyfromuser = m_req.getParameter(HTMLPARAM_COPYFROMUSER);
                m_volumename = m_req.getParameter(HTMLPARAM_VOLUMENAME);
                m_pathname = m_req.getParameter(HTMLPARAM_PATHNAME);
                m_firstname = m_req.getParameter(HTMLPARAM_FIRSTNAME);
                m_fullname = m_req.getParameter(HTMLPARAM_FULLNAME);
                // Each multi-valued field is packed into a single request parameter and is split
                // back into an array here.
                m_title = eMFrameUtils.unpack(
                                  m_req.getParameter(HTMLPARAM_TITLE), context);
                m_location = eMFrameUtils.unpack(
                                  m_req.getParameter(HTMLPARAM_LOCATION), context);
                m_department = eMFrameUtils.unpack(
                                  m_req.getParameter(HTMLPARAM_DEPARTMENT), context);
                m_telephone = eMFrameUtils.unpack(
                                  m_req.getParameter(HTMLPARAM_TELEPHONE), context);
                m_faxnumber = eMFrameUtils.unpack(
                                  m_req.getParameter(HTMLPARAM_FAXNUMBER), context);
                m_emailaddress = eMFrameUtils.unpack(
                                  m_req.getParameter(HTMLPARAM_EMAILADDRESS), context);
                m_description = eMFrameUtils.unpack(
                                  m_req.getParameter(HTMLPARAM_DESCRIPTION), context);

                if ((m_objectclass == null) ||
                    (m_objectclass.length() == 0))
                    m_objectclass = "User";

                // An empty or missing SelectedClass has already been replaced with "User" above,
                // so objectClass is never null or empty here.
                return stateCreateUser(m_objectclass,		// in object class (ie "User")
                                        m_usercontext,		// in context string fqdn
                                        m_id,				// in commonName
                                        m_copyfromuser,		// in source object name (if blank, no clone)
                                        m_password,			// in new password
                                        m_simplepassword
                                       );					// in simplest password, for the simple pwd policy
            }
            catch(Exception e) {
                // there was an exception processing one of the parameters from the Html page
                D.log(e);
                eMFrameUtils.setErrorMessage(e, m_context);
                return false;
            }
        }
        else if(nextState.equalsIgnoreCase("getSuccessMsg") && m_successMsg != null) {
            // the page posts doCreateUser in the background, then asks for the message of that create
            eMFrameUtils.setMessage("success", m_successMsg[0], m_successMsg[1], m_context);
            m_resultStrings.put("GeneralMsg.ShowModifyObject", "true");
            m_resultStrings.put("GeneralMsg.ModifyObjectName", m_successMsg[2]);
            return true;
        }

        // unknown state
        D.log("Task received invalid state " + nextState);
        return stateShowInitialForm();
    }

    /**
     * This prepares the form page. The display name, image and search filter for the selected
     * class (default "User") are put into the result strings.
     */
    private boolean stateShowInitialForm()
    {
        m_objectclass = m_req.getParameter(HTMLPARAM_SELECTEDCLASS);
        if (m_objectclass == null || m_objectclass.length() == 0)
            m_objectclass = "User";

        //cache values of some HTML parameters into the result strings for later use
        DirUtils dirUtils = m_context.getDirUtils();
        m_resultStrings.put("TranslatedClass", dirUtils.getObjectTypeDisplayName(m_objectclass, m_context));
        m_resultStrings.put("GifName", dirUtils.getObjectTypeImageName(m_objectclass));
        m_resultStrings.put("CreatorSearchFilter", CreateObjectUtils.buildSearchFilter(m_objectclass, m_context));

        String[] ovSelectedObject = null;
        String ovTargets = m_req.getParameter("targetNames");
        if (null != ovTargets && ovTargets.length() > 0) {
            // Only the first unpacked target name is passed on to the page.
            ovSelectedObject = eMFrameUtils.unpack(ovTargets, m_context);
            // pass the first selected target on to the page
            m_resultStrings.put("targetNames", ovSelectedObject[0]);
        }
        return true;
    }

    /*
    Create a user object in the specified context
    param objectClass -- the string name of the class of the object to be created (ie "User")
    param source -- if non-blank, the name of an object to clone attributes from
    */
    private boolean stateCreateUser(
                                     String objectClass
                                    ,String containerName
                                    ,String strUserName
                                    ,String source
                                    ,String password
                                    ,String simplepassword
                                   )
    {
        // The tree is taken from the broker's "NDSNamespace" API object. All lookups and creates
        // below go through its AdminNamespace.
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        AdminNamespace ns = treeOE.getAdminNamespace();
        ObjectEntry targetOE = null;
        ObjectEntry parentEntry = null; //cached in case the container path is needed later for a message
        String strSuccess = null;      // will contain results of a successful create call
        String strSuccessForUser = null;

        // pre-processing of attributes - clone from a source template if one was given and
        // check the template's password minimum length, *before* doing the actual create.
        try {
            // Containment is checked first so that an illegal container fails before any entry is
            // built.
            CreateObjectUtils.validateContainment(objectClass, containerName, m_context); //check for illegal containment
            parentEntry = ns.getObjectEntry(treeOE, containerName);
            // The entry is built under the container's ObjectEntry, so the container must resolve
            // first. The class passed here is always "User", whatever objectClass is; objectClass
            // is used only for the containment check and registration.
            targetOE = ns.createObjectEntry(parentEntry, strUserName, "User");

            // inital attributes
            Vector initalAttributes = new Vector();
            if((source != null) && (source.length() > 0)) {
                Vector nonCloneAttrs = getNonCloneableAttrNames();
                CreateObjectUtils.doPreCreateClone(source, targetOE, nonCloneAttrs, initalAttributes, m_context);
                // check password minimum length with template, if the source is not null.
                long len = CreateObjectUtils.getTemplatePwdMinimumLength(m_context);
                // Only runs when a template source is given, because the minimum length is read
                // from the template. Without a source no length check is made here.
                if(password.length() < len) {
                    String format = eMFrameUtils.getLocalizedString("BaseResources", "CreateUser.MinPasswordRequired", m_context);
                    String title = eMFrameUtils.getLocalizedString("BaseResources", "CreateUser.Failure", m_context);
                    String body = eMFrameUtils.formatMessage(format, new String[]{""});
                    // This raises -216 through setErrorMessage and returns false before anything
                    // is created. It is separate from the -216 handling in the catch below, which
                    // only sees exceptions thrown inside this try.
                    eMFrameUtils.setErrorMessage(new PluginException(title, body, -216), m_context);
                    D.log("ERROR: Template's Password Minimum Length is:" + len + ", so the new user's password length should match that.");
                    return false;
                }
            }

            // CN is added after the clone step, so the new object's own name is used.
            // getNonCloneableAttrNames also keeps the template's CN and Common Name out of the
            // initial attributes.
            ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(targetOE.getName());
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "CN");
            initalAttributes.addElement( new NDSObjectAttribute(attributeDefinition, new ValueComponent[]{vc}));

            // add any attributes listed in the form
            addAttributesFromForm(targetOE, initalAttributes);

            // Now actually create the entry
            ns.create(ns.createNSObject(targetOE, initalAttributes));
            // Recorded only after ns.create returns. A failure before this point leaves nothing in
            // the history to undo.
            m_context.addToHistory(targetOE);  // undo operation

            // save name of created object in JobData for rights job
            JobData data = JobData.getJobData( this );
            if ( null != data ) {
                data.setObjectNames( new String[] { targetOE.getFullName() } );
            }

            // post-processing of attributes - filesystem rights, home directory creation.
            // Without a template source, default file rights are used; otherwise the
            // template's home directory rights and filesystem rights are read.
            NSFileRights nsFileRights = null;
            NSObject templateNSObj = null;
            // Same condition as the pre-create clone. Post-create cloning needs the new object to
            // exist, so it must stay after ns.create.
            if ((source != null) && (source.length() > 0)) {
                ObjectEntry sourceOE = ns.getObjectEntry(source);
                NSObject sourceNSObj = ns.getDetails(sourceOE);
                CreateObjectUtils.doPostCreateClone(containerName, targetOE.getName(), sourceNSObj, ns, m_context);
                // share the template's configuration for assignment of rights, while assigning independent rights
                nsFileRights = CreateObjectUtils.getHomeDirectoryRightsAttribute(ns, sourceNSObj);
                templateNSObj = sourceNSObj;
            } else {
                // Without a template, the namespace is cast to NSFileNamespace to build default
                // rights. This throws ClassCastException if the NDS namespace does not also
                // implement it. That exception is caught below and reported as an error.
                NSFileNamespace filens = (NSFileNamespace)ns;
                nsFileRights = filens.newNSFileRights(251);
            }

            // set the password if the blank password box is checked or a password was entered
            if (("true".equalsIgnoreCase(m_blankPassword)) || (password.length() > 0)) {
                CreateObjectUtils.setPassword(targetOE, password, m_context);
            }
            // Stored whether or not setPassword ran above, so the rights job sees the entered
            // value, which may be empty.
            if (null != data) data.put("PWDKey", password);

            //create the home directory if applicable
            if((m_volumename != null) && (m_volumename.length() > 0)) {
                String path = CreateObjectUtils.fixPath(m_pathname);
                CreateObjectUtils.createHomeDirectoryAndSetRights(m_volumename, path, targetOE, nsFileRights, m_context);
                CreateObjectUtils.setNewObjectFSRights(targetOE, templateNSObj);
                m_context.addToHistory("Volume", m_volumename);
            }

            // Runs after the home directory step and before the expiration update. It is always
            // called, even when simplepassword is null or empty.
            CreateObjectUtils.setSimplePassword(targetOE, simplepassword, m_context);

            // Details are re-read after all the writes above, so the expiration update sees the
            // stored object, not the initial attribute list.
            NSObject nsTarget = ns.getDetails(targetOE);
            CreateObjectUtils.updatePwdExpirationTime(ns, nsTarget, m_context);

        }
        catch(Exception e) {
            D.log(e);
            // check for an abort: a PluginException with error code -216.
            // If so, its header and body are shown later in place of the standard success messages.
        	if ((e instanceof PluginException)
        			&& ((PluginException)e).getErrorCode() == -216) {
        		strSuccess = ((PluginException)e).getHeader();
        		strSuccessForUser = ((PluginException)e).getBody();
        		// proceed as if nothing happened, and display these messages
        	} else {
        		eMFrameUtils.setErrorMessage(e, m_context);
	        	return false;
        	}
        }

        // This is reached on normal success and on the -216 path. If the -216 abort came from a
        // step before createObjectEntry, targetOE and parentEntry are still null at this point.
        CreateObjectUtils.runSilentPostCreationRegistration(targetOE, objectClass, m_context);

        // unless the strings were set above in the catch clause, show the standard success messages
        if((strSuccess == null) && (strSuccessForUser == null)) {
            strSuccess = eMFrameUtils.getLocalizedString("BaseResources", "CreateUser.Success", m_context);
            strSuccessForUser = eMFrameUtils.getLocalizedString("BaseResources", "CreateUser.SuccessForUser", m_context);
            eMFrameUtils.setMessage("success"
                                    ,strSuccess
                                    ,eMFrameUtils.formatMessage(strSuccessForUser, new String[]{targetOE.getName() + "." + parentEntry.getFullName()})
                                    ,m_context
                                  );
        }
        else {
        	eMFrameUtils.setMessage("success", strSuccess, strSuccessForUser, m_context);
        }

        m_resultStrings.put("GeneralMsg.ShowModifyObject", "true");
        // The same dotted full name is packed as a one-element list so the result page can offer
        // to modify the new object.
        m_resultStrings.put("GeneralMsg.ModifyObjectName", eMFrameUtils.pack(new String[]  { targetOE.getName() + "." + parentEntry.getFullName() }, m_context));
        HttpServletRequest req = m_context.getRequest();
        m_successMsg = new String[] { (String) req.getAttribute("GeneralMsg.MsgTitle"), (String) req.getAttribute("GeneralMsg.MsgBody"),
                                      m_resultStrings.getProperty("GeneralMsg.ModifyObjectName") };

        return true;
    }

    /*
    @return a vector containing a list of the names of attributes to exclude when cloning user attributes
    from a source entry.
    */
    private Vector getNonCloneableAttrNames()
    {
        // These attributes identify the object or are set by this task, so copying them from the
        // template would clash with the new object's own values.
        Vector attr = new Vector();
        attr.addElement("CN");
        attr.addElement("Common Name");
        attr.addElement("commonName");
        attr.addElement("ACL");
        attr.addElement("Home Directory");
        attr.addElement("uniqueID");
        attr.addElement("Object Class");
        attr.addElement("DirXML-Associations");

        // add the given name, full name, and surname, if they've been explicitly set in the jsp form
        if ((m_firstname != null) && (m_firstname.length() > 0))
        {
            attr.addElement("Given Name");
        }
        if ((m_fullname != null) && (m_fullname.length() > 0))
        {
            attr.addElement("Full Name");
        }
        if (m_surname.length() > 0)
        {
            attr.addElement("Surname");
        }

        // Language is excluded only when there is no copy source, because the browser-locale
        // Language is then added in addAttributesFromForm. When a source is given, the template's
        // Language is cloned.
        if (null == m_copyfromuser) attr.addElement("Language");

        return attr;
    }

    /**
     * This appends uniqueID, Password Allow Change and any filled form fields to targetAttrs. Form
     * values are added after the cloned ones. It always returns true; failures surface as
     * exceptions.
     */
    private boolean addAttributesFromForm(ObjectEntry targetOE, Vector targetAttrs)
    throws SPIException, NamespaceException, ComponentCreationException
    {
        // add any attributes listed in the JSP form
        NDSNamespace ns = (NDSNamespace)targetOE.getNamespace();

        // The uniqueID is the object's name with the escapes "\." and "\=" turned back into "."
        // and "=". For example, "a\.b" becomes "a.b".
        String strUniqueID = targetOE.getName();
        strUniqueID = eMFrameUtils.replaceWith(strUniqueID, "\\.", ".");
        strUniqueID = eMFrameUtils.replaceWith(strUniqueID, "\\=", "=");

        targetAttrs.addElement(new  NDSObjectAttribute(ns.getAttributeDefinition(targetOE, "uniqueID"),
                new ValueComponent[]{NDSSyntax.SYN_CI_STRING.createValueComponent(strUniqueID)}
                                                      )
                              );
        // Password Allow Change is always set to true on the new object.
        targetAttrs.addElement(new  NDSObjectAttribute(ns.getAttributeDefinition(targetOE, "Password Allow Change"),
                new ValueComponent[]{NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(true))}
                                                      )
                              );

        // If we aren't copying from a source object, use the language of the browser locale
        if (null == m_copyfromuser)
        {
            // With no copy source, Language is filled from the browser locale as mapped by
            // getNWLanguage.
            NDSObjectAttribute languageAttrib = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(targetOE, "Language"));

            // Get the locale of the user's browser.
            Locale currLocale = m_context.getBrowserLocale().getLocale();

            // Map the locale to the equivalent language value
            String tmp = CreateObjectUtils.getNWLanguage(currLocale);

            languageAttrib.addComponent(CaseIgnoreListFacade.createValueList(new String[]{tmp}));
            targetAttrs.addElement(languageAttrib);
        }

        // The path is normalised by fixPath, the same way as when the directory is created. This
        // keeps the attribute and the created directory in step.
        if ((null != m_volumename) && (m_volumename.length() > 0))
        {
            String tmp = CreateObjectUtils.fixPath(m_pathname);
            NDSObjectAttribute pathAttrib = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(targetOE, "Home Directory"));

            // The leading 0L is the first component of the path value, followed by the volume and
            // the normalised path.
            pathAttrib.addComponent(PathFacade.createValueList(0L, m_volumename, tmp));
            targetAttrs.addElement(pathAttrib);
        }

        // m_firstname, m_fullname and m_surname must be non-null here. Empty values add no
        // attribute.
        if(m_firstname.length() > 0) {
            ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(m_firstname);
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Given Name");
            targetAttrs.addElement( new NDSObjectAttribute(attributeDefinition, new ValueComponent[]{vc}));
        }
        if(m_fullname.length() > 0) {
            ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(m_fullname);
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Full Name");
            targetAttrs.addElement( new NDSObjectAttribute(attributeDefinition, new ValueComponent[]{vc}));
        }
        if(m_surname.length() > 0) {
            ValueComponent vc = NDSSyntax.SYN_CI_STRING.createValueComponent(m_surname);
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Surname");
            targetAttrs.addElement( new NDSObjectAttribute(attributeDefinition, new ValueComponent[]{vc}));
        }
        // The multi-valued fields come from eMFrameUtils.unpack. Each non-empty array becomes one
        // attribute with a value per element. An empty array adds nothing.
        if(m_title.length > 0) {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Title");
            ValueComponent[] valueComponents = new  ValueComponent[m_title.length];
            for (int x = 0; x < m_title.length; x++) {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_title[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if(m_location.length > 0) {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "L");
            ValueComponent[] valueComponents = new  ValueComponent[m_location.length];
            for (int x = 0; x < m_location.length; x++) {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_location[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if(m_department.length > 0) {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "OU");
            ValueComponent[] valueComponents = new  ValueComponent[m_department.length];
            for (int x = 0; x < m_department.length; x++) {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_department[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        // Telephone and fax use their own NDS syntaxes. The other form fields are case-ignore
        // strings.
        if(m_telephone.length > 0) {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Telephone Number");
            ValueComponent[] valueComponents = new  ValueComponent[m_telephone.length];
            for (int x = 0; x < m_telephone.length; x++) {
                valueComponents[x] = NDSSyntax.SYN_TEL_NUMBER.createValueComponent(m_telephone[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if(m_faxnumber.length > 0) {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Facsimile Telephone Number");
            ValueComponent[] valueComponents = new  ValueComponent[m_faxnumber.length];
            for (int x = 0; x < m_faxnumber.length; x++) {
                valueComponents[x] = NDSSyntax.SYN_FAX_NUMBER.createValueComponent(m_faxnumber[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if(m_emailaddress.length > 0) {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Internet EMail Address");
            ValueComponent[] valueComponents = new  ValueComponent[m_emailaddress.length];
            for (int x = 0; x < m_emailaddress.length; x++) {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_emailaddress[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }
        if(m_description.length > 0) {
            AttributeDefinition attributeDefinition = ns.getAttributeDefinition(targetOE, "Description");
            ValueComponent[] valueComponents = new  ValueComponent[m_description.length];
            for (int x = 0; x < m_description.length; x++) {
                valueComponents[x] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_description[x]);
            }
            targetAttrs.addElement(new NDSObjectAttribute(attributeDefinition, valueComponents));
        }

        return true;
    }
}
