package com.novell.xsl;

import com.novell.util.URIResolver;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DocumentFactory;
import com.novell.xml.dom.DocumentImpl;
import com.novell.xml.dom.NodeImpl;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.StylesheetAssociation;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.Parser;
import com.novell.xml.xpath.VariableBindings;
import com.novell.xml.xpath.XPathConversionException;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathParserException;
import com.novell.xml.xpath.XPathResetCache;
import com.novell.xml.xpath.XPathResetRegistrar;
import com.novell.xsl.extensions.JavaInstance;
import com.novell.xsl.parser.StylesheetParser;
import com.novell.xsl.parser.XSLTParserException;
import com.novell.xsl.parser.XsltFunctionLibrary;
import com.novell.xsl.process.AttributeSet;
import com.novell.xsl.process.Context;
import com.novell.xsl.process.Key;
import com.novell.xsl.process.Mode;
import com.novell.xsl.process.ProcessingEnv;
import com.novell.xsl.process.RuleCollection;
import com.novell.xsl.process.StripList;
import com.novell.xsl.process.TopLevelVariableTemplate;
import com.novell.xsl.result.DOMResult;
import com.novell.xsl.result.DOMResultHandler;
import com.novell.xsl.result.DefaultSerializer;
import com.novell.xsl.result.HTMLSerializer;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.result.Serializer;
import com.novell.xsl.result.SerializerOptions;
import com.novell.xsl.result.TextSerializer;
import com.novell.xsl.result.XMLSerializer;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormatSymbols;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A Stylesheet represents an XSLT stylesheet that can be used for Transforms.
 * Each of the process() methods initiates the transformation of the given
 * source document.
 */
public class Stylesheet implements XPathResetRegistrar, VariableBindings {

    /* constants */

    /** The XSL Transform namespace */
    public static final NamespaceName NAMESPACE =
        new NamespaceName("http://www.w3.org/1999/XSL/Transform");

    /** XSLT version number */
    public static final String VERSION = "1.0";

    /**
     * The Novell XSL extension namespace.
     */
    public static final NamespaceName NXSL_NAMESPACE =
        new NamespaceName("http://www.novell.com/nxsl");

    /**
     * Namespace URI prefix for Java extensions. The Java class name
     * follows this prefix in the namespace URI, as in
     * <pre>
     *     http://www.novell.com/nxsl/java/com.novell.DOMScannerExt
     * </pre>
     * It is also used to name a user-supplied serializer class as an
     * output method.
     */
    public static final String EXTENSION_FUNCTION_MAGIC =
        "http://www.novell.com/nxsl/java/";

    /** The XSLT version supported */
    public static final String XSLT_VERSION = "1.0";

    /* data members */

    /** Base URI, for resolving references to external documents */
    private URL baseURI = null;

    /**
     * The document containing the stylesheet specification. This is saved
     * so that it can be used as namespace context and base URI node
     * during processing.
     */
    private Node stylesheetDocument;

    /** Stylesheet ID; used for debugging */
    private String id;

    /** Indicates whether stylesheet has been successfully loaded. */
    private boolean isLoaded;

    /** Template rules defined by this stylesheet. */
    private RuleCollection templateRules = new RuleCollection();

    /** Specifications for stripping or preserving whitespace. */
    private StripList stripList = new StripList();

    /**
     * Map containing formatting patterns for numbers, represented as
     * DecimalFormatSymbols objects, keyed by the format name.
     */
    private Map decimalFormatMap = null;

    /**
     * Stylesheet-specific default name for decimal-format specifications
     * (used as decimalFormatMap key)
     */
    private static final ExpandedQName defaultDecimalFormatName =
        new ExpandedQName(NAMESPACE, "#default#");

    /** Map containing key definitions, keyed by name. */
    private Map keyMap = null;

    /** Map containing attribute-set definitions, keyed by name. */
    private Map attributeSetMap = null;

    /** Map containing namespace-alias definitions for this stylesheet. */
    private Map namespaceAliasMap = null;

    /**
     * XPathResetCache components whose caches are flushed by
     * {@link #reset} when this stylesheet is processed again.
     */
    private List resetList = new ArrayList();

    /** count of the number of times this stylesheet has been used */
    private int invocationCount;

    /** handler for error messages */
    private ErrorHandler errorHandler = new DefaultErrorHandler();

    /** handler for messages and xsl:message instructions */
    private MessageHandler messageHandler = new DefaultMessageHandler();

    /**
     * The context provides namespace unpacking services and keeps track of
     * the current context node. It holds the current
     * {@link com.novell.xml.xpath.FunctionLibrary}.
     */
    private Context context;

    /** Top-level variable and parameter templates, keyed by name */
    private Map topLevelVariables = null;

    /** List of actual parameters supplied via setParameter */
    private List actualParameters = new ArrayList();

    /**
     * Options for result serializer. These may be set by
     * an xsl:output element appearing in the stylesheet, or by the
     * explicit use of a ResultHandler object.
     */
    private SerializerOptions serializerOptions = null;

    /**
     * Import precedence of serializerOptions, used when merging in
     * other definitions.
     */
    private int serializerOptionsImportance;

    /** Alternative result handler/serializer; */
    private ResultHandler resultHandler = null;

    /** Alternative output stream for serializer, if a serializer is used */
    private OutputStream serializerStream = null;

    /** MIME types handled by this stylesheet (for xml-stylesheet input) */
    private String[] mimeTypes = SUPPORTED_MIME_TYPES;
    private static final String[] SUPPORTED_MIME_TYPES = {
        new String("text/xml"),
        new String("application/xml")
    };

    /**
     * Sets the result handler object.
     */
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Returns result {@link ResultHandler} object as set via {@link
     * #setResultHandler} or chosen during processing, or null.
     * @return result handler implementation, or null.
     */
    public ResultHandler getResultHandler() {
        return resultHandler;
    }

    /**
     * Set output stream to be used by xml, html, and text {@link Serializer}
     * implementations.
     *
     * @param serializerStream a stream for result.
     */
    public void setSerializerStream(OutputStream serializerStream) {
        this.serializerStream = serializerStream;
    }

    /**
     * Return output stream, if set, for serializer
     * @return an explicitly-set stream, or null.
     * @see #setSerializerStream
     */
    public OutputStream getSerializerStream() {
        return serializerStream;
    }

    /**
     * Parameters accumulate across runs until clearParameters; the string is parsed as XPath each
     * time process runs.
     */
    public void setParameter( String qName, String xpath ) {
        actualParameters.add( new StringParameter( qName, xpath ) );
    }

    public void setParameter( String qName, Object obj ) {
        actualParameters.add( new ValueParameter( qName, obj ) );
    }


    /**
     * Reset the parameter list.
     */
    public void clearParameters() {
        actualParameters.clear();
    }

    /* constructors */

    public Stylesheet() {
        context = new Context(this, new XsltFunctionLibrary());
    }

    /**
     * Constructs Stylesheet object with given ClassLoader for loading Java
     * extension classes.
     */
    public Stylesheet (ClassLoader cl) {
        context = new Context (this, new XsltFunctionLibrary(cl));
    }

    public Stylesheet(Document stylesheetDocument) throws XSLException {
        context = new Context(this, new XsltFunctionLibrary());
        load(stylesheetDocument);
    }

    /**
     * Constructs Stylesheet object with given ClassLoader for loading Java
     * extension classes.
     * This constructor may be used as a substitute for {@link
     * #Stylesheet(Document)} for XPath expressions that use extension
     * functions.
     * @param stylesheetDocument a DOM {@link Document} for the stylesheet
     * @param cl a ClassLoader for loading extension classes.
     * @throws XSLException on parsing errors.
     */
    public Stylesheet (Document stylesheetDocument, ClassLoader cl)
        throws XSLException {
        context = new Context (this, new XsltFunctionLibrary(cl));
        load (stylesheetDocument);
    }

    public Stylesheet(Document stylesheetDocument, String uri)
        throws XSLException {
        context = new Context(this, new XsltFunctionLibrary());
        try {
            setBaseURI(uri);
        }
        catch (MalformedURLException mue) {
            errorHandler.error(mue.toString());
            // continue, but many things won't work :)
        }
        load(stylesheetDocument);
    }

    /**
     * @param stylesheetDocument a DOM {@link Document} for the stylesheet
     * @param uri a base URI for the stylesheet.
     * @param cl a {@link ClassLoader} for extension classes.
     * @throws XSLException for errors in the stylesheet.
     */
    public Stylesheet (Document stylesheetDocument, String uri, ClassLoader cl)
	throws XSLException {
	context = new Context(this, new XsltFunctionLibrary(cl));
	try {
	    setBaseURI(uri);
	}
	catch (MalformedURLException mue) {
	    errorHandler.error (mue.toString());
	}
	load(stylesheetDocument);
    }

    /* getters and setters */

    public URL getBaseURI() {
        return baseURI;
    }

    /**
     * Sets the base URI for dereferencing relative URI's in stylesheets or
     * source documents.
     *
     * @param baseURI a URL for this stylesheet (or its enclosing context).
     */
    public void setBaseURI(URL baseURI) {
        this.baseURI = baseURI;
    }

    /**
     * Sets the base URI for dereferencing relative URI's in stylesheets,
     * given a URI string, resolved against the current directory;
     * see {@link #setBaseURI(URL)}.
     *
     * @param baseURIstr a URL for this stylesheet (or its enclosing context).
     * @throws MalformedURLException
     */
    public void setBaseURI(String baseURIstr) throws MalformedURLException {
        // A relative string is resolved against the current working directory, e.g. "a/b.xsl"
        // becomes a file URL under it.
        String fullURI =
            URIResolver.resolveURI(baseURIstr, XMLUtil.filenameToURL(".").toString());
        baseURI = new URL(fullURI);
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    /**
     * Allows the stylesheet's template rules to be populated.
     * @return a RuleCollection containing this stylesheet's template rules.
     */
    public RuleCollection getTemplateRules() {
        return templateRules;
    }

    /**
     * Allows the stylesheet's strip list to be populated.
     * @return a StripList containing this stylesheet's strip declarations.
     */
    public StripList getStripList() {
        return stripList;
    }

    /**
     * Returns error handler for stylesheet
     */
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Set error handler for stylesheet.
     * This replaces the default error handler.
     * @param handler the error handler to be used.
     * @throws IllegalArgumentException if handler is null.
     */
    public void setErrorHandler(ErrorHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("null error handler");
        }
        errorHandler = handler;
    }

    /**
     * Returns message handler for stylesheet
     */
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Set message handler for stylesheet.
     * This replaces the default message handler.
     * @param handler the message handler to be used at runtime.
     * @throws IllegalArgumentException if handler is null.
     */
    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("null message handler");
        }
        messageHandler = handler;
    }


    /**
     * Retrieves output format controls defined for this stylesheet.
     * @return a {@link SerializerOptions} instance that defines
     * current serialization parameters, or null.
     */
    public SerializerOptions getSerializerOptions() {
        return serializerOptions;
    }

    /**
     * (Incrementally) add serialization properties.
     * Options of equal or higher importance take precedence over the
     * existing ones; otherwise they are merged into the existing ones.
     * @param options a new block of output parameters to replace/augment
     * existing parameters.
     * @param importance import precedence of the options passed in.
     */
    public void setSerializerOptions(SerializerOptions options, int importance) {
        // On equal or higher importance the new options become the base and absorb the old ones;
        // otherwise the old ones stay the base and absorb the new. The precedence recorded is
        // always that of the block serving as the base.
        if (serializerOptions != null) {
            if (importance >= serializerOptionsImportance) {
		options.merge(serializerOptions);
                serializerOptions = options;
                serializerOptionsImportance = importance;
            }
            else {
		serializerOptions.merge(options);
            }
        }
        else {
            serializerOptions = options;
            serializerOptionsImportance = importance;
        }
    }

    public void setTopLevelVariable( TopLevelVariableTemplate tlvt )
    throws XSLException
    {
        if ( topLevelVariables == null ) {
            topLevelVariables = new HashMap();
        }
        // A prior definition with higher import precedence wins: the new template is told to defer
        // to it and the map keeps the old entry.
        TopLevelVariableTemplate prevTLVT = (TopLevelVariableTemplate)topLevelVariables.get(tlvt.getName());
        if ( prevTLVT != null ) {
            if ( prevTLVT.getImportance() > tlvt.getImportance() ) {
                tlvt.replace( prevTLVT );
                return;
            }
            else if ( prevTLVT.getImportance() == tlvt.getImportance() ) {
                throw new XSLException( XSLTParserException.constructMessage(
		    "spe7",
                    new String[] {tlvt.getName().getQName()} ) );
            }
            // The lower-precedence entry is removed and told to defer to the new one, so anything
            // already holding the old template reaches the new definition.
            prevTLVT = (TopLevelVariableTemplate)topLevelVariables.remove(tlvt.getName());
            prevTLVT.replace( tlvt );
        }
        topLevelVariables.put( tlvt.getName(), tlvt );
    }

    public TopLevelVariableTemplate getTopLevelVariable( ExpandedQName name ) {
        return topLevelVariables != null
                ? (TopLevelVariableTemplate)topLevelVariables.get( name )
                : null;
    }

    public Expression getVariable(ExpandedQName qName) {
        return topLevelVariables != null
                ? (Expression)topLevelVariables.get(qName)
                : null;
    }

    /**
     * Adds a decimal format declaration to the stylesheet, given
     * the decimal format name and an object containing format symbols
     * for formatting.
     *
     * @param name the name of the decimal-format declaration, or
     *             null for default formatter set.
     * @param formatSymbols a description of format settings.
     */
    public void setDecimalFormat(ExpandedQName name,
				 DecimalFormatSymbols formatSymbols) {
        // A null name is stored under a private default key in the XSLT namespace, so it cannot
        // clash with user format names.
        if (name == null) {
            name = defaultDecimalFormatName;
        }
        if (decimalFormatMap == null) {
            decimalFormatMap = new HashMap();
        }
        else {
            decimalFormatMap.remove(name);
        }
        decimalFormatMap.put(name, formatSymbols);
    }

    /**
     * Retrieves a DecimalFormatSymbols object that defines formatting
     * for the given name. If the name is null or #default, and no such
     * declaration has been supplied, a formatter that uses default symbols
     * is returned. If a non-default name is requested and no matching format
     * declaration is found, this method returns null.
     *
     * @param name the name of a decimal format declaration, or null
     *        for the default formatter
     * @return a DecimalFormatSymbols object, or null (if no matching entry
     *         was found).
     */
    public DecimalFormatSymbols getDecimalFormat(ExpandedQName name) {
        if (name == null) {
            name = defaultDecimalFormatName;
        }
        DecimalFormatSymbols entry = null;
        if (decimalFormatMap != null) {
            entry = (DecimalFormatSymbols)decimalFormatMap.get(name);
        }
        // A default format is made on first request and stored, so later calls return the same
        // symbols object.
        if (entry == null && name.equals(defaultDecimalFormatName)) {
            entry = new DecimalFormatSymbols(Locale.US);
            entry.setInfinity("Infinity");
            entry.setNaN("NaN");
            setDecimalFormat(null, entry);
        }
        return entry;
    }

    /**
     * Declares a key entity to be referenced in the id and key functions,
     * given a {@link Key} object representing the entity. This method is
     * used by the parser; it assumes that the Key object has already
     * been initialized.
     *
     * @param key a Key object encapsulating a key function definition.
     */
    public void setKey(Key key) {
        if (keyMap == null) {
            keyMap = new HashMap();
        }
        else {
            // The replaced key is removed from the reset list as well, so only the current
            // definition of each name gets its cache flushed.
            keyMap.remove(key.getName());
            // The replaced key no longer needs cache resets.
            resetList.remove(key);
        }
        keyMap.put(key.getName(), key);
        resetList.add(key);
    }

    /**
     * Gets the {@link Key} object for the given key name.
     *
     * @param name the name of the requested key.
     * @return a Key object for the requested key.
     */
    public Key getKey(ExpandedQName name) {
        Key key = null;
        if (keyMap != null) {
            key = (Key)keyMap.get(name);
        }
        return key;
    }

    /**
     * Defines an attribute set.
     *
     * @param attributeSet an attribute-set definition.
     */
    public void setAttributeSet(AttributeSet attributeSet) throws XSLException {
        if (attributeSetMap == null) {
            attributeSetMap = new HashMap();
        }
        AttributeSet prevAttrSet =
            (AttributeSet)attributeSetMap.get(attributeSet.getName());
        // Attribute sets with the same name are merged into the first one registered rather than
        // replaced.
        if (prevAttrSet != null) {
            prevAttrSet.merge(attributeSet);
        }
        else {
            attributeSetMap.put(attributeSet.getName(), attributeSet);
        }
    }

    /**
     * Retrieves an attribute set.
     * @param name the name of the requested attribute set.
     * @return an AttributeSet, or null if no match could be found.
     */
    public AttributeSet getAttributeSet(ExpandedQName name) {
        AttributeSet retval = null;
        if (attributeSetMap != null) {
            retval = (AttributeSet)attributeSetMap.get(name);
        }
        return retval;
    }

    /**
     * Adds an entry in the namespace alias map, for doing namespace aliasing
     * in the output.
     * If an alias with a higher import precedence has already been defined,
     * then the new entry is not added.
     *
     * @param fromNS a namespace name that appears in the stylesheet.
     * @param toNS a namespace name to be substituted in the output.
     * @param prefix the prefix to be used with the namespace in the output.
     * @param importPrecedence the import precedence of this statement.
     */
    public void setNamespaceAlias(NamespaceName fromNS,
				  NamespaceName toNS,
				  String prefix,
				  int importPrecedence) {
        if (namespaceAliasMap == null) {
            namespaceAliasMap = new HashMap();
        }
        ResultNamespace nsEntry =
            (ResultNamespace)namespaceAliasMap.get(fromNS);
        // An existing alias wins only when its precedence is strictly higher; at equal precedence
        // the later call replaces it.
        if (nsEntry != null) {
            if (nsEntry.getImportance() > importPrecedence) {
                return;
            }
            namespaceAliasMap.remove(fromNS);
        }
        namespaceAliasMap.put(fromNS,
                              new ResultNamespace(toNS,
                                                  prefix,
                                                  importPrecedence));
    }

    /**
     * @return the namespace alias matching the given namespace.
     */
    public NamespaceName getAliasedNamespace(NamespaceName fromNS) {
        ResultNamespace nsEntry = null;
        if (namespaceAliasMap != null) {
            nsEntry = (ResultNamespace)namespaceAliasMap.get(fromNS);
        }
        return (nsEntry == null)
            ? null
            : nsEntry.getResultName();
    }

    /**
     * @return the namespace alias prefix matching the given namespace.
     */
    public String getAliasedPrefix(NamespaceName fromNS) {
        ResultNamespace nsEntry = null;
        if (namespaceAliasMap != null) {
            nsEntry = (ResultNamespace)namespaceAliasMap.get(fromNS);
        }
        return (nsEntry == null)
            ? null
            : nsEntry.getResultPrefix();
    }

    public void setMimeTypes(String[] _mimeTypes) {
        this.mimeTypes = _mimeTypes;
    }

    /* stylesheet loaders */

    /**
     * Loads declarations defined in a stylesheet specification, using a
     * {@link StylesheetParser} to parse the document.
     *
     * @param stylesheetDocument
     * @throws XSLTParserException if parse errors are encountered.
     */
    public void load(Document stylesheetDocument)
        throws XSLTParserException {
        // A Stylesheet can be loaded once only; its rule, key and map state is added to, never
        // cleared.
        if (isLoaded) {
            throw new RuntimeException("stylesheet already loaded");
        }
        // An explicit base URI takes priority; otherwise the document's own base URI is used if it
        // has one, and a malformed one is ignored.
        if (baseURI == null && stylesheetDocument instanceof NodeImpl) {
            if (((NodeImpl)stylesheetDocument).getBaseURI() != null) {
                try {
                    setBaseURI(((NodeImpl)stylesheetDocument).getBaseURI());
                }
                catch (MalformedURLException mue) {
                    // continue
                }
            }
        }
        this.stylesheetDocument = stylesheetDocument;
        StylesheetParser sheetParser =
            new StylesheetParser(this, context.getFunctionLibrary());
        // Built-in definitions go in before parsing so the stylesheet's own rules can override
        // them.
        sheetParser.setBuiltInDefinitions(stylesheetDocument);
        sheetParser.parse(stylesheetDocument, baseURI);
        // Rules and strip list are optimized only after parsing has finished adding to them.
        templateRules.optimize();
        stripList.optimize();
        isLoaded = true;
        invocationCount = 0;
    }

    /**
     * Loads the stylesheet declared by a given XML document. Instead of
     * parsing the given document directly, it parses the associated
     * stylesheet document with an {@link XMLParser} and calls the
     * {@link #load(Document)} method of this object.
     *
     * The URI for the stylesheet is determined by processing the
     * xml-stylesheet processing instructions of the document. If multiple
     * acceptable stylesheets are found, they are included within one
     * enclosing stylesheet.
     * @param  document XML document containing stylesheet association.
     * @param  sourceURI Source URI, as set by user.
     * @throws XSLTParserException if a stylesheet cannot be found, or a parse
     *                             error occurs.
     */
    public void loadFromSource(Document document, String sourceURI)
	throws XSLTParserException {
	if (isLoaded) {
	    throw new RuntimeException("stylesheet already loaded");
	}
	// Get and process ALL of the stylesheet associations
	StylesheetParser sheetParser =
	    new StylesheetParser(this, context.getFunctionLibrary());

	// Every xml-stylesheet association is collected; only those whose type is in mimeTypes and
	// which are not alternates are used below.
	StylesheetAssociation stylesheetAssociations[] =
	    DOMUtil.getStylesheetAssociations(document, sourceURI);
	// With no association an error is reported and nothing is loaded, so isLoaded stays false.
	if (stylesheetAssociations.length < 1) {
	    sheetParser.reportError(document, "spe22");
	    // We bail unless there is at least one xml-stylesheet
	    return;
	}

	// Do any of the stylesheets have a MIME type we accept?
	int nmatches = 0;
	for (int i = 0; i < stylesheetAssociations.length; i++) {
	    String type = stylesheetAssociations[i].getType();
	    for (int j = 0; j < mimeTypes.length; j++) {
		if (type.equals(mimeTypes[j])) {
		    nmatches++;
		}
	    }
	}

	// Report an error if there are no possible stylesheets to process
	if (nmatches == 0) {
	    sheetParser.reportError(document, "spe23");
	}

	org.w3c.dom.Document stylesheetDocument = null;
	// With exactly one acceptable type it is parsed directly and its href becomes the base URI. A
	// match that is marked alternate leaves stylesheetDocument null.
	if (nmatches == 1) {
	    XMLParser xmlParser = XMLParserFactory.newParser();
	    for (int i = 0; i < stylesheetAssociations.length; i++) {
		String type = stylesheetAssociations[i].getType();
		boolean acceptable = false;
		for (int j = 0; j < mimeTypes.length; j++) {
		    if (type.equals(mimeTypes[j])) {
			acceptable = true;
			break;
		    }
		}
		if (acceptable == true && !stylesheetAssociations[i].isAlternate()) {

		    try {
			stylesheetDocument = xmlParser.parse(stylesheetAssociations[i].getHref());
			if (xmlParser.anyErrors()) {
			    sheetParser.reportError(xmlParser.getErrorMsgString());
			    // We bail if there were parser errors
			    return;
			}
			setBaseURI(stylesheetAssociations[i].getHref());
		    } catch (IOException ie) {
			sheetParser.reportError(ie.toString());
			// We bail if there were parser exceptions
			return;
		    }
		}
	    }
	    if (stylesheetDocument == null) {
		sheetParser.reportError(document, "spe23");
		return;
	    }
	}
	else {
	    // With zero or several matches a wrapper xsl:stylesheet is built with one xsl:include per
	    // non-alternate match, based at sourceURI, so relative hrefs resolve against the source.
	    stylesheetDocument = DocumentFactory.newDocument();
	    ((DocumentImpl)stylesheetDocument).setBaseURI(sourceURI);
	    Element outerTag = stylesheetDocument.createElement("xsl:stylesheet");
	    stylesheetDocument.appendChild(outerTag);
	    outerTag.setAttribute("xmlns:xsl", NAMESPACE.getString());
	    outerTag.setAttribute("version", "1.0");
	    for (int i = 0; i < stylesheetAssociations.length; i++) {
		String type = stylesheetAssociations[i].getType();
		boolean acceptable = false;
		for (int j = 0; j < mimeTypes.length; j++) {
		    if (type.equals(mimeTypes[j])) {
			acceptable = true;
			break;
		    }
		}
		if (acceptable == true && !stylesheetAssociations[i].isAlternate()) {
		    Element includeTag = stylesheetDocument.createElement("xsl:include");
		    outerTag.appendChild(includeTag);
		    includeTag.setAttribute("href", stylesheetAssociations[i].getHref());
		}
	    }
	}

	load(stylesheetDocument);
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /* document processing methods */

    /**
     * Initiates the transformation of the given source document using this
     * stylesheet. The provided base URI is used for resolving relative
     * references to external documents referenced by the transformed document.
     * Specifications for stripping spaces from the source document are
     * ignored.
     *
     * @param sourceDocument the document (or document fragment) to be
     *                       transformed.
     * @param baseURI the base URI of the sourceDocument; this is the root
     *             from which relative external document URI's are derived.
     * @throws XSLException on detection of serious errors.
     */
    public void processStripped(Node sourceDocument, URL baseURI)
        throws XSLException {
        process(sourceDocument, baseURI, true);
    }

    /**
     * Initiates the transformation of the given source document using this
     * stylesheet. The provided base URI is used for resolving relative links
     * to external documents referenced by the source document.
     * Specifications for stripping spaces from the source document are
     * honored, but this may be overridden by {@link
     * #processStripped(Node, URL)}.
     *
     * @param sourceDocument the document (or document fragment) to be
     * transformed.
     * @param baseURI the base URI of the sourceDocument; used for resolving
     * relative external references.
     * @throws XSLException on detection of serious errors.
     */
    public void process(Node sourceDocument, URL baseURI)
        throws XSLException {
        process(sourceDocument, baseURI, false);
    }

    public void process(Node sourceDocument, URL baseURI,
                          boolean disableStripping)
        throws XSLException {
        short docType;
        if (sourceDocument == null
            || ((docType = sourceDocument.getNodeType())
                != Node.DOCUMENT_NODE
                && docType != Node.DOCUMENT_FRAGMENT_NODE)) {
            throw new IllegalArgumentException("Illegal sourceDocument argument");
        }
        // With no stylesheet loaded, only the built-in definitions are installed, so the run uses
        // the default template rules; later calls then take the reset path below.
        if (!isLoaded) {
            // No stylesheet loaded: use the built-in definitions only.
            new StylesheetParser(this, context.getFunctionLibrary())
                .setBuiltInDefinitions(sourceDocument);
            templateRules.optimize();
            stripList.optimize();
            isLoaded = true;
            invocationCount = 0;
        }
        else if (++invocationCount > 1) {
            // Caches should be flushed if there's a previous iteration
            reset();
        }

        // Strip or preserve specified whitespace in source document.
        context.setStripList(disableStripping ? null : stripList);

        try {
            setupResultHandler();

            // A DOMResult handler supplies its own result document, so output lands where the
            // caller expects; other handlers get a fresh one.
            org.w3c.dom.Document resultDocument =
                (resultHandler instanceof DOMResult)
                ? ((DOMResult)resultHandler).getDocument()
                : DocumentFactory.newDocument();

            ProcessingEnv pEnv =
                new ProcessingEnv(this, context, resultDocument,
                                              errorHandler, messageHandler,
                                              resultHandler);

            // Set initial document root context nodes ...
            NodeSet initialContextNodes = new NodeSet();
            initialContextNodes.add(sourceDocument);
            context.setContextNodeList(initialContextNodes);

            // Set initial template URI for resolving external references.
            context.clearBaseURIs();
            if (baseURI != null) {
                context.addBaseURI(sourceDocument, baseURI);
            }
            // Set initial stylesheet URI.
            context.addBaseURI(stylesheetDocument, this.baseURI);

            // Parameters and top-level variables resolve prefixes against the stylesheet's document
            // element, not the source, so they use a copy of the context with that namespace context.
            Context namespaceContext = new Context(context);
            namespaceContext.setNamespaceContext(stylesheetDocument instanceof Document
                ? ((Document)stylesheetDocument).getDocumentElement() : stylesheetDocument);
            ProcessingEnv pEnv2 =
                new ProcessingEnv(this, namespaceContext, resultDocument,
				  errorHandler, messageHandler,
				  resultHandler);
            // Supplied parameters are bound only when a top-level variable or parameter of that
            // name exists; others are silently skipped. An evaluation failure is reported and the
            // run goes on.
            Iterator i = actualParameters.iterator();
            while( i.hasNext() ) {
                ActualParameter parm = (ActualParameter)i.next();
                ExpandedQName parmEQName =
                    namespaceContext.getExpandedName( parm.getQName() );
                if ( topLevelVariables != null
                     && topLevelVariables.containsKey( parmEQName ) ){
                    try {
                        pEnv2.bindParameter(
                            parmEQName,
                            parm.evaluate( sourceDocument, namespaceContext ) );
                    }
                    catch ( XPathEvaluationException xpee ) {
                        errorHandler.error(
			    XSLException.constructMessage(
			        "e3", new String[] { xpee.getMessage() } ) );
                    }
                }
            }

            // Every top-level template gets the stylesheet-scoped environment so it can be
            // evaluated later, only when referenced.
            if( topLevelVariables != null ) {
                for( Iterator iter = topLevelVariables.values().iterator();
                     iter.hasNext();
                      ) {
                    TopLevelVariableTemplate tlvt =
                        (TopLevelVariableTemplate)iter.next();
                    tlvt.setLazyEnv( pEnv2 );
                }
            }

            // The handler was chosen by setupResultHandler above, so it is never null here.
            resultHandler.startDocument();
            pEnv.process(sourceDocument,  Mode.DEFAULT_MODE, resultHandler);
            resultHandler.endDocument();
        } catch (ResultException e) {
	    errorHandler.error(e.toString());
	}
    }

    /**
     * Displays a verbose description of the stylesheet (for debugging
     * purposes). A default indentation level of zero is used.
     *
     * @param writer a PrintWriter to which this stylesheet is written
     */
    public void dump(PrintWriter writer) {
        dump(writer, 0);
    }

    /**
     * Displays a verbose description of the stylesheet (for debugging
     * purposes). Lines should be indented using the given number of
     * tabs.
     *
     * @param writer a PrintWriter to which this stylesheet is written
     * @param indent level of indentation to be applied.
     */
    public void dump(PrintWriter writer, int indent) {
        Util.indent(writer, indent);
        writer.println("stylesheet id=" + id);
        for (int i = 0; i < indent; i++) {
            writer.print("\t");
        }
        writer.println("\ttemplate rules");
        templateRules.dump(writer, indent+1);
        writer.println("\nstrip/preserve-space elements");
        stripList.dump(writer, indent+1);
        writer.println("\nkeys");
        if (keyMap != null) {
            Iterator i = keyMap.keySet().iterator();
            while (i.hasNext()) {
                Key key =
                    (Key)keyMap.get(i.next());
                key.dump(writer, indent+1);
            }
        }
        writer.println("\ndecimal-format objects");
        if (decimalFormatMap != null) {
            Iterator i = decimalFormatMap.keySet().iterator();
            while (i.hasNext()) {
                Util.indent(writer, indent);
                DecimalFormatSymbols df =
                    (DecimalFormatSymbols)decimalFormatMap.get(i.next());
                writer.println(df.toString());
            }
        }
    }

    /**
     * Prepares result handler or serializer for results, by determining which
     * implementation to use and set any overridden properties.
     */
    private void setupResultHandler() {
        // A handler chosen here is kept in the field, so later runs reuse it and the output method
        // is not looked up again.
        if (resultHandler == null) {
            // No ResultHandler object is defined; figure out which one
            // we are serializing it into.
            if (serializerStream != null) {
                ExpandedQName method = (serializerOptions == null)
                    ? null
                    : serializerOptions.getMethod();
                // With a stream but no xsl:output method, DefaultSerializer is used.
                if (method == null) {
                    resultHandler = new DefaultSerializer();
                }
                else if (method.getNamespaceName().isEmpty()) {
                    // Analyze different output methods
                    String methName = method.getLocalPart();
                    if (methName.equals("xml")) {
                        resultHandler = new XMLSerializer();
                    }
                    else if (methName.equals("html")) {
                        resultHandler = new HTMLSerializer();
                    }
                    else if (methName.equals("text")) {
                        resultHandler = new TextSerializer();
                    }
                }
                else if (method.getNamespaceName().getString()
			 .startsWith(Stylesheet.EXTENSION_FUNCTION_MAGIC)) {
                    // check for and instantiate user-provided Serializer,
                    // named by the namespace URI.
                    String nsURI = method.getNamespaceName().getString();
                    // The class name is whatever follows the extension prefix, e.g. a URI of
                    // EXTENSION_FUNCTION_MAGIC followed by "org.Foo" gives "org.Foo".
                    String functionName = nsURI.substring(
                              Stylesheet.EXTENSION_FUNCTION_MAGIC.length(),
 		              nsURI.length());
                    try {
                        Class targetClass = Class.forName(functionName);
                        // The class must be both a Serializer and a ResultHandler, because the
                        // options and stream are set through the Serializer interface below.
                        if ( Class.forName("com.novell.xsl.result.Serializer")
			    .isAssignableFrom(targetClass) &&
                             Class.forName("com.novell.xsl.result.ResultHandler")
			    .isAssignableFrom(targetClass) ) {
                            // Instantiate and set as resultHandler
                            resultHandler = (ResultHandler)targetClass.newInstance();
                        }
                        else {
                            errorHandler.warning(
				XSLException.constructMessage(
				    "e4", new String[] {functionName} ) );
                        }
                    }
                    catch (ClassNotFoundException cnfe) {
                        // Cannot find the class; use default serialization
                        errorHandler.warning(
			    XSLException.constructMessage(
			        "e4", new String[] {functionName} ) );
                    }
                    catch (InstantiationException ie) {
                        // Problem creating the class; use default serialization
                        errorHandler.warning(
			    XSLException.constructMessage(
			        "e4", new String[] {functionName} ) );
                    }
                    catch (IllegalAccessException iae) {
                        // Although class was found, access is not allowed.
                    }
                }
                if (resultHandler == null) {
                    // No handler found, or any method specified is not known.
                    resultHandler = new DefaultSerializer();
                }
            }
            else {
                // Default: create an instance of DOMResultHandler.
                resultHandler = new DOMResultHandler(DocumentFactory.newDocument());
            }
        }
        // Options and stream are applied on every run, including to handlers supplied through
        // setResultHandler.
        if (resultHandler instanceof Serializer) {
            if (serializerOptions != null) {
                ((Serializer)resultHandler).setOptions(serializerOptions);
            }
            if (serializerStream != null) {
                ((Serializer)resultHandler).setStream(serializerStream);
            }
        }
    }

    /* XPathResetRegistrar implementation */

    /**
     * Called by registered objects that want a reset signal when this stylesheet
     * is re-used (e.g., such as objects that cache document fragments).
     */
    public void registerResetCache (XPathResetCache resetCache) {
        resetList.add(resetCache);
    }

    /**
     * Invokes XPathResetCache objects that have been registered by {@link
     * #registerResetCache}, clearing any caches they might contain.
     */
    private void reset() {
        Iterator i = resetList.iterator();
        while (i.hasNext()) {
            ((XPathResetCache)i.next()).resetCache();
        }
    }


    /* embedded class */

    /** Stores a namespace-result binding defined in an xsl:namespace-alias
     * statement.
     */
    private static class ResultNamespace {
       private NamespaceName resultName;
       private String resultPrefix;
       private int importance;
       public ResultNamespace (NamespaceName resultName,
                               String resultPrefix,
                               int importance) {
           this.resultName = resultName;
           this.resultPrefix = resultPrefix;
           this.importance = importance;
       }
       public int getImportance() { return importance; }
       public NamespaceName getResultName() { return resultName; }
       public String getResultPrefix() { return resultPrefix; }
    }


    private abstract class ActualParameter {

        private final String qName;

        public ActualParameter( String qName ) {
            this.qName = qName;
        }

        public abstract ExpressionValue evaluate( Node node,
						  ExpressionContext expC )
	    throws XPathEvaluationException;

        public String getQName() {
            return this.qName;
        }

    }


    private class StringParameter extends ActualParameter {

        private final String expString;

        public StringParameter( String qName, String xpath ) {
            super( qName );
            this.expString = xpath;
        }

        public ExpressionValue evaluate( Node node, ExpressionContext context ) 
	    throws XPathEvaluationException
	{
            // The expression is parsed against the run's function library and namespace context,
            // so prefixes resolve as in the stylesheet.
            Parser parser = new Parser(Stylesheet.this,
				       ((Context)context).getFunctionLibrary(),
				       context);
            Expression expr;
            try {
                expr = parser.parse(expString);
                return expr.evaluate(node, context);
            }
            catch (XPathParserException xppe) {
                throw new XPathEvaluationException(xppe.getMessage());
            }
        }
    }


    private class ValueParameter extends ActualParameter {

        private final ExpressionValue value;

        public ValueParameter( String qName, Object value ) {
            super( qName );
            // ExpressionValues are kept as they are, a Node becomes a one-node set, and any other
            // object is converted through the XPath type JavaInstance gives for its class.
            if ( value instanceof ExpressionValue ) {
                this.value = (ExpressionValue)value;
            }
            else if ( value instanceof Node ) {
                final NodeSet ns = new NodeSet();
                ns.add((Node)value);
                this.value = ns;
            }
            else {
                Class vClass = value.getClass();
                Class returnClass = JavaInstance.getReturnType( vClass );
                try {
                    this.value = (ExpressionValue)returnClass.newInstance();
                    this.value.castFrom( value );
                }
                catch (XPathConversionException xpce) {
                    // Conversion failures are raised as Error at setParameter time, not during
                    // processing.
                    throw new Error(xpce.getMessage());
                }
                catch (IllegalAccessException iae) {
                    throw new Error(iae.getMessage());                    
                }
                catch (InstantiationException ie) {
                    throw new Error(ie.getMessage());
                }
            }

        }

        /**
         * The value was fixed at construction; the node and context are ignored.
         */
        public ExpressionValue evaluate( Node node, ExpressionContext context ) {
            return this.value;
        }

    }


}
