<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TemplateBuilder_005fskeletonCreate_jsp (web.xml) --%>
<%-- Its source: the plug-in studio's skeleton of a create task, which com.novell.emframe.fw.studio.TemplateBuilder
     reads to write a create task's page (custom or temp module), putting the chosen fields' code at the marks. --%>
<%@ taglib uri="/WEB-INF/iman.tld" prefix="iman" %>
<%@ taglib uri="/WEB-INF/fmt.tld" prefix="fmt" %>
<%@ taglib uri="/WEB-INF/c.tld" prefix="c" %>
<%@ taglib uri="/WEB-INF/x.tld" prefix="x" %>
<%@ page contentType="text/html;charset=utf-8" import="com.novell.webaccess.common.JSPConduit, com.novell.emframe.dev.eMFrameUtils" %>
<iman:stringtable bundle="DevResources"/>
<iman:stringtable bundle="FwResources"/>
<%
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("FwResources");
%>



<x:parse xml="<edas></edas>" var="edasXml"/>

<HTML>
<HEAD>
   <TITLE><iman:string key="ProductName"/></TITLE>
   <iman:stylesheet/>
   <iman:uiHandlerTools/>


   {SHARED_HEADER_CODE}

   <SCRIPT>
      function onInit()
      {
         var form = document.forms[0];
         {ONINIT}
      }

      function onExit()
      {
         var form=document.forms[0];

         var success = notifyAllOfExit();
         if(!success)
         {
            return false;
         }

         {ONEXIT}


         var containerInput = document.form.eDir$target$createContext.value;
         var radioButton = (form.eDir$target$createContext[0] && form.eDir$target$createContext[0].type == "radio");
         if(!radioButton)
         {
            if ((containerInput==null) || (containerInput.length==0))
            {
               alert("<iman:string key="Creator.InvalidContainerName"/>");
               return false;
            }
         }

         return true;
      }

      var ENABLED_COLOR = "white";
      var DISABLED_COLOR = "#EFEEE9";

      function enableTemplate(control)
      {
         with(document.forms[0])
         {
            var tf = eDir$target$createSourceObjectForClone;
            if (control.checked == true)
            {
               tf.disabled = false;
               tf.style.backgroundColor = ENABLED_COLOR;
            }
            else
            {
               tf.disabled = true;
               tf.value = "";
               tf.style.backgroundColor = DISABLED_COLOR;
            }
         }
      }

	   function checkDefaultKey(evt)
      {
         var form = document.forms[0];
         var keyCode = evt.which ? evt.which : evt.keyCode;
         // 13 is the Enter key code
         if (keyCode == 13)
         {
            if(onExit() != false)
            {
               document.forms[0].submit();
               return false;
            }
         }
         return true;
      }
   </SCRIPT>
</HEAD>


<body onLoad="onInit();">
{FORM_TAG}

   <!---- EDAS and System Variables ---->
   <INPUT type=hidden name="taskId" value="<c:out value="${taskId}"/>">
   <INPUT type=hidden name="eDirCommand" value="create">
   <INPUT type=hidden name="merge" value="dev.GenConf">
   <INPUT type=hidden name="error" value="dev.GenErr">
   <INPUT type=hidden name="nextState" value="eDasServiceAccess">
   <INPUT type=hidden name="eDir$target$createClassName" value="<c:out value="${createClassName}"/>">

   <c:set var="eDirCommandString" value="create"/>

   <!---- Shared Form Code ---->
   {SHARED_FORM_CODE}

   <%
      c.set("TaskHeader.title", c.var("Task.displayName"));
      c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
      c.set("TaskHeader.iconAlt", c.var("TranslatedClass"));
%>
   <jsp:include page="<%= c.getPath(\"dev/TaskHeader_inc.jsp\") %>" flush="true"/>

   <%
      if (c.var("createClassName").equals("Country"))
	{
%>
      <p class="instructions"><iman:string key="Creator.CountrySelectPrompt"/></p>
   <%
	} else 
	{
%>
      <p class="instructions"><iman:string key="Creator.GenericSelectPrompt"/></p>
   <%
	}
%>


   <!---- UI Created by UiHandlers ---->
   <TABLE class="mediumtext" border="0" bgcolor="#FFFFFF" cellpadding="0" cellspacing="0">

   {CONTROLS}

   </TABLE><BR>

   <iman:bar/>
   <iman:button key="OK" onClick="if(onExit() != false) document.forms[0].submit()"/>
   <iman:cancelBtn/>

</FORM>
<iman:OSFooter/>
</BODY>
</HTML>
