package com.novell.ecb.secretstore;

import com.novell.ecb.CommandException;

/**
* Exception for errors that occurred from Secret Store commands. 
* All errors that occur will be returned in the exception of type 
* com.novell.ecb.secretstore.SecretStoreException. All errors returned will be
* an integer value that falls in the range between -800 and -899.
* A summary of the error codes is given below.
* <table cellspacing="0" cellpadding="0">
* <tr>
* <td><i>0</i></td>
* <td width="99%">NO_CODE</td>
* </tr>
* </table>
* <hr></hr>
* <br><table border = "1" cellspacing="0" cellpadding="0"  width="100%">
* <tr>
* <td bgcolor = "#CCCCCC" align="center" width="42"><b>Error Code</b></td>
* <td bgcolor = "#CCCCCC" align="center"><b>Mapped Name</b></td>
* <td bgcolor = "#CCCCCC" align="center"><b>Error Description</b></td>
* </tr>
* <tr><td align="center"><i>-800</i></td><td>OBJECT_NOT_FOUND</td><td>The object being requested does not exist.</td></tr>
* <tr><td align="center"><i>-801</i></td><td>NICI_FAILURE</td><td>A NICI error has occurred. This is a low-level 
* cryptographic error. The subcode in the cryptographic
* return code is used.</td></tr>
* <tr><td align="center"><i>-802</i></td><td>INVALID_SECRET_ID</td><td>An invalid secret ID is passed in.</td></tr>
* <tr><td align="center"><i>-803</i></td><td>SYSTEM_FAILURE</td><td>An unexpected failure occurred, e.g., NDS not available.</td></tr>
* <tr><td align="center"><i>-804</i></td><td>ACCESS_DENIED</td><td>Access is denied.</td></tr>
* <tr><td align="center"><i>-805</i></td><td>NDS_INTERNAL_FAILURE</td><td>An unknown error has occurred from Novell eDirectory.</td></tr>
* <tr><td align="center"><i>-806</i></td><td>SECRET_UNINITIALIZED</td><td>The secret is uninitialized.</td></tr>
* <tr><td align="center"><i>-807</i></td><td>BUFFER_LEN</td><td>Buffer length is not correct for some operations.</td></tr>
* <tr><td align="center"><i>-808</i></td><td>INCOMPATIBLE_VERSION</td><td>The requested operation is not compatible with the version of the <b>SS_SecretStore</b>.</td></tr>
* <tr><td align="center"><i>-809</i></td><td>CORRUPTED_STORE</td><td>The secret store data appears to have become corrupted.</td></tr>
* <tr><td align="center"><i>-810</i></td><td>SECRET_ID_EXISTS</td><td>The secret ID being created already exists.</td></tr>
* <tr><td align="center"><i>-811</i></td><td>NDS_PWORD_CHANGED</td><td>NDS users password has been changed since last login (needs to re-authenticate).</td></tr>
* <tr><td align="center"><i>-812</i></td><td>INVALID_TARGET_OBJECT</td><td>The argument passed in for the target object is not valid.</td></tr>
* <tr><td align="center"><i>-813</i></td><td>STORE_NOT_FOUND</td><td>The Secret Store does not exist.</td></tr>
* <tr><td align="center"><i>-814</i></td><td>SERVICE_NOT_FOUND</td><td>The Secret Store service was not found.</td></tr>	
* <tr><td align="center"><i>-815</i></td><td>SECRET_ID_TOO_LONG</td><td>The secret ID that is being created is too long.</td></tr>
* <tr><td align="center"><i>-816</i></td><td>ENUM_BUFF_TOO_SHORT</td><td>The buffer length is too short to enumerate the secrets.</td></tr>
* <tr><td align="center"><i>-817</i></td><td>NOT_AUTHENTICATED</td><td>Authentication to NDS is required to perform this action.</td></tr>
* <tr><td align="center"><i>-818</i></td><td>NOT_SUPPORTED</td><td>The method is not support on the current platform.</td></tr>
* <tr><td align="center"><i>-819</i></td><td>NDS_PWORD_INVALID</td><td>The password was invalid. Authentication to the requested replicas failed.</td></tr>
* <tr><td align="center"><i>-820</i></td><td>NICI_OUTOF_SYNC</td><td>The NICI servers are not in sync.</td></tr>
* <tr><td align="center"><i>-821</i></td><td>SERVICE_NOT_SUPPORTED</td><td>The service is not supported.</td></tr>
* <tr><td align="center"><i>-822</i></td><td>TOKEN_NOT_SUPPORTED</td><td>A token does not exist on the client machine.</td></tr>
* <tr><td align="center"><i>-823</i></td><td>UNICODE_OP_FAILURE</td><td>Unsuccessful Unicode operation is performed.</td></tr>
* <tr><td align="center"><i>-824</i></td><td>TRANSPORT_FAILURE</td><td>Unsuccessful transportation of data.</td></tr>
* <tr><td align="center"><i>-825</i></td><td>CRYPTO_OP_FAILURE</td><td>Unsuccessful cryptographic operation.</td></tr>
* <tr><td align="center"><i>-826</i></td><td>SERVER_CONN_FAILURE</td><td>The client is unable to connect to the server.</td></tr> 
* <tr><td align="center"><i>-827</i></td><td>CONN_ACCESS_FAILURE</td><td>Access denied for the connection.</td></tr>
* <tr><td align="center"><i>-828</i></td><td>ENUM_BUFF_TOO_LONG</td><td>The buffer length is too long to enumerate the secrets. Need to start a new buffer.</td></tr>
* <tr><td align="center"><i>-829</i></td><td>SECRET_BUFF_TOO_LONG</td><td>Secret being read is too  long.</td></tr>
* <tr><td align="center"><i>-830</i></td><td>SECRET_ID_TOO_SHORT</td><td>The secret ID has a length of zero.</td></tr>
* <tr><td align="center"><i>-831</i></td><td>CORRUPTED_PACKET_DATA</td><td>A detail is corrupted from the server.</td></tr>
* <tr><td align="center"><i>-832</i></td><td>EP_ACCESS_DENIED</td><td>An EP Password problem has occurred. Possible EP is not set correctly.</td></tr>
* <tr><td align="center"><i>-833</i></td><td>SCHEMA_NOT_EXTENDED</td><td>The schema is not extended to Novell eDirectory.</td></tr>
* <tr><td align="center"><i>-834</i></td><td>ATTR_NOT_FOUND</td><td>The attribute could not be found.</td></tr>
* <tr><td align="center"><i>-835</i></td><td>MIGRATION_NEEDED</td><td>Migration is needed to perform the specified operation.</td></tr>
* <tr><td align="center"><i>-836</i></td><td>MP_PWORD_INVALID</td><td>A problem has occurred with the Master Password.</td></tr>
* <tr><td align="center"><i>-837</i></td><td>MP_PWORD_NOT_SET</td><td>The specified operation cannot be performed without a corresponding Master Password.</td></tr>
* <tr><td align="center"><i>-838</i></td><td>MP_PWORD_NOT_ALLOWED</td><td>The specified operation cannot be performed if a Master Password is set.</td></tr>
* <tr><td align="center"><i>-839</i></td><td>WRONG_REPLICA_TYPE</td><td>The replica type is wrong. It should be only R/W, M/R, or SubRef.</td></tr>
* <tr><td align="center"><i>-840</i></td><td>ATTR_VAL_NOT_FOUND</td><td>The attribute value could not be found.</td></tr>
* <tr><td align="center"><i>-841</i></td><td>INVALID_PARAM</td><td>A parameter passed into this function is invalid.</td></tr>
* <tr><td align="center"><i>-842</i></td><td>NEED_SECURE_CHANNEL</td><td>Secure channel needs to be established in order to perform the specified operation.</td></tr>
* <tr><td align="center"><i>-843</i></td><td>CONFIG_NOT_SUPPORTED</td><td>The name or value of the configuration is not supported.</td></tr>
* <tr><td align="center"><i>-844</i></td><td>STORE_NOT_LOCKED</td><td>The specified operation cannot be performed because the Secret Store is not locked.</td></tr>
* <tr><td align="center"><i>-888</i></td><td>NOT_IMPLEMENTED</td><td>The specified operation has not been implemented.</td></tr>
* <tr><td align="center"><i>-899</i></td><td>BETA_EXPIRED</td><td>The license has expired.</td></tr>
* </table>
*/
public class SecretStoreException extends CommandException {


	/**
	* Error code indicates that no error occurred.
	*/
	public static final int NO_CODE     			= 0;
	
	//-800
	/**
	* Error code indicates that the object being requested does not exist.
	*/
	public static final int OBJECT_NOT_FOUND      	= -800;   	
	
	//-801
	/**
	* Error code indicates that a NICI error occurred.
	*/
	public static final int NICI_FAILURE			= -801;
	
	//-802
	/**
	* Error code indicates that an invalid secret ID is passed in.
	*/
	public static final int INVALID_SECRET_ID		= -802;
	
	//-803
	/**
	* Error code indicates that an unexpected failure occurred.
	*/
	public static final int SYSTEM_FAILURE		= -803;
	
	//-804
	/**
	* Error code indicates that the access is denied.
	*/
	public static final int ACCESS_DENIED			= -804;
	
	//-805
	/**
	* Error code indicates that an unknown error occurred from Novell eDirectory.
	*/
	public static final int NDS_INTERNAL_FAILURE	= -805;
	
	//-806
	/**
	* Error code indicates that a secret is uninitialized.
	*/
	public static final int SECRET_UNINITIALIZED	= -806;
	
	//-807
	/**
	* Error code indicates that a buffer length is not correct.
	*/
	public static final int BUFFER_LEN				= -807;
	
	//-808
	/**
	* Error code indicates that the <b>SS_SecretStore</b> version is not compatible
	* with the version of the requested operation.
	*/
	public static final int INCOMPATIBLE_VERSION 	= -808;
	
	//-809
	/**
	* Error code indicates that a Secret Store appears to have become corrupted.
	*/
	public static final int CORRUPTED_STORE		= -809;
	
	//-810
	/**
	* Error code indicates that the secret ID being created already exists.
	*/
	public static final int SECRET_ID_EXISTS		= -810; 
	
	//-811
	/**
	* Error code indicates that NDS users password has been changed since last login (needs
	* to re-authenticate).
	*/
	public static final int NDS_PWORD_CHANGED		= -811; 
	
	//-812
	/**
	* Error code indicates that the argument passed in for the target object is not valid.
	*/
	public static final int INVALID_TARGET_OBJECT	= -812; 
	
	//-813
	/**
	* Error code indicates that Secret Store does not exist.
	*/
	public static final int STORE_NOT_FOUND	= -813; 
	
	//-814
	/**
	* Error code indicates that the Secret Store service was not found.
	*/
	public static final int SERVICE_NOT_FOUND		= -814; 
	
	//-815
	/**
	* Error code indicates that the secret ID that is being created is too long.
	*/
	public static final int SECRET_ID_TOO_LONG		= -815;
	
	//-816
	/**
	* Error code indicates that a buffer length is too short to enumerate secrets.
	*/
	public static final int ENUM_BUFF_TOO_SHORT	= -816;
	
	//-817
	/**
	* Error code indicates that the authentication to NDS is required to perform the
	* specified action.
	*/
	public static final int NOT_AUTHENTICATED		= -817;
	
	//-818
	/**
	* Error code indicates that the method is not support on the current platform.
	*/
	public static final int NOT_SUPPORTED			= -818; 
	
	//-819
	/**
	* Error code indicates that the password was invalid. Authentication to the requested
	* replicas failed.
	*/
	public static final int NDS_PWORD_INVALID		= -819;
	
	//-820
	/**
	* Error code indicates that the NICI servers are <b>not</b> in sync.
	*/
	public static final int NICI_OUTOF_SYNC		= -820;
	
	//-821
	/**
	* Error code indicates that the service is not supported.
	*/
	public static final int SERVICE_NOT_SUPPORTED	= -821;
	
	//-822
	/**
	* Error code indicates that the secret store token type is not supported.
	*/
	public static final int TOKEN_NOT_SUPPORTED	= -822;
	
	//-823
	/**
	* Error code indicates that a Unicode operation failed.
	*/
	public static final int UNICODE_OP_FAILURE	 	= -823;
	
	//-824
	/**
	* Error code indicates that a data transportation failed.
	*/
	public static final int TRANSPORT_FAILURE		= -824;
	
	//-825
	/**
     * Error code indicates that a cryptographic operation failed.
	*/
	public static final int CRYPTO_OP_FAILURE		= -825;
	
	//-826
	/**
	* Error code indicates that the client is unable to connect to the server.
	*/
	public static final int SERVER_CONN_FAILURE		= -826;
	
	//-827
	/**
	* Error code indicates that access is denied for the connection.
	*/
	public static final int CONN_ACCESS_FAILURE	= -827;
	
	//-828
	/**
	* Error code indicates that a buffer length is too long to enumerate secrets.
	*/
	public static final int ENUM_BUFF_TOO_LONG= -828;
	
	//-829
	/**
	* Error code indicates that the secret being read is too long.
	*/
	public static final int SECRET_BUFF_TOO_LONG	= -829;
	
	//-830
	/**
	* Error code indicates that the secret ID has a length of zero.
	*/
	public static final int SECRET_ID_TOO_SHORT	= -830;
	
	//-831
	/**
	* Error code indicates that a detail is corrupted from the server.
	*/
	public static final int CORRUPTED_PACKET_DATA	= -831;
	
	//-832
	/**
	* Error code indicates that a secret store Access Denied problem is caused by Enhanced
	* Protection.
	*/
	public static final int EP_ACCESS_DENIED		= -832;
	
	//-833
	/**
	* Error code indicates that the schema is not extended to Novell eDirectory.
	*/
	public static final int SCHEMA_NOT_EXTENDED	= -833;
	
	//-834
	/**
	* Error code indicates that the attribute could not be found.
	*/
	public static final int ATTR_NOT_FOUND		= -834;
	
	//-835
	/**
	* Error code indicates that migration is needed to perform the specified operation.
	*/
	public static final int MIGRATION_NEEDED		= -835;
	
	//-836
	/**
	* Error code indicates that a problem has occurred with the Master Password.
	*/
	public static final int MP_PWORD_INVALID	 	= -836;
	
	//-837
	/**
	* Error code indicates that the specified operation cannot be performed without a
	* corresponding Master Password.
	*/
	public static final int MP_PWORD_NOT_SET		= -837;
	
	//-838
	/**
	* Error code indicates that the specified operation cannot be performed if a Master Password is set.
	*/
	public static final int MP_PWORD_NOT_ALLOWED	= -838;
	
	//-839
	/**
	* Error code indicates that the replica type is wrong. It should be only R/W, M/R or SubRef.
	*/
	public static final int WRONG_REPLICA_TYPE	= -839;
	
	//-840
	/**
	* Error code indicates that the attribute value could not be found.
	*/
	public static final int ATTR_VAL_NOT_FOUND	= -840;
	
	//-841
	/**
	* Error code indicates that a parameter passed into this function is invalid.
	*/
	public static final int INVALID_PARAM			= -841;
	
	//-842
	/**
	* Error code indicates that a secure channel needs to be established to perform a specified
	* operation.
	*/
	public static final int NEED_SECURE_CHANNEL	= -842;
	
	//-843
	/**
	* Error code indicates that the name or value of the configuration is not supported.
	*/
	public static final int CONFIG_NOT_SUPPORTED	= -843;
	
	//-844
	/**
	* Error code indicates that a specified operation cannot be performed as the Secret Store
	* is not locked.
	*/
	public static final int STORE_NOT_LOCKED		= -844;
	
	//-888
	/**
	* Error code indicates that the specified operation has not been implemented.
	*/
	public static final int NOT_IMPLEMENTED		= -888;
	
	//-899
	/**
	* Error code indicates that the SecretStore license has expired.
	*/
	public static final int BETA_EXPIRED			= -899;
	
	
	
	//Exception information
	private int errorCode;
	
	/**
	* Contruct a <code>SecretStoreException</code> object.
	* @param description - the exception description.
	* @see #getMessage()
	*/
	public SecretStoreException(String description) {
    	// With no cause given, the root cause is this exception itself and the code is NO_CODE.
    	super(description);
    	// rootCause is inherited from CommandException.
    	rootCause = this;
    	// NO_CODE is 0, outside the -800 to -899 range of real errors.
    	errorCode = NO_CODE;
	}
	
	/**
	* Contruct a <code>SecretStoreException</code> object with an error code.
	* @param description - the exception description.
	* @param error - the Secret Store error code.
	* @see #getErrorCode()
	*/
	public SecretStoreException(String description, int error) {
    	// Any int is stored unchecked, so values outside the documented range pass through.
    	super(description);
    	// Without a cause, this exception is its own root cause.
    	rootCause = this;
    	// Stored as given, with no range check.
    	errorCode = error;
	}
	
	/**
	* Contruct a <code>SecretStoreException</code> object with a <code>Throwable</code>.
	* @param description - the exception description.
	* @param throwable - the secret store exception.
	* @see #getMessage()
	* @see #getErrorCode()
	*/
	public SecretStoreException(String description, Throwable throwable) {
    	// The wrapped throwable is handed to CommandException; the code defaults to NO_CODE.
    	super(description, throwable);
    	// Used for failures that carry no Secret Store code.
    	errorCode = NO_CODE;
	}

	/**
	* Contruct a <code>SecretStoreException</code> object with a <code>Throwable</code> and an error code.
	* @param description - the exception description.
	* @param throwable - the secret store exception.
	* @param error - the Secret Store error code.
	* @see #getMessage()
	* @see #getErrorCode()
	*/
	public SecretStoreException(String description, Throwable throwable, int error) {
    	// Used when wrapping an SSException so its code is kept.
    	super(description, throwable);
    	// Stored as given, with no range check.
    	errorCode = error;
	}
	
	/**
	* @return int - the assigned Secret Store error code.
	* @see #SecretStoreException(String, int)
	*/
	public int getErrorCode() {
		// Returns 0 (NO_CODE) when no code was given.
		return errorCode;
	}

}
