/*
 * Generates a JSP page template for one client device. It first builds an initialized UI handler
 * for each schema attribute, then streams a skeleton file to an output file, replacing each marker
 * line with code the handlers emit. getDefaultHandlers turns attribute definitions and registry
 * documents into handlers. createTemplate chooses the output file under the webapp's modules
 * folder and runs printTemplate, then copies the result into the webapp's temp folder and lists it
 * as downloadable in the session. Because skipTo reads the skeleton forward only, the markers
 * SHARED_HEADER_CODE, ONINIT, ONEXIT, SHARED_FORM_CODE and CONTROLS must appear in the skeleton in
 * that order.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.UiHandlerContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.debug.Debug;
import com.novell.nps.i18n.ResourceFileManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

import org.jdom.Document;

public class TemplateBuilder {

    /**
     * Returns null only when attrDefs is null. Otherwise the array may be shorter than attrDefs,
     * because skipped or failed attributes are dropped, so its indexes do not line up with
     * attrDefs.
     */
    public static UiHandler[] getDefaultHandlers(PluginContext context, AttributeDefinition[] attrDefs,
            String client, String className, String[] superClasses, boolean calledForAux,
            boolean makeNamingAttrSingleValued) throws IOException {
        // calledForAux - if true then dont generate a handler for object class

        if (attrDefs == null)
            return null;

        ArrayList handlerList = new ArrayList();
        for (int i = 0; i < attrDefs.length; i++) {

            // For an auxiliary class the object class attribute is handled elsewhere, so no
            // handler is made for it here.
            if (attrDefs[i].getName().equals("Object Class") && calledForAux) {
                continue;
            }

            boolean isMulti = !attrDefs[i].isSingleValued();

            // Hook-up the "isNamingAttribute" support
            boolean isNamingAttribute = false;
            // The schema lookup runs again for every attribute. Any failure, including a missing
            // class definition, is logged and leaves the attribute treated as not naming.
            try {

                ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
                NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
                ClassDefinition classDefinition = ns.getSchemaDefinition(treeOE).getClassDefinition(className);
                isNamingAttribute = classDefinition.isNamedBy(attrDefs[i].getName());
            }
            catch (Throwable e) {
                Debug.log("iManager", e);
            }

            // Forcing a naming attribute to single-valued changes the isMulti flag passed to the
            // registry below, so a different handler document can be chosen.
            if (isNamingAttribute && makeNamingAttrSingleValued) {
                isMulti = false;
            }

            // -- Look for a matching uihandler doc
            String syntaxName = attrDefs[i].getSyntax().getName();
            // The registry chooses the handler document from the syntax, attribute name, class,
            // superclasses, multi-valued and read-only flags, and the client.
            Document doc = GlobalRegistry.getDefaultUiHandlerDoc(syntaxName, attrDefs[i].getName(), className,
                    superClasses, isMulti, attrDefs[i].isReadOnly(), client);

            // The assertion only reports the problem; the null check below still decides whether
            // this attribute gets a handler.
            D.assrt(doc != null, "PluginBuilder: no uihandler doc for id; syntax=" + syntaxName);
            if (doc != null) {
                try {
                    // -- create an instance of the UiHandler
                    String classname = eMFrameUtils.getClassName(doc);
                    // The handler class named in the document is loaded by reflection and needs a
                    // public no-argument constructor. Any exception here is logged and only this
                    // attribute is skipped.
                    Class handlerClass = Class.forName(classname);
                    UiHandler uihandler = (UiHandler) handlerClass.newInstance();

                    // -- init the UiHandler
                    UiHandlerContext uiHandlerContext = new UiHandlerContext(attrDefs[i], client, doc.getRootElement()
                            .getChildTextTrim("id"), false, false, false);
                    // Init runs before the handler is added, so the returned array holds only
                    // initialized handlers.
                    uihandler.init(uiHandlerContext);

                    handlerList.add(uihandler);
                }
                catch (Exception e) {
                    Debug.log("TemplateBuilder", 2, e);
                }
            }
        }

        return (UiHandler[]) handlerList.toArray(new UiHandler[handlerList.size()]);
    }

    private static String version = "202";

    public static String getVersionString() {
        return version;
    }

    private static String findSkeletonFile(String preferedClient, String skeletonFilename) {

        // the preferred client is ignored; the default skeleton is always used
        return "fw/skins/default/devices/default/" + skeletonFilename;
    }

    /**
     * Returns the template file name with its last four characters removed, for example "user.jsp"
     * becomes "user". With a null filename the name comes from createTempFile as "temptemplate"
     * plus generated characters.
     */
    public static String createTemplate(PluginContext context, UiHandler[] handlers, String client,
            boolean labelAboveControl, String skeletonFileName,
            String[] auxClassExtensions,
            boolean allAttributesMandatory, String moduleName, String filename) throws IOException {

        // -- find the dir to create a file in
        String modulesHome = context.getWebappHome().getAbsolutePath() + "/portal/modules/";
        // The client and module name go straight into the path, which is why the result is checked
        // against the modules folder before anything is created.
        String tempDirName = modulesHome + moduleName + "/skins/default/devices/" + client;
        String fullSkeletonFilename = modulesHome + findSkeletonFile(client, skeletonFileName);

        File templateDirectory = new File(tempDirName);
        // This rejects a client or moduleName containing ".." segments that would resolve to a
        // location outside portal/modules.
        if (!isInsideDirectory(new File(modulesHome), templateDirectory)) {
            throw new IOException("template directory outside of modules folder: " + tempDirName);
        }
        if (!templateDirectory.exists()) {
            templateDirectory.mkdirs();
        }

        File templateFile = null;
        if (filename != null) {

            templateFile = new File(templateDirectory, filename);
            // The caller's filename is checked separately, so a name with ".." or an absolute path
            // cannot leave the template directory.
            if (!isInsideDirectory(templateDirectory, templateFile)) {
                throw new IOException("template file outside of template directory: " + filename);
            }

        }
        else {

            // A generated temp file is removed when the JVM exits; the copy made for download is
            // also set to delete on exit.
            templateFile = File.createTempFile("temptemplate", ".jsp", templateDirectory);
            templateFile.deleteOnExit();

        }

        FileOutputStream fos = new FileOutputStream(templateFile);
        PrintWriter pw = new PrintWriter(fos);
        BufferedReader skeleton = new BufferedReader(new FileReader(fullSkeletonFilename));

        // -- print the template, filling it in with stuff from handlers
        printTemplate(pw, skeleton, handlers, labelAboveControl, client, auxClassExtensions, allAttributesMandatory, context);
		
		// refresh the "temp" resource file map
		ResourceFileManager.getResourceFileMap("temp").refresh();

        // The writer must be closed before prepareForDownload copies the file; otherwise buffered
        // template text could be left out of the copy.
        pw.close();
        skeleton.close();

        prepareForDownload(templateFile, context);

        // return the name of the template file without its extension
        String templateName = templateFile.getName();
        templateName = templateName.substring(0, templateName.length() - 4); // eat off the ".jsp"
        return templateName;
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The trailing
     * separator stops a sibling from matching: "/w/modules/" does not prefix "/w/modules2/x". The
     * directory itself does not count as inside, since "/w/modules" lacks the separator.
     */
    private static boolean isInsideDirectory(File directory, File target) throws IOException {
        String directoryPath = directory.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!directoryPath.endsWith(File.separator)) {
            directoryPath = directoryPath + File.separator;
        }
        return targetPath.startsWith(directoryPath);
    }

    /**
     * The session cache must already hold a Vector under "dev.DownloadableFiles". The entry added
     * is the path relative to the webapp root, "temp/" plus the file name.
     */
    static void prepareForDownload(File templateFile, PluginContext context) throws IOException {

        File tempPathFile = new File(context.getWebappHome().getAbsolutePath() + "/temp/");
        // mkdir creates only the last level, so the webapp home must already exist.
        if (!tempPathFile.exists())
            tempPathFile.mkdir();

        File copyOfFile = new File(tempPathFile, templateFile.getName());
        copyFile(templateFile, copyOfFile);

        copyOfFile.deleteOnExit();

        Vector downloadableFiles = (Vector) context.getSessionCache().get("dev.DownloadableFiles");
        downloadableFiles.add("temp/" + templateFile.getName());

    } // end prepareForDownload

    /**
     * Output and skeleton are consumed in one forward pass: each section's code is written right
     * after skipTo copies the skeleton text up to that section's marker.
     */
    private static void printTemplate(PrintWriter pw, BufferedReader skeleton, UiHandler[] handlers,
            boolean labelAboveControl, String client, String[] auxClassExtensions, boolean allAttributesMandatory,
            PluginContext context) {

        String indent = null; // indent of the most recently found tag

        // find all the shared code sections
        ArrayList headerList = new ArrayList();
        // The eMFrame scripts include always comes first. addUnique means a header shared by
        // several handlers is printed only once.
        headerList.add("inc:dev/eMFrameScripts_inc.jsp"); // 'extra' eMFrame
        // functions
        for (int i = 0; i < handlers.length; i++) {
            eMFrameUtils.addUnique(headerList, handlers[i].getSharedHeaderCode());
        }

        // SHARED_HEADER_CODE
        indent = skipTo(pw, skeleton, "SHARED_HEADER_CODE");
        printSharedCode(pw, headerList, indent, client);

        // ONINIT
        indent = skipTo(pw, skeleton, "ONINIT");
        for (int i = 0; i < handlers.length; i++) {
            handlers[i].printInitCode(pw, indent);
        }
        // Only the first handler prints focus code, so the first control on the page gets the
        // initial focus.
        if (handlers.length > 0) {
            handlers[0].printFocus(pw, indent);
        }
        // The returnFromOS call is added only when some handler asked for the OS scripts include.
        if (headerList.contains("inc:dev/OSScripts_inc.jsp")) {
            pw.println(indent + "returnFromOS();");
        }

        // ONEXIT
        indent = skipTo(pw, skeleton, "ONEXIT");
        for (int i = 0; i < handlers.length; i++) {
            handlers[i].printExitCode(pw, indent);
            // With allAttributesMandatory false, no handler prints a mandatory check.
            if (allAttributesMandatory) {
                handlers[i].printMandatoryCheckCode(pw, indent, allAttributesMandatory);
            }
        }

        // SHARED_FORM_CODE
        indent = skipTo(pw, skeleton, "SHARED_FORM_CODE");
        // Writes a single hidden field holding the comma-joined names, each passed through
        // getSafeName. For example, {"A","B"} gives value="A,B".
        if (auxClassExtensions != null && auxClassExtensions.length > 0) {
            pw.println("\n\n" + indent + "<!-- Automatic Aux Class Extension -->");
            pw.print(indent + "<INPUT type=hidden "
                    + "name=\"eDir$target$auxillaryClassExtension\" " + "value=\"");
            for (int i = 0; i < auxClassExtensions.length; i++) {
                pw.print(FwUtils.getSafeName(auxClassExtensions[i]));
                if (i + 1 < auxClassExtensions.length)
                    pw.print(",");
            }
            pw.println("\" >");
            pw.println();
        }

        // CONTROLS
        indent = skipTo(pw, skeleton, "CONTROLS");

        // Labels above controls use a 9-pixel spacer row; labels to the left use an 8-pixel one.
        if (labelAboveControl) {
            for (int i = 0; i < handlers.length; i++) {
                pw.println();
                pw.println(indent + "<%-- " + handlers[i].getAttributeName() + " --%>");
                handlers[i].printLabelAboveControl(pw, indent, context);
                pw.println(indent + "<TR><TD height=\"9\"></TD></TR>");
            }
        }
        else {
            for (int i = 0; i < handlers.length; i++) {
                pw.println();
                pw.println(indent + "<%-- " + handlers[i].getAttributeName() + " --%>");
                handlers[i].printLabelLeftOfControl(pw, indent, context);
                pw.println(indent + "<TR><TD height=\"8\"></TD></TR>");
            }
        }

        // Copies the rest of the skeleton after the CONTROLS marker unchanged.
        skipToEnd(pw, skeleton);
    }

    /**
     * Wraps the tag in braces and copies skeleton lines to the output until one contains it. The
     * marker line is not copied. Its text before the marker is returned as the indent, so "
     * {ONINIT}" returns four spaces. On an IOException it returns null.
     */
    private static String skipTo(PrintWriter pw, BufferedReader skeleton, String tag) {

        tag = "{" + tag + "}";

        String s = null;
        int index = 0;
        while (true) {

            boolean hasLine = true;
            try {
                s = skeleton.readLine();
                hasLine = (s != null);
            }
            catch (IOException e) {
                Debug.log("TemplateBuilder", 2, e);
                return null;
            }
            D.assrt(hasLine, "PluginBuilder: ERROR: didn't find tab " + tag);

            if ((index = s.indexOf(tag)) != -1) {
                return s.substring(0, index);
            }

            pw.println(s);
        }
    }

    /**
     * Copies the remaining skeleton lines until end of stream. A read error is logged and ends the
     * copy early.
     */
    private static void skipToEnd(PrintWriter pw, BufferedReader skeleton) {
        String s = null;

        while (true) {
            try {
                s = skeleton.readLine();
            }
            catch (IOException e) {
                Debug.log("TemplateBuilder", 2, e);
                return;
            }
            if (s == null)
                return;
            pw.println(s);
        }
    }

    /**
     * Each entry has the form "type:path". An "inc" path is included as is. For "js" and "css" the
     * text before the first slash is the module and the rest keeps its slash, so "js:mymod/a.js"
     * gives module "mymod" and filename "/a.js". Every type except "iman" needs a slash in the
     * path.
     */
    private static void printSharedCode(PrintWriter pw, ArrayList list, String indent, String client) {

        String entry = null;

        for (int index = 0; index < list.size(); index++) {
            entry = (String) list.get(index);
            if (entry == null)
                continue;

            // Only the first two split parts are read; null entries and entries without a colon
            // are logged and skipped.
            String[] parts = eMFrameUtils.split(entry, ":");
            if (parts == null || parts.length < 2) {
                Debug.log("TemplateBuilder", 2, "invalid format of shared code: " + entry);
                continue;
            }

            String codeType = parts[0];
            String fullFilename = parts[1];

            // An "iman" entry becomes a tag named after the path itself, with no module lookup.
            if (codeType.equalsIgnoreCase("iman")) {

                // include code using an iman tag
                pw.println(indent + "<iman:" + fullFilename + "/>");
            }
            else { // js/css/inc for a particular module

                int indexOfSlash = fullFilename.indexOf('/');
                String moduleName = fullFilename.substring(0, indexOfSlash);
                String filename = fullFilename.substring(indexOfSlash, fullFilename.length());

                if (codeType.equalsIgnoreCase("inc")) {
                    pw.println(indent + "<iman:include page=\"" + fullFilename + "\"/>");

                }
                else if (codeType.equalsIgnoreCase("js")) {
                    // A pocket client gets no script tag, only a failed assertion report; css
                    // entries for pocket are likewise only logged.
                    if (client.equalsIgnoreCase("pocket"))
                        Debug.assrt(false, "TaskBuilder", 2, "js files not supported on pocket");
                    else {
                        pw.println(indent + "<SCRIPT language=\"JavaScript\" "
                                .trim() + " src=\"<c:out value=\"${ContextPath}\"/>" + "/portal/modules/" + moduleName
                                + "/javascripts/" + filename + "\"></SCRIPT>");
                    }
                }
                else if (codeType.equalsIgnoreCase("css")) {
                    if (client.equalsIgnoreCase("pocket")) // pocketpc
                        Debug.log("TemplateBuilder", 2, "style sheets (css) not supported on pocketpc");
                    else { // default
                        pw.println(indent + "<LINK rel=\"stylesheet\" "
                                + "href=\"<c:out value=\"${ContextPath}\"/>" + "/portal/modules/" + moduleName
                                + "/css/" + filename + "\" >");
                    }
                }
                else {
                    Debug.log("TemplateBuilder", 2, "unsupported shared code type");
                }
            }
        }
    }

    /**
     * Creates the destination's parent directories if needed, then copies one character at a time
     * through FileReader and FileWriter. Closing the writer flushes its buffer.
     */
    public static void copyFile(File src, File dst) throws FileNotFoundException, IOException {

        File dstDirectory = dst.getParentFile();
        if (!dstDirectory.exists())
            dstDirectory.mkdirs();

        BufferedReader reader = new BufferedReader(new FileReader(src));
        BufferedWriter writer = new BufferedWriter(new FileWriter(dst));
        int ch = reader.read();

        while (ch > 0) {
            writer.write((char) ch);
            ch = reader.read();
        }

        reader.close();
        writer.close();
    }

} // end class TemplateBuilder
