package css.metadata.common_br.validation;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;

/**
     * Network Access Code computation
     * NAC is a 12 bit field (00 to FFF, in hexadecimal format).
     * The upper 8 bits are taken from the System ID, in hexa format.
     * The last 4 bits are taken from the ACI, in decimal format.
     * compute NAC for display
     */
public class BrNetworkAccessCode implements ComputationIfc, CssConstants
{
    /**
     * NAC is (SystemID & 0xFF0) | (ACI & 0xF) in hex; for example system id "123" (0x123) and ACI
     * 5 give 0x120 | 0x5 = "125".
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(BrNetworkAccessCode.class);
    	
    /**
     * compute() is called to get a computed field value
     * 
     * The transit params must contain ACI and system id
     *
     * @param inCompCtx_vs0 An array of transit params containing field names and values
     * @param inWinObject_o0 The window object containing transit params
     *
     * @return The return array with objects (Boolean, String, Integer)
     */
    public Object[] compute(Vector<String> inCompCtx_vs0, Object inWinObject_o0)
    {
    	LOG.enter("compute", new Object[]{inCompCtx_vs0, inWinObject_o0});
    	
    	int vAci_i0 = -1;
    	int vSysID_i0 = -1;
    	int vNAC_i0 = -1;
    	// Element 0 stays FALSE on every path; only the display string in element 1 changes.
    	Object vFtnReturn_ao0[] = new Object[] {Boolean.FALSE, "N/A", new Integer(0)};
    	int i = 0;
    	
        // The context is a flat list of name, value pairs; an odd trailing name is dropped by the
        // break.
        while (i < inCompCtx_vs0.size())
        {
	        try
	        {
	            String currTranParamName_s0 = inCompCtx_vs0.elementAt(i++);
	
	            if (i < inCompCtx_vs0.size())
	            {
	            	// get the transit param value from the transit params list and add to NAC
	                String currTranParamValue_s1 = inCompCtx_vs0.elementAt(i++);
	                if (currTranParamName_s0.equals("brSystemID"))
	                {
	                    // System id is read as hex and ACI as decimal; a value that will not parse
	                    // leaves the old number in place and is only logged.
	                    vSysID_i0 = Integer.parseInt(currTranParamValue_s1, 16);
	                }
	                else if (currTranParamName_s0.equals("brAciRequested"))
	                {
	                    vAci_i0 = Integer.parseInt(currTranParamValue_s1, 10);
	                }
	
	        		// Worked out again after each pair once both values have arrived, so the last
	        		// pair sets the result.
	        		if (vSysID_i0 != -1 && vAci_i0 != -1)
	        		{
	        			vNAC_i0 = (vSysID_i0 & 0x00000FF0) | (vAci_i0 & 0x0000000F);  // 12 bit long Network Access Code
	        			vFtnReturn_ao0[0] = Boolean.FALSE;
	        			vFtnReturn_ao0[1] = Integer.toString(vNAC_i0, 16).toUpperCase();
	        			vFtnReturn_ao0[2] = new Integer(0);
	        		}
	            }
	            else
	            {
	            	break;
	            }
	        }
	        catch(Exception inException_o0)
	        {
	            LOG.error("compute - message", inException_o0);
	        }
        }

        return vFtnReturn_ao0;
    }
}
