/*
 * Reads schema definition text line by line and extends the NDS schema of the container's root
 * with it. Lines beginning with "--" are skipped, a line containing OBJECT-CLASS goes to
 * ProcessSchemaClass.process and one containing ATTRIBUTE to ProcessSchemaAttribute.process; each
 * helper reads further lines itself and returns the reader to resume from. The file-name overload
 * opens each file and feeds it to the reader overload, folding every outcome into one success
 * flag.
 */
package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class SchemaUtil {

	private SchemaUtil() {

	}

	public static boolean extendSchema(NDSNamespace namespace,
			ObjectEntry container, BufferedReader reader) throws IOException,
			SPIException {
		boolean succeeded = true; // returned to caller
		BufferedReader buffReader = reader;
		NDSSchemaDefinition schemaDef;
		schemaDef = (NDSSchemaDefinition) namespace
				.getSchemaDefinition(container.getRoot());

		try {
			String currentLine = buffReader.readLine();
			boolean finished = false;

			while (null != currentLine && !finished) {

				// OBJECT-CLASS is tested before ATTRIBUTE, so a line holding both words is treated
				// as a class.
				if (currentLine.startsWith("--")) {
					currentLine = buffReader.readLine();
				} else if (-1 != currentLine.indexOf("OBJECT-CLASS")) {
					buffReader = ProcessSchemaClass.process(schemaDef,
							buffReader, currentLine);
					// When its read fails, ProcessSchemaClass.process returns null, so this call
					// throws NullPointerException, caught below to return false.
					currentLine = buffReader.readLine();
				} else if (-1 != currentLine.indexOf("ATTRIBUTE")) {
					buffReader = ProcessSchemaAttribute.process(schemaDef,
							buffReader, currentLine);
					currentLine = buffReader.readLine();
				} else {
					currentLine = buffReader.readLine();
				}
			}

			buffReader.close();
		} catch (NullPointerException npe) {
			D.log(npe);
			succeeded = false;
		}

		return succeeded;
	}

	public static boolean extendSchema(NDSNamespace namespace,
			ObjectEntry container, String[] fileNames) throws SPIException {
		boolean succeeded = true; // returned to caller

		for (int i = 0; i < fileNames.length; i++) {

			BufferedReader schemaReader;
			try {
				schemaReader = new BufferedReader(new InputStreamReader(
						new FileInputStream(fileNames[i])));
			} catch (FileNotFoundException fie) {
				D.log("Error, cannot find schema file: " + fileNames[i]);
				D.log(fie);
				// A file that cannot be opened is logged and skipped without setting succeeded to
				// false.
				continue;
			} catch (IOException ioe) {
				D.log("Error, unable to open schema file: " + fileNames[i]);
				D.log(ioe);
				continue;
			}
			D.log("Opened Schema File: " + fileNames[i]);
			try {
				// A false result from the single-reader overload also makes succeeded false.
				if (!extendSchema(namespace, container, schemaReader)) {
					succeeded = false;
				}
			} catch (IOException ioe) {
				D.log("Error reading schema file: " + fileNames[i]);
				D.log(ioe);
				succeeded = false;
			} catch (NullPointerException npe) {
				D.log("Error reading schema file: " + fileNames[i]);
				D.log(npe);
				succeeded = false;
			}
		}
		return succeeded;
	}
}
