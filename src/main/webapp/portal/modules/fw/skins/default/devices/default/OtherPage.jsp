<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OtherPage_jsp (web.xml) --%>
