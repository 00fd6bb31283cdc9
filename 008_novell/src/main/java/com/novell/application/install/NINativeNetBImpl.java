package com.novell.application.install;

import com.novell.application.install.netware.NInNetB;

import java.util.StringTokenizer;

public class NINativeNetBImpl implements Processable
{
    /**
     * Arguments built from the command line.
     */
   String [] argV = null;
   /**
    * These flag values are the reverse of the other spawn implementations, 1 for synchronous and 0
    * for asynchronous.
    */
   private static int EXECUTE_SYNCHRONOUSLY = 1;
   private static int EXECUTE_ASYNCHRONOUSLY = 0;
   private static int ERROR_NO_ARGV = -1;

   /**
    * Nothing to validate for this engine.
    * <P>
    * @param node The SNodeItem which is the owner of this implementation.
    * <P>
    * @return   This function always returns 0.
    */
   public int validateEngine(SNodeItem node)
   {
      return 0;
   }

   /**
    * Runs the node's command line on the given server and waits for it.
    * <P>
    * @param node The SNodeItem which is the owner of this implementation.
    * <P>
    * @return   The result of NetBmain.
    */
   public int executeSynchronously(SNodeItem node, String serverName)
   {
      String cTxt = node.getCommandLine();
      // Builds argV from the whole command line, including the command itself.
      buildArgVArray(cTxt);

      NInNetB aNrm = new NInNetB(serverName);

      // The argument count passed is argV.length, which matches the array.
      return aNrm.NetBmain(argV.length, argV, EXECUTE_SYNCHRONOUSLY);
   }

   /**
    * Runs the node's command line on the given server without waiting for it.
    * <P>
    * @param node The SNodeItem which is the owner of this implementation.
    * <P>
    * @return   The result of NetBmain.
    */
   public int executeAsynchronously(SNodeItem node, String serverName)
   {
      String cTxt = node.getCommandLine();
      buildArgVArray(cTxt);

      NInNetB aNrm = new NInNetB(serverName);

      return aNrm.NetBmain(argV.length, argV, EXECUTE_ASYNCHRONOUSLY);
   }

   /**
    * Splits the command string into arguments (argV), including the first
    * token. Text within double quotes forms a single argument.
    * <P>
    * @param string0 String object which contains the command that is to be
    * executed.
    */
   protected void buildArgVArray(String string0)
   {
      int r = 0;
      int i = 0;
      int iArrayLen = 0;
      String sDelimiterSet = " \t\r\n\"";
      String sQuote = "\"";
      StringTokenizer sTok = null;      // helps parse command line input
      StringBuffer delimiter = null;// to get any delimiters from input line
      StringBuffer [] sBufTmp = null;// for forming arg strings

      // Parse the input string (i.e. from the command line) and build an array
      // of strings out of it.
      sTok = new StringTokenizer(string0, sDelimiterSet, true);
      // The count includes delimiter tokens, and each one is subtracted below.
      iArrayLen = sTok.countTokens();

      // No token is removed as a command here, so the first word becomes argV[0].
      if (iArrayLen > 0)
         sBufTmp = new StringBuffer[iArrayLen];

      while (sTok.hasMoreTokens())
      {
            // get delimiters from string
         delimiter = new StringBuffer(sTok.nextToken());

                    // portions of the command string that have a delimiter in
            // them (i.e. spaces or a quote) are not to be treated as the
            // same argument
         if (sDelimiterSet.indexOf(delimiter.toString()) != -1)
         {
            // Worked example: `cmd a "b c"` gives 9 tokens. Subtracting spaces, and each quote
            // twice, leaves 3, so argV is {"cmd", "a", "b c"}.
            iArrayLen--;  
               
            if (sQuote.indexOf(delimiter.toString()) != -1)
            {
               // r is 1 while inside quotes. The closing quote ends the argument and advances i.
               if (r == 1)
               {
                     r = 0;
                     i++;
               }
               else
               {
                  iArrayLen--;
                  r = 1;
               }
            }
            else
            {
               // Inside quotes, whitespace is kept as part of the argument.
               if (r == 1)
               {
                  if (sBufTmp[i] == null)
                     sBufTmp[i] = new StringBuffer("");
                  sBufTmp[i].append(delimiter);
               }
            }
            
            delimiter = null;
         }// if the delimiter was not in the set then the component is an arg
         else
         {
            if (r == 1)
            {
               // The first word after an opening quote creates the buffer, and later words are
               // appended.
               if (sBufTmp[i] == null)
                  sBufTmp[i] = new StringBuffer("");
               sBufTmp[i].append(delimiter);
               delimiter = null;
            }
            else
               sBufTmp[i++] = delimiter;
         }
      }

          argV = new String[iArrayLen];
         for (i = 0; i < iArrayLen; i++)
            argV[i] = sBufTmp[i].toString();

      sTok = null;
      delimiter = null;
      sBufTmp = null;
   }
}
