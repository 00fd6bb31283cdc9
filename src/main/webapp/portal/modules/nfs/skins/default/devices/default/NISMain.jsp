<%-- compiled page: org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_.NISMain_jsp (web.xml) --%>
