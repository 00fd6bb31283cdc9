/*
 * Handles a request that starts a demo background job. With no "items" parameter it only shows the
 * debug page with the current values. Otherwise it builds that many labelled items, reads an
 * optional error rate, and hands either a count-based worker or a list-based worker to
 * FwAsyncUtils before switching to the progress page. The chosen item count and error rate are
 * echoed back as request attributes so the form can show them.
 */
package com.novell.emframe.debug;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.fw.util.FwAsyncUtils;

import java.util.ArrayList;

public class AsyncTask extends MTask {
    /**
     * Percent chance, from 0 to 100, that each processed item reports an error; it is a field, so
     * the form shows the last value used.
     */
    int errorRate=0;
    int items=5;
    public void execute( MContext context )
        {
        String sProcessItems = context.getRequest().getParameter("items");
        setUIPage("debug/Async.jsp");
        if (sProcessItems != null)
          {
          items = Integer.parseInt(sProcessItems);
          ArrayList list = new ArrayList(items);
          for ( int i=0; i<items; i++)
            {
            list.add("item " + i );
            }

          D.log( context.getRequest().getParameter("countable"));
          String errorRateValue = context.getRequest().getParameter("errorRate");
          if (errorRateValue != null)
            {
            try
              {
              errorRate=Integer.parseInt( errorRateValue);
              } catch ( NumberFormatException e )
                {
                D.log( e );
                }
            }

          // Any value other than "on", including a missing parameter, picks the count-based
          // worker, which does not use the list built above.
          if (! "on".equalsIgnoreCase( context.getRequest().getParameter("countable") ))
            {
            FwAsyncUtils.startAsyncWorker(new AsyncWorkerTest( items, errorRate ), context);
            } else
              {
              FwAsyncUtils.startAsyncWorker( new BasicCollectionAsyncWorkerTest( list, errorRate ), context );
              }
          setUIPage("fw/AsyncProgress.jsp");
          }

        context.getRequest().setAttribute("items", "" + items);
        context.getRequest().setAttribute("errorRate", "" + errorRate);
        }

}
