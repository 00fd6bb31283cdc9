/*
 * Reads and edits product records in a Products.Dat database by sending length-prefixed binary
 * requests through a RemoteNLMProxy and copying each reply back into fixed-size byte arrays held
 * by the object. A caller constructs the object for a server name and calls open, which fills a
 * position block and client ID from the server's reply. It then calls getProductInfo, the setters
 * and updateProductInfo, and finishes with close and cleanup. Every remote call encodes the
 * current arrays and sends one command code. On an accepted reply it overwrites the same arrays in
 * place, so the session fields from open travel with each later request. The getString methods
 * decode those arrays into strings and return null when an array's first byte is zero.
 */
package com.novell.application.install.netware;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.Util;

/**
 *
 *  <meta http-equiv=Content-Type content="text/html; charset=ISO-8859-1">
 * <a name="NiPDB"></a>
 * <h4>Data types</h4>
 * <p>The getXXXX methods return either a byte array or String result
 * of the type requested. The database methods report status as an int
 * return value, 0 indicating success. When success is indicated, any
 * getXXXX results are contained in the object's private instance
 * data.</p>
 *
 * <h4>Data lengths</h4>
 * <p>The NiPDB methods use the following defined lengths for
 * indicating how much space to allow (if any) for data from the Products.Dat database.</p>
 *  <pre>POSITION_BLOCK_SIZE      =  128
 * PRODUCT_ID_SIZE         =    9
 * PRODUCT_VERSION_SIZE    =   11
 * PRODUCT_DESCRIPTION_SIZE=   61
 * LOAD_COMMAND_LINE_SIZE  =  256
 * </pre>
 *
 */

public class NInPDB
{

    /** 128 characters--number of bytes in the position block. */
    public static final int POSITION_BLOCK_SIZE = 128;

    /** 9 characters--number of bytes in the product id. */
    public static final int PRODUCT_ID_SIZE = 9;

    /** 11 characters--number of bytes in the product version. */
    public static final int PRODUCT_VERSION_SIZE = 11;

    /** 61 characters--number of bytes in the product description. */
    public static final int PRODUCT_DESCRIPTION_SIZE = 61;

    /** 256 characters--number of bytes in the text of the config nlm load line or text file. */
    public static final int LOAD_COMMAND_LINE_SIZE = 256;


    /* Size of the client ID block exchanged with the PDBServerNLM */
    private static final int BTRV_CLIENT_ID_SIZE=16;
    private static final int BTRV_NLMID_OFFSET=12;
    private static final int BTRV_NLMCLIENT_OFFSET=14;
    private static final int START_AT_OFFSET_ZERO=0;
    /**
     * Values for getType, written into the get request as a 4-byte big-endian int. GET_FIRST is
     * used when no product ID is given; GET_EQUAL is used when curProductID holds the ID to look
     * up.
     */
    private static final int GET_FIRST=0;
    private static final int GET_EQUAL=1;
    /**
     * Shared by every instance. The constructor advances it once per object, and open passes it
     * on, so its low 16 bits become the two-byte client NLM id field of the open request.
     */
    private static short PID = 0;
    /**
     * With Java escapes this is SYS:\SYSTEM\Products.Dat, 24 characters long; open() with no
     * argument sends it as the database name.
     */
    private static final String defaultDBName = "SYS:\\SYSTEM\\Products.Dat";


    /*****************************************************************************************************
    this section stuff for PDBServerNLM support
    *****************************************************************************************************/
    private static final int OPEN_PDB           = 20;
    /**
     * With OPEN_PDB above, these are the command codes passed as the first argument of
     * rp.sendCommand, one per remote operation. RESET_PDB is sent with the same request layout as
     * CLOSE_PDB.
     */
    private static final int CLOSE_PDB          = 21;
    private static final int RESET_PDB          = 22;
    private static final int GET_PDB_PRODUCT_INFO   = 23;
    private static final int UPDATE_PDB_PRODUCT_INFO= 24;

    /**
     * An opaque 128-byte block, overwritten in place from each accepted reply and sent at the head
     * of every request. The block obtained by open is therefore what later close, reset, get and
     * update requests carry.
     */
    private byte[] positionBlock;         // place to hold result of open
    /**
     * Nine bytes, zero-padded. It holds the lookup key for GET_EQUAL and the ID from the last get
     * reply, and it is the product ID sent with an update.
     */
    private byte[] curProductID;           // place to hold result of get next
    private byte[] nextProductID;          // place to hold result of get next
    private byte[] productVersion;         // place to hold result of get next
    private byte[] productDescription;     // place to hold result of get next
    private byte[] configNLM;              // place to hold result of get next
    private byte[] configTextFile;         // place to hold result of get next
    private byte[] uninstallNLM;           // place to hold result of get next
    /**
     * Sixteen bytes that, like positionBlock, are rewritten from each accepted reply and sent with
     * every request.
     */
    private byte[] btrvClientID;           // client ID block exchanged with the server

    /**
     * Set to 0 in the constructor; each no-argument getString method passes it to its int
     * overload.
     */
    private int highUniByte;

    /**
     * Holds the lookup kind last chosen by getProductInfo; it is copied into the get request as a
     * bare 4-byte int.
     */
    private int getType;

    /**
     * Each s field keeps the last string decoded by the matching getString method. Requests send
     * the byte arrays, never these strings.
     */
    private String sCurProductID;
    private String sNextProductID;
    private String sProductVersion;
    private String sProductDescription;
    private String sConfigNLM;
    private String sConfigTextFile;
    private String sUninstallNLM;
    /**
     * Null when the name given was null or empty, or when isServerRemote judged it not remote.
     * Otherwise it is the name handed to the proxy and to the authentication check.
     */
    private String server;
    /**
     * Every request goes through this proxy, and cleanup disconnects it. It stays null if the
     * proxy constructor throws.
     */
    private RemoteNLMProxy rp;


    /**
     * Constructs a NIPDB object with the products.dat database
     *on a remote ip server and NetWare server specified in parameter.
     */
    public NInPDB(String server)
    {
        this.server=null;
        this.rp=null;

        // A null or empty name is treated the same as no server.
        if (server != null && !(server.equals("")) )
        {
            this.server = server;
        }
        else
        {
            this.server = null;
        }

        // When isServerRemote returns false, for example for a name equal to the local server
        // name, the name is dropped and the proxy is built with null.
        if (!isServerRemote(this.server))
            this.server = null;

        // The proxy is created before any buffer. If its constructor throws, this constructor logs
        // and returns, and positionBlock, btrvClientID and the product arrays are never allocated.
        try
        {
            rp = new RemoteNLMProxy(this.server, true);
        } catch (InstallException e)
        {
            System.out.println("NInPDB.NInPDB:Exception while preparing server: " + this.server);
            e.printStackTrace();
            return;
        }

        // These sizes fix the length prefixes of every request: 128 for the position block and 16
        // for the client ID.
        positionBlock = new byte[POSITION_BLOCK_SIZE];
        btrvClientID = new byte[BTRV_CLIENT_ID_SIZE];
        // PID advances once per constructed object; open sends the current value as the client NLM
        // id.
        PID ++;
        if (PID > 65534)
        {
            PID = 0;
        }

        // Each product array starts zero-filled, so every getString method returns null until a
        // reply or a setter writes a nonzero first byte.
        this.curProductID = initCurProductID();
        this.nextProductID = initNextProductID();
        this.productVersion = initProductVersion();
        this.productDescription = initProductDescription();
        this.configNLM = initConfigNLM();
        this.configTextFile = initConfigTextFile();
        this.uninstallNLM = initUninstallNLM();

        highUniByte = 0;
    }

    /**
     * Open the RemoteNLMProxy of this NInPDB object with the products.dat database specified in NInPDB(String server),
     * so that this RemoteNLMProxy could access the database with the access level
     * if param authenticate is true.
     */
    public NInPDB(String serverName, boolean authenticate)
        throws InstallException
    {
        // The one-argument constructor runs first, so this.server is already null for local, null
        // or empty names, and the check below applies only to names kept as remote.
        this(serverName);

        if (this.server != null && authenticate)
        {
            // If NSIAuthenticator does not report an authenticated connection to this server,
            // construction fails with InstallException.
            boolean b = NSIAuthenticator.isAuthenticated(this.server);

            if (!b)
            {
                throw new InstallException("Connection to server " + this.server +
                                           " not valid.");
            }
        }
    }

    /**
     * Constructs a NInPDB object with the products.dat database.
     */
    public NInPDB()
    {
        // The cast selects the String constructor; with null, server stays null and the proxy is
        // built without a server name.
        this((String)null);

    }


    /**
     * Opens the default Products.Dat database.
     */
    public int open()
    {
        // Sends the stored position block, client ID and PID with the default path. On success the
        // reply's position block and client ID replace the stored bytes; a nonzero result is the
        // server's provider or system code.
        String sProductDatDatabase = defaultDBName;
        return(OpenPDBRemote(this.positionBlock, this.btrvClientID, this.PID, sProductDatDatabase));

    }

    /**
    * Disconnects the remote NLM proxy.
    */
    public void cleanup()
    {
        // Disconnects only when the proxy was created. Close is itself sent through rp, so it has
        // to come before cleanup.
        if (rp != null)
        {
            rp.disconnect();
        }
    }

    /**
     * Opens the database nominated in pDBName name
     * @param pDBName     the database file to open.
     */
    public int open( String pDBName )
    {
        // The name is encoded with the platform default charset and sent as a length-prefixed
        // field. A null name throws NullPointerException in prepareRequestBufferForOpen, which
        // runs before OpenPDBRemote's try block and so reaches the caller.
        String sProductDatDatabase = pDBName;
        return(OpenPDBRemote(this.positionBlock, this.btrvClientID, this.PID, sProductDatDatabase));
    }

    /**
     * Closes the database.
     */
    public int close()
    {
        // Sends the current position block and client ID; an accepted reply writes both back in
        // place.
        return(ClosePDBRemote(this.positionBlock, this.btrvClientID));
    }

    /**
     * Resets the database.
     */
    public int reset()
    {
        // Uses the same request layout as close, sent with the RESET_PDB code instead.
        return(ResetPDBRemote(this.positionBlock, this.btrvClientID));
    }

    /**
     * Get the product information of product productID in Products file.
     * <br>
     * The curProductID contains the product ID of the specific product from products database if the productID is not null
     * , if the productID is null, it contains the info goes next the product ID.
     *
     * @param productID       the product ID whose information you want from Products file
     */
    public int getProductInfo(String productID)
    {
        // A null or empty ID selects GET_FIRST. curProductID is still sent as it stands, holding
        // whatever the last reply or setter left in it.
        if (productID == null || productID.equals(""))
        {
            getType = GET_FIRST;
            int i = GetPDBProductInfoRemote(this.positionBlock, this.btrvClientID, this.getType,
                                         this.curProductID , this.nextProductID, this.productVersion,
                                         this.productDescription, this.configNLM, this.configTextFile, this.uninstallNLM);
            return i;
        }
        else
        {
            getType = GET_EQUAL;
            // myGetBytes zero-fills the 9-byte buffer and copies at most 9 bytes of the ID. For
            // example, "ABCDEFGHIJK" is sent as "ABCDEFGHI" with no trailing zero.
            myGetBytes(productID, this.curProductID);
            // On an accepted reply every product array is overwritten in place from the reply,
            // including curProductID and nextProductID.
            int i = GetPDBProductInfoRemote(this.positionBlock, this.btrvClientID, this.getType,
                                         this.curProductID , this.nextProductID, this.productVersion,
                                         this.productDescription, this.configNLM, this.configTextFile, this.uninstallNLM);
            return i;
        }
    }

    /**
     * Get the product information of product curProductID in Products file.
     * <br>
     * The curProductID contains the product ID of the specific product from products database if the curProductID is not null
     * , if the curProductID is null, it contains the info goes next the product ID.
     *
     * @param curProductID       the product ID whose information you want from Products file
     */
    public int getProductInfo(byte[] curProductID)
    {
        int i;
        // A null array, or one whose first byte is zero, means no key and gives GET_FIRST. A
        // zero-length array throws ArrayIndexOutOfBoundsException at this check.
        if (curProductID == null || curProductID[0] == 0)
        {
            getType = GET_FIRST;
            i = GetPDBProductInfoRemote(this.positionBlock, this.btrvClientID, this.getType,
                                         this.curProductID , this.nextProductID, this.productVersion,
                                         this.productDescription, this.configNLM, this.configTextFile, this.uninstallNLM);
        }
        else
        {
            getType = GET_EQUAL;
            // The caller's array becomes the field itself. The reply is copied into that array,
            // later getters return it, and its length sets the curProductID length prefix of this
            // and later requests.
            this.curProductID = curProductID;
            i = GetPDBProductInfoRemote(this.positionBlock, this.btrvClientID, this.getType,
                                         this.curProductID , this.nextProductID, this.productVersion,
                                         this.productDescription, this.configNLM, this.configTextFile, this.uninstallNLM);
        }
        return i;
    }

    /**
     * Update the product information of curProductID entry in database with the info provided by user.
     */
    public int updateProductInfo()
    {
        // Sends curProductID and the five value arrays exactly as they stand, so the setters have
        // to run before this call. An accepted reply overwrites all six arrays, plus the session
        // fields, in place.
        return(UpdatePDBProductInfoRemote(this.positionBlock, this.btrvClientID, this.curProductID, this.productVersion,
                                     this.productDescription, this.configNLM, this.configTextFile, this.uninstallNLM));
    }

    /**
     * Runs a whole cycle on the default database: open, look up productName, blank every value
     * field, update, then close. The status returned is that of the first failing step among open,
     * lookup and update; a close failure is only printed. A null or empty name makes the lookup a
     * GET_FIRST, so the first record returned is the one blanked.
     */
    public int removeEntryFromProductsDat(String productName)
    {
        int status = 0;

        status = open();

        if (status == 0)
        {
            status = getProductInfo(productName);
            if (status == 0)
            {
                // An empty string leaves its array all zeros, because myGetBytes copies nothing
                // after zero-filling. curProductID keeps the ID written by the lookup reply, and
                // that ID is what the update sends.
                setProductVersion("");
                setProductDescription("");
                setConfigNLM("");
                setConfigTextFile("");
                setUninstallNLM("");
                status = updateProductInfo();

                if (status != 0)
                {
                    System.out.println("NInPDB.removeEntryFromProductsDat: " + productName + " remove failed for Products.Dat database.");
                }
                else
                {
                    System.out.println("NInPDB.removeEntryFromProductsDat:removed: " + productName);
                }
            }
            else
            {
                System.out.println("NInPDB.removeEntryFromProductsDat: " + productName + " not found in Products.Dat database.");
            }

            // Close runs whenever open succeeded, whatever the lookup or update returned.
            if (close() != 0)
            {
                System.out.println("NInPDB.removeEntryFromProductsDat: " + productName + " close failed for Products.Dat database.");
            }
        }
        else
        {
            System.out.println("NInPDB.removeEntryFromProductsDat: " + productName + " open failed for Products.Dat database.");
        }

        return status;
    }

    /**
     * Each init method returns a fresh zero-filled array of its field's fixed size. The setters
     * call them, so an array handed out earlier by a getter is no longer the field.
     */
    private byte[] initCurProductID()
    {
        byte[] ba = new byte[PRODUCT_ID_SIZE];
        return ba;
    }

    private byte[] initNextProductID()
    {
        byte[] ba = new byte[PRODUCT_ID_SIZE];
        return ba;
    }

    private byte[] initProductVersion()
    {
        byte[] ba = new byte[PRODUCT_VERSION_SIZE];
        return ba;
    }

    private byte[] initProductDescription()
    {
        byte[] ba = new byte[PRODUCT_DESCRIPTION_SIZE];
        return ba;
    }

    /**
     * The three load-line fields share LOAD_COMMAND_LINE_SIZE, so each is 256 bytes.
     */
    private byte[] initConfigNLM()
    {
        byte[] ba = new byte[LOAD_COMMAND_LINE_SIZE];
        return ba;
    }

    private byte[] initConfigTextFile()
    {
        byte[] ba = new byte[LOAD_COMMAND_LINE_SIZE];
        return ba;
    }

    private byte[] initUninstallNLM()
    {
        byte[] ba = new byte[LOAD_COMMAND_LINE_SIZE];
        return ba;
    }

    /**
     * The getters return the live arrays, not copies. Writing into one changes what the next get
     * or update request sends, until a setter or getProductInfo(byte[]) swaps the array.
     */
    public byte[] getCurProductID()
    {
        return this.curProductID;
    }

    public byte[] getNextProductID()
    {
        return this.nextProductID;
    }

    public byte[] getProductVersion()
    {
        return this.productVersion;
    }

    public byte[] getProductDescription()
    {
        return this.productDescription;
    }

    public byte[] getConfigNLM()
    {
        return this.configNLM;
    }

    public byte[] getConfigTextFile()
    {
        return this.configTextFile;
    }

    public byte[] getUninstallNLM()
    {
        return this.uninstallNLM;
    }

    /**
     * Returns null when the first byte is zero, even if later bytes are not. Otherwise decoding
     * goes through the int overload with highUniByte.
     */
    public String getStringCurProductID()
    {
        if (this.curProductID[0] == (byte)0)
        {
            return null;
        }
        return (getStringCurProductID(this.highUniByte));
    }

    public String getStringCurProductID(int highUnicodeByte)
    {
        if (this.curProductID[0] == (byte)0)
        {
            return null;
        }
        // The ID ends at the first zero byte, or at the full 9 bytes when there is none; bytes
        // 'A','B',0 give "AB". Bytes are decoded with the platform default charset, and the result
        // is also stored in sCurProductID.
        int i = this.curProductID.length;
        for (int j = 0; j < this.curProductID.length; j ++)
        {
            if (this.curProductID[j] == 0)
            {
                i = j;
                break;
            }
        }
        this.sCurProductID = new String(this.curProductID, 0, i);
        return (this.sCurProductID);
    }

    public String getStringNextProductID()
    {
        if (this.nextProductID[0] == (byte)0)
        {
            return null;
        }
        return (getStringNextProductID(this.highUniByte));
    }

    public String getStringNextProductID(int highUnicodeByte)
    {
        if (this.nextProductID[0] == (byte)0)
        {
            return null;
        }
        // Cut at the first zero byte in the same way as the current ID. A full 9-byte ID with no
        // zero is decoded whole.
        int i = this.nextProductID.length;
        for (int j = 0; j < this.nextProductID.length; j ++)
        {
            if (this.nextProductID[j] == 0)
            {
                i = j;
                break;
            }
        }
        this.sNextProductID = new String(this.nextProductID, 0, i);
        return (this.sNextProductID);
    }

    public String getStringProductVersion()
    {
        if (this.productVersion[0] == (byte)0)
        {
            return null;
        }
        return (getStringProductVersion(this.highUniByte));
    }

    public String getStringProductVersion(int highUnicodeByte)
    {
        if (this.productVersion[0] == (byte)0)
        {
            return null;
        }
        // Cut at the first zero byte, then trimmed, so a version padded with blanks such as "5.00
        // " returns "5.00".
        int i = this.productVersion.length;
        for (int j = 0; j < this.productVersion.length; j ++)
        {
            if (this.productVersion[j] == 0)
            {
                i = j;
                break;
            }
        }
        this.sProductVersion = new String(this.productVersion, 0, i);
        return (this.sProductVersion.trim());
    }

    public String getStringProductDescription()
    {
        if (this.productDescription[0] == (byte)0)
        {
            return null;
        }
        return (getStringProductDescription(this.highUniByte).trim());
    }

    public String getStringProductDescription(int highUnicodeByte)
    {
        if (this.productDescription[0] == (byte)0)
        {
            return null;
        }
        // The description and the three load-line fields decode the whole array rather than
        // stopping at a zero. String.trim removes every leading and trailing character at or below
        // U+0020, and a zero byte decodes to U+0000 in ASCII-compatible charsets, so trailing zero
        // padding is stripped. Zero bytes in the middle stay in the string.
        this.sProductDescription = new String(this.productDescription);
        return (this.sProductDescription.trim());
    }

    public String getStringConfigNLM()
    {
        if (this.configNLM[0] == (byte)0)
        {
            return null;
        }
        return (getStringConfigNLM(this.highUniByte));
    }

    public String getStringConfigNLM(int highUnicodeByte)
    {
        if (this.configNLM[0] == (byte)0)
        {
            return null;
        }
        // Decodes all 256 bytes and trims, as for the description.
        this.sConfigNLM = new String(this.configNLM);
        return (this.sConfigNLM.trim());
    }

    public String getStringConfigTextFile()
    {
        if (this.configTextFile[0] == (byte)0)
        {
            return null;
        }
        return (getStringConfigTextFile(this.highUniByte));
    }

    public String getStringConfigTextFile(int highUnicodeByte)
    {
        if (this.configTextFile[0] == (byte)0)
        {
            return null;
        }
        this.sConfigTextFile = new String(this.configTextFile);
        return (this.sConfigTextFile.trim());
    }

    public String getStringUninstallNLM()
    {
        if (this.uninstallNLM[0] == (byte)0)
        {
            return null;
        }
        return (getStringUninstallNLM(this.highUniByte));
    }

    public String getStringUninstallNLM(int highUnicodeByte)
    {
        if (this.uninstallNLM[0] == (byte)0)
        {
            return null;
        }
        this.sUninstallNLM = new String(this.uninstallNLM);
        return (this.sUninstallNLM.trim());
    }

    /**
     * Copies s into ba as default-charset bytes, zero-padded, dropping characters from the end
     * until the encoding fits. A null s throws NullPointerException at s.length(), and a
     * zero-length ba is returned untouched.
     */
    void myGetBytes(String s, byte[] ba)
    {
        int j = s.length();
        byte[] bb = new byte[0];

        if (ba.length == 0)
            return;

        // Zero-filling first means a shorter value leaves no bytes of the previous value behind.
        for (int k = 0; k < ba.length; ++k)
        {
            ba[k] = 0;
        }

        // shorten the string until its bytes fit into the target array
        while (j > 0)
        {
            // With a 9-byte target, an 11-character ASCII string tries 11 characters, then 10,
            // then 9, and stops at 9 bytes.
            bb = s.substring(0, j).getBytes();
            if (bb.length <= ba.length)
                break;
            j--;
        }

        // When s is empty, j is 0, the loop never runs and bb stays empty, so ba ends up all
        // zeros. A value that fills ba exactly leaves no terminating zero.
        for (int i = 0; i < bb.length; ++i)
        {
            ba[i] = bb[i];
        }
    }

    /**
     * Each setter allocates a fresh array before filling it. Arrays returned earlier by the
     * getters keep their old contents and stop tracking the field.
     */
    public void setCurProductID(String s)
    {
        this.curProductID = initCurProductID();
        myGetBytes(s, this.curProductID);
    }

    public void setProductVersion(String s)
    {
        this.productVersion = initProductVersion();
        myGetBytes(s, this.productVersion);
    }

    public void setProductDescription(String s)
    {
        this.productDescription = initProductDescription();
        myGetBytes(s, this.productDescription);
    }

    public void setConfigNLM(String s)
    {
        this.configNLM = initConfigNLM();
        myGetBytes(s, this.configNLM);
    }

    public void setConfigTextFile(String s)
    {
        this.configTextFile = initConfigTextFile();
        myGetBytes(s, this.configTextFile);
    }

    public void setUninstallNLM(String s)
    {
        this.uninstallNLM = initUninstallNLM();
        myGetBytes(s, this.uninstallNLM);
    }

    //This method determines if the passed server name is remote
    //loaded.  When running as an NLM it compares the passed server to
    //the name returned from the native routines and returns true if
    //they are different.
    //***************************************************************************
    private boolean isServerRemote(String server)
    {
        //only a local server can be nulled.
        if ( (server==null) || (server.equals("")) )
        {
            return false;
        }

        // OS type 1: running on the NetWare server itself
        if (Util.getOStype()==1)
        {
            // The local server name comes from the native routines. When it is null or empty no
            // comparison is made, and the name counts as remote.
            NINativeRoutines ninr=new NINativeRoutines();
            String lsName=ninr.getServerName();

            if ( (lsName!=null) && !(lsName.equals("")) )
            {
                // Names match case-insensitively, so "fs1" given while the local name is "FS1"
                // counts as local.
                if (lsName.equalsIgnoreCase(server))
                {
                    return(false);
                }

                // A name starting with TEMPORARY_, in any letter case, also counts as local, but
                // only when the native name was available.
                if ( server.toUpperCase().startsWith("TEMPORARY_") )
                {
                    return(false);
                }
            }
        }
        // Reached for every other name, and for every nonempty name when Util.getOStype() is not
        // 1.
        return(true);
    }

    private byte[] prepareRequestBufferForOpen(byte[] btrvPositionBlock,
                                               byte[] btrvClientID,
                                               int btrvClientNLMID,
                                               String pDBName)
    {
        // layed out like:
        //    int positionBlockCount;
        //    byte[] btrvPositionBlock;
        //    int btrvClientIdCount;
        //    byte[] pBtrvClientID;
        //    short btrvClientNLMID;
        //    int dbNameCount;
        //    byte[] pDBName;

        byte[] pBDBName = pDBName.getBytes();
        // With the default sizes and path the buffer is 4+128+4+16+2+4+24 = 182 bytes, counting
        // one byte per character of the path.
        byte[] requestData = new byte[4 + btrvPositionBlock.length + 4 + btrvClientID.length + 2 + 4 + pBDBName.length];
        int counter = 0;

        // Every length prefix is a big-endian 32-bit int; 128 becomes the bytes 00 00 00 80.
        requestData[counter + 0] = (byte)(btrvPositionBlock.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvPositionBlock.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvPositionBlock.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvPositionBlock.length >>> 0 & 0xff);
        counter += 4;
        for (int i = 0; i < btrvPositionBlock.length; i++)
        {
            requestData[i + counter] = btrvPositionBlock[i];
        }
        counter = counter + btrvPositionBlock.length;
        requestData[counter + 0] = (byte)(btrvClientID.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvClientID.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvClientID.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvClientID.length >>> 0 & 0xff);
        counter += 4;
        for (int i = 0; i < btrvClientID.length; i++)
        {
            requestData[i + counter] = btrvClientID[i];
        }
        counter = counter + btrvClientID.length;
        // The client NLM id takes two bytes, high byte first, with no length prefix; only the low
        // 16 bits of the int are sent.
        requestData[counter + 0] = (byte)(btrvClientNLMID >>> 8 & 0xff);
        requestData[counter + 1] = (byte)(btrvClientNLMID >>> 0 & 0xff);
        counter += 2;
        // The name comes last and carries no terminating zero; its length prefix gives the byte
        // count.
        requestData[counter + 0] = (byte)(pBDBName.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pBDBName.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pBDBName.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pBDBName.length >>> 0 & 0xff);
        counter += 4;
        for (int i = 0; i < pBDBName.length; i++)
        {
            requestData[i + counter] = pBDBName[i];
        }
        return requestData;
    }

    private byte[] prepareRequestBufferForGet(byte[] btrvPositionBlock,
                                              byte[] btrvClientID,
                                              int getType,
                                              byte[] pCurProductID,
                                              byte[] pNextProductID,
                                              byte[] pProductVersion,
                                              byte[] pProductDescription,
                                              byte[] pConfigNLM,
                                              byte[] pConfigTextFile,
                                              byte[] pUninstallNLM
                                              )
    {

        // layed out like (each array preceded by its 4 byte length):
        //
        //    byte[] btrvPositionBlock;
        //    byte[] pBtrvClientID;
        //
        //    int getType;
        //
        //    byte[] pCurProductID;
        //    byte[] pNextProductID;
        //    byte[] pProductVersion;
        //    byte[] pProductDescription;
        //    byte[] pConfigNLM;
        //    byte[] pConfigTextFile;
        //    byte[] pUninstallNLM;


        byte[] requestData = new byte[4 + btrvPositionBlock.length + 4 + btrvClientID.length + 4 + 4 + pCurProductID.length + 4 + pNextProductID.length + 4 + pProductVersion.length + 4 + pProductDescription.length + 4 + pConfigNLM.length + 4 + pConfigTextFile.length + 4 + pUninstallNLM.length ];
        // For the default array sizes the total is 132 + 20 + 4 + 13 + 13 + 15 + 65 + 260 + 260 +
        // 260 = 1042 bytes. Each array is sent at its current length, so a curProductID of another
        // length moves every later field.
        int counter = 0;

        requestData[counter + 0] = (byte)(btrvPositionBlock.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvPositionBlock.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvPositionBlock.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvPositionBlock.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < btrvPositionBlock.length; i++)
        {
            requestData[i + counter] = btrvPositionBlock[i];
        }

        counter = counter + btrvPositionBlock.length;

        requestData[counter + 0] = (byte)(btrvClientID.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvClientID.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvClientID.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvClientID.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < btrvClientID.length; i++)
        {
            requestData[i + counter] = btrvClientID[i];
        }

        counter = counter + btrvClientID.length;

        // getType is the only field written without a length prefix: 0 or 1 as four big-endian
        // bytes.
        requestData[counter + 0] = (byte)(getType >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(getType >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(getType >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(getType >>> 0 & 0xff);

        counter += 4;

        requestData[counter + 0] = (byte)(pCurProductID.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pCurProductID.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pCurProductID.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pCurProductID.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pCurProductID.length; i++)
        {
            requestData[i + counter] = pCurProductID[i];
        }

        counter = counter + pCurProductID.length;

        // nextProductID is sent in the request as well as being read back from the reply.
        requestData[counter + 0] = (byte)(pNextProductID.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pNextProductID.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pNextProductID.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pNextProductID.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pNextProductID.length; i++)
        {
            requestData[i + counter] = pNextProductID[i];
        }

        counter = counter + pNextProductID.length;

        requestData[counter + 0] = (byte)(pProductVersion.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pProductVersion.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pProductVersion.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pProductVersion.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pProductVersion.length; i++)
        {
            requestData[i + counter] = pProductVersion[i];
        }

        counter = counter + pProductVersion.length;

        requestData[counter + 0] = (byte)(pProductDescription.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pProductDescription.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pProductDescription.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pProductDescription.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pProductDescription.length; i++)
        {
            requestData[i + counter] = pProductDescription[i];
        }

        counter = counter + pProductDescription.length;

        requestData[counter + 0] = (byte)(pConfigNLM.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pConfigNLM.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pConfigNLM.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pConfigNLM.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pConfigNLM.length; i++)
        {
            requestData[i + counter] = pConfigNLM[i];
        }

        counter = counter + pConfigNLM.length;

        requestData[counter + 0] = (byte)(pConfigTextFile.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pConfigTextFile.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pConfigTextFile.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pConfigTextFile.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pConfigTextFile.length; i++)
        {
            requestData[i + counter] = pConfigTextFile[i];
        }

        counter = counter + pConfigTextFile.length;

        requestData[counter + 0] = (byte)(pUninstallNLM.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pUninstallNLM.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pUninstallNLM.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pUninstallNLM.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pUninstallNLM.length; i++)
        {
            requestData[i + counter] = pUninstallNLM[i];
        }


        return requestData;
    }

    private byte[] prepareRequestBufferForUpdate(byte[] btrvPositionBlock,
                                              byte[] btrvClientID,
                                              byte[] pCurProductID,
                                              byte[] pProductVersion,
                                              byte[] pProductDescription,
                                              byte[] pConfigNLM,
                                              byte[] pConfigTextFile,
                                              byte[] pUninstallNLM
                                              )
    {

        // layed out like (each array preceded by its 4 byte length):
        //
        //    byte[] btrvPositionBlock;
        //    byte[] pBtrvClientID;
        //    byte[] pCurProductID;
        //    byte[] pProductVersion;
        //    byte[] pProductDescription;
        //    byte[] pConfigNLM;
        //    byte[] pConfigTextFile;
        //    byte[] pUninstallNLM;


        byte[] requestData = new byte[4 + btrvPositionBlock.length + 4 + btrvClientID.length + 4 + pCurProductID.length + 4  + pProductVersion.length + 4 + pProductDescription.length + 4 + pConfigNLM.length + 4 + pConfigTextFile.length + 4 + pUninstallNLM.length ];
        // Same framing as the get request, but without getType and nextProductID. For the default
        // sizes the total is 132 + 20 + 13 + 15 + 65 + 3 × 260 = 1025 bytes.
        int counter = 0;

        requestData[counter + 0] = (byte)(btrvPositionBlock.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvPositionBlock.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvPositionBlock.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvPositionBlock.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < btrvPositionBlock.length; i++)
        {
            requestData[i + counter] = btrvPositionBlock[i];
        }

        counter = counter + btrvPositionBlock.length;

        requestData[counter + 0] = (byte)(btrvClientID.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvClientID.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvClientID.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvClientID.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < btrvClientID.length; i++)
        {
            requestData[i + counter] = btrvClientID[i];
        }

        counter = counter + btrvClientID.length;

        requestData[counter + 0] = (byte)(pCurProductID.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pCurProductID.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pCurProductID.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pCurProductID.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pCurProductID.length; i++)
        {
            requestData[i + counter] = pCurProductID[i];
        }

        counter = counter + pCurProductID.length;

        requestData[counter + 0] = (byte)(pProductVersion.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pProductVersion.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pProductVersion.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pProductVersion.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pProductVersion.length; i++)
        {
            requestData[i + counter] = pProductVersion[i];
        }

        counter = counter + pProductVersion.length;

        requestData[counter + 0] = (byte)(pProductDescription.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pProductDescription.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pProductDescription.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pProductDescription.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pProductDescription.length; i++)
        {
            requestData[i + counter] = pProductDescription[i];
        }

        counter = counter + pProductDescription.length;

        requestData[counter + 0] = (byte)(pConfigNLM.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pConfigNLM.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pConfigNLM.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pConfigNLM.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pConfigNLM.length; i++)
        {
            requestData[i + counter] = pConfigNLM[i];
        }

        counter = counter + pConfigNLM.length;

        requestData[counter + 0] = (byte)(pConfigTextFile.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pConfigTextFile.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pConfigTextFile.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pConfigTextFile.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pConfigTextFile.length; i++)
        {
            requestData[i + counter] = pConfigTextFile[i];
        }

        counter = counter + pConfigTextFile.length;

        requestData[counter + 0] = (byte)(pUninstallNLM.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(pUninstallNLM.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(pUninstallNLM.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(pUninstallNLM.length >>> 0 & 0xff);

        counter += 4;

        for (int i = 0; i < pUninstallNLM.length; i++)
        {
            requestData[i + counter] = pUninstallNLM[i];
        }


        return requestData;
    }

    private byte[] prepareRequestBufferForClose(byte[] btrvPositionBlock,
                                          byte[] btrvClientID)
    {
        // layed out like:
        //    int positionBlockCount;
        //    byte[] btrvPositionBlock;
        //    int btrvClientIdCount;
        //    byte[] pBtrvClientID;
        byte[] requestData = new byte[4 + btrvPositionBlock.length + 4 + btrvClientID.length];
        // Holds only the two session fields, 4+128+4+16 = 152 bytes by default. ResetPDBRemote
        // sends this same layout.
        int counter = 0;
        requestData[counter + 0] = (byte)(btrvPositionBlock.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvPositionBlock.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvPositionBlock.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvPositionBlock.length >>> 0 & 0xff);

        counter += 4;
        for (int i = 0; i < btrvPositionBlock.length; i++)
        {
            requestData[i + counter] = btrvPositionBlock[i];
        }
        counter = counter + btrvPositionBlock.length;
        requestData[counter + 0] = (byte)(btrvClientID.length >>> 24 & 0xff);
        requestData[counter + 1] = (byte)(btrvClientID.length >>> 16 & 0xff);
        requestData[counter + 2] = (byte)(btrvClientID.length >>> 8 & 0xff);
        requestData[counter + 3] = (byte)(btrvClientID.length >>> 0 & 0xff);

        counter += 4;
        for (int i = 0; i < btrvClientID.length; i++)
        {
            requestData[i + counter] = btrvClientID[i];
        }
        return requestData;
    }

    /**
     * Builds the open request and sends it as OPEN_PDB. On an accepted, nonempty reply it copies
     * the returned position block and client ID into btrvPositionBlock and pBtrvClientID in place.
     * The int parameter arrives as PID from open and is written as the two-byte client NLM id.
     */
    private int OpenPDBRemote(byte[] btrvPositionBlock,
                              byte[] pBtrvClientID,
                              int btrvClientIdCount,
                              String pDBName)
    {

        byte[] requestData = prepareRequestBufferForOpen(btrvPositionBlock, pBtrvClientID, btrvClientIdCount, pDBName);
        if (requestData == null)
        {
            System.out.println("NInPDB.OpenPDBRemote:We could not construct a requestData buffer.");
            return -1;
        }

        try
        {
            // SetPDBData reads only the two session fields from the open reply.
            RemoteResponse rr = this.rp.sendCommand(OPEN_PDB, requestData, 1024);
            // A nonzero system code with a zero provider code returns the system code, so the
            // failure is not reported as success. An empty reply leaves the position block
            // unchanged.
            if (rr.sysCode != 0 || rr.providerCode !=0 || rr.response == null || rr.response.length == 0)
            {
                return rr.providerCode != 0 ? rr.providerCode : rr.sysCode;
            }
            else
            {
                // open passes this.positionBlock and this.btrvClientID, so the stored session is
                // updated without reassigning any field.
                SetPDBData(rr.response, btrvPositionBlock, pBtrvClientID);
            }
        } catch (Exception e)
        {
            System.out.println("NInPDB.OpenPDBRemote:Exception in OpenPDBRemote: " + e);
        }
        return 0;
    }

    /**
     * Decodes the four bytes at offset as a big-endian int. Each shifted byte is masked because
     * Java bytes are signed: 00 00 00 80 yields 128, where an unmasked 0x80 would widen to -128.
     * Reading past the end of data throws ArrayIndexOutOfBoundsException.
     */
    private int getLengthAtOffset(byte[] data, int offset)
    {
        int length = 0;

        length = ( ( data[ 3 + offset ] & 0x000000FF)       |
                 ( (data[ 2 + offset ] << 8) & 0x0000FF00) |
                 ( (data[ 1 + offset ] << 16) & 0x00FF0000 ) |
                 ( (data[ 0 + offset ] << 24) & 0xFF000000 ) );
        return length;
     }

    /**
     * Walks the reply as length-prefixed arrays, position block then client ID, copying each into
     * its target from index 0. A reply length shorter than the target leaves the tail bytes as
     * they were; a longer one throws ArrayIndexOutOfBoundsException.
     */
    private void SetPDBData(byte[] dataSet, byte[] btrvPositionBlock, byte[] pBtrvClientID)
    {
        int offset = 0;
        int arrayLength = 0;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            btrvPositionBlock[i] = dataSet[i + offset];
        }

        // offset now points at the next length prefix, for example 4 + 128 = 132 after a 128-byte
        // block.
        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pBtrvClientID[i] = dataSet[i + offset];
        }
    }

    /**
     * Parses a get reply in the request's field order but with no getType field: position block,
     * client ID, then the seven product arrays, each preceded by its 4-byte length. Targets are
     * filled in place, so bytes beyond the reply's length for a field keep their old values.
     */
    private void SetPDBGetData(byte[] dataSet,
                               byte[] btrvPositionBlock,
                               byte[] pBtrvClientID,
                               byte[] pCurProductID,
                               byte[] pNextProductID,
                               byte[] pProductVersion,
                               byte[] pProductDescription,
                               byte[] pConfigNLM,
                               byte[] pConfigTextFile,
                               byte[] pUninstallNLM
                               )
    {
        int offset = 0;
        int arrayLength = 0;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            btrvPositionBlock[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pBtrvClientID[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pCurProductID[i] = dataSet[i + offset];
        }

        // Each step moves offset past the 4-byte prefix and the array, so one wrong length shifts
        // every field read after it.
        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pNextProductID[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pProductVersion[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pProductDescription[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pConfigNLM[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pConfigTextFile[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pUninstallNLM[i] = dataSet[i + offset];
        }
    }

    /**
     * Same walk as SetPDBGetData without nextProductID, matching the field order of the update
     * request.
     */
    private void SetPDBUpdateData(byte[] dataSet,
                               byte[] btrvPositionBlock,
                               byte[] pBtrvClientID,
                               byte[] pCurProductID,
                               byte[] pProductVersion,
                               byte[] pProductDescription,
                               byte[] pConfigNLM,
                               byte[] pConfigTextFile,
                               byte[] pUninstallNLM
                               )
    {
        int offset = 0;
        int arrayLength = 0;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);

        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            btrvPositionBlock[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);
        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pBtrvClientID[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);
        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pCurProductID[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);
        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pProductVersion[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);
        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pProductDescription[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);
        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pConfigNLM[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);
        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pConfigTextFile[i] = dataSet[i + offset];
        }

        offset = offset + arrayLength;

        arrayLength = getLengthAtOffset(dataSet, offset + 0);
        offset += 4;

        for (int i = 0; i < arrayLength; i++)
        {
            pUninstallNLM[i] = dataSet[i + offset];
        }
    }

    /**
     * Returns the provider code on a rejected reply, or the system code when the provider code
     * is 0, and 0 otherwise.
     */
    private int ClosePDBRemote(byte[] btrvPositionBlock,
                         byte[] pBtrvClientID)
    {
        byte[] requestData = prepareRequestBufferForClose(btrvPositionBlock, pBtrvClientID);
        if (requestData == null)
        {
            System.out.println("NInPDB.ClosePDBRemote:We could not construct a requestData buffer.");
            return -1;
        }

        try
        {
            // Sent as CLOSE_PDB. An accepted reply refreshes the position block and client ID in
            // place, the same way an open reply does.
            RemoteResponse rr = this.rp.sendCommand(CLOSE_PDB, requestData, 1024);
            if (rr.sysCode != 0 || rr.providerCode !=0 || rr.response == null || rr.response.length == 0)
            {
                return rr.providerCode != 0 ? rr.providerCode : rr.sysCode;
            }
            else
            {
                SetPDBData(rr.response, btrvPositionBlock, pBtrvClientID);
            }
        } catch (Exception e)
        {
            System.out.println("NInPDB.ClosePDBRemote:exception: " + e);
        }
        return 0;
    }

    /**
     * Returns the provider code on a rejected reply, or the system code when the provider code
     * is 0, and 0 otherwise.
     */
    private int ResetPDBRemote(byte[] btrvPositionBlock,
                         byte[] pBtrvClientID)
    {
        // Reset has no fields of its own, so it reuses the close request layout and differs only
        // in the command code.
        byte[] requestData = prepareRequestBufferForClose(btrvPositionBlock, pBtrvClientID);
        if (requestData == null)
        {
            System.out.println("NInPDB.ResetPDBRemote:We could not construct a requestData buffer.");
            return -1;
        }

        try
        {
            RemoteResponse rr = this.rp.sendCommand(RESET_PDB, requestData, 1024);
            if (rr.sysCode != 0 || rr.providerCode !=0 || rr.response == null || rr.response.length == 0)
            {
                return rr.providerCode != 0 ? rr.providerCode : rr.sysCode;
            }
            else
            {
                SetPDBData(rr.response, btrvPositionBlock, pBtrvClientID);
            }
        } catch (Exception e)
        {
            System.out.println("NInPDB.ResetPDBRemote:Exception: " + e);
        }
        return 0;
    }

    /**
     * Sends GET_PDB_PRODUCT_INFO with the session fields, getType and all seven product arrays. On
     * an accepted, nonempty reply SetPDBGetData overwrites every passed array in place. A rejected
     * reply returns the provider code, or the system code when the provider code is 0, and leaves
     * the arrays as they were.
     */
    private int GetPDBProductInfoRemote(byte[] btrvPositionBlock,
                                  byte[] pBtrvClientID,
                                  int getType,
                                  byte[] pCurProductID,
                                  byte[] pNextProductID,
                                  byte[] pProductVersion,
                                  byte[] pProductDescription,
                                  byte[] pConfigNLM,
                                  byte[] pConfigTextFile,
                                  byte[] pUninstallNLM
                                  )
    {
        byte[] requestData = prepareRequestBufferForGet(
                btrvPositionBlock,
                pBtrvClientID,
                getType,
                pCurProductID,
                pNextProductID,
                pProductVersion,
                pProductDescription,
                pConfigNLM,
                pConfigTextFile,
                pUninstallNLM
                );
        if (requestData == null)
        {
            return -1;
        }

        try
        {
            RemoteResponse rr = this.rp.sendCommand(GET_PDB_PRODUCT_INFO, requestData, 2048);
            if (rr.sysCode != 0 || rr.providerCode !=0 || rr.response == null || rr.response.length == 0)
            {
                return rr.providerCode != 0 ? rr.providerCode : rr.sysCode;
            }
            else
            {
                try
                {
                    SetPDBGetData(rr.response,
                                  btrvPositionBlock,
                                  pBtrvClientID,
                                  pCurProductID,
                                  pNextProductID,
                                  pProductVersion,
                                  pProductDescription,
                                  pConfigNLM,
                                  pConfigTextFile,
                                  pUninstallNLM);
                } catch (Exception e1)
                {
                }
            }
        } catch (Exception e2)
        {
            System.out.println("NInPDB.GetPDBProductInfoRemote:Exception 2: " + e2);
        }
        return 0;
    }

    /**
     * Sends UPDATE_PDB_PRODUCT_INFO with the session fields, curProductID and the five value
     * arrays. SetPDBUpdateData parses an accepted reply back into the same arrays. A rejected
     * reply returns the provider code first, then the system code.
     */
    private int UpdatePDBProductInfoRemote(byte[] btrvPositionBlock,
                                  byte[] pBtrvClientID,
                                  byte[] pCurProductID,
                                  byte[] pProductVersion,
                                  byte[] pProductDescription,
                                  byte[] pConfigNLM,
                                  byte[] pConfigTextFile,
                                  byte[] pUninstallNLM
                                  )
    {
        byte[] requestData = prepareRequestBufferForUpdate(
                btrvPositionBlock,
                pBtrvClientID,
                pCurProductID,
                pProductVersion,
                pProductDescription,
                pConfigNLM,
                pConfigTextFile,
                pUninstallNLM
                );
        if (requestData == null)
        {
            System.out.println("NInPDB.UpdatePDBProductInfoRemote:We could not construct a requestData buffer.");
            return -1;
        }

        try
        {
            RemoteResponse rr = this.rp.sendCommand(UPDATE_PDB_PRODUCT_INFO, requestData, 2048);
            if (rr.sysCode != 0 || rr.providerCode !=0 || rr.response == null || rr.response.length == 0)
            {
                return rr.providerCode != 0 ? rr.providerCode : rr.sysCode;
            }
            else
            {
                try
                {
                    // The reply is written into the instance fields passed by updateProductInfo,
                    // so after an update the getters show what the server returned.
                    SetPDBUpdateData(rr.response,
                                  btrvPositionBlock,
                                  pBtrvClientID,
                                  pCurProductID,
                                  pProductVersion,
                                  pProductDescription,
                                  pConfigNLM,
                                  pConfigTextFile,
                                  pUninstallNLM);
                } catch (Exception e1)
                {
                    System.out.println("NInPDB.UpdatePDBProductInfoRemote:Exception caused by SetPDBGetData: " + e1);
                }
            }
        } catch (Exception e2)
        {
            System.out.println("NInPDB.UpdatePDBProductInfoRemote:Exception 3: " + e2);
        }
        return 0;
    }
    /**********************************************************************
    **
    ** end of PDBServerNLM support section
    **
    **********************************************************************/
}
