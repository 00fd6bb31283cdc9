/*
 * Runs a line-oriented command console on an AIO serial port. A worker thread configures the port,
 * prints a prompt, reads a line, and either handles a built-in command itself or passes the line
 * to parse. parse splits the line into a command word and arguments, detects help requests, and
 * sends them to the TAPCommandExtensionBase handlers that the grouped extension manager holds
 * under that word. The testInstanceOf, publishInstanceOf and setExecuterInstanceOf hooks accept
 * those handlers, publish their command names and give each the shared transaction executer. Once
 * setTerminate sets the flag, the loop ends after its current pass and the port is closed.
 */
package com.valrotec.server;

import com.valrotec.server.aio.AioConstants;
import com.valrotec.server.aio.AioPort;

import java.util.Enumeration;
import java.util.Vector;

public class ApplianceSerialPortParser extends ApplianceGroupedExtensionManager implements Runnable, BaseServerConstants, AioConstants
	{
	
	/**
	 * Every reply string in run ends with this prompt, so each response is followed by a fresh
	 * prompt.
	 */
	private static final String ATP_DEFAULT_PROMPT = ">";
	
	private Thread	m_threadExecute;
	private ApplianceTransactionExecuter m_ate;
	/**
	 * Holds each distinct TAPCommandExtensionBase handler accepted by testInstanceOf, with
	 * duplicates kept out by indexOf.
	 */
	private Vector	m_vGroupCollection = new Vector();
	
	private String	m_sCommandFile;
	private boolean	m_bSignedFile;
	/**
	 * Written by setTerminate and read by getTerminate, both synchronized, so the worker thread
	 * sees a change made from another thread.
	 */
	private boolean	m_bTerminate;
	private boolean m_bScreenLock;
	
	/**
	 * Reused for every command, and run clears it before each line so that state one command puts
	 * into it, such as the help marker, does not carry over to the next.
	 */
	private Context	m_ctxParser;
	/**
	 * Instance 0 uses the first AIO SID and board 0, and instance 1 uses board 1. Any other value
	 * uses the second SID and board and port -1.
	 */
	private int		m_iPortInstance;
	
	private static final int MAXIMUM_COMMAND_FILE_LINE_LENGTH = 4096;
	
	public ApplianceSerialPortParser (ApplianceExtensionInterfaceFilter efInterfaceFilter,
		ApplianceTransactionExecuter ate, String command_file, boolean signed_file, int port_instance)
		{
		super();
		
		m_bTerminate	= false;
		m_bScreenLock   = true;;
		
		m_sCommandFile	= command_file;
		m_bSignedFile	= signed_file;
		
		String aioSID;
		// Instance 0 takes the first AIO SID and every other instance takes the second.
		if(0 == port_instance)
			aioSID	= NASApplianceJNI.getAio1SID();	
		else aioSID	= NASApplianceJNI.getAio2SID();
			
		m_ctxParser	= new Context("0.0.0.0", aioSID);
		
		//-- Copy this time class pointer
		m_ate = ate;
		
		//-- Set extension manager
		setExtensionManager(efInterfaceFilter);
		
		//-- Copy target port instance
		m_iPortInstance	= port_instance;
		
		//-- Do we have a command file
		if(null == command_file || 0 != command_file.length())
			{
			//-- Create execution thread
			m_threadExecute	= new Thread(this, "Serial Port Thread");
			// The thread starts only after the context, executer, extension manager and port
			// instance are set, because run and parse read them at once.
			m_threadExecute.start();
			}
		else m_threadExecute = null;
		}				
	
	/**
	 * run checks the flag only after it has handled a line, so the loop exits at the end of the
	 * current pass rather than at once.
	 */
	public synchronized void setTerminate()
		{
		m_bTerminate	= true;
		
		//-- Force return from keyboard
		CommandLine.ForceReturn(true);
		}
	
	public synchronized boolean getTerminate()
		{ return(m_bTerminate); }								

	/**
	 * Opens the port chosen by m_iPortInstance, applies fixed line settings, clears the screen,
	 * then loops through prompt, read and dispatch until terminated.
	 */
	public void run()
		{
		int consoleNumber;		
		int boardNumber;
		int portNumber;
		
		String ch = ATP_DEFAULT_PROMPT;
		
		if(m_iPortInstance == 0)
			{
			consoleNumber	= 1;
			boardNumber		= 0x00;
			portNumber		= 0x00;
			}
		else if (m_iPortInstance == 1)
			{
			consoleNumber	= 1;
			boardNumber		= 0x01;
			portNumber		= 0x00;
			}
		else
			{
			consoleNumber	= 1;
			boardNumber		= -1;
			portNumber		= -1;
			}
					
		AioPort	m_Port = new AioPort(consoleNumber, boardNumber, portNumber);;
		// Discards anything already buffered before the settings are applied and the first prompt
		// is written.
		m_Port.flushBuffers();
		m_Port.setBitRate(            (byte)14);	// 9600
		m_Port.setDataBits(           (byte)3);		// 8 bits
		m_Port.setStopBits(           (byte)0);		// 1 stop bit
		m_Port.setParityMode(         (byte)0);		// no parity
		m_Port.setFlowCtrlMode(       (byte)0);		// no flow control
		m_Port.setBreakMode(          (byte)0);		// break off
		m_Port.setReadSize(2048);
		m_Port.setWriteSize(2048);

		// A form feed clears the terminal before the first prompt, as CLS does later.
		m_Port.writeData("\f");
		
		do
			{
			String	sCommandString = new String();
			m_ctxParser.clear();
			m_ctxParser.setParserContext();	
				
			// ch holds the previous command's output plus the prompt, so a command's response is
			// written just before the next line is read.
			m_Port.writeData(ch);
			// Trimming means "  cls " still matches a built-in, and a line of only spaces counts
			// as empty.
			sCommandString = m_Port.readLn().trim();

			// Built-ins are matched without regard to case and never reach parse or the extension
			// handlers.
			if(sCommandString.equalsIgnoreCase("_INFO"))
				{
				m_Port.writeData("\r\n");
				writePortInfo(m_Port);
			    ch = ATP_DEFAULT_PROMPT;
				}
			else if(sCommandString.equalsIgnoreCase("CLEARSCREEN") ||
					sCommandString.equalsIgnoreCase("CLS"))
				{
				m_Port.writeData("\f");	
			    ch = ATP_DEFAULT_PROMPT;
				}				
			else if(0 < sCommandString.length())
				{
				// For example, a handler that returns "OK" makes the next write "\r\nOK\r\n>".
				ch		= "\r\n" + parse(sCommandString, m_ctxParser) + "\r\n" + ATP_DEFAULT_PROMPT;
				}
			else ch		= "\r\n" + ATP_DEFAULT_PROMPT;
			
		} while(!getTerminate());
		
		m_Port.closePort();
		}			
		
	/**
	 * Accepts only TAPCommandExtensionBase objects and records each one once; a rejected object
	 * changes nothing.
	 */
	protected boolean testInstanceOf(Object o)
		{
		boolean	bInstance	= (o instanceof TAPCommandExtensionBase);
		if(bInstance && -1 == m_vGroupCollection.indexOf(o))
			{ m_vGroupCollection.addElement(o); }			
		return(bInstance);
		}			
	
	/**
	 * The cast is unchecked, so o must be an object for which testInstanceOf returned true.
	 */
	protected Object[] publishInstanceOf(Object o)
		{ return(((TAPCommandExtensionBase)o).publishCommandNames()); }	
		
	/**
	 * Every handler gets the same executer that was passed to the constructor.
	 */
	protected void setExecuterInstanceOf(Object o)
		{ ((TAPCommandExtensionBase)o).setExecuter(m_ate); }
		
	protected void initializeInstanceOf(Object o)
		{ }
		
	protected void deinitializeInstanceOf(Object o)
		{ }

	/**
	 * Splits the line at its first space into a lower-cased command and trimmed arguments, then
	 * calls the handlers grouped under that command. It returns handler text, collected help text
	 * or a fixed error message. For example, "Show Net  ?" gives the command "show" and the
	 * arguments "Net  ?".
	 */
	public String parse(String line, Context context)
		{
		String	sLN = null;
		String	sCommand = null;
		String	sArgs = null;
		boolean	bHelp = false;
		int		iQPosition;
		int		iSpacePosition;
	
		line = line.trim();
		// A lone "?" is treated exactly like "help" with no arguments and so ends on the full
		// help-listing path.
		if(line.equals("?"))
			{ line = "help"; }
		
		iSpacePosition = line.indexOf(" ");
		if(-1 == iSpacePosition)
			{
			sCommand = line.toLowerCase();
			sArgs = "";
			}
		else
			{
			sCommand = line.substring(0, iSpacePosition).toLowerCase();
			sArgs = line.substring(iSpacePosition).trim();
			}
	
		// For "help X Y", X becomes the command and Y its arguments, with the help marker put in
		// the context. For a bare "help" the command is empty and bHelp is set.
		if(sCommand.equals("help"))
			{
			context.put("_Context_HelpRequest");
			
			iSpacePosition = sArgs.indexOf(" ");
			if(-1 == iSpacePosition)
				{
				sCommand = sArgs.toLowerCase();
				sArgs = "";
				
				if(0 == sCommand.length())
					{ bHelp = true; }
				}
			else
				{
				sCommand = sArgs.substring(0, iSpacePosition).toLowerCase();
				sArgs = sArgs.substring(iSpacePosition).trim();
				}				
			}
		else
			{
			// A '?' counts as a help request only when no '=' comes before it. In the arguments
			// "x=a?b" the '=' at 1 comes before the '?' at 3, so the '?' stays part of a value.
			iQPosition = sArgs.indexOf('?');
			if(-1 != iQPosition)
				{
				int iEqualPosition = sArgs.indexOf("=");
				if(iEqualPosition == -1 || iEqualPosition > iQPosition)
					{
					context.put("_Context_HelpRequest");
					
					// Text after the '?' is dropped, so the arguments "port ? extra" reach the
					// handler as "port ?".
					sArgs = sArgs.substring(0, iQPosition + 1);
					
					if(0 == sArgs.length())
						{ bHelp = true; }
					}
				}
			}
	
		ExtensionPublishedHandler hnGroup = null;
		Object	objHandler = null;
		Help	hnHelp = new Help();
	
		//-- Allocate duplicate string object.
		SortOutputStrings	sos = new SortOutputStrings();
		
		// Walks the handlers registered under sCommand, stopping as soon as one has produced text.
		for(Enumeration e = getGroupElements(sCommand); e.hasMoreElements() && null == sLN; )
			{
			hnGroup = (ExtensionPublishedHandler)e.nextElement();
			objHandler = hnGroup.getHandler();
			if(objHandler instanceof TAPCommandExtensionBase)
				{
				if(bHelp)
					{
					ExtensionPublishedEntry[] aHelpArray;
					aHelpArray = (ExtensionPublishedEntry[])((TAPCommandExtensionBase)objHandler).publishCommandNames();
					hnHelp = ((TAPCommandExtensionBase)objHandler).getHelpObject();
	
					for(int i = 0; i < aHelpArray.length; ++i)
						{ 
						//-- ApplianceGroupedExtensionManager has a provision for anonymous entry 
						//-- hiding.  Should be make anonymous entries public, we still need to prevent
						//-- the help string from being printed if they are.
						//-- 
						if(!aHelpArray[i].testFlags(4096))
							{ hnHelp.addHelpString(aHelpArray[i].m_sIdentifier, context); }
						}
					}
				else
					{
					// The handler parses the command itself using its group ID, and a null result
					// means it did not handle it.
					String sB = ((TAPCommandExtensionBase)objHandler).parseCommand(hnGroup.getID(), sCommand, sArgs, context);
					if(null != sB)
						{
						if(null == sLN)
							{ sLN = sB; }
						else sLN = sLN + "\r\n" + sB;
						}
					
					//-- If we provide a command name and a sub-command name, do we want to stop here. 
					if(0 == sCommand.length() || !bHelp)
						{ break; }
					}
				}
			}
	
		// objHandler stays null only when the enumeration for sCommand was empty or the last
		// handler it gave was null.
		if(null == objHandler)
			return("Invalid Command - command handler not found");
		
		// In a full help listing, the text of the Help object, built from the entries of every
		// handler visited, replaces any handler output.
		if(bHelp)
			{ sLN = hnHelp.getHelpString(context); }
	
		// Reached when a handler exists for the command but none returned text.
		return(null != sLN ? sLN : "Command not handled - invalid syntax for command");
		}
	/**
	 * Writes the port's current settings one per line, decoding each stored code with the same
	 * numbering run uses to set it. Codes outside each table print Undefined or Unknown.
	 */
	public void writePortInfo(AioPort port)
		{
		port.writeLn("Port Configuration");
	
		switch(port.m_iHardwareType)
			{
			case 1:
				port.writeLn("Hardware Type          : Com Port");
				break;
	
			default:
				port.writeLn("Hardware Type          : Unknown");
			}
		port.writeLn("Board Number           : " + port.m_iBoardNumber);
		port.writeLn("Port Number            : " + port.m_iPortNumber);
		switch(port.m_bBitRate)
			{
			case 0:
				port.writeLn("Bit Rate               : 50");
				break;
			case 1:
				port.writeLn("Bit Rate               : 75");
				break;
			case 2:
				port.writeLn("Bit Rate               : 110");
				break;
			case 3:
				port.writeLn("Bit Rate               : 134.5");
				break;
			case 4:
				port.writeLn("Bit Rate               : 150");
				break;
			case 5:
				port.writeLn("Bit Rate               : 300");
				break;
			case 6:
				port.writeLn("Bit Rate               : 600");
				break;
			case 7:
				port.writeLn("Bit Rate               : 1200");
				break;
			case 8:
				port.writeLn("Bit Rate               : 1800");
				break;
			case 9:
				port.writeLn("Bit Rate               : 2000");
				break;
			case 10:
				port.writeLn("Bit Rate               : 2400");
				break;
			case 11:
				port.writeLn("Bit Rate               : 3600");
				break;
			case 12:
				port.writeLn("Bit Rate               : 4800");
				break;
			case 13:
				port.writeLn("Bit Rate               : 7200");
				break;
			case 14:
				port.writeLn("Bit Rate               : 9600");
				break;
			case 15:
				port.writeLn("Bit Rate               : 19200");
				break;
			case 16:
				port.writeLn("Bit Rate               : 38400");
				break;
			case 17:
				port.writeLn("Bit Rate               : 57600");
				break;
			case 18:
				port.writeLn("Bit Rate               : 115200");
				break;
			default:
				port.writeLn("Bit Rate               : Undefined");
			}
		switch(port.m_bDataBits)
			{
			case 0:
				port.writeLn("Data Bits              : 5");
				break;
			case 1:
				port.writeLn("Data Bits              : 6");
				break;
			case 2:
				port.writeLn("Data Bits              : 7");
				break;
			case 3:
				port.writeLn("Data Bits              : 8");
				break;
			default:
				port.writeLn("Data Bits              : Undefined");
			}
		switch(port.m_bStopBits)
			{
			case 0:
				port.writeLn("Stop Bits              : 1");
				break;
			case 1:
				port.writeLn("Stop Bits              : 1.5");
				break;
			case 2:
				port.writeLn("Stop Bits              : 2");
				break;
			default:
				port.writeLn("Stop Bits              : Undefined");
			}
		switch(port.m_bParityMode)
			{
			case 0:
				port.writeLn("Parity Mode            : None");
				break;
			case 1:
				port.writeLn("Parity Mode            : Odd");
				break;
			case 2:
				port.writeLn("Parity Mode            : Even");
				break;
			case 3:
				port.writeLn("Parity Mode            : Mark");
				break;
			case 4:
				port.writeLn("Parity Mode            : Space");
				break;
			default:
				port.writeLn("Parity Mode            : Unknown");
			}
		switch(port.m_bFlowCtrlMode)
			{
			case 0:
				port.writeLn("Flow Control Mode      : None");
				break;
			case 1:
				port.writeLn("Flow Control Mode      : Software");
				break;
			case 2:
				port.writeLn("Flow Control Mode      : Hardware");
				break;
			default:
				port.writeLn("Flow Control Mode      : Undefined");
			}
		switch(port.m_bBreakMode)
			{
			case 0:
				port.writeLn("Break Mode             : Off");
				break;
			case 1:
				port.writeLn("Break Mode             : On");
				break;
			default:
				port.writeLn("Break Mode             : Unknown");
			}
		port.writeLn("Read Size              : " + port.m_iReadSize);
		port.writeLn("Write Size             : " + port.m_iWriteSize);
		port.writeLn("Min Read Buffer Size   : " + port.m_iMinReadBufferSize);
		port.writeLn("Max Read Buffer Size   : " + port.m_iMaxReadBufferSize);
		port.writeLn("Min Write Buffer Size  : " + port.m_iMinWriteBufferSize);
		port.writeLn("Max Write Buffer Size  : " + port.m_iMaxWriteBufferSize);
		port.writeLn("Transmit Xon Character : " + port.m_bTransmitXon);
		port.writeLn("Transmit Xoff Character: " + port.m_bTransmitXoff);
		port.writeLn("Receive Xon Character  : " + port.m_bReceiveXon);
		port.writeLn("Receive Xoff Character : " + port.m_bReceiveXoff);
		switch(port.m_wExternalControl)
			{
			case 1:
				port.writeLn("External Control       : DTR");
				break;
			case 2:
				port.writeLn("External Control       : RTS");
				break;
			default:
				port.writeLn("External Control       : Unknown");
			}
		}
		
	} // endof: ApplianceSerialPortParser
