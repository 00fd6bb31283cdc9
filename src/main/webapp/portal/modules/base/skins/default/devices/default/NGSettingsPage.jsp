<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.NGSettingsPage_jsp (web.xml) --%>
