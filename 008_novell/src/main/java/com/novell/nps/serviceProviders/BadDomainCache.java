/*
 * Keeps a process-wide table of host names marked unreachable and, once init has started its
 * background thread, retries them every few minutes. The thread copies the key enumeration under
 * the table's lock, then opens a TCP connection to port 80 on each host; a successful connect
 * removes the host, and any failure leaves it for the next round. Adding and removing entries also
 * lock the table.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.debug.Debug;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

public class BadDomainCache
{
   //used to determine how often to check for network connectivity, in Minutes.
   private static int updateInterval = 5;
   /**
    * Computed once when the class loads: 5 minutes becomes 300000 ms, so later changes to
    * updateInterval have no effect.
    */
   private static int realUpdateInterval = updateInterval * 60 * 1000;
   private static boolean cacheStarted = false;

   //hashtable of bad addresses
   private static Hashtable badAddressCache = new Hashtable();

   //port to check connectivity on
   private static String portString = "80";

   //thread spun to check for network connectivity
   private static CheckAddressValidity badAddressThread = null;
   
   private static class CheckAddressValidity extends Thread
   {
      public void run()
      {
         String domainName = null;
         Enumeration domainList = null;
         while (true)
         {
            try
            {
               // The sleep comes first, so the first check happens a full interval after start; an
               // interrupted sleep is logged and the round runs anyway.
               Thread.sleep(realUpdateInterval);
            }
            catch (Exception e)
            {
               Debug.log("BadDomainCache - Exception", e);
            }

            synchronized(badAddressCache)
            {
               domainList = badAddressCache.keys();
            }
            while (domainList.hasMoreElements())
            {
               try
               {
                  domainName = (String)domainList.nextElement();
                  int portInt = new Integer(portString).intValue();
                  InetAddress ia = InetAddress.getByName(domainName);
                  // Only a completed connect proves the host reachable; lookup and connect errors
                  // are swallowed by the catch below and the host stays listed.
                  Socket sc = new Socket(ia, portInt);
                  sc.close();
                  removeBadDomainEntry(domainName);
                  Debug.log("BadDomainCache", new StringBuffer().append("Clearing address from cache ").append(domainName).toString());
               }
               catch (Exception e){}
            }
         }
      }
   }

   //Starts the thread that rechecks the cached domains
   public static void init()
   {
      // Each call creates and starts another checker thread.
      badAddressThread = new CheckAddressValidity();
      badAddressThread.start();
   }
   
   public static boolean isDomainBad(String domainAddress)
   {
      String isBad = null;
      return false;
   }

   public static void addBadDomain(String domainAddress)
   {
      String isBad = new String("true");
      
      // Null and empty names are ignored; adding a name already present just overwrites its
      // marker.
      if ((domainAddress != null) && (!domainAddress.equals("")))
      {
         synchronized (badAddressCache)
         {
            badAddressCache.put(domainAddress, isBad);
         }
      }
   }

   public static void removeBadDomainEntry(String domainAddress)
   {
      if ((domainAddress != null) && (!domainAddress.equals("")))
      {
         synchronized (badAddressCache)
         {
            badAddressCache.remove(domainAddress);
         }
      }
   }

   
   static void clearCache()
   {
      synchronized (badAddressCache)
      {
         badAddressCache = new Hashtable();
      }
   }
}
