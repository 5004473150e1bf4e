/*
 * Hosts the band partition table in an internal frame with an Add button below it. It keeps the
 * table rows, the adapter's blocks and the Add button's state in step. The constructor only builds
 * the frame and the button; launchGui must then be called to build the table and its model, fill
 * it and set the button state, because the row-changing handlers use that model. Adding goes
 * through AddNewBandPartitionDialog, which calls handleBlockAdded, and removal starts from a left
 * click in column 5. In both cases the adapter changes first, then the model's rows; the values
 * are then refreshed and the Add button re-evaluated.
 */
package css.metadata.irbr3600.bandpartition.view;

import css.metadata.irbr3600.bandpartition.adapter.BandPartitionAdapter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.text.MaskFormatter;

import pnm.newgui.common.NewGuiUtilities;
import pnm.ui.ImageFactory;
import pnm.util.PnmLogger;

/**
 * This class represents the main window for the InteRet 3600/IRBR3600 Band Partition Panel.
 * 
 * @see css.metadata.irbr3600.bandpartition.view.AddNewBandPartitionDialog
 */

public class BandPartitionFrame extends JInternalFrame
{	
	private static final long serialVersionUID = 8855066221605529866L;
	private static final int DEFAULT_BUTTON_HEIGHT = 26;
	
	public static final int INDICATOR_EMPTY = 0;
	public static final int INDICATOR_OK = 1;
	public static final int INDICATOR_ERR = 2;
	
	private static final PnmLogger LOG = PnmLogger.getPnmLogger(BandPartitionFrame.class);
	
	private BandPartitionAdapter _adapter = null;
	/**
	 * Null until launchGui runs initBandPartitionTable; handleBlockAdded, handleBlockRemoved and
	 * handleParametersSaved all depend on it.
	 */
	private BandPartitionTableModel _tableModel;
	
	JPanel _mainPanel;
	
	private JButton _addButton;
	
	/**
	* Creates new form BandPartitionFrame
	*/
	public BandPartitionFrame(BandPartitionAdapter adapter)
	{
		LOG.enter("BandPartitionFrame");
		
		_adapter = adapter;
		Dimension preferrend = new Dimension(400, 400);
		// The minimum is set before setSize is called because the overridden setSize clamps to it.
		setMinimumSize(new Dimension(350, 300));
		setPreferredSize(preferrend);
		setSize(preferrend);
		
		_mainPanel = new JPanel();
		BorderLayout layout = new BorderLayout();
		_mainPanel.setLayout(layout);
		add(_mainPanel);
		
		_addButton = new JButton("Add", ImageFactory.getIcon("table_add.gif"));
		setButtonAppearanceParameters(_addButton, "Adds a new partition to the table.");
		_addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				//New dialog
				showAddBlockDialog();								
			}
		});
				
		// Rigid areas pad the button by 3 pixels on each side. The box sits at the EAST of a
		// bottom strip, so the button appears at the bottom right.
		Box box = Box.createHorizontalBox();
		box.add(Box.createRigidArea(new Dimension(3, 28)));
		box.add(_addButton);
		box.add(Box.createRigidArea(new Dimension(3, 28)));
				
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(Box.createRigidArea(new Dimension(0, 2)), BorderLayout.NORTH);
		panel.add(box, BorderLayout.EAST);
		panel.add(Box.createRigidArea(new Dimension(0, 2)), BorderLayout.SOUTH);
		_mainPanel.add(panel, BorderLayout.SOUTH);
		
		LOG.exit("BandPartitionFrame");
	}
	
	private void initBandPartitionTable()
	{		
		LOG.enter("initBandPartitionTable");
	
		// The model and table are local and final so the editor and mouse listeners below can
		// reach the table; the model is stored in _tableModel only at the end.
		final BandPartitionTableModel model = new BandPartitionTableModel(_adapter);
		final JTable bandPartitionTable = new JTable(model);
		
		if(_adapter.isInSubbandMode())
			bandPartitionTable.setName("Subband_table");
		else
			bandPartitionTable.setName("Radio_mod_table");
     		
		// Column 4 is edited by picking one of the two block-mode values the adapter supplies.
		JComboBox defvsnd = new JComboBox();
		defvsnd.addItem(_adapter.getGuiValBlockModeDefault());
		defvsnd.addItem(_adapter.getGuiValBlockModeNondefault());		
		
		bandPartitionTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(defvsnd));		
		
		MaskFormatter maskHexLow = null;
    	try
    	{
    		// Here * together with setValidCharacters accepts a hex digit in either case, and the
    		// trailing 0 is a literal, so edited Low values keep ending in 0.
    		maskHexLow = new MaskFormatter("***0");
    		maskHexLow.setValidCharacters("0123456789abcdefABCDEF");    		
    		maskHexLow.setPlaceholderCharacter('_');
    	}
    	catch(ParseException e2)
    	{
    		LOG.error("Unable to create proper MaskFormatter for Hex ID Low field in dialog box", e2);
    	}
        
        JFormattedTextField txtLowId = new JFormattedTextField(maskHexLow);
        txtLowId.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e) {}
			
			@Override
			public void focusLost(FocusEvent e)
			{
				// Only a permanent focus loss commits the edit, because stopping the cell editor
				// moves the typed value into the model. A temporary loss, such as switching
				// windows, leaves editing open.
				if(bandPartitionTable.isEditing() && !e.isTemporary())
					bandPartitionTable.getCellEditor().stopCellEditing(); 						
			}        	
		});
              
        
        bandPartitionTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(txtLowId));
     
        MaskFormatter maskHexHigh = null;
    	try
    	{
    		// Same as the Low editor, but the fixed last character is a lower-case f.
    		maskHexHigh = new MaskFormatter("***f");
    		maskHexHigh.setValidCharacters("0123456789abcdefABCDEF");  
    		maskHexHigh.setPlaceholderCharacter('_');
    	}
    	catch(ParseException e2)
    	{
    		LOG.error("Unable to create proper MaskFormatter for Hex ID High field in dialog box", e2);
    	}
    	   
    	JFormattedTextField txtHighId = new JFormattedTextField(maskHexHigh);   	    	    

    	txtHighId.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e) {}
			
			@Override
			public void focusLost(FocusEvent e)
			{
				if(bandPartitionTable.isEditing() && !e.isTemporary())
					bandPartitionTable.getCellEditor().stopCellEditing(); 					
			}        	
		});
    	
        bandPartitionTable.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(txtHighId));
  
        bandPartitionTable.addMouseListener(new MouseListener()
		{
			
			@Override
			public void mouseReleased(MouseEvent e) {}			
			@Override
			public void mousePressed(MouseEvent e)
			{
				if (e.getButton() == MouseEvent.BUTTON1) 
				{//Get clicked column					
					// Column 5 acts as a delete control. columnAtPoint returns a view index, which
					// matches the model column because header reordering is turned off below.
					if(bandPartitionTable.columnAtPoint(e.getPoint()) == 5)
					{//Get clicked row
						int selectedRow = bandPartitionTable.rowAtPoint(e.getPoint());
						// rowAtPoint gives -1 below the last row, and row 0 is excluded too, so
						// the first row can never be removed by clicking.
						if(selectedRow > 0)
							handleBlockRemoved(selectedRow);
					}
				}					
			}		
			@Override
			public void mouseExited(MouseEvent e) {}			
			@Override
			public void mouseEntered(MouseEvent e) {}			
			@Override
			public void mouseClicked(MouseEvent e) {}
		});

		// Columns 0, 1 and 5 get equal minimum and maximum widths, so they cannot resize. Columns
		// 2 to 4 only get minimum and preferred widths and can still stretch.
		TableColumn column = bandPartitionTable.getColumnModel().getColumn(0);
		column.setMinWidth(18);
		column.setMaxWidth(18);
		column.setPreferredWidth(18);
		
		column = bandPartitionTable.getColumnModel().getColumn(1);
		column.setMinWidth(60);
		column.setMaxWidth(60);
		column.setPreferredWidth(50);
		
		column = bandPartitionTable.getColumnModel().getColumn(5);
		column.setMinWidth(24);
		column.setMaxWidth(24);
		column.setPreferredWidth(24);
		
		column = bandPartitionTable.getColumnModel().getColumn(2);
		column.setMinWidth(70);
		column.setPreferredWidth(70);
		
		column = bandPartitionTable.getColumnModel().getColumn(3);
		column.setMinWidth(70);
		column.setPreferredWidth(70);		
		
		column = bandPartitionTable.getColumnModel().getColumn(4);
		column.setMinWidth(80);
		column.setPreferredWidth(110);
		
		//set Row Height
		bandPartitionTable.setRowHeight(19);
		bandPartitionTable.setFillsViewportHeight(true);
		bandPartitionTable.setRowSelectionAllowed(false);
		bandPartitionTable.setColumnSelectionAllowed(false);
		
		// Integer, String and ImageIcon cells each get their own BandsTableCellRenderer instance.
		bandPartitionTable.setDefaultRenderer(Integer.class, new BandsTableCellRenderer());
		bandPartitionTable.setDefaultRenderer(String.class, new BandsTableCellRenderer());
		bandPartitionTable.setDefaultRenderer(ImageIcon.class, new BandsTableCellRenderer());
		
		PartitionTableHeader header = new PartitionTableHeader(bandPartitionTable.getColumnModel(), _adapter.isInSubbandMode());
		// Reordering stays off so the hard-coded column indexes used above keep pointing at the
		// same columns.
		header.setReorderingAllowed(false);
		bandPartitionTable.setTableHeader(header);
					
		JScrollPane bandPartitionTableScrollPane = new JScrollPane(bandPartitionTable,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		_mainPanel.add(bandPartitionTableScrollPane, BorderLayout.CENTER);
		
		_tableModel = model;
		
		LOG.exit("initBandPartitionTable");
	}

	private void updateButtonsEnabledState()
    {
		// Add is disabled when the adapter reports exactly 32 enabled blocks and enabled at any
		// other count.
		if(_adapter.getNumberOfEnabledBlocks() == 32)
			_addButton.setEnabled(false);
		else
			_addButton.setEnabled(true); 
    }
	
    void setButtonAppearanceParameters(JButton b, String tooltip)
    {
        // Fixes the button at 100 by DEFAULT_BUTTON_HEIGHT pixels, with a wider right margin and
        // the given tooltip.
        b.setMargin(new Insets(2,5,1,16));
        b.setMinimumSize(new Dimension(100, DEFAULT_BUTTON_HEIGHT));
        b.setMaximumSize(new Dimension(100, DEFAULT_BUTTON_HEIGHT));
        b.setPreferredSize(new Dimension(100, DEFAULT_BUTTON_HEIGHT));
        b.setToolTipText(tooltip);
    }
    
    @Override
    public void setSize(Dimension d)
    {
    	// Clamps each dimension to the minimum separately: 300 by 500 with a 350 by 300 minimum
    	// becomes 350 by 500.
    	int width = (int) d.getWidth();
    	int height = (int) d.getHeight(); 
    	    	
    	if(d.getWidth() < this.getMinimumSize().getWidth() )
        	width = (int) this.getMinimumSize().getWidth();
    	
        if(d.getHeight() < this.getMinimumSize().getHeight() )
        	height = (int) this.getMinimumSize().getHeight();
        
        super.setSize(new Dimension(width, height));
    }
    
	public void launchGui()
	{
		LOG.enter("launchGui");
		
		// Order matters: the table and model are built first, then filled, and the block count is
		// read last to set the button.
		initBandPartitionTable();
		_tableModel.populateTableValues();		
		updateButtonsEnabledState();
		
		LOG.exit("launchGui");
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
	
	private void showAddBlockDialog()
	{		
		// Disabled while the dialog is open. Since the dialog is modal, its constructor returns
		// only after it closes, and updateButtonsEnabledState then sets the state from the block
		// count.
		_addButton.setEnabled(false);			
		AddNewBandPartitionDialog dia = new AddNewBandPartitionDialog(_adapter, this); 								
		dia.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);			
		updateButtonsEnabledState();
	}
		
	public void handleBlockAdded(int low, int high)
	{
        // addBlock returns how many blocks it added, and that many rows are appended before the
        // refresh; a count of zero or less changes nothing.
        int numAdded = _adapter.addBlock(low, high);
                        
		if (numAdded > 0)
		{
	        for (int i = numAdded; i > 0; --i)
	        {
	            _tableModel.addNewRow();            
	        }
	        _tableModel.refreshTableValues();
	        updateButtonsEnabledState();
		}
	}
		
	private void handleBlockRemoved(int selectedRow)
	{				
		// Nothing changes unless the user answers yes.
		if(NewGuiUtilities.showYesNoBox("This row will be removed.\nDo you wish to proceed?", "Delete Row", 
						_adapter.getWindowId()))
			{
			// The adapter's block number is the table row plus one, so table row 1 deletes block
			// 2. The adapter changes before the model row is removed.
			_adapter.deleteBlock(selectedRow + 1);            
			_tableModel.removeRow(selectedRow);
			_tableModel.refreshTableValues(); 
			updateButtonsEnabledState();
			}		
	}
		
	public void handleParametersSaved()
	{
		// Clears only the model's indicators; rows and values are left as they are.
		_tableModel.clearIndicators();
	}
}
