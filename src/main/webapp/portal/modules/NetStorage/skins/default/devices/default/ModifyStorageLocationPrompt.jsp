<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.ModifyStorageLocationPrompt_jsp (web.xml) --%>
