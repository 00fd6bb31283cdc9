/*
 * Lists NMAS login sequences in a table and lets the user add, edit and delete them, pick a
 * default and authorize or deauthorize them, then writes the result back to a directory object.
 * showPage rereads the object and calls readData, which builds the sorted sequence list and the
 * default and authorized state from the object's attributes. outputSequenceTable then places a
 * table and mode flags in the request. cachePage applies the posted TaskAction to that in-memory
 * state and calls commitPage. commitPage rewrites the full sequence attribute on a login policy
 * object, and saveData writes the default and authorized attributes. All of these rely on the
 * namespace and security entry resolved in the constructor.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.TableCellIcon;
import com.novell.plugin.imanutil.TableCellLink;
import com.novell.plugin.imanutil.TableCellText;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIException;
import com.novell.plugin.imanutil.UIPage;
import com.novell.plugin.imanutil.tags.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

public class Page_LoginSequences extends UIPage
{
    /**
     * Passed to the superclass as the page identifier and returned by getUIPage.
     */
    public final static String      PAGE_ID = "NMAS.Page_LoginSequences";
    
    /**
     * The directory object being edited. showPage replaces it with a freshly read copy, and the
     * save methods change its attributes in memory before pushing them with a namespace update.
     */
    private NSObject                m_nsObject;
    /**
     * Set to the NDS namespace in the constructor. It is used to reread the object, look up
     * attribute definitions, fetch the sequence list and write updates.
     */
    private AdminNamespace          m_nameSpace;
    /**
     * When true, the name column shows plain text instead of links, getHelpURL returns an empty
     * string, and the constructor sets no object name.
     */
    private boolean                 m_inLegacyPropertyBook;
    /**
     * Every sequence returned by Util.getLoginSequences, kept in case-insensitive name order by
     * setLoginSequenceList. Each element's authorized flag carries the page's current
     * authorization state, and list indexes are only valid until a delete shifts them.
     */
    private List                    m_loginSequenceList;
    /**
     * Sequences parsed from sasAuthorizedLoginSequences when the data was read.
     * hasAuthorizedListChanged compares the current authorized subset against this snapshot.
     */
    private List                    m_authorizedSequences;
    /**
     * Guards readData so the directory values are loaded once, until showPage clears the flag.
     */
    private boolean                 m_hasData;
    /**
     * Default sequence name as edited on this page; the empty string means no default.
     */
    private String                  m_defaultSequence;
    /**
     * Set by checkAuthorizedSequenceAttr. It adds the authorized column to the table and lets
     * saveData write or delete sasAuthorizedLoginSequences.
     */
    private boolean                 m_showAuthorizedSequences;
    /**
     * Set by checkDefaultSequenceAttr. It adds the default column to the table and lets saveData
     * write sasDefaultLoginSequence.
     */
    private boolean                 m_showDefaultSequence;
    /**
     * Default as read from the directory. saveData compares it with m_defaultSequence to decide
     * whether the default attribute must be written.
     */
    private String                  m_origDefaultSequence;
    /**
     * Security container entry found in the constructor and handed to the creation and edit
     * wizards.
     */
    private ObjectEntry             m_securityOE;
    
    
    /**
     * Applies the TaskAction request parameter to the in-memory state and then commits, unless the
     * delete step reported failure. New and Edit push wizard pages and still commit the page's
     * current state. A missing or unknown action goes straight to commitPage.
     */
    public boolean cachePage( UIContext context )
    {
        boolean success = true;
        
        HttpRequest request = context.getRequest();
        
        // A null action matches no branch, because equals is called on the string constants.
        String nextAction = request.getParameter( "TaskAction" );
        if ( "New".equals( nextAction ) )
        {            
            // invoke the wizard to create a new login sequence
            getUIContext().pushNewUIObject( new Wizard_LoginSequence(getUIContext(),getSecurityOE()) );
        }
        else
        if ( "Delete".equals( nextAction ))
        {
            // delete login sequence
            success = deleteLoginSequences(context);
        }
        else
        if ( "Edit".equals( nextAction ) )
        {
            // modify a login sequence
            StringList dnList = request.getDNList();
            
            // Only the first selected DN is compared. A wizard page is pushed for each sequence
            // whose name equals it, and if nothing was selected, get(0) is reached once the list
            // has any entries.
            for ( int i = 0; i < getSequenceListSize(); i++ )
            {
                NMASLoginSequence sequence = getLoginSequence(i);
                if ( dnList.get( 0 ).equals( sequence.getName() ))
                {
                    // edit this sequence
                    editSequence(sequence);
                }
            }
        }
        else
        if ( "makeDefault".equals( nextAction ) )
        {
            // makeDefault only acts when exactly one DN was unpacked. For example, two selected
            // names leave the default unchanged.
            String[] distinguishedNames = 
                eMFrameUtils.unpack(request.getParameter( "DNList" ), context.getTaskContext());
            
            if ( 1 == distinguishedNames.length )
            {
                setDefaultSequence( distinguishedNames[0] );
            }
        }
        else
        if ( "clearDefault".equals( nextAction ) )
        {
            // The empty string is the no-default value. saveData then empties an existing
            // sasDefaultLoginSequence attribute instead of giving it a value.
            setDefaultSequence("");
        }
        else
        if ( "authorize".equals( nextAction ) )
        {
            // Selected names are matched exactly against sequence names, and names not in the list
            // are ignored. Only the in-memory flags change here; saveData writes them only when
            // the authorized column is shown.
            String[] distinguishedNames = 
                eMFrameUtils.unpack(request.getParameter( "DNList" ), context.getTaskContext());
            
            for ( int i = 0; i < getSequenceListSize(); i++ )
            {
                NMASLoginSequence sequence = getLoginSequence(i);
                for ( int j = 0; j < distinguishedNames.length; j++ )
                {
                    if ( sequence.getName().equals( distinguishedNames[j] ) )
                    {
                        sequence.setAuthorizedSequence(true);
                    }
                }
            }
        }
        else
        if ( "deauthorize".equals( nextAction ) )
        {
            // A deauthorized sequence that is also the default has the default cleared first, so
            // the page does not keep a default that has just lost authorization.
            String[] distinguishedNames = 
                eMFrameUtils.unpack(request.getParameter( "DNList" ), context.getTaskContext());
            
            for ( int i = 0; i < getSequenceListSize(); i++ )
            {
                NMASLoginSequence sequence = getLoginSequence(i);
                for ( int j = 0; j < distinguishedNames.length; j++ )
                {
                    if ( sequence.getName().equals( distinguishedNames[j] ) )
                    {
                        if ( getDefaultSequence().equals( distinguishedNames[j] ) )
                        {
                            setDefaultSequence("");
                        }
                        sequence.setAuthorizedSequence(false);
                    }
                }                
            }
        }
        
        
        
        // commitPage runs after every action, including New and Edit, so each request saves the
        // current state to the directory.
        if (success)
        {
            success = commitPage( context );
        }       

        return success;
    }   
    /**
     * On a login policy object, the whole sequence list is rewritten first, and saveData runs
     * afterwards in every case. The non-short-circuit & makes saveData run even after
     * saveLoginSequences failed. The result is false if either step failed.
     */
    public boolean commitPage( UIContext context )
    {
        boolean success = true;
        
        if (isLoginPolicyObject() )
        {
            // attributes on the login policy object...
            success = saveLoginSequences();
        }
        
        success = success & saveData(context);
        
        return( success );
    }
    /**
     * Outside the legacy property book, resolves the NMAS help page using the language from the
     * NMAS.LangID string. Inside it, returns an empty string.
     */
    public String getHelpURL()
    {
    	String retVal = "";
    	if (!isInLegacyPropertyBook())
    	{
    		retVal = resolveHelpURL( "cs_nmas_login_method_sequences.html", "NMAS", StringUtil.getString("NMAS.LangID", getUIContext()) );
    	}
    	
    	return retVal;
    }
    public String getIconURL()
    {
    	// The page supplies no icon.
    	return null;
    }
    public String getUIPage()
    {
        return PAGE_ID;
    }
    public boolean shouldShow()
    {
    	// The page is always offered.
    	return true;
    }
    public void showPage( UIContext context ) throws UIException
    {
        // Clearing the flag and reading the object again make readData reload from the directory
        // on every display, dropping any in-memory edits that were not committed.
        setHasData(false);
        // A failed reread is only logged. The previous object stays in place, and readData then
        // loads from that copy.
        try
        {
            setNSObject(getNamespace().getDetails(getNSObject().getObjectEntry()));
        }
        catch (SPIException e)
        {
            D.log(e);
        }
        // Must run before the table is built, because it fills the sequence list and the two show
        // flags that decide the column count.
        readData();
        
        // table with all the available sequences
        outputSequenceTable( context );

        // these variables tell the UIPage what the mode we're in
        context.getRequest().setAttribute( "isInPropBook", Boolean.toString( isInLegacyPropertyBook() ) );
        // Tells the view whether the sequence-list commands apply, which depends on the object
        // being a login policy.
        context.getRequest().setAttribute( "isLoginPolicy", Boolean.toString( isLoginPolicyObject() ) );
        context.getRequest().setAttribute( "showDefaultSequence", 
                                         Boolean.toString( showDefaultSequence() ) );
        context.getRequest().setAttribute( "showAuthorizedSequences", 
                                        Boolean.toString( showAuthorizedSequences() ) );        
    }
    /**
     * Returns a new list, so callers cannot change the stored snapshot through it.
     */
    private List getAuthorizedSequences()
    {
        return( new ArrayList( m_authorizedSequences ) );
    }
    private String getDefaultSequence()
    {
        return( m_defaultSequence );
    }
    /**
     * Reads by position in the sorted list. Indexes outside 0 to size minus one throw
     * IndexOutOfBoundsException.
     */
    private NMASLoginSequence getLoginSequence( int index )
    {
        return( (NMASLoginSequence) m_loginSequenceList.get( index ) );
    }
    /**
     * With true, builds a new list holding only the authorized sequences, in sorted order. With
     * false, returns a shallow copy of the whole list. Either way the caller gets its own list
     * object.
     */
    private List getLoginSequenceList( boolean reallyMakeItAuthorized )
    {
        List list = new ArrayList( m_loginSequenceList.size() );
        
        if ( reallyMakeItAuthorized )
        {
            for ( int i = 0; i < m_loginSequenceList.size(); i++ )
            {
                NMASLoginSequence sequence = (NMASLoginSequence) m_loginSequenceList.get( i );
                if ( sequence.isAuthorizedSequence() )
                {
                    list.add( sequence );
                }
            }
        }
        else
        {
            list = new ArrayList( m_loginSequenceList );
        }
        
        return( list );
    }
    /**
     * Loops in this class reread the size on each pass, so they see shrinkage from
     * deleteFromSequenceList.
     */
    private int getSequenceListSize()
    {
        return( m_loginSequenceList.size() );
    }
    private NSObject getNSObject()
    {
        return( m_nsObject );
    }
    private AdminNamespace getNamespace()
    {
        return( m_nameSpace );
    }
    private String getOrigDefaultSequence()
    {
        return( m_origDefaultSequence );
    }
    private ObjectEntry getSecurityOE()
    {
        return( m_securityOE );
    }
    private boolean hasData()
    {
        return( m_hasData );
    }
    private boolean isInLegacyPropertyBook()
    {
        return( m_inLegacyPropertyBook );
    }
    /**
     * Decides whether the full sequence attribute is saved. commitPage and saveLoginSequences both
     * call it, and both read the type from the current object's entry.
     */
    private boolean isLoginPolicyObject()
    {
        return( DirUtils.isOfType( getNSObject().getObjectEntry().getObjectType(), "SAS:Login Policy", true ) );
    }
    private void setAuthorizedSequences( List sequences )
    {
        // Filled from readData's parsed values; the constructor passes null before anything is
        // read.
        m_authorizedSequences = safeAssignment( sequences );
    }
    private void setDefaultSequence( String defaultSequence )
    {
        m_defaultSequence = defaultSequence;
    }
    private void setHasData( boolean hasData )
    {
        m_hasData = hasData;
    }
    private void setInLegacyPropertyBook( boolean inLegacyPropertyBook )
    {
        m_inLegacyPropertyBook = inLegacyPropertyBook;
    }    
    /**
     * Sorting here keeps the rows and every index-based lookup in case-insensitive name order,
     * including after each readLoginSequences call.
     */
    private void setLoginSequenceList( List sequenceList )
    {
        m_loginSequenceList = safeAssignment( sequenceList );
        Collections.sort( m_loginSequenceList, sequenceCmp );
    }
    
    private void setNSObject( NSObject nsObject )
    {
        m_nsObject = nsObject;
    }
    private void setNamespace( AdminNamespace nameSpace )
    {
        m_nameSpace = nameSpace;
    }
    private void setOrigDefaultSequence( String defaultSequence )
    {
        m_origDefaultSequence = defaultSequence;
    }
    private void setSecurityOE( ObjectEntry securityOE )
    {
        m_securityOE = securityOE;
    }
    /**
     * Sets every field to its empty state, then resolves the NDS namespace and security entry
     * through the authentication broker. Nothing is read from the edited object until showPage
     * calls readData.
     */
    public Page_LoginSequences( UIContext context, NSObject nsObject, boolean inLegacyPropertyBook )
    {
        super( PAGE_ID, context, "" );
        
        // The page title is set only outside the legacy property book.
        if (!inLegacyPropertyBook)
        {
            setObjectName(StringUtil.getString("NMAS.LoginSequences", context));
        }
        setNamespace(null);
        setSecurityOE(null);
        setNSObject(nsObject);
        setOrigDefaultSequence("");
        setDefaultSequence("");
        setInLegacyPropertyBook(inLegacyPropertyBook);
        setHasData(false);
        setLoginSequenceList(null);
        setAuthorizedSequences(null);
        setShowDefaultSequence(false);
        setShowAuthorizedSequences(false);
        
       // security is looked up in the tree
                ObjectEntry oe = (ObjectEntry)context.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace");
                // The broker's NDSNamespace entry supplies the namespace, which replaces the null
                // set above and is used by every later read and save.
                setNamespace((NDSNamespace) oe.getNamespace());
                // Page_LoginMethods.getSecurityOE locates the security entry from the task
                // context, that namespace and the broker entry. The wizards receive it later.
                setSecurityOE(Page_LoginMethods.getSecurityOE(context.getTaskContext(), getNamespace(), oe));
       
    }
    /**
     * Called when the object has no sasAuthorizedLoginSequences attribute, so every row starts
     * checked and restrictingLoginSequences reports false.
     */
    private void authorizeAllSequences()
    {
        for ( int i = 0; i < getSequenceListSize(); i++ )
        {
            NMASLoginSequence sequence = getLoginSequence(i);
            sequence.setAuthorizedSequence(true);
        }
    }    
    /**
     * Removing an element shifts every later element down one index.
     */
    private void deleteFromSequenceList( int index )
    {
        m_loginSequenceList.remove( index );
    }
    /**
     * For each selected DN, removes the first sequence with that name. The inner loop stops at the
     * first match, so no shifted index is visited after a removal. Only the in-memory list
     * changes; saveLoginSequences writes the shortened list afterwards.
     */
    private boolean deleteLoginSequences( UIContext context )
    {
        StringList list = context.getRequest().getDNList();
        boolean success = true;
        
        for ( int i = 0; i < list.size(); i++ )
        {
            boolean found = false;
            for ( int j = 0; j < getSequenceListSize() && ! found; j++ )
            {
                NMASLoginSequence sequence = getLoginSequence(j);
                if ( list.get(i).equals( sequence.getName() ) )
                {
                    // delete this sequence
                    deleteFromSequenceList(j);
                    found = true;
                }
            }
        }
        return( success );
    }
    /**
     * Opens the name step of the sequence wizard with the chosen sequence, so the existing entry
     * is edited rather than a new one created.
     */
    private void editSequence( NMASLoginSequence sequence )
    {
        getUIContext().pushNewUIObject( new WizardPage_LoginSequence_Name( getUIContext(),getSecurityOE(), sequence ) );
    }   
    private void outputSequenceTable( UIContext context )
    {
        // Starts with two columns, name and grade, and adds one for each shown flag. For example,
        // both flags give four columns, with the default at index 2 and the authorized column at
        // index 3.
        int columns = 2;
        
        if ( showDefaultSequence() )
        {
            columns++;
        }

        if ( showAuthorizedSequences() )
        {
            columns++;
        }
        
        // Populate the list of sequences
        Table table = new Table(getSequenceListSize(),columns);
        
        for( int i = 0; i < getSequenceListSize(); i++ )
        {            
            NMASLoginSequence sequence = getLoginSequence(i);
                    
            // The legacy property book gets plain text, and elsewhere the name is a link, with the
            // name used as both the text and the value.
            if ( isInLegacyPropertyBook() )
            {
                table.setTableCell( i, 0, new TableCellText( sequence.getName(),
                                                            sequence.getName() ) );
            }
            else 
            {
                table.setTableCell( i, 0, new TableCellLink( sequence.getName(), 
                                                             sequence.getName() ) );
            }
            
            table.setTableCell( i, 1, new TableCellText( sequence.getGrade(), 
                                                        sequence.getGrade() ) );
            table.getTableCell( i, 1 ).setAlignment( "left" );
            
            // Tracks the next free column. When the default column is hidden, the authorized check
            // moves into index 2 instead of 3.
            int offset = 2;
            if ( showDefaultSequence() )
            {
                // is this the default sequence
                if ( getDefaultSequence().equals( sequence.getName() ) )
                {
                    // A check icon marks the row whose name equals the current default. Other rows
                    // get an empty text cell so the column stays filled.
                    table.setTableCell( i, offset,
                            new TableCellIcon("", "NMAS/check_default.gif", Boolean.toString(true), false));         
                }
                else
                {
                    table.setTableCell( i, offset, new TableCellText( "", "" ) );
                }
                offset++;
            }

            if ( showAuthorizedSequences() )
            {
                // we're going to show all sequences...
                if ( sequence.isAuthorizedSequence() )
                {
                    // Authorized rows get the enabled check icon and the rest get an empty cell.
                    // The flag comes from readData or from the last authorize action.
                    table.setTableCell( i, offset, 
                            new TableCellIcon("", "NMAS/check_enabled.gif", Boolean.toString(true), false));
                }
                else
                {
                    table.setTableCell( i, offset, new TableCellText( "", "" ) );
                }
            }
        }
        
        // The view reads the finished table from the tableData request attribute.
        context.getRequest().setAttribute( "tableData", table);        
    }    
    /**
     * Loads only when hasData is false, and returns true once loaded. Order matters: the show
     * flags are set first, and the current default is reset to empty. The sequence list is read
     * before the authorized attribute, so the names read can mark entries in the fresh list.
     */
    private boolean readData()
    {
        if ( !hasData() )
        {
            // does the object have the attr to show the default sequence
            checkDefaultSequenceAttr();
            // does the object have the attr to show the authorized sequences
            checkAuthorizedSequenceAttr();
            
            // start out with no default sequence
            String defaultSequence= "";
            setDefaultSequence( defaultSequence );
            
            // Read the login sequences
            readLoginSequences();
            
            // The original default is updated only when this attribute has a value. With no value,
            // it keeps whatever it held before.
            NDSObjectAttribute attribute = (NDSObjectAttribute)
                   getNSObject().getAttribute("sasDefaultLoginSequence");
            
            // Only the first value is used. Setting the current and original default to the same
            // name makes saveData see no change until an action edits the default.
            if ( (null != attribute) && ( 0 < attribute.getComponentCount() ) )
            {
                Enumeration valenum = attribute.getValueComponents();
                if ( valenum.hasMoreElements() )
                {
                    ValueComponent valComp = (ValueComponent)valenum.nextElement();
                    setDefaultSequence(valComp.toString());
                    setOrigDefaultSequence(valComp.toString());
                }
            }
            
            List sequences = new ArrayList( 0 );
            
            attribute = (NDSObjectAttribute)getNSObject().getAttribute("sasAuthorizedLoginSequences");
            if ( null != attribute )
            {
                Enumeration valenum = attribute.getValueComponents();
                
                while( valenum.hasMoreElements() )
                {
                    String sequenceString = valenum.nextElement().toString();
                    NMASLoginSequence sequence = new NMASLoginSequence(sequenceString);
                    // add the sequence to our local list
                    sequences.add( sequence );
                     
                    // mark the sequence in our list of sequences
                    String sequenceName = sequence.getName();
                    if ( ! "".equals( sequenceName ) &&
                            ! "<none>".equals( sequenceName) )
                    {
                        for ( int i = 0; i < getSequenceListSize(); i++ )
                        {
                            NMASLoginSequence current = getLoginSequence(i);
                            
                            if ( current.getName().equals( sequence.getName() ) )
                            {
                                current.setAuthorizedSequence(true);
                            }
                        }
                    }
                }
            }
            else
            {
                // we're going to treat it as if all are authorized (i.e., all get checks)
                authorizeAllSequences();
            }
            // Stored for hasAuthorizedListChanged. When the attribute was missing, the snapshot is
            // empty even though every sequence is now authorized.
            setAuthorizedSequences(sequences);
            
            // Later calls skip the whole load until showPage clears the flag.
            setHasData(true);
        }
            
        return( hasData() );
    }
    /**
     * Replaces the list with the sequences Util.getLoginSequences returns for this namespace.
     * setLoginSequenceList sorts them.
     */
    private void readLoginSequences()
    {
        setLoginSequenceList( Util.getLoginSequences( getUIContext().getTaskContext(), 
                                                      getNamespace() ) );
    }
    
    /**
     * Edits the default and authorized attributes on the in-memory object, then sends one
     * namespace update if anything changed. updateCounter is set only by a changed default, and
     * save is set by either attribute needing a write. An exception in the default part skips the
     * authorized part, the counter and the update.
     */
    private boolean saveData( UIContext context )
    {
        boolean updateCounter = false;
        boolean success = true;
        boolean save = false;
        
        if ( showDefaultSequence() )
        {
            // For example, an original of "A" and a current value of "" empties the attribute,
            // while "" and "" skips this block entirely.
            if ( ! getOrigDefaultSequence().equals( getDefaultSequence() ) )
            {
                // Marks an attribute built here rather than read from the object, which must be
                // added to the object before the update.
                boolean createAttr = false;
                updateCounter = true;
                save = true;
                try
                {
                    NDSObjectAttribute attribute = 
                        (NDSObjectAttribute)getNSObject().getAttribute("sasDefaultLoginSequence");
                    
                    if ( null != attribute )
                    {
                        attribute.removeAllComponents();
                    }
                    else
                    {
                        // we have to create a new attribute
                        NDSAttributeDefinition attrDef = 
                           (NDSAttributeDefinition)getNamespace().getAttributeDefinition
                               ( getNSObject().getObjectEntry(), "sasDefaultLoginSequence" );
                        
                        attribute = new NDSObjectAttribute( attrDef );
                        
                        createAttr = true;
                    }
                        
                    // With an empty default, an existing attribute is left emptied and a newly
                    // built one is never added to the object.
                    if ( 0 < getDefaultSequence().length() )
                    {
                        // Values are written with the case-insensitive string syntax, the same one
                        // used for the other attributes here.
                        ValueComponent valComp = 
                            NDSSyntax.SYN_CI_STRING.createValueComponent( getDefaultSequence() );
                        
                        if ( null != valComp && null != attribute )
                        {
                            attribute.addComponent(valComp);
                        }
                        
                        if ( createAttr )
                        {
                            getNSObject().addAttribute(attribute);
                        }
                    }
                }
                catch( Exception e )
                {
                    eMFrameUtils.setErrorMessage(e,context.getTaskContext());
                    success = false;
                }
            }
        }
        
        if ( success )
        {
            if ( showAuthorizedSequences() )
            {
                boolean createAttr = false;
                try
                {
                    NDSObjectAttribute attribute = 
                        (NDSObjectAttribute)getNSObject().getAttribute("sasAuthorizedLoginSequences");
                
                    // Restricting means at least one sequence is unauthorized. When all are
                    // authorized, the attribute is deleted instead, matching readData's rule that
                    // a missing attribute means all authorized. For example, three sequences with
                    // two checked write two names, while three checked delete the attribute.
                    if ( restrictingLoginSequences() )
                    {
                        // Unchanged membership skips the write, and save stays false unless the
                        // default changed.
                        if ( hasAuthorizedListChanged() )
                        {
                            save = true;
                            
                            List list = getLoginSequenceList(true);
                            
                            if ( null != attribute )
                            {
                                // just remove any of its current values
                                attribute.removeAllComponents();
                            }
                            else
                            {
                                // we need to create the attribute
                                NDSAttributeDefinition attrDef = 
                                    (NDSAttributeDefinition)getNamespace().getAttributeDefinition
                                        ( getNSObject().getObjectEntry(), "sasAuthorizedLoginSequences" );
                        
                                attribute = new NDSObjectAttribute( attrDef );
                                createAttr = true;
                            }

                            if ( 0 == list.size() )
                            {
                                // add the none value
                                ValueComponent valComp = 
                                    NDSSyntax.SYN_CI_STRING.createValueComponent("<none>");
                                
                               attribute.addComponent(valComp);
                            }
                            else
                            {
                                // Writes one value per authorized sequence name, in sorted order.
                                for ( int i = 0; i < list.size(); i++ )
                                {
                                    NMASLoginSequence sequence = (NMASLoginSequence) list.get(i);
                                
                                    ValueComponent valComp = 
                                        NDSSyntax.SYN_CI_STRING.createValueComponent( sequence.getName() );
                                
                                    attribute.addComponent( valComp );
                                }
                            }
                        }
                    }
                    else
                    {
                        // We need to remove this attribute from the object (a change to save when it has values)
                        save = save || null != attribute;
                        getNSObject().deleteAttribute("sasAuthorizedLoginSequences");
                    }       
                    
                    // createAttr is set only in the restricting branch, and only when the object
                    // lacked the attribute.
                    if ( createAttr )
                    {
                        // add the attribute to the NSobject
                        getNSObject().addAttribute( attribute );
                    }
                }
                catch( Exception e )
                {
                    eMFrameUtils.setErrorMessage(e,context.getTaskContext());
                    success = false;
                }        
            }
        }
        
        // Runs after the attribute edits and before the namespace update. A false result from
        // updateLoginPolicyCounter skips the update.
        if ( success && updateCounter )
                {
                // the default sequence changed, so update the login policy counter
                success = LoginPolicyPage.updateLoginPolicyCounter(context.getTaskContext(), 
                                                                      getNSObject(), 
                                                                      getNamespace() );
            
                }
        
        // Update errors here are logged and make the result false, so a failed directory
        // update is reported as a failure.
        if ( success && save )
        {
            try
            {
                // A single update carries every attribute change made above to the directory.
                getNamespace().update( getNSObject() );
            }
            catch ( SPIException se )
            {
                D.log( se );
                success = false;
            }
            catch ( SnapinVetoException sve )
            {
                D.log( sve );
                success = false;
            }
        }

        return( success );
    }
    
    /**
     * Different sizes count as changed without comparing elements. For example, three current
     * against two stored returns true. Equal sizes use containsAll both ways, so order does not
     * matter. The result then depends on how NMASLoginSequence equality compares the freshly
     * parsed snapshot objects with the list's objects.
     */
    private boolean hasAuthorizedListChanged()
    {
        boolean hasChanged = true;
        
        List currList = getLoginSequenceList(true);
        List origList = getAuthorizedSequences();
        
        // first a quick size check
        if ( currList.size() == origList.size() )
        {
            // sizes match so check that each list contains the other
            hasChanged = ( (!currList.containsAll(origList)) || 
                           (!origList.containsAll(currList)) );
        }
        
        return( hasChanged );
    }
    
    /**
     * True when fewer sequences are authorized than exist. For example, five sequences with four
     * authorized returns true.
     */
    private boolean restrictingLoginSequences()
    {
        boolean restrict = false;
    
        List list = getLoginSequenceList(true);
        
        return( list.size() != getSequenceListSize() );
    }
    
    /**
     * Rewrites the whole SAS:Login Sequence attribute from the in-memory list. It removes the
     * existing values, adds one formatted value per sequence, adds the attribute if it is new,
     * then updates the namespace. Returns false without writing when the object is not a login
     * policy.
     */
    private boolean saveLoginSequences()
    {
        boolean success = false;
        boolean createAttribute = false;
        ObjectEntry entry = getNSObject().getObjectEntry();
        
        if ( ! isLoginPolicyObject() )
        {
            // login sequences are only managed from the
            // login policy object
            success = false;
        }
        else
        {
            // In this approach we remove all the values in memory and 
            // then save them all. We do it this way because then we 
            // don't have to lookup each of the values to see if it was 
            // modified or deleted
            //
            // Here we gets the attribute for a certain object
            NDSObjectAttribute attribute = 
                (NDSObjectAttribute)getNSObject().getAttribute("SAS:Login Sequence");
            // Clearing every value and re-adding the full list means deleted and edited sequences
            // need no separate handling.
            if ( null != attribute )
            {
                // remove all of the values from the attribute (in memory only)
                attribute.removeAllComponents();
            }
            else
            {
                createAttribute = true;
                
                try
                {
                    // we have to create a new attribute
                    NDSAttributeDefinition attrDef = 
                        (NDSAttributeDefinition)getNamespace().getAttributeDefinition
                            ( entry, "SAS:Login Sequence" );
                    
                    attribute = new NDSObjectAttribute( attrDef );
                }
                catch( Exception e )
                {
                    success = false;
                    eMFrameUtils.setErrorMessage(e,getUIContext().getTaskContext());
                }
            }

            // Always update the counter.
            success = LoginPolicyPage.updateLoginPolicyCounter(getUIContext().getTaskContext(),getNSObject(), getNamespace());
            
            int size = getSequenceListSize();
            
            String defaultSequence = "";
        
            // loop through the login sequences, creating an
            // attribute value for each one
            for( int i = 0; i < size; i++ )
            {
                NMASLoginSequence sequence = getLoginSequence(i);
            
                // formatSequence produces the stored string form of the sequence. The values go in
                // sorted list order, one per sequence.
                defaultSequence = sequence.formatSequence();
            
                try
                {
                    attribute.addComponent( NDSSyntax.SYN_CI_STRING.createValueComponent( defaultSequence) );
                }
                catch( Exception exception )
                {
                    success = false;
                    eMFrameUtils.setErrorMessage(exception,getUIContext().getTaskContext());
                }
            }
        
            // Only a newly built attribute needs adding. An existing one was changed in place on
            // the object.
            if ( createAttribute )
            {
                try
                {
                    getNSObject().addAttribute( attribute );
                }
                catch( Exception e )
                {
                    success = false;
                    eMFrameUtils.setErrorMessage(e,getUIContext().getTaskContext());
                }
            }
            
            // Save modifications
            try
            {
                // As in saveData, a failed update here sets the result to false, though no error
                // message is recorded.
                getNamespace().update( getNSObject() );
            }
            catch (SPIException e)
            {
                success = false;
            }
            catch (SnapinVetoException e)
            {
                success = false;
            }
        }

        return( success );
    }    
    
    private boolean showDefaultSequence()
    {
        return( m_showDefaultSequence );
    }
    private void setShowDefaultSequence( boolean show )
    {
        m_showDefaultSequence = show;
    }    
    /**
     * Shows the default column when the object holds sasDefaultLoginSequence, or lists it among
     * its unvalued attributes, meaning the attribute is allowed but empty. Any exception while
     * listing hides the column.
     */
    private void checkDefaultSequenceAttr()
    {
        NDSObjectAttribute attribute = 
            (NDSObjectAttribute)getNSObject().getAttribute( "sasDefaultLoginSequence" );
        
        setShowDefaultSequence(false);
        if ( null == attribute )
        {
            try
            {
                String[] attrNames = getNSObject().getUnvaluedAttributes();
                
                for ( int i = 0; i < attrNames.length; i++ )
                {
                    if ( "sasDefaultLoginSequence".equals( attrNames[i] ) )
                    {
                        setShowDefaultSequence(true);
                    }
                }
            }
            catch (Exception e)
            {
                setShowDefaultSequence(false);
            }
        }
        else
        {
            setShowDefaultSequence(true);
        }
    }
    private boolean showAuthorizedSequences()
    {
        return( m_showAuthorizedSequences );
    }
    private void setShowAuthorizedSequences( boolean show )
    {
        m_showAuthorizedSequences = show;
    }    
    /**
     * Uses the same rule as checkDefaultSequenceAttr for sasAuthorizedLoginSequences: present, or
     * listed as unvalued, shows the column, and an exception hides it.
     */
    private void checkAuthorizedSequenceAttr()
    {
        NDSObjectAttribute attribute = 
            (NDSObjectAttribute)getNSObject().getAttribute( "sasAuthorizedLoginSequences" );
        
        setShowAuthorizedSequences(false);
        
        if ( null == attribute )
        {
            try
            {
                String[] attrNames = getNSObject().getUnvaluedAttributes();
                
                for ( int i = 0; i < attrNames.length; i++ )
                {
                    if ( "sasAuthorizedLoginSequences".equals( attrNames[i] ) )
                    {
                        setShowAuthorizedSequences(true);
                    }
                }
            }
            catch (Exception e)
            {
                setShowAuthorizedSequences(false);
            }
        }
        else
        {
            setShowAuthorizedSequences(true);
        }
    }
    
    /**
     * Orders sequences by name ignoring case. For example, "alpha" sorts before "Beta", although
     * plain compareTo would put "Beta" first. Names that differ only in case compare equal and
     * keep their relative order, because Collections.sort is stable.
     */
    public final static Comparator sequenceCmp = new Comparator() 
    {
        public int compare( Object o1, Object o2 )
        {
            NMASLoginSequence lhs = (NMASLoginSequence)o1;
            NMASLoginSequence rhs = (NMASLoginSequence)o2;
            
            return( lhs.getName().compareToIgnoreCase( rhs.getName() ) );
        }
    };
}
