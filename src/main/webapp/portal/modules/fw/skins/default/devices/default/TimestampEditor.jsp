<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TimestampEditor_jsp (web.xml) --%>
