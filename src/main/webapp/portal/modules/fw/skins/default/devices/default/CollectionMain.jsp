<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CollectionMain_jsp (web.xml) --%>
