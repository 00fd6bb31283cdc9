<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.ObjectSelector_jsp (web.xml) --%>
