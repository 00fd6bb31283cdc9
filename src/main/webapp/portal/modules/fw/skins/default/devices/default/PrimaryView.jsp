<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.PrimaryView_jsp (web.xml) --%>
