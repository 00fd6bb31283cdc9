<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CRTLaunch_jsp (web.xml) --%>
