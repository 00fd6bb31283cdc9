<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.MVTextboxPopup_jsp (web.xml) --%>
