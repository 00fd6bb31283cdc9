<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AttributeNamer_005faddValueDlg_jsp (web.xml) --%>
