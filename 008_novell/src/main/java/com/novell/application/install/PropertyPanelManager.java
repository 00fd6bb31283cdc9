/*
 * Hosts a list of property panels for either a step-by-step wizard or an advanced tabbed dialog,
 * and passes button state and button events between the host window and the panels. The wizardMode
 * flag, set by whichever constructor ran, decides whether each call goes to the wizard or to the
 * advanced frame. After initialize, panels are registered with addPanel. In wizard mode they are
 * then shown one at a time through showNext and showPrevious; otherwise they are shown together as
 * tabs through displayTabPanels. The panels Vector, currentPanel and readyForStateChange are
 * shared by all navigation methods. currentPanel indexes the list, not the tabs, so tab positions
 * are mapped back through the panels that are displayable in the toolkit's current section.
 */
package com.novell.application.install;

import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PropertyPanelManager extends JPanel implements ChangeListener
{
	/**
	 * Exactly one of wizard and advanced is set, matching the constructor used; wizardMode picks
	 * which one the forwarding methods talk to.
	 */
	WizardInterface wizard = null;
	AdvancedFrame advanced = null;
	boolean wizardMode = true;
	
	Font font;
	PanelData pd;
	Vector panels;
	/**
	 * Index into panels; -1 means nothing selected yet, and getPrevious reads -1 as "start from
	 * the end".
	 */
	int currentPanel = -1;
	/**
	 * d comes from the host at construction; tabDim is set only by the AdvancedFrame constructor
	 * and is null otherwise, and it is read only when wizardMode is false.
	 */
	Dimension d;
	Dimension tabDim;

	/**
	 * Passed to getTitle and getHelpFile to mean currentPanel; it has the same value as the
	 * "nothing selected" state of currentPanel.
	 */
	static final int CURRENT_PANEL = -1;

	JTabbedPane tabPanel;
	/**
	 * Cleared while tabs are being added or removed, so the ChangeEvents that JTabbedPane fires
	 * during those edits do not reach stateChanged's selection logic.
	 */
	boolean readyForStateChange = true;

	/**
	 * Overwritten by each addPanel call, so it holds the node of the most recent registration; it
	 * is passed to panels when a panel is shown, checked with displayedBy, or asked to go back.
	 */
	String nodeID = null;
	
	/**
	 * Pairs a panel with the identifier it reported at registration and, in wizard mode, with an
	 * AdvancedFrame that collects later panels registered under the same identifier.
	 */
	public class PanelData
	{
		PropertyPanel panel;
		String identifier;
		AdvancedFrame advanced;

		public PanelData( PropertyPanel panel, String id )
		{
			this.panel = panel;
			identifier = id;
			advanced = null;
		}

		public String getId()
		{
			return identifier;
		}

		public PropertyPanel getPanel()
		{
			return panel;
		}

		public void setAdvanced( AdvancedFrame advancedFrame )
		{
			advanced = advancedFrame;
		}

		public AdvancedFrame getAdvanced()
		{
			return advanced;
		}
	}

	
	ToolKit toolKit = ToolKit.getDefaultToolKit();
    String currentHtmlPage = "Default.html"; //NON-NLS

	/**
	 * Builds a wizard-mode manager sized to the wizard frame; tabDim stays null here.
	 */
	public PropertyPanelManager( WizardInterface wizard )
	{
		this.wizard = wizard;
		wizardMode = true;
		
		font = Driver.getInstance().getFont();
		
		d = this.wizard.getFrameDimension();
		
		this.setSize( d );
		setLayout( new BorderLayout() );
		
		setOpaque( false );
	}
	
	public PropertyPanelManager( AdvancedFrame advanced )
	{
		this.advanced = advanced;
		wizardMode = false;
		
		font = Driver.getInstance().getFont();
		
		d = advanced.getFrameDimension();
		
		this.setSize( d );
		setLayout( new BorderLayout() );
		// Tabs get 30 pixels less height than the frame, and panels added as tabs are sized to
		// this.
		tabDim  = new Dimension( d.width, d.height - 30 );
		
		setOpaque( false );
	}

	public void setWizardMode( boolean wizardMode )
	{
		this.wizardMode = wizardMode;
	}
	
	/**
	 * Must run before any addPanel, because panels is created here. Later calls reuse the Vector,
	 * empty it, and reset the selection to none.
	 */
	public void initialize()
	{
		if ( panels == null )
			panels = new Vector( 3, 2 );
		else
			panels.removeAllElements();

		currentPanel = -1;
	}
	
	public void setTitle( String title )
	{
		if( ! wizardMode )
			advanced.setTitle( title );
	}
	
	public JFrame getCurrentFrame()
	{
		// The wizard itself is returned when it is a JFrame; otherwise the parent chain is climbed
		// until a JFrame is found.
		if ( wizardMode && wizard instanceof JFrame )
			return (JFrame)wizard;
		else
		{
			Component p = getParent();

			while ( !( p instanceof JFrame ) )
				p = p.getParent();
			
			return (JFrame)p;
		}
	}
	
	/**
	 * Appends the panel after pointing it at this manager. The id is read only after
	 * setPropertyPanelManager, and duplicate ids are appended as separate entries.
	 */
	public void addPanel( String nodeID, PropertyPanel panel )
	{
		this.nodeID = nodeID;

		panel.setPropertyPanelManager( this );
		String id = panel.getIdentifier();

		PanelData pd = new PanelData( panel, id );

		panels.addElement( pd );
	}

	/**
	 * In wizard mode, a panel whose id matches an already registered panel is not added here. It
	 * goes to that entry's AdvancedFrame instead, which is created on first use and owned by the
	 * wizard when the wizard is a JFrame. If several entries share the id, the panel is added to
	 * each of their frames and is left pointing at the last one's manager. With no match, or
	 * outside wizard mode, the panel is appended as an ordinary entry.
	 */
	public void addPanel( String nodeID, String id, PropertyPanel panel )
	{
		this.nodeID = nodeID;

		// find any panels that have the given identifier
		
		if ( wizardMode )
		{
			boolean found = false;

			for( int i = 0 ; i < panels.size(); i++ )
			{
				PanelData pd = (PanelData)panels.elementAt( i );
				if ( id.equals( pd.getId() ) )
				{
					AdvancedFrame advancedFrame = pd.getAdvanced();
					if ( advancedFrame == null )
					{
						if ( wizard instanceof JFrame )
							advancedFrame = new AdvancedFrame( (JFrame)wizard );
						else
							advancedFrame = new AdvancedFrame( new JFrame() );
							
						pd.setAdvanced( advancedFrame );
					}
					
					advancedFrame.getPropertyPanelManager().addPanel( nodeID, panel );

					PropertyPanelManager ppm = advancedFrame.getPropertyPanelManager();
					panel.setPropertyPanelManager( ppm );

					found = true;
				}
			}

			if ( ! found )
				addPanel( nodeID, panel );
		}
		else
		{
			addPanel( nodeID, panel );
		}
	}

	
	public PropertyPanel getCurrentPanel()
	{
		if ( currentPanel >= 0 && currentPanel < panels.size() )
		{
			PanelData pd = (PanelData)panels.elementAt( currentPanel );
			PropertyPanel panel = pd.getPanel();
			return panel;
		}
		else
		{
			return null;
		}
	}

	
	/**
	 * Returns the AdvancedFrame attached to the current entry, or null when nothing is selected or
	 * no frame was attached.
	 */
	public AdvancedFrame getAdvancedFrame()
	{
		if ( currentPanel >= 0 && currentPanel < panels.size() )
		{
			PanelData pd = (PanelData)panels.elementAt( currentPanel );
			PropertyPanel panel = pd.getPanel();
			AdvancedFrame advancedFrame = pd.getAdvanced();
			return advancedFrame;
		}
		else
		{
			return null;
		}
	}
	

	public PropertyPanel getPanel( String id )
	{
		for( int i = 0; i < panels.size(); i++ )
		{
			PanelData pd = (PanelData)panels.elementAt( i );
			if ( id.equals( pd.getId() ) )
				return pd.getPanel();
		}

		return null;
	}
	
    public Font getFont()
    {
        return font;
    }

	public void setFocusOnNext()
	{
		if ( wizardMode )
			wizard.requestFocus();
		else
			advanced.requestFocus();
	}

	public boolean isHelpEnabled()
	{
		if ( wizardMode )
			return wizard.isHelpEnabled();
		else
			return advanced.isHelpEnabled();
	}

	public boolean isBackEnabled()
	{
		if ( wizardMode )
			return wizard.isBackEnabled();
		else
			return false;
	}

	public boolean isNextEnabled()
	{
		if ( wizardMode )
			return wizard.isNextEnabled();
		else
			return advanced.isOkEnabled();
	}
	
	/**
	 * OK and Next are the same control here: OK maps to Next, and in advanced mode Next maps back
	 * to the frame's OK button.
	 */
	public boolean isOkEnabled()
	{
		return isNextEnabled();
	}
	
	public boolean isAdvancedEnabled()
	{
		if ( wizardMode )
			return wizard.isAdvancedEnabled();
		else
			return false;
	}

	public void setBackEnabled( boolean enabled )
	{
		if ( wizardMode )
			wizard.setBackEnabled( enabled );
	}

	public void setAdvancedEnabled( boolean enabled )
	{
		if ( wizardMode )
			wizard.setAdvancedEnabled( enabled );
	}

	public void setAdvancedVisible( boolean visible )
	{
		if ( wizardMode )
			wizard.setAdvancedVisible( visible );
	}

	public void setBackVisible( boolean visible )
	{
		if ( wizardMode )
			wizard.setBackVisible( visible );
	}

	public void setCancelVisible( boolean visible )
	{
		if ( wizardMode )
			wizard.setCancelVisible( visible );
		else
			advanced.setCancelVisible( visible );
	}

	public void setNextEnabled( boolean enabled )
	{
		if ( wizardMode )
			wizard.setNextEnabled( enabled );
		else
			advanced.setOkEnabled( enabled );
	}

	public void setHelpEnabled( boolean enabled )
	{
		if ( wizardMode )
			wizard.setHelpEnabled( enabled );
		else
			advanced.setHelpEnabled( enabled );
	}		
	
	public void setOkEnabled( boolean enabled )
	{
		setNextEnabled( enabled );
	}

	public void setNextLabel( String label )
	{
		if ( wizardMode )
			wizard.setNextLabel( label );
		else
			advanced.setOkLabel( label );
	}

	public void setAdvancedLabel( String label )
	{
		if ( wizardMode )
			wizard.setAdvancedLabel( label );
	}
	
	public boolean isInWizardMode()
	{
		return wizardMode;
	}

	/**
	 * Zero insets let the child panel fill the whole area with no border space.
	 */
	public Insets getInsets()
	{
		return new Insets( 0, 0, 0, 0 );
	}

	public Dimension getFrameDimension()
	{
		if ( wizardMode )
			return d;
		else
			return tabDim;
	}
	
	/**
	 * Example: with currentPanel 2, getTitle(-1) returns the third entry's title; any index
	 * outside the list gives an empty string.
	 */
	public String getTitle( int index )
	{
		if ( index == CURRENT_PANEL )
			index = currentPanel;

		if ( index >= 0 && index < panels.size() )
		{
			PanelData pd = (PanelData)panels.elementAt( index );
			PropertyPanel panel = pd.getPanel();
		
			return panel.getTitle();
		}
		else
			return "";
	}

	/**
	 * Tabs are removed from last to first with change handling off; tabPanel must already have
	 * been built by displayTabPanels.
	 */
	public void cleanup()
	{
		readyForStateChange = false;

		for( int i = tabPanel.getTabCount() - 1; i >= 0; i-- )
		{
			tabPanel.removeTabAt( i );
		}

		tabPanel = null;

		readyForStateChange = true;
	}

	/**
	 * Counts the panels displayable in the toolkit's current section. With none, it returns false
	 * and leaves this container emptied. With exactly one, that panel is shown directly through
	 * displaySinglePanel, without tabs. With two or more, each displayable panel is added as a tab
	 * in list order and sized to tabDim, and then list index 0 is made current. It returns true
	 * whenever something was shown.
	 */
	public boolean displayTabPanels()
	{
		PanelData onlyPanel = null;
		PropertyPanel panel;

		int onlyOne = 0;
		int panelToDisplayLater = 0;
	
		readyForStateChange = false;
		
		// Clears any single panel shown earlier before the tabbed pane is built.
		removeAll(); //remove wizard panel 
		
		tabPanel = new JTabbedPane(JTabbedPane.TOP);
		tabPanel.addChangeListener( this );
		tabPanel.setFont( font );
		
		//how many
		int size = panels.size();

		for( int i = 0; i < size; i++ )	{
			PanelData pd = (PanelData)panels.elementAt( i );
			panel = pd.getPanel();

			if ( panel.isDisplayable( toolKit.getCurrentSection() ) ) {
				onlyOne++;
				// Keeps the last displayable index seen; it is used only when the count ends at 1,
				// where it is the only one.
				panelToDisplayLater = i;
			}
		}

		if ( onlyOne == 0 ) {
			readyForStateChange = true;
			return false;
		}
		else
		if ( onlyOne == 1 )	{
			displaySinglePanel( panelToDisplayLater );
			readyForStateChange = true;
			return true;
		}
		
		//otherwise	
		for( int i = 0; i < size; i++ ) {
			PanelData pd = (PanelData)panels.elementAt( i );
			panel = pd.getPanel();
				
			if ( panel.isDisplayable( toolKit.getCurrentSection() ) ) {
				String title = panel.getTitle();
				tabPanel.addTab( title, panel );
				panel.setSize( tabDim );
				panel.panelOnTop( true );
			}
		}

		add( tabPanel, BorderLayout.CENTER );
		displayTabPanel( 0 );
			
		readyForStateChange = true;

		return true;
	}

	public void switchTabPanel() {
		displayTabPanel( getSelectedIndex() );
	}

	/**
	 * Turns the selected tab position into a list index by counting displayable panels, because
	 * non-displayable panels have no tab. Example: for entries A, B (not displayable) and C with
	 * tab 1 selected, the result is 2. A tab index outside 0..size-1 is treated as 0, and -1 is
	 * returned when there are too few displayable panels.
	 */
	private int getSelectedIndex()
	{
		PropertyPanel panel;
		int index, i, displayIndex = -1;
		boolean found = false;

		int size = panels.size();

		index = tabPanel.getSelectedIndex();

		if ( index >= size || index < 0 )
			index = 0;
		
		for( i = 0 ; i < size; i++ )	{
			PanelData pd = (PanelData)panels.elementAt( i );
			panel = pd.getPanel();

			if ( panel.isDisplayable( toolKit.getCurrentSection() ) ) {
				displayIndex++;
				
				if ( displayIndex == index ) {
					found = true;
					break;
				}
			}
		}

		if ( ! found )
			i = -1;

		return i;

	}

	/**
	 * Clamps n to the last list index and stores it as currentPanel; for example, with size 3 and
	 * n 5, currentPanel becomes 2.
	 */
	private void setSelectedIndex( int n )
	{
		PropertyPanel panel;
		int size = panels.size();

		if ( n >= size )
			n = size - 1;

		int displayIndex = -1;
		for( int i = 0 ; i <= n; i++ ) {
			PanelData pd = (PanelData)panels.elementAt( i );
			panel = pd.getPanel();

			if ( panel.isDisplayable( toolKit.getCurrentSection() ) ) {
				displayIndex++;
			}
		}

		currentPanel = n;
	}

	/**
	 * Acts only outside wizard mode. Each entry with a matching id is made current in turn, so
	 * with duplicates the last match wins. Only currentPanel and the panel's on-top state change;
	 * the tab selection itself is not touched.
	 */
	public void bringToTop( String id )
	{
		int size = panels.size();

		if ( ! wizardMode )
		{
			for( int i = 0; i < size; i++ )
			{
				PanelData pd = (PanelData)panels.elementAt( i );
				if ( pd.getId().equals( id ) )
				{
					displayTabPanel( i ); 
				}
			}
		}
		else
		{
		}
	}
	
	/**
	 * Makes the entry current, tells its panel it is on top, then repaints whichever host window
	 * is active.
	 */
	private void displayTabPanel( int index )
	{
		if ( index >= 0 && index <= panels.size() ) {
			currentPanel = index;
		
			PanelData pd = (PanelData)panels.elementAt( index );
			PropertyPanel panel = pd.getPanel();
		
			panel.panelOnTop( true );
		
			if ( wizardMode )
				wizard.repaint();
			else
				advanced.repaint();
		}
	}

	/**
	 * Replaces this container's content with one panel at the full size d. The Advanced button is
	 * shown only when extra panels were attached to this entry. In wizard mode the panel is given
	 * nodeID; otherwise the advanced frame takes the panel's title.
	 */
	private void displaySinglePanel( int index )
	{
		this.removeAll(); //remove tab panel
		
		PanelData pd = (PanelData)panels.elementAt( index );
		PropertyPanel panel = pd.getPanel();
		String title = panel.getTitle();
		
		add( panel, BorderLayout.CENTER );
		
		AdvancedFrame advancedFrame = pd.getAdvanced();
		if ( advancedFrame != null )
		{
			setAdvancedVisible( true );
		}
		else
		{
			setAdvancedVisible( false );
		}
		
		panel.setSize( d );
		panel.panelOnTop( true );
	
		if ( wizardMode )
			panel.setDisplayNodeID( nodeID );
		else
		{
			advanced.setTitle( panel.getTitle() );
			advanced.repaint();
		}
	}
	
	/**
	 * currentPanel is updated before displaySinglePanel, so the two stay in step; -1 leaves the
	 * display unchanged.
	 */
	public int showPrevious()
	{
		int previous = getPrevious();	
		if ( previous >= 0 )
		{
			currentPanel = previous;
			displaySinglePanel( previous );
		}

		return previous;
	}

	/**
	 * Scans backward from currentPanel for a panel that is displayable and reports displayedBy for
	 * the current nodeID. A currentPanel of -1 is first set to size so the scan starts at the last
	 * entry, and that assignment stays in effect even when nothing is found. Returns -1 for an
	 * empty list or when there is no match.
	 */
	public int getPrevious()
	{
		PropertyPanel panel;
		int size = panels.size();

		if ( size == 0 )
			return -1;
		
		// for last panel
		if ( currentPanel == -1 )
			currentPanel = size;
		
		int i;
		
		for( i = currentPanel - 1; i >= 0; i-- )
		{
			PanelData pd = (PanelData)panels.elementAt( i );
			panel = pd.getPanel();

			if ( panel.isDisplayable( toolKit.getCurrentSection() ) )
			{
				if ( panel.displayedBy( nodeID ) )
					break;
			}
		}
		
		if ( i >= 0 )
			return i;
		else
			return -1;

	}

	public int showNext()
	{
		int next = getNext();
		if ( next >= 0 )
		{
			currentPanel = next;
			displaySinglePanel( next );
		}

		return next;
	}

	/**
	 * Scans forward for the first displayable panel whose isDisplayed is false; from -1 the scan
	 * starts at 0. Example: with size 4 and currentPanel 1, where entry 2 is already displayed and
	 * entry 3 is displayable, the result is 3.
	 */
	public int getNext()
	{
		PropertyPanel panel;
		int i, size = panels.size();

		for( i = currentPanel + 1; i < size; i++ )
		{
			PanelData pd = (PanelData)panels.elementAt( i );
			panel = pd.getPanel();

			if ( panel.isDisplayable( toolKit.getCurrentSection() ) && ! panel.isDisplayed() )
				break;
		}

		if ( i < size )
			return i;
		else
			return -1;
	}

	public int getNumRegisteredPanels()
	{
		return panels.size();
	}
	
	/**
	 * When tabs exist, the selected tab is mapped to a list index; a -1 from that mapping equals
	 * CURRENT_PANEL and so falls back to currentPanel. Without tabs, index 0 is used.
	 */
	public String getHelpFile()
	{
		int index = 0;
		if ( tabPanel != null )
			index = getSelectedIndex();

		return getHelpFile( index );
	}

	public String getHelpFile( int index )
	{
		if ( index == CURRENT_PANEL )
			index = currentPanel;
		
		if ( index >= 0 && index < panels.size() )
		{
			PanelData pd = (PanelData)panels.elementAt( index );
			PropertyPanel panel = pd.getPanel();
		
			return panel.getHelpFile();
		}
		else
			return "";
	}

	/**
	 * Calls panelOnNext on every displayable panel in list order and stops at the first that
	 * returns false, making that entry current. Returns true only when every displayable panel
	 * accepted.
	 */
	public boolean onOk() {

		boolean state = true;
		int size = panels.size();
		PropertyPanel panel;

		for( int i = 0; i < size; i++ ) {
			PanelData pd = (PanelData)panels.elementAt( i );
			panel = pd.getPanel();

			if ( panel.isDisplayable( toolKit.getCurrentSection() ) ){
				state = panel.panelOnNext();

				if ( ! state ) {
					displayTabPanel( i );
					break;
				}
			}
		}

		return state;
	}

	/**
	 * Only the current panel is asked; with nothing selected the result is true.
	 */
	public boolean onNext() throws Exception
	{
		boolean state = true;
		int size = panels.size();

		if ( currentPanel >= 0 && currentPanel < size )
		{
			PanelData pd = (PanelData)panels.elementAt( currentPanel );
			PropertyPanel panel = pd.getPanel();

			state = panel.panelOnNext();
		}

		return state;
	}

	public boolean onBack()
	{
		boolean state = true;
		int size = panels.size();

		if ( currentPanel >= 0 && currentPanel < size )
		{
			PanelData pd = (PanelData)panels.elementAt( currentPanel );
			PropertyPanel panel = pd.getPanel();

			state = panel.panelOnBack( nodeID );
		}

		return state;
	}
	
	public boolean onAdvanced()
	{
		boolean state = true;
		int size = panels.size();
		
		if ( currentPanel >= 0 && currentPanel < size )
		{
			PanelData pd = (PanelData)panels.elementAt( currentPanel );
			PropertyPanel panel = pd.getPanel();

			state = panel.panelOnAdvanced();
		}

		return state;
	}
	
	/**
	 * Outside wizard mode, every displayable panel is asked to cancel and the answer of the last
	 * one asked is returned. In wizard mode, only the current panel is asked.
	 */
	public boolean onCancel()
	{
		boolean state = true;

		int size = panels.size();
		PropertyPanel panel;

		if ( ! wizardMode )
		{
			for( int i = 0; i < size; i++ )
			{
				PanelData pd = (PanelData)panels.elementAt( i );
				panel = pd.getPanel();

				if ( panel.isDisplayable( toolKit.getCurrentSection() ) )
				{
					state = panel.panelOnCancel();
				}
			}
		}
		else
		{
			if ( currentPanel >= 0 && currentPanel < size )
			{
				PanelData pd = (PanelData)panels.elementAt( currentPanel );
				panel = pd.getPanel();

				state = panel.panelOnCancel();
			}
		}

		return state;
	}

	public boolean onHelp()
	{
		boolean state = true;
		int size = panels.size();
		
		if ( currentPanel >= 0 && currentPanel < size )
		{
			PanelData pd = (PanelData)panels.elementAt( currentPanel );
			PropertyPanel panel = pd.getPanel();

			state = panel.panelOnHelp();
		}

		return state;
	}
	
	public Dimension getPreferredSize()
	{
		if ( wizardMode )
			return d;
		else
			return tabDim;
	}
	
	public Dimension getMinimumSize()
	{
		if ( wizardMode )
			return d;
		else
			return tabDim;
	}

	/**
	 * Reacts to tab selection only while readyForStateChange is set, and maps the tab position to
	 * a list index before switching; -1 is ignored.
	 */
	public void stateChanged( ChangeEvent ce )
	{
		if ( readyForStateChange )
		{
			int index = getSelectedIndex();
 
			if ( index >= 0 )
				displayTabPanel( index );

		}
	}
	
}
