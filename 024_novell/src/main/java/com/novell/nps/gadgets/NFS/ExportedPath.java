package com.novell.nps.gadgets.NFS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/******************************************************************************
 * ExportedPath.java
 *
 * The class 'ExportedPath' is a representation of a exported path
 * in nfsconfig file. This class is instantiated for every path
 * that is read from the nfsconfig file.It uses the class Trustee
 * to hold trustee information and uses the hashtable trustees
 * to hold the trustee objects.
 *******************************************************************************/
class ExportedPath
{
	/**
	 * Host names longer than this are skipped by the -ro parser.
	 */
	final int MAX_HOSTNAME_LENGTH = 255;
	private static final int MAX_HOSTS = 300;
	
    private static final String INDEPENDENT_MODE = "Independent";
    private static final String NETWARE_MODE = "NetWare";

	/**
	 * Option keys searched for, case-insensitively, in a config line; the order sets the order in
	 * which each option is processed.
	 */
	private String[] OptionsArray = 
	{ 
		"-deny",
		"-rw",
		"-ro",
		"-root",
		"-anon",
		"-nwmode" 
	};
	/**
	 * This is the comment character.
	 */
	 public static final String  COMMENT_CHAR ="!" ;
	 /**
	  * Separates host entries inside one option value, e.g. "-rw=h1:h2".
	  */
	 public static final String HOST_SEPARATER =":";
	 
	 private String name="";
	 private boolean ReadOnly = false;
	 private boolean ReadWrite = false;
	 private boolean anonymous = false;
	 private boolean RootAccess = false;
	 private boolean DenyAccess = false;
	 private String acmode = INDEPENDENT_MODE;
	 private Hashtable trustees;
	 private boolean commented = false;
	 private int ROCount = 0;
	 private int RWCount = 0;
	 private int RootCount = 0;
	 private int AnonCount = 0;
	 /**
	  * Starts as "*" so every ID added later is wrapped by "*" on both sides.
	  */
	 private String IDList="*";
	 private boolean isPathShared = false;
		
		/**
	 	* Method : ExportedPath :This is a constructor
	 	* initializes the objects.
	 	*
	 	* @param : NONE
	 	*
	 	* @rtype : None.
	 	* @exception : NONE.
	 	*/
	 	public ExportedPath()
	 	{
			// The initial capacity only sizes the table; it does not limit how many trustees can
			// be stored.
			trustees = new Hashtable(MAX_HOSTS);	
	 		
	 	}
	 	

	 /**
	 	 * Method : ExportedPath : This is a copy constructor
	 	 * initializes the objects from the given path.
	 	 *
	 	 * @param : ExportedPath : The path to copy.
	 	 *
	 	 * @rtype : None.
	 	 * @exception : NONE.
	 	 */
	 	public ExportedPath(ExportedPath oldPath)
	 	{
	 		// The copy gets its own table, but putTrustees stores the same Trustee objects, so
	 		// both paths share them.
	 		trustees = new Hashtable(MAX_HOSTS);
	 		
	 		this.setName(oldPath.getName());
			this.ReadOnly = oldPath.ReadOnly ;
			this.ReadWrite = oldPath.ReadWrite;
	 		this.anonymous = oldPath.anonymous;
	 		this.RootAccess = oldPath.RootAccess;
			this.acmode = oldPath.acmode ;
	 	 	this.commented = oldPath.commented;
	 		this.isPathShared = oldPath.isPathShared;
			this.DenyAccess = oldPath.DenyAccess;
			this.ROCount = oldPath.ROCount;
			this.RWCount = oldPath.RWCount;
			this.RootCount = oldPath.RootCount;	 	 	
			this.AnonCount = oldPath.AnonCount;
			this.IDList = oldPath.IDList;
			
			// Trustees are copied by name, the same key getTrustee looks them up by.
			this.putTrustees(oldPath.getTrustees());
								
				 	 	
	 	}
	/**
	 	 * Method : ExportedPath : This constructor takes the line
	 	 * read from the nfsconfig file and initializes the objects.
	 	 *
	 	 * @param : String : The line read from config file.
	 	 *
	 	 * @rtype : None.
	 	 * @exception : IOException.
	 	 */
	public ExportedPath(String path) throws IOException
	{
	 	 	
        Trustee trustee;
        trustees = new Hashtable(MAX_HOSTS);
        String reason = "";

        // A null or blank line leaves an empty path with an empty name and default flags.
        if (path == null)
        {
            return;
        }
        path = path.trim();
		   
		// A line starting with "!" is still parsed, but the path is marked commented.
		if ( path.startsWith(COMMENT_CHAR) )
		{
			commented = true;
			path = path.substring(1).trim();
		}

        if (path.equals(""))
            return;

	
		// The first token split on tabs or spaces is the exported path name.
		StringTokenizer exportedPathTokenizer = new StringTokenizer(path,"\t ");
		String pathName = exportedPathTokenizer.nextToken();
		if (pathName.equals(""))
			return;
		else
			setName(pathName);
			
        for (int i = 0; i < OptionsArray.length; i++)
        {
			int stIndex = -1;
			int endIndex = -1;
			int nextOptionIndex = -1;

			// The search runs on the whole line; an option counts only where it follows white
			// space and ends at "=", white space or the end of the line.
			if((stIndex = findOption(path.toLowerCase(), OptionsArray[i], 0)) != -1)
			{
				String optName = "";
				String optionsString = "";
				
				optName = OptionsArray[i];

				// Finds the nearest option start after stIndex; that is where this option's text
				// ends.
				for(int j = 0 ; j < OptionsArray.length ; j++)
				{
					if ( (nextOptionIndex = findOption(path.toLowerCase(), OptionsArray[j], stIndex+1)) != -1 )
					{
						// Keeps the smallest index found so far.
						endIndex = (endIndex == -1) ? nextOptionIndex :
							( endIndex < nextOptionIndex ) ? endIndex : nextOptionIndex ;  
					}
				}

				if ( endIndex != -1 )
					optionsString = path.substring(stIndex,endIndex);
				else
					optionsString = path.substring(stIndex);

				// The option's text is cut out of the line so later passes cannot find it again.
				String tmpPath = path.substring(0,stIndex);

				if( endIndex != -1 )
					path = tmpPath+" "+path.substring(endIndex);
				else
					path = tmpPath;

				// "-ro" alone applies to the whole path; "-ro=h1,root:h2" names hosts, and ",root"
				// also grants root.
				StringTokenizer st = new StringTokenizer(optionsString,"=");
			
				String option = st.nextToken().trim();
            
				if (option.equalsIgnoreCase("-ro"))
				{
					if (!st.hasMoreTokens())
					{
						setReadOnly(true);
						setReadWrite(false);
					}
					else
					{
						String trusteeAccess = "";
						StringTokenizer trustedHostNamesList = new StringTokenizer(st.nextToken(), HOST_SEPARATER);
						String trustedHostName;
						// Parsing stops at the first empty host entry, not just at the end of the
						// list.
						while (trustedHostNamesList.hasMoreTokens() && (!(trustedHostName = trustedHostNamesList.nextToken()).trim().equals("")))
	                            {
							StringTokenizer trustedHostNameTokenizer = new StringTokenizer(trustedHostName, ",");
							String trusteeName = trustedHostNameTokenizer.nextToken().trim();
							
						   // Host names longer than the limit are ignored
						   if ( trusteeName.length() > MAX_HOSTNAME_LENGTH )
							{
							   continue;
							}
							
							trustee = getTrustee(trusteeName);
							if(trustee == null )
								trustee = new Trustee();
							
							// A host already denied keeps its deny and gets no read-only access.
							if ( trustee.isDeniedAllAccesses() )
								continue;

							trustee.setName(trusteeName);
							if (trustedHostNameTokenizer.hasMoreTokens())
							{
								trusteeAccess = trustedHostNameTokenizer.nextToken().trim();
								if (trusteeAccess.equalsIgnoreCase("root"))
								{
									trustee.setRootAccess(true);
								}
							}
							trustee.setROAccess(true);
							trustee.setRWAccess(false);
							// The count goes up once for each host entry, even when the same host
							// appears twice.
							setROCount(getROCount()+1);	
							putTrustee(trusteeName, trustee);
							
						}
					}
                	 }

					if (option.equalsIgnoreCase("-rw"))
					{
						if (!st.hasMoreTokens())
						{
							setReadWrite(true);
							setReadOnly(false);
						}
						else
						{
							String trusteeAccess = "";
							StringTokenizer trustedHostNamesList = new StringTokenizer(st.nextToken(), HOST_SEPARATER);
							String trustedHostName;
			
							while (trustedHostNamesList.hasMoreTokens() && (!(trustedHostName = trustedHostNamesList.nextToken()).trim().equals("")))
							{
								StringTokenizer trustedHostNameTokenizer = new StringTokenizer(trustedHostName, ",");
								String trusteeName = trustedHostNameTokenizer.nextToken().trim();

								// Unlike -ro, host names here are not checked against
								// MAX_HOSTNAME_LENGTH.
								trustee = getTrustee(trusteeName);
								if(trustee == null )
									trustee = new Trustee();
								
								if ( trustee.isDeniedAllAccesses() )
									continue;

								trustee.setName(trusteeName);
								if (trustedHostNameTokenizer.hasMoreTokens())
	                                		{
									trusteeAccess = trustedHostNameTokenizer.nextToken().trim();
									if (trusteeAccess.equalsIgnoreCase("root"))
									{
										trustee.setRootAccess(true);
									}
								}
	                                	trustee.setRWAccess(true);
								trustee.setROAccess(false);
								setRWCount(getRWCount()+1);		
								putTrustee(trustee.getName(), trustee);

							}
						}
					}

					// Because of the options order, -rw and -ro are processed first, so per-host
					// -anon and -root only affect hosts that already have access.
					if (option.equalsIgnoreCase("-anon"))
					{
						if (!st.hasMoreTokens())
						{
							setAnonAccess(true);
						}
						else
						{
							StringTokenizer trustedHostNamesList = new StringTokenizer(st.nextToken(), HOST_SEPARATER);
							String trustedHostName;
							while (trustedHostNamesList.hasMoreTokens() && (!(trustedHostName = trustedHostNamesList.nextToken()).trim().equals("")))
							{
								String trusteeName = trustedHostName.trim();
								
								trustee = getTrustee(trusteeName);
								if(trustee == null )
									trustee = new Trustee();

								trustee.setName(trusteeName);
								if(!trustee.isDeniedAllAccesses())
								{
									if ((trustee.getROAccess()) || (trustee.getRWAccess()))
									{
										// Naming specific anon hosts clears the path-wide anon
										// flag.
										setAnonAccess(false);
	                                    			trustee.setAnonAccess(true); 
										setAnonCount(getAnonCount()+1);		
										putTrustee(trustee.getName(), trustee);

									}
								}
							}
						}
					}

					if (option.equalsIgnoreCase("-root"))
					{
						if (!st.hasMoreTokens())
			 				setRootAccess(true);
						else			
						{
							StringTokenizer trustedHostNamesList = new StringTokenizer(st.nextToken(), HOST_SEPARATER);
							String trustedHostName;
							while (trustedHostNamesList.hasMoreTokens() && (!(trustedHostName = trustedHostNamesList.nextToken()).trim().equals("")))
							{
								String trusteeName = trustedHostName.trim();

								trustee = getTrustee(trusteeName);
								if(trustee == null)
									trustee = new Trustee();

								trustee.setName(trusteeName);

								if(!trustee.isDeniedAllAccesses())
								{
									if ((trustee.getROAccess()) || (trustee.getRWAccess()))
									{
										// Naming specific root hosts clears the path-wide root
										// flag.
										setRootAccess(false);
	                                    			trustee.setRootAccess(true); 
										setRootCount(getRootCount()+1);		
										putTrustee(trustee.getName(), trustee);
		
									}
								}
							}

						}
                              	}

					if (option.equalsIgnoreCase("-nwmode"))
					{
						setAccessMode(NETWARE_MODE);
					}

					// -deny comes first in the options order, so hosts denied here are skipped by
					// the later -ro and -rw passes.
					if (option.equalsIgnoreCase("-deny"))
					{
						if (!st.hasMoreTokens())
	                              		{
							setDenyAccess(true);
						}
						else
	                              		{
							String trusteeName = "";
							StringTokenizer trustedHostNamesList = new StringTokenizer(st.nextToken(), HOST_SEPARATER);
							String trustedHostName;
							while (trustedHostNamesList.hasMoreTokens() && (!(trustedHostName = trustedHostNamesList.nextToken()).trim().equals("")))
							{
								trusteeName = trustedHostName.trim();
								
								trustee = getTrustee(trusteeName);
								if(trustee == null )
									trustee = new Trustee();

								trustee.setName(trusteeName);
								// Deny is added to an existing trustee without clearing its other
								// access flags.
								trustee.setDenyAllAccesses(true);
								putTrustee(trustee.getName(), trustee);

							}
						}
					}
			 	}

			}
 	}
		        
      /**
       * Method : getName : This methods returns the name of exported path.
 	 	 *
	 	 * @param : none.
	 	 *
	 	 * @return :String : name
	 	 * @exception : none.
	 	 */
	 	public String getName()
	 	{

			// Trailing slashes are stripped on every read, e.g. "/vol/" is returned as "/vol".
			while( (name.length() != 0) && (name.endsWith("/")) )
			{
				name = name.substring(0,name.length() - 1);
			}
	        	return name;

	 	}
	 	
		 /**
	    	 * Method : setName : This methods sets the name of exported path.
	 	 	 *
		 	 * @param : String : name.
		 	 *
		 	 * @return : none
		 	 * @exception : none.
		 	 */
		 	

		 	public void setName(String name)
		 	{
				// This strips the old name, not the new one; the new name is stored unchanged and
				// is only cleaned up when read.
				while( (this.name.length() != 0) && (this.name.endsWith("/")) )
				{
					this.name = this.name.substring(0,this.name.length() - 1);
				}
				this.name = name;
	 	}

		/**
		 * Method : isPathCommented : This methods checks whether the
		 * exported path is commented.
		 *
		 * @param : none.
		 *
		 * @return : boolean : commented or not.
		 * @exception : none.
		 */

		public boolean isPathCommented()
		{
				return commented;
		}
	
		/**
		 * Method : commentPath : This methods comments the exported path.
		 *
		 * @param : none
		 *
		 * @return : none
		 * @exception : none.
		 */

		public void commentPath()
		{
				commented = true;
		}

		/**
		 * Method : isCmdLineShared : This methods checks whether the
		 * exported path is marked as shared.
		 *
		 * @param : none.
		 *
		 * @return : boolean : isPathShared or not.
		 * @exception : none.
		 */

		public boolean isCmdLineShared()
		{
				return isPathShared;
		}

		/**
		 * Method : setCmdLineShared : This methods marks the exported path as shared.
		 *
		 * @param : none
		 *
		 * @return : none
		 * @exception : none.
		 */

		public void setCmdLineShared()
		{
				isPathShared = true;
		}

		/**
		 * Method : unCommentPath : This methods uncomments the exported path.
		 *
		 * @param : none.
		 *
		 * @return : none
		 * @exception : none.
		 */

		public void unCommentPath()
		{
				commented = false;
		}	 	
		

	 /**
	   	 * Method : isReadOnly : This methods checks whether the
	  		 * exported path is marked Read Only or not.
	 	 	 *
		 	 * @param : none.
		 	 *
		 	 * @return : boolean : true/false.
		 	 * @exception : none.
		 	 */

		 	public boolean isReadOnly()
		 	{
				return ReadOnly;
	 	}
	 	 /**
	 	 * Method : setReadOnly : This methods sets the status of
	  	 * exported path as Read Only or not.
	 	 	 *
		 	 * @param : boolean : true/false.
		 	 *
		 	 * @return : none.
		 	 * @exception : none.
		 	 */
		
		 	public void setReadOnly(boolean status)
		 	{
				ReadOnly = status;
		 	}


		 /**
	 	 * Method : isReadWrite : This methods checks whether the
	  		 * exported path is marked Read Write or not.
	 	 	 *
		 	 * @param : none.
		 	 *
		 	 * @return : boolean : true/false.
		 	 * @exception : none.
		 	 */

		 	public boolean isReadWrite()
		 	{
				return ReadWrite;
	 	}
	 	 /**
	 	 * Method : setReadWrite : This methods sets
	  	 * exported path as Read Write or not.
	 	 	 *
		 	 * @param : boolean : true/false.
		 	 *
		 	 * @return : none.
		 	 * @exception : none.
		 	 */
		
		 	public void setReadWrite(boolean status)
		 	{
				ReadWrite = status;
		 	}

		 	 /**
		 	 * Method : isRootAccess : This methods checks whether the 
		  	 * exported path is marked Root access or not.
		 	 	 *
	 	 	 * @param : none.
	 	 	 *
		 	 * @return : boolean : true/false.
		 	 * @exception : none.
		 	 */

		 	public boolean isRootAccess()
		 	{
				return RootAccess;
		 	}
	 	 
		 	  /**
		 	  * Method : setRootAccess : This methods sets the
		  	  * exported path with Root Access.
		 	  	 *
		 	 	 * @param : boolean
		 	 	 *
		 	 	 * @return : none
		 	 	 * @exception : none.
		 	 	 */
		
		public void setRootAccess(boolean status)
		{
			RootAccess = status;
		}

		 /**
	   	* Method : isAnonAccess : This methods checks whether the
	  	* exported path is an Anon access path.
	 	 	*
		*  @param : none.
		 	*
		 	* @return : boolean : true/false.
		 	* @exception : none.
		 	*/

		 	public boolean isAnonAccess()
		 	{
				return anonymous;
	 	}
	 	 /**
	 	 * Method : setAnonAccess : This methods sets the
	  	 * exported path with Anon access or not.
	 	 	 *
		 	 * @param : boolean
		 	 *
		 	 * @return : none
		 	 * @exception : none.
		 	 */
		
		 	public void setAnonAccess(boolean status)
		 	{
				anonymous = status;
		 	}
		
	        	/**
		 	 * Method : isDeniedAccess : This methods checks whether the
	  	         * exported path has a Deny access or not.
	 	 	 *
	 	 	 * @param : none.
	 	 	 *
		 	 * @return : boolean : true/false.
		 	 * @exception : none.
		 	 */

		 	public boolean isDeniedAccess()
		 	{
				return DenyAccess;
	 		}
	 	 /**
	 	  * Method : setDenyAccess : This methods sets 
	  	  * exported path with Deny access or not.
	 	  	 *
		  	 * @param : boolean
		  	 *
		 	  * @return : none
		 	  * @exception : none.
		 	  */
		
		public void setDenyAccess(boolean status)
		{
			DenyAccess = status;
		}
		
	 	 /**
	 	 * Method : getAccessMode : This methods gets
	  	 * the access mode set for the path.
	 	 	 *
		 	 * @param : none.
		 	 *
		 	 * @return : String : acmode
		 	 * @exception : none.
		 	 */
		
	 	public String getAccessMode()
	 	{
			return acmode;
	 	}
	 	 /**
	 	 * Method : setAccessMode : This methods sets
	  	 * access mode for the path.
	 	 	 *
		 	 * @param : String : Access mode
		 	 *
		 	 * @return : none
		 	 * @exception : none.
		 	 */
		public void setAccessMode(String mode)
		{
			acmode = mode;
	 	}	

		/**
		 * Method : getTrustee : Returns the Trustee object
		 * in the trustee hashtable for given trustee name
		 *
		 * @param : trustee name
		 *
		 * @return : Trustee object
		 * @exception : None
		 */	
		 public Trustee getTrustee(String trusteeName)
		 {
			 // Returns null when no trustee has this exact name; lookups are case-sensitive.
			 return ((Trustee) trustees.get(trusteeName));			
		} 


	       /**
		 * Method : putTrustee : Puts the Trustee in the trustee hashtable
		 *
		 * @param : Trustee name, Trustee object
		 *
		 * @return : None
		 * @exception : None
		 */		
		public void putTrustee(String trusteeName,Trustee t)
		{
			// An existing trustee with the same name is replaced.
			trustees.put(trusteeName,t);
		}

		
		/**
		 * Method : clearTrustees : Empties the trustees hash table
		 *
		 * @param : NONE
		 *
		 * @return : None
		 * @exception : None
		 */
		public void clearTrustees()
		{
			trustees.clear();
		}
		
		/**
		 * Method : removeTrustee : Removes the trustee form hashtable
		 *
		 * @param : trustee object 
		 *
		 * @return : None
		 * @exception : None
		 */
		public void removeTrustee(Trustee t)
		{
			// The trustee is removed by its name, so its name must not have changed since it was
			// stored.
			trustees.remove(t.getName());
		}
		
		/**
		 * Method : putTrustees : Puts the trustees in the trustee hashtable
		 *
		 * @param : array of Trustees
		 *
		 * @return : None
		 * @exception : None
		 */
		public void putTrustees(Trustee[] t) 
		{
			// Each element needs a name; a null name or null element makes the table throw.
			for(int i=0; i < t.length;i++)
				putTrustee(t[i].getName(),t[i]);
		}
		
		/**
		 * Method : getTrustees : Returns the sorted array of Trustees
		 *
		 * @param : None
		 *
		 * @return : array of Trustees
		 * @exception : None
		 */
		public Trustee[] getTrustees() 
		{
			// The array is filled from the table's unordered elements and then sorted.
			Trustee[] trusteesArray = new Trustee[trustees.size()];
			Enumeration t = trustees.elements();
			int index=0;
			while(t.hasMoreElements()) {
				trusteesArray[index++] = (Trustee)t.nextElement();
			}
			// This is always true; the array is never null, but it may be empty.
			if ( trusteesArray != null ) {
				Utils.sortTrusteeList(trusteesArray);
			}
			return trusteesArray;
		}
		
	    /**
    	 * Method : getROCount : This methods returns the number of Read Only Trustees
    	 * for this path
 	 	 *
    	 * @param : none.
 	 	 *
	 	 * @return : int : Number of Trustees with read only access
	 	 * @exception : none.
	 	 */
		public int getROCount()
		{
			return ROCount;
		}

		/**
    	 * Method : getRWCount : This methods returns the number of Read/Write Trustees
    	 * for this path
 	 	 *
    	 * @param : none.
 	 	 *
	 	 * @return : int : Number of Trustees with read/write access
	 	 * @exception : none.
	 	 */
		public int getRWCount()
		{
			return RWCount;
		}

		/**
    	 * Method : getRootCount : This methods returns the number of Root Access Trustees
    	 * for this path
 	 	 *
    	 * @param : none.
 	 	 *
	 	 * @return : int : Number of Trustees having root access
	 	 * @exception : none.
	 	 */
		public int getRootCount()
		{
			return RootCount;
		}

		/**
    	 * Method : getAnonCount : This methods returns the number of Anon Access Trustees
    	 * for this path
 	 	 *
    	 * @param : none.
 	 	 *
	 	 * @return : int : Number of Trustees having anon access
	 	 * @exception : none.
	 	 */
		public int getAnonCount()
		{
			return AnonCount;
		}

	
		/**
    	 * Method : setROCount : This methods sets the Read-Only Trustees count for the Path
    	 *
    	 * @param : int : roCount 
 	 	 *
	 	 * @return : none.
	 	 * @exception : none.
	 	 */
		public void setROCount(int roCount)
		{
			ROCount = roCount;
		}

		/**
    	 * Method : setRWCount : This methods sets the Read-write Trustees count for the Path
    	 *
    	 * @param : int : rwCount 
 	 	 *
	 	 * @return : none.
	 	 * @exception : none.
	 	 */
		public void setRWCount(int rwCount)
		{
			RWCount = rwCount;
		}

		/**
    	 * Method : setRootCount : This methods sets the Root access Trustees count for the Path
    	 *
    	 * @param : int : rootCount 
 	 	 *
	 	 * @return : none.
	 	 * @exception : none.
	 	 */
		public void setRootCount(int rootCount)
		{
			RootCount = rootCount;
		}

		/**
    	 * Method : setAnonCount : This methods sets the Anon access Trustees count for the Path
    	 *
    	 * @param : int : anonCount 
 	 	 *
	 	 * @return : none.
	 	 * @exception : none.
	 	 */
		public void setAnonCount(int anonCount)
		{
			AnonCount = anonCount;
		}

		
	    /**
	     * Counts all stored trustees, including denied ones, and can differ from the per-access
	     * counters.
	     */
	    public int getTrusteeCount()
	    {
			return trustees.size();
	    }

		
		/**
    	 * Method : addToIDList : This methods add trustee id to IDList
    	 * for this path with netware trustees
 	 	 *
    	 * @param : String : id
 	 	 *
	 	 * @return : none.
	 	 * @exception : none.
	 	 */
		public void addToIDList(String id)
		{
			// The ID is matched together with its "*" separators, so only an equal stored ID
			// blocks it.
			if ( ( IDList.indexOf("*" + id + "*") == -1 ) )
				IDList = IDList + id + "*";
		}

		private static int findOption(String line, String option, int from)
		{
			int idx = line.indexOf(option, from);
			while (idx != -1)
			{
				int end = idx + option.length();
				if (idx > 0 && Character.isWhitespace(line.charAt(idx - 1))
					&& (end == line.length() || line.charAt(end) == '=' || Character.isWhitespace(line.charAt(end))))
					return idx;
				idx = line.indexOf(option, idx + 1);
			}
			return -1;
		}
		
		/**
    	 * Method : getIDList : This methods returns IDList
    	 * for this path with netware trustees
 	 	 *
    	 * @param : None.
 	 	 *
	 	 * @return : String : IDList
	 	 * @exception : none.
	 	 */
		public String getIDList()
		{
			return IDList;
		}

		/**
    	 * Method : setIDList : This methods sets IDList
    	 * for this path with netware trustees
 	 	 *
    	 * @param : String : IDList
 	 	 *
	 	 * @return : none.
	 	 * @exception : none.
	 	 */
		public void setIDList(String idList)
		{
			IDList = idList;
		}
	
}
