<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.AssignStorageLocationPrompt_jsp (web.xml) --%>
