package css.core.util.component;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import gnu.io.CommPortIdentifier;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SerialPanel extends JPanel implements CssConstants {
	
	/**  This class supports com port functionality.
	 * 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The <code>CssLogger</code> for this class.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(SerialPanel.class);
	
	/**
	 * String used when rendering serial port label on screen.
	 */
	public final String SERIAL_PORT_STRING = "Serial Port";
	
	/**
	 * String used to display serial port tool tip on screen.
	 */
	private static final String c_serialPortTooltip = "The serial port through which the device is connected.";
	
	/**
	 * String used to display serial port status bar message on screen.
	 */
	private static final String c_serialPortStatusMsg = "Select a port number from the list.";
	
	/**
	 * String used when rendering baud rate label on screen.
	 */
	public final String BAUD_RATE_STRING = "Baud Rate";
	
	/**
	 * String used to display baud rate tool tip on screen.
	 */
	private static final String c_baudRateTooltip = "The rate of transmission between the connected device and the computer.";
	
	/**
	 * String used to display baud rate status bar message on screen.
	 */
	private static final String c_baudRateStatusMsg = "Select a baud rate from the list.  See help for more information.";
		
	/**
	 * Used to store array of available COM ports.
	 */
	private String[] m_serialPorts = null;

	/**
	 * Used to store array of available baud rates.
	 */
	private static final String[] m_baudRates = {"9600", "19200", "38400" };
	
	/**
	 * Label used to display serial ports on screen.
	 */	
	private  JLabel m_serialPortLbl;
	
	/**
	 * Label used to display baud rates on screen.
	 */	
	private  JLabel m_baudRateLbl;
	
	/**
	 * Combo box used to contain list of serial ports.
	 */
	public JComboBox    m_serialPortCBox;
	
	/**
	 * Combo box used to contain list of baud rates. 
	 */	
	public JComboBox    m_baudRateCBox;

	/**
	 * Panel used for combo boxes/labels.
	 */
	private JPanel m_serialPanelInt_1;
	
	/**
	 * Panel placed next to the combo boxes/labels panel.
	 */	
	private JPanel m_serialPanelInt_2;
		
	/**
	 * Grid bag constraints for positioning the first internal panel.
	 */
	private GridBagConstraints gridBagConstraints_1 = null;

	/**
	 * Grid bag constraints for positioning the second internal panel.
	 */
	private GridBagConstraints gridBagConstraints_2 = null;
	
	/**
	 * Status bar listener used to display status bar messages. 
	 */
	private StatusBarListener m_statusListener = null;
	
	/**
	 * Class is responsible for synchronizing access to serial ports.
	 */
	private ComPortsInitiator m_oSetter = new ComPortsInitiator();

	/*
	 ***************************************************************************
	 * Constructors and finalizer
	 ***************************************************************************
	 */
	public SerialPanel( Window aParent, StatusBarListener createStatusListener )
	{
		// The status listener must be non-null, since initComponents registers both combo boxes
		// with it.
		LOG.enter("SerialPanel", new Object[] {aParent, createStatusListener});
		m_statusListener = createStatusListener;
		initComponents();
		LOG.exit("SerialPanel");
	}
	
	 /**
	  * Method creates and arranges panel on screen. 
	  */
	 private void initComponents()
	 {
			LOG.enter("initComponents");
			m_serialPortLbl = new JLabel();
			m_serialPortLbl.setToolTipText(c_serialPortTooltip);
			m_baudRateLbl   = new JLabel();
			m_baudRateLbl.setToolTipText(c_baudRateTooltip);
			m_serialPortCBox	= new javax.swing.JComboBox();
			m_baudRateCBox	= new javax.swing.JComboBox(m_baudRates);
			m_serialPanelInt_1  = new JPanel();
			m_serialPanelInt_2  = new JPanel();
			
			
			
			// A two by two grid gives the order label, combo, label, combo, so items must be added
			// in that order.
			m_serialPanelInt_1.setLayout( new GridLayout( 2, 2, 10, 10 ) );
			
			m_serialPanelInt_1.setPreferredSize(new Dimension(225, 55));
			m_serialPanelInt_1.setMaximumSize(new Dimension(225, 55));
			m_serialPanelInt_1.setMinimumSize(new Dimension(225, 55));
			
			gridBagConstraints_1 = new GridBagConstraints();
			gridBagConstraints_1.gridx = 0;
			gridBagConstraints_1.gridy = 0;
			gridBagConstraints_1.insets = new Insets( 25, 10, 25, 0 );
			gridBagConstraints_1.anchor = GridBagConstraints.WEST;
			add(m_serialPanelInt_1, gridBagConstraints_1);
  	
			
			m_serialPanelInt_2.setPreferredSize(new Dimension(130, 55));
			m_serialPanelInt_2.setMaximumSize(new Dimension(130, 55));
			m_serialPanelInt_2.setMinimumSize(new Dimension(130, 55));		
			gridBagConstraints_2 = new GridBagConstraints();
			gridBagConstraints_2.gridx = 1;
			gridBagConstraints_2.gridy = 0;
			gridBagConstraints_2.insets = new Insets( 25, 10, 25, 25 );
			gridBagConstraints_2.anchor = GridBagConstraints.WEST;
			add(m_serialPanelInt_2, gridBagConstraints_2);

			
			m_serialPortLbl.setText(SERIAL_PORT_STRING);
			m_serialPortLbl.setPreferredSize( new Dimension(15, 20) );
			m_serialPortLbl.setMaximumSize( new Dimension(15, 20) );
			m_serialPortLbl.setMinimumSize( new Dimension(15, 20) );
			m_serialPanelInt_1.add(m_serialPortLbl);	  	
			
			m_serialPortCBox.setPreferredSize( new Dimension(15, 24) );
			m_serialPortCBox.setMaximumSize( new Dimension(15, 24) );
			m_serialPortCBox.setMinimumSize( new Dimension(15, 24) ); 
			m_serialPanelInt_1.add(m_serialPortCBox);
			
			m_baudRateLbl.setText(BAUD_RATE_STRING);
			m_baudRateLbl.setPreferredSize( new Dimension(15, 20) );
			m_baudRateLbl.setMaximumSize( new Dimension(15, 20) );
			m_baudRateLbl.setMinimumSize( new Dimension(15, 20) );
			m_serialPanelInt_1.add(m_baudRateLbl);
			
			m_baudRateCBox.setPreferredSize( new Dimension(15, 24) );
			m_baudRateCBox.setMaximumSize( new Dimension(15, 24) );
			m_baudRateCBox.setMinimumSize( new Dimension(15, 24) );
			m_serialPanelInt_1.add(m_baudRateCBox);

			m_statusListener.registerComponent( m_serialPortCBox, c_serialPortStatusMsg);
			m_statusListener.registerComponent( m_baudRateCBox, c_baudRateStatusMsg);	
			LOG.exit("initComponents");
	   }
	
	public void setSerialPanelValues( String baudRate, String comPort ) {
		LOG.enter("setSerialPanelValues", new Object[] {baudRate, comPort});
			
		m_baudRateCBox.setSelectedItem(baudRate);
		// Only the requested port is stored here; it is selected once the port list is filled in
		// ComPortsInitiator.run.
		m_oSetter.setComPort(comPort);
		LOG.exit("setSerialPanelValues");
	}

	/**
	 * Enables elements of serial panel.
	 */	
	public void setSerialPanelEnable() {
		LOG.enter("setSerialPanelEnable");
		// Port discovery may block waiting for SerialInitializer, so it runs on its own thread
		// instead of the event thread.
		new Thread(m_oSetter).start();
		LOG.exit("setSerialPanelEnable");
	}
	
	
	/**
	 * Disables elements of serial panel.
	 */	
	public void setSerialPanelDisable() {
		LOG.enter("setSerialPanelDisable");
		m_serialPortCBox.setEnabled(false);
		m_baudRateCBox.setEnabled(false);
		LOG.exit("setSerialPanelDisable");		
	}
	
	/**
	 * Method returns selected baud rate to calling routine.
	 * 
	 * @return String of selected baud rate.
	 */
	public String getBaudRate()
	{
		LOG.enter("getBaudRate");
		Object ret = null;
		ret = (String)m_baudRateCBox.getSelectedItem();
		LOG.exit("getBaudRate", ret);
		return(String)ret;
	}
	
	/**
	 * Method returns selected or detected port  to calling routine.
	 * 
	 * @return String of selected serial port.
	 */
	public String getPort() {
		LOG.enter("getPort");
		String ret = null;
		// The list is filled on the event thread, so a read made there needs no lock; taking the
		// lock there would wait on a filler that is itself waiting for the event thread.
		if (SwingUtilities.isEventDispatchThread()) {
			ret = readPort();
		} else {
			synchronized (m_serialPortCBox) {
				ret = readPort();
			}
		}
		
		LOG.exit("getPort", ret);
		return ret;
	}

	/**
	 * Reads the selected port, or the stored port while the list is still empty.
	 * 
	 * @return String of selected serial port.
	 */
	private String readPort() {
		String ret = (String) m_serialPortCBox.getSelectedItem();
		// Before the list has been filled, the port handed to setSerialPanelValues is reported
		// instead of null.
		if ((null == ret) && (0 == m_serialPortCBox.getItemCount())) {
			ret = m_oSetter.getComPort();
		}
		return ret;
	}
	
	/**
	 * Method initializes list of available COM ports.
	 */
	private void initMaxSerialPorts() {
		LOG.enter("initMaxSerialPorts");		
		Enumeration<?> p = SerialInitializer.getInstance().getPorts();
		// When no ports were discovered, names COM1 to COMn are made up, with n taken from the
		// system property css.serialports.max, default 4, kept within 1 to 255; for example 0
		// gives COM1 only and 300 gives COM1 to COM255.
		if (null == p || false == p.hasMoreElements()) {
			LOG.warn("Fallback to previous handler");			
			int maxComPorts = 4;
			String property = System.getProperty("css.serialports.max",
					String.valueOf(maxComPorts));
			try {
				maxComPorts = Integer.parseInt(property);
			}
			catch (Exception ex) {
				LOG.warn("Exception caught while parsing max serial ports number, using default: " + maxComPorts);
			}
			if (maxComPorts < 1) {
				maxComPorts = 1;
			}
			else if (maxComPorts > 255) {
				maxComPorts = 255;
			}
			m_serialPorts = new String[maxComPorts];
			for (int i = 0; i < m_serialPorts.length; i++) {
				m_serialPorts[i] = "COM" + (i + 1);
			}
		}
		else {
			// Names like COMn compare by their number, so COM2 sorts before COM10; other names
			// compare as text. A TreeSet also drops duplicate names.
			final TreeSet<String> list = new TreeSet<String>(new Comparator<String>() {
				private final CssLogger LOG = CssLogger.getCssLogger(Comparator.class);
				private final Pattern COM_PORT = Pattern.compile("\\A[Cc][Oo][Mm][0-9]+\\z");
				/* (non-Javadoc)
				 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
				 */
				public int compare(String o1, String o2) {
					LOG.enter("compare", new Object[] {o1, o2});
					int ret = 0;
					// Null names compare as equal, so the TreeSet keeps only one of them.
					if ((null == o1) || (null == o2)) {
						LOG.warn("Cannot compare: o1 = " + o1 + ", o2 = " + o2);
					}
					else if (false == o1.equals(o2)) {
						String s1 = o1;
						String s2 = o2;
						if ((true == COM_PORT.matcher(s1).matches()) && (true == COM_PORT.matcher(s2).matches())) {
							// The pattern lets through any number of digits, so a very long number
							// makes parseInt throw.
							ret = Integer.parseInt(s1.substring(3)) - Integer.parseInt(s2.substring(3));
						} else {
							ret = s1.compareTo(s2);
						}
					}
					LOG.exit("compare", ret);
					return ret;
				}
				
			});
			while (true == p.hasMoreElements()) {
				final CommPortIdentifier ci = (CommPortIdentifier) p.nextElement();
				// Only serial ports are listed; parallel and other port types are skipped.
				if ((null != ci) && (CommPortIdentifier.PORT_SERIAL == ci.getPortType())) {
					list.add(ci.getName()); 
				}
			}
			m_serialPorts = new String[list.size()];
			int counter = 0;
			for (Iterator<String> i = list.iterator(); i.hasNext(); counter++) {
				m_serialPorts[counter] = i.next();
			}
		}

		LOG.exit("initMaxSerialPorts");		
	}

	/**
	 * COM ports setter responsible for synchronized ports setting.
	 */
	private class ComPortsInitiator implements Runnable {
		/**
		 * COM port to be used when no ports are available.
		 */
		private String m_sComPort = null;

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			LOG.enter("ComPortsInitiator.run");
			// Locking on the combo box keeps getPort from reading while the list is being filled,
			// and keeps two enable requests from filling it twice.
			synchronized (m_serialPortCBox) {
				if (0 == m_serialPortCBox.getItemCount()) {
					initMaxSerialPorts();
				}
				try {
					// Changes to Swing components are made on the event thread; invokeAndWait
					// keeps the combo box lock held until they are done. This deadlocks if it is
					// called from the event thread.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							// Checked again on the event thread, so an earlier fill is never
							// repeated.
							if (0 == m_serialPortCBox.getItemCount()) {
								for (int i = 0; i < m_serialPorts.length; i++) {
									m_serialPortCBox.addItem(m_serialPorts[i]);
								}
							}
							m_serialPortCBox.setEnabled(true);
							m_baudRateCBox.setEnabled(true);
							// The stored port is selected only once items exist, so a name already
							// in the list is just selected.
							if (null != getComPort()) {
								m_serialPortCBox.setSelectedItem(getComPort());
							}
						}
					});
				} catch (InterruptedException ex) {
					LOG.error("ComPortsInitiator.run - setting ports failed", ex);
				} catch (InvocationTargetException ex) {
					LOG.error("ComPortsInitiator.run - setting ports failed", ex);
				}
			}
			LOG.exit("ComPortsInitiator.run");
		}

		/**
		 * Method sets com port to be used when no ports are available.
		 * @param p_sComPort COM port to be used
		 */
		public synchronized void setComPort(String p_sComPort) {
			LOG.enter("ComPortsInitiator.setComPort", new Object[] {p_sComPort});
			m_sComPort = p_sComPort;
			LOG.exit("ComPortsInitiator.setComPort");
		}
		
		/**
		 * Method returns com port to be used when no ports are available.
		 * @return COM port to be used
		 */
		public synchronized String getComPort() {
			LOG.enter("getComPort");
			LOG.exit("getComPort", m_sComPort);
			return m_sComPort;
		}

	}

	
}
