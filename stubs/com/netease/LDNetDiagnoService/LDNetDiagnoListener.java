// Stand-in for the NetEase network diagnosis library (com.netease.LDNetDiagnoService), written from this app's callers.
// Progress and end of a network diagnosis.
package com.netease.LDNetDiagnoService;

public interface LDNetDiagnoListener {

    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}
