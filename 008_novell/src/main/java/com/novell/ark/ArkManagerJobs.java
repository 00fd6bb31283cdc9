package com.novell.ark;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 ** class ArkManagerJobs -- a class to control running jobs
 */
class ArkManagerJobs {
  static final int MAX_JOBS = 500; // the maximum number of jobs we can have in the config file
  private ArkManagerJob defaultJob;
  // keeps track of the jobs as defined in the config file
  private ArkManagerJob[] configJobs;
  // keeps track of the jobs to be executed, merged with the default job
  private ArkManagerJob[] jobs;

  // keeps track of the number of jobs
  private int numJobs = 0;

  // keeps track of the number of jobs running
  private int numJobsRunning = 0;

  // keeps track of the number of jobs running the delete policy
  private int numJobsDeletePolicyRunning = 0;

  private static final String STATE_FILE_NAME = "sys:\\etc\\arkState.xml"; // name of the state file

  /**
   ** Constructor : construct and initialize the list of jobs
   */
  ArkManagerJobs() {
    configJobs = new ArkManagerJob[MAX_JOBS];
    jobs = new ArkManagerJob[MAX_JOBS];
  }

  /**
   ** setupJobs : setup all the jobs with the default job's parameters if anything is missing
   **
   */
  void setupJobs() {
    // Each config job is copied and merged into jobs[i]. configJobs keeps only what was written in
    // the config file, so writeConfigFileJobs never writes inherited defaults back out.
    for (int i = 0; i < numJobs; i++) {
      jobs[i] = buildJobToExecute(configJobs[i]);
      jobs[i].initIPAddress(); // call this after buildJobToExecute() because buildJobToExecute() copies the server names
      jobs[i].initCIFSServerName(); // and this also after buildJobToExecute()
      ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 1, "Execute job" + i + jobs[i]);
      jobs[i].startDeletePolicy();
    }
    // The state file is read only after every jobs[i] exists, because the parser's endElement
    // looks jobs up by name through findJob.
    readStateFile();
    // Start times are computed after the state file is read, once each job's epoch fields hold
    // their final values.
    setNextStartTimes();
  }

  /**
   ** setDefaultJob : sets the pointer to the default job
   */
  void setDefaultJob(ArkManagerJob j) {
    defaultJob = j;
  }

  /**
   ** jobStarted : counts a job that has started running
   */
  synchronized void jobStarted() {
    numJobsRunning++;
    assert (numJobsRunning <= numJobs) : "Count of running jobs is too large";
  }

  /**
   ** jobStopped : called from a job to indicate that the job has finished
   */
  synchronized void jobStopped() {
    numJobsRunning--;
    assert (numJobsRunning >= 0) : "Count of running jobs went negative";
  }

  /**
   ** jobDeletePolicyStarted : called by the job when it starts the delete policy thread
   */
  synchronized void jobDeletePolicyStarted() {
    numJobsDeletePolicyRunning++;
    assert (numJobsDeletePolicyRunning <= numJobs) : "Count of running jobs' delete policy is too large";
  }

  /**
   ** jobDeletePolicyStopped : called by the job when the delete policy thread has finished
   */
  synchronized void jobDeletePolicyStopped() {
    numJobsDeletePolicyRunning--;
    assert (numJobsDeletePolicyRunning >= 0) : "Count of running jobs's delete policy went negative";
  }

  /**
   ** shutdownJobs : asks each job to shut down.
   */
  void shutdownJobs() {
    for (int i = 0; i < numJobs; i++) {
      jobs[i].shutdownJob();
    }
  }

  /**
   ** waitForJobsToComplete : wait until all the jobs have finished running.
   */
  void waitForJobsToComplete() {
    // This polls the counters without holding the lock that jobStarted and jobStopped use. It
    // returns only when both counts reach zero, so a job that never reports a stop keeps this loop
    // running.
    while ((numJobsRunning > 0) || (numJobsDeletePolicyRunning > 0)) {
      try {
        Thread.sleep(100); // Wait for jobs to complete
      } catch (Exception e) {
      }
    }
  }


  /**
   ** getNumJobs : return the number of jobs defined
   */
  int getNumJobs() {
    return numJobs;
  }

  /**
   ** setNumJobs : set the number of jobs
   */
  public void setNumJobs(int n) {
    numJobs = n;
  }

  /**
   ** findJob : search if the job exists in our list of jobs
   */
  ArkManagerJob findJob(String jobName) {
    for (int i = 0; i < numJobs; i++) {
      // The match ignores case and returns the first job with that name. If two jobs share a name,
      // the later one can never be found here.
      if (jobName.equalsIgnoreCase(jobs[i].name)) {
        return jobs[i];
      }
    }
    return null;
  }

  /**
   ** findJobByServerNameAndVolume : search if the job exists in our list of jobs
   */
  ArkManagerJob findJobByServerNameAndVolume(String serverName, String volumeName) {
    for (int i = 0; i < numJobs; i++) {
      // A server matches by its bare name, by "server.context", or by its CIFS name, and the
      // volume must also match. All comparisons ignore case.
      if ((serverName.equalsIgnoreCase(jobs[i].srcServer) ||
           serverName.equalsIgnoreCase(jobs[i].srcServer + "." + jobs[i].srcServerContext) ||
           serverName.equalsIgnoreCase(jobs[i].srcCIFSServerName)) && volumeName.equalsIgnoreCase(jobs[i].srcVolume))
      {
        return jobs[i];
      }
    }
    return null;
  }

  /**
   ** findJobByIPAndVolume : search if the job exists in our list of jobs
   */
  ArkManagerJob findJobByIPAndVolume(int[] ipAddress, String volumeName) {
    for (int i = 0; i < numJobs; i++) {
      // The array is read at indexes 0 to 3, so ipAddress and each job's srcIPAddress must hold at
      // least four elements.
      if (ipAddress[0] == jobs[i].srcIPAddress[0] &&
          ipAddress[1] == jobs[i].srcIPAddress[1] &&
          ipAddress[2] == jobs[i].srcIPAddress[2] &&
          ipAddress[3] == jobs[i].srcIPAddress[3] && volumeName.equalsIgnoreCase(jobs[i].srcVolume))
      {
        return jobs[i];
      }
    }
    return null;
  }

  /**
   ** findServerByName : search our list of jobs for server names matching the input string
   **
   ** @param serverName : server name to use as the key for our search
   **
   ** @return The full server name (server.context) of the first job we find that has the correct server name, or NULL if no jobs match
   */
  String findServerByName(String serverName) {
    for (int i = 0; i < numJobs; i++) {
      if (serverName.equalsIgnoreCase(jobs[i].srcServer) ||
          serverName.equalsIgnoreCase(jobs[i].srcServer + "." + jobs[i].srcServerContext) ||
          serverName.equalsIgnoreCase(jobs[i].srcCIFSServerName))
      {
        return jobs[i].srcServer + "." + jobs[i].srcServerContext;
      }
    }
    return null;
  }

  /**
   ** findServerByIP : search our list of jobs for IP addresses matching the input address
   **
   ** @param ipAddress : server address to use as the key for our search
   **
   ** @return The full server name (server.context) of the first job we find that has the correct IP address, or NULL if no jobs match
   */
  String findServerByIP(int[] ipAddress) {
    for (int i = 0; i < numJobs; i++) {
      if (ipAddress[0] == jobs[i].srcIPAddress[0] &&
          ipAddress[1] == jobs[i].srcIPAddress[1] &&
          ipAddress[2] == jobs[i].srcIPAddress[2] && ipAddress[3] == jobs[i].srcIPAddress[3])
      {
        return jobs[i].srcServer + "." + jobs[i].srcServerContext;
      }
    }
    return null;
  }

  /**
   ** getJob : return the job located at this index
   ** return null if the index is invalid
   **
   ** @param index : the index into the array of jobs
   */
  ArkManagerJob getJob(int index) {
    if (index < 0 || index >= numJobs)
      return null;
    return jobs[index];
  }

  /**
   ** addNewConfigJob : add a new config job to the list of jobs
   **
   ** @param newJob : the new job definition to add
   **
   ** @return the new total number of jobs.
   **
   ** @throws ArkException
   */
  int addNewConfigJob(ArkManagerJob newJob) throws ArkException {
    // The arrays are fixed at MAX_JOBS, so the 501st job is rejected with code 8002 and nothing is
    // stored.
    if (numJobs >= MAX_JOBS)
      throw new ArkException(8002);

    // add the new job to the list of config jobs
    configJobs[numJobs] = newJob;

    numJobs++;

    return numJobs;
  }


  /**
   ** buildJobToExecute : build the job we will execute given this job and the default job
   **
   */
  ArkManagerJob buildJobToExecute(ArkManagerJob theJob) {
    // The job is copied so the merge below never changes the configJobs entry.
    ArkManagerJob newJob = theJob.createCopy();

    if (defaultJob == null)
      return newJob; // there is no job to merge with, we are done

    // A snapType of 0 means unset. It becomes 1, unless the default job sets a non-zero type.
    if (newJob.snapType == 0) { // the job has no snap type defined
      newJob.snapType = 1; // use the hard coded default
      if (defaultJob.snapType != 0)
        newJob.snapType = defaultJob.snapType;
    }

    // fill in the server info from the defaults if it isn't specified in the job
    if (newJob.srcServerContext.equals("")) {
      newJob.srcServerContext = defaultJob.srcServerContext;
    }
    if (newJob.srcServer.equals("")) {
      newJob.srcServer = defaultJob.srcServer;
    }

    // A schedule counts as unset when an interval value is 0 or the daily days mask is 0. In that
    // case the job is rebuilt as the default job's schedule type, which may change its class.
    if (newJob instanceof arkJob_interval && ((arkJob_interval)newJob).value == 0 ||
        newJob instanceof arkJob_daily && ((arkJob_daily)newJob).days == 0)
    {
      if (defaultJob instanceof arkJob_daily) {
        arkJob_daily newDailyJob = new arkJob_daily();
        newJob.copy(newDailyJob);
        newDailyJob.startHour = ((arkJob_daily)defaultJob).startHour;
        newDailyJob.startMinute = ((arkJob_daily)defaultJob).startMinute;
        newDailyJob.days = ((arkJob_daily)defaultJob).days;
        newJob = newDailyJob;
      } else if (defaultJob instanceof arkJob_interval) {
        arkJob_interval newIntervalJob = new arkJob_interval();
        newJob.copy(newIntervalJob);
        newIntervalJob.originalUnit = ((arkJob_interval)defaultJob).originalUnit;
        newIntervalJob.value = ((arkJob_interval)defaultJob).value;
        newJob = newIntervalJob;
      }
    }

    // merge the source filters
    if (defaultJob.filter != null) {
      if (newJob.filter != null) {
        // there is a filter in the newJob already, merge it with the default job, keeping the newJob's entries
        newJob.filter.insertEntries(defaultJob.filter);
      } else {
        newJob.filter = newJob.new FileFilter(defaultJob.filter);
      }
    }

    // A value of 0 means "inherit from the default", and the unit is copied together with its
    // value.
    if (newJob.maxKeepTime == 0) {
      newJob.maxKeepTime = defaultJob.maxKeepTime;
      newJob.maxKeepTimeUnit = defaultJob.maxKeepTimeUnit;
    }
    if (newJob.maxKeepVersions == 0) {
      newJob.maxKeepVersions = defaultJob.maxKeepVersions;
    }
    if (newJob.deletePolicyInterval == 0) {
      newJob.deletePolicyInterval = defaultJob.deletePolicyInterval;
      newJob.deletePolicyTimeUnit = defaultJob.deletePolicyTimeUnit;
    }

    // init runs last so that it sees the fully merged values.
    newJob.init();
    return newJob;
  }

  /**
   ** startJob : start this job's thread and schedule its next start
   */
  void startJob(ArkManagerJob job) {
    try {
      // A failure to start is logged but not rethrown, and the next start time is still set, so
      // the schedule carries on.
      job.startJobThread(ArkManager.jobs);
    } catch (Exception e) {
      ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
          "Error starting a job: " + e);
      e.printStackTrace();
    }
    // set up the next initialization time
    job.setNextStartTime();
  }


  /**
   ** setNextStartTimes : set the next start time for all jobs.
   */
  void setNextStartTimes() {
    for (int i = 0; i < numJobs; i++) {
      jobs[i].setNextStartTime();
    }
  }


  /**
   ** startJobsIfTime : start all jobs if the time is right
   */
  void startJobsIfTime() {
    for (int i = 0; i < numJobs; i++) {
      ArkManagerJob job = jobs[i];
      if (job.startTime()) {
        startJob(job);
      }
    }
  }

  /**
   ** writeTimeInUnit : write the time interval value with its unit
   **
   ** @param result : the buffer to write the xml into
   ** @param tag : the XML tag to write
   ** @param unit : unit used
   ** @param value : time intervals in seconds
   */
  void writeTimeInUnit(StringBuffer result, String tag, int unit, int value) {
    // write into the file the time interval used in the original in its appropriate unit
    int convertedValue;
    result.append("    <" + tag + " unit=\"");
    if (unit == 1) {
      result.append("seconds");
      convertedValue = value;
    } else if (unit == 2) {
      result.append("minutes");
      convertedValue = value / 60;
    } else if (unit == 3) {
      result.append("hours");
      convertedValue = value / 3600;
    } else if (unit == 4) {
      result.append("days");
      convertedValue = value / 86400;
    } else {
      // unknown unit, just use seconds
      result.append("seconds");
      convertedValue = value;
    }
    result.append("\">" + convertedValue + "</" + tag + ">" + '\n');

  }

  /**
   ** writeConfigFileJobs : write out an updated config file with all the current config information.
   **
   ** @param result : the StringBuffer to write the new config file to
   */
  void writeConfigFileJobs(StringBuffer result)
      throws Exception
  {
    int days;
    int i;
    for (i = 0; i < numJobs; i++) {

      result.append("<job>" + '\n');
      result.append("  <name>" + configJobs[i].name + "</name>" + '\n');

      // A snapType of 0 writes no copy tag, so on reread it stays unset and still inherits the
      // default.
      if (configJobs[i].snapType == 1) {
        result.append("  <fullCopy/>");
      } else if (configJobs[i].snapType == 2) {
        result.append("  <noFullCopy/>");
      }

      result.append("  <frequency>" + '\n');
      if (configJobs[i].startNow) {
        result.append("    <now/>" + '\n');
      }

      if (configJobs[i] instanceof arkJob_interval) {
        arkJob_interval tmpJob = (arkJob_interval) configJobs[i];
        // write into the file the time interval used in the original in its appropriate unit
        writeTimeInUnit(result, "interval", tmpJob.originalUnit, tmpJob.value);
      } else if (configJobs[i] instanceof arkJob_daily) {
        arkJob_daily tmpJob = (arkJob_daily) configJobs[i];
        result.append("    <time>" + '\n');
        result.append("      <start><hour>" + tmpJob.startHour + "</hour><minute>" + tmpJob.startMinute + "</minute></start>" + '\n');
        days = tmpJob.days;
        result.append("      <daily>");
        // The days value is a bitmask with Sunday as bit 0 and Saturday as bit 6 (0x40). A value
        // of 127 sets all seven bits and is written as <all/>.
        if (days == 127) {
          result.append("<all/>");
        } else {
          if ((days & 1) != 0)
            result.append("<sunday/>");
          if ((days & 2) != 0)
            result.append("<monday/>");
          if ((days & 4) != 0)
            result.append("<tuesday/>");
          if ((days & 8) != 0)
            result.append("<wednesday/>");
          if ((days & 0x10) != 0)
            result.append("<thursday/>");
          if ((days & 0x20) != 0)
            result.append("<friday/>");
          if ((days & 0x40) != 0)
            result.append("<saturday/>");
        }
        result.append("      </daily>" + '\n');
        result.append("    </time>" + '\n');
      }

      result.append("  </frequency>" + '\n');
      result.append("  <source>" + '\n');
      result.append("    <serverContext>" + configJobs[i].srcServerContext + "</serverContext>" + '\n');
      result.append("    <server>" + configJobs[i].srcServer + "</server>" + '\n');
      result.append("    <volume>" + configJobs[i].srcVolume + "</volume>" + '\n');

      // add in the source filters
      if (configJobs[i].filter != null) {
        result.append("    <filter overrideDefault=\"" + configJobs[i].overrideDefault + "\">" + '\n');
        if (configJobs[i].filter != null) {
          result.append(configJobs[i].filter.makeXMLElements());
        }
        result.append("    </filter>" + '\n');
      }
      result.append("  </source>" + '\n');

      // The deletePolicy element is written only if a keep limit is set. Otherwise the interval is
      // dropped, even when it is non-zero.
      if (configJobs[i].maxKeepVersions != 0 || configJobs[i].maxKeepTime != 0) {
        result.append("  <deletePolicy>" + '\n');
        writeTimeInUnit(result, "interval", configJobs[i].deletePolicyTimeUnit, configJobs[i].deletePolicyInterval);
        if (configJobs[i].maxKeepVersions != 0)
          result.append("    <maxKeepVersions>" + configJobs[i].maxKeepVersions + "</maxKeepVersions>" + '\n');
        if (configJobs[i].maxKeepTime != 0)
          writeTimeInUnit(result, "maxKeepTime", configJobs[i].maxKeepTimeUnit, configJobs[i].maxKeepTime);
        result.append("  </deletePolicy>" + '\n');
      }

      result.append("</job>" + '\n');
    }

  }


  /**
   ** readStateFile : Read in the current state for all the known job names.
   */
  private void readStateFile() {
    XMLReader xr = null;

    // Use JAXP to create a SAX parser factory
    SAXParserFactory spf = SAXParserFactory.newInstance();

    // Locking on the string constant serializes reads and writes of the state file within this
    // process.
    synchronized (STATE_FILE_NAME) {

      spf.setValidating(false);

      // Use the SAX parser.  Create the parser.
      try {
        SAXParser sp = spf.newSAXParser();
        xr = sp.getXMLReader();
      } catch (Exception e) {
        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
            "Error reading the state file: " + e.getMessage());
        // A parser that cannot be created ends the process. If it got past this point, xr would be
        // null below.
        System.exit(1);
      }

      xr.setContentHandler(new stateXMLHandler());
      xr.setErrorHandler(new ArkExceptionHandler(ArkManager.DEFAULT_JOB_NAME));

      try {
        // FileReader decodes with the platform default charset, while writeStateFile writes UTF-8.
        // The two differ for non-ASCII content unless the default charset is UTF-8.
        xr.parse(new InputSource(new FileReader(STATE_FILE_NAME)));
      } catch (SAXException e) {
        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
            "Error reading the state file: " + e.getMessage());
        if (e instanceof SAXParseException) {
          ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
              " line #" + ((SAXParseException) e).getLineNumber());
        }
        // clear out anything we may have set from the state file
        for (int i = 0; i < numJobs; i++) {
          jobs[i].activeEpoch = "";
          jobs[i].epochInProcess = "";
        }
        return;
      } catch (IOException e) {
        // A missing state file is normal on first run. Only other I/O errors end the process.
        if (e instanceof FileNotFoundException) {
          // don't report problems with not finding the state file, simply return
          // and initialize those instance variables that were set by reading 
          // the state file to empty strings.
          for (int i = 0; i < numJobs; i++) {
            jobs[i].activeEpoch = "";
            jobs[i].epochInProcess = "";
          }
        } else {
          ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
              "Error reading the state file: " + e.getMessage());
          System.exit(1);
        }
      }
    }
  }

  /**
   ** writeStateFile : Write out the current state for all the known job names.
   */
  void writeStateFile() {
    StringBuffer result = new StringBuffer();

    synchronized (STATE_FILE_NAME) {
      try {
        // This truncates the existing file before anything is written. An exception part-way
        // through leaves the file partial or empty, and the stream is not closed on that path.
        FileOutputStream out = new FileOutputStream(STATE_FILE_NAME);

        result.append("<arkState>" + '\n');

        for (int i = 0; i < numJobs; i++) {
          result.append("<job>" + '\n');
          result.append("  <name>" + jobs[i].name + "</name>" + '\n');
          // An empty epochInProcess is left out, and a missing element reads back as "".
          if (!jobs[i].epochInProcess.equals("")) {
            result.append("  <epochInProcess>" + jobs[i].epochInProcess + "</epochInProcess>" + '\n');
          }
          // Values are inserted without XML escaping, so a name or epoch containing '<' or '&'
          // would make the file unreadable.
          result.append("  <epoch>" + jobs[i].activeEpoch + "</epoch>" + '\n');
          result.append("</job>" + '\n');
        }
        result.append("</arkState>" + '\n');

        out.write(result.toString().getBytes("UTF8"));
        out.close();
      } catch (IOException e) {
        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
            "IOException caught during state file open/write: " + e.getMessage());
      } catch (Exception e) {
        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 4,
            "Exception caught during state file open/write: " + e.getMessage());
      }
    }
  }


  //  This class is used for parsing the state XML file (arkState.xml)
  class stateXMLHandler extends DefaultHandler {
    /**
     * The parser state is two flags: state is true inside <arkState>, and job gates the check for
     * allowed child tags.
     */
    String name;
    String epochInProcess;
    String activeEpoch;
    boolean state;
    boolean job;
    Locator locator;
    Stack contents = new Stack();  // contains the content String since the last new element

    // This is called by the SAX parser at init.  We keep the locator to report
    // the position of parse errors.
    public void setDocumentLocator(Locator l) {
      locator = l;
    }

    // This is the beginning of the XML file.
    public void startDocument()
        throws SAXException {
      state = false;
    }

    // Catch the character contents of an element, and put this data on the (contents) stack.
    public void characters(char ch[], int offset, int length)
        throws SAXException {
      String s = new String(ch, offset, length);
      // This relies on startElement having pushed an entry first, since SAX may deliver an
      // element's text in several pieces.
      contents.push((String) contents.pop() + s);
    }

    // Catches the start of each new element
    public void startElement(String namespaceURI, String localName,
        String qName, Attributes attr)  // called from the SAX parser at the start of a new element
        throws SAXException {
      // We need to do this so that the stack has something on it even if the element contains no data.
      contents.push(new String());
      if (state == false) {
        if (qName.compareTo("arkState") != 0)
          throw new ArkXMLParseException("Unknown start tag", locator);
        state = true;
        // job is never set to true in this class, so the allowed-tag check in the last branch is
        // not reached.
        job = false;
      } else if (job == false) {
        if (qName.compareTo("job") == 0) {
          name = "";
          activeEpoch = "";
          epochInProcess = "";
        }
      } else if ((qName.compareTo("lastStartedTime") != 0) && (qName.compareTo("epoch") != 0) &&
          (qName.compareTo("epochInProcess") != 0) && (qName.compareTo("name") != 0)) {
        throw new ArkXMLParseException("Unknown tag inside <job>", locator);
      }
    }


    public void endElement(String namespaceName, String localName,
        String qName)  // called from the SAX parser at the end of an element
        throws SAXException {
      ArkManagerJob job;
      String tmpContents = (String) contents.pop();

      if (qName.compareTo("arkState") == 0) {
        state = false;
        return;
      }

      // apply the state just read to the matching job
      if (qName.compareTo("job") == 0) {
        // Entries whose name matches no configured job are ignored.
        job = findJob(name);

        if (job != null) {
          job.epochInProcess = epochInProcess;
          job.activeEpoch = activeEpoch;
        }
        job = null;
      } else if (qName.compareTo("name") == 0) {
        // Text between child elements, such as whitespace, ends up in the parent's entry and is
        // thrown away when the parent ends.
        name = tmpContents;
      } else if (qName.compareTo("epoch") == 0) {
        activeEpoch = tmpContents;
      } else if (qName.compareTo("epochInProcess") == 0) {
        epochInProcess = tmpContents;
      }
    }

    // This is the end of the XML file.
    public void endDocument()
        throws SAXException {
      if (!contents.empty()) {
        ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "Content stack was not empty at end of document");
      }
    }
  }
}
