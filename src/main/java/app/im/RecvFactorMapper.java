/*
 * Rx mapping step for a set-receive-factor reply. It hands the factor type, the value and the
 * reply to AdCycleState.persistRecvSettings, then passes the same reply on unchanged.
 */
package app.im;

import com.teltaria.zqproto.FactorType;
import com.teltaria.zqproto.ImSetRecvFactorReply;

import io.reactivex.functions.Function;

public final class RecvFactorMapper implements Function {

		private final int value;

		private final FactorType factorType;

		public RecvFactorMapper(FactorType factorType, int value) {
			this.factorType = factorType;
			this.value = value;
		}

		@Override
		public final Object apply(Object param1) throws Exception {
			// Any input that is not an ImSetRecvFactorReply throws ClassCastException here.
			ImSetRecvFactorReply paramObject = (ImSetRecvFactorReply) param1;
			AdCycleState.persistRecvSettings(factorType, value, paramObject);
			return paramObject;
		}

	}
