package com.novell.application.configadmin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLSocketFactory;

/**
 * Title:        ConfigUtility
 * Description:
 * This class provides some static methods that provide some
 * useful functionality related to the parsing of strings.
 *
 *
 */

public class ConfigUtility
{

   private static Hashtable translationTable;

   public static final String NL = "\n";
   public static final String CR = "\r";

   /**
    * Maps each character that htmlEncode must replace to its HTML text; characters not in the
    * table are copied unchanged.
    */
   private static Hashtable makeTranslationTable()
   {
      Hashtable hs = new Hashtable();
      hs.put(new Character('<'), "&lt;");
      hs.put(new Character('>'), "&gt;");
      hs.put(new Character('&'), "&amp;");
      hs.put(new Character('"'), "&quot;");
      hs.put(new Character('\n'), "<BR>");
      hs.put(new Character('\t'), "&nbsp;&nbsp;");
      return hs;
   }

   /**
    * Built once when the class loads, so htmlEncode can use the table from any static call without
    * setting it up first.
    */
   static
   {
      translationTable = makeTranslationTable();
   }


   /**
    * Method: containsSourceObject
    * parameter:  vector is a vector containing other source objects, so is
    * a source object that needs to be checked to see whether it is
    * in vector.
    * Source objects are compared by name, ignoring case.
    */
   public static boolean containsSourceObject(Vector vector, SourceInfo so)
   {
      // A null source object is never counted as contained; the vector itself must not be null.
      if (so != null)
      {

         Enumeration lookFor = vector.elements();
         while (lookFor.hasMoreElements())
         {
            // A null element or a null sourceObject is logged and skipped, so the search goes on
            // with the next element.
            try
            {
               SourceInfo innerSo = (SourceInfo) lookFor.nextElement();
               if (innerSo.sourceObject.equalsIgnoreCase(so.sourceObject))
                  return true;
            }
            catch (NullPointerException npe)
            {
               System.err.println("Null Pointer in contains, so = " + so.sourceObject);
            }
         }

         return false;
      }
      else
         return false;

   }

   /**
    * Builds a block name from the last path segment of bootPath, with dots removed, then a dash
    * and ldapTree. For example, "C:\\web\\my.site\\" becomes "mysite-" followed by ldapTree.
    */
   public static String getBlockName(String ldapTree, String bootPath)
   {
      String blockName;

      //quick check to convert weird slashes in bootPath
      //also remove whitespace
      //also remove starting and trailing quote
      blockName = bootPath;
      // Quotes become spaces so the trim below removes the enclosing ones; a quote inside the path
      // stays as a space.
      blockName = blockName.replace('"', ' ');
      blockName = blockName.trim();
      blockName = blockName.replace('\\', '/');

      //remove trailing slash
      int iSlash = blockName.lastIndexOf("/");
      // Only one trailing slash is removed; "a//" leaves an empty last segment.
      if (iSlash == blockName.length() - 1)
      {
         blockName = blockName.substring(0, iSlash);
         iSlash = blockName.lastIndexOf("/");
      }

      //get the last thing after the last slash
      if (iSlash != -1)
         blockName = blockName.substring(iSlash + 1);

      //remove dots (.)
      int iDot = blockName.indexOf('.');
      while (iDot != -1)
      {
         blockName = blockName.substring(0, iDot) + blockName.substring(iDot + 1);
         iDot = blockName.indexOf('.');
      }

      blockName = blockName + "-" + ldapTree;

      return blockName;
   }

   /**
    * Returns null when reading fails or at end of input, so callers must check for null.
    */
   public static String getConsoleInput(String prompt)
   {
      BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
      String line = null;

      System.out.println(prompt);
      try
      {
         line = stdin.readLine();
      }
      catch (IOException ioe)
      {
         line = null; //in case it has some garbage attached
      }
      return line;
   }

   public static String getPassword(String prompt)
   {

      PasswordField pf = new PasswordField();
      String passwd = null;

      try
      {
         passwd = pf.getPassword(prompt);
      }
      catch (IOException ioe)
      {
         ioe.printStackTrace();
      }

      return passwd;

   }

   /**
    * Returns the number of lines found, or 0 for null or blank input. A null table is replaced
    * locally, so lines parsed into it are lost to the caller.
    */
   public static int fillConfigTable(ConfigTable ct, String inStr, char modifyCol, String source)
   {
      int numlines = 0;
      String[] parsed = splitString(inStr, "\n");
      if (parsed != null)
      {
         numlines = parsed.length;
      }
      else
      {
         return numlines;
      }

      if (ct == null)
         ct = new ConfigTable();

      //parse each line until empty
      for (int ii = 0; ii < numlines; ii++)
      {
         storeNameValuePair(ct, parsed[ii], modifyCol, source);
      }
      return numlines;
   }

   /**
    * The first character of the name decides the modify flag: '+' gives 1 and '-' gives -1, and
    * both are stripped from the name; '#' gives 0 and is kept. Otherwise defModify picks the flag
    * the same way, and anything other than '+' or '-' gives 0.
    */
   public static void storeNameValuePair(ConfigTable ct, String str, char defModify, String source)
   {
      int modify;
      String nameStr = null;
      String valueStr = null;
      String[] splitStr = splitString(str, " ", 2);
      // With only one field the line is stored only when it starts with '<', with an empty value;
      // any other single word is dropped.
      if (splitStr != null && splitStr[1] != null)
      {
         nameStr = splitStr[0].trim();
         valueStr = splitStr[1].trim();

         try
         {
            // An empty name throws here and the line is silently ignored.
            switch (nameStr.charAt(0))
            {
               case '+':  modify = 1;
                  ct.addElement(nameStr.substring(1), valueStr, source, modify);
                  break;

               case '-':  modify = -1;
                  ct.addElement(nameStr.substring(1), valueStr, source, modify);
                  break;

               case '#':  modify = 0;
                  ct.addElement(nameStr, valueStr, source, modify);
                  break;

               default:

                  switch (defModify)
                  {
                     case '+':  modify = 1;
                        ct.addElement(nameStr, valueStr, source, modify);
                        break;

                     case '-':  modify = -1;
                        ct.addElement(nameStr, valueStr, source, modify);
                        break;

                     default:
                        modify = 0;
                        ct.addElement(nameStr, valueStr, source, modify);
                        break;
                  }
                  break;
            }
         }
         catch (StringIndexOutOfBoundsException iex)
         {}
      }
      else
      {
         try
         {
            nameStr = str.trim();
            //is this just a xml tag or something?
            if (nameStr.charAt(0) == '<')
            {
               ct.addElement(nameStr, "", source);
            }
         }
         catch (NullPointerException nex)
         {}
         catch (StringIndexOutOfBoundsException ex)
         {}
      }
   }

   /**
    * The name ends at the first space or tab, whichever comes first. A line starting with a
    * separator, or having none, becomes a key with no value set.
    */
   public static void parseStringAddElement(String nameVal, String source, ConfigTable ct)
   {
      int	findNameStart = 0;
      String nameEntry;	//name in the name=value entry
      String valEntry;	//value in the name=value entry

      nameEntry = "";
      valEntry = "";

      int index1 = nameVal.indexOf(" "); //find space between
      ConfigElement se = new ConfigElement();

      int	tabindex = 0;
      //if somebody inserted a tab at the end of a line
      //assume its a space
      tabindex = nameVal.indexOf("\t");

      // The tab wins when it comes before the space or when there is no space at all.
      if (tabindex > -1)
         if ((tabindex < index1) || (index1 == -1))
            index1 = tabindex;

      //If we hit index -1 then this line in the config is
      //going to compare to nothing
      if (index1 > 0)
      {
         nameEntry = nameVal.substring(0, index1);
         valEntry = nameVal.substring(index1).trim();
         se.setValue(valEntry);
      }
      else
      {
         nameEntry = nameVal;
      }

      se.setKey(nameEntry);
      se.setSourceObject(source);
      ct.addElement(se);
   }


   /**
    * This method splits a given String into separate smaller String,
    * using the separator String as a method of finding where to split.
    *
    * Empty fields between doubled separators are kept as a single space.
    *
    * @param target String to operate on.
    * @param separator String that separates substrings of target.
    *
    * @returns String[] where length is number of substrings found.
    * returns null if there are no substrings.
    */
   public static String[] splitString(String target, String separator)
   {
      // A null or blank target gives null rather than an empty array, so callers test for null.
      try
      {
         if (target != null)
         {
            target = target.trim();
            if (target.equals(""))
               return (null);
         }
         else
            return (null);
         int i;
         String dblseparator = separator + separator;
         // StringTokenizer skips empty fields, so a space is put between doubled separators to
         // keep each empty field as " ". The "i + 1" assumes a one-character separator. For
         // example, "a,,b" becomes "a, ,b", giving {"a"," ","b"}.
         while ((i = target.indexOf(dblseparator)) != -1)
         {
            target = target.substring(0, i + separator.length()) + " " + target.substring(i + 1);
         }
         StringTokenizer sNames = new StringTokenizer(target, separator);
         String[] snamesarr = new String[sNames.countTokens()];
         int idx = 0;
         while (sNames.hasMoreTokens())
         {
            snamesarr[idx++] = sNames.nextToken();
         }
         return (snamesarr);
      }
      catch (NoSuchElementException tke)
      {
         System.out.println("Problem spitting the string:" + tke);
      }
      catch (NullPointerException npe)
      {
         System.out.println("Null pointer problem splitting the string:" + npe);
      }
      return (null);
   }

   /**
    * limited version of splitString() above
    * index 0 through maxIndex - 1 param values are simply split, regardless
    * of separator number of occurances; the maxIndex - 1 param value is
    * postfixed with all occurences of separator that occur following maxIndex - 1
    * occurances.
    * In other words, this is like a StringTokenizer, but assumes that the remainder
    * of the string after maxIndex-1 occurances should actually remain in tact.
    *
    * @param target String to operate on.
    * @param separator String that separates substrings of target.
    *
    * @returns String[] of length maxIndex, or null if target is null.
    */
   public static String[] splitString(String target, String separator, int maxIndex)
   {
      // Unused trailing slots stay null. For example, "x" split by " " with maxIndex 2 gives {"x",
      // null}, which storeNameValuePair checks for.
      try
      {
         if (target != null)
         {
            target = target.trim();
         }
         else
            return (null);
         StringTokenizer sNames = new StringTokenizer(target, separator);
         String[] snamesarr = new String[maxIndex];
         int idx = 0;
         while (sNames.hasMoreTokens() && idx < (maxIndex - 1))
         {
            snamesarr[idx++] = sNames.nextToken();
         }
         if (sNames.hasMoreTokens()) //still have more to add to String
         {
            // An empty delimiter set returns the rest of the string, starting with the separator
            // that followed the last token; the substring call removes exactly one separator
            // length of it.
            snamesarr[idx] = sNames.nextToken("");
            snamesarr[idx] = snamesarr[idx].substring(separator.length());
         }

         return (snamesarr);
      }
      catch (NoSuchElementException tke)
      {
         System.out.println("Problem spitting the string:" + tke);
      }
      catch (NullPointerException npe)
      {
         System.out.println("Null pointer problem splitting the string:" + npe);
      }
      return (null);
   }

   /**
    * Inverse of split string
    * Rejoins a String[] into a single string, where each element is
    * separated by separator String.
    *
    */
   public static String joinString(String[] strings, String separator)
   {
      // Null elements are skipped, and no separator is written for them, so {"a",null,"b"} gives
      // "a<sep>b".
      StringBuffer sb = new StringBuffer(100);
      boolean b = false;
      if (strings != null)
      {
         for (int i = 0; i < strings.length; i++)
         {
            if (strings[i] != null)
            {
               if (i > 0 && b == true)
                  sb.append(separator);
               sb.append(strings[i]);
               b = true;
            }
         }
         return sb.toString();
      }
      return null;
   }
   
   /**
    *
    * Scans input String and replaces sub String withs with replaceWith,
    * one occurance at a time.
    *
    * @param input 	String to re-format
    * @param subString 	String find and replace
    * @param replaceWith formatted String to replace subString with
    *
    * @returns String that has been re-formatted.
    */
   protected static String replaceSubstring(String input, String subString, String replaceWith)
   {
      // Each pass searches again from the start, so a replaceWith that contains subString never
      // ends. An empty subString also never ends.
      int idx = -1;
      while ( (idx = input.indexOf(subString)) != -1)
      {
         input = input.substring(0, idx) + replaceWith + input.substring(idx + subString.length());
      }
      return input;
   }

   /**
    *
    * Scans input String and replaces \n\r, \r\n or \r with \n,
    * and collapses \n\n into \n
    *
    * @param input 	String to re-format
    *
    * @returns String that has been re-formatted.
    */
   public static String cleanString(String str)
   {
      if (str == null)
         str = "";
      try
      {
         // The order matters. The two-character pairs are handled before a lone CR, so each pair
         // becomes one NL and not two. The doubled-NL step runs only once per occurrence in the
         // scan, so "\n\n\n" ends up as "\n".
         str = replaceSubstring(str, ConfigUtility.NL + ConfigUtility.CR, ConfigUtility.NL);
         str = replaceSubstring(str, ConfigUtility.CR + ConfigUtility.NL, ConfigUtility.NL);
         str = replaceSubstring(str, ConfigUtility.CR, ConfigUtility.NL);
         str = replaceSubstring(str, ConfigUtility.NL + ConfigUtility.NL, ConfigUtility.NL);
      }
      catch (NullPointerException npe)
      {}
      return str;
   }

   /**
    * Encodes string for special characters that would break a url,
    * using URLEncoder but writing spaces as %20.
    * @param s String of stuff to be converted
    * @return converted String
    */
   public static String escape(String s)
   {
      String encStr = s;
      try
      {
         // URLEncoder writes spaces as '+'. They are turned into %20 below; a literal '+' in the
         // input was already encoded as %2B, so it is not affected.
         encStr = URLEncoder.encode(encStr);

         //hack to get rid of +'s, which means spaces in the URL.
         int idx;
         while ( (idx = encStr.indexOf('+')) != -1)
         {
            encStr = encStr.substring(0, idx) + "%20" + encStr.substring(idx + 1);
         }
      }
      catch (NullPointerException npe)
      {
         encStr = s;
      }
      return encStr;
   }

   /**
    * Converts Strings to html safe versions, translating special chars like
    * <,  >, &, and returns into <br> counterparts.
    * @param str- input String
    * @ returns input String encoded for safe html characters.
    */
   public static String htmlEncode(String str)
   {
      StringBuffer enc = new StringBuffer();

      if (str == null)
         return enc.toString();

      int strLen = str.length();
      try
      {
         // Each character is looked up in translationTable. For example, "a<b" becomes "a&lt;b"
         // and a tab becomes two non-breaking spaces.
         for (int x = 0; x < strLen; x++)
         {
            String trans = (String) translationTable.get(new Character(str.charAt(x)));
            if (trans == null)
               enc.append(str.charAt(x));
            else
               enc.append(trans);
         }
      }
      catch (NullPointerException npe)
      {
         System.err.println("Null pointer exception in htmlEncode" + npe);
      }
      return enc.toString();
   }

   /**
    * strips quotes ie "spaced out" would become spaced out
    * Used in order to take enclosing quotes off values
    * that are not to be used as they were.
    */
   public static String stripQuotes(String value)
   {
      try
      {
         String check = value.trim();
         // The result is trimmed only when quotes are removed; otherwise the original value, with
         // its whitespace, is returned.
         if (check.startsWith("\"") && check.endsWith("\""))
            return check.substring(1, check.lastIndexOf('\"'));
         else
            return value;
      }
      catch (NullPointerException npe)
      {
         return value;
      }
    }

   /**
    * automatically adds quotes if the string contains a space character.
    */
   public static String addQuotes(String value)
   {
      try
      {
         // A value is quoted only when it has an inner space after trimming and is not already
         // quoted. The quoted result is the trimmed text.
         String check = value.trim();
         if (check.startsWith("\"") && check.endsWith("\""))
         {
            return value;
         }
         if (check.indexOf(' ') != -1)
         {
            return "\"" + check + "\"";
         }
         else
            return value;
      }
      catch (NullPointerException npe)
      {
         return value;
      }
   }

   /**
    * Sends a HEAD request to the server and collects the response lines.
    * @param host
    * @param port port, or host:port
    * @param ssl whether to connect over SSL
    * @return the response lines received, possibly empty
    * @throws java.lang.Exception
    */
   public static Vector pingServer(String host, String port, boolean ssl)
           throws Exception
   {
      Vector check = new Vector();

      //this part is in case the listen directive holds host:port
      int colonIndx = port.indexOf(':');
      if (colonIndx >= 0)
      {
         host = port.substring(0, colonIndx);
         port = port.substring(colonIndx + 1);
      }

      int portInt = 80;
      try
      {
         // A non-numeric port gives an empty result and no connection is tried.
         portInt = Integer.parseInt(port, 10);
      }
      catch (NumberFormatException nfe)
      {
         System.err.println("Error:  Illegal listen directive. ");
         return check;
      }

      System.out.println("Pinging server at " + host + ":" + port);
      Socket httpPingSocket;
      try
      {
         if (ssl)
         {
            SSLSocketFactory factory =
                    (SSLSocketFactory) SSLSocketFactory.getDefault();
            httpPingSocket = factory.createSocket(host, portInt);
         }
         else
         {
            httpPingSocket = new Socket(host, portInt);
         }
         
         PrintWriter out = new PrintWriter(httpPingSocket.getOutputStream());
         BufferedReader in = new BufferedReader(new InputStreamReader(httpPingSocket.getInputStream()));

         System.out.println("Sending following request:");
         out.println("HEAD / HTTP/1.0");
         System.out.println("HEAD / HTTP/1.0");
         // a blank line ends the request
         out.println();
         System.out.println();
         out.flush();
         System.out.println("Recieved following response:");
         String response;
         // HTTP/1.0 lets the server close the connection after the response, which ends this loop;
         // the read blocks until then.
         while ((response = in.readLine()) != null)
         {
            check.addElement(response);
            System.out.println(response);
         }

         httpPingSocket.close();
         System.out.println();
      }
      catch (SocketException se)
      {
         // On any I/O failure the lines received so far are returned, and the socket is not closed
         // here.
         System.err.println("pingServer:  SocketException:  " + se);
         return check;
      }
      catch (InterruptedIOException iioe)
      {
         System.err.println("pingServer:  InterruptedIOException:  " + iioe);
         return check;
      }
      catch (IOException ioe)
      {
         System.err.println("pingServer:  IOException:  " + ioe);
         return check;
      }
      return check;
   }

   /**
    *
    * Just a wrapper for the KeyImport stand alone program.
    * @param address  https address (URL is probably more accurate term
    * @param password password for the key store
    *
    * @return boolean true or false value, indicating success
    */
   public static boolean runKeyStore(String address, String password)
   {
      try
      {
         KeyStoreWizard.exportAndImportCertificate(address, password);
      }
      catch (Exception kie)
      {
         System.err.println("Problem running key store wizard:" + kie);
         System.err.println("Could not set up the key store programatically.  Try running the keyImport batch file.");
         return false;
      }
      return true;

   }

   /*
    * Checks whether the given location names this machine, either by one of
    * the given server names, the loopback address, the server.name property
    * or the local host address.
    */
   public static boolean isDirectoryLocal(String chkloc, String serverName, String serverNameShort)
   {

      // The checks are case-insensitive string matches only; names are not resolved. chkloc must
      // not be null.
      if (chkloc.equalsIgnoreCase(serverName)
              || chkloc.equalsIgnoreCase(serverNameShort)
              || chkloc.equalsIgnoreCase("127.0.0.1")
              || chkloc.equalsIgnoreCase(System.getProperty("server.name")))
         return true;

      try
      {
         // If the local host cannot be resolved, the address check is skipped and the result is
         // false.
         InetAddress promptAddr = InetAddress.getLocalHost();
         String nextValue = promptAddr.getHostAddress();
         if (chkloc.equalsIgnoreCase(nextValue))
            return true;
      }
      catch (UnknownHostException uhe)
      {}
      return false;

   }

}           // end class ConfigUtility
