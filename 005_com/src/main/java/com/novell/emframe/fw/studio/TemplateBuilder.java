package com.novell.emframe.fw.studio;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.UiHandlerContext;
import com.novell.emframe.dev.Version;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.jdom.Document;

/**
 * Generates the template/jsp file for a device modeling task.
 */
public class TemplateBuilder {
    private static String version = null;

    public static String getVersionString(MContext mcontext) {
        if (version == null) {
            Version ver = eMFrameUtils.getVersion(mcontext);
            // Builds the version by plain concatenation, so major 2 and minor 7 give "27". The
            // result is cached in a static field, so the first context's version is used for every
            // later call.
            version = "" + ver.getMajor() + ver.getMinor();
        }
        return version;
    }

    /**
     * Load default UiHandlers for the specified parameters.
     * 
     * @param mcontext
     *            The context of this Modeling-process (e.g. provides access to
     *            httprequest parameter).
     * @param attrs
     *            For which attributes should handlers be loaded? If null, no
     *            handlers are returned.
     * @param client
     *            The device (pc, pocket, wireless)
     * @param objectClass
     *            The eDir class which will be modified by the model
     * @param allClasses
     *            All eDir classes which will be modified (aux class)
     * @exception IOException
     *                if an error occurs creating the default uihandlers
     */
    public static UiHandler[] getDefaultHandlers(MContext mcontext, AttributeDefinition[] attrs, String client,
            String objectClass, String[] allClasses, boolean isDeviceDefined, boolean noMultiAttrs) throws IOException {
        // A null attrs array returns null, not an empty array. Callers must check for null before
        // using the result.
        if (attrs == null) {
            return null;
        } // if (attrs == null)
        // generate new code...
        AdminNamespace adminNS = null;
        ObjectEntry treeOE = null;
        try {
            treeOE = (ObjectEntry) mcontext.getAuthenticationBroker().getProtocolObject("AdminNamespace");
        }
        catch (AuthBrokerException ae) {
            D.log(ae);
        }
        adminNS = treeOE.getAdminNamespace();
        UiHandler newUI[] = null;
        ArrayList tabCtrlArray = new ArrayList();
        for (int i = 0; i < attrs.length; i++) {
            // The Object Class attribute gets no handler when the device is defined. Its name is
            // translated through the tree entry before the comparison.
            if (!((attrs[i].getName().equals(SchemaUtil.translateNDAPAttr(treeOE, "Object Class")) && isDeviceDefined))) {
                boolean isMulti = !attrs[i].isSingleValued();
                boolean isNamingAttr = false;
                try {
                    // Any failure in the schema lookup is logged, and isNamingAttr stays false.
                    // The attribute then keeps its multi-valued setting from the schema.
                    ClassDefinition classDef = adminNS.getSchemaDefinition(treeOE)
                            .getClassDefinition(objectClass);
                    isNamingAttr = classDef.isNamedBy(attrs[i].getName());
                }
                catch (Throwable t) {
                    D.log(t);
                }
                // When noMultiAttrs is set, a naming attribute is always treated as single-valued,
                // even if the schema allows several values.
                if (isNamingAttr && noMultiAttrs) {
                    isMulti = false;
                }
                String syntax = attrs[i].getSyntax().getName();
                Document uiDoc = GlobalRegistry.getDefaultUiHandlerDoc(syntax, attrs[i].getName(), objectClass,
                        allClasses, isMulti, attrs[i].isReadOnly(), client);
                // The assertion only reports a missing handler document. The null check below
                // still skips that attribute, so processing goes on.
                D.assrt(uiDoc != null, "PluginBuilder: no uihandler doc for id; syntax=" + syntax);
                if (uiDoc != null) {
                    try {
                        String cName = eMFrameUtils.getClassName(uiDoc);
                        Class c = Class.forName(cName);
                        UiHandler uiHandler = (UiHandler) c.newInstance();
                        // The handler id comes from the "id" child of the handler document's root
                        // element.
                        UiHandlerContext uiContext = new UiHandlerContext(attrs[i], client,
                                uiDoc.getRootElement().getChildTextTrim("id"), false, false, false);
                        uiHandler.init(uiContext);
                        tabCtrlArray.add(uiHandler);
                    }
                    catch (Exception e) {
                        // A handler that cannot be loaded, created or initialised is logged and
                        // left out. The result can therefore be shorter than attrs.
                        D.log(e);
                    }
                } // if (uiDoc != null)
            }
        }
        // Returns an empty array, not null, when attrs is non-null but no handler was created.
        newUI = (UiHandler[]) tabCtrlArray.toArray(new UiHandler[tabCtrlArray.size()]);

        return newUI;
    }

    /**
     * Writes a template file built from the given skeleton file, substituting
     * all occurances of some Tags. Returns the name of the template (e.g. xyz
     * from xyz.jsp file) for the generated file.
     * 
     * @param mcontext
     *            The context of this Modeling-process (e.g. provides access to
     *            httprequest parameter).
     * @param newUI
     *            All uiHandlers which should be inserted into the template.
     * @param client
     *            The device (pc, pocket, wireless)
     * @param labelAboveControl
     *            Is the attribute label located above or left of the control?
     * @param sourceFile
     *            The skeleton file to be used for building the template file.
     * @param allClasses
     *            All eDir classes that are part of this task
     * @param submitOnly
     *            true if the form calls onExit() when submitted
     * @exception IOException
     *                if an error occurs in creating the template
     */
    public static String createTemplate(MContext mcontext, UiHandler[] newUI, String client,
            boolean labelAboveControl, String sourceFile, String allClasses[], boolean atLeastOneAttrM,
            String moduleName, String fileName, boolean submitOnly) throws IOException {
        return createTemplate(mcontext, newUI, client, labelAboveControl, sourceFile, allClasses, atLeastOneAttrM,
                moduleName, fileName, submitOnly, null);
    }

    /**
     * Writes a template file built from the given skeleton file, substituting
     * all occurances of some Tags. Returns the name of the template (e.g. xyz
     * from xyz.jsp file) for the generated file.
     * 
     * @param mcontext
     *            The context of this Modeling-process (e.g. provides access to
     *            httprequest parameter).
     * @param newUI
     *            All uiHandlers which should be inserted into the template.
     * @param client
     *            The device (pc, pocket, wireless)
     * @param labelAboveControl
     *            Is the attribute label located above or left of the control?
     * @param sourceFile
     *            The skeleton file to be used for building the template file.
     * @param allClasses
     *            All eDir classes that are part of this task
     * @param submitOnly
     *            true if the form calls onExit() when submitted
     * @param defaultXML
     *            The default xml inserted into the template, if any. Can be
     *            null.
     * @exception IOException
     *                if an error occurs in creating the template
     */
    public static String createTemplate(MContext mcontext, UiHandler[] newUI, String client,
            boolean labelAboveControl, String sourceFile, String allClasses[], boolean atLeastOneAttrM,
            String moduleName, String fileName, boolean submitOnly, String defaultXML) throws IOException {
        String modulesDirBase = mcontext.getWebappHome().getAbsolutePath() + "/portal/modules/";
        String templateDir = modulesDirBase + moduleName + "/skins/default/devices/" + client;
        // The skeleton is always looked up under the fw module's default device directory,
        // whatever client is passed.
        sourceFile = modulesDirBase + findSkeletonFile(sourceFile);

        PrintWriter sourceWriter = null;
        File templateDirFile = new File(templateDir);
        // Creates the client's template directory, including parents, the first time a template is
        // written for it.
        if (!templateDirFile.exists()) {
            templateDirFile.mkdirs();
        } // if( ! exists )

        File tempSourceFile = null;
        File targetFile = null;
        if (fileName != null) {
            targetFile = new File(templateDirFile, fileName);
        } else {
            // Without a file name, a uniquely named temp .jsp is created in the template
            // directory. It is deleted when the JVM exits.
            tempSourceFile = File.createTempFile("temptemplate", ".jsp", templateDirFile);
            tempSourceFile.deleteOnExit();
            targetFile = tempSourceFile;
        }

        // The template is written as UTF-8. The skeleton is read with FileReader, which uses the
        // platform's default encoding.
        sourceWriter = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(
                new FileOutputStream(targetFile)), "utf-8"));
        BufferedReader br = new BufferedReader(new FileReader(sourceFile));

        printTemplate(sourceWriter, br, newUI, labelAboveControl, client, allClasses, atLeastOneAttrM, submitOnly, defaultXML,
                mcontext);

        // refresh the iman namespace, so that the new resource is used
        NPSCompatUtils.refreshResourceFileMap(moduleName);

        sourceWriter.close();
        br.close();

        String templateName = targetFile.getName();
        // Drops the last four characters, the ".jsp" extension, so "temptemplate123.jsp" becomes
        // "temptemplate123". A fileName without a four-character extension loses other characters
        // instead.
        templateName = templateName.substring(0, templateName.length() - 4);
        return templateName;
    }

    /**
     * Returns the path of the skeleton file, relative to the modules directory.
     */
    private static String findSkeletonFile(String skeletonFilename) {
        String device = "default";
        String fullFilename = "fw/skins/default/devices/" + device + "/" + skeletonFilename;
        return fullFilename;
    }

    private static void printTemplate(PrintWriter sw, BufferedReader br, UiHandler newUI[], boolean labelAboveControl,
            String client, String[] allClasses, boolean atLeastOneAttrM, boolean submitOnly, String defaultXML,
            MContext mcontext) {
        String indent = null;

        // print out the default xml file, if there is one.
        if (defaultXML != null) {
            // Each skipTo copies skeleton lines up to the next tag. The skeleton must therefore
            // hold the tags in this order: DEFAULT_XML (only when defaultXML is set),
            // SHARED_HEADER_CODE, ONINIT, ONEXIT, FORM_TAG, SHARED_FORM_CODE, CONTROLS. The tag
            // line itself is replaced by the generated output.
            indent = skipTo(sw, br, "DEFAULT_XML");
            sw.println(indent + defaultXML);
        }

        ArrayList sharedCodeList = new ArrayList();
        // always include iman:eMFrameScripts
        sharedCodeList.add("iman:eMFrameScripts");

        for (int i = 0; i < newUI.length; i++) {
            eMFrameUtils.addUnique(sharedCodeList, newUI[i].getSharedHeaderCode());
        }

        // print out any shared lib code and files
        indent = skipTo(sw, br, "SHARED_HEADER_CODE");
        printSharedCode(sw, sharedCodeList, indent, client);

        // print out all init code
        indent = skipTo(sw, br, "ONINIT");
        for (int i = 0; i < newUI.length; i++) {
            newUI[i].printInitCode(sw, indent);
            // Focus code is printed only for the first handler. With no handlers, no focus script
            // is written.
            if (i == 0) {
                // print out only once the script that sets focus to the first
                // element
                newUI[0].printFocus(sw, indent);
            }
        }
        // returnFromOS() is called only when some handler pulled in iman:osScripts. It runs after
        // all the handlers' init code.
        if (sharedCodeList.contains("iman:osScripts")) {
            sw.println(indent + "returnFromOS();");
        }

        indent = skipTo(sw, br, "ONEXIT");
        for (int i = 0; i < newUI.length; i++) {
            newUI[i].printExitCode(sw, indent);
            newUI[i].printMandatoryCheckCode(sw, indent, atLeastOneAttrM);
        }

        indent = skipTo(sw, br, "FORM_TAG");
        boolean asMultipartForm = false;
        for (int i = 0; i < newUI.length; i++) {
            // If any single handler needs multipart, the whole form is posted as
            // multipart/form-data to webacc?Autoparse=true.
            if (newUI[i].makeMultiPartFrom()) {
                asMultipartForm = true;
            }
        }
        String action = (asMultipartForm ? "webacc?Autoparse=true" : "webacc");
        String enctype = (asMultipartForm ? "enctype=\"multipart/form-data\"" : "");
        String fnName = (submitOnly ? "onSubmit=\"onExit();\"" : "");
        sw.println(indent + "<FORM name=\"form\" method=\"post\" action=\"" + action + "\"" + enctype + " " + fnName
                + ">");

        indent = skipTo(sw, br, "SHARED_FORM_CODE");
        // The hidden field is written only when allClasses has entries. For classes "A" and "B"
        // its value is the comma-separated list of their safe names, "A,B" after
        // FwUtils.getSafeName.
        if ((allClasses != null) && (allClasses.length > 0)) {
            sw.println("\n\n" + indent + "<!-- Automatic Aux Class Extension -->");
            sw.print(indent + "<INPUT type=hidden name=\"eDir$target$auxillaryClassExtension\" value=\"");
            for (int i = 0; i < allClasses.length; i++) {
                sw.print(FwUtils.getSafeName(allClasses[i]));
                if (i + 1 < allClasses.length) {
                    sw.print(",");
                }
            }
            sw.println("\" >");
            sw.println();
        }

        indent = skipTo(sw, br, "CONTROLS");
        // The two layouts differ only in label placement and spacer height: 9 pixels with the
        // label above, 8 with the label on the left.
        if (labelAboveControl) {
            for (int i = 0; i < newUI.length; i++) {
                sw.println();
                sw.println(indent + "<%-- " + newUI[i].getEncodedAttributeName() + " --%>");
                newUI[i].printLabelAboveControl(sw, indent, mcontext);
                newUI[i].printScript(sw, indent);
                sw.println(indent + "<TR><TD height=\"9\"></TD></TR>");
            }
        }
        else {
            for (int i = 0; i < newUI.length; i++) {
                sw.println();
                sw.println(indent + "<%-- " + newUI[i].getEncodedAttributeName() + " --%>");
                newUI[i].printLabelLeftOfControl(sw, indent, mcontext);
                newUI[i].printScript(sw, indent);
                sw.println(indent + "<TR><TD height=\"8\"></TD></TR>");
            } // for( i=0; i<newUI.length; i++ )
        } // else

        // Copies whatever follows the CONTROLS tag unchanged.
        skipToEnd(sw, br);
    }

    /**
     * Skips to a tag and returns the whitespace.
     * 
     * @param tab
     *            skips to this tag.
     */
    private static String skipTo(PrintWriter sw, BufferedReader br, String tab) {
        // Tags appear in braces in the skeleton, so "ONINIT" is matched as "{ONINIT}" anywhere
        // within a line.
        tab = "{" + tab + "}";
        String line = null;
        int pos = 0;
        while (true) {
            try {
                line = br.readLine();
            }
            catch (IOException e) {
                D.log(e);
                break;
            }
            D.assrt(line != null, "PluginBuilder: ERROR: didn't find tab " + tab);
            pos = line.indexOf(tab);
            if (pos != -1) {
                // Returns the text before the tag as the indent for generated lines. Anything
                // after the tag on that line is not copied.
                return line.substring(0, pos);
            }
            sw.println(line);
        }
        // Reached only when reading fails. The caller then gets a null indent.
        return null;
    }

    /**
     * Copies the rest of the template into the target template file.
     */
    private static void skipToEnd(PrintWriter sw, BufferedReader br) {
        // this is used to find out if we have anything more to copy
        String line = null;
        while (true) {
            try {
                line = br.readLine();
            }
            catch (IOException e) {
                D.log(e);
                break;
            }
            if (line == null) {
                break;
            }
            sw.println(line);
        }
    }

    /**
     * Prints the shared header code into the template file.
     * 
     * @param indent
     *            includes whitespaces etc. up to the just before the tags.
     */
    private static void printSharedCode(PrintWriter sw, ArrayList sharedCodeList, String indent, String client) {
        String codeType;
        String moduleName;
        String fileName;
        String fullFilename;
        String temp = null;

        // Now loop through all shared code elements
        for (int loop = 0; loop < sharedCodeList.size(); loop++) {
            temp = (String) sharedCodeList.get(loop);

            // make sure that something is there
            if (temp == null) {
                continue;
            }

            // Entries have the form "type:value". Entries without a colon are logged and skipped.
            String elems[] = eMFrameUtils.split(temp, ":");
            if ((elems == null) || (elems.length < 2)) {
                D.log("invalid format of shared code: " + temp);
                continue;
            }

            codeType = elems[0];
            fullFilename = elems[1];

            // iman entries are handled before the slash parsing below, so their value needs no
            // module prefix. For example, "iman:osScripts" becomes <iman:osScripts/>.
            if (codeType.equalsIgnoreCase("iman")) {
                // this is a generic externally defined iman. the value is the
                // name of the iman tag.
                sw.println(indent + "<iman:" + fullFilename + "/>");
                continue;
            }

            // Other entries must hold "module/file". Without a slash, pos is -1 and substring
            // throws. For "fw/x.js", moduleName is "fw" and fileName is "/x.js", keeping the
            // slash.
            int pos = fullFilename.indexOf('/');
            moduleName = fullFilename.substring(0, pos);
            fileName = fullFilename.substring(pos, fullFilename.length());

            // generate the html string for the shared code based on the type
            if (codeType.equalsIgnoreCase("inc")) {
                // href to an include file
                // <iman:include page=\"fw/commonJscript.jsp\" />
                sw.println(indent + "<iman:include page=\"" + fullFilename + "\"/>");
            }
            else if (codeType.equalsIgnoreCase("js")) {
                // Pocket clients get no script or stylesheet line for js and css entries. The
                // entry is only asserted on or logged.
                if (client.equalsIgnoreCase("pocket")) {
                    D.assrt(false, "js files not supported on pocket");
                }
                // add inclusion for a js file
                // <SCRIPT language="JavaScript"
                // src="<c:out value="${ContextPath}"/>/portal/modules/fw/javascripts/fwUIHandlers.js"></SCRIPT>
                else {
                    sw.println(indent + "<SCRIPT language=\"JavaScript\" " + "src=\"" + "<c:out value=\"${ContextPath}\"/>"
                            + "/portal/modules/" + moduleName
                            + "/javascripts/" + fileName + "\"></SCRIPT>");
                }
            }
            else if (codeType.equalsIgnoreCase("css")) {
                if (client.equalsIgnoreCase("pocket")) {
                    D.log("style sheets (css) not supported on pocketpc");
                }
                // add css file
                /*
                 * <LINK rel="stylesheet"
                 * href="<c:out value="${ContextPath}"/>/portal/modules/fw/css/naldapapp.css"
                 * >
                 */
                else {
                    sw.println(indent + "<LINK rel=\"stylesheet\" " + "href=\"" + "<c:out value=\"${ContextPath}\"/>"
                            + "/portal/modules/" + moduleName + "/css/"
                            + fileName + "\" >");
                }
            }
            else {
                D.log("unsupported shared code type");
            }
        }
    }
}
