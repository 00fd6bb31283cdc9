package com.novell.emframe.fw;

import com.novell.emframe.dev.HistoryNode;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.util.D;

import java.util.ArrayList;
import java.util.Properties;

public class HistoryResultsTask extends Task {

    public HistoryResultsTask() {
        super();
    }

    public boolean execute(TaskContext context, Properties resultStrings) {
        String nextState = context.getHttpServletRequest().getParameter("nextState");
        // A "clear" request empties the history and lists nothing.
        if (nextState != null && nextState.equals("clear")) {
            context.clearHistory();
            return true;
        }

        // read values from request
        try {
            String typeFilter = context.getHttpServletRequest().getParameter("typeFilter");
            ArrayList types = splitTypeFilter(typeFilter);

            HistoryNode[] historyResults = context.getHistory((String[])types.toArray(new String[types.size()]));

            resultStrings.put("Results.Count", String.valueOf(historyResults.length));

            for (int i = 0; i < historyResults.length; i++) {
                resultStrings.put("Results." + i + ".name", historyResults[i].getObjectName());
                resultStrings.put("Results." + i + ".type", context.getDirUtils().getObjectTypeImageName(historyResults[i].getObjectType()));
            }

            return true;
        }
        catch (Exception e) {
            D.out(e);
            return true;
        }
    }

    /**
     * This splits the comma-separated filter string into separate types.
     * Two commas in a row stand for a literal comma inside a type.
     */
    
     public static ArrayList splitTypeFilter(String s) {
        ArrayList list = new ArrayList();
    
        if (s == null)
            return list;
    
        StringBuffer val = new StringBuffer("");
    
        for (int i = 0; i < s.length(); i++) {
            char ch;
    
            if ((ch = s.charAt(i)) != ',') {
                val.append(ch);
            }
            else {
                // add to list, but see if the next char is another comma...
                if (((i + 1) < s.length()) && (s.charAt(i + 1) == ',')) {
                    // this is part of the value and not a separator
                    val.append(',');
                    // Skips the second comma of the pair so it is not read as a separator.
                    i++;
                }
                else {
                    // this string is complete
                    addToArrayList(list, val.toString());
                    val.setLength(0); // reset the string
                }
            }
        }
    
        // add the final value to the list
        addToArrayList(list, val.toString());
    
        return list;
    }

    /**
     * Trims and appends the value. A null value is skipped.
     */
    public static void addToArrayList(ArrayList list, String s) {
        // trim any end spaces
        if (s != null) {
            s = s.trim();
    
            // add to list
            list.add(s);
        }
    }
}
