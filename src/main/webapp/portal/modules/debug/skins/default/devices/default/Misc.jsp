<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.Misc_jsp (web.xml) --%>
