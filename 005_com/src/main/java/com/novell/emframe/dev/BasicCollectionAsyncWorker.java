/*
 * Processes each element of a collection in turn as an asynchronous job, and reports progress as
 * elements finished out of the collection size. run walks the iterator and hands each element to
 * the subclass's process. onInterrupt sets a flag that run checks before every element, so an
 * element already being processed always finishes.
 */
package com.novell.emframe.dev;

import com.novell.emframe.fw.AsyncProgressFormat;
import com.novell.emframe.fw.util.FwAsyncUtils;

import java.util.Collection;
import java.util.Iterator;

public abstract class BasicCollectionAsyncWorker extends AsyncWorker implements Countable {

    Collection collection;
    boolean interrupted;
    int currentElementIndex;
    
    public BasicCollectionAsyncWorker(Collection collection) {
        this.collection = collection;
    }
    
    public boolean isInterrupted() {
        return interrupted;
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    public int getCurrentElementIndex() {
        return currentElementIndex;
    }

    @Override
    public void run( AsyncContext context) {
        currentElementIndex = 0;
        Iterator iter = collection.iterator();
        while (!interrupted && iter.hasNext()) {
            Object element = iter.next();
            process(element, context);
            // The index is counted only after process returns, so the completed count covers
            // finished elements only. For example, interrupting during the third of five elements
            // reports 3 of 5.
            ++currentElementIndex;
        }
        if (interrupted) {
            // When the job is interrupted, the interrupted message from the context's progress
            // format is added as a bold HTML status message.
            AsyncProgressFormat format = FwAsyncUtils.getProgressFormat(context);
            context.addStatusMsg("<B>" + format.getInterruptedMsg() + "</B>");
        }
    }

    protected abstract void process(Object element, AsyncContext context);

    public int getTotalCount(AsyncContext context) {
        return collection.size();
    }

    public int getCompletedCount(AsyncContext context) {
        return getCurrentElementIndex();
    }

    public void onInterrupt(AsyncContext context) {
        setInterrupted(true);
    }

   
}
