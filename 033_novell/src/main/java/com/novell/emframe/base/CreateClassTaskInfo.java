/*
 * Holds the user's choices for a new directory schema class and turns them into a class definition
 * written to the tree's schema. Setters store names, flag words, parent classes, containment
 * classes and attribute name lists. convertFlag turns the flag words into classFlags, and
 * convertManAttr, convertOptAttr and convertNamingAttr resolve attribute names into definitions
 * through the schema of the tree entry passed to the constructor. sendToDS then reads classFlags
 * and the three converted arrays, so these conversions must run before it, or the class goes out
 * with no flags and null attribute lists.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.Serializable;
import java.util.Vector;

public final class CreateClassTaskInfo implements Serializable {

    private ObjectEntry treeOE;
    public static String exceptionError = ""; //$NON-NLS-1$
    /**
     * Shared by every instance. convertFlag puts its failure text here when no flag bit is set,
     * and nothing in this class clears it after a later success.
     */
    public static String convertFlags = ""; //$NON-NLS-1$
    private final static String INITIAL_STRING = ""; //$NON-NLS-1$
    private String newClassName;
    private String newClassID;    
    private String newFlags;
    private String containerFlag;
    private String[] superClassNames;
    private String[] availSuperCls;
    private String[] availManAttr;
    private String[] availOptAttr;
    private String[] availNameAttr;
    private String[] availContCls;
    private String[] addNamingAttr;
    private String[] addContClass;
    private Vector inheritedMandatory;
    private Vector inheritedOptional;
    private Vector inheritedNaming;
    private Vector inheritedContainment;
    private String[] mandatoryAttributes;
	private String[] optionalAttributes;
	private String[] namingAttributes;
	private String[] containmentNames;
    private NDSClassDefinition newClassDef[] = new NDSClassDefinition[1];
    /**
     * Schema of the tree, fetched again by each convert method and by sendToDS; the last fetch is
     * the one kept.
     */
    private NDSSchemaDefinition schemaDef;
    /**
     * Filled by convertManAttr, convertOptAttr and convertNamingAttr. Each stays null when its
     * name list is null or empty.
     */
    private NDSAttributeDefinition[] mandatory;
  	private NDSAttributeDefinition[] optional;
  	private NDSAttributeDefinition[] naming;
  	private int classFlags;
  	final static int MAX_ASN1_NAME=32;
  	private byte[] asn1Array;
  	
	private NDSAttributeDefinition[] convertedAttr;
  
	
    /**
     * Name, ID, flag word and container flag start empty so convertFlag can compare them without a
     * null check. The list fields start null, which the convert methods treat as no attributes.
     */
    CreateClassTaskInfo(ObjectEntry treeOE) {

    this.treeOE = treeOE;
    newClassName = INITIAL_STRING;
    newClassID = INITIAL_STRING;
    newFlags = INITIAL_STRING;
    containerFlag = INITIAL_STRING;
    superClassNames = null;
    containmentNames = null;
    mandatoryAttributes = null;
    optionalAttributes = null;
    namingAttributes = null;
    inheritedMandatory = null;
    inheritedOptional = null;
    inheritedNaming = null;
    inheritedContainment = null;
	
     } 

    /**
     * The avail and add lists below are only kept and handed back; no method in this class reads
     * them.
     */
    public void setAvailSuperClasses(String[] availSuperCls) {
        this.availSuperCls = availSuperCls;
    }
    
    public String[] getAvailSuperClasses() {
       return availSuperCls;
    }
    
    public void setAvailManAttributes(String[] availManAttr) {
        this.availManAttr = availManAttr;
    }
    
    public String[] getAvailManAttributes() {
       return availManAttr;
    } 
    
    public void setAvailOptAttributes(String[] availOptAttr) {
        this.availOptAttr = availOptAttr;
    }
    
    public String[] getAvailOptAttributes() {
       return availOptAttr;
    }
    
    public void setAvailNameAttributes(String[] availNameAttr) {
        this.availNameAttr = availNameAttr;
    }
    
    public String[] getAvailNameAttributes() {
       return availNameAttr;
    }
    
    public void setAvailContClass(String[] availContCls) {
        this.availContCls = availContCls;
    }
    
    public String[] getAvailContClass() {
       return availContCls;
    }

	public void setAddNamingAttribute(String[]addNamingAttr){		
		this.addNamingAttr = addNamingAttr;	
		}

	public String[] getAddNamingAttr() {
		return addNamingAttr;
	}

	public void setAddContClass(String[]availContClass){		
		addContClass = availContClass;
		}

	public String[] getAddContClass() {
		return addContClass;
	}  

    public void setName(String newClassName) {
        this.newClassName = newClassName;
    }

     public String getName() {
        return newClassName;
    }
    
   public void setID(String newClassID) {
        this.newClassID = newClassID;
    }

     public String getID() {
        return newClassID;
    }
    
     /**
      * Takes the word "effective" or "auxiliary", matched ignoring case by convertFlag; any other
      * word adds no bit.
      */
     public void setFlags(String newFlags) {
        this.newFlags = newFlags;
    }

    public String getFlags() {
        return newFlags;
    }
    
    /**
     * A value of "yes", in any case, marks the class as a container in convertFlag.
     */
    public void setContainerFlag(String containerFlag) {
        this.containerFlag = containerFlag;
    }

    public String getContainerFlag() {
        return containerFlag;
    }
    
    /**
     * Parent and containment class names are not converted; sendToDS passes these name arrays to
     * the definition exactly as stored.
     */
    public void setClassParent(String[] superClassNames) {
        this.superClassNames = superClassNames;
    }
    
     public String[] getClassParent() {
       return superClassNames;
    }
     
    public void setManAttributes(String[] mandatoryAttributes) {
        this.mandatoryAttributes = mandatoryAttributes;
    }
    
     public String[] getManAttributes() {
       return mandatoryAttributes;
    }
     
  	public void setOptAttributes(String[] optionalAttributes) {
        this.optionalAttributes = optionalAttributes;
    }
    
     public String[] getOptAttributes() {
       return optionalAttributes;
    }
  	 
  	public void setNameAttributes(String[] namingAttributes) {
        this.namingAttributes = namingAttributes;
    }
    
     public String[] getNameAttributes() {
       return namingAttributes;
    }
     
  	public void setContainerNames(String[] containmentNames) {
        this.containmentNames = containmentNames;
    }
    
     public String[] getContainerNames() {
       return containmentNames;
    }
     /**
      * The inherited vectors are stored for callers only and take no part in building the
      * definition.
      */
     public void setInheritedManAttr(Vector inheritedMandatory){		
		this.inheritedMandatory = inheritedMandatory;	
		}
	 public Vector getInheritedManAttr() {
		return inheritedMandatory;
	}
	 public void setInheritedOptAttr(Vector inheritedOptional){		
		this.inheritedOptional = inheritedOptional;	
		}
	 public Vector getInheritedOptAttr() {
		return inheritedOptional;
	}
	
	public void setInheritedNameAttr(Vector inheritedNaming){		
		this.inheritedNaming = inheritedNaming;	
		}
	 public Vector getInheritedNameAttr() {
		return inheritedNaming;
	}
	public void setInheritedCont(Vector inheritedContainment){		
		this.inheritedContainment = inheritedContainment;	
		}
	public Vector getInheritedCont() {
		return inheritedContainment;
	}
	
	public NDSAttributeDefinition[] getConvertedManAttr(){		
		return mandatory;
		}
	  	
	public NDSAttributeDefinition[] getConvertedOptAttr(){		
		return optional;
		}
	  	
	public NDSAttributeDefinition[] getConvertedNameAttr(){		
		return naming;
		}
	  	
	public void setASN1ID(byte[] asn1Array) {
			this.asn1Array = asn1Array;
  	}
  	
	/**
	 * Rebuilds classFlags from zero on each call: "effective" gives 0x02, otherwise "auxiliary"
	 * gives 0x20, and a container flag of "yes" adds 0x01. For example, effective with yes gives
	 * 0x03 and returns true, and auxiliary with no gives 0x20. An unknown word with no gives 0,
	 * which stores a message in the shared convertFlags string and returns false.
	 */
	public boolean convertFlag() {
		classFlags = 0;
		if (newFlags.equalsIgnoreCase("effective")) {

			classFlags |= 2;

		} else if (newFlags.equalsIgnoreCase("auxiliary")) {
			classFlags |= 0x20;

		}

		if (containerFlag.equalsIgnoreCase("yes")) {
			classFlags |= 1;
		}

		// Only a mask of 0 counts as failure, so a container flag alone is accepted with
		// classFlags equal to 1.
		if (classFlags == 0) {
			convertFlags = INITIAL_STRING;
			convertFlags = convertFlags.concat("class Flag did not get set"); //$NON-NLS-1$
			return false;
		} else {
			return true;
		}
	}
  	/**
  	 * Looks up each mandatory attribute name in the tree's schema and keeps the definitions in the
  	 * same order. With a null or empty name list, the mandatory field is set to null.
  	 */
  	public void convertManAttr() throws SPIException, NamespaceException {
		// Each convert method looks up the namespace and schema itself, so they can run in any
		// order and any one can be called alone.
		NDSNamespace ns = 
		  (NDSNamespace)treeOE.getObjectType().getNamespace();
		schemaDef = 
		  (NDSSchemaDefinition)ns.getSchemaDefinition(treeOE);
		// Starts with room for five definitions and grows by five at a time.
		Vector mandatoryVector = new Vector(5,5);

		String attrName = null;
		if (mandatoryAttributes!= null && mandatoryAttributes.length > 0) {
			for (int index = 0; index < mandatoryAttributes.length; index++) {
				attrName = mandatoryAttributes[index];
				// Definitions are added in the same order as the names, holding whatever the
				// schema returns for each name.
				mandatoryVector.addElement(schemaDef.getAttributeDefinition(attrName));
			}
			// Copies into an array of exactly the collected size; for example, three names give a
			// three-element array.
			this.mandatory = new NDSAttributeDefinition[mandatoryVector.size()];
			mandatoryVector.copyInto(this.mandatory);
		} else {
			this.mandatory = null;
		}

	}
  	
  	  	  	
  	/**
  	 * Follows the same steps as convertManAttr, applied to the optional names and stored in
  	 * optional.
  	 */
  	public void convertOptAttr() throws SPIException, NamespaceException {
		NDSNamespace ns = 
		  (NDSNamespace)treeOE.getObjectType().getNamespace();
		schemaDef = 
		  (NDSSchemaDefinition)ns.getSchemaDefinition(treeOE);
		Vector optionalVector = new Vector(5,5);

		String attrName = null;
		if (optionalAttributes!= null && optionalAttributes.length > 0) {
			for (int index = 0; index < optionalAttributes.length; index++) {
				attrName = optionalAttributes[index];
				optionalVector.addElement(schemaDef.getAttributeDefinition(attrName));
			}
			this.optional = new NDSAttributeDefinition[optionalVector.size()];
			optionalVector.copyInto(this.optional);
		} else {
			this.optional = null;
		}

	}
  	
  	
  	/**
  	 * Follows the same steps for the naming names and stores the result in naming.
  	 */
  	public void convertNamingAttr() throws SPIException, NamespaceException {
		NDSNamespace ns = 
		  (NDSNamespace)treeOE.getObjectType().getNamespace();
		schemaDef = 
		  (NDSSchemaDefinition)ns.getSchemaDefinition(treeOE);
		Vector namingVector = new Vector(5,5);

		String attrName = null;
		if (namingAttributes!= null && namingAttributes.length > 0) {
			for (int index = 0; index < namingAttributes.length; index++) {
				attrName = namingAttributes[index];
				namingVector.addElement(schemaDef.getAttributeDefinition(attrName));
			}
			this.naming = new NDSAttributeDefinition[namingVector.size()];
			namingVector.copyInto(this.naming);
		} else {
			this.naming = null;
		}

	}
    
    
   
   
    /**
     * Fetches the schema again and builds the class definition from the stored name, classFlags,
     * containment and parent names, the converted mandatory, naming and optional definitions in
     * that argument order, and the ASN.1 id.
     */
    public void sendToDS() throws SPIException, NamespaceException, Exception {
		
		NDSNamespace ns = (NDSNamespace)treeOE.getObjectType().getNamespace();
		schemaDef = (NDSSchemaDefinition)ns.getSchemaDefinition(treeOE);
	newClassDef[0] = new NDSClassDefinition (newClassName,
											   new NDSClassFlags(classFlags),
											   containmentNames,
											   superClassNames,
											   mandatory,
											   naming, 
											   optional, 
											   asn1Array);
		
					
	  	// The new definition stays in newClassDef[0]. Any failure from the schema write reaches
	  	// the caller, since this method declares it but does not catch it.
	  	schemaDef.putClassDefinition(newClassDef[0]);
	  	      
	}
  
  
}
