/*
 * Handles one archive command delivered as an XML string. write wraps the text in a single root
 * element and streams it through a SAX parser whose handler, XMLHandlerForArchive, builds the
 * reply in the shared VirtResult. The handler recognises archiveRequest, which carries version
 * listings and file restores, and archiveAdminRequest, which carries job control, job info, log
 * queries and shutdown. It hands each command's child elements to a small per-command helper that
 * collects values until the command's end tag and then runs it. Access decisions come from
 * getFileRights, which walks per-directory metadata using the identity list that getConnectionInfo
 * decodes at the start of write.
 */
package com.novell.ark;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Stack;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/*package*/ class ArkParseArchiveXML {

    /*package*/ VirtResult result;
    /**
     * Identity entries decoded from the connection string. getFileRights matches them against
     * trustee IDs and visibility lists, and getRemoteFileRights sends the first one as the user
     * ID, so getConnectionInfo must run before either.
     */
    ArrayList<String> connectionEntries;
    /**
     * True when the connection string starts with Y; getFileRights then returns 0x1FB without
     * reading any metadata.
     */
    boolean isSuper;
    /**
     * Name of the outer reply tag opened by startElement; write closes it on every exit path when
     * it is non-null. It is never reset, so it keeps its value across later calls on the same
     * instance.
     */
    String mainBodyTag;

/*
*   Connection info is stored in instance data fields.
*/
    /*package*/ ArkParseArchiveXML() {
        // One result accumulator per instance; every handler and helper appends to it, and write
        // returns its text.
        result = new VirtResult();
    }

    /**
     * Decodes the connection string: the first character is the Y flag and the rest is cut into
     * back-to-back GUID_ENTRY_SIZE-character entries. A trailing piece shorter than one entry is
     * dropped; with an entry size of n, a string of length 1 + 2n + 3 gives two entries and
     * ignores the last three characters. An empty string fails on the first substring, and a
     * one-character string gives an empty list.
     */
    void getConnectionInfo(String connectionInfo) {
		int								len;
		int								i;
		String							nextData;

		len = connectionInfo.length();
		connectionEntries = new ArrayList<String>();
		isSuper = connectionInfo.substring(0, 1).equals("Y");
		// The loop condition keeps only complete entries, and i starts at 1 to step past the flag
		// character.
		for(i=1; (i + ArkMetaData.GUID_ENTRY_SIZE) <= len; i += ArkMetaData.GUID_ENTRY_SIZE) {
			nextData = connectionInfo.substring(i, i + ArkMetaData.GUID_ENTRY_SIZE);
			connectionEntries.add(nextData);
		}
    }

    String read(String connectionInfo, int ofs, String data, int size, String authorization) {
        return null;
    }

    /**
     * Parses data as one or more command elements and returns the reply text. Every outcome is
     * reported through result rather than thrown: 8100 when the parser cannot be set up, 8101 for
     * parse or IO errors, an ArkException's own code when one is found at the expected depth, and
     * 0 on success.
     */
    String write(String connectionInfo, int ofs, String authorization, int position, String data, int dataOfs, String retBuf) {
        XMLReader				reader;
        SAXParserFactory		factory;
        SAXParser				saxParser;
        XMLHandlerForArchive	handler;
        InputSource				is1;
        StringReader			sr1;
        String					xmlIn;
        
        // Must run first, because the handler's rights checks read connectionEntries and isSuper.
        getConnectionInfo(connectionInfo);
        factory = SAXParserFactory.newInstance();
        // DTD validation is off, so only well-formedness errors and handler exceptions stop the
        // parse.
        factory.setValidating(false);
        try {
            saxParser = factory.newSAXParser();
            reader = saxParser.getXMLReader();
        } catch (Exception ex) {
            ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Error starting SAX parser: " + ex.getMessage());
            result.addResultStateOnly("archiveReply", 8100, "Error starting SAX parser");
            return result.returnResult();
        }
        //
        //  Set up the XML handler that will do the real work
        //
        handler = new XMLHandlerForArchive();
        // The handler is an inner class, so it writes straight into this instance's result and
        // mainBodyTag.
        reader.setContentHandler(handler);
        //
        //  Give the XML parser an error handler
        //
        reader.setErrorHandler(new ArkExceptionHandler(ArkManager.DEFAULT_JOB_NAME));
        try {
			// Wrapping in one <x> root lets data hold several top-level elements or loose text and
			// still form a single well-formed document. It also means characters() always has an
			// open element on the content stack. Data with its own unmatched tags still fails and
			// ends in the SAXException path.
			xmlIn = "<x>" + data + "</x>";
            sr1 = new StringReader(xmlIn);
            is1 = new InputSource(sr1);
            reader.parse(is1);
        } catch (SAXException ex) {
            Exception ex1;
            ArkException ex2;
            Exception ex3;
            
            // Looks two wrapping levels down for an ArkException so its code and description reach
            // the reply; any other nesting is reported as 8101.
            ex1 = ex.getException();
            if (ex1 instanceof SAXException) {
                ex3 = ((SAXException)ex1).getException();
                if (ex3 instanceof ArkException) {
                    ex2 = (ArkException)ex3;
                    result.addResultState(ex2.getValue(), ex2.getDescription());
                } else {
                    ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Error reading the archive.cmd request: " + ex3.getMessage());
                    ex.printStackTrace();
                    result.addResultState(8101, "SAX Error parsing XML");
                }
            } else {
                if (ex instanceof SAXParseException) {
                    ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "   line #" + (((SAXParseException)ex).getLineNumber()));
                }
                ex.printStackTrace();
                result.addResultState(8101, "SAX Error parsing XML");
            }
            // Closes the reply tag opened by startElement so the returned XML stays balanced even
            // when parsing stopped part way.
            if (mainBodyTag != null) {
                result.addResultTag(mainBodyTag, true, true);
            }
            return result.returnResult();
        } catch (IOException ex) {
            ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Error reading the archive request: " + ex);
            ex.printStackTrace();
            result.addResultState(8101, "IO Error parsing XML");
            if (mainBodyTag != null) {
                result.addResultTag(mainBodyTag, true, true);
            }
            return result.returnResult();
        }
        // Reached only when the whole document parsed; each command has already appended its own
        // output and states.
        result.addResultState(0, "success");
        if (mainBodyTag != null) {
            result.addResultTag(mainBodyTag, true, true);
        }
        return result.returnResult();
    }

    /**
     * Reports whether any path component is exactly '..', splitting on both '/' and the platform
     * separator so either style is caught. For example 'a/../b' gives true, while 'a..b' and an
     * empty string give false; consecutive separators produce no empty tokens.
     */
    private static boolean containsParentDir(String name) {
        StringTokenizer st = new StringTokenizer(name, "/" + File.separator);

        while (st.hasMoreTokens()) {
            if (st.nextToken().equals("..")) {
                return true;
            }
        }
        return false;
    }

    int[] makeIPAddress(String ipString) {
        int[] ipAddr = new int[4];
        int j;
        StringTokenizer st = new StringTokenizer(ipString, ".");

        if (st.countTokens() != 4) {
            return null;
        }
        for (j=0; j<4; j++) {
            ipAddr[j] =  Integer.parseInt(st.nextToken());
        }
        return ipAddr;
    }

    // Escapes text placed inside the XML of a remote management command
    static String escapeXML(String text) {
		StringBuffer					sb;
		int								j;
		char							c;

		// Null input returns null rather than an empty string.
		if (text == null) {
			return null;
		}
		sb = new StringBuffer();
		// Each of the five XML-significant characters becomes its predefined entity, so 'a<b &
		// "c"' becomes 'a&lt;b &amp; &quot;c&quot;'. Every other character, control characters
		// included, is copied unchanged.
		for (j=0; j<text.length(); j++) {
			c = text.charAt(j);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&apos;");
					break;
				default:
					sb.append(c);
					break;
			}
		}
		return sb.toString();
    }

    /**
     * Computes the effective rights mask for fileName under the archive directory prefix by
     * visiting prefix, then each directory level, then the full name, reading ArkMetaData at every
     * level. At each level the mask from the level above is filtered by that level's
     * inheritedRightsFilter and OR-ed with the rights of every trustee whose ID matches one of
     * connectionEntries. fileName is expected to begin with the separator; '/a/b' visits prefix,
     * prefix + '/a' and prefix + '/a/b'.
     */
    private int getFileRights(String prefix, String fileName) {
		StringBuffer					metaFileName;
		ArkMetaData						metadata;
		int								ndx;
		int								ndxStart;
		int								currentRightsMask;
		int								tempRightsMask;
		int								k;
		int								j;
		ArkTrustee						trustee;
		String							trusteeID;
		String							nextVisID;
		
		metaFileName = new StringBuffer(prefix);
		currentRightsMask = 0;
		if (isSuper) {
			return 0x1FB;
		}

		// cycle through each level walking down to the requested name
		ndxStart = 0;
		ndx = 0;
		while (ndx != -1) {
			// The loop ends after the pass in which no further separator is found; that last pass
			// handles the full name.
			ndx = fileName.indexOf(File.separatorChar, ndxStart);
			if (ndx != -1) {
				// On the first pass a leading separator gives ndx 0, so ndxStart is bumped to 1
				// and the appended slice is empty, making the first metadata read the prefix
				// itself. Each later slice starts one character before ndxStart and so includes
				// the separator: for '/a/b' the slices are '', '/a' and '/b'.
				if (ndxStart == 0) {
					ndxStart = 1;
				}
				metaFileName.append(fileName.substring(ndxStart-1, ndx));
			} else {
				metaFileName.append(fileName.substring(ndxStart-1));
			}

			metadata = new ArkMetaData(metaFileName.toString(), false);			
			// Rights granted at this level to any of the caller's identities are OR-ed together,
			// so repeated IDs in either list change nothing.
			tempRightsMask = 0;
			for(k=0; k<connectionEntries.size(); k++) {
				trusteeID = connectionEntries.get(k);
				for (j=0; j<metadata.trustees.size(); j++) {
					trustee = (ArkTrustee)metadata.trustees.get(j);
					if (trusteeID.equals(trustee.getID())) {
						tempRightsMask = tempRightsMask | trustee.getRights();
					}
				}
			}
			// Inherited rights pass only through bits set in the filter, and then this level's
			// explicit grants are added. With inherited 0x03, filter 0x01 and an explicit grant of
			// 0x40, the new mask is (0x03 & 0x01) | 0x40 = 0x41.
			currentRightsMask = (currentRightsMask & metadata.inheritedRightsFilter) | tempRightsMask;
			// The visibility list is consulted only at the final level and only while bit 0x40 is
			// still clear. A match on any identity sets that bit, which is the bit the
			// version-listing code tests before showing a name.
			if ((ndx == -1) && ((currentRightsMask & 0x40) == 0) && (metadata.visibilityList.size() > 0)) {
				// Check visibility flag
				forLoop: for(k=0; k<connectionEntries.size(); k++) {
					nextVisID = connectionEntries.get(k);
					for(j=0; j<metadata.visibilityList.size(); j++) {
						if (nextVisID.equals(metadata.visibilityList.get(j))) {
							currentRightsMask |= 0x40;
							// The label breaks out of both loops on the first match.
							break forLoop;
						}
					}
				}
			}
			// On the last pass ndx is -1, so ndxStart becomes 0, but the while condition exits
			// before it is used.
			ndxStart = ndx + 1;
		}
		// Bit 0x100 in the final mask widens the result to the same 0x1FB mask that a Y-flagged
		// connection gets.
		if ((currentRightsMask & 0x100) != 0) {
			currentRightsMask = 0x1FB;
		}
		return currentRightsMask;
    }

    /**
     * SAX handler for one parse. It tracks element text on a stack, routes start and end events to
     * whichever command helper is active, and turns helper failures into SAXExceptions that stop
     * the parse. Either archiveAdmin or the archiveRequest pair of helpers is active, chosen by
     * the outermost request element seen.
     */
    class XMLHandlerForArchive extends DefaultHandler {
        Locator locator;
        /**
         * Holds one String per open element: startElement pushes an empty one, characters appends
         * to the top, and endElement pops it as that element's text. A child's text never reaches
         * its parent, so a parent's value is only its own direct text.
         */
        Stack contents;
        /**
         * True between the archiveRequest start and end tags; it selects the getVersions and
         * restoreFile routing.
         */
        boolean archiveRequest;
        xmlGetVersions getVersions;
        xmlRestoreFile restoreFile;
        xmlArchiveAdmin archiveAdmin;

        static final int GET_FILE_VERSIONS = 1;
        static final int GET_DIR_VERSIONS = 2;
        static final int GET_DIR_CONTENTS = 3;

        public XMLHandlerForArchive() {
            // The stack is created once per handler; startDocument leaves it alone and endDocument
            // empties it.
            contents = new Stack();
        }

        public void setDocumentLocator(Locator l) {
            locator = l; 
        }

        public void startDocument() throws SAXException {
            // Resets routing so the parse starts outside any request; the content stack is not
            // touched here.
            archiveRequest = false;
            archiveAdmin = null;
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            String tmpString = new String(ch, start, length);
            // One text run may arrive in several calls, so each piece is appended to the top entry
            // rather than replacing it.
            contents.push((String)contents.pop() + tmpString);
        }

        public void startElement(String namespaceURI, String localName, String qualName,  Attributes atts) throws SAXException {
            try{
                String elementName = qualName;

                // Pushed before any routing so that every end tag, even one no helper cares about,
                // has an entry to pop.
                contents.push(new String());
                //  If we are not currently processing an archive request, then
                //  look for the "archiveRequest" or "archiveAdminRequest"
                //  start elements
                if (archiveRequest == false) {
                    // While an admin request is open every nested start tag goes to it, so a
                    // nested archiveRequest element is not treated as a new request.
                    if (archiveAdmin != null) {
                        archiveAdmin.startElement(elementName);
                    } else {
                        if (elementName.equals("archiveRequest")) {
                            // Both request kinds open the same archiveReply tag; setting
                            // mainBodyTag lets write close it on every exit path.
                            mainBodyTag = "archiveReply";
                            result.addResultTag("archiveReply", false, true);
                            // Clearing both helpers makes each request begin with no command in
                            // progress.
                            archiveRequest = true;
                            getVersions = null;
                            restoreFile = null;
                        } else if (elementName.equals("archiveAdminRequest")) {
                            mainBodyTag = "archiveReply";
                            result.addResultTag("archiveReply", false, true);
                            archiveAdmin = new xmlArchiveAdmin();
                        }
                    }
                } else {
                    //while inside and archiveRequest, check for initiation of
                    //possible commands.  Once a command is initiated, then pass
                    //along the start element to the appropriate subhandler.
                    if (getVersions == null) {
                        // The command's own start tag creates the helper, passing its attributes,
                        // and is not forwarded to it. Later start tags are forwarded until
                        // endElement clears the helper, so only one version command is open at a
                        // time.
                        if ((elementName.equals("getContentVersions")) ||
                            (elementName.equals("getVersions")) ||
                            (elementName.equals("getDirContents"))) {
                            getVersions = new xmlGetVersions(elementName, atts);
                        }
                    } else {
                        getVersions.startElement(elementName);
                    }
                    // Checked independently of getVersions, so a restoreFile start tag opens a
                    // restore even while a version command is open.
                    if (restoreFile == null) {
                        if (elementName.equals("restoreFile")) {
                            restoreFile = new xmlRestoreFile();
                        }
                    } else {
                        restoreFile.startElement(elementName);
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                // Any failure, runtime errors included, is wrapped so the parser stops and write
                // reports it.
                throw new SAXException(new Exception(ex));
            }
        }

        public void endElement(String namespaceURI, String localName, String qualName) throws SAXException {
            try {
                // The popped text belongs to this element only, as described at contents.
                String elemValue = (String)contents.pop();
                String elementName = qualName;
                
                // Routing order matters: an open admin request takes every end tag, then an open
                // restore, then an open version command. Only when none is open is the
                // archiveRequest end tag recognised.
                if (archiveAdmin != null) {
                    if (elementName.equals("archiveAdminRequest")) {
                        // The archiveReply tag opened for this request is closed by write through
                        // mainBodyTag, not here.
                        archiveAdmin = null;
                    } else {
                        archiveAdmin.endElement(elementName, elemValue);
                    }
                } else if (restoreFile != null) {
                    if (elementName.equals("restoreFile")) {
                        try {
                            // The restore runs only when its end tag arrives, after all source and
                            // destination values have been collected.
                            restoreFile.process();
                        } catch (ArkException ex) {
                            ex.logException(2);
                            throw new SAXException(ex);
                        }
                        restoreFile = null;
                    } else {
                        restoreFile.endElement(elementName, elemValue);
                    }
                } else if (getVersions != null) {
                    if ((elementName.equals("getContentVersions")) ||
                        (elementName.equals("getVersions")) ||
                        (elementName.equals("getDirContents"))) {
                        try {
                            // The result tag named after the command is opened before process
                            // writes its output and closed in finally, so the reply stays balanced
                            // when process throws.
                            result.addResultTag(elementName, false, true);
                            getVersions.process();
                        } catch (ArkException ex) {
                            ex.logException(2);
                            throw new SAXException(ex);
                        } finally {
                            result.addResultTag(elementName, true, true);
                        }
                        // Cleared only on success; on failure the SAXException ends the parse
                        // anyway.
                        getVersions = null;
                    } else {
                        getVersions.endElement(elementName, elemValue);
                    }
                } else if (elementName.equals("archiveRequest")) {
                    archiveRequest = false;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                // SAXException accepts only an Exception as its cause, so an Error gets an extra
                // Exception wrapper.
                if (ex instanceof Exception) {
                    throw new SAXException((Exception)ex);
                } else {
                    throw new SAXException(new Exception(ex));
                }
            }
        }

        public void endDocument() throws SAXException {
            // Entries left over mean start and end events did not pair up; they are logged and
            // discarded.
            if (!contents.empty()) {
                ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Content stack was not empty at end of document");
                while (!contents.empty()) {
                    contents.pop();
                }
            }
        }

        /**
         * Collects one restoreFile command: the archived source path from
         * source/fileName/actualName, and the target server, path and options from destination.
         * process then checks local read rights and remote create rights, copies the file content,
         * and replays its metadata and trustees on the target.
         */
        class xmlRestoreFile {
            boolean source;
            boolean destination;
            String srcFileName;
            String dstFileName;
            int[] dstIPAddress;
            String dstServer;
            /**
             * True while inside source/fileName, so only an actualName nested there becomes
             * srcFileName.
             */
            boolean srcFile;
            boolean createDirs;
            boolean overwrite;

            private void startElement(String elementName) {
                // Entering source clears earlier source values, so a repeated source element
                // replaces rather than merges.
                if (!source) {
                    if (elementName.equals("source")) {
                        source = true;
                        srcFile = false;
                        srcFileName = null;
                    }
                } else if (elementName.equals("fileName")) {
                    srcFile = true;
                }
                // Checked regardless of source; entering destination resets every destination
                // value, including the createDirs and overwrite options.
                if (!destination) {
                    if (elementName.equals("destination")) {
                        destination = true;
                        dstIPAddress = null;
                        dstFileName = null;
                        createDirs = false;
                        overwrite = false;
                    }
                }
            }

            private void endElement(String elementName, String elemValue) {
                // Source values take priority: while source is open nothing is recorded for
                // destination, and only an actualName inside source/fileName is kept.
                if (source) {
                    if (elementName.equals("source")) {
                        source = false;
                    } else if (srcFile) {
                        if (elementName.equals("fileName")) {
                            srcFile = false;
                        } else if (elementName.equals("actualName")){
                            srcFileName = elemValue;
                        }
                    }
                } else if (destination) {
                    if (elementName.equals("destination")) {
                        destination = false;
                    } else if (elementName.equals("serverIPAddress")) {
                        // A four-part dotted address is looked up as an IP and anything else as a
                        // server name. dstServer stays null when neither lookup finds a server,
                        // which process rejects.
                        dstIPAddress = makeIPAddress(elemValue);
                        if (dstIPAddress == null) {
                            this.dstServer = ArkManager.jobs.findServerByName(elemValue);
                        } else {
                            this.dstServer = ArkManager.jobs.findServerByIP(dstIPAddress);
                        }
                    } else if (elementName.equals("fileName")) {
                        dstFileName = elemValue;
                    } else if (elementName.equals("createDirs")) {
                        // Presence alone enables the option; the element text is ignored.
                        createDirs = true;
                    } else if (elementName.equals("overwrite")) {
                        overwrite = true;
                    }
                }
            }

            /**
             * Validates the collected values, checks read rights on the archived source and write
             * rights on the target, then copies. Once authentication succeeds, the remote context
             * is released in finally on every path.
             */
            private void process() throws ArkException {
				String			fname;
				String			nameDir;
				String			currentName;
				String			volumePrefix;
				RemoteContext	ctx;
				int					srcRights;
				int					dstRights;
				
                // Make sure source and destination looks right
                if (srcFileName == null) {
                    throw new ArkException(8102, "No valid source server specified");
                }
                if (dstServer == null) {
                    throw new ArkException(8102, "No valid destination server specified");
                }
                if (dstFileName == null) {
                    throw new ArkException(8102, "No valid destination file specified");
                }
                // Only the source path is screened for '..' components here.
                if (containsParentDir(srcFileName)) {
                    throw new ArkException(8102, "No valid source file specified");
                }

                // From here on the source path uses the platform separator, while srcFileName
                // itself keeps '/' for copyToRemoteFile.
                fname = srcFileName.replace('/', File.separatorChar);
                assert ArkManager.fileSeparatorLen == 1: "File separator length is not 1";
                // Locates the name-directory segment: ndx is the start of the second component
                // after archivePath and ndx1 the start of the third. With archivePath '/arc' and
                // source '/arc/srv/vol/N/a/b/v', ndx points at 'vol' and ndx1 at 'N', and nameDir
                // is the NAME_DIR_LEN characters found there.
                int ndx = fname.indexOf(File.separator, (ArkManager.archivePath.length() + 1)) + 1;
                int ndx1 = fname.indexOf(File.separator, ndx) + 1;
                int ndx2 = ndx1 + ArkManager.NAME_DIR_LEN;
                nameDir = fname.substring(ndx1, ndx2);
                assert "N".compareToIgnoreCase(nameDir) == 0;
                // compareToIgnoreCase returns 0 only for strings of equal length, so this passes
                // only when the slice is exactly 'N' or 'n'. The assert above runs only with
                // assertions enabled, so this if is what enforces the check.
                if ("N".compareToIgnoreCase(nameDir) != 0) {
                    throw new ArkException(8200, "Bad archive name in file restore");
                }
                ndx = fname.lastIndexOf(File.separator);
                // lastIndexOf(separator, ndx) finds ndx itself, so currentName runs from just
                // after the name directory up to, but not including, the last component. In the
                // example above currentName is '/a/b' and volumePrefix is '/arc/srv/vol/N', so
                // rights are checked on the directory that holds the version rather than on the
                // version file.
                currentName = fname.substring(ndx2, fname.lastIndexOf(File.separator, ndx));
                volumePrefix = fname.substring(0, ndx2);
                srcRights = getFileRights(volumePrefix, currentName);
                // Bit 1 of the source mask is required; a zero mask, as when no trustee matches,
                // fails here.
                if ((srcRights & 1) == 0) {
                    throw new ArkException(8064, "Not enough rights to read file contents during a restore");
                }

                // Now get a remote context
                try {
                    // Authenticates with the shared identity held in ArkManager; the caller's own
                    // identity is checked separately through getRemoteFileRights.
                    ctx = RemoteContext.authenticate(ArkManager.tree, ArkManager.user, ArkManager.password);
                } catch (Exception se) {
                    se.printStackTrace();
                    throw new ArkException(8005, "Authentication error during a remote copy", se);
                }

                // Do a getEffectiveRights to make sure we have the right to create the file on the remote server and
                // to create metadata on remote server.
                try {
                    dstRights = getRemoteFileRights(ctx);
                    // Requires both bits 2 and 8, or bit 0x100 alone. getRemoteFileRights returns
                    // 0 on any failure, so an unreadable reply always rejects the restore.
                    if ((((dstRights & 2) == 0) || ((dstRights & 8) == 0)) && ((dstRights & 0x100) == 0)) {
                        throw new ArkException(8064, "Not enough rights to read file contents during a restore");
                    }
                    copyToRemoteFile(ctx);
                } finally {
                    ctx.unauthenticate();
                }
            }

            /**
             * Asks the target server for the caller's effective rights on the deepest existing
             * part of dstFileName. The name is trimmed at its last '/' until RemoteFile.exists
             * reports it, so for '/VOL/a/new.txt' with only '/VOL/a' present the query is sent for
             * '/VOL/a'. The first component becomes the volume part and the rest, with '\'
             * separators, the path, giving 'VOL:\a'. Every failure is logged and returns 0.
             */
            private int getRemoteFileRights(RemoteContext ctx) {
                String testFileName;
                int ndx;
                int start;
                int ndx1;

                for (testFileName=dstFileName; !RemoteFile.exists(ctx, this.dstServer, testFileName); testFileName=testFileName.substring(0, ndx)) {
                    ndx = testFileName.lastIndexOf("/");
                    // A name with no '/' left that still does not exist means nothing on the path
                    // was found.
                    if (ndx == -1) {
                        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4, "Unable to get effective rights because no file/dir could be found");
                        return 0;
                    }
                }

                // Trimming '/x' yields the empty string; if that is reported to exist, no usable
                // name remains.
                if (testFileName.equals("")) {
                    return 0;
                }
                if (testFileName.substring(0, 1).equals("/")) {
                    start = 1;
                } else {
                    start = 0;
                }
                ndx = testFileName.indexOf("/", start);
                String serverName;
                String remoteName;
                // A bare volume such as '/VOL' maps to its root, 'VOL:\'.
                if (ndx == -1) {
                    serverName = testFileName.substring(start);
                    remoteName = "\\";
                } else {
                    serverName = testFileName.substring(start, ndx);
                    remoteName = testFileName.substring(ndx).replace('/', '\\');
                }
                StringBuffer sb;
                byte[] buf;
                byte[] dataToWrite;

                try {
                    // The datastream prefix precedes the command. Both go out in one write to the
                    // management file, and the reply is read back from position 0.
                    sb = new StringBuffer("<virtualIO><datastream name=\"command\"/></virtualIO>");
                    sb.append("<fileRequest><fileInfo><getEffectiveRightsByID>");
                    sb.append("<fileName>");
                    sb.append(escapeXML(serverName)).append(":").append(escapeXML(remoteName));
                    sb.append("</fileName>");
                    sb.append("<userID>");
                    // The first identity entry is sent as the user ID, so connectionEntries must
                    // not be empty here.
                    sb.append(connectionEntries.get(0));
                    sb.append("</userID>");
                    sb.append("</getEffectiveRightsByID></fileInfo></fileRequest>");

                    dataToWrite = sb.toString().getBytes("UTF8");
                    // Only the first 4096 bytes of the reply are read, so the effective rights
                    // must appear within them.
                    buf = new byte[4096];
                } catch (UnsupportedEncodingException eex) {
                    eex.printStackTrace();
                    ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4, "Unable to get effective rights because UTF8 encoding not supported");
                    return 0;
                }

                RemoteFile rfile = RemoteFile.randomOpen(ctx, this.dstServer, "/_admin/Manage_NSS/files.cmd", false);
                // A null handle means the management file could not be opened on the target; the
                // rights default to 0 and the restore is rejected.
                if (rfile == null) {
                    ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4, "Unable to open _admin file to check rights");
                    return 0;
                } else {
                    try {
                        rfile.write(dataToWrite);
                        rfile.setPosition(0L);
                        rfile.read(buf);
                        String result = new String(buf);
                        ndx = result.indexOf("<effectiveRights>");
                        if (ndx < 0) {
                            ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4, "Unable to get effective rights because of bad XML");
                            return 0;
                        } else {
                            // Takes the text up to the closing effectiveRights tag, then feeds the
                            // inside of each '<' ... '/>' tag to ArkMetaData.checkRightsTags,
                            // which folds it into the running mask.
                            result = result.substring(ndx + 16, result.indexOf("</effectiveRights>", ndx + 16));
                            int rights = 0;
                            int pos = 0;

                            do {
                                ndx = result.indexOf("<", pos);
                                if (ndx == -1) {
                                    break;
                                }
                                ndx1 = result.indexOf("/>", ndx);
                                if (ndx1 == -1) {
                                    break;
                                }
                                rights = ArkMetaData.checkRightsTags(result.substring(ndx + 1, ndx1), rights);
                                // The next search starts at the '/>' just found, so the loop ends
                                // when no further '<' or '/>' remains.
                                pos = ndx1;
                            } while (true);
                            
                            return rights;
                        }
                    } catch(IOException ioex) {
                        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4, "Unable to get effective rights because of an IO error on the remote file system");
                        return 0;
                    } finally {
                        // Closed on every path once opened, including the early returns inside the
                        // try.
                        rfile.close();
                    }
                }
            }

            /**
             * Copies the archived file to the target, then restores metadata from the archive's
             * name directory. A non-null handle from randomOpen is taken to mean the target
             * already exists: it is truncated when overwrite is set and otherwise rejected with
             * 8060. When the handle is null, the parent directory is checked, created only if
             * createDirs is set, and the file is opened again.
             */
            private void copyToRemoteFile(RemoteContext ctx) throws ArkException {
                File f = new File(this.srcFileName);
                if (!f.exists()) {
                    throw new ArkException(8061, "Local file not found");
                } else {
                    assert(this.dstFileName.substring(0, 1).equals("/")) : "Bad destination file name: " + this.dstFileName;
                    RemoteFile remoteFile;

                    try {
                        remoteFile = RemoteFile.randomOpen(ctx, this.dstServer, this.dstFileName, true);
                    } catch (Throwable ex) {
                        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Error opening file.  Server=" + this.dstServer + " Filename=" + this.dstFileName);
                        ex.printStackTrace();
                        throw new ArkException(8054, "Error opening target file for remote copy");
                    }
                    
                    if (remoteFile != null) {
                        if (!this.overwrite) {
                            remoteFile.close();
                            throw new ArkException(8060, "Target file for remote copy already exists");
                        }

                        try {
                            // Truncating before writing keeps a longer old file from leaving stale
                            // bytes past the new end.
                            remoteFile.setLength(0L);
                        } catch (IOException ioex) {
                            remoteFile.close();
                            ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Unable to set file length." + "  Server=" + this.dstServer + " Filename=" + this.dstFileName);
                            throw new ArkException(8004, "Error copying content to a remote file", ioex);
                        }
                    } else {
                        // Original file isn't there, so find out if the destination directory is ok
                        String dirName = this.dstFileName.substring(0, this.dstFileName.lastIndexOf("/"));
                        // dirName is everything before the last '/', so '/VOL/a/f.txt' gives
                        // '/VOL/a'.
                        if (!RemoteFile.exists(ctx, this.dstServer, dirName)) {
                            if (!this.createDirs) {
                                throw new ArkException(8062, "Target directory for remote copy does not exist");
                            }

                            // The full file path is passed here, not dirName.
                            RemoteFile.createAllDirs(ctx, this.dstServer, this.dstFileName);
                        }

                        remoteFile = RemoteFile.randomOpen(ctx, this.dstServer, this.dstFileName, true);
                        if (remoteFile == null) {
                            throw new ArkException(8061, "Target file for remote copy does not exist");
                        }
                    }

                    // The handle is closed only after a successful copy; the metadata step then
                    // opens its own handle on the management file.
                    this.copyLocalContentToRemote(f, remoteFile);
                    remoteFile.close();

                    // The parent of the archived version path is the name directory whose metadata
                    // describes the file; srcFileName still uses '/' at this point.
                    int ndx = this.srcFileName.lastIndexOf("/");
                    this.copyLocalMetaDataToRemote(ctx, this.srcFileName.substring(0, ndx), this.dstServer, this.dstFileName);
                }
            }

            /**
             * Streams the local file to the remote handle in 64 KiB chunks. nRead starts positive
             * so the loop runs at least once, and it stops when read returns -1 at end of file.
             * Any read or write IOException ends the copy with 8004, and close errors are ignored.
             */
            private void copyLocalContentToRemote(File f, RemoteFile remoteFile) throws ArkException {
                byte[] buf = new byte[65536];
                int nRead = 999;

                FileInputStream fis;
                try {
                    fis = new FileInputStream(f);
                } catch (FileNotFoundException fnfex) {
                    throw new ArkException(8061, "Local file not found for coping to remote file");
                }

                while(nRead > 0) {
                    try {
                        nRead = fis.read(buf);
                        if (nRead != -1) {
                            remoteFile.write(buf, 0, nRead);
                        }
                    } catch(IOException ioex) {
                        throw new ArkException(8004, "Error copying content to a remote file", ioex);
                    }
                }
                try {
                    fis.close();
                } catch (IOException ignored) {
                    // ignore errors on close.
                }
            }

            /**
             * Replays archived metadata on targetFile through the server's management file, one
             * command per write: setFileInfo for attributes, IDs and times, one addTrustee per
             * trustee, then modifyInheritedRightsFilter when the filter is non-zero. Each command
             * rewinds, writes, rewinds and reads a 256-byte reply. Encoding and IO failures throw
             * 8060 and 8057, and the file is always closed.
             */
            void copyLocalMetaDataToRemote(RemoteContext ctx, String baseFolder, String dstServer, String targetFile) throws ArkException {
				StringBuffer					sb;
				ArkMetaData					metaData;
				RemoteFile					metaDataFile;
				int									j;
				byte[]								buf;
				int									ndx;
				String								volName;
				String								fileName;
				ArkTrustee						trustee;

                metaDataFile = RemoteFile.randomOpen(ctx, dstServer, "/_admin/Manage_NSS/files.cmd", false);
                if (metaDataFile == null) {
                    throw new ArkException(8060, "Error opening remote management file for the file system");
                } else {
					metaData = new ArkMetaData(baseFolder, true);
                    // targetFile must start with '/' because the first component is the volume.
                    // '/VOL/dir/f.txt' gives volName 'VOL' and fileName 'VOL:dir\f.txt', with no
                    // leading backslash, escaped for XML.
                    ndx = targetFile.indexOf('/', 1);
                    assert ndx != -1 : targetFile;

                    volName = targetFile.substring(1, ndx);
                    fileName = targetFile.substring(ndx + 1).replace('/', '\\');
                    fileName = escapeXML(volName + ":" + fileName);

                    sb = new StringBuffer();
                    buf = new byte[256];

                    try {
                        sb.append("<fileRequest><fileInfo><setFileInfo>");
                        sb.append("<fileName>").append(fileName).append("</fileName>");
                        // Attributes are sent only when non-zero, while IDs and times are always
                        // sent.
                        if (metaData.attributes != 0L) {
                            sb.append(metaData.getAttributesXMLString());
                        }

                        sb.append(metaData.getIDXMLString());
                        sb.append(metaData.getTimeXMLString());
                        sb.append("</setFileInfo></fileInfo></fileRequest>");
                        metaDataFile.write(new StringBuffer("<virtualIO><datastream name=\"command\"/></virtualIO>").append(sb.toString()).toString().getBytes("UTF8"));
                        metaDataFile.setPosition(0L);
                        int nRead = metaDataFile.read(buf);
                        // Failure is judged by the absence of 'success' in the first 256 bytes of
                        // the reply, and it is only logged, so a partial restore still ends as
                        // success.
                        if (nRead < 0 || new String(buf).indexOf("success") == -1) {
                            ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Unable to restore file's info");
                        }

                        if (metaData.trustees.size() != 0) {
                            for (j=0; j<metaData.trustees.size(); ++j) {
                                // Rewinding before each write puts every command at position 0, as
                                // the first one was.
                                metaDataFile.setPosition(0L);
                                // The buffer is reused, so it is emptied before each command.
                                sb.setLength(0);
                                trustee = (ArkTrustee)metaData.trustees.get(j);
                                sb.append("<fileRequest><trustees><addTrustee>");
                                sb.append("<name>").append(trustee.getName()).append("</name>");
                                sb.append(metaData.getRightsXMLString(trustee.getRights(), "rights"));
                                sb.append("<fileName>").append(fileName).append("</fileName>");
                                sb.append("</addTrustee></trustees></fileRequest>");
                                metaDataFile.write((new StringBuffer("<virtualIO><datastream name=\"command\"/></virtualIO>")).append(sb.toString()).toString().getBytes("UTF8"));
                                metaDataFile.setPosition(0L);
                                nRead = metaDataFile.read(buf);
                                if (nRead < 0 || new String(buf).indexOf("success") == -1) {
                                    ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Unable to restore file\'s trustee" + trustee.getName());
                                }
                            }
                        }

                        // A zero filter is not sent, so the target keeps whatever filter it
                        // already had.
                        if (metaData.inheritedRightsFilter != 0) {
                            metaDataFile.setPosition(0L);
                            sb.setLength(0);
                            sb.append("<fileRequest><trustees><modifyInheritedRightsFilter>");
                            sb.append(metaData.getRightsXMLString(metaData.inheritedRightsFilter, "inheritedRightsFilter"));
                            sb.append("<fileName>").append(fileName).append("</fileName>");
                            sb.append("</modifyInheritedRightsFilter></trustees></fileRequest>");
                            metaDataFile.write((new StringBuffer("<virtualIO><datastream name=\"command\"/></virtualIO>")).append(sb.toString()).toString().getBytes("UTF8"));
                            metaDataFile.setPosition(0L);
                            nRead = metaDataFile.read(buf);
                            if (nRead < 0 || (new String(buf)).indexOf("success") == -1) {
                                ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Unable to restore file\'s IRF");
                            }
                        }

                    } catch (UnsupportedEncodingException eex1) {
                        throw new ArkException(8060, "Error opening remote management file for the file system");
                    } catch (IOException ioex) {
                        throw new ArkException(8057, "Error write to remote management file");
                    } finally {
                        metaDataFile.close();
                    }
                }
            }
        }

        /**
         * Holds one getContentVersions, getVersions or getDirContents command. The constructor
         * reads the page size, endElement gathers the server, volume, name, dates and paging name,
         * and process resolves the archive directory and writes matching history, version or
         * directory entries into result.
         */
        class xmlGetVersions {
            String op;
            int maxReturnEntries;
            int[] serverIPAddress;
            String serverName;
            String volume;
            String fileName;
            String startDate;
            String endDate;
            String startHere;

            /**
             * Status bits that getDirContentStatus combines: renamed, deleted, current, directory
             * and accessible.
             */
            static final int NAME_RENAMED = 0x01;
            static final int NAME_DELETED = 0x02;
            static final int NAME_CURRENT = 0x04;
            static final int NAME_DIRECTORY = 0x08;
            static final int NAME_ACCESSIBLE = 0x10;

            private xmlGetVersions(String op, Attributes atts) {
                String val;
                this.op = op;

                // A missing or zero maxReturnEntries attribute means 20. Other values, negative
                // ones included, are kept as parsed, and non-numeric text throws.
                val = atts.getValue("maxReturnEntries");
                if ((val != null) && (Integer.parseInt(val) != 0)) {
                    maxReturnEntries = Integer.parseInt(val);
                } else {
                    maxReturnEntries = 20;
                }
                startDate = null;
                endDate = null;
                startHere = null;
            }

            private void startElement(String elementName) {
                // Do nothing
            }

            private void endElement(String elementName, String elemValue) {
                // fileName and dirName are interchangeable, and the last one seen wins.
                if ((elementName.equals("fileName")) || (elementName.equals("dirName"))) {
                    fileName = elemValue;
                } else {
                    if (elementName.equals("serverIPAddress")) {
                        serverIPAddress = makeIPAddress(elemValue);
                        // Only one of serverIPAddress or serverName ends up set, and process picks
                        // its job lookup by which one is non-null.
                        if (serverIPAddress == null) {
                            this.serverName = elemValue;
                        }
                    } else if (elementName.equals("volume")) {
                        volume = elemValue;
                    } else if (elementName.equals("startDate")) {
                        // Empty dates and an empty paging name are ignored, leaving those fields
                        // null.
                        if(!elemValue.equals("")) {
                            startDate = elemValue;
                        }
                    } else if (elementName.equals("endDate")) {
                        if(!elemValue.equals("")) {
                            endDate = elemValue;
                        }
                    } else if (elementName.equals("startHere")) {
                        if(!elemValue.equals("")) {
                            startHere = elemValue;
                        }
                    }
                }
            }

            /**
             * Checks the input, maps server and volume to a job's source server, and builds the
             * archive path archivePath/srcServer/volume/N. If the requested name exists and bit
             * 0x40 is set in its rights, the operation named in op writes its entries. In every
             * case except the early return in getDirContents, an ipAddress element ends the
             * output.
             */
            private void process() throws ArkException {
				String							volPath;
				String							fname;
				File							f;
				int								rights;
				HistoryEntry					he;
				String							srcServer = null;

                // Check for good input
                if ((volume == null) || (fileName == null)) {
                    throw new ArkException(8102);
                }
                // Both volume and name become parts of a local path, so both are screened for '..'
                // components.
                if (containsParentDir(volume) || containsParentDir(fileName)) {
                    throw new ArkException(8102);
                }
                if (serverIPAddress != null) {
                    ArkManagerJob job = ArkManager.jobs.findJobByIPAndVolume(serverIPAddress, volume);
                    if (job != null) {
                        srcServer = job.srcServer;
                    }
                } else {
                    ArkManagerJob job = ArkManager.jobs.findJobByServerNameAndVolume(this.serverName, volume);
                    if (job != null) {
                        srcServer = job.srcServer;
                    }
                }
                if (srcServer == null) {
                    throw new ArkException(8103, "Source server not found");
                }
                // fname is appended with no separator, so fileName is expected to start with '/';
                // volume 'V' and '/a/b' give archivePath/srv/V/N/a/b.
                volPath = ArkManager.archivePath + File.separator + srcServer + File.separator + volume + File.separator + "N";
                fname = fileName.replace('/', File.separatorChar);

                f = new File(volPath + fname);
                // A name absent from the archive produces no entries and no error.
                if (f.exists()) {
                    rights = getFileRights(volPath, fname);
                    if ((rights & 0x40) != 0) {
                        if (op.equals("getContentVersions")) {
                            // Only search the history of names that are not directories
                            rights = ArkManagerJob.getNameDirStatus(new File(volPath + fname));
                            if ((rights & 0x20) == 0) {
                                // Each call writes into result and returns the entry to continue
                                // from, whose name becomes the next path. The walk stops when none
                                // is returned or when the caller lacks bit 0x40 on that name.
                                while (true) {
                                    he = ArkFileHistoryManager.searchModifiedEntry(volPath + fname, startDate, endDate, this.maxReturnEntries, startHere, result);
                                    if (he == null) {
                                        break;
                                    }
                                    fname = he.name;
                                    rights = getFileRights(volPath, fname);
                                    if ((rights & 0x40) == 0) {
                                        break;
                                    }
                                }
                            }
                        } else if (op.equals("getVersions")) {
                            // The volume root has no parent, so it produces no entries.
                            if (!fname.equals(File.separator)) {
                                String parentName;
                                String childName;

                                int ndx = fname.lastIndexOf(File.separator);
                                assert ndx >= 0;

                                // First get the parent directory
                                parentName = fname.substring(0, ndx);
                                childName = fname.substring(ndx+1);

                                // Then start enumerating that directory
                                File srcDir = new File(volPath + parentName);
                                // The parent is listed and sorted so that entries sharing an
                                // original name are adjacent and ordered by full name, which lets
                                // the loop stop at the first larger original name.
                                String[] subNames = srcDir.list();
                                // Without a paging name, output starts at the first entry; with
                                // one, entries up to and including the matching name are skipped.
                                boolean startFound = (startHere == null) ? true : false;
                                String rname;
                                String currentNoDate;
                                int numEntries = 0;

                                sort(subNames);

                                for (int i=0; i<subNames.length; i++) {
                                    if (!startFound) {
                                        assert startHere != null : "In getVersions, startHere is null";
                                        if (subNames[i].equals(startHere)) {
                                            startFound = true;
                                        }
                                    } else {        //we found the starting point
                                        rname = ArkManagerJob.getOriginalName(subNames[i]);
                                        // Sorted order means a larger original name ends all
                                        // possible matches.
                                        if (rname.compareTo(childName) > 0) {
                                            //we have reached the next entry in this directory, so
                                            //we have no more matches
                                            break;
                                        } else if (rname.equals(childName)) {
                                            //we found a possible match, check it further
                                            String currentName;
                                            
                                            currentNoDate = parentName + File.separator + subNames[i];
                                            File f1 = new File(volPath + currentNoDate);
                                            int nameDirStatus = ArkManagerJob.getNameDirStatus(f1);
                                            boolean isDirectory = ((nameDirStatus & 0x20) != 0)? true : false;
                                            HistoryEntry searchResults[] = new HistoryEntry[2];
                                            int changesFound = ArkFileHistoryManager.findChangedEntry(volPath + currentNoDate, null, null, isDirectory, searchResults);

                                            assert changesFound <= 2;
                                            // Two history hits mean the name was renamed.
                                            // searchResults[1] gives the new name and
                                            // findCurrentName resolves where it lives now; an
                                            // entry it cannot resolve is skipped.
                                            if (changesFound == 2) {
                                                he = searchResults[0];
                                                assert he.type == 'T';
                                                try {
                                                    currentName = ArkManagerJob.findCurrentName(volPath, he.name, searchResults[1].name, he.date, he.sequence, isDirectory);
                                                } catch (ArkException aex) {
                                                    continue;
                                                }
                                            } else {
                                                // One hit is taken as a delete entry and none as a
                                                // current name; either way the listed name itself is
                                                // used.
                                                if (changesFound == 1) {
                                                    he = searchResults[0];
                                                } else {
                                                    he = null;
                                                }

                                                currentName = parentName + File.separator + subNames[i];
                                            }

                                            // Write the name we found
                                            // First calculate the rights
                                            rights = getFileRights(volPath, currentName);
                                            if ((rights & 0x40) != 0) {
                                                result.addResultTag("dirName", false, false);
                                                result.addResultElement("name", childName, false);
                                                if (isDirectory) {
                                                    result.addResultSelfClosingTag("directory", false);
                                                }
                                                result.addResultTag("status", false, false);
                                                // Bit 0x04 of the name directory's status selects
                                                // current or deleted, depending on whether the
                                                // history entry is a 'D'. Without that bit the entry
                                                // is reported as renamed, with the rename time.
                                                if ((nameDirStatus & 0x04) != 0) {
                                                    if ((he == null) || (he.type != 'D')) {
                                                        result.addResultSelfClosingTag("current", false);
                                                        result.addResultTag("status", true, false);
                                                    } else {
                                                        result.addResultSelfClosingTag("deleted", false);
                                                        result.addResultElement("changeTime", he.date, false);
                                                        result.addResultTag("status", true, false);
                                                    }
                                                } else {
                                                    assert he != null;
                                                    assert he.type == 'T';
                                                    result.addResultSelfClosingTag("renamed", false);
                                                    result.addResultElement("changeTime", he.date, false);
                                                    result.addResultTag("status", true, false);
                                                }
                                                // currentName reports the readable original path and
                                                // actualName the archive path, both with '/'
                                                // separators.
                                                result.addResultElement("currentName", ArkManagerJob.getOriginalNameFullPath(currentName).replace(File.separatorChar, '/'), false);
                                                result.addResultTag("archiveName", false, false);
                                                result.addResultElement("actualName", currentName.replace(File.separatorChar, '/'), false);
                                                result.addResultTag("archiveName", true, false);
                                                result.addResultTag("dirName", true, true);
                                                // Get out of the loop if we found the maximum number
                                                numEntries++;
                                                // After maxReturnEntries visible entries, the last
                                                // archive name is returned as startHere so the next
                                                // request resumes just after it.
                                                if (numEntries >= this.maxReturnEntries) {
                                                    result.addResultElement("startHere", subNames[i], true);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (op.equals("getDirContents")) {
                            File srcDir = new File(volPath + fname);
                            String[] subNames = srcDir.list();
                            String rname;
                            boolean startFound;
                            int numEntries;

                            sort(subNames);
                            startFound = (this.startHere == null) ? true : false;
                            numEntries = 0;
                            // This test comes after list and sort, and returning here also skips
                            // the ipAddress element written at the end of process.
                            if (!ArkManagerJob.nameDirIsDirectory(volPath + fname)) {
                                // Not a directory, so there is nothing to list
                                return;
                            } else {
                                for (int i=0; i<subNames.length; i++) {
                                    // Skip metadata and history files
                                    if (!subNames[i].equals("ark_!0metadata0!_.ark") && !subNames[i].equals("ark_!0dir_history0!_.ark")) {
                                        if (!startFound) {
                                            assert this.startHere != null : "In getVersions, startHere is null";
                                            // When resuming, the matching entry and every
                                            // following entry with the same original name are
                                            // skipped, because the previous page reported that
                                            // whole group as one name.
                                            if (subNames[i].equals(this.startHere)) {
                                                startFound = true;
                                                rname = ArkManagerJob.getOriginalName(this.startHere);
                                                while (i+1 < subNames.length) {
                                                    String newName = ArkManagerJob.getOriginalName(subNames[i+1]);
                                                    if (rname.equals(newName)) {
                                                        i=i+1;
                                                    } else {
                                                        break;      // out of while loop
                                                    }
                                                }
                                            }
                                        } else {
                                            //we found the starting point, so calculate whether we have a match
                                            int status;
                                            try {
                                                // An entry whose status cannot be worked out is
                                                // skipped.
                                                status = getDirContentStatus(volPath, fname + File.separator + subNames[i]);
                                            } catch (ArkException aex) {
                                                // Keep going through directory if error in getDirContentsStatus
                                                continue;
                                            }

                                            //write only the entries that we have access to
                                            boolean onlyName = true;
                                            String currentOrig = ArkManagerJob.getOriginalName(subNames[i]);
                                            // Folds each following entry with the same original
                                            // name into this one: the group is accessible if any
                                            // member is, and a group of more than one loses its
                                            // file or directory type. For original names x, x, y
                                            // the first two yield one 'x' line and i ends on the
                                            // second. The continue in the catch continues this
                                            // while loop, so a failing member is consumed without
                                            // clearing onlyName.
                                            while (((i+1) < subNames.length) && currentOrig.equals(ArkManagerJob.getOriginalName(subNames[i+1]))) {
                                                i=i+1;
                                                try {
                                                    if ((status & NAME_ACCESSIBLE) == 0) {
                                                        if ((getDirContentStatus(volPath, fname+File.separator + subNames[i]) & NAME_ACCESSIBLE) != 0) {
                                                            status |= 0x10;
                                                        }
                                                    }
                                                } catch (ArkException aex) {
                                                    // keep going if error in getDirContentsStatus
                                                    continue;
                                                }
                                                onlyName = false;
                                            }
                                            if ((status & 0x10) != 0) {
                                                result.addResultTag("dirName", false, false);
                                                String fileType = "unknown";
                                                // The type is named only for a single current entry;
                                                // renamed, deleted or grouped names are reported as
                                                // unknown.
                                                if (onlyName) {
                                                    if ((status & 0x04) != 0) {
                                                        if ((status & 0x08) != 0) {
                                                            fileType = "directory";
                                                        } else {
                                                            fileType = "file";
                                                        }
                                                    }
                                                }

                                                // The element is built as raw markup, so the name is
                                                // escaped here.
                                                result.addResultContent("<name type=\"" + fileType + "\">" + escapeXML(currentOrig) + "</name>");
                                                result.addResultTag("dirName", true, true);
                                                //get out if we found the maximum numeber
                                                numEntries++;
                                                if (numEntries >= this.maxReturnEntries) {
                                                    // startHere is the last archive name of the group,
                                                    // so resuming skips the rest of that group too.
                                                    result.addResultElement("startHere", escapeXML(subNames[i]), true);
                                                    break;      //out of for loop
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // With a server name the job's srcServer is reported; with an IP the address is
                // formatted back to dotted text.
                if (this.serverIPAddress == null) {
                    result.addResultElement("ipAddress", srcServer, true);
                } else {
                    result.addResultElement("ipAddress", ArkManagerLib.makeIPString(this.serverIPAddress), true);
                }
            }

            /**
             * Builds the NAME_* bits for one archive entry. The directory bit comes from the name
             * directory, then renamed for two history hits, deleted for one and current for none,
             * and accessible when the caller has bit 0x40 on the resolved current name. A rename
             * goes through findCurrentName, so rights follow the name the entry has now, and its
             * ArkException propagates to the caller.
             */
            private int getDirContentStatus(String prefix, String fname) throws ArkException {
                boolean isDirectory = ArkManagerJob.nameDirIsDirectory(prefix+fname);
                HistoryEntry searchResults[] = new HistoryEntry[2];
                int results = (isDirectory)? NAME_DIRECTORY: 0;
                String currentName;
                
                // Determine if there was any change
                int changesFound = ArkFileHistoryManager.findChangedEntry(prefix + fname, null, null, isDirectory, searchResults);
                assert changesFound <= 2;
                if (changesFound == 2) {
                    // Entry name was changed, so get the rights for the current name
                    assert searchResults[0].type == 'T';
                    results |= NAME_RENAMED;
                    currentName = ArkManagerJob.findCurrentName(prefix, searchResults[0].name, searchResults[1].name, searchResults[0].date, searchResults[0].sequence, isDirectory);
                } else {
                    if (changesFound == 1) {
                        // Item was deleted
                        assert searchResults[0].type == 'D';
                        results |= NAME_DELETED;
                    } else {
                        // Item is current
                        results |= NAME_CURRENT;
                    }
                    currentName = fname;
                }
                // Now that we have an accurate file name, check the rights
				int rights;    
                rights = getFileRights(prefix, currentName);
                if ((rights & 0x40) != 0) {
                    results |= NAME_ACCESSIBLE;
                }
                return results;
            }

            /**
             * Sorts in place by original name, then by the full archive name when the original
             * names are equal. It is a stable merge sort: aux is a copy used as the second buffer,
             * and mergeSort writes the sorted result into a. Entries whose original names are b,
             * a, a end up with both a entries first, ordered by their full strings.
             */
            public void sort (String[] a) {
				String[]				aux;

				aux = a.clone();
				mergeSort(aux, a, 0, a.length);
			}

			/**
			 * Sorts dest[low..high) using src as scratch, so both must hold the same elements in
			 * that range on entry. The two roles swap at each recursion level, so the halves end
			 * up sorted in src and are merged back into dest. Ranges shorter than 7 are
			 * insertion-sorted in dest directly.
			 */
			private void mergeSort(String[] src, String[] dest, int low, int high) {
				int					length;
				int					i;
				int					mid;
				int					p;
				int					q;
				int					j;
				String				o1rname;
				String				o1NoDate;
				String				o2rname;
				String				o2NoDate;

				length = high - low;

				if (length < 7) {
					for(i=low; i<high; i++)
						for(j=i; j>low; j--) {
                            o1rname = ArkManagerJob.getOriginalName(dest[j-1]);
							o1NoDate = dest[j-1];
                            o2rname = ArkManagerJob.getOriginalName(dest[j]);
							o2NoDate = dest[j];
							// Stops as soon as the left element is not greater, so equal keys keep
							// their order.
							if (o1rname.compareTo(o2rname) < 0 ||
								(o1rname.equals(o2rname) && o1NoDate.compareTo(o2NoDate) <= 0))
								break;
							else
								swap(dest, j, j-1);
						}
					return;
				}

				// Recursively sort halves of dest into src
				mid = (low + high) >> 1;
				mergeSort(dest, src, low, mid);
				mergeSort(dest, src, mid, high);

				// If list is already sorted, just copy from src to dest
				o1rname = ArkManagerJob.getOriginalName(src[mid-1]);
				o1NoDate = src[mid-1];
				o2rname = ArkManagerJob.getOriginalName(src[mid]);
				o2NoDate = src[mid];
				// If the last element of the left half is not greater than the first of the right,
				// the halves are already in order and are copied over without merging.
				if (o1rname.compareTo(o2rname) < 0 || (o1rname.equals(o2rname) && o1NoDate.compareTo(o2NoDate) <= 0)) {
					System.arraycopy(src, low, dest, low, length);
					return;
				}

				// Merge sorted halves (now in src) into dest
				p = low;
				q = mid;
				for(i=low; i<high; i++) {
					if (q>=high)
						dest[i] = src[p++];
					else if (p<mid) {
						o1rname = ArkManagerJob.getOriginalName(src[p]);
						o1NoDate = src[p];
						o2rname = ArkManagerJob.getOriginalName(src[q]);
						o2NoDate = src[q];
						// Ties take the left element first, which keeps the sort stable.
						if (o1rname.compareTo(o2rname) < 0 || (o1rname.equals(o2rname) && o1NoDate.compareTo(o2NoDate) <= 0))
							dest[i] = src[p++];
						else
							dest[i] = src[q++];
					} else
						dest[i] = src[q++];
				}
			}
			
			private void swap(Object[] x, int a, int b) {
				Object  t;

				t = x[a];
				x[a] = x[b];
				x[b] = t;
			}

        }

        /**
         * Handles one archiveAdminRequest. The first archiveLog or jobControl start tag selects a
         * mode that lasts until its end tag. Log mode serves queryLog, listJobNames and
         * getLogTimeRange, and job mode serves startJob, stopJob, getJobInfo and shutdown, each
         * writing its own wrapper tags and state into result.
         */
        class xmlArchiveAdmin {
            boolean jobControl;
            boolean startJob;
            boolean stopJob;
            boolean startNow;
            boolean copyAll;
            String jobName;
            boolean archiveLog;
            QueryLog queryLog;

            private xmlArchiveAdmin() {
                archiveLog = false;
                jobControl = false;
                startJob = false;
                stopJob = false;
                startNow = false;
                copyAll = false;
                queryLog = null;
            }

            /**
             * Writes one job element per job, stopping at the first null job. States 0, 1 and 2
             * map to stopped, scheduled and running, and anything else to '<unknown>'. Interval
             * jobs report a unit and value, and daily jobs report the day set and start time.
             */
            private void processJobInfo() {
				int								j;
				int								countJobs;
				ArkManagerJob					job;
				int								intervalVal;
				int								intervalUnit;
				String							unitString;
				int								state;
				int								days;
				int								startHour;
				int								startMinute;
				DecimalFormat					timeFormat;
				String							stateString;

                result.addResultTag("getJobInfo", false, true);
                countJobs = ArkManager.jobs.getNumJobs();
                for(j=0; j<countJobs; j++) {
                    job = ArkManager.jobs.getJob(j);
					if (job != null) {
						result.addResultTag("job", false, false);
						result.addResultElement("name", job.getName(), false);
						state = job.getState();

						stateString = "<unknown>";
						switch (state) {
							case 0:
								stateString = "<stopped/>";
								break;
							case 1:
								stateString = "<scheduled/>";
								break;
							case 2:
								stateString = "<running/>";
								break;
						}
						result.addResultElement("state", stateString, false);
						result.addResultElement("lastStartDate", job.getLastStartTime(), false);
						result.addResultElement("nextStartDate", job.getNextStartTime(), false);
						result.addResultTag("scheduledInterval", false, false);
						if(job instanceof arkJob_interval) {
							result.addResultTag("interval", false, false);
							intervalUnit = ((arkJob_interval)job).getOriginalUnit();
							intervalVal = ((arkJob_interval)job).getValue();
							unitString = "<unknown>";
							// The value is divided by 60, 3600 or 86400 for units 2, 3 and 4, so
							// unit 3 with 7200 gives 2. Unit 1 leaves it unchanged, and an unknown
							// unit reports '<unknown>' with the raw value.
							switch(intervalUnit) {
								case 1:
									unitString = "<seconds/>";
									break;
								case 2:
									unitString = "<minutes/>";
									intervalVal /= 60;
									break;
								case 3:
									unitString = "<hours/>";
									intervalVal /= 3600;
									break;
								case 4:
									unitString = "<days/>";
									intervalVal /= 86400;
									break;
							}
							result.addResultElement("unit", unitString, false);
							result.addResultTag("value", false, false);
							result.addResultContent(Integer.toString(intervalVal));
							result.addResultTag("value", true, false);

							result.addResultTag("interval", true, false);
						} else if(job instanceof arkJob_daily) {
							result.addResultTag("dayOfWeek", false, false);
							result.addResultTag("days", false, false);
							days = ((arkJob_daily)job).getDays();
							// Bits 0x01 through 0x40 map Sunday through Saturday in order.
							if ((days & 0x01) != 0)     result.addResultSelfClosingTag("sunday", false);
							if ((days & 0x02) != 0)     result.addResultSelfClosingTag("monday", false);
							if ((days & 0x04) != 0)     result.addResultSelfClosingTag("tuesday", false);
							if ((days & 0x08) != 0)     result.addResultSelfClosingTag("wednesday", false);
							if ((days & 0x10) != 0)     result.addResultSelfClosingTag("thursday", false);
							if ((days & 0x20) != 0)     result.addResultSelfClosingTag("friday", false);
							if ((days & 0x40) != 0)     result.addResultSelfClosingTag("saturday", false);
							result.addResultTag("days", true, false);
							startHour = ((arkJob_daily)job).getStartHour();
							startMinute = ((arkJob_daily)job).getStartMinute();
							timeFormat = new DecimalFormat("00");
							// The time is HHMM followed by 00 seconds, so hour 7 and minute 5 give
							// '070500'.
							result.addResultElement("time", timeFormat.format(startHour) + timeFormat.format(startMinute) + "00", false);
							result.addResultTag("dayOfWeek", true, false);
						}
						result.addResultTag("scheduledInterval", true, false);
						result.addResultElement("srcServer", job.getSrcServer(), false);
						result.addResultElement("srcVolume", job.getSrcVolume(), false);
						result.addResultTag("job", true, true);
					} else {
						break;
					}
                } 
                result.addResultState(0, "success");
                result.addResultTag("getJobInfo", true, true);
            }

            /**
             * Starts or schedules the job named in jobName and refuses a job whose state is 2 with
             * 8202. copyAll is applied before the start, and startNow chooses between starting at
             * once and scheduling. A missing name element or an unknown job gives 8201.
             */
            private void processStartJob() {
				ArkManagerJob					job;

                result.addResultTag("startJob", false, true);
                if (jobName != null) {
                    job = ArkManager.jobs.findJob(jobName);
                    if (job != null) {
                        if (job.getState() == 2) {
                            result.addResultState(8202, "Cannot start a job that is already running");
                        } else {
                            // copyAll, startNow and jobName are fields of the admin helper and are
                            // not reset after a command, so they carry over to a later startJob in
                            // the same request.
                            if (copyAll) {
                                job.setCopyAll(true);
                            }
                            if (startNow) {
                                ArkManager.jobs.startJob(job);
                            } else {
                                job.scheduleStoppedJob();
                            }
                            result.addResultState(0, "success");
                        }
                    } else {
                        result.addResultState(8201, "Job name not found");
                    }
                } else {
                    result.addResultState(8201, "Job name element not found");
                }
                result.addResultTag("startJob", true, true);
            }

            /**
             * Stops the named job whatever its state; a missing name or an unknown job gives 8201.
             */
            private void processStopJob() {
				ArkManagerJob					job;

                result.addResultTag("stopJob", false, true);
                if (jobName != null) {
                    job = ArkManager.jobs.findJob(jobName);
                    if (job != null) {
                        job.stopJob();
                        result.addResultState(0, "success");
                    } else {
                        result.addResultState(8201, "Job name not found");
                    }
                } else {
                    result.addResultState(8201, "Job name element not found");
                }
                result.addResultTag("stopJob", true, true);
            }

            private void jobControlStartElement(String elementName) {
                if (elementName.equals("startJob")) {
                    startJob = true;
                } else if (elementName.equals("stopJob")) {
                    stopJob = true;
                }
            }

            /**
             * Inside startJob, name, now and copyAll are collected and the startJob end tag runs
             * the command; now and copyAll count by presence alone. Inside stopJob only the name
             * is collected. getJobInfo and shutdown are handled at their end tags, so they need no
             * children.
             */
            private void jobControlEndElement(String elementName, String elemValue) {
                if (startJob) {
                    if (elementName.equals("name")) {
                        jobName = elemValue;
                    } else if (elementName.equals("now")) {
                        startNow = true;
                    } else if (elementName.equals("copyAll")) {
                        copyAll = true;
                    } else if (elementName.equals("startJob")) {
                        startJob = false;
                        processStartJob();
                    }
                } else if (stopJob) {
                    if (elementName.equals("name")) {
                        jobName = elemValue;
                    } else if (elementName.equals("stopJob")) {
                        processStopJob();
                    }
                } else if (elementName.equals("getJobInfo")) {
                    processJobInfo();
                } else if (elementName.equals("shutdown")) {
                    result.addResultTag("shutdown", false, true);
                    // The success state is written only after arkShutdown returns.
                    ArkManager.arkShutdown();
                    result.addResultState(0, "success");
                    result.addResultTag("shutdown", true, true);
                }
            }

            /**
             * In log mode the queryLog start tag creates a fresh QueryLog, and that tag and every
             * later start tag are forwarded to it.
             */
            private void startElement(String elementName) {
                if (archiveLog) {
                    if (elementName.equals("queryLog")) {
                        queryLog = new QueryLog();
                    }
                    if (queryLog != null ) {
                        queryLog.startElement(elementName);
                    }
                } else if (jobControl) {
                    jobControlStartElement(elementName);
                } else {
                    if (elementName.equals("archiveLog")) {
                        archiveLog = true;
                        result.addResultTag("archiveLog", false, true);
                    } else if (elementName.equals("jobControl")) {
                        jobControl = true;
                        result.addResultTag("jobControl", false, true);
                    }
                }
            }

            /**
             * The queryLog, getLogTimeRange and listJobNames end tags are handled before
             * forwarding, so QueryLog never sees its own end tag. The archiveLog end tag closes
             * log mode only when no query is open.
             */
            private void endElement(String elementName, String elemValue) throws SAXException {
				ArkManagerLog					logFile;
				
                if (archiveLog) {
                    if (elementName.equals("listJobNames")) {
                        int countJobs = ArkManager.jobs.getNumJobs();

                        result.addResultTag("listJobNames", false, true);
                        result.addResultTag("jobNames", false, true);
                        // The default job name is always listed first, followed by every
                        // registered job.
                        result.addResultElement("name", ArkManager.DEFAULT_JOB_NAME, true);
                        for (int j=0; j<countJobs; j++) {
                            result.addResultElement("name", ArkManager.jobs.getJob(j).name, true);
                        }
                        result.addResultTag("jobNames", true, true);
                        result.addResultTag("listJobNames", true, true);
                    } else if (elementName.equals("getLogTimeRange")) {
                        logFile = ArkManager.logFile;
                        result.addResultTag("getLogTimeRange", false, true);
                        try {
                            result.addResultElement("newestTime", logFile.getLogEndTime(), true);
                            result.addResultElement("oldestTime", logFile.getLogStartTime(), true);
                            result.addResultTag("getLogTimeRange", true, true);
                        } catch (ArkException aex) {
                            // Cannot access log file, so return without any info
                            result.addResultTag("getLogTimeRange", true, true);
                            // Both open tags are closed before throwing so the partial reply stays
                            // balanced; the outer archiveReply is closed by write.
                            result.addResultTag("archiveLog", true, true);
                            aex.logException(2);
                            throw new SAXException(aex);
                        }
                    } else if (elementName.equals("queryLog")) {
                        result.addResultTag("queryLog", false, true);
                        try {
                            queryLog.process();
                            // Cleared after success so a later queryLog in the same log section
                            // starts fresh.
                            queryLog = null;
                            result.addResultTag("queryLog", true, true);
                        } catch (ArkException aex) {
                            // Something wrong with log file, so treat like empty
                            result.addResultTag("queryLog", true, true);
                            result.addResultTag("archiveLog", true, true);
                            aex.logException(2);
                            throw new SAXException(aex);
                        }
                    } else if (queryLog != null) {
                        queryLog.endElement(elementName, elemValue);
                    } else if (elementName.equals("archiveLog")) {
                        result.addResultTag("archiveLog", true, true);
                        archiveLog = false;
                    }
                } else if(jobControl) {
                    // The jobControl end tag closes job mode; every other tag is a command
                    // element.
                    if (elementName.equals("jobControl")) {
                        jobControl = false;
                        result.addResultTag("jobControl", true, true);
                    } else {
                        jobControlEndElement(elementName, elemValue);
                    }
                }
            }
        }

        /**
         * Collects a log query: where to start (oldest, newest or a date, plus a paging cookie),
         * which job names and severities to include, the direction, and how many entries to
         * return. process fetches the entries and writes them, followed by the cookie inside
         * startHere.
         */
        class QueryLog {
            boolean startHere;
            String  startDate;
            boolean searchForward;
            StringBuffer cookie;
            boolean jobName;
            boolean severity;
            int severityValue;
            ArrayList names;
            boolean direction;
            int numOfEntries;

            private QueryLog() {
                startHere = false;
                startDate = null;
                searchForward = false;
                cookie = new StringBuffer();
                jobName = false;
                severity = false;
                severityValue = 0;
                names = new ArrayList();
                direction = false;
                numOfEntries = 0;
            }

            private void startElement(String elementName) {
                // Each flag marks which section is open so endElement knows how to read that
                // section's child tags.
                if (!startHere && elementName.equals("startHere")) {
                    startHere = true;
                } else if (!jobName && elementName.equals("jobName")) {
                    jobName = true;
                } else if (!severity && elementName.equals("severity")) {
                    severity = true;
                } else if (!direction && elementName.equals("direction")) {
                    direction = true;
                }
            }

            private void endElement(String elementName, String elemValue) {
                if (startHere) {
                    // oldest sets a forward search and newest a backward one, and both clear any
                    // date given earlier.
                    if (elementName.equals("oldest")) {
                        this.startDate = null;
                        searchForward = true;
                    } else if (elementName.equals("newest")) {
                        this.startDate = null;
                        searchForward = false;
                    } else if (elementName.equals("startDate")) {
                        this.startDate = elemValue;
                    } else if (elementName.equals("cookie")) {
                        // Cookie text is appended, so several cookie elements concatenate.
                        cookie.append(elemValue);
                    } else if (elementName.equals("startHere")) {
                        startHere = false;
                    }
                } else if (jobName) {
                    if (elementName.equals("name")) {
                        // Empty names are dropped, and an empty list is passed to getLog as it is.
                        if (elemValue.length() > 0) {
                            names.add(elemValue);
                        }
                    } else if (elementName.equals("jobName")) {
                        jobName = false;
                    }
                } else if (severity) {
                    if (elementName.equals("normal")) {
                        // Severities combine as bits, normal 1, warning 2 and error 4, so warning
                        // plus error gives 6.
                        severityValue |= 1;
                    } else if (elementName.equals("warning")) {
                        severityValue |= 2;
                    } else if (elementName.equals("error")) {
                        severityValue |= 4;
                    } else if (elementName.equals("severity")) {
                        severity = false;
                    }
                } else if (direction) {
                    // direction overrides the searchForward value set by oldest or newest,
                    // whichever is read last.
                    if (elementName.equals("older")) {
                        searchForward = false;
                    } else if (elementName.equals("newer")) {
                        searchForward = true;
                    } else if (elementName.equals("direction")) {
                        direction = false;
                    }
                } else if (elementName.equals("numOfEntries")){
                    // Non-numeric text throws NumberFormatException, which the handler turns into
                    // a SAXException.
                    this.numOfEntries = Integer.parseInt(elemValue);
                }
            }

            private void process() throws ArkException {
                // At least one severity must be chosen; otherwise 8103 is thrown before the log is
                // read.
                if (severityValue == 0) {
                    throw new ArkException(8103, "no severity specified");
                }

                Date start = null;
                if (startDate != null) {
                    try {
                        // The start date must match ArkManager.generalDateFormat, the same format
                        // used for dates in the reply; a parse failure gives 8999.
                        start = ArkManager.generalDateFormat.parse(this.startDate);
                    } catch (Exception ex) {
                        throw new ArkException(8999, "Invalid date", ex);
                    }
                }
                // The array is sized by the requested count, so without a numOfEntries element it
                // is empty. getLog's return value then replaces numOfEntries with the number of
                // entries actually filled.
                ArkManagerLogMsg[] msgs = new ArkManagerLogMsg[this.numOfEntries];
                numOfEntries = ArkManager.logFile.getLog(start, null, null, names, severityValue, this.numOfEntries, this.searchForward, msgs, cookie);

                for (int j=0; j<numOfEntries; j++){
					ArkManagerLogMsg				msg;
                    msg = msgs[j];
                    result.addResultTag("logInfo", false, true);
                    result.addResultElement("date", ArkManager.generalDateFormat.format(msg.getLogTime()), false);
                    result.addResultTag("jobName", false, false);
                    result.addResultElement("name", msg.getJob(), false);
                    result.addResultTag("jobName", true, false);
                    result.addResultTag("severity", false, false);
                    // Severity values other than 1, 2 and 4 leave the severity element empty.
                    if (msg.getSeverity() == 1) {
                        result.addResultSelfClosingTag("normal", false);
                    } else if (msg.getSeverity() == 2) {
                        result.addResultSelfClosingTag("warning", false);
                    } else if (msg.getSeverity() == 4) {
                        result.addResultSelfClosingTag("error", false);
                    }
                    result.addResultTag("severity", true, false);
                    result.addResultElement("message", msg.getMsg(), true);
                    result.addResultTag("logInfo", true, true);
                }
                // The cookie buffer handed to getLog is written back after the entries, inside
                // startHere, for the next query.
                result.addResultTag("startHere", false, false);
                result.addResultElement("cookie", cookie.toString(), false);
                result.addResultTag("startHere", true, true);
            }
        }
    }


}
