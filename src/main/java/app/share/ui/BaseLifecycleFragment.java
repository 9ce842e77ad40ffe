/*
 * A DialogFragment that republishes each of its lifecycle callbacks as an event on a
 * BehaviorSubject. RxJava streams composed with bindToLifecycle or bindUntilEvent therefore
 * complete when the fragment reaches the opposite event or a chosen one. Set-up callbacks emit
 * after calling super, and teardown callbacks emit before it, so subscribers hear about teardown
 * while the fragment is still in its earlier state. It also offers helpers for view lookup,
 * inflation, formatted spanned strings, toasts, and one- or two-button alert dialogs.
 */
package app.share.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannedString;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import androidx.fragment.app.DialogFragment;

import com.teltaria.framework.R;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import app.core.system.AppContext;
import app.util.SpanFormatter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class BaseLifecycleFragment extends DialogFragment implements LifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-lifecycle still knows the current state. It holds no event until the first callback
     * fires.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Pairs each event with its opposite. For example, a stream subscribed after START ends at
        // STOP, and one subscribed after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @NonNull
    @Override
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() returns a plain Observable, so callers cannot cast it back to the subject and
        // push events of their own.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Ends the stream only when this exact event is emitted, whatever state the fragment was
        // in at subscription.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Emitting before super.onPause lets bound streams stop while the fragment is still
        // resumed.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is emitted from onViewCreated, so it follows a created view rather than the
        // onCreateView call itself.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Emitted before super so streams bound to the view complete while the view hierarchy
        // still exists.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    /**
     * The generic return lets callers assign to any View subtype without a cast. A wrong target
     * type fails with ClassCastException at the assignment.
     */
    public <T extends View> T findView(View view, @IdRes int resId) {
        return view.findViewById(resId);
    }

    public <T extends View> T inflateView(@LayoutRes int resId) {
        // Unchecked cast to the caller's type. With a null root, the layout's root layout_
        // attributes are dropped until the view is added to a parent.
        return (T) this.getLayoutInflater().inflate(resId, null, false);
    }

    public SpannedString getSpannedString(@StringRes int resId, Object... args){
        // Resolves the string resource through AppContext rather than through the fragment, then
        // has SpanFormatter insert args into that CharSequence.
        return SpanFormatter.formatText(AppContext.getContext().getText(resId),args);
    }


    public void showToast(String message) {
        // getActivity() is null once the fragment is detached, so call this only while attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showAlert(String message) {
        // Single-button form whose button label is the base_sure string.
        showAlert(message, getString(R.string.base_sure));
    }

    public void showAlert(String message, String ok) {
        new ZhanqiAlertDialog.Builder(getActivity())
                .setTitle(message)
                .setNegativeVisible(false)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The one button only closes the dialog; no result is passed back.
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirm dialog: the message as the title, the ok button running okClick, and, when
     * showCancel is true, a cancel button that only dismisses.
     */
    public void showAlert(String message, boolean showCancel, String ok, DialogInterface.OnClickListener okClick) {
        ZhanqiAlertDialog.Builder builder = new ZhanqiAlertDialog.Builder(getActivity())
                .setTitle(message)
                .setNegativeVisible(showCancel)
                .setPositiveButton(ok, okClick);
        // When showCancel is false, the negative button is already hidden by setNegativeVisible,
        // so no listener is attached to it.
        if (showCancel) {
            builder.setNegativeButton(getString(R.string.base_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

}
