// Stand-in for the Sobot customer-service SDK (com.sobot.chat), written from this app's callers.
// Who asks for help: the app key and the user's details shown to the service agent.
package com.sobot.chat.api.model;

public class Information {

    private String appKey;
    private String uid;
    private String face;
    private String uname;
    private String phone;
    private String email;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
