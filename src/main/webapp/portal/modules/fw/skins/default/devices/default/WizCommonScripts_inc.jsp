<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizCommonScripts_005finc_jsp (web.xml) --%>
