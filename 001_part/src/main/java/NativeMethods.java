/*
 * Reads and writes a file's timestamp and attribute flags through NetWare calls in the NISW native
 * library. A static initializer loads the library when the class is initialized. Each public
 * method converts its path to bytes in the platform default charset and calls one private native
 * method. getFileTime unpacks the native packed date and time words into local-time milliseconds.
 * Attributes travel as a native bit mask that is remapped to and from BitSet indices.
 */
import java.io.File;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NativeMethods
{
    // file attribute constants
    private static final int USER_CONFIGURABLE  = 0;
    /**
     * From DELETEABLE on, BitSet index n+1 stands for native mask bit n, so DELETEABLE 1 pairs
     * with 0x01 and SUBDIRECTORY 6 with 0x20; index 0 has no native bit.
     */
    private static final int DELETEABLE         = 1;
    private static final int MODIFIED           = 2;
    private static final int READABLE           = 3;
    private static final int WRITEABLE          = 4;
    private static final int SHAREABLE          = 5;
    private static final int SUBDIRECTORY       = 6;

    static
    {
        // A failed load is only printed to standard output, so the class still initializes and the
        // error only appears when a native method is first called.
        try
        { System.loadLibrary("NISW"); }
        catch (UnsatisfiedLinkError ule)
        {
            System.out.println("***********************************\n" +
                               "* THE DYNAMIC LIBRARY NISW CANNOT *\n" +
                               "* BE FOUND.  MAKE SURE NISW.NLM   *\n" +
                               "* IS IN THE SEARCH PATH.          *\n" +
                               "***********************************");
        }
    }

        /*!Native NetWare Call */
    // Returns Packed NetWare file time - High word == date, Low word == time
    private native long getNetWareFileTime(byte[] fileName);
    // Takes NetWare file name and date values: year, month, day, hour, minute, second
    private native void setNetWareFileTime(byte[] fileName, int year, int month, int day, int hour, int minute, int second);
    // NetWare file attribute call
    private native long getNetWareFileAttributes(byte[] fileName);
    // NetWare set file attribute call
    private native void setNetWareFileAttributes(byte[] fileName, int attributes);
    /*!End Native NetWare Call */

    public Date getDateAndTime(String path)
    {
        // Stays null when the file does not exist, and null is also returned if any Exception is
        // thrown.
        Date fileDate = null;
        try
        {
            File f = new File(path);
            if (f.exists())
            {
                long result = getFileTime(path);
                fileDate = new Date(result);
            }
        }
        catch (Exception e) { return null; }
        return fileDate;
    }

    /**
     * getNetWareFileTime(bytArray) returns long where high word is date and lower word is time.
     * Date - Bits 0 - 4 = Day of month (1 - 31)
     *        Bits 5 - 8 = Month (1 - 12) (Jan = 1, Feb = 2, etc.)
     *        Bits 9 - 15 = Year (0 - 119) + 1980 = current year
     * Time - Bits 0 - 4 = Seconds / 2 (0 - 29) * 2 == seconds
     *        Bits 5 - 10 = Minutes (0 - 59)
     *        Bits 11 - 15 = Hour (0 - 23)
     */
    private long getFileTime(String path)
    {
        if (path == null) return 0;

        Calendar cal;
        int year, month, day, hour, minute, second, date, time;
        long fileDateAndTime = 0;

        try
        {
            long result = getNetWareFileTime(path.getBytes());
            // The low 16 bits hold the time word and the bits above them hold the date word.
            time = ((int)result) & 0xFFFF; // get lower portion/word
            date = (int)(result >> 16); // get higher portion/word

            // Example: date word 23151 gives year 23151>>9 = 45, so 2025; (23151>>5)&15 = 3 for
            // March; 23151&31 = 15 for the day. Time word 29642 gives 14:30:20.
            year = (date >> 9) + 1980;
            month = (date >> 5) & 0x000F;
            day = date & 0x001F;
            hour = time >> 11;
            minute = (time >> 5) & 0x3F;
            second = (time & 0x1F) * 2;

            cal = Calendar.getInstance(TimeZone.getDefault());
            // Calendar months are zero-based, so the native month 1 to 12 is shifted down by one.
            cal.set(year, month - 1, day, hour, minute, second);
            // getInstance starts from the current instant, so leftover milliseconds must be
            // cleared.
            cal.set(Calendar.MILLISECOND, 0);
            fileDateAndTime = (cal.getTime()).getTime();
        }
        catch (UnknownError ue)
        {
            // On UnknownError the result stays 0, which getDateAndTime turns into a Date at the
            // epoch.
            System.out.println("NISwitch.getFileTime:DLL/NLM library call error - NISW possibly not loaded.");
        }
        return fileDateAndTime;
    }

    public void setDateAndTime(String path, Date date)
    {
        if(path == null || date == null) return;
        try
        {
            // The date is split into fields in the default time zone. The native call gets the
            // year minus 1900, Calendar's zero-based month, and the day, hour, minute and second;
            // milliseconds are dropped.
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            cal.setTime(date);
            // Precondition: year expressed as current year - 1900
            setNetWareFileTime(path.getBytes(), (cal.get(Calendar.YEAR) - 1900), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
                               cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        }
        catch (UnknownError ue)
        {
            System.out.println("NISwitch.setDateAndTime:Exception: " + ue);
        }
    }

    public BitSet getStreamAttributes(String path)
    {
        if(path == null) return null;
        // Index 0 is never set, and the set is returned empty if the native call throws
        // UnknownError.
        BitSet streamBitSet = new BitSet();
        try
        {
            /** File Attributes
                 * 0x00 - User Configurable
                 * 0x01 - Deleteable
                 * 0x02 - Modified
                 * 0x03 - Readable
                 * 0x04 - Writeable
                 * 0x05 - Shareable
                 * 0x06 - Subdirectory
             */
            long result = getNetWareFileAttributes(path.getBytes());
            // Each native bit from 0x01 to 0x20 sets the constant whose index is one higher than
            // that bit's position.
            if ((result & 0x01) != 0) streamBitSet.set(DELETEABLE);
            if ((result & 0x02) != 0) streamBitSet.set(MODIFIED);
            if ((result & 0x04) != 0) streamBitSet.set(READABLE);
            if ((result & 0x08) != 0) streamBitSet.set(WRITEABLE);
            if ((result & 0x10) != 0) streamBitSet.set(SHAREABLE);
            if ((result & 0x20) != 0) streamBitSet.set(SUBDIRECTORY);
        }
        catch (UnknownError ue)
        {
            System.out.println("NativeMethods.getStreamAttributes:Exception: " + ue);
        }
        return streamBitSet;
    }

    public void setStreamAttributes(String path, BitSet streamAttributes)
    {
        if(path == null) return;
        int attributes = 0;
        try
        {
            // USER_CONFIGURABLE adds no bit and SUBDIRECTORY is never read, so only mask bits 0x01
            // through 0x10 can be sent.
            if (streamAttributes.get(USER_CONFIGURABLE)) attributes |= 0x00;
            if (streamAttributes.get(DELETEABLE)) attributes |= 0x01;
            if (streamAttributes.get(MODIFIED)) attributes |= 0x02;
            if (streamAttributes.get(READABLE)) attributes |= 0x04;
            if (streamAttributes.get(WRITEABLE)) attributes |= 0x08;
            if (streamAttributes.get(SHAREABLE)) attributes |= 0x10;

            // The mask is passed whole, with no merge of the file's current attributes in this
            // method.
            setNetWareFileAttributes(path.getBytes(), attributes);
        }
        catch (UnknownError ue)
        {
            System.out.println("NativeMethods.setStreamAttributes:NLM library call error - NISW possibly not loaded.");
        }
    }
}
