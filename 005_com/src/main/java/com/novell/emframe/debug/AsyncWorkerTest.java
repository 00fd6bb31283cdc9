/*
 * Simulates a long job one item at a time. For each index from 0 to items-1, run posts a status
 * line, may post a random error, and then sleeps for two seconds. onInterrupt sets a flag that run
 * checks before each item, so stopping takes effect only after the current sleep ends.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.AsyncContext;
import com.novell.emframe.dev.AsyncWorker;
import com.novell.emframe.dev.D;

public class AsyncWorkerTest extends AsyncWorker
  {
  int items;

  boolean makeErrors;
  int errorRate;
  int currentItemNumber;
  private boolean interrupted;

  public AsyncWorkerTest( int items, int errorRate )
    {
    this.items = items;
    this.errorRate = errorRate;
    }

  public void run( AsyncContext asyncContext)
    {
    currentItemNumber = 0;

    // With items 3 and no interrupt, the loop reports items 0, 1 and 2 and takes about six
    // seconds.
    while (!interrupted && currentItemNumber < items)
      {
      asyncContext.addStatusMsg( "added item: " + currentItemNumber );
      generateError( asyncContext );

      //Mocking processing of item.
      try
        {
        D.log( "processing item: " + currentItemNumber );
        Thread.sleep( 2000 );
        } catch ( InterruptedException e )
        {
        D.log( e );
        asyncContext.addErrorMsg( "Interupted by user");
        }
      currentItemNumber++;
      }

    if (interrupted)
      asyncContext.addStatusMsg( "Stopped");
    }

  @Override
  public void onInterrupt( AsyncContext asyncContext )
    {
    asyncContext.addStatusMsg( "Stopping....");
    interrupted = true;
    }

  private void generateError( AsyncContext context )
    {
    // Math.random()*100 falls in [0,100), so errorRate 0 never errors and 100 always errors; 25
    // flags about one item in four.
    if ( (Math.random() * 100) < errorRate )
      context.addErrorMsg( "Error adding item: " + currentItemNumber );
    }
  }
