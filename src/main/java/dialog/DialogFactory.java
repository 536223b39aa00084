/*
 * Helps show one BasePopupView. DialogBuilder holds the popup and two cancel flags, and show folds
 * the flags into the popup's popupInfo before showing it. Each view-setting alias goes through
 * setView, so the last call wins.
 */
package dialog;

import android.content.Context;

import popupview.BasePopupView;

public class DialogFactory {

    /**
     * Shows one popup. Callers hand it over under several names: setView, asCustom, withView,
     * withPopup, setContentView, setDialog.
     */
    public static class DialogBuilder {

        private BasePopupView mPopupView;
        /**
         * Both flags start true, so unless cleared they leave the popup's own settings unchanged.
         */
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        /**
         * The context is not kept.
         */
        public DialogBuilder(Context context) {
        }

        public DialogBuilder setView(BasePopupView popupView) {
            mPopupView = popupView;
            return this;
        }

        public DialogBuilder asCustom(BasePopupView popupView) {
            return setView(popupView);
        }

        public DialogBuilder withView(BasePopupView popupView) {
            return setView(popupView);
        }

        public DialogBuilder withPopup(BasePopupView popupView) {
            return setView(popupView);
        }

        public DialogBuilder setContentView(BasePopupView popupView) {
            return setView(popupView);
        }

        public DialogBuilder setDialog(BasePopupView popupView) {
            return setView(popupView);
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public BasePopupView show() {
            // &= can only switch dismissal off: if backPressDismiss is already false,
            // setCancelable(true) does not turn it back on.
            mPopupView.popupInfo.backPressDismiss &= mCancelable;
            mPopupView.popupInfo.outsideTouchDismiss &= mCanceledOnTouchOutside;
            // A popup must have been set first, since mPopupView is otherwise null. The same popup
            // is returned for later use.
            mPopupView.show();
            return mPopupView;
        }
    }
}
