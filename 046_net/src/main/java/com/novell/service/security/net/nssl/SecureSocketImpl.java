/*
 * Implements a socket by handing create, connect, bind, listen, accept, option and close calls to
 * a SASSocketImpl built around this instance. The native library jsas is loaded and initProto is
 * run once, when the class is initialised. Connecting goes through connectToAddress. When the
 * socksProxyHost property is set, it connects to the SOCKS proxy, writes a version 4 CONNECT
 * packet through the output stream and reads an 8-byte reply. Otherwise it connects directly. The
 * inherited port, address, localport and fd fields are set here or through the package-level
 * setters. close acts only while fd is non-null.
 */
package com.novell.service.security.net.nssl;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.UnknownHostException;
import java.util.Properties;

class SecureSocketImpl extends SocketImpl {

        // The implementation class (SASSocketImpl)
        private SASSocketImpl impl = new SASSocketImpl(this);

        static {
                // The library must be loaded before initProto, which is native. If it cannot be
                // loaded, class initialisation fails.
                System.loadLibrary("jsas");
                initProto();
        }


        public static final String socksDefaultPortStr = "1080";
        public static final String socksPortProp = "socksProxyPort";
        public static final String socksServerProp = "socksProxyHost";
        /**
         * SOCKS version 4 protocol numbers. getSOCKSReply returns a status that doSOCKSConnect
         * compares with the REQUEST_ codes, and makeCommandPacket writes SOCKS_PROTO_VERS and a
         * COMMAND_ value.
         */
        private static final int REQUEST_REJECTED_DIFF_IDENTS = 93,
                REQUEST_REJECTED_NO_IDENTD = 92,
                REQUEST_REJECTED = 91,
                REQUEST_GRANTED = 90,
                COMMAND_BIND = 2,
                COMMAND_CONNECT = 1,
                SOCKS_REPLY_VERS = 4,
                SOCKS_PROTO_VERS = 4;

        /**
         * Set only through setOption(SO_TIMEOUT) and returned by getOption straight from this
         * field. Unlike the other options, it is never passed to impl.
         */
        int timeout;


        /**
         * Reads the property on each call, so a change takes effect on the next connect.
         */
        private boolean usingSocks() {
                // Only socksProxyHost is required; socksProxyPort has a default.
                if (System.getProperty(socksServerProp)!= null)
                        return true;
                else
                        return false;
        }

        /**
         * Swallows the IOException from close, so cleanup on a failure path cannot replace the
         * exception that is about to be rethrown.
         */
        private void tryClose() {
                try  {
                        close();
                } catch (IOException ignore) {}
        }

        void setPort(int mode) {
                port = mode;
        }

        /**
         * SO_TIMEOUT is stored locally and returns early. SO_LINGER and TCP_NODELAY are
         * type-checked and passed to impl with a flag and the raw value. SO_BINDADDR and unknown
         * IDs throw SocketException. Example: SO_LINGER with Boolean.FALSE sends truth false,
         * while SO_LINGER with Integer 5 sends truth true plus the 5.
         */
        public void setOption(int optID, Object value) throws SocketException {
                boolean truth = true;
                switch(optID) {
                case SO_TIMEOUT:
                        if ((value == null) || !(value instanceof Integer)) {
                                throw new SocketException("Bad parameter for SO_TIMEOUT");
                        }
                        int tmp = ((Integer) value).intValue();
                        // A negative value throws IllegalArgumentException rather than
                        // SocketException. Zero is accepted.
                        if (tmp < 0)
                                throw new IllegalArgumentException("timeout < 0");
                        timeout = tmp;
                        return;
                case SO_BINDADDR:
                        throw new SocketException("Cannot re-bind socket");
                case SO_LINGER:
                        if (value == null || !(value instanceof Integer ||
                                    value instanceof Boolean))
                                throw new SocketException("Bad parameter for option");
                        if (value instanceof Boolean) {
                                // true only if disabling - enabling should be Integer
                                truth = false;
                        }
                        break;
                case TCP_NODELAY:
                        if (value == null || !(value instanceof Boolean))
                                throw new SocketException("bad parameter for TCP_NODELAY");
                        truth = ((Boolean)value).booleanValue();
                        break;
                default:
                    throw new SocketException( "unrecognized TCP option: " +
                                              optID);
                }
                // For SO_LINGER with an Integer, truth is still true from its initial value. impl
                // receives both the flag and the original object.
                impl.socketSetOption(optID, truth, value);
        }

        void setLocalPort(int localport) {
                this.localport = localport;
        }

        void setInetAddress(InetAddress address) {
                this.address = address;
        }

        void setFileDescriptor(FileDescriptor fd) {
                this.fd = fd;
        }


        private void sendSOCKSCommandPacket(int type, InetAddress ad, int port)
                throws IOException {
                byte packet[] = makeCommandPacket(type, ad, port);
                getOutputStream().write(packet);
        }

        /**
         * Request layout: version byte, command byte, port in two bytes high byte first, the
         * address bytes, the user.name property in the platform default charset, then a zero
         * terminator. Example: port 443 gives bytes 1 and 187, since 443 >> 8 = 1 and 443 & 0xff =
         * 187.
         */
        private byte[] makeCommandPacket(int type, InetAddress ad, int port) {
                ByteArrayOutputStream out = new ByteArrayOutputStream(9);
                // socks protocol version #
                out.write(SOCKS_PROTO_VERS);
                // command type
                out.write(type);
                // destination port
                out.write(((port>>8)) &0xff);
                out.write((port)&0xff);
                // ip address
                byte ip[] = ad.getAddress();
                out.write(ip, 0, ip.length);
                // user name
                byte user[] = System.getProperty("user.name").getBytes();
                out.write(user, 0, user.length);
                // null terminating byte
                out.write(0);
                // return the packet
                return out.toByteArray();
        }

        protected void listen(int backlog) throws IOException {
                impl.socketListen(backlog);
        }

        private static native void initProto();

        /**
         * Requires all 8 reply bytes from one read, with a first byte of zero. Either failure
         * throws SocketException. The second byte is the status code.
         */
        private int getSOCKSReply() throws IOException {
                byte rep[] = new byte[8];

                InputStream  in     = getInputStream();
                int          bytesRead;

                if ((bytesRead = in.read(rep)) != rep.length) {
                        throw new SocketException("Malformed reply from SOCKS server");
                }

                if (rep[0] != 0) {
                        // bad reply
                        throw new SocketException("Malformed reply from SOCKS server");
                }

                // The byte is widened to int. Codes 90 to 93 are positive bytes, so they come back
                // unchanged.
                return rep[1];
        }

        protected int getPort() {
                return port;
        }

        /**
         * Each call returns a new stream wrapping this instance. sendSOCKSCommandPacket writes the
         * SOCKS request to the proxy through this method.
         */
        protected OutputStream getOutputStream() throws IOException {
                return new SASSocketOutputStream(this);
        }

        /**
         * Apart from SO_TIMEOUT, values come from impl, where -1 means off. Example: a native
         * SO_LINGER result of 5 returns Integer 5, and -1 returns Boolean false. Any option other
         * than TCP_NODELAY or SO_LINGER still queries impl, then returns null.
         */
        public Object getOption(int optID) throws SocketException {
                if (optID==SO_TIMEOUT) {
                        return new Integer(timeout);
                }
                int result = impl.socketGetOption(optID);
                switch (optID) {
                case TCP_NODELAY:
                        return (result == -1) ? new Boolean(false) : new Boolean(true) ;
                case SO_LINGER:
                        return (result == -1) ? (Object) new Boolean(false) : new Integer(result);
                default:
                        return null;
                }
        }


        protected int getLocalPort() {
                return localport;
        }


        protected InputStream getInputStream() throws IOException {
                return new SASSocketInputStream(this);
        }

        protected InetAddress getInetAddress() {
                return address;
        }

        SASSocketImpl getImpl() {
                return impl;
        }

        protected FileDescriptor getFileDescriptor() {
                return fd;
        }

        /**
         * Safe to call after an explicit close, because close does nothing once fd is null.
         */
        protected void finalize() throws IOException {
                close();
        }


        /**
         * Connects to the proxy, sends CONNECT for the target and turns the rejection codes into
         * SocketExceptions. REQUEST_GRANTED, or any code not listed, falls out of the switch and
         * returns with the proxied connection open.
         */
        private void doSOCKSConnect(InetAddress ad, int port) throws IOException {
                connectToSocksServer();
                // getOutputStream writes over the socket that connectToSocksServer just connected
                // to the proxy.
                sendSOCKSCommandPacket(COMMAND_CONNECT, ad, port);
                int replyCode = getSOCKSReply();

                switch (replyCode) {
                case REQUEST_REJECTED_DIFF_IDENTS:
                        throw new SocketException("User name does not match identd name");
                case REQUEST_REJECTED_NO_IDENTD:
                case REQUEST_REJECTED:
                        throw new SocketException("SOCKS server cannot conect to identd");
                case REQUEST_GRANTED:
                }
        }

        /**
         * Makes up to three native connect attempts. After a ProtocolException, the socket is
         * closed, fd gets a new descriptor and a stream socket is recreated before the next
         * attempt. After the third failure, it closes again and throws the last ProtocolException.
         * Other IOExceptions propagate at once, without a retry.
         */
        private  void doConnect(InetAddress ad, int port) throws IOException {
                int i=0;
                ProtocolException pe = null;
                while (i<3) {
                        try {
                                impl.socketConnect(ad, port);
                                return;
                        }
                        catch (ProtocolException e) {
                                tryClose();
                                // close has set fd to null. A new descriptor is needed so that a
                                // later close acts again.
                                fd = new FileDescriptor();
                                impl.socketCreate( true );
                                pe =  e;
                        }
                        i++;
                }

                tryClose();
                throw pe;

        }

        /**
         * fd is replaced before the native create, so close sees a non-null descriptor afterwards.
         * parms are passed to impl unchanged.
         */
        protected synchronized void create(boolean stream, Properties parms) throws IOException { 
                fd = new FileDescriptor();
                impl.socketCreate( stream, parms);
        }

        protected synchronized void create(boolean stream) throws IOException {
                fd = new FileDescriptor();
                impl.socketCreate( stream);
        }

        /**
         * Returns without connecting when socksProxyHost is unset. Otherwise it resolves the host,
         * parses socksProxyPort with 1080 as the default, and connects through doConnect with its
         * retries. A non-numeric port becomes a SocketException.
         */
        private void connectToSocksServer() throws IOException {
                String serverName = null;
                int    serverPort = 0;

                // Reading the SOCKS proxy system properties
                serverName = System.getProperty(socksServerProp);
                if (serverName == null) {
                        return;
                }

                InetAddress serverIP = InetAddress.getByName(serverName);
                String      serverPortStr = System.getProperty(socksPortProp,
                                                               socksDefaultPortStr);
                try {
                        serverPort = Integer.parseInt(serverPortStr);
                } catch (Exception e){
                        throw new SocketException("Bad port number format");
                }
                try {
                        doConnect(serverIP, serverPort);
                }
                catch(IOException e) {
                        throw  e;
                }
        }


        private void connectToAddress(InetAddress address, int port) throws IOException {
                if (usingSocks())
                        doSOCKSConnect(address, port);
                else
                        doConnect(address, port);
        }


        /**
         * Records port and address before connecting, so getPort and getInetAddress report the
         * target, even when SOCKS makes the socket reach the proxy. On any IOException the socket
         * is closed and the exception rethrown.
         */
        protected void connect(InetAddress address, int port) throws IOException {
                this.port = port;
                this.address = address;

                try {
                        connectToAddress(address, port);
                        return;
                } catch (IOException e) {
                        tryClose();
                        throw e;
                }
        }

        /**
         * Resolves the name, then connects. This overload does not set the port or address fields.
         * A failure to resolve or to connect closes the socket before rethrowing.
         */
        protected void connect(String host, int port) throws IOException, UnknownHostException {
                try {
                        connectToAddress(InetAddress.getByName( host), port);
                        return;
                } catch (UnknownHostException e) {
                        tryClose();
                        throw e;
                } catch (IOException e) {
                        tryClose();
                        throw e;
                }
        }

        /**
         * Clears fd after the native close, so a repeated call, including the one from finalize,
         * does nothing.
         */
        protected void close() throws IOException {
                if (fd!=null && impl!=null) {
                        impl.socketClose();
                        fd = null;
                }
        }

        protected void bind(InetAddress host, int port) throws IOException {
                impl.socketBind(host,port);
        }

        protected int available() throws IOException {
                return impl.socketAvailable();
        }

        protected void accept(SocketImpl s) throws IOException {
                impl.socketAccept(s);
        }

        public SecureSocketImpl() {
        }

        protected void sendUrgentData(int data) {
                throw new AbstractMethodError();
        }

        /**
         * The overload with a timeout always throws AbstractMethodError. Only the InetAddress and
         * String overloads connect.
         */
        protected void connect(SocketAddress remoteAddress, int timeout) {
                throw new AbstractMethodError();
        }

}
