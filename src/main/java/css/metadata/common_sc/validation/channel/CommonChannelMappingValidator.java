package css.metadata.common_sc.validation.channel;

import css.core.util.CssLogger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Validation of common channel settings. Validation fails if there is at least
 * one mapping not satisfying validation rules. First failed validation is 
 * reported and considered relevant. All mappings are validated within succession
 * of validation step set during time of creation. 
 */
public class CommonChannelMappingValidator 
{
    // defines channel access type constants
    public final static int FDMA = 1;
    /**
     * FDMA and TDMA are compared against the channel type held by band plan elements and channel
     * info.
     */
    public final static int TDMA = 2;
    
    // element types
    public final static int TX_ELEM = 0;
	/**
	 * TX_ELEM and RX_ELEM name the two element types; they are not indices into the OTA table.
	 */
	public final static int RX_ELEM = 1;
    
    // explicit (common channel use)
    public final static String EXPLICIT = "2";
    
    /**
     * Class logger.
     */
    private static final CssLogger LOG = 
        CssLogger.getCssLogger(CommonChannelMappingValidator.class);
    
    // validation steps       
    protected ArrayList m_listValidationSteps = new ArrayList();
        
    /**
     * If set by derived classes shall provide custom error message text for every 
     * failed validation step. When no provider is set default error message shall be used.
     */
    protected ErrorTextProvider m_oErrorTextProvider = new DefaultErrorTextProvider();

    /**
     * Mappings consistency validation method.
     * @return null if validation succeeded, error text otherwise
     */
	public final String validate()
	{
	    LOG.enter("validate");
		String sRetError = null;
		// Steps run in insertion order and stop at the first error, so later steps may assume
		// earlier ones passed.
		final Iterator itValidationStep = m_listValidationSteps.listIterator();
		
        // for every mapping of every validated element validate mapping
		while(itValidationStep.hasNext())
		{
           ValidationStep oValidationStep = (ValidationStep)itValidationStep.next();
           sRetError = oValidationStep.validate();
           if(null != sRetError)
           {
               LOG.trace("validate - validation error occured");
               break;
           }
		}

        // With no steps added, validation succeeds and returns null.
        LOG.exit("validate - validation result: ", sRetError);
		return sRetError;
	}
		
    /**
     * Adds new validation step.
     * Validation is performed in sequence of addition of steps.
     * @param oValidationStep validation step to be added, must not be null
     */
	public void addValidationSteps(ValidationStep oValidationStep)
	{
        LOG.enter("addValidationSteps", new Object[]{oValidationStep});
        if(null == oValidationStep)
        {
            // A null step is rejected at insertion so validate never dereferences one.
            UnsupportedOperationException oException = 
                new UnsupportedOperationException("null validation step cannot be added!");
            LOG.error("addValidationSteps - invalid validation step", oException);
            LOG.exit("addValidationSteps");
            throw oException;
        }
		m_listValidationSteps.add(oValidationStep);
        LOG.exit("addValidationSteps");
	}
    
    /**
     * Sets alternative error message text provider.
     * @param oErrorTextProvider alternative error message text provider
     */
	public void setErrorTextProvider(ErrorTextProvider oErrorTextProvider)
	{
        LOG.enter("setErrorTextProvider", new Object[]{oErrorTextProvider});
        if(null == oErrorTextProvider)
        {
            // Null restores the default provider, so step classes can always call
            // m_oErrorTextProvider without a null check.
            m_oErrorTextProvider = new DefaultErrorTextProvider();
        }
        else
        {
            m_oErrorTextProvider = oErrorTextProvider;
        }
        LOG.exit("setErrorTextProvider");
	}
	
    /**
     * A sigle mapping validation step. Performs single validation check
     * by validating/failing mapping. To be considered valid mapping shall satisfy 
     * internal validation rules of the step.
     */
    public static abstract class ValidationStep    
    {
        /**
         * Class logger.
         */
        private static final CssLogger LOG = 
            CssLogger.getCssLogger(ValidationStep.class);

        // mapping being validated within this stage
        protected BandPlanElement m_oBandPlan = null;
        
        /**
         * Constructor for the validation step. No processing is done in this step.
         * A single mapping for the element is subject of validation. 
         */
        protected ValidationStep(BandPlanElement oBandPlan)
        {
            LOG.enter("ValidationStep", new Object[]{oBandPlan});
            // The element is kept by reference, so changes made to it before validate runs are
            // seen by the step.
            m_oBandPlan = oBandPlan;
            LOG.exit("ValidationStep");
        }
        
        /**
         * Mapping validation step processing which fails iff mapping does 
         * not meet implemented validation rules
         * @return null if mapping meets all internally defined validation rules,
         * error text otherwise
         */
        public abstract String validate();
    };
    
    /**
     * Validates if the mapping is in enabled state. A mapping is considered valid if
     * it is in 'enabled' state. Must be always the first validation step. In case mapping is in
     * 'disabled state' there is no need to perform further validations.
     */
    public class BandPlanEnabledValidationStep extends ValidationStep
    { 
        /**
         * Class logger.
         */
        private final CssLogger LOG = 
            CssLogger.getCssLogger(BandPlanEnabledValidationStep.class);
        
        public BandPlanEnabledValidationStep(BandPlanElement oBandPlan)
        {
            super(oBandPlan);
        }
        
        /**
         * Validates if mapping is in 'enabled' state.
         * @return null if mapping is enabled, error message otherwise
         */
        public String validate()
        {
            LOG.enter("validate");
            String sRetError = null;
            // Only exactly 1 counts as enabled; 0 or any other value fails.
            if(1 != m_oBandPlan.m_nEnabled)
            {
                sRetError = m_oErrorTextProvider.getDisabledBandPlanError(m_oBandPlan);
            }
            LOG.exit("validate", sRetError);
            return sRetError;
        }
    };
    
    /**
     * Validates mapping type. In certain situation like in case of second common service channel
     * each of three band plan elements must be of explicit mapping. If this mapping constraint is
     * violated a single bandplan mismatch error is signaled. Must be always the second validation
     * step.
     */
    public class BandPlanTypeValidationStep extends ValidationStep
    {
        /**
         * Class logger.
         */
        private final CssLogger LOG = 
            CssLogger.getCssLogger(BandPlanTypeValidationStep.class);
        
        /**
         * Expected mapping type
         */
        protected int m_nChannelType = FDMA;
    
        public BandPlanTypeValidationStep(int nChannelType, BandPlanElement oBandPlan)
        {
            super(oBandPlan);  
            m_nChannelType = nChannelType;
        }
        
        
        /**
         * 
         * @return null if correct mapping type, error message otherwise
         */
        public String validate()
        {
            LOG.enter("validate");
            String sRetError = null;
            // The expected type is fixed when the step is built and compared with the element's
            // channel type, not its band plan type.
            if(m_nChannelType != m_oBandPlan.m_nChannelType)
            {
                // mapping type mismatch
                sRetError = m_oErrorTextProvider.getInvalidBandPlanTypeError(m_oBandPlan, m_nChannelType);
            }
            LOG.exit("validate", sRetError);
            return sRetError;
        }
    }
    
    /**
     * Validates of equality between calculated OTA and OTA value 
     * from the mapping.
     */    
    public class OtaValidationStep extends ValidationStep
    {
        /**
         * Class logger.
         */
        private final CssLogger LOG = 
            CssLogger.getCssLogger(OtaValidationStep.class);
        
        // OTA calculator toolbox
        protected OtaCalculatorToolbox m_oCalculator = null;
        
        // frequency to be used by calculator
        protected int m_nFrequency = 0;
        
        /**
         * OtaValidator
         * @param nFrequency frequency to be used by calculator
         */
        public OtaValidationStep(int nFrequency, BandPlanElement oBandPlan, OtaCalculatorToolbox oCalculator)
        {
            super(oBandPlan);
            LOG.enter("OtaValidator", new Object[]{Integer.toString(nFrequency), oBandPlan, oCalculator});
            m_oCalculator = oCalculator;
            m_nFrequency = nFrequency;
            LOG.exit("MatchingBaseFrequencyBandValidationStep");
        }
        
        /**
         * 
         * @return null if all OTAs match, error text otherwise
         */
        public String validate()
        {
            LOG.enter("validate");
            String sRetError = null;
			// The calculator decides validity; a false result is reported with the calculator's
			// type so the message can name it.
			if( false == m_oCalculator.calculate(
					             m_nFrequency, 
				                 m_oBandPlan ) )
			{
				sRetError = m_oErrorTextProvider.getInvalidOtaError(
                                    m_oBandPlan, 
                                    m_oCalculator.getOtaCalculatorType()
							    );
			}
            LOG.exit("validate", sRetError);
            return sRetError;
        }
    }    
    
    /**
     * Validated whether calculated corresponding OTAconverted to frequency value 
     * (using corresponding base frequency and channel spacing)
     * falls into base frequency band and whether
     * Rx frequency is equal to Tx one
     * plus value of band plan element Offset field
     */
    public class MatchingBaseFrequencyBandValidationStep extends ValidationStep
    {
        /**
         * Class logger.
         */
        private final CssLogger LOG = 
            CssLogger.getCssLogger(MatchingBaseFrequencyBandValidationStep.class);
        
        // base frequency matcher toolbox
        protected ChannelFrequencyBandMatcher m_oMatcher = null;
        
        // frequency to be checked for base frequency band belonging
        protected int m_nFrequency = 0;
        
        public MatchingBaseFrequencyBandValidationStep(int nFrequency, BandPlanElement oBandPlanElement, ChannelFrequencyBandMatcher oMatcher)
        {
			super(oBandPlanElement);      
            LOG.enter("MatchingBaseFrequencyBandValidationStep", new Object[]{Integer.toString(nFrequency), oBandPlanElement, oMatcher});
            m_oMatcher = oMatcher;
            m_nFrequency = nFrequency;
            LOG.exit("MatchingBaseFrequencyBandValidationStep");
        }
            
        /**
         * Validates and reports if falls within same base frequency band 
         * and whether Tx and Rx frequencies have proper offset  
         * 
         * @return null if falls within same base frequency band
         * and whether Tx and Rx frequencies have proper offset ,
         * error text otherwise
         */
        public String validate()
        {
            LOG.enter("validate");

            String sRetError = null;
            // The band check comes first and returns at once, so an out-of-band frequency never
            // reports an offset error as well.
            if(false == 
               m_oMatcher.checkFrequencyAgainstBaseFrequencyBand(m_nFrequency, 
                                                                 m_oBandPlan.m_nBaseFrequency))
            {
                // frequency doesn't match base frequency band
                sRetError = m_oErrorTextProvider.getInvalidBaseFrequencyBandError(m_oBandPlan);
                LOG.exit("validate");
                return sRetError;
            }

            // Reached only when the frequency lies inside the base frequency band.
            if(false == m_oMatcher.checkTxRxOffset(m_oBandPlan))
            {
                // invalid tx/rx offest
                sRetError = m_oErrorTextProvider.getInvalidTxRxOffsetError(m_oBandPlan);
            }
            LOG.exit("validate", sRetError);
            return sRetError;
        }
    };

    /**
     * Verifies if Rx frequency is equal to Tx one
     * plus value of band plan element Offset field.
     */
	public class RxToTxOffsetValidationStep extends ValidationStep
	{
        /**
         * Class logger.
         */
        private final CssLogger LOG = 
            CssLogger.getCssLogger(RxToTxOffsetValidationStep.class);
        
        protected int m_nTxFrequency = 0;
        
        protected int m_nRxFrequency = 0;

        public RxToTxOffsetValidationStep(int nTxElement, int nRxElement, BandPlanElement oBandPlanElement )
		{
            super(oBandPlanElement);   
            LOG.enter("RxToTxOffsetValidationStep", new Object[]{Integer.toString(nTxElement), Integer.toString(nRxElement), oBandPlanElement});
			m_nTxFrequency = nTxElement;
			m_nRxFrequency = nRxElement;
            LOG.exit("RxToTxOffsetValidationStep");
		}

		/**
		 * Compares whether Rx and Tx frequencies have proper offset  
		 * 
		 * @return null if Tx and Rx frequencies have proper offset , error text otherwise
		 */
		public String validate()
		{
            LOG.enter("validate");
            String sRetError = null;
			// Exact integer match; for example Tx 100 with offset 45 needs Rx exactly 145.
			if( m_nRxFrequency != m_nTxFrequency + m_oBandPlan.m_nOffset )
			{
				// invalid tx/rx offest
				sRetError = m_oErrorTextProvider.getInvalidRxToTxOffsetError(m_oBandPlan);
			}
            LOG.exit("validate", sRetError);
            return sRetError;
		}
	};
	
    /**
     * Verifies that the base frequency of the band plan element
     * is not higher than the given frequency.
     */
    public class BaseFrequencyValidationStep extends ValidationStep
    {
        /**
         * Class logger.
         */
        private final CssLogger LOG = 
            CssLogger.getCssLogger(BaseFrequencyValidationStep.class);
        
        // frequency to be checked against base frequency
        protected int m_nFrequency = 0;
        
        public BaseFrequencyValidationStep(int nFrequency, BandPlanElement oBandPlanElement)
        {
            super(oBandPlanElement);  
            LOG.enter("BaseFrequencyValidationStep", new Object[]{Integer.toString(nFrequency), oBandPlanElement});
            
            m_nFrequency = nFrequency;
            LOG.exit("BaseFrequencyValidationStep");
        }

        /**
         * Validates and reports if base frequency is higher than the frequency.
         * @return null if ok, text error otherwise
         */
        public String validate()
        {
            LOG.enter("validate");
            String sRetError = null;
            // Equal values pass; only a base frequency strictly above the frequency fails.
            if(m_oBandPlan.m_nBaseFrequency > m_nFrequency)
            {
                // base frequency is higher than channel frequency
                sRetError = m_oErrorTextProvider.getInvalidBaseFrequencyError(m_oBandPlan);
            }
            LOG.exit("validate", sRetError);
            return sRetError;
        }
    };

    /**
     * Default error text generator.
     */    
    public static class DefaultErrorTextProvider extends ErrorTextProvider
    {
        /**
         * Class logger.
         */
        private static final CssLogger LOG = 
            CssLogger.getCssLogger(DefaultErrorTextProvider.class);

        /**
		 * @param nTxRx tx/rx type value
		 * @return always null
		 */
		protected String getTxRx(int nTxRx)
		{
			// Both helpers return null, so default messages carry no tx/rx or fdma/tdma wording.
			LOG.enter("getTxRx", new Object[]{Integer.toString(nTxRx)});
			String sRetError = null;
			LOG.exit("getTxRx", sRetError);
			return sRetError;
		}

		/**
		 * @param nFdmaTdma fdma/tdma type value
		 * @return always null
		 */
		protected String getFdmaTdma(int nFdmaTdma)
		{
			LOG.enter("getFdmaTdma", new Object[]{Integer.toString(nFdmaTdma)});
			String sRetError = null;
			LOG.exit("getFdmaTdma", sRetError);
			return sRetError;
		}
    };

    /**
     * Representation of a single band plan defined for a single mapper.
     * Each band plan exists for a mapper. Main objective of this class instances
     * is to simplify comparison and validation of band plan.
     */
    public static class BandPlanElement
    {
        // is band plan mapping element enabled(1)
        public int m_nEnabled = 0;
        
        // base frequency for the band plan
        public int m_nBaseFrequency = 0;
        
        // frequency between two subsequent elements in band
        public int m_nChannelSpacing = 0;
        
        // exact frequency offset from base frequency for an element
        // which is outside band of base frequency.
        public int m_nOffset = 0;
                
        // channel type explicit or regular(unspecified). First element
        // must be always explicit
        public int m_nChannelType = FDMA; 
        
        // fdma or tdma determines which OTAs of display band plan listMC shall use
        public int m_nBandPlanType = 0;
        
    };
    
    /**
     * Simple utility class - bundles channels single band plan
     * definition.
     * Offers services similar to these of a struct within C++.
     */
    public static class ChannelInfo
    {

        // TX FDMA OTA index
        public static final int TX_FDMA_OTA = 0;
        
        // TX TDMA SLOT1 OTA index
        public static final int TX_TDMA_SLOT1_OTA = 1;
        
        // TX TDMA SLOT2 OTA index
        public static final int TX_TDMA_SLOT2_OTA = 2;
        
        // RX FDMA OTA index
        public static final int RX_FDMA_OTA = 3;
        
        // RX TDMA SLOT1 OTA index
        public static final int RX_TDMA_SLOT1_OTA = 4;
        
        // RX TDMA SLOT2 OTA index
        public static final int RX_TDMA_SLOT2_OTA = 5;
        
        /**
         * tab of OTAs. Order TX -> RX, FDMA,TDMA1, TDMA2.
         * eg [100, 101, 100, 1000, 1001, 1002]
         */
        public int[] m_tabOtaChannelNumbers = new int[6];

        /**
         * channel type - eg. FDMA
         */
        public int m_nChannelType = FDMA;
        
        /**
         * Tx frequency
         */
        public int m_nTxFrequency = 0;
        
        /**
         * Rx frequency
         */
        public int m_nRxFrequency = 0;
        
        /**
         * flag - is channel explicit
         */
        public boolean m_bExplicit = false;
        
        /**
         * Represents single channel band plan data.
         */
        public ChannelInfo()
        {
            // The array is already zeroed by Java; these assignments restate the reset state of
            // each OTA slot.
            m_tabOtaChannelNumbers[TX_FDMA_OTA] = 0;
            m_tabOtaChannelNumbers[TX_TDMA_SLOT1_OTA] = 0;
            m_tabOtaChannelNumbers[TX_TDMA_SLOT2_OTA] = 0;
            m_tabOtaChannelNumbers[RX_FDMA_OTA] = 0;
            m_tabOtaChannelNumbers[RX_TDMA_SLOT1_OTA] = 0;
            m_tabOtaChannelNumbers[RX_TDMA_SLOT2_OTA] = 0;
            m_nChannelType = FDMA;
            m_nTxFrequency = 0;
            m_nRxFrequency = 0;
            m_bExplicit = false;
        }
    }    
}
