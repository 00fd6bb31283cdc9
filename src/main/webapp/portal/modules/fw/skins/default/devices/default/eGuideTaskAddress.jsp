<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.eGuideTaskAddress_jsp (web.xml) --%>
