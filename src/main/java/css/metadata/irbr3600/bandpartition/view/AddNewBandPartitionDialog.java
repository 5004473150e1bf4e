/*
 * Collects a new ID range from two masked four-hex-digit fields, checks it and hands it to the
 * owning BandPartitionFrame. The constructor builds a modal dialog and shows it as its last step,
 * so it does not return until the dialog is hidden. While the dialog is open, actionPerformed
 * handles both buttons. On OK the two texts are parsed as base-16 integers and checked for their
 * last digit and their order, then passed to handleBlockAdded. Any failed check is reported
 * through the adapter's error box, and the dialog stays open for another try.
 */
package css.metadata.irbr3600.bandpartition.view;

import css.core.util.CssLogger;
import css.metadata.irbr3600.bandpartition.adapter.BandPartitionAdapter;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

import pnm.util.EngineUtilities;

/**
 * This class is the dialog box where the user enters the lower and upper bounds
 * for a new range in Hex format. 
 * 
 * @see css.metadata.irbr3600.bandpartition.view.BandPartitionFrame
 * 
 */

public class AddNewBandPartitionDialog extends JDialog implements ActionListener
{    
	private static final long serialVersionUID = 245933827120609042L;
	private static final CssLogger LOG = CssLogger.getCssLogger(AddNewBandPartitionDialog.class); 

	/**
	 * Used here only to show error messages; assigned before the dialog is shown.
	 */
	private BandPartitionAdapter _adapter;
	/**
	 * Receives the accepted range through handleBlockAdded; its position and size also place this
	 * dialog on screen.
	 */
	private BandPartitionFrame _frame; 
	
	private JFormattedTextField txtLowId;
	private JFormattedTextField txtHighId;
	
	public AddNewBandPartitionDialog(BandPartitionAdapter adapter, BandPartitionFrame frame)
	{        
        // Modal and owned by the main application window, so setVisible(true) at the end of the
        // constructor waits until the dialog is hidden.
        super(EngineUtilities.getMainApplicationWindow(), true);
        setName("dialog");
        setTitle("Enter new range to add");
        // The main window, desktop pane and frame offsets are added together to reach the frame's
        // position. The 280-wide dialog is centred on the frame: a 400-wide frame gives 400/2 -
        // 140 = 60 to the right of its left edge. Its top sits 240 above the frame's bottom, so
        // the 200-tall dialog ends 40 pixels above that edge.
        setBounds((int)(EngineUtilities.getMainApplicationWindow().getX()+frame.getDesktopPane().getX()+frame.getX()+frame.getWidth()/2-140), (int)(EngineUtilities.getMainApplicationWindow().getY()+frame.getDesktopPane().getY()+frame.getY()+frame.getHeight()-240), 280, 200);        
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[]{284, 0};
        gridBagLayout.rowHeights = new int[]{104, 33, 0};
        gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        // The form panel in row 0 takes the spare height (weight 1.0), while the button row keeps
        // its own height.
        gridBagLayout.rowWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
        getContentPane().setLayout(gridBagLayout);
        
        JPanel panel = new JPanel();
        GridBagConstraints gbc_panel = new GridBagConstraints();
        gbc_panel.fill = GridBagConstraints.BOTH;
        gbc_panel.insets = new Insets(0, 0, 5, 0);
        gbc_panel.gridx = 0;
        gbc_panel.gridy = 0;
        getContentPane().add(panel, gbc_panel);
        GridBagLayout gbl_panel = new GridBagLayout();
        gbl_panel.columnWidths = new int[]{0, 0, 0, 0};
        gbl_panel.rowHeights = new int[]{0, 0, 0, 0, 0};
        gbl_panel.columnWeights = new double[]{1.0, 0.0, 1.0, Double.MIN_VALUE};
        gbl_panel.rowWeights = new double[]{1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
        panel.setLayout(gbl_panel);
        
        JLabel lblMsg = new JLabel("Add a new range to a band partition");
        GridBagConstraints gbc_lblMsg = new GridBagConstraints();
        gbc_lblMsg.gridwidth = 3;
        gbc_lblMsg.insets = new Insets(0, 0, 5, 0);
        gbc_lblMsg.gridx = 0;
        gbc_lblMsg.gridy = 0;
        panel.add(lblMsg, gbc_lblMsg);
        
        JLabel lblLowId = new JLabel("Hex ID Low:");
        GridBagConstraints gbc_lblLowId = new GridBagConstraints();
        gbc_lblLowId.anchor = GridBagConstraints.EAST;
        gbc_lblLowId.insets = new Insets(0, 0, 5, 5);
        gbc_lblLowId.gridx = 0;
        gbc_lblLowId.gridy = 1;
        panel.add(lblLowId, gbc_lblLowId);
        
        MaskFormatter maskHexLow = null;
    	try
    	{
    		// In MaskFormatter, H accepts one hex digit and 0 is not a mask character, so the
    		// fourth character is a fixed 0 that the user cannot change. If construction fails,
    		// the mask stays null and the error is only logged.
    		maskHexLow = new MaskFormatter("HHH0");
    		maskHexLow.setPlaceholderCharacter('_');
    	}
    	catch(ParseException e2)
    	{
    		LOG.error("Unable to create proper MaskFormatter for Hex ID Low field in dialog box", e2);
    	}
        
        txtLowId = new JFormattedTextField(maskHexLow);
    	txtLowId.setText("0000");        
        txtLowId.setColumns(10);
        
        GridBagConstraints gbc_txtLowId = new GridBagConstraints();
        gbc_txtLowId.fill = GridBagConstraints.HORIZONTAL;
        gbc_txtLowId.insets = new Insets(0, 0, 5, 5);
        gbc_txtLowId.gridx = 1;
        gbc_txtLowId.gridy = 1;
        panel.add(txtLowId, gbc_txtLowId);
        
        JLabel lbl0 = new JLabel("(must end with 0)");
        GridBagConstraints gbc_lbl0 = new GridBagConstraints();
        gbc_lbl0.anchor = GridBagConstraints.WEST;
        gbc_lbl0.insets = new Insets(0, 0, 5, 0);
        gbc_lbl0.gridx = 2;
        gbc_lbl0.gridy = 1;
        panel.add(lbl0, gbc_lbl0);
        
        JLabel lblHighId = new JLabel("Hex ID High:");
        GridBagConstraints gbc_lblHighId = new GridBagConstraints();
        gbc_lblHighId.anchor = GridBagConstraints.EAST;
        gbc_lblHighId.insets = new Insets(0, 0, 5, 5);
        gbc_lblHighId.gridx = 0;
        gbc_lblHighId.gridy = 2;
        panel.add(lblHighId, gbc_lblHighId);
                               
        MaskFormatter maskHexHigh = null;
    	try
    	{
    		// Same as the low mask, but the last character is a fixed F, so a pair such as 0120
    		// and 012F covers 16 consecutive IDs.
    		maskHexHigh = new MaskFormatter("HHHF");            
    		maskHexHigh.setPlaceholderCharacter('_');
    	}
    	catch(ParseException e2)
    	{
    		LOG.error("Unable to create proper MaskFormatter for Hex ID High field in dialog box", e2);
    	}
           
    	txtHighId = new JFormattedTextField(maskHexHigh);   	    	    
    	txtHighId.setText("FFFF");    	
    	txtHighId.setColumns(10);
    	GridBagConstraints gbc_txtHighId = new GridBagConstraints();
        gbc_txtHighId.anchor = GridBagConstraints.NORTH;
        gbc_txtHighId.fill = GridBagConstraints.HORIZONTAL;
        gbc_txtHighId.insets = new Insets(0, 0, 5, 5);
        gbc_txtHighId.gridx = 1;
        gbc_txtHighId.gridy = 2;
        panel.add(txtHighId, gbc_txtHighId);
        
        JLabel lblF = new JLabel("(must end with F)");
        GridBagConstraints gbc_lblF = new GridBagConstraints();
        gbc_lblF.anchor = GridBagConstraints.WEST;
        gbc_lblF.insets = new Insets(0, 0, 5, 0);
        gbc_lblF.gridx = 2;
        gbc_lblF.gridy = 2;
        panel.add(lblF, gbc_lblF);
        
        JLabel lblMessage = new JLabel("<HTML>\r\nNOTE: The ID is the Hexadecimal equivalent<BR>\r\nof the individual ID - 700000."
        		+ "\r\n<HTML>");
        lblMessage.setHorizontalTextPosition(SwingConstants.CENTER);
        lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gbc_lblMessage = new GridBagConstraints();
        gbc_lblMessage.gridwidth = 3;
        gbc_lblMessage.gridx = 0;
        gbc_lblMessage.gridy = 3;
        panel.add(lblMessage, gbc_lblMessage);
    
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 1;               
        getContentPane().add(buttonPane, constraints);
      
        JButton okButton = new JButton("OK");
        okButton.addActionListener(this);
        okButton.setPreferredSize(new Dimension(80, 23));
        okButton.setMnemonic('O');
        // actionPerformed tells the buttons apart by these command strings, so they must match the
        // literals it checks.
        okButton.setActionCommand("OK");
        // Made the default button, so pressing Enter in either field runs the same OK handling.
        getRootPane().setDefaultButton(okButton);
        buttonPane.add(okButton);
        
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        cancelButton.setPreferredSize(new Dimension(80, 23));
        cancelButton.setMnemonic('C');
        cancelButton.setActionCommand("Cancel");
        buttonPane.add(cancelButton);
         
        _adapter = adapter;
        _frame = frame;
        // Must stay last: being modal, this call waits here, and the handlers that run meanwhile
        // need _adapter and _frame already set.
        setVisible(true);        
	}
	
	/**
	 * Receives the High field text from actionPerformed and accepts it only if it ends with an
	 * upper-case F.
	 */
	private boolean highValueIsValid(String lowVal)
	{
		if(!lowVal.endsWith("F"))
			return false; 
		return true; 
	}
	
	/**
	 * Accepts the Low field text only if it ends with the digit 0.
	 */
	private boolean lowValueIsValid(String lowVal)
	{
		if(!lowVal.endsWith("0"))
			return false; 
		return true; 
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if ("OK".equals(e.getActionCommand())) 
		{
			// getText returns the masked text, with _ in any position the user left unfilled.
			String loID = txtLowId.getText();				 
			String hiID = txtHighId.getText(); 				
						
			try
			{						
				// Parsing comes before the suffix and order checks. Text that is not pure hex,
				// such as 12_0 with a blank, therefore always gets the four-digit message rather
				// than the suffix message.
				int low = Integer.parseInt(loID,16);
				int high = Integer.parseInt(hiID,16);
				       	
	        	// Each failed check returns early, leaving the dialog open with the user's input
	        	// for correction.
	        	if(!lowValueIsValid(loID) || !highValueIsValid(hiID))
	        	{
	        		_adapter.showErrorMsgBox("Hex ID High value must end in F, Hex ID Low must end in 0."); 
	        		return; 
	        	}
	        	else if (low > high)
	        	{
	        		// Reached for example with Low 0100 (256) and High 00FF (255). Because the two
	        		// values end in different digits, low and high can never be equal.
	        		_adapter.showErrorMsgBox("Hex ID Low value must be less than Hex ID High value.");
					return; 
	        	}
	        	
	        	// Hiding ends the modal wait begun in the constructor. The frame then receives the
	        	// range, and dispose releases the dialog.
	        	setVisible(false);
				_frame.handleBlockAdded(low, high);				
				dispose();
	        }
	        catch(NumberFormatException ex)
			{
				_adapter.showErrorMsgBox("ID must consist of four hexadecimal digits."); 
			}		     
		} 
		else if ("Cancel".equals(e.getActionCommand()))
		{
			// Closes without calling the frame, so no block is added.
			setVisible(false);
			dispose();
		}    
	}
}
