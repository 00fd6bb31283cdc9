/*
 * Applies a password change to the directory object behind a property book, driven by request
 * parameters. savePassword first calls readHttpParams, which records whether to set a
 * user-supplied password or disable it and stores the two entered values. It then either compares
 * and applies the new password or writes a random one through setNDSPassword. Bad parameters and
 * mismatches are reported as localized error messages on the task context rather than thrown.
 */
package com.novell.admin.nmas;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.LibObject;

import java.security.SecureRandom;

import javax.servlet.http.HttpServletRequest;

public class NDSPassword extends LibObject
{
    private NSObject m_nsObj;
    private NDSNamespace m_ndsNamespace;
    private TaskContext m_context;
    private ObjectEntry m_oe;
    /**
     * Chooses the branch in savePassword; readHttpParams sets it false for a disable request.
     */
    private boolean m_setPswd = true;
    private String m_newPswd;
    private String m_confirmPswd;



    private String getNewPswd(){return m_newPswd;}
    private void setNewPswd(String pswd){m_newPswd = pswd;}
    private String getConfirmPswd(){return m_confirmPswd;}
    private void setConfirmPswd(String pswd){m_confirmPswd = pswd;}


    public NDSPassword(NSObject dspropertybook, TaskContext context)
    {
			m_nsObj = dspropertybook;
			m_context = context;
			m_oe = m_nsObj.getObjectEntry();
			// The namespace comes from the root of the object's entry and is used for every
			// password write.
			m_ndsNamespace = (NDSNamespace) m_oe.getRoot().getNamespace();
			setConfirmPswd(null);
			setNewPswd(null);
    }
    
    public void savePassword()
        throws Exception
    {
        // readHttpParams must succeed first, because it fills the password fields and m_setPswd.
        if( readHttpParams() )
        {
            NDSNamespace ns = m_ndsNamespace;

            if(m_setPswd)
            {
                char[] newPswd  = getNewPswd().toCharArray();
                char[] confirm = getConfirmPswd().toCharArray();

                // presume passwds are different
                boolean diff = true;

                // Different lengths leave diff true. Equal lengths are compared char by char; for
                // example, "abc" and "abd" differ at index 2.
                int length1 = newPswd.length;
                int length2 = confirm.length;

                // if same length then presume them to be equal
                if( length1 == length2 ) {
                    diff = false;
                    // then compare them to see if they are
                    for( int i = 0; i < length1; i++ ) {
                        if( newPswd[i] != confirm[i] ) {
                            diff = true;
                            break;
                        }
                    }
                }
                if(diff)
                {
                    // passwords don't match
                    eMFrameUtils.setMessage("error",eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave",m_context),eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrMsg.PswdMismatch",m_context),m_context);
                }
                else
                {
                     // get the password
                    String sPswd = getNewPswd();
                    // set the password
                    setNDSPassword( ns, m_oe, sPswd);
                }
                // Both char arrays are overwritten with a zero-filled array of the same length,
                // and the stored fields are dropped, whether or not the password was saved.
                char[] blank;
                // clear the text passwords
                if( 0 < length1 ) {                    
                   blank = new char[length1];
                   System.arraycopy(blank, 0, newPswd, 0, length1);
                }
                if( 0 < length2 ) {                    
                    blank = new char[length2];
                    System.arraycopy(blank, 0, confirm, 0, length2);
                }
                setNewPswd(null);
                setConfirmPswd(null);
            }
            else // We were told to disable the password
            {
                // Disabling writes a random 16-byte password that nobody is given. Masking each
                // byte with 0x7F keeps values in 0 to 127 before they become a String.
                SecureRandom rand = new SecureRandom();
                // Create a random list of bytes with the high bit cleared
                byte[] bytes = new byte[16];
                rand.nextBytes( bytes );
                for( int i = 0; i < bytes.length; i++ ) {
                    bytes[i] &= new Integer(0x7F).byteValue();
                }
                String randomPass = new String( bytes );
                setNDSPassword(ns,m_oe,randomPass );
            }
            
        }
        else
        {
            // Reached when the request lacks a valid action or, for set, either password.
            eMFrameUtils.setMessage("error",eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrTitle.PswdSave",m_context),eMFrameUtils.getLocalizedString("NMASResources","NMAS.ErrMsg.MissingParam",m_context),m_context);
        }

    }

		public void setNDSPassword( AuthenticationNamespace ns, ObjectEntry oe, String newPswd ) throws Exception
		{

			// Exceptions from the namespace propagate to the caller of savePassword.
			ns.setPassword(oe,newPswd);

		}

    public boolean readHttpParams()
    {
        boolean bRet = true;

        HttpServletRequest req = m_context.getRequest();

        // get the SetNDSPassword value
        String sReq = req.getParameter("SetNDSPassword");

        // Returns false if the action is missing, is neither set nor disable (case ignored), or is
        // set without both passwords. Disable needs no password fields.
        if( hasString(sReq))
        {
            if("set".equalsIgnoreCase(sReq))
            {
                m_setPswd = true;
                // get the new and confirming password
                setNewPswd( req.getParameter("NDSPswd") );
                setConfirmPswd( req.getParameter("ConfirmNDSPswd") );
                if(!hasString(getNewPswd()) || !hasString(getConfirmPswd()) )
                {
                    bRet = false;    // one or the other is missing
                }
            }
            else if("disable".equalsIgnoreCase(sReq))
            {
                m_setPswd = false;
            }
            else bRet = false;
        }
        else bRet = false;

        return bRet;
    }
}// end of class
