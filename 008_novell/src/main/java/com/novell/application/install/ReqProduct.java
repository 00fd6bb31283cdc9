/*
 * Checks, before its parent node is installed, that a required product at an acceptable version
 * exists on the target server. preInstallValidate records the parent node and calls checkProducts.
 * That calls checkProductsDAT, which reads product IDs and version strings from the server's
 * product database into two parallel vectors. testRequiredProduct then matches the product name
 * ignoring case and tests each matching version with checkVersionInRange. If the check fails,
 * checkProducts logs a message and the parent is deselected and marked not changeable. The three
 * attributes are exposed by name and by index through a static ClassInfo table placed after the
 * superclass's attributes.
 */
package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ReqProduct extends InstallObject implements Cloneable, Serializable
{
	static final long serialVersionUID = 7321951076863798814L;

	String product;
	
	/**
	 * Either a list of exact versions separated by commas or spaces, such as "4.1.0, 5.0.0", or an
	 * inclusive range "begin-end", such as "4.0.0-5.1.2".
	 */
	String versions;
	boolean installIfNotPresent;
	/**
	 * Shared by all instances and built lazily by the first attribute query.
	 */
	private static ClassInfo[] attributeList = null;

	private transient boolean initialized = false;
	/**
	 * Transient, so it is null after deserialization; preInstallValidate must set it before
	 * checkProducts or testRequiredProduct call parent.getName().
	 */
	private transient InstallNodeProxy parent;
	/**
	 * Filled lazily from Driver by initLog, not at construction.
	 */
	private transient InstallLog log;
	private transient PropertiesMsgFile mf;
	
	private transient boolean debug = false;


	private static void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if ( attributeList == null ) {		
			// Initialize attributeList with this classes data
			attributeList = new ClassInfo[3];
			attributeList[0] = new ClassInfo("product", Class.forName("java.lang.String"), null, null);
			attributeList[1] = new ClassInfo("versions", Class.forName("java.lang.String"), null, null);
			attributeList[2] = new ClassInfo("installIfNotPresent", Class.forName("java.lang.Boolean"), null, null);
		}
	}
	

	public int getAttrCount() throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount();
	}
	
	/**
	 * For example, with 5 superclass attributes, indices 0-4 go to the superclass, 5-7 give
	 * product, versions and installIfNotPresent, and 8 or more return null.
	 */
	public ClassInfoProxy getAttrItem( int index) throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		int superAttributeCount = super.getAttrCount();
		if ( index < superAttributeCount ) {
			return super.getAttrItem(index);	
		}
		else if ( index < (superAttributeCount + attributeList.length) ) {
			return attributeList[index - superAttributeCount];	
		}
		else {
			return null;
		}
	}
	
	public void setAttribute( String attributeName, Object value)
	{
		if ( attributeName.equals("product") )
			product = (String)value;
		else if ( attributeName.equals("versions") )
			versions = (String)value;
		else if ( attributeName.equals("installIfNotPresent") ) {
			// The value must be a Boolean, or the cast throws ClassCastException.
			installIfNotPresent = ((Boolean) value).booleanValue();
			if (debug) {
				System.out.println("ReqProduct.setAttribute:installIfNotPresent="+installIfNotPresent);
			}
		}
		else {
			super.setAttribute(attributeName, value);
		}
	}

	public Object getAttribute( String attributeName)
	{
		Object attributeValue = null;
		
		if ( attributeName.equals("product") )
			attributeValue = product;
		else if ( attributeName.equals("versions") )
			attributeValue = versions;
		else if ( attributeName.equals("installIfNotPresent") )
			attributeValue = new Boolean (installIfNotPresent);
		else {
			attributeValue = super.getAttribute(attributeName);
		}
		
		return attributeValue;
	}

	/************************************************************************************************************/

	public ReqProduct()
	{
		installIfNotPresent = false;
	}

	//
	// Version number of the form "major.minor.revision"
	//
	class Version
	{
		String version;
		int major;
		int minor;
		int revision;
		
		Version( String version)
		{
			this.version = version;
			parseVersion();
		}
		
		//
		// Majors,minor and rev
		//
		Version(int major, int minor, int revision)
		{
			this.major = major;
			this.minor = minor;
			this.revision = revision;

			// The casts box each int so toString can build "major.minor.revision".
			this.version = ((Integer)major).toString()+"."+((Integer)minor).toString()+"."+
		   				   ((Integer)revision).toString();
		}
		
		//
		// Break apart the version number
		//
		void parseVersion()
		{
			// For "4.11.2", ix1=1 and ix2=4, giving major 4, minor 11 and revision 2. With fewer
			// than two dots an index is -1 and substring throws; a non-numeric part makes parseInt
			// throw NumberFormatException.
			int ix1 = version.indexOf(".");
			int ix2 = version.indexOf(".",ix1+1);

			major = Integer.parseInt(version.substring(0,ix1));
			minor = Integer.parseInt(version.substring(ix1+1,ix2));
			revision = Integer.parseInt(version.substring(ix2+1));
			dumpVersion();
		}
		
		String getVersion()
		{
			return version;
		}
		
		int getMajor()
		{
			return major;
		}
		int getMinor()
		{
			return minor;
		}
		int getRevision()
		{
			return revision;
		}
	
		void dumpVersion()
		{
		}
	}  // class Version

    /**
     *
	 * Compare version numbers.
     *
	 * negative if version1 &lt; version2
     * positive if version1 &gt; version2
     * 0 if version1 == version2
     */

	int compareVersionStrings(String strVersion1, String strVersion2) {   // product,registered
		// Fields are compared numerically in order, and the difference of the first unequal field
		// is returned. For "4.11.2" against "4.9.7", the majors are equal and minor gives 11-9=2,
		// so 4.11 ranks above 4.9, unlike in a string comparison.
		if (debug) {System.out.println("compareVersionStrings.TOP");}
		Version version1 = new Version( strVersion1);
		Version version2 = new Version( strVersion2);

		int i,j;
		i = version1.getMajor();
		j = version2.getMajor();
		if (debug) { System.out.println("compareVersionString: major i="+i+" j="+j);}
		i = i - j;
		if ( i != 0 ) {
			return i;
		}

		i = version1.getMinor();
		j = version2.getMinor();
		if (debug) { System.out.println("compareVersionString: minor i="+i+" j="+j);}
		i = i - j;
		if ( i != 0 ) {
			return i;
		}

		i = version1.getRevision();
		j = version2.getRevision();
		if (debug) { System.out.println("compareVersionString: revision i="+i+" j="+j);}
		return i-j;
	}
	
	//
	// if versions (req) contains a versionString return true
	// if versions contains an "-", split on the "-" and test the range begin..end
	// there's no error checking
	
	public boolean checkVersionInRange(String versionString)
	{
		boolean result = false;         // defaults to no match
		// The presence of a "-" anywhere in versions selects range mode over list mode.
		int ix1 = versions.indexOf("-");
		String trimmedVersion = versionString.trim();
		
		if (ix1 == -1){                  // No delimiter, simple match
			// step through the stringtokenizer comparing versions
			StringTokenizer strTokenizer;
			// Tokens are compared numerically, so "5.0.00" matches an installed "5.0.0".
			strTokenizer = new StringTokenizer( versions,", ");  // comma & space can delimit versions
			while ( strTokenizer.hasMoreElements() )
			{	
				String nextToken = strTokenizer.nextToken();
				if (compareVersionStrings(nextToken,trimmedVersion)==0) {
					result=true;
					break;
				}
			} // end while tokens
		}												
		else {							// at least 1 delimiter "-" found
			// Only the first "-" splits the range; any text after it becomes the end bound.
			String a = versions.substring(0,ix1).trim();
			if (debug) {System.out.println("checkVersionInRange:begin="+a);}
			String b = versions.substring(ix1+1).trim();
			if (debug) {System.out.println("checkVersionInRange:end="+b);}
			if (debug) {System.out.println("checkVersionInRange:existingVersion="+versionString);}

			// beginning	
			int c = compareVersionStrings( a, trimmedVersion);
			if (debug) {System.out.println("checkVersionInRange:begin comp="+c);}
			// Both bounds are inclusive. For versions "4.0.0-5.1.2" and installed "5.0.3": begin
			// gives 4-5=-1, which is <=0. End gives majors equal and minor 1-0=1, which is >=0, so
			// the result is true.
			if ( c <= 0) {
				// end
				c = compareVersionStrings( b, trimmedVersion);  // format: version2, product
				if (debug) {System.out.println("checkVersionInRange:end comp="+c);}
				if ( c >= 0 ) {
					result=true;  // made it through! resulting in match.
				}
			}
		}
		return result;
	}

	// Based on product, product version, and required versions, validate the prod
	public boolean testRequiredProduct( Vector productVector, Vector productVersionsVector)
	{
		int i;
		boolean result=false;
		boolean productMatch=false;
		
		// A null product fails immediately without logging.
		if ( product == null ) {
			return false;
		}
		// The trimmed name is written back to the field, so later messages use it.
		product = product.trim();
		initLog();

		Object params[] = new Object[2];
        params[0] = product;
        params[1] = parent.getName();
		mf.getMessage("ReqProduct.NotFoundMessage", params); 
		
		String compareProduct="";
		String compareProductVersion="";
		// Compare the product/product version to that of the required vector	
		// The outer loop steps through available (installed on system) products
		for ( i = 0; i < productVector.size(); i++) 
		{	
			compareProduct = (String) productVector.elementAt(i);
			compareProduct = compareProduct.trim();
			if (debug) {System.out.println(" "+i+": Comparing "+product+" to "+compareProduct);}

			if ( product.equalsIgnoreCase( compareProduct))
			{
				
				productMatch = true;
				compareProductVersion =  (String) productVersionsVector.elementAt(i);
				if (checkVersionInRange( compareProductVersion)) 
				{   
					    result = true;
						if (debug) System.out.println("Found, break");
                        break;
				}
			}
		}
		//  If a product has been matched then return the product/versions test result.
	    if (result ) {
	        if (debug) {System.out.println( "Matched "+product);} 
	        return result;  // Matched, take action
	    }

		// This is the first branch for not finding
		if (productMatch == false) {
		    // The product name was not found, test if we can install it without the product of interest.
			if ( installIfNotPresent ) {
	           if (debug) {System.out.println("not found,installIfNotPresent true, product="+product);}
               return true;
			}
		}

		// The product was found, but the version was not in the range
		return result;  // false
	}
	
	/*
	 * Check Products.dat for the required product and version.
     */
	public boolean checkProductsDAT(InstallLocationProxy props)
	{
		if (debug) {System.out.println("\nChecking products.dat");}

		int i=0;	
		int ret=0;
		int c=0;
		int d=0;
		String productsDATpathFilename = "SYS:SYSTEM\\PRODUCTS.DAT";
		byte[] productsBuffer=null;
		int fileSize=0;
		Vector productsVector = new Vector(3,1);
		Vector productsVersionsVector = new Vector(3,1);
		String tmpVersion=null;
		int retcode;

		String serverName=null;
		if (props != null) {
			serverName = props.getServerName();
		}
		// Without a location or server name, the check fails and checkProducts deselects the
		// parent.
		if ( props == null || serverName == null ) {
			return false;	
		}

		// if this is a local install break
		NINativeRoutines nrt = new NINativeRoutines();
		// When the server name equals the local host name, null is passed to NInPDB instead.
		if ( serverName.equalsIgnoreCase( nrt.getHostName()) ) {
			serverName = null;
		}		

		NInPDB pdb = new NInPDB(serverName);
		String curProduct=null;
		String versionString;
		byte[] nextProductID;
		int productCount=0;		

		if ( pdb.open() != 0 )
			pdb.reset();
			
		// The first query uses an empty ID; each later query uses the next ID reported by pdb.
		retcode = pdb.getProductInfo("");
		while (true) 
		{
			// Enumeration stops at the first nonzero return code or after 100 products, so any
			// further products are never compared.
			if ( retcode == 0 && productCount <100 )
			{
				curProduct = pdb.getStringCurProductID();
				if (debug) { System.out.println("checkProductsDAT:productString="+curProduct); }
				productsVector.addElement( curProduct );
				
				versionString = pdb.getStringProductVersion();
				if (debug) {System.out.println("   versionString="+versionString);}
				productsVersionsVector.addElement(versionString);
				versionString=null;
				
				++productCount;
			} else {
				break;
			}

			nextProductID = pdb.getNextProductID();
			// A zero first byte in the next-product ID ends the enumeration.
			if (nextProductID[0] != 0)				
			{
				retcode = pdb.getProductInfo( pdb.getStringNextProductID() );
				if (debug) {System.out.println("checkProductsDAT:retCode="+retcode);}
			} 
			else {
				if (debug) {System.out.println("checkProductsDAT:quiting while loop");}
				break;
			}
		}
		return ( testRequiredProduct( productsVector, productsVersionsVector));
	}
	
	private void initLog()
	{
		// We don't have a logFile until now  							 <--------
		if  ( log == null | mf == null ) {
		    Driver driver = Driver.getInstance();
			log = driver.getLogFile();
			mf = driver.getMsgFile();
		}		
	}
	
	public boolean checkProducts(InstallLocationProxy props)
	{
		int tokenCount=0;
		if (debug) {System.out.println("checkProducts:checking PRODUCTS.DAT");}
		boolean test = checkProductsDAT(props);   // <-- returns True is an ok option, ie a product with a req version exists
		if (!test) {
			initLog();
	        Object params[] = new Object[2];
	        params[0] = product;
	        params[1] = parent.getName();
			String s = mf.getMessage("ReqProduct.NotFoundMessage", params); 
			log.writeLogFile( this, 1, 1, 0, s);
			// On failure the parent is both unselected and made unchangeable.
			parent.setSelected(false);
			parent.setChangeable(false);
		}			
		return test;	
	}
	
	public boolean preInstallValidate( InstallLocationProxy props, InstallNodeProxy node)
	{
		boolean result=false;
		// The node is stored first because checkProducts and testRequiredProduct dereference
		// parent.
		parent = node;
		result = this.checkProducts(props);
		return result;
	}

    /**
     * Always returns true.
     */
	boolean validateVersions()
	{
		boolean ret = true;
		
		return ret;
	}
		
	public boolean dbValidate(InstallLog log)
	{
		// If superclass validation fails, the product checks are skipped.
		boolean dbValidate = super.dbValidate( log);
		if (! dbValidate)
		{
			return dbValidate;
		}
		
		if ( product == null || product.equals("") ) { 
			log.writeLogFile(this, 1, 1, 3, "product=null or empty");
			log.writeLogFile(this, 1, 1, 3, "required products were not properly initialized");
			return false;
		}

		if ( ! validateVersions())
		{
			log.writeLogFile(this, 1, 1, 3, "required products were not properly initialized");
			return false;
		}			

		return true;
	}


	
	/**
	 * Default deserialization leaves the transient fields at Java defaults (null or false), not
	 * their field initializers; initLog and preInstallValidate refill log, mf and parent.
	 */
	private void readObject(ObjectInputStream read) throws IOException, ClassNotFoundException, ProfileException
	{
		read.defaultReadObject();
	}


}
