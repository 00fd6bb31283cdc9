/*
 * Demo worker over a list of items. The base worker drives process once per element, and each call
 * posts a status line with the current index, may post a random error, and then sleeps one second.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.AsyncContext;
import com.novell.emframe.dev.BasicCollectionAsyncWorker;
import com.novell.emframe.dev.D;

import java.util.ArrayList;

public class BasicCollectionAsyncWorkerTest extends BasicCollectionAsyncWorker
  {
  private int errorRate;

  public BasicCollectionAsyncWorkerTest( ArrayList list, int errorRate )
    {
    super(list);
    this.errorRate = errorRate;
    }

  protected void process( Object element, AsyncContext asyncContext )
    {
    asyncContext.addStatusMsg( "Processing element: " + this.getCurrentElementIndex() );
    generateError( asyncContext );
    try
      {
      //we do something with it.
      Thread.sleep( 1000 );
      } catch ( InterruptedException e )
      {
      D.log( e );
      asyncContext.addErrorMsg( "Interrupted on element: " + this.getCurrentElementIndex() );
      }
    }


  private void generateError( AsyncContext asyncContext )
    {
    // errorRate is a percentage against a draw in [0,100), so 10 flags roughly one element in ten
    // and 0 flags none.
    if ( (Math.random() * 100) < errorRate )
      asyncContext.addErrorMsg( "Error adding item: " + this.getCurrentElementIndex() );
    }
  }
