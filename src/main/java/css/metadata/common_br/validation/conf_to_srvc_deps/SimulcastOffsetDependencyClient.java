/*
 * Receives on/off states for the digital and analog offset settings.
 */
package css.metadata.common_br.validation.conf_to_srvc_deps;

public interface SimulcastOffsetDependencyClient {

   void setDigitalOffsetEnabledState(boolean enabledState);
   
   void setAnalogOffsetEnabledState(boolean enabledState);
}
