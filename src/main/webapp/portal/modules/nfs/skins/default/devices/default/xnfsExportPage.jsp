<%-- compiled page: org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_.xnfsExportPage_jsp (web.xml) --%>
