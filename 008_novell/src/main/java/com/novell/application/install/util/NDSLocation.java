package com.novell.application.install.util;

import javax.swing.JFrame;

/**
 * This is the class for NDS access 
 */
public final class NDSLocation extends FileLocation
    implements NDSBrowsable, Qualifier
{
    /**
     * Unknown access
     */
    public static final int UNKNOWN_ACCESS = 0;
    /**
     * General access
     */
    public static final int GENERAL_ACCESS = 1;
    /**
     * Creation access
     */
    public static final int OBJECT_CREATION_ACCESS = 2;
    /**
     * Schema access
     */
    public static final int SCHEMA_CREATION_ACCESS = 3;

    private String containerName = null;
    private String typestr = null;
    private String glpath = null;
    
    Qualifier qualifier = null;
    AuthenticationSession session = null; 

    PropertiesMsgFile mf;
    JFrame frame;
    InstallLog log;

    /**
     * Constructs an empty NDSLocation object.
     */
    public NDSLocation()
    {
        this(null);
    }
    
    /**
     * Constructs a NDSLocation object with a FileLocation.
     * @param new_filepath
     *        String value representing a FileLocation.
     */
    public NDSLocation(String new_filepath)
    {
        this(new_filepath, null);
    }
    
    /**
     * Constructs a NDSLocation object with a FileLocation, and
     * set the associate qualifier. 
     * Authentication is done with a LoginPrompter. 
     */
    public NDSLocation(String new_filepath, Qualifier new_qual)
    {
        // Only this chain creates an AuthenticationSession. With the four-argument constructor the
        // session stays null, and rights checks then always pass.
        this(new_filepath, new_qual, null, null);
        session = new AuthenticationSession();
        authenticationPrompter = new LoginPrompter(session);
        menuprompter = null;
    }
    
    /**
     * Constructor.
     * Constructs a NDSLocation object with a FileLocation, and
     * set the associate qualifier. 
     * If the associated authentication prompter is not null,
     * it makes authentication with the given authentication prompter. 
     * If the associated menuprompter is not null,
     * it sets the menuprompter for the user selection. 
     * @param new_filepath
     *        String value representing a FileLocation.
     * @param new_qual
     *        Qualifier. 
     * @param new_authprompter
     *        AuthenticationPrompter. 
     * @param new_menuprompter
     *        MenuPrompter. 
     */
    public NDSLocation(
            String new_filepath, Qualifier new_qual, 
            AuthenticationPrompter new_authprompter,
            MenuPrompter new_menuprompter
            )
    {
        super(new_filepath, new_authprompter, null, null, null);
        // A server path is replaced by its tree name. If that lookup fails the result is null,
        // which setPath turns into the bare Trees root.
        new_filepath = convertPath(new_filepath);

        mf = new PropertiesMsgFile();

        fileQualifier = this;
        qualifier = new_qual;
        menuprompter = new_menuprompter;
        
        setPath(new_filepath);
        log = ToolKit.getDefaultToolKit().getLogFile();
    }

    private String convertPath(final String path)
    {
        if (path == null || path.equals(""))
        {
            return path;
        }
        if (path.startsWith("netware://Servers/"))
        {
            try
            {
                FileLocation loc = new FileLocation(path);
                loc.validate(true, false);
                return loc.getTreeName();                
            }
            catch (Exception e)
            {            
            }
            return null;
        }        
        return path;
    }      
        
    /**
     * Method for creating a container in the NDS system
     * @param new_alias
     *        String value representing the entity for creation in the NDS.
     * @param new_type
     *        String value representing the entity type for creation in the NDS.
     */
    public boolean createContainer(String new_alias, String new_type)
    throws InstallException
    {
        // Returns false only when both arguments are null. If just one is null it is still passed
        // on.
        if( new_type == null && new_alias == null )
	{
	    return false;
	}

	if(currentFileLocationImpl == null)
	{
	    return false;
	}

	NSIFileLocationImpl current = null;

	if(currentFileLocationImpl instanceof NSIFileLocationImpl)
	{
	    current = (NSIFileLocationImpl)currentFileLocationImpl;
	    if(current != null)
	    {
	    	return current.createContainer(new_type, new_alias);
	    }
	    else
	    {
	    	return false;
	    }
	} 
        else 
	{
	    return false;
	}
    }
    
    /**
     * Deletes a container in the NDS system
     */
    public boolean deleteContainer()
    throws InstallException
    {
	if(currentFileLocationImpl == null)
	{
	    return false;
	}
	NSIFileLocationImpl current = null;

	if(currentFileLocationImpl instanceof NSIFileLocationImpl)
	{
	    current = (NSIFileLocationImpl)currentFileLocationImpl;
	    if(current != null)
	    {
	    	return current.deleteContainer();
	    }
	    else
	    {
	    	return false;
	    }
	} 
        else 
	{
	    return false;
	}
    }

    /**
     * Returns a String value of the path of the directory of this FileLocation.
     */
    public String getPath()
    {
        String fullpath = super.getPath();
        
        if(fullpath.regionMatches(true ,0, "netware://Trees/", 0,16))
        {
    	    return fullpath.substring(16);	
        }
        else
        {
    	    return "";	
        }
    }

    /**
     * Sets a full path value of the directory of this FileLocation.
     */
    public void setPath(String new_path)
    {
        if ( new_path != null && ! new_path.trim().equals("") )
        {
            super.setPath("Netware://Trees/"+new_path);
        }
        else
        {
            super.setPath("Netware://Trees");        
        }
        // A change of tree clears the stored user context, user and password, so credentials for
        // one tree are never reused on another.
        if (getTreeName() != null && ! getTreeName().equalsIgnoreCase(treeName))
        {
            setTree(getTreeName());
            setUserContext(null);
            setUser(null);
            setPassword(null);
        }
    }
    
	/**
	* Sets a full path value of the directory of this FileLocation.
	*/
	public void setPath(String parent, String child)
	{
		if(parent == null)
		{
			parent = "";
		}
		if(child == null)
		{
			child = "";
		}
		// A null part becomes "", so setPath("T", null) sets "T/".
		setPath(parent + "/" + child);
	}
    
	// the first two elements of the full path (Netware, Trees)
	// are culled out here to hide them from the user

    /**
     * This method returns a String array representing the
     *  separated name of this object
     *  i.e. each array element would be the name of 
     *  each subdirectory starting from the root of this file system.
     *
     * @return the separated name of this object
     */
	public String[] parse() throws InstallException
	{
		String[] o = super.parse();
		
		// Drops the leading "Netware" and "Trees" elements. The parent must return at least two
		// elements, or the array size goes negative.
		String[] newstring = new String[o.length-2];
		
		for (int i = 2 ; i < o.length ; i++)
		{
			newstring[i-2] = o[i];
		}
		
		return newstring;
	}

    /**
     * Validate this file for validity of authentication session and 
     * domain setting. Update the internal state of this object to
     *  the state where the authentication is needed or successful. 
     * @param allow_edit  boolean value whether to allow within application 
     *              or not
     * @return true if the validation was successful otherwise false
     */
    public boolean validateLogin(boolean allow_edit)
    {
        try
        {
            // Domain type 1 is fixed here, matching getDomainType, and the user cannot change it.
            setDomainType(1);
            setAllowEditDomainType(false);
            
            if( getTreeName() != null )
            {
                setTree(getTreeName());
                setDomainName(getTreeName());
                setAllowEditTreeName(false);
            }
            
            boolean rt = validate(allow_edit, false);
            writeLog("NDSLocation.validateLogin: validate returned " + rt 
            + ", tree " + getTree() + ", user " + getUser()
            + ", user context " + getUserContext());
            return rt;
        }
        catch (RuntimeException ex)
        {
            throw ex; // let it propagate
        }
        catch (Exception ex)
        {
            return false;
        }    
    }
    /**
     * Validate this file for the specific access. 
     * @param requiredRights
     *               The access rights using the constants in this class. 
     * @return true if the validation was successful otherwise false
     */
    public boolean validateRights(int requiredRights)
    {
        // Repeats until the rights are enough or the user gives up. After a "continue" answer the
        // session is ended, the credentials are cleared, and the user is asked to log in again. In
        // a silent install there is no prompt, so the method logs and returns false.
        if (! validateLogin(false))
        {
            return false;
        }
        
        if (session != null)
        {
            boolean answer = false;
            do 
            {
                if (checkRights(requiredRights))
                {
                    return true;
                }
                String message = 
                    getInsufficientRightsMessage(requiredRights);
                
                ToolKit tk = ToolKit.getDefaultToolKit();
                answer = false;        
                if (tk.isSilentInstall())
                {
                    InstallLog lf = tk.getLogFile();
                    lf.writeLogFile(this, 1, 3,
                            message);
                }
                else
                {
                    answer = promptError(
                            mf.getMessage("NDSLocation.insufficientRightsTitle"), 
                            message);
                }
                
                if (answer)
                {
                    try
                    {
                        PleaseWaitAction action = new PleaseWaitAction() {
                            public void action() throws Exception
                            {
                                session.terminateAuthentication();
                            }
                        };
                        action.performAction(
                                mf.getMessage("NDSLocation.terminatingSession"));
                    }
                    catch (RuntimeException ex)
                    {
                        throw ex; // let it propagate
                    }
                    catch (Exception e)
                    {
                        return false;
                    }
                    setUser(null);
                    setPassword(null);
                    // The saved adminID and cpdata2 values are blanked so the new login prompt
                    // does not fill in the old account. They are put back afterwards even if the
                    // login fails.
                    String adminID = CpData.getData("adminID");
                    CpData.setData("adminID", "");
                    String cpData2 = CpData.getData("cpdata2");
                    CpData.setData("cpdata2", "");
                    
                    // A failed login ends the loop with false, and a success checks the rights
                    // again.
                    answer = validateLogin(true);
                    if( adminID != null )
                    {
                        CpData.setData("adminID", adminID);
                    }
                    if( cpData2 != null )
                    {
                        CpData.setData("cpdata2", cpData2);
                    }
                }
                else
                {
                    return false;
                }
            }
            while( answer );
            return false;
        }
        return true;
    }
    
    /**
     * Method to retrieve the Context from the path
     */
    public String getContext()
    {
        String filepath = getPath();
        // The context is everything after the tree name, so "T/O=x/OU=y" gives "O=x/OU=y". A path
        // with no slash gives "".
        int first = filepath.indexOf('/');
        if (first != -1)
        {
            return filepath.substring(first + 1);
        }
        else
        {
            return "";
        }
    }
    
    /**
     * Method to retrieve the TreeName from the path
     */
    public String getTreeName()
    {
        String filepath = getPath();
        int first = filepath.indexOf('/');
        if (first != -1)
        {
            return filepath.substring(0, first);
        }
        else
        {
            return filepath;
        }
    }

    /**
     * Sets the tree and domain from the parsed path, then performs
     * authentication of this file location for file access. 
     * @return if the authentication successful return true, 
     *         otherwise false.
     */
    public boolean validateAuthentication(boolean allow_edit)
    throws InstallException
    {
        String[] names = parse();
        if (names.length > 0)
        {
            setTree(names[0]);
            setDomainName(names[0]);
            setAllowEditTreeName(false);
            setDomainType(1);
            setAllowEditDomainType(false);
        }
        return super.validateAuthentication(allow_edit);
    }
    
    boolean promptError(final String title, final String message)
    {
        final JFrame f = getFrame();

        MessageBox mb = new MessageBox(f, title, message, 1, 3);

        mb.setButtonLabel(0, mf.getMessage("NDSLocation.continue"));
        mb.setButtonLabel(1, mf.getMessage("NDSLocation.cancel"));

        int retValue = mb.display();
        mb.dispose();

        // Return value 8 is the cancel answer. Any other result counts as "continue".
        if( retValue == 8 )
        {
            return false;
        }
        return true;
    }
    
    boolean checkRights(int requiredRights)
    {
        writeLog("NDSLocation.checkRights: requiredRights type " + requiredRights);
        if (session == null)
        {
            return true;
        }
        boolean returnValue = false;
        int rights = 0;

        String rightsContext = getContext();
        String tree = getTreeName();

        writeLog("NDSLocation.checkRights: tree " + tree + ", user "
                + getUser() + ", context " + getUserContext());

        session.setTreeName(tree);
        session.setDomainType(1);
        session.setUserName(getUser());
        session.setUserContext(getUserContext());
        writeLog("NDSLocation.checkRights: rightsContext " + rightsContext);

        // Required-rights codes match the access constants: 0 unknown, 1 general, 2 object
        // creation, 3 schema creation.
        if (requiredRights == 0) // unknown access
        { 
            return true;
        }
        else if (requiredRights == 1) // general access - authenticate
        { 
            returnValue = session.checkAuthentication();
            return returnValue;
        }
        else 
        {
            if (requiredRights == 3) // schema creation
            {
                if (tree == null) // no tree to check schema rights against
                {
                    return true;
                }
                else
                {
                    rights = session.getNDSRights("[Root]");
                    writeLog("NDSLocation.checkRights: rights to [Root] is " + rights);
                    // Schema creation needs bit 0x10 in the rights to [Root].
                    if ((rights & 0x10) != 0x10)
                        returnValue = false;
                    else
                        returnValue = true;
                }
            }
            else // object creation; other access types are refused
            { 
                if (rightsContext == null) // no context to check rights against
                {
                    return true;
                }
                rights = session.getNDSRights(rightsContext);
                writeLog("NDSLocation.checkRights: rights to " + rightsContext + " is " + rights);
                if (requiredRights == 2)
                {
                    // Object creation passes if the context has either bit 0x10 or bit 2. Other
                    // codes above 3 end up here and are refused, because returnValue stays false.
                    if ((rights & 0x10) != 0x10 &&
                            (rights & 2) != 2) 
                        returnValue = false;
                    else
                        returnValue = true;
                }
            }
        }
        return returnValue;
    }

    /**
     * Takes Object so it can be used on the message argument array, but it casts to String, so it
     * expects only strings or null.
     */
    private boolean isEmpty(Object o) {
        String str = (String) o;
        if (str == null) {
            return true;
        } else if (str.equals("")) {
            return true;
        }
        return false;
    }

    String getInsufficientRightsMessage(int requiredRights)
    {
        Object[] objs = new Object[3];
        objs[0] = getTreeName();
        if (isEmpty(objs[0]))
             objs[0] = mf.getMessage("NDSLocation.unknownTree");
        objs[1] = getContext();
        if (isEmpty(objs[1]) && isEmpty(objs[1]))
        {
            objs[1] = mf.getMessage("NDSLocation.unknownContext");
        }
        switch (requiredRights)
        {
            case NDSLocation.GENERAL_ACCESS:
                objs[2] = mf.getMessage("NDSLocation.generalAccess");
                break;
            case NDSLocation.OBJECT_CREATION_ACCESS:
                objs[2] = mf.getMessage("NDSLocation.objectCreationAccess");
                break;
            case NDSLocation.SCHEMA_CREATION_ACCESS:
                objs[2] = mf.getMessage("NDSLocation.schemaCreationAccess");
                break;
            default:
                objs[2] = mf.getMessage("NDSLocation.unknownAccess");
                break;
        }
        return mf.getMessage("NDSLocation.insufficientRightsMessage", objs);
    }
    
    public boolean isContainer(String name) throws InstallException
    {
        // Volumes are never containers, whatever the parent class reports. A null type throws
        // NullPointerException.
        if (getType(name).equalsIgnoreCase("Volume"))
        {
            return false;
        }
        return super.isContainer(name);
    }
	
	public String getTree() 
	{
	    // The tree from the path comes first. The stored tree is used only when the path names
	    // none.
	    String treeName = getTreeName();
	    if (treeName == null || treeName.equals("") )
	    {
	        return super.getTree();
	    }
	    else
	    {
	        return treeName;
	    }
	}
	
	public int getDomainType()
	{
	    return 1;
	}
	
    /**
     * With no delegate qualifier, every entry qualifies.
     */
    public boolean qualify(Browsable file, String displayType)
    throws InstallException 
    {
        if (qualifier != null)
        {
            return qualifier.qualify(file, displayType);
        }
        return true; // allow any
    }
    
    public String getQualifierDescription(String displayType)
    {
        if (qualifier != null)
        {
            return qualifier.getQualifierDescription(displayType);
        }
        else
        {
            return null;
        }        
    }
    
    /**
     * Created lazily and kept only so message boxes have an owner. The frame itself is never shown
     * here.
     */
    public JFrame getFrame() 
    {
        if( frame == null )
    	{
        	frame = new JFrame();
    	}
        return frame;
    }
    
    private void writeLog(Throwable ex)
    {
        log.writeLogFile(this, 1, 0, ex);
    }
    private void writeLog(String msg)
    {
        log.writeLogFile(this, 1, 0, msg);
    }
}
