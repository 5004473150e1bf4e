package css.metadata.common_br.wildcard.adapter;

import css.metadata.common_br.wildcard.model.WildCardTable;

/**
 * this class is for management of table description items
 *
 */
public class DescriptionItem
{
   // pointer to table
   private WildCardTable m_table;

   // table description
   private String m_description;

   // indicator state for this item
   private int m_iItemInd;

   /**
    * creates new instance of DescriptionItem, from provided table
    * 
    * @param table provided table
    */
   public DescriptionItem(WildCardTable table)
   {
      m_table = table;
      // Reads the description from the table at once, so a null table fails here even though
      // processDescriptionUpdate checks for null.
      m_description = table.getDescription();
   }

   /**
    * retrieves current value of description field
    * 
    * @return description field
    */
   public String getDescription()
   {
      return m_description;
   }

   /**
    * retrieves string representation of table type
    * 
    * @return table type string
    */
   public String getTableTypeGuiString()
   {
      return(getTableTypeGuiString(m_table));
   }

   /**
    * Uses the table type's toString as the display text; a null table or type throws.
    */
   public static String getTableTypeGuiString(WildCardTable table)
   {
      return(table.getTableType().toString());
   }
   
   /**
    * sets the data table description, trimmed to at most 14 chars
    * 
    * @param text new value of description field
    */
   public String setDescription(String text)
   {
      // Stores the trimmed text, so getDescription never returns more than 14 characters after
      // this call.
      m_description = trimDescription(text);
      return m_description;
   }

   /**
    * trims the description to first 14 characters
    * 
    * @param description description to be trimmed
    * @return trimmed parameter
    */
   public static String trimDescription(String description)
   {
      String ret;
      // Strings of 14 or fewer characters are kept as they are; a null description throws.
      if(description.length() <= 14)
         ret = description;
      else
         ret = description.substring(0, 14);
      return(ret);
   }

   /**
    * processes the update of description field
    */
   public void processDescriptionUpdate()
   {
      if(m_table != null)
      {
         // Writes the edited description back to the table before the indicator compares it with
         // the reference table.
         m_table.setDescription(m_description);
         updateIndicator();
      }
   }

   /**
    * updates the predefined table state
    */
   private void updateIndicator()
   {
      m_iItemInd = 0;
      // Sets indicator 1 when the description differs from the reference table's description, else
      // 0; a null reference table or description throws.
      if(!m_table.getRefTable().getDescription().equals(m_table.getDescription()))
      {
         m_iItemInd = 1;
      }
   }

   /**
    * use this to get item indicator for the list (<code>IListItem.INDICATOR_OK</code> for diff desc.)
    * 
    * @return 0 if table description matches description of pre-defined description, 1 otherwise
    * @see IListItem
    */
   public int getIndicator()
   {
      return(m_iItemInd);
   }
}
