/*
 * Gives access to a file on a remote server through a directory namespace and an authenticated
 * session. A constructor checks the context, server object name, path and open flag. It then looks
 * the server up through the broker's namespace object and, if that server is up, logs in with the
 * broker's user name and password and resolves the file's parent directory. It does not open the
 * file: callers call open(), or exists() or create(), before the read, write and position methods,
 * most of which throw FILE_HANDLE_NOT_INITIALIZED while no handle is held. close() releases both
 * the handle and the session, and I/O failures become a RemoteFileAccessException carrying a code.
 */
package com.novell.admin.ntp.RemoteVirtualIO;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.java.io.DataAccessable;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.service.file.nw.NRandomAccessFile;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.server.ServerDirContext;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.util.Debug;

import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

public class RemoteFileAccess
{

    /**
     * Private session manager built by authenticate() for this object alone;
     * getServerFileContext() also hands it to the JNDI context.
     */
    private SessionManager sessionMgr = null;
    /**
     * Session to the server opened in authenticate(). close() closes it, and getFileHandle()
     * closes it when a later setup step fails.
     */
    private Session currentSession = null;
    /**
     * Open remote file, or null. open() sets it; exists(), create() and a successful close() leave
     * it null, and most methods check it before use.
     */
    private NRandomAccessFile fileHandle = null;
    private AuthenticationBroker broker = null;
    /**
     * Directory context of the file's parent directory, resolved once during construction and
     * reused by every open of fileName.
     */
    private DataAccessable parentDirPath = null;
    /**
     * Last path segment of filePath, e.g. "jntp.cmd" from "_admin/jntp.cmd".
     */
    private String fileName = null;
    /**
     * The constructor's openFlag (1, 2 or 3 after validation), stored only after setup succeeds
     * and used by open().
     */
    private int accessMode;
    final char FILENAME_SEPARATOR = '/';
    final char OBJECTNAME_SEPARATOR = '.';

    //	Public Constructors
    public RemoteFileAccess( ManagementServiceSet mss, String serverObject,
        String filePath, int openFlag )
        throws RemoteFileAccessException
    {
        // A null service set is rejected before any field is set. The broker is the only source of
        // credentials and namespace access that getFileHandle() uses.
        if ( invalidTaskContext( mss ) )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.INVALID_CONTEXT );
        }
        broker = mss.getAuthenticationBroker();
        getFileHandle( serverObject, filePath, openFlag );
    }

    public RemoteFileAccess( TaskContext tc, String serverObject,
        String filePath, int openFlag )
        throws RemoteFileAccessException
    {
        // Same setup as the ManagementServiceSet constructor, with the broker taken from the task
        // context.
        if ( invalidTaskContext( tc ) )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.INVALID_CONTEXT );
        }
        broker = tc.getAuthenticationBroker();
        getFileHandle( serverObject, filePath, openFlag );
    }

    public boolean exists()
        throws RemoteFileAccessException
    {
        // Reports whether the file can be opened with mode 3 by opening it and closing it at once;
        // any IOException counts as absent. It leaves fileHandle null on both paths, so read and
        // write calls afterwards need a fresh open().
        try
        {
            fileHandle = new NRandomAccessFile( fileName, parentDirPath, 3 );
            fileHandle.close();
        }
        catch ( IOException io )
        {
            fileHandle = null;
            return false;
        }
        fileHandle = null;
        return true;
    }

    //	Public methods
    public void create()
        throws RemoteFileAccessException
    {
        // Opens and closes the file with mode 3, the same call exists() makes, but reports failure
        // as CAN_NOT_CREATE_FILE instead of false. Like exists(), it leaves fileHandle null.
        try
        {
            fileHandle = new NRandomAccessFile( fileName, parentDirPath, 3 );
            fileHandle.close();
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_CREATE_FILE );
        }
        fileHandle = null;
    }

    public void open()
        throws RemoteFileAccessException
    {
        try
        {
            // Opens fileName under the resolved parent directory with the constructor's mode; the
            // handle stays in fileHandle until close().
            fileHandle =
                new NRandomAccessFile( fileName, parentDirPath, accessMode );
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_OPEN_FILE );
        }
    }

    public void close()
        throws RemoteFileAccessException
    {
        // The result of closing the file is held back so that the session is still closed when the
        // file close fails.
        boolean failedToCloseFile = false;
        if ( fileHandle != null )
        {
            try
            {
                fileHandle.close();
                fileHandle = null;
            }
            catch ( IOException io )
            {
                failedToCloseFile = true;
            }
        }

        // Runs even when no file is open, so close() also ends the session after only exists() or
        // create() was used.
        try
        {
            currentSession.close();
        }
        catch ( SessionException se )
        {
            // A session close failure is thrown in preference to a file close failure, so when
            // both fail only CAN_NOT_CLOSE_SESSION reaches the caller.
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_CLOSE_SESSION );
        }
        if ( failedToCloseFile )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_CLOSE_FILE );
        }
    }

    public long getPosition()
        throws RemoteFileAccessException
    {
        long pos = 0L;
        if ( fileHandle == null )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        }
        try
        {
            pos = fileHandle.getPosition();
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_GET_FILE_POINTER_POSITION );
        }
        return pos;
    }

    public void setPosition( long position )
        throws RemoteFileAccessException
    {

        if ( fileHandle == null )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        }
        try
        {
            // The position is cast to int, so callers must keep it within int range.
            fileHandle.setPosition( (int)position );
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_SET_FILE_POINTER_POSITION );
        }
    }

    public String readLine()
        throws RemoteFileAccessException
    {
        String line = null;
        if ( fileHandle == null )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        }
        try
        {
            line = fileHandle.readLine();
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_READ_FILE );
        }
        return line;
    }

    public long writeLine( String line )
        throws RemoteFileAccessException
    {
        // Writes the string through writeBytes without adding a line terminator. It returns how
        // far the file position moved, e.g. a start at 10 and an end at 13 gives 3.
        long length = 0L;
        long startPosition = 0L;
        long endPosition = 0L;
        if ( fileHandle == null )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        }
        try
        {
            startPosition = fileHandle.getPosition();
            fileHandle.writeBytes( line );
            endPosition = fileHandle.getPosition();
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_WRITE_FILE );
        }
        length = endPosition - startPosition;
        return length;
    }

    public String readUTF()
        throws RemoteFileAccessException
    {

        String utf = null;
        if ( fileHandle == null )
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        try
        {
            utf = fileHandle.readUTF();
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_READ_FILE );
        }
        return utf;
    }

    public void writeUTF( String utf )
        throws RemoteFileAccessException
    {
        if ( fileHandle == null )
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        try
        {
            fileHandle.writeUTF( utf );
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_WRITE_FILE );
        }
    }

    public long length()
        throws RemoteFileAccessException
    {
        if ( fileHandle == null )
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        try
        {
            return fileHandle.length();
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_GET_FILE_SIZE );
        }
    }

    public void setLength( long length )
        throws RemoteFileAccessException
    {
        if ( fileHandle == null )
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        try
        {
            fileHandle.setLength( length );
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_SET_FILE_SIZE );
        }
    }

    public void readFully( byte[] buffer )
        throws RemoteFileAccessException
    {

        if ( fileHandle == null )
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        try
        {
            fileHandle.readFully( buffer );
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_READ_FILE );
        }
    }

    public int read( byte[] buffer )
        throws RemoteFileAccessException
    {
        // Returns the count reported by the handle's read; VirtualIO treats -1 as no data.
        int readBytes = 0;
        if ( fileHandle == null )
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        try
        {
            readBytes = fileHandle.read( buffer );
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_READ_FILE );
        }
        return readBytes;
    }

    public void write( byte[] buffer )
        throws RemoteFileAccessException
    {
        if ( fileHandle == null )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_HANDLE_NOT_INITIALIZED );
        }
        try
        {
            fileHandle.write( buffer );
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_WRITE_FILE );
        }
    }

    public long write( byte[] buffer, long offset, int length )
        throws RemoteFileAccessException
    {
        // offset serves both as the file position and as the start index into buffer. Offset 100
        // with length 20 writes buffer[100..119] at file position 100, and the result is 120 - 100
        // = 20.
        long startPosition = 0L;
        long endPosition = 0L;
        try
        {
            fileHandle.setPosition( offset );
            fileHandle.write( buffer, (int)offset, length );
            endPosition = fileHandle.getPosition();
        }
        catch ( IOException io )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.CAN_NOT_WRITE_FILE );
        }
        long lengthWritten = endPosition - offset;
        return lengthWritten;
    }

    // Private methods
    private void getFileHandle( String serverObject, String filePath,
        int openFlag )
        throws RemoteFileAccessException
    {

        // Validates the three arguments and splits the path, then finds the server's namespace
        // entry. When that server is up it authenticates and resolves the parent directory. A
        // session opened before a failure is closed before the exception is rethrown.
        String serverName = null;
        String fileDirPath = null;
        String userName = null;
        String password = null;
        ObjectEntry mao = null;
        NDSNamespace nds = null;
        ObjectEntry oe = null;
        // Checks run in this order, so a call with both a bad server name and a bad path reports
        // INVALID_SERVER_OBJECT.
        if ( invalidServerObject( serverObject ) )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.INVALID_SERVER_OBJECT );

        }
        if ( invalidFilePath( filePath ) )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.INVALID_FILE_PATH );

        }
        if ( invalidOpenFlag( openFlag ) )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.INVALID_OPEN_FLAG );
        }

        // filePath must contain a '/': with none, lastIndexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. "_admin/jntp.cmd" splits into "_admin" and
        // "jntp.cmd".
        fileDirPath = filePath.substring( 0, filePath.lastIndexOf( FILENAME_SEPARATOR ) );
        fileName = filePath.substring( filePath.lastIndexOf( FILENAME_SEPARATOR ) + 1, filePath.length() );
        try
        {
            // The broker's namespace API object supplies the namespace used to find the server's
            // entry; a lookup failure becomes SERVER_OBJ_ENTRY_NOT_FOUND.
            mao = (ObjectEntry)broker.getAPIObject( "NDSNamespace" );
            nds = (NDSNamespace)mao.getNamespace();
            oe = nds.getObjectEntry( serverObject );
        }
        catch ( SPIException ex )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.SERVER_OBJ_ENTRY_NOT_FOUND );
        }
        String server = mao.getName();
        // Takes the text between the first character and the last '.' of the namespace entry's
        // name, or the whole name when there is no such '.'. treeName is not used after this.
        String treeName = server.lastIndexOf( OBJECTNAME_SEPARATOR ) < 1 ? server
            : server.substring( 1, server.lastIndexOf( OBJECTNAME_SEPARATOR ) );
        // Keeps everything before the first '.', so "SRV1.ORG" gives "SRV1". A name with no '.'
        // is kept whole. serverName is not used later; the full serverObject is passed on.
        serverName = serverObject.indexOf( OBJECTNAME_SEPARATOR ) < 0 ? serverObject
            : serverObject.substring( 0, serverObject.indexOf( OBJECTNAME_SEPARATOR ) );
        // The broker's identity array holds the user name at index 0 and the password at index 1;
        // a null password makes authenticate() skip setting one.
        String[] identity = broker.getIdentity();
        userName = identity[ 0 ];
        password = identity[ 1 ];
        // Nothing is authenticated or resolved when the server is reported down;
        // SELECTED_SERVER_NOT_UP is thrown instead.
        if ( nds.isServerUp( oe ) )
        {
            try
            {
                authenticate( userName, password, serverObject );

                parentDirPath = getServerFileContext( fileDirPath, serverObject );
            }
            catch ( RemoteFileAccessException rfae )
            {
                // Errors from closing the half-built session are ignored, so the original failure
                // code is the one rethrown.
                if ( currentSession != null )
                {
                    try
                    {
                        currentSession.close();
                    }
                    catch ( SessionException se )
                    {
                    }
                }
                throw rfae;
            }

            // accessMode is set only after authentication and the directory lookup succeed.
            this.accessMode = openFlag;
        }
        else
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.SELECTED_SERVER_NOT_UP );
        }
    }

    private void authenticate( String userName, String password,
        String serverName )
        throws RemoteFileAccessException
    {

        // Builds a private session manager for serverName, opens a session and creates an identity
        // for userName. It then logs that identity in and confirms the session is authenticated.
        // Session errors before login become SERVER_SESSION_NOT_CREATED.
        Identity elements = null;
        try
        {
            SessionEnv env = new SessionEnv();

            // The two session factories are given as one colon-separated list.
            env.add( "com.novell.service.session.spi.InitialSessionFactory",
                "com.novell.service.session.nds.NDSInitialSessionFactory:" +
                "com.novell.service.session.bindery.BinderyInitialSessionFactory" );
            // serverName is registered as the session manager service, and the daemon flag is set
            // to true.
            env.add( "com.novell.service.session.spi.SessionManagerService", serverName );
            env.add( "com.novell.service.session.spi.SessionManagerServiceDaemon", new Boolean( true ) );
            sessionMgr = SessionManagerFactory.getPrivate( env );

            // A null manager is reported as SESSION_MANAGER_NOT_INITIALIZED, before any session is
            // opened.
            if ( sessionMgr == null )
                throw new RemoteFileAccessException(RemoteFileAccessException.SESSION_MANAGER_NOT_INITIALIZED );
            currentSession = sessionMgr.getSession( serverName );

            elements = currentSession.createIdentity( userName );
        }
        catch ( SessionException se )
        {
            // Turns session debugging on and prints the exception before mapping it to
            // SERVER_SESSION_NOT_CREATED.
            Debug.setDebug( true );
            System.out.println( "RemoteFileAccess.java: Dumping exception...." );
            Debug.dumpException( se );
            throw new RemoteFileAccessException(RemoteFileAccessException.SERVER_SESSION_NOT_CREATED );
        }
        // With no password, the identity from createIdentity is logged in unchanged. Otherwise,
        // when that identity is a PasswordIdentityFactory, it is replaced by a PasswordIdentity
        // that holds the password.
        if ( password == null )
            ;
        else if ( elements instanceof PasswordIdentityFactory )
        {

            PasswordIdentityFactory factory = (PasswordIdentityFactory) elements;
            PasswordIdentity pid = (PasswordIdentity) factory.getPasswordIdentityInstance();
            elements = (Identity)pid;
            pid.setPassword( new Password( password ) );
        }

        Authenticator.login( elements );

        // After login, the session's isAuthenticated() flag decides the outcome. False gives
        // SESSION_NOT_AUTHENTICATED, and an error while asking gives SERVER_SESSION_NOT_CREATED.
        try
        {
            if ( !currentSession.isAuthenticated() )
            {
                throw new RemoteFileAccessException(RemoteFileAccessException.SESSION_NOT_AUTHENTICATED );
            }
        }
        catch ( SessionException se )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.SERVER_SESSION_NOT_CREATED );
        }
    }

    private DataAccessable getServerFileContext( String filePath, String server )
        throws RemoteFileAccessException
    {

        // Resolves a directory in the server's file system through JNDI, with the server as
        // provider URL and this object's session manager attached. For example, "_admin" becomes
        // the name "FileSystem/_admin". Naming failures at either step become FILE_PATH_NOT_FOUND.
        String dirContext = null;
        DataAccessable dataAccessableObj = null;
        Object result = null;
        Context initialContext = null;
        Hashtable env = null;
        dirContext = "FileSystem/" + filePath;
        env = new Hashtable();
        env.put( Context.INITIAL_CONTEXT_FACTORY,
            "com.novell.service.server.ServerInitialContextFactory" );
        env.put( Context.PROVIDER_URL, server );
        env.put( "java.naming.session.manager", sessionMgr );
        try
        {
            initialContext = ( Context ) new InitialDirContext( env );
        }
        catch ( NamingException ne )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_PATH_NOT_FOUND );
        }
        try
        {
            // Looking up the empty name returns the server's root context, which is then asked for
            // the directory path.
            result = initialContext.lookup( "" );
            result = ((ServerDirContext) result).lookup( dirContext );

        }
        catch ( NamingException ne )
        {
            throw new RemoteFileAccessException(RemoteFileAccessException.FILE_PATH_NOT_FOUND );
        }
        dataAccessableObj = (DataAccessable) result;
        return dataAccessableObj;
    }

    private boolean invalidTaskContext( Object context )
    {
        // Only null counts as invalid.
        if ( context == null )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean invalidServerObject( String serverObject )
    {
        // Accepts letters, digits, space, tab, '-', '_' and '.', and rejects any other character.
        // A '.' at index 0 is rejected because endPos still holds its start value 0, and a final
        // '.' is caught after the loop. "SRV1.ORG" passes, while ".SRV1" and "SRV1." are rejected;
        // a null name is invalid.
        int startPos = 0;
        int endPos = 0;

        if ( serverObject != null )
        {
            while ( startPos < serverObject.length() )
            {
                if ( ( ( ( serverObject.charAt( startPos ) <= '9' ) &&
                    ( serverObject.charAt( startPos ) >= '0' ) ) ||
                    ( ( serverObject.charAt( startPos ) <= 'Z' ) &&
                    ( serverObject.charAt( startPos ) >= 'A' ) ) ||
                    ( ( serverObject.charAt( startPos ) <= 'z' ) &&
                    ( serverObject.charAt( startPos ) >= 'a' ) ) ||
                    serverObject.charAt( startPos ) == ' ' ||
                    serverObject.charAt( startPos ) == '\t' ||
                    serverObject.charAt( startPos ) == '-' ||
                    serverObject.charAt( startPos ) == '_' ) )
                {
                    ++startPos;
                }
                else if ( serverObject.charAt( startPos ) == '.' )
                {
                    int dotPos = startPos++;
                    if ( endPos == dotPos )
                    {
                        return true;
                    }
                    else
                    {
                        // endPos keeps the position of the last '.' seen.
                        endPos = dotPos;

                    }
                }
                else
                {
                    return true;
                }
            }
            if ( endPos == serverObject.length() - 1 )
                // "." was at the end of the string
                return true;
        }
        else
        {
            return true;
        }
        return false;
    }

    private boolean invalidFilePath( String filePath )
    {
        // Same scan as invalidServerObject, with '/' as the separator, '.' allowed as an ordinary
        // character, and no spaces or tabs. "_admin/jntp.cmd" passes, while "/admin" and "_admin/"
        // are rejected.
        int startPos = 0;
        int endPos = 0;

        if ( filePath != null )
        {
            while ( startPos < filePath.length() )
            {
                if ( ( ( ( filePath.charAt( startPos ) <= '9' ) &&
                    ( filePath.charAt( startPos ) >= '0' ) ) ||
                    ( ( filePath.charAt( startPos ) <= 'Z' ) &&
                    ( filePath.charAt( startPos ) >= 'A' ) ) ||
                    ( ( filePath.charAt( startPos ) <= 'z' ) &&
                    ( filePath.charAt( startPos ) >= 'a' ) ) ||
                    filePath.charAt( startPos ) == '-' ||
                    filePath.charAt( startPos ) == '_' ||
                    filePath.charAt( startPos ) == '.' ) )
                {
                    ++startPos;
                }
                else if ( filePath.charAt( startPos ) == '/' )
                {
                    int slashPos = startPos++;
                    if ( endPos == slashPos )
                    {
                        return true;
                    }
                    else
                    {
                        endPos = slashPos;

                    }
                }
                else
                {
                    return true;
                }

            }
            if ( endPos == filePath.length() - 1 )
                // "/" was at the end of the string
                return true;
        }
        else
        {
            return true;
        }
        return false;

    }

    private boolean invalidOpenFlag( int openflag )
    {
        // Only 1, 2 and 3 are accepted; open() later passes the value unchanged to
        // NRandomAccessFile.
        if ( openflag == 1 )
            return false;
        else if ( openflag == 2 )
            return false;
        else if ( openflag == 3 )
            return false;
        return true;
    }

}
