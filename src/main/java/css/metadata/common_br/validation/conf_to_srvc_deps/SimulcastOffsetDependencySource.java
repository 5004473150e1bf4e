/*
 * Accepts the client that receives simulcast transmit offset enabled-state changes.
 */
package css.metadata.common_br.validation.conf_to_srvc_deps;

public interface SimulcastOffsetDependencySource {
   void setSimulcastXmitOffsetDependencyObj(SimulcastOffsetDependencyClient client);
}
