/*
 * Runs one wizard step that picks, checks and installs a resource set archive (.xar), taken from a
 * scan of the webapp folder, its parent, the working directory and the system paths, or from a
 * path typed or uploaded through a multipart form. getData routes each request. With nothing
 * submitted it scans and renders the list through getXML. SelectXAR checks the chosen file and
 * asks for licence acceptance. AcceptEULA stores the choice in the wizard parameters and installs
 * it through the resource set class loader. A call without a request deploys the stored archive
 * into the install path, so reset or setSettings must have set m_sXAR before that call.
 */
package com.novell.nps.configManager.directoryConfig;

import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.resourceSet.ResourceSet;
import com.novell.nps.resourceSet.ResourceSetClassLoader;
import com.novell.nps.utils.Log;
import com.novell.nps.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the selection, validation and deployment of XAR
 * resource set archives.
 *
 * @see NPSVersion
 *
 */
public class DirectoryConfigXAR implements DirectoryConfigInterface {

	/**
	 * Resource bundle key that getDescription looks up, through getResourceString, for the
	 * localized label placed before the archive's version.
	 */
	private static final String KEY_VERSION = "Version";

	private static final String PARAMETER_ACTION = "ACTION";
	/**
	 * The single action name reported by getActionNames; it is package-visible, unlike the other
	 * constants.
	 */
	static final String ACTION = "XAR";
	private static final String ACTION_SELECT_XAR = "SelectXAR";
	private static final String ACTION_ACCEPT_EULA = "AcceptEULA";

	private static final String XSL_FILE = "/portal/services/com.novell.nps.configManager.directoryConfig.DirectoryConfigWizard/skins/default/devices/default/DirectoryConfigXAR.xsl";

	private static final String SUBMIT_NEXT = "NEXT";

	/**
	 * The derived names below follow from concatenation, for example PARAMETER_XAR_FILE is
	 * "PARAMETER_XAR_FILE" and PARAMETER_XAR_TARGET is "PARAMETER_XAR_TARGET"; they serve both as
	 * request parameter names and as XML element names in getXML.
	 */
	private static final String PARAMETER_XAR = "PARAMETER_XAR";
	private static final String PARAMETER_XAR_FILE = PARAMETER_XAR + "_FILE";
	private static final String PARAMETER_XAR_DESCRIPTION = PARAMETER_XAR + "_DESCRIPTION";
	private static final String PARAMETER_XAR_TARGET = PARAMETER_XAR + "_TARGET";

	private static final String PARAMETER_EULA = "EULA";

	private static final String PARAMETER_ACCEPT = "ACCEPT";

	private static final String XML_TAG_ERROR = "ERROR";

	/**
	 * Stored in m_sError even though it is not an error; getXML tests for it to switch from the
	 * selection list to the licence view.
	 */
	private static final String QUERY_ACCEPT_EULA = "QUERY_ACCEPT_EULA";
	private static final String ERROR_NO_SELECTION = "ERROR_NO_SELECTION";
	private static final String ERROR_FILE_DOESNT_EXIST = "ERROR_FILE_DOESNT_EXIST";
	private static final String ERROR_INVALID_XAR_FILE = "ERROR_INVALID_XAR_FILE";
	private static final String ERROR_CANNOT_READ = "ERROR_CANNOT_READ";

	private static final String XML_TAG_XAR_PATHS = "XML_TAG_XAR_PATHS";
	private static final String XML_TAG_XAR_PATH = "XML_TAG_XAR_PATH";

	private static final String FILE_EXT_XAR = ".xar";
	/**
	 * getEULA splits this at its first '.', giving base "EULA/EULA" and extension ".html", and
	 * builds the localized entry names from those two parts.
	 */
	private static final String FILE_NAME_EULA = "EULA/EULA.html";

	private static final String SYS_PARAMETER_USER_HOME = "user.home";
	private static final String SYS_PARAMETER_USER_DIR = "user.dir";
	private static final String SYS_PARAMETER_PATH_CLASS = "java.class.path";
	private static final String SYS_PARAMETER_PATH_LIB = "java.library.path";

	private static final String DT = "DirectoryConfigXAR";

	/**
	 * Holds one of the ERROR_ codes or QUERY_ACCEPT_EULA, or null for no message; getData clears
	 * it at the start of every call, so a message lives for one response only.
	 */
	private String m_sError = null;
	/**
	 * Cleared together with m_sError; getXML writes it inside the EULA element while the licence
	 * query is pending.
	 */
	private String m_sEULA = null;

	/**
	 * Absolute paths of the candidate archives from the last findXARs scan; null until the first
	 * scan, an empty array when a scan finds nothing.
	 */
	private String[] m_saXAR = null;
	/**
	 * Path of the archive the user chose; read by validateParameters, getEULA and both deployXAR
	 * overloads, written by getParameters and reset.
	 */
	private String m_sXAR = null;

	/**
	 * Version of the resource set already installed; findXARs passes it as the minimum version
	 * when it filters archives.
	 */
	private NPSVersion m_verExisting = null;

	public DirectoryConfigXAR() {
		super();

	}

	/**
	 * Returns the list of actions handled by this implementation of
	 * <code>DirectoryConfigInterface</code>.
	 *
	 * @return An array of <code>String</code> objects representing the
	 *         currently supported actions.
	 */
	public String[] getActionNames() {
		String[] saRet = {ACTION};

		return saRet;
	}

	/**
	 * Returns the data as XML that relates to this <code>DirectoryConfig</code>
	 * object. Submitted actions are handled here; without a request the selected
	 * XAR is deployed to the install path.
	 *
	 * @param request
	 *          The servlet request (<code>NULL</code> for no request).
	 *
	 * @param htParameters
	 *          The parameters of this wizard.
	 *
	 * @return A string containing an XML document, or <code>null</code>.
	 */
	public String getData(HttpServletRequest request, Hashtable htParameters) {
		// Stored in a static field, so the requester's locale also governs later getDescription
		// calls, and it is shared by every instance.
		if (null != request) {
			m_locale = request.getLocale();
		}

		String sRet = null;

		m_sError = null;

		// With no request there is no page to render; the archive named by m_sXAR is deployed into
		// the wizard's install path and null is returned.
		if (null == request) {
			deployXAR(DirectoryConfigWizard.getInstallPath(htParameters));
		}
		else {
			RequestHandler requestHandler = new RequestHandler(request);

			// The EULA parameter wins over any submission and returns the raw licence text of the
			// selected archive, not an XML document.
			if (null != requestHandler.getParameter(PARAMETER_EULA)) {
				sRet = getEULA(request);
			}
			else if (null != requestHandler.getParameter(SUBMIT_NEXT)) {
				String sAction = requestHandler.getParameter(PARAMETER_ACTION);

				if (ACTION_ACCEPT_EULA.equals(sAction)) {
					boolean bAccept = false;

					// Boolean.valueOf yields true only for "true" in any letter case; a missing
					// value or anything else counts as declining.
					String sAccept = request.getParameter(PARAMETER_ACCEPT);

					if (null != sAccept) {
						bAccept = Boolean.valueOf(sAccept).booleanValue();
					}

					if (bAccept) {
						setSettings(htParameters);
						deployXAR();
					}
					else {
						// Declining clears the pending query, so getXML falls back to the
						// selection list instead of showing the licence again.
						m_sError = null;
						m_sEULA = null;

						sRet = getXML();
					}
				}
				else if (ACTION_SELECT_XAR.equals(sAction)) {
					/**
					 * An empty PARAMETER_XAR without a user-specified
					 * PARAMETER_XAR_FILE name is invalid
					 */
					if (null != requestHandler.getParameter(PARAMETER_XAR) && 0 >= requestHandler.getParameter(PARAMETER_XAR).length()
					        && (null == requestHandler.getParameter(PARAMETER_XAR_FILE) || 0 >= requestHandler
					                .getParameter(PARAMETER_XAR_FILE).trim().length())) {
						// Example: PARAMETER_XAR = "" with PARAMETER_XAR_FILE = "   " trims to
						// length 0, so the request is rejected before getParameters runs.
						m_sError = ERROR_INVALID_XAR_FILE;

						sRet = getXML();
					}
					else {
						getParameters(requestHandler);

						// Since validateParameters returns false here, the response is the licence
						// prompt or the error list built by getXML.
						if (validateParameters(request)) {
							setSettings(htParameters);
							deployXAR();
						}
						else {
							sRet = getXML();
						}
					}
				}
			}

			/**
			 * Nothing was submitted, so search for the available XARs and show them
			 */
			else {
				// m_verExisting must be set before findXARs, which uses it as the lower version
				// bound for every search path.
				m_verExisting = new NPSVersion(ResourceSetClassLoader.getClassLoader().getResourceSetVersion());

				findXARs();

				sRet = getXML();
			}
		}

		// Null after a deployment or an accepted licence, since neither produces a page.
		return sRet;
	}

	/**
	 * Not used by this component.
	 *
	 * @param htParameters
	 *          The parameters of the wizard.
	 *
	 * @return Always <code>null</code>.
	 */
	public SummaryItem doConfig(Hashtable htParameters) {
		/* Doesn't apply */
		return null;
	}

	/**
	 * Progress is not reported by this component.
	 *
	 * @return Always <code>null</code>.
	 */
	public String getProgress() {
		return null;
	}

	/**
	 * Restores the selected XAR from the given wizard parameters.
	 *
	 * @param htParameters
	 *          The parameters of the wizard.
	 */
	public void reset(Hashtable htParameters) {
		// Lets a later request-less getData deploy the archive chosen in an earlier step; a
		// missing key clears the selection.
		String sTemp = (String) (htParameters.get(PARAMETER_XAR));

		if (null != sTemp) {
			if (!sTemp.equals(m_sXAR)) {
				m_sXAR = sTemp;
			}

		}
		else {
			m_sXAR = null;
		}
	}

	/**
	 * Three cases: a missing PARAMETER_XAR gives null, which leads to ERROR_NO_SELECTION; an empty
	 * one takes the user's own path, which for an upload is the temporary file's path; any other
	 * value is a path from the scanned list.
	 */
	private void getParameters(RequestHandler requestHandler) {
		/**
		 * Get the value that may have been left from our internal search for XAR
		 * files
		 */
		String sXAR = requestHandler.getParameter(PARAMETER_XAR);

		if (sXAR == null) {
			m_sXAR = null;
		}
		else if (0 == sXAR.length()) {
			/**
			 * If it was an empty String then we used the User-specified file name
			 */
			m_sXAR = requestHandler.getParameter(PARAMETER_XAR_FILE);
		}
		else {
			m_sXAR = sXAR;
		}
	}

	/**
	 * Validates the selected XAR and sets the resulting error or EULA query.
	 *
	 * @return Always <code>false</code>; deployment happens after the EULA has
	 *         been accepted.
	 */
	private boolean validateParameters(HttpServletRequest request) {
		boolean bRet = false;

		m_sError = null;
		m_sEULA = null;

		/**
		 * Validate they have selected one
		 */
		if (null == m_sXAR) {
			m_sError = ERROR_NO_SELECTION;
		}
		else {
			// The checks run from cheapest to dearest: existence, then kind and extension, then
			// readability, and only then opening the zip.
			File fXAR = new File(m_sXAR);

			/**
			 * And validate they have passed the name of a file
			 */
			if (!fXAR.exists()) {
				m_sError = ERROR_FILE_DOESNT_EXIST;
			}
			else if (fXAR.isDirectory() || !(fXAR.getName().endsWith(FILE_EXT_XAR))) {
				m_sError = ERROR_INVALID_XAR_FILE;
			}
			else if (!fXAR.canRead()) {
				m_sError = ERROR_CANNOT_READ;
			}
			else {
				/**
				 * Open the XAR as a zip file
				 */
				try {
					ZipFile zipXAR = new ZipFile(fXAR);

					try {
						/**
						 * A valid XAR contains a EULA
						 */
						if (null != getEULA(zipXAR, request.getLocale())) {
							/**
							 * Ask the user to accept the license agreement
							 */
							m_sError = QUERY_ACCEPT_EULA;
						}
						else {
							m_sError = ERROR_INVALID_XAR_FILE;
						}
					}
					catch (Exception e) {
						// If the lookup throws, m_sError stays null and getXML shows the plain
						// selection list without a message.
						Log.log(DT, 1, e);
					}

					zipXAR.close();
				}
				catch (IOException e) {
					// Reached when the file cannot be opened as a zip archive, which marks it as
					// invalid.
					Log.log(DT, 1, e);

					m_sError = ERROR_INVALID_XAR_FILE;
				}
			}
		}

		return bRet;
	}

	/**
	 * Stores the selected XAR in the wizard parameters.
	 *
	 * @param htParameters
	 *          The parameters of the wizard.
	 */
	private void setSettings(Hashtable htParameters) {
		// This entry is what reset reads back when the wizard restores or replays this step.
		htParameters.put(PARAMETER_XAR, m_sXAR);
	}

	/**
	 * Builds the page XML by string concatenation, wrapping values in CDATA sections. The target
	 * element always carries the resource set folder's absolute path, followed by either the
	 * licence text or the message, candidates and search paths.
	 */
	private String getXML() {
		String sXML = null;

		sXML = "<?xml version=\"1.0\"?>" + "<?xml-stylesheet type=\"text/xsl\" href=\"" + XSL_FILE + "\"?>" + "<XAR>" + "<" + PARAMETER_XAR_TARGET
		        + ">" + ResourceSetClassLoader.getClassLoader().getResourceSetFolder().getAbsolutePath() + "</" + PARAMETER_XAR_TARGET + ">";

		if (!QUERY_ACCEPT_EULA.equals(m_sError)) {
			if (null != m_sError) {
				sXML += "<" + XML_TAG_ERROR + ">" + "<![CDATA[" + m_sError + "]]>" + "</" + XML_TAG_ERROR + ">";
			}

			// Each candidate is opened again by getDescription to read its version, so rendering
			// cost grows with the number of archives found.
			if (null != m_saXAR) {
				for (int i = 0; i < m_saXAR.length; i++) {
					sXML += "<" + PARAMETER_XAR + ">" + "<" + PARAMETER_XAR_FILE + ">" + "<![CDATA[" + m_saXAR[i] + "]]>" + "</" + PARAMETER_XAR_FILE
					        + ">" + "<" + PARAMETER_XAR_DESCRIPTION + ">" + "<![CDATA[" + getDescription(m_saXAR[i]) + "]]>" + "</"
					        + PARAMETER_XAR_DESCRIPTION + ">" + "</" + PARAMETER_XAR + ">";
				}
			}

			// The search paths are recomputed on each render rather than cached.
			String[] saXARPaths = findXARPaths();

			sXML += "<" + XML_TAG_XAR_PATHS + ">";

			for (int i = 0; i < saXARPaths.length; i++) {
				sXML += "<" + XML_TAG_XAR_PATH + ">" + "<![CDATA[" + saXARPaths[i] + "]]>" + "</" + XML_TAG_XAR_PATH + ">";
			}

			sXML += "</" + XML_TAG_XAR_PATHS + ">";
		}
		else {
			sXML += "<" + PARAMETER_EULA + ">" + "<![CDATA[" + m_sEULA + "]]>" + "</" + PARAMETER_EULA + ">";
		}

		sXML += "</" + "XAR" + ">";

		return sXML;
	}

	private String getEULA(HttpServletRequest request) {
		// Returned when the archive cannot be read or holds no licence entry; exceptions are
		// logged, not thrown.
		String sRet = "  ";

		try {
			File fZip = new File(m_sXAR);

			if (fZip.canRead()) {
				ZipFile zipXAR = new ZipFile(fZip);

				ZipEntry entryEULA = getEULA(zipXAR, request.getLocale());

				if (null != entryEULA) {
					sRet = ZipUtils.readEntry(zipXAR, entryEULA);
				}

				zipXAR.close();
			}
		}
		catch (Exception e) {
			Log.log(DT, 1, e);
		}

		return sRet;
	}

	/**
	 * Tries the most specific licence first. Example: for locale fr_CA it looks up
	 * "EULA/EULA_fr_CA.html", then "EULA/EULA_fr.html", then "EULA/EULA.html", and returns null
	 * when none exist.
	 */
	private ZipEntry getEULA(ZipFile zipXAR, Locale locale) {
		String sFileBase = FILE_NAME_EULA.substring(0, FILE_NAME_EULA.indexOf('.'));
		String sFileExt = FILE_NAME_EULA.substring(FILE_NAME_EULA.indexOf('.'));

		/**
		 * Try to find the EULA that corresponds to the Locale
		 */
		ZipEntry entryEULA = zipXAR.getEntry(sFileBase + "_" + locale.toString() + sFileExt);

		if (null == entryEULA) {
			/**
			 * Try to find the EULA that corresponds to the Locale language
			 */
			entryEULA = zipXAR.getEntry(sFileBase + "_" + locale.getLanguage() + sFileExt);

			if (null == entryEULA) {
				/**
				 * Just use the default EULA
				 */
				entryEULA = zipXAR.getEntry(FILE_NAME_EULA);
			}
		}

		return entryEULA;
	}

	/**
	 * Linear, case-insensitive comparison, so "/x/Pack.xar" and "/x/pack.XAR" count as the same
	 * archive.
	 */
	private boolean foundXAR(String sXAR, Vector vXARs) {
		boolean bRet = false;

		Enumeration enumXARs = vXARs.elements();

		while (enumXARs.hasMoreElements()) {
			if (((String) enumXARs.nextElement()).equalsIgnoreCase(sXAR)) {
				bRet = true;

				break;
			}
		}

		return bRet;
	}

	/**
	 * Keeps first-seen order and skips a null array, which find returns for a path with no
	 * archives.
	 */
	private void addXARs(String[] saXARs, Vector vXARs) {
		if (null != saXARs) {
			for (int i = 0; i < saXARs.length; i++) {
				if (!foundXAR(saXARs[i], vXARs)) {
					vXARs.add(saXARs[i]);
				}
			}
		}
	}

	/**
	 * Collects the archives of all search paths in path order, dropping duplicates; returns
	 * whether at least one was found.
	 */
	private boolean findXARs() {
		Vector vXARs = new Vector();

		String[] saXARPaths = findXARPaths();

		for (int i = 0; i < saXARPaths.length; i++) {
			addXARs(find(saXARPaths[i], m_verExisting), vXARs);
		}

		m_saXAR = (String[]) vXARs.toArray(new String[0]);

		return (0 < m_saXAR.length);
	}

	/**
	 * Order matters because duplicateEntry keeps the first occurrence: webapp folder, its parent,
	 * ".", user.home, user.dir, class path, library path.
	 */
	private String[] findXARPaths() {
		Vector vXARPaths = new Vector();

		/**
		 * Search in a number of locations: the webapp folder and its parent, the
		 * current directory and the system paths
		 */
		String sPath = null;
		ServletContext context;

		context = ResourceSetClassLoader.getClassLoader().getServletContext();

		// getRealPath returns null when the container cannot map the webapp to the file system, in
		// which case both webapp entries are left out.
		if (null != (context.getRealPath("/"))) {
			String sPathWebapp = context.getRealPath("/");
			vXARPaths.add(sPathWebapp);

			String sPathWebapps = new File(sPathWebapp).getParent();
			vXARPaths.add(sPathWebapps);
		}

		// duplicateEntry compares exact strings, so "/srv/app/." and "/srv/app" are both kept;
		// archives found twice this way are merged later by addXARs.
		sPath = new File(".").getAbsolutePath();

		if (!duplicateEntry(vXARPaths, sPath)) {
			vXARPaths.add(sPath);
		}

		sPath = System.getProperty(SYS_PARAMETER_USER_HOME);

		if (!duplicateEntry(vXARPaths, sPath)) {
			vXARPaths.add(sPath);
		}

		sPath = System.getProperty(SYS_PARAMETER_USER_DIR);

		if (!duplicateEntry(vXARPaths, sPath)) {
			vXARPaths.add(sPath);
		}

		// Class and library paths are path lists kept as a single entry here; find later splits
		// each entry at ';'.
		sPath = System.getProperty(SYS_PARAMETER_PATH_CLASS);

		if (!duplicateEntry(vXARPaths, sPath)) {
			vXARPaths.add(sPath);
		}

		sPath = System.getProperty(SYS_PARAMETER_PATH_LIB);

		if (!duplicateEntry(vXARPaths, sPath)) {
			vXARPaths.add(sPath);
		}

		return (String[]) vXARPaths.toArray(new String[0]);
	}

	/**
	 * Exact, case-sensitive string match against each element's toString, stopping at the first
	 * hit.
	 */
	private boolean duplicateEntry(Vector vector, String sEntry) {
		boolean bRet = false;

		Enumeration enumeration = vector.elements();

		while (enumeration.hasMoreElements()) {
			if (enumeration.nextElement().toString().equals(sEntry)) {
				bRet = true;
				break;
			}
		}

		return bRet;
	}

	/**
	 * Installs the selected archive live through the class loader's update; an unreadable file is
	 * skipped silently and any failure is only logged, so callers get no signal of success.
	 */
	private void deployXAR() {
		try {
			File fZip = new File(m_sXAR);

			if (fZip.canRead()) {
				ZipFile zipXAR = new ZipFile(fZip);

				try {
					ResourceSetClassLoader.getClassLoader().update(zipXAR);
				}
				catch (Exception e) {
					Log.log(DT, 1, e);
				}

				zipXAR.close();
			}
		}
		catch (Exception e) {
			Log.log(DT, 1, e);
		}
	}

	/**
	 * Used for the request-less call: unpacks the archive into the given folder through
	 * ResourceSet.deploy, with the same silent skip and logging as the other overload.
	 */
	private void deployXAR(String sResourceFolder) {
		try {
			File fZip = new File(m_sXAR);

			if (fZip.canRead()) {
				ZipFile zipXAR = new ZipFile(fZip);

				try {
					ResourceSet.deploy(new File(sResourceFolder), zipXAR);
				}
				catch (Exception e) {
					Log.log(DT, 1, e);
				}

				zipXAR.close();
			}
		}
		catch (Exception e) {
			Log.log(DT, 1, e);
		}
	}

	/**
	 * Example: for "/x/portal.xar" it yields "portal.xar- " followed by the localized Version
	 * label, ": " and the archive's NPSVersion text; it returns "" when reading the version or the
	 * label fails.
	 */
	public static String getDescription(ZipFile zipFileXAR) {
		String sRet = "";

		try {
			sRet = (new File(zipFileXAR.getName())).getName() + "- " + getResourceString(KEY_VERSION) + ": "
			        + (new NPSVersion(zipFileXAR).toString());
		}
		catch (Exception e) {
			Log.log(DT, 1, e);
		}

		return sRet;
	}

	/**
	 * Opens the archive only to build the description and closes it again; an unreadable file
	 * yields "".
	 */
	public static String getDescription(File fXAR) {
		String sRet = "";

		try {
			if (fXAR.canRead()) {
				ZipFile zipXAR = new ZipFile(fXAR);

				sRet = getDescription(zipXAR);

				zipXAR.close();
			}
		}
		catch (Exception e) {
			Log.log(DT, 1, e);
		}

		return sRet;
	}

	public static String getDescription(String sXAR) {
		return getDescription(new File(sXAR));
	}

	/**
	 * Splits a ';' list and concatenates the results in token order. Example: with "a;b", where a
	 * holds two archives and b one, the result has three entries, a's first; null when no token
	 * yields any.
	 */
	public static String[] find(String sPath, NPSVersion verMin) {
		String[] saRet = null;

		/**
		 * Search the given list of path(s) for XARs
		 */
		StringTokenizer parser = new StringTokenizer(sPath, ";");

		while (parser.hasMoreTokens()) {
			String[] saXARs = find(new File(parser.nextToken()), verMin);

			if (null != saXARs) {
				if (null == saRet) {
					saRet = saXARs;
				}
				else {
					// Arrays are grown by copying into a new array of the combined length on each
					// hit.
					String[] saTemp = new String[saRet.length + saXARs.length];

					System.arraycopy(saRet, 0, saTemp, 0, saRet.length);
					System.arraycopy(saXARs, 0, saTemp, saRet.length, saXARs.length);

					saRet = saTemp;
				}
			}
		}

		return saRet;
	}

	/**
	 * Search the given directory for resource set XAR files.
	 *
	 * @param fPath
	 *          The directory to search
	 *
	 * @param verMin
	 *          The minimum version of the XARs to search for
	 *
	 * @return A <code>String</code> array representing the XARs found here,
	 *         will be <code>null</code> if none found in this directory.
	 */
	public static String[] find(File fPath, NPSVersion verMin) {
		// A missing path or one that is not a directory yields null, as does a directory with no
		// matching files.
		String[] saRet = null;

		if (fPath.exists() && fPath.isDirectory()) {
			// XARFilenameFilter receives the minimum version as text and decides which files in
			// the directory qualify.
			File[] faXARs = fPath.listFiles(new ResourceSet.XARFilenameFilter(verMin.toString()));

			if (0 < faXARs.length) {
				saRet = new String[faXARs.length];

				for (int i = 0; i < faXARs.length; i++) {
					saRet[i] = faXARs[i].getAbsolutePath();
				}
			}
		}

		return saRet;
	}

	/**
	 * Static and shared by all instances; set from each request in getData and defaulted once to
	 * the JVM locale.
	 */
	private static Locale m_locale = null;

	/**
	 * ResourceBundle.getString throws MissingResourceException for an unknown key; getDescription
	 * catches it and falls back to "".
	 */
	private static String getResourceString(String sKey) {
		/**
		 * Figure out the locale, if not explicitly set, then use the default one.
		 */
		if (null == m_locale) {
			m_locale = Locale.getDefault();
		}

		/**
		 * Get the language/country dependant resource bundle
		 */
		ResourceBundle resourceBundle = ResourceBundle.getBundle(DirectoryConfigXAR.class.getName(), m_locale);

		/**
		 * Return the given resource string
		 */
		return (resourceBundle.getString(sKey));
	}

	/**
	 * A consistent way to handle multi-part and application-encoded parameters.
	 *
	 */
	private class RequestHandler {

		/**
		 * Parses multipart bodies by hand; m_mapParameters stays null for other content types,
		 * which routes getParameter to the servlet's own parameters.
		 */
		private static final String TAG_TYPE_MULTIPART_FORM = "multipart/form-data";

		private static final String TAG_MULTIPART_FORM_DATA_BOUNDARY = "boundary=";
		private static final String TAG_ENTRY_NAME = "name=\"";
		private static final String TAG_FILE_NAME = "filename=\"";

		private HttpServletRequest m_request = null;

		private HashMap m_mapParameters = null;

		RequestHandler(HttpServletRequest request) {
			Log.log(DirectoryConfigXAR.DT, 3, "Creating RequestHandler");

			m_request = request;

			if (isMultiPart()) {
				Log.log(DirectoryConfigXAR.DT, 3, "\tIs Multipart");

				getMultiPartParameters();
			}
		}

		/**
		 * For multipart requests only the parsed map is consulted, so a field absent from the body
		 * gives null.
		 */
		public String getParameter(String sKey) {
			String sRet = null;

			if (null != m_mapParameters) {
				sRet = (String) m_mapParameters.get(sKey);
			}
			else {
				sRet = m_request.getParameter(sKey);
			}

			return sRet;
		}

		/**
		 * Will determine if the request is a Multipart MIME request
		 */
		private boolean isMultiPart() {
			boolean bRet = false;

			String sContentType = m_request.getContentType();

			// The prefix test ignores case, so "Multipart/Form-Data; boundary=..." also counts.
			if (null != sContentType && sContentType.toLowerCase().startsWith(TAG_TYPE_MULTIPART_FORM)) {
				bRet = true;
			}

			return bRet;
		}

		/**
		 * Will read all of the multi-part parameter values out of the request and
		 * assign them to a hashmap
		 */
		private void getMultiPartParameters() {
			/**
			 * First get the boundary of the multi-part form/parameter
			 */
			String sBoundary = getMultiPartParameterBoundary();

			try {
				m_mapParameters = new HashMap();

				ServletInputStream inputStream = m_request.getInputStream();

				/**
				 * Skip the first boundary
				 */
				byte[] baBuff = new byte[4096];

				// That first line is the opening boundary, so the stream is now at the first
				// part's header.
				inputStream.readLine(baBuff, 0, baBuff.length);

				/**
				 * Go through the stream until we get to one we can't find
				 */
				while (getEntry(inputStream, sBoundary)) {
					/*
					 * Loop until we don't get any more entries
					 */
				}
			}
			catch (Exception e) {
				/**
				 * Reading stops here when no more entries can be read
				 */
				Log.log(DirectoryConfigXAR.DT, 3, "Done reading entries in Multipart parameters request.");
			}
		}

		/**
		 * It will read the current entry/field from the Multipart form and assign
		 * it to the member Map.
		 *
		 * @param inputStream
		 *          The servlet stream handler to retrieve the data from
		 * @param sBoundary
		 *          The boundary indicating the start of the next entry/field
		 *
		 * @return true if it could get more entries; false otherwise
		 */
		private boolean getEntry(ServletInputStream inputStream, String sBoundary) {
			// Reads one part. A failure while reading the header, such as running past the last
			// part, returns false and ends the loop; a failure while reading the value is logged
			// and true is still returned.
			boolean bRet = true;

			try {
				/**
				 * Containers implementing Servlet 2.3 or later are read as UTF-8
				 */
				ServletContext context = ResourceSetClassLoader.getClassLoader().getServletContext();

				int iMajorVersion = context.getMajorVersion();
				int iMinorVersion = context.getMinorVersion();

				String sEnc = null;

				// Example: a container reporting 2.3 or 3.0 decodes as UTF-8, while 2.2 uses the
				// platform default charset.
				if ((2 < iMajorVersion) || (2 == iMajorVersion && 3 <= iMinorVersion)) {
					sEnc = "UTF-8";
				}

				byte[] baBuff = new byte[4096];
				int iIndex = 0;

				inputStream.readLine(baBuff, 0, baBuff.length);

				String sDescription = null;

				if (null != sEnc) {
					// The whole 4096-byte buffer is decoded, including leftover bytes past the
					// line end; only the text up to the closing quote of the name is used.
					sDescription = new String(baBuff, sEnc);
				}
				else {
					sDescription = new String(baBuff);
				}

				iIndex = sDescription.indexOf(TAG_ENTRY_NAME);

				// Example: the header `Content-Disposition: form-data; name="ACTION"` gives the
				// key "ACTION".
				String sKey = sDescription.substring(iIndex + TAG_ENTRY_NAME.length(), sDescription.indexOf('\"',
				        sDescription.indexOf(TAG_ENTRY_NAME) + TAG_ENTRY_NAME.length()));

				try {
					/*
					 * Now get the value of the entry, it's either going to be all on
					 * this line, the next line, or an uploaded file
					 */
					StringBuffer sbData = new StringBuffer();

					iIndex = sDescription.indexOf(TAG_FILE_NAME);

					// Plain field: line breaks are stripped and empty lines dropped, so the blank
					// separator line vanishes and a value sent as "a\r\nb" is stored as "ab".
					if (-1 == iIndex) {
						int i = inputStream.readLine(baBuff, 0, baBuff.length);

						String sLine = null;

						if (null != sEnc) {
							sLine = new String(baBuff, 0, i, sEnc);
						}
						else {
							sLine = new String(baBuff, 0, i);
						}

						// The boundary line that ends the loop has already been consumed, leaving
						// the stream at the next part's header.
						while (!sLine.startsWith(sBoundary)) {
							/*
							 * Chop off any of the CR/LF characters
							 */
							if (sLine.endsWith("\r\n")) {
								sLine = sLine.substring(0, sLine.length() - 2);
							}
							else if (sLine.endsWith("\r") || sLine.endsWith("\n")) {
								sLine = sLine.substring(0, sLine.length() - 1);
							}

							/*
							 * now add it ot the set of field data
							 */
							if (0 < sLine.length()) {
								sbData.append(sLine);
							}

							/*
							 * Now read in the next line
							 */
							i = inputStream.readLine(baBuff, 0, baBuff.length);

							if (null != sEnc) {
								sLine = new String(baBuff, 0, i, sEnc);
							}
							else {
								sLine = new String(baBuff, 0, i);
							}
						}
					}
					else {
						/*
						 * Find the end of the file name, usually just in the same line
						 */
						String sFile = sDescription.substring(sDescription.indexOf(TAG_FILE_NAME) + TAG_FILE_NAME.length(),
						        sDescription.indexOf('\"', sDescription.indexOf(TAG_FILE_NAME) + TAG_FILE_NAME.length()));

						// An empty filename means the file field was left blank; the part is
						// skipped and the key is stored with "".
						if (0 >= sFile.length()) {
							int i = inputStream.readLine(baBuff, 0, baBuff.length);

							String sLine = null;

							if (null != sEnc) {
								sLine = new String(baBuff, 0, i, sEnc);
							}
							else {
								sLine = new String(baBuff, 0, i);
							}

							/**
							 * No file was uploaded, so skip to the next boundary
							 */
							while (!sLine.startsWith(sBoundary)) {
								i = inputStream.readLine(baBuff, 0, baBuff.length);

								if (null != sEnc) {
									sLine = new String(baBuff, 0, i, sEnc);
								}
								else {
									sLine = new String(baBuff, 0, i);
								}
							}
						}
						else {
							// The parameter value becomes the temporary file's absolute path, so
							// getParameters and validateParameters treat an upload like a typed
							// path.
							sbData.append(uploadFile(sFile, inputStream, sEnc).getAbsolutePath());
						}
					}

					m_mapParameters.put(sKey, sbData.toString());
				}
				catch (Exception e) {
					Log.log(DirectoryConfigXAR.DT, 1, e);
				}
			}
			catch (Exception e) {
				bRet = false;
			}

			return bRet;
		}

		/**
		 * Will read the rest of the current multi-part entry field and write it to
		 * a file.
		 *
		 * @param sFile
		 *          The filename of the multi-part entry field
		 * @param inputStream
		 *          The input stream to the application (to read more data from)
		 * @param sEnc
		 *          The encoding to use to read in each line
		 *
		 * @throws IOException
		 *           Thrown when unable to write input to a temp file.
		 *
		 * @return The file that represents where this file was written.
		 */
		private File uploadFile(String sFile, ServletInputStream inputStream, String sEnc) throws IOException {
			File fRet = null;

			// Keeps only the last path segment; example "/home/u/pack.xar" becomes "pack.xar".
			String sFileName = sFile.substring(sFile.lastIndexOf(File.separatorChar) + 1);

			int iIndex = sFileName.lastIndexOf('.');

			String sSuffix = "";

			// Example "pack.xar": iIndex is 4, so the suffix is ".xar" and the prefix "pack";
			// keeping the suffix lets the upload pass the .xar check in validateParameters.
			if (0 < iIndex) {
				sSuffix += sFileName.substring(iIndex);
			}

			String sPrefix = "";

			// File.createTempFile rejects prefixes shorter than three characters, so names such as
			// "ab.xar" fall back to "dex".
			if (3 <= iIndex) {
				sPrefix += sFileName.substring(0, iIndex);
			}
			else {
				sPrefix += "dex";
			}

			File fXar = null;

			try {
				fXar = File.createTempFile(sPrefix, sSuffix);
			}
			catch (Exception e) {
				/**
				 * If we couldn't create a file with the first try, then try again with
				 * generic file name
				 */
				Log.log(DirectoryConfigXAR.DT, 2, "Couldn't create temp file: " + sPrefix + sSuffix + " (Try something else).");

				try {
					fXar = File.createTempFile("dex", sSuffix);
				}
				catch (Exception eRetry) {
					Log.log(DirectoryConfigXAR.DT, 2, "Couldn't create temp file: dex*" + sSuffix + " (Try something else).");

					// If this last attempt also fails, its exception leaves uploadFile; the
					// finally block only logs the failure.
					try {
						fXar = File.createTempFile("dex", ".tmp");
					}
					finally {
						if (null == fXar) {
							Log.log(DirectoryConfigXAR.DT, 2, "Couldn't create temp file: dex*.tmp (Giving up).");
						}
					}

				}
			}

			OutputStream outputStream = new FileOutputStream(fXar);

			/**
			 * First get the boundary of the multi-part form/parameter
			 */
			String sBoundary = getMultiPartParameterBoundary();

			int iLineLength;

			byte[] baBuff = new byte[65536];

			/**
			 * Skip the content type line
			 */
			inputStream.readLine(baBuff, 0, baBuff.length);

			/**
			 * Skip the blank line before the data
			 */
			inputStream.readLine(baBuff, 0, baBuff.length);

			/*
			 * Now read the whole stream until next boundary is found
			 */
			boolean bPendingCrLf = false;

			// Bytes are copied raw, never decoded, so binary content survives; a line longer than
			// the buffer arrives over several reads.
			while (-1 != (iLineLength = inputStream.readLine(baBuff, 0, baBuff.length))) {
				// Only lines starting with "--" are decoded for the boundary test, which keeps the
				// common case cheap.
				if (2 < iLineLength && '-' == baBuff[0] && '-' == baBuff[1]) {
					String sCheck = "";
					if (null != sEnc) {
						sCheck = new String(baBuff, 0, iLineLength, sEnc);
					}
					else {
						sCheck = new String(baBuff, 0, iLineLength);
					}

					/**
					 * If so, see if its a new boundary
					 */
					if (sCheck.startsWith(sBoundary)) {
						/**
						 * If we see the next boundary then we're done
						 */
						break;
					}
				}

				/*
				 * The last CR/LF before the next boundary is not part of the data,
				 * so it is held back and only written on the next pass.
				 */
				if (bPendingCrLf) {
					outputStream.write((int) ('\r'));
					outputStream.write((int) ('\n'));
					bPendingCrLf = false;
				}

				/*
				 * Detect the CR/LF sequence at the end of our data.
				 */
				if (2 <= iLineLength && 0xD == baBuff[(iLineLength - 2)] && 0xA == baBuff[(iLineLength - 1)]) {
					iLineLength -= 2;
					bPendingCrLf = true;
				}

				outputStream.write(baBuff, 0, iLineLength);
			}

			outputStream.flush();
			outputStream.close();

			try {
				// The temporary file stays in place until the JVM exits, so its path remains valid
				// for the later validation and deployment steps.
				fXar.deleteOnExit();
			}
			catch (Exception e) {
				Log.log(DirectoryConfigXAR.DT, 2, e);
			}

			fRet = fXar;

			return fRet;
		}

		/**
		 * Assuming that it is a multi-part request it will give the boundary
		 * token(s) for all of the entries/fields in the form.
		 *
		 * @return The boundary token(s) in the multi-part parameters.
		 */
		private String getMultiPartParameterBoundary() {
			String sContentType = m_request.getContentType();

			// Takes everything after "boundary=". Example: "multipart/form-data; boundary=XyZ"
			// gives "--XyZ", which also prefixes the closing marker "--XyZ--".
			String sRet = "--" + sContentType.substring(sContentType.indexOf(TAG_MULTIPART_FORM_DATA_BOUNDARY)
			        + TAG_MULTIPART_FORM_DATA_BOUNDARY.length());

			return sRet;
		}
	}
}
