<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyCollectionDescription_005fGetNameForm_jsp (web.xml) --%>
