/*
 * Names one grid cell by tab name, group id, row and column, and serves as the key of
 * ChannelPanel's cell-to-field map. The values are set only in the constructor, and equals and
 * hashCode compare all four.
 */
package css.metadata.convbr.multichnl.view;

class LocationInfo {
   private String m_strTabName;
   private int m_nGroupId;
   private int m_nGroupRow;
   private int m_nGroupCol;

   LocationInfo(String i_strTabName, int i_nGroupId, int i_nGroupRow, int i_nGroupCol) {
      m_strTabName = i_strTabName;
      m_nGroupId = i_nGroupId;
      m_nGroupRow = i_nGroupRow;
      m_nGroupCol = i_nGroupCol;
   }

   public String getTabName() {
      return m_strTabName;
   }

   public int getGroupId() {
      return m_nGroupId;
   }

   public int getGroupRow() {
      return m_nGroupRow;
   }

   public int getGroupCol() {
      return m_nGroupCol;
   }

   @Override
   public boolean equals(Object i_oObj) {
      boolean bEqual = false;
      if (i_oObj instanceof LocationInfo) {
         LocationInfo oLoc = (LocationInfo) i_oObj;
         if (getTabName().equals(oLoc.getTabName()) && (getGroupId() == oLoc.getGroupId())
               && (getGroupRow() == oLoc.getGroupRow()) && (getGroupCol() == oLoc.getGroupCol())) {
            bEqual = true;
         }
      }
      return bEqual;
   }

   @Override
   public int hashCode() {
      // Distinct cells can collide, for example group 10 row 0 and group 0 row 1 both add 100, but
      // equals still tells them apart. The tab name must be non-null here and in equals.
      return getTabName().hashCode() + (10 * getGroupId()) + (100 * getGroupRow()) + (1000 * getGroupCol());
   }

}
