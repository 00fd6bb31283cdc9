/*
 * Publishes the appliance clock settings as indexed entries and handles set, add, get, remove,
 * clear, export, apply, cancel and health commands for them through one shared
 * ApplianceTimeManager. initContexts ties each CMD_ index to the name callers use, and every
 * command method switches on that same index. The manager is created in loadSettingsExtension, so
 * that method must run before any command, or m_atm is still null. Set, add, remove and clear
 * change the manager, commandApply calls persist on it and commandCancel calls restore. The health
 * check reads the mode and server list back through getATE().invoke.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.ApplianceTime;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.ApplianceTimeManager;
import com.valrotec.server.BaseApplianceConfigure;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.ServerHealthValue;
import com.valrotec.server.TAPSettingsExtensionBase;

public class TAPSettings_Time extends TAPSettingsExtensionBase{

	//index values for various commands
	private static final int CMD_TIME						= 1;
	private static final int CMD_TIME_YEAR					= 2;
	private static final int CMD_TIME_MONTH					= 3;
	private static final int CMD_TIME_DAY					= 4;
	private static final int CMD_TIME_HOUR					= 5;
	private static final int CMD_TIME_MINUTE				= 6;
	private static final int CMD_TIME_SECOND				= 7;
	private static final int CMD_TIME_MODE					= 8;
	private static final int CMD_TIME_SYNCHRONIZE			= 9;
	private static final int CMD_TIME_SYNCHRONIZE_MODE		= 10;	//not used
	private static final int CMD_TIME_SYNCHRONIZE_SERVER	= 11;
	private static final int CMD_TIME_SYNCHRONIZE_METHOD	= 12;

	/**
	 * Created once by loadSettingsExtension and used by every command below, so all indexes read
	 * and change the same manager state.
	 */
	private ApplianceTimeManager m_atm;

	public void loadSettingsExtension()
	{
		m_atm = new ApplianceTimeManager( this.getATE() );
	}

	/**
	 * Specifics for this Extension
	 */
	protected Object [] initContexts() {
		// Each entry's index must match a CMD_ constant, because the command methods switch on the
		// index while parameters are looked up by the quoted names; renaming an entry here means
		// changing the findParameter and collectReturnValue strings too.
		ExtensionPublishedEntry [] context = {
		//to the int(index id #) we assign our name(String), flags and the type specific data
		new ExtensionPublishedEntry(CMD_TIME,						"time",						 65600 ),									//returns ApplianceTime or can be set with an ApplianceTime
		new ExtensionPublishedEntry(CMD_TIME_YEAR,					"time year",				 32960, 1, 0L, 2039L ),						//0-39 same as 2000-2039, 80-99 same as 1980-1999
		new ExtensionPublishedEntry(CMD_TIME_MONTH,					"time month",				 32960, 1, 1L, 12L ),						//1-12
		new ExtensionPublishedEntry(CMD_TIME_DAY,					"time day",					 32960, 1, 1L, 31L ),						//1-31
		new ExtensionPublishedEntry(CMD_TIME_HOUR,					"time hour",				 32960, 1, 0L, 23L ),						//0-23 24 hour clock
		new ExtensionPublishedEntry(CMD_TIME_MINUTE,				"time minute",				 32960, 1, 0L, 59L ),						//0-59
		new ExtensionPublishedEntry(CMD_TIME_SECOND,				"time second",				 32960, 1, 0L, 59L ),						//0-59
		new ExtensionPublishedEntry(CMD_TIME_MODE,					"time mode",				 32960, 13, ",manual,synchronize," ),		//manual or synchronize with ntp server
		new ExtensionPublishedEntry(CMD_TIME_SYNCHRONIZE,			"time synchronize",			 98368 ),									//synchronize time now
		new ExtensionPublishedEntry(CMD_TIME_SYNCHRONIZE_SERVER,	"time synchronize server",   34752, 6, 1L, 43L ),						//this is a single host/IP address of an ntp server
		new ExtensionPublishedEntry(CMD_TIME_SYNCHRONIZE_METHOD,	"time synchronize type",	 34752, 13, ",ntp,netware," )				//ntp or netware sync
	};
		return context;
	}

	/**
	 * VERY IMPORTANT COMMENT.. THIS IS HIGHLY DEPENDENT UPON THE RESULT CODE (CONTEXT.getResult()) !!!!!
	 */
	public TAPReturnValue[] commandSet(int index, TAPNamedValue [] parms, int offset, Context context)
	{
		//check for no Apply action, via context result flag
		if ((context.getResult() == 1) || (context.getResult() == -1)) return null;

		// Reached only when the context result is neither 1 nor -1; for those two results nothing
		// is changed and null is returned instead of a return collection.
		switch (index)
		{
			//stepping through commands
			case CMD_TIME:
				// The whole time comes in as the single parameter at offset; a value that is not
				// an ApplianceTime fails the cast below with a ClassCastException.
				TAPValue tvOneValue = (TAPValue)parms[offset];
				Object oValue = tvOneValue.getValue();
				// A null value is reported as -4 together with this entry's context, and the
				// manager is left unchanged.
				if (null==oValue) return context.getReturnValueCollection( -4, getContextFromIndex(index));

				ApplianceTime at = (ApplianceTime)oValue;
				DEBUG.snoop( "" + at.getTimeCurrent().toString() );
				m_atm.setTime(at);
				break;

			case CMD_TIME_HOUR:
			case CMD_TIME_MONTH:
			case CMD_TIME_YEAR:
			case CMD_TIME_DAY:
			case CMD_TIME_MINUTE:
			case CMD_TIME_SECOND:
				//some fields of these will be null, all will not
				try
				{
					// Whichever of the six field indexes was used, all six names are looked up, so
					// one call such as month=2 with day=29 sets both fields; fields not supplied
					// keep their current value.
					TAPValue tv = null;
					int tHOLD = -1; //holder for storing value to avoid undue access
					// Year is set first, so an out of range year throws before any other field has
					// been written.
					tv = findParameter("time year", parms, offset, context, true);
					if (null!=tv)
					{
						tHOLD = tv.getintValue();
						// For example 5 becomes 2005, 85 becomes 1985 and 2010 stays 2010, while
						// 50 or 1970 throw with code -600036.
						tHOLD = validateYear( tHOLD ); //convert 2 digit year to 4 digit
						m_atm.setYear(tHOLD);
					}

					tv = findParameter("time month", parms, offset, context, true);
					if (null!=tv)
					{
						tHOLD = tv.getintValue();
						m_atm.setMonth(tHOLD);
					}

					tv = findParameter("time day", parms, offset, context, true);
					if (null!=tv)
					{
						tHOLD = tv.getintValue();
						m_atm.setDay(tHOLD);
					}

					tv = findParameter("time hour", parms, offset, context, true);
					if (null!=tv)
					{
						tHOLD = tv.getintValue();
						m_atm.setHour(tHOLD);
					}

					tv = findParameter("time minute", parms, offset, context, true);
					if (null!=tv)
					{
						tHOLD = tv.getintValue();
						m_atm.setMinute(tHOLD);
					}

					tv = findParameter("time second", parms, offset, context, true);
					if (null!=tv)
					{
						tHOLD = tv.getintValue();
						m_atm.setSecond(tHOLD);
					}
				}
				catch (myValueOutOfBoundsException e)
				{
					// The error code and the rejected year text go back to the caller in place of
					// the usual status 1.
					return context.getReturnValueCollection(e.err, e.sParm);
				}
				break;

			case CMD_TIME_MODE:
				//pass parm1 on to the time manager
				m_atm.setMode(((TAPValue)parms[offset]).getStringValue());
				break;

			case CMD_TIME_SYNCHRONIZE_SERVER:
			case CMD_TIME_SYNCHRONIZE_METHOD:
				// Both indexes read the server name, and the manager is always given the method
				// "ntp", whatever the method index or value.
				TAPValue tvSRV = findParameter("time synchronize server", parms, offset, context, true);
				// No server parameter gives -6; a -10 context result after the lookup is passed
				// back as -10 before anything is changed.
				if (null==tvSRV ) return context.getReturnValueCollection( -6 );
				if (-10 == context.getResult()) return context.getReturnValueCollection( -10 );

				m_atm.setServer( tvSRV.getStringValue(), "ntp");
				break;
		} //END switch

		//return just a return code 1 for whole command operation.
		return context.getReturnValueCollection( 1 );
	}

	public TAPReturnValue[] commandAdd(int index, TAPNamedValue [] parms, int offset, Context context)
	{
		// Same guard as commandSet: a context result of 1 or -1 returns null and adds nothing.
		if ((context.getResult() == 1) || (context.getResult() == -1)) return null;

		switch (index)
		{
			case CMD_TIME_SYNCHRONIZE_SERVER:
			case CMD_TIME_SYNCHRONIZE_METHOD:
				TAPValue tvSRV = findParameter("time synchronize server", parms, offset, context, true);
				if (null==tvSRV ) return context.getReturnValueCollection( -6 );
				if (-10 == context.getResult()) return context.getReturnValueCollection( -10 );
				// Unlike setServer above, this adds to the manager's server list rather than
				// replacing it; indexes other than the two server ones fall through and still
				// return 1.
				m_atm.addServer( tvSRV.getStringValue(), "ntp");
				break;
		}
				return context.getReturnValueCollection( 1 );
	}

	public TAPReturnValue[] commandGet(int index, TAPNamedValue [] parms, int offset, Context context)
	{
		switch (index)
		{
			case CMD_TIME:
				// Each field index reports one value with status 1 under its own name, boxed as an
				// Integer for the numeric fields.
				context.collectReturnValue( 1, m_atm.getTime(), "time", false);
				break;
			case CMD_TIME_YEAR:
				context.collectReturnValue( 1, new Integer( m_atm.getYear() ), "time year", false);
				break;
			case CMD_TIME_MONTH:
				context.collectReturnValue( 1, new Integer( m_atm.getMonth() ), "time month", false);
				break;
			case CMD_TIME_DAY:
				context.collectReturnValue( 1, new Integer( m_atm.getDay() ), "time day", false);
				break;
			case CMD_TIME_HOUR:
				context.collectReturnValue( 1, new Integer( m_atm.getHour() ), "time hour", false);
				break;
			case CMD_TIME_MINUTE:
				context.collectReturnValue( 1, new Integer( m_atm.getMinute() ), "time minute", false);
				break;
			case CMD_TIME_SECOND:
				context.collectReturnValue( 1, new Integer( m_atm.getSecond() ), "time second", false);
				break;

			case CMD_TIME_MODE:
				getMode(context);
				break;

			// The synchronize and server indexes both list the configured servers; the method
			// index has no case and falls to the default.
			case CMD_TIME_SYNCHRONIZE:
				getServerValues(context, false);
				break;

			case CMD_TIME_SYNCHRONIZE_SERVER:
				getServerValues(context, false);
				break;

			default:
				// Unknown indexes yield -4 with the entry context, returned in the collection
				// built so far.
				context.collectReturnValue(-4, getContextFromIndex(index));
		}
		return context.getReturnValueCollection();
	}

	void getMode(Context context)
	{
		context.collectReturnValue( 1, m_atm.getMode(), "time mode", false);
	}

	public TAPReturnValue[] commandRemove(int index, TAPNamedValue [] parms, int offset, Context context)
	{
		switch (index)
		{
			case CMD_TIME_SYNCHRONIZE_SERVER:
				TAPValue tvSRV = findParameter("time synchronize server", parms, offset, context, true);
				// A missing server parameter gives -6 and the list is left untouched; only the
				// server index supports removal.
				if (null==tvSRV ) return context.getReturnValueCollection( -6 );
				m_atm.removeServer( tvSRV.getStringValue() );
				return context.getReturnValueCollection( 1 );

			default:
				return context.getReturnValueCollection(-4, getContextFromIndex(index));
			}
	}

	public TAPReturnValue[] commandClear(int index, TAPNamedValue [] parms, int offset, Context context)
	{
		switch (index)
		{
			case CMD_TIME_SYNCHRONIZE_SERVER:
				// Empties the server list without needing any parameter; other indexes give -4.
				m_atm.clearServer();
				return context.getReturnValueCollection( 1 );

			default:
				return context.getReturnValueCollection(-4, getContextFromIndex(index));
			}
	}

	public TAPReturnValue[] commandExport(Context context)
	{
		// The export holds the mode followed by the servers, and uses the manager's export server
		// list instead of getServers.
		getMode(context);
		getServerValues(context, true);
		return context.getReturnValueCollection();
	}

	public TAPReturnValue[] commandApply(Context context)
	{
		m_atm.persist();
		return context.getReturnValueCollection( 1);
	}

	public TAPReturnValue[] commandCancel(Context context)
	{
		m_atm.restore();
		return context.getReturnValueCollection( 1);
	}

	/*
	 * Here just return back a Health Return Value object
	 */
	public TAPReturnValue[] commandHealth(Context context) {
		// The health value is always collected with status 1; problems are reported inside it as
		// tests and remedies, not as a failing status.
		ServerHealthValue targetHealth = CheckTimePanelConfiguration(context);
		context.collectReturnValue(1, targetHealth, "health", true);
		return context.getReturnValueCollection();
	}

	/**
	 * Message identifiers handed to ServerHealthValue for its summary, tests and remedies.
	 */
	final static int CHECK_TIME_PANEL_CONFIGURATION_SUMMARY = 800000;
	final static int SERVER_ERROR_NO_SERVER_DEFINED = 800128;
	final static int SERVER_ERROR_NO_SERVER_DEFINED_ADVICE_1 = 800129;
	final static int SERVER_ERROR_NO_SERVER_DEFINED_ADVICE_2 = 800130;
	private final static int T_MODE = 800001;
	private final static int T_VALUE = 800002;
	private final static int NONE = 800005;
	private final static int T_TYPE = 800006;
	private final static int T_TYPE_ADVICE = 800007;
	private final static int CHECK_TIME_PANEL_CONFIGURATION = 800037;

	private ServerHealthValue CheckTimePanelConfiguration(Context context) {
		// Starts with the summary message only; exactly one branch below adds a test.
		ServerHealthValue target = new ServerHealthValue("time", NONE, CHECK_TIME_PANEL_CONFIGURATION_SUMMARY);
		boolean goodTime = false;
		boolean noServerDefined = false;
		TAPReturnValue[] status = this.getATE().invoke("get", "time mode");
		TAPReturnValue timeMode;
		// A missing, multi-valued or failed reply counts as not synchronized, so goodTime stays
		// false and the plain configuration check is reported.
		if (status == null || status.length != 1 || !status[0].isSuccess()) {
			//invalid status.. treat it as not synchronized
		} else {
			timeMode = status[0];
			// Only the exact string "synchronize" sets goodTime; "manual" or any other mode leaves
			// it false.
			goodTime = "synchronize".equals(((TAPValue)timeMode).getStringValue());
		}
		if (goodTime) {
			// getServerValues collects a single status 2 entry when the manager returns no server
			// array, which is the case detected here.
			status = this.getATE().invoke("get", "time synchronize server");
			//a status of 2 means no server is configured
			if (status != null && status.length == 1 && status[0].getStatus() == 2) {
				noServerDefined = true;
			}
		}
		// With synchronize mode set and no server, the report gets the no-server test and its two
		// part advice. With servers present but the clock out of sync, it gets the type test.
		// Otherwise it reports the normal configuration check.
		if (goodTime && noServerDefined) {
			// The no-server test gets two remedies, added in order after the test whose id addTest
			// returns.
			int test = target.addTest(SERVER_ERROR_NO_SERVER_DEFINED, T_MODE);
			target.addRemedy(test, SERVER_ERROR_NO_SERVER_DEFINED_ADVICE_1);
			target.addRemedy(test, SERVER_ERROR_NO_SERVER_DEFINED_ADVICE_2);
		} else if (goodTime && !BaseApplianceConfigure.IsServerTimeInSync()) {
			// Reached when synchronize mode has servers but
			// BaseApplianceConfigure.IsServerTimeInSync returns false.
			int test = target.addTest(T_TYPE, T_VALUE);
			target.addRemedy(test, T_TYPE_ADVICE);
		} else {
				// Used for manual mode, an unreadable mode, or synchronize mode with servers and a
				// clock in sync.
				target.addTest(CHECK_TIME_PANEL_CONFIGURATION, CHECK_TIME_PANEL_CONFIGURATION_SUMMARY);
		}
		return target;
	}

	/**
	 * Carries the error code and the offending value text from the year checks to the catch in
	 * commandSet, which returns them to the caller.
	 */
	static class myValueOutOfBoundsException extends Exception
	{
		public int err;
		public String sParm;
		final TAPSettings_Time settings;
		public myValueOutOfBoundsException(TAPSettings_Time settings, int err) {
			this(settings, err, null);
		}
		public myValueOutOfBoundsException(TAPSettings_Time settings, int err, String p) {
			this.settings = settings;
			this.err = err;
			sParm = p;
		}
	}

	/**
	 * Accepts 0-39 and 80-99 as given and turns 1980-2039 into two digits, so 2005 gives 5 and
	 * 1985 gives 85; every other value throws -600036.
	 */
	private int validateYear2Digit(int nInYear) throws myValueOutOfBoundsException
	{
		//2 digit values of 39 or less, or 80 or greater, are accepted as they are
		if ((nInYear >= 0) && (nInYear <= 99) && ((nInYear <= 39) || (nInYear >= 80))) return nInYear;
		//consider any 4 digit values within in range of 1980-2039 .. success, reduced to 2 digits
		if ((nInYear >= 1980) && (nInYear <= 2039))	return (nInYear % 100);

		//otherwise out of range..
		throw new myValueOutOfBoundsException(this,-600036, Integer.toString(nInYear));
	}

	/**
	 * Maps 0-39 to 2000-2039 and 80-99 to 1980-1999 and passes 1980-2039 through; for example 39
	 * gives 2039, 80 gives 1980 and 121 throws.
	 */
	private int validateYear(int nInYear) throws myValueOutOfBoundsException
	{
		//convert a 2 digit year value into 4 digits: 80-99 is 1900's, 39 and less is 2000's
		if ((nInYear > 99) && (nInYear >= 80) && (nInYear <= 121)) throw new myValueOutOfBoundsException(this,-600036, Integer.toString(nInYear));
		// Two digit values from 40 to 79 match neither return and reach the throw at the end.
		if (nInYear <= 99)
		{
			//now make it 4 digits
			if (nInYear <= 39) return (2000 + nInYear);	//here we get xx2000 equivalent
			if (nInYear >= 80) return (1900 + nInYear);	//here we get xx1900 equivalent
		}
		else
		{
			// Four digit input is kept only inside 1980-2039; 2040 or 1979 throws.
			if (nInYear >= 1980 && nInYear <= 2039) return nInYear;
			throw new myValueOutOfBoundsException(this,-600036, Integer.toString(nInYear));
		}
		//otherwise error..
		throw new myValueOutOfBoundsException(this,-600036, Integer.toString(nInYear));
	}

	private void getServerValues( Context context, boolean isExport )
	{
		// Export and normal get read different server lists from the manager, but both are
		// reported under the same name.
		String[] storedNewsServer = isExport ? m_atm.getServersForExport() : m_atm.getServers();
		// A null array is reported as one status 2 entry with no value, which the health check
		// reads as no server configured.
		if( null == storedNewsServer )
		{
			context.collectReturnValue( 2, null, "time synchronize server", true );
			return;
		}
		// Each server becomes its own status 1 entry, in the manager's order; an empty array adds
		// nothing at all.
		for( String server : storedNewsServer )
		{
			context.collectReturnValue( 1, server, "time synchronize server", true );
		}
	}
}
