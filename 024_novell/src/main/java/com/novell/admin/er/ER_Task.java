/*
 * Drives a multi-page web wizard that edits the dsEncryptedReplicationConfig attribute of
 * directory partitions. execute reads the iam (submitting page) and actionID (button) request
 * parameters and routes to an on* handler for that page. Each handler calls handle* methods that
 * change an in-memory Links object for one partition, or a Vector of Links for several, and writes
 * through Links.write only on Save or Finish. displayEditPage copies that state back into numbered
 * request parameters; the static printLinks and printServers render them as HTML rows whose hidden
 * fields the next submission reads again. execute's finally block publishes the next page name
 * (merge) and the partition names, and can drop the attribute when nothing is configured.
 */
package com.novell.admin.er;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.rosalind.MooCode;
import com.novell.admin.rosalind.Utils;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/** * class: ER_Task * * Code pertaining to manipulation of the encrypted_replication_config * attribute */ 
public class ER_Task extends Task implements SingleThreadModel
{                 
    
   /**
    * Renders one table row per link from the numbered parameters set by displayEditPage: a
    * link_selectedN checkbox, a link_stateN checkbox pre-checked only when its value is exactly
    * "true", and the simple source and destination names. links_count must parse as an integer,
    * and each link_stateN must be present; a count of zero yields one placeholder row with the
    * NO_LINK_ADD text.
    */
   public static void printLinks(HttpServletRequest request, JspWriter out)
        throws IOException
    {
        String s4 = request.getParameter("links_count");        
        int i2 = Integer.parseInt(s4);

        if(i2 == 0)
            out.println("<tr class=\"smalltext\">\r\n<td class=\"rulebelow2\" colspan=\"4\" style=\"padding: 3em\"><em>" + Utils.getString(
                "NO_LINK_ADD") + "</em></td>\r\n" + "</tr>\r\n");

        for(int i1 = 0; i1 < i2; i1++)
        {
            String SourceName = request.getParameter("link_src_name" + i1);
            String DestinationName = request.getParameter("link_dest_name" + i1);
            String WhichState = request.getParameter("link_state" + i1);
               // Odd indices get a shaded background so rows alternate: index 0 plain, 1 shaded, 2
               // plain.
               if(i1 % 2 == 1)
            {
                out.println("<tr bgcolor=\"#efeee9\">" + "  <td width=\"15%\"><input type=\"checkbox\" name=\"link_selected" + i1 + "\"" + "  value=\"true\"></td>");

            } else
            {
                out.println("<tr>" + "  <td width=\"15%\"><input type=\"checkbox\" name=\"link_selected" + i1 + "\"" + "  value=\"true\"></td>");

            }
            // A browser does not submit an unchecked checkbox, so handleEditSubmit then sees null
            // for link_stateN and treats that link as off.
            out.println("<td width=\"15%\"><input type=\"checkbox\" name=\"link_state" + i1 + "\" value=\"true\"" + (WhichState.equals("true") ? "checked" : "") + "></td>");

            out.println("<td width=\"35%\">" + htmlEncode(SourceName) + "</td>");
            out.println("<td width=\"35%\">" + htmlEncode(DestinationName) + "</td></tr>");
            // The full names are re-posted under link_sourceN and link_destN, the keys
            // handleEditSubmit reads, rather than under the link_src_fname/link_dest_fname keys
            // they came from.
            out.println("<input type=hidden name=\"link_source" + i1 + "\" value=\"" + htmlEncode(request.getParameter("link_src_fname" + i1)) + "\">");
            out.println("<input type=hidden name=\"link_dest" + i1 + "\" value=\"" + htmlEncode(request.getParameter("link_dest_fname" + i1)) + "\">");
            
        }

        // Echoing the count lets the next request know how many indexed fields to read; execute's
        // finally also parses it for the cleanup check.
        out.println("<input type=hidden name=\"links_count\" id=\"links_count\" value=\"" + i2 + "\">");
    }

    /**
     * Renders one row per disabled server from servers_count and the server_nameN parameters, with
     * a server_selectedN checkbox. The same alternate shading applies, and a count of zero prints
     * a single NO_SERVER_ADD placeholder row.
     */
    public static void printServers(HttpServletRequest request, JspWriter out)
        throws IOException
    {
        String s = request.getParameter("servers_count");
        int j = Integer.parseInt(s);

        if(j == 0)
        {
            out.println("<tr class=\"smalltext\">\r\n<td class=\"rulebelow2\" colspan=\"4\" style=\"padding: 3em\"><em>" + Utils.getString("NO_SERVER_ADD") + "</em></td>\r\n" + "</tr>\r\n");
        }

        for(int i = 0; i < j; i++)
        {
            String servername = request.getParameter("server_name" + i);
            
               if(i % 2 == 1)
            {
                out.println("<tr bgcolor=\"#efeee9\">" + "  <td width=\"5%\"><input type=\"checkbox\" name=\"server_selected" + i + "\"" + "  value=\"true\"></td>");

            } else
            {
                out.println("<tr>" + "  <td width=\"5%\"><input type=\"checkbox\" name=\"server_selected" + i + "\"" + "  value=\"true\"></td>");

            }
            out.println("<td width=\"47%\">" + htmlEncode(servername) + "</td>");
           
            // This hidden field reuses the key server_nameN but carries the full name from
            // server_fnameN, so after submission server_nameN holds the full name, not the
            // displayed simple name.
            out.println("<input type=hidden name=\"server_name" + i + "\" value=\"" + htmlEncode(request.getParameter("server_fname" + i)) + "\">");
        
        }

        // Re-posts the count so the next submission and execute's cleanup check can read
        // servers_count.
        out.println("<input type=hidden name=\"servers_count\" id=\"servers_count\" value=\"" + j + "\">");
    }

    /**
     * Escapes the five characters that matter inside HTML text and inside double- or single-quoted
     * attributes. A null input becomes the literal text "null" through String.valueOf, not an
     * empty string. For example, a<"b" becomes a&lt;&quot;b&quot;.
     */
    private static String htmlEncode(String s)
    {
        String v = String.valueOf(s);
        StringBuffer sb = new StringBuffer(v.length());
        for(int k = 0; k < v.length(); k++)
        {
            char c = v.charAt(k);
            switch(c)
            {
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

  

   /**
    * Runs the base Task check, then the minimal Utils setup under the "ER" key and a check that
    * the tree supports dsEncryptedReplicationConfig. Any failure is printed and then rethrown
    * unchanged, so the caller still sees it.
    */
   public static void shouldRun(HttpServletRequest request, String s)
			throws Exception {
		try {
			Task.shouldRun(request, s);
			Utils.initMinimal(eMFrameFactory.getTaskContext(request), "ER");
			Utils.treeVersionCheck("dsEncryptedReplicationConfig");
		} catch (Exception exception) {
			exception.printStackTrace();
			throw exception;
		}
	}
    /**
     * Handles one request and returns true whenever it completes; errors are reported through
     * Utils.handleThrowable and by choosing the page to show, not through the return value. The
     * context, properties, namespace and request are stored in fields first, because every handler
     * reads them from there.
     */
    public boolean execute(TaskContext taskcontext, Properties properties)
    {                
        try
        {                                
            if(taskcontext.getRequest() != null)
            {
                
                
            
                context = taskcontext;
                prop    = properties;                
                Utils.init(this.context, "ER");                              
                this.ns = Utils.getNs();                
                Utils.dumpParameters();
                                
                req = (I18NServletRequest) context.getRequest();
                nextState   = req.getParameter("nextState");
                actionID  = req.getParameter("actionID");                
                iam        = req.getParameter("iam");               
                // No iam with nextState "initialState" marks the first visit, so the wizard opens
                // on the partition selection page; nextState must be non-null when iam is null.
                if(iam == null && nextState.equals("initialState"))
                {                    
                    merge   =  "ER.SelectParts";                    
                    req.setParameter("merge", merge);                    
                } else
                {                    
                    // The remaining branches pick a handler by the page that submitted the form;
                    // an unrecognised page name selects the generic error page.
                    if(iam.equals("ER.SelectParts"))
                    {
                        // myPart is only assigned here, from the part parameter; the cleanup in
                        // the finally block uses it.
                        this.myPart = req.getParameter("part");
                        onSelectParts();                        
                    } else
                    
                    if(iam.equals("ER.EditPart"))
                    {
                        onEditPart();                        
                    } else
                
                    
                    if(iam.equals("ER.NewLinks"))
                    {
                        onNewLinks();                        
                    } else
                    
                    
                    if(iam.equals("ER.NewServers"))
                    {
                        onNewServers();                        
                    } else
                    
                    {                        
                        merge = "dev.GenError";
                    } 
                   
                }
            }                      
        } catch(Throwable throwable)
        {
            Utils.handleThrowable(throwable);
            // On any failure the submitting page is shown again, by making it the merge target.
            merge = iam;
        } finally
        {                        
            // Partition shows what is being edited: the single loaded partition when link is set,
            // otherwise the joined names of all selected partitions.
            if(link != null)
            {                
                req.setParameter("Partition", link.getPartName());
            } else
            
            if(parts != null)
            {
                StringBuffer stringbuffer = new StringBuffer("");
                Iterator iterator = parts.iterator();
                // The separator is appended after a name only when another follows, so partitions
                // A, B and C give "A, B, C" with no trailing comma.
                for(; iterator.hasNext(); stringbuffer.append(iterator.hasNext() ? ", " : ""))
                {
                    stringbuffer.append(((Links)iterator.next()).getPartName());
                                     
                }

                req.setParameter("Partition", stringbuffer.toString());
            }
            req.setParameter("merge", merge);
            
            
            int i1 = 0;
            int i2  = 0;
            try
            {
                try
                {
                    i1 = Integer.parseInt(req.getParameter("links_count"));
                } catch(Exception _ex)
                {
                    // -1 marks a missing or non-numeric count, which keeps the cleanup below from
                    // running because it needs both counts to be exactly 0.
                    i1 = -1;
                }
                try
                {
                    i2 = Integer.parseInt(req.getParameter("servers_count"));
                } catch(Exception _ex)
                {
                    i2 = -1;
                }
               
                String s = req.getParameter("allEnabled");
                boolean flag1 = true;
                // Only a case-insensitive "true" counts as all enabled; null, empty or any other
                // value leaves flag1 true.
                if(s != null && !s.equals("") && s.equalsIgnoreCase("true"))
                {
                    flag1 = false;
                }
                // No links, no disabled servers and not all enabled: drop the attribute from the partition
                if (i1 == 0 && i2 == 0 && flag1)
                {                    
                    
                    // With no selected partition name there is nothing to clean; returning here
                    // ends execute with true and skips the closing log.
                    if(myPart == null || myPart.equals(""))
                    {
                        return true;
                    }                                    
                    // Example: a single partition selected with zero links, zero disabled servers
                    // and allEnabled "false" gives links_count 0, servers_count 0 and flag1 true,
                    // so its attribute is removed.
                    ObjectEntry objectentry = ns.getObjectEntry(myPart);
                    NSObject nsobject   = ns.getDetails(objectentry);
                    // The delete and update happen only when the attribute is present, so a
                    // partition without it gets no update call.
                    if(nsobject.getAttribute("dsEncryptedReplicationConfig") != null)
                    {                        
                        nsobject.deleteAttribute("dsEncryptedReplicationConfig");                         
                        ns.update(nsobject);                   
                    }
                }
              
                
            } catch(Exception exception1)
            {                
                    // Cleanup failures are only printed; the page already chosen through merge is
                    // still shown.
                    exception1.printStackTrace();                
            }
            
               
            Utils.log("\nAt end");
            Utils.dumpParameters();            
        }      
        
        return true;
    }
    /**
     * Publishes the in-memory state as request parameters for the page. With flag true it writes,
     * for the single partition, allEnabled, links_count and per-link fields link_src_nameN,
     * link_dest_nameN (simple names), link_src_fnameN, link_dest_fnameN (full names) and
     * link_stateN, then servers_count and server_nameN, server_fnameN and server_idN per disabled
     * server. Indices run from 0 in iteration order. With flag false it writes parts_count and
     * allEnabledN per selected partition.
     */
    private void displayEditPage(boolean flag)
        throws Exception    
    {        
        req.setParameter("single", flag + "");        
        if(flag)
        {
            req.setParameter("allEnabled", link.allEnabled + "");            
            req.setParameter("links_count", link.links.size() + "");            
            int i = 0;        
            for(Iterator iterator = link.links.iterator(); iterator.hasNext();)
            {
                Links.Link link1 = (Links.Link)iterator.next();
                req.setParameter("link_src_name" + i, link1.getSimpleSource());
                req.setParameter("link_dest_name" + i, link1.getSimpleDest());
                req.setParameter("link_src_fname" + i, link1.getSource() + "");
                req.setParameter("link_dest_fname" + i, link1.getDest() + "");
                req.setParameter("link_state" + i, link1.state + "");
                i++;
                
            }
            
            int j = 0;            
            
            req.setParameter("servers_count", link.disabledServers.size() + "");

            for(Iterator iterator1 = link.disabledServers.iterator(); iterator1.hasNext();)
            {
                 Links.Link link2 = (Links.Link)iterator1.next();
                 req.setParameter("server_name" + j, link2.getSimpleSource());
                 req.setParameter("server_fname" + j, link2.getSource());
                 req.setParameter("server_id" + j, link2.src + "");
                 j++;          
            }
            
        } else
        {            
           
            req.setParameter("parts_count", parts.size() + "");            
            int i = 0;
            boolean flag1 = true;
            for(Iterator iterator = parts.iterator(); iterator.hasNext();)
            {

                Links links = (Links)iterator.next();
                req.setParameter("allEnabled" + i, links.allEnabled + "");                    
                // The combined value is true only if every partition is all-enabled: flags
                // true,false give false, and an empty parts Vector gives true.
                flag1 = links.allEnabled && flag1;
                i++;
            }
            
            req.setParameter("allEnabled", flag1 + "");            
        }
          
        return;
    }
    /**
     * Applies the edit-page form to link. allEnabled is on only for exactly "true", which is
     * case-sensitive unlike the check in execute. Each indexed link goes to modifyLink with its
     * full source, its destination and its checkbox state. The partition is written only when flag
     * is true; with false the edits stay in memory, which onEditPart uses to keep unsaved changes
     * across other actions.
     */
    private void handleEditSubmit(boolean flag)
        throws Exception
    {                
        
        String s = req.getParameter("allEnabled");
        link.setAllEnabled(s != null && s.equals("true"));                
        // Writing the value back makes the re-rendered page show what link now holds rather than
        // the raw submitted text.
        req.setParameter("allEnabled", link.allEnabled + "");
        
        String s1 = null;                
        // The count comes from the hidden links_count field that printLinks wrote and must parse
        // as an integer.
        int i = Integer.parseInt(req.getParameter("links_count"));             
        
        for(int j = 0; j < i; j++)
        {                        
            s1 = req.getParameter("link_state" + j);                
            boolean flag1 = s1 != null && s1.equals("true");                
            link.modifyLink(req.getParameter("link_source" + j), req.getParameter("link_dest" + j), flag1);                
        }
        
        if(flag)
        {                
            link.write();                                
        }
        
        return;
    }
    /**
     * Hands each selected partition to WriterCode through Utils.doMooParallel, which sets the
     * submitted allEnabled choice and writes it. Returns the size of the collection doMooParallel
     * returns; onEditPart treats zero as success and anything else as failure.
     */
    private int handleMultiPartEdit()
        throws Exception
    {        
        String s = req.getParameter("allEnabled");                
        class WriterCode
            implements MooCode
        {
            public void code(Object obj)
                throws Exception
            {
                try {
                    Links links = (Links)obj;                
                    links.setAllEnabled(enable != null && enable.equals("true"));                                                                                                                                            
                    links.write();                                    
                    return;
                }catch (Exception exception) {
                    // A failed write is reported as ERROR_EDIT with the partition's full name plus
                    // the exception text, then rethrown so doMooParallel sees the failure.
                    Utils.appendFormated("ERROR_EDIT", new String[]{
                        ((Links)obj).partition.getObjectEntry().getFullName()});

                    Utils.appendMessage(exception.getMessage());
                    throw exception;
                }
                
            }
            /**
             * The raw allEnabled value captured at construction; only exactly "true" enables, so
             * null or "TRUE" sets all-enabled off.
             */
            String enable;
              
            public WriterCode(String s)
            {
               
                super();
                enable = s;                 
            }
        }

        return Utils.doMooParallel(new WriterCode(s), parts).size();
    }

    /**
     * Removes the servers named in the comma-separated servers parameter from link's disabled
     * list. Each token is first resolved to its full name, so it matches the full names stored by
     * handleNewDisabledServers. The separator is a comma here but '+' when adding. Changes stay in
     * memory until Save or Finish writes them.
     */
    private void handleDeleteDisabledServers()
        throws Exception
    {        
        String s = req.getParameter("servers");                
        StringTokenizer stringtokenizer = new StringTokenizer(s, ",");                        
        while(stringtokenizer.hasMoreTokens()) 
        {
        
            String s1 = stringtokenizer.nextToken();            
            ObjectEntry objectentry = ns.getObjectEntry(s1);            
            String s2 = objectentry.getFullName();                                        
            link.removeDisabledServer(s2);
        }
        
        
        String s3 = req.getParameter("allEnabled");                
        link.setAllEnabled(s3 != null && s3.equals("true"));                                
        req.setParameter("allEnabled", link.allEnabled + "");
        
        return;
    }
    /**
     * Deletes links named by two comma-separated lists paired by position, and stops at the
     * shorter one. Example: sources "a,b,c" and dests "x,y" delete (a,x) and (b,y) and ignore c.
     * The change stays in memory until Save or Finish.
     */
    private void handleDeleteLinks()
        throws Exception
    {
        String s = req.getParameter("sources");               
        String s1 = req.getParameter("dests");                
        StringTokenizer stringtokenizer = new StringTokenizer(s, ",");                
        StringTokenizer stringtokenizer1 = new StringTokenizer(s1, ",");        
        while(stringtokenizer.hasMoreTokens() && stringtokenizer1.hasMoreTokens())
        {
        
            String s2 = stringtokenizer.nextToken();                
            String s3 = stringtokenizer1.nextToken();
            link.deleteLink(s2, s3);
        }
        
        
        String s4 = req.getParameter("allEnabled");                
        link.setAllEnabled(s4 != null && s4.equals("true"));                  
        req.setParameter("allEnabled", link.allEnabled + "");
        return;
    }
    /**
     * Loads the partitions named in the '+'-separated part parameter and returns the number of
     * failures recorded in exc. That number is 0 in single mode, where exc stays empty and a
     * failed check throws instead.
     */
    private int handleSelectPart()
        throws Exception
    {        
        String s = req.getParameter("part");        
        exc = new Vector();
        
        // Without a part parameter the name falls back to the partition field's object entry.
        if(s == null)        
            s = partition.getObjectEntry().getFullName();        
        
        
        StringTokenizer stringtokenizer = new StringTokenizer(s, "+");                
        // Exactly one token selects single mode; "A+B" goes to the multi path, and so does "A+A",
        // where the HashSet reduces it to one partition.
        if(stringtokenizer.countTokens() == 1)
        {
        

            String s1 = stringtokenizer.nextToken();                    
            NSObject nsobject = Utils.assertExists(s1);                    
            Utils.assertType(nsobject, "Partition");
                                    
            link = new Links(nsobject, context);
             
            displayEditPage(true);                    
            context.addToHistory("Partition", link.partition.getObjectEntry().getFullName());                    
            single = true;
        } else
        
        {
            parts = new Vector();                            
                HashSet set = new HashSet();
                
                        
                // The HashSet drops duplicate names, and its iteration order need not match the
                // order in the request.
                for(; stringtokenizer.hasMoreTokens(); set.add(stringtokenizer.nextToken()));
                
            
                class ReaderCode
                    implements MooCode
                {

                     /**
                      * Runs for one partition name: checks that it exists, is a Partition, passes
                      * the partition-version check and has no NetWare replica, then builds its
                      * Links. On success it also appends an ON or OFF status message with the
                      * partition name and records it in history. A failed check appends the
                      * message and rethrows, so that partition never reaches parts.
                      */
                     public void code(Object obj)
                      throws Exception
                    {
                        String s2 = "";
                        try
                        {
                        
				String s3 = (String)obj;                                                
				NSObject nsobject     = Utils.assertExists(s3);
				Utils.assertType(nsobject, "Partition");
							  
				Utils.assertPartitionVersion(nsobject.getObjectEntry());
                                                
				Utils.assertNoNetwareReplica(nsobject.getObjectEntry());
				Links links = new Links(nsobject, context);
				// parts is a Vector, whose methods are synchronized.
				parts.add(links);
				String s4 = links.isAllEnabled() ? "ON" : "OFF";  
                                Utils.appendFormated(s4, new String[]{
				   links.getPartName()
				});

                               context.addToHistory("Partition", ns.getObjectEntry(s3).getFullName());
                                                
                }catch (Exception exception) {
                        
                    Utils.appendMessage(exception.getMessage());                    
                    throw exception;
                }
             }

                    
            public ReaderCode()
            {                
                super();
            }
        }

        exc = Utils.doMooParallel(new ReaderCode(), set);                                  
        // Only the PARTS_STATUS message depends on a zero failure count; displayEditPage(false)
        // and single = false follow in either case, showing whichever partitions loaded.
        if(exc.size() == 0)                
            Utils.setMessage("PARTS_STATUS");                                                                         
           
            displayEditPage(false);                
            single = false;
        }
              
        
        return exc.size();
    }
    /**
     * Adds links from the source NCP Server named in source. The source must exist, pass the
     * replica-version check for link's partition and not be a NetWare server. With allDests "true"
     * one link to "ALL" is added, after partition-level checks. Otherwise each '+'-separated
     * destination in dests is validated the same way and linked. The encrypt flag is on only for
     * exactly "true". Changes stay in memory until Save or Finish.
     */
    private void handleNewLinks()
        throws Exception
    {
        try
        {          
            String s = req.getParameter("source");                               
            String s1 = req.getParameter("dests");        
            String s2 = req.getParameter("allDests");        
            String s3 = req.getParameter("encrypt");                            
            NSObject nsobject = Utils.assertType(Utils.assertExists(s), "NCP Server");                               
            String s4 = nsobject.getObjectEntry().getFullName();                                                           
            Utils.assertReplicaVersion(link.getPartName(), nsobject.getObjectEntry());                                        
            Utils.assertNotNetwareServer(nsobject);                                                                        
            context.addToHistory("NCP Server", s4);                  
            
            if(s2 != null && s2.equals("true"))
	    {                
                Utils.assertPartitionVersion(ns.getObjectEntry(link.getPartName()));                                                                              
                Utils.assertNoNetwareReplica(ns.getObjectEntry(link.getPartName()));                            
                 link.addLink(s4, "ALL", s3 != null && s3.equals("true"));                           
            }else
	    {                
                StringTokenizer stringtokenizer = new StringTokenizer(s1, "+");        
                                            
                for(; stringtokenizer.hasMoreTokens();)
                {
                         
                    NSObject nsobject1 = Utils.assertType(Utils.assertExists(stringtokenizer.nextToken()), "NCP Server");                    
                    String s5 = nsobject1.getObjectEntry().getFullName();        
                                
                    Utils.assertReplicaVersion(link.getPartName(), nsobject1.getObjectEntry());                                
                    Utils.assertNotNetwareServer(nsobject1);                                        
                    context.addToHistory("NCP Server", s5);
                    link.addLink(s4, s5, s3 != null && s3.equals("true"));                                                    
                }
        
        }
        }catch (com.novell.admin.er.LinkException linkexception)
        {            
            // A LinkException is reported as LINK_EXISTS with the clashing source and destination
            // and is not rethrown, so onNewLinks still returns to the edit page. It ends the loop:
            // links added before it stay, and later destinations are not added.
            linkexception.printStackTrace();            
        
            Utils.appendFormated("LINK_EXISTS", new String[]{linkexception.link.getSource(), linkexception.link.getDest()});                                               
            Utils.appendMessage(linkexception.getMessage());
        }
        
        
        return;
    }
    /**
     * Adds each '+'-separated server to link's disabled list by full name, after the same
     * existence, type, replica-version and non-NetWare checks. The first failing check throws,
     * leaving servers added before it in memory. Nothing is written until Save or Finish.
     */
    private void handleNewDisabledServers()
        throws Exception
    {
        String s = req.getParameter("servers");
        
        StringTokenizer stringtokenizer = new StringTokenizer(s, "+");
        
        for(; stringtokenizer.hasMoreTokens();)
        {
        
           NSObject nsobject = Utils.assertType(Utils.assertExists(stringtokenizer.nextToken()), "NCP Server");                                   
           String s1 = nsobject.getObjectEntry().getFullName();        
           Utils.assertReplicaVersion(link.getPartName(), nsobject.getObjectEntry());                             
           Utils.assertNotNetwareServer(nsobject);                                        
           context.addToHistory("NCP Server", s1);
           link.addDisabledServer(s1);                                    
        }
        
        return;
    }
    /**
     * Handles buttons on the edit page and sets merge to the next page; an unrecognised action
     * leaves merge unchanged.
     */
    private void onEditPart()
        throws Exception
    {                        
        try
        {            
            // In single mode the form is applied to link before any action, so checkbox edits
            // survive Back, NewLinks, deletes and the rest without being written.
            if(single)                                          
                handleEditSubmit(false);                                                                                                            
            
            if(actionID.equals("Back"))            
            {            
                merge = "ER.SelectParts";            
              
            } else          
            if(actionID.equals("Finish"))            
            {   
                 
            
                // Finish saves and leaves the wizard: single mode writes link; multi mode writes
                // every partition and stays on this page with EDIT_FAILED if any write failed.
                if(single)                
                {    
                handleEditSubmit(true);                      
                  
                
                merge = "dev.GenMsg";
                
                Utils.setSuccess("SAVED_CHANGES");
            } else
                    {

                        int i = handleMultiPartEdit();                                      
                        if(i == 0)                                              
                        {
                            merge = "dev.GenMsg";

                                Utils.setSuccess("EDIT_OK");                
                                
                        } else
                        {                       
                            merge = iam;          

                            Utils.setError("EDIT_FAILED");
                        }    
                    }
                }else
                if(actionID.equals("Save"))
                {
                    // Save writes the partition but keeps the user on the edit page.
                    handleEditSubmit(true);           
                merge = "ER.EditPart";
                Utils.setMessage("SAVED_CHANGES");
            } else
            
            if(actionID.equals("NewLinks"))             
            {        
                merge = "ER.NewLinks";                
                                
            } else
            
            if(actionID.equals("NewServers"))             
            {        
                merge = "ER.NewServers";                
                                
            } else
            
            if(actionID.equals("DeleteLinks"))
            {
                                
                handleDeleteLinks();                                               
                merge = "ER.EditPart";
                Utils.setMessage("DELETE_OK");                
                
            } else if(actionID.equals("DeleteServers"))
            {
                                
                handleDeleteDisabledServers();                                            
                merge = "ER.EditPart";	
                Utils.setMessage("DELETE_OK_SERVER");

                
            } 
        }finally
        {            
            // Runs even when an action throws, so the re-rendered page shows whatever link or
            // parts now hold.
            displayEditPage(single);            
        }        
        
        return;
    }
    /**
     * Only OK does anything: it adds the new links, refreshes the single-partition parameters and
     * returns to the edit page. It relies on link being loaded; any other action leaves merge as
     * it was.
     */
    private void onNewLinks()
        throws Exception
    {        
        if(actionID.equals("OK"))        
        {        
            handleNewLinks();                                        
            displayEditPage(true);                                                
            merge = "ER.EditPart";
            Utils.setMessage("CREATED_NEW_LINK");
                                                
        }
        return;
    }
    /**
     * Only OK does anything: it adds the disabled servers, refreshes the single-partition
     * parameters and returns to the edit page; any other action leaves merge unchanged.
     */
    private void onNewServers()
        throws Exception
    {        
        if(actionID.equals("OK"))        
        {                    
            handleNewDisabledServers();                                           
            displayEditPage(true);                            
            merge = "ER.EditPart";
            Utils.setMessage("CREATED_NEW_SERVER");                
                                                
        }
        return;
    }
    /**
     * Next sets the edit page as the target before loading, so partial failures still move on with
     * SELECT_FAILED shown. An exception instead makes execute's catch set merge back to this page.
     */
    private void onSelectParts()
        throws Exception
    {                            
        if(actionID.equals("Next"))
        {          
            merge = "ER.EditPart";            
             
        
            
            
            int i = handleSelectPart();                   
            if(i != 0)            
                Utils.setMessage("SELECT_FAILED");
            
        }
        
        return;
    }    
    /**
     * Page and action names equal to the string literals compared in execute and the on* handlers.
     */
    final String EditPart       = "ER.EditPart";
    final String NewLinks       = "ER.NewLinks";
    final String NewServers     = "ER.NewServers";
    final String SelectParts    = "ER.SelectParts";
    final String a_NewLinks     = "NewLinks";
    final String a_NewServers   = "NewServers";
    final String a_DeleteLinks  = "DeleteLinks";
    final String a_DeleteServers= "DeleteServers";
    final String OK     = "OK";
    final String Back   = "Back";
    final String Cancel = "Cancel";
    final String Finish = "Finish";
    final String Next   = "Next";
    final String Save   = "Save";
    final String Edit   = "Edit";
    final String Apply  = "Apply";
    /**
     * Name of the page that submitted the request; it selects the handler in execute and is the
     * page shown again after an error.
     */
    String iam;
    /**
     * Button pressed on the submitting page, compared against fixed names by each on* handler.
     */
    String actionID;
    String nextState;
    /**
     * Next page to render, copied into the merge request parameter in execute's finally block.
     */
    String merge;
    String mystateis;
    Properties prop;
    /**
     * Partition name from the part parameter, used by execute's cleanup to find the object whose
     * attribute may be dropped.
     */
    public String myPart = "";
    NDSObject partition;
    /**
     * The one partition being edited in single mode; handleSelectPart sets it, and the link and
     * server handlers require it.
     */
    Links link;
    String tempName;
    I18NServletRequest req;
    /**
     * True when one partition is being edited through link, false when several are held in parts;
     * onEditPart and displayEditPage branch on it.
     */
    boolean single;
    /**
     * Failure collection from loading several partitions; its size is handleSelectPart's result.
     */
    Vector exc;
    /**
     * Links for each partition that loaded successfully in multi mode, used by handleMultiPartEdit
     * and for the Partition parameter.
     */
    Vector parts;
    NDSNamespace ns;
    TaskContext context;
    final String attrName = "dsEncryptedReplicationConfig";
    
    /**
     * Defaults merge to the generic error page, so a request that picks no page shows an error,
     * and starts in single mode.
     */
    public ER_Task()
    {        
        merge   = "dev.GenError";        
        ns = null;                
        single = true;        
        tempName = "";
    }
    
    
}
