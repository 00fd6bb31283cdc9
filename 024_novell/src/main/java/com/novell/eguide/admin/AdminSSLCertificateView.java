/*
 * Shows the details of the SSL certificate named by the Alias_Name parameter. execute opens the
 * page sections and calls viewCertificate. viewCertificate loads the certificate list through
 * ListCertificates, scans it for entries whose alias matches ignoring case, and writes one label
 * and value row per field for each match. If no alias matches, the section holds only its column
 * titles.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.security.CertAliasPair;
import com.novell.eguide.security.ListCertificates;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

////////////////////////////////////////////////////////////////////////////////
///////////   S S L  C E R T I F I C A T E     V I E W   ////////////////////
////////////////////////////////////////////////////////////////////////////////
/**
  This is the AdminSSLCertificateView class which displays the certificate details
* for the selected alias name.
*/


public class AdminSSLCertificateView extends AdminBaseCommand
                                implements AdminConstants, DirectoryConstants
{
	public void execute(DirectoryGroup dg, Hashtable hParams, HttpServletRequest servlet_req)
          throws Exception
   {
		super.execute(dg, hParams, servlet_req);
		debug("Inside execute() method");
		String alias = getRequiredCommandValue(hParams,"Alias_Name");
		openXMLSectionHeader("ConfigDetail");
		addXMLKeyPair("Title.Label", m_servletUtil.getLocString(m_hParams, "Admin.SSLSetup.Label"));

		openXMLSectionHeader("MenuSection");
		addLocXMLKeyPair("Description", "Admin.CertificateInfoDesciption.Label");

		// The two title values head the label and value columns that each SectionEntries row below
		// fills.
		openXMLSectionHeader("SectionTitle");
		addLocXMLKeyPair("Value", "Admin.Label.Label");
		addLocXMLKeyPair("Value", "Admin.Description.Label");
		closeXMLSectionHeader("SectionTitle");

		viewCertificate(alias);

		closeXMLSectionHeader("MenuSection");

		closeXMLSectionHeader("ConfigDetail");
		// The close label is added after ConfigDetail is closed, so it sits outside that section.
		addLocXMLKeyPair("Admin.CloseLabel");
	}

   private void viewCertificate(String alias) throws Exception
   {
		ListCertificates listCert = new ListCertificates();
		listCert.execute();

		Enumeration certs = listCert.getCertificates();
		while(certs.hasMoreElements())
		{
			CertAliasPair certobj = (CertAliasPair)certs.nextElement();
			String aliasvalue = certobj.getAlias();
			// Matching ignores case and the loop does not stop at the first hit, so every entry
			// whose alias matches adds its own set of rows.
			if (alias.equalsIgnoreCase(aliasvalue))
			{
				// The cast requires each matching entry to hold an X509Certificate; any other type
				// throws ClassCastException out of execute.
				X509Certificate cert = (X509Certificate) certobj.getCertificate();

				// Each field is its own SectionEntries block holding a label entry followed by the
				// value taken straight from the certificate.
				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Alias");
				addXMLNonLocLabelEntry(aliasvalue);
				closeXMLSectionHeader("SectionEntries");

				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Subject DN");
				addXMLNonLocLabelEntry(cert.getSubjectDN().getName());
				closeXMLSectionHeader("SectionEntries");

				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Issuer DN");
				addXMLNonLocLabelEntry(cert.getIssuerDN().getName());
				closeXMLSectionHeader("SectionEntries");

				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Valid From");
				// Date.toString renders these in the server's default time zone, in its fixed
				// English format.
				addXMLNonLocLabelEntry(cert.getNotBefore().toString());
				closeXMLSectionHeader("SectionEntries");

				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Valid To");
				addXMLNonLocLabelEntry(cert.getNotAfter().toString());
				closeXMLSectionHeader("SectionEntries");

				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Serial Number");
				addXMLNonLocLabelEntry(cert.getSerialNumber().toString());
				closeXMLSectionHeader("SectionEntries");

				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Signature Algorithm");
				addXMLNonLocLabelEntry(cert.getSigAlgName());
				closeXMLSectionHeader("SectionEntries");

				openXMLSectionHeader("SectionEntries");
				addXMLLabelEntry("Public Key");
				// Only the key's algorithm name is shown, not the key material.
				addXMLNonLocLabelEntry(cert.getPublicKey().getAlgorithm());
				closeXMLSectionHeader("SectionEntries");
			}
		}

	}

	/**
	 * Uses its own view template, unlike the settings pages that return adminconfigdetail.
	 */
	public String getFileName()
	{
		return "adminsslcertificateview";
	}
}
