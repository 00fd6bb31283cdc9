/* Stand-in for the outside SNMP library's exception (Snmp2). */
package Snmp2;

public class SnmpException extends Exception
{
	public SnmpException(String message)
	{
		super(message);
	}
}
