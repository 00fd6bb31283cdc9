<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookFrameFooter_jsp (web.xml) --%>
