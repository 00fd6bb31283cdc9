<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DGSettingsPage_jsp (web.xml) --%>
