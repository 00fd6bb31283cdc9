package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.HistoryNode;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Returns the history entries for the session, or clears them.
 */

public class HistoryResultsTask extends Task
{
	private static final long serialVersionUID = 1L;

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		String nextState = context.getRequest().getParameter("nextState");
		// Any other value, including a missing parameter, falls through to returning the history;
		// only the exact lowercase "clear" empties it.
		if ((nextState != null) && (nextState.equals("clear")))
		{
			context.clearHistory();
			return true;
		}

		try
		{
			String typeFilter = context.getRequest().getParameter("typeFilter");
			// turn comma separated list into ArrayList
			ArrayList types = splitTypeFilter(typeFilter);
			// The cast assumes the context is an FwTaskContext; any other context type throws here
			// and ends in the catch below.
			HistoryNode[] historyResults = ((FwTaskContext)context).getObjectNameHistory().getHistory((String[])types.toArray(new String[types.size()]));
			resultStrings.put("Results.Count", String.valueOf(historyResults.length));
			for (int i = 0; i < historyResults.length; i++)
			{
				resultStrings.put("Results."+i+".name", historyResults[i].getObjectName());
				resultStrings.put("Results."+i+".type", context.getDirUtils().getObjectTypeImageName(historyResults[i].getObjectType()));
			}
			return true;
		}
		catch (Exception e)
		{
			D.log(e);
			// Failures are only logged and still report success, so the page shows no results
			// rather than an error.
			return true;				
		}
	}
	
	/**
	 * Takes a comma separated string list and parses it into an ArrayList.
	 * A doubled comma stands for a literal comma inside a value.
	 *
	 * @param	filter
	 *          the filter string, for example, "USER,GROUP"
	 *
	 * @return	the split apart filter
	 */
	public static ArrayList splitTypeFilter(String filter)
	{
		ArrayList result = new ArrayList();
		
		// no filter gives an empty list
		if (filter == null) return result;
		
		// split the string up
		char ch;
		StringBuffer val = new StringBuffer("");
		for (int i = 0; i < filter.length(); i++) 
		{
			if ((ch = filter.charAt(i)) != ',') 
			{
				val.append(ch);
			} 
			else 
			{
				// see if next comma is there
				if ((i+1 < filter.length()) && (filter.charAt(i+1) == ','))
				{
					// embedded comma
					val.append(',');
					// Skips the second comma of the pair so it is not read again as a separator;
					// "A,,B" yields the single value "A,B".
					i++;
				}
				else
				{
					// not embedded comma, value is over
					addToArrayList(result, val.toString());
					val.setLength(0);
				}
			}
		}
		// The last value is added even when empty, so "" gives [""] and "USER," gives ["USER",
		// ""]; only a null filter gives an empty list.
		addToArrayList(result, val.toString());
		return result;
	}


	/**
	 * Adds a value to the ArrayList (must be a String). Trims any spaces from the ends of
	 * the value as well.
	 *
	 * @param	list
	 *          the ArrayList to add the value to
	 *
	 * @param	value
	 *          the String value to add to the ArrayList
	 */
	public static void addToArrayList(ArrayList list, String value)
	{
		if (value != null)
		{
			// Trimming happens after splitting, so " USER , GROUP" yields "USER" and "GROUP".
			value = value.trim();
			list.add(value);
		}
	}

}
