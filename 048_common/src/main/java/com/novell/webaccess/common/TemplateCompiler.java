package com.novell.webaccess.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

/**
	Symbols: A symbol table, the contents of which are maintained by this class.
	All pure number values are saved in the symbol table as well.
**/

class TemplateCompiler {
    /**
     * Each opcode appears twice: as the four big-endian bytes written into the byte code, and as
     * the int that fourByteToInt yields from them. When adding or renumbering an opcode, keep both
     * forms of the pair equal.
     */
    static final byte[] OP_NOP={0, 0, 0, 0};	// Do nothing
    static final int iOP_NOP=0;
    /**
     * doTEXT writes the count as four bytes via intToBytes and splits longer text so that no
     * single OP_OUT carries more than 0xFFFA characters.
     */
    static final byte[] OP_OUT={0, 0, 0, 1};/* % Output literal text; followed by its length and bytes. */
    static final int iOP_OUT=1;
    /**
     * The operand after OP_PUSH is normally a four-byte index into m_vSymEntries, as returned by
     * the add*Symbol helpers; the variable-argument case in doFunction writes a raw count there
     * instead.
     */
    static final byte[] OP_PUSH={0, 0, 0, 2};/* % Symbol to be Pushed onto stack (name) (referes to a symbol table entry) */
    static final int iOP_PUSH=2;
    static final byte[] OP_ADD={0, 0, 0, 3};/* Adds two item on stack; pushes result. */
    static final int iOP_ADD=3;
    static final byte[] OP_SUB={0, 0, 0, 4};/* Subtracts two items on stack; pushes result. */
    static final int iOP_SUB=4;
    static final byte[] OP_MULT={0, 0, 0, 5};/* Multiplies two items on stack; pushes result. */
    static final int iOP_MULT=5;
    static final byte[] OP_DIV={0, 0, 0, 6};/* Divides two items on stack; pushes result. */
    static final int iOP_DIV=6;
    static final byte[] OP_MOD={0, 0, 0, 7};/* Modulus of two  on stack; pushes result. */
    static final int iOP_MOD=7;
    /**
     * doSET emits the value's code first and pushes the name last, so the name is on top of the
     * stack when OP_SET or OP_SETG runs.
     */
    static final byte[] OP_SET={0, 0, 0, 8};/* * % Pops two items, value and name, sets variable to value. */
    static final int iOP_SET=8;
    static final byte[] OP_SETG={0, 0, 0, 9};/* * % Pops two items, value and name, sets global variable to value. */
    static final int iOP_SETG=9;
    static final byte[] OP_PRN={0, 0, 0, 10};/* % Pops item and prints.  */
    static final int iOP_PRN=10;
    static final byte[] OP_CAT={0, 0, 0, 11};/* * % Pops two items; concatonates them; pushes result. */
    static final int iOP_CAT=11;
    static final byte[] OP_LINE={0, 0, 0, 12};/* * % Line number in template (debug and dump, etc). */
    static final int iOP_LINE=12;
    static final byte[] OP_INCL={0, 0, 0, 13};/* * % Start of an included template (debug); followed by its name. */
    static final int iOP_INCL=13;
    static final byte[] OP_EOIN={0, 0, 0, 14};/* % End of an included template (debug). */
    static final int iOP_EOIN=14;
    static final byte[] OP_QUIT={0, 0, 0, 15};/* % End execution now (e.g. {abort}); continue with next template. */
    static final int iOP_QUIT=15;
    static final byte[] OP_FLSH={0, 0, 0, 16};/* % Flush the output (e.g. {flush}). */
    static final int iOP_FLSH=16;
    static final byte[] OP_DUMP={0, 0, 0, 17};/* * % Print  all variables, their types and values. */
    static final int iOP_DUMP=17;
    /**
     * handleReplaceableParams emits the replacement operands first, then OP_REPL followed by a
     * four-byte count between 1 and 10.
     */
    static final byte[] OP_REPL={0, 0, 0, 18};/* * % Replace numbered replaceables; count, value, item, ... (count)$. */
    static final int iOP_REPL=18;
    static final byte[] OP_INC={0, 0, 0, 19};/* * % Increment a variable by 1 && push result. */
    static final int iOP_INC=19;
    static final byte[] OP_DEC={0, 0, 0, 20};/* * % Deincrement a variable by 1; push result. */
    static final int iOP_DEC=20;
    static final byte[] OP_STAB={0, 0, 0, 21};/* % Add string to string table. */
    static final int iOP_STAB=21;
    static final byte[] OP_DEF={0, 0, 0, 22};/* % Return true if the variable with name is defined */
    static final int iOP_DEF=22;

/**	Flow control based opcodes. **/
    static final byte[] OP_JZ={0, 0, 0, 23};/* % Jump if pop is false (zero). */
    static final int iOP_JZ=23;
    static final byte[] OP_JNZ={0, 0, 0, 24};/* % Jump if pop is true (not zero). */
    static final int iOP_JNZ=24;
    static final byte[] OP_JMP={0, 0, 0, 25};/* % Unconditional Jump. */
    static final int iOP_JMP=25;

    /**
     * arithmeticExpression emits OP_CMP, OP_TST and one of the BC_ result codes as a fixed triple,
     * sometimes followed by OP_NOT to negate the test.
     */
    static final byte[] OP_CMP={0, 0, 0, 26};/* * % Compare two items; the result is checked with OP_TST. */
    static final int iOP_CMP=26;
    static final byte[] OP_BAND={0, 0, 0, 27};/* * % Pop two items; Logical AND them and push result (true or false). */
    static final int iOP_BAND=27;
    static final byte[] OP_BOR={0, 0, 0, 28};/* * % Pop two items; Logical OR them and push result (true or false). */
    static final int iOP_BOR=28;
    /**
     * The four-byte operand after OP_FNC is the row index in m_tblFunctions. For a function whose
     * parameter count ends in '+', doFunction pushes the actual argument count just before it.
     */
    static final byte[] OP_FNC={0, 0, 0, 29};/* * %Function; indexed by op code; No. of items from stack (e.g. 1 from stack).. */
    static final int iOP_FNC=29;
    /**
     * doArrayName pushes each subscript value and its offset, then a count, and follows OP_IDXV
     * with the symbol index of the '*_ssVar' entry that names the array.
     */
    static final byte[] OP_IDXV={0, 0, 0, 30};/* * % User indexes by varName; check offset is in range && then add the items
		on the stack to get overall index. */
    static final int iOP_IDXV=30;
    static final byte[] OP_NOT={0, 0, 0, 31};/* % Logical Not (1 - pop) */
    static final int iOP_NOT=31;
    static final byte[] OP_TST={0, 0, 0, 32};/* % Tests the result against the following code; value is pushed as integer. */
    static final int iOP_TST=32;

    /**
     * doVariable follows OP_DREF with BC_TRUE when the indirect name refers to the string table
     * (STRING) and with BC_FALSE when it refers to a variable (VAR).
     */
    static final byte[] OP_DREF={0, 0, 0, 33};/* % De-referencing a string constant. */
    static final int iOP_DREF=33;
    /**
     * doHEADER pushes the name operand and then the value operand before writing this opcode.
     */
    static final byte[] OP_HDR={0, 0, 0, 34};/* % Add a name, value HTTP header pair. */
    static final int iOP_HDR=34;

    /**
     * doCOOKIE always pushes six operands in the order given in this comment, substituting an
     * empty string constant for any that are missing.
     */
    static final byte[] OP_COOK={0, 0, 0, 35};/* % Add a cookie to HTTP headers: name= value expired secure domain path */
    static final int iOP_COOK=35;

    /* Compiler comparison results are entered as symbol table entries */
    static final byte[] BC_FALSE={0, 0, 0, 0};
    static final byte[] BC_TRUE={0, 0, 0, 1};
    static final byte[] BC_ZERO={0, 0, 0, 0};
    static final byte[] BC_EQUAL={0, 0, 0, 1};
    static final byte[] BC_GREATER={0, 0, 0, 2};
    static final byte[] BC_LESS={0, 0, 0, 3};

    /**
     * Results of isValidIdentifier: a rejected name, a plain name, or a name with one or more
     * [subscript] parts.
     */
    static final int IDENT_BAD = 0;
    static final int IDENT_GOOD = 1;
    static final int IDENT_SUBSCRIPT = 2;

    /**
     * isTemplateKeyword matches the first column exactly and case-sensitively, and compileKeyword
     * and processKeyword pass the row index along. processKeyword calls the method named in the
     * second column by reflection, so renaming a doXXX method means renaming it here too. The
     * comment row must stay first, because compileKeyword tests m_tblKeywords[0][0].
     */
    private static final String m_tblKeywords[][] = {
	{"!", "doCOMMENT", "doCOMMENT"},
	{"OUTPUT", "doOUTPUT","doOUTPUT"},
	{"NOOUTPUT", "doNOOUTPUT", "doNOOUTPUT"},
	{"IF", "doIF", "doIF"},
	{"IFDEF", "doIFDEF", "doIFDEF"},
	{"ELSE", "doELSE", "doELSE"},
	{"ELSEIFDEF", "doELSEIFDEF", "doELSEIFDEF"},
	{"ELSEIF", "doELSEIF", "doELSEIF"},
	{"ENDIF", "doENDIF", "doENDIF"},
	{"WHILE", "doWHILE", "doWHILE"},
	{"BREAK", "doBREAK", "doNOOP"},
	{"CONTINUE", "doCONTINUE", "doNOOP"},
	{"ENDWHILE", "doENDWHILE", "doENDWHILE"},
	{"SET", "doSETLOCAL", "doNOOP"},
	{"SETGLOBAL", "doSETGLOBAL", "doNOOP"},
	{"INC", "doINC", "doNOOP"},
	{"DEC", "doDEC", "doNOOP"},
	{"INCLUDE", "doINCLUDE", "doNOOP"},
	{"STRINGTABLE", "doSTRINGTABLE", "doNOOP"},
	{"STRING", "doSTRING", "doNOOP"},
	{"VAR", "doVAR", "doNOOP"},
	{"IGNOREWHITE", "doIGNOREWHITE", "doNOOP"},
	{"NOIGNOREWHITE", "doNOIGNOREWHITE", "doNOOP"},
	{"ABORT", "doABORT", "doNOOP"},
	{"FLUSH", "doFLUSH", "doNOOP"},
	{"DUMPALL", "doDUMPALL", "doNOOP"},
	{"COOKIE", "doCOOKIE", "doNOOP"},
	{"HEADER", "doHEADER", "doNOOP"},
	{"HEADER", "doHEADER", "doNOOP"},
	{"ALIAS", "doALIAS", "doALIAS"},
	{"NOOP", "doNOOP", "doNOOP"}
    };

    /**
     * Number of rows that isTemplateKeyword searches. It must match the row count of
     * m_tblKeywords, currently 31: rows past it are never found, and a larger value would index
     * past the array.
     */
    private static final int TABLE_ENTRIES = 31;

    /* This table is the list of functions and the number of parameters they 
      take.  A trailing + allows further parameters. */
    private static final String m_tblFunctions[][] = {
    {"substring", "3"},
    {"toLower", "1"},
    {"toUpper", "1"},
    {"length", "1"},
    {"findLast", "2"},
    {"find", "2"},
    {"date", "2"},
    {"createDate", "3"},
    {"firstWeekDayOfMonth", "1"},
    {"firstDayOfWeek", "2"},
    {"daysInMonth", "1"},
    {"today", "0"},
    {"todayTZ", "0"},
    {"addToDate", "3"},
    {"escape", "1"},
    {"replaceWith", "3"},
    {"linkURLs", "5"},
    {"toHTML", "1"},
    {"toScript", "1"},
    {"urlEncode", "1"},
    {"urlEncodePath", "1"},
    {"listToArray", "3"},
    {"trim", "1"},
    {"startsWith", "2"},
    {"endsWith", "2"},
    {"toSpellerText", "2"},
    {"getHeader", "1"},
    {"toHTMLExt", "1"},
    {"listToSortedArray", "4"},
    {"toDisplay", "1"},
    {"toXML", "1"},
    {"xmlEncode", "1"},
    {"xmlDecode", "1"},
    {"formatMessage", "1+"},
    {"toTag", "1"}
    };

    /**
     * Number of rows in m_tblFunctions, currently 35; isFunction and getFunctionName search only
     * this many. A row's index is the operand written after OP_FNC, so inserting or reordering
     * rows changes the meaning of byte code already compiled. The second column is the parameter
     * count that doFunction parses, where a trailing '+' means at least that many.
     */
    private static final int FUNCTION_COUNT=35;

    /**
	Template character constants other than keywords.
	*/
    static final char TEMPLATE_START_CHAR = '{';
    static final char TEMPLATE_END_CHAR = '}';
    static final char TEMPLATE_COMMENT_CHAR = '!';
    /**
     * Inside a keyword or comment, a backslash is dropped and the next character is kept
     * literally, with b, f, n, r and t turned into the matching control characters. An escaped
     * brace or quote therefore changes neither nesting nor quoting.
     */
    static final char TEMPLATE_ESCAPE_CHAR = '\\';

    /**
     * Set by compileStream. Every writeByteCode call and every FixUp goes to this stream, so no
     * code may be emitted before compileStream runs.
     */
    private ByteCodeOutputStream m_bcOs=null;

    /* Each symbol table entry is comprised of a flag word a name and a value. */
    private Vector m_vSymEntries=null;

    /**
     * Pending jump operands for IF and WHILE constructs; each FixupEntry holds the stream position
     * of a four-byte placeholder. FixUp resolves the last entry first, which works because an
     * inner construct resolves all of its entries before the outer one continues. An included
     * template's compiler shares these vectors.
     */
    private Vector m_vIfFixupEntries=null;
    private Vector m_vWhileFixupEntries=null;
    /**
     * Maps alias names to replacement text; doALIAS fills it and the scanner reads it. Each
     * compiler instance gets its own, so an included template does not see the includer's aliases.
     */
    private Hashtable m_hAliases = new Hashtable();
    /**
     * Holds one Condition per open IF or WHILE. It records how many fixup entries the closing
     * keyword must resolve and, for WHILE, where the loop's condition code starts; compileStream
     * reports any construct still open at end of input.
     */
    private Stack m_ifStack = new Stack();
    private Stack m_whileStack = new Stack();

    /**
     * Running number written into each jump placeholder; FixUp later overwrites it with the real
     * target position.
     */
    private int m_iFixup = 0;

    private String m_strTemplatePath;
    /**
     * Source character stream. It supports putBack, which the scanner uses heavily to return
     * characters so that the next read yields them again.
     */
    protected TemplateTextStream m_tStream=null;
    /**
     * Nesting count of IGNOREWHITE; while it is positive, doTEXT collapses runs of whitespace.
     * m_bLastWhite remembers whether the last character kept was whitespace and carries across
     * doTEXT calls, so a run split by a keyword that prints nothing still collapses.
     */
    private int m_iIgnoreWhite=0;
    private boolean m_bLastWhite=false;
    /**
     * Byte written over the last kept whitespace character when a collapsed run contains a
     * newline.
     */
    private byte[] m_rgNewLine={'\n'};
    private Log m_log = null;
    /**
     * When set, compileStream, compileKeyword, doTEXT and doINCLUDE interleave line numbers,
     * source copies and include markers with the executable code.
     */
    private boolean m_bDebug=false;
    // Error stream.
    private OutputStream m_osErr=null;
    private String m_strCharSet=null;
    private I18NLocale m_uiLocale=null;
    /**
     * Becomes true once anything that produces output (OP_OUT, OP_PRN or OP_DUMP) is written.
     * After that point, doHEADER and doCOOKIE reject their keywords.
     */
    private boolean m_bOutputOccured=false;
    /**
     * NOOUTPUT nesting depth. While it is positive, doTEXT discards text, and top-level VAR,
     * STRING and DUMPALL compile to nothing.
     */
    private int m_iOutput = 0;
    /**
     * Greater than zero while processKeyword runs for a keyword nested inside an expression
     * through handleLookup. VAR and STRING then compile regardless of NOOUTPUT, because their
     * value is an operand rather than printed text.
     */
    private int m_iResursionDepth = 0;
    /**
     * Static map from template path to the Thread compiling it, shared by all instances and
     * accessed only through the three synchronized static methods below. It serializes concurrent
     * compiles of the same path and lets compile detect an INCLUDE cycle within one thread.
     */
    private static Properties m_inProcess = new Properties();

    public TemplateCompiler(InputStream is, String removePath,
        String strTemplatePath, OutputStream osErr, I18NLocale
	uiLocale, Log log)
    {
	// A template path that does not lie under removePath, once both are canonicalized, is replaced
	// by an empty string instead of being used.
	if (isValidPath(removePath, strTemplatePath) == false)
	    strTemplatePath = "";

	// Change the filename to its full canonical path.
	njFile f = new njFile(strTemplatePath);
	// m_inProcess is keyed by the canonical path, and getTemplatePath uses it to resolve includes.
	// If canonicalization fails, the path is kept as given.
	try { strTemplatePath = f.getCanonicalPath(); }
	catch(IOException e) { e.printStackTrace(); }
	// init builds the text stream from is, but compile replaces it with a stream read from the
	// template file, so is matters only when compileStream is called directly.
	this.init(is, strTemplatePath, osErr, uiLocale, log);
    }

    /*
	strTemplateName must be the full pathname (at OS level)
    */

    void init(InputStream is, String strTemplateName, OutputStream osErr, I18NLocale
	uiLocale, Log log)
    {
	m_tStream = new TemplateTextStream(is);
	m_log = log;
	m_strTemplatePath=strTemplateName;

	if (osErr == null)
	    m_osErr = System.out;
	else
	    m_osErr = osErr;

	if (uiLocale == null)
	    m_uiLocale = new I18NLocale();
	else
	    m_uiLocale = uiLocale;

	m_strCharSet = m_uiLocale.getCharset();

	m_vSymEntries=new Vector();
	m_vIfFixupEntries=new Vector();
	m_vWhileFixupEntries=new Vector();

	/* init the symbol table with the predefined code configuration values. */
	int displayZero=fourByteToInt(BC_ZERO);
	int displayTrue=fourByteToInt(BC_EQUAL);
	int displayGreater=fourByteToInt(BC_GREATER);
	int displayLess=fourByteToInt(BC_LESS);
	m_vSymEntries.addElement(new SymbolTableEntry("*_ZERO",
		18,
		String.valueOf(displayZero)));
	m_vSymEntries.addElement(new SymbolTableEntry("*_EQ",
		18,
		String.valueOf(displayTrue)));
	m_vSymEntries.addElement(new SymbolTableEntry("*_GT",
		18,
		String.valueOf(displayGreater)));
	m_vSymEntries.addElement(new SymbolTableEntry("*_LS",
		18,
		String.valueOf(displayLess)));
	m_vSymEntries.addElement(new SymbolTableEntry("*_templateName",
		26,
		strTemplateName));

    }

/**
    Used for included templates; shares the tables of the including template.
*/
     TemplateCompiler(String strTemplateName,
	Vector vSymbolTable,
	Vector vIfFixups,
	Vector vWhileFixups,
	I18NLocale uiLocale,
	Log log
    )
    {
	// Shares the includer's symbol table and fixup vectors by reference, so symbol indexes and
	// pending jumps stay valid across the single byte code stream. The text stream and byte code
	// stream stay unset until compile and compileStream set them.
	m_log = log;
	m_uiLocale = uiLocale;
	m_strTemplatePath=strTemplateName;

	m_vSymEntries = vSymbolTable;
	m_vIfFixupEntries = vIfFixups;
	m_vWhileFixupEntries = vWhileFixups;
	// The include's name is appended at the end of the shared table, after every entry the
	// includer has added so far.
	m_vSymEntries.addElement(new SymbolTableEntry("*_includeName",
		26, strTemplateName));
   }

   public static String getFunctionName(int iFunc)
   {
	// Returns an empty string for an index at or past FUNCTION_COUNT.
	if (iFunc >= FUNCTION_COUNT) return "";
	String[] tblItem = m_tblFunctions[iFunc];
	String strName =  tblItem[0];
	return strName;
   }

   public Vector getSymbolTable()
   {
	// Returns the live vector, which is shared with any included compilers, so entries added by
	// later compiles appear in it.
	return m_vSymEntries;
   }

   /**
    * Big-endian: the first byte keeps its sign and the second is masked, so {0x01, 0x02} gives 258
    * and {0xFF, 0x00} gives -256.
    */
   static short TwoByteToShort(byte[] rgb) {
	short sTemp = rgb[0];
	sTemp = (short)(sTemp << 8);
	sTemp = (short)(sTemp | (rgb[1] & 0x00ff));
	return sTemp;
   }

   /**
    * Big-endian, and the inverse of intToBytes. Masking each byte with 0xff stops negative bytes
    * from sign-extending, so {0, 0, 1, 0x2C} gives 300, and OP_PUSH gives iOP_PUSH, which is 2.
    */
   static int fourByteToInt(byte[] rgb) { 
	int iRet = (rgb[0] & 0x000000ff)<<24 |
		(rgb[1] & 0x000000ff)<<16 |
		(rgb[2] & 0x000000ff)<<8 |
		(rgb[3] & 0x000000ff); 
	return iRet;
   }

   static int eightByteToLong(byte[] rgb)
   { 
	long iRet =     (((long)(rgb[0] & 0x000000ff))<<56) |
		(((long)(rgb[1] & 0x000000ff))<<48) |
		(((long)(rgb[2] & 0x000000ff))<<40) |
		(((long)(rgb[3] & 0x000000ff))<<32) |
		(( (long)(rgb[0] & 0x000000ff))<<24) |
		(( (long)(rgb[1] & 0x000000ff))<<16) |
		(( (long)(rgb[2] & 0x000000ff))<<8) |
		( (long)(rgb[3] & 0x000000ff)); 
	return (int)iRet;
   }

/**
    Compiles the template file named by the template path.
*/
    boolean compile( ByteCodeOutputStream bcOs, boolean bDebug ) throws
	CompileException
    {
	// A template that includes itself, directly or through another include, cannot be compiled.
	if (isCompilingInThisThread(m_strTemplatePath))
	    throw new CompileException(m_strTemplatePath + ": recursive INCLUDE");
	// Wait until no other compile of this template is in progress.
	while (isFreeToCompile(m_strTemplatePath) == false) {
		// Polls once a second with no time limit. isFreeToCompile checks and claims the path under
		// one lock, so only one thread leaves the loop holding it.
		try { Thread.sleep(1000); } catch( Exception e) { }
	}

	File fn= new File(m_strTemplatePath);

        // The claim taken above is released before compileError, which always throws; otherwise
        // the path would stay marked and later compiles of it would wait forever.
        if (fn.exists() == false)
	{
	    // Only the last path segment appears in the error message.
	    String strTemplateName = fn.getName();
	    int iSlash =strTemplateName.lastIndexOf('/');
	    if (iSlash < 0)
		iSlash = strTemplateName.lastIndexOf('\\');
	    if (iSlash > 0)
		strTemplateName=strTemplateName.substring(++iSlash);
	    doneCompiling(m_strTemplatePath);
	    compileError("Error.Compile.Template.noExist", strTemplateName, null,
		null, null, null, null);
	}

	FileInputStream fis=null;
	try { fis = new FileInputStream(fn); }
	catch(IOException e) { fis=null; }
	if (fis == null) {
	    String strTemplateName = fn.getName();
	    int iSlash =strTemplateName.lastIndexOf('/');
	    if (iSlash < 0)
		iSlash = strTemplateName.lastIndexOf('\\');
	    if (iSlash > 0)
		strTemplateName=strTemplateName.substring(++iSlash);
	    doneCompiling(m_strTemplatePath);
	    compileError("Error.Compile.Template.noOpen", strTemplateName, null,
		null, null, null, null);
	}
	// The file stream replaces the one built in init.
	m_tStream = new TemplateTextStream(fis);
	return compileStream(bcOs, bDebug);
    }

    boolean compileStream(ByteCodeOutputStream bcOs, boolean bDebug)
	throws CompileException
    {

	// The output stream is stored first because writeByteCode and FixUp use it for the whole
	// compile.
	m_bcOs = bcOs;
	m_bDebug = bDebug;
	char ch;
	try {
	    // An empty template ends here: the stream is closed, the claim is released and true is
	    // returned with no code written.
	    ch = m_tStream.read();
	}
	catch(EOTemplateException e) {
	    try { m_tStream.close(); } catch( IOException ee) {}
	    doneCompiling(m_strTemplatePath);
	    return true;
	}

	for (; ; )
	{
	    // In debug mode each part is preceded by OP_LINE and the current line number as four
	    // bytes.
	    if (m_bDebug) {
		byte[] rgbTemp=intToBytes((int) m_tStream.getLineNumber());
		writeByteCode(OP_LINE);
		writeByteCode(rgbTemp);
	    }
	    try {
		// CompilePart consumes one text run or one complete keyword construct, and the next read
		// starts the following part. The end-of-input exception from any read is how the loop
		// ends.
		CompilePart(ch);
		ch=m_tStream.read();
	    }
	    catch (CompileException e) {
		try { m_tStream.close(); } catch( IOException ee) {}
		doneCompiling(m_strTemplatePath);
		throw e;
	    }
	    catch (RuntimeException e) {
		try { m_tStream.close(); } catch( IOException ee) {}
		doneCompiling(m_strTemplatePath);
		throw e;
	    }
	    catch (EOTemplateException e) {
		// Check for unclosed IF and WHILE constructs
		try { m_tStream.close(); } catch( IOException ee) {}
		doneCompiling(m_strTemplatePath);
		// An IF or WHILE still open when input runs out is an error; open IFs are reported before
		// open WHILEs.
		if (m_ifStack.size() > 0) {
		    System.out.println("");
		    String strError=m_strTemplatePath+": Missing {ENDIF}";
		    compileError("Error.Compile.ENDIF.missing", "IF", "ENDIF", null, null, null, null);
		    throw(new CompileException(strError));
		}
		if (m_whileStack.size() > 0) {
		    String strError=m_strTemplatePath+": Missing {ENDWHILE}";
		    compileError("Error.Compile.ENDWHILE.missing", "WHILE", "ENDWHILE", null, null, null, null);
		    throw(new CompileException(strError));
		}

		// While and If stacks are checked.
		return true;
	    }
	}
    }

    private boolean isValidPath(String strRootPath, String strTemplatePath)
    {
	// Both paths are canonicalized and their separators unified before a string prefix test: root
	// /srv/tpl and template /srv/tpl/a/x.htm give true. Any exception makes the result false.
	boolean bValidPath = false;
	njFile T = new njFile(strRootPath);
	njFile T1 = new njFile(strTemplatePath);
	try {
	    String strRoot = T.getCanonicalPath();
	    String strTemplate = T1.getCanonicalPath();

	    if (njFile.separatorChar == '/') {
		strRoot = strRoot.replace('\\', njFile.separatorChar);
		strTemplate = strTemplate.replace('\\', njFile.separatorChar);
	    }
	    else {
		strRoot = strRoot.replace('/', njFile.separatorChar);
		strTemplate = strTemplate.replace('/', njFile.separatorChar);
	    }
	    if (strTemplate.startsWith(strRoot))
		bValidPath = true;
	}
	catch(Exception e) {
	}
	return bValidPath;
    }

    private synchronized static boolean isFreeToCompile(String strFile)
    {
	// A null path is always free and is not recorded. Otherwise the path is claimed for the
	// current thread, but only if no thread holds it.
	if (strFile != null) {
	    if (m_inProcess.get(strFile)==null) {
		m_inProcess.put(strFile, Thread.currentThread());
		return true;
	    }
	    return false;
	}
	return true;
    }

    private synchronized static boolean isCompilingInThisThread(String strFile)
    {
	// True only when this same thread already holds the path, which happens when an INCLUDE chain
	// comes back to a template still being compiled. compile checks this before waiting, so a
	// thread never waits on itself.
	return strFile != null && m_inProcess.get(strFile) == Thread.currentThread();
    }

    private synchronized static void doneCompiling(String strFile)
    {
	// Removes the claim whichever thread made it; a null path is ignored.
	if (strFile != null)
	    m_inProcess.remove(strFile);
    }

/**
    The CompilePart method compiles either a run of text or one keyword
    construct starting with the given character.
*/
    boolean CompilePart(char ch) throws CompileException, 
	EOTemplateException
    {
	// strbSrc starts with the character already read. For a keyword attempt, getPotentialKeyword
	// appends the spaces and the name after '{', so that if the name is not a keyword, doTEXT can
	// emit the whole prefix verbatim.
	StringBuffer strbSrc=new StringBuffer(100);
	strbSrc.append(ch);

        if (ch != TEMPLATE_START_CHAR) {
	    /* Accumulate non-keyword characters as text. */
	    doTEXT(strbSrc);
	}
	else { /* Get the keyword */
	    // For "{ IF x}" this leaves strbSrc as "{ IF" and returns "IF", with the space after it
	    // still unread.
	    String strKeyword=getPotentialKeyword(strbSrc);
	    /* If the keyword is an alias, put the alias text into the ch stream */
	    String strExpanded=expandAliasKeyword(strKeyword,
		strbSrc);
	    // When the name was an alias, the first word of its expansion replaces it, and the alias
	    // text is already back in the stream.
	    if (strExpanded != null)
	        strKeyword = strExpanded;
	    int iKwIndex=isTemplateKeyword(strKeyword);
	    if (iKwIndex != -1) {
		compileKeyword(strKeyword, iKwIndex, strbSrc);
	   }
	    else	// ID + all else is text.
	    {
		// An unknown name such as "{foo" is output as literal text, and doTEXT continues from the
		// character after the name.
		doTEXT(strbSrc);
	    }
	}
	return true;
    }

/**
    Add the alias text to the ch stream.
    This has been updated to handle embedded ALIASes.
**/

    String expandAliasKeyword ( String strKeyword, StringBuffer strBuf )
	throws EOTemplateException
    {
	// When strKeyword names an alias, the rest of the construct up to the first '}' is discarded
	// and the alias text is pushed back into the stream. getPotentialKeyword then reads that
	// text's first word, and the loop repeats while that word is itself an alias, so aliases may
	// refer to other aliases. Returns the final word, or null when strKeyword is not an alias.
	String strExpanded = null;
	StringBuffer strbAlias = (StringBuffer) m_hAliases.get(strKeyword);
	if (strbAlias != null) {
	    char ch;
	    for (;;) {
		ch = m_tStream.read();
		if (ch == '}')
		    break;
	    }
	}
	while (strbAlias != null) {
	    // Move to the end of the alias and put into the read stream
	    // backward from the end (ugly but it works)
	    int iAliasLen = strbAlias.length();
	    // First trim off the { if possible
	    while (iAliasLen > 0) {
		char ch = strbAlias.charAt(--iAliasLen);
		if (iAliasLen > 0 || ch != '{')
		    m_tStream.putBack(ch);
	    }
	    // move strbuf past the prior keyword
	    strBuf.setLength(strBuf.length() - strKeyword.length());
	    strKeyword = getPotentialKeyword (strBuf);
	    strExpanded = strKeyword;
	    if (isTemplateKeyword(strKeyword) == -1)
		strBuf.setLength(0);
	    strbAlias = (StringBuffer) m_hAliases.get(strKeyword);
	}
	return strExpanded;
    }

    boolean expandAliasOperand( String strKeyword ) throws EOTemplateException
    {
	// Pushes an alias's text back into the stream in the same way as expandAliasKeyword, for an
	// alias used inside a keyword's operands. Returns whether strKeyword was an alias.
	boolean bAlias = false;
	StringBuffer strbAlias = null;
	strbAlias = (StringBuffer) m_hAliases.get(strKeyword);
	if (strbAlias != null) {
	    bAlias  = true;
	    // Move to the end of the alias and put into the read stream
	    // backward from the end (ugly but it works)
	    int iAliasLen = strbAlias.length();
	    // First trim off the { if possible
	    while (iAliasLen > 0) {
		char ch = strbAlias.charAt(--iAliasLen);
		if (iAliasLen > 0 || ch != '{')
		    m_tStream.putBack(ch);
	    }
		return bAlias;
	}
	return bAlias;
    }

/**
    Get the template keyword if possible.
*/

    String getPotentialKeyword(StringBuffer strbId)
    {
	// Reads the characters after '{'. A '!' returns "!" at once without being appended. Otherwise
	// leading whitespace and then the identifier are appended to strbId, the identifier alone is
	// returned, and the first character after it is pushed back. A first character that cannot
	// start a Java identifier is pushed back and "" is returned; "" is also returned at end of
	// input, and CompilePart treats it as text.
	char ch;
	try {
	    ch = m_tStream.read();
	}
	catch(EOTemplateException e) {
	    return "";	// Should terminate the processing of the template.
	}
	if (ch == TEMPLATE_COMMENT_CHAR) return "!";
	while (Character.isWhitespace(ch))
	{
	    strbId.append(ch);
	    try {
		ch = m_tStream.read();
	    }
	    catch(EOTemplateException e) {
		return "";	// Should terminate the processing of the template.
	    }
	}

	StringBuffer strbKeyword=new StringBuffer();
	if (Character.isJavaIdentifierStart(ch) == false)
	{
	    m_tStream.putBack(ch);
	    return "";
	}
	    
	while (Character.isJavaIdentifierPart(ch)) {
	    strbId.append(ch);
	    strbKeyword.append(ch);
	    try {
		ch = m_tStream.read();
	    }
	    catch(EOTemplateException e) {
		return "";	// Should terminate the processing of the template.
	    }
	}

	// At this point the keyword is known, but ch is kept to determine syntax
	m_tStream.putBack(ch);
	return strbKeyword.toString();
    }

    private int isTemplateKeyword(String strKeyword)
    {
	// Exact, case-sensitive search that returns the first matching row; null or empty input is
	// never a keyword.
	int iKeyword;
	if ((strKeyword == null) || (strKeyword.length() == 0)) return -1;

	// Linear search is ok.
	int i=0;
	for (; i < TABLE_ENTRIES; i++)
	{
	    iKeyword=strKeyword.compareTo(m_tblKeywords[i][0]);
	    if (iKeyword == 0)
		return i;
	}
	return -1;
    }

/**
    Handle compilation for a recognized token.
*/
    boolean compileKeyword(String strKeyword, int iKwIndex, StringBuffer strbSrc)
	throws EOTemplateException, CompileException
    {
	// Splits strbSrc into the opening brace with its whitespace and any characters after the
	// keyword. It then reads the rest of the construct, up to its matching '}', into strbSource,
	// which becomes the handler's argument.
	boolean bResult=false;
	char ch;
	StringBuffer strbSource=new StringBuffer();
	// Leading whitespace is part of the TEXT.
	StringBuffer strbCompile=new StringBuffer();
	int iStart=0;
	int iLen = strbSrc.length();
	strbCompile.append(strbSrc.charAt(iStart++));
	if (iStart < iLen) {
	    ch = strbSrc.charAt(iStart);
	    while (iStart < iLen && Character.isWhitespace(ch)) {
		strbCompile.append(ch);
		ch = strbSrc.charAt(iStart++);
	    }
	}
        iStart = iStart + strKeyword.length();
        iLen = strbSrc.length();
        while (iStart < iLen) {
            strbSource.append(strbSrc.charAt(iStart++));
        }
        // Comments use getRestOfComment, which tracks only brace nesting and escapes, so quotes
        // inside a comment do not hide braces.
        if (strKeyword.equals(m_tblKeywords[0][0])) {
	    getRestOfComment(strbSource);
        } else {
	    getRestOfKeyword(strbSource);
        }
	// The debug record is a four-byte byte count followed by the brace prefix, the keyword and the
	// rest of the source, all encoded with the platform default charset.
	if (m_bDebug) {
		byte[] arTooComp= strbCompile.toString().getBytes();
		byte[] arKeyword = strKeyword.getBytes();
		byte[] arTooSrc= strbSource.toString().getBytes();
		/* Add the total length and keyword for debug mode. */
		byte[] rgLenBytes=intToBytes(arTooComp.length+arKeyword.length+arTooSrc.length);
		writeByteCode(rgLenBytes);
		writeByteCode(arTooComp);
		writeByteCode(arKeyword);
		writeByteCode(arTooSrc);

	}
	// The handler's code, if any, follows the debug record.
	bResult=processKeyword(strbSource, iKwIndex, false);
	return bResult;
    }

    /**
     * Reads up to and including the '}' that closes the comment, starting at depth 1 for the brace
     * already consumed. Nested braces deepen it, so "a{b}c}" is read whole (depth 1, 2, 1, 0). An
     * escaped character is appended without affecting depth, and end of input ends the scan
     * quietly.
     */
    void getRestOfComment(StringBuffer strb) {
        char ch;
        boolean bIsEscape=false;
        int iOpenBracketCount=1;
        try {
	    ch = m_tStream.read();
        }
        catch(EOTemplateException e) {
	    return;
        }

        for (; iOpenBracketCount > 0; ) {
	    if (!bIsEscape && ch == TEMPLATE_ESCAPE_CHAR) {
	        bIsEscape=true;	// Throw this backslash away
	    } else {
		if (bIsEscape) {
		    switch (ch) {
		    case 'b':	ch='\b';
			break;
		    case 'f':	ch='\f';
			break;
		    case 'n':	ch='\n';
			break;
		    case 'r':	ch='\r';
			break;
		    case 't':	ch='\t';
			break;
		    }
		} else if (ch == '{') {
		    iOpenBracketCount++;
		} else if (ch == '}') {
		    iOpenBracketCount--;
		}
		bIsEscape=false;
		strb.append(ch);
	    }
	    if (iOpenBracketCount > 0) {
		try {
		    ch = m_tStream.read();
		}
		catch(EOTemplateException e) {
		    return;
		}
	    }
        }
    }

    /**
     * Works like getRestOfComment but is quote-aware: braces and parentheses inside single or
     * double quotes are not counted. A line break inside an open quote, or a ')' without a
     * matching '(', is a compile error. A nested '{name' whose name is an alias is removed from
     * the collected text and replaced by the alias expansion read from the stream. The closing '}'
     * is appended.
     */
    void getRestOfKeyword(StringBuffer strb) throws CompileException, EOTemplateException
    {

	char ch;
	boolean bEscape=false;
	int iDqQuoteCount=0;
	int iSqQuoteCount=0;
	int iOpenBracketCount=1;
	int iOpenParenCount=0;
	int iStart = -1;
	StringBuffer strbName = new StringBuffer();

	try {
	    ch = m_tStream.read();
	}
	catch(EOTemplateException e) {
	    return;
	}

	while (iOpenBracketCount > 0)
	{
	    if (!bEscape && ch == TEMPLATE_ESCAPE_CHAR) {
		bEscape=true;	// Throw this backslash away
	    }
	    else {
		if (bEscape) {
		    switch (ch) {
		    case 'b':	ch='\b';
			break;
		    case 't':	ch='\t';
			break;
		    case 'n':	ch='\n';
			break;
		    case 'f':	ch='\f';
			break;
		    case 'r':	ch='\r';
			break;
		    }
		}
		else {
		    // Line breaks are checked before the quote state changes, so a quote must close on the
		    // line where it opens.
		    if (ch == '\r' || ch == '\n') {
			if (iDqQuoteCount > 0) compileError
				("Error.Compile.noEndDQuote", null, null, null, null, null, null);
			else if (iSqQuoteCount > 0) compileError
				("Error.Compile.noEndSQuopte", null, null, null, null, null, null);
		    }

		    if (iDqQuoteCount == 0 && iSqQuoteCount == 0) {
			if (ch == '{') {
			    // iStart marks where the nested brace will sit in strb, so the text from there on
			    // can be cut if the name turns out to be an alias.
			    iStart = strb.length();
			    iOpenBracketCount++;
			}
			else if (ch == '}') {
			    iOpenBracketCount--;
			}
			else if (ch == '(') {
			    iOpenParenCount++;
			}
			else if (ch == ')') {
			    if (iOpenParenCount > 0) iOpenParenCount--;
			    else compileError
				("Error.Compile.parenNotBrace", null, null, null, null, null, null);
			}
		    }
		    // After a nested '{', the following non-space characters are collected as a candidate
		    // alias name, and the name ends at the first space or '}'. The length check skips the
		    // brace itself, which is appended only after this test.
		    if (iStart >= 0) {
			if (ch != '}' && !Character.isSpaceChar(ch)) {
			    if (strb.length() > iStart)
				strbName.append(ch);
			}
			else {
			    String strName = strbName.toString();
			    strbName.setLength(0);
			    if (m_hAliases.get(strName) != null) {
				// got an alias, if not at } read until } then expand alias
				if (ch != '}') {
				    iOpenBracketCount--;
				    try {
					while (m_tStream.read() != '}') {
					}
				    }
				    catch(EOTemplateException e) {
					return;
				    }
				}
				expandAliasOperand( strName );
				// Cuts the collected text back to where the nested brace began. The '}' in ch is
				// not appended, and reading resumes with the alias text just pushed back.
				strb.setLength(iStart);
				try
				{
				    ch = m_tStream.read();
				}
				catch(EOTemplateException e) {
				    return;
				}
				iStart=-1;
				continue;
			    }
			}
		    }
		    // A quote of one kind inside the other kind is literal, so the apostrophe in "it's"
		    // inside double quotes does not open a single-quoted string.
		    if (ch == '\'' && iDqQuoteCount == 0)
			iSqQuoteCount=iSqQuoteCount == 0 ? 1 : 0;
		    else if (ch == '"' && iSqQuoteCount == 0)
			iDqQuoteCount=iDqQuoteCount == 0 ? 1 : 0;
		}
		bEscape=false;
		strb.append(ch);
	    }
	    if (iOpenBracketCount > 0) {
		try {
		    ch = m_tStream.read();
		}
		catch(EOTemplateException e) {
		    return;
		}
	    }
        }
    }

    boolean processKeyword(StringBuffer strbSrc, int iKwIndex, boolean bCalledFromLookup)
	throws CompileException
    {
/**
    Now translate the keyword string into a call by name to a
    specific method.
*/
	    boolean bResult=true;
	    // The depth is raised only for keywords reached from handleLookup, which lets VAR, STRING
	    // and DUMPALL tell that they are inside an expression.
	    if (bCalledFromLookup) m_iResursionDepth++;
	    Class clnConstruct=this.getClass();
	    Method meConstruct;
	    Class arClsParams[]=new Class[1];
	    try {
		arClsParams[0]=Class.forName("java.lang.StringBuffer");
		// getDeclaredMethod finds the private handler named in the table, which must take a single
		// StringBuffer parameter. A handler with another name or signature falls to the generic
		// catch below and is reported as an unhandled keyword.
		meConstruct = clnConstruct.getDeclaredMethod(m_tblKeywords[iKwIndex][1],
		    arClsParams);
		Object objTemp = meConstruct.invoke(this, strbSrc);
		bResult= ((Boolean) objTemp).booleanValue();

		// A true result means the handler left a value on the stack. At top level OP_PRN prints
		// it, while inside a lookup the value stays as an operand. Output is then marked as
		// occurred, and whitespace after the printed value is kept.
		if (!bCalledFromLookup && bResult == true) {
		    m_bOutputOccured = true;
		    writeByteCode(OP_PRN);
		    m_bLastWhite = false;
		}
	    }
	    catch (InvocationTargetException e) {
		// A CompileException from a handler is rethrown unchanged, recognized by its exact class
		// name; any other exception becomes a generic compile error.
		Throwable tempThrowable = e.getTargetException();
		String strTemp = tempThrowable.getClass().getName();
		if (strTemp.equals("com.novell.webaccess.common.CompileException"))
		    throw (CompileException) tempThrowable;
		else {
		    tempThrowable.printStackTrace();
		    compileError
			("Error.exception", null, null, null, null, null, null);
		    System.out.println(e.getTargetException().getMessage());
		    e.getTargetException().printStackTrace();
		}
	    }
	    catch (Exception e) {
		compileError("Error.Compile.unhandledKeyword"
		    , m_tblKeywords[iKwIndex][0], null, null, null, null, null);
		System.out.println(e.getMessage());
	    }		
	    if (bCalledFromLookup) m_iResursionDepth--;
	    return true;
    }

    /**
     * Returns the directory of the current template with its trailing separator, taking whichever
     * of '/' and '\\' comes later: /t/a/main.htm gives /t/a/. doINCLUDE appends the included name
     * to it.
     */
    private StringBuffer getTemplatePath()
    {
	File fnTemplate= null;

	fnTemplate= new File(m_strTemplatePath);
	String strTemplate;
	strTemplate = fnTemplate.getAbsolutePath();
	
	int iSlashIndex=strTemplate.lastIndexOf('\\');
	int iUnixSlashIndex=strTemplate.lastIndexOf('/');
	if (iSlashIndex < iUnixSlashIndex) iSlashIndex=iUnixSlashIndex;
	if (iSlashIndex >= 0)
	    strTemplate=strTemplate.substring(0, iSlashIndex > 0 ? ++iSlashIndex : iSlashIndex);
	else
	    strTemplate="";
	return new StringBuffer(strTemplate);
    }

    /**
     * Classifies a name token. The first character must start a Java identifier, and the rest must
     * be identifier parts, '.' or ':'; a '[' makes it a subscripted name, scanned to its ']'. When
     * the tokenizer split the subscript, for instance into "a[i", "+" and "1]", getRestOfSubscript
     * appends tokens to strbName until one holds ']', giving "a[i+1]". Subscript contents are not
     * checked here.
     */
    int isValidIdentifier(StringBuffer strbName, SBTokenizer st) throws CompileException
    {
	// ab[i]    ab    a[c+2]   ab[]      [12]   ab[------]
     	char ch;
	int iOp = IDENT_GOOD;
	int iLen = strbName.length();
	for (int i=0; i < iLen; i++)
	{
	    ch = strbName.charAt(i);
	    if (ch == '[')
	    {
		iOp = IDENT_SUBSCRIPT;
		while (ch != ']' && i < iLen) {
		    if (++i == iLen)
			iLen = getRestOfSubscript(strbName, st);
		    ch = strbName.charAt(i);
		}
		if (i==iLen)
			return IDENT_BAD;
	    }
            else if (i==0) {
		if (Character.isJavaIdentifierStart(ch) == false )
		    return IDENT_BAD;
            } else {
		if (Character.isJavaIdentifierPart(ch) == false && ch != '.' && ch != ':')
		    return IDENT_BAD;
	    }
	}
	return iOp;
    }

    /**
     * Appends whole tokens from st to strbName until a token containing ']' has been added, then
     * returns the new length. Running out of tokens first is a compile error.
     */
    private int getRestOfSubscript(StringBuffer strbName, SBTokenizer st)
	throws CompileException
    {
	boolean bTermination=false;
	for (; ; ) {
	    if (st.hasMoreTokens() == false) {
		compileError("Error.Compile.Subscript.badFormat",
		    null, null, null, null, null, null);
	    }
	    StringBuffer strbTemp=st.nextToken();
	    String strTemp=strbTemp.toString();
	    if (strTemp.indexOf(']') >= 0)
		bTermination=true;
	    strbName.append(strTemp);
	    if (bTermination)
		break;
	}

	return strbName.length();
    }

    /**
     * Accepts digits with at most one '.' and with '-' only as the first character: "-3.5" passes,
     * while "3-2" and "1.2.3" fail. An empty buffer or a lone '-' also passes.
     */
    static boolean isNumeric(StringBuffer strb)
    {
	char ch;
	int iLen=strb.length();
	boolean bAlreadyAPoint=false;

	for (int i=0; i < iLen; i++)
	{
	    ch=strb.charAt(i);
	    switch (ch)
	    {
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
		    break;
		case '.':
		    if (bAlreadyAPoint)
			return false;
		    else
			bAlreadyAPoint=true;
		    break;
		case '-':	// Only allowed as a leading unary minus
		    if (i > 0) return false;
		    else
		    break;
		default:
			return false;
	    }
	}
	return true;
    }

    /**
     * Returns the index of an existing entry whose flags include bit 8 and whose value equals the
     * text; otherwise appends a new '*_' entry with flag 8 and returns its index. So 'abc' and
     * "abc" share one entry once handleStringConstant strips the quotes. This class only appends
     * entries, so an index stays valid for the whole byte code.
     */
    int addStringSymbol(StringBuffer strb)
    {
	String strTemp=strb.toString();
	int iSize=m_vSymEntries.size();
	for ( int i=0; i < iSize; i++) {
	    SymbolTableEntry stmpValue=(SymbolTableEntry)m_vSymEntries.elementAt(i);
	    int iFlags=stmpValue.getFlags();
	    if ((iFlags & 8) != 0) {
		String strCompare=stmpValue.getValue();
		if (strTemp.equals(strCompare) == true) {
		    return i;
		}
	    }
	}

	SymbolTableEntry stmnValue=new SymbolTableEntry("*_",
		8, strb.toString());
	m_vSymEntries.addElement(stmnValue);
	return iSize;
    }

    /**
     * Performs the same lookup and append as addStringSymbol, over entries that carry flag bit 1,
     * and creates '*v_' entries. handleNumericConstant also calls it and then changes the entry it
     * gets back.
     */
    int addVarSymbol(StringBuffer strb)
    {
	String strTemp=strb.toString();
	int iSize=m_vSymEntries.size();
	for ( int i=0; i < iSize; i++) {
	    SymbolTableEntry stmpValue=(SymbolTableEntry)m_vSymEntries.elementAt(i);
	    int iFlags=stmpValue.getFlags();
	    if ((iFlags & 1) != 0) {
		String strCompare=stmpValue.getValue();
		if (strTemp.equals(strCompare) == true) {
		    return i;
		}
	    }
	}

	SymbolTableEntry stmnValue=new SymbolTableEntry("*v_",
		1, strb.toString());
	m_vSymEntries.addElement(stmnValue);
	return iSize;
    }

    /**
     * Performs the same lookup and append over entries that carry flag bit 4, creating '*s_'
     * entries; doVariable uses it for STRING names.
     */
    int addStringTableSymbol(StringBuffer strbName)
    {
	String strTemp=strbName.toString();
	int iSize=m_vSymEntries.size();
	for ( int i=0; i < iSize; i++) {
	    SymbolTableEntry stmpValue=(SymbolTableEntry)m_vSymEntries.elementAt(i);
	    int iFlags=stmpValue.getFlags();
	    if ((iFlags & 4) != 0) {
		String strCompare=stmpValue.getValue();
		if (strTemp.equals(strCompare) == true) {
		    return i;
		}
	    }
	}

	SymbolTableEntry stmnValue=new SymbolTableEntry("*s_",
		4, strbName.toString());
	m_vSymEntries.addElement(stmnValue);
	return iSize;
    }

    void stripParens(StringBuffer strb)
    {
	// Drops the first and last characters whatever they are, so "(a+b)" becomes "a+b" and "'x'"
	// becomes "x". Buffers shorter than two characters are left unchanged.
	int iLen = strb.length();
	if (iLen < 2) return;

	char[] rgTemp = new char[iLen-2];
	strb.getChars(1, iLen-1, rgTemp, 0);
	strb.setLength(0);
	strb.append(rgTemp);
    }

    byte[] longToBytes(long iParam)
    {
	byte[] rgb=new byte[8];
	    rgb[0] = (byte)(0xff&(iParam>>56));
	    rgb[1] = (byte)(0xff&(iParam>>48));
	    rgb[2] = (byte)(0xff&(iParam>>40));
	    rgb[3] = (byte)(0xff&(iParam>>32));
	    rgb[4] = (byte)(0xff&(iParam>>24));
	    rgb[5] = (byte)(0xff&(iParam>>16));
	    rgb[6] = (byte)(0xff&(iParam>>8));
	    rgb[7] = (byte)(0xff&iParam);
	return rgb;
    }

    /**
     * Big-endian, and the inverse of fourByteToInt: 300 gives {0, 0, 1, 44}. Symbol indexes,
     * lengths, counts and jump positions are all written with it.
     */
    byte[] intToBytes(int iParam)
    {
	byte[] rgb=new byte[4];
	    rgb[0] = (byte)(0xff&(iParam>>24));
	    rgb[1] = (byte)(0xff&(iParam>>16));
	    rgb[2] = (byte)(0xff&(iParam>>8));
	    rgb[3] = (byte)(0xff&iParam);
	return rgb;
    }

    byte[] shortToBytes(short sParam)
    {
	byte[] rgb=new byte[2];
	rgb[0] = (byte)(0xff&(sParam>>8));
	rgb[1] = (byte)(0xff&sParam);
	return rgb;
    }

/**
    Compiles a conditional expression followed by a JZ whose target
    is fixed up later.
*/

    private void evaluateBooleanExpression(StringBuffer strb, Vector vIfFixups)
	throws CompileException
    {
	// Compiles the whole condition with arithmeticExpression, then writes OP_JZ with a placeholder
	// operand. The placeholder's position, taken after the opcode is written, is recorded in
	// vIfFixups so that FixUp can patch in the jump target.
	Vector vLogicalOps= new Vector();
	// Whitespace, braces and operator characters separate tokens. The operator characters are
	// listed again in strbSubDelims, and arithmeticExpression expects each operator character to
	// arrive as its own token.
	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/<>!&|");

	StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR + "<>!&|");
	// Quote pairs for double quotes, single quotes, braces and parentheses, so that a quoted
	// string, a {...} lookup or a (...) group can reach evaluateOperand as one token, recognized
	// by its first character.
	StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	st.tokenize();
	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Expression.Conditional.missingExpression",
		null, null, null, null, null, null);
	}
	arithmeticExpression( st.nextToken(), st, false);
	int iSize = vLogicalOps.size();
	for (int i = iSize-1; i >= 0; i--)
	{
	    int iOp = ((Integer) vLogicalOps.elementAt(i)).intValue();

	    if (iOp == 1)
		writeByteCode(OP_BAND);
	    else 
		writeByteCode(OP_BOR);
	}

	writeByteCode(OP_JZ);
	int iStartPos = m_bcOs.getCount();
	vIfFixups.addElement(new FixupEntry(m_iFixup, iStartPos));
	m_iFixup++;
	writeByteCode(intToBytes(m_iFixup));
    }

/**
    Compiles an expression of operands joined by arithmetic, comparison
    and logical operators.
*/
// TODO: We need to extend SBtokenizer or replace it with a facility supporting regular expressions.
    private void arithmeticExpression(StringBuffer strbOperand, SBTokenizer stOperand, boolean bLocal)
	throws CompileException
    {
	// Applies operators strictly left to right with no precedence: each right operand's code is
	// followed by its operator, so "a + b * c" computes (a + b) * c; parentheses go through
	// arithmeticSubExpression. && and || are deferred: their operands' comparisons are emitted
	// first, then OP_BAND or OP_BOR, so "a = 1 && b = 2" gives push a, push 1, CMP TST EQUAL, push
	// b, push 2, CMP TST EQUAL, BAND.
	Vector vLogicalOps= new Vector();

	evaluateOperand(strbOperand, stOperand, bLocal);
	if (stOperand.hasMoreTokens() == false)
	    return;

       	while (stOperand.hasMoreTokens()) {
	    StringBuffer strbOp = stOperand.nextToken();
	    boolean bIsValidOperator = false;
	    char ch = 0;
	    // A single-character comparison token may take a following '=' token, so '<' then '='
	    // becomes "<=". '&' or '|' must be followed by the same character to form && or ||, and a
	    // two-character token is accepted only as "&&" or "||".
	    char chIn=strbOp.charAt(0);
	    if (strbOp.length() > 1)
	       ch = strbOp.charAt(1);
	    if (strbOp.length() == 1) {
		switch (chIn) {
		    case '+':
		    case '-':
		    case '*':
		    case '/':
		    case '%':
			bIsValidOperator=true;
		    break;
		    case '=':
		    case '<':
		    case '>':
		    case '!':
			bIsValidOperator=true;
		    if (stOperand.hasMoreTokens() == true) {
			char chZ=stOperand.nextToken().charAt(0);
			if (chZ == '=') {
			    strbOp.append('=');
			}
			else {
			    // Puts back a token that was not '=' so it is read as the next operand.
			    stOperand.putBackToken();
			}
		    }
		    break;
		    case '&':
		    case '|':
			if (stOperand.hasMoreTokens() == true) {
			    char chInner=stOperand.nextToken().charAt(0);
			    if (chInner == chIn) {
				strbOp.append(chInner);	// Save these for debugging
				bIsValidOperator = true;
			    }
			}
		    break;
		}
	    } else if (strbOp.length() == 2) {
		switch (chIn) {
		    case '&':
		    case '|':
			if (ch == chIn) {
			    bIsValidOperator = true;
			}
		    break;
		}
	    }

	    if (bIsValidOperator == false)
	    {
		compileError("Error.Compile.Expression.badOperator",
		    null, null, null, null, null, null);
	    }
	    if (stOperand.hasMoreTokens() == false) {
		compileError("Error.Compile.Expression.badExpression",
		    null, null, null, null, null, null);
	    }
	    // At this point the second operand is known.
	    strbOperand = stOperand.nextToken();
	    // A '-' token followed by another token is joined to it, so "x * -3" gives the operand
	    // "-3", which isNumeric accepts.
	    if (strbOperand.length() == 1 && strbOperand.charAt(0) == '-' && stOperand.hasMoreTokens())
		strbOperand.append(stOperand.nextToken());
	    evaluateOperand(strbOperand, stOperand, bLocal);
	    // Operator is known. Push the operator onto the stack as a function.
	    switch (chIn) {
		case '*': writeByteCode(OP_MULT); break;
		case '/': writeByteCode(OP_DIV); break;
		case '%': writeByteCode(OP_MOD); break;
		case '+': writeByteCode(OP_ADD); break;
		case '-': writeByteCode(OP_SUB); break;
		// '=' and "==" both test equality; '!' and "!=" both test inequality, by negating the
		// equality test.
		case '=': {
			writeByteCode(OP_CMP);
			writeByteCode(OP_TST);
			writeByteCode(BC_EQUAL);
		}
		break;
		case '!': {	/* Use ! as "not" */
			writeByteCode(OP_CMP);
			writeByteCode(OP_TST);
			writeByteCode(BC_EQUAL);
			writeByteCode(OP_NOT);
		    }
		break;
		case '<': {
			// '<' tests BC_LESS, while "<=" negates a BC_GREATER test; '>' and ">=" mirror this.
			if (strbOp.length() == 1) {
			    writeByteCode(OP_CMP);
			    writeByteCode(OP_TST);
			    writeByteCode(BC_LESS);
			}
			else {	// Not
			    writeByteCode(OP_CMP);
			    writeByteCode(OP_TST);
			    writeByteCode(BC_GREATER);
			    writeByteCode(OP_NOT);
			}
		    }
		    break;
		case '>': {
			if (strbOp.length() == 1) {
			    writeByteCode(OP_CMP);
			    writeByteCode(OP_TST);
			    writeByteCode(BC_GREATER);
			}
			else {	// Not
			    writeByteCode(OP_CMP);
			    writeByteCode(OP_TST);
			    writeByteCode(BC_LESS);
			    writeByteCode(OP_NOT);
			}
		    }
		break;
		// Logical operators emit nothing here; the list is flushed after the loop.
		case '&': {
		    vLogicalOps.addElement(new Integer(1));
		}
		break;
		case '|': {
		    vLogicalOps.addElement(new Integer(0));
		}
		break;
	    }
	}
	int iSize = vLogicalOps.size();
	// In reverse order the last two results combine first, so a && b || c evaluates as a && (b ||
	// c).
	for (int i = iSize-1; i >= 0; i--)
	{
	    int iOp1 = ((Integer) vLogicalOps.elementAt(i)).intValue();

	    if (iOp1 == 1)
		writeByteCode(OP_BAND);
	    else 
		writeByteCode(OP_BOR);
	}
    }

/**
    Compiles a parenthesized sub-expression.
*/
    void arithmeticSubExpression(StringBuffer strbOperand, boolean bLocal) throws CompileException
    {
	    // Strips the outer parentheses and compiles the inside as a full expression with its own
	    // tokenizer, whose quote set holds only the brace and parenthesis pairs. Empty parentheses
	    // are an error.
	    stripParens(strbOperand);
	    StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR 
		+ "=<>!+-*%/&|");
	    StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR + "<>!&|");
	    StringBuffer strbQuotes=new StringBuffer("" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	    StringBuffer strbSubQuotes=new StringBuffer("" + TEMPLATE_START_CHAR + "(");
	    SBTokenizer st=new SBTokenizer(strbOperand);
	    st.setDelims(strbDelims, strbSubDelims);
	    st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	    st.tokenize();
	    if (st.hasMoreTokens() == false) {
		compileError("Error.Compile.Expression.badExpression",
		    null, null, null, null, null, null);
	    }
	    arithmeticExpression(st.nextToken(), st, bLocal);
    }

/**
    Evaluate an operand.  This may be a semi-complex expression.
    The special operands "DEF" and "NOTDEF" test whether the following
    variable is defined.
*/
    void evaluateOperand(StringBuffer strbName, SBTokenizer st, boolean bLocal)
	throws CompileException
    {
	// Dispatches on the token: DEF or NOTDEF followed by a name, a '(' group, a number, a quoted
	// string, a '{' lookup, a function name whose argument list is the next token, and otherwise a
	// variable. The token must not be empty, since its first character is read at once.
	char ch;
	ch = strbName.charAt(0);
	String strTemp=strbName.toString();
	// DEF x compiles to push x, OP_DEF, OP_TST BC_TRUE; a subscripted name is pushed by
	// doArrayName instead. NOTDEF compiles the same test against BC_FALSE.
	if (strTemp.equals("DEF")) {
	    if (st.hasMoreTokens() == false) {
		compileError("Error.Compile.DEF.missingVariable"
		    , "DEF", null, null, null, null, null);
	    }
	    StringBuffer strbNext = st.nextToken();

	    int iIdentifier = isValidIdentifier(strbNext, st);
	    if (iIdentifier == IDENT_SUBSCRIPT) {
		doArrayName(strbNext, bLocal);
		writeByteCode(OP_DEF);
		writeByteCode(OP_TST);
		writeByteCode(BC_TRUE);
		return;
	    }

	    int iSymbolIndex = addVarSymbol(strbNext);
	    byte[] rgbData=intToBytes(iSymbolIndex);

	    writeByteCode(OP_PUSH);
	    writeByteCode(rgbData);
	    writeByteCode(OP_DEF);
	    writeByteCode(OP_TST);
	    writeByteCode(BC_TRUE);
	}
	else if (strTemp.equals("NOTDEF")) {
	    if (st.hasMoreTokens() == false) {
		compileError("Error.Compile.DEF.missingVariable"
		    , "NOTDEF", null, null, null, null, null);
	    }
	    StringBuffer strbNext = st.nextToken();

	    int iIdentifier = isValidIdentifier(strbNext, st);
	    if (iIdentifier == IDENT_SUBSCRIPT) {
		doArrayName(strbNext, bLocal);
		writeByteCode(OP_DEF);
		writeByteCode(OP_TST);
		writeByteCode(BC_FALSE);
		return;
	    }

	    int iSymbolIndex = addVarSymbol(strbNext);
	    byte[] rgbData=intToBytes(iSymbolIndex);

	    writeByteCode(OP_PUSH);
	    writeByteCode(rgbData);
	    writeByteCode(OP_DEF);
	    writeByteCode(OP_TST);
	    writeByteCode(BC_FALSE);
	}
	else {
	    if (ch == '(') {
		arithmeticSubExpression(strbName, bLocal);
	    }
	    else if (isNumeric(strbName))	/* Possible to be negative */
	    {
		handleNumericConstant(strbName);
	    }
	    else
	    {
		switch (ch)
		{
	    	    case '"':
		    case '\'':		// handle String Constant
		    handleStringConstant(strbName);
		    break;
		    case TEMPLATE_START_CHAR:
		    handleLookup(strbName);
		    break;
		    default:        // might be a function
		        int iFunction = isFunction(strbName);
	                // A function name consumes the next token, which is expected to be its
	                // parenthesized argument list, as in "length(x)".
	                if (iFunction >= 0) {
			    if (st.hasMoreTokens() == false) {
				compileError("Error.Compile.Function.syntax"
				    , strbName.toString(), null, null, null, null, null);
			    }
	    	            StringBuffer strbNext = st.nextToken();
	        	    doFunction(iFunction, strbNext, bLocal);
			    return;
	                }
			// Anything else is compiled by doVariable as a single-token name, which also covers
			// subscripts.
			doVariable (strbName, bLocal);
		    break;
	        }
	    }
	}
    }

/**
    Create symbol table entry and push it on the stack.
    */
    void handleNumericConstant(StringBuffer strbName) throws CompileException {

	// The lookup key is the number prefixed with "*_". The entry's value is then replaced by the
	// bare number and flags 50 are added, so "-3" ends up as an entry whose value is "-3".
	int iOp;
	StringBuffer strbOp=new StringBuffer("*_");
	int iLen=strbName.length();
	char[] rgValue=new char[iLen];
	strbName.getChars(0, iLen, rgValue, 0);
	strbOp.append(rgValue);
	iOp = addVarSymbol(strbOp);
	SymbolTableEntry stmn = (SymbolTableEntry) m_vSymEntries.elementAt(iOp);
	stmn.addFlags(50);
	stmn.setValue(strbName.toString());
	byte[] rgbData=intToBytes(iOp);

	writeByteCode(OP_PUSH);
	writeByteCode(rgbData);
    }

    void handleStringConstant(StringBuffer strbName) throws CompileException {
	// Removes the surrounding quote marks before deduplicating, then pushes the constant's index.
	stripParens(strbName);
	int iStringIndex = addStringSymbol(strbName);
	byte[] rgbData=intToBytes(iStringIndex);
	writeByteCode(OP_PUSH);
	writeByteCode(rgbData);
    }

    /**
     * Compiles a "{KEYWORD ...}" operand. The first token, split off at the brace, must be a
     * keyword, and processKeyword compiles the remaining text in lookup mode, so the handler's
     * value stays on the stack instead of being printed; "{VAR x}", for example, pushes x as an
     * operand.
     */
    void handleLookup (StringBuffer strbName) throws CompileException {
	int iKwIndex;
	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR 
					+ "=+-*%/");
	StringBuffer strbEmpty=new StringBuffer("");
	StringBuffer strbQuotes=new StringBuffer("\"\"''");
	StringBuffer strbQs=new StringBuffer("\"'");
	SBTokenizer st=new SBTokenizer(strbName);
	st.setDelims(strbDelims, strbEmpty);
	st.setQuotes(strbQuotes, strbQs, (char) 0);
	st.tokenize();
	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Expression.badExpression",
		null, null, null, null, null, null);
	}
	StringBuffer strb = st.nextToken();
	String strKeyword = strb.toString();
	iKwIndex = isTemplateKeyword(strKeyword);
	if (iKwIndex == -1)
	    compileError("Error.Compile.Expression.badExpression", null, null, null, null, null, null);
	boolean bResult = processKeyword(st.getRemaining(), iKwIndex, true);
	if (bResult == false)
	    compileError("Error.Compile.Expression.badExpression", null, null, null, null, null, null);
    }

    private void stringExpression(SBTokenizer st, StringBuffer strb)
    {
    }

    void save(OutputStream osStuff)
    {
    }

    /**
     * All emission goes through m_bcOs, which compileStream sets; an IOException becomes a compile
     * error.
     */
    void writeByteCode(byte[] rgb) throws CompileException
    {
	try {
	    m_bcOs.write(rgb);
	}
	catch(IOException e)
	{
	    compileError("Error.Compile.ByteCode.write", null, null, null, null, null, null);
	}
    }

    void writeByteCode(byte[] rgb, ByteCodeOutputStream bcOs) throws CompileException
    {
	try {
	    bcOs.write(rgb);
	}
	catch(IOException e) {
	    compileError("Error.Compile.ByteCode.write", null, null, null, null, null, null);
	}
    }

/**
    doCOMMENT - comments produce no code.
*/
    private boolean doCOMMENT(StringBuffer strb) throws CompileException
    {
	// Handlers return true only when they leave a value on the stack for processKeyword to print
	// with OP_PRN. Comments emit nothing and return false.
	return false;
    }

    private boolean doNOOUTPUT(StringBuffer strb) throws CompileException
    {
	// NOOUTPUT and OUTPUT adjust a nesting depth, so two NOOUTPUTs need two OUTPUTs before text is
	// emitted again.
	m_iOutput++;
	return false;
    }

    private boolean doOUTPUT(StringBuffer strb) throws CompileException
    {
	m_iOutput--;
	return false;
    }

/**
    doTEXT - compiles literal text up to the next keyword; embedded
    comments are skipped.
*/
    private boolean doTEXT(StringBuffer strbSrc) throws CompileException
    {
	// Collects literal text into a local buffer, starting with strbSrc and reading up to the next
	// '{' that does not open a comment; "{!...}" comments inside the text are skipped. While
	// m_iOutput is positive the text is read but discarded. The text is written as OP_OUT records,
	// and the character that ended the run is pushed back for the next CompilePart. Always returns
	// false.
	ByteCodeOutputStream bc=new ByteCodeOutputStream();
	char ch='\0';
	int iLength=0;
	boolean bEndOfFile=false;
	if (m_iOutput == 0)
	{
	    int iLen=strbSrc.length();
            for (int iCheck=0; iCheck < iLen; iCheck++) {
                ch=strbSrc.charAt(iCheck);
		// With IGNOREWHITE active, whitespace that follows kept whitespace is dropped, but a
		// dropped '\n' overwrites the last kept byte with a newline, so "a   \n  b" becomes
		// "a\nb".
		if (m_iIgnoreWhite > 0 && m_bLastWhite && Character.isWhitespace(ch)) {
		    if (ch == '\n') {
			int iPos = bc.getCount();
			if (iPos > 0)
			    bc.setAt(iPos-1, m_rgNewLine);
		    }
		}
		else {
		    bc.write(ch);
		    iLength++;
		    if ( Character.isWhitespace(ch))
			m_bLastWhite  = true;
		    else
			m_bLastWhite = false;
		}
	    }
	}
	// At end of input with nothing collected there is nothing to write. If text was collected, the
	// end is noted and the text is still written below.
	try {
		ch = m_tStream.read();
	}
	catch(EOTemplateException e) {
	    if (iLength == 0)
		return false;
	    bEndOfFile=true;
	}

	while (bEndOfFile == false) {
	    if (ch == TEMPLATE_START_CHAR)
	    {
		char chNext;
		try {
		    // A '{' followed by '!' starts a comment, which is consumed and skipped; any other '{'
		    // ends the text run.
		    chNext = m_tStream.read();
		    if (chNext == TEMPLATE_COMMENT_CHAR ) {
			getRestOfComment(new StringBuffer());
			ch = m_tStream.read();
			continue;
		    }
		    else {
			m_tStream.putBack(chNext);
			break;
		    }
		}
		catch(EOTemplateException e) {
		    bEndOfFile=true;
		    break;
		}
	    }

	    if (m_iOutput == 0) {
		if (m_iIgnoreWhite > 0 && m_bLastWhite && Character.isWhitespace(ch)) {
		    if (ch == '\n') {
			int iPos = bc.getCount();
			if (iPos > 0)
			    bc.setAt(iPos-1, m_rgNewLine);
		    }
		}
		else {
		    bc.write(ch);
		    iLength++;
		    if ( Character.isWhitespace(ch))
			m_bLastWhite  = true;
		    else
			m_bLastWhite = false;
		}
		// Long text is split: 70000 characters become an OP_OUT of 65530 (0xFFFA) written here and
		// a final one of 4470 written below.
		if (iLength == 0xFFFA) {	// Break into output groups
		    byte[] rgbTemp = intToBytes(iLength);
		    m_bOutputOccured = true;
		    writeByteCode(OP_OUT);
		    writeByteCode(rgbTemp);
		    writeByteCode(bc.toByteArray());
		    bc.reset();
		    iLength = 0;
		}
	    }
	    try {
		ch = m_tStream.read();
	    }
	    catch(EOTemplateException e) {
		bEndOfFile=true;
		break;
	    }
	}

	// Pushed back after chNext, so the stream yields '{' and then chNext again, ready for
	// getPotentialKeyword.
	if (bEndOfFile == false)
	    m_tStream.putBack(ch);
	// In debug mode a length and a copy of the text precede the OP_OUT record, and they are
	// written even when the text is empty.
	if (m_bDebug) {
	    byte[] data=bc.toByteArray();
	    writeByteCode(intToBytes(iLength));
	    writeByteCode(data);
	}
	if (iLength > 0) {
	    byte[] rgbTemp = intToBytes(iLength);
	    m_bOutputOccured = true;
	    writeByteCode(OP_OUT);
	    writeByteCode(rgbTemp);
	    writeByteCode(bc.toByteArray());
	}
	return false;
    }

/**
    Patch the most recent fixup entry to jump to the current position.
*/

    void FixUp(Vector vFixups)
    {
	// Patches the most recently added fixup with the current stream position as its jump target,
	// then removes it: a placeholder at position 40, with the stream at 96, gets {0, 0, 0, 96}.
	// The vector must not be empty.
	int iIndex= vFixups.size() - 1;
	int iOrigin=((FixupEntry) vFixups.elementAt(iIndex)).getPosition();

	byte[] rgbPos=intToBytes(m_bcOs.getCount());

	m_bcOs.setAt(iOrigin, rgbPos);
	vFixups.setSize(iIndex);
    }

    private boolean doIFDEF(StringBuffer strb) throws CompileException
    {
	// Prepending "DEF " makes "{IFDEF x}" compile exactly like "{IF DEF x}"; doELSEIFDEF does the
	// same for ELSEIF.
	StringBuffer strCondition = new StringBuffer("DEF ");
	int iLen=strb.length();
	char[] rgValue=new char[iLen];
	strb.getChars(0, iLen, rgValue, 0);
	strCondition.append(rgValue);
	doIF(strCondition);
	return false;
    }

    private boolean doIF(StringBuffer strb) throws CompileException
    {
	// The new Condition counts one pending fixup: the JZ that evaluateBooleanExpression writes for
	// a false condition.
	Condition cond=new Condition();
	cond.iFixupCount++;
	m_ifStack.push(cond);

	evaluateBooleanExpression(strb, m_vIfFixupEntries);
	return false;
    }

    private boolean doENDIF(StringBuffer strb) throws CompileException
    {
	// Resolves every fixup the IF collected to the current position. Trace for IF a, ELSEIF b,
	// ELSE, ENDIF: IF queues JZ(a). ELSEIF writes JMP1, points JZ(a) at b's test, queues JMP1 and
	// then JZ(b), raising the count to 2. ELSE writes JMP2, points JZ(b) at the else part and
	// queues JMP2 in its place. ENDIF patches JMP2 and JMP1 to here.
	if (m_ifStack.empty())
	    compileError("Error.Compile.Construct.End.extra", "ENDIF", "IF", null, null, null, null);
	Condition cond=(Condition) m_ifStack.pop();
	for (int i=cond.iFixupCount; i > 0; i--)
	    FixUp(m_vIfFixupEntries);

	return false;
    }

    private boolean doELSE(StringBuffer strb) throws CompileException
    {
	// The JMP lets the previous branch skip the else part. FixUp must run before the new entry is
	// added, because it patches the last entry, which must be the pending JZ rather than this JMP.
	// One pending entry replaces another, so the Condition's count is unchanged.
	if (m_ifStack.empty())
	    compileError("Error.Compile.Construct.End.extra", "ELSE", "IF", null, null, null, null);
	writeByteCode(OP_JMP);
	int iStartPos=m_bcOs.getCount();
	FixupEntry fe=new FixupEntry(m_iFixup, iStartPos);
	writeByteCode(intToBytes(m_iFixup));
	FixUp(m_vIfFixupEntries);
	m_vIfFixupEntries.addElement(fe);
	m_iFixup++;

	return false;
    }

    private boolean doELSEIF(StringBuffer strb) throws CompileException
    {
	// ELSEIF is an ELSE followed by a new condition whose JZ is another pending fixup, hence the
	// raised count.
	doELSE(strb);

	Condition cond=(Condition) m_ifStack.peek();
	cond.iFixupCount++;
	evaluateBooleanExpression(strb, m_vIfFixupEntries);

	return false;
    }

    private boolean doELSEIFDEF(StringBuffer strb) throws CompileException
    {
	StringBuffer strCondition = new StringBuffer("DEF ");
	int iLen=strb.length();
	char[] rgValue=new char[iLen];
	strb.getChars(0, iLen, rgValue, 0);
	strCondition.append(rgValue);
	doELSEIF(strCondition);
	return false;
    }

    private boolean doWHILE(StringBuffer strb) throws CompileException
    {
	// The loop start is recorded before the condition's code, so ENDWHILE and CONTINUE jump back
	// to re-evaluate it. The JZ that leaves the loop is the loop's first pending fixup.
	Condition cWhile=new Condition();
	cWhile.iFixupCount++;
	cWhile.iStartPos=m_bcOs.getCount();
	m_whileStack.push(cWhile);

	evaluateBooleanExpression(strb, m_vWhileFixupEntries);
	return false;
    }

    private boolean doBREAK(StringBuffer strb) throws CompileException
    {
	if (m_whileStack.empty())
	{
	    compileError("Error.Compile.Construct.End.extra", "BREAK", "WHILE", null, null, null, null);
	}
	// BREAK jumps to the loop exit, which is not known yet, so its placeholder joins the while
	// fixups and the raised count tells ENDWHILE to patch it.
	writeByteCode(OP_JMP);
	int iStartPos=m_bcOs.getCount();
	FixupEntry fe=new FixupEntry(m_iFixup, iStartPos);
	writeByteCode(intToBytes(m_iFixup));
	m_vWhileFixupEntries.addElement(fe);
	m_iFixup++;

	Condition cond=(Condition) m_whileStack.peek();
	cond.iFixupCount++;

	return false;
    }

    private boolean doCONTINUE(StringBuffer strb) throws CompileException
    {
	if (m_whileStack.empty()) {
	    compileError("Error.Compile.Construct.End.extra", "CONTINUE", "WHILE", null, null, null, null);
	}
	// CONTINUE's target, the loop start, is already known, so it needs no fixup.
	writeByteCode(OP_JMP);
	Condition cond=(Condition) m_whileStack.peek();
	writeByteCode(intToBytes(cond.iStartPos));
	return false;
    }

    private boolean doENDWHILE(StringBuffer strb) throws CompileException
    {
	if (m_whileStack.empty())
	    compileError("Error.Compile.Construct.End.extra", "ENDWHILE", "WHILE", null, null, null, null);
	Condition cond=(Condition) m_whileStack.pop();

	int iStartPos=cond.iStartPos;

	// The back jump is written first so that the exit jumps patched next land just after it. With
	// this JMP written at 200, its operand fills 204 to 207, and the JZ and any BREAK jumps get
	// 208.
	writeByteCode(OP_JMP);
	writeByteCode(intToBytes(cond.iStartPos));

	for (int i=cond.iFixupCount; i > 0; i--)
	    FixUp(m_vWhileFixupEntries);

	return false;
    }

/**
    doALIAS - this is a text expander. The alias name will be substituted with the alias value.
*/
    private boolean doALIAS(StringBuffer strb) throws CompileException
    {
	// Takes the second token as the alias name and the fourth and all following tokens, joined, as
	// its value, skipping the first and third. A later ALIAS with the same name replaces the
	// earlier value. The text is expanded when the name later appears as a keyword or inside a
	// keyword's operands.
	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/");
	StringBuffer strbSubDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + "=+-*%/");
	StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	st.tokenize();
	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Alias.missingName",
		"ALIAS", null, null, null, null, null);
	    return false;
	}
	st.nextToken ();
	
	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Alias.missingName",
		"ALIAS", null, null, null, null, null);
	    return false;
	}
	StringBuffer strAliasName = st.nextToken();

	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Alias.missingName",
		"ALIAS", null, null, null, null, null);
	    return false;
	}
	st.nextToken ();

	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Alias.missingValue",
		"ALIAS", null, null, null, null, null);
	    return false;
	}
	StringBuffer strAliasValue = st.nextToken();

	for (; st.hasMoreTokens() == true;) {
	    StringBuffer strTemp = st.nextToken();
	    strAliasValue.append(strTemp);
	}
	m_hAliases.put (strAliasName.toString(), strAliasValue);
	return false;
    }

/**
    doHEADER - compiles a name, value HTTP header pair.
*/
    private boolean doHEADER(StringBuffer strb) throws CompileException
    {
	// Headers must be compiled before any output-producing code. The name and the value are each
	// compiled as one operand, and OP_HDR follows them.
	if (m_bOutputOccured)
	    compileError("Error.Compile.Header.tooLate", "HEADER", null, null, null, null, null);

	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/");
	StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR);
	StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	st.tokenize();
	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Header.missingName",
		"HEADER", null, null, null, null, null);
	    return false;
	}
	StringBuffer strHeaderName = st.nextToken();
	evaluateOperand(strHeaderName, st, false);

	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Header.missingValue",
		"HEADER", null, null, null, null, null);
	    return false;
	}
	StringBuffer strHeaderValue = st.nextToken();
	evaluateOperand(strHeaderValue, st, false);

	writeByteCode(OP_HDR);

	return false;
    }

/**
    doCOOKIE - compiles a cookie: name, value and optional expires, secure, domain and path.
*/
    private boolean doCOOKIE(StringBuffer strb) throws CompileException
    {
	// Cookies are also rejected after output. OP_COOK always finds six operands: name and value
	// are required, while expires, secure, domain and path are taken in that order, each replaced
	// by the empty string constant when the tokens run out.
	if (m_bOutputOccured) {
	    compileError("Error.Compile.Cookie.tooLate",
		"COOKIE", null, null, null, null, null);
	    return false;
	}

	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/");
	StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR);
	StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	st.tokenize();
	byte[] rgBytePop = intToBytes(addStringSymbol(new StringBuffer("")));

	if (st.hasMoreTokens() == false) {
	    compileError("Error.Compile.Cookie.missingParameter",
		"COOKIE", null, null, null, null, null);
	    return false;
	}
	StringBuffer strCookieName = st.nextToken();
	evaluateOperand(strCookieName, st, false);

	if (st.hasMoreTokens() == false)  {
	    compileError("Error.Compile.Cookie.missingParameter",
		"COOKIE", null, null, null, null, null);

	    return false;
	}

	StringBuffer strCookieValue = st.nextToken();
	evaluateOperand(strCookieValue, st, false);

	if (st.hasMoreTokens() == false)  {
		// Default to an empty string if no parameter left
		writeByteCode(OP_PUSH);
		writeByteCode(rgBytePop);
	}
	else {
		StringBuffer strCookieExpires = st.nextToken();
		evaluateOperand(strCookieExpires, st, false);
	}
	if (st.hasMoreTokens() == false)  {
		// Default to an empty string if no parameter left
		writeByteCode(OP_PUSH);
		writeByteCode(rgBytePop);
	}
	else {
		StringBuffer strCookieSecure = st.nextToken();
		evaluateOperand(strCookieSecure, st, false);
	}

	if (st.hasMoreTokens() == false)  {
		// Default to an empty string if no parameter left
		writeByteCode(OP_PUSH);
		writeByteCode(rgBytePop);
	}
	else {
		StringBuffer strCookieDomain = st.nextToken();
		evaluateOperand(strCookieDomain, st, false);
	}

	if (st.hasMoreTokens() == false) {
		// Default to an empty string if no parameter left
		writeByteCode(OP_PUSH);
		writeByteCode(rgBytePop);
	}
	else {
		StringBuffer strCookiePath = st.nextToken();
		evaluateOperand(strCookiePath, st, false);
	}
	writeByteCode(OP_COOK);
	return false;
    }

    /**
     * Compiles "name = value"; the name may be subscripted, and the '=' must be a lone token. If
     * the token after the first value token is a single arithmetic operator, the value goes
     * through arithmeticExpression. Otherwise each remaining token is an operand and they are
     * joined with OP_CAT, so a value of three operands pushes all three and then writes two
     * OP_CATs. The name is pushed after the value, then OP_SET or OP_SETG is written.
     */
    private void doSET(StringBuffer strb, boolean bGlobal)
	throws CompileException
    {
	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/");
	StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR );
	StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	st.tokenize();

	if (st.hasMoreTokens() == false) 
	{
	    compileError("Error.Compile.SET.missingLValue", "SET", null, null, null, null, null);
	}
	StringBuffer strbNext = st.nextToken();
	StringBuffer strbName = strbNext;
	int iIdentifier=isValidIdentifier(strbName, st);
	if (iIdentifier == IDENT_BAD)
	{
	   compileError("Error.Compile.SET.invalidRValue", strbNext.toString(),
		null, null, null, null, null);
	}

	if (st.hasMoreTokens() == false) 
	{
	    compileError("Error.Compile.SET.missingEq", "SET", null, null, null, null, null);
	}
	strbNext = st.nextToken();
	// Only a single '=' is accepted, so "==" is rejected here.
	if (strbNext.length() > 1 || strbNext.charAt(0) != '=')
	    compileError("Error.Compile.SET.missingEq", "SET", null, null, null, null, null);

	if (st.hasMoreTokens() == false) 
	{
	    compileError("Error.Compile.SET.missingRValue", "SET", null, null, null, null, null);
	}
	strbNext = st.nextToken();
    	// A '-' token is joined to the token after it, so a negative literal stays one operand.
    	if (strbNext.length() == 1 && strbNext.charAt(0) == '-' && st.hasMoreTokens())
	    strbNext.append(st.nextToken());

	boolean bMath = false;
	if (st.hasMoreTokens() == true) {
	    StringBuffer strbLook = st.nextToken();
	    // The lookahead token is put back so that it is still read as part of the value.
	    st.putBackToken();
	    if (strbLook.length() == 1) {
		char chLook=strbLook.charAt(0);
		switch (chLook) {
		    case '+':
		    case '-':
		    case '*':
		    case '/':
		    case '%':
			bMath = true;
		    break;
		}
	    } 
	}
	int iSize = 1;
	if (bMath == false) {	// One arg and catenate only
	    evaluateOperand(strbNext, st, false);
	    while (st.hasMoreTokens()) {
		strbNext=st.nextToken();
		evaluateOperand(strbNext, st, false);
		iSize++;
	    }
	    while (iSize > 1) {
		iSize--;
		writeByteCode(OP_CAT);
	    }
	}
	else {	// Arithmetic processing uses the s-expr push, recursion
	    arithmeticExpression(strbNext, st, false);
	}
    	// Pushed after the value so that the name is on top of the stack.
    	if (iIdentifier == IDENT_SUBSCRIPT) { // subscript
	    doArrayName(strbName, false);
	} else {
	    int iSymbolIndex = addVarSymbol(strbName);
	    byte[] rgbData=intToBytes(iSymbolIndex);
	    writeByteCode(OP_PUSH);
	    writeByteCode(rgbData);
	}
	
	if (bGlobal)
	    writeByteCode(OP_SETG);
	else
	    writeByteCode(OP_SET);
    }

    private boolean doSETLOCAL(StringBuffer strb) throws CompileException
    {
	doSET(strb, false);
	return false;
    }

    private boolean doSETGLOBAL(StringBuffer strb) throws CompileException
    {
	doSET(strb, true);
	return false;
    }

    private boolean doINC(StringBuffer strb) throws CompileException
    {
	// doVariable pushes the variable's reference, which OP_INC then updates; DEC works the same
	// way with OP_DEC.
	doVariable(strb, false);
	writeByteCode(OP_INC);
	return false;
    }

    private boolean doDEC(StringBuffer strb) throws CompileException
    {
	doVariable(strb, false);
	writeByteCode(OP_DEC);
	return false;
    }

/**
    doINCLUDE - compiles the named template, relative to this template's
    directory, into the same byte code stream.
*/
    private boolean doINCLUDE(StringBuffer strb) throws CompileException
    {
	// The include path is this template's directory plus the parameter's first token, so in
	// /t/a/main.htm, "{INCLUDE hdr.htm}" names /t/a/hdr.htm. The child compiler writes into the
	// same byte code stream, which inlines its code at this point, and shares the symbol table and
	// fixup vectors. It has its own aliases, condition stacks, NOOUTPUT and IGNOREWHITE state.
	// When the child's path equals that of a template this thread is still compiling, compile
	// rejects it as recursive.
	StringBuffer strbParam = getParameterValue(strb);
	StringBuffer strbTemplatePath = getTemplatePath();
	strbTemplatePath.append(strbParam);
	TemplateCompiler tc=new TemplateCompiler(
	    strbTemplatePath.toString(),
	    m_vSymEntries,
	    m_vIfFixupEntries,
	    m_vWhileFixupEntries,
	    m_uiLocale,
	    m_log
	);

	if (m_bDebug) {
		// In debug mode, OP_INCL with the name's length and bytes, and OP_EOIN afterwards, bracket
		// the included code.
		byte[] rgTemplateName=strbTemplatePath.toString().getBytes();
		byte[] rgbTempLength=intToBytes(rgTemplateName.length);
		writeByteCode(OP_INCL);
		writeByteCode(rgbTempLength);
		writeByteCode(rgTemplateName);
	}
	try {
	    tc.compile(m_bcOs, m_bDebug);
	}
	catch(CompileException e) {
	    throw e;
	}
	if (m_bDebug)
	    writeByteCode(OP_EOIN);
	return false;
    }

    private boolean doSTRINGTABLE(StringBuffer strb) throws CompileException
    {
	// The first parameter token becomes a string constant, pushed before OP_STAB.
	StringBuffer strField = getParameterValue(strb);
	int iBufIndex = -1;
	int iStringIndex = addStringSymbol(strField);
	byte[] rgbData=intToBytes(iStringIndex);

	writeByteCode(OP_PUSH);
	writeByteCode(rgbData);
	writeByteCode(OP_STAB);
	return false;
    }

/** getParameterValue - get the non-keyword parameter following the leading keyword.
    The first token of the buffer is returned.
*/
    StringBuffer getParameterValue(StringBuffer strb) throws CompileException
    {
	// Splits on whitespace and '}' and returns the first token; a missing parameter is a compile
	// error.
	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_END_CHAR);
	StringBuffer strbSubDelims=new StringBuffer("x");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.tokenize();

	if (st.hasMoreTokens() == false) 
	{
	    compileError("Error.Compile.missingValue",
		null, null, null, null, null, null);
	}
	StringBuffer strbNext = st.nextToken();
	return strbNext;
    }
	
    private boolean doSTRING(StringBuffer strb) throws CompileException
    {
	// At top level inside NOOUTPUT the construct compiles to nothing. Otherwise the string table
	// reference is pushed, and returning true makes processKeyword print it. Within a lookup the
	// depth is positive, so the reference is compiled as an operand even inside NOOUTPUT.
	if (m_iResursionDepth == 0 && m_iOutput > 0)
	    return false;
	doVariable(strb, true);
	return true;	/* Output is performed. */
    }

    private boolean doVAR(StringBuffer strb) throws CompileException
    {
	// Same as doSTRING, but for a variable.
	if (m_iResursionDepth == 0 && m_iOutput > 0)
	    return false;
	doVariable(strb, false);
	return true;	/* Output is performed. */

    }

/**
    Push a variable reference, function result or indirect reference.
    bGlobal - if true uses the string table,  false, looks up the variable.
*/
    private void doVariable(StringBuffer strb, boolean bGlobal) throws CompileException
    {
	// Compiles the first token as the value's reference. A "{...}" token is compiled as an inner
	// lookup followed by OP_DREF, whose operand selects the string table (BC_TRUE) or a variable
	// (BC_FALSE). A function name takes the next token as its arguments. Otherwise the name,
	// possibly subscripted, is pushed from the string table entries when bGlobal is set and from
	// the variables when it is not. Leftover tokens become replacement values, so a name with two
	// more tokens pushes all three, then OP_REPL 2.
	int iNext=0;
	StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/");
	StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR );
	StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	st.tokenize();
	if (st.hasMoreTokens() == false) 
	{
	    compileError("Error.Compile.missingName",
		null, null, null, null, null, null);
	}
	StringBuffer strbNext = st.nextToken();
	StringBuffer strbName = strbNext;
	if (strbName.charAt(0) == TEMPLATE_START_CHAR) {	// Indirect (recursive) reference
	    evaluateOperand(strbNext, st, bGlobal);
	    writeByteCode(OP_DREF);
	    if (bGlobal)
		writeByteCode(BC_TRUE);
	    else
		writeByteCode(BC_FALSE);
	    return;
	}
	int iFunction = isFunction(strbName);
	if (iFunction >= 0) {
	    if (st.hasMoreTokens() == false) {
		compileError("Error.Compile.Function.syntax"
		    , strbName.toString(), null, null, null, null, null);
	    }
	    strbNext = st.nextToken();
	    doFunction(iFunction, strbNext, bGlobal);

	    handleReplaceableParams(st, false);

	    return;
	}
	int iIdentifier=isValidIdentifier(strbName, st);
	if (iIdentifier == IDENT_BAD)
	{
	    compileError("Error.Compile.badName",
		strbName.toString(), null, null, null, null, null);
	}

    	if (iIdentifier == IDENT_SUBSCRIPT) { // subscript
	    doArrayName(strbName, bGlobal);
	} else {

	    iNext = -1;
	    if (bGlobal) {
		iNext = addStringTableSymbol(strbName);
	    }
	    else { 
		iNext = addVarSymbol(strbName);
	    }
	    byte[] rgbData=intToBytes(iNext);
	    writeByteCode(OP_PUSH);
	    writeByteCode(rgbData);
	}
	handleReplaceableParams (st, false);	
    }

/**
    Count the parameters rather than a fixed number so this can be deployed
    to functions with varying number of parameters.
*/

    private void handleReplaceableParams(SBTokenizer st, boolean bGlobal)
	throws CompileException {

	// Each remaining token is compiled as an operand. More than ten is an error, and when there
	// are none nothing is written.
	int iIndex = 0;
	StringBuffer strbName;

	while (st.hasMoreTokens()) {
	    strbName = st.nextToken();
	    evaluateOperand(strbName, st, bGlobal);
	    iIndex++;
	}
	if (iIndex > 0) {
	    if (iIndex > 10)
		compileError("Error.Compile.Replaceable.tooMany",
		    null, null, null, null, null, null);
	    byte[] rgbData=intToBytes(iIndex);
	    writeByteCode(OP_REPL);
	    writeByteCode(rgbData);
	}

    }

/**
    For each array subscript referenced, compile its expression and push
    its offset, then push the subscript count and index the array name.
	*/
	private void doArrayName
	    (
		StringBuffer strb,
		boolean bGlobal
	    )
	throws CompileException {

	// Handles subscripts left to right. For each one, its expression is compiled, an '*_ssOffset'
	// entry holding the '[' position is pushed, and the bracket text is cut from the name before
	// rescanning from that position. "a[i][j+1]" compiles i with offset 1, leaving "a[j+1]", then
	// j+1 with offset 1, leaving "a", for a count of 2. These entries are appended fresh each time
	// rather than looked up.
	char ch;
	int iStartPos = 0;
	int iLoop=0;
	int iLen=strb.length();

	for (int i=0; i < iLen; i++) {
	    ch = strb.charAt(i);
	    if (ch == '[')  {	/* Indexed array reference */
		iLoop++;
		iStartPos = i;
		StringBuffer strbSubscript=new StringBuffer();
		for (; ; )
		{
		    // The scan relies on isValidIdentifier having found a closing ']'; the first ']' ends
		    // the subscript.
		    ch = strb.charAt(++i);
		    if (ch == ']')
			break;
		    strbSubscript.append(ch);
		}
		StringBuffer strbDelims=new StringBuffer(" \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/");
		StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR );
		StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
		StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
		SBTokenizer st=new SBTokenizer(strbSubscript);
		st.setDelims(strbDelims, strbSubDelims);
		st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
		st.tokenize();

		arithmeticExpression( st.nextToken(), st, false);

		SymbolTableEntry stmn=new SymbolTableEntry("*_ssOffset",
				2, String.valueOf(iStartPos));
		m_vSymEntries.addElement(stmn);
		int iStartInt = m_vSymEntries.size()-1;
		byte[] rgbData=intToBytes(iStartInt);
		writeByteCode(OP_PUSH);
		writeByteCode(rgbData);

		/* The associated name needs to be strb without the subscript reference. */
		char[] rgTemp = new char[iStartPos];
		strb.getChars(0, iStartPos, rgTemp, 0);
		char[] rgTemp2 = null;
		if (i+1 < iLen) {
		    rgTemp2 = new char[(iLen-i) - 1];
		    strb.getChars(i+1, iLen, rgTemp2, 0);
		}
		strb.setLength(0);
		strb.append(rgTemp);
		if (i+1 < iLen)
		    strb.append(rgTemp2);

		// Restarting at the old '[' position finds the next subscript, which has shifted left into
		// that place.
		i=iStartPos - 1;	// Reset i
		iLen=strb.length(); // Recompute len
	    }
	}

	/* Now push the subscript count and the array name. */
	if (iLoop > 0) {
	    byte[] rgbCount=intToBytes(iLoop);
	    m_vSymEntries.addElement(new SymbolTableEntry("*_ssOffset",
		    2, String.valueOf(rgbCount)));
	    intToBytes(m_vSymEntries.size()-1);
	    writeByteCode(OP_PUSH);
	    writeByteCode(rgbCount);

	    // The '*_ssVar' entry holds the name with every subscript removed, and its index follows
	    // OP_IDXV. For a STRING reference the entry also gets flag bit 4, the bit that
	    // addStringTableSymbol matches.
	    m_vSymEntries.addElement(new SymbolTableEntry("*_ssVar",
		    2, strb.toString()));
	    int iVarIndex = m_vSymEntries.size()-1;

	    if (bGlobal)
		((SymbolTableEntry) m_vSymEntries.elementAt(iVarIndex)).addFlags(4);

	    byte[] rgbData=intToBytes(iVarIndex);

	    writeByteCode(OP_IDXV);
	    writeByteCode(rgbData);
	}
    }

/**
    Determine if the token is a function; if so, return the function
    index; else, return -1.
*/

    private int isFunction(StringBuffer strb) throws CompileException {

    String strName=strb.toString();

	// Exact, case-sensitive match over the first FUNCTION_COUNT rows; the index returned is the
	// function's OP_FNC operand.
	for (int i=0; i < FUNCTION_COUNT; i++) {
	    if (strName.equals(m_tblFunctions[i][0]))
		 return i;
	}
	return -1;
    }

/**
    doFunction will verify the function's parameter count
    and then create opcodes to execute the function.
*/

    private void doFunction(int iFunction, StringBuffer strb
	, boolean bGlobal) throws CompileException {

	// strb is the parenthesized argument list. After the parentheses are removed it is split at
	// commas, whitespace and operators, and the arguments are compiled in order. A fixed-count
	// function needs exactly that many arguments. For a count with '+', the loop continues while
	// tokens remain and the actual count is pushed just before OP_FNC, so three arguments to
	// formatMessage compile to three operands, OP_PUSH with 3, then OP_FNC 33.
	boolean bFixedParms = true;

	stripParens(strb);

	StringBuffer strbDelims=new StringBuffer(", \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/<>!&|");
	StringBuffer strbSubDelims=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR + "<>!&|");
	StringBuffer strbQuotes=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	StringBuffer strbSubQuotes=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	SBTokenizer st=new SBTokenizer(strb);
	st.setDelims(strbDelims, strbSubDelims);
	st.setQuotes(strbQuotes, strbSubQuotes, (char) 0);
	st.tokenize();
	String strParms = m_tblFunctions[iFunction][1];
	if (strParms.endsWith("+")) {
	    bFixedParms = false;
	    strParms = strParms.substring(0, strParms.length() - 1);
	}
	int iParms = Integer.parseInt(strParms, 10);
	int iCount = 0;

	for (int i=0; i < iParms; i++) {
	    if (st.hasMoreTokens() == false) 
	    {
		compileError("Error.Compile.Function.badParamCount", 
			     m_tblFunctions[iFunction][0], strParms, null, null, null, null);
	    }

	    iCount++;
	    StringBuffer strbParam = st.nextToken();
	    StringBuffer strbDelims2=new StringBuffer(", \r\n\t" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "=+-*%/<>!&|");
	    StringBuffer strbSubDelims2=new StringBuffer("=+-*%/" + TEMPLATE_START_CHAR + "<>!&|");
	    StringBuffer strbQuotes2=new StringBuffer("\"\"''" + TEMPLATE_START_CHAR + TEMPLATE_END_CHAR + "()");
	    StringBuffer strbSubQuotes2=new StringBuffer("\"'" + TEMPLATE_START_CHAR + "(");
	    SBTokenizer st2 = new SBTokenizer(strbParam);
	    st2.setDelims(strbDelims2, strbSubDelims2);
	    st2.setQuotes(strbQuotes2, strbSubQuotes2, (char) 0);
	    st2.tokenize();
	    // Each argument token is re-split so its first part can be read. When that part is a
	    // function name, the outer tokenizer is passed on, because the nested function's argument
	    // list is the next outer token, as with "length(x)" used as an argument.
	    StringBuffer strbNext = st2.nextToken();
	    if (isFunction(strbNext) >= 0) {
		evaluateOperand(strbNext, st, bGlobal);
	    }
	    else {
		evaluateOperand(strbNext, st2, bGlobal);
	    }
	    // Stepping i back keeps the loop running for the extra arguments of a '+' function, and
	    // iCount records how many were compiled.
	    if ((i + 1) == iParms && bFixedParms == false && st.hasMoreTokens()) {
		// Continue adding parameters until no more
		i = i - 1;
	    }

	}

	// Tokens left over after the expected arguments are an error too.
	if (st.hasMoreTokens() == true) {
	    compileError("Error.Compile.Function.badParamCount", 
			     m_tblFunctions[iFunction][0], strParms, null, null, null, null);
	}

	if (bFixedParms == false) {
	    writeByteCode(OP_PUSH);
	    writeByteCode(intToBytes(iCount));
	}

	byte[] rgbData=intToBytes(iFunction);

	writeByteCode(OP_FNC);
	writeByteCode(rgbData);
    }

    private boolean doIGNOREWHITE(StringBuffer strb) throws CompileException
    {
	// In debug mode IGNOREWHITE and NOIGNOREWHITE are both ignored, so whitespace is kept exactly;
	// otherwise they nest like NOOUTPUT.
	if (m_bDebug == true)
	    return false;	/* this stays on */
	m_iIgnoreWhite++;
	return false;
    }

    private boolean doNOIGNOREWHITE(StringBuffer strb) throws CompileException
    {
	if (m_bDebug == true)
	    return false;	/* this stays on */
	m_iIgnoreWhite--;
	return false;
    }

    private boolean doABORT(StringBuffer strb) throws CompileException
    {
	// ABORT compiles to OP_QUIT alone, with no operand.
	writeByteCode(OP_QUIT);
	return false;
    }

    private boolean doFLUSH(StringBuffer strb) throws CompileException
    {
	writeByteCode(OP_FLSH);
	return false;
    }

    private boolean doDUMPALL(StringBuffer strb) throws CompileException {

	// Skipped inside NOOUTPUT at top level. Otherwise it counts as output, so any later HEADER or
	// COOKIE keyword is rejected.
	if (m_iResursionDepth == 0 && m_iOutput > 0)
	    return false;
	m_bOutputOccured = true;
	writeByteCode(OP_DUMP);
	return false;
}

    private void compileError(String strErrorCode,
			      String strArg1,
			      String strArg2,
			      String strArg3,
			      String strArg4,
			      String strArg5,
			      String strArg6
			     ) throws CompileException {

	String[] tmpParams = new String[6];
	tmpParams[0] = strArg1;
	tmpParams[1] = strArg2;
	tmpParams[2] = strArg3;
	tmpParams[3] = strArg4;
	tmpParams[4] = strArg5;
	tmpParams[5] = strArg6;

	Properties oProps = I18NPropertyBundle.getI18NPropertyBundle("com.novell.webaccess.common." +
	    "TemplateResources", m_uiLocale);

	String strMsg = oProps.getProperty(strErrorCode);

	StringBuffer strbErrorMsg = new StringBuffer();
	String strTemplateName = new String(m_strTemplatePath);
	int iPos = strTemplateName.lastIndexOf('/');
	if (iPos < 0)	// Handle windows path name
	    iPos = strTemplateName.lastIndexOf('\\');
	if (iPos > 0)
	    strTemplateName=strTemplateName.substring(++iPos);

	strbErrorMsg.append(oProps.getProperty("Error.Compile.Error"));
	strbErrorMsg.append(": ");
	strbErrorMsg.append(strTemplateName);
	strbErrorMsg.append(": ");
	strbErrorMsg.append(oProps.getProperty("Error.Compile.Line"));
	strbErrorMsg.append(" ");
	strbErrorMsg.append(String.valueOf(m_tStream.getLineNumber()));
	strbErrorMsg.append(": ");
	strbErrorMsg.append(strMsg);
	strbErrorMsg.append(".    ");

	String strMessage = new String(MessageFormat.format(strbErrorMsg.toString(), tmpParams));
	if (m_log != null)
	    m_log.logMessage(strMessage, "TPLTCOMPILE", null);
	else
	    System.out.println(strMessage);
	throw new CompileException(strMessage);
    }

    /**
     * Prints the template path, the current line number and the given text to standard output;
     * nothing is thrown or logged.
     */
    void info(String strInfoCode)
    {
	StringBuffer strbErrorMsg = new StringBuffer();

    	strbErrorMsg.append(m_strTemplatePath);
    	strbErrorMsg.append(": Line ");
    	strbErrorMsg.append(String.valueOf(m_tStream.getLineNumber()));
		strbErrorMsg.append(": " );
    	strbErrorMsg.append(strInfoCode);
    	strbErrorMsg.append("\n");
    	strbErrorMsg.toString();
    	System.out.println(m_strTemplatePath + ": Line " + m_tStream.getLineNumber() + ": " + strInfoCode);
    	return;
    }
}
