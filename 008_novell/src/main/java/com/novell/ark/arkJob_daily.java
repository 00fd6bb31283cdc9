/*
 * Schedules a job at a fixed time of day on chosen weekdays by finding the next matching moment
 * after now.
 */
package com.novell.ark;

import java.util.Calendar;

/**
 * A job that runs at startHour:startMinute on the days of the week set in days (bit 0 Sunday ...
 * bit 6 Saturday, 127 every day).
 */
class arkJob_daily extends ArkManagerJob
{
	int startHour = 0;
	int startMinute = 0;
	int days = 0;

	int getStartHour()
	{
		return startHour;
	}

	int getStartMinute()
	{
		return startMinute;
	}

	int getDays()
	{
		return days;
	}

	/** The next start is the first listed day and time after now. */
	void setNextStartTime()
	{
		Calendar now = Calendar.getInstance();
		Calendar next = (Calendar) now.clone();
		next.set(Calendar.HOUR_OF_DAY, startHour);
		next.set(Calendar.MINUTE, startMinute);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		// Eight steps cover today, if its start time is still ahead, through the same weekday a
		// week later. With days 0x02 (Monday only) on a Monday after the start time, the match
		// comes on the last step (i = 7).
		for (int i = 0; i < 8; i++)
		{
			// DAY_OF_WEEK counts Sunday as 1, so Sunday maps to bit 0 and Saturday to bit 6.
			int bit = 1 << (next.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
			if ((days & bit) != 0 && next.after(now))
			{
				nextStartTime = next.getTime();
				return;
			}
			next.add(Calendar.DAY_OF_MONTH, 1);
		}
		nextStartTime = null; // no day selected: never scheduled
	}

	ArkManagerJob createCopy()
	{
		arkJob_daily job = new arkJob_daily();
		copy(job);
		job.startHour = startHour;
		job.startMinute = startMinute;
		job.days = days;
		return job;
	}

	public String toString()
	{
		// Minutes are zero-padded, so an hour of 9 and a minute of 5 print as 9:05.
		return makeString() + "Daily at " + startHour + ":" + (startMinute < 10 ? "0" : "") + startMinute
			+ " days mask: 0x" + Integer.toHexString(days) + "\n";
	}
}
