<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.EmailNotifyConfigTask_jsp (web.xml) --%>
