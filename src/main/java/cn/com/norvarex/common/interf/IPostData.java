package cn.com.norvarex.common.interf;

/**
 * Sends one piece of data to the server.
 */
public interface IPostData {

    void postData(Object data);
}
