<%-- compiled page: org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_.xnfsGeneral_jsp (web.xml) --%>
