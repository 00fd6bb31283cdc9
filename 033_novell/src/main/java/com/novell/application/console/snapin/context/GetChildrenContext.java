/*
 * Carries options for a child-listing request: a ResultModifier and a tree flag, kept as public
 * fields and also read through getters.
 */
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ResultModifier;

public class GetChildrenContext
{
    public boolean forTree = false;
    public ResultModifier modifier = null;

    /**
     * Stores modifier as given, null included, and leaves forTree false.
     */
    public GetChildrenContext(ResultModifier modifier)
    {
        forTree = false;
        this.modifier = modifier;
    }

    public GetChildrenContext(ResultModifier modifier, boolean val)
    {
        forTree = val;
        this.modifier = modifier;
    }

    public boolean isForTree()
    {
        return forTree;
    }

    public ResultModifier getResultModifier()
    {
        return modifier;
    }
}
