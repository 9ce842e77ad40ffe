/*
 * Wraps a PopupWindow with its own showing flag. showAtAnchor sets the flag and shows the window
 * over the anchor view with no gravity and a zero offset, while hidePopup clears the flag and
 * dismisses the window. Exceptions thrown while dismissing go to the report manager instead of
 * reaching the caller.
 */
package live.wedge.view;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;

public class WedgePopup {

    public PopupWindow popupWindow;
    public DismissListener dismissListener;
    public int locationX;
    public int locationY;
    /**
     * This flag is kept apart from the window's own state, and dismissPopup leaves it unchanged,
     * so it can stay true after that call.
     */
    private boolean showing = false;
    public View anchorView;

    public interface DismissListener {
        void onDismiss();
    }

    public void dismissPopup() {
        try {
            this.popupWindow.dismiss();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    public void hidePopup() {
        try {
            this.showing = false;
            this.popupWindow.dismiss();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }


    public void setShowing(boolean showing) {
        this.showing = showing;
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    public void showAtAnchor() {
        this.showing = true;
        this.popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

}
