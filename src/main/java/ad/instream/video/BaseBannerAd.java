/*
 * Empty abstract base that marks subclasses as ad State implementations.
 */
package ad.instream.video;

import app.ad.core.state.State;

public abstract class BaseBannerAd implements State {}
