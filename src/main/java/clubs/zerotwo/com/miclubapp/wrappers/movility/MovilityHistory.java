/*
 * Jackson model; JSON keys without a matching field are skipped, not rejected.
 */
package clubs.zerotwo.com.miclubapp.wrappers.movility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MovilityHistory {
}
