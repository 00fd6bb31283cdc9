/*
 * Ordered list of KeyValuePair rows for a results summary, using the UI context to turn resource
 * keys into text. In the add methods, K means the key argument is looked up, V means the value is
 * looked up, and KV means both are; the array forms pass a set of code keys to StringUtil for a
 * single value string. convertToTable then turns the rows into a two-column table of right-aligned
 * keys and left-aligned values.
 */
package com.novell.plugin.imanutil;

import com.novell.plugin.imanutil.tags.Table;

import java.util.ArrayList;

/*
    Creates the collection of resulting values in a summary table
    consisting of heading, key, and value.
*/
@SuppressWarnings(
{
    "unchecked"
})
public class UIResultList extends ArrayList
{
    // Prop ivars
    private UIContext   m_uiContext;

    // Constructors
    public UIResultList( UIContext uiContext )
    {
        super( 10 );
        m_uiContext = uiContext;
    }

    // Define the public methods
    public void addHeading( String sResultHeaderKey )
    {
        String sKey = StringUtil.getString( sResultHeaderKey,
            getUIContext() );
        // Type 2 marks a heading, stored with an empty value; convertToTable skips type 2 pairs,
        // so headings add no table row.
        add( new KeyValuePair( sKey, "", 2 ) );
        return;
    }

    public void addResult( String sResultName, String sResultValue )
    {
        add( new KeyValuePair( sResultName, sResultValue ) );
        return;
    }

    public void addResult( String sResultName, String sResultValue, int type )
    {
        add( new KeyValuePair( sResultName, sResultValue, type ) );
        return;
    }

    public void addResultK( String sResultKeyKey, String sResultValue )
    {
        String sKey = StringUtil.getString( sResultKeyKey,
            getUIContext() );
        add( new KeyValuePair( sKey, sResultValue ) );
        return;
    }

    public void addResultKV( String sResultKeyKey, String sResultValueKey )
    {
        String sKey = StringUtil.getString( sResultKeyKey,
            getUIContext() );
        String sValue = StringUtil.getString( sResultValueKey,
            getUIContext() );
        add( new KeyValuePair( sKey, sValue ) );
        return;
    }

    public void addResultKV( String sResultKeyKey, String[] asResultCodeKeys )
    {
        String sKey = StringUtil.getString( sResultKeyKey,
            getUIContext() );
        // StringUtil turns all the code keys into one string, stored as this row's value.
        String sValue = StringUtil.getString( asResultCodeKeys,
            getUIContext() );
        add( new KeyValuePair( sKey, sValue ) );
        return;
    }

    public void addResultV( String sResultKey, String sResultValueKey )
    {
        String sValue = StringUtil.getString( sResultValueKey,
            getUIContext() );
        add( new KeyValuePair( sResultKey, sValue ) );
        return;
    }

    public void addResultV( String sResultKey, String[] asResultCodeKeys )
    {
        String sValue = StringUtil.getString( asResultCodeKeys,
            getUIContext() );
        add( new KeyValuePair( sResultKey, sValue ) );
        return;
    }

    public Table convertToTable()
    {
        // Pairs of type 2 (headings) get no row in the table
        int iRows = 0;
        // The first pass counts rows so the table can be sized before it is filled; for example,
        // [heading, a, b] gives a 2 x 2 table.
        for ( int i = 0; i < size(); i++ )
        {
            if ( 2 != getKVPair( i ).getType() )
                iRows++;
        }
        Table table = new Table( iRows, 2 );
        // iRow counts only rows written, while i is the list index, so the two differ once a
        // heading has been skipped.
        int iRow = 0;
        for ( int i = 0; i < size(); i++ )
        {
            KeyValuePair kvPair = getKVPair( i );
            if ( kvPair.getType() != 2 )
            {
                table.setTableCell( iRow, 0, new TableCellText( kvPair.getKey() ) );
                table.getTableCell( iRow, 0 ).setAlignment( "right" );
                // The last flag is true for even list indexes; in [heading, a, b], a (index 1)
                // gets false and b (index 2) gets true.
                table.setTableCell( iRow, 1, new TableCellText( kvPair.getValue(),
                    null, null, ( 0 == ( i % 2 ) ) ) );
                // Type 4 values turn off call-to-display on their value cell.
                if ( 4 == kvPair.getType() )
                    ( (TableCellText) table.getTableCell( iRow, 1 ) ).setCallToDisplay( false );
                table.getTableCell( iRow, 1 ).setAlignment( "left" );
                iRow++;
            }
        }
        return table;
    }

    public KeyValuePair getKVPair( int iIdx )
    {
        // Every element is cast to KeyValuePair. An index outside the list throws
        // IndexOutOfBoundsException, as ArrayList does.
        return (KeyValuePair) get( iIdx );
    }

    // Define the private methods
    private UIContext getUIContext()
    {
        return m_uiContext;
    }
}
