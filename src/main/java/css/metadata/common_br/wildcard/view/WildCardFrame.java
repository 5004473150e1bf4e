package css.metadata.common_br.wildcard.view;

import css.core.util.CssLogger;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.model.TabItem;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

/**
 * WildCardFrame - JInternalFrame for wild card editor, this frame is made of JTabbedPanel and wildcard panels inside.
 */
public class WildCardFrame extends JInternalFrame {

  // ----------------------------------------------------------------
  // constants
  // ----------------------------------------------------------------
  private static final long		serialVersionUID					= 1L;

  private static final CssLogger LOG = CssLogger.getCssLogger(WildCardFrame.class);
 
  // ////////////////////////////////////////////////////////////////
  // components
  // ////////////////////////////////////////////////////////////////

  // ----------------------------------------------------------------
  // private GUIComponents.

  // binary groups manager for the other tabs.
  private BinaryGroupsGuiManager m_oBinGrpManager;

  // Tab holding panels for wild card tables.
  private TablesTab m_voTablesTab;

  private WildCardAdapter m_oAdapter;

  /**
   * WildCardFrame
   * @param i_oAdapter - wildcard adapter.
   * @param tabs - the tabs to be shown in this wildcard GUI.
   */
  public WildCardFrame(WildCardAdapter i_oAdapter, Set<TabItem> tabs) {
    LOG.enter("WildCardFrame");

    setMinimumSize(new Dimension(450, 350));
    setPreferredSize(new Dimension(790, 518));
    // setSize is overridden below, so the preferred size is first clamped to the minimum set one
    // line above.
    setSize(getPreferredSize());

    m_oAdapter = i_oAdapter;
    // create tables tab
    m_voTablesTab = new TablesTab(i_oAdapter);

    JComponent mainPanel = m_voTablesTab;

    // With one tab or none, the tables tab is placed directly and no BinaryGroupsGuiManager is
    // made, so getBinGrpManager returns null.
    if (tabs.size() > 1) {
      JTabbedPane tabbedPane = new JTabbedPane();
      // create a BinaryGroups manager.
      m_oBinGrpManager = new BinaryGroupsGuiManager(i_oAdapter);
      for (TabItem tab : tabs) {
        // The main tab item reuses the single TablesTab instance; the other items build their own
        // view, sharing the adapter and the one binary groups manager.
        tabbedPane.addTab(tab.getName(), (tab.isMainTab()? m_voTablesTab: tab.createViewComponent(i_oAdapter, m_oBinGrpManager)));
      }
      mainPanel = tabbedPane;
    }
    
    // scroll pane around the main panel
    JScrollPane oScroll = new JScrollPane(mainPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // MainLayout
    add(oScroll);

    LOG.exit("WildCardFrame");

  }
  
  /** return pointer to GUI manager of binary groups. when exists only! */
  public BinaryGroupsGuiManager getBinGrpManager(){
    return m_oBinGrpManager;
  }

  /**
   * builds the tables tab and, unless only tables are requested, the binary groups panel.
   */
  @SuppressWarnings("deprecation")
  public void buildScreen(boolean p_bTablesOnly) {
    LOG.enter("WildCardFrame: buildScreen");
    
    // Memory checking stays off for the whole rebuild. The tab's own buildScreen does not change
    // it, so it is turned back on only after both tabs are built.
    m_oAdapter.setMemoryCheckStatus(false);
    //before all - GUI indication for busy state.
    Cursor c = getCursor();
    // The cursor saved before this line is put back after the build; if the build throws, the wait
    // cursor and the disabled memory check both remain.
    this.setCursor(new Cursor(Frame.WAIT_CURSOR));

    // display the tables tab.
    m_voTablesTab.buildScreen();

    // build binary groups panel
    if( false==p_bTablesOnly && null != m_oBinGrpManager) 
        m_oBinGrpManager.buildScreen();

    this.setCursor(c);
    //re enable control of freeMemo method from now.
    m_oAdapter.setMemoryCheckStatus(true);

    LOG.exit("WildCardFrame: buildScreen");

  }

  
  /** return pointer to wild card tables tab. */
  public TablesTab getWildCardTablesTab()
  {
      return m_voTablesTab;
  }
  /**
   * Mask method for setSize
   *
   * @param i_voDim of type Dimension
   */
  public void setSize(Dimension i_voDim)
  {
    int width = (int) i_voDim.getWidth();
    int height = (int) i_voDim.getHeight();

    if (i_voDim.getWidth() < this.getMinimumSize().getWidth())
    {
      width = (int) this.getMinimumSize().getWidth();

    }
    if (i_voDim.getHeight() < this.getMinimumSize().getHeight())
    {
      height = (int) this.getMinimumSize().getHeight();
    }

    super.setSize(new Dimension(width, height));
  }

  
  /** clear indicators for winrss binary groups in this frame.*/
  public void clearBinaryGroupsIndicators()
  {
    if(null!=m_oBinGrpManager)
      m_oBinGrpManager.clearIndicators();
  }
  
}
