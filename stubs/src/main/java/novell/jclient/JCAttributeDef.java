// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** Definition of one attribute: flags (1 single valued, 8 read only), syntax id, bounds. */
public class JCAttributeDef
{
	private String name;
	private long constraints;
	private int syntax;
	private long lowerLimit;
	private long upperLimit;
	private byte[] asnOneID;

	public JCAttributeDef(String name, long constraints, int syntax, long lowerLimit, long upperLimit, byte[] asnOneID)
	{
		this.name = name;
		this.constraints = constraints;
		this.syntax = syntax;
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		this.asnOneID = asnOneID;
	}

	public String getName() { return name; }
	public long getConstraints() { return constraints; }
	public int getSyntax() { return syntax; }
	public long getLowerLimit() { return lowerLimit; }
	public long getUpperLimit() { return upperLimit; }
	public byte[] getAsnOneID() { return asnOneID; }
}
