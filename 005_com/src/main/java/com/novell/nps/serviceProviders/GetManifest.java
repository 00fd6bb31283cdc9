package com.novell.nps.serviceProviders;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Reads the main section of a module archive's manifest into the NPMInfo fields.
 */
public class GetManifest extends NPMInfo
{
	// Keys used in the MANIFEST FILE
	
	// This file is defined in the standard Java archive jar format per the Java Archive Specs.
	
	public static final String MANIFEST="META-INF/MANIFEST.MF";
	
	public static final String KEY_MANIFEST_VERSION="Manifest-Version";	
	
	public static final String KEY_MODULE_TITLE="Implementation-Title";				
		
	public static final String KEY_MODULE_VERSION="Implementation-Version";
	
	public static final String KEY_MODULE_DESCRIPTION="Implementation-Description";
	
	public static final String KEY_MODULE_VENDOR="Implementation-Vendor";
	
	public static final String KEY_MODULE_ID="Module-ID";
	
	public static final String KEY_REQUIRED_VERSION="Required-Version";
	
	public static final String KEY_MODULE_OS="Supported-OS";
	
	public static final String KEY_MIN_IMAN_VERSION="Min-iManager-Version";
	
	public static final String KEY_MAX_IMAN_VERSION="Max-iManager-Version";
	
	public static final String KEY_DEPENDS_ON="Depends-on";
	
	public static final String FILE_EXT_PORTAL_MODULE=".npm";
	
	public static class ManifestException extends Exception{
		public ManifestException(){
			super();
		}
		
		public ManifestException(String str){
			super(str);
		}
	
	}

	
	
	/**
	 * Throws IOException when the path is not a readable regular file.
	 */
	GetManifest(String sArchiveFile) throws ManifestException, IOException{		
		this(new File(sArchiveFile));
	}
	
	GetManifest(File fArchiveFile) throws ManifestException, IOException{
		// Check if File is a file and can be read
		
		
		if( fArchiveFile.isFile() && fArchiveFile.canRead() ){
			
			JarFile	jarFile=null;
			
		
			jarFile=new JarFile(fArchiveFile);
			// A jar without this entry raises ManifestException. The jar is then left open, since
			// the throw skips the closes below.
			ZipEntry entry= jarFile.getEntry(MANIFEST);							
			
			// Create Exception and Throw if no manifest found.
			
			if( entry == null ) 
				throw (new ManifestException("No manifest found in file."));
			
			InputStream inputStream = jarFile.getInputStream(entry);				
			BufferedReader reader=null;				

			String key="", value="";
			String sDepends=null;
			int inx=0, i=0;

			setModuleFileName(fArchiveFile.getName());
			
			reader=new BufferedReader(new InputStreamReader(inputStream));
			String line=null;							
			
			// While line not null and length of line > 0
			
			while(((line=reader.readLine()) != null ) && (line.length() > 0)){				
				// Uses the first colon only, so a value may contain colons. A line starting with
				// ':' falls through to the other branches.
				if( (inx=line.indexOf(":"))>0){					
					key=line.substring(0,inx);
					value=line.substring((inx+1)).trim();
				}
				else if(line.charAt(0)==' '){						
					value+=line.substring(1);
				}
				else{
					// Any other line clears the key and value, so later continuation lines attach
					// to nothing.
					value="";
					key="";
					continue;
				}

				if(key.equalsIgnoreCase(KEY_MODULE_DESCRIPTION)){
					setModuleDescription(value);					
				}
				else if (key.equalsIgnoreCase(KEY_MODULE_VERSION)){
					setModuleVersion(value);					
				}
				else if(key.equalsIgnoreCase(KEY_MODULE_ID)){
					setModuleID(value);	
				}
				else if(key.equalsIgnoreCase(KEY_MODULE_TITLE)){
					setModuleTitle(value);	
				}
				else if(key.equalsIgnoreCase(KEY_MODULE_VENDOR)){
					setModuleVendor(value);				
				}
				else if(key.equalsIgnoreCase(KEY_REQUIRED_VERSION)){
					setModuleRequiredVersion(value);				
				}
				else if(key.equalsIgnoreCase(KEY_MODULE_OS)){
					setModuleSupportedOS(value);
				}
				else if(key.equalsIgnoreCase(KEY_MIN_IMAN_VERSION)){
					setModuleMinImanagerVersion(value);
				}
				else if(key.equalsIgnoreCase(KEY_MAX_IMAN_VERSION)){
					setModuleMaxImanagerVersion(value);
				}
				else if(key.equalsIgnoreCase(KEY_DEPENDS_ON)){
					// The whole Depends-on value, continuation lines included, is split after the
					// section has been read. Parts are not trimmed.
					sDepends=value;
				}						
			} // end while
			
			if(sDepends!=null){
				String[] sValuetemp=sDepends.split(",");
				for ( i=0; i<sValuetemp.length;i++){
					setDependsOn(sValuetemp[i]);
				}
			}
			
			// clean up
			
			inputStream.close();
			reader.close();				
			jarFile.close();
					
		}  // End of if 
		else
		{
			throw (new IOException("File does not exist or cannot be read"));
		}
		
		// End of GetManifest
	}
}
