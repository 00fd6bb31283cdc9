<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ACLEditorPopup_jsp (web.xml) --%>
