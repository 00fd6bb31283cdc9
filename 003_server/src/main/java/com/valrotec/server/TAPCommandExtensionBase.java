/*
 * Base for command extensions: a subclass publishes its commands through initCommandNames, and the
 * constructor gives each command flagged unique its own bit for a per-instance state stack.
 * parseCommand is the entry point for a command line: it runs parse, which hands the arguments to
 * the executer's invokeCheckEula, answers statuses that ask for license acceptance by prompting on
 * the console and retrying, then turns the returned values into text. setExecuter,
 * initializeInstance and deinitializeInstance each run their matching overridable hook only on a
 * state change. findParameter, getStringResponse and getYesNoResponse are helpers for subclass
 * invoke code and report failures through the Context.
 */
package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddress_Client;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.interfaceCompare;
import com.valrotec.server.registry.Constants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

public abstract class TAPCommandExtensionBase implements BaseServerConstants, Constants, interfaceCompare
{

//////////////////////////////////////////////////////////////////////////
//  constants
//////////////////////////////////////////////////////////////////////////

    public final static long EULA_TIMEOUT_MILLISECONDS      = (60 * 5 * 1000);  // five minutes in milliseconds
    /**
     * 60 * 1 * 1000 = 60000 ms, used as the timeout of each getStringResponse prompt; the EULA
     * constant above works out to 300000 ms.
     */
    public final static long PROMPT_TIMEOUT_MILLISECONDS    = (60 * 1 * 1000);  // one minute in milliseconds

//////////////////////////////////////////////////////////////////////////
//  public instance variables
//////////////////////////////////////////////////////////////////////////

    protected Object[] m_rgPublish = null;

    ///////////////////////////////////////////////////////////////////////
    // Local Statestack for all command extensions
    ///////////////////////////////////////////////////////////////////////

    public StateStack m_LocalState = null;

//////////////////////////////////////////////////////////////////////////
//  public methods
//////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////
//  Object[] initCommandNames()
////////////////////////////////////////////////////////////////////////

  protected abstract Object[] initCommandNames();

////////////////////////////////////////////////////////////////////////
//  Object[] publishCommandNames()
////////////////////////////////////////////////////////////////////////

    public final Object[] publishCommandNames()
    {
	return(m_rgPublish);
    }

////////////////////////////////////////////////////////////////////////
//  TAPReturnValue[] parse(int iCommandID, String sCommand, String sArguments, Context clsContext)
////////////////////////////////////////////////////////////////////////

    public TAPReturnValue[] parse(int iCommandID, String sCommand, String sArguments, Context clsContext)
    {
	ApplianceTransactionExecuter clsATE;

	clsATE = getATE();
	return(clsATE.invokeCheckEula(sCommand, constructTNVArgs(sArguments, clsContext), clsContext));
    }

////////////////////////////////////////////////////////////////////////
//  TAPReturnValue[] invoke(int iEntryID, TAPNamedValue[] rgArguments, Context clsContext)
////////////////////////////////////////////////////////////////////////

    public abstract TAPReturnValue[] invoke(int iEntryID, TAPNamedValue[] rgArguments, Context clsContext);

//////////////////////////////////////////////////////////////////////////
//  instance variables
//////////////////////////////////////////////////////////////////////////

    protected String  m_sOrder = null;
    protected Help    m_Help = null;
    
    /**
     * Set by the first setExecuter call and not replaced by later ones.
     */
    private ApplianceTransactionExecuter m_ate = null;
    
    /**
     * Lets initializeInstance and deinitializeInstance run their hooks once per state change.
     */
    private boolean m_bInitialized = false;
    
    /**
     * Maps an entry id (Integer) to its unique bit (Integer); only commands whose flags contain
     * 0x800000 get an entry.
     */
    private Hashtable m_htUnique = null;

//////////////////////////////////////////////////////////////////////////
//  constructors
//////////////////////////////////////////////////////////////////////////

    public TAPCommandExtensionBase()
    {
        int                         iCounter;
        int                         iValue;
        ExtensionPublishedEntry     clsEntry;

        // Sort key for compare: "_" followed by the fully qualified class name.
        m_sOrder = new StringBuffer("_").append(getClass().getName()).toString();
        m_Help = new Help();

        ///////////////////////////////////////////////////////////////////////
        // Get the full names for all of the commands implemented by this extension.
        ///////////////////////////////////////////////////////////////////////

        m_rgPublish = initCommandNames();
        m_htUnique = new Hashtable();
        // Bits start at 8192 (1 << 13) and double for each unique command: the first gets 8192,
        // the second 16384, the third 32768.
        iValue = 8192;

        for (iCounter = 0; ((iCounter < m_rgPublish.length)); iCounter++)
          {
            clsEntry = (ExtensionPublishedEntry)m_rgPublish[iCounter];

            // only commands flagged as unique get a state bit
            if ((0 == (clsEntry.m_fFlags & 0x800000)))
                continue;

            if ((iValue > 1073741824))
              {
                DEBUG.snoop(new StringBuffer("Too many unique commands in ").append(getClass().getName()).toString());
                continue;
              }

            // Keyed by the entry id, not by array position; two entries with the same id leave
            // only the later bit in the table.
            m_htUnique.put(new Integer(clsEntry.m_iEntryIdentifier), new Integer(iValue));
            iValue <<= 1;
          }

	///////////////////////////////////////////////////////////////////////
	// Set up the Local statestack for this command instance
	///////////////////////////////////////////////////////////////////////

	m_LocalState = new StateStack();


        return;
    }

   ////////////////////////////////////////////////////////////////////////
//  int LocalUniqueFlag(int iCommandId)
////////////////////////////////////////////////////////////////////////
/**
*  Determines the Unique flag value for the specified commandID.
*/

public final int LocalUniqueFlag(int iCommandId)
{
    Integer                 iValue;

    if (null == (iValue = (Integer)m_htUnique.get(new Integer(iCommandId))))
    {
        DEBUG.snoop(new StringBuffer("Command with ID ").append(iCommandId).append(" is not unique").toString());
        return(0);
    }

    return(iValue.intValue());
}

////////////////////////////////////////////////////////////////////////
//  boolean LocalUniqueWait(int iCommandId)
////////////////////////////////////////////////////////////////////////
/**
*  Attempts to enter a unique state based on the specified command ID.
*/

public final boolean LocalUniqueWait(int iCommandId)
{
    Integer                 iValue;

    if (null == (iValue = (Integer)m_htUnique.get(new Integer(iCommandId))))
    {
        DEBUG.snoop(new StringBuffer("Command with ID ").append(iCommandId).append(" is not unique").toString());
        return(true);
    }
    else
    if (m_LocalState.wait(iValue.intValue(), 1000L, 0L))
    {
        m_LocalState.add(iValue);
        return(true);
    }

    return(false);
}

////////////////////////////////////////////////////////////////////////
//  void LocalUniqueDone(int iCommandId)
////////////////////////////////////////////////////////////////////////
/**
*  Removes the unique state condition associated with the specified command ID.
*/

public final void LocalUniqueDone(int iCommandId)
{
    Integer                 iValue;

    if (null == (iValue = (Integer)m_htUnique.get(new Integer(iCommandId))))
        DEBUG.snoop(new StringBuffer("Command with ID ").append(iCommandId).append(" is not unique").toString());
    else
        m_LocalState.remove(iValue);

    return;
}

////////////////////////////////////////////////////////////////////////
//  Help getHelpObject()
////////////////////////////////////////////////////////////////////////

    public Help getHelpObject()
    {
        return(m_Help);
    }

////////////////////////////////////////////////////////////////////////
//  void setExecuter(ApplianceTransactionExecuter clsATE)
////////////////////////////////////////////////////////////////////////

    final void setExecuter(ApplianceTransactionExecuter clsATE)
    {
        if (null == m_ate)
        {
            m_ate = clsATE;
            loadCommandExtension();
        }

        return;
    }

//////////////////////////////////////////////////////////////////////////
//  methods
//////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////
//  String getOrder()
////////////////////////////////////////////////////////////////////////

    protected final String getOrder()
    {
	return(m_sOrder);
    }

////////////////////////////////////////////////////////////////////////
//  int compare(Object o)
////////////////////////////////////////////////////////////////////////

    public int compare(Object o) throws IllegalArgumentException
    {
	if (!(o instanceof TAPCommandExtensionBase))
	    throw new IllegalArgumentException();

	return(m_sOrder.compareTo(((TAPCommandExtensionBase)o).getOrder()));
    }

////////////////////////////////////////////////////////////////////////
//  void initializeInstance()
////////////////////////////////////////////////////////////////////////

    final void initializeInstance()
    {
	if (!(m_bInitialized))
	{
	    m_bInitialized = true;
	    initializeCommandExtension();
	}

	return;
    }

////////////////////////////////////////////////////////////////////////
//  void deinitializeInstance()
////////////////////////////////////////////////////////////////////////

    final void deinitializeInstance()
    {
	if (m_bInitialized)
	{
	    m_bInitialized = false;
	    deinitializeCommandExtension();
	}

	return;
    }

   ////////////////////////////////////////////////////////////////////////
//  String parseCommand(int iCommandID, String sCommand, String sLine, Context clsContext)
////////////////////////////////////////////////////////////////////////

    final String parseCommand(int iCommandID, String sCommand, String sLine, Context clsContext)
    {
        boolean                     bEulaAccepted;
        boolean                     bRsyncEulaAccepted;
        boolean                     bOpenSourceEulaAccepted;
        BufferedReader              clsInput;
        TAPReturnValue[]            rgReturn;
        int                         iCounter;
        String                      sEula;
        String                      sAcceptedEula;
        Object                      oReturn;
        String                      sOut;
        String                      sName;
        String                      sPrefix;
        String                      sLineIn;

        sOut = "";

        // A null from parse skips straight to the error-string fallback at the end. A non-null
        // result has element 0 read, so parse must then return at least one value.
        if ((null != (rgReturn = parse(iCommandID, sCommand, sLine, clsContext))))
        {
            // statuses asking for the EULA, the rsync EULA or the open source EULA to be accepted
            if ((((-72 == rgReturn[0].getStatus())))
                || ((-84 == rgReturn[0].getStatus()))
                || ((-156 == rgReturn[0].getStatus())))
            {
                // Stays false unless the -156 branch below runs, so for -72 and -84 the open
                // source license is neither prompted nor recorded.
                bOpenSourceEulaAccepted = false;

                try
                {
                    // The main license text is read every time, even if it was accepted earlier,
                    // because the rsync prompt may reuse it. Lines are joined again with "\n".
                    clsInput = new BufferedReader(new FileReader("sys:/etc/eula.txt"));
                    sEula = clsInput.readLine();

                    while ((null != (sLineIn = clsInput.readLine())))
                        sEula = new StringBuffer().append(sEula).append("\n").append(sLineIn).toString();

                    clsInput.close();

                    if (!(ApplianceTransactionExecuter.getEulaAccepted()))
                    {
                        // Prompts with no timeout and reads the trimmed answer with
                        // TAPValue.getboolean, passing false as the default.
                        bEulaAccepted = TAPValue.getboolean(CommandLine.GetLineNoTimeout(BaseCommonMethods.displayFormat(sEula)).trim(), false);
                        sAcceptedEula = "";
                    }
                    else
                    {
                        // When the main license was accepted earlier, its text followed by the
                        // accepted answer becomes a prefix, so the rsync prompt shows both texts.
                        // When it was prompted just now the prefix is empty and the rsync prompt
                        // shows only its own text.
                        bEulaAccepted = true;
                        sAcceptedEula = new StringBuffer().append(sEula).append(TAPValue.getString(bEulaAccepted)).append("\n").toString();
                    }

                    // The rsync license is prompted under all three statuses, not only -84,
                    // whenever it has not been accepted yet.
                    if (!(ApplianceTransactionExecuter.getRsyncEulaAccepted()))
                    {
                        clsInput = new BufferedReader(new FileReader("sys:/etc/rsynceula.txt"));
                        sEula = new StringBuffer().append(sAcceptedEula).append(clsInput.readLine()).toString();

                        while ((null != (sLineIn = clsInput.readLine())))
                            sEula = new StringBuffer().append(sEula).append("\n").append(sLineIn).toString();

                        clsInput.close();
                        bRsyncEulaAccepted = TAPValue.getboolean(CommandLine.GetLineNoTimeout(BaseCommonMethods.displayFormat(sEula)).trim(), false);
                    }
                    else
                        bRsyncEulaAccepted = true;

                    // Only the -156 status asks for the open source license, and its prompt starts
                    // from an empty string rather than from any earlier text.
                    if ((-156 == rgReturn[0].getStatus()))
                    {
                        sEula = "";

                        if (!(ApplianceTransactionExecuter.getOpenSourceEulaAccepted()))
                        {
                            clsInput = new BufferedReader(new FileReader("sys:/etc/opensourceeula.txt"));
                            sEula = new StringBuffer().append(sEula).append(clsInput.readLine()).toString();

                            while ((null != (sLineIn = clsInput.readLine())))
                                sEula = new StringBuffer().append(sEula).append("\n").append(sLineIn).toString();

                            clsInput.close();
                            bOpenSourceEulaAccepted = TAPValue.getboolean(CommandLine.GetLineNoTimeout(BaseCommonMethods.displayFormat(sEula)).trim(), false);
                        }
                        else
                            bOpenSourceEulaAccepted = true;
                    }
                }
                catch (IOException e)
                {
                    // A missing or unreadable license file ends the command with this message, and
                    // no acceptance gathered so far is recorded.
                    return("EULA unavailable - re-image the appliance");
                }
                catch (InterruptedException e)
                {
                    // An interrupted prompt collects -600106 in the context and returns the
                    // context's error text; nothing is recorded as accepted.
                    clsContext.collectReturnValue(-600106);
                    return(clsContext.getErrorString());
                }

                // Each license is recorded on its own once every prompt has finished, so refusing
                // one does not undo accepting another.
                if ((bOpenSourceEulaAccepted))
                    ApplianceTransactionExecuter.setOpenSourceEulaAccepted();

                if (bRsyncEulaAccepted)
                    ApplianceTransactionExecuter.setRsyncEulaAccepted();

                if (bEulaAccepted)
                    ApplianceTransactionExecuter.setEulaAccepted();

                // A retry needs the main license plus the one that matches the status: -72 needs
                // only the main license, -84 also needs rsync, and -156 also needs open source.
                // For example, status -84 with the main license accepted but rsync refused falls
                // through and prints the original return values.
                if ((((-72 == rgReturn[0].getStatus())) && (bEulaAccepted))
                    || ((((-84 == rgReturn[0].getStatus())) && (bRsyncEulaAccepted)) && (bEulaAccepted))
                    || ((((-156 == rgReturn[0].getStatus())) && (bOpenSourceEulaAccepted)) && (bEulaAccepted)))
                {
                    // Clears the context's EULA state before the recursive parse. The recursion
                    // repeats for as long as parse returns one of these statuses with its
                    // condition met.
                    clsContext.resetForEula();
                    return(parseCommand(iCommandID, sCommand, sLine, clsContext));
                }
            }

            iCounter = 0;

            while (iCounter < rgReturn.length)
            {
                oReturn = ((TAPValue)rgReturn[iCounter]).getValue();

                // A null value is printed only when the return value reports itself as empty; any
                // other null is logged and left out.
                if ((null == oReturn) && (!(rgReturn[iCounter].isEmpty())))
                {
                    DEBUG.snoop(new StringBuffer("Dropping ").append(rgReturn[iCounter].getName()).append(" because of <null> value").toString());
                }
                else
                {
                    sName = rgReturn[iCounter].getName();

                    // ServerHealthValue results and unnamed values print bare; all others print as
                    // "name = value", for example "Port = 8080".
                    if (((oReturn instanceof ServerHealthValue) || (null == sName) || (0 >= sName.length())))
                        sPrefix = "";
                    else
                        sPrefix = new StringBuffer(sName).append(" = ").toString();

                    // The separator depends on the index and not on earlier output, so if item 0
                    // was dropped the text starts with CRLF.
                    if ((0 < iCounter))
                        sOut = new StringBuffer(sOut).append("\r\n").toString();

                    // An empty value prints string 2 from BaseCommonMethods.getString.
                    if ((null == oReturn))
                        sOut = new StringBuffer(sOut).append(sPrefix).append(BaseCommonMethods.getString(2)).toString();
                    else
                    if ((oReturn instanceof IPAddress_Client))
                        sOut = new StringBuffer(sOut).append(sPrefix).append(((IPAddress_Client)oReturn).toString()).toString();
                    else
                        sOut = new StringBuffer(sOut).append(sPrefix).append(((TAPValue)rgReturn[iCounter]).getStringValue()).toString();
                }

                iCounter++;
            }
        }

        // Covers both a null from parse and a result in which every value was dropped.
        if ((0 == sOut.length()))
            sOut = clsContext.getErrorString();

        return(sOut);
    }

////////////////////////////////////////////////////////////////////////
//  String discoverContext(String sLine, Context clsContext)
////////////////////////////////////////////////////////////////////////

    public String discoverContext(String sLine, Context clsContext)
    {
	return(sLine);
    }

//////////////////////////////////////////////////////////////////////////
//  interface methods
//////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////
//  void loadCommandExtension()
////////////////////////////////////////////////////////////////////////

    public void loadCommandExtension()
    {
	return;
    }

////////////////////////////////////////////////////////////////////////
//  void initializeCommandExtension()
////////////////////////////////////////////////////////////////////////

    public void initializeCommandExtension()
    {
	return;
    }

////////////////////////////////////////////////////////////////////////
//  void deinitializeCommandExtension()
////////////////////////////////////////////////////////////////////////

    public void deinitializeCommandExtension()
    {
	return;
    }

////////////////////////////////////////////////////////////////////////
//  ApplianceTransactionExecuter getATE()
////////////////////////////////////////////////////////////////////////

    public ApplianceTransactionExecuter getATE()
    {
	return(m_ate);
    }

////////////////////////////////////////////////////////////////////////
//  TAPNamedValue[] constructTNVArgs(String sArgs, Context clsContext)
////////////////////////////////////////////////////////////////////////

    public TAPNamedValue[] constructTNVArgs(String sArgs, Context clsContext)
    {
	return(TAPNamedValue.constructTNVArgs(sArgs));
    }

////////////////////////////////////////////////////////////////////////
//  TAPNamedValue findParameter(String sName, TAPNamedValue[] rgTNV, Context clsExecuter)
////////////////////////////////////////////////////////////////////////

    protected TAPNamedValue findParameter(String sName, TAPNamedValue[] rgTNV, Context clsExecuter)
    {
	TAPNamedValue	clsFound = null;
	int		iCounter;
	int		iLen;
	String		sKey;

	iCounter = 0;
	iLen = rgTNV.length;

	while ((iCounter < iLen))
	{
	    if ((sName.equals(((TAPReturnValue)rgTNV[iCounter]).getName())))
	    {
		sKey = new StringBuffer("< Parameter Check: ").append(sName).append(" >").toString();

		// a parameter given twice is an error
		if ((null != clsExecuter.get(sKey)))
		{
		    clsExecuter.collectReturnValue(-10);
		    return(null);
		}

		clsExecuter.put(sKey, rgTNV[iCounter]);
		clsFound = rgTNV[iCounter];
	    }

	    iCounter++;
	}

	return(clsFound);
    }

////////////////////////////////////////////////////////////////////////
//  Object getStringResponse(boolean bBypassEmpty, int iPromptID, int iErrorID, String sPrependText, Context clsExecuter)
////////////////////////////////////////////////////////////////////////

    protected Object getStringResponse(boolean bBypassEmpty, int iPromptID, int iErrorID, String sPrependText, Context clsExecuter)
    {
	Object	oOut = null;
	String	sInput;

	if (CommandLine.isScreenThread())
	{
	    try { sInput = CommandLine.GetLineWithTimeout(BaseCommonMethods.displayFormat(BaseCommonMethods.getString(iPromptID)),
		PROMPT_TIMEOUT_MILLISECONDS).trim(); }
	    catch (InterruptedException e) { DEBUG.snoop(e); return(clsExecuter.getReturnValueCollection(-600106)); }

	    // Typing exit or quit, in any case, cancels with iErrorID. An empty line cancels too
	    // unless bBypassEmpty is true, in which case "" is returned.
	    if (((!(bBypassEmpty)) && 
		(((((null == sInput)) || (0 == sInput.length())))))
		|| (sInput.equalsIgnoreCase("exit"))
		|| (sInput.equalsIgnoreCase("quit")))
		oOut = clsExecuter.getReturnValueCollection(iErrorID);
	    else
	    {
		if ((null == sInput))
            sInput = "";

		oOut = sInput;
	    }
	}
	else
	{
	    oOut = clsExecuter.getReturnValueCollection(-4, sPrependText);
	}

	return(oOut);
    }

////////////////////////////////////////////////////////////////////////
//  TAPReturnValue[] getYesNoResponse(int iPromptID, int iErrorID, Context clsExecuter)
////////////////////////////////////////////////////////////////////////

    protected TAPReturnValue[] getYesNoResponse(int iPromptID, int iErrorID, Context clsExecuter)
    {
	TAPReturnValue[]	rgOut = null;
	Object		oTest;

	oTest = getStringResponse(false, iPromptID, iErrorID, null, clsExecuter);

	if ((oTest instanceof TAPReturnValue[]))
	    rgOut = (TAPReturnValue[])oTest;
	else
	if ((oTest instanceof String) && (!(TAPValue.getboolean((String)oTest, false))))
	    rgOut = clsExecuter.getReturnValueCollection(iErrorID);

	return(rgOut);
    }
}
