/*
 * Drives the dependent fields of a three-row Rx and Tx band plan screen. The constructor fills a
 * map from triggers to results, and each field change is matched against every trigger. Matching
 * triggers run their results, which either set or enable fields on the rows the trigger picks or
 * call back into customActionPerform. That dispatch recalculates maximum frequencies, the channel
 * counts of later rows and row status, sets the screen up for the selected band, and sends a
 * summary of each row to the repeater screen. The stack of DependencyParameters holds the change
 * being handled, and the helpers and callbacks read it.
 */
package css.metadata.irbr3600.sitefreq.adapter;

import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import pnm.newgui.common.DepResult;
import pnm.newgui.common.DepTrigger;
import pnm.newgui.common.NewGuiDependencyMgr;
import pnm.util.PnmLogger;

public class SiteFreqDependencyMgr implements NewGuiDependencyMgr
{
	private static final PnmLogger LOG = PnmLogger.getPnmLogger(SiteFreqDependencyMgr.class);
	
	/**
	 * Triggers on the hidden band field, named for VHF, UHF and the remaining band values; only
	 * the VHF and UHF ones also set default frequencies and channel counts.
	 */
	private static final String BANDPLAN_SET_TO_VHF = "irBR3600IRFrequencyBandHidden:13";
	private static final String BANDPLAN_SET_TO_UHF = "irBR3600IRFrequencyBandHidden:12";
	private static final String BANDPLAN_SET_TO_800_OR_900 = "irBR3600IRFrequencyBandHidden:1|2|3|4|5|6|7|8|9|10|11";
	
	/**
	 * Action ids given to DepResult and dispatched back through customActionPerform.
	 */
	protected static final int ACT_HANDLE_ROW_STATUS = 1;
	protected static final int ACT_CALCULATE_MAX_FREQ = 2;
	protected static final int ACT_CALCULATE_NUM_OF_CHNLS = 3;
	protected static final int ACT_HANDLE_IR_BANDPLAN_CHANGE = 4;
	protected static final int ACT_UPDATE_REPEATERS = 5;
	
	/**
	 * Row filters passed with a result and applied in isRowSkippedForDependency.
	 */
	protected static final String CUSTOM_PARAM_SKIP_LAST_ROW = "CUSTOM_PARAM_SKIP_LAST_ROW";
	protected static final String CUSTOM_PARAM_ONLY_FIRST_ROW = "CUSTOM_PARAM_ONLY_FIRST_ROW";
	protected static final String CUSTOM_PARAM_SKIP_FIRST_ROW = "CUSTOM_PARAM_SKIP_FIRST_ROW";
	
	private static final String TRIGGER_RX_NUM_CHAN_NOT_ZERO =  "irBR3600RxBandPlanNumChannels:!0";
	private static final String TRIGGER_RX_NUM_CHAN_IS_ZERO =  "irBR3600RxBandPlanNumChannels:0";
	
	private static final String TRIGGER_TX_NUM_CHAN_NOT_ZERO =  "irBR3600TxBandPlanNumChannels:!0";
	private static final String TRIGGER_TX_NUM_CHAN_IS_ZERO =  "irBR3600TxBandPlanNumChannels:0";
	
	/**
	 * Sent to the repeater screen as both the minimum and the maximum channel number when a row
	 * has no channels.
	 */
	public static final String NO_CHANNELS_IN_THIS_ROW = "-1";
	
	/**
	 * Tx channel numbers start one above this, at 380, and Rx numbers start at 0, so the two
	 * ranges never overlap.
	 */
	public static final int VAL_MAX_CHANNEL_NUM = 379;

	/**
	 * Several triggers may share fields, so one change can match more than one entry; results run
	 * in array order within an entry.
	 */
	protected Map<DepTrigger, DepResult[]> _depDefs = new HashMap<DepTrigger, DepResult[]>();
	/**
	 * The bottom frame is a default with no changed field name, which the code treats as startup;
	 * each handled change pushes its own frame on top of it.
	 */
	protected Stack<DependencyParameters> _depStack = new Stack<DependencyParameters>();
	
	protected SiteFreqAdapter _adapter;
	/**
	 * Maps channel spacing codes, as stored in the spacing fields, to hertz; codes 8 and 9 both
	 * give 25000.
	 */
	private static Map<String, Integer> _chanSpacingToHzMap = new HashMap<String, Integer>();
	
	static
	{
		_chanSpacingToHzMap.put("1", 5000);
		_chanSpacingToHzMap.put("2", 6250);
		_chanSpacingToHzMap.put("3", 10000);
		_chanSpacingToHzMap.put("4", 12500);
		_chanSpacingToHzMap.put("5", 15000);
		_chanSpacingToHzMap.put("6", 18750);
		_chanSpacingToHzMap.put("7", 20000);
		_chanSpacingToHzMap.put("8", 25000);
		_chanSpacingToHzMap.put("9", 25000);
		_chanSpacingToHzMap.put("10", 30000);
		_chanSpacingToHzMap.put("11", 31250);
		_chanSpacingToHzMap.put("12", 35000);
		_chanSpacingToHzMap.put("13", 37500);
		_chanSpacingToHzMap.put("14", 40000);
		_chanSpacingToHzMap.put("15", 43750);
		_chanSpacingToHzMap.put("16", 50000);
	}

	
	/**
	 * Fills _depDefs from both setup methods first, then gives every trigger and result a link
	 * back to this manager; results defined after the loop would get no link.
	 */
	public SiteFreqDependencyMgr(SiteFreqAdapter adapter)
	{
		_adapter = adapter;
		_depStack.push(new DependencyParameters(null, null, -1, false, true, true));
		setupDependencies();
		customAct_Setup();
		
		for (DepTrigger depTrigger : _depDefs.keySet())
		{
			depTrigger.setNewGuiDependencyMgr(this);
			DepResult[] results = _depDefs.get(depTrigger);
			for (DepResult depResult : results)
			{
				depResult.setNewGuiDependencyMgr(this);
			}
		}
	}

	/**
	 * Registers triggers whose results call custom actions, keyed on lists of field names rather
	 * than on values.
	 */
	private void customAct_Setup()
	{
		LOG.enter("customAct_Setup");
		
		_depDefs.put(new DepTrigger("irBR3600RxBandPlanNumChannels," +
				"irBR3600TxBandPlanNumChannels"), 
				 new DepResult[] 
				 { new DepResult(ACT_HANDLE_ROW_STATUS, false) }
				);
		
		_depDefs.put(new DepTrigger("irBR3600RxBandPlanNumChannels," +
				"irBR3600RxBandPlanMinFrequency," +
				"irBR3600RxBandPlanChannelSpacing"), 
				 new DepResult[] 
				 { new DepResult(ACT_CALCULATE_MAX_FREQ, "irBR3600RxBandPlanMaxFrequency", false) }
				);
		_depDefs.put(new DepTrigger("irBR3600TxBandPlanNumChannels," +
					"irBR3600TxBandPlanMinFrequency," +
					"irBR3600TxBandPlanChannelSpacing"), 
					 new DepResult[] 
					 { new DepResult(ACT_CALCULATE_MAX_FREQ, "irBR3600TxBandPlanMaxFrequency", false) }
			);
		
		_depDefs.put(new DepTrigger("irBR3600RxBandPlanMinFrequency," +
									"irBR3600RxBandPlanChannelSpacing," +
									"irBR3600TxBandPlanMinFrequency," +
									"irBR3600TxBandPlanChannelSpacing," +
									"irBR3600TxBandPlanNumChannels," +
									"irBR3600RxBandPlanNumChannels"), 
						new DepResult[] 
						{ new DepResult(ACT_UPDATE_REPEATERS, false) }	
						);
		
		_depDefs.put(new DepTrigger("irBR3600TxBandPlanNumChannels," +
				"irBR3600RxBandPlanNumChannels"), 
			 new DepResult[] 
			 {  new DepResult(ACT_CALCULATE_NUM_OF_CHNLS, false) }
			);
		
		LOG.exit("customAct_Setup");
	}

	/**
	 * Registers value-based triggers. For VHF and UHF, row 1 gets 380 channels and rows 2 and 3
	 * get 0, through the ONLY_FIRST_ROW and SKIP_FIRST_ROW filters.
	 */
	private void setupDependencies()
	{
		/*
		 * FREQUENCY BAND:
		 * 
		 * When this parameter is changed, then disable / enable the screen.
		 * 
		 * If VHF:   136 to 174 MHz
		 * If UHF:   403 to 524 MHz 
		 * 
		 */
		
		_depDefs.put(new DepTrigger(TRIGGER_RX_NUM_CHAN_IS_ZERO), 
					 new DepResult[] { new DepResult("irBR3600RxBandPlanNumChannels", DepResult.NOVALCHANGE, 2, true) }
					);
		
		_depDefs.put(new DepTrigger(TRIGGER_RX_NUM_CHAN_NOT_ZERO), 
					 new DepResult[] { 
					 		new DepResult("irBR3600RxBandPlanNumChannels", DepResult.NOVALCHANGE, 1, false, CUSTOM_PARAM_SKIP_LAST_ROW)
					 		}
					);
		
		_depDefs.put(new DepTrigger(TRIGGER_TX_NUM_CHAN_IS_ZERO), 
					 new DepResult[] { new DepResult("irBR3600TxBandPlanNumChannels", DepResult.NOVALCHANGE, 2, true) }
					);

		_depDefs.put(new DepTrigger(TRIGGER_TX_NUM_CHAN_NOT_ZERO), 
					 new DepResult[] { 
							
							new DepResult("irBR3600TxBandPlanNumChannels", DepResult.NOVALCHANGE, 1, false, CUSTOM_PARAM_SKIP_LAST_ROW)
						}
					);
		
		_depDefs.put(new DepTrigger(BANDPLAN_SET_TO_VHF), 
				 new DepResult[] { 
											new DepResult(ACT_HANDLE_IR_BANDPLAN_CHANGE, false),
										   	new DepResult("irBR3600RxBandPlanMinFrequency,"+"irBR3600TxBandPlanMinFrequency", "136", -1, false),
										   	new DepResult("irBR3600RxBandPlanNumChannels,"+"irBR3600TxBandPlanNumChannels","0", -1, false, CUSTOM_PARAM_SKIP_FIRST_ROW),
										  	new DepResult("irBR3600RxBandPlanNumChannels,"+"irBR3600TxBandPlanNumChannels","380", -1, false, CUSTOM_PARAM_ONLY_FIRST_ROW)	 											
					 		 }
					);
		
		_depDefs.put(new DepTrigger(BANDPLAN_SET_TO_UHF), 
				 new DepResult[] { 
											new DepResult(ACT_HANDLE_IR_BANDPLAN_CHANGE, false),
										  new DepResult("irBR3600RxBandPlanMinFrequency,"+"irBR3600TxBandPlanMinFrequency", "403", -1, false),
										  new DepResult("irBR3600RxBandPlanNumChannels,"+"irBR3600TxBandPlanNumChannels","0", -1, false, CUSTOM_PARAM_SKIP_FIRST_ROW),
											new DepResult("irBR3600RxBandPlanNumChannels,"+"irBR3600TxBandPlanNumChannels","380", -1, false, CUSTOM_PARAM_ONLY_FIRST_ROW)	 		
					 		 }
					);
		
		_depDefs.put(new DepTrigger(BANDPLAN_SET_TO_800_OR_900), 
				 new DepResult[] { 
											new DepResult(ACT_HANDLE_IR_BANDPLAN_CHANGE, false)				 		 }
					);
	}
	
	/**
	 * Pushes the change so every helper reads it through getCurrentDepParams, offers it to every
	 * trigger, then pops it. A null argument is only logged.
	 */
	public void handleFieldValueChanged(DependencyParameters depParams)
	{
		if (null != depParams)
		{
			LOG.enter("handleFieldValueChanged", new Object[] { depParams.getChangedFieldName(), depParams.getChangedValue() });
			_depStack.push(depParams);
			for (DepTrigger depTrigger : _depDefs.keySet())
			{
				depParams.setFieldsInTrigger(depTrigger.getTriggerFields());
				depTrigger.checkDependencyTriggered(depParams.getChangedFieldName(), depParams.getChangedValue());
			}
			_depStack.pop();
		}
		else
		{
			LOG.error("handleFieldValueChanged - depParams are null");
		}
	}
	
	/**
	 * Returns the innermost change being handled, or the startup default when none is.
	 */
	private DependencyParameters getCurrentDepParams()
	{
		return _depStack.peek();
	}
	

	
	/**
	 * A row of -1 means the dependency names no row, so the row of the field that changed is read
	 * instead.
	 */
	@Override
	public String getFieldValueForCurrentDependency(String fieldName, int rowNum)
	{
		String retVal;
		//means the row is not come from the DepResult so we should take the row from the field.
		if (rowNum == -1)
		{
			retVal = _adapter.getFieldValue(fieldName, getCurrentDepParams().getDisplayNum());
		}
		else
		{
			retVal = _adapter.getFieldValue(fieldName, rowNum);
		}
		return retVal;
	}
	
	/**
	 * Every field but the hidden band field has three rows; that field has a single instance.
	 */
	@Override
	public int getFieldInstancesCount(String fieldName)
	{
		int retVal;

		if (false == "irBR3600IRFrequencyBandHidden".equals(fieldName))
		{
			retVal = 3;
		}
		else
		{
			retVal = 1;
		}
		return retVal;
	}

	/**
	 * Records the trigger row so getRowNumbersForCurrentTrigger can use it, runs the results, then
	 * sets it to -3, which matches neither special case there. With no changed field name, as
	 * during startup, only results marked as startup dependencies run.
	 */
	@Override
	public void triggerDependency(DepTrigger trigger, int rowNum)
	{
		LOG.enter("triggerDependency");
		_depStack.peek().setCurrentDependencyTriggerRow(rowNum);
		DepResult[] depResults = _depDefs.get(trigger);
		if (null != depResults)
		{
			for(DepResult result: depResults)
			{
				if (!(null == getCurrentDepParams().getChangedFieldName() && (false == result.isStartupDependency())))
				{
					result.triggerDependencyResult();
				}				
			}
		}
		else
		{
			LOG.error("triggerDependency - there are no results defined for the trigger!");
		}
		_depStack.peek().setCurrentDependencyTriggerRow(-3);
		LOG.exit("triggerDependency");
	}

	/**
	 * Entry point for results built with an action id; fieldName is the target field given to the
	 * result.
	 */
	@Override
	public void customActionPerform(int actionId, String fieldName, String param)
	{
		LOG.enter("customActionPerform", new Object[] { Integer.valueOf(actionId), fieldName, param });
		switch(actionId)
		{
			case ACT_CALCULATE_NUM_OF_CHNLS:
				customAct_CalcNumOfChannels();
				break;
				
			case ACT_HANDLE_ROW_STATUS:
				customAct_HandleRowStatus();
				break;
				
			case ACT_CALCULATE_MAX_FREQ:
				customAct_CalcMaxFreq(fieldName);
				break;
				
			case ACT_HANDLE_IR_BANDPLAN_CHANGE:
				customAct_PrepareGuiForSelectedBandplan();
				break;
				
			case ACT_UPDATE_REPEATERS:
				customAct_UpdateRepeaters();
				break;
				
			default:
				LOG.error("customActionPerform - unknown action ID: " + actionId);
				break;	
		}
		LOG.exit("customActionPerform");		
	}

	/**
	 * The info box appears only for user changes to a min frequency or spacing, not to a channel
	 * count. Any changed field not on the Rx list is taken as Tx.
	 */
	private void customAct_UpdateRepeaters()
	{
		String changedFieldName = getCurrentDepParams().getChangedFieldName();
		
		if(getCurrentDepParams().isFromUserChange() && 
				!("irBR3600RxBandPlanNumChannels".equals(changedFieldName)|| "irBR3600TxBandPlanNumChannels".equals(changedFieldName)))
				{
					_adapter.showInfoMsgBox("The Rx/Tx Channel Numbers in all Enabled Repeaters impacted by this change will be adjusted.");
				}
		
		boolean isRx = false; //the current field is from the RX screen
		if 	(("irBR3600RxBandPlanChannelSpacing".equals(changedFieldName)) ||
			 ("irBR3600RxBandPlanMinFrequency".equals(changedFieldName)) ||
			 ("irBR3600RxBandPlanNumChannels".equals(changedFieldName)))
		{
			isRx = true; // current field is from the RX screen
		}
		
		sendRowInfoToRepeatersScreen(isRx, getCurrentDepParams().getDisplayNum(), false);	
	}
	
	/**
	 * Builds a comma-separated record: Rx flag, min frequency, spacing in Hz, first and last
	 * channel number (or -1 twice), row, and spool flag. For example, Rx row 2 with 50 channels
	 * after 100 in row 1 yields ",100,149,2,0" after the frequency and spacing fields.
	 */
	private void sendRowInfoToRepeatersScreen(boolean isRx, int current_row, boolean isSpool)
	{
		StringBuffer repeatersVerificationInfo = new StringBuffer();
		repeatersVerificationInfo.append((true == isRx)?"1,":"0,");
		repeatersVerificationInfo.append(String.valueOf(getCurrentMinFreq(isRx, current_row)) + ",");
		repeatersVerificationInfo.append(String.valueOf(getCurrentChannelSpacing(isRx, current_row)) + ",");
		
		if (getCurrentNumOfChannels(isRx, current_row) > 0)
		{
			repeatersVerificationInfo.append(String.valueOf(getMinChannelNumForRow(isRx, current_row)) + ",");
			repeatersVerificationInfo.append(String.valueOf(getMaxChannelNumForRow(isRx, current_row)) + ",");
		}
		else
		{
			repeatersVerificationInfo.append(NO_CHANNELS_IN_THIS_ROW + ",");
			repeatersVerificationInfo.append(NO_CHANNELS_IN_THIS_ROW + ",");
		}
		repeatersVerificationInfo.append(String.valueOf(current_row) + ",");
		
		repeatersVerificationInfo.append(String.valueOf(isSpool?"1":"0"));
		
		_adapter.setOtherScreenFieldValue(
											"irBR3600BandPlanChangeInfo",
											repeatersVerificationInfo.toString(),
											"irbr3600_repeater_info");
	}

	/**
	 * Recursive sum of channel counts up to this row, offset by 380 for Tx. With 100 and 50
	 * channels, Rx row 1 ends at 99 and row 2 at 149; Tx row 1 ends at 479.
	 */
	private int getMaxChannelNumForRow(boolean isRx, int row)
	{
		int retVal = 0;
		if (1 == row)
		{
			retVal = getCurrentNumOfChannels(isRx, 1) - 1 + 
			((isRx)? 0 : VAL_MAX_CHANNEL_NUM + 1);
		}
		else
		{
			retVal = getMaxChannelNumForRow(isRx, row-1) + getCurrentNumOfChannels(isRx, row);
		}
		return retVal;
	}

	/**
	 * One past the previous row's last channel; row 1 starts at 0 for Rx and 380 for Tx.
	 */
	private int getMinChannelNumForRow(boolean isRx, int row)
	{
		int retVal = 0;
		if (1 == row)
		{
			retVal = ((isRx)? 0 : VAL_MAX_CHANNEL_NUM + 1);
		}
		else
		{
			retVal = 1 + getMaxChannelNumForRow(isRx, row-1);
		}
		return retVal;
	}

	/**
	 * A null changed field name means startup, so the band is read from the hidden field with row
	 * -2; otherwise the new value of the change is used.
	 */
	private void customAct_PrepareGuiForSelectedBandplan()
	{
		boolean isCalledFromSetup = false;
		if (null == getCurrentDepParams().getChangedFieldName())
		{
			isCalledFromSetup = true;
		}
		
		String green_bandplan = "";
		if (isCalledFromSetup)
		{
			green_bandplan = _adapter.getFieldValue("irBR3600IRFrequencyBandHidden", -2);
		}
		else
		{
			green_bandplan = getCurrentDepParams().getChangedValue();
		}
		
		boolean isVHFOrUHF = ("13".equals(green_bandplan) || "12".equals(green_bandplan));
		
		_adapter.setScreenEnabledStatus(isVHFOrUHF);
		
		if (isVHFOrUHF)
		{
			// At startup or window population, rows 1 and 2 keep ranges that fit the counts
			// already loaded; after a user band change, every row's range is reset to 380.
			if((isCalledFromSetup) || getCurrentDepParams().isChangeFromWindowPopulation())
			{
				//first row needs at least one channel
				_adapter.setFieldMinAndMaxValues("irBR3600RxBandPlanNumChannels", 1, "1", "380");
				_adapter.setFieldMinAndMaxValues("irBR3600TxBandPlanNumChannels", 1, "1", "380");
				
				//
				//                ###########################################
				//	              #  SETTING ROW2 IN TEMPLATE RESIZE CASE   #
				//                ###########################################
				//Because the DepResults aren't run in the starup phase, then if the bandplan is defined as VHF or UHF
				//then we should run the checking on the second row to set the correct number of the number of channels.
				
				int maxVal = getMaxNumOfChannelsForRow(2, true);
				// A minimum of "0" is used when nothing is left, so the range stays valid; for
				// example, row 1 at 380 gives row 2 the range 0 to 0.
				_adapter.setFieldMinAndMaxValues("irBR3600RxBandPlanNumChannels", 2, maxVal > 0 ? "1": "0", String.valueOf(maxVal));
				maxVal = getMaxNumOfChannelsForRow(2, false);
				_adapter.setFieldMinAndMaxValues("irBR3600TxBandPlanNumChannels", 2, maxVal > 0 ? "1": "0", String.valueOf(maxVal));

			}
			else
			{
				for (int row = 1; row <= 3; row++)
				{
					String val = "0";
					if (row == 1)
					{
						// The first row needs at least one channel.
						val = "1";
					}
					
					//Set the Rx, Tx number of channels range
					_adapter.setFieldMinAndMaxValues("irBR3600RxBandPlanNumChannels", row, val, "380");
					_adapter.setFieldMinAndMaxValues("irBR3600TxBandPlanNumChannels", row, val, "380");
				}
			}
		}
		
		// Remain null when the band is neither VHF nor UHF, but are used only inside the VHF or
		// UHF branch below.
		String minFrequency = null;
		String maxFrequency = null;
		
		if ("13".equals(green_bandplan))
		{
			_adapter.setInfoLabelText("VHF Band Plan Frequency range: 136 MHz to 174 MHz.");
			minFrequency = "136";
			maxFrequency = "174";
		}
		else if ("12".equals(green_bandplan))
		{
			_adapter.setInfoLabelText("UHF Band Plan Frequency range: 403 MHz to 524 MHz.");
			minFrequency = "403";
			maxFrequency = "524";
		}
		else
		{
			_adapter.setInfoLabelText("This screen is accessible only for UHF and VHF Band Plans." );
		}
		
		if (isVHFOrUHF)
		{
			for (int row = 1; row <= 3; row++)
			{
				_adapter.setFieldMinAndMaxValues("irBR3600RxBandPlanMinFrequency", row, minFrequency, maxFrequency);
				_adapter.setFieldMinAndMaxValues("irBR3600TxBandPlanMinFrequency", row, minFrequency, maxFrequency);
			}
			_adapter.setFrequenciesMinAndMax(minFrequency, maxFrequency);
			
			//if setup <or> template resize, do Validation On VHFUHF min freq
			if((isCalledFromSetup) || getCurrentDepParams().isChangeFromWindowPopulation())
			{
				_adapter.validateIfRxAndTxMinFrequenciesInRange();
			}
		}
	}

	/**
	 * Only a change on row 1 or 2 updates the next row. That row gets whatever is left of 380 as
	 * both its range maximum and its value. For example, row 1 set to 300 gives row 2 the value 80
	 * and the range 1 to 80.
	 */
	private void customAct_CalcNumOfChannels()
	{
		int rowIndex = getCurrentDepParams().getDisplayNum();
		if ((1 == rowIndex) || (2 == rowIndex))
		{
			String fieldName = getCurrentDepParams().getChangedFieldName();
			
			boolean isRx = true;
			if ("irBR3600TxBandPlanNumChannels".equals(fieldName))
			{
				isRx = false;
			}
			
			//If the current row number is 1 or 2, then we should set the next row number channels
			int row = rowIndex + 1;
			int maxVal = getMaxNumOfChannelsForRow(row, isRx);
			_adapter.setFieldMinAndMaxValues(fieldName, row, maxVal > 0 ? "1": "0", String.valueOf(maxVal));
			_adapter.setIntFieldValue(fieldName, row, maxVal);
		}
	}
	
	/**
	 * Channels left out of 380 after row 1, and also after row 2 when row is 3. For example, 200
	 * and 100 give 180 for row 2 and 80 for row 3.
	 */
	private int getMaxNumOfChannelsForRow(int row, boolean isRx)
	{
		int retVal = Integer.parseInt("380") - getCurrentNumOfChannels(isRx, 1);
		if (3 == row )
		{
			retVal = retVal - getCurrentNumOfChannels(isRx, 2);
		}
		return retVal;
	}

	/**
	 * The max frequency is min + spacing × (channels − 1), or just min when there are no channels.
	 * For example, min 1000, spacing code 4 (12500) and 3 channels give 26000. Values above the
	 * cap are trimmed with a warning.
	 */
	private void customAct_CalcMaxFreq(String fieldName)
	{
		int rowIndex = getCurrentDepParams().getDisplayNum();
		
		boolean isRx = true;
		int globalMaxFreq = 999999999;
		if ("irBR3600TxBandPlanMaxFrequency".equals(fieldName))
		{
			isRx = false;
			globalMaxFreq = 999999999;
		}
		
		int minFreqHz = getCurrentMinFreq(isRx, rowIndex);
		int chnlSpacingHz = getCurrentChannelSpacing(isRx, rowIndex);
		int numOfChannels = getCurrentNumOfChannels(isRx, rowIndex);
		
		int maxFreqHz= 0;
		if (1 <= numOfChannels)
		{
			maxFreqHz = minFreqHz + chnlSpacingHz * (numOfChannels-1);
		}
		else
		{
			maxFreqHz = minFreqHz;
		}
		
		if (globalMaxFreq < maxFreqHz)
		{
			maxFreqHz = globalMaxFreq;
			_adapter.showWarningMsgBox("Maximum frequency for this row would exceed the maximum value and has been trimmed. \nPlease review the row settings." );
		}
		
		_adapter.setIntFieldValue(fieldName, rowIndex, maxFreqHz);
	}
	
	/**
	 * When the field and row match the change in progress, the new value from the change is used
	 * instead of the adapter's.
	 */
	private int getCurrentMinFreq(boolean isRx, int rowIndex)
	{
		String fieldName = (isRx)?"irBR3600RxBandPlanMinFrequency":"irBR3600TxBandPlanMinFrequency";
		String currentValue;
		
		if ((fieldName.equals(getCurrentDepParams().getChangedFieldName())) && (rowIndex == getCurrentDepParams().getDisplayNum()))
		{
			currentValue = getCurrentDepParams().getChangedValue();
		}
		else
		{
			currentValue = _adapter.getFieldValue(fieldName, rowIndex);
		}
		return ValidationUtilities.frequencyToInt(currentValue);
	}
	
	/**
	 * Follows the same rule as getCurrentMinFreq; the value must parse as an integer.
	 */
	private int getCurrentNumOfChannels(boolean isRx, int rowIndex)
	{
		int retVal = 0;
		String fieldName = ((isRx)?"irBR3600RxBandPlanNumChannels":"irBR3600TxBandPlanNumChannels");
		String currentValue;
		
		if ((fieldName.equals(getCurrentDepParams().getChangedFieldName())) && (rowIndex == getCurrentDepParams().getDisplayNum()))
		{
			currentValue = getCurrentDepParams().getChangedValue();
		}
		else
		{
			currentValue = _adapter.getFieldValue(fieldName, rowIndex);
		}
		retVal = Integer.parseInt(currentValue);
		
		return retVal ;
	}
	
	/**
	 * Follows the same rule as getCurrentMinFreq, then converts the spacing code to hertz through
	 * the map.
	 */
	private int getCurrentChannelSpacing(boolean isRx, int rowIndex)
	{
		String fieldName = ((isRx)?"irBR3600RxBandPlanChannelSpacing":"irBR3600TxBandPlanChannelSpacing");
		String currentValue;
		
		if ((fieldName.equals(getCurrentDepParams().getChangedFieldName())) && (rowIndex == getCurrentDepParams().getDisplayNum()))
		{
			currentValue = getCurrentDepParams().getChangedValue();
		}
		else
		{
			currentValue = _adapter.getFieldValue(fieldName, rowIndex);
		}
		return getChannelSpacingHertz(currentValue);
	}
	
	/**
	 * Returns null for a code that is not in the map.
	 */
	public Integer getChannelSpacingHertz(String channelSpacingCode)
	{
		return _chanSpacingToHzMap.get(channelSpacingCode);
	}
	
	
	/**
	 * Only rows 2 and 3 get a status: 1 when the new channel count is above 0, and 2 otherwise;
	 * row 1 is never changed here.
	 */
	private void customAct_HandleRowStatus()
	{
		String fieldName = getCurrentDepParams().getChangedFieldName();
		String changedValue = getCurrentDepParams().getChangedValue(); // This value is number of channels
		int rowIndex = getCurrentDepParams().getDisplayNum();
		
		if (null != changedValue && null != fieldName &&
			rowIndex > 1)
		{
			String rowStatus = "2"; //value for not active row status (active is 1)
			int channelsNum = Integer.parseInt(changedValue);
			if (channelsNum > 0)
			{
				rowStatus = "1"; //value for active row status 
			}
			
			String rowStatusFieldName = "irBR3600RxBandPlanRowStatus";
			if ("irBR3600TxBandPlanNumChannels".equals(fieldName))
			{
				rowStatusFieldName = "irBR3600TxBandPlanRowStatus";
			}
			
			_adapter.setFieldValue(rowStatusFieldName, rowIndex, rowStatus);
		}
	}

	/**
	 * Does nothing while the window is being populated, so loaded values are not overwritten by
	 * defaults. Otherwise it writes each row the trigger selects that the customParam filter
	 * allows.
	 */
	@Override
	public void setFieldValue(String fieldName, String newValue, String customParam)
	{
		LOG.enter("setFieldValue", new Object[] { fieldName, newValue });
		
		if (false == getCurrentDepParams().isChangeFromWindowPopulation())
		{
		List<Integer> rowNumbers = getRowNumbersForCurrentTrigger(fieldName);
		for (Integer rowNum :  rowNumbers)
		{
			if (false == isRowSkippedForDependency(customParam, rowNum))
			{
				_adapter.setFieldValue(fieldName, rowNum, newValue);
			}
		}
		}
	}

	@Override
	public void setEnumListId(String fieldName, int rowNum, String enumListId)
	{
		LOG.error("SiteFreqDependencyMgr:setEnumListId - Not used in this implementation");
	}
	
	/**
	 * ONLY_FIRST_ROW keeps just row 1, SKIP_FIRST_ROW keeps rows 2 and 3, and SKIP_LAST_ROW keeps
	 * rows 1 and 2; any other value keeps every row.
	 */
	private boolean isRowSkippedForDependency(String customParam, int rowNum)
	{
		boolean retVal = false;
		
		if ((CUSTOM_PARAM_ONLY_FIRST_ROW.equals(customParam)) && (rowNum != 1))
		{
			//Set only first row action
			retVal = true;
		}
		else if ((CUSTOM_PARAM_SKIP_FIRST_ROW.equals(customParam)) && (rowNum == 1))
		{
			//Set all rows exept first action
			retVal = true;
		}
		else if ((CUSTOM_PARAM_SKIP_LAST_ROW.equals(customParam)) && (rowNum == 3))
		{
			//Set all rows exept last action
			retVal = true;
		}
		return retVal;		
	}

	/**
	 * Unlike setFieldValue, this is not suppressed during window population.
	 */
	@Override
	public void setFieldEnabledState(String fieldName, boolean isEnabled, String customParam)
	{
		LOG.enter("setFieldEnabledState", new Object[] { fieldName, Boolean.valueOf(isEnabled) });

		List<Integer> rowNumbers = getRowNumbersForCurrentTrigger(fieldName);
		for (Integer rowNum :  rowNumbers)
		{
			if (false == isRowSkippedForDependency(customParam, rowNum))
			{
				_adapter.setFieldEnabledState(fieldName, rowNum, isEnabled);
			}
		}
	}
	
	/**
	 * A trigger row of -2 selects every instance of the field (three, or one for the band field),
	 * -1 selects the changed row, and any other value selects just that row.
	 */
	private List<Integer> getRowNumbersForCurrentTrigger(String fieldName)
	{
		LOG.enter("getRowNumbersForCurrentTrigger", new Object[] { fieldName });
		List<Integer> rowNumbers = new LinkedList<Integer>();
		int rowNumber = _depStack.peek().getCurrentDependencyTriggerRow();
		switch (rowNumber)
		{
			// all instances of the field
			case -2:
				int numInstances = getFieldInstancesCount(fieldName);
				for (int count=1; count <= numInstances; count++)
				{
					rowNumbers.add(count);
				}
				break;
				
			// row of the changed field
			case -1:
				rowNumbers.add(getCurrentDepParams().getDisplayNum());
				break;
				
			default:
				rowNumbers.add(rowNumber);
				break;
					
		}
		
		LOG.exit("getRowNumbersForCurrentTrigger", rowNumbers);
		return rowNumbers;		
	}
	
	/**
	 * Each trigger with at least one startup result is checked once against the initial values;
	 * the break stops a second check for the same trigger.
	 */
	@Override
	public void runStartupDependencies_BeforeGUI()
	{
		LOG.enter("runStartupDependencies_BeforeGUI");
		
		for (DepTrigger depTrigger : _depDefs.keySet())
		{
			DepResult[] results = _depDefs.get(depTrigger);
			for (DepResult depResult : results)
			{
				if (depResult.isStartupDependency())
				{
					_depStack.peek().setFieldsInTrigger(depTrigger.getTriggerFields());
					depTrigger.checkInitialDependencyTriggered();
					break;
				}
			}
		}
		
		LOG.exit("runStartupDependencies_BeforeGUI");
	}

	/**
	 * Runs after the GUI exists. It prepares the screen for the stored band, then sends Tx and Rx
	 * records for all three rows with the spool flag set.
	 */
	@Override
	public void runStartupDependencies_AfterGUI()
	{
		customAct_PrepareGuiForSelectedBandplan();
		for (int i = 1; i <= 3; i++)
		{
			sendRowInfoToRepeatersScreen(false, i,true);
			sendRowInfoToRepeatersScreen(true, i,true);
		}
	}

	/**
	 * Only VHF or UHF plans are checked: the min frequency of each Rx or Tx row with channels must
	 * be in range. All failures are gathered into one popup, and any failure blocks the write.
	 */
	public boolean isWriteOk(ErrorPopup popUpErrors)
	{
		boolean retVal = true;
		boolean isVHFOrUHF = true;
		
		String ghh_bandPlan =  _adapter.getFieldValue("irBR3600IRFrequencyBandHidden", -2);
		
		isVHFOrUHF = ("13".equals(ghh_bandPlan) || "12".equals(ghh_bandPlan));
		
		if (isVHFOrUHF)
		{
			String errors = "";
			for (int row = 1; row <= 3; row++)
			{
				if (getCurrentNumOfChannels(true, row) > 0)
				{
					if (false == _adapter.isFreqInRange("irBR3600RxBandPlanMinFrequency", row))
					{
						errors += "Site Frequency: Rx-" + row + " Min Frequency (MHz) is not in the current bandplan.\n";
					}
				}
				if (getCurrentNumOfChannels(false, row) > 0)
				{
					if (false == _adapter.isFreqInRange("irBR3600TxBandPlanMinFrequency", row))
					{
						errors += "Site Frequency: Tx-" + row + " Min Frequency (MHz) is not in the current bandplan.\n";
					}
				}
			}
			
			if (errors.length() != 0)
			{
				retVal = false;
				popUpErrors.display(errors);
			}
		}
		
		return retVal;
	}

	/**
	 * This overload accepts every write.
	 */
	@Override
	public boolean isWriteOk(boolean isSpool)
	{
		return true;
	}
}
