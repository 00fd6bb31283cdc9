<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModulesToConfirm_jsp (web.xml) --%>
