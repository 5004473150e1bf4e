package css.metadata.common_sc.validation_ivd.channel;

import css.core.util.CssLogger;
import css.metadata.common_sc.validation.channel.CommonChannelMappingValidator;
import css.metadata.common_sc.validation.channel.ErrorTextProvider;
import css.metadata.common_sc.validation.channel.FdmaChannelMappingFactory;
import css.metadata.common_sc.validation.channel.OtaCalculatorToolbox;

import java.util.HashMap;

/**
 * Class to create validation which are used in calculating the other half
 * mapping to the given mapping.
 *
 */
public class IvdChannelMappingFactory 
{

	/** logger object, for this class */
	private static final CssLogger LOG = CssLogger.getCssLogger(IvdChannelMappingFactory.class);

	/**
	 * This method creates a ruleset which can be used to calculate a the mapping for the
	 * the other half of a frequency range, starting with the given transmit frequency.
	 * The ruleset just contains the part responsible to check the formal correctness of the mapping.
	 * The IvdChannelFrequencyBandMatcher rule is added as an appropriate one.
	 *
	 * @see CommonChannelMappingValidator
	 * @see FdmaChannelMappingFactory
	 *
	 * @param channel_info 	complete channel info for the current channel
	 * @param txElement			the given transmit bandplan element
	 * @return the calculated ruleset with FDMA as channel type
	 */
	public static CommonChannelMappingValidator createFdmaImplicitMappingValidation(CommonChannelMappingValidator.ChannelInfo channel_info, CommonChannelMappingValidator.BandPlanElement txElement) {

		LOG.enter("createFdmaImplicitMappingValidation", new Object[] {channel_info, txElement});
		// Delegates to the shared FDMA ruleset. The IVD band matcher is injected, and only the
		// error text provider is replaced afterwards.
		CommonChannelMappingValidator result = FdmaChannelMappingFactory.createFdmaImplicitMappingValidation(channel_info, txElement,  new IvdChannelFrequencyBandMatcher());

		result.setErrorTextProvider(new IvdErrorTextProvider());
		LOG.exit("createFdmaImplicitMappingValidation", result);
		return result;
	}

	/**
	 * This method creates a ruleset which can be used to calculate a the mapping for the
	 * the other half of a frequency range, starting with the given transmit/receive frequency.
	 * The ruleset just contains the part responsible to check the formal correctness of the mapping.
	 * The IvdChannelFrequencyBandMatcher rule is added as an appropriate one.
	 *
	 * @see CommonChannelMappingValidator
	 * @see FdmaChannelMappingFactory
	 *
	 * @param channel_info 	complete channel info for the current channel
	 * @param txElement			the given transmit bandplan element
	 * @param rxElement		the given receive bandplan element
	 * @return the calculated ruleset with FDMA as channel type
	 */
	public static  CommonChannelMappingValidator createFdmaExplicitMappingValidation(CommonChannelMappingValidator.ChannelInfo channel_info, CommonChannelMappingValidator.BandPlanElement txElement, CommonChannelMappingValidator.BandPlanElement rxElement) {

		LOG.enter("createFdmaExplicitMappingValidation", new Object[] {channel_info, txElement, rxElement});
		CommonChannelMappingValidator result = FdmaChannelMappingFactory.createFdmaExplicitMappingValidation(channel_info, txElement, rxElement,  new IvdChannelFrequencyBandMatcher());

		result.setErrorTextProvider(new IvdErrorTextProvider());
		LOG.exit("createFdmaExplicitMappingValidation", result);
		return result;
	}

	/**
	 * This method creates a ruleset which can be used to calculate a the mapping for the
	 * the other half of a frequency range, starting with the given transmit frequency.
	 * The ruleset just contains the part responsible to check the formal correctness of the mapping.
	 * The IvdChannelFrequencyBandMatcher rule is added as an appropriate one.
	 *
	 * @see CommonChannelMappingValidator
	 *
	 * @param channel_info 	complete channel info for the current channel
	 * @param txElementSlot1			the given transmit bandplan element checked with the FDMA OTA calculator
	 * @param txElementSlot2		the given transmit bandplan element checked with the TDMA OTA calculator
	 * @return the calculated ruleset with TDMA as channel type
	 */
	public static CommonChannelMappingValidator createTdmaImplicitMappingValidation(CommonChannelMappingValidator.ChannelInfo channel_info, CommonChannelMappingValidator.BandPlanElement txElementSlot1, CommonChannelMappingValidator.BandPlanElement txElementSlot2) {

		LOG.enter("createTdmaImplicitMappingValidation", new Object[] {channel_info, txElementSlot1, txElementSlot2});

		// Unlike the FDMA variants, the TDMA ruleset is built here step by step. Steps run in the
		// order they are added, so enabled, type, base frequency, band, offset and OTA checks are
		// applied in sequence for each slot.
		CommonChannelMappingValidator result = new CommonChannelMappingValidator();
		result.addValidationSteps(result.new BandPlanEnabledValidationStep(txElementSlot1));
		result.addValidationSteps(result.new BandPlanEnabledValidationStep(txElementSlot2));

		// Slot 1 is checked against band plan type 1 (FDMA) and slot 2 against type 2 (X2-TDMA),
		// matching the keys in c_listChannelTypes.
		result.addValidationSteps(result.new BandPlanTypeValidationStep(1, txElementSlot1));
		result.addValidationSteps(result.new BandPlanTypeValidationStep(2, txElementSlot2));

		// In the implicit case, both slots are checked only against the Tx frequency; the Rx
		// frequency appears only in the offset check.
		result.addValidationSteps(result.new BaseFrequencyValidationStep(channel_info.m_nTxFrequency, txElementSlot1));
		result.addValidationSteps(result.new BaseFrequencyValidationStep(channel_info.m_nTxFrequency, txElementSlot2));

		IvdChannelFrequencyBandMatcher matcher = new IvdChannelFrequencyBandMatcher();
		result.addValidationSteps(result.new MatchingBaseFrequencyBandValidationStep(channel_info.m_nTxFrequency, txElementSlot1, matcher));
		result.addValidationSteps(result.new MatchingBaseFrequencyBandValidationStep(channel_info.m_nTxFrequency, txElementSlot2, matcher));

		// The offset check is added only in the implicit ruleset. The explicit ruleset validates
		// Rx elements directly instead.
		result.addValidationSteps(result.new RxToTxOffsetValidationStep(channel_info.m_nTxFrequency, channel_info.m_nRxFrequency, txElementSlot1));
		result.addValidationSteps(result.new RxToTxOffsetValidationStep(channel_info.m_nTxFrequency, channel_info.m_nRxFrequency, txElementSlot2));

		// Slot 1 uses the FDMA OTA calculator and slot 2 uses the TDMA one, which produces two OTA
		// numbers per channel step.
		FdmaChannelMappingFactory.FdmaOtaCalculator fdmaOtaCalculationSlot1 = new FdmaChannelMappingFactory.FdmaOtaCalculator(channel_info);
		result.addValidationSteps(result.new OtaValidationStep(channel_info.m_nTxFrequency, txElementSlot1, fdmaOtaCalculationSlot1));

		TdmaOtaCalculator tdmaOtaCalculationSlot1 = new TdmaOtaCalculator(channel_info);
		result.addValidationSteps(result.new OtaValidationStep(channel_info.m_nTxFrequency, txElementSlot2, tdmaOtaCalculationSlot1));

		result.setErrorTextProvider(new IvdErrorTextProvider());
		LOG.exit("createTdmaImplicitMappingValidation", result);
		return result;
	}

	/**
	 * This method creates a ruleset which can be used to calculate a the mapping for the
	 * the other half of a frequency range, starting with the given transmit/receive frequency.
	 * The ruleset just contains the part responsible to check the formal correctness of the mapping.
	 * The IvdChannelFrequencyBandMatcher rule is added as an appropriate one.
	 *
	 * @see CommonChannelMappingValidator
	 *
	 * @param channel_info 	complete channel info for the current channel
	 * @param txElementSlot1			the given transmit bandplan element checked with the FDMA OTA calculator
	 * @param txElementSlot2		the given transmit bandplan element checked with the TDMA OTA calculator
	 * @param rxElementSlot1			the given receive bandplan element checked with the FDMA OTA calculator
	 * @param rxElementSlot2		the given receive bandplan element checked with the TDMA OTA calculator
	 * @return the calculated ruleset with TDMA as channel type
	 */
	public static CommonChannelMappingValidator createTdmaExplicitMappingValidation(CommonChannelMappingValidator.ChannelInfo channel_info, CommonChannelMappingValidator.BandPlanElement txElementSlot1, CommonChannelMappingValidator.BandPlanElement txElementSlot2, CommonChannelMappingValidator.BandPlanElement rxElementSlot1, CommonChannelMappingValidator.BandPlanElement rxElementSlot2) {

		LOG.enter("createTdmaExplicitMappingValidation", new Object[] {channel_info, txElementSlot1, txElementSlot2, rxElementSlot1, rxElementSlot2});

		CommonChannelMappingValidator result = new CommonChannelMappingValidator();
		result.addValidationSteps(result.new BandPlanEnabledValidationStep(txElementSlot1));
		result.addValidationSteps(result.new BandPlanEnabledValidationStep(txElementSlot2));
		result.addValidationSteps(result.new BandPlanEnabledValidationStep(rxElementSlot1));
		result.addValidationSteps(result.new BandPlanEnabledValidationStep(rxElementSlot2));

		result.addValidationSteps(result.new BandPlanTypeValidationStep(1, txElementSlot1));
		result.addValidationSteps(result.new BandPlanTypeValidationStep(2, txElementSlot2));
		result.addValidationSteps(result.new BandPlanTypeValidationStep(1, rxElementSlot1));
		result.addValidationSteps(result.new BandPlanTypeValidationStep(2, rxElementSlot2));

		result.addValidationSteps(result.new BaseFrequencyValidationStep(channel_info.m_nTxFrequency, txElementSlot1));
		result.addValidationSteps(result.new BaseFrequencyValidationStep(channel_info.m_nTxFrequency, txElementSlot2));
		result.addValidationSteps(result.new BaseFrequencyValidationStep(channel_info.m_nRxFrequency, rxElementSlot1));
		result.addValidationSteps(result.new BaseFrequencyValidationStep(channel_info.m_nRxFrequency, rxElementSlot2));

		IvdChannelFrequencyBandMatcher matcher = new IvdChannelFrequencyBandMatcher();
		result.addValidationSteps(result.new MatchingBaseFrequencyBandValidationStep(channel_info.m_nTxFrequency, txElementSlot1, matcher));
		result.addValidationSteps(result.new MatchingBaseFrequencyBandValidationStep(channel_info.m_nTxFrequency, txElementSlot2, matcher));
		result.addValidationSteps(result.new MatchingBaseFrequencyBandValidationStep(channel_info.m_nRxFrequency, rxElementSlot1, matcher));
		result.addValidationSteps(result.new MatchingBaseFrequencyBandValidationStep(channel_info.m_nRxFrequency, rxElementSlot2, matcher));

		// One FDMA calculator instance is shared by the Tx and Rx slot 1 steps. In the same way,
		// one TDMA instance is shared by both slot 2 steps, so each calculator's OTA table
		// collects results for both the Tx and Rx elements.
		FdmaChannelMappingFactory.FdmaOtaCalculator fdmaOtaCalculation = new FdmaChannelMappingFactory.FdmaOtaCalculator(channel_info);
		result.addValidationSteps(result.new OtaValidationStep(channel_info.m_nTxFrequency, txElementSlot1, fdmaOtaCalculation));

		TdmaOtaCalculator tdmaOtaCalculationSlot2 = new TdmaOtaCalculator(channel_info);
		result.addValidationSteps(result.new OtaValidationStep(channel_info.m_nTxFrequency, txElementSlot2, tdmaOtaCalculationSlot2));

		// The Rx steps are added after all Tx steps and use the Rx frequency.
		result.addValidationSteps(result.new OtaValidationStep(channel_info.m_nRxFrequency, rxElementSlot1, fdmaOtaCalculation));

		result.addValidationSteps(result.new OtaValidationStep(channel_info.m_nRxFrequency, rxElementSlot2, tdmaOtaCalculationSlot2));

		result.setErrorTextProvider(new IvdErrorTextProvider());
		LOG.exit("createTdmaExplicitMappingValidation", result);
		return result;
	}

	/**
	 *	Error text provider using the IVD channel type and frequency type names
	 */
	protected static class IvdErrorTextProvider extends ErrorTextProvider 
	{


		/** logger object, for this class */
		private static final CssLogger LOG = CssLogger.getCssLogger(IvdErrorTextProvider.class);

		/** List holding the strings representation of the different channel types for each fdma/tdma */
		protected static HashMap c_listChannelTypes = new HashMap();
		
		/** List holding the strings representation of the different frequency types (Tx/Rx) */
		protected static HashMap c_listFrequencyTypes = new HashMap();
		
		// predefine the lists
		static 
		{
			// Keys are decimal strings, so lookups must use Integer.toString of the type. An
			// unmapped type returns null from getFdmaTdma.
			c_listChannelTypes.put(Integer.toString( 1 ), "FDMA");
			c_listChannelTypes.put(Integer.toString( 2 ), "X2-TDMA");
			
			// Frequency type 0 is Tx and 1 is Rx. Any other value yields null from getTxRx.
			c_listFrequencyTypes.put(Integer.toString( 0 ), "Tx");
			c_listFrequencyTypes.put(Integer.toString( 1 ), "Rx");
		}

		/**
		 * Returns a string representation of FDMA or TDMA depending on the 
		 * given Channel Type
		 * 
		 * @param nChannelType	the channel type
		 * @return string FDMA or TDMA depending on the channel type.
		 */
		protected String getFdmaTdma(int nChannelType)
		{
			LOG.enter("getFdmaTdma", new Object[] {Integer.toString(nChannelType) });
			
			String sReturn = (String)c_listChannelTypes.get(Integer.toString( nChannelType ));
			
			LOG.exit("getFdmaTdma", sReturn );
			return sReturn;
		}
		
		/**
		 * Returns a string representation of Tx or Rx depending on the 
		 * given Frequency Type
		 * 
		 * @param nFrequencyType	the frequency type (TX or RX)
		 * @return string Tx or Rx depending on the frequency type.
		 */
		protected String getTxRx(int nFrequencyType)
		{
			LOG.enter("getTxRx", new Object[] {Integer.toString(nFrequencyType) });
			
			String sReturn = (String)c_listFrequencyTypes.get(Integer.toString( nFrequencyType ));
			
			LOG.exit("getTxRx", sReturn );
			return sReturn;
		}
	}

	/**
	 *	OtaCalculator calculating the 2x TDMA OTA numbers
	 */
	public static class TdmaOtaCalculator extends OtaCalculatorToolbox 
	{

		/** logger object, for this class */
		private static final CssLogger LOG = CssLogger.getCssLogger(TdmaOtaCalculator.class);

		/** the number of slots used */
		protected static int NUMBER_OF_SLOTS = 2;

		/**
		 * Constructor of the TDMA calculator
		 *
		 * @param channel_info	complete channel info for the current channel
		 */
		public TdmaOtaCalculator(CommonChannelMappingValidator.ChannelInfo channel_info) {
			super(channel_info);
			LOG.enter("TdmaOtaCalculator", new Object[] {channel_info});
			// This type code 2 marks the calculator as TDMA, matching the X2-TDMA channel type
			// key.
			m_nOtaCalculatorType = 2;
			LOG.exit("TdmaOtaCalculator");
		}


		/**
		 * Calculates the two OTA channel numbers of the given frequency on the band plan
		 * and stores them in the even (band plan type 0) or odd entries.
		 *
		 * @param n_frequency	frequency to calculate the OTA numbers for
		 * @param bandPlanElement	band plan element used for the calculation
		 * @return true if the frequency is on the channel raster and both OTA numbers are at most 4094
		 */
		public boolean calculate(int n_frequency, CommonChannelMappingValidator.BandPlanElement bandPlanElement) {

			LOG.enter("calculate", new Object[] {Integer.toString( n_frequency ), bandPlanElement });
			boolean b_computed = false;
			// Integer arithmetic. A frequency below the base gives a negative quotient, and
			// therefore negative channel numbers, which the <= 4094 bound does not reject. A zero
			// spacing throws ArithmeticException.
			int nModulo = (n_frequency - bandPlanElement.m_nBaseFrequency) % bandPlanElement.m_nChannelSpacing;
			int nFact = (n_frequency - bandPlanElement.m_nBaseFrequency) / bandPlanElement.m_nChannelSpacing;

			// Each spacing step yields two slot channels. Example: base 851006250, spacing 12500
			// and frequency 851031250 give nFact 2, so the channels are 4 and 5.
			int nFirstChannel = 0 + (NUMBER_OF_SLOTS * nFact);
			int nSecondChannel = 1 + (NUMBER_OF_SLOTS * nFact);


			// Since nSecondChannel is always nFirstChannel + 1, the second bound is the one that
			// limits. The largest accepted nFact is 2046, giving channels 4092 and 4093.
			if ((nModulo == 0) && (nFirstChannel <= 4094) && (nModulo == 0) && (nSecondChannel <= 4094)) {
				// Band plan type 0 fills table entries 1 and 2, and any other type fills entries 4
				// and 5. Entries 0 and 3 are never written here.
				if (0 == bandPlanElement.m_nBandPlanType) {
					m_tabOtaChannelNumbers[1] = nFirstChannel;
					m_tabOtaChannelNumbers[2] = nSecondChannel;
				} else {
					m_tabOtaChannelNumbers[4] = nFirstChannel;
					m_tabOtaChannelNumbers[5] = nSecondChannel;
				}

				b_computed = true;
			}
			LOG.exit("calculate", Boolean.toString(b_computed));
			return b_computed;
		}
	}
}
