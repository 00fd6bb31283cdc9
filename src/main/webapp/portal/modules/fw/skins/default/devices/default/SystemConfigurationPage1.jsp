<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.SystemConfigurationPage1_jsp (web.xml) --%>
