/*
 * Maps integer ids to strings in a resource bundle whose keys are the ids written in decimal. The
 * public constants are those ids. Callers pass one to getStringResource, or to getIntResource when
 * the entry holds a number such as a width or row count. The bundle is loaded on the first lookup
 * and kept in static fields for all later calls. Lookups never throw: any failure yields an empty
 * string or 0.
 */
package com.novell.service.security.net.ssl.nls;

import java.util.Locale;
import java.util.ResourceBundle;

public class Resource{
   /**
    * Set before loading is tried, so loading is attempted at most once; if it fails, every later
    * lookup returns an empty string.
    */
   private static boolean ResourcesLoaded;
   private static ResourceBundle Resources;
   private static final String ResourcePath = "com.novell.service.security.net.ssl.nls.resources";

   /**
    * KeyUsageFirst through KeyUsageLast span the nine usage-name constants, from
    * KeyUsageDigitalSignature (30) to KeyUsageDecipherOnly (38). UsagePane labels box i with
    * KeyUsageFirst + i, so these ids must stay contiguous and in the same order as the usage
    * array.
    */
   public final static int KeyUsageLast = 38;
   public final static int KeyUsageFirst = 30;
   public final static int Reject = 100;
   public final static int AcceptForever = 99;
   public final static int AcceptSession = 98;
   public final static int CertViewerOK = 97;
   public final static int CertViewerBack = 96;
   public final static int CertViewerViewIssuer = 95;
   public final static int ViewerInfo = 94;
   public final static int ErrorSaveCerts = 92;
   public final static int ErrorCaption = 91;
   public final static int UntrustedCertificateVerification = 90;
   public final static int False = 89;
   public final static int True = 88;
   public final static int SecurityEnforce1 = 87;
   public final static int SecurityEnforce0 = 86;
   public final static int SecurityKeyStorageQuality1 = 85;
   public final static int SecurityKeyStorageQuality0 = 84;
   public final static int SecurityCryptoQuality1 = 83;
   public final static int SecurityCryptoQuality0 = 82;
   public final static int SecurityCompusecQuality1 = 81;
   public final static int SecurityCompusecQuality0 = 80;
   public final static int SecurityEnterpriseLabel = 79;
   public final static int SecurityRegistryLabel = 78;
   public final static int SecurityRootLabel = 77;
   public final static int SecurityInvalid = 76;
   public final static int SecurityCertificateClass = 75;
   public final static int SecurityFIPS140 = 74;
   public final static int SecurityCriteriaListSeparator = 73;
   public final static int SecurityUnknownCriteria = 72;
   public final static int SecurityCommonCriteria = 71;
   public final static int SecurityITCSEC = 70;
   public final static int SecurityTCSEC = 69;
   public final static int ExtensionInvalid = 68;
   public final static int SecuritySubscriberVerified = 67;
   public final static int SecurityURI = 66;
   public final static int SecurityVersion = 65;
   public final static int ExtensionNotPresent = 64;
   public final static int SecurityValueWidth = 63;
   public final static int SecurityAttributeWidth = 62;
   public final static int SecurityValueText = 61;
   public final static int SecurityAttributeText = 60;
   public final static int AuthorityKeyIdentifier = 59;
   public final static int SubjectKeyIdentifier = 58;
   public final static int ExtensionOIDWidth = 57;
   public final static int ExtensionValueWidth = 56;
   public final static int ExtensionCriticalWidth = 55;
   public final static int ExtensionNameWidth = 54;
   public final static int ExtensionOIDText = 53;
   public final static int ExtensionValueText = 52;
   public final static int ExtensionCriticalText = 51;
   public final static int ExtensionNameText = 50;
   public final static int SubjectUniqueID = 49;
   public final static int IssuerUniqueID = 48;
   public final static int No = 47;
   public final static int Yes = 46;
   public final static int KeyUsageValue = 45;
   public final static int KeyUsageName = 44;
   //This is value for the vendor-specific attribute.
   public final static int NovellAttributeValue = 43;
   //This is name for the vendor-specific attribute.
   public final static int NovellAttributeName = 42;
   public final static int NotAvailable = 41;
   public final static int BasicConstraints = 40;
   public final static int KeyUsageNone = 39;
   public final static int KeyUsageDecipherOnly = 38;
   public final static int KeyUsageEncipherOnly = 37;
   public final static int KeyUsageCRLSign = 36;
   public final static int KeyUsageKeyCertSign = 35;
   public final static int KeyUsageKeyAgreement = 34;
   public final static int KeyUsageDataEncipherment = 33;
   public final static int KeyUsageKeyEncipherment = 32;
   public final static int KeyUsageNonRepudiation = 31;
   public final static int KeyUsageDigitalSignature = 30;
   public final static int KeyUsageInfo = 29;
   public final static int PublicKeyMaxLabelString = 28;
   public final static int PublicKeyColumns = 27;
   /**
    * PrincipalRows and PrincipalColumns hold numbers, read through getIntResource to size the name
    * areas and text fields in X509Pane.
    */
   public final static int PrincipalRows = 26;
   public final static int PrincipalColumns = 25;
   public final static int Y = 24;
   public final static int Modulus = 23;
   public final static int Exponent = 22;
   public final static int KeySize = 21;
   public final static int KeyType = 20;
   /**
    * Text placed between locality, state and country when X509Pane builds a name's place line.
    */
   public final static int LocalitySeparator = 19;
   public final static int SignatureAlgorithm = 18;
   public final static int ExpirationDate = 16;
   public final static int EffectiveDate = 15;
   public final static int Serial = 14;
   public final static int Issuer = 13;
   public final static int Subject = 12;
   public final static int NoCertificate = 11;
   public final static int SecurityTabToolTip = 10;
   public final static int SecurityTabCaption = 9;
   public final static int ExtensionsTabToolTip = 8;
   public final static int ExtensionsTabCaption = 7;
   public final static int UsageTabToolTip = 6;
   public final static int UsageTabCaption = 5;
   public final static int PublicKeyTabToolTip = 4;
   public final static int PublicKeyTabCaption = 3;
   public final static int X509TabToolTip = 2;
   public final static int X509TabCaption = 1;

    // Loads a resource from the resources file.
    public static String getStringResource(int id){
        try{
            // Runs only on the first call. It tries the default locale, and if getBundle throws,
            // it retries with Locale.US. The outer catch swallows a failure of that retry too,
            // leaving Resources null.
            if (!ResourcesLoaded){
                ResourcesLoaded = true;

                try{
                    Resources = ResourceBundle.getBundle(ResourcePath);
                }
                catch (Exception e){
                    // Fall back to the US locale.
                    Resources = ResourceBundle.getBundle(ResourcePath, Locale.US);
                }
            }
        }
        catch (Exception e1){
        }

        try{
            // The id becomes the key, so id 19 looks up "19". A missing key or a null bundle
            // throws, and the exception is caught here.
            return Resources.getString(String.valueOf(id));
        }
        catch (Exception e){
        }

        // Any lookup failure returns the empty string, so callers cannot tell a missing entry from
        // an empty one.
        return "";
    }

    public static int getIntResource(int id){
        // Uses the same lookup, so a failed load or a missing key gives "" here.
        String s = getStringResource(id);

        try{
            return Integer.parseInt(s);
        }
        catch (Throwable t){
            // Empty or non-numeric text, such as "12px", returns 0 rather than throwing.
            return 0;
        }
    }
}
