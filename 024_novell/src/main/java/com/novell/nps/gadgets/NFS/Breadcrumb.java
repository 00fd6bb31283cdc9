package com.novell.nps.gadgets.NFS;

/************************************************************
 * This class is meant to hold the breadcrumb information.
 *************************************************************/
public class Breadcrumb
{
	/**
	 * The no-argument constructor leaves all three fields null until the setters are called.
	 */
	public Breadcrumb()
	{}
	/**
	 * Stores the three values as given; null is accepted and returned unchanged by the getters.
	 */
	public Breadcrumb(String DisplayName, String Link, String InstanceID)
	{
		m_sDisplayName = DisplayName;
		m_sLink = Link;
		m_sInstanceID = InstanceID;
	}
	/******************************************************************
	 * This method returns the m_sDisplayName value
	 * @param none
	 * @return  String
	 * @exception none
	 ******************************************************************/	 
	 
	 public String getDisplayName()
	 {
			return m_sDisplayName;
	 }
	 public void setDisplayName(String DisplayName)
	 {
			m_sDisplayName = DisplayName;
	 }
	 /******************************************************************
	 * This method returns the m_sLink value
	 * @param none
	 * @return  String
	 * @exception none
	 ******************************************************************/	 
	 
	 public String getLink()
	 {
			return m_sLink;
	 }
	 public void setLink(String Link)
	 {
			m_sLink = Link;
	 }
	 /******************************************************************
	 * This method returns the m_sInstanceID value
	 * @param none
	 * @return  String
	 * @exception none
	 ******************************************************************/	 
	 
	 public String getInstanceID()
	 {
			return m_sInstanceID;
	 }
	 public void setInstanceID(String InstanceID)
	 {
			m_sInstanceID = InstanceID;
	 }
	 /**
	  * Every field defaults to null, so callers must handle a null display name, link or instance
	  * ID.
	  */
	 private String m_sDisplayName = null;
	 private String m_sLink = null;
	 private String m_sInstanceID = null;
}
