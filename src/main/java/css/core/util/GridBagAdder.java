/*
 * Places AWT components in a grid-bag layout through static helpers that fill one shared
 * GridBagConstraints and hand it to Container.add. Every overload is synchronized because they all
 * write to that single mutable object. Any field an overload does not assign keeps whatever value
 * the previous call left.
 */
package css.core.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagAdder
{

    /**
     * Shared by all overloads and never reset between calls, so each call sees the leftovers of
     * the last one.
     */
    static GridBagConstraints m_gridBag = new GridBagConstraints();

    /**
     * Leaves ipadx untouched, so after a call through the next overload with internalXPadding 10,
     * this one still pads width by 10.
     */
    public static synchronized void add(Container container, Component component, int gridX, int gridY, double weightX, double weightY,
                                        int gridHeight, int gridWidth, int anchor, int fill,
                                        int topPadding, int leftPadding, int bottomPadding, int rightPadding, int internalYPadding)
    {
        m_gridBag.gridx = gridX;
        m_gridBag.gridy = gridY;
        m_gridBag.weightx = weightX;
        m_gridBag.weighty = weightY;
        // Takes grid height before grid width, the reverse of the third overload's parameter
        // order.
        m_gridBag.gridheight = gridHeight;
        m_gridBag.gridwidth = gridWidth;
        m_gridBag.fill = fill;
        m_gridBag.anchor = anchor;
        m_gridBag.insets = new Insets(topPadding, leftPadding, bottomPadding, rightPadding);
        m_gridBag.ipady = internalYPadding;
        // Under a GridBagLayout the layout keeps its own copy of the constraints, so reusing
        // m_gridBag later does not move this component.
        container.add(component, m_gridBag);
    }

    /**
     * Same as the first overload but also sets the horizontal internal padding, clearing any
     * leftover value.
     */
    public static synchronized void add(Container container, Component component, int gridX, int gridY, double weightX, double weightY,
                                        int gridHeight, int gridWidth, int anchor, int fill,
                                        int topPadding, int leftPadding, int bottomPadding, int rightPadding, int internalXPadding, int internalYPadding)
    {
        m_gridBag.gridx = gridX;
        m_gridBag.gridy = gridY;
        m_gridBag.weightx = weightX;
        m_gridBag.weighty = weightY;
        m_gridBag.gridheight = gridHeight;
        m_gridBag.gridwidth = gridWidth;
        m_gridBag.fill = fill;
        m_gridBag.anchor = anchor;
        m_gridBag.insets = new Insets(topPadding, leftPadding, bottomPadding, rightPadding);
        m_gridBag.ipadx = internalXPadding;
        m_gridBag.ipady = internalYPadding;
        container.add(component, m_gridBag);
    }

    /**
     * Only fills the shared constraints and adds no component; the passed Insets object is stored
     * by reference, not copied.
     */
    public static synchronized void add(int gridX, int gridY, int gridWidth, int gridHeight,
                                        double weightX, double weightY, int anchor, int fill,
                                        Insets insets, int ipadx, int ipady)
    {
        m_gridBag.gridx = gridX;
        m_gridBag.gridy = gridY;
        m_gridBag.gridwidth = gridWidth;             // # of columns to span
        m_gridBag.gridheight = gridHeight;               // # of rows to span
        m_gridBag.weightx = weightX;               // Extra horizontal space
        m_gridBag.weighty = weightY;                // Extra vertical space
        m_gridBag.anchor = anchor; // Location in cell
        m_gridBag.fill = fill;      // Resize behavior
        m_gridBag.insets = insets;            // padding
        m_gridBag.ipadx = ipadx;                 // Internal (horizontal) padding
        m_gridBag.ipady = ipady;                 // Internal (vertical) padding
    }

}
