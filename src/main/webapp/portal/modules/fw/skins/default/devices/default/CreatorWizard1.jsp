<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CreatorWizard1_jsp (web.xml) --%>
