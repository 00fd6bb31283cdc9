<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition.PartitionProgress_jsp (web.xml) --%>
