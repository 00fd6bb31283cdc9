<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.CreateStorageLocation_jsp (web.xml) --%>
