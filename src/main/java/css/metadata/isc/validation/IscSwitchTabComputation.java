package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.util.Audit;

//******************************************************************************
//* Description
//*
//* MODULE: IscSwitchTabComputation.java
//*
//*******************************************************************************

public class IscSwitchTabComputation implements ComputationIfc, CssConstants
{
   private final static String FILE = "IscSwitchTabComputation";

   /**
    * Element 1 of arrVals is taken as the port number and element 3 as the requested state; a
    * shorter vector throws out of compute.
    */
   public Object[] compute(Vector arrVals, Object oWin)
   {
      // Set result = true, result value = 1, warning count = 0
      Object[] result = { Boolean.TRUE, "1", new Integer( 0)};
      Audit.audit(1009, FILE, "Enter XHub state computation");

      String strPortNumber = (String)arrVals.get(1);
      String strState = (String)arrVals.get(3);

      // The tab state is set before the enum lists so both reflect the same new requested state.
      setXHubTabStates(strState, strPortNumber);
      //The following method is called to set the enum lists of Security State after user change its state
      IscSwitchEnumLists.computeExpPortSecurityEnumLists(strPortNumber, strState);
      Audit.audit(1010, FILE, "Exit XHub state computation");
      return result;
   }

   /**
    * setXHubTabStates
    * This is set up for Expansion Devices.
    *    User Requested State - 1 -> Inactive
    *                         - 2 -> Disabled
    *                         - 3 -> Disabled_Secure
    *    Security State       - 1 -> Disabled
    *                         - 2 -> Disabled_Unsecure
    *                         - 3 -> Enabled_Secure
    */
   public static void setXHubTabStates(String strState, String strPortNumber)
   {
       Audit.audit(1009, FILE,"Enter setXHubTabStates: Port Number= " + strPortNumber + " State= " + strState);
       // The tab name is built from the port number, e.g. port "2" gives "xhub2_tab". A state of
       // "1" or "3" disables it, "2" enables it, and any other value leaves it as it is.
       if( strState.equalsIgnoreCase("1") || strState.equalsIgnoreCase("3") ) // Inactive or Disabled_Secure
       {
          CSSUtilities.setTabState("xhub" + strPortNumber + "_tab", false);
       }
       else if( strState.equalsIgnoreCase("2")) // Disabled
       {
          CSSUtilities.setTabState("xhub" + strPortNumber + "_tab", true);
       }
       Audit.audit(1010, FILE, "Exit setXHubTabStates");
   }
}
// EOF
