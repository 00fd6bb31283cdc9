<%-- compiled page: org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_.xnfsMain_jsp (web.xml) --%>
