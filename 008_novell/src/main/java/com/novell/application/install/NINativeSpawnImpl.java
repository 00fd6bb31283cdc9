package com.novell.application.install;

import com.novell.application.install.netware.NInSpn;

import java.util.StringTokenizer;

public class NINativeSpawnImpl implements Processable
{
    /**
     * Arguments following the command.
     */
   String [] argV = null;
   /**
    * sCmd is the first token of the command line; argV holds only the tokens that follow it.
    */
   String sCmd = null;
   private static int EXECUTE_SYNCHRONOUSLY = 0;
   private static int EXECUTE_ASYNCHRONOUSLY = 1;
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
    * Spawns the node's command line on the given server and waits for it.
    * <P>
    * @param node The SNodeItem which is the owner of this implementation.
    * <P>
    * @return   The result of vp.
    */
   public int executeSynchronously(SNodeItem node, String serverName)
   {
      String cTxt = node.getCommandLine();
      buildArgVArray(cTxt);

      NInSpn aNrm = new NInSpn(serverName);

      // The command is passed separately from its arguments, with argV.length as the count.
      return aNrm.vp(sCmd, argV, argV.length, EXECUTE_SYNCHRONOUSLY);
   }

   /**
    * Spawns the node's command line on the given server without waiting for it.
    * <P>
    * @param node The SNodeItem which is the owner of this implementation.
    * <P>
    * @return   The result of vp.
    */
   public int executeAsynchronously(SNodeItem node, String serverName)
   {
      String cTxt = node.getCommandLine();
      buildArgVArray(cTxt);

      NInSpn aNrm = new NInSpn(serverName);

      return aNrm.vp(sCmd, argV, argV.length, EXECUTE_ASYNCHRONOUSLY);
   }

   /**
    * Splits the command string into the command (sCmd) and its arguments
    * (argV). Text within double quotes forms a single argument.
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
      // The count includes delimiter tokens, each of which is subtracted below.
      iArrayLen = sTok.countTokens();

      if (iArrayLen > 0)
      {
         // The first token becomes the command and is excluded from argV.
         sCmd = new String(sTok.nextToken());
         iArrayLen--;

         sBufTmp = new StringBuffer[iArrayLen];
      }

      while (sTok.hasMoreTokens())
      {
            // get delimiters from string
         delimiter = new StringBuffer(sTok.nextToken());

                    // portions of the command string that have a delimiter in
            // them (i.e. spaces or a quote) are not to be treated as the
            // same argument
         if (sDelimiterSet.indexOf(delimiter.toString()) != -1)
         {
            // Worked example: `cmd a "b c"` gives 9 tokens, 8 after cmd. Subtracting spaces, and
            // each quote twice, leaves 2, so argV is {"a", "b c"}.
            iArrayLen--;  
               
            if (sQuote.indexOf(delimiter.toString()) != -1)
            {
               // r is 1 while inside quotes. The closing quote finishes the argument and advances
               // i.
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
               // Within quotes, spaces and tabs stay part of the argument.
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
               // The first word or whitespace after an opening quote starts the buffer, and later
               // words are appended to it.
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
