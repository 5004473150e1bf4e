package css.core.util;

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
 *
 * This class will show a dialog with the PasswordPrompt in it so that it can
 * be used by the browser
 */
public class PasswordPromptScreen extends JDialog implements CssConstants, CssErrorCodes
{
    private static final long serialVersionUID = 1L;
    public static final String FILE = "PasswordPromptScreen.java";
    public PasswordPrompt m_passwordPrompt;                                 /// The PasswordPrompt that will be used
    private UIStatusBar m_statusBar;                                        /// The status bar that will contain all of the error messages

    /**
     * The constructor will set up all of the things in the Dialog
     */
    public PasswordPromptScreen()
    {
        // Modal on the main window, so setVisible(true) below blocks until the dialog is hidden or
        // disposed.
        super(EngineUtilities.getMainApplicationWindow(), true);
        Audit.audit(1011, FILE, "Initialize the Dialog For the Password Prompt");
        setTitle("Station Password Prompt");
        m_statusBar = new UIStatusBar();
        m_passwordPrompt = new PasswordPrompt();
        // buildScreen runs before the dialog is shown, because setVisible blocks the constructor.
        m_passwordPrompt.buildScreen(m_statusBar, this);
        addWindowListener(new PasswordPromptWindowHandler());
        JScrollPane scrollPane = new JScrollPane(m_passwordPrompt);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(m_statusBar, BorderLayout.SOUTH);
        setSize(new Dimension(280,190));
        setResizable(false);
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Centers the dialog, e.g. a 1920 wide screen gives x = 960 - 140 = 820.
        setLocation(screenWidth/2 - getSize().width/2, screenHeight/2 - getSize().height/2);
        // Blocks here, so the caller gets the constructed object only after the user answers.
        setVisible(true);
        Audit.audit(1012, FILE, "Exit the constructor of PasswordPromptScreen class ");
    }

    /**
     * This will close this window using the dispose method
     */
    class PasswordPromptWindowHandler extends WindowAdapter
    {
        @Override
        public void windowClosing(WindowEvent e)
        {
            // Closing with the window control counts as cancel.
            m_passwordPrompt.m_CancelPressed = true;
            ((JDialog)e.getSource()).dispose();
        }
    }
}
