<%-- compiled page: org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_.ChangePriority_jsp (web.xml) --%>
