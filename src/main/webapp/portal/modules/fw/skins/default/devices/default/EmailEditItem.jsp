<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.EmailEditItem_jsp (web.xml) --%>
