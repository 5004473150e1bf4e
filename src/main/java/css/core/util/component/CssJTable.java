package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.util.CssLogger;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * CssJTable
 *
 * This is a JTable implementation which supports tooltips for the individual table columns and
 * ActionListener for any (cell) changes.
 */
public class CssJTable extends JTable implements ActionProviderIfc
{
    private static final long serialVersionUID = 121545L;
    private static final CssLogger LOG = CssLogger.getCssLogger(CssJTable.class);

    /**
     * Holds at most one listener; adding another replaces it.
     */
    private Object m_actionListener;
    /**
     * Tooltips are keyed by model column index, so they stay with their columns after the user
     * reorders them.
     */
    private HashMap<Integer, String> m_headerTooltips = new HashMap<Integer, String>();

    public CssJTable(TableModel model)
    {
        super(model);
        LOG.enter("CssJTable", model);
        LOG.exit("CssJTable");
    }

    public CssJTable()
    {
        super();
        LOG.enter("CssJTable");
        LOG.exit("CssJTable");
    }

    public CssJTable(Object[][] rowData, Object[] columnNames)
    {
        super(rowData, columnNames);
        LOG.enter("CssJTable", rowData, columnNames);
        LOG.exit("CssJTable");
    }

    /**
     * Sets the tool tip text for the given column.
     *
     * @param modelIndex Index of the header (column).
     * @param tooltip    Text of the tooltip.
     */
    public void setHeaderTooltip(int modelIndex, String tooltip)
    {
        LOG.enter("setHeaderTooltip", modelIndex, tooltip);
        m_headerTooltips.put(modelIndex, tooltip);
        LOG.exit("setHeaderTooltip");
    }

    /**
     * Returns the default JTable header. This method has been overridden to add the tooltip functionality.
     *
     * @return JTableHeader instance with tooltip support.
     */
    @Override
    protected JTableHeader createDefaultTableHeader()
    {
        return new JTableHeader(columnModel)
        {
            @Override
            public String getToolTipText(MouseEvent e)
            {
                String tip = null;
                Point p = e.getPoint();
                // Converts the view position under the mouse into a model index. getColumnIndexAtX
                // returns -1 outside every column, and no tooltip is shown then.
                int index = columnModel.getColumnIndexAtX(p.x);
                if (index < 0)
                {
                    return tip;
                }
                int realIndex = columnModel.getColumn(index).getModelIndex();
                return m_headerTooltips.get(realIndex);
            }
        };
    }

    /**
     * Convenience method. Sets the tooltips of the columns in array order.
     *
     * @param toolTips Array of tooltips.
     */
    public void setAllHeadersTooltips(String[] toolTips)
    {
        LOG.enter("setAllHeadersTooltips", (Object[]) toolTips);
        if (null != toolTips)
        {
            for (int i = 0; i < toolTips.length; i++)
            {
                this.m_headerTooltips.put(i, toolTips[i]);
            }
        }
        LOG.exit("setAllHeadersTooltips");
    }

    /**
     * Adds the listener used for the notification of any table changes.
     *
     * @param actionListener Implementation of the ActionListener which should be notified.
     */
    public void addActionListener(ActionListener actionListener)
    {
        LOG.enter("addActionListener", actionListener);
        this.m_actionListener = actionListener;
        LOG.exit("addActionListener");
    }

    /**
     * Removes the listener used for the notification of any table changes.
     *
     * @param actionListener Implementation of the ActionListener which should be notified.
     */
    public void removeActionListener(ActionListener actionListener)
    {
        LOG.enter("removeActionListener", actionListener);
        if (this.m_actionListener == actionListener)
        {
            this.m_actionListener = null;
        }
        LOG.exit("removeActionListener");
    }

    /**
     * Notifies the ActionListener of changes in the table.
     * For example when a table cell has been edited.
     */
    public void notifyGuiListener()
    {
        LOG.enter("notifyGuiListener");
        ActionEvent ae = new ActionEvent(this, 0, "");

        if (this.m_actionListener != null)
        {
            ((ActionListener) this.m_actionListener).actionPerformed(ae);
        }
        LOG.exit("notifyGuiListener");
    }
}
