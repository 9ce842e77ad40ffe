/*
 * Singleton client that builds RPC proxies for the bug-track and data-report services against a
 * single gateway URL. reportData clears the shared static result, starts a ReportTask thread and
 * then blocks, polling that field until a value appears or the wait budget is spent. collectLog
 * makes one bug-track call and reads the success flag from its JSON reply. Only the context and
 * gateway of the first getInstance call are used.
 */
package data.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import vendor.security.mobile.sdk.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类目名称：数据上报接口客户端
 * 类目描述：数据上报接口客户端
 */
public class DataReportClient implements ReportApi
{

  private static DataReportClient instance = null;
  /**
   * Volatile so that the polling loop in reportData sees a value written by another thread.
   */
  private static volatile DataReportResult result = null;
  private w rpcFactory = null;
  private BugTrackMessageService bugTrackService = null;
  private DataReportService dataReportService = null;

  private DataReportClient(Context context, String gatewayUrl)
  {
      aa rpcHeader = new aa();
      rpcHeader.a(gatewayUrl);
      this.rpcFactory = new h_2(context);
      this.bugTrackService = this.rpcFactory.a(BugTrackMessageService.class, rpcHeader);
      this.dataReportService = this.rpcFactory.a(DataReportService.class, rpcHeader);
  }

  public static synchronized DataReportClient getInstance(Context context, String gatewayUrl)
  {
    // Later calls return the existing instance and ignore their context and gateway arguments.
    if (instance == null) {
    instance = new DataReportClient(context, gatewayUrl);
    }
    return instance;
  }

  /**
   * The method is synchronized, so concurrent reports run one at a time. A null request returns
   * null without starting a thread, and with no report service the current result is returned
   * without waiting.
   */
  @Override
  public synchronized DataReportResult reportData(DataReportRequest request) throws InterruptedException
  {
    if (request == null) {
      return null;
    }
    if (this.dataReportService != null) {
      // Cleared first, so a result left over from an earlier report cannot end this wait at once.
      result = null;
      new Thread(new ReportTask(this, request)).start();
      // poll every 50 ms until the report thread stores a result or the budget runs out
      int waitCount = 300000;
      // waitCount starts at 300000 and drops by 50 after each 50 ms sleep, so the loop runs at
      // most 6001 times, about 300 seconds, and then returns whatever result holds, which may
      // still be null.
      while ((result == null) && (waitCount >= 0)) {
      Thread.sleep(50L);
      waitCount -= 50;
      }
    }
    return result;
  }

  public static DataReportService getDataReportService(DataReportClient client) {
    return client.dataReportService;
  }

  @Override
  public boolean collectLog(String request) throws JSONException
  {
    boolean retFlag = false;
    String ret = null;
    // An empty request returns false without calling the service.
    if (StringUtils.isEmpty(request))
    {
      retFlag = false;
    } else {
      if (this.bugTrackService != null) {
        try
        {
          ret = this.bugTrackService.logCollect(StringUtils.toLogPayload(request));
        }
        catch (Throwable throwable)
        {
          // a failed call leaves ret empty, so the result stays false
        }
        if (!StringUtils.isEmpty(ret)) {
          JSONObject obj = new JSONObject(ret);
          // The value under success must be a JSON boolean for this cast. A reply without that key
          // makes get throw JSONException out of collectLog.
          retFlag = (Boolean) obj.get("success");
        }
      }
    }
    return retFlag;
  }

  public static DataReportResult getResult() {
    return result;
  }

  public static DataReportResult setResult(DataReportResult result) { DataReportClient.result = result; return result; }
}
