/*
 * Gives a SecureSocketImpl an encrypting socket by forwarding each socket operation to native SAS
 * calls on an integer socket handle, and each instance also owns one crypt context handle. Most
 * operations first call check(), which takes the handle from the descriptor held by ssi when the
 * instance does not yet have one. On the server path, socketCreate reads the properties and, under
 * a static lock, builds one process-wide master crypt context. Each later server socket gets its
 * own copy of that context, bound to a fresh native socket. Connect and accept run the handshake
 * after the TCP step, and socketClose sends a terminator where needed, then releases both handles.
 */
package com.novell.service.security.net.nssl;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Socket implementation class backed by the native SAS library.
 */
class SASSocketImpl {

   // Static initialization
   static {
        // Lock must exist before any socketCreate call, because that method synchronizes on it to
        // guard the shared master context fields.
        Lock = new Object ();

        /*******************************************************************
         * Register with the native termination handling and start a
         * daemon thread that runs the native termination loop.
         ********************************************************************/
        if ( registerTerminationThread() ==  0 ) {
           throw new RuntimeException("SAS registration failed!");
        };

        // startTerminationThread runs the native termination loop and blocks; the message is
        // printed only once that call returns or throws.
        Thread hook = new Thread() {
           public void run() {
               try {
                   startTerminationThread();
               } catch (Throwable e) {}
               System.err.println ("Internal error!!!");
           }
        };
        // A daemon thread, so the blocking native loop does not keep the JVM alive at exit.
        hook.setDaemon(true);
        hook.start();
   }

   /*
    * Write the specified data out the file descriptor. Throws IOException
    * if an error occurs.
    */
   void socketWrite(byte b[], int off, int len) throws IOException {
      int written;
      check ();

      if (len < 0 || off < 0 || len + off > b.length) {
         throw new IOException("Input array out of bounds");
      }

      // The native write may send fewer bytes than asked, so the loop advances by the count it
      // returns. For example, with len 100 and a first write of 60, the next call sends 40 bytes
      // from off+60.
      while (len > 0) {
         written = jSAS_Write(sas_ssl_handle, b, off, len);
         if (written == SOCKET_ERROR) {
            throw new SASError("Socket write failed").exception();
         }

         // update variables
         off += written;
         len -= written;
      }
   }

   synchronized void socketSetOption(int cmd, boolean on, Object value)
         throws SocketException {
      check();
      switch (cmd) {
         case TCP_NODELAY:
            // TCP_NODELAY is passed with level -1 and a 4-byte boxed 1 or 0 taken from on.
            if (jSAS_Setsockopt(sas_ssl_handle, -1, TCP_NODELAY,
                                    new Integer(on ? 1 : 0),
                                    4) < 0) {
                  throw new SASError("setsockopt TCP_NODELAY").exception();
            }
            return;
         case SO_LINGER:
            linger linger = new linger ();

            linger.l_onoff = (short)(on  ? 1 : 0);
            // Linger time is zero when lingering is off or no value is given. For example, on=true
            // with value 30 gives l_onoff 1 and l_linger 30.
            if ((! on) || (value == null))
               linger.l_linger = 0;
            else linger.l_linger = ((Integer)value).shortValue();
            if (jSAS_Setsockopt(sas_ssl_handle, SOL_SOCKET, SO_LINGER,
                                    linger,
                                    linger.sizeof() ) < 0) {
                   throw new SASError("setsockopt SO_LINGER").exception();
            }
            return;
        default:
            throw new SocketException("setsockopt: invalid socket option");
       }
   }

   /*
    * Read from the socket.  If a timeout is given, waits for data with
    * select() and throws an InterruptedIOException when it expires.
    * Throws an IOException if an error occurs.
    */
   int socketRead(int timeout, byte b[], int off, int len) throws IOException {
      check();
      if (len < 0 || off < 0 || len + off > b.length) {
         throw new IOException("Input array out of bounds");
      }

      // A timeout of zero or less skips select and blocks in the read. Otherwise select returns -1
      // on error, 0 when the timeout expires, or another value when data is ready.
      if (timeout > 0) {
         int n = jSAS_Select (sas_ssl_handle, timeout);
         if (n == -1) { // Error with select
            throw new SASError().exception();
         }
         else if (n == 0) {
             throw new InterruptedIOException("Timer expired");
         }
      }
      // The native count is returned as it is, including 0; SASSocketInputStream treats any result
      // of 0 or less as end of stream.
      int n = jSAS_Read (sas_ssl_handle, b, off, len);
      if (n == -1) {
         throw new SASError("Socket read failed").exception();
      }
      return n;
   }

   /*
    * Puts the socket into listening mode.
    */
   synchronized void socketListen(int count) throws IOException {
      check();
      // The flag is set before the native call, so socketClose skips the terminator for this
      // socket even if listen fails.
      isServerSocket = true;
      if (jSAS_Listen(sas_ssl_handle, count) < 0) {
         throw new SASError("Socket listen failed").exception();
      }
   }

   synchronized int socketGetOption(int cmd) throws SocketException {
      check();
      switch (cmd) {
         default:
           throw new SocketException("getsockopt: invalid option");
         case TCP_NODELAY:
            Integer onOff = new Integer (0);
            // The value is read back from onOff after the call; zero maps to -1 and any other
            // value maps to 1.
            if (jSAS_Getsockopt(sas_ssl_handle, -1, TCP_NODELAY, onOff,
                                    new Integer(4)) < 0) {
                  throw new SASError("getsockopt TCP_NODELAY").exception();
            }
            return (onOff.intValue() == 0) ? -1 : 1;

         case SO_BINDADDR:
            throw new SocketException("getsockopt SO_BINDADDR not supported");

         case SO_LINGER:
            linger linger = new linger ();
            Integer len = new Integer (linger.sizeof() );

            if (jSAS_Getsockopt(sas_ssl_handle, SOL_SOCKET, SO_LINGER,
                                    linger, len) < 0) {
                  throw new SASError("getsockopt SO_LINGER").exception();
            }
            // Returns the linger seconds when lingering is on, otherwise -1.
            return (linger.l_onoff != 0) ? (int) linger.l_linger : -1;
       }
   }

   /**
    * Creates a socket.
    */
   void socketCreate(boolean isServer, Properties savedProperties) throws IOException {
       // The static Lock serializes setup of MasterCtx and MasterCtxName across all instances.
       // When isServer is false, nothing is created here, and check() later takes the handle from
       // the descriptor of ssi.
       synchronized (SASSocketImpl.Lock) {
          if (isServer) {
             configure (savedProperties);

             // Identifies the key material by keystore name and format. For example, keystore "k"
             // with format 0 gives "k:0".
             String keyMaterial = sas_keystore + ":"+sas_keystore_format;

             // Only the first server socket in the process builds the master context.
             if (MasterCtxName == null) {

              SAS_CryptCtxHandle crypt_ctx = new SAS_CryptCtxHandle();

               if (jSAS_InitCryptCtx (crypt_ctx) < 0) {
                  throw new SASError().exception();
               }

               try {
                  int rv = jSAS_CryptInit (crypt_ctx.getValue(), sas_keystore, sas_keystore_format);

                  if (rv < 0) {
                     throw new SASError().exception();
                  } else if (rv > 0) {
                     throw new IOException ("SAS_CryptInit returned value > 0");
                  }
                  MasterCtx = crypt_ctx.getValue();
                  MasterCtxName = keyMaterial;

                 } finally {
                    // MasterCtx still 0 means init did not reach the assignment, so the context
                    // just created is released.
                    if (MasterCtx == 0) {
                       // Initialization did not complete; release the context
                       jSAS_CryptTerm (crypt_ctx.getValue());
                    }
                 }
              }

              // Later server sockets must use the same keystore and format as the master; any
              // other key material gets the "Only one KMO" IOException.
              if (keyMaterial.equals(MasterCtxName)) {
                 int rv;

                 SAS_CryptCtxHandle crypt_ctx = new SAS_CryptCtxHandle();
                 // Each socket gets its own copy of the master context, so terminating it on close
                 // leaves MasterCtx intact.
                 rv = jSAS_CopyCryptCtx (MasterCtx, crypt_ctx);
                 if (rv != 0)
                    throw new SASError().exception();

               // ctx holds the copy until it is bound; the finally block frees it only while ctx
               // is still nonzero, that is, when a step below threw.
               int ctx = crypt_ctx.getValue();
               try {

                  // If trusted Roots specified, add them to the Ctx
                  if (TrustedRootsAvailable && trustedRoots != null) {
                     for (int i = 0; i < trustedRoots.length; i++) {
                        rv = jSAS_AddDeleteRoot (crypt_ctx.getValue(), trustedRoots [i], 0); // 0-- Add the Root
                        if (rv == ERR_TRUSTED_ROOT_UNAVAILABLE) {
                           TrustedRootsAvailable = false;

                           // By default only a failure on the first root prints the warning. Any
                           // non-empty ignore_error value silences it, and the exact value "false"
                           // raises SASComponentException instead.
                           if (trustedRootWarn) {
                              if (i == 0) {
                                 System.err.println (TrustedRootUnavailable);
                              }
                           }

                           else if (trustedRootException) {
                              throw new SASComponentException (TrustedRootUnavailable);
                           }
                        }
                        else if (rv < 0) {
                           throw new SASError().exception();
                        }
                     }
                  }

                  // Opens a stream socket with SAS_ENCRYPT, which the crypt context is then bound
                  // to.
                  sas_ssl_handle = jSAS_Socket(AF_INET, SOCK_STREAM, 0, SAS_ENCRYPT, 0);
                  if (sas_ssl_handle < 0) {
                     throw new SASError().exception();
                  }

                  // SOCKET_ERROR, any other negative value and any positive value are each
                  // reported as distinct failures; only 0 counts as success.
                  rv = jSAS_BindCryptCtx(sas_ssl_handle, ctx);
                  if (rv == SOCKET_ERROR) {
                     throw new SASError("create").exception();
                  } else if (rv < 0) {
                        throw new SASError().exception();
                  } else if (rv > 0) {
                     throw new IOException ("SAS_BindCryptCtx returned value > 0");
                  }
                  // Ownership of the context moves to the instance, and zeroing ctx keeps the
                  // finally block from freeing it.
                  this.crypt_ctx = ctx;
                  ctx = 0;
              } finally {
                 if (ctx != 0) {
                    jSAS_CryptTerm (ctx);
                 }
              }
              // Publishes the native handle into the descriptor of ssi, where the stream classes
              // and check() pick it up.
              setFD(ssi, sas_ssl_handle);
           } else throw new IOException ("Only one KMO per application is allowed");
        }
     }
   }

   void socketCreate(boolean isServer) throws IOException {
      // Uses the defaults from SASProperties when the caller supplies none.
      socketCreate(isServer, SASProperties.getDefaults());
   }

   /*
    * Connects to an address/port
    */
   synchronized void socketConnect(InetAddress addr, int port) throws IOException {
      check();
      if (addr == null) {
         throw new NullPointerException();
      }
      // 0 selects the client handshake, and a clientMode of "false" switches it to the server
      // side.
      byte mode = 0; // SAS_HANDSHAKE_AS_CLIENT;
      if (jSAS_Connect(sas_ssl_handle, addr.getAddress(), port) < 0) {
         throw new SASError("connect").exception();
      }
      if (clientMode != null) {
         if (clientMode.equalsIgnoreCase("false")) {
            mode = 1; // SAS_HANDSHAKE_AS_SERVER;
         }
      }
      if (jSAS_Handshake (sas_ssl_handle, mode) < 0) {
         SASError sasError = new SASError();

         // A would-block result from the SSL component gets one more try with
         // SAS_HANDSHAKE_CONTINUE; any other error, or a second failure, is thrown.
         if ((sasError.getComponent() == SAS_COMPONENT_SSL) &&
            (sasError.getCerror() == SSL_ERROR_WOULDBLOCK)) {
               if (jSAS_Handshake (sas_ssl_handle, SAS_HANDSHAKE_CONTINUE) < 0) {
                  throw new SASError().exception();
               }
         } else {
            throw sasError.exception();
         }
      }

      ssi.setInetAddress(addr);
      ssi.setPort(port);
      // getsockname is called only when no local port is known yet, and it fills the port into
      // ssi.
      if ((ssi.getLocalPort() == 0) && (jSAS_Getsockname(ssi, sas_ssl_handle) == SOCKET_ERROR)) {
             throw new SASError("getsockname").exception();
      }

   }

   /**
    * Closes the socket.
    */
   synchronized void socketClose() throws IOException {
      check();
      try {
         // Server sockets skip the terminator and only release their handles.
         if (!isServerSocket) {
            if (jSAS_SendTerminator (sas_ssl_handle, SAS_ET_EOD_FLAG_HARD) < 0) {
               throw new SASError().exception();
            }
         }
      } finally {
         // The finally block runs even when the terminator fails, so the native handle and context
         // are always released. Setting them to -1 marks them released, and the -1 is also written
         // into the descriptor.
         if (sas_ssl_handle >= 0) {
            jSAS_Destroy(sas_ssl_handle);
            sas_ssl_handle = -1;
            setFD(ssi, sas_ssl_handle);
         }
         if (crypt_ctx >= 0) {
            jSAS_CryptTerm (crypt_ctx);
            crypt_ctx = -1;
         }
      }
   }

   synchronized void socketBind(InetAddress address, int port)
            throws IOException {
      check();
      if (address == null) {
         throw new NullPointerException();
      }

      if (jSAS_Bind(sas_ssl_handle, address.getAddress(), port) == SOCKET_ERROR) {
         throw new SASError("Could not bind socket to Port " + port + ".\n").exception();
      }

      ssi.setInetAddress(address);
      // A port of 0 lets the native layer choose one, which getsockname then reads back into ssi.
      if (port != 0) {
         ssi.setLocalPort(port);
      } else if (jSAS_Getsockname(ssi, sas_ssl_handle) == SOCKET_ERROR) {
         throw new SASError("getsockname").exception();
      }
   }

   /**
    * Returns the number of bytes that can be read without blocking.
    */
   synchronized int socketAvailable() throws IOException {
      check();

      // FIONREAD reports the count into nbytes, which is then narrowed to int.
      Long nbytes = new Long (0);
      if (jSAS_Ioctl(sas_ssl_handle, jFIONREAD, nbytes) < 0) {
         throw new SASError("Socket ioctl failed").exception();
      }
      return nbytes.intValue();
   }

   /*
    * Accepts a connection
    */
   void socketAccept(SocketImpl impl) throws IOException {
      int newHandle;
      byte mode;

      // The lock covers only select and accept, so a slow handshake with one client does not block
      // other synchronized calls on this listening socket.
      synchronized (this) {
         int n;
         // The timeout comes from the SO_TIMEOUT option of the SocketImpl passed in, which also
         // receives the new handle through setFD.
         int timeout = ((Integer)(impl.getOption (SO_TIMEOUT ))).intValue();
         check();

         if (timeout > 0) {
            n = jSAS_Select (sas_ssl_handle, timeout);
            if (n == -1) { // Error with select
               throw new SASError().exception();
            }
            else if (n == 0) {
                throw new InterruptedIOException("Timer expired");
            }
         }
         newHandle = jSAS_Accept(sas_ssl_handle, impl);
         if (newHandle < 0) {
            throw new SASError().exception();
         }
         setFD(impl, newHandle);
      }

      // authMode comes from configure, and a clientMode of "true" makes the accepted side run the
      // client handshake instead.
      mode = authMode;
      if (clientMode != null) {
         if (clientMode.equalsIgnoreCase("true")) {
            mode = 0; //SAS_HANDSHAKE_AS_CLIENT;
         }
      }

      if (jSAS_Handshake (newHandle, mode) < 0) {
         throw new SASError().exception();
      }

   }
   /**
    * The owning socket implementation, whose descriptor carries the native handle.
    */
   private SecureSocketImpl ssi;

   /**
    * -1 means no context is owned, as set by the constructor and by socketClose.
    */
   private int crypt_ctx;
   private int sas_ssl_handle; // handle to the SAS socket
   private native int getFD(FileDescriptor fd);
   private native void setFD(SocketImpl impl, int fd);

   /**
    * Handshake mode for accepted connections: server, or server with client auth.
    */
   private byte authMode;
   private String clientMode;

   private String sas_keystore;
   private int sas_keystore_format;
   private boolean isServerSocket = false;
   private String trustedRoots [] ;

   /**
    * Shared by every instance; set to false once any socket finds roots unavailable.
    */
   private static boolean TrustedRootsAvailable = true;
   private static final int ERR_TRUSTED_ROOT_UNAVAILABLE = 3855;
   /**
    * MasterCtxName and MasterCtx are set together once, under Lock, by the first server socket.
    */
   static String MasterCtxName;
   static int MasterCtx;
   static Object Lock;


   private static final int 	SAS_KEYID_IS_KMO = 0;
   private static final int 	SAS_KEYID_IS_KEYFILE = 8;
   private static final int	 	SAS_Type_other = 1;
   private static final int 	SAS_Type_ssl = 0;
   private static final byte	 	SAS_HANDSHAKE_CONTINUE = 3;
   private static final byte		SSL_HANDSHAKE_AS_SERVER_WITH_CLIENT_AUTH = 2;
   private static final byte 	SAS_HANDSHAKE_AS_SERVER = 1;
   private static final byte 	SAS_HANDSHAKE_AS_CLIENT = 0;

   private static final int 	SAS_COMPONENT_SAS = 0;
   private static final int	 	SAS_E_BAD_LINKAGE = -2;
   private static final int		SAS_E_MEMORY = -5;
   private static final int	 	SAS_ET_EOD_FLAG_HARD = 1;
   private static final int	 	jFIONREAD		= 0x1;
   private static final int	 	SSL_ERROR_WOULDBLOCK 	= -9;
   private static final int	 	SAS_E_ERROR = -1;
   private static final int	 	SAS_COMPONENT_SSL = 3;
   private static final int	 	SAS_ENCRYPT = 1;
   private static final int	 	SOCK_STREAM = 1;
   private static final int	 	AF_INET = 2;
   private static final int	 	SO_TIMEOUT		= 0x1006;
   private static final int 	SO_BINDADDR = 0xf;
   private static final int 	TCP_NODELAY	= 1;
   private static final int 	SO_LINGER = 0x80;
   private static final int 	SOL_SOCKET = 0xffff;
   private static final int 	INADDR_ANY = 0;
   private static final int 	SOCKET_ERROR = -1;
   private static final boolean _allow_keyfile_ = false;

   /**
    * Native bindings. Callers treat a negative return, or SOCKET_ERROR, as failure.
    */
   private native int jSAS_Accept(int handle, java.net.SocketImpl impl );
   private native int jSAS_Bind(int handle, byte[] address, int port );
   /**
    * The static synchronized natives lock on the class object, so calls that touch crypt contexts
    * do not run at the same time.
    */
   private static synchronized native int jSAS_AddDeleteRoot(int ctx, String certFile, int delete);
   private native int jSAS_BindCryptCtx(int handle, int ctx );
   private native int jSAS_Connect(int handle, byte[] address, int port );
   private static synchronized native int jSAS_CopyCryptCtx(int sourceCtx, SAS_CryptCtxHandle ctx );
   private native int jSAS_CryptInit(int ctx, String keystore, int format );
   private static synchronized native int jSAS_CryptTerm(int ctx);
   private native void jSAS_Destroy(int handle);
   private native int jSAS_Getsockname(SecureSocketImpl impl, int handle );
   private native int jSAS_Getsockopt(int handle, int level, int option, Object value, Integer length );
   private native int jSAS_Handshake(int handle, byte mode );
   private static synchronized native int jSAS_InitCryptCtx(SAS_CryptCtxHandle ctx);
   private native int jSAS_Ioctl(int handle, int command, Long result );
   private native int jSAS_Listen(int handle, int backlog );
   private native int jSAS_Read(int handle, byte[] buffer, int offset, int length );
   private native int jSAS_Select(int handle, long timeout );
   private native int jSAS_SendTerminator(int handle, int flags );
   private native int jSAS_Setsockopt(int handle, int level, int option, Object value, int length );
   private native int jSAS_Socket(int family, int type, int protocol, int encrypt, int options );
   private native int jSAS_Write(int handle, byte[] buffer, int offset, int length );
   private native int jSAS_WaitForTerminator(int handle, Integer result);
   static native long registerTerminationThread();
   static native void startTerminationThread ();
   /**
    * Both handles start at -1, so the first check() call looks the socket handle up from the
    * descriptor of ssi.
    */
   SASSocketImpl(SecureSocketImpl ssi){
      sas_ssl_handle = -1;
      crypt_ctx = -1;
      this.ssi = ssi;
   }

   /**
    * By default a missing trusted-root feature only prints a warning and never throws.
    */
   private boolean trustedRootWarn = true;
   private boolean trustedRootException = false;
   private String TrustedRootUnavailable = "WARNING: Trusted Roots Cannot be used with current version of SAS.NLM\n" +
                                            "         Please upgrade to version 1.03 or later of SAS.NLM";

   /**
    * A null Properties falls back to the defaults, and a missing or empty nssl.keystore fails with
    * SocketException.
    */
   private void configure(Properties prop) throws SocketException {
      if (prop == null) prop = SASProperties.getDefaults();
      sas_keystore  = prop.getProperty("nssl.keystore");
      if (sas_keystore  == null || sas_keystore.equals("")) {
         throw new SocketException("nssl.keystore is not defined");
      }

      sas_keystore_format = SAS_KEYID_IS_KMO;

      // Only the exact value "true", in any case, enables client-auth server mode; any other value
      // gives the plain server handshake.
      String rp = prop.getProperty("nssl.need_client_auth");
      if (rp != null  && rp.equalsIgnoreCase("true")) {
         authMode = SSL_HANDSHAKE_AS_SERVER_WITH_CLIENT_AUTH;
      }
      else {
         authMode = SAS_HANDSHAKE_AS_SERVER;
      }

      clientMode = prop.getProperty("nssl.use_client_mode");

      // Gather the Trusted Roots
      StringTokenizer st = new StringTokenizer (prop.getProperty("nssl.trusted_roots"), ",");

      // The comma-separated list is split and trimmed. For example, "a.der, b.der" gives ["a.der",
      // "b.der"].
      if (st.countTokens() > 0) {
         trustedRoots = new String [st.countTokens()];
         int i = 0;
         while (st.hasMoreTokens()) {
            trustedRoots [i++] = st.nextToken().trim();
         }
      }

      String fdb;

      // Any non-empty value turns off the warning, and the exact value "false" also turns on the
      // exception.
      if (! (fdb = prop.getProperty("nssl.trusted_roots.ignore_error")).equals("")) {
         trustedRootWarn = false;
      }
      if (fdb.equals("false")) {
         trustedRootException = true;
      }
   }

   /**
    * Gets the native handle from the file descriptor if not already set
    */
   private void check() throws SocketException {
      // Takes the handle from the descriptor only when none is held; if it is still negative, the
      // socket counts as closed.
      if (sas_ssl_handle < 0) {
         if (ssi.getFileDescriptor() != null)
            sas_ssl_handle = getFD (ssi.getFileDescriptor() );
         if (sas_ssl_handle < 0)
            throw new SocketException ("Socket closed");
      }
   }

}
