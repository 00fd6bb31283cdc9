<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.browser.TC_005finc_jsp (web.xml) --%>
