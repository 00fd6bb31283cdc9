package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.Parser;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.Token;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathParserException;
import com.novell.xml.xpath.XPathResetRegistrar;
import com.novell.xml.xpath.XPathUtil;
import com.novell.xsl.ErrorHandler;
import java.util.ArrayList;
import java.util.List;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
**  Represents an attribute value template (AVT).
**/

public class AVT implements Expression
{
    private Expression[]        operands;

    /**
    *** Parses an attribute value template and constructs an
    *** AVT object. Expression warnings are sent to the supplied
    *** error handler.
    **
    *** @param avt The raw AVT
    *** @param xpathParser The XPath parser to use
    *** @param errorHandler The error handler to notify
    *** @return The parsed AVT
    **/

    public static Expression parse(String avt, Parser xpathParser, ErrorHandler errorHandler)
            throws XPathParserException
    {
        // Scan errors are only warnings; parsing carries on with whatever tokens were produced.
        AVTScanner avtScanner = new AVTScanner(avt);
        Token[] tokens = avtScanner.scan();
        
        if (avtScanner.getScanException() != null) {
            errorHandler.warning(avtScanner.getScanException().getMessage());
        }

        // A template with a single literal part collapses to a constant StringValue, so no AVT
        // object is built.
        if (tokens.length == 1 && tokens[0] instanceof AVTLiteralToken) {
            return new StringValue(((AVTLiteralToken)tokens[0]).getValue());
        }

        List operands = new ArrayList(8);
        List exprToks = new ArrayList(32);

        for (int i = 0; i < tokens.length; i++) {
            // Literal and separator tokens end the current run of expression tokens. The collected
            // run is parsed as one XPath expression before the literal is appended, which keeps
            // operands in source order.
            if (tokens[i] instanceof AVTLiteralToken || tokens[i] instanceof AVTSeparatorToken) {
                if (exprToks.size() > 0) {
                    Token[] toks = new Token[exprToks.size()];
                    exprToks.toArray(toks);
                    exprToks.clear();
                    operands.add(xpathParser.parse(toks));
                }
                // A separator only closes an expression. It adds no operand, so "{a}{b}" yields
                // two operands.
                if (tokens[i] instanceof AVTLiteralToken) {
                    operands.add(new StringValue(((AVTLiteralToken)tokens[i]).getValue()));
                }
            }
            else {
                exprToks.add(tokens[i]);
            }
        }
        // Flushes an expression that ends the template with no literal after it.
        if (exprToks.size() > 0) {
            Token[] toks = new Token[exprToks.size()];
            exprToks.toArray(toks);
            operands.add(xpathParser.parse(toks));
        }
        Expression[] ops = new Expression[operands.size()];
        operands.toArray(ops);
        // An empty input may reach here with no operands; evaluate then yields an empty string.
        return new AVT(ops);
    }

    protected AVT(Expression[] operands)
    {
        this.operands = operands;
    }

    /**
    *** Returns the operand expressions for this AVT
    **/

    public Expression[] getOperands()
    {
        return operands;
    }

    /**
    *** Returns a string representation of this AVT
    **/

    public String toString()
    {
        // Re-wraps non-literal operands in braces to rebuild template syntax. Literal text
        // containing braces is not re-escaped.
        String s = new String();
        for (int i = 0; i < operands.length; i++) {
            if (!(operands[i] instanceof StringValue)) {
                s += "{" + operands[i].toString() + "}";
            }
            else {
                s += operands[i].toString();
            }
        }
        return s;
    }

    /**
    *** Evaluate this AVT
    **/

    public ExpressionValue evaluate(Node contextNode, ExpressionContext expressionContext)
            throws XPathEvaluationException
    {
        // Operands are evaluated through the context in order, and their string values are
        // concatenated.
        StringBuffer sb = new StringBuffer(128);
        for (int i = 0; i < operands.length; i++) {
            ExpressionValue expressionValue = expressionContext.evaluate(contextNode, operands[i]);
            sb.append(expressionValue.getStringValue());
        }
        return new StringValue(sb.toString());
    }

    /**
    *** Returns true if every operand of this AVT is constant.
    **/

    public boolean isConstant()
    {
        for (int i = 0; i < operands.length; i++) {
            if (!operands[i].isConstant()) {
                return false;
            }
        }
        return true;
    }

    /**
    *** Returns the class (StringValue) representing the result type.
    **/

    public Class getResultType()
    {
        return StringValue.getArgType();
    }

    /**
    *** Registers this AVT for participation in a dynamic context reset.
    *** The component expressions are also registered.
    **
    *** @param resetRegistrar The XPath reset registrar associated with
    ***   the current XPath context
    **/

    public void registerForReset(XPathResetRegistrar resetRegistrar)
    {
        for (int i = 0; i < operands.length; i++) {
            operands[i].registerForReset(resetRegistrar);
        }
    }

    /**
    ** Dumps information concerning this AVT to the supplied print writer
    ** at the given indentation level.
    **
    ** @param   pw      The print writer to use for logging output
    ** @param   nSpaces The number of spaces to indent chunk of text
    ***/

    public void dump(PrintWriter pw, int nSpaces)
    {
        XPathUtil.dump(this, pw, nSpaces);
    }
}
