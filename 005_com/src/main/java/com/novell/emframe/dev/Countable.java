package com.novell.emframe.dev;

/**
 * Implemented by classes that can graphically
 * indicate how many tasks are completed and how many total.
 */
public interface Countable {

    /**
     * @param context
     * @return the total tasks to be completed by this operation
     */
    int getTotalCount(AsyncContext context);

    /**
     * @param context
     * @return the tasks completed so far
     */
    int getCompletedCount(AsyncContext context);

}
