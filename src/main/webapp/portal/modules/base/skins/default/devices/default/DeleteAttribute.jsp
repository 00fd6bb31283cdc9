<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DeleteAttribute_jsp (web.xml) --%>
