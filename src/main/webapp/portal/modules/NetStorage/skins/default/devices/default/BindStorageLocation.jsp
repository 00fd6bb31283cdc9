<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.BindStorageLocation_jsp (web.xml) --%>
