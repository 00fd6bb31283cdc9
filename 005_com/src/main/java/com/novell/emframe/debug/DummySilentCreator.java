/*
 * Runs after an object is created without a wizard and sets the new object's Description attribute
 * to a fixed string. It fetches the object's details from its namespace, adds or replaces the
 * value, and writes the object back. Any exception from that chain is caught and logged. The
 * success banner is logged only when no exception occurred.
 */
package com.novell.emframe.debug;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.CreatorSilent;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;

/** Dummy task to handle default NPS use case of silent creators **/
public class DummySilentCreator extends CreatorSilent
{
  // member variables
  protected String m_objectName = null;

  public void doSilentPostCreate( ObjectEntry oe, TaskContext context )
  {
    // The full name is kept in a field so both log branches can name the object.
    m_objectName = oe.getFullName();

    try
    {
      // Do server call
      doModifications( oe, context );
    }
    catch( Exception e )
    {
      // log that you are here
      D.log( "**************************************************\n" );
      D.log( "Error modifying the description attribute for object: " + m_objectName );
      D.log( "**************************************************\n" );
      return;
    }

    // log that you are in execute
    D.log( "**************************************************\n" );
    D.log( "Modify the description attribute for object: " + m_objectName );
    D.log( "**************************************************\n" );
  }

  private void doModifications( ObjectEntry oe, TaskContext context ) throws Exception
  {
    // setup lists for eDirectory call
    String[] attrs ={ "Description" };
    // Parallel arrays: attrVals[i] is the value for attrs[i], and writeCIString acts only when
    // both arrays have the same length.
    String[] attrVals = new String[attrs.length];

    String description = "The Post Creation description!!!";
    attrVals[0] = description;

    // do actualy work 
    writeCIString( oe, attrs, attrVals );
  }

  /**
   * Applies every name and value pair to one fetched copy of the object and makes a single
   * namespace update at the end. For each attribute: if it is missing and the value is non-empty,
   * it is created from its definition. If it exists and the value is non-empty, its first value is
   * replaced. If it exists and the value is empty, it is deleted. If it is missing and the value
   * is empty, it is left alone. When the array lengths differ, nothing is fetched or updated.
   */
  private static void writeCIString( ObjectEntry oe, String[] attr,
                                     String[] attrVal ) throws Exception
  {
    ObjectAttribute objAttr;
    NSObject nsObj;

    // If the attribute and value lists match, get the object, iterate
    // setting them and write the object back.
    if( attr.length == attrVal.length )
    {
      // Grab the namespace and get the details.
      NDSNamespace namespace = (NDSNamespace)oe.getObjectType().getNamespace();
      nsObj = namespace.getDetails( oe );

      int numAttrs = attr.length;

      // Iterate replacing/deleting values.
      for( int i = 0; i < numAttrs; i++ )
      {
        objAttr = nsObj.getAttribute( attr[i] );

        if( ( objAttr == null ) && !( attrVal[i].equals( "" ) ) )
        {
          // Attribute could be missing but we might want to set it.
          AttributeDefinition attrDef = namespace.getAttributeDefinition( oe, attr[i] );
          // The value component is built through the attribute's own syntax, so the string is
          // converted to the form that attribute expects.
          NDSSyntax syntax = (NDSSyntax)attrDef.getSyntax();
          ValueComponent val = syntax.createValueComponent( attrVal[i] );
          objAttr = new ObjectAttribute( attrDef );
          objAttr.addComponent( val );
          nsObj.addAttribute( objAttr );
        }
        else if( ( objAttr != null ) && !( attrVal[i].equals( "" ) ) )
        {
          // Create a new component with the string value.
          NDSSyntax syntax = (NDSSyntax)objAttr.getAttributeDefinition().getSyntax();
          ValueComponent val = syntax.createValueComponent( attrVal[i] );

          // Get one ad only component from the old one. This will be the
          // value to remove.
          ValueComponent oldValue = (ValueComponent)objAttr.getValueComponents().nextElement();

          // Replace the components and set the object attribute to
          // contain the new version.
          objAttr.replaceComponent( oldValue, val );
        }
        else if( ( objAttr != null ) && ( attrVal[i].equals( "" ) ) )
        {
          // Empty value comes in, delete the attribute.
          nsObj.deleteAttribute( attr[i] );
        }
      }
      namespace.update( nsObj );
    }
  }
}
