<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RBSCollectionNameForm_jsp (web.xml) --%>
