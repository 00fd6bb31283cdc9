package com.novell.admin.ns;

import java.io.Serializable;
import java.util.ArrayList;

/**
* Represents the basic information that describes how to change a given 
* attribute of an object in the directory.  As with the class defaults,
* descencdents may add more behaviors to the attribute such as security
* or cso relative information.  That would need to be done via a subclass,
* that can deal with the nuances of a given namespace.  Like the
* class definition this is mostly used for creation.
*/
public abstract class AttributeDefinition implements Serializable
{
   // the name of the attribute
   protected String name;
   // all attributes relate to a single syntax.
   protected Syntax syntax;
   // some syntaxes may not have a limit on how many items can be stored.
   protected boolean sized;
   // if sized then the lower and upperbound are set
   protected long lowerBound;
   protected long upperBound;
   // a list of alias names
   protected ArrayList aliasNames;
   
   //**************************************************************************
   //  Constructors.
   //**************************************************************************
   /**
    * simple definition of an attribute (the minimal amount of data)
    */
   public AttributeDefinition (String attrName, Syntax syntax)
   {
      // An unsized definition with bounds 0 and no aliases.
      this (attrName, syntax, false, 0, 0, null);
   }
   
   /**
    * this is used if the value length is bounded (has limits)
    */
   public AttributeDefinition (String attrName, Syntax syntax, 
                  long lowerBound, long upperBound)
   {
      // Passing bounds marks the definition as sized.
      this (attrName, syntax, true, lowerBound, upperBound, null);
   }
   
   /**
    * Full definition including bounds and alias names; aliases equal to
    * the attribute name are ignored.
    */
   public AttributeDefinition (String attrName, Syntax syntax, 
         boolean sized, long lowerBound, long upperBound, String[] aliasNamesArray)
   {
      this.name = attrName;
      this.syntax = syntax;
      this.sized = sized;
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
      this.aliasNames = new ArrayList(3);
      if (aliasNamesArray != null)
      {
         for (int i=0; i < aliasNamesArray.length; i++)
         {
            // Aliases equal to the name, ignoring case, are dropped. A null element in the array
            // throws NullPointerException.
            if (! aliasNamesArray[i].equalsIgnoreCase(this.name))
               aliasNames.add(aliasNamesArray[i]);
         }
      }
   }
   
   //**************************************************************************
   //  Public and overridding Methods.
   //**************************************************************************  
   /**
    * Gets the name of the attribute definition.
    */
   public String getName ()
   {
      return name;
   }
   
   /**
    * Gets the aliase names of the attribute definition.
    */
   public String[] getAliasNames ()
   {
      // Returns a new array each time, so callers cannot change the alias list through it.
      return (String[])aliasNames.toArray(new String[0]);
   }
   
   public String toString ()
   {
      return name;
   }
   /**
    * gets the syntax that defines the value associated with this attribute
    *
    * (this should never change.)
    */
   public Syntax getSyntax ()
   {
      return syntax;
   }
   
   /**
    * gets if the object is sized.
    *
    * For example a portArray type would have no sizing but a NSS 
    * Volumes type might have a constraint.
    */
   public boolean isSized ()
   {
      return sized;
   }
   
   /**
    * lowerBound only is relevant when this object's sized parameter is.
    */
   public long getLowerBound ()
   {
      return lowerBound;
   }
   
   /**
    * UpperBound only is relevant when this object's sized parameter is.
    */
   public long getUpperBound ()
   {
      return upperBound;
   }
   
   /**
    * This method returns a object that can be used for either an object
    * to use to store the attribute or as a object retrieved to interpret
    * the attribute.
    */
   public abstract ObjectAttribute createAttribute ();

   /**
    * Are two attribute defintions have identical content
    * 
    * @return boolean - true if two attribute have identical content
    * @param obj - the object that this <code>AttributeDefinition</code> will be compared to
   */
   public boolean equals (Object obj)
   {
      if (obj == this)
         return true;
      
      // if obj is a attributeDefinition check all datamembers
      if (obj instanceof AttributeDefinition)
      {
          AttributeDefinition tmpAttributeDefinition = (AttributeDefinition)obj;
          
          // Syntax is compared by reference. Aliases are not compared.
          if ((this.syntax != tmpAttributeDefinition.syntax)   ||
             (!this.name.equals(tmpAttributeDefinition.name)) ||
             (this.sized != tmpAttributeDefinition.sized))
              return false;
          
          // Bounds matter only when sized, so two unsized definitions with different bounds are
          // equal.
          if (this.sized)
          {
              if ((this.lowerBound == tmpAttributeDefinition.lowerBound) &&
                 (this.upperBound == tmpAttributeDefinition.upperBound))
                    return true;
              else
                  return false;
          }
          else
              return true;
      }
      return false;
   }

   /**
    * Returns a hash code consistent with {@link #equals(Object) equals}.
    */
   public int hashCode ()
   {
      int result = System.identityHashCode(syntax);
      result = 31 * result + (name == null ? 0 : name.hashCode());
      result = 31 * result + (sized ? 1 : 0);
      if (sized)
      {
         result = 31 * result + (int)(lowerBound ^ (lowerBound >>> 32));
         result = 31 * result + (int)(upperBound ^ (upperBound >>> 32));
      }
      return result;
   }
      
    /**
     * Returns whether the specified attribute is hidden, if the attribute
     * is hidden then it will not be displayed in an ObjectAttributeEditor.
     */
    abstract public boolean isHidden();
    
    /**
     * Returns whether an attribute is read only
     */
    abstract public boolean isReadOnly();
    
    /**
     * Returns whether this attribute is single valued or multi-valued
     * capable.
     */
    abstract public boolean isSingleValued();
    
    /**
     * This optional flag this can be for non-conformant logical attributes
     * (like eDirectory equivalent To Me attributes).
     * All attributes default to false unless they are marked specifically
     * marked as aberrant.  Aberrant attributes can be ignored by any routine
     * that requires an attribute to approxamately fit the spec.
     */
    public boolean isAberrant ()
    {
      return false;
    }
}
