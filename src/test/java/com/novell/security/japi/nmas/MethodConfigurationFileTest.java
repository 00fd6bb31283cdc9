/*
 * Writes a short method configuration with a repeated Name key, reads it through NMASUtil into a
 * LoginMethodModel, and checks the returned count, the recorded error and the model fields.
 */
package com.novell.security.japi.nmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The first step of installing a login method: its configuration file read into the method model
 * (hex method id, first of a repeated entry kept and the repeat reported).
 */
public class MethodConfigurationFileTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void readsTheMethodAndReportsARepeatedEntry() throws Exception
	{
		File cfg = dir.newFile("method.cfg");
		Files.writeString(cfg.toPath(), "Name = Token Method\nVendor = Example\nGrade = Strong\n"
			+ "Method ID = 0x1F\nMethod Version = 3\nName = Other Name\n");
		LoginMethodModel model = new LoginMethodModel();

		// The returned 1 matches the single repeat, the second Name line; the first recorded error
		// names the key in lowercase quotes.
		assertEquals(1, NMASUtil.readMethodConfigurationFile(model, cfg.getPath()));
		assertTrue(NMASUtil.getConfigFileErrors().get(0).toString().contains("\"name\""));
		assertEquals("Token Method", model.getMethodName());
		// Method ID 0x1F is read as hex, giving 31.
		assertEquals(31L, model.getMethodId().longValue());
		assertEquals(3, model.getMethodVersion());
		// The config directory is the folder holding the file, not the file path.
		assertEquals(dir.getRoot().getPath(), model.getConfigDirectory());
	}
}
