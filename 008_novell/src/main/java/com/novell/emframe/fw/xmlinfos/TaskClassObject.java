package com.novell.emframe.fw.xmlinfos;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSRights;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

/**
  This class represents an eMFrame task and has the following
  characteristics:

  <CODE><PRE>
  &lt;task...&gt;
  &lt;name&gt;SampleTask&lt;/name&gt;
  &lt;descr&gt;Task&lt;/descr&gt;
  &lt;task-definition merge-template="sample.html"&gt;
  	&lt;task-definition-classpath&gt;com.novell.emframe.demos.tasks.MyDemoTask&lt;/task-definition-classpath&gt;
  &lt;/task-definition&gt;
&lt;/task&gt;
  </PRE></CODE>
*/

public class TaskClassObject implements Serializable
{
	public static final String TASKTYPE_SNAPIN = "snapinTask";
	public static final String TASKTYPE_URL = "urlTask";
	public static final String TASKTYPE_NDS = "ndsTask";

	private static final String INITIAL_STRING = "";
	private static final String INITIAL_VERSION = "1.0";

	private String theType;
	private String theName;
	private String classPath;
	private String displayNameKey;
	private String mergeTemplateName;
	private String errorTemplateName;
	private String descData;
	private String descKeyData;
	private String miscData;

	private Vector roleList;
	private Vector attrList;
	private Vector rightsAssignmentList;

	private String resourceBundle;
	private String version;
	private String requiredVersion;
	private String order;
	private Element rbsXMLInfo;
	private Element secondaryRightsElement;
	private String gadgetDN;
	private String gadgetAssignable;
	private String frameType;
	private String leafObjectSupport;
	private ArrayList validObjectTypes = new ArrayList();
	private ArrayList supportedDeviceTypes = new ArrayList();

	public TaskClassObject()
	{
		theType=TASKTYPE_SNAPIN;
		theName=INITIAL_STRING;
		roleList = new Vector();
		classPath=INITIAL_STRING;
		displayNameKey=INITIAL_STRING;
		mergeTemplateName=INITIAL_STRING;
		errorTemplateName=INITIAL_STRING;
		descData=INITIAL_STRING;
		descKeyData=INITIAL_STRING;
		order=INITIAL_STRING;
		miscData=INITIAL_STRING;
		resourceBundle=INITIAL_STRING;
		version = INITIAL_VERSION;
		requiredVersion = INITIAL_VERSION;
		attrList = new Vector();
		rightsAssignmentList = new Vector();
		rbsXMLInfo = null;
		secondaryRightsElement = null;
		gadgetDN = "";
		gadgetAssignable = "";
		frameType="";
		leafObjectSupport = "";
	}

	/**
	  sets the type of the task
	*/
	public void setType(String type)
	{
		theType = type;
	}

	/**
	  returns the type of the task
	*/
	public String getType()
	{
		return theType;
	}

	/**
	  sets the name of the task
	*/
	public void setName(String name)
	{
		theName=name;
	}

	/**
	  returns the name of the task
	*/
	public String getName()
	{
		return theName;
	}

	/**
	  adds a role to the list of roles for this task
	*/
	public void addRole(String role)
	{
		roleList.addElement(role);
	}

	public void addAttribute( String attr )
	{
		attrList.addElement(attr);
	}

	public void addRightsAssignment(RBSRights rights)
	{
		rightsAssignmentList.addElement(rights);
	}

	/**
	  removes a role from the list of roles for this task
	*/
	public void removeRole(String role)
	{
		for(int i=0; i<roleList.size(); i++)
		{
			if (role.equals(roleList.elementAt(i)))
			{
				roleList.removeElementAt(i);
				break;
			}
		}
	}

	public java.util.Vector getRoles()
	{
		return roleList;
	}

	/**
	  returns an array of roles for this task
	*/
	public String[] getRoleList()
	{
		String list[] = null;

		if (roleList.size()==0) return null;

		list = new String[roleList.size()];
		roleList.copyInto(list);

		return list;
	}

	/**
	  changes the classPath of the task
	*/
	public void setClassPath(String path)
	{
		classPath = path;
	}

	/**
	  returns the classPath for this task
	*/
	public String getClassPath()
	{
		return classPath;
	}

	/**
	  changes the display name of the task
	*/
	public void setDisplayNameKey(String displayName)
	{
		displayNameKey = displayName;
	}

	/**
	  returns the display-name for this task
	*/
	public String getDisplayNameKey()
	{
		return displayNameKey;
	}

	/**
	  sets the order
	*/
	public void setOrder(String order)
	{
		this.order = order;
	}

	/**
	  returns the order
	*/
	public String getOrder()
	{
		return (order);
	}

	/**
	  sets the merge template for this task
	*/
	public void setMergeTemplateName(String mergeTemplate)
	{
		mergeTemplateName = mergeTemplate;
	}

	/**
	  returns the mergeTemplateName for this task
	*/
	public String getMergeTemplateName()
	{
		return mergeTemplateName;
	}

	public void setErrorTemplateName(String errorTemplate)
	{
		errorTemplateName = errorTemplate;
	}

	/**
	  returns the errorTemplate for this task
	*/
	public String getErrorTemplateName()
	{
		return errorTemplateName;
	}

	/**
	  sets  the description data of the task
	*/
	public void setDescData(String desc)
	{
		descData = desc;
	}

	/**
	  returns the description data data of the task
	*/
	public String getDescData()
	{
		return descData;
	}

	/**
	  sets  the description key data of the task
	*/
	public void setDescKeyData(String descKey)
	{
		descKeyData = descKey;
	}

	/**
	  returns the description key data of the task
	*/
	public String getDescKeyData()
	{
		return descKeyData;
	}

	/**
	  sets  the misc data of the task
	*/
		public void setMiscData(String misc)
	{
		miscData = misc;
	}

	public void addMiscData(String misc)
	{
		miscData = miscData.concat(misc);
	}

	/**
	  returns the misc data of the task
	*/
	public String getMiscData()
	{
		return miscData;
	}

	/**
	  replaces the roles with the URL-decoded entries of a comma delimited string
	*/
	public void setRoleListWithCommaDelimitedString(String role, HttpServletRequest req)
	{
		StringTokenizer stringTokenizer = new StringTokenizer(role, ",");
		roleList.removeAllElements();
		while( stringTokenizer.hasMoreTokens() )
		{
			roleList.addElement( eMFrameUtils.urlDecode( stringTokenizer.nextToken(), req.getCharacterEncoding() ) );
		}
	}

	public String[] getAttrList()
	{
		String list[] = null;

		if (attrList.size()==0)
			return null;

		list = new String[attrList.size()];
		attrList.copyInto(list);

		return list;
	}

	/**
	  replaces the attributes with the URL-decoded entries of a comma delimited string
	*/
	public void setAttrListWithCommaDelimitedString(String attrString, HttpServletRequest req)
	{
		StringTokenizer stringTokenizer = new StringTokenizer(attrString, ",");
		attrList.removeAllElements();
		while (stringTokenizer.hasMoreTokens())
		{
			attrList.addElement(eMFrameUtils.urlDecode( stringTokenizer.nextToken(), req.getCharacterEncoding() ));
		}
	}

	/**
	 * Bracketed names are OR-ed into a single "[Entry Rights]" value; any other name becomes a
	 * per-attribute right. Returns null when there are no attributes. Example: Delete plus Rename
	 * gives 5 | 9 = 13.
	 */
	public RBSRights[] getRights()
	{
		RBSRights[] rbsRights = null;
		String[] attrString = getAttrList();

		if ( attrString != null && attrString.length > 0)
		{
			long entryRights = 0;
			Vector rightsVector = new Vector();

			for( int i = 0; i < attrString.length; i++ )
			{
				String tokenString = attrString[ i ];

				// delete, create and rename also include the browse bit
				if (tokenString.equals("[Supervisor Object]"))
				{
					entryRights |= Supervisor_Rights_Mask;
				}
				else if (tokenString.equals("[Delete Object]"))
				{
					entryRights |= 5L;
				}
				else if (tokenString.equals("[Create Object]"))
				{
					entryRights |= 3L;
				}
				else if( tokenString.equals("[Rename Object]"))
				{
					entryRights |= 9L;
				}
				else if( tokenString.equals("[Browse Object]"))
				{
					entryRights |= Browse_Rights_Mask;
				}
				else
				{
					RBSRights rights = null;
					long priv = 0;
					String attrName = new String(tokenString);
					boolean found = false;
					// The first assignment whose protected attribute name matches supplies the
					// privileges.
					for (int j = 0; j < rightsAssignmentList.size(); j++)
					{
						RBSRights assignedRights = (RBSRights)rightsAssignmentList.elementAt(j);
						if (attrName.equals(assignedRights.getProtectedAttrName()))
						{
							priv = assignedRights.getPrivileges();
							found = true;
							break;
						}
					}

					if( found )
					{
						found = false;
						rights = new RBSRights("", attrName, priv);
					}
					else
					{
						// default privileges when no explicit assignment exists
						rights = new RBSRights("", attrName, 32);
					}

					rightsVector.addElement( rights );
				}
			}

			// The entry-rights record is added only when at least one bracketed name was seen, and
			// it always comes after the attribute records.
			if( entryRights > 0 )
			{
				RBSRights rights = new RBSRights("", "[Entry Rights]", entryRights);
				rightsVector.addElement( rights );
			}


			rbsRights = new RBSRights[ rightsVector.size() ];
			rightsVector.copyInto(rbsRights);

		}

		return rbsRights;
	}

	/**
	  returns the parameter string built from the non-empty fields,
	  separated by ";"
	*/
	public String getParameters()
	{
		StringBuffer strBuffer = new StringBuffer();
		if (version.length()>0)
		{
			strBuffer.append("version=" + version);
		}
		if (requiredVersion.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("required-version=" + requiredVersion);
		}
		if (mergeTemplateName.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("merge-template=" + mergeTemplateName);
		}
		if (errorTemplateName.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("error-template=" + errorTemplateName);
		}
		if (resourceBundle.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("resource-properties-file=" + resourceBundle);
		}
		if (displayNameKey.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("display-name-key=" + displayNameKey);
		}
		if (order.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("order=" + order);
		}
		if (miscData.length()>0)
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append(miscData);
		}
		if( descKeyData.length()>0 )
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("description-key=" + descKeyData);
		}
		if (theType.length() > 0 )
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("taskType=" + theType);
		}
		if (leafObjectSupport.length() > 0 )
		{
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append("leaf-object-support=" + leafObjectSupport);
		}
		for (Iterator validObjectTypeIterator = validObjectTypes.iterator();
			validObjectTypeIterator.hasNext(); )
		{
			String s = (String)validObjectTypeIterator.next();
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append( "object-type-name=" + s);
		}
		for (Iterator supportedDeviceTypeIterator = supportedDeviceTypes.iterator();
			supportedDeviceTypeIterator.hasNext(); )
		{
			String s = (String)supportedDeviceTypeIterator.next();
			if( strBuffer.length() > 0 )
			{
				strBuffer.append( ";" );
			}
			strBuffer.append( "supported-device-type=" + s);
		}
		return (strBuffer.toString());
	}

	/**
	  sets the resource bundle
	*/
	public void setResourceBundle(String bundle)
	{
		resourceBundle=bundle;
	}

	/**
	  returns the resource bundle
	*/
	public String getResourceBundle()
	{
		return resourceBundle;
	}

	/**
	  changes the version information of this task class object
	*/
	public void setVersion(String ver)
	{
		version = ver;
	}

	/**
	  returns the version information of this task
	*/
	public String getVersion()
	{
		return version;
	}

	/**
	  changes the required version information of this task class object
	*/
	public void setRequiredVersion(String ver)
	{
		requiredVersion = ver;
	}

	/**
	  returns the required version information of this task
	*/
	public String getRequiredVersion()
	{
		return requiredVersion;
	}

	public void setRBSXMLInfo(Element element)
	{
		rbsXMLInfo = element;
	}

	public Element getRBSXMLInfo()
	{
		return rbsXMLInfo;
	}

	public void setSecondaryRightsElement(Element element)
	{
		secondaryRightsElement = element;
	}

	public Element getSecondaryRightsElement()
	{
		return secondaryRightsElement;
	}

	public void setGadgetDN(String dn)
	{
		gadgetDN = dn;
	}

	public String getGadgetDN()
	{
		return gadgetDN;
	}

	public void setFrameType(String type)
	{
		frameType = type;
	}

	public String getFrameType()
	{
		return frameType;
	}

	/**
	 * Only "td", in any case, counts as not full frame; the default empty string gives true.
	 */
	public boolean isFullFrame()
	{
		boolean flag = true;
		if (frameType.equalsIgnoreCase("td"))
		{
			flag = false;
		}
		return flag;
	}

	public void setGadgetAssignable(String assignable)
	{
		gadgetAssignable = assignable;
	}

	public String getGadgetAssignable()
	{
		return gadgetAssignable;
	}

	/**
	 * Only "false", in any case, disables assignment; empty or any other value means assignable.
	 */
	public boolean isGadgetAssignable()
	{
		boolean flag = true;
		if (gadgetAssignable.equalsIgnoreCase("false"))
		{
			flag = false;
		}
		return flag;
	}

	public void setLeafObjectSupport(String leafSupport)
	{
		leafObjectSupport = leafSupport;
	}
	public String getLeafObjectSupport()
	{
		return leafObjectSupport;
	}
	public void addValidObjectType(String objectType)
	{
		validObjectTypes.add(objectType);
	}
	public void addSupportedDeviceType(String supportedDeviceType)
	{
		supportedDeviceTypes.add(supportedDeviceType);
	}


	/**
	 * Supervisor is bit 16 on its own, without the browse bit that the other bracketed rights add.
	 */
	private static final long Supervisor_Rights_Mask = 16;
	private static final long Browse_Rights_Mask = 1;
}
