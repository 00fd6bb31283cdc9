/*
 * Holds one cron table line as six strings: minute, hour, day of month, month, day of week and
 * command. Both constructors send each field through its setter, which trims it and accepts only
 * "*" or an integer in that field's range, throwing Exception with a message otherwise. The line
 * constructor splits on whitespace and joins every token after the fifth into the command.
 * toString writes the fields back in the same order with single spaces, the form the line
 * constructor reads, and clone rebuilds through the field constructor.
 */
package com.novell.application.configadmin;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Title:        CronEntry
 * Description:
 * A single cron table entry: minute, hour, day of month, month, day of week
 * and command.
 */
public class CronEntry
{

   private String minute = null;
   private String hour = null;
   private String monthDay = null;
   private String month = null;
   private String weekDay = null;
   private String command = null;

   /**
    * Any setter failure is rethrown as a plain Exception that keeps only the message; a null
    * argument fails in trim with a NullPointerException, which is rethrown this way with its own
    * message.
    */
   public CronEntry(String min, String hr, String mDay, String mon, String wDay, String cmd)
      throws Exception
   {
      try
      {
         setMinute(min);
         setHour(hr);
         setMonthDay(mDay);
         setMonth(mon);
         setWeekDay(wDay);
         setCommand(cmd);
      }
      catch (Exception x)
      {
         //you don't know what went wrong, just pass it up the food chain
         throw new Exception(x.getMessage());
      }
   }

   /**
    * For example "30 2 * * 1 backup.sh -v" gives minute "30", hour "2", month day "*", month "*",
    * week day "1" and command "backup.sh -v". Fewer than six tokens end in a
    * NoSuchElementException.
    */
   public CronEntry(String cronline)
      throws Exception, NoSuchElementException
   {
      String index;

      try
      {
         StringTokenizer stTokener = new StringTokenizer(cronline);
         index = stTokener.nextToken();
         setMinute(index);

         index = stTokener.nextToken();
         setHour(index);

         index = stTokener.nextToken();
         setMonthDay(index);

         index = stTokener.nextToken();
         setMonth(index);

         index = stTokener.nextToken();
         setWeekDay(index);

         index = stTokener.nextToken();
         //if the command contains spaces, pick up the pieces to rebuild it
         while (stTokener.hasMoreTokens())
         {             //the default delimiters are whitespace, so rejoin with a space
            // Tabs or runs of spaces inside the command come back as one space, so "a\t\tb" is
            // stored as "a b".
            index = index + " " + stTokener.nextToken();
         }

         setCommand(index.trim());
      }
      catch (NoSuchElementException nse)
      {
         // This catch must stand before the general Exception catch, since NoSuchElementException
         // is a subclass; it keeps the field-count error as its own type.
         throw new NoSuchElementException("The string passed in does not have enough entries.  " +
            "A Cron Entry requires 6 fields.");
      }
      catch (Exception x)
      {
         //any other error from the setters is passed on with its message
         throw new Exception(x.getMessage());
      }
   }

   public String getMinute()
   {
      return minute;
   }


   public String getHour()
   {
      return hour;
   }


   public String getMonthDay()
   {
      return monthDay;
   }


   public String getMonth()
   {
      return month;
   }


   public String getWeekDay()
   {
      return weekDay;
   }

   public String getCommand()
   {
      return command;
   }

   public void setMinute(String min)
      throws Exception
   {
      min = min.trim();
      try
      {
         int minInt = Integer.parseInt(min);
         if (minInt >= 0 && minInt <= 59)
            minute = min;
         else
            throw new Exception("Minute argument must be either a number 0-59 or *.");
      }
      catch (NumberFormatException nfe)
      {
         //not a number, so it must be an *
         if (min.equals("*"))
            minute = min;
         else
            throw new Exception("Minute argument must be either a number 0-59 or *.");
      }
   }

   public void setHour(String hr)
      throws Exception
   {
      hr = hr.trim();
      try
      {
         int hrInt = Integer.parseInt(hr);
         if (hrInt >= 0 && hrInt <= 23)
            hour = hr;
         else
            throw new Exception("Hour argument must be either a number 0-23 or *.");
      }
      catch (NumberFormatException nfe)
      {
         if (hr.equals("*"))
            hour = hr;
         else
            throw new Exception("Hour argument must be either a number 0-23 or *.");
      }
   }

   public void setMonthDay(String mDay)
      throws Exception
   {
      mDay = mDay.trim();
      try
      {
         int mDayInt = Integer.parseInt(mDay);
         // The day is checked only against 1-31, not against the month, so 31 with month 2 is
         // accepted.
         if (mDayInt >= 1 && mDayInt <= 31)
            monthDay = mDay;
         else
            throw new Exception("MonthDay argument must be either a number 1-31 or *. monthDay = x" + mDay + "x");
      }
      catch (NumberFormatException nfe)
      {
         if (mDay.equals("*"))
            monthDay = mDay;
         else
            throw new Exception("MonthDay argument must be either a number 1-31 or *. monthDay = y" + mDay + "y");
      }
   }


   public void setMonth(String mon)
      throws Exception
   {
      mon = mon.trim();
      try
      {
         int monthInt = Integer.parseInt(mon);
         if (monthInt >= 1 && monthInt <= 12)
            month = mon;
         else
            throw new Exception("Month argument must be either a number 1-12 or *.");
      }
      catch (NumberFormatException nfe)
      {
         if (mon.equals("*"))
            month = mon;
         else
            throw new Exception("Month argument must be either a number 1-12 or *.");
      }
   }

   public void setWeekDay(String wDay)
      throws Exception
   {
      wDay = wDay.trim();
      try
      {
         int wDayInt = Integer.parseInt(wDay);
         // Sunday must be 0 here; 7 is outside 0-6 and is rejected.
         if (wDayInt >= 0 && wDayInt <= 6)
            weekDay = wDay;
         else
            throw new Exception("WeekDay argument must be either a number 0-6 or *.");
      }
      catch (NumberFormatException nfe)
      {
         if (wDay.equals("*"))
            weekDay = wDay;
         else
            throw new Exception("WeekDay argument must be either a number 0-6 or *.");
      }
   }

   public void setCommand(String command)
   {
      this.command = command.trim();
   }

   /**
    * Compares the contents of the this CronEntry object with the CronEntry passed in
    *
    * @param input
    * @return true if they are the same, false otherwise
    */
   public boolean compareCronEntries(CronEntry input)
   {
      // Every field is compared ignoring case, command first; a null input throws a
      // NullPointerException.
      if (input.getCommand().equalsIgnoreCase(command) &&
         input.getMinute().equalsIgnoreCase(minute) &&
         input.getHour().equalsIgnoreCase(hour) &&
         input.getMonthDay().equalsIgnoreCase(monthDay) &&
         input.getMonth().equalsIgnoreCase(month) &&
         input.getWeekDay().equalsIgnoreCase(weekDay))
         return true;
      else
         return false;
   }

   public String toString()
   {
      String separator = " ";
      return minute + separator + hour + separator + monthDay + separator +
         month + separator + weekDay + separator + command;
   }

   public Object clone()
   {
      try
      {
         // The fields already passed the setters, so this call repeats the same checks on the same
         // values; if it throws anyway, clone returns null.
         return new CronEntry(minute, hour, monthDay, month, weekDay, command);
      }
      catch (Exception x)
      {
         //ignore any errors here, as if there were some, they'd be thrown above anyway.
         //don't throw again.
         return null;
      }
   }

}          // end class CronEntry
