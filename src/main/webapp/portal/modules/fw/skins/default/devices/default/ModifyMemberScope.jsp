<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyMemberScope_jsp (web.xml) --%>
