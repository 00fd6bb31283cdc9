/*
 * Drives a multi-page wizard that creates, edits, deletes and applies attribute-encryption policy
 * objects in a directory tree, and writes the HTML and script fragments its JSP pages show. Each
 * request enters execute, which reads the hidden fields iam (the page the form came from) and
 * actionID (the button pressed), calls an on* state handler, and that handler runs a handle*
 * worker and sets merge to the next page name. Per-request state lives in instance fields (action,
 * policy, policyNDS, servers, exc), and execute's finally block copies action, policy and merge
 * back into the request. Work on many servers or replicas runs through MooCode callbacks given to
 * Utils parallel helpers, which return the thrown exceptions; the size of that vector decides
 * between the success and failure pages.
 */
package com.novell.admin.ea;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.rosalind.MooCode;
import com.novell.admin.rosalind.Utils;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Implements SingleThreadModel so the servlet container does not run two requests through one
 * instance at once; the handlers depend on this because every request overwrites the shared fields
 * below.
 */
public class EA_Task extends Task implements SingleThreadModel
{
  ////////////////////
  //     DEFINES    //
  ////////////////////
  final String RESOURCE_FILE = "com.novell.admin.ea.EA_Resources";
  /**
   * Page names: forms post them back as iam, and handlers assign them to merge to choose the page
   * shown next.
   */
  final String CreatePolicy = "EA.CreatePolicy";     // state handlers
  final String SelectAction = "EA.SelectAction";
  final String EditPolicy = "EA.EditPolicy";
  final String SelectServers = "EA.SelectServers";
  final String SelectPolicies = "EA.SelectPolicies";
  /**
   * Directory names for the policy class, its attribute list, the DN attribute on servers that
   * points at a policy, and the secure-connection flag.
   */
  final String eaClass = "encryptionPolicy";
  final String eaAttrs = "attrEncryptionDefinition";
  final String eaDN = "encryptionPolicyDN";
  final String eaSecure = "attrEncryptionRequiresSecure";
  final String partClass = "Partition";
  /**
   * Compared both with actionID and with action, the radio choice from the first page, so the same
   * word can name a button or a wizard path.
   */
  final String Apply = "Apply";             // button action ids
  final String Back = "Back";
  final String Cancel = "Cancel";
  final String Delete = "Delete";
  final String Edit = "Edit";
  final String Finish = "Finish";
  final String New = "New";
  final String Next = "Next";
  final String OK = "OK";
  final String Save = "Save";
  ////////////////////
  ///////END defines
  ////////////////////
  NDSNamespace ns = null;
  TaskContext context;
  /**
   * action is assigned only in onSelectAction; the finally block in execute writes it to the
   * request parameter action whenever it is non-null.
   */
  String action,iam,mystateis,actionID;
  String nextState;  
  String policy; //the name of the policy we are working on
  NDSObject policyNDS;
  ObjectEntry policyOE;
  I18NServletRequest req;
  Properties prop;
  /**
   * Page rendered after this request; it starts as the generic error page, and execute's finally
   * block always copies it into the request parameter merge.
   */
  String merge = "dev.GenError";
  boolean isNetware = false;
  ResourceBundle m_res = null;
  HashMap rMap_name = new HashMap();
  HashMap rMap_num = new HashMap();
  /**
   * Holds the exceptions returned by the parallel helpers or collected in handleSelectServers;
   * callers treat its size as the number of failures.
   */
  Vector exc;//exceptions - used in the inner MooCode class
  /**
   * Server NSObjects that passed the type and version checks in handleSelectServers; handleApply
   * writes the policy DN to each of them.
   */
  Vector servers;
  
  //
  //  JSP Init methods
  //
  
  public static void initAttrsList(HttpServletRequest req, JspWriter out) throws IOException{
    try{
      AttributeDefinition[] ad = Utils.getAttrDefs();
      HashMap map = (HashMap)req.getAttribute("map");
      for(int i = 0; i < ad.length; i++){
        if(ad[i] == null){
          continue;
        }
        String element = ad[i].getName();
        // Null definitions, empty names and the pseudo-attributes [Anything] and [Nothing] are
        // left out of the list.
        if(element == null || element.equals("")|| element.equalsIgnoreCase("[Anything]")|| element.equalsIgnoreCase("[Nothing]")) continue;
        String encClass;
        if(map.containsKey(element))
          encClass = (String)map.get(element); // already has an encryption class
        else
          encClass = "unenc";
        // Classes other than des, tripledes and aes, including unenc, keep an empty description,
        // so the label is just the padded name followed by a space.
        String securityDescription = "";       //everyone defaults to unencrypted
        if(encClass.equalsIgnoreCase("des"))
          securityDescription = "Digital Encryption Standard";
        else if(encClass.equalsIgnoreCase("tripledes"))
          securityDescription = "Triple Digital Encryption Standard";
        else if(encClass.equalsIgnoreCase("aes"))
          securityDescription = "Advanced Encryption Standard";
        String display = sizeUp(element,securityDescription);
        // Striping follows the index in the definition array, and skipped entries still advance i,
        // so the alternate class is not always on every other visible row.
        if(i%2 != 0){
          out.println("<option class = \"rowaltcolor\"  value=\""+ element + "\">"+ display + "</option>");
        }
        else{
          out.println("<option  value=\""+ element + "\">" + display + "</option>");
        }
      }
    }catch(NullPointerException npe){
      npe.printStackTrace();
    }
  }
  
  /**
   * Reads the policy object from the policyNDS request attribute, stores its secure flag and an
   * attribute-name to cipher-class map as request attributes, and writes a script block that fills
   * the page's ada and ana JavaScript arrays.
   */
  public static void initJS(HttpServletRequest req, JspWriter out) throws IOException,IncompatibleComponentException{
    try{
      AttributeDefinition[] ada = Utils.getAttrDefs();//the attr defs
      NSObject no =  (NSObject)req.getAttribute("policyNDS");
      ObjectAttribute oaSecurities = no.getAttribute("attrEncryptionDefinition");
      ObjectAttribute oaSecure = no.getAttribute("attrEncryptionRequiresSecure");
      // Secure defaults to true; only a first value whose text is 0 turns it off, so a missing
      // attribute or one with no value leaves the box checked.
      boolean bSecure = true;
      if(oaSecure != null){
        Enumeration e = oaSecure.getValueComponents();
        if(e.hasMoreElements())
          if(e.nextElement().toString().equals("0"))
          bSecure = false;
      }
      req.setAttribute("secure",new Boolean(bSecure));// for the secure checkbox
      //now get a hash of them
      HashMap map = new HashMap();
      if(oaSecurities != null){
        Enumeration e = oaSecurities.getValueComponents();
        while(e.hasMoreElements()){
          // Each value is a case-ignore list with the cipher class at index 0 and the attribute
          // name at index 1, the order handleEdit writes, so the map runs from name to class.
          ValueList vl = (ValueList)e.nextElement();
          CaseIgnoreListFacade cilf = new CaseIgnoreListFacade(vl);
          map.put(cilf.getString(1),cilf.getString(0));
        }
      }
      //Add all the attr defs to the JS, with the encryption class from the map
      boolean allClear = true;
      // j counts skipped pseudo-attributes so ana stays densely indexed; for example, with
      // [Anything] at index 0, the definition at index 1 is written as ana[0].
      int j = 0;
      String currently = "unenc";
      out.println("<script>");
      for(int i = 0; i < ada.length;i++){
        if(ada[i] != null){
          String element = ada[i].getName();
          if(element.equalsIgnoreCase("[Anything]")|| element.equalsIgnoreCase("[Nothing]")) {
            j++;
            continue;
          }
          
          // allClear stays true only while every attribute found in the map has class unenc; it is
          // stored in the request as the string true or false.
          boolean containsKey = map.containsKey(element);
          if(containsKey){
            currently = (String)map.get(element);
            if(!(currently.equals("unenc")))
              allClear = false;
          }
          else{
            currently = "unenc";
          }
          out.println("ada[\""+element+"\"] = new aDef("+containsKey+",'"+currently+"');");
          out.println("ana["+(i-j)+"] = \""+element+"\";");
        }
      }
      out.println("</script>");
      req.setAttribute("allClear",""+allClear);
      
      req.setAttribute("map",map);//add this to the request we may want to look at it later
    }catch(NullPointerException npe){
      npe.printStackTrace();
    }
  }
  
  /**
   * Renders the secure checkbox from the secure request attribute set by initJS; if that attribute
   * is absent, unboxing throws a NullPointerException that is caught, and no checkbox is written.
   */
  public static void initSecure(HttpServletRequest req, JspWriter out) throws IOException{
    try{
      boolean secure = ((Boolean)req.getAttribute("secure")).booleanValue();
      if(secure)
        out.println("<input type=\"checkbox\" name=\"secure\" value=\"true\" checked>");
      else
        out.println("<input type=\"checkbox\" name=\"secure\" value=\"true\">");
    }catch(NullPointerException npe){
      npe.printStackTrace();
    }
  }
  
  
  
  //abstract Task methods
  public static void shouldRun(HttpServletRequest req,String taskid)throws Exception{
    try{
      Task.shouldRun(req,taskid);
      Utils.initMinimal(eMFrameFactory.getTaskContext(req), "EA");
      Utils.treeVersionCheck("attrEncryptionDefinition");
    }catch(Exception e){
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Handles one request and returns true on every path, including errors; the outcome is carried
   * only by the merge parameter and the Utils messages.
   */
  public boolean execute(TaskContext cont,Properties prop){
    try{
      // Without a request there is nothing to dispatch, so it returns before any field is set.
      if(cont.getRequest() == null){
        return true;
      }
      context = cont;
      this.prop = prop;
      //Initialize the Utils class
      Utils.init(context,"EA");
      ns = Utils.getNs();
      Utils.dumpRequest();
      //grab values from the jsp
      req = (I18NServletRequest)context.getRequest();
      nextState = req.getParameter("nextState");
      actionID = req.getParameter("actionID");//the pick button the user has clicked
      iam = req.getParameter("iam");//the where i am field
      mystateis = req.getParameter("mystateis");
      // The first visit posts nextState=initialState and no iam; it goes straight to the action
      // page, and the finally block still runs and sets merge again.
      if (iam == null && nextState.equals("initialState")) {
        merge = SelectAction;
        req.setParameter("merge",merge);
        Utils.log("Came here");
        return true;
      }
      // Dispatch on the page the form came from; an unknown page name selects the generic error
      // page.
      if(iam.equals(SelectAction))
        onSelectAction();
      else if(iam.equals(SelectPolicies)) 
        onSelectPolicies();
      else if(iam.equals(CreatePolicy))
        onCreatePolicy();
      else if(iam.equals(EditPolicy))
        onEditPolicy();
      else if(iam.equals(SelectServers))
        onSelectServers();
      else
        merge = "dev.GenError";
      // EA_end=Y from the last page starts startLimbering on the +-separated server list, after
      // the state handler has already run.
      String end = req.getParameter("EA_end");
      if(end != null){
        if(end.equalsIgnoreCase("Y")){
          String strSet = req.getParameter("servers");
          Utils.log("getting server list = "+strSet);
          startLimbering(strSet);
        }
      }
    }catch(NullPointerException npe){
      // A NullPointerException, such as from a missing form field, is only printed; merge keeps
      // whatever value it had when the exception was thrown.
      npe.printStackTrace();
      return true;
    }catch(Throwable th){
      // Other failures are reported through Utils and the user is sent back to the page the form
      // came from.
      Utils.handleThrowable(th);
      merge = iam;
      return true;
    }finally{
      // Runs on every exit, including the early initialState return, so the next page always
      // receives the current action, policy and target page.
      if(action != null)
        req.setParameter("action",action);
      if(policy != null)
        req.setParameter("policy",policy);
      req.setParameter("merge",merge);
      Utils.log("\nAt end");
      Utils.dumpRequest();
    }
    
    return true;
  }
  
  
  /**
   * Writes the selected policy's DN into the encryption-policy DN attribute of every server in
   * servers, in parallel, and returns the number of failed servers. servers must already be filled
   * by handleSelectServers; the returned exceptions replace exc.
   */
  private int handleApply()throws Exception{
    exc = new Vector();//cleanse the vector
    // Reloads policy and policyNDS from the request before any server is touched, so every server
    // receives the same DN.
    handleSelectPolicy();//get the NSObject of the policy we are using
    Utils.setMessageBuffer(new StringBuffer(""));
    // Called once per server by Utils.doMooParallel; each call updates its server and appends that
    // server's status lines to the shared message buffer.
    MooCode epApply = new MooCode(){public void code(Object no)throws Exception{
      String fullName = "";//put up in case NSO fails
      try{
        NSObject NSO = (NSObject)no;
        fullName = NSO.getObjectEntry().getFullName();
        ObjectAttribute oa = Utils.createAttribute(NSO,eaDN,true);

        // A null policyNDS means no policy was selected. In that case the DN attribute is created
        // with no value and the server is updated with it.
        if (policyNDS != null)//EA is enabled
          oa.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(policyNDS.getObjectEntry().getFullName()));
        ns.update(NSO,NSO.getObjectEntry());
          Utils.log("Applied : "+NSO.getObjectEntry().getFullName()+" with policy "+policy);
          if(policyNDS != null){
            Utils.appendFormated("APPLIED",new String[]{NSO.getObjectEntry().getFullName(),policy});// get the list of partitions in this server
            // When a policy is applied, the partitions held on the server are listed after an
            // instruction message; an empty list ends that server's report early.
            String plist = getPartitionListForServer(NSO);
            if(plist == null || plist.equals("")) return;
            
            Utils.appendMessage("\n");
            Utils.appendFormated("ERInstruction",new String[]{});
            Utils.appendFormated("ListPartitionInServer",new String[]{NSO.getObjectEntry().getFullName()});

            // The partition list is comma-separated; empty tokens are skipped.
            StringTokenizer st = new StringTokenizer(plist,",");
            while(st.hasMoreTokens()){
              String curString = st.nextToken();
              if(curString == null || curString.equals("")) continue;
              Utils.appendMessage(curString);
            }
          }
          else{
            Utils.appendFormated("DISABLED_EA",new String[]{NSO.getObjectEntry().getFullName()});
          }
        
      }catch(Exception e){
        // The error is written to the message buffer and rethrown so doMooParallel counts the
        // server as failed.
        Utils.appendFormated("ERROR_APPLY",new String[]{policy,fullName});
        Utils.appendMessage(e.getMessage());
        throw e;
      }

    }};
    // One exception per failed server comes back, so the size is the failure count the callers
    // compare with zero.
    exc = Utils.doMooParallel(epApply,servers);
    return exc.size();
  }
  
  /**
   * Builds a policy object named policyRDN under policyContainer with an empty attribute list, its
   * CN and the secure flag set to 1. When action is New, handleEdit later calls ns.create with
   * this object on each writable replica.
   */
  private void handleCreate()throws Exception{
    //get the important details from the jsp
    String name = req.getParameter("policyRDN");
    String container = req.getParameter("policyContainer");
    Utils.clearMessageBuffer();
    // The container is checked first, and the new entry's full name is checked against the tree
    // before any attribute is built.
    ObjectEntry context = Utils.assertExists(container).getObjectEntry(); 
    //assert it doesnt exist under this context and that context is exists
    ObjectEntry oe = ns.createObjectEntry(context,name,eaClass);
    Utils.assertNotExists(oe.getFullName());
    
    AttributeDefinition advoc = ns.getAttributeDefinition(context,eaAttrs);// in case they are not present
    AttributeDefinition add_secure = ns.getAttributeDefinition(context,eaSecure);
    AttributeDefinition cndef = ns.getAttributeDefinition(context,"CN");//mandatory attribs
    ObjectAttribute voc = advoc.createAttribute();
    ObjectAttribute secure = add_secure.createAttribute();
    ObjectAttribute cn = cndef.createAttribute();
    NDSSyntax sSecure = (NDSSyntax) add_secure.getSyntax();
    NDSSyntax cnSyn = (NDSSyntax) cndef.getSyntax();
    cn.addComponent(cnSyn.createValueComponent(name));
    // The flag starts at 1, so the edit page first shows a new policy with the secure box checked.
    ValueComponent vc = sSecure.createValueComponent(new Integer(1));//secure by default
    secure.removeAllComponents();
    secure.addComponent(vc);
    voc.removeAllComponents();
    Vector v = new Vector();
    v.addElement(voc);
    v.addElement(cn);//must be named as well
    v.addElement(secure);
    policyNDS = (NDSObject)ns.createNSObject(oe,v);
    // Later pages find the policy through this parameter, which handleSelectPolicy reads.
    req.setParameter("policy",oe.getFullName());//everyone else after this knows about policy just by this param
    // The local ObjectEntry named context hides the task field, so this.context is needed to reach
    // the task's history list.
    this.context.addToHistory(context.getObjectType().getName(),container);// to the history list of the tree
    req.setAttribute("policyNDS",policyNDS);
    Utils.log("Created NSObject : "+policyNDS.getObjectEntry().getFullName());
  }

  /**
   * Deletes the objects named in the policy parameter through Utils.deleteObjects, limited to
   * class encryptionPolicy; onSelectPolicies treats a nonzero result as failure.
   */
  private int handleDelete()throws Exception{
    String strPolicyName = req.getParameter("policy");
    return Utils.deleteObjects(strPolicyName,"encryptionPolicy");
  }
  
  /**
   * Replaces the attribute list and secure flag of policyNDS with the form's values, then, unless
   * the button was Save, writes the object to every master or read/write replica of its partition.
   * Returns the number of failed replica writes; policyNDS must already be set.
   */
  private int handleEdit()throws Exception{
    try{
      exc = new Vector();
      // an and asch are parallel comma-separated lists; for example an=Title,Description with
      // asch=aes,des gives the values [aes, Title] and [des, Description].
      String strAttrs = req.getParameter("an");
      String strSyntax = req.getParameter("asch");
      if(strAttrs == null) strAttrs = "";
      if(strSyntax == null) strSyntax = "";
      StringTokenizer stAttrs = new StringTokenizer(strAttrs,",");
      StringTokenizer stSyn = new StringTokenizer(strSyntax,",");
      Utils.clearMessageBuffer();
      ObjectEntry tree = Utils.getTreeOE();
      AttributeDefinition advoc = ns.getAttributeDefinition(tree,eaAttrs);// in case they are not present
      AttributeDefinition advsec =  ns.getAttributeDefinition(tree,eaSecure);// in case they are not present
      ObjectAttribute voc = policyNDS.getAttribute(eaAttrs);
      ObjectAttribute secure = policyNDS.getAttribute(eaSecure);
      if(voc == null){
        voc = advoc.createAttribute();//these attr in nsobject list may be null
        policyNDS.addAttribute(voc);
      }
      if(secure == null){
        secure = advsec.createAttribute();//or not present
        policyNDS.addAttribute(secure);
      }
      // Old values are cleared first, so the form's list replaces the stored one completely and an
      // empty an leaves no encrypted attributes.
      voc.removeAllComponents();
      secure.removeAllComponents();
      String ssecure = req.getParameter("secure");//the secure indicator
      Integer sec;
      // Only the exact string true gives 1; an unchecked box posts nothing and gives 0.
      if(ssecure != null && ssecure.equals("true"))sec = new Integer(1);
      else sec = new Integer(0);
      // The normalised 1 or 0 is written back to the request for the next page.
      req.setParameter("secure",sec.toString());
      secure.addComponent(NDSSyntax.SYN_INTEGER.createValueComponent(sec));
      
      while(stAttrs.hasMoreTokens()){
        String att = stAttrs.nextToken();
        String syn = stSyn.nextToken();
        Vector v = new Vector();
        v.add(syn);
        v.add(att);
        //now create the components
        ValueComponent vc = NDSSyntax.SYN_CI_LIST.createValueComponent(v);
        voc.addComponent(vc);
      }
      // Save changes only the object held in memory; Next and Finish write it to the directory.
      if(!actionID.equals("Save")){
        NDSPartitionService ps = (NDSPartitionService) ns.getPartitionService(Utils.getTreeOE());
        //get the partition name
        String pname = ps.getPartitionRoot(policyNDS.getObjectEntry().getParent());
        Replica[] reps = ps.getPartitionReplicaList(ns.getObjectEntry(pname),null);
        List list = Arrays.asList(reps);
        
        MooCode rwRepCode = new MooCode(){
          public void code(Object o)throws Exception{
            NDSReplica currrep = null;
            try{
              currrep = (NDSReplica)o;//cast element to NDSReplica object
              // Replica types other than 0 and 1 are skipped without raising an error, so they do
              // not count as failures.
              if(currrep.getReplicaType().getType() == 0 || currrep.getReplicaType().getType() == 1){//r/w or master
                //since we dont write to all of these
                if (action.equals(New)) {
                  // A new policy is created on each writable replica; an existing one is updated
                  // there.
                  ns.create(policyNDS,currrep.getStoredOnServer());
                }
                else {
                  ns.update(policyNDS,currrep.getStoredOnServer());
                }
                context.addToHistory(eaClass,policyNDS.getObjectEntry().getFullName());
              }
            }catch(Exception e){
              Utils.appendFormated("ERROR_WRITE_SERVER",new String[]{currrep.getStoredOnServer().getFullName()});
              Utils.appendMessage(e.getMessage());
              throw e;
            }
          }
        };

        exc = Utils.doCreateMooParallel(rwRepCode,list);
      
        Utils.log("Edited : "+policyNDS.getObjectEntry().getFullName());
        Utils.appendFormated(action.equals("New") ? "CREATED" : "EDITED",new String[]{policyNDS.getObjectEntry().getFullName()});
      }
      else{
        Utils.log("Saved : "+policyNDS.getObjectEntry().getFullName());
        Utils.appendFormated("SAVED",new String[]{policyNDS.getObjectEntry().getFullName()});
      }
    // add this to the request we may want to look at it later
    }finally{
      // Even when a write fails, the policy name and object are published so the edit page can be
      // shown again.
      policy = policyNDS.getObjectEntry().getFullName();
      req.setAttribute("policyNDS",policyNDS);
    }
    return exc.size();
  }
  
  /**
   * Takes the policy DN from the request, or else keeps the policy field, resolves it to its
   * directory object, checks its class and publishes it as the policyNDS request attribute. A
   * missing or empty name sets policyNDS to null.
   */
  private void handleSelectPolicy() throws Exception{
    String temp = req.getParameter("policy");
    if(temp != null) policy = temp;
    if(policy == null || policy.equals("")){
      policyNDS = null;
      return;
    }
    //now it does exist in the tree
    policyNDS = (NDSObject)Utils.assertExists(policy);
    Utils.assertType(policyNDS,eaClass);//the policy we are presented by the browser
    policyOE = policyNDS.getObjectEntry();
    context.addToHistory(eaClass,policyOE.getFullName());
    req.setAttribute("policyNDS",policyNDS);
  }
  
  /**
   * Checks each +-separated server name, keeps NCP Server objects that pass the version check, and
   * reports each one's current policy DN. Sets server_nameN and server_eaDNN for N counting from
   * 0, plus server_count and eaDN; a bad server goes into exc and the loop continues.
   */
  private int handleSelectServers()throws Exception{
    String servers = req.getParameter("servers");
    StringTokenizer st = new StringTokenizer(servers,"+");
    Utils.clearMessageBuffer();
    exc = new Vector();
    String curText = "";//the name of the server being processed
    // The field, not the local of the same name, collects the kept servers for handleApply.
    this.servers = new Vector();

    int j = 0;// the number of successfully assigned servers
    String prevPolicy = null;
    while(st.hasMoreTokens()){
      try{
        curText = st.nextToken();
        NSObject temp = Utils.assertExists(curText);
        Utils.assertType(temp,"NCP Server"); //is that naming context a Server
        ObjectEntry cur = temp.getObjectEntry();
        if(Utils.isVersionOk(cur)) {
          context.addToHistory("NCP Server",cur.getFullName());//add it to the history
          this.servers.add(temp);
          //now get the policy DN saved on the server
          AttributeDefinition add = ns.getAttributeDefinition(cur.getParent(),eaDN);
          ObjectAttribute epDN = temp.getAttribute(eaDN);
          // A server lacking the DN attribute gets a newly created one added to its object before
          // its first value is read.
          if(epDN == null){
            epDN = add.createAttribute();//these attr in nsobject list may be null
            temp.addAttribute(epDN);
          }
          StringValue sv = (StringValue) epDN.getValueComponents().nextElement();
          String strCurPolicy = sv.getValue();//the policy DN of this server

          //common strPolicy logic
          String value = "server_eaDN"+j;
          req.setParameter(value,strCurPolicy);
          value = "server_name"+j;
          req.setParameter(value,temp.getObjectEntry().getFullName());
          if(strCurPolicy == null || strCurPolicy.equals(""))
            Utils.appendFormated("NO_POLICY",new String[]{temp.getObjectEntry().getFullName()});
          else
            Utils.appendFormated("ASSIGNED",new String[]{temp.getObjectEntry().getFullName(),strCurPolicy});
          // eaDN ends up as the DN shared by all kept servers, or empty when they differ; for
          // example DNs A, A, B give A, then A, then the empty string.
          if(prevPolicy != null ){
            if (!prevPolicy.equals(strCurPolicy)){
              prevPolicy = "";// Mixed
            }
          } else {
            prevPolicy = strCurPolicy;
          }

          j++;
        }
        else {
          Utils.appendFormated("SERVER_FAILED_VCHECK", new String[]{ cur.getFullName() });
        }
        // Set after each server, so when a later server throws, the request still holds the values
        // from the last server that was kept.
        if ( prevPolicy == null ) {
          prevPolicy = "";
        }
        req.setParameter("eaDN", prevPolicy);
        req.setParameter("server_count",""+j);
      }catch(Exception e){
        // On the New path, failures other than Utils.UtilsException get the apply-error header
        // before the exception text.
        if (action.equals("New")&&
                         !(e instanceof Utils.UtilsException)) {
          Utils.appendFormated("ERROR_APPLY",new String[]{policy,curText});
        }
        Utils.appendMessage(e.getMessage());
        exc.add(e);
        Utils.handleException(e);
      }
    }
    Utils.setMessage("SERVER_STATUS");
    // Throwing instead of returning a count makes execute's handler send the user back to the
    // server page.
    if(j == 0)
      throw new Exception(Utils.getString("NO_VALID_SERVER"));
    return exc.size();
  }
  
  /**
   * Runs server selection and then apply for the Finish button, returning the sum of both failure
   * counts. handleApply replaces exc, so the selection errors are saved first and then merged with
   * the apply errors.
   */
  private int handleSingleServerApply()throws Exception{
    int failed = handleSelectServers();
    Vector selExc = exc;
    failed += handleApply();
    selExc.addAll(exc);
    exc = selExc;
    return failed;
  }

  //////////////////
  // STATE HANDLERS
  //////////////////
  
  private void onCreatePolicy()throws Exception{
    // Next builds the object and moves on to the edit page; any other button leaves merge at its
    // current value.
    if(actionID.equals(Next)){
      handleCreate();
      merge = EditPolicy;
    }
    else if (actionID.equals(Back)){
      merge = SelectAction;
    }
  }
  
  /**
   * On the New path a failed write still moves on to server selection with CREATE_FAILED, while
   * the Edit path stays on this page with an error. Save always returns to the edit page with a
   * message saying whether it worked.
   */
  private void onEditPolicy() throws Exception{
    if(actionID.equals(Next)){
      if(handleEdit() == 0){
        if(action.equals("Edit")){
          merge = "dev.GenMsg";
          Utils.setSuccess("SAVED_CHANGES");
        }
        else{
          Utils.setMessage("CREATE_OK");
          merge = SelectServers;
        }
      }
      else{
        if(action.equals("Edit")){
          merge = iam; //the where i am jsp
          Utils.setError("EDIT_FAILED");
        }
        else{
          Utils.setMessage("CREATE_FAILED");
          merge = SelectServers;
        }
      }
    }
    else if(actionID.equals(Back)){
      if(action.equals("Edit"))
        merge = SelectPolicies;
      else
        merge = CreatePolicy;
    }
    else if (actionID.equals(Save)){
      if(handleEdit() == 0){
        Utils.setMessage("SAVED_CHANGES");
        merge = EditPolicy;
      }
      else{
        Utils.setMessage("SAVE_FAILED");
        merge = EditPolicy;
      }
    }
    else if (actionID.equals(Finish)){
      if(handleEdit() == 0){
        merge = "dev.GenMsg";
        Utils.setSuccess("SAVED_CHANGES");
      }
      else{
        merge = iam; //the where i am jsp
        Utils.setError("EDIT_FAILED");
      }
    }
  }
  
  private void onSelectAction(){
    // The radio choice picks the wizard path that later handlers branch on; only Next moves
    // forward, and an unrecognised choice leaves merge unchanged.
    action = req.getParameter("actionRB");
    if(actionID.equals(Next)){
      if(action.equals(New)){
        merge = CreatePolicy;
      }
      else if (action.equals(Edit)){
        merge = SelectPolicies;
      }
      else if (action.equals(Delete)){
        merge = SelectPolicies;
      }
      else if (action.equals(Apply)){
        merge = SelectServers;
      }
      
    }
    
  }
  
  private void onSelectPolicies()throws Exception{
    // Edit loads the chosen policy for the edit page, Apply writes it to the servers chosen
    // earlier, Delete removes it, and Back returns to server selection on the Apply path and to
    // the first page otherwise.
    if (actionID.equals(Edit)) {//the edit button pushed
      handleSelectPolicy();
      merge = EditPolicy;
    }
    else if(actionID.equals(Apply)){//the apply button pushed
      // Zero failures show the generic message page; otherwise the user stays on this page with an
      // error.
      if(handleApply() == 0){
        merge = "dev.GenMsg";
        Utils.setSuccess("APPLY_OK");
      }
      else{
        merge = iam; //the where i am jsp
        Utils.setError("APPLY_FAILED");
      }
    }
    else if(actionID.equals(Delete)){
      if(handleDelete() == 0){
        merge = "dev.GenMsg";
        Utils.setSuccess("DELETE_OK");
      }
      else{
        merge = iam; //the where i am jsp
        Utils.setError("DELETE_FAILED");
      }
    }
    else if(actionID.equals(Apply)){
      handleSelectPolicy();
      merge = SelectPolicies;
    }
    else if(actionID.equals(Back)){
      if(action.equals(Apply))
        merge = SelectServers;
      else
        merge = SelectAction;
    }
  }
  
  private void onSelectServers()throws Exception{
    // Next always moves on to policy selection, adding SELECT_FAILED when some server failed. Back
    // goes to the first page on the Apply path and otherwise to the edit page, with the policy
    // object republished.
    if (actionID.equals(Next)) {
      if(handleSelectServers() == 0)
        merge = SelectPolicies;
      else{
        merge = SelectPolicies;
        Utils.setMessage("SELECT_FAILED");
      }
    }
    else if(actionID.equals(Back)){
      if(action.equals(Apply))
        merge = SelectAction;
      else{
        merge = EditPolicy;
        req.setAttribute("policyNDS",policyNDS);
      }
    }
    else if (actionID.equals(Finish)){//the finish btn
      // Finish checks the servers and applies the policy in one step.
      if(handleSingleServerApply() == 0){
        merge = "dev.GenMsg";
        Utils.setSuccess("APPLY_OK");
      }
      else{
        merge = iam; //the where i am jsp
        Utils.setError("APPLY_FAILED");
      }
    }
    
  }
  
  /**
   * Looks up each +-separated server name, keeps those passing the version check, and passes the
   * set to Utils.startLimber. A version-check failure is printed and that server is skipped;
   * errors from the name lookup are not caught here.
   */
  public void startLimbering(String serversList) throws SPIException{
    Vector v = new Vector();
    HashSet hs = new HashSet();
      StringTokenizer st = new StringTokenizer(serversList,"+");

    while(st.hasMoreTokens()){
      String name = st.nextToken();
      if(name == null || name.equals("")) continue;
      ObjectEntry oe = ns.getObjectEntry(name);
      try{      
        if(!Utils.isVersionOk(oe)) continue;
        hs.add(oe);
      }catch(Exception e){
        e.printStackTrace();
      }
    }

    Utils.startLimber(hs);
  }

  
  /**
   * Returns the trimmed attribute name, padding, a space and the trimmed description as an option
   * label; any exception inside, such as from a null attr, yields an empty string.
   */
  public static String sizeUp(String attr,String secDesc){
    try
    {
      attr = attr.trim();
      if(secDesc != null)
    	  secDesc = secDesc.trim();
      int attrLen = attr.length();
      int secLen = 0;
      if(secDesc != null)
        secLen = secDesc.length();
      // The attribute name is padded so that name, space and description together fill 80 columns.
      // For example, a 10-character name with a 28-character description gets 80-39=41 "&nbsp"
      // entities. If the total is already longer than 80, no padding is added.
      int max = 80;
      int len = attrLen+secLen+1; // the number 1 is there for the space in between the security info and the attribute
      int offset = max - len;
      for(int i = 0; i < offset;i++){
        attr += "&nbsp";//html space
      }
          attr +=" ";
      attr +=secDesc;
      return attr;
    }catch(Exception e){
      e.printStackTrace();
      return "";
    }
  }
  
  /**
   * Returns the comma-separated names of the partitions with replicas on the server, or an empty
   * string when the partition service or the replica count cannot be fetched. An error while
   * listing is printed, and the names gathered so far are returned.
   */
  private String getPartitionListForServer (NSObject curServer) {
    
    String st = "";
    NDSPartitionService svc= null;

    ObjectEntry nnc = curServer.getObjectEntry();
    NDSNamespace curNamespace = 
                 (NDSNamespace) nnc.getObjectType().getNamespace();
    try {
      svc = (NDSPartitionService) curNamespace.getPartitionService(nnc);
    } catch (SPIException spie) {
      spie.printStackTrace();
      return st;
    }
    
    NDSObjectAttribute cnAttrib = (NDSObjectAttribute)curServer.getAttribute("CN");
    NDSObjectAttribute versionAttrib = (NDSObjectAttribute)curServer.getAttribute("Version");
    NDSObjectAttribute revisionAttrib = (NDSObjectAttribute)curServer.getAttribute("DS Revision");
    NDSObjectAttribute addressAttrib = (NDSObjectAttribute)curServer.getAttribute("Network Address");
    
    try {
      String numReplicas = (new Integer(svc.getNumberOfReplicasOnServer(nnc))).toString();
    } catch (SPIException spie) {
      spie.printStackTrace();
      return st;
    }
    
    try {
      Replica[] parts = svc.getServerPartitionList(nnc);
      for (int ri=0; ri < parts.length; ri++) {
          String next = parts[ri].getPartition().getName();
          // The first name starts the list; each later one is appended after a comma.
          if ((st == null) || st.equals( "" ) )  {
            st = next;
          } else {
            st = st.trim()+","+next;
          }
      }
    } catch (Exception e) {e.printStackTrace();}    
    
    return st;
  }

  
}
