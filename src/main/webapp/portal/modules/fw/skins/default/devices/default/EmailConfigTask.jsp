<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.EmailConfigTask_jsp (web.xml) --%>
