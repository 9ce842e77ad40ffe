/*
 * Returns server information as an Observable of JSON objects, delegating to the esport API's
 * certificate query.
 */
package app.core;

import app.esport.api.EsportApiProvider;

import org.json.JSONObject;

public class ServerInfoProvider {

    public io.reactivex.Observable<JSONObject> fetchServerInfo() {
        // The API's Observable is returned unchanged, so callers must subscribe to run the
        // request.
        return EsportApiProvider.getApi().getCertQuery();
    }
}
