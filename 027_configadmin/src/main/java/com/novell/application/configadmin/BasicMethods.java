/*
 * Turns plain-text config lines that have no section tags into a BasicConfig holding a single
 * table. readConfigNoTags starts from a line the caller has already read, then pulls further lines
 * from the FileConfigReader until readLine returns null. Each line becomes one or more elements in
 * that table.
 */
package com.novell.application.configadmin;

public class BasicMethods
{
        public static final int SUCCESS = 0;
        public static final int FAILURE = -1;

	public static Config readConfigNoTags ( FileConfigReader fcr, String str, String baseServerObject )
	{
        // row stays 0, so every element lands in the one table added just below.
        int row = 0;
        // Every element read here is tagged with this same source object, not the base server
        // object.
        String sourceObject = "none";

		BasicConfig config = new BasicConfig( baseServerObject );
        ConfigElement element;
        ConfigTable table;
    	try
	    {
            config.addTable(new ConfigTable());
            table = config.getTable(row);
            while (str != null)
            {
        	    try
	            {
                    element = new ConfigElement();

                    str = str.trim();
                    str.toLowerCase();
                    // Blank lines add nothing; the next line must be read here because the
                    // continue skips the readLine at the loop's end.
                    if( str.length() == 0 )
                	{
		                str = fcr.readLine();
               			continue;
	                }
		
                    // comment lines are kept as key-only elements
                    if (str.charAt(0) == '#')
                	{
            	    	element.setKey( str );
   				    	element.setSourceObject(sourceObject);
                        table.addElement(element);
	                }
	                else
                       	ConfigUtility.parseStringAddElement(str, sourceObject, table);
	            }
                catch (NullPointerException e)
            	{
	                // A bad line aborts the whole read and returns null rather than a partial
	                // config.
	                System.err.println("Problem from the file:" + e + " str = " + str);
               		return null;
                }
		        catch (StringIndexOutOfBoundsException e)
                {
                	System.err.println("Problem from the file:" + e);
		            return null;
               	}

                str = fcr.readLine();
           	}
	    }
		catch(Exception e)
		{
	    	return null;
		}
    	return config;
	}
}
