<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GenericProgress_jsp (web.xml) --%>
