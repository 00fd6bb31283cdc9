/*
 * Drives the running web application over HTTP to build edit tasks in the plug-in studio with the
 * controls of non-string syntaxes, save values through them, read the result back from the LDAP
 * directory and check that each page shows it again. Each test logs in (directly or through
 * preview), requests the studio's fields step, picks a control's XML for each field and posts a
 * preview that builds a template. It then opens (show) and saves (write or multipart) that
 * template through fw.PreviewCreateTask. All requests share m_cookie, so the calls of a test must
 * run in order on one instance; login and preview each start a new session.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.emframe.dev.eMFrameUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The field controls of fw.xml's other syntaxes as the plug-in studio offers them and as the edit task it builds
 * (its preview) shows and writes them, in the container and directory of WebAppLoginTest, logged in as admin.example
 * on EXAMPLE_TREE: the ACL editor, the path and time grid of a user, the JPEG photo's upload, the network address
 * and hexadecimal list of a file server (NCP Server with its auxiliary classes); and Delete Object on a running
 * server (fw.VetoServerDelete).
 */
public class FieldControlPagesTest
{
    /**
     * The studio's task id contains spaces, so every use passes it through enc before it goes into
     * a form.
     */
    private static final String STUDIO = "fw.Create iManager Task";
    /**
     * Auxiliary classes sent with NCP Server: to the fields step as one aux parameter each behind
     * addaux=on, and packed into auxPack at preview, so that their attributes such as WANMAN_Cost
     * are offered and written.
     */
    private static final String[] SERVER_AUX = { "ncpServerSettings", "wanmanPolicies" };
    /**
     * Session cookie, kept as JSESSIONID=value only and sent with every request of the current
     * test; login clears it and send replaces it whenever the server opens a new session.
     */
    private String m_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // The tests read and write entries under o=example (jdoe, asmith, APPL1, APPL1_DATA),
        // which must exist in the directory this start provides.
        WebAppLoginTest.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        WebAppLoginTest.stop();
    }

    /** The studio's fields step offers each attribute the controls registered for its syntax (or for it). */
    @Test
    public void studioOffersTheControlsOfEachSyntax() throws Exception
    {
        // controls does not log in itself, so the session must be opened here first.
        login();
        Map<String, String> user = controls("User", new String[0]);
        // startsWith checks only the default control and the ones right after it, so more controls
        // may follow; the failure message is the whole offered list.
        assertTrue(user.get("ACL"), user.get("ACL").startsWith("fw.AclUiHandler fw.KeplerAclUiHandler"));
        assertTrue(user.get("jpegPhoto"), user.get("jpegPhoto").startsWith("fw.JpegPhotoUiHandler fw.MVOctetStringUiHandler"));
        assertTrue(user.get("Home_Directory"), user.get("Home_Directory").startsWith("fw.PathUiHandler fw.PathUiHandlerAdvanced"));
        assertTrue(user.get("Login_Allowed_Time_Map"), user.get("Login_Allowed_Time_Map").startsWith("fw.TimeRestrictionsHandler"));
        Map<String, String> server = controls("NCP Server", SERVER_AUX);
        // Network_Address is offered exactly one control, so the whole list is compared.
        assertEquals("fw.NetworkAddrUiHandler", server.get("Network_Address"));
        assertTrue(server.get("WANMAN_Cost"), server.get("WANMAN_Cost").startsWith("fw.MVOctetStringUiHandler fw.OctetStringUiHandler"));
    }

    /** The ACL editor lists a user's ACL values; the entries its exit function writes are saved and listed again. */
    @Test
    public void builtTaskWritesAndShowsAnAcl() throws Exception
    {
        // preview logs in afresh, so this test runs in a session of its own.
        String merge = preview("User", new String[0], "jdoe.staff.example", "ACL", "fw.AclUiHandler");
        write(merge, "jdoe.staff.example", "ACL", "<ACL><value><privileges>3</privileges><protected-attr-name>[Entry Rights]"
              + "</protected-attr-name><subject>asmith.staff.example</subject></value></ACL>");
        // The posted ACL is stored in objectACL as privileges, entry, subject and protected
        // attribute joined by '#', with the subject kept in its dotted form.
        assertEquals("3#entry#asmith.staff.example#[Entry Rights]", ldap("cn=jdoe,ou=staff,o=example", "objectACL").get());
        // The ACL editor lists the value again as a packed option, P:privileges:protected
        // attribute:subjectP, with the attribute name URL-encoded.
        assertTrue(show(merge, "jdoe.staff.example").contains("<OPTION value=\"P:3:%5BEntry+Rights%5D:asmith.staff.exampleP\">"));
    }

    /** A user's home directory: the path control's volume and path are saved and shown again. */
    @Test
    public void builtTaskWritesAndShowsAPath() throws Exception
    {
        String merge = preview("User", new String[0], "asmith.staff.example", "Home_Directory", "fw.PathUiHandler");
        write(merge, "asmith.staff.example", "Home_Directory",
              "<Home_Directory><value><type>0</type><volume>APPL1_DATA.example</volume><path>home/asmith</path></value></Home_Directory>");
        // The volume's dotted name is stored as a DN (APPL1_DATA.example gives
        // cn=APPL1_DATA,o=example), placed between the type and the path.
        assertEquals("0#cn=APPL1_DATA,o=example#home/asmith", ldap("cn=asmith,ou=staff,o=example", "ndsHomeDirectory").get());
        String page = show(merge, "asmith.staff.example");
        // The volume and the path must come back as the values of the control's
        // _Home_DirectoryVolume and _Home_DirectoryPath fields.
        assertTrue(page, page.contains("name=\"_Home_DirectoryVolume\" value=\"APPL1_DATA.example\"")
                         && page.contains("name=\"_Home_DirectoryPath\" value=\"home/asmith\""));
    }

    /** The time grid's map (a character a half hour, 1 restricted) is saved as the 42 bytes and drawn again. */
    @Test
    public void builtTaskWritesAndShowsALoginTimeMap() throws Exception
    {
        // One character per half hour gives 48 a day and 336 for 7 days; the second block of 48 is
        // all 1, the other 288 characters 0.
        String map = repeat('0', 48) + repeat('1', 48) + repeat('0', 240);   // Monday restricted
        String merge = preview("User", new String[0], "jdoe.staff.example", "Login_Allowed_Time_Map", "fw.TimeRestrictionsHandler");
        write(merge, "jdoe.staff.example", "Login_Allowed_Time_Map", "<Login_Allowed_Time_Map><value>" + map + "</value></Login_Allowed_Time_Map>");
        // loginAllowedTimeMap is listed as binary in ldap's environment, so it comes back as
        // byte[], with the 336 characters packed as 336 bits in 42 bytes.
        byte[] bytes = (byte[]) ldap("cn=jdoe,ou=staff,o=example", "loginAllowedTimeMap").get();
        assertEquals(42, bytes.length);
        // The first 48 characters are 0 and the first byte has all eight bits set (-1 as a signed
        // byte), so an allowed 0 becomes a set bit; byte 6 holds bits 48 to 55, the start of the 1
        // block, and is 0.
        assertEquals(-1, bytes[0]);   // Sunday allowed: bits set
        assertEquals(0, bytes[6]);
        // The page redraws the grid by passing the same 336-character string to
        // initTimeRestrictions.
        assertTrue(show(merge, "jdoe.staff.example").contains("initTimeRestrictions(\"" + map + "\")"));
    }

    /** The JPEG photo's file box, posted as the built form posts it (multipart), stores the file (fw.JpegPhotoHandler). */
    @Test
    public void builtTaskUploadsAJpegPhoto() throws Exception
    {
        // These bytes are posted as the file part and then compared with what the directory
        // stores.
        byte[] photo = { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9 };
        String merge = preview("User", new String[0], "asmith.staff.example", "jpegPhoto", "fw.JpegPhotoUiHandler");
        Map<String, String> form = new LinkedHashMap<String, String>();
        // The same fields that write posts, kept in this order by the LinkedHashMap, sent here as
        // multipart parts because a file cannot travel in a URL-encoded form.
        form.put("taskId", "fw.PreviewCreateTask");
        form.put("eDirCommand", "Write");
        form.put("merge", "dev.GenConf");
        form.put("error", "dev.GenErr");
        form.put("jspFile", merge);
        form.put("eDir$target", "asmith.staff.example");
        // fileParam names the multipart part that carries the file, so it must equal the fileField
        // passed to multipart below.
        form.put("eDir$target$jpegPhoto", "<jpegPhoto><value fileParam=\"jpegPhotomyfile\"></value></jpegPhoto>");
        String saved = multipart(form, "jpegPhotomyfile", "asmith.jpg", photo);
        assertTrue(saved, saved.contains("Your changes have been saved."));
        // jpegPhoto is one of the JNDI LDAP provider's default binary attributes, so it comes back
        // as byte[] and must equal the upload byte for byte.
        assertArrayEquals(photo, (byte[]) ldap("cn=asmith,ou=staff,o=example", "jpegPhoto").get());
        // The page shown after the upload links to the fw.EdasJpegDownload task for the stored
        // photo.
        assertTrue(show(merge, "asmith.staff.example").contains("taskId=fw.EdasJpegDownload"));
    }

    /** A file box (fw.FileUploadHandler) saved with no file keeps the target's own value: none for a user without one. */
    @Test
    public void builtTaskSavedWithoutAFileKeepsTheTargetsOwnValue() throws Exception
    {
        byte[] photo = { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9 };
        // Built with the generic file box fw.FileUploadUIHandler instead of the JPEG control.
        String merge = preview("User", new String[0], "asmith.staff.example", "jpegPhoto", "fw.FileUploadUIHandler");
        // When this value goes through write, no part named myfile is sent at all, because write
        // posts a URL-encoded form.
        String noFile = "<jpegPhoto><value fileParam=\"myfile\"></value></jpegPhoto>";
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("taskId", "fw.PreviewCreateTask");
        form.put("eDirCommand", "Write");
        form.put("merge", "dev.GenConf");
        form.put("error", "dev.GenErr");
        form.put("jspFile", merge);
        form.put("eDir$target", "asmith.staff.example");
        form.put("eDir$target$jpegPhoto", noFile);
        // The first save, with a file, gives asmith a photo.
        String saved = multipart(form, "myfile", "asmith.jpg", photo);
        assertTrue(saved, saved.contains("Your changes have been saved."));
        // A plain save without a file must still report success for asmith.
        write(merge, "asmith.staff.example", "jpegPhoto", noFile);
        // jdoe's page is shown between asmith's saves and jdoe's save, so the check covers a save
        // that follows another target's page in the same session.
        show(merge, "jdoe.staff.example");
        write(merge, "jdoe.staff.example", "jpegPhoto", noFile);
        // If ldap finds no value it fails with "... has no jpegPhoto", which the catch accepts; if
        // it finds one, fail throws a message without that ending and the catch's assertion fails.
        try
        {
            fail("jdoe got asmith's value: " + ldap("cn=jdoe,ou=staff,o=example", "jpegPhoto"));
        }
        catch (AssertionError e)
        {
            assertTrue(e.getMessage(), e.getMessage().endsWith(" has no jpegPhoto"));
        }
    }

    /** A file server's network addresses (the address editor's form) and hexadecimal list are saved and listed again. */
    @Test
    public void builtTaskWritesANetAddressAndAnOctetList() throws Exception
    {
        // The varargs come in pairs of safe name and control id, here two fields in one task.
        String merge = preview("NCP Server", SERVER_AUX, "APPL1.example", "Network_Address", "fw.NetworkAddrUiHandler",
                               "WANMAN_Cost", "fw.MVOctetStringUiHandler");
        write(merge, "APPL1.example", "Network_Address", "<Network_Address><value>TCP: 127.0.0.1:524</value>"
              + "<value>TCP: 192.0.2.7:8008</value></Network_Address>", "WANMAN_Cost", "<WANMAN_Cost><value>0A0B0C</value></WANMAN_Cost>");
        Attribute addresses = ldap("cn=APPL1,o=example", "networkAddress");
        // Both values must be stored; the assertion expects the first address stored as its host
        // alone and the second with its port.
        assertTrue(String.valueOf(addresses), addresses.size() == 2 && addresses.contains("127.0.0.1") && addresses.contains("192.0.2.7:8008"));
        // wanmanCost is read as binary, so the hex text 0A0B0C comes back as the bytes 10, 11 and
        // 12.
        assertArrayEquals(new byte[] { 10, 11, 12 }, (byte[]) ldap("cn=APPL1,o=example", "wanmanCost").get());
        String page = show(merge, "APPL1.example");
        // Both lists show each value as an option: the address in its typed form, the octet string
        // in hex.
        assertTrue(page, page.contains("<OPTION value=\"TCP: 192.0.2.7:8008\">") && page.contains("<OPTION value=\"0A0B0C\">"));
    }

    /** Each type of address that the address editor makes, and a URL (as tree.ldif gives APPL1), is saved and listed again. */
    @Test
    public void builtTaskKeepsEveryTypeOfNetAddress() throws Exception
    {
        String[] addresses = { "URL: http://127.0.0.1:8008/nds", "IP: 192.0.2.9", "IPX: 0000000A:00000000000B:0451", "SDLC: 0001:000002:0000000003",
                               "Ethernet/Tokenring: 00A1:0000B2:00000000C3", "OSI: 0102AB", "Appletalk: 0310200306000000000ABC",
                               "UDP: 192.0.2.8:8009", "TCP: 127.0.0.1:524" };
        String merge = preview("NCP Server", SERVER_AUX, "APPL1.example", "Network_Address", "fw.NetworkAddrUiHandler");
        // String.join puts each address in a value element of its own.
        write(merge, "APPL1.example", "Network_Address", "<Network_Address><value>" + String.join("</value><value>", addresses) + "</value></Network_Address>");
        Attribute stored = ldap("cn=APPL1,o=example", "networkAddress");
        // The count must match the nine posted values, and the URL value is stored without its
        // "URL: " prefix.
        assertTrue(String.valueOf(stored), stored.size() == addresses.length && stored.contains("http://127.0.0.1:8008/nds")
                                             && stored.contains("127.0.0.1"));
        String page = show(merge, "APPL1.example");
        // Every address must be listed again exactly as posted, type prefix included.
        for (String a : addresses)
            assertTrue(a + ": " + page, page.contains("<OPTION value=\"" + a + "\">"));
    }

    /** Delete Object on the tree's file server, which answers as up, is refused with the deletor's message. */
    @Test
    public void deleteOfARunningServerIsRefused() throws Exception
    {
        login();
        // The object type wildcard opens the delete form, which must show before the delete is
        // started.
        assertTrue(request("taskId=fw.DeleteObject&objectTypeName=*").contains("name=\"DeleteObjectForm\""));
        // Starting the delete returns a progress page, not the result; the outcome has to be
        // fetched by polling.
        String go = request("taskId=fw.DeleteObject&merge=dev.GenConf&error=dev.MooGenErr&nextState=doDeleteObject&DeleteObjectName=APPL1.example");
        assertTrue(go, go.contains("fw.GenericProgress"));
        String message = "";
        // Polls at most 50 times, 100 ms apart (about five seconds), until the refusal message has
        // been read.
        for (int i = 0; i < 50 && !message.contains("The server is running."); i++)
        {
            Thread.sleep(100);
            // The progress page announces a failed step by a script redirect to a webacc URL with
            // nextState=error, whose query is requested to read the message.
            Matcher next = Pattern.compile("location.replace\\(\"webacc\\?([^\"]*nextState=error[^\"]*)\"")
                                  .matcher(request("taskId=fw.DeleteObject&merge=fw.GenericProgress&nextState=refresh&progressCount=1"));
            if (next.find())
                message = request(next.group(1));
        }
        // The deletor's prefix and the server's answer are joined with no space between them.
        assertTrue(message, message.contains("Cannot delete the server:The server is running."));
        // The entry must still exist after the refused delete.
        assertEquals("APPL1", ldap("cn=APPL1,o=example", "cn").get());
    }

    private void login() throws Exception
    {
        // Dropping the cookie makes the next request open a new session.
        m_cookie = null;
        // A GET with no body loads the entry page, which sets the JSESSIONID that the login post
        // then carries.
        request(null);
        request("username=admin.example&password=secret&tree=EXAMPLE_TREE");
    }

    /** The studio's fields step for a class: each field's control ids, the first (the default) first. */
    private Map<String, String> controls(String objectType, String[] aux) throws Exception
    {
        // Every field row has a safeName_N field; N links it to the control_N select that lists
        // the controls offered for it.
        String main = fields(objectType, aux);
        Map<String, String> controls = new LinkedHashMap<String, String>();
        Matcher m = Pattern.compile("name=\"safeName_(\\d+)\" value=\"([^\"]*)\"").matcher(main);
        while (m.find())
        {
            // Without DOTALL '.' stops at a line break, so a select's options must be on one line
            // to match; a field without a select maps to an empty string.
            Matcher select = Pattern.compile("name=\"control_" + m.group(1) + "\">(.*?)</SELECT>").matcher(main);
            String ids = "";
            for (Matcher o = Pattern.compile("<OPTION value=\"([^\"]*)\"").matcher(select.find() ? select.group(1) : ""); o.find(); )
                ids += (ids.isEmpty() ? "" : " ") + o.group(1);
            // The LinkedHashMap keeps fields in page order; a repeated safe name would replace the
            // earlier entry.
            controls.put(m.group(2), ids);
        }
        return controls;
    }

    private String fields(String objectType, String[] aux) throws Exception
    {
        // merge=fw.Studio_main returns the fields step's page, and pluginType=task asks for an
        // edit task.
        String form = "taskId=" + enc(STUDIO) + "&nextState=GetAttributes&merge=fw.Studio_main&error=dev.GenErr&objectTypeName="
                      + enc(objectType) + "&client=default&pluginType=task";
        // The aux values are posted only together with addaux=on.
        if (aux.length > 0)
            form += "&addaux=on";
        for (String a : aux)
            form += "&aux=" + enc(a);
        return request(form);
    }

    /**
     * Builds an edit task for the class with the fields (safe name, control id pairs) in a session of its own, as the
     * studio's Preview posts it, and opens it on the target; the template's name (the task's merge).
     */
    private String preview(String objectType, String[] aux, String target, String... fieldsAndControls) throws Exception
    {
        login();
        String main = fields(objectType, aux);
        // A pack starts with P, adds each item after ':' and gets its closing P when posted: a
        // single field Title gives P:TitleP.
        String names = "P", ids = "P", xmls = "P";
        for (int i = 0; i < fieldsAndControls.length; i += 2)
        {
            // The safe name is put into the regex as it stands, so it finds the N of that field's
            // row.
            Matcher slot = Pattern.compile("name=\"safeName_(\\d+)\" value=\"" + fieldsAndControls[i] + "\"").matcher(main);
            assertTrue(fieldsAndControls[i], slot.find());
            // xmls_N holds the packed XML of every control offered for the field, in the order of
            // its select.
            Matcher x = Pattern.compile("name=\"xmls_" + slot.group(1) + "\" value=\"([^\"]*)\"").matcher(main);
            Matcher c = Pattern.compile("name=\"control_" + slot.group(1) + "\">(.*?)</SELECT>").matcher(main);
            assertTrue(x.find() && c.find());
            // index counts the options before the requested control, which is the position of that
            // control's XML in the unpacked list.
            int index = 0;
            for (Matcher o = Pattern.compile("<OPTION value=\"([^\"]*)\"").matcher(c.group(1)); o.find() && !o.group(1).equals(fieldsAndControls[i + 1]); )
                index++;
            // The hidden value is HTML-unescaped before unpacking, with &amp; replaced last so
            // that an escaped &amp;lt; becomes &lt; and not <.
            String xml = eMFrameUtils.unpack(x.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"), null)[index];
            // Each item is URL-encoded before joining, so a ':' inside a value cannot split it;
            // the whole pack is encoded once more when posted.
            names += ":" + enc(fieldsAndControls[i]);
            ids += ":" + enc(fieldsAndControls[i + 1]);
            xmls += ":" + enc(xml);
        }
        String packedAux = "P";
        for (String a : aux)
            packedAux += ":" + enc(a);
        // doPreview builds the task from the packed fields and answers through fw.GoUrl with a
        // refresh to nextUrl that carries the template's name.
        String go = request("taskId=" + enc(STUDIO) + "&nextState=doPreview&merge=fw.GoUrl&error=dev.GenErr&pluginType=task&objectTypeName="
                            + enc(objectType) + "&client=default&labelAboveControl=true&attributeNames=" + enc(names + "P")
                            + "&attributeHandlerIds=" + enc(ids + "P") + "&attributeHandlerXmls=" + enc(xmls + "P") + "&auxPack=" + enc(packedAux + "P")
                            + "&pluginName=EditFields&displayName=Edit+Fields&rbsCollection=" + enc("Role Based Service 2.example")
                            + "&nextUrl=" + enc("webacc?mode=task&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName="
                                                + enc(objectType) + "&safeObjectTypeName=" + enc(objectType) + "&parentId=" + enc(STUDIO)));
        // The refresh must name a temp. template; its query is requested with &amp; turned back
        // into &.
        Matcher redirect = Pattern.compile("URL=webacc\\?([^\"]*templateName=temp\\.[^\"]*)\"").matcher(go);
        assertTrue(go, redirect.find());
        // The preview frameset's Content frame holds the built task.
        Matcher frame = Pattern.compile("FRAME name=\"Content\" src=\"webacc\\?([^\"]*)\"").matcher(request(redirect.group(1).replace("&amp;", "&")));
        assertTrue(frame.find());
        // The task page's hidden merge field names the generated template, used as merge by show
        // and as jspFile by write.
        Matcher merge = Pattern.compile("name=\"merge\" value=\"([^\"]*)\"").matcher(request(frame.group(1).replace("&amp;", "&")));
        assertTrue(merge.find());
        // The built task is opened on the target before returning, so every caller starts from
        // that target's page.
        show(merge.group(1), target);
        return merge.group(1);
    }

    private String show(String merge, String target) throws Exception
    {
        // An empty nextState opens the task's page, and targetNames picks the entry it shows.
        return request("taskId=fw.PreviewCreateTask&error=dev.GenErr&nextState=&targetNames=" + enc(target) + "&merge=" + merge);
    }

    /** Posts the fields' values (safe name, XML pairs) as the built task's OK does. */
    private void write(String merge, String target, String... fieldsAndXml) throws Exception
    {
        // jspFile names the built template whose fields are written; dev.GenConf's page carries
        // the success text checked below.
        String form = "taskId=fw.PreviewCreateTask&eDirCommand=Write&merge=dev.GenConf&error=dev.GenErr&jspFile=" + merge
                      + "&eDir$target=" + enc(target);
        for (int i = 0; i < fieldsAndXml.length; i += 2)
            form += "&" + enc("eDir$target$" + fieldsAndXml[i]) + "=" + enc(fieldsAndXml[i + 1]);
        String saved = request(form);
        assertTrue(saved, saved.contains("Your changes have been saved."));
    }

    private static Attribute ldap(String dn, String attribute) throws Exception
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        // Reads the entry straight from the directory as the admin entry, not through the web
        // application.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + WebAppLoginTest.sm_tree);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        // These two attributes are named binary so that JNDI returns them as byte[], which the
        // tests cast.
        env.put("java.naming.ldap.attributes.binary", "loginAllowedTimeMap wanmanCost");
        DirContext dir = new InitialDirContext(env);
        try
        {
            // Only the one attribute is requested; if the entry has none the lookup gives null and
            // the assertion fails with "<dn> has no <attribute>".
            Attribute a = dir.getAttributes(dn, new String[] { attribute }).get(attribute);
            assertTrue(dn + " has no " + attribute, a != null);
            return a;
        }
        finally
        {
            // Closed in finally, so a failed assertion still releases the connection.
            dir.close();
        }
    }

    private static String repeat(char c, int n)
    {
        // A new char array is all '\0', so replacing that character gives n copies of c:
        // repeat('1', 3) gives "111".
        return new String(new char[n]).replace('\0', c);
    }

    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    private String request(String form) throws Exception
    {
        // A null form sends no body, so the request is a GET; any other form is posted URL-encoded
        // as UTF-8.
        return send(form == null ? null : form.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded", "");
    }

    /** The form with a file, posted as the built task's multipart form posts it (webacc?Autoparse=true). */
    private String multipart(Map<String, String> form, String fileField, String fileName, byte[] file) throws Exception
    {
        // System.nanoTime makes the boundary unlikely to appear inside a field value or the file.
        String boundary = "FieldControlPagesTest" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> f : form.entrySet())
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"\r\n\r\n" + f.getValue() + "\r\n")
                       .getBytes(StandardCharsets.UTF_8));
        // The file part follows all fields and is declared image/jpeg whatever its bytes are.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        // The trailing -- after the last boundary ends the multipart body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // Multipart posts go to the servlet URL with Autoparse=true appended as its query.
        return send(body.toByteArray(), "multipart/form-data; boundary=" + boundary, "?Autoparse=true");
    }

    private String send(byte[] body, String type, String query) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(WebAppLoginTest.sm_url + query).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (FieldControlPagesTest)");
        if (m_cookie != null)
            c.setRequestProperty("Cookie", m_cookie);
        if (body != null)
        {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream())
            {
                out.write(body);
            }
        }
        // Any status but 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Only a JSESSIONID cookie is kept, cut at its first ';': "JSESSIONID=ab12; Path=/" gives
        // "JSESSIONID=ab12". Any other cookie leaves the current one in place.
        if (set != null && set.startsWith("JSESSIONID"))
            m_cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        // The body is decoded as UTF-8 whatever charset the response declares.
        return page.toString("UTF-8");
    }
}
