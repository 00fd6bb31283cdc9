<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.KeplerACLEditorPopup_jsp (web.xml) --%>
