/*
 * Numeric codes for the native serial port layer that AioPort calls: hardware types, result codes,
 * control request types with their flag values, status bit masks, buffer flush flags, and
 * configuration codes for rate, data bits, stop bits and parity. Many values repeat across groups,
 * so a number has meaning only together with the parameter it is passed as.
 */
package com.valrotec.server.aio;

public interface AioConstants
	{
	int AIO_COMX_TYPE = 1;
	int AIO_ARTIC_TYPE = 2;
	int AIO_WNIM_TYPE = 3;
	/**
	 * Zero is the success result and every other result code is negative.
	 */
	int AIO_SUCCESS = 0;
	int AIO_BAD_HANDLE = -1;
	int AIO_FAILURE = -2;
	int AIO_FUNC_NOT_SUPPORTED = -3;
	int AIO_INVALID_PARAMETER = -5;
	int AIO_PORT_NOT_AVAILABLE = -6;
	int AIO_QUALIFIED_SUCCESS = -7;
	int AIO_NO_MORE_PORTS = -8;
	int AIO_TYPE_NUMBER_INVALID = -10;
	int AIO_BOARD_NUMBER_INVALID = -11;
	int AIO_PORT_NUMBER_INVALID = -12;
	int AIO_RESOURCE_TAG_INVALID = -13;
	int AIO_DATA_PRESENT = -14;
	int AIO_BAD_REQUEST_TYPE = -15;
	int AIO_PORT_GONE = -20;
	int AIO_RTAG_INVALID = -21;
	int AIO_EXTERNAL_CONTROL = 1;
	int AIO_EXTCTRL_DTR = 1;
	int AIO_EXTCTRL_RTS = 2;
	int AIO_BREAK_CONTROL = 2;
	int AIO_SET_BREAK_OFF = 0;
	int AIO_SET_BREAK_ON = 1;
	int AIO_FLOW_CONTROL = 3;
	/**
	 * Software flow control uses bit 1 and hardware uses bit 2, so ORing both ON values gives 3.
	 */
	int AIO_SOFTWARE_FLOW_CONTROL_OFF = 0;
	int AIO_SOFTWARE_FLOW_CONTROL_ON = 1;
	int AIO_HARDWARE_FLOW_CONTROL_OFF = 0;
	int AIO_HARDWARE_FLOW_CONTROL_ON = 2;
	int AIO_FLOW_CONTROL_CHARACTERS = 4;
	int AIO_SET_DEADMAN_TIMER = 5;
	/**
	 * Powers of two, so several lines can be tested in one status word with a bitwise AND.
	 */
	int AIO_EXTSTA_RI = 1;
	int AIO_EXTSTA_DCD = 8;
	int AIO_EXTSTA_DSR = 16;
	int AIO_EXTSTA_CTS = 32;
	int AIO_EXTSTA_BREAK = 128;
	/**
	 * Declared short to match the flush call's parameter; AioPort ORs them to 3 to flush both
	 * buffers at once.
	 */
	short AIO_FLUSH_WRITE_BUFFER = 1;
	short AIO_FLUSH_READ_BUFFER = 2;
	int AIO_RECEIVE_ACTIVE = 0;
	int AIO_RECEIVE_FULL = 1;
	int AIO_TRANSMIT_IDLE = 0;
	int AIO_TRANSMIT_ACTIVE = 1;
	int AIO_TRANSMIT_XOFFED = 2;
	int AIO_HARDWARE_TYPE_WILDCARD = -1;
	int AIO_BOARD_NUMBER_WILDCARD = -1;
	int AIO_PORT_NUMBER_WILDCARD = -1;
	/**
	 * These are codes rather than rates: 9600 baud is passed as 14, and 115200 as 18.
	 */
	byte AIO_BAUD_50 = 0;
	byte AIO_BAUD_75 = 1;
	byte AIO_BAUD_110 = 2;
	byte AIO_BAUD_134p5 = 3;
	byte AIO_BAUD_150 = 4;
	byte AIO_BAUD_300 = 5;
	byte AIO_BAUD_600 = 6;
	byte AIO_BAUD_1200 = 7;
	byte AIO_BAUD_1800 = 8;
	byte AIO_BAUD_2000 = 9;
	byte AIO_BAUD_2400 = 10;
	byte AIO_BAUD_3600 = 11;
	byte AIO_BAUD_4800 = 12;
	byte AIO_BAUD_7200 = 13;
	byte AIO_BAUD_9600 = 14;
	byte AIO_BAUD_19200 = 15;
	byte AIO_BAUD_38400 = 16;
	byte AIO_BAUD_57600 = 17;
	byte AIO_BAUD_115200 = 18;
	/**
	 * Data bits are coded from 0, so 8 data bits is passed as 3.
	 */
	byte AIO_DATA_BITS_5 = 0;
	byte AIO_DATA_BITS_6 = 1;
	byte AIO_DATA_BITS_7 = 2;
	byte AIO_DATA_BITS_8 = 3;
	byte AIO_STOP_BITS_1 = 0;
	byte AIO_STOP_BITS_1p5 = 1;
	byte AIO_STOP_BITS_2 = 2;
	byte AIO_PARITY_NONE = 0;
	byte AIO_PARITY_ODD = 1;
	byte AIO_PARITY_EVEN = 2;
	byte AIO_PARITY_MARK = 3;
	byte AIO_PARITY_SPACE = 4;
	int AIO_DROPOUT_VALUE = 255;
	byte AIO_BREAK_MODE_OFF = 0;
	byte AIO_BREAK_MODE_ON = 1;
	int AIO_READ_BUFFER_SIZE = 2048;
	int AIO_WRITE_BUFFER_SIZE = 2048;
	}
