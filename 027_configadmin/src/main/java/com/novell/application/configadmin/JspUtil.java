/*
 * Carries out create, edit and remove on directory objects through a JndiAccessBean for a JSP
 * page. Each operation records a status message: a success or failure image tag plus localized
 * text, and on failure the bean's errors. Each then writes script that reloads the opener's top
 * window and closes the current window. The message is kept on this instance and cleared when
 * read, so the page must query the same instance afterwards.
 */
package com.novell.application.configadmin;

import java.io.IOException;

import javax.naming.directory.DirContext;
import javax.servlet.jsp.JspWriter;

import com.novell.webaccess.common.JSPConduit;

public class JspUtil
{
        public final static int SUCCESS = 0;
        public final static int FAILURE = -1;
        public final static String OPEN_SCRIPT = "<SCRIPT Language=\"JavaScript\">";
        public final static String CLOSE_SCRIPT = "</SCRIPT>";
		public final static String FAILURE_IMAGE_TAG = 
			"<img src=\"images/alert_32.gif\">&nbsp;&nbsp;";
		public final static String SUCCESS_IMAGE_TAG = 
			"<img src=\"images/complete_32.gif\">&nbsp;&nbsp;";
		private LocaleBean localeBean = new LocaleBean();
		/**
		 * A message waiting to be shown; null means none.
		 */
		private String messageString = null;

	public JspUtil() {}

	public JspUtil(LocaleBean lBean)
	{localeBean = lBean;}

	public void setLocaleBean(LocaleBean lBean)
	{localeBean = lBean;}
	
	/**@return true if there is a message
	*/
	public boolean hasMessage()
	{
		if (messageString == null)
			return false;
		else
			return true;
	}
	
	/**
	*@return the current jsp message 
	*/
	public String getMessage(){
	// Reading clears the message, so each one is shown only once.
	String rtv = messageString;
	messageString = null;
	return rtv;
	}

	public void setMessage(String msg){
	messageString = msg;
	}	

	private void closeWindow(JspWriter out)
	{	
		// Write errors are ignored, so a failed script output does not change the result code.
		try{
			out.write(OPEN_SCRIPT);
			out.write("window.close();");
			out.write(CLOSE_SCRIPT);
        	} catch(IOException e){}
	}
	
	private void reloadMainWindow(JspWriter out)
	{
		try{
			out.write(OPEN_SCRIPT);
			out.write("window.opener.top.location.reload();");
			out.write(CLOSE_SCRIPT);
        	} catch(IOException e){}
	}	
	
	private void handleFailure(JndiAccessBean jndiAccessBean, String object)
	{
		// The error list is cleared after being copied, so the same errors do not show up again in
		// a later message.
		String error = jndiAccessBean.getErrors();
		jndiAccessBean.clearErrorList();
		messageString = FAILURE_IMAGE_TAG + object + "  " + error;
	}

	private void handleSuccess(String msg)
	{
		messageString = SUCCESS_IMAGE_TAG + msg;
	}

	public String getObjectImageTag(JndiAccessBean jndiAccessBean)
	{
		String objectPrefix = jndiAccessBean.getObjectPrefix();
		String imageToUse = "";
		String typeName = jndiAccessBean.getContextTypeName();
		// For example, with prefix "Foo" a "FooServer" context with no "Foo-ServerName" attribute
		// uses "images/fooservergroup.gif"; with that attribute it uses "fooserver.gif".
		if (typeName.equalsIgnoreCase(objectPrefix + "Server"))
		{
			if (jndiAccessBean.getAttribute(objectPrefix + "-ServerName") == null)
				imageToUse = "group";
		}
		
		// The context name goes through JSPConduit.toScript and then toTag before being placed
		// inside the onMouseOver attribute.
		return "<img border=\"0\" src=\"images/" + typeName.toLowerCase()
		+ imageToUse + ".gif\" onMouseOver=\"window.status='"
					+ JSPConduit.toTag(JSPConduit.toScript(jndiAccessBean.getContextName())) + "'; return true\">";
	}


	public int addObject(String objectName,
                         String[] attrNames,
                         String[] attrVals,
                         String[] objectClasses,
			             JndiAccessBean jndiAccessBean,
                         JspWriter	out)
		{
            int rtn = SUCCESS;
            // A null return from createSubContext is the only sign of failure here.
            JndiAccessBean dCtx = jndiAccessBean.createSubContext(objectName, 
                                          objectClasses, attrNames, attrVals);
            if (dCtx == null)
            {
                rtn = FAILURE;
				handleFailure(jndiAccessBean, localeBean.getString("s1155", "Object create failed."));
            }
			else
			{
				handleSuccess(localeBean.getString("s1156", "Object created successfully."));
			}

			// The reload and close scripts are written on both success and failure.
			reloadMainWindow(out);
			closeWindow(out);
            return rtn;
        }



	public int editObject(String[] topAttrs, 
						   String[] topValues,
						   JndiAccessBean jndiAccessBean,
                           JspWriter	out) 
					throws Exception {
        	int rtn = SUCCESS;
            // The check comes before any change or output, so mismatched arrays leave the object
            // untouched.
            if (topAttrs.length != topValues.length)
                throw new Exception(localeBean.getString("s1157", "The length of names and values must be equal."));
            // Errors are cleared first, so hasErrors below reflects only this edit.
            jndiAccessBean.clearErrorList();

            for (int ii=0; ii<topAttrs.length; ++ii)
            {
                // CN is never set as an attribute; a different value renames the object instead.
                if (topAttrs[ii].equalsIgnoreCase("CN"))
                {	
                    String cnName = jndiAccessBean.getAttribute("CN");
                    if (!cnName.equals(topValues[ii]))
                        jndiAccessBean.renameCurrentObject(topValues[ii]);
                }
                else	
					jndiAccessBean.setAttribute(topAttrs[ii], topValues[ii],
											  DirContext.REPLACE_ATTRIBUTE);
            }
			// Every attribute is tried even after an earlier one fails, and all failures are
			// reported as one message.
			if (jndiAccessBean.hasErrors())
			{
				rtn = FAILURE;
				handleFailure(jndiAccessBean, localeBean.getString("s1158", "Object update failed."));
			}
			else
				handleSuccess(localeBean.getString("s1159", "Object updated successfully."));

			reloadMainWindow(out);
			closeWindow(out);
            return rtn;
    	}

	public int removeObject(JndiAccessBean jndiAccessBean,
                           JspWriter	out) 
		{
	    int rtn = SUCCESS;
        jndiAccessBean.clearErrorList();
		// Failure is known only through the bean's error list, which was cleared just before this
		// call.
		jndiAccessBean.removeContext();
		if (jndiAccessBean.hasErrors())
			{
				rtn = FAILURE;
				handleFailure(jndiAccessBean, localeBean.getString("s1160", "Object remove failed."));
			}
		else
				handleSuccess(localeBean.getString("s1161", "Object removed successfully."));

		reloadMainWindow(out);
		closeWindow(out);
        return rtn;
        }
}
