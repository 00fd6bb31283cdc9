<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.GetFSVolumesExchanger_jsp (web.xml) --%>
