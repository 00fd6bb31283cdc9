<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TCPreviewFilter_jsp (web.xml) --%>
