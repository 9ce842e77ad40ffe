/*
 * Turns a reply body into a typed protobuf message for flatMap chains, failing the stream on bad
 * data or a server error code.
 */
package app.chat.db;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zqproto.ErrorType;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class ProtoResponseMapper<T>
  implements Function<byte[], ObservableSource<T>>
{
  private static final String TAG = "b1";
  private Class<T> clazz;
  
  public ProtoResponseMapper(Class<T> clazz)
  {
    this.clazz = clazz;
  }
  
  /**
   * The class must offer getCodeValue() and getMessage(), which are read by reflection. A null
   * parse becomes an ApiException "data parse error", and a code other than ErrorType.Norm becomes
   * an ApiException with that code and message. Otherwise the message is emitted once.
   */
  public ObservableSource<T> apply(byte[] data)
    throws Exception
  {
    Object parsed;
    try
    {
      parsed = ProtoParser.parseProto(clazz, data);
    }
    catch (Exception e)
    {
      return Observable.error(e);
    }
    if (parsed == null) {
      return Observable.error(new ApiException("data parse error"));
    }
    int code = ((Integer)clazz.getMethod("getCodeValue", new Class[0]).invoke(parsed, new Object[0])).intValue();
    if (code != ErrorType.Norm.getNumber())
    {
      String message = (String)clazz.getMethod("getMessage", new Class[0]).invoke(parsed, new Object[0]);
      return Observable.error(new ApiException(code, message));
    }
    return Observable.just((T) parsed);
  }
}
