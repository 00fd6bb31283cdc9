<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookFrameHeader_jsp (web.xml) --%>
