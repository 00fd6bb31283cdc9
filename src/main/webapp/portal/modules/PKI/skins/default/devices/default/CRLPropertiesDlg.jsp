<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.CRLPropertiesDlg_jsp (web.xml) --%>
