/*
 * Checked exception that carries a numeric error code and a free-text description, and can write
 * both to the ArkManager log.
 */
package com.novell.ark;

class ArkException extends Exception
{
		static final int OK = 0;

		/**
		 * The codes are grouped by range: 8001-8006 for session, job, copy, authentication and RMI
		 * failures, 8053-8065 for file operations, 8100-8103 for XML parsing, 8200-8202 for file
		 * names and jobs, 8300 for history links, and 8999 for anything else.
		 */
		static final int ERR_SESSION_MANAGER_LOGIN_FAILED = 8001;
		static final int ERR_MAX_JOBS_EXCEEDED            = 8002;
		static final int ERR_COPYING_LOCAL_FILE           = 8003;
		static final int ERR_COPYING_TO_REMOTE_FILE       = 8004;
		static final int ERR_CANNOT_AUTHENTICATE          = 8005;
		static final int ERR_RMI_ERROR					  = 8006;

		static final int ERR_FILE_CREATE                  = 8053;
		static final int ERR_FILE_OPEN                    = 8054;
		static final int ERR_FILE_CLOSE                   = 8055;
		static final int ERR_FILE_READ                    = 8056;
		static final int ERR_FILE_WRITE                   = 8057;
		/**
		 * This shares 8057 with ERR_FILE_WRITE, so getValue cannot tell a failed size change from
		 * a failed write.
		 */
		static final int ERR_FILE_SET_SIZE                = ERR_FILE_WRITE;
		static final int ERR_FILE_GET_SIZE                = 8058;
		static final int ERR_FILE_SEEK                    = 8059;
		static final int ERR_FILE_EXISTS                  = 8060;
		static final int ERR_FILE_DOES_NOT_EXIST          = 8061;
		static final int ERR_DIRECTORY_DOES_NOT_EXIST     = 8062;
		static final int ERR_CANNOT_CREATE_DIRECTORY      = 8063;
		static final int ERR_INSUFFICIENT_RIGHTS          = 8064;
		static final int ERR_FILE_GET_FILE_POINTER        = 8065;

		static final int ERR_CANNOT_START_SAX_PARSER      = 8100;
		static final int ERR_READING_XML_STREAM           = 8101;
		static final int ERR_MISSING_XML_TAG              = 8102;
		static final int ERR_BAD_XML_ELEMENT              = 8103;

		static final int ERR_BAD_FILE_NAME_FORMAT         = 8200;
		static final int ERR_JOB_NOT_FOUND                = 8201;
        static final int ERR_JOB_ALREADY_RUNNING          = 8202;

		static final int ERR_HISTORY_LINK_LOOP            = 8300;

		static final int ERR_OTHER						  = 8999;

		private int value;
		/**
		 * The description is kept in its own field rather than passed to Exception, so getMessage
		 * does not return it. The code-only constructor sets it to an empty string instead of
		 * leaving it null.
		 */
		private String description;

		ArkException( int value  )
		{
			this.value = value;
			description = "";
		}

		ArkException( int value, String description )
		{
			this.value = value;
			this.description = description;
		}

		ArkException( int value, String description, Throwable cause )
		{
			super( cause );
			this.value = value;
			this.description = description;
		}

		int getValue()
		{
			return value;
		}

		String getDescription()
		{
			return description;
		}

		void logException( int arkLogLevel )
		{
			// Logs under the default job name at the caller's level. For example, value 8054 with
			// description x gives "ArkException thrown.  value=8054  Desc=x".
			ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, arkLogLevel,
    	                new StringBuffer().append("ArkException thrown.  value=")
	   								      .append(value)
	    								  .append("  Desc=")
	    								  .append(description)
	    								  .toString()
	    								 );
		}
}
