<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.AdvSelHeader_jsp (web.xml) --%>
