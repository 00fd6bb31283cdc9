/*
 * Exchanges XML requests and replies through one command file, then parses the values it needs out
 * of the reply text. Each public request method builds an inner XML fragment, resets the caller's
 * reply object and hands both to writeThenRead. That method wraps the fragment, writes it at
 * offset 0, rewinds, reads the whole file back into the reply buffer and requires the reply's
 * description element to read success. The caller then pulls single values with getData and stores
 * them on a VCUCopyStatus or VCUServerInfo. Failures are signalled by returning -1, with text
 * appended to the reply's parse error buffer. setAdminRoot must run before any request, because
 * cmdFile starts as a File with an empty path.
 */
package welrafen;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class VCUFileAccess
{
	
	// Tags in xml entries that precede or follow requested data:
	
	// VCU Tags
	private final String TAG_VCU 				= "vcu";
	private final String TAG_VCUABORT 			= "vcuAbort";
	private final String TAG_VCUANSWER 			= "vcuAnswer";
	private final String TAG_VCUCOPYSTAGE 		= "vcuCopyStage";
	private final String TAG_VCUDIRDEPTH 		= "vcuDirDepth";
	private final String TAG_VCUERRORS  		= "vcuErrors";
	private final String TAG_VCUINFONEW 		= "vcuInfoNew";
	private final String TAG_VCUISERRMSG 		= "vcuIsErrMsg";
	private final String TAG_VCUMESSAGE 		= "vcuMessage";
	private final String TAG_VCUMOVEDFILE 		= "vcuMovedFile";
	private final String TAG_VCUMOVEDDIR  		= "vcuMovedDir";
	private final String TAG_VCUNEWVOLNAME 		= "vcuNewVolName";
	private final String TAG_VCUPARAMETER 		= "vcuParameter";
	private final String TAG_VCURESUME 			= "vcuResume";
	private final String TAG_VCUSTATUS 			= "vcuStatus";
	private final String TAG_VCUWAITING 		= "vcuWaiting";

	private final String TAG_FILENAME 			= "fileName";
	private final String TAG_FILESIZE 			= "fileSize";
	private final String TAG_PARENT 			= "parent";
	private final String TAG_VOLUMENAME 		= "volumeName";
	private final String TAG_POOLNAME 			= "poolName";
	private final String TAG_SWITCHES 			= "switches";
	private final String TAG_POOL 				= "pool";
	
	private final String TAG_LISTPOOLS 			= "listPools";
	private final String TAG_LISTVOLUMES		= "listVolumes";
	private final String TAG_POOLINFO 			= "poolInfo";
	private final String TAG_POOLSTATE 			= "poolState";	
	private final String TAG_VOLUME 			= "volume";		
	private final String TAG_VOLUMESTATE		= "volumeState";
	
	private final String TAG_GETTRADITIONALVOLUMEINFO   = "getTraditionalVolumeInfo";	
	private final String TAG_GETVOLUMEINFO		= "getVolumeInfo";
	private final String TAG_GETPOOLINFO		= "getPoolInfo";
	private final String TAG_FREEBYTES			= "freeBytes";
	private final String TAG_SIZE				= "size";
	private final String TAG_USEDSIZE			= "usedSize";
	private final String TAG_FREEABLESIZE		= "freeableSize";
	private final String TAG_BLOCKSIZE			= "blockSize";
	private final String TAG_NUMBLOCKS			= "numBlocks";
	
	private final String TAG_DELETEDFILES		= "deletedFiles";
	private final String TAG_TOTALFILES			= "totalFiles";
	
	/**
	 * Loaded once when the class initializes; if the bundle cannot be found, class initialization
	 * itself fails rather than any single lookup.
	 */
	private static final ResourceBundle  vcuRes = ResourceBundle.getBundle("welrafen.VCUStrings");

    // Command file through which XML requests are written and the
    //	replies are read back.
    private File   cmdFile    = null;
    
	/**
	 * Every request written by writeThenRead starts with string1 and ends with string2.
	 */
	private String string1 = "<nssRequest>";
	private String string2 = "</nssRequest>";
	
	public VCUFileAccess()
	{
		cmdFile = new File("");
	}
	
	/**
	 * Gets a string for the given key from the vcuRes resource bundle.
	 */		
	static public String getString(String key) 
	{
		// A missing key yields this empty string, so callers such as getData then append nothing
		// to the error buffer.
		String strMsg = "";
		try 
		{
			strMsg = vcuRes.getString(key);
		} 
		catch (MissingResourceException e) 
		{
			System.out.println("Key couldn't be found: " + key);
	    }
	    return strMsg;
	}
	
	public void setAdminRoot (String adminRoot)
	{
		// For example, adminRoot "root" gives "root/Manage_NSS/manage.cmd" where the separator is
		// "/".
		cmdFile = new File(adminRoot + File.separator + "Manage_NSS" + 
	    								File.separator + "manage.cmd");		
	}
	
	public boolean runOnServer()
	{
		try
		{
			// Succeeds only where this special path exists and can be opened for read and write,
			// which is taken to mean the code runs on the server itself ("rw" alone would create it).
			if (!new File("_admin:" + "Manage_NSS\\manage.cmd").exists()) return false;
			new RandomAccessFile("_admin:" + "Manage_NSS\\manage.cmd","rw").close();
		} 
		catch(IOException e)
		{
			return false;
		}
		
		return true;
	}
	
	private int writeThenRead(	String writeThis, 
								VCUReply reply,
								String tag)
	{
		// string0 is written first; the seek below rewinds so the request is then written from
		// offset 0 over it.
		String string0 = new String("<virtualIO><datastream name=\"command\"/></virtualIO>");	 			
		RandomAccessFile raf = null;
		
		try
		{			
			// Mode "rw" creates the file if it does not exist, and writeBytes keeps only the low
			// byte of each char.
			raf = new RandomAccessFile(cmdFile,"rw");
			raf.writeBytes(string0);
			
			// Write
			raf.seek(0);
			raf.writeBytes(string1);
			// With tag "vcu", the file then holds string1, "\t<vcu>", the fragment, "\t</vcu>" and
			// string2, in that order.
			raf.writeBytes("\t<" + tag + ">");
			raf.writeBytes(writeThis);
			raf.writeBytes("\t</" + tag + ">");
			raf.writeBytes(string2);
			
			// Read the reply into the reply buffer
			raf.seek(0);
			// The buffer is emptied first so only this reply's text is kept; readLine drops line
			// terminators, so the lines are joined without newlines.
			StringBuffer replyBuf = reply.getReplyBuffer();
			replyBuf.setLength(0);
			
			String replyStr = raf.readLine();	
			while (replyStr != null)
			{
				replyBuf.append(replyStr);
				replyStr = raf.readLine();
			}		
			raf.close();
		}
		catch(IOException e)
		{
			// The IOException message becomes the error text that the caller reads from the reply
			// object.
			StringBuffer errBuf = reply.getParseErrMsg();
			errBuf.append(e.getMessage());
			return -1;
		}
		
		// The tag element of the full reply must hold a description of exactly "success" for 0 to
		// be returned.
		return checkForStatus(reply.getReplyBuffer().toString(),tag,reply.getParseErrMsg());
	}
	
	/**
	 * Tests each start position in turn from initIndex and returns the first position where tag
	 * begins. For example, getIndex("a<x>", "<x>", 0) returns 1.
	 */
	private int getIndex(String inString, String tag,int initIndex)
	{
		int index = initIndex;
		int length = inString.length();
			
		// Get the first occurence of the index that begins the tag.	
		do
		{ 
			if (inString.startsWith(tag,index)) return index;
			index++;		
		}
		while (index <= length-tag.length());
		
		// The tag was not found.
		return -1;
	}
	
	/**
	 * Finds the first "<tag>", then the first "</tag>" after it, and appends the trimmed text
	 * between them to outString. For example, "<a> 5 </a>" with tag "a" appends "5". Only the
	 * first occurrence counts. A missing opening or closing tag appends the invalidXMLMsg text and
	 * returns -1.
	 */
	private int getData(String inString, String tag, StringBuffer outString, 
							StringBuffer errMsgBuffer)
	{
		String tagBeg = new String("<" + tag + ">");
		String tagEnd = new String("</" + tag + ">");
	
		int tagLen		= tagBeg.length();
		int begIndex 	= getIndex(inString,tagBeg,0);
		if (begIndex == -1)
		{
			errMsgBuffer.append(getString("invalidXMLMsg"));
			return -1;
		}
		int endIndex	= getIndex(inString,tagEnd,begIndex+tagLen);
		if (endIndex == -1)
		{
			errMsgBuffer.append(getString("invalidXMLMsg"));
			return -1;
		}
		outString.append(inString.substring(begIndex+tagLen,endIndex).trim());

		return 0;
	}
	
	/**
	 * The description is searched only inside the tag's content. For example,
	 * "<vcu><description>busy</description></vcu>" appends "busy" to errMsgBuffer and returns -1.
	 * The compare is exact and case-sensitive.
	 */
	private int checkForStatus(String inString, String tag, StringBuffer errMsgBuffer)
	{
		StringBuffer strBuf = new StringBuffer();
		StringBuffer descBuf = new StringBuffer();
			
		if (getData(inString,tag,strBuf,errMsgBuffer) != 0) return -1;
		if (getData(strBuf.toString(),"description",descBuf,errMsgBuffer) !=0)
			return -1;		
		if (descBuf.toString().compareTo("success") == 0) return 0;
		else
		{
			errMsgBuffer.append(descBuf.toString());
			return -1;
		}		
	}
	
	public int startVCU(String volumeName, String poolName, 
							String switches,
							VCUCopyStatus vcuCopyStatus)
	{
		String writeThis = "\t\t<" + TAG_VCUPARAMETER + ">\n" +
				"\t\t\t<" + TAG_VOLUMENAME + ">" + volumeName + "</" + TAG_VOLUMENAME + ">\n" + 
				"\t\t\t<" + TAG_POOLNAME + ">" + poolName + "</" + TAG_POOLNAME + ">\n" +
				"\t\t\t<" + TAG_SWITCHES + ">" + switches + "</" + TAG_SWITCHES + ">\n" + 
				"\t\t</" + TAG_VCUPARAMETER + ">";
		
		// Clears the previous reply, errors and status fields so nothing from an earlier exchange
		// mixes with this one.
		vcuCopyStatus.reset();

		return writeThenRead(writeThis,vcuCopyStatus,TAG_VCU);
	}
	
	public int stopVCU(VCUCopyStatus vcuCopyStatus)
	{
		String writeThis = "\t\t<" + TAG_VCUABORT + "/>";
			
		vcuCopyStatus.reset();
		
		return writeThenRead(writeThis,vcuCopyStatus,TAG_VCU);
	}
	
	public int returnWaitingAnswer(VCUCopyStatus vcuCopyStatus,int answer)
	{
		String writeThis;
		
		// Only 1 sends "yes"; any other value, such as 0 or 2, sends "no".
		if (answer == 1) writeThis = "yes";
		else writeThis = "no";
		
		writeThis = "\t\t<" + TAG_VCURESUME + ">\n" +
							"\t\t\t<" + TAG_VCUANSWER + ">" + writeThis + "</" + TAG_VCUANSWER + ">\n" + 
						"\t\t</" + TAG_VCURESUME + ">";
			
		vcuCopyStatus.reset();
		
		return writeThenRead(writeThis,vcuCopyStatus,TAG_VCU);
	}

	
	public int getVCUStatus(VCUCopyStatus vcuCopyStatus)
	{
		String writeThis = "\t\t<" + TAG_VCUSTATUS + "/>";
		// This reference stays usable after reset below, because reset only sets the same buffer's
		// length to 0.
		StringBuffer errMsg = vcuCopyStatus.getParseErrMsg();
		
		StringBuffer strBuf = new StringBuffer();

		vcuCopyStatus.reset();

		if (writeThenRead(writeThis,vcuCopyStatus,TAG_VCU) != 0) return -1;
		
		String replyStr = vcuCopyStatus.getReplyBuffer().toString();

		strBuf.setLength(0);
		// vcuInfoNew is set true only by the exact text "TRUE"; any other value ends parsing here
		// with 0.
		if (getData(replyStr,TAG_VCUINFONEW,strBuf,errMsg) != 0) return -1;
		vcuCopyStatus.setVcuInfoNew(strBuf.toString());

		// No data is available, no further processing is needed; just return.
		if (!vcuCopyStatus.getVcuInfoNew()) return 0;

		strBuf.setLength(0);
		if (getData(replyStr,TAG_VCUCOPYSTAGE,strBuf,errMsg) != 0) return -1;
		// setStage uses Integer.parseInt, so non-numeric stage text throws NumberFormatException
		// instead of returning -1.
		vcuCopyStatus.setStage(strBuf.toString());
		
		// The stage decides which fields the reply must carry: message, error flag and waiting
		// flag outside the copy stage, and file and count details during it. A missing field
		// returns -1.
		if (vcuCopyStatus.getStage() != VCUCopyStatus.VCU_COPY_FILE)
		{
			strBuf.setLength(0);
			if (getData(replyStr,TAG_VCUMESSAGE,strBuf,errMsg) != 0) return -1;
			// A message "Done" is therefore stored as "Done\n".
			strBuf.append("\n");
			
			vcuCopyStatus.setVcuMsg(strBuf.toString());
			
			strBuf.setLength(0);
			if (getData(replyStr,TAG_VCUISERRMSG,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setIsErrMsg(strBuf.toString());

			strBuf.setLength(0);
			if (getData(replyStr,TAG_VCUWAITING,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setVcuWaiting(strBuf.toString());			
		}
		else
		{
			strBuf.setLength(0);
			if (getData(replyStr,TAG_FILENAME,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setName(strBuf.toString());
	
			strBuf.setLength(0);
			if (getData(replyStr,TAG_PARENT,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setDirectory(strBuf.toString());
	
			strBuf.setLength(0);
			if (getData(replyStr,TAG_VCUDIRDEPTH,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setDirDepth(strBuf.toString());
	
			strBuf.setLength(0);
			if (getData(replyStr,TAG_FILESIZE,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setSize(strBuf.toString());
	
			strBuf.setLength(0);
			// The moved-directory and moved-file counts stay as text; VCUCopyStatus strips commas
			// only when getNumDirs or getNumFiles is called.
			if (getData(replyStr,TAG_VCUMOVEDDIR,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setNumDirs(strBuf.toString());
		
			strBuf.setLength(0);
			if (getData(replyStr,TAG_VCUMOVEDFILE,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setNumFiles(strBuf.toString());
		
			strBuf.setLength(0);
			if (getData(replyStr,TAG_VCUERRORS,strBuf,errMsg) != 0) return -1;
			vcuCopyStatus.setTotalErrors(strBuf.toString());			
		}

		return 0;
	}
	/**
	 * Scans the reply for entries shaped like <volumeName type="T">Name</volumeName>. Each
	 * complete entry appends T to the type list and Name to the name list, so both land at the
	 * same index; scanning stops at the first missing piece. For example,
	 * type="NSS">Vol1</volumeName> adds "NSS" and "Vol1".
	 */
	public int getVolList(VCUServerInfo vcuServerInfo)
	{
		String writeThis  = "\t\t<" + TAG_LISTVOLUMES + "/>";
		String workingStr = null;
		
		vcuServerInfo.reset();
		
		if (writeThenRead(writeThis,vcuServerInfo,TAG_VOLUME) != 0) return -1;
		
		workingStr = vcuServerInfo.getReplyBuffer().toString();	
		
		// Both lists are cleared only after the request succeeds, so a failed request leaves the
		// previous lists in place.
		vcuServerInfo.cleanVolList();
		vcuServerInfo.cleanVolType();
		
		// Form: "\t\t\t<volumeName type=\"NSS\">Vol1</volumeName>\n";
		String operand1 = new String("<volumeName type=\"");
		String operand2 = new String("</volumeName>");
		String operand3 = new String("\">");
		
		int operand1Len = operand1.length();
		int operand3Len = operand3.length();
		
		int beginIndex	= -1;
		int middleIndex	= -1;
		int endIndex	= -1;
		
		String tempStr		= null;
		String tempStr2		= null;
		
		while (true)
		{ 
			beginIndex = getIndex(workingStr,operand1,0);
			if (beginIndex == -1) break;
			// Now, chop off the beginning of the string that has been dealt with
			tempStr = workingStr.substring(beginIndex+operand1Len);
			middleIndex = getIndex(tempStr,operand3,0);
			if (middleIndex == -1) break;
			
			// Get in tempStr2 the part of the string that holds the type 
			//of the volume.
			tempStr2 = tempStr.substring(0,middleIndex);
			
			vcuServerInfo.addItemToVolType(tempStr2);

			workingStr = tempStr.substring(middleIndex+operand3Len);

			endIndex = getIndex(workingStr,operand2,0);	
			if (endIndex == -1) break;

			vcuServerInfo.addItemToVolList(workingStr.substring(0,endIndex));
			
			// Now, chop off the beginning of workingStr, 
			//	so that the program does not return to this string
			workingStr = workingStr.substring(endIndex+operand2.length());
		}
					
		return 0;

	}

	/**
	 * index selects from the lists filled by getVolList, so that call must come first, and an
	 * index outside them throws from Vector.get. A type equal to "NSS", in any case, selects
	 * getVolumeInfo; any other type selects getTraditionalVolumeInfo.
	 */
	public int getVolInfo(VCUServerInfo vcuServerInfo, int index)
	{
		String volumeName = (String) vcuServerInfo.getVolList().get(index);
		String volumeType = (String) vcuServerInfo.getVolType().get(index);
		String writeThis;
		
		if (volumeType.equalsIgnoreCase("NSS")) // for NSS
		{
			writeThis = 	"\t\t<" + TAG_GETVOLUMEINFO + ">\n" +
								"\t\t\t<" + TAG_VOLUMENAME + ">" + volumeName + 
									"</" + TAG_VOLUMENAME + ">\n" + 
							"\t\t</" + TAG_GETVOLUMEINFO + ">";
		}
		else
		{
			writeThis = 	"\t\t<" + TAG_GETTRADITIONALVOLUMEINFO + ">\n" +
								"\t\t\t<" + TAG_VOLUMENAME + ">" + volumeName + 
									"</" + TAG_VOLUMENAME + ">\n" + 
							"\t\t</" + TAG_GETTRADITIONALVOLUMEINFO + ">";			
		}
		StringBuffer errMsg = vcuServerInfo.getParseErrMsg();
		StringBuffer strBuf = new StringBuffer();

		// VCUServerInfo.reset clears state and space but leaves the volume lists, so the names
		// read above remain valid.
		vcuServerInfo.reset();
		
		if (writeThenRead(writeThis,vcuServerInfo,TAG_VOLUME) != 0) return -1;

		String replyStr = vcuServerInfo.getReplyBuffer().toString();

		strBuf.setLength(0);
		if (getData(replyStr,TAG_VOLUMESTATE,strBuf,errMsg) != 0) return -1;
		vcuServerInfo.setState(strBuf.toString());

		long used, free;
		
		if (volumeType.equalsIgnoreCase("NSS")) // for NSS
		{
			strBuf.setLength(0);
			if (getData(replyStr,TAG_USEDSIZE,strBuf,errMsg) != 0) return -1;
			// Long.parseLong throws NumberFormatException on text that is not a plain number, for
			// example one containing commas.
			used = Long.parseLong(strBuf.toString());
	
			strBuf.setLength(0);
			if (getData(replyStr,TAG_FREEABLESIZE,strBuf,errMsg) != 0) return -1;
			free = Long.parseLong(strBuf.toString());
			
			// For example, usedSize 1200000 and freeableSize 200000 store "1,000,000" after
			// setSpace groups the digits.
			vcuServerInfo.setSpace(String.valueOf(used-free));			
		}
		else // for TRADITIONAL
		{
			long blockSize;
			long numBlocks;
			long totalBytes;
			
			strBuf.setLength(0);
			if (getData(replyStr,TAG_BLOCKSIZE,strBuf,errMsg) != 0) return -1;
			blockSize = Long.parseLong(strBuf.toString());

			strBuf.setLength(0);
			if (getData(replyStr,TAG_NUMBLOCKS,strBuf,errMsg) != 0) return -1;
			numBlocks = Long.parseLong(strBuf.toString());
			
			// For example, blockSize 4096 and numBlocks 1000 give 4096000; minus freeBytes 96000,
			// the stored space is "4,000,000".
			totalBytes = blockSize * numBlocks;
			
			strBuf.setLength(0);
			if (getData(replyStr,TAG_FREEBYTES,strBuf,errMsg) != 0) return -1;
			free = Long.parseLong(strBuf.toString());
						
			vcuServerInfo.setSpace(String.valueOf(totalBytes-free));			
		}
		
		long totalFiles, deletedFiles;
		
		strBuf.setLength(0);
		if (getData(replyStr,TAG_TOTALFILES,strBuf,errMsg) != 0) return -1;
		totalFiles = Long.parseLong(strBuf.toString());
		
		strBuf.setLength(0);
		if (getData(replyStr,TAG_DELETEDFILES,strBuf,errMsg) != 0) return -1;
		deletedFiles = Long.parseLong(strBuf.toString());

		// For example, totalFiles 500 and deletedFiles 20 store 480.
		vcuServerInfo.setTotalNumFiles(totalFiles-deletedFiles);
		
		return 0;
	}	
	
	public int getPoolList(VCUServerInfo vcuServerInfo)
	{
		String writeThis  = "\t\t<" + TAG_LISTPOOLS + "/>";
		StringBuffer errMsg = vcuServerInfo.getParseErrMsg();
		StringBuffer tagBuf = new StringBuffer();
		StringBuffer strBuf = new StringBuffer();
		
		vcuServerInfo.reset();
		
		if (writeThenRead(writeThis,vcuServerInfo,TAG_POOL) != 0) return -1;
		
		String poolListStr = new String(vcuServerInfo.getReplyBuffer().toString());	
		
		vcuServerInfo.cleanPoolList();
				
		int beginIndex	= -1;
		tagBuf.append("<" + TAG_POOLINFO + ">");
		
		// Each pass finds the next "<poolInfo>" in the text that remains and records the first
		// poolName after it.
		while ((beginIndex = getIndex(poolListStr,tagBuf.toString(),0)) != -1) 
		{ 
			// Runs on the remaining text, so it checks the description of the entry about to be
			// read; any entry that does not report success aborts the list with -1.
			if (checkForStatus(poolListStr,TAG_POOLINFO,errMsg) != 0) return -1;
			
			// Cuts just past the opening tag so the next search finds the following entry.
			poolListStr = poolListStr.substring(beginIndex+tagBuf.length());

			strBuf.setLength(0);
			if (getData(poolListStr,TAG_POOLNAME,strBuf,errMsg) != 0) return -1;
			vcuServerInfo.addItemToPoolList(strBuf.toString());
		}
					
		return 0;
	}	
	
	public int getPoolInfo(VCUServerInfo vcuServerInfo, String poolName)
	{
		String writeThis = 	"\t\t<" + TAG_GETPOOLINFO + ">\n" +
								"\t\t\t<" + TAG_POOLNAME + ">" + poolName + 
										"</" + TAG_POOLNAME + ">\n" + 
							"\t\t</" + TAG_GETPOOLINFO + ">";			
		StringBuffer errMsgBuf = vcuServerInfo.getParseErrMsg();
		StringBuffer strBuf = new StringBuffer();

		vcuServerInfo.reset();
		
		if (writeThenRead(writeThis,vcuServerInfo,TAG_POOL) != 0) return -1;
			
		String replyStr2;
		replyStr2 = vcuServerInfo.getReplyBuffer().toString();
	
		strBuf.setLength(0);
		if (getData(replyStr2,TAG_POOLSTATE,strBuf,errMsgBuf) != 0) return -1;
		vcuServerInfo.setState(strBuf.toString());
		
		long size, used, free;
		
		strBuf.setLength(0);
		if (getData(replyStr2,TAG_SIZE,strBuf,errMsgBuf) != 0) return -1;
		size = Long.parseLong(strBuf.toString());
		
		strBuf.setLength(0);
		if (getData(replyStr2,TAG_USEDSIZE,strBuf,errMsgBuf) != 0) return -1;
		used = Long.parseLong(strBuf.toString());

		strBuf.setLength(0);
		if (getData(replyStr2,TAG_FREEABLESIZE,strBuf,errMsgBuf) != 0) return -1;
		free = Long.parseLong(strBuf.toString());
			
		// For example, size 10000, usedSize 4000 and freeableSize 1000 store "7,000".
		vcuServerInfo.setSpace(String.valueOf(size-used+free));	
			
		return 0;
	}

}
