<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CrtObject_jsp (web.xml) --%>
