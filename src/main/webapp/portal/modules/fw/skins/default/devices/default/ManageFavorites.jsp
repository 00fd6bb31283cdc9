<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ManageFavorites_jsp (web.xml) --%>
