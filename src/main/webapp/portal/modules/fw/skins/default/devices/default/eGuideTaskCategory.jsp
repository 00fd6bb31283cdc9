<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.eGuideTaskCategory_jsp (web.xml) --%>
