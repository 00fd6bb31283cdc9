/*
 * Dispatches a text request to a JNtp wrapper and returns the outcome as text. write uses only
 * contextString, which it splits on spaces to read an optional OPCODE: token followed by a number,
 * then an optional ARGS: token followed by the rest of the line. It switches on the code, calls
 * the matching wrapper on a new JNtp, and returns "true" or "false". Problems inside the parsing
 * block come back as angle-bracketed error strings instead of exceptions.
 */
package com.novell.admin.ntp.nativepkg;

import java.util.StringTokenizer;

public class VFSCallBack implements NativeOperationCodes
{
	
	public VFSCallBack()
	{
	
	}
	
	public String write(String vfsFileName, int offset, String data, int dataLength, 
									String mode, int vfsError, String contextString)
	{
		// This method parses the contextString into two distinct tokens called
		// - the operation code of the native operation
		// - the arguments to the native operation
		
		// Opcode corresponds to one of nativeIsNLMLoaded, nativeLoadNLM, nativeUnloadNLM,
		// nativeExecuteCommand, nativeExecuteConsoleCommand and nativePollFlag defined in JNtp.java.
		
		// arguments correspond to the arguments that are supplied to the native method.
		
		String retVal = new String("");
		String arguments  = new String("");
		// Built before the try block, so an Error thrown by JNtp's static library load propagates
		// out of write instead of becoming an error string.
		JNtp jNtpObject = new JNtp();
		// 0 matches no case, so a context string without a usable OPCODE: ends in the
		// unsupported-code error.
		int opCode = 0;
		
		try
		{		
			// A null contextString raises NullPointerException inside the try, which the Throwable
			// handler turns into the Unknown Error string.
			StringTokenizer parser = new StringTokenizer(contextString, " ");
	
			if (parser.hasMoreTokens())
			{
				// The next token has to be the operation code
				String value = parser.nextToken();
				
				// Any other first token is consumed and dropped, which leaves opCode at 0 and lets
				// the next token be checked for ARGS:.
				if (value.equals("OPCODE:"))
				{
					// Next one is be the actual opcode
					if (parser.hasMoreTokens())
					{
						// A non-numeric code throws NumberFormatException, which is reported as
						// Unknown Error.
						opCode = Integer.parseInt(parser.nextToken());
					}
					else 
					{
						return "<JNtp.RemoteIO.ERROR : Missing native method operation code>";
					}
				}
			}
			// Example: "OPCODE: 2 ARGS: foo bar" yields opCode 2 and arguments "foo bar", so
			// nativeLoadNLM receives "foo bar".
			if (parser.hasMoreTokens())
			{
				// The next one has to be the arguments
				String value = parser.nextToken();
				
				if (value.equals("ARGS:"))
				{
					if (parser.hasMoreTokens())
					{
						// Passing an empty delimiter set makes the tokenizer return everything
						// left, including the leading space, so trim is needed to strip it.
						arguments = parser.nextToken(""). // Fetch the remaining string as one token
													  // instead of breaking it into words
												 trim();
					}
					else
					{
						return "<JNtp.RemoteIO.ERROR : Missing arguments to native method>";
					}
				}
			}
			
			// At this point both opcode and arguments have been extracted from the contextString
			// Lets go ahead and make possible native call(s)
				
			switch(opCode)
			{
				// When ARGS: was absent, arguments is still empty, so this wrapper and the next
				// four return false without any native call.
				case NATIVE_GEN_IS_NLM_LOADED:
											
										boolean returnValue = jNtpObject.nativeIsNLMLoaded(arguments);
										retVal = Boolean.toString(returnValue);
										break;	
										
				case NATIVE_GEN_LOAD_NLM:
										
										boolean staus = jNtpObject.nativeLoadNLM(arguments);
										retVal = Boolean.toString(staus);
										break;	
										
				case NATIVE_GEN_UNLOAD_NLM:
										
										boolean boolRetVal = jNtpObject.nativeUnloadNLM(arguments);
										retVal = Boolean.toString(boolRetVal);
										break;	
										
				case NATIVE_GEN_EXECUTE_CMD:
										
										boolean boolRetValue = jNtpObject.nativeExecuteCommand(arguments);
										retVal = Boolean.toString(boolRetValue);
										break;	
										
				case NATIVE_GEN_EXECUTE_CONSOLE_CMD:
										
										boolean retValue = jNtpObject.nativeExecuteConsoleCommand(arguments);
										retVal = Boolean.toString(retValue);
										break;	
										
				case NATIVE_GEN_IS_SYNCHRONIZED:
					
										// The only case that ignores arguments.
										boolean boolRtnVal = jNtpObject.nativePollFlag();
										retVal = Boolean.toString(boolRtnVal);
										break;				
												
				
				default:
										return "<JNtp.RemoteIO.ERROR : Unsupported native method operation code>";
			}
		}
		catch (Throwable e){
			e.printStackTrace();
			// Catching Throwable also covers Errors such as UnsatisfiedLinkError raised by a
			// native call inside the switch.
			return "<JNtp.RemoteIO.ERROR : Unknown Error>";
		}
		return retVal;
	}
	private String vfsReadableString(String str)
	{
		if(str != null && str.length() != 0)
		{
			return str;
		}
		else
		{
			return "\n";	
		}
	}
}
