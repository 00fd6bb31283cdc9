<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.AddContext_jsp (web.xml) --%>
