/*
 * Samples host statistics and keeps fixed rings of 60 samples for memory use, connection count,
 * CPU use and per-adapter network throughput, each with a running peak. The memory, connection,
 * CPU and network timer callbacks each store one sample per tick at the slot given by a counter
 * that starts at 1, then advance it and stamp the tick time. The matching get...History methods
 * copy the newest samples out, oldest first, into a DataPoints. The static block sizes every ring
 * and fixes the adapter count before any tick or query, and a further callback forwards health
 * status. Adapter, LAN and storage details come from the registry, native methods and HostStat.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceTime;
import com.valrotec.client.CpuData;
import com.valrotec.client.DEBUG;
import com.valrotec.client.DataPoints;
import com.valrotec.client.DiskData;
import com.valrotec.client.LanData;
import com.valrotec.client.StorageAdapterData;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.callbackTimerBase;
import com.valrotec.server.registry.RegistryKey;

import java.util.Date;
import java.util.Enumeration;

/**
 * All state is static and shared between the timer callbacks that write it and the getters that
 * read it.
 */
public class BaseStat implements BaseServerConstants
	{
	/**
	 * Selectors for the network history and peak lookups, where ALL means receive plus transmit;
	 * any other value gives a peak of 0 and makes the history getter return null once it copies a
	 * point.
	 */
	public static final int NETWORK_TYPE_ALL = 1;
	public static final int NETWORK_TYPE_TRANSMIT = 2;
	public static final int NETWORK_TYPE_RECEIVE = 3;
	
	/**
	 * Works back from the current appliance time. It asks the executer for "get" "time", and if
	 * the first result has status 1 and holds an ApplianceTime, it subtracts the uptime scaled by
	 * 1000 to milliseconds. For example, 5,000,000 ms with 600 of uptime gives 4,400,000 ms. A
	 * null, failed or non-time result gives null.
	 */
	public static ApplianceTime getServerStartTime()
		{
		ApplianceTime	timeStart = null;
		TAPReturnValue rgReturnValue[] = ApplianceTransactionExecuter.
			getATE().invoke("get", "time");
		if (null != rgReturnValue &&
			1 == rgReturnValue[0].getStatus())
			{
			Object	objectTime = ((TAPValue)rgReturnValue[0]).getValue();
			if (null != objectTime && objectTime instanceof ApplianceTime)
				timeStart = new ApplianceTime(new Date(
					((ApplianceTime)objectTime).getTime().getTime() -
					(getServerUpTime() * 1000l)));
			}
		return timeStart;
		}

	public static long getServerUpTime() { return HostStat.getServerUpTime(); }
	public static long getTotalKnownSystemMemory() { return HostStat.getTotalKnownSystemMemory(); }
	public static int NRMHealth(int iNRMHealth) { return HostStat.NRMHealth(iNRMHealth); }

	public static long getCurrentAvailableMemory() { return HostStat.getCurrentAvailableMemory(); }

	/**
	 * Highest percentage seen since class load; it is only ever raised, never reset.
	 */
	private static byte byMemoryUtilizationPeak = 0;
	private static final int MEMORY_UTILIZATION_HISTORY_COUNT = 60;
	/**
	 * Reported as the DataPoints interval for the memory ring; nothing in this class schedules the
	 * ticks with it.
	 */
	public static final int MEMORY_UTILIZATION_HISTORY_FREQUENCY = 60;
	private static byte []rgMemoryUtilizationHistory;
	/**
	 * Starts at 1, so the first tick writes slot 1 and slot 0 keeps its initial 0 until the 60th
	 * tick wraps onto it.
	 */
	private static int iMemoryUtilizationHistory = 1;
	private static Date dateMemoryUtilizationCurrent = null;
	/**
	 * Read once in the static block and used as the divisor for every memory sample.
	 */
	private static long cTotalKnownSystemMemory = 0L;

	public static DataPoints getMemoryUtilizationHistory()
		{
		return getMemoryUtilizationHistory(
			MEMORY_UTILIZATION_HISTORY_COUNT);
		}

	/**
	 * A cRequest of -1, or any value not below what is available, returns everything available. A
	 * cRequest of 0 returns an empty array. Any other negative value makes the array allocation
	 * throw.
	 */
	public static DataPoints getMemoryUtilizationHistory(final int cRequest)
		{
		// Before the ring wraps, the counter itself is the number of meaningful slots (0 through
		// counter-1); afterwards all 60 are.
		final int	cAvailable =
			(iMemoryUtilizationHistory <
			MEMORY_UTILIZATION_HISTORY_COUNT) ?
				iMemoryUtilizationHistory :
				MEMORY_UTILIZATION_HISTORY_COUNT;
		int			cTotal = cAvailable;

		if (-1 != cRequest && cAvailable > cRequest)
			cTotal = cRequest;

		// sk is the oldest slot: 0 before wrapping, otherwise the next slot to be overwritten. For
		// example, counter 65 gives sk 5, so slots 5..59 and then 0..4 are read, with 4 the
		// newest.
		int			sk =
			(iMemoryUtilizationHistory <
			MEMORY_UTILIZATION_HISTORY_COUNT) ?
				0 :
				iMemoryUtilizationHistory %
				MEMORY_UTILIZATION_HISTORY_COUNT;
		// Skipping ahead keeps only the newest cRequest samples. Counter 65 with cRequest 10 gives
		// sk 55, which reads 55..59 and 0..4; counter 20 with cRequest 5 gives sk 15, which reads
		// 15..19.
		if (-1 != cRequest && cAvailable > cRequest)
			sk += (cAvailable - cRequest);

		byte rg[] = new byte[cTotal];

		for (int i = 0; i < cTotal; i++)
			rg[i] = rgMemoryUtilizationHistory[
				(sk + i) % MEMORY_UTILIZATION_HISTORY_COUNT];
		DataPoints dp = new DataPoints();
		dp.setData(rg);
		dp.setInterval(MEMORY_UTILIZATION_HISTORY_FREQUENCY);
		// The date is that of the last tick, or of class load before any tick.
		dp.setDate(dateMemoryUtilizationCurrent);
		// The peak is the all-time maximum, not the maximum of the returned window.
		dp.setPeak(new Byte(byMemoryUtilizationPeak));
		return dp;
		}

	public static class MemoryUtilizationHistoryTimerCallback extends
		callbackTimerBase
		{
		/**
		 * Writing at the counter position before incrementing keeps the counter pointing at the
		 * next slot to fill.
		 */
		public void callbackOnTimer()
			{
			rgMemoryUtilizationHistory[iMemoryUtilizationHistory %
				MEMORY_UTILIZATION_HISTORY_COUNT] =
				updateMemoryUtilization();
			iMemoryUtilizationHistory++;
			dateMemoryUtilizationCurrent = new Date();
			}
		}

	private static byte updateMemoryUtilization()
		{
		// Percentage of total memory that is in use, 0 to 100, e.g. 256 of 1024 units available
		// gives 75.
		// The total is read once in the static block; a total of 0 throws ArithmeticException
		// here.
		byte b = (byte)(100l * (cTotalKnownSystemMemory - getCurrentAvailableMemory()) /
			cTotalKnownSystemMemory);
		if (byMemoryUtilizationPeak < b)
			byMemoryUtilizationPeak = b;
		return b;
		}
		 
	private static final int CONNECTION_COUNT_HISTORY_COUNT = 60;
	public static final int CONNECTION_COUNT_HISTORY_FREQUENCY = 60;
	private static long lConnectionCountPeak = 0l;
	private static long []rgConnectionCountHistory;
	/**
	 * Same counting scheme as the memory ring: it starts at 1 and advances once per tick.
	 */
	private static int iConnectionCountHistory = 1;
	private static Date dateConnectionCurrent = null;

	public static long getConnectionCount() { return HostStat.getConnectionCount(); }

	public static DataPoints getConnectionCountHistory()
		{
		return getConnectionCountHistory(
			CONNECTION_COUNT_HISTORY_COUNT);
		}

	/**
	 * Windows the ring exactly as getMemoryUtilizationHistory does, over long connection counts.
	 */
	public static DataPoints getConnectionCountHistory(
		final int cRequest)
		{
		final int	cAvailable =
			(iConnectionCountHistory <
			CONNECTION_COUNT_HISTORY_COUNT) ?
				iConnectionCountHistory :
				CONNECTION_COUNT_HISTORY_COUNT;
		int			cTotal = cAvailable;

		if (-1 != cRequest && cAvailable > cRequest)
			cTotal = cRequest;

		int			sk =
			(iConnectionCountHistory <
			CONNECTION_COUNT_HISTORY_COUNT) ?
				0 :
				iConnectionCountHistory %
				CONNECTION_COUNT_HISTORY_COUNT;
		if (-1 != cRequest && cAvailable > cRequest)
			sk += (cAvailable - cRequest);

		long rg[] = new long[cTotal];

		for (int i = 0; i < cTotal; i++)
			rg[i] = rgConnectionCountHistory[
				(sk + i) % CONNECTION_COUNT_HISTORY_COUNT];
		DataPoints dp = new DataPoints();
		dp.setData(rg);
		dp.setInterval(CONNECTION_COUNT_HISTORY_FREQUENCY);
		dp.setDate(dateConnectionCurrent);
		dp.setPeak(new Long(lConnectionCountPeak));
		return dp;
		}

	public static class ConnectionHistoryTimerCallback
		extends callbackTimerBase
		{
		public void callbackOnTimer()
			{
			rgConnectionCountHistory[iConnectionCountHistory %
				CONNECTION_COUNT_HISTORY_COUNT] =
				updateConnectionCount();
			iConnectionCountHistory++;
			dateConnectionCurrent = new Date();
			}
		}

	/**
	 * Reads the current count from HostStat and raises the running peak, which is never lowered.
	 */
	private static long updateConnectionCount()
		{
		long j = getConnectionCount();
		if (lConnectionCountPeak < j)
			lConnectionCountPeak = j;
		return j;
		}

	private static final int CPU_UTILIZATION_HISTORY_COUNT = 60;
	public static final int CPU_UTILIZATION_HISTORY_FREQUENCY = 60;
	/**
	 * All-time CPU peak, held as a byte like the ring it summarises.
	 */
	private static byte bCpuUtilizationPeak = 0;
	private static byte []rgCpuUtilizationHistory;
	private static int iCpuUtilizationHistory = 1;
	private static Date dateCpuUtilizationCurrent = null;

	public static int getCpuUtilization() { return HostStat.getCpuUtilization(); }

	public static DataPoints getCpuUtilizationHistory()
		{
		return getCpuUtilizationHistory(
			CPU_UTILIZATION_HISTORY_COUNT);
		}

	public static DataPoints getCpuUtilizationHistory(
		final int cRequest)
		{
		final int	cAvailable =
			(iCpuUtilizationHistory <
			CPU_UTILIZATION_HISTORY_COUNT) ?
				iCpuUtilizationHistory :
				CPU_UTILIZATION_HISTORY_COUNT;
		int			cTotal = cAvailable;

		if (-1 != cRequest && cAvailable > cRequest)
			cTotal = cRequest;

		int			sk =
			(iCpuUtilizationHistory <
			CPU_UTILIZATION_HISTORY_COUNT) ?
				0 :
				iCpuUtilizationHistory %
				CPU_UTILIZATION_HISTORY_COUNT;
		if (-1 != cRequest && cAvailable > cRequest)
			sk += (cAvailable - cRequest);

		byte rg[] = new byte[cTotal];

		for (int i = 0; i < cTotal; i++)
			rg[i] = rgCpuUtilizationHistory[
				(sk + i) % CPU_UTILIZATION_HISTORY_COUNT];
		DataPoints dp = new DataPoints();
		dp.setData(rg);
		dp.setInterval(CPU_UTILIZATION_HISTORY_FREQUENCY);
		dp.setDate(dateCpuUtilizationCurrent);
		dp.setPeak(new Byte(bCpuUtilizationPeak));
		return dp;
		}

	public static class CpuUtilizationHistoryTimerCallback
		extends callbackTimerBase
		{
		public void callbackOnTimer()
			{
			rgCpuUtilizationHistory[iCpuUtilizationHistory %
				CPU_UTILIZATION_HISTORY_COUNT] =
				(byte)updateCpuUtilization();
			iCpuUtilizationHistory++;
			dateCpuUtilizationCurrent = new Date();
			}
		}

	private static long updateCpuUtilization()
		{
		byte b = (byte)getCpuUtilization();
		if (bCpuUtilizationPeak < b)
			bCpuUtilizationPeak = b;
		return b;
		}

	public native static int getCpuDataNative(CpuData CPUData);

	/**
	 * Lets the native call fill a fresh CpuData; an error code other than 0 yields null instead of
	 * the partly filled object.
	 */
	public static CpuData getCpuData()
		{
		CpuData	CPUData = new CpuData();
		int iErrorCode = getCpuDataNative(CPUData);
		if (0 == iErrorCode)
			return CPUData;
		return null;
		}

	public native static int getLanInfoNative(LanData lanData);

	/**
	 * Builds one LanData per subkey of the adapters key, in enumeration order. The HIN string is
	 * parsed as a long for LanData, then the native call fills the rest. A missing or non-numeric
	 * HIN leaves that slot null while the index still advances, so positions keep matching the
	 * enumeration.
	 */
	public static LanData[] getLanInfo()
		{
		// The array is sized by a separate walk of the same key in getNetworkAdapterCount.
		LanData lanData[] =	new LanData[getNetworkAdapterCount()];
		// -2147483646 is HKEY_LOCAL_MACHINE
		RegistryKey root = RegistryKey.openKey(
			-2147483646,
			63);
		RegistryKey base =
			root.createSubkey("Appliance\\Network Adapters",
				63);
		final Enumeration	eAdapters = base.enumSubkeyNames();
		int iIterator = 0;
		while (eAdapters.hasMoreElements())
			{
			String strAdapter = (String)eAdapters.nextElement();
			RegistryKey adapter = base.createSubkey(strAdapter, 63);
			String strDriverName =
				adapter.getStringValue("HIN");
			adapter.close();
			try
				{
				long hin = Long.parseLong(strDriverName);
				lanData[iIterator] = new LanData(strAdapter, hin);
				getLanInfoNative(lanData[iIterator]);
				}
			catch (NumberFormatException x)
				{
				}
			iIterator++;
			}
		base.close();
		root.close();
		return lanData;
		}

	/**
	 * Counts the subkeys of the adapters key; the static block uses this count to size the network
	 * rings and define the adapter positions.
	 */
	public static int getNetworkAdapterCount()
		{
		int	cNetworkAdapter = 0;
		RegistryKey root = RegistryKey.openKey(
			-2147483646,
			63);
		RegistryKey base =
			root.createSubkey("Appliance\\Network Adapters",
				63);
		final Enumeration	eAdapters = base.enumSubkeyNames();
		while (eAdapters.hasMoreElements())
			{
			eAdapters.nextElement();
			cNetworkAdapter++;
			}
		base.close();
		root.close();
		return cNetworkAdapter;
		}

	/**
	 * Delegates to HostStat with the adapter's parsed HIN and one of the NETWORK_TYPE values.
	 */
	public static long getNetworkAdapterThroughputNative(
		long hin, int iType) { return HostStat.getNetworkAdapterThroughput(hin, iType); }

	/**
	 * Called at the start of each network tick, before any per-adapter throughput read.
	 */
	public static void pollNetworkAdapters() { HostStat.pollNetworkAdapters(); }

	private static final int	NETWORK_ADAPTER_HISTORY_COUNT = 60;
	public static final int	NETWORK_ADAPTER_HISTORY_FREQUENCY = 60;
	private static Date dateNetworkAdapterCurrent = null;
	/**
	 * Fixed in the static block; it is also the index of the summed slot in every network array.
	 */
	private static int	cNetworkAdapter = 0;
	/**
	 * Shared by all adapters, so every network row fills the same position on each tick.
	 */
	private static int iNetworkAdapterHistory = 1;
	// Each adapter array has one extra slot at the end for the sum over all adapters.
	private static long [][]rgrglNetworkAdapterReceiveHistory;
	private static long [] rglNetworkAdapterReceivePeak;
	private static long [][]rgrglNetworkAdapterTransmitHistory;
	private static long [] rglNetworkAdapterTransmitPeak;
	private static long [][]rgrglNetworkAdapterTotalHistory;
	private static long [] rglNetworkAdapterTotalPeak;
	
	/**
	 * The host stand-in HostStat answers the statistics, starting with the total memory. History
	 * buffers and dates are set up here, so the getters are usable before the first timer tick.
	 */
	static
		{
			ApplianceTransactionExecuter.getATE();
			cTotalKnownSystemMemory = getTotalKnownSystemMemory();
			rgMemoryUtilizationHistory = new byte[
				MEMORY_UTILIZATION_HISTORY_COUNT];
			for (int i = 0; i < MEMORY_UTILIZATION_HISTORY_COUNT;
				i++)
				rgMemoryUtilizationHistory[i] = 0;
			dateMemoryUtilizationCurrent = new Date();

			rgConnectionCountHistory = new long[
				CONNECTION_COUNT_HISTORY_COUNT];
			for (int i = 0; i < CONNECTION_COUNT_HISTORY_COUNT;
				i++)
				rgConnectionCountHistory[i] = 0l;
			dateConnectionCurrent = new Date();

			rgCpuUtilizationHistory = new byte[
				CPU_UTILIZATION_HISTORY_COUNT];
			for (int i = 0; i < CPU_UTILIZATION_HISTORY_COUNT;
				i++)
				rgCpuUtilizationHistory[i] = 0;
			dateCpuUtilizationCurrent = new Date();

			// Later registry changes do not resize these arrays; each tick walks only positions 0
			// to cNetworkAdapter-1.
			cNetworkAdapter = getNetworkAdapterCount();
			rglNetworkAdapterReceivePeak =
				new long[cNetworkAdapter + 1];
			rgrglNetworkAdapterReceiveHistory =
				new long [cNetworkAdapter + 1][];
			rglNetworkAdapterTransmitPeak =
				new long[cNetworkAdapter + 1];
			rgrglNetworkAdapterTransmitHistory =
				new long [cNetworkAdapter + 1][];
			rglNetworkAdapterTotalPeak =
				new long[cNetworkAdapter + 1];
			rgrglNetworkAdapterTotalHistory =
				new long [cNetworkAdapter + 1][];
			for (int i = 0; i <= cNetworkAdapter; i++)
				{
				rglNetworkAdapterReceivePeak[i] = 0;
				rglNetworkAdapterTransmitPeak[i] = 0;
				rglNetworkAdapterTotalPeak[i] = 0;
				rgrglNetworkAdapterReceiveHistory[i] =
					new long[NETWORK_ADAPTER_HISTORY_COUNT];
				rgrglNetworkAdapterTransmitHistory[i] =
					new long[NETWORK_ADAPTER_HISTORY_COUNT];
				rgrglNetworkAdapterTotalHistory[i] =
					new long[NETWORK_ADAPTER_HISTORY_COUNT];
				for (int j = 0; j < NETWORK_ADAPTER_HISTORY_COUNT; 
					j++)
					{
					rgrglNetworkAdapterReceiveHistory[i][j] = 0;
					rgrglNetworkAdapterTransmitHistory[i][j] = 0;
					rgrglNetworkAdapterTotalHistory[i][j] = 0;
					}
				}
		 	dateNetworkAdapterCurrent = new Date();
		}

	/**
	 * Returns the running peak for one adapter, or for the summed slot when iAdapter is -1; an
	 * unknown type yields 0.
	 */
	private static long getNetworkAdapterPeak(
		int iAdapter, int iType)
		{
		long l = 0L;
		switch (iType)
			{
			case NETWORK_TYPE_ALL:
				l = rglNetworkAdapterTotalPeak[
					(-1 == iAdapter) ?
						cNetworkAdapter :
						iAdapter];
				break;
			case NETWORK_TYPE_TRANSMIT:
				l = rglNetworkAdapterTransmitPeak[
					(-1 == iAdapter) ?
						cNetworkAdapter :
						iAdapter];
				break;
			case NETWORK_TYPE_RECEIVE:
				l = rglNetworkAdapterReceivePeak[
					(-1 == iAdapter) ?
						cNetworkAdapter :
						iAdapter];
				break;
			default:
				break;
			}
		return l;
		}

	public static DataPoints getNetworkAdapterHistory(
		final int iIndex, final int iType)
		{
		return getNetworkAdapterHistory(iIndex,
			NETWORK_ADAPTER_HISTORY_COUNT, iType);
		}

	/**
	 * Windows the ring as the memory history does, then picks the row by type, with iIndex -1
	 * selecting the summed row. An unknown type returns null as soon as one point is copied; with
	 * cTotal 0 it instead returns an empty series with peak 0.
	 */
	public static DataPoints getNetworkAdapterHistory(
		final int iIndex, final int cRequest, final int iType)
		{
		final int	cAvailable =
			(iNetworkAdapterHistory <
			NETWORK_ADAPTER_HISTORY_COUNT) ?
				iNetworkAdapterHistory :
				NETWORK_ADAPTER_HISTORY_COUNT;
		int			cTotal = cAvailable;

		if (-1 != cRequest && cAvailable > cRequest)
			cTotal = cRequest;

		int			sk =
			(iNetworkAdapterHistory <
			NETWORK_ADAPTER_HISTORY_COUNT) ?
				0 :
				iNetworkAdapterHistory %
				NETWORK_ADAPTER_HISTORY_COUNT;
		if (-1 != cRequest && cAvailable > cRequest)
			sk += (cAvailable - cRequest);

		long rg[] = new long[cTotal];

		for (int i = 0; i < cTotal; i++)
			{
			int	index = (sk + i) % NETWORK_ADAPTER_HISTORY_COUNT;
			switch (iType)
				{
				case NETWORK_TYPE_ALL:
					rg[i] = rgrglNetworkAdapterTotalHistory[
						(-1 == iIndex) ?
							cNetworkAdapter :
							iIndex]
							[index];
					break;
				case NETWORK_TYPE_TRANSMIT:
					rg[i] = rgrglNetworkAdapterTransmitHistory[
						(-1 == iIndex) ?
							cNetworkAdapter :
							iIndex]
							[index];
					break;
				case NETWORK_TYPE_RECEIVE:
					rg[i] = rgrglNetworkAdapterReceiveHistory[
						(-1 == iIndex) ?
							cNetworkAdapter :
							iIndex]
							[index];
					break;
				default:
					return null;
				}
			}
		DataPoints dp = new DataPoints();
		dp.setData(rg);
		dp.setInterval(NETWORK_ADAPTER_HISTORY_FREQUENCY);
		dp.setDate(dateNetworkAdapterCurrent);
		dp.setPeak(new Long(getNetworkAdapterPeak(iIndex, iType)));
		return dp;
		}

	public static class NetworkAdapterHistoryTimerCallback extends
		callbackTimerBase
		{
		public void callbackOnTimer()
			{
			// The count fixed at startup is used on each tick, so the summed slot stays at the
			// index the arrays were sized for.
			pollNetworkAdapters();
			int	cNetworkAdapter = BaseStat.cNetworkAdapter;
			int iStart = iNetworkAdapterHistory %
				NETWORK_ADAPTER_HISTORY_COUNT;
			// The summed slot is cleared first because the loop adds into it, and it still holds
			// the value written 60 ticks earlier.
			rgrglNetworkAdapterReceiveHistory[
				cNetworkAdapter][iStart] = 0;
			rgrglNetworkAdapterTransmitHistory[
				cNetworkAdapter][iStart] = 0;
			rgrglNetworkAdapterTotalHistory[
				cNetworkAdapter][iStart] = 0;
			for (int i = 0; i < cNetworkAdapter; i++)
				{
				// Each throughput read walks the registry again to find adapter i by position, so
				// i must match the enumeration order that getNetworkAdapterCount counted.
				rgrglNetworkAdapterReceiveHistory[i][iStart] =
					getNetworkAdapterThroughput(i, 
						NETWORK_TYPE_RECEIVE);
				rgrglNetworkAdapterReceiveHistory[
					cNetworkAdapter][iStart] +=
					rgrglNetworkAdapterReceiveHistory[i][iStart];
				if (rgrglNetworkAdapterReceiveHistory[i][iStart] >
					rglNetworkAdapterReceivePeak[i])
					rglNetworkAdapterReceivePeak[i] =
						rgrglNetworkAdapterReceiveHistory[i]
							[iStart];

				rgrglNetworkAdapterTransmitHistory[i][iStart] =
					getNetworkAdapterThroughput(i,
						NETWORK_TYPE_TRANSMIT);
				rgrglNetworkAdapterTransmitHistory[
					cNetworkAdapter][iStart] +=
					rgrglNetworkAdapterTransmitHistory[i][iStart];
				if (rgrglNetworkAdapterTransmitHistory[i][iStart] >
					rglNetworkAdapterTransmitPeak[i])
					rglNetworkAdapterTransmitPeak[i] =
						rgrglNetworkAdapterTransmitHistory[i]
						[iStart];

				// The per-adapter total is built from the two values just stored, so it always
				// equals this tick's receive plus transmit.
				rgrglNetworkAdapterTotalHistory[i][iStart] =
					rgrglNetworkAdapterReceiveHistory[i]
						[iStart] +
					rgrglNetworkAdapterTransmitHistory[i]
						[iStart];
				rgrglNetworkAdapterTotalHistory[
					cNetworkAdapter][iStart] +=
					rgrglNetworkAdapterTotalHistory[i][iStart];
				if (rgrglNetworkAdapterTotalHistory[i][iStart] >
					rglNetworkAdapterTotalPeak[i])
					rglNetworkAdapterTotalPeak[i] =
						rgrglNetworkAdapterTotalHistory[i]
						[iStart];
				}
			// Summed peaks are checked only after every adapter has been added. For example,
			// adapters receiving 300 and 200 give a summed 500, which is compared with the
			// previous summed peak.
			if (rgrglNetworkAdapterReceiveHistory[
				cNetworkAdapter][iStart] >
				rglNetworkAdapterReceivePeak[
					cNetworkAdapter])
				rglNetworkAdapterReceivePeak[
					cNetworkAdapter] =
					rgrglNetworkAdapterReceiveHistory[
						cNetworkAdapter][iStart];
			if (rgrglNetworkAdapterTransmitHistory[
				cNetworkAdapter][iStart] >
				rglNetworkAdapterTransmitPeak[
					cNetworkAdapter])
				rglNetworkAdapterTransmitPeak[
					cNetworkAdapter] =
					rgrglNetworkAdapterTransmitHistory[
						cNetworkAdapter][iStart];
			if (rgrglNetworkAdapterTotalHistory[
				cNetworkAdapter][iStart] >
				rglNetworkAdapterTotalPeak[
					cNetworkAdapter])
				rglNetworkAdapterTotalPeak[
					cNetworkAdapter] =
					rgrglNetworkAdapterTotalHistory[
						cNetworkAdapter][iStart];
			// One increment per tick for all rows, so they share a position and a date.
			iNetworkAdapterHistory++;
		 	dateNetworkAdapterCurrent = new Date();
			}
		}

	/**
	 * Walks the subkeys of the adapters key to the iIndex-th one, reads its HIN and asks HostStat
	 * for the throughput of the given type. It returns 0 when the index is past the last subkey,
	 * or when the HIN does not parse, which is also logged through DEBUG.
	 */
	public static long getNetworkAdapterThroughput(
		int iIndex, int iType)
		{
		long l = 0L;
		getNetworkAdapterCount();
		RegistryKey root = RegistryKey.openKey(
			-2147483646,
				63);
		RegistryKey base =
			root.createSubkey("Appliance\\Network Adapters",
				63);
		final Enumeration	eAdapters = base.enumSubkeyNames();
		int	iAdapter = 0;
		while (eAdapters.hasMoreElements())
			{
			String strAdapter = (String)eAdapters.nextElement();
			if (iAdapter != iIndex)
				{
				iAdapter++;
				continue;
				}
			RegistryKey adapter = base.createSubkey(strAdapter, 63);
			String strDriverName =
				adapter.getStringValue("HIN");
			adapter.close();
			try
				{
				long hin = Long.parseLong(strDriverName);
				l = getNetworkAdapterThroughputNative(hin, iType);
				}
			catch (NumberFormatException x)
				{
				DEBUG.snoop(x);
				l = 0L;
				}
			break;
			}
		base.close();
		root.close();
		return l;
		}

	/**
	 * Asks native code for the adapter count, fills one StorageAdapterData per adapter and a
	 * DiskData for each of its cDisk disks, then merges entries that share a slot. No adapters
	 * gives null. After the native call, rgDisk must hold at least cDisk slots.
	 */
	public static StorageAdapterData[] getStorageAdapterInfo()
		{
		StorageAdapterData sad[] = null;
		int	cStorageAdapter = getStorageAdapterCount();
		if (0 < cStorageAdapter)
			{
			sad = new StorageAdapterData[cStorageAdapter];
			for (int iIterator = 0; iIterator < cStorageAdapter;
				iIterator++)
				{
				sad[iIterator] = new StorageAdapterData();
				getStorageAdapterInfo(iIterator, sad[iIterator]);
				if (null != sad[iIterator])
					{
					for (int iDisk = 0;
						iDisk < sad[iIterator].cDisk; iDisk++)
						{
						sad[iIterator].rgDisk[iDisk] =
							new DiskData();
						getDiskInfo(iIterator, iDisk,
							sad[iIterator].rgDisk[iDisk]);
						}
					}
				}
			sad = getUniqueStorageAdapterInfo(sad);
			}
		return sad;
		}

	/**
	 * Merges entries by lSlot, keeping the first entry for each slot in original order. Null or
	 * empty input gives null, and a single entry is returned as it is, without the disk cleanup
	 * below.
	 */
	private static StorageAdapterData[] getUniqueStorageAdapterInfo(
		StorageAdapterData sad[])
		{
		if (null == sad || 0 == sad.length)
			return null;
		if (1 == sad.length)
			return sad;
		// How many unique Slot entries are there?
		int	cUnique = 0;
		int	cElements = sad.length;
		for (int iElement = 0; iElement < cElements;
			iElement++)
			{
			long lSlot = sad[iElement].lSlot;
			boolean	bUnique = true;
			for (int iCompare = 0; iCompare < iElement; iCompare++)
				{
				if (lSlot == sad[iCompare].lSlot)
					{
					bUnique = false;
					break;
					}
				}
			if (bUnique)
				{
				cUnique++;
				}
			}
		// Create array of unique elements.
		StorageAdapterData rgUnique[] =
			new StorageAdapterData[cUnique];
		int iElement = 0;
		for (int iDomain = 0; iDomain < cElements; iDomain++)
			{
			long lSlot = sad[iDomain].lSlot;
			boolean	bUnique = true;
			for (int iCompare = 0; iCompare < iDomain; iCompare++)
				{
				if (lSlot == sad[iCompare].lSlot)
					{
					bUnique = false;
					break;
					}
				}
			if (bUnique)
				{
				rgUnique[iElement++] = sad[iDomain];
				}
			}
		// Collect properties from duplicate elements.
		for (int iTarget = 0; iTarget < cUnique; iTarget++)
			{
			// Kept entries are the same objects as in sad, so the merge changes them in place;
			// each takes the disk list of whichever same-slot entry has the most disks. For
			// example, slots [3, 5, 3] with disk counts [1, 0, 2] keep entries 0 and 1, and entry
			// 0 takes entry 2's two disks.
			for (int iDomain = 0; iDomain < cElements; iDomain++)
				{
				if (rgUnique[iTarget].lSlot == sad[iDomain].lSlot)
					{
					if (rgUnique[iTarget].cDisk < sad[iDomain].cDisk)
						{
						rgUnique[iTarget].cDisk =
							sad[iDomain].cDisk;
						rgUnique[iTarget].rgDisk =
							sad[iDomain].rgDisk;
						}
					// A lone disk whose wTID is -1 is dropped, leaving the entry with zero disks
					// and a null rgDisk.
					if (1 == rgUnique[iTarget].cDisk &&
						-1 == rgUnique[iTarget].rgDisk[0].wTID)
						{
						rgUnique[iTarget].cDisk = 0;
						rgUnique[iTarget].rgDisk = null;
						}
					}
				}
			}
		return rgUnique;
		}

	public native static int getStorageAdapterCount();
	public native static int getStorageAdapterInfo(int iAdapter,
		StorageAdapterData sad);
	public native static int getDiskInfo(int iAdapter, int iDisk,
		DiskData disk);

	public static void kickstart()
		{
		}

	/**
	 * Clears every peak, including the summed slot; the history rings and their counter are left
	 * as they are.
	 */
	public static void resetNetworkAdapterPeaks()
		{
		for (int i = 0; i <= cNetworkAdapter; i++)
			{
			rglNetworkAdapterReceivePeak[i] = 0;
			rglNetworkAdapterTransmitPeak[i] = 0;
			rglNetworkAdapterTotalPeak[i] = 0;
			}
		}

	public static final int NRM_CALLBACK_FREQUENCY = 60;

	/**
	 * Each tick requests "health" "status" from the executer and passes the returned
	 * ServerHealthValue's status to NRMHealth; a failed call is only logged.
	 */
	public static class NRMHealthTimerCallback extends callbackTimerBase
		{
		public void callbackOnTimer()
			{
				int iStatus = 0;
				TAPReturnValue[] retValues;
				retValues = ApplianceTransactionExecuter.
					getATE().invoke(
						"health", "status");
				if (retValues[0].isSuccess())
					{
					NRMHealth(((ServerHealthValue)
						((TAPValue)retValues[0]).getValue()).
						getStatus());
					}
				else
					DEBUG.snoop("Couldn't get Health object");
			}
		}
	} // BaseStat
