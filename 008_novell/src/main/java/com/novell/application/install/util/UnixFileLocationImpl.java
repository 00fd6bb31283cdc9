/*
 * Maps a file location onto the local Unix file system. Each name is joined to the current path by
 * buildFullPathString, and the result is then read, written, deleted or listed through
 * java.io.File. NINativeRoutines is asked for stream attributes, cluster size, free space,
 * timestamps and the host name. The current directory lives as the impl path on the wrapped
 * fileLocation: append and remove move it down and up, and parse, list and isDirectory read it.
 * Operations this class does not support throw ActionNotSupportedException, whose text comes from
 * a lazily created PropertiesMsgFile.
 */
package com.novell.application.install.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class UnixFileLocationImpl extends FileLocationImpl {

    public UnixFileLocationImpl(FileLocation fl){
        super(fl);
    }

    public void changeMediaPath(String oldPath,String newPath) throws InstallException {
        //not yet implemented
    }

    /**
     * Sets attribute bits 1 to 4 on the path through the native routines before deleting it. The
     * result of delete is ignored. A null built path, or a NullPointerException on the way, makes
     * the call do nothing.
     */
    public void unlink(String path){
        // comprises final delete method on file object
        try {
           String buildStr = buildFullPathString(path);
            if (buildStr != null){
				NINativeRoutines naNR = new NINativeRoutines();
				BitSet bs = new BitSet();
				bs.set(3);
				bs.set(4);
				bs.set(1);
				bs.set(2);
				naNR.setStreamAttributes(buildStr,bs);
				File tmp = null;
				File f = new File(buildStr);
				f.delete();
			}
        }
        catch (NullPointerException e){
        }
    }

    /**
     * Keeps -1 when no impl path is set; otherwise returns whatever the native routine reports for
     * that path.
     */
    public long getClusterSizeInBytes() {
        long clusterSize = -1;
        NINativeRoutines naNR = new NINativeRoutines();

        if (this.fileLocation.getImplPath() != null) {
            clusterSize = naNR.getClusterSize(this.fileLocation.getImplPath());
        }
        return clusterSize;
    }

    public void mountMedia(String name, String label) throws InstallException {
        // not yet implemented
    }

    public long getTotalClusters() {
          return (long)-1;
     }

    public long getFreeClusters() {
		 NINativeRoutines naNR = new NINativeRoutines();
		 long freeclusters = (long)-1;
		 // A null or empty impl path keeps the -1 default, so the native query only ever sees a
		 // non-empty path.
		 if(this.fileLocation.getImplPath() != null &&  !(this.fileLocation.getImplPath().compareTo("")==0)){
	      freeclusters = naNR.getDiskSpaceAvail(fileLocation.getImplPath());
	     }
	     return freeclusters;
       }

    /**
     * An existing file has its current modification time, length and attributes recorded before it
     * is truncated by the new stream. A new file is recorded with the current time and size 0.
     * Failures are printed and returned as null rather than thrown, so callers must check for
     * null.
     */
    public OutputStream getOutputStream(String name) {
        try {
            String buildStr = buildFullPathString(name);
            File f = new File(buildStr);
            if (f.exists()) {
                BitSet attrs = this.getStreamAttributes(name);
                this.setStreamMetaData(new Date(f.lastModified()), buildStr,
                                       f.length(), attrs);
            }
            else {
                // we need to create the parent nodes in order for the new stream to be created
				String sParentName = f.getParent();
				// getParent returns null for a path without a separator, and new File(null) then
				// throws the NullPointerException caught below, so the method returns null.
				File fParent = new File(sParentName);
                if (!fParent.exists()){
					System.out.println("getOutputStream-making directory " +fParent.getPath());
                    // The result of mkdirs is not checked; if it fails, the FileOutputStream
                    // constructor throws an IOException, which also ends in a null return.
                    fParent.mkdirs();
                }else{
					System.out.println("getOutputStream-making directory " +fParent.getPath() + " seems to exist");
				}
                // A file being created gets no attribute set, unlike the existing-file branch.
                this.setStreamMetaData(new Date(), buildStr, (long)0);
            }
            FileOutputStream fOutStr = new FileOutputStream(buildStr);
            return (fOutStr);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
            return (null);
        }
        catch (IOException e) {
            e.printStackTrace();
            return (null);
        }
       }

    public void setStreamAttributes(String theName, BitSet attrs) throws InstallException {
    }

    /**
     * On hosts that are not NetWare, bit 1 is forced on in whatever set the native routine
     * returns; a null set is passed back unchanged.
     */
    public BitSet getStreamAttributes(String theName){
		String sBuildStr = buildFullPathString(theName);
        NINativeRoutines naNR = new NINativeRoutines();
        BitSet bs = naNR.getStreamAttributes(sBuildStr);
        if (!this.isNetWare){
			if (bs != null){
				bs.set(1);
			}
		}
 		return (bs);
    }

 public void reset(BitSet bs) throws InstallException {

 }

    public boolean isAuthenticatable() throws ActionNotSupportedException {
        // not yet implemented
        this.throwNotSupported("isAuthenticatable");
        return false;
    }

    public boolean isRemovable() throws ActionNotSupportedException {
        // not yet implemented
        this.throwNotSupported("isRemovable");
        return false;
    }

    /**
     * Works like getOutputStream: metadata for an existing file is recorded before it is opened,
     * and a missing file or any caught error yields null.
     */
    public InputStream getInputStream(String name) {
        try {

            String buildStr = buildFullPathString(name);

            File f = new File(buildStr);
            if (f.exists()) {
                BitSet attrs = this.getStreamAttributes(name);

                this.setStreamMetaData(new Date(f.lastModified()), buildStr,f.length(), attrs);

                FileInputStream fInStr = new FileInputStream(f);

                return (fInStr);
            }
            else {
                // we need to throw a File Not Found here (??)
                return (null);
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
            return (null);
        }
        catch (IOException e) {
            e.printStackTrace();
            return (null);
        }

    }

    /**
     * Only the file on disk is stamped; getDateAndTime later reads the time back through
     * File.lastModified.
     */
    public void setDateAndTime(String name, Date _dt) {
        NINativeRoutines naNR = new NINativeRoutines();
        String buildStr = buildFullPathString(name);
        naNR.setDateAndTime(buildStr, _dt);
        // we need to set the internal model aobject here (**TODO**)
    }

    /**
     * Returns null when the file does not exist or when building the path throws.
     */
    public Date getDateAndTime(String name) throws InstallException {
        Date cDate = null;
            try {
                String buildStr = buildFullPathString(name);
                File f = new File(buildStr);
                if (f.exists()) {
                    long lDate = f.lastModified();
                    cDate = new Date(lDate);
                }
            }
            catch (Exception e) {

                cDate = null;
            }

        return (cDate);
    }

    public long getStreamSize(String buildStr) throws InstallException {
        this.throwNotSupported("getStreamSize");
        return -1;
    }

    public char getPathSeparator() throws InstallException {

        // 0x2F is the ASCII slash, the Unix path separator.
        char retChar = 0x2F;
        return (retChar);
    }

    /**
     * The local host name, as reported by the native routines, serves as the server name.
     */
    public String getServerName() throws InstallException {
        NINativeRoutines naNR = new NINativeRoutines();
        String name = naNR.getHostName();
        return (name);

    }

    /**
     * The block size is fixed at 32768 bytes (32 KiB) whatever the path.
     */
    public long getIOBlockSizeInBytes(){
       return (long)32768;
    }

    public String getType(String key) throws InstallException {
        return super.getType(key);
    }

    public boolean authenticate() throws ActionNotSupportedException{
        //not yet implemented
        this.throwNotSupported("authenticate");
        return true;
    }

    public boolean rename(String currentName, String newName) throws ActionNotSupportedException{
        this.throwNotSupported("rename");
        return (false);
    }

    public void setPathToCurrentDirectory() throws ActionNotSupportedException{
        this.throwNotSupported("setPathToCurrentDirectory");
    }

    /**
     * As a side effect, an unset impl path is set to the file separator, so this and later calls
     * resolve names against the root directory.
     */
    public boolean isDirectory(String name){
         if (this.fileLocation.getImplPath() == null )
              this.fileLocation.setImplPath(Util.getFileSeparator());


        String tempPath = buildFullPathString(name);

        File f =  new File(tempPath);
        return  f.isDirectory();
     }

    public void initialize(){
        // do nothing - method not required for Unix impl.
    }

    /**
     * Takes a snapshot of the directory listing when constructed, so later changes on disk are not
     * seen. Callers must check hasMoreElements before each nextElement, which indexes the array
     * directly.
     */
    private class Enumerator implements Enumeration{

            private String[] fileList;
            private int currentIndex;

            public Enumerator(){
                String tmp = null;
                try{
                    // everything fine is we have a current path - if not, use the root directory
                    currentIndex =0;
                    // A null name yields the current path itself; a null or empty result falls
                    // back to the root directory.
                    tmp = buildFullPathString(null);
                    if(tmp== null || tmp.equals("")){
                        tmp = Util.getFileSeparator();
                    }
                    File rootdir = new File(tmp);
                    // File.list returns null when the path is not a directory or cannot be read,
                    // which makes the enumeration empty.
                    fileList = rootdir.list();
                }
                catch (NullPointerException e){
                    // just don't set fileList - this will cause the hasMoreElements to return false
                }
            }

            public boolean hasMoreElements() {
                if (fileList == null){

                    return false;
                }else{

                  return (currentIndex < fileList.length);
                }
            }

            public Object nextElement() {

                return (fileList[currentIndex++]);

            }


    }

    /**
     * Each call builds a fresh Enumerator, so every enumeration reflects the directory at the time
     * of the call.
     */
    public  Enumeration list(){

            Enumeration en = (Enumeration) new Enumerator();

            return en;

    }

    /**
     * Splits the impl path on the separator and drops empty segments. For example,
     * "/usr/local/bin" gives {"usr","local","bin"}, and "/" gives an empty array.
     */
    public  String[] parse(){

        StringTokenizer st;
        String[] strArray = null;
        String parseThis =  this.fileLocation.getImplPath();
        String ch = com.novell.application.install.util.Util.getFileSeparator();

        st = new StringTokenizer(parseThis,ch, false);
        // The array is sized from countTokens before iterating, so its length always matches the
        // number of tokens that are filled in.
        strArray = new String[st.countTokens()];

        int i = 0;

        while (st.hasMoreElements()){
           try{
               strArray[i] = (String)st.nextElement();
           }catch(NoSuchElementException e){
              // no more tokens - return what we have so far
              break;
           }
           i++;
        }

        return (strArray);

    }


    /**
     * Replaces the current path with the joined path; a null join leaves the current path
     * unchanged.
     */
    public void append(String pathStr) throws ActionNotSupportedException{
       String tmp = buildFullPathString(pathStr);
       if (tmp != null){
          this.fileLocation.setImplPath(tmp);
       }

    }

    /**
     * Drops the last path segment. "/usr/local" has its separator at index 4 and becomes "/usr";
     * "/usr" has it at index 0 and becomes "/"; a path without a separator (index -1) is left as
     * is.
     */
    public void remove(){
        try{
              String tmp = this.fileLocation.getImplPath();
              String ch = com.novell.application.install.util.Util.getFileSeparator();
              int sp =  tmp.lastIndexOf(ch);

              if(sp > 0){
                  String chopped = tmp.substring(0,sp);
                  if (chopped != null){
                      this.fileLocation.setImplPath(chopped);
                  }

              }
              if (sp == 0){
                  this.fileLocation.setImplPath(Util.getFileSeparator());
              }

        }
        catch(StringIndexOutOfBoundsException e){
        }
    }

    public String getNearestUserContainer() throws ActionNotSupportedException{
        this.throwNotSupported("getNearestUserContainer");
        return(null);
    }

    /**
     * Always throws, so the return statements that follow its calls are never reached.
     */
    private void throwNotSupported(String str) throws ActionNotSupportedException{
        throw (new ActionNotSupportedException(this.getFormattedMessage("FileLocation.NotSupported",
                                                                        str, (Object)null)));
    }

  // added here for non-impl specific operations
    private PropertiesMsgFile mf;

    /**
     * The message file is created on first use and then reused. The operation name is passed as
     * the first substitution and null as the second.
     */
    private String getFormattedMessage(String key, Object subString0, Object subString1){
        Object[] sub = new Object[2];
        sub[0] = subString0;
        sub[1] = subString1;
        if (mf == null) mf = new PropertiesMsgFile();
        return (mf.getMessage(key, sub));
    }
}
