package cn.com.norvarex.common.bean;

/**
 * The host app's logged-in user as the mall pages get it.
 */
public class LoginUser {

    public String platformId;
    /** The viewer's category, the live key and the platform key the live overlay reads. */
    public String cate;
    public String liveKey;
    public String platformKey;
    private String uid;
    private String nickName;
    private String account;
    private String phone;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
