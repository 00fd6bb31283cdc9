<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CreatorWizard2_jsp (web.xml) --%>
