<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AuthenticationsListDataTable_jsp (web.xml) --%>
