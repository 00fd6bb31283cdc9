package com.novell.emframe.dev;

import java.util.Properties;

/** An empty dummy task used for do nothing, or compatiblity based things.
	@see Task
*/
public class EmptyTask extends Task {
    private static final long serialVersionUID = 1L;

    /**
     * Always reports success without doing any work.
     */
    public boolean execute(TaskContext context,Properties resultStrings){
        return true;
    }
}
