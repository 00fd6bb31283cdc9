<%-- The plug-in studio's skeleton of a property book page: com.novell.emframe.fw.studio.TemplateBuilder writes a page
     plug-in's page (custom or temp module) from it, with the chosen fields' code at the marks. The page is shown in a
     book's bookBody frame (com.novell.emframe.dev.DirPropertyBookPage read the object's values into ${edas}); the
     book's OK and Apply call isPageValid() and post the form with the book's fields (iman:bookvars). --%>
<%@ taglib uri="/WEB-INF/iman.tld" prefix="iman" %>
<%@ taglib uri="/WEB-INF/c.tld" prefix="c" %>
<%@ taglib uri="/WEB-INF/x.tld" prefix="x" %>
<%@ page contentType="text/html;charset=utf-8" %>
<iman:stringtable bundle="DevResources"/>
<iman:stringtable bundle="FwResources"/>
<x:parse xml="${edas}" var="edasXml"/>

<HTML>
<HEAD>
   <TITLE><iman:string key="ProductName"/></TITLE>
   <iman:stylesheet/>
   <iman:uiHandlerTools/>
   <iman:pageScripts/>

   {SHARED_HEADER_CODE}

   <SCRIPT>
      function onInit()
      {
         var form = document.forms[0];
         {ONINIT}
      }

      function isPageValid()
      {
         var form=document.forms[0];

         var success = notifyAllOfExit();
         if(!success)
         {
            return false;
         }

         {ONEXIT}

         return true;
      }
   </SCRIPT>
</HEAD>

<body onLoad="onInit();">
{FORM_TAG}

   <iman:messagebar/>
   <iman:bookvars/>

   {SHARED_FORM_CODE}

   <TABLE class="mediumtext" border="0" bgcolor="#FFFFFF" cellpadding="0" cellspacing="0">

      {CONTROLS}

   </TABLE>

</FORM>
</BODY>
</HTML>
