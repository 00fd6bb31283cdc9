<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizCommonStyles_005finc_jsp (web.xml) --%>
