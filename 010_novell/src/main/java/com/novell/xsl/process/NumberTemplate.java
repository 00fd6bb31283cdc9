/*
 * Holds the shared attributes of xsl:number and parses a format string into tokens. The
 * constructor stores the count and from patterns and the expressions. When format, lang and letter
 * value are all constant, it parses them once into a ParsedFormat. Subclasses read these protected
 * fields in instantiate. ParsedFormat splits the format into leading text, alternating formatter
 * tokens and separators, and trailing text. It then writes one number at a time, inserting
 * digit-group separators when asked.
 */
package com.novell.xsl.process;

import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Assert;
import com.novell.xsl.number.NumberFormatter;
import com.novell.xsl.number.NumberFormatters;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.result.IllegalNodeException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.List;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Abstract base class for implementations of <code>xsl:number</code>.
 */
public abstract class NumberTemplate implements Template
{
  protected Pattern fromPattern;
  protected Pattern countPattern;
  protected Expression formatExpr;
  protected Expression langExpr;
  protected Expression letterValueExpr;
  protected Expression digitGroupSepExpr;
  protected Expression digitsPerGroupExpr;
  protected Expression valueExpr;
  
  /**
   * Non-null only when the constructor found all three format-related expressions constant;
   * otherwise each instantiation must build its own.
   */
  protected ParsedFormat preparsedFormat;
  /**
   * Location used to prefix error messages, both here and through getNamespaceContext.
   */
  private Node nsContext;


  public NumberTemplate(Pattern countPattern,
                        Pattern fromPattern,
                        Expression formatExpr,
                        Expression langExpr,
                        Expression letterValueExpr,
                        Expression digitGroupSepExpr,
                        Expression digitsPerGroupExpr,
                        Expression valueExpr,
                        Node nsContext)
    throws XSLException
  {
    this.countPattern = countPattern;
    this.fromPattern = fromPattern;
    this.formatExpr = formatExpr;
    this.langExpr = langExpr;
    this.letterValueExpr = letterValueExpr;
    this.digitGroupSepExpr = digitGroupSepExpr;
    this.digitsPerGroupExpr = digitsPerGroupExpr;
    this.valueExpr = valueExpr;
    this.nsContext = nsContext;
    
    // formatExpr is dereferenced without a null check, so callers must always supply it; lang and
    // letter value may be null.
    if (!formatExpr.isConstant() ||
        (langExpr != null && !langExpr.isConstant()) ||
        (letterValueExpr != null && !letterValueExpr.isConstant())) 
    {
      preparsedFormat = null;
    }
    else 
    {
      try 
      {
        // No node or context is given, since all three expressions were just found constant.
        String format = formatExpr.evaluate(null, null).getStringValue();
        String langStr = (langExpr == null) ? null : langExpr.evaluate(null, null).getStringValue();
        String letterValue = (letterValueExpr == null) ? null : letterValueExpr.evaluate(null, null).getStringValue();
        preparsedFormat = new ParsedFormat(format, langStr, letterValue);
      }
      catch (XPathEvaluationException e) 
      {
        // A failure while evaluating a constant is raised at construction, with the message
        // prefixed by the location of nsContext.
        StringBuffer b = ProcessingEnv.buildMsgPrologue(null, nsContext);
        b.append(e.getMessage());
        throw new XSLException(b.toString());
      }
    }
  }


  public Node getNamespaceContext() 
  {
    return nsContext;
  }


  public abstract void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler resultHandler)
    throws XSLException;


  protected static final class ParsedFormat 
  {
    /**
     * formatters[i] pairs with separators[i]; separators[0] is only a placeholder, because
     * formatNumber writes a separator only when the index is above 0.
     */
    private final NumberFormatter[] formatters;
    private final String[] separators;
    private String start;
    private final String end;


    /**
     * Splits the format into runs of alphanumeric and non-alphanumeric characters. For example,
     * "1.a)" gives start null, formatters for "1" and "a", separators [".", "."] and end ")".
     * "(1)" gives start "(", one formatter and end ")".
     */
    public ParsedFormat(String formatStr, String lang, String letterValue)
      throws XSLException
    {
      List formatters = new ArrayList();
      List separators = new ArrayList();

      // Scan the leading separator characters.
      char[] chars = formatStr.toCharArray();
      int i;
      int j = 0;
      for (i = 0; i < chars.length; i++) 
      {
        if (isAlphanumeric(chars[i])) {
          break;
        }
      }
      // i equals j (0) when the format starts with an alphanumeric character, so there is no
      // leading text.
      if (i == j) 
      {
        start = null;
      }
      else 
      {
        start = formatStr.substring(j, i);
        j = i;
      }
      // The placeholder for index 0 keeps the two lists the same length.
      separators.add(".");
      if (i == chars.length) 
      {
        // No format token: use the default "1".
        formatters.add(NumberFormatters.get("1", lang, letterValue));
        // A format with no token, such as "--", moves its whole text to the end, so 5 is written
        // as "5--". An empty format leaves both start and end null.
        end = start;
        start = null;
      }
      else 
      {
        while (true) 
        {
          // Scan to the end of the formatter characters.
          for (i = j + 1; i < chars.length; i++) 
          {
            if (!isAlphanumeric(chars[i])) {
              break;
            }
          }
          formatters.add(NumberFormatters.get(formatStr.substring(j, i), lang, letterValue));
          // Scan to the end of the separator characters.
          j = i;
          for (i = j; i < chars.length; i++) 
          {
            if (isAlphanumeric(chars[i])) {
              break;
            }
          }
          // Reaching the end here means the last token was followed by trailing text, or by
          // nothing when i equals j.
          if (i == chars.length) 
          {
            if (i == j) 
            {
              end = null;
            }
            else {
              end = formatStr.substring(j, i);
            }
            break;
          }
          else 
          {
            // An inner separator is added only when another token follows, which keeps one
            // separator per formatter.
            separators.add(formatStr.substring(j, i));
            j = i;
          }
        }
      }
      this.formatters = new NumberFormatter[formatters.size()];
      formatters.toArray(this.formatters);
      this.separators = new String[separators.size()];
      separators.toArray(this.separators);
      // Each pass of the loop adds one formatter and at most one separator, plus the initial
      // placeholder, so the counts must match.
      Assert.assert_(this.formatters.length == this.separators.length,
                     "formatters and separators out-of-sync");
    }


    /**
     * Unicode letters and numbers, not only ASCII, count as token characters; every other
     * character is separator text.
     */
    private static boolean isAlphanumeric(char c) 
    {
      // Letters and numbers by Unicode general category.
      switch (Character.getType(c)) 
      {
        case Character.UPPERCASE_LETTER:
        case Character.LOWERCASE_LETTER:
        case Character.TITLECASE_LETTER:
        case Character.MODIFIER_LETTER:
        case 5: // OTHER_LETTER
        case 9: // DECIMAL_DIGIT_NUMBER
        case 10: // LETTER_NUMBER
        case 11: // OTHER_NUMBER
          return true;
      }
      return false;
    }


    public void formatStart(ResultHandler resultHandler)
      throws IllegalNodeException, ResultException
    {
      if (start != null) 
      {
        resultHandler.characters(start);
      }
    }


    public void formatNumber(int number, int listIndex, String digitGroupSeperator,
                             int digitsPerGroup, ResultHandler resultHandler)
      throws IllegalNodeException, ResultException
    {
      // The first number is written with no separator before it; any start text comes from
      // formatStart instead.
      if (listIndex > 0) 
      {
        // Clamping makes longer lists reuse the last separator and formatter; for example, with
        // tokens "1" and "a", the third number uses the "a" formatter after the second separator.
        if (listIndex >= separators.length) 
        {
          listIndex = separators.length - 1;
        }
        resultHandler.characters(separators[listIndex]);
      }
      String resultStr = formatters[listIndex].format(number);
      // Grouping applies only when both settings are given and the formatted text is longer than
      // one group.
      if (digitGroupSeperator != null && digitsPerGroup > 0 && (resultStr.length() > digitsPerGroup)) 
      {
        char[] chars = resultStr.toCharArray();
        int len = resultStr.length();
        StringBuffer buff = new StringBuffer();
        // The first group takes the leftover digits. For "1234567" with 3 per group, j = 6 % 3 + 1
        // = 1, so the result is "1" then ",234" then ",567". For "123456", j = 3, giving
        // "123,456".
        int j = (len - 1) % digitsPerGroup + 1;
        buff.append(chars, 0, j);
        do 
        {
          buff.append(digitGroupSeperator).append(chars, j, digitsPerGroup);
          j += digitsPerGroup;
        } while (j < len);
        resultStr = buff.toString();
      }
      resultHandler.characters(resultStr);
    }


    public void formatEnd(ResultHandler resultHandler)
      throws IllegalNodeException, ResultException
    {
      if (end != null) 
      {
        resultHandler.characters(end);
      }
    }


    /**
     * Writes the quoted start text, the first formatter's class, each later separator and
     * formatter pair, then the quoted end text, skipping the placeholder separator.
     */
    public void dump(PrintWriter writer, int indent) 
    {
      if (start != null) 
      {
        Util.indent(writer, indent);
        writer.println(XMLUtil.quote(start));
      }
      Util.indent(writer, indent);
      writer.println(formatters[0].getClass().getName());
      for (int i = 1; i < separators.length; i++) 
      {
        Util.indent(writer, indent);
        writer.println(XMLUtil.quote(separators[i]));
        Util.indent(writer, indent);
        writer.println(formatters[i].getClass().getName());
      }
      if (end != null) 
      {
        Util.indent(writer, indent);
        writer.println(XMLUtil.quote(end));
      }
    }
  }


  /**
   * Prints each non-null attribute label followed by its pattern's or expression's own dump at one
   * deeper level, ending with the preparsed format if there is one.
   */
  public void dump(PrintWriter pw, int indent) 
  {
    if (countPattern != null) 
    {
      pw.println(indent + "count");
      countPattern.dump(pw, indent+1);
    }
    if (fromPattern != null) 
    {
      pw.println(indent + "from");
      fromPattern.dump(pw, indent+1);
    }
    pw.println(indent + "format");
    formatExpr.dump(pw, indent+1);
    if (langExpr != null) 
    {
      pw.println(indent + "xml:lang");
      langExpr.dump(pw, indent+1);
    }
    if (letterValueExpr != null) 
    {
      pw.println(indent + "letterValue");
      letterValueExpr.dump(pw, indent+1);
    }
    if (digitGroupSepExpr != null) 
    {
      pw.println(indent + "digitGroupSep");
      digitGroupSepExpr.dump(pw, indent+1);
    }
    if (digitsPerGroupExpr != null) 
    {
      pw.println(indent + "digitsPerGroup");
      digitsPerGroupExpr.dump(pw, indent+1);
    }
    if (valueExpr != null) 
    {
      pw.println(indent + "value");
      valueExpr.dump(pw, indent+1);
    }
    if (preparsedFormat != null) 
    {
      pw.println(indent + "preparsedFormat");
      preparsedFormat.dump(pw, indent+1);
    }
  }
}
