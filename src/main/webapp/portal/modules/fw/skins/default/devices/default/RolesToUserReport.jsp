<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RolesToUserReport_jsp (web.xml) --%>
