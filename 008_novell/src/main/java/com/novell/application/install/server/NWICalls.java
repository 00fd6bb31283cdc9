package com.novell.application.install.server;

import unnamed.NWIPrJv;
import unnamed.auditjv;
import unnamed.inetlbjv;
import unnamed.nwiwsjv;
import unnamed.utiljv;

/**
 *     
 * <p>Title: Wrapper class for C functions
 */
 public class NWICalls {

	/**
	 * Each native wrapper object is created once per NWICalls instance; every method below
	 * forwards its arguments to one of them and returns the result unchanged.
	 */
	public transient NWIPrJv myNWIPrJv = new NWIPrJv();
	public transient nwiwsjv mynwiwsjv = new nwiwsjv();
	public transient auditjv myauditjv = new auditjv();
	public transient inetlbjv myinetlbjv = new inetlbjv();
	public transient utiljv myutiljv = new utiljv();

	/**********************************************************************************
	*	Function Name : RunCommand.					
	*	Description  : Runs a console level command.
	*	Parameters   : String command
	**********************************************************************************/
	public void RunCommand(String command)
	{
		// Forwards a console command string to the native utility wrapper; no result is returned.
		myutiljv.RunCommand(command);
		return;
	}

	/**********************************************************************************
	*	Function Name : IsNLMLoaded		
	*					
	*	Description  : Checks if the specified NLM is loaded.
	*	Parameters   : String name
	*	Returns		 : boolean
	**********************************************************************************/
	public boolean IsNLMLoaded(String name)
	{
		boolean result = this.myutiljv.IsNLMLoaded(name);
		return result;
	}

	/**********************************************************************************
	*	Function Name : AdvertiseService		
	*					
	*	Description  : Advertises the NetWare server name
	*	Parameters   : String fsname
	*	Returns		 : long
	**********************************************************************************/
	
	public long AdvertiseService(String fsname)
	{
		long result = this.myutiljv.AdvertiseService(fsname);
		return result;
	}

	/**********************************************************************************
	*	Function Name : GetFileServerName		
	*					
	*	Description  : 	Retrieve the NetWare server name
	*	Parameters   : None
	*	Returns		 : String servername
	**********************************************************************************/
	
	public String GetFileServerName()
	{
		String result = this.myutiljv.GetFileServerName();
		return result;
	}

	/**********************************************************************************
	*	Function Name : ResetFileServerName		
	*					
	*	Description  :  Resets the NetWare server name.
	*	Parameters   : String newServerName
	*	Returns		 : int
	**********************************************************************************/
	public int ResetFileServerName(String newServerName)
	{
		int result = this.myutiljv.ResetFileServerName(newServerName);
		return result;
	}

	/**********************************************************************************
	*	Function Name : SetInternalNetNumber		
	*					
	*	Description  : 	Set the NetWare server internal network number.
	*	Parameters   : String newInternalNetNumber
	*	Returns		 : int
	**********************************************************************************/
	public int SetInternalNetNumber(String newInternalNetNumber)
	{
		int result = this.myutiljv.SetInternalNetNumber(newInternalNetNumber);
		return result;
	}

	/**********************************************************************************
	*	Function Name : GetInternalNetNumber		
	*					
	*	Description  : 	Get the NetWare server internal network number.
	*	Parameters   : None
	*	Returns		 : String internalNetNumber
	**********************************************************************************/
	public String GetInternalNetNumber()
	{
		String result = this.myutiljv.GetInternalNetNumber();
		return result;
	}

	/**********************************************************************************
	*	Function Name : SetOSLanguageID		
	*					
	*	Description  : 	Set the NetWare operating system language ID
	*	Parameters   : int osLanguageID
	*	Returns		 : int
	**********************************************************************************/
	public int SetOSLanguageID(int osLanguageID)
	{
		int result = this.myutiljv.SetOSLanguageID(osLanguageID);
		return result;
	}

	/**********************************************************************************
	*	Function Name : BindIP		
	*					
	*	Description  : 	
	*	Parameters   : String adapterName,  String ipAddress,  String subnetMask, 
	*					String gateWayAddress, String[] bindLineInfo, int bindSize
	*	Returns		 : int
	**********************************************************************************/
	public int BindIP(String adapterName, String ipAddress, String subnetMask, 
												String gateWayAddress, String[] bindLineInfo, 
												 int bindSize)
	{
		// bindLineInfo is an output array filled by the native call; bindSize gives the buffer
		// size passed with it.
		int result = this.myNWIPrJv.BindIP(adapterName, ipAddress, subnetMask, gateWayAddress, bindLineInfo, bindSize);
		return result;
	}

	/**********************************************************************************
	*	Function Name : NWI_Term		
	*					
	*	Description  : 	
	*	Parameters   : 
	*	Returns		 : int
	**********************************************************************************/	
	public int NWI_Term()
	{
		int result = this.myNWIPrJv.NWI_Term();
		return result;
	}

	/**********************************************************************************
	*	Function Name : AddBind		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String logicalBoardName, String bindLine
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int AddBind(String configPath, String logicalBoardName, String bindLine)
	{
		int result = this.myinetlbjv.AddBind(configPath, logicalBoardName, bindLine);
		return result;
	}

	/**********************************************************************************
	*	Function Name : AddBindWithComment		
	*					
	*	Description  : 	Same as AddBind, plus a comment for the bind line.
	*	Parameters   : String configPath, String logicalBoardName, String bindLine, String bindComment
	*	Returns		 : int
	**********************************************************************************/
	public int AddBindWithComment(String configPath, String logicalBoardName, String bindLine, String bindComment)
	{
		int result = this.myinetlbjv.AddBindWithComment(configPath, logicalBoardName, bindLine, bindComment);
		return result;
	}

	/**********************************************************************************
	*	Function Name : AddLogicalBoard		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String hwPropertyString, String comment
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int AddLogicalBoard(String configPath, String hwPropertyString, String comment)
	{
		int result = this.myinetlbjv.AddLogicalBoard(configPath, hwPropertyString, comment);
		return result;
	}

	/**********************************************************************************
	*	Function Name : AddProtocolCommand		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String ProtocolName, String Comment
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int AddProtocolCommand(String configPath, String ProtocolName, String Comment)
	{
		int result = this.myinetlbjv.AddProtocolCommand(configPath, ProtocolName, Comment);
		return result;
	}

	/**********************************************************************************
	*	Function Name : AdditionalLogicalBoard		
	*					
	*	Description  : 	
	*	Parameters   : String upPath, String swPropertyString, String wgName
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int AdditionalLogicalBoard(String upPath, String swPropertyString, String wgName)
	{
		int result = this.myinetlbjv.AdditionalLogicalBoard(upPath, swPropertyString, wgName);
		return result;
	}

	/**********************************************************************************
	*	Function Name : CheckAPIVersion		
	*					
	*	Description  : 	
	*	Parameters   : nwiVersionNumber, nwiDriverVersionNumber
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int CheckAPIVersion(int nwiVersionNumber, int nwiDriverVersionNumber)
	{
		int result = this.myinetlbjv.CheckAPIVersion(nwiVersionNumber, nwiDriverVersionNumber);
		return result;
	}

	/**********************************************************************************
	*	Function Name : DeleteBind		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String logicalBoardName, String bindLine
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int DeleteBind(String configPath, String logicalBoardName, String bindLine)
	{
		int result = this.myinetlbjv.DeleteBind(configPath, logicalBoardName, bindLine);
		return result;
	}

	/**********************************************************************************
	*	Function Name : DeleteLogicalBoard		
	*					
	*	Description  : 
	*	Parameters   : String configPath, String logicalBoardName
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int DeleteLogicalBoard(String configPath, String logicalBoardName)
	{
		int result = this.myinetlbjv.DeleteLogicalBoard(configPath, logicalBoardName);
		return result;
	}


	/**********************************************************************************
	*	Function Name : DeleteProtocol		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String protocolName
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int DeleteProtocol(String configPath, String protocolName)
	{
		int result = this.myinetlbjv.DeleteProtocol(configPath, protocolName);
		return result;
	}
	

	/**********************************************************************************
	*	Function Name : DeleteProtocolCommand		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String protoName, String loadLine 
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int DeleteProtocolCommand(String configPath, String protoName, String loadLine)
	{
		int result = this.myinetlbjv.DeleteProtocolCommand(configPath, protoName, loadLine);
		return result;
	}

	/**********************************************************************************
	*	Function Name : FormLogBrdName		
	*					
	*	Description  : 	
	*	Parameters   : String portName, String frameName ,
	*					String[] buffer, int bufferSize
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int FormLogBrdName(String portName, String frameName , 
							String[] buffer, int bufferSize)
	{
		// The buffer array receives the formed name; bufferSize is passed through to bound the
		// native write.
		int result = this.myinetlbjv.FormLogBrdName(portName, frameName , buffer, bufferSize);
		return result;
	}
	
	/**********************************************************************************
	*	Function Name : GetBind		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String protoName, String logicalBoardName, 
	*					String[] buffer, int bufferSize
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int GetBind(String configPath, String protoName, String logicalBoardName, 
							 String[] buffer, int bufferSize)
	{
		// The buffer array receives the bind line; bufferSize is passed through unchanged.
		int result = this.myinetlbjv.GetBind(configPath, protoName, logicalBoardName, buffer, bufferSize);
		return result;
	}

	/**********************************************************************************
	*	Function Name : GetNextProtocolCommand		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String protocolOrDriverName, String currentCommand, 
	*					String[] nextCommand, int bufferSize
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int GetNextProtocolCommand(String configPath, String protocolOrDriverName, String currentCommand, 
								String[] nextCommand, int bufferSize)
	{
	// nextCommand receives the command that follows currentCommand; bufferSize bounds it.
	int result = this.myinetlbjv.GetNextProtocolCommand(configPath, protocolOrDriverName, currentCommand, 
								nextCommand, bufferSize);
		return result;
	}

	/**********************************************************************************
	*	Function Name : GetPhysFromLog		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String logicalBoardName,   
	*					String[] physicalBoardPropertyString, int bufferSize
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int GetPhysFromLog( String configPath, String logicalBoardName,   
							 String[] physicalBoardPropertyString, int bufferSize)
	{
		// physicalBoardPropertyString receives the result; bufferSize is passed through unchanged.
		int result = this.myinetlbjv.GetPhysFromLog(configPath, logicalBoardName,   
							 physicalBoardPropertyString, bufferSize);
		return result;

	}

	/**********************************************************************************
	*	Function Name : RemoveDriver		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String physicalBoardName
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int RemoveDriver( String configPath, String physicalBoardName)
	{
		int result = this.myinetlbjv.RemoveDriver( configPath, physicalBoardName);
		return result;

	}

	/**********************************************************************************
	*	Function Name : SetProtocolStatus		
	*					
	*	Description  : 	
	*	Parameters   : String configPath, String protocolName, int protocolStatus
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int SetProtocolStatus( String configPath, String protocolName, int protocolStatus)
	{
		int result = this.myinetlbjv.SetProtocolStatus( configPath, protocolName, protocolStatus);
		return result;
	}

	/**********************************************************************************
	*	Function Name : ConvertVolumeFiles		
	*					
	*	Description  : 	
	*	Parameters   : 	
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int ConvertVolumeFiles()
	{
		int result = this.myauditjv.ConvertVolumeFiles();
		return result;
	}

	/**********************************************************************************
	*	Function Name : ConvertContainerFiles		
	*					
	*	Description  : 	
	*	Parameters   : 	
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int ConvertContainerFiles()
	{
		int result = this.myauditjv.ConvertContainerFiles();
		return result;
	}

	/**********************************************************************************
	*	Function Name : IsFrameBound		
	*					
	*	Description  : 	
	*	Parameters   : 	
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int IsFrameBound(String logboardName, int externalNetworkAddress)
	{
		int result = this.myNWIPrJv.IsFrameBound(logboardName, externalNetworkAddress);
		return result;
	}

	/**********************************************************************************
	*	Function Name : UnBindIPX		
	*					
	*	Description  : 	
	*	Parameters   : 	
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int UnBindIPX(String logboardName)
	{
		int result = this.myNWIPrJv.UnBindIPX(logboardName);
		return result;
	}

	/**********************************************************************************
	*	Function Name : UnBindIP	
	*					
	*	Description  : 	
	*	Parameters   : 	
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int UnBindIP(String frameName)
	{
		int result = this.myNWIPrJv.UnBindIP(frameName);
		return result;
	}
	/**********************************************************************************
	*	Function Name : BindIPX		
	*					
	*	Description  : 	
	*	Parameters   : 	
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int BindIPX(String frameName, int internalNetworkAddress, String[] bindLineInfo, 
												 int bindSize)

	{
		int result = this.myNWIPrJv.BindIPX(frameName, internalNetworkAddress, bindLineInfo, 
												 bindSize);
		return result;
	}

	/**********************************************************************************
	*	Function Name : GetIPXAddress		
	*					
	*	Description  : 	
	*	Parameters   : 	
	*					
	*	Returns		 : int
	**********************************************************************************/
	public int GetIPXAddress(String frameName, int[] internalBoundAddress, int[] externalBoundAddress)
	{
		// Both int arrays are output parameters filled by the native call.
		int result = this.myNWIPrJv.GetIPXAddress(frameName, internalBoundAddress, externalBoundAddress);
		return result;
	}

}
