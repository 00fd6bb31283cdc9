<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MultivaluedPathEditorPopup_jsp (web.xml) --%>
