package com.novell.application.install.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.BitSet;

/*
************************************************************************************************************************************
 * This class creates a map file for html files. The alias should be created in master.map file
           The grandchildren.paa.hlp has:
           <helpset version="1.0">
           <maps>
           <mapref Location="home/master.map" />
           <mapref location="language/master.map"/>
           </maps>
           </helpset>          
           The master.map has:
           <alias>
           <mapref Location="Help.Map"/>
           </alias>
************************************************************************************************************************************
 */
public class CreateHelpMapFile 
    {
    private PrintWriter out = null;
    private String dir = null;     
    private String lang = null;    
    
    /**
     * Constructs a CreateHeplMapFile instance
     * @param dir    the directory that stores help files
     * @param lang   the language of help files
     */
    public CreateHelpMapFile(String dir, String lang)
        {
        this.dir = dir;
        this.lang = lang;
        try
            {
            // A writer is opened only on OS type 2. Otherwise out stays null and createMapFile
            // writes nothing.
            if ( Util.getOSType() == 2 )
            	{
            	// The path is joined with backslashes, for example "..\..\help\en\master.map".
            	String title = dir + "\\" + lang + "\\" + "master.map";
                File map = new File(title);
            	if (map.exists()) 
              		{		
              		NINativeRoutines routine = new NINativeRoutines();
              		BitSet set = new BitSet();
              		set.set(3);
              		set.set(4);
              		set.set(1);
              		set.set(2);
              		// Stream attributes are set on the existing master.map before it is deleted.
              		// The delete result is not checked; FileWriter overwrites the file either way.
              		routine.setStreamAttributes(title, set);

                	map.delete();	
                	}

                out = new PrintWriter(new FileWriter(title));
            	}
        	}
        catch (IOException e) 
        	{
            // On failure out stays null, so createMapFile does nothing.
            e.printStackTrace();
        	}            
        }

    /**
     * Constructs a CreateHeplMapFile instance with the default
     * directory ..\\..\\help and the default language en
     */
    public CreateHelpMapFile()
        {
        this("..\\..\\help", "en");
        }

    /*
     * creates the html mapping file
     */
    public void createMapFile()
        {
        if (out != null)
            {
            out.println("<?xml version='1.0' encoding='ISO-8859-1' ?>");
            out.println("<!DOCTYPE map");
            out.println("PUBLIC \"-//Sun Microsystems Inc.//DTD JavaHelp Map Version 1.0//EN\"");
            // The DOCTYPE ends with print, so the first empty println closes that line and the
            // second writes a blank line.
            out.print("    \"http://java.sun.com/products/javahelp/map_1_0.dtd\">");
            out.println(new String());
            out.println(new String());
            out.println("<map version=\"1.0\">");
            String[] sa = getFilelist(dir, lang, "html");
            if (sa != null)
                {
                for (int i = 0; i < sa.length; i++)
                    {
                    // The map ID is the name up to the first dot, for example "intro.page.html"
                    // gives "intro".
                    int start = sa[i].indexOf('.');
                    String title = sa[i].substring(0, start);
                    out.println("     <mapID target=\"" + title + "\"" + "  " +
                                 "url=\"" + sa[i] + "\" />");
                    }
                // The closing tag is written even when no files match, giving an empty map.
                out.println("</map>");
                } 

            // The writer is closed after one use, so createMapFile writes the map only once per
            // instance.
            out.close();
            }
        }
 
    /*
     * gets all help html file names from the language directory
     * @param dir  the parent directory of the html files
     * @param lang the language dir which contains help html files
     * @param htmlExt the ending of the file names to list
     * @return an array of Strings of the file names
     */
    private String[] getFilelist(String dir, String lang, String htmlExt)
        {
        String[] sa = null;
        File help = new File(dir + "\\" + lang);
        sa = help.list();
        // Two passes are made: the first counts the matches so the array can be sized exactly, the
        // second fills it in the order the listing returned.
        int count = 0;
        for (int i = 0; i < sa.length; i++)
            {
            if (sa[i].endsWith(htmlExt))
                count++;
            }
        String[] ns = new String[count];        
        int j = 0;
        for (int i = 0; i < sa.length; i++)
            {
            if (sa[i].endsWith(htmlExt))
                {
                ns[j] = sa[i];
                j++;
                }
            }

        return ns;
        }

    /**
     * main method of the class to be called to create the mapping file
     * @param args there are two String arguments
     *             the first one is the help directory, the second one is the language
     */
    public static void main(String[] args)
        {
        // Exactly two arguments are required: the help directory and the language.
        if (args.length == 0 ||
            args.length == 1 ||
            args.length > 2)
            {
            System.out.println("Usage: CreateHelpMapFile <home directory of help file>  < lang dir of help file");                                     
            }
        else
            {
            CreateHelpMapFile createMap = new CreateHelpMapFile(args[0], args[1]);
            createMap.createMapFile();
            }                   
        }                                             
    }
