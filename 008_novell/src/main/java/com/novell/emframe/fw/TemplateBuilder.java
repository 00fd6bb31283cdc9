package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.UiHandlerContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.debug.Debug;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.i18n.ResourceFileMap;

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

/**
 * A collection of static methods for generating eModlets
 * templates.
 */
public class TemplateBuilder
{
	/**
	 * Retrieve the default UiHandlers for the attributes
	 * passed in.
	 *
	 * On the basis of the provided attribute definitions and context
	 * information, determine a ui handler object for each attribute
	 * listed in attrDefs.  Return an array of these UiHandlers.
	 */
	public static UiHandler[] getDefaultHandlers(PluginContext ctx,
												AttributeDefinition[] attrDefs,
												String device,
												String className,
												String[] superClasses,
												boolean calledForAux)
		throws IOException
	{
		// Robustify
		if (attrDefs == null) return null;

		String attrName = null, safeAttrName = null;
		DirUtils ldap = ctx.getDirUtils();
		ArrayList array = new ArrayList();

		for (int i = 0; i < attrDefs.length; i++)
		{
			// Aux classes do not get an Object Class control, since the object's base class
			// already carries it.
			if ((attrDefs[i].getName().equals("Object Class")) && calledForAux)
				continue;

			boolean isMulti = attrDefs[i].isSingleValued() ? false : true;

			// A naming attribute is shown as single valued on the main class even if its schema
			// allows many values.
			if (((NDSSyntax)attrDefs[i].getSyntax()).isNaming() && !calledForAux)
				isMulti = false;

			String syntax = attrDefs[i].getSyntax().getName();
			Document uiDoc = GlobalRegistry.getDefaultUiHandlerDoc(
							syntax, attrDefs[i].getName(), className, superClasses, isMulti, attrDefs[i].isReadOnly(), device);
			// A missing handler doc only triggers the assertion; the attribute is then skipped
			// rather than failing the whole list.
			D.assrt(uiDoc != null, "PluginBuilder: no uihandler doc for id; syntax=" + syntax);


			if (uiDoc != null)
			{
				try
				{
					// Instantiate the handler class named by the handler doc.
					String className2 = eMFrameUtils.getClassName(uiDoc);
					Class controlClass = Class.forName(className2);
					UiHandler handler = (UiHandler) controlClass.newInstance();
					attrName = attrDefs[i].getName();
					safeAttrName = ldap.getSafeName(attrName);
					UiHandlerContext uictx = new UiHandlerContext(
														attrDefs[i],
														attrName,
														safeAttrName,
														attrDefs[i].getSyntax().getName(),
														device,false,false);
					// The handler context takes its settings from the plugin context before init
					// is called, so init sees them.
					uictx.makeLike(ctx);
					handler.init(uictx);
					array.add(handler);
				}
				catch (Exception ee) { Debug.log("TemplateBuilder", 2, ee);}

			}
		}

		return (UiHandler[]) array.toArray(new UiHandler[array.size()]);
	}

	/**
	 * Return the path of the skeleton file, relative to the modules
	 * directory.
	 *
	 * The prefered client is not used; the default device skeleton
	 * is always returned.
	 */
	private static String findSkeletonFile(String prefered, String template)
	{
		// Every client uses the default device skeleton, so the preferred client argument has no
		// effect.
		String skeletonPath = "fw/skins/default/devices/default/";

		return skeletonPath + template;
	}

	/**
	 * Generate the JSP template file using the ui control objects in uiHandlers.
	 *
	 * @param ctx the plugin information
	 * @param uiHandlers the controls to put on the form
	 * @param client the client for whom we are building the page
	 * @param labelAboveControl if the label goes above or to the
	 *          left of the control
	 * @param template page template file
	 * @param auxClassExtension auxiliary class extensions written as a comma
	 *          separated hidden form value
	 * @param generateCheck whether mandatory check code is printed for every attribute
	 * @param filename output filename
	 */
	public static String createTemplate(PluginContext ctx,
										 UiHandler[] uiHandlers,
										 String client,
										 boolean labelAboveControl,
										 String template,
										 String[] auxClassExtension,
										 boolean generateCheck,
										 String filename)
		throws IOException
	{
		String homedir = ctx.getWebappHome().getAbsolutePath() + "/portal/modules/";
		String destdir = homedir + "temp/skins/default/devices/" + client;

		String sourcefile = homedir + findSkeletonFile(client, template);

		File dir = new File(destdir);
		if (!dir.exists()) dir.mkdirs();
		File file = new File(dir, filename);

		FileOutputStream fis = new FileOutputStream(file);
		PrintWriter pw = new PrintWriter(fis);

		BufferedReader br = new BufferedReader(new FileReader(sourcefile));

		// The last argument is true here, so the downloadable template gets the OS popup scripts;
		// the temp variant passes false.
		printTemplate(pw, br, uiHandlers, labelAboveControl, client, auxClassExtension,generateCheck,true);
		ResourceFileMap rfm = null;
	    rfm = ResourceFileManager.getResourceFileMap("temp");
        // The "temp" resource map is refreshed after writing, so resources for the new page can be
        // found.
        rfm.refresh();

		// Closing the writer flushes the page to disk; this must happen before the copy in
		// prepareForDownload.
		pw.close();
		br.close();

		// Copy the file to the download area.
		prepareForDownload(file, ctx);
		String retVal = file.getName();
		// Removes the last four characters, the ".jsp" extension, so "temptemplate123.jsp" is
		// returned as "temptemplate123".
		retVal = retVal.substring(0, retVal.length()-4);
		return retVal;
	}

	/**
	 * Generate a jsp template into a temporary file that is deleted on exit.
	 *
	 * @param ctx the plugin information
	 * @param uiHandlers the controls to put on the form
	 * @param client the client for whom we are building the page
	 * @param labelAboveControl if the label goes above or to the
	 *          left of the control
	 * @param template page template file
	 * @param auxClassExtension auxiliary class extensions written as a comma
	 *          separated hidden form value
	 * @param generateCheck whether mandatory check code is printed for every attribute
	 */
	public static String createTempTemplate(PluginContext ctx,
										 UiHandler[] uiHandlers,
										 String client,
										 boolean labelAboveControl,
										 String template,
										 String[] auxClassExtension,
										 boolean generateCheck)
		throws IOException
	{
		String homedir = ctx.getWebappHome().getAbsolutePath() + "/portal/modules/";
		String destdir = homedir + "temp/skins/default/devices/" + client;

		String sourcefile = homedir + findSkeletonFile(client, template);

		File tempdir = new File(destdir);
		if (!tempdir.exists()) tempdir.mkdirs();

		File file = File.createTempFile("temptemplate", ".jsp", tempdir);
		// The temp template and its download copy are both removed when the JVM exits.
		file.deleteOnExit();

		FileOutputStream fis = new FileOutputStream(file);
		PrintWriter pw = new PrintWriter(fis);

		BufferedReader br = new BufferedReader(new FileReader(sourcefile));

		printTemplate(pw, br, uiHandlers, labelAboveControl, client, auxClassExtension,generateCheck,false);
		ResourceFileMap rfm = null;
	    rfm = ResourceFileManager.getResourceFileMap("temp");
        rfm.refresh();
		pw.close();
		br.close();

		// Copy the file to the download area.
		prepareForDownload(file, ctx);
		String retVal = file.getName();
		// Drops the ".jsp" suffix that createTempFile was given, leaving just the generated base
		// name for the caller.
		retVal = retVal.substring(0, retVal.length()-4);
		return retVal;
	}

	/**
	 * Copies the file into the webapp's temp directory and registers it
	 * as a downloadable file in the session cache.
	 */
	static void prepareForDownload(File file, PluginContext ctx)
		throws IOException
	{
		File copyDir = new File(ctx.getWebappHome().getAbsolutePath() + "/temp/");
		if (!copyDir.exists())
			copyDir.mkdir();
		File copyOfFile = new File(copyDir, file.getName());
		copyFile(file, copyOfFile);
		// The download copy lives only until the JVM exits.
		copyOfFile.deleteOnExit();

		// Append this path to the downloadable files.
		Vector v = (Vector)ctx.getSessionCache().get("dev.DownloadableFiles");
		// The session cache must already hold a Vector under this key; the stored path is relative
		// to the webapp home.
		v.add("temp" + "/" + file.getName());
	}

	/**
	 * Print a jsp template.
	 *
	 * Copy the skeleton to the printwriter, filling in the shared headers,
	 * init and exit code, aux class extension and controls at their tags.
	 */
	private static void printTemplate(PrintWriter pw, BufferedReader br,
										UiHandler[] handlers,
										boolean labelAboveControl,
										String client,
										String[] auxClassExtension, boolean genCheck, boolean usePopup)
	{
		String prefix = null;

		// Header files that need to imported in the head of the
		// generated page.
		ArrayList header = new ArrayList();
		// All modules require the default eMFrame script support functions.
		header.add("inc:dev/eMFrameScripts_inc.jsp");

		if ( usePopup ) {
			header.add("inc:dev/OSScripts_inc.jsp");
		}

		// Cycle through the handlers for all the controls, and let them
		// add in all needed headers.
		for (int i = 0; i < handlers.length; i++) {
		    // addUnique keeps the header list free of duplicates, so a script or style shared by
		    // several controls is emitted once.
		    eMFrameUtils.addUnique(header,handlers[i].getSharedHeaderCode());

        }

		// Print all the headers to the top of the template.
		prefix = skipTo(pw, br, "SHARED_HEADER_CODE");
		printSharedCode(pw, header, prefix, client);


		// Print out the onInit() function, and cycle through the
		// handlers to permit them to print out their init() code.
		prefix = skipTo(pw, br, "ONINIT");
		for (int i = 0; i < handlers.length; i++) {
		    handlers[i].printInitCode(pw, prefix);
        }

		// The handler array must hold at least one entry here, since focus is always given to the
		// first control.
		handlers[0].printFocus(pw, prefix);

		// Only if the OS scripting is present do we call the function to initialize
		// the data structure stuff.
		if (header.contains("inc:dev/OSScripts_inc.jsp")) {
			pw.println(prefix + "returnFromOS();");
		}

		// Print out the onExit() function, and cycle through the
		// handlers to permit them to print out their exit() code.
		prefix = skipTo(pw, br, "ONEXIT");
		for (int i = 0; i < handlers.length; i++) {
			handlers[i].printExitCode(pw, prefix);
			if ( genCheck )
			{
			   handlers[i].printMandatoryCheckCode(pw, prefix);
			}
		}

		// Print out shared form code.
		prefix = skipTo(pw, br,  "SHARED_FORM_CODE");

		// An empty or null extension list writes no hidden field at all.
		if(auxClassExtension != null && auxClassExtension.length > 0)
		{
			pw.println("\n\n" + prefix + "<!-- Automatic Aux Class Extension -->");
			pw.print(prefix + "<INPUT type=hidden name=\"eDir$target$auxillaryClassExtension\" value=\"");
			for(int i=0;i < auxClassExtension.length;i++)
			{
				pw.print(auxClassExtension[i]);
				// A comma goes only between entries, so {"a","b"} is written as "a,b".
				if(i+1 < auxClassExtension.length)
				{
					pw.print(",");
				}
			}
			pw.println("\" >");
			pw.println();
		}

		prefix = skipTo(pw, br,  "CONTROLS");

		// Print all the control labels/widgets/etc...
		if (labelAboveControl) {
			for (int i = 0; i < handlers.length; i++) {
				pw.println();
				pw.println(prefix + "<%-- " + handlers[i].getAttributeName() + " --%>");
				handlers[i].printLabelAboveControl(pw, prefix);
				// A 9 pixel spacer row follows each control when labels sit above it.
				pw.println(prefix + "<TR><TD height=\"9\"></TD></TR>");
			}
		}
		else {
			for (int i = 0; i < handlers.length; i++) {
				pw.println();
				pw.println(prefix + "<%-- " + handlers[i].getAttributeName() + " --%>");
				handlers[i].printLabelLeftOfControl(pw, prefix);
				// An 8 pixel spacer row follows each control when labels sit to its left.
				pw.println(prefix + "<TR><TD height=\"8\"></TD></TR>");
			}
		}
		// Whatever follows the CONTROLS tag is copied through to the end of the file.
		skipToEnd(pw, br);
	}

	private static String skipTo(PrintWriter pw, BufferedReader br, String tabname)
	{
		String line = null;
		int index = 0;

		// Tags in the skeleton are written in braces, so "ONINIT" is searched for as "{ONINIT}".
		tabname = "{" + tabname + "}";
		for(;;)
		{
			try { line = br.readLine(); }
			catch (IOException e) {
				 Debug.log("TemplateBuilder", 2, e);
				 return null;
			}

			D.assrt(line != null,
						"PluginBuilder: ERROR: didn't find tab " + tabname);
			// Everything before the tag on its line is returned as the indent for the generated
			// code, and the rest of that line is not copied.
			index = line.indexOf(tabname);
			if(index != -1) return line.substring(0, index);
			// Lines before the tag are copied through unchanged, so the skeleton's own text keeps
			// its place in the output.
			pw.println(line);
		}
	}

	private static void skipToEnd(PrintWriter pw, BufferedReader br)
	{
		String line = null;

		for(;;)
		{
			try { line = br.readLine(); }
			catch (IOException e) {
				 Debug.log("TemplateBuilder", 2, e);
				 return;
			}
			// A null line marks the end of the skeleton.
			if (line == null) return;
			pw.println(line);
		}
	}


	/**
	 * Push out the code which is shared by all the handlers.
	 *
	 * Each entry of header has the form "type:data", where type is one of
	 * iman, inc, js or css.  Print the matching tag for each entry.
	 * @param pw
	 * @param header
	 * @param prefix
	 */
	private static void printSharedCode(PrintWriter pw, ArrayList header,
										  String prefix, String client)
	{
		String line = null,modname = null,filename = null;
		int index = 0;

		for (int i = 0; i < header.size(); i++)
		{
			line = (String) header.get(i);
			// Null entries in the header list are skipped.
			if (line == null) continue;

			String[] temps = eMFrameUtils.split(line, ":");
			// An entry without a type and data part, such as "inc", is logged and skipped.
			if (temps == null || temps.length < 2)
			{
				Debug.log("TemplateBuilder", 2, "invalid format of shared code: " + line);
				continue;
			}
			String codeType = temps[0];
			String theData = temps[1];
			// An iman entry is printed as a tag at once and needs no module path.
			if ((codeType.equalsIgnoreCase("iman")))
			{
				pw.println(prefix +  "<iman:" + theData + "/>");
				continue;
			}

			// The data part is a module name and a path, split at the first slash, and the slash
			// stays with the file part; "dev/x.js" gives module "dev" and file "/x.js".
			index = theData.indexOf('/');
			modname = theData.substring(0, index);
			filename = theData.substring(index, theData.length());

			if ((codeType.equalsIgnoreCase("inc")))
			{
				// Include entries use the full data string as the page path.
				pw.println(prefix + "<iman:include page=\"" + theData + "\"/>");
			}
			else if ((codeType.equalsIgnoreCase("js")))
			{
				// The pocket client gets no script tags, and the assertion reports each one.
				if (client.equalsIgnoreCase("pocket"))
                    Debug.assrt(false,"TaskBuilder", 2, "js files not supported on pocket");
				else

					pw.println(prefix +
					  "<SCRIPT language=\"JavaScript\" src=\"<c:out value=\"${ContextPath}\"/>/portal/modules/"
					  + modname + "/javascripts/" + filename
					  + "\"></SCRIPT>");
			}
			else if ((codeType.equalsIgnoreCase("css")))
			{
				if (client.equalsIgnoreCase("pocket"))
				{
					// Style sheets are left out for the pocket client and only logged.
					Debug.log("TemplateBuilder", 2, "style sheets (css) not supported on pocketpc");
                }
				else
				{
					pw.println(prefix +
					  "<LINK rel=\"stylesheet\" href=\"<c:out value=\"${ContextPath}\"/>/portal/modules/"
					  + modname + "/css/" + filename
					  + "\" >");
                }
			}
			else
			{
                Debug.log("TemplateBuilder", 2, "unsupported shared code type");
            }
		}
	}



	/**
	 * Copy a file
	 * @param src Source file.
	 * @param dst Destination file.
	 * @throws FileNotFoundException if the file was not found.
	 */
	public static void copyFile(File src, File dst)
		throws FileNotFoundException, IOException
	{
		// Get the parent, if it doesn't exist, create it.
		File  parentFile = dst.getParentFile();
		// The destination's parent folders are created first so that opening the writer succeeds.
		if (!parentFile.exists()) parentFile.mkdirs();
		BufferedReader in = new BufferedReader(new FileReader(src));
		BufferedWriter out = new BufferedWriter(new FileWriter(dst));
		int ch = in.read();
		// Copying is done character by character through the platform's default encoding.
		while (ch > 0)
		{
			out.write((char)ch);
			ch = in.read();
		}
		in.close();
		out.close();
	}
}
