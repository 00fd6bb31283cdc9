<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.SelectLanguageClose_jsp (web.xml) --%>
