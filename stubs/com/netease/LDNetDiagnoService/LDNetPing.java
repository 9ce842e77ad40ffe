// Stand-in for the NetEase network diagnosis library (com.netease.LDNetDiagnoService), written from this app's callers.
// Pings a host with the system ping command and gives back its output.
package com.netease.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LDNetPing {

    public interface LDNetPingListener {
        void OnNetPingFinished(String log);
    }

    private final LDNetPingListener mListener;
    private final int mSendCount;

    public LDNetPing(LDNetPingListener listener, int sendCount) {
        mListener = listener;
        mSendCount = sendCount;
    }

    /**
     * The output of "ping -c count host" (lines joined with newlines), or "" when it cannot run.
     * isNeedL asks for a larger packet, as the library's long ping does.
     */
    public String execPing(String host, boolean isNeedL) {
        StringBuilder out = new StringBuilder();
        Process process = null;
        try {
            String command = "ping -c " + mSendCount + (isNeedL ? " -s 8185 " : " ") + host;
            process = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
            process.waitFor();
        } catch (IOException e) {
            return "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        if (mListener != null) {
            mListener.OnNetPingFinished(out.toString());
        }
        return out.toString();
    }
}
