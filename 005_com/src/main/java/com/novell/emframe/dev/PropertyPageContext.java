package com.novell.emframe.dev;

/**
 * This context is passed into MPropertyBookPlugin's "pages"
 */

public interface PropertyPageContext extends TaskContext
{
    
    /**
     * This expires the cached document
     */
    public void clearDocument();
}
