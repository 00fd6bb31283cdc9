/*
 * Checks the archive service's queryLog admin request. The test points the static
 * ArkManager.logFile at a fresh temp log and writes two messages through ArkManager.writeLogMsg.
 * It then sends request XML through ArkParseArchiveXML.write and inspects the reply string.
 * Because logFile is static state, it is set before the first write and closed at the end.
 */
package com.novell.ark;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The archive service's admin request "queryLog" reads back what the service wrote to its log. */
public class ArkManagerLogQueryTest
{
	@Test
	public void queryLogReturnsWrittenMessages() throws Exception
	{
		File dir = Files.createTempDirectory("arklog").toFile();
		ArkManager.logFile = new ArkManagerLog(new File(dir, "arkLog").getPath(), 2);
		ArkManager.writeLogMsg("job1", 1, "first message");
		// The reply must list this later message before the first one when the direction is older,
		// and must contain an <error/> element.
		ArkManager.writeLogMsg("job1", 4, "second message");

		String reply = new ArkParseArchiveXML().write("Y", 0, "", 0,
			"<archiveAdminRequest><archiveLog><queryLog><severity><normal/><error/></severity>"
			+ "<direction><older/></direction><numOfEntries>5</numOfEntries></queryLog></archiveLog></archiveAdminRequest>",
			0, "");
		assertTrue(reply, reply.contains("<result value=\"0\">"));
		assertTrue(reply, reply.indexOf("second message") < reply.indexOf("first message"));
		assertTrue(reply, reply.contains("<error/>"));

		// A queryLog without its severity and direction parts must be answered with result value
		// 8103 rather than 0.
		String bad = new ArkParseArchiveXML().write("Y", 0, "", 0,
			"<archiveAdminRequest><archiveLog><queryLog><numOfEntries>5</numOfEntries></queryLog></archiveLog></archiveAdminRequest>",
			0, "");
		assertTrue(bad, bad.contains("<result value=\"8103\">"));
		ArkManager.logFile.closeLog();
	}
}
