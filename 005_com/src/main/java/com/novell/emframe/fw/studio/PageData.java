/*
 * A plain holder for one page's file name, id, page display name, chapter display name and merge
 * template. Each value is set and read through its own accessor with no checks, so any of them may
 * be null until set.
 */
package com.novell.emframe.fw.studio;

public class PageData
{
	private String fileName;
	private String pageId;
	private String pageDisplayName;
	private String chapterDisplayName;
	private String mergeTemplate;
	
	public String getMergeTemplate()
	{
		return mergeTemplate;
	}

	public void setMergeTemplate(String newMergeTemplate)
	{
		mergeTemplate = newMergeTemplate;
	}

	public String getChapterDisplayName()
	{
		return chapterDisplayName;
	}

	public void setChapterDisplayName(String newChapterDisplayName)
	{
		chapterDisplayName = newChapterDisplayName;
	}

	public String getPageDisplayName()
	{
		return pageDisplayName;
	}

	public void setPageDisplayName(String newPageDisplayName)
	{
		pageDisplayName = newPageDisplayName;
	}

	public String getPageId()
	{
		return pageId;
	}

	public void setPageId(String newPageId)
	{
		pageId = newPageId;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String newFileName)
	{
		fileName = newFileName;
	}

}
