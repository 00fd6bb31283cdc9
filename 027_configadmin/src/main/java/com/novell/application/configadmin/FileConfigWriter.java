/*
 * Writes a Config out as text lines of "name value", one table after another, each line ending in
 * CRLF. The class is itself a FileWriter and by default writes to the file it opened, but
 * setWriter can send the text to any other Writer. Each table's lines are first gathered in a
 * Vector, so an element marked with override -1 can delete a line gathered earlier in the same
 * table before anything is written. Elements whose source object is on the strategy's removed list
 * are skipped. A banner line is added whenever the source object changes.
 */
package com.novell.application.configadmin;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implementation of ConfigWriter for writing configuration stored in a file.
 * 
 */

public class FileConfigWriter extends FileWriter implements ConfigWriter
{
	private ConfigStrategy m_cs;
        /**
         * Starts as this object, so writeln goes to the file opened by the constructor until
         * setWriter replaces it.
         */
        private Writer writer = this;

	public FileConfigWriter(File file, ConfigStrategy cs)
		throws IOException
	{	super(file);
		m_cs = cs;
	}

	public FileConfigWriter(File file, boolean append, ConfigStrategy cs)
		throws IOException
	{	super(file,append);
		m_cs = cs;
	}

	public FileConfigWriter(FileDescriptor fd, ConfigStrategy cs)
	{	super(fd);
		m_cs = cs;
	}

	public FileConfigWriter(String fileName, ConfigStrategy cs)
		throws IOException
	{	super(fileName);
		m_cs = cs;
	}

	public FileConfigWriter(String fileName, boolean append, ConfigStrategy cs)
		throws IOException
	{	super(fileName,append);
		m_cs = cs;
	}

        // allows for writer to be set to output stream other than file
        public void setWriter(Writer writer)
        {
            this.writer = writer;
        }

	/**
	 * Always uses CRLF, whatever the platform's line separator is.
	 */
	private void writeln( String line ) throws IOException
	{	String tmp = line + "\r\n";
		writer.write(tmp);
	}

	public int writeConfig(Config c) throws IOException
	{
	        Vector vListRemovedObjects = m_cs.getRemovedObjectsList();
	        // Kept across tables, so an object that runs on into the next table gets no second
	        // banner.
	        String lastObject = "";

		for (int currTable=0 ; currTable < c.getNumTables() ; currTable++)
		{	ConfigTable currT = c.getTable(currTable);
		  


	        Vector vOutput = new Vector();
	        int size = 0;

			// Tables 0 to 3 always get a header; later tables get one only if they contain an
			// "<IfModule" key.
			if (currTable < 4)
			  vOutput.addElement("#  TABLE: (" + currTable + ")");
			else
			if (currT.containsKey("<IfModule"))
			  vOutput.addElement("#  TABLE: (" + currTable + ")");


		if (currT.size() != 0)
		{	for (Enumeration e = currT.elements() ; e.hasMoreElements() ;)
			{	ConfigElement elem = (ConfigElement)e.nextElement();
				String name = elem.getKey();
				String val = elem.getValue();
				String objectName = elem.getSourceObject().trim();

				// Override -1 deletes the first line already gathered for this table that matches
				// "name value" ignoring case, e.g. "listen 80" is removed by an element Listen
				// with value 80. An empty value matches the bare name. When nothing matches,
				// nothing is removed.
				if (elem.getOverride() == -1)
				{	String line = name;
					if ((val != null) && (val.length()>0))
						line += " " + val;

					size = vOutput.size();
					for (int ii=0 ; ii<size ; ii++)
					{	if (((String)vOutput.elementAt(ii)).equalsIgnoreCase(line))
						{	vOutput.removeElementAt(ii);
							break;
						}
					}
					continue; //MUST continue here, else the directive will get added
		     		}
					
				if (vListRemovedObjects!=null)
					{
							//  dont write removed objects into file.
							if (vListRemovedObjects.contains(objectName))	
								continue;
					}
				

				// An empty object name or "none" gives no banner and leaves lastObject unchanged.
				if ((objectName.length()>0) && !lastObject.equals(objectName))
				{	
					if (!objectName.equals("none"))
					{
					vOutput.addElement("");
					vOutput.addElement("# SOURCE OBJECT: " + objectName);
					vOutput.addElement("");
					lastObject = objectName;
					}
				}

				// A null value writes only the name, but an empty value still gets the separating
				// space.
				if (val != null)
					vOutput.addElement(name + " " + val);
				else
					vOutput.addElement(name);
			}
		} //if (currT.size() != 0)

// this has to be outside currT.size() != 0
// so that empty tables still get their header written out to file
				for (Enumeration e = vOutput.elements() ; e.hasMoreElements() ;)
					{  
					writeln(  (String)e.nextElement() ); 
					}

  		}

		// Always 0; write failures arrive only as IOException.
		return 0;
	}
}
