/*
 * Loads a login method's description from a text file of "key = value" lines into a
 * LoginMethodModel, and offers helpers for reading text files, encoding method ids and converting
 * strings to 16-bit byte arrays. readMethodConfigurationFile works in two passes. First it scans
 * the lines, keeping the first value for each known key and setting model fields as it goes. Then,
 * only if no errors were found, it turns the stored file names into paths under the configuration
 * directory and loads each platform module's bytes through processMethodCode. Every problem
 * becomes a localized message in the static configFileErrors vector, and the method returns how
 * many there are. Each call replaces that vector, so getConfigFileErrors must be read after a call
 * and before the next one; before the first call it returns null.
 */
package com.novell.security.japi.nmas;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds only static members and static state, so callers use it without creating an instance; the
 * error vector and counter are shared by every caller in the JVM.
 */
public class NMASUtil {

    /**
     * Localized message formats, looked up by key throughout; getBundle throws
     * MissingResourceException when the bundle cannot be found, which here happens during class
     * initialization and so prevents the class from loading.
     */
    private static final ResourceBundle nmas = ResourceBundle.getBundle("NMASResources");
    /**
     * Messages from the most recent readMethodConfigurationFile call, in the order found; replaced
     * with a new Vector at the start of each call.
     */
    private static Vector configFileErrors;
    /**
     * Kept equal to configFileErrors.size(): every addElement in the parser is paired with one
     * increment, and the final value is what readMethodConfigurationFile returns.
     */
    private static int configFileErrorCount;
    
    public static int readMethodConfigurationFile(LoginMethodModel methodModel, String configFile) throws FileNotFoundException, IOException {
        // Same as the three-argument form with debug tracing off, so nothing is printed to
        // standard output except the stderr notes for malformed lines.
        return readMethodConfigurationFile(methodModel,configFile,false);
    }
    
    /**
    * This method reads the  method configuration file.
    */
    public static int readMethodConfigurationFile(LoginMethodModel methodModel, String configFile, boolean debug) throws FileNotFoundException,IOException {
        
        // Per-platform module file names, relative to the configuration directory; an empty string
        // means the key has not been seen yet, which is also how a repeated key is recognized as a
        // duplicate.
        String lcmWinntFile = "";
        String lsmWinntFile = "";
        String lcmNetwareFile = "";
        String lsmNetwareFile = "";
        String lcmSolarisFile = "";
        String lsmSolarisFile = "";
        String lcmLinuxFile = "";
        String lsmLinuxFile = "";
        String lcmHpuxFile ="";
        String lsmHpuxFile = "";
        String lcmAixFile =""; 
        String lsmAixFile = "";
        
        String configDescription = "";
        // Names of the extra files; like the platform names, "" means unset. A line whose value
        // trims to nothing, e.g. "logo file =   ", leaves the slot at "", so a later line for the
        // same key is accepted instead of being reported as a duplicate.
        String schemaFile = "";
        String descriptionFile = "";
        String licenseFile = "";
        String supportFile = "";
        String logoFile = "";
        
        // Flags for the keys that must appear and the keys whose values are not strings;
        // titleDefined tracks "name", versionDefined tracks "vendor", descriptionDefined tracks
        // "grade". The first four are checked after the scan to report missing entries.
        boolean titleDefined = false;
        boolean versionDefined = false;
        boolean descriptionDefined = false;
        boolean methodIdDefined = false;
        boolean methodTypeDefined = false;
        boolean methodVersionDefined = false;
        
        // Reset before anything else, so messages from an earlier call never leak into this one
        // even when this call later throws.
        configFileErrors = new Vector();
        configFileErrorCount = 0;
        
        // One-based number of the line just read, counting every physical line, including skipped
        // ones; it appears only in the method id error message.
        int currentLine = 0;
        
        
        String fileSeparator = System.getProperty("file.separator"); 
        // The directory is everything before the last separator, e.g. "/opt/m/method.cfg" with "/"
        // gives "/opt/m"; all relative names found in the file are later resolved against it.
        String configDir = configFile.substring(0,configFile.lastIndexOf(fileSeparator));
        
        methodModel.setConfigDirectory(configDir);
        
        // Language code selecting the setup/<language> folder for description, license, support
        // and logo files; "en" is used when the property is unset and is also the fallback folder.
        String language = System.getProperty("user.language");
        if (language==null) 
            language="en";
        
        // The stream is opened after setConfigDirectory, so a missing file throws
        // FileNotFoundException to the caller with the model's directory already set and the error
        // vector empty; the reader decodes with the platform default charset.
        BufferedInputStream fd = new BufferedInputStream(new FileInputStream(configFile));
        BufferedReader buff = new BufferedReader(new InputStreamReader(fd));
        String line; 
 
        // Each line is handled on its own; keys may come in any order, and lines with unknown keys
        // are ignored without any message.
        while ((line = buff.readLine())!=null) {
            currentLine++;
            if (debug)
                System.out.println("Line "+currentLine+": "+line);
            // StringTokenizer treats runs of '=' as one separator and drops empty tokens, so
            // "name==x" gives two tokens and is accepted, while "a=b=c" (three tokens), a blank
            // line or a line with no '=' is rejected. Rejected lines are only echoed to stderr and
            // are not counted as errors.
            StringTokenizer tokenizer = new StringTokenizer(line, "=");   
            if (tokenizer.countTokens()!=2) {
                System.err.println("Error config file line: "+line);
                continue;
            }
            // The key is trimmed and matched without regard to case, so " NAME " and "name" select
            // the same branch; inner spaces must match exactly.
            String next = (String)tokenizer.nextElement();      
            next = next.trim();
            String value = (String)tokenizer.nextElement();
            value = value.trim();
            if (debug)
                System.out.println("Tag = ["+next+"] Value = ["+value+"]");
            // Repeated keys follow one pattern: the first occurrence wins and sets the model, and
            // each later one adds a DUPLICATE_CONFIGURATION_FILE_ENTRY message naming the key
            // without changing the stored value.
            if (next.equalsIgnoreCase("name")) {
                if (titleDefined) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "name" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else {
                    titleDefined = true;
                    methodModel.setMethodName(value);
                }
            } else if (next.equalsIgnoreCase("vendor")) {
                if (versionDefined) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "vendor" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else {
                    versionDefined = true; 
                    methodModel.setMethodVendor(value);
                }
             } else if (next.equalsIgnoreCase("grade")) {
                if (descriptionDefined) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "grade" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else {
                    descriptionDefined = true; 
                    methodModel.setMethodGrade(value);
                }
            } else if (next.equalsIgnoreCase("method id") || next.equalsIgnoreCase("methodid") || next.equalsIgnoreCase("method number")) {
                if (methodIdDefined) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "method id" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else {
                    // The flag is set before parsing, so a malformed id still counts as defined:
                    // the missing-id check will not fire, and a second id line is reported as a
                    // duplicate rather than retried.
                    methodIdDefined = true;
                    try {
                        Long methodId;
                        // The radix depends on a marker letter anywhere in the value, tested in
                        // the order 'X', 'x', 'O', 'o', and only the text after the first marker
                        // is parsed. For example "0x1F" becomes "1F", which is 31; "O17" becomes
                        // "17" in base 8, which is 15; and "42" without a marker is read as
                        // decimal 42.
                        int index = value.indexOf('X');
                        if (index!= -1) { // hex number starting with  "X"
                            value = value.substring((index+1));
                            methodId = Long.valueOf(value,16);
                        } else {
                            index = value.indexOf('x'); // hex number starting with "x"
                            if (index!= -1) {
                                value = value.substring((index+1));
                                methodId = Long.valueOf(value,16);
                            } else {
                                index = value.indexOf('O'); // octal notation starting with "O"
                                if (index!= -1) {
                                    value = value.substring((index+1));
                                    methodId = Long.valueOf(value,8);
                                } else {
                                    index = value.indexOf('o'); // octal notation starting with "o"
                                    if (index!= -1) {
                                        value = value.substring((index+1));
                                        methodId = Long.valueOf(value,8);
                                    } else
                                        methodId = new Long(value);
                                }
                            }
                        }
                        methodModel.setMethodId(methodId);
                    } catch (NumberFormatException nfe) { 
                        String mesg = MessageFormat.format(nmas.getString("CONFIG_FILE_ERROR_AT_LINE") ,new Integer(currentLine), line);
                        mesg = mesg + nmas.getString("METHOD_ID_FORMAT_ERROR");
                        configFileErrors.addElement(mesg); 
                        configFileErrorCount++;
                    }
                }
            } else if (next.equalsIgnoreCase("method type") || next.equalsIgnoreCase("methodType")) {
                if (methodTypeDefined) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "method type" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else {
                    methodTypeDefined = true;
                    // The type is a bit mask built from the value: bit 0 is set when the value
                    // contains "certificate" in any case, e.g. "Certificate Login" gives 1, and
                    // any other text gives 0.
                    long type = 0;
                    if (value.toLowerCase().indexOf("certificate")!= -1)  // add Certificate Support
                        type = type | 1L;
                    methodModel.setMethodType(type);
                }
             } else if (next.equalsIgnoreCase("schema file") || next.equalsIgnoreCase("schemafile")) {
                if (!schemaFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "schema file" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    schemaFile = value;
            } else if (next.equalsIgnoreCase("Method Version")) { 
                 if (methodVersionDefined) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "Method Version" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                 } else {
                     try {
                    int methodVersion = Integer.parseInt(value);
                    methodModel.setMethodVersion(methodVersion);
                    methodVersionDefined = true; 

                     } catch (NumberFormatException nfe) {
                        String mesg = nmas.getString("CONFIGURATION_FILE_ENTRY_METHOD_VERSION_ERROR");
                        configFileErrors.addElement(mesg); 
                        configFileErrorCount++;
                     }
                }
             } else if (next.equalsIgnoreCase("description file") || next.equalsIgnoreCase("descriptionfile")) {
                if (!descriptionFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "description file" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    descriptionFile = value;
            } else if (next.equalsIgnoreCase("license file") || next.equalsIgnoreCase("licensefile")) {
                if (!licenseFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "license file" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    licenseFile = value;
            } else if (next.equalsIgnoreCase("support file") || next.equalsIgnoreCase("supportfile")) {
                if (!supportFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "support file" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    supportFile = value;
            } else if (next.equalsIgnoreCase("logo file") || next.equalsIgnoreCase("logofile")) {
                if (!logoFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "logo file" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    logoFile = value;
            } else if (next.equalsIgnoreCase("LCM NetWare")) {
                if (!lcmNetwareFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LCM NetWare" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                   lcmNetwareFile = value;
            } else if (next.equalsIgnoreCase("LSM NetWare")) {
                if (!lsmNetwareFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LSM NetWare" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
            } else 
                    lsmNetwareFile = value;
            } else if (next.equalsIgnoreCase("LCM WINNT")) {
                if (!lcmWinntFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LCM WINNT" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
            
                    lcmWinntFile = value;
            } else if (next.equalsIgnoreCase("LSM WINNT")) {
                if (!lsmWinntFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LSM WINNT" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    lsmWinntFile = value;
            } else if (next.equalsIgnoreCase("LCM Solaris")) {
                if (!lcmSolarisFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LCM Solaris" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    lcmSolarisFile = value;
            } else if (next.equalsIgnoreCase("LSM Solaris")) {
                if (!lsmSolarisFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LSM Solaris" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    lsmSolarisFile = value;
            } else if (next.equalsIgnoreCase("LCM Linux")) {
                if (!lcmLinuxFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LCM Linux" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                   lcmLinuxFile = value;
            } else if (next.equalsIgnoreCase("LSM Linux")) {
                if (!lsmLinuxFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LSM Linux" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    lsmLinuxFile = value;
             }  else if (next.equalsIgnoreCase("LCM HPUX")) {
                if (!lcmHpuxFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LCM HPUX" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                   lcmHpuxFile = value;
            } else if (next.equalsIgnoreCase("LSM HPUX")) {
                if (!lsmHpuxFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LSM HPUX" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    lsmHpuxFile = value;
            }  else if (next.equalsIgnoreCase("LCM AIX")) {
                if (!lcmAixFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LCM AIX" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                   lcmAixFile = value;
            } else if (next.equalsIgnoreCase("LSM AIX")) {
                if (!lsmAixFile.equalsIgnoreCase("")) {
                    String fmt = nmas.getString("DUPLICATE_CONFIGURATION_FILE_ENTRY");
                    Object[] messageArgs = { "LSM AIX" };
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                } else
                    lsmAixFile = value;
            }
        }
        // Closing the reader also closes the wrapped file stream; nothing else reads the
        // configuration file after this point.
        buff.close();

        
        // Checks for the four required keys; each missing one adds its own message, so a file
        // holding only "grade = 3" yields three messages (name, vendor, method id).
        if (!titleDefined) {
            configFileErrors.addElement(nmas.getString("NO_METHOD_NAME_SPECIFIED"));
            configFileErrorCount++;
        }
        if (!versionDefined) {
            configFileErrors.addElement(nmas.getString("NO_VENDOR_NAME_SPECIFIED"));
            configFileErrorCount++;
        }
        if (!descriptionDefined) {
            configFileErrors.addElement(nmas.getString("NO_METHOD_GRADE_SPECIFIED"));
            configFileErrorCount++;
        }
        if (!methodIdDefined) {
            configFileErrors.addElement(nmas.getString("NO_METHOD_ID_SPECIFIED"));
            configFileErrorCount++;
        }
        // Duplicates, bad ids, bad versions and missing required keys all stop processing here: no
        // paths are resolved and no module is loaded, though model fields already set during the
        // scan keep their values.
        if (configFileErrorCount>0)
            return configFileErrorCount;
        
        // The schema name is resolved directly under the configuration directory, not under setup.
        // A missing or unreadable file is reported, but the path is still set on the model.
        if (schemaFile!=null && schemaFile.length()>0) {
            schemaFile = configDir+fileSeparator+schemaFile;
            File file = new File(schemaFile);
            if (!file.exists()) { // error schema file not found
                configFileErrors.addElement(nmas.getString("SCHEMA_FILE_NOT_FOUND"));
                configFileErrorCount++;
            } else if (!file.canRead()) { // error schema file cannot be opened
                configFileErrors.addElement(nmas.getString("SCHEMA_FILE_CANNOT_OPEN"));
                configFileErrorCount++;
            } 
            methodModel.setSchemaFile(schemaFile);
        }
        
        if (descriptionFile!=null && descriptionFile.length()>0) {
            // Looks first in setup/<language>, e.g. for "de" and "desc.txt" it tries
            // configDir/setup/de/desc.txt, and if that does not exist it uses
            // configDir/setup/en/desc.txt. The fallback path is not checked, and no error is
            // recorded for a missing description.
            String descriptionPath = configDir+fileSeparator+"setup"+fileSeparator+language+fileSeparator+descriptionFile;
            File file = new File(descriptionPath);
            if (!file.exists() && (!language.equals("en")))
                descriptionPath = configDir+fileSeparator+"setup"+fileSeparator+"en"+fileSeparator+descriptionFile;   
            methodModel.setDescriptionFile(descriptionPath);
        }
        
        if (licenseFile!=null && licenseFile.length()>0) {
            // Uses the same language-then-"en" lookup as the description, but the license is
            // re-checked after the fallback, so a license found in neither folder is reported as
            // not found.
            String licensePath =  configDir+fileSeparator+"setup"+fileSeparator+language+fileSeparator+licenseFile;
            File file = new File(licensePath);
            if (!file.exists() && (!language.equals("en"))) {
                licensePath = configDir+fileSeparator+"setup"+fileSeparator+"en"+fileSeparator+licenseFile;
                file = new File(licensePath);
            } 
            if (!file.exists()) { // error license file not found
                configFileErrors.addElement(nmas.getString("LICENSE_FILE_NOT_FOUND"));
                configFileErrorCount++;
            } else if (!file.canRead()) { // error license file cannot be opened
                configFileErrors.addElement(nmas.getString("LICENSE_FILE_CANNOT_OPEN"));
                configFileErrorCount++;
            }
            // The license path is set even when an error was just recorded, so the model and the
            // returned count have to be read together.
            methodModel.setLicenseFile(licensePath);
        }
        
        if (supportFile!=null && supportFile.length()>0) {
            // The support file uses the description's lookup: language folder first, then the "en"
            // folder when the first does not exist, with no error reported.
            String supportPath = configDir+fileSeparator+"setup"+fileSeparator+language+fileSeparator+supportFile;
            File file = new File(supportPath);
            if (!file.exists() && (!language.equals("en")))
                supportPath = configDir+fileSeparator+"setup"+fileSeparator+"en"+fileSeparator+supportFile;   
            methodModel.setSupportFile(supportPath);
        }
        
        if (logoFile!=null && logoFile.length()>0) {
            // The logo is resolved like the support file and set on the model without any
            // existence check.
            String logoPath = configDir+fileSeparator+"setup"+fileSeparator+language+fileSeparator+logoFile;
            File file = new File(logoPath);
            if (!file.exists() && (!language.equals("en")))
                logoPath = configDir+fileSeparator+"setup"+fileSeparator+"en"+fileSeparator+logoFile;   
            methodModel.setLogoFile(logoPath);
        }
        
        // Each platform module is read whole into a byte array and handed to the model. A missing
        // file and any other I/O failure are caught and turned into messages that carry the full
        // path and the localized platform title, so one bad module does not stop the remaining
        // platforms from loading.
        if (lcmNetwareFile!=null && lcmNetwareFile.length()>0) {
            String filename = configDir+fileSeparator+lcmNetwareFile;
            try {                    
                byte[] defNWC = processMethodCode(filename,debug);
                if (defNWC!=null)
                    methodModel.setLoginClientMethodNetWare(defNWC);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_NETWARE_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_NETWARE_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_NETWARE_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the NetWare server module in the same way, naming METHOD_SERVER_NETWARE_TITLE in
        // any message.
        if (lsmNetwareFile!=null && lsmNetwareFile.length()>0) {
            String filename = configDir+fileSeparator+lsmNetwareFile;
            try {              
                byte[] defNWS = processMethodCode(filename,debug);
                if (defNWS!=null)
                     methodModel.setLoginServerMethodNetWare(defNWS);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_NETWARE_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_NETWARE_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_NETWARE_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the WINNT client module; the path passed to processMethodCode is the same string
        // as filename.
        if (lcmWinntFile!=null && lcmWinntFile.length()>0) {
            String filename = configDir+fileSeparator+lcmWinntFile;
            try {
                byte[] defNTC = processMethodCode(configDir+fileSeparator+lcmWinntFile,debug);
                if (defNTC!=null)
                    methodModel.setLoginClientMethodWINNT(defNTC);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_WINNT_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_WINNT_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_WINNT_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the WINNT server module into setLoginServerMethodWINNT.
        if (lsmWinntFile!=null && lsmWinntFile.length()>0) {
            String filename = configDir+fileSeparator+lsmWinntFile;
            try {                 
                byte[] defNTS = processMethodCode(filename,debug);
                if (defNTS!=null)
                    methodModel.setLoginServerMethodWINNT(defNTS);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_WINNT_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_WINNT_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_WINNT_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the Solaris client module; failures are labelled METHOD_CLIENT_SOLARIS_TITLE.
        if (lcmSolarisFile!=null && lcmSolarisFile.length()>0) {
            String filename = configDir+fileSeparator+lcmSolarisFile;
            try {  
                byte[] defUXC = processMethodCode(configDir+fileSeparator+lcmSolarisFile,debug);
                if (defUXC!=null)    
                    methodModel.setLoginClientMethodSolaris(defUXC);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_SOLARIS_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_SOLARIS_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_SOLARIS_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the Solaris server module; failures are labelled METHOD_SERVER_SOLARIS_TITLE.
        if (lsmSolarisFile!=null && lsmSolarisFile.length()>0) {
            String filename = configDir+fileSeparator+lsmSolarisFile;
            try {  
                byte[] defUXS = processMethodCode(filename,debug);
                if (defUXS!=null)
                    methodModel.setLoginServerMethodSolaris(defUXS);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_SOLARIS_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_SOLARIS_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_SOLARIS_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        
        // Loads the Linux client module into setLoginClientMethodLinux.
        if (lcmLinuxFile!=null && lcmLinuxFile.length()>0) {
            String filename = configDir+fileSeparator+lcmLinuxFile;
            try {  
                byte[] defUXC = processMethodCode(configDir+fileSeparator+lcmLinuxFile,debug);
                if (defUXC!=null)    
                    methodModel.setLoginClientMethodLinux(defUXC);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_LINUX_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_LINUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_LINUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the Linux server module into setLoginServerMethodLinux.
        if (lsmLinuxFile!=null && lsmLinuxFile.length()>0) {
            String filename = configDir+fileSeparator+lsmLinuxFile;
            try {  
                byte[] defUXS = processMethodCode(filename,debug);
                if (defUXS!=null)
                    methodModel.setLoginServerMethodLinux(defUXS);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_LINUX_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_LINUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_LINUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        
        // Loads the HPUX client module.
        if (lcmHpuxFile!=null && lcmHpuxFile.length()>0) {
            String filename = configDir+fileSeparator+lcmHpuxFile;
            try {  
                byte[] defUXC = processMethodCode(configDir+fileSeparator+lcmHpuxFile,debug);
                if (defUXC!=null)    
                    methodModel.setLoginClientMethodHPUX(defUXC);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_HPUX_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_HPUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_HPUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the HPUX server module.
        if (lsmHpuxFile!=null && lsmHpuxFile.length()>0) {
            String filename = configDir+fileSeparator+lsmHpuxFile;
            try {  
                byte[] defUXS = processMethodCode(filename,debug);
                if (defUXS!=null)
                    methodModel.setLoginServerMethodHPUX(defUXS);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                   Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_HPUX_TITLE")};
                   String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_HPUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_HPUX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        
        // Loads the AIX client module.
        if (lcmAixFile!=null && lcmAixFile.length()>0) {
            String filename = configDir+fileSeparator+lcmAixFile;
            try {  
                byte[] defUXC = processMethodCode(configDir+fileSeparator+lcmAixFile,debug);
                if (defUXC!=null)    
                    methodModel.setLoginClientMethodAIX(defUXC);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_AIX_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_AIX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_CLIENT_AIX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Loads the AIX server module, the last of the twelve platform files.
        if (lsmAixFile!=null && lsmAixFile.length()>0) {
            String filename = configDir+fileSeparator+lsmAixFile;
            try {  
                byte[] defUXS = processMethodCode(filename,debug);
                if (defUXS!=null)
                    methodModel.setLoginServerMethodAIX(defUXS);
                else { // no file content
                    String fmt = nmas.getString("METHOD_FILE_EMPTY");
                    Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_AIX_TITLE")};
                    String message = MessageFormat.format(fmt, messageArgs);
                    configFileErrors.addElement(message);
                    configFileErrorCount++;
                }
            } catch (FileNotFoundException nfe) {
                String fmt = nmas.getString("METHOD_FILE_NOT_FOUND");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_AIX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            } catch (IOException ioe) { // construct IO exception message
                String fmt = nmas.getString("METHOD_FILE_IO_ERROR");
                Object[] messageArgs = { filename,nmas.getString("METHOD_SERVER_AIX_TITLE")};
                String message = MessageFormat.format(fmt, messageArgs);
                configFileErrors.addElement(message);
                configFileErrorCount++;
            }
        }
        // Zero means the file parsed, all required keys were present and every referenced schema,
        // license and module file was found and read; otherwise the count equals the size of the
        // vector returned by getConfigFileErrors.
        return configFileErrorCount;
    }
    
    
    
    
    /**
    * This method opens the indicate support file and returns the contents in a single string.
    * If the newLine parameter is true, then the new lines found in the file are left in the
    * string.
    *
    */
    public static String readSupportFile(String file, boolean newLine) throws IOException  {
        // Each line is appended followed by either "\n" or a single space, so the result also ends
        // with that separator. For example, lines "a" and "b" give "a\nb\n" or "a b ", and an
        // empty file gives "".
        StringBuffer sb = new StringBuffer();
        BufferedReader buff=null;
        String line = null;
        // Opened before the try, so if the file cannot be opened the exception propagates and
        // there is nothing to close; the platform default charset is used.
        buff = new BufferedReader(new InputStreamReader( new FileInputStream(file)));
        try {
        while ((line = buff.readLine())!=null) {
        sb.append(line);
            if (newLine)
                sb.append("\n");
            else 
                sb.append(" ");
        }
        } finally {
            // Runs whether or not readLine throws, so the file is closed on both paths.
            buff.close();
        }
        return sb.toString();
    }
    
    
    /**
    * This method takes the indicated File object and reads the contents into a byte array.
    *
    */
    private static byte[] processMethodCode(String file, boolean debug) throws FileNotFoundException, IOException {
        FileInputStream fd = null;
        // The buffer size comes from File.length() at the time of the call. The FileInputStream is
        // opened first, so a missing file throws FileNotFoundException, which the caller reports
        // as METHOD_FILE_NOT_FOUND.
        File f = new File(file);
        fd = new FileInputStream(f);
        long l = f.length();
        if (debug)
        System.out.println( "Processing file: "+f.getPath()+". The file is of length = " + l);
        // The length is cast to int to size the array, so the whole file is expected to fit in a
        // single Java array.
        byte[] b = new byte[(int)l];  // create byte array the size of the file
        fd.read(b,0,(int)l); // read file into array
        fd.close();
        return b;
    }
  
    /**
    * Method ID encoding:
    * byte[0] = length = 4
    * byte[1]&[2]&[3]&[4] is integer value
    */
    public static byte[] encodeMethodId(Long methodId){
        // Produces 5 bytes: a length byte of 4, then the low 32 bits of the id, least significant
        // byte first. For example 0x12345678 gives {4, 0x78, 0x56, 0x34, 0x12}, and 31 gives {4,
        // 31, 0, 0, 0}. Only intValue() is used, so bits above 32 are dropped; a null id throws
        // NullPointerException.
        byte[] b  = new byte[5];
        b[0] = 0x4;
        b[1] = (byte)(methodId.intValue() & 0xff);
        b[2] = (byte)((methodId.intValue() & 0xff00) >>8);
        b[3] = (byte)((methodId.intValue() & 0xff0000) >>16);
        // After masking the sign bit may still be set, and the shift fills with it, but the byte
        // cast keeps only the low 8 bits, so the top byte comes out right.
        b[4] = (byte)((methodId.intValue() & 0xff000000) >>24);
        return b;
    }
    
    public static Long decodeMethodId(byte[] array){
        long id = 0;
        // Only the layout written by encodeMethodId is accepted: exactly 5 bytes with a leading 4.
        // Any other array returns 0. The four value bytes are read low byte first, so {4, 0x78,
        // 0x56, 0x34, 0x12} gives 0x12345678, which is 305419896.
        if( array.length == 5 && array[0] == 0x4 )  {
            id= UnsignedByteValue(array[1]) + (UnsignedByteValue(array[2])<<8) + 
                (UnsignedByteValue(array[3]) << 16) + (UnsignedByteValue(array[4])<< 24); 
        }
        return new Long(id);
    }
    
    public static int UnsignedByteValue (byte b) {
         // Turns a signed byte into 0 to 255 by adding 256 to negative values; for example
         // (byte)0xF0, which is -16, becomes 240, and values from 0 to 127 are returned unchanged.
         int i = (b < 0)? 0x100 + b: b;
         return i;
    }
    
    /*
    * Utility METHOD: Returns a byte array with a 16 bit character code for each
    * character in the String, low byte first, followed by a two byte null terminator.
    */
    public static byte[] StringToByteArray(String data) {
        // The output holds 2*(length+1) bytes: each char as low byte then high byte, followed by
        // two zero bytes. For example "AB" gives {0x41, 0, 0x42, 0, 0, 0}, and "é" (U+00E9) gives
        // {0xE9, 0, 0, 0}.
        int l = data.length(); // length of string
        char[] c = data.toCharArray(); // pull char array from string character by character
        byte[] b = new byte[2 * (l + 1)]; // 2 byte for each char with space for null terminator
        // Starts at -1 so that the two increments after the loop land on indexes 0 and 1 for an
        // empty string, giving just the terminator {0, 0}.
        int n_j = -1; // position of the last written byte
        for (int k = 0; k < c.length; k++) {
        n_j = k * 2; // low byte
        b[n_j] = (byte) (c[k] & 0xFF); // get low byte
        n_j = n_j + 1; // high byte
        b[n_j] = (byte) ((c[k] & 0xFF00) >> 8); // get high byte
        }
        // After the loop n_j points at the last character's high byte; the next two positions are
        // the two zero bytes, the last two entries of the array.
        n_j++;
        b[n_j] = 0; // low null
        n_j++;
        b[n_j] = 0; // high null
        return b; // return the byte array
    }
    
    /*
    * Utility METHOD: Creates a character string from a byte array
    * of Unicode data.
    */
    public static String StringFromByteArray(byte[] data) {
        // The character count is half the byte length minus one, so the last byte pair is treated
        // as the terminator and dropped; {0x41, 0, 0x42, 0, 0, 0} gives "AB". An odd trailing byte
        // is ignored, and arrays shorter than 2 bytes make the size -1 and throw
        // NegativeArraySizeException.
        char c[] = new char[(data.length / 2) - 1];
        int n_j = 0;
        byte d = 0;
        byte e = 0;
        for (int k = 0; k < c.length; k++){
            d = data[n_j++];
            e = data[n_j++];
            if (d == 0 && e == 0)
                ;
            else
                c[k] = (char)((d & 0xFF) + ((e & 0xFF) << 8));
        }
        return new String(c);
    }
        
    /**
     * Returns the vector itself, not a copy; the next readMethodConfigurationFile call replaces
     * the field with a new Vector, so a reference taken earlier keeps the older messages.
     */
    public static Vector getConfigFileErrors() {
            return configFileErrors;
    }
   
   /**
    * This method verifies if the methodname contains any illegal characters 
    */
    public static boolean validNMASName(String methodName){
                
        // A name is valid only if it contains none of 14 characters: { } < > ; : , . ' ` " \ | @.
        // For example "my.method" fails because of '.', an empty string passes, and a null name
        // throws NullPointerException at the first indexOf.
        if ((methodName.indexOf('{') == -1) &&
            (methodName.indexOf('}') == -1)&&
            (methodName.indexOf('<') == -1)&&
            (methodName.indexOf('>') == -1)&&
            (methodName.indexOf(';') == -1)&&
            (methodName.indexOf(':') == -1)&&
            (methodName.indexOf(',') == -1)&&
            (methodName.indexOf('.') == -1)&&
            (methodName.indexOf('\'') == -1)&&
            (methodName.indexOf('`') == -1)&&
            (methodName.indexOf('\"') == -1)&&
            (methodName.indexOf('\\') == -1)&&
            (methodName.indexOf('|') == -1)&&
            (methodName.indexOf('@') == -1)) {
                return true;
        } else {
            return false;
        }
     }
}
