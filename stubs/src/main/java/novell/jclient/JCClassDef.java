// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/** Definition of one class: flags (1 container, 2 effective, 32 auxiliary) and attribute lists. */
public class JCClassDef
{
	private String name;
	private long characteristics;
	private String[] superClasses;
	private String[] containmentClasses;
	private String[] namingAttributes;
	private String[] mandatoryAttributes;
	private String[] optionalAttributes;
	private byte[] asnOneID;

	private JCAclValue[] defaultACL;

	public JCClassDef(String name, long characteristics, String[] superClasses, String[] containmentClasses,
			String[] namingAttributes, String[] mandatoryAttributes, String[] optionalAttributes, JCAclValue[] defaultACL,
			byte[] asnOneID)
	{
		this(name, characteristics, superClasses, containmentClasses, namingAttributes, mandatoryAttributes, optionalAttributes, asnOneID);
		this.defaultACL = defaultACL;
	}

	public JCClassDef(String name, long characteristics, String[] superClasses, String[] containmentClasses,
			String[] namingAttributes, String[] mandatoryAttributes, String[] optionalAttributes, byte[] asnOneID)
	{
		this.name = name;
		this.characteristics = characteristics;
		this.superClasses = superClasses;
		this.containmentClasses = containmentClasses;
		this.namingAttributes = namingAttributes;
		this.mandatoryAttributes = mandatoryAttributes;
		this.optionalAttributes = optionalAttributes;
		this.asnOneID = asnOneID;
	}

	public String getName() { return name; }
	public long getCharacteristics() { return characteristics; }
	public String[] getSuperClasses() { return superClasses; }
	public String[] getContainmentClasses() { return containmentClasses; }
	public String[] getNamingAttributes() { return namingAttributes; }
	public String[] getMandatoryAttributes() { return mandatoryAttributes; }
	public String[] getOptionalAttributes() { return optionalAttributes; }
	public byte[] getAsnOneID() { return asnOneID; }
}
