<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.mozilla.TC_005finc_jsp (web.xml) --%>
