<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TemplateBuilder_005fskeletonAuxExtension_jsp (web.xml) --%>
<%-- Its source: the skeleton of Extend Object's page for an auxiliary class's mandatory attributes, which
     com.novell.emframe.fw.ExtendObjectTask has com.novell.emframe.fw.studio.TemplateBuilder write into the temp module
     (auxcreator<class>.jsp), with the attributes' fields at the marks; OK posts them to the task's state doEDAS. --%>
<%@ taglib uri="/WEB-INF/iman.tld" prefix="iman" %>
<%@ taglib uri="/WEB-INF/c.tld" prefix="c" %>
<%@ taglib uri="/WEB-INF/x.tld" prefix="x" %>
<%@ page contentType="text/html;charset=utf-8" import="com.novell.webaccess.common.JSPConduit" %>
<iman:stringtable bundle="DevResources"/>
<x:parse xml="${edas}" var="edasXml"/>

<%
    JSPConduit conduit = JSPConduit.getJSPConduit(request);
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");
%>

<HTML>


<HTML>
<HEAD>
   <TITLE><iman:string key="ProductName"/></TITLE>
   <LINK rel="stylesheet" href="<c:out value="${ContextPath}"/>/portal/modules/dev/css/hf_style.css">
   <iman:include page="fw/UiHandlerTools.jsp"/>


   {SHARED_HEADER_CODE}

   <SCRIPT>
      function onInit()
      {
         var form=document.forms[0];
         {ONINIT}
      }

      function onExit()
      {
         var form=document.forms[0];

         var success = notifyAllOfExit()
         if(success)
         {
            {ONEXIT}

             var url =	"webacc?taskId=<%= JSPConduit.urlEncode( conduit.var("taskId")) %>&merge=fw.ExtendObject";
             url += "&User.context=<%= JSPConduit.urlEncode( conduit.var("User.context")) %>";
             url += "&nextState=doShowExtensions&eDir$target=<%= JSPConduit.urlEncode( conduit.var("eDir$target")) %>";
         }

         return success;
      }

      function cancelSelected()
      {
          if(window.opener == null)
          {
             window.location.href ="webacc?taskId=base.ExtendObjects&merge=fw.ExtendObject&nextState=doShowExtensions&eDir$target=<%= JSPConduit.urlEncode( conduit.var("eDir$target")) %>&User.context=<%= JSPConduit.urlEncode( conduit.var("User.context")) %>";
          }
          else
          {
             window.close();
          }
      }
   </SCRIPT>
</HEAD>


<BODY bgcolor="#FFFFFF" onLoad="onInit();">
{FORM_TAG}

   <%-- ExtendObjectTask's doEDAS hands the fields to the eDirAccessService, which writes them with the class --%>
   <INPUT type="hidden" name="taskId" value="<c:out value="${taskId}"/>">
   <INPUT type="hidden" name="eDirCommand" value="Write">
   <INPUT type="hidden" name="eDir$target" value="<c:out value="${param.eDir$target}"/>">
   <INPUT type="hidden" name="merge" value="dev.GenConfExtend">
   <INPUT type="hidden" name="error" value="dev.GenErr">
   <INPUT type="hidden" name="eDir$target$auxillaryClassExtension" value="<%= JSPConduit.escape( conduit.var("auxillaryClassExtension")) %>">
   <INPUT type="hidden" name="nextState" value="doEDAS">
   <INPUT type="hidden" name="GeneralMsg.Url">

   <!---- Shared Form Code ---->
   {SHARED_FORM_CODE}


   <iman:taskHeader title="${requestScope['Task.displayName']}:  ${requestScope['Task.targetDisplayName']}" iconUrl="dir/${requestScope['TaskHeader.iconUrl']}" iconAlt="${requestScope['TaskHeader.iconAlt']}"/><BR>

   <!---- UI Created by UiHandlers ---->

   <TABLE class="mediumtext" border="0" bgcolor="#FFFFFF" cellpadding="0" cellspacing="0">

      {CONTROLS}

   </TABLE>

   <BR>
   <A href="Javascript: if(onExit() != false) document.forms[0].submit();"><IMG src="<%= conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image") %>" alt="<%= conduit.string("Button.OK.alt") %>" title="<%= conduit.string("Button.OK.alt") %>" border=0></A>
&nbsp;<A href="#"onClick="javascript:cancelSelected();return false"><IMG name="Cancel" alt="<%= conduit.string("Button.Cancel.alt") %>" title="<%= conduit.string("Button.Cancel.alt") %>" src="<%= conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image") %>" border=0></A>
<HR color="#6B8899" size="2">

</FORM>
<iman:include page="dev/OSFooter_inc.jsp"/>
</BODY>
</HTML>



