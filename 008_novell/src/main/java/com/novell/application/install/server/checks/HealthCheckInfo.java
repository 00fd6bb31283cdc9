/*
 * Holds the descriptor and run state of one health check: its display name, description,
 * implementing class name, type, check number, group and visibility, plus result fields that
 * callers set after running it. A check class fills one in through the setters inside its
 * getCheckInfo. getCheckNum returns the number to pass back to that class's runCheck.
 */
package com.novell.application.install.server.checks;

import java.util.StringTokenizer;
import java.util.Vector;

public class HealthCheckInfo
{
	public static final int NETWORK = 102 ;
	public static final int LOCAL = 103 ;

	private String name ;
	private String description ;
	private String classname ;
	private int type ;
	private int successStatus ;
	private boolean selected ;
	/**
	 * Stays null until setDependentHealthChecks is called.
	 */
	private Vector dependentHealthChecks ;
	private boolean runStatus ;
	private String returnString ;
	private int num ;
	private String groupName = null ;
	private String groupDescription = null ;
	private boolean hidden = false ;
	
	/**
	 * A new descriptor starts out selected, not yet run, and holding a SUCCESS result.
	 */
	public HealthCheckInfo()
	{
		successStatus = HealthCheckInterface.SUCCESS ;
		runStatus = false ;
		selected = true ;
	}

	public int getCheckNum()
	{
		return( num ) ;
	}

	
	public String getClassname()
	{
		return( classname ) ;
	}

	public Vector getDependentHealthChecks()
	{
		return( dependentHealthChecks ) ;
	}
	
	public String getDescription()
	{
		return( description ) ;
	}

	public String getGroupDescription()
	{
		return( groupDescription ) ;
	}

	public String getGroupName()
	{
		return( groupName ) ;
	}
	
	public boolean getHidden()
	{
		return( hidden ) ;
	}

	public String getName()
	{
		return( name ) ;
	}

	public String getReturnString()
	{
		return( returnString ) ;
	}
	
	public boolean getRunStatus()
	{
		return( runStatus ) ;
	}
	
	public boolean getSelected()
	{
		return( selected ) ;
	}
	
	public int getSuccessStatus()
	{
		return( successStatus ) ;
	}
	
	public int getType()
	{
		return( type ) ;
	}
	
	/**
	 * Splits on commas with StringTokenizer, which drops empty tokens: "" gives an empty vector
	 * and "a,,b" gives [a, b]. Spaces around names are kept.
	 */
	private Vector loadVector( String str )
	{
		Vector v = new Vector() ;
		StringTokenizer st = new StringTokenizer( str, "," ) ;

		while( st.hasMoreTokens() )
			v.addElement( st.nextToken() ) ;

		return( v ) ;
	}
	
	public void setCheckNum( int n )
	{
		num = n ;
	}
	
	public void setClassname( String str )
	{
		classname = str ;
	}

	/**
	 * Replaces any earlier list with a new vector built from the comma-separated string.
	 */
	public void setDependentHealthChecks( String str )
	{
		dependentHealthChecks =  loadVector( str ) ;
	}

	public void setDescription( String str )
	{
		description = str ;
	}

	public void setGroupDescription( String str )
	{
		groupDescription = str ;
	}

	public void setGroupName( String str )
	{
		groupName = str ;
	}

	public void setHidden( boolean b )
	{
		hidden = b ;
	}

	public void setName( String str )
	{
		name = str ;
	}

	public void setReturnString( String str )
	{
		returnString = str ;
	}
	
	public void setRunStatus( boolean state )
	{
		runStatus = state ;
	}
	
	public void setSelected( boolean state )
	{
		selected = state ;
	}
	
	public void setSuccessStatus( int state )
	{
		successStatus = state ;
	}

	public void setType( int t )
	{
		type = t ;
	}
}
