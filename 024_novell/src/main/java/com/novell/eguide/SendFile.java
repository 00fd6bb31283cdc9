/*
 * Serves a file held in FileStore. execute reads the user context, file name and type parameters,
 * rejecting any that is missing. It then fetches the stored bytes under a key made of the trimmed
 * file name followed by the trimmed context. Callers read the bytes with getFile and the MIME type
 * with getContentType, and call remove to drop the stored entry; all three rely on fields that
 * execute sets.
 */
package com.novell.eguide;

import com.novell.eguide.handler.MimeTypes;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.FileStore;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
* Sends a stored file back to a client browser.<br><br>
* <b>Command parameters:</b><br><br>
* <table border="1">
*   <tr><td>Name</td><td>Value</td><td>Status</td></tr>
*   <tr><td>Action</td><td>SendFile</td><td>Required</td></tr>
*   <tr><td>fname</td><td>_<i>FileName</i>_</td><td>Required</td></tr>
*   <tr><td>type</td><td>png, jpg, etc.</td><td>Required</td></tr>
*   <tr><td>User.context</td><td>_<i>UserContext</i>_</td><td>Required</td></tr>
* </table><br><br>
* <b>Example XML Rendering:</b><br><br>
* - binary content
* <br><br>
*/
public class SendFile extends BaseCommand implements ServletConstants
{
  /** The distinguished name of a directory entity (<code>User.dn</code>) */
  private String sDN = null;

  /** The user's identifier (<code>User.uid</code>) */
  private String sUID = null;

  /** The name of the object scheme class (<code>Object.uid</code>) */
  private String sObjID = null;

  /** Class level reference to the binary version of the file.  */
  private byte[] bytes = null;

  /** The file type. */
  private String m_stype = null;

  /** The name of the file to search the file cache for. */
  private String m_sfile = null;

  /** The user context on which we are trying to get the file. */
  private String m_sUserContext = null;

  /**
  * General constructor for objects.
  */
  public SendFile()
  {
    //empty
  }

  /**
  * Executes the command as specified by the URL parameters
  * given the global database instance that the user wishes
  * to search.
  *
  * @param dir A global instance of the backend driver set earlier
  * @param hParams The hashtable of the command parameters passed
  *  through the URL
  * @param req An HTTPServletRequest object
  */
  public void execute(DirectoryGroup dir, Hashtable hParams, HttpServletRequest req)
    throws Exception
  {
    super.execute(dir, hParams, req);

    // The context is checked first, so a request missing several parameters reports the missing
    // context.
    m_sUserContext = getRequiredCommandValue(hParams, "User.context");
    if (m_sUserContext == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingUserContext.Label"));
    }

    m_sfile = getRequiredCommandValue(hParams, "fname");
    if (m_sfile == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingFnameParam.Label"));
    }

    m_stype = getRequiredCommandValue(hParams, "type");
    if (m_stype == null)
    {
      throw new Exception(m_servletUtil.getLocString(m_hParams, "MissingTypeParam.Label"));
    }

    // Grab the binary data from the file store, keyed by file name and user context.
    bytes = FileStore.getInstance().getFile(m_sfile.trim() + m_sUserContext.trim());
  }


  /**
   * Getter for the byte array field.
   * @return  the bytes
   */
  public byte[] getFile()
  {
    // Returns exactly what FileStore gave for the key; before execute runs it is null.
    return (bytes);
  }

  /**
   * Grab the content type from the MimeTypes class.
   * @return  the content type, as formatted
   */
  public String getContentType()
  {
    // The type is lowercased before lookup, so "PNG" and "png" map to the same content type.
    return (MimeTypes.getContentType(m_stype.toLowerCase()));
  }

  /**
   * After sending the file, it is necessary to remove the file's record in the FileStore.
   */
  public void remove()
  {
    debug("Called remove on FileStore.");
    // The key is rebuilt exactly as in execute. For example, fname " pic.jpg" and context "ou=a "
    // give "pic.jpgou=a"; trimming that differed from execute would leave the entry in the store.
    FileStore.getInstance().remove(m_sfile.trim() + m_sUserContext.trim());
    debug("File size is:  " + FileStore.getInstance().getSize());
  }

  /**
  * Gets the name of the XML document (without the .xml)
  *
  * @return <code>detail</code>
  */
  public String getFileName()
  {
    // just returns detail; the file itself is sent as binary content
    return "detail";
  }
}
