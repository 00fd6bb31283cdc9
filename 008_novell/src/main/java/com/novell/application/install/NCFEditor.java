package com.novell.application.install;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallRuntimeException;

import java.util.BitSet;
import java.util.Vector;

/**
 * Install node that edits one text file through ConfigFile when settings are applied. The action,
 * location, occurrence and repeat attributes together pick a single edit per node.
 */
public class NCFEditor extends InstallNode
{
   static final long serialVersionUID = -8413621662978624694L;

   /**
    * Each *_DEFAULT equals the first constant of its group, so a null passed to a setter selects
    * that first option.
    */
   static final int ACTION_DEFAULT = 0;
   /** Insert a string in at the location */
   static final int ACTION_INSERT = 0;
   /** Delete a line from the location */
   static final int ACTION_DELETE = 1;
   /** Replace a matching string (or portion thereof)
    * with the given string */
   static final int ACTION_REPLACE = 2;
   /** Replace everything on the line after the found
    * string with the given replacement string */
   static final int ACTION_REPLACE_EOL = 3;

   static final int LOCATION_DEFAULT = 0;
   /** Affects ACTION_INSERT and ACTION_DELETE.  Works
    * at beginning of the file. */
   static final int LOCATION_BEGINNING = 0;
   /** Affects ACTION_INSERT and ACTION_DELETE.  Works
    * at end of the file. */
   static final int LOCATION_END = 1;
   /** Affects ACTION_INSERT and ACTION_DELETE.  Works
    * relative to the line found for the searchInsertionText
    * string. */
   static final int LOCATION_BEFORE = 2;
   /** Affects ACTION_INSERT and ACTION_DELETE.  Works
    * relative to the line found for the searchInsertionText
    * string. */
   static final int LOCATION_AFTER = 3;
   /** Affects ACTION_INSERT and ACTION_DELETE.  Works
    * at the line number specified in the lineNumber
    * attribute. */
   static final int LOCATION_LINE_NUMBER = 4;

   static final int OCCURRENCE_DEFAULT = 0;
   /** First occurrence of the searchInsertionText string. */
   static final int OCCURRENCE_FIRST = 0;
   /** Last occurrence of the searchInsertionText string. */
   static final int OCCURRENCE_LAST = 1;


   static final int REPEAT_DEFAULT = 0;
   /** Process only the first found instance of the
    * searchInsertionText string.  Used by ACTION_REPLACE
    * and ACTION_REPLACE_EOL. */
   static final int REPEAT_ONCE = 0;
   /** Process all instances of the searchInsertionText
    * string.  Used by ACTION_REPLACE and ACTION_REPLACE_EOL. */
   static final int REPEAT_ALL = 1;
   /** Process up to <i>repeatCount</i> instance(s) of the
    * searchInsertionText string.  Used by ACTION_REPLACE
    * and ACTION_REPLACE_EOL. */
   static final int REPEAT_COUNT = 2;
   /**
    * A repeat count of 0 makes REPEAT_COUNT replace nothing.
    */
   static final int REPEAT_COUNT_DEFAULT = 0;
   /** Default line number, 0.  This number is invalid because a line
    * number of 0 does not make sense in this context.  */
   static final int LINE_NUMBER_DEFAULT  = 0;


   static final int DELETE_PORTION_DEFAULT = 0;
   /** Delete no portion of the line. */
   static final int DELETE_PORTION_NONE = 0;
   /** Delete everything in the line from the searchInsertionText
    * to the end of line. */
   static final int DELETE_PORTION_AFTER = 1;
   /** Delete everything in the line from the beginning of line
    * to the searchInsertionText. */
   static final int DELETE_PORTION_BEFORE = 2;

   static final int PHASE_DEFAULT = 0;
   /** Node Validate phase */
   static final int PHASE_NODE_VALIDATE = 0;
   /** Node Add phase */
   static final int PHASE_NODE_ADD = 1;
   /** Apply Settings phase */
   static final int PHASE_APPLY_SETTINGS = 2;
   /** Node Remove phase */
   static final int PHASE_NODE_REMOVE = 3;
   /** Node Complete phase */
   static final int PHASE_NODE_COMPLETE = 4;


   static final boolean CASE_SENSITIVE_DEFAULT = false;

   /** Default backup extension */
   static final String BACKUP_EXTENSION_DEFAULT = "bak";

   /** The subdirectory of the product root path that identifies the location
    * of the file to be modified.
    */
   private InstallLocation installLocation;
   /**
    * Name of the file to be edited.
    */
   private String fileName;
   /**
    * String used to indicate the location of, or base string to modify with,
    * the insertion or replacement
    */
   private String searchInsertionText;
   /**
    * Flag used to indicate the method of processing the replacement text
    */
   private Integer action;
   /**
    * Flag used to indicate where in the file to work
    */
   private Integer location;
   /**
    * Flag used to indicate which occurrence of the searchInsertionText to process
    */
   private Integer occurrence;
   /**
    * Flag used to indicate how many times to process the searchInsertionText
    */
   private Integer repeat;
   /**
    * Number of times to process the searchInsertionText
    */
   private Integer repeatCount;
   /**
    * String used to indicate what should be inserted or to be used to replace
    * with
    */
   private String insertionReplacementText;
   /**
    * Line number (base 1) used with LOCATION_LINE_NUMBER.
    */
   private Integer lineNumber;
   /**
    * Flag that determines what is deleted relative to the searchInsertionText.
    */
   private Integer deletePortion;
   /**
    * Phase of the process (Node Validate, Node Add, Apply Settings,
    * Node Remove, Node Complete)
    */
   private Integer phase;
   /**
    * Flag used to indicate whether the search is to be case sensitive.
    */
   private Boolean caseSensitive;
   /**
    * The extension to be added to the file if a backup is created.
    */
   private String backupExtension;
   /**
    * Attribute metadata is built lazily, once, and shared by every instance.
    */
   private static ClassInfo[] attributeList = null;

   /**
    * These transient fields are not serialized; configFile is opened again on every doWork call.
    */
   private transient Vector installedProfiles = null;

   private transient ConfigFile configFile = null;

   public NCFEditor()
   {
      super();

   	// Passing null routes through each setter's default, so these Integer fields start non-null.
   	// deletePortion is the exception, because its setter stores null as given.
   	setAction(null); // 0
   	setLocation(null); // 0
   	setOccurrence(null); // 0
   	setRepeat(null); // 0
   	setRepeatCount(null); // 0
   	setLineNumber(null); // 0
   	setDeletePortion(null);
      setPhase(null);
   	setCaseSensitive(null);
      setBackupExtension(null);
   }


   ////////////////////////////////////////////////////////////
   // methods to implement AttributeModifiable

   private static void checkAndInitAttributeList()
                    throws ClassNotFoundException
   {
      if (attributeList == null)
      {

         // One BitSet with bit 2 set is shared by every attribute that carries a list of choice
         // names. Each list is in the order of the matching constants, so the first name maps to
         // 0.
         BitSet flags = new BitSet();
         flags.set(2);
			// The array size must equal the number of entries below, and the index order is what
			// getAttrItem(int) exposes.
			attributeList = new ClassInfo[14];
			attributeList[0] = new ClassInfo("installLocation", Class.forName("com.novell.application.install.InstallLocation"),null,null);
			attributeList[1] = new ClassInfo("fileName", Class.forName("java.lang.String"),null,null);
			attributeList[2] = new ClassInfo("searchInsertionText", Class.forName("java.lang.String"),null,null);
			attributeList[3] = new ClassInfo("action", Class.forName("java.lang.Integer"),"Insert, Delete, Replace, Replace To End of Line",flags);
			attributeList[4] = new ClassInfo("location", Class.forName("java.lang.Integer"),"Beginning of file, End of file, Before search result, After search result, At line number",flags);
			attributeList[5] = new ClassInfo("occurrence", Class.forName("java.lang.Integer"),"First occurrence of text, Last occurrence of text",flags);
			attributeList[6] = new ClassInfo("repeat", Class.forName("java.lang.Integer"),"Repeat once, Repeat for all text, Repeat for a count",flags);
			attributeList[7] = new ClassInfo("repeatCount", Class.forName("java.lang.Integer"),null,null);
			attributeList[8] = new ClassInfo("insertionReplacementText", Class.forName("java.lang.String"),null,null);
			attributeList[9] = new ClassInfo("lineNumber", Class.forName("java.lang.Integer"),null,null);
			attributeList[10] = new ClassInfo("deletePortion", Class.forName("java.lang.Integer"),"None, All of the file after text, All of the file before text",flags);
         attributeList[11] = new ClassInfo("phase", Class.forName("java.lang.Integer"),"Node Validate, Node Add, Apply Settings, Node Remove, Node Complete",flags);
         attributeList[12] = new ClassInfo("caseSensitive", Class.forName("java.lang.Boolean"),null,null);
         attributeList[13] = new ClassInfo("backupExtension", Class.forName("java.lang.String"),null,null);

		}
   }

   @Override
   public int getAttrCount()
                 throws ClassNotFoundException
   {
      checkAndInitAttributeList();
      return attributeList.length;
   }


   @Override
   public ClassInfoProxy getAttrItem(int index)
                                throws ClassNotFoundException
   {
      checkAndInitAttributeList();
      // An index past the end returns null, while a negative index throws
      // ArrayIndexOutOfBoundsException.
      if (index < attributeList.length)
         return attributeList[index];
      return null;
   }

   @Override
   public ClassInfoProxy getAttrItem(String itemName)
                                throws ClassNotFoundException
   {
      checkAndInitAttributeList();
      for (int i = 0; i < attributeList.length; i++)
      {
         ClassInfo info = attributeList[i];
         if (info.getName().equals(itemName))
            return info;
      }
      // Names not listed here fall back to the superclass attributes.
      return super.getAttrItem(itemName);
   }


   /**
    * Each value is cast to its field's type, so a value of the wrong type throws
    * ClassCastException. Unknown keys go to the superclass.
    */
   public void setAttribute(String key, Object value)
   {
      // we must cast here so that method overloading works in a natural manner
      if (key.equals("installLocation"))
         setinstallLocation((InstallLocation)value);
      else if (key.equals("fileName"))
         setFileName((String)value);
      else if (key.equals("searchInsertionText"))
         setSearchInsertionText((String)value);
		else if (key.equals("action"))
			setAction((Integer)value);
		else if (key.equals("location"))
			setLocation((Integer)value);
		else if (key.equals("occurrence"))
			setOccurrence((Integer)value);
		else if (key.equals("repeat"))
			setRepeat((Integer)value);
		else if (key.equals("repeatCount"))
			setRepeatCount((Integer)value);
		else if (key.equals("insertionReplacementText"))
			setInsertionReplacementText((String)value);
		else if (key.equals("lineNumber"))
			setLineNumber((Integer)value);
		else if (key.equals("deletePortion"))
			setDeletePortion((Integer)value);
      else if (key.equals("phase"))
         setPhase((Integer)value);
      else if (key.equals("caseSensitive"))
         setCaseSensitive((Boolean)value);
      else if (key.equals("backupExtension"))
         setBackupExtension((String)value);
      else
         super.setAttribute(key, value);
   }


   /**
    * Keys mirror setAttribute; anything unlisted is answered by the superclass.
    */
   public Object getAttribute(String key)
   {
      if (key.equals("installLocation"))
         return (Object) installLocation;
      else if (key.equals("fileName"))
         return (Object) fileName;
      else if (key.equals("searchInsertionText"))
         return (Object) searchInsertionText;
		else if (key.equals("action"))
			return (Object) action;
		else if (key.equals("location"))
			return (Object) location;
		else if (key.equals("occurrence"))
			return (Object) occurrence;
		else if (key.equals("repeat"))
			return (Object) repeat;
		else if (key.equals("repeatCount"))
			return (Object) repeatCount;
		else if (key.equals("insertionReplacementText"))
			return (Object) insertionReplacementText;
		else if (key.equals("lineNumber"))
			return (Object) lineNumber;
		else if (key.equals("deletePortion"))
			return (Object) deletePortion;
      else if (key.equals("phase"))
      	return (Object) phase;
      else if (key.equals("caseSensitive"))
      	return (Object) caseSensitive;
      else if (key.equals("backupExtension"))
         return (Object) backupExtension;
      else
         return super.getAttribute(key);
   }

   //////////////////////////////////////////////////////
   // get/set methods for each attribute

   public void setinstallLocation(InstallLocation installLocation)
   {
      this.installLocation = installLocation;
   }

   /**
    * Sets the path of the existing install location directly.
    */
   public void setinstallLocation(String path)
   {
      // This needs installLocation to be set already, and it changes that object's path rather
      // than replacing it.
      installLocation.setPath(path);
   }

   public String getFileName()
   {
      return fileName;
   }

   public void setFileName(String fileName)
   {
      this.fileName = fileName;
   }

   public String getSearchInsertionText()
   {
      return searchInsertionText;
   }

   public void setSearchInsertionText(String searchInsertionText)
   {
      this.searchInsertionText = searchInsertionText;
   }
	
   public Integer getAction()
   {
      return action;
   }

   public void setAction(Integer value)
   {
      // A null value resets the field to its default rather than storing null.
      this.action = (value == null) ? new Integer(ACTION_DEFAULT) : value;
   }

   public Integer getLocation()
   {
   	return location;
   }

   public void setLocation(Integer value)
   {
      this.location = (value == null) ? new Integer(LOCATION_DEFAULT) : value;
   }

   public Integer getOccurrence()
   {
      return occurrence;
   }

   public void setOccurrence(Integer value)
   {
      this.occurrence = (value == null) ? new Integer(OCCURRENCE_DEFAULT) : value;
   }

   public Integer getRepeat()
   {
      return repeat;
   }

   public void setRepeat(Integer value)
   {
   	this.repeat = (value == null) ? new Integer(REPEAT_DEFAULT) : value;
   }

   public Integer getRepeatCount()
   {
   	return repeatCount;
   }

   public void setRepeatCount(Integer value)
   {
   	this.repeatCount = (value == null) ? new Integer(REPEAT_COUNT_DEFAULT) : value;
   }

   public String getInsertionReplacementText()
   {
      return insertionReplacementText;
   }

   public void setInsertionReplacementText(String insertionReplacementText)
   {
      this.insertionReplacementText = insertionReplacementText;
   }

   public Integer getLineNumber()
   {
   	return lineNumber;
   }

   public void setLineNumber(Integer value)
   {
   	this.lineNumber = (value == null) ? new Integer(LINE_NUMBER_DEFAULT) : value;
   }

   public Integer getDeletePortion()
   {
      return deletePortion;
   }

   public void setDeletePortion(Integer deletePortion)
   {
      this.deletePortion = deletePortion;
   }

   public Integer getPhase()
   {
   	return phase;
   }

   public void setPhase(Integer value)
   {
   	this.phase = (value == null) ? new Integer(PHASE_DEFAULT) : value;
   }

   public Boolean getCaseSensitive()
   {
      return caseSensitive;
   }

   public void setCaseSensitive(Boolean value)
   {
      this.caseSensitive = (value == null) ? new Boolean(CASE_SENSITIVE_DEFAULT) : value;
   }

   public String getBackupExtension()
   {
      return backupExtension;
   }

   public void setBackupExtension(String value)
   {
      this.backupExtension = (value == null) ? new String(BACKUP_EXTENSION_DEFAULT) : value;
   }



   // default attribute processing

   /**
    * Applies the base settings and then performs the configured file edit.
    */
   public void applySettings()
   {
      // Base settings are applied first. Any failure of the edit is rethrown unchecked so the
      // install aborts.
      super.applySettings();

      try
      {
         doWork();
      }
      catch (Exception e)
      {
         // re-throw as runtime to abort
         throw new InstallRuntimeException(e);
      }
   }

   private boolean doWork()
                throws InstallException
   {
      boolean good = false;

      // set the classname to Install Document's ConfigFile class.
      try
      {
         // The class name is set before open is called on every run.
         ConfigFile.setClassName("com.novell.application.install.util.ConfigFile");
         configFile = ConfigFile.open(installLocation.getFileLocation().getLocalPath(), fileName);
         configFile.setBackupExtension(backupExtension);

      	// The action is unboxed here. A value outside the four cases leaves the result false.
      	switch (action)
      	{
            case ACTION_INSERT :
               // Insert some text at the specified place
               good = Insert();
      			break;
            case ACTION_DELETE :
               // Delete the line at the specified place
               good = Delete();
      			break;
            case ACTION_REPLACE :
                good = (Replace() >= 0);
      			break;
            case ACTION_REPLACE_EOL :
                good = (ReplaceEOL() >= 0);
      			break;
      	}
      }
      catch (InstallException e)
      {
         // The exception is rethrown with the path and file name added for context.
         throw new InstallException("Unable to locate path: " + installLocation.getPath() + " file: " + fileName + "   " + e.toString());
      }
      finally
      {
         // only close file after  done with it
         configFile.close();
      }
        
      return good;
   }

   private boolean Insert()
   {
   	boolean retval = false;

   	switch (location)
   	{
         case LOCATION_BEGINNING :
            // A return of 0 from insertLine or deleteLine is treated as success throughout.
            retval = (configFile.insertLine(insertionReplacementText, 0) == 0);
            break;

         case LOCATION_END :
            // The string "END" is passed as the position for appending after the last line.
            retval = (configFile.insertLine(insertionReplacementText, "END") == 0);
            break;

         case LOCATION_BEFORE :
            {
               int lineToInsertBeforeIndex = configFile.search(searchInsertionText);
                  int lineToInsertAtIndex = lineToInsertBeforeIndex - 1;
                  if (lineToInsertAtIndex >= 0)
                  {
                     retval = (configFile.insertLine(insertionReplacementText, lineToInsertAtIndex) == 0);
                  }
            }
            break;

         case LOCATION_AFTER :
            {
               int lineToInsertAfterIndex = configFile.search(searchInsertionText);
               int lineToInsertAtIndex = lineToInsertAfterIndex + 1;
               if (lineToInsertAfterIndex >= 0)
                  retval = (configFile.insertLine(insertionReplacementText, lineToInsertAtIndex) == 0);
            }
            break;

         case LOCATION_LINE_NUMBER :
            // Base 1
            retval = (configFile.insertLine(insertionReplacementText, lineNumber-1) == 0);
            break;

   	}

      return retval;
   }

   private boolean Delete()
   {
   	boolean retval = false;
   	switch (location)
   	{
         case LOCATION_BEGINNING :
            retval = (configFile.deleteLine(0) == 0);
            break;

         case LOCATION_END :
            {
               // The last line's index is the count minus one, so a 10-line file deletes index 9.
               int lineToDeleteAtIndex = configFile.getLineCount() - 1;
               retval = (configFile.deleteLine(lineToDeleteAtIndex) == 0);
            }
            break;

         case LOCATION_BEFORE :
            {
               int lineToDeleteBeforeIndex = configFile.search(searchInsertionText);
                  int lineToDeleteAtIndex = lineToDeleteBeforeIndex - 1;
                  if (lineToDeleteAtIndex >= 0)
                  {
                     retval = (configFile.deleteLine(lineToDeleteAtIndex) == 0);
                  }
            }
            break;

         case LOCATION_AFTER :
            {
               int lineToDeleteAfterIndex = configFile.search(searchInsertionText);
               int lineToDeleteAtIndex = lineToDeleteAfterIndex + 1;
               if (lineToDeleteAfterIndex >= 0)
                  retval = (configFile.deleteLine(lineToDeleteAtIndex) == 0);
            }
            break;

         case LOCATION_LINE_NUMBER :
            // Base 1
            retval = (configFile.deleteLine(lineNumber-1) == 0);
            break;
   	}
        
   	return retval;
   }

   /**
    * Replace the text at the specified location with the specified text.
    *
    * @return Number of lines modified to/from success status.  A negative value
    * indicates multiple replaces were made with some failure.
    */
   private int Replace()
   {
   	// Returns the number of lines replaced. When a failure follows n successes the sign flips, so
   	// 2 done and then a failure returns -2. A failure on the first line of REPEAT_ALL or
   	// REPEAT_COUNT returns 0, which doWork counts as success. REPEAT_ONCE returns -1 on failure.
   	int retVal = 0;

   	int index = configFile.search(searchInsertionText);

   	// A repeat value outside the three cases replaces nothing and returns 0.
   	switch (repeat)
   	{
         case REPEAT_ONCE :
            if (index >= 0)
            {
               retVal = (ReplaceLine(index, false) != null) ? 1 : -1;
            }

            break;

         case REPEAT_ALL :
             while (index >= 0)
             {
                if (ReplaceLine(index, false) == null)
                {
                   retVal *= -1;
                   break; // oops
                }
                ++retVal;

                // The search resumes on the line after the current one, so a rewritten line is
                // never matched again.
                index = configFile.search(searchInsertionText, index + 1);
             }

             break;

         case REPEAT_COUNT:
            {
                int counter = 0;
                // The loop stops at whichever comes first, no further match or repeatCount
                // replacements.
                while (index >= 0 && counter < repeatCount.intValue())
                {
                   if (ReplaceLine(index, false) == null)
                   {
                      retVal *= -1;
                      break; // oops
                   }
                   ++retVal;

                   ++counter;
                   index = configFile.search(searchInsertionText, index + 1);
                }
            }
            break;
   	}

   	return retVal;
   }


   /**
    * Replace everything on the line after the specified text with the
    * replacement text.
    *
    * @return Number of lines modified to/from success status.  A negative value
    * indicates multiple replaces were made with some failure.
    */
   private int ReplaceEOL()
   {
   	// The return value follows the same convention as Replace: a count of lines, negated after a
   	// partial failure.
   	int retVal = 0;

   	int index = configFile.search(searchInsertionText);

   	switch (repeat)
   	{
         case REPEAT_ONCE :
            if (index >= 0)
            {
               retVal = (ReplaceEOLLine(index) != null) ? 1 : -1;
            }
            break;

         case REPEAT_ALL :
             while (index >= 0)
             {
                if (ReplaceEOLLine(index) == null)
                {
                   retVal *= -1;
                   break; // oops 
                }
                ++retVal;

                // The search resumes past the current line so each matching line is processed at
                // most once.
                index = configFile.search(searchInsertionText, index + 1);
             }
             break;

         case REPEAT_COUNT:
            {
                int counter = 0;
                while (index >= 0 && counter < repeatCount.intValue())
                {
                   if (ReplaceEOLLine(index) == null)
                   {
                      retVal *= -1;
                      break; // oops
                   }
                   ++retVal;

                   ++counter;
                   index = configFile.search(searchInsertionText, index + 1);
                }
            }
            break;
   	}

   	return retVal;
   }

   private String ReplaceEOLLine(int index)
   {
      String szReturnLine;
      String szLine = configFile.readLine(index);
      // The position is found without regard to case, as search() found the line.
      int nPos = szLine.toUpperCase().indexOf(searchInsertionText.toUpperCase());

      // keep the line up to and including the search text, then append the replacement
      szReturnLine = szLine.substring(0, nPos + searchInsertionText.length()) + 
         insertionReplacementText;

      // A line that would not change is left untouched and still counts as success.
      if (szReturnLine.equals(szLine))
        return szReturnLine;
      // A line is rewritten by deleting it and then inserting the new text at the same index.
      if (configFile.deleteLine(index) == 0)
      {
         if (configFile.insertLine(szReturnLine, index) == 0)
         {
            return szReturnLine;
         }
      }
      return null;
   }

   private String ReplaceLine(int index, boolean bOnlyWholeWords)
   {
      String szReturnLine;
      String szLine = configFile.readLine(index);

      szReturnLine = ReplaceALinesSection(szLine, bOnlyWholeWords);
      // The file is touched only if the text actually changed. An unchanged line is returned as
      // success.
      if (!szReturnLine.equals(szLine))
      {
         if (configFile.deleteLine(index) == 0)
         {
            if (configFile.insertLine(szReturnLine, index) != 0)
            {
               szReturnLine = null;
            }
         }
         else
         {
            szReturnLine = null;
         }
      }

      return szReturnLine;
   }

   /**
    * Replaces every occurrence of the search text in one line and returns the new string; the
    * input string itself is not changed.
    */
   private String ReplaceALinesSection(String szOriginal, boolean bOnlyWholeWords)
   {
      String szWorkingVersion = szOriginal;
      int nIndex = szWorkingVersion.indexOf(searchInsertionText);
      int nCurrentPos;
      int nSearchTextLen = searchInsertionText.length();
      int nReplaceTextLen = insertionReplacementText.length();
                
      // Both default to a space, so the start and end of a line count as word boundaries when
      // whole words are required.
      char chBefore = ' ';
      char chAfter = ' ';

      nCurrentPos = nIndex;
   
      while(nCurrentPos >= 0)
      {
         if(0 != nCurrentPos)
            chBefore = szWorkingVersion.charAt(nCurrentPos -1);  
                        
         if(nCurrentPos + nSearchTextLen < szWorkingVersion.length())
            chAfter = szWorkingVersion.charAt(nCurrentPos + nSearchTextLen);
               
         if(!bOnlyWholeWords || 
            (bOnlyWholeWords && Character.isWhitespace(chBefore) && Character.isWhitespace(chAfter)))
         {
            szWorkingVersion = szWorkingVersion.substring(0, nCurrentPos)
               + insertionReplacementText
               + szWorkingVersion.substring(nCurrentPos + nSearchTextLen);
         }
         
         // The search resumes after the inserted text, so a replacement that contains the search
         // text does not loop. For example, replacing "a" with "aa" in "a b" continues from index
         // 2.
         nCurrentPos = szWorkingVersion.indexOf(searchInsertionText, nCurrentPos + nReplaceTextLen);        
      }

      return szWorkingVersion;
   }
   
}
