/*
 * Serves one client socket on its own thread, alternating between reading and processing one
 * request and writing at most one queued response. Protocol operations reach this object through
 * ldapMessage and append encoded ldapMessage objects to sendMsgQueue, and UnbindRequest clears
 * isClientConnected to end the loop. setServer and setClient must be called before start, because
 * run uses the server for debug output and counters.
 */
package com.novell.nps.sdk.ldap;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

public class ldapConnection extends Thread
{
    /**
     * Encoded responses waiting to be written, oldest first; operations fill it during process and
     * run drains one per pass.
     */
    public Vector sendMsgQueue = new Vector();
    public boolean isClientConnected = false;
    Socket client = null;
    ldapMessage lm = new ldapMessage();
    ldapServer ls = null;
    public String boundName = null;

    public ldapConnection()
    {}

    public void setServer(ldapServer l)
    {
        ls = l;
    }

    public void setClient(Socket client)
    {
        this.client = client;
    }

    public void run()
    {
         // Without a socket the thread returns at once and closes nothing.
         if (client == null)
         {
               return;
         }

         isClientConnected = true;

         try
         {
               while (isClientConnected)
               {
                     lm = new ldapMessage();
                     lm.setInputStream(client.getInputStream());
                     lm.setConnection(this);
                     // parse returns 0 without reading when no input is waiting and responses are
                     // queued, so a search that queued several entries has them written one per
                     // pass before the next read.
                     int parsed = lm.parse(this);
                     if (parsed > 0)
                     {
                           ls.printDebug(lm.toString());
                           lm.process();
                           ls.incRecv();
                     }

                     // send any response
                     byte[] data = null;

                     if (sendMsgQueue.size() > 0)
                     {
                           ldapMessage slm = (ldapMessage)sendMsgQueue.elementAt(0);
                           data = slm.getData();
                           sendMsgQueue.remove(0);
                           ls.printDebug(slm.toString());
                     }
                     if (data != null)
                     {
                           OutputStream os = client.getOutputStream();
                           os.write(data);
                           os.flush();
                           ls.incSent();
                     }
               }
         }
         catch (Exception e)
         {
               // Any read, processing or write failure ends the loop, and finally still closes the
               // socket.
               ls.printDebug(e);
         }
               finally
               {
                     try
                     {
                     if (client != null)
                           {
                     client.close();
                           }
               }
                     catch (IOException e)
                     {}
         }
    }
}
