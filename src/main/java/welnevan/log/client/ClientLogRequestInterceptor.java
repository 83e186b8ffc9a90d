/*
 * Logs every request passing through this interceptor to the rpcLog logger as JSON. A start record
 * is written before execution and an end record after it, from the same bean with operation, time,
 * cost and status updated. Exceptions raised while logging are caught and reported on the class
 * logger, so they do not change the request's outcome.
 */
package welnevan.log.client;

import welnevan.log.model.InvokeLogBean;
import welnevan.log.trace.TraceContext;
import welnevan.utils.DateUtils;
import welnevan.utils.GsonUtils;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

@Slf4j
public class ClientLogRequestInterceptor implements ClientHttpRequestInterceptor {

    private static final Logger RPC_LOG = LoggerFactory.getLogger("rpcLog");

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        long invokeStartTime = System.currentTimeMillis();
        InvokeLogBean invokeStartLogBean = recordInvokeStartLogBean(request);
        ClientHttpResponse response = null;
        try {
            // If execute throws, response stays null, the end record is skipped by the check
            // below, and the exception still propagates.
            response = execution.execute(request, body);
            return response;
        } finally {
            recordInvokeEndLogBean(invokeStartLogBean, response, invokeStartTime);
        }
    }

    private InvokeLogBean recordInvokeStartLogBean(HttpRequest request) {
        // Stays null only if construction fails; a failure after that still returns the partly
        // filled bean for the end record.
        InvokeLogBean logBean = null;
        try {
            logBean = new InvokeLogBean();

            //trace
            logBean.setTrace(TraceContext.getBean());

            logBean.setRpcProtocol("okhttp");
            logBean.setHttpMethod(request.getMethod().name());
            logBean.setUrl(Objects.toString(request.getURI()));
            logBean.setOperation("start");

            RPC_LOG.info(GsonUtils.toJson(logBean));
        } catch (Exception e) {
            log.info("Record restClient invoke start log error", e);

        }
        return logBean;
    }

    private void recordInvokeEndLogBean(InvokeLogBean invokeStartLogBean, ClientHttpResponse response,
                                        long invokeStartTime) {
        // A null bean means the start record could not be built, so no end record is written
        // either.
        if (null != invokeStartLogBean) {
            try {
                // Cost is measured from the time taken before the start record, e.g. 1000 to 1250
                // gives 250 ms.
                long costTime = System.currentTimeMillis() - invokeStartTime;
                invokeStartLogBean.setInvokeTime(DateUtils.formatTime(LocalDateTime.now()));
                invokeStartLogBean.setOperation("end");
                invokeStartLogBean.setCostTime(costTime);
                if (null != response) {
                    invokeStartLogBean.setHttpStatus(response.getStatusCode().value());
                    invokeStartLogBean.setError(response.getStatusText());
                    RPC_LOG.info(GsonUtils.toJson(invokeStartLogBean));
                }
            } catch (Exception e) {
                log.info("Record restClient invoke end log error", e);
            }
        }
    }
}
