<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.Search_005finc_jsp (web.xml) --%>
