/*
 * Runs a tagged text template in one of two modes. generate(true) reads the source and records the
 * trimmed, lowercased name of every tag in m_svTags for findTag, writing nothing. generate(false)
 * copies the source to a target, which is a file written through SafeFile or, when there is no
 * target name, a string kept for getTargetData. Each tag in the copy is replaced with whatever its
 * handler appends through addTagData or addTagDataLine during queryTagValue. Separately, addLink
 * records cycle event IDs that generateLinkedEvents triggers.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceFileStringReader;
import com.valrotec.client.DEBUG;
import com.valrotec.client.SafeFile;
import com.valrotec.client.SortVector;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

public class TAPTextFileScanner
	extends ApplianceFileStringReader
	implements BaseServerConstants
	{
	/**
	 * Template directory; the two-argument constructor reads from here, and TAPTextFileModifier
	 * edits the same file.
	 */
	public static final	String	DEF_TEXTFILEBASE = "sys:/etc/applianc/textbase/";
	/**
	 * A tag is BEGIN, a name and END on one line; spaces around the name are ignored and its case
	 * does not matter.
	 */
	public static final	String	FILESCANNER_TAG_BEGIN = "<darci:";
	public static final	String	FILESCANNER_TAG_END = "/>";
	protected String			m_sName;
	protected String			m_sSourceFileName;
	protected String			m_sTargetFileName;
	protected SafeFile			m_sfTarget;
	/**
	 * Non-null only during a generate(false) run; processNextReadLine treats null as
	 * tag-collecting mode.
	 */
	protected Writer			m_wTarget;
	protected String			m_sTargetData;
	protected SortVector		m_svTags;
	/**
	 * Handler output for the current tag, written to the target and cleared after each handler
	 * query.
	 */
	protected StringBuffer		m_sbTagData;
	protected Vector			m_vLinks;
	protected TAPTagHandlerBase	m_thb;

	public TAPTextFileScanner(String a_sName, String a_sSource)
		{
		// The given path becomes the target, and its last path element under DEF_TEXTFILEBASE
		// becomes the template; a path ending in contexts.cfg reads DEF_TEXTFILEBASE +
		// contexts.cfg.
		File	f = new File(a_sSource);
		initialize(a_sName, DEF_TEXTFILEBASE + f.getName(), a_sSource, null);
		}

	public TAPTextFileScanner(String a_sName, String a_sSource, String a_sTarget)
		{
		initialize(a_sName, a_sSource, a_sTarget, null);
		}

	public TAPTextFileScanner(String a_sName, String a_sSource, String a_sTarget, TAPTagHandlerBase a_thb)
		{
		initialize(a_sName, a_sSource, a_sTarget, a_thb);
		}

	protected void	initialize(String a_sName, String a_sSource, String a_sTarget, TAPTagHandlerBase a_thb)
		{
		m_sName = a_sName;
		setFileName(a_sSource);
		m_sTargetFileName = a_sTarget;
		m_sfTarget = null;
		m_wTarget = null;
		m_sTargetData = null;
		m_sbTagData = new StringBuffer();
		m_svTags = new SortVector();
		m_vLinks = new Vector();
		m_thb = a_thb;
		// Every constructor ends here, so construction collects the template's tag names and
		// writes no target.
		generate(true);
		}

	public String	getName()
		{
		return m_sName;
		}

	public String	getBaseName()
		{
		// Uses the target name, falls back to m_sSourceFileName, and returns null if both are
		// null; for the two-argument constructor this is the template's own file name, which is
		// how TAPTextFileModifier reaches the same template.
		String	sFileName = m_sTargetFileName;
		if (null == sFileName)
			{
			sFileName = m_sSourceFileName;
			if (null == sFileName)
				return null;
			}
		File	f = new File(sFileName);
		return f.getName();
		}

	public String	getTargetData()
		{
		// Non-null only after a generate(false) with no target file name that completed; generate
		// clears it first.
		return m_sTargetData;
		}

	public void	addTagData(String a_sData)
		{
		m_sbTagData.append(a_sData);
		}

	public void	addTagDataLine(String a_sData)
		{
		// A line ending in a tag gets no line break of its own in the output, so this CRLF is what
		// ends a line that held only a tag.
		m_sbTagData.append(a_sData + "\r\n");
		}

	public synchronized void	generate(boolean a_bRefresh)
		{
		// Synchronized, so two runs never share the writer, the tag buffer or the tag list.
		m_sTargetData = null;
		if (a_bRefresh)
			{
			// Refresh leaves m_wTarget null, so the read below only collects tags.
			m_svTags.removeAllElements();
			}
		else
			{
			if (null != m_sTargetFileName)
				{
				m_sfTarget = new SafeFile(m_sTargetFileName);
				try	{
					// Missing parent directories are created before the writer opens, and
					// fileWriteStart runs once it is open, before any template line is copied.
					File	fDir = new File(m_sfTarget.getParent());
					if (false == fDir.exists())
						fDir.mkdirs();
					m_wTarget = new FileWriter(m_sfTarget);
					fileWriteStart();
					}
				catch (IOException e)
					{
					DEBUG.snoop(e);
					DEBUG.snoop("IOException - " + m_sTargetFileName);
					// After a failure both fields are null, so the read below runs in
					// tag-collecting mode and nothing is written.
					m_wTarget = null;
					m_sfTarget = null;
					}
				}
			else
				{
				m_wTarget = new StringWriter();
				fileWriteStart();
				}
			}

		restoreFromFile(true);
		if (null != m_wTarget)
			{
			try	{
				m_wTarget.close();
				}
			catch (IOException e)
				{
				DEBUG.snoop(e);
				DEBUG.snoop("IOException - " + m_sTargetFileName);
				}
			try	{
				// A file target is put in place by transition; a string target is kept as
				// m_sTargetData.
				if (null != m_sfTarget)
					m_sfTarget.transition();
				else
					m_sTargetData = m_wTarget.toString();
				}
			catch (IOException e)
				{
				DEBUG.snoop(e);
				DEBUG.snoop("IOException - " + m_sTargetFileName);
				// This return skips fileWriteDone, the clearing of the writer fields and
				// setDirty(false).
				return;
				}
			fileWriteDone();
			m_sfTarget = null;
			m_wTarget = null;
			}
		// TAPTextFileModifier.write calls markDirty after generate(true), so an edited template
		// stays dirty until a later generate completes.
		setDirty(false);
		}

	//--- Overrideable file processing ---

	protected void	fileWriteStart()
		{
		}

	/**
	 * Runs after the target is closed and transitioned or captured, and only if that succeeded.
	 */
	protected void	fileWriteDone()
		{
		}

	//--- ApplianceFileStringReader methods ---

	public void	processNextReadLine(String a_sLine)
		{
		// In write mode, "a" + tag X + "b" writes "a", then X's handler data, then "b" and CRLF. A
		// line holding only tag X writes just the handler data, because the loop ends when nIndex
		// reaches the line length and no CRLF is added. A tag with no handler contributes nothing.
		int		nIndexBegin, nIndexEnd, nIndexClose, nIndex = 0;
		String	sTag;

		do{
			// Search for the begining of a tag:

			nIndexBegin = a_sLine.indexOf(FILESCANNER_TAG_BEGIN, nIndex);
			if (-1 == nIndexBegin)
				{
				// No tag found, so if we have an output file we write the rest of the line to disk:

				if (null != m_wTarget)
					try	{
						m_wTarget.write(a_sLine.substring(nIndex));
						m_wTarget.write("\r\n");
						}
					catch (IOException e)
						{
						DEBUG.snoop(e);
						DEBUG.snoop("IOException - " + m_sTargetFileName);
						}
				return;
				}
			nIndexEnd = nIndexBegin + FILESCANNER_TAG_BEGIN.length();

			// Search for the ending of the tag:

			nIndexClose = a_sLine.indexOf(FILESCANNER_TAG_END, nIndexEnd);
			// An unclosed tag drops the rest of the line, including unwritten text before it, and
			// in write mode no CRLF is added.
			if (-1 == nIndexClose)
				{
				DEBUG.snoop("Error in text scanner file " + getFileName() + " at line " + getLineCount() + " : Ending of tag not found for '" + a_sLine.substring(nIndexEnd) + "'");
				return;
				}

			// Getting value the tag references:

			sTag = a_sLine.substring(nIndexEnd, nIndexClose).trim().toLowerCase();

			// If we have no output file, then remember the tags for query later, otherwise
			// process the tags now that we have an output file:

			if (null != m_wTarget)
				{
				// Write to disk the passthrough up to the tag:

				try	{
					m_wTarget.write(a_sLine.substring(nIndex, nIndexBegin));
					}
				catch (IOException e)
					{
					DEBUG.snoop(e);
					DEBUG.snoop("IOException - " + m_sTargetFileName);
					}

				// Use tag handler assigned by system builder, or assigned
				// by system component to handle global tags:

				TAPTagHandlerBase	thb = m_thb;
				// A scanner-specific handler takes every tag; without one, each tag name is looked
				// up among the cycle manager's handlers.
				if (null == thb)
					{
					ApplianceTransactionExecuter	ate = ApplianceTransactionExecuter.getATE();
					thb = ate.getACM().queryTagHandler(sTag);
					}

				// If we have a handler, give it a query on the tag to be replaced by:

				if (null != thb)
					{
					thb.queryTagValue(sTag, this);
					try	{
						m_wTarget.write(m_sbTagData.toString());
						}
					catch (IOException e)
						{
						DEBUG.snoop(e);
						DEBUG.snoop("IOException - " + m_sTargetFileName);
						}
					// Clearing after each tag keeps one tag's output from repeating at the next
					// tag.
					m_sbTagData.setLength(0);
					}
				}
			else
				m_svTags.sortElement(sTag);
			// In collect mode the loop leaves only through the returns above; in write mode it
			// also stops when a tag ends the line.
			nIndex = nIndexClose + FILESCANNER_TAG_END.length();
			}
		while (null == m_wTarget ? true : nIndex < a_sLine.length());
		}

	//--- Transactional methods ---

	public boolean	findTag(String a_sTag)
		{
		// Names are stored trimmed and lowercased; the argument is passed unchanged.
		return null != m_svTags.findElement(a_sTag);
		}

	public void	addLink(String a_sEventID)
		{
		// An ID is recorded only if the cycle manager knows it as a client, and only once.
		ApplianceTransactionExecuter	ate = ApplianceTransactionExecuter.getATE();
		TAPCycleEventBase	acic = ate.getACM().getClient(a_sEventID);
		if (null != acic)
			if (false == m_vLinks.contains(a_sEventID))
				m_vLinks.addElement(a_sEventID);
		}

	public void	generateLinkedEvents()
		{
		ApplianceTransactionExecuter	ate = ApplianceTransactionExecuter.getATE();
		ApplianceCycleManager			acm = ate.getACM();
		String							sID;
		Enumeration						eID;

		// Triggers each recorded ID in the order it was added; generate does not call this.
		for (eID = m_vLinks.elements(); eID.hasMoreElements(); )
			{
			sID = (String) eID.nextElement();
			acm.trigger(sID);
			}
		}
	}
