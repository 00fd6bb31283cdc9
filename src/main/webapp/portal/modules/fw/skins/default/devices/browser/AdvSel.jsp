<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.AdvSel_jsp (web.xml) --%>
