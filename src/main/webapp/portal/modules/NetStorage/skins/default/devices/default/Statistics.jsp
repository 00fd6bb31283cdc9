<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.Statistics_jsp (web.xml) --%>
