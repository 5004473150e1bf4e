package css.metadata.common_br.wildcard.adapter;

/**
 * contract of class list items (list items that have editable values, position index etc.)
 *
 */
public interface IListItem extends Comparable<IListItem>
{
   /**
    * indicates that something is empty/uninitialized
    */
   public static final int INDICATOR_EMPTY = 0;

   /**
    * indicates that some value for that item is valid (for example, describes a different value than default)
    */
   public static final int INDICATOR_OK = 1;

   /**
    * indicates that some error occured for that item, for example, it is invalid
    */
   public static final int INDICATOR_ERR = 2;

   /**
    * calls method that will determine what to happen when list item should get selected
    */
   public void processItemSelection();

   /**
    * refresh all indicators, icons and etc. after list changes
    */
   public void refreshIndicators();

   /**
    * returns the value that this list item holds
    * 
    * @return current state of value
    */
   public int getValue();

   /**
    * sets the value of current list item
    * 
    * @param newValue new value
    */
   public void setValue(int newValue);

   /**
    * checks whether the item has the value
    * 
    * @return <code>true</code> if item has the value, <code>false</code> if has not
    */
   public boolean hasValue();

   /**
    * checks whether the item is in editable mode (has a value)
    * 
    * @return <code>true</code> if item has a value (is in editable mode), <code>false</code> otherwise
    */
   public boolean isExpanded();

   /**
    * return the position index of the item
    * 
    * @return position index
    */
   public int getPositionIndex();

   /**
    * sets the position index of the item
    * 
    * @param newIndex position index to be set
    */
   public void setPositionIndex(int newIndex);

   /**
    * returns the item indicator state
    * 
    * @return state indicator
    */
   public int getItemIndicator();

   /**
    * returns the validation value indicator
    * 
    * @return state indicator
    */
   public int getValueIndicator();

   /**
    * returns a copy of list item
    * 
    * @return list item copy
    */
   public IListItem copyOfItem();

   /**
    * Redeclared so implementations state their own display text.
    */
   public String toString();

   /**
    * retrieves maximum allowed value of that field, or <code>IListItem.INDICATOR_EMPTY</code> if maximum value does
    * not exists
    * 
    * @return maximum allowed value of this item
    */
   public int getMaxValue();

   /**
    * retrieves boolean value whether this item value is hex or decimal
    * 
    * @return <code>true</code> if this item value is displayed in a hex format, <code>false</code> otherwise
    */
   public boolean isHexValue();

   /**
    * retrieves minimum allowed value of this item, or <code>INDICATOR_EMPTY</code> if minimum value does not exist
    * 
    * @return minimum allowed value of this item
    */
   public int getMinValue();
}
