/*
 * Places every added component in a two-column grid, filling the left and right cells in turn. It
 * does this by reusing one shared GridBagConstraints whose gridx and gridy move on after each add.
 * addLayoutComponent counts the add against its column and then calls changeColumn, which points
 * the constraints at the first free row of the other column.
 */
package css.core.util.component;

import css.core.util.CssLogger;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class CssGridBagLayout extends GridBagLayout
{
    private static final long serialVersionUID = 1098579386659683216L;
    private static final CssLogger LOG = CssLogger.getCssLogger(CssGridBagLayout.class);

    /**
     * Number of components placed in column 0 and column 1. Each count is also the next free row
     * index of that column.
     */
    private int[] columnLength = {0, 0};
    private int currentColumn = 0;

    public CssGridBagLayout()
    {
        super();
        LOG.enter("CssGridBagLayout");
        this.defaultConstraints.gridx = 0;
        this.defaultConstraints.gridy = 0;
        this.defaultConstraints.gridwidth = 1;
        this.defaultConstraints.weightx = 1.0;
        this.defaultConstraints.weighty = 1.0;
        this.defaultConstraints.gridheight = 1;
        this.defaultConstraints.anchor = GridBagConstraints.WEST;
        this.defaultConstraints.insets = new Insets(1, 3, 1, 5);
        this.defaultConstraints.ipady = 0;
        LOG.exit("CssGridBagLayout");
    }

    /**
     * Constraints passed by the caller are ignored. GridBagLayout stores a copy of the constraints
     * it receives, so later moves of defaultConstraints do not shift components already added.
     */
    @Override
    public void addLayoutComponent(Component comp, Object constraints)
    {
        LOG.enter("addLayoutComponent");

        // Add object
        super.addLayoutComponent(comp, this.defaultConstraints);

        // Update column info
        this.columnLength[currentColumn] += 1;

        changeColumn();

        LOG.exit("addLayoutComponent");
    }

    /**
     * Switches column without filling a cell. Example: after adding A (column 0, row 0) and B
     * (column 1, row 0), the current column is 0 at row 1. Calling this then moves to column 1,
     * row 1, so the next add leaves column 0, row 1 empty.
     */
    public void changeColumn()
    {
        LOG.enter("changeColumn");

        // increment column
        currentColumn = ((currentColumn + 1) % 2);
        this.defaultConstraints.gridx = currentColumn;
        this.defaultConstraints.gridy = columnLength[currentColumn];

        LOG.exit("changeColumn");
    }

    public int getCurrentColumn()
    {
        return currentColumn;
    }
}
