<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AuthFail_jsp (web.xml) --%>
