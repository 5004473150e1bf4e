package css.core.util;

import java.util.StringTokenizer;

import pnm.util.Audit;

/**
 * Returns 0 for an acceptable address, -44 for a malformed one and -45 or -152 for a rejected one.
 */
public class Ir50IpAddressValidater implements CssConstants, CssErrorCodes
{

    public Ir50IpAddressValidater()
    {
    }

    /**
     * This method will check if there is any problem with address or not. We need
     * to limit here a reserved address to be used with IR50 board.
     * Anything betwen the class C range require the second octet to not be 0.
     * Any address that is in the class B or class A or any multicast address is
     * also not valid.
     *
     * Limiting the input up to 254 in those address ranges, will cause the value
     * to be "wrong", so we validate that also.
     *
     */
    public static int validate(String g_ipAddress)
    {
        int status = 0;
        Audit.audit(1011, "Ir50IpAddressValidater", "Enter validate() arguments: g_ipAddress = " + g_ipAddress);
        // Empty sections between dots are skipped by the tokenizer, so "1..2.3" has three tokens
        // and fails the count check.
        StringTokenizer st = new StringTokenizer(g_ipAddress, ".");
        String tokens[] = new String[st.countTokens()];
        // Sized before any token is read, since countTokens drops as tokens are consumed.
        int IpVal[] = new int[st.countTokens()];
        for (int i = 0; i < tokens.length; i++)
            tokens[i] = st.nextToken();

        for (int i = 0; i < tokens.length; i++)
        {
            try
            {
                IpVal[i] = Integer.parseInt(tokens[i]);
            }
            catch (NumberFormatException nfe)
            {
                status = -44;
                break;
            }
        }

        // A parse failure or any count other than four octets gives -44 before the range checks
        // run.
        if ((status != 0) || (IpVal.length != 4))
        {
            status = -44;
            Audit.audit(1002, "Ir50IpAddressValidater", "Total # of sections in IP Address is not 4 or Conversion Failed");
        }

        //The IP Address format : A.B.C.D
        //Here we will not start the first octet with any "exotic" numbers
        if (status == 0)
        {
            if ((IpVal[0] < 0) || (IpVal[1] < 0) || (IpVal[2] < 0) || (IpVal[3] < 0))
                status = -44;
            else if (IpVal[0] == 0x7f)
                status = -45;
            else if ((IpVal[0] == 0x80) && (IpVal[1] == 0))
                status = -45;
            else if ((IpVal[0] == 0xbf) && (IpVal[1] == 0xff))
                status = -45;
            else if ((IpVal[0] == 0xc0) && (IpVal[1] == 0) && (IpVal[2] == 0))
                status = -45;
            else if ((IpVal[0] == 0xdf) && (IpVal[1] == 0xff) && (IpVal[2] == 0xff))
                status = -45;
            else if ((IpVal[0] > 255) && (IpVal[1] > 255) && (IpVal[2] > 255) && (IpVal[3] > 255))
                status = -152;
            //Multicast: first octet is between 224-239
            else if ((IpVal[0] < 224) && (IpVal[1] <= 255) && (IpVal[2] <= 255) && (IpVal[3] <= 255))
            {
                // A last octet from 250 to 254 is rejected as reserved.
                if ((IpVal[3] >= 250) && (IpVal[3] <= 254))
                    status = -45;
            } 
            else
                status = -45;
            
            if (status != 0)
                Audit.audit(1002, "Ir50IpAddressValidater", "Reserved IP Address");

        }
        Audit.audit(1012, "Ir50IpAddressValidater", "Exit validate, arguments: status = " + status);
        return status;
    }
    /**
     * Checks only the format and the 0 to 255 range of each octet, with none of the reserved
     * ranges that validate applies.
     */
    public static int validateManagerIP(String g_ipAddress)
    {
        int status = 0;
        Audit.audit(1011, "validateManagerIP", "Enter validate() arguments: g_ipAddress = " + g_ipAddress);
        //check for last dot
        if( ! g_ipAddress.endsWith("."))
        {
            
            StringTokenizer st = new StringTokenizer(g_ipAddress, ".");
            String tokens[] = new String[st.countTokens()];
            int IpVal[] = new int[st.countTokens()];
            
            //get tokens from the IP address String
            for (int i = 0; i < tokens.length; i++)
                tokens[i] = st.nextToken();

            for (int i = 0; i < tokens.length; i++)
            {
                try
                {
                    IpVal[i] = Integer.parseInt(tokens[i]);
                }
                catch (NumberFormatException nfe)
                {
                    //we got an invalid integer number;
                    status = -44;
                    break;
                }
            }

            if ((status != 0) || (IpVal.length != 4))
            {
                status = -44;
                Audit.audit(1002, "validateManagerIP", "Total # of sections in IP Address is not 4 or Conversion Failed");
            }

            //Verify validity of the IP address numbers(every number must be between
            //0 and 255(absolute)
            if (status == 0)
            {
                // Any octet outside 0 to 255 gives -44.
                if ((IpVal[0] > 255) || (IpVal[1] > 255) || (IpVal[2] > 255) || (IpVal[3] > 255))
                    status = -44;
                 // we got a "negative" number
                else if ((IpVal[0] < 0) || (IpVal[1] < 0) || (IpVal[2] < 0) || (IpVal[3] < 0))
                    status = -44;
                if (status != 0)
                    Audit.audit(1002, "validateManagerIP", "Reserved IP Address");
            }
        }
        else //we have a last dot in the IP Address
            status = -44;
        Audit.audit(1012, "validateManagerIP", "Exit validate, arguments: status = " + status);
        return status;
    }
}
