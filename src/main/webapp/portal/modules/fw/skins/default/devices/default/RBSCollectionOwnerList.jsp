<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RBSCollectionOwnerList_jsp (web.xml) --%>
