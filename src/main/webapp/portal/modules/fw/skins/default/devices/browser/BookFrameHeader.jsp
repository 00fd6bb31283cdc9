<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.BookFrameHeader_jsp (web.xml) --%>
