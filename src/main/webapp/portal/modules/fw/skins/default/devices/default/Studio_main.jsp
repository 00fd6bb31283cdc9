<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Studio_005fmain_jsp (web.xml) --%>
