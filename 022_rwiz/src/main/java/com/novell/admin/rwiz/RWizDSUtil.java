package com.novell.admin.rwiz;

import com.novell.admin.DirXmlJni.DirXMLJNI;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.util.EndianInputStream;
import com.novell.admin.common.util.EndianOutputStream;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  General DS Utilities
 *
**/
public class RWizDSUtil {
    
    // Pub/Sub Filter Structure information
    final static public int RWIZFILTER_VERSION = 4;
    final static public String RWIZATTRIBUTE_DIRXML_DRIVER_FILTER = "DirXML-DriverFilter";
    final static public String RWIZCLASS_DIRXML_PUBLISHER          = "DirXML-Publisher";
    final static public String RWIZCLASS_DIRXML_SUBSCRIBER         = "DirXML-Subscriber";
    final static public String RWIZCLASS_NCP_SERVER                = "NCP Server";

    /**
     *  Copy the filter of a source object onto a destination object.
     *  Both must be of the same kind: either Publisher/Subscriber objects,
     *  or NCP Servers (whose replication filter is accessed through DirXMLJNI).
     *  @param $info the panel info holding the namespace, tree DN and task context
     *  @param $sourceOE the object whose filter is copied
     *  @param $destNSO the object that receives the filter
     */
    public static void copyFilter ( final RWizPanelInfo $info,
                                    final ObjectEntry $sourceOE,
                                    final NSObject $destNSO )
        throws ComponentCreationException,
               IOException,
               NamespaceException,
               RWizException,
               SnapinVetoException,
               SPIException {
        DirXMLJNI jni = null ;
        try {
            final ObjectEntry destOE = $destNSO.getObjectEntry ( ) ;
            final String destDN = $info.m_ndsNS.getUnrootedName ( destOE ) ;
            final String destContainerDN = getContainerDNFromOE ( destOE ) ;
            final ObjectType destType = destOE.getObjectType ( ) ;
            final boolean destIsPubSub = DirUtils.isOfType ( destType, RWIZCLASS_DIRXML_PUBLISHER, true )
                                      || DirUtils.isOfType ( destType, RWIZCLASS_DIRXML_SUBSCRIBER, true ) ;
            final boolean destIsServer = DirUtils.isOfType ( destType, RWIZCLASS_NCP_SERVER, true ) ;
            if ( !destIsPubSub && !destIsServer ) {
                throw new RWizException ( RWizStrings.getString ( "RWiz.Java.DSUTIL_INTERR_BOGUS_COPY_FILTER_REQUEST",
                                                                  $info.m_taskContext ), $info.m_taskContext ) ;
            }

            final String sourceDN = $info.m_ndsNS.getUnrootedName ( $sourceOE ) ;
            final String sourceContainerDN = getContainerDNFromOE ( $sourceOE ) ;
            final String sourceTypeName = $sourceOE.getObjectType ( ).getName ( ) ;
            final boolean sourceIsPubSub = sourceTypeName.equalsIgnoreCase ( RWIZCLASS_DIRXML_PUBLISHER )
                                        || sourceTypeName.equalsIgnoreCase ( RWIZCLASS_DIRXML_SUBSCRIBER ) ;
            final boolean sourceIsServer = sourceTypeName.equalsIgnoreCase ( RWIZCLASS_NCP_SERVER ) ;
            if ( !sourceIsPubSub && !sourceIsServer ) {
                throw new RWizException ( RWizStrings.getString ( "RWiz.Java.DSUTIL_INTERR_BOGUS_COPY_FILTER_REQUEST",
                                                                  $info.m_taskContext ), $info.m_taskContext ) ;
            }

            // source and destination must be of the same kind
            if ( destIsPubSub == sourceIsPubSub && destIsServer == sourceIsServer ) {
                if ( sourceDN.equalsIgnoreCase ( destDN ) ) {
                    throw new RWizException ( RWizStrings.getString ( "RWiz.Java.DSUTIL_WARN_COPY_SRC_IS_DEST",
                                                                      $info.m_taskContext ), $info.m_taskContext ) ;
                }
                String [ ] filter ;
                if ( sourceIsServer ) {
                    jni = new DirXMLJNI ( $info.m_treeDN, sourceContainerDN, sourceIsServer ? sourceDN : null,
                                          $info.m_ndsNS ) ;
                    if ( null == jni ) {
                        throw new RWizException ( RWizStrings.getString ( "RWiz.Java.DSUTIL_ERR_CANT_ACCESS_SOURCE_FILTER",
                                                                          $info.m_taskContext ), $info.m_taskContext ) ;
                    }
                    filter = jni.GetReplicationFilter ( ) ;
                } else {
                    filter = getPubSubFilter ( getNSOFromOE ( $sourceOE ) ) ;
                }
                final int filterSize = null == filter ? 0 : filter.length ;
                if ( 0 == filterSize ) {
                    throw new RWizException ( RWizStrings.getString ( "RWiz.Java.DSUTIL_ERR_NO_SOURCE_FILTER",
                                                                      $info.m_taskContext ), $info.m_taskContext ) ;
                }
                // turn the NUL delimiters into empty strings
                for ( int i = 0; i < filterSize; ++i ) {
                    if ( '\0' == filter[i].charAt ( 0 ) ) filter[i] = "" ;
                }
                if ( destIsServer ) {
                    if ( null != jni ) jni.cleanup ( ) ;
                    jni = new DirXMLJNI ( $info.m_treeDN, destContainerDN, destIsServer ? destDN : null,
                                          $info.m_ndsNS ) ;
                    if ( null == jni ) {
                        throw new RWizException ( RWizStrings.getString ( "RWiz.Java.DSUTIL_ERR_CANT_ACCESS_DEST_FILTER",
                                                                          $info.m_taskContext ), $info.m_taskContext ) ;
                    }
                    jni.SetReplicationFilter ( filter ) ;
                    return ;
                }
                setPubSubFilter ( $info.m_ndsNS, $destNSO, filter ) ;
                return ;
            }
            throw new RWizException ( RWizStrings.getString ( "RWiz.Java.DSUTIL_INTERR_BOGUS_COPY_FILTER_REQUEST",
                                                              $info.m_taskContext ), $info.m_taskContext ) ;
        } finally {
            if ( null != jni ) {
                jni.cleanup ( ) ;
                jni = null ;
            }
        }
    } // copyFilter

    /**
     *  Return the DN of the container given an object that is "under" the container
     *
     *  The container name is calculated from the object entry.
     *
     *  @param $oe the ObjectEntry which is the base of the query
     *  @return the name of the parent container of the object entry, or null if the
     *          object entry does not represent an NDS object
     */
    public static String getContainerDNFromOE ( final ObjectEntry $oe )
        throws SPIException {
        if ( null == $oe ) return null ;
        final NamespaceSnapin ns = $oe.getObjectType ( ).getNamespace ( ) ;
        if ( !( ns instanceof NDSNamespace ) ) return null ;
        final NDSNamespace ndsns = (NDSNamespace) ns ;
        final String [ ] nc = ndsns.getNameComponents ( $oe ) ;
        ObjectEntry temp = $oe.getRoot ( ) ;
        // walk down from the root, stopping short of the object's own name component
        for ( int i = nc.length - 1; i > 0; --i ) {
            temp = ndsns.getObjectEntry ( temp, nc[i] ) ;
        }
        return getDNFromOE ( temp ) ;    
    }

    /**
     *  Get the DN of an object given its ObjectEntry
     *  @return the dn of the object NOT RELATIVE TO ANY CONTEXT, or null if it can't be
     *      calculated
     */
    public static String getDNFromOE ( final ObjectEntry $oe ) {
        if ( null == $oe ) return null ;
        final NamespaceSnapin ns = $oe.getObjectType( ).getNamespace ( ) ;
        if ( !( ns instanceof NDSNamespace ) ) return null ;
        return ( (NDSNamespace) ns ).getUnrootedName ( $oe ) ;
    }

    /**
     *  Get an attribute and return the integer that it represents
     *
     *  If the attribute does not exist on the object, returns null
     *
     *  @return a java.lang.Integer containing the value that was in this ndsobject,
     *      or null if it could not be fetched
     */
    public static Integer getIntegerFromAttribute ( final NSObject $nsobject,
                                                    final String $attribName ) {
        Integer rv = null ;
        final ObjectAttribute oa = $nsobject.getAttribute ( $attribName ) ;
        if ( null != oa ) {
            final Enumeration e = oa.getValueComponents ( ) ;
            if ( e.hasMoreElements ( ) ) {
                final LongValue nlv = (LongValue) e.nextElement ( ) ;
                final int i = nlv.getLongValue ( ).intValue ( ) ;
                rv = new Integer ( i ) ;
            }
        }
        return rv ;
    } // getIntegerFromAttribute

    /**
     *  Takes an ObjectEntry and returns an NSObject
     *  @return the NSObject, or null if it cannot be obtained for some
     *          reason
     */
    public static NSObject getNSOFromOE ( final ObjectEntry $oe )
        throws SPIException {
        if ( null == $oe ) return null ;
        final NSObject nso ;
        final NamespaceSnapin ns = $oe.getObjectType ( ).getNamespace ( ) ;
        if ( null == ns ) return null ;
        if ( ns instanceof NDSNamespace ) {
            final NDSNamespace ndsns = (NDSNamespace) ns;
            nso = ndsns.getDetails ( $oe ) ;
        } else nso = null ;
        return nso ;
    }

    /**
     *  Get an ObjectEntry given the DN of the object 
     *  @param $ns the namespace snapin
     *  @param $context context under which the dn is specified
     *  @param $dn the dn of the object to look for, starting with the component
     *      and going forwards. This is not the full NDS name (i.e. it does not
     *      start with the tree name)
     *  @return the ObjectEntry of the queried object, or null if nothing was
     *      found, $dn was null or empty, etc. 
     */
    public static ObjectEntry getOEFromDN ( final NDSNamespace $ns,
                                            final ObjectEntry $context,
                                            final String $dn )
        throws SPIException {
        if ( null == $context ) return getOEFromDN ( $ns, $dn ) ;
        if ( null == $ns || !RWizUtil.hasString ( $dn ) ) return null ;

        final ObjectEntry rv = $ns.getObjectEntry ( $context, $dn ) ;
        return rv ;
    } // getOEFromDN P&Q

    /** Get an ObjectEntry given the DN, looked up without a context
     */
    public static ObjectEntry getOEFromDN ( final NDSNamespace $ns,
                                            final String $dn )
    throws SPIException {
        if ( null == $ns || !RWizUtil.hasString ( $dn ) ) return null ;
        return $ns.getObjectEntry ( $dn ) ;
    }

    /**
     *  Get the filter for a Subscriber/Publisher object.
     *  @param $nso the NSObject defining the subs/pub
     *  @return An array of the filters in this Filter, or null if an error
     *      occurred fetching it. If no filter was found, but all else was ok,
     *      returns an array with length 0 and no elements.
     */
    public static String [ ] getPubSubFilter ( final NSObject $nso )
        throws IOException,
               SPIException {
        StreamValue sv = null ;
        Vector filterStrings = new Vector ( 25, 25 ) ;
// get
        // get the attribute from the object
        final NDSObjectAttribute noa = (NDSObjectAttribute) $nso.getAttribute ( RWIZATTRIBUTE_DIRXML_DRIVER_FILTER ) ;
        if ( null != noa ) {
            final Enumeration e = noa.getValueComponents ( ) ;
            if ( e.hasMoreElements ( ) ) {
                sv = (StreamValue) e.nextElement ( ) ;
            }
        }
        if ( null != sv ) {
// compute
            // read the required length from the stream
            final byte [ ] hdr = new byte[8] ;
            if ( hdr.length != sv.getValue().read ( hdr, 0, hdr.length ) ) {
                // !! something is wrong with the stream
                return null ;
            }
            final EndianInputStream eistemp = new EndianInputStream ( hdr ) ;
            eistemp.readLoHiInt ( ) ; // version
            final int strpoolLength = eistemp.readLoHiInt() ;
    
            // read the rest of it in.
            final byte [ ] rest = new byte [strpoolLength + hdr.length] ;
            int count = sv.getValue().read ( rest, 0, rest.length ) ;
            if ( -1 == count ) {
                // something is wrong with the stream
                return null ;
            }
            // there is stuff in the header that must be checked 
            // that we don't check
            EndianInputStream eis = new EndianInputStream ( rest ) ;
    
            // skip the version and length values
            eis.readLoHiInt ( ) ;
            eis.readLoHiInt ( ) ;
            final int filterCount     = eis.readLoHiInt ( ) ;
    
            if ( 0 < filterCount ) {
                for ( int i = 0; i < filterCount; i++ ) {
                    //skip the exclude flag
                    /*final int exclude =*/ eis.readLoHiInt ( ) ;
        
                    // suck out the class
                    String token = new String ( eis.readLoHiChars  ( ) ) ;
                    eis.align32() ;
                    filterStrings.addElement ( token ) ;
        
                    // suck out the attributes
                    final int attrCount = eis.readLoHiInt ( ) ;
        
                    for ( int k = 0; k < attrCount; k++ ) {
                        //skip the exclude flag
                        /*final int excludeAttr =*/ eis.readLoHiInt ( ) ;
                        token = new String ( eis.readLoHiChars  ( ) ) ;
                        eis.align32() ;
                        filterStrings.addElement ( token ) ;
                    }
                    // delimit separate class filters
                    filterStrings.addElement ( new String ( "\u0000" ) ) ;
                }
                // empty string to indicate the end of the filter set
                filterStrings.addElement ( new String ( "\u0000" ) ) ;
            }
        } // null != sv
// convert
        final String [ ] retVal = new String [ filterStrings.size ( ) ] ;
        filterStrings.copyInto ( retVal ) ;
        return retVal ;
    } // getPubSubFilter

  /**
   *  Set the filter for a Subscriber/Publisher object. If the NSObject does not
   *  have the filter attribute, creates it, attaches a value component and adds
   *  it to the object. An empty filter removes the attribute.
   *  @param $nso the NSObject defining the subs/pub
   */
  public static void setPubSubFilter ( final NDSNamespace      $ns,
                                       final NSObject         $nso,
                                       final String []        $filter )
    throws  ComponentCreationException,
            IOException,
            NamespaceException,
            SnapinVetoException,
            SPIException {
    boolean addingAttribute = false ;
    NDSObjectAttribute noa = (NDSObjectAttribute) $nso.getAttribute ( RWIZATTRIBUTE_DIRXML_DRIVER_FILTER ) ;
    // determine whether we have anything to do
    final int filterSize = null == $filter ? 0 : $filter.length ;
    boolean filterHasContent = false ;
    if ( 0 < filterSize ) {
      for ( int i = 0; i < filterSize; ++i ) {
        if ( null != $filter[i] && 0 < $filter[i].length ( ) ) {
          filterHasContent = true ;
          break ;
        }
      }
    }

    if ( null == noa ) {
      if ( !filterHasContent ) return ;
      //didn't have the filter before; must add it
      AttributeDefinition ad = $ns.getSchemaDefinition ( $nso.getObjectEntry() ).getAttributeDefinition ( RWIZATTRIBUTE_DIRXML_DRIVER_FILTER ) ;
      noa = new NDSObjectAttribute ( (NDSAttributeDefinition) ad ) ;
      addingAttribute =true ;
    }
    if ( filterHasContent ) {
      // wipe out the value, if there is one, and set this to the new value
      noa.removeAllComponents ( ) ;

      byte [ ] filterbits = convertFilterToByteArray ( $filter ) ;
      noa.addComponent ( NDSSyntax.SYN_STREAM.createValueComponent ( new RWizStreamFactory ( filterbits ) ) ) ;
      // a newly created attribute must be added to the object
      if ( addingAttribute ) $nso.addAttribute ( noa ) ;
    } else {
      // no filter content; wipe out any leftover attr
      $nso.deleteAttribute ( RWIZATTRIBUTE_DIRXML_DRIVER_FILTER ) ;
    }
  } // setPubSubFilter P&Q

  /**
   * Takes an array of filter strings (each class name followed by its
   * attribute names, groups delimited by empty strings) and returns the
   * byte array of the stored filter, in the same order as the strings.
   */
  private static byte[] convertFilterToByteArray
    ( final String[] $theFilter )
    throws IOException {
    if ( null == $theFilter ) return null ;
    if ( 0 == $theFilter.length ) return null ;
      ByteArrayOutputStream bos = new ByteArrayOutputStream ( ) ;
      EndianOutputStream eos = new EndianOutputStream ( bos ) ;

      // header placeholders, overwritten below
      eos.writeLoHiInt ( RWIZFILTER_VERSION ) ;
      eos.writeLoHiInt ( 1 ) ;
      eos.writeLoHiInt ( 2 ) ;

      int filterCount = 0 ;
      //convert from the filter list to the byte array
      for ( int i = 0; null != $theFilter[i]
                       && 0 < $theFilter[i].length ( ); ++i ) {
        // class name
        int lenofstring = $theFilter[i].length() + 1 ;
        eos.writeLoHiInt ( lenofstring * 2 ) ;
        eos.writeLoHiChars ($theFilter[i]);
        eos.pad ( 4 ) ;
        filterCount++ ; // the number of filter groups

        // number of attributes in this class, then the attributes
        int j = i + 1 ;
        while ( null != $theFilter[j]
                && 0 < $theFilter[j].length() ) ++j ; 
        lenofstring = j - ( i + 1 ) ;
        eos.writeLoHiInt ( lenofstring ) ;
        ++i ;
        while ( null != $theFilter[i]
                && 0 < $theFilter[i].length() ) {
          lenofstring = $theFilter[i].length() + 1 ;
          eos.writeLoHiInt ( lenofstring * 2 ) ;
          eos.writeLoHiChars ($theFilter[i]);
          eos.pad ( 4 ) ;
          ++i;
        }
      }

    // write the real header (version, length, class count) at the beginning
    byte [] thebytes = bos.toByteArray ( ) ;
    final int len = thebytes.length ;
    bos = new ByteArrayOutputStream ( ) ;
    eos = new EndianOutputStream ( bos ) ;
    eos.writeLoHiInt ( RWIZFILTER_VERSION ) ;
    eos.writeLoHiInt ( len ) ;
    eos.writeLoHiInt ( filterCount ) ;
    byte [ ] filtercountbuf = bos.toByteArray ( ) ;
    System.arraycopy ( filtercountbuf, 0, thebytes, 0, filtercountbuf.length );
    return thebytes ;
  } // convertFilterToByteArray

} // class RWizDSUtil
