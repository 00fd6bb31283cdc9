<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.HandleFinishResults_jsp (web.xml) --%>
