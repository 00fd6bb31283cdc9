/*
 * Writes debug text to standard output only while the static isEnabled flag is set; the
 * printAlways methods ignore the flag. The flag is static and public, so enabling or disabling it
 * affects every caller at once.
 */
package com.novell.nps.gadgets.NFS;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class NFSDebug
{
	public static  boolean isEnabled = true;
	
	static void enable(){
		isEnabled = true;
	}
	
	static void disable(){
		isEnabled = false;
	}
	
	static void print( String s){
		if (isEnabled)
			System.out.println(s);
	}
	
	static void print(StringBuffer s){
		if (isEnabled)
			System.out.println(s.toString());			
	}
    
    static void printExceptionStackTrace(Throwable ex){
        // Prints at most the ten innermost stack frames, or fewer if the trace is shorter.
        final int PRINT_LEVEL_DEPTH = 10;
        if (isEnabled){
        	System.out.println( "__________________________________________________________");
        	System.out.println( "Exception :" + ex);
        	StackTraceElement [] ste = ex.getStackTrace();
        	for(int i=0 ; i< PRINT_LEVEL_DEPTH && i <ste.length ; ++i)
        		System.out.println(ste[i].toString());
        	System.out.println( "__________________________________________________________");
       
        }}

    static void printParameter(String parName, String parValue){
        if (isEnabled){   
            System.out.println(""+ parName + "\t[" + parValue + "]");
        }
    }
	
    static void printHttpReuest(HttpServletRequest request){
         // Walks the request's parameter names. Several values of one parameter are joined with
         // commas, e.g. "a" and "b" print as "a,b". Output still depends on isEnabled through
         // printParameter.
         Enumeration headerNames = request.getParameterNames();        
          while(headerNames.hasMoreElements()){
             String name = (String) headerNames.nextElement();
             String [] values = request.getParameterValues(name);              
             String value = values[0];
             for (int i = 1; i < values.length; ++i)
               value = value + "," +values[i];
             printParameter( name, value);
          }
         }

    
    static void print(String msg, int val){
        if (isEnabled){
          System.out.println(""+ msg + "\t[" + val + "]");
          }
    }
    
    static void printAlways(String msg, int val){
      System.out.println(""+ msg + "\t[" + val + "]");
    }
    
    static void printAlways(String msg, String val){
      System.out.println(""+ msg + "\t[" + val + "]");
    }
    
    static void printAlways(String msg){
        System.out.println(msg);
        }
}
