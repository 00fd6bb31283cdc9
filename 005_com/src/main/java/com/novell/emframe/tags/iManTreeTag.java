package com.novell.emframe.tags;

import com.novell.emframe.fw.FwUtils;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
  * iManTreeTag produces a recursive tree structure
  * using <div> tags and style sheets to render
  * expandable navigation trees for eMFrame.
  * It is most often used to show navigation trees
  * in an eMFrame module's navigation frame.
  * <p>
  * An XML data structure with nodes, attributes and values
  * such as the one below is used by the tag to determine
  * the tree structure to be displayed.
  * <p>
  *      <navTree>
  *           <node displayName="Top Level Branch 0">
  *                <node displayName="2nd Level Branch 0,1" />
  *                <node displayName="2nd Level Branch 0,1" />
  *                <node displayName="2nd Level Branch 0,1" />
  *           </node>
  *           <node displayName="Top Level Branch 0">
  *                <node displayName="2nd Level Branch 1,1" />
  *                <node displayName="2nd Level Branch 1,1" />
  *           </node>
  *      </navTree>
  */
public class iManTreeTag extends TagSupport {

   /**
    * Tag handlers may be serialized by the container; the fixed version keeps the stream form
    * stable.
    */
   private static final long serialVersionUID = 1L;

   /** Attribute holding an expression that evaluates to the tree's XML */
   String xml;

   /**
    * Icon paths are relative and get the module path prefixed when written out, so they should not
    * start with the prefix themselves.
    */
   String iconExploded = "fw/images/minus.gif";
   String iconCollapsed = "fw/images/plus.gif";
   String iconLeaf = "fw/images/9x11px_spacer.gif";
   /**
    * Compared with equals("true"), so any other value, including "TRUE", turns separators off.
    */
   String showBranchSeparator = "true";
   String exploded = "true";
   /**
    * Filled in on every doStartTag from the request context; the helpers that build HTML read it,
    * so they must only run after it is set.
    */
   String modulesPath = null;

   /**
    * Running counter that gives each branch div and trigger image a matching id; reset per
    * document, so two trees on one page reuse the same ids.
    */
   int m_index = 0;

   /**
     * Returns the expression that evaluates to the tree's XML.
     * @return String The expression that evaluates to the tree's XML.
     */
   public String getXml(){
      return xml;
   }
   /**
     * Sets the expression that evaluates to the tree's XML.
     */
   public void setXml(String xml){
      this.xml = xml;
   }

   /**
     * Returns the path to the icon shown when a branch is open.
     * @return String The path to the icon shown when a branch is open.
     */
   public String getIconExploded(){
      return iconExploded;
   }
   /**
     * Sets the path to the icon shown when a branch is open.
     */
   public void setIconExploded(String iconExploded){
      this.iconExploded = iconExploded;
   }
   /**
     * Returns the path to the icon shown when a branch is closed.
     * @return String The path to the icon shown when a branch is closed.
     */
   public String getIconCollapsed(){
      return iconCollapsed;
   }
   /**
     * Sets the path to the icon shown when a branch is closed.
     */
   public void setIconCollapsed(String iconCollapsed){
      this.iconCollapsed = iconCollapsed;
   }
   /**
     * Returns the path to the icon shown when an item is a leaf (has no children).
     * @return String The path to the icon shown when an item is a leaf (has no children).
     */
   public String getIconLeaf(){
      return iconLeaf;
   }
   /**
     * Sets the path to the icon shown when an item is a leaf (has no children).
     */
   public void setIconLeaf(String iconLeaf){
      this.iconLeaf = iconLeaf;
   }
   /**
     * Sets whether or not a separator line is drawn around branches
     * @param showBranchSeparator "true" if a branch separator is displayed
     */
   public void setShowBranchSeparator(String showBranchSeparator){
      this.showBranchSeparator = showBranchSeparator;
   }
   /**
     * Returns whether or not a separator line is drawn around branches
     * @return String "true" if a branch separator is displayed
     */
   public String getShowBranchSeparator(){
      return showBranchSeparator;
   }

   /**
     * Sets whether the branch is exploded or collapsed by default when the page opens
     * @param exploded "true" if the branch is exploded by default
     */
   public void setExploded(String exploded){
      this.exploded = exploded;
   }
   /**
     * Returns whether the branch is exploded or collapsed by default when the page opens
     * @return String "true" if the branch is exploded by default
     */
   public String getExploded(){
      return exploded;
   }

   /**
     * Initializes the styles for the tree elements, the scripting that handles the
     * expand/collapse functionality, and writes out the nested xml as html.
     */
   public int doStartTag() throws JspException{
      try{
         JspWriter out = pageContext.getOut();
         String displayValue = "none";
         modulesPath = FwUtils.getMContext((HttpServletRequest)pageContext.getRequest()).getModulesPath();
         // Only the exact string "true" opens branches by default; the same test picks the
         // starting icon in createTrigger, keeping style and icon in step.
         if (exploded.equals("true")){
            displayValue="block";
         }

         //initialize styles for the tree
         out.println("<style>\n"
               + "   .trigger{	cursor: pointer; cursor: hand; white-space: nowrap}\n"
               + "   .branch{  display: "+displayValue+"; margin-left: 16px; }\n"
               + "   .branchseparator{ border-top-style:dotted; border-width:thin; width: 97%; margin-top: 0px; margin-bottom: 5px; color: gray; position:absolute; z-index: -1}\n"
               + "   .itemname { white-space: nowrap; }\n"
               + "</style>\n\n");

         //initialize scripting to hide and show branches
         out.println("<script language=\"JavaScript\">\n\n"
               + "   var openImg = new Image();\n"
               + "   openImg.src = \""+modulesPath+iconExploded+"\";\n"
               + "   var closedImg = new Image();\n"
               + "   closedImg.src = \""+modulesPath+iconCollapsed+"\";\n\n"
               + "   function showBranch(branch){\n"
               + "	   var objBranch = document.getElementById(branch);\n"
               + "	   if(objBranch.style.display==\"block\")\n"
               + "	   	   objBranch.style.display=\"none\";\n"
               + "	   else if (objBranch.style.display==\"none\")\n"
               + "		   objBranch.style.display=\"block\";\n"
               + "      else\n"
               + "           if( objBranch.offsetHeight == 0 )\n"
               + "               objBranch.style.display=\"block\";\n"
               + "           else\n"
               + "               objBranch.style.display=\"none\";}\n\n"
               + "   function swapFolder(img){\n"
               + "      objImg = document.getElementById(img);\n"
               + "      if(objImg.src.indexOf('"+iconCollapsed+"')>-1)\n"
               + "         objImg.src = openImg.src;\n"
               + "      else\n"
               + "         objImg.src = closedImg.src;}\n\n"
               + "</script>\n\n");

         //non-validating parser
         SAXBuilder saxBldr = new SAXBuilder(false);

         // The attribute holds an expression, not XML text; it is evaluated against the page so
         // the XML can come from a scoped variable.
         String realXML = (String) ExpressionEvaluatorManager.evaluate("xml", xml, String.class, this, pageContext);

         //build a JDOM document from the evaluated xml and render it as html
         Document xmlDoc = saxBldr.build(new StringReader(realXML));
         // Parse or evaluation failures land in the catch below and surface as a JspTagException
         // carrying the original message.
         String html = createHTMLforDoc(xmlDoc);

         //write out the tree's html
         out.println(html);

      }
      catch( Exception ex ){
         ex.printStackTrace();
         throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage() );
      }
      // The tag has no body; all output is produced here.
      return SKIP_BODY;
   }

   public int doEndTag()
   {
      return EVAL_PAGE;
   }

   /**
    * Renders only the root's children; the root element's own name and attributes are ignored, and
    * an empty root yields an empty string.
    */
   private String createHTMLforDoc(Document doc){

      //create an Element for the purposes of walking the document's tree structure
      Element root = doc.getRootElement();

      List children = root.getChildren();
      Element node = null;
      Iterator iter = null;
      String html = "";
      // Reset so ids start at zero for each document rendered by a reused handler instance.
      m_index = 0;

      //process through children at top level
      iter = children.iterator();
      while(iter.hasNext()){
         node = (Element) iter.next();

         //create trigger for the top level node
         html += createTrigger( node, true );
         html += createBranchStart( );

         // Advanced after the branch div takes the current index, so the trigger and its branch
         // share an id and children get later ones.
         m_index++;

         // Children and the counter advance together inside the recursion, so every id stays
         // unique within this document.
         html += processSubsequentNodes( node );

         //close the branch, optionally followed by a separator
         html += createBranchEnd( );
      }

      return html;
   }

   private boolean hasChildren( Element node ){
      List children = node.getChildren();

      if(children.size() > 0){
         return true;
      }

      return false;
   }

   /**
    * Returns null for null input, which callers rely on to detect a missing url attribute.
    * Example: a&"b becomes a&amp;&quot;b.
    */
   private static String escapeHtml( String value ){
      if( value == null ){
         return null;
      }
      StringBuffer sb = new StringBuffer(value.length());
      for( int i = 0; i < value.length(); i++ ){
         char c = value.charAt(i);
         switch( c ){
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   private String createBranchStart( ){
      return "<div class=\"branch\" id=\"branch"+m_index+"\">\n";
   }

   private String createBranchEnd( ){
      String end = "</div>\n";
      if (showBranchSeparator.equals("true"))
         end += "<div class=\"branchseparator\"></div>\n";
      return end;
   }

   private String processSubsequentNodes( Element node ){

      String html = "";

      List children = node.getChildren();

      Element e = null;
      Iterator iter = null;
      String name = null;
      String url = null;

      //process through children of this node
      iter = children.iterator();
      while(iter.hasNext()){
         e = (Element) iter.next( );
         // A missing displayName stays null and is written as the text "null".
         name  = escapeHtml(e.getAttributeValue("displayName"));
         url   = escapeHtml(e.getAttributeValue("url"));

         String href = "";
         // The escaped url is tested, so an attribute of only spaces still makes a link.
         if( (null != url) && !url.equals("") ){
            href = "<a href=\""+url+"\">"+"<span class=\"itemname\">"+name+"</span></a>";
         }
         else{
            href = "<span class=\"itemname\">"+name+"</span>";
         }

         //create trigger
         if( hasChildren( e ) ){
            html += createTrigger( e, false );
            html += createBranchStart( );
            m_index++;

            // Recursion depth follows the XML nesting depth.
            html += processSubsequentNodes( e );

            //close the branch, optionally followed by a separator
            html += createBranchEnd( );
         }
         else{
            html += createLeaf( href );
         }
         // Incremented for leaves too, which leaves gaps in the ids but keeps them unique.
         m_index++;
      }

      return html;
   }

   private String createLeaf( String href ){

      // Unlike the trigger icons this path puts a slash between module path and icon name.
      String leaf = "<img align=\"absmiddle\" border=\"0\" src=\"" + modulesPath + "/" + iconLeaf + "\">"
                    +href+"<br>\n";
      return leaf;
   }

   private String createTrigger( Element node, boolean topLevel ){
      String name  = escapeHtml(node.getAttributeValue("displayName"));
      String url   = escapeHtml(node.getAttributeValue("url"));
      String icon = iconCollapsed;
      if (exploded.equals("true")){
         icon = iconExploded;
      }

      String href = "";
      if( (null != url) && !url.equals("") ){
         href = "<a href=\""+url+"\">"+"<span class=\"itemname\">"+name+"</span></a>";
      }
      else{
         href = "<span class=\"itemname\">"+name+"</span>";
      }

      String html = "";

      // Top-level triggers get no leading separator; separators after branches come from
      // createBranchEnd.
      if ((showBranchSeparator.equals("true")) && (!topLevel))
         html += "<div class=\"branchseparator\"></div>\n";
      // showBranch and swapFolder come from the script written in doStartTag; the branch and
      // folder ids must match the createBranchStart id for the same m_index.
      html+= "<div class=\"trigger\" onClick=\"showBranch('branch"+m_index+"');swapFolder('folder"+m_index+"')\">\n"
                    + "<img align=\"absmiddle\" src=\"/nps/portal/modules/"+ (hasChildren( node )?icon:iconLeaf) +"\" border=\"0\" id=\"folder"+m_index+"\">\n"
                    +href+"\n"
                    +"</div>\n";

      return html;
   }
}
