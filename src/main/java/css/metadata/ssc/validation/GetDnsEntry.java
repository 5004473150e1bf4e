/*
 * Button handler that also implements Runnable; configButtonPressed and run both have empty
 * bodies, so neither does anything.
 */
package css.metadata.ssc.validation;

import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;

import pnm.config.misc.AbstractConfigButtonAppln;

public class GetDnsEntry extends AbstractConfigButtonAppln implements Runnable, CssConstants, CssErrorCodes 
{

    public void configButtonPressed(Object oEvent) {
    }

    public void run() {
    }
}
