/*
 * Property-book page that lets a tester force failures at each lifecycle step through request and
 * URL parameters. init sets a flag from the "throwInShow" URL parameter, which show checks. save
 * sets a flag from the "throwInApply" request parameter, which apply checks, so apply throws for
 * it only on an instance where save ran first. The "myAction" parameter makes show, save or apply
 * throw a PageException, FatalPageException or NullPointerException at once. shouldShow offers the
 * page only in debug mode for a target named "test".
 */
package com.novell.emframe.debug;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.FatalPageException;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import org.jdom.Document;

/**
 * The Class TestPage.
 */
public class TestPage extends DirPropertyBookPage implements RuntimePlugin
{

	/**
	 * Instantiates a new test page.
	 */
	public TestPage()
	{
	}
	
	/** Whether show should throw a PageException. */
	boolean m_bThrowInShow = false;
	
	/** Whether apply should throw a PageException. */
	boolean m_bThrowInApply = false;
	
	/* (non-Javadoc)
	 * @see com.novell.emframe.dev.DirPropertyBookPage#init(com.novell.emframe.dev.TaskContext, org.jdom.Document)
	 */
	public void init(	TaskContext context,
						Document doc)
	{
		super.init(	context, 
					doc);
		
		// The parameters come from the page document. The match is case-insensitive, so "TRUE"
		// also sets the flag. Nothing in this class clears the flag once it is set.
		Properties urlParams = eMFrameUtils.getUrlParams(doc);

		String value = urlParams.getProperty("throwInShow");
		
		if (value != null && value.equalsIgnoreCase("true"))
		{
			m_bThrowInShow = true;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.novell.emframe.dev.DirPropertyBookPage#show(com.novell.emframe.dev.TaskContext, java.util.Properties)
	 */
	public void show(	TaskContext context, 
						Properties resultStrings) 
				throws PageException
	{
		
		// This check runs before myAction, so with the flag set a PageException wins over
		// "NullInShow".
		if(m_bThrowInShow)
		{
			throw new PageException("Page Exception Header", "Page Exception Body.");
		}
		
		String strAction = context.getRequest().getParameter("myAction");
		
		if(strAction != null && strAction.equalsIgnoreCase("NullInShow"))
			throw new NullPointerException();
	}
	
	/* (non-Javadoc)
	 * @see com.novell.emframe.dev.DirPropertyBookPage#save(com.novell.emframe.dev.TaskContext, java.util.Properties)
	 */
	public void save(	TaskContext context, 
						Properties resultStrings) 
				throws PageException
	{
		// This only records the flag; save itself never throws because of it.
		String strThowInApply = context.getRequest().getParameter("throwInApply");
		
		if(strThowInApply != null && strThowInApply.equalsIgnoreCase("true"))
		{
			m_bThrowInApply = true;
		}
		
		// The values are distinct, so at most one check throws. For example, "FatalPageException"
		// fails the first test and throws FatalPageException at the second.
		String strAction = context.getRequest().getParameter("myAction");
		
		if(strAction != null && strAction.equalsIgnoreCase("PageException"))
		{
			throw new PageException("Error Header", "Error Body");
		}

		if(strAction != null && strAction.equalsIgnoreCase("FatalPageException"))
		{
			throw new FatalPageException("Error Header", "Error Body");
		}
		
		if(strAction != null && strAction.equalsIgnoreCase("NullInSave"))
		{
			throw new NullPointerException();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.novell.emframe.dev.DirPropertyBookPage#apply(com.novell.emframe.dev.TaskContext, java.util.Properties)
	 */
	public void apply(	TaskContext context, 
						Properties resultStrings)
				throws PageException
	{
		// myAction is tested before the flag, so "NullInApply" gives a NullPointerException even
		// when the flag is set.
		String strAction = context.getRequest().getParameter("myAction");
		
		if(strAction != null && strAction.equalsIgnoreCase("NullInApply"))
		{
			throw new NullPointerException();
		}

		if(strAction != null && strAction.equalsIgnoreCase("PageExInApply"))
		{
			throw new PageException("PageException Header", "PageException Body");
		}
		
		if(m_bThrowInApply)
			throw new PageException("PageException Header", "PageException Body; thrown in Page.apply");
	}

	/* (non-Javadoc)
	 * @see com.novell.emframe.dev.DirPropertyBookPage#shouldShow(com.novell.admin.ns.NSObject, com.novell.emframe.dev.TaskContext)
	 */
	public boolean shouldShow(NSObject ns, TaskContext context)
	{
		// The match is case-insensitive, so a target named "Test" qualifies.
		String name = ns.getObjectEntry().getName();

		// Only shown in debug mode, for a target named "test"
		if (D.isDebugEnabled())
		{
			if (name.equalsIgnoreCase("test"))
				return true;
		}
		
		// Reached both when debug is off and when the name differs.
		D.log("PropertyBook: not adding TestPage because target is invalid.  Target=" + name);
		return false;
	}
}
