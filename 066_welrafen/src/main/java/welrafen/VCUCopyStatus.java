package welrafen;

/**
 * Holds the decoded result of one status query to the copy utility. Which fields are set depends
 * on the stage: outside VCU_COPY_FILE only the message, error and waiting flags are filled, during
 * it only the file and counter fields.
 */
public class VCUCopyStatus extends VCUReply 
{
	
	/**
	 * Stage codes are compared with the integer parsed from the vcuCopyStage reply tag, so these
	 * values must match what the server sends.
	 */
	static public final int VCU_BEFORE_COPY = 0;
	static public final int VCU_COPY_FILE = 1;
	static public final int VCU_AFTER_COPY = 2;
	
	private boolean 	isErrMsg = false;		// Indicates if vcuMsg string
											//	reports an error.
	private String 		vcuMsg = null;			// The message from VCU.
	private int			stage = VCU_BEFORE_COPY;	// Indicates what vcu is doing
											//	(See statics above).
	private boolean 	vcuWaiting = false;		// Indicates if VCU is waiting
											//	for an answer from the user.
	private boolean		vcuInfoNew = false;		// Indicates if new info from vcu
											//	has been received.
	
	private String		name = null;			// Name of the file being processed.
	private String		directory = null;		// Name of the directory in which
											//	the file is being processed.
	private String		dirDepth = null;		// Level of the directory in the
											//	directory tree.
	private String		size = null;			// Size of the current file.
	private String		numFiles = null;		// Total num of files moved since
											//	the beginning.
	private String		numDirs = null;			// Total num of directories moved
											//	since the beginning.
	private String		totalErrors = null;		// Total num of errors encountered
											//	since the beginning.
		
	public void reset()
	{
		// Clears the raw reply and parse error text first, so a failed query never shows text left
		// over from an earlier one.
		super.reset();
		isErrMsg = false;		
		vcuMsg = null;			
		stage = VCU_BEFORE_COPY;
		// vcuInfoNew is not cleared here; getVcuStatus overwrites it before it reads anything
		// else.
		vcuWaiting = false;
		name = null;
		directory = null;
		dirDepth = null;
		size = null;
		numFiles = null;
		numDirs = null;
		totalErrors = null;
	}
	
	/**
	 * Only the exact, case-sensitive text "TRUE" gives true; "true", an empty string or any other
	 * text gives false. A null argument throws.
	 */
	boolean getBoolFromString(String val) 
	{
		if (val.equals("TRUE")) return true;
		else return false;
	}
	
	/**
	 * Strips thousands separators before parsing, e.g. "1,234,567" gives 1234567. Throws
	 * NumberFormatException on an empty string or any other non-digit text, and
	 * NullPointerException when no count has been stored since the last reset.
	 */
	long getNumberFromFormatedString(String val)
	{
		int strLen = val.length();
		StringBuffer sb = new StringBuffer(strLen);
		char tempC;	
		
		for (int i=0; i<strLen; i++)
		{
			if ((tempC=val.charAt(i)) != ',')
				sb.append(tempC);
		}
		return (Long.parseLong(sb.toString()));
	}
	
	public  void setStage(int _i) { stage =_i;}
	/**
	 * Throws NumberFormatException if the reply holds no plain integer.
	 */
	public  void setStage(String _s) {	stage = Integer.parseInt(_s); }
	public  int getStage() { return stage; }
		
	public  void setVcuMsg(String _s) {	vcuMsg =_s;	}
	public  String getVcuMsg() {return vcuMsg; }
			
	public  void setIsErrMsg	(boolean _b)  {	isErrMsg = _b;	}
	public  void setIsErrMsg	(String _s)  {	isErrMsg = getBoolFromString(_s);	}

	public  boolean getIsErrMsg () {return isErrMsg; }
			
	public  void setVcuInfoNew(boolean _b)	{ vcuInfoNew =_b;	}
	public  void setVcuInfoNew(String _s)	{ vcuInfoNew =getBoolFromString(_s);	}
	public  boolean getVcuInfoNew()	{ return vcuInfoNew; }
	
	public  void setVcuWaiting(boolean _b)	{ vcuWaiting =_b;	}
	public  void setVcuWaiting(String _s)	{ vcuWaiting =getBoolFromString(_s);	}
	public  boolean getVcuWaiting(){ return vcuWaiting;}
	
	public  void setName(String _s) {	name = _s;	}
	public  String getName() { return name;	}
		
	public  void setDirectory(String _s) { directory = _s; }
	public  String getDirectory() {	return directory;			}
		
	public  void setDirDepth(String _s) { dirDepth = _s; }
	public  String getDirDepth() { return dirDepth; }
		
	public  void setSize(String _s) { size = _s; }
	public  String getSize() { return size; }
	
	public  void setNumDirs(String _s) { numDirs = _s; }
	public  String getNumDirsString() { return numDirs; }
	/**
	 * Valid only after a status reply in the copy-file stage; otherwise the field is null and this
	 * throws.
	 */
	public  long getNumDirs() { return getNumberFromFormatedString(numDirs); }
		
	public  void setNumFiles(String _s) { numFiles = _s; }
	public  String getNumFilesString() { return numFiles; }
	public  long getNumFiles() { return getNumberFromFormatedString(numFiles); }
		
	public  void setTotalErrors(String _s) { totalErrors = _s; }
	public  String getTotalErrors() { return totalErrors; }
	
	
}
