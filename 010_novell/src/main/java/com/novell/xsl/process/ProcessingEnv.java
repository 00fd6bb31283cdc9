package com.novell.xsl.process;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.NodeImpl;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xsl.ErrorHandler;
import com.novell.xsl.MessageHandler;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents stacks used in the processing.
 */
public class ProcessingEnv {
	/**
	 * Starting capacity for the node, mode and importance stacks. Capacity doubles when they are
	 * full.
	 */
	private static final int INITIAL_NODE_MODE_SIZE = 8;

	// The stylesheet which is being executed.
	private Stylesheet stylesheet;

	// The caller's expression evaluation context.
	private Context context;

	// Document to use for node construction.
	private Document nodeFactory;

	// Error and message handlers.
	private ErrorHandler errorHandler;
	private MessageHandler messageHandler;

	// Node-mode stack.
	private Node[] nodeStack = new Node[INITIAL_NODE_MODE_SIZE];
	/**
	 * These three arrays are parallel. Only the entries below stackSize are live.
	 */
	private Mode[] modeStack = new Mode[INITIAL_NODE_MODE_SIZE];
	private int[] importanceStack = new int[INITIAL_NODE_MODE_SIZE];
	private int stackSize = 0;

	// Current parameter bindings.
	private Map parameters;

	// Saved parameter bindings.
	private Stack<Map> parameterStack;

	// Local variables
	private List variables;

	private Stack<List> variableStack;

	// Current rule stack.
	private Stack<Rule> currentRuleStack;

	// The top-level result handler.
	private ResultHandler topLevelResultHandler;

	/**
	 * Construct a <code>ProcessingEnv</code>.
	 */
	public ProcessingEnv(Stylesheet stylesheet, Context context, Document nodeFactory,
			ErrorHandler errorHandler, MessageHandler messageHandler, ResultHandler topLevelResultHandler) {
		// Initialize the parameter, variable and rule stacks.
		this.parameters = new HashMap();
		this.parameterStack = new Stack();
		// Null means the current scope has bound no variables yet. The list is created lazily in
		// setVariable.
		this.variables = null;
		this.variableStack = new Stack();
		this.currentRuleStack = new Stack();

		this.stylesheet = stylesheet;
		this.context = context;
		this.nodeFactory = nodeFactory;
		this.errorHandler = errorHandler;
		this.messageHandler = messageHandler;
		this.topLevelResultHandler = topLevelResultHandler;
	}

	/**
	 * Construct a <code>ProcessingEnv</code> with the same initial properties as
	 * another <code>ProcessingEnv</code>.
	 */
	public ProcessingEnv(ProcessingEnv env) {
		// The arrays and stacks are cloned so that pushes and pops on one environment don't affect
		// the other. Stack.clone is shallow, so the saved maps and lists inside the stacks are
		// shared.
		this(env.stylesheet, new Context(env.context), env.nodeFactory, env.errorHandler,
				env.messageHandler, env.topLevelResultHandler);
		// Copy all of the existing ProcessingEnv.
		this.nodeStack = env.nodeStack.clone();
		this.modeStack = env.modeStack.clone();
		this.importanceStack = env.importanceStack.clone();
		this.stackSize = env.stackSize;
		this.parameters = new HashMap(env.parameters);
		this.parameterStack = (Stack) env.parameterStack.clone();
		this.currentRuleStack = (Stack) env.currentRuleStack.clone();
		if (env.variables != null) {
			this.variables = new ArrayList(env.variables);
		}
		this.variableStack = (Stack) env.variableStack.clone();
	}

	/**
	 * Get the <code>ErrorHandler</code>.
	 */
	public ErrorHandler getErrorHandler() {
		return errorHandler;
	}

	/**
	 * Get the <code>MessageHandler</code>.
	 */
	public MessageHandler getMessageHandler() {
		return messageHandler;
	}

	/**
	 * Get the caller's expression evaluation context.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Process a node in a specific mode.
	 * 
	 * @param sourceNode
	 *            the node to process
	 * @param mode
	 *            the mode in which it is processed
	 */
	public void process(Node sourceNode, Mode mode, ResultHandler resultHandler)
			throws XSLException {
		Trace.traceSource(sourceNode, mode);
		Rule rule = stylesheet.getTemplateRules().findMatchingRule(sourceNode,
				this, mode);
		// When no rule matches, this method writes no output.
		if (rule != null) {
			processWithRule(sourceNode, mode, resultHandler, rule);
		}
	}

	/**
	 * Process a node with a template having less import precedence than the
	 * current rule. Used by <code>xsl:apply-imports</code>.
	 */
	public void processWithImports(Node sourceNode, ResultHandler resultHandler)
			throws XSLException {
		// Valid only while a rule is being instantiated. With an empty rule stack, getCurrentRule
		// returns null.
		Trace.traceSource(sourceNode, getCurrentRule().getMode());
		Rule rule = stylesheet.getTemplateRules()
				.findMatchingImportedRule(sourceNode, this, getCurrentRule());
		if (rule != null) {
			processWithRule(sourceNode, getCurrentRule().getMode(), resultHandler, rule);
		}
	}

	/**
	 * Process a node using a specified rule.
	 * 
	 * @param sourceNode
	 *            the node to process
	 * @param mode
	 *            the mode in which it is processed
	 * @param resultHandler
	 *            the result factory
	 * @param rule
	 *            the rule to use.
	 */
	public void processWithRule(Node sourceNode, Mode mode,
			ResultHandler resultHandler, Rule rule) throws XSLException {
		// Check for recursion.
		int importance = rule.getImportance();
		// Recursion means the same node, the same mode (compared by identity) and the same import
		// precedence are already active. A different precedence is allowed, so apply-imports can
		// process the same node again.
		for (int i = stackSize - 1; i >= 0; i--) {
			if (nodeStack[i] == sourceNode && modeStack[i] == mode
					&& importanceStack[i] == importance) {
				reportError(ProcessException.constructMessage("pe12",
						new String[] {
								(mode == Mode.DEFAULT_MODE) ? "" : mode
										.getName().getQName(),
								DOMUtil.describeNode(sourceNode) }));
				return;
			}
		}
		// The capacity is at least 8, so doubling always grows the arrays.
		if (stackSize == nodeStack.length) {
			Node[] newNodes = new Node[stackSize * 2];
			Mode[] newModes = new Mode[stackSize * 2];
			int[] newImps = new int[stackSize * 2];
			System.arraycopy(nodeStack, 0, newNodes, 0, stackSize);
			System.arraycopy(modeStack, 0, newModes, 0, stackSize);
			System.arraycopy(importanceStack, 0, newImps, 0, stackSize);
			nodeStack = newNodes;
			modeStack = newModes;
			importanceStack = newImps;
		}
		nodeStack[stackSize] = sourceNode;
		modeStack[stackSize] = mode;
		importanceStack[stackSize] = importance;
		stackSize++;
		// Push the new rule.
		pushCurrentRule(rule);
		// Instantiate the template.
		((TemplateRule) rule).instantiate(this, sourceNode, mode,
				resultHandler);
		popCurrentRule();
		stackSize--;
	}

	/**
	 * Get the stylesheet.
	 */
	public Stylesheet getStylesheet() {
		return stylesheet;
	}

	/**
	 * Bind a parameter.
	 */
	public void bindParameter(ExpandedQName name, ExpressionValue value) {
		// HashMap.put keeps the existing key object. Removing the entry first makes the new name
		// object the stored key.
		parameters.remove(name); // Remove old value first.
		parameters.put(name, value);
	}

	/**
	 * Get the value of a parameter.
	 */
	public ExpressionValue getParameter(ExpandedQName name) {
		return (ExpressionValue) parameters.get(name);
	}

	/**
	 * Clear all parameter bindings.
	 */
	public void clearParameters() {
		parameters.clear();
	}

	/**
	 * Save the current parameters and start with an empty set.
	 */
	public void pushParameters() {
		// The saved entry is a copy, because the live map is then cleared in place.
		parameterStack.push(new HashMap(parameters));
		clearParameters();
	}

	/**
	 * Pop the parameters.
	 */
	public void popParameters() {
		// Must be paired with pushParameters. java.util.Stack.pop throws EmptyStackException when
		// the stack is empty.
		parameters = parameterStack.pop();
	}

	/**
	 * Bind a variable.
	 */
	public void setVariable(VariableTemplate variable) {
		if (variables == null) {
			variables = new ArrayList();
		}
		// Records the value the variable is now bound to, so that popVariables can put it back
		// after a nested scope has bound the same variable again.
		variables.add(new LocalVariable(variable));
	}

	/**
	 * Push all current variable bindings.
	 */
	public void pushVariables() {
		// A scope with no bindings pushes null.
		variableStack.push(variables);
		variables = null;
	}

	/**
	 * Pop all variable bindings.
	 */
	public void popVariables() {
		variables = variableStack.pop();
		if (variables != null) {
			for (Iterator iter = variables.iterator(); iter.hasNext();) {
				((LocalVariable) iter.next()).restore();
			}
		}
	}

	/**
	 * Get the top-level result handler.
	 */
	public ResultHandler getTopLevelResultHandler() {
		return topLevelResultHandler;
	}

	/**
	 * Get the current rule.
	 */
	public Rule getCurrentRule() {
		// Returns null when no rule is active, instead of throwing.
		return currentRuleStack.empty() ? null
				: currentRuleStack.peek();
	}

	/**
	 * Push the current rule.
	 */
	public void pushCurrentRule(Rule rule) {
		currentRuleStack.push(rule);
	}

	/**
	 * Pop the current rule.
	 * 
	 * @return the popped current rule
	 */
	public Rule popCurrentRule() {
		return currentRuleStack.pop();
	}

	/**
	 * Get the node factory document.
	 */
	public Document getNodeFactory() {
		return nodeFactory;
	}

	/**
	 * Set the node factory document.
	 */
	public void setNodeFactory(Document nodeFactory) {
		this.nodeFactory = nodeFactory;
	}

	/**
	 * Helper method to generate a <code>namespace</code> event with the check
	 * for <code>http://www.w3.org/XML/1998/namespace</code>.
	 */
	public static void resultNamespace(ResultHandler resultHandler,
			String prefix, NamespaceName namespaceName) throws ResultException {
		// The xml prefix is bound implicitly, so it never produces a namespace event.
		if (!namespaceName.equals(NamespaceName.XML_NAMESPACE)) {
			resultHandler.namespace(prefix, namespaceName);
		}
	}

	// ------------- Error Reporting Convenience Methods -------------

	public void reportError(String msg) throws XSLException {
		// If the handler returns normally, processing continues. If it throws, only the message is
		// kept, rewrapped as a ProcessException.
		try {
			errorHandler.error(msg);
		} catch (XSLException e) {
			throw new ProcessException(e.getMessage());
		}
	}

	public void reportError(Node node, String msgKey) throws XSLException {
		// The cast selects the Object[] overload, meaning there are no message arguments.
		reportError(node, msgKey, (Object[]) null);
	}

	public void reportError(Node node, String msgKey, String arg0) throws XSLException {
		reportError(node, msgKey, new String[] { arg0 });
	}

	public void reportError(Node node, String msgKey, String arg0, String arg1)
			throws XSLException {
		reportError(node, msgKey, new String[] { arg0, arg1 });
	}

	public void reportError(Node node, String msgKey, Object[] args)
			throws XSLException {
		StringBuffer b = buildMsgPrologue(null, node);
		b.append(ProcessException.constructMessage(msgKey, args));
		reportError(b.toString());
	}

	public void reportWarning(Node node, String msgKey, Object[] args) {
		StringBuffer b = buildMsgPrologue(null, node);

		b.append(ProcessException.constructMessage(msgKey, args));
		errorHandler.warning(b.toString());
	}

	/**
	 * Produces "baseURI (line): <tag>: ". The line part is left out when the line is -1. A
	 * non-element node is described by its parent element. A null buffer gets a new one, and a
	 * null node adds nothing.
	 */
	public static StringBuffer buildMsgPrologue(StringBuffer b, Node node) {
		if (b == null) {
			b = new StringBuffer();
		}
		if (node == null) {
			return b;
		}
		if (node instanceof NodeImpl) {
			b.append(((NodeImpl) node).getBaseURI());
			if (((NodeImpl) node).getLineNumber() != -1) {
				b.append(" (");
				b.append(((NodeImpl) node).getLineNumber());
				b.append(')');
			}
			b.append(": ");
		}
		// Determine element to print
		Node element = node;
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			element = node.getParentNode();
		}
		if (element != null && element.getNodeType() == Node.ELEMENT_NODE) {
			b.append('<');
			b.append(((Element) element).getTagName());
			b.append(">: ");
		}
		return b;
	}

	/**
	 * Local variable and parameter scoping.
	 */
	static class LocalVariable {
		private VariableTemplate variable;
		private ExpressionValue value;

		LocalVariable(VariableTemplate variable) {
			this.variable = variable;
			// Captured when the binding is recorded. restore writes this value back.
			this.value = variable.getCurrentValue();
		}

		void restore() {
			variable.setCurrentValue(value);
		}

	}

}
