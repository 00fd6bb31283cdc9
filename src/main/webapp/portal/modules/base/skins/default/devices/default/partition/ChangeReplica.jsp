<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition.ChangeReplica_jsp (web.xml) --%>
