// Stand-in (stubs/): the task context handed to legacy tasks, a package that no part holds. It is
// a copy of the request's FwTaskContext (FwTaskContext.makeLike).
package com.novell.emframe.fw.legacySupport;

import com.novell.emframe.fw.FwTaskContext;

public class LegacyTaskContext extends FwTaskContext
{
    public LegacyTaskContext(FwTaskContext context)
    {
        super();
        makeLike(context);
    }
}
