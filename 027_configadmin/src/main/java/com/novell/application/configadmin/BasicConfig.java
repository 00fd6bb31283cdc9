package com.novell.application.configadmin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds an ordered list of ConfigTables plus the bookkeeping vectors (changed, new, removed
 * objects and errors) that a writer reads after an edit session.
 */
public class BasicConfig implements Config
    {
        public static final int SUCCESS = 0;
        public static final int FAILURE = -1;

        public static final String DIRECTORY="Directory";
        public static final String FILE="File";

        private Vector configTables;
        protected Vector changedObjects;
        protected Vector newObjects;
        protected Vector removedObjects;
        private Vector errorList;
        protected String baseServerObject;

        /**
         * Holds either FILE or DIRECTORY; the no-argument and one-argument constructors default it
         * to FILE without validation.
         */
        protected String storageMode;

        public BasicConfig
        ( )
        {
        	configTables = new Vector();
        	changedObjects = new Vector();
        	newObjects = new Vector();
        	removedObjects = new Vector();
        	errorList = new Vector();
        	baseServerObject="";
        	storageMode = "File";
            
        }

        public BasicConfig
        ( String baseServerObject )
        {
        	configTables = new Vector();
        	changedObjects = new Vector();
        	newObjects = new Vector();
        	removedObjects = new Vector();
        	errorList = new Vector();
	        this.baseServerObject=baseServerObject;
        	storageMode = "File";
        }

        public BasicConfig
        ( String baseServerObject, String storageMode )
        	throws ConfigException
        {
        	configTables = new Vector();
        	changedObjects = new Vector();
        	newObjects = new Vector();
        	removedObjects = new Vector();
        	errorList = new Vector();
	        this.baseServerObject=baseServerObject;
        	// Unlike the other constructors, this one can throw ConfigException when the given
        	// mode is neither FILE nor DIRECTORY.
        	setStorageMode( storageMode );
        }

        /**
         * The match ignores case, but the stored value is always the canonical constant, so later
         * comparisons against FILE or DIRECTORY can be exact.
         */
        public void setStorageMode( String storageMode )
        	throws ConfigException
        {
			if (storageMode.equalsIgnoreCase( FILE))
        	    this.storageMode = FILE;
        	else
			{
        	    if (storageMode.equalsIgnoreCase( DIRECTORY ))
    			    this.storageMode = DIRECTORY;
				else
				{
					throw ( new ConfigException( "The given storage mode is not supported by the Config object" ));
				}
			}
        }

        public String getStorageMode()
        {
            return ( this.storageMode);
        }

        /**
         * Return a Vector of ConfigElement's that are in the Config object
         * minus all the overridden entries.  Each element of the Vector
         * should be an ConfigElement object.
         *
         * @param excludeSourceObjects a Vector containing DNs of NDS objects
         *		 that will not be included in the results returned.
         */
        public Vector getConfigVector (Vector excludeSourceObjects)
        {
            Vector result = new Vector();
            ConfigTable table;
            ConfigElement element;
            ConfigElement temp;
            boolean alreadyExists ;
            int numTables;
            int override;
            int j, n;

            numTables = getNumTables();

            for (j = 0; j < numTables; j++)
            {
                table = getTable(j);
                if (table.size() == 0)
                {
                    continue;
                }

                Enumeration keys = table.elements();
                while (keys.hasMoreElements())
                {
                    element = (ConfigElement) keys.nextElement();
                    // The source object must be a String contained in excludeSourceObjects; a null
                    // excludeSourceObjects throws NullPointerException here.
                    if ( excludeSourceObjects.contains( element.getSourceObject() ))
                    {
                        continue;
                    }
                    alreadyExists = false;
                    override = element.getOverride();

                    // Elements with NO_OVERRIDE skip the search and are simply appended, so the
                    // same key can appear several times in the result.
                    if (override != ConfigElement.NO_OVERRIDE)
                    {
                        // Tables are processed in index order, so an override can only cancel or
                        // replace an element from an earlier table or from earlier in the same
                        // table.
                        n = result.size();
                        for (int i = 0; i < n; i++)
                        {
                           temp = (ConfigElement) result.elementAt(i);

                           /*
                            * For a negative override, remove an earlier
                            * ConfigElement with the same key and value.
                            */
                            if  (override == ConfigElement.NEGATIVE_OVERRIDE)
                            {
                                // A null value or key on either element makes the comparison
                                // throw; the NullPointerException is swallowed, and that pair just
                                // counts as no match.
                                try
                                {
                                    if (temp.getValue().equals(element.getValue()))
                                    {
                                        if (temp.getKey().equals(element.getKey()))
                                        {
                                          // Only the first earlier match is removed. For example,
                                          // two identical earlier entries followed by one negative
                                          // override leave one entry.
                                          result.removeElementAt(i);
                                          alreadyExists = true;
                                          break;
                                        }
                                    }
                                }
                                catch (NullPointerException e)
                                {
                                }
                            }

                           /*
                            * For a positive override, replace an earlier
                            * ConfigElement that has the same key.
                            */
                            else
                            {
                                try
                                {
                                    if (override == ConfigElement.POSITIVE_OVERRIDE)
                                    {
                                        if (temp.getKey().equals(element.getKey()))
                                        {
                                          // The first earlier element with the same key is
                                          // replaced in place, keeping its position; other entries
                                          // with that key remain.
                                          result.setElementAt(element, i);
                                          alreadyExists = true;
                                          break;
                                        }
                                    }
                                }
                                catch (NullPointerException e)
                                {
                                }
                            }
                        }
                    }

                    // A negative override is never added to the result, even if it matched
                    // nothing; a positive override with no earlier match is appended like a plain
                    // element.
                    if (!alreadyExists)
                    {
                        if (override != ConfigElement.NEGATIVE_OVERRIDE)
                        {
                          result.add(element);
                        }
                    }
                }

            }
            return result;
        }

        /**
         * Return a Vector of SourceInfo objects for the tables whose
         * directive values have been changed.
         */
        public Vector getChangedObjectsVector ()
        {
            return changedObjects;
        }

        /**
         * Return a Vector of objects that do not exist on the LDAP server that
         * have sections contained by the config object for it.
         */
        public Vector getNewObjectsVector ()
        {
            return newObjects;
        }

        /**
         * Return a Vector indicating the objects that were originally in
         * the config and have been deleted during an edit session.
         */
        public Vector getRemovedObjectsVector ()
        {
            return removedObjects;
        }

	    /**
	     * Clears the list of changed objects
	     */
        public void clearChangedObjectsVector ()
        {
            changedObjects.clear();
        }

	    /**
	     * Clears the list of newly added objects
	     */
        public void clearNewObjectsVector ()
        {
            newObjects.clear();
        }

	    /**
	     * Clears the list of removed objects
	     */
        public void clearRemovedObjectsVector ()
        {
            removedObjects.clear();
        }

        /**
         * Adds an error to the list of errors maintained by the config object.
         */
        protected void addError (String error)
        {
         errorList.addElement(error);
        }

        /**
         * Returns the list of errors that may have occurred
         */
        public Vector getErrorList ()
        {
            return errorList;
        }

        /**
         * Gets the last error that was added to the error list
         */
        public String getLastError ()
        {
            return (String) errorList.lastElement();
        }

        /**
         * Empties the error list.
         */
        public void clearErrorList ()
        {
            errorList.clear();
        }

        /**
         * Returns a ConfigTable of the config object.
         *
	     * @param tableNum index number (zero based) of table to return
	     * @return ConfigTable object containing all directive values
	     * from table number passed in.
         */
        public ConfigTable getTable (int tableNum)
		{
            return (ConfigTable) configTables.elementAt(tableNum);
        }

	    /**
    	 * Returns the number of tables that exist in this object
         */
        public int getNumTables ()
		{
            return (configTables.size());
        }

		/**
	     * Add a ConfigTable to the end of the table list.
		 *
		 * @param configTable Configtable to add.
		 */
        public void addTable (ConfigTable configTable)
		{
            configTables.addElement(configTable);
        }

	    /**
	     * Returns the associated ConfigElement object containing the
	     * value for a directive in this object, null if no such directive
	     * value exists.
	     *
	     * @param key                identifies section containing the value
	     * @param tableNumber     the table number containing the section to be read
	     */
        public ConfigElement getDirectiveValue(String key, int tableNumber)
        throws ConfigException
        {
            Vector dirValue;
            dirValue = getDirectiveValues(key, tableNumber);

            // An empty result means the key is absent; when the key has several entries, the last
            // one wins.
            if (dirValue.isEmpty())
            {
                return null;
            }
            else
            {
                return (ConfigElement)dirValue.lastElement();
            }
        }

	    /**
	     * Returns the ConfigElement objects containing the
	     * values for a directive in this object.
	     *
	     * @param key                identifies section containing the value
	     * @param tableNumber     the table number containing the section to be read
	     */
        public Vector getDirectiveValues(String key, int tableNumber)
		throws ConfigException
        {
            ConfigTable table;
            Vector dirValues;

            try
            {
                // Vector.get throws ArrayIndexOutOfBoundsException on a bad index; the message is
                // recorded in errorList before the ConfigException is thrown.
                table = (ConfigTable) configTables.get(tableNumber);
                dirValues = table.getAllElements(key);
                return dirValues;
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                addError("Array index out of bounds exception " + e +
                         "The table number passed in does not exist.");
                throw (new ConfigException(getLastError()));
            }
        }

		/**
	     * Sets the value of a particular directive
	     * value in the config object.  Note that it will only change the value
	     * because using this method you cannot change the source object.
	     *
	     * @param key                identifies section containing the value we wish to change
	     *                            if oldValue is null, then this is the key of the new value
			 *                            to be added
	     * @param oldValue        old value for particular key.
	     *                            If null, the new value is added to the end
			 *                            of the table.
	     * @param newValue        new value for particular key.  if null, delete the
			 *                            value.
	     * @param tableNumber     the table number containing the section to be read
	     */
        public int setDirectiveValue(String key,
                                     String oldValue,
                                     String newValue,
					       							 int tableNumber)
		throws ConfigException
        {
            String delimiter = "";
            String source = "";
 			ConfigElement element = null;

            try
            {
                ConfigTable table = getTable(tableNumber);

                // Changes are written as overrides owned by baseServerObject. Only elements whose
                // source is baseServerObject are edited or removed directly; for other sources a
                // NEGATIVE_OVERRIDE masks the inherited value.
                if (oldValue != null)
                {
                    element = table.getLastElement(key, oldValue);
                    // If no element matches key and oldValue, getSourceObject is called on null,
                    // and the resulting NullPointerException is reported as a ConfigException.
                    source = element.getSourceObject();

                    if (newValue == null)
                    {
						if (source.equals (baseServerObject))
						{
                        		table.removeElement(key, oldValue);
						}
						else
						{
                        		table.addElement(key, oldValue, baseServerObject,
                                 	ConfigElement.NEGATIVE_OVERRIDE);
						}
                    }
                    else
                    {
						if (source.equals (baseServerObject))
						{
                        table.setElement(key, oldValue, newValue, source);
						}
						else
						{
                        // Replacing an inherited value takes two entries: a negative override
                        // hiding the old value, then a plain entry with the new one.
                        table.addElement (key, oldValue, baseServerObject,
                                 		ConfigElement.NEGATIVE_OVERRIDE);
                        table.addElement(key, newValue, baseServerObject,
                                 		ConfigElement.NO_OVERRIDE);
		        		}
                    }
                }
                else
                {
					// A new value takes the source of the table's last element, so it joins the
					// section that was read last; an empty table falls back to baseServerObject.
					ConfigElement lastElement = null;
					try
					{
						lastElement = table.lastElement();
					}
					catch (NoSuchElementException e)
						{ source = baseServerObject; }
					catch (ArrayIndexOutOfBoundsException e)
						{ lastElement = table.getElement( 0 ); }
				
					if( lastElement != null)
				    {
						source = lastElement.getSourceObject();
					}
					else
					{
						source = baseServerObject;
					}
                    table.addElement(key, newValue, source);
                }

                // SourceInfo is built with empty delimiters, and it is recorded only once per base
                // object and table.
                SourceInfo sourceInfo = new SourceInfo(baseServerObject, tableNumber, delimiter, delimiter);
                if (!ConfigUtility.containsSourceObject(changedObjects, sourceInfo))
                {
                    changedObjects.addElement(sourceInfo);
                }

                return SUCCESS;
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                addError("Array index out of bounds exception " + e +
                         "The table number passed in does not exist.");
                throw (new ConfigException(getLastError()));
            }
            catch (NullPointerException e)
            {
                addError("Null pointer exception " + e);
                throw (new ConfigException(getLastError()));
            }

        }

		/**
	     * Sets the value of a particular directive
	     * value in the config object.  Note that it will not allow you to change
	     * the source object.
	     *
	     * @param key                identifies section containing the value we wish to change
	     * @param oldValue        old value for particular key.
	     * @param newValue        new value for particular key.  if null, delete the
			 *                            value.
	     * @param tableNumber     the table number containing the section to be read
	     */
        public int editDirective(String key,
                                     String oldValue,
                                     String newValue,
					       							 int tableNumber)
				throws ConfigException
        {
            String delimiter = "";
            String source = "";

            try
            {
                ConfigTable table = getTable(tableNumber);

                // Unlike setDirectiveValue, oldValue is required here. A missing match yields a
                // NullPointerException, which is reported as a ConfigException.
                ConfigElement element = table.getLastElement(key, oldValue);
                source = element.getSourceObject();

                if (newValue == null)
                {
                   // Deletion goes through removeDirective, which records the change itself.
                   return ( removeDirective( key, oldValue, tableNumber ));
                }
                else
                {
					if (source.equals (baseServerObject))
					{
	                    table.setElement(key, oldValue, newValue, source);
					}
					else
					{
	                    table.addElement (key, oldValue, baseServerObject,
							ConfigElement.NEGATIVE_OVERRIDE);
		                table.addElement(key, newValue, baseServerObject,
					    ConfigElement.NO_OVERRIDE);
					}
                }

                SourceInfo sourceInfo = new SourceInfo(baseServerObject, tableNumber, delimiter, delimiter);
                if (!ConfigUtility.containsSourceObject(changedObjects, sourceInfo))
                {
                    changedObjects.addElement(sourceInfo);
                }

                return SUCCESS;
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                addError("Array index out of bounds exception " + e +
                         "The table number passed in does not exist.");
                throw (new ConfigException(getLastError()));
            }
            catch (NullPointerException e)
            {
                addError("Null pointer exception " + e);
                throw (new ConfigException(getLastError()));
            }

        }

		/**
	     * Removes a particular directive
	     * value from the config object.  Note that it will not allow you to change
	     * the source object.
	     *
	     * @param key                identifies section containing the value we wish to remove
	     * @param value        value for particular key to be removed.
	     * @param tableNumber     the table number containing the section to be read
	     */
        public int removeDirective(String key,
		    						 String value,
					       						 int tableNumber)
				throws ConfigException
        {
            String delimiter = "";
            String source = "";

            // This method has no catch blocks, so a bad table number surfaces as an unchecked
            // ArrayIndexOutOfBoundsException rather than a ConfigException.
            ConfigTable table = getTable(tableNumber);

            ConfigElement element = table.getLastElement(key, value);
			// Removing a value that is not present is treated as success, and nothing is marked
			// changed.
			if (element == null)
			     return SUCCESS;
            source = element.getSourceObject();

			if (source.equals (baseServerObject))
			{
                    table.removeElement(key, value);
			}
			else
			{
                    table.addElement (key, value, baseServerObject,
						ConfigElement.NEGATIVE_OVERRIDE);
			}

            SourceInfo sourceInfo = new SourceInfo(baseServerObject, tableNumber, delimiter, delimiter);
            if (!ConfigUtility.containsSourceObject(changedObjects, sourceInfo))
            {
                    changedObjects.addElement(sourceInfo);
            }

            return SUCCESS;

        }

		/**
	     * Adds a particular element
	     * into the config object.
	     *
	     * @param key                key of the new value to be added
	     * @param value               value for particular key.
	     * @param tableNumber     the table number containing the section to be read
	     */
        public int addDirective(String key,
					       							 String value,
					       							 int tableNumber)
				throws ConfigException
        {
            try
            {
                String delimiter="";
				String source = "";
				ConfigElement lastElement = null;

                ConfigTable table = getTable(tableNumber);


                // The source is chosen the same way as when setDirectiveValue receives a null
                // oldValue: it inherits the last element's source, or uses baseServerObject when
                // the table is empty.
                int tableSize = table.size();
                if (tableSize == 0)
                {
                    source = baseServerObject;
                }
                else
                {
                    lastElement = table.getElement(tableSize - 1);
                }

                if( lastElement != null)
                {
                   source = lastElement.getSourceObject();
                }
                else
                {
                        source = baseServerObject;
                }
                table.addElement(key, value, source);
                SourceInfo sourceInfo = new SourceInfo(baseServerObject, tableNumber, delimiter, delimiter);
                if (!ConfigUtility.containsSourceObject(changedObjects, sourceInfo))
                {
                     changedObjects.addElement(sourceInfo);
                }
                return SUCCESS;
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                addError("Array index out of bounds exception " + e +
                         "The table number passed in does not exist.");
                throw (new ConfigException(getLastError()));
            }
            catch (NullPointerException e)
            {
                addError("Null pointer exception " + e);
                throw (new ConfigException(getLastError()));
            }

        }

    }
