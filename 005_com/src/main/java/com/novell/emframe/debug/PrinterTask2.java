/*
 * Printer task whose execute only logs its start through D. It reports success without reading the
 * request or writing any result strings.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
* Placeholder printer task that only logs its execution.<BR>
*/
public class PrinterTask2 extends Task {

	private static final long serialVersionUID = 1L;

//---------------------------------------------------------------------------
	// execute
	
	public boolean execute(TaskContext context, Properties resultStrings) { 
		D.log("PrinterTask2::execute start");
		
		// Always returns true, whatever the context or request holds.
		return true;
		}

	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;
	}
