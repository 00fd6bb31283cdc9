package com.novell.emframe.tags;

import com.novell.nps.debug.Debug;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * iManNoWhiteTag -- this tag will lookup the "DeviceType" to match with
 * the value "pocket".  For other devices, the whitespace
 * is left intact.  For "pocket" devices, we strip preceding white space on all
 * lines of the data for the body of this tag.
 */
public class iManNoWhiteTag extends BodyTagSupport 
{
    private static final long serialVersionUID = 1L;

    /**
     * The body is either filtered or copied to the enclosing writer once. Write errors are logged
     * and the page continues.
     */
    public int doAfterBody() throws JspTagException 
    {
        Writer       w     = getPreviousOut(); 
        Reader       r     = getBodyContent().getReader();
        try
        {
        	// This looks up "DeviceType", a different name from the "DEVICE_TYPE" used by
        	// iManMvedHeaderTag. A missing value counts as a device other than pocket.
        	String deviceType =  (String)pageContext.findAttribute("DeviceType");         	 //$NON-NLS-1$
        	if(deviceType != null && deviceType.equals("pocket") )         	 //$NON-NLS-1$
        	{
        		stripWhite( r, w );
        	}
        	else
        	{
        		copyData( r, w );
        	}
        }
        catch(IOException ex) 
        {
            Debug.log("iManager", ex); //$NON-NLS-1$
        } 
        return Tag.EVAL_PAGE;
    }   
    /**
     * stripWhite - copies the data, skipping the leading whitespace that follows each LF.
     * @param r
     * @param w
     * @throws IOException
     */
    private void stripWhite( Reader r, Writer w ) throws IOException
    { 
    	int ch;
    	// The first line's leading whitespace is kept, because skipping only starts after a '\n'.
    	ch = r.read();
    	while(ch != -1)
    	{
    		w.write(ch);
    		if(ch == '\n' )
    		{
    			// The newline itself is already written. A following blank line is consumed as
    			// whitespace, so "a\n  \n  b" becomes "a\nb".
    			skipWhite(r,w);    		
    		}
        	ch = r.read();
    	}
    }
    
    /**
     * copyData - copy the reader to the writer in chunks of up to 1024 characters.
     * @param r
     * @param w
     * @throws IOException
     */
    private final void copyData(Reader r, Writer w)throws IOException
    {
    	char  data[] = new char[1024];
    	int bCnt;
    	
    	// read returns the number of characters filled, which may be fewer than 1024, and only
    	// that many are written.
    	while ( (bCnt=r.read(data,0,data.length)) != -1)
    	{
    		w.write(data,0,bCnt);
    	}
    }
    
    /**
     * skipWhite - skips whitespace and writes the first non-white character, if any.
     * @param r
     * @param w
     * @throws IOException
     */
    
    private final void skipWhite( Reader r, Writer w ) throws IOException
    {
    	int ch = r.read();
    	// Strip whitespace
    	while ((ch != -1) && (Character.isWhitespace((char)ch)) )
    	{
    		ch = r.read();
    	}
    	// Output first non-white character data
    	if(ch != -1)
    	{
    		// This character is never whitespace, so it needs no further check here.
    		w.write(ch);
    	}
    	
    }
    
}
