/* Stand-in for the outside SNMP library's API thread (Snmp2): holds the version constants; sessions built on it send their PDUs themselves, so its thread has nothing to dispatch. */
package Snmp2;

public class SnmpAPI extends Thread
{
	public static final int SNMP_VERSION_1 = 0;
	public static final int SNMP_VERSION_2C = 1;

	public SnmpAPI()
	{
		super("SnmpAPI");
		setDaemon(true);
	}

	public void run()
	{
	}
}
