package com.novell.application.install.util;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * The default class that knows how to prompt a user for authentication
 * data.
 * <p>
 * This class requires the message <b>AuthenticationSession.loginTitle</b>
 * to be defined in the message properties file.
 *
 * @see FileLocation
 */

public class LoginPrompter
        implements AuthenticationPrompter {

    /**
     * Message source for the dialog title. A fresh instance is created in each constructor.
     */
    PropertiesMsgFile mf;

    JFrame frame;

    /**
     * Session whose settings seed the login dialog. It is overwritten on each prompt and then
     * updated from the dialog's result.
     */
    private AuthenticationSession aSession = null;


	/*--------------------------------------------------------------------------
	 * Constructors
	 *------------------------------------------------------------------------*/

    /**
     * Creates a default prompter object.
	 *
	 * @param frame The parent frame.
	 */

    public LoginPrompter(JFrame frame) {

        this.frame = frame;
        if (mf == null)
            mf = new PropertiesMsgFile();

        // force the defaults
        aSession = new AuthenticationSession();
        // The prompt flag starts false and domain type 1 is forced, whatever a session passed in
        // had.
        aSession.setPromptFlag (false);
        aSession.setDomainType(1);
    }


    /**
     * Creates a default prompter object.
	 *
	 */

    public LoginPrompter () {

        if (mf == null)
            mf = new PropertiesMsgFile();

        // force the defaults
        aSession = new AuthenticationSession();
        aSession.setPromptFlag (false);
        aSession.setDomainType(1);

    }

    /**
     * Creates a prompter object with the given parameters.
	 *
	 * @param aSession An AuthentictionSession object. If this is not null, then
     * then the prompt will use the current settings and prompt only for
     * the minimum amount of information.  If null, then the prompt dialog will
     * use defaults.
	 * @param frame The parent frame.
	 */

    public LoginPrompter(AuthenticationSession aSession, JFrame frame) {

        // A caller-supplied session is kept by reference, so the forced defaults below change the
        // caller's object too.
        if (aSession != null)
            this.aSession = aSession;
        else
            this.aSession = new AuthenticationSession();

        // force the defaults
        this.aSession.setPromptFlag (false);
        this.aSession.setDomainType(1);
        this.frame = frame;

        if (mf == null)
            mf = new PropertiesMsgFile();
    }

	/**
     * Creates a prompter object with the given parameters.
	 *
	 * @param aSession An AuthentictionSession object. If this is not null, then
     * then the prompt will use the current settings and prompt only for
     * the minimum amount of information.  If null, then the prompt dialog will
     * use defaults.
	 */

    public LoginPrompter(AuthenticationSession aSession) {


        if (aSession != null)
            this.aSession = aSession;
        else
            this.aSession = new AuthenticationSession();

        // force the defaults
        this.aSession.setPromptFlag (false);
        this.aSession.setDomainType(1);

        if (mf == null)
            mf = new PropertiesMsgFile();

    }


	/**
	 * Prompts the user for authentication information.
	 *
    * @throws com.novell.application.install.util.InstallCancelException if Cancel pressed
	 * @param producer The location to prompt authentication data for.
	 */

    public void prompt(Browsable producer) throws InstallCancelException
    {
        // Parent frame fallback order: the constructor's frame, then the driver UI, then a new
        // centered JFrame. The dialog always gets a non-null owner.
        if (frame == null) {

            // the driver is the parent
            frame = new ToolKit().getDriverUI();

            if (frame == null) {

                // create a dummy
                frame = new JFrame();

                Rectangle bounds = frame.getBounds();
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                frame.setLocation((screenSize.width - bounds.width) / 2,
                        (screenSize.height - bounds.height) / 2);
            }
        }

        // Set the aSession values from the producer
        aSession.setDomainType(producer.getDomainType());
        aSession.setDomainAddressType(producer.getDomainAddressType());
        aSession.setDomainAddress(producer.getDomainAddress());
        aSession.setUserName(producer.getUser());
        aSession.setUserContext(producer.getUserContext());
        aSession.setPassword(producer.getPassword());
        aSession.setPromptFlag(producer.promptFlag());
        aSession.setForceAuthentication(producer.forceAuthentication());
        aSession.setLoginDescription(producer.getLoginDescription());
        aSession.setAllowEditTreeName(producer.allowEditTreeName());
        aSession.setAllowEditContext(producer.allowEditContext());
        aSession.setAllowEditUserName(producer.allowEditUserName());
        aSession.setAllowEditDomainType(producer.allowEditDomainType());
        aSession.setAllowEditServerName(producer.allowEditServerName());

        String tree = producer.getTree();
        String server = producer.getServer();
        int domain = producer.getDomainType();

        // If the producer has a tree we will want to disable the tree name.
        // Depending on the producer's domain type the domain type is disabled as well
        if (tree != null) {
            aSession.setTreeName (tree);

            // Switch domain type 2 to domain type 0
            if (aSession.getDomainType() == 2)
                aSession.setDomainType(0);

            aSession.setAllowEditTreeName(false);

            if (domain == 1)
                aSession.setAllowEditDomainType(false);
        }
        else {
            // An empty string rather than null, so the dialog always gets a string for its tree
            // name.
            aSession.setTreeName ("");
        }

        if (server != null) {
            aSession.setServerName (server);
            aSession.setAllowEditServerName(false);
        }
        else {
            aSession.setServerName ("");
        }

        // Bring up the dialog
        boolean promptFlagSave;
        // The prompt flag is forced true only while the dialog is up and is restored afterwards.
        // The user name and context are cleared so the user must type them each time.
        promptFlagSave = aSession.promptFlag();
        aSession.setPromptFlag(true);
        aSession.setUserName("");
        aSession.setUserContext("");

        // The dialog is modal and reads aSession. By the time this returns, the user has already
        // finished with it.
        LoginUIDialog lgnDlg = new LoginUIDialog (mf.getMessage
                ("AuthenticationSession.loginTitle"), frame, aSession);

        // The flag is restored before the cancel check, so the session is left the same whether or
        // not the user cancels.
        aSession.setPromptFlag(promptFlagSave);
        // If the login was cancelled
        if (lgnDlg.getCancel()) {

            // Throw the cancelled exception
            throw new InstallCancelException("Login Canceled by user.");
        }


        // Copy the session data entered in the dialog into aSession
        // and the current object (producer)

        AuthenticationSession currentSession =  lgnDlg.getAuthenticationSession ();

        // A null result leaves both the session and the producer holding the values set before the
        // dialog was shown.
        if (currentSession != null)
            setLocationData(producer, currentSession);
    }

    /**
     * Copies the authentication data of the given session into this
     * prompter's session and into the given producer.
    *
	 * @param producer  Location object that receives the authentication data.
	 * @param currentSession  Session holding the authentication data.
	 */

    public void setLocationData(Browsable producer, AuthenticationSession currentSession) {
        
        aSession.setTreeName(currentSession.getTreeName());
        aSession.setServerName(currentSession.getServerName());

        aSession.setDomainType(currentSession.getDomainType());
        aSession.setDomainAddressType(currentSession.getDomainAddressType());
        aSession.setDomainAddress(currentSession.getDomainAddress());
        aSession.setUserName(currentSession.getUserName());
        aSession.setUserContext(currentSession.getUserContext());
        aSession.setPassword(currentSession.getPassword());
        aSession.setPromptFlag(currentSession.promptFlag());
        aSession.setForceAuthentication(currentSession.forceAuthentication());
        aSession.setLoginDescription(currentSession.getLoginDescription());
        aSession.setAllowEditTreeName(currentSession.allowEditTreeName());
        aSession.setAllowEditContext(currentSession.allowEditContext());
        aSession.setAllowEditUserName(currentSession.allowEditUserName());
        aSession.setAllowEditDomainType(currentSession.allowEditDomainType());
        aSession.setAllowEditServerName(currentSession.allowEditServerName());

        producer.setTree(currentSession.getTreeName());
        producer.setServer(currentSession.getServerName());
        producer.setDomainType(currentSession.getDomainType());
        producer.setDomainAddressType(currentSession.getDomainAddressType());
        producer.setDomainAddress(currentSession.getDomainAddress());
        producer.setUser(currentSession.getUserName());
        producer.setUserContext(currentSession.getUserContext());
        producer.setPassword(currentSession.getPassword());
        producer.setPromptFlag(currentSession.promptFlag());
        producer.setForceAuthentication(currentSession.forceAuthentication());
        producer.setLoginDescription(currentSession.getLoginDescription());
        producer.setAllowEditTreeName(currentSession.allowEditTreeName());
        producer.setAllowEditContext(currentSession.allowEditContext());
        producer.setAllowEditUserName(currentSession.allowEditUserName());
        producer.setAllowEditDomainType(currentSession.allowEditDomainType());
        producer.setAllowEditServerName(currentSession.allowEditServerName());
    }
    /**
     * Returns the Authentication data from the prompt dialog.
	 *
	 * @return The given AuthenticationSession object
	 */

    public AuthenticationSession getAuthenticationSession () {

        return aSession;
    }

    /**
     * Sets the Authentication data that prompter uses to determin defaults.
     * A null session is ignored.
	 *
	 * @param session The AuthenticationSession object to use
	 */
    protected void setAuthenticationSession (AuthenticationSession session) {

        // Null is ignored, so aSession can never become null through this setter.
        if (session != null) {
            aSession = session;
        }
    }
}
