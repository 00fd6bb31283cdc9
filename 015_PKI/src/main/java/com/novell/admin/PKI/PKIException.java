package com.novell.admin.PKI;

import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.pki.NPKI_Exception;

/**
 * PKI exception carrying an error code and an error description.
 * The description is returned by toString().
 */

public class PKIException extends NPKI_Exception {

	
		/**
		 * Simple String held as error description
		 */
		private String m_errDesc;
		
		
		
		/**
		 * Integer held as error code.
		 */
		private int m_errCode;
		
		
		
		
		/**
		 * Constructor for an error known only by its description.
		 * The error code is set to 0.
		 * @param errDesc The description of the error
		 */
		public PKIException( String errDesc ) {
			// Code 0 marks an error known only by text; setPKIError skips code 0.
			super( errDesc );
			m_errCode = 0;
			m_errDesc = errDesc;
		}





		/**
		 * Constructor for an error known only by its code. The description
		 * is "PKIError: " followed by the code.
		 * @param errCode The integer value of the error.
		 */
		public PKIException( int errCode ) {
			// The same text is kept in m_errDesc so toString matches the message.
			super( "PKIError: " + errCode );
			m_errCode = errCode;
			m_errDesc = "PKIError: " + errCode;
		}
		
		
		
		
		/**
		 * Simple accessor to return error code
		 * @return the integer value of the error
		 */
		public int getErrCode() {
			return m_errCode;
		}






		/**
		 * Static creator for an exception whose description is looked up
		 * from a string ID.
		  * @param errDescStrId The string ID of the description of the error.
		  * @param taskContext The eMFrameContext
		  * @return the instantiated PKIException
		  */
		 static PKIException newException( String errDescStrId, TaskContext taskContext) {
			String errDesc = StringUtil.getString(errDescStrId, taskContext);
			return new PKIException(errDesc);
		 }







		/**
		 * Static creator for an exception built from an error code. The
		 * description is looked up from the error code.
		 * @param errValue the integer value of the error to look up in
		 * 		  resource table
		 * @param taskContext the eMFrameContext - used to look up Strings
		 * @return the instantiated PKIException object
		 */
		
		static PKIException newException( int errValue, TaskContext taskContext ) {
			// The superclass message stays empty here; only toString returns the looked up
			// description.
			PKIException tmpException = new PKIException( "" );
			String errDesc  = StringUtil.getErrorString(errValue, taskContext);
			// The code is set directly on the field because no constructor takes both a code and a
			// description.
			tmpException.m_errCode = errValue;
			tmpException.m_errDesc = errDesc;
			tmpException.m_errCode = errValue;
			tmpException.m_errDesc = errDesc;
			return tmpException;
		}
		
		
		
		

		/**
		 * Override to appear more exception like
		 * @return a string holding a text description of the error
		 */
		public String toString() {
			// Returns only the description, without the class name that Throwable.toString would
			// add.
			return m_errDesc;
		}
	
}
