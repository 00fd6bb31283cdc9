/*
 * Holds the recorded attributes of one deleted file as public fields, with setValues filling all
 * eighteen in a single call.
 */
package com.valrotec.server;

public class DeletedFileValues
{
  public int creationTime;
  public int modifiedTime;
  public int lastAccessedTime;
  public int archivedTime;
  public int deletedTime;
  /**
   * The only 64-bit field; every other numeric value is an int.
   */
  public long size;
  public int attributes;
  public int inheritedRightsMask;
  public int sequence;
  public int uniqueId;
  public int flags;
  public int volNum;
  public int dirHandle;
  public int dirBase;

  public String creator;
  public String modifier;
  public String deletor;
  public String filename;

  /**
   * Copies each parameter into the field of the same name; the four strings are stored as passed,
   * null included, and no value is checked or converted. Every earlier value is overwritten, so
   * one instance can be refilled for successive entries.
   */
  public void setValues
    (
      int _creationTime
    , int _modifiedTime
    , int _lastAccessedTime
    , int _archivedTime
    , int _deletedTime
    , long _size
    , int _attributes
    , int _inheritedRightsMask
    , int _sequence
    , int _uniqueId
    , int _flags
    , int _volNum
    , int _dirHandle
    , int _dirBase
    , String _creator
    , String _modifier
    , String _deletor
    , String _filename
    )
  {
    creationTime     = _creationTime     ;
    modifiedTime     = _modifiedTime     ;
    lastAccessedTime = _lastAccessedTime ;
    archivedTime     = _archivedTime     ;
    deletedTime      = _deletedTime      ;
    size             = _size             ;
    attributes       = _attributes       ;
    inheritedRightsMask = _inheritedRightsMask;
    sequence         = _sequence         ;
    uniqueId         = _uniqueId         ;
    flags            = _flags            ;
    volNum           = _volNum           ;
    dirHandle        = _dirHandle        ;
    dirBase          = _dirBase          ;
    creator          = _creator          ;
    modifier         = _modifier         ;
    deletor          = _deletor          ;
    filename         = _filename         ;
  }
}
