/*
 * Empty Jackson target: any JSON object binds to it, with all properties ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubDiagnosic {
}
