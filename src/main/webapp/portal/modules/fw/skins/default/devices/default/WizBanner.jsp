<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizBanner_jsp (web.xml) --%>
