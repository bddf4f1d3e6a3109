/*
 * Builds and shows a rating prompt inside an AlertDialog, and decides when to show it from a
 * launch counter kept in RateStorage. The private constructor fills each unset Builder option with
 * a built-in resource, inflates the content view and wires its buttons to the rate and later
 * handlers. It then creates the dialog and applies the cancel mode, in that order, because each
 * step uses what the one before made. Static helpers count launches and show the dialog every
 * delayStep-th launch until the user has rated.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RateDialog {
    Context context;
    RateCallback callback;
    private AlertDialog dialog;
    private View contentView;
    /**
     * These listeners are created during field initialisation, before the constructor body binds
     * them to buttons. Each keeps this dialog so it can dismiss it and reach context and callback.
     */
    private View.OnClickListener rateClickListener = new RateClickListener(this);
    private View.OnClickListener laterClickListener = new LaterClickListener(this);
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
    private RateDialog(Builder builder) {
        context = builder.getContext();
        callback = builder.getListener();
        // A zero id, the Builder default, selects the built-in layout or button.
        int layoutId = builder.getLayoutId() != 0 ? builder.getLayoutId() : RateResources.Layout.layout_rate;
        int btnRateId = builder.getRateButtonId() != 0 ? builder.getRateButtonId() : RateResources.Id.btn_rate;
        int btnLaterId = builder.getLaterButtonId() != 0 ? builder.getLaterButtonId() : RateResources.Id.btn_later;
        // TextUtils.isEmpty treats null and empty alike, so either falls back to the built-in
        // string.
        String content = !TextUtils.isEmpty(builder.getContent()) ? builder.getContent() : context.getString(RateResources.Strings.rate_content);
        String rateText = !TextUtils.isEmpty(builder.getRateText()) ? builder.getRateText() : context.getString(RateResources.Strings.rate_5_stars);
        String laterText = !TextUtils.isEmpty(builder.getLaterText()) ? builder.getLaterText() : context.getString(RateResources.Strings.rate_later);
        inflateContent(layoutId);
        bindRateButton(btnRateId);
        bindSecondaryButton(btnLaterId);
        // Texts are filled in only for the built-in layout; a custom layout keeps whatever its own
        // views contain, even if texts were set on the Builder.
        if (builder.getLayoutId() == 0) {
            setRateContent(content);
            setButtonText(btnRateId, rateText);
            setTextById(btnLaterId, laterText);
        }
        if (!builder.getExtraButtonIds().isEmpty()) {
            for (int id : builder.getExtraButtonIds()) {
                bindSecondaryButton(id);
            }
        }
        // createDialog wraps contentView, so it must follow inflateContent. applyCancelMode
        // dereferences dialog, so it must follow createDialog.
        createDialog();
        applyCancelMode(builder.getCancelMode());
    }
    private void inflateContent(int layoutId) {
        try {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } catch (Exception e) {
            // Any failure inflating the requested id falls back to the built-in layout.
            contentView = LayoutInflater.from(context).inflate(RateResources.Layout.layout_rate, null);
        }
    }
    /**
     * A missing view or a view that is not a TextView is skipped silently, because the exception
     * is swallowed; setRateContent and setButtonText work the same way.
     */
    private void setTextById(int viewId, @NonNull String text) {
        try {
            ((TextView) contentView.findViewById(viewId)).setText(text);
        } catch (Exception ignored) {
        }
    }
    /**
     * This only advances the counter, without showing anything, and does nothing once the user has
     * rated.
     */
    public static void countLaunch(Context context) {
        RateStorage storage = RateStorage.getInstance(context);
        if (storage.isRated()) return;
        storage.setLaunchCount(storage.getLaunchCount() + 1);
    }
    /**
     * Increments the stored count and shows a dialog when the new count is a multiple of
     * delayStep. For example, with delayStep 3 and a stored count of 5, the count becomes 6 and
     * the dialog appears. A delayStep of 0 throws ArithmeticException.
     */
    public static void showRateIfDue(Context context, Builder builder, int delayStep) {
        RateStorage storage = RateStorage.getInstance(context);
        if (storage.isRated()) return;
        int launchCount = storage.getLaunchCount() + 1;
        storage.setLaunchCount(launchCount);
        if (launchCount % delayStep == 0) {
            if (builder != null) {
                new RateDialog(builder).show();
            } else {
                showDialog(context);
            }
        }
    }
    private void setRateContent(@NonNull String contentText) {
        try {
            ((TextView) contentView.findViewById(RateResources.Id.tv_rate_content)).setText(contentText);
        } catch (Exception ignored) {
        }
    }
    /**
     * Mode 0 lets the dialog be cancelled, mode 2 blocks cancelling including by the back key, and
     * any other value leaves the AlertDialog default.
     */
    private void applyCancelMode(int cancelMode) {
        switch (cancelMode) {
            case 1:
                // not cancelable; the back key still cancels through the key listener
                dialog.setCancelable(false);
                dialog.setOnKeyListener(keyListener);
                break;
            case 0:
                dialog.setCancelable(true);
                break;
            case 2:
                dialog.setCancelable(false);
                break;
            default:
        }
    }
    private void setButtonText(int btnId, @NonNull String buttonText) {
        try {
            ((TextView) contentView.findViewById(btnId)).setText(buttonText);
        } catch (Exception ignored) {
        }
    }
    public static void showDialog(Context context) {
        new Builder(context).build().show();
    }
    private void createDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(contentView);
        dialog = dialogBuilder.create();
    }
    private void bindRateButton(int id) {
        try {
            contentView.findViewById(id).setOnClickListener(rateClickListener);
        } catch (Exception ignored) {
        }
    }
    private void bindSecondaryButton(int id) {
        try {
            contentView.findViewById(id).setOnClickListener(laterClickListener);
        } catch (Exception ignored) {
        }
    }
    /**
     * The isShowing checks make repeated show or dismiss calls no-ops, so the click handlers can
     * dismiss without checking state.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
    public interface RateCallback {
        void onRate();
        void onLater();
    }
    /**
     * Empty strings and zero ids are the unset markers that the RateDialog constructor replaces
     * with built-in values.
     */
    public static class Builder {
        private String content = "";
        private String rateText = "";
        private String laterText = "";
        private int rateButtonId = 0;
        private int laterButtonId = 0;
        private int layoutId = 0;
        private RateCallback listener;
        private int cancelMode = 0;
        private List<Integer> extraButtonIds = new ArrayList<>();
        private Context context;
        public Builder(Context context) {
            this.context = context;
        }
        private List<Integer> getExtraButtonIds() {
            return extraButtonIds;
        }
        public Builder setCancelMode(int mode) {
            cancelMode = mode;
            return this;
        }
        public Builder setListener(RateCallback listener) {
            this.listener = listener;
            return this;
        }
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        public String getContent() {
            return content;
        }
        public int getRateButtonId() {
            return rateButtonId;
        }
        public Builder setRateText(String rateText) {
            this.rateText = rateText;
            return this;
        }
        public int getLaterButtonId() {
            return laterButtonId;
        }
        public Builder setLaterText(String laterText) {
            this.laterText = laterText;
            return this;
        }
        public String getRateText() {
            return rateText;
        }
        public String getLaterText() {
            return laterText;
        }
        public int getCancelMode() {
            return cancelMode;
        }
        public int getLayoutId() {
            return layoutId;
        }
        public RateCallback getListener() {
            return listener;
        }
        Context getContext() {
            return context;
        }
        public RateDialog build() {
            return new RateDialog(this);
        }
    }
}
