package com.novell.emframe.debug;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.FatalPageException;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;

import java.util.Properties;

import org.jdom.Document;

/**
 * The TestPage class is meant to used with testing
 * E-mframe's ability to show, save, and apply pages for 
 * MVC tasks.
 * @see Page
 * @see Task
 */
public class TestPage extends DirPropertyBookPage implements RuntimePlugin {
	
	/**
	 * This flag is read from the task's URL parameters once, in init, and it does not change after
	 * that.
	 */
	boolean m_bThrowInShow = false;
	/**
	 * This flag is set by a save request with throwInApply=true and is never reset. Every apply
	 * after that point throws.
	 */
	boolean m_bThrowInApply = false;
	/**
	 * The init() method is used to configure
	 * a monolithic plug-in using a URL string
	 * passed with the plug-in in the namespace
	 * tree.
	 */
	public void init(PluginContext context, Document taskDoc) {
		super.init( context, taskDoc );

    	Properties urlParams = eMFrameUtils.getUrlParams( taskDoc);
    	String value = urlParams.getProperty( "throwInShow" );
    	if(value!=null && value.equalsIgnoreCase( "true" )) {
			m_bThrowInShow = true;
    	}
	}
	
	/**
	 * The show() method is called when the task begins.
	 * Each page is called sequentially when the task is
	 * activated. 
	 */
	public void show( TaskContext context, Properties resultsStrings ) throws PageException{
		
		// The init flag is checked first, so when throwInShow is set, myAction has no effect.
		if(m_bThrowInShow) {
			throw new PageException( "Page Exception Header", "Page Exception Body.");
		}
		
		// myAction selects which failure to simulate. The value is compared ignoring case, and
		// null means normal behavior.
		String strAction = context.getHttpServletRequest().getParameter("myAction");
		if ((strAction != null) && (strAction.equalsIgnoreCase("NullInShow"))) {
			throw new NullPointerException();
		}
	}
	
	/**
	 * The save() method is called when the task ends.
	 */	
	public void save( TaskContext context, Properties resultStrings ) throws PageException {
		String strThowInApply = context.getHttpServletRequest().getParameter("throwInApply");
		if(strThowInApply!=null && strThowInApply.equalsIgnoreCase("true")) {
		 	m_bThrowInApply = true;
		}	
		
		// Only one of these checks can match, because the value is compared against distinct
		// strings. The throwInApply flag is already recorded before any of them throws.
		String strAction = context.getHttpServletRequest().getParameter("myAction");
		if ((strAction != null) && (strAction.equalsIgnoreCase("PageException"))) {
			throw new PageException("Error Header", "Error Body");
		}
		if ((strAction != null) && (strAction.equalsIgnoreCase("FatalPageException"))) {
			throw new FatalPageException("Error Header", "Error Body");
		}
		if ((strAction != null) && (strAction.equalsIgnoreCase("NullInSave"))) {
			throw new NullPointerException();
		}

	}
	
	/**
	 * Each request-driven failure is checked before the persistent flag. That flag came from an
	 * earlier save, so a request can override it with its own exception.
	 */
	public void apply( TaskContext context, Properties resultStrings ) throws PageException {		
		String strAction = context.getHttpServletRequest().getParameter("myAction");
		if ((strAction != null) && (strAction.equalsIgnoreCase("NullInApply"))) {
			throw new NullPointerException();
		}
		if ((strAction != null) && (strAction.equalsIgnoreCase("PageExInApply"))) {
			throw new PageException("PageException Header", "PageException Body");
		}
		if(m_bThrowInApply) {		
			throw new PageException( "PageException Header", "PageException Body; thrown in Page.apply");		
		}
	}

	/**
	 * Called to tell whether or not this page should be shown.
	 * 
	 * @param ns The NSObject passed to the PropertyBook
	 * @param context The context the other methods get.
	 * @return If <B>true</B>, the darn page gets added.
	 */
	public boolean shouldShow(NSObject ns, TaskContext context) {
		// The page is offered only when debug output is enabled and the target object's name is
		// "test", ignoring case.
		String target = ns.getObjectEntry().getName();
		
		// for the dir user property config page:
		if( D.isDebugEnabled() &&
			target.equalsIgnoreCase( "test" ) ) {
			
			return true;
		} else {
			D.out("PropertyBook: not adding TestPage because target is invalid.  Target="+target );
			return false;
		}
	}
	
}
