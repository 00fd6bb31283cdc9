<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ErrorPage_jsp (web.xml) --%>
