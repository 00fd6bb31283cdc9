package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.Serializable;

/**
 * An install node for a solution (pattern). It may show a choice panel among its child solutions
 * and records itself in Products.dat on NetWare targets.
 */
public class SolutionBundle extends InstallBundle implements Serializable
{
	static final long serialVersionUID = -2514404630796374112L;

	protected String productList;
	protected String iconName;
	private static ClassInfo asList[] = null;

	private TranslatableString configuration;

	private Boolean ignoreDefaultList;

	/**
	 * Transient state is rebuilt lazily by myinitialize, which is driven by the initialized flag,
	 * because it is not restored after deserialization.
	 */
	private transient InstallLog log;
	private transient ToolKit tk;
	private transient boolean initialized;
	private static transient PropertiesMsgFile mf;
	private transient InstallLocale displayLocale;
	private transient boolean upgrade;
	private transient ResponseFile rf;
	private transient PatternPanel choicePanel;
	private transient boolean registerPatternConfirm;
	private transient PatternConfirmPanel confirmPanel;
	private transient SolutionBundle selectedNode;

	public transient String PRODUCTID;

	/********************************************************************************
	*  I N I T I A L I Z A T I O N  M E T H O D S
	********************************************************************************/
	private void myinitialize()
	{
		tk = ToolKit.getDefaultToolKit();
		displayLocale = new InstallLocale();
		log = Driver.getInstance().getLogFile();
		// mf is static, so every instance that initializes replaces the shared message file.
		mf = new PropertiesMsgFile( displayLocale, "NWIInstall", null );
		initialized = true;
		registerPatternConfirm = false;
		confirmPanel = new PatternConfirmPanel();
		PRODUCTID = "Pattern";

		// read the upgrade option from the response file
		rf = Driver.getInstance().getResponseFile();
		if( rf != null )
		{
			// upgrade stays false unless the response file says "true" in any letter case; without
			// a response file it keeps its default of false.
			String productID = rf.getString( "NWI:Install Options", "Upgrade" );
			upgrade = false;
			if( productID != null && productID.toLowerCase().equals( "true" ) )
			{
				upgrade = true;
			}
		}
	}

/********************************************************************************
*  O V E R R I D D E N   E V E N T   M E T H O D S
*
********************************************************************************/

	/**
	* PreCopyValidate method is the first opportunity for an InstallNode to
	* verify any configuration that is required for installation.  Any file
	* copying and/or profile changes that the InstallNode specifies
	* will take place during the second pass through the install tree,
	* so this is the first opportunity to fail if any cricumstances are inappropriate.
	* A node may add its own subpanels to the Installation wizard during phase one.
	*
	* <br><br><b><i>Purpose:</b></i><br><br>
	* During this stage, this bundle may add its own subpanels to the
	* Installation wizard.
	*
	* @param phaseNum	- the phase number; only phase 1 is handled
	* @param pm			- the panelManager that has been populated by AppObjects
	* @return whether the current phase has been successful for this Node
	* @throws InstallException
	* @throws ProfileException
	*/
	public boolean nodePreCopyValidate( int phaseNum, PanelManager pm ) throws InstallException, ProfileException
	{
		boolean ret = false;

		switch( phaseNum )
		{
			case 1:
			{
					try
					{
						// A failure to register destination panels is ignored so the filter,
						// choice and confirm panels are still registered.
						registerDestLocationPanels( pm );
					}
					catch( Exception e )
					{
					}
					registerFilterPanels( pm );
					registerChoicePanel( pm );
					// Must run after registerChoicePanel, which is the only place that sets
					// registerPatternConfirm to true.
					registerPatternConfirmPanel( pm );
					ret = true;

					break;
			}
			default:
			{
				break;
			}
		}
		return( ret );
	}

	/**
	*	This is where the pattern choice panel is created and registered with the
	*	PanelManager.
	*/
	public void registerChoicePanel( PanelManager pm )
	{
		// without a choice screen, a silent install or an already displayed node,
		// the children are processed directly instead of showing the panel
		if ( ( !hasChoiceScreen() ) || ( ToolKit.getDefaultToolKit().isSilentInstall() ) || ( displayed() ) )
		{
			boolean anySelected = true;
			processNodeChildren();

			// Assumes a parent exists; with no parent this dereferences null. A SolutionBundle
			// parent records this node as its selected pattern.
			InstallObjectProxy parent = getParent( 0 );
			System.out.println( "solution parent = " + parent.getName() );
			if( parent instanceof SolutionBundle )
			{
				System.out.println( "solution parent was a bundle for " + getName() );
				( ( SolutionBundle )parent ).selectPattern( this );
			}

			int numChildren = getDisplayableChildCnt();
			for(int i = 0; i < numChildren; i++)
			{
				InstallNodeProxy subnode = getDisplayableChild( i );

				if( !( ( InstallNode )subnode ).nodeValidateSelectionState( subnode.selected(), false ) )
				{
					anySelected = false;
				}
				if( ToolKit.getDefaultToolKit().isSilentInstall() )
				{
					if( !anySelected )
					{
						PropertiesMsgFile mf = new PropertiesMsgFile();
						ToolKit.getDefaultToolKit().abortError( new InstallException( mf.getMessage( "InstallNode.ProductNotInstalled" ) ) );
					}
				}
			}
		}
		else
		{
			choicePanel = new PatternPanel( this );
			choicePanel.initialize();
			pm.addPanel( getIDName(), choicePanel );
			registerPatternConfirm = true;
		}
	}

	/**
	*	This is where the pattern confirm panel is registered with the
	*	PanelManager.
	*/
	public void registerPatternConfirmPanel( PanelManager pm )
	{
		if( registerPatternConfirm ) pm.addPanel( getIDName(), confirmPanel );
	}

	public void processNodeChildren()
	{
		// Stops at the first null child, so any children after it are not initialized, filtered or
		// analyzed.
		long numChildren = getChildCnt();
		for( long i = 0; i < numChildren; i++ )
		{
			InstallNodeProxy subnode = getChild( i );
			if( subnode == null ) break;
			subnode.nodeInitialize( false );
			subnode.evaluateFilters();
			subnode.nodeAnalyze();
		}
	}

	/**
	 * A choice screen is needed only when there are at least two changeable child solutions, or
	 * one changeable solution plus unchangeable ones. Upgrades never show it.
	 */
	public boolean hasChoiceScreen()
	{
		if( !initialized ) myinitialize();

		if( upgrade )
			return false;

		long numDsplyDisc = 0;
		int numSolutions = 0;
		int numNonSolutions = 0;

		long numDisc  = getDisplayableChildCnt();
		for(long i = 0; i < numDisc; i++)
		{
			InstallNodeProxy disc = getDisplayableChild( i );
			if( disc == null ) break;

			// make sure these are Solutions
			if( disc instanceof SolutionBundle )
			{
				if( disc.changeable() )
				{
					numSolutions++;
				}
				else
				{
					numNonSolutions++;
				}
			}
		}
		numDsplyDisc = numSolutions;

		boolean displayProductChoice = displaySolutionScreen( PRODUCTID );

		// In install mode 2, when the screen is not shown, this node and its displayable children
		// are deselected. displaySolutionScreen always returns true here, so this branch is not
		// taken.
		if( tk.getInstallMode() == 2 && !displayProductChoice )
		{
			deselectNodes();
			return false;
		}

		if( numDsplyDisc > 1 || ( numDsplyDisc == 1 && numNonSolutions > 0 ) )
		{
			return true;
		}
		else return false;
	}

	public void deselectNodes()
	{
		setSelected( false );
		int numDsplyDisc = getDisplayableChildCnt();
		for(int i = 0; i < numDsplyDisc; i++)
		{
			InstallNodeProxy disc = getDisplayableChild( i );
			if( disc == null ) continue;
			disc.setSelected( false );
		}
	}

	public boolean displaySolutionScreen( String solution )
	{
		return true;	//	always display
	}

	public void initialize()
	{
		if( !initialized ) myinitialize();
	}

	/**
	 * @return always true
	 */
	public boolean selectPattern( SolutionBundle node )
	{
		selectedNode = node;
		String selectedPatternDir = ( String )selectedNode.getAttribute( "productList" );
		if( selectedPatternDir != null ) selectedPatternDir = selectedPatternDir.trim();

		// A missing or "ALL" productList hides the confirm panel and stops it from being
		// registered; any other list initializes it from the chosen node.
		if( selectedPatternDir == null || selectedPatternDir.equalsIgnoreCase( "ALL" ) )
		{
			confirmPanel.setDisplayable( false );
			registerPatternConfirm = false;
		}
		else
		{
			confirmPanel.initialize( selectedNode );
			confirmPanel.setDisplayable( true );
		}
		return true;
	}

	public void spApplySettings()
	{
		// get the dest server
		InstallLocationProxy loc = null;
		int rc = 0;

		//Get the install location - check to see if this is a netware server.
		Driver.getInstance();
		FileLocation fl = null;
		int install_loc_type;
		String destServer = null;
		try {
			loc = getDestinationLocation(rc);
		} catch (InstallException ke) {
			ke.printStackTrace();
		}

		if (loc != null)
			destServer = loc.getServerName();
		else {
			super.spApplySettings();
			return;
		}


		//Is this a NetWare server?
		fl = loc.getFileLocationObject();
		install_loc_type = fl.pathType();

		if ( ( install_loc_type == FileLocation.PATH_TYPE_LOCALNETWARE ) ||
			 ( install_loc_type == FileLocation.PATH_TYPE_REMOTENETWARE ) ){

			NInPDB myPDB = new NInPDB( destServer );
			//open the Products.dat file
			rc = myPDB.open();

			if ( rc == 0 ) {
				// if a record for this product already exists, clear it first
				rc = myPDB.getProductInfo( PRODUCTID );

				if ( rc == 0 ) {
					removeProductsDatEntry( PRODUCTID, destServer );
				}

				//get this products product ID.  If the product ID already exists then skip
				//the record
				rc = myPDB.getProductInfo( PRODUCTID );
				if ( rc != 0 ) {      // Products.dat does not have a record for this product

					//Set the version for the product ID we are installing
					StringBuffer version = new StringBuffer();
					version.append(getMajorVersion());
					version.append(".");
					version.append(getMinorVersion());
					version.append(".");
					version.append(getRevision());

					myPDB.setProductVersion( version.toString() );

					//Set the the product description for the product ID we are installing
					String descriptiveName = getDescriptiveName();
					if( descriptiveName == null )
						descriptiveName = getName();
					myPDB.setProductDescription( descriptiveName );

					System.out.println( "SolutionBundle.spApplySettings:adding record for " + descriptiveName );

					myPDB.setUninstallNLM( "" );

					rc = myPDB.updateProductInfo();
					if ( rc != 0 ) {
						if ( Driver.debugNodeAdd() )
							System.out.println( "SolutionBundle.nodeAdd: Product " + this.getIDName() +
								" add failed for Products.Dat database." );
					}
				}

				else { // entry for this product exists already
					if ( Driver.debugNodeAdd() )
						System.out.println( "SolutionBundle.nodeAdd: Product " + this.getIDName() +
							" already exists in Products.Dat database." );
				}

				rc = myPDB.close();
				if ( rc != 0 ) {
					if ( Driver.debugNodeAdd() )
						System.out.println( "SolutionBundle.nodeAdd: Product " + this.getIDName() +
							" close failed for Products.Dat database." );
				}
			}
			else
				if ( Driver.debugNodeAdd() ) {
					System.out.println( "SolutionBundle.nodeAdd: Product " + this.getIDName() +
						" open failed for Products.Dat database." );
			}
		}

		super.spApplySettings();
		return;
	}

	public void removeProductsDatEntry( String prodID, String destServer )
	{
		int rc = 0;
		// count caps the walk: at the 100th record, if it matches, a message box is shown, the
		// error is logged and the walk stops.
		int count = 0;      //count to avoid getting bogged down through this loop for too long
		int index = 0;      //index into products.dat structure being parsed
		String curProdID;   //id of the current product being worked on in products.dat

		//current product id as we move thru products.dat
		curProdID = new String( " " );

		//open the Products.dat file
		NInPDB myPDB = new NInPDB( destServer );
		rc = myPDB.open();

		if ( rc == 0 ) {      //products.dat is open

			//walk the products in products.dat, starting with the first one
			for ( rc = myPDB.getProductInfo( "" ); rc == 0; rc = myPDB.getProductInfo( myPDB.getStringNextProductID() ) ) {
				++count;
				//this will get the atom and a bunch of stuff into class vars
				if ( (curProdID = myPDB.getStringCurProductID()) != null && curProdID.equalsIgnoreCase(prodID) ) {
					//clear the record
					myPDB.setProductVersion( "" );
					myPDB.setProductDescription( "" );
					myPDB.setConfigNLM( "" );
					myPDB.setConfigTextFile( "" );
					myPDB.setUninstallNLM( "" );
					rc = myPDB.updateProductInfo();   //write the record
					if ( rc != 0 ) {
						//failed to write the entry
						}
					if ( count >= 100 ) {
						System.out.println( "SolutionBundle.removeProductsDatEntry:count=100 breaking" );
						Util.mlog( "SolutionBundle.removeProductsDatEntry:count=100 breaking" );
						PropertiesMsgFile mf = Driver.getInstance().getMsgFile();
						MessageBox mb = new MessageBox( Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage( "Driver.DefaultTitle" ),
							mf.getMessage( "InstallProduct.ProductsDatError" ), 3, 0 );
						mb.display();
						mb.dispose();
						InstallLog il = Driver.getInstance().getLogFile();
						il.writeLogFile( this, 1, 3, mf.getMessage( "Installroduct.ProductsDatError" ) );
						break;
						}
					}

				//stop when there is no next product
				if ( myPDB.getNextProductID()[0] == 0 ) break;
				}

			myPDB.close();
			}   //if rc
	}

	public String getConfiguration()
	{
		String configStr = "";
		if ( configuration != null )
			 configStr = configuration.getMessage();

		return configStr;
	}

	/**
	 * When unset, the value defaults to false and that default is stored on first read.
	 */
	public boolean getIgnoreDefaultList()
	{
		if ( ignoreDefaultList == null )
			 ignoreDefaultList = new Boolean(false);

		return ignoreDefaultList.booleanValue();
	 }

	/********************************************************************************
	*  I N F O    M E T H O D S
	********************************************************************************/
	static private void checkAndInitAttributeList() throws ClassNotFoundException
	{
		// Lazily builds the four attributes this class adds. Their positions follow those of the
		// superclass, as getAttrItem(int) expects.
		if( asList == null )
		{
			asList = new ClassInfo[4];
			int index = 0;

			asList[index++] = new ClassInfo("productList",	Class.forName("java.lang.String"), null, null);
			asList[index++] = new ClassInfo("iconName",		Class.forName("java.lang.String"), null, null);
			asList[index++] = new ClassInfo("configuration",Class.forName("com.novell.application.install.TranslatableString"), null, null);
			asList[index++] = new ClassInfo("ignoreDefaultList",	Class.forName("java.lang.Boolean"), null, null);
		}
	}

	/**
	 * Gets the number of attribute items.
	 * @return int the number of items
	 */
	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return asList.length + super.getAttrCount();
	}

	/**
	 * Gets information about the specified attribute.
	 * @param item the zero-based index of the attribute
	 * @return ClassInfoProxy the attribute information
	 */
	public ClassInfoProxy getAttrItem(int item) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int cif = super.getAttrCount();

		if( item < cif )
			return super.getAttrItem(item);

		// Indexes from the superclass count onward map into asList; for example, with 10 inherited
		// attributes, item 11 is asList[1]. Anything past the end returns null.
		if( item < cif + asList.length )
			return asList[item - cif];

		return null;
	}

	/**
	 * Gets information about the named attribute.
	 * @param name the name of the attribute
	 * @return ClassInfoProxy attribute information, or <b>null</b> if the name is unrecognized
	 */
	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException
	{
		checkAndInitAttributeList();

		// First search this node's list of attributes
		for(int i = 0; i < asList.length; i++)
		{
			ClassInfo ci = asList[i];

			if( ci.getName().equals(name) )
			{
				return ci;
			}
		}

		// If name not found above, search up the inheritence tree.
		return super.getAttrItem(name);
	}

	/********************************************************************************
	*  G E T   /   S E T   M E T H O D S
	********************************************************************************/
	/**
	 * Sets the value of the named attribute.
	 * @param name the name of the attribute
	 * @param value the value of the attribute to be set for this node
	 */
	public void setAttribute(String name, Object value)
	{
		if( name.equals("productList") )
		{
			productList = (String)value;
			return;
		}

		if( name.equals("iconName") )
		{
			iconName = (String)value;
			return;
		}

		if( name.equals("configuration") )
		{
			configuration = (TranslatableString)value;
			return;
		}

		if( name.equals("ignoreDefaultList") )
		{
			ignoreDefaultList = (Boolean)value;
			return;
		}

		super.setAttribute(name, value);
	}

	/**
	 * Gets the value of the named attribute.
	 * @param name the name of the attribute
	 * @return Object the value of the attribute
	 */
	public Object getAttribute(String name)
	{
		if( name.equals("productList") )
		{
			return productList;
		}

		if( name.equals("iconName") )
		{
			return iconName;
		}

		if( name.equals("configuration") )
		{
			return configuration;
		}

		if( name.equals("ignoreDefaultList") )
		{
			if ( ignoreDefaultList == null )
			{
				ignoreDefaultList = new Boolean(false);
			}

			return ignoreDefaultList;
		}

		return super.getAttribute(name);
	}




}
