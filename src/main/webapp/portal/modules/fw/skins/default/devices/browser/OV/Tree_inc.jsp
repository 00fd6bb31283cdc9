<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.Tree_005finc_jsp (web.xml) --%>
