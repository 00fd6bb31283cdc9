<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MVCIListEditorPopup_jsp (web.xml) --%>
