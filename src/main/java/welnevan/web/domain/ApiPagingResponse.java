/*
 * Adds boxed paging counters to ApiResponse; they stay null unless set, and the generated all-args
 * constructor covers only these four fields.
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
public class ApiPagingResponse<T> extends ApiResponse<T> {

    protected Integer totalCount;
    protected Integer pageCount;
    protected Integer pageId;
    protected Integer pageSize;
}
