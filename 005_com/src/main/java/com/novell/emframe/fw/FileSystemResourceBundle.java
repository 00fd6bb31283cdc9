package com.novell.emframe.fw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

/**
* This class is a replacement for ResourceBundle which will load a properties
* file directly from the file system, rather than loading it with the class
* loader.
*/
public class FileSystemResourceBundle extends Properties
{
  private static final long serialVersionUID = 1L;

  /**
   * The default constructor.
   */
  public FileSystemResourceBundle()
  {
    super();
  }

 /**
  * Loads the specified properties file from the file system and returns a
  * FileSystemResourceBundle for the properties file.
  *
  * @param strBaseName String - The base name of the properties file to load.
  *                   e.g.  "com.company.package.MyClass"
  * @param locale Locale - The Locale object for which we are loading the
  *                        specific version of the properties file. The language,
  *                        country and variant are obtained from its getXXX methods.
  * @return FileSystemResourceBundle The loaded FileSystemResourceBundle object,
  *         or null if no file was found.
  */
  public static FileSystemResourceBundle getFileSystemResourceBundle( String strBaseName, Locale locale )
  {
    // A null locale throws a NullPointerException here.
    return( getFileSystemResourceBundle( strBaseName, locale.getLanguage(), locale.getCountry(), locale.getVariant() ) );
  }

 /**
  * Loads the specified properties file from the file system and returns a
  * FileSystemResourceBundle for the properties file.
  *
  * @param strBaseName String - The base name of the properties file to load.
  *                   e.g.  "com.company.package.MyClass"
  * @param strLang String - The Locale string to add to the filename.
  * @param strCountry String - The Locale string to add to the filename.
  * @param strVariant String - The Locale string to add to the filename.
  * @return FileSystemResourceBundle The loaded FileSystemResourceBundle object,
  *         or null if no file was found.
  */
  public static FileSystemResourceBundle getFileSystemResourceBundle(
      String strBaseName,
      String strLang,
      String strCountry,
      String strVariant )
  {
    String ext = ".properties";
    FileSystemResourceBundle stb = null;
    BufferedReader rdr = null;
    // Dots become path separators, so "a.b.C" is looked up as the relative file "a/b/C" with
    // locale suffixes, resolved against the working directory.
    String strBaseFile = strBaseName.replace( '.','/' );
    // Recorded before suffixes are added so the loop never strips an underscore that belongs to
    // the base name itself.
    int iBaseNameLength = strBaseFile.length();
    StringBuffer sbTable = new StringBuffer();

    sbTable.append(strBaseFile);

    // A suffix level is added only when every level above it is present, so a country without a
    // language is ignored.
    if ( strLang!=null && strLang.length()>0 )
    {
      sbTable.append("_");
      sbTable.append(strLang);

      if ( strCountry!=null && strCountry.length()>0 )
      {
        sbTable.append("_");
        sbTable.append(strCountry);

        if ( strVariant!=null && strVariant.length()>0 )
        {
          sbTable.append("_");
          sbTable.append(strVariant);
        }
      }
    }

    if ( stb != null )
      return( stb );

    FileSystemResourceBundle prevStb = null;
    FileSystemResourceBundle mainStb = null;
    String strFile = null;
    boolean bDone = false;
    boolean bFound = false;

    // Start with the most specific file name and strip one "_" suffix per pass;
    // each less specific file found becomes the defaults of the previous one.
    do
    {
      // The extension is added on every pass and removed again by the truncation at the underscore
      // below.
      sbTable.append( ext );

      strFile = new String( sbTable );

      try
      {
        InputStream is = null;

        // A missing or inaccessible file is skipped here so the next,
        // less specific name can still be tried.
        try
        {
          is = new FileInputStream(new File(strFile));
        }
        catch ( SecurityException seSkipThis )
        {
        }
        catch ( FileNotFoundException fnfSkipThis )
        {
        }

        if (is != null)
        {
          rdr = new BufferedReader(new InputStreamReader(is));

          bFound = true;

          // Now that we know the file exists create the new stringtable.
          stb = new FileSystemResourceBundle();
          if( stb == null )
            return( null );

          try
          {
            loadStringTable( rdr, stb );
            rdr.close();
          }
          catch ( IOException ioe )
          {
            ioe.printStackTrace();
            return( null );
          }

          // The first file found, which is the most specific, is the one returned; each file found
          // later becomes the defaults of the one before it.
          if ( mainStb == null )
            mainStb = stb;
          else
            prevStb.defaults = stb;

          prevStb = stb;
        }
      }
      catch ( Exception ee )
      {
        // Catch any other exception which may be generated
      }

      // With "a/b/C_en_US" and base length 5, passes try C_en_US, then C_en, then C. The
      // underscore at index 6 is not below 5, so the string is cut there; after that the only
      // underscore left is inside ".properties" or absent, and the loop stops.
      int iNewSize = sbTable.toString().lastIndexOf( '_' );
      if ( iNewSize >= iBaseNameLength )
        sbTable.setLength( iNewSize );
      else
        bDone = true;
    } while ( bDone == false );

    // Check to see if the file was actually found.
    if ( bFound == false )
      return( null );

    return( mainStb );
  }

  /**
   * Parses properties file content from the reader into the given table.
   */
  private static void loadStringTable( BufferedReader in, FileSystemResourceBundle stb ) throws IOException
  {
    // The buffer doubles when full, so keys and values have no length limit.
    int buflen = 80;
    char[] buf = new char[buflen];
    int bufindx = 0;
    int ch = in.read();

    while ( true )
    {
      switch ( ch )
      {
        case -1:
          return;
        case '\r':
        case '\n':
        // Leading blanks and empty lines are skipped before a key starts.
        case ' ':
        case '\t':
          ch = in.read();
          break;
        case '#':
        case '!':
          for ( ; (ch >= 0) && (ch != '\n') && (ch != '\r'); ch = in.read() );
          break;
        default:
          bufindx = 0;
          // A key ends at the first '=', ':', blank or line break; keys cannot contain escaped
          // separators.
          for ( ; (ch >= 0) && (ch != '=') && (ch != ':') && (ch != ' ') && (ch != '\t') && (ch != '\n') && (ch != '\r'); ch = in.read() )
          {
            if ( bufindx >= buflen )
            {
              buflen *= 2;
              char[] nbuf = new char[buflen];
              java.lang.System.arraycopy( buf, 0, nbuf, 0, buf.length );
              buf = nbuf;
            }

            buf[bufindx++] = (char)ch;
          }

          // A blank separator followed by '=' or ':' counts as a single separator, so "k = v" and
          // "k=v" both give the value "v".
          for ( ; (ch == ' ') || (ch == '\t'); ch = in.read() );
          if ( ch == '=' || ch == ':' )
            ch = in.read();

          for ( ; (ch == ' ') || (ch == '\t'); ch = in.read() );
          String key = new String( buf, 0, bufindx );

          bufindx = 0;
          // Later duplicate keys replace earlier ones, because put overwrites.
          while ( (ch >= 0) && (ch != '\n') && (ch != '\r') )
          {
            int next = 0;

            if ( ch == '\\' )
            {
              switch (ch = in.read())
              {
                case 'r':
                  ch = '\r';
                  next = in.read();
                  break;
                case 'n':
                  ch = '\n';
                  next = in.read();
                  break;
                case 'u':
                  ch = readUnicodeChar( in );
                  next = in.read();
                  break;
                case 't':
                  ch = '\t';
                  next = in.read();
                  break;
                case '\r':
                  // Line continuation: skip leading blanks of the next line
                  if ((ch = in.read()) == '\n' || ch == ' ' || ch == '\t')
                    for ( ; (ch = in.read()) == ' ' || ch == '\t'; );
                  continue;
                case '\n':
                  for ( ; (ch = in.read()) == ' ' || ch == '\t'; );
                  continue;
                // Any other escaped character stands for itself, so "\\" gives one backslash.
                default:
                  next = in.read();
                  break;
              }

              if ( bufindx >= buflen )
              {
                buflen *= 2;
                char[] nbuf = new char[buflen];
                java.lang.System.arraycopy( buf, 0, nbuf, 0, buf.length );
                buf = nbuf;
              }

              buf[bufindx++] = (char)ch;
              ch = next;
            }
            else
            {
              next = in.read();
              if ( bufindx >= buflen )
              {
                buflen *= 2;
                char[] nbuf = new char[buflen];
                java.lang.System.arraycopy( buf, 0, nbuf, 0, buf.length );
                buf = nbuf;
              }

              buf[bufindx++] = (char)ch;
              ch = next;
            }
          }

          String val = new String( buf, 0, bufindx );

          stb.put( key, val );
      }
    }
  }

  /**
   * Reads the hex digits of a \\uXXXX escape and returns the character value.
   */
  static private int readUnicodeChar( BufferedReader in ) throws IOException
  {
    // We read in the next four hex digits and consider them as an integer.
    // Bail out if the input doesn't contain such an integer.
    char ch;
    while ( (ch = (char)in.read()) == 'u')
            ; // Eat more than one 'u'
    int d = 0;
    for ( int i = 0; i < 4; i++ )
    {
      switch ( ch )
      {
        case '0':
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
          d = (d<<4) + ch - '0';
          break;
        case 'a':
        case 'b':
        case 'c':
        case 'd':
        case 'e':
        case 'f':
          d = (d<<4) + 10 + ch - 'a';
          break;
        case 'A':
        case 'B':
        case 'C':
        case 'D':
        case 'E':
        case 'F':
          d = (d<<4) + 10 + ch - 'A';
          break;
        // A non-hex digit stops parsing and returns the digits read so far; that character is
        // consumed and lost.
        default:
          return( d );
      }

      // No read follows the fourth digit, so the caller's next read starts on the character after
      // the escape.
      if ( i<3 )
              ch = (char)in.read();
    }

    return( d );
  }
}
