/*
 * Writes result-tree events out as HTML text by overriding the escaping, tag-closing and header
 * hooks of the XML serializer it extends. A start tag stays open until closeStartTag runs. That
 * method treats an element as HTML when it has no namespace and its local name is in a fixed
 * case-insensitive list, then picks the attribute form and the tag ending, and adds a META
 * content-type line after HEAD. Text and attribute values go through encodeHTML, URI attributes
 * are percent-encoded instead, and text inside script or style is written raw. The lookup tables
 * are static, built once by staticSetup from the constructors, and shared by all instances.
 */
package com.novell.xsl.result;

import com.novell.io.CharEncoder;
import com.novell.io.CharEncodingException;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.XMLUtil;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;

//-------------------------------------------------------------------------
/**
 * An HTMLSerializer serializes a sequence of events into an HTML
 * document, following the W3C XSLT HTML output method
 * (http://www.w3.org/TR/xslt#section-HTML-Output-Method).
 */
public class HTMLSerializer extends XMLSerializer {
    
    /**
     * Create an HTMLSerializer.
     */
    public HTMLSerializer() {
	super();
	// Builds the shared lookup tables on the first construction in the process; later calls find
	// setup already true and return at once.
	staticSetup();
    }
    
    /**
     * Create an HTMLSerializer writing to a given output stream.
     */
    public HTMLSerializer(OutputStream out) {
	super(out);
	// Same one-time table setup as the no-argument constructor, so the tables exist before any
	// event can reach closeStartTag or encodeHTML.
	staticSetup();
    }
    
//########## Sink Interface ##########

    public void startDocument() throws ResultException {
	// The writer is prepared before the state reset; initState in this class also clears the
	// script/style flag and defaults indenting to on.
	initWriter();
	initState();
	forceDTD = true;
    }
    
    /**
     * The tag name is compared ignoring case, so SCRIPT and Style also switch off escaping. The
     * flag is never cleared here: only initState resets it, and popState restores the value that
     * pushState saved.
     */
    public void startElement(String qname)
	    throws IllegalNameException, IllegalNodeException, ResultException {
	super.startElement(qname);
	if (qname.equalsIgnoreCase("script") || qname.equalsIgnoreCase("style")) {
	    htmlNoEscape = true;
	}
    }

    public void characters(String text) throws IllegalNodeException, ResultException {
	try {
	    // Must be set before closeStartTag: with children true the pending tag ends in a plain '>'
	    // instead of "/>" or an immediate end tag.
	    children = true;
	    closeStartTag();
	    // Raw output wins over every other mode, so inside script or style even '&' and '<' are
	    // written unchanged.
	    if (noEscape || htmlNoEscape) {
		writer.write(text);
	    } else {
		// cdataOutput was chosen by closeStartTag for the element whose start tag was closed last.
		if (cdataOutput) {
		    XMLUtil.encodeAsCData(writer, text);
		} else {
		    // With no special set and attribute false, '&' and '<' become entity references, while
		    // '>' and quote characters stay as they are.
		    encodeHTML(text, null, false);  // HTML escaping
		}
	    }
	    // Recorded so the next call to injectWhitespace is told that a text node came before.
	    nodeType = Node.TEXT_NODE;
	} catch (IOException except) {
	    throw new ResultException(except);
	}
    }
    
    public void processingInstruction(String name, String value)
	    throws IllegalNameException, IllegalNodeException, ResultException {
	try {
	    // The target is checked before anything is written, so an illegal name leaves the output
	    // untouched, including any open start tag.
	    if (!XMLUtil.isPITarget(name)) throw new IllegalNameException();
	    children = true;
	    closeStartTag();
	    // Whitespace between nodes is decided from the new node kind and the kind written before
	    // it.
	    injectWhitespace(Node.PROCESSING_INSTRUCTION_NODE, nodeType);
	    writer.write("<?");
	    writer.write(name);
	    if (value != null && value.length() > 0) {
		writer.write(' ');
		writer.write(value);
	    }
	    // HTML processing instructions close with a bare '>' and no '?'. Example: name "php" and
	    // value "echo 1" give "<?php echo 1>", and an empty value gives "<?php>".
	    writer.write(">");
	    nodeType = Node.PROCESSING_INSTRUCTION_NODE;
	} catch (IOException except) {
	    throw new ResultException(except);
	}
    }
    
//########## XMLSerializer Methods ##########

    protected void writeDTD(String version) throws IOException {
	// No DOCTYPE is written unless at least one of the two identifiers is a non-empty string; null
	// and "" are treated alike.
	String publicId = options.getDoctypePublic();
	String systemId = options.getDoctypeSystem();
	if ((publicId == null || publicId.length() == 0) &&
		(systemId == null || systemId.length() == 0)) return;
	writer.write("<!DOCTYPE HTML");
	if (publicId != null && publicId.length() > 0) {
	    writer.write(" PUBLIC ");
	    // An identifier is wrapped in double quotes unless it contains a '"', in which case single
	    // quotes are used. Example: a public id containing "x" is written as '...'. The int is
	    // written as a single character.
	    int quote = (publicId.indexOf('\"') == -1) ? '\"' : '\'';
	    writer.write(quote);
	    writer.write(publicId);
	    writer.write(quote);
	    writer.write(' ');
	    // With a public id but no system id, the fixed strict HTML 4.0 DTD system identifier is
	    // written in its place.
	    if (systemId != null && systemId.length() > 0) {
		quote = (systemId.indexOf('\"') == -1) ? '\"' : '\'';
		writer.write(quote);
		writer.write(systemId);
		writer.write(quote);
	    } else {
		writer.write("\"http://www.w3.org/TR/REC-html40/strict.dtd\"");
	    }
	} else if (systemId != null && systemId.length() > 0) {
	    writer.write(" SYSTEM ");
	    int quote = (systemId.indexOf('\"') == -1) ? '\"' : '\'';
	    writer.write(quote);
	    writer.write(systemId);
	    writer.write(quote);
	} else {
	    writer.write(" PUBLIC \"-//W3C//DTD HTML 4.0//EN\" \"http://www.w3.org/TR/REC-html40/strict.dtd\"");
	}
	writer.write(">");
    }
    
    protected void writeMeta() throws IOException {
	// Example: with no media type set and actualEncoding "UTF-8" this writes <META
	// http-equiv="Content-Type" content="text/html; charset=UTF-8">.
	writer.write("<META http-equiv=\"Content-Type\" content=\"");
	// A null or empty media type falls back to text/html.
	if (options.getMediaType() != null && options.getMediaType().length() != 0) {
	    writer.write(options.getMediaType());
	} else {
	    writer.write("text/html");
	}
	writer.write("; charset=");
	writer.write(actualEncoding);
	writer.write("\">");
    }
    
    protected void closeStartTag() throws IOException, ResultException {
	// Does nothing unless a start tag is pending, so callers may invoke it before every kind of
	// output.
	if (startTagOpen) {
	    // Cleared first, so a second call for the same tag writes nothing more.
	    startTagOpen = false;
	    // Decided per element here, as its start tag closes, and read later by characters.
	    cdataOutput = useCdataOutput(elementName);
	    ExpandedQName name = getExpandedName(elementName, false);
	    // An element counts as HTML only when its namespace is empty and its local name is in
	    // htmlElements, compared without regard to case. Example: "TD" qualifies, while a prefixed
	    // name bound to a namespace does not.
	    boolean html = name.getNamespaceName().isEmpty() && htmlElements.contains(name.getLocalPart());
	    if (!html) {
		// attributeNames and attributeValues are parallel lists: entry i of one belongs with entry
		// i of the other.
		for (int i = 0; i < attributeNames.size(); i++) {
		    outputXMLAttribute((ExpandedQName)attributeNames.get(i), (String)attributeValues.get(i));
		}
	    } else {
		outputHTMLAttributes();
	    }
	    // Example endings: "<p>" with children gives "<p>", "<br>" without children gives "<br>",
	    // "<p>" without children gives "<p></p>", and a non-HTML "foo" without children gives
	    // "<foo/>".
	    if (children || (html && emptyElements.contains(elementName))) {
		writer.write('>');
	    } else if (html) {
		writer.write("></");
		writer.write(elementName);
		writer.write('>');
	    } else {
		writer.write("/>");
	    }
	    // After the HEAD tag, and whatever else was written for it above, a whitespace break and
	    // then the content-type META line are added.
	    if (html && elementName.equalsIgnoreCase("HEAD")) {
		injectWhitespace(Node.ELEMENT_NODE, Node.ELEMENT_NODE);
		writeMeta();
	    }
	}
    }
    
    protected void outputHTMLAttributes() throws IOException {
	// Attributes are written in the order they were collected.
	for (int i = 0; i < attributeNames.size(); i++) {
	    ExpandedQName name = (ExpandedQName)attributeNames.get(i);
	    // An attribute with a namespace keeps the XML form even on an HTML element.
	    if (!name.getNamespaceName().isEmpty()) {
		outputXMLAttribute(name, (String)attributeValues.get(i));
	    } else {
		writer.write(' ');
		String localName = name.getLocalPart();
		writer.write(localName);
		// A minimized attribute is written as its bare name and its value is dropped. Example:
		// checked="checked" becomes " checked". Name lookups in these sets ignore case.
		if (!minimizedAttributes.contains(localName)) {
		    writer.write('=');	
		    // URI attributes such as href or src are percent-encoded by writeURIattribute; every
		    // other value is quoted and escaped by writeHTMLattribute.
		    if (!uriAttributes.contains(localName)) {
			writeHTMLattribute((String)attributeValues.get(i));
		    } else {
			writeURIattribute((String)attributeValues.get(i));
		    }
		}
	    }
	}
    }
    
    protected void writeHTMLattribute(String text) throws IOException {
	boolean quot = text.indexOf('\"') != -1;
	boolean apos = text.indexOf('\'') != -1;
	boolean lf   = text.indexOf('\n') != -1;
	// A value holding both quote kinds, or a newline, is double-quoted, and '"' and newline are
	// escaped. A value holding only '"' is wrapped in single quotes and needs no escaping.
	// Anything else is double-quoted. Example: say "hi" becomes 'say "hi"', and a"b'c becomes
	// "a&#x22;b'c".
	if ((quot && apos) || lf) {
	    writer.write('\"');
	    // encodeHTML turns the characters of the special set into hex references, so '"' becomes
	    // "&#x22;" and a newline becomes "&#xa;".
	    encodeHTML(text, "\"\n", true);
	    writer.write('\"');
	} else if (quot) {
	    writer.write('\'');
	    encodeHTML(text, "'\n", true);
	    writer.write('\'');
	} else {
	    writer.write('\"');
	    encodeHTML(text, "\n", true);
	    writer.write('\"');
	}
    }
    
    protected void encodeHTML(String text, String special, boolean attribute) throws IOException {
	// Empty text writes nothing.
	if (text.length() == 0) return;
	for (int i = 0; i < text.length(); i++) {
	    char ch = text.charAt(i);
	    // Inside attribute values an '&' directly followed by '{' is left as it is. Everywhere
	    // else, including a trailing '&', it becomes "&amp;".
	    if (ch == '&' && (!attribute || (i + 1 >= text.length() || text.charAt(i + 1) != '{'))) {
		writer.write("&amp;");
	    } else if (ch == '<' && !attribute) {
		writer.write("&lt;");
	    } else if (special != null && special.indexOf(ch) != -1) {
		writer.write("&#x");
		writer.write(Integer.toHexString(ch));
		writer.write(';');
	    } else if (0x0001 <= ch && ch <= 0x007F) {  // 0x0000 is special
		writer.write(ch);
	    } else if (0xD800 <= ch && ch <= 0xDC00) {  // Surrogate
		// A char in this range is taken as the high half of a surrogate pair, and the next char is
		// consumed as the low half, so the string must not end here. Example: D83D DE00 gives
		// (0x3D << 10) + 0x200 + 0x10000 = 0x1F600, written as "&#x1f600;".
		int codePoint = (((int)ch - 0xD800) << 10) + (text.charAt(++i) - 0xDC00) + 0x10000;
		writer.write("&#x");
		writer.write(Integer.toHexString(codePoint));
		writer.write(';');
	    } else {
		// Above ASCII, a character with a name in charEntities is written by that name before the
		// encoder is tried, for example U+00E9 as "&eacute;".
		String entity = (String)charEntities.get(new Character(ch));
		if (entity != null) {
		    writer.write('&');
		    writer.write(entity);
		    writer.write(';');
		} else {
		    // Writing the char through the encoder throws CharEncodingException when the output
		    // encoding cannot represent it, and that case falls back to a hex reference of the
		    // value the exception reports.
		    try {
			writer.write(ch);
		    } catch (CharEncodingException except) {
			writer.write("&#x");
			int value = except.getValue();
			writer.write(Integer.toHexString(value));
			writer.write(';');
			// When the reported value is 0xFFFF or more, one more char is skipped, because the
			// reference already covers the next char of a pair.
			i += (value < 0xFFFF) ? 0 : 1;
		    }
		}
	    }
	}
    }
    
    protected void writeURIattribute(String value) throws IOException {
	// One buffer is reused for every character of this value; encodeChar fills it and returns how
	// many bytes it wrote.
	byte[] bytes = new byte[6];
	// URI values are always double-quoted; '"' inside the value is percent-encoded, so no quote
	// switching is needed.
	writer.write('\"');
	for (int i = 0; i < value.length(); i++) {
	    char ch = value.charAt(i);
	    // Characters above 0x7F, space and control characters below '!', and '"' are
	    // percent-encoded from their UTF-8 bytes. Other characters, including '&' and '<', are
	    // written as they are.
	    if (ch > 0x7F || ch < '!' || ch == '\"') {
		// percent-encode the UTF-8 bytes of the character
		if (utf8Encoder == null) utf8Encoder = CharEncoder.getEncoder("UTF-8");
		int len = utf8Encoder.encodeChar(ch, bytes, 0);
		for (int j = 0; j < len; j++) {
		    writer.write('%');
		    // Masking with 0xFF turns the signed byte into 0..255 before hex conversion; digits
		    // come out in lower case. Example: U+00E9 encodes as bytes C3 A9 and is written
		    // "%c3%a9", and a space becomes "%20".
		    writer.write(Integer.toHexString((bytes[j] & 0xFF)));
		}
	    } else {
		writer.write(ch);
	    }
	}
	writer.write('\"');
    }
    
    // override XMLSerializer initState
    protected void initState() {
	super.initState();
	// Each new document starts with escaping on, whatever state the previous document ended in.
	htmlNoEscape = false;
	// Indenting is turned on only when the options never had it set explicitly, so an explicit
	// false from the caller is kept.
	if (!getOptions().wasIndentSet()) getOptions().setIndent(true);  // default
    }

    // no indentation whitespace is written in HTML output
    protected void doIndent(int nodeType) throws IOException {
    }
    
    protected void pushState() {
	super.pushState();
	// Pushed after the superclass state, so it sits on top of the stack.
	stateStack.push(htmlNoEscape ? Boolean.TRUE : Boolean.FALSE);
    }

    protected void popState() {
	// Popped before super.popState, mirroring pushState, so this class takes its own entry off the
	// top before the superclass pops its own.
	htmlNoEscape = ((Boolean)stateStack.pop()).booleanValue();
	super.popState();
    }
    
//########## Data ##########

    private CharEncoder utf8Encoder = null;
    /**
     * True while inside a script or style element; per instance and saved and restored through
     * stateStack.
     */
    private boolean htmlNoEscape = false;
    /**
     * HTML element names, ordered and matched without regard to case; closeStartTag checks the
     * local part of an unprefixed element against it.
     */
    private static Collection htmlElements;
    /**
     * HTML elements that are closed with a bare '>' and never get an end tag.
     */
    private static Collection emptyElements;
    /**
     * Attribute names whose values are percent-encoded instead of entity-escaped.
     */
    private static Collection uriAttributes;
    /**
     * Attribute names written without '=' or a value.
     */
    private static Collection minimizedAttributes;
    /**
     * Maps a Character to an entity name without the '&' and ';', which encodeHTML adds.
     */
    private static Map charEntities;
    
    /**
     * Read and written only while holding gate.
     */
    private static boolean setup = false;
    /**
     * Lock object guarding the one-time table build for the whole class.
     */
    private static Object gate = new Object();

//########## Static Setup ##########

    static void staticSetup() {
	// Both the check and the final setting of setup happen under gate, and setup becomes true only
	// after every table is filled, so the tables are built once even when the first instances are
	// created at the same time.
	synchronized (gate) {
	    if (setup) return;
	    // One case-insensitive comparator is shared by all four name sets, so "BR", "Br" and "br"
	    // all match one entry.
	    NoCaseComparator c = new NoCaseComparator();
	    htmlElements = new TreeSet(c);
	    htmlElements.add("a");
	    htmlElements.add("abbr");
	    htmlElements.add("acronym");
	    htmlElements.add("address");
	    htmlElements.add("applet");
	    htmlElements.add("area");
	    htmlElements.add("b");
	    htmlElements.add("base");
	    htmlElements.add("basefont");
	    htmlElements.add("bdo");
	    htmlElements.add("big");
	    htmlElements.add("blockquote");
	    htmlElements.add("body");
	    htmlElements.add("br");
	    htmlElements.add("button");
	    htmlElements.add("caption");
	    htmlElements.add("center");
	    htmlElements.add("cite");
	    htmlElements.add("code");
	    htmlElements.add("col");
	    htmlElements.add("colgroup");
	    htmlElements.add("dd");
	    htmlElements.add("del");
	    htmlElements.add("dfn");
	    htmlElements.add("dir");
	    htmlElements.add("div");
	    htmlElements.add("dl");
	    htmlElements.add("dt");
	    htmlElements.add("em");
	    htmlElements.add("fieldset");
	    htmlElements.add("font");
	    htmlElements.add("form");
	    htmlElements.add("frame");
	    htmlElements.add("frameset");
	    htmlElements.add("h1");
	    htmlElements.add("h2");
	    htmlElements.add("h3");
	    htmlElements.add("h4");
	    htmlElements.add("h5");
	    htmlElements.add("h6");
	    htmlElements.add("head");
	    htmlElements.add("hr");
	    htmlElements.add("html");
	    htmlElements.add("i");
	    htmlElements.add("iframe");
	    htmlElements.add("img");
	    htmlElements.add("input");
	    htmlElements.add("ins");
	    htmlElements.add("isindex");
	    htmlElements.add("kbd");
	    htmlElements.add("label");
	    htmlElements.add("legend");
	    htmlElements.add("li");
	    htmlElements.add("link");
	    htmlElements.add("map");
	    htmlElements.add("menu");
	    htmlElements.add("meta");
	    htmlElements.add("noframes");
	    htmlElements.add("noscript");
	    htmlElements.add("object");
	    htmlElements.add("ol");
	    htmlElements.add("optgroup");
	    htmlElements.add("option");
	    htmlElements.add("p");
	    htmlElements.add("param");
	    htmlElements.add("pre");
	    htmlElements.add("q");
	    htmlElements.add("s");
	    htmlElements.add("samp");
	    htmlElements.add("script");
	    htmlElements.add("select");
	    htmlElements.add("small");
	    htmlElements.add("span");
	    htmlElements.add("strike");
	    htmlElements.add("strong");
	    htmlElements.add("style");
	    htmlElements.add("sub");
	    htmlElements.add("sup");
	    htmlElements.add("table");
	    htmlElements.add("tbody");
	    htmlElements.add("td");
	    htmlElements.add("textarea");
	    htmlElements.add("tfoot");
	    htmlElements.add("th");
	    htmlElements.add("thead");
	    htmlElements.add("title");
	    htmlElements.add("tr");
	    htmlElements.add("tt");
	    htmlElements.add("u");
	    htmlElements.add("ul");
	    htmlElements.add("var");
	    // Every name here is also in htmlElements, so the closeStartTag test for an empty element
	    // only succeeds on an HTML element.
	    emptyElements = new TreeSet(c);
	    emptyElements.add("area");
	    emptyElements.add("base");
	    emptyElements.add("basefont");
	    emptyElements.add("br");
	    emptyElements.add("col");
	    emptyElements.add("frame");
	    emptyElements.add("hr");
	    emptyElements.add("img");
	    emptyElements.add("input");
	    emptyElements.add("isindex");
	    emptyElements.add("link");
	    emptyElements.add("meta");
	    emptyElements.add("param");
	    // Lookups in this set come from outputHTMLAttributes, and only for attributes without a
	    // namespace.
	    uriAttributes = new TreeSet(c);
	    uriAttributes.add("action");
	    uriAttributes.add("archive");
	    uriAttributes.add("cite");
	    uriAttributes.add("classid");
	    uriAttributes.add("codebase");
	    uriAttributes.add("data");
	    uriAttributes.add("href");
	    uriAttributes.add("longdesc");
	    uriAttributes.add("profile");
	    uriAttributes.add("src");
	    uriAttributes.add("usemap");
	    // Names in this set lose their value entirely when output.
	    minimizedAttributes = new TreeSet(c);
	    minimizedAttributes.add("checked");
	    minimizedAttributes.add("declare");
	    minimizedAttributes.add("defer");
	    minimizedAttributes.add("disabled");
	    minimizedAttributes.add("ismap");
	    minimizedAttributes.add("multiple");
	    minimizedAttributes.add("nohref");
	    minimizedAttributes.add("readonly");
	    minimizedAttributes.add("selected");
	    // Keyed by Character and ordered by char value through CharComparator. Entries run from
	    // U+00A0 to U+00FF, then continue with Greek letters and assorted symbols.
	    charEntities = new TreeMap(new CharComparator());
	    charEntities.put(new Character( '\u00A0' ), "nbsp");
	    charEntities.put(new Character( '\u00A1' ), "iexcl");
	    charEntities.put(new Character( '\u00A2' ), "cent");
	    charEntities.put(new Character( '\u00A3' ), "pound");
	    charEntities.put(new Character( '\u00A4' ), "curren");
	    charEntities.put(new Character( '\u00A5' ), "yen");
	    charEntities.put(new Character( '\u00A6' ), "brvbar");
	    charEntities.put(new Character( '\u00A7' ), "sect");
	    charEntities.put(new Character( '\u00A8' ), "uml");
	    charEntities.put(new Character( '\u00A9' ), "copy");
	    charEntities.put(new Character( '\u00AA' ), "ordf");
	    charEntities.put(new Character( '\u00AB' ), "laquo");
	    charEntities.put(new Character( '\u00AC' ), "not");
	    charEntities.put(new Character( '\u00AD' ), "shy");
	    charEntities.put(new Character( '\u00AE' ), "reg");
	    charEntities.put(new Character( '\u00AF' ), "macr");
	    charEntities.put(new Character( '\u00B0' ), "deg");
	    charEntities.put(new Character( '\u00B1' ), "plusmn");
	    charEntities.put(new Character( '\u00B2' ), "sup2");
	    charEntities.put(new Character( '\u00B3' ), "sup3");
	    charEntities.put(new Character( '\u00B4' ), "acute");
	    charEntities.put(new Character( '\u00B5' ), "micro");
	    charEntities.put(new Character( '\u00B6' ), "para");
	    charEntities.put(new Character( '\u00B7' ), "middot");
	    charEntities.put(new Character( '\u00B8' ), "cedil");
	    charEntities.put(new Character( '\u00B9' ), "sup1");
	    charEntities.put(new Character( '\u00BA' ), "ordm");
	    charEntities.put(new Character( '\u00BB' ), "raquo");
	    charEntities.put(new Character( '\u00BC' ), "frac14");
	    charEntities.put(new Character( '\u00BD' ), "frac12");
	    charEntities.put(new Character( '\u00BE' ), "frac34");
	    charEntities.put(new Character( '\u00BF' ), "iquest");
	    charEntities.put(new Character( '\u00C0' ), "Agrave");
	    charEntities.put(new Character( '\u00C1' ), "Aacute");
	    charEntities.put(new Character( '\u00C2' ), "Acirc");
	    charEntities.put(new Character( '\u00C3' ), "Atilde");
	    charEntities.put(new Character( '\u00C4' ), "Auml");
	    charEntities.put(new Character( '\u00C5' ), "Aring");
	    charEntities.put(new Character( '\u00C6' ), "AElig");
	    charEntities.put(new Character( '\u00C7' ), "Ccedil");
	    charEntities.put(new Character( '\u00C8' ), "Egrave");
	    charEntities.put(new Character( '\u00C9' ), "Eacute");
	    charEntities.put(new Character( '\u00CA' ), "Ecirc");
	    charEntities.put(new Character( '\u00CB' ), "Euml");
	    charEntities.put(new Character( '\u00CC' ), "Igrave");
	    charEntities.put(new Character( '\u00CD' ), "Iacute");
	    charEntities.put(new Character( '\u00CE' ), "Icirc");
	    charEntities.put(new Character( '\u00CF' ), "Iuml");
	    charEntities.put(new Character( '\u00D0' ), "ETH");
	    charEntities.put(new Character( '\u00D1' ), "Ntilde");
	    charEntities.put(new Character( '\u00D2' ), "Ograve");
	    charEntities.put(new Character( '\u00D3' ), "Oacute");
	    charEntities.put(new Character( '\u00D4' ), "Ocirc");
	    charEntities.put(new Character( '\u00D5' ), "Otilde");
	    charEntities.put(new Character( '\u00D6' ), "Ouml");
	    charEntities.put(new Character( '\u00D7' ), "times");
	    charEntities.put(new Character( '\u00D8' ), "Oslash");
	    charEntities.put(new Character( '\u00D9' ), "Ugrave");
	    charEntities.put(new Character( '\u00DA' ), "Uacute");
	    charEntities.put(new Character( '\u00DB' ), "Ucirc");
	    charEntities.put(new Character( '\u00DC' ), "Uuml");
	    charEntities.put(new Character( '\u00DD' ), "Yacute");
	    charEntities.put(new Character( '\u00DE' ), "THORN");
	    charEntities.put(new Character( '\u00DF' ), "szlig");
	    charEntities.put(new Character( '\u00E0' ), "agrave");
	    charEntities.put(new Character( '\u00E1' ), "aacute");
	    charEntities.put(new Character( '\u00E2' ), "acirc");
	    charEntities.put(new Character( '\u00E3' ), "atilde");
	    charEntities.put(new Character( '\u00E4' ), "auml");
	    charEntities.put(new Character( '\u00E5' ), "aring");
	    charEntities.put(new Character( '\u00E6' ), "aelig");
	    charEntities.put(new Character( '\u00E7' ), "ccedil");
	    charEntities.put(new Character( '\u00E8' ), "egrave");
	    charEntities.put(new Character( '\u00E9' ), "eacute");
	    charEntities.put(new Character( '\u00EA' ), "ecirc");
	    charEntities.put(new Character( '\u00EB' ), "euml");
	    charEntities.put(new Character( '\u00EC' ), "igrave");
	    charEntities.put(new Character( '\u00ED' ), "iacute");
	    charEntities.put(new Character( '\u00EE' ), "icirc");
	    charEntities.put(new Character( '\u00EF' ), "iuml");
	    charEntities.put(new Character( '\u00F0' ), "eth");
	    charEntities.put(new Character( '\u00F1' ), "ntilde");
	    charEntities.put(new Character( '\u00F2' ), "ograve");
	    charEntities.put(new Character( '\u00F3' ), "oacute");
	    charEntities.put(new Character( '\u00F4' ), "ocirc");
	    charEntities.put(new Character( '\u00F5' ), "otilde");
	    charEntities.put(new Character( '\u00F6' ), "ouml");
	    charEntities.put(new Character( '\u00F7' ), "divide");
	    charEntities.put(new Character( '\u00F8' ), "oslash");
	    charEntities.put(new Character( '\u00F9' ), "ugrave");
	    charEntities.put(new Character( '\u00FA' ), "uacute");
	    charEntities.put(new Character( '\u00FB' ), "ucirc");
	    charEntities.put(new Character( '\u00FC' ), "uuml");
	    charEntities.put(new Character( '\u00FD' ), "yacute");
	    charEntities.put(new Character( '\u00FE' ), "thorn");
	    charEntities.put(new Character( '\u00FF' ), "yuml");
	    charEntities.put(new Character( '\u0192' ), "fnof");
	    charEntities.put(new Character( '\u0391' ), "Alpha");
	    charEntities.put(new Character( '\u0392' ), "Beta");
	    charEntities.put(new Character( '\u0393' ), "Gamma");
	    charEntities.put(new Character( '\u0394' ), "Delta");
	    charEntities.put(new Character( '\u0395' ), "Epsilon");
	    charEntities.put(new Character( '\u0396' ), "Zeta");
	    charEntities.put(new Character( '\u0397' ), "Eta");
	    charEntities.put(new Character( '\u0398' ), "Theta");
	    charEntities.put(new Character( '\u0399' ), "Iota");
	    charEntities.put(new Character( '\u039A' ), "Kappa");
	    charEntities.put(new Character( '\u039B' ), "Lambda");
	    charEntities.put(new Character( '\u039C' ), "Mu");
	    charEntities.put(new Character( '\u039D' ), "Nu");
	    charEntities.put(new Character( '\u039E' ), "Xi");
	    charEntities.put(new Character( '\u039F' ), "Omicron");
	    charEntities.put(new Character( '\u03A0' ), "Pi");
	    charEntities.put(new Character( '\u03A1' ), "Rho");
	    charEntities.put(new Character( '\u03A3' ), "Sigma");
	    charEntities.put(new Character( '\u03A4' ), "Tau");
	    charEntities.put(new Character( '\u03A5' ), "Upsilon");
	    charEntities.put(new Character( '\u03A6' ), "Phi");
	    charEntities.put(new Character( '\u03A7' ), "Chi");
	    charEntities.put(new Character( '\u03A8' ), "Psi");
	    charEntities.put(new Character( '\u03A9' ), "Omega");
	    charEntities.put(new Character( '\u03B1' ), "alpha");
	    charEntities.put(new Character( '\u03B2' ), "beta");
	    charEntities.put(new Character( '\u03B3' ), "gamma");
	    charEntities.put(new Character( '\u03B4' ), "delta");
	    charEntities.put(new Character( '\u03B5' ), "epsilon");
	    charEntities.put(new Character( '\u03B6' ), "zeta");
	    charEntities.put(new Character( '\u03B7' ), "eta");
	    charEntities.put(new Character( '\u03B8' ), "theta");
	    charEntities.put(new Character( '\u03B9' ), "iota");
	    charEntities.put(new Character( '\u03BA' ), "kappa");
	    charEntities.put(new Character( '\u03BB' ), "lambda");
	    charEntities.put(new Character( '\u03BC' ), "mu");
	    charEntities.put(new Character( '\u03BD' ), "nu");
	    charEntities.put(new Character( '\u03BE' ), "xi");
	    charEntities.put(new Character( '\u03BF' ), "omicron");
	    charEntities.put(new Character( '\u03C0' ), "pi");
	    charEntities.put(new Character( '\u03C1' ), "rho");
	    charEntities.put(new Character( '\u03C2' ), "sigmaf");
	    charEntities.put(new Character( '\u03C3' ), "sigma");
	    charEntities.put(new Character( '\u03C4' ), "tau");
	    charEntities.put(new Character( '\u03C5' ), "upsilon");
	    charEntities.put(new Character( '\u03C6' ), "phi");
	    charEntities.put(new Character( '\u03C7' ), "chi");
	    charEntities.put(new Character( '\u03C8' ), "psi");
	    charEntities.put(new Character( '\u03C9' ), "omega");
	    charEntities.put(new Character( '\u03D1' ), "thetasym");
	    charEntities.put(new Character( '\u03D2' ), "upsih");
	    charEntities.put(new Character( '\u03D6' ), "piv");
	    charEntities.put(new Character( '\u2022' ), "bull");
	    charEntities.put(new Character( '\u2026' ), "hellip");
	    charEntities.put(new Character( '\u2032' ), "prime");
	    charEntities.put(new Character( '\u2033' ), "Prime");
	    charEntities.put(new Character( '\u203E' ), "oline");
	    charEntities.put(new Character( '\u2044' ), "frasl");
	    charEntities.put(new Character( '\u2118' ), "weierp");
	    charEntities.put(new Character( '\u2111' ), "image");
	    charEntities.put(new Character( '\u211C' ), "real");
	    charEntities.put(new Character( '\u2122' ), "trade");
	    charEntities.put(new Character( '\u2135' ), "alefsym");
	    charEntities.put(new Character( '\u2190' ), "larr");
	    charEntities.put(new Character( '\u2191' ), "uarr");
	    charEntities.put(new Character( '\u2192' ), "rarr");
	    charEntities.put(new Character( '\u2193' ), "darr");
	    charEntities.put(new Character( '\u2194' ), "harr");
	    charEntities.put(new Character( '\u21B5' ), "crarr");
	    charEntities.put(new Character( '\u21D0' ), "lArr");
	    charEntities.put(new Character( '\u21D1' ), "uArr");
	    charEntities.put(new Character( '\u21D2' ), "rArr");
	    charEntities.put(new Character( '\u21D3' ), "dArr");
	    charEntities.put(new Character( '\u21D4' ), "hArr");
	    charEntities.put(new Character( '\u2200' ), "forall");
	    charEntities.put(new Character( '\u2202' ), "part");
	    charEntities.put(new Character( '\u2203' ), "exist");
	    charEntities.put(new Character( '\u2205' ), "empty");
	    charEntities.put(new Character( '\u2207' ), "nabla");
	    charEntities.put(new Character( '\u2208' ), "isin");
	    charEntities.put(new Character( '\u2209' ), "notin");
	    charEntities.put(new Character( '\u220B' ), "ni");
	    charEntities.put(new Character( '\u220F' ), "prod");
	    charEntities.put(new Character( '\u2211' ), "sum");
	    charEntities.put(new Character( '\u2212' ), "minus");
	    charEntities.put(new Character( '\u2217' ), "lowast");
	    charEntities.put(new Character( '\u221A' ), "radic");
	    charEntities.put(new Character( '\u221D' ), "prop");
	    charEntities.put(new Character( '\u221E' ), "infin");
	    charEntities.put(new Character( '\u2220' ), "ang");
	    charEntities.put(new Character( '\u2227' ), "and");
	    charEntities.put(new Character( '\u2228' ), "or");
	    charEntities.put(new Character( '\u2229' ), "cap");
	    charEntities.put(new Character( '\u222A' ), "cup");
	    charEntities.put(new Character( '\u222B' ), "int");
	    charEntities.put(new Character( '\u2234' ), "there4");
	    charEntities.put(new Character( '\u223C' ), "sim");
	    charEntities.put(new Character( '\u2245' ), "cong");
	    charEntities.put(new Character( '\u2248' ), "asymp");
	    charEntities.put(new Character( '\u2260' ), "ne");
	    charEntities.put(new Character( '\u2261' ), "equiv");
	    charEntities.put(new Character( '\u2264' ), "le");
	    charEntities.put(new Character( '\u2265' ), "ge");
	    charEntities.put(new Character( '\u2282' ), "sub");
	    charEntities.put(new Character( '\u2283' ), "sup");
	    charEntities.put(new Character( '\u2284' ), "nsub");
	    charEntities.put(new Character( '\u2286' ), "sube");
	    charEntities.put(new Character( '\u2287' ), "supe");
	    charEntities.put(new Character( '\u2295' ), "oplus");
	    charEntities.put(new Character( '\u2297' ), "otimes");
	    charEntities.put(new Character( '\u22A5' ), "perp");
	    charEntities.put(new Character( '\u22C5' ), "sdot");
	    charEntities.put(new Character( '\u2308' ), "lceil");
	    charEntities.put(new Character( '\u2309' ), "rceil");
	    charEntities.put(new Character( '\u230A' ), "lfloor");
	    charEntities.put(new Character( '\u230B' ), "rfloor");
	    charEntities.put(new Character( '\u2329' ), "lang");
	    charEntities.put(new Character( '\u232A' ), "rang");
	    charEntities.put(new Character( '\u25CA' ), "loz");
	    charEntities.put(new Character( '\u2660' ), "spades");
	    charEntities.put(new Character( '\u2663' ), "clubs");
	    charEntities.put(new Character( '\u2665' ), "hearts");
	    charEntities.put(new Character( '\u2666' ), "diams");
	    // Set only after every table above is complete.
	    setup = true;
	}
    }
    
    /**
     * Orders strings by their lower-cased characters. Two names that differ only in case compare
     * as equal, and the TreeSet then keeps just one of them.
     */
    static class NoCaseComparator implements Comparator {
	public boolean equals(Object o1, Object o2) { return o1 == o2; }
        public int compare( Object o1, Object o2 )
	{
	    String s1 = (String)o1;
	    String s2 = (String)o2;
	    int len1 = s1.length();
	    int len2 = s2.length();
	    int len = Math.min( len1, len2 );
	    for( int i = 0; i < len; i++ ) {
		// Example: comparing "BR" with "br" gives 0 at each position and then 2 - 2 = 0, so the
		// two are equal.
		int diff = Character.toLowerCase( s1.charAt(i) ) - Character.toLowerCase( s2.charAt(i) );
		if( diff != 0 ) {
		    return diff;
		}
	    }
	    // When one string is a prefix of the other, the shorter one sorts first. Example: "h1"
	    // against "h10" returns 2 - 3 = -1.
	    return len1 - len2;
	}
    }
    
    static class CharComparator implements Comparator {
	public boolean equals(Object o1, Object o2) { return o1.equals(o2); }
	public int compare( Object o1, Object o2 )
	{
	    // Both chars lie in 0..0xFFFF, so the difference stays within about ±65535 and the
	    // subtraction cannot overflow an int.
	    int diff = ((Character)o1).charValue() - ((Character)o2).charValue();
	    return diff;
	}
    }   
}
