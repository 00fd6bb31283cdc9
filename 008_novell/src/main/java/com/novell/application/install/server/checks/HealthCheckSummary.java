/*
 * Builds the install-wizard page that summarizes the health checks that were run, showing one row
 * per check with an icon, its name and a localized status, plus a button that opens the check log.
 * The constructor filters the parent node's displayable checks down to those that ran and stores
 * them in runList and numChoices. onTop later reads that state to rebuild the grid. onNext reads
 * the parent's failure flag to decide whether the wizard may advance or the install is aborted.
 */
package com.novell.application.install.server.checks;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A wizard property panel that also listens for clicks on its own View Log button.
 */
public class HealthCheckSummary extends PropertyPanel
        implements ActionListener {
    /**
     * Count of checks that actually ran; it sets how many rows setGridContents fills.
     */
    public int      numChoices;
    Hashtable       choiceTable;
    MultiLineFocusLabel label;
    /**
     * Source of the displayable check list and of the checkFailed flag read by onNext.
     */
    HealthCheckNode parent;
    JScrollPane     gridScroll;
    JPanel         grid;
    FeButton       viewLog;

    PropertiesMsgFile mf;
    PropertiesMsgFile hcmf;
    private DescriptionPanel descriptionBox = null;
    private MultiLineLabel descriptionLabel = null;

    // icons shown beside each health check line item
    private ZipImage zipimg = null;
    private Image imageSuccess;
    private Image imageFail;
    private Image imageWarn;

    /**
     * Pixels scrolled per arrow click, applied to both scroll bars of the grid.
     */
    private static final int SCROLL_INCREMENT = 28;
    /**
     * Every row panel built by setGridContents is appended here; rebuilding the grid adds new
     * entries without removing earlier ones.
     */
    Vector listObj = new Vector(8,3);
    Vector infoList;
    Vector runList;
    /**
     * Set in the constructor so that onTop skips calling initialize.
     */
    boolean init = false;

    /**
     * A null node returns before any field or component is created, so the panel is left empty and
     * untitled.
     */
    public HealthCheckSummary(HealthCheckNode node) {
        super("", "HealthCheckSummary.html", "hcSummary");

        if( node == null )
            return;
        parent = node;

        mf = ToolKit.getDefaultToolKit().getMsgFile();
        hcmf = new PropertiesMsgFile( new InstallLocale(), "HealthCheck" );
        setTitle(hcmf.getMessage("HealthCheckSummary.title"));

        infoList = parent.getDisplayableHealthCheckInfoList();
        
        // Prevents the initialize method from being called twice.
        init = true; 

        label = new MultiLineFocusLabel( hcmf.getMessage("HealthCheckSummary.SelectLabel") );
        label.setFont( super.font );

        zipimg = new ZipImage();
        imageSuccess = zipimg.getImage( "success16.gif" );
        imageFail = zipimg.getImage( "error16.gif" );
        imageWarn = zipimg.getImage( "warning16.gif" );

        // only display the checks that were run
        runList = new Vector();
        // Keeps the original order of the info list and drops every entry whose run status is
        // false.
        for( int i = 0; i < infoList.size(); i++ ) {
            HealthCheckInfo item = (HealthCheckInfo) infoList.elementAt(i);
            if( item.getRunStatus() )
                runList.addElement(item);
        }
        numChoices = runList.size();
        System.out.println("HealthCheckSummary.initialize:runList.size()=" + numChoices);

        grid = new JPanel();
        gridScroll = new JScrollPane( grid );
        gridScroll.getVerticalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
        gridScroll.getHorizontalScrollBar().setUnitIncrement( SCROLL_INCREMENT );

        viewLog = new FeButton(hcmf.getMessage("HealthCheckSummary.viewLog", "View Log"));
        viewLog.addActionListener(this);

        // The message strip is 26 pixels tall at the top, the View Log button sits at the bottom
        // right, and the scroll pane fills the space between with a 5-pixel gap above the button.
        String constraints =
            "MessagePanel.top=form.top," +
            "MessagePanel.bottom=form.top+26," +
            "MessagePanel.left=form.left," +
            "MessagePanel.right=form.right," +

            "GridWrapper.top=MessagePanel.bottom," +
            "GridWrapper.right=form.right," +
            "GridWrapper.left=form.left," +
            "GridWrapper.bottom=ViewLog.top-5," +

            "ViewLog.right=form.right," +
            "ViewLog.bottom=form.bottom";

        setLayout( new XmFormLayout( constraints ) );
        add("MessagePanel", label );
        add("GridWrapper", gridScroll );
        add("ViewLog", viewLog );
    }

    public void actionPerformed( ActionEvent event )
    {
       Object src = event.getSource();
       int i = 0;
       if( src == viewLog )
       {
           // A new log dialog is created on each click, so repeated clicks can open several
           // dialogs.
           HealthCheckLog logdlg = new HealthCheckLog();
           logdlg.show();
       }
    }

    public void initialize()
    {
    }

    /**
     * Returns true only when the parent reports no failed check; both failure outcomes return
     * false.
     */
    public boolean onNext()
    {
        // check to see if any checks failed, if so ask if they want to terminate
        if( parent.checkFailed )
        {
            String message = hcmf.getMessage("HealthCheckSummary.CheckFailedAbort");
            MessageBox dlg = new MessageBox(new JFrame(),
                                            mf.getMessage("Driver.ErrorTitle"),
                                            message,
                                            4,
                                            3 );
            int result = dlg.display();
            dlg.dispose();
            // A result of 2 keeps the user on this page. Any other result aborts the install
            // through the driver with a cancel exception carrying the same message.
            if( result == 2 )
                return false;
            else
                Driver.getInstance().abortError( new InstallRuntimeCancelException(message) );

            return false;
        }
        return true;
    }

    /**
     * Rebuilds the grid each time the page comes to the front, so rows reflect the current status
     * of each check.
     */
    public void onTop(boolean mode)
    {
        if( init == false ) {
            initialize();
            System.out.println("HealthCheckSelection.onTop:initialize has not been called, calling");
        }

        setGridContents();
    }

    /**
     * Clears the grid and adds one row per run check, in runList order, choosing the icon and
     * status text from each check's success code.
     */
    public void setGridContents()
    {
        ListObject lobj;
        grid.removeAll();;
        // Uses at least 13 rows so that a few checks keep a fixed row height. For example, 5
        // checks fill 5 of 13 equal rows, while 20 checks give 20 rows and the pane scrolls.
        if( numChoices < 13 )
            grid.setLayout( new GridLayout( 13, 1 ,0 ,0) );
        else
            grid.setLayout( new GridLayout( numChoices, 1 ,0 ,0) );

        String  status;
        Image   img;
        for(int i = 0; i < numChoices; i++ )
        {
            HealthCheckInfo item = (HealthCheckInfo) runList.elementAt(i);
            // Code 0 maps to success and 1 to failure; any other value is shown as a warning.
            if( item.getSuccessStatus() == 0 ) {
                img = imageSuccess;
                // i18n
                status = hcmf.getMessage("HealthCheckSummary.success");
            } else if( item.getSuccessStatus() == 1 ) {
                img = imageFail;
                // i18n
                status = hcmf.getMessage("HealthCheckSummary.fail");
            } else {
                img = imageWarn;
                // i18n
                status = hcmf.getMessage("HealthCheckSummary.warn");
            }

            lobj = new ListObject( this, img, item.getName(), status );
            listObj.addElement( lobj );
            grid.add( lobj );
        }
    }

    /**
     * One grid row on a white background, with the icon on the west, the check name in the center
     * and the status text on the east.
     */
    static class ListObject extends JPanel
    {
        private final HealthCheckSummary summary;
        public ListObject(HealthCheckSummary summary, Image img, String name, String status ) {
            this.summary = summary;

            ToolKit tk = ToolKit.getDefaultToolKit();
            setLayout(new BorderLayout(6, 6));

            FeImagePanel image = new FeImagePanel(img);
            image.setBackground( Color.white );
            add(image, "West");

            JLabel n = new JLabel(name);
            n.setFont(tk.getFont());
            n.setBackground( Color.white );
            n.setForeground( Color.black );
            setBackground( Color.white );
            add(n, "Center");

            // Trailing spaces keep the status text away from the row's right edge.
            JLabel s = new JLabel( status + "   " );
            s.setFont(tk.getFont());
            s.setBackground( Color.white );
            s.setForeground( Color.black );
            setBackground( Color.white );
            add(s, "East");
        }
    }

}
