<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CrtRoleSummary_jsp (web.xml) --%>
