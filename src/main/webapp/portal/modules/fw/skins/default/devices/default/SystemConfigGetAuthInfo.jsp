<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.SystemConfigGetAuthInfo_jsp (web.xml) --%>
