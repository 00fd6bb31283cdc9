<%-- compiled page: org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_.NISGeneral_jsp (web.xml) --%>
