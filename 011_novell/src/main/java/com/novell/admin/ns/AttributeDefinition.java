package com.novell.admin.ns;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Entity that is used to describe an attribute definition.
 */
public abstract class AttributeDefinition implements Serializable {

    /** Descriptive name for attribute */
    protected String name;

    /**
     * Defines the type of information included in the attribute */
    protected Syntax syntax;

    /** indicates this attribute is sized */
    protected boolean sized;

    /** The lower bound to the attribute range */
    protected long lowerBound;

    /** The upper bound to the attribute range */
    protected long upperBound;

    /**
     * Alias names for this attribute
     */
    protected ArrayList aliasNames;

    /**
     * Constructs an AttributeDefinition using the given information.
     *
     * @param attrName name of the attribute
     * @param syntax the syntax
     */
    public AttributeDefinition(String attrName, Syntax syntax)
    {
        // Unsized definition: bounds are 0 and ignored by equals.
        this(attrName, syntax, false, 0, 0, null);
    }

    /**
     * Constructs an AttributeDefinition using the given information.
     *
     * @param attrName the name of the attribute
     * @param syntax a syntax object
     * @param lowerBound long
     * @param upperBound long
     */
    public AttributeDefinition(String attrName, Syntax syntax, long lowerBound,
                                         long upperBound)
    {
        // Supplying bounds marks the definition as sized.
        this(attrName, syntax, true, lowerBound, upperBound, null);
    }

    /**
     * Constructs an AttributeDefinition using the given information.
     *
     * @param attrName the name of the attribute definition
     * @param syntax the syntax object
     * @param sized true if the attribute definition is sized
     * @param lowerBound the lower bound of the attribute with this definition
     * @param upperBound the upper bound of the attribute with this definition
     * @param aliasArray the alias names of this attribute definition
     */
    public AttributeDefinition(String attrName, Syntax syntax, boolean sized,
                         long lowerBound, long upperBound, String[] aliasArray)
    {
        name = attrName;
        this.syntax = syntax;
        this.sized = sized;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        // Always non-null, so getAliasNames returns an empty array rather than null.
        aliasNames = new ArrayList(3);

        // if no alias list was provided, skip this section
        if ( aliasArray != null ) {
            // skip aliases equal to the name (case insensitive)
            for (int i=0; i< aliasArray.length; i++) {
                 // A null element in aliasArray throws NullPointerException here; duplicates other
                 // than the name are kept.
                 if ( !(aliasArray[i].equalsIgnoreCase( name )) ) {
                     aliasNames.add(aliasArray[i]);
                 }
            }
         }
     }

    /**
     * Return the name of the attribute definition
     *
     * @return String - name of the attribute definition
     */
    public String getName()
    {
         return name;
    }

    /**
     * Return all the known aliases for the attribute definition
     *
     * @return String[] - array of alias names
     */
    public String[] getAliasNames()
    {
        // Returns a copy, so callers cannot change the alias list.
        return ( (String[])aliasNames.toArray(new String[0]) );
    }

    /**
     * Return the name of the attribute
     *
     * @return String - name of the attribute
     */
    public String toString()
    {
        return name;
    }

    /**
     * Returns the syntax used for this attribute definition
     *
     * @return Syntax - syntax used by this attribute definition
     */
    public Syntax getSyntax()
    {
        return syntax;
    }

    /**
     * Returns whether this attribute definition is sized
     *
     * @return boolean - true if an attribute is of defined size
     */
    public boolean isSized()
    {
        return sized;
    }

    /**
     * Returns the lower bound for this attribute definition
     *
     * @return long - the lower bound of an attribute defined by this definition
     */
    public long getLowerBound()
    {
        return lowerBound;
    }

    /**

     * Returns the upper bound for this attribute definition
     *
     * @return long - the upper bound of an attribute defined by this definition
     */
    public long getUpperBound()
    {
        return upperBound;
    }

    /**
     * Creates an empty ObjectAttribute from the definition, ie. the created attribute
     * has no values
     *
     * @return ObjectAttribute - a new empty attribute object
     */
    public abstract ObjectAttribute createAttribute();

    /**
     * Checks to see if passed in object is equivalent with this AttributeDefinition
     *
     * @param obj - passed in object to check
     * @return true or false based on equivalency check
     */
    public boolean equals(Object obj)
    {
       boolean retVal = false;

       if(obj == this) {
           // If we have the same reference
           retVal = true;
           
       } else if(obj instanceof AttributeDefinition) {

           AttributeDefinition other  = (AttributeDefinition)obj;

           // Syntaxes are compared by reference, so two equal but distinct Syntax objects make the
           // definitions unequal.
           if(syntax == other.syntax) {

               // Names are compared case-sensitively, and aliases are not compared.
               if(name.equals(other.name) && sized == other.sized) {

                   // Bounds count only when sized; e.g. two unsized definitions with bounds 1..5
                   // and 0..0 are still equal.
                   if(sized == true) {

                        if( (lowerBound == other.lowerBound) &&
                                                               (upperBound == other.upperBound) ) {
                             retVal = true;
                        }
                   } else {
                        retVal = true;
                   }
              }
          }
      }
      return retVal;
   }

    /**
     * Returns a hash code consistent with {@link #equals(Object) equals}.
     *
     * @return hash code for this attribute definition
     */
    public int hashCode()
    {
        int result = System.identityHashCode(syntax);
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (sized ? 1 : 0);
        if (sized) {
            result = 31 * result + (int)(lowerBound ^ (lowerBound >>> 32));
            result = 31 * result + (int)(upperBound ^ (upperBound >>> 32));
        }
        return result;
    }

    /**
     * Returns true if attribute is hidden
     *
     * @return true if attribute is hidden
     */
    public abstract boolean isHidden();

    /**
     * Returns true if attribute is read only
     *
     * @return true if attribute is read only
     */
    public abstract boolean isReadOnly();

    /**
     * Returns true if attribute is single valued
     *
     * @return true if attribute is single valued
     */
    public abstract boolean isSingleValued();

    /**
     * Ascertains if this attribute definition is aberrant
     *
     * @return True if this {@link AttributeDefinition AttributeDefinition} is aberrant
     */
    public boolean isAberrant()
    {
        return false;
    }

    /**
     * Ascertains if this attribute definition represents an attribute of
     * the operational type.
     *
     * @return True if this {@link AttributeDefinition AttributeDefinition}
     * represents an attribute of operational type.
     */
    public boolean isOperational()
    {
        return false;
    }
}
