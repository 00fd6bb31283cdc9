package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.FacadeParameterException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;
import com.novell.admin.ns.ValueStrategy;

/**
 * An interface to Name And Optional UID values.
 */
public final class NameAndUIDFacade extends ValueListFacade
{
  /**
   * Error code passed to AdminError when a component cannot be created.
   */
  private static final int COMP_CREATE = 1;

    /**
     * Constructor for use with value components. Value is contained in a
     * <code>ValueList</code>.
     *
     */
    public NameAndUIDFacade( ValueList vl) throws IncompatibleComponentException
    {
      super( vl);
          String s = vl.getSyntax().getName();
        // Only lists of the "Name And Optional UID" syntax are accepted; the name is compared
        // exactly and is case sensitive.
        if( !s.equals( "Name And Optional UID")) {
            throw new IncompatibleComponentException();
        }
    }


  /*
      Instance creation
    */
    /**
     * Create a <code>NameAndUIDFacade</code> value.
     *
     */
  public static ValueList createValueList( String dn, String bitString)
    {
    try {
          // A null or empty bit string yields a DN-only value. Otherwise it is joined as
          // "dn#bits", which the strategy splits again at the last '#'.
          if ((bitString != null) && (bitString.length() > 0)) {
              dn = dn + "#" + bitString;
          }
          ValueComponent vc = LDAPSyntax.SYN_NAME_UID.createValueComponent( dn);
          return (ValueList)vc;
      } catch( ComponentCreationException err) {
          throw new AdminError( COMP_CREATE, "com.novell.admin.ns.ldap.NameAndUIDFacade");
      }
  }


    /**
     * Return distinguished name embodied in this object.
     *
     */
    public String getDN()
    {
      StringValue sv = (StringValue)valueList.getElementAt( 0);
        return sv.getValue();
    }


    /**
     * Set the distinguished name embodied in this object.
     *
    */
    public void setDN( String newDN)
    {
      ValueStrategy vs = (ValueStrategy) LDAPSyntax.SYN_DN.getStrategy();
      // The new DN is validated against the DN syntax before element 0 is replaced.
      if (!vs.canCreateValue( newDN)) {
          throw new FacadeParameterException();
        }
      replaceStringValue( newDN, 0);
    }


    /**
     * Return bit string associated with this facade.
     *
     */
    public String getBitString()
    {
      // Element 1 is present only when a bit string was set, so a one-element list reports an
      // empty bit string.
      if (valueList.getComponentCount() < 2) {  // No bitstring
          return "";                                      // return blank
      }
      StringValue sv = (StringValue) valueList.getElementAt(1);
      return sv.getValue();
    }


    /**
     * Set the bit string embodied in this object.
     *
     */
    public void setBitString( String newBitString)
    {
    try {
          // With an existing bit string, a null or empty value removes it and any other value
          // replaces it.
          if (valueList.getComponentCount() == 2) {         // Already a bitstring
              if ((newBitString == null) || (newBitString.length() == 0)) {
            valueList.removeComponentAt(1);
        }
        else {
          replaceStringValue( newBitString, 1);
        }
          }
          else {                      // No bitstring yet. Create it and add it.
              // No check for null or empty here, so the bit string strategy decides whether such a
              // value is accepted.
              ValueComponent vc = LDAPSyntax.SYN_BIT_STRING.getStrategy().createValueComponent(newBitString);
        valueList.insertComponent(vc);
          }
      } catch( ComponentCreationException err) {
          throw new AdminError( COMP_CREATE, "com.novell.admin.ns.ldap.FaxTelephoneNumberFacade");
      }
    }


}
