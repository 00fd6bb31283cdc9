package com.valrotec.client;

/**
 * This interface defines adjustment and notification methods that are implemented by appliances which require them when they are added
 * to the appliance cache list.
 */
public interface ClientAdjusted
{
    /**
     * Implementations return an adjusted form of the appliance before it moves; the matching
     * notify method runs on arrival.
     */
    public Object adjustToLeaveClient();
    public void notifyOfClientArrival( Framework theMainFrame );
    public Object adjustToLeaveServer();
    public void notifyOfServerArrival();
}
