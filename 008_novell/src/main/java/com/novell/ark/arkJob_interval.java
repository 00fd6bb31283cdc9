/*
 * Schedules a job a fixed number of seconds after its last start.
 */
package com.novell.ark;

import java.text.ParsePosition;
import java.util.Date;

/**
 * A job that runs every "value" seconds; originalUnit (1 seconds, 2 minutes, 3 hours, 4 days) is
 * the unit the interval was given in, kept for writing it back and for reports.
 */
class arkJob_interval extends ArkManagerJob
{
	int originalUnit = 1;
	int value = 0;

	int getOriginalUnit()
	{
		return originalUnit;
	}

	int getValue()
	{
		return value;
	}

	/** The next start is one interval after the last start, or now when the job never ran. */
	void setNextStartTime()
	{
		// The ParsePosition form of parse returns null instead of throwing on an unreadable time
		// stamp, and the job then counts as never run.
		Date last = ArkManager.generalDateFormat.parse(lastStartTime, new ParsePosition(0));
		if (last == null || last.getTime() <= 0)
			nextStartTime = new Date();
		else
			nextStartTime = new Date(last.getTime() + value * 1000L);
	}

	ArkManagerJob createCopy()
	{
		arkJob_interval job = new arkJob_interval();
		copy(job);
		job.originalUnit = originalUnit;
		job.value = value;
		return job;
	}

	public String toString()
	{
		return makeString() + "Interval (seconds): " + value + "\n";
	}
}
