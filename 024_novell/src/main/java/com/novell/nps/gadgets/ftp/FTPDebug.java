/*
 * Gates console diagnostics behind one static flag, which starts on and is switched by enable and
 * disable; each print helper checks it before writing to standard output.
 */
package com.novell.nps.gadgets.ftp;

public class FTPDebug
{
	public static boolean isEnabled = true;
	
	static void enable()
	{
		FTPDebug.isEnabled = true;
	}
	
	static void disable()
	{
		FTPDebug.isEnabled = false;		
	}
	
	static void print( String str)
	{
		if ( isEnabled)
		{
			System.out.println(str);
		}	
	}

	static void printExceptionStackTrace(Throwable thr)
	{
		if ( isEnabled)
		{
			System.out.println("__________________________________________________________");
			System.out.println("Exception :" +thr);
			StackTraceElement[] stackTrace = thr.getStackTrace();
	
			// Prints at most the first ten frames, or fewer when the trace is shorter.
			for(int i=0; i < 10 && i < stackTrace.length; i++)
			{
				System.out.println(stackTrace[i].toString());
			}
			System.out.println("__________________________________________________________");
		}		
	}
	
	static void printParameter(String strName,String strValue)
	{
		if ( isEnabled)
		{
			// Wrapping the value in '#' shows leading or trailing spaces and an empty value.
			System.out.println(strName +"\t"+"#"+strValue+"#");
		}	
	}
}
