/*
 * Holds one recorded request of the wizard: a URL, its form parameters and whether it was sent by
 * POST. It is Serializable so the URL list can be stored as an object setting. getParsedParameters
 * turns the stored values into the ones actually sent.
 */
package com.novell.nps.gadgets.html;

import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.serviceProviders.NPSMacroParser;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

public class SetupEntry implements Serializable {
    String url;
    Properties params;
    Properties parsedParams = null;
    Boolean doPost;

    public SetupEntry(String inUrl, Properties inParams, boolean inDoPost) {
        url = inUrl;
        params = inParams;
        doPost = new Boolean(inDoPost);
    }

    /**
     * Rebuilds parsedParams on every call; a null params set yields an empty result.
     */
    public Properties getParsedParameters(HTMLGadget currentGad) throws SSException {
        parsedParams = new Properties();
        String currentName;
        String value;

        if (params != null) {
            for (Enumeration names = params.keys(); names.hasMoreElements();) {
                currentName = (String) names.nextElement();
                value = params.getProperty(currentName);

                // Credential placeholders are replaced with the user's stored login
                if (value.equals("%username%") || value.equals("%password%")) {
                    try {
                        BasicCredentials theUser = currentGad.getUserInformation(this.url);
                        if (value.equals("%password%")) {
                            value = theUser.getPassword();
                        }
                        if (value.equals("%username%")) {
                            value = theUser.getUserName();
                        }
                    } catch (Exception e) {
                        throw new SSException(url);
                    }
                } else {
                    // Every other value is expanded through the macro parser with the gadget's
                    // session.
                    value = NPSMacroParser.parseMacroString(value, currentGad.getSession(), true);
                }

                parsedParams.setProperty(currentName, value);
            }
        }

        return parsedParams;
    }
}
