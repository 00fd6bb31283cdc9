<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.AuthDomains_jsp (web.xml) --%>
