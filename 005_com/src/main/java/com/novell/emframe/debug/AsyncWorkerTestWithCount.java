/*
 * Adds progress counts to the count-based demo worker by reading the total and the current index
 * that the worker keeps while it runs.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.AsyncContext;
import com.novell.emframe.dev.Countable;

public class AsyncWorkerTestWithCount extends AsyncWorkerTest implements Countable
  {
  public AsyncWorkerTestWithCount( int items, int errorRate )
    {
    super(items, errorRate);
    }

  public int getTotalCount( AsyncContext asyncContext )
    {
    return items;
    }

  public int getCompletedCount( AsyncContext asyncContext )
    {
    // While item 0 is in progress this reports 1, so the count includes the item being worked on.
    return currentItemNumber + 1;
    }
  }
