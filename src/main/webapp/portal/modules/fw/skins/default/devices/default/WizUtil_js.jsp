<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizUtil_005fjs_jsp (web.xml) --%>
