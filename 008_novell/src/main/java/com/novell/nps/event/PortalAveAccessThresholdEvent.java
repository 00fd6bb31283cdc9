/*
 * Event whose public fields are set directly by its poster: the direction of the crossing, the
 * measured value and the threshold.
 */
package com.novell.nps.event;

/**
 * Posted when the average access time of the portal crosses its threshold.
 */
public class PortalAveAccessThresholdEvent extends DefaultPortalEventImpl
{
    public boolean aboveThreshold;
    public long eventTriggerValue;
    public long thresholdValue;

    public PortalAveAccessThresholdEvent()
    {
    }
}
