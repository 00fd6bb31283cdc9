<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.AddHost_jsp (web.xml) --%>
