package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;

import javax.servlet.http.HttpServletRequest;

// A parent class to store common parameter handling (like radios and selects).
public abstract class MVParamUiHandler extends UiHandler
{
   /**
    * Filled only by readParams; printing before that call fails on the null array.
    */
   String[]   m_availableValues = null;

   public void readParams(HttpServletRequest request)
   {
      String s;


      // The list of allowed values arrives as one packed request parameter named after the encoded
      // attribute.
      s = "mv" + m_encodedAttributeName + "Data";
      s = request.getParameter(s);
      m_availableValues = eMFrameUtils.unpack(s, eMFrameFactory.getTaskContext(request));
   }
}
