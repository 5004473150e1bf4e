/*
 * Builds, from the table fields of the CM configuration window, a static lookup of SubSite rows
 * and serves it to validators. initialize rebuilds two shared structures: a table from each row id
 * to its five-slot field array, and a vector from SubSite number to row id. The getters read those
 * structures, so initialize has to run first; until then the structures are null and the getters
 * throw. Lookups by SubSite number go through the vector, while lookups by row id go straight to
 * the table.
 */
package css.metadata.common_cm.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.misc.Constants;

public class CmSubSiteTable implements CssConstants, Constants
{
	private static final CssLogger LOG = CssLogger.getCssLogger(CmSubSiteTable.class);
	
	/**
	 * Maps a row id to the fields of that row, each field placed at its column index constant such
	 * as CM_SUB_SITE_TYPE_INDEX; it is replaced on every rebuild.
	 */
	private static Hashtable<Object, XField []> m_subSiteTable = null;
	/**
	 * Indexed by the numeric value of a row's SubSite number field and holding that row's id;
	 * slots with no matching row stay null.
	 */
	private static Vector<Object> m_subSiteRowIdMap = null;

	public static void initialize(CommonCmConstants cmConstants){
		
		LOG.enter("initialize", new Object[]{cmConstants});
        XWindow cm_config_win = CSSUtilities.getWindow(CommonCmConstants.CM_CONFIG_WINDOW);
        // When the window or the constants are missing, nothing is rebuilt and the previous
        // tables, possibly null, stay in use.
        if (null != cm_config_win && null != cmConstants){
        	initSubSiteConfigTable(cm_config_win, cmConstants);
        }
        else {
        	LOG.warn("Couldn't find window: " + CommonCmConstants.CM_CONFIG_WINDOW);
        }
    	LOG.exit("initialize");
	}
	
	public static XField [] getSubSiteElement(int nIndex)
	{
    	LOG.enter("getSubSiteElement", new Object[]{Integer.valueOf(nIndex)});
		XField [] retFields = null;
		try {
	        // An index that is negative or at or past the vector size throws and is caught below,
	        // so the caller gets null just as for an empty slot.
	        Object rowId = m_subSiteRowIdMap.get(nIndex);
	        if(rowId != null){
	        	retFields = m_subSiteTable.get(rowId);
	        }else{
	        	LOG.warn("Null data for element number " + nIndex);
	        }
		}
		catch (Exception e) {
				LOG.error("getSubSiteElement - message", e);
		}
		LOG.exit("getSubSiteElement", retFields);
		return retFields;
	}
	
	public static XField [] getSubSiteElement(Object rowId)
	{
    	LOG.enter("getSubSiteElement", new Object[]{rowId});
		XField [] retFields = null;
        retFields = m_subSiteTable.get(rowId);
    	LOG.exit("getSubSiteElement", retFields);
		return retFields;
	}
	
	public static XField getSubSiteField(int nIndex, int nFieldNo)
	{
    	LOG.enter("getSubSiteField", new Object[]{Integer.valueOf(nIndex), Integer.valueOf(nFieldNo)});
		XField retField = null;
		XField [] subSiteElements = getSubSiteElement(nIndex);
		// Returns null for field numbers outside the row array, e.g. 5 against the five columns,
		// and for rows that could not be found.
		if (subSiteElements != null && nFieldNo >= 0 && nFieldNo < subSiteElements.length){
			retField = subSiteElements[nFieldNo];
		}
		else{
			LOG.error("getSubSiteField - Requested element index out of the Subsite table bounds");
		}
    	LOG.exit("getSubSiteField", retField);
		return retField;
	}

	public static XField getSubSiteField(Object rowId, int nFieldNo)
	{
    	LOG.enter("getSubSiteField", new Object[]{rowId, Integer.valueOf(nFieldNo)});
		XField retField = null;
		XField [] subSiteElements = getSubSiteElement(rowId);
		if (subSiteElements != null && nFieldNo < subSiteElements.length){
			retField = subSiteElements[nFieldNo];
		}
		else{
			LOG.error("getSubSiteField - Requested element index out of the Subsite table bounds ");
		}
    	LOG.exit("getSubSiteField", retField);
		return retField;
	}

	public static int getSubSiteTableSize()
	{
    	LOG.enter("getSubSiteTableSize");
		// Counts row ids, including rows whose SubSite number was not numeric and so have no slot
		// in the number vector.
		int size = m_subSiteTable.size();
    	LOG.exit("getSubSiteTableSize", Integer.valueOf(size));
    	return size;	
	}
	
	protected static void initSubSiteConfigTable(XWindow window, CommonCmConstants constants){
		
		LOG.enter("initSubSiteConfigTable", new Object[]{window, constants});
		
    	try {
    		// Group the window's table fields by row id
            m_subSiteTable = new Hashtable<Object, XField []>();
            m_subSiteRowIdMap = new Vector<Object>();
        	Enumeration tableFields = window.getTableFieldsInWindow();
        	while (tableFields.hasMoreElements()){
    			XField w_field = (XField)tableFields.nextElement();
    			String fieldName = w_field.get_field_name();
    			Object rowId = w_field.get_row_id();
    			// Fields arrive in any order, so a row's array is created on the first field seen
    			// for its row id and filled by later ones.
    			XField[] subSiteElement = m_subSiteTable.get(rowId);
    			if(subSiteElement == null){
    				subSiteElement = new XField[CommonCmConstants.SUB_SITE_MAX_COLUMN];
    				m_subSiteTable.put(rowId, subSiteElement);
    			}
    			if (fieldName.equalsIgnoreCase(constants.getCM_SUB_SITE_NUM()))     			{
    				subSiteElement[CommonCmConstants.CM_SUB_SITE_NUM_INDEX] = w_field;
    				try {
						int index = Integer.parseInt(w_field.get_current_value());
        				// Grows the vector with null slots to fit the number; e.g. value 3 on a
        				// vector of size 1 gives size 4 with slot 3 set.
        				if(index >= m_subSiteRowIdMap.size()){
        					m_subSiteRowIdMap.setSize(index+1);
        				}
        				m_subSiteRowIdMap.set(index, rowId);
					} catch (Exception e) {
						LOG.error("initSubSiteConfigTable - SubSite Element index field has a non-numeric value", e);
					}
    			}
    			else if (fieldName.equalsIgnoreCase(constants.getCM_SUB_SITE_TYPE()))     			{
    				subSiteElement[CommonCmConstants.CM_SUB_SITE_TYPE_INDEX] = w_field;
    			}
    			else if (fieldName.equalsIgnoreCase(constants.getCM_TX_REMOTE_SITE_ID()))     			{
    				subSiteElement[CommonCmConstants.CM_TX_REMOTE_SITE_ID_INDEX] = w_field;
    			}
    			else if (fieldName.equalsIgnoreCase(constants.getCM_ALIAS()))     			{
    				subSiteElement[CommonCmConstants.CM_ALIAS_INDEX] = w_field;
    			}
    			else if (fieldName.equalsIgnoreCase(constants.getCM_LINK_DELAY()))     			{
    				subSiteElement[CommonCmConstants.CM_LINK_DELAY_INDEX] = w_field;
    			}
    			else if (fieldName.equalsIgnoreCase(constants.getDummyCmSubSiteType())){
    				// We just want to ignore this element.
    			}
    			else {
    				// An unknown field is only logged, but its row array was already created
    				// above, so it still counts toward the table size.
    				LOG.error("initSubSiteConfigTable - Unexpected field in a SubSite table: " + fieldName);
    			}
        	}
    	}
        catch (Exception e){
			// An exception here stops the scan, leaving the tables holding only the fields read so
			// far.
			LOG.error("initSubSiteConfigTable - " + "While waiting for SubSite table to be populated: ", e);
    	}
		LOG.exit("initSubSiteConfigTable");
	}
}
