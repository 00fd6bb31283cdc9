package com.novell.application.install;

import com.novell.application.install.util.RemoteNLMProxy;

import java.util.StringTokenizer;

/**
 * This class provides the means to launch a remote Java NLM application.
 */
public class NIJavaSpawnImpl implements Processable
{
    /**
     * Arguments following the command.
     */
   String [] argV = null;
   /**
    * sCmd holds the first token of the command line, and argV holds the rest.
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
    * Runs the node's command line as a Java process on the given server
    * and waits for it.
    * <P>
    * @param node The SNodeItem which is the owner of this implementation.
    * <P>
    * @return   This function returns 0 if successful, -1 on failure.
    */
   public int executeSynchronously(
      SNodeItem node, String serverName)
   {
      // The command line is sent unsplit; buildArgVArray is not used here.
      String cmdName = node.getCommandLine();

      try
      {
         System.out.println("Script object executing remote command " + cmdName);
         RemoteNLMProxy nlmProxy = new RemoteNLMProxy(serverName);
         // Passing true asks the remote side to run the Java process and wait for it.
         nlmProxy.executeJavaProcess(cmdName, true);
         return 0;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return -1;
      }
   }

   /**
    * Runs the node's command line as a console command on the given server
    * without waiting for it.
    * <P>
    * @param node The SNodeItem which is the owner of this implementation.
    * <P>
    * @return   This function always returns 0.
    */
   public int executeAsynchronously(SNodeItem node,
                                    String serverName)
   {
      String cmdName = node.getCommandLine();
      
      try
      {
         System.out.println("Script object executing remote command " + cmdName);
         RemoteNLMProxy nlmProxy = new RemoteNLMProxy(serverName);
         // Errors are only printed, so this always reports success.
         nlmProxy.executeConsoleCommand(cmdName);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      return 0;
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
      // The tokenizer returns delimiters as tokens, so the count includes them. Each delimiter is
      // subtracted later, and an opening quote is subtracted twice.
      iArrayLen = sTok.countTokens();

      if (iArrayLen > 0)
      {
         // The first token is taken as the command before the loop and is not part of argV.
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
            // Worked example: `cmd a "b c"` gives 9 tokens, 8 after cmd. Spaces, and each quote
            // taken twice, bring that to 2, so argV is {"a", "b c"}.
            iArrayLen--;  
               
            if (sQuote.indexOf(delimiter.toString()) != -1)
            {
               // r is 1 while inside quotes. The closing quote ends the argument and moves on to
               // the next slot.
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
               // Inside quotes a space or tab is kept as part of the argument.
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
               // The first word after an opening quote starts a new buffer, and later words are
               // appended to it.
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
