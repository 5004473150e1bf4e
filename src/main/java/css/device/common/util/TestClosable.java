package css.device.common.util;

/**
 * A screen that runs a device test, asked by TestClosingHandler before it is closed.
 */
public interface TestClosable
{
    /**
     * @return true while a test is running
     */
    public boolean isTestRunning();
}
