package com.novell.eguide;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * INIProperties.java<br>
 * <br>
 * INIProperties is a derivative class of java.util.Properties which is provided for && tailored to
 * provide INI file support.<br> <br> Through this class, INI files can be loaded in to <br>
 * <table border=3> <tr> <th bgcolor=grey>Method</th> <th bgcolor=grey>Description</th>
 * </tr> <tr> <td>getINIProperty (String, String)</td> <td>This method will return a String value for
 * a section name, keyword.</td> </tr> <tr> <td>getINIProperty (String, String, String)</td> <td>This
 * method is equivalent to getINIProperty, but with a default value</td> </tr> <tr> <td>setINIProperty
 * (String, String, String)</td> <td>This method sets a key in a specified section with the desired
 * value</td> </tr> <tr> <td>getSection (String)</td> <td>This method returns a java.util.Hashtable
 * of all the section data.</td> </tr> <tr> <td>addSection (String,
 * java.util.Hashtable)</td> <td>This method creates key&&value pairs for all items specified in the
 * java.util.Hashtable.</td> </tr> <tr> <td>removeSection (String)</td> <td>This method will remove
 * a section from memory.</td> </tr> <tr> <td>getSectionHeaders ()</td> <td>This method will return
 * a Vector of Strings containing all the section names.</td> </tr> <tr> <td>save (OuputStream,
 * String)</td> <td>This method will save key=value pairs in memory on to the desired Outputstream
 * in INI format.</td> </tr> </table>
 * The keys returned by getSection(String) do not carry the section prefix that is used internally.
 *
 */
public final class INIProperties extends Properties implements Serializable {
   //  this is not required, but good practice
   static final long serialVersionUID = 82904294395981710L;

   /**
    * Joins a section name and a key into one property key, such as "Main|Port". Section names must
    * not contain '|', because the first '|' is taken as the boundary.
    */
   public static final char SEPARATOR = '|';

   private final String NEWLINE = System.getProperty ("line.separator");

   /**
    * Keeps the section order for save. It is null until load or addSection runs, so save throws
    * before that point (the exception is caught and printed), and getSectionHeaders returns null.
    */
   private Vector sections;

   // constructor

   public INIProperties () {
      super ();
   }

   /**
    * This method will return a String value for a section name, keyword.
    *
    * @param sectionName
    *            section information to be read.
    * @param keyword
    *            for the value to be retrieved.
    */
   public String getINIProperty (String sectionName, String keyword) {
      return getProperty (sectionName + SEPARATOR + keyword);
   }

   /**
    * This method is equivalent to getINIProperty, but with a default value
    *
    * @param sectionName
    * @param keyword
    * @param defaultValue
    *            if the keyword could not be found.
    */
   public String getINIProperty (String sectionName, String keyword, String defaultValue) {
      return getProperty (sectionName + SEPARATOR + keyword, defaultValue);
   }

   /**
    * This method sets key-value pair in a specified section.
    *
    * @param sectionHeader
    *            Section where the key-value is going to be set.
    * @param keyword
    *            keyword of the possible new key
    * @param value
    *            value of the possible new key
    */
   public String setINIProperty (String sectionHeader, String keyword, String value) {
      return (String) put (sectionHeader + SEPARATOR + keyword, value);
   }

   /**
    * This method will retrieve the key-value pairs from a specified section
    *
    * @param sectionHeader
    *            of interest.
    * @return java.util.Hashtable containing the key-keyvalue pair for the desired section. If the
    *         section is empty, then an empty Hashtable will be returned.
    */
   public Hashtable getSection (String sectionHeader) {
      Hashtable section = new Hashtable (); // return object
      Enumeration properties = propertyNames (); // get all the properties
      String nextKey, stringPart, nextValue;

      while (properties.hasMoreElements ()) {
         nextKey = (String) properties.nextElement ();
         stringPart = getSectionString (nextKey);

         if (stringPart.equalsIgnoreCase (sectionHeader)) {
            nextValue = getProperty (nextKey);

            // get only the second part of the string
            nextKey = nextKey.substring (nextKey.indexOf (SEPARATOR) + 1);
            section.put (nextKey, nextValue);
         }
      }
      return section;
   }

   /**
    * This method adds a section as a new key-value pair
    *
    * @param sectionHeader
    *            section header of the new information
    * @param sectionItems
    *            those create the new key-value pairs
    */
   public void addSection (String sectionHeader, Hashtable sectionItems) {
      Enumeration keys;
      String key;

      // create the section list on first use
      if (sections == null)
         sections = new Vector (); // need a storage object

      // add it to the known sections
      sections.addElement (sectionHeader);

      keys = sectionItems.keys ();
      while (keys.hasMoreElements ()) {
         key = (String) keys.nextElement ();

         setINIProperty (sectionHeader, key, (String) sectionItems.get (key));
      }
   }

   /**
    * Retrieves the section header from the internal key string
    *
    * @param sectionElement
    *            internal key value for this class
    * @return section header for this entry as a String
    */
   private String getSectionString (String sectionElement) {
      // pull the SECTION part of the string for comparison

      if (sectionElement.indexOf (SEPARATOR) != -1)
         return sectionElement.substring (0, sectionElement.indexOf (SEPARATOR));
      else
         return "";
   }

   /**
    * This method will remove the section that was previously added if does not exist, the method
    * will return
    *
    * @param sectionHeader
    *            section to be removed.
    */
   public void removeSection (String sectionHeader) {
      // only if the sections have been created, only then can
      // there be a removal
      if (sections == null) {
         return;
      }

      // remove it
      sections.removeElement (sectionHeader);

      // remove the internal key for this row of data
      Enumeration keys = propertyNames ();
      String keyName;
      while (keys.hasMoreElements ()) {
         keyName = (String) keys.nextElement ();

         // Sections are matched without regard to case, but removeElement above is case-sensitive.
         // A header that differs only in case removes the keys but leaves the name in the list.
         if (getSectionString (keyName).equalsIgnoreCase (sectionHeader))
            this.remove (keyName);
      }
   }

   /**
    * This method will get all the section names that were stored
    *
    * @return java.util.Vector containing all the section names.
    */
   public Vector getSectionHeaders () {
      // This returns the internal Vector itself, so changes made by the caller change what save
      // writes.
      return sections;
   }

   /**
    * loads all key-value pairs to memory. This method will "translate" the INI file format into
    * proper property format for subsequent reads.
    *
    * @param is
    *            InputStream source of data.
    */
   public synchronized void load (InputStream is) throws IOException {
      super.load (translateIn (is));
   }

   /**
    * This method will save in memory key-value pairs to disk in standard property format.
    *
    * @param os
    *            destination to output information.
    * @param header
    *            requisite string of file over written.
    */
   public synchronized void saveAsProperties (OutputStream os, String header) throws IOException {
      super.store (os, header);
   }

   /**
    * This method will save in memory key-value pairs to disk in INI format.
    *
    * @param os
    *            OutputStream destination to store data
    * @param header
    *            written as a leading comment line when not null.
    */
   public synchronized void save (OutputStream os, String header) {
      String sectionName, sectionKey;
      Enumeration keys;
      String nextKey;
      String nextValue;

      try {
         BufferedWriter bwr = new BufferedWriter (new OutputStreamWriter (os));
         // for all the sections, make a [ ] write

         if (header != null) {
            bwr.write ("# " + header);
            bwr.newLine ();
         }

         // Keys are written in hash order within each section, not in their original file order. A
         // section whose names differ only in case is written with both sets of keys under each
         // header.
         for (int i = 0; i < sections.size (); i++) {
            sectionName = (String) sections.elementAt (i);

            sectionKey = sectionName; // remember the original

            // replace the underscores with spaces

            if (sectionName.indexOf ('_') > 0)
               sectionName = sectionName.replace ('_', ' ');

            bwr.write ("[" + sectionName + "]");
            bwr.newLine ();

            // get all of the properties for this section
            keys = propertyNames ();

            while (keys.hasMoreElements ()) {
               nextKey = (String) keys.nextElement ();

               if (getSectionString (nextKey).equalsIgnoreCase (sectionKey)) {
                  nextValue = getProperty (nextKey);
                  bwr.write (nextKey.substring (nextKey.indexOf (SEPARATOR) + 1));
                  bwr.write ("=");
                  bwr.write (nextValue);
                  bwr.newLine ();
               }
            }
            bwr.newLine ();
         }
         bwr.flush ();
         // Closing the writer also closes the caller's stream.
         bwr.close ();
      } catch (Exception e) {
         e.printStackTrace ();
      }
   }

   /**
    * This method will convert an INI format file in to a property format ready for load.
    *
    * @param is
    *            InputStream to be used as source of getting key-value pairs
    * @return a ByteArrayInputStream of the INI format data in property format.
    */
   private InputStream translateIn (InputStream is) throws IOException {
      // Reads and writes with the platform default charset. The properties loader then reads the
      // bytes as ISO-8859-1, so non-ASCII text may not survive the round trip.
      BufferedReader inBuffer = new BufferedReader (new InputStreamReader (is));
      String line = "";
      StringBuffer newSource = new StringBuffer ();

      String lastSection = null; // marks current section

      // initialize the vector
      sections = new Vector ();

      while (line != null) {
         line = inBuffer.readLine (); // get the line

         if (line != null) {
            // parse for the line
            line = line.trim ();

            // - - - - - - [SECTION] - - - - -

            if (line.startsWith ("[")) {
               // mark the beginning of the section
               lastSection = line.substring (1, line.indexOf ("]"));

               // correct the section header to not have blanks
               // between words.

               if (lastSection.indexOf (' ') > 0)
                  lastSection = lastSection.replace (' ', '_');
               sections.addElement (lastSection);

               continue;
            } else if ((line.startsWith ("#")) || (line.startsWith ("!")) || (line.length () < 3)) {
               // This line is a comment in the INI file or a blank line so ignore it
               continue;
            }

            // - - - - - - KEY VALUE - - - - -
            // else we have a standard line
            if (lastSection != null) {
               // append the section header before the key
               // with the SEPARATOR as a separator from the KEY

               newSource.append (lastSection + SEPARATOR + line).append (NEWLINE);
            } else
               // there was no section header, process line as is
               newSource.append (line).append (NEWLINE);
         }
      } // end while

      return new ByteArrayInputStream (newSource.toString ().getBytes ());
   }

}// end of INIProperties class
