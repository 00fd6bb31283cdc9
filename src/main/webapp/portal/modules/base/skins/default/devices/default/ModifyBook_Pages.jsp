<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyBook_005fPages_jsp (web.xml) --%>
