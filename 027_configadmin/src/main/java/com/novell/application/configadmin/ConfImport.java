/*
 * Brings the directory copy of a configuration in line with a source config, then writes it back
 * through LDAP. executeImport reads the target config with LdapConfigReader and compares only
 * table 0, stopping at the first section tag. The first pass walks the source table key by key,
 * adding values that are missing from the target and removing values the source lacks. The second
 * pass walks target keys that the first pass left unhandled. Custom objects and the edited target
 * are then written out.
 */
package com.novell.application.configadmin;

import java.util.Enumeration;
import java.util.Vector;

public class ConfImport
{
	public static void executeImport ( JndiAccessBean jndiBean, ConfigStrategy cs, Config sourceCfg )
	{
		// The reader is closed once the target has been read; all later edits work on the
		// in-memory copy.
		LdapConfigReader reader = new LdapConfigReader ( jndiBean.getInitialContext(), jndiBean.getContext(), cs );
		Config targetCfg = reader.readConfig();
		reader.close();
            
		ConfigTable sourceTable,targetTable;
	
		sourceTable = sourceCfg.getTable( 0 );
		targetTable = targetCfg.getTable( 0 );
		// Holds keys already synchronized, so a key appearing on several lines is processed once
		// across both passes.
		Vector otherKeys = new Vector();
		ConfigElement e;

        Enumeration myEnum = sourceTable.elements();
       	while ( myEnum.hasMoreElements() )
        {
			try
			{
				e = ( ConfigElement) myEnum.nextElement();
				String key = e.getKey();
				// stop at the first section tag
				if( key.trim().startsWith( "<" ))
					break;

				// Comment lines are stored as key-only elements and are not synchronized.
				if( key.trim().startsWith( "#" ) )
					continue;
		
				if( otherKeys.contains( key ) )
		        	continue;
		
				// Both lookups read table 0 only, and each returns the elements stored under the
				// key.
				Vector tValues = targetCfg.getDirectiveValues( key, 0 );
				Vector sValues = sourceCfg.getDirectiveValues( key, 0 );

				// if value in source is not in target, add it to target
				Enumeration sMyEnum = sValues.elements();
				while( sMyEnum.hasMoreElements() )
				{
					ConfigElement seKey = ( ConfigElement ) sMyEnum.nextElement();
					if( seKey == null ) 
						continue;

					boolean found = false;
					Enumeration tMyEnum = tValues.elements();
					while( tMyEnum.hasMoreElements() )
					{
						ConfigElement teValue = ( ConfigElement ) tMyEnum.nextElement();
						if( teValue == null ) 
							continue;

						// Values are matched by value alone; an element with a null value never
						// matches, so it counts as missing.
						if( seKey.getValue() == null || teValue.getValue() == null )
							continue;

						if( teValue.getValue().equals( seKey.getValue()))
						{
							found = true;
							break;
						}
					}

					// A null oldValue makes setDirectiveValue append the value to table 0. For
					// example, source Port {80, 443} and target Port {80, 8080}: 443 is appended
					// here, and 8080 is removed in the loop below.
					if( found != true )
						targetCfg.setDirectiveValue( seKey.getKey(), null, seKey.getValue(), 0 );
				}

				// if value in target is not in source, remove it from target
				Enumeration tMyEnum = tValues.elements();
				while( tMyEnum.hasMoreElements() )
				{
					ConfigElement teKey = ( ConfigElement ) tMyEnum.nextElement();
					if( teKey == null )
						continue;

					boolean found = false;
					sMyEnum = sValues.elements();
					while( sMyEnum.hasMoreElements() )
					{
						ConfigElement seValue = ( ConfigElement ) sMyEnum.nextElement();
						if( seValue == null ) 
							continue;

						if( teKey.getValue() == null || seValue.getValue() == null ) 
							continue;

						if( teKey.getValue().equals( seValue.getValue() ))
						{
							found = true;
							break;
						}
					}

					// A null newValue makes setDirectiveValue remove the value, or add a negative
					// override when the value came from another source object.
					if( found != true )
						targetCfg.setDirectiveValue( teKey.getKey(), teKey.getValue(), null, 0 );
				}

				// The key is marked only after both directions succeed; a ConfigException skips it
				// unmarked, so the second pass may process it again.
				otherKeys.addElement( key );
			}
			catch( ConfigException c )
			{
			}
		}

		// The second pass covers target keys that were not handled above; for a key absent from
		// the source, every non-null value is removed.
		myEnum = targetTable.elements();
       	while ( myEnum.hasMoreElements() )
        {
			try
			{
				e = ( ConfigElement) myEnum.nextElement();
				String key = e.getKey();
			
				// stop at the first section tag
				if( key.trim().startsWith( "<" ))
					break;

				if( key.trim().startsWith( "#" ) )
					continue;
		
				if( otherKeys.contains( key ) )
		        	continue;
		
				Vector tValues = targetCfg.getDirectiveValues( key, 0 );
				Vector sValues = sourceCfg.getDirectiveValues( key, 0 );
		
				// if value in target is not in source, remove it from target
				Enumeration tMyEnum = tValues.elements();
				while( tMyEnum.hasMoreElements() )
				{
					ConfigElement teValue = ( ConfigElement ) tMyEnum.nextElement();
					if( teValue == null ) 
						continue;

					boolean found = false;
					Enumeration sMyEnum = sValues.elements();
					while( sMyEnum.hasMoreElements() )
					{
						ConfigElement seValue = ( ConfigElement ) sMyEnum.nextElement();
						if( seValue == null ) 
							continue;

						if( teValue.getValue() == null || seValue.getValue() == null )
							continue;

						if( teValue.getValue().equals( seValue.getValue()))
						{
							found = true;
							break;
						}
					}

					if( found != true )
						targetCfg.setDirectiveValue( teValue.getKey(), teValue.getValue(), null, 0 );
				}
		
				otherKeys.addElement( key );
			}
			catch( ConfigException c )
			{
			}
		}

		// Custom objects are written before the writer pushes the edited target config back.
		cs.writeCustomObjects ( jndiBean, sourceCfg, targetCfg );
		LdapConfigWriter writer = new LdapConfigWriter( cs, jndiBean );
		writer.updateConfig( targetCfg );
		writer.close(); 
	}
}
