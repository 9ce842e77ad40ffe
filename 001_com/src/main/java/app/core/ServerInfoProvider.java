package app.core;

import app.esport.api.EsportApiProvider;

import org.json.JSONObject;

public class ServerInfoProvider {

    public h.a.z<JSONObject> fetchServerInfo() {
        return EsportApiProvider.getApi().getServerInfo();
    }
}
