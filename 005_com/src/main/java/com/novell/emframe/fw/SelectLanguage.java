package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.authenticator.FwAuthUtils;

import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


/**
 * <p>Title: SelectLanguage</p>
 * <p>Description: Lets the user choose the language of the user interface.</p>
 *
 *
 */
public class SelectLanguage extends MTask{

    private static final long serialVersionUID = 1L;

    private SystemConfig m_sc = null;


    /**
     * Method called when task is invoked.
     *
     * @param  context  A reference to the MContext.
     */
    public void execute(MContext context ) {

        if (m_sc == null) {
            m_sc =
                    SystemConfig.getSystemConfig(context);
        }

        // Retrieve the stored client locale.
        context.getPersistentData(null, "ClientLocale");


        HttpServletRequest req = context.getRequest();
        
         

        if (req != null)
        {
            String[] saAvailableLangs = null;

            setUIPage("fw/SelectLanguage.jsp");

            // retrieve the current list of available languages.
            saAvailableLangs = FwUtils.getAvailableLanguages();

            if (saAvailableLangs != null) {
                req.setAttribute("AvailableLanguages", saAvailableLangs);
            }

            // retrieve the modulelet/module requested action
            String sAction = req.getParameter("moduleaction");

            // With no action, the page just shows the selector, preselecting the current locale.
            if ((sAction == null) || (sAction.length() == 0)) {
                // retrieve the user's locale.
                Locale locale = context.getLocale();
                // save the locale for the jsp
                if (locale != null) {
                    req.setAttribute("UserLocale", locale);
                }
                return;
            }

            // the use tried to select anotherLanguage. Retrieve the new language.
            if (sAction.equalsIgnoreCase("SelectLanguageAction")) {

                // retrieve the selected language
                String sTemp = req.getParameter("AvailableLanguages");                

                // Retrieve the current list of available locales.
                Locale[] locales = FwUtils.getLocales(context.getSession());
                
                if (locales != null) {

                    int iFound = -1;
                    Locale targetLocale = FwUtils.instantiateLocale(sTemp);
                    // The candidate list puts the target first and then every current locale. It
                    // is stored only when the target is not already in the list.
                    Locale[] newLocales = new Locale[locales.length + 1];
                    
                    // target is always the first
                    newLocales[0] = targetLocale;

                    // check to see if the new locale exists.
                    for (int i = 0; i < locales.length; i++) {
                        // target is always the first
                        newLocales[i + 1] = locales[i];

                        // The index of the last match is kept; for a list without duplicates, that
                        // is the only match.
                        if (targetLocale.equals(locales[i]) != false) {
                            iFound = i;
                        }
                    }
                    
                    
                    
                    if (iFound != -1) {
                        // the new locale exists, make sure it is at the top
                        if (iFound != 0) {
                            // needs to be moved to the top
                            Vector v = new Vector();
                            v.add(locales[iFound]);
                            for (int i = 0; i < locales.length; i++) {
                                if (i != iFound) {
                                    v.add(locales[i]);
                                }
                            }
                            // toArray writes into the old array; the size is unchanged because no
                            // element was added or removed.
                            locales = (Locale [])v.toArray(locales);
                            
                            // we keep the new ordering
                            FwUtils.setLocales(context.getSession(), locales);
                        }
                    } else {
                        // the locale does not exist, set it to the top
                        FwUtils.setLocales(context.getSession(), newLocales);
                    }

                    setUIPage("fw/SelectLanguageClose.jsp");

                    // we invalidate the authorizations here to make sure the
                    // descriptions and messages in the exception handling are
                    // properly updated
                    FwAuthUtils.invalidateRolesAndTasksForAllAuths((FwTaskContext) context);
                }

                // retrieve the user's locale.
                Locale loc = FwUtils.getCurrentLocale(context.getSession());
                if (loc != null) {
                    // save for the jsp
                    req.setAttribute("UserLocale", loc);
                    // for Chinese the full locale (with country) is kept
                    String lang = loc.getLanguage(); 
                    // Chinese keeps the full locale string (for example "zh_TW") because the
                    // language code alone does not tell the variants apart. Every other language
                    // stores only its language code.
                    if("zh".equals(lang)) {
                        lang = loc.toString();
                    }
                    req.getSession().setAttribute("ClientLocale", 
                            lang);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.novell.emframe.dev.MTask#render(com.novell.emframe.dev.MContext, javax.servlet.http.HttpServletResponse)
     */
    public void render(MContext context, HttpServletResponse response) {
        // save language in cookie
        String cookieFlag = context.getRequest().getParameter("moduleaction");
        if (cookieFlag!= null && cookieFlag.equalsIgnoreCase("SelectLanguageAction")) {
            // The cookie value is the ClientLocale session attribute set during execute. It is
            // sent only on the select action.
            Cookie ck = new Cookie("language",
                    (String) context.getSession().getAttribute(
                            "ClientLocale"));
            String checked = context.getRequest().getParameter("langCookie");
            if ("on".equalsIgnoreCase(checked)) {
                // 60 * 60 * 24 * 31 = 2678400 seconds; a max age of 0 tells the browser to delete
                // the cookie.
                ck.setMaxAge(60 * 60 * 24 * 31); //one month (31 days)
                D.log("Setting the language cookie");
            } else {
                ck.setMaxAge(0);//delete cookie
                D.log("Clearing the language cookie");
            }
            response.addCookie(ck);
        }
        
        super.render(context, response);
    }
    
}//SelectLanguage
