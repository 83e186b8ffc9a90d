/*
 * Adds a typed data field to ApiBaseResponse; Lombok generates its accessors and both
 * constructors.
 */
package welnevan.web.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ApiResponse<T> extends ApiBaseResponse {

    protected T data;
}
