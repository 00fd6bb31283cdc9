package com.novell.admin.PKI;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Splits an existing CRL distribution point URL into type, address, port and path fields for the
 * edit form.
 */
public class CRLPropertiesDlg extends Task {

	/**
	 * This Task Plug-in reads the existing CRL distribution point and sets the appropriate parameters
	 * @param cxt     The context provides access to session, User, requested URI, etc
	 * @param resultStrings The hashtable that passes data back to the html form
	 * @return      boolean Returns true if everything is OK
	 */
	public boolean execute(TaskContext cxt, Properties resultStrings) {

		HttpServletRequest httpServletRequest = null;
		String strDistPt;
		// The defaults are LDAP on port 389. A value starting with "http" switches them to port
		// 80.
		String type	= new String("ldap");
		String address	= null;
		String port	= new String("389");
		String httpPath = null;

		httpServletRequest = cxt.getHttpServletRequest();

		// retrieve the existing distribution point from the request
		strDistPt = httpServletRequest.getParameter("PKI.CRL.DistPt.Old");
		if (strDistPt != null && !strDistPt.equals("")) {
			resultStrings.put("distPtEdit", new String(strDistPt));

			// If the existing CRL Distribution Point starts with 'http', set default Type to 'http'
			if (strDistPt.startsWith("http")){
				type = new String("http");
				port = new String("80");
			}
			strDistPt = strDistPt.substring(7);

			int colonIndex = strDistPt.indexOf(':');
			int slashIndex = strDistPt.indexOf('/');

			// Without a colon, the default port is kept. A slash found before a later colon is
			// ignored, because the colon branch is tested first.
			if (colonIndex != -1) {
				address = new String(strDistPt.substring(0, colonIndex));
				strDistPt = strDistPt.substring(colonIndex+1);

				slashIndex = strDistPt.indexOf('/');
				if (slashIndex != -1) {
					port = new String(strDistPt.substring(0, slashIndex));
					httpPath = new String(strDistPt.substring(slashIndex+1));
				}
				else
					port = new String(strDistPt);
			}
			else if (slashIndex != -1) {
				address = new String(strDistPt.substring(0, slashIndex));
				httpPath = new String(strDistPt.substring(slashIndex+1));
			}
			else
				address = new String(strDistPt);
		}
		// now that we have parsed the distPt, put the info back into the
		// resultStrings

		resultStrings.put("distPtType", type);							// type of server
		if(address != null)
			resultStrings.put("distPtAddress", address);			// address of server
		resultStrings.put("distPtPort", port);							// IP port to use
		if(httpPath	!= null)
			resultStrings.put("distPtPath", httpPath);				// http path to use

		return true;
    }

}
