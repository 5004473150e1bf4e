package css.core.util.component;

import css.core.util.CssLogger;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * MultiLineTextRenderer class allows to render table
 * cell with long text in multiple rows by setting
 * appropriate table row height.
 * 
 */
public class MultiLineTextRenderer extends IndividualRowHeightRenderer {

	/*
	 ***************************************************************************
	 * Class constants
	 ***************************************************************************
	 */
	private static final long serialVersionUID = -5077045596257584105L;

	/**
	 * The <code>CssLogger</code> for this class.
	 */
	private static final CssLogger LOG = CssLogger.getCssLogger(MultiLineTextRenderer.class);
		
	/**
	 * The default cell renderer allows to get default cell properties.
	 */
	private final DefaultTableCellRenderer m_voDefCellRenderer = new DefaultTableCellRenderer();

	/*
	 ***************************************************************************
	 * Constructors and finalizer
	 ***************************************************************************
	 */
	/**
	 * Creates a new instance of MultiLineTextRenderer class.
	 */
	public MultiLineTextRenderer() {
		super();
		LOG.enter("MultiLineTextRenderer");
		// Word wrapping at word boundaries lets long text spread over several lines, and opaque is
		// needed so the copied background is painted.
		final JTextArea l_oArea = new JTextArea();
		l_oArea.setLineWrap(true);
		l_oArea.setWrapStyleWord(true);
		l_oArea.setOpaque(true);
		m_voComponent = l_oArea;
		LOG.exit("MultiLineTextRenderer");
	}

	/*
	 ***************************************************************************
	 * Methods from IndividualRowHeightRenderer class
	 ***************************************************************************
	 */
	/* (non-Javadoc)
	 * @see css.core.util.component.IndividualRowHeightRenderer#preSizeSetUp(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	protected void preSizeSetUp(JTable p_oTable, Object p_oValue,
			boolean p_bIsSelected, boolean p_bHasFocus, int p_nRow, int p_nColumn) {
		LOG.enter("preSizeSetUp",
				new Object[]{p_oTable, p_oValue, Boolean.toString(p_bIsSelected), Boolean.toString(p_bHasFocus), Integer.toString(p_nRow), Integer.toString(p_nColumn)});
		
		// The default renderer is run only to pick up the table's selection and focus colors and
		// border for this cell, which are then copied onto the text area.
		m_voDefCellRenderer.getTableCellRendererComponent(p_oTable, p_oValue, p_bIsSelected, p_bHasFocus, p_nRow, p_nColumn);
		
		final JTextArea l_voComponent = (JTextArea)m_voComponent;
		l_voComponent.setForeground(m_voDefCellRenderer.getForeground());
		l_voComponent.setBackground(m_voDefCellRenderer.getBackground());
		l_voComponent.setBorder(m_voDefCellRenderer.getBorder());
		l_voComponent.setFont(m_voDefCellRenderer.getFont());
		// This overrides the font copied on the line above, so the table font is the one that
		// takes effect.
		l_voComponent.setFont(p_oTable.getFont());
		// A null cell value is shown as empty text.
		l_voComponent.setText((p_oValue == null) ? "" : p_oValue.toString());
		
		final TableColumnModel l_voColumnModel = p_oTable.getColumnModel();
		
		// The height is set very large so only the column width limits wrapping; the preferred
		// height that results is what the row height is taken from.
		m_voComponent.setSize(l_voColumnModel.getColumn(p_nColumn).getWidth(), 100000);

		LOG.exit("preSizeSetUp");
	}

}
