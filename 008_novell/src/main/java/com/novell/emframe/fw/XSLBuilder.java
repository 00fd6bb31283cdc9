/*
 * Generates a temporary XSL template by copying a skeleton file line by line into a new file and
 * stopping at bracketed tags such as [css] or [controls] to insert generated content.
 * createTempTemplate opens both files and hands them to printXSL. printXSL merges every handler's
 * shared resources without duplicates, fills the tags in a fixed order, writes one
 * label-and-control block per attribute, then copies the rest of the skeleton. The skeleton is
 * read forward only, so its tags must appear in the same order the code asks for them.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.fw.util.D;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds XSL templates from an XSL skeleton file and a set of
 * XSL UI handlers.
 */
public class XSLBuilder
{
	/**
	 * Line ending used for generated output here and by XSLUiHandler after each '>' it prints.
	 */
	public final static String newline = "\r\n";

	//=========================================================================
	/*
	 * Creates a temporary XSL template given an array of XSL
	 * handlers (.uih) from which to build the UI elements for each data attribute.
	 * Returns the template name relative to the client's template directory.
	 */
	public static String createTempTemplate(PluginContext ctx, XSLUiHandler[] uihandlers, String[] attributeNames,
			String client, boolean labelAboveControl, String skeletonFileName, String[] auxClassExtensions) throws IOException
	{
		//	determine location to write the XSL file to, and load the template
		String baseTemplateDir = (String)ctx.geteMFrameConfigProperties().get("Templates.path")+"/"+client;

		File templateDirectory = new File (baseTemplateDir+"/nocache");

		//	Create the path for the cache directory if it doesn't already exist.
		if (!templateDirectory.exists())
		{
			// mkdir creates only the last directory level, so baseTemplateDir itself must already
			// exist.
			templateDirectory.mkdir();
		}

		//	The temporary template is created in the "nocache" directory so that it will not be cached.
		File templateFile = File.createTempFile("temptemplate", ".xsl", templateDirectory);
		templateFile.deleteOnExit();
		String templateName = "nocache/"+templateFile.getName();
		// Drops the four-character ".xsl" suffix, e.g. "nocache/temptemplate123.xsl" becomes
		// "nocache/temptemplate123".
		templateName = templateName.substring(0,templateName.length()-4);
		FileOutputStream fos = new FileOutputStream(templateFile);
		PrintWriter pw = new PrintWriter(fos);

   		BufferedReader skeleton = new BufferedReader(new FileReader(baseTemplateDir+"/fw/"+skeletonFileName));

		printXSL(pw, skeleton, uihandlers, attributeNames, labelAboveControl, client, auxClassExtensions);
		// Closing the writer flushes the buffered template to disk; it must follow printXSL.
		pw.close();
		skeleton.close();

		// The session cache must already hold a Vector under this key, or the add below throws
		// NullPointerException.
		Vector v = (Vector)ctx.getSessionCache().get("dev.DownloadableFiles");
		v.add("WEB-INF/classes/templates/"+client+"/nocache/"+templateFile.getName());

		return templateName;
	}

	public static void printXSL(PrintWriter pw, BufferedReader skeleton,
			XSLUiHandler[] handlers, String[] attributeNames, boolean labelAboveControl,
			String client, String[] auxClassExtensions)
	{
		String indent = null;

		ArrayList xslIncludes = new ArrayList();
		ArrayList javascripts = new ArrayList();
		ArrayList css = new ArrayList();
		ArrayList callTemplateInHeader 	= new ArrayList();
		ArrayList callTemplatePreForm 	= new ArrayList();
		ArrayList callTemplatePostForm = new ArrayList();

		/*
		 * Process each handler, combining shared resources and storing
		 * unique entries in the appropriate ArrayList.
		 */
		for (int i=0; i<handlers.length; i++) {
			// addUnique keeps first-seen order, so a file or template named by two handlers is
			// emitted once, where the first one listed it.
			addUnique(callTemplateInHeader, handlers[i].getSharedCallTemplatesInHeader());
			addUnique(callTemplatePreForm, handlers[i].getSharedCallTemplatesPreForm());
			addUnique(callTemplatePostForm, handlers[i].getSharedCallTemplatesPostForm());
			addUnique(xslIncludes, handlers[i].getSharedXSLIncludes());
			addUnique(css, handlers[i].getSharedCSS());
			addUnique(javascripts, handlers[i].getSharedJavascripts());
		}

		// These calls must follow the order of the skeleton's tags, because each skipTo only reads
		// forward from where the previous one stopped.
		printSharedCode(pw,skeleton,indent,"include-xsl",xslIncludes,"<xsl:include href=\"{$Templates.StyleSheets.url}[data]\"/>");
		printSharedCode(pw,skeleton,indent,"css",css,"<LINK href=\"{$Templates.StyleSheets.url}/[data]\" rel=\"stylesheet\" type=\"text/css\">");
		printSharedCode(pw,skeleton,indent,"javascripts",javascripts,"<SCRIPT language=\"JavaScript\" src=\"{$Templates.JavaScripts.url}/[data]\"></SCRIPT>");
		printSharedCode(pw,skeleton,indent,"call-template-in-header",callTemplateInHeader,"<xsl:call-template name=\"[data]\"/>");
		printSharedCode(pw,skeleton,indent,"call-template-pre-form",callTemplatePreForm,"<xsl:call-template name=\"[data]\"/>");

		// Joins the extensions with commas, e.g. {"a","b"} gives value="a,b"; this goes right
		// after the pre-form block, ahead of the [controls] tag.
		if ((auxClassExtensions != null) && (auxClassExtensions.length > 0)) {
			pw.println(newline + newline + indent + "<!-- Automatic Aux Class Extension -->");
			pw.print(indent + "<INPUT type=hidden name=\"eDir$target$auxillaryClassExtension\" value=\"");
			for (int i=0; i<auxClassExtensions.length; i++) {
				pw.print(auxClassExtensions[i]);
				if ((i+1) < auxClassExtensions.length) {
					pw.print(",");
				}
			}
			pw.print("\" >" + newline + newline);
		}

		// indent becomes the text in front of [controls] on its line, and that whole tag line is
		// replaced by the generated table.
		indent = skipTo(pw, skeleton, "controls");
		pw.println(indent+"<TABLE border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">");

		// attributeNames[i] is the name bound to handlers[i], so attributeNames needs at least
		// handlers.length entries.
		if (labelAboveControl) {
			for (int i=0; i<handlers.length; i++) {
				pw.println(indent+"<!-- "+attributeNames[i]+" -->");
				handlers[i].printLabelAboveControl(pw,indent,attributeNames[i]);
				pw.println(indent+"<TR><TD height=\"9\"></TD></TR>");
			}
		} else {
			for (int i=0; i<handlers.length; i++) {
				pw.println(indent+"   <!-- "+attributeNames[i]+" -->");
				handlers[i].printLabelLeftOfControl(pw,indent+"   ",attributeNames[i]);
				pw.println(indent+"<TR><TD height=\"8\"></TD></TR>");
			}
		}

		pw.println(indent+"</TABLE>");

		printSharedCode(pw,skeleton,indent,"call-template-post-form",callTemplatePostForm,"<xsl:call-template name=\"[data]\"/>");
		skipToEnd(pw, skeleton);
	}

	/**
	 *	The method takes the input ArrayList of strings and formats them using
	 *	a specified formatter string.
	 */
	private final static void printSharedCode(PrintWriter pw, BufferedReader skeleton, String indent, String tagName,
			ArrayList list, String formatter) {
		// Lines before the tag are copied through, and the tag line is replaced by one formatted
		// line per entry, each led by the text that preceded the tag.
		indent = skipTo(pw, skeleton, tagName);

		/*
		 * Format the list contents and output to the stream.
		 */
		for (Iterator iter=list.iterator(); iter.hasNext();) {
			String s = (String)iter.next();
			// For example, "x.css" with the css formatter becomes a LINK element whose href ends
			// in "/x.css".
			pw.println(indent+replace(formatter, "[data]", s));
		}
	}

	/**
	 * Returns the text before "[tag]" on the first line holding it, dropping the rest of that
	 * line, or null if reading fails.
	 */
	private static String skipTo(PrintWriter pw, BufferedReader skeleton, String tag)
	{
		tag = "[" + tag + "]";
		String s = null;
		int index = 0;

		do {
			try {
				s = skeleton.readLine();
			} catch (IOException e) {
				D.out(e);
				return null;
			}
			// s is null when the stream ends before the tag is found.
			D.assrt(s != null, "PluginBuilder: ERROR: didn't find tab " + tag);
			index = s.indexOf(tag);

			if (index != -1) {
				return s.substring(0, index);
			} else {
				pw.println(s);
			}
		} while(true);
	}

	/**
	 * Copies every remaining skeleton line unchanged until end of stream or a read error.
	 */
	private static void skipToEnd(PrintWriter pw, BufferedReader skeleton)
	{
		String s = null;
		int index = 0;

		do {
			try {
				s = skeleton.readLine();
			} catch (IOException e) {
				D.out(e);
				return;
			}
			if (s == null) {
				return;
			} else {
				pw.println(s);
			}
		} while(true);
	}

    /**
     * Replaces each non-overlapping occurrence from left to right, e.g.
     * replace("[data].js","[data]","x") gives "x.js"; null or empty s gives "".
     */
    static String replace(String s, String one, String another) {
    	if (s == null || s.equals("")) return "";
    	String res = "";
    	int i = s.indexOf(one,0);
    	int lastpos = 0;
    	while (i != -1) {
    		res += s.substring(lastpos,i) + another;
    		lastpos = i + one.length();
    		i = s.indexOf(one,lastpos);
    	}
    	res += s.substring(lastpos);
    	return res;
    }

    /**
     * A null array adds nothing; membership uses equals with a linear scan, so cost grows with the
     * collection size.
     */
    static void addUnique(Collection collection, Object[] objects) {
    	if (objects == null) return;

    	for (int j=0; j<objects.length; j++) {
    		if (!collection.contains(objects[j])) {
    			collection.add(objects[j]);
    		}
    	}
    }
}
