/*
 * Mutable carrier for a caller's IP, proxy IP and region strings.
 */
package welnevan.web.domain;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiBaseRemote extends AbstractPrintable {
    protected String clientIp;
    protected String proxyIp;
    protected String clientRegion;
}
