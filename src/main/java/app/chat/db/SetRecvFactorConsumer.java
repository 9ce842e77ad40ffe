/*
 * Pass-through map step that hands each ImSetRecvFactorReply to RecvFactorSettings.saveRecvFactor,
 * with the factor type and id captured at construction.
 */
package app.chat.db;

import com.teltaria.zqproto.FactorType;
import com.teltaria.zqproto.ImSetRecvFactorReply;

import io.reactivex.functions.Function;

public final class SetRecvFactorConsumer
  implements Function
{
  public final FactorType factorType;
  public final int requestId;

  public SetRecvFactorConsumer(FactorType factorType, int requestId)
  {
    this.factorType = factorType;
    this.requestId = requestId;
  }
  
  /**
   * Returns the reply unchanged; an item of any other type fails the cast.
   */
  public final Object apply(Object reply)
    throws Exception
  {
    RecvFactorSettings.saveRecvFactor(factorType, requestId, (ImSetRecvFactorReply)reply);
    return reply;
  }
}
