package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.pattern.Pattern;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * A <code>Rule</code> is an abstract base class for transformation rule
 * obtained from a <code>template</code> element.
 */
public abstract class Rule implements java.lang.Comparable {
	/**
	 * The pattern which is to be matched.
	 */
	private Pattern pattern;

	/**
	 * The name of the rule.
	 */
	private ExpandedQName name;

	/**
	 * The mode of the rule.
	 */
	private Mode mode;

	/**
	 * The import precedence of the rule.
	 */
	private int importance;

	/**
	 * The priority of the rule.
	 */
	private Priority priority;

	/**
	 * The rule number.
	 */
	private int number;

	/**
	 * The namespace context for error reporting.
	 */
	private Node nsContext;

	/**
	 * Construct a <code>Rule</code>.
	 * 
	 * @param pattern
	 *            the pattern to match
	 * @param name
	 *            the template name (<code>null</code> if the rule is from an
	 *            anonymous template).
	 * @param mode
	 *            the mode of the rule
	 * @param importance
	 *            the import precedence
	 * @param priority
	 *            the priority (if <code>null</code>, it is computed from the
	 *            pattern's default priority)
	 * @param number
	 *            the rule number which helps ensure full determinism
	 * @param nsContext
	 *            the namespace context to use for error reporting
	 * 
	 */
	public Rule(Pattern pattern, ExpandedQName name, Mode mode,
			int importance, Priority priority, int number, Node nsContext) {
		this.pattern = pattern;
		this.name = name;
		this.mode = mode;
		this.importance = importance;
		// With no explicit priority, the pattern's default priority is used. A rule without a
		// pattern gets 0.0.
		if (priority == null) {
			if (pattern != null)
				this.priority = (Priority.create(pattern.getDefaultPriority()));
			else
				this.priority = (Priority.create(0.0));
		} else {
			this.priority = priority;
		}
		this.number = number;
		this.nsContext = nsContext;
	}

	/**
	 * Construct a <code>Rule</code> which is a clone of another rule with a
	 * pattern from a union of patterns.
	 * 
	 * @param rule
	 *            the other rule
	 * @param pattern
	 *            the new pattern
	 */
	protected Rule(Rule rule, Pattern pattern) {
		this.pattern = pattern;
		this.name = rule.name;
		this.mode = rule.mode;
		this.importance = rule.importance;
		// Priority is copied from the original rule, not recomputed from the new pattern.
		this.priority = rule.priority;
		this.number = rule.number;
		this.nsContext = rule.nsContext;
	}

	/**
	 * Return a clone of this rule with a new pattern.
	 * 
	 * Used to construct a rule from the alternatives of a union.
	 */
	public abstract Rule cloneForUnion(Pattern pattern);

	/**
	 * Dump the rule to a text stream for debugging.
	 * 
	 * @param pw
	 *            the output stream
	 * @param indent
	 *            the indentation level
	 */
	public abstract void dump(java.io.PrintWriter pw, int indent);

	/**
	 * Return the pattern.
	 * 
	 * @return the pattern
	 */
	public Pattern getPattern() {
		return pattern;
	}

	/**
	 * Return the name of this rule.
	 * 
	 * @return the template name or <code>null</code>
	 */
	public ExpandedQName getName() {
		return name;
	}

	/**
	 * Return the mode of this rule.
	 */
	public Mode getMode() {
		return mode;
	}

	/**
	 * Return the import precedence of this rule.
	 */
	public int getImportance() {
		return importance;
	}

	/**
	 * Return the priority of this template.
	 */
	public Priority getPriority() {
		return priority;
	}

	/**
	 * Return the rule number of this template rule.
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * Compare two <code>Rules</code>.
	 * 
	 * This defines Rule as an ordered type for sorting.
	 */
	public int compareTo(Object object) {
		// Sorting in ascending order puts preferred rules first: higher import precedence, then
		// higher priority, then higher rule number. For importance 2 against 1, the result is 1 -
		// 2 = -1, so this rule sorts first.
		Rule rule = (Rule) object;

		if (importance != rule.importance) {
			return (rule.importance - importance);
		}
		int comp = rule.priority.compareTo(priority);
		if (comp != 0) {
			return comp;
		}
		return (rule.number - number);
	}

	/**
	 * Test if a node matches a rule.
	 * 
	 * @param sourceNode
	 *            the node
	 * @param env
	 *            the processing environment
	 * @param mode
	 *            the current mode
	 */
	public boolean matches(Node sourceNode, ProcessingEnv env, Mode mode)
			throws XSLException {
		// Modes are compared by identity. A rule in ANY_MODE matches in every mode.
		if (this.mode == mode || this.mode == Mode.ANY_MODE) {
			Trace.traceMatch(" mode+");
			try {
				return pattern.match(sourceNode, env.getContext());
			} catch (XPathEvaluationException e) {
				// If reportError returns without throwing, the rule is treated as not matching.
				env.reportError(getNamespaceContext(), "pe2", e.getMessage());
			}
		}
		Trace.traceMatch(" mode-");
		return false;
	}

	/**
	 * Get the namespace context for error reporting.
	 */
	public Node getNamespaceContext() {
		return nsContext;
	}

	/**
	 * Indent to a specified level.
	 */
	protected static void indent(java.io.PrintWriter pw, int indent) {
		for (int i = 0; i < indent; i++) {
			pw.print("\t");
		}
	}
}
