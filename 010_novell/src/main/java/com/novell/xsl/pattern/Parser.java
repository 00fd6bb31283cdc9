/*
 * Turns a pattern string into a tree of Pattern objects. Alternatives become an OrPattern, each
 * location path a left-nested chain of PathPattern, and each step a StepPattern that wraps a
 * NodeTestPattern and its predicates. The tokenizer and the parsers for node tests, predicates and
 * function calls come from the XPath parser, and the token stream is read with peekToken and
 * nextToken. parsePattern must run first, because it tokenizes the input that the private methods
 * consume.
 */
package com.novell.xsl.pattern;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.FunctionLibrary;
import com.novell.xml.xpath.NamespaceContext;
import com.novell.xml.xpath.NodeTest;
import com.novell.xml.xpath.Token;
import com.novell.xml.xpath.VariableBindings;
import com.novell.xml.xpath.XPathParserException;
import com.novell.xsl.parser.StylesheetParser;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses XSLT match patterns (XSLT 1.0 section 5.2), using the XPath parser for node tests,
 * predicates and the id/key calls.
 */
public class Parser extends com.novell.xml.xpath.Parser
{
  public Parser(StylesheetParser owner, VariableBindings variables, FunctionLibrary library, NamespaceContext ns)
  {
    super(variables, library, ns);
  }

  /**
   * @param topLevel true for the match attribute of xsl:template or xsl:key, where variable
   *        references are not allowed
   */
  public Pattern parsePattern(String pattern, boolean topLevel) throws XPathParserException
  {
    // The whole token list is scanned before parsing, so a type-17 token anywhere in a top-level
    // pattern raises NO_VARIABLE_REFS.
    tokenize(pattern);
    Token[] tokens = getTokens();
    for (int i = 0; i < tokens.length; i++)
      if (topLevel && tokens[i].getType() == 17)
        throw new PatternParserException(PatternParserException.NO_VARIABLE_REFS);
    List alternatives = new ArrayList();
    alternatives.add(parseLocationPathPattern());
    // Each operator 16 between paths starts a further alternative.
    while (getOperator(peekToken()) == 16)
    {
      nextToken();
      alternatives.add(parseLocationPathPattern());
    }
    // Any token of a type other than 0 left after the last alternative is rejected with pe5.
    if (peekToken().getType() != 0)
      throw new XPathParserException("pe5");
    // A single alternative is returned unwrapped, so an OrPattern always has at least two members.
    if (alternatives.size() == 1)
      return (Pattern)alternatives.get(0);
    return new OrPattern((Pattern[])alternatives.toArray(new Pattern[alternatives.size()]));
  }

  private Pattern parseLocationPathPattern() throws XPathParserException
  {
    Token token = peekToken();
    int op = getOperator(token);
    Pattern left = null;
    boolean anyAncestor = false;
    // Operator 5 at the start makes a RootPattern; if no step can follow, the pattern is the root
    // alone.
    if (op == 5)
    {
      nextToken();
      left = new RootPattern();
      if (!startsStep(peekToken()))
        return left;
    }
    else if (op == 6)
    {
      nextToken();
      left = new RootPattern();
      // Operator 6 also starts from the root, but lets any ancestor match it rather than only the
      // parent.
      anyAncestor = true;
    }
    else if (token.getType() == 13)
    {
      String name = token.toString();
      // Only id and key may open a path with a function call; any other type-13 name fails with
      // BAD_ID_KEY.
      if (name.equals("id") || name.equals("key"))
      {
        Expression call = parseFunctionCall();
        left = new IdKeyPattern(call);
        int next = getOperator(peekToken());
        // With no operator after it, the call is the whole path; otherwise that operator decides
        // how the first step is joined.
        if (next != 5 && next != 6)
          return left;
        nextToken();
        anyAncestor = (next == 6);
      }
      else
        throw new PatternParserException(PatternParserException.BAD_ID_KEY);
    }
    Pattern path = null;
    while (true)
    {
      Pattern step = parseStepPattern();
      // The first step becomes the path itself when there is no leading part, and each later step
      // wraps what has been built so far as its left side. For example, steps x, y, z yield
      // PathPattern(PathPattern(x, y), z).
      if (path == null)
        path = (left == null) ? step : new PathPattern(left, step, anyAncestor);
      else
        path = new PathPattern(path, step, anyAncestor);
      int next = getOperator(peekToken());
      if (next != 5 && next != 6)
        return path;
      nextToken();
      // anyAncestor is reset from each operator, so it applies only to the join of the step that
      // follows it.
      anyAncestor = (next == 6);
    }
  }

  private boolean startsStep(Token t)
  {
    int type = t.getType();
    // Only tokens of types 7, 11, 12 and 14 are taken as able to start a step after a leading
    // operator 5.
    return type == 7 || type == 11 || type == 12 || type == 14;
  }

  private Pattern parseStepPattern() throws XPathParserException
  {
    Token token = peekToken();
    boolean attribute = false;
    // A type-7 token selects the attribute axis without naming it.
    if (token.getType() == 7)
    {
      nextToken();
      attribute = true;
    }
    else if (token.getType() == 14)
    {
      String axis = token.toString();
      // Of the named axes only attribute and child are accepted; any other raises BAD_AXIS with
      // the axis name.
      if (axis.equals("attribute"))
        attribute = true;
      else if (!axis.equals("child"))
        throw new PatternParserException(PatternParserException.BAD_AXIS, axis);
      nextToken();
      // An axis name must be followed by a type-9 token, or pe4 is raised with "::".
      if (peekToken().getType() != 9)
        throw new XPathParserException("pe4", "::");
      nextToken();
    }
    NodeTest test = parseNodeTest();
    StepPattern step = new StepPattern(new NodeTestPattern(test, attribute));
    // Each type-3 token opens a predicate, and each predicate wraps the previous StepPattern,
    // nesting them in the order written.
    while (peekToken().getType() == 3)
    {
      nextToken();
      step = new StepPattern(step, parsePredicate());
    }
    return step;
  }
}
