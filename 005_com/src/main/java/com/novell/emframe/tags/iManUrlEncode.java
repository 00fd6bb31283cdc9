package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class iManUrlEncode extends BodyTagSupport {

   private static final long serialVersionUID = 1L;

   // Called after the body has been evaluated; writes the url encoded
   // body content to the enclosing writer.
   public int doAfterBody() throws JspTagException{
      // Get the body content and the request's character encoding
      String value = bodyContent.getString();
      // Null when the request declared no encoding; 8859_1 is used then, as in urlEncode(String, MContext).
      String encoding = pageContext.getRequest().getCharacterEncoding();
      if (encoding == null)
         encoding = "8859_1";

      // Encodes the whole body text, including any surrounding whitespace from the page.
      String encodedValue = eMFrameUtils.urlEncode(value, encoding);

      try {
         // Write the encoded value.
         bodyContent.getEnclosingWriter().write(encodedValue);

         // The body is evaluated only once.
         return SKIP_BODY;
      }
      catch (IOException e) {
         D.log( e );
         throw new JspTagException(this.getClass().getName() + ": " + e.getMessage());
      }
   }
}
