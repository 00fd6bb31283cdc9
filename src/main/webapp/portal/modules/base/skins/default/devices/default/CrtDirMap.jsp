<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CrtDirMap_jsp (web.xml) --%>
