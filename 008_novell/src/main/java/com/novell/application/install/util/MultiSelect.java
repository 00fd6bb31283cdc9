/*
 * Test driver for multi-selection browsing: main builds a file location rooted at the C: drive,
 * attaches a browser menu, runs a browser and prints any selected items. The same object is handed
 * to both the location and the browser as their data qualifier. Its callbacks filter items by
 * type, copy added file items into a fixed output folder, delete the copy on removal, and return a
 * running counter as each description.
 */
package com.novell.application.install.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;

/***********************************************************************
	A test class for the multi selection.
************************************************************************/

public class MultiSelect implements DataQualifier
{
	private int count = 0;
	public static void main(String[] args) throws Exception
	{
		MultiSelect qualifierObj = new MultiSelect();
		JFrame frame = new JFrame();

		// Get the location

		FileLocation fc = new FileLocation("c:\\", new LoginPrompter(), null, qualifierObj, null);
		fc.setMenuPrompter(new BrowserMenu(null, frame));

		// To get the instance of Browser
		Browser browseObj = new Browser(fc, frame, qualifierObj, true);
		browseObj.browse();

		String[] selectedItems = browseObj.getSelectedItems();
		for(int i = 0; selectedItems != null && i < selectedItems.length; i++)
			System.out.println("THis item is " + selectedItems[i]);

		System.exit(0);
	}

	public boolean qualify(Browsable app, String item) throws InstallException
	{
		String type = app.getType(item);

		// The second test always holds when the first does, so only items of type "NDS Dir
		// Context" return false.
		if (type.equals("NDS Dir Context") && (!type.equals("Locality")))
			return false;
		else
			return true;
	}

	public boolean onAdd(Browsable app, String item) throws InstallException
	{
		String itemType = app.getType(item);

		String path = app.getPath();
		// Drops the first six characters of the path; a path of length 10 keeps its last 4, and
		// one shorter than 6 throws.
		String pathStr = path.substring(6, path.length());

		// Construct the source path
		String sourcePath = pathStr + "\\" + item;
		String destPath = "c:\\out\\";
		if(itemType.equalsIgnoreCase("File"))
		{
			//Copy the file
			System.out.println("Path of the file copied is: " + sourcePath);
			try{
				File inFile = new File(sourcePath);
				File outDir = new File(destPath);
				if(!outDir.exists())
					outDir.mkdir();
				File outFile = new File(destPath+item);

				FileInputStream in = new FileInputStream(inFile);
				BufferedInputStream bin = new BufferedInputStream(in);

				FileOutputStream out = new FileOutputStream(outFile);
				BufferedOutputStream bout = new BufferedOutputStream(out);
				int inbyte = 0;
				// Copies one byte at a time until read returns -1 at end of stream.
				do
				{
					inbyte = bin.read();
					if(inbyte != -1)
						bout.write(inbyte);
				}while(inbyte != -1);
				bin.close();
				bout.close();
			}
			catch(IOException ex)
			{
				System.out.println("Exception: " + ex.getMessage());
				return false;
			}
			catch(SecurityException ex)
			{
				System.out.println("Exception: " + ex.getMessage());
				return false;
			}
			// Only items of type "File" that copy without an I/O or security error return true.
			return true;
		}
		return false;
	}

	public boolean onRemove(Browsable app, String name) throws InstallException
	{
		// The kept part starts at the last backslash, so for dir\file.txt the target becomes
		// c:\out\file.txt; a name without a backslash throws.
		String newPath = name.substring(name.lastIndexOf('\\'), name.length());
		System.out.println("Path of the file removed is: C:\\out"+newPath);
		try
		{
			File outFile = new File("c:\\out"+newPath);
			outFile.delete();
			return true;
		}
		catch(Throwable ex)
		{
			System.out.println("Exception: " + ex.getMessage());
			return false;
		}
	}

	public String getQualifierDescription(String selectedItem)
	{
		// Each call yields the next number, so successive descriptions are "1", "2", "3".
		count++;
		return Integer.toString(count);
	}
}
