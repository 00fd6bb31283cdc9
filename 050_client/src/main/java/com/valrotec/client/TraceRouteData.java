package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
   The TraceRouteData class encapsulates the data associated with a network trace route request.
*/
public class TraceRouteData
    implements Serializable, BaseConstants, interfaceXMLSerialize
{
    /**
     * These defaults are not applied by the constructor, which uses -1 as "unset" for port, max
     * hops and wait.
     */
    public static final long DEFAULT_MAXTTL = 30;
    public static final long DEFAULT_MAXWAIT = 5;
    public static final long DEFAULT_PORT = 40001;

    /**
     * lStatus holds one of these two codes once known, and -1 until then. Only DEST_NO_RESPONSE
     * changes the toString output.
     */
    public static final long DEST_RESPONDED = 0;
    public static final long DEST_NO_RESPONSE = 1;
    
    public String sAddressSource;
    public String sDnsSource;
    public String sAddressDest;
    public String sDnsDest;
    public long lPort;
    public long cHopsMax;
    /**
     * cHops can be smaller than rgTraceRouteHop.length after setHopData drops a duplicate final
     * hop. Readers should loop to cHops, not to the array length.
     */
    public long cHops;
    public long lWait;
    public long lStatus;
    public TraceRouteHopData rgTraceRouteHop[];

    /**
       Constructor - initialize default member values for this object.
    */
    public TraceRouteData() 
    {
        sAddressSource = "";
        sDnsSource = ""; 
        sAddressDest = ""; 
        sDnsDest = "";  
        lPort = -1L; 
        cHopsMax = -1L; 
        cHops = 0L; 
        lWait = -1L; 
        lStatus = -1L; 
        rgTraceRouteHop = null;
    }

    /** 
        serialize this instance data for XML 
    */
    public String serializeToXML() {
        StringBuffer
            s = new StringBuffer();
        // source IP
        s.append( XMLApplianceSOAPParser.buildTag("address",
                                                  sAddressSource,
                                                  "xsd:string") );
        s.append( XMLApplianceSOAPParser.buildTag("name",
                                                  sDnsSource,
                                                  "xsd:string") );
        // destination IP
        s.append( XMLApplianceSOAPParser.buildTag("destaddress",
                                                  sAddressDest,
                                                  "xsd:string") );
        s.append( XMLApplianceSOAPParser.buildTag("destname",
                                                  sDnsDest,
                                                  "xsd:string") );
        // port
        s.append( XMLApplianceSOAPParser.buildTag("port",
                                                  Long.toString(lPort),
                                                  "xsd:long") );
        // cHopsMax
        s.append( XMLApplianceSOAPParser.buildTag("max",
                                                  Long.toString(cHopsMax),
                                                  "xsd:long") );
        // wait
        s.append( XMLApplianceSOAPParser.buildTag("wait",
                                                  Long.toString(lWait),
                                                  "xsd:long") );
        // status;
        s.append( XMLApplianceSOAPParser.buildTag("status",
                                                  Long.toString(lStatus),
                                                  "xsd:long") );
        // hopdata (optional)
        if ( null != rgTraceRouteHop && 0 < rgTraceRouteHop.length ) {
            // Null entries are skipped, so the serialized hop count can be lower than the array
            // length, for example after a trailing duplicate hop is nulled.
            s.append( XMLApplianceSOAPParser.buildTag("hops",
                                                      null,
                                                      "TraceRouteHopData[]") );
            for ( int i = 0; i < rgTraceRouteHop.length; i++ ) {
                if ( null != rgTraceRouteHop[i] ) {
                    s.append( XMLApplianceSOAPParser.buildTag("item") );
                    s.append( rgTraceRouteHop[i].serializeToXML() );
                    s.append( XMLApplianceSOAPParser.buildCloseTag("item") );
                }
            }
            s.append( XMLApplianceSOAPParser.buildCloseTag("hops") );
        }
        return s.toString();
    }

    /** 
        deserialize members from passed deserialized attribute list. 
    */
    public void deserializeFromXML( Hashtable attrList,
                                    XMLPositionState state ) {
        // call proper TAPValue get function to reflect type of member
        TAPValue tapVal;
        // address
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("address")) ) {
            sAddressSource = tapVal.getStringValue("");
        }
        // name
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("name")) ) {
            sDnsSource = tapVal.getStringValue("");
        }
        // destaddress
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("destaddress")) ) {
            sAddressDest = tapVal.getStringValue("");
        }
        // destname
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("destname")) ) {
            sDnsDest = tapVal.getStringValue("");
        }
        // port
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("port")) ) {
            lPort = tapVal.getlongValue(-1L);
        }
        // max allowed hops ( max ttl )
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("max")) ) {
            cHopsMax = tapVal.getlongValue(-1L);
        }
        // max wait time per hop
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("wait")) ) {
            lWait = tapVal.getlongValue(-1L);
        }
        // status
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("status")) ) {
            lStatus = tapVal.getlongValue(-1L);
        }
        // hop data
        cHops = 0L;    // initialize
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("hops")) ) {
            // get the value contents
            Vector tagVal = (Vector)tapVal.getValue();
            if ( !tagVal.isEmpty() ) {
                int c = tagVal.size();
                rgTraceRouteHop = new TraceRouteHopData[c];
                for ( int i = 0;
                      i < c;
                      i++ ) {
                    // extract the tag object from the enclosing SOAP type object
                    rgTraceRouteHop[i] =
                        (TraceRouteHopData)((TAPValue)tagVal.elementAt(i)).getValue();
                }
                cHops = c;
            }
        }
    }

    /**
       Set the trace route data for this object.
       @param addressSource the IP address for the source machine
       @param dnsSource the DNS address for the source machine
       @param addressDest the IP address for the destination machine
       @param dnsDest the DNS address for the destination machine
       @param port the port used for the trace route request
       @param cHopsMax the maximum number of hops for this request
       @param cHops the number of hops used in routing the trase router request
       @param wait the maximum number of seconds waited per hop on this request
       @param status the status of the request (DEST_RESPONDED or DEST_NO_RESPONSE)
    */
    public void setData( String addressSource, String dnsSource, String addressDest, String dnsDest, long port,
                         long cHopsMax, long cHops, long wait, long status )
    {
        this.sAddressSource = addressSource;
        this.sDnsSource = dnsSource;
        this.sAddressDest = addressDest;
        this.sDnsDest = dnsDest;
        this.lPort = port;
        this.cHopsMax = cHopsMax;
        this.cHops = cHops;
        this.lWait = wait;
        this.lStatus = status;

        if ( cHops > 0 ) {
            // cHops is narrowed to int, so a value above Integer.MAX_VALUE would wrap. The array
            // is sized but left empty until setHopData fills each slot.
            rgTraceRouteHop = new TraceRouteHopData[(int)cHops];
        }
        else {
            rgTraceRouteHop = null;
        }
    }
                
    /**
       fill in the particular hop data
       @param i the hop number
       @param address
       @param dns
       @param roundTripTime
    */
    public void setHopData( int i, String address, String dns, long roundTripTime )
    {
        // i must be below the array length set by setData. Hops are expected in increasing order,
        // because the duplicate check compares with hop i-1.
        rgTraceRouteHop[i] = new TraceRouteHopData();
        rgTraceRouteHop[i].setData( address, dns, roundTripTime );

        // if the current hop is the final destination and identical to the one prior
        // then remove the final destination from the list of hops.
        if ( i > 0 && i == cHops-1 && rgTraceRouteHop[i].equals( rgTraceRouteHop[i-1] ) ) {
            DEBUG.snoop( "hop " + i + " is the same as hop " + (i-1) );
            cHops--;
            rgTraceRouteHop[i] = null;
        }
    }
                
    /**
       Return a formatted string containing the route data.
    */
    public String toString()
    {
        String s = "Max hops = " + cHopsMax + "  Max wait = " + lWait + " seconds\n" +
            " From: " + sAddressSource + " (" + sDnsSource + ")\n" +
            " To: " + sAddressDest + " (" + sDnsDest + ")\n" +
            " Hop        RTT (ms)        Address";

        // Hops are printed only when the array covers cHops entries. Any slot up to cHops that was
        // never filled throws NullPointerException when it is printed.
        if ( null != rgTraceRouteHop && cHops > 0 && rgTraceRouteHop.length >= cHops ) {
            for ( int i = 0; i < cHops; i++ ) {
                // The printed hop number is one-based.
                s += "\n" + " " + (i + 1) + "         " + rgTraceRouteHop[i].lRoundTripTime +
                    "         " + rgTraceRouteHop[i].sAddress + " (" + rgTraceRouteHop[i].sDns + ")";
            }
        }
        else {
            s += "\n NO HOPS PRESENT";
        }

        if ( lStatus == DEST_NO_RESPONSE ) {
            s += "\n    Host " + sAddressDest + " (" + sDnsDest + ") is not responding.";
        }

        return s;
    }
}
