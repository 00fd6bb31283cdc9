<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition.AddReplica_jsp (web.xml) --%>
