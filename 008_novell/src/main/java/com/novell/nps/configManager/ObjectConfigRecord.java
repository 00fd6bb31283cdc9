package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.parser.SAXParserImpl;
import com.novell.xml.parser.XMLParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.Writer;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Open Portal Directory Stucture for System and Object content.
 * <PRE>
 * 	Record format as read or written from/to storage device
 *
 *	INT		_iType;
 *	char	_sPortalGUID[38];
 *	char	_sObjectGUID[38];
 *	INT		_iSchemeID;
 *	INT		_iGadgetID;
 *	INT		_iLength;
 *	char	_bRecordData[?}
 *
 * </PRE>
 */
public class ObjectConfigRecord implements Serializable 
{
	private static final String DT = "ObjectConfigRecord";
	/**
	 * Assumes Portal GUID and Object GUID are output in fixed size containing
	 * any of these fields should not exceed this size without modifying the 
	 * formatting of the read() and write() routines.
	 */
	public static final int	GUID_LEN = 38;

	/**
	 * Type or class of this object record.
	 */	
	private int		m_iType;		

	/**
	 * Portal Configuration Object ID. This is the Novell Solutions Portal
	 * server object this record is stored for.
	 */
	private String		m_sPortalGUID = null;

	/**
	 * Object configuration object ID. This is the GUID of the 
	 * Portal supported object this record is stored for.
	 */
	private String		m_sObjectGUID = null;

	/**
	 * ID of this Schemes that this record is stored for.
	 */
	private int		m_iSchemeID;

	/**
	 * ID of this Gadgets that this record is stored for.
	 */
	private int		m_iGadgetID;

	/**
	 * Length of the bRecordData byte array contents, mainly 
	 * used in reading and writing the record. 
	 */
	private int		m_iLength;

	/**
	 * Serialized data of this record's settings.
	 */
	private byte[]	m_bRecordData = null;
	
	/**
	 * This variable used for holding a reference to the config file being read 
	 * when writing a record back, this variable should be set to the file being accessed.
	 */
	private File m_File = null;

	/**
	 * True if the record has been correctly read from the input stream, 
	 * the necessary attributes and data are set.
	 */
	private boolean m_bIsValid = false;
	
	private transient Document m_dom = null;
	
	/**
	 * Default Constructor.
	 * Do not check for valid settings until read is called
	 * or the valid attribute is set.
	 */
	public ObjectConfigRecord()
	{
	}

	/**
	 * Default Constructor with configuration settings,
	 * set valid if the settings can be DOMed.
	 */
	public ObjectConfigRecord(ConfigSettings settings)
	{
		if ( settings != null)
		{
			m_dom = settings.getDOM();
			if (m_dom != null)
			{
				m_bIsValid = true;
			}
		}
	}
	
	public ObjectConfigRecord(StringReader sr)
	{
 		readInput(sr);
	}

	public ObjectConfigRecord(InputStream is)
	{
 		readInputStream(is);
	}
	
	public ObjectConfigRecord(Document dom)
	{
		m_dom = dom;
		if ( m_dom != null)
		{
			m_bIsValid = true;
		}
	}

	public ObjectConfigRecord(String sObjectGUID, 
							  int    schemeID,
							  int    gadgetID,
							  int    length)
	{
		m_sPortalGUID = ConfigManager.getPCOID();
		m_sObjectGUID = sObjectGUID;
		m_iSchemeID   = schemeID;
		m_iGadgetID   = gadgetID;
		m_iLength     = length;
	}
	public void readInputStream(InputStream is)
	{
		if (is == null)
		{
			m_dom = null;
			return;
		}
		Reader newInput = null;
		try
		{
			newInput = new InputStreamReader(is,"UTF8");
		}
		catch ( java.io.UnsupportedEncodingException uee )
		{
			if ( Debug.isLoggable(1) )
			{
				Debug.log("Unsupported Encoding",uee);
			}
			return;
		}
		readInput(newInput);
		try
		{
			newInput.close();
		}
		catch ( IOException e )
		{
			if ( Debug.isLoggable(1) )
			{
				Debug.log("IOException closing reader" + e);
			}
		}
	}

	public void readInput(Reader r )
	{
		XMLParser xmlParser = new SAXParserImpl();
 		m_dom = xmlParser.parse(r);
 		if ( xmlParser.anyErrors() )
 		{
	    	if ( Debug.isLoggable(1) )
			{
				Debug.log(DT,3,"Error parsing XML");
			}
	    	// Output error messages.
 			xmlParser.reportErrorMsgs(System.err);
 			m_dom = null;
 		}
 		if (m_dom != null)
 		{
 			DOMUtil.stripWhitespace(m_dom);
			m_bIsValid = true;
 		}
	}

	/**
	 * Set the Record Class Type.
	 * @param iType record class of this record type.
	 */
	public void setType( int iType )
	{
		m_iType = iType;
	}

	/**
	 * Get the Record Class Type.
	 * @return record class of this record type.
	 */
	public int getType()
	{
		return m_iType;
	}

	/**
	 * Set the Portal Configuration Object ID.
	 * @param sPortalGUID Portal configuration object.
	 */
	public void setPCO( String sPortalGUID )
	{
		m_sPortalGUID = sPortalGUID;
	}

	/**
	 * Get the Portal Configuration Object ID.
	 * @return the Portal configuration object ID.
	 */
	public String getPCO()
	{
		return m_sPortalGUID;
	}

	/**
	 * Set the Portal Object ID that this record is stored for.
	 * @param sObjectGUID the Object ID.
	 */
	public void setObjectGUID( String sObjectGUID )
	{
		m_sObjectGUID = sObjectGUID;
	}

	/**
	 * Get the Portal Object ID that the record is stored for.
	 * @return the Object ID.
	 */
	public String getObjectGUID()
	{
		return m_sObjectGUID;
	}

	/**
	 * Set the Scheme ID of this Settings Record.
	 * @param iSchemeID the Schemes assign ID.
	 */
	public void setSchemeID( int iSchemeID )
	{
		m_iSchemeID = iSchemeID;
	}

	/**
	 * Get the Scheme ID of this Settings Record.
	 * @return the Scheme ID of this record.
	 */
	public int getSchemeID()
	{
		return m_iSchemeID;
	}

	/**
	 * Set the Gadget ID of this Settings Record.
	 * @param iGadgetID, the Gadget ID.
	 */
	 
	public void setGadgetID( int iGadgetID )
	{
		m_iGadgetID = iGadgetID;
	}

	/**
	 * Get the Gadget ID of this Settings Record.
	 * @return his Gadget ID.
	 */
	public int getGadgetID()
	{
		return m_iGadgetID;
	}

	/**
	 * Get the file name of this configuration.
	 * @return File m_File the file corresponding to this configuration.
	 */
	public File getFileName( )
	{
		return m_File;
	}
	
	/**
	 * Get the size of this configuration Record.
	 * @return the Size of this record.
	 */
	public int getSize()
	{
		int		iSize = 0;
		String	sMaxInt = String.valueOf(Integer.MAX_VALUE);
		int iMaxIntSize = sMaxInt.length();

		iSize += iMaxIntSize;	// iType
		iSize += GUID_LEN;		// _sPortalGUID
		iSize += GUID_LEN;		// _sObjectGUID
		iSize += iMaxIntSize;	// _iSchemeID
		iSize += iMaxIntSize;	// _iGadgetID
		iSize += iMaxIntSize;	// _iLength
		if (m_bRecordData != null) 
		{
			iSize += m_bRecordData.length;
		}
		return iSize;
	}
	/**
	 * Set the serialized configuration data of this settings record.
	 * @param bRecordData, the setting byte array.
	 */
	public void setRecordData( byte[] bRecordData )
	{
		m_iLength = bRecordData.length;
		m_bRecordData = new byte[m_iLength];
		java.util.Arrays.fill(m_bRecordData, (byte)0);
		System.arraycopy(bRecordData, 0, m_bRecordData, 0, m_iLength);
	}

	/**
	 * Get the serialized configuration data of this settings record.
	 * @return the Schemes settings..
	 */
	public byte[] getRecordData()
	{
		return m_bRecordData;
	}

	/**
	 * Read the record from an array of bytes.
	 */
	public void read(byte[] ba)
	{
		BufferedInputStream s = new BufferedInputStream(new ByteArrayInputStream(ba));
		read(s);
	}

	/**
	 * Read the record from a file.
	 */
	public void read(File f)
	{
		try
		{
			BufferedInputStream s = new BufferedInputStream(new FileInputStream(f.getPath()));
			read(s);
			m_File = f;
		}
		catch (FileNotFoundException e)
		{
		}
	}
	/**
	 * Read the record from a input stream.
	 */
	public void read(BufferedInputStream s)
	{
		String sTemp = null;
		m_bIsValid = false;
		try
		{
			DataInputStream d = new DataInputStream(s);

			m_iType = d.readInt();

			byte[] bPortalGUID = new byte[GUID_LEN];
			int iRet = d.read(bPortalGUID);
			if (iRet == -1) 
			{	
				d.close();
				return;
			}
			sTemp = new String(bPortalGUID);
			int iIndex = sTemp.indexOf('\u0000');
			if (iIndex != -1)
			{
				m_sPortalGUID = sTemp.substring(0, iIndex);
			}
			else
			{
				m_sPortalGUID = sTemp;
			}

			byte[] bObjectGUID = new byte[GUID_LEN];
			iRet = d.read(bObjectGUID);
			if (iRet == -1) 
			{
				d.close();
				return;	
			}
			sTemp = new String(bObjectGUID);
			iIndex = sTemp.indexOf('\u0000');
			if (iIndex != -1)
			{
				m_sObjectGUID = sTemp.substring(0, iIndex);
			}
			else
			{
				m_sObjectGUID = sTemp;
			}
			
			m_iSchemeID = d.readInt();
			m_iGadgetID = d.readInt();
			m_iLength = d.readInt();
			//  checking for malformed xml files.
			if( m_iLength > 65536)
			{
				d.close();
				return;
			}
			if (  m_iLength < 0)
			{
				d.close();
				return;
			}
			m_bRecordData = new byte[m_iLength];

			iRet = d.read(m_bRecordData);
			if (iRet == -1) 
			{
				d.close();
				return;
			}
			d.close();
			m_bIsValid = true;
		}
		catch (IOException e)
		{
			m_bIsValid = false;
		}
	}

	/**
	 * Write the configuration record into a byte array.
	 * @return the configuration record serialized into a byte array.
	 */
	public byte[] write() throws PortalDirectoryException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream s = new BufferedOutputStream(baos);
		write(s);
		return baos.toByteArray();
	}

	/**
	 * Write the configuration record into a file.
	 * @param f the target of the write.
	 */
	public void write(File f) throws PortalDirectoryException
	{
		try
		{
			BufferedOutputStream s = new BufferedOutputStream(new FileOutputStream(f.getPath()));
			write(s);
		}
		catch (FileNotFoundException e)
		{
			throw new PortalDirectoryException(e.toString());
		}
	}

	/**
	 * Write the configuration record into a output stream.
	 * @param s the target of the write.
	 */
	public void write(BufferedOutputStream s) throws PortalDirectoryException
	{
		if (m_sPortalGUID == null) 
		{
			ResourceBundle rb = ConfigManager.getResourceBundle();
			throw new PortalDirectoryException(rb.getString("Portal_GUID_is_not"));
		}
		if (m_sObjectGUID == null)
		{
			ResourceBundle rb = ConfigManager.getResourceBundle();
			throw new PortalDirectoryException(rb.getString("Object_GUID_is_not"));
		}
		if (m_bRecordData == null)
		{
			ResourceBundle rb = ConfigManager.getResourceBundle();
			throw new PortalDirectoryException(rb.getString("Record_data_is_not"));
		}
		try
		{
			DataOutputStream d = new DataOutputStream(s);

			d.writeInt(m_iType);

			byte[] bPortalGUID = new byte[GUID_LEN];
			int iLen = Math.min(GUID_LEN, m_sPortalGUID.length());
			java.util.Arrays.fill(bPortalGUID, (byte)0);
			System.arraycopy(m_sPortalGUID.getBytes(), 0, bPortalGUID, 0, iLen);
			d.write(bPortalGUID);

			byte[] bObjectGUID = new byte[GUID_LEN];
			iLen = Math.min(GUID_LEN, m_sObjectGUID.length());
			java.util.Arrays.fill(bObjectGUID, (byte)0);
			System.arraycopy(m_sObjectGUID.getBytes(), 0, bObjectGUID, 0, iLen);
			d.write(bObjectGUID);

			d.writeInt(m_iSchemeID);
			d.writeInt(m_iGadgetID);
			d.writeInt(m_iLength);
			d.write(m_bRecordData);

			d.close();
		}
		catch (IOException e)
		{
			throw new PortalDirectoryException(e.toString());
		}
	}
	public void writeDomData(File f) throws FileNotFoundException, IOException
	{
		if (m_dom == null)
		{
			return;
		}
		DOMUtil.stripWhitespace(m_dom);
		FileOutputStream fos = new FileOutputStream(f.getPath());
		Writer out = new BufferedWriter(new OutputStreamWriter(fos,"UTF8"));
		com.novell.xml.dom.DOMWriter dw = new DOMWriter(m_dom,out);
		dw.setWriteDeclaration(true);
		dw.setIndent(true);
		dw.write();						
		dw.flush();
		out.close();
		return;
	}

	public Node findFirstElement(String sElementPath)
	{
		Node retNode = null;
		Node node = null;
		
		if ( m_dom != null)
		{
			node = m_dom;
		}
		else
		if (  m_bRecordData != null && m_bRecordData.length > 0 )
		{
			// Convert the Binary data into a DOM here
			ByteArrayInputStream bais = new ByteArrayInputStream(m_bRecordData);
			XMLParser xmlParser = new SAXParserImpl();
			Reader newInput = null;
			try
			{
				newInput = new InputStreamReader(bais,"UTF8");
			}
			catch ( java.io.UnsupportedEncodingException uee )
			{
				if ( Debug.isLoggable(1) )
				{
					Debug.log("Unsupported Encoding - findFirstElement",uee);
				}
				return null;
			}
			m_dom = xmlParser.parse(newInput);
			if ( xmlParser.anyErrors() )
			{
				if ( Debug.isLoggable(3) )
				{
					Debug.log(DT,3,"Error parsing XML");
				}
				// Output error messages.
				xmlParser.reportErrorMsgs(System.err);
				m_dom = null;
			}
			if ( m_dom != null)
			{
				DOMUtil.stripWhitespace(m_dom);
			}
			node = m_dom;
		}
		
		if ( m_dom != null )
		{
			retNode = findNode( node, sElementPath );
		}
		
		return retNode;
	}
	
	public Node findFirstElement(Node node, String sElementPath)
	{
		Node retNode = null;
		StringBuffer sb = new StringBuffer(node.getNodeName().length() + sElementPath.length() + 2);
		sb.append(node.getNodeName());
		sb.append("\\");
		sb.append(sElementPath);
		
		String sPath = sb.toString();
		retNode = findNode( node, sPath );	
		return retNode;				
	}	
	
	
	public static Node findNextElement(Node node)
	{
		Node retNode = node;
		do
		{
			retNode = retNode.getNextSibling();
			if ( retNode != null && retNode.getNodeType() == Node.ELEMENT_NODE )
			{
				if ( retNode.getNodeName().equals(node.getNodeName()) )
				{
					break;
				}
			}
		}
		while ( retNode != null );
		
		return retNode;
	}
	
	private static String getNodeFullName( Node node  )
	{
		Node nodeParent =  node.getParentNode(); 
		if ( nodeParent != null && nodeParent.getNodeType() == Node.ELEMENT_NODE)
		{
			String sNodePath = getNodeFullName(nodeParent);
			StringBuffer sb = new StringBuffer(node.getNodeName().length() + sNodePath.length() + 2);
			sb.append(sNodePath);
			sb.append("\\");
			sb.append(node.getNodeName());
			return sb.toString();
		}
		else
		{
			return node.getNodeName();
		}
	}
	
	public static Hashtable getNodeSettingsTable(Node node)
	{
		Hashtable ht = new Hashtable();
		String sName = null;
		String sValue = null;
		Vector v = null;
		Node child = null;
		Node baby = null;
		NodeList babylist = null;
		NodeList children = node.getChildNodes();
		if ( children != null )
		{
			int lenChildren = children.getLength();
			for ( int i = 0; i < lenChildren; i++ )
			{
				child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE)
				{
					sName = child.getNodeName();
					if (null != sName)
					{
						babylist = child.getChildNodes();
						if ( babylist != null )
						{
							int lenBabies = babylist.getLength();
							for ( int j = 0; j < lenBabies; j++ )
							{
								baby = babylist.item(j);
								sValue = baby.getNodeValue();
								if (null != sValue && 0 < sValue.trim().length())
								{
									v = (Vector) ht.get(sName);
									if (null != v)
									{
										v.add(sValue);
									}
									else
									{
										v = new Vector();
										v.add(sValue);
										ht.put(sName,v);
									}
								}
							}
						}
					}
				}
			}
		}
		return ht;
	}
	public static String getNodeValue(Node node,
									  String   sValueName)
	{
		String sStr = null;
		StringBuffer sb = new StringBuffer(node.getNodeName().length() + sValueName.length() + 2);
		sb.append(node.getNodeName());
		sb.append("\\");
		sb.append(sValueName);
		String sPath = sb.toString();
		
		Node child = findNode(node, sPath);
		Node baby = null;
		if ( child != null )
		{
			NodeList babylist = child.getChildNodes();
			if ( babylist != null && babylist.getLength() > 0)
			{
				baby = babylist.item(0);
				sStr = new String(baby.getNodeValue());
			}
		}	
		return sStr;
	}
	
	public static Vector getNodeValues(Node node,
									   String   sValueName)
	{
		Vector vStr = new Vector();
		StringBuffer sb = new StringBuffer(node.getNodeName().length() + sValueName.length() + 2);
		sb.append(node.getNodeName());
		sb.append("\\");
		sb.append(sValueName);
		String sPath = sb.toString();
		
		Node child = findNode(node, sPath);
		Node baby = null;
		while ( child != null )
		{
			NodeList babylist = child.getChildNodes();
			if ( babylist != null && babylist.getLength() > 0)
			{
				baby = babylist.item(0);
				vStr.addElement(new String(baby.getNodeValue()));
			}
			child = findNextElement(child);		
		}	
		return vStr;
	}

	private static Node findNode(Node node,
								 String   sPath)
	{
		Node retNode = null;
		int type = node.getNodeType();
		
		if( type == Node.DOCUMENT_NODE)
		{
			retNode = traverseFind(((Document)node).getDocumentElement(),sPath,0);
		}
		else
		if ( type == Node.ELEMENT_NODE )
		{
			retNode = traverseFind(node,sPath,0);
		}

		return retNode;
	}
	
	/**
	 * Helper Function: find the first element node at the path echelon.
	 * @param node node to search from.
	 * @param sPath the path to the required node i.e. "Node1\Node2\DesiredNode"
	 * @param indent current depth of the search.
	 * @return node found at the end of the specified path, null otherwise.
	 */
	private static Node traverseFind(Node    node,
									 String  sPath,
									 int     indent)
	{
		String sElement = null;
		String sRemainder = null;
		Node retNode = null;
		
		if (node == null)
		{
			return retNode;
		}
		
		if ( node.getNodeType() == Node.ELEMENT_NODE )
		{
			// parse out current elements name and path left
			int index = sPath.indexOf('\\');
			if (index != -1) 
			{
				sElement = sPath.substring(0, index);
				sRemainder = sPath.substring(index + 1, sPath.length());
			}
			else
			{
				sElement = new String(sPath);
			}

			// does this nodes name match this level of the path
			if (node.getNodeName().equals(sElement) ) 
			{
				// is this node our last step in the path ?
				if (sRemainder == null)
				{
					// this node matches our requested path and level
					retNode = node;
				}
				else
				{
					// get child nodes
					NodeList children = node.getChildNodes();
					if (children != null) 
					{
						int len = children.getLength();
						for (int i = 0; ((i < len) && (retNode == null)); i++)
						{
							retNode = traverseFind(children.item(i),sRemainder, indent + 1);
						}
					}
				}
			}
		}
		return retNode;
	}

	public void convertDOMtoXML() 
	{
		if (m_dom == null)
		{
			return;
		}
		DOMUtil.stripWhitespace(m_dom);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Writer out = null;
		try
		{
			out = new BufferedWriter(
				new OutputStreamWriter(baos,"UTF8") );
		}
		catch ( java.io.UnsupportedEncodingException uee )
		{
			if ( Debug.isLoggable(1) )
			{
				Debug.log("Unsupported Encoding",uee);
			}
			return;
		}
		com.novell.xml.dom.DOMWriter dw = new DOMWriter(m_dom, out);
		dw.setWriteDeclaration(true);
		dw.setIndent(true);
		try 
		{
			dw.write();		
			dw.flush();
			out.close();
			this.setRecordData(baos.toByteArray());
		}
		catch (IOException e)
		{
		}
		return;
	}
	/**
	 * True if the record has been correctly read from the input stream, 
	 * the necessary attributes and data are set. If not return false
	 */
	public boolean isValid()
	{
		return m_bIsValid;
	}
	/**
	 * Return this objects' DOM representation, or null if none
	 * has been parsed or set.
	 */
	public Document getDOM()
	{
		return m_dom; 
	}
	
}
