<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.BrowseFiles_jsp (web.xml) --%>
