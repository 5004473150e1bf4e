package css.metadata.ssc.validation;

/**
 * <p>Title: SubbandValidator </p>
 * <p>Description: Validates the SSC subband radio and talkgroup tables, as the ISC one does for
 * the ISC subband window. </p>
 */
public class SubbandValidator extends css.metadata.isc.validation.SubbandValidator {

  /**
   * Validates the subband window for the first time.
   */
  public static void validateOnRead() {
    // Hands the SSC window name to the inherited ISC validation, so the SSC subband tables are the
    // ones checked.
    validateOnRead(SscConstants.SUBBAND_WINDOW_NAME);
  }
}
