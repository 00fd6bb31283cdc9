<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyPlugin_005fInformation_jsp (web.xml) --%>
