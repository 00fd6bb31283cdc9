/*
 * Renders an XML string as a collapsible HTML tree. doStartTag first writes the CSS classes and
 * the showBranch/swapFolder JavaScript, then parses the evaluated xml attribute with JDOM and
 * walks it depth-first. Each element becomes a clickable trigger (icon plus name), followed by a
 * branch div that holds its attributes, its trimmed text when it has no child elements, and its
 * child elements. The shared counter m_index ties each trigger to its branch, so createTrigger
 * must run before createBranchStart for the same element. m_exploded and m_showBranchSeparator
 * shape both the script and the markup.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.eMFrameUtils;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class tagTree extends tagSupport
	{
	private final static String newLine = "\n";
	private final static String fwImagesDir = "fw/images/";
	private final static String modulesDir = "/nps/portal/modules/";

	private String m_xml;
	private String m_iconExploded;
	private String m_iconCollapsed;
	private boolean m_showBranchSeparator;
	private boolean m_exploded;
	/**
	 * Suffix for the next branch/folder id pair; it is reset for each document and advanced only
	 * by createBranchStart.
	 */
	private int m_index;

	public tagTree()
		{
		m_xml = "";
		// Icon paths are relative to modulesDir, so the default open icon resolves to
		// /nps/portal/modules/fw/images/minus.gif in both the script and the img tags.
		m_iconExploded = fwImagesDir + "minus.gif";
		m_iconCollapsed = fwImagesDir + "plus.gif";
		m_showBranchSeparator = false;
		m_exploded = true;
		m_index = 0;
		}

	public String getXml() { return m_xml; }
	public void setXml( String str ) { m_xml = str; }

	public String getIconExploded() { return m_iconExploded; }
	public void setIconExploded( String str ) { m_iconExploded = str; }

	public String getIconCollapsed() { return m_iconCollapsed; }
	public void setIconCollapsed( String str ) { m_iconCollapsed = str; }

	public void setShowBranchSeparator( boolean bool ) { m_showBranchSeparator = bool; }
	public boolean getShowBranchSeparator() { return m_showBranchSeparator; }

	public void setExploded( boolean bool ) { m_exploded = bool; }
	public boolean getExploded() { return m_exploded; }

	public int doStartTag() throws JspException
		{
		try
			{
			JspWriter out = pageContext.getOut();
			String blockStyle = "none";
			// With m_exploded false, every branch starts hidden through the .branch class, and
			// createTrigger then shows the collapsed icon.
			if ( m_exploded ) blockStyle = "block";

			out.println(
				"<style>");
			out.println(
				"   .trigger { cursor: pointer; cursor: hand; white-space: nowrap; margin-top: 0.2em; }");
			out.print(
				"   .branch { display: ");out.print( blockStyle );out.println(
				"; white-space: normal; margin-left: 16px; margin-top: 0.2em; }");
			out.println(
				"   .branchseparator { border-top-style:dotted; border-width:thin; width: 97%; margin-top: 0px; margin-bottom: 5px; color: gray; position:absolute; z-index: -1}");
			out.println(
				"   .itemname { white-space: nowrap; }");
			out.println(
				"   .attribute { color: #4d6d8b; font-size: 0.9em; margin-top: 0.2em; }");
			out.println(
				"</style>");

			out.println("");

			out.println(
				"<script language = \"JavaScript\">");

			out.println(
				"   var openImg = new Image();");
			out.print(
				"   openImg.src = '");
			out.print( modulesDir );
			out.print( m_iconExploded );
			out.println(
				"';");

			out.println(
				"   var closedImg = new Image();");
			out.print(
				"   closedImg.src = '");
			out.print( modulesDir );
			out.print( m_iconCollapsed );
			out.println(
				"';");

			out.println(
				"   function showBranch( branch )");
			out.println(
				"   {");
			out.println(
				"      var objBranch = document.getElementById(branch);");
			out.println(
				"      if ( objBranch.style.display == \"block\" )");
			out.println(
				"         objBranch.style.display=\"none\";");
			out.println(
				"      else if ( objBranch.style.display == \"none\" )");
			out.println(
				"         objBranch.style.display = \"block\";");
			// The class sets display rather than the inline style, so on the first click
			// style.display is empty. This branch then uses offsetHeight to decide whether the
			// branch is currently visible.
			out.println(
				"      else");
			out.println(
				"         if( objBranch.offsetHeight == 0 )");
			out.println(
				"            objBranch.style.display = \"block\"");
			out.println(
				"         else");
			out.println(
				"            objBranch.style.display = \"none\";");
			out.println(
				"   }");

			out.println(
				"   function swapFolder( img )");
			out.println(
				"   {");
			out.println(
				"      objImg = document.getElementById( img );");
			// The test searches for the collapsed icon's relative path inside the full src, e.g.
			// 'fw/images/plus.gif' within '/nps/portal/modules/fw/images/plus.gif', and switches
			// to the other icon.
			out.print(
				"      if ( objImg.src.indexOf( '");out.print( m_iconCollapsed );out.println(
				"' ) > -1 )");
			out.println(
				"         objImg.src = openImg.src;");
			out.println(
				"      else");
			out.println(
				"         objImg.src = closedImg.src;");
			out.println(
				"   }");

			out.println(
				"</script>");

			// The style and script are printed before parsing, so if the XML is malformed they are
			// already in the page when the JspTagException is thrown.
			SAXBuilder builder = new SAXBuilder( false );
			// Do not resolve external entities in the supplied XML
			builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );

			// The xml attribute may be an EL expression, and it must evaluate to the XML text
			// itself.
			String xml = (String) ExpressionEvaluatorManager.evaluate( 
				"m_xml", m_xml, String.class, this, pageContext );

			out.println( createHTMLforDoc( builder.build( new StringReader( xml ) ) ) );

			// The tree comes entirely from the xml attribute, so any tag body is ignored.
			return SKIP_BODY;
			}
		catch (Exception e)
			{
			// Any failure, whether in parsing or writing, is reported as a JspTagException
			// carrying this class name and the original message; the cause itself is not attached.
			throw new JspTagException( this.getClass().getName() + ": " + e.getMessage() );
			}
		}

	public int doEndTag()
		{
		return EVAL_PAGE;
		}

	private String createHTMLforDoc( Document doc )
		{
		Element root = doc.getRootElement();
		StringBuffer sb = new StringBuffer( 256 );
		// Restarting at zero gives the root branch0/folder0. Ids then follow depth-first order: if
		// the root's first child has one child, that child becomes 1, the grandchild 2, and the
		// root's second child 3.
		m_index = 0;
		if ( null != root )
			{
			sb.append( createTrigger( root, true ) );
			sb.append( createBranchStart() );
			sb.append( processAttributes( root ) );
			sb.append( processSubsequentNodes( root ) );
			sb.append( createBranchEnd() );

			}
		return sb.toString();
		}

	/**
	 * JDOM's getChildren lists child elements only, so an element containing just text counts as
	 * childless and is rendered as a leaf.
	 */
	private static boolean hasChildren( Element elem )
		{
		return ( 0 < elem.getChildren().size() ) ? true : false;
		}

	private String createBranchStart()
		{
		StringBuffer sb = new StringBuffer( 256 );
		sb.append( "<div class = 'branch' id = 'branch" );
		sb.append( m_index );
		sb.append( "'>" );
		sb.append( newLine );
		// Incrementing after writing keeps the id equal to the one the preceding createTrigger
		// used, and the next element's trigger receives the new value.
		m_index++;
		return sb.toString();
		}

	private String createBranchEnd()
		{
		StringBuffer sb = new StringBuffer( 256 );
		sb.append( "</div>" );
		sb.append( newLine );
		// With separators on, a separator follows every closed branch, in addition to the one
		// createTrigger places before each non-root trigger.
		if ( m_showBranchSeparator )
			{
			sb.append( "<div class = 'branchseparator'></div>" );
			sb.append( newLine );
			}
		return sb.toString();
		}

	private String processSubsequentNodes( Element parent )
		{
		StringBuffer sb = new StringBuffer( 256 ), leaf;
		List list = parent.getChildren();
		Iterator it = list.iterator();
		while ( it.hasNext() )
			{
			Element elem = (Element)it.next(); 
			// Elements with child elements recurse, and their own text is not rendered. Childless
			// elements still get a trigger and a branch so their attributes can collapse, and
			// their trimmed text appears only when it is non-empty.
			if ( hasChildren( elem ) )
				{
				sb.append( createTrigger( elem, false ) );
				sb.append( createBranchStart() );
				sb.append( processAttributes( elem ) );
				sb.append( processSubsequentNodes( elem ) );
				sb.append( createBranchEnd() );
				}
			else
				{
				String elemString = elem.getText().trim();
				sb.append( createTrigger( elem, false ) );
				sb.append( createBranchStart() );
				sb.append( processAttributes( elem ) );
				if ( hasString( elemString ) )
					{
					leaf = new StringBuffer( 256 );
					leaf.append( "<div class = \"nonproportional\">" );
					leaf.append( eMFrameUtils.toDisplay( elemString ) );
					leaf.append( "</div>" );
					sb.append( createLeaf( leaf.toString() ) );
					}
				sb.append( createBranchEnd() );
				}
			}
		return sb.toString();
		}

	private String createLeaf(
		String item )
		{
		StringBuffer sb = new StringBuffer( 256 );
		sb.append( item );
		sb.append( newLine );
		return sb.toString();
		}

	private String processAttributes( Element elem )
		{
		// Attributes are copied into an AttributeList and emitted in order as "name = value"
		// lines, with each part passed through eMFrameUtils.toDisplay.
		AttributeList attribList = new AttributeList( elem.getAttributes() );
		Attribute attrib;
		StringBuffer attrString, sb = new StringBuffer( 256 );
		for ( int attribCount = 0; attribCount < attribList.size(); attribCount++ )
			{
			attrib = attribList.getAttribute( attribCount );
			attrString = new StringBuffer( 256 );
			attrString.append( "<div class = \"attribute\" >" );
			attrString.append( eMFrameUtils.toDisplay( attrib.getName() ) );
			attrString.append( " = " );
			attrString.append( eMFrameUtils.toDisplay( attrib.getValue() ) );
			attrString.append( "</div>" );
			sb.append( createLeaf( attrString.toString() ) );
			}
		return sb.toString();
		}

	private String createTrigger(
		Element elem, boolean imageOpen )
		{
		StringBuffer items = new StringBuffer( 256 );
		items.append( "<span class = \"itemname\">" );
		items.append( eMFrameUtils.toDisplay( elem.getName() ) );
		items.append( "</span>" );
		StringBuffer rc = new StringBuffer( 256 );
		// The icon reflects the tree's initial state, not the element's own: every trigger shows
		// the exploded icon when m_exploded is true, and the collapsed one otherwise.
		String image = m_iconCollapsed;
		if ( m_exploded ) image = m_iconExploded;
		// imageOpen is true only for the root, so the root never gets a leading separator.
		if ( m_showBranchSeparator && ! imageOpen )
			{
			rc.append( "<div class = \"branchseparator\"></div>" );
			rc.append( newLine );
			}

		rc.append( "<div class=\"trigger\" onClick=\"showBranch('branch" );
		rc.append( m_index );
		rc.append( "');swapFolder('folder" );
		rc.append( m_index );
		rc.append( "')\">" );
		rc.append( newLine );
		rc.append( "<img align = 'absmiddle' src = '" );
		rc.append( modulesDir );
		rc.append( image );
		rc.append( "' border = '0' id = 'folder" );
		rc.append( m_index );
		rc.append( "'>" );
		rc.append( newLine );
		rc.append( items );
		rc.append( newLine );
		rc.append( "</div>" );
		rc.append( newLine );
		return rc.toString();
		}

	//--------------------------------------------------------
	// Inner classes

	// List that only accepts Attribute entries
	private static class AttributeList extends java.util.ArrayList
		{

		AttributeList() { super(10); }
		AttributeList( int i ) { super(i); }
		AttributeList( java.util.Collection c ) { super(c); }

		/**
		 * add and set silently drop anything that is not an Attribute, and set then returns null
		 * instead of the replaced entry.
		 */
		public void add( int i, Object obj )
			{
			if ( obj instanceof Attribute ) super.add( i, (Attribute) obj );
			}

		public boolean add( Object obj )
			{
			boolean rc = false;
			if ( obj instanceof Attribute ) rc = super.add( (Attribute) obj );
			return rc;
			}

		public Object set( int i, Object obj )
			{
			Object rc = null;
			if ( obj instanceof Attribute ) rc = super.set( i, (Attribute) obj );
			return rc;
			}

		public Attribute getAttribute( int i )
			{
			Attribute rc = null;
			try { rc = (Attribute)get(i); }
			catch( ArrayIndexOutOfBoundsException e ) {}
			return rc;
			}

		}

	}
