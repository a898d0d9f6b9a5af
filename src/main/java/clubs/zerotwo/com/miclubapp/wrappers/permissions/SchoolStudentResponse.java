/*
 * Jackson wrapper that reads the Estudiantes array into students as SchoolStudent objects. The
 * list is null when the key is missing.
 */
package clubs.zerotwo.com.miclubapp.wrappers.permissions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolStudentResponse {

    @JsonProperty(value = "Estudiantes")
    public List<SchoolStudent> students;
}
