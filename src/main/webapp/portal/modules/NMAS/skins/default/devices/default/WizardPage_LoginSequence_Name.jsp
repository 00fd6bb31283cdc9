<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.WizardPage_005fLoginSequence_005fName_jsp (web.xml) --%>
