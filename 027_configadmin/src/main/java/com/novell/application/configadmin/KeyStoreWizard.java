/*
 * Fetches the certificates a host presents, picks the first one whose subject name ends with
 * "OU=Organizational CA", and imports it into the key store under a fixed alias. Each step uses a
 * command object in the same order: set parameters, call execute, then read the results. main runs
 * the import only when asked and turns a CommandException into exit code -1.
 */
package com.novell.application.configadmin;

import com.novell.ecb.CommandException;
import com.novell.ecb.security.CertAliasPair;
import com.novell.ecb.security.ImportCertificate;
import com.novell.ecb.security.ListCertificates;
import com.novell.ecb.security.RetrieveHostCertificates;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * 
 *	Retrieves the organizational CA certificate from a host and imports
 *  it into the key store.
 *
 */ 


public class KeyStoreWizard
{	
    /**
     * Main method called to run the import
     *
     * @param  args[0]          the server hostname
     * @param  args[1]          the server port
     * @param  args[2]          whether to run or not (true/false)
     */
     
    public static void main (String[] args)
    {
		showError("KeyStoreWizard");
		try{
			// args[2] must equal "true", ignoring case, or main returns without calling
			// System.exit. Fewer than three arguments throws ArrayIndexOutOfBoundsException, which
			// is not caught here.
			if (args[2] != null && args[2].equalsIgnoreCase("true"))
			{
                exportAndImportCertificate(args[0], args[1]);
                // Exit code 0 also follows when no matching certificate was found, because
                // exportAndImportCertificate then simply returns.
                System.exit(0);
			}
		}catch (CommandException e){showError("CommandException e: " + e);System.exit(-1);}
    }
	
    public static void exportAndImportCertificate(String hostServer,
											String http_port) 
		throws CommandException
	{
		X509Certificate aCert = retrieveHostCertificate(hostServer, http_port);
		if (aCert == null)	
		{
			showError("Could not retrieve certificate");
			return;
		}

		showError("importing certificate");
		importCertificate(aCert);
	}

    private static X509Certificate retrieveHostCertificate(String hostServer,
													   String http_port)
		throws CommandException
	{
			final String ORGCA_SUBSTRING = "OU=Organizational CA";
			RetrieveHostCertificates cmd = new RetrieveHostCertificates();
			cmd.setHost(hostServer);
			// The port must be a base-10 integer; otherwise NumberFormatException escapes, since
			// only CommandException is caught in main.
			cmd.setPort(Integer.parseInt(http_port,10));
			cmd.execute();
            X509Certificate[] certs = cmd.getCertificates();
			for (X509Certificate aCert : certs)
			{
				String name = aCert.getSubjectDN().getName();
				// Matched on the end of the subject name string, and the first match in chain
				// order wins; null means no certificate matched.
				if (name.endsWith(ORGCA_SUBSTRING))
					return aCert;
			}
			return null;
	}

	private static boolean hostCertificatePresent(
													X509Certificate theCert)
		throws CommandException
	{
			ListCertificates cmd = new ListCertificates();
			cmd.execute();
            Enumeration certs = cmd.getCertificates();
			while (certs.hasMoreElements()){
				Certificate aCert = ((CertAliasPair)certs.nextElement()).getCertificate();
				if (getSubjectDN(aCert).equals(theCert.getSubjectDN().getName()))
					return true;	
			}
			return false;
	}

	private static String getSubjectDN(Certificate cert)
	{return ((X509Certificate)cert).getSubjectDN().getName();}
	
	private static void importCertificate(X509Certificate cert)
	throws CommandException
	{
		ImportCertificate cmd = new ImportCertificate();
		// Every import uses this one alias, whatever certificate is found.
		cmd.setAlias("apachetreeca");
		cmd.setCertificate(cert);
		cmd.execute();
	}

    public static void showError(String error)
    {
    }
}
