/*
 * Renders an XML string through an XSLT stylesheet with JAXP, reusing compiled stylesheets.
 * applyStyleSheet asks getTransformerPool for a pool keyed by the stylesheet's relative path. On a
 * miss, constructTransformerPool compiles the stylesheet into Templates and, unless caching is
 * off, stores the pool in the static stylesheets map shared by all renderer instances. A
 * transformer is borrowed from the pool, run and pushed back. When printTimes is set, lap times
 * fill the times array and are logged as resource bundle messages.
 */
package com.novell.nps.rendering;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xsl.util.Timer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.xml.XMLConstants;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * This is an implementation of the Renderer interface which uses JAXP.
 *
 * <p>Compiled stylesheets are kept in pools of transformers, cached per
 * stylesheet path unless caching is turned off by the portal setting
 * System.renderer.DontCacheStylesheets.</p>
 */
public class JaxpRendererImpl implements Renderer
{
    // Indexes into the timing array
    private static final int TIMES_SOURCE_PARSE  = 0;
    private static final int TIMES_XSL_PARSE = 1;
    private static final int TIMES_COMPILE = 2;
    private static final int TIMES_PROCESS = 3;
    private static final int TIMES_TOTAL   = 4;
    private static final int TIMES_ARRAY_SIZE = 5;
    /**
     * Portal setting read by resetCacheStylesheets. Until that method runs, dontCacheStylesheets
     * stays false and pools are cached.
     */
    private static final String DONT_CACHE_STYLESHEETS
	= "System.renderer.DontCacheStylesheets";

    private static final String DT = "JAXP-Renderer";
    
    private boolean dontCacheStylesheets = false;
    
    // Resource bundle keys used for timer strings
    private static final String TIMER_HEADER = "tm1";
    private static final String TIMER_PARSE = "tm2";
    private static final String TIMER_COMPILE = "tm3";
    private static final String TIMER_PROCESS = "tm4";
    private static final String TIMER_TOTAL = "tm5";

 public void resetCacheStylesheets()	{
	String dontCacheStylesheetsSetting = ConfigManager.getPortalSetting(DONT_CACHE_STYLESHEETS, "false");
	// Only a case-insensitive "true" turns caching off. A missing setting defaults to "false", and
	// any other value leaves caching on.
	dontCacheStylesheets = "true".equalsIgnoreCase(dontCacheStylesheetsSetting);
	}


    /**
     * Indexed by the TIMES_ constants and zeroed at the start of each timed render. Both
     * applyStyleSheet and constructTransformerPool write it and timer, which are held per
     * instance.
     */
    long[] times = new long[TIMES_ARRAY_SIZE]; // Used to hold useful timing info
    Timer timer ; // used to get delta times
    boolean printTimes = true;

    /**
     * Used to specify whether or not to print timing information.
     * Default is true.
     */
    public void setPrintTimes(boolean printTimes ) {
    	this.printTimes = printTimes;
    }

    public void clearStylesheetCache()	{
	synchronized (stylesheets) {
	    // Empties the static map. Pools already handed out keep working, but the next request for
	    // any path compiles its stylesheet again.
	    stylesheets.clear();
	}
    }

    public TransformerPool getTransformerPool(String xslFileRelPath,String servletContext) 
	throws IOException,TransformerConfigurationException
    {
	// Checks the cache without the instance lock; constructTransformerPool checks again under its
	// lock before compiling.
	TransformerPool pool = cachedPool(xslFileRelPath);
	
	if( null==pool ) {
	    pool = constructTransformerPool(xslFileRelPath,servletContext);
	}

	return pool;
    }	
    

    /**
     * Holds idle transformers made from one Templates; total counts every transformer created, up
     * front and on demand.
     */
    class TransformerPool {
	Stack pool = new Stack();
	Templates templates;
	int total;
	int max;
	
	TransformerPool(Templates templates,int initialSize,int maxSize) 
	    throws TransformerConfigurationException {
	    this.templates = templates;
	    this.max = maxSize;
	    for( int i = 0; i<initialSize; i++ ) {
		pool.push(templates.newTransformer());
		total++;
	    }
	}
	
	Transformer getTransformer() throws TransformerConfigurationException {
	    Transformer trans = null;
	    // Loops until it has a transformer: it pops an idle one, or creates a new one when the
	    // stack is empty. If another thread empties the stack between isEmpty and pop, the
	    // EmptyStackException is ignored and the loop tries again.
	    while( null == trans ) {
		if(!pool.isEmpty()) {
		    try { 
			trans = (Transformer)pool.pop();
		    } catch ( EmptyStackException e ) { }
		} else {
		    trans = templates.newTransformer();
		    total++;
		}
	    }
	    
	    return trans;
	}

	void releaseTransformer(Transformer transformer) {
	    // Returned transformers go back on the stack, so it can grow beyond its initial size when
	    // demand rises.
	    pool.push(transformer);
	}
    }


    public void applyStyleSheet(
				String xmlBuffer,
				String stylesheetRelPath,
				String servletContext, 
				OutputStream out,
				PortalSession session,			
				HttpServletRequest req)
    {
	// The servlet context and relative path are joined with no separator, so with an empty context
	// the path is used exactly as given.
	String stylesheetURI = new StringBuffer().append(servletContext).append(stylesheetRelPath).toString();

	try {
	    if (printTimes) {
		for( int i=0; i<times.length; i++ ) {
		    times[i] = 0;
		}
		timer = new Timer();
	    }

	    TransformerPool pool = getTransformerPool(stylesheetRelPath,servletContext);
	    Transformer stylesheet = pool.getTransformer();
	    if (printTimes) {
			// This lap spans from the timer's creation through pool lookup, any stylesheet
			// compilation and borrowing a transformer.
			times[TIMES_COMPILE] = timer.getLapTime();
	    }

	    StringReader xmlReader = new StringReader(xmlBuffer);
	    StreamSource   xmlSource   = new StreamSource(xmlReader);
	    StreamResult   outResult = new StreamResult(out);
	    if (printTimes) {
			// Measures only building the source and result objects; the XML is parsed inside
			// transform, so that time falls under TIMES_PROCESS.
			times[TIMES_SOURCE_PARSE] = timer.getLapTime();
	    }
	    
	    stylesheet.transform(xmlSource,outResult);
	    
	    pool.releaseTransformer(stylesheet); // return stylesheet to pool

	    if (printTimes) {
			times[TIMES_PROCESS] = timer.getLapTime();
			times[TIMES_TOTAL] = timer.getTotalTime();
		
			showMessage( TIMER_HEADER, null);
			showMessage( TIMER_PARSE,
				new String [] {timer.millisToString( times[TIMES_SOURCE_PARSE] ),
						"XML data Stream"});
			// The XSL parse time is nonzero only when this call compiled the stylesheet; on a
			// cache hit it stays at the 0 set above.
			showMessage( TIMER_PARSE,
				new String [] {timer.millisToString( times[TIMES_XSL_PARSE] ),
						"XSL file: " + stylesheetURI } );
			showMessage( TIMER_COMPILE,
    				new String[] {timer.millisToString( times[TIMES_COMPILE] ) });
			showMessage( TIMER_PROCESS,
				new String[] {timer.millisToString( times[TIMES_PROCESS] ) });
			showMessage( TIMER_TOTAL,
				new String[] {timer.millisToString( times[TIMES_TOTAL] ) });
	    }
	}
        catch( IOException e ) {
	    // Both failure kinds are logged at level 1 and not rethrown, so the caller returns
	    // normally and the output may be partial.
	    Debug.log (DT, 1, e); ;       }
        catch( TransformerException e ) {
    	    Debug.log (DT, 1, e); ;
        }
    }


    public void applyStyleSheet(Reader xml, Reader xsl, Writer out)  {

    }


    /**
     * Keyed by relative path alone, so the same path under different servlet contexts shares one
     * pool. Access is guarded by locking the map.
     */
    static HashMap stylesheets = new HashMap();

    private static TransformerPool cachedPool(String xslFileRelPath) {
	synchronized (stylesheets) {
	    return (TransformerPool)stylesheets.get(xslFileRelPath);
	}
    }
    
    private synchronized TransformerPool constructTransformerPool(String xslFileRelPath,String servletContext) throws IOException, TransformerConfigurationException
    {
	TransformerPool pool;
	
	// Rechecked under the lock so that two threads using this renderer compile an uncached path
	// only once.
	if( null==(pool = cachedPool(xslFileRelPath))) {
	    StreamSource source = new StreamSource(new StringBuffer().append(servletContext).append(xslFileRelPath).toString());

	    TransformerFactory tf = TransformerFactory.newInstance();
	    // Secure processing is enabled. The attribute below then allows loading external
	    // stylesheets, and processors that reject that attribute name throw
	    // IllegalArgumentException, which is ignored.
	    tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
	    try {
		// keep xsl:include and xsl:import of further stylesheets working
		tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "all");
	    } catch ( IllegalArgumentException e ) {
		// processor does not know this attribute
	    }
	    Templates templates = tf.newTemplates(source);
	    
	    if( printTimes ) {
		times[TIMES_XSL_PARSE] = timer.getLapTime();
	    }
	    
	    pool = new TransformerPool(templates,10,20);

	    // With caching off, the pool serves only this request and is never stored, so every render
	    // compiles the stylesheet anew.
	    if (!dontCacheStylesheets)	{
		synchronized (stylesheets) {
		    stylesheets.put(xslFileRelPath,pool);
		}
	    }
	}
	
	
	return pool;
    }
    
    // Convenience method for formatting messages from resource bundle
    public static void showMessage( String key, Object[] parms )
    {
    	Debug.log (DT, 3, constructMessage( key, parms ));
    }

    public static String constructMessage( String key, Object[] parms )
    {
	String s = null;
	// Looked up on every call. Only a missing key is handled, in which case the key itself is
	// returned unformatted.
	ResourceBundle bundle = ResourceBundle.getBundle( "com.novell.xsl.nxsl_messages");
	
	try {
	    s = bundle.getString( key );
	} catch ( MissingResourceException e ) {
	    s = key;
	    return s;
	}
	
	// Fills placeholders such as {0} from parms; with null parms the bundle text is returned
	// unchanged.
	return (parms == null ? s : MessageFormat.format( s, parms ));
    }
    
}
