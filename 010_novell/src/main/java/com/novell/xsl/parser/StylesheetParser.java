package com.novell.xsl.parser;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.NodeImpl;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xml.xpath.NamespaceContext;
import com.novell.xml.xpath.WildcardName;
import com.novell.xml.xpath.XPathException;
import com.novell.xml.xpath.XPathParserException;
import com.novell.xml.xpath.XPathUtil;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.XSLException;
import com.novell.xsl.extensions.AssignVariableTemplate;
import com.novell.xsl.extensions.BadExpression;
import com.novell.xsl.extensions.BadFunction;
import com.novell.xsl.extensions.BadTemplate;
import com.novell.xsl.extensions.TraceMessageTemplate;
import com.novell.xsl.pattern.Parser;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.process.BuiltInTemplateRule;
import com.novell.xsl.process.ElementMatch;
import com.novell.xsl.process.FallbackTemplate;
import com.novell.xsl.process.FallbackTemplatesTemplate;
import com.novell.xsl.process.IdentityExpr;
import com.novell.xsl.process.LiteralElementTemplate;
import com.novell.xsl.process.Mode;
import com.novell.xsl.process.ProcessException;
import com.novell.xsl.process.ProcessingEnv;
import com.novell.xsl.process.RuleCollection;
import com.novell.xsl.process.SortKey;
import com.novell.xsl.process.Template;
import com.novell.xsl.process.TemplateRule;
import com.novell.xsl.process.TextTemplate;
import com.novell.xsl.process.ValueOfTemplate;
import com.novell.xsl.process.VariablePlaceholder;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;
import java.util.StringTokenizer;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A parser to load an XSLT Stylesheet.  The parser does not provide for
 * loading a stylesheet using a SAX parser interface.  It loads the stylesheet
 * by parsing a completed (i.e. loaded) DOM tree.
 *
 * <p>
 * The parser uses one instance of this class to parse a single stylesheet.
 */
public class StylesheetParser implements NamespaceContext, FunctionLibrary
{
   /**
    * Target that receives template rules, the strip list, the id and other results; its error
    * handler receives every report and warning.
    */
   private Stylesheet      stylesheet;
   /**
    * Function lookups are delegated here; getFunction adds a forwards-compatible fallback on top
    * of it.
    */
   private FunctionLibrary library;
   /**
    * Import precedence given to rules, strip entries and the simplified-stylesheet rule created
    * now; parse starts it at Integer.MAX_VALUE and parseImport lowers it temporarily for each
    * imported document.
    */
   private int             importance;
   /**
    * Precedence the next xsl:import at the current nesting level will receive; parseImport moves
    * it down for nested imports and up by IMPORT_GAP between sibling imports.
    */
   private int             nextImportPrecedence;
   /**
    * Spacing between the precedences of sibling imports; a nested import starts IMPORT_GAP - 1
    * below its parent's slot, so nested imports stay below the importing document.
    */
   private static final int IMPORT_GAP      = 64;
   /**
    * Running counter handed out as a fresh ordinal to every rule and strip entry created; it only
    * ever increases, including through getElementNumber.
    */
   private int             elementNumber;

   // extension-element-prefixes and exclude-result-prefixes are inherited.
   private Set             extElementNamespaces  = new HashSet();
   /**
    * Namespaces excluded from literal result elements; parseLiteralElement extends it temporarily
    * and passes it to each LiteralElementTemplate.
    */
   private Set             excludedResultNamespaces = new HashSet();
   /**
    * Saved copies of the namespace sets, pushed by parseLiteralElement before adding an element's
    * own prefixes and popped when that element is done.
    */
   private Stack           namespacesStack  = new Stack();

   /**
    * Handles one complete "chain" of included/imported stylesheets.
    */
   private Stack           baseURIStack = new Stack();

   /**
    * Parser for match patterns.
    */
   private Parser          patternParser;

   /**
    * XPath parser for attribute value templates and expressions; it shares the variable registry
    * and uses this parser as its context.
    */
   private ExpressionParser   xpathParser;

   /**
    * Variable registry shared with both parsers; parseTemplates opens and closes a scope on it for
    * every template body.
    */
   private ParserVariables variables = new ParserVariables();

   /**
    * Keep track of which node to use for namespace prefix context.  Used as a stack.
    */
   private Stack             nsContextStack = new Stack();

   /**
    * Misc state saved for parsing I'ed stylesheets.
    */
   private Stack             includeStack = new Stack();

   /**
    * Whether the stylesheet version selects forwards compatibility mode.
    */
   private boolean           forwardsCompatibleMode = false;

   /**
    * Free-form name-to-object map for collaborating parsers; created lazily, so it stays null
    * until setNamedObject is first called.
    */
   private Map               namedObjects = null;

   public StylesheetParser (Stylesheet stylesheet)
   {
      // Uses a fresh XsltFunctionLibrary as the function source.
      this(stylesheet, new XsltFunctionLibrary());
   }

   public StylesheetParser (Stylesheet stylesheet, FunctionLibrary library)
   {
      this.stylesheet = stylesheet;
      this.library = library;
      // Both parsers receive this instance in the roles they take from it plus the shared variable
      // registry, so prefix resolution, function lookup and variable references all come back
      // through this object.
      this.patternParser = new Parser(this, this.variables, this, this);
      this.xpathParser = new ExpressionParser(this, this.variables, this, this);
   }

   /**
    * Installs the built-in rules into the stylesheet's rule collection, one per node type: element
    * and document nodes share one rule body, while text, CDATA and attribute nodes share a
    * value-of body. These rules get import precedence -1, below every imported document, and
    * consume element numbers like ordinary rules.
    */
   public void setBuiltInDefinitions (Node source) throws XSLTParserException
   {
      try {
         RuleCollection ruleCollection = this.stylesheet.getTemplateRules();

         // The built-in tree template rules

         // for element and document nodes
         BuiltInTemplateRule elmntTemplate = new BuiltInTemplateRule(this.patternParser.parsePattern("*", true),
                                                                     -1, null, this.elementNumber++,
                                                                     source);
         // The element rule is registered first and then cloned with the root pattern, so the
         // document node gets the same body under a "/" pattern.
         ruleCollection.setBuiltIn(elmntTemplate, Node.ELEMENT_NODE);
         ruleCollection.setBuiltIn((TemplateRule)elmntTemplate.cloneForUnion(this.patternParser.parsePattern("/", true)), Node.DOCUMENT_NODE);

         // for text, cdata, attribute, and namespace nodes
         ValueOfTemplate template = new ValueOfTemplate(new IdentityExpr(), false, source);
         // The body copies the context node's string value; Mode.ANY_MODE lets this rule apply
         // under any mode.
         TemplateRule contentTemplate = new TemplateRule(this.patternParser.parsePattern("text()", true),
                                                         null, new Template[] {template}, null, Mode.ANY_MODE,
                                                         -1, null, this.elementNumber++,
                                                         source);
         ruleCollection.setBuiltIn(contentTemplate, Node.TEXT_NODE);
         // Text and CDATA nodes share the very same rule object.
         ruleCollection.setBuiltIn(contentTemplate, Node.CDATA_SECTION_NODE);

         // Attribute nodes get a clone of the content rule that matches "@*" instead of "text()".
         TemplateRule attr = (TemplateRule)contentTemplate.cloneForUnion(this.patternParser.parsePattern("@*", true));
         ruleCollection.setBuiltIn(attr, Node.ATTRIBUTE_NODE);
      }
      catch (XPathParserException e) {
         // A failure in these fixed patterns is routed to the error handler instead of propagating
         // as an XPath exception.
         reportError(e.getMessage());
      }
   }

   /**
    * Loads a stylesheet DOM tree.
    * This does not support loading a second stylesheet using the same parser instance.
    *
    * @param sheet The DOM stylesheet.
    * @param baseURI The base URI for the current document (not an include or import).
    */
   public void parse (Document sheet, URL baseURI) throws XSLTParserException
   {
      // The main document takes the highest precedence and imports take values from the middle
      // downward. Example: importance 2147483647 gives nextImportPrecedence 1073741823, which is
      // what the first top-level xsl:import receives.
      this.importance = Integer.MAX_VALUE;
      this.nextImportPrecedence = (this.importance / 2);
      // Includes and imports are all parsed recursively from here before the variable check runs.
      includeStylesheet(sheet, baseURI);

      // Any vars still in the list were not referenced.
      checkVariables();
   }

   public boolean isForwardsCompatibleMode()
   {
      return forwardsCompatibleMode;
   }

   public Stylesheet getStylesheet ()
   {
      return this.stylesheet;
   }

   /**
    * Gets the XPath parser created and used by the stylesheet parser
    */
   public com.novell.xml.xpath.Parser getXPathParser ()
   {
      return this.xpathParser;
   }

   /**
    * Gets the parser for parsing match patterns.
    */
   public Parser getPatternParser ()
   {
      return this.patternParser;
   }

   /**
    * Precedence of the document being parsed right now, read by collaborating parsers for the
    * objects they create.
    */
   public int getImportPrecedence ()
   {
      return this.importance;
   }

   /**
    * Post-increment: every call consumes a number, so callers must keep the returned value rather
    * than call twice.
    */
   public int getElementNumber ()
   {
      return this.elementNumber++;
   }

   public ParserVariables getVariables ()
   {
      return this.variables;
   }

   public void setNamedObject (String name, Object obj)
   {
      // Created on first use, which is why the getter and remover treat a null map as empty.
      if (this.namedObjects == null) {
         this.namedObjects = new HashMap();
      }
      this.namedObjects.put(name, obj);
   }

   public Object getNamedObject (String name)
   {
      return (this.namedObjects == null) ? null : this.namedObjects.get(name);
   }

   public Object removeNamedObject (String name)
   {
      return (this.namedObjects == null) ? null : this.namedObjects.remove(name);
   }

   /**
    * Runs after the whole tree is parsed and reports code spe1 with the QName of each top-level
    * entry that is still a VariablePlaceholder rather than a real definition.
    */
   protected void checkVariables () throws XSLTParserException
   {
      Collection c = this.variables.getTopLevelVariables();
      if (c != null) {
         for (Iterator iter = c.iterator(); iter.hasNext();) {
            Expression expr = (Expression)iter.next();
            if (expr instanceof VariablePlaceholder) {
               reportError(null, "spe1",
                           new String[] {((VariablePlaceholder)expr).getName().getQName()});
            }
         }
      }
   }

   /*--------------------------------*
    * Parsing methods.
    *--------------------------------*/

   /**
    * Load a stylesheet DOM tree that is to be included or imported.
    * Assumes the stylesheet importance has already been set.
    */
   protected void includeStylesheet (Document sheet, URL baseURI) throws XSLTParserException
   {
      // Pushed before parsing so relative hrefs in this document resolve against it and
      // parseIncludeOrImport can detect cycles; the finally block pops it even when parsing
      // throws.
      this.baseURIStack.push(baseURI);
      try {
         Element sheetElmnt = sheet.getDocumentElement();
         // A document without a root element is reported with code spe2; the finally block still
         // pops the base URI.
         if (sheetElmnt == null) {
            reportError(sheet, "spe2");
            return;
         }

         ExpandedQName name = DOMUtil.getExpandedName(sheetElmnt);
         // Only xsl:stylesheet or xsl:transform in the XSLT namespace starts a full stylesheet;
         // any other root, in any namespace, is treated as a literal result element.
         if (name.namespaceNameEquals(Stylesheet.NAMESPACE) &&
             (name.localPartEquals("stylesheet") || name.localPartEquals("transform"))) {
            // The root element becomes the prefix context so prefixes in its attributes resolve
            // against its own declarations.
            pushNSContext(sheetElmnt);
            parseStylesheet(sheetElmnt);
            popNSContext();
         }
         else {
            // Simplified stylesheet
            pushNSContext(sheetElmnt);
            simplifiedStylesheet(sheetElmnt, this.stylesheet.getTemplateRules());
            popNSContext();
         }
      }
      finally {
         this.baseURIStack.pop();
      }
   }

   /**
    * In forwards-compatible mode a lookup failure for a function in no namespace becomes a
    * BadFunction holding the message, so the error surfaces only if the function is evaluated;
    * every other failure is rethrown.
    */
   public Function getFunction (ExpandedQName funcName) throws XPathParserException
   {
      try {
         return this.library.getFunction(funcName);
      }
      catch (XPathParserException e) {
         if (this.forwardsCompatibleMode && funcName.getNamespaceName().isEmpty()) {
            return new BadFunction(e.getMessage());
         }
         // Else re-throw exception.
         throw e;
      }
   }

   public boolean isFunctionAvailable (ExpandedQName funcName)
   {
      return this.library.isFunctionAvailable(funcName);
   }

   public void addFunction (Function func)
   {
      this.library.addFunction(func);
   }

   /**
    * Resolve a namespace prefix in the current namespace prefix context.
    * Function is declared by the com.novell.xml.xpath.NamespaceContext interface.
    *
    * @param prefix The prefix to be resolved.  May be an empty string.
    * @return The namespace name associated with the prefix.
    */
   public NamespaceName getNamespaceName (String prefix)
   {
      // An empty prefix maps to the null namespace, so unprefixed names never take a default
      // namespace; with no context element pushed, every prefix maps there too.
      if (prefix == null || prefix.length() <= 0 || this.nsContextStack.empty())
         return NamespaceName.NULL_NAMESPACE;

      // Resolves against the innermost element pushed, which is the XSLT or literal element
      // currently being parsed.
      String uri = DOMUtil.getURIforNSPrefix(prefix, (Node)this.nsContextStack.peek());
      // An unknown prefix is not an error at this level; it yields the null namespace and callers
      // decide what to report.
      if (uri == null)
         return NamespaceName.NULL_NAMESPACE; // Didn't find prefix

      return new NamespaceName(uri);
   }

   /**
    * Null when no context element is pushed; parseQNames passes this value on as is.
    */
   private Node getNamespaceContext ()
   {
      return this.nsContextStack.empty() ? null : (Node)this.nsContextStack.peek();
   }

   /**
    * Get the expanded name for a qualified name.
    * Function is declared by the com.novell.xml.xpath.NamespaceContext interface.
    *
    * @param qName The qualified name to be expanded.
    * @return The expanded name for the qualified name.
    */
   public ExpandedQName getExpandedName (String qName)
   {
      // Example: "xsl:if" splits at offset 3 into prefix "xsl" and local part "if", and the prefix
      // is resolved in the current context; "name" with no colon gets an empty namespace.
      int colonOffset = qName.indexOf( ':' );
      if( colonOffset == -1 ) {
         return new ExpandedQName( "", qName );
      }
      String localPart = qName.substring( colonOffset + 1, qName.length() );
      String prefix = qName.substring( 0, colonOffset );
      return new ExpandedQName( getNamespaceName(prefix), localPart, prefix);
   }

   /**
    * Establishes a namespace prefix context to resolve prefixes in the XSLT
    * document.
    *
    * @param context The new namespace prefix context.
    */
   public void pushNSContext (Node context)
   {
      // Every push must be matched by popNSContext; callers pair them around each element they
      // parse.
      this.nsContextStack.push(context);
   }
   /**
    * Restores the previous namespace prefix context.
    * @return The previous namespace prefix context or null if no additional context.
    */
   public Node popNSContext ()
   {
      // Popping an empty stack returns null instead of throwing.
      return this.nsContextStack.empty() ? null : (Node)this.nsContextStack.pop();
   }

   /**
    * Resets the parser internal state to start loading an included or imported
    * stylesheet.
    */
   private void pushIncludeState ()
   {
      // Four values are pushed in this order and popIncludeState pops them in reverse, so the two
      // methods must change together.
      this.includeStack.push(this.forwardsCompatibleMode ? Boolean.TRUE : Boolean.FALSE);
      this.includeStack.push(this.nsContextStack);
      // The included document gets an empty context stack, so its prefixes resolve only against
      // its own elements, never against the includer's.
      this.nsContextStack = new Stack();

      this.includeStack.push(this.extElementNamespaces);
      // The excluded-result set is saved by reference and not replaced, so the included document
      // starts from the includer's exclusions; only the extension set is replaced with an empty
      // one.
      this.includeStack.push(this.excludedResultNamespaces);
      // Extension element namespaces are not inherited by the included stylesheet.
      this.extElementNamespaces = new HashSet();
   }

   /**
    * Restores the parser internal state when finished loading an included or imported
    * stylesheet.
    */
   private void popIncludeState ()
   {
      // Pops in reverse of pushIncludeState: excluded set, extension set, context stack, then the
      // mode flag.
      this.excludedResultNamespaces = (Set)this.includeStack.pop();
      this.extElementNamespaces = (Set)this.includeStack.pop();
      this.nsContextStack = (Stack)this.includeStack.pop();
      // Restoring the flag means a version attribute in an included document changes
      // forwards-compatible mode only while that document is being parsed.
      this.forwardsCompatibleMode = ((Boolean)this.includeStack.pop()).booleanValue();
   }

   /**
    * Load the Stylesheet descriptor.  Expects stylesheet element
    * to be on namespace prefix context stack.
    */
   protected void parseStylesheet (Element sheetElmnt) throws XSLTParserException
   {
      // The plain version attribute is read first, before the other attributes, because the
      // reporting methods consult the mode.
      NamedNodeMap attrs = sheetElmnt.getAttributes();
      // No upper bound: NamedNodeMap.item returns null past the last index, which ends the loop.
      for (int i = 0;; i++) {
         Attr attr = (Attr)attrs.item(i);
         if (attr == null)
            break;
         ExpandedQName attrName = DOMUtil.getExpandedName(attr);
         if (attrName.getNamespaceName().isEmpty() && attrName.localPartEquals("version")) {
            // Set forwards compatibility explicitly before parsing children.
            this.forwardsCompatibleMode = !attr.getNodeValue().equals("1.0");
            break;
         }
      }

      // Values come back in stylesheetAttr order: version, id, extension-element-prefixes,
      // exclude-result-prefixes. A missing version stops the whole document here, leaving all its
      // children unparsed.
      Object[] attrVals = AttrDef.parseAttributes(this, sheetElmnt, stylesheetAttr);
      // Required attributes.
      if (attrVals[0] == null)
         return;
      // Non-required attributes.
      if (attrVals[1] != null)
         this.stylesheet.setID((String)attrVals[1]);
      // Prefix lists are resolved against the stylesheet element and added to the inherited sets,
      // which then hold for every later child.
      if (attrVals[2] != null) {
         NamespaceName[] names = parseElementPrefixes(sheetElmnt, (String)attrVals[2]);
         for (int i = 0; i < names.length; i++)
            this.extElementNamespaces.add(names[i]);
      }
      if (attrVals[3] != null) {
         NamespaceName[] names = parseElementPrefixes(sheetElmnt, (String)attrVals[3]);
         for (int i = 0; i < names.length; i++)
            this.excludedResultNamespaces.add(names[i]);
      }

      Node child = sheetElmnt.getFirstChild();
      // Stays true only until the first XSLT element other than xsl:import; text, comments and
      // non-XSLT elements leave it unchanged.
      boolean allowImports = true;
      while (child != null) {
         switch (child.getNodeType()) {
         case Node.ELEMENT_NODE:
            {
               Element topElmnt = (Element)child;
               ExpandedQName name = DOMUtil.getExpandedName(topElmnt);
               if (name.namespaceNameEquals(Stylesheet.NAMESPACE)) {
                  // Handle separately to restrict import location to top of stylesheet.
                  if (name.localPartEquals("import")) {
                     // An import appearing after any other XSLT top-level element is reported with
                     // spe3 and not loaded.
                     if (allowImports) {
                        parseImport(topElmnt);
                     }
                     else {
                        reportError(sheetElmnt, topElmnt, "spe3");
                     }
                  }
                  else {
                     // Cleared before dispatch, so even an xsl:include closes the import section.
                     allowImports = false;

                     // The element is the prefix context for its own parser and is popped right
                     // after, whichever branch runs.
                     pushNSContext(topElmnt);
                     if (name.localPartEquals("template"))
                        TemplateParser.parse(this, topElmnt);
                     else if (name.localPartEquals("variable"))
                        TopLevelVariableParser.parse(this, topElmnt);
                     else if (name.localPartEquals("param"))
                        TopLevelParamParser.parse(this, topElmnt);
                     else if (name.localPartEquals("attribute-set"))
                        AttributeSetParser.parse(this, topElmnt);
                     else if (name.localPartEquals("include"))
                        parseInclude(topElmnt);
                     else if (name.localPartEquals("preserve-space"))
                        PreserveSpaceParser.parse(this, topElmnt);
                     else if (name.localPartEquals("strip-space"))
                        StripSpaceParser.parse(this, topElmnt);
                     else if (name.localPartEquals("key"))
                        KeyParser.parse(this, topElmnt);
                     else if (name.localPartEquals("decimal-format"))
                        DecimalFormatParser.parse(this, topElmnt);
                     else if (name.localPartEquals("output"))
                        OutputParser.parse(this, topElmnt);
                     else if (name.localPartEquals("namespace-alias"))
                        NamespaceAliasParser.parse(this, topElmnt);
                     else if (!this.forwardsCompatibleMode) {
                        // An unknown XSLT top-level element is an error only outside
                        // forwards-compatible mode; inside it, the element is skipped silently.
                        reportError(sheetElmnt, topElmnt, "spe4");
                     }
                     popNSContext();
                  }
               }
               else {
                  // Top-level elements in no namespace are reported with spe4 unless in
                  // forwards-compatible mode; elements in any other namespace go to
                  // parseTopLevelExtElement without checking extension-element-prefixes.
                  if (name.getNamespaceName().isEmpty()) {  // non-namespace qualified input element
                     if (!this.forwardsCompatibleMode)
                        reportError(sheetElmnt, topElmnt, "spe4");
                     // Else ignore element.
                  }
                  else {
                     // Assumes all non-XSLT elements can have their local names treated as opaque
                     // local names allowed for extension elements.
                     parseTopLevelExtElement(topElmnt, name.getNamespaceName());
                  }
               }
            }
            break;
         case Node.TEXT_NODE:
         case Node.CDATA_SECTION_NODE:
            // Whitespace-only text between top-level elements is allowed; any other text is
            // reported with spe4.
            if (!XMLUtil.isXMLWhitespace(child.getNodeValue()))
               reportError(child, "spe4");
            break;
         case Node.COMMENT_NODE:
         case Node.PROCESSING_INSTRUCTION_NODE:
            // Ignore.
            break;
         // Any other node type, such as an entity reference, is reported with spe4.
         default:
            reportError(child, "spe4");  // element does not allow child node type.
            break;
         }
         child = child.getNextSibling();
      }
   }

   /**
    * Load a "simplified stylesheet" based on a literal result element.
    */
   protected void simplifiedStylesheet (Element elmnt, RuleCollection ruleCollection) throws XSLTParserException
   {
      try {
         // Records whether xsl:version appeared; here the version attribute must be in the XSLT
         // namespace, unlike on xsl:stylesheet.
         boolean found = false;
         NamedNodeMap attrs = elmnt.getAttributes();
         for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr)attrs.item(i);
            ExpandedQName name = DOMUtil.getExpandedName(attr);
            if (name.namespaceNameEquals(Stylesheet.NAMESPACE) &&
                name.localPartEquals("version")) {
               found = true;
               forwardsCompatibleMode = !attr.getNodeValue().equals("1.0");
            }
         }
         // Missing required attribute.
         if (!found)
            reportError(elmnt, "spe5", "xsl:version");

         // The template is built with the root pattern "/".
         Pattern matchPat = this.patternParser.parsePattern("/", true);
         // Starts from the root element itself, so the whole literal element becomes the rule
         // body; parseTemplates also walks its following siblings, which at document level are
         // comments or processing instructions that it ignores.
         Template[] templates = parseTemplates(elmnt, false);
         // A single rule in the default mode at the current precedence, so a simplified stylesheet
         // reached through xsl:import ranks below the document importing it.
         TemplateRule lre = new TemplateRule(matchPat, null,
                                             templates, null, Mode.DEFAULT_MODE, this.importance,
                                             null, elementNumber++, elmnt);
         ruleCollection.add(lre);
      }
      catch (XPathParserException e) {
         reportError(elmnt, e.getMessage());
      }
   }

   /**
    * Load a stylesheet pointed to by an import element.
    * The parser attempts to load the DOM tree and then parses it into the
    * current stylesheet.
    */
   protected void parseImport (Element importElmnt) throws XSLTParserException
   {
      // One-element array used as an out parameter for the resolved document URL.
      URL[] baseURI = new URL[1];
      Document sheet = parseIncludeOrImport(importElmnt, baseURI);
      if (sheet != null) {
         // Both precedence counters are saved so the finally block can restore them whether or not
         // parsing succeeds.
         int savedImportance = this.importance;
         int savedNextImportPrecedence = this.nextImportPrecedence;
         pushIncludeState();
         // The imported document takes the slot reserved for this import, and its own imports
         // start IMPORT_GAP - 1 below it. Example: the first top-level import gets 1073741823 and
         // its nested imports start at 1073741760.
         this.importance = this.nextImportPrecedence;
         this.nextImportPrecedence -= (IMPORT_GAP - 1);
         try {
            includeStylesheet(sheet, baseURI[0]);
         }
         finally {
            popIncludeState();
            // Moves the next sibling import IMPORT_GAP above this one's slot, so later imports
            // outrank earlier ones: after the first import at 1073741823 the second gets
            // 1073741887, and both stay below the main document.
            this.nextImportPrecedence = savedNextImportPrecedence + IMPORT_GAP;
            this.importance = savedImportance;
         }
      }
   }

   /**
    * Load a stylesheet pointed to by an include element.
    * The parser attempts to load the DOM tree and then parses it into the
    * current stylesheet.
    */
   protected void parseInclude (Element includeElmnt) throws XSLTParserException
   {
      URL[] baseURI = new URL[1];
      Document sheet = parseIncludeOrImport(includeElmnt, baseURI);
      // An include keeps the current precedence; only the per-document state is swapped around it.
      if (sheet != null) {
         pushIncludeState();
         includeStylesheet(sheet, baseURI[0]);
         popIncludeState();
      }
   }

   /**
    * Loads a stylesheet (as a DOM document tree) given an element containing
    * an href attribute.  Either an include or import element.
    * Returns the parsed representation of the external stylesheet.
    */
   protected Document parseIncludeOrImport (Element includeElmnt, URL[] baseURI) throws XSLTParserException
   {
      // Both include and import are checked against importAttr; a missing href returns null so the
      // caller loads nothing.
      Object[] attrVals = AttrDef.parseAttributes(this, includeElmnt, importAttr);
      String url;
      // Required attributes.
      if ((url = (String)attrVals[0]) == null)
         return null;

      // Check for bogus content.
      if (includeElmnt.hasChildNodes())
         reportError(includeElmnt, "spe4");

      try {
         // Assumes that the include/import stylesheet will be valid and have a valid
         // root namespace.  Doesn't attempt to validate content.
         XMLParser loader = XMLParserFactory.newParser();

         // A non-empty href is resolved relative to the document now being parsed, e.g. href
         // "common/util.xsl" inside "sheets/main.xsl" gives "sheets/common/util.xsl"; an empty
         // href names the current document itself.
         if (url.length() > 0) {
            // HRef is allowed to be an empty string.
            baseURI[0] = new URL((URL)(this.baseURIStack.peek()), url);
         }
         else {
            baseURI[0] = (URL)(this.baseURIStack.peek()); // the current document
         }
         // The stack holds only the chain of documents still being parsed, so this catches A
         // including A, A including B including A, and every empty href; a document reached
         // through two separate branches is loaded twice.
         if (this.baseURIStack.contains(baseURI[0])) {
            // Self reference (direct or indirect).
            reportError(includeElmnt, "spe9", url);
            return null;
         }
         loader.setContextURI(baseURI[0].toString());

         Document doc = loader.parse(baseURI[0].openStream());
         // Loader errors are reported, but the returned document is still handed back and parsed.
         if (loader.anyErrors())
            reportError(includeElmnt, loader.getErrorMsgString());
         return doc;
      }
      catch (MalformedURLException e) {
         // URL and I/O failures are reported and yield null, so the include or import is skipped.
         reportError(includeElmnt, e.toString());
      }
      catch (IOException e) {
         reportError(includeElmnt, e.toString());
      }
      return null;
   }

   /**
    * Each whitespace-separated token becomes a WildcardName resolved in the current prefix context
    * and is added to the strip list with the strip flag, the current precedence and a fresh
    * element number. A bad token is reported and the remaining tokens are still processed; an
    * empty list adds nothing.
    */
   public void parseStrippingList (Element elmnt, String listAttrVal, boolean strip) throws XSLTParserException
   {
      StringTokenizer tokens = new StringTokenizer(listAttrVal);
      while (tokens.hasMoreTokens()) {
         String token = tokens.nextToken();
         try {
            WildcardName wc = new WildcardName(token, this);
            ElementMatch em = new ElementMatch(wc, strip, this.importance,
                                               this.elementNumber++);
            this.stylesheet.getStripList().add(em);
         }
         catch(XPathException e) {
            reportError(elmnt, e.getLocalizedMessage());
         }
      }
   }

   /**
    * Load a templates (instructions enclosed by <xsl:template>, <xsl:for-each>,
    * <xsl:if>, <xsl:when>, <xsl:otherwise>, <xsl:attribute>, <xsl:variable>,...).
    *
    * @return The templates that can be used to instantiate the enclosed
    *         instructions on demand.
    */
   public Template[] parseTemplates (Node elmntOrFirstSibling, boolean topLevelElements)
      throws XSLTParserException
   {
      // Walking starts at the given node and continues through its following siblings; callers
      // pass getFirstChild() to parse an element's content, or the element itself to make it the
      // only body node.
      Node child = elmntOrFirstSibling;

      // Opens a variable scope for this sibling sequence; the finally block closes it even when a
      // child parser throws, keeping the registry balanced.
      variables.pushTemplateVariables();
      try {
         List children = new ArrayList();
         while (child != null) {
            Template template = null;
            switch (child.getNodeType()) {
            case Node.ELEMENT_NODE:
               {
                  Element elmnt = (Element)child;
                  ExpandedQName name = DOMUtil.getExpandedName(elmnt);
                  if (name.namespaceNameEquals(Stylesheet.NAMESPACE)) {
                     // Each XSLT instruction is its own prefix context while its parser runs.
                     pushNSContext(elmnt);

                     // Dispatch on local name; each parser returns the template for that
                     // instruction. xsl:param and xsl:sort produce no template here and are
                     // reported, sort with spe3 when topLevelElements is set and spe4 otherwise.
                     if (name.localPartEquals("apply-templates"))
                        template = ApplyTemplatesParser.parse(this, elmnt);
                     else if (name.localPartEquals("call-template"))
                        template = CallTemplateParser.parse(this, elmnt);
                     else if (name.localPartEquals("apply-imports"))
                        template = ApplyImportsParser.parse(this, elmnt);
                     else if (name.localPartEquals("variable"))
                        template = TemplateVariableParser.parse(this, elmnt);
                     else if (name.localPartEquals("param"))
                        reportError(elmnt, "spe3"); // only allowed at top of template
                     else if (name.localPartEquals("for-each"))
                        template = ForEachParser.parse(this, elmnt);
                     else if (name.localPartEquals("text"))
                        template = TextParser.parse(this, elmnt);
                     else if (name.localPartEquals("value-of"))
                        template = ValueOfParser.parse(this, elmnt);
                     else if (name.localPartEquals("if"))
                        template = IfParser.parse(this, elmnt);
                     else if (name.localPartEquals("choose"))
                        template = ChooseParser.parse(this, elmnt);
                     else if (name.localPartEquals("element"))
                        template = ElementParser.parse(this, elmnt);
                     else if (name.localPartEquals("attribute"))
                        template = AttributeParser.parse(this, elmnt);
                     else if (name.localPartEquals("number"))
                        template = NumberParser.parse(this, elmnt);
                     else if (name.localPartEquals("copy"))
                        template = CopyParser.parse(this, elmnt);
                     else if (name.localPartEquals("copy-of"))
                        template = CopyOfParser.parse(this, elmnt);
                     else if (name.localPartEquals("comment"))
                        template = CommentParser.parse(this, elmnt);
                     else if (name.localPartEquals("processing-instruction"))
                        template = ProcessingInstructionParser.parse(this, elmnt);
                     else if (name.localPartEquals("sort"))
                        reportError(elmnt, topLevelElements ? "spe3" : "spe4");
                     else if (name.localPartEquals("message"))
                        template = MessageParser.parse(this, elmnt);
                     else {
                        // In forwards-compatible mode an unknown XSLT instruction becomes its
                        // xsl:fallback content or a deferred-error BadTemplate.
                        if (this.forwardsCompatibleMode) {
                           template = handleElementFallback(elmnt);
                        }
                        else {
                           reportError(elmnt, "spe4");
                        }
                     }
                     popNSContext();
                  }
                  else if (this.extElementNamespaces.contains(name.getNamespaceName())) {
                     // Parse extension element with NS prefix context.
                     pushNSContext(elmnt);
                     // Elements whose namespace is in the active extension set are checked before
                     // literal output, so an element in a declared extension namespace is never
                     // copied as a result element.
                     template = parseExtElement(elmnt, name.getNamespaceName());
                     popNSContext();
                  }
                  else {
                     // Result element.
                     // Push elmnt onto stack for namespace resolution of QNames.
                     pushNSContext(elmnt);
                     // Anything else is a literal result element, parsed with itself as prefix
                     // context.
                     template = parseLiteralElement(elmnt);
                     popNSContext();
                  }
               }
               break;
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
               // Text that Util.stripWhitespaceNode accepts for stripping yields no template;
               // other text and CDATA become a TextTemplate holding the node value.
               if (!Util.stripWhitespaceNode(child))
                  template = new TextTemplate(child.getNodeValue(), false, child);
               break;
            case Node.COMMENT_NODE:
            case Node.PROCESSING_INSTRUCTION_NODE:
               // ignore
               break;
            default:
               reportError(child, "spe4");
               break;
            }
            // Null results, from reported errors or parsers that return nothing, are dropped, so
            // the array can be shorter than the number of children.
            if (template != null)
               children.add(template);
            child = child.getNextSibling();
         }

         Template[] array = new Template[children.size()];
         children.toArray(array);
         return array;
      }
      finally {
         variables.popTemplateVariables();
      }
   }

   /**
    * Builds a LiteralElementTemplate from attribute names and AVT expressions in parallel arrays,
    * the namespace sets in force, named attribute sets and the parsed content.
    */
   protected Template parseLiteralElement (Element literalElmnt)
      throws XSLTParserException
   {
      NamespaceName[] extensionNamesInElmnt = null;
      NamespaceName[] excludedInElmnt = null;
      Collection      attrSets = null;

      NamedNodeMap attrs = literalElmnt.getAttributes();

      // Store arrays of pointers to all non-namespace and extension declaration
      // attributes.  Perform additional processing of some of these attributes.
      String[] localNames = new String[attrs.getLength()];
      // Both arrays are indexed like the attribute map; a null entry at an index tells the
      // template to skip that attribute.
      Expression[] exprsInElmnt = new Expression[attrs.getLength()];

      for (int i = 0; i < attrs.getLength(); i++) {
         Node attr = attrs.item(i);
         String name = attr.getNodeName();
         // Attributes whose names start with "xmlns" are treated as namespace declarations and
         // skipped.
         if (name.startsWith("xmlns")) {
            // Ignore namespace delcs.
            localNames[i] = null;  // signal to skip
            exprsInElmnt[i] = null; // signal to skip
         }
         else {
            int colon = name.indexOf(':');
            // The prefix is resolved against the literal element, which parseTemplates pushed as
            // context, so any prefix bound to the XSLT namespace counts, not only "xsl".
            if (colon > 0 && getNamespaceName(name.substring(0, colon)).equals(Stylesheet.NAMESPACE)) {
               String lName = DOMUtil.getLocalName(attr);
               // These three XSLT-namespace control attributes are consumed here and never reach
               // the output template; they take plain lists, not attribute value templates.
               if (lName.equals("extension-element-prefixes")) {
                  // Not AVT.
                  extensionNamesInElmnt = parseElementPrefixes(attr, attr.getNodeValue());
                  localNames[i] = null; // signal to skip
                  exprsInElmnt[i] = null;
                  continue;
               }
               else if (lName.equals("exclude-result-prefixes")) {
                  // Not AVT.
                  excludedInElmnt = parseElementPrefixes(attr, attr.getNodeValue());
                  localNames[i] = null; // signal to skip
                  exprsInElmnt[i] = null;
                  continue;
               }
               else if (lName.equals("use-attribute-sets")) {
                  // Not AVT.
                  attrSets = parseQNames(attr, attr.getNodeValue());
                  localNames[i] = null; // signal to skip
                  exprsInElmnt[i] = null;
                  continue;
               }
               else if (lName.equals("version")) {
                  // If foreign version attribute, later child could be literal result element
                  // with version attribute looking for forwards compatible mode.
                  this.forwardsCompatibleMode = !attr.getNodeValue().equals("1.0");
               }
            }
            // Reached by ordinary attributes and by xsl:version after it has set the mode; the
            // full qualified name is stored.
            localNames[i] = attr.getNodeName();
            try {
               // Each value is parsed as an attribute value template and registered with the
               // stylesheet for reset.
               exprsInElmnt[i] = AVT.parse(attr.getNodeValue(), this.xpathParser,
                                           this.stylesheet.getErrorHandler());
               exprsInElmnt[i].registerForReset(this.stylesheet);
            }
            catch (XPathParserException e) {
               // On a bad AVT the whole element yields null, which parseTemplates drops; a
               // BadExpression returned in forwards-compatible mode is discarded here.
               reportAttributeExpressionError(literalElmnt, attr.getNodeName(), e);
               return null;
            }
         }
      }

      // Add this element's (cumulative) namespace excludions to stack until
      // template is built.
      if (extensionNamesInElmnt != null) {
         // A copy of the current set is saved before this element's prefixes are added; the
         // enlarged set object goes into the template and the field is pointed back at the copy
         // afterwards, so siblings never see these additions.
         this.namespacesStack.push(new HashSet(this.extElementNamespaces));
         for (int i = 0; i < extensionNamesInElmnt.length; i++)
            this.extElementNamespaces.add(extensionNamesInElmnt[i]);
      }
      if (excludedInElmnt != null) {
         // The same save-then-extend scheme is applied to the excluded namespaces.
         this.namespacesStack.push(new HashSet(this.excludedResultNamespaces));
         for (int i = 0; i < excludedInElmnt.length; i++) {
            this.excludedResultNamespaces.add(excludedInElmnt[i]);
         }
      }
      // Content is parsed after the sets are extended, so descendants inherit this element's
      // extension and exclusion prefixes.
      try {
         // children of literal template can be text, literals, or instructions
         Template[] sequence = parseTemplates(literalElmnt.getFirstChild(), false);
         return new LiteralElementTemplate(literalElmnt.getTagName(),
                                           localNames,
                                           exprsInElmnt,
                                           this.extElementNamespaces,
                                           this.excludedResultNamespaces,
                                           attrSets,
                                           sequence, literalElmnt);
      }
      finally {
         // Pops in reverse push order, excluded first and then extension, matching the pushes
         // above.
         if (excludedInElmnt != null)
           this.excludedResultNamespaces = (Set)this.namespacesStack.pop();
         if (extensionNamesInElmnt != null)
           this.extElementNamespaces = (Set)this.namespacesStack.pop();
      }
   }

   protected Template parseExtElement (Element extElmnt, NamespaceName extURI) throws XSLTParserException
   {
      // Only assign-variable and trace-message are recognised in this namespace; other local names
      // fall through to fallback handling.
      if (extURI.equals(Stylesheet.NXSL_NAMESPACE)) {
         String localName = DOMUtil.getLocalName(extElmnt);
         if (localName.equals("assign-variable"))
            return AssignVariableTemplate.parse(this, extElmnt);
         else if (localName.equals("trace-message"))
            return TraceMessageTemplate.parse(this, extElmnt);
      }
      else if (extURI.getString().startsWith("http://www.novell.com/nxsl/java/")) {
         // This extension is the name of the Java class (can't have /
         // as part of Java package name).
         String className = extURI.getString().substring("http://www.novell.com/nxsl/java/".length(),
                                                         extURI.getString().length());
         // For the Java extension namespace, the text after its fixed prefix is the class name: a
         // namespace consisting of that prefix plus "com.example.Ext" loads class com.example.Ext,
         // which must declare a public static parse(StylesheetParser, Element).
         Method parseMeth;
         try {
            Class c = Class.forName(className);
            parseMeth = c.getMethod("parse", PARSER_ARGS);
            if (!Modifier.isStatic(parseMeth.getModifiers())) {
               throw new NoSuchMethodException("public static Template parse(StylesheetParser,Element)");
            }
         }
         catch (Throwable t) {
            // Any failure to find a suitable class or method is only a warning; the element then
            // uses its xsl:fallback children or a BadTemplate.
            reportWarning(extElmnt, t.toString());
            return handleElementFallback(extElmnt);
         }
         // Attempt to invoke the method
         Object[] args = new Object[2];
         args[0] = this;
         args[1] = extElmnt;
         try {
            // A static call, so the receiver is null; the result is taken as the element's
            // template.
            return (Template)parseMeth.invoke(null, args);
         }
         catch (InvocationTargetException invEx) {
            // An exception thrown inside parse is unwrapped and cast to XSLTParserException; other
            // reflection failures are reported and yield no template.
            throw (XSLTParserException)invEx.getTargetException();
         }
         catch (Throwable t) {
            reportError(extElmnt, t.toString());
            return null;
         }
      }
      // Extension namespaces with no handler here always resolve through fallback.
      return handleElementFallback(extElmnt);
   }

   /**
    * Top-level counterpart of parseExtElement: only Java-class namespaces are run, the result of
    * parse is ignored, and top-level elements in any other namespace are accepted without action.
    * A class or method that cannot be found gives only a warning.
    */
   protected void parseTopLevelExtElement (Element extElmnt, NamespaceName extURI) throws XSLTParserException
   {
      if (extURI.getString().startsWith("http://www.novell.com/nxsl/java/")) {
         // This extension is the name of the Java class (can't have /
         // as part of Java package name).
         String className = extURI.getString().substring("http://www.novell.com/nxsl/java/".length(),
                                                         extURI.getString().length());
         Method parseMeth;
         try {
            Class c = Class.forName(className);
            parseMeth = c.getMethod("parse", PARSER_ARGS);
            if (!Modifier.isStatic(parseMeth.getModifiers())) {
               throw new NoSuchMethodException("public static void parse(StylesheetParser,Element)");
            }
         }
         catch (Throwable t) {
            reportWarning(extElmnt, t.toString());
            return;
         }
         // Attempt to invoke the method
         Object[] args = new Object[2];
         args[0] = this;
         args[1] = extElmnt;
         try {
            parseMeth.invoke(null, args);
         }
         catch (InvocationTargetException invEx) {
            // Same unwrapping as for instruction-level extensions.
            throw (XSLTParserException)invEx.getTargetException();
         }
         catch (Throwable t) {
            reportError(extElmnt, t.toString());
         }
      }
   }

   protected Template handleElementFallback (Element elmnt) throws XSLTParserException
   {
      // Looks among direct children for the first xsl:fallback; parsing then starts at that child
      // and gathers it together with every later xsl:fallback sibling.
      for (Node child = elmnt.getFirstChild(); child != null; child = child.getNextSibling()) {
         ExpandedQName name = DOMUtil.getExpandedName(child);
         if (name.namespaceNameEquals(Stylesheet.NAMESPACE) &&
             name.localPartEquals("fallback")) {
            return parseFallbackTemplates((Element)child, elmnt);
         }
      }

      // No fallback.  Give proper error code at runtime if element is instantiated.
      StringBuffer buf = ProcessingEnv.buildMsgPrologue(null, elmnt);
      // The message, with location prologue and code pe17 naming the tag, is built now but carried
      // by the BadTemplate.
      buf.append(ProcessException.constructMessage("pe17",
                                                   new String[] {elmnt.getTagName()}));
      return new BadTemplate(buf.toString(), elmnt);

   }

   /**
    * Collects the content of every xsl:fallback among firstChild and its following siblings,
    * ignoring other siblings, into one template owned by parent.
    */
   protected FallbackTemplatesTemplate parseFallbackTemplates (Node firstChild, Node parent) throws XSLTParserException
   {
      List children = new ArrayList(4);
      Node child = firstChild;
      while (child != null) {
         if (child.getNodeType() == Node.ELEMENT_NODE) {
            ExpandedQName name = DOMUtil.getExpandedName(child);
            if (name.namespaceNameEquals(Stylesheet.NAMESPACE) &&
                name.localPartEquals("fallback")) {
               FallbackTemplate fallbackTemplate = parseFallbackTemplate((Element)child);
               if (fallbackTemplate != null)
                  children.add(fallbackTemplate);
            }
         }
         child = child.getNextSibling();
      }
      Template[] templates = new Template[children.size()];
      children.toArray(templates);
      return new FallbackTemplatesTemplate(templates, parent);
   }

   protected FallbackTemplate parseFallbackTemplate (Element fallback) throws XSLTParserException
   {
      // Checks attributes against the empty definition list; the returned values are not needed.
      AttrDef.parseAttributes(this, fallback, fallbackAttr);
      // Fallback content is an ordinary template body with its own variable scope.
      Template templates[] = parseTemplates(fallback.getFirstChild(), false);
      return new FallbackTemplate(templates, fallback);
   }

   /*--------------------------------*
    * Parsing static definitions.
    *--------------------------------*/

   /**
    * Loads an xsl:sort element.
    */
   public SortKey parseSortElement (Element elmnt) throws XSLTParserException
   {
      Object[] attrVals = AttrDef.parseAttributes(this, elmnt, sortAttr);
      // Casts the positional results in sortAttr order: select, order, lang, data-type,
      // case-order.
      return new SortKey((Expression)attrVals[0],
         (Expression)attrVals[1],
         (Expression)attrVals[2],
         (Expression)attrVals[3],
         (Expression)attrVals[4]);
   }

   /**
    * Convert a list of whitespace separated namespace prefixes to a list of strings
    * with the associated namespace names.
    */
   public NamespaceName[] parseElementPrefixes (Node sourceNode, String prefixList) throws XSLTParserException
   {
      List prefixes = new ArrayList();
      StringTokenizer tokens = new StringTokenizer(prefixList);
      while (tokens.hasMoreTokens()) {
         String token = tokens.nextToken();
         // "#default" stands for the default namespace and is mapped to the empty prefix before
         // lookup.
         if (token.equals("#default"))
            token = "";
         NamespaceName prefixURI = getNamespaceName(token);
         // Prefixes that resolve to the null namespace are reported with spe17 and left out, so
         // the array can be shorter than the token list.
         if (prefixURI != null && !prefixURI.isEmpty()) {
            prefixes.add(prefixURI);
         }
         else {
            // The message shows "#default" again rather than an empty token.
            if (token.length() == 0)  // Default namespace?
               token = "#default";
            reportError(sourceNode, "spe17", new String[] {token});
         }
      }
      NamespaceName[] prefixArray = new NamespaceName[prefixes.size()];
      prefixes.toArray(prefixArray);
      return prefixArray;
   }

   /**
    * Convert a list of whitespace separated qualified and expanded names to a
    * collection of expanded names.
    */
   public Collection parseQNames (Node sourceNode, String qnameList) throws XSLTParserException
   {
      // A TreeSet keeps names sorted and drops duplicates, so "a:x a:x" yields one entry; this
      // relies on ExpandedQName being comparable.
      Collection qnames = new TreeSet();
      StringTokenizer tokens = new StringTokenizer(qnameList);
      while (tokens.hasMoreTokens()) {
         String token = tokens.nextToken();
         // Tokens that are not valid QNames are reported with spe18 and skipped.
         if (!XMLUtil.isQName(token)) {
            reportError(sourceNode, "spe18", new String[] {token});
            continue;
         }
         // Expanded against the innermost context element, which is null if none is pushed.
         qnames.add(new ExpandedQName(token, getNamespaceContext()));
      }

      return qnames;
   }

   /**
    * Every overload ends here: the handler decides whether parsing stops, and an XSLException it
    * throws is rethrown as an XSLTParserException with the same message.
    */
   public void reportError (String msg) throws XSLTParserException
   {
      try {
         this.stylesheet.getErrorHandler().error(msg);
      }
      catch (XSLException e) {
         // Just wrap for now.
         throw new XSLTParserException(e.getMessage());
      }
   }

   public void reportError (Element includeOrImport, Node contextNode, String code, Object[] args) throws XSLTParserException
   {
      // Builds two prologues in a row. Example with the stylesheet element and an offending
      // top-level element: the first gives the offending element's source location and
      // "<xsl:stylesheet>: ", the second appends "<xsl:foo>: ", and the coded message follows.
      StringBuffer buf = buildErrorPrologue(buildErrorPrologue(null, includeOrImport, contextNode),
                                            contextNode, null);
      buf.append(XSLTParserException.constructMessage(code, args));
      reportError(buf.toString());
   }

   public void reportError (Element includeOrImport, Node contextNode, String code, String arg) throws XSLTParserException
   {
      reportError(includeOrImport, contextNode, code, new String[] {arg});
   }

   public void reportError (Element includeOrImport, Node contextNode, String code) throws XSLTParserException
   {
      reportError(includeOrImport, contextNode, code, (Object[])null);
   }

   public void reportError (Node contextNode, String code, Object[] args) throws XSLTParserException
   {
      // The same node supplies both the location and the element or attribute shown.
      StringBuffer buf = buildErrorPrologue(null, contextNode, contextNode);
      buf.append(XSLTParserException.constructMessage(code, args));
      reportError(buf.toString());
   }

   public void reportError (Node contextNode, String code, String arg) throws XSLTParserException
   {
      reportError(contextNode, code, new String[] {arg});
   }

   public void reportError (Node contextNode, String code) throws XSLTParserException
   {
      reportError(contextNode, code, (Object[])null);
   }

   /**
    * In forwards-compatible mode a bad value for an optional attribute is accepted without a
    * report; mandatory attributes are always reported with spe19.
    */
   public void reportInvalidAttributeValue (Element contextNode, String attrName, boolean mandatoryAttr, String value) throws XSLTParserException
   {
      if (this.forwardsCompatibleMode && !mandatoryAttr)
         return;

      reportError(contextNode, "spe19", new String[] {
         attrName,
         value
      });
   }

   /**
    * Builds the spe20 message naming the attribute and the XPath error. In forwards-compatible
    * mode nothing is reported and a BadExpression carrying the message is returned, deferring the
    * error; otherwise the error is reported and null returned.
    */
   public Expression reportAttributeExpressionError (Element elmnt, String attrName, XPathParserException e) throws XSLTParserException
   {
      StringBuffer buf = buildErrorPrologue(null, elmnt, elmnt);
      buf.append(XSLTParserException.constructMessage("spe20", new String[] {
         attrName,
         e.getLocalizedMessage()
      }));
      if (this.forwardsCompatibleMode)
         return new BadExpression(buf.toString());

      reportError(buf.toString());
      return null;
   }

   /**
    * Appends a location prefix to buf, or to a new buffer when buf is null: source URL and line,
    * the enclosing element tag, then the attribute name when the context is an attribute. A null
    * context adds nothing.
    */
   public StringBuffer buildErrorPrologue (StringBuffer buf, Node contextNode, Node sourceNode)
   {
      if (buf == null)
         buf = new StringBuffer();
      if (contextNode == null)
         return buf;

      if (sourceNode != null) {
         String sourceURL;
         // Nodes of this DOM implementation carry their own base URI; other nodes fall back to the
         // document on top of the base URI stack.
         if (sourceNode instanceof NodeImpl)
            sourceURL = ((NodeImpl)sourceNode).getBaseURI();
         else
            sourceURL = ((URL)baseURIStack.peek()).toString();
         buf.append(sourceURL);
         // A line number of -1 means unknown and is left out.
         if (sourceNode instanceof NodeImpl && ((NodeImpl)sourceNode).getLineNumber() != -1) {
            buf.append(" (");
            buf.append(((NodeImpl)sourceNode).getLineNumber());
            buf.append(')');
         }
         buf.append(": ");
      }

      Node elmnt = contextNode;
      // For non-elements the parent element is shown; a DOM Attr has no parent node, so for
      // attributes no tag is written.
      if (contextNode.getNodeType() != Node.ELEMENT_NODE) {
         elmnt = contextNode.getParentNode();
      }
      // Context node should be within element, but this doesn't have to be true.
      if (elmnt != null && elmnt.getNodeType() == Node.ELEMENT_NODE) {
         buf.append('<');
         buf.append(((Element)elmnt).getTagName());
         buf.append(">: ");
      }
      if (contextNode != elmnt && contextNode.getNodeType() == Node.ATTRIBUTE_NODE) {
         buf.append('\'');
         buf.append(contextNode.getNodeName());
         buf.append("': ");
      }
      return buf;
   }

   /**
    * Uses the same prologue as errors but declares no exception, unlike reportError.
    */
   public void reportWarning (Node contextNode, String msg)
   {
      StringBuffer buf = buildErrorPrologue(null, contextNode, contextNode);
      buf.append(msg);
      this.stylesheet.getErrorHandler().warning(buf.toString());
   }

   /*--------------------------------*
    * Parsing data.
    *--------------------------------*/

   private static Class[] PARSER_ARGS = new Class[] {
      XPathUtil.doGetClass("com.novell.xsl.parser.StylesheetParser"),
      XPathUtil.doGetClass("org.w3c.dom.Element")};

   // Element definitions.

   // The fallback element takes no attributes.
   private static AttrDef[]   fallbackAttr = new AttrDef[0];

   /**
    * Value arrays from AttrDef.parseAttributes are indexed by position in these definition lists,
    * so reordering entries changes what callers read at each index.
    */
   private static AttrDef[]   importAttr = new AttrDef[] {
      new AttrDef("href", 1, null, 9)
   };

   private static AttrDef[]   includeAttr = new AttrDef[] {
      new AttrDef("href", 1, null, 9)
   };

   /**
    * The entry order here matches the casts in parseSortElement.
    */
   private static AttrDef[]   sortAttr = new AttrDef[] {
      new AttrDef("select", 0, null, 11),
      new AttrDef("order", 0, null, 0),
      new AttrDef("lang", 0, null, 0),
      new AttrDef("data-type", 0, null, 0),
      new AttrDef("case-order", 0, null, 0)
   };

   /**
    * parseStylesheet reads index 0 as the required version and indexes 1 to 3 as the optional
    * attributes.
    */
   private static AttrDef[]   stylesheetAttr = new AttrDef[] {
      new AttrDef("version", 1, null, 9),
      new AttrDef("id", 0, null, 5),
      new AttrDef("extension-element-prefixes", 0, null, 9),
      new AttrDef("exclude-result-prefixes", 0, null, 9)
   };

}
