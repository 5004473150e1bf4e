package css.metadata.hpdsc.validation;

import css.metadata.common_sc.validation.obt.BandPlanComputator;

/********************************************************
*
*    the class that validates and compute
*      values for band plan table
*
********************************************************/
public class HpdscBandPlanComputator extends BandPlanComputator
{
  /**
   * Adds the Tx/Rx offset column to the inherited m_listMissedCollumn once, when the class loads;
   * the list is shared with BandPlanComputator.
   */
  static
  {
    m_listMissedCollumn.add("scFreqBandPlanTxRxOffset");
  }

}
