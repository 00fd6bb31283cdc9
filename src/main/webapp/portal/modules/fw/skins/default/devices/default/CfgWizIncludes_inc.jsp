<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizIncludes_005finc_jsp (web.xml) --%>
