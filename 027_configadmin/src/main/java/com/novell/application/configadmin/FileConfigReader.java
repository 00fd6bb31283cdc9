package com.novell.application.configadmin;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the class used read Config settings from a file.
 *
 *
 */


public class FileConfigReader extends FileReader
   implements ConfigReader
{
   private ConfigStrategy m_cs = null;

   public FileConfigReader(File file, ConfigStrategy cs)
      throws FileNotFoundException
   {
      super(file);
      m_cs = cs;
   }

   public FileConfigReader(FileDescriptor fdObj, ConfigStrategy cs)
   {
      super(fdObj);
      m_cs = cs;
   }

   public FileConfigReader(String filename, ConfigStrategy cs)
      throws FileNotFoundException
   {
      super(filename);
      m_cs = cs;
   }

   /**
    * Holds the character read past a line end, which begins the next line. The NUL value means
    * "none", so a real NUL at a line start is lost.
    */
   char lastChar = '\0';

   public String readLine()
   {
      StringBuffer input = new StringBuffer();
      int c = -1;

      if (lastChar != '\0')
      {
         input.append(lastChar);
         lastChar = '\0';
      }

      try
      {
         c = read();
         while (c != -1)
         {
            // A line ends at CR, LF, CRLF or LFCR, and the two-character pairs count as a single
            // ending.
            if (c == '\r')
            {
               c = read();
               if (c != '\n' && c != -1)
               {
                  lastChar = (char) c;
               }
               else
               {
                  lastChar = '\0';
               }
               // a '\r' (or '\r\n') line termination was found
               break;
            }
            else if (c == '\n')
            {
               c = read();
               if (c != '\r' && c != -1)
               {
                  lastChar = (char) c;
               }
               else
               {
                  lastChar = '\0';
               }
               // a '\n' (or '\n\r') line termination was found
               break;
            }
            else
            {
               //  This is where text of the config info is appended
               //  to be parsed later
               input.append( (char) c);
               c = read();
            }
         }
         // End while

         //  Don't send back anything if we're at the end of the file or stream
         if (input.length() == 0 && c == -1) return null;

      }
      catch (IOException e)
      {
         System.err.println("IOException in readln: " + e);
         return null;
      }

      return input.toString();
   }



   /**
    * Reads information from a Config File for a Config object.
    *
    * @return the Config read, or null if the file could not be read
    */


   public Config readConfig()
   {

      //  Use a BasicConfig object by default
      BasicConfig config = (BasicConfig) m_cs.newConfig();

      //  Use a Vector to hold multiple tables if necessary
      Vector configTables = new Vector();

      try
      {
         config.setStorageMode("File");
      }
      catch (ConfigException ce)
      {}

      try
      {
         if (ready())
         {
            int tableNum = 0;
            String sourceObject = "";
            ConfigElement ce = null;
            String nombreValor = "";

            String toParse = null;
            toParse = readLine();
            // The first line decides the format. Without "TABLE" the strategy parses the remaining
            // input. A stream that holds no line gives null here, and then the config gets one
            // empty table, as for an empty stream.
            if (toParse == null)
            {
               config.addTable(new ConfigTable());
               return config;
            }
            if (toParse.indexOf("TABLE") == -1)
            {
               // files without table tags are parsed by the strategy
               return m_cs.readConfigNoTags(this, toParse);

            }

            //			Begin here, first table is created
            int j1 = 0;
            int j2 = 0;
            int nextCloseParan = toParse.indexOf(")", toParse.indexOf("("));
            configTables.add(new ConfigTable());
            ConfigTable ct = (ConfigTable) configTables.get(tableNum);

            while (ready())
            {
               String input = readLine();
               try
               {
                  ce = new ConfigElement();
                  String tempInput = input.trim();
                  if (tempInput.length() == 0)
                  {
                     continue;
                  }
                  if (tempInput.charAt(0) == '#')
                  {
                     //We found a table
                     if (tempInput.indexOf("TABLE:") != -1)
                     {
                        int i1 = 0;
                        int i2 = 0;
                        i1 = tempInput.indexOf("(");
                        i2 = tempInput.indexOf(")", i1);
                        // A TABLE line with no parenthesised number is stored as a plain element,
                        // and then the parse below throws and the whole read returns null.
                        if ((i1 == -1 || i2 == -1) && ct != null)
                        {
                           ce.setKey(tempInput);
                           ce.setSourceObject(sourceObject);
                           ct.addElement(ce);
                        }

                        // Table numbers must follow in order from 0. Each header adds one table
                        // and then fetches it by the number, so a gap or repeat selects the wrong
                        // table or throws.
                        tableNum = Integer.parseInt(tempInput.substring(i1 + 1, i2));

                        configTables.add(new ConfigTable());
                        ct = (ConfigTable) configTables.get(tableNum);
                        continue;

                     }
                     // The source object applies to every element that follows it, until the next
                     // SOURCE OBJECT line.
                     if (tempInput.indexOf("SOURCE OBJECT") != -1)
                     {
                        int i1 = 0;
                        i1 = tempInput.indexOf(":");
                        sourceObject = tempInput.substring(i1 + 1);
                        sourceObject = sourceObject.trim();
                        //Set the sourceObject for all the elements.
                        continue;
                     }
                     // Other '#' lines are kept as comments with no value, so they are written
                     // back out.
                     if (ct != null)
                     {
                        ce.setKey(tempInput);
                        ce.setSourceObject(sourceObject);
                        ct.addElement(ce);
                     }
                     continue;
                  }
                  if (ct != null)
                  {
                     int tabindex = -1;
                     int index1 = -1;
                     String nameEntry = "";
                     String valEntry = "";

                     index1 = tempInput.indexOf(" "); //find space between

                     tabindex = tempInput.indexOf("\t");

                     if (tabindex > -1)
                        if ((tabindex < index1) || (index1 == -1))
                           index1 = tabindex;

                     if (index1 > 0)
                     {
                        nameEntry = tempInput.substring(0, index1);
                        valEntry = tempInput.substring(index1).trim();
                        ce.setValue(valEntry);
                     }
                     else
                     {
                        nameEntry = tempInput;
                     }

                     ce.setKey(nameEntry);
                     ce.setSourceObject(sourceObject);
                     ct.addElement(ce);
                  }
               }
               catch (NullPointerException npe)
               {
                  System.err.println("Problem from the file:" + npe);
                  return null;
               }
               catch (StringIndexOutOfBoundsException npe)
               {
                  System.err.println("Problem from the file:" + npe);
                  return null;
               }
            }     //	while(ready())

         }        // end if (ready())
         else
         {
            // An empty or unready stream still gives a config with one empty table.
            configTables.add(new ConfigTable());
         }

      }
      catch (FileNotFoundException fnf)
      {
         System.err.println("Unable to open input file: " + fnf);
         return null;
      }
      catch (IOException ioe)
      {
         System.err.println("Problem reading input file: " + ioe);
         return null;
      }

      for (Enumeration e = configTables.elements(); e.hasMoreElements();)
         config.addTable((ConfigTable) e.nextElement());

      return config;

   }        // end readConfig()


}        // end class FileConfigReader
