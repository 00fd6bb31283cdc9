/*
 * Exposes iNetLib operations as static int-returning methods that take a server path plus board,
 * protocol or bind strings. Several calls hand back strings through a String[] with an int passed
 * beside it, since changing a String argument itself would not reach the caller.
 */
package com.valrotec.server.inetlib;

// This file is iNetLib Java class.
//****************************************************************************
//inetlib
//****************************************************************************
public class inetlib
{
	// The protocol command, logical board and bind calls are answered by the host stand-in
	// HostInetCfg; the other calls have no stand-in and fail with UnsatisfiedLinkError when used.
		
	// iNetLib prototypes:
	public static native int CheckAPIVersion(int majorVersion, int minorVersion);

	public static int AddLogicalBoard(String serverPath, String phys_board, String log_board) { return HostInetCfg.AddLogicalBoard(serverPath, phys_board, log_board); }
	/**
	 * Deletion needs only the logical board name, unlike AddLogicalBoard, which also takes the
	 * physical board.
	 */
	public static int DeleteLogicalBoard(String serverPath,String logboard) { return HostInetCfg.DeleteLogicalBoard(serverPath, logboard); }
	/**
	 * command is the array through which a command string can come back, and command_in goes along
	 * with it. All five arguments reach HostInetCfg in the same order.
	 */
	public static int GetNextProtocolCommand(String serverPath, String phys_board,
									 		  String protocolTag,String [] command,int command_in) { return HostInetCfg.GetNextProtocolCommand(serverPath, phys_board, protocolTag, command, command_in); }

	public static int AddProtocolCommand(String serverPath,String phys_board, String command) { return HostInetCfg.AddProtocolCommand(serverPath, phys_board, command); }
	/**
	 * Adding a command takes a physical board but deleting takes a logical board. Both are
	 * forwarded as given, so callers must supply the matching kind.
	 */
	public static int DeleteProtocolCommand(String serverPath,String logic_board, String command) { return HostInetCfg.DeleteProtocolCommand(serverPath, logic_board, command); }
	public static native int DeleteProtocol(String serverPath,String logic_board);

	/**
	 * An int array lets the call hand back a status apart from its int return value.
	 */
	public static native int GetProtocolStatus(String serverPath,String logic_board, int []status);
	public static native int SetProtocolStatus(String serverPath,String logic_board, int status);
	/**
	 * Adding a bind with a comment is native, while plain AddBind on the next line goes through
	 * HostInetCfg, so the two take different paths.
	 */
	public static native int AddBindWithComment(String serverPath,String phys_board,String bindinfo, String comment);
	public static int AddBind(String serverPath,String phys_board,String bindinfo) { return HostInetCfg.AddBind(serverPath, phys_board, bindinfo); }

	public static int DeleteBind(String serverPath,String phys_board,String bindinfo) { return HostInetCfg.DeleteBind(serverPath, phys_board, bindinfo); }
													  
	/**
	 * The second argument is named dirName here, where the other bind calls take a board. It is
	 * passed on unchanged together with lastBindinfo and the output array.
	 */
	public static int GetNextBind(String serverPath,String dirName, String protocolTag, 
										 String lastBindinfo,  String[] bindinfo, int bindinfo_in) { return HostInetCfg.GetNextBind(serverPath, dirName, protocolTag, lastBindinfo, bindinfo, bindinfo_in); }

	public static native int GetBind(String serverPath,String dirName, String protocolTag,  String[] bindinfo, int bindinfo_in);
	public static native int GetPhysFromLog(String serverPath,String dirName,String [] pyhsicalBoard, int physicalBoard_in);

	public static native int AdditionalLogicalBoard(String serverPath, String phys_board, String log_board);
	public static native int RemoveDriver(String serverPath, String physicalBoard);

	public static native int GetNextBoard(String serverPath, String boardName, 
										  String [] phys_Board, int physicalBoard_in);

	public static native int FormLogBrdName(String serverPath, String physicalBoard, 
										  String [] logicalBoard, int logicalBoard_in);

	public static native int GetNextLogicalBoard(String serverPath, String phys_Board, 
										  String lastLogBoard, String []logicalBoardn, int size);

	public static native int GetNextInterfaceName(String serverPath, String phys_Board, 
										  String lastLogBoard, String []logicalBoardn, int size);
}

//=============================================================================
// End of inetlib.java file.
//=============================================================================
