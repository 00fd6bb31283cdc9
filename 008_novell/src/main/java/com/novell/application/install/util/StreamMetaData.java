package com.novell.application.install.util;

import java.util.BitSet;
import java.util.Date;

/**
 * This class provides a common interface for stream information.
 */
public class StreamMetaData {

    private Date streamDate;
    private String streamName;
    private long streamSize;
    private BitSet attributes;
    private FileLocationImpl owningObject;

    /**
     * This is the constructor to use if you have all the information about the stream.
     */
    public StreamMetaData(FileLocationImpl location, Date dateAndTime, String streamName, long streamSize,
							BitSet attribs) {
        // The Date and BitSet are stored as given, not copied, so later changes by the caller show
        // through here.
        owningObject = location;
        streamDate=dateAndTime;

        this.streamName = streamName;
        this.streamSize = streamSize;
        this.attributes = attribs;

    }

    /**
     * This is the constructor to use if you are NOT interested in getting the attributes for a file.
     */
    public StreamMetaData(FileLocationImpl location, Date dateAndTime, String streamName, long streamSize) {
        // Attributes stay null, so getStreamAttributes returns null.
        this(location, dateAndTime, streamName, streamSize, null);
    }

    /**
     * Returns the Date and time that the file was last modified.
     */
    public Date getStreamDateAndTime() {
        return streamDate;
    }

    /**
     * Returns the current attibutes for the file or directory.
     */
    public BitSet getStreamAttributes() {
        return attributes;
    }

    /**
     * Returns stream size.
     */
    public long getStreamSize() {
        return streamSize;
    }


    /**
     * Set the properties of a stream.
     * @param name stream name.
     * @param dateTime Date time of a stream, null if dont want to change.
     * @param attributes stream attributes, null if dont want to change.
     */
    public void setStreamMetaData(String name, Date dateTime, BitSet attributes) throws InstallException {
        // Each non-null value is changed locally first and then pushed to the owning location
        // under name. If the push throws, the local value is already changed and any later step is
        // skipped. The name is not stored in streamName.
        if(dateTime!=null) {
            streamDate = dateTime;
            owningObject.setDateAndTime(name,dateTime);
        }
        if(attributes!=null) {
            this.attributes = attributes;
            owningObject.setStreamAttributes(name,attributes);
        }
    }
}
