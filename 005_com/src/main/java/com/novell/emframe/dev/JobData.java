/*
 * Carries data from one task of a chained job to the next. getJobData finds the task's JobGadget
 * through GadgetManager and returns that job's shared JobData. Tasks then read and write the
 * object names and named values on it. One instance is shared by all tasks of the job, so each
 * setter replaces what an earlier task stored.
 */
package com.novell.emframe.dev;

import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.gadgetManager.JobGadget;

import java.util.Hashtable;

/**
 * Data that the tasks of a chained job hand on to each other: the names of the objects the last
 * task worked on (for example the object just created, moved or renamed).
 */
public class JobData
{
    private String[] m_objectNames = null;
    /**
     * A Hashtable, so put throws NullPointerException when the key or the value is null.
     */
    private Hashtable m_values = new Hashtable();

    /**
     * The job data of the job the task runs in, or null when the task is not part of a job.
     */
    public static JobData getJobData(LegacyTask task)
    {
        // A null task and a task with no job both give null, so callers must check the result.
        if (task == null)
            return null;
        JobGadget job = GadgetManager.getJobForGadget(task);
        return (job == null) ? null : job.getJobData();
    }

    public String[] getObjectNames()
    {
        return m_objectNames;
    }

    public void setObjectNames(String[] objectNames)
    {
        m_objectNames = objectNames;
    }

    /**
     * Hands a named value on to the later tasks of the job.
     */
    public void put(String key, Object value)
    {
        m_values.put(key, value);
    }
}
