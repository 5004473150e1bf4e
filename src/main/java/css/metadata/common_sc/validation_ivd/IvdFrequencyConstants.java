/*
 * Band limits in hertz and channel-step divisors for frequency checks. The 700 and 800 MHz bands
 * have separate transmit and receive ranges, and 700 receive lies above 700 transmit.
 */
package css.metadata.common_sc.validation_ivd;

public interface IvdFrequencyConstants {

    int MIN_VHF_RANGE = 132000000;
    int MAX_VHF_RANGE = 174000000;
    int MIN_UHF_RANGE = 380000000;
    int MAX_UHF_RANGE = 524000000;
    int MIN_800_TX_RANGE = 851006250;
    int MAX_800_TX_RANGE = 869993750;
    int MIN_800_RX_RANGE = 806006250;
    int MAX_800_RX_RANGE = 824993750;
    int MIN_700_TX_RANGE = 762006250;
    int MAX_700_TX_RANGE = 775993750;
    int MIN_700_RX_RANGE = 792006250;
    int MAX_700_RX_RANGE = 805993750;

    int DIV_6250 = 6250;
    int DIV_5000 = 5000;
    int DIV_3125 = 3125;
    int DIV_2500 = 2500;
}
