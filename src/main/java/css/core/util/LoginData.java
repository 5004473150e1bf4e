/*
 * Holds the version info, warning banner text and window name used by the login screen, with each
 * getter and setter writing enter and exit audit records.
 */
package css.core.util;

import pnm.util.Audit;

/**
 * An object representation of the data needed by the LoginScreen.
 */
public class LoginData implements CssConstants 
{
    private final static String FILE = "LoginData";

    /**
     * Set only through setVersionInfoObject; stays null until then, and the getter returns it
     * unchecked.
     */
    private VersionInfo vInfo;
    private String      warningBannerText;
    private String      loginWindowName;

    public void setVersionInfoObject(VersionInfo versionInfo)
    {
        Audit.audit(1011, FILE, "Enter setVersionInfoObject");
        this.vInfo = versionInfo;
        Audit.audit(1012, FILE, "Exit setVersionInfoObject");
    }
    
    public VersionInfo getVersionInfoObject()
    {
        Audit.audit(1011, FILE, "Enter getVersionInfoObject");
        Audit.audit(1012, FILE, "Exit getVersionInfoObject");
        return this.vInfo;
    }
    
    /**
     * Stores the text as given, with no null or empty check, and logs its value in the audit
     * trail.
     */
    public void setWarningBannerText(String warningBannerText)
    {
        Audit.audit(1011, FILE, "Enter setWarningBannerText; param=" + warningBannerText);
        this.warningBannerText = warningBannerText;
        Audit.audit(1012, FILE, "Exit setWarningBannerText");
    }
    
    public String getWarningBannerText()
    {
        Audit.audit(1011, FILE, "Enter getWarningBannerText");
        Audit.audit(1012, FILE, "Exit getWarningBannerText");        
        return this.warningBannerText;
    }
    
    public void setLoginWindowName(String loginWindowName)
    {
        Audit.audit(1011, FILE, "Enter setLoginWindowName; param=" + loginWindowName);
        this.loginWindowName = loginWindowName;
        Audit.audit(1012, FILE, "Exit setLoginWindowName");        
    }
    
    public String getLoginWindowName()
    {
        Audit.audit(1011, FILE, "Enter getLoginWindowName");
        Audit.audit(1012, FILE, "Exit getLoginWindowName");        
        return this.loginWindowName;
    }
}
