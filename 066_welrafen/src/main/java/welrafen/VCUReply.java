/*
 * Holds the raw reply text and a parse error buffer; VCUFileAccess fills both, and reset empties
 * them for reuse.
 */
package welrafen;

public class VCUReply 
{
	protected StringBuffer reply = null;
	protected StringBuffer parseErrMsg;
	
	public VCUReply()
	{
		reply = new StringBuffer();
		parseErrMsg = new StringBuffer();
	}
		
	public void reset()
	{
		parseErrMsg.setLength(0);
		reply.setLength(0);
	}
	
	public StringBuffer getReplyBuffer()
	{
		return reply;
	}
	
	public StringBuffer getParseErrMsg()
	{
		return parseErrMsg;
	}
	
}
