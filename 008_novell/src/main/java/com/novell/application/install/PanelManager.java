/*
 * Records property panels per wizard node, keyed by node id, hallway state and register counter,
 * and hands them to a PropertyPanelManager, to which most other methods simply delegate. addPanel
 * stores each panel with its optional parent id and, while add mode is on, also passes it to the
 * manager at once. registerPanels later replays a node's stored panels after initializing the
 * manager, optionally only those not yet displayed. removePanels forgets a node, and the count and
 * title queries read the stored data filtered by the current section. setPPM must be called before
 * any delegating method.
 */
package com.novell.application.install;

import com.novell.application.install.util.ToolKit;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;

public class PanelManager {

    /**
     * Manager that receives the panels; it is null until setPPM, and every delegating method
     * except getCurrentFrame calls it without a check.
     */
    PropertyPanelManager ppm;
    /**
     * NodePanelData entries in insertion order; every lookup scans them linearly and uses the
     * first match.
     */
    Vector nodes;
    /**
     * When true, addPanel forwards each panel to the manager as well as recording it; when false
     * the panel is only recorded, to be handed over later by registerPanels.
     */
    boolean ppmAddMode = true;

    public PanelManager() {
        nodes = new Vector(20,5);
    }

    public void setPPM(PropertyPanelManager ppm){
        this.ppm = ppm;
    }


    public void setPPMAddMode(boolean b){
        this.ppmAddMode = b;
    }

    public PropertyPanelManager getPPM(){
        return ppm;
    }

    /**
     * Only this accessor tolerates a missing manager, returning null instead of delegating.
     */
    public JFrame getCurrentFrame(){
        if(ppm == null)
            return null;
        else
            return ppm.getCurrentFrame();
    }

    public void setTitle(String str){
        ppm.setTitle(str);
    }

    /**
     * Drops every recorded node entry before initializing the manager, so all panels must be added
     * again afterwards.
     */
    public void reInitialize(){
        nodes.removeAllElements();
        initialize();
    }

    public void initialize(){
        ppm.initialize();
    }

    public void addPanel(String nodeID, PropertyPanel panel ){
        addPanel(nodeID,null,panel);
    }

    public void addPanel(String nodeID, String parentId, PropertyPanel panel ){

        // register under the node id without its "pre" prefix
        String registerNodeID = nodeID;
        // Strips a leading "pre", so for example "preInstall" is recorded and registered as
        // "Install"; the state and counter come from the driver's current main hallway values.
        if( registerNodeID.startsWith("pre"))
            registerNodeID = registerNodeID.substring(3);

        addPanel(registerNodeID, Driver.getInstance().getMainHallwayState(),
            Driver.getInstance().getMainHallwayRegisterCount(),parentId,panel);
    }

    public void addPanel(String nodeID, int state, int counter, String parentId, PropertyPanel panel ){

        // Recording comes first and creates the node entry if needed, so registerPanels can replay
        // the panel even when add mode is off.
        addPanelData(nodeID,parentId, state,counter,panel);
        if(ppmAddMode){
            if( parentId == null )
                ppm.addPanel(nodeID,panel);
            else
                ppm.addPanel(nodeID,parentId,panel );
        }
    }

    public PropertyPanel getCurrentPanel(){
        return ppm.getCurrentPanel();
    }

    public int getNumRegisteredPanels(){
        return ppm.getNumRegisteredPanels();
    }

    public void setFocusOnNext(){
        ppm.setFocusOnNext();
    }

    public boolean isHelpEnabled(){
        return ppm.isHelpEnabled();
    }

    public boolean isBackEnabled(){
        return ppm.isBackEnabled();
    }

    public boolean isNextEnabled(){
        return ppm.isNextEnabled();
    }

    public boolean isOkEnabled(){
        return ppm.isOkEnabled();
    }

    public boolean isAdvancedEnabled(){
        return ppm.isAdvancedEnabled();
    }

    public void setBackEnabled(boolean b){
        ppm.setBackEnabled(b);
    }

    public void setAdvancedEnabled(boolean b){
        ppm.setAdvancedEnabled(b);
    }

    public void setNextEnabled(boolean b){
        ppm.setNextEnabled(b);
    }

    public void setHelpEnabled(boolean b){
        ppm.setHelpEnabled(b);
    }

    public void setOkEnabled(boolean b){
        ppm.setOkEnabled(b);
    }

    public void setNextLabel(String str){
        ppm.setNextLabel(str);
    }

    public void setCancelVisible(boolean b){
        ppm.setCancelVisible(b);
    }

    public void setBackVisible(boolean b){
        ppm.setBackVisible(b);
    }

    public void setAdvancedVisible(boolean b){
        ppm.setAdvancedVisible(b);
    }


    public void setAdvancedLabel(String str){
        ppm.setAdvancedLabel(str);
    }

    public boolean isInWizardMode(){
        return ppm.isInWizardMode();
    }

    public Insets getInsets(){
        return ppm.getInsets();
    }

    public Dimension getFrameDimension(){
        return ppm.getFrameDimension();
    }

    public void bringToTop(String nodeID){
        ppm.bringToTop(nodeID);
    }

    public void registerPanels(String nodeID, int state, boolean flag){
        registerPanels(nodeID,state,0,flag);
    }

    public void registerPanels(String nodeID, int state, int counter, boolean flag){
        // The manager is initialized before any panel is re-added, and only the first entry
        // matching state, id and counter is replayed.
        ppm.initialize();

        for( int i=0; i< nodes.size(); i++) {
            NodePanelData nodeData = (NodePanelData)nodes.elementAt(i);

           if( nodeData.equals( state, nodeID,counter )) {

               // found the node... register the links/panels associated with the node
               for( int which=0; which< nodeData.size(); which++) {
                   PropertyPanel panel = nodeData.getPanel( which);
                   String tempParentId = nodeData.getParentID(which);

                   // With flag set, a panel already displayed is skipped; a panel whose parent id
                   // names no panel in this node goes in at top level, one whose parent is
                   // displayed goes under that parent, and one whose parent exists but is not
                   // displayed is left out.
                   if ( flag) {    // ( false) add all;  ( true) add those panels that need to be added
                       if ( ! panel.isDisplayed()) {
                           if ( tempParentId != null) {
                               PropertyPanel parentPanel = getPanel(nodeData, tempParentId);
                               if ( parentPanel == null) {
                                   ppm.addPanel( nodeID, panel);
                               }
                               else if ( parentPanel.isDisplayed()) {
                                   ppm.addPanel( nodeID, tempParentId, panel);
                               }
                           }
                           else {
                               ppm.addPanel( nodeID, panel);
                           }
                       }
                   }
                   else {
                       // all panels are added.
                       if(tempParentId != null )
                           ppm.addPanel(nodeID,tempParentId, panel);
                       else
                           ppm.addPanel(nodeID,panel);
                   }
               }
                break;  // break out of nodes vector loop
            } // end if( nodes.elementAt(i).equals( nodeID))
        }   // for ( i)
    }

    /**
     * Unlike registerPanels, this uses the manager passed in rather than the field, matches on id
     * alone whatever the state and counter, replays every matching entry and adds panels without
     * their parent ids.
     */
    public void registerCustomPanels( String nodeID, PropertyPanelManager ppm ) {
        ppm.initialize();

        for( int i=0; i< nodes.size(); i++) {
            NodePanelData nodeData = (NodePanelData)nodes.elementAt(i);

           if( nodeID.equals(nodeData.getId())) {

               // found a node... register the links/panels associated with the node
               for( int which=0; which< nodeData.size(); which++)
                   ppm.addPanel(nodeID,nodeData.getPanel( which));

            } // end if( nodes.elementAt(i).equals( nodeID))
        }   // for ( i)
    }

    public void removePanels(String nodeID, int state){
        removePanels(nodeID,state,0);
    }

    public void removePanels(String nodeID, int state, int counter){

        for( int i = 0; i < nodes.size(); i++) {
            NodePanelData nodeData = (NodePanelData)nodes.elementAt(i);
            // Each of the node's panels is marked as not displayed before the first matching entry
            // is removed; the break stops the loop right after the removal shifts later elements
            // down.
            if( nodeData.equals(state, nodeID, counter )) {

                // found the node... reset the panels and remove the entry.
                for( int j = 0; j< nodeData.size(); j++)
                   nodeData.getPanel( j).setDisplayed( false);

                nodes.removeElementAt( i);
                break;  // break out of nodes vector loop
            } // end if( nodes.elementAt(i).equals( nodeID))
        }   // for ( i)
    }


    public int getPanelCount(String nodeID){
        // A state of -1 makes the match ignore state and counter and compare ids only.
        return getPanelCount(nodeID, -1,0);
    }

    public int getPanelCount(String nodeID, int state, int counter){
        // Returns -1 when no entry matches. The count restarts at zero at every match, so with
        // several matching entries the last one decides; a node whose panels are displayable,
        // hidden and displayable in the current section gives 2.
        int count = -1;
        for( int i=0; i< nodes.size(); i++) {
            NodePanelData nodeData = (NodePanelData)nodes.elementAt(i);
            if( nodeData.equals(state,nodeID,counter)) {

                count = 0;

                // only count the panels displayable in the current section
                for(int in=0; in<nodeData.size(); in++)
                    if(nodeData.getPanel(in).isDisplayable(ToolKit.getDefaultToolKit().getCurrentSection()))
                        count++;
            }
        }
        return count;

    }

    public String getPanelTitle(String nodeID, int pos){
        return getPanelTitle(nodeID, -1, 0, pos);
    }

    public String getPanelTitle(String nodeID, int state, int counter, int pos){
        // pos is zero-based over panels displayable in the current section and keeps counting
        // across matching entries; with panels A shown, B hidden and C shown, pos 1 gives C's
        // title and pos 2 gives the empty string.
        int count = 0;
        for( int i=0; i< nodes.size(); i++) {
            NodePanelData nodeData = (NodePanelData)nodes.elementAt(i);
            if( nodeData.equals(state,nodeID,counter) ) {
                for( int in=0; in< nodeData.size(); in++){
                    PropertyPanel panel = nodeData.getPanel(in);
                    // pos counts only the panels displayable in the current section
                    if(panel.isDisplayable(ToolKit.getDefaultToolKit().getCurrentSection())){
                        if(count == pos)
                            return panel.getTitle();
                        else
                            count++;
                    }
                }
            }
        }
        return "";
    }

    public void addPanelData(String nodeID, String parentNodeID, int state, int counter, PropertyPanel panel ) {

        NodePanelData nodeData = findNodePanelData(nodeID,state,counter,true);
        nodeData.addPanel( parentNodeID, panel);
    }

    /**
     * Linear search for an exact match, or an id-only match when state is -1; with addIfNotFound a
     * new empty entry is appended and returned, otherwise null comes back.
     */
    public NodePanelData findNodePanelData(String nodeID, int state, int counter, boolean addIfNotFound) {
        for( int i=0; i< nodes.size(); i++) {
            NodePanelData nodeData = (NodePanelData)nodes.elementAt(i);
            if( nodeData.equals(state,nodeID,counter) )
                return nodeData;
        }
        if( addIfNotFound) {
            NodePanelData n = new NodePanelData(nodeID,state,counter);
            nodes.addElement(n);
            return n;
        }
        else
            return null;
    }

    /**
     * Finds the panel in one node entry whose identifier equals the given id, which here is a
     * parent id; returns null when none matches.
     */
    private PropertyPanel getPanel( NodePanelData nodeData, String nodeID) {

        for( int i=0; i< nodeData.size(); i++) {
            PropertyPanel panel = nodeData.getPanel( i);
            if( nodeID.equals( panel.getIdentifier())) {
                return panel;
            }
        }
        return null;
    }


    /****************************************************************
    ** class NodePanelData
    ***************************************************************/

    public class NodePanelData {
        /**
         * panels and parentID are parallel: index i of each describes the same panel, which
         * addPanel keeps true by appending to both together.
         */
        Vector panels;
        Vector parentID;
        int state;
        int counter;
        String nodeID;

        public NodePanelData(String nodeID,int state, int counter){
            this.nodeID = nodeID;
            this.state = state;
            this.counter = counter;
            panels = new Vector( 3, 2);
            parentID = new Vector( 3, 2);
        }

        public String getId(){
            return nodeID;
        }

        public int getState(){
            return state;
        }

        /**
         * This is not an override of Object.equals. A state of -1 is a wildcard that also ignores
         * counter, which the short forms of getPanelCount and getPanelTitle rely on.
         */
        public boolean equals( int state, String id, int counter){

            if(state == -1){
                if( nodeID.equals(id))
                    return true;

            }else if((this.state == state) &&
                nodeID.equals(id) && (this.counter == counter) )
                return true;

            return false;
        }

        public int size() {
            return panels.size();
        }

        public void addPanel( String parentNode, PropertyPanel panel) {

            panels.addElement( panel);
            parentID.addElement( parentNode);

        } // end addPanel( Panel)

        public PropertyPanel getPanel( int which) {
            return ( PropertyPanel)panels.elementAt( which);
        }

        public String getParentID( int which) {
            return (String)parentID.elementAt( which);
        }


   }
}
