<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MultivaluedPathEditor_jsp (web.xml) --%>
