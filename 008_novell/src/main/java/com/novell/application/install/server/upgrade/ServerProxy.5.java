package com.novell.application.install.server.upgrade;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import java.util.Vector;

import novell.jclient.JCReferral;

// contains the services and functionalities proxy needs
public class ServerProxy {


    /**
     * Every request and reply stream uses this encoding for strings, so it must match what the
     * server side expects.
     */
    String characterEncoding = defaultCharacterEncoding;



    /**
     * Created lazily: each command first sets it up when it is still null and throws if that setup
     * fails.
     */
    private RemoteNLMProxy rnp= null;


    /*
     * Resource bundle
     */
    static PropertiesMsgFile pm = new PropertiesMsgFile("ServerProxy");


    /*
     * NLM version structure
     */
    public class NLMVersion
    {
        public int major;	/* major revision number */
        public int minor;	/* minor revision number */
        /**
         * The revision is kept as an int even though the comment says letter; the server sends it
         * as an int.
         */
        public int rev;		/* revision letter */
    }


    /*
     * getIPXAddress
     */
    public int getIPXAddress(String logicalBoard, int[] networkOriginCode, int[] ipxAddress)
    throws InstallException
    {

        int providerCode;

        byte [] buffer = null;

        try
        {

            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            // A null board name is sent as an empty string, not refused.
            if (logicalBoard==null)
                out.putString("");
            else
                out.putString(logicalBoard);

            buffer = out.toByteArray();

        }
        catch(java.io.UnsupportedEncodingException e)
        {
            e.printStackTrace();
            throw new InstallException("Error output encoding: "+e);
        }
        catch ( ArrayIndexOutOfBoundsException ofe )
        {
            ofe.printStackTrace();
            throw new InstallException("Error out of bounds: "+ofe);
        }

        if(rnp == null)
        {
            boolean proxySetup = remoteProxySetupWithWait();
            if(!proxySetup)
            {
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                        0);
            }
        }

        // NWI.NLM must be copied and loaded before command 59 is sent; if that fails, nothing is
        // sent.
        if(!copy_nwi_file())
        {
            throw new InstallException("Error copying/loading NWI.NLM file:");
        }

        // The reply is expected to hold the origin code and the address as ints; the results go
        // back through element 0 of the two caller arrays, which must each have at least one slot.
        RemoteResponse r = sendProxyCommandWithWait(59,
                buffer, 12);

        System.out.println("getIPXAddress "+logicalBoard+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;

        // With a nonzero provider code the out arrays are left untouched and the code is returned,
        // so callers must check the return value before reading them.
        if (buffer!=null && providerCode==0)
        {

            try
            {
                NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                networkOriginCode[0] = in.getInt();
                ipxAddress[0] = in.getInt();

                System.out.println("getIPXAddress "+logicalBoard+" origin code = "+networkOriginCode[0]+" ipx address = "+ipxAddress[0]);

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

            }

        }

        return providerCode;
    }



    /*
     * Given a host name, return its IP address
     */
    public String getIpAddress(String hostName) throws InstallException
    {
        return getHostName(hostName);
    }


  //============================================================
    //=============== INSTALLATION UTILITY FUNCTIONS ==============
    //============================================================
      /**************************************************************
       * GetLocalDriveSize  -  returns the total drive size and available bytes
       * from the local server.
       **************************************************************/
      public int[] getLocalDriveSize(byte driveLetter)
      throws InstallException
      {

          int providerCode;
          int[] sizeFree = new int[2];

          byte [] buffer = null;

          try
          {


                NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

                out.putByte(driveLetter);

                buffer = out.toByteArray();


          }


          catch ( ArrayIndexOutOfBoundsException ofe )
          {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

          }

          if(rnp == null)
            {
                boolean proxySetup = remoteProxySetupWithWait();
                if(!proxySetup)
                {
                    throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                            0);
                }
            }


        RemoteResponse r = sendProxyCommandWithWait(7,
            buffer, 12);

        System.out.println("getLocalDriverSize "+driveLetter+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        // Any nonzero provider code or empty reply ends in the exception below, so a returned
        // array always holds both values from the server.
        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 // Element 0 is total size and element 1 free bytes, both as signed ints, so a
                 // size above 2^31-1 bytes cannot be shown correctly.
                 sizeFree[0] = in.getInt();
                 sizeFree[1] = in.getInt();

                 System.out.println("getLocalDriverSize: "+sizeFree[0]+" "+sizeFree[1]);

                 return sizeFree;

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                 ofe.printStackTrace();
                 throw new InstallException("Error out of bounds: "+ofe);

            }

        }

        throw new InstallException("No data returned: "+providerCode);

    }



  /*
   * query for the local server referral
   * if first attempt fails, try again with
   * a bigger buffer until the maximum buffer size is reached
   *
   */
  public JCReferral getLocalServerReferral()
  {
  	// Both referral lookups return null on any failure instead of throwing, so callers must
  	// null-check.
  	JCReferral	referral;
  	int		bufferSize = 1024;
  	int		maxBufferSize = 65527;	// supposedly max size for such ops 64k-9
  	byte[]		refData = null;

  	try
  		{

  		// first get the bufferSize
  		// buffer works like this
  		//		serialized
		// [int=size of byte array] [byte array]
  		do
		{
  			refData = getLocalServerReferralRemote( bufferSize );
  			// A null here means the reply held a length below 1; that is taken as "buffer too
  			// small" and retried larger. A nonzero provider code instead throws, which the catch
  			// below turns into a null result without any retry.
  			if (refData == null
		  		&& bufferSize < maxBufferSize)
  				{
  				// Doubling after each empty reply grows the request 1024, 2048 ... 32768, then
  				// 65536 is capped to 65527. Once at the cap the if test fails and the else breaks
  				// out, so the cap size is tried only once.
  				bufferSize <<= 1;
  				if (bufferSize > maxBufferSize)
  					bufferSize = maxBufferSize;
		  		}
  			else
		  		// we got it
		  		break;
  			}
   		while (refData == null && bufferSize <= maxBufferSize);

 		// make sure we got it
  		if (refData == null)
 			return null;

   		// return the object
  		referral = new JCReferral();
  		referral.setReferral( refData );
  		return referral;

   		}
  	catch (InstallException ex)
  		{
  		return null;
  		}

  	}


  /*
   * query for the local server referral
   * return the data returned
   */
  private byte[] getLocalServerReferralRemote( int bufferSize )
  throws InstallException
  {	int providerCode;

  	byte[]	buffer = null;
  	byte[]	refData = null;

    String myName= new String("[getLocalServerReferralRemote] ");
    try {

          NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
          // our structure expects a byte buffer that encapsulates all parameters
          // if we want come back with 4096, request 4096 - (int) [size of the structure countToFollow]
          // so take dynamic buffer size minus 4
          out.putInt(bufferSize - 4);
          buffer = out.toByteArray();

    } // end of try
    catch ( ArrayIndexOutOfBoundsException ofe ) {
          ofe.printStackTrace();
          throw new InstallException("Error out of bounds: "+ofe);
    } // end of catch

    if(rnp == null)
    {
        boolean proxySetup = remoteProxySetupWithWait();
        if(!proxySetup)
        {
            throw new InstallException( myName + "Error issuing remote proxy command");
        }
    }

    // The expected reply size given here matches the buffer size the caller chose, so it grows
    // together with the length sent in the request.
    RemoteResponse r = sendProxyCommandWithWait(72,
        buffer, bufferSize);

    System.out.println( myName + "providerCode= " + r.providerCode);

    providerCode = r.providerCode;
    buffer = r.response;

    // was something returned
      if( (buffer != null) && (providerCode == 0)) {
              try {
            	NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);
          	int	len;

        	len = in.getInt();
        	// A length of zero or less returns null, which the caller reads as a signal to retry
        	// with a larger buffer, not as an error.
        	if ( len<1 )
        		return refData;
		else
			{
			// The length comes from the reply itself; if it claims more bytes than were returned,
			// getByte runs past the end and the out-of-bounds catch below turns that into an
			// InstallException.
			refData = new byte[ len ];
			for ( int i=0; i<len; i++ )
				refData[i] = in.getByte();
			}
		return refData;
              } // end of try
              catch ( ArrayIndexOutOfBoundsException ofe ) {
                    ofe.printStackTrace();
                    throw new InstallException("Error out of bounds: "+ofe);
              } // end of catch
    } // if buffer != null

    throw new InstallException( myName + "No data returned: "+providerCode);

  } // end of getLocalServerReferralRemote



  /**************************************************************
   * getMasterServerReferralDotNotation  -  method for dynamic
   * buffer setup and DN configuration -xml
   **************************************************************/
  public JCReferral getMasterServerReferralDotNotation( String serverName )
  {
  	JCReferral	referral;
  	int		bufferSize = 1024;
  	int		maxBufferSize = 65527;	// supposedly max size for such ops 64k-9
  	byte[]		refData = null;

  	// ServerName is MUST be in .Server.Tree format
  	// you can extract the ParentContainer by saying: <name>.substring( <name>.indexOf( "." ), <name>.length );
  	if( serverName.indexOf(".", 1) == -1 )
  	{
  		System.out.println("getMasterServerReferral() called with wrong serverName format. (" + serverName + ").");
  		return null;
  	}

  	// Keeps everything from the second dot on, so ".SRV.O.TREE" becomes ".O.TREE"; the server part
  	// is dropped and only the parent container is sent.
  	serverName = serverName.substring( serverName.indexOf(".", 1), serverName.length() );

 	try
  		{

  		// first get the bufferSize
  		// buffer works like this
  		//		serialized

  		do
		{
  			refData = getMasterServerReferralDotNotationRemote( serverName, bufferSize );
  			if (refData == null
		  		&& bufferSize < maxBufferSize)
  				{
  				// Same growth as the local referral lookup: 1024 doubling up to a 65527 cap, with
  				// the capped size tried once before the loop gives up.
  				bufferSize <<= 1;
  				if (bufferSize > maxBufferSize)
  					bufferSize = maxBufferSize;
		  		}
  			else
		  		// we got it
		  		break;
  			}
   		while (refData == null && bufferSize <= maxBufferSize);

 		// make sure we got it
  		if (refData == null)
 			return null;

   		// return the object
  		referral = new JCReferral();
  		referral.setReferral( refData );
  		return referral;

   		}
  	catch (InstallException ex)
  		{
  		return null;
  		}

  } // end getMasterServerReferralDotNotation



  /*
   * query for the master server referral of the given parent container
   * return the data returned
   */
  private byte[] getMasterServerReferralDotNotationRemote( String serverName, int bufferSize )
  throws InstallException
  {
  	int providerCode;
  	byte[]	buffer = null;
  	byte[]	refData = null;
    String myName = new String("[getMasterServerReferralDotNotationRemote] ");
	System.out.println( myName + "Resolving to: " + serverName );

    try
    {

          NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

          // our structure expects a byte buffer that encapsulates all parameters
          // if we want come back with 4096, request 4096 - (int) [size of the constantName] - (int) [size of the structure countToFollow]
          // so take dynamic buffer size minus 4

          out.putInt(bufferSize - 4);
          out.putString(serverName);
          buffer = out.toByteArray();

    } // end of try
    catch(java.io.UnsupportedEncodingException e) {
          e.printStackTrace();
          throw new InstallException("Error output encoding: "+e);
    }
    catch ( ArrayIndexOutOfBoundsException ofe ) {
          ofe.printStackTrace();
          throw new InstallException("Error out of bounds: "+ofe);
    } // end of catch

    if(rnp == null)
    {
        boolean proxySetup = remoteProxySetupWithWait();
        if(!proxySetup)
        {
            throw new InstallException( myName + "Error issuing remote proxy command");
        }
    }

    RemoteResponse r = sendProxyCommandWithWait( 73,
													buffer, bufferSize);

    System.out.println( myName + "providerCode= " + r.providerCode);

    providerCode = r.providerCode;
    buffer = r.response;

    // was something returned
      if( (buffer != null) && (providerCode == 0)) {
              try {
            	NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);
          	int	len;

        	len = in.getInt();
        	if ( len<1 )
        		return refData;
		else
			{
			refData = new byte[ len ];
			for ( int i=0; i<len; i++ )
				refData[i] = in.getByte();
			}
		return refData;
              } // end of try
              catch ( ArrayIndexOutOfBoundsException ofe ) {
                    ofe.printStackTrace();
                    throw new InstallException("Error out of bounds: "+ofe);
              } // end of catch
    } // if buffer != null

    throw new InstallException( myName + "No data returned: "+providerCode);

  } // end of getMasterServerReferralDotNotationRemote



     //============================================================
     //============== TRANSLATABLE STRINGS FUNCTIONS ==============
     //============================================================

  /**
   * Gets a string for the given key from the resource file.
   *
   *
   * @param key the key for the desired string
   * @return the string for the given key
   */
  static String getMessage(String key) {
      return pm.getMessage(key);
  }

  /**
   * Gets a string for the given key from the resource file
   * and formats it with the given list of arguments.
   *
   * @param key the key for the desired string
   * @param args the arguments for the localized string
   * @return the formatted string for the given key
   */
  static String getMessage(String key, Object[] args) {
      return pm.getMessage(key, args);
  }



    //============================================================
    //================ NLM notification FUNCTIONS ================
    //============================================================

     /*
      * getNLMDescription
      */
     public String getNLMDescription(String nlmName)
     throws InstallException
     {
         int providerCode;
         String desc;

         byte [] buffer = null;

         try
         {

               NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

                   // Thrown inside the try, but InstallException is not among the caught types, so
                   // it reaches the caller unchanged.
                   if (nlmName==null)
                       throw new InstallException("Error input parameter missing");

                   out.putString(nlmName);

                   buffer = out.toByteArray();

         }


         catch ( ArrayIndexOutOfBoundsException ofe ) {

               ofe.printStackTrace();
               throw new InstallException("Error out of bounds: "+ofe);

         }
         catch ( java.io.UnsupportedEncodingException e )
         {
           e.printStackTrace();
           throw new InstallException("Error output encoding: "+e);
    }

         if(rnp == null)
         {
             boolean proxySetup = remoteProxySetupWithWait();
             if(!proxySetup)
             {
                 throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                         0);
             }
         }


        // The description reply is limited to 1024 bytes, including the string's encoding
        // overhead.
        RemoteResponse r = sendProxyCommandWithWait(53,
                    buffer, 1024);

        System.out.println("getNLMDescription "+nlmName+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 desc = in.getString();
            }


            catch ( java.io.UnsupportedEncodingException e ) {
                  e.printStackTrace();
                  throw new InstallException("Error output encoding: "+e);
            }

            catch ( ArrayIndexOutOfBoundsException ofe ) {

                 ofe.printStackTrace();
                 throw new InstallException("Error out of bounds: "+ofe);

            }

            System.out.println("getNLMDescription "+nlmName+":"+desc);


            return desc;

        }
        throw new InstallException("No data returned: "+providerCode);
    }

    /**
     * Get the major.minor.rev version number of a NLM
     *
     * @param nlmName name of the NLM
     * @return version of the NLM
     * @throws InstallException
     */
    public NLMVersion getNLMVer(String nlmName) throws InstallException
    {
        int[] iver = getNLMVersion(nlmName);
        NLMVersion ver = new NLMVersion();
        ver.major = iver[0];
        ver.minor = iver[1];
        ver.rev = iver[2];
        return ver;
    }

    /**
     * Get the majorminor version number of a NLM
     *
     * @param nlmName name of the NLM
     * @return version of the NLM
     * @throws InstallException
     */
    public int getNLMVerMajMin(String nlmName) throws InstallException
    {
        int[] iver = getNLMVersion(nlmName);
        // Packs major and minor into one number for easy comparison, e.g. 5.70 becomes 5*100+70 =
        // 570. It assumes minor stays below 100, or values of different versions overlap.
        return iver[0] * 100 + iver[1];
    }

    /**
     * Get the major.minor.rev version number of a NLM
     * @param nlmName name of the NLM
     * @return array int containing the major.minor.rev version of a NLM
     * @throws InstallException
     */
    public int[] getNLMVersion(String nlmName)
    throws InstallException
    {
        int providerCode;
        int[] versionInfo = new int[3];

        byte [] buffer = null;

        try
        {

              NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);
                  if (nlmName==null)
                      throw new InstallException("Error input parameter missing");

                  out.putString(nlmName);
                  buffer = out.toByteArray();

        }



        catch ( java.io.UnsupportedEncodingException e )
        {
          e.printStackTrace();
          throw new InstallException("Error output encoding: "+e);
        }
        catch ( ArrayIndexOutOfBoundsException ofe )
        {
            ofe.printStackTrace();
            throw new InstallException("Error out of bounds: "+ofe);
        }

        if(rnp == null)
        {
            boolean proxySetup = remoteProxySetupWithWait();
            if(!proxySetup)
            {
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                        0);
            }
        }

        // Three ints fill the 12-byte reply size asked for: major, minor and revision.
        RemoteResponse r = sendProxyCommandWithWait(5,
        buffer, 12);

        System.out.println("getNLMVersion "+nlmName+" providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 versionInfo[0] = in.getInt();
                 versionInfo[1] = in.getInt();
                 versionInfo[2] = in.getInt();

                 System.out.println("getNLMVersion "+nlmName+" "+versionInfo[0]+"."+versionInfo[1]+"."+versionInfo[2]);

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

            }

            return versionInfo;

        }

        throw new InstallException("No data returned: "+providerCode);
    }

   /*
    *****************************************************************
    * getNextProtocolCommand - takes a protocl file name, section name and
    *                   		 previous commandName and returns the next
    *						 command name.  Retuens null if lastCommand is
    *						 the last.
    *****************************************************************
    */

   public String getNextProtocolCommand(String configFile, String protocolId, String lastCommand, int size)
   throws InstallException
   {
      String providerCode = null;

      byte [] buffer = null;

      try
      {

            NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

            	if (configFile == null)
            		out.putString("");
            	else
            		out.putString(configFile);

            	if (protocolId == null)
            		out.putString("");
            	else
            		out.putString(protocolId);


            	if (lastCommand == null)
            		out.putString("");
            	else
            		out.putString(lastCommand);


            	out.putInt(size);

                buffer = out.toByteArray();

      }


      catch ( java.io.UnsupportedEncodingException e )
      {
      	e.printStackTrace();
      	throw new InstallException("Error output encoding: "+e);
      }
      catch ( ArrayIndexOutOfBoundsException ofe )
      {
            ofe.printStackTrace();
            throw new InstallException("Error out of bounds: "+ofe);
      }


      if(rnp == null)
      {
      	boolean proxySetup = remoteProxySetupWithWait();
      	if(!proxySetup)
      	{	throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +	0);
      	}
      }

      // The reply is a string of up to size bytes, plus 4 bytes for the length field the stream
      // places before it.
      RemoteResponse r = sendProxyCommandWithWait(33,
      	buffer, size + 4);

      System.out.println("getNextProtocolCommand providerCode= "+r.providerCode);

      buffer = r.response;

      // The provider code is not checked here; any returned buffer is parsed. A null response
      // gives null, which callers also get when lastCommand was the last command.
      if(buffer != null)
      {
	try
	{
		NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

		// Despite its name, this variable holds the next command name read from the reply, not a
		// status.
		providerCode = in.getString();

	}

	catch ( java.io.UnsupportedEncodingException e )
	{
		e.printStackTrace();
		throw new InstallException("Error output encoding: "+e);
	}

	catch ( ArrayIndexOutOfBoundsException ofe )
	{

		ofe.printStackTrace();
		throw new InstallException("Error out of bounds: "+ofe);

	}
      }

      return providerCode;
    }


   /*
    *****************************************************************
    * getOSLanguageID - get current OS language
    *****************************************************************
    */

   public int getOSLanguageID()
   throws InstallException
   {
      int providerCode;

      if(rnp == null)
      {
      	boolean proxySetup = remoteProxySetupWithWait();
      	if(!proxySetup)
      	{	throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +	0);
	}
      }

      RemoteResponse r = sendProxyCommandWithWait(8, null,0);

      System.out.println("getOSLanguageID lang= "+r.providerCode);

      // This command returns its result in the provider code itself; the language ID is the value,
      // so no error code can be told apart from a real ID.
      providerCode = (int)r.providerCode;

      return providerCode;

      }



    /*
     * Return the host name of the first host entry of the server
     */
    public String getPrimaryHostName()
    throws InstallException {
        String primaryHostName = null;
        // Each host entry is a string split by parseHostNames; element 0 is the address and
        // element 1 the name, so an entry with only one field gives null.
        Vector allHostNames = getAllHostNames();
        if(allHostNames != null && allHostNames.size() != 0) {
            Vector result = parseHostNames((String)allHostNames.elementAt(0), true);
            if(result != null && result.size() > 1) {
                primaryHostName = (String)result.elementAt(1);
            }
        }
        return primaryHostName;
    }

    /*
     * Request the IP address of the primary NIC in a server
     */
    public String getPrimaryIpAddress()
    throws InstallException {
        String primaryIpAddress = null;
        Vector allIpAddresses = getAllHostNames();
        if(allIpAddresses != null) {
            if(allIpAddresses.size() != 0) {
                Vector result = parseHostNames((String)allIpAddresses.elementAt(0), true);
                // Unlike getPrimaryHostName, a null result here throws NullPointerException
                // instead of being skipped.
                if(result.size() != 0) {
                    primaryIpAddress = (String)result.elementAt(0);
                }
            } else {
                Vector address = new Vector();
                Vector mask = new Vector();
                getIPAddresses(address, mask);
                if(address.size() >= 1) {
                    primaryIpAddress = (String)address.elementAt(0);
                }
            }
        }
        return primaryIpAddress;
    }


   /**
    * Get the major.minor.rev version number of NUT.NLM running on the target server
    *
    * @return version of the caller
    * @throws InstallException
    */
   public NLMVersion getProductVer() throws InstallException
   {
     NLMVersion mver = null;
     // Only the first three values of the four returned are copied; the fourth is dropped.
     int[] iver = getProductVersion();
     System.out.println("getProductVer: getProductVersion returned: "+iver[0]+"."+iver[1]+"."+iver[2]);
     mver = new NLMVersion();
     mver.major = iver[0];
     mver.minor = iver[1];
     mver.rev = iver[2];

     System.out.println("getProductVer: will return: "+mver.major+"."+mver.minor+"."+mver.rev);
     return mver;
   }

    /**
     * Get the major.minor.rev version number of product/nlm target server
     * @return array int containing the major.minor.rev version of the service/product
     * @throws InstallException
     */
    public int[] getProductVersion()
    throws InstallException
    {
        int providerCode;
        // Four ints are read, matching the 4*4 reply size requested, but only the first three form
        // the version; the fourth is returned without being named.
        int[] versionInfo = new int[4];

        byte [] buffer = null;

        if(rnp == null)
        {
            boolean proxySetup = remoteProxySetupWithWait();
            if(!proxySetup)
            {
                throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                        0);
            }
        }

        RemoteResponse r = sendProxyCommandWithWait(40,
        buffer, 4*4);

        System.out.println("getProductVersion providerCode= "+r.providerCode);

        providerCode = r.providerCode;

        buffer = r.response;


        if (buffer!=null && providerCode==0)
        {

            try
            {

                 NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                 versionInfo[0] = in.getInt();
                 versionInfo[1] = in.getInt();
                 versionInfo[2] = in.getInt();
                 versionInfo[3] = in.getInt();

                 System.out.println("getProductVersion returned: "+versionInfo[0]+"."+versionInfo[1]+"."+versionInfo[2]);

            }

            catch ( ArrayIndexOutOfBoundsException ofe )
            {

                ofe.printStackTrace();
                throw new InstallException("Error out of bounds: "+ofe);

            }

            return versionInfo;

        }

        throw new InstallException("No data returned: "+providerCode);
    }


     public RemoteNLMProxy getRemoteNLMProxyHandle()
     {

       // Setup runs on every call, even when a proxy already exists, and its result is ignored; if
       // it fails the returned handle may be null.
       remoteProxySetupWithWait();

       return rnp;

     }


     /**************************************************************
      * GetServerDirectory returns the net directory
      **************************************************************/

     public String getServerDirectory(byte driveLetter)
     throws InstallException
     {

     int providerCode;

          String dir;
     byte [] buffer = null;

           try
           {



                 NISByteArrayOutputStream out = new NISByteArrayOutputStream(characterEncoding);

                     out.putByte(driveLetter);

                     buffer = out.toByteArray();

           }


           catch ( ArrayIndexOutOfBoundsException ofe )
           {

                 ofe.printStackTrace();
                 throw new InstallException("Error out of bounds: "+ofe);

           }

           if(rnp == null)
              {
                  boolean proxySetup = remoteProxySetupWithWait();
                  if(!proxySetup)
                  {
                      throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                              0);
                  }
              }


          // The directory reply is limited to 256 bytes.
          RemoteResponse r = sendProxyCommandWithWait(12,
              buffer, 256);

          System.out.println("getServerDirectory "+driveLetter+" providerCode= "+r.providerCode);

          providerCode = r.providerCode;

          buffer = r.response;


          if (buffer!=null && providerCode==0)
          {

                 try
                 {

                       NISByteArrayInputStream in = new NISByteArrayInputStream( characterEncoding, buffer);

                       dir = in.getString();
                 }


                 catch ( java.io.UnsupportedEncodingException e ) {
                       e.printStackTrace();
                       throw new InstallException("Error output encoding: "+e);
                 }

                 catch ( ArrayIndexOutOfBoundsException ofe ) {

                       ofe.printStackTrace();
                       throw new InstallException("Error out of bounds: "+ofe);

                 }

                 System.out.println("getServerDirectory Drive: "+driveLetter+" directory: "+dir);


                 return dir;

          }

          throw new InstallException("No data returned: "+providerCode);

    }

   /*
    ****************************************************************
    * getServerDrive
    * returns the server's system volume drive number
    ****************************************************************
    */
   public int getServerDrive()
         throws InstallException
   {
      int providerCode;

         if(rnp == null)
         {
             boolean proxySetup = remoteProxySetupWithWait();
             if(!proxySetup)
             {
                 throw new InstallException("Error issuing remote proxy (sendProxyCommand): " +
                         0);
             }
         }

         RemoteResponse r = sendProxyCommandWithWait(11, null,0);

         System.out.println("getServerDrive providerCode= "+r.providerCode);

         // As with the language query, the drive number is carried in the provider code with no
         // separate success check.
         providerCode = (int)r.providerCode;

         return providerCode;


    }


   /**
    * Get the major.minor.rev version number of NUT.NLM running on the target server
    *
    * @return version of the caller
    * @throws InstallException
    */
   public NLMVersion getServerVer() throws InstallException
   {
     NLMVersion mver = null;
     int[] iver = getServerVersion();
     mver = new NLMVersion();
     mver.major = iver[0];
     mver.minor = iver[1];
     mver.rev = iver[2];
     return mver;
   }



}
