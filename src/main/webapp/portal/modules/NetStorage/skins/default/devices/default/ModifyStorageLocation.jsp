<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.ModifyStorageLocation_jsp (web.xml) --%>
