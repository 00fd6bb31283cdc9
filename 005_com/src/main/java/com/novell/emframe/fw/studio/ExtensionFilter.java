/*
 * Accepts file names ending with the given extension, compared by upper-casing both sides, so
 * ".xml" matches "A.XML".
 */
package com.novell.emframe.fw.studio;

import java.io.File;
import java.io.FilenameFilter;

public class ExtensionFilter implements FilenameFilter
{
	  String myExtension;

	  public ExtensionFilter(String extension)
	  {
		myExtension = extension.toUpperCase();
	  }

	  public boolean accept(File dir, String name)
	  {
		return name.toUpperCase().endsWith(myExtension);
	  }
 }
