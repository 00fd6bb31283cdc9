/*
 * Wraps one serial port opened through the native aiojni library. The constructor acquires a
 * handle, which every later native call takes, and then queries the port's capability and
 * configuration. Public fields hold configuration, capability, statistics and status values. The
 * status getters call a native query and then return a field that no Java code here writes, so
 * those values come from the native side. Setters for rate, data bits, stop bits, parity and flow
 * control send the whole set of five to the port at once.
 */
package com.valrotec.server.aio;

public class AioPort implements AioConstants {
	private int m_iPortHandle;
	public byte m_bConfigMajorVersion = 0;
	public byte m_bConfigMinorVersion = 0;
	public int m_iConfigNotSupportedMask = 0;
	public int m_iHardwareType = 0;
	public int m_iBoardNumber = 0;
	public int m_iPortNumber = 0;
	public byte m_bBitRate = 0;
	public byte m_bDataBits = 0;
	public byte m_bStopBits = 0;
	public byte m_bParityMode = 0;
	public byte m_bFlowCtrlMode = 0;
	public byte m_bBreakMode = 0;
	public int m_iReadSize = 0;
	public int m_iWriteSize = 0;
	public byte m_bTransmitXon = 0;
	public byte m_bTransmitXoff = 0;
	public byte m_bReceiveXon = 0;
	public byte m_bReceiveXoff = 0;
	public short m_wExternalControl = 0;
	public byte m_bCapsMajorVersion = 0;
	public byte m_bCapsMinorVersion = 0;
	public int m_iCapsNotSupportedMask = 0;
	public byte m_bMinBitRate = 0;
	public byte m_bMaxBitRate = 0;
	public byte m_bMinDataBits = 0;
	public byte m_bMaxDataBits = 0;
	public byte m_bMinStopBits = 0;
	public byte m_bMaxStopBits = 0;
	public byte m_bMinParityMode = 0;
	public byte m_bMaxParityMode = 0;
	public byte m_bMinFlowCtrlMode = 0;
	public byte m_bMaxFlowCtrlMode = 0;
	public int m_iMiscCapabilities = 0;
	public int m_iMinReadBufferSize = 0;
	public int m_iMaxReadBufferSize = 0;
	public int m_iMinWriteBufferSize = 0;
	public int m_iMaxWriteBufferSize = 0;
	public short m_wMinDeadmanTime = 0;
	public short m_wMaxDeadmanTime = 0;
	public byte m_bStatsMajorVersion = 0;
	public byte m_bStatsMinorVersion = 0;
	public int m_iStatsNotSupportedMask = 0;
	public int m_iReceiveBytes = 0;
	public int m_iTransmitBytes = 0;
	public int m_iParityErrors = 0;
	public int m_iFramingErrors = 0;
	public int m_iOverrunSoftware = 0;
	public int m_iOverrunHardware = 0;
	/**
	 * Status fields that the getters below read right after their native status queries.
	 */
	public int m_iWriteCount;
	public short m_wWriteState;
	public int m_iReadCount;
	public short m_wReadState;
	public int m_iExtStatus;
	public int m_iChgdExtStatus;

	static {
		// Runs once when the class is first used; if the library cannot be found, loading the
		// class fails with an UnsatisfiedLinkError.
		System.loadLibrary("aiojni");
	}

	public AioPort(int iHardwareType, int iBoardNumber, int iPortNumber) {
		// The handle is kept exactly as returned and passed to every later native call on this
		// port.
		m_iPortHandle = AioAcquirePort(iHardwareType, iBoardNumber,
				iPortNumber);
		AioGetPortCapability(m_iPortHandle);
		AioGetPortConfiguration(m_iPortHandle);
	}
	
	public void closePort()
		{
		AioReleasePort(m_iPortHandle);
		}
	
	public String readData()
		{
		return AioReadData(m_iPortHandle);
		}
	
	public void writeData(String s)
		{
		AioWriteData(m_iPortHandle, s);
		}
	
	public byte getBitRate()
		{
		return m_bBitRate;
		}
	
	/**
	 * Each of the five line settings sends all five current field values, so setting the rate and
	 * then the data bits makes two configure calls, the first still carrying the old data bits.
	 */
	public void setBitRate(byte rate)
		{
		m_bBitRate = rate;
		AioConfigurePort(m_iPortHandle, m_bBitRate, m_bDataBits, m_bStopBits, m_bParityMode, m_bFlowCtrlMode);
		}
	
	public byte getDataBits()
		{
		return m_bDataBits;
		}
	
	public void setDataBits(byte bits)
		{
		m_bDataBits = bits;
		AioConfigurePort(m_iPortHandle, m_bBitRate, m_bDataBits, m_bStopBits, m_bParityMode, m_bFlowCtrlMode);
		}
	
	public byte getStopBits()
		{
		return m_bStopBits;
		}
	
	public void setStopBits(byte bits)
		{
		m_bStopBits = bits;
		AioConfigurePort(m_iPortHandle, m_bBitRate, m_bDataBits, m_bStopBits, m_bParityMode, m_bFlowCtrlMode);
		}
	
	public byte getParityMode()
		{
		return m_bParityMode;
		}
	
	public void setParityMode(byte mode)
		{
		m_bParityMode = mode;
		AioConfigurePort(m_iPortHandle, m_bBitRate, m_bDataBits, m_bStopBits, m_bParityMode, m_bFlowCtrlMode);
		}
	
	public byte getFlowCtrlMode()
		{
		return m_bFlowCtrlMode;
		}
	
	public void setFlowCtrlMode(byte mode)
		{
		m_bFlowCtrlMode = mode;
		AioConfigurePort(m_iPortHandle, m_bBitRate, m_bDataBits, m_bStopBits, m_bParityMode, m_bFlowCtrlMode);
		}
	
	public byte getBreakMode()
		{
		return m_bBreakMode;
		}
	
	/**
	 * Changes only the field; this setter and the ones below it make no native call, unlike the
	 * five line settings above.
	 */
	public void setBreakMode(byte mode)
		{
		m_bBreakMode = mode;
		}
	
	public int getReadSize()
		{
		return m_iReadSize;
		}
	
	public void setReadSize(int size)
		{
		m_iReadSize = size;
		}
	
	public int getWriteSize()
		{
		return m_iWriteSize;
		}
	
	public void setWriteSize(int size)
		{
		m_iWriteSize = size;
		}
	
	public byte getTransmitXon()
		{
		return m_bTransmitXon;
		}
	
	public void setTransmitXon(byte xon)
		{
		m_bTransmitXon = xon;
		}
	
	public byte getTransmitXoff()
		{
		return m_bTransmitXoff;
		}
	
	public void setTransmitXoff(byte xoff)
		{
		m_bTransmitXoff = xoff;
		}
	
	public byte getReceiveXon()
		{
		return m_bReceiveXon;
		}
	
	public void setReceiveXon(byte xon)
		{
		m_bReceiveXon = xon;
		}
	
	public byte getReceiveXoff()
		{
		return m_bReceiveXoff;
		}
	
	public void setReceiveXoff(byte xoff)
		{
		m_bReceiveXoff = xoff;
		}
	
	public short getExternalControl()
		{
		return m_wExternalControl;
		}
	
	public void setExternalControl(short value)
		{
		m_wExternalControl = value;
		}
	
	public void flushReadBuffer()
		{
		AioFlushBuffers(m_iPortHandle, AIO_FLUSH_READ_BUFFER);
		}
	
	public void flushWriteBuffer()
		{
		AioFlushBuffers(m_iPortHandle, AIO_FLUSH_WRITE_BUFFER);
		}
	
	public void flushBuffers()
		{
		// 1 | 2 gives 3, which asks for both buffers; the cast is needed because | on shorts
		// yields an int.
		AioFlushBuffers(m_iPortHandle, (short)(AIO_FLUSH_WRITE_BUFFER | AIO_FLUSH_READ_BUFFER));
		}
	
	public int getExternalStatus()
		{
		// Status is fetched anew on each call, so reading both the status and the changed status
		// makes two native queries that may see different moments.
		AioGetPortStatus(m_iPortHandle);
		return m_iExtStatus;
		}
	
	public int getChangedExternalStatus()
		{
		AioGetPortStatus(m_iPortHandle);
		return m_iChgdExtStatus;
		}
	
	public int getReadStatusCount()
		{
		// Same pattern as the port status: every call of either read-status getter makes its own
		// native query before returning the field.
		AioGetReadStatus(m_iPortHandle);
		return m_iReadCount;
		}
	
	public short getReadStatusState()
		{
		AioGetReadStatus(m_iPortHandle);
		return m_wReadState;
		}
	
	public int getWriteStatusCount()
		{
		// Each write-status getter likewise runs its own native query first, so count and state
		// come from separate queries.
		AioGetWriteStatus(m_iPortHandle);
		return m_iWriteCount;
		}
	
	public short getWriteStatusState()
		{
		AioGetWriteStatus(m_iPortHandle);
		return m_wWriteState;
		}
	
	public String readLn()
		{
		return AioReadLn(m_iPortHandle);
		}
	
	public void writeLn(String str)
		{
		AioWriteLn(m_iPortHandle, str);
		}
	
	// native methods
	public native int AioAcquirePort(int hardware_type, int board_number, int port_number);
	/**
	 * Every native below takes the handle from AioAcquirePort as its first argument; TerminatePoll
	 * is static and takes none.
	 */
	public native void AioReleasePort(int port_handle);
	public native void AioConfigurePort(int port_handle, byte bit_rate, byte data_bits, byte stop_bits, byte parity_mode, byte flow_ctrl_mode);
	public native void AioGetPortCapability(int port_handle);
	public native void AioGetPortConfiguration(int port_handle);
	public native void AioGetPortStatistics(int port_handle);
	public native void AioGetPortStatus(int port_handle);
	public native int AioGetReadBufferSize(int port_handle);
	public native int AioGetWriteBufferSize(int port_handle);
	public native void AioSetReadBufferSize(int port_handle, int buffer_size);
	public native void AioSetWriteBufferSize(int port_handle, int buffer_size);
	public native void AioSetControlData(int port_handle, int control_type, String data);
	public native void AioSetExternalControl(int port_handle, int rts_dtr_flags, int flags);
	public native void AioSetFlowControl(int port_handle, int flags);
	public native void AioSetFlowControlCharacters(int port_handle, byte transmit_xon, byte transmit_xoff, byte receive_xon, byte receive_xoff);
	public native String AioReadLn(int port_handle);
	public native void AioWriteLn(int port_handle, String line);
	public native String AioReadData(int port_handle);
	public native void AioWriteData(int port_handle, String data);
	public native void AioFlushBuffers(int port_handle, short buffer_flags);
	public native void AioGetWriteStatus(int port_handle);
	public native void AioGetReadStatus(int port_handle);
	public static native void TerminatePoll();
}
