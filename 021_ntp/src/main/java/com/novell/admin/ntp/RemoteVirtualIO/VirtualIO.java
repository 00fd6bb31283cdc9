/*
 * Runs a numbered operation on a server by writing XML control text and a command line into a
 * remote virtual file, then reading back what the server leaves there. Each doOp call opens a
 * fresh RemoteFileAccess on "_admin/jntp.cmd", built from whichever context the constructor
 * received. It writes the template, the data stream definition and the command in turn at position
 * 0, reads up to 64 KB, and closes the file and session. doOp is synchronized, and the server
 * object name lives in a static field shared by all instances.
 */
package com.novell.admin.ntp.RemoteVirtualIO;

import com.novell.admin.ntp.nativepkg.NativeOperationCodes;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;

import java.io.UnsupportedEncodingException;

/*
* This class passes the opCode to the server through a virtual file
* and returns the results written back for this opCode.
*
*/
public class VirtualIO implements NativeOperationCodes
{
	private final static String UTF8 = "UTF8";

	/**
	 * Holds the TaskContext or ManagementServiceSet from the constructor; contextType records
	 * which one, so doOp can cast it back.
	 */
	private Object context = null;
    private int    contextType = 0;
	RemoteFileAccess fileHandle = null;
    /**
     * Static, so each constructor and every doOp call overwrite the one value that all instances
     * share.
     */
    private static String serverObjectName = null;
    /**
     * Passes RemoteFileAccess's path checks and splits into the directory "_admin" and the file
     * "jntp.cmd".
     */
    private static final String virtualFileName = "_admin/jntp.cmd";
    
    // constants to check the context type used to instantiate the 
    //remoteFileAcess
    private static final int CONTEXT_TYPE_MSS = 1;
    private static final int CONTEXT_TYPE_TASK = 2;
	// we will support maximum of 64 kb data stream
    private static final int MAX_FILE_STREAM_LENGTH = 65536; 
    
    /**
     * Control text written first on each doOp call.
     */
    private static String template = new String("<virtualIO>" +
                                            "<define/>" + 
                                        "</virtualIO>" + 
                                        "<transform>" + 
                                            "<datastream name=\"command\">" + 
                                               "<function>" + 
                                                   "<writefunc symtype=\"java\" symname=\"com/novell/admin/ntp/nativepkg/VFSCallBack\" classPath=\"sys:\\system\\JNtp.jar\"/>" + 
                                               "</function>" + 
                                            "</datastream>" +
                                       "</transform>");


	public VirtualIO( TaskContext tc, String serverObjectName)
		throws RemoteFileAccessException
	{
        this.serverObjectName = serverObjectName;
		context = tc;
        contextType = CONTEXT_TYPE_TASK;
	}

	public VirtualIO( ManagementServiceSet mss, String serverObjectName)
		throws RemoteFileAccessException
	{
        this.serverObjectName = serverObjectName;
		context = mss;
        contextType = CONTEXT_TYPE_MSS;
	}

	private void updateVFSTransformationTemplate() throws RemoteFileAccessException
	{
		// open the transformation data stream for writing
		fileHandle.open();
		

		//write transformation data stream 

		fileHandle.write( template.getBytes() );

		fileHandle.close();
	}

	public synchronized String doOp( String opCode, int flags, String data )
		throws RemoteFileAccessException
	{
		// get the name of the server where the virtual file is placed.
        serverObjectName = opCode;
        System.out.println("In do op now.. Server object name: " + serverObjectName);
		
		String opData = null;

		try
		{
            // now create the actual data stream for VFS in the 
            // other virtual file.

            String dataStreamXml = new String("<virtualIO>" +
                                        "<datastream name=\"command\"/>" +
                                        "</virtualIO>");
			
			// flags becomes the opcode number and non-empty data is appended, e.g. flags 5 with
			// data "x" gives "OPCODE: 5 ARGS: x". data must not be null, since its length is read.
			String command = new String( "OPCODE: "+ flags); 

			if ( data.length() != 0 )
			{
				command = command.concat( " ARGS: " + data );
			}

            RemoteFileAccess r = null;
            
            // Picks the RemoteFileAccess constructor that matches the stored context, always with
            // open flag 3.
            if(contextType == this.CONTEXT_TYPE_TASK)
                r = new RemoteFileAccess( (TaskContext) context, serverObjectName, virtualFileName, 3 );
            else
                r = new RemoteFileAccess( (ManagementServiceSet) context, serverObjectName, virtualFileName, 3 );
            
            r.open();
            
            // write the define part
            r.setPosition( 0 );
            // Each write starts again at position 0, so the template, the data stream definition
            // and the command are sent one after another over the same start of the file.
            r.write( template.getBytes() );
            r.setPosition( 0 );
            
            // write the datastream part
			r.write( dataStreamXml.getBytes() );			
			r.setPosition(0);			

            // write the data to the vfs file..
            try { r.write( command.getBytes(UTF8)); }
            catch(UnsupportedEncodingException u) {r.write( command.getBytes()); }
            
			// Rewinds so the reply is read from the start; a single read takes at most
			// MAX_FILE_STREAM_LENGTH bytes.
			r.setPosition(0);
			
			// Now read the return data back..
			byte[] buf = new byte[MAX_FILE_STREAM_LENGTH];
			int i = r.read(buf);
            
            try 
            {
            	// A read result of -1 leaves opData null, which becomes an empty string below. If
            	// UTF8 is unsupported, the bytes are decoded with the platform default.
            	if(i != -1)
            		opData = new String( buf,0,i, UTF8 ); 
            }
            catch(UnsupportedEncodingException u)
            {
                opData = new String( buf,0,i );
                
            }
            
            
			r.close();
            // A reply that contains a newline is replaced by an empty string.
            if(opData != null && opData.indexOf("\n") != -1 )
                opData = "";
		}
		catch ( RemoteFileAccessException rfae )
		{
            // Error codes other than CAN_NOT_OPEN_FILE are only printed, and the call then returns
            // an empty string. A failed open reaches the caller as INSUFFICIENT_RIGHTS.
            System.out.println("Exception : "+ rfae + "\t Error Code : " + rfae.getErrorCode());
            if(rfae.getErrorCode() == RemoteFileAccessException.CAN_NOT_OPEN_FILE)
            {
                System.out.println("RemoteFileAccessException.INSUFFICIENT_RIGHTS");
                throw new RemoteFileAccessException(RemoteFileAccessException.INSUFFICIENT_RIGHTS);
            }
		}
        if(opData == null)
        {
            opData= "";
            
        }
        
		return opData;
	}

	public String doOp( String opCode, int flags )
		throws RemoteFileAccessException
	{
        // Same as the three-argument doOp with empty data, so the command has no ARGS part.
        System.out.println("VirtualIO.java: Inside doOp(int "+flags +") now..");
		return doOp( opCode, flags, "" );
    }

}
