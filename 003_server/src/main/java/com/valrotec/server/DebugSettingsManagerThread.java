/*
 * Polls the debug settings on a daemon thread: it sleeps the given number of milliseconds, calls
 * DebugSettingsManager.checkSettings and repeats until stop sets the flag, while an interrupt only
 * cuts the current sleep short.
 */
package com.valrotec.server;

class DebugSettingsManagerThread implements Runnable
{
  private boolean m_bStop;
  private Thread           m_threadCheck;
  private long             m_lSleepTime;

  public DebugSettingsManagerThread(long lSleepTime)
  {
    m_lSleepTime = lSleepTime;

    m_threadCheck = new Thread( this , "Debug Settings Thread " );
    m_threadCheck.setDaemon(true);
    m_bStop = false;
    m_threadCheck.start();
  }

  public void stop ( )
  {
    m_bStop = true;
  }

  public void run()
  {
    while ( !m_bStop )
    {
      try
      {
        Thread.sleep ( this.m_lSleepTime );
        DebugSettingsManager.checkSettings();
      }
      catch ( InterruptedException e ) {}
    }
  }

}
