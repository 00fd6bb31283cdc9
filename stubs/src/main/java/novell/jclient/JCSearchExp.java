// Stand-in for the directory client library (outside code), handing on to an LDAP server through JNDI.
package novell.jclient;

/**
 * One node of a search expression: a value test, or an operator (1 and, 2 or, 3 not) over a
 * sub-expression. A value test's operation is the test: 7/0 equal, 15 present, 16 name, 17 class,
 * 8 greater-or-equal, 9 less-or-equal, 10 approximate.
 */
public class JCSearchExp
{
	private JCValue value;
	private int operator;
	private JCSearchSubExp sub;

	public JCSearchExp(JCValue value)
	{
		this.value = value;
	}

	public JCSearchExp(int operator, JCSearchSubExp sub)
	{
		this.operator = operator;
		this.sub = sub;
	}

	public JCValue getJCValue()
	{
		return value;
	}

	public int getOperator()
	{
		return operator;
	}

	public JCSearchSubExp getJCSearchSubExp()
	{
		return sub;
	}
}
