/* Stand-in for the outside SNMP library's TimeTicks value (Snmp2): hundredths of a second, unsigned 32 bits. */
package Snmp2;

public class SnmpTimeticks extends SnmpVar
{
	private final long ticks;

	public SnmpTimeticks(long ticks)
	{
		this.ticks = ticks & 0xFFFFFFFFL;
	}

	byte[] encode()
	{
		return integer(0x43, ticks);
	}
}
