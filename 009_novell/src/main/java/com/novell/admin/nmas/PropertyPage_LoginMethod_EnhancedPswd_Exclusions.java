/*
 * Edits a list of words stored in a password policy. readData loads the stored count and, when it
 * is positive, decodes the binary list attribute into m_pwdExcludeList, then hands that list to
 * the page as the request attribute "excludeListParam". cachePage changes only that in-memory
 * list, and saveData writes nothing. Nothing reaches the store until commitPage sets
 * m_excludeListCount from the list size and calls savePwdPolicyExcludeListData, which either
 * deletes both stored values or writes the count and then the encoded list. loadExcludeListFromDS
 * and saveExcludeListToDS share one layout: a 4-byte header, then for each word a 2-byte
 * little-endian length, a byte order mark and the UTF-16LE characters.
 */
package com.novell.admin.nmas;

import com.novell.emframe.dev.D;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIPage;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Random;

public class PropertyPage_LoginMethod_EnhancedPswd_Exclusions extends UIPage
{
  public final static String PAGE_ID = "NMAS.PropertyPage_LoginMethod_EnhancedPswd_Exclusions";
  private NmasPasswordPolicy m_passwordPolicy = null;
  private MethodModel m_method = null;
  /**
   * Number of entries to read or write; commitPage sets it from the list size before saving, and
   * saveExcludeListToDS uses it to size its buffer.
   */
  private int m_excludeListCount = 0;
  private int m_totalChars = 0;
  /**
   * In-memory word list shared by readData, cachePage and commitPage; edits made by cachePage
   * build up here until commitPage saves them.
   */
  private StringList m_pwdExcludeList = null;

  public PropertyPage_LoginMethod_EnhancedPswd_Exclusions(UIContext uic, MethodModel methodModel)
  {
    super(PAGE_ID, uic, "NMAS.PasswordPolicyExcludeListTabTitle");

    m_method = methodModel;
    m_passwordPolicy = new NmasPasswordPolicy(uic, m_method.getNSObject());
    m_excludeListCount = 0;
    m_totalChars = 0;
    m_pwdExcludeList = new StringList();
  }

  protected boolean shouldShow()
  {
    // The page is offered only when the method's ID is 20.
    if ( 20L == m_method.getmethodID() )
    {
    	return true;
    }
    else
    {
    	return false;
    }
  }
  /**
   * Show the page
   *
   * Implements UIPage::showPage()
   */
  public void showPage(UIContext uic)
  {
    readData(uic);
  }

  public String getHelpURL()
  {

    String  helpURL = resolveHelpURL("cs_enhanced_pwd_pwpolicy_exclude.html",
                                      "NMAS",
                                      StringUtil.getString("NMAS.LangID", getUIContext()));
    return helpURL;
  }

  public void readData(UIContext uic)
  {
    m_passwordPolicy.loadExcludeListCount(uic);
    m_excludeListCount = m_passwordPolicy.getExcludeListCount();

    // When the stored count is zero the list is left as it is, so words added by cachePage remain;
    // when it is positive, loadExcludeListFromDS replaces the in-memory list, unsaved edits
    // included.
    if (0 < m_excludeListCount)
    {
      loadExcludeListFromDS(uic);
    }

    HttpRequest request = uic.getRequest();

    request.setAttribute("excludeListParam", m_pwdExcludeList);
  }

  private void loadExcludeListFromDS(UIContext uic)
  {
    int     loop            = 0;
    int     byteLen         = 0;
    // skip the 4 byte header written by saveExcludeListToDS()
    int     pos             = 4;

    String  word            = null;
    byte[]  baPwdPolicy     = null;
    byte[]  baLen           = new byte[2];
    byte[]  baPwd           = null;

    baPwdPolicy = m_passwordPolicy.readByteArray(uic, "ENHANCED Ex00");
    // The count is loaded again here so the loop bound matches the store even when this method
    // runs on its own.
    m_passwordPolicy.loadExcludeListCount(uic);
    m_excludeListCount = m_passwordPolicy.getExcludeListCount();

    // A decoding error ends the loop silently, keeping the entries already added.
    try
    {
      if ((null != baPwdPolicy) && (0 != m_excludeListCount))
      {
        // clear any entries so that we don't add to existing list items
        m_pwdExcludeList.clear();

        // Each Exclude List entry is constructed of 2 bytes holding the number
        // of bytes following remaining in that entry plus the actual string
        // entry (UNICODE).  There are 'n' bytes holding the 2 byte count and
        // the entry.
        for (loop = 0; loop < m_excludeListCount; ++loop)
        {
          // The stored length is little-endian, so the low byte goes to baLen[1] and the high byte
          // to baLen[0] to form the big-endian array BigInteger expects; bytes 06 00 give 6.
          baLen[1] = baPwdPolicy[pos++];
          baLen[0] = baPwdPolicy[pos++];
          byteLen  = (new BigInteger(baLen)).intValue();

          // The length includes the 2-byte byte order mark, so the text is byteLen-2 bytes; for
          // "ab" the length is 6 and the text is 4 bytes.
          baPwd = new byte[byteLen-2];

          // Skip the byte order mark that saveExcludeListToDS writes before each word.
          pos += 2;

          for (int i = 0; i < (byteLen-2); ++i)
            baPwd[i] = baPwdPolicy[pos++];

          // UTF-16LE without a byte order mark, matching the bytes left once the mark is skipped;
          // 61 00 62 00 decodes to "ab".
          word = new String(baPwd, "UnicodeLittleUnmarked");

          m_pwdExcludeList.add(word);
        }
      }
    }
    catch (NumberFormatException nfe)
    {
    }
    catch (UnsupportedEncodingException uee)
    {
    }

    return;
  }

  private void saveExcludeListToDS(UIContext uic)
  {
    int     loop            = 0;
    int     insertPt        = 0;
    int     wordLen         = 0;
    int     monster         = 0;
    boolean wroteTheBytes   = true;
    
    BigInteger  bi          = null;
    Random      random      = null;
    String      tmpWord     = null; 
    String      bigWord     = null;
    byte[]      theBytes    = null; 
    byte[]      newBytes    = null;
    char[]      monsterWord = null;
    char[]      tmpArray    = null;

    // total number of characters in all entries, needed to size the buffer
    m_totalChars = 0;
    for (int i = 0; i < m_pwdExcludeList.size(); ++i)
    {
      String entry = m_pwdExcludeList.getString(i);
      if (null != entry)
        m_totalChars += entry.length();
    }

    // Each word takes 2 length bytes, 2 mark bytes and 2 bytes per character, plus the 4-byte
    // header; for "ab" and "xyz" that is 4 + 2*5 + 4*2 = 22 bytes.
    monster = 4 + (2*m_totalChars) + (4*m_excludeListCount);

    theBytes = new byte[monster];

    // Random bytes seeded with the current time fill the first two header bytes, which
    // loadExcludeListFromDS skips without reading.
    random = new Random(java.lang.System.currentTimeMillis());

    D.log("arrLen = " + monster);

    newBytes = new byte[2];

    random.nextBytes(newBytes);
    theBytes[insertPt++] = newBytes[0];
    theBytes[insertPt++] = newBytes[1];
    // The last two header bytes are always 0 then 1.
    theBytes[insertPt++] = (new Integer(0)).byteValue();
    theBytes[insertPt++] = (new Integer(1)).byteValue();
    
    while ((loop < m_pwdExcludeList.size()) && (true == wroteTheBytes))
    {
      tmpWord  = m_pwdExcludeList.getString(loop);
      wordLen  = tmpWord.length();

      // The length written counts the bytes after the length field, the mark plus the characters,
      // so "ab" gives 2*(2+1) = 6.
      bi = BigInteger.valueOf((2*(wordLen+1)));

      newBytes = bi.toByteArray();

      // toByteArray returns the minimal big-endian two's-complement form: values up to 127 give
      // one byte, followed here by a 0 high byte; values up to 32767 give two bytes, swapped into
      // little-endian order so 200 becomes C8 00. A larger value stops the loop.
      if (1 == newBytes.length)
      {
        theBytes[insertPt++] = newBytes[0];
        theBytes[insertPt++] = (new Integer(0)).byteValue();
      }
      else if (2 == newBytes.length)
      {
        theBytes[insertPt++] = newBytes[1];
        theBytes[insertPt++] = newBytes[0];
      }
      else
      {
        wroteTheBytes = false;
      }

      if (false != wroteTheBytes)
      {
        tmpArray = tmpWord.toCharArray();

        monsterWord = new char[wordLen+1];
        // Insert the BYTE OrderMark in front of each entry
        monsterWord[0] = (char)0xfeff;


        for (int i = 0; i < wordLen; ++ i)
            monsterWord[i+1] = tmpArray[i];

        bigWord = new String(monsterWord);

        try
        {
          // "UnicodeLittle" adds its own mark ahead of the inserted one, so dropping the first two
          // bytes below still leaves one mark before the characters.
          newBytes = bigWord.getBytes("UnicodeLittle");

          // The first two bytes are the BigEndian & LittleEndian
          // marker.  we don't want those two bytes in the LDAP
          // attribute.
          for (int i = 2; i < newBytes.length; ++i)
              theBytes[insertPt++] = newBytes[i];
        }
        catch (UnsupportedEncodingException uee)
        {
          wroteTheBytes = false;
        }
      }
    
      ++loop;
    }
    
    // A partial buffer is not saved: if any word's length or encoding failed, the stored list
    // stays unchanged.
    if (false != wroteTheBytes)
  	    m_passwordPolicy.saveByteArray(uic, "ENHANCED Ex00", theBytes);
    
    return;
  }

  public void savePwdPolicyExcludeListData(UIContext uic)
  {
    // An empty list is stored by deleting both the count and the list attribute instead of writing
    // a header-only buffer.
    if (0 == m_excludeListCount)
    {
      m_passwordPolicy.setExcludeListCount(0);
      m_passwordPolicy.deleteData(uic, "EXCLUDE_LIST_COUNT");
      m_passwordPolicy.deleteData(uic, "ENHANCED Ex00");
    }
    else
    {
      m_passwordPolicy.setExcludeListCount( m_excludeListCount );
      m_passwordPolicy.saveExcludeListCount(uic, m_excludeListCount);
      saveExcludeListToDS(uic);
    }
  }

  public boolean cachePage(UIContext uic)
  {
    String param = null;

    HttpRequest request = uic.getRequest();

    // createExclusion adds the posted word only if it is not already listed, so this path adds no
    // duplicates.
    if ("createExclusion".equals(uic.getTaskAction()))
    {
      param = request.getParameter("excludeWord");

      if (!m_pwdExcludeList.contains(param))
        m_pwdExcludeList.add(param);
    }
    else if ("deleteExclusions".equals(uic.getTaskAction()))
    {
      // deleteExclusions removes each checked entry that is present and ignores the rest.
      StringList dn_checklist = request.getDNList();

      for (int i=0; i<dn_checklist.size(); i++)
      {
        if (m_pwdExcludeList.contains(dn_checklist.getString(i)))
          m_pwdExcludeList.remove(dn_checklist.getString(i));
      }
    }
    return true;
  }

  /**
   * Edits stay in m_pwdExcludeList until commitPage, so nothing is written here.
   */
  public boolean saveData(HttpRequest request, UIContext uic)
  {
    return true;
  }

  public boolean commitPage(UIContext uic)
  {
    m_excludeListCount = m_pwdExcludeList.size();

    savePwdPolicyExcludeListData(uic);

    return true;
  }

  public String getUIPage()
  {
    return PAGE_ID;
  }

  public String getIconURL()
  {
    return "";
  }
}
