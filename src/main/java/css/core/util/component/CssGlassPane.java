package css.core.util.component;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import pnm.util.Audit;

/**
*	This class is a custom JGlassPane, which is transparent and used to block
*	user-input to the application while the "wait" spinner is in use.
*/
public class CssGlassPane extends JComponent
{
	/** filename for audits */
	public static final String FILE = "CssGlassPane";
	
    //
    // Java version 1.3 is needed for the window listener handling.
    //
    private static final double JAVA_1_3 = 1.3;
    
    /** reference to the dialog this pane wraps */
    private JDialog m_window = null;
    
    /** reference to the internal frame this pane wraps */
    private CssUIInternalFrame m_intFrame = null;
    
    //
    // Input listener for this container
    //
    private InputListener m_listener = null;
    
	/** "wait" icon cursor */
	private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    
    /** "default" component cursor */
	private Cursor m_defCursor = null;
    
    //
    // Reference to the currently focused component in the dialog
    //
	private Component m_focusOwner = null;
    
    //
    // The window listener for the given dialog
    //
    private WindowListener[] m_windowListener = null;
    
    //
    // Specifies whether the running JAVA version is 1.3 or above.
    //
    private boolean m_jdk13Compatible = false;
    
    /*-----------------------------------------------------------------
     *              CssGlassPane methods
     *-----------------------------------------------------------------
     */

    /**
    *   CssGlassPane.CssGlassPane() -- constructor for a dialog.
    *
    *   @param  window  The dialog owner.
    */
    public CssGlassPane(JDialog window)
    {
        // Only this constructor sets m_window; the internal-frame constructor leaves it null.
        m_window = window;
        
        // Saved so setVisible(false) can restore the cursor after the wait cursor.
        m_defCursor = window.getCursor();
        
        //
        // Create the input listener
        //
        m_listener = new InputListener();
        
        //
        // Determine the running JAVA version number.
        //
        String versionStr = System.getProperty("java.specification.version");
        try
        {
            // A property such as "1.8" parses as 1.8; forms like "11" parse too. A value that is
            // not a plain number leaves m_jdk13Compatible false.
            double versionDub = Double.valueOf(versionStr).doubleValue();
            
            // The 0.05 margin lets a parsed value just under 1.3, from floating-point rounding,
            // still count as 1.3.
            if((versionDub + .05) >= JAVA_1_3)
            {
                m_jdk13Compatible = true;
            }
        }
        catch(NumberFormatException nfe)
        {
            // On failure, window listeners are not removed while the pane is visible.
            Audit.audit( 1003, FILE, "Double.valueOf(java.specification.version) - " + nfe);
        }
        
    } // end <init>
    
    /**
    *   CssGlassPane.CssGlassPane() -- constructor for a css
    *   internal frame.
    *
    *   @param  intFrame  The internal frame.
    */
    public CssGlassPane(CssUIInternalFrame intFrame)
    {
        // m_jdk13Compatible stays false here, so the window-listener branch in setVisible never
        // runs for internal frames.
        m_intFrame = intFrame;
        
        m_defCursor = intFrame.getCursor();
        
        //
        // Create the input listener
        //
        m_listener = new InputListener();
    } // end <init>

    /**
    *   CssGlassPane.setVisible() -- 
    *
    *   @param  isVisible   'true' if the glass pane is visible.
    */
    public void setVisible(boolean isVisible)
    {
        // Listener and focus changes follow the base visibility change.
        super.setVisible(isVisible);
        
        if(isVisible)
        {
            //
            // Remove all window listeners while the glass pane is
            // visible. These will be re-added once the glass pane
            // is made invisible.
            //
            if (m_jdk13Compatible)
            {
                // Listeners are saved so they can be re-added on hide; a second show before a hide
                // overwrites this array and loses the first set.
                m_windowListener =
                    m_window.getListeners(WindowListener.class);
            
                for(int i = 0; i < m_windowListener.length; i++)
                {
                    m_window.removeWindowListener(m_windowListener[i]);
                }
            }
            
            //
            // Add this class as a listener for all mouse events.
            //
            addMouseListener(m_listener);
            
            //
            // Add this class as a listener for all keyboard events.
            //
            addKeyListener(m_listener);
            
            //
            // The 'glassPane' surrounds a dialog box.
            //
            if(m_window != null)
            {
                //
                // Find the component within the dialog box that has
                // focus.
                //
                m_focusOwner = m_window.getFocusOwner();
                
                //
                // Give focus to this class so all keyboard events
                // will be redirected to this class (and then swallowed).
                //
                grabFocus();
                
                //
                // Set this class as the component for all keyboard events
                // to be sent.
                //
                setNextFocusableComponent(this);
                
                //
                // Change the mouse cursor to WAIT.
                //
                setCursor(m_waitCursor);
            }
            //
            // The 'glassPane' surrounds an internal frame.
            // (Only locked frames are blocked).
            //
            else
            {
                // Focus owner is recorded even when the frame is not locked, so it can be restored
                // on hide.
                m_focusOwner = SwingUtilities.findFocusOwner(m_intFrame.getContentPane());
                
                // Unlocked frames keep their normal cursor and focus; only the mouse and key
                // listeners are added.
                if(m_intFrame.isLocked())
                {                
                    //
                    // Give focus to this class so all keyboard events
                    // will be redirected to this class (and then swallowed).
                    //
                    grabFocus();
                
                    //
                    // Set this class as the component for all keyboard events
                    // to be sent.
                    //
                    setNextFocusableComponent(this);
                
                    //
                    // Change the mouse cursor to WAIT.
                    //
                    setCursor(m_waitCursor);
                }
            }
        }
        else if( m_window != null || !m_intFrame.isLocked() )
        {
            //
            // Clear the next focusable component.
            //
            setNextFocusableComponent(null);
            
            //
            // Give focus back to the component that had focus before
            // the glass pane was shown.
            //
	        if(m_focusOwner != null)
        	    m_focusOwner.requestFocus();
            
            //
            // Re-add all window listeners removed when the glass pane
            // became visible.
            //
            if( m_windowListener != null )
            	for(int i = 0; i < m_windowListener.length; i++)
            		m_window.addWindowListener(m_windowListener[i]);
            
            //
            // Remove this class as the listener for mouse events.
            //
            removeMouseListener(m_listener);
            
            //
            // Remove this class as the listener for keyboard events.
            //
            removeKeyListener(m_listener);

            //
            // Reset the mouse cursor to its default.
            //
            setCursor(m_defCursor);
                
            //
            // Null out all references
            //
            m_focusOwner = null;
            // Cleared so a later hide without a show does not re-add the same listeners twice.
            m_windowListener = null;
        }
    } // end setVisible
    
    /**
    *   CssGlassPane.InputListener -- This class is reponsible for 
    *	bringing the associated internal frame parent to the 
    *   front when the user clicks on the glass pane.
	*/
    class InputListener implements ActionListener,KeyListener,MouseListener
    {
        ///////////////////////////////////////////////////////////////////////
        //    ActionListener implementation follows...
        ///////////////////////////////////////////////////////////////////////
        
        /**
        *   CssGlassPane.InputListener.actionPerformed() -- 
        *
        *   @param  evt  The event that was acted on.
        */
        public void actionPerformed(ActionEvent evt)
        {
            // Only the internal-frame variant reacts; for a dialog, clicks are swallowed with no
            // effect.
            if(m_intFrame != null)
            {
                //
                // Attempt to make this internal frame selected
                // (Causes it to become the top window, if it is
                // selectable).
                //
                try
                {
                    // setSelected can be vetoed; the veto is logged and the click is otherwise
                    // swallowed.
                    m_intFrame.setSelected(true);
                }
                catch(Exception e2)
                {
		            Audit.error(FILE, "setSelected() vetoed on " + m_intFrame.getTitle());
                }
            }
        } // end actionPerformed
        
        ///////////////////////////////////////////////////////////////////////
        //    KeyListener implementation follows...
        ///////////////////////////////////////////////////////////////////////
        
        public void keyReleased(KeyEvent evt){}
        /**
         * Empty key handlers swallow keystrokes while the pane holds focus.
         */
        public void keyPressed(KeyEvent evt){}
        public void keyTyped(KeyEvent evt){}
        
        ///////////////////////////////////////////////////////////////////////
        //    MouseListener implementation follows...
        ///////////////////////////////////////////////////////////////////////
        
        public void mouseReleased(MouseEvent evt){}
        public void mouseEntered(MouseEvent evt){}
        public void mouseClicked(MouseEvent evt){}
        
        /**
        *   CssGlassPane.InputListener.mousePressed() -- 
        *
        *   @param  evt  The event that was acted on.
        */
        public void mousePressed(MouseEvent evt)
        {
            // A press on the glass pane brings its internal frame to the front instead of reaching
            // the components beneath.
            if(m_intFrame != null)
            {
                //
                // Attempt to make this internal frame selected
                // (Causes it to become the top window, if it is
                // selectable).
                //
                try
                {
                    m_intFrame.setSelected(true);
                }
                catch(Exception e2)
                {
		            Audit.error(FILE, "setSelected() vetoed on " + m_intFrame.getTitle());
                }
            }
        } // end mousePressed
        
        public void mouseExited(MouseEvent evt){}
    }
} // end CssGlassPane
