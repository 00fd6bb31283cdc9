/*
 * Prompts for a password, with no echo when a console is available.
 */
package com.novell.application.configadmin;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a password on the console without echoing it; where no console is attached (input from
 * a pipe or file) the line is read from standard input.
 */
public class PasswordField
{
	public String getPassword(String prompt) throws IOException
	{
		Console console = System.console();
		if (console != null) {
			// The "%s" format prints the prompt literally, so a prompt containing % is safe.
			// readPassword returns null at end of input, and that null is passed on.
			char[] password = console.readPassword("%s", prompt);
			return (password == null) ? null : new String(password);
		}
		System.out.println(prompt);
		// The fallback echoes what is typed and returns null at end of input.
		return new BufferedReader(new InputStreamReader(System.in)).readLine();
	}
}
