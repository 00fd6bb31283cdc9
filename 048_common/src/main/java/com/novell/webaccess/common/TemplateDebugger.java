/*
 * Runs an interactive console debugger over template processing. The caller passes each processed
 * line index and its text to debug(), which adds the text to a running listing and, when isBreak
 * reports a stop, prompts on System.out and reads commands from System.in until one resumes.
 * Breakpoints live in a hashtable of line indexes, and single-step mode is the m_bNextBreak flag.
 * handleCommand dispatches each command to helpers that set or clear breakpoints, flush the output
 * stream, abort by throwing TemplateAbortException, or print symbol values found through
 * m_hSymbolHash and the template's symbol table.
 */
package com.novell.webaccess.common;

import java.io.File;
import java.io.OutputStream;
import java.util.Hashtable;

//Class that manages debugging of templates.
class TemplateDebugger
{
    /**
     * Breakpoint set: the key and the value are the same Integer line index; setBreakPoint and
     * clearBreakPoint change it and isBreak reads it.
     */
    Hashtable m_hBreakPoints = new Hashtable();
    /**
     * Starts true so the very first call to debug stops. handleCommand clears it on every command,
     * and only "next" sets it again.
     */
    boolean m_bNextBreak = true;
    String m_sTemplatePath = null;
    String m_sTemplate = null;
    OutputStream m_os = null;
    SymbolTableEntry[] m_rgSymbolTable = null;
    Hashtable m_hSymbolHash = new Hashtable();
    Template m_template = null;
    StringTable m_stringTable = null;
    VariableList m_variables = null;
    /**
     * Index where the last break fired, -1 before any. isBreak refuses a repeat of this index, so
     * a line reported several times in a row stops only once.
     */
    int m_iLastLineBreak = -1;
    /**
     * Collects every text passed to debug, whether or not it broke there; the "list" command
     * prints it.
     */
    StringBuffer m_sbListing = new StringBuffer();

    TemplateDebugger(Template template, String sTemplateName, OutputStream os,
            SymbolTableEntry[] rgSymbolTable,
            VariableList variables, StringTable stringTable)
    {
        m_variables = variables;
        m_stringTable = stringTable;
        m_rgSymbolTable = rgSymbolTable;
        m_template = template;
        m_os = os;
        setTemplateName(sTemplateName);
        System.out.print("\n >>>>> Debugging \""+m_sTemplatePath+"\" >>>>>");
        System.out.print("\nLoading symbols");
        SymbolTableEntry ste = null;
        for (int i = 0, len = m_rgSymbolTable.length; i < len; ++i)
        {
            ste = m_rgSymbolTable[i];
            // Maps each symbol's value string to its array position so "print NAME" can find an
            // index; a duplicate value keeps the later position.
            m_hSymbolHash.put(ste.getValue(), new Integer(i));
        }
    }

    void setTemplateName(String sTemplateName)
    {
        m_sTemplatePath = sTemplateName;
        // Only the file-name part is kept here for the break banner, while m_sTemplatePath keeps
        // the full path for getTemplateName.
        m_sTemplate = new File(m_sTemplatePath).getName();
    }

    String getTemplateName()
    {
        return m_sTemplatePath;
    }

    String getResponse() throws Exception
    {
        byte[] rgb = new byte[200];
        int iBytes = 0;

        System.out.flush();
        System.out.print("\nDbg Template>");
        // One read of at most 200 bytes; longer input stays for the next prompt. End of stream
        // (-1) is treated as "go" so processing continues without a console.
        iBytes = System.in.read(rgb);
        if (iBytes < 0)
            return "go";

        // Trailing CR/LF are stripped so the equals() tests in handleCommand match; "go\r\n" (4
        // bytes) becomes "go" (2 bytes).
        while (iBytes > 0 && (rgb[iBytes-1] == '\r' || rgb[iBytes-1] == '\n'))
            --iBytes;

        return new String(rgb, 0, iBytes);
    }

    //Reads commands from System.in (console) until a command tells the
    //template to resume (e.g. "go" or "next").
    boolean debug(int iIndex, String sText) throws Exception
    {
        String sCommand = null;
        boolean bResume = false;
        // Text is appended before the break test so "list" also shows lines that did not stop.
        m_sbListing.append(sText);

        if (isBreak(iIndex))
        {
            System.out.flush();
            System.out.print("\n >>>>> Debugging "+m_sTemplate+" Line "+iIndex+": >>>>>\n"+sText);
            // Loops until a resuming command. TemplateAbortException is rethrown to unwind
            // template processing; any other exception, such as NumberFormatException from "stop
            // at 99999999999", is printed and the prompt is shown again.
            while (!bResume)
            {
                try
                {
                    sCommand = getResponse();
                    bResume = handleCommand(iIndex, sCommand);
                }
                catch (TemplateAbortException e)
                {
                    throw e;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return true;
    }

    //Handles an individual debugging command. This command should be
    //one of the keywords listed by help(), e.g. "stop at 100", "go",
    //"next", "print VAR"; anything else is treated as a name to print.
    //Returns true if template should resume processing.
    boolean handleCommand(int iIndex, String sCommand) throws TemplateAbortException
    {
        boolean bResume = false;

        // Clearing step mode first means any command other than "next" lets the template run on to
        // the next breakpoint.
        m_bNextBreak = false;

        if (sCommand.equals("next"))
        {
            m_bNextBreak = true;
            bResume = true;
        }
        else if (sCommand.equals("go"))
        {
            bResume = true;
        }
        else if (sCommand.equals("exit"))
        {
            System.exit(0);
            bResume = true;
        }
        else if (sCommand.startsWith("stop at"))
        {
            // Commands from here on are matched by prefix, so "stop at110" or "clear 5" are
            // accepted with their arguments.
            setBreakPoint(sCommand);
        }
        else if (sCommand.startsWith("clear"))
        {
            clearBreakPoint(sCommand);
        }
        else if (sCommand.startsWith("flush"))
        {
            flush();
        }
        else if (sCommand.startsWith("abort"))
        {
            // abort() throws TemplateAbortException, which leaves this method at once and is
            // rethrown by debug to stop the template.
            abort();
            bResume = true;
        }
        else if (sCommand.startsWith("print"))
        {
            print(sCommand);
        }
        else if (sCommand.startsWith("list"))
        {
            System.out.println(m_sbListing.toString());
        }
        else if (sCommand.startsWith("help"))
        {
            help(sCommand);
        }
        else if (sCommand.length() == 0)
        {
        }
        else //try to print it
        {
            // A bare word is taken as a name, so "FOO" is handled as "print FOO".
            print("print "+sCommand);
        }

        return bResume;
    }

    void help(String sCommand)
    {
        System.out.print("\n Template Debugger Help\n"+
" Commands (commands are case sensitive):\n"+
" abort     Stop processing the template.\n"+
" clear     Followed by a line number. Clears a breakpoint on the\n"+
"           line indicated.\n"+
" exit      Stop the servlet.\n"+
" flush     Flush the data generated by the template thus far back\n"+
"           to the user agent\n"+
" go        Run until a break point is encountetered or until\n"+
"           template processing has completed.\n"+
" help      Show this screen.\n"+
" list      Shows the template text processed so far.\n"+
" next      Execute the next instruction, then stop again.\n"+
" print     Followed by the name of a VARiable or STRING. Displays\n"+
"           the value of the VARiable or STRING\n"+
" stop at   Followed by a line number. Sets a breakpoint on the\n"+
"           line indicated: Example\n"+
"               stop at 110\n"+
"           will cause the debugger to stop on line 110 of the template\n"+
"           (If an include file is encountered, the debugger will also\n"+
"           stop on the same line number in the include file.)\n"+
"           NOTE: Breaks will NOT occur on lines without keywords\n"+
"\t\t\t(such as {VAR...})\n"+
"\n For best results, set\n     Log.immediate=true\n in the servlet's config file. This will help prevent logged message\n from being displayed at the debugger prompt.\n"+
" To prevent run-time messages from being displayed in the debugger window,\n set\n     Log.Console.enable=false\n");
    }

    void print(String sCommand)
    {
        String sTemp = null;
        // Offset 6 is the length of "print "; plain "print" (5 chars) leaves sTemp null, and every
        // symbol is printed instead.
        int i = "print ".length();
        if (sCommand.length() >= i)
            sTemp = sCommand.substring(i);
        // An unknown name yields a null Integer from m_hSymbolHash, which printVariable rejects,
        // so the "not a variable" message is printed.
        if (sTemp == null || sTemp.length() == 0)
        {
            SymbolTableEntry ste = null;
            for (int j = 0, len = m_rgSymbolTable.length; j < len; ++j)
            {
                ste = m_rgSymbolTable[j];
                printVariable(
                        new Integer(j));
            }
        }
        else if (!printVariable((Integer)m_hSymbolHash.get(sTemp)))
        {
            System.out.println(sTemp+" is not a variable.");
        }
    }

    boolean printVariable(Integer i)
    {
        if ( i != null )
        {
            int iTemp = i.intValue();
            Variable var = null;
            // The index is resolved through the template, not through m_rgSymbolTable.
            SymbolTableEntry ste = m_template.getSymbol(iTemp);
            if ( ste != null )
            {
                // Flags are tested in this order, so a symbol with 0x01 set is shown as a variable
                // whatever other bits it has.
                boolean bIsString = false;
                // symbol type bits: 0x01 variable, 0x02/0x08/0x10/0x20 value
                // shown as is, 0x04 string table entry
                if ((ste.getFlags() & 0x01) != 0)
                {
                    var = m_variables.get(ste.getValue());
                    // A variable with no runtime value prints as an empty string.
                    if ( var == null )
                        var = new Variable("");
                }
                else if ((ste.getFlags() & 0x20) != 0 ||
                        (ste.getFlags() & 0x08) != 0 ||
                        (ste.getFlags() & 0x10) != 0 ||
                        (ste.getFlags() & 0x02) != 0)
                {
                    // For these kinds the symbol's own value string is what gets displayed.
                    var = new Variable(ste.getValue());
                }
                else if ((ste.getFlags() & 0x04) != 0)
                {
                    // The value is a key into the string table; a missing entry prints as "".
                    String sVal = m_stringTable.getString(ste.getValue());
                    if ( sVal == null )
                        sVal = "";
                    var = new Variable(sVal);
                    bIsString = true;
                }

                if ( bIsString )
                {
                    System.out.println("{STRING "+ste.getValue()+"} = \""
                        +var.getStringValue()+"\"");
                }
                else
                {
                    System.out.println("{VAR "+ste.getValue()+"} = \""
                        +var.getStringValue()+"\"");
                }
                return true;
            }
        }
        return false;
    }

    void abort() throws TemplateAbortException
    {
        throw new TemplateAbortException("Abort Template");
    }

    void flush()
    {
        // Flush errors are ignored so the debugging prompt keeps running.
        try {m_os.flush();}
        catch (Exception e){}
    }

    boolean isBreak(int iIndex)
    {
        if ( m_iLastLineBreak == iIndex )
            return false;

        // In step mode any new index stops, and it is recorded so the same index does not stop
        // again.
        if ( m_bNextBreak )
        {
            m_iLastLineBreak = iIndex;
            return true;
        }

        Integer i = new Integer(iIndex);
        if ( m_hBreakPoints.get(i) != null )
        {
            m_iLastLineBreak = iIndex;
            return true;
        }
        return false;
    }

    void setBreakPoint(String sCommand)
    {
        // Scanning starts at offset 8, the length of "stop at ", and skips non-digits until the
        // first digit.
        Integer i = getIntFromCommand(8, sCommand);
        m_hBreakPoints.put(i,i);
    }

    void clearBreakPoint(String sCommand)
    {
        // Offset 6 is the length of "clear ", so "clear 110" removes the breakpoint at 110.
        Integer i = getIntFromCommand(6, sCommand);
        m_hBreakPoints.remove(i);
    }

    Integer getIntFromCommand(int i, String sCommand)
    {
        char c;
        int iTemp = 0;
        int iLen = sCommand.length();
        String sTemp = null;
        // When no digit is found, -1 is returned and is then used as the hashtable key.
        Integer retVal = new Integer(-1);
        while (true)
        {
            if (i >= iLen)
            {
                System.out.print("\nCommand requires a number");
                return retVal;
            }
            c = sCommand.charAt(i);
            if (Character.isDigit(c))
                break;
            ++i;
        }
        // Takes the first run of digits: "stop at 110" starts at index 8 and ends at 11 (end of
        // string), giving "110"; "clear x12y" gives "12".
        iTemp = i;
        while (iTemp < iLen)
        {
            c = sCommand.charAt(iTemp);
            if (!Character.isDigit(c) || iTemp == iLen)
                break;
            ++iTemp;
        }
        sTemp = sCommand.substring(i, iTemp);
        System.out.print("\nStop at "+sTemp+" OK");
        return new Integer(sTemp);
    }
}
