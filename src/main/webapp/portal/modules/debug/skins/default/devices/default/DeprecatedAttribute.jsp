<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.DeprecatedAttribute_jsp (web.xml) --%>
