/*
 * Reads plugin information XML text into per-setting string lists and hands them out as arrays.
 * read round-trips the text through UTF-8, and buildDom parses it into mdocument with external
 * entities and DTD loading switched off. readDom then walks the direct children of the root info
 * element, gathers each wanted element's text and passes it to setSetting, which appends it to the
 * matching list. Each getter copies its list into a fresh String array. Call setcontext before
 * read when the XML has change_log children, since their labels are localized with that context's
 * locale.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReadXml 
{
	//Encoding used when converting the XML text to bytes
	public static final String RECORD_CHAR_SET 	= "UTF-8";
	
	/**
	 * The document's first child node must be an element with exactly this name, or readDom reads
	 * nothing.
	 */
	public static final String ROOT_CONFIG_ELEMENT = "info";
	public static final String MISC_CONFIG_ELEMENT = "miscellaneous"; 
	public static final String PLATFORMS_CONFIG_ELEMENT = "supported_platforms";
	public static final String VERSIONS_CONFIG_ELEMENT = "recommended_versions";
	public static final String CHANGELOG_CONFIG_ELEMENT = "change_log";
	/**
	 * build_number and entry are collected only as children of change_log, because readDom has no
	 * branch that reads them at the top level.
	 */
	public static final String BUILDNUMBER_CONFIG_ELEMENT = "build_number";
	public static final String ENTRY_CONFIG_ELEMENT = "entry";
	public static final String INSTRUCTIONS_CONFIG_ELEMENT = "special_instruction";
	public static final String DEPENDENCIES_CONFIG_ELEMENT = "dependencies";
	public static final String MODULEID_CONFIG_ELEMENT ="moduleId";
	
	/**
	 * Each list gathers values in document order and is never cleared, so a second read appends
	 * its values after the first document's.
	 */
	private ArrayList misc = new ArrayList();
	private ArrayList supportedplatforms = new ArrayList();
	private ArrayList recommendedversions = new ArrayList();
	private ArrayList specialinstructions = new ArrayList();
	private ArrayList changelog= new ArrayList();
	private ArrayList buildnumber= new ArrayList();
	private ArrayList entry= new ArrayList();
	private ArrayList moduleid= new ArrayList();
	private ArrayList dependencies= new ArrayList();
	
	/**
	 * Only a successful parse sets this field, so a failed parse or null input leaves the previous
	 * document in place.
	 */
	private Document mdocument = null;
	private MContext mcontext;
	
	/**
	 * Each call returns a new array, and an empty list gives an empty array. Any exception is
	 * logged and yields null. The other getters follow this same pattern.
	 */
	public String[] getMisc()
	{	
		try
		{
			int len=misc.size();
			String[] miStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				miStrings[i]=misc.get(i).toString();
			}
			
			return miStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}
	}
	
	public String[] getSpecialInstructions()
	{	
		try
		{
			int len=specialinstructions.size();
			String[] spStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				spStrings[i]=specialinstructions.get(i).toString();
			}
			
			return spStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}
	}
	public String[] getSupportedPlatforms()
	{
		try
		{
			int len=supportedplatforms.size();
			String[] suStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				suStrings[i]=supportedplatforms.get(i).toString();
			}
			
			return suStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}
	}
	
	
	public String[] getRecommendedVersions()
	{
		try
		{
			int len=recommendedversions.size();
			String[] reStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				reStrings[i]=recommendedversions.get(i).toString();
			}
			
			return reStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}
	}
	
	
	public String[] getChangeLog()
	{
		
		try
		{
			int len=changelog.size();
			String[] chStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				chStrings[i]=changelog.get(i).toString();
			}
			
			return chStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}
	}
	
	
	public String[] getBuildNumber()
	{
		try
		{
			int len=buildnumber.size();
			String[] buStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				buStrings[i]=buildnumber.get(i).toString();
			}
			
			return buStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}
	}
	
	public String[] getEntry()
	{
		try
		{
			int len=entry.size();
			String[] enStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				enStrings[i]=entry.get(i).toString();
			}
			
			return enStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}	
	}
	
	public String[] getModuleId()
	{
		try
		{
			int len=moduleid.size();
			String[] moStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				moStrings[i]=moduleid.get(i).toString();
			}
			
			return moStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}	
		
	}
	
	/** 
	 * This method returns all of the dependencies for the plugin.
	 * It finds all of the values for this service and returns them in string[] format.
	 * If no values are set to this property, an empty array is returned. 
	 */	
	public String[] getDependencies()
	{
		try
		{
			int len=dependencies.size();
			String[] deStrings=new String[len];
			for(int i=0;i < len;i++)
			{
				deStrings[i]=dependencies.get(i).toString();
			}
			
			return deStrings;	
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
			return null;
		}	
	}
	
	
	/** 
	 * This method provides the ability to set the setting with an arbitrary
	 * value.
	 * The string array is usually a single value.  However, when it is a set,
	 * use the string array to hold each individual value
	 */
	public void setSetting(String setting, String[] values)
	{
		try
		{
			// Setting names match case-insensitively. A single-value setting keeps only values[0],
			// so extra elements are dropped, and an empty or null array throws an exception that
			// the catch below logs.
			if(setting.equalsIgnoreCase((MISC_CONFIG_ELEMENT)))
			{
				
				misc.add(values[0]);
			}	
			if(setting.equalsIgnoreCase(PLATFORMS_CONFIG_ELEMENT))
			{
				
				supportedplatforms.add(values[0]);
			}
			if(setting.equalsIgnoreCase(INSTRUCTIONS_CONFIG_ELEMENT))
			{
				specialinstructions.add(values[0]);
			}
			if(setting.equalsIgnoreCase(VERSIONS_CONFIG_ELEMENT))
			{
				
				recommendedversions.add(values[0]);
			}
			if(setting.equalsIgnoreCase(DEPENDENCIES_CONFIG_ELEMENT))
			{
				
				dependencies.add(values[0]);
			}
			if(setting.equalsIgnoreCase(MODULEID_CONFIG_ELEMENT))
			{
				
				moduleid.add(values[0]);
			}
			// change_log keeps every element of values in order, because readDom flattens one
			// change_log element into several strings: break markers, labels and texts.
			if(setting.equalsIgnoreCase(CHANGELOG_CONFIG_ELEMENT))
			{
				String[] changelog= values.clone();
				for(int i=0;i < changelog.length;i++)
				{
					this.changelog.add(changelog[i]);
				}		
			}
			
		}
		catch (Exception e)
		{
			D.log("Caught Exception" + e);
		}
		return;	
	}
	
	/**
	 *  Generates a DOM from the given XML text
	 */
	private void buildDom(String data)
	{
		// Null input returns at once and leaves mdocument as it was.
		if(data == null)
		{
			return;
		}
		DocumentBuilderFactory factory=
			DocumentBuilderFactory.newInstance();
		try
		{
			//Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This is a parser-specific feature, so a factory that does not recognise it throws
			// ParserConfigurationException and the catch skips parsing.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder=factory.newDocumentBuilder();
			// The parser decodes these UTF-8 bytes according to the XML declaration, so a
			// declaration that names another encoding reads them differently.
			ByteArrayInputStream ba = new ByteArrayInputStream(data.getBytes(RECORD_CHAR_SET));
			mdocument=builder.parse(ba);
		}
		catch(Exception e)
		{
			// A parse error is only printed, and mdocument keeps its previous value for the
			// following readDom.
			e.printStackTrace();
		}
	}
	
	/** 
	 * read the XML and fill values
	 */
	public void readDom()
	{
		try
		{
			if(mdocument == null)
			{
				return;
			}
			Node root = mdocument;
			NodeList  nl = root.getChildNodes(); 
			if(nl.getLength() == 0) 
			{
				return;
			}
			// Only the first child of the document is checked. A leading comment, processing
			// instruction or DOCTYPE makes item(0) something other than info, and then nothing is
			// read.
			Node rootElement = nl.item(0);
			if(!rootElement.getNodeName().equals(ROOT_CONFIG_ELEMENT) )
			{
				return;
			}
			NodeList infoSetting = rootElement.getChildNodes();
			// Only direct children of info are visited, and deeper elements are ignored except
			// those under change_log.
			for(int i=0;i<infoSetting.getLength();i++)
			{
				Node infoElement = infoSetting.item(i);
			
				//Verify if this the element is the one we actually need
				if( (infoElement.getNodeType()==Node.ELEMENT_NODE) &&
				    (infoElement.getNodeName().equals(PLATFORMS_CONFIG_ELEMENT) || 
				    infoElement.getNodeName().equals(VERSIONS_CONFIG_ELEMENT)|| 
				    infoElement.getNodeName().equals(MISC_CONFIG_ELEMENT)|| 
				    infoElement.getNodeName().equals(CHANGELOG_CONFIG_ELEMENT)|| 
				    infoElement.getNodeName().equals(BUILDNUMBER_CONFIG_ELEMENT)||
				    infoElement.getNodeName().equals(ENTRY_CONFIG_ELEMENT)||
				    infoElement.getNodeName().equals(DEPENDENCIES_CONFIG_ELEMENT)||
				    infoElement.getNodeName().equals(MODULEID_CONFIG_ELEMENT)||
				    infoElement.getNodeName().equals(INSTRUCTIONS_CONFIG_ELEMENT)))
				{
				
					// Top-level build_number, entry and moduleId elements pass the filter above
					// but have no branch below. vValues therefore stays empty, and setSetting is
					// not called for them.
					Vector vValues = new Vector();
				
					if(infoElement.getNodeName().equals(MISC_CONFIG_ELEMENT))
					{
						// Only the first child node is read, so <misc>a<!--x-->b</misc> yields
						// "a", and an element whose first child is a comment or an element yields
						// nothing. The other single-value branches behave the same way.
						Node valueData = infoElement.getFirstChild();
							if((valueData !=null) && ( ( valueData.getNodeType()==Node.CDATA_SECTION_NODE ) || valueData.getNodeType()==Node.TEXT_NODE )) 
								{
									vValues.add(XmlUtils.xmlDecode(valueData.getNodeValue()));									
								}						
					}
					else if(infoElement.getNodeName().equals(PLATFORMS_CONFIG_ELEMENT))
					{
						Node valueData = infoElement.getFirstChild();
							if((valueData !=null) && ( ( valueData.getNodeType()==Node.CDATA_SECTION_NODE ) || valueData.getNodeType()==Node.TEXT_NODE )) 
								{
									vValues.add(XmlUtils.xmlDecode(valueData.getNodeValue()));
								}
					}
					else if(infoElement.getNodeName().equals(VERSIONS_CONFIG_ELEMENT))
					{
						Node valueData = infoElement.getFirstChild();
							if((valueData !=null) && ( ( valueData.getNodeType()==Node.CDATA_SECTION_NODE ) || valueData.getNodeType()==Node.TEXT_NODE )) 
								{
									vValues.add(XmlUtils.xmlDecode(valueData.getNodeValue()));							
								}						
					}
					else if(infoElement.getNodeName().equals(CHANGELOG_CONFIG_ELEMENT))
					{
						NodeList Childs = infoElement.getChildNodes();
						// The leading break marker is added even when there are no children, so
						// every change_log element reaches setSetting with at least one value.
						vValues.add("<br>");
						// For example, one build_number of 42 and one entry of Fixed yield seven
						// strings: the break marker, the bold build-number label, 42, a break, the
						// entry label with its colon, Fixed, and a break.
						for(int j=0;j<Childs.getLength();j++)
						{
							Node childElement = Childs.item(j);
							if( (childElement.getNodeType()==Node.ELEMENT_NODE) )
							{
								if(childElement.getNodeName().equals(BUILDNUMBER_CONFIG_ELEMENT))
								{									
									Node valueData = childElement.getFirstChild();
										if((valueData !=null) && ( ( valueData.getNodeType()==Node.CDATA_SECTION_NODE ) || valueData.getNodeType()==Node.TEXT_NODE ))
										{
											// If mcontext is null, the NullPointerException is
											// caught by the outer catch, which ends the whole
											// loop, so later elements are not read.
											vValues.add(" <font size='2'><b>" + eMFrameUtils.getLocalizedString("FwResources", "PluginInfo.BuildNumber", mcontext.getLocale()) + ":" + "</b></font>"); //$NON-NLS-1$ //$NON-NLS-2$
											vValues.add(XmlUtils.xmlDecode(valueData.getNodeValue()));
											vValues.add("<br>");
										}									
								}
								else if(childElement.getNodeName().equals(ENTRY_CONFIG_ELEMENT))
								{									
									Node valueData = childElement.getFirstChild();
										if((valueData !=null) && ( ( valueData.getNodeType()==Node.CDATA_SECTION_NODE ) || valueData.getNodeType()==Node.TEXT_NODE )) 
										{
											vValues.add(eMFrameUtils.getLocalizedString("FwResources", "PluginInfo.Entry", mcontext.getLocale()) + ":"); //$NON-NLS-1$
											vValues.add(XmlUtils.xmlDecode(valueData.getNodeValue()));
											vValues.add("<br>");	
										}																
								}							
							}
						}					
					}
					else if(infoElement.getNodeName().equals(DEPENDENCIES_CONFIG_ELEMENT))
					{						
						Node valueData = infoElement.getFirstChild();
							if((valueData !=null) && ( ( valueData.getNodeType()==Node.CDATA_SECTION_NODE ) || valueData.getNodeType()==Node.TEXT_NODE )) 
								{
									vValues.add(XmlUtils.xmlDecode(valueData.getNodeValue()));							
								}						
					}
					else if(infoElement.getNodeName().equals(INSTRUCTIONS_CONFIG_ELEMENT))
					{
						Node valueData = infoElement.getFirstChild();
							if((valueData !=null) && ( ( valueData.getNodeType()==Node.CDATA_SECTION_NODE ) || valueData.getNodeType()==Node.TEXT_NODE )) 
								{
									vValues.add(XmlUtils.xmlDecode(valueData.getNodeValue()));							
								}						
					}
					
					// An element that produced no text is skipped, so an empty supported_platforms
					// element adds nothing rather than an empty string.
					if(infoElement.getNodeName() != null)
					{
						if(vValues.size() > 0)
						{
							String[] saTemp = new String[vValues.size()];
							vValues.toArray(saTemp);
							setSetting(infoElement.getNodeName(), saTemp);
						}
					}
				}//end if	
			}//end for loop
		}// end try
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/** read the XML and fill values
	* @param is  - String holding the contents of the plugin.info
	*/
	public void read(String is)
	{
		try
		{
			// Null input throws here, and the catch prints it, leaving all lists unchanged.
			int iSize = is.length();
			byte[] ba = new byte[iSize];
			ba = is.getBytes(RECORD_CHAR_SET);

			// Encoding to UTF-8 and decoding back returns the same text for well-formed strings,
			// and buildDom then encodes it again for parsing.
			String sTemp = new String(ba,0,ba.length,RECORD_CHAR_SET);
			buildDom(sTemp);
			// readDom runs even if parsing failed, so it re-reads any previous document and
			// appends that document's values again.
			readDom();			
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * Call this before read, because the context's locale is used for the change_log labels.
	 */
	public void setcontext(MContext m_context)
	{
		mcontext=m_context;
	}
}
