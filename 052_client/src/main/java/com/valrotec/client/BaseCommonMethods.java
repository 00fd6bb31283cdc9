package com.valrotec.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.BreakIterator;
import java.text.NumberFormat;
import java.util.Properties;
import java.util.StringTokenizer;

/*
 * This class collects static functions that may be of use to many classes.
 *
 */

public class BaseCommonMethods implements BaseConstants
{
    // Constants
    private static final int MAX_FRACTION_DIGITS = 2;
    private static final int MIN_FRACTION_DIGITS = 2;
    private static final int MAX_INTEGER_DIGITS = 3;
    private static final int MIN_INTEGER_DIGITS = 1;
    private static int m_TabSize = 4;
    private static int m_LineSize = 80;
    /**
     * Unit labels in steps of 1024, indexed by the number of divisions in formatBytes. A long
     * holds at most about 8 × 1024^6 bytes, so the index stays within the eight entries. They are
     * filled once, when the class loads.
     */
    private static final String [] m_sBytes = { getString( 400039 ),
                                                getString( 400040 ),
                                                getString( 400041 ),
                                                getString( 400042 ),
                                                getString( 400043 ),
                                                getString( 400044 ),
                                                getString( 400045 ),
                                                getString( 400046 ) };
    /**
     * Pattern with two parameters: the formatted number first, then the unit label from m_sBytes.
     */
    private static final String m_sByteFormat = getString( 400047 );
    // Limit method constants
    public static final int LIMIT_METHOD_TRUNCATE_BEGIN = 1;
    public static final int LIMIT_METHOD_TRUNCATE_BEGIN_MIDDLE = 2;
    public static final int LIMIT_METHOD_TRUNCATE_MIDDLE = 3;
    public static final int LIMIT_METHOD_TRUNCATE_END_MIDDLE = 4;
    public static final int LIMIT_METHOD_TRUNCATE_END = 5;

    /**
     * Returns an Image reference from the resource directory
     */
    public static Image getResourceImage(String sImageFile) throws IOException
    {
        // Get from JAR file
        return( getImageFromJar( "resource/" + sImageFile ) );
    }


    /**
     * Returns an Image reference/associated with the given filename
     */
    public static Image getImage(String sFileName) throws IOException
    {
        // Get from JAR file
        return( getImageFromJar( sFileName ) );
    }

    /**
     * Load the desired file as an InputStream
     */
    public static InputStream getResourceAsStream(String sFileName) throws IOException
    {
        // Load from JAR file
        InputStream stream = getStreamFromJar( "resource/" + sFileName );
        // Turns a missing resource into FileNotFoundException rather than returning null.
        if( null == stream )
        {
            throw new FileNotFoundException( "resource file not found: " + sFileName );
        }
        // Return the stream
        return stream;
    }


    /**
     * Load the desired file as a Properties object
     *
     * @param sFileName the name of the properties file in the resource directory
     */
    public static Properties getResourceProperties(String sFileName ) throws IOException
    {
        // Stream for reading from file
        InputStream stream = null;
    
        // Load from JAR file
        stream = getStreamFromJar( "resource/" + sFileName );
        if( null == stream )
        {
            throw new FileNotFoundException( "properties file not found: " + sFileName );
        }
        // load the resource
        Properties properties = new Properties();
        // The stream is read here but not closed by this method.
        properties.load( stream );
        return( properties );
    }

    /**
     * Returns an Image loaded from the JAR file.
     *
     * @param sFileName the path of the image file within the JAR file
     */
    private static Image getImageFromJar( String sFileName ) throws IOException
    {
        // Stream for reading from file
        InputStream stream = null;

        // Load from JAR file
        stream = getStreamFromJar( sFileName );

        // Read image into memory
        BufferedInputStream bStream = new BufferedInputStream( stream );
        if( null != bStream )
        {
            // available() is taken as the full image size. The loop reads until that many bytes
            // arrive or the stream ends.
            int nBytes = bStream.available();
            byte[] buf = new byte[nBytes];
            int nCount = 0;
            int nRead;
            for( ;(nBytes - nCount) > 0;nCount += nRead )
            {
                nRead = bStream.read( buf, nCount, nBytes - nCount );
                if( -1 == nRead )
                {
                    // End of stream
                    break;
                }
            }
            bStream.close();

            // Create Image from the bits
            Image image = Toolkit.getDefaultToolkit().createImage( buf );

            // Wait for the load to complete
            Toolkit.getDefaultToolkit().prepareImage( image, -1, -1, null );
            long millis = System.currentTimeMillis();
            while( (Toolkit.getDefaultToolkit().checkImage( image, -1, -1, null ) & ImageObserver.ALLBITS) == 0 )
            {
                try
                {
                   Thread.currentThread();
                   Thread.sleep( 50 );
                }
                catch( InterruptedException e )
                { }
        
                // If we take longer than 5 seconds, we won't ever finish.
                if( (System.currentTimeMillis()-millis) > 5000 )
                {
                    DEBUG.snoop( "Error loading image from JAR file: " + sFileName );
                    break;
                }
            }
            return( image );
        }
        else
        {
            throw new IOException( "Image file not found: " + sFileName );
        }
    }


    /**
     * Returns an InputStream to the given file in JAR file form.
     *
     * @param sFileName the name of the file to locate
     */
    private static InputStream getStreamFromJar( String sFileName )
    {
        // Returns null when the resource is missing or the lookup throws. Callers check for null
        // themselves.
        InputStream stream = null;

        try
        {
            // The Java ClassLoader
            ClassLoader cl = null;

            // Get the Java ClassLoader
            cl = Class.forName( "com.valrotec.client.BaseCommonMethods" ).getClassLoader();

            // If we don't have a ClassLoader, then use the default system one
            if( null == cl )
            {
                stream = ClassLoader.getSystemResourceAsStream( sFileName );
            }
            // ClassLoader found, so use it
            else
            {
                stream = cl.getResourceAsStream( sFileName );
            }
        }
        // Error with loading this class
        catch( Exception e )
        {
            DEBUG.snoop( "file not found: " + e );
        }

        return( stream );
    }



    /**
     * Draws raised border
     */
    public static void drawRaisedBorder( Graphics g, int x, int y, int w, int h )
    {
        // Light edges on top and left with dark edges on bottom and right give the raised look.
        // The sunken variants reverse these.
        drawTopAndLeftSides( g, x, y, w, h, Color.lightGray, Color.white );
        drawBottomAndRightSides( g, x, y, w, h, Color.black, Color.gray );
    }

    /**
     * Draws raised border
     */
    public static void drawRaisedBorder2( Graphics g, int x, int y, int w, int h )
    {
        drawTopAndLeftSides( g, x, y, w, h, Color.lightGray, Color.white );
        drawBottomAndRightSides( g, x, y, w, h, Color.black, Color.gray );
    }

    /**
     * Draws sunken border
     */
    public static void drawSunkenBorder( Graphics g, int x, int y, int w, int h )
    {
        drawTopAndLeftSides( g, x, y, w, h, Color.gray, Color.black );
        drawBottomAndRightSides( g, x, y, w, h, Color.white, Color.lightGray );
    }

    /**
     * Draws sunken border with the inner and outer colors swapped
     */
    public static void drawSunkenBorder2( Graphics g, int x, int y, int w, int h )
    {
        drawTopAndLeftSides( g, x, y, w, h, Color.white, Color.lightGray );
        drawBottomAndRightSides( g, x, y, w, h, Color.gray, Color.black );
    }

    /**
     * Draw default sides for a thin border
     */
    private static void drawTopAndLeftSides( Graphics g, int x, int y, int w, int h, Color outer, Color inner )
    {
        g.setColor( outer );
        g.drawLine( x, y, x + w - 1, y ); // top
        g.drawLine( x, y, x, y + h - 1 ); // left
        if( null != inner )
        {
            g.setColor( inner );
            g.drawLine( x + 1, y + 1, x + w - 2, y + 1 ); // top
            g.drawLine( x + 1, y + 1, x + 1, y + h - 2 ); // left
        }
    }

    /**
     * Draw default sides for a thin border
     */
    private static void drawBottomAndRightSides( Graphics g, int x, int y, int w, int h, Color outer, Color inner )
    {
        g.setColor( outer );
        g.drawLine( x, y + h - 1, x + w - 1, y + h - 1 ); // bottom
        g.drawLine( x + w - 1, y, x + w - 1, y + h - 1 ); // right
        if( null != inner )
        {
            g.setColor( inner );
            g.drawLine( x + 1, y + h - 2, x + w - 2, y + h - 2 ); // bottom
            g.drawLine( x + w - 2, y + 1, x + w - 2, y + h - 2 ); // right
        }
    }

    /**
     * Draw a dotted border around the given rectangle.
     */
    public static void drawDottedBorder( Graphics g, int x, int y, int w, int h, Color c1, Color c2 )
    {
        // bottom and right are y+h and x+w, so dots fall one pixel beyond the last row and column
        // of a fillRect of the same size.
        int top = y;
        int bottom = y + h;
        int left = x;
        int right = x + w;

        // Top and bottom
        if( w > 1 )
        {
            // Alternates pixels: c1 on even offsets and c2 on odd ones. When c2 is null, the odd
            // pixels are left untouched, giving a dotted line.
            for( int xx = x; xx < right; xx += 2 )
            {
                g.setColor( c1 );
                g.drawLine( xx, top, xx, top );
                g.drawLine( xx, bottom, xx, bottom );
                xx++;
                if( null != c2 )
                {
                    g.setColor( c2 );
                    g.drawLine( xx, top, xx, top );
                    g.drawLine( xx, bottom, xx, bottom );
                }
            }
        }
        // Left and right sides
        if( h > 1 )
        {
            for( int yy = y; yy < bottom; yy +=2 )
            {
                g.setColor( c1 );
                g.drawLine( left, yy, left, yy );
                g.drawLine( right, yy, right, yy );
                yy++;
                if( null != c2 )
                {
                    g.setColor( c2 );
                    g.drawLine( left, yy, left, yy );
                    g.drawLine( right, yy, right, yy );
                }
            }
        }
    }

    /**
     * Create a properly formated button string
     *
     * @param nButtonId the button ID
     * @return string containing the button ID properly encoded
     */
    public static String buttonString( int nButtonId )
    {
        // Encodes an ID as ";#<id>#": 5 becomes ";#5#".
        return( ";#" + nButtonId + "#" );
    }

    /**
     * Create a properly formated button string
     *
     * @param nButtonId the button IDs
     * @return string containing the button IDs properly encoded
     */
    public static String buttonString( int [] nButtonId )
    {
        // IDs are concatenated: {1,2} becomes ";#1#;#2#", and an empty array gives "".
        String sButtons = "";
        for( int i = 0; i < nButtonId.length; i++ )
        {
            sButtons = sButtons + buttonString( nButtonId[i] );
        }
        return( sButtons );
    }

    /**
     * Build an array of parameters from the given string.
     *
     * @param s the string to split into an array
     */
    public static String[] buildStringParmArray( String s, char c )
    {
        // A string that meets the definition of null (no parameters)
        if( (s == null) || s.equals( "" ) )
        {
            return( null );
        }

        // The string has at least one parameter: fill an array for caller
        StringTokenizer st = new StringTokenizer( s, String.valueOf( c ) );
        String [] sArray = new String[st.countTokens()];
        for( int i = 0;i < sArray.length;i++ )
        {
            sArray[i] = st.nextToken();
        }
        return sArray;
    }

    /**
     * Build an array of parameters from the given string.
     *
     * @param s the string to split into an array
     * @param c the delimiter character
     */
    public static int[] buildIntParmArray( String s, char c )
    {
        // A string that meets the definition of null (no parameters)
        if( (s == null) || s.equals( "" ) )
        {
            return( null );
        }

        // The string has at least one parameter: fill an array for caller
        StringTokenizer st = new StringTokenizer( s, String.valueOf( c ) );
        int [] nArray = new int[st.countTokens()];
        for( int i = 0;i < nArray.length;i++ )
        {
            // A token that is not an integer throws NumberFormatException.
            nArray[i] = Integer.parseInt( st.nextToken() );
        }
        return nArray;
    }

    // This method takes a string and places newline characters so that the line length does not exceed m_LineSize.
    public static String displayFormat( String s )
    {
        // Create a line boundary iterator to do the work...we want the BreakIterator to do as much of the work as possible.
        BreakIterator bi1 = BreakIterator.getLineInstance();
        BreakIterator bi2 = BreakIterator.getWordInstance();
        StringBuffer sb = new StringBuffer();
        bi1.setText( s );
        int nStart1 = 0, nEnd1 = 0;
        int nStart2 = 0, nEnd2 = 0;
        int nStart3 = 0;
        int nCharsOnThisLine = 0;
        int nTabSize = 0;
        // Walks line-break units. A unit that would reach m_LineSize starts a new line, indented
        // by the current tab position, which acts as a hanging indent.
        for( nStart1 = bi1.first(), nEnd1 = bi1.next();nEnd1 != -1;nStart1 = nEnd1, nEnd1 = bi1.next() )
        {
            // If this element puts us over the limit, then use it as the next line entry
            if( (nCharsOnThisLine + (nEnd1 - nStart1)) >= m_LineSize )
            {
                sb.append( "\r\n" );
                formatIndent( sb, nTabSize );
                nCharsOnThisLine = nTabSize;
            }

            // get the sub-string we got from the BreakIterator
            String element = s.substring( nStart1, nEnd1 );
            bi2.setText( element );
            for( nStart2 = bi2.first(), nEnd2 = bi2.next();
                nEnd2 != -1;
                nStart2 = nEnd2, nEnd2 = bi2.next() )
            {
                // If the current word is a tab then account for it over multiple calls to the BreakIterator
                String currentWord = element.substring( nStart2, nEnd2 );
                // A tab takes the following unit as its argument. Text like "12:" sets the indent
                // to column 12. A plain tab moves to the next multiple of m_TabSize: from column 6
                // it moves to 8.
                if( currentWord.equals( "\t" ) )
                {
                    // We need to check the next potential word - if a colon, then get the full string including the colon, parse it and adjust
                    nStart3 = nEnd1;
                    // Consumes the next line unit here, so the outer loop continues after it.
                    nEnd1 = bi1.next();
                    if( nEnd1 != -1 )
                    {
                        element = s.substring( nStart3, nEnd1 );
                        if( element.indexOf( ':' ) > 0 )
                        {
                            // Only the text up to and including the first colon is taken as the
                            // tab argument. The rest of that unit is dropped.
                            nEnd1 = nStart3 + element.indexOf( ':' ) + 1; // set the end index just past the colon
                            element = s.substring( nStart3, nEnd1 );
                        }

                        int nTab = 0;
                        if( element.endsWith( ":" ) )
                        {
                            try
                            {
                                // Convert the number to an absolute position
                                nTab = Integer.parseInt( element.substring( 0, nEnd1 - nStart3 - 1 ) );
                            }
                            // Not a fixed value so parse it as if not there
                            catch( NumberFormatException e1 )
                            { }
                            finally
                            {
                                // Reached zero because the value could not be retrieved or is actually zero
                                if( nTab == 0 )
                                {
                                    // With no usable number, a standard stop is used and the word
                                    // iterator restarts on this element, so its text is still
                                    // output.
                                    nTabSize = nCharsOnThisLine + (m_TabSize - (nCharsOnThisLine % m_TabSize)); // distance to next standard stop
                                    // Since we got a colon but no tab size, set up to reprocess the nonTab characters one more time
                                    bi2.setText( element );
                                    nEnd2 = bi2.first();
                                }
                                else if( (nTab > 0) && (nTab < m_LineSize) )
                                {
                                    // It was a fixed size and it is within bounds, so reset the tab size
                                    nTabSize = nTab;
                                }
                            }
                        }
                        else
                        {
                            // No colon, so tab to the next standard stop and reset the iterator to just after this tab
                            nTabSize = nCharsOnThisLine + (m_TabSize - (nCharsOnThisLine % m_TabSize)); // distance to next standard stop
                            bi2.setText( element );
                            nEnd2 = bi2.first();
                        }
                    }
                    // No next unit, so we'll fall through to the test below
                    else
                    {
                        nTabSize = nCharsOnThisLine + (m_TabSize - (nCharsOnThisLine % m_TabSize)); // distance to next standard stop
                    }

                    // The new indentation is before the current position, so end the current line.
                    if( nTabSize < nCharsOnThisLine )
                    {
                        sb.append( "\r\n" );
                        nCharsOnThisLine = 0;
                    }
                    // Pad the output up to the tab position and continue processing
                    formatIndent( sb, (nTabSize - nCharsOnThisLine) );
                    nCharsOnThisLine = nTabSize;
                }
                else
                {
                    // Input CR or LF becomes CRLF and clears the hanging indent. A CRLF pair
                    // therefore yields two line breaks.
                    if( currentWord.equals( "\n" ) || currentWord.equals( "\r" ) )
                    {
                        nCharsOnThisLine = 0;
                        sb.append( "\r\n" );
                        nTabSize = 0;
                    }
                    else
                    {
                        // Need to deal with a really, really long word here (like a file path)
                        if( (nCharsOnThisLine + (nEnd2 - nStart2)) >= m_LineSize )
                        {
                            sb.append( "\r\n" );
                            formatIndent( sb, nTabSize );
                            nCharsOnThisLine = nTabSize;
                            currentWord = currentWord.trim();
                        }
                        sb.append( currentWord );
                        nCharsOnThisLine += (nEnd2 - nStart2);
                    }
                }
            }
        }
        return( sb.toString() );
    }

    // This method creates formated indentation
    public static void formatIndent( StringBuffer sb, int nTabSize )
    {
        for( int i = 0; i < nTabSize; i++ )
        {
            sb.append( ' ' );
        }
    }



    /**
     * Determine the appliance strata based on appliance type.
     *
     * @param applCode Appliance code to check
     *
     * @return The appliance strata - -1 for an invalid type
     */
    private static int getApplianceStrata(int applCode)
    {
        return getApplianceStrata(applCode, getApplianceType(applCode));
    }


    /**
     * Determine the appliance strata based on appliance type.
     *
     * @param applCode Appliance code to check
     * @param applType The appliance type code for a given code
     *
     * @return The appliance strata - -1 for an invalid type
     */
    private static int getApplianceStrata(int applCode, int applType)
    {
        // If we have an invalid type, then return -1
        if( (applType < 0) || (applType >= 11) )
        {
            return( -1 );
        }

        // Save a positive value code copy
        int applCodePos = applCode;
        // Negative codes use their magnitude, matching the symmetric range test in
        // getApplianceType.
        if( applCodePos < 0 )
        {
            applCodePos = -applCodePos;
        }

        // derive the strata from the type and strata size
        applCodePos = applCodePos - (applType * 1000000);
        for( int i = 0; i < 5; i++)
        {
            if( applCodePos < ((i+1) * 200000) )
            {
                return( i );
            }
        }
        return -1;
    }


    /**
     * Determine the appliance type based on appliance number.
     *
     * @param applCode Appliance code to check.
     *
     * @return The appliance type - -1 for an invalid type.
     */
    private static int getApplianceType(int applCode)
    {
        // identify the appliance type
        // Note: just check for a number less than the largest possible.
        int appl_type = -1;
        // A code belongs to the first type i with |code| < (i+1) × 1,000,000. For example,
        // 2,345,678 is type 2. Codes with magnitude 11,000,000 or more get -1.
        for( int i = 0; i < 11; i++)
        {
            int stratum_jump = ((i+1) * 1000000);
            if( (applCode < stratum_jump) && (applCode > -stratum_jump) )
            {
                appl_type = i;
                break;
            }
        }
        return( appl_type );
    }


    /**
     * Determine the name of the property file that contains the appliance strings.
     *
     * @param applCode the appliance string code
     * @return The name of the file to use, or null for an invalid code
     */
    private static String getFile(int applCode)
    {
        String file_name = null;

        // identify the appliance type
        // Note: just check for a number less than the largest possible.
        int appl_type = getApplianceType(applCode);
        // File name is the type's prefix plus the stratum's suffix. Codes out of range give null,
        // which is then passed on to PropertyManager.
        if( (appl_type >= 0) && (appl_type < 11) )
        {
            // Get the appliance strata
            int appl_strata = getApplianceStrata(applCode, appl_type);
            if( (appl_strata >= 0) && (appl_strata < 5) )
            {
                file_name = APPLIANCE_NAME[appl_type] + STRATA_PROPERTY_FILE[appl_strata];
            }
        }
        return file_name;
    }
    

    // ******************** PropertyManager wrappers **************
    public static String getStringFormat( int id )
    {
        // Looks up the text and wraps it to m_LineSize with CRLF line breaks.
        return( displayFormat( getString( id ) ) );
    }

    /**
     * Returns the String associated with the given string ID.
     *
     * @param sID the ID to derive the String from
     */
    public static String getString( int sID )
    {
        try
        {
            // Each string ID picks its properties file from its type and stratum.
            return( PropertyManager.getString( getFile( sID ), sID ) );
        }
        catch( PropertyRequestException e )
        {
            // On lookup failure the ID itself is returned as text, so callers always receive a
            // non-null string.
            return ( "ID:" + sID );
        }
    }

    public static String getStringFormat( int nID, String sParam )
    {
        return( displayFormat( getString( nID, sParam ) ) );
    }

    /**
     * Replaces the first instance of {0} with the given parameter and
     * returns the resulting string.
     *
     * @param sParam the string to replace {0} with
     */
    public static String getString( int nID, String sParam )
    {
        return( PropertyManager.replaceParameters( getString( nID ), sParam ) );
    }

    public static String getStringFormat( int nID, String sParam1, String sParam2 )
    {
        return( displayFormat( getString( nID, sParam1, sParam2 ) ) );
    }

    /**
     * Replaces the first instance of {0} with sParam1 and
     * the second with sParam2.
     */
    public static String getString( int nID, String sParam1, String sParam2 )
    {
        return( PropertyManager.replaceParameters( getString( nID ), sParam1, sParam2 ) );
    }

    public static String getStringFormat( int nID, String sParam1, String sParam2, String sParam3 )
    {
        return( displayFormat( getString( nID, sParam1, sParam2, sParam3 ) ) );
    }

    /**
     * Replaces the first instance of {0} with sParam1, second with sParam2, ...
     */
    public static String getString( int nID, String sParam1, String sParam2, String sParam3 )
    {
        return( PropertyManager.replaceParameters( getString( nID ), sParam1, sParam2, sParam3 ) );
    }

    public static String getStringFormat( int nID, String[] saParams )
    {
        return( displayFormat( getString( nID, saParams ) ) );
    }

    /**
     * Replaces the first instance of {0} with saParams[0],
     * the second with saParams[1], etc.
     */
    public static String getString( int nID, String[] saParams )
    {
        return( PropertyManager.replaceParameters( getString( nID ), saParams ) );
    }


    /**
     * Converts the given percentage to an angle for use with drawArc()
     *
     * @param nPercent the percentage to convert
     *
     * @return The angle that represents the given percentage
     */
    public static int percentToAngle( int nPercent )
    {
        // Integer maths truncates: 25 gives 90 and 33 gives 118.
        return( nPercent * 360 / 100 );
    }

    /**
     * Converts the given percentage to an angle for use with drawArc()
     *
     * @param dPercent the percentage to convert
     *
     * @return the angle representing dPercent - no rounding
     */
    public static double percentToAngle( double dPercent )
    {
        // Expects a fraction, not a whole percent: 0.25 gives 90.0.
        return( dPercent * 360 );
    }

    /**
     * Returns an integer (percentage) value representing lRatio divided by lMaxValue; results always rounded.
     */
    public static int getRoundedPercent( long lRatio, long lMaxValue )
    {
        // convert to a percent
        int nPercent = 0;
        // A zero maximum reports 1%. A non-positive ratio with a non-zero maximum reports 0.
        if( (long)0 != lMaxValue )
        {
            if( lRatio > 0 )
            {
                nPercent = (int)Math.round( ((double)lRatio / lMaxValue) * 100 );
                // Any positive ratio shows at least 1%: 1 of 1000 rounds to 0 and is raised to 1.
                if( 0 == nPercent )
                {
                    // Bump up
                    nPercent = 1;
                }
            }
        }
        else
        {
            // Treat 0 values as max value
            nPercent = 1;
        }
        // Return the whole number percent
        return( nPercent );
    }

    /**
     * Returns a textual percentage value representing lRatio divided by lMaxValue; results always rounded.
     *
     * @param lRatio the numerator of the ratio to display
     * @param lMaxValue the denominator of the ratio to display
     */
    public static String getPercentString( long lRatio, long lMaxValue,
                                           int nMaxFraction, int nMinFraction )
    {
        // Floating-point division: a zero maximum yields infinity or NaN rather than an exception.
        return( getPercentString( (double)lRatio / lMaxValue, nMaxFraction, nMinFraction ) );
    }

    /**
     * Returns a textual percentage value representing lRatio divided by lMaxValue; results always rounded.
     *
     * @param lRatio the numerator of the ratio to display
     * @param lMaxValue the denominator of the ratio to display
     */
    public static String getPercentString( long lRatio, long lMaxValue )
    {
        return( getPercentString( lRatio, lMaxValue, MAX_FRACTION_DIGITS, MIN_FRACTION_DIGITS ) );
    }

    /**
     * Returns a textual percentage value representing dPercent; results always rounded.
     *
     * @param dPercent the percentage value to display
     */
    public static String getPercentString( double dPercent )
    {
        return( getPercentString( dPercent, MAX_FRACTION_DIGITS, MIN_FRACTION_DIGITS ) );
    }

    /**
     * Returns a textual percentage value representing dPercent; results always rounded.
     *
     * @param dPercent the percentage value to display
     */
    public static String getPercentString( double dPercent,
                                           int nMaxFraction, int nMinFraction )
    {
        // The percent format multiplies by 100: 0.1234 gives "12.34%". At most three integer
        // digits are kept, so high-order digits of larger values are dropped.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits( nMaxFraction );
        nf.setMinimumFractionDigits( nMinFraction );
        nf.setMaximumIntegerDigits( MAX_INTEGER_DIGITS );
        nf.setMinimumIntegerDigits( MIN_INTEGER_DIGITS );

        return( nf.format( dPercent ) );
    }

    /**
     *  Returns a formatted string with byte size indecies
     *
     *  @param bytes the byte count to format
     *
     *  @return A formatted string with byte size indecies
     */
    public static String formatBytes( long bytes )
    {
        // The limits passed here are constant and consistent, so the catch only guards the checks
        // in the full overload. Any failure returns the same text as a negative count.
        try
        {
            return( formatBytes( bytes, MIN_INTEGER_DIGITS, MAX_INTEGER_DIGITS, MIN_FRACTION_DIGITS, MAX_FRACTION_DIGITS ) );
        }
        catch( IllegalArgumentException e )
        {  }

        // Indicate that bytes parameter was invalid
        return( getString( 400028 ) );
    }

    /**
     *  Returns a formatted string with byte size indecies
     *
     *  @param bytes the byte count to format
     *  @param minInt - the minimum number of integer digits
     *  @param maxInt - the maximum number of integer digits
     *  @param minFrac - the minimum number of fraction digits
     *  @param maxFrac - the maximum number of fraction digits
     *
     *  @return A formatted string with byte size indecies
     */
    public static String formatBytes( long bytes, int minInt, int maxInt, int minFrac, int maxFrac ) throws IllegalArgumentException
    {
        // Test for invalid request
        if( minInt > maxInt )
        {
            throw( new IllegalArgumentException( "Min integer " + minInt + " > Max integer " + maxInt ) );
        }
        if( minFrac > maxFrac )
        {
            throw( new IllegalArgumentException( "Min fraction " + minFrac + " > Max fraction " + maxFrac ) );
        }
        if( minInt < 0 )
        {
            throw( new IllegalArgumentException( "Min integer "  + minInt + " < 0" ) );
        }
        if( minFrac < 0 )
        {
            throw( new IllegalArgumentException( "Min fraction "  + minFrac + " < 0" ) );
        }
        // Invalid byte value...return
        if( bytes < 0 )
        {
            return getString( 400028 );
        }
        // convert bytes to a 1024-based unit size
        double amt = bytes;
        int index = 0;
        // Each pass divides by 1024 and moves one unit up, so index counts the unit steps. The
        // extra terms keep dividing while the value has more integer digits than maxInt allows.
        // For example, 1536 bytes gives 1.5 at index 1, and 1000 bytes with maxInt 3 gives about
        // 0.98 at index 1.
        for( ;(amt / 1024) >= 1 || ((maxInt <= 3) && (amt >= 1000)) || ((maxInt <= 2) && (amt >= 100)) || ((maxInt <= 1) && (amt >= 10)) || ((maxInt == 0) && (amt >= 1));index++ )
        {
            amt /= 1024;
        }
        // Retrieve a number formatter
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Check for integer value
        if( bytes < 1024 )
        {
            nf.setMinimumFractionDigits( 0 );
            nf.setMaximumFractionDigits( 0 );
        }
        // Set fraction attributes
        else
        {
            nf.setMaximumFractionDigits( maxFrac );
            nf.setMinimumFractionDigits( minFrac );
        }
        // Set integer attributes
        nf.setMinimumIntegerDigits( minInt );
        nf.setMaximumIntegerDigits( maxInt );
        String result = nf.format( amt );
        // format the result (i.e., 100.50 Mb)
        // Replace matching parameters with the result string and return it
        return( PropertyManager.replaceParameters( m_sByteFormat, result, m_sBytes[index] ) );
    }

    /**
     * Returns the nearest NAFocus parent of the given Component.
     *
     * @param c Component to check parents of
     */
    public static NAFocus getNAFocusParent( Component c )
    {
        Component parent = null;

        // Iterate up looking for an NAFocus parent
        if( null != c )
        {
            // The search starts at the parent, so c itself is never returned, even when it is an
            // NAFocus.
            parent = c.getParent();
            while( (null != parent) && !(parent instanceof NAFocus) )
            {
                parent = parent.getParent();
            }
        }
        // Return the parent or null
        if( (null != parent) && (parent instanceof NAFocus) )
        {
            return( (NAFocus)parent );
        }
        else
        {
            return( null );
        }
    }

    /**
     * Truncates a String on a per-character basis to see that it fits in a
     * given width. Returns a new String with ". . ." placed at the beginning,
     * in the middle or at the end, depending on the given method.
     */
    public static String limitTextWidth( FontMetrics fm, String str, int width, int method )
    {
        String ellipsis = ". . .";
        int ellipsisWidth = fm.stringWidth( ellipsis );

        // Check for invalid parameters
        if( null == fm )
        {
            throw( new IllegalArgumentException( "Invalid FontMetrics argument: " + fm ) );
        }
        if( null == str )
        {
            throw( new IllegalArgumentException( "Invalid String argument: " + str ) );
        }
        if( width < ellipsisWidth )
        {
            throw( new IllegalArgumentException( "Invalid width argument: " + width + " (must be larger than " + ellipsisWidth + ")" ) );
        }

        // If the string is already of acceptable width, send it back and exit
        int length = str.length();
        int desiredWidth = fm.stringWidth( str );
        if( desiredWidth <= width )
        {
            return( str );
        }

        // The string is too long, so remove characters until it fits.
        int newWidth = 0;
        int charNum;
        switch( method )
        {
            // Drops leading characters until the rest plus the ellipsis fits, then puts the
            // ellipsis in front.
            case LIMIT_METHOD_TRUNCATE_BEGIN:
                for( charNum = 0;charNum < length;charNum++ )
                {
                    newWidth += fm.charWidth( str.charAt( charNum ) );
                    if( (desiredWidth + ellipsisWidth - newWidth) < width )
                    {
                        break;
                    }
                }
                if( charNum < length )
                {
                    return( ellipsis + str.substring( charNum + 1 ) );
                }
                break;

            case LIMIT_METHOD_TRUNCATE_BEGIN_MIDDLE:
            case LIMIT_METHOD_TRUNCATE_MIDDLE:
            case LIMIT_METHOD_TRUNCATE_END_MIDDLE:
                // extract beginning path and end path from full path name
                int pathLoc = -1;
                if( method == LIMIT_METHOD_TRUNCATE_BEGIN_MIDDLE )
                {
                    pathLoc = str.indexOf( "\\", 1 );
                    if( pathLoc == -1 )
                    {
                        pathLoc = str.indexOf( "/", 1 );
                    }
                }
                else if( method == LIMIT_METHOD_TRUNCATE_END_MIDDLE )
                {
                    // truncate the string at the end path location
                    pathLoc = str.lastIndexOf( "\\" );
                    if( pathLoc == -1 )
                    {
                        pathLoc = str.lastIndexOf( "/" );
                    }
                }

                // Find the attributes for each path - if pathLoc == -1, then cut the path in half
                if( pathLoc == -1 )
                {
                    pathLoc = length / 2;
                }

                // Search forward and backward for the best fit of file name
                int beginningIndex = pathLoc;
                int endingIndex = pathLoc;
                int beginningSubstringWidth = fm.stringWidth( str.substring( 0, pathLoc ) );
                int endingSubstringWidth = fm.stringWidth( str.substring( pathLoc ) );
                // Trims one character at a time from whichever side is wider, so the ellipsis
                // moves toward the split point.
                while( (beginningIndex > 0) && (endingIndex < length) && (((beginningSubstringWidth + ellipsisWidth + endingSubstringWidth) > width) ) )
                {
                    // Shrink the wider of the two parts
                    if( beginningSubstringWidth > endingSubstringWidth )
                    {
                        // Remove a character from the beginning OR end
                        beginningIndex--;
                        beginningSubstringWidth -= fm.charWidth( str.charAt( beginningIndex ) );
                    }
                    else
                    {
                        endingSubstringWidth -= fm.charWidth( str.charAt( endingIndex ) );
                        endingIndex++;
                    }
                }
                // If either side is used up before the text fits, this falls through to the
                // IllegalStateException below.
                if( (beginningIndex > 0) && (endingIndex < length) )
                {
                   return( str.substring( 0, beginningIndex ) + ellipsis + str.substring( endingIndex ) );
                }
                break;

            // Drops trailing characters until the text fits, then appends the ellipsis.
            case LIMIT_METHOD_TRUNCATE_END:
                for( charNum = length;charNum > 0;charNum-- )
                {
                    newWidth += fm.charWidth( str.charAt( charNum - 1 ) );
                    if( (desiredWidth + ellipsisWidth - newWidth) < width )
                    {
                        break;
                    }
                }
                if( charNum > 0 )
                {
                    return( str.substring( 0, charNum - 1 ) + ellipsis );
                }
                break;

            default:
                throw( new IllegalArgumentException( "Invalid method" ) );
        }// Switch

        // We have trouble truncating to desired width
        throw( new IllegalStateException( "Can't truncate to desired width" ) );
    }
}
