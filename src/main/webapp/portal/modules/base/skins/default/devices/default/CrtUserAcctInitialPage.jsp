<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CrtUserAcctInitialPage_jsp (web.xml) --%>
