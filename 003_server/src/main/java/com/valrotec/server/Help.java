/*
 * Builds help text for commands from entries in a properties file and stores it in a Context,
 * which the code uses as a Hashtable. A request goes from handleHelp to addHelpString. That method
 * turns the command words into a key and resolves it through getHelpString, which asks the child
 * Help objects first, then this object's file, and follows "@" redirects. It then parses the "~"
 * separated entry into a table of tagged parts and formats them into the "_Context_Help" string.
 * Parameter lines and subcommand lines go into the sorted "_Context_HelpStrings" vector, with
 * subcommands taken from a CommandEnum and filtered by flag bits chosen from the top-level verb.
 * The static getHelpString(Context) later joins both context entries into one display string.
 */
package com.valrotec.server;

import com.valrotec.client.PropertyRequestException;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
 * <code>Help</code> composes the help text for commands from a help properties file.
 * 
 * The format strings are read from the properties BRIEF, VERBOSE, SYNTAX, EXAMPLE, ALIAS,
 * NOTE, PARAM, SUBCOMMAND, NOHELP, MISSINGHELP and MALFORMEDHELP; built-in defaults are
 * used where a property cannot be read.
 * 
 * The help entry for a command is stored under the words of the command joined by "_".
 * An entry is a "~" separated list of tag/value pairs, with the tags !BRIEF, !VERBOSE,
 * !ALT, !ALIAS, !SYNTAX, !EXAMPLE, !NOTE and !PARAM (which takes a name and a description).
 * An entry starting with an at sign ("@") redirects to the entry named after it;
 * redirection cycles are detected.
 */

public class Help implements BaseServerConstants
{

    /**
     * Property keys of the format strings. They are read through getHelpString, so child helps and
     * "@" redirects apply to them just as to command entries.
     */
    private static final String BRIEF_FORMAT       = "BRIEF";
    private static final String VERBOSE_FORMAT     = "VERBOSE";
    private static final String ALIAS_FORMAT       = "ALIAS";
    private static final String SYNTAX_FORMAT      = "SYNTAX";
    private static final String EXAMPLE_FORMAT     = "EXAMPLE";
    private static final String PARAM_FORMAT       = "PARAM";
    private static final String SUBCOMMAND_FORMAT       = "SUBCOMMAND";
    private static final String NOTE_FORMAT        = "NOTE";
    private static final String NOHELP_FORMAT      = "NOHELP";
    private static final String MISSINGHELP_FORMAT = "MISSINGHELP";
    private static final String MALFORMEDHELP_FORMAT = "MALFORMEDHELP";
    /**
     * Tags that open each tag/value pair of an entry. They are matched with exact, case-sensitive
     * equals, so an unknown or misspelled tag and its value are skipped silently.
     */
    private static final String BRIEF_HELP         = "!BRIEF";
    private static final String VERBOSE_HELP       = "!VERBOSE";
    private static final String ALT_HELP           = "!ALT";
    private static final String ALIAS_HELP         = "!ALIAS";
    private static final String PARAM_HELP         = "!PARAM";
    private static final String SYNTAX_HELP        = "!SYNTAX";
    private static final String EXAMPLE_HELP       = "!EXAMPLE";
    private static final String NOTE_HELP          = "!NOTE";
    /**
     * Separates the fields of an entry. StringTokenizer drops empty fields, so "~~" counts as a
     * single separator and an empty value cannot be written.
     */
    private static final String HELP_DELIMITER = "~";
    /**
     * Joins command words into a help key; "set user" becomes "set_user".
     */
    private static final String COMMAND_DELIMITER = "_";
    /**
     * Placed between several !ALIAS values of one entry before the alias format is applied.
     */
    private static final String ALIAS_SEPARATOR = ", ";
    /**
     * A value whose first character is this names another key to read instead; getHelpString
     * follows it.
     */
    private static final char REDIRECT = '@';

    /**
     * Built-in formats, kept for each property that initializeFormatStrings cannot read. "{0}" and
     * "{1}" take the arguments passed to replaceParameters in the same order.
     */
    private String m_BriefFormat = "{0}";
    private String m_VerboseFormat = "{0}";
    private String m_SyntaxFormat = "\t2:Syntax:\t12:{0}";
    private String m_ExampleFormat = "\t2:Example:\t12:{0}";
    private String m_AliasFormat = "\t2:Alias:\t12:{0}";
    private String m_NoteFormat = "\t2:{0}";
    private String m_ParamFormat = "\t4:{0}\t17:-\t{1}";
    /**
     * Properties file read when no child help supplies a value. setHelpFile replaces it and
     * reloads the formats.
     */
    private String m_HelpFile = "help.properties";
    private String m_SubcommandFormat = "\t4:{0}\t17:-\t{1}";
    /**
     * Error formats. No-help takes the command. Missing-help takes the help file name and then the
     * key. Malformed-help takes the file, the full command and the raw entry.
     */
    private String m_NoHelpFormat = "No help available for {0}";
    private String m_MissingHelpFormat = "{0} has no help for {1}";
    private String m_MalformedHelpFormat = "{0} has malformed help for {1}: {2}";
    
    // Child help objects, consulted before this instance's own help file
    Vector vChildHelp = null;

    /**
     * Formats are loaded here from the default file. No child helps exist yet, so only that file
     * is consulted.
     */
    public Help()
    {
        initializeFormatStrings();
    }

    /**
     * Resolves a key to its raw entry text. Each pass asks every child in insertion order and,
     * only if none answered, this object's file, then follows an "@" redirect to the next key. A
     * PropertyRequestException from this object's own lookup is not caught, so callers must handle
     * it. A null or empty value ends the search and is returned as is.
     */
    private String getHelpString(String sKey) 
    {
        String sHelp = null;
        Vector vVisited = new Vector();
        
        // Each followed key is recorded, so reaching a key a second time ends the loop instead of
        // repeating forever.
        while(!vVisited.contains(sKey))
        {
            if(null != vChildHelp)
            {
                // First try the child helps, in the order they were added
                Enumeration eChildHelp = vChildHelp.elements();
                if(null != eChildHelp)
                {
                    while(eChildHelp.hasMoreElements())
                    {
                        // Elements only enter this vector through addChildHelp, which adds only
                        // non-null Help objects.
                        Help childHelp = (Help)eChildHelp.nextElement();
                        if(null != childHelp)
                        {
                            try
                            {
                                // The child resolves redirects within its own files with its own
                                // visited list. Its failure is swallowed so the next child, or
                                // this file, can still answer.
                                sHelp = childHelp.getHelpString(sKey);
                            }
                            catch(PropertyRequestException e)
                            {
                                // Handled below
                            }
                        }
                        
                        // The first child to return non-null wins; later children are not asked.
                        if(null != sHelp)
                        {
                            break;
                        }
                    }
                    
                    // Then try the original help file
                    if(null == sHelp)
                    {
                        // This object's own file is reached only when every child returned null or
                        // threw.
                        sHelp = com.valrotec.client.PropertyManager.getString(m_HelpFile, sKey);                             
                    }
                }
            }
            else
            {
                // If no child help, just use set the help from this instance
                sHelp = com.valrotec.client.PropertyManager.getString(m_HelpFile,sKey);
            }

            // Anything that is not a redirect, including null and the empty string, is the final
            // answer.
            if(null == sHelp || sHelp.length() <= 0 || sHelp.charAt(0) != REDIRECT)
            {
                return sHelp;
            }

            // The current key is recorded before switching, so a redirect back to it is seen as a
            // cycle.
            vVisited.addElement(sKey);
            // Only the first word after the "@" is used as the key; "@set_user extra" gives
            // "set_user".
            int iIdx = sHelp.indexOf(" ");
            
            if(iIdx > 0)
            {
                // Trim off other parameters
                sKey = sHelp.substring(1, iIdx);
            }
            else
            {
                sKey = sHelp.substring(1);
            }
            
            // Cleared so the next pass starts with no answer carried over from this redirect.
            sHelp = null;
        }
        
        // Reached when, for example, A holds "@B" and B holds "@A". Callers then parse this text
        // as an entry; it is a single field with no value, so it yields the malformed-help
        // message.
        return "Redirection cycle";
    }
    
    /**
     * Null children are ignored. Children are asked in the order added, so an earlier child
     * overrides a later one and this object's own file for the same key.
     */
    public void addChildHelp(Help child)
    {
        if(null == child)
        {
            return;
        }
        
        if(null == vChildHelp)
        {
            vChildHelp = new Vector();
        }
        
        vChildHelp.addElement(child);
    }

    /**
     * Null is ignored. Formats are reread from the new file, but any format that cannot be read
     * there keeps its current value, which may come from the previous file rather than the
     * built-in default.
     */
    public void setHelpFile(String sHelpFile)
    {
        if(null != sHelpFile)
        {
            m_HelpFile = sHelpFile;
            initializeFormatStrings();
        }
    }
    
    /**
     * Splits both parts on whitespace and joins every word with "_". For example, ("set  user",
     * "name") gives "set_user_name". An empty or blank command always gives "help", and the
     * subcommand is then ignored.
     */
    private String getCommandHelpKey(String sCommand, String sSubCommand)
    {
        StringBuffer sCommandHelp = new StringBuffer();
        StringTokenizer stHelp = new StringTokenizer(sCommand.trim());
        
        if(stHelp.hasMoreTokens())
        {
            sCommandHelp.append(stHelp.nextToken());
        }
            
        while(stHelp.hasMoreTokens())
        {
            sCommandHelp.append(COMMAND_DELIMITER);
            sCommandHelp.append(stHelp.nextToken());
        }
        
        // Top level help
        if(sCommandHelp.toString().length() == 0)
        {
            return "help";
        }
        
        if(null != sSubCommand)
        {
            stHelp = new StringTokenizer(sSubCommand);
            while(stHelp.hasMoreTokens())
            {
                sCommandHelp.append(COMMAND_DELIMITER);
                sCommandHelp.append(stHelp.nextToken());
            }
        }

        return sCommandHelp.toString();
    }
    
    /**
     * Returns true whenever the lookup ends without a PropertyRequestException, even if it returns
     * null or the redirection-cycle text.
     */
    public boolean helpStringAvailable(String sCommand, String sSubCommand)
    {
        try
        {
            getHelpString(getCommandHelpKey(sCommand, sSubCommand));
            return true;
        }
        catch(PropertyRequestException e)
        {
            return false;
        }
    }
    
    /**
     * Each format is read on its own, so one missing property leaves only that field unchanged.
     * Because getHelpString is used, children added later take effect only after this is called
     * again.
     */
    public void initializeFormatStrings() 
    {
        // First, initialize the format strings, to be used later on
        try
        {
            m_BriefFormat = getHelpString(BRIEF_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_VerboseFormat = getHelpString(VERBOSE_FORMAT);
        }
        catch(PropertyRequestException e) 
        {
            //use default
        }
        try
        {
            m_AliasFormat = getHelpString(ALIAS_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_ParamFormat = getHelpString(PARAM_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_SyntaxFormat = getHelpString(SYNTAX_FORMAT);
        }
        catch(PropertyRequestException e) 
        {
            //use default
        }
        try
        {
            m_SubcommandFormat = getHelpString(SUBCOMMAND_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_NoHelpFormat = getHelpString(NOHELP_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_MissingHelpFormat = getHelpString(MISSINGHELP_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_MalformedHelpFormat = getHelpString(MALFORMEDHELP_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_ExampleFormat = getHelpString(EXAMPLE_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
        try
        {
            m_NoteFormat = getHelpString(NOTE_FORMAT);
        }
        catch(PropertyRequestException e)
        {
            //use default
        }
    }
    
    /**
     * Joins the trimmed command with the names of the given values, separated by spaces. For
     * example, "set user" with the name "name" gives "set user name". A blank command gives "",
     * and no values are appended in that case.
     */
    private String getFullCommand(String sCommand, TAPNamedValue[] rgtrv)
    {
        StringBuffer sFullCommand = new StringBuffer();
        sFullCommand.append(sCommand.trim());
        
        if(sFullCommand.toString().length() == 0)
        {
            return "";
        }
        else if(null != rgtrv && rgtrv.length > 0)
        {
            // Only the first element's name is checked. If it is null, no names are appended at
            // all. Every element is cast to TAPReturnValue.
            if(null != ((TAPReturnValue)rgtrv[0]).getName())
            {
                for(int j=0; j<rgtrv.length; j++)
                {
                    sFullCommand.append(" ");
                    sFullCommand.append(((TAPReturnValue)rgtrv[j]).getName());
                }
            }
        }
        
        return sFullCommand.toString().trim();
    }

    /**
     * Turns a raw entry into a table keyed by tag. BRIEF, VERBOSE, ALT and ALIAS map to single
     * strings; SYNTAX, EXAMPLE, NOTE and PARAM map to vectors of formatted lines. A later !BRIEF,
     * !VERBOSE or !ALT replaces an earlier one, while the vector tags accumulate.
     */
    private Hashtable parseHelpStringComponents(String sHelp, String sFullCommand, String sCommandHelpKey)
    {
        Hashtable htComponents = new Hashtable();

        // A null entry becomes a brief holding the missing-help message for the key, so callers
        // always get a non-empty brief to show.
        if(null == sHelp)
        {
            htComponents.put(BRIEF_HELP, 
                com.valrotec.client.PropertyManager.replaceParameters(
                    m_MissingHelpFormat, m_HelpFile, sCommandHelpKey));
            return htComponents;
        }

        // An empty entry keeps an empty brief. Later code reads this as "no help" and leaves the
        // command out of listings.
        if(sHelp.length() == 0)
        {
            htComponents.put(BRIEF_HELP, 
                sHelp);
            
            return htComponents;
        }

        // For example, "!BRIEF~Sets a value~!PARAM~v~the value" yields one brief and one parameter
        // line.
        StringTokenizer stHelpTokens = new StringTokenizer(sHelp, HELP_DELIMITER);
        String sHelpToken = null;
        String sAlias = null;
        Vector vSyntax = null;
        Vector vParams = null;
        Vector vExamples = null;
        Vector vNotes = null;
        
        while(stHelpTokens.hasMoreTokens())
        {
            sHelpToken = stHelpTokens.nextToken();

            // Tokens are taken two at a time, tag then value. An odd token out at the end falls to
            // the malformed branch.
            if(stHelpTokens.hasMoreTokens()) 
            {
                String sNextToken = stHelpTokens.nextToken();
                
                if(sHelpToken.equals(BRIEF_HELP))
                {
                    htComponents.put(BRIEF_HELP, com.valrotec.client.PropertyManager.replaceParameters(m_BriefFormat, sNextToken));
                }
                else if(sHelpToken.equals(VERBOSE_HELP))
                {
                    htComponents.put(VERBOSE_HELP, com.valrotec.client.PropertyManager.replaceParameters(m_VerboseFormat, sNextToken));
                }
                else if(sHelpToken.equals(ALT_HELP))
                {
                    htComponents.put(ALT_HELP, sNextToken);
                }
                else if(sHelpToken.equals(SYNTAX_HELP))
                {
                    // Each vector is created and stored in the table on first use. Later elements
                    // are added through the same reference, so they appear in the table without
                    // another put.
                    if(null == vSyntax)
                    {
                        vSyntax = new Vector();
                        htComponents.put(SYNTAX_HELP, vSyntax);
                    }
                    
                    // The entry text is filled first with the full command as its parameter, then
                    // wrapped in the syntax format. Examples and notes are handled the same way.
                    sNextToken = com.valrotec.client.PropertyManager.replaceParameters(sNextToken, sFullCommand);
                    vSyntax.addElement(com.valrotec.client.PropertyManager.replaceParameters(m_SyntaxFormat, sNextToken));
                }
                else if(sHelpToken.equals(EXAMPLE_HELP))
                {
                    if(null == vExamples)
                    {
                        vExamples = new Vector();
                        htComponents.put(EXAMPLE_HELP, vExamples);
                    }
                    
                    sNextToken = com.valrotec.client.PropertyManager.replaceParameters(sNextToken, sFullCommand);
                    vExamples.addElement(com.valrotec.client.PropertyManager.replaceParameters(m_ExampleFormat, sNextToken));
                }
                else if(sHelpToken.equals(ALIAS_HELP))
                {
                    // Aliases are collected and formatted once after the loop;
                    // "!ALIAS~ls~!ALIAS~dir" gives "ls, dir".
                    if(null == sAlias)
                    {
                        sAlias = sNextToken;
                    }
                    else
                    {
                        sAlias += ALIAS_SEPARATOR;
                        sAlias += sNextToken;
                    }
                }
                else if(sHelpToken.equals(PARAM_HELP))
                {
                    if(null == vParams)
                    {
                        vParams = new Vector();
                        htComponents.put(PARAM_HELP, vParams);
                    }
                
                    // !PARAM takes two values, name then description, so it consumes a third token
                    // here.
                    sHelpToken = stHelpTokens.nextToken();
                    vParams.addElement(com.valrotec.client.PropertyManager.replaceParameters(m_ParamFormat, sNextToken, sHelpToken));
                }
                else if(sHelpToken.equals(NOTE_HELP))
                {
                    if(null == vNotes)
                    {
                        vNotes = new Vector();
                        htComponents.put(NOTE_HELP, vNotes);
                    }
                    
                    sNextToken = com.valrotec.client.PropertyManager.replaceParameters(sNextToken, sFullCommand);
                    vNotes.addElement(com.valrotec.client.PropertyManager.replaceParameters(m_NoteFormat, sNextToken));
                }
            } 
            else 
            {
                // A tag without a value
                htComponents.put(BRIEF_HELP, 
                    com.valrotec.client.PropertyManager.replaceParameters(m_MalformedHelpFormat, m_HelpFile, sFullCommand, sHelp) );
            }
        }
        
        // Done after the loop so every alias of the entry appears in one formatted line.
        if(null != sAlias)
        {
            htComponents.put(ALIAS_HELP, com.valrotec.client.PropertyManager.replaceParameters(m_AliasFormat, sAlias));
        }

        return htComponents;
    }
            
    /**
     * Renders one part of a parsed entry as text. Strings get a trailing newline, each vector line
     * gets one, and ALT is returned bare because it is used as a name. A type it does not know
     * gives "".
     */
    private String getHelpStringComponent(String sType, Hashtable htComponents)
    {
        if(null == htComponents || null == sType)
        {
            return null;
        }
        
        Object objItem = htComponents.get(sType);
            
        // A missing verbose part falls back to the brief, so a brief-only entry still has full
        // help.
        if(null == objItem && sType.equals(VERBOSE_HELP))
        {
            objItem = htComponents.get(BRIEF_HELP);
        }
            
        // Null (part absent) and "" (entry explicitly empty) are passed back unchanged so callers
        // can tell them apart.
        if(null == objItem || 
            (objItem instanceof String && ((String)objItem).length() == 0))
        {
            return (String)objItem;
        }
            
        StringBuffer sRetVal = new StringBuffer();

        if( sType.equals(VERBOSE_HELP) || 
           sType.equals(BRIEF_HELP) || 
           sType.equals(ALIAS_HELP)) 
        {
            // Just append onto the return value
            sRetVal.append((String)objItem);
            sRetVal.append('\n');
        }
        else if( sType.equals(SYNTAX_HELP) || 
           sType.equals(EXAMPLE_HELP) || 
           sType.equals(NOTE_HELP) || 
           sType.equals(PARAM_HELP)) 
        {
            // The syntax, example, note, and param sections are stored 
            //   as vectors of formatted strings, just add them to the return value
            for(int i = 0; i < ((Vector)objItem).size(); ++i)
            {
                sRetVal.append(((Vector)objItem).elementAt(i));
                sRetVal.append('\n');
            }
        }
        else if( sType.equals(ALT_HELP)) 
        {
            // The alt property is the name shown for this command
            //   in subcommand listings instead of the real name
            sRetVal.append((String)objItem);
        }
        
        return sRetVal.toString();
    }

    /**
     * Writes the main help text into "_Context_Help" and adds parameter lines to
     * "_Context_HelpStrings". A null context does nothing. A null table stores the missing-help
     * message, replacing any help already stored.
     */
    private void formatHelpString(Hashtable htComponents, Context ctx, String sCommand, String sCommandHelpKey)
    {
        if(null == htComponents || null == ctx)
        {
            if(null != ctx)
            {
                ((Hashtable)ctx).put("_Context_Help", 
                    com.valrotec.client.PropertyManager.replaceParameters(m_MissingHelpFormat, m_HelpFile, sCommandHelpKey));
            }
            
            return;
        }

        // Add these strings to the main help context if necessary
        if(!((Hashtable)ctx).containsKey("_Context_Help"))
        {
            // Only the first call per context sets the main text; later calls add parameter lines
            // only.
            String sHelp = getHelpStringComponent(VERBOSE_HELP, htComponents);
            
            // Null means no verbose or brief part; "" means the entry was empty and the no-help
            // message is shown instead.
            if(null == sHelp)
            {
                sHelp = com.valrotec.client.PropertyManager.replaceParameters(m_MissingHelpFormat, m_HelpFile, sCommandHelpKey);
            }
            else if(sHelp.length() == 0)
            {
                sHelp = com.valrotec.client.PropertyManager.replaceParameters(m_NoHelpFormat, sCommand);
            }
            else
            {
                // Sections are joined in a fixed order: description, alias, syntax, examples,
                // notes. Parameters are not part of this text.
                StringBuffer sFormatHelp = new StringBuffer();
                sFormatHelp.append(sHelp);

                sHelp = getHelpStringComponent(ALIAS_HELP, htComponents);
                if(null != sHelp)
                {
                    sFormatHelp.append(sHelp);
                }
                
                sHelp = getHelpStringComponent(SYNTAX_HELP, htComponents);
                if(null != sHelp)
                {
                    sFormatHelp.append(sHelp);
                }
                
                sHelp = getHelpStringComponent(EXAMPLE_HELP, htComponents);
                if(null != sHelp)
                {
                    sFormatHelp.append(sHelp);
                }
                
                sHelp = getHelpStringComponent(NOTE_HELP, htComponents);
                if(null != sHelp)
                {
                    sFormatHelp.append(sHelp);
                }

                sHelp = sFormatHelp.toString();
            }
            
            ((Hashtable)ctx).put("_Context_Help", sHelp);
        }    
            
        // Add this help strings to the general command strings collection
        Vector vParams = (Vector)htComponents.get(PARAM_HELP);
        // Parameter lines go into the shared sorted vector, which is created on first use, so they
        // are listed together with subcommand lines.
        if(null != vParams)
        {
            SortVector vContextHelp = (SortVector)((Hashtable)ctx).get("_Context_HelpStrings");

            if(null == vContextHelp)
            {
                vContextHelp = new SortVector();
                ((Hashtable)ctx).put("_Context_HelpStrings", vContextHelp);
            }

            for(int i = 0; i < vParams.size(); ++i)
            {
                vContextHelp.sortElement(vParams.elementAt(i));
            }

            return;
        }
    }
    
    /**
     * Same as the six-argument form with bOnlyIfAvailable false, so help is always produced when
     * requested.
     */
    public void handleHelp(String sCommandName, String sSubCommand, TAPNamedValue[] rgtrv, Context ctx, CommandEnum ce)
    {
        handleHelp(sCommandName, sSubCommand,rgtrv,ctx, ce, false);
    }
    
    /**
     * Does nothing unless the context holds "_Context_HelpRequest". After answering, it clears the
     * request through ctx.helpRequest(null).
     */
    public void handleHelp(String sCommandName, String sSubCommand, TAPNamedValue[] rgtrv, Context ctx, CommandEnum ce, boolean bOnlyIfAvailable)
    {
        if(((Hashtable)ctx).containsKey("_Context_HelpRequest"))
        {
            // When help must exist and the key cannot be read, the request is left pending and
            // nothing is written.
            if(bOnlyIfAvailable && !helpStringAvailable(sCommandName, sSubCommand))
            {
                // Just exit if we don't have the help
                return;
            }

            addHelpString(sCommandName, sSubCommand, rgtrv, ctx, ce);
                                
            // Clear the help request
            ctx.helpRequest(null);
        }
    }
    
    // Add the help for a command, and a listing of its subcommands, to the context
    public void addHelpString(String sCommand, String sSubCommand, TAPNamedValue[] rgtrv, Context ctx, CommandEnum ce)
    {
        Hashtable htHelp;
        String sHelp = null;
        String sFullCommand = getFullCommand(sCommand,rgtrv);
        String sCommandHelpKey;
        int iFlags = 0;
        
        // sSubCommand must not be null. The flags are read for the subcommand when one is given,
        // otherwise for the command.
        if(sSubCommand.equals(""))
        {
            iFlags = null != ce ? ce.getContainerItemFlags(sCommand) : 0;
        }
        else
        {
            iFlags = null != ce ? ce.getContainerItemFlags(sSubCommand) : 0;
        }
        
        // For a hidden item, the no-help message overwrites any main text already stored, and no
        // subcommands are listed.
        if(0 != (iFlags & 0x1000)) // hidden item
        {
            ((Hashtable)ctx).put("_Context_Help", com.valrotec.client.PropertyManager.replaceParameters(m_NoHelpFormat, sFullCommand));
            return;
        }
            
        sCommandHelpKey = getCommandHelpKey(sCommand, sSubCommand);
        
        try
        {
            // A key that cannot be read is treated like a null entry, so the parse step produces
            // the missing-help message.
            sHelp = getHelpString(sCommandHelpKey);
        }
        catch(PropertyRequestException e)
        {
            sHelp=null; // No verbose help exists
        }

        // The full command with value names fills the entry's syntax, example and note text, and
        // the raw key goes into the missing-help message.
        htHelp = parseHelpStringComponents(sHelp, sFullCommand, sCommandHelpKey);
        formatHelpString(htHelp, ctx, sFullCommand, sCommandHelpKey);

        // Add subcommands
        String sVerboseHelp = getHelpStringComponent(VERBOSE_HELP, htHelp);
        // A missing entry still passes this test, because its missing-help brief is non-empty.
        // Only an empty entry or a blank command skips the subcommand listing.
        if(null != sVerboseHelp && sVerboseHelp.length() > 0 &&
            !"".equals(sFullCommand))
        {
            // If valid help text exists and command is not null, 
            //   iterate through the subcommands and add a help reference 
            //   for each one below the context-specific help 
            SortVector vHelpStrings = (SortVector)((Hashtable)ctx).get("_Context_HelpStrings");
            
            // The listing builds on any lines already collected in the context, including
            // parameter lines from formatHelpString.
            if(null == vHelpStrings)
            {
                vHelpStrings = new SortVector();
            }
            
            // Flag bit 1 suppresses the subcommand listing. The vector is still stored in the
            // context below.
            if(0 == (iFlags & 1))
            {
                vHelpStrings = getSubCommandSortVector(sCommandHelpKey, sFullCommand,sSubCommand,ce,vHelpStrings);
            }
            
            ((Hashtable)ctx).put("_Context_HelpStrings", vHelpStrings);
        }
    }
    
    /**
     * Adds one sorted line per visible subcommand of sSubCommand, each made from that subcommand's
     * brief. sCaller is the parent help key used to build each child key. Without a CommandEnum
     * the vector is returned unchanged.
     */
    private SortVector getSubCommandSortVector(String sCaller, String sFullCommand, String sSubCommand, CommandEnum ce, SortVector vHelpStrings)
    {
        if(null == ce)
        {         
            return vHelpStrings;
        }
        
        int iFilterSet = 0;

        // Get the top level command being executed, minus any parameters
        String sCommand = sFullCommand;
        // Only the first word of the full command selects the filter; "set user name" gives "set".
        int iIndex = sCommand.indexOf(" ");
        
        if(-1 != iIndex)
        {
            sCommand = sCommand.substring(0, iIndex);
        }
        
        // Select the flag a subcommand (or one of its descendants) must carry
        //   to be listed for this top level command; 0 lists all subcommands
        if(sCommand.equals("health"))
        {
            // The "health" filter applies whatever the subcommand flags are. The verb filters
            // below apply only at the top level or when the subcommand carries one of the 0x7c0
            // bits.
            iFilterSet |= 2048;
        }
        else if(sSubCommand.equals("") || 0 != (ce.getContainerItemFlags(sSubCommand) & 0x7c0))
        {
            // 64, 128, 256, 512 and 1024 together make 0x7c0. Any other verb leaves the filter at
            // 0, and then every visible item is listed.
            if(sCommand.equals("add"))
            {
                iFilterSet |= 256;
            }
            else if(sCommand.equals("delete"))
            {
                iFilterSet |= 512;
            }
            else if(sCommand.equals("clear"))
            {
                iFilterSet |= 1024;
            }
            else if(sCommand.equals("set"))
            {
                iFilterSet |= 128;
            }
            else if(sCommand.equals("get"))
            {
                iFilterSet |= 64;
            }
        }
        
        // Items are direct children of sSubCommand. Their flags are looked up by the space-joined
        // path from the top level.
        Enumeration eSubItems = ce.getContainerItems(sSubCommand);
        
        if(null != eSubItems)
        {
            boolean bValid = false;
            String sItem = null;
            String sSubItem = null;
            Stack sTree = new Stack();
            int iItemFlags;
            
            while(eSubItems.hasMoreElements())
            {
                sItem = (String)eSubItems.nextElement();

                // For example, with sSubCommand "user" and item "name", the flags are read for
                // "user name".
                iItemFlags = ce.getContainerItemFlags(sSubCommand.equals("") ? sItem : sSubCommand + " " + sItem);
            
                if(0 != (iItemFlags & 0x1000)) // hidden item
                {
                    continue;
                }
                
                bValid = true;
                
                // An item whose own flags miss the filter is kept only if some descendant carries
                // a filter bit and is not hidden.
                if(0 != iFilterSet && 0 == (iFilterSet & iItemFlags))
                {
                    // The item itself doesn't match the filter;
                    //   it is listed only if a visible descendant does
                    bValid = false;
                    // Depth-first search over space-joined paths, using the stack so no recursion
                    // is needed. It is emptied per item so entries left from an earlier item's
                    // search are not reused.
                    sTree.removeAllElements();
                    sTree.push(sSubCommand.equals("") ? sItem : (sSubCommand + " " + sItem));
                    sSubItem = null;
                    
                    while(!sTree.empty())
                    {
                        sSubItem = (String)sTree.pop();
                        Enumeration eTree = ce.getContainerItems(sSubItem);
                        
                        if(null != eTree)
                        {
                            while(eTree.hasMoreElements())
                            {
                                String sNextTree = sSubItem.equals("") ? (String)eTree.nextElement() : (sSubItem + " " + eTree.nextElement());
                                int iTreeFlags = ce.getContainerItemFlags(sNextTree);
                            
                                // Hidden descendants don't count
                                if(0 != (iFilterSet & iTreeFlags) && 0 == (iTreeFlags & 0x1000))
                                {
                                    bValid = true;
                                    break;
                                }
                                
                                // A descendant that did not match, including a hidden one, is
                                // pushed so its own children are searched too.
                                sTree.push(sNextTree);
                            }
                        }
                        
                        if(bValid)
                        {
                            break;
                        }
                    }
                }

                // Print help if there is a match for this item or its subitems
                if(bValid)
                {
                    String sHelp = null;
                    String sAlternateName = null;
                    
                    // Child key from the parent key; "set_user" and "name" give "set_user_name".
                    String sItemHelpKey = getCommandHelpKey(sCaller, sItem);

                    try
                    {
                        Hashtable htCurrHelp = 
                            parseHelpStringComponents(getHelpString(sItemHelpKey), sFullCommand, sItemHelpKey);
                        sHelp = getHelpStringComponent(BRIEF_HELP, htCurrHelp);
                        sAlternateName = getHelpStringComponent(ALT_HELP, htCurrHelp);
                    }
                    catch(PropertyRequestException e)
                    {
                        // Handled below
                    }
                    
                    if(null == sHelp)
                    {
                        sHelp = 
                            com.valrotec.client.PropertyManager.replaceParameters(
                                m_MissingHelpFormat, m_HelpFile, sItemHelpKey);
                    }
    
                    // An empty brief drops the item from the listing, so an empty entry hides a
                    // subcommand from help.
                    if(sHelp.length() == 0)
                    {
                        continue;
                    }
    
                    // An !ALT value replaces the item's name in its listing line; the lookup key
                    // is not affected.
                    if(null != sAlternateName && sAlternateName.length() > 0)
                    {
                        sItem = sAlternateName;
                    }
                    
                    // Each line is the item name and its brief, which already ends with a newline
                    // from getHelpStringComponent.
                    vHelpStrings.sortElement(
                        com.valrotec.client.PropertyManager.replaceParameters(
                            m_SubcommandFormat, sItem, sHelp));
                }
            }
        }
        
        return vHelpStrings;
    }

    /**
     * Adds one listing line for a top-level command, using sCommand itself as the help key without
     * splitting it on spaces. The first call for a context also writes the general "help" entry as
     * the main text.
     */
    public void addHelpString(String sCommand, Context ctx)
    {
        String sHelp = null;
        Hashtable htHelp = null;
        
        // Only the first call fills the main text, so a context gets the general help once however
        // many commands are listed.
        if(!((Hashtable)ctx).containsKey("_Context_Help"))
        {
            try
            {
                sHelp = getHelpString("help");
            }
            catch(PropertyRequestException e)
            {
                sHelp = null;
            }
        
            htHelp = parseHelpStringComponents(sHelp, "help", "help");

            // Add default info
            formatHelpString(htHelp, ctx, "help", "help");
        }
            
        try
        {
            // A key that cannot be read falls back to the missing-help message, which is
            // non-empty, so the command is still listed.
            sHelp = getHelpString(sCommand);
        }
        catch(PropertyRequestException e)
        {
            sHelp = null; // No verbose help exists
        }
        
        htHelp = parseHelpStringComponents(sHelp, sCommand, sCommand);
        
        sHelp = getHelpStringComponent(BRIEF_HELP, htHelp);
        String sAlternateName = getHelpStringComponent(ALT_HELP, htHelp);
            
        // Only an empty entry leaves the command out; the vector is created and stored only when a
        // line is actually added.
        if(null != sHelp && sHelp.length() > 0) 
        {
            SortVector vHelpStrings = (SortVector)((Hashtable)ctx).get("_Context_HelpStrings");
            
            if(null == vHelpStrings)
            {
                vHelpStrings = new SortVector();
                ((Hashtable)ctx).put("_Context_HelpStrings", vHelpStrings);
            }
            
            if(null != sAlternateName && sAlternateName.length() > 0)
            {
                sCommand = sAlternateName;
            }
            
            vHelpStrings.sortElement(
                com.valrotec.client.PropertyManager.replaceParameters(
                    m_SubcommandFormat, sCommand, sHelp));
        }
    }
    
    /**
     * Builds the final text: the main help first, then every collected line in the order the
     * SortVector holds them. Either part may be absent, and a context with neither gives an empty
     * string to displayFormat.
     */
    public static String getHelpString(Context ctx)
    {
        StringBuffer sRetVal = new StringBuffer();
        String sCommandHelp = (String)((Hashtable)ctx).get("_Context_Help");
        if(null != sCommandHelp)
        {
            sRetVal.append(sCommandHelp);
        }
        
        Vector vExtraCommandHelp = (SortVector)((Hashtable)ctx).get("_Context_HelpStrings");
        if(null != vExtraCommandHelp)
        {
            Enumeration eHelpStrings = vExtraCommandHelp.elements();
            while(eHelpStrings.hasMoreElements())
            {
                sRetVal.append(eHelpStrings.nextElement());
            }
        }
            
        // The combined text, still holding the tab markers from the format strings, is passed to
        // BaseCommonMethods.displayFormat.
        return com.valrotec.client.BaseCommonMethods.displayFormat(sRetVal.toString());
    }
    
} // end class definition
