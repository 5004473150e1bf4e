package css.device.common.util;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the status report: the entries of an error log read by ErrorLogsDataHandler,
 * with the column names and column descriptions from the header of that log. It holds the error
 * log's columns from its start, since the screen builds its filter on the model's columns before
 * it sets the header of a log. The table is read-only.
 */
public class StatusReportTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = 1L;

    /** Entries, one vector of values per row. */
    private Vector<Vector<String>> m_rows = new Vector<Vector<String>>();

    /** Column names. */
    private String[] m_columnNames = {"Occurrence Time", "Severity", "Module", "Description"};

    /** Column descriptions, shown as header tooltips. */
    private String[] m_columnDescriptions = {"Time of the event", "Severity of the event", "Unit that reported the event",
        "What happened"};

    /**
     * Constructor for an empty table with the error log's columns.
     */
    public StatusReportTableModel()
    {
    }

    /**
     * @param model the table to clear
     * @return a table with the columns of the given one and no rows
     */
    public static StatusReportTableModel clearTable(StatusReportTableModel model)
    {
        StatusReportTableModel clearedModel = new StatusReportTableModel();
        if (null != model)
        {
            // The arrays are shared, not copied; setHeaderInfo replaces them instead of writing
            // into them, so neither table changes the other's columns.
            clearedModel.m_columnNames = model.m_columnNames;
            clearedModel.m_columnDescriptions = model.m_columnDescriptions;
        }
        return clearedModel;
    }

    /**
     * @param parsedData the entries, as given by ErrorLogsDataHandler.getParsedTableData()
     * @return a table holding the entries, with the error log's columns until setHeaderInfo
     */
    @SuppressWarnings("unchecked")
    public static StatusReportTableModel setTableNewValues(Object parsedData)
    {
        StatusReportTableModel model = new StatusReportTableModel();
        // The given vector is used as it is, not copied; it must not be null, since getRowCount
        // reads its size.
        model.m_rows = (Vector<Vector<String>>) parsedData;
        return model;
    }

    /**
     * Sets the columns.
     *
     * @param headerInfo the header, as given by ErrorLogsDataHandler.getHeaderInfo()
     */
    public void setHeaderInfo(Object headerInfo)
    {
        String[][] header = (String[][]) headerInfo;
        // The header must hold at least two arrays: names first, then descriptions, with one
        // description per name.
        m_columnNames = header[0];
        m_columnDescriptions = header[1];
        // Lets the JTable rebuild its columns from the new names.
        fireTableStructureChanged();
    }

    /**
     * @return the column descriptions, one per column
     */
    public String[] getColumsArray()
    {
        return m_columnDescriptions;
    }

    public int getColumnCount()
    {
        return m_columnNames.length;
    }

    public String getColumnName(int column)
    {
        return m_columnNames[column];
    }

    public int getRowCount()
    {
        return m_rows.size();
    }

    public Object getValueAt(int row, int column)
    {
        Vector<String> values = m_rows.get(row);
        // Short rows are padded: a row of three values under the four default columns shows an
        // empty Description cell.
        return (column < values.size()) ? values.get(column) : "";
    }
}
