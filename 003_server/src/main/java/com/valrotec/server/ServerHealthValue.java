/*
 * Represents a server-side health status that formats itself as display text before it leaves the
 * server. toString builds a header line, then one summary line per test followed by that test's
 * parameter lines and remedy lines, each ending in CR LF. adjustToLeaveServer clones the value and
 * stores that text in the clone's sStatus. collectStatus reduces a list of health responses to one
 * summary value carrying the highest status. The client-side hooks return the object itself or do
 * nothing.
 */
package com.valrotec.server;

import com.valrotec.client.BaseCommonMethods;
import com.valrotec.client.ClientAdjusted;
import com.valrotec.client.Framework;
import com.valrotec.client.HealthValue;
import com.valrotec.client.PropertyManager;
import com.valrotec.client.TAPReturnValue;

import java.util.Vector;

/**
 * This class represents a health status on the server side, formatted
 * for display when it leaves the server.
 * <p>
 */
public class ServerHealthValue
	extends         HealthValue
    implements      BaseServerConstants,
                    ClientAdjusted
{
    public
    ServerHealthValue(
    	String	sSubclassProperty,
    	int		iDescription
        )
    {
        super(sSubclassProperty, iDescription);
    }

    public
    ServerHealthValue(
    	String	sSubclassProperty,
    	int		iDescription,
    	int		iStatus
        )
    {
        super(sSubclassProperty, iDescription, iStatus);
    }
        
    //     builds the display text: a header line, then for each test a
    //     summary line followed by its parameters and remedies
    public String
    toString(
    	)
    {
        int                                         i, j, iCount, iDepth;
        StringBuffer		                        oSB = new StringBuffer();

        // Each of the four format templates is fetched by string id once per call and reused for
        // every line.
        String                                      sStatementFormat = BaseCommonMethods.getString(800049);
        String                                      sRemedyFormat = BaseCommonMethods.getString(800004);
        String                                      sTestSummaryFormat = BaseCommonMethods.getString(800003);
        String                                      sTestParamFormat = BaseCommonMethods.getString(800050);

        //  the summary entry (800047) uses status strings offset by 44
        oSB.append(BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(sStatementFormat, BaseCommonMethods.getString(getDescription()), BaseCommonMethods.getString((getDescription() == 800047 ? 44 : 0) + getStatus()))));
        oSB.append("\r\n");

       for ( i = 0, iCount = getTestCount(); i < iCount; i += 1 )
       {
       	int	iStringID = getTestDescription(i);

       	// A negative description id drops the whole test, including its parameter and remedy
       	// lines.
       	if ( iStringID < 0 )
       		{ continue; }

		// The summary template receives the status string first and the description string second.
		oSB.append(BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(sTestSummaryFormat, BaseCommonMethods.getString( getTestStatus(i)), BaseCommonMethods.getString(iStringID) ))); 
		oSB.append("\r\n");
    	for ( j = 0, iDepth = getTestParamCount(i); j < iDepth; j += 1 )
    	{
	        // Parameters are inserted into the template as stored, without a string-table lookup.
	        oSB.append(BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(sTestParamFormat, getTestParam(i, j))));
	        oSB.append("\r\n");
        }

        for ( j = 0, iDepth = getTestRemedyCount(i); j < iDepth; j += 1 )
        {
       	  	iStringID = getTestRemedyDescription(i, j);

       		// A negative remedy id skips only that remedy; the test's other remedies are still
       		// written.
       		if ( iStringID < 0 )
       			{ continue; }

		   	oSB.append(BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(sRemedyFormat, BaseCommonMethods.getString(iStringID) )));
		   	oSB.append("\r\n");
        }
       }

       return( oSB.toString() );
    }

    /**
     *   tests a list of responses from a healthcheck subsystem and reports up
     *   the summary result of the _worst_ entry
     */
    public static ServerHealthValue
    collectStatus(
	    Vector                          oList
	    )
    {
        int                                         i;
        TAPReturnValue                              oRetVal;
        Object                                      oValue;
        int                                         iStatus;
        ServerHealthValue                           oHealth;
        // Starting at 800000 means a higher status is treated as worse: statuses 800001 and 800003
        // yield 800003, and an empty list, or one with no ServerHealthValue entries, yields
        // 800000.
        int                                         iWorst = 800000;

        for ( i = 0; i < oList.size(); i += 1 )
        {
            // Every element must be a TAPReturnValue, or the cast throws ClassCastException;
            // values of other types are ignored.
            oRetVal = (TAPReturnValue)oList.elementAt(i);
            oValue = oRetVal.getValue();

            if ( oValue instanceof ServerHealthValue )
            {
                oHealth = (ServerHealthValue)oValue;

                iStatus = oHealth.getStatus();

                if ( iStatus > iWorst )
                { iWorst = iStatus; }
            }
        }

        // The summary always uses description 800047, which toString handles with its offset
        // status string.
        return(new ServerHealthValue("health", 800047, iWorst));
    }

    /**
     */
    public Object
    adjustToLeaveClient()
    {
        return( this );
    }

    /**
     */
    public void
    notifyOfClientArrival(
	    Framework	                                oLocalization
	    )
    {
           ;
    }

    /**
     * returns a clone carrying the formatted display text
     */
    public Object
    adjustToLeaveServer()
    {
        HealthValue		                            oDupe;

        // The clone keeps this object's fields, so the value arriving on the client still carries
        // its test data as well as the text.
        oDupe = (HealthValue)super.clone();

        // The display text is fixed at this point, in the server's string tables, before the value
        // leaves.
        oDupe.sStatus = toString();

        return( oDupe );
    }
    
    public void
    notifyOfServerArrival()
    {
           ;
    }
}
