<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.SelectLanguage_jsp (web.xml) --%>
