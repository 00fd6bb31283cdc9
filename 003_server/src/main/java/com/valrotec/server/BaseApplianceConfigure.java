package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.SafeFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Routines and Utilities used in various flavors to state the
 * appliance base networking configuration services. Access its
 * members through a class instance or by fullname without the
 * need for the enclosing class's instance.
 *
 */
public class BaseApplianceConfigure
{
	// configuration calls are answered by the host stand-in HostConfigure

	/**
	 * Copy the content of the source File object to the target one.
	 *
	 * @param sSource The full qualified name and path of the File
	 *				object from which to obtain the content.
	 *
	 * @param sTarget The full qualified name and path of the File
	 *				object from which to set the content.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static int copyFile (String sSource, String sTarget)
	{
		int				iReason				= 0;
		StreamingJoint	Joint				= new StreamingJoint ();
		InputStream		Input				= null;
		OutputStream	Output				= null;
		// The data is written to the SafeFile's path first, and transition() runs only after both
		// streams closed cleanly, so a failed copy never reaches the point of transition().
		SafeFile		Target				= new SafeFile (sTarget);

		try
		{
			Input = new FileInputStream (sSource);
			Output = new FileOutputStream (Target.getPath ());

			Joint.setStreams (Input, Output);
			Joint.flow ();

			Input.close (); Input = null;
			Output.close (); Output = null;

			Target.transition ();
		}

		catch (FileNotFoundException e)
		{
			// A missing source or a target that cannot be created gives 9568; any other I/O
			// failure while copying gives 9569.
			iReason = 9568;
		}

		catch (IOException e)
		{
			iReason = 9569;
		}

		finally
		{
			try
			{
				// Streams are set to null after a normal close, so these closes only run when the
				// try block failed part way.
				if (null != Input)
				{
					Input.close ();
				}
			}

			catch (IOException e)
			{;}

			try
			{
				if (null != Output)
				{
					Output.close ();
				}
			}

			catch (IOException e)
			{;}
		}

		return iReason;
	}


	/**
	 * Move the content of the source File object to the target one.
	 *
	 * @param sSource The full qualified name and path of the File
	 *				object from which to obtain the content.
	 *
	 * @param sTarget The full qualified name and path of the File
	 *				object from which to set the content.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static int moveFile (String sSource, String sTarget)
	{
		int				iReason				= 0;

		if (0 == (iReason = copyFile (sSource, sTarget)))
		{
			// The source is deleted only after a successful copy; if delete fails the target copy
			// remains and 9570 is returned.
			if (false == (new File (sSource)).delete ())
			{
				iReason = 9570;
			}
		}

		return iReason;
	}


	//
	// Physical Address Services
	//


	/**
	 * Convert the specified internet address to an equivalent valued integer.
	 *
	 * @param Address inet address to translate to integer value.
	 *
	 * @return Int value accurately describing the binary representation
	 * of the address.
	 */
	public static int convertInetAddress (InetAddress Address)
	{
		byte[]	Octets			= Address.getAddress ();
		int		iValue			= (Octets[3] & 0xFF);

		iValue = (iValue << 8) | (Octets[2] & 0xFF);
		iValue = (iValue << 8) | (Octets[1] & 0xFF);
		iValue = (iValue << 8) | (Octets[0] & 0xFF);

		return iValue;
	}


	/**
	 * Add an Auxiliary Physical Address to the Ethernet Adapter.
	 *
	 * @param Address inet address upon which to perform the operation.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static int addAuxAddress (InetAddress Address)
	{
		return addAuxAddress (convertInetAddress (Address));
	}


	/**
	 * Remove an Auxiliary Physical Address from the Ethernet Adapter.
	 *
	 * @param Address inet address upon which to perform the operation.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static int removeAuxAddress (InetAddress Address)
	{
		return removeAuxAddress (convertInetAddress (Address));
	}


	/**
	 * Add an Auxiliary Physical Address to the Ethernet Adapter.
	 *
	 * @param iAddress int value upon which to perform the operation.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static native int addAuxAddress (int iAddress);


	/**
	 * Remove an Auxiliary Physical Address from the Ethernet Adapter.
	 *
	 * @param iAddress int value upon which to perform the operation.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static native int removeAuxAddress (int iAddress);


	//
	// Date/Time Services
	//


	/**
	 * Assign a value to be used for setting the Date/Time.
	 *
	 * @param iHour the hour number.
	 *
	 * @param iMinute the minute number.
	 *
	 * @param iSecond the second number.
	 *
	 * @param iDay the day number.
	 *
	 * @param iMonth the month number.
	 *
	 * @param iYear the year number.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static int setDateTime (int iHour, int iMinute, int iSecond, int iDay, int iMonth, int iYear)
	{
		// Each field is narrowed to a byte, so values above 127 wrap negative, e.g. a year of 2005
		// would not fit; callers must pass values in byte range.
		return setDateTime
		(
			(byte) iHour, (byte) iMinute, (byte) iSecond,
			(byte) iDay, (byte) iMonth, (byte) iYear
		);
	}


	//
	// Miscellaneous
	//


	public static void add (String a,String b) throws BaseApplianceException
	{
		// The argument checks here throw only when both arguments are null; a single null passes.
		if ((null == a) && (null == b))
		{
			throw new BaseApplianceException ();
		}

		else
		{
			//
			// For now, this a place holder !!
			//
		}
	}


	public static void clear (String a,String b) throws BaseApplianceException
	{
		if ((null == a) && (null == b))
		{
			throw new BaseApplianceException ();
		}

		else
		{
			//
			// For now, this a place holder !!
			//
		}
	}


	public static String query (String a,String b) throws BaseApplianceException
	{
		String		sRetVal = "";

		if ((null == a) && (null == b))
		{
			throw new BaseApplianceException ();
		}

		else
		{
			//
			// For now, this a place holder !!
			//
		}

		return sRetVal;
	}


	public static void remove (String a,String b) throws BaseApplianceException
	{
		if ((null == a) && (null == b))
		{
			throw new BaseApplianceException ();
		}

		else
		{
			//
			// For now, this a place holder !!
			//
		}
	}


	public static void set (String a,String b) throws BaseApplianceException
	{
		if ((null == a) && (null == b))
		{
			throw new BaseApplianceException ();
		}

		else
		{
			//
			// For now, this a place holder !!
			//
		}
	}


	//
	// Package Upgrades Routines
	//


	/**
	* The default signature file.
	*
	*/
	public static final String DEFAULT_SIGNATURE_FILE = "sys:/etc/proxy/data/cawupsec.sig";

	/**
	 * Verify and decrypt the specified upgrade package.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing the error condition.
	 */
	public static int verifyUpgradePackage (String szPackage, String szCASignatureFullQName)
	{
		int			iReason 						= 0;
		File		Package							= new File (szPackage);

		// check source file
		if (false == Package.isFile ())
		{
			iReason = 9571;
		}

		// no errors so far
		else
		{
			// ready to call C
			iReason = wupVerifyAndDecryptPackage (szPackage, szCASignatureFullQName);
		}

		return iReason;
	}


	/**
	 * Sign the package file and copy the resulting signature to the target name.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing the error condition.
	 */
	public static int signUpgradePackage (String szPackage, String szSignedPackage)
	{
		int				iReason				= 0;
		File			Package				= new File (szPackage);

		// check source file
		if (false == Package.isFile ())
		{
			iReason = 9572;
		}

		// no errors so far
		else
		{
			File		DefaultSignatureFile	= new File (DEFAULT_SIGNATURE_FILE);

			// make sure we don't have left-overs laying around
			if (DefaultSignatureFile.isFile ())
			{
				DefaultSignatureFile.delete ();
			}

			// ready to call C
			iReason = wupSignPackage (szPackage, 0);

			// no errors so far
			if (0 == iReason)
			{
				// check returned file
				if (false == DefaultSignatureFile.isFile ())
				{
					// The native call reported success but left no signature file, which gives
					// 9573.
					iReason = 9573;
				}

				// no errors so far
				else
				{
					File			SignedPackage = new File (szSignedPackage);

					// make sure we don't have left-overs laying around
					if (SignedPackage.isFile ())
					{
						SignedPackage.delete ();
					}

					// copy the signature file to the specified target name
					StreamingJoint	Joint					= new StreamingJoint ();

					InputStream		InputSIG				= null;
					OutputStream	OutputPKG				= null;

					try
					{
						InputSIG = new FileInputStream (DefaultSignatureFile);
						OutputPKG = new FileOutputStream (SignedPackage);

						Joint.setStreams (InputSIG, OutputPKG);
						Joint.flow ();
					}

					catch (FileNotFoundException e)
					{
						// 9574 covers opening either file, 9575 a failure while copying the bytes.
						iReason = 9574;
					}

					catch (IOException e)
					{
						iReason = 9575;
					}

					finally
					{
						// CLEANUP
						{
							try {if (null != InputSIG) InputSIG.close ();} catch (IOException e) {;}
							try {if (null != OutputPKG) OutputPKG.close ();} catch (IOException e) {;}
						}
					}
				}
			}
		}

		return iReason;
	}


	/**
	 * Verify the signature of the package and decrypt it.
	 *
	 * @param szPackage full qualified name of the package to process.
	 *
	 * @param szCASignatureFullQName full qualified name of the signature.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing
	 * the error condition.
	 */
	public static int wupVerifyAndDecryptPackage (String szPackage, String szCASignatureFullQName) { return HostConfigure.wupVerifyAndDecryptPackage(szPackage, szCASignatureFullQName); }
	public static int wupSignPackage (String szPackage,int iFlag) { return HostConfigure.wupSignPackage(szPackage, iFlag); }


	/**
	 * Set the Date/Time from the given milliseconds value.
	 *
	 * @param lTimeMillis time in milliseconds since the epoch.
	 *
	 * @return A <B>UNDERSTOOD</B> error code accurately describing the error condition.
	 */
	public static int wupSetDateAndTime (String szPackage, long lTimeMillis)
	{
		int				iReason				= 0;
		Date			Time				= new Date (lTimeMillis);
		Calendar		Cal					= new GregorianCalendar ();

		// set the time
		Cal.setTime (Time);

		try
		{
			// Calendar months are zero based, +1
			iReason = wupSetDateAndTime
			(
				szPackage, Cal.get (Calendar.HOUR_OF_DAY),
				Cal.get (Calendar.MINUTE), Cal.get (Calendar.SECOND),
				Cal.get (Calendar.YEAR), Cal.get (Calendar.MONTH) + 1, Cal.get (Calendar.DAY_OF_MONTH)
			);
		}

		catch (BaseApplianceException e)
		{
			// A native failure reports its code through the exception, which is returned as the
			// result.
			iReason = e.getErrorValue ();
		}

		return iReason;
	}


	public static native int wupSetDateAndTime (String szPackage, int iHour,
												int iMinutes, int iSeconds,
												int iYear,int iMonth, int iDay)		throws BaseApplianceException;


	//
	// utility that takes a list of NLMs and waits them to come up
	//

	private static String[] getModules (String szNLMs)
	{
		// check on input string
		{
			if (null == szNLMs)
			{
				throw new IllegalArgumentException ("Module name can't be null");
			}
		}

		java.util.StringTokenizer		Tokenizer		= new StringTokenizer (szNLMs);
		int								iCount			= Tokenizer.countTokens ();
		String[]						sModules		= null;

		// Input of only white space yields zero tokens and is rejected like an empty list.
		if (0 >= iCount)
		{
			throw new IllegalArgumentException ("Module list cannot be empty");
		}

		else
		{
			sModules = new String[iCount];

			// make sure all modules end with .NLM
			for (int iIndex = 0; iIndex < iCount; iIndex++)
			{
				// Names are upper-cased and given a .NLM suffix, so "clib" and "CLIB.NLM" both
				// become "CLIB.NLM".
				sModules[iIndex] = Tokenizer.nextToken ().toUpperCase ();

				if (false == sModules[iIndex].endsWith (".NLM"))
				{
					sModules[iIndex] += ".NLM";
				}
			}
		}

		return sModules;
	}


	/**
	 * Waits for the specified list of NLMs to come up, will sleep a second and
	 * then check whether all modules listed are up or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @return returns true if all were loaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToLoad (String szNLMs)
	{
		return waitForNWModulesToLoad (getModules (szNLMs), 0);
	}


	/**
	 * Waits for the specified list of NLMs to come up, will sleep a second and
	 * then check whether all modules listed are up or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @param lMilliSeconds amount of time after which the wait will be given up, all times
	 * less than default time, defaults to 5 minutes.
	 *
	 * @return returns true if all were loaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToLoad (String szNLMs,long lMilliSeconds)
	{
		return waitForNWModulesToLoad (getModules (szNLMs), lMilliSeconds);
	}


	/**
	 * Waits for the specified list of NLMs to come up, will sleep a second and
	 * then check whether all modules listed are up or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @return returns true if all were loaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToLoad (String[] aNLMs)
	{
		return waitForNWModulesToLoad (aNLMs, 0);
	}


	/**
	 * Waits for the specified list of NLMs to come up, will sleep a second and
	 * then check whether all modules listed are up or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @param lMilliSeconds amount of time after which the wait will be given up, all times
	 * less than default time, defaults to 5 minutes.
	 *
	 * @return returns true if all were loaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToLoad (String[] aNLMs,long lMilliSeconds)
	{
		boolean				bSuccess					= false;

		// check on input parameter[s]
		if (null != aNLMs && 0 < aNLMs.length)
		{
			try
			{
				long							lEndingTicksAsMillis = 0L;
				Hashtable						LoadedNLMStates = new Hashtable ();

				// sleep a second
				Thread.currentThread ().sleep (1000L);

				// set ending ticks as defaults are squeezed
				{
					if (lMilliSeconds > 0L)
					{
						lEndingTicksAsMillis = getCurrentTicksAsMillis () + lMilliSeconds;
					}

					else
					{
						// A zero or negative timeout becomes 300000 ms, which is 5 minutes.
						lEndingTicksAsMillis = getCurrentTicksAsMillis () + 300000L;
					}
				}

				for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
				{
					LoadedNLMStates.put (aNLMs[iNLMIndex], new Boolean (false));
				}

				// check for modules to be up and loaded under timeout ticks
				while (true)
				{
					boolean				bLoadedAll				= true;

					// scroll to check
					for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
					{
						// Every module is queried on each pass, even one already seen loaded, but
						// a module once marked true keeps that mark for the log even if it drops
						// out again.
						if (false == isNWModuleLoaded (aNLMs[iNLMIndex]))
						{
							// not yet
							bLoadedAll = false;
						}

						else
						{
							LoadedNLMStates.put (aNLMs[iNLMIndex], new Boolean (true));
						}
					}

					// look on current states
					if (bLoadedAll)
					{
						bSuccess = true;
						break;
					}

					// at least one missing
					else
					{
						// went timeout ??
						if (getCurrentTicksAsMillis () > lEndingTicksAsMillis)
						{
							StringBuffer	LoadedModulesLog = new StringBuffer ("Too long for wait of modules to come up:");

							// construct a string of what modules have not loaded for log
							for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
							{
								if (true != ((Boolean) LoadedNLMStates.get (aNLMs[iNLMIndex])).booleanValue ())
								{
									LoadedModulesLog.append (" " + aNLMs[iNLMIndex]);
								}
							}

							DEBUG.snoop (LoadedModulesLog.toString ());
							bSuccess = false;
							break;
						}

						// let it come up
						else
						{
							StringBuffer	LoadedModulesLog = new StringBuffer ("Waiting for modules to load:");

							// construct a string of what modules have not loaded for log
							for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
							{
								if (true != ((Boolean) LoadedNLMStates.get (aNLMs[iNLMIndex])).booleanValue ())
								{
									LoadedModulesLog.append (" " + aNLMs[iNLMIndex]);
								}
							}

							DEBUG.snoop (LoadedModulesLog.toString ());
							// Five seconds between polls, so the actual wait can overrun the
							// deadline by up to one sleep plus one pass.
							Thread.currentThread ().sleep (5000L);
						}
					}
				}
			}

			catch (InterruptedException e) {bSuccess = false;}
		}

		else
		{
			throw new IllegalArgumentException ("Module list cannot be empty");
		}

		return bSuccess;
	}


	/**
	 * Loads the list of modules specified waiting for their being up and running, using
	 * the default timeout check of 5 minutes.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @return true when all modules came up before default timeout.
	 */
	public static boolean loadNWModulesAndWait (String szNLMs)
	{
		return loadNWModulesAndWait (szNLMs, 0L, false);
	}


	/**
	 * Loads the list of modules specified waiting for their being up and running, using
	 * the default timeout check of 5 minutes.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @return true when all modules came up before default timeout.
	 */
	public static boolean loadNWModulesAndWait (String[] aNLMs)
	{
		return loadNWModulesAndWait (aNLMs, 0L, false);
	}


	/**
	 * Loads the list of modules specified waiting for their being up and running.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @param lTimeout timeout value; the waits use the default timeout.
	 *
	 * @param bFailOnTimeout when specified true, prompts the method to return false as soon
	 * as either a module failed to be loaded within the timeout, all other modules
	 * are NOT scanned to see whether they are all ok or not.
	 *
	 * @return true when all modules came up before default timeout.
	 */
	public static boolean loadNWModulesAndWait (String szNLMs,long lTimeout,boolean bFailOnTimeout)
	{
		return loadNWModulesAndWait (getModules (szNLMs), lTimeout, bFailOnTimeout);
	}


	/**
	 * Loads the list of modules specified waiting for their being up and running.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @param lTimeout timeout value; the waits use the default timeout.
	 *
	 * @param bFailOnTimeout when specified true, prompts the method to return false as soon
	 * as either a module failed to be loaded within the timeout, all other modules
	 * are NOT scanned to see whether they are all ok or not.
	 *
	 * @return true when all modules came up before default timeout.
	 */
	public static boolean loadNWModulesAndWait (String[] aNLMs,long lTimeout,boolean bFailOnTimeout)
	{
		boolean				bSuccess					= false;

		// if we have anything to load
		if (null != aNLMs && 0 < aNLMs.length)
		{
			boolean			bLoadingOne = true;

			// set appropriate timeout as if we'd need it
			if (lTimeout <= 0L)
			{
				// lTimeout is normalised here but never passed to either wait below; both use
				// their own default of 5 minutes.
				lTimeout = 300000L;
			}

			// scroll through list to see if we need to do it
			for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
			{
				CommandLine.ExecuteCommand ("LOAD " + aNLMs[iNLMIndex]);

				// must check on loading for success of this one before proceeding with the next one
				if (bFailOnTimeout)
				{
					// This per-module wait uses the single-name String overload, so it runs with
					// the default 5 minute timeout, not lTimeout.
					if (false == waitForNWModulesToLoad (aNLMs[iNLMIndex]))
					{
						bLoadingOne = false;
						break;
					}
				}
			}

			// see what happened before we even set bSuccess
			{
				// if a module failed to come up, don't even bother
				if (false == bLoadingOne)
				{
					bSuccess = false;
				}

				// if ok until now AND above after loading wait wasn't enabled
				else if ((false == bFailOnTimeout) && (false == waitForNWModulesToLoad (aNLMs)))
				{
					bSuccess = false;
				}

				// only if list of all modules up and running
				else
				{
					bSuccess = true;
				}
			}
		}

		else
		{
			throw new IllegalArgumentException ("Module list cannot be empty");
		}

		return bSuccess;
	}


	/**
	 * Waits for the specified list of NLMs to go down, will sleep a second and
	 * then check whether all modules listed are down or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @return returns true if all were unloaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToUnload (String szNLMs)
	{
		return waitForNWModulesToUnload (getModules (szNLMs), 0);
	}


	/**
	 * Waits for the specified list of NLMs to go down, will sleep a second and
	 * then check whether all modules listed are down or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @param lMilliSeconds amount of time after which the wait will be given up, all times
	 * less than default time, defaults to 5 minutes.
	 *
	 * @return returns true if all were unloaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToUnload (String szNLMs,long lMilliSeconds)
	{
		return waitForNWModulesToUnload (getModules (szNLMs), lMilliSeconds);
	}


	/**
	 * Waits for the specified list of NLMs to go down, will sleep a second and
	 * then check whether all modules listed are down or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @return returns true if all were unloaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToUnload (String[] aNLMs)
	{
		return waitForNWModulesToUnload (aNLMs, 0);
	}


	/**
	 * Waits for the specified list of NLMs to go down, will sleep a second and
	 * then check whether all modules listed are down or not, until a default timeout
	 * expires. Name of modules can be lower or upper case, they don't need to have
	 * an extension, or they can have a .NLM extension.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @param lMilliSeconds amount of time after which the wait will be given up, all times
	 * less than default time, defaults to 5 minutes.
	 *
	 * @return returns true if all were unloaded, false if timeout occurred before that.
	 */
	public static boolean waitForNWModulesToUnload (String[] aNLMs,long lMilliSeconds)
	{
		boolean				bSuccess					= false;

		// check on input parameter[s]
		if (null != aNLMs && 0 < aNLMs.length)
		{
			try
			{
				long							lEndingTicksAsMillis = 0L;
				Hashtable						UnloadedNLMStates = new Hashtable ();

				// sleep a second
				Thread.currentThread ().sleep (1000L);

				// set ending ticks as defaults are squeezed
				{
					if (lMilliSeconds > 0)
					{
						lEndingTicksAsMillis = getCurrentTicksAsMillis () + lMilliSeconds;
					}

					else
					{
						lEndingTicksAsMillis = getCurrentTicksAsMillis () + 300000L;
					}
				}

				for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
				{
					UnloadedNLMStates.put (aNLMs[iNLMIndex], new Boolean (false));
				}

				while (true)
				{
					boolean				bUnloadedAll			= true;

					// scroll to check
					for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
					{
						// Once a module is seen unloaded it stays marked true and is not queried
						// again, so a module that reloads later still counts as unloaded for this
						// wait.
						if ((true != ((Boolean) UnloadedNLMStates.get (aNLMs[iNLMIndex])).booleanValue ()) && (isNWModuleLoaded (aNLMs[iNLMIndex])))
						{
							// not yet
							bUnloadedAll = false;
						}

						else
						{
							UnloadedNLMStates.put (aNLMs[iNLMIndex], new Boolean (true));
						}
					}

					// look on current states
					if (bUnloadedAll)
					{
						bSuccess = true;
						break;
					}

					// at least one still loaded
					else
					{
						// went timeout ??
						if (getCurrentTicksAsMillis () > lEndingTicksAsMillis)
						{
							StringBuffer	UnloadedModulesLog = new StringBuffer ("Too long for wait of modules to unload:");

							// construct a string of what modules have not unloaded for log
							for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
							{
								if (true != ((Boolean) UnloadedNLMStates.get (aNLMs[iNLMIndex])).booleanValue ())
								{
									UnloadedModulesLog.append (" " + aNLMs[iNLMIndex]);
								}
							}

							DEBUG.snoop (UnloadedModulesLog.toString ());
							bSuccess = false;
							break;
						}

						// let it go down
						else
						{
							StringBuffer	UnloadedModulesLog = new StringBuffer ("Waiting for modules to unload:");

							// construct a string of what modules have not unloaded for log
							for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
							{
								if (true != ((Boolean) UnloadedNLMStates.get (aNLMs[iNLMIndex])).booleanValue ())
								{
									UnloadedModulesLog.append (" " + aNLMs[iNLMIndex]);
								}
							}

							DEBUG.snoop (UnloadedModulesLog.toString ());
							Thread.currentThread ().sleep (5000L);
						}
					}
				}
			}

			catch (InterruptedException e) {bSuccess = false;}
		}

		else
		{
			throw new IllegalArgumentException ("Module list cannot be empty");
		}

		return bSuccess;
	}


	/**
	 * Unloads the list of modules specified waiting for their full unloading,
	 * using the default timeout check of 5 minutes.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @return true when all modules were unloaded before default timeout.
	 */
	public static boolean unloadNWModulesAndWait (String szNLMs)
	{
		return unloadNWModulesAndWait (getModules (szNLMs), 0L);
	}


	/**
	 * Unloads the list of modules specified waiting for their full unloading,
	 * using the specified timeout.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @param lTimeout amount of time to wait for unload check to complete.
	 *
	 * @return true when all modules were unloaded before the timeout.
	 */
	public static boolean unloadNWModulesAndWait (String szNLMs,long lTimeout)
	{
		return unloadNWModulesAndWait (getModules (szNLMs), lTimeout);
	}


	/**
	 * Unloads the list of modules specified waiting for their full unloading,
	 * using the default timeout check of 5 minutes.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @return true when all modules were unloaded before default timeout.
	 */
	public static boolean unloadNWModulesAndWait (String[] aNLMs)
	{
		return unloadNWModulesAndWait (aNLMs, 0L);
	}


	/**
	 * Unloads the list of modules specified waiting for their full unloading,
	 * using the specified timeout.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @param lTimeout amount of time to wait for unload check to complete.
	 *
	 * @return true when all modules were unloaded before the timeout.
	 */
	public static boolean unloadNWModulesAndWait (String[] aNLMs,long lTimeout)
	{
		if (null != aNLMs && 0 < aNLMs.length)
		{
			// set appropriate timeout
			if (lTimeout <= 0L)
			{
				lTimeout = 300000L;
			}

			// unloading first
			for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
			{
				CommandLine.ExecuteCommand ("UNLOAD " + aNLMs[iNLMIndex]);
			}

			// All UNLOAD commands are issued first so the modules go down in parallel, and one
			// wait then covers the whole list.
			return waitForNWModulesToUnload (aNLMs, lTimeout);
		}

		else
		{
			throw new IllegalArgumentException ("Module list cannot be empty");
		}
	}


	/**
	 * Loads the list of modules specified and then waits for them to be
	 * unloaded, using the default timeout check of 5 minutes.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @return true when all modules were unloaded before default timeout.
	 */
	public static boolean loadNWModulesAndWaitForUnload (String szNLMs)
	{
		return loadNWModulesAndWaitForUnload (getModules (szNLMs), 0L, false);
	}


	/**
	 * Loads the list of modules specified and then waits for them to be
	 * unloaded.
	 *
	 * @param szNLMs list of NLMs separated by at LEAST any form of white space.
	 *
	 * @param lTimeout timeout value; the waits use the default timeout.
	 *
	 * @param bFailOnTimeout when specified true, waits after each module and returns
	 * false as soon as one did not unload within the timeout.
	 *
	 * @return true when all modules were unloaded before default timeout.
	 */
	public static boolean loadNWModulesAndWaitForUnload (String szNLMs,long lTimeout,boolean bFailOnTimeout)
	{
		return loadNWModulesAndWaitForUnload (getModules (szNLMs), lTimeout, bFailOnTimeout);
	}


	/**
	 * Loads the list of modules specified and then waits for them to be
	 * unloaded, using the default timeout check of 5 minutes.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @return true when all modules were unloaded before default timeout.
	 */
	public static boolean loadNWModulesAndWaitForUnload (String[] aNLMs)
	{
		return loadNWModulesAndWaitForUnload (aNLMs, 0L, false);
	}


	/**
	 * Loads the list of modules specified and then waits for them to be
	 * unloaded.
	 *
	 * @param aNLMs array of NLM names (without spaces).
	 *
	 * @param lTimeout timeout value; the waits use the default timeout.
	 *
	 * @param bFailOnTimeout when specified true, waits after each module and returns
	 * false as soon as one did not unload within the timeout.
	 *
	 * @return true when all modules were unloaded before default timeout.
	 */
	public static boolean loadNWModulesAndWaitForUnload (String[] aNLMs,long lTimeout,boolean bFailOnTimeout)
	{
		boolean				bSuccess					= false;

		// if we have anything to load
		if (null != aNLMs && 0 < aNLMs.length)
		{
			boolean			bLoadingOne = true;

			// set appropriate timeout as if we'd need it
			if (lTimeout <= 0L)
			{
				// As in loadNWModulesAndWait, lTimeout is not passed on, so the waits below use
				// the default timeout.
				lTimeout = 300000L;
			}

			// scroll through list to see if we need to do it
			for (int iNLMIndex = 0; iNLMIndex < aNLMs.length; iNLMIndex++)
			{
				CommandLine.ExecuteCommand ("LOAD " + aNLMs[iNLMIndex]);

				// must check on this one before proceeding with the next one
				if (bFailOnTimeout)
				{
					// Right after a LOAD this waits for that module to go down again, with the
					// default timeout, and stops the loop at the first one that does not.
					if (false == waitForNWModulesToUnload (aNLMs[iNLMIndex]))
					{
						bLoadingOne = false;
						break;
					}
				}
			}

			// see what happened before we even set bSuccess
			{
				// if a module failed the wait, don't even bother
				if (false == bLoadingOne)
				{
					bSuccess = false;
				}

				// if ok until now AND above wait wasn't enabled
				else if ((false == bFailOnTimeout) && (false == waitForNWModulesToUnload (aNLMs)))
				{
					bSuccess = false;
				}

				else
				{
					bSuccess = true;
				}
			}
		}

		else
		{
			throw new IllegalArgumentException ("Module list cannot be empty");
		}

		return bSuccess;
	}


	// converts ticks to milliseconds at 181 ticks per 10 seconds
	public static long getCurrentTicksAsMillis ()
	{
		// getCurrentTicks is widened to long before multiplying, so the product cannot overflow
		// int; 181 ticks make 10000 ms, so 362 ticks give 20000 ms.
		return (((long) getCurrentTicks ()) * 10000L) / 181L;
	}


	public static int getDateTime (DateTime DateTimeFields) { return HostConfigure.getDateTime(DateTimeFields); }
	public static native int setDateTime (byte bHours, byte bMinutes, byte bSeconds, byte bDay, byte bMonth, byte bYear);

	public static native int setPassword (String pPassword,String pOldPassword,String pNewPassword);
	public static native int verifyPassword (String pPassword,String pEntry);

	public static String getTimeZoneString() { return HostConfigure.getTimeZoneString(); }

	public static boolean getDaylightSavingTimeStatus() { return HostConfigure.getDaylightSavingTimeStatus(); }
	public static String getDaylightSavingStart() { return HostConfigure.getDaylightSavingStart(); }
	public static String getDaylightSavingEnd() { return HostConfigure.getDaylightSavingEnd(); }
	public static int getDaylightSavingTimeOffset() { return HostConfigure.getDaylightSavingTimeOffset(); }

	public static int setNetwareSetParameter (String a,String b) { return HostConfigure.setNetwareSetParameter(a, b); }
	public static int setNetwareSetParameter (String a,boolean b) { return HostConfigure.setNetwareSetParameter(a, b); }
	public static int setNetwareSetParameter (String a,int b) { return HostConfigure.setNetwareSetParameter(a, b); }

	public static boolean isNWModuleLoaded(String szModule) { return HostConfigure.isNWModuleLoaded(szModule); }
	public static boolean isJVMClassLoaded(String className) { return HostConfigure.isJVMClassLoaded(className); }
	public static void killJVMClass(String className) { HostConfigure.killJVMClass(className); }
	public static void loadNLMModule(String purchaseFilePath) { HostConfigure.loadNLMModule(purchaseFilePath); }

	public static boolean getAppIsTimeInSync () { return HostConfigure.getAppIsTimeInSync(); }

	public static boolean sslPing(String sHostName, int iTimeoutInSeconds, int options) { return HostConfigure.sslPing(sHostName, iTimeoutInSeconds, options); }

	public static int getCurrentTicks() { return HostConfigure.getCurrentTicks(); }

	public static void refreshResolveCFGFile() { HostConfigure.refreshResolveCFGFile(); }

	public static String[] queryBoundIPAddresses() { return HostConfigure.queryBoundIPAddresses(); }

	public static boolean IsServerTimeInSync () { return HostConfigure.IsServerTimeInSync(); }

	public static void SetSysVolumeToPurgeImmediate() { HostConfigure.SetSysVolumeToPurgeImmediate(); }
}
