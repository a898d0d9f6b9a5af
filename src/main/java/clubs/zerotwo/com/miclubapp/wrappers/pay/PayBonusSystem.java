/*
 * Jackson model; unknown JSON properties are ignored instead of failing the read.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayBonusSystem {
}
