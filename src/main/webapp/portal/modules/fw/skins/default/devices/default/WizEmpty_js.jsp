<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizEmpty_005fjs_jsp (web.xml) --%>
