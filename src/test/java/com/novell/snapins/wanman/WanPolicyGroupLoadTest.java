/*
 * Writes policy text to temporary files and loads each one with WanmanPolicy.loadPolicyGroup,
 * which fills a caller-supplied message vector and returns either the parsed policies or null. A
 * file with two well-formed policies must give both, in file order, with each name and body kept.
 * A file whose selector holds a malformed condition must give null and messages that name the
 * policy and the line.
 */
package com.novell.snapins.wanman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

/** A policy file is read as the policies page loads it: each policy is parsed before it is taken. */
public class WanPolicyGroupLoadTest {

    /**
     * Uses the platform default charset, which does no harm here because the policy text is plain
     * ASCII.
     */
    private static File write(String text) throws Exception {
        File f = File.createTempFile("policies", ".wmp");
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    @Test
    public void readsGoodPoliciesAndRejectsBadSyntax() throws Exception {
        File good = write("StartPolicy\nNightly\n"
                + "Definition Begin\n  Integer hour := 22\nEnd\n"
                + "Selector Begin\n  If (Time.Hour >= hour) OR Time.Hour < 6 Then\n    Return \"SEND\"\n"
                + "  Else\n    Return \"DONT_SEND\"\n  End\nEnd\nEndOfPolicy\n"
                + "StartPolicy\nAlways\nSelector Begin Return \"SEND\" End\nEndOfPolicy\n");
        Vector messages = new Vector();
        // The returned vector holds one WanmanPolicy for each StartPolicy to EndOfPolicy block.
        Vector policies = WanmanPolicy.loadPolicyGroup(good.getPath(), messages);
        // The collected messages serve as the assertion text, so a failure shows what the parser
        // reported.
        assertEquals(messages.toString(), 2, policies.size());
        assertEquals("Nightly", ((WanmanPolicy) policies.elementAt(0)).getPolicyName());
        assertTrue(((WanmanPolicy) policies.elementAt(1)).getPolicy().contains("Return \"SEND\""));

        File bad = write("StartPolicy\nBroken\nSelector Begin\n  If hour > Then Return 1 End\nEnd\nEndOfPolicy\n");
        messages = new Vector();
        assertNull(WanmanPolicy.loadPolicyGroup(bad.getPath(), messages));
        assertTrue(messages.toString(), messages.toString().contains("Policy Broken, line 2:"));
        assertTrue(messages.toString(), messages.contains("Policy Broken has syntax errors."));
    }
}
