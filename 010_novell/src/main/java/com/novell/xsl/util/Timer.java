/*
 * Measures wall-clock milliseconds from construction: getLapTime returns the span since the
 * previous lap and moves the lap mark forward, while getTotalTime leaves that mark alone. The laps
 * therefore add up to the total measured at the last lap.
 */
package com.novell.xsl.util;

/**
 * Measures the time of the steps of a run (nxsl -t).
 */
public class Timer
{
  public Timer()
  {
    start = last = System.currentTimeMillis();
  }

  /** Milliseconds since the previous lap (or the start). */
  public long getLapTime()
  {
    long now = System.currentTimeMillis();
    long lap = now - last;
    last = now;
    return lap;
  }

  /** Milliseconds since the start. */
  public long getTotalTime()
  {
    return System.currentTimeMillis() - start;
  }

  public String millisToString(long millis)
  {
    return millis + " ms";
  }

  private long start;
  private long last;
}
