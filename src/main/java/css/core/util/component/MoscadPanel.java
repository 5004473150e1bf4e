/*
 * Builds a panel for editing a numeric response-time multiplier. It holds a label, a blank spacer
 * and a text field, each in its own fixed-size sub-panel, added with constraints for columns 0, 1
 * and 2. The text field starts at "1", registers a status-bar message, and is checked when it
 * loses focus permanently. validateMoscadMult accepts whole numbers from 1 to 30 and shows an info
 * dialog, parented to the given window, for anything else. Callers read and write the value as raw
 * text and can enable or disable the field.
 */
package css.core.util.component;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pnm.ui.PnmDialog;
import pnm.util.Audit;

/**
 * This class builds a panel that contains the Moscad Multiplier.
 */


public class MoscadPanel extends JPanel implements CssConstants {

	private static final String FILE = "MoscadPanel";
		private final String MOSCAD_MULTIPLIER_LABEL_STRING = "Moscad Response Time Multiplier";
		private final String MOSCAD_DEFAULT	= "1";
		private final String c_moscadTooltip	= 
			"Identifies the extra amount of time the CSS will wait " +
			"for a reply from the device when using a MOSCAD remote connection";
		private final String c_moscadStatusMsg	= 
			"Enter the Moscad Response Time Multiplier. Valid range is 1 to 30";
		
		private JLabel 	m_moscadLbl;	// "Moscad Response Time Multiplier" Label  
		public	JTextField 	m_moscadTFld;	// "Moscad Response Time Multiplier" TextField
		private	JLabel	m_nullLbl1;	// dummy label 
		
		/**
		 * Serves as the parent of the dialog shown by validateMoscadMult.
		 */
		private Window m_window;
		private JPanel m_moscadPanelInt_1;
		private JPanel m_moscadPanelInt_2;
		private JPanel m_moscadPanelInt_3;
		private GridBagConstraints gridBagConstraints_1;
		private GridBagConstraints gridBagConstraints_2;
		private GridBagConstraints gridBagConstraints_3;
		private StatusBarListener m_statusListener;

		public MoscadPanel(Window g_window, StatusBarListener g_statusListener) {
			Audit.audit(1009, FILE, "Enter MoscadPanel " +"g_window" + g_window);
			
			m_window = g_window;
			m_statusListener = g_statusListener;
			
			//Build the GUI
			initComponents();	                 	
			Audit.audit(1010, FILE, "Exit MoscadPanel ");
	}

	private void initComponents ()
	{
		Audit.audit(1009, FILE, "Enter initComponents " );

		m_moscadLbl   = new JLabel();
		m_moscadLbl.setToolTipText(c_moscadTooltip);
		m_nullLbl1   = new JLabel();
		m_moscadTFld    = new JTextField();
		m_moscadPanelInt_1 = new JPanel();
		m_moscadPanelInt_2 = new JPanel();
		m_moscadPanelInt_3 = new JPanel();

		m_moscadPanelInt_1.setLayout(new GridLayout(1, 2, 10, 5));
		m_moscadPanelInt_1.setPreferredSize(new java.awt.Dimension(225, 24));
		m_moscadPanelInt_1.setMaximumSize(new java.awt.Dimension(225, 24));
		m_moscadPanelInt_1.setMinimumSize(new java.awt.Dimension(225, 24));
		
		gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 0;
		gridBagConstraints_1.insets = new Insets(25,15,25,25);
		gridBagConstraints_1.anchor = GridBagConstraints.WEST;
		add(m_moscadPanelInt_1,gridBagConstraints_1);
		
		m_moscadLbl.setText(MOSCAD_MULTIPLIER_LABEL_STRING);
		m_moscadLbl.setPreferredSize(new java.awt.Dimension(15, 20));
		m_moscadLbl.setMaximumSize(new java.awt.Dimension(15, 20));
		m_moscadLbl.setMinimumSize(new java.awt.Dimension(15, 20));
		m_moscadPanelInt_1.add(m_moscadLbl);
		
		m_moscadPanelInt_2.setLayout(new GridLayout(1, 1, 0, 0));
		m_moscadPanelInt_2.setPreferredSize(new java.awt.Dimension(20, 27));
		m_moscadPanelInt_2.setMaximumSize(new java.awt.Dimension(20, 27));
		m_moscadPanelInt_2.setMinimumSize(new java.awt.Dimension(20, 27));
		
		gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.gridx = 1;
		gridBagConstraints_2.gridy = 0;
		gridBagConstraints_2.insets = new Insets(25,0,25,25);
		gridBagConstraints_2.anchor = GridBagConstraints.EAST;
		add(m_moscadPanelInt_2,gridBagConstraints_2);
		
		m_nullLbl1.setText(" ");
		m_nullLbl1.setPreferredSize(new java.awt.Dimension(5, 27));
		m_nullLbl1.setMaximumSize(new java.awt.Dimension(5, 27));
		m_nullLbl1.setMinimumSize(new java.awt.Dimension(5, 27));
		m_moscadPanelInt_2.add(m_nullLbl1);
		
		m_moscadPanelInt_3.setLayout(new GridLayout(1, 1, 0, 0));
		m_moscadPanelInt_3.setPreferredSize(new java.awt.Dimension(110, 24));
		m_moscadPanelInt_3.setMaximumSize(new java.awt.Dimension(110, 24));
		m_moscadPanelInt_3.setMinimumSize(new java.awt.Dimension(110, 24));
		
		gridBagConstraints_3 = new GridBagConstraints();
		gridBagConstraints_3.gridx = 2;
		gridBagConstraints_3.gridy = 0;
		gridBagConstraints_3.insets = new Insets(25,0,25,0);
		gridBagConstraints_3.anchor = GridBagConstraints.EAST;
		add(m_moscadPanelInt_3,gridBagConstraints_3);
		
		// The default "1" is the lowest value that validateMoscadMult accepts.
		m_moscadTFld.setText(MOSCAD_DEFAULT);
		m_moscadTFld.setPreferredSize(new java.awt.Dimension(40, 24));
		m_moscadTFld.setMaximumSize(new java.awt.Dimension(40, 24));
		m_moscadTFld.setMinimumSize(new java.awt.Dimension(40, 24));
		m_moscadPanelInt_3.add(m_moscadTFld);

		
		//for status text
		m_statusListener.registerComponent(m_moscadTFld, c_moscadStatusMsg);
		
		// The listener triggers validation whenever the field loses focus, so a bad value is
		// reported as soon as the user leaves the field.
		MoscadListener moscadListener       = new MoscadListener();

		m_moscadTFld.addFocusListener(moscadListener);

		
		Audit.audit(1010, FILE, "Exit initComponents " );

	}


	/**
	 * The text is stored as given, without a range check; it is checked only on the next focus
	 * loss or on an explicit validateMoscadMult call.
	 */
	public void setMoscadMultiplier(String g_moscadMultiplier)
	{	
		Audit.audit(1009, FILE, "Enter setMoscadPanelValues " +"g_moscadMultiplier " + 
				g_moscadMultiplier);
			
		// Set the Moscad Multiplier field
		m_moscadTFld.setText(g_moscadMultiplier);

	Audit.audit(1010, FILE, "Exit setMoscadPanelValues " );
	return;
	}

	/**
	 * function - getMoscadMultiplier
	 * Description: returns the current text of the Moscad Multiplier field.
	 */

		public String getMoscadMultiplier()
	{
		Audit.audit(1009, FILE, "Enter getMoscadMultiplier " );    	

		String moscad = null;
		moscad = m_moscadTFld.getText();
		
		Audit.audit(1010, FILE, "Exit getMoscadMultiplier " +"moscad " + moscad);
		return moscad;
	}


	/**
	 * function - validateMoscadMult
	 * Description: returns true if value exists and is valid.	 
	  */
	public boolean validateMoscadMult() {
		// Parsing uses Integer.parseInt without trimming, so "0", "31", "1.5", " 5" and empty text
		// all fail, while "1" and "30" pass. Every failure also shows the "moscad_value_invalid"
		// info dialog before false is returned.
		boolean returnValue = true;
		try {
			//throws numberformatexception if it is not a number
			int val = Integer.parseInt(m_moscadTFld.getText());
			
			//check range
			if (val < 1 || val > 30) {
				//value incorrect 
				returnValue = false;	        			
			}
		} catch (NumberFormatException n_exception) {
			Audit.audit(1002, FILE,
					"number format exception - incorrect value in moscad field " +
					n_exception);
			returnValue = false;
		}
		
		// show the message incase the value is invalid 
		if (!returnValue) {
			PnmDialog.info(m_window, "moscad_value_invalid");
		}
		
		return returnValue;
	}
	
	
	/**
	 * Only the text field is disabled; the label and spacer keep their state.
	 */
	public void disablePanel() {
		Audit.audit(1009, FILE, "Enter disablePanel" );
		m_moscadTFld.setEnabled(false);
		
		Audit.audit(1010, FILE, "Exit disablePanel" );
	}


	public void enablePanel() {
		Audit.audit(1009, FILE, "Enter enablePanel" );
		m_moscadTFld.setEnabled(true);
		
		Audit.audit(1010, FILE, "Exit enablePanel" );
	}
	
	
	/**
	 * Temporary focus losses, such as switching to another window, are ignored, so the dialog
	 * appears only when focus moves within the application. An empty field is not checked on focus
	 * loss.
	 */
	class MoscadListener extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			Audit.audit(1009, FILE, "Enter focusLost()" );
			
			boolean temporary = e.isTemporary();
			if (temporary != true) {
				Object obj = e.getSource();
				if (obj == (Object)m_moscadTFld) {
					if (m_moscadTFld.getText() != null && m_moscadTFld.getText().length() > 0) {
						//validate value in the moscad field 							   		
						validateMoscadMult();				
					}   	    		   			
				}    	    	    	
			}
			
			Audit.audit(1010, FILE, "Exit focusLost()" );
		}
	}//end class MoscadListener	

}
