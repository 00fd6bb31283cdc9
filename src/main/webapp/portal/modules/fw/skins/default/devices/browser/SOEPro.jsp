<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.SOEPro_jsp (web.xml) --%>
