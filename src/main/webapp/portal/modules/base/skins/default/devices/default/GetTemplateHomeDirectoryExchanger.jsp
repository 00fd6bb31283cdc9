<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.GetTemplateHomeDirectoryExchanger_jsp (web.xml) --%>
