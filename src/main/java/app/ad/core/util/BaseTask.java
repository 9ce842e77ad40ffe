/*
 * Empty abstract base so app tasks extend the library BackgroundTask.
 */
package app.ad.core.util;

import com.nordaza.ads.commonlib.task.BackgroundTask;

public abstract class BaseTask<Params, Progress, Result> extends BackgroundTask<Params, Progress, Result> {}
