<%-- compiled page: org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_.GraftTrees_jsp (web.xml) --%>
