<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.SubjectNameInfo_005fjs_jsp (web.xml) --%>
