package css.core.util;

/**
 * Utility interface for use with class Alarm.
 */
public interface Alarmable
 {
  /**
   * This routine is called when the alarm goes off.
   */
  public void alarmCall (Object obj);
}
