<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MVStringEditorOrderDlg_jsp (web.xml) --%>
