/*
 * Turns a loosely typed value into a chosen boxed number, a Boolean, a String or an array of
 * these, picking the rule from the value's runtime class. Every converter is static and has the
 * same shape: log entry, check for null, branch by instanceof, log exit and return. A null input
 * is logged as an error and returns null instead of throwing. An unsupported class or unparsable
 * text raises ConversionFailureException. Raw byte arrays go to the Convert class for most
 * targets, and the two array converters call toString and toInteger on each element.
 */
package css.core.service;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import java.util.Vector;

public class ConvertTypes
    implements CssConstants
{

    /**
     * Nothing to set up, since every conversion is static.
     */
    public ConvertTypes()
    {
    }

    /**
     * A Float is truncated toward zero by intValue, so 2.9f gives 2 and -2.9f gives -2. A Float
     * beyond the int range saturates at Integer.MAX_VALUE or MIN_VALUE. Double, Long and Short
     * inputs have no branch, so they reach the final else and throw.
     */
    public static Integer toInteger(Object input)
        throws ConversionFailureException
    {
        Integer integer = null;
        LOG.enter("toInteger", new Object[] {input});
        // The trailing else further down pairs with this null check, not with the instanceof
        // chain. A null input therefore skips every branch, logs an error and returns null without
        // throwing.
        if(null != input)
            if(input instanceof String)
            {
                try
                {
                    // Parses decimal text as Integer.parseInt does, so "42" gives 42 while "4.2",
                    // " 42" and "3000000000" all fail.
                    integer = new Integer((String)input);
                }
                catch(NumberFormatException nfe)
                {
                    // The NumberFormatException is dropped here, so the caller gets a
                    // ConversionFailureException without the parse message or cause.
                    throw new ConversionFailureException();
                }
            } else
            if(input instanceof Boolean)
            {
                // False maps to 0 and true to 1, and every numeric converter below uses the same
                // mapping.
                if(((Boolean)input).booleanValue() == false)
                    integer = new Integer(0);
                else
                    integer = new Integer(1);
            } else
            if(input instanceof Float)
                integer = new Integer(((Float)input).intValue());
            else
            if(input instanceof Integer)
                integer = (Integer)input;
            else
            if(input instanceof Byte)
                integer = new Integer(((Byte)input).intValue());
            else
            if(input instanceof byte[])
                integer = Convert.toInteger((byte[])input);
            else
                throw new ConversionFailureException();
        else
            LOG.error("toInteger - Null Pointer input occured ");
        // Exit is logged only on success; the throw paths above leave without an exit record.
        LOG.exit("toInteger", integer);
        return integer;
    }

    /**
     * Mirrors toInteger with float results. Integer values above 2^24 can lose precision, e.g.
     * 16777217 becomes 16777216.0.
     */
    public static Float toFloat(Object input)
        throws ConversionFailureException
    {
        Float floatObj = null;
        LOG.enter("toFloat", new Object[] {input});
        if(null != input)
            if(input instanceof String)
            {
                try
                {
                    // Float parsing trims surrounding whitespace and accepts "3.7", "1e3", "NaN"
                    // and "Infinity", which the integer converters reject.
                    floatObj = new Float((String)input);
                }
                catch(NumberFormatException nfe)
                {
                    throw new ConversionFailureException();
                }
            } else
            if(input instanceof Boolean)
            {
                if(((Boolean)input).booleanValue() == false)
                    floatObj = new Float(0.0D);
                else
                    floatObj = new Float(1.0D);
            } else
            if(input instanceof Float)
                floatObj = (Float)input;
            else
            if(input instanceof Integer)
                floatObj = new Float(((Integer)input).floatValue());
            else
            if(input instanceof Byte)
                floatObj = new Float(((Byte)input).floatValue());
            else
            if(input instanceof byte[])
                floatObj = Convert.toFloat((byte[])input);
            else
                throw new ConversionFailureException();
        else
            LOG.error("toFloat - Null Pointer input occured ");
        LOG.exit("toFloat", floatObj);
        return floatObj;
    }

    /**
     * Only exact truth values are accepted: the text "true" or "false" in any case, or numbers
     * exactly 0 or 1. Anything else, such as "yes", 2 or 0.5f, throws.
     */
    public static Boolean toBoolean(Object input)
        throws ConversionFailureException
    {
        Boolean boolObj = null;
        LOG.enter("toBoolean", new Object[] {input});
        if(null != input)
            if(input instanceof String)
            {
                // Both spellings are checked case-insensitively, so "TRUE" and "False" pass. The
                // Boolean(String) constructor then gives true only for the "true" spelling.
                if(((String)input).equalsIgnoreCase("True") || ((String)input).equalsIgnoreCase("false"))
                    boolObj = new Boolean((String)input);
                else
                    throw new ConversionFailureException();
            } else
            if(input instanceof Boolean)
                boolObj = (Boolean)input;
            else
            if(input instanceof Float)
            {
                // A Float of -0.0 compares equal to 0.0F here and so converts to false, while NaN
                // fails both tests and throws.
                if(((Float)input).floatValue() != 1.0F && ((Float)input).floatValue() != 0.0F)
                    throw new ConversionFailureException();
                if(((Float)input).floatValue() == 1.0F)
                    boolObj = new Boolean(true);
                else
                    boolObj = new Boolean(false);
            } else
            if(input instanceof Integer)
            {
                if(((Integer)input).intValue() != 1 && ((Integer)input).intValue() != 0)
                    throw new ConversionFailureException();
                if(((Integer)input).intValue() == 1)
                    boolObj = new Boolean(true);
                else
                    boolObj = new Boolean(false);
            } else
            if(input instanceof Byte)
            {
                if(((Byte)input).intValue() != 1 && ((Byte)input).intValue() != 0)
                    throw new ConversionFailureException();
                if(((Byte)input).intValue() == 1)
                    boolObj = new Boolean(true);
                else
                    boolObj = new Boolean(false);
            } else
            if(input instanceof byte[])
                boolObj = Convert.toBoolean((byte[])input);
            else
                throw new ConversionFailureException();
        else
            LOG.error("toBoolean - Null Pointer input occured ");
        LOG.exit("toBoolean", boolObj);
        return boolObj;
    }

    /**
     * Unlike the other converters, this one never throws. Byte arrays go to Convert.toString and
     * every other object uses its own toString, so an int[] gives the default type-and-hash text
     * rather than its elements.
     */
    public static String toString(Object input)
    {
        String strObj = null;
        LOG.enter("toString", new Object[] {input});
        if(input != null)
        {
            if(input instanceof byte[])
                strObj = Convert.toString((byte[])input);
            else
                strObj = input.toString();
        } else
        {
            LOG.error("toString - Null Pointer input occured.");
        }
        LOG.exit("toString", strObj);
        return strObj;
    }

    /**
     * Narrows by Java's primitive rules with no range check. Integer 70000 keeps its low 16 bits
     * and becomes 4464, and Float 40000.5f truncates to 40000 and wraps to -25536. Text outside
     * -32768..32767 fails to parse and throws. There is no byte[] branch, so a byte array throws.
     */
    public static Short toShort(Object input)
        throws ConversionFailureException
    {
        Short shortObj = null;
        LOG.enter("toShort", new Object[] {input});
        if(null != input)
        {
            if(input instanceof String)
            {
                try
                {
                    shortObj = new Short((String)input);
                }
                catch(NumberFormatException nfe)
                {
                    throw new ConversionFailureException();
                }
            } else
            if(input instanceof Boolean)
            {
                if(((Boolean)input).booleanValue() == false)
                    shortObj = new Short((short)0);
                else
                    shortObj = new Short((short)1);
            } else
            if(input instanceof Float)
                shortObj = new Short(((Float)input).shortValue());
            else
            if(input instanceof Integer)
                shortObj = new Short(((Integer)input).shortValue());
            else
            if(input instanceof Byte)
                shortObj = new Short(((Byte)input).shortValue());
            else
                throw new ConversionFailureException();
        } else
            LOG.error("toShort - Null Pointer input occured ");
        LOG.exit("toShort", shortObj);
        return shortObj;
    }

    /**
     * A Float truncates toward zero into the long range, so 1.0e10f gives 10000000000 where
     * toInteger would stop at 2147483647.
     */
    public static Long toLong(Object input)
        throws ConversionFailureException
    {
        Long longObj = null;
        LOG.enter("toLong", new Object[] {input});
        if(null != input)
            if(input instanceof String)
            {
                try
                {
                    longObj = new Long((String)input);
                }
                catch(NumberFormatException nfe)
                {
                    throw new ConversionFailureException();
                }
            } else
            if(input instanceof Boolean)
            {
                if(((Boolean)input).booleanValue() == false)
                    longObj = new Long(0L);
                else
                    longObj = new Long(1L);
            } else
            if(input instanceof Float)
                longObj = new Long(((Float)input).longValue());
            else
            if(input instanceof Integer)
                longObj = new Long(((Integer)input).longValue());
            else
            if(input instanceof Byte)
                longObj = new Long(((Byte)input).longValue());
            else
            if(input instanceof byte[])
                longObj = Convert.toLong((byte[])input);
            else
                throw new ConversionFailureException();
        else
            LOG.error("toLong - Null Pointer input occured ");
        LOG.exit("toLong", longObj);
        return longObj;
    }

    /**
     * Widening a Float keeps its binary value exactly, so 0.1f becomes 0.10000000149011612. As in
     * toShort there is no byte[] branch, so a byte array throws.
     */
    public static Double toDouble(Object input)
        throws ConversionFailureException
    {
        Double doubleObj = null;
        LOG.enter("toDouble", new Object[] {input});
        if(null != input)
        {
            if(input instanceof String)
            {
                try
                {
                    doubleObj = new Double((String)input);
                }
                catch(NumberFormatException nfe)
                {
                    throw new ConversionFailureException();
                }
            } else
            if(input instanceof Boolean)
            {
                if(((Boolean)input).booleanValue() == false)
                    doubleObj = new Double(0.0D);
                else
                    doubleObj = new Double(1.0D);
            } else
            if(input instanceof Float)
                doubleObj = new Double(((Float)input).doubleValue());
            else
            if(input instanceof Integer)
                doubleObj = new Double(((Integer)input).doubleValue());
            else
            if(input instanceof Byte)
                doubleObj = new Double(((Byte)input).doubleValue());
            else
                throw new ConversionFailureException();
        } else
            LOG.error("toDouble - Null Pointer input occured ");
        LOG.exit("toDouble", doubleObj);
        return doubleObj;
    }

    /**
     * Integer and Float values wrap to 8 bits, so Integer 200 becomes -56. The text "200" throws
     * instead, because Byte parsing accepts only -128..127.
     */
    public static Byte toByte(Object input)
        throws ConversionFailureException
    {
        Byte byteObj = null;
        LOG.enter("toByte", new Object[] {input});
        if(null != input)
            if(input instanceof String)
            {
                try
                {
                    byteObj = new Byte((String)input);
                }
                catch(NumberFormatException nfe)
                {
                    throw new ConversionFailureException();
                }
            } else
            if(input instanceof Boolean)
            {
                if(((Boolean)input).booleanValue() == false)
                    byteObj = new Byte((byte)0);
                else
                    byteObj = new Byte((byte)1);
            } else
            if(input instanceof Float)
                byteObj = new Byte(((Float)input).byteValue());
            else
            if(input instanceof Integer)
                byteObj = new Byte(((Integer)input).byteValue());
            else
            if(input instanceof Byte)
                byteObj = (Byte)input;
            else
            if(input instanceof byte[])
                byteObj = Convert.toByte((byte[])input);
            else
                throw new ConversionFailureException();
        else
            LOG.error("toByte - Null Pointer input occured ");
        LOG.exit("toByte", byteObj);
        return byteObj;
    }

    /**
     * Accepts only a Vector; arrays and other List types throw. An empty Vector gives an empty
     * array. A null element becomes a null entry, because toString logs an error and returns null
     * for it.
     */
    public static String[] toStringArray(Object input)
        throws ConversionFailureException
    {
        String arrayObj[] = null;
        LOG.enter("toStringArray", new Object[] {input});
        if(null != input)
            if(input instanceof Vector)
            {
                // The array length is fixed from the Vector size before copying, and elements keep
                // their Vector order.
                arrayObj = new String[((Vector)input).size()];
                for(int i = 0; i < ((Vector)input).size(); i++)
                    arrayObj[i] = toString(((Vector)input).elementAt(i));

            } else
            {
                throw new ConversionFailureException();
            }
        else
            LOG.error("toStringArray - Null Pointer input occured ");
        LOG.exit("toStringArray", arrayObj);
        return arrayObj;
    }

    /**
     * Each element goes through toInteger, so a Vector holding "1", 2.7f and true gives 1, 2 and
     * 1. The first element that cannot be converted throws, and the partly filled array is
     * discarded. Null elements become null entries.
     */
    public static Integer[] toIntegerArray(Object input)
        throws ConversionFailureException
    {
        Integer arrayObj[] = null;
        LOG.enter("toIntegerArray", new Object[] {input});
        if(input != null)
            if(input instanceof Vector)
            {
                arrayObj = new Integer[((Vector)input).size()];
                for(int j = 0; j < ((Vector)input).size(); j++)
                    arrayObj[j] = toInteger(((Vector)input).elementAt(j));

            } else
            {
                throw new ConversionFailureException();
            }
        else
            LOG.error("toIntegerArray - Null Pointer input occured");
        LOG.exit("toIntegerArray", arrayObj);
        return arrayObj;
    }

    /**
     * Declared last, but it is set during class initialisation, which happens before any static
     * converter runs, so every method can log through it.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ConvertTypes.class);

}
