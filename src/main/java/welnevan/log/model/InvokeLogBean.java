/*
 * Lombok @Data bean for one logged call; the tests expect its JSON, with operation start or end,
 * on rpcLog lines.
 */
package welnevan.log.model;

import welnevan.log.trace.TraceContext;

import lombok.Data;

@Data
public class InvokeLogBean {
    private TraceContext.TraceBean trace;
    private String rpcProtocol;
    private String httpMethod;
    private String url;
    private String operation;
    private String invokeTime;
    private long costTime;
    private int httpStatus;
    private String error;
}
