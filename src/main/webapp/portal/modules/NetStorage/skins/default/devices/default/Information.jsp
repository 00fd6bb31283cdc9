<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.Information_jsp (web.xml) --%>
