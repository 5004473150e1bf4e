package css.core.util;

import java.util.StringTokenizer;

import pnm.util.Audit;

/**
 * Checks and converts IPv4 addresses in dotted form. The checks return 0 for an acceptable
 * address and a CSS error code otherwise: -44 for a malformed address (not four numbers of 0 to
 * 255), -45 for a reserved one, -163 for a bad netmask, -164 for a bad default gateway and -215
 * for a bad domain name.
 */
public class IpAddressValidater implements CssConstants, CssErrorCodes
{
    private static final String FILE = "IpAddressValidater";

    private static final int OCTETS = 4;

    private IpAddressValidater()
    {
    }

    /**
     * Checks a host address: the format (as Ir50IpAddressValidater.validateManagerIP checks it),
     * then the reserved ranges that no host may use: loopback 127.x.x.x, the reserved class B
     * and C network numbers (128.0, 191.255, 192.0.0, 223.255.255), and multicast and above
     * (224.x.x.x and up). Unlike Ir50IpAddressValidater.validate, the host numbers 250 to 254
     * (reserved on the IR50 board only) are accepted. As there, 0.0.0.0 is accepted: it is the
     * address of an unused server row (DnsRowStatusValidation, ManagerNtpScreen).
     */
    public static int validate(String g_ipAddress)
    {
        Audit.audit(1011, FILE, "Enter validate() arguments: g_ipAddress = " + g_ipAddress);
        int status = validateFormat(g_ipAddress);
        if (0 == status)
        {
            int[] ip = parse(g_ipAddress);
            // 0x7f is 127, 0xe0 224, 0x80 128, 0xbf 191, 0xc0 192, 0xdf 223 and 0xff 255.
            if ((ip[0] == 0x7f) || (ip[0] >= 0xe0)
                    || ((ip[0] == 0x80) && (ip[1] == 0))
                    || ((ip[0] == 0xbf) && (ip[1] == 0xff))
                    || ((ip[0] == 0xc0) && (ip[1] == 0) && (ip[2] == 0))
                    || ((ip[0] == 0xdf) && (ip[1] == 0xff) && (ip[2] == 0xff)))
            {
                status = RESERVED_IP_ADDRESS;
                Audit.audit(1002, FILE, "Reserved IP Address");
            }
        }
        Audit.audit(1012, FILE, "Exit validate, arguments: status = " + status);
        return status;
    }

    /**
     * Accepts a host address (see validate) or a domain name. Text made of digits and dots only is
     * taken as an address.
     */
    public static int validateIpAndDomainName(String g_address)
    {
        int status;
        // Null or empty gives -44 here, although DomainNameValidator alone would accept an empty
        // name.
        if ((null == g_address) || (g_address.length() == 0))
        {
            status = IP_ADDRESS_INVALID;
        }
        else if (g_address.matches("[0-9.]+"))
        {
            status = validate(g_address);
        }
        else
        {
            status = DomainNameValidator.validate(g_address);
        }
        return status;
    }

    /**
     * Checks a zone controller address, with the same rules as a host address.
     */
    public static int validateZoneIP(String g_ipAddress)
    {
        return validate(g_ipAddress);
    }

    /**
     * Checks only the format of a secondary address, gateway or mask (four numbers of 0 to 255).
     */
    public static int validateSecondaryIP(String g_ipAddress)
    {
        return validateFormat(g_ipAddress);
    }

    /**
     * Checks a netmask: well formed, not 0.0.0.0, and its one bits contiguous from the left.
     */
    public static int validateNetmask(String g_netmask)
    {
        int status = validateFormat(g_netmask);
        if (0 == status)
        {
            int mask = toInt(parse(g_netmask));
            // A contiguous mask, inverted, is 2^n - 1: adding one leaves no bit in common.
            if ((mask == 0) || ((~mask & (~mask + 1)) != 0))
            {
                status = INVALID_NETMASK_ADDRESS;
            }
        }
        else
        {
            status = INVALID_NETMASK_ADDRESS;
        }
        return status;
    }

    /**
     * Checks that a host address is neither the network nor the broadcast address of the subnet
     * given by the netmask.
     */
    public static int validateIpInSubnet(String g_ipAddress, String g_netmask)
    {
        int status = validateFormat(g_ipAddress);
        if (0 == status)
        {
            status = validateNetmask(g_netmask);
        }
        if (0 == status)
        {
            int ip = toInt(parse(g_ipAddress));
            int mask = toInt(parse(g_netmask));
            if (((ip & ~mask) == 0) || ((ip & ~mask) == ~mask))
            {
                status = RESERVED_IP_ADDRESS;
            }
        }
        return status;
    }

    /**
     * Checks a default gateway: a valid host address in the subnet of the device address, and
     * neither the network nor the broadcast address of that subnet.
     */
    public static int validateDefaultGateway(String g_ipAddress, String g_netmask, String g_gateway)
    {
        int status = INVALID_DEF_GATEWAY_ADDRESS;
        // The order matters because validateIpInSubnet also checks the netmask, so the parse on
        // the next line never sees a malformed mask. Every failure is reported as -164, not as its
        // own code.
        if ((0 == validate(g_gateway)) && (0 == validateFormat(g_ipAddress))
                && (0 == validateIpInSubnet(g_gateway, g_netmask)))
        {
            int mask = toInt(parse(g_netmask));
            if ((toInt(parse(g_ipAddress)) & mask) == (toInt(parse(g_gateway)) & mask))
            {
                status = 0;
            }
        }
        return status;
    }

    /**
     * @return the first host address of the subnet of the address (the network address plus
     *         one), in dotted form
     */
    public static String calculateDefaultGateway(String g_netmask, String g_ipAddress)
    {
        int gateway = (toInt(parse(g_ipAddress)) & toInt(parse(g_netmask))) + 1;
        return toDotted(gateway);
    }

    /**
     * Normalises a dotted address, e.g. " 010.001.0.1" gives "10.1.0.1". Text that is not a well
     * formed address is returned unchanged.
     */
    public static String formatIp(String g_ipAddress)
    {
        String result = g_ipAddress;
        if (0 == validateFormat(g_ipAddress))
        {
            // Leading zeros and outer spaces vanish because the address goes through an int and
            // back.
            result = toDotted(toInt(parse(g_ipAddress)));
        }
        return result;
    }

    /**
     * @return the address as eight hex digits, e.g. "10.0.0.1" gives "0a000001"; text that is
     *         not a well formed address is returned unchanged
     */
    public static String convIpHex(String g_ipAddress)
    {
        String result = g_ipAddress;
        if (0 == validateFormat(g_ipAddress))
        {
            int[] ip = parse(g_ipAddress);
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < OCTETS; i++)
            {
                // Two lowercase digits per number, high nibble first, so 10 gives "0a" and 255
                // gives "ff".
                hex.append(Character.forDigit(ip[i] >> 4, 16)).append(Character.forDigit(ip[i] & 0xf, 16));
            }
            result = hex.toString();
        }
        return result;
    }

    /**
     * @return the dotted form of an address given in hex, e.g. "0a000001", "0A 00 00 01" or
     *         "0x0a000001" give "10.0.0.1"; fewer than eight digits are padded on the left.
     *         Text that is not hex is returned unchanged.
     */
    public static String convHexIp(String g_hexAddress)
    {
        String result = g_hexAddress;
        if (null != g_hexAddress)
        {
            String hex = g_hexAddress.trim();
            if (hex.startsWith("0x") || hex.startsWith("0X"))
            {
                hex = hex.substring(2);
            }
            // After the prefix is cut, spaces and colons are dropped, so "0a:00:00:01" is read
            // too.
            hex = hex.replaceAll("[ :]", "");
            if (hex.matches("[0-9a-fA-F]{1,8}"))
            {
                result = toDotted((int) Long.parseLong(hex, 16));
            }
        }
        return result;
    }

    /**
     * @return 0 for four dot-separated numbers of 0 to 255, -44 otherwise (null included)
     */
    private static int validateFormat(String g_ipAddress)
    {
        int status = IP_ADDRESS_INVALID;
        // Only digits and inner dots: validateManagerIP alone would also take "+1" or a leading dot.
        if ((null != g_ipAddress) && g_ipAddress.trim().matches("[0-9][0-9.]*"))
        {
            status = Ir50IpAddressValidater.validateManagerIP(g_ipAddress.trim());
        }
        return status;
    }

    /**
     * Splits a well formed dotted address into its four numbers.
     */
    private static int[] parse(String g_ipAddress)
    {
        // Expects a well formed address. Too few numbers make nextToken throw
        // NoSuchElementException, and a non-number makes parseInt throw NumberFormatException.
        StringTokenizer st = new StringTokenizer(g_ipAddress.trim(), ".");
        int[] ip = new int[OCTETS];
        for (int i = 0; i < OCTETS; i++)
        {
            ip[i] = Integer.parseInt(st.nextToken().trim());
        }
        return ip;
    }

    private static int toInt(int[] ip)
    {
        return (ip[0] << 24) | (ip[1] << 16) | (ip[2] << 8) | ip[3];
    }

    private static String toDotted(int ip)
    {
        // Each number is taken with & 0xff, so a negative int (first number 128 or more) still
        // prints correctly.
        return ((ip >>> 24) & 0xff) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
    }
}
