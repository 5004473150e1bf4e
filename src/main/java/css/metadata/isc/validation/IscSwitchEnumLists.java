package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import pnm.config.configwindow.XField;
import pnm.config.misc.Constants;
import pnm.util.Audit;

//******************************************************************************
//* Description
//*
//* MODULE: IscSwitchEnumLists
//*
//*******************************************************************************

public class IscSwitchEnumLists implements CssConstants, Constants
{
    private final static String FILE = "IscSwitchEnumLists";

    // Range of XHub port numbers
    private static final int XHUB_PORT_NUMBER_MIN = 18;
    /**
     * Ports are looked up by logical port number, so both bounds are inclusive: 18 to 67 covers 50
     * ports.
     */
    private static final int XHUB_PORT_NUMBER_MAX = 67;
    //****** Function: computeExpPortSecurityEnumLists() ******
    //*
    //* Will manage state of called frame depending on its state
    //*    User Requested State - 1 -> Inactive
    //*                         - 2 -> Disabled
    //*                         - 3 -> Disabled_Secure
    //*    Security State       - 1 -> Disabled
    //*                         - 2 -> Disabled_Unsecure
    //*                         - 3 -> Enabled_Secure
    //*
    public static void computeExpPortSecurityEnumLists(String strPortNumber, String strRequestdState)
    {
        Audit.audit(1009, FILE, "Setting Expansion Port Security Enum Lists");

        int iPortNumber = 0;
        XField oRequestedStateField = null;
        XField oSecurityStateField = null;
	try
	{
           // A non-numeric port number leaves both fields null, so the method only audits "Field
           // was not found" and changes nothing.
           iPortNumber = Integer.parseInt(strPortNumber);
           // Field index 6 is the security state column and index 2 the user requested state
           // column, following the order of the Expansion Device field name table in
           // IscSwitchTable.
           oSecurityStateField = IscSwitchTable.getExpDevField(iPortNumber, 6);
           oRequestedStateField = IscSwitchTable.getExpDevField(iPortNumber, 2);
	}
	catch(Exception ex)
	{
           Audit.error(FILE, "Field has a non-numeric value");
	}
        if( null != oSecurityStateField && null != oRequestedStateField)
        {
           // A requested state other than "1", "2" or "3" leaves the security field untouched; a
           // null requested state throws here, outside the try block.
           if(strRequestdState.equalsIgnoreCase("1"))  // Inactive
           {
              // The inactive state keeps the full enum list but greys the field out so the
              // security state cannot be edited.
              CSSUtilities.setEnumList(oSecurityStateField, "0", "3");
              CSSUtilities.disableField(oSecurityStateField);
           }
           else if(strRequestdState.equalsIgnoreCase("2"))//Disabled
           {
              CSSUtilities.setEnumList(oSecurityStateField,"0","3");
              CSSUtilities.enableField(oSecurityStateField);
           }
           else if(strRequestdState.equalsIgnoreCase("3")) //Disabled_Secure
           {
              CSSUtilities.setEnumList(oSecurityStateField,"0","3");
              CSSUtilities.enableField(oSecurityStateField);
           }
	}
        else
        {
           Audit.audit(1002, FILE, "Field was not found");
        }
    }

   /****************************************************************************
    *
    *  FUNC-NAME:      setXHubPortSecurityEnumLists()
    *
    *  DESCRIPTION:    Sets the display for the port security state enum lists
    *                  for all XHub ports.
    *
    *  PARAMETERS:
    *      none
    *
    *  RETURNS:        void
    *
    *
    ****************************************************************************/
   public static void setXHubPortSecurityEnumLists()
   {
      Audit.audit(1009, FILE, "Setting enum lists for XHub Port Security State Fields.");

      XField oField = null;    // current field of tab field on the switch configuration window

      // Scan through the ports of all XHub devices and set the port security state enum lists
      for (int i = XHUB_PORT_NUMBER_MIN; i <= XHUB_PORT_NUMBER_MAX; ++i)
      {
         // Field index 6 is the port security state column of the Switch Ports Configuration
         // table.
         oField = IscSwitchTable.getPortConfField(i, 6);
         if(null != oField)
           CSSUtilities.setEnumList(oField,"1",oField.get_saved_value());
         else
           Audit.audit(1002, FILE, "Field was not found");
        }
     Audit.audit(1010, FILE, "Exit setXHubPortSecurityEnumLists()");
   }

   //*****************************************************************************
   //
   //   MODULE:       setExpPortSecurityEnumLists
   //
   //   DESCRIPTION:  Initialize the Expansion Port State enumeration lists based on
   //                 the Security state.
   //
   //   PARAMETERS:   none
   //
   //   RETURN VALUE: none
   //
   //*****************************************************************************
   public static void setExpPortSecurityEnumLists()
   {
       Audit.audit(1009, FILE, "Setting enum lists for Expansion Port Security State Fields.");
       XField oSecurityStateField = null;     // current field of tab field on the switch configuration window
      XField oRequestedStateField = null;
      // Scan through the expansion devices and set the port security state enum lists
      for (int i = 1; i <= IscSwitchTable.getExpDevTableSize(); ++i)
      {
          oSecurityStateField  = IscSwitchTable.getExpDevField(i, 6);
          if(null != oSecurityStateField)
          {
            // The requested state is fetched by the row Id of the security field rather than by
            // device number, so both fields come from the same table row.
            oRequestedStateField = IscSwitchTable.getExpDevField(oSecurityStateField.get_row_id(), 2);
            if(null != oRequestedStateField)
            {
               String strRequestedState = oRequestedStateField.get_saved_value();
               // The list runs from "0" up to the saved security value, unlike the XHub ports,
               // which start at "1".
               CSSUtilities.setEnumList(oSecurityStateField,"0",oSecurityStateField.get_saved_value());
               if("1".equalsIgnoreCase(strRequestedState)) //Inactive
                  CSSUtilities.disableField(oSecurityStateField);
               else
                 CSSUtilities.enableField(oSecurityStateField);
            }
            else
            {
              Audit.audit(1002, FILE, "User Requested State Field was not found");
            }
          }
          else
          {
            Audit.audit(1002, FILE, "Security State Field was not found");
          }
       }
       Audit.audit(1010, FILE, "Exit setExpPortSecurityEnumLists(");
   }
}
// EOF
