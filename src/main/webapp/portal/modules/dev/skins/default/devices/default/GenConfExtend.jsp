<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.GenConfExtend_jsp (web.xml) --%>
