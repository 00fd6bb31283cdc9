package com.valrotec.client;

import java.applet.Applet;
import java.awt.Image;

/**
   The NAHealthTree class displays health test result data in a tree widget.
*/

public class NAHealthTree extends NATree
{
    /**
     * The three status images are static, so they are shared by every tree and loaded at most once
     * per class loader.
     */
    public static Image imStatusOk = null;
    public static Image imStatusWarning = null;
    public static Image imStatusBad = null;

    /**
       Initialize the widget and the status images used to represent test results.
       @param applet owning applet
       @return true if the tree initialized successfully
    */
    public boolean initializeComponentWidget( Applet applet )
    {
        try {
            // Only imStatusOk is tested, so if an earlier load left it set while the other two
            // stayed null, those two are not retried.
            if ( imStatusOk == null ) {
                // load images used to represent the severity of a test result
                imStatusOk = BaseCommonMethods.getResourceImage( "ok.gif" );
                imStatusWarning = BaseCommonMethods.getResourceImage( "warning.gif" );
                imStatusBad = BaseCommonMethods.getResourceImage( "bad.gif" );
            }
        }
        catch ( Exception e ) {
            // A failed image load is logged and swallowed, so the base class still initializes the
            // tree and nodes show without the missing images.
            DEBUG.snoop( "Error loading tree images: " + e );
        }
        // let the base class finish initializing the tree
        return super.initializeComponentWidget( applet );
    }

    /**
       Create a health node with the given text at the level passed in n2.
       @param str node text
       @param n2 node level as an Integer
       @return newly created node
    */
    public NATreeNode createNode( String str, String n0, boolean n1, Object n2 )
    {
        // n2 must be an Integer; any other type throws ClassCastException, and null throws
        // NullPointerException. The n0 and n1 arguments are ignored, and every node gets the fixed
        // status code 800046.
        return new HealthNode( this, str, 800046, ((Integer)n2).intValue() );
    }

    /**
       Create and add a health test result summary node to the tree widget.
       @param hv health test result summary object
       @return newly added summary node
    */
    public HealthNode addSummaryNode( HealthValue hv )
    {
        // This stays null if the constructor throws, so callers can receive null when the summary
        // node could not be built.
        HealthNode nodeSummary = null;
        // Any exception while building or adding the root node is logged rather than rethrown, so
        // a bad HealthValue does not abort the caller.
        try {
            // Create a top level health node for this test result.
            // Node text is contructed from a text description that is passed along
            // with the HealthValue object.
            nodeSummary = new HealthNode( this,
                                          BaseCommonMethods.getString( hv.getDescription() ),
                                          hv.getStatus(),
                                          0 );
            // Add node to tree as root node
            addRootNode( nodeSummary );

            // if child nodes added, expand the node so it's contents are visible.
            nodeSummary.expand();
        }
        catch ( Exception e ) {
            DEBUG.snoop( "NATreeNode.addSummaryNode exception " + e );
        }
        return nodeSummary;
    }

    /**
       Create and add a health test result category node to the tree widget.
       @param hv health test result summary object
       @return newly added category node
    */
    public HealthNode addCategoryNode( HealthValue hv )
    {
        // Create a category health node for this test result.
        // Node text is contructed from a text description that is passed along
        // with the HealthValue object.
        HealthNode nodeCategory =  new HealthNode( this,
                                                   BaseCommonMethods.getString( hv.getDescription() ),
                                                   hv.getStatus(),
                                                   1 );
        // Add this new node to the tree as a child node of the root
        ((HealthNode)getNode( null )).addNode( nodeCategory );

        // Add all the individual tests that belong to this category.
        int cTests = hv.getTestCount();
        // Category nodes sit at level 1 under the root, tests at level 2, remedies at level 3,
        // matching the summary node's level 0.
        for ( int i = 0; i < cTests; i++ ) {
            // create a health node for the ith test.
            HealthNode nodeTest = new HealthNode( this,
                                                  BaseCommonMethods.getString( hv.getTestDescription( i ) ),
                                                  hv.getTestStatus( i ),
                                                  2 );
            // add this test node to the category node
            nodeCategory.addNode( nodeTest );

            // Add all the remedies nodes for this test.
            int cRemedy = hv.getTestRemedyCount( i );
            // Remedies carry no status of their own, so each gets the fixed code 800000 instead of
            // a value from hv.
            for ( int j = 0; j < cRemedy; j++ ) {
                // create a health node for the jth remedy.
                HealthNode nodeRemedy = new HealthNode( this, 
                                                        BaseCommonMethods.getString( hv.getTestRemedyDescription( i, j ) ),
                                                        800000,
                                                        3 );
                // add this remedy node to the test node
                nodeTest.addNode( nodeRemedy );
            }

            // add the test result parameters
            int cParams = hv.getTestParamCount( i );
            // Parameters are attached to the test node itself rather than added as child nodes.
            // This method assumes addSummaryNode already created a root, since getNode(null) is
            // cast and used directly.
            for ( int j = 0; j < cParams; j++ ) {
                nodeTest.addParam( hv.getTestParam( i, j ) );
            }
        }
        
        // return the Category node just added
        return nodeCategory;
    }
}
