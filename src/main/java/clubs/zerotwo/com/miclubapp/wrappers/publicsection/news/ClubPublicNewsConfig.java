/*
 * Jackson model; unmapped JSON properties are skipped during deserialization.
 */
package clubs.zerotwo.com.miclubapp.wrappers.publicsection.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPublicNewsConfig {
}
