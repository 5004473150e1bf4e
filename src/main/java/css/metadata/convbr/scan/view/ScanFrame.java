/*
 * Internal frame that shows the scan configuration panel. The constructor only stores the adapter
 * and fixes the frame's minimum and preferred size at 750x580; no content exists until launchGui
 * runs. launchGui builds a ScanPanel from that adapter, wraps it in a scroll pane, fills the frame
 * with it and packs. Callers must therefore call launchGui after construction, or the frame stays
 * empty. itemStateChanged only logs its entry and exit.
 */
package css.metadata.convbr.scan.view;

import css.metadata.convbr.scan.adapter.ScanAdapter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import pnm.util.PnmLogger;

/**
 * The Class ScanFrame is a JInternalFrame for displaying scan content.
 */
public class ScanFrame extends JInternalFrame 
implements ItemListener 
{
    /** The Constant LOG. */
    private static final PnmLogger LOG = PnmLogger.getPnmLogger(ScanAdapter.class);
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The m_o adapter. */
    private ScanAdapter m_oAdapter = null;
    
    /** The m_vo panel. */
    JPanel  m_voPanel = new JPanel();

    /**
     * Instantiates a new scan frame.
     *
     * @param oAdapter the o adapter
     */
    public ScanFrame(ScanAdapter oAdapter)
    {
        super();
        LOG.enter("ScanFrame");

        // Kept only so that launchGui can hand it to the ScanPanel it builds.
        m_oAdapter = oAdapter;
        
        setMinimumSize(new Dimension(750, 580));
        setPreferredSize(new Dimension(750, 580));

        LOG.exit("ScanFrame");
    }

    /**
     * Launch gui.
     */
    public void launchGui()
    {
        LOG.enter("launchGui");
        
        // Replaces the empty JPanel assigned at field initialization, which is never added to the
        // frame.
        m_voPanel = new ScanPanel(m_oAdapter);
        
        // At 720x540 the panel is a little smaller than the 750x580 frame, so scroll bars appear
        // only when the frame is shrunk below the panel's preferred size.
        m_voPanel.setMinimumSize(new Dimension(720, 540));        
        m_voPanel.setPreferredSize(new Dimension(720, 540));
        
        JScrollPane scrlPanel = new JScrollPane(m_voPanel,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // add without a constraint puts the scroll pane in the CENTER region, so it takes the
        // whole content area that pack then sizes.
        this.setLayout(new BorderLayout());
        this.add(scrlPanel);
        //final frame sizing        
        pack();   
        
        this.repaint();        
        LOG.exit("launchGui");
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    protected void finalize() 
    throws Throwable 
    {
        super.finalize();
    }
        
    /* (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent eiItemEvent) 
    {
        LOG.enter("itemStateChanged");
       
        LOG.exit("itemStateChanged");
    }
}
