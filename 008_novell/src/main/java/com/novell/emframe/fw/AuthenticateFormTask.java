/*
 * Fills in the initial values and display modes for the login form. The tree mode comes from
 * configuration and falls back to "initial" when the value is not recognized. Under "constrain",
 * the allowed trees are listed from indexed configuration keys. Initial user, context and tree
 * values come from the "l" cookie, which has the form user|context|tree. If the cookie lacks a
 * context or a tree, the first configured context and tree are used instead. The context and
 * result properties are kept in fields so that populateForceArray can use them after execute has
 * set them.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.util.D;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

public class AuthenticateFormTask extends Task {

    Properties  resultStrings;
    TaskContext context;

    public boolean execute(TaskContext context, Properties resultStrings) {

        this.resultStrings = resultStrings;
        this.context = context;

        //  form results output:
        //  context
        //  tree
        //  username
        Properties providerProperties;
        I18NServletRequest req = context.getHttpServletRequest();
        String strContext = null;
        String strTree = null;
        String strUsername = null;

        String treeMode =
            (String) context.geteMFrameConfigProperties()
            .get("Provider.eMFrame.Authentication.Tree.mode");
        
        // A missing mode, or one that is not exactly "initial", "constrain" or "invisible", is
        // treated as "initial".
        if (!isValidContextOrTreeMode(treeMode))
            treeMode = "initial";
        
        resultStrings.put("Authenticate.Form.TreeMode", treeMode);
        if (treeMode.equals("constrain")) {
            populateForceArray("Tree");
        }

        // login cookie has the form user|context|tree
        String cookie = FwUtils.getCookie(req, "l");
        if (cookie != null && cookie.length() > 0) {
            // Because delimiters are returned as tokens, an empty field shows up as a "|" token.
            // For "bob|ou=x|T1" the tokens are bob, |, ou=x, |, T1. For "bob||T1" the context
            // token is "|", so the context becomes "" and the tree token follows directly.
            StringTokenizer st = new StringTokenizer(cookie, "|", true);
            try {
                strUsername = st.nextToken();
                if (strUsername.equals("|")) {
                    strUsername = "";
                }
                else{
                    st.nextToken();
                }
                strContext = st.nextToken();
                if (strContext.equals("|")) {
                    strContext = "";
                }
                else{
                    st.nextToken();
                }
                strTree = st.nextToken();
            } catch(NoSuchElementException e) {
		// A short cookie leaves the later fields null. For example, "bob|ctx|" runs out of tokens
		// before the tree is read, which sets off the configuration fallback below.
		D.out(e);
	    }
        }
        boolean loginCookieSet = true;

        // When either the context or the tree is missing, both are replaced with the Context.0 and
        // Tree.0 settings, even if the cookie supplied a context.
        if (strContext == null || strTree == null) {
            loginCookieSet = false;
            providerProperties = context.geteMFrameConfigProperties();
            strContext =
                (String) providerProperties
                .get("Provider.eMFrame.Authentication.Context.0");
            strTree =
                (String) providerProperties
                .get("Provider.eMFrame.Authentication.Tree.0");
        }
        if (strUsername != null && strUsername.length() > 0)
            resultStrings.put("Authenticate.Form.UserNameInitialValue",
                              strUsername);
        if (strContext != null && strContext.length() > 0) {
            resultStrings.put("Authenticate.Form.ContextInitialValue",
                              strContext);
        }
        if (strTree != null && strTree.length() > 0) {
            resultStrings.put("Authenticate.Form.TreeInitialValue",
                              strTree);
        }
	
        // The tree and context fields are hidden only when all of these hold: a complete cookie
        // was read, the user's HTML directory is "pocket", "ShowAdvanced" is not true, and the
        // tree is non-empty. The cast requires the context to be an FwTaskContext.
        if (loginCookieSet && ((FwTaskContext) context).getUserInfo().getHtmlDirectory()
            .equals("pocket") &&
            !FwUtils.isParamTrue("ShowAdvanced", context) && strTree != null &&
            strTree.length() != 0) {
            resultStrings.put("Authenticate.Form.TreeMode", "invisible");
            resultStrings.put("Authenticate.Form.ContextMode", "invisible");
        }
        return true;
    }

    /**
     * Reads Provider.eMFrame.Authentication.<type>.0, then .1 and so on, stopping at the first
     * missing index. A gap therefore hides every later entry. The count it publishes equals the
     * number of names collected.
     */
    public void populateForceArray(String type) {
        ArrayList validNames = new ArrayList();
        boolean done = false;
        int i = 0;
        while (!done) {
            String name = (String) context.geteMFrameConfigProperties()
                .get("Provider.eMFrame.Authentication." +
                     type + "." + i);
            if (name == null) {
                done = true;
                continue;
            }
            validNames.add(name);
            i++;
        }
        resultStrings.put("Authenticate.Form." + type + "Value.Count",
                          Integer.toString(i));
        for (int j = 0; j < validNames.size(); j++) {
            resultStrings.put("Authenticate.Form." + type + "Value." + j,
                              validNames.get(j));
        }
    }

    /**
     * The match is exact and case-sensitive; null is rejected.
     */
    public boolean isValidContextOrTreeMode(String mode) {
        if (mode == null)
            return false;

        if (mode.equals("initial") || mode.equals("constrain") ||
            mode.equals("invisible"))
            return true;
        
        return false;
    }

}
