/*
 * Holds a snapshot of a transfer: five process-wide totals, replaced together by setProcessData,
 * and a Vector of per-worker records appended by addWorkerData. Callers read the workers through
 * getWorkerData and empty the list with clearWorkerData. Nothing merges or replaces existing
 * worker entries, so a caller that wants a fresh per-worker picture has to clear the list before
 * adding again, or the old records stay alongside the new ones. WorkerScoreboard is an inner
 * class, so each record belongs to the Scoreboard that created it.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Scoreboard.java provides the status of a transfer process and its workers.
 */
public class Scoreboard {

  /**
   * The totals stay zero until the first setProcessData call, and each call overwrites all five at
   * once rather than adding to them.
   */
  long lTotalSize,
    lTotalTransferredSize,
    lTotalWritten,
    lTotalRead,
    lNumTransferredFiles;

  /**
   * Holds WorkerScoreboard objects in the order addWorkerData added them.
   */
  Vector vWorkerData;

  // Scoreboard constructor
  public Scoreboard() {
    lTotalSize = 0;
    lTotalTransferredSize = 0;
    lTotalWritten = 0;
    lTotalRead = 0;
    lNumTransferredFiles = 0;
    vWorkerData = new Vector();
  }


  /*
   * setProcessData() - Set the process related data.
   */
  public void setProcessData(long totalSize,
    long transferredSize,
    long totalWritten,
    long totalRead,
    long numTransferredFiles) {

    DEBUG.snoop("Called with total size: " + totalSize + ", transferred size: " + transferredSize +
      ", total written: " + totalWritten + ", total read: " + totalRead + ", transferred files: " + numTransferredFiles);

    // Values are stored exactly as passed, with no range or consistency checks, so a transferred
    // size larger than the total size is kept as given.
    lTotalSize = totalSize;
    lTotalTransferredSize = transferredSize;
    lTotalWritten = totalWritten;
    lTotalRead = totalRead;
    lNumTransferredFiles = numTransferredFiles;
  }


  // getWorkerData() returns an enumeration of the worker data for per worker reporting
  public Enumeration getWorkerData() {
    // The enumeration runs over the live Vector, not a copy, so adds or clears made while a caller
    // is iterating change what it sees.
    return vWorkerData.elements();
  }


  // clearWorkerData() removes all the data in the scoreboard about the workers
  public void clearWorkerData() {
    // This leaves the process totals untouched; only setProcessData changes those.
    vWorkerData.removeAllElements();
  }


  /*
   * addWorkerData() - Add the data related to per worker reporting.
   */
  public void addWorkerData(int iStatus,
    String sErrorString,
    long totalSize,
    long transferredSize,
    long totalWritten,
    long totalRead,
    long fListSize,
    long numFiles,
    long numTransferredFiles,
    long startTime,
    long stopTime,
    long fListIndex,
    String sFilename,
    String sVolume) {

    DEBUG.snoop("Called with status: " + iStatus + ", error string: " + sErrorString +
      ", total size: " + totalSize + ", transferred size: " + transferredSize +
      ", total written: " + totalWritten + ", total read: " + totalRead +
      ", file list size: " + fListSize + ", number of files: " + numFiles +
      ", transferred files: " + numTransferredFiles + ", start time: " + startTime +
      ", stop time: " + stopTime + ", file list index: " + fListIndex +
      ", filename: " + sFilename + ", volume: " + sVolume);

    // Each call appends a new record, even for a worker or file already listed. For example, a
    // start time of 90 seconds is stored as 90000.
    vWorkerData.addElement(new WorkerScoreboard( iStatus,
      sErrorString,
      totalSize,
      transferredSize,
      totalWritten,
      totalRead,
      fListSize,
      numFiles,
      numTransferredFiles,
      startTime * 1000, // times arrive in seconds and are stored in milliseconds
      stopTime * 1000,
      fListIndex,
      sFilename,
      sVolume));

    // The count covers every record added since the last clearWorkerData.
    DEBUG.snoop("Number of workers: " + vWorkerData.size());
  }


  // WorkerScoreboard contains data relating to the worker so that each worker can be monitored separately.
  public class WorkerScoreboard {

    // WorkerScoreboard constructor
    public WorkerScoreboard(int iStatus,
    String sErrorString,
    long totalSize,
    long transferredSize,
    long totalWritten,
    long totalRead,
    long fListSize,
    long numFiles,
    long numTransferredFiles,
    long startTime,
    long stopTime,
    long fListIndex,
    String sFilename,
    String sVolume) {

      // The constructor does no unit conversion, so code that builds a record directly must pass
      // times already in milliseconds to match the records made by addWorkerData.
      this.iStatus               = iStatus               ;
      this.sErrorString          = sErrorString          ;
      this.lTotalSize            = totalSize             ;
      this.lTotalTransferredSize = transferredSize       ;
      this.lTotalWritten         = totalWritten          ;
      this.lTotalRead            = totalRead             ;
      this.lFListSize            = fListSize             ;
      this.lNumFiles             = numFiles              ;
      this.lNumTransferredFiles  = numTransferredFiles   ;
      this.lStartTime            = startTime             ;
      this.lStopTime             = stopTime              ;
      this.lFListIndex           = fListIndex            ;
      this.sFilename             = sFilename             ;
      this.sVolume               = sVolume               ;
    }

    public int      getStatus()                 { return iStatus               ;}
    public String   getErrorString()            { return sErrorString          ;}
    public String   getVolume()                 { return sVolume               ;}
    public long     getTotalSize()              { return lTotalSize            ;}
    public long     getTotalTransferredSize()   { return lTotalTransferredSize ;}
    public long     getTotalWritten()           { return lTotalWritten         ;}
    public long     getTotalRead()              { return lTotalRead            ;}
    public long     getFileListSize()           { return lFListSize            ;}
    public long     getNumFiles()               { return lNumFiles             ;}
    public long     getNumTransferredFiles()    { return lNumTransferredFiles  ;}
    /**
     * Returns milliseconds when the record came from addWorkerData.
     */
    public long     getStartTime()              { return lStartTime            ;}
    public long     getStopTime()               { return lStopTime             ;}
    public long     getFileProcessingIndex()    { return lFListIndex           ;}
    public String   getFileProcessingName()     { return sFilename             ;}

    /**
     * The fields are package-visible, so code in this package can change them without going
     * through the getters.
     */
    int iStatus;
    String sErrorString;
    long lTotalSize,
      lTotalTransferredSize,
      lTotalWritten,
      lTotalRead,
      lFListSize,
      lNumFiles,
      lNumTransferredFiles,
      lStartTime,
      lStopTime,
      lFListIndex;
    String sFilename,
      sVolume;
    // End class WorkerScoreboard
  }

  // End class Scoreboard
}
