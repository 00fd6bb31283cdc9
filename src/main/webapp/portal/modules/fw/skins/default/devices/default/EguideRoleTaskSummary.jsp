<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.EguideRoleTaskSummary_jsp (web.xml) --%>
