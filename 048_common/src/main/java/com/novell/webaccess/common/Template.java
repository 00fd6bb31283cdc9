/*
 * Interprets a template's compiled byte code and writes the merged text to m_os. mergeDoc gets the
 * code and symbol table from TemplateSource, builds fresh merge state (variables, string table,
 * operand stack, include-name stack and an optional debugger), then hands control to execute.
 * execute reads 4-byte big-endian opcodes and operands in a loop. Stack items are plain strings or
 * Ref names, and valueOf resolves a Ref against VariableList or StringTable only when an
 * instruction needs the value. Built-in functions pop their arguments and push one string, using
 * the static escaping and date helpers below; the merge state fields stay null until mergeDoc sets
 * them.
 */
package com.novell.webaccess.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: Template </p>
 *
 * <p>Description: Runs the byte code that TemplateCompiler produces for one
 *    template (a stack machine) against the user, provider, configuration
 *    and request data, and writes the merged document to the output stream.
 *    A new Template is built for every merge.</p>
 */
public class Template {

   /** Output stream of the document **/
   private OutputStream m_os = null;

   /** Locale of the user; its charset encodes the values written **/
   private I18NLocale m_langPrefLocale = null;

   /** Default (UI) locale **/
   private I18NLocale m_defLocale = null;

   /** Whether the compiled template may come from / go to the cache **/
   private boolean m_bCacheable = true;

   /** Template package: the base name of the string tables ({STRINGTABLE name}) **/
   private String m_sPackage = "";

   /**
    * Never null after construction; passed on to TemplateSource and VariableList.
    */
   private Properties m_cfgProperties = null;

   /**
    * May be null, in which case log() drops every message.
    */
   private Log m_log = null;

   /** Initial size of the run time (local) variable table; 0 keeps the default **/
   private int m_iRTSymbolMaxCount = 0;

   /**
    * Used by write() and the URL-encoding functions; stays UTF-8 unless the user locale reports
    * its own charset.
    */
   private String m_sCharset = "UTF-8";

   // Merge state
   private SymbolTableEntry[] m_rgSymbolTable = null;
   private VariableList m_variables = null;
   private StringTable m_stringTable = null;
   /**
    * Holds String values and Ref names; an instruction pops its operands in the reverse of their
    * push order.
    */
   private Stack m_stack = null;
   private HttpServletResponse m_response = null;
   /**
    * Set only when mergeDoc is asked to debug; LINE, INCL and EOIN check it for null.
    */
   private TemplateDebugger m_debugger = null;
   /**
    * Names of enclosing templates saved by INCL, so that EOIN can give the debugger its earlier
    * name back.
    */
   private Stack m_includeNames = null;

   /**
    * A name on the stack: a variable, or (bString) a string table entry. It is resolved to its
    * value when an instruction needs the value; SET, DEF, INC, DEC and DREF use the name.
    */
   private static class Ref {
      String m_sName;
      /**
       * True resolves the name through the string table, false through the variables.
       */
      boolean m_bString;
      Ref(String sName, boolean bString) { m_sName = sName; m_bString = bString; }
   }

   /**
    * Null arguments are swapped for defaults so later code needs no null checks, except log, which
    * may stay null. The default locale falls back to the user locale, and a charset reported by
    * the user locale replaces UTF-8.
    */
   public Template(OutputStream out, I18NLocale langPrefLocale, I18NLocale defLocale, boolean cacheable,
                   String pkg, Properties cfgProperties, Log log)
   {
      m_os = out;
      m_langPrefLocale = (langPrefLocale != null) ? langPrefLocale : new I18NLocale();
      m_defLocale = (defLocale != null) ? defLocale : m_langPrefLocale;
      m_bCacheable = cacheable;
      m_sPackage = (pkg != null) ? pkg : "";
      m_cfgProperties = (cfgProperties != null) ? cfgProperties : new Properties();
      m_log = log;
      if (m_langPrefLocale.getCharset() != null)
         m_sCharset = m_langPrefLocale.getCharset();
   }

   /**
    * Sets the initial size of the run time symbol (local variable) table.
    */
   public void setRTSymbolMaxCount(int iCount)
   {
      m_iRTSymbolMaxCount = iCount;
   }

   /**
    * Returns the symbol table entry at iIndex of the template being merged, or null.
    */
   SymbolTableEntry getSymbol(int iIndex)
   {
      // A missing table or an out-of-range index gives null; symbolItem turns that into an empty
      // string, so a bad operand index pushes "" rather than throwing.
      if (m_rgSymbolTable == null || iIndex < 0 || iIndex >= m_rgSymbolTable.length)
         return null;
      return m_rgSymbolTable[iIndex];
   }

   /**
    * Compiles (or takes from the cache) the template strTemplateName and runs it. A compile error
    * has already been written to the output by TemplateSource, so nothing more is done then.
    *
    * @param propUser      user (session) properties, the global variables
    * @param propProvider  the data from the provider
    */
   public void mergeDoc(String strTemplateName, Properties propUser, Properties propProvider,
                        ServletRequest request, HttpServletResponse response, TemplateManager mgr,
                        boolean bDebug, boolean bDisassemble)
   throws IOException
   {
      // The caching, debug and disassembly flags are passed on, so the source decides whether to
      // compile again or reuse a cached result.
      TemplateSource source = TemplateSource.getTemplateSource(strTemplateName, m_bCacheable, m_os,
            m_langPrefLocale, m_log, mgr, m_cfgProperties, bDebug, bDisassemble);
      if (source == null)
         return;

      m_rgSymbolTable = source.getSymbolTable();
      m_response = response;
      // A positive count presizes the local table; zero or a negative count keeps Hashtable's
      // default capacity.
      Hashtable locals = (m_iRTSymbolMaxCount > 0) ? new Hashtable(m_iRTSymbolMaxCount) : new Hashtable();
      // Missing provider data becomes an empty Properties; the user properties are passed on as
      // given.
      m_variables = new VariableList(propUser, (propProvider != null) ? propProvider : new Properties(),
            request, m_cfgProperties, locals);
      m_stringTable = new StringTable();
      m_stack = new Stack();
      m_includeNames = new Stack();
      if (bDebug)
         m_debugger = new TemplateDebugger(this, strTemplateName, m_os, m_rgSymbolTable, m_variables, m_stringTable);

      // An abort ends the run quietly and still reaches the flush. IOExceptions pass through
      // unlogged, and runtime exceptions are logged with the template name and rethrown; both of
      // these skip the flush.
      try {
         execute(source.getByteCode(), bDebug);
      } catch (TemplateAbortException e) {
         // {ABORT} from the debugger: the template stops here.
      } catch (IOException e) {
         throw e;
      } catch (RuntimeException e) {
         log("Template.Merge.Exception", strTemplateName, e.toString());
         throw e;
      }
      m_os.flush();
   }

   //--------------------------------------------------------------------------
   // THE INTERPRETER
   //--------------------------------------------------------------------------

   private void execute(byte[] rgCode, boolean bDebug) throws IOException, TemplateAbortException
   {
      // iPc is a byte offset into rgCode, and jump operands are absolute byte offsets into the
      // same array.
      int iPc = 0;
      int iEnd = rgCode.length;

      // The loop ends once fewer than four bytes remain, so trailing bytes are ignored. QUIT, an
      // unknown opcode or a truncated LINE also end the run.
      while (iPc + 4 <= iEnd) {
         int iOp = readInt(rgCode, iPc);
         iPc += 4;
         switch (iOp) {
         case TemplateCompiler.iOP_NOP:
            break;
         // OUT carries a length word and then that many bytes, which are copied to the output byte
         // for byte, without the charset encoding that write() applies.
         case TemplateCompiler.iOP_OUT: {
            int iLen = readInt(rgCode, iPc);
            iPc += 4;
            m_os.write(rgCode, iPc, iLen);
            iPc += iLen;
            break;
         }
         case TemplateCompiler.iOP_PUSH: {
            SymbolTableEntry ste = getSymbol(readInt(rgCode, iPc));
            iPc += 4;
            m_stack.push(symbolItem(ste));
            break;
         }
         case TemplateCompiler.iOP_ADD:
            arithmetic('+');
            break;
         case TemplateCompiler.iOP_SUB:
            arithmetic('-');
            break;
         case TemplateCompiler.iOP_MULT:
            arithmetic('*');
            break;
         case TemplateCompiler.iOP_DIV:
            arithmetic('/');
            break;
         case TemplateCompiler.iOP_MOD:
            arithmetic('%');
            break;
         // The name is on top and the value below it, so pushing "5" and then Ref x leaves x =
         // "5". SETG stores the value through putGlobal, SET through put.
         case TemplateCompiler.iOP_SET:
         case TemplateCompiler.iOP_SETG: {
            String sName = nameOf(m_stack.pop());
            String sValue = valueOf(m_stack.pop());
            if (iOp == TemplateCompiler.iOP_SETG)
               m_variables.putGlobal(sName, new Variable(sValue));
            else
               m_variables.put(sName, new Variable(sValue));
            break;
         }
         case TemplateCompiler.iOP_PRN:
            write(valueOf(m_stack.pop()));
            break;
         // The top item is the right-hand string, so pushing "a" and then "b" gives "ab".
         case TemplateCompiler.iOP_CAT: {
            String s2 = valueOf(m_stack.pop());
            String s1 = valueOf(m_stack.pop());
            m_stack.push(s1 + s2);
            break;
         }
         case TemplateCompiler.iOP_LINE: {
            // Debug code: line number, then the length and text of the source part.
            int iLine = readInt(rgCode, iPc);
            iPc += 4;
            // A LINE cut off before its length word ends execution instead of reading past the end
            // of the code.
            if (iPc + 4 > iEnd)
               return;
            int iLen = readInt(rgCode, iPc);
            iPc += 4;
            // ISO-8859-1 maps each byte to exactly one char, so any byte sequence decodes.
            String sText = new String(rgCode, iPc, iLen, "ISO-8859-1");
            iPc += iLen;
            if (m_debugger != null) {
               // Only an abort stops the merge; any other failure of the debugger is swallowed so
               // the output carries on.
               try {
                  m_debugger.debug(iLine, sText);
               } catch (TemplateAbortException e) {
                  throw e;
               } catch (Exception e) {
                  // The console could not be read: run on.
               }
            }
            break;
         }
         case TemplateCompiler.iOP_INCL: {
            int iLen = readInt(rgCode, iPc);
            iPc += 4;
            // The include name is decoded with the platform default charset, unlike the ISO-8859-1
            // used for LINE text.
            String sName = new String(rgCode, iPc, iLen);
            iPc += iLen;
            if (m_debugger != null) {
               m_includeNames.push(m_debugger.getTemplateName());
               m_debugger.setTemplateName(sName);
            }
            break;
         }
         case TemplateCompiler.iOP_EOIN:
            // The empty check makes an EOIN without a matching INCL do nothing.
            if (m_debugger != null && !m_includeNames.empty())
               m_debugger.setTemplateName((String) m_includeNames.pop());
            break;
         case TemplateCompiler.iOP_QUIT:
            return;
         case TemplateCompiler.iOP_FLSH:
            m_os.flush();
            break;
         case TemplateCompiler.iOP_DUMP:
            write(m_variables.toString());
            write(m_stringTable.toString());
            break;
         // The operand is the parameter count. Parameters pop last first into rgValues, and then
         // the pattern below them is popped. Pushing "Hi {0} {1}", "a", "b" with a count of 2
         // gives "Hi a b".
         case TemplateCompiler.iOP_REPL: {
            int iCount = readInt(rgCode, iPc);
            iPc += 4;
            String[] rgValues = new String[iCount];
            for (int i = iCount - 1; i >= 0; i--)
               rgValues[i] = valueOf(m_stack.pop());
            m_stack.push(replaceParams(valueOf(m_stack.pop()), rgValues));
            break;
         }
         case TemplateCompiler.iOP_INC:
         case TemplateCompiler.iOP_DEC: {
            String sName = nameOf(m_stack.pop());
            Variable var = m_variables.get(sName);
            // A missing or non-numeric variable counts as 0, so INC on an unset x stores "1". The
            // new value is also pushed, so the instruction yields a result.
            double d = (var != null && var.isNumeric()) ? var.getDoubleValue() : 0;
            String sValue = numberToString(iOp == TemplateCompiler.iOP_INC ? d + 1 : d - 1);
            m_variables.put(sName, new Variable(sValue));
            m_stack.push(sValue);
            break;
         }
         case TemplateCompiler.iOP_STAB:
            // Loads the string table named by the popped value for the default locale and the
            // template package, using the default locale's charset from getCharset(2).
            m_stringTable.addStringTable(valueOf(m_stack.pop()),
                  m_defLocale.getLocale().getLanguage(), m_defLocale.getLocale().getCountry(),
                  m_defLocale.getLocale().getVariant(), m_sPackage, m_defLocale.getCharset(2), m_bCacheable);
            break;
         // A Ref counts as defined when its table has a non-null entry for the name. Any other
         // item counts as defined unless it is null. The result is pushed as "1" or "0".
         case TemplateCompiler.iOP_DEF: {
            Object item = m_stack.pop();
            boolean bDefined;
            if (item instanceof Ref) {
               Ref ref = (Ref) item;
               bDefined = ref.m_bString ? m_stringTable.getString(ref.m_sName) != null
                                        : m_variables.get(ref.m_sName) != null;
            } else {
               bDefined = item != null;
            }
            m_stack.push(bDefined ? "1" : "0");
            break;
         }
         // Pops the condition and jumps to the absolute address when isTrue finds it false;
         // otherwise execution continues after the operand.
         case TemplateCompiler.iOP_JZ: {
            int iAddress = readInt(rgCode, iPc);
            iPc += 4;
            if (!isTrue(m_stack.pop()))
               iPc = iAddress;
            break;
         }
         case TemplateCompiler.iOP_JNZ: {
            int iAddress = readInt(rgCode, iPc);
            iPc += 4;
            if (isTrue(m_stack.pop()))
               iPc = iAddress;
            break;
         }
         case TemplateCompiler.iOP_JMP:
            // Unconditional jump: the operand becomes the new byte offset.
            iPc = readInt(rgCode, iPc);
            break;
         case TemplateCompiler.iOP_CMP: {
            // Both sides are wrapped in Variable so that Variable.compare decides the order. The
            // result code is pushed as a string that TST can match against.
            Variable v2 = new Variable(valueOf(m_stack.pop()));
            Variable v1 = new Variable(valueOf(m_stack.pop()));
            long lResult = v1.compare(v2);
            // The codes match BC_EQUAL, BC_GREATER and BC_LESS.
            m_stack.push(lResult == 0 ? "1" : (lResult > 0 ? "2" : "3"));
            break;
         }
         case TemplateCompiler.iOP_TST: {
            int iCode = readInt(rgCode, iPc);
            iPc += 4;
            String sValue = valueOf(m_stack.pop());
            // The popped value is compared as text with the operand's decimal form: an operand of
            // 2 after a CMP result of "2" pushes "1".
            m_stack.push(String.valueOf(iCode).equals(sValue) ? "1" : "0");
            break;
         }
         case TemplateCompiler.iOP_BAND: {
            // Both operands are always popped and evaluated; nothing is short-circuited here.
            boolean b2 = isTrue(m_stack.pop());
            boolean b1 = isTrue(m_stack.pop());
            m_stack.push(b1 && b2 ? "1" : "0");
            break;
         }
         case TemplateCompiler.iOP_BOR: {
            boolean b2 = isTrue(m_stack.pop());
            boolean b1 = isTrue(m_stack.pop());
            m_stack.push(b1 || b2 ? "1" : "0");
            break;
         }
         case TemplateCompiler.iOP_NOT:
            m_stack.push(isTrue(m_stack.pop()) ? "0" : "1");
            break;
         // The operand indexes the built-in function table; function() pops that function's
         // arguments and its result is pushed.
         case TemplateCompiler.iOP_FNC: {
            int iFunction = readInt(rgCode, iPc);
            iPc += 4;
            m_stack.push(function(iFunction));
            break;
         }
         // Builds an element name such as a[1] from the subscripts on the stack and pushes it as a
         // Ref.
         case TemplateCompiler.iOP_IDXV: {
            SymbolTableEntry ste = getSymbol(readInt(rgCode, iPc));
            iPc += 4;
            m_stack.push(indexedName(ste));
            break;
         }
         case TemplateCompiler.iOP_DREF: {
            int iMode = readInt(rgCode, iPc);
            iPc += 4;
            // Turns a computed string into a name, so that an indirect reference can be assigned
            // or tested. A non-zero mode makes it a string table name.
            m_stack.push(new Ref(valueOf(m_stack.pop()), iMode != 0));
            break;
         }
         case TemplateCompiler.iOP_HDR: {
            // The value is on top and the header name below it. The instruction does nothing when
            // no response was given.
            String sValue = valueOf(m_stack.pop());
            String sName = valueOf(m_stack.pop());
            if (m_response != null)
               m_response.setHeader(sName, sValue);
            break;
         }
         case TemplateCompiler.iOP_COOK:
            cookie();
            break;
         default:
            // Logs the opcode in hex together with its byte offset, then stops the run.
            log("Template.Merge.badOpcode", Integer.toHexString(iOp), String.valueOf(iPc - 4));
            return;
         }
      }
   }

   /**
    * Reads a big-endian int, so the bytes 00 00 01 02 give 258. Masking each byte with 0xff stops
    * sign extension of bytes at 0x80 or above. The caller must make sure four bytes remain.
    */
   static int readInt(byte[] rgCode, int iPos)
   {
      return ((rgCode[iPos] & 0xff) << 24) | ((rgCode[iPos + 1] & 0xff) << 16)
           | ((rgCode[iPos + 2] & 0xff) << 8) | (rgCode[iPos + 3] & 0xff);
   }

   /**
    * Variables (flag 0x01) and string table names (0x04) go on the stack as names; literals,
    * numbers and compiler values (0x02, 0x08, 0x10, 0x20) as their value.
    */
   private Object symbolItem(SymbolTableEntry ste)
   {
      if (ste == null)
         return "";
      int iFlags = ste.getFlags();
      // 0x3A is 0x02|0x08|0x10|0x20. Any of these value flags wins over 0x04, and an entry with
      // neither 0x04 nor a value flag becomes a variable Ref.
      if ((iFlags & 0x3A) != 0)
         return ste.getValue();
      if ((iFlags & 0x04) != 0)
         return new Ref(ste.getValue(), true);
      return new Ref(ste.getValue(), false);
   }

   /**
    * Builds the element name of an array reference, e.g. a[1][2]: the subscript count, then for
    * each subscript (last first) its offset in the name and its value.
    */
   private Ref indexedName(SymbolTableEntry ste)
   {
      // The subscript count is on top of the stack, with an offset and a value below it for each
      // subscript. For name "a" with subscripts 1 and 2, both at offset 1: inserting "[2]" first
      // and then "[1]" at 1 gives "a[1][2]". Offsets past the end of the name are clamped to its
      // length.
      int iCount = (int) new Variable(valueOf(m_stack.pop())).getDoubleValue();
      StringBuffer sbName = new StringBuffer(ste != null ? ste.getValue() : "");
      for (int i = 0; i < iCount; i++) {
         int iOffset = Integer.parseInt(valueOf(m_stack.pop()));
         String sIndex = valueOf(m_stack.pop());
         if (iOffset > sbName.length())
            iOffset = sbName.length();
         sbName.insert(iOffset, "[" + sIndex + "]");
      }
      // The element is a string table name only when the base symbol carries flag 0x04.
      return new Ref(sbName.toString(), ste != null && (ste.getFlags() & 0x04) != 0);
   }

   private String valueOf(Object item)
   {
      // A Ref is resolved when it is popped, not when it is pushed, so a variable changed in
      // between is read with its new value. Missing entries and null items become "".
      if (item instanceof Ref) {
         Ref ref = (Ref) item;
         String sValue;
         if (ref.m_bString) {
            sValue = m_stringTable.getString(ref.m_sName);
         } else {
            Variable var = m_variables.get(ref.m_sName);
            sValue = (var != null) ? var.getStringValue() : null;
         }
         return (sValue != null) ? sValue : "";
      }
      return (item != null) ? item.toString() : "";
   }

   private String nameOf(Object item)
   {
      // Plain strings also serve as names, so a computed value can be used as a target directly.
      if (item instanceof Ref)
         return ((Ref) item).m_sName;
      return valueOf(item);
   }

   /**
    * False is the empty string or a number equal to 0; any other value is true.
    */
   private boolean isTrue(Object item)
   {
      // "0" and "0.0" are false, while "2" and "abc" are true. The lone strings "-", "." and "-."
      // skip the numeric test and count as true.
      String sValue = valueOf(item);
      if (sValue.length() == 0)
         return false;
      Variable var = new Variable(sValue);
      if (var.isNumeric() && !sValue.equals("-") && !sValue.equals(".") && !sValue.equals("-."))
         return var.getDoubleValue() != 0;
      return true;
   }

   private void arithmetic(char chOperator)
   {
      // v2 is popped first because it was pushed last; v1, the left operand, was pushed first.
      Variable v2 = new Variable(valueOf(m_stack.pop()));
      Variable v1 = new Variable(valueOf(m_stack.pop()));
      m_stack.push(numberToString(Variable.doArithmetic(v1, chOperator, v2)));
   }

   /** Whole numbers print without a fraction: 3.0 gives "3". */
   static String numberToString(double d)
   {
      // Whole values under 9e18 in magnitude print as a long; 2.5 stays "2.5", and NaN fails the
      // equality test and prints "NaN". The bound keeps the cast to long from saturating.
      if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E18)
         return String.valueOf((long) d);
      return String.valueOf(d);
   }

   private void write(String s) throws IOException
   {
      // An unsupported charset name throws UnsupportedEncodingException, which is an IOException.
      m_os.write(s.getBytes(m_sCharset));
   }

   /** Replaces {0}, {1}, ... in sText with the values. */
   static String replaceParams(String sText, String[] rgValues)
   {
      // Every occurrence of each placeholder is replaced, in index order; with no values the text
      // comes back unchanged.
      for (int i = 0; i < rgValues.length; i++)
         sText = replaceAll(sText, "{" + i + "}", rgValues[i]);
      return sText;
   }

   static String replaceAll(String sText, String sFind, String sReplace)
   {
      // An empty search string would never advance iStart, so the text is returned as is.
      if (sFind.length() == 0)
         return sText;
      StringBuffer sb = new StringBuffer(sText.length());
      int iStart = 0;
      int iPos;
      // A literal, non-regex scan from left to right in which matches never overlap and inserted
      // text is not rescanned: replacing "aa" with "b" in "aaa" gives "ba".
      while ((iPos = sText.indexOf(sFind, iStart)) >= 0) {
         sb.append(sText.substring(iStart, iPos)).append(sReplace);
         iStart = iPos + sFind.length();
      }
      sb.append(sText.substring(iStart));
      return sb.toString();
   }

   /**
    * COOKIE pops path, domain, secure, expires (seconds), value and name; empty optional values
    * are not set.
    */
   private void cookie()
   {
      // All six operands are popped before any check, so the stack stays balanced even when no
      // cookie is added.
      String sPath = valueOf(m_stack.pop());
      String sDomain = valueOf(m_stack.pop());
      String sSecure = valueOf(m_stack.pop());
      String sExpires = valueOf(m_stack.pop());
      String sValue = valueOf(m_stack.pop());
      String sName = valueOf(m_stack.pop());
      if (m_response == null || sName.length() == 0)
         return;
      Cookie cookie = new Cookie(sName, sValue);
      Variable expires = new Variable(sExpires);
      // Only numeric text sets the max age, in seconds, with any fraction truncated. Under the
      // servlet API a value of 0 asks the browser to delete the cookie.
      if (sExpires.length() > 0 && expires.isNumeric())
         cookie.setMaxAge((int) expires.getDoubleValue());
      // "true" and "secure" are accepted in any case, as is "1"; any other value leaves the cookie
      // not secure.
      if (sSecure.equalsIgnoreCase("true") || sSecure.equalsIgnoreCase("secure") || sSecure.equals("1"))
         cookie.setSecure(true);
      if (sDomain.length() > 0)
         cookie.setDomain(sDomain);
      if (sPath.length() > 0)
         cookie.setPath(sPath);
      m_response.addCookie(cookie);
   }

   //--------------------------------------------------------------------------
   // BUILT-IN FUNCTIONS (indexes of TemplateCompiler's function table)
   //--------------------------------------------------------------------------

   private static final int[] FUNCTION_PARAMS = {
      3, 1, 1, 1, 2, 2, 2, 3, 1, 2, 1, 0, 0, 3, 1, 3, 5, 1, 1, 1,
      1, 3, 1, 2, 2, 2, 1, 1, 4, 1, 1, 1, 1, -1, 1
   };

   /**
    * FUNCTION_PARAMS gives each function's argument count, and -1 marks a count that is popped
    * first. Arguments pop last first into a[], so a[0] is the first argument. An index outside the
    * table is logged and yields "" without popping anything.
    */
   private String function(int iFunction) throws IOException
   {
      if (iFunction < 0 || iFunction >= FUNCTION_PARAMS.length) {
         log("Template.Merge.badFunction", String.valueOf(iFunction), null);
         return "";
      }
      int iCount = FUNCTION_PARAMS[iFunction];
      if (iCount < 0)   // variable count: pushed after the arguments
         iCount = (int) new Variable(valueOf(m_stack.pop())).getDoubleValue();
      String[] a = new String[iCount];
      for (int i = iCount - 1; i >= 0; i--)
         a[i] = valueOf(m_stack.pop());

      switch (iFunction) {
      case 0: {   // substring(text, start, end)
         // The start is clamped to 0..length and the end to start..length, so ("hello", 1, 3)
         // gives "el" and ("hello", 3, 1) gives "".
         int iLen = a[0].length();
         int iStart = clamp(toInt(a[1]), 0, iLen);
         int iStop = clamp(toInt(a[2]), iStart, iLen);
         return a[0].substring(iStart, iStop);
      }
      case 1: return a[0].toLowerCase(m_defLocale.getLocale());
      case 2: return a[0].toUpperCase(m_defLocale.getLocale());
      case 3: return String.valueOf(a[0].length());
      // When the text is absent, this and the next function return "-1".
      case 4: return String.valueOf(a[0].lastIndexOf(a[1]));
      case 5: return String.valueOf(a[0].indexOf(a[1]));
      case 6: {   // date(milliseconds, pattern)
         // a[0] is milliseconds since the epoch; SimpleDateFormat formats it in the JVM's default
         // time zone.
         SimpleDateFormat fmt = new SimpleDateFormat(a[1], m_defLocale.getLocale());
         return fmt.format(new Date(toLong(a[0])));
      }
      case 7: {   // createDate(year, month 1-12, day)
         Calendar cal = Calendar.getInstance();
         // clear() zeroes the time fields so the result falls at midnight. The template's month 1
         // maps to Calendar's 0.
         cal.clear();
         cal.set(toInt(a[0]), toInt(a[1]) - 1, toInt(a[2]));
         return String.valueOf(cal.getTime().getTime());
      }
      case 8: {   // firstWeekDayOfMonth(date): day of week (1 = Sunday) of the month's first day
         Calendar cal = calendar(a[0]);
         cal.set(Calendar.DAY_OF_MONTH, 1);
         return String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
      }
      case 9: {   // firstDayOfWeek(date, first week day 1-7): start of the week holding date
         Calendar cal = calendar(a[0]);
         int iFirst = (a[1].length() > 0) ? toInt(a[1]) : cal.getFirstDayOfWeek();
         // Adding 7 keeps the value non-negative before the %. On day 5 with a first week day of
         // 2, iBack = (5 - 2 + 7) % 7 = 3, so the date moves back three days. An empty second
         // argument uses the locale's first day of the week.
         int iBack = (cal.get(Calendar.DAY_OF_WEEK) - iFirst + 7) % 7;
         cal.add(Calendar.DAY_OF_MONTH, -iBack);
         return String.valueOf(cal.getTime().getTime());
      }
      // Number of days in the month that holds the given date.
      case 10: return String.valueOf(calendar(a[0]).getActualMaximum(Calendar.DAY_OF_MONTH));
      case 11: return String.valueOf(System.currentTimeMillis());
      case 12: {  // todayTZ: now as the local wall clock time
         long lNow = System.currentTimeMillis();
         // Adds the default zone's offset at this instant, daylight saving included, to the UTC
         // millisecond count.
         return String.valueOf(lNow + TimeZone.getDefault().getOffset(lNow));
      }
      case 13: {  // addToDate(date, field, amount)
         Calendar cal = calendar(a[0]);
         // calendarField maps the field name; a negative amount moves the date backward.
         cal.add(calendarField(a[1]), toInt(a[2]));
         return String.valueOf(cal.getTime().getTime());
      }
      case 14: return escape(a[0]);
      case 15: return replaceAll(a[0], a[1], a[2]);
      case 16: return linkURLs(a[0], a[1], a[2], a[3], a[4]);
      case 17: return toHTML(a[0], false);
      case 18: return toScript(a[0]);
      // Form encoding with the merge charset, so a space becomes "+".
      case 19: return URLEncoder.encode(a[0], m_sCharset);
      case 20: {  // urlEncodePath: each path segment, keeping the slashes
         StringBuffer sb = new StringBuffer();
         // With delimiters returned as tokens, slashes are copied as they are. Each segment is
         // form-encoded and its "+" turned into %20, so "a b/c" gives "a%20b/c".
         StringTokenizer st = new StringTokenizer(a[0], "/", true);
         while (st.hasMoreTokens()) {
            String s = st.nextToken();
            sb.append(s.equals("/") ? s : URLEncoder.encode(s, m_sCharset).replace("+", "%20"));
         }
         return sb.toString();
      }
      // Without an order argument the values keep their order in the list.
      case 21: return listToArray(a[0], a[1], a[2], null);
      case 22: return a[0].trim();
      case 23: return a[0].startsWith(a[1]) ? "1" : "0";
      case 24: return a[0].endsWith(a[1]) ? "1" : "0";
      case 25: return toSpellerText(a[0], a[1]);
      case 26: {
         // A missing header yields "" rather than null.
         String s = m_variables.getHeader(a[0]);
         return (s != null) ? s : "";
      }
      case 27: return toHTML(a[0], true);
      case 28: return listToArray(a[0], a[1], a[2], a[3]);
      // Same escaping as function 30, with CRLF pairs then reduced to LF.
      case 29: return toXML(a[0], false).replace("\r\n", "\n");
      case 30: return toXML(a[0], false);
      case 31: return toXML(a[0], true);
      case 32: return xmlDecode(a[0]);
      case 33: {  // formatMessage(pattern, arguments...)
         // a[0] is the pattern and the remaining strings are its {0}, {1}, ... arguments,
         // formatted in the default locale.
         Object[] rgArgs = new Object[iCount - 1];
         System.arraycopy(a, 1, rgArgs, 0, iCount - 1);
         return new MessageFormat(a[0], m_defLocale.getLocale()).format(rgArgs);
      }
      case 34: {  // toTag: a name usable as a tag or identifier
         // Letters, digits, '_', '-' and '.' are kept and anything else becomes '_'. An empty
         // result, or one that starts with neither a letter nor '_', gets a leading '_', so "1 a"
         // gives "_1_a".
         StringBuffer sb = new StringBuffer(a[0].length());
         for (int i = 0; i < a[0].length(); i++) {
            char ch = a[0].charAt(i);
            sb.append(Character.isLetterOrDigit(ch) || ch == '_' || ch == '-' || ch == '.' ? ch : '_');
         }
         if (sb.length() == 0 || !Character.isLetter(sb.charAt(0)) && sb.charAt(0) != '_')
            sb.insert(0, '_');
         return sb.toString();
      }
      }
      return "";
   }

   private static int clamp(int i, int iMin, int iMax)
   {
      // Expects iMin <= iMax; case 0 keeps that because iStart never exceeds the length.
      return i < iMin ? iMin : (i > iMax ? iMax : i);
   }

   private static int toInt(String s)
   {
      return (int) toLong(s);
   }

   private static long toLong(String s)
   {
      // Blank or non-numeric text gives 0, and fractions are truncated toward zero; toInt then
      // narrows the result with a cast.
      Variable var = new Variable(s.trim());
      if (s.trim().length() == 0 || !var.isNumeric())
         return 0;
      try {
         return (long) var.getDoubleValue();
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   private Calendar calendar(String sMillis)
   {
      // The locale decides the first day of the week used by function 9; the time zone is the JVM
      // default.
      Calendar cal = Calendar.getInstance(m_defLocale.getLocale());
      cal.setTime(new Date(toLong(sMillis)));
      return cal;
   }

   private static int calendarField(String sField)
   {
      // Matching is case-insensitive by prefix, so "months" selects MONTH. Numeric text is used
      // directly as a Calendar field constant, and anything else, "day" included, selects
      // DAY_OF_MONTH.
      String s = sField.trim().toLowerCase();
      if (s.startsWith("year")) return Calendar.YEAR;
      if (s.startsWith("month")) return Calendar.MONTH;
      if (s.startsWith("week")) return Calendar.WEEK_OF_YEAR;
      if (s.startsWith("hour")) return Calendar.HOUR_OF_DAY;
      if (s.startsWith("minute")) return Calendar.MINUTE;
      if (s.startsWith("second")) return Calendar.SECOND;
      if (s.length() > 0 && new Variable(s).isNumeric()) return toInt(s);
      return Calendar.DAY_OF_MONTH;
   }

   /**
    * Splits sList at the characters of sDelims into the variables name[0], name[1], ...; with an
    * order ("desc" or anything else for ascending) the values are sorted first. Returns the count.
    */
   private String listToArray(String sList, String sDelims, String sName, String sOrder)
   {
      Vector v = new Vector();
      // An empty delimiter set means a comma. StringTokenizer skips empty tokens, so "a,,b" stores
      // two values.
      StringTokenizer st = new StringTokenizer(sList, sDelims.length() > 0 ? sDelims : ",");
      while (st.hasMoreTokens())
         v.addElement(st.nextToken());
      if (sOrder != null) {
         VariableList.sortStringVector(v);
         // Descending order reverses the ascending sort; any other order string keeps it
         // ascending.
         if (sOrder.equalsIgnoreCase("desc") || sOrder.equalsIgnoreCase("descending")) {
            Vector vDesc = new Vector();
            for (int i = v.size() - 1; i >= 0; i--)
               vDesc.addElement(v.elementAt(i));
            v = vDesc;
         }
      }
      // Only indexes below the new count are written, so higher entries left from an earlier,
      // longer list under the same name stay as they were.
      for (int i = 0; i < v.size(); i++)
         m_variables.put(sName + "[" + i + "]", new Variable((String) v.elementAt(i)));
      return String.valueOf(v.size());
   }

   /** %XX-escapes every character but letters, digits and @*_+-./ (%uXXXX above 0xFF). */
   static String escape(String s)
   {
      // A space becomes %20, a char in 0x80-0xFF such as 0xE9 becomes %E9, and 0x20AC becomes
      // %u20AC.
      StringBuffer sb = new StringBuffer(s.length() * 2);
      for (int i = 0; i < s.length(); i++) {
         char ch = s.charAt(i);
         if (ch < 0x80 && (Character.isLetterOrDigit(ch) || "@*_+-./".indexOf(ch) >= 0))
            sb.append(ch);
         else if (ch < 0x100)
            sb.append('%').append(hex(ch, 2));
         else
            sb.append("%u").append(hex(ch, 4));
      }
      return sb.toString();
   }

   private static String hex(int i, int iDigits)
   {
      // Pads with leading zeros to the requested width, so hex(10, 2) gives "0A".
      String s = Integer.toHexString(i).toUpperCase();
      while (s.length() < iDigits)
         s = "0" + s;
      return s;
   }

   /** Escapes & < > " and turns line ends into <br>; bExt also keeps runs of blanks and tabs. */
   static String toHTML(String s, boolean bExt)
   {
      // A CR LF pair yields a single <br>. The single quote is not escaped. With bExt, a space
      // turns into &nbsp; only next to another space, so "a  b" gives "a&nbsp;&nbsp;b" while a
      // lone space still allows a line break.
      StringBuffer sb = new StringBuffer(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
         char ch = s.charAt(i);
         switch (ch) {
         case '&': sb.append("&amp;"); break;
         case '<': sb.append("&lt;"); break;
         case '>': sb.append("&gt;"); break;
         case '"': sb.append("&quot;"); break;
         case '\r':
            if (i + 1 < s.length() && s.charAt(i + 1) == '\n')
               i++;
            sb.append("<br>");
            break;
         case '\n': sb.append("<br>"); break;
         case '\t':
            if (bExt) { sb.append("&nbsp;&nbsp;&nbsp;&nbsp;"); break; }
            sb.append(ch);
            break;
         case ' ':
            if (bExt && ((i + 1 < s.length() && s.charAt(i + 1) == ' ') || (i > 0 && s.charAt(i - 1) == ' ')))
               sb.append("&nbsp;");
            else
               sb.append(ch);
            break;
         default: sb.append(ch);
         }
      }
      return sb.toString();
   }

   /** Escapes a value for a script string literal. */
   static String toScript(String s)
   {
      StringBuffer sb = new StringBuffer(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
         char ch = s.charAt(i);
         switch (ch) {
         case '\\': sb.append("\\\\"); break;
         case '"': sb.append("\\\""); break;
         case '\'': sb.append("\\'"); break;
         case '\n': sb.append("\\n"); break;
         case '\r': sb.append("\\r"); break;
         case '\t': sb.append("\\t"); break;
         // Writing '<' as \x3C keeps a value such as "</script>" from ending an enclosing HTML
         // script block.
         case '<': sb.append("\\x3C"); break;
         default: sb.append(ch);
         }
      }
      return sb.toString();
   }

   /** Escapes & < > " ' ; bNonAscii also writes characters above 0x7F as character references. */
   static String toXML(String s, boolean bNonAscii)
   {
      StringBuffer sb = new StringBuffer(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
         char ch = s.charAt(i);
         switch (ch) {
         case '&': sb.append("&amp;"); break;
         case '<': sb.append("&lt;"); break;
         case '>': sb.append("&gt;"); break;
         case '"': sb.append("&quot;"); break;
         case '\'': sb.append("&apos;"); break;
         default:
            if (bNonAscii && ch > 0x7F) {
               // Surrogate pairs become one reference: U+1F600 gives "&#128512;", and i then skips
               // the low surrogate.
               int cp = s.codePointAt(i);
               sb.append("&#").append(cp).append(';');
               i += Character.charCount(cp) - 1;
            } else
               sb.append(ch);
         }
      }
      return sb.toString();
   }

   /** Resolves the five XML entities and numeric character references. */
   static String xmlDecode(String s)
   {
      StringBuffer sb = new StringBuffer(s.length());
      int i = 0;
      while (i < s.length()) {
         char ch = s.charAt(i);
         int iSemi = (ch == '&') ? s.indexOf(';', i) : -1;
         // The name between '&' and ';' may be at most nine characters long. "&#65;" and "&#x41;"
         // both give "A". Unknown names or unparsable numbers leave the '&' to be copied as a
         // literal character.
         if (iSemi > i && iSemi - i <= 10) {
            String sEntity = s.substring(i + 1, iSemi);
            String sChar = null;
            if (sEntity.equals("amp")) sChar = "&";
            else if (sEntity.equals("lt")) sChar = "<";
            else if (sEntity.equals("gt")) sChar = ">";
            else if (sEntity.equals("quot")) sChar = "\"";
            else if (sEntity.equals("apos")) sChar = "'";
            else if (sEntity.startsWith("#")) {
               try {
                  int iCode = sEntity.startsWith("#x") || sEntity.startsWith("#X")
                        ? Integer.parseInt(sEntity.substring(2), 16) : Integer.parseInt(sEntity.substring(1));
                  sChar = Character.isValidCodePoint(iCode) ? new String(Character.toChars(iCode)) : String.valueOf((char) iCode);
               } catch (NumberFormatException e) {
               }
            }
            if (sChar != null) {
               sb.append(sChar);
               i = iSemi + 1;
               continue;
            }
         }
         sb.append(ch);
         i++;
      }
      return sb.toString();
   }

   /**
    * Text for the spell checker: markup removed and entities resolved; with sMode "html" the
    * line breaks of <br> and <p> are kept as new lines.
    */
   static String toSpellerText(String s, String sMode)
   {
      // "html", "true" (in any case) and "1" keep the breaks. A '<' with no closing '>' drops the
      // rest of the text. &nbsp; is replaced before decoding because xmlDecode knows only the five
      // XML entities.
      boolean bKeepBreaks = sMode.equalsIgnoreCase("html") || sMode.equals("1") || sMode.equalsIgnoreCase("true");
      StringBuffer sb = new StringBuffer(s.length());
      int i = 0;
      while (i < s.length()) {
         char ch = s.charAt(i);
         if (ch == '<') {
            int iEnd = s.indexOf('>', i);
            if (iEnd < 0)
               break;
            String sTag = s.substring(i + 1, iEnd).trim().toLowerCase();
            if (bKeepBreaks && (sTag.startsWith("br") || sTag.equals("p") || sTag.startsWith("p ") || sTag.equals("/p")))
               sb.append('\n');
            i = iEnd + 1;
            continue;
         }
         sb.append(ch);
         i++;
      }
      return xmlDecode(sb.toString().replace("&nbsp;", " "));
   }

   /**
    * Makes links of the http://, https://, ftp://, www. and mail addresses in text (which is
    * HTML-escaped first): sTarget is the link target, sAttributes more attributes of the link, and
    * sMailPrefix / sUrlPrefix go before the mail address / URL in the href.
    */
   static String linkURLs(String sText, String sTarget, String sAttributes, String sMailPrefix, String sUrlPrefix)
   {
      // Escaping comes first, so an '&' in a URL shows up as &amp; in both the href and the link
      // text. Words are runs of characters other than blank, tab, line end, '<', '>' and '"'. A
      // <br> added by toHTML is split at '<' and '>', and its "br" matches no link rule.
      String s = toHTML(sText, false);
      StringBuffer sb = new StringBuffer(s.length() + 64);
      int i = 0;
      while (i < s.length()) {
         int iEnd = i;
         while (iEnd < s.length() && " \t\r\n<>\"".indexOf(s.charAt(iEnd)) < 0)
            iEnd++;
         if (iEnd == i) {
            sb.append(s.charAt(i++));
            continue;
         }
         String sWord = s.substring(i, iEnd);
         // Trailing punctuation stays out of the link.
         String sTail = "";
         while (sWord.length() > 0 && ".,;:!?)".indexOf(sWord.charAt(sWord.length() - 1)) >= 0) {
            sTail = sWord.charAt(sWord.length() - 1) + sTail;
            sWord = sWord.substring(0, sWord.length() - 1);
         }
         String sLower = sWord.toLowerCase();
         String sHref = null;
         if (sLower.startsWith("http://") || sLower.startsWith("https://") || sLower.startsWith("ftp://"))
            sHref = sUrlPrefix + sWord;
         else if (sLower.startsWith("www.") && sWord.length() > 4)
            sHref = sUrlPrefix + "http://" + sWord;
         else if (sWord.indexOf('@') > 0 && sWord.indexOf('.', sWord.indexOf('@')) > 0)
            sHref = sMailPrefix + sWord;
         if (sHref != null) {
            // The target, attributes and prefixes are inserted as given.
            sb.append("<a href=\"").append(sHref).append('"');
            if (sTarget.length() > 0)
               sb.append(" target=\"").append(sTarget).append('"');
            if (sAttributes.length() > 0)
               sb.append(' ').append(sAttributes);
            sb.append('>').append(sWord).append("</a>");
         } else {
            sb.append(sWord);
         }
         sb.append(sTail);
         i = iEnd;
      }
      return sb.toString();
   }

   /**
    * Logs a merge message from TemplateResources; does nothing without a log.
    */
   private void log(String sToken, String s0, String s1)
   {
      if (m_log == null)
         return;
      // The token is looked up in TemplateResources for the log's locale. A missing pattern falls
      // back to "token: {0} {1}", and null arguments are formatted as "null".
      I18NPropertyBundle bundle = I18NPropertyBundle.getI18NPropertyBundle(
            "com.novell.webaccess.common.TemplateResources", m_log.getI18NLocale());
      String sPattern = (bundle != null) ? bundle.getProperty(sToken) : null;
      if (sPattern == null)
         sPattern = sToken + ": {0} {1}";
      m_log.logMessage(MessageFormat.format(sPattern, new Object[] {s0, s1}), "TPLT", null);
   }
}
