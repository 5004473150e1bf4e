package css.metadata.convbr.scan.view;

/**
* The Class LocationInfo.
*/
class LocationInfo {
  
  /** The m group id. */
  private int m_nGroupId;
  
  /** The m group row. */
  private int m_nGroupRow;
  
  /** The m group col. */
  private int m_nGroupCol;

  /**
   * Instantiates a new location info.
   *
   * @param nGroupId the n group id
   * @param nRow the n row
   * @param nCol the n col
   */
  LocationInfo(int nGroupId, int nRow, int nCol){
    // Keys of the scan panel's location map; the three coordinates identify one cell of one group
    // and are fixed after construction.
    m_nGroupId = nGroupId;
    m_nGroupRow = nRow;
    m_nGroupCol = nCol;
  }
  
  /**
   * Gets the group id.
   *
   * @return the group id
   */
  public int getGroupId(){
    return m_nGroupId;
  }
  
  /**
   * Gets the group row.
   *
   * @return the group row
   */
  public int getGroupRow(){
    return m_nGroupRow;
  }
  
  /**
   * Gets the group col.
   *
   * @return the group col
   */
  public int getGroupCol(){
    return m_nGroupCol;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o){
    boolean bRet = false;
    if (o instanceof LocationInfo){
      LocationInfo oRight = (LocationInfo) o;
      if (getGroupId() == oRight.getGroupId() &&
          getGroupRow() == oRight.getGroupRow() &&
          getGroupCol() == oRight.getGroupCol())
      {
        bRet = true;
      }
    }
    return bRet;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode(){
    // Consistent with equals, but distinct cells can collide: (0,0,1) and (0,10,0) both hash to
    // 1000. Collisions only cost map lookup speed.
    return getGroupId()*10 + getGroupRow()*100 + getGroupCol()*1000;
  }
}
