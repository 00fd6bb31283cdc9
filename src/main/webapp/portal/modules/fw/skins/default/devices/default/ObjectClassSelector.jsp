<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ObjectClassSelector_jsp (web.xml) --%>
