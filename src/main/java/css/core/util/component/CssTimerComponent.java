/*
 * Sends an ActionEvent with a null command to the registered listeners at a fixed interval, driven
 * by a java.util.Timer created once in the constructor. startTimer schedules a fresh TimerTask
 * with the stored starting delay and period. stopTimer cancels and purges that task but keeps the
 * Timer, so it can be started again. setTimeDelay only changes the stored values used by the next
 * startTimer. Listeners run on the Timer's background thread, not on the Swing event thread.
 */
package css.core.util.component;

import css.core.service.ActionProviderIfc;
import css.core.service.ActionProviderListenerService;
import css.core.util.CssLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Simple timer component which periodically notifies the registered ActionListeners.
 */
public class CssTimerComponent implements ActionProviderIfc
{
    /**
     * Milliseconds used for both the first delay and the period by the no-argument constructor.
     */
    private static final int DEFAULT_TIMER = 1000;
    private static final CssLogger LOG = CssLogger.getCssLogger(CssTimerComponent.class);

    private Timer _tickProviderTimer = null;
    private TimerTask _timerTask = null;
    private int _nDelayTime;
    private int _nStartingDelay;

    private ActionProviderListenerService _actionProviderListenerService =
            new ActionProviderListenerService();

    public CssTimerComponent()
    {
        this(DEFAULT_TIMER, DEFAULT_TIMER);
        LOG.enter("CSSTimerComponent");
        LOG.exit("CSSTimerComponent");
    }

    public CssTimerComponent(int timeInMilliseconds, int startingDelay)
    {
        LOG.enter("CSSTimerComponent", timeInMilliseconds, startingDelay);
        this._nDelayTime = timeInMilliseconds;
        this._nStartingDelay = startingDelay;

        // Create the timer
        this._tickProviderTimer = new Timer();
        LOG.exit("CSSTimerComponent");
    }

    public void startTimer()
    {
        LOG.enter("startTimer");
        this._timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                LOG.enter("run");
                ActionEvent ae = new ActionEvent(CssTimerComponent.this, 0, null);
                _actionProviderListenerService.notifyActionListiners(ae);
                LOG.exit("run");
            }
        };
        // Uses fixed-delay scheduling, so each tick is timed from the end of the previous one.
        // Timer.schedule throws IllegalArgumentException for a negative starting delay or a period
        // of 0 or less.
        this._tickProviderTimer.schedule(this._timerTask, this._nStartingDelay, this._nDelayTime);
        LOG.exit("startTimer");
    }

    public void stopTimer()
    {
        LOG.enter("stopTimer");
        if (this._timerTask != null)
        {
            this._timerTask.cancel();
            this._timerTask = null;
        }

        this._tickProviderTimer.purge();
        LOG.exit("stopTimer");
    }

    /**
     * Takes seconds and converts them to milliseconds, so 5 becomes 5000 for both values. A
     * running task keeps its old period until stopTimer and startTimer are called again. An input
     * of 0 gives a period of 0, which the next startTimer rejects.
     */
    public void setTimeDelay(int newDelayInSeconds)
    {
        LOG.enter("setTimer");
        this._nDelayTime = newDelayInSeconds * 1000;
        this._nStartingDelay = newDelayInSeconds * 1000;
        LOG.exit("setTimer");
    }

    @Override
    public void addActionListener(ActionListener eventListener)
    {
        LOG.enter("addActionListener");
        this._actionProviderListenerService.addActionListener(eventListener);
        LOG.exit("addActionListener");
    }

    @Override
    public void removeActionListener(ActionListener eventListener)
    {
        LOG.enter("removeActionListener");
        this._actionProviderListenerService.removeActionListener(eventListener);
        LOG.exit("removeActionListener");
    }
}
