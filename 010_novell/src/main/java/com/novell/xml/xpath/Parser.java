/*
 * Turns an XPath expression into an evaluation tree by recursive descent over a token array,
 * either produced by Scanner in tokenize or supplied by the caller. All parse methods share one
 * cursor, currentToken, read through peekToken and advanced by nextToken. Past the end, peekToken
 * yields a type-0 token, which ends every loop and lets parse check that nothing is left over.
 * Precedence follows the call chain: or, and, equality, relational, additive, multiplicative,
 * unary, union, then path, filter and primary expressions, with location paths built from steps,
 * bases, node tests and predicates. Variables are bound and function names looked up while
 * parsing, not at evaluation.
 */
package com.novell.xml.xpath;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.functions.XPathBuiltIns;

import java.util.Vector;

/**
 * Parses an XPath expression
 */
public class Parser { 

   /**
    * Creates a parser with no variable bindings and the default
    * function library
    */
   public Parser( NamespaceContext nsContext ) {
      // Passing null variables means any variable reference fails with pe14 at parse time; the
      // static default library is built here on first use.
      this( null, getDefaultFunctionLibrary(), nsContext );
   }
   
   public Parser( VariableBindings variables, FunctionLibrary library, 
                NamespaceContext n ) {
      this.variables = variables;
      // A null library falls back to the shared default, so library is never null afterwards.
      this.library = (library != null) ? library : getDefaultFunctionLibrary();
      // The namespace context is read without a null check whenever a variable, function name or
      // wildcard name test is parsed, so it must be non-null for such expressions.
      this.namespaces = n;
   }

  /**
   * Returns an internal representation of the parsed XPath expression 
   * @param expr an XPath expression
   */
   public Expression parse (String expr) throws XPathParserException {
      // tokenize replaces the token array and resets the cursor, so one parser can be reused for
      // several strings in turn.
      tokenize(expr);
      return parse();
   }

  /**
   * This allows us to generate the tokens in a different manner 
   */
   public Expression parse (Token[] tokens) throws XPathParserException {
      // The array is kept as given and read in place; resetting the cursor lets a parser parse it
      // again, for example tokens taken from getTokens.
      this.tokens = tokens;
      currentToken = 0;
      return parse();
   }
   
   /**
    * Requires tokens to have been set by tokenize or parse(Token[]). After the whole expression is
    * read, the next token must be type 0; any leftover token of another type raises pe5.
    */
   protected Expression parse () throws XPathParserException {
     Expression expr = parseExpr();
     Token token = peekToken();
     if (token.getType() != 0)
       throw new XPathParserException("pe5");
     return expr;
   }
   
   /**
    * An empty token array, or one starting with a type-0 token, fails here with pe6 rather than
    * producing an empty expression. Nested expressions, such as parenthesized groups, arguments
    * and predicates, come back through this check too.
    */
   protected Expression parseExpr () throws XPathParserException {
     Token token = peekToken();
     if (token.getType() == 0)
       throw new XPathParserException("pe6");
     return parseOrExpr();
   }

   /**
    * Operator code 15 chains left-associatively: operands a, b, c become OrExpr(OrExpr(a, b), c).
    * Each operand is an and-level expression, so and binds tighter.
    */
   protected Expression parseOrExpr () throws XPathParserException {
     Expression or = parseAndExpr();
     Token token = peekToken();
     while (getOperator(token) == 15) {
       nextToken();
       or = new OrExpr(or, parseAndExpr());
       token = peekToken();
     }
     return or;
   }

   protected Expression parseAndExpr () throws XPathParserException {
     Expression and = parseEqualityExpr();
     Token token = peekToken();
     // The cast is guarded by the type-10 test, the same condition getOperator uses; operator 12
     // builds AndExpr nodes nested to the left.
     while ((token.getType() == 10) &&
            (((OperatorToken)token).getOperator() == 12)) {
       nextToken();
       and = new AndExpr(and, parseEqualityExpr());
       token = peekToken();
     }
     return and;
   }

   protected Expression parseEqualityExpr () throws XPathParserException {
     Expression expr = parseRelationalExpr();
     Token token = peekToken();
     while (true) {
       // getOperator gives 0 for any non-operator token and for the end-of-input token, so the
       // default branch ends the loop. Codes 9 and 1 nest left: x, 9, y, 1, z gives
       // NotEqualsExpr(EqualsExpr(x, y), z).
       switch (getOperator(token)) {
         case 9:
           nextToken();
           expr = new EqualsExpr(expr, parseRelationalExpr());
           break;
         case 1:
           nextToken();
           expr = new NotEqualsExpr(expr, parseRelationalExpr());
           break;
         default:
           return expr;
       }
       token = peekToken();
     }
   }

   protected Expression parseRelationalExpr () throws XPathParserException {
     Expression expr = parseAdditiveExpr();
     Token token = peekToken();
     while (true) {
       // Four operator codes map to LessThan, GreaterThan, LessThanEquals and GreaterThanEquals,
       // each taking additive operands and nesting to the left like the equality level.
       switch (getOperator(token)) {
         case 7:
           nextToken();
           expr = new LessThanExpr(expr, parseAdditiveExpr());
           break;
         case 10:
           nextToken();
           expr = new GreaterThanExpr(expr, parseAdditiveExpr());
           break;
         case 8:
           nextToken();
           expr = new LessThanEqualsExpr(expr, parseAdditiveExpr());
           break;
         case 11:
           nextToken();
           expr = new GreaterThanEqualsExpr(expr, parseAdditiveExpr());
           break;
         default:
           return expr;
       }
       token = peekToken();
     }
   }
     
   protected Expression parseAdditiveExpr () throws XPathParserException {
     Expression expr = parseMultiplicativeExpr();
     Token token = peekToken();
     while (true) {
       // Code 3 builds PlusExpr and code 4 MinusExpr. Code 4 also starts a unary negation in
       // parseUnaryExpr, but that is only reached at the start of an operand, so here it is always
       // binary.
       switch (getOperator(token)) {
         case 3:
           nextToken();
           expr = new PlusExpr(expr, parseMultiplicativeExpr());
           break;
         case 4:
           nextToken();
           expr = new MinusExpr(expr, parseMultiplicativeExpr());
           break;
         default:
           return expr;
       }
       token = peekToken();
     }
   }

   protected Expression parseMultiplicativeExpr () throws XPathParserException {
     Expression expr = parseUnaryExpr();
     Token token = peekToken();
     while (true) {
       // Codes 2, 13 and 14 build MulExpr, DivExpr and ModExpr over unary operands.
       switch (getOperator(token)) {
         case 2:
           nextToken();
           expr = new MulExpr(expr, parseUnaryExpr());
           break;
         case 13:
           nextToken();
           expr = new DivExpr(expr, parseUnaryExpr());
           break;
         case 14:
           nextToken();
           expr = new ModExpr(expr, parseUnaryExpr());
           break;
         default:
           return expr;
       }
       token = peekToken();
     }
   }

   protected Expression parseUnaryExpr () throws XPathParserException {
     Token token = peekToken();
     // Operator 4 at the start of an operand is a negation. The recursion lets it repeat, so two
     // leading code-4 tokens give UnaryExpr(UnaryExpr(x)). The operand is a union expression, so
     // negation applies to the whole union.
     if (getOperator(token) == 4) {
       nextToken();
       return new UnaryExpr(parseUnaryExpr());
     }
     return parseUnionExpr();
   }

   protected Expression parseUnionExpr () throws XPathParserException {
     Expression union = parsePathExpr();
     Token token = peekToken();
     // Operator 16 joins path expressions into left-nested UnionExpr nodes.
     while (getOperator(token) == 16) {
       nextToken();
       union = new UnionExpr(union, parsePathExpr());
       token = peekToken();
     }
     return union;
   }

   protected Expression parsePathExpr () throws XPathParserException {
     Token token = peekToken();
     int oper = getOperator(token);
     int type = token.getType();
     // These token types and operators are exactly those that parseLocationPath, parseStep,
     // parseBasis and parseNodeTest accept as a first token. A location path is therefore chosen
     // whenever one can start here; anything else must be a filter expression.
     if ((oper == 5) || (type == 14) ||
         (type == 11) || (type == 12) ||
         (oper == 6) || (type == 5) ||
         (type == 6) || (type == 7))
       return parseLocationPath();

     // A filter expression may be followed by path steps: operator 5 appends a relative location
     // path evaluated from each resulting node.
     Expression expr = parseFilterExpr();
     token = peekToken();
     oper = getOperator(token);
     while (true) {
       switch (oper) {
         case 5:
           nextToken();
           expr = new PathExpr(expr, parseRelativeLocationPath());
           break;
         case 6:
           nextToken();
           // Operator 6 inserts a descendant-or-self step with a node-type test before the
           // following relative path, the same expansion parseLocationPath uses for a leading 6.
           NodeTypeToken nt = new NodeTypeToken(2);
           RelativeLocationPath rlp1 = 
             new RelativeLocationPath(new Step(new Basis(new AxisDescendantOrSelf(), new NodeType(nt))));
           RelativeLocationPath rlp2 = new RelativeLocationPath(rlp1, parseRelativeLocationPath());
           expr = new PathExpr(expr, rlp2);
           break;
         default:
           return expr;
       }
       token = peekToken();
       oper = getOperator(token);
     }
   }
      
   protected Expression parseFilterExpr () throws XPathParserException {
     Expression expr = parsePrimaryExpr();
     Token token = peekToken();
     // Each type-3 token opens a predicate. Several in a row wrap the earlier result, so p, pred1,
     // pred2 gives FilterExpr(FilterExpr(p, pred1), pred2).
     while (token.getType() == 3) {
       nextToken();
       expr = new FilterExpr(expr, parsePredicate());
       token = peekToken();
     }
     return expr;
   }
   
   protected Expression parsePrimaryExpr () throws XPathParserException {
     Token token = peekToken();
     switch (token.getType()) {
       case 17:
           nextToken();
           // Variables are resolved while parsing: the prefix is mapped through the namespace
           // context and the bound expression is wrapped in a VariableReference. Without bindings,
           // or with no binding for the name, pe14 is raised with the qualified name.
           VariableRefToken vrt = (VariableRefToken)token;
           ExpandedQName eqn = new ExpandedQName(
                           namespaces.getNamespaceName(vrt.getPrefix()),
                           vrt.getLocalPart(), vrt.getPrefix());
           Expression expr = (variables != null) ?
                             variables.getVariable(eqn) : null;
           if (expr != null)
             return new VariableReference(eqn, expr);
           throw new XPathParserException("pe14", eqn.getQName());
       case 1:
           // A type-1 token opens a nested full expression, which must be closed by a type-2
           // token; the grouping leaves no node of its own in the tree.
           nextToken();
           expr = parseExpr();
           if (peekToken().getType() != 2)
             throw new XPathParserException("pe4", ')');
           nextToken();
           return expr;
       case 15:
           nextToken();
           return new StringValue(((LiteralToken)token).getValue());
       case 16:
           nextToken();
           return new NumberValue(((NumberToken)token).getValue());
       case 13:
           // The cursor is not advanced here because parseFunctionCall consumes the name token
           // itself.
           return parseFunctionCall();
       default:
         throw new XPathParserException("pe7");
     }
   }
   
   protected Expression parseFunctionCall () throws XPathParserException {
     Token token = peekToken();
     nextToken();
     // The function is looked up in the library at parse time, with its prefix expanded through
     // the namespace context, and bound to the parsed arguments.
     FunctionNameToken fname = (FunctionNameToken)token;
     ExpandedQName eqn = new ExpandedQName(
        namespaces.getNamespaceName(fname.getPrefix()),
      fname.getLocalPart(), fname.getPrefix());
     return new FunctionCall(library.getFunction(eqn), parseArgumentList());
   }
   
   protected ArgumentList parseArgumentList () throws XPathParserException {
     // The function name must be followed by a type-1 token, else pe4 is raised.
     if (peekToken().getType() != 1)
       throw new XPathParserException("pe4", '(');
     nextToken();
     
     // An immediately closing token means no arguments, and null is returned rather than an empty
     // ArgumentList, so FunctionCall receives null for a call with no arguments.
     if (peekToken().getType() == 2) {
       nextToken();
       return null;
     }
     // Arguments collect in a Vector that starts with room for two and grows by two, and are then
     // copied to an array.
     Vector argList = new Vector(2, 2);
     int type;
     do {
       argList.addElement(parseExpr());
       type = peekToken().getType();
       // After each argument, a type-8 token is consumed and another argument follows, a type-2
       // token ends the list, and anything else raises pe4. For f(a, b) the loop runs twice and
       // builds an array of length 2.
       if (type == 8)
         nextToken();
       else if (type != 2)
         throw new XPathParserException("pe4", ')');
     } while (type == 8);
     
     // Consumes the closing token left by the loop.
     nextToken();
     Expression[] argArray = new Expression[argList.size()];
     for (int i = 0 ; i < argArray.length ; i++)
       argArray[i] = (Expression)argList.elementAt(i);
     return new ArgumentList(argArray);
   }

   protected Expression parseLocationPath () throws XPathParserException {
     Token token = peekToken();
     int oper = getOperator(token);    
     if (oper == 5) {
        nextToken();    
         // A '/' is followed by a relative path only if the next token
         // can begin a step; otherwise it selects the root alone.
       int type = peekToken().getType();
       // The types listed are the ones parseStep can start with: 5 and 6 for the abbreviated self
       // and parent steps, 7 and 14 for the attribute and named axes, and 11 and 12 for node
       // tests.
       switch (type) {
         case 5:
         case 6:
         case 7:
         case 11:
         case 12:
         case 14:
                 return new AbsoluteLocationPath
                     (parseRelativeLocationPath());
     
           default: 
                 // A lone leading operator 5, followed by the end of input or an operator, gives
                 // an absolute path with no steps.
                 return new AbsoluteLocationPath();
                    }
      }
    else if (oper == 6) { 
   // { "/descendant-or-self::node()/" }
         nextToken();
          // Starts the absolute path with the descendant-or-self step, then joins the relative
          // path that follows; unlike a lone 5, a step is required after it.
          NodeTypeToken nt = new NodeTypeToken(2);
          RelativeLocationPath rlp1 = new RelativeLocationPath
      (new Step(new Basis(new AxisDescendantOrSelf(), new NodeType(nt))));
          RelativeLocationPath rlp2 = parseRelativeLocationPath();
          rlp1 = new RelativeLocationPath(rlp1, rlp2);
      return new AbsoluteLocationPath(rlp1);
    }
    // Without a leading 5 or 6, the path is relative to the context node.
    return parseRelativeLocationPath();
  }

   protected RelativeLocationPath parseRelativeLocationPath() 
     throws XPathParserException {
     // The path grows to the left as each step is appended: a, 5, b, 5, c gives RLP(RLP(RLP(a),
     // RLP(b)), RLP(c)).
     RelativeLocationPath rlp = 
       new RelativeLocationPath(parseStep());
     Token token = peekToken();
    
     while (true) {
       int oper = getOperator(token);
       switch (oper) {
         case 5:
           nextToken();
           rlp = new RelativeLocationPath(rlp, 
             new RelativeLocationPath(parseStep()));
           break;
         case 6:
           nextToken();
           // Operator 6 appends two links, first the descendant-or-self node step and then the
           // next parsed step, so a, 6, b becomes three steps.
           NodeTypeToken nt = new NodeTypeToken(2);
           RelativeLocationPath rlp1 = new RelativeLocationPath
           (new Step(new Basis(new AxisDescendantOrSelf(), new NodeType(nt))));
           rlp = new RelativeLocationPath(rlp, rlp1);
           RelativeLocationPath rlp2 = new RelativeLocationPath(parseStep());
           rlp = new RelativeLocationPath(rlp, rlp2);
           break;
         default:
           return rlp;
       }
       token = peekToken();
     }
   }

   protected Step parseStep () throws XPathParserException {
     Step step;
     int type = peekToken().getType();
     // Types 5 and 6 are the abbreviated steps, built as self and parent axes with a node-type
     // test; they still accept predicates in the loop below.
     if (type == 5) {
       nextToken();
       NodeTypeToken nt = new NodeTypeToken(2);
       step = new Step(new Basis(new AxisSelf(), new NodeType(nt)));
     }
     else if (type == 6) {
       nextToken();
       NodeTypeToken nt = new NodeTypeToken(2);
       step = new Step(new Basis(new AxisParent(), new NodeType(nt)));
     }
     else
       step = new Step(parseBasis());
     Token token = peekToken();
     // Each predicate makes a new Step that copies the earlier predicates and adds one, so
     // predicates keep their source order.
     while (token.getType() == 3) {
       nextToken();
       step = new Step(step, parsePredicate());
       token = peekToken();
     }
     return step;
   }

   protected Basis parseBasis () throws XPathParserException {
     Token token = peekToken();
     int type = token.getType();
     Axis axis;   
     if (type == 14) {
       nextToken();
       // A named axis must be followed by a type-9 token before the node test; the axis token
       // itself is handed to Basis.
       if (peekToken().getType() != 9)
         throw new XPathParserException("pe4", "::");
       nextToken();
       return new Basis((AxisNameToken)token, parseNodeTest());
     }
     else if (type == 7) {
       nextToken();
       // A type-7 token selects the attribute axis. With no axis token, the child axis is used and
       // nothing is consumed, so the current token must be the node test.
       axis = new AxisAttribute();
     }
     else
       axis = new AxisChild();
     return new Basis(axis, parseNodeTest());
   }

   protected NodeTest parseNodeTest () throws XPathParserException {
     Token token = peekToken();
     int type = token.getType();
     if (type == 12) {
      nextToken();
      // A node-type test requires a type-1 token after its name, whatever the node type.
      if (peekToken().getType() == 1) {
       nextToken();
       // Node type 3 alone may hold one literal argument; without it, NodeTypePI gets an empty
       // string. Other node types need the closing token at once.
       if (((NodeTypeToken)token).getNodeType() == 3) {
         LiteralToken lt = null;
         if (peekToken().getType() == 15) {
            lt = (LiteralToken)peekToken();
          nextToken();
         }
         if (peekToken().getType() == 2) {
            nextToken();
         }
          else
            throw new XPathParserException("pe4", ')');
          return new NodeTypePI((lt == null) ? "": lt.getValue());
       }
       else if (peekToken().getType() == 2) {
         nextToken();
       }
       else
          throw new XPathParserException("pe4", ')');
       return new NodeType((NodeTypeToken)token);
      }
      else
       throw new XPathParserException("pe4", '(');
     }
     else if (type == 11) {
      nextToken();
      try{
        // The namespace context resolves the wildcard name's prefix; an XPathException from that
        // is rethrown as a parser exception with the same message.
        return new WildcardName((WildcardNameToken)token, namespaces);
      }
      catch(XPathException e){throw new XPathParserException(e.getMessage()); }
     }
     else
       throw new XPathParserException("pe8");
   }

  /**
   * Returns an internal representation of a parsed XPath Predicate 
   */
   protected Predicate parsePredicate () throws XPathParserException {
     // The opening token was consumed by the caller; the predicate is a full expression and must
     // end with a type-4 token.
     Expression expr = parseExpr();
     if (peekToken().getType() != 4)
       throw new XPathParserException("pe4", ']');
     nextToken();
     return new Predicate(expr);
   }

  //Tokenize does scanning and allows for output of Tokens
   public void tokenize (String expr) throws XPathParserException {
     // The whole string is scanned before any parsing starts, so scanner errors surface before
     // parse errors.
     tokens = (new Scanner(expr)).scan();
     currentToken = 0;
   }

      /**
       * Returns the internal array itself, which parse(Token[]) can take back to parse the same
       * tokens again.
       */
      public Token[] getTokens(){ return tokens; }
   
   protected Token peekToken () { 
     // Reading past the end yields the shared type-0 token instead of throwing, so each parse
     // level stops cleanly at the end of input.
     return (currentToken < tokens.length) ? tokens[currentToken] : nullToken;
   }
   
   /**
    * The cursor may pass the array length; peekToken handles that.
    */
   protected void nextToken ()  { currentToken++; }
   
   protected int getOperator (Token token) {
     // Only type-10 tokens carry an operator. Every other token maps to 0, which no parse level
     // treats as an operator.
     return (token.getType() == 10) ?
       ((OperatorToken)token).getOperator() : 0;
   }
   
   protected FunctionLibrary getLibrary () { return library; }
    
   protected static FunctionLibrary getDefaultFunctionLibrary() {
      // The default library is created and filled with the built-ins once, under libSync, and is
      // then shared by every parser that uses it.
      synchronized (libSync){
   	   if (defaultFunctionLibrary == null){
   	      defaultFunctionLibrary = new FunctionLibraryImpl();
   	      XPathBuiltIns.addBuiltIns(defaultFunctionLibrary);
   	   }
      }
      return defaultFunctionLibrary;
   }
   
   protected VariableBindings getVariables () { return variables; }

   /**
    * Returned by peekToken past the end of the tokens.
    */
   private Token nullToken = new Token(0);
   private Token[] tokens;
   /**
    * Index of the next token to read, shared by all parse methods.
    */
   private int currentToken;
   private VariableBindings variables;
   private FunctionLibrary library;
   private NamespaceContext namespaces;
   /**
    * Built lazily by getDefaultFunctionLibrary and shared across instances.
    */
   private static FunctionLibrary defaultFunctionLibrary = null;
   private static Object libSync = new Object(); 

   }
