/*
 * Recursive-descent syntax checker with one method per grammar rule. Each method looks at the
 * lexer's current token and moves on with lexer.next; no tree is built. A rule that meets a wrong
 * token calls expected, which records the message and returns a SyntaxError for the rule to throw.
 * Recovery works at two levels: statements skips to the next statement, and policy skips to the
 * next section keyword. policy must be called first, because it sets the node and message list
 * that error writes to.
 */
package com.novell.snapins.wanman;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Checks the syntax of a WAN traffic policy (tokens from WMLexer). Key words are not case
 * sensitive.
 * <pre>
 * policy     := { section }
 * section    := ( Definition | Provides | Required | Selector ) Begin { statement } End
 * statement  := If expr Then { statement } [ Else { statement } ] End
 *             | Return expr
 *             | type name [ := expr ]           type: Integer Boolean String Time Address
 *             | name := expr
 *             (a statement may end with ';')
 * expr       := and { OR and }      and := not { AND not }      not := [ NOT ] compare
 * compare    := sum [ ( = | &lt;&gt; | &lt; | &gt; | &lt;= | &gt;= ) sum ]
 * sum        := term { ( + | - ) term }       term := factor { ( * | / ) factor }
 * factor     := number | string | TRUE | FALSE | name { . name } [ ( [ expr { , expr } ] ) ]
 *             | ( expr ) | - factor
 * </pre>
 * Each error goes into the messages (policy name, line, text) and sets the node's error flag; the
 * parser then skips to the next statement.
 */
public class WMParser
{
	/** The result of parsing one policy. */
	public static class PolicyNode
	{
		public String policyName;
		/**
		 * Set by any error, from the parser or the lexer, and never cleared here.
		 */
		public boolean error = false;
	}

	private static final String[] SECTIONS = {"DEFINITION", "PROVIDES", "REQUIRED", "SELECTOR"};
	private static final String[] TYPES = {"INTEGER", "BOOLEAN", "STRING", "TIME", "ADDRESS"};
	/**
	 * Words that can't begin an assignment or serve as the first part of a name.
	 */
	private static final String[] RESERVED = {"BEGIN", "END", "IF", "THEN", "ELSE", "RETURN", "AND", "OR", "NOT",
		"TRUE", "FALSE", "DEFINITION", "PROVIDES", "REQUIRED", "SELECTOR"};

	private final WMLexer lexer;
	private PolicyNode node;
	private Vector messages;

	public WMParser(WMLexer lexer)
	{
		this.lexer = lexer;
	}

	/** Parses the whole policy text. */
	public void policy(PolicyNode policyNode, Vector msgs) throws IOException
	{
		node = policyNode;
		messages = msgs;
		// Reads the first token; every rule expects lexer.type and lexer.text to hold the token it
		// is to look at.
		lexer.next();
		while (lexer.type != WMLexer.EOF) {
			try {
				section();
			} catch (SyntaxError e) {
				// skipTo stops on a section keyword without consuming it, so the next round of the
				// loop starts a new section there.
				skipTo(SECTIONS);
			}
		}
	}

	void error(int line, String message)
	{
		node.error = true;
		messages.addElement(MessageFormat.format(wanman.getString("PARSE_ERROR"),
			new Object[] {node.policyName, String.valueOf(line), message}));
	}

	private static class SyntaxError extends Exception { }

	private SyntaxError expected(String what)
	{
		// Returns rather than throws, so callers write "throw expected(...)"; the found part shows
		// the token's text, or the END_OF_POLICY text at end of input.
		error(lexer.tokenLine, MessageFormat.format(wanman.getString("EXPECTED"),
			new Object[] {what, lexer.type == WMLexer.EOF ? wanman.getString("END_OF_POLICY") : lexer.text}));
		return new SyntaxError();
	}

	private boolean is(String word)
	{
		// Only NAME and OP tokens match, so a quoted "End" never counts as a key word.
		return (lexer.type == WMLexer.NAME || lexer.type == WMLexer.OP) && lexer.text.equalsIgnoreCase(word);
	}

	private boolean isOneOf(String[] words)
	{
		for (int i = 0; i < words.length; i++) if (is(words[i])) return true;
		return false;
	}

	private void accept(String word) throws IOException, SyntaxError
	{
		if (!is(word)) throw expected(word);
		lexer.next();
	}

	private void skipTo(String[] words) throws IOException
	{
		while (lexer.type != WMLexer.EOF && !isOneOf(words)) lexer.next();
	}

	private void section() throws IOException, SyntaxError
	{
		if (!isOneOf(SECTIONS)) throw expected("Definition, Provides, Required or Selector");
		lexer.next();
		accept("Begin");
		statements();
		accept("End");
	}

	/** Statements up to End or Else. */
	private void statements() throws IOException, SyntaxError
	{
		// Stops at End or Else without consuming them; the caller decides whether each one belongs
		// to an If or to a section.
		while (lexer.type != WMLexer.EOF && !is("End") && !is("Else")) {
			try {
				statement();
				if (is(";")) lexer.next();
			} catch (SyntaxError e) {
				// go on after the statement that failed
				while (lexer.type != WMLexer.EOF && !is(";") && !is("End") && !is("Else") && !is("If")
						&& !is("Return") && !isOneOf(TYPES)) lexer.next();
				// The skip above stops at a token that can start or end a statement; only ';' is
				// consumed here, and the others are left for the next round or for the caller.
				if (is(";")) lexer.next();
			}
		}
	}

	private void statement() throws IOException, SyntaxError
	{
		if (is("If")) {
			lexer.next();
			expr();
			accept("Then");
			statements();
			if (is("Else")) {
				lexer.next();
				statements();
			}
			accept("End");
		} else if (is("Return")) {
			lexer.next();
			expr();
		} else if (isOneOf(TYPES)) {
			lexer.next();
			name();
			// A declaration may leave out the initial value, e.g. "Integer count;".
			if (is(":=")) {
				lexer.next();
				expr();
			}
		} else if (lexer.type == WMLexer.NAME && !isOneOf(RESERVED)) {
			name();
			accept(":=");
			expr();
		} else {
			throw expected(wanman.getString("STATEMENT"));
		}
	}

	private void name() throws IOException, SyntaxError
	{
		if (lexer.type != WMLexer.NAME || isOneOf(RESERVED)) throw expected(wanman.getString("NAME"));
		lexer.next();
		// Only the first part is checked against RESERVED; the parts after '.' may be any name.
		while (is(".")) {
			lexer.next();
			if (lexer.type != WMLexer.NAME) throw expected(wanman.getString("NAME"));
			lexer.next();
		}
	}

	private void expr() throws IOException, SyntaxError
	{
		and();
		while (is("OR")) { lexer.next(); and(); }
	}

	private void and() throws IOException, SyntaxError
	{
		not();
		while (is("AND")) { lexer.next(); not(); }
	}

	private void not() throws IOException, SyntaxError
	{
		// NOT covers the whole comparison that follows, and only one comparison operator is taken,
		// so in "a < b < c" the second '<' is left for the caller to report.
		if (is("NOT")) lexer.next();
		sum();
		if (is("=") || is("<>") || is("<") || is(">") || is("<=") || is(">=")) {
			lexer.next();
			sum();
		}
	}

	private void sum() throws IOException, SyntaxError
	{
		term();
		while (is("+") || is("-")) { lexer.next(); term(); }
	}

	private void term() throws IOException, SyntaxError
	{
		factor();
		while (is("*") || is("/")) { lexer.next(); factor(); }
	}

	private void factor() throws IOException, SyntaxError
	{
		if (lexer.type == WMLexer.NUMBER || lexer.type == WMLexer.STRING || is("TRUE") || is("FALSE")) {
			lexer.next();
		} else if (is("(")) {
			lexer.next();
			expr();
			accept(")");
		} else if (is("-")) {
			lexer.next();
			// Unary minus recurses, so "--x" is accepted.
			factor();
		} else {
			name();
			// A name followed by '(' is a call: "f()" has no arguments and "f(a, b)" has two.
			if (is("(")) {
				lexer.next();
				if (!is(")")) {
					expr();
					while (is(",")) { lexer.next(); expr(); }
				}
				accept(")");
			}
		}
	}
}
