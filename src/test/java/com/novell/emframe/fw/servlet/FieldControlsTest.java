/*
 * Checks the studio's field controls for User through the running web application: the controls
 * its fields step offers and their XML, a control's properties page, and edit and create tasks
 * previewed from chosen fields that write values posted as the controls' exit functions post them.
 * Each test gets a logged-in WebAppLoginTest.Session from admin(), requests the fields step, picks
 * each field's control XML from its packed xmls_N field, and posts a preview that returns the
 * built task's page. Saves and creates go to fw.PreviewCreateTask and are read back through a JNDI
 * LDAP context from directory(). The helpers are static and keep no state; all session state lives
 * in the Session objects.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.emframe.dev.eMFrameUtils;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The field controls that fw.xml registers for the plug-in studio (ui-syntax-handler: the UI handlers of
 * com.novell.emframe.fw.uihandlers), in the container and directory of WebAppLoginTest: the controls the studio's fields
 * step offers for User's attributes, their properties page, and edit and create tasks built with them (previewed as the
 * studio's pages post them) that write what the controls' exit functions post and show it again.
 */
public class FieldControlsTest
{
    /**
     * The studio's task id contains spaces, so every use passes it through enc.
     */
    private static final String STUDIO = "fw.Create iManager Task";

    @BeforeClass
    public static void start() throws Exception
    {
        // The container and directory are started once for the class; the tests depend on entries
        // such as jdoe and admin under o=example.
        WebAppLoginTest.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        WebAppLoginTest.stop();
    }

    /** The studio's fields step offers each attribute the controls registered for its syntax. */
    @Test
    public void fieldsStepOffersTheControlsOfEachSyntax() throws Exception
    {
        // admin() has already opened the studio, so the fields step can be requested directly,
        // here for an edit task of User.
        String main = admin().request(fieldsStep("task"));
        // assertEquals compares the whole offered list, order included, and the first id is the
        // field's default control.
        assertEquals("fw.BooleanCheckboxUiHandler fw.BooleanRadioUiHandler fw.BooleanSelectUiHandler", controls(main, "Login_Disabled"));
        assertEquals("fw.TextfieldUiHandler fw.MVCheckboxUiHandler fw.MVRadioUiHandler fw.MVSelectUiHandler fw.PhoneUiHandler",
                     controls(main, "Telephone_Number"));
        assertEquals("fw.TextfieldUiHandler fw.MVCheckboxUiHandler fw.MVRadioUiHandler fw.MVSelectUiHandler fw.MVStringEditorUiHandler"
                     + " fw.TextareaUiHandler", controls(main, "Title"));
        // single-valued: no multi-valued control
        assertEquals("fw.TextfieldUiHandler fw.MVRadioUiHandler fw.MVSelectUiHandler fw.TextareaUiHandler", controls(main, "Full_Name"));
        assertEquals("fw.PostalAddressUiHandler", controls(main, "homePostalAddress"));
        assertEquals("fw.TypedNameUiHandler", controls(main, "rbsAssignedRoles2"));
        assertEquals("fw.MVOctetStringUiHandler fw.OctetStringUiHandler fw.FileUploadUIHandler fw.MVStringEditorUiHandler",
                     controls(main, "userCertificate"));
        // the values of a drop-down list are a property the control requires
        assertTrue(xml(main, "Title", "fw.MVSelectUiHandler").contains("<param name=\"values\" type=\"mvstring\""));
    }

    /** A control's properties page (fw/Studio_params.jsp, opened from the fields step) lists its values. */
    @Test
    public void propertiesPageListsTheValuesOfAControl() throws Exception
    {
        // The control's XML travels in the URL; both of its values must be listed in a select of
        // three rows.
        String xml = "<control><param name=\"values\" type=\"mvstring\" displayName=\"Values\" changeable=\"true\" required=\"true\">"
                     + "<value>Engineer</value><value>Architect</value></param></control>";
        String page = admin().request("taskId=dev.Empty&merge=fw.Studio_params&attributeName=Title&xml=" + enc(xml));
        assertTrue(page, page.contains("<select name=\"values\" size=\"3\"><option>Engineer</option><option>Architect</option></select>"));
        // The page hands the edited XML back to the opener window's selectedFields entry for the
        // attribute.
        assertTrue(page.contains("window.opener.selectedFields[\"Title\"].m_controlXml = xml;"));
    }

    /** An edit task built with several controls shows a user's values and writes what the controls post. */
    @Test
    public void editTaskWritesAndShowsTheControlsValues() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        String main = admin.request(fieldsStep("task"));
        String[][] fields = { { "Login_Disabled", "fw.BooleanRadioUiHandler" }, { "Title", "fw.MVSelectUiHandler" },
                              { "homePostalAddress", "fw.PostalAddressUiHandler" }, { "Telephone_Number", "fw.PhoneUiHandler" },
                              { "rbsAssignedRoles2", "fw.TypedNameUiHandler" } };
        // The preview returns the built task's page, whose merge field names the generated
        // template.
        Matcher merge = Pattern.compile("name=\"merge\" value=\"([^\"]*)\"").matcher(preview(admin, main, "task", fields));
        assertTrue(merge.find());
        String jsp = merge.group(1);
        // jdoe's page must show Engineer selected among the values that preview put into the
        // drop-down's XML.
        String page = admin.request("taskId=fw.PreviewCreateTask&error=dev.GenErr&nextState=&targetNames=jdoe.staff.example&merge=" + jsp);
        assertTrue(page, page.contains("<OPTION value=\"Engineer\" selected>Engineer") && page.contains("onBlur=\"checkPhoneNumber(this, 'Telephone_Number')\">"));
        // No %%% may remain on the page: the test's check that every string of the controls was
        // filled in.
        assertFalse("every string of the controls", page.contains("%%%"));

        // value() builds each field's posted value; the postal address is posted as six items, the
        // empty third one included.
        String saved = admin.request("taskId=fw.PreviewCreateTask&eDirCommand=Write&merge=dev.GenConf&error=dev.GenErr&jspFile=" + jsp
            + "&" + enc("eDir$target") + "=jdoe.staff.example" + value("Login_Disabled", "true") + value("Title", "Architect")
            + value("homePostalAddress", "<item>J Doe</item><item>1 Main St</item><item></item><item>Springfield</item><item>IL</item><item>62701</item>")
            + value("Telephone_Number", "555-123-4567")
            + value("rbsAssignedRoles2", "<distinguished-name>Replicas.Role Based Service 2.example</distinguished-name><level>0</level><interval>0</interval>"));
        assertTrue(saved, saved.contains("Your changes have been saved."));
        Attributes jdoe = directory().getAttributes("cn=jdoe,ou=staff,o=example");
        // The directory stores the boolean as TRUE.
        assertEquals("TRUE", jdoe.get("loginDisabled").get());
        assertEquals("Architect", jdoe.get("title").get());
        // The postal address items are joined with $, so the empty third item gives $$.
        assertEquals("J Doe$1 Main St$$Springfield$IL$62701", jdoe.get("homePostalAddress").get());
        // The role's dotted name is stored as a DN followed by level and interval, each after '#':
        // level 0, interval 0 gives #0#0.
        assertEquals("cn=Replicas,cn=Role Based Service 2,o=example#0#0", jdoe.get("rbsAssignedRoles2").get());

        // The page is requested again to check that every control shows the saved values.
        page = admin.request("taskId=fw.PreviewCreateTask&error=dev.GenErr&nextState=&targetNames=jdoe.staff.example&merge=" + jsp);
        assertTrue(page, page.contains("<OPTION value=\"Architect\" selected>Architect") && page.contains("type=\"radio\"  checked>True")
                         && page.contains("name=\"_homePostalAddressItem3\" value=\"Springfield\"")
                         && page.contains("name=\"_Telephone_Number\" value=\"555-123-4567\"")
                         && page.contains("name=\"_rbsAssignedRoles2DistinguishedName\" value=\"Replicas.Role Based Service 2.example\""));
    }

    /** A create task built with the controls creates a user with their values (a role assignment brings its class). */
    @Test
    public void createTaskCreatesAUserWithTheControlsValues() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        String main = admin.request(fieldsStep("create"));
        // null picks the field's first, default control; createContext, CN and Surname are posted
        // without a chosen control.
        String[][] fields = { { "createContext", null }, { "CN", null }, { "Surname", null }, { "Password_Allow_Change", "fw.BooleanSelectUiHandler" },
                              { "See_Also", "fw.MVStringEditorUiHandler" }, { "rbsAssignedRoles2", "fw.TypedNameUiHandler" } };
        String form = preview(admin, main, "create", fields);
        assertTrue(form, form.contains("<SELECT name=\"_Password_Allow_Change\"") && form.contains("name=\"_rbsAssignedRoles2Level\""));
        // eDirCommand=create with createClassName and createContext names the class and the
        // container; CN names the new entry.
        String created = admin.request("taskId=fw.PreviewCreateTask&eDirCommand=create&merge=dev.GenConf&error=dev.GenErr&nextState=eDasServiceAccess"
            + "&" + enc("eDir$target$createClassName") + "=User&" + enc("eDir$target$createContext") + "=staff.example" + value("CN", "ctest") + value("Surname", "Tester")
            + value("Password_Allow_Change", "false") + "&" + enc("eDir$target$See_Also") + "="
            + enc("<See_Also><value>jdoe.staff.example</value><value>admin.example</value></See_Also>")
            + value("rbsAssignedRoles2", "<distinguished-name>Directory Repair.Role Based Service 2.example</distinguished-name><level>1</level><interval>2</interval>"));
        // A create reports "was created" instead of the save message of an edit.
        assertTrue(created, created.contains("was created"));
        Attributes user = directory().getAttributes("cn=ctest,ou=staff,o=example");
        assertEquals("FALSE", user.get("passwordAllowChange").get());
        assertEquals(2, user.get("seeAlso").size());
        assertEquals("cn=Directory Repair,cn=Role Based Service 2,o=example#1#2", user.get("rbsAssignedRoles2").get());
        // objectClass must list rbsEntry once rbsAssignedRoles2 is set.
        assertTrue(user.get("objectClass").contains("rbsEntry"));
    }

    /** A create task with the "Copy from" field makes the user with the source's values (not its password, which the
     *  directory never hands out) and reports success although the source has no home directory. */
    @Test
    public void copyFromCreatesAUserWithTheSourcesValues() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        String form = preview(admin, admin.request(fieldsStep("create")), "create",
                              new String[][] { { "createContext", null }, { "CN", null }, { "Surname", null }, { "copyFrom", null } });
        // The copy field posts its source under createSourceObjectForClone.
        assertTrue(form, form.contains("name=\"eDir$target$createSourceObjectForClone\""));
        String created = admin.request("taskId=fw.PreviewCreateTask&eDirCommand=create&merge=dev.GenConf&error=dev.GenErr&nextState=eDasServiceAccess&"
            + enc("eDir$target$createClassName") + "=User&" + enc("eDir$target$createContext") + "=staff.example" + value("CN", "jcopy")
            + value("Surname", "Copy") + "&" + enc("eDir$target$createSourceObjectForClone") + "=jdoe.staff.example");
        assertTrue(created, created.contains("was created"));
        Attributes user = directory().getAttributes("cn=jcopy,ou=staff,o=example");
        // The title and given name must be copied from jdoe, the source.
        assertEquals("Engineer", user.get("title").get());
        assertEquals("John", user.get("givenName").get());
        // The copy has no userPassword at all.
        assertEquals(null, user.get("userPassword"));
    }

    /** The date and time and the days, hours and minutes controls (a user's Password Expiration Interval is an Interval)
     *  write what their exit functions post and show it again. */
    @Test
    public void timeAndIntervalControlsWriteAndShowTheirValues() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        String main = admin.request(fieldsStep("task"));
        String[][] fields = { { "Login_Expiration_Time", "fw.TimeUiHandler" }, { "Password_Expiration_Interval", "fw.IntervalUiHandler" } };
        // merge() takes the template name from the preview's page.
        String jsp = merge(preview(admin, main, "task", fields));
        String saved = admin.request("taskId=fw.PreviewCreateTask&eDirCommand=Write&merge=dev.GenConf&error=dev.GenErr&jspFile=" + jsp + "&"
            + enc("eDir$target") + "=jdoe.staff.example" + value("Login_Expiration_Time", "1802649600000") + value("Password_Expiration_Interval", "2743200"));
        assertTrue(saved, saved.contains("Your changes have been saved."));
        Attributes jdoe = directory().getAttributes("cn=jdoe,ou=staff,o=example");
        // The milliseconds are stored as a generalized time string in UTC, ending in Z.
        assertEquals("20270215000000Z", jdoe.get("loginExpirationTime").get());
        assertEquals("2743200", jdoe.get("passwordExpirationInterval").get());
        String page = admin.request("taskId=fw.PreviewCreateTask&error=dev.GenErr&nextState=&targetNames=jdoe.staff.example&merge=" + jsp);
        // whole days and hours (without a browser's language the numbers show unformatted, as "31.0")
        assertTrue(page, page.contains("name=\"_Login_Expiration_Time_ms\" type=\"hidden\" value=\"1802649600000\"")
                         && page.matches("(?s).*name=\"_Password_Expiration_IntervalDays\" [^>]*value=\"31(\\.0)?\".*")
                         && page.matches("(?s).*name=\"_Password_Expiration_IntervalHours\" [^>]*value=\"18(\\.0)?\".*"));
    }

    /** The Case Ignore List and timestamp editors' scripts define what their pages call; a create task writes the list's
     *  entries as its exit function posts them, and the list's entry dialog lists an entry's strings. */
    @Test
    public void caseIgnoreListAndTimestampEditorsHaveTheirScripts() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        // The fields step and the preview are both asked for the encryptionPolicy class instead of
        // User.
        String form = preview(admin, admin.request(fieldsStep("create", "encryptionPolicy")), "create", "encryptionPolicy",
                              new String[][] { { "createContext", null }, { "CN", null }, { "attrEncryptionDefinition", "fw.MVStringEditorUiHandler" } });
        // The create page must load the list editor's script and link to its editMVCIListItem.
        assertTrue(form, form.contains("/fw/javascripts/MVCIListEditorScripts.js") && form.contains("javascript:editMVCIListItem()"));
        assertScriptDefines(admin, "MVCIListEditorScripts.js", "addMVCIListItem", "deleteMVCIListItem", "editMVCIListItem");
        // Each list entry is packed as P:first:secondP with URL-encoded strings; both '+' and %20
        // decode to a space.
        String created = admin.request("taskId=fw.PreviewCreateTask&eDirCommand=create&merge=dev.GenConf&error=dev.GenErr&nextState=eDasServiceAccess&"
            + enc("eDir$target$createClassName") + "=encryptionPolicy&" + enc("eDir$target$createContext") + "=example" + value("CN", "Pol1")
            + "&" + enc("eDir$target$attrEncryptionDefinition") + "=" + enc("<attrEncryptionDefinition><value>P:Case+Ignore+String:TitleP</value>"
            + "<value>P:Octet%20String:Login%20ScriptP</value></attrEncryptionDefinition>"));
        assertTrue(created, created.contains("was created"));
        Attribute list = directory().getAttributes("cn=Pol1,o=example").get("attrEncryptionDefinition");
        // Stored entries join their two strings with $: P:Case+Ignore+String:TitleP becomes Case
        // Ignore String$Title.
        assertTrue(list.toString(), list.size() == 2 && list.contains("Case Ignore String$Title") && list.contains("Octet String$Login Script"));
        // The entry dialog is given one packed entry and must list its two strings as options.
        String dialog = admin.request("taskId=dev.Empty&merge=fw.MVCIListEditorPopup&returnMethodName=r&listItems=" + enc("P:Case+Ignore+String:TitleP"));
        assertTrue(dialog, dialog.contains("<option>Case Ignore String</option><option>Title</option>"));

        // what the timestamp editor's page (fw/TimestampEditor) calls
        assertScriptDefines(admin, "TimestampEditorScripts.js", "addTimestampItem", "editTimestampItem", "deleteTimestampItem");
    }

    private static WebAppLoginTest.Session admin() throws Exception
    {
        WebAppLoginTest.Session s = new WebAppLoginTest.Session();
        // A request with no form opens the session before the login is posted.
        s.request(null);
        s.request("username=admin.example&password=secret&tree=EXAMPLE_TREE");
        // The studio is opened in its initial state, so later fields step requests run inside it.
        s.request("taskId=" + enc(STUDIO) + "&nextState=initialState");
        return s;
    }

    private static String fieldsStep(String type) throws Exception
    {
        // User is the class when none is given.
        return fieldsStep(type, "User");
    }

    private static String fieldsStep(String type, String objectType) throws Exception
    {
        // pluginType is task for an edit plug-in or create for a create one; preview posts the
        // same value as pluginType and as nextUrl's mode.
        return "taskId=" + enc(STUDIO) + "&nextState=GetAttributes&merge=fw.Studio_main&error=dev.GenErr&objectTypeName=" + enc(objectType)
               + "&client=default&pluginType=" + type;
    }

    /** The ids of the controls that the fields step offers for the field, in its order. */
    private static String controls(String main, String safeName)
    {
        // The safe name is put into the regex as it stands and must match a row, or the test fails
        // with that name.
        Matcher m = Pattern.compile("name=\"safeName_(\\d+)\" value=\"" + safeName + "\"").matcher(main);
        assertTrue(safeName, m.find());
        // Without DOTALL '.' stops at a line break, so the select's options must be on one line to
        // match.
        Matcher select = Pattern.compile("name=\"control_" + m.group(1) + "\">(.*?)</SELECT>").matcher(main);
        assertTrue(select.find());
        StringBuilder ids = new StringBuilder();
        // Option values are joined with single spaces in page order.
        for (Matcher o = Pattern.compile("<OPTION value=\"([^\"]*)\"").matcher(select.group(1)); o.find();)
            ids.append(ids.length() > 0 ? " " : "").append(o.group(1));
        return ids.toString();
    }

    /** The options of the control (the xml the fields step posts for it). */
    private static String xml(String main, String safeName, String control)
    {
        Matcher m = Pattern.compile("name=\"safeName_(\\d+)\" value=\"" + safeName + "\"").matcher(main);
        assertTrue(safeName, m.find());
        Matcher x = Pattern.compile("name=\"xmls_" + m.group(1) + "\" value=\"([^\"]*)\"").matcher(main);
        assertTrue(x.find());
        // The hidden value is HTML-unescaped with &amp; replaced last, so an escaped &amp;lt;
        // becomes &lt; and not <.
        String[] xmls = eMFrameUtils.unpack(x.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"), null);
        // The control's position in the offered list is its index in the unpacked XML list, so the
        // control must be one the field offers.
        return xmls[java.util.Arrays.asList(controls(main, safeName).split(" ")).indexOf(control)];
    }

    /** Previews the plug-in made of the fields (null: the field's first control) as the fields step posts it: the page of its window. */
    private static String preview(WebAppLoginTest.Session admin, String main, String type, String[][] fields) throws Exception
    {
        return preview(admin, main, type, "User", fields);
    }

    private static String preview(WebAppLoginTest.Session admin, String main, String type, String objectType, String[][] fields) throws Exception
    {
        StringBuilder names = new StringBuilder("P"), ids = new StringBuilder("P"), xmls = new StringBuilder("P");
        for (String[] f : fields)
        {
            // A null control takes the first id offered, the field's default.
            String id = f[1] != null ? f[1] : controls(main, f[0]).split(" ")[0];
            String x = xml(main, f[0], id);
            // The drop-down's default XML has an empty values param, which the control requires,
            // so Engineer and Architect are put into it; the edit test selects among these.
            if (id.equals("fw.MVSelectUiHandler"))
                x = x.replaceFirst("(<param name=\"values\"[^>]*>)</param>", "$1<value>Engineer</value><value>Architect</value></param>");
            // Each item is URL-encoded before joining, and the closing P is added when posting:
            // one field Title gives P:TitleP.
            names.append(':').append(enc(f[0]));
            ids.append(':').append(enc(id));
            xmls.append(':').append(enc(x));
        }
        // No auxPack is posted here; type goes into pluginType and into nextUrl's mode.
        String go = admin.request("taskId=" + enc(STUDIO) + "&nextState=doPreview&merge=fw.GoUrl&error=dev.GenErr&pluginType=" + type
            + "&objectTypeName=" + enc(objectType) + "&client=default&labelAboveControl=true&attributeNames=" + enc(names + "P") + "&attributeHandlerIds="
            + enc(ids + "P") + "&attributeHandlerXmls=" + enc(xmls + "P") + "&pluginName=Fields&displayName=Fields&rbsCollection="
            + enc("Role Based Service 2.example") + "&nextUrl=" + enc("webacc?mode=" + type + "&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset"
            + "&objectTypeName=" + objectType + "&safeObjectTypeName=" + objectType + "&parentId=" + enc(STUDIO)));
        // The fw.GoUrl answer must refresh to a temp. template; its query is requested with &amp;
        // turned back into &.
        Matcher redirect = Pattern.compile("URL=webacc\\?([^\"]*templateName=temp\\.[^\"]*)\"").matcher(go);
        assertTrue(go, redirect.find());
        // The preview frameset's Content frame holds the built task's page, which is returned.
        Matcher frame = Pattern.compile("FRAME name=\"Content\" src=\"webacc\\?([^\"]*)\"").matcher(admin.request(redirect.group(1).replace("&amp;", "&")));
        assertTrue(frame.find());
        return admin.request(frame.group(1).replace("&amp;", "&"));
    }

    /** The page of the plug-in that a preview window shows (its merge template). */
    private static String merge(String preview)
    {
        // The hidden merge field names the generated template, used as merge for display and as
        // jspFile for saves.
        Matcher merge = Pattern.compile("name=\"merge\" value=\"([^\"]*)\"").matcher(preview);
        assertTrue(preview, merge.find());
        return merge.group(1);
    }

    /** The script of fw/javascripts defines the functions. */
    private static void assertScriptDefines(WebAppLoginTest.Session admin, String script, String... functions) throws Exception
    {
        // The script's URL is derived from the servlet URL by replacing servlet/webacc with the
        // portal's module path.
        String js = admin.request(WebAppLoginTest.sm_url.replace("servlet/webacc", "portal/modules/fw/javascripts/" + script), null);
        for (String f : functions)
            assertTrue(f, js.contains("function " + f + "("));
    }

    /** The hidden field of an attribute with one value, as the control's exit function writes it. */
    private static String value(String safeName, String value) throws Exception
    {
        // value("Title", "Architect") gives &eDir%24target%24Title= followed by the encoded
        // <Title><value>Architect</value></Title>.
        return "&" + enc("eDir$target$" + safeName) + "=" + enc("<" + safeName + "><value>" + value + "</value></" + safeName + ">");
    }

    private static DirContext directory() throws Exception
    {
        // Unlike ldap() in FieldControlPagesTest, no attributes are declared binary here, and the
        // context is handed to the caller.
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + WebAppLoginTest.sm_tree);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }
}
