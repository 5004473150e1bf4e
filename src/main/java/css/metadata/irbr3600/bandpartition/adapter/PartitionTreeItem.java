/*
 * Plain TreeItem node used for the block trees: four string properties plus an insertion-ordered
 * map of children keyed by name. Setters replace values directly, and setChilds adopts the
 * caller's map without copying it, so later changes to that map show up in the node. isTheSameAs
 * compares structure recursively, while equals and hashCode look only at internal name and value.
 */
package css.metadata.irbr3600.bandpartition.adapter;

import css.core.cplconverter.cpl.model.FindItemListener;
import css.core.cplconverter.cpl.model.TreeItem;

import java.util.LinkedHashMap;
import java.util.Map;

public class PartitionTreeItem implements TreeItem
{

    private String internalName;
    private String label;
    private String name;
    /**
     * Defaults to the empty string, so a node whose value is never set matches one set to "" and
     * not one set to null.
     */
    private String value="";

    private Map<String, TreeItem> childs = new LinkedHashMap<String, TreeItem>();

    @Override
    public String getInternalName()
    {
        return internalName;
    }

    /**
     * Returns the live map, so callers that modify it change this node's children.
     */
    @Override
    public Map<String, ? extends TreeItem> getChildItems()
    {
        return childs;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getValue()
    {
        return value;
    }

    public void setInternalName(String internalName)
    {
        this.internalName = internalName;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setChilds(Map<String, TreeItem> childs)
    {
        this.childs = childs;
    }

    /**
     * Ignores label and name. Child maps match when their sizes are equal and every child of this
     * node is the same as the other map's child under the same key; order is not compared. A key
     * absent from the other map passes null to the child's isTheSameAs, which returns false for a
     * PartitionTreeItem.
     */
    @Override
    public boolean isTheSameAs(TreeItem item) {
        if (this == item) {
            return true;
        }

        if (item == null) {
            return false;
        }

        if (getInternalName() == null) {
            if (item.getInternalName() != null)
                return false;
        }
        else if (!getInternalName().equals(item.getInternalName())) {
            return false;
        }

        if (getValue() == null) {
            if (item.getValue() != null) {
                return false;
            }
        }
        else
            if (!getValue().equals(item.getValue())) {
                return false;
            }

        Map<String, ? extends TreeItem> thisChildItems =
            getChildItems();
        Map<String, ? extends TreeItem> itemChildItems =
            item.getChildItems();

        // Two null child maps count as the same, which ends the comparison early.
        if (thisChildItems == null) {
            if (itemChildItems == null) {
                return true;
            }
            else {
                return false;
            }
        }

        if (itemChildItems == null) {
            return false;
        }

        if (thisChildItems.size() != itemChildItems.size()) {
            return false;
        }

        for (Map.Entry<String, ? extends TreeItem> childEntry
                : thisChildItems.entrySet()) {
            String childName = childEntry.getKey();

            TreeItem subChild = itemChildItems.get(childName);

            TreeItem subThis = childEntry.getValue();

            if (!subThis.isTheSameAs(subChild)) {
                return false;
            }

        }
        return true;
    }

    /**
     * Always returns null, whatever the reference; the two-argument form below does the same.
     */
    @Override
    public TreeItem find(String reference) {
        return null;
    }

    public TreeItem find(String reference, FindItemListener listener)
    {
        return null;
    }
    /**
     * Children, label and name are left out, so nodes that differ only in those are equal and hash
     * alike. The hash starts at 1 and folds in the internal name and then the value with prime 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + (internalName == null ? 0 : internalName.hashCode());
        result = prime * result + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PartitionTreeItem other = (PartitionTreeItem) obj;
        if (internalName == null) {
            if (other.internalName != null)
                return false;
        } else if (!internalName.equals(other.internalName))
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }
}
