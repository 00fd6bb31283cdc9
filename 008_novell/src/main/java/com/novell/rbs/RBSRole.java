package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public class RBSRole extends RBSObject
{
  //Hashtable to have the NSObjects for all the data we access (this object, its context and everything below it)
  //The role and other members, task objects (from book and the book themselves), collection object
  //Scope objects and their members in case there are self rights
  private Hashtable otherNSObjectsTable = new Hashtable(20);


  public RBSRole(ObjectEntry objectOE)
  {
    super( objectOE );
  }

  public RBSRole(NSObject obj)
  {
    super( obj );
  }

    /**
	 * Gets the contents of this object.
	 * <p>
	 * Returns an array of RBSObject objects. The array contains
	 * RBSObject objects that are references to objects contained
	 * in the object. May return <code>null</code>.
	 * </p>
	 *
	 * @return  The contents of the object
	 *
	 * @throws SPIException for all namespace-specific exceptions or errors.
	 */
  public RBSObject[] getContent()
   throws SPIException
  {
    verifyNSObject();

    Vector contentVector = new Vector(10);
    RBSObject []content = null;

	// Each rbsContent value is a typed name; any object type other than rbsTask is treated as a
	// book. Returns null when the attribute has no values.
	Enumeration attribute = NSModel.getAttribute( oe, nsObj, "rbsContent");
    if (attribute != null)
    {
      while (attribute.hasMoreElements())
      {
      	TypedNameFacade facade = (TypedNameFacade)(((ValueList)attribute.nextElement()).createFacade());
        ObjectEntry currentOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), facade.getObject());

		//could be a rbsBook or rbsTask
		String objectType = currentOE.getObjectType().getName();

        if ( objectType.equalsIgnoreCase("rbsTask"))
        {
          contentVector.addElement(new RBSTask(currentOE));
        }
        else
        {
          contentVector.addElement(new RBSBook(currentOE));
        }
      }
      content = new RBSObject[contentVector.size()];

      for (int i = 0; i < contentVector.size(); i ++)
         content[i] = (RBSObject)contentVector.elementAt(i);
    }
	return content;
  }

    /**
	 * Sets the contents of this object.
	 * <p>
	 * If the specified array is not null, then it must be an array of
	 * RBSObject instances. An empty array or null specifies no
	 * contents for this object.
	 * </p><p>
	 * Some namespaces or objects may limit the number of items that can
	 * be in the contents of an object.
	 * </p>
	 * @param content the contents of the object
	 *
	 * @throws NamespaceException if there is a problem with name syntax, or the
	 * object is bad.
	 * @throws SnapinVetoException if a listener vetoed the operation.
	 * @throws ComponentCreationException if there is a problem creating
	 * the object related components.
	 * @throws SPIException for all namespace-specific exceptions or errors.
	 * @throws RBSException
	 * @throws JDOMException
	 */
  public void setContent(RBSObject [] content)
   throws SPIException, SnapinVetoException, NamespaceException,
    ComponentCreationException, RBSException, JDOMException
  {
    verifyNSObject();

	// A null argument only removes the current content; the removal happens in both cases before
	// anything is added.
	if ( content == null )
	{
	  deleteContent( getContent() );
	  return;
	}
    deleteContent( getContent() );
    addContent( content );
 }

 /**
	 * Add the specified items to the current contents of this object.
	 *
	 * @param content the items to add to the contents of the object
	 *
	 * @throws NamespaceException if there is a problem with name syntax, or the
	 * object is bad.
	 * @throws SnapinVetoException if a listener vetoed the operation.
	 * @throws ComponentCreationException if there is a problem creating
	 * the object related components.
	 * @throws SPIException for all namespace-specific exceptions or errors.
	 * @throws RBSException
	 * @throws JDOMException
	 */
  public void addContent(RBSObject [] content)
   throws SPIException, SnapinVetoException, NamespaceException, ComponentCreationException, RBSException, JDOMException
  {
  	if ( content == null )
	{
	  return;
	}
    verifyNSObject();

	NSObject taskObj = null;
	ObjectEntry taskOE = null;
	for (int i = 0; i < ( content.length ); i++)
	{
      taskOE = content[i].getObjectEntry();
      String taskName = ns.getUnrootedName( taskOE );
      // NSObjects are cached by unrooted name, so every change to the same object goes to one
      // instance, and update() writes each object once.
      taskObj = (NSObject) otherNSObjectsTable.get( taskName );
      if ( taskObj == null )
      {
        taskObj = ((AdminNamespace)ns).getDetails( taskOE );
        otherNSObjectsTable.put( taskName, taskObj );
      }
      //link the role and the task/book, then grant rights if the role already has members
      NSModel.makeTypedNameRelation( nsObj, taskObj, "rbsContent", "rbsContentMembership", 0, 0, 0, 0 );

      // Rights are granted only when the role already has members; otherwise there is no trustee
      // to grant them to.
      RBSAssociation[] assc = getMembers();
      if ( assc != null )
      {
		if ( content[i] instanceof RBSBook )
	      RBSUtil.addRightsForBook( this, content[i], otherNSObjectsTable );
	    else
	      RBSUtil.addRightsForTask( this, content[i], otherNSObjectsTable );
	}
	}
  }


  public void deleteContent(RBSObject []content)
   throws SPIException, NamespaceException,
    SnapinVetoException, ComponentCreationException, RBSException, JDOMException
  {
  	if ( content == null )
	  return;

    verifyNSObject();
	NSObject taskObj = null;
	ObjectEntry taskOE = null;

    for (int i = 0; i < ( content.length ); i++)
    {
      taskOE = content[i].getObjectEntry();
      String taskName = ns.getUnrootedName( taskOE );
      taskObj = (NSObject) otherNSObjectsTable.get( taskName );
      if ( taskObj == null )
      {
        taskObj = ((AdminNamespace)ns).getDetails( taskOE );
        otherNSObjectsTable.put( taskName, taskObj );
      }

      //unlink the role and the task/book, then remove rights if the role has members
      NSModel.removeTypedNameRelation( nsObj, taskObj, "rbsContent", "rbsContentMembership", 0, 0, 0, 0 );

      RBSAssociation[] assc = getMembers();
      if ( assc != null )
      {
		//remove rights for just this role and task
		if ( content[i] instanceof RBSBook )
	      RBSUtil.removeRightsForBook( this, content[i], otherNSObjectsTable );
	    else
	      RBSUtil.removeRightsForTask( this, content[i], otherNSObjectsTable );
	  }
    }
  }

  /**
   * Builds one association for each rbsMember value. The scope and inherit flag come from the
   * rbsTrusteeOf value that has the same interval. Members without a matching trustee value, or
   * with no rbsTrusteeOf attribute at all, are skipped. Returns null instead of an empty array.
   */
  public RBSAssociation [] getMembers()
   throws SPIException, RBSException
  {
  	 Vector v = new Vector(10);
  	 ObjectEntry roleOE = getObjectEntry();
  	 ns.getUnrootedName( roleOE );
  	 ObjectEntry objectOE = null;
  	 ObjectEntry scopeOE = null;
  	 // inherit keeps its last value between members, but it is only used after a match has
  	 // assigned it.
  	 boolean inherit = false;
  	 long index = 0;

	 verifyNSObject();

	  Enumeration memberSet = NSModel.getAttribute( oe, nsObj, "rbsMember");

	  ObjectAttribute trusteeAttrib = nsObj.getAttribute( "rbsTrusteeOf" );
	  if (memberSet != null)
	  {
	    while (memberSet.hasMoreElements())
	    {
	      TypedNameFacade memberFacade = (TypedNameFacade)(((ValueList)memberSet.nextElement()).createFacade());
	      index = memberFacade.getInterval();
	      //object could be a user, group or AM Container
	      String objectName = memberFacade.getObject();
	      objectOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), objectName);

	      if (trusteeAttrib != null)
	      {
	      	scopeOE = null;
	        Enumeration trusteeSet = trusteeAttrib.getValueComponents();
	        while (trusteeSet.hasMoreElements())
	        {
	          TypedNameFacade trusteeFacade = (TypedNameFacade)(((ValueList)trusteeSet.nextElement()).createFacade());
	          if ( index == trusteeFacade.getInterval() )
	          {
	          	String objName = trusteeFacade.getObject();
	            // A trustee name that starts and ends with "." stands for the tree root.
	            if ( objName.startsWith(".") && objName.endsWith(".") )
	              scopeOE = oe.getRoot();
	            else
	              scopeOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), trusteeFacade.getObject());
	            inherit = RBSUtil.isInheritedBitset( trusteeFacade.getLevel() );
	            break;
	          }
	        }
	        if (scopeOE != null)
   	  	      v.addElement( new RBSAssociation(objectOE, this, scopeOE, index, inherit) );
   	  	  }
   	    }
	  }
	  if ( v.size() != 0 )
	  {
	  	RBSAssociation []assc = new RBSAssociation[v.size()];
	  	v.copyInto(assc);
	  	return assc;
	  }
	  return null;
  }

  public void setMembers(RBSAssociation []members)
   throws SPIException, RBSException, SnapinVetoException,
    NamespaceException, ComponentCreationException, IOException, JDOMException
  {
    verifyNSObject();
    // A null argument clears all members; otherwise the existing members are removed first and
    // then the new ones are added.
    if ( members == null )
    {
      deleteMembers( getMembers() );
    }
    else
    {
      deleteMembers( getMembers() );
      addMembers( members );
    }
  }

  /**
   * Writes each association's relation, trustee rights and scope ACL values. Most changes are made
   * to the cached NSObjects and are stored only when update() is called. A null argument does
   * nothing.
   */
  public void addMembers(RBSAssociation []assc)
   throws SPIException, NamespaceException, ComponentCreationException,
    RBSException, SnapinVetoException, IOException, JDOMException
  {
  	//Need to have a local obj for rbsScope until update is done and then set it again
  	  verifyNSObject();
  	  if ( assc == null )
  	  	return;

  	  Hashtable secondaryRightsTable = new Hashtable();
	  //Check the parameter in the collection only once
	  boolean selfProvisioning = RBSUtil.getSelfProvisioningFromParameters( oe, nsObj );

	  for (int i = 0; i < ( assc.length ); i++)
	  {
	  	RBSScope rbsScope = null;
	  	//Get the NSObject of the member object
	  	ObjectEntry memberOE = assc[i].getMember();
	  	String memberName = ns.getUnrootedName( memberOE );
    	NSObject memberObj = ( NSObject ) otherNSObjectsTable.get( memberName );
    	if ( memberObj == null )
      	{
        	memberObj = ((AdminNamespace)ns).getDetails( memberOE );
        	otherNSObjectsTable.put( memberName, memberObj );
      	}

      	//Get the NSObject of the scope; rights are set on it
      	ObjectEntry scopeOE = assc[i].getScope();
      	String scopeName = null;
      	String scopeOT = scopeOE.getObjectType().getName();
      	// A Top scope is cached under the key "[root]" instead of its unrooted name; the rbsScope
      	// matching below and getScopeObject depend on this same key.
      	if ( scopeOT.equals("Top") )
      	{
      	  scopeName = "[root]";
      	}
      	else
      	{
      		scopeName = ns.getUnrootedName( scopeOE );
      	}
      	NSObject scopeObj = ( NSObject ) otherNSObjectsTable.get( scopeName );
      	if ( scopeObj == null )
      	{
        	scopeObj = ((AdminNamespace)ns).getDetails( scopeOE );
        	otherNSObjectsTable.put( scopeName, scopeObj );
      	}
	    RBSUtil.createAssociation( assc[i], memberObj, nsObj, scopeObj );

        boolean specialVal = false;
		String memberOT = memberOE.getObjectType().getName();
        // Groups and containers receive the rights directly as trustees. Other members are added
        // to a shared rbsScope object, and that object is the trustee.
        if ( memberOT.equalsIgnoreCase("Group") || (memberOE.getObjectType()).isContainer() )
        	specialVal = true;
        if ( specialVal )
        {
        	//member is a group or container: set the rights on the collection's acl
          	ObjectEntry collectionOE = getObjectEntry().getParent();
          	String collectionName = ns.getUnrootedName( collectionOE );
          	NSObject collectionObj = ( NSObject ) otherNSObjectsTable.get( collectionName );
          	if ( collectionObj == null )
          	{
            	collectionObj = ((AdminNamespace)ns).getDetails( collectionOE );
            	otherNSObjectsTable.put( collectionName, collectionObj );
          	}
	  	    // The value 2L is set with the inheritable and RBS bits, so the rights on the
	  	    // collection flow down to the objects beneath it.
	  	    RBSUtil.addACLRights( collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit( RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, true) )) );

	  	    //rights on the member's own rbsAssignedRoles attribute
	  	    RBSUtil.addACLRights( memberObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit( 2L )) );
	    }
     	else
     	{
     	  	//not applicable for a group, look for an existing rbsScope with the same scope and inheritance
		  	Enumeration enumeration = otherNSObjectsTable.elements();
		  	while ( enumeration.hasMoreElements() )
	      	{
	        	NSObject otherObj = (NSObject)enumeration.nextElement();
	        	String otherOT = otherObj.getObjectEntry().getObjectType().getName();
	        	if ( otherOT.equalsIgnoreCase("rbsScope") )
	        	{
	        	  RBSScope scope = new RBSScope( otherObj );
	        	  ObjectEntry rbsScopeOE = scope.getContext();
	        	  String rbsScopeOT = rbsScopeOE.getObjectType().getName();
	        	  // A context of type Top stands for the tree root and matches only a scope named
	        	  // "[root]", because getUnrootedName is not used for the root.
	        	  if ( rbsScopeOT.equals("Top") )
	        	  {
		            if ( scopeName.equalsIgnoreCase("[root]") )
		            {
		          	  //need to see the level also just in case its different for this obj and any other scope
		          	  if ( scope.getInheritable() == (assc[i].isInherited() ) )
	        		  {
	        	    	//scope and inheritance values are the same as this object so we know this scope is right
	        	    	rbsScope = scope;
           		      	break;
		          	  }
		            }
	              }
	              else
	              {
	            	if ( scopeName.equalsIgnoreCase( ns.getUnrootedName( rbsScopeOE ) ) )
			          {
			          	  //need to see the level also just in case its different for this obj and any other scope
			          	  if ( scope.getInheritable() == (assc[i].isInherited() ) )
	        			  {
	        	    	  	//scope and inheritance values are the same as this object so we know this scope is right
	        	    	  	rbsScope = scope;
           		      		break;
			          	  }
            	    }
            	  }
      	  		}
      		}//while

    	    //not found in the table, look for the scope under the role object
    	    if ( rbsScope == null )
    	    {
				NSObject rbsScopeObj = null;
				rbsScope = getScopeObject( scopeOE, assc[i].isInherited() );
				if ( rbsScope != null )
				{
				  // The details are fetched again so that rbsScope wraps a full NSObject, and that
				  // object is later written back by update().
				  rbsScopeObj = ((AdminNamespace)ns).getDetails( rbsScope.getObjectEntry() );
				  rbsScope = new RBSScope( rbsScopeObj );
				}
				else
				{
					// Create a rbsScope object, set the scope and rbs-inheritable bit
				  	//Uses the scopeObject as the name for the rbsScopeObj
				  	String name = null;
   				  	if ( scopeOT.equals("Top") )
      			  	   name = "[root]";
      				else
                   	   name = scopeOE.getName();
	                rbsScopeObj = createRBSScopeObject( getObjectEntry(), name );
		            //need a local obj to set scope
        	 	    rbsScope = new RBSScope( rbsScopeObj );
            	 	//Set the scope of the rbsScopeObj
            	 	rbsScope.setContext( scopeOE );
            	 	//set the rbs-inheritable bit
            	 	String isInheritable = null;
		       		if ( assc[i].isInherited() )
		        	   isInheritable = "true";
        			else
            	       isInheritable = "false";
	                // Inheritance is recorded as XML of the form
	                // <rbs-xml-info><rbs-Inheritable>true</rbs-Inheritable></rbs-xml-info>, so
	                // later lookups can tell scopes with the same context apart.
	                Document doc = new Document( new Element( "rbs-xml-info" ) );
	                doc.getRootElement().addContent( new Element("rbs-Inheritable").setText(isInheritable) );
	            	try
		        	{
		           	   rbsScope.setrbsXMLInfo( doc );
		        	}
		        	catch (SPIException e)
		        	{
				       //a UniqueSPIException with error -603 is tolerated, anything else is rethrown
				       if ( !(e instanceof UniqueSPIException) || ((UniqueSPIException)e).getErrorCode() != -603 )
				       {
				          throw e;
				       }
				    }
					//need to set rights for the rbsScope on collection object's ACL
				    ObjectEntry roleOE = getObjectEntry();
				    ObjectEntry collectionOE = roleOE.getParent();
				    String collectionName = ns.getUnrootedName( collectionOE );
				    NSObject collectionObj = ( NSObject ) otherNSObjectsTable.get( collectionName );
				    if ( collectionObj == null )
				    {
				      collectionObj = ((AdminNamespace)ns).getDetails( collectionOE );
				      otherNSObjectsTable.put( collectionName, collectionObj );
				    }
				    String trustee = ns.getUnrootedName( rbsScope.getObjectEntry() );
				    RBSRights attrRights = new RBSRights( trustee, "[All Attributes Rights]", RBSUtil.setRBSBit( RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, true) ) );
			        RBSUtil.addACLRights( collectionObj, attrRights );
				}
				//adding an entry for the newly created or retrieved rbsScope
			    ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
			    String rbsScopeName = ns.getUnrootedName( rbsScopeOE );
		    	otherNSObjectsTable.put( rbsScopeName, rbsScopeObj );
    	    }
    	    // This only changes the cached NSObject; the change reaches the directory when
    	    // update() runs.
    	    rbsScope.addMember( memberObj );
    	}//specialVal test for role being on a group or container

        RBSObject []rbsObjects = getContent();
		if ( rbsObjects != null )
		{
          //need to modify the ACL of the scope for each task of this role
		  for (int j = 0; j < rbsObjects.length; j++)
		  {
		  	// This cast assumes every content entry is an RBSTask, although getContent can also
		  	// return RBSBook entries.
		  	RBSRights[] taskValues = ((RBSTask)rbsObjects[j]).getRights();
		    if ( taskValues != null )
	        {
              Vector selfValues = new Vector();
              Vector adminValues = new Vector();
              for (int k = 0; k < taskValues.length; k++)
              {
                if (selfProvisioning)
                {
                  taskValues[k].setSubjectName( "[This]" );
                } //end of selfProvisioning
                else
                {
                  //groups and containers are the trustee themselves, other members go through the rbsScope object
            	  if ( assc[i].getMember().getObjectType().getName().equalsIgnoreCase("Group") || assc[i].getMember().getObjectType().isContainer() )
            	  {
                    taskValues[k].setSubjectName( ns.getUnrootedName( assc[i].getMember() ) );
                  }
                  else
                  {
                    taskValues[k].setSubjectName( ns.getUnrootedName( rbsScope.getObjectEntry() ) );
                  }
                }//rights on [This]
                String attribute = taskValues[k].getProtectedAttrName();
                long privileges = taskValues[k].getPrivileges();
                if ( assc[i].isInherited() )
                {
                  privileges = RBSUtil.setInheritableBit( attribute, privileges, true);
                }
                else
                {
          	      privileges = RBSUtil.setInheritableBit( attribute, privileges, false);
                }

                //check the self rights bit and take it off for the self rights
                if (selfProvisioning)
                {
                  // Under self provisioning, 0x20000000 marks a right as a self right. The bit is
                  // subtracted before the value is stored, so the ACL never receives it, and the
                  // right goes to the self list instead of the admin list.
                  if ( (privileges & 0x20000000L) == 0x20000000L)
                  {
                    privileges -= 0x20000000L;
                    taskValues[k].setPrivileges(privileges);
                    selfValues.add(taskValues[k]);
                  }
                  else
                  {
                    taskValues[k].setPrivileges(privileges);
                    adminValues.add(taskValues[k]);
                  }
                }//selfProvisioning
                //Only need to add the rights if there are no self rights set
                else if ( (privileges & 0x20000000L) != 0x20000000L)
      	        {
      	          taskValues[k].setPrivileges(privileges);
      	          adminValues.add(taskValues[k]);
      	        }
              }//loop adding rights
              if (selfProvisioning)
              {
                taskValues = new RBSRights[selfValues.size()];
                selfValues.copyInto(taskValues);
                //No self rights: still set the rights for the trustee
                if (taskValues.length == 0)
                {
                  taskValues = new RBSRights[adminValues.size()];
                  adminValues.copyInto(taskValues);
                } // no [This] rights
                //or there is just one [No Self Rights Assignment] which removes the self bit anyways
                else if (taskValues.length == 1 )
                {
                  if (taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]"))
                  {
                    taskValues = new RBSRights[0];
                  }
                }
              }
              else
              {
                taskValues = new RBSRights[adminValues.size()];
                adminValues.copyInto(taskValues);
              }

              RBSUtil.addACLValuesToScope(scopeObj, taskValues);
		    }
		  } // loop rbsContent

		  Element[] secondarySetElements = RBSUtil.getSecondarySetElements(rbsObjects);
          // Secondary rights are set at most once per subject in this call. secondaryRightsTable
          // records subjects already handled, so several associations that share one rbsScope do
          // not apply them twice.
          if ( secondarySetElements != null )
          {
            ObjectEntry subjectOE = null;
            // Groups and containers never get an rbsScope, so the member itself is the subject for
            // them.
            if ( rbsScope == null )
            	subjectOE = assc[i].getMember();
            else
            	subjectOE = rbsScope.getObjectEntry();
            String subjectName = ns.getUnrootedName( subjectOE );
            if ( secondaryRightsTable.get(subjectName) == null )
            {
              secondaryRightsTable.put(subjectName, subjectName);
              RBSUtil.setSecondaryRights( secondarySetElements, subjectOE, otherNSObjectsTable );
            }
          }
		}
	}//loop assc
  }

  /**
   * Reverses addMembers for each association. Task ACL values and secondary rights are removed
   * only for groups, containers, or when self provisioning is on; for other members only their
   * rbsScope membership is removed. A null argument does nothing.
   */
  public void deleteMembers(RBSAssociation []assc)
   throws SPIException, NamespaceException, SnapinVetoException,
    ComponentCreationException, RBSException, JDOMException
  {
   	  //Need to have a local obj for rbsScope until update is done and then set it again
  	  verifyNSObject();
  	  if ( assc == null )
  	  	return;

  	  Hashtable secondaryRightsTable = new Hashtable();
      //Check the parameter in the collection only once
   	  boolean selfProvisioning = RBSUtil.getSelfProvisioningFromParameters( oe, nsObj );

	  for (int i = 0; i < ( assc.length ); i++)
	  {
	  	RBSScope rbsScope = null;
	  	//Get the NSObject of the member object
	  	ObjectEntry memberOE = assc[i].getMember();
	  	String memberName = ns.getUnrootedName( memberOE );
    	NSObject memberObj = ( NSObject ) otherNSObjectsTable.get( memberName );
    	if ( memberObj == null )
      	{
        	memberObj = ((AdminNamespace)ns).getDetails( memberOE );
        	otherNSObjectsTable.put( memberName, memberObj );
      	}

      	//Get the NSObject of the scope; rights are removed from it
      	ObjectEntry scopeOE = assc[i].getScope();
      	String scopeName = null;
      	String scopeOT = scopeOE.getObjectType().getName();
      	if ( scopeOT.equals("Top") )
      	{
      	  scopeName = "[root]";
      	}
      	else
      	{
      	  scopeName = ns.getUnrootedName( scopeOE );
      	}

     	NSObject scopeObj = ( NSObject ) otherNSObjectsTable.get( scopeName );
      	if ( scopeObj == null )
      	{
        	scopeObj = ((AdminNamespace)ns).getDetails( scopeOE );
        	otherNSObjectsTable.put( scopeName, scopeObj );
      	}

      	//delete the relationship trustee of
	    RBSUtil.deleteAssociation( assc[i], memberObj, nsObj, scopeObj );

        boolean specialVal = false;
        String memberOT = memberOE.getObjectType().getName();
        if ( memberOT.equalsIgnoreCase("Group") || (memberOE.getObjectType()).isContainer() )
        	specialVal = true;
        if ( specialVal )
        {
        	//member is a group or container: remove the rights from the collection's acl
          	ObjectEntry collectionOE = getObjectEntry().getParent();
          	String collectionName = ns.getUnrootedName( collectionOE );
          	NSObject collectionObj = ( NSObject ) otherNSObjectsTable.get( collectionName );
          	if ( collectionObj == null )
          	{
            	collectionObj = ((AdminNamespace)ns).getDetails( collectionOE );
            	otherNSObjectsTable.put( collectionName, collectionObj );
          	}
	  	    RBSUtil.removeACLRights( collectionObj, new RBSRights(memberName, "[All Attributes Rights]", RBSUtil.setRBSBit( RBSUtil.setInheritableBit("[All Attributes Rights]", 2L, true) )) );
	  	    //rights on the member's own rbsAssignedRoles attribute
	  	    RBSUtil.removeACLRights( memberObj, new RBSRights(memberName, "rbsAssignedRoles", RBSUtil.setRBSBit( 2L ) ) );
        }
        else
        {
          //member is neither a group nor a container: remove it from the matching rbsScope object
	  	  Enumeration enumeration = otherNSObjectsTable.elements();
	  	  while ( enumeration.hasMoreElements() )
      	  {
        	NSObject otherObj = (NSObject)enumeration.nextElement();
        	String otherOT = otherObj.getObjectEntry().getObjectType().getName();
        	if ( otherOT.equalsIgnoreCase("rbsScope") )
        	{
        	  RBSScope scope = new RBSScope( otherObj );
        	  ObjectEntry rbsScopeOE = scope.getContext();
        	  String rbsScopeOT = rbsScopeOE.getObjectType().getName();
        	  if ( rbsScopeOT.equals("Top") )
        	  {
            	if ( scopeName.equalsIgnoreCase("[root]") )
           		{
	          	  //need to see the level also just in case its different for this obj and any other scope
	          	  if ( scope.getInheritable() == (assc[i].isInherited() ) )
        		  {
        	    	//scope and inheritance values are the same as this object so we know this scope is right
        	    	rbsScope = scope;
           		    break;
		          }
           		}
              }
              else
              {
            	if ( scopeName.equalsIgnoreCase( ns.getUnrootedName( rbsScopeOE ) ) )
		        {
		          //need to see the level also just in case its different for this obj and any other scope
		          if ( scope.getInheritable() == (assc[i].isInherited() ) )
 				  {
 	    	        //scope and inheritance values are the same as this object so we know this scope is right
	        	    rbsScope = scope;
    	       		break;
		          }
       		    }
           	  }
      	    }
      	  }

    	  //not found in the table, look for the scope under the role object
    	  if ( rbsScope == null )
    	  {
			NSObject rbsScopeObj = null;
			rbsScope = getScopeObject( scopeOE, assc[i].isInherited() );
			if ( rbsScope != null )
			{
			  rbsScopeObj = ((AdminNamespace)ns).getDetails( rbsScope.getObjectEntry() );
		      rbsScope.setNSObject( rbsScopeObj );
        	  ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
        	  String rbsScopeName = ns.getUnrootedName( rbsScopeOE );
        	  otherNSObjectsTable.put( rbsScopeName, rbsScopeObj );
			}
          }
          //the rbsScope is saved on the server in update()
		  if ( rbsScope != null )
		  {
            rbsScope.deleteMember( memberObj );
		  }
        }//specialVal test for role being on a group or container

        // A member of a shared rbsScope keeps the scope's ACL values, because other members may
        // still use that scope; those values are removed only when the trustee is the member
        // itself or the rights are self rights.
        if ( assc[i].getMember().getObjectType().getName().equalsIgnoreCase("Group") || assc[i].getMember().getObjectType().isContainer() || selfProvisioning )
        {
          RBSObject []rbsObjects = getContent();
		  if ( rbsObjects != null )
		  {
            //need to modify the ACL of the scope for each task of this role
		    for (int j = 0; j < rbsObjects.length; j++)
		    {
		  	  RBSRights[] taskValues = ((RBSTask)rbsObjects[j]).getRights();
		      if ( taskValues != null )
		      {
		        Vector selfValues = new Vector();
                Vector adminValues = new Vector();
                for (int k = 0; k < taskValues.length; k++)
                {
                  if (selfProvisioning)
                  {
                    taskValues[k].setSubjectName( "[This]" );
                  }
                  else
                  {
                    taskValues[k].setSubjectName( ns.getUnrootedName( assc[i].getMember() ) );
                  }
                  String attribute = taskValues[k].getProtectedAttrName();
                  long privileges = taskValues[k].getPrivileges();
                  if ( assc[i].isInherited() )
                  {
                    privileges = RBSUtil.setInheritableBit( attribute, privileges, true);
                  }
                  else
                  {
                    privileges = RBSUtil.setInheritableBit( attribute, privileges, false);
                  }
                  // The RBS bit is set here so the values built for removal match the values
                  // stored on the ACL.
                  privileges = RBSUtil.setRBSBit(privileges);

                  //check the self rights bit and take it off for the self rights
                  if (selfProvisioning)
                  {
                    if ( (privileges & 0x20000000L) == 0x20000000L)
                    {
                      privileges -= 0x20000000L;
                      taskValues[k].setPrivileges(privileges);
                      selfValues.add(taskValues[k]);
                    }
                    else
                    {
                      taskValues[k].setPrivileges(privileges);
                      adminValues.add(taskValues[k]);
                    }
                  }//selfProvisioning
                  //Only need to remove the rights if there are no self rights set
                  else if ( (privileges & 0x20000000L) != 0x20000000L)
      	          {
      	            taskValues[k].setPrivileges(privileges);
      	            adminValues.add(taskValues[k]);
      	          }
                }//loop adding rights
                if (selfProvisioning)
                {
                  taskValues = new RBSRights[selfValues.size()];
                  selfValues.copyInto(taskValues);
                  //No self rights: still remove the rights for the trustee
                  if (taskValues.length == 0)
                  {
                    taskValues = new RBSRights[adminValues.size()];
                    adminValues.copyInto(taskValues);
                  } // no [This] rights
                  //or there is just one with [No Self Rights Assignment]
                  else if (taskValues.length == 1 )
                  {
                    if (taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]"))
                    {
                      taskValues = new RBSRights[0];
                    }
                  }
                }
                else
                {
                  taskValues = new RBSRights[adminValues.size()];
                  adminValues.copyInto(taskValues);
                }

                RBSUtil.removeACLValuesFromScope(scopeObj, taskValues);
		      }
		    } // loop rbsContent

            //remove the secondary rights as well
            Element[] secondarySetElements = RBSUtil.getSecondarySetElements(rbsObjects);
            if ( secondarySetElements != null )
            {
              ObjectEntry subjectOE = null;
              if ( rbsScope == null )
              	subjectOE = assc[i].getMember();
              else
              	subjectOE = rbsScope.getObjectEntry();
              String subjectName = ns.getUnrootedName( subjectOE );
              if ( secondaryRightsTable.get(subjectName) == null )
              {
                secondaryRightsTable.put(subjectName, subjectName);
                RBSUtil.removeSecondaryRights( secondarySetElements, subjectOE, otherNSObjectsTable );
              }
            }
		  }//rbsObjects != null
        } //specialVal - Group, container or self provisioning
  	  }//every Association
  }

  /**
   * Matches by full name, case-insensitively; a role with no content contains nothing.
   */
  public boolean contains(RBSObject task)
   throws SPIException
  {
	RBSObject []content = getContent();
	ObjectEntry taskOE = task.getObjectEntry();
	String taskFullName = taskOE.getFullName();

	if ( content == null )
	  return false;

	for (int i = 0; i < content.length; i++)
	{
	  if ( (taskFullName.equalsIgnoreCase( ( content[i].getObjectEntry() ).getFullName() )) )
	  {
	  	return true;
		}
	  }
    return false;
  } //contains

  /**
   * Saves the role first and then every cached NSObject. Each rbsScope is wrapped again before it
   * is saved. Finally, rbsScope objects under the role that have no members or no context are
   * deleted.
   */
  public void update()
   throws SPIException, SnapinVetoException
  {
    super.update();

    Enumeration enumeration = otherNSObjectsTable.elements();
    while ( enumeration.hasMoreElements() )
    {
      NSObject memberObj = (NSObject)enumeration.nextElement();
      if ( memberObj.getObjectEntry().getObjectType().getName().equals("rbsScope" ) )
      {
      	//sets the nsObj on the scope object
      	new RBSScope( memberObj );
      }
      ((AdminNamespace)ns).update( memberObj );
    }
    //rbsScope objects with no members or no context are deleted
    removeUnusedRBSScopeObjects();
  }

  /**
   * Deletes rbsScope children of the role that have no members or no context. This runs after
   * update(), so it sees the state just written.
   */
  protected void removeUnusedRBSScopeObjects() throws SPIException, SnapinVetoException
  {
  	//Need to remove the scope objects that exist but are not used
  	RBSScope []rbsScope = getAllScopeObjects();
    if ( rbsScope != null )
    {
      for (int i = 0; i < rbsScope.length; i++)
      {
        if ( rbsScope[i].getMembers() == null || rbsScope[i].getContext() == null)
        {
          ((AdminNamespace)(rbsScope[i].getObjectEntry().getObjectType().getNamespace())).delete( rbsScope[i].getObjectEntry() );
        }
      }
    }
  }

  public String getParameters()
        throws SPIException
  {
        verifyNSObject();

        String []strings = NSModel.getStrings( oe, nsObj,"rbsParameters");
        if (strings != null)
        {
          // Only the first value of rbsParameters is returned.
          return strings[0];
        }
        return null;
  }

  public void setParameters(String parameters)
        throws NamespaceException, SPIException, SnapinVetoException,
          ComponentCreationException
  {
        verifyNSObject();

        // A null or empty string clears the attribute.
        if ((parameters == null) ||
            (parameters.length() == 0))
        {
                NSModel.setStrings( oe, nsObj, "rbsParameters", null);
        } else
        {
                NSModel.setStrings( oe, nsObj, "rbsParameters",
                        new String[]{parameters});
        }
  }

  /**
   * Lists the rbsScope children of the role and returns null when there are none.
   */
  public RBSScope[] getAllScopeObjects()
  	throws SPIException
  {
    ResultModifier rm = new ResultModifier("");
    rm.addFilter(new ResultModifierFilterEntry("*", new String[]{"rbsScope"}));
    NDSNamespace ns = (NDSNamespace)(getObjectEntry()).getObjectType().getNamespace();
    ObjectEntryEnumeration children = null;
	children = ((AdminNamespace)ns).getChildren( getObjectEntry(), rm);
	Vector entries =  new Vector(10);
    while (children.hasMoreElements())
    {
      entries.addElement( children.nextElement() );
    }
  	if ( entries.size() == 0 )
   	  return null;
    RBSScope []scopes = new RBSScope[entries.size()];
    for( int i=0; i<entries.size(); i++ )
    {
      scopes[i] = new RBSScope( (ObjectEntry)entries.elementAt( i ));
    }
    return scopes;
  }

  /**
   * Returns the first rbsScope under the role whose context equals scopeOE, using "[root]" for Top
   * and comparing case-insensitively, and whose inheritable flag equals the inheritable argument.
   * Scopes without a context are skipped. Returns null when none matches.
   */
  public RBSScope getScopeObject( ObjectEntry scopeOE, boolean inheritable )
    throws SPIException, JDOMException
  {
  	String tempStr = null;
      String scopeName = null;
      	if ( scopeOE.getObjectType().getName().equals("Top") )
      	  scopeName = "[root]";
      	else
      	  scopeName = ns.getUnrootedName(scopeOE);

  	//look for a rbsScope under the role with the same scope and inheritance
  	RBSScope []scopes = getAllScopeObjects();
  	if ( scopes == null )
      return null;

  	for (int i = 0; i < scopes.length; i++)
  	{
  	  ObjectEntry tempOE = scopes[i].getContext();
      if ( tempOE != null )
      {
        tempStr = null;
	    if ( tempOE.getObjectType().getName().equals("Top") )
	      tempStr = "[root]";
	    else
    	  tempStr = ns.getUnrootedName(tempOE);
        if ( scopeName.equalsIgnoreCase(tempStr) && scopes[i].getInheritable() == inheritable )
  	  	  return scopes[i];
      }
  	}
  	return null;
  }

  /**
   * Creates an rbsScope object under roleOE with CN sName, or a numbered variant if that name
   * already exists, and returns its NSObject once the create call has succeeded.
   */
  public NSObject createRBSScopeObject(ObjectEntry roleOE, String sName)
    throws SPIException, SnapinVetoException, ComponentCreationException,
      NamespaceException
  {
    NSObject scopeObj = null;
    String scopeName = new String(sName);
    boolean flag = true;
    int count = 1;
    do
    {
      try
      {
  	    ValueComponent []vals = new ValueComponent[1];
  	    ValueComponent objectClassVal = ((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent("rbsScope");
  	    vals[0] = objectClassVal;
  	    // Object Class and CN are the two attributes set at creation; the attribute definitions
  	    // are looked up against the role entry.
  	    NDSObjectAttribute ndsAttrObj = new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition( roleOE, "Object Class"), vals);
  	    ValueComponent []nameVal= new ValueComponent[1];
  	    ValueComponent objectNameVal = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(scopeName);
  	    nameVal[0] = objectNameVal;
  	    NDSObjectAttribute objNameAttr = new NDSObjectAttribute((NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition( roleOE, "CN" ), nameVal);

  	    Vector attrNDSOV = new Vector();
  	    attrNDSOV.addElement(ndsAttrObj);
  	    attrNDSOV.addElement(objNameAttr);

  	    ObjectEntry scopeOE = ((AdminNamespace)ns).createObjectEntry( roleOE, scopeName, "rbsScope" );
  	    scopeObj = (NSObject)((AdminNamespace)ns).createNSObject( scopeOE, attrNDSOV);
  	    ((AdminNamespace)ns).create( scopeObj );
  	    flag = false;
  	  }
  	  catch (SPIException e)
  	  {
  	    //on a duplicate name (-606) retry with a numbered name, otherwise rethrow
  	    if ( !(e instanceof UniqueSPIException) || ((UniqueSPIException)e).getErrorCode() != -606 )
  	    {
  	      throw e;
  	    }
  	    // The suffix is always added to the original sName, never to the previous attempt, so
  	    // names do not pile up as "OU1_1_2".
  	    scopeName = new String( sName + "_" + count );
  	    count++;
  	  }
  	}while( flag );
  	return( scopeObj );
  }
}
