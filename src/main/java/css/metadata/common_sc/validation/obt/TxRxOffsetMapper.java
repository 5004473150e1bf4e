package css.metadata.common_sc.validation.obt;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Iterator;

import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Convert;

/**
 * The mapper implements the logic to map the <code>freqBandPlanTxRxOffset</code> SNMP field
 * to the <code>scFreqBandPlanTxRxOffset</code> column field of the Other Band Trunking TRAK table.
 *
 **/
public class TxRxOffsetMapper
{
   private static final CssLogger LOG = CssLogger.getCssLogger(TxRxOffsetMapper.class);


   /**
    * The method maps the value of the <code>freqBandPlanTxRxOffset</code> SNMP field
    * to the <code>scFreqBandPlanTxRxOffset</code> column field of the Other Band
    * Trunking TRAK table.
    *
    *
    **/
   public static void mapSnmpFieldToScreenField()
   {
      LOG.enter("mapSnmpFieldToScreenField");

      // get the OBT table
      XWindow window = CSSUtilities.getWindow("other_band_trunking");
      if( null != window )
      {
         FieldsTable table = window.getFieldsTable("other_band_trunking_table");
         if( null != table )
         {
            for(Iterator iterRow = table.getRowIterator(); iterRow.hasNext();)
            {
               FieldsTable.FieldsRow row = (FieldsTable.FieldsRow) iterRow.next();
               if( null != row)
               {
                  XField field    = row.getFieldByName("freqBandPlanTxRxOffset");
                  XField dispFild = row.getFieldByName("scFreqBandPlanTxRxOffset");
                  if((null != field) && (null != dispFild))
                  {
                     // The value read from the device must be an integer string, or parseInt
                     // throws. This is not caught and stops the mapping of the remaining rows.
                     CSSUtilities.setFieldSavedValue( dispFild, Convert.dbValToUIVal( dispFild.get_field_type(), Integer.parseInt( field.get_current_value())));
                  }
                  else
                  {
                      LOG.error("mapSnmpFieldToScreenField - folllowing row: " + row.getRowId() + " has no requested fields!!!" );
                  }
               }
               else
               {
                  LOG.error( "mapSnmpFieldToScreenField - there is empty row on within the table!!!");
               }
            }
         }
         else
         {
            LOG.error("mapSnmpFieldToScreenField - OBT table was not found!!!");
         }
      }
      else
      {
         LOG.error("mapSnmpFieldToScreenField - OBT window was not found!!!");
      }
      LOG.exit("mapSnmpFieldToScreenField");
   }

   /**
    * The method maps the value of the <code>scFreqBandPlanTxRxOffset</code> column field
    * to the <code>freqBandPlanTxRxOffset</code> SNMP field of the Other Band
    * Trunking TRAK table.
    *
    *
    **/
   public static void mapScreenFieldToSnmpField()
   {
      LOG.enter("mapScreenFieldToSnmpField");
      // get the band plan table
      XWindow window = CSSUtilities.getWindow("other_band_trunking");
      if( null != window ) {
         FieldsTable table = window.getFieldsTable("other_band_trunking_table");
         if( null != table ) {
            for(Iterator iterRow = table.getRowIterator(); iterRow.hasNext();) {
               FieldsTable.FieldsRow row = (FieldsTable.FieldsRow) iterRow.next();
               if( null != row) {
                  XField snmpField = row.getFieldByName("freqBandPlanTxRxOffset");
                  XField dispField = row.getFieldByName("scFreqBandPlanTxRxOffset");
                  XField validflag = row.getFieldByName("freqBandPlanEntryValidFlag");
                  if((null != snmpField) && (null != dispField) && (null != validflag)) {
                     String dispValue = dispField.get_current_value();
                     /*
                      * set the displayed value of TxRxOffset to default value
                      * if entry is disabled and the value is out of range
                      */
                     if(Integer.parseInt( validflag.get_current_value()) == 0) {
                        
                        // The UI value is scaled by 1000 before the range check. For example,
                        // "-45000" gives -45000000, which is within ±64000000. Very large inputs
                        // saturate in the int cast and are still caught by the range check.
                        int valueToCheckDb = (int) (Double.parseDouble(dispValue) * 1000.0); 
                        if ( valueToCheckDb < -64000000 ||  valueToCheckDb > 64000000) {
                           // The default replaces only the text that gets converted. The displayed
                           // field itself keeps the out-of-range value.
                           dispValue = "-45000"; 
                        }
                     }
                     String txrxUIToDBValue = Convert.uiValToDBVal(dispField.get_field_type(),dispValue);
                     // Setting both the current and the saved value stops the SNMP field from
                     // looking modified after the mapping.
                     CSSUtilities.setFieldCurrentValue(snmpField,txrxUIToDBValue);
                     CSSUtilities.setFieldSavedValue(snmpField,txrxUIToDBValue);
                  } else {
                     LOG.error("mapScreenFieldToSnmpField - following OBT row: " + Integer.toString(row.getRowId())
                               + " doesn't contain requested fields!!!");
                  }
               } else {
                  LOG.error("mapScreenFieldToSnmpField - the row is empty!!!");
               }
            }
         } else {
            LOG.error("mapScreenFieldToSnmpField - Band Plan table was not found!!!");
         }
      } else {
         LOG.error("mapScreenFieldToSnmpField - OBT window was not found!!!");
      }
      LOG.exit("mapScreenFieldToSnmpField");
   }
}
