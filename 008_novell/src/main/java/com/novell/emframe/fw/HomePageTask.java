package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.Properties;

public class HomePageTask extends Task {

    public HomePageTask() {
        super();
    }
    
    public boolean execute(TaskContext context, Properties resultStrings) {
        setModuleStylesheet("fw/HomePage.jsp");

        // Slight hack below rather than provide pluggable headers.
        // If there are hidden panels from plugins then fix
        // up the header content to show that.

        // If this is first time through ignore this, cause there will be no
        // hidden tasks. Just return.
        if (FwUtils.isParamTrue("firstTime", context))
            return true;

        ArrayList array = (ArrayList) context.getSessionCache().get("fw.HiddenTasks");
        if (array != null && array.size() > 0)
            resultStrings.put("HomePage.HiddenTasks", "true");

        return true;
    }
}
