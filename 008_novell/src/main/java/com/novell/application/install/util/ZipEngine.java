package com.novell.application.install.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.BitSet;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * this is a class to extract the content of a zip file to the local
 * disk.  The extraction can be done using the unZip(String, String) api
 * to copy the content of the zip file into the directory passed in
 * by the caller. (Example "C:\\Program Files\\NetWare")
 */
public class ZipEngine {
    private final static int OKAY = 0;
    private final static int INVALID_PARAMETER = -1;
    private final static int COULD_NOT_OPEN_JAR_FILE = -2;
    private final static int COULD_NOT_GET_ZIP_INPUT_STREAM = -3;
    private final static int COULD_NOT_GET_OUTPUT_STREAM = -4;
    private final static int COULD_NOT_CLOSE_OUTPUT_STREAM = -5;
    private final static int IO_ERROR_WHILE_COPYING_FILE = -6;

    public final static int BEFORE = -1;
    public final static int AFTER = 1;
    public final static int SAME = 0;

    private final static int FILE_NAME = 0;
    private final static int FILE_PATH = 1;
    private final static int USER_CONFIGURABLE = 0;
    private final static int DELETEABLE = 1;
    private final static int MODIFIED = 2;
    private final static int READABLE = 3;
    private final static int WRITEABLE = 4;
    private final static int SHAREABLE = 5;
    private final static int SUBDIRECTORY = 6;
    Process proc;
    Object pleaseWait = null;
    NINativeRoutines nm = null;
    boolean copyAll = false;

    public ZipEngine() {
        nm = new NINativeRoutines();
    }

    void printStackTrace(Throwable e) {
        if (e instanceof InvocationTargetException) {
            ((InvocationTargetException) e).getTargetException().printStackTrace();
        } else {
            e.printStackTrace();
        }
    }

    /**
     * this method receives a zip file name and a directory name.
     * It then creates all driectories in the zip file in the directory passed
     * in, and it copies all of the files also creating driectories
     * if needed.
     *
     * @param zipFile     the full pathname to the zip file.
     * @param destination the destination directory that the zip file is to be expanded into.
     * @return int -   0 okay, -1 invalid parameter, -2 Could not open jar file,
     * -3 could not get an zip input stream.
     */
    public int unZip(String zipFile,
                     String destination) {
        return unZip(zipFile, destination, null, true);
    }

    public int unZip(String zipFile,
                     String destination,
                     boolean checkDates) {
        return unZip(zipFile, destination, null, checkDates);
    }

    public int unZip(String zipFile,
                     String destination,
                     FileLocation fileLocation,
                     boolean checkDates) {
        InputStream in;
        long totalFiles = 0;
        Object cancelButton = null;
        BitSet fileAttributes = new BitSet();

        if (isEmpty(zipFile) || isEmpty(destination)) {
            return INVALID_PARAMETER;
        }

        fileAttributes.set(READABLE);
        fileAttributes.set(WRITEABLE);
        fileAttributes.set(DELETEABLE);
        fileAttributes.set(MODIFIED);

        try {
            if (fileLocation == null)
                in = getInputStream(zipFile);
            else
                in = fileLocation.getInputStream(zipFile);
            if (in == null) {
                System.out.println("unZip:" +
                        "Unable to open the jar file: " + zipFile);
                return COULD_NOT_OPEN_JAR_FILE;
            }

            ZipInputStream is;
            is = new ZipInputStream(in);
            if (is == null) {
                System.out.println("unJar:" +
                        "Unable to open a zipInputStream for file: " +
                        zipFile);
                return COULD_NOT_GET_ZIP_INPUT_STREAM;
            }

            boolean checkDate;
            String fileDestination = "";
            String nextDirectory = null;

            checkDate = checkDates;

            ZipEntry entry = is.getNextEntry();
            int percentComplete = 0;
            while (entry != null) {

                String name = entry.getName();
                if (name == null) {
                    name = "";
                }

                boolean isDirectory = entry.isDirectory();

                // A null result comes only from a substring bounds error, and is replaced by empty
                // name and path so the entry falls back to the destination root.
                String[] p = getPathAndFileName(name, isDirectory);
                if (p == null) {
                    p = new String[2];
                    p[ZipEngine.FILE_NAME] = "";
                    p[ZipEngine.FILE_PATH] = "";
                }

                nextDirectory = null;

                // Only a separator is added between destination and path when one is missing, so
                // "C:\\dir\\" and "C:\\dir" give the same directory.
                if (destination.endsWith("\\") ||
                        destination.endsWith("/")) {
                    nextDirectory = destination + p[ZipEngine.FILE_PATH];
                } else {
                    nextDirectory = destination + "\\" + p[ZipEngine.FILE_PATH];
                }

                // The entry path is resolved canonically against the destination, so an entry such
                // as "../x" that climbs out of the destination is skipped instead of creating
                // directories outside it.
                if (!isWithinDirectory(destination, nextDirectory)) {
                    System.out.println("unZip:" +
                            "Skipping entry outside of destination: " +
                            name);
                    entry = is.getNextEntry();
                    continue;
                }

                // This runs for file entries too, since an archive may list a file before any
                // entry for its parent directory; mkdirs returning false for an existing directory
                // is ignored.
                createDirectories(nextDirectory);

                if (isDirectory) {
                    entry = is.getNextEntry();
                    continue;
                }

                long entrySize = entry.getSize();
                long entryDateTime = entry.getTime();
                Date fileDateTime = new Date(entryDateTime);

                fileDestination = nextDirectory + "\\" + p[ZipEngine.FILE_NAME];

                // The file name is checked again on its own because the directory part alone can
                // pass while the joined name still resolves outside the destination.
                if (!isWithinDirectory(destination, fileDestination)) {
                    System.out.println("unZip:" +
                            "Skipping entry outside of destination: " +
                            name);
                    entry = is.getNextEntry();
                    continue;
                }

                // A failed copy is only logged and extraction goes on with the next entry, so one
                // locked file does not stop the rest of the archive.
                if (
                        copy(is, fileDestination,
                                p[ZipEngine.FILE_NAME], entrySize,
                                fileDateTime, fileAttributes, checkDate)
                                != 0) {
                    System.out.println("unZip:" +
                            "Unable to copy: " +
                            fileDestination);
                }

                entry = is.getNextEntry();
            }

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            return IO_ERROR_WHILE_COPYING_FILE;
        }
        // OKAY is returned only when the whole archive was read without an exception, so callers
        // can tell a complete extraction from a partial one by this value.
        return OKAY;
    }

    private void delay(long milli) {
        try {
            Thread.sleep(milli);
        } catch (InterruptedException ie) {
        }
    }

    private OutputStream setFileAttributesToNormalAndGetStream(String destinationFileName) {
        BitSet bs = new BitSet();
        // set the default accessibility to read/write
        bs.set(ZipEngine.READABLE);
        bs.set(ZipEngine.WRITEABLE);
        bs.set(ZipEngine.DELETEABLE);
        bs.set(ZipEngine.MODIFIED);
        nm.setStreamAttributes(destinationFileName, bs);
        return getOutStream(destinationFileName);
    }

    private OutputStream getOutputStream(String destinationFileName) {
        OutputStream os = null;
        // Each pass tries a plain open, then resets the attributes and opens again; after the
        // sixth pass fails (i == 5) null is returned, with 5 second waits between passes, so about
        // 25 seconds in all.
        for (int i = 0; i < 6; i++) {
            os = getOutStream(destinationFileName);
            if (os != null)
                break;
            os = setFileAttributesToNormalAndGetStream(destinationFileName);
            if (os != null)
                break;
            if (i > 4) {
                System.out.println("getOutputStream:" +
                        "Could not get an output stream for file: " +
                        destinationFileName);
                return null;
            }
            delay(5000);
        }
        return os;
    }

    private int copy(ZipInputStream is,
                     String destinationFileName,
                     String shortFileName,
                     long inputFileSize,
                     Date fileDateTime,
                     BitSet fileAttributes,
                     boolean checkDateTime) {

        OutputStream os;

        int returnCode = 0;
        boolean copyFile = true;

        // With date checking on, only names ending in ".DB" (any case) are always overwritten; any
        // other file is skipped when the existing copy is newer by at least a whole minute.
        if (checkDateTime)
            copyFile = unconditionalCopyFile(destinationFileName);

        // copyAll overrides date checking and forces every file to be written.
        if (copyAll)
            copyFile = true;

        if (copyFile != true) {
            try {
                FileLocation fl =
                        new FileLocation(destinationFileName);
                Date shortFileDateTime =
                        fl.getDateAndTime(shortFileName);
                if (fileDateTime != null &&
                        shortFileDateTime != null &&
                        compareDates(shortFileDateTime, fileDateTime) ==
                                AFTER) {
                    System.out.println("copy:Skipping copy" +
                            " of file " + destinationFileName +
                            " because existing file date" +
                            " was newer.");
                    return 0;
                }
            } catch (Exception e) {
            }
        }

        byte[] bytes = new byte[4096];

        os = getOutputStream(destinationFileName);
        if (os == null) {
            return COULD_NOT_GET_OUTPUT_STREAM;
        }

        int read = 0;
        try {

            // A size of 0 skips reading; an unknown size (-1) still reads, so a zero-byte entry
            // yields an empty file.
            if (inputFileSize != 0) {
                while (read != -1) {
                    read = is.read(bytes);
                    if (read != -1) {
                        try {
                            os.write(bytes, 0, read);
                        } catch (Exception ee) {
                            // A failed write of a block is retried up to five times, 2 seconds
                            // apart, about 10 seconds, before the whole copy fails.
                            int cnt = 0;
                            boolean writeDone = false;
                            while (cnt < 5 && writeDone == false) {
                                try {
                                    delay(2000);
                                    os.write(bytes, 0, read);
                                    writeDone = true;
                                } catch (Exception eee) {
                                    cnt++;
                                    if (cnt > 4) {
                                        throw new Exception("Could not Write.");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            returnCode = IO_ERROR_WHILE_COPYING_FILE;
        } finally {
            try {
                os.close();
                // The date and attributes are set only after a clean copy and after the stream is
                // closed, so closing cannot overwrite the timestamp.
                if (returnCode == 0)
                    setFileMetaData(destinationFileName,
                            fileDateTime,
                            fileAttributes);
            } catch (Exception ee) {
                returnCode = COULD_NOT_CLOSE_OUTPUT_STREAM;
            }
        }

        return returnCode;
    }

    private void setFileMetaData(String destinationFileName,
                                 Date fileDateTime,
                                 BitSet fileAttributes) {

        if (isEmpty(destinationFileName))
            return;

        // A missing entry date falls back to the current time.
        if (fileDateTime == null) {
            fileDateTime = new Date();
        }
        nm.setDateAndTime(destinationFileName, fileDateTime);
        if (fileAttributes == null) {
            // default the accessibilty to read/write
            fileAttributes = new BitSet();
            fileAttributes.set(ZipEngine.READABLE);
            fileAttributes.set(ZipEngine.WRITEABLE);
            fileAttributes.set(ZipEngine.DELETEABLE);
            fileAttributes.set(ZipEngine.MODIFIED);
        }
        nm.setStreamAttributes(destinationFileName,
                fileAttributes);
    }

    private boolean isEmpty(String s) {
        if (s == null || s.equals("")) {
            return true;
        }
        return false;
    }

    private boolean isWithinDirectory(String base, String path) {
        try {
            String b = new File(base).getCanonicalPath();
            String c = new File(path).getCanonicalPath();
            // The separator is appended before the prefix test so that "C:\\dest2" is not taken to
            // be inside "C:\\dest".
            String prefix = b.endsWith(File.separator) ? b : b + File.separator;
            return c.equals(b) || c.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private InputStream getInputStream(String input) {
        InputStream in;
        try {
            File file = new File(input);
            if (file.exists()) {
                in = new FileInputStream(file);
                return in;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private OutputStream getOutStream(String in) {
        OutputStream os;

        try {
            os = new FileOutputStream(in);
        } catch (Exception e) {
            return null;
        }

        return os;
    }

    /**
     * this method creates the directories structure passed in the
     * nextEntryName input parameter.
     *
     * @param nextEntryName the next entry name to create all directories
     *                      for.
     * @return true if all directories were created otherwise false.
     */
    private boolean createDirectories(String nextEntryName) {
        File path = new File(nextEntryName);
        return path.mkdirs();
    }

    /**
     * this method accepts the full name of the file and returns the
     * short file name and the path in a string array.
     *
     * @param nextEntryName the name of the file to get the path and
     *                      name for.
     * @param isDirectory   if the value of this parameter is true then
     *                      the nextEntryName represents a directory name instead of
     *                      a file name
     * @return String[] of two elements the first the name of the file
     * and the second the path.
     */
    private String[] getPathAndFileName(String nextEntryName,
                                        boolean isDirectory) {
        int i;
        String[] rc = new String[2];

        if (nextEntryName == null || nextEntryName.equals("")) {
            rc[ZipEngine.FILE_NAME] = "";
            rc[ZipEngine.FILE_PATH] = "";
            return rc;
        }

        // Backslashes are turned into slashes only to find the split point; the returned parts are
        // cut from the original name, so they keep its separators.
        String tmp = new String(nextEntryName).replace('\\', '/');
        try {
            if (isDirectory) {
                rc[ZipEngine.FILE_NAME] = "";
                // For a directory name with a trailing separator, one character is dropped, so
                // "sub/dir/" becomes "sub/dir".
                if (tmp.endsWith("/")) {
                    rc[ZipEngine.FILE_PATH] =
                            nextEntryName.substring(0, (nextEntryName.length() - 1));
                } else {
                    rc[ZipEngine.FILE_PATH] = nextEntryName;
                }
                return rc;
            }
            i = tmp.lastIndexOf('/');
            // A slash at index 0 (for example "/a.txt") is treated as no path, and the whole name,
            // slash included, becomes the file name.
            if (i > 0) {
                rc[ZipEngine.FILE_NAME] =
                        nextEntryName.substring(i + 1);
                rc[ZipEngine.FILE_PATH] =
                        nextEntryName.substring(0, i);
            } else {
                rc[ZipEngine.FILE_NAME] = tmp;
                rc[ZipEngine.FILE_PATH] = "";
            }
        } catch (StringIndexOutOfBoundsException siobe) {
            return null;
        }

        return rc;
    }


    /**
     * this method compares the two dates passed in at the granularity
     * of whole minutes since Jan 1 1970.
     *
     * @param externalFileDate1 this is the date to compare with
     * @param externalFileDate2 this is the date to compare against.
     * @return int 1 if externalFileDate1 comes after externalFileDate2, -1 if
     * externalFileDate1 comes before externalFileDate2 or 0 if they are the
     * same date.
     */
    private int compareDates(Date externalFileDate1,
                             Date externalFileDate2) {
        int rc;

        long cFormattedDate1;
        long cFormattedDate2;
        long dateTmp;

        cFormattedDate1 = externalFileDate1.getTime();
        cFormattedDate2 = externalFileDate2.getTime();

        //convert to minutes
        cFormattedDate1 = cFormattedDate1 / 60000;
        cFormattedDate2 = cFormattedDate2 / 60000;

        //diff between the dates
        dateTmp = cFormattedDate1 - cFormattedDate2;

        if (dateTmp > 0) {
            rc = AFTER;
        } else if (dateTmp < 0) {
            rc = BEFORE;
        } else {
            rc = SAME;
        }

        return rc;
    }

    /**
     * Returns true only for null, empty or ".DB" names; these are copied without looking at dates.
     */
    private boolean unconditionalCopyFile(String fileName) {
        if (fileName == null || fileName.equals("")) {
            return true;
        }

        if (fileName.toUpperCase().endsWith(".DB")) {
            return true;
        }
        return false;
    }
}
