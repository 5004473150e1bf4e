package css.metadata.isc.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;
import pnm.util.Audit;

//******************************************************************************
//* Description
//* This module provides access to :
//*                                 Switch Port Configuration data (Port No - Port Name))
//*                                 Expansion Device Configuration data (Port No - Alias)
//* Data is accessed as a two dimensional array using row Ids provided by the NMP,
//* or alternately in logical port number order (1 - n ports). The methods
//* getPortConfTableSize and getExpDevTableSize are provided for use with this mode.
//*
//*******************************************************************************

public class IscSwitchTable implements CssConstants, Constants
{

   private final static String FILE = "IscSwitchTable";

   // Field names of the Switch Ports Configuration Table
   private static final String[] c_tabPortConfTableFieldNames =
   { "scSwitchPortNumber", "scSwitchPortName", "scSwitchPortUserRequestedState", "scSwitchPortActualState", "scSwitchPortReqSpeedDuplex",
     "scSwitchPortActSpeedDuplex", "scSwitchPortSecState" };

   // Field names of the Expansion Device Configuration Table
   private static final String[] c_tabExpDevTableFieldNames =
   { "scExpDeviceNumber", "scExpDeviceAlias", "scExpDeviceUserRequestedState", "scExpDeviceActualState", "scExpDeviceReqSpeedDuplex",
        "scExpDeviceActSpeedDuplex", "scExpDeviceSwitchPortSecState" };

   // Hashmap that maps Row Ids to switch configuration data structures (arrays of XFields)
   private static Map c_mapPortConfHash;
   // Hashmap that maps Row Ids to expansions device data structures (arrays of XFields)
   private static Map c_mapExpDevHash;

   // Vector that maps element number to Row Ids
   private static Vector c_listPortConfRowIdMap = null;
   // Vector that maps element number to Row Ids
   private static Vector c_listExpDevRowIdMap = null;


   // ***** Function: initialize() *****
   public static void initialize()
   {
      Audit.audit(1009, FILE, "Enter initialize()");

      XWindow win;

      // The window must be ready before its table fields are read; otherwise the lookups are built
      // from an incomplete field set.
      CSSUtilities.waitForWindowReady("isc_switch");
      win = CSSUtilities.getWindow("isc_switch");
      if (win != null)
      {
         initSwitchConfigTables(win);
      }
      else
      {
         Audit.error(FILE, "Couldn't find window: isc_switch");
      }

      Audit.audit(1010, FILE, "Exit initialize()");
   }


   // ****** Function: getPortConfiguration(int idx) ******
   // Get a complete port configuration record for the specified port number.
   // The methods provide access based on element number using the port
   // number provided by the switch.
   public static XField [] getPortConfiguration(int element)
   {
      Audit.audit(1009, FILE, "getPortConfiguration(): element no. = " + element);

      XField[] elementData = null;
      try
      {
         // An element beyond the vector size throws, is caught and logged, and null is returned;
         // calling before initialize throws on the null vector and returns null the same way.
         Object elementRecordId = c_listPortConfRowIdMap.get(element);
         if (elementRecordId != null)
         {
            elementData = (XField[]) c_mapPortConfHash.get(elementRecordId);
         }
         else
         {
            Audit.audit(1002, FILE, "Null data for port number " + element);
         }
      }
      catch (Exception ex)
      {
         Audit.error(FILE, ex + " while trying to access Switch Port XField data structure for port number " + element);
         ex.printStackTrace();
      }

      Audit.audit(1010, FILE, "Exit getPortConfiguration(): element Data = " + elementData);
      return elementData;
   }


   // ****** Function: getExpDevConfiguration(int idx) ******
   // Get a complete expansion device configuration record for the specified port number.
   // The methods provide access based on element number using the port
   // number provided by the switch.
   public static XField [] getExpDevConfiguration(int element)
   {
      Audit.audit(1009, FILE, "getExpDevConfiguration(): element no. = " + element);

      XField[] elementData = null;
      try
      {
         Object elementRecordId = c_listExpDevRowIdMap.get(element);
         if (elementRecordId != null)
         {
            elementData = (XField[]) c_mapExpDevHash.get(elementRecordId);
         }
         else
         {
            Audit.audit(1002, FILE, "Null data for Expansion port number " + element);
         }
      }
      catch (Exception ex)
      {
         Audit.error(FILE, ex + " while trying to access Switch Port XField data structure for Expansion port number " + element);
         ex.printStackTrace();
      }

      Audit.audit(1010, FILE, "Exit getExpDevConfiguration(): element Data = " + elementData);
      return elementData;
   }


   // ****** Function: getPortConfiguration(Object iRowId) ******
   // Get a complete port configuration record for the specified row Id
   // The methods provide access based on NMP defined Row Id.
   public static XField [] getPortConfiguration(Object rowId)
   {
      Audit.audit(1009, FILE, "getPortConfiguration(): row ID = " + rowId);

      XField[] elementData = null;
      // No try block here, so calling this before initialize throws a NullPointerException to the
      // caller.
      elementData = (XField[]) c_mapPortConfHash.get(rowId);

      Audit.audit(1010, FILE, "Exit getPortConfiguration(): element Data = " + elementData);
      return elementData;
   }


   // ****** Function: getExpDevConfiguration(Object iRowId) ******
   // Get a complete expansion device configuration record for the specified row Id
   public static XField [] getExpDevConfiguration(Object rowId)
   {
      Audit.audit(1009, FILE, "getExpDevConfiguration(): row ID = " + rowId);

      XField[] elementData = null;
      elementData = (XField[]) c_mapExpDevHash.get(rowId);

      Audit.audit(1010, FILE, "getExpDevConfiguration(): element Data = " + elementData);
      return elementData;
   }


   // ***** Function: getPortConfField(int element, int fieldIdx) *****
   // Get a field for specified port number.
   // The methods provide access based on element number using the port
   // number provided by the switch.
   public static XField getPortConfField(int element, int fieldIdx)
   {
      Audit.audit(1009, FILE, "getPortConfField(): element no. = " + element + " fieldIdx = " + fieldIdx);

      XField field = null;
      XField[] elementData = getPortConfiguration(element);
      if (elementData != null && 0 <= fieldIdx && fieldIdx < elementData.length)
      {
         field = elementData[fieldIdx];
      }

      Audit.audit(1010, FILE, "Exit getPortConfField(): Field = " + field);
      return field;
   }


   // ***** Function: getExpDevField(int element, int fieldIdx) *****
   // Get a field for specified port number.
   // The methods provide access based on element number using the port
   // number provided by the switch.
   public static XField getExpDevField(int element, int fieldIdx)
   {
      Audit.audit(1009, FILE, "getExpDevField(): element no. = " + element + " fieldIdx = " + fieldIdx);

      XField field = null;
      XField[] elementData = getExpDevConfiguration(element);
      if (elementData != null && 0 <= fieldIdx && fieldIdx < elementData.length )
      {
          field = elementData[fieldIdx];
      }

      Audit.audit(1010, FILE, "Exit getExpDevField(): Field = " + field);
      return field;
   }


   // ***** Function: getPortConfField(Object rowId, int fieldIdx) *****
   // Get a field from a given row in the table.
   // The methods provide access based on NMP defined Row Id.
   public static XField getPortConfField(Object rowId, int fieldIdx)
   {
      Audit.audit(1009, FILE, "getPortConfField(): row ID. = " + rowId + " fieldIdx = " + fieldIdx);

      XField field = null;
      XField[] elementData = getPortConfiguration(rowId);
      // Unlike the element-based lookup, a negative fieldIdx is not rejected and throws an index
      // exception.
      if (elementData != null && fieldIdx < elementData.length)
      {
         field = elementData[fieldIdx];
      }

      Audit.audit(1010, FILE, "Exit getPortConfField(): Field = " + field);
      return field;
   }


   // ***** Function: getExpDevField(Object rowId, int fieldIdx) *****
   // Get a field from a given row in the expansion device table.
   public static XField getExpDevField(Object rowId, int fieldIdx)
   {
      Audit.audit(1009, FILE, "getExpDevField(): row ID. = " + rowId + " fieldIdx = " + fieldIdx);

      XField field = null;
      XField[] elementData = getExpDevConfiguration(rowId);
      if (elementData != null && fieldIdx < elementData.length)
      {
           field = elementData[fieldIdx];
      }

      Audit.audit(1010, FILE, "Exit getExpDevField(): Field = " + field);
      return field;
   }


   // ***** Function: getPortConfTableSize() *****
   public static int getPortConfTableSize()
   {
      Audit.audit(1009, FILE, "getPortConfTableSize()");

      // The count is of row Ids seen, not the highest port number, so it differs from the vector
      // size when numbers are sparse or start above 1.
      int size = c_mapPortConfHash.size();

      Audit.audit(1010, FILE, "Exit getPortConfTableSize(): Number of rows = " + size);
      return size;
   }


   // ***** Function: getExpDevTableSize() *****
   public static int getExpDevTableSize()
   {
      Audit.audit(1009, FILE, "getExpDevTableSize()");

      int size = c_mapExpDevHash.size();

      Audit.audit(1010, FILE, "Exit getExpDevTableSize(): Number of rows = " + size);
      return size;
   }


   // *****  Function: initSwitchConfigTables(XWindow win) ****
   // Builds the row Id and port number lookups from the table fields of the window
   private static void initSwitchConfigTables(XWindow win)
   {
      Audit.audit(1009, FILE, "initSwitchConfigTables(): win = " + win);

      try
      {
         Object oRowId = null;
         XField field = null;

         // All four lookups are rebuilt on each call, so re-initialising drops rows that are no
         // longer in the window.
         c_mapPortConfHash = new HashMap();
         c_mapExpDevHash = new HashMap();
         c_listPortConfRowIdMap = new Vector();
         c_listExpDevRowIdMap = new Vector();

         Enumeration fields = win.getTableFieldsInWindow();

         while (fields.hasMoreElements())
         {
             field = (XField) fields.nextElement();
             String fieldName = field.get_field_name();
             // Every field of one table row shares a row Id, which groups the columns into one
             // XField array per row.
             oRowId = field.get_row_id();

             boolean found = false;

             // first, look at Switch Port table
             for (int i = 0; i < c_tabPortConfTableFieldNames.length && !found; i++)
             {
                 if (fieldName.equalsIgnoreCase(c_tabPortConfTableFieldNames[i]))
                 {
                     found = true;
                     XField[] oTableArray = (XField[]) c_mapPortConfHash.get(oRowId);
                     if (oTableArray == null)
                     {
                         oTableArray = new XField[c_tabPortConfTableFieldNames.length];
                         c_mapPortConfHash.put(oRowId, oTableArray);
                     }
                     oTableArray[i] = field;

                     if (fieldName.equalsIgnoreCase("scSwitchPortNumber"))
                     {
                         try
                         {
                             // The current value at read time becomes the lookup key; a duplicate
                             // port number overwrites the earlier row Id.
                             int portNumber = Integer.parseInt(field.get_current_value());
                             if (portNumber >= c_listPortConfRowIdMap.size())
                                 c_listPortConfRowIdMap.setSize(portNumber + 1);
                             c_listPortConfRowIdMap.set(portNumber, oRowId);
                         }
                         catch (Exception ex)
                         {
                             Audit.error(FILE, "Switch Port Number field has a non-numeric value");
                         }
                     }
                 }
             }

             // if not found, look at Expansion Device table
             for (int i = 0; i < c_tabExpDevTableFieldNames.length && !found; i++)
             {
                 if (fieldName.equalsIgnoreCase(c_tabExpDevTableFieldNames[i]))
                 {
                     found = true;
                     XField[] oTableArray = (XField[]) c_mapExpDevHash.get(oRowId);
                     if (oTableArray == null)
                     {
                         oTableArray = new XField[c_tabExpDevTableFieldNames.length];
                         c_mapExpDevHash.put(oRowId, oTableArray);
                     }
                     oTableArray[i] = field;

                     if (fieldName.equalsIgnoreCase("scExpDeviceNumber"))
                     {
                         try
                         {
                             int portNumber = Integer.parseInt(field.get_current_value());
                             if (portNumber >= c_listExpDevRowIdMap.size())
                                 c_listExpDevRowIdMap.setSize(portNumber + 1);
                             c_listExpDevRowIdMap.set(portNumber, oRowId);
                         }
                         catch (Exception ex)
                         {
                             Audit.error(FILE, "Expansion Port Number field has a non-numeric value");
                         }
                     }
                 }
             }
         }
       }
       catch(Exception e)
       {
              Audit.audit(1002, FILE, e.toString() + " : While waiting for Switch table to be populated");
       }

      Audit.audit(1010, FILE, "Exit initSwitchConfigTables()");
   }
}
// EOF
