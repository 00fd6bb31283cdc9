/*
 * Connects a directory object's cost attribute with a web form. readData decodes each octet value
 * of the attribute into a WanmanCost. updateProperties flattens a list into a comma-separated
 * string and a count stored in Properties, and readHttpParams parses that same format back from
 * request parameters, validating every address. saveData then replaces the attribute's values with
 * the parsed list. costList is shared state: readData and saveData assign it, and the one-argument
 * updateProperties formats it.
 */
package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Module name:         WanmanCostTask
 * Description:         Cost task details. 
 */
public final class WanmanCostTask {
    /**
     * Set by readData and saveData; saveData fetches it anew, so it does not rely on an earlier
     * read.
     */
    private NDSObjectAttribute costAttrib = null;
    private NDSObjectAttribute defaultCostAttrib = null;
    private NSObject nsObj = null;

    /**
     * currentUser, currentUserFDN and rights are filled once by checkRights in the constructor;
     * they stay null if it throws.
     */
    private ObjectEntry currentUser = null;
    private String currentUserFDN = null;

    private Rights[] rights = null;

    /**
     * Holds the most recent list read from the directory or parsed from the request.
     */
    private Vector costList = null;
    private TaskContext m_context = null;

    /**
     * Widths in hex characters of the network and node parts of a type 0 address: 8 + 12 = 20
     * characters, or 10 bytes.
     */
    private static final int MAX_NETWORK_ADDRESS_LENGTH = 8;
    private static final int MAX_NODE_ADDRESS_LENGTH = 12;

    /**
     * Accepts both letter cases; isHexDigit is a membership test on this string.
     */
    private String hexCharacterSet = "0123456789ABCDEFabcdef";
    private static final int MAX_BYTE_VALUE = 255;
    private static final int BYTE_FIELD_WIDTH = 3;
	
    /**  
     * WanmanCostTask performs tasks involved with the Cost tab
     *
     * @param object NSObject
     *
     */
    public WanmanCostTask(NSObject object, TaskContext context) {
        // The fields are assigned before checkRights because it reads nsObj and, through
        // getHandledAttributeNames, m_context.
        nsObj = object;
        m_context = context;
        try {

            checkRights();

        } catch (SPIException e) {
            // An SPIException here is only printed, leaving the rights fields null; other
            // exceptions are not caught.
            System.out.println(e.toString());

        }
    }

    private void updateButtonStates() {
    }

    /**
     * Both entries hold the localized cost attribute name; checkRights passes this array to
     * getPropertyEffectiveRights.
     */
    public String[] getHandledAttributeNames() {
        String attributeOfNWManWindow[] = new String[2];
        attributeOfNWManWindow[0] = eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_COST", m_context);
        attributeOfNWManWindow[1] = eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_COST", m_context);
	return attributeOfNWManWindow;
    }

    protected void checkRights() throws SPIException {

			// The namespace is reached through the object's type and cast to NDSNamespace and
			// AuthenticationNamespace, so both casts must hold for the object's namespace.
			ObjectEntry objectentry = nsObj.getObjectEntry();
			NDSNamespace ndsnamespace = (NDSNamespace)objectentry.getObjectType().getNamespace();
			// The authenticated identity for this object is the user whose effective rights are
			// requested below.
			currentUser = ((AuthenticationNamespace)ndsnamespace).getAuthenticatedIdentity(objectentry);
						
			currentUserFDN = ndsnamespace.getUnrootedName(currentUser);
					
			rights = ndsnamespace.getPropertyEffectiveRights(objectentry, currentUser, this.getHandledAttributeNames());
    }
    
    /**
     * readData()
     * <ul>
     * <li>
     * Reads the attribute from eDir 
     * <p></li>
     * </ul>
     * 
     * @return the list of cost entries
     **/
    public Vector readData() {
        costAttrib = (NDSObjectAttribute)nsObj.getAttribute(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_COST", m_context));
	defaultCostAttrib = (NDSObjectAttribute)nsObj.getAttribute(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_DEFAULT_COST", m_context));
        // When the cost attribute is absent, costList is left as it was, so a first call on such
        // an object returns null rather than an empty list.
        if (costAttrib != null) {
	    NDSNamespace ndsnamespace = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
            Enumeration enumC = costAttrib.getValueComponents();
            costList = new Vector();
            
            while (enumC.hasMoreElements()) {
                ValueComponent  valuecomponent = (ValueComponent) enumC.nextElement();
                // Each value is treated as a HexValue and decoded by the WanmanCost byte
                // constructor; a value that fails to parse becomes a zero-cost entry with empty
                // addresses instead of throwing.
                WanmanCost item = new WanmanCost(((HexValue)valuecomponent).getValue());
                costList.addElement(item);
            }
        }
        
        return costList;
    }
        
    /**
     * Writes the cost entries from the request into the cost attribute.
     */
    public boolean saveData(HttpServletRequest httpservletrequest)
                             throws NetworkAddressException,
                                    SPIException,
                                    NamespaceException,
                                    ComponentCreationException,
                                    SnapinVetoException { 
        // Parsing runs before the attribute is touched, so a bad address in the request throws
        // without changing any values.
        try {
            costList = readHttpParams(httpservletrequest);
        } catch (NetworkAddressException netAddrExceptionObject) {
            throw(netAddrExceptionObject);
        }

        try {
            boolean created = false;
            NDSAttributeDefinition nDSAttributeDefinition = null;
            ObjectEntry objectentry = nsObj.getObjectEntry();
            NDSNamespace ndsnamespace = (NDSNamespace)objectentry.getObjectType().getNamespace();
            costAttrib = (NDSObjectAttribute)nsObj.getAttribute(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_COST", m_context));
            
            // if the attribute doesn't exist and there's a value to set
            // it to, we need to create the attribute
            if (costAttrib == null) {
                // With no attribute and an empty list, nothing is created and the method still
                // returns true.
                if (costList.size() != 0) {                    
                    nDSAttributeDefinition = (NDSAttributeDefinition)ndsnamespace.getAttributeDefinition(objectentry, eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.A_COST", m_context));
                    costAttrib = new NDSObjectAttribute(nDSAttributeDefinition);
                    created = true;
                }
            }
            // The attribute exist, remove all the existing values
            else {
                // Every existing value is removed before the new ones are added, so the attribute
                // ends up holding exactly the request's entries, or none if the list is empty.
                costAttrib.removeAllComponents();
            }
            
            if (costAttrib != null) {
	        ValueComponent vc = null;
		for (int i = 0; i < costList.size(); i ++) {             
		// Each entry is written as an octet string in the layout produced by WanmanCost.getOctet.
		vc = NDSSyntax.SYN_OCTET_STRING.createValueComponent(((WanmanCost)(costList.elementAt(i))).getOctet());
		costAttrib.addComponent(vc);
	    }

	    // Only a newly created attribute has to be attached to the object; an existing one was
	    // changed in place.
	    if (created)
		nsObj.addAttribute(costAttrib);
	}

            return true;
        } catch (SPIException spiexceptionObject) {
            throw(spiexceptionObject);
        } catch (NamespaceException namespaceexceptionObject) {
            throw(namespaceexceptionObject);
        } catch (ComponentCreationException componentcreationexceptionObject) {
            throw(componentcreationexceptionObject);
        }
    }

    public Vector readHttpParams(HttpServletRequest httpservletrequest)
                                  throws NetworkAddressException {
        String s = null;
        String s1 = null;
        String[] args = new String[4];

        Vector vector = new Vector();
	WanmanCost wm;
	int i;

        s = httpservletrequest.getParameter(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.AllCosts", m_context));
        s1 = httpservletrequest.getParameter(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.CostCount", m_context));
        try {
            if (s1 != null && !s1.equals("") && s != null) { 
                // A non-numeric count or cost throws NumberFormatException, which this method does
                // not catch.
                int k = (new Integer(s1)).intValue();
                StringTokenizer st = new StringTokenizer(s, ",");
                for (int j = 0; j < k; j++) {
                    i = 0;
                    wm = new WanmanCost();
		    args = new String[4];
                    try {
                        // Takes at most four tokens per entry. If fewer remain, some args stay
                        // null and the entry is skipped by the test below, so a count larger than
                        // the data yields fewer entries.
                        while (st.hasMoreTokens() && i < 4) {
                            s = st.nextToken();
                            args[i]= s;
                            i++;
                        }
                    } catch (NoSuchElementException nosuchelementexceptionObject) {
                        break;
                    }
                    if ((args[0] != null) && (args[1] != null) &&
                        (args[2] != null) && (args[3] != null)) {
                        wm.cost = (new Integer(args[0])).intValue();
                        // Type "1" means four-byte addresses; any other type token is treated as
                        // type 0, with 10-byte addresses built by getIPXAddress.
                        if (args[1].equalsIgnoreCase("1")) {
                            wm.start.addressType = 1;
                            wm.stop.addressType = 1;
                            wm.start.addressLength = 4;
                            wm.stop.addressLength = 4;
                            wm.start.address = getIPAddress(args[2]);
                            wm.stop.address = getIPAddress(args[3]);
                        } else {
                            wm.start.addressType = 0;
                            wm.stop.addressType = 0;
                            wm.start.addressLength = 10;
                            wm.stop.addressLength = 10;
                            wm.start.address = getIPXAddress(args[2]);
                            wm.stop.address = getIPXAddress(args[3]);
                        }
                        vector.addElement(wm);
                    }
		 	
                }
            }
        } catch (NetworkAddressException netaddrexceptionObject) {
            // The failing address text is printed and the exception rethrown, so saveData passes
            // it on to its caller.
            System.out.println(netaddrexceptionObject.toString());
            throw(netaddrexceptionObject);
        }

        return vector;
    }

    /**
     * Formats costList, so the result reflects whichever of readData or saveData ran last.
     */
    public void updateProperties(Properties properties)
                                  throws Exception {
        try {
            updateProperties(costList, properties);
        } catch (Exception netexceptionObject) {
            throw(netexceptionObject);
        }
        return;
    }

    public void updateProperties(Vector vector, Properties properties)
                                  throws Exception {
        String s = "";
        Integer k = new Integer(0);
        String hold = "";
        if (vector != null) {
            try {
		hold = eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.Cost", m_context);
                for (int j = 0; j < vector.size(); j++) {
                    // The separator goes before every entry but the first, so there is no trailing
                    // comma.
                    if (j != 0) {
                        s = (new StringBuffer()).append(s).append(",").toString();
                    }
			s = (new StringBuffer()).append(s).append((new Integer(((WanmanCost)(vector.elementAt(j))).cost)).toString()).toString();
			s = (new StringBuffer()).append(s).append(",").toString();
			s = (new StringBuffer()).append(s).append((new Integer(((WanmanCost)(vector.elementAt(j))).start.addressType)).toString()).toString();
			s = (new StringBuffer()).append(s).append(",").toString();
			s = (new StringBuffer()).append(s).append(((WanmanCost)(vector.elementAt(j))).getStartAddr()).toString();
			s = (new StringBuffer()).append(s).append(",").toString();
			s = (new StringBuffer()).append(s).append(((WanmanCost)(vector.elementAt(j))).getStopAddr()).toString();
                }
                k = new Integer(vector.size());
            } catch (Exception exception) {
                System.out.println(exception.toString());
                throw(exception);
            }
        }
	// Both keys are written even for a null vector, so the form always gets a string and a count.
	properties.put(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.AllCosts", m_context), s);
	properties.put(eMFrameUtils.getLocalizedString("templates.WanmanResources", "WanmanSnapinConstants.CostCount", m_context), k.toString());
    }

    /**
     * Splits at the first colon into network and node parts, left-pads them with zeros to 8 and 12
     * hex characters, and converts the result; e.g. "1A:5" becomes "0000001A000000000005". Text
     * with no colon, a second colon, a non-hex character or an overlong side throws
     * NetworkAddressException carrying the input text.
     */
    public byte[] getIPXAddress(String s) throws NetworkAddressException {
        int index = s.indexOf(":");

        if (index != -1) {
            String as[] = new String[2];
            as[0] = s.substring(0, index);
            as[1] = s.substring(index + 1);
            String s2 = "";
            String s3 = "";

            // Sides longer than their width are rejected, so the padded string is always 20 chars.
            if (isHexString(as[0]) && isHexString(as[1]) &&
                as[0].length() <= MAX_NETWORK_ADDRESS_LENGTH &&
                as[1].length() <= MAX_NODE_ADDRESS_LENGTH) {
                int netAddressLengthDifference = MAX_NETWORK_ADDRESS_LENGTH - 
                                                 as[0].length();
                int nodeAddressLengthDifference = MAX_NODE_ADDRESS_LENGTH - 
                                                  as[1].length();

                for (int j = 0; j < netAddressLengthDifference; j++) {
                    s2 = s2.concat("0");
                }
                s2 = s2.concat(as[0]);

                for (int j = 0; j < nodeAddressLengthDifference; j++) {
                    s3 = s3.concat("0");
                }
                s3 = s3.concat(as[1]);

                String address = s2.concat(s3);

                // An empty side passes the hex test but pads to all zeros, which isValidAddress
                // then rejects.
                if (isValidAddress(address, 0)) {
                    return eMFrameUtils.hexStringToByteArray(address);
                }
            }
        }
        throw new NetworkAddressException(s);
    }

    /**
     * Needs four dot-separated decimal fields of 1 to 3 digits, each at most 255. StringTokenizer
     * skips empty tokens, so "10..0.0.1" yields four fields; tokens after the fourth are not read.
     */
    public byte[] getIPAddress(String s) throws NetworkAddressException {
        int j = 0;
        StringTokenizer st1 = new StringTokenizer(s, ".");
        String[] as1 = new String[4];
        try {
            while (st1.hasMoreTokens() && j < 4) {
                as1[j++]= st1.nextToken();
            }
        } catch (NoSuchElementException e) {
        }

        if (j == 4 && isValidAddress(as1[0], 1) && isValidAddress(as1[1], 1) &&
            isValidAddress(as1[2], 1) && isValidAddress(as1[3], 1)) {
            int i1 = Integer.valueOf(as1[0]).intValue();
            int j1 = Integer.valueOf(as1[1]).intValue();
            int k1 = Integer.valueOf(as1[2]).intValue();
            int l1 = Integer.valueOf(as1[3]).intValue();
            // Values 128 to 255 become negative Java bytes with the same bit pattern, e.g. 200 is
            // stored as -56.
            return new byte[] {(byte)i1, (byte)j1, (byte)k1, (byte)l1};
        } else {
            throw new NetworkAddressException(s);
        }
    }

    /**
     * An empty string returns true, since there is no character to fail the test.
     */
    private boolean isHexString(String s) {
        char ac[] = s.toCharArray();

        for (int i = 0; i < ac.length; i++) {
            if (!isHexDigit(ac[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Type 0 expects a 20-character hex string and checks bytes 0 to 3 (network) and 4 to 9 (node)
     * of its conversion. OR-ing a group gives zero only when every byte in it is zero, and either
     * group being all zero fails the address. Any type value other than 0 takes the decimal-field
     * branch.
     */
    private boolean isValidAddress(String s, int i) {
        boolean flag = true;

        if (i == 0) {
            byte abyte0[] = eMFrameUtils.hexStringToByteArray(s);
            int j = abyte0[0] | abyte0[1] | abyte0[2] | abyte0[3];
            int k = abyte0[4] | abyte0[5] | abyte0[6] | abyte0[7] |
                    abyte0[8] | abyte0[9];

            if (j == 0 || k == 0) {
                flag = false;
            }
        } else {
            // Type 1 needs 1 to 3 chars with a value at most 255; the digit loop runs before
            // valueOf, so a non-numeric string returns false.
            if (s.length() > 0 && s.length() <= 3) {
                for (int l = 0; l < s.length(); l++) {
                    if (!Character.isDigit(s.charAt(l))) {
                        flag = false;

                        break;
                    }
                }
                if (flag && Integer.valueOf(s).intValue() > MAX_BYTE_VALUE) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    private boolean isHexDigit(char c) {
        if (hexCharacterSet.indexOf(c) == -1) {
            return false;
        }

        return true;
    }


}
