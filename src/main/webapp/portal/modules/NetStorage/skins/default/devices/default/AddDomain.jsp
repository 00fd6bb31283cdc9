<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.AddDomain_jsp (web.xml) --%>
