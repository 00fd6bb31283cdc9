<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.MiscUtil_005fjs_jsp (web.xml) --%>
