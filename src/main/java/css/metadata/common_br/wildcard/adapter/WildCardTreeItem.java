/*
 * Holds one node of a named tree: an internal name, a label, a name, a string value and child
 * nodes keyed by string, plus a set of linked translated items. Two comparisons exist: equals and
 * hashCode look only at internal name and value, while isTheSameAs also walks the children
 * recursively, matching them by key.
 */
package css.metadata.common_br.wildcard.adapter;

import css.core.cplconverter.cpl.model.FindItemListener;
import css.core.cplconverter.cpl.model.TreeItem;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class WildCardTreeItem implements TreeItem
{
    
    private String internalName;
    private String label;
    private String name;
    /**
     * Starts empty rather than null, so getValue returns a non-null string until setValue(null) is
     * called.
     */
    private String value = "";
    /**
     * LinkedHashMap keeps the children in insertion order when they are iterated through
     * getChildItems.
     */
    private Map<String, TreeItem> childs = new LinkedHashMap<String, TreeItem>();
    /**
     * This is a hash-based set, so membership depends on the hashCode below, which is built from
     * internal name and value.
     */
    private Set<TreeItem> translatedItems = new HashSet<TreeItem>();
    
    @Override
    public String getInternalName()
    {
        return internalName;
    }

    @Override
    public Map<String, ? extends TreeItem> getChildItems()
    {
        // Returns the stored map itself, so callers see and can change the live children.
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

    @Override
    public TreeItem find( String path )
    {
        return null;
    }

    public TreeItem find(String path, FindItemListener listener)
    {
        return null;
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
        // Stores the given map itself; a null map is allowed, and isTheSameAs then matches only
        // another node whose children are null.
        this.childs = childs;
    }
    
    public void addTranslatedItem(TreeItem item)
    {
        translatedItems.add(item);
    }
    
    boolean removeTranslatedItem(TreeItem item)
    {
        return translatedItems.remove(item);
    }

    @Override
    public int hashCode()
    {
        // Example: when internal name and value are both null, the result is 31 * (31 * 1 + 0) + 0
        // = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((internalName == null) ? 0 : internalName.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This is an exact class check, so a subclass instance never equals a WildCardTreeItem.
        if (getClass() != obj.getClass())
            return false;
        WildCardTreeItem other = (WildCardTreeItem) obj;
        if (internalName == null)
        {
            if (other.internalName != null)
                return false;
        }
        else if (!internalName.equals(other.internalName))
            return false;
        if (value == null)
        {
            if (other.value != null)
                return false;
        }
        else if (!value.equals(other.value))
            return false;
        return true;
    }

    @Override
    public boolean isTheSameAs(TreeItem item)
    {
        // Accepts any TreeItem implementation and, unlike equals, also requires the same child
        // keys with matching children; label and name are still ignored.
        if (this == item)
            return true;
        if (item == null)
            return false;
        if (getInternalName() == null)
        {
            if (item.getInternalName() != null)
                return false;
        }
        else if (!getInternalName().equals(item.getInternalName()))
            return false;
        if (getValue() == null)
        {
            if (item.getValue() != null)
                return false;
        }
        else if (!getValue().equals(item.getValue()))
            return false;
        
        Map<String, ? extends TreeItem> myChilds = getChildItems();
        Map<String, ? extends TreeItem> itemChilds = item.getChildItems();
        if(myChilds == null)
        {
            if(itemChilds != null)
                return false;
        }
        else if(itemChilds == null)
            return false;
        else if(myChilds.size() != itemChilds.size())
            return false;
        else
        {
            Set<? extends Map.Entry<String, ? extends TreeItem>> myEntries = myChilds.entrySet();
            for(Map.Entry<String, ? extends TreeItem> myEntry : myEntries)
            {
                // A key present here but missing there passes null, which WildCardTreeItem
                // children answer with false; children are matched by key, not by position.
                if(!myEntry.getValue().isTheSameAs(itemChilds.get(myEntry.getKey())))
                    return false;
            }
        }
        return true;
    }
    
    
    
}
