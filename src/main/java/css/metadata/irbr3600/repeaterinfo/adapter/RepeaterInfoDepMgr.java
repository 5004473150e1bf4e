/*
 * Runs the field dependencies of a per-repeater settings table. Each DepTrigger in the dep map is
 * paired with DepResults that set a field value, pick an enum, toggle enabled state or call one of
 * the numbered custom actions. A change enters through handleFieldValueChanged, which pushes its
 * DependencyParameters onto m_stack and offers the change to every trigger. triggerDependency then
 * runs the paired results, and the callbacks setFieldValue, setEnumListId, setFieldEnabledState
 * and customActionPerform read the top of the stack to choose their target rows. Custom actions
 * turn frequencies into over-the-air channel numbers using band plan blocks: 800 and 900 tables
 * built in the constructor, and three VHF/UHF rows per side filled from messages. isWriteOk checks
 * frequencies, channel numbers and power against the band plan and device limits.
 */
package css.metadata.irbr3600.repeaterinfo.adapter;

import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.irbr3600.validation.Irbr3600Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import pnm.newgui.common.DepResult;
import pnm.newgui.common.DepTrigger;
import pnm.newgui.common.NewGuiDependencyMgr;
import pnm.newgui.common.NewGuiUtilities;
import pnm.util.BandPlanBlock;
import pnm.util.PnmLogger;

/**
 * The constructor registers this instance as the manager of every DepTrigger and DepResult, so
 * their callbacks arrive at the public methods below.
 */
public class RepeaterInfoDepMgr
	implements NewGuiDependencyMgr
{
	/**
	 * Display labels for the Tx rated deviation and Rx channel bandwidth drop-downs; the list
	 * fields below pair each label with an enum value by index.
	 */
	private static final String LABEL_4_KHZ = "4 kHz";
	private static final String LABEL_5_KHZ = "5 kHz";
	private static final String LABEL_2_5_KHZ = "2.5 kHz";

	private static final String LABEL_NPSPAC = "NPSPAC";
	private static final String LABEL_12_5_KHZ_WIDE = "12.5 kHz Wide";

	private static final String LABEL_25_KHZ = "25 kHz";
	private static final String LABEL_12_5_KHZ_NARROW = "12.5 kHz Narrow";

	/**
	 * Used only by getHzFromMHz. Multiplying in int stays in range for the 45 and 39 MHz offsets
	 * (45,000,000 and 39,000,000 Hz) but would overflow above 2147 MHz.
	 */
	private static final int MHZ_TO_HZ_MULTIPLER = 1000000;
	/**
	 * Tx minus Rx spacing in MHz for the 800 band tables: a Tx of 851.0125 MHz pairs with an Rx of
	 * 806.0125 MHz.
	 */
	private static final int TX_RX_DIFFERENCE_FOR_800_BAND = 45;

	/**
	 * Tx minus Rx spacing in MHz for the 900 band. The 900 Tx block starts at 935,012,500 Hz,
	 * exactly 39 MHz above the Rx block at 896,012,500 Hz.
	 */
	private static final int TX_RX_DIFFERENCE_FOR_900_BAND = 39;
	private static final PnmLogger LOG = PnmLogger
			.getPnmLogger(RepeaterInfoDepMgr.class);

	/**
	 * Divisors in Hz for customAct_FreqDivisibilityCheck: a frequency passes when it is a multiple
	 * of 3,125 Hz or of 2,500 Hz.
	 */
	protected static final int DIV_3125 = 3125;
	protected static final int DIV_2500 = 2500;

	/**
	 * Marker compared with depTriggerValue in setEnumListId; when they are equal, the adapter is
	 * told to keep the field's old enum value.
	 */
	private static final String CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL = "LEAVE_OLD_ENUM_VAL";

	/**
	 * Ids of the custom actions; customActionPerform switches on them and ignores any other id.
	 */
	protected static final int ACT_HANDLE_BANDPLAN_CHANGED = 0;
	protected static final int ACT_FREQ_RMC_TAB_DEP = 1;
	protected static final int ACT_HANDLE_AUTOCALCULATE = 2;
	protected static final int ACT_HANDLE_FREQ_DIVISIBILITY = 3;
	protected static final int ACT_HANDLE_VHFUHF_BANDPLAN_UPDATED = 6;
	protected static final int ACT_CALC_CHANNEL_NUM = 7;
	protected static final int ACT_NOISE_CANCELLER_DEP = 8;
	protected static final int ACT_HANDLE_TX_RATED_DEV_DEPENDENCY = 11;
	protected static final int ACT_HANDLE_RX_CHAN_BW_DEPENDENCY = 12;
	protected static final int ACT_SET_ERROR_STATE_ON_CHAN_NUM = 13;

	/**
	 * Band edges and offsets in Hz, used to build the 800 band blocks in the constructor.
	 */
	private static final int FREQ_806_MHz = 806000000;
	private static final int FREQ_809_MHz = 809000000;
	private static final int FREQ_821_MHz = 821000000;
	private static final int FREQ_822_MHz = 822000000;
	private static final int FREQ_823_MHz = 823000000;
	private static final int FREQ_935_MHz = 935000000;
	private static final int FREQ_896_MHz = 896000000;
	private static final int FREQ_12_5_kHz = 12500;
	private static final int FREQ_25_kHz = 25000;
	private static final int FREQ_425_kHz = 425000;
	private static final int FREQ_775_kHz = 775000;
	private static final int FREQ_787_5_kHz = 787500;
	private static final int FREQ_975_kHz = 975000;
	private static final int FREQ_987_5_kHz = 987500;
	/**
	 * Spacing for one-channel blocks; each block built with it in the constructor covers only
	 * channel 958.
	 */
	private static final int NO_SPACING = 0;
	/**
	 * In these trigger strings a field name is followed by a colon and its values. '|' separates
	 * alternative values, a leading '!' marks the negated form, and ',' joins conditions on
	 * several fields.
	 */
	private static final String TRIGGER_STATION_ANALOG_ONLY = "brStationTypeRepScrn:!1";
	private static final String TRIGGER_STATION_ASTRO_CAI_CAPABLE = "brStationTypeRepScrn:1";
	private static final String TRIGGER_BANDPLAN_IS_800_OR_900 = "irBR3600IRFrequencyBandRepScrn:1|2|3|4|5|6|7|8|9|10|11";
	private static final String TRIGGER_BANDPLAN_VHF_OR_UHF = "irBR3600IRFrequencyBandRepScrn:12|13";
	private static final String TRIGGER_CHANNEL_OP_NOT_ANALOG_CAPABLE = "trunkBR3600MCChannelOperation:2";
	private static final String TRIGGER_CHANNEL_OP_ANALOG_CAPABLE = "trunkBR3600MCChannelOperation:!2";
	private static final String TRIGGER_CHANNEL_OP_ANALOG_ONLY = "trunkBR3600MCChannelOperation:1";
	private static final String TRIGGER_CHANNEL_OP_ASTRO_CAPABLE = "trunkBR3600MCChannelOperation:!1";
	private static final String TRIGGER_DISPATCH_CAP_DISABLED_OR_ANALOG_ONLY = "irBR3600MCDispatchCapability:1|2";
	private static final String TRIGGER_DISPATCH_CAP_ASTRO = "irBR3600MCDispatchCapability:3|4";
	private static final String TRIGGER_BSI_CAP_AND_DFB_CAP_DISABLED = "irBR3600MCBSICapability:2,irBR3600MCDFBCapability:2";
	private static final String TRIGGER_CTRL_CHAN_AND_DFB_CAP_DISABLED = "irBR3600MCControlChannelCapability:2,irBR3600MCDFBCapability:2";
	private static final String TRIGGER_CTRL_CHAN_AND_BSI_CAP_AND_FAILSOFT_CAP_DISABLED = "irBR3600MCControlChannelCapability:2,irBR3600MCBSICapability:2,irBR3600MCFailsoftCapability:2";
	private static final String VAL_REPEATER_5_OR_GREATER = "5|6|7|8|9|10|11|12|13|14|15|16|17|18|19|20|21|22|23|24|25|26|27|28";

	/**
	 * Row marker meaning no specific trigger row. getRowNumbersForCurrentTrigger maps it to the
	 * changed repeater, while -2 selects every row.
	 */
	public static final int ROW_NOT_SET = -1;

	private static final int ENUM0 = 0;
	private static final int ENUM2 = 2;

	private static final String MSG_MIN_RPTRS_TO_TRUNK_CHANGED = "Minimum Repeaters To Trunk setting was changed to maximum allowed value.\nThe old value was greater than current repeaters count.";
	private static final String MSG_TOKEN_RPTRS_CHANGED = "Token Repeater setting was changed to maximum allowed value.\nThe old value was greater than current repeaters count.";
	
	/**
	 * Maps each trigger to its results. Its key set drives both handleFieldValueChanged and the
	 * startup run, so they follow HashMap iteration order, not the order of the put calls in
	 * setupDependencies.
	 */
	protected Map<DepTrigger, DepResult[]> dep = new HashMap<DepTrigger, DepResult[]>();
	/**
	 * Context stack. The bottom entry, pushed by the constructor with no changed field and
	 * ROW_NOT_SET, stays for startup runs. Each handleFieldValueChanged call adds one entry for
	 * its duration, so a nested change keeps its own context.
	 */
	Stack<DependencyParameters> m_stack = new Stack<DependencyParameters>();
	protected RepeaterInfoAdapter m_adapter;
	/**
	 * VHF/UHF blocks keyed by table row 1 to 3, one map per side, filled by
	 * customAct_VhfUhfBandplanUpdated. Most VHF/UHF code needs all three rows present.
	 */
	Map<Integer, BandPlanBlock> _VhfUhfRowNumToTxBlock = new HashMap<Integer, BandPlanBlock>();
	Map<Integer, BandPlanBlock> _VhfUhfRowNumToRxBlock = new HashMap<Integer, BandPlanBlock>();

	/**
	 * 800 band plan blocks keyed by band plan id "1" to "10", holding receive frequencies; the
	 * matching Tx block is the same block shifted up by 45 MHz.
	 */
	Map<String, BandPlanBlock[]> _800BandPlanToRxFreqBlocks = new HashMap<String, BandPlanBlock[]>();

	/**
	 * Single-block 900 tables: Rx starts at 896.0125 MHz and Tx at 935.0125 MHz, both with 12.5
	 * kHz steps over channels 0 to 478.
	 */
	List<BandPlanBlock> _900RxBandPlanBlocks = new ArrayList<BandPlanBlock>();
	List<BandPlanBlock> _900TxBandPlanBlocks = new ArrayList<BandPlanBlock>();

	/**
	 * Label and value lists with the same name pair up by index. performTBandDependency copies a
	 * pair before using it, so these shared lists stay unchanged. The 900VhfUhf2 pair offers only
	 * 2.5 kHz (value 1).
	 */
	final List<String> _listLabelsTxRatedDev900VhfUhf2 = new ArrayList<String>(
			Arrays.asList(new String[] { LABEL_2_5_KHZ }));
	final List<Integer> _listValuesTxRatedDev900VhfUhf2 = new ArrayList<Integer>(
			Arrays.asList(new Integer[] { 1 }));

	/**
	 * The Uhf1 pair applies to UHF frequencies from 470 to 512 MHz and adds 5 kHz (value 2).
	 */
	final List<String> _listLabelsTxRatedDevUhf1 = new ArrayList<String>(
			Arrays.asList(new String[] { LABEL_2_5_KHZ, LABEL_5_KHZ }));
	final List<Integer> _listValuesTxRatedDevUhf1 = new ArrayList<Integer>(
			Arrays.asList(new Integer[] { 1, 2 }));

	/**
	 * The All pair is the global list. Its value order 1, 3, 2 puts 2.5, 4 and 5 kHz in ascending
	 * order, and performTBandDependency looks up any current value here to recover its label.
	 */
	final List<String> _listLabelsTxRatedDevAll = new ArrayList<String>(
			Arrays.asList(new String[] { LABEL_2_5_KHZ, LABEL_4_KHZ,
							LABEL_5_KHZ }));
	final List<Integer> _listValuesTxRatedDevAll = new ArrayList<Integer>(
			Arrays.asList(new Integer[] { 1, 3, 2 }));

	/**
	 * Rx bandwidth values: Narrow 1, 25 kHz 2, Wide 5, NPSPAC 6. The 900VhfUhf2 pair omits 25 kHz
	 * and NPSPAC, and Uhf1 omits only NPSPAC.
	 */
	final List<String> _listLabelsRxChanBw900VhfUhf2 = new ArrayList<String>(
			Arrays.asList(new String[] { LABEL_12_5_KHZ_NARROW, LABEL_12_5_KHZ_WIDE }));
	final List<Integer> _listValuesRxChanBw900VhfUhf2 = new ArrayList<Integer>(
			Arrays.asList(new Integer[] { 1, 5 }));

	final List<String> _listLabelsRxChanBwUhf1 = new ArrayList<String>(
			Arrays.asList(new String[] { LABEL_12_5_KHZ_NARROW, LABEL_25_KHZ, LABEL_12_5_KHZ_WIDE }));
	final List<Integer> _listValuesRxChanBwUhf1 = new ArrayList<Integer>(
			Arrays.asList(new Integer[] { 1, 2, 5 }));

	final List<String> _listLabelsRxChanBwAll = new ArrayList<String>(
			Arrays.asList(new String[] { LABEL_12_5_KHZ_NARROW, LABEL_25_KHZ, LABEL_12_5_KHZ_WIDE,
							LABEL_NPSPAC }));
	final List<Integer> _listValuesRxChanBwAll = new ArrayList<Integer>(
			Arrays.asList(new Integer[] { 1, 2, 5, 6 }));

	/**
	 * Builds the trigger map, links every trigger and result to this manager, and fills the 800
	 * and 900 block tables; the VHF/UHF maps start empty.
	 */
	public RepeaterInfoDepMgr(RepeaterInfoAdapter adapter) {

		m_adapter = adapter;
		// Base stack entry, returned by getCurrentDepParams whenever no change is in progress, so
		// startup code can peek without hitting an empty stack.
		m_stack.push(new DependencyParameters(ROW_NOT_SET, null, null, false,
				true, false));

		setupDependencies();

		// This loop must follow setupDependencies, since it only reaches triggers already in dep.
		for (DepTrigger dtg : dep.keySet()) {
			dtg.setNewGuiDependencyMgr(this);
			DepResult[] results = dep.get(dtg);
			for (DepResult result : results) {
				result.setNewGuiDependencyMgr(this);
			}
		}
		// Block arguments are minimum frequency in Hz, spacing in Hz, first channel and last
		// channel. block1A starts at 806,012,500 Hz and steps by 25 kHz over channels 0 to 599.
		BandPlanBlock block1A = new BandPlanBlock(FREQ_806_MHz + FREQ_12_5_kHz,
				FREQ_25_kHz, 0, 599);
		BandPlanBlock block1B = new BandPlanBlock(FREQ_821_MHz + FREQ_12_5_kHz,
				FREQ_25_kHz, 600, 719);
		BandPlanBlock block1C = new BandPlanBlock(FREQ_821_MHz, FREQ_25_kHz,
				720, 759);
		BandPlanBlock block1D = new BandPlanBlock(FREQ_822_MHz, FREQ_25_kHz,
				815, 831);
		BandPlanBlock block1E = new BandPlanBlock(FREQ_822_MHz
				+ FREQ_425_kHz, FREQ_25_kHz, 961, 1022);
		// Zero spacing and equal bounds make a one-channel block: channel 958 at 823.975 MHz.
		BandPlanBlock block1F = new BandPlanBlock(FREQ_823_MHz
				+ FREQ_975_kHz, NO_SPACING, 958, 958);
		final BandPlanBlock[] bandPlan1Blocks = new BandPlanBlock[]{block1A, block1B, block1C, block1D, block1E, block1F};
		
		// Bandplan 1
		_800BandPlanToRxFreqBlocks.put("1", bandPlan1Blocks);
		
		// Bandplan 2
		BandPlanBlock block2A = new BandPlanBlock(FREQ_806_MHz + FREQ_25_kHz,
				FREQ_25_kHz, 1, 599);
		// Band plan 2 shares blocks B to F with plan 1 and differs only in its first block, which
		// starts at 806.025 MHz with channel 1.
		final BandPlanBlock[] bandPlan2Blocks = new BandPlanBlock[]{block2A, block1B, block1C, block1D, block1E, block1F};
		_800BandPlanToRxFreqBlocks.put("2", bandPlan2Blocks);
		
		// Bandplan 5 - reuses blocks of bandplan 1
		BandPlanBlock block5A = new BandPlanBlock(FREQ_806_MHz + FREQ_12_5_kHz,
				FREQ_25_kHz, 0, 439);
		BandPlanBlock block5B = new BandPlanBlock(FREQ_806_MHz + 2*FREQ_12_5_kHz,
				FREQ_25_kHz, 440, 559);
		final BandPlanBlock[] bandPlan5Blocks = new BandPlanBlock[]{block5A, block5B, block1B, block1C, block1D, block1E, block1F};
		_800BandPlanToRxFreqBlocks.put("5", bandPlan5Blocks);
		
		// Bandplan 6
		BandPlanBlock block6A = new BandPlanBlock(FREQ_806_MHz + FREQ_12_5_kHz,
				FREQ_12_5_kHz, 559, 320);
		BandPlanBlock block6B = new BandPlanBlock(FREQ_809_MHz + FREQ_12_5_kHz,
				FREQ_25_kHz, 319, 0);
		BandPlanBlock block6D = new BandPlanBlock(FREQ_821_MHz, FREQ_12_5_kHz,
				1022, 961);
		BandPlanBlock block6E = new BandPlanBlock(FREQ_821_MHz + FREQ_775_kHz,
				NO_SPACING, 958, 958);
		BandPlanBlock block6F = new BandPlanBlock(FREQ_821_MHz + FREQ_787_5_kHz,
				FREQ_12_5_kHz, 831, 815);
		
		BandPlanBlock block6G = new BandPlanBlock(FREQ_822_MHz, FREQ_12_5_kHz,
				759, 600);
		final BandPlanBlock[] bandPlan6Blocks = new BandPlanBlock[]{block6A, block6B, block6D, block6E, block6F, block6G};
		_800BandPlanToRxFreqBlocks.put("6", bandPlan6Blocks);
		
		// Bandplan 7
		BandPlanBlock block7A = new BandPlanBlock(FREQ_806_MHz + FREQ_12_5_kHz,
				FREQ_25_kHz, 759, 160);
		BandPlanBlock block7B = new BandPlanBlock(FREQ_821_MHz, FREQ_12_5_kHz,
				159, 0);
		BandPlanBlock block7C = new BandPlanBlock(FREQ_823_MHz, FREQ_12_5_kHz,
				1022, 961);
		
		BandPlanBlock block7D = new BandPlanBlock(FREQ_823_MHz + FREQ_775_kHz,
				FREQ_12_5_kHz, 831, 815);
		BandPlanBlock block7E = new BandPlanBlock(FREQ_823_MHz + FREQ_987_5_kHz,
				NO_SPACING, 958, 958);
		final BandPlanBlock[] bandPlan7Blocks = new BandPlanBlock[]{block7A, block7B, block7C, block7D, block7E};
		_800BandPlanToRxFreqBlocks.put("7", bandPlan7Blocks);
		
		// Bandplan 8 - reuses blocks of bandplan 7
		BandPlanBlock block8A = new BandPlanBlock(806025000, FREQ_25_kHz, 759, 161);
		final BandPlanBlock[] bandPlan8Blocks = new BandPlanBlock[]{block8A, block7B, block7C, block7D, block7E};
		_800BandPlanToRxFreqBlocks.put("8", bandPlan8Blocks);
		
		// Bandplan 3
		BandPlanBlock block3A = new BandPlanBlock(806012500, FREQ_25_kHz, 0, 759);
		final BandPlanBlock[] bandPlan3Blocks = new BandPlanBlock[]{block3A};
		_800BandPlanToRxFreqBlocks.put("3", bandPlan3Blocks);
		
		// Bandplan 4
		BandPlanBlock block4A = new BandPlanBlock(806000000, FREQ_25_kHz, 0, 759);
		final BandPlanBlock[] bandPlan4Blocks = new BandPlanBlock[]{block4A};
		_800BandPlanToRxFreqBlocks.put("4", bandPlan4Blocks);
		
		// Bandplan 9
		BandPlanBlock block9A = new BandPlanBlock(806012500, FREQ_25_kHz, 759, 0);
		final BandPlanBlock[] bandPlan9Blocks = new BandPlanBlock[]{block9A};
		_800BandPlanToRxFreqBlocks.put("9", bandPlan9Blocks);
		
		// Bandplan 10
		BandPlanBlock block10A = new BandPlanBlock(806000000, FREQ_25_kHz, 759, 0);
		final BandPlanBlock[] bandPlan10Blocks = new BandPlanBlock[]{block10A};
		_800BandPlanToRxFreqBlocks.put("10", bandPlan10Blocks);
		
		// Bandplan 900
		_900RxBandPlanBlocks.add(new BandPlanBlock(896012500, FREQ_12_5_kHz, 0, 478));
		_900TxBandPlanBlocks.add(new BandPlanBlock(935012500, FREQ_12_5_kHz, 0, 478));		
	}

	/**
	 * Fills dep. Results built with an action id end in customActionPerform, and results built
	 * with a field name act on that field.
	 */
	private void setupDependencies() {
		LOG.enter("setupDependencies - Repeater Info.");

		dep.put(new DepTrigger("trunkBR3600MCRxFrequency"), new DepResult[]{
			new DepResult(ACT_FREQ_RMC_TAB_DEP, true)
			});

		// A change to either frequency runs the divisibility warning first and then the channel
		// number calculation, because triggerDependency runs results in array order.
		dep.put(new DepTrigger("trunkBR3600MCRxFrequency,trunkBR3600MCTxFrequency"), new DepResult[]{
			new DepResult(ACT_HANDLE_FREQ_DIVISIBILITY, false),
			new DepResult(ACT_CALC_CHANNEL_NUM, false)
		});

		// Rated deviation choices depend on the Tx frequency and are re-evaluated when either of
		// these fields changes.
		dep.put(new DepTrigger("trunkBR3600MCTxFrequency,trunkBR3600MCTxRatedDev"), new DepResult[]{
			new DepResult(ACT_HANDLE_TX_RATED_DEV_DEPENDENCY, true)
			});

		dep.put(new DepTrigger("trunkBR3600MCRxFrequency,trunkBR3600MCRxChanBw"), new DepResult[]{
			new DepResult(ACT_HANDLE_RX_CHAN_BW_DEPENDENCY, true)
			});
		
		// Flags an OTA channel field whose value is empty; see customAct_SetErrorStateOnChanNum.
		dep.put(new DepTrigger("irBR3600MCTxOTAChannel,irBR3600MCRxOTAChannel"), new DepResult[]{
			new DepResult(ACT_SET_ERROR_STATE_ON_CHAN_NUM, false)
			});

		dep.put(new DepTrigger("trunkBR3600MCTxFrequency"), new DepResult[]{
			new DepResult(ACT_HANDLE_AUTOCALCULATE, false)
				});

		dep.put(new DepTrigger("irBR3600BandPlanChangeInfo"), new DepResult[] {
			new DepResult(ACT_HANDLE_VHFUHF_BANDPLAN_UPDATED, false)
		});
		/**
		 * Bandplan change dependency starts here
		 */		

		dep.put(new DepTrigger(TRIGGER_BANDPLAN_IS_800_OR_900), new DepResult[]{
			new DepResult("trunkBR3600MCRxFrequency", DepResult.NOVALCHANGE, 2, true)
		});

		dep.put(new DepTrigger(TRIGGER_BANDPLAN_VHF_OR_UHF), new DepResult[]{
			new DepResult("trunkBR3600MCRxFrequency", DepResult.NOVALCHANGE, 1, false)
		});
		
		// A change of the band plan selector rebuilds the frequency ranges through
		// customAct_HandleBandplanChanged.
		dep.put(new DepTrigger("irBR3600IRFrequencyBandRepScrn"), new DepResult[]{
			new DepResult(ACT_HANDLE_BANDPLAN_CHANGED, true)
		});

		dep.put(new DepTrigger("trunkBR3600MCRxFrequency,trunkBR3600MCChannelOperation"), new DepResult[]{
			new DepResult(ACT_NOISE_CANCELLER_DEP, true)
		});
		
		/**
		 * Adding analog dependency.
		 */
		dep.put(new DepTrigger(TRIGGER_STATION_ASTRO_CAI_CAPABLE), new DepResult[]{
			new DepResult("trunkBR3600MCChannelOperation", DepResult.NOVALCHANGE, 1),
			new DepResult("trunkBR3600MCFailsoftModulation", DepResult.NOVALCHANGE, 1)
		});
		dep.put(new DepTrigger(TRIGGER_STATION_ANALOG_ONLY), new DepResult[]{
			new DepResult("trunkBR3600MCChannelOperation", "1", ENUM2, true),
			new DepResult("trunkBR3600MCFailsoftModulation", "1", ENUM2, true)
			});
		dep.put(new DepTrigger(TRIGGER_CHANNEL_OP_NOT_ANALOG_CAPABLE), new DepResult[]{
			new DepResult("trunkBR3600MCCompander", "2", ENUM2, true),
			new DepResult("trunkBR3600MCAnalogRptrBoost", "2", ENUM2, true)
		});
		dep.put(new DepTrigger(TRIGGER_CHANNEL_OP_ANALOG_CAPABLE), new DepResult[] {
			new DepResult("trunkBR3600MCCompander", DepResult.NOVALCHANGE, 1),
			new DepResult("trunkBR3600MCAnalogRptrBoost", DepResult.NOVALCHANGE, 1)
		});


		/**
		 * Adding Control Channel row dependency
		 */
		dep.put(new DepTrigger("irBR3600MCDFBCapability:1"), new DepResult[] {
			new DepResult("irBR3600MCControlChannelCapability", "2", 2, true)
		});

		dep.put(new DepTrigger("irBR3600MCBSICapability:1"), new DepResult[] {
			new DepResult("irBR3600MCControlChannelCapability", "2", 2, true)
		});

		// With BSI and DFB Capability both "2", Channel Number values 1 to 4 and values 5 to 28
		// lead to different Control Channel Capability results. updateControlChannelEnabledStatus
		// re-fires these triggers for a given row.
		dep.put(new DepTrigger("irBR3600MCBSICapability:2,irBR3600MCDFBCapability:2,trunkBR3600MCChannelNumber:1|2|3|4"), new DepResult[] {
			new DepResult("irBR3600MCControlChannelCapability", DepResult.NOVALCHANGE, 1, true)
		});

		dep.put(new DepTrigger("irBR3600MCBSICapability:2,irBR3600MCDFBCapability:2,trunkBR3600MCChannelNumber:5|6|7|8|9|10|11|12|13|14|15|16|17|18|19|20|21|22|23|24|25|26|27|28"), new DepResult[] {
			new DepResult("irBR3600MCControlChannelCapability", "2", 2, true)
		});

		/**
		 * Adding Control Channel Rank dependency
		 */
		dep.put(new DepTrigger("irBR3600MCControlChannelCapability:1"), new DepResult[] {
			new DepResult("irBR3600MCControlChannelRank", "4", 1, false)
		});

		dep.put(new DepTrigger("irBR3600MCControlChannelCapability:2"), new DepResult[] {
			new DepResult("irBR3600MCControlChannelRank", "4", 2, true)
		});

		/**
		 * Dispatch Capability depends on the station type;
		 * the old enum value is kept.
		 */
		dep.put(new DepTrigger(TRIGGER_STATION_ASTRO_CAI_CAPABLE), new DepResult[] {
			new DepResult("irBR3600MCDispatchCapability", false, 0, CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
		});

		dep.put(new DepTrigger(TRIGGER_STATION_ANALOG_ONLY), new DepResult[] {
			new DepResult("irBR3600MCDispatchCapability", true, 1, CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL)
		});

		/**
		 * DFB Capability = 1 sets Failsoft Capability to 2.
		 */
		dep.put(new DepTrigger("irBR3600MCDFBCapability:1"), new DepResult[] {
			new DepResult("irBR3600MCFailsoftCapability", "2", 2, true)
		});

		/**
		 * DFB Capability = 2 leaves the Failsoft Capability value unchanged.
		 */
		dep.put(new DepTrigger("irBR3600MCDFBCapability:2"), new DepResult[] {
			new DepResult("irBR3600MCFailsoftCapability", DepResult.NOVALCHANGE, 1, false)
		});

		/**
		 * BSI Capability is set to 2 when DFB Capability = 1.
		 */
		dep.put(new DepTrigger("irBR3600MCDFBCapability:1"), new DepResult[] {
				new DepResult("irBR3600MCBSICapability", "2", 2, true)
		});

		/**
		 * BSI Capability is set to 2 when Control Channel Capability = 1,
		 * and left unchanged when both Control Channel and DFB Capability = 2.
		 */
		dep.put(new DepTrigger("irBR3600MCControlChannelCapability:1"), new DepResult[] {
				new DepResult("irBR3600MCBSICapability", "2", 2, true)
		});

		dep.put(new DepTrigger(TRIGGER_CTRL_CHAN_AND_DFB_CAP_DISABLED), new DepResult[] {
				new DepResult("irBR3600MCBSICapability", DepResult.NOVALCHANGE, 1, false)
		});

		/**
		 * DFB Capability is set to 2 when BSI, Control Channel or Failsoft Capability = 1,
		 * and left unchanged when all of them are 2.
		 */

		dep.put(new DepTrigger("irBR3600MCBSICapability:1"), new DepResult[] {
				new DepResult("irBR3600MCDFBCapability", "2", 2, true)
		});

		dep.put(new DepTrigger("irBR3600MCControlChannelCapability:1"), new DepResult[] {
				new DepResult("irBR3600MCDFBCapability", "2", 2, true)
		});

		dep.put(new DepTrigger("irBR3600MCFailsoftCapability:1"), new DepResult[] {
				new DepResult("irBR3600MCDFBCapability", "2", 2, true)
		});

		dep.put(new DepTrigger(TRIGGER_CTRL_CHAN_AND_BSI_CAP_AND_FAILSOFT_CAP_DISABLED), new DepResult[] {
				new DepResult("irBR3600MCDFBCapability", DepResult.NOVALCHANGE, 1, false)
		});

		/**
		 * Secure Capability depends on Dispatch Capability and Channel Operation.
		 */
		dep.put(new DepTrigger(TRIGGER_DISPATCH_CAP_DISABLED_OR_ANALOG_ONLY), new DepResult[] {
			new DepResult("irBR3600MCSecureCapability", DepResult.NOVALCHANGE, 2, true, 2)
		});
		dep.put(new DepTrigger(TRIGGER_CHANNEL_OP_ANALOG_ONLY), new DepResult[] {
			new DepResult("irBR3600MCSecureCapability", DepResult.NOVALCHANGE, 2, true, 2)
		});

		// Both conditions must hold: a Dispatch Capability of 3 or 4 together with a Channel
		// Operation other than 1.
		dep.put(new DepTrigger(TRIGGER_DISPATCH_CAP_ASTRO + "," + TRIGGER_CHANNEL_OP_ASTRO_CAPABLE), new DepResult[] {
			new DepResult("irBR3600MCSecureCapability", DepResult.NOVALCHANGE, 1, false, 0)
		});
	}
	
	/**
	 * Entry point for one field change; a null argument is only logged. Every trigger is checked
	 * with the new context on top of the stack, and the context is removed afterwards so that
	 * callers see the previous one again.
	 */
	public void handleFieldValueChanged(DependencyParameters depParams) {
		if (null != depParams) {
			LOG.enter("handleFieldValueChanged",
					depParams.getChangedFieldName(),
					depParams.getChangedValue(),
					depParams.getCurrentRepeaterNum());
			m_stack.push(depParams);
			
			for (DepTrigger dtg : dep.keySet()) {
				depParams.setFieldsInTrigger(dtg.getTriggerFields());
				dtg.checkDependencyTriggered(depParams.getChangedFieldName(),
						depParams.getChangedValue());
			}
			
			m_stack.pop();
		} else {
			LOG.error("handleFieldValueChanged - depParams are null");
		}
	}

	/**
	 * Repeater of the change on top of the stack; for the base entry this is ROW_NOT_SET.
	 */
	protected int getCurrentRepeaterNumber() {
		return m_stack.peek().getCurrentRepeaterNum();
	}

	private DependencyParameters getCurrentDepParams() {
		return m_stack.peek();
	}
	private int getCurrentDepTriggerRowNum() {
		return m_stack.peek().getCurrentDependencyTriggerRow();
	}

	/**
	 * ROW_NOT_SET selects the repeater of the current change; any other value is used as given.
	 */
	public String getFieldValueForCurrentDependency(String field,
			int currentRepeaterNum) {
		String fieldValue = "";
		if (currentRepeaterNum == ROW_NOT_SET) {
			fieldValue = 	m_adapter.getFieldValue(field, getCurrentRepeaterNumber());
		} else {
			fieldValue = m_adapter.getFieldValue(field, currentRepeaterNum);
		}		
		return fieldValue;
	}

	public int getFieldInstancesCount(String field) {
		return m_adapter.getFieldInstancesCount(field);
	}

	/**
	 * Records currentRow on the current context while the results run, so that
	 * getRowNumbersForCurrentTrigger and getRptrNumForCustomAction target that row, then resets it
	 * to ROW_NOT_SET. A trigger with no results is only logged.
	 */
	public void triggerDependency(DepTrigger dtg, int currentRow) {
		m_stack.peek().setCurrentDependencyTriggerRow(currentRow);
		DepResult[] results = dep.get(dtg);
		if (results != null && results.length > 0) {
			for (DepResult result : results) {
				// With no changed field, as in startup runs on the base entry, only results marked
				// as startup dependencies run; a real change runs all results.
				if (getCurrentDepParams().getChangedFieldName() != null ||
						result.isStartupDependency() == true) {
					result.triggerDependencyResult();
				}
			}
		} else {
			LOG.error("triggerDependency - there are no dependency results for the given trigger. Trigger fields: "
					+ dtg.getTriggerFields());
		}
		m_stack.peek().setCurrentDependencyTriggerRow(ROW_NOT_SET);
	}

	/**
	 * Dispatches by action id; param1 and param2 are only logged.
	 */
	public void customActionPerform(int id, String param1, String param2) {
		LOG.enter("customActionPerform", id, param1, param2);
		switch (id) {
		case ACT_HANDLE_BANDPLAN_CHANGED:
			customAct_HandleBandplanChanged();
			break;
		case ACT_FREQ_RMC_TAB_DEP:
			customAct_FreqChangeRmcTabDep();
			break;
		case ACT_HANDLE_AUTOCALCULATE:
			customAct_PerformAutocalculate();
			break;
		case ACT_HANDLE_FREQ_DIVISIBILITY:
			customAct_FreqDivisibilityCheck();
			break;
		case ACT_HANDLE_VHFUHF_BANDPLAN_UPDATED:
			customAct_VhfUhfBandplanUpdated();
			break;
		case ACT_CALC_CHANNEL_NUM:
			customAct_CalcChannelNum();
			break;
		case ACT_NOISE_CANCELLER_DEP:
			customAct_NoiseCancellerDep();
			break;
		case ACT_HANDLE_TX_RATED_DEV_DEPENDENCY:
			customAct_HandleTxRatedDevDependency();
			break;
		case ACT_HANDLE_RX_CHAN_BW_DEPENDENCY:
			customAct_HandleRxChanBwDependency();
			break;
		case ACT_SET_ERROR_STATE_ON_CHAN_NUM:
			customAct_SetErrorStateOnChanNum();
			break;
		default:
		}
	}

	/**
	 * Flags the changed OTA channel field of the current repeater when its new value is null or
	 * empty, and clears the flag otherwise.
	 */
	private void customAct_SetErrorStateOnChanNum()
	{
		String changedField = getCurrentDepParams().getChangedFieldName();
		String changedValue = getCurrentDepParams().getChangedValue();
		int currentRepeater = getCurrentRepeaterNumber();
		
		if (null == changedValue || "".equals(changedValue))
		{
			m_adapter.setErrorStateForField(changedField, true, currentRepeater);
		} else
		{
			m_adapter.clearErrorStateForField(changedField, currentRepeater);
		}
	}

	/**
	 * Pushes the ranges of the selected band plan to the adapter. isCall covers startup and window
	 * population: in that case -1 goes as the default frequency and existing channel numbers are
	 * kept. On a real selection the lowest frequency becomes the default and channel numbers are
	 * reset.
	 */
	private void customAct_HandleBandplanChanged() {
		boolean isCall = null == getCurrentDepParams().getChangedFieldName() || getCurrentDepParams().isChangeFromWindowPopulation();
		String bandplanId = getCurrentDepParams().getChangedFieldName() != null ? 
				getCurrentDepParams().getChangedValue() : 
				m_adapter.getFieldValue("irBR3600IRFrequencyBandRepScrn", -2);
				
		// Band plans 1 to 10 come from the 800 table.
		if (_800BandPlanToRxFreqBlocks.containsKey(bandplanId)) {
			BandPlanBlock[] tempRxBlocks = _800BandPlanToRxFreqBlocks.get(bandplanId);
			List<BandPlanBlock> rxBandBlocks = new ArrayList<BandPlanBlock>();
			for (int i=0; i<tempRxBlocks.length; i++) {
				// Each stored block is copied 45 MHz higher, so block1A's 806,012,500 Hz becomes
				// 851,012,500 Hz. The copies go to changeBandplan with false and the stored blocks
				// with true, the same flag updateVhfUhfBandplan passes as isRx.
				int txValue = tempRxBlocks[i].getMinFreqHz() + getHzFromMHz(TX_RX_DIFFERENCE_FOR_800_BAND);
				rxBandBlocks.add(tempRxBlocks[i].createCopy(txValue));
			}
			Collections.sort(rxBandBlocks);
			int defaultValue = isCall ? -1 : rxBandBlocks.get(0).getMinFreqHz();
			m_adapter.changeBandplan(false, rxBandBlocks, defaultValue);

			// Arrays.asList is backed by the stored array, so this sort also reorders that array
			// inside the map; later lookups in customAct_CalcChannelNum walk the blocks in sorted
			// order.
			List<BandPlanBlock> txBandBlocks = Arrays.asList(tempRxBlocks);
			Collections.sort(txBandBlocks);
			defaultValue = isCall ? -1 : txBandBlocks.get(0).getMinFreqHz();
			m_adapter.changeBandplan(true, txBandBlocks, defaultValue);
			
			// Each enabled repeater, numbered from 1, gets the first channel of the first sorted
			// block in both OTA fields.
			if (false == isCall) {
				int chNum = txBandBlocks.get(0).getMinChanNum();
				int repeatersCount = m_adapter.getNumberOfEnabledRepeaters();
				for (int i=1; i<=repeatersCount; i++) {
					setRxAndTxChannelNumbers(chNum, i);
				}				
			}			
		} else if ("13".equals(bandplanId) || "12".equals(bandplanId)) {
			// VHF/UHF band plans 12 and 13 are applied only after all three rows of both sides
			// have arrived; before that, selecting them does nothing.
			if (isVhfUhfBlockDataInitialized()) {
				// Plan 12 starts at 403 MHz and plan 13 at 136 MHz.
				int initialFrequency = "12".equals(bandplanId) ? 403000000 : 136000000;
				if (false == isCall) {
					defaultVhfUhfBandplanBlocks(initialFrequency);
				}
				updateVhfUhfBandplan(false, isCall ? -1 : initialFrequency);
				updateVhfUhfBandplan(true, isCall ? -1 : initialFrequency);
				
				if (false == isCall) {
					int repeatersCount = m_adapter.getNumberOfEnabledRepeaters();
					for (int i=1; i<=repeatersCount; i++) {
						// These defaults match defaultVhfUhfBandplanBlocks: Rx row 1 starts at
						// channel 0 and Tx row 1 at channel 380.
						m_adapter.setFieldValue("irBR3600MCRxOTAChannel", "0", i);
						m_adapter.setFieldValue("irBR3600MCTxOTAChannel", String.valueOf(380), i);
					}				
				}
			}				
		} else if ("11".equals(bandplanId)) {
			// Band plan 11 uses the 900 lists, and the Rx list is the one passed with true.
			int freqHz = isCall ? -1 : _900RxBandPlanBlocks.get(0).getMinFreqHz();
			m_adapter.changeBandplan(true, _900RxBandPlanBlocks, freqHz);
			freqHz = isCall ? -1 : _900TxBandPlanBlocks.get(0).getMinFreqHz();
			m_adapter.changeBandplan(false, _900TxBandPlanBlocks, freqHz);
		} else {
			// Any other band plan id is only logged.
			LOG.enter("customAct_handleBandplanChanged", "unknown bandplan id: " + bandplanId);
		}
	}
	
	/**
	 * Resets all three rows of each side to the given start frequency while keeping their spacing.
	 * Row 1 gets Rx channels 0 to 379 and Tx channels 380 to 759; rows 2 and 3 get -1 for both
	 * bounds. Needs rows 1 to 3 in both maps, which the caller checks first.
	 */
	private void defaultVhfUhfBandplanBlocks(int minFreq) {
		for (int i=1; i<=3; i++) {
			_VhfUhfRowNumToRxBlock.get(i).setData(minFreq, _VhfUhfRowNumToRxBlock.get(i).getSpacingHz(), 
					1 == i ? 0 : Integer.valueOf("-1").intValue(), 
					1 == i ? 379 : Integer.valueOf("-1").intValue());
			_VhfUhfRowNumToTxBlock.get(i).setData(minFreq, _VhfUhfRowNumToTxBlock.get(i).getSpacingHz(), 
					1 == i ? 380 : Integer.valueOf("-1").intValue(), 
							1 == i ? 759 : Integer.valueOf("-1").intValue());
		}		
	}

	/**
	 * True once both maps hold exactly three rows; the maps gain rows only through add messages in
	 * customAct_VhfUhfBandplanUpdated.
	 */
	private boolean isVhfUhfBlockDataInitialized() {
		return _VhfUhfRowNumToTxBlock.size() == 3 && _VhfUhfRowNumToRxBlock.size() == 3;
	}
	
	/**
	 * Derives OTA channel numbers on the current repeater from the changed frequency, choosing the
	 * method by the active band.
	 */
	private void customAct_CalcChannelNum() {
		boolean isRx = "trunkBR3600MCRxFrequency".equals(getCurrentDepParams().getChangedFieldName());
		int freq = ValidationUtilities.frequencyToInt(getCurrentDepParams().getChangedValue());
		int currentRepeaterNumber = getCurrentDepParams().getCurrentRepeaterNum();
		if (m_adapter.is800BandplanActive()) {
			int chNumber = -1;
			String bandplanId = m_adapter.getFieldValue("irBR3600IRFrequencyBandRepScrn", -2);
			BandPlanBlock[] blocks = _800BandPlanToRxFreqBlocks.get(bandplanId);
			if (null != blocks) {
				// On 800 only a Tx change computes anything; an Rx change leaves the channel
				// numbers as they are.
				if (false == isRx) {
					// The Tx value is turned into its Rx pair before the lookup, so 851,037,500 Hz
					// becomes 806,037,500 Hz; then the first block giving a channel of 0 or more
					// wins. If none does, chNumber stays -1 and setRxAndTxChannelNumbers only
					// logs.
					freq -= getHzFromMHz(TX_RX_DIFFERENCE_FOR_800_BAND);
					for (int blockIdx = 0; blockIdx < blocks.length; blockIdx++) {
						chNumber = blocks[blockIdx].getChannelNumberInBlock(freq);
						if (chNumber >= 0) {
							break;
						}
					}
					// Both OTA fields get the same number and are hidden for 800.
					setRxAndTxChannelNumbers(chNumber, currentRepeaterNumber);
					m_adapter.setVisible("irBR3600MCRxOTAChannel", currentRepeaterNumber, false);
					m_adapter.setVisible("irBR3600MCTxOTAChannel", currentRepeaterNumber, false);					
				} 
			}
		} else if (m_adapter.isVhfOrUhfBandplanActive() ) {
			// VHF/UHF handles Rx and Tx separately, each against its own three rows.
			updateVhfUhfChannelNumber(isRx, freq, currentRepeaterNumber);
		} else 	
			if (false == isRx) {
				// Reached when neither 800 nor VHF/UHF is active: a Tx change is looked up in the
				// single 900 Tx block, and the OTA fields are shown.
				setRxAndTxChannelNumbers(_900TxBandPlanBlocks.get(0).getChannelNumberInBlock(freq),currentRepeaterNumber);
				m_adapter.setVisible("irBR3600MCRxOTAChannel", currentRepeaterNumber, true);
				m_adapter.setVisible("irBR3600MCTxOTAChannel", currentRepeaterNumber, true);				
			}
	}

	/**
	 * Takes the first row among 1 to 3 that yields a channel of 0 or more; rows not yet in the map
	 * are skipped.
	 */
	private void updateVhfUhfChannelNumber(boolean isRx, int freq, int repeaterNumber) {
		Map<Integer, BandPlanBlock> blocks = isRx ? _VhfUhfRowNumToRxBlock : _VhfUhfRowNumToTxBlock;
		int chNumber = -1;
		for (int i=1; i<=3; i++) {
			if (blocks.containsKey(i)) {
				chNumber = blocks.get(i).getChannelNumberInBlock(freq);
				if (chNumber >= 0) {
					break;
				}
			}
		}
		String fieldName = isRx ? "irBR3600MCRxOTAChannel" : "irBR3600MCTxOTAChannel";
		// Channel 0 counts as a valid result.
		if (0 <= chNumber) {
			m_adapter.setFieldValue(fieldName, String.valueOf(chNumber), repeaterNumber);
		} else {
			// With no match the old number is cleared, so isWriteOk later reports the empty field;
			// the warning appears only for changes that come from the user.
			String currentChNumber = m_adapter.getFieldValue(fieldName, repeaterNumber);
			if (null != currentChNumber && false == "".equals(currentChNumber)) {
				m_adapter.setFieldValue(fieldName, "", repeaterNumber);
			}
			
			// Warning message box
			if (getCurrentDepParams().isFromUserChange()) {
				m_adapter.showWarningMsgBox(((isRx ? "Rx Frequency: " : "Tx Frequency: ") + 
					"There is no valid channel number defined in the current Bandplan for the entered Frequency."));
			}
		} 
		// The field ends up visible in both outcomes.
		m_adapter.setVisible(fieldName, repeaterNumber, true);
	}
	
	/**
	 * Writes only when the channel is 0 or more and the repeater is 1 or more. Anything else, such
	 * as a -1 from a failed lookup, is logged and ignored.
	 */
	private void setRxAndTxChannelNumbers(int chNumber, int repeaterNumber) {
		if (0 <= chNumber && repeaterNumber > 0) {
			m_adapter.setFieldValue("irBR3600MCRxOTAChannel", String.valueOf(chNumber), repeaterNumber);
			m_adapter.setFieldValue("irBR3600MCTxOTAChannel", String.valueOf(chNumber), repeaterNumber);
		} else {
			LOG.error("setRxAndTxChannelNumbers - cannot set channel numbers, invalid data",chNumber, repeaterNumber);
		}		
	}

	/**
	 * Reads its values through getFieldValueForCustomAction, so it works both for a user change
	 * and for a startup run on the trigger row.
	 */
	private void customAct_NoiseCancellerDep() {
		String channelOperationValue = getFieldValueForCustomAction("trunkBR3600MCChannelOperation");
		String rxFreqValue = getFieldValueForCustomAction("trunkBR3600MCRxFrequency");

		int currentRepeaterNumber = getRptrNumForCustomAction();
		int rxFreqValInt = ValidationUtilities.frequencyToInt(rxFreqValue);
		// If receive frequency is less than or equal to 700MHz Noise Canceller is always disabled and set to "2"
		if (rxFreqValInt <= 700000000)
		{
			// The test is on Hz, so 700,000,000 itself still counts as 700 MHz or less.
			m_adapter.setFieldEnabledStatus("trunkBR3600MCNoiseCanceller", false, currentRepeaterNumber, true);
			m_adapter.setFieldValue("trunkBR3600MCNoiseCanceller", "2", currentRepeaterNumber);
		} else
		if (false == ("1".equals(channelOperationValue) || "3".equals(channelOperationValue)))
		{
			// Above 700 MHz the field is usable only for Channel Operation "1" or "3". Any other
			// value, such as "2" at 851 MHz, disables the field and sets it to "2".
			m_adapter.setFieldEnabledStatus("trunkBR3600MCNoiseCanceller", false, currentRepeaterNumber, true);
			m_adapter.setFieldValue("trunkBR3600MCNoiseCanceller", "2", currentRepeaterNumber);
		} else
		{
			// Enabling the field leaves its current value as it is.
			m_adapter.setFieldEnabledStatus("trunkBR3600MCNoiseCanceller", true, currentRepeaterNumber, true);
		}
	}

	/**
	 * Applies one VHF/UHF row message; a null or empty message, or one without exactly seven
	 * comma-separated parts, is logged and ignored.
	 */
	private void customAct_VhfUhfBandplanUpdated() {
		String changedValue = getCurrentDepParams().getChangedValue();
		if (null != changedValue && changedValue.length() > 0) {
			// The parts are: "1" for Rx, minimum frequency in Hz, spacing in Hz, first channel,
			// last channel, row number, and "1" for add. For example,
			// "1,136000000,12500,0,379,1,1" adds Rx row 1 starting at 136 MHz. Parts 1 to 5 must
			// parse as integers.
			String[] data = changedValue.split(",");
			
			if (data.length == 7) {
				boolean isRx = "1".equals(data[0]);
				int minFrequency = Integer.parseInt(data[1]);
				int spacing = Integer.parseInt(data[2]);
				int minChNumber = Integer.parseInt(data[3]);
				int maxChNumber = Integer.parseInt(data[4]); 
				int rowNumber = Integer.parseInt(data[5]);
				boolean isAdd = "1".equals(data[6]);
				
				BandPlanBlock block;
				Map<Integer, BandPlanBlock> blocks = 
						isRx ? _VhfUhfRowNumToRxBlock : _VhfUhfRowNumToTxBlock;  				
						
				// An add replaces any block already at that row. Once both sides hold three rows
				// and a VHF/UHF plan is active, both sides are pushed to the adapter.
				if (isAdd) {
					block = new BandPlanBlock(minFrequency, spacing, minChNumber, maxChNumber);					
					blocks.put(rowNumber, block);
					
					if (isVhfUhfBlockDataInitialized()) {
						if (m_adapter.isVhfOrUhfBandplanActive()) {
							updateVhfUhfBandplan(true, -1);
							updateVhfUhfBandplan(false, -1);
						}						
					}			
				} else {
					// An update needs the row to exist already. It acts only when some value
					// differs; it then pushes this side and recomputes each enabled repeater's
					// channel from its stored frequency.
					block = blocks.get(rowNumber);
					if (false == block.hasParamValues(minFrequency, spacing, minChNumber, maxChNumber)) {
						block.setData(minFrequency, spacing, minChNumber, maxChNumber);
						updateVhfUhfBandplan(isRx, -1);
						
						// update channel numbers
						int iterations = m_adapter.getNumberOfEnabledRepeaters();
						String freqFieldName =  isRx ? "trunkBR3600MCRxFrequency" : "trunkBR3600MCTxFrequency";
						for (int i=1; i <= iterations; i++) {
							int freq = m_adapter.getFrequency(freqFieldName, i);
							updateVhfUhfChannelNumber(isRx, freq, i);
						}						
					}
				}								
			} else {
				LOG.error("customAct_BandplanChanged - invalid message: " + changedValue);					
			}
		} else {
			LOG.error("customAct_BandplanChanged - invalid message: " + changedValue);				
		}
	}

	/**
	 * Sends rows 1 to 3 in order. initialFreqency is forwarded as the default; callers pass -1
	 * except on a new band plan selection.
	 */
	private void updateVhfUhfBandplan(boolean isRx, int initialFreqency) {
		Map<Integer, BandPlanBlock> blocks = 
				isRx ? _VhfUhfRowNumToRxBlock : _VhfUhfRowNumToTxBlock;		
		int freqilterValue = initialFreqency;
		List<BandPlanBlock> bandBlocks = new ArrayList<BandPlanBlock>();
		for (int rowNumber=1; rowNumber <= 3; rowNumber++) {
			bandBlocks.add(blocks.get(rowNumber));
		}		
		m_adapter.changeBandplan(isRx, bandBlocks, freqilterValue);
	}	
	
	/**
	 * Copies the Rx frequency of the repeater named by the startup channel field into a hidden
	 * field on the hardware screen. A changed value uses the current repeater and passes false; a
	 * startup run uses the trigger row, reads the stored value and passes true.
	 */
	void customAct_FreqChangeRmcTabDep() {
		Integer startupRptrNum = null;
		String startupChNumberStr = null;
		startupChNumberStr = m_adapter.m_NonTableFieldsManager
				.getFieldValue("irBR3600StartupChannel");
		// The startup channel field must hold an integer, or parseInt throws.
		startupRptrNum = Integer.parseInt(startupChNumberStr);

		String newRxFreq = null;
		if (getCurrentDepParams().getChangedValue() != null) {
			newRxFreq = getCurrentDepParams().getChangedValue();
			int currentRptr = getCurrentRepeaterNumber();
			// startupRptrNum is unboxed here, so this compares numbers, not references.
			if ((currentRptr == startupRptrNum)	&& (newRxFreq != null)) {
				m_adapter.setOtherScreenFieldValue(
					"irbr3600MCRxFrequencyHidden", newRxFreq,
					"irbr3600_hardware", false);
			}
		} else {
			int currentRowNum = getCurrentDepTriggerRowNum();
			if (currentRowNum == startupRptrNum) {
				newRxFreq = m_adapter.getFieldValue("trunkBR3600MCRxFrequency",
						startupRptrNum);
				m_adapter.setOtherScreenFieldValue(
						"irbr3600MCRxFrequencyHidden", newRxFreq,
						"irbr3600_hardware", true);

			}
		}
	}

	/**
	 * Keeps the site screen limits in line with the count of enabled repeaters: minimum repeaters
	 * to trunk ranges from 2 to that count, token repeater from 1 to it. isInit suppresses the
	 * warnings.
	 */
	void handleNumberOfRepeatersDependencies(boolean isInit) {
		Integer minRepeaters = 2;
		Integer maxRepeaters = m_adapter.getNumberOfEnabledRepeaters();
		String maxRepeatersStr = maxRepeaters.toString();
		m_adapter.setOtherScreenFieldRange("irBR3600MinRepeatersToTrunk",
				minRepeaters.toString(), maxRepeatersStr, "irbr3600_site_general");		
		m_adapter.setOtherScreenFieldRange("irBR3600TokenRepeater", "1",
				maxRepeatersStr, "irbr3600_site_general");

		Integer minRptrToTrunkValue = null;
		Integer tokenRptrValue = null;
		// A stored value above the count is lowered to it, so 5 with 3 repeaters becomes "3". Both
		// site fields must parse as integers.
		minRptrToTrunkValue = Integer
				.parseInt(NewGuiUtilities.getFieldValue(
						"irbr3600_site_general", "irBR3600MinRepeatersToTrunk"));
		
		// 'Min repeaters to Trunk Count' and 'Token Repeater value' 
		// are set to 'maxRepeaters' when they are greater than it;
		// a warning is shown unless this is the initial run
		if (minRptrToTrunkValue > maxRepeaters) {
			if (false == isInit) {
				m_adapter.showWarningMsgBox(MSG_MIN_RPTRS_TO_TRUNK_CHANGED);
			}
			m_adapter.setOtherScreenFieldValue(
					"irBR3600MinRepeatersToTrunk", maxRepeatersStr,
					"irbr3600_site_general", false);
		}

		// The repeater count is written every time, whether or not anything was clamped.
		m_adapter.setOtherScreenFieldValue("irBR3600NumRepeaters",
				maxRepeatersStr, "irbr3600_site_general", false);

		tokenRptrValue = Integer.parseInt(NewGuiUtilities.getFieldValue(
						"irbr3600_site_general", "irBR3600TokenRepeater"));
		if (tokenRptrValue > maxRepeaters) {
			if (false == isInit) {
				m_adapter.showWarningMsgBox(MSG_TOKEN_RPTRS_CHANGED);
			}								
			m_adapter.setOtherScreenFieldValue(
					"irBR3600TokenRepeater", maxRepeatersStr,
					"irbr3600_site_general", false);	
		}
	}

	/**
	 * Warns when a frequency cannot be synthesised exactly. The check is skipped for changes
	 * coming from an error state and when the field name or value is null.
	 */
	void customAct_FreqDivisibilityCheck() {
		LOG.enter("customAct_FreqDivisibilityCheck");
		if (!getCurrentDepParams().isFromError()
				&& getCurrentDepParams().getChangedFieldName() != null 
				&& getCurrentDepParams().getChangedValue() != null) {
			
			Irbr3600Constants irbr3600Const = new Irbr3600Constants();			
			
			String fName = getCurrentDepParams().getChangedFieldName();
			String fVal = getCurrentDepParams().getChangedValue();
			try {				
				int freqInt = ValidationUtilities.frequencyToInt(fVal);
				
				String header = ": To obtain exact frequency synthesis, "
						+ "the frequency must be divisible by 2.5kHz or 3.125kHz.";
				String fieldName = "Tx Frequency";
				if ("trunkBR3600MCRxFrequency".equals(fName)) {
					fieldName = "Rx Frequency";
				}
				// All three conditions must hold to warn. 851,012,500 Hz divides by 2,500 and
				// passes; 851,001,000 Hz leaves 1,000 for both divisors and warns unless it is a
				// splinter frequency.
				if (0 != (freqInt % DIV_3125) && (0 != (freqInt % DIV_2500)) && 
						(false == irbr3600Const.isSplinterFreqIrBR3600(freqInt))) {
					m_adapter.showWarningMsgBox(fieldName + header);
				}					
			} catch (Exception exc) {
				// Any exception from the check is logged here instead of propagating, and no
				// warning is shown.
				LOG.error("handleRxFrequencyDivisibilityCheck - error during checking of new frequency setting: " +fVal);
			}
		}
	}

	/**
	 * The changed field's own value comes from the context, since that is the new value; other
	 * fields are read from the adapter at the row getRptrNumForCustomAction picks.
	 */
	String getFieldValueForCustomAction(String fieldName) {
		String changedValue = null;
		int rptrNum = getRptrNumForCustomAction();
		if (fieldName.equals(getCurrentDepParams().getChangedFieldName())) {
			changedValue = getCurrentDepParams().getChangedValue();
		} else {
			changedValue = m_adapter.getFieldValue(fieldName, rptrNum);
		}
		return changedValue;
	}

	/**
	 * A real change targets its own repeater. A startup run has no changed field and targets the
	 * trigger row set by triggerDependency.
	 */
	int getRptrNumForCustomAction() {
		int rptrNum = ROW_NOT_SET;
		if (getCurrentDepParams().getChangedFieldName() != null) {
			rptrNum = getCurrentDepParams().getCurrentRepeaterNum();
		} else {
			rptrNum = getCurrentDepTriggerRowNum();
		}
		return rptrNum;
	}
/**
 * <Rated Dev> drop-down options depend on <Tx Frequency> in the following way:
1. If <Tx Frequency> is in VHF, in UHF outside 470-512 MHz or in 900 then:
<Rated Dev> drop-down shall contain 2.5 *ONLY*
2. If <Tx Frequency> is in UHF 470-512 MHz then:
 <Rated Dev> drop-down shall contain 2.5, 5.0
3. In other cases:
<Rated Dev> drop-down shall contain 2.5, 4.0, 5.0.
 */
	void customAct_HandleTxRatedDevDependency() {
		// Both handlers share performTBandDependency; the flag selects the Rx bandwidth or the Tx
		// deviation fields and lists.
		performTBandDependency(false /*isRxChanBw*/);
	}
	
	void customAct_HandleRxChanBwDependency() {
		performTBandDependency(true /*isRxChanBw*/);
	}
	
	/**
	 * Rebuilds one row's drop-down from the current frequency, trying in order: VHF, or UHF
	 * outside 470 to 512 MHz; then UHF from 470 to 512 MHz; then the 900 range for this direction;
	 * then the full list.
	 */
	private void performTBandDependency(boolean isRxChanBw) {
		String fieldName = isRxChanBw ? "trunkBR3600MCRxChanBw" : "trunkBR3600MCTxRatedDev";
		String frequencyFieldName = isRxChanBw ? "trunkBR3600MCRxFrequency" : "trunkBR3600MCTxFrequency";
		String enumVal = getFieldValueForCustomAction(fieldName);
		String frequencyFieldValue = getFieldValueForCustomAction(frequencyFieldName);
		int repNum = getRptrNumForCustomAction();
		int frequency = ValidationUtilities.frequencyToInt(frequencyFieldValue);
		// The enum value must be numeric; Integer.valueOf throws on null or other text.
		int enumValInt = Integer.valueOf(enumVal); 
		
		List<String> listLabels = null;
		List<Integer> listValues = null;
		
		Irbr3600Constants irBR3600Constans = new Irbr3600Constants();
		// && binds tighter than ||, so this reads as VHF, or UHF outside 470 to 512 MHz.
		if (irBR3600Constans.isFreqInVHFRange(frequency) || 
				irBR3600Constans.isFreqInUHFRange(frequency) && !(frequency >= 470000000 && frequency <=512000000)) {
			// Copies are made so the additions below never change the shared lists.
			listLabels = new ArrayList<String>(isRxChanBw ? _listLabelsRxChanBw900VhfUhf2 : _listLabelsTxRatedDev900VhfUhf2);
			listValues = new ArrayList<Integer>(isRxChanBw ? _listValuesRxChanBw900VhfUhf2 : _listValuesTxRatedDev900VhfUhf2);
		} else {
			if(irBR3600Constans.isFreqInUHFRange(frequency)){
				listLabels = new ArrayList<String>(isRxChanBw ? _listLabelsRxChanBwUhf1 : _listLabelsTxRatedDevUhf1);
				listValues = new ArrayList<Integer>(isRxChanBw ? _listValuesRxChanBwUhf1 : _listValuesTxRatedDevUhf1);
			} else {
				if((isRxChanBw && irBR3600Constans.isFreqIn900RxRange(frequency)) ||
					 (!isRxChanBw && irBR3600Constans.isFreqIn900TxRange(frequency))){
					listLabels = new ArrayList<String>(isRxChanBw ? _listLabelsRxChanBw900VhfUhf2 : _listLabelsTxRatedDev900VhfUhf2);
					listValues = new ArrayList<Integer>(isRxChanBw ? _listValuesRxChanBw900VhfUhf2 : _listValuesTxRatedDev900VhfUhf2);	
				} else {			
					listLabels = new ArrayList<String>(isRxChanBw ? _listLabelsRxChanBwAll : _listLabelsTxRatedDevAll);
					listValues = new ArrayList<Integer>(isRxChanBw ? _listValuesRxChanBwAll : _listValuesTxRatedDevAll );
				}
			}
		}
		
		boolean isAdded = false;
		// Position in the global list. The int is boxed, so indexOf matches by value.
		int idx = isRxChanBw ? _listValuesRxChanBwAll.indexOf(enumValInt) : _listValuesTxRatedDevAll.indexOf(enumValInt);

		// In case when the value is not present in filtered list of values
		// read it from global list
		if (listValues.indexOf(enumValInt) < 0 && idx >= 0) {
			// Keeps a current value outside the filtered list selectable. A Tx deviation of 3 at a
			// VHF frequency gives labels 2.5 kHz and 4 kHz, values 1 and 3, and isAdded true.
			listLabels.add(isRxChanBw ? (_listLabelsRxChanBwAll.get(idx)) : _listLabelsTxRatedDevAll.get(idx));
			listValues.add(enumValInt);
			isAdded = true;
		}
		
		m_adapter.setTableFieldEnumValues(isRxChanBw ? "trunkBR3600MCRxChanBw" : "trunkBR3600MCTxRatedDev", 
				listLabels, listValues, enumValInt, isAdded, repNum);
	}
	
	/**
	 * Derives Rx from Tx on the 800 and 900 band plans; on other band plans nothing is written.
	 */
	void customAct_PerformAutocalculate() {
		LOG.enter("customAct_PerformAutocalculate");
		// (Rx frequency) = (Tx Frequency) - 45 MHz (800 band) or - 39 MHz (900 band)
		String changedFieldName = getCurrentDepParams().getChangedFieldName();
		// Runs only for a Tx frequency change that comes neither from an error state nor from
		// window population.
		if (getCurrentDepParams().isFromError() ||
				getCurrentDepParams().isChangeFromWindowPopulation() ||			
				false == "trunkBR3600MCTxFrequency".equals(changedFieldName)) {
			return;
		}
	
		// For example, 851,012,500 Hz minus 45 MHz gives 806,012,500 Hz on 800, and 935,012,500 Hz
		// minus 39 MHz gives 896,012,500 Hz on 900. A result outside the Rx range is logged and
		// not written.
		int newFreqVal = ValidationUtilities.frequencyToInt(getCurrentDepParams().getChangedValue());
		if (true == m_adapter.is800BandplanActive()) {
			newFreqVal -= getHzFromMHz(TX_RX_DIFFERENCE_FOR_800_BAND);				
			if (m_adapter.isFreqInRange(newFreqVal, true)) {				
				m_adapter.setIntFieldValue("trunkBR3600MCRxFrequency", newFreqVal, getCurrentRepeaterNumber());
			} else {
				LOG.error("customAct_PerformAutocalculate - Cannot recalculate Rx Frequency. The result is out of range.");					
			}		
		} else if (true == m_adapter.is900BandplanActive()) {
			newFreqVal -= getHzFromMHz(TX_RX_DIFFERENCE_FOR_900_BAND);
			if (m_adapter.isFreqInRange(newFreqVal, true)) {
				m_adapter.setIntFieldValue("trunkBR3600MCRxFrequency", newFreqVal, getCurrentRepeaterNumber());
			} else {
				LOG.error("customAct_PerformAutocalculate - Cannot recalculate Rx Frequency. The result is out of range.");	
			}
		}
		LOG.exit("customAct_PerformAutocalculate");		
	}

	/**
	 * See javadoc for NewGuiDependencyMgr
	 */	
	public void setFieldValue(String fieldName, String fieldValue, String depTriggerValue) {
		LOG.enter("setFieldValue", fieldName, fieldValue, depTriggerValue);		
		// Writes only for a named change that is not window population, so startup runs and window
		// population leave values alone; every row from getParametersForFieldChange gets the
		// value.
		boolean isStartup = !getCurrentDepParams().isChangeFromWindowPopulation() && getCurrentDepParams().getChangedFieldName() != null;
		if (isStartup) {
			List<FieldChangeParameters> paramsList = getParametersForFieldChange(fieldName, depTriggerValue);
			for (FieldChangeParameters params : paramsList) {
				m_adapter.setFieldValue(fieldName, fieldValue, params.getRepeaterNum());
			}			
		}
	}

	/**
	 * Applies the enum id to each target row. isStartup tells the adapter whether there is no
	 * changed field, as in a startup run.
	 */
	public void setEnumListId(String targetFieldName, int idToSet, String depTriggerValue) {
		LOG.enter("setEnumListId", targetFieldName, idToSet, depTriggerValue);
		List<FieldChangeParameters> paramsList = getParametersForFieldChange(targetFieldName, depTriggerValue);
		boolean isStartup = true;
		if (getCurrentDepParams().getChangedFieldName() != null) {
			isStartup = false;
		}		
		boolean leaveOldValue = false;
		if (CUSTOM_PARAM_LEAVE_OLD_ENUM_VAL.equals(depTriggerValue)) {
			leaveOldValue = true;
		}
		for (FieldChangeParameters params : paramsList) {
			m_adapter.setFieldEnumId(targetFieldName, idToSet, params.getRepeaterNum(), isStartup, leaveOldValue );
		}
	}
	
	/**
	 * Enables or disables the field in each target row; the last argument is always true in this
	 * method.
	 */
	public void setFieldEnabledState(String targetFieldName, boolean isEnabled, String depTriggerValue) {
		LOG.enter("setFieldEnabledState", targetFieldName, isEnabled, depTriggerValue);
		List<FieldChangeParameters> paramsList = getParametersForFieldChange(targetFieldName, depTriggerValue);
		for (FieldChangeParameters params : paramsList) {
			m_adapter.setFieldEnabledStatus(targetFieldName, isEnabled, params.getRepeaterNum(), true);
		}		
	}

	/**
	 * Returns parameters for changed field taking into account the rows
	 * the current dependency trigger applies to.
	 * 
	 * @param targetFieldName - field name
	 * @param depTriggerValue - value of field changed
	 * @return a list of FieldChangeParameters
	 */
	List<FieldChangeParameters> getParametersForFieldChange(String targetFieldName, String depTriggerValue) {
		// Builds one entry per target row; depTriggerValue is only logged.
		LOG.enter("getParametersForFieldChange", targetFieldName, depTriggerValue);
		List<FieldChangeParameters> paramsList = new ArrayList<FieldChangeParameters>();
		for (int rowNum : getRowNumbersForCurrentTrigger(targetFieldName)) {
			// Populate parameters for changed field 
			paramsList.add(new FieldChangeParameters(rowNum));
		}
		return paramsList;
	}

	private List<Integer> getRowNumbersForCurrentTrigger(String targetFieldName) {
		LOG.enter("getRowNumbersForCurrentTrigger", targetFieldName);
		List<Integer> rowNumbers = new LinkedList<Integer>(); 
		// -2 selects every instance of the target field, 1 up to its count; -1 selects the changed
		// repeater; any other value is that single row.
		switch(getCurrentDepTriggerRowNum()) {
		case -2:
			// all rows
			for (int instanceIndex = 1, itemsCount = getFieldInstancesCount(targetFieldName); 
																	instanceIndex <= itemsCount; instanceIndex++) {
				rowNumbers.add(instanceIndex);
			}
			break;
		case -1:
			// row of the trigger field
			rowNumbers.add(getCurrentRepeaterNumber());
			break;
		default:	
			rowNumbers.add(getCurrentDepTriggerRowNum());
			break;
		}
		LOG.exit("getRowNumbersForCurrentTrigger", rowNumbers);
		return rowNumbers;
	}
	
	/**
	 * Evaluates, against the base stack entry, each trigger that has a startup result. Because the
	 * base entry has no changed field, triggerDependency then runs only the startup results.
	 */
	public void runStartupDependencies_BeforeGUI() {
		LOG.enter("runStartupDependencies_BeforeGUI");
		for (DepTrigger dtg : dep.keySet()) {
			DepResult[] results = dep.get(dtg);
			for (DepResult result : results) {
				if (result.isStartupDependency()) {
					m_stack.peek().setFieldsInTrigger(dtg.getTriggerFields());
					dtg.checkInitialDependencyTriggered();
				}
			}
		}
	}

	/**
	 * Applies the repeater count limits without showing warnings.
	 */
	public void runStartupDependencies_AfterGUI() {
		LOG.enter("runStartupDependencies_AfterGUI");
		handleNumberOfRepeatersDependencies(true);
	}

	/**
	 * Converts whole MHz to Hz in int arithmetic.
	 */
	private int getHzFromMHz(int valInMhz) {
		return valInMhz * MHZ_TO_HZ_MULTIPLER;
	}

	/**
	 * Validates before a write and returns false, with a popup listing every problem, if any check
	 * fails. All enabled repeaters are checked against the band plan and for empty OTA channel
	 * numbers; only the repeater passed as a numeric string is checked against device limits.
	 */
	public boolean isWriteOk(String repeater, ErrorPopup popup) {
		int repeatersCount = m_adapter.getNumberOfEnabledRepeaters();
		String errMsg = "";
		// Frequency error states are set or cleared per repeater, but OTA channel error states are
		// only ever set here.
		for (int i=1; i <= repeatersCount; i++) {
			
			int freqVal = m_adapter.getFrequency("trunkBR3600MCRxFrequency", i);
			if (false == m_adapter.isFreqInRange(freqVal, true)) {
				m_adapter.setErrorStateForField("trunkBR3600MCRxFrequency", true, i);				
				errMsg += "Repeater " + i +": " + "Rx Frequency is not in the current bandplan.\n";
			} else {
				m_adapter.clearErrorStateForField("trunkBR3600MCRxFrequency", i);
			} 		
			
			freqVal = m_adapter.getFrequency("trunkBR3600MCTxFrequency", i);
			if (false == m_adapter.isFreqInRange(freqVal, false)) {
				m_adapter.setErrorStateForField("trunkBR3600MCTxFrequency", true, i);
				errMsg += "Repeater " + i +": " + "Tx Frequency is not in the current bandplan.\n";
			} else {
				m_adapter.clearErrorStateForField("trunkBR3600MCTxFrequency", i);
			} 	
			
			String txOtaChannelNum = m_adapter.getFieldValue("irBR3600MCTxOTAChannel", i);
			String rxOtaChannelNum = m_adapter.getFieldValue("irBR3600MCRxOTAChannel", i);
			if (null == txOtaChannelNum || "".equals(txOtaChannelNum)) {
				m_adapter.setErrorStateForField("irBR3600MCTxOTAChannel", true, i);
				errMsg += "Repeater " + i +": " + "Invalid Tx OTA Channel Number.\n";
			}
			
			if (null == rxOtaChannelNum || "".equals(rxOtaChannelNum)) {
				m_adapter.setErrorStateForField("irBR3600MCRxOTAChannel", true, i);
				errMsg += "Repeater " + i +": " + "Invalid Rx OTA Channel Number.\n";
			}			
		}
		
		int freqVal = 0;
		String errRange = "the range provided by the device ";
		int minValInt = 0;
		int maxValInt = 0;		
		Map<String, String> fieldsValues;
		// repeater must parse as an integer.
		int currentRepeaterNumber = Integer.parseInt(repeater);
		
		// rx freq
		fieldsValues = m_adapter.getFieldValuesFromDevice(new String[]{
			"brReceiverRxMaxFreq", "brReceiverRxMinFreq",
			"brExciterTxMaxFreq", "brExciterTxMinFreq"
		});
		// Device limits arrive as strings and are converted by doubleToInt; messages show them in
		// MHz through intFreqToDisplayStr.
		int rxMaxValInt = ValidationUtilities.doubleToInt(fieldsValues.get("brReceiverRxMaxFreq"), 1);
		int rxMinValInt = ValidationUtilities.doubleToInt(fieldsValues.get("brReceiverRxMinFreq"), 1);		
		freqVal = m_adapter.getFrequency("trunkBR3600MCRxFrequency", currentRepeaterNumber);
		if (freqVal < rxMinValInt || rxMaxValInt < freqVal) {
			errMsg += "Repeater " + currentRepeaterNumber +": " + "For this Repeater Number Rx Frequency must be in " + errRange + 
					"(between " + intFreqToDisplayStr(rxMinValInt) + " and " + intFreqToDisplayStr(rxMaxValInt) + ").\n";					
			m_adapter.setErrorStateForField("trunkBR3600MCRxFrequency", true, currentRepeaterNumber);
		}
		
		// tx freq
		int txMaxValInt = ValidationUtilities.doubleToInt(fieldsValues.get("brExciterTxMaxFreq"), 1);
		int txMinValInt = ValidationUtilities.doubleToInt(fieldsValues.get("brExciterTxMinFreq"), 1);		
		freqVal = m_adapter.getFrequency("trunkBR3600MCTxFrequency", currentRepeaterNumber);
		if (freqVal < txMinValInt || txMaxValInt < freqVal) {
			errMsg += "Repeater " + currentRepeaterNumber +": " + "For this Repeater Number Tx Frequency must be in " + errRange + 
							"(between " + intFreqToDisplayStr(txMinValInt)+ " and " + intFreqToDisplayStr(txMaxValInt) + ").\n";					
			m_adapter.setErrorStateForField("trunkBR3600MCTxFrequency", true, currentRepeaterNumber);
		}
		
		// Power out
		String[] powFields = {"brPwrAmpFMTxPwrOutMax","brPwrAmpFMTxPwrOutMin"};
		Map<String, String> powValues = m_adapter.getFieldValuesFromDevice(powFields);
		// Power limits must parse as integers; the same range is applied to both Tx power out and
		// battery backup power.
		maxValInt = Integer.valueOf(powValues.get(powFields[0]));
		minValInt = Integer.valueOf(powValues.get(powFields[1]));
		int powerOut = m_adapter.getPower("trunkBR3600MCTxPowerOut", currentRepeaterNumber);
		if (powerOut < minValInt || maxValInt < powerOut) {
			errMsg += "Repeater " + currentRepeaterNumber +": " + "For this Repeater Number Tx Power Out must be in " + errRange + 
							"(between " + minValInt + " and " + maxValInt + ").\n";					
			m_adapter.setErrorStateForField("trunkBR3600MCTxPowerOut", true, currentRepeaterNumber);
		}
		
		// Power level battery backup
		int power = m_adapter.getPower("trunkBR3600MCTxPwrLvlBattBck", currentRepeaterNumber);
		if (power < minValInt || maxValInt < power) {
			errMsg += "Repeater " + currentRepeaterNumber +": " + "For this Repeater Number Tx Power Level Battery Backup must be in " + errRange + 
							"(between " + minValInt + " and " + maxValInt + ").\n";					
			m_adapter.setErrorStateForField("trunkBR3600MCTxPwrLvlBattBck", true, currentRepeaterNumber);
		}
		
		// Device limits are copied into the screen fields whatever the result, with -2 as the row.
		m_adapter.setFieldValue("brPwrAmpFMTxPwrOutMax", powValues.get(powFields[0]), -2);
		m_adapter.setFieldValue("brPwrAmpFMTxPwrOutMin", powValues.get(powFields[1]), -2);		
		m_adapter.setFieldValue("brReceiverRxMaxFreq", intFreqToDisplayStr(rxMaxValInt), -2);
		m_adapter.setFieldValue("brReceiverRxMinFreq", intFreqToDisplayStr(rxMinValInt), -2);
		

		m_adapter.setFieldValue("brExciterTxMaxFreq", intFreqToDisplayStr(txMaxValInt), -2);
		m_adapter.setFieldValue("brExciterTxMinFreq", intFreqToDisplayStr(txMinValInt), -2);
		
		// Each problem adds one line, so an empty message means every check passed.
		boolean isOk = errMsg.length() == 0;
		if (false == isOk) {
			popup.display(errMsg);			
		}

		return isOk;
	}
	
	/**
	 * Formats Hz as MHz text and drops a trailing ".0": 851,012,500 gives "851.0125" and
	 * 806,000,000 gives "806".
	 */
	private String intFreqToDisplayStr(int val) {
		String result = String.valueOf(val / 1E06);
		if (result.endsWith(".0")) {
			result = result.substring(0, result.length() - 2);
		}
		return result;
	}
	
	/**
	 * This overload always reports success.
	 */
	public boolean isWriteOk(boolean toRadio) {
		return true;
	}
	
	/**
	 * Re-runs the dependencies for a row as if its Channel Number had changed to the row number,
	 * so the 1 to 4 and 5 to 28 triggers re-evaluate Control Channel Capability. Row 3 matches the
	 * 1 to 4 group when BSI and DFB Capability are "2".
	 */
	void updateControlChannelEnabledStatus(int rowNumber) {
		DependencyParameters params = new DependencyParameters(
				rowNumber, String.valueOf(rowNumber), "trunkBR3600MCChannelNumber", false, false, true);
		handleFieldValueChanged(params);
	}
}
