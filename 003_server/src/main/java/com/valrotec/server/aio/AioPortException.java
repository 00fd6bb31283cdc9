/*
 * Carries a numeric error code, given as text, inside a checked Throwable. Its getMessage maps the
 * code to a message id and asks BaseCommonMethods.getString for the text, passing the code along
 * as a second argument.
 */
package com.valrotec.server.aio;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.server.BaseServerConstants;

//***************************************************************************
// AioPortException
//***************************************************************************
public class AioPortException
	extends Throwable
	implements  AioConstants,
				BaseServerConstants
{
	// Members
	private int	m_errno;

	//**********************************************************************
	// Constructors
	//**********************************************************************
	public AioPortException(String errno)
	{
		super(errno);
		// The string must hold a decimal int, or Integer.parseInt throws NumberFormatException
		// from the constructor and no instance is created. The same text also becomes the
		// Throwable's own message.
		m_errno=Integer.parseInt(errno);
	}

	//**********************************************************************
	// Methods
	//**********************************************************************
	//-----------------------------------------------------
    public String getMessage()
	//-----------------------------------------------------
	{
		int msgId;

		// Map the native AIO error number to a message id
		switch (m_errno)
		{
			// Codes without a case, such as -4, -9 or any positive value, fall to the default id.
			// For example, m_errno -14 gives id -600100, while 0 gives id 1.
			case -21:
				msgId = -600103;
				break;
			case -20:
				msgId = -600102;
				break;
			case -15:
				msgId = -600101;
				break;
			case -14:
				msgId = -600100;
				break;
			case -13:
				msgId = -600099;
				break;
			case -12:
				msgId = -600098;
				break;
			case -11:
				msgId = -600097;
				break;
			case -10:
				msgId = -600096;
				break;
			case -8:
				msgId = -600095;
				break;
			case -7:
				msgId = 600019;
				break;
			case -6:
				msgId = -600094;
				break;
			case -5:
				msgId = -600093;
				break;
			case -3:
				msgId = -600092;
				break;
			case -2:
				msgId = -600091;
				break;
			case -1:
				msgId = -600090;
				break;
			case 0:
				msgId = 1;
				break;
			default:
				msgId = -600078;
				break;
		}
		return BaseCommonMethods.getString(msgId, Integer.toString(m_errno));
    }
}

//=============================================================================
// End of AioPortException.java file.
//=============================================================================
