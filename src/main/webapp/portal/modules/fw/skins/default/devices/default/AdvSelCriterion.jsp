<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AdvSelCriterion_jsp (web.xml) --%>
