<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.eGuideTaskAttributes_jsp (web.xml) --%>
