/*
 * Serves a JavaScript library as the page body, marked as text/html in UTF-8, and the only part
 * that changes per request is one localized message. The script stores an XML-like tree as a flat
 * associative array keyed by dotted paths. A node prefix such as "X." ends in a dot. Its children
 * live under prefix + "C." + index + "." and are counted in prefix + "C.Count". Its attributes
 * live under prefix + "A." + index + "." as Name and Value, counted in prefix + "A.Count". Removal
 * functions keep indexes dense by renaming later entries down by one.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The servlet writes the same script text on every request, apart from the alert message looked up
 * through the request's conduit.
 */
public class WizXMLUtil_js_jsp extends HttpJspBase {

  public List
  getIncludes()
  {
  	return( includes );
  }
  /**
   * Static, so one list is shared by every instance of this page class and returned as is by
   * getIncludes.
   */
  private static Vector includes;

  /**
   * Sets up the page context, writes the script, hands any Throwable to the page's exception
   * handling and always releases the context at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // These are the standard JSP factory arguments: no error page URL, a session is needed, an
      // 8192-byte buffer and automatic flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The writer is kept in a second variable so the catch block can still reach it to clear the
      // buffer.
      _jspx_out = out;

      out.write("\r\n");
 // The conduit is used only to look up the localized text printed inside the three alert calls
 // below.
 JSPConduit conduit = JSPConduit.getJSPConduit( request ); 
      // copyXMLNode copies one key from aFrom to aTo. When the source key is not defined, it
      // deletes the destination key, so the target ends up mirroring the source.
      out.write("\r\nfunction copyXMLNode(\r\n\tsFrom,\t");
      out.write("\r\n\taFrom,\t");
      out.write("\r\n\tsTo,\t");
      out.write("\r\n\taTo)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\tif (isXMLNodeDefined( sFrom, aFrom ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\taTo[sTo] = aFrom[sFrom];\r\n\t} ");
      out.write("\r\n\telse if (isXMLNodeDefined( sTo, aTo ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tdelete aTo[sTo];\r\n\t} ");
      out.write("\r\n} ");
      // copyXMLNodes replaces the subtree under sToBase with a copy of the subtree under
      // sFromBase. The trailing-dot check stops "X.C.1" from also matching "X.C.10.Name". The
      // destination is cleared first so that its old keys don't survive. Example: with sFromBase
      // "X.C.0." (fl 6) and sToBase "Y.", the key "X.C.0.Name" becomes "Y." + "Name".
      out.write("\r\nfunction copyXMLNodes(\r\n\tsFromBase,\t");
      out.write("\r\n\taFrom,\t\t");
      out.write("\r\n\tsToBase,\t");
      out.write("\r\n\taTo)\t\t");
      out.write("\r\n{\r\n\tvar fl;\r\n\tvar\ti;\r\n\tvar tl;\r\n\r\n\t");
      out.write("\r\n\tfl = sFromBase.length;\r\n\ttl = sToBase.length;\r\n\tif ((\".\" != sFromBase.charAt( fl - 1 )) ||\r\n\t\t(\".\" != sToBase.charAt(   tl - 1 )))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\talert( \"");
      // The message is printed between the double quotes of the script's alert call, so it becomes
      // a JavaScript string literal.
      out.print( JSPConduit.toScript( conduit.string( "Wiz.InternalError.BogusNodeSpec" )));
      out.write("\" );\r\n\t\treturn;\r\n\t} ");
      out.write("\r\n\tremoveXMLNodes( sToBase, aTo );\r\n\r\n\t");
      out.write("\r\n\tfor (i in aFrom)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tif ((typeof i == \"string\") &&\r\n\t\t\t(0 == i.indexOf( sFromBase )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\taTo[sToBase + i.substring( fl )] = aFrom[i];\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      // createXMLNode appends a child at index c, the current count, which defaults to 0. It
      // raises the count, stores the Name, the Node kind and zero counts, and returns the numeric
      // index. Example: if "X.C.Count" is 2, it fills "X.C.2." and sets the count to the number 3.
      out.write("\r\nfunction createXMLNode(\r\n\tsRBase,\t");
      out.write("\r\n\tsRName,\t");
      out.write("\r\n\tsRNode,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\tck;\r\n\tvar\tr;\r\n\r\n\t");
      out.write("\r\n\tck         = (sRBase + \"C.Count\");\r\n\tc          = Number( getXMLNodeValue( ck, aNodes, 0 ));\r\n\taNodes[ck] = (c + 1);\r\n\r\n\t");
      out.write("\r\n\tr = (sRBase + \"C.\" + c + \".\");\r\n\taNodes[r + \"Name\"]    = sRName;\r\n\taNodes[r + \"Node\"]    = sRNode;\r\n\taNodes[r + \"C.Count\"] = \"0\";\r\n\taNodes[r + \"A.Count\"] = \"0\";\r\n\r\n\t");
      out.write("\r\n\treturn( c );\r\n} ");
      // createXMLNodesChildNode works like createXMLNode, but it stores the count and the fields
      // as strings and returns the full child prefix, such as "X.C.2.", rather than the index.
      out.write("\r\nfunction createXMLNodesChildNode(\r\n\tsCBase,\t");
      out.write("\r\n\tsCName,\t");
      out.write("\r\n\tsCNode,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\tk;\r\n\r\n\t");
      out.write("\r\n\tk = (sCBase + \"C.Count\");\r\n\tc = getXMLNodeValue( k, aNodes, 0 );\r\n\taNodes[k] = String( (Number( c ) + 1) );\r\n\r\n\t");
      out.write("\r\n\tk = (sCBase + \"C.\" + c + \".\");\r\n\taNodes[k + \"Name\"]    = String( sCName );\r\n\taNodes[k + \"Node\"]    = String( sCNode );\r\n\taNodes[k + \"A.Count\"] = \"0\";\r\n\taNodes[k + \"C.Count\"] = \"0\";\r\n\r\n\t");
      out.write("\r\n\treturn( k );\r\n} ");
      // freeXMLNodes deletes every key in place, so every other reference to the same array also
      // sees it emptied.
      out.write("\r\nfunction freeXMLNodes(\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\ti;\r\n\r\n\t");
      out.write("\r\n\tif (isDefined( aNodes ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tfor (i in aNodes)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tdelete aNodes[i];\r\n\t\t} ");
      out.write("\r\n\t\tdelete aNodes;\r\n\t} ");
      out.write("\r\n} ");
      // getXMLNodesAttrValue returns "" when the key or the attribute name is empty or no
      // attribute matches. Otherwise it scans A.0 up to A.(count-1) and returns the Value of the
      // first attribute whose Name equals sAName.
      out.write("\r\nfunction getXMLNodesAttrValue(\r\n\tsAKey,\t");
      out.write("\r\n\tsAName,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\tsa;\r\n\r\n\t");
      out.write("\r\n\tif ((!(hasString( sAKey  ))) ||\r\n\t\t(!(hasString( sAName ))))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( \"\" );\r\n\t} ");
      out.write("\r\n\tc = getXMLNodeValue( (sAKey + \"A.Count\"), aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tsa = (sAKey + \"A.\" + i + \".\");\r\n\t\tif (sAName == getXMLNodeValue( (sa + \"Name\"), aNodes, \"\" ))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( getXMLNodeValue( (sa + \"Value\"), aNodes, \"\" ));\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( \"\" );\r\n} ");
      // getXMLNodeValue returns defValue whenever isXMLNodeDefined reports the key as undefined,
      // so callers can pass 0 or "" as a fallback.
      out.write("\r\nfunction getXMLNodeValue(\r\n\tsNode,\t    ");
      out.write("\r\n\taNodes,\t\t");
      out.write("\r\n\tdefValue)\t");
      out.write("\r\n{\r\n\tvar\treply;\r\n\r\n\t");
      out.write("\r\n\tif (isXMLNodeDefined( sNode, aNodes ))\r\n\t\t reply = aNodes[sNode];\r\n\telse reply = defValue;\r\n\r\n\treturn( reply );\r\n} ");
      // getXMLNodesAllChildren returns the prefixes of all children in index order. A missing
      // count gives 0 and therefore an empty array.
      out.write("\r\nfunction getXMLNodesAllChildren(\r\n\tsCBase,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\treply;\r\n\r\n\t");
      out.write("\r\n\treply = new Array();\r\n\tri    = 0;\r\n\tc     = getXMLNodeValue( sCBase + \"C.Count\", aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treply[i] = (sCBase + \"C.\" + i + \".\");\r\n\t} ");
      out.write("\r\n\treturn( reply );\r\n} ");
      // getXMLNodesAllNamedChildren uses ri to pack the matching prefixes contiguously, so the
      // result has no holes even when children with other names come between them.
      out.write("\r\nfunction getXMLNodesAllNamedChildren(\r\n\tsCBase,\t");
      out.write("\r\n\tsCName,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\tk;\r\n\tvar\treply;\r\n\tvar\tri;\r\n\r\n\treply = new Array();\r\n\tri    = 0;\r\n\tc     = getXMLNodeValue( sCBase + \"C.Count\", aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tk = (sCBase + \"C.\" + i + \".\");\r\n\t\tif (sCName  == aNodes[k + \"Name\"])\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treply[ri] = k;\r\n\t\t\tri       += 1;\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( reply );\r\n} ");
      // getXMLNodesChildCount reads only the fixed key "X.C.Count", so it counts the children of
      // the "X." root. It returns -1 when the array is absent or null, or when the count is
      // undefined or empty.
      out.write("\r\nfunction getXMLNodesChildCount(\r\n\taNodes)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\tif ((!(isDefined( aNodes ))) || (null == aNodes))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( -1 );\r\n\t} ");
      out.write("\r\n\tc = aNodes[\"X.C.Count\"];\r\n\tif ((!(isDefined( c ))) ||\r\n\t\t(!(hasString( c ))))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( -1 );\r\n\t} ");
      out.write("\r\n\treturn( Number( c ));\r\n} ");
      // getXMLNodesChildWithAttr returns the prefix of the first child with name sCName whose
      // attribute sAName equals sAValue, or null. A missing attribute reads as "", so an sAValue
      // of "" matches children that lack that attribute.
      out.write("\r\nfunction getXMLNodesChildWithAttr(\r\n\tsCBase,\t\t");
      out.write("\r\n\tsCName,\t\t");
      out.write("\r\n\tsAName,\t\t");
      out.write("\r\n\tsAValue,\t");
      out.write("\r\n\taNodes)\t\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\tk;\r\n\r\n\tc = getXMLNodeValue( sCBase + \"C.Count\", aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tk = (sCBase + \"C.\" + i + \".\");\r\n\t\tif ((sCName  == aNodes[k + \"Name\"]) &&\r\n\t\t\t(sAValue == getXMLNodesAttrValue( k, sAName, aNodes )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( k );\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( null );\r\n} ");
      // getXMLNodesFirstChild returns the prefix of the first child whose Name equals sCName, or
      // null when none matches.
      out.write("\r\nfunction getXMLNodesFirstChild(\r\n\tsCBase,\t");
      out.write("\r\n\tsCName,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\tk;\r\n\r\n\t");
      out.write("\r\n\tc = getXMLNodeValue( sCBase + \"C.Count\", aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tk = (sCBase + \"C.\" + i + \".\");\r\n\t\tif (sCName == aNodes[k + \"Name\"])\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( k );\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( null );\r\n} ");
      // getXMLNodesTextValue returns the Value of the first child whose Node kind is "Text", or ""
      // when the key is empty or there is no text child.
      out.write("\r\nfunction getXMLNodesTextValue(\r\n\tsTKey,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\tsa;\r\n\r\n\t");
      out.write("\r\n\tif (!(hasString( sTKey )))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( \"\" );\r\n\t} ");
      out.write("\r\n\tc = getXMLNodeValue( (sTKey + \"C.Count\"), aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tsa = (sTKey + \"C.\" + i + \".\");\r\n\t\tif (\"Text\" == getXMLNodeValue( (sa + \"Node\"), aNodes, \"\" ))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( getXMLNodeValue( (sa + \"Value\"), aNodes, \"\" ));\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\treturn( \"\" );\r\n} ");
      // isXMLNodeDefined is the single test for key existence that all the other functions go
      // through.
      out.write("\r\nfunction isXMLNodeDefined(\r\n\tsNode,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\treturn( isDefined( aNodes[sNode] ));\r\n} ");
      // removeXMLNode deletes one key when it exists. It does not change any count.
      out.write("\r\nfunction removeXMLNode(\r\n\tsNode,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\tif (isXMLNodeDefined( sNode, aNodes ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tdelete aNodes[sNode];\r\n\t} ");
      out.write("\r\n} ");
      // removeXMLNodes deletes every key that starts with sBase, which includes the node's own
      // counts and all its descendants. It does not change the parent's count or renumber
      // siblings. Callers that remove an indexed entry do that afterwards. Without a trailing dot,
      // "X.C.1" would also wipe out "X.C.10.".
      out.write("\r\nfunction removeXMLNodes(\r\n\tsBase,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\ti;\r\n\r\n\t");
      out.write("\r\n\tsl = sBase.length;\r\n\tif (\".\" != sBase.charAt( sl - 1 ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "Wiz.InternalError.BogusNodeSpec" )));
      out.write("\" );\r\n\t\treturn;\r\n\t} ");
      out.write("\r\n\tfor (i in aNodes)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tif ((typeof i == \"string\") &&\r\n\t\t\t(0 == i.indexOf( sBase )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tdelete aNodes[i];\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      // removeXMLNodesAttrValue removes the first attribute named sAName, moves each later
      // attribute down one slot and stores the count minus one. Example: with a count of 3 and a
      // match at 0, it deletes A.0., moves A.1. to A.0. and A.2. to A.1., and sets the count to
      // "2". The ascending order matters because each target slot has just been vacated.
      out.write("\r\nfunction removeXMLNodesAttrValue(\r\n\tsAKey,\t");
      out.write("\r\n\tsAName,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\tj;\r\n\tvar\tsa;\r\n\r\n\t");
      out.write("\r\n\tc = getXMLNodeValue( (sAKey + \"A.Count\"), aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tsa = (sAKey + \"A.\" + i + \".\");\r\n\t\tif (sAName == getXMLNodeValue( (sa + \"Name\"), aNodes, \"\" ))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tremoveXMLNodes( sa, aNodes );\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\tfor (j = (Number( i ) + 1); j ");
      out.write("< c; j += 1)\r\n\t\t\t{\r\n\t\t\t\t");
      // Entries are moved down one by one, from the slot after the removed one up to the old
      // count.
      out.write("\r\n\t\t\t\trenameXMLNodes(\r\n\t\t\t\t\t(sAKey + \"A.\" +  j +      \".\"),\r\n\t\t\t\t\t(sAKey + \"A.\" + (j - 1) + \".\"),\r\n\t\t\t\t\taNodes );\r\n\t\t\t} ");
      out.write("\r\n\t\t\taNodes[sAKey + \"A.Count\"] = String (c - 1);\r\n\t\t\treturn;\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      // removeXMLNodesChildWithAttr applies the same delete, shift-down and decrement steps to the
      // first child that matches both the name and the attribute value. It does nothing when no
      // child matches.
      out.write("\r\nfunction removeXMLNodesChildWithAttr(\r\n\tsCBase,\t\t");
      out.write("\r\n\tsCName,\t\t");
      out.write("\r\n\tsAName,\t\t");
      out.write("\r\n\tsAValue,\t");
      out.write("\r\n\taNodes)\t\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\tck;\r\n\tvar\ti;\r\n\tvar\tj;\r\n\tvar\tk;\r\n\r\n\tck = (sCBase + \"C.Count\");\r\n\tc  = getXMLNodeValue( ck, aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tk = (sCBase + \"C.\" + i + \".\");\r\n\t\tif ((sCName  == aNodes[k + \"Name\"]) &&\r\n\t\t\t(sAValue == getXMLNodesAttrValue( k, sAName, aNodes )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tremoveXMLNodes( k, aNodes );\r\n\r\n\t\t\t");
      // k is reused here as the bare children prefix "…C." so that the old and new indexes can be
      // appended to it.
      out.write("\r\n\t\t\tk = (sCBase + \"C.\");\r\n\t\t\tfor (j = (Number( i ) + 1); j ");
      out.write("< c; j += 1)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\trenameXMLNodes(\r\n\t\t\t\t\t(k +  j      + \".\"),\r\n\t\t\t\t\t(k + (j - 1) + \".\"),\r\n\t\t\t\t\taNodes );\r\n\t\t\t} ");
      out.write("\r\n\t\t\taNodes[ck] = String( c - 1 );\r\n\t\t\treturn;\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      // removeXMLNodesFirstChild removes the first child named sCName and closes the gap the same
      // way, so the children stay numbered 0 to count-1.
      out.write("\r\nfunction removeXMLNodesFirstChild(\r\n\tsCBase,\t");
      out.write("\r\n\tsCName,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\tck;\r\n\tvar\ti;\r\n\tvar\tj;\r\n\tvar\tk;\r\n\r\n\tck = (sCBase + \"C.Count\");\r\n\tc  = getXMLNodeValue( ck, aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tk = (sCBase + \"C.\" + i + \".\");\r\n\t\tif (sCName  == aNodes[k + \"Name\"])\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tremoveXMLNodes( k, aNodes );\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\tk = (sCBase + \"C.\");\r\n\t\t\tfor (j = (Number( i ) + 1); j ");
      out.write("< c; j += 1)\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\trenameXMLNodes(\r\n\t\t\t\t\t(k +  j      + \".\"),\r\n\t\t\t\t\t(k + (j - 1) + \".\"),\r\n\t\t\t\t\taNodes );\r\n\t\t\t} ");
      out.write("\r\n\t\t\taNodes[ck] = String( c - 1 );\r\n\t\t\treturn;\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      // renameXMLNode moves one key's value to sTo and deletes sFrom. When sFrom is absent, it
      // deletes sTo instead, so sTo always ends up reflecting sFrom.
      out.write("\r\nfunction renameXMLNode(\r\n\tsFrom,\t");
      out.write("\r\n\tsTo,\t");
      out.write("\r\n\taNodes)\t");
      out.write("\r\n{\r\n\t");
      out.write("\r\n\tif (isXMLNodeDefined( sFrom, aNodes ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\taNodes[sTo] = aNodes[sFrom];\r\n\r\n\t\t");
      out.write("\r\n\t\tdelete aNodes[sFrom];\r\n\t} ");
      out.write("\r\n\telse if (isXMLNodeDefined( sTo, aNodes ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tdelete aNodes[sTo];\r\n\t} ");
      out.write("\r\n} ");
      // renameXMLNodes moves every key under sFromBase to the same suffix under sToBase. Both
      // prefixes must end in a dot, and the substring from position fl keeps everything after the
      // old prefix.
      out.write("\r\nfunction renameXMLNodes(\r\n\tsFromBase,\t");
      out.write("\r\n\tsToBase,\t");
      out.write("\r\n\taNodes)\t\t");
      out.write("\r\n{\r\n\tvar\tfl;\r\n\tvar\ti;\r\n\tvar\ttl;\r\n\r\n\t");
      out.write("\r\n\tfl = sFromBase.length;\r\n\ttl = sToBase.length;\r\n\tif ((\".\" != sFromBase.charAt( fl - 1 )) ||\r\n\t\t(\".\" != sToBase.charAt(   tl - 1 )))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "Wiz.InternalError.BogusNodeSpec" )));
      out.write("\" );\r\n\t\treturn;\r\n\t} ");
      out.write("\r\n\tfor (i in aNodes)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tif ((typeof i == \"string\") &&\r\n\t\t\t(0 == i.indexOf( sFromBase )))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\taNodes[sToBase + i.substring( fl )] = aNodes[i];\r\n\t\t\tdelete aNodes[i];\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n} ");
      // storeXMLNodeValue overwrites the key without any check and does not update any count.
      out.write("\r\nfunction storeXMLNodeValue(\r\n\tsNode,\t");
      out.write("\r\n\taNodes,\t");
      out.write("\r\n\tsValue)\t");
      out.write("\r\n{\r\n\taNodes[sNode] = sValue;\r\n} ");
      // storeXMLNodesAttrValue updates the Value of an existing attribute in place. Otherwise it
      // appends a new one at index c. Example: with a count of "1" and no match, it writes
      // A.1.Name and A.1.Value and sets the count to "2".
      out.write("\r\nfunction storeXMLNodesAttrValue(\r\n\tsAKey,\t\t");
      out.write("\r\n\tsAName,\t\t");
      out.write("\r\n\tsAValue,\t");
      out.write("\r\n\taNodes)\t\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\ti;\r\n\tvar\tsa;\r\n\r\n\t");
      out.write("\r\n\tc = getXMLNodeValue( (sAKey + \"A.Count\"), aNodes, 0 );\r\n\tfor (i = 0; i ");
      out.write("< c; i += 1)\r\n\t{\r\n\t\t");
      out.write("\r\n\t\tsa = (sAKey + \"A.\" + i + \".\");\r\n\t\tif (sAName == getXMLNodeValue( (sa + \"Name\"), aNodes, \"\" ))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tstoreXMLNodeValue( (sa + \"Value\"), aNodes, sAValue );\r\n\t\t\treturn;\r\n\t\t} ");
      out.write("\r\n\t} ");
      out.write("\r\n\tsa = (sAKey + \"A.\" + c + \".\");\r\n\tstoreXMLNodeValue( (sAKey + \"A.Count\"), aNodes, String( (Number( c ) + 1) ));\r\n\tstoreXMLNodeValue( (sa    + \"Name\"),    aNodes, sAName                     );\r\n\tstoreXMLNodeValue( (sa    + \"Value\"),   aNodes, sAValue                    );\r\n} ");
      // storeXMLNodesChildWithAttr finds or creates a child. It returns the existing matching
      // prefix, or it creates an "Element" child that carries just this one attribute and returns
      // the new prefix.
      out.write("\r\nfunction storeXMLNodesChildWithAttr(\r\n\tsCBase,\t\t");
      out.write("\r\n\tsCName,\t\t");
      out.write("\r\n\tsAName,\t\t");
      out.write("\r\n\tsAValue,\t");
      out.write("\r\n\taNodes)\t\t");
      out.write("\r\n{\r\n\tvar\tc;\r\n\tvar\tk;\r\n\r\n\t");
      out.write("\r\n\tk = getXMLNodesChildWithAttr(\r\n\t\tsCBase,\r\n\t\tsCName,\r\n\t\tsAName,\r\n\t\tsAValue,\r\n\t\taNodes );\r\n\r\n\tif (hasString( k ))\r\n\t{\r\n\t\t");
      out.write("\r\n\t\treturn( k );\r\n\t} ");
      out.write("\r\n\tk = createXMLNodesChildNode( sCBase, sCName, \"Element\", aNodes );\r\n\tstoreXMLNodesAttrValue( k, sAName, sAValue, aNodes );\r\n\r\n\t");
      out.write("\r\n\treturn( k );\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Any partly written script is discarded from the buffer so that the exception handling
      // output is not mixed with it.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The context is released in finally, so it is returned to the factory whether the script
      // was written completely or an exception occurred.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
