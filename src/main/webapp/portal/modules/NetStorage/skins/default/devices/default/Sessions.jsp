<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.Sessions_jsp (web.xml) --%>
