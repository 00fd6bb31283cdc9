/*
 * Runs an XSLT transformation from the command line. parseCommandLine fills the instance fields
 * with flags and file names, then instanceMain parses the stylesheet and the source with one
 * shared parser and sends the result to standard output or a file. constructStylesheet must run
 * before constructSource so that the source parse can strip whitespace using the stylesheet's
 * strip list. The output takes one of three paths: the stylesheet's own serializer stream, a DOM
 * result tree written afterwards by DOMWriter, or a SAX pipeline in which SAXWriter reads the
 * source itself. User-facing text is looked up by key in a resource bundle.
 */
package com.novell.xsl;

import com.novell.io.EncodingStreamWriter;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.dom.DocumentFactory;
import com.novell.xml.dom.DocumentImpl;
import com.novell.xml.parser.SAXParserImpl;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.sax.SAXWriter;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.util.XmlWriter;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.DOMResultHandler;
import com.novell.xsl.result.SAXResultHandler;
import com.novell.xsl.result.SerializerOptions;
import com.novell.xsl.util.Timer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Keeps all option and run state in instance fields, so each invocation of main works on a fresh
 * runner.
 */
public class nxsl {

    public static void main(String[] args) {
        nxsl    runner = new nxsl();
      
        runner.instanceMain(args);
    }

    private void instanceMain(String[] args) {
        // One parser instance serves both constructStylesheet and constructSource; constructSource
        // temporarily installs a converter on it and removes it again afterwards.
        xmlParser = new SAXParserImpl();

        try {
            parseCommandLine(args);
            // The redirect happens only after parsing so that -e1 can take effect, which means
            // usage errors reported during parseCommandLine still reach the original System.err.
            if (redirectErrors)
                System.setErr(System.out);
            // For -debug, execution blocks on a single byte read from standard input, and any
            // exception from that read is ignored.
            if (waitForDebugger) {
                System.out.println("Press enter to continue");
                try { System.in.read();} catch (Exception ex) { }
            }

            // The times array and timer exist only with -t, so every access elsewhere is guarded
            // by printTimes to avoid touching null.
            if (printTimes) {
                times  = new long[TIMES_ARRAY_SIZE];
                timer  =  new Timer();
            }

            // Building the stylesheet first makes stylesheet non-null when constructSource runs,
            // which switches on whitespace stripping during the source parse.
            if (xslFilename != null) {
                constructStylesheet(xslFilename);
            }

            Document doc = null;
            // In SAX mode no source tree is built unless the stylesheet must be read from the
            // source; the SAX writer reads the file itself from xmlFilename and process() is
            // skipped below.
            if (!forceSAX || xslFilename == null) {
                doc =  constructSource(xmlFilename);
            }

            // With only one file name, the stylesheet is loaded from the source document itself.
            // Since the source was parsed without a stylesheet, alreadyStripped stays false in
            // this case, and an unloaded stylesheet ends the run through commandLineError.
            if (xslFilename == null) {
                if (doc != null) {
                    stylesheet = new Stylesheet();
                    stylesheet.loadFromSource(doc, xmlFilename);
                    if (!stylesheet.isLoaded())
                        commandLineError(STYLESHEET_REQUIRED, null);
                }
            }

            if (traceLevel!=0) {
                Trace.setPrintWriter(new PrintWriter(System.err, true));
                Trace.setTraceLevel(traceLevel);
            }

            OutputStream out = null;
            PrintWriter  writer = null;
            // The serializers receive the raw stream out, while writer is used only for -d output
            // and the final flush. With -o that final flush also pushes out the
            // BufferedOutputStream.
            if (resultFilename == null) {
                out = System.out;
                writer = new PrintWriter( out );
            }
            else {
                out  = new FileOutputStream ( resultFilename );
                writer = new PrintWriter( new BufferedOutputStream ( out ) );
            }

            // With -d the stylesheet is only dumped: no parameters are applied, no transformation
            // runs and no timings are printed.
            if (dumpStylesheet) {
                stylesheet.dump(writer);
            }
            else {
                // Each -p name and expression pair is passed to setParameter in command-line order
                // before processing starts.
                if (stylesheetParms!=null) {
                        Iterator it = stylesheetParms.iterator();
                        while (it.hasNext()) {
                            StylesheetParm  s = (StylesheetParm) it.next();
                            stylesheet.setParameter(s.getQName(),s.getExpression());
                        }
                    }
                // In DOM mode the result is built into a new empty document and serialized only
                // after process returns.
                if (forceDOM) {
                    stylesheet.setResultHandler(new DOMResultHandler(DocumentFactory.newDocument()));
                }
                else if  (forceSAX) {
                    SAXResultHandler samResultHandler = new SAXResultHandler(stylesheet);
                    InputSource inputSource = new InputSource(xmlFilename);
                    SerializerOptions rstOpt = stylesheet.getSerializerOptions();
                    // The one-element array acts as an out parameter, letting setupOutputWriter
                    // return both the writer and the name of the encoding it actually chose.
                    final String[] resultEncoding = new String[1]; // receives the chosen encoding
                        // Output writer
                    Writer  outputWriter = setupOutputWriter(resultEncoding, rstOpt, out);
                    SAXWriter  samWriter = new SAXWriter(samResultHandler, inputSource, outputWriter);
                    // The encoding reported by the writer is passed on, so the serializer is given
                    // the same encoding as the stream it writes to.
                    setupXmlWriter(samWriter, resultEncoding[0], rstOpt);

                    samResultHandler.setDocumentHandler(samWriter);
                    samWriter.write();
                    samWriter.flush();
                }
                else {
                    // In the default mode the stylesheet serializes directly to out.
                    stylesheet.setSerializerStream(out);
                }


                if (!forceSAX) {
                    // xmlFilename was run through resolveURI against the working-directory URL in
                    // parseCommandLine, and it serves here as the source's base URL.
                    // alreadyStripped tells process whether whitespace was already stripped at
                    // parse time.
                    stylesheet.process(doc, new URL(xmlFilename), alreadyStripped);
                }

                if (printTimes) {
                    // In SAX mode this lap covers the SAX write, because process is not called.
                    times[TIMES_PROCESS] = timer.getLapTime();
                }

                if (forceDOM) {
                        // Get the DOM document
                    Document  resultDOM = ((DOMResultHandler) stylesheet.getResultHandler()).getDocument();
                    SerializerOptions  rstOpt = stylesheet.getSerializerOptions();
                    final String[]     resultEncoding = new String[1]; // receives the chosen encoding
                        // Set up the output writer
                    Writer outputWriter = setupOutputWriter(resultEncoding, rstOpt, out);
                    DOMWriter  domWriter = new DOMWriter(resultDOM, outputWriter);
                    setupXmlWriter(domWriter, resultEncoding[0], rstOpt);
                    domWriter.write();
                    domWriter.flush();
                    }

                // When the stylesheet came from the source, xslFilename is null, and MessageFormat
                // renders that parameter as the text null.
                if (printTimes) {
                    times[TIMES_TOTAL] = timer.getTotalTime();

                    showMessage(TIMER_HEADER, null);
                    showMessage(TIMER_PARSE, new String[] {
                        timer.millisToString(times[TIMES_SOURCE_PARSE]), xmlFilename});
                    showMessage(TIMER_PARSE, new String[] {
                        timer.millisToString(times[TIMES_XSL_PARSE]), xslFilename});
                    showMessage(TIMER_COMPILE, new String[] {
                        timer.millisToString(times[TIMES_COMPILE])});
                    showMessage(TIMER_PROCESS, new String[] {
                        timer.millisToString(times[TIMES_PROCESS])});
                    showMessage(TIMER_TOTAL, new String[] {
                        timer.millisToString(times[TIMES_TOTAL])});
                }
            }
            // The writer is flushed on every path, including -d, where the dump went only to
            // writer.
            writer.flush();

        }
        catch (IOException e) {
            // I/O failures are printed to standard output, and the method then returns normally
            // without setting an exit status.
            System.out.println(e);
        }
        catch (XSLException e) {
            // isError selects the full toString form, while other XSLException instances print
            // only their message.
            if (e.isError())
                System.out.println(e);
            else
                System.out.println(e.getMessage());
        }
    }

    
    /**
     * Parses the source document. When a stylesheet exists, a SAXtoDOMStrip converter built from
     * its strip list produces the tree, so whitespace is stripped as the document is read. Parse
     * errors print a message and their details to System.err, then exit with status 1.
     */
    private Document constructSource(String sourceFilename)
                throws IOException {
        Document doc;

        if (stylesheet != null) {
            ((SAXParserImpl) xmlParser).setConverter(new SAXtoDOMStrip(DocumentImpl.newDocument(), stylesheet.getStripList()));
            alreadyStripped = true;
        }

        doc = xmlParser.parse( sourceFilename );

        if (printTimes) {
            times[TIMES_SOURCE_PARSE] = timer.getLapTime();
        }

        if ( xmlParser.anyErrors() ) {
            showError(PARSE_ERRORS, sourceFilename);
            xmlParser.reportErrorMsgs(System.err);
            System.exit(1);
        }

        // Resetting the converter keeps the stripping from applying to any later parse on the
        // shared parser.
        if (stylesheet != null)
            ((SAXParserImpl) xmlParser).setConverter(null);

        return doc;
    }

    /**
     * Parses and loads the stylesheet. Parse errors exit with status 1 after reporting to
     * System.out. The -e and -w flags are inverted into the error handler's logging switches. The
     * base URI is set before load, and a null parse result leaves the stylesheet unloaded.
     */
    private void constructStylesheet(String xslFilename)
                throws XSLException, IOException {
        Document doc =  xmlParser.parse( xslFilename );

        if (printTimes) {
                times[TIMES_XSL_PARSE] = timer.getLapTime();
        }

        if ( xmlParser.anyErrors() ) {
            showError(PARSE_ERRORS, xslFilename);
            xmlParser.reportErrorMsgs(System.out);
            System.exit(1);
        }

        DefaultErrorHandler  errHandler = new DefaultErrorHandler();
        errHandler.setLogErrors(!suppressErrors);
        errHandler.setLogWarnings(!suppressWarnings);
        DefaultMessageHandler  msgHandler = new DefaultMessageHandler();

        stylesheet = new Stylesheet();
        stylesheet.setErrorHandler(errHandler);
        stylesheet.setMessageHandler(msgHandler);
        if (doc != null) {
            stylesheet.setBaseURI(xslFilename);
            stylesheet.load(doc);
        }

        // Because this lap follows the parse lap, it covers only handler setup and load.
        if (printTimes)
            times[TIMES_COMPILE] = timer.getLapTime();
     }


    /**
     * Picks the output encoding in three steps: the in-house EncodingStreamWriter first, then
     * OutputStreamWriter if the in-house writer rejects the name, then UTF-8 if both reject it; a
     * null or empty requested encoding goes straight to UTF-8. The returned name comes from the
     * writer's getEncoding, so it may differ from the requested spelling; OutputStreamWriter, for
     * example, reports its historical name.
     */
    private Writer setupOutputWriter(final String[] resultEncoding, final SerializerOptions rstOpt, final OutputStream out) throws UnsupportedEncodingException {
        Writer  outputWriter;
        try {
                // Get requested encoding
            if (rstOpt!=null && rstOpt.getEncoding()!=null && rstOpt.getEncoding().length()>0) {
                    // Try inhouse writer first
                try {
                    outputWriter = new EncodingStreamWriter(out, rstOpt.getEncoding());
                    resultEncoding[0] = ((EncodingStreamWriter) outputWriter).getEncoding();
                }
                catch (UnsupportedEncodingException ex) {
                    // Unsupported by inhouse writer, fall back on standard writer
                    outputWriter = new OutputStreamWriter(out, rstOpt.getEncoding());
                    resultEncoding[0] = ((OutputStreamWriter) outputWriter).getEncoding();
                }
            }
            else {
                    // Default is always to use UTF-8
                outputWriter = new EncodingStreamWriter(out, "UTF-8");
                resultEncoding[0] = ((EncodingStreamWriter) outputWriter).getEncoding();
            }
        }
        catch (UnsupportedEncodingException ex) {
                // Fall back to UTF-8 encoding
            outputWriter = new EncodingStreamWriter(out, "UTF-8");
            resultEncoding[0] = ((EncodingStreamWriter) outputWriter).getEncoding();
        }

        return outputWriter;
    }

    /**
     * Copies the output options onto an XML writer. The encoding is always set, but the
     * declaration, indent, standalone, doctype and CDATA settings are copied only when rstOpt is
     * non-null.
     */
    private void setupXmlWriter(final XmlWriter xmlWriter, final String encoding, final SerializerOptions rstOpt) {
        xmlWriter.setEncoding(encoding);
        if (rstOpt!=null) {
            xmlWriter.setWriteDeclaration(rstOpt.getDeclaration());
            xmlWriter.setIndent(rstOpt.getIndent());
            xmlWriter.setStandalone(rstOpt.getStandalone());
            xmlWriter.setDoctypeSystem(rstOpt.getDoctypeSystem());
            xmlWriter.setDoctypePublic(rstOpt.getDoctypePublic());
            xmlWriter.setCdataSectionElements(rstOpt.getCdataSectionElements());
        }
    }

    /**
     * Scans the arguments in order. The first argument that does not start with a dash is the
     * source, the second is the stylesheet and a third is a usage error. Options that take values
     * advance i past the arguments they consume.
     */
    private  void parseCommandLine(String [] args) throws MalformedURLException  {
        for (int i=0; i<args.length; i++) {
            if (args[i].charAt(0) != '-') {
                if (xmlFilename == null)
                    xmlFilename = args[i];
                else if (xslFilename == null)
                    xslFilename = args[i];
                else
                    commandLineError(TOO_MANY_FILENAMES, null);
            }
            else if (args[i].equals("-d"))
                dumpStylesheet = true;
            else if (args[i].equals("-d1"))
                traceLevel = 1;
            else if (args[i].equals("-d2"))
                traceLevel = 2;
            else if (args[i].equals("-d3"))
                traceLevel = 3;
            else if (args[i].equals("-d4"))
                traceLevel = 4;
            else if (args[i].equals("-debug"))
                waitForDebugger = true;
            else if (args[i].equals("-e"))
                suppressErrors = true;
            else if (args[i].equals("-e1"))
                redirectErrors = true;
            else if (args[i].equals("-o")) {
                // -o consumes the next argument as the result file name and exits with a usage
                // error if none remains.
                if (i + 1 < args.length)
                    resultFilename = args[++i];
                else
                    commandLineError(FILENAME_REQUIRED, null);
            }
            else if (args[i].equals("-p")) {
                // The index array lets parseStylesheetParm move the loop counter. For example, the
                // arguments -p a x in.xml starting at i=0 leave index[0] at 2, so the loop resumes
                // at in.xml.
                if (this.stylesheetParms==null) {
                    this.stylesheetParms = new ArrayList();
                }
                int index[] = new int[1];
                index[0] = i;
                try {
                        this.stylesheetParms.add(parseStylesheetParm(args,index));
                }
                catch (XSLException e) {
                    this.commandLineError(e.getMessage(),null);
                }
                i = index[0];
            }
            else if (args[i].equals("-r")) {
               // commandLineError exits, so the increment that follows never moves past the end. A
               // value other than DOM or SAX is consumed and otherwise ignored.
               if (i+1 >= args.length) commandLineError(null, null);
                i++;
                if(args[i].equals("DOM")) forceDOM = true;
                else if(args[i].equals("SAX")) forceSAX = true;
            }
            else if (args[i].equals("-t"))
                printTimes = true;
            else if (args[i].equals("-v")) {
                // -v prints the version and exits at once, so any remaining arguments are never
                // examined.
                showMessage(VERSION_MSG, new String[] {"Novell XSLT Processor", "1.13.00"});
                System.exit(0);
            }
            else if (args[i].equals("-w"))
                suppressWarnings = true;
            else
                commandLineError(UNRECOGNIZED_OPTION, new String[] {args[i]});
        }
  
        // These checks run after the loop, so an empty argument list prints only the usage text,
        // with no specific error message.
        if (args.length == 0)
            commandLineError(null, null);
        else if (xmlFilename == null)
            commandLineError(SOURCE_DOC_REQUIRED, null);

 	  	// Both file names are resolved against the URL of the current directory, so relative paths
 	  	// become URIs that new URL can accept later.
 	  	String cwd = XMLUtil.filenameToURL(".").toString().toString();	
		xmlFilename = com.novell.util.URIResolver.resolveURI(xmlFilename,cwd);
		if (xslFilename != null)
		{
			xslFilename = com.novell.util.URIResolver.resolveURI(xslFilename,cwd);
		}
	}
	
 	/**
 	 * Reads the two arguments after index[0] as the name and the expression. If either is missing,
 	 * the ArrayIndexOutOfBoundsException becomes an XSLException, and the caller passes its
 	 * message as a key to commandLineError; because no bundle key matches, constructMessage prints
 	 * the text as it is.
 	 */
 	private static StylesheetParm parseStylesheetParm(String [] args,int [] index) throws XSLException {
		try {
			int i = index[0];
			String qname = args[++i];
			String expr = args[++i];
			index[0] = i;
			return new StylesheetParm(qname,expr);
		}
		catch (ArrayIndexOutOfBoundsException aioobe) {
			throw new XSLException("Bad -p syntax");
		}
	}

    /**
     * Prints the optional message and then usage lines u1 to u17 from the bundle, and always ends
     * the process with status 1, so callers can treat it as never returning.
     */
    private static void commandLineError(String msgKey, Object[] msgParams) {
        final String    CMD_LINE_USAGE_PREFIX = "u";
     
        if (msgKey != null)
            System.err.println(constructMessage(msgKey, msgParams));

        for (int i=1; i<=USAGE_MESSAGE_COUNT; i++) {
            String key = new StringBuffer().append(CMD_LINE_USAGE_PREFIX).append(i).toString();
            System.err.println(constructMessage(key, null));
        }
        System.exit(1);
    }

    public static void showError(String messageKey) {
        System.err.println(constructMessage(messageKey, null));
    }

    public static void showError(String messageKey, String msgParam) {
        System.err.println(constructMessage(messageKey, new String[] {msgParam}));
    }

    public static void showMessage(String messageKey, Object msgParams[]) {
        System.out.println(constructMessage(messageKey, msgParams));
    }

    /**
     * Loads the bundle on each call. A key that is missing from the bundle is returned unchanged
     * and unformatted. Parameters are applied with MessageFormat, so a pattern such as {0}
     * receives the first parameter.
     */
    public static String constructMessage(String messageKey, Object msgParams[]) {
        ResourceBundle resources = ResourceBundle.getBundle("com.novell.xsl.nxsl_messages");
         
        try {
            messageKey = resources.getString(messageKey);
        }
        catch (MissingResourceException e) {
            return messageKey;
        }

        if (msgParams == null) {
            return messageKey;
        }
        else {
            return MessageFormat.format(messageKey, msgParams);
        }
    }
  
    /**
     * These option flags are set only by parseCommandLine and read afterwards by instanceMain and
     * its helpers.
     */
    boolean                dumpStylesheet   =  false;
    int                    traceLevel       =  0;
    boolean                suppressErrors   =  false;
    boolean                redirectErrors   =  false;
    boolean                suppressWarnings =  false;
    boolean                printTimes       =  false;
    boolean                forceDOM         =  false;
    boolean                forceSAX         =  false;
    String                 xmlFilename      =  null;
    String                 xslFilename      =  null;
    String                 resultFilename   =  null;
    List                   stylesheetParms  =  null;
    /**
     * Holds one lap time per slot index defined below; it is allocated only with -t.
     */
    long[]                 times            =  null;
    Timer                  timer            =  null;
    XMLParser              xmlParser;
    Stylesheet             stylesheet       =  null;
    /**
     * True only when constructSource parsed with the stripping converter, in which case process is
     * told not to strip again.
     */
    boolean                alreadyStripped  =  false;
    boolean                waitForDebugger  =  false;
    
    /**
     * The slot indices into times must stay below TIMES_ARRAY_SIZE.
     */
    private static final int    TIMES_SOURCE_PARSE  =  0;
    private static final int    TIMES_XSL_PARSE     =  1;
    private static final int    TIMES_COMPILE       =  2;
    private static final int    TIMES_PROCESS       =  3;
    private static final int    TIMES_TOTAL         =  4;
    private static final int    TIMES_ARRAY_SIZE    =  5;
    /**
     * Must match the number of usage keys, u1 onward, in the message bundle.
     */
    private static final int    USAGE_MESSAGE_COUNT =  17;
    /**
     * Keys into the nxsl_messages bundle, looked up through constructMessage.
     */
    private static final String STYLESHEET_REQUIRED = "e1";
    private static final String PARSE_ERRORS        = "e2";
    private static final String TOO_MANY_FILENAMES  = "e3";
    private static final String FILENAME_REQUIRED   = "e4";
    private static final String VERSION_MSG         = "e5";
    private static final String UNRECOGNIZED_OPTION = "e6";
    private static final String SOURCE_DOC_REQUIRED = "e7";
    private static final String BAD_P_SYNTAX        = "e8";
    private static final String TIMER_HEADER        = "tm1";
    private static final String TIMER_PARSE         = "tm2";
    private static final String TIMER_COMPILE       = "tm3";
    private static final String TIMER_PROCESS       = "tm4";
    private static final String TIMER_TOTAL         = "tm5";

    /**
     * Holds one -p name and expression pair as given on the command line until instanceMain passes
     * it to setParameter.
     */
    private static class StylesheetParm {
        private String qName = null;
        private String expString = null;

        public StylesheetParm(String qName, String expString) {
            this.qName = qName;
            this.expString = expString;
        }
        public  String getQName() {
            return qName;
        }
        public  String getExpression() {
            return expString;
        }
    }
}
