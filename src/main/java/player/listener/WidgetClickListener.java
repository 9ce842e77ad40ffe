/*
 * Generic click callback whose Info argument is annotated nullable, so implementations must handle
 * null.
 */
package player.listener;

import androidx.annotation.Nullable;

public interface WidgetClickListener<Info> {
    void onClick(@Nullable Info info);
}
