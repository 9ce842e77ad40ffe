/*
 * Turns a reply payload into an observable after checking the reply's result code. ProtoParser
 * does the parsing, and a null result becomes ApiException("data parse error"). A code other than
 * ErrorType.Norm becomes an ApiException carrying the reply's code and message, and any other
 * reply goes to Observable.l.
 */
package app.im;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zqproto.ErrorType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Method;

public class ProtoResponseParser<T> implements Function<byte[], ObservableSource<T>> {

    public Class<T> type;
    public static final String TAG = "b1";

    public ProtoResponseParser(Class<T> type){
        this.type = type;
    }

    @Override
    public ObservableSource<T> apply(byte[] bytes) throws Exception {
        T data;
        try {
            data = ProtoParser.parse(type, bytes);
        } catch (Exception e) {
            return Observable.a(e);
        }

        if (data != null) {
            // T must have getCodeValue and getMessage methods. If it lacks them, getMethod throws
            // out of apply.
            Method getCodeValueMethod = type.getMethod("getCodeValue");
            int retCode = (int) getCodeValueMethod.invoke(data);

            if (retCode != ErrorType.Norm.getNumber()) {
                Method getMsg = type.getMethod("getMessage");
                String retMsg = (String) getMsg.invoke(data);
                return Observable.a(new ApiException(retCode,retMsg));
            }
            else {
                return Observable.l(data);
            }
        } else {
            return Observable.a(new ApiException("data parse error"));
        }
    }
}
