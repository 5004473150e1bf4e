/*
 * A one-shot timer thread: once started, it sleeps for the given milliseconds and then passes the
 * stored argument to the target's alarmCall.
 */
package css.core.util;

public class Alarm extends Thread
 {
  protected Alarmable target;
  protected Object arg;
  protected int     time;

  public Alarm (
      int       millis,
      Alarmable target)
  {
    this (
        millis,
        target,
        null);
  }

  public Alarm (
      int       millis,
      Alarmable target,
      Object    obj)
  {
    super ("Alarm-" + millis);
    time = millis;
    this.target = target;
    arg = obj;
  }


  public void run ()
  {
    try {
      Thread.sleep (time);
      target.alarmCall (arg);
    }
    catch (InterruptedException ei) {
      // An interrupt during the sleep skips the callback entirely.
      ei.printStackTrace ();
    }
  }
}
