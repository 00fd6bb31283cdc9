/*
 * Forwards read and write requests to a remote object found through the RMI registry. Each call
 * looks the service up again, casts it to ArkRMIInterface and passes its arguments through
 * unchanged. Any failure is printed and turned into a null return, so callers see the same null
 * for a failed lookup, a failed remote call or a null remote result.
 */
package com.novell.ark;

import java.rmi.Naming;
import java.rmi.RemoteException;

class ArkAdminIO
{
        public ArkAdminIO()
        {
        }

        String read(String hostnameTarget, int portnum, String userId, int domainId, String filename)
        {
                ArkRMIInterface armi;

                try
                {
                        // The lookup always goes to the registry on the local host at port 1099,
                        // whatever hostnameTarget holds. The target host only travels as an
                        // argument to the remote method.
                        String url = "rmi://localhost:1099/ArkManagerService";
                        Object obj = Naming.lookup(url);
                        armi = (ArkRMIInterface)obj;
                }
                catch (Exception e)
                {
                        System.out.println("Unable to initialize RMI in virtual write function");
                        e.printStackTrace();
                        return null;
                }

                try
                {
                        return armi.read( hostnameTarget, portnum, userId, domainId, filename );
                }
                catch (RemoteException e)
                {
                        e.printStackTrace();
                        return null;
                }
        }

        String write(String hostnameTarget, int portnum, String userId, int domainId, String src, int pubMode, String destFilename)
        {
                ArkRMIInterface armi;

                try
                {
                        // This is the same lookup as in read. No stub is cached between calls, so
                        // each write also makes a fresh registry lookup.
                        String url = "rmi://localhost:1099/ArkManagerService";
                        Object obj = Naming.lookup(url);
                        armi = (ArkRMIInterface)obj;
                }
                catch (Exception e)
                {
                        System.out.println("Unable to initialize RMI in virtual write function");
                        e.printStackTrace();
                        return null;
                }

                try
                {
                        return armi.write( hostnameTarget, portnum, userId, domainId, src, pubMode, destFilename );
                }
                catch (RemoteException e)
                {
                        e.printStackTrace();
                        return null;
                }

        }
}
