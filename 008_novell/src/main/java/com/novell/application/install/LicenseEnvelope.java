/*
 * Reads license envelope files as a stream of big-endian int tag, int length and data records:
 * first a header, then one or more certificate blocks. Each certificate is matched to a
 * shipping-profile node by "publisher:product:version" and validated through that node's license,
 * and accepted licenses are gathered in productLicenses. registerPanels drives this from
 * response-file settings, either parsing a configured file or directory unattended, or,
 * interactively, searching the directory tree for existing licenses and adding a LicenseEnvelopeUI
 * panel. Errors go to a message box when a frame was given and to the install log otherwise.
 */
package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;
import com.novell.service.licensing.LicenseProvider;
import com.novell.service.licensing.NLSCertificate;
import com.novell.service.licensing.ProductInfo;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionManagerFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JFrame;

/**
 * Holds the state of the envelope parsed last. Static description and skipLicenses are shared by
 * every instance.
 */
public class LicenseEnvelope
{
    // tags for the parsing routines -----------------------
    static final int BEGIN_ENVELOPE_TAG = 0xFFE;
    /**
     * Header tags use the 0x1000 range. Each one is followed by an int length and that many data
     * bytes, and END_ENVELOPE_HEADER_TAG must carry length zero.
     */
    static final int BEGIN_ENVELOPE_HEADER_TAG = 0x1000;
    static final int DESCRIPTION_TAG = 0x1001;
    static final int SERIAL_NUMBER_TAG = 0x1002;
    static final int ENVELOPE_ACTIVATION_KEY_TAG = 0x1003;
    static final int BUNDLE_PART_NUMBER_TAG = 0x1004;
    static final int MSG_FILE_NAME_TAG = 0x1005;
    static final int MSG_FILE_INDEX_TAG = 0x1006;
    static final int END_ENVELOPE_HEADER_TAG = 0x1FFF;

    /**
     * Certificate tags use the 0x2000 range. A block runs from BEGIN_CERTIFICATE_HEADER_TAG to
     * END_CERTIFICATE_HEADER_TAG, and tags not listed here are read and ignored.
     */
    static final int BEGIN_CERTIFICATE_HEADER_TAG = 0x2000;
    static final int PUBLISHER_NAME_TAG = 0x2001;
    static final int PRODUCT_NAME_TAG = 0x2002;
    static final int VERSION_TAG = 0x2003;
    static final int PRODUCT_PART_NUMBER_TAG = 0x2004;
    static final int CERTIFICATE_DATA_TAG = 0x2005;
    static final int CERTIFICATE_ACTIVATION_KEY_TAG = 0x2006;
    static final int PRODUCT_DESCRIPTION_TAG = 0x2007;
    static final int CERT_MSG_FILE_NAME_TAG = 0x2008;
    static final int CERT_MSG_FILE_INDEX_TAG = 0x2009;
    static final int CERTIFICATE_TYPE_TAG = 0x200A;
    static final int END_CERTIFICATE_HEADER_TAG = 0x2FFF;

    /**
     * Read where the next certificate would start; it ends parseCertificates with success.
     */
    static final int END_ENVELOPE_TAG = 0xFFF;

    // parsing error values
    static final int FILE_OPEN_ERROR = 100;
    /**
     * Return codes of the parse methods, each turned into a message by DisplayErrorMessages.
     * parseEnvelopeFile returns -1 instead when the stream cannot be opened.
     */
    static final int FILE_READ_ERROR = 101;
    static final int INVALID_ENVELOPE_FILE_FORMAT = 102;
    static final int DB_ERROR = 103;
    static final int NO_CERTS_FOUND = 104;
    static final int INVALID_PATH = 105;
    static final int INVALID_FILE_ERROR = 106;
    static final int INVALID_CERTIFICATE_FORMAT = 1000;
    static final int INVALID_ACTIVATION_KEY = 1001;
    static final int CERT_NODE_NOT_IN_SP_ERROR = 1002;
    static final int ENVELOPE_FILE_NOT_FOUND = 1003;
    static final int NODE_HAS_NO_LICENSE = 1004;


    /* LSAPI unit tag definition which tells the product how many
       units are represented by certificate.*/
    public static final int LSAPI_INSTALLED_UNITS_TAG = 6;

    /* The NLS_FS_ASSIGNMENT tag in the certficate.*/
    public static final int NLS_FS_ASSIGNMENT = 31;


    /**
     * When true, parseEnvelopeHeader prints the header fields it collected.
     */
    static final boolean debug = true;

    // description of the envelope
    static String description = null;
    /**
     * Header values, cleared or overwritten on each parse; a tag missing from the file leaves the
     * earlier value in place, except for the serial number and activation key, which
     * parseEnvelopeFile resets.
     */
    String serialNumber;
    String envActivationKey;
    /**
     * Product name of the certificate handled last. When no profile node matches, it holds the
     * full "publisher:product:version" node name, which DisplayErrorMessages then shows.
     */
    String productName;
    String bundlePartNumber;
    String messageFileName;
    String messageFileIndex;
    long fileLength;
    LicenseEnvelopeUI ui;
    PropertiesMsgFile mf;
    JFrame theFrame;
    /**
     * Location being parsed. getLicenseEnvelopeFile may append a file name to it when it points at
     * a folder.
     */
    FileLocation fileLocation;
    //if parsing due to responseFile, this will be not null and is used in the
    //various error messages. 
    String originalLicenseLocation = null;  

    /**
     * Stream opened by parseEnvelopeFile and closed when it finishes. parseEnvelopeHeader,
     * parseCertificates and readTagData all read from it in sequence.
     */
    public DataInputStream envelopeFileData;
    /**
     * Reset to 0 for each certificate, so after a parse it holds the type of the last certificate
     * read.
     */
    int certificateType;

    /**
     * Stays null until startingNewListOfFiles runs. parseCertificates adds to it directly, so that
     * call has to come before any envelope with a valid certificate is parsed.
     */
    Vector productLicenses;  // a list of ProductLicense objects

    /**
     * Set by hasMLA when the license it found is server based. registerPanels uses it to pick the
     * message and to skip the panel.
     */
    private boolean detectedServerLicense = false;
    /**
     * Profile node matched by the last certificate, or null when none matched.
     */
    public InstallNodeProxy node;
    public static boolean skipLicenses = false;

    /**
     * Outcome of the license search run by registerPanels, written from inside its
     * PleaseWaitAction: the context where hasMLA found a license, and whether hasSCL found one.
     */
    public String mlaContext;
    public boolean foundSCLLic;

    /**
     * Arguments of the last registerPanels call, stored in public fields.
     */
    public PanelManager gPM;
    public int gIndex;
    public String gNodeID;

    /**
     * The message file comes from the Driver singleton. Because skipLicenses is static, creating
     * any instance resets it for all of them.
     */
    public LicenseEnvelope ()
    {
        mf = Driver.getInstance().getMsgFile();
        envActivationKey = null;
	skipLicenses = false;
    }

    public static boolean getSkipLicensesFlag()
    {
	return (skipLicenses);
    }

    /**
     * Static, so it reflects the header parsed last by any instance. It is null while a parse is
     * in progress and after one whose header had no description tag.
     */
    public static String getDescription()
    {
	return(description);
    }


    public int getCertificateType()
    {
	return(certificateType);
    }


    /**
     * Returns the live list itself, which is null until startingNewListOfFiles has been called.
     */
    public Vector getLicenses()
    {
	return(productLicenses);
    }


    public String getSerialNumber()
    {
	return(serialNumber);
    }


    public void startingNewListOfFiles()
    {
        // want to zero out the certificate list within each productlicense
        // but we don't want to remove the productlicense objects themselves
        // because there is state within the productlicense node itself that
        // tells us the node has detected that it needs a license
        if (productLicenses != null)
            {
                for (int i = 0; i < productLicenses.size(); i++)
                    ((ProductLicense) productLicenses.elementAt(i)).resetCertificateList();
            }

	// The old license objects keep their state but leave this list. Only certificates validated
	// after this call bring licenses back into it.
	productLicenses = new Vector();
    }


    /**
     * Same as the three-argument form with no original location, so error messages show the parsed
     * path.
     */
    public int parseEnvelopeFile(FileLocation location, JFrame frame)
    {
	return (parseEnvelopeFile(location, frame, null));
    }

    //returns 0 for success, -1 if the file cannot be opened, otherwise an error code
    public int parseEnvelopeFile(FileLocation location, JFrame frame, 
    String originalLicenseLocation)
    {	
        // Steps run in a fixed order: resolve the path (a folder becomes its first .nlf file),
        // open the stream, parse the header, parse certificates only if the header parsed, then
        // close. The first nonzero code is shown and returned, for example INVALID_PATH for a path
        // that fails validation.
        int rc;
        InputStream in = null;

	fileLocation = location;
	theFrame = frame;
        envActivationKey = null;
	description = null;
        serialNumber = null;

        // Kept only when a location is given. Otherwise any value from an earlier call on this
        // instance stays and is still used in messages.
        if ((originalLicenseLocation != null) && (originalLicenseLocation != ""))
        this.originalLicenseLocation = originalLicenseLocation;

        // Resolution failures are reported here before any stream is opened.
        if ((rc = getLicenseEnvelopeFile()) != 0)
        {
            System.out.println("Error: getLicenseEnvelopeFile ");
            DisplayErrorMessages(rc);
            return rc;
        }
        else
        {
            System.out.println("The license envelope path is " +
                fileLocation.getPath());
        }

        try
        {
            in = fileLocation.getInputStream(null);
            if (in == null)
            {
                DisplayErrorMessages(INVALID_PATH);
            }
            // DataInputStream reads ints big-endian, which is the byte order of the envelope
            // format.
            envelopeFileData = new DataInputStream (in);
            if (envelopeFileData == null)
            {
                DisplayErrorMessages(FILE_OPEN_ERROR);
            }
        } 
        catch (InstallException e)
	{
            System.out.println("Error: getInputStream");
            DisplayErrorMessages(FILE_OPEN_ERROR);
            // An exception while opening returns -1 rather than one of the error constants.
            return -1;
        }

        // parse the envelope header
        if ((rc = parseEnvelopeHeader()) != 0)
        {
            DisplayErrorMessages(rc);
            System.out.println("Error: parseEnvelopeHeader");
        }
	else if ((rc = parseCertificates()) != 0)
	{
            DisplayErrorMessages(rc);
            System.out.println("Error: parseCertificate");
	}

	// The stream is closed whatever the parse result, and a failed close is ignored so rc is still
	// returned.
	try
        {
            envelopeFileData.close();
        }
        catch (IOException e) {};

        return rc;
    }  // end parseEnvelopeFile


    //---------------------------------------------------
    // This function makes sure path exists and is either a
    // certificate (file name with the extention ".NLF") or a
    // directory of certificates,
    // Returns:
    //   0 - no errors
    //   INVALID_PATH -  path is not valid
    //   INVALID_FILE_ERROR - path is not a directory and not valid cert file
    //   ENVELOPE_FILE_NOT_FOUND - no envelope found after parsing dir
    //-----------------------------------------------------------------------------
    private int getLicenseEnvelopeFile()
    {
        // Precondition: fileLocation has been set. On success it names a single envelope file.
        boolean isContainer;
        // check the path
        try
        {
            // A failed validation or any InstallException from these checks gives INVALID_PATH.
            if (fileLocation.validate(true,false) == false)
                return INVALID_PATH;
            isContainer = fileLocation.isContainer(null);
        }
        catch (InstallException e)
        {
            return INVALID_PATH;
        }

        String filepath = fileLocation.getPath();

        if (isContainer == false)
        {
            // Only exact lower- or upper-case extensions are accepted, so "a.Nlf" gives
            // INVALID_FILE_ERROR.
            if (filepath.endsWith(".nlf") || filepath.endsWith(".NLF"))
                return 0;  // this is a real envelope file
            return INVALID_FILE_ERROR;
        }

        try 
        {
            // it is a folder, find the first filename that ends with NLF or nlf                    
            Enumeration flist = fileLocation.list();
            String file;
            // The first matching name in list order wins and is appended to fileLocation, so later
            // reads open that file. Listing errors are swallowed and end in
            // ENVELOPE_FILE_NOT_FOUND.
            while (flist.hasMoreElements())
            {
                file = (String)flist.nextElement();
                if (file.endsWith(".nlf") || file.endsWith(".NLF"))
                {
                    fileLocation.append(file);
                    return 0;  //we found the envelope under the folder 
                }
            }
        } 
        catch (InstallException e) 
        { 
        }
        return ENVELOPE_FILE_NOT_FOUND;  // could not find a file.nlf under path
    }
    


    /**
     * Expects envelopeFileData at the start of the file. The file must open with
     * BEGIN_ENVELOPE_TAG and BEGIN_ENVELOPE_HEADER_TAG, each with length 0. After that,
     * tag/length/data records are read until END_ENVELOPE_HEADER_TAG, leaving the stream at the
     * first certificate record.
     */
    public int parseEnvelopeHeader()
    {
        int tag;
        int dataLength;
        byte[] tagData;
        boolean parsing = true;

        try
        {
        
            System.out.println("LicenseEnvelope reading BEGIN_ENVELOPE_TAG");
            // Each readInt takes four bytes big-endian; for example 00 00 0F FE reads as
            // BEGIN_ENVELOPE_TAG.
            tag = envelopeFileData.readInt();
            if (tag != BEGIN_ENVELOPE_TAG)
                return INVALID_ENVELOPE_FILE_FORMAT;

            dataLength = envelopeFileData.readInt();
            if (dataLength != 0)
                return INVALID_ENVELOPE_FILE_FORMAT;

            System.out.println("LicenseEnvelope reading BEGIN_ENVELOPE_HEADER_TAG");
            tag = envelopeFileData.readInt();
            if (tag != BEGIN_ENVELOPE_HEADER_TAG)
                return INVALID_ENVELOPE_FILE_FORMAT;

            dataLength = envelopeFileData.readInt();
            if (dataLength != 0)
               return INVALID_ENVELOPE_FILE_FORMAT;

            while (parsing == true)
            {
		tag = envelopeFileData.readInt();
		dataLength = envelopeFileData.readInt();
		// Data is read before the switch so that unknown tags are skipped without losing position.
		// A length of 0 reads nothing.
		tagData = readTagData(dataLength);

                switch (tag)
                {
                    case DESCRIPTION_TAG:
                        // new String(byte[]) decodes with the platform default charset. Only the
                        // description is trimmed.
                        description = new String(tagData);
			description=description.trim();
                        continue;

                    case SERIAL_NUMBER_TAG:
                        serialNumber = new String(tagData);
                        continue;

                    case ENVELOPE_ACTIVATION_KEY_TAG:
                        envActivationKey = new String(tagData);
                        continue;

                    case BUNDLE_PART_NUMBER_TAG:
                        bundlePartNumber = new String(tagData);
                        continue;

                    case MSG_FILE_NAME_TAG:
                        messageFileName = new String(tagData);
                        continue;

                    case MSG_FILE_INDEX_TAG:
                        messageFileIndex = new String(tagData);
                        continue;


                    // The end tag's data has already been read by this point, but a nonzero length
                    // still rejects the file.
                    case END_ENVELOPE_HEADER_TAG:
			// make sure it's the end
		        if (dataLength != 0)
		            return INVALID_ENVELOPE_FILE_FORMAT;                        
                        parsing = false;
		        continue;

		   default:
			continue;
                }
	    }
        }
        catch (IOException e)
        {
            // Any IOException ends the header: end of file before the end tag, or a negative
            // length refused by readTagData.
            return FILE_READ_ERROR;
        }

	if (debug)
	{
            System.out.println("description is " + description);
            System.out.println("messageFileIndex is " + messageFileIndex);
            System.out.println("messageFileName is " + messageFileName);
            System.out.println("bundlePartNumber is " + bundlePartNumber);
	}
        return 0;
    }  // end parseEnvelopeHeader()


    /**
     * Reads the first record after the header, then handles one certificate per outer pass. It
     * gathers fields until END_CERTIFICATE_HEADER_TAG, requires publisher, product, version and
     * nonempty data, finds the profile node and validates through its license. It succeeds on
     * END_ENVELOPE_TAG and otherwise returns on the first failure, so later certificates are not
     * handled. Licenses accepted earlier stay in productLicenses.
     */
    private int parseCertificates()
    {
        int tag;
        int dataLength;
        byte[] tagData;
        String publisherName = null;
        String productName = null;
        String version = null;
        String productNumber = null;
        byte[] certKey = null;
        String activationKey = null;
        int certLen = 0; 

        try
        {
            // Only the tag and length are read here. The data of this first record is never
            // consumed.
            tag = envelopeFileData.readInt();
            dataLength = envelopeFileData.readInt();
        }
        catch (IOException e)
        {
            return FILE_READ_ERROR;
        }

	// there may be any number of certificates
	while (tag == BEGIN_CERTIFICATE_HEADER_TAG || dataLength == 0)
        {
            // Fields are reset on each pass so values from one certificate cannot fill gaps in the
            // next.
            publisherName = null;
            productName = null;
            version = null;
            productNumber = null;
            certKey = null;
            activationKey = null;

            certificateType = 0;

	    // The end tag is tested at the top, so it is seen on the pass after the one that read it.
	    // On the first pass, tag still holds the begin tag.
	    parsing:
            while (true)
            {

		if (tag == END_CERTIFICATE_HEADER_TAG)
                {
                    break parsing;
                }

		try
		{
                    tag = envelopeFileData.readInt();
                    dataLength = envelopeFileData.readInt();
                    tagData = readTagData(dataLength);
                }
                catch (IOException e)
                {
                    System.out.println("error reading certificate tag and data");
                    return FILE_READ_ERROR;
                }

		switch (tag)
                {
                    case PUBLISHER_NAME_TAG:
                        publisherName = new String(tagData);
                        continue;

                    case PRODUCT_NAME_TAG:
                        productName = new String(tagData);
                        continue;

                    case VERSION_TAG:
                        version = new String(tagData);
                        continue;

                    case PRODUCT_PART_NUMBER_TAG:
                        productNumber = new String(tagData);
                        continue;

                    case CERTIFICATE_DATA_TAG:
                        certKey = tagData;
			// Equals tagData.length, because readTagData either returns exactly this many bytes or
			// throws.
			certLen = dataLength;
                        continue;

                    case CERTIFICATE_ACTIVATION_KEY_TAG:
                        activationKey = new String(tagData);
                        continue;

                    case CERTIFICATE_TYPE_TAG:
                        if (tagData.length < 4)
                            return INVALID_ENVELOPE_FILE_FORMAT;
                        // Only the fourth byte is used; data 00 00 00 05 gives type 5. The byte is
                        // sign-extended, so a fourth byte of 0xFF gives -1.
                        certificateType = new Byte(tagData[3]).intValue();
                        continue;

                    default:
                        continue;
                }

	    } // end of  while true

	    // validate that all cert data has been found
            if (publisherName == null ||
            productName == null ||
            version == null ||
            certLen == 0 ||
            certKey == null)
                return INVALID_ENVELOPE_FILE_FORMAT;

            // The part number is optional and only printed; it plays no part in matching.
            if (productNumber != null)
                System.out.println("Part Number in cert header = " + productNumber);

            System.out.println("PublisherName in cert header = " + publisherName);

            System.out.println("ProductName in cert header = " + productName);

            System.out.println("Version in envelope cert = " + version);


	    String nodeName;
	    // Key of the profile node, for example publisher "P", product "Q" and version "1.0" give
	    // "P:Q:1.0".
	    nodeName = new String(publisherName + ":" +
				productName + ":" +
				version);


            //find the node in the shipping profile
            try
            {
                // A ProfileException is handled the same way as a missing node.
                node = Profile.findNode (Driver.getInstance().getShippingProfile(), nodeName);

            }
            catch (ProfileException e)
            {
                node = null;
            }
	    
            // Set before the lookup so that error messages can name the product. On a miss it
            // becomes the full node name.
            this.productName = productName;
            if (node == null)
            {
                this.productName = nodeName;
                return CERT_NODE_NOT_IN_SP_ERROR;
            }
	    else
	    {
			// get the license information from the node in the ShippingProfile.
			ProductLicenseProxy prodLic;
			boolean addit;

			// The node's license object is shared, so several certificates for one node all
			// validate against the same object.
			prodLic = node.getLicense();
			if(prodLic == null)
			{
				return(NODE_HAS_NO_LICENSE);
			}

			addit = true;
			String key;
                        // An activation key in the certificate takes priority over the envelope
                        // key. If neither exists, null is passed.
                        if (activationKey != null)
                        { // use activation key in cert
                            key = activationKey;
                        }
                        else
                        { // use activation key in envelope
                            key = envActivationKey;
                        }

                        System.out.println("for path " + fileLocation.getPath() + " key = " + key);

			// A result of 0 accepts the certificate. Any other result skips it without an error
			// code, and parsing goes on to the next certificate.
			if (prodLic.validate(this,
                            theFrame,
                            fileLocation.getPath(), 
                            key, 
                            certLen,
                            certKey) == 0)
                        {
                            // the certificate is valid; add its license to the
                            // list unless it is already there
			    for (int i=0; i < productLicenses.size(); i++)
                        {
				// Compared by reference, so a license reached by several certificates is listed
				// only once.
				if (prodLic == productLicenses.elementAt(i))
                            {
				    addit = false;
				    break;
				}
			    }
			    if (addit == true)
			    {
				 productLicenses.addElement(prodLic);
			    }
			}
		}  // end else

                // here we need to read in the next certificate tag and length.
                // we need to check first if it is
                // equal to END_ENVELOPE_TAG
                try
                {
                    // After each certificate the next record is read. Anything other than
                    // END_ENVELOPE_TAG loops again only if it is a begin tag or has length 0;
                    // otherwise INVALID_ENVELOPE_FILE_FORMAT is returned.
                    tag = envelopeFileData.readInt();
                    dataLength = envelopeFileData.readInt();
                }
                catch (IOException e)
                {
                    System.out.println("read error when looking for next certificate");
                    return FILE_READ_ERROR;
                }

                if (tag == END_ENVELOPE_TAG)
                {
                    return(0);
                }

	}  //end while

        return INVALID_ENVELOPE_FILE_FORMAT;

    }  // end parseCertificates()


    // reads the data of one tag; the buffer grows only as far as the file
    // actually supplies data
    private byte[] readTagData(int length) throws IOException
    {
        // A negative length becomes an IOException, which the parse methods report as
        // FILE_READ_ERROR.
        if (length < 0)
            throw new IOException("invalid tag length " + length);

        // Reads in chunks of at most 8192 bytes. A length of 20000 takes at least three reads
        // (8192, 8192, 3616), fewer bytes per read if the stream returns less. A declared length
        // beyond the end of the file throws EOFException once the data runs out.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream data = new ByteArrayOutputStream(chunkSize);
        byte[] buffer = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0)
        {
            // read may return fewer bytes than asked for, so the loop runs until remaining reaches
            // 0.
            int n = envelopeFileData.read(buffer, 0, Math.min(remaining, buffer.length));
            if (n < 0)
                throw new EOFException();
            data.write(buffer, 0, n);
            remaining -= n;
        }
        return data.toByteArray();
    }



    // reads the license settings from the response file and either parses
    // the given license files or adds the license panel
    public void registerPanels(PanelManager pm, int index, String nodeID)
    {

	// All settings come from the "NWI:License" section. With no response file, or "Install
	// Licenses Later" set to true, nothing happens. With "Prompt" false, licenses are parsed
	// unattended. Otherwise, outside silent mode, existing licenses are searched and a panel may
	// be added. In silent mode with prompting on, nothing is done.
	String nodeName;
        
        gPM = pm;
        // The panel manager is handed to Util before any panel is added.
        Util.setLicenseEnvelopeUIPanelManager(pm);
        
        
        gIndex = index;
        gNodeID = nodeID;
        
        Driver instance = Driver.getInstance();
        ResponseFile rfile = instance.getResponseFile();

        if (rfile == null)
        {
            System.out.println("LicenseEnvelope.registerPanels() - response file is null");
            return;
        }
       
        String skipLicenseValue = rfile.getString("NWI:License", "Install Licenses Later");
        if ((skipLicenseValue != null) && (skipLicenseValue.equalsIgnoreCase("true")))
        {
            return;
        }
     
        String promptValue = rfile.getString("NWI:License", "Prompt");

        // if prompt == false then we have to install a default component
        if (promptValue != null && promptValue.equalsIgnoreCase("false"))
        {
            // if a license has already been installed to this context we don't need
            // to install ANY license
            if (searchForMLA() == true)
            {
                // hasMLA queries the directory, and a found license skips the product only when
                // "Auto Skip If License Found" is true.
                if (hasMLA() != null)
                {
                    String autoSkipIfFound = rfile.getString("NWI:License", "Auto Skip If License Found");
                    if ((autoSkipIfFound != null) && (autoSkipIfFound.equalsIgnoreCase("true")))
                    {
                        // skip this certificate
                        return;
                    }
                }
            }

            // we have a default license to install this product 
            String defaultLicenseFilename = rfile.getString("NWI:License", "License File");

            // The list is reset first so that only certificates from this file or directory count
            // below.
            if (defaultLicenseFilename != null)
            {
                // we should reset the list of product licenses before validating new certs
                startingNewListOfFiles();

                if (defaultLicenseFilename.endsWith(".nlf") || defaultLicenseFilename.endsWith(".NLF"))
                {
                    // Passing a null frame sends parse errors to the install log instead of a
                    // dialog.
                    parseEnvelopeFile(new FileLocation(defaultLicenseFilename), null);
                }
                else
                {
                    // it may be a directory--searchForEnvelope files must have a filemask                    
                    String reqLicense = rfile.getString("NWI:License", "License Required");
                    // A directory path is scanned for envelope files. "License Required" decides
                    // whether an empty result adds a panel or, in silent mode, throws.
                    searchForEnvelopeFiles(pm, index, nodeID, defaultLicenseFilename, reqLicense);
                }
            }

            // go through all the valid product licenses to validate for availability of units
            if (productLicenses != null)
            {
                // Each collected license then checks that all the certificates it needs were
                // found.
                for (int i=0; i < productLicenses.size(); i++)
                {
                    // check to see if all the necessary certificates are found
                    ((ProductLicense)productLicenses.elementAt(i)).checkForNeededCertificates();
                }
            } // if (productLicenses != null)
        } // if (promptValue != null && promptValue.equalsIgnoreCase("false"))
        else if (!instance.getSilentMode())
        {
            if (searchForMLA() == true)
            {
                // Cleared before the search so that values from an earlier call cannot cause a
                // skip.
                mlaContext = null; // "" would also work
                foundSCLLic = false;

                // The action writes the enclosing object's fields. SCL is checked first, and
                // hasMLA runs only when no SCL license was found.
                PleaseWaitAction pwa = new PleaseWaitAction() 
                {
                    public void action() { action(null); }

                    public boolean action(Object arg) 
                    {
                        foundSCLLic = hasSCL();
                        if (foundSCLLic)
                            return(true);

                        mlaContext = hasMLA();
                        if (mlaContext != null)
                            return(true);
                        else
                            return(false);
                    }
                };
                try
                {
                    // An exception clears mlaContext, but foundSCLLic keeps any value the action
                    // already set.
                    pwa.performAction(
                        mf.getMessage("LicenseEnvelope.SearchingForLicenses"));
                } 
                catch (Exception e) 
                {
                    mlaContext = null;
                }

                if ((foundSCLLic == true) || (mlaContext != null))
                {
                    String skipIfFound = rfile.getString("NWI:License", "Auto Skip If License Found");
                    if ((skipIfFound != null) && (skipIfFound.equalsIgnoreCase("true")))
                    {
                        // skip this certificate
                        return;
                    }

                    // An index of 4 skips the license panel. Any other button falls through to
                    // adding it.
                    int buttonPressedIndex;

                    if (foundSCLLic == true)
                    {
                        // The SCL message shows the configured server context rather than the
                        // context where the search matched.
                        Object arg1[] = { rfile.getString("NWI:NDS", "Server Context") };
                        MessageBox mb = new MessageBox(null,
                            mf.getMessage("LicenseEnvelope.SCLLicenseFoundTitle"),
                            mf.getMessage("LicenseEnvelope.SCLLicenseFoundText",arg1),
                            6,1);
                        buttonPressedIndex = mb.display();
                        mb.dispose();
                    }
                    else
                    {
                        Object arg1[] = { mlaContext };
                        // With a detected server license, the dialog is built but display is not
                        // called, and the index is forced to 4, so the panel is always skipped.
                        if (detectedServerLicense == false)
                        {
                            MessageBox mb = new MessageBox(null,
                            mf.getMessage("LicenseEnvelope.MLALicenseFoundTitle"),
                            mf.getMessage("LicenseEnvelope.MLALicenseFoundText",arg1),6,1);
                            buttonPressedIndex = mb.display();
                            mb.dispose();
                        }
                        else
                        {
                            MessageBox mb = new MessageBox(null,
                                mf.getMessage("LicenseEnvelope.MUSLicenseFoundTitle"),
                                mf.getMessage("LicenseEnvelope.MUSLicenseFoundText",arg1));
                            buttonPressedIndex = 4;
                        }
                    }
                    if (buttonPressedIndex == 4)
                        return;
                }
            }

            // The panel is named "license" plus the index, so index 2 gives "license2".
            nodeName = Driver.getInstance().node.getDescriptiveName();

            ui = new LicenseEnvelopeUI(this, nodeName,
                new StringBuffer().append("license").append(index).toString());

            // Display flags are cleared with the value 2 before the panel is added.
            ui.unSetDisplayFlags(2);
            pm.addPanel(nodeID, ui);
        }
    } 
    
    private void searchForEnvelopeFiles(PanelManager pm, int index, String nodeID, 
      String path, String reqLicense)
    {
        // Paths starting with "A:" are read only when the native routine reports a disk present.
        // Without a disk nothing is parsed, but the required-license check below still runs.
        boolean canRead;
        boolean isContainer;
        Enumeration flist;
        String fName, smpath;
        FileLocation fdir;

        fdir = new FileLocation(path);
        canRead = true;
        if (path.startsWith("A:"))
        {
            NINativeRoutines nr = new NINativeRoutines();
            if (nr.isDiskInserted(path) == true)
                canRead = true;
            else
                canRead = false;
        }
        try
        {
            // check if we can read this disk
            if (canRead == true)
            {
                // check if this is a container
                isContainer = fdir.isContainer(null);

                if (isContainer != false)
                {
                    flist = fdir.list();
                    while (flist.hasMoreElements())
                    {
                        fName = (String) flist.nextElement();
                        if (fName.endsWith(".nlf") || fName.endsWith(".NLF"))
                        {
                            // Names are joined with a backslash. Each matching file is parsed
                            // separately into the shared list, and each file's errors are reported
                            // on their own.
                            smpath = new String(path + "\\" + fName);
                            System.out.println("parsing file " + smpath);
                            //parse all the files but don't let this function
                            // control logic on the directory tree
                            parseEnvelopeFile(new FileLocation(smpath), null);
                        }
                    }  // end while
                }  // end if contents
            }  // end if disk readable
        }  // end try
        catch (InstallException e)
        {
           // A listing failure is only printed, and the method goes on to the required-license
           // check.
           System.out.println("LicenseEnvelopeUI.display: InstallException");
        }
        // check to see if required license has been found
        Vector licenses = getLicenses();

        // if this license is required and no licenses have been found yet then
        // ask the user for them
        if ((licenses == null || licenses.size() == 0) && 
            (reqLicense != null && reqLicense.equalsIgnoreCase("true")))
        {
            if (Driver.getInstance().getSilentMode() == true)
            {
                throw new InstallRuntimeException(
                mf.getMessage("LicenseEnvelope.RequiredLicenseNotFound"));
            }

            // bring up the UI letting the user know that the license is 
            // required
            String nodeName = Driver.getInstance().node.getDescriptiveName();
            ui = new LicenseEnvelopeUI(this, nodeName,
                new StringBuffer().append("license").append(index).toString());
            ui.unSetDisplayFlags(2);

            pm.addPanel(nodeID, ui);
        }
    }
    
    
    
    
    /**
     * Maps a return code to a pair of message ids. Codes with no case, such as 0, show nothing.
     * Path messages prefer originalLicenseLocation over the path actually read.
     */
    private void DisplayErrorMessages (int rc)
    {
	Object findFileFlag = null;
        String[] fileparts;
        String originalPathToParse;

        // setting up file path 
        if (originalLicenseLocation == null || originalLicenseLocation.equals(""))
            originalPathToParse = fileLocation.getPath();
        else
            originalPathToParse = originalLicenseLocation;
        
	switch (rc)
	{
            case FILE_OPEN_ERROR:
                DisplayMessage("License.fileOpenErrorTitle",
                    "License.fileOpenErrorText");
                break;

            case FILE_READ_ERROR:
                DisplayMessage("License.fileReadErrorTitle",
                    "License.fileReadErrorText");
                break;

	    case INVALID_ENVELOPE_FILE_FORMAT:
                DisplayMessageWithParams("License.invalidEnvelopeFileFormatTitle",
                    "License.invalidEnvelopeFileFormatText",
                    originalPathToParse);
		break;

	    case DB_ERROR:
                DisplayMessage("License.spErrorTitle",
                    "License.spErrorText");
	        break;

   	    case NO_CERTS_FOUND:
                DisplayMessage("License.noCertFoundTitle",
                    "License.noCertFoundText");
                break;

	    case INVALID_PATH:
                DisplayMessageWithParams("License.pathErrorTitle",
                    "License.pathErrorText", fileLocation.getPath());
     		break;

	    case INVALID_FILE_ERROR:
                DisplayMessage("License.fileErrorTitle",
                    "License.fileErrorText");
		break;

		case INVALID_CERTIFICATE_FORMAT:
                DisplayMessage("License.invalidCertificateFormatTitle",
                    "License.invalidCertificateFormatText");
		break;

	    case INVALID_ACTIVATION_KEY:
                String actName;
                try
                {
                    // The last element of fileLocation.parse() is shown. If parsing fails,
                    // "unknown" is used.
                    fileparts = fileLocation.parse();
                    actName = fileparts[fileparts.length-1];
                }
                catch (InstallException e)
                {
                    actName = new String("unknown");
                }
                DisplayMessageWithParams("License.invalidActivationKeyTitle",
                    "License.invalidActivationKeyText", actName);
                break;

            case CERT_NODE_NOT_IN_SP_ERROR:
                String pathName;
                try
                {
                    fileparts = fileLocation.parse();
                    pathName = fileparts[fileparts.length-1];
                }
                catch (InstallException e)
                {
                    pathName = new String("unknown");
                }


                // the user access certificate "Novell:NLTKit:1.1.0" gets its own message
                if (  productName.equalsIgnoreCase("Novell:NLTKit:1.1.0"))
                {
                    DisplayMessageWithParams("LicenseEnvelope.UserAccessLicense",
                    "LicenseEnvelope.UserAccessLicenseErrText", pathName);
                }
                else
                {
                    DisplayMessageWithParams("License.certNodeNotInSPTitle",
                        "License.certNodeNotInSPText", productName);
                }
                break;

            case ENVELOPE_FILE_NOT_FOUND:
                DisplayMessage("License.envelopeFileNotFoundTitle",
                    "License.envelopeFileNotFoundText");
                break;
            case NODE_HAS_NO_LICENSE:
                DisplayMessageWithParams("License.nodeHasNoLicenseTitle",
                    "License.nodeHasNoLicenseText", originalPathToParse);
                break;

            default:
                break;
        }
    }  // end DisplayErrorMessages()




    private void DisplayMessage (String titleId, String textId)
    {
	// With a frame a MessageBox is built. Without one, only textId is logged, and a missing log
	// file means the error is dropped.
	if (theFrame != null)
	{
            MessageBox mb = new MessageBox(theFrame,
                mf.getMessage(titleId),
                mf.getMessage(textId));
	}
	else
	{
            InstallLog logFile = Driver.getInstance().getLogFile();
			
            if (logFile != null)
	        {
                logFile.writeLogFile(this,
                    1,
                    1,
                    3,
                    textId);
            }
	}
    }  // end DisplayMessage()



    /**
     * The path is formatted into the dialog text only; the log entry records just textId.
     */
    private void DisplayMessageWithParams (String titleId, String textId, String path)
    {
        Object arg[] = { path };

        if (theFrame != null)
        {
            MessageBox mb = new MessageBox(theFrame,
                mf.getMessage(titleId),
                mf.getMessage(textId, arg));
        }
        else
        {
            InstallLog logFile = Driver.getInstance().getLogFile();

            if (logFile != null)
            {
                logFile.writeLogFile(this,
                    1,
                    1,
                    3,
                    textId);
            }
        }
    }  // end DisplayMessageWithParams()




    /**
     * Builds a JNDI environment that uses the NDS context factory, with the tree name as provider
     * URL.
     */
    private Hashtable getEnvironmentInstance (String treename)
    {
        Hashtable plugin = new Hashtable();

        String factoryName = "com.novell.service.nds.naming.NdsInitialContextFactory";
        plugin.put(Context.INITIAL_CONTEXT_FACTORY, factoryName);
        plugin.put(Context.PROVIDER_URL, treename);

        return(plugin);
    } 


  
    /**
     * Returns false when "New Tree" is missing or true, or when "Search For Existing License" is
     * false. A missing search setting counts as searching.
     */
    public boolean searchForMLA()
    {
        ResponseFile rfile = Driver.getInstance().getResponseFile();
        String newTree = rfile.getString("NWI:NDS", "New Tree");

        if (newTree == null || newTree.equalsIgnoreCase("true"))        
            return(false);

        String createSCL = rfile.getString("NWI:License", "Search For Existing License");

        if (createSCL != null && createSCL.equalsIgnoreCase("false"))        
            return(false);

        return(true);
    }



    //determine if a multi-user server license has been installed
    public String hasMLA()
    {
	// Walks from the server context up toward the root, looking for license certificates under a
	// fixed product object in each context. For ".a.b.c" it tries "a.b.c", then "b.c", then "c".
	// It returns the context where a license was found, or null.
	boolean foundLic = false;

        String mlaProduct = "Novell+NetWare 6 Server Beta+650";

        String treename;
	String context;
	String tempContext;

	ResponseFile rfile = Driver.getInstance().getResponseFile();
        treename = rfile.getString("NWI:NDS", "Tree Name");
        if (treename == null)
        {
           return(null);
        }

        context = rfile.getString("NWI:NDS", "Server Context");
        if (context == null)
        {
           return(null);
        }

        // Cleared on every search so that a result from an earlier call cannot carry over.
        detectedServerLicense = false;  // set to true if we find a server license

        //the context is entered into the control as ".country.org....unit"
        if (context.startsWith("."))
        {
            // The leading dot is dropped so that the walk up can split on each following dot.
            tempContext = context.substring(1,context.length());
        }
        else
        {
            tempContext = new String(context);
        }

        int index;
        do  // if we dont find any certs keep walking up the tree
        {
            String tempMLASchema = new String(mlaProduct + "." + tempContext);
            //try to get the byte array cert from the directory service
            try
            {
                System.out.println("hasMLA(): looking for mla certificates in tree " 
                    + treename + " context = " + tempContext);
                Util.mlog("tlc - hasMLA(): looking for mla certificates in tree "
                      + treename + " context = " + tempContext);

                Util.mlog("tlc - certContext is: " + tempMLASchema);

                Hashtable env = getEnvironmentInstance(treename);

                Context dirContext = new InitialDirContext(env);

                System.out.println("hasMLA(): looking up " + tempMLASchema);
                // A lookup or search failure throws NamingException, which is caught below, and
                // the search moves one level up.
                DirContext ctx = (DirContext) dirContext.lookup(tempMLASchema);

                String filter = "(Object Class=NLS:License Certificate)";

                // Create the search controls         
                SearchControls searchCtls = new SearchControls();

                // Specify the search scope
                searchCtls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
                // Only the certificate attribute is requested, together with the objects
                // themselves.
                searchCtls.setReturningObjFlag(true);
                String[] ids = { "NLS:Common Certificate" };
                searchCtls.setReturningAttributes(ids);

                // Search for objects and print
                System.out.println("hasMLA(): starting search");
                Util.mlog("tlc - hasMLA(): starting search");

                NamingEnumeration answer = ctx.search("", filter, searchCtls);

                while (answer.hasMore()) 
		{
                    SearchResult sr = (SearchResult)answer.next();
	            NdsObject no = (NdsObject) sr.getObject();

                    byte[] theCert = null;

                    Attributes attrs = sr.getAttributes();
    
                    // Results without the certificate attribute are skipped.
                    Attribute attr = attrs.get(ids[0]);  //"NLS:Common Certificate"
	    
                    if (attr == null)
	            {
                        System.out.println("hasMLA(): attr is null");
                        continue;
                    }

                    System.out.println("hasMLA(): Attribute ID: \"" + attr.getID());

                    NamingEnumeration enum2 = attr.getAll();
                    // Stops at the first value whose first twenty bytes match the fixed signature.
                    // After the loop, theCert holds that match or else the last value read.
                    while (enum2.hasMore())
                    {
                        theCert = ((NdsOctetString)enum2.next()).getOctetString();

                        if ((theCert[0] == (byte) 0x89) && (theCert[1] == 0x41) && 
                            (theCert[2] == 0x15) && (theCert[3] == 0x49) && 
                            (theCert[4] == 0x00) && (theCert[5] == 0x00) && 
                            (theCert[6] == 0x00) && (theCert[7] == 0x00) && 
                            (theCert[8] == 0x01) && (theCert[9] == 0x00) && 
                            (theCert[10] == 0x00) && (theCert[11] == 0x00) && 
                            (theCert[12] == 0x07) && (theCert[13] == 0x1d) && 
                            (theCert[14] == (byte) 0xd2) && (theCert[15] == 0x2e) && 
                            (theCert[16] == 0x64) && (theCert[17] == 0x00) && 
                            (theCert[18] == 0x00) && (theCert[19] == 0x00))
			    break;
                    }

                    // A result with no matching value ends the whole search with null, not just
                    // the search in this context.
                    if ((theCert == null) ||
                        (theCert[0] != (byte) 0x89) || (theCert[1] != 0x41) || 
                        (theCert[2] != 0x15) || (theCert[3] != 0x49) || 
                        (theCert[4] != 0x00) || (theCert[5] != 0x00) || 
                        (theCert[6] != 0x00) || (theCert[7] != 0x00) || 
                        (theCert[8] != 0x01) || (theCert[9] != 0x00) || 
                        (theCert[10] != 0x00) || (theCert[11] != 0x00) || 
                        (theCert[12] != 0x07) || (theCert[13] != 0x1d) || 
                        (theCert[14] != (byte) 0xd2) || (theCert[15] != 0x2e) || 
                        (theCert[16] != 0x64) || (theCert[17] != 0x00) || 
                        (theCert[18] != 0x00) || (theCert[19] != 0x00))
                    {
                        return(null);
                    }
 
                    // So, we have an MLA cert lets see if it services the upper limit
                    // of 1000 or greater units?
                    NLSCertificate mlaCert = new NLSCertificate(theCert);
                    // Actually we only need to determine whether we have 
                    // up to a 1000 units or not.
                    int units = Integer.parseInt(((Long)mlaCert.getTagData(LSAPI_INSTALLED_UNITS_TAG)).toString());

                    if (units == -1) // 1000 or greater unit server license.
                    {
                        foundLic = true;
                        break;
                    }
                    else
                    {
                        Util.mlog("tlc - 1000 unit server situation: units: "+units);
                        // Now what we need to decide is whether this is a server-based license
                        // versus a user-based license.  In order to do this we have to decide
                        // if the NLS_FS_ASSIGNMENT tag has a value or not.  If it doesn't, 
                        // then we know we have a server based cert...
                        String serverAssignment = (String)mlaCert.getTagData(NLS_FS_ASSIGNMENT);
                        Util.mlog("tlc - serverAssignment = " + serverAssignment);
                        Util.mlog("tlc - NLS_FS_ASSIGNMENT: " + 
                                  mlaCert.getTagData(NLS_FS_ASSIGNMENT));
                        // For any other unit count, a license counts only when the assignment tag
                        // is null or empty. That case is also marked as a server license.
                        if ((serverAssignment == null) || (serverAssignment.equals("")))
                        { 
                            foundLic = true;
                            detectedServerLicense = true;
                            Util.mlog("tlc - We found the Server License.");
                            break;
                        }
                    }
                }
            } 
            catch (NamingException e)
            { System.out.println("Naming Exception in NLSLicense.hasMLA"); }

            // When no dot remains, the loop ends after the last context has been tried.
            index = tempContext.indexOf(".");
            if (index != -1 && foundLic != true)
            {
                tempContext = tempContext.substring(index+1, tempContext.length());
                System.out.println("hasMLA(): tempContext is now set to " + tempContext);
            }
        } while (foundLic != true && index != -1);

        if (foundLic == true)
        {
            System.out.println("found MLA");
        }
        else
        {
            System.out.println("didnt find MLA");
        }
        if (foundLic != true)
        {
            return(null);
        }
        // The leading dot removed earlier is not put back, so for ".a.b.c" a match at the second
        // level returns "b.c".
        return(tempContext);
    }   
    
    
    
  public boolean hasSCL()
{
    // Looks for a license assigned to this server. It lists certificate objects under a fixed
    // product container in the server context, fetches each one through a LicenseProvider and
    // compares its assignment tag with the "Servername" setting. Missing tree, context or server
    // name, or a failure getting the provider, gives false.
    String licenseID;
    String tempPartialCertContainer;
    
    boolean foundSCLLic = false;
    
    ProductInfo sclProduct = new ProductInfo("Novell", "NetWare 5 Server", "510");
    
    String treename;
    String context;
    
    ResponseFile rfile = Driver.getInstance().getResponseFile();
    treename = rfile.getString("NWI:NDS", "Tree Name");
    if (treename == null)
	{
	    return(false);
        }
    
    context = rfile.getString("NWI:NDS", "Server Context");
    if (context == null)
    {
	return(false);
    }
    
    String serverName = rfile.getString ("NWI:File Server", "Servername");
    if (serverName == null)
	{
	    return(false);
        }
    
    //----------------------------------------------
    
        String ProductName = new String(sclProduct.fVendor + "+"+sclProduct.fProduct + "+"+sclProduct.fVersion);
	
	// A leading dot already acts as the separator. Context ".a.b" and context "a.b" both produce
	// the product name followed by ".a.b".
	if (context.startsWith("."))
	    {
		tempPartialCertContainer = new String(ProductName + context);
	    }
	else
	    {
		tempPartialCertContainer = new String(ProductName + "." + context);
	    }
    LicenseProvider lp;
    
    
    try
    {
	// With OS type 1 the provider comes from a session on the named tree, with both NDS and
	// bindery session factories registered. Other OS types use the default provider.
	if(Util.getOStype() == 1) {
            SessionEnv env = new SessionEnv();
	    // register both the NDS and the bindery session providers
	    env.put("com.novell.service.session.spi.InitialSessionFactory",
	        "com.novell.service.session.nds.NDSInitialSessionFactory:com.novell.service.session.bindery.BinderyInitialSessionFactory");
            Session s1 = (Session) SessionManagerFactory.getSessionManager(env);            
            lp = LicenseProvider.getLicenseProvider(s1.getSessionTop("com.novell.service.session.nds.NDSInitialSession").getSession(treename));
	}
	else {lp = LicenseProvider.getLicenseProvider();}
    }
    catch (Exception e)
	{
            System.out.println("LicenseEnvelope hasSCL(): exception getting license provider");
            return(false);
        }
    
    System.out.println("hasSCL(): got license provider");
    
    
	try
	{
	    System.out.println("hasSCL(): getting certificates in tree " + treename + " context = " + tempPartialCertContainer);
	    
	    Hashtable env = getEnvironmentInstance(treename);
	    
	    Context dirContext = new InitialDirContext(env);
	    
            System.out.println("hasSCL() : looking up " + context);
	    DirContext ctx = (DirContext) dirContext.lookup(tempPartialCertContainer);
	    
            String filter = "(Object Class=NLS:License Certificate)";
	    
            // Create the search controls         
            SearchControls searchCtls = new SearchControls();
	    
            // Specify the search scope
            searchCtls.setSearchScope(searchCtls.ONELEVEL_SCOPE);
            searchCtls.setReturningObjFlag(true);
            // An empty attribute list: only the objects and their names are needed.
            String[] ids = new String[0];
            searchCtls.setReturningAttributes(ids);
	    
	    // Search for objects and print
	    System.out.println("hasSCL(): starting search");
	    NamingEnumeration answer = ctx.search("", filter, searchCtls);
	    
	    while (answer.hasMore()) 
		{
		    
		    SearchResult sr = (SearchResult)answer.next();
		    NdsObject no = (NdsObject) sr.getObject();
		    
		    String fullLicenseID = no.getDistinguishedName();
		    if(fullLicenseID == null)
			{
			    continue;
			}
		    
                    System.out.println("hasSCL(): fulllicenseID is " + fullLicenseID);
		    
		    // strip off the first '.'
		    if (fullLicenseID.startsWith("."))
			{
			    fullLicenseID = fullLicenseID.substring(1,fullLicenseID.length());
			}
		    
		    // The license ID is the text before the first dot once any leading dot is removed, so
		    // "L1.x.y" gives "L1".
		    licenseID = fullLicenseID.substring(0, fullLicenseID.indexOf("."));
		    
                    System.out.println("hasSCL(): licenseID = " + licenseID);
		    
                        System.out.println("hasSCL: getting cert - context is " + context);

                        NLSCertificate tempCert = null;

                         // The certificate is fetched with the plain server context, not the
                         // container name that was searched.
                         tempCert = lp.getCertificate(sclProduct, licenseID, context);
                        
                        if (tempCert == null)
                        {
                            // there must have been an error
                            System.out.println("hasSCL(): the cert is null");

                            continue;

                        }
                        System.out.println("hasSCL(): getting tag data " + tempCert.toString());

                        String s = (String)tempCert.getTagData(LicenseEnvelope.NLS_FS_ASSIGNMENT);
                        if (s == null)
                        {
			    System.out.println("hasSCL(): tag data is null");
			    continue;
			}
		    
                        System.out.println("hasSCL(): tag data = " + s);
                        // The assignment is cut down to a bare server name, so ".CN=srv1.OU=x"
                        // becomes "srv1".
                        if (s.startsWith("."))
			{
			    s = s.substring(1,s.length());
			}
                        if (s.startsWith("CN="))
			{
			    s = s.substring(3,s.length());
			}
                        System.out.println("hasSCL(): s = " + s);
		    
		    // now extract the server name so we can see if this license
		    // has a server assignment
                        int index = s.indexOf(".");
                        if(index != -1)
                        {
                            s = s.substring(0,index);
                        }
                        System.out.println("hasSCL(): current server assignment = " + s);
		    // so let's see if it's this server
                    System.out.println("hasSCL(): serverName is "+serverName);
                    // Compared case-insensitively, and the first match ends the search.
                    if(s.equalsIgnoreCase(serverName))
                    {
                        foundSCLLic = true;
                        break;
                    }
		}
	}
    catch (NamingException e)
	{
	    // A naming failure before any match returns false.
	    System.out.println("Naming Exception in LicenseEnvelope.hasSCL()");
	}
    
    return(foundSCLLic);
}
   
}  // end LicenseEnvelope
