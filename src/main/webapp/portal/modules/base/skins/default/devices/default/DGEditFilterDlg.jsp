<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DGEditFilterDlg_jsp (web.xml) --%>
