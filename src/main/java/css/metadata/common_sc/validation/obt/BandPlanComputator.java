package css.metadata.common_sc.validation.obt;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.FieldsTable;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * This computator enables / disables the OBT column fields of a band plan row
 * according to the value of its <code>freqBandPlanEntryValidFlag</code>.
 *
 * Only the displayed column fields starting from <code>hdDummyField</code>
 * are affected.
 */
public class BandPlanComputator implements ComputationIfc
{
   private static final CssLogger LOG = CssLogger.getCssLogger(BandPlanComputator.class);

   /**
    * The list of column fields that are missed on a screen and will be
    * skipped during default update process.
    */
   protected static final Vector m_listMissedCollumn = new Vector();

   private final static String INVALID_ELEMENT = "2";

   /**
    * The method enables / disables the column fields of the band plan row
    * given by <code>freqBandPlanIndex</code>, depending on the value of
    * <code>freqBandPlanEntryValidFlag</code>.
    *
    * @param record1 The Vector containing field name / field value
    *                pairs, one after another.
    *
    * @param record2 The XWindow the computation runs for.
    *
    * @return Object An array of type Objects which contains
    *                three objects
    *
    *                array[ 0 ] = (Boolean) true
    *                array[ 1 ] = String "0"
    *                array[ 2 ] = No longer supported.
    *                             Set to zero(0).
    **/
   public Object[] compute( Vector record1, Object record2 )
   {
      LOG.enter( "compute", new Object[]{record1, record2} );

      // The result is the same constant success tuple on every path, including failures.
      Object[] result = new Object[]{ Boolean.TRUE, "0", new Integer(0) };
      XWindow window  = (XWindow) record2;

      // only act when the window is not being populated
      if( 0 == window.get_populating_window())
      {
         // get the current index
         // determine the state of the element being set
         try
         {
            String value     = null;
            String fieldName = null;
            int    index     = -1;
            // Starting from the invalid value means that a record without a valid flag field
            // disables the row rather than enabling it.
            int    element   = Integer.parseInt( INVALID_ELEMENT );

            // The record alternates name and value, so each pass consumes two entries. The valid
            // flag ends the scan, so an index that comes after it is never read and stays -1.
            for(Iterator iterId = record1.iterator(); iterId.hasNext();)
            {
               // Getting field name
               fieldName = (String) iterId.next();
               // An odd-length record leaves a trailing name without a value. Scanning stops there
               // and falls through with whatever has been read so far.
               if( !iterId.hasNext() )
               {
                  LOG.error( "compute - no value for field present");
                  break;
               }

               // Getting value of the field
               value = (String) iterId.next();

               // Checking if current field is the field having row index value
               if( true == fieldName.equals( "freqBandPlanIndex" ))
               {
                  index = Integer.parseInt( value );
                  continue;
               }

               // Checking if current field is the field having the entry valid flag value
               if( true == fieldName.equals( "freqBandPlanEntryValidFlag" ))
               {
                  element = Integer.parseInt( value );
                  break;
               }
            }

            // Getting correct row index in table
            index = index - 1;

            // Enabling / disabling band plan entry
            if( 2 == element )
            {
               setBandPlanElementState( index, false );
            }
            else
            {
               setBandPlanElementState( index, true );
            }
         }
         catch (Exception e)
         {
            // Any parse failure is only logged, so the row keeps its previous state and the result
            // still reports success.
            LOG.error( "compute - band plan element selection validation failed!!!", e);
         }
      }
      LOG.exit( "compute", result );

      return result;
   }

   /**
    * The method enables / disables the displayed column fields of a band plan row.
    *
    * @param index - zero based index of the row
    * @param state - indicates whether band plan entry
    *                need to be enabled or disabled
    *
    **/
   public void setBandPlanElementState( int index, boolean state )
   {
      LOG.enter( "setBandPlanElementState", new Object[]{Integer.toString(index)});

      // get the OBT table
      XWindow     obtWindow = CSSUtilities.getWindow("other_band_trunking");
      if( null != obtWindow)
      {
         FieldsTable table = obtWindow.getFieldsTable("other_band_trunking_table");
         if( null != table )
         {
            // Checking if the field corresponds to the row
            FieldsTable.FieldsRow row = table.getRow( index );
            // A null row covers an index that is out of range, such as -2 when no index was found.
            if( null != row )
            {
               XField        field  = null;
               // Only fields after the hdDummyField column are touched, so the leading key columns
               // stay editable.
               ListIterator  ftIter = row.getIteratorFromField( "hdDummyField" );

               while (ftIter.hasNext())
               {
                  field = (XField) ftIter.next();
                  // Hidden fields and names listed in m_listMissedCollumn are skipped, so they
                  // keep their own enabled state.
                  if( (0 != field.get_display())
                      && (!m_listMissedCollumn.contains( field.get_field_name())))
                  {
                     if(true == state)
                     {
                        CSSUtilities.enableField( field );
                     }
                     else
                     {
                        CSSUtilities.disableField( field );
                     }
                  }
               }
            }
            else
            {
               LOG.error( "setBandPlanElementState - there is empty row on within the table!!!");
            }
         }
         else
         {
            LOG.error("setBandPlanElementState - OBT table was not found!!!");
         }
      }
      else
      {
         LOG.error("setBandPlanElementState - OBT window was not found!!!");
      }
      LOG.exit("setBandPlanElementState");
   }

   /**
    * The method disables every band plan row of the band trunking window
    * whose freqBandPlanEntryValidFlag field holds the invalid value.
    *
    **/
   public void validateOnRead()
   {
      LOG.enter("mapIdEnableSnmpFieldToScreenField");

      // get the OBT table
      XWindow window = CSSUtilities.getWindow("other_band_trunking");
      if( null != window )
      {
         FieldsTable table = window.getFieldsTable("other_band_trunking_table");
         if( null != table )
         {
            // Rows are only ever disabled here. A row that is already disabled with a valid flag
            // is left as it is.
            for(Iterator iterRow = table.getRowIterator(); iterRow.hasNext();)
            {
               FieldsTable.FieldsRow row = (FieldsTable.FieldsRow) iterRow.next();
               if( null != row)
               {
                  XField field = row.getFieldByName("freqBandPlanEntryValidFlag");
                  if( null != field )
                  {
                     // The comparison is on the exact string "2", so a value with padding would
                     // not match.
                     if( true == field.get_current_value().equals( INVALID_ELEMENT ))
                     {
                        // getRowId is passed straight through as the zero-based index that
                        // setBandPlanElementState expects.
                        setBandPlanElementState( row.getRowId(), false );
                     }
                  }
                  else
                  {
                     LOG.error("mapIdEnableSnmpFieldToScreenField - folllowing row: " + row.getRowId() + " has no requested fields!!!" );
                  }
               }
               else
               {
                  LOG.error( "mapIdEnableSnmpFieldToScreenField - there is empty row on within the table!!!");
               }
            }
         }
         else
         {
            LOG.error("mapIdEnableSnmpFieldToScreenField - OBT table was not found!!!");
         }
      }
      else
      {
         LOG.error("mapIdEnableSnmpFieldToScreenField - OBT window was not found!!!");
      }
      LOG.exit("mapIdEnableSnmpFieldToScreenField");
   }
}
