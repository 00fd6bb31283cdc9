<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.eGuideTaskNameDescription_jsp (web.xml) --%>
