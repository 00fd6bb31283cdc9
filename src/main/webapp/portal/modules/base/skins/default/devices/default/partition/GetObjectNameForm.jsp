<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition.GetObjectNameForm_jsp (web.xml) --%>
