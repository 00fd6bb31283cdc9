package com.novell.nps.i18n;

import com.novell.xml.parser.SAXParserImpl;
import com.novell.xml.parser.XMLParser;
import com.novell.xsl.DefaultErrorHandler;
import com.novell.xsl.DefaultMessageHandler;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.parser.XSLTParserException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility for NPS XLIFF support through XSLT conversions.
 * <p>
 * Each <code>file</code> portion of an XLIFF instance is converted to its native gadget
 * XML format by an XSLT transform, and the result is written to the path named in the
 * <code>original</code> attribute of that <code>file</code> node.
 *
 * @see com.novell.xsl
 */
public class XliffUtil {

    /**
     * XML Parser instance.
     */
    private static XMLParser xmlParser = new SAXParserImpl();

    /**
     * XSLT Parser instance for XLIFF processing.
     */
    private static XMLParser xmlXslParser = new SAXParserImpl();

    // xliff related constants
    /**
     * File node value in an XLIFF instance.
     */
    private static final String XLIFF_FILE_NODE = "file";

    /**
     * Path to gadget file attribute value in an XLIFF instance.
     */
    private static final String XLIFF_FILE_ORIGINAL_ATTRIB = "original";

    /**
     * Main XSLT stylesheet for converting XLIFF portions to native gadget XML format.
     */
    private static Stylesheet xliffToNativeStylesheet = null;

    // error message key values
    private static final String STYLESHEET_REQUIRED = "e1";

    private static final String PARSE_ERRORS = "e2";

    private static final String TIMER_HEADER = "tm1";

    private static final String TIMER_PARSE = "tm2";

    private static final String TIMER_COMPILE = "tm3";

    private static final String TIMER_PROCESS = "tm4";

    private static final String TIMER_TOTAL = "tm5";

    /**
     * Basic command line tool usage instructions
     *
     * @param args Required command line values.
     */
    public static void main(String[] args) {
        // The first two arguments are required; a third, if present, replaces the default output
        // base path of "./", and any arguments past the third are ignored.
        if (args.length < 2) {
            System.err.println("\n\nUsage: XliffUtil <XLIFF File> <XSL Transform> [Optional Base Path]");
            System.err.println("\nTypically, specify the root of Novell Portal Services' Webapp for");
            System.err.println("the output path.  Otherwise, the output files will be created in the");
            System.err.println("current directory.");

            System.exit(-1);
        }

        try {
            // The stylesheet has to be loaded before any conversion, because performXliffTransform
            // silently does nothing while xliffToNativeStylesheet is still null.
            setupStylesheet(args[1]);

            File xliffFile = new File(args[0]);

            if (xliffFile != null) {
                String basePath = "./";

                if (args.length == 3) {
                    basePath = args[2];
                }

                convertXliffToNative(xliffFile.getAbsolutePath(), basePath);
            }
        } catch (Exception e) {
            System.err.println(e.getLocalizedMessage());
            System.exit(-1);
        }
    }

    /**
     * Prepare the XSL stylesheet from the provided path.  If the stylesheet is successfully built, then
     * it will be cached in the xliffToNativeStylesheet variable.
     *
     * @param xslPath The file path to the main XSL transform for XLIFF conversion.
     * @throws Exception Thrown if unable to properly process the XSL instance.
     */
    public static void setupStylesheet(String xslPath) throws Exception {
        if (xslPath != null) {
            Document xslDOM = getDOM(xslPath);

            if (xslDOM != null) {
                DefaultErrorHandler errorHandler = new DefaultErrorHandler();
                errorHandler.setLogErrors(true);
                errorHandler.setLogWarnings(true);

                DefaultMessageHandler messageHandler = new DefaultMessageHandler();

                xliffToNativeStylesheet = new Stylesheet();
                xliffToNativeStylesheet.setErrorHandler(errorHandler);
                xliffToNativeStylesheet.setMessageHandler(messageHandler);

                if (xliffToNativeStylesheet != null) {
                    try {
                        // The XSL file path is used as the base URI, so relative references inside
                        // the stylesheet resolve against the stylesheet's own location. The same
                        // value is later handed to process() for each transform.
                        xliffToNativeStylesheet.setBaseURI("file:" + xslPath);
                        xliffToNativeStylesheet.load(xslDOM);
                    } catch (XSLTParserException pe) {
                        throw new Exception(pe.getLocalizedMessage());
                    } catch (Exception e) {
                        throw new Exception(e.getLocalizedMessage());
                    }
                }
            }
        }
    }

    /**
     * Main processing routine for converting the provided XLIFF file to the native
     * representations of the original gadget files.  The conversion process is performed by
     * iterating through the children of the XLIFF document element and transforming each
     * <code>file</code> node on its own to generate the final gadget rendering files.
     *
     * @param inputXliffFilePath The path to the XLIFF file used for conversion.
     * @param portalBasePath The base output location for the resulting files.
     * @throws Exception Thrown if unable to properly process the XLIFF instance.
     */
    public static void convertXliffToNative(String inputXliffFilePath, String portalBasePath) throws Exception {
        Document xmlDOM = getDOM(inputXliffFilePath);

        if (xmlDOM != null) {
            Element docElement = xmlDOM.getDocumentElement();

            if (docElement != null) {
                NodeList nodes = docElement.getChildNodes();

                if (nodes != null) {
                    Node node;

                    // getChildNodes is a live list, and each transform moves its file node into a
                    // fragment, which takes it out of this list: the children are taken first.
                    Node[] children = new Node[nodes.getLength()];
                    for (int i = 0; i < children.length; i++) {
                        children[i] = nodes.item(i);
                    }
                    for (int i = 0; i < children.length; i++) {
                        node = children[i];

                        if (isFileNode(node)) {
                            performXliffTransform(node, portalBasePath);
                        }
                    }
                }
            }
        }
    }

    /**
     * Determines whether or not the supplied XML node is representative of a gadget file in an
     * XLIFF instance file.  In XLIFF instances, the <code>file</code> node represents a gadget
     * file.  Inside these <code>file</code> nodes are the gadgets localized text.
     *
     * @param node The XML node used for checking.
     * @return boolean The result of the check.
     */
    private static boolean isFileNode(Node node) {
        boolean bFileNode = false;

        // Only direct element children are matched, and the name test ignores case, so "FILE" also
        // counts. A prefixed name such as "x:file" does not match because getNodeName includes the
        // prefix.
        if (node != null && node.getNodeType() == Node.ELEMENT_NODE &&
                XLIFF_FILE_NODE.equalsIgnoreCase(node.getNodeName())) {
            bFileNode = true;
        }

        return bFileNode;
    }

    /**
     * Retrieves the path to the gadget file represented by the supplied XML file node.
     *
     * @param fileNode The XML node used for retrieving the path.
     * @return String The path to the gadget file.
     */
    private static String getPathFromFileNode(Node fileNode) {
        String path = null;

        NamedNodeMap attribs = fileNode.getAttributes();

        if (attribs != null) {
            Node fileURINode = attribs.getNamedItem(XLIFF_FILE_ORIGINAL_ATTRIB);

            if (fileURINode != null) {
                path = fileURINode.getNodeValue();
            }
        }

        return path;
    }

    /**
     * Performs the XSLT transformation on the provided file node.  The supplied XML node
     * is added to a new {@link DocumentFragment} instance which serves as the input for the
     * transformation, which moves it away from its existing location.
     *
     * @param fileNode The XLIFF file node.
     * @param gadgetBasePath The base output location for the resulting file.
     * @throws Exception Throws any XSLT transformation exceptions (such as file I/O errors)
     *                   back out to the originating method.
     */
    private static void performXliffTransform(Node fileNode, String gadgetBasePath) throws Exception {
        if (xliffToNativeStylesheet != null) {
            // The stylesheet instance is shared and holds per-run state through
            // setSerializerStream, so the transform and its output capture must not interleave
            // across threads.
            synchronized (xliffToNativeStylesheet) {
                ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
                BufferedOutputStream bout = new BufferedOutputStream(byteArrayOut);

                xliffToNativeStylesheet.setSerializerStream(bout);

                // Create the fragment to use as the input for the XSLT transform, and add
                // the file node to it.
                DocumentFragment docFrag = fileNode.getOwnerDocument().createDocumentFragment();
                // appendChild moves the node out of the XLIFF document, so after this call
                // fileNode is no longer a child of the document element.
                docFrag.appendChild(fileNode);

                try {
                    xliffToNativeStylesheet.process(docFrag, xliffToNativeStylesheet.getBaseURI(), false);
                } catch (IllegalAccessError e) {
                    throw new Exception("Stylesheet.process error: " + e.getLocalizedMessage());
                }

                // Output the stylesheet results
                writeOutputToFile(fileNode, gadgetBasePath, byteArrayOut);
            }
        }
    }

    /**
     * Writes the XSLT transformation output to the proper file.
     *
     * @param fileNode The XML node echoed back out after transformation.
     * @param gadgetBasePath The base output location for the resulting file.
     * @param byteArrayOut The stream buffer holding the output of the transform.
     * @throws Exception If unable to successfully write the transformation output.
     */
    private static void writeOutputToFile(Node fileNode,
                                          String gadgetBasePath,
                                          ByteArrayOutputStream byteArrayOut) throws Exception {
        String fileURI = getPathFromFileNode(fileNode);

        // Replace backslashes in the URI with forward slashes
        fileURI = fileURI.replace('\\', '/');

        boolean bHasLeadingSlash = false;

        // This assumes an original attribute that is present and non-empty; a missing attribute
        // gives null and an empty one fails on charAt(0).
        if (fileURI.charAt(0) == '/') {
            bHasLeadingSlash = true;
        }

        // generate new file path
        String newFilePath = null;
        try {
            newFilePath = fileURI;

            if (gadgetBasePath != null) {
                // Replace backslashes in the user specified base path with forward slashes
                gadgetBasePath = gadgetBasePath.replace('\\', '/');

                // Joins the base and the URI with exactly one slash, e.g. "web/" + "/a.xml" gives
                // "web/a.xml" and "web" + "a.xml" gives "web/a.xml".
                if (gadgetBasePath.endsWith("/")) {
                    if (bHasLeadingSlash) {
                        newFilePath = gadgetBasePath + fileURI.substring(1);
                    }
                    else {
                        newFilePath = gadgetBasePath + fileURI;
                    }
                }
                else {
                    if (bHasLeadingSlash) {
                        newFilePath = gadgetBasePath + fileURI;
                    }
                    else {
                        newFilePath = gadgetBasePath + "/" + fileURI;
                    }
                }
            }

            File newFile = new File(newFilePath);

            if (gadgetBasePath != null) {
                // An empty base path is checked against the filesystem root, because new File("")
                // does not name a directory to resolve.
                File baseDir = new File(gadgetBasePath.length() == 0 ? "/" : gadgetBasePath);

                // Canonical paths resolve ".." segments and symbolic links, so an original value
                // such as "../x" that escapes the base is rejected before anything is written.
                if (!isWithinDirectory(baseDir, newFile)) {
                    throw new Exception("The output file \"" + newFilePath +
                            "\" specified in the < file> tag lies outside the base path \"" +
                            gadgetBasePath + "\".");
                }
            }

            File parentDir = newFile.getParentFile();

            if (parentDir != null) {
                // The mkdirs result is ignored; if the directories cannot be created, the
                // FileOutputStream below fails and is reported as FileNotFoundException.
                parentDir.mkdirs();
            }

            BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(newFile));

            if (bout != null) {
                byteArrayOut.writeTo(bout);

                bout.close();
            }
        } catch (FileNotFoundException e) {
            throw new Exception("Could not create the output file \"" + newFilePath +
                    "\" specified in the < file> tag " + e.getLocalizedMessage());
        } catch (IOException e) {
            throw new Exception("Could not create the output file \"" + newFilePath +
                    "\". " + e.getLocalizedMessage());
        }
    }

    /**
     * Determines whether the supplied file resolves to a location inside the supplied directory.
     *
     * @param dir The directory expected to contain the file.
     * @param file The file to check.
     * @return boolean The result of the check.
     * @throws IOException If the canonical paths cannot be resolved.
     */
    private static boolean isWithinDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();

        // The trailing separator stops a sibling that shares the prefix, such as "/base2", from
        // counting as inside "/base".
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }

        return filePath.startsWith(dirPath);
    }

    /**
     * Retrieves a XML DOM representing the supplied Xml Path.
     *
     * @param xmlFilePath The target XML file to be read as a DOM.
     * @return Document The resultant XML DOM, <code>null</code> if no path was supplied.
     * @throws Exception If any errors occurred while parsing the XML file.
     */
    private static Document getDOM(String xmlFilePath) throws Exception {
        Document doc = null;

        if (xmlFilePath != null) {
            // The single shared parser is not used concurrently; parse and the error query must
            // form one atomic unit.
            synchronized (xmlParser) {
                doc = xmlParser.parse(xmlFilePath);

                if (xmlParser.anyErrors()) {
                    throw new Exception(xmlParser.getErrorMsgString());
                }

            }                    // synchronized
        }

        return doc;
    }

    /**
     * Publicized code for displaying an error message.
     *
     * @param key The message key to retrieve from the bundle.
     * @param parm0 The single insertion point parameter.
     */
    public static void showError(String key, String parm0) {
        System.err.println(constructMessage(key, new String[]{parm0}));
    }

    /**
     * Constructs a String based on the supplied error key and error argument values.
     *
     * @param key The message key to retrieve from the mapped bundle.
     * @param parms An array of insertion point parameters.
     * @return String The normalized string message.
     */
    public static String constructMessage(String key, Object[] parms) {
        // This has to be the same value used as the localized key (similar to the *.properties file name)
        ResourceBundle bundle = ResourceBundle.getBundle("com.novell.xsl.nxsl_messages");

        try {
            // If the key is found, the variable is reused to hold the message pattern. If it is
            // missing, the raw key is returned unformatted.
            key = bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;                                        // no message in the resource file,
        }                                                    // so return the key itself

        if (parms == null) {
            return key;
        } else {
            return MessageFormat.format(key, parms);
        }
    }
}
