/*
 * Pings a list of hosts by several protocols at once and returns one coded result per host. The
 * two-argument ping splits an optional ":port" off each host, derives probe flags from the
 * caller's mask and the port, and starts one daemon PingThread per probe. Each start is counted by
 * startPing and undone by endPing under the shared lock. endPing also stores the outcome in that
 * host's row of rgrgbPing, whose slots are 0 UDP, 1 TCP, 2 ICMP, 3 UDP DNS and 4 TCP port. ping
 * polls until the count reaches zero or the timeout passes, then folds the slots into
 * success/failure bits.
 */
package com.valrotec.server;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.PingValue;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;

public class PingObject implements BaseServerConstants, BaseConstants {
	/**
	 * Thread type code rather than a slot index; one such thread fills slots 3 and 0.
	 */
	public final static int UDP_UDPDNS_PING = 10;
	public final static int FLAG_ICMP = 1;
	public final static int FLAG_UDP = 2;
	public final static int FLAG_TCP = 4;
	public final static int FLAG_UDPDNS = 8;
	public final static int FLAG_TCPPORT = 16;

	public final static int ECHO_PORT = 7;

	/**
	 * Milliseconds that ping keeps polling before it reads whatever results have arrived.
	 */
	private final int TIMEOUT = 55000;
	private final int C_PING_MAX = 5;
	private int cPingsInProgress = 0;
	private Object lock = new Object();
	private String[] rgsHost;
	private boolean[][] rgrgbPing;
	private int[] rgPort;
	private int rgFlag[];

	/**
	 * Only each entry's name is used, and only an ICMP ping is requested.
	 */
	public TAPReturnValue[] ping(TAPNamedValue[] vsHosts) {
		String[] rgsHosts = new String[vsHosts.length];

		for (int i = 0; i < vsHosts.length; i++) {
			rgsHosts[i] = ((TAPReturnValue)vsHosts[i]).getName();
		}

		return ping(rgsHosts, FLAG_ICMP);
	}

	public TAPReturnValue[] ping(String[] rgsHost, int iPingMask) {
		rgrgbPing = new boolean[rgsHost.length][C_PING_MAX];
		rgPort = new int[rgsHost.length];
		rgFlag = new int[rgsHost.length];
		long timeStart = System.currentTimeMillis();
		this.rgsHost = rgsHost;

		// a single empty host can't be pinged; return the usage text
		if ((1 == rgsHost.length) && ((null == rgsHost[0]) || (rgsHost[0].equals("")))) {
			TAPReturnValue[] rgtapResults = new TAPReturnValue[1];

			rgtapResults[0] = new TAPReturnValue(-1, "Ping ipaddress[:port][, ipaddress[:port]]");
			return rgtapResults;
		}

		int index;

		for (int i = 0; i < rgsHost.length; i++) {
			rgFlag[i] = iPingMask;
			for (int j = 0; j < C_PING_MAX; j++) {
				rgrgbPing[i][j] = false;
			}

			String sTempHost = rgsHost[i];

			if (-1 != (index = rgsHost[i].lastIndexOf(':'))) {
				try {
					sTempHost = rgsHost[i].substring(0, index);
					rgPort[i] = Integer.parseInt(rgsHost[i].substring(index+1));
					rgsHost[i] = sTempHost;
				} catch (Exception e) {
					continue;
				}
			} else {
				rgPort[i]= -1;
			}

			// Names longer than 255 characters start no threads and report failure.
			if (255 >= sTempHost.length()) {
				if (rgPort[i] != -1) {
					if (rgPort[i] == ECHO_PORT) {
						// use both udp and tcp on the default port
						rgFlag[i] |= FLAG_TCP | FLAG_UDP;
					} else if (rgPort[i] == 53) {
						// use the dns type fn
						rgFlag[i] |= (FLAG_UDPDNS | FLAG_TCPPORT);
					} else {
						// use the tcp port pinger fn
						rgFlag[i] |= FLAG_TCPPORT;
					}
				}

				// Each startPing runs before its thread exists, so the count already includes a
				// probe before that probe can call endPing.
				synchronized(lock) {
					if ((rgFlag[i] & FLAG_ICMP) == FLAG_ICMP) {
						startPing();
						new PingThread(2, i, this);
					}
					if ((rgFlag[i] & FLAG_TCP) == FLAG_TCP) {
						startPing();
						new PingThread(1, i, this);
					}
					if ((rgFlag[i] & FLAG_TCPPORT) == FLAG_TCPPORT) {
						startPing();
						new PingThread(4, rgPort[i], i, this);
					}
					// Only when the caller asked for UDP and the port is 53 does a single thread
					// cover both the UDP echo and the DNS probe.
					if (((rgFlag[i] & FLAG_UDPDNS) == FLAG_UDPDNS) && ((iPingMask & FLAG_UDP) == FLAG_UDP)) {
						// one thread does both udp pings, so it counts twice
						startPing();
						startPing();
						new PingThread(UDP_UDPDNS_PING, rgPort[i], i, this);
					} else {
						if ((rgFlag[i] & FLAG_UDPDNS) == FLAG_UDPDNS) {
							startPing();
							new PingThread(3, rgPort[i], i, this);
						}
						// the plain udp ping starts after the udp dns ping
						if ((rgFlag[i] & FLAG_UDP) == FLAG_UDP) {
							startPing();
							new PingThread(0, i, this);
						}
					}
				}
			}
		}

		// Threads still running at the timeout keep running as daemons; their slots are read as
		// they stand.
		do {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		} while ((false == allDone()) && (System.currentTimeMillis() - timeStart <= TIMEOUT));

		TAPReturnValue[] rgtapResults = new TAPReturnValue[rgsHost.length];

		for (int i = 0; i < rgsHost.length; i++) {
			int iResult = 0;

			// Bits are 1/2 for ICMP, 4/8 for TCP and 16/32 for UDP, meaning success/failure. For
			// example, "host:7" with the ICMP mask and every probe answering gives 1|4|16 = 21.
			if ((rgFlag[i] & FLAG_ICMP) == FLAG_ICMP) {
				iResult |= (rgrgbPing[i][2] ? 1
											: 2);
			}

			// The TCP echo and TCP port probes share bits 4/8, so the echo result counts only when
			// no port probe ran; UDP and DNS below share 16/32 the same way.
			if (((rgFlag[i] & FLAG_TCP) == FLAG_TCP)
				&& ((rgFlag[i] & FLAG_TCPPORT) != FLAG_TCPPORT))
			{
				iResult |= (rgrgbPing[i][1] ? 4
											: 8);
			}

			if ((rgFlag[i] & FLAG_TCPPORT) == FLAG_TCPPORT) {
				iResult |= (rgrgbPing[i][4] ? 4
											: 8);
			}

			if (((rgFlag[i] & FLAG_UDP) == FLAG_UDP)
				&& ((rgFlag[i] & FLAG_UDPDNS) != FLAG_UDPDNS))
			{
				iResult |= (rgrgbPing[i][0] ? 16
											: 32);
			}

			if ((rgFlag[i] & FLAG_UDPDNS) == FLAG_UDPDNS) {
				iResult |= (rgrgbPing[i][3] ? 16
											: 32);
			}

			rgtapResults[i] = new TAPReturnValue(1, new PingValue(rgsHost[i], iResult));
		}

		return rgtapResults;
	}

	private boolean allDone() {
		synchronized(lock) {
			return 0 == cPingsInProgress;
		}
	}

	private void startPing() {
		synchronized(lock) {
			cPingsInProgress++;
		}
	}

	private void endPing(int iHost, int iPingType, boolean fPinged) {
		synchronized(lock) {
			// The floor at zero keeps a surplus endPing from driving the count negative.
			if (cPingsInProgress > 0) {
				cPingsInProgress--;
			}
			rgrgbPing[iHost][iPingType] = fPinged;
		}
	}

	public String getHost(int i) {
		return rgsHost[i];
	}

	private class PingThread implements Runnable {
		int typePing;
		int port;
		int isHost;
		PingObject pingObject;

		PingThread(int type, int isHost, PingObject pobj) {
			initialize(type, 0, isHost, pobj);
		}

		PingThread(int type, int port, int isHost, PingObject pobj) {
			initialize(type, port, isHost, pobj);
		}

		private void initialize(int type, int port, int isHost, PingObject pobj) {
			this.typePing = type;
			this.port = port;
			this.isHost = isHost;
			this.pingObject = pobj;

			// Daemon threads do not keep the JVM alive if a probe hangs.
			Thread ntTemp = new Thread(this, "Ping");
			ntTemp.setDaemon(true);
			ntTemp.start();
		}

		public void run() {
			switch (typePing) {
				case 0: { // UDP
					UdpPing udpping = new UdpPing();
					int iPing = udpping.ping(pingObject.getHost(isHost), true, false);

					pingObject.endPing(isHost, 0, (iPing == 1) ? true : false);
					break;
				}
				case 1: { // TCP
					pingObject.endPing(isHost, 1, TcpPing.ping(pingObject.getHost(isHost)));
					break;
				}
				case 2: { // ICMP
					pingObject.endPing(isHost, 2, CommandLine.IcmpPing(pingObject.getHost(isHost)));
					break;
				}
				case 3: { // UDP DNS port ping
					UdpPing udpping = new UdpPing();
					int iPing = udpping.ping(pingObject.getHost(isHost), false, true);

					pingObject.endPing(isHost, 3, (iPing == 2) ? true : false);
					break;
				}
				case 4: { // TCP port Ping
					pingObject.endPing(isHost, 4, TcpPing.ping(pingObject.getHost(isHost), port));
					break;
				}
				case UDP_UDPDNS_PING: {
					// ping both the udp echo and the dns port
					UdpPing udpping = new UdpPing();
					int iPing = udpping.ping(pingObject.getHost(isHost), true, true);

					// Two endPing calls balance the two startPing calls made for this thread,
					// reading bit 0x2 as the DNS result and bit 0x1 as the echo result.
					pingObject.endPing(isHost, 3, (iPing & 0x2) == 0x2 ? true : false);
					pingObject.endPing(isHost, 0, (iPing & 0x1) == 0x1 ? true : false);
					break;
				}
			}
		}
	}
}
