package com.novell.webaccess.common;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * This class reads and stores properties from config files. The property
 * format supported is of the form: <br>
 * key=value1 value2 ... valueN
 *
 */
public class Config extends Properties {

	/**
	 * Load properties from config file.
	 *
	 * @param filename
	 *            Name of file containing property listing.
	 * @return true on successful load.
	 */
	public boolean LoadConfig(String filename) {
		// Reads one byte per character, with no charset decoding. A key ends at '=', ':',
		// whitespace or line end. One separator and the spaces or tabs around it are skipped, and
		// the rest of the line is the value. Lines whose first non-blank character is '!' or '#'
		// are comments.
		FileInputStream configfile = null;
		int ch;
		int next;
		char[] keyval = new char[80];
		int i, j;
		String key;
		String value;
		int buflen = keyval.length;

		try {
			configfile = new FileInputStream(filename);

			ch = configfile.read();
			ch = (char) ch;

			while (true) {
				i = 0;
				switch (ch) {
				case ' ':
				case '\t':
				case '\r':
				case '\n':
					ch = configfile.read();
					break;
				case '!':
				case '#':
					while (true) {
						ch = configfile.read();
						if (ch < 0 || ch == '\n' || ch == '\r')
							break;
					}
					break;
				case -1:
					return true;
				default:
					j = 0;
					while ((ch >= 0) && (ch != '=') && (ch != ':')
							&& (ch != ' ') && (ch != '\t') && (ch != '\n')
							&& (ch != '\r')) {
						// The buffer doubles when full, so keys and values are not limited to 80
						// characters.
						if (j >= buflen) {
							buflen *= 2;
							char[] nbuf = new char[buflen];
							System.arraycopy(keyval, 0, nbuf, 0, keyval.length);
							keyval = nbuf;
						}
						keyval[j++] = (char) ch;
						ch = configfile.read();
					}
					while ((ch == ' ') || (ch == '\t')) {
						ch = configfile.read();
					}
					if ((ch == '=') || (ch == ':')) {
						ch = configfile.read();
					}
					while ((ch == ' ') || (ch == '\t')) {
						ch = configfile.read();
					}
					key = new String(keyval, 0, j);
					j = 0;
					while ((ch >= 0) && (ch != '\n') && (ch != '\r')) {
						i = 0;
						next = configfile.read();
						if (j >= buflen) {
							buflen *= 2;
							char[] nbuf = new char[buflen];
							System.arraycopy(keyval, 0, nbuf, 0, keyval.length);
							keyval = nbuf;
						}
						keyval[j++] = (char) ch;
						ch = next;
					}
					value = new String(keyval, 0, j);
					// Macros expand only against keys from earlier lines, and a repeated key
					// replaces the earlier value. For example, "root=/opt" then "bin=$(root)/bin"
					// stores "/opt/bin".
					this.put(key.trim(), this.expandMacros(value.trim()));
					break;
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing file, returns false. Entries already read stay in
			// the map.
			return false;
		} finally {
			try {
				if (configfile != null) {
					configfile.close();
				}
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * Replace macros in the form "$(key)" with appropriate key value if no
	 * corresponding key exists, the macro is left unchanged
	 *
	 * @param macro
	 *            Text to process for macro names
	 * @return String with any macro names replaced by their corresponding
	 *         values.
	 */
	public String expandMacros(String macro) {
		// Unknown keys and an unclosed "$(" are copied unchanged. Substituted values are not
		// rescanned, so macros do not nest. With a=1, "x$(a)y$(b)" gives "x1y$(b)".
		String key;
		String value;
		int left = -1;
		int right = -1;
		int pos = 0;
		StringBuffer sb = new StringBuffer();

		while (pos < macro.length()) {
			left = macro.indexOf("$(", pos);
			if (left == -1) {
				sb.append(macro.substring(pos));
				break;
			}
			right = macro.indexOf(")", left);
			if (right == -1) {
				sb.append(macro.substring(pos));
				break;
			}
			key = macro.substring(left + 2, right);
			value = (String) this.get(key);
			if (value != null) {
				sb.append(macro.substring(pos, left));
				sb.append(value);
			} else
				sb.append(macro.substring(pos, right + 1));
			pos = right + 1;
		}

		return sb.toString();
	}
}
