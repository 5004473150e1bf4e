package css.core.io;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.popup.InfoPopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import pnm.ui.UIStatusBar;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

/**
 * Modal dialog that shows the print panel for selecting the screens to report.
 * The constructor blocks until the user closes the dialog.
 */
public class PrintScreen extends JDialog implements CssConstants, CssErrorCodes {

   public static final String FILE =  "PrintScreen.java";

   private PrintPanel      m_printPanel;
   private UIStatusBar  m_statusBar;

   /** Construct this object. */
   public PrintScreen() {
      // The true flag makes the dialog modal, so setVisible below blocks the constructor until the
      // dialog is disposed.
      super(EngineUtilities.getMainApplicationWindow(), "Report", true);
      // With no configuration read or opened there are no screens to report.
      if (!CSSUtilities.getReadFromDeviceFlag() && !CSSUtilities.getOpenFromArchiveFlag()) {
         new InfoPopup().display(-223);
         return;
      }
      Audit.audit(1011, FILE, "Initialize the properties panel and add it to dialog");
      // Construct the individual panels that make up the whole dialog.
      m_statusBar = new UIStatusBar();
      m_printPanel = new PrintPanel();
      // Build the print panel
      m_printPanel.buildScreen(m_statusBar, this);
      // Add listeners.
      addWindowListener(new PrintWindowHandler());

      JScrollPane jScrollPanel = new JScrollPane(m_printPanel);
      // Add to the content pane - scrollable
      getContentPane().add(jScrollPanel, BorderLayout.CENTER);
      
      // Add the status bar at the bottom
      getContentPane().add(m_statusBar, BorderLayout.SOUTH);
      // A fixed size that cannot be changed; the panel scrolls if its content is larger.
      setSize(new Dimension(420, 320));
      setResizable(false);
      int widthScreenResolution = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
      int heightScreenResolution = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
      // Centre the dialog on the screen
      setLocation(widthScreenResolution / 2 - getSize().width / 2, heightScreenResolution / 2 - getSize().height / 2);
      // The call blocks here while the modal dialog is open; the audit line after it runs only
      // once the dialog is closed.
      setVisible(true);
      Audit.audit(1012, FILE, "Exit the constructor of properties Screen class ");
   }

   /** Attach to the window closing event. */
   class PrintWindowHandler extends WindowAdapter {
      /** Dispose the dialog when it is closed. */
      public void windowClosing(WindowEvent w) {
         ((JDialog)w.getSource()).dispose();
      }
   }
}
