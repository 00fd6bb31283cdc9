<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.ResourceUsage_jsp (web.xml) --%>
