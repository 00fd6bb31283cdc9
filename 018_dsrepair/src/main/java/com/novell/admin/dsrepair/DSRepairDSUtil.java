/*
 * Static helpers for a directory repair console that turn ObjectEntry handles into directory
 * details: distinguished names, short names, parents, containers, partition roots, replica lists,
 * typed attribute values and effective rights. Most methods look up the entry's namespace, check
 * that it is an NDSNamespace, and return null, an empty string or an empty array when that check
 * or an earlier lookup fails. Other methods here chain on those lookups; for example,
 * findNearestPartition relies on getNDSPartitionServiceFromOE, getNameFromOE and getOEFromDN.
 * Attribute readers take the first value or every value of an NSObject attribute and cast it to
 * the expected value type. There is no shared state; every method is static and independent of
 * call order.
 */
package com.novell.admin.dsrepair;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinException;
import com.novell.emframe.dev.DirUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class DSRepairDSUtil {
	
	final static public String DSREPAIR_ATTRIBUTE_EMBOX_CONFIG = "emboxConfig";
	final static public String DSREPAIR_ATTRIBUTE_NETWORK_ADDRESS = "Network Address";
	final static public String DSREPAIR_CLASS_NCP_SERVER = "NCP Server";
	final static public String DSREPAIR_CLASS_PARTITION = "Partition";
	/**
	 * Block size for readStreamAttr: 32 * 1024 = 32768 bytes per read call.
	 */
	final static public int DSREPAIR_STREAM_BLOCK_SIZE = 32 * 1024;
	final static public char DSREPAIR_COLON = ':';
	final static public String DSREPAIR_HTTP_HEADER = "http://";
	final static public String DSREPAIR_HTTPS_HEADER = "https://";
	final static public String DSREPAIR_SLASH_NDS = "/nds";
	final static public String DSREPAIR_SLASH_PORTAL = "/portal";
	
	/**
	 * Walks up from oe, starting with oe itself, to the first entry flagged as a partition root,
	 * asks the partition service for that partition's replica ring, and checks each replica's
	 * server with isServerUp. Returns true when the namespace class name contains "jclient", when
	 * no partition root is found, or when the ring is null or empty; it returns false at the first
	 * server that is down.
	 */
	static public boolean areServersInReplicaRingUp( ObjectEntry oe )
		throws SPIException
	{
		boolean anUp = true;
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		NDSPartitionService ps = (NDSPartitionService) ns.getPartitionService( oe );
		
		// Namespaces from a jclient implementation are not checked
		if (-1 != ns.getClass().getName().indexOf("jclient"))
			return anUp;
		ObjectEntry nearestPartitionOE = oe;
		// Climbs parent links; ends with null if no ancestor carries the partition flag.
		for ( ; null != nearestPartitionOE; )
		{
			if ( ObjectFlags.isPartition( nearestPartitionOE.getObjectFlags() ) )
				break;
			nearestPartitionOE = nearestPartitionOE.getParent();
		}
		Replica[] rings = ( null == nearestPartitionOE ) ?
			null :
			ps.getPartitionReplicaList( nearestPartitionOE, null );
		if ( null != rings )
		{
			if ( 0 < rings.length )
			{
				for ( int zRings = 0; zRings < rings.length; zRings++ )
				{
					if ( !ns.isServerUp( rings[zRings].getStoredOnServer() ) )
					{
						anUp = false;
						break;
					}
				}
			}
		}
		return anUp;
	}
	
	/**
	 * Resolves the root entry of the partition holding oe. The partition service returns the root
	 * as a DN; an empty DN stands for the tree root and is rewritten to "[Root]" so that it can be
	 * compared with the root entry's name. If the names match, the root entry itself is returned;
	 * otherwise the DN is resolved under the root.
	 */
	static public ObjectEntry findNearestPartition( ObjectEntry oe )
		throws SPIException
	{
		if ( null == oe )
			return null;
		NDSPartitionService ps = getNDSPartitionServiceFromOE( oe );
		if ( null == ps )
			return null;
		String rootDN = ps.getPartitionRoot( oe );
		if ( null == rootDN )
			return null;
		if ( 0 == rootDN.length() )
			rootDN = new String( "[Root]" );
		ObjectEntry root = oe.getRoot();
		if ( rootDN.equalsIgnoreCase( getNameFromOE( root ) ) )
			return root;
		return getOEFromDN( getNDSNamespaceFromOE( oe ), root, rootDN );
	}
	
	/**
	 * Returns the direct children of oe whose class name equals objectClass, ignoring case, or all
	 * children when objectClass has no text. It runs two passes: the first counts matches so the
	 * array can be sized exactly, the second fills it. The result is never null; with no children
	 * or no matches it is an empty array.
	 */
	static public ObjectEntry[] getAllClassOEs( ObjectEntry oe, String objectClass )
		throws SnapinException
	{
		ObjectEntry[] returnVector = null;
		Vector tempVector = new Vector();
		ObjectEntryEnumeration e =
			oe.getObjectType().getNamespace().getChildren( oe, null );
		if ( null != e )
		{
			while ( e.hasMoreElements() )
			{
				// All children are buffered first so both passes see the same list.
				tempVector.add( e.next() );
			}
		}
		if ( 0 < tempVector.size() )
		{
			int totalLen = tempVector.size();
			int zVector = 0;
			for ( int i = 0; i < totalLen; i++ )
			{
				ObjectEntry tmpOE = (ObjectEntry) tempVector.get( i );
				if ( DSRepairUtil.hasString( objectClass ) )
				{
					// only the exact class name is compared, superclasses are not considered
					if ( objectClass.equalsIgnoreCase( tmpOE.getObjectType().getName() ) )
						zVector++;
				}
				else
					zVector++;
			}
			if ( 0 < zVector )
			{
				returnVector = new ObjectEntry[zVector];
				zVector = 0;
				for ( int i = 0; i < totalLen; i++ )
				{
					ObjectEntry tmpOE = (ObjectEntry) tempVector.get( i );
					if ( DSRepairUtil.hasString( objectClass ) )
					{
						if ( objectClass.equalsIgnoreCase( tmpOE.getObjectType().getName() ) )
						{
							returnVector[zVector] = tmpOE;
							zVector++;
						}
					}
					else
					{
						returnVector[zVector] = tmpOE;
						zVector++;
					}
				}
			}
		}
		if ( null == returnVector )
			returnVector = new ObjectEntry[0];
		return returnVector;
	}

	/**
	 * Returns a copy of the first value of the attribute as a string, or null when the attribute
	 * is absent or has no values; further values are ignored. The value is cast to StringValue.
	 */
	static public String getCIStringFromAttribute( NSObject nso, String attributeName )
	{
		String attributeValue = null;
		ObjectAttribute attribute = nso.getAttribute( attributeName );
		if ( null != attribute )
		{
			Enumeration valueComponents = attribute.getValueComponents();
			if ( valueComponents.hasMoreElements() )
				attributeValue =
					new String( ( (StringValue) valueComponents.nextElement() ).getValue() );
		}
		return attributeValue;
	}
	
	/**
	 * Rebuilds the container of oe from its name components. The loop runs from the last component
	 * down to index 1, resolving each one under the entry found so far, and skips index 0, which
	 * holds the object's own name. With three components, it resolves [2] under the tree root,
	 * then [1] under that result, and returns the DN of that entry. With one component, the loop
	 * does not run, and the tree root's DN is returned.
	 */
	static public String getContainerDNFromOE( ObjectEntry oe )
		throws SPIException
	{
		if ( null == oe )
			return null;
		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if ( !( ns instanceof NDSNamespace ) )
			return null;
		NDSNamespace ndsNS = (NDSNamespace) ns;
		String[] nameComps = ndsNS.getNameComponents( oe );
		ObjectEntry root = oe.getRoot();
		ObjectEntry tempOE = root;
		for ( int zNameComps = nameComps.length - 1; zNameComps > 0;
			zNameComps-- )
		{
			tempOE = ndsNS.getObjectEntry( root, nameComps[zNameComps] );
			root = tempOE;
		}
		return getDNFromOE( tempOE );
	}
	
	/**
	 * Same walk as getContainerDNFromOE but returns the container entry rather than its DN; with a
	 * single name component the result is the tree root.
	 */
	static public ObjectEntry getContainerOEFromOE( ObjectEntry oe )
		throws SPIException
	{
		if ( null == oe )
			return null;
		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if ( !( ns instanceof NDSNamespace ) )
			return null;
		NDSNamespace ndsNS = (NDSNamespace) ns;
		String[] nameComps = ndsNS.getNameComponents( oe );
		ObjectEntry root = oe.getRoot();
		ObjectEntry tempOE = root;
		for ( int zNameComps = nameComps.length - 1; zNameComps > 0;
			zNameComps-- )
		{
			tempOE = ndsNS.getObjectEntry( root, nameComps[zNameComps] );
			root = tempOE;
		}
		return tempOE;
	}
	
	/**
	 * Collects every value of the attribute, each cast to StringValue, in enumeration order; an
	 * absent attribute yields an empty array, not null.
	 */
	static public String[] getDNArrayFromAttribute( NSObject nso, String attributeName )
	{
		Vector dns = new Vector();
		ObjectAttribute attribute = nso.getAttribute( attributeName );
		if ( null != attribute )
		{
			Enumeration valueComponents = attribute.getValueComponents();
			for ( ; valueComponents.hasMoreElements(); )
				dns.addElement( new String( ( (StringValue) valueComponents.nextElement() ).getValue() ) );
		}
		String[] returnDNs = new String[dns.size()];
		for ( int zReturns = 0; zReturns < returnDNs.length; zReturns++ )
			returnDNs[zReturns] = (String) dns.elementAt( zReturns );
		return returnDNs;
	}
	
	/**
	 * Same first-value read as getCIStringFromAttribute.
	 */
	static public String getDNFromAttribute( NSObject nso, String attributeName )
	{
		String attributeValue = null;
		ObjectAttribute attribute = nso.getAttribute( attributeName );
		if ( null != attribute )
		{
			Enumeration valueComponents = attribute.getValueComponents();
			if ( valueComponents.hasMoreElements() )
				attributeValue =
					new String( ( (StringValue) valueComponents.nextElement() ).getValue() );
		}
		return attributeValue;
	}
	
	/**
	 * Returns the unrooted DN, or null for a null entry or a namespace that is not NDS.
	 */
	static public String getDNFromOE( ObjectEntry oe )
	{
		if ( null == oe )
			return null;
		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if ( !( ns instanceof NDSNamespace ) )
			return null;
		return ( (NDSNamespace) ns ).getUnrootedName( oe );
	}
	
	/**
	 * Reads only the first value as a LongValue and narrows it with intValue, so values outside
	 * the int range keep only their low 32 bits. Returns null when the attribute is absent or
	 * empty.
	 */
	static public Integer getIntegerFromAttribute( NSObject nso, String attributeName )
	{
		Integer attributeValue = null;
		ObjectAttribute attribute = nso.getAttribute( attributeName );
		if ( null != attribute )
		{
			Enumeration valueComponents = attribute.getValueComponents();
			if ( valueComponents.hasMoreElements() )
				attributeValue =
					new Integer( ( (LongValue) valueComponents.nextElement() ).getLongValue().intValue() );
		}
		return attributeValue;
	}
	
	/**
	 * Compares names case-sensitively and keeps scanning after a hit, so with duplicates the last
	 * match wins; null or empty input gives null.
	 */
	static public ObjectEntry getNamedObject( ObjectEntry[] oes, String name )
	{
		ObjectEntry returnOE = null;
		int max = ( null == oes ) ? 0 : oes.length;
		for ( int zMax = 0; zMax < max; zMax++ )
		{
			String tmpName = getNameFromOE( oes[zMax] );
			if ( name.equals( tmpName ) )
				returnOE = oes[zMax];
		}
		return returnOE;
	}
	
	/**
	 * Reads a DN-valued attribute from oe's details and reduces it to a short name through
	 * getNameFromDN; returns "" when the attribute is absent or has no value.
	 */
	static public String getNameFromDNAttribute( ObjectEntry oe, String attributeName )
		throws SPIException
	{
		String rootName = "";
		String rootDN = getDNFromAttribute( getNSOFromOE( oe ), attributeName );
		if ( null != rootDN )
			rootName = getNameFromDN( rootDN, oe );
		return rootName;
	}
	
	/**
	 * Resolves the DN to an entry and returns its first name component, which is the object's own
	 * name. Any exception during lookup, including a null oe or an unresolvable DN, leaves the DN
	 * itself as the result.
	 */
	static public String getNameFromDN( String dn, ObjectEntry oe )
	{
		String rootName = dn;
		try
		{
			NDSNamespace ndsNS = getNDSNamespaceFromOE( oe );
			ObjectEntry root = oe.getRoot();
			rootName = ndsNS.getNameComponents( getOEFromDN( ndsNS, root, dn ) )[0];
		}
		catch ( Exception e2 )
		{
			// the DN itself is returned when it cannot be resolved
		}
		return rootName;
	}
	
	/**
	 * Never returns null: a null entry or a null name both give "".
	 */
	static public String getNameFromOE( ObjectEntry oe )
	{
		String oeName = "";
		if ( null != oe )
		{
			oeName = oe.getName();
			if ( null == oeName )
				oeName = "";
		}
		return oeName;
	}
	
	static public String getNameFromNSO( NSObject nso )
	{
		return ( null == nso ) ? "" : getNameFromOE( nso.getObjectEntry() );
	}
	
	/**
	 * Maps each entry through getNameFromOE, so null entries become ""; a null or empty input
	 * gives an empty array.
	 */
	static public String[] getNamesFromOEs( ObjectEntry[] oes )
	{
		String[] returnNames;
		int max = ( null == oes ) ? 0 : oes.length;
		if ( 0 != max )
		{
			returnNames = new String[max];
			for ( int i = 0; i < max; i++ )
				returnNames[i] = getNameFromOE( oes[i] );
		}
		else
			returnNames = new String[0];
		return returnNames;

	}
	
	/**
	 * Fetches the full detail object for oe from the directory; null when oe is null or its
	 * namespace is not NDS.
	 */
	static public NSObject getNSOFromOE( ObjectEntry oe )
		throws SPIException
	{
		if ( null == oe )
			return null;
		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		return ( null == ns || !( ns instanceof NDSNamespace ) ) ?
			null :
			( (NDSNamespace) ns ).getDetails( oe );
	}
	
	/**
	 * Returns null, without calling nso, when nso is null or the attribute name has no text.
	 */
	static public ObjectAttribute getOAFromNSO( NSObject nso, String attributeName )
	{
		ObjectAttribute oa = null;
		if ( null != nso && DSRepairUtil.hasString( attributeName ) )
			oa = nso.getAttribute( attributeName );
		return oa;
	}
	
	/**
	 * With a null root the lookup falls back to the absolute form in the two-argument overload;
	 * otherwise the DN is resolved under root. Returns null for a null namespace or a DN with no
	 * text.
	 */
	static public ObjectEntry getOEFromDN( NDSNamespace ns, ObjectEntry root, String dn )
		throws SPIException
	{
		ObjectEntry oe = null;
		if ( null == root )
			oe = getOEFromDN( ns, dn );
		else if ( null != ns && DSRepairUtil.hasString( dn ) )
			oe = ns.getObjectEntry( root, dn );
		return oe;
	}

	static public ObjectEntry getOEFromDN( NDSNamespace ns, String dn )
		throws SPIException
	{
		ObjectEntry oe = null;
		if ( null != ns && DSRepairUtil.hasString( dn ) )
			oe = ns.getObjectEntry( dn );
		return oe;
	}
	
	static public NDSNamespace getNDSNamespaceFromOE( ObjectEntry oe )
	{
		if ( null == oe )
			return null;
		NamespaceSnapin ns = oe.getObjectType().getNamespace();
		if ( !( ns instanceof NDSNamespace ) )
			return null;
		return (NDSNamespace) ns;
	}
	
	/**
	 * Returns null when either argument is null rather than calling the service.
	 */
	static public NDSPartitionInfo getNDSPartitionInfoFromNDSPS( NDSPartitionService pservice, ObjectEntry oe )
		throws SPIException
	{
		NDSPartitionInfo localInfo = null;
		if ( ( null != pservice ) && ( null != oe ) )
			localInfo = pservice.getPartitionInfo( oe );
		return localInfo;
	}
	
	/**
	 * The partition service is obtained per entry from its NDS namespace; null when oe is null or
	 * not in an NDS namespace.
	 */
	static public NDSPartitionService getNDSPartitionServiceFromOE( ObjectEntry oe )
			throws SPIException
	{
		if ( null == oe )
			return null;
		NDSNamespace ns = getNDSNamespaceFromOE( oe );
		return ( null != ns ) ?
			(NDSPartitionService) ns.getPartitionService( oe ) :
			null;
	}
	
	/**
	 * Each attribute value is a ValueList whose facade is a PathFacade; its type, volume and path
	 * are copied into a DSRepairDSPath. An absent attribute gives an empty array.
	 */
	static public DSRepairDSPath[] getPathArrayFromAttribute( NSObject nso, String attributeName )
	{
		Vector pathVector = new Vector();
		ObjectAttribute attribute = nso.getAttribute( attributeName );
		if ( null != attribute )
		{
			Enumeration valueComponents = attribute.getValueComponents();
			for ( ; valueComponents.hasMoreElements(); )
			{
				ValueList vals = (ValueList) valueComponents.nextElement();
				PathFacade tmpPF = (PathFacade) vals.createFacade();
				DSRepairDSPath tmpDSPath =
					new DSRepairDSPath( tmpPF.getType(),
										tmpPF.getVolume(),
										tmpPF.getPath() );
				pathVector.addElement( tmpDSPath );
			}
		}
		DSRepairDSPath[] returnPaths = new DSRepairDSPath[pathVector.size()];
		for ( int zPaths = 0; zPaths < returnPaths.length; zPaths++ )
			returnPaths[zPaths] = (DSRepairDSPath) pathVector.elementAt( zPaths );
		return returnPaths;
	}
	
	/**
	 * Returns the class name of the parent entry; null when nso or its entry is null.
	 */
	static public String getParentClassFromNSO( NSObject nso )
	{
		if ( null == nso )
			return null;
		ObjectEntry oe = nso.getObjectEntry();
		if ( null == oe )
			return null;
		return oe.getParent().getObjectType().getName();
	}
	
	static public String getParentDNFromNSO( NSObject nso )
	{
		if ( null == nso )
			return null;
		ObjectEntry oe = nso.getObjectEntry();
		if ( null == oe )
			return null;
		return getDNFromOE( oe.getParent() );
	}

	static public String getParentNameFromNSO( NSObject nso )
	{
		if ( null == nso )
			return null;
		ObjectEntry oe = nso.getObjectEntry();
		if ( null == oe )
			return null;
		return getNameFromOE( oe.getParent() );
	}
	
	/**
	 * Goes from the detail object to its entry, to the parent entry, and back to that parent's
	 * details; null if any step yields nothing or the namespace is not NDS.
	 */
	static public NSObject getParentNSOFromNSO( NSObject nso )
		throws SPIException
	{
		if ( null == nso )
			return null;
		ObjectEntry oe = getParentOEFromNSO( nso );
		if ( null == oe )
			return null;
		NDSNamespace ns = getNDSNamespaceFromOE( oe );
		if ( null == ns )
			return null;
		return ns.getDetails( oe );
	}
	
	static public ObjectEntry getParentOEFromNSO( NSObject nso )
	{
		if ( null == nso )
			return null;
		ObjectEntry oe = nso.getObjectEntry();
		if ( null == oe )
			return null;
		return oe.getParent();
	}
	
	/**
	 * Asks the partition service for the server partition list of oe; an entry outside an NDS
	 * namespace gives an empty array.
	 */
	static public Replica[] getReplicasFromOE( ObjectEntry oe )
		throws SPIException
	{
		NDSPartitionService ps = getNDSPartitionServiceFromOE( oe );
		if ( null == ps )
			return new Replica[0];
		return getReplicasFromNDSPartitionService( oe, ps );
	}
	
	/**
	 * The empty array is the result whenever either argument is null.
	 */
	static public Replica[] getReplicasFromNDSPartitionService( ObjectEntry oe, NDSPartitionService ps )
		throws SPIException
	{
		Replica[] returnReplicas = new Replica[0];
		if ( null != oe && null != ps )
			returnReplicas = ps.getServerPartitionList( oe );
		return returnReplicas;
	}
	
	/**
	 * Casts the attribute to NDSObjectAttribute and drains its stream through readStreamAttr; null
	 * when the attribute is absent.
	 */
	static public byte[] getStreamFromAttribute( NSObject nso, String attributeName )
		throws IOException, SPIException
	{
		byte[] attributeValue = null;
		NDSObjectAttribute attribute = (NDSObjectAttribute) (Object) nso.getAttribute( attributeName );
		if ( null != attribute )
			attributeValue = readStreamAttr( attribute );
		return attributeValue;
	}

	/**
	 * Finds the nearest partition root strictly above oe, because the walk begins at the parent,
	 * so oe itself is never checked. It then tests whether the authenticated identity has
	 * supervisor rights there. Only that first partition root is checked, and the result is false
	 * when no ancestor is a partition root.
	 */
	static public boolean hasPartitionSupervisorRights( ObjectEntry oe )
		throws SPIException
	{
		boolean returnValue = false;
		ObjectEntry runner = null;
		NDSNamespace ns =  (NDSNamespace) oe.getObjectType().getNamespace();
		runner = oe.getParent();
		ObjectEntry authIdentity = ns.getAuthenticatedIdentity( oe );
		for ( ; null != runner; )
		{
			if ( !ObjectFlags.isPartition( runner.getObjectFlags() ) )
				runner = runner.getParent();
			else
			{
				if ( ( (NDSObjectRights) ns.getObjectEffectiveRights( runner,
																	  authIdentity ) ).hasSupervisorRights() )
					returnValue = true;
				break;
			}
		}
		return returnValue;
	}
	
	/**
	 * True only for an NCP Server entry whose details carry an emboxConfig attribute. Any
	 * Throwable during the type check or the detail read yields false.
	 */
	static public boolean isOEEMBoxServer( ObjectEntry oe )
	{
		boolean returnValue = false;
		try
		{
			returnValue = DirUtils.isOfType( oe.getObjectType(), DSREPAIR_CLASS_NCP_SERVER, true );
			if ( returnValue )
			{
				NSObject nso = getNSOFromOE( oe );
				ObjectAttribute oa = getOAFromNSO( nso, DSREPAIR_ATTRIBUTE_EMBOX_CONFIG );
				returnValue = ( null != oa );
			}
		}
		catch ( Throwable tossedAway )
		{
			// any failure while checking means the server is not treated as an EMBox server
			returnValue = false;
		}
		return returnValue;
	}

	static public boolean isOEPartition( ObjectEntry oe )
	{
		boolean answer = ( null != oe );
		if ( answer )
			answer = ObjectFlags.isPartition( oe.getObjectFlags() );
		return answer;
	}
	
	/**
	 * Compares nothing with other entries: it reads the authenticated identity's effective rights
	 * on oe itself and reports read-only when write rights are missing.
	 */
	static public boolean isOEReadOnly( ObjectEntry oe )
		throws SPIException
	{
		NDSNamespace ns =  (NDSNamespace) oe.getObjectType().getNamespace();
		ObjectEntry authIdentity = ns.getAuthenticatedIdentity( oe );
		return !( ( (NDSObjectRights) ns.getObjectEffectiveRights( oe, authIdentity ) ).hasWriteRights() );
	}
	
	/**
	 * Lists every child of oe, with no class filter, and tests for one whose name equals name
	 * exactly, including case.
	 */
	static public boolean objectExists( String name, ObjectEntry oe )
		throws SnapinException
	{
		return ( null != getNamedObject( getAllClassOEs( oe, null ), name ) );
	}
	
	/**
	 * Identical references, including both null, are equal. Otherwise both class names must match
	 * ignoring case, and then the full names are compared ignoring case; when a full name is empty
	 * or null, the short name from getNameFromOE is used instead.
	 */
	static public boolean oesEqual( ObjectEntry oe1, ObjectEntry oe2 )
	{
		boolean returnValue = false;
		if ( oe1 == oe2 )
			return true;
		if ( null != oe1 && null != oe2 )
		{
			ObjectType ot1 = oe1.getObjectType();
			ObjectType ot2 = oe2.getObjectType();
			returnValue = ot1.getName().equalsIgnoreCase( ot2.getName() );
			if ( returnValue )
			{
				String name1 = ot1.getNamespace().getFullName( oe1 );
				String name2 = ot2.getNamespace().getFullName( oe2 );
				if ( !DSRepairUtil.hasString( name1 ) )
					name1 = getNameFromOE( oe1 );
				if ( !DSRepairUtil.hasString( name2 ) )
					name2 = getNameFromOE( oe2 );
				returnValue = name1.equalsIgnoreCase( name2 );
			}
		}
		return returnValue;
	}
	
	/**
	 * Treats an empty DN as the tree root, so "" and "[Root]" compare equal. Two nulls are equal,
	 * one null is not equal to anything, and other DNs compare ignoring case.
	 */
	static public boolean partitionDNsEqual( String p1, String p2 )
	{
		boolean p1Valid = ( null != p1 );
		boolean p2Valid = ( null != p2 );
		if ( !p1Valid && !p2Valid )
			return true;
		// Both nulls returned above, so equal flags here mean both strings are present.
		if ( p1Valid == p2Valid )
		{
			if ( 0 == p1.length())
				p1 = new String( "[Root]" );
			if ( 0 == p2.length())
				p2 = new String( "[Root]" );
			return p1.equalsIgnoreCase( p2 );
		}
		else
			return false;
	}
	
	/**
	 * Reads the schema's definition of className and returns the classes it may be contained in;
	 * empty array for a null container or a namespace that is not NDS.
	 */
	static public String[] queryContainmentClasses( ObjectEntry containerOE, String className )
		throws NamespaceException, SPIException
	{
		String[] returnClasses = null;
		if ( null != containerOE )
		{
			NamespaceSnapin ns = containerOE.getObjectType().getNamespace();
			if ( ns instanceof NDSNamespace )
			{
				returnClasses = ( (NDSNamespace) ns ).getSchemaDefinition( containerOE )
					.getClassDefinition( className ).getContainmentClasses();
			}
		}
		return ( null == returnClasses ) ? new String[0] : returnClasses;
	}

	static public String readServerNetworkAddressURL( DSRepairPanelInfo info, ObjectEntry serverEntry, String portString,
				                                      String httpHeader )
		throws SPIException
	{
		String tmpIPURL = "";
		if ( null != serverEntry &&
			 DirUtils.isOfType( serverEntry.getObjectType(), DSREPAIR_CLASS_NCP_SERVER, true ) )
		{
			NDSNamespace ndsns = info.m_ndsNS;
			ObjectAttribute netaddresses = ndsns.getAttribute( serverEntry, DSREPAIR_ATTRIBUTE_NETWORK_ADDRESS );
			if ( null != netaddresses )
			{
				for ( Enumeration e = netaddresses.getValueComponents() ;e.hasMoreElements();)
				{
					ValueList valuelist = (ValueList)e.nextElement();
					NetAddressFacade netaddress = (NetAddressFacade)valuelist.createFacade();
					String address = netaddress.getAddressString();
					if (DSRepairUtil.hasString(address) &&
					    -1 < address.indexOf(httpHeader) &&
					    -1 < address.indexOf(portString))
					{
						tmpIPURL = address;
						break;
					}
				}
			}
		}
		else
			tmpIPURL = null;
		return tmpIPURL;
	}
	
	/**
	 * Reads only the first value of the attribute as a stream and returns its bytes, or null for a
	 * null attribute. Reads fill a 32768-byte buffer; each read's filled part is copied out, since
	 * the buffer is reused. After the end of the stream, the chunk lengths are summed, for example
	 * 32768 + 32768 + 4464 = 70000, and the chunks are copied into one array of that size.
	 */
	static public byte[] readStreamAttr(NDSObjectAttribute theAttribute) throws SPIException, IOException
	{
		byte[] genericAttributeValue = null;

		if(null != theAttribute) 
		{
			Vector tempVector = new Vector();
			Enumeration valueComponent = theAttribute.getValueComponents();
			StreamValue sVal = (StreamValue)valueComponent.nextElement();
			BufferedInputStream value = new BufferedInputStream(sVal.getValue());
			byte theBuffer[] = new byte[DSRepairDSUtil.DSREPAIR_STREAM_BLOCK_SIZE];
			// Starting at the block size rather than -1 makes the loop run at least once.
			int olen = DSRepairDSUtil.DSREPAIR_STREAM_BLOCK_SIZE;
			
			// reading stops at the end of the stream
			for (;-1 != olen;)
			{
				olen = value.read(theBuffer,0,theBuffer.length);
				// Reads returning zero add no chunk; only -1 ends the loop.
				if (0 < olen)
				{
					byte fillBuffer[] = DSRepairUtil.copyByteArray(theBuffer, olen);
					tempVector.addElement(fillBuffer);
				}
			}
			
			// Close errors are ignored because the data has already been read.
			try
			{
				if (null != value)
				{
					value.close();
					value = null;
				}
			}
			catch (IOException e){}
			
			int zVector;
			int returnLength = 0;
			int totalLength = tempVector.size();
			for (zVector=0; zVector<totalLength; zVector++)
			{
				byte fillBuffer[] = (byte[])tempVector.elementAt(zVector);
				returnLength += fillBuffer.length;
			}
			genericAttributeValue = new byte[returnLength];
			returnLength = 0;
			for (zVector=0; zVector<totalLength; zVector++)
			{
				byte fillBuffer[] = (byte[])tempVector.elementAt(zVector);
				int tmpFillLen = fillBuffer.length;
				System.arraycopy(fillBuffer, 0, genericAttributeValue, returnLength, tmpFillLen);
				returnLength += tmpFillLen;
			}
		}
		return genericAttributeValue;
	}
}
