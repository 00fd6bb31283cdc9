/*
 * Extends file attributes with deletion details: who deleted the file, sequence, unique id, flags,
 * deletion time, volume number and directory values. serializeToXML appends these tags after the
 * base class output, and deserializeFromXML first lets the base class read its tags, then copies
 * each of its own tags that is present, leaving fields unchanged otherwise. compare orders files
 * by deletion time, newest first.
 */
package com.valrotec.client;

import java.util.Date;
import java.util.Hashtable;

public class DeletedFile extends NASFileAttributes implements interfaceCompare
{
  /**
   * Starts empty rather than null, so its tag is written unless it is set to null.
   */
  public String deletor = "";
  public int sequence = 0;
  public int uniqueId = 0;
  public int flags = 0;
  public Date deletedTime = null;
  public int volNum = -1;
  public int dirHandle = 0;
  public int dirBase = 0;


  public String serializeToXML()
  {
    StringBuffer sb = new StringBuffer(super.serializeToXML());

    if (null != deletor)
    {
      sb.append(XMLApplianceSOAPParser.buildTag("deletor", deletor, "xsd:string"));
    }
    sb.append(XMLApplianceSOAPParser.buildTag("sequence", Integer.toString(sequence), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("uniqueid", Integer.toString(uniqueId), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("flags", Integer.toString(flags), "xsd:int"));
    if (null != deletedTime)
    {
      // Stored as milliseconds since the epoch with type "nas:date"; the tag is left out when no
      // time is set.
      sb.append(XMLApplianceSOAPParser.buildTag("deletedtime", Long.toString(deletedTime.getTime()), "nas:date"));
    }
    sb.append(XMLApplianceSOAPParser.buildTag("volnum", Integer.toString(volNum), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("dirhandle", Integer.toString(dirHandle), "xsd:int"));
    sb.append(XMLApplianceSOAPParser.buildTag("dirbase", Integer.toString(dirBase), "xsd:int"));

    return(sb.toString());
  }

  public void deserializeFromXML(Hashtable tagBuffer, XMLPositionState xps)
  {
    super.deserializeFromXML(tagBuffer, xps);

    TAPValue tapValue = null;

    tapValue = (TAPNamedValue)tagBuffer.get("deletor");
    if (null != tapValue)
    {
      deletor = tapValue.getStringValue();
    }

    tapValue = (TAPNamedValue)tagBuffer.get("sequence");
    if (null != tapValue)
    {
      sequence = tapValue.getintValue();
    }

    tapValue = (TAPNamedValue)tagBuffer.get("uniqueid");
    if (null != tapValue)
    {
      uniqueId = tapValue.getintValue();
    }

    tapValue = (TAPNamedValue)tagBuffer.get("flags");
    if (null != tapValue)
    {
      flags = tapValue.getintValue();
    }

    tapValue = (TAPNamedValue)tagBuffer.get("deletedtime");
    if (null != tapValue)
    {
      // The parsed value for this tag is cast straight to Date.
      deletedTime = (Date)tapValue.getValue();
    }

    tapValue = (TAPNamedValue)tagBuffer.get("volnum");
    if (null != tapValue)
    {
      volNum = tapValue.getintValue();
    }

    tapValue = (TAPNamedValue)tagBuffer.get("dirhandle");
    if (null != tapValue)
    {
      dirHandle = tapValue.getintValue();
    }

    tapValue = (TAPNamedValue)tagBuffer.get("dirbase");
    if (null != tapValue)
    {
      dirBase = tapValue.getintValue();
    }
  }

  /**
   * Returns -1 when the other file was deleted before this one, so later deletions sort first; it
   * never returns 0, equal times give 1, and both deletedTime values must be non-null.
   */
  public int compare(Object compareTo) throws IllegalArgumentException
  {
    if (compareTo instanceof DeletedFile)
    {
      return ((DeletedFile)compareTo).deletedTime.before(this.deletedTime) ? -1 : 1;
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }
}
