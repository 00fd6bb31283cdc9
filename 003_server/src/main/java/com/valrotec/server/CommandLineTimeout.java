package com.valrotec.server;

/**
*
* CommandLineTimeout - forces a pending command line read to return after a timeout
*
*/

class CommandLineTimeout implements Runnable {
    private boolean m_bForcedReturn = false;
    private Thread m_t;
    private long m_cTimeoutMilliseconds;
    private boolean bStop = false;


    /**
     * Starts the watchdog at once, so the countdown covers the whole read that follows.
     */
    CommandLineTimeout(long cTimeoutMilliseconds) {
        m_cTimeoutMilliseconds = cTimeoutMilliseconds;
        m_t = new Thread(this,"Appliance CommandLine Timeout Watchdog");
        // A daemon thread, so a pending watchdog never keeps the JVM alive.
        m_t.setDaemon(true);
        m_t.start();
    }

    public synchronized void stop() {
        bStop = true;
    }

    public synchronized boolean queryForcedReturn() { return m_bForcedReturn; }

    public synchronized void setForcedReturn() { m_bForcedReturn = true; }

    public void run() {
        try {
            // An interrupt ends the wait early and still goes on to the stop check.
            Thread.sleep(m_cTimeoutMilliseconds);
        } catch(InterruptedException e) {

        }

        // bStop is read here without the lock that stop() uses.
        if(!bStop) {
            // Records the forced return first, so the reader that it wakes rejects the result.
            setForcedReturn();
            CommandLine.ForceReturn(false);
        }
    }
}
